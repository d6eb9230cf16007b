// Stand-in for ufreedom FloatingView (com.ufreedom.floatingview, not served on Maven Central): how a floating view
// moves; it runs on the view and calls onEnd when done.
package com.ufreedom.floatingview.transition;

import android.view.View;

public interface FloatingTransition {
    void applyFloating(View view, Runnable onEnd);
}
