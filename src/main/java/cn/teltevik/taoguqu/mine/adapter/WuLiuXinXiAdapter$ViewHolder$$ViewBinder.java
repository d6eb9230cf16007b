/*
 * Fills WuLiuXinXiAdapter.ViewHolder's time and address texts and its line and dot images. The
 * holder's constructor reaches this binder through ButterKnife.bind. Each id is looked up in
 * source and cast to the field's type; findRequiredView fails with the given field description if
 * the layout lacks that id. unbind sets all four fields back to null, so the holder releases the
 * views.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class WuLiuXinXiAdapter$ViewHolder$$ViewBinder<T extends cn.teltevik.taoguqu.mine.adapter.WuLiuXinXiAdapter.ViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_time_wuliuxinxi, "field 'tvItemTimeWuliuxinxi'");
    target.tvItemTimeWuliuxinxi = finder.castView(view, R.id.tv_item_time_wuliuxinxi, "field 'tvItemTimeWuliuxinxi'");
    view = finder.findRequiredView(source, R.id.tv_item_address_wuliuxinxi, "field 'tvItemAddressWuliuxinxi'");
    target.tvItemAddressWuliuxinxi = finder.castView(view, R.id.tv_item_address_wuliuxinxi, "field 'tvItemAddressWuliuxinxi'");
    view = finder.findRequiredView(source, R.id.iv_item_line, "field 'ivItemLine'");
    target.ivItemLine = finder.castView(view, R.id.iv_item_line, "field 'ivItemLine'");
    view = finder.findRequiredView(source, R.id.iv_item_dian, "field 'ivItemDian'");
    target.ivItemDian = finder.castView(view, R.id.iv_item_dian, "field 'ivItemDian'");
  }

  @Override public void unbind(T target) {
    target.tvItemTimeWuliuxinxi = null;
    target.tvItemAddressWuliuxinxi = null;
    target.ivItemLine = null;
    target.ivItemDian = null;
  }
}
