/*
 * Builds and updates the layered background of a MaterialButton. The layers are a tinted shape
 * with a stroke, a transparent shape that carries an optional second stroke colour, and a ripple
 * with a shape mask, all inside an inset. createBackground rebuilds the whole stack from the
 * current fields and keeps the outer layer drawable in backgroundLayers. The getters reach back
 * into that stack by fixed layer indices, so they depend on the layout createBackground builds. A
 * shape change rebuilds the stack on API 22 and below and otherwise updates the existing layers in
 * place; an inset change rebuilds it unless updates are suppressed.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.button.MaterialButton;

public class MaterialButtonHelper {
    /**
     * On these API levels a shape change rebuilds the background instead of updating the existing
     * layers.
     */
    public static final boolean IS_LEGACY_API = Build.VERSION.SDK_INT <= 22;
    /**
     * Selects the RippleDrawable layout in createBackground and the matching lookup path in
     * getDrawable2.
     */
    public static final boolean IS_LAYER_DRAWABLE_SUPPORTED = true;
    public final MaterialButton button;
    public ShapeAppearanceModel shapeAppearance;
    public int insetTop = 0;

    public int insetLeft;
    public int insetRight;
    public int insetBottom;
    public int strokeWidth;
    public PorterDuff.Mode tintMode;
    public ColorStateList backgroundTint;
    public ColorStateList strokeTint;
    public ColorStateList rippleColor;
    public Drawable maskDrawable;
    public boolean hasBorder;
    public boolean hasStroke = false;
    public int elevation;
    public int cornerRadius;
    public boolean isUpdateSuppressed = false;
    public boolean isToggled = false;
    public LayerDrawable backgroundLayers;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    /**
     * Returns layer 2 when there are more than two layers, otherwise layer 1; with one layer or
     * none it returns null.
     */
    public MaterialShapeDrawable getRippleShape() {
        return backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 1
                ? (MaterialShapeDrawable)(backgroundLayers.getNumberOfLayers() > 2 ? (MaterialShapeDrawable)backgroundLayers.getDrawable(2) : (MaterialShapeDrawable)backgroundLayers.getDrawable(1))
                : null;
    }

    public RoundedShapeDrawable getBackgroundDrawable() {
        return getDrawable2(false);
    }

    /**
     * true picks layer 0, the transparent stroke shape; false picks layer 1, the tinted shape. In
     * the ripple layout both sit inside the InsetDrawable at ripple layer 0. Returns null before
     * createBackground has run.
     */
    public final RoundedShapeDrawable getDrawable2(boolean extend) {
        if (backgroundLayers != null && backgroundLayers.getNumberOfLayers() > 0) {
            if (IS_LAYER_DRAWABLE_SUPPORTED) {
                return (RoundedShapeDrawable) ((LayerDrawable) ((InsetDrawable) backgroundLayers.getDrawable(0)).getDrawable()).getDrawable(extend ? 0 : 1);
            }
            return (RoundedShapeDrawable) backgroundLayers.getDrawable(extend ? 0 : 1);
        }
        return null;
    }

    public final RoundedShapeDrawable getForegroundDrawable() {
        return getDrawable2(true);
    }

    public void setShapeAppearance(ShapeAppearanceModel shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        // Padding is saved before the rebuild and restored afterwards, so installing the new
        // background does not change the button's padding.
        if (IS_LEGACY_API && !this.isUpdateSuppressed) {
            int start = ViewCompatSupport.ViewCompatHelper.getPaddingStart(this.button);
            int top = button.getPaddingTop();
            int end = ViewCompatSupport.ViewCompatHelper.getPaddingEnd(this.button);
            int bottom = button.getPaddingBottom();
            createBackground();
            ViewCompatSupport.ViewCompatHelper.setPaddingRelative(this.button, start, top, end, bottom);
        } else {
            // Otherwise the new model is pushed into each existing layer and the layer is
            // invalidated so it redraws.
            if (getBackgroundDrawable() != null) {
                RoundedShapeDrawable backgroundDrawable = getBackgroundDrawable();
                backgroundDrawable.drawableState.shapeAppearanceModel = shapeAppearance;
                backgroundDrawable.invalidateSelf();
            }

            if (getForegroundDrawable() != null) {
                RoundedShapeDrawable foregroundDrawable = getForegroundDrawable();
                foregroundDrawable.drawableState.shapeAppearanceModel = shapeAppearance;
                foregroundDrawable.invalidateSelf();
            }

            if (getRippleShape() != null) {
                this.getRippleShape().setShapeAppearanceModel(shapeAppearance);
            }
        }

    }

    /**
     * Padding shifts by the change in inset. For example, padding top 10, old inset 4 and new
     * inset 6 give padding top 12, keeping the content's distance from the visible shape. The
     * padding is adjusted even when the rebuild is suppressed.
     */
    public final void updateInsets(int newInsetTop, int newInsetBottom) {
        int paddingStart = ViewCompatSupport.ViewCompatHelper.getPaddingStart(this.button);
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = ViewCompatSupport.ViewCompatHelper.getPaddingEnd(this.button);
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.isUpdateSuppressed) {
            createBackground();
        }
        ViewCompatSupport.ViewCompatHelper.setPaddingRelative(this.button, paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd, paddingBottom + newInsetBottom - oldInsetBottom);
    }

    public final void createBackground() {
        RoundedShapeDrawable materialShapeDrawable = new RoundedShapeDrawable(shapeAppearance);
        materialShapeDrawable.initializeContext(button.getContext());
        materialShapeDrawable.setTintList(backgroundTint);
        if (tintMode != null) {
            materialShapeDrawable.setTintMode(tintMode);
        }
        materialShapeDrawable.setStroke(strokeWidth, strokeTint);
        RoundedShapeDrawable rippleDrawable = new RoundedShapeDrawable(shapeAppearance);
        rippleDrawable.setTint(0);
        // The overlay's stroke takes the resolved theme colour only when hasStroke is set;
        // otherwise it is 0, which draws nothing.
        rippleDrawable.setStrokeColor(strokeWidth, hasStroke ? ResourceColors.resolveColor(this.button, 2130968904) : 0);
        Drawable drawable;
        if (IS_LAYER_DRAWABLE_SUPPORTED) {
            RoundedShapeDrawable maskShapeDrawable = new RoundedShapeDrawable(shapeAppearance);
            maskDrawable = maskShapeDrawable;
            maskShapeDrawable.setTint(-1);
            ColorStateList sanitizedRippleColor = RippleColors.sanitizeRippleColor(rippleColor);
            // Order matters: getDrawable2 relies on the transparent shape at index 0 and the
            // tinted shape at index 1.
            InsetDrawable insetDrawable = new InsetDrawable(new LayerDrawable(new Drawable[]{rippleDrawable, materialShapeDrawable}), this.insetLeft, this.insetTop, this.insetRight, insetBottom);
            RippleDrawable background = new RippleDrawable(sanitizedRippleColor, insetDrawable, maskDrawable);
            drawable = background;
            backgroundLayers = background;
        }
        else {
            MaskShapeDrawable maskShapeDrawable = new MaskShapeDrawable(shapeAppearance);
            maskDrawable = maskShapeDrawable;
            maskShapeDrawable.setTintList(RippleColors.sanitizeRippleColor(rippleColor));
            backgroundLayers = new LayerDrawable(new Drawable[]{rippleDrawable, materialShapeDrawable, maskDrawable});
            drawable = (new InsetDrawable(backgroundLayers, this.insetLeft, this.insetTop, this.insetRight, this.insetBottom));
        }
        button.setInternalBackground(drawable);
        // Elevation is applied after installation, to the tinted layer only.
        RoundedShapeDrawable backgroundDrawable = getBackgroundDrawable();
        if (backgroundDrawable != null) {
            backgroundDrawable.setElevation(elevation);
        }
    }

    /**
     * Reapplies stroke width and colours to the existing layers without a rebuild; it does nothing
     * if no background has been built.
     */
    public final void updateTint() {
        RoundedShapeDrawable materialShapeDrawable = this.getBackgroundDrawable();
        RoundedShapeDrawable materialShapeDrawable2 = this.getForegroundDrawable();
        if (materialShapeDrawable != null) {
            materialShapeDrawable.setStroke(this.strokeWidth, this.strokeTint);
            if (materialShapeDrawable2 != null) {
                materialShapeDrawable2.setStrokeColor(this.strokeWidth, this.hasStroke ? ResourceColors.resolveColor(this.button, 2130968904) : 0);
            }

        }
    }
}
