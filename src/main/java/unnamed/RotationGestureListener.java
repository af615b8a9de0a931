package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.Matrix;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that rotates a spherical view by dragging and forwards single taps as clicks.
 */
public final class RotationGestureListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener, OrientationTracker.Listener
{
    public final GestureDetector detector;
    public final PointF lastTouch = new PointF();
    public final PointF rotation = new PointF();
    public final RotationTarget target;
    public final float sensitivity;
    public volatile float angle;

    public interface RotationTarget
    {
    }

    /**
     * Creates and initializes a rotation gesture listener.
     *
     * @param context Context of an application.
     * @param target Target to rotate on touch events.
     * @param sensitivity Multiplier that controls the speed of rotation.
     */
    public RotationGestureListener(Context context, RotationTarget target, float sensitivity)
    {
        this.target = target;
        this.sensitivity = sensitivity;
        this.detector  = new GestureDetector(context, this);
        // Roll starts at pi until the first orientation update arrives.
        this.angle = (float) Math.PI;
    }

    @Override
    public void onOrientationChange(float[] deviceOrientation, float angle)
    {
        // Stored negated; volatile so scroll handling sees the latest value without locking.
        this.angle = -angle;
    }

    @Override
    public boolean onDown(MotionEvent event)
    {
        // GestureDetector delivers the later scroll and tap events only when onDown returns true.
        this.lastTouch.set(event.getX(), event.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
    {
        // Calculate the distance moved since the last event
        float dx = (e2.getX() - this.lastTouch.x) / this.sensitivity;
        // Deltas are divided by sensitivity, so larger values rotate more slowly: 100 px at
        // sensitivity 2 moves 50.
        float dy = (e2.getY() - this.lastTouch.y) / this.sensitivity;
        this.lastTouch.set(e2.getX(), e2.getY());

        // Rotate the distance by the angle and apply it to the rotation
        double roll = this.angle;
        float cos = (float) Math.cos(roll);
        float sin = (float) Math.sin(roll);
        // Yaw accumulates without bound, while pitch is clamped to the range -45 to 45.
        this.rotation.x -= cos * dx - sin * dy;
        this.rotation.y = Math.max(-45.0F, Math.min(45.0F, cos * dy + sin * dx + this.rotation.y));

        // Hand the pitch and yaw over to the renderer
        SphereView.Renderer renderer = (SphereView.Renderer) this.target;
        // Locked on the renderer so that readers synchronizing on it see pitch and both matrices
        // updated together.
        synchronized (renderer) {
            renderer.pitch = this.rotation.y;
            renderer.updatePitchMatrix();
            Matrix.setRotateM(renderer.yawMatrix, 0, -this.rotation.x, 0.0F, 1.0F, 0.0F);
        }

        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        // Single taps are forwarded as a click on the view that owns the renderer.
        return ((SphereView.Renderer) this.target).this$0.performClick();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        return this.detector.onTouchEvent(event);
    }
}
