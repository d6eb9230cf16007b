/*
 * Draws the picture through three matrices: baseMatrix fits the drawable centred inside the view,
 * suppMatrix holds the user's zoom and pan, and drawMatrix is base followed by supp, handed to the
 * ImageView. The scale and drag callbacks from ScaleDragDetector change suppMatrix, clamp it with
 * checkBounds and re-apply it; a new drawable or a new frame resets the zoom. onTouchEvent feeds
 * both detectors and decides when the parent may intercept touches.
 */
package cn.teltevik.taoguqu.utils.photocat.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import cn.teltevik.taoguqu.utils.photocat.photoview.gestures.GestureDetector;
import cn.teltevik.taoguqu.utils.photocat.photoview.gestures.OnGestureListener;
import cn.teltevik.taoguqu.utils.photocat.photoview.gestures.ScaleDragDetector;

/**
 * An ImageView that fits its picture to the view and lets the user zoom it (pinch, 1x to 3x) and
 * move a zoomed picture; a tap calls the tap listener (the pager closes on it). While the picture
 * is not zoomed, or its edge is reached, the parent (a ViewPager) may take the drag.
 */
public class PhotoView extends AppCompatImageView implements OnGestureListener {

    public interface OnPhotoTapListener {
        void onPhotoTap();
    }

    private static final float MAX_SCALE = 3f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix suppMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final float[] values = new float[9];
    private GestureDetector detector;
    private android.view.GestureDetector tapDetector;
    private OnPhotoTapListener tapListener;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setScaleType(ScaleType.MATRIX);
        detector = new ScaleDragDetector(context);
        detector.setOnGestureListener(this);
        tapDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (tapListener != null) {
                    tapListener.onPhotoTap();
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        tapListener = listener;
    }

    public float getScale() {
        suppMatrix.getValues(values);
        // Reads only suppMatrix, so 1 means the fitted size whatever the drawable's pixel size;
        // zoom is uniform, so the x scale stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        if (changed) {
            // Only a real change of size or position refits the picture and drops the zoom.
            resetMatrix();
        }
        return changed;
    }

    private void resetMatrix() {
        Drawable d = getDrawable();
        suppMatrix.reset();
        baseMatrix.reset();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        // With no drawable or no usable size, both matrices stay identity until a later frame or
        // drawable resets them again.
        if (d == null || vw <= 0 || vh <= 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            applyMatrix();
            return;
        }
        RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        RectF dst = new RectF(0, 0, vw, vh);
        baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        setImageMatrix(drawMatrix);
    }

    private RectF displayRect() {
        Drawable d = getDrawable();
        if (d == null) {
            return null;
        }
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        drawMatrix.mapRect(rect);
        return rect;
    }

    /**
     * Keeps the picture inside the view: centred where smaller, edges on the view's edges where
     * larger.
     */
    private void checkBounds() {
        RectF rect = displayRect();
        if (rect == null) {
            return;
        }
        float dx = 0, dy = 0;
        int vw = getWidth(), vh = getHeight();
        if (rect.width() <= vw) {
            // Example: view 1080 wide, picture 800 wide with left 100: dx = 140 - 100 = 40 centres
            // it; a picture 2000 wide with left 50 gets dx = -50, putting its edge on 0.
            dx = (vw - rect.width()) / 2 - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < vw) {
            dx = vw - rect.right;
        }
        if (rect.height() <= vh) {
            dy = (vh - rect.height()) / 2 - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < vh) {
            dy = vh - rect.bottom;
        }
        suppMatrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        tapDetector.onTouchEvent(event);
        detector.onTouchEvent(event);
        // 1.01 rather than 1 leaves room for float error after zooming back to the fitted size.
        boolean zoomed = getScale() > 1.01f || detector.isScaling();
        // Unzoomed, the parent is allowed to intercept so the pager can swipe; zoomed,
        // interception is blocked on DOWN and while scaling. During a zoomed drag the call is
        // skipped, so the release made by onDrag at an edge is not undone.
        if (getParent() != null && (!zoomed || detector.isScaling() || event.getActionMasked() == MotionEvent.ACTION_DOWN)) {
            getParent().requestDisallowInterceptTouchEvent(zoomed);
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        if (getScale() <= 1.01f) {
            return;
        }
        suppMatrix.postTranslate(dx, dy);
        checkBounds();
        applyMatrix();
        RectF rect = displayRect();
        // && binds tighter than ||: release when the left edge is reached while dragging right, or
        // the right edge while dragging left, so the pager can take over.
        if (rect != null && getParent() != null && (rect.left >= 0 && dx > 0 || rect.right <= getWidth() && dx < 0)) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        // A released picture stays where the drag left it.
    }

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Example: at 2.5, a factor of 1.5 asks for 3.75, which is capped to 3, so the applied
        // factor is 1.2; pinching in at 1 gives factor 1 and nothing changes.
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * scaleFactor));
        float factor = target / scale;
        suppMatrix.postScale(factor, factor, focusX, focusY);
        checkBounds();
        applyMatrix();
    }
}
