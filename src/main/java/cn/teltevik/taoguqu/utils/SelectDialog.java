/*
 * Builds its whole layout in code: title and message stacked above a row holding 取消 on the left
 * and 确定 on the right. The click handlers look the listener up at click time, so it may be set
 * after construction; they never dismiss the dialog themselves, and with no listener a click does
 * nothing. The setters return the dialog so calls can be chained.
 */
package cn.teltevik.taoguqu.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a message and two buttons (确定 positive, 取消 negative), or only the
 * positive one when single.
 */
public class SelectDialog extends Dialog {

    private final TextView title;
    private final TextView message;
    private final TextView negative;
    private OnClickBottomListener listener;

    public SelectDialog(Context context) {
        super(context);
        int pad = DensityUtil.dip2px(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(pad, pad, pad, pad);
        title = text(context, 18, Color.BLACK);
        message = text(context, 15, Color.DKGRAY);
        root.addView(title);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(context);
        negative = button(context, "取消", Color.GRAY);
        TextView positive = button(context, "确定", Color.rgb(0xC0, 0x39, 0x2B));
        // Width 0 with weight 1 gives each button the same share of the row.
        buttons.addView(negative, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(positive, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onNegtiveClick();
            }
        });
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onPositiveClick();
            }
        });
        // Content is set only once; setTitle and the other setters change these views in place.
        setContentView(root);
    }

    private static TextView text(Context context, int sp, int color) {
        TextView t = new TextView(context);
        t.setTextSize(sp);
        t.setTextColor(color);
        t.setGravity(Gravity.CENTER);
        // 12 dp of space below each text; button() then replaces this padding with 8 dp above and
        // below.
        t.setPadding(0, 0, 0, DensityUtil.dip2px(context, 12));
        return t;
    }

    private static TextView button(Context context, String label, int color) {
        TextView b = text(context, 16, color);
        b.setText(label);
        b.setPadding(0, DensityUtil.dip2px(context, 8), 0, DensityUtil.dip2px(context, 8));
        return b;
    }

    public SelectDialog setTitle(String text) {
        title.setText(text);
        return this;
    }

    public SelectDialog setMessage(String text) {
        message.setText(text);
        return this;
    }

    public SelectDialog setSingle(boolean single) {
        // GONE rather than INVISIBLE, so the positive button then fills the whole row alone.
        negative.setVisibility(single ? View.GONE : View.VISIBLE);
        return this;
    }

    public SelectDialog setOnClickBottomListener(OnClickBottomListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }
}
