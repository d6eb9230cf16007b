/*
 * Sets up the activity_adv screen: after the shared status bar helper runs, the decor view is
 * asked to lay content out under a light status bar, and only then is the layout inflated.
 */
package cn.teltevik.taoguqu.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.WindowsUtils;

public class AdvActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        //布局延伸到状态栏下，并使用浅色状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_adv);
    }
}
