package cn.teltevik.taoguqu.memberstm;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A card flip: turns the view half a turn about its vertical axis through (centerX, centerY),
 * seen in 3-D. The listener is told the interpolated time of each frame, so the caller can swap
 * the card's face once the flip passes half way (the face is then seen from the back, so the
 * second half is mirrored back).
 */
public class RotateAnimation extends Animation {
    private final float centerX;
    private final float centerY;
    private Camera camera;
    private InterpolatedTimeListener listener;
    private View view;

    public RotateAnimation(float centerX, float centerY) {
        this(centerX, centerY, 500);
    }

    public RotateAnimation(float centerX, float centerY, long durationMs) {
        this.centerX = centerX;
        this.centerY = centerY;
        setDuration(durationMs);
    }

    public void setInterpolatedTimeListener(InterpolatedTimeListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        if (listener != null) {
            listener.interpolatedTime(interpolatedTime, view);
        }
        float degrees = 180f * interpolatedTime;
        if (interpolatedTime > 0.5f) {
            degrees -= 180f;
        }
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    public interface InterpolatedTimeListener {
        void interpolatedTime(float interpolatedTime, View view);
    }
}
