package cn.teltevik.taoguqu.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;

/**
 * Base of the app's fragments: the view comes from {@link #initView()}, the data is loaded in
 * {@link #initData()} once the view exists, and {@link #setData(String)} hands new content (e.g. a
 * search keyword) to a fragment that is already shown.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
    }

    /**
     * The fragment's view.
     */
    public abstract View initView();

    /**
     * Loads the data once the view exists.
     */
    public void initData() {
    }

    /**
     * New content for the fragment; nothing by default.
     */
    public void setData(String content) {
    }

    /**
     * Dims (below 1) or restores (1) the hosting window, e.g. behind a popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    protected Dialog mWarningDlg;

    /**
     * A confirm dialog with this title, as BaseActivity's: cancel closes it, the confirm listener
     * belongs to the caller (which dismisses mWarningDlg).
     */
    protected void showWarningDialog(String title, View.OnClickListener onConfirmClickListener) {
        mWarningDlg = new Dialog(getActivity(), R.style.MyDialog);
        mWarningDlg.setContentView(R.layout.dialog_warning_only_title);
        mWarningDlg.setCancelable(true);
        ((TextView) mWarningDlg.findViewById(R.id.dialog_warning_title)).setText(title);
        mWarningDlg.findViewById(R.id.dialog_warning_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWarningDlg.isShowing()) mWarningDlg.dismiss();
            }
        });
        mWarningDlg.findViewById(R.id.dialog_warning_confirm).setOnClickListener(onConfirmClickListener);
        mWarningDlg.setCanceledOnTouchOutside(true);
        mWarningDlg.show();
    }

    /** Starts the screen with these extras (none when null). */
    protected void startActivity(Class<?> targetActivity, Bundle bundle) {
        Intent intent = new Intent(getActivity(), targetActivity);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
