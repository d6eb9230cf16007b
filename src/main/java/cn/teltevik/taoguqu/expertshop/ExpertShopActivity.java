/*
 * Hosts a single ExpertShopFragment inside the fragemnt_mang container. initView sets the layout,
 * adds a new fragment in one transaction with the argument "ac" set to 1, and commits it;
 * initEvent does nothing.
 */
package cn.teltevik.taoguqu.expertshop;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.expertshop.fragment.ExpertShopFragment;

public class ExpertShopActivity extends BaseActivity {


    public static final String TAG = "ExpertShopFragment";
    private FrameLayout mFragemntMang;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_expert_shop);
        mFragemntMang = (FrameLayout) findViewById(R.id.fragemnt_mang);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        ExpertShopFragment shopFragment = new ExpertShopFragment();
        fragmentTransaction.add(R.id.fragemnt_mang,shopFragment);

        Bundle bundle = new Bundle();
        bundle.putInt("ac",1);
        // Arguments are attached before commit, so the fragment can read "ac" once it is created.
        shopFragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    @Override
    protected void initEvent() {

    }

}
