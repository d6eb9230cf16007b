/*
 * Binds the fragment's toolbar views and five tappable rows from an inflated layout into the
 * fragment's fields. It also routes clicks on each row to the fragment's single onClick(View).
 * bind looks each view up by resource id, casts it to the field's type and assigns it. unbind
 * nulls the same eight fields, so it must follow bind and should run once the view tree is gone.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

/**
 * The bound T may be GuanyuWomenFragment or any subclass, since only its package-visible fields
 * and onClick are touched.
 */
public class GuanyuWomenFragment$$ViewBinder<T extends GuanyuWomenFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source lacks this id; the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView converts to the field's declared type, here TextView, through generic inference.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    // The description also names onClick because this view both fills a field and receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.rl_updates, "field 'rl_updates' and method 'onClick'");
    target.rl_updates = finder.castView(view, R.id.rl_updates, "field 'rl_updates'");
    // DebouncingOnClickListener ignores clicks that come before the previous one is handled, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        // p0 is the clicked view itself, which lets onClick branch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_agreement, "field 'rl_agreement' and method 'onClick'");
    target.rl_agreement = finder.castView(view, R.id.rl_agreement, "field 'rl_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_aboutus, "field 'rl_aboutus' and method 'onClick'");
    target.rl_aboutus = finder.castView(view, R.id.rl_aboutus, "field 'rl_aboutus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mianze, "field 'mianze' and method 'onClick'");
    target.mianze = finder.castView(view, R.id.mianze, "field 'mianze'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.kefu, "field 'kefu' and method 'onClick'");
    target.kefu = finder.castView(view, R.id.kefu, "field 'kefu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay on the views.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.rl_updates = null;
    target.rl_agreement = null;
    target.rl_aboutus = null;
    target.mianze = null;
    target.kefu = null;
  }
}
