/*
 * Gives fragment-hosting activities a container id for their fragments and a reusable two-button
 * warning dialog. Each showWarningDialog call builds a new dialog and stores it in mWarningDlg,
 * which lets the caller's confirm listener dismiss it. The cancel button is wired here. The
 * confirm button gets the caller's listener unchanged.
 */
package cn.teltevik.taoguqu.mine.base;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.fragmentUtils.CompatActivity;

public class BaseFragmentActivity extends CompatActivity {
    /**
     * Replaced on every showWarningDialog call, so it refers only to the latest dialog.
     */
    protected Dialog mWarningDlg;

    @Override
    protected int fragmentLayoutId() {
        return R.id.fragment_base;
    }

    protected void showWarningDialog(String title,
                                     final View.OnClickListener onConfirmClickListener) {
        mWarningDlg = new Dialog(this, R.style.MyDialog);
        mWarningDlg.setContentView(R.layout.dialog_warning_only_title);
        mWarningDlg.setCancelable(true);
        TextView mTvTitle = (TextView) mWarningDlg
                .findViewById(R.id.dialog_warning_title);
        mTvTitle.setText(title);
        mWarningDlg.findViewById(R.id.dialog_warning_cancle)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The isShowing check skips dismissing a dialog that is already closed.
                        if (mWarningDlg.isShowing()) {
                            mWarningDlg.dismiss();
                        }
                    }
                });
        mWarningDlg.findViewById(R.id.dialog_warning_confirm)
                .setOnClickListener(onConfirmClickListener);
        mWarningDlg.setCanceledOnTouchOutside(true);
        mWarningDlg.show();
    }


}
