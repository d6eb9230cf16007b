/*
 * Binds CertBookDetailActivity's back image, title text and toolbar from the layout, and loads the
 * back-arrow drawable and title string from the app resources into its fields. unbind clears only
 * the three view fields.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class CertBookDetailActivity$$ViewBinder<T extends CertBookDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Clicks on the back image pass through a debouncing listener to onBack, which finishes the
    // activity.
    view = finder.findRequiredView(source, R.id.title_ivLeft, "field 'mIvLeft' and method 'onBack'");
    target.mIvLeft = finder.castView(view, R.id.title_ivLeft, "field 'mIvLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_tvTitle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.title_tvTitle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    // Resources come from the context of source, so these values are read when bind runs, not
    // taken from the layout.
    Resources res = finder.getContext(source).getResources();
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    target.title = res.getString(R.string.title_cert_book_detail);
  }

  @Override public void unbind(T target) {
    target.mIvLeft = null;
    target.mTvTitle = null;
    target.mToolBar = null;
  }
}
