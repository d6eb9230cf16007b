/*
 * Keeps a counter in a TextView between two buttons, and the displayed text is what getValue reads
 * back. onClick changes the value by one and won't go below minValue, then reports only real
 * changes to the listener. setValue updates the text and the field but calls no listener.
 */
package cn.teltevik.taoguqu.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;

/**
 * A "- n +" counter (btn_sub, tv_value, btn_add) that never goes below 1; tells the listener
 * the new value on each change made with its buttons.
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {
    private Button btn_sub;
    private TextView tv_value;
    private Button btn_add;
    private int value = 1;
    private int minValue = 1;
    private OnNumberChangeListener onNumberChangeListener;

    public interface OnNumberChangeListener {
        void numberChange(int value);
    }

    public NumberAddSubView(Context context) {
        this(context, null);
    }

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.number_add_sub_view, this);
        btn_sub = (Button) findViewById(R.id.btn_sub);
        tv_value = (TextView) findViewById(R.id.tv_value);
        btn_add = (Button) findViewById(R.id.btn_add);
        btn_sub.setOnClickListener(this);
        btn_add.setOnClickListener(this);
        // Shows the starting value 1, so getValue has text to parse before any other call.
        setValue(value);
    }

    public int getValue() {
        // Reading the text, not the field, picks up whatever was last displayed. With empty text
        // the stored field is returned unchanged, and non-numeric text makes parseInt throw
        // NumberFormatException.
        String text = tv_value.getText().toString().trim();
        if (text.length() > 0) {
            value = Integer.parseInt(text);
        }
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        tv_value.setText(value + "");
    }

    public void setOnNumberChangeListener(OnNumberChangeListener onNumberChangeListener) {
        this.onNumberChangeListener = onNumberChangeListener;
    }

    @Override
    public void onClick(View v) {
        // Any click that isn't on btn_add counts as minus. Example: at 1, a minus tap leaves 1 and
        // sends nothing; at 3, it sets 2 and sends numberChange(2).
        int old = getValue();
        if (v.getId() == R.id.btn_add) {
            setValue(old + 1);
        } else if (old > minValue) {
            setValue(old - 1);
        }
        if (value != old && onNumberChangeListener != null) {
            onNumberChangeListener.numberChange(value);
        }
    }
}
