/*
 * Shows a screen that only inflates its own layout when created and has no further logic.
 */
package cn.teltevik.taoguqu.appreciate.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import cn.teltevik.taoguqu.R;

public class AreAlreadyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_are_already);
    }
}
