/*
 * Picks one view helper implementation by platform level when the class loads: 29 and up, 23 to
 * 28, 22, or older. The static methods and the transition alpha property forward to that shared
 * impl, so animators can read and write transition alpha through a Property.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.WeakHashMap;

public class ViewUtilsCompat {

  public static ViewBindingAdapters impl;

  public static final Property<View, Float> transitionAlphaProperty;

  public static final Property<View, Rect> clipBoundsProperty;

  static {
    // The checks run from the newest level down, so each device gets the most recent
    // implementation it supports.
    if (Build.VERSION.SDK_INT >= 29) {
      impl = new ViewUtilsImpl29();
    } else if (Build.VERSION.SDK_INT >= 23) {
      impl = new ViewUtilsImpl23();
    } else if (Build.VERSION.SDK_INT >= 22) {
      impl = new ViewUtilsImpl22();
    } else {
      impl = new ViewUtilsImplBase();
    }
    // Get and set both go through impl. set unboxes the Float, so a null value throws
    // NullPointerException.
    transitionAlphaProperty = new Property<View, Float>(Float.class, "translationAlpha") {

      @Override
      public Float get(View view) {
        return Float.valueOf(ViewUtilsCompat.getTransitionAlpha(view));
      }

      @Override
      public void set(View view, Float alpha) {
        View target = view;
        ViewUtilsCompat.impl.setTransitionAlpha(target, alpha.floatValue());
      }
    };
    clipBoundsProperty = new Property<View, Rect>(Rect.class, "clipBounds") {

      @Override
      public Rect get(View view) {
        WeakHashMap<View, PropertyAnimatorHandle> animators = ViewCompatUtils.viewAnimators;
        return (Rect) ((ViewCompatUtils.ClipBoundsImpl) null).getClipBounds(view);
      }

      @Override
      public void set(View view, Rect rect) {
        View target = view;
        Rect bounds = rect;
        WeakHashMap<View, PropertyAnimatorHandle> animators = ViewCompatUtils.viewAnimators;
        ((ViewCompatUtils.ClipBoundsImpl) null).setClipBounds(target, bounds);
      }
    };
  }

  public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
    impl.setLeftTopRightBottom(view, left, top, right, bottom);
  }

  public static float getTransitionAlpha(View view) {
    return impl.getTransitionAlpha(view);
  }
}
