/*
 * Redraws a view on every animator frame while holding it only weakly, so a running animator does
 * not keep the view alive. Once the view is collected, updates do nothing.
 */
package me.hwang.widgets;

import android.animation.ValueAnimator;
import android.view.View;

import java.lang.ref.WeakReference;

public class InvalidateViewOnUpdate implements ValueAnimator.AnimatorUpdateListener {

    private final WeakReference<View> viewRef;

    public InvalidateViewOnUpdate(View view) {
        viewRef = new WeakReference<View>(view);
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        View view = viewRef.get();
        if (view != null) {
            view.invalidate();
        }
    }
}
