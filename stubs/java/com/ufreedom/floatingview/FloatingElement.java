// Stand-in for ufreedom FloatingView (com.ufreedom.floatingview, not served on Maven Central): what floats (target),
// from where (anchor), and how (transition).
package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.transition.FloatingTransition;

public class FloatingElement {
    final View anchorView;
    final View targetView;
    final FloatingTransition transition;

    FloatingElement(View anchorView, View targetView, FloatingTransition transition) {
        this.anchorView = anchorView;
        this.targetView = targetView;
        this.transition = transition;
    }
}
