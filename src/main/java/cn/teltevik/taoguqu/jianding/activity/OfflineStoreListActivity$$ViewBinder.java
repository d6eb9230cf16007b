/*
 * Resolves the four views an OfflineStoreListActivity uses by resource id and stores them in its
 * fields during bind, then clears them during unbind.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class OfflineStoreListActivity$$ViewBinder<T extends OfflineStoreListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order, and each throws an exception naming its field when the id is
   * absent or the view has the wrong type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.find_cancel, "field 'findCancel'");
    target.findCancel = finder.castView(view, R.id.find_cancel, "field 'findCancel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.jiameng, "field 'jiameng'");
    target.jiameng = finder.castView(view, R.id.jiameng, "field 'jiameng'");
  }

  @Override public void unbind(T target) {
    target.findCancel = null;
    target.tvTitle = null;
    target.recy = null;
    target.jiameng = null;
  }
}
