/*
 * Shows a contact screen: the back arrow finishes the activity, and the one button opens the phone
 * dialer with a fixed number filled in.
 */
package cn.teltevik.taoguqu.auctionsite.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;

public class IwBuyActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private Button mCall;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_iw_buy);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mCall = (Button) findViewById(R.id.call);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("联系客服");
        mCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                call();
            }
        });
    }

    /**
     * Nothing is loaded, so there is no event setup.
     */
    @Override
    protected void initEvent() {

    }

    /**
     * ACTION_DIAL only opens the dialer with the number entered. The user still has to place the
     * call, so no call permission is used.
     */
    private void call() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:4000000000"));
        startActivity(intent);
    }
}
