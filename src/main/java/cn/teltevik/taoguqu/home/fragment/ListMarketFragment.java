/*
 * Shows the fragment_shiji layout without loading any data: initView inflates and binds it and
 * copies the "str" argument into content, while initData and setData do nothing.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.utils.LogUtils;

/**
 * 当前类注释:鉴定市集列表的Fragment
 */
@SuppressLint("ValidFragment")
public class ListMarketFragment extends BaseFragment {

    private ImageView wu;
    private String content;
    private Context context;

    public ListMarketFragment(Context context) {
        this.context = context;
    }

    public ListMarketFragment() {
    }

    @Override
    public View initView() {
        LogUtils.logtag("TAG333", "-----ListMarketFragment-------");
        // Falls back to the host activity when the no-argument constructor left context null.
        View inflate = View.inflate(context != null ? context : getActivity(), R.layout.fragment_shiji, null);
        ButterKnife.bind(this, inflate);
        Bundle arguments = getArguments();
        if (arguments != null) {
            content = arguments.getString("str");
        }
        return inflate;
    }

    @Override
    public void initData() {

    }

    @Override
    public void setData(String content) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view the base class returns, reassigning any fields bound
        // in initView.
        ButterKnife.bind(this, rootView);
        return rootView;
    }


}
