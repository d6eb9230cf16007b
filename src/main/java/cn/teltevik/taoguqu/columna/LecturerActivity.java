package cn.teltevik.taoguqu.columna;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;

/**
 * "我要开课": the lecturer programme page, opened from a column article. Its button leads to
 * UpActivity, where the user sends in the lecturer application. The steps of that application
 * come back here with their toolbar arrow; the manifest keeps one instance (singleTask), so that
 * closes the application screen above it.
 */
public class LecturerActivity extends BaseActivity {

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lecturer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("我要开课");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_apply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LecturerActivity.this, UpActivity.class));
            }
        });
    }

    @Override
    protected void initEvent() {

    }
}
