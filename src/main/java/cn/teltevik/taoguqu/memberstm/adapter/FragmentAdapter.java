/*
 * Hands the fragments and titles to PageAdapter and builds plain tab views for the first two
 * pages, each a centred dark-grey TextView showing that page's title.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.adapter.PageAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles; getTabView0/1 give the custom views of the first two
 * tabs.
 */
public class FragmentAdapter extends PageAdapter {

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm, fragments, titles);
    }

    public View getTabView0() {
        return tabView(0);
    }

    public View getTabView1() {
        return tabView(1);
    }

    private View tabView(int position) {
        // Each call makes a new view from the shared MyApplication.context, so callers need not
        // pass a Context.
        TextView tv = new TextView(MyApplication.context);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setText(getPageTitle(position));
        return tv;
    }
}
