/*
 * Draws a layer that is one filled rectangle, solidWidth by solidHeight, in solidColor. drawLayer
 * combines the color's own alpha, the transform's opacity and the parent alpha into the paint
 * alpha, maps the rectangle's corners through the parent matrix and fills the resulting path.
 * getBounds maps the same rectangle through boundsMatrix. A COLOR_FILTER value callback adds a
 * filter animation, which drawLayer applies.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public class SolidColorLayer extends BaseLayer {
  public final RectF rect = new RectF();
  public final Paint fillPaint = new LayerPaint();
  /**
   * Reused buffer holding x,y pairs for the four corners, filled in order around the rectangle on
   * each draw.
   */
  public final float[] pointsBuffer = new float[8];
  public final Path path = new Path();
  public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

  public final SolidLayerModel shapeLayer;

  public SolidColorLayer(LottieDrawable lottieDrawable, SolidLayerModel shapeLayer) {
    super(lottieDrawable, shapeLayer);
    this.shapeLayer = shapeLayer;
    ((LayerPaint) fillPaint).setAlpha(0);
    fillPaint.setStyle(Paint.Style.FILL);
    fillPaint.setColor(shapeLayer.solidColor);
  }

  @Override
  public void getBounds(RectF bounds, Matrix parentMatrix, boolean applyParents) {
    super.getBounds(bounds, parentMatrix, applyParents);
    rect.set(0, 0, shapeLayer.solidWidth, shapeLayer.solidHeight);
    boundsMatrix.mapRect(rect);
    // bounds ends up as the mapped rectangle alone, whatever the super call wrote.
    bounds.set(rect);
  }

  @Override
  public <T> void addValueCallback(T property, LottieValueCallback
      callback) {
    // Every property goes to the transform first; only COLOR_FILTER also sets the filter
    // animation, or drops it when the callback is null.
    transform.applyValueCallback(property, callback);
    if (property == LottieProperty.COLOR_FILTER) {
      if (callback == null) {
        colorFilterAnimation = null;
      } else {
        colorFilterAnimation =
            new ValueCallbackAnimation<>(callback, null);
      }
    }
  }

  @Override
  public void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
    int alpha = Color.alpha(shapeLayer.solidColor);
    if (alpha == 0) {
      // Fast exit when alpha is 0.
      return;
    }
    BaseKeyframeAnimation<Integer, Integer> opacityAnimation = transform.opacity;
    int opacity = opacityAnimation == null ? 100 : opacityAnimation.getValue();
    // Example: color alpha 255, opacity 50 and parent alpha 255 give 1 * 0.5 * 1 * 255 = 127.5,
    // cut to 127.
    int color = (int) (alpha / 255f * opacity / 100f * (parentAlpha / 255f) * 255f);
    fillPaint.setAlpha(color);
    if (colorFilterAnimation != null) {
      fillPaint.setColorFilter(colorFilterAnimation.getValue());
    }
    if (color > 0) {
      pointsBuffer[0] = 0;
      pointsBuffer[1] = 0;
      pointsBuffer[2] = shapeLayer.solidWidth;
      pointsBuffer[3] = 0;
      pointsBuffer[4] = shapeLayer.solidWidth;
      pointsBuffer[5] = shapeLayer.solidHeight;
      pointsBuffer[6] = 0;
      pointsBuffer[7] = shapeLayer.solidHeight;
      // Mapping the corners, rather than drawing a rect, keeps any rotation or skew from the
      // matrix in the filled shape.
      parentMatrix.mapPoints(pointsBuffer);
      path.reset();
      path.moveTo(pointsBuffer[0], pointsBuffer[1]);
      path.lineTo(pointsBuffer[2], pointsBuffer[3]);
      path.lineTo(pointsBuffer[4], pointsBuffer[5]);
      path.lineTo(pointsBuffer[6], pointsBuffer[7]);
      path.lineTo(pointsBuffer[0], pointsBuffer[1]);
      path.close();
      canvas.drawPath(path, fillPaint);
    }
  }
}
