/*
 * Fills the eight view fields of GoodsDetailListAdapter.ViewHolder from an inflated row, and
 * clears them again. ButterKnife.bind in the holder's constructor drives bind, which looks up each
 * id in the source view, casts the view to the field's type and stores it on the holder. unbind
 * sets the same fields back to null so the holder no longer references the row's views.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class GoodsDetailListAdapter$ViewHolder$$ViewBinder<T extends GoodsDetailListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls first finds the view by id in source, failing with the quoted field
        // description if the layout lacks that id. It then casts the view to the field's declared
        // type. The same pattern repeats for all eight fields.
        view = finder.findRequiredView(source, R.id.iv_item_shop_photo, "field 'ivItemShopPhoto'");
        target.ivItemShopPhoto = finder.castView(view, R.id.iv_item_shop_photo, "field 'ivItemShopPhoto'");
        view = finder.findRequiredView(source, R.id.tv_item_good_name, "field 'tvItemGoodName'");
        target.tvItemGoodName = finder.castView(view, R.id.tv_item_good_name, "field 'tvItemGoodName'");
        view = finder.findRequiredView(source, R.id.tv_item_good_num, "field 'tvItemGoodNum'");
        target.tvItemGoodNum = finder.castView(view, R.id.tv_item_good_num, "field 'tvItemGoodNum'");
        view = finder.findRequiredView(source, R.id.tv_item_good_price, "field 'tvItemGoodPrice'");
        target.tvItemGoodPrice = finder.castView(view, R.id.tv_item_good_price, "field 'tvItemGoodPrice'");
        view = finder.findRequiredView(source, R.id.tv_item_tuikuan, "field 'tvItemTuikuan'");
        target.tvItemTuikuan = finder.castView(view, R.id.tv_item_tuikuan, "field 'tvItemTuikuan'");
        view = finder.findRequiredView(source, R.id.tv_item_tuikuanchenggong, "field 'tvItemTuikuanchenggong'");
        target.tvItemTuikuanchenggong = finder.castView(view, R.id.tv_item_tuikuanchenggong, "field 'tvItemTuikuanchenggong'");
        view = finder.findRequiredView(source, R.id.tv_item_shouhou, "field 'tvItemShouhou'");
        target.tvItemShouhou = finder.castView(view, R.id.tv_item_shouhou, "field 'tvItemShouhou'");
        view = finder.findRequiredView(source, R.id.ll_item_main, "field 'llItemMain'");
        target.llItemMain = finder.castView(view, R.id.ll_item_main, "field 'llItemMain'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind assigns, in the same order, so a field added to one
        // method has to be added to the other as well.
        target.ivItemShopPhoto = null;
        target.tvItemGoodName = null;
        target.tvItemGoodNum = null;
        target.tvItemGoodPrice = null;
        target.tvItemTuikuan = null;
        target.tvItemTuikuanchenggong = null;
        target.tvItemShouhou = null;
        target.llItemMain = null;


    }
}
