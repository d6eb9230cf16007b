/*
 * Shows the screen after an application is accepted. It takes the jump id, category id and jump
 * type from the starting intent, and its single button hands them to ResponseParamsHandler.
 */
package cn.teltevik.taoguqu.lattice;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;

public class AuditActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private Button mBtQuick;
    private String art_id;
    private String cat_id;
    private String adv_type;

    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_audit);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("审核");
        mBtQuick = (Button) findViewById(R.id.bt_quick);

        // The keys match the extras ApplygridActivity puts in after a successful submit; if it is
        // started without them, these fields stay null.
        art_id = getIntent().getStringExtra("jumpid");
        cat_id = getIntent().getStringExtra("cat_id");
        adv_type = getIntent().getStringExtra("adv_type");

        mBtQuick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The argument order is type, category, then id, unlike the order the extras are
                // read in.
                ResponseParamsHandler.handParams(AuditActivity.this, adv_type, cat_id, art_id);
            }
        });

    }
}
