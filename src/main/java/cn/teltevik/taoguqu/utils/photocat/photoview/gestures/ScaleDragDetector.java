/*
 * Turns raw touch events into scale, drag and fling callbacks on one OnGestureListener. Each event
 * goes first to the platform ScaleGestureDetector, whose onScale forwards finite scale factors
 * with their focus point. It then goes through a switch that tracks the last pointer position,
 * decides when movement passes the touch slop, and reports drags only while no pinch is in
 * progress. A VelocityTracker lives from ACTION_DOWN until ACTION_UP or ACTION_CANCEL, and on
 * ACTION_UP after a drag its velocity decides whether a fling is reported. With no listener set,
 * gestures are still tracked but nothing is reported.
 */
package cn.teltevik.taoguqu.utils.photocat.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * The {@link GestureDetector} of the photo view: pinch to scale, one-finger drag, and fling on
 * release.
 */
public class ScaleDragDetector implements GestureDetector {

    private final ScaleGestureDetector scaleDetector;
    /**
     * Distance in pixels the finger must move from the down point before the touch counts as a
     * drag.
     */
    private final float touchSlop;
    /**
     * Fling threshold in pixels per second, compared on release with the larger of the two
     * velocity components.
     */
    private final float minimumVelocity;
    private OnGestureListener listener;
    private VelocityTracker velocityTracker;
    /**
     * Point of the last reported drag step, or the down point until a drag starts; each drag delta
     * is measured from here.
     */
    private float lastX;
    private float lastY;
    private boolean dragging;

    public ScaleDragDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minimumVelocity = configuration.getScaledMinimumFlingVelocity();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor is not forwarded; returning false lets the platform
                // detector keep its previous span, so the next factor also covers the skipped
                // change.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                if (listener != null) {
                    listener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                }
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return scaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return dragging;
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event first, so isInProgress is already current when the
        // move case checks it.
        scaleDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new tracker for each gesture; the up and cancel branch recycles it and clears
                // the field.
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(ev);
                lastX = ev.getX();
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - lastX;
                float dy = y - lastY;
                if (!dragging) {
                    // Once the distance reaches the slop, the touch stays a drag until up or
                    // cancel, and this first delta is reported too; for example dx 6 and dy 8 give
                    // 10, which passes a slop of 8.
                    dragging = Math.sqrt(dx * dx + dy * dy) >= touchSlop;
                }
                // While a pinch is in progress no drag is reported and lastX and lastY are not
                // advanced.
                if (dragging && !scaleDetector.isInProgress()) {
                    if (listener != null) {
                        listener.onDrag(dx, dy);
                    }
                    lastX = x;
                    lastY = y;
                }
                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of two fingers lifts, the last point moves to the finger still down, so
                // the next move's delta does not include the distance between the fingers.
                int remaining = ev.getActionIndex() == 0 ? 1 : 0;
                lastX = ev.getX(remaining);
                lastY = ev.getY(remaining);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                    // 1000 gives velocities in pixels per second, the unit of minimumVelocity.
                    velocityTracker.computeCurrentVelocity(1000);
                    float vx = velocityTracker.getXVelocity();
                    float vy = velocityTracker.getYVelocity();
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= minimumVelocity && listener != null) {
                        // Velocities are negated before they are passed on, so a finger moving
                        // right at 1200 px/s is reported as -1200.
                        listener.onFling(lastX, lastY, -vx, -vy);
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reached on both up and cancel: the tracker is released and the drag flag is
                // cleared, so the next down starts fresh.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                dragging = false;
                break;
        }
        return true;
    }
}
