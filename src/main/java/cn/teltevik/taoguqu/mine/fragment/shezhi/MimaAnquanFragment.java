/*
 * Shows the change-password screen: three text fields for the old, new and repeated password, plus
 * a submit text, all bound by ButterKnife. The view is inflated and bound in onCreateView. The
 * toolbar is set up in onActivityCreated, once the bound fields exist, and the bindings are
 * released in onDestroyView. Tapping any field empties it, and tapping submit compares the new and
 * repeated entries.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.base.BaseSettingNoFragment;
import cn.teltevik.taoguqu.utils.ToastUtils;

public class MimaAnquanFragment extends BaseSettingNoFragment {
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.et_xiugaimima_old)
    EditText etXiugaimimaOld;//原密码
    @Bind(R.id.et_xiugaimima_new)
    EditText etXiugaimimaNew;//新密码
    @Bind(R.id.tv_xiugaimima_lijixiugai)
    TextView tvXiugaimimaLijixiugai;//立即修改
    @Bind(R.id.et_xiugaimima_again)
    EditText etXiugaimimaAgain;//修改密码 再次输入

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_xiugai_mima, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the fields, so toolbar and toolbarTitle are already
        // set; setToolbar and displayHomeAsUpEnabled come from BaseSettingNoFragment.
        setToolbar(toolbar);
        toolbarTitle.setText(getString(R.string.title_zhanghao_anquan));
        displayHomeAsUpEnabled(R.drawable.icon_left_jiantou);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound fields are null, so no handler may touch them once the view is
        // destroyed.
        ButterKnife.unbind(this);// Unbind the butterknife
    }

    @OnClick(R.id.et_xiugaimima_old)
    public void onClickYuanshiMima() {
        // Each tap on the field wipes what was typed, so the user retypes the whole value instead
        // of editing it.
        etXiugaimimaOld.setText("");
    }

    @OnClick(R.id.et_xiugaimima_new)
    public void onClickXinMima() {
        etXiugaimimaNew.setText("");
    }
    @OnClick(R.id.et_xiugaimima_again)
    public void OnClickXinMimaagin(){
        etXiugaimimaAgain.setText("");
    }

    @OnClick(R.id.tv_xiugaimima_lijixiugai)
    public void onClickLijiXiugai() {
        //获取edittext中的内容
        String oldpassword = etXiugaimimaOld.getText().toString().trim();
        String newpassword = etXiugaimimaNew.getText().toString().trim();
        String againpassword = etXiugaimimaAgain.getText().toString().trim();
        // Both values are trimmed first, so "abc " and "abc" count as equal; on a mismatch the
        // user sees a toast and the method stops.
        if (!newpassword.equals(againpassword)){
            ToastUtils.showToast(MyApplication.context,"密码不一致，请重新输入");
            return;
        }
    }
}
