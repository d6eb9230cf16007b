// Stand-in for ufreedom FloatingView (com.ufreedom.floatingview, not served on Maven Central): shows the element's
// target view over the activity, centred on its anchor, runs the transition, then removes it.
package com.ufreedom.floatingview;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class Floating {

    private final Activity activity;

    public Floating(Activity activity) {
        this.activity = activity;
    }

    public void startFloating(FloatingElement element) {
        final View target = element.targetView;
        final ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (target == null || root == null) return;
        ViewParent old = target.getParent();
        if (old instanceof ViewGroup) ((ViewGroup) old).removeView(target);
        final FrameLayout layer = new FrameLayout(activity);
        layer.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        target.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int[] anchor = new int[2], origin = new int[2];
        if (element.anchorView != null) element.anchorView.getLocationInWindow(anchor);
        root.getLocationInWindow(origin);
        int aw = element.anchorView == null ? 0 : element.anchorView.getWidth();
        int ah = element.anchorView == null ? 0 : element.anchorView.getHeight();
        target.setTranslationX(anchor[0] - origin[0] + (aw - target.getMeasuredWidth()) / 2f);
        target.setTranslationY(anchor[1] - origin[1] + (ah - target.getMeasuredHeight()) / 2f);
        element.transition.applyFloating(target, new Runnable() {
            @Override
            public void run() {
                root.post(new Runnable() {
                    @Override
                    public void run() {
                        root.removeView(layer);
                    }
                });
            }
        });
    }
}
