/*
 * Shows the detail screen for an appointment certificate. initView inflates the layout, binds
 * views and resources, installs the toolbar as the action bar, and fills in the back image and
 * title; tapping the back image finishes the activity.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;

/**
 * 鉴定预约凭证_详情
 */
public class CertBookDetailActivity extends BaseActivity {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.title_ivLeft)
    ImageView mIvLeft;
    @Bind(R.id.title_tvTitle)
    TextView mTvTitle;

    @BindDrawable(R.drawable.icon_left_jiantou)
    Drawable back;
    @BindString(R.string.title_cert_book_detail)
    String title;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_cert_book_detail);
        // Must follow setContentView, since bind looks up the toolbar, image and title in the
        // inflated layout before the lines below use them.
        ButterKnife.bind(this);

        setSupportActionBar(mToolBar);
        mIvLeft.setImageDrawable(back);
        mTvTitle.setText(title);
    }

    @Override
    protected void initEvent() {
    }

    //点击返回按钮
    @OnClick({R.id.title_ivLeft})
    public void onBack() {
        finish();
    }
}
