/*
 * Narrows every tab of a TabLayout by reaching its private strip of tab views through reflection,
 * then giving each tab an equal share of the width less left and right dp margins.
 */
package cn.teltevik.taoguqu.auction.utils;

import android.support.design.widget.TabLayout;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

/**
 * 动态设置TabLayout下划线宽度：给每个tab左右加上margin（dp），下划线随tab变窄
 */
public class TablayoutUtil {

    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        LinearLayout tabStrip = null;
        // 28.0.0 以前叫 mTabStrip，之后叫 slidingTabIndicator
        for (String name : new String[]{"slidingTabIndicator", "mTabStrip"}) {
            // The names are tried in turn and the first field that reads as a LinearLayout wins;
            // break stops the search there.
            try {
                Field field = TabLayout.class.getDeclaredField(name);
                field.setAccessible(true);
                tabStrip = (LinearLayout) field.get(tabs);
                break;
            } catch (NoSuchFieldException | IllegalAccessException | ClassCastException e) {
                // try the other name
            }
        }
        if (tabStrip == null) {
            // Neither field could be read: the tabs are left as they were.
            return;
        }
        // dp are turned into pixels and cut down by the int cast: 10dp at density 2.75 gives 27.5,
        // stored as 27.
        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip,
                tabs.getResources().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip,
                tabs.getResources().getDisplayMetrics());
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View child = tabStrip.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // Width 0 with weight 1 splits the strip evenly; only tabs present now are changed, so
            // this has to run after the tabs are added.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
