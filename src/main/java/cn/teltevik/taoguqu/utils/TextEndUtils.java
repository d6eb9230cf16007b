/*
 * Truncates a TextView's text to a line limit and ends it with "...". It waits for a global layout
 * pass, because line counts and line ends are only known after layout. The listener removes itself
 * on its first run.
 */
package cn.teltevik.taoguqu.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class TextEndUtils{
    /**
     * 设置最大行数，并且在尾部加上...
     * @param mTextView
     * @param maxLines	最大行数
     * @param content	文本内容
     */
    public void setMaxEcplise(final TextView mTextView, final int maxLines, final String content) {
        final ViewTreeObserver observer = mTextView.getViewTreeObserver();
        observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The full content is set first, so getLineCount measures all of it.
                mTextView.setText(content);
                if (mTextView.getLineCount() > maxLines) {
                    // 行数超过最大行数，截断内容并在末尾加上...
                    int lineEndIndex = mTextView.getLayout().getLineEnd(maxLines - 1);
                    String text = content.subSequence(0, lineEndIndex - 2) + "...";
                    mTextView.setText(text);
                    // setText triggers another layout; removing the listener in both branches
                    // keeps it from running again.
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                } else {
                    removeGlobalOnLayoutListener(mTextView.getViewTreeObserver(), this);
                }
            }
        });
    }

        @SuppressLint("NewApi")
        private void removeGlobalOnLayoutListener(ViewTreeObserver obs, ViewTreeObserver.OnGlobalLayoutListener listener) {
            if (obs != null) {
                // Below API 16 only the older method name exists; @SuppressLint lets the newer
                // call compile against a lower minimum SDK.
                if (Build.VERSION.SDK_INT < 16) {
                    obs.removeGlobalOnLayoutListener(listener);
                } else {
                    obs.removeOnGlobalLayoutListener(listener);
                }
            }
        }
}
