/*
 * Contract for a touch handler that takes MotionEvents, reports scaling or dragging, and passes
 * gestures to a listener.
 */
package cn.teltevik.taoguqu.utils.photocat.photoview.gestures;

import android.view.MotionEvent;

/**
 * 手势代理的接口
 */
public interface GestureDetector {
    
    boolean isScaling();
    
    boolean isDragging();
    
    void setOnGestureListener(OnGestureListener listener);
    
    boolean onTouchEvent(MotionEvent event);
}
