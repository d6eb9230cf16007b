/*
 * ButterKnife binder for MySellFragment. bind looks up the required recy and swip views in source
 * and casts them into the target's fields, and unbind sets both fields back to null.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MySellFragment$$ViewBinder<T extends MySellFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
    target.swip = finder.castView(view, R.id.swip, "field 'swip'");
  }

  @Override public void unbind(T target) {
    target.recy = null;
    target.swip = null;
  }
}
