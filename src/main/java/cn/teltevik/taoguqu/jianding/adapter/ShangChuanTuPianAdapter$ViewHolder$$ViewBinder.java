/*
 * Binds the two image views of an upload-picture row to a holder: bind looks up each view by id in
 * source, casts it to ImageView and stores it in the matching holder field, failing if either view
 * is missing from the layout. unbind sets both fields back to null.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ShangChuanTuPianAdapter$ViewHolder$$ViewBinder<T extends cn.teltevik.taoguqu.jianding.adapter.ShangChuanTuPianAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_item_sctp_photo, "field 'ivItemSctpPhoto'");
    target.ivItemSctpPhoto = (ImageView) finder.castView(view, R.id.iv_item_sctp_photo, "field 'ivItemSctpPhoto'");
    view = (View) finder.findRequiredView(source, R.id.iv_item_sctp_delate, "field 'ivItemSctpDelate'");
    target.ivItemSctpDelate = (ImageView) finder.castView(view, R.id.iv_item_sctp_delate, "field 'ivItemSctpDelate'");
  }

  @Override public void unbind(T target) {
    target.ivItemSctpPhoto = null;
    target.ivItemSctpDelate = null;
  }
}
