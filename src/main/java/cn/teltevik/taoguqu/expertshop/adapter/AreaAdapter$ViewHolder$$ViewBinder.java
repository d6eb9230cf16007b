/*
 * Binds the one TextView of an AreaAdapter row through ButterKnife: bind finds the required view
 * by id and casts it into the holder's field, and unbind sets that field back to null.
 */
package cn.teltevik.taoguqu.expertshop.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class AreaAdapter$ViewHolder$$ViewBinder<T extends AreaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_zhuanjia_zhuanchang_type, "field 'tvItemZhuanjiaZhuanchangType'");
    target.tvItemZhuanjiaZhuanchangType = finder.castView(view, R.id.tv_item_zhuanjia_zhuanchang_type, "field 'tvItemZhuanjiaZhuanchangType'");
  }

  @Override public void unbind(T target) {
    target.tvItemZhuanjiaZhuanchangType = null;
  }
}
