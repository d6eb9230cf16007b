/*
 * Gives settings fragments a one-button notice dialog. showWarningDialog builds a fresh dialog
 * from the single-button layout and shows the given title. Its only button dismisses it, and a tap
 * outside or back also closes it.
 */
package cn.teltevik.taoguqu.mine.base;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.fragmentUtils.NoFragment;

public class BaseSettingNoFragment extends NoFragment {
    /**
     * Replaced on every call; the button handler reads this field at click time and dismisses
     * whichever dialog it then holds.
     */
    protected Dialog mXianShiDlg;

    protected void showWarningDialog(String title) {
        mXianShiDlg = new Dialog(getActivity(), R.style.MyDialog);
        mXianShiDlg.setContentView(R.layout.dialog_warning_only_title_one);
        mXianShiDlg.setCancelable(true);
        TextView mTvTitle = (TextView) mXianShiDlg
                .findViewById(R.id.dialog_warning_title);
        mTvTitle.setText(title);
        mXianShiDlg.findViewById(R.id.dialog_warning_confirm)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mXianShiDlg.isShowing()) {
                            mXianShiDlg.dismiss();
                        }
                    }
                });
        mXianShiDlg.setCanceledOnTouchOutside(true);
        mXianShiDlg.show();
    }

}
