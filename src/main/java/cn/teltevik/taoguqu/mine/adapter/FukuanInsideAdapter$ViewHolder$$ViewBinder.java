/*
 * Looks up the six row views of FukuanInsideAdapter.ViewHolder by id and assigns them to its
 * fields, then clears those fields again. bind finds each id inside the source view as a required
 * view and casts it to the field's declared type. unbind sets every field back to null so the
 * holder stops referencing the views.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class FukuanInsideAdapter$ViewHolder$$ViewBinder<T extends FukuanInsideAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails with the quoted field description when the id is absent from the
    // inflated layout, so a layout mismatch shows up when binding rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.iv_item_shop_photo, "field 'ivItemShopPhoto'");
    // The cast target is inferred from the field being assigned: ImageView here, TextView or
    // LinearLayout for the later fields.
    target.ivItemShopPhoto = finder.castView(view, R.id.iv_item_shop_photo, "field 'ivItemShopPhoto'");
    view = finder.findRequiredView(source, R.id.tv_item_good_name, "field 'tvItemGoodName'");
    target.tvItemGoodName = finder.castView(view, R.id.tv_item_good_name, "field 'tvItemGoodName'");
    view = finder.findRequiredView(source, R.id.tv_item_good_num, "field 'tvItemGoodNum'");
    target.tvItemGoodNum = finder.castView(view, R.id.tv_item_good_num, "field 'tvItemGoodNum'");
    view = finder.findRequiredView(source, R.id.tv_item_good_price, "field 'tvItemGoodPrice'");
    target.tvItemGoodPrice = finder.castView(view, R.id.tv_item_good_price, "field 'tvItemGoodPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_tuikuan, "field 'tvItemTuikuan'");
    target.tvItemTuikuan = finder.castView(view, R.id.tv_item_tuikuan, "field 'tvItemTuikuan'");
    view = finder.findRequiredView(source, R.id.ll_item_main, "field 'llItemMain'");
    target.llItemMain = finder.castView(view, R.id.ll_item_main, "field 'llItemMain'");
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the same set that bind assigned, so the holder keeps no view
    // references after unbinding.
    target.ivItemShopPhoto = null;
    target.tvItemGoodName = null;
    target.tvItemGoodNum = null;
    target.tvItemGoodPrice = null;
    target.tvItemTuikuan = null;
    target.llItemMain = null;
  }
}
