/*
 * Copies the views of the shop details screen into the matching fields of its activity, and clears
 * them again. bind runs once for each field, in the same order the fields are declared: it looks
 * up the view by its id inside source, then casts it to the field's declared type. unbind sets the
 * same fields back to null. bind must run after the layout has been inflated, because every lookup
 * here is required.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;

import cn.teltevik.taoguqu.R;

/**
 * The T bound lets bind and unbind write the activity's package-private fields directly, without
 * reflection.
 */
public class ShopDetailsActivity$$ViewBinder<T extends cn.teltevik.taoguqu.home.activity.ShopDetailsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the object the views are searched in, here the activity. With ButterKnife's Finder,
   * a missing id makes findRequiredView throw, and a view of the wrong class makes castView throw.
   * The quoted description names the field in that error.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair is the same two steps: find the view by id, then cast it to the field's type. The
    // shared local view is only a holder between those steps.
    view = finder.findRequiredView(source, R.id.iv_contact, "field 'ivContact'");
    target.ivContact = finder.castView(view, R.id.iv_contact, "field 'ivContact'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'");
    target.tvCollect = finder.castView(view, R.id.tv_collect, "field 'tvCollect'");
    view = finder.findRequiredView(source, R.id.rl_collect, "field 'rlCollect'");
    target.rlCollect = finder.castView(view, R.id.rl_collect, "field 'rlCollect'");
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'tvContact'");
    target.tvContact = finder.castView(view, R.id.tv_contact, "field 'tvContact'");
    view = finder.findRequiredView(source, R.id.rl_rr, "field 'rlRr'");
    target.rlRr = finder.castView(view, R.id.rl_rr, "field 'rlRr'");
    view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tvShopname'");
    target.tvShopname = finder.castView(view, R.id.tv_shopname, "field 'tvShopname'");
    view = finder.findRequiredView(source, R.id.tv_haoping_account, "field 'tvHaopingAccount'");
    target.tvHaopingAccount = finder.castView(view, R.id.tv_haoping_account, "field 'tvHaopingAccount'");
    view = finder.findRequiredView(source, R.id.tv_haoping, "field 'tvHaoping'");
    target.tvHaoping = finder.castView(view, R.id.tv_haoping, "field 'tvHaoping'");
    // The view field is declared as plain View, so the found view is assigned as is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view, "field 'view'");
    target.view = view;
    view = finder.findRequiredView(source, R.id.tv_fensi_account, "field 'tvFensiAccount'");
    target.tvFensiAccount = finder.castView(view, R.id.tv_fensi_account, "field 'tvFensiAccount'");
    view = finder.findRequiredView(source, R.id.tv_fensi, "field 'tvFensi'");
    target.tvFensi = finder.castView(view, R.id.tv_fensi, "field 'tvFensi'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'llImage'");
    target.llImage = finder.castView(view, R.id.ll_image, "field 'llImage'");
    view = finder.findRequiredView(source, R.id.zonghe, "field 'zonghe'");
    target.zonghe = finder.castView(view, R.id.zonghe, "field 'zonghe'");
    view = finder.findRequiredView(source, R.id.xinpin, "field 'xinpin'");
    target.xinpin = finder.castView(view, R.id.xinpin, "field 'xinpin'");
    view = finder.findRequiredView(source, R.id.jiage, "field 'jiage'");
    target.jiage = finder.castView(view, R.id.jiage, "field 'jiage'");
    view = finder.findRequiredView(source, R.id.iv_hlow, "field 'ivHlow'");
    target.ivHlow = finder.castView(view, R.id.iv_hlow, "field 'ivHlow'");
    view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
    target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
    // The cast goes to the field's declared MyGridview type, so the layout must define grid_view
    // as that class or a subclass.
    view = finder.findRequiredView(source, R.id.grid_view, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.grid_view, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    // The cast target is the field's declared type, LinearLayout, so the layout must define
    // iv_search_result_back as a LinearLayout.
    view = finder.findRequiredView(source, R.id.iv_search_result_back, "field 'ivSearchResultBack'");
    target.ivSearchResultBack = finder.castView(view, R.id.iv_search_result_back, "field 'ivSearchResultBack'");
    view = finder.findRequiredView(source, R.id.iv_search_sign, "field 'ivSearchSign'");
    target.ivSearchSign = finder.castView(view, R.id.iv_search_sign, "field 'ivSearchSign'");
    view = finder.findRequiredView(source, R.id.et_goods_search, "field 'etGoodsSearch'");
    target.etGoodsSearch = finder.castView(view, R.id.et_goods_search, "field 'etGoodsSearch'");
    view = finder.findRequiredView(source, R.id.fl_cart, "field 'flCart'");
    target.flCart = finder.castView(view, R.id.fl_cart, "field 'flCart'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_jiage, "field 'tvJiage'");
    target.tvJiage = finder.castView(view, R.id.tv_jiage, "field 'tvJiage'");
    view = finder.findRequiredView(source, R.id.iv_low, "field 'ivLow'");
    target.ivLow = finder.castView(view, R.id.iv_low, "field 'ivLow'");
    view = finder.findRequiredView(source, R.id.flow_llay, "field 'flowLlay'");
    target.flowLlay = finder.castView(view, R.id.flow_llay, "field 'flowLlay'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding references to its views. After
   * this call, any use of these fields throws NullPointerException.
   */
  @Override public void unbind(T target) {
    target.ivContact = null;
    target.tvCollect = null;
    target.rlCollect = null;
    target.tvContact = null;
    target.rlRr = null;
    target.tvShopname = null;
    target.tvHaopingAccount = null;
    target.tvHaoping = null;
    target.view = null;
    target.tvFensiAccount = null;
    target.tvFensi = null;
    target.llImage = null;
    target.zonghe = null;
    target.xinpin = null;
    target.jiage = null;
    target.ivHlow = null;
    target.llBuy = null;
    target.gridView = null;
    target.scrollView = null;
    target.ivSearchResultBack = null;
    target.ivSearchSign = null;
    target.etGoodsSearch = null;
    target.flCart = null;
    target.llTitle = null;
    target.tvJiage = null;
    target.ivLow = null;
    target.flowLlay = null;
  }
}
