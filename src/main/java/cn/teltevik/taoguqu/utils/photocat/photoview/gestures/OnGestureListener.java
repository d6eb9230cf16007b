/*
 * Callbacks that receive drag offsets, fling start points with velocities, and scale factors with
 * their focus point.
 */
package cn.teltevik.taoguqu.utils.photocat.photoview.gestures;

/**
 * 响应手势的接口
 */
public interface OnGestureListener {
    
    void onDrag(float dx, float dy);
    
    void onFling(float startX, float startY, float velocityX, float velocityY);
    
    void onScale(float scaleFactor, float focusX, float focusY);
}
