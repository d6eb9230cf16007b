/*
 * Clamps the rating to 0..5, rounds it down to the step size and draws five stars in a row: each
 * star is traced into one shared Path, painted grey, then painted orange through a clip as wide as
 * its filled fraction.
 */
package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Five stars showing a rating from 0 to 5, filled in steps of a whole or a half star.
 */
public class RatingBar extends View {

    public enum StepSize {
        Half(0.5f), Full(1f);

        final float step;

        StepSize(float step) {
            this.step = step;
        }
    }

    private static final int COUNT = 5;
    private float star;
    private StepSize stepSize = StepSize.Full;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public RatingBar(Context context) {
        this(context, null);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
        setStar(star);
    }

    public void setStar(float star) {
        float s = Math.max(0, Math.min(COUNT, star));
        // With Half, 3.7 / 0.5 = 7.4 floors to 7, giving 3.5; with Full, 3.7 gives 3.
        this.star = (float) Math.floor(s / stepSize.step) * stepSize.step;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = DensityUtil.dip2px(getContext(), 16);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Square stars as tall as the view or a fifth of its width, whichever is smaller.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        for (int i = 0; i < COUNT; i++) {
            starPath(i * size, size);
            paint.setColor(Color.LTGRAY);
            canvas.drawPath(path, paint);
            // Filled fraction of star i: for a rating of 3.5, star 3 gets 0.5 and star 4 gets 0.
            float fill = Math.max(0, Math.min(1, star - i));
            if (fill > 0) {
                // Restoring the clip keeps it from hiding the following stars.
                canvas.save();
                canvas.clipRect(i * size, 0, i * size + size * fill, size);
                paint.setColor(Color.rgb(0xF5, 0xA6, 0x23));
                canvas.drawPath(path, paint);
                canvas.restore();
            }
        }
    }

    private void starPath(float left, float size) {
        path.reset();
        float cx = left + size / 2, cy = size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up; even k lie on the outer radius,
            // odd k on the inner one.
            double a = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(a)), y = cy + (float) (r * Math.sin(a));
            if (k == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
    }
}
