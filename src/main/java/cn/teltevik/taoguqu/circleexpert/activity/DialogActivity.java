package cn.teltevik.taoguqu.circleexpert.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.teltevik.taoguqu.R;

/**
 * Asks a claiming expert how to appraise the post: by text (pingjianType 1) or by voice (2), then
 * opens CircleExpertDetailsGoActivity on that chain. Shown as a dialog over the caller.
 */
public class DialogActivity extends Activity implements View.OnClickListener {

    private String thing_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        thing_id = getIntent().getStringExtra("thing_id");
        findViewById(R.id.tv_text).setOnClickListener(this);
        findViewById(R.id.tv_voice).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_text || id == R.id.tv_voice) {
            Intent intent = new Intent(this, CircleExpertDetailsGoActivity.class);
            intent.putExtra("thing_id", thing_id);
            intent.putExtra("pingjianType", id == R.id.tv_text ? 1 : 2);
            startActivity(intent);
        }
        finish();
    }
}
