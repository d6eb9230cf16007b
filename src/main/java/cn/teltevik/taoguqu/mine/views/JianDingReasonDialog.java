/*
 * Builds a fixed-size popup with a title, a text input and a finish button from the
 * dialog_jianding_reason layout. The Builder constructor inflates the views and dims the activity
 * window to half alpha, and the popup's dismiss listener restores full alpha. The setters fill the
 * input, the hint and the finish label. When finish is tapped, the listener receives the trimmed
 * input and the popup closes. build() makes sure the finish button dismisses the popup even when
 * no listener was set, and getDialog() exposes the input field.
 */
package cn.teltevik.taoguqu.mine.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.DensityUtil;

public class JianDingReasonDialog {
    private PopupWindow mPop;
    private View contentview;
    private TextView title;
    private TextView tv_finish;
    private EditText ed_input;

    private JianDingReasonDialog() {
    }

    private void init(final Activity context) {
        contentview = LayoutInflater.from(context).inflate(
                R.layout.dialog_jianding_reason, null);
        contentview.setFocusable(true);
        title = (TextView) contentview.findViewById(R.id.tv_title);
        tv_finish = (TextView) contentview.findViewById(R.id.tv_finish);
        ed_input = (EditText) contentview.findViewById(R.id.ed_input);


        // 设置PopupWindow的大小

        mPop = new PopupWindow(contentview, DensityUtil.dip2px(context, 247),
                DensityUtil.dip2px(context, 150), true);
        // The popup is sized to 247 by 150 dp, passed through DensityUtil.dip2px. A non-null
        // background lets outside taps dismiss it.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setFocusable(true);
        mPop.setOutsideTouchable(true);
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the full window alpha after the 0.5 dimming from the Builder
                // constructor.
                backgroundAlpha(context, 1f);
            }
        });
    }

    /**
     * Lets callers read or change the input directly, for example through Builder.getDialog().
     */
    public EditText getEd_input() {
        return ed_input;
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


    public static class Builder {
        private final JianDingReasonDialog dialog = new JianDingReasonDialog();

        public Builder(Activity con) {
            dialog.init(con);
            dialog.backgroundAlpha(con, 0.5f);
        }

        public Builder setTitle(CharSequence title) {
            dialog.title.setText(title);
            return this;
        }

        /**
         * The content may be null. When enable is false, the text is shown but cannot be edited. A
         * null or empty colour falls back to #333333; any other string goes to Color.parseColor,
         * which throws IllegalArgumentException if it cannot parse it.
         */
        public Builder setContent(@Nullable CharSequence content, boolean enable, String colorEd) {
            dialog.ed_input.setText(content);
            dialog.ed_input.setEnabled(enable);
            dialog.ed_input.setTextColor(Color.parseColor(TextUtils.isEmpty(colorEd) ? "#333333" : colorEd));
            return this;
        }

        /**
         * The colour here also goes to setTextColor, so setContent and setHint overwrite each
         * other's colour and the call made last decides it. The field also requests focus.
         */
        public Builder setHint(@Nullable CharSequence hint, String colorHint) {
            dialog.ed_input.setTextColor(Color.parseColor(TextUtils.isEmpty(colorHint) ? "#333333" : colorHint));
            dialog.ed_input.setHint(hint);
            dialog.ed_input.requestFocus();
            return this;
        }

        public Builder setFinish(CharSequence finish, String colorFinish) {
            dialog.tv_finish.setText(finish);
            // Falls back to #7A593D when colorFinish is null or empty.
            dialog.tv_finish.setTextColor(Color.parseColor(TextUtils.isEmpty(colorFinish) ? "#7A593D" : colorFinish));
            return this;
        }


        public Builder setFinishListener(final FinishListener finishListener) {
            dialog.tv_finish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finishListener != null) {
                        // The text is trimmed before the callback, so "  abc " arrives as "abc"
                        // and input of only spaces arrives as "". The popup is dismissed after the
                        // callback either way.
                        finishListener.finish(dialog.ed_input.getText().toString().trim());
                    }
                    dialog.mPop.dismiss();
                }
            });
            return this;
        }


        public JianDingReasonDialog getDialog() {
            return dialog;
        }

        public PopupWindow build() {
            // Adds a dismiss-only handler only when setFinishListener was never called, so a
            // listener set earlier is kept.
            if (!dialog.tv_finish.hasOnClickListeners()) {
                dialog.tv_finish.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.mPop.dismiss();
                    }
                });
            }
            return dialog.mPop;
        }

    }

    public interface FinishListener {
        void finish(String content);
    }
}
