/*
 * Shows two account-binding rows under a toolbar. Tapping either row while bindState is not 1
 * swaps a KeyResaleFragment into the key_resale container. initView looks up every view by id and
 * attaches the listeners, so it must run before any tap, and both rows share the same navigation
 * through goAc.
 */
package cn.teltevik.taoguqu.circleexpert.keyresale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;

public class AccountFragment extends BasePingJFragment {

    private RelativeLayout mZfb;
    private ImageView mIvgZfb;
    private RelativeLayout mWx;
    private ImageView mIvgWx;
    /**
     * Starts at -1, which lets both rows navigate; a value of 1 would make their taps do nothing.
     */
    private int bindState = -1;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_account, container, false);

        initView(inflate);

        return inflate;
    }

    private void initView(View view) {
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        mZfb = (RelativeLayout) view.findViewById(R.id.zfb);
        mIvgZfb = (ImageView) view.findViewById(R.id.ivg_zfb);
        mWx = (RelativeLayout) view.findViewById(R.id.wx);
        mIvgWx = (ImageView) view.findViewById(R.id.ivg_wx);

        mToolbarTitle.setText("绑定账户");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mZfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rows run the same check and open the same destination, so which row is
                // tapped does not change the result.
                if (bindState != 1) {
                    goAc();
                }
            }
        });
        mWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindState != 1) {
                    goAc();
                }
            }
        });
    }

    private void goAc() {
        KeyResaleFragment keyResaleFragment = new KeyResaleFragment();
        // Uses the activity's fragment manager, because key_resale is the host activity's
        // container. replace removes whatever fragment sits there, and addToBackStack records the
        // transaction so that popping the back stack returns to this screen.
        getFragmentManager().beginTransaction()
                .replace(R.id.key_resale, keyResaleFragment)
                .addToBackStack(null)//添加进回退栈
                .commit();
    }


}
