/*
 * Connects MyOrderActivity to its layout. bind finds the title-bar views, the toolbar, the tab
 * layout and the view pager, and stores each in its field. It also wires the left title image to
 * the activity's back method and loads the back-arrow drawable and title string. unbind nulls the
 * eight view fields so the activity no longer holds those views.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class MyOrderActivity$$ViewBinder<T extends cn.teltevik.taoguqu.mine.activity.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only this view gets a click listener; none of the seven bindings below attaches one.
    view = finder.findRequiredView(source, R.id.title_ivLeft, "field 'titleIvLeft' and method 'back'");
    target.titleIvLeft = finder.castView(view, R.id.title_ivLeft, "field 'titleIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // Each lookup below is also required: a missing id stops binding with an error that names the
    // field.
    view = finder.findRequiredView(source, R.id.title_tvLeft, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tvLeft, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_ivRight, "field 'titleIvRight'");
    target.titleIvRight = finder.castView(view, R.id.title_ivRight, "field 'titleIvRight'");
    view = finder.findRequiredView(source, R.id.title_tvRight, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tvRight, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.title_tvTitle, "field 'titleTvTitle'");
    target.titleTvTitle = finder.castView(view, R.id.title_tvTitle, "field 'titleTvTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.myorder_tabLayout, "field 'myorderTabLayout'");
    target.myorderTabLayout = finder.castView(view, R.id.myorder_tabLayout, "field 'myorderTabLayout'");
    view = finder.findRequiredView(source, R.id.myorder_viewPager, "field 'myorderViewPager'");
    target.myorderViewPager = finder.castView(view, R.id.myorder_viewPager, "field 'myorderViewPager'");
    // The two resources come from the source's context and are not cleared by unbind.
    Resources res = finder.getContext(source).getResources();
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    target.title = res.getString(R.string.title_myorder);
  }

  @Override public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleTvLeft = null;
    target.titleIvRight = null;
    target.titleTvRight = null;
    target.titleTvTitle = null;
    target.toolBar = null;
    target.myorderTabLayout = null;
    target.myorderViewPager = null;
  }
}
