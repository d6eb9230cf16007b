/*
 * A two-button prompt dialog in the CustomDialog style. Each button closes it and then calls the
 * matching DialogListerer method. The buttons are looked up in onCreate, so handlers can only be
 * attached once the dialog has been created.
 */
package cn.teltevik.taoguqu.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.Button;

import cn.teltevik.taoguqu.R;

public class TiShiDialog extends Dialog {

    private Button btn_goon;

    private Button btn_jump;

    private DialogListerer listerer;


    /**
     * Must be called after show or create has run onCreate; before that both buttons are null and
     * this throws. A null listener attaches nothing and keeps any earlier handlers.
     */
    public void setListerer(final DialogListerer listerer) {
        if (listerer != null) {
            btn_goon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss runs first, so the dialog is already closing when the callback runs.
                    dismiss();
                    listerer.onclickGoOn();
                }
            });
            btn_jump.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    listerer.onclickJump();
                }
            });
        }
    }

    public TiShiDialog(@NonNull Context context) {
        // Only this constructor applies R.style.CustomDialog; the others use the theme or defaults
        // that the caller passes.
        super(context, R.style.CustomDialog);
    }

    public TiShiDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }

    public TiShiDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_tishi);

        btn_goon = (Button) findViewById(R.id.btn_goon);

        btn_jump = (Button) findViewById(R.id.btn_jump);
    }

    public interface DialogListerer {
        public void onclickGoOn();

        public void onclickJump();
    }
}
