/*
 * Builds a confirmation popup with a title, a cancel button and a sure button from the
 * dialog_common layout. The Builder constructor inflates the views, installs listeners on both
 * buttons that only dismiss, and dims the activity window to half alpha right away. Later setters
 * change text, colours, listeners or size, and build() returns the PopupWindow, which the caller
 * must show itself. However the popup is dismissed, its dismiss listener sets the window alpha
 * back to 1, so the dimming lasts from Builder construction until dismissal.
 */
package cn.teltevik.taoguqu.mine.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;

public class CommonDialog {
    private PopupWindow mPop;
    private View contentview;
    private TextView cancel;
    private TextView title;
    private TextView sure;
    private View v_line;

    private CommonDialog() {
    }

    private void init(final Activity context) {
        contentview = LayoutInflater.from(context).inflate(
                R.layout.dialog_common, null);
        contentview.setFocusable(true);
        title = (TextView) contentview.findViewById(R.id.tv_title);
        cancel = (TextView) contentview.findViewById(R.id.tv_cancel);
        sure = (TextView) contentview.findViewById(R.id.tv_sure);
        v_line = contentview.findViewById(R.id.v_line);

        // 设置PopupWindow的大小
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        wm.getDefaultDisplay().getHeight();

        // The width is three quarters of the screen width plus 40 px, using integer arithmetic;
        // for a 1080 px screen that is 1080 * 3 / 4 + 40 = 850. The height wraps the content, and
        // the last argument makes the popup focusable.
        mPop = new PopupWindow(contentview, width * 3 / 4 + 40, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // With outside touch enabled, a non-null background lets a tap outside the popup dismiss
        // it.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Undoes the 0.5 dimming applied in the Builder constructor, whether a button, the
                // back key or an outside tap caused the dismissal.
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * 设置屏幕背景透明效果
     */
    public void backgroundAlpha(Activity activity, float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow()
                .getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Each Builder owns exactly one dialog, and init runs in its constructor, so every view field
     * is non-null before any setter runs.
     */
    public static class Builder {
        private final CommonDialog dialog = new CommonDialog();

        public Builder(Activity con) {
            dialog.init(con);
            // Defaults both buttons to dismiss-only, so the popup can still close when the caller
            // never sets a listener.
            setAllListener(null);
            dialog.backgroundAlpha(con, 0.5f);
        }

        public Builder setTitle(CharSequence t) {
            dialog.title.setText(t);
            return this;
        }

        public Builder setCancelText(CharSequence t) {
            dialog.cancel.setText(t);
            return this;
        }

        public Builder setSureText(CharSequence t) {
            dialog.sure.setText(t);
            return this;
        }

        public Builder setSureTextColor(@ColorInt int color) {
            dialog.sure.setTextColor(color);
            return this;
        }

        public Builder setCancelTextColor(@ColorInt int color) {
            dialog.cancel.setTextColor(color);
            return this;
        }

        /**
         * Passing true makes the popup non-focusable and ignores outside taps, so the back key and
         * outside touches no longer close it and only the buttons do. Passing false changes
         * nothing.
         */
        public Builder setOnBack(boolean onBack) {
            if (onBack) {
                dialog.mPop.setOutsideTouchable(false);
                dialog.mPop.setFocusable(false);
            }
            return this;
        }

        /**
         * Replaces the computed 3/4-width size and the wrap-content height with the given values.
         */
        public Builder setPopSize(int width, int height) {
            dialog.mPop.setWidth(width);
            dialog.mPop.setHeight(height);
            return this;
        }

        /**
         * A null or empty cancel text hides the cancel button but keeps its space (INVISIBLE), and
         * it removes the divider entirely (GONE). For example, setAll("Tip", "", "OK") leaves only
         * the title and the OK button visible.
         */
        public Builder setAll(CharSequence title, CharSequence cancel, CharSequence sure) {
            dialog.title.setText(title);
            dialog.v_line.setVisibility(TextUtils.isEmpty(cancel) ? View.GONE : View.VISIBLE);
            dialog.cancel.setVisibility(TextUtils.isEmpty(cancel) ? View.INVISIBLE : View.VISIBLE);
            dialog.cancel.setText(cancel);
            dialog.sure.setText(sure);
            return this;
        }

        /**
         * Replaces the cancel button's click listener, including the one from setAllListener, so
         * whichever call comes last wins. The popup is dismissed after the callback, even when the
         * listener is null.
         */
        public Builder setCancelListener(final CancelListener listener) {
            dialog.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.cancel();
                    }
                    dialog.mPop.dismiss();
                }
            });
            return this;
        }

        public Builder setSureListener(final SureListener listener) {
            dialog.sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.sure();
                    }
                    dialog.mPop.dismiss();
                }
            });
            return this;
        }

        /**
         * Sets both buttons at once and overwrites any listener set earlier by setCancelListener
         * or setSureListener.
         */
        public Builder setAllListener(final AllListener listener) {
            dialog.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.cancel();
                    }
                    dialog.mPop.dismiss();
                }
            });

            dialog.sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.sure();
                    }
                    dialog.mPop.dismiss();
                }
            });
            return this;
        }

        /**
         * Returns the popup without showing it.
         */
        public PopupWindow build() {
            return dialog.mPop;
        }

    }

    public interface CancelListener {
        void cancel();
    }

    public interface SureListener {
        void sure();
    }

    public interface AllListener {
        void cancel();

        void sure();
    }
}
