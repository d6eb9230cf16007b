/*
 * Gives ButterKnife the view lookup for Find_Fragment. bind fills recy from the R.id.recy view,
 * and unbind clears it.
 */
package cn.teltevik.taoguqu.shouye.find;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class Find_Fragment$$ViewBinder<T extends Find_Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
  }

  @Override public void unbind(T target) {
    // Dropping the reference stops the fragment from holding the old RecyclerView.
    target.recy = null;
  }
}
