/*
 * Dialog subclass whose protected constructor passes the context, cancel flag and cancel listener
 * to Dialog and keeps the context and flag in its own fields.
 */
package cn.teltevik.taoguqu.mine.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public class WarningDialog extends Dialog {

    private Context context;
    private boolean cancelable;

    protected WarningDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        this.cancelable = cancelable;
    }




}
