/*
 * Binds the five annotated view fields of MyBusinessActivity to their layout ids, and clears them
 * again. bind looks up each required view in source and casts it to the field's type. When a view
 * is missing, the quoted description names the field in the error that ButterKnife raises. unbind
 * nulls the same five fields, so the two methods must cover the same set.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MyBusinessActivity$$ViewBinder<T extends cn.teltevik.taoguqu.me.activity.MyBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.myorder_tabLayout, "field 'tab'");
    target.tab = finder.castView(view, R.id.myorder_tabLayout, "field 'tab'");
    view = finder.findRequiredView(source, R.id.myorder_viewPager, "field 'vp'");
    target.vp = finder.castView(view, R.id.myorder_viewPager, "field 'vp'");
    view = finder.findRequiredView(source, R.id.activity_my_ping_jian, "field 'activityMyPingJian'");
    target.activityMyPingJian = finder.castView(view, R.id.activity_my_ping_jian, "field 'activityMyPingJian'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. Dropping these references lets
   * the views be collected with the activity.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tab = null;
    target.vp = null;
    target.activityMyPingJian = null;
  }
}
