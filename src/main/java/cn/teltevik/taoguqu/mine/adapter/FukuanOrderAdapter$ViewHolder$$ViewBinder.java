/*
 * Copies the views of one order row into the fields of a FukuanOrderAdapter.ViewHolder and clears
 * them again. ButterKnife.bind on the holder calls bind with the row's root view as source. Each
 * field is looked up by its resource id and cast to the field's declared type, so the holder's
 * fields can be used only after bind returns and until unbind runs. Adding a field to the holder
 * needs a matching pair of lines in bind and one line in unbind.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * T is bounded by the holder type so that the fields can be assigned directly. The holder fields
 * are package-private and this class is in the same package, which is what lets those assignments
 * compile.
 */
public class FukuanOrderAdapter$ViewHolder$$ViewBinder<T extends FukuanOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The quoted field name only labels the exception message when a lookup or cast fails. It has
    // no effect on which view is found.
    view = finder.findRequiredView(source, R.id.tv_item_shop_name, "field 'tvItemShopName'");
    target.tvItemShopName = (TextView) finder.castView(view, R.id.tv_item_shop_name, "field 'tvItemShopName'");
    view = finder.findRequiredView(source, R.id.tv_item_shop_deal, "field 'tvItemShopDeal'");
    target.tvItemShopDeal = (TextView) finder.castView(view, R.id.tv_item_shop_deal, "field 'tvItemShopDeal'");
    // This id is cast to RecyclerView rather than TextView; the adapter later gives it its own
    // layout manager and adapter.
    view = finder.findRequiredView(source, R.id.recyclerview_inside_order, "field 'recyclerviewInsideOrder'");
    target.recyclerviewInsideOrder = (RecyclerView) finder.castView(view, R.id.recyclerview_inside_order, "field 'recyclerviewInsideOrder'");
    view = finder.findRequiredView(source, R.id.tv_item_total_price, "field 'tvItemTotalPrice'");
    target.tvItemTotalPrice = (TextView) finder.castView(view, R.id.tv_item_total_price, "field 'tvItemTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_item_good_yunfei, "field 'tvItemGoodYunfei'");
    target.tvItemGoodYunfei = (TextView) finder.castView(view, R.id.tv_item_good_yunfei, "field 'tvItemGoodYunfei'");
    view = finder.findRequiredView(source, R.id.tv_item_good_total_num, "field 'tvItemGoodTotalNum'");
    target.tvItemGoodTotalNum = (TextView) finder.castView(view, R.id.tv_item_good_total_num, "field 'tvItemGoodTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_item_tixingfahuo, "field 'tvItemTixingfahuo'");
    target.tvItemTixingfahuo = (TextView) finder.castView(view, R.id.tv_item_tixingfahuo, "field 'tvItemTixingfahuo'");
    // The RelativeLayout fields are the panels the adapter shows or hides by order state. The
    // TextViews inside them are still bound separately by their own ids, not reached through the
    // panel.
    view = finder.findRequiredView(source, R.id.rl_item_yifukuan, "field 'rlItemYifukuan'");
    target.rlItemYifukuan = (RelativeLayout) finder.castView(view, R.id.rl_item_yifukuan, "field 'rlItemYifukuan'");
    view = finder.findRequiredView(source, R.id.tv_item_qupingjia, "field 'tvItemQupingjia'");
    target.tvItemQupingjia = (TextView) finder.castView(view, R.id.tv_item_qupingjia, "field 'tvItemQupingjia'");
    view = finder.findRequiredView(source, R.id.tv_item_shanchudingdan2, "field 'tvItemShanchudingdan2'");
    target.tvItemShanchudingdan2 = (TextView) finder.castView(view, R.id.tv_item_shanchudingdan2, "field 'tvItemShanchudingdan2'");
    view = finder.findRequiredView(source, R.id.tv_item_chakanwuliu, "field 'tvItemChakanwuliu'");
    target.tvItemChakanwuliu = (TextView) finder.castView(view, R.id.tv_item_chakanwuliu, "field 'tvItemChakanwuliu'");
    view = finder.findRequiredView(source, R.id.rl_item_jiaoyichenggong, "field 'rlItemJiaoyichenggong'");
    target.rlItemJiaoyichenggong = (RelativeLayout) finder.castView(view, R.id.rl_item_jiaoyichenggong, "field 'rlItemJiaoyichenggong'");
    view = finder.findRequiredView(source, R.id.tv_item_shanchudingdan1, "field 'tvItemShanchudingdan1'");
    target.tvItemShanchudingdan1 = (TextView) finder.castView(view, R.id.tv_item_shanchudingdan1, "field 'tvItemShanchudingdan1'");
    view = finder.findRequiredView(source, R.id.tv_item_chakanwuliu2, "field 'tvItemChakanwuliu2'");
    target.tvItemChakanwuliu2 = (TextView) finder.castView(view, R.id.tv_item_chakanwuliu2, "field 'tvItemChakanwuliu2'");
    view = finder.findRequiredView(source, R.id.rl_item_jiaoyichenggong_nopingjia, "field 'rlItemJiaoyichenggongNopingjia'");
    target.rlItemJiaoyichenggongNopingjia = (RelativeLayout) finder.castView(view, R.id.rl_item_jiaoyichenggong_nopingjia, "field 'rlItemJiaoyichenggongNopingjia'");
    view = finder.findRequiredView(source, R.id.tv_item_quzhifu, "field 'tvItemQuzhifu'");
    target.tvItemQuzhifu = (TextView) finder.castView(view, R.id.tv_item_quzhifu, "field 'tvItemQuzhifu'");
    view = finder.findRequiredView(source, R.id.tv_item_quxiaodingdan3, "field 'tvItemQuxiaodingdan3'");
    target.tvItemQuxiaodingdan3 = (TextView) finder.castView(view, R.id.tv_item_quxiaodingdan3, "field 'tvItemQuxiaodingdan3'");
    view = finder.findRequiredView(source, R.id.rl_item_dengdai_maijiafukuan, "field 'rlItemDengdaiMaijiafukuan'");
    target.rlItemDengdaiMaijiafukuan = (RelativeLayout) finder.castView(view, R.id.rl_item_dengdai_maijiafukuan, "field 'rlItemDengdaiMaijiafukuan'");
    view = finder.findRequiredView(source, R.id.tv_item_querenshouhuo, "field 'tvItemQuerenshouhuo'");
    target.tvItemQuerenshouhuo = (TextView) finder.castView(view, R.id.tv_item_querenshouhuo, "field 'tvItemQuerenshouhuo'");
    view = finder.findRequiredView(source, R.id.tv_item_chakanwuliu3, "field 'tvItemChakanwuliu3'");
    target.tvItemChakanwuliu3 = (TextView) finder.castView(view, R.id.tv_item_chakanwuliu3, "field 'tvItemChakanwuliu3'");
    view = finder.findRequiredView(source, R.id.rl_item_yifahuo, "field 'rlItemYifahuo'");
    target.rlItemYifahuo = (RelativeLayout) finder.castView(view, R.id.rl_item_yifahuo, "field 'rlItemYifahuo'");
    view = finder.findRequiredView(source, R.id.tv_item_shanchudingdan, "field 'tvItemShanchudingdan'");
    target.tvItemShanchudingdan = (TextView) finder.castView(view, R.id.tv_item_shanchudingdan, "field 'tvItemShanchudingdan'");
    view = finder.findRequiredView(source, R.id.rl_item_jiaoyiguanbi, "field 'rlItemJiaoyiguanbi'");
    target.rlItemJiaoyiguanbi = (RelativeLayout) finder.castView(view, R.id.rl_item_jiaoyiguanbi, "field 'rlItemJiaoyiguanbi'");
  }

  /**
   * Nulls the same 23 fields that bind sets, dropping the holder's references to the row's views.
   * Any holder code that touches these fields after this runs will meet null.
   */
  @Override
  public void unbind(T target) {
    target.tvItemShopName = null;
    target.tvItemShopDeal = null;
    target.recyclerviewInsideOrder = null;
    target.tvItemTotalPrice = null;
    target.tvItemGoodYunfei = null;
    target.tvItemGoodTotalNum = null;
    target.tvItemTixingfahuo = null;
    target.rlItemYifukuan = null;
    target.tvItemQupingjia = null;
    target.tvItemShanchudingdan2 = null;
    target.tvItemChakanwuliu = null;
    target.rlItemJiaoyichenggong = null;
    target.tvItemShanchudingdan1 = null;
    target.tvItemChakanwuliu2 = null;
    target.rlItemJiaoyichenggongNopingjia = null;
    target.tvItemQuzhifu = null;
    target.tvItemQuxiaodingdan3 = null;
    target.rlItemDengdaiMaijiafukuan = null;
    target.tvItemQuerenshouhuo = null;
    target.tvItemChakanwuliu3 = null;
    target.rlItemYifahuo = null;
    target.tvItemShanchudingdan = null;
    target.rlItemJiaoyiguanbi = null;
  }
}
