/*
 * Connects OrderDetailActivity's view fields and click handlers to its inflated layout. bind walks
 * a fixed list of layout ids. For each id it asks the Finder for the view inside source, casts it
 * to the field's type and stores it on target. For ten of those views it also attaches a
 * debouncing click listener that calls one of the target's handler methods. unbind clears every
 * field that bind set, in the same order, so the two lists have to be kept in step when a field is
 * added or removed.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

/**
 * The type parameter is bounded by OrderDetailActivity so bind and unbind can read and write its
 * view fields directly. Because of that, those fields must stay non-private and in the same
 * package.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each listener must be attached before the
    // next findRequiredView call overwrites it, or the handler would land on the wrong view.
    View view;
    // findRequiredView fails with an exception when the id is not present under source. The quoted
    // description names the field, so the error says which binding broke. This makes the layout
    // and the field list a hard contract.
    view = finder.findRequiredView(source, R.id.tv_od_deal_type, "field 'tvOdDealType'");
    // castView converts the found view to the declared type of the field being assigned. If the
    // layout uses a different widget class for this id, it fails with the same field description
    // instead of a later ClassCastException elsewhere.
    target.tvOdDealType = finder.castView(view, R.id.tv_od_deal_type, "field 'tvOdDealType'");
    view = finder.findRequiredView(source, R.id.tv_od_name_shouhuoren, "field 'tvOdNameShouhuoren'");
    target.tvOdNameShouhuoren = finder.castView(view, R.id.tv_od_name_shouhuoren, "field 'tvOdNameShouhuoren'");
    view = finder.findRequiredView(source, R.id.tv_od_address_shouhuo, "field 'tvOdAddressShouhuo'");
    target.tvOdAddressShouhuo = finder.castView(view, R.id.tv_od_address_shouhuo, "field 'tvOdAddressShouhuo'");
    view = finder.findRequiredView(source, R.id.tv_od_number_order, "field 'tvOdNumberOrder'");
    target.tvOdNumberOrder = finder.castView(view, R.id.tv_od_number_order, "field 'tvOdNumberOrder'");
    view = finder.findRequiredView(source, R.id.tv_od_zidongguanbi, "field 'tvOdZidongGuanbi'");
    target.tvOdZidongGuanbi = finder.castView(view, R.id.tv_od_zidongguanbi, "field 'tvOdZidongGuanbi'");
    view = finder.findRequiredView(source, R.id.tv_od_number_deal, "field 'tvOdNumberDeal'");
    target.tvOdNumberDeal = finder.castView(view, R.id.tv_od_number_deal, "field 'tvOdNumberDeal'");
    view = finder.findRequiredView(source, R.id.tv_od_time_deal, "field 'tvOdTimeDeal'");
    target.tvOdTimeDeal = finder.castView(view, R.id.tv_od_time_deal, "field 'tvOdTimeDeal'");
    view = finder.findRequiredView(source, R.id.tv_od_shop_name, "field 'tvOdShopName'");
    target.tvOdShopName = finder.castView(view, R.id.tv_od_shop_name, "field 'tvOdShopName'");
    // The RecyclerView is only bound here. The activity gives it a layout manager after bind
    // returns and an adapter once order data arrives.
    view = finder.findRequiredView(source, R.id.od_recyclerview, "field 'odRecyclerview'");
    target.odRecyclerview = finder.castView(view, R.id.od_recyclerview, "field 'odRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_od_good_total_price, "field 'tvOdGoodTotalPrice'");
    target.tvOdGoodTotalPrice = finder.castView(view, R.id.tv_od_good_total_price, "field 'tvOdGoodTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_od_shop_youhui_price, "field 'tvOdShopYouhuiPrice'");
    target.tvOdShopYouhuiPrice = finder.castView(view, R.id.tv_od_shop_youhui_price, "field 'tvOdShopYouhuiPrice'");
    view = finder.findRequiredView(source, R.id.tv_od_yunfei_price, "field 'tvOdYunfeiPrice'");
    target.tvOdYunfeiPrice = finder.castView(view, R.id.tv_od_yunfei_price, "field 'tvOdYunfeiPrice'");
    view = finder.findRequiredView(source, R.id.tv_od_total_price, "field 'tvOdTotalPrice'");
    target.tvOdTotalPrice = finder.castView(view, R.id.tv_od_total_price, "field 'tvOdTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_od_guanbi_yuanyin, "field 'tvOdGuanbiYuanyin'");
    target.tvOdGuanbiYuanyin = finder.castView(view, R.id.tv_od_guanbi_yuanyin, "field 'tvOdGuanbiYuanyin'");
    // The countdown widget is bound unconditionally, even though the activity only starts it for
    // some order states.
    view = finder.findRequiredView(source, R.id.countdownView_od_time, "field 'countdownViewOdTime'");
    target.countdownViewOdTime = finder.castView(view, R.id.countdownView_od_time, "field 'countdownViewOdTime'");
    view = finder.findRequiredView(source, R.id.ll_od_header, "field 'llOdHeader'");
    target.llOdHeader = finder.castView(view, R.id.ll_od_header, "field 'llOdHeader'");
    view = finder.findRequiredView(source, R.id.tv_od_fahuoshijian, "field 'tvOdFahuoshijian'");
    target.tvOdFahuoshijian = finder.castView(view, R.id.tv_od_fahuoshijian, "field 'tvOdFahuoshijian'");
    view = finder.findRequiredView(source, R.id.ll_od_fahuoshijian, "field 'llOdFahuoshijian'");
    target.llOdFahuoshijian = finder.castView(view, R.id.ll_od_fahuoshijian, "field 'llOdFahuoshijian'");
    // The description mentions both the field and the method because this single view feeds both.
    // A missing id is then reported against both bindings.
    view = finder.findRequiredView(source, R.id.tv_od_bottom_shanchudingdan, "field 'tvOdBottomShanchudingdan' and method 'onClickShanChuDingDan'");
    target.tvOdBottomShanchudingdan = finder.castView(view, R.id.tv_od_bottom_shanchudingdan, "field 'tvOdBottomShanchudingdan'");
    // DebouncingOnClickListener drops further clicks that arrive before it re-enables itself. A
    // quick double tap on delete therefore opens the confirmation dialog once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is not passed on, so the handler cannot tell which of its bound
        // buttons fired. That is fine here because the duplicate buttons do the same thing.
        target.onClickShanChuDingDan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_jiaoyiguanbi, "field 'llOdBottomJiaoyiguanbi'");
    target.llOdBottomJiaoyiguanbi = finder.castView(view, R.id.ll_od_bottom_jiaoyiguanbi, "field 'llOdBottomJiaoyiguanbi'");
    view = finder.findRequiredView(source, R.id.tv_od_bottom_chakanwuliu, "field 'tvOdBottomChakanwuliu' and method 'onClickChaKanWuLiu'");
    target.tvOdBottomChakanwuliu = finder.castView(view, R.id.tv_od_bottom_chakanwuliu, "field 'tvOdBottomChakanwuliu'");
    // This is the first of three views (tv_od_bottom_chakanwuliu, chakanwuliu2, chakanwuliu1) that
    // all forward to onClickChaKanWuLiu. Each sits in a different bottom bar of the layout.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChaKanWuLiu();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_od_bottom_qupingjia, "field 'tvOdBottomQupingjia' and method 'onClickQuPingJia'");
    target.tvOdBottomQupingjia = finder.castView(view, R.id.tv_od_bottom_qupingjia, "field 'tvOdBottomQupingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuPingJia();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_jiaoyichenggong, "field 'llOdBottomJiaoyichenggong'");
    target.llOdBottomJiaoyichenggong = finder.castView(view, R.id.ll_od_bottom_jiaoyichenggong, "field 'llOdBottomJiaoyichenggong'");
    // This is the second route to the same logistics handler. Only the container that the activity
    // makes visible decides which of these copies the user can actually tap.
    view = finder.findRequiredView(source, R.id.tv_od_bottom_chakanwuliu2, "field 'tvOdBottomChakanwuliu2' and method 'onClickChaKanWuLiu'");
    target.tvOdBottomChakanwuliu2 = finder.castView(view, R.id.tv_od_bottom_chakanwuliu2, "field 'tvOdBottomChakanwuliu2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChaKanWuLiu();
      }
    });
    // The confirm-receipt button forwards to a handler that opens a confirmation dialog, not
    // straight to a request.
    view = finder.findRequiredView(source, R.id.tv_od_bottom_querenshouhuo, "field 'tvOdBottomQuerenshouhuo' and method 'onClickQueRenShouHuo'");
    target.tvOdBottomQuerenshouhuo = finder.castView(view, R.id.tv_od_bottom_querenshouhuo, "field 'tvOdBottomQuerenshouhuo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQueRenShouHuo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_yifahuo, "field 'llOdBottomYifahuo'");
    target.llOdBottomYifahuo = finder.castView(view, R.id.ll_od_bottom_yifahuo, "field 'llOdBottomYifahuo'");
    view = finder.findRequiredView(source, R.id.tv_od_bottom_tixingfahuo, "field 'tvOdBottomTixingfahuo' and method 'onClickTiXingFaHuo'");
    target.tvOdBottomTixingfahuo = finder.castView(view, R.id.tv_od_bottom_tixingfahuo, "field 'tvOdBottomTixingfahuo'");
    // The listener is attached to this view before the loop moves on to the next container lookup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTiXingFaHuo();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_yifukuan, "field 'llOdBottomYifukuan'");
    target.llOdBottomYifukuan = finder.castView(view, R.id.ll_od_bottom_yifukuan, "field 'llOdBottomYifukuan'");
    view = finder.findRequiredView(source, R.id.tv_od_bottom_quxiaodingdan, "field 'tvOdBottomQuxiaodingdan' and method 'onClickQuXiaoDingDan'");
    target.tvOdBottomQuxiaodingdan = finder.castView(view, R.id.tv_od_bottom_quxiaodingdan, "field 'tvOdBottomQuxiaodingdan'");
    // Cancel and pay, the two buttons in the waiting-for-payment bar, each get their own listener
    // below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuXiaoDingDan();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_od_bottom_qufukuan, "field 'tvOdBottomQufukuan' and method 'onClickQuFuKuan'");
    target.tvOdBottomQufukuan = finder.castView(view, R.id.tv_od_bottom_qufukuan, "field 'tvOdBottomQufukuan'");
    // The pay button forwards to onClickQuFuKuan, which reads the loaded order data. A tap
    // therefore only does something meaningful after the activity's request has succeeded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQuFuKuan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_dengdaifukuan, "field 'llOdBottomDengdaifukuan'");
    target.llOdBottomDengdaifukuan = finder.castView(view, R.id.ll_od_bottom_dengdaifukuan, "field 'llOdBottomDengdaifukuan'");
    view = finder.findRequiredView(source, R.id.tv_od_chengjiaoshijian, "field 'tvOdChengjiaoshijian'");
    target.tvOdChengjiaoshijian = finder.castView(view, R.id.tv_od_chengjiaoshijian, "field 'tvOdChengjiaoshijian'");
    view = finder.findRequiredView(source, R.id.ll_od_chengjiaoshijian, "field 'llOdChengjiaoshijian'");
    target.llOdChengjiaoshijian = finder.castView(view, R.id.ll_od_chengjiaoshijian, "field 'llOdChengjiaoshijian'");
    // The id mixes upper and lower case (ll_od_CountdownView). It has to match the layout exactly,
    // because ids are generated from the layout names as written.
    view = finder.findRequiredView(source, R.id.ll_od_CountdownView, "field 'llOdCountDownView'");
    target.llOdCountDownView = finder.castView(view, R.id.ll_od_CountdownView, "field 'llOdCountDownView'");
    view = finder.findRequiredView(source, R.id.ll_order_detail_main, "field 'llOrderDetailMain'");
    target.llOrderDetailMain = finder.castView(view, R.id.ll_order_detail_main, "field 'llOrderDetailMain'");
    view = finder.findRequiredView(source, R.id.tv_od_bottom_chakanwuliu1, "field 'tvOdBottomChakanwuliu1' and method 'onClickChaKanWuLiu'");
    target.tvOdBottomChakanwuliu1 = finder.castView(view, R.id.tv_od_bottom_chakanwuliu1, "field 'tvOdBottomChakanwuliu1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickChaKanWuLiu();
      }
    });
    // This second delete button forwards to the same handler as tv_od_bottom_shanchudingdan. The
    // activity shows one or the other depending on order state.
    view = finder.findRequiredView(source, R.id.tv_od_bottom_shanchudingdan2, "field 'tvOdBottomShanchudingdan2' and method 'onClickShanChuDingDan'");
    target.tvOdBottomShanchudingdan2 = finder.castView(view, R.id.tv_od_bottom_shanchudingdan2, "field 'tvOdBottomShanchudingdan2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickShanChuDingDan();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_jiaoyichenggong2, "field 'llOdBottomJiaoyichenggong2'");
    target.llOdBottomJiaoyichenggong2 = finder.castView(view, R.id.ll_od_bottom_jiaoyichenggong2, "field 'llOdBottomJiaoyichenggong2'");
    // toolbar_title is stored in toolbartt. The activity also looks up the same id into its own
    // toolbarTitle field, so both names refer to one TextView.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbartt'");
    target.toolbartt = finder.castView(view, R.id.toolbar_title, "field 'toolbartt'");
  }

  /**
   * unbind only nulls the fields. The click listeners set in bind stay attached to the views and
   * keep a reference to target for as long as those views exist.
   */
  @Override
  public void unbind(T target) {
    // Fields are cleared in the same order bind assigned them, which makes a missed field easy to
    // spot when comparing the two methods.
    target.tvOdDealType = null;
    target.tvOdNameShouhuoren = null;
    target.tvOdAddressShouhuo = null;
    target.tvOdNumberOrder = null;
    target.tvOdZidongGuanbi = null;
    target.tvOdNumberDeal = null;
    target.tvOdTimeDeal = null;
    target.tvOdShopName = null;
    target.odRecyclerview = null;
    target.tvOdGoodTotalPrice = null;
    target.tvOdShopYouhuiPrice = null;
    target.tvOdYunfeiPrice = null;
    target.tvOdTotalPrice = null;
    target.tvOdGuanbiYuanyin = null;
    target.countdownViewOdTime = null;
    target.llOdHeader = null;
    target.tvOdFahuoshijian = null;
    target.llOdFahuoshijian = null;
    target.tvOdBottomShanchudingdan = null;
    target.llOdBottomJiaoyiguanbi = null;
    target.tvOdBottomChakanwuliu = null;
    target.tvOdBottomQupingjia = null;
    target.llOdBottomJiaoyichenggong = null;
    target.tvOdBottomChakanwuliu2 = null;
    target.tvOdBottomQuerenshouhuo = null;
    target.llOdBottomYifahuo = null;
    target.tvOdBottomTixingfahuo = null;
    target.llOdBottomYifukuan = null;
    target.tvOdBottomQuxiaodingdan = null;
    target.tvOdBottomQufukuan = null;
    target.llOdBottomDengdaifukuan = null;
    target.tvOdChengjiaoshijian = null;
    target.llOdChengjiaoshijian = null;
    target.llOdCountDownView = null;
    target.llOrderDetailMain = null;
    target.tvOdBottomChakanwuliu1 = null;
    target.tvOdBottomShanchudingdan2 = null;
    target.llOdBottomJiaoyichenggong2 = null;
    target.toolbartt = null;
  }
}
