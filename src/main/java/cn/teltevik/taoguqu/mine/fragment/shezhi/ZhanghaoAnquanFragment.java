/*
 * Shows the bound phone read from the saved user record and routes the two rows. The password row
 * opens PasswordReplaceActivity; any other click opens ShoujihaoXiugaiFragment through the base
 * class's startFragment. The toolbar title and up icon are set in onActivityCreated through the
 * base class helpers.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.activity.PasswordReplaceActivity;
import cn.teltevik.taoguqu.mine.base.BaseSettingNoFragment;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.PrefeUtil;

/**
 * 账号安全: the bound phone (masked), with a row to change the password (PasswordReplaceActivity) and
 * one to change the bound phone (ShoujihaoXiugaiFragment).
 */
public class ZhanghaoAnquanFragment extends BaseSettingNoFragment implements View.OnClickListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zhanghao_anquan, container, false);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        view.findViewById(R.id.rl_anquan_mima).setOnClickListener(this);
        view.findViewById(R.id.rl_anquan_shouji).setOnClickListener(this);
        String data = PrefeUtil.getString(MyApplication.context, Contant.USER_INFO, "");
        // The phone is the "account" key of the saved record; with no record nothing is parsed and
        // phone stays null.
        String phone = TextUtils.isEmpty(data) ? null : JSON.parseObject(data).getString("account");
        // Masking applies only to values exactly 11 characters long. For 13812345678 it keeps
        // substring(0, 3) and substring(7), giving 138****5678. Any other length, or no value,
        // leaves the layout's own text in place.
        if (phone != null && phone.length() == 11) {
            ((TextView) view.findViewById(R.id.tv_anquan_phone)).setText(phone.substring(0, 3) + "****" + phone.substring(7));
        }
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(mToolbar);
        mToolbarTitle.setText(getString(R.string.title_zhanghao_anquan));
        displayHomeAsUpEnabled(R.drawable.icon_left_jiantou);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_anquan_mima) {
            startActivity(new Intent(getActivity(), PasswordReplaceActivity.class));
        } else {
            startFragment(ShoujihaoXiugaiFragment.class);
        }
    }
}
