/*
 * A Kotlin Function1 that is called with a sibling TouchEventDispatcherRecyclerView and replays a
 * copy of the captured MotionEvent on it. It casts its argument, so any other type throws
 * ClassCastException.
 */
package unnamed;

import android.view.MotionEvent;

import dk.tallazo.tv2regionerne.core_ui_mobile.views.TouchEventDispatcherRecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Hands a row's touch event to a sibling row of the same table. The sibling's own touch listener
 * is off while it takes the event, so it does not hand the event on again.
 */
public final class SiblingTouchForwarder extends Lambda implements Function1 {

    public final TableContentItem tableItem;
    public final MotionEvent event;
    public final Function2<TouchEventDispatcherRecyclerView, MotionEvent, Unit> listener;

    public SiblingTouchForwarder(final TableContentItem tableItem, final MotionEvent event, final Function2<TouchEventDispatcherRecyclerView, MotionEvent, Unit> listener) {
        super(1);
        this.tableItem = tableItem;
        this.event = event;
        this.listener = listener;
    }

    @Override public Object invoke(final Object it) {
        final TouchEventDispatcherRecyclerView sibling = (TouchEventDispatcherRecyclerView) it;
        // The copy keeps the original event untouched by the sibling's dispatch.
        final MotionEvent copy = MotionEvent.obtain(event);
        sibling.setOnDispatchTouchEvent(null);
        sibling.dispatchTouchEvent(copy);
        // The given listener is set afterwards, not whatever the sibling had before.
        sibling.setOnDispatchTouchEvent(listener);
        // The copy goes back to the MotionEvent pool and must not be used after this.
        copy.recycle();
        return Unit.INSTANCE;
    }
}
