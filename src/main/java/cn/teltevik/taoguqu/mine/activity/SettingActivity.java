package cn.teltevik.taoguqu.mine.activity;

import android.os.Bundle;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.base.BaseFragmentActivity;
import cn.teltevik.taoguqu.mine.fragment.shezhi.GerenZiliaoFragment;
import cn.teltevik.taoguqu.mine.fragment.shezhi.GuanyuWomenFragment;
import cn.teltevik.taoguqu.mine.fragment.shezhi.SettingFragment;

/**
 * Hosts the settings pages (mine/fragment/shezhi) in R.id.fragment_base. Extra "id": 1 opens the
 * personal data editor, 2 "about us"; without it the settings list.
 */
public class SettingActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // A recreated activity keeps the pages it restored (CompatActivity tracks them again).
        if (savedInstanceState != null) {
            return;
        }
        switch (getIntent().getIntExtra("id", 0)) {
            case 1:
                startFragment(GerenZiliaoFragment.class);
                break;
            case 2:
                startFragment(GuanyuWomenFragment.class);
                break;
            default:
                startFragment(SettingFragment.class);
                break;
        }
    }
}
