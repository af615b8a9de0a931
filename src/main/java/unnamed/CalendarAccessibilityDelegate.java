/*
 * Accessibility delegate that lets originalDelegate fill in the node info first, then sets a hint
 * string picked by whether the calendar's A0 view is visible.
 */
package unnamed;

import android.view.View;

public class CalendarAccessibilityDelegate extends AccessibilityDelegateBase {
    public final com.google.android.material.datepicker.c calendar;

    public CalendarAccessibilityDelegate(com.google.android.material.datepicker.c calendar) {
        this.calendar = calendar;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoWrapper info) {
        originalDelegate.onInitializeAccessibilityNodeInfo(view, info.nodeInfo);
        // Visibility 0 is View.VISIBLE; any other visibility state selects the second string
        // resource.
        info.setHintText(this.calendar.A0.getVisibility() == 0 ? this.calendar.v(2131951967) : this.calendar.v(2131951965));
    }
}
