/*
 * Fills the view fields of AllOrderAdapter.ViewHolder from a row layout and clears them again,
 * following ButterKnife's ViewBinder contract. ButterKnife.bind(this, itemView) in the ViewHolder
 * constructor reaches bind. For each field, bind looks up the view under its resource id in
 * source, casts it to the field's declared type and stores it on the holder. unbind sets each of
 * those same fields back to null, in the same order. The fields are package-private in ViewHolder,
 * so this class must stay in the same package to assign them.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class AllOrderAdapter$ViewHolder$$ViewBinder<T extends AllOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id in source fails the whole bind instead of
   * leaving a null field. The quoted text names the field, so the failure message points at it.
   * castView then converts the found View to the field type, so a layout view whose class does not
   * fit the field's declared type also fails here. source is the row View passed in by the
   * ViewHolder constructor.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. It only carries the found View from findRequiredView
    // to castView and is not relied on after each pair of calls.
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_shop_name, "field 'tvItemShopName'");
    target.tvItemShopName = finder.castView(view, R.id.tv_item_shop_name, "field 'tvItemShopName'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_deal, "field 'tvItemShopDeal'");
    target.tvItemShopDeal = finder.castView(view, R.id.tv_item_shop_deal, "field 'tvItemShopDeal'");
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
    view = finder.findRequiredView(source, R.id.tv_item_total_price, "field 'tvItemTotalPrice'");
    target.tvItemTotalPrice = finder.castView(view, R.id.tv_item_total_price, "field 'tvItemTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_good_yunfei, "field 'tvItemGoodYunfei'");
    target.tvItemGoodYunfei = finder.castView(view, R.id.tv_item_good_yunfei, "field 'tvItemGoodYunfei'");
    view = finder.findRequiredView(source, R.id.tv_item_good_total_num, "field 'tvItemGoodTotalNum'");
    target.tvItemGoodTotalNum = finder.castView(view, R.id.tv_item_good_total_num, "field 'tvItemGoodTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_item_tixingfahuo, "field 'tvItemTixingfahuo'");
    target.tvItemTixingfahuo = finder.castView(view, R.id.tv_item_tixingfahuo, "field 'tvItemTixingfahuo'");
    // Panel fields such as this one are declared RelativeLayout, so castView needs the view under
    // this id to be a RelativeLayout or a subclass of it. The text fields around it need a
    // TextView in the same way.
    view = finder.findRequiredView(source, R.id.rl_item_yifukuan, "field 'rlItemYifukuan'");
    target.rlItemYifukuan = finder.castView(view, R.id.rl_item_yifukuan, "field 'rlItemYifukuan'");
    view = finder.findRequiredView(source, R.id.tv_item_qupingjia, "field 'tvItemQupingjia'");
    target.tvItemQupingjia = finder.castView(view, R.id.tv_item_qupingjia, "field 'tvItemQupingjia'");
    view = finder.findRequiredView(source, R.id.tv_item_shanchudingdan1, "field 'tvItemShanchudingdan1'");
    target.tvItemShanchudingdan1 = finder.castView(view, R.id.tv_item_shanchudingdan1, "field 'tvItemShanchudingdan1'");
    view = finder.findRequiredView(source, R.id.tv_item_chakanwuliu, "field 'tvItemChakanwuliu'");
    target.tvItemChakanwuliu = finder.castView(view, R.id.tv_item_chakanwuliu, "field 'tvItemChakanwuliu'");
    view = finder.findRequiredView(source, R.id.rl_item_jiaoyichenggong, "field 'rlItemJiaoyichenggong'");
    target.rlItemJiaoyichenggong = finder.castView(view, R.id.rl_item_jiaoyichenggong, "field 'rlItemJiaoyichenggong'");
    view = finder.findRequiredView(source, R.id.tv_item_shanchudingdan2, "field 'tvItemShanchudingdan2'");
    target.tvItemShanchudingdan2 = finder.castView(view, R.id.tv_item_shanchudingdan2, "field 'tvItemShanchudingdan2'");
    view = finder.findRequiredView(source, R.id.tv_item_chakanwuliu2, "field 'tvItemChakanwuliu2'");
    target.tvItemChakanwuliu2 = finder.castView(view, R.id.tv_item_chakanwuliu2, "field 'tvItemChakanwuliu2'");
    view = finder.findRequiredView(source, R.id.rl_item_jiaoyichenggong_nopingjia, "field 'rlItemJiaoyichenggongNopingjia'");
    target.rlItemJiaoyichenggongNopingjia = finder.castView(view, R.id.rl_item_jiaoyichenggong_nopingjia, "field 'rlItemJiaoyichenggongNopingjia'");
    view = finder.findRequiredView(source, R.id.tv_item_quzhifu, "field 'tvItemQuzhifu'");
    target.tvItemQuzhifu = finder.castView(view, R.id.tv_item_quzhifu, "field 'tvItemQuzhifu'");
    view = finder.findRequiredView(source, R.id.tv_item_quxiaodingdan, "field 'tvItemQuxiaodingdan'");
    target.tvItemQuxiaodingdan = finder.castView(view, R.id.tv_item_quxiaodingdan, "field 'tvItemQuxiaodingdan'");
    view = finder.findRequiredView(source, R.id.rl_item_dengdai_maijiafukuan, "field 'rlItemDengdaiMaijiafukuan'");
    target.rlItemDengdaiMaijiafukuan = finder.castView(view, R.id.rl_item_dengdai_maijiafukuan, "field 'rlItemDengdaiMaijiafukuan'");
    view = finder.findRequiredView(source, R.id.tv_item_querenshouhuo, "field 'tvItemQuerenshouhuo'");
    target.tvItemQuerenshouhuo = finder.castView(view, R.id.tv_item_querenshouhuo, "field 'tvItemQuerenshouhuo'");
    view = finder.findRequiredView(source, R.id.tv_item_chakanwuliu3, "field 'tvItemChakanwuliu3'");
    target.tvItemChakanwuliu3 = finder.castView(view, R.id.tv_item_chakanwuliu3, "field 'tvItemChakanwuliu3'");
    view = finder.findRequiredView(source, R.id.rl_item_yifahuo, "field 'rlItemYifahuo'");
    target.rlItemYifahuo = finder.castView(view, R.id.rl_item_yifahuo, "field 'rlItemYifahuo'");
    view = finder.findRequiredView(source, R.id.tv_item_shanchudingdan, "field 'tvItemShanchudingdan'");
    target.tvItemShanchudingdan = finder.castView(view, R.id.tv_item_shanchudingdan, "field 'tvItemShanchudingdan'");
    view = finder.findRequiredView(source, R.id.rl_item_jiaoyiguanbi, "field 'rlItemJiaoyiguanbi'");
    target.rlItemJiaoyiguanbi = finder.castView(view, R.id.rl_item_jiaoyiguanbi, "field 'rlItemJiaoyiguanbi'");
    // The nested list is cast to the support-library RecyclerView imported above. onBindViewHolder
    // sets a layout manager and an adapter on this field for each order's goods, so it has to be
    // bound before any row is bound.
    view = finder.findRequiredView(source, R.id.recyclerview_inside_order, "field 'recyclerviewInsideOrder'");
    target.recyclerviewInsideOrder = finder.castView(view, R.id.recyclerview_inside_order, "field 'recyclerviewInsideOrder'");
  }

  /**
   * Clears the holder's references to its row views field by field. Each field assigned in bind
   * has a matching null here, so the two lists must stay in step whenever fields change. The views
   * themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.tvItemShopName = null;
    target.tvItemShopDeal = null;
    target.ivItemShopPhoto = null;
    target.tvItemGoodName = null;
    target.tvItemGoodNum = null;
    target.tvItemGoodPrice = null;
    target.tvItemTuikuan = null;
    target.tvItemTotalPrice = null;
    target.tvItemGoodYunfei = null;
    target.tvItemGoodTotalNum = null;
    target.tvItemTixingfahuo = null;
    target.rlItemYifukuan = null;
    target.tvItemQupingjia = null;
    target.tvItemShanchudingdan1 = null;
    target.tvItemChakanwuliu = null;
    target.rlItemJiaoyichenggong = null;
    target.tvItemShanchudingdan2 = null;
    target.tvItemChakanwuliu2 = null;
    target.rlItemJiaoyichenggongNopingjia = null;
    target.tvItemQuzhifu = null;
    target.tvItemQuxiaodingdan = null;
    target.rlItemDengdaiMaijiafukuan = null;
    target.tvItemQuerenshouhuo = null;
    target.tvItemChakanwuliu3 = null;
    target.rlItemYifahuo = null;
    target.tvItemShanchudingdan = null;
    target.rlItemJiaoyiguanbi = null;
    target.recyclerviewInsideOrder = null;
  }
}
