package cn.teltevik.taoguqu.base;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * An EditText that tells its listener when back is pressed while it has the keyboard (the
 * comment box then resets its text and hint).
 */
public class AddInputLinstenerEditView extends AppCompatEditText {

    public interface BackListener {
        void back(TextView textView);
    }

    private BackListener listener;

    public AddInputLinstenerEditView(Context context) {
        super(context);
    }

    public AddInputLinstenerEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddInputLinstenerEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackListener(BackListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && listener != null) {
            listener.back(this);
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
