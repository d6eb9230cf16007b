package cn.teltevik.taoguqu.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

import com.stone.verticalslide.CustScrollView;
import com.youth.banner.Banner;

/**
 * Connects the Bind-marked fields of GoodsSummaryFragment to views in its layout, and later clears
 * them. ButterKnife.bind on the fragment runs bind with the inflated root as source, and
 * ButterKnife.unbind runs unbind, so the fragment's view fields are usable only between those two
 * calls. The field names and ids must match the fragment's annotations, since this class writes
 * the package-visible fields directly.
 */
public class GoodsSummaryFragment$$ViewBinder<T extends GoodsSummaryFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each of the fifteen fields, findRequiredView looks up the id under source and fails with
   * the quoted field description if it is missing. castView then casts the view to the field's
   * type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner_goods, "field 'bannerGoods'");
    target.bannerGoods = finder.castView(view, R.id.banner_goods, "field 'bannerGoods'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'tvDes'");
    target.tvDes = finder.castView(view, R.id.tv_des, "field 'tvDes'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
    target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tvSign'");
    target.tvSign = finder.castView(view, R.id.tv_sign, "field 'tvSign'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
    target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_attention, "field 'tvAttention'");
    target.tvAttention = finder.castView(view, R.id.tv_attention, "field 'tvAttention'");
    view = finder.findRequiredView(source, R.id.shop_all_goods, "field 'shopAllGoods'");
    target.shopAllGoods = finder.castView(view, R.id.shop_all_goods, "field 'shopAllGoods'");
    view = finder.findRequiredView(source, R.id.shop_fensi, "field 'shopFensi'");
    target.shopFensi = finder.castView(view, R.id.shop_fensi, "field 'shopFensi'");
    view = finder.findRequiredView(source, R.id.shop_all_haoping, "field 'shopAllHaoping'");
    target.shopAllHaoping = finder.castView(view, R.id.shop_all_haoping, "field 'shopAllHaoping'");
    view = finder.findRequiredView(source, R.id.tv_1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv_1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv_eval_account, "field 'tvEvalAccount'");
    target.tvEvalAccount = finder.castView(view, R.id.tv_eval_account, "field 'tvEvalAccount'");
    view = finder.findRequiredView(source, R.id.tv_2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv_2, "field 'tv2'");
    // custScrollView is the last binding; a layout without this id fails bind here after the
    // earlier fields have already been set.
    view = finder.findRequiredView(source, R.id.custScrollView, "field 'custScrollView'");
    target.custScrollView = finder.castView(view, R.id.custScrollView, "field 'custScrollView'");
  }

  /**
   * Nulls every field set in bind, so no view of a destroyed layout stays reachable through the
   * fragment. Any code that runs after this must check the fields or the view first.
   */
  @Override public void unbind(T target) {
    target.bannerGoods = null;
    target.tvDes = null;
    target.ivShare = null;
    target.tvSign = null;
    target.tvPrice = null;
    target.ivPhoto = null;
    target.tvShopname = null;
    target.tvAttention = null;
    target.shopAllGoods = null;
    target.shopFensi = null;
    target.shopAllHaoping = null;
    target.tv1 = null;
    target.tvEvalAccount = null;
    target.tv2 = null;
    target.custScrollView = null;
  }
}
