// Stand-in for ufreedom FloatingView (com.ufreedom.floatingview, not served on Maven Central): builds a FloatingElement.
package com.ufreedom.floatingview;

import android.view.View;

import com.ufreedom.floatingview.effect.TranslateFloatingTransition;
import com.ufreedom.floatingview.transition.FloatingTransition;

public class FloatingBuilder {

    private View anchorView, targetView;
    private FloatingTransition transition;

    public FloatingBuilder() {
    }

    public FloatingBuilder anchorView(View v) {
        anchorView = v;
        return this;
    }

    public FloatingBuilder targetView(View v) {
        targetView = v;
        return this;
    }

    public FloatingBuilder floatingTransition(FloatingTransition t) {
        transition = t;
        return this;
    }

    public FloatingElement build() {
        return new FloatingElement(anchorView, targetView,
                transition != null ? transition : new TranslateFloatingTransition(-200, 1000));
    }
}
