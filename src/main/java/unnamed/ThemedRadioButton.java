/*
 * A radio button that wraps its context in a theme overlay. At construction it reads an optional
 * button tint and a theme-colors flag from styled attributes. When the flag is set and no tint
 * exists once the button is attached, it builds a four-state tint by blending theme colors over
 * the surface color. That tint is cached and reused.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import dk.tallazo.tv2regionerne.shared_entities.R;

public class ThemedRadioButton extends AppCompatRadioButton {
  /**
   * The rows are matched in order, and the colors array is filled at the same indices, so
   * reordering rows changes which color each state gets.
   */
  public static final int[][] CHECKED_STATE_LIST = {
    {android.R.attr.state_enabled, android.R.attr.state_checked},
    {android.R.attr.state_enabled, -android.R.attr.state_checked},
    {-android.R.attr.state_enabled, android.R.attr.state_checked},
    {-android.R.attr.state_enabled, -android.R.attr.state_checked}
  };

  public boolean useMaterialThemeColors;
  public ColorStateList materialTintList;

  public ThemedRadioButton(Context context, AttributeSet attrs) {
    super(
      MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, 2132018297),
      attrs,
      R.attr.radioButtonStyle);
    Context themedContext = getContext();

    TypedArray a =
      ThemeEnforcement.obtainStyledAttributes(
        themedContext, attrs, Styleable.MaterialRadioButton, R.attr.radioButtonStyle, 2132018297);
    // Index 0 holds an explicit tint; a tint set here later stops the theme colors from being
    // applied on attach.
    if (a.hasValue(0)) {
      ButtonTintHelper.Impl.setButtonTintList(this,
        MaterialResources.getColorStateList(
          themedContext, a, 0));
    }
    useMaterialThemeColors = a.getBoolean(1, false);
    // The TypedArray must be recycled after reading; every value is read before this line.
    a.recycle();
  }

  private ColorStateList getMaterialThemeColorsTintList() {
    // The tint list is built once and never reset here, so theme colors that change after the
    // first build are not picked up.
    if (materialTintList == null) {
      int controlActivated = ResourceColors.getThemeColor(this, R.attr.colorControlActivated);
      int colorControlNormal = ResourceColors.getThemeColor(this, 2130968888);
      int colorSurface = ResourceColors.getThemeColor(this, 2130968904);

      int[][] states = CHECKED_STATE_LIST;
      int[] colors = new int[states.length];

      // Checked and enabled uses the full activated color. Unchecked and enabled blends the normal
      // color at 0.54 over the surface. Both disabled states use 0.38.
      colors[0] = ResourceColors.blendColors(colorSurface, controlActivated, 1.0f);
      colors[1] = ResourceColors.blendColors(colorSurface, colorControlNormal, 0.54f);
      colors[2] = ResourceColors.blendColors(colorSurface, colorControlNormal, 0.38f);
      colors[3] = ResourceColors.blendColors(colorSurface, colorControlNormal, 0.38f);

      materialTintList = new ColorStateList(states, colors);
    }
    return materialTintList;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // An existing button tint takes precedence, so theme colors are only applied when none is set.
    if (useMaterialThemeColors && ButtonTintHelper.Impl.getButtonTintList(this) == null) {
      setUseMaterialThemeColors(true);
    }
  }

  public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
    this.useMaterialThemeColors = useMaterialThemeColors;
    if (useMaterialThemeColors) {
      ButtonTintHelper.Impl.setButtonTintList(this, getMaterialThemeColorsTintList());
    } else {
      // Passing false clears the tint completely instead of restoring the one read from
      // attributes.
      ButtonTintHelper.Impl.setButtonTintList(this, null);
    }
  }
}
