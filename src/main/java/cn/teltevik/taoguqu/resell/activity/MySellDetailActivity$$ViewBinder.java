/*
 * Assigns every view field that MySellDetailActivity reads, and clears them again when it is torn
 * down. bind takes the view for each id from the source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same fields back to null. The activity reaches this
 * class through ButterKnife.bind(this) and ButterKnife.unbind(this), so bind has to run after
 * setContentView has inflated the layout, or the lookups find nothing.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * T is bounded by MySellDetailActivity so that the generated code can write the activity's
 * package-private fields directly, without reflection on each field.
 */
public class MySellDetailActivity$$ViewBinder<T extends MySellDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills 32 fields in one pass, one findRequiredView and castView pair per field. If a lookup or
   * cast fails, the exception stops the pass, and every field after that point stays unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup because each found view is only needed until the cast
    // that follows it.
    View view;
    // The quoted text, such as "field 'toolbarTitle'", is used only to build the error message
    // when the id is missing or has the wrong type. It has no effect on which view is found.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_paystatus, "field 'tvPaystatus'");
    target.tvPaystatus = finder.castView(view, R.id.tv_paystatus, "field 'tvPaystatus'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // rl_address is bound as a RelativeLayout. The layout must declare it as that type or a
    // subclass, or castView fails.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'tvOrderNum'");
    target.tvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'tvOrderNum'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_closed_selldetail, "field 'tvClosedSelldetail'");
    target.tvClosedSelldetail = finder.castView(view, R.id.tv_closed_selldetail, "field 'tvClosedSelldetail'");
    view = finder.findRequiredView(source, R.id.tv_closed_addfee, "field 'tvClosedAddfee'");
    target.tvClosedAddfee = finder.castView(view, R.id.tv_closed_addfee, "field 'tvClosedAddfee'");
    // The ll_closed, ll_offshelves, ll_selling, ll_shiping, ll_receiving and ll_completed
    // containers bound in this stretch are the panels whose visibility the activity switches by
    // order status.
    view = finder.findRequiredView(source, R.id.ll_closed, "field 'llClosed'");
    target.llClosed = finder.castView(view, R.id.ll_closed, "field 'llClosed'");
    view = finder.findRequiredView(source, R.id.tv_offshelves_see_reason, "field 'tvOffshelvesSeeReason'");
    target.tvOffshelvesSeeReason = finder.castView(view, R.id.tv_offshelves_see_reason, "field 'tvOffshelvesSeeReason'");
    view = finder.findRequiredView(source, R.id.ll_offshelves, "field 'llOffshelves'");
    target.llOffshelves = finder.castView(view, R.id.ll_offshelves, "field 'llOffshelves'");
    view = finder.findRequiredView(source, R.id.tv_selling_cancel_sell, "field 'tvSellingCancelSell'");
    target.tvSellingCancelSell = finder.castView(view, R.id.tv_selling_cancel_sell, "field 'tvSellingCancelSell'");
    view = finder.findRequiredView(source, R.id.tv_selling_top, "field 'tvSellingTop'");
    target.tvSellingTop = finder.castView(view, R.id.tv_selling_top, "field 'tvSellingTop'");
    view = finder.findRequiredView(source, R.id.ll_selling, "field 'llSelling'");
    target.llSelling = finder.castView(view, R.id.ll_selling, "field 'llSelling'");
    view = finder.findRequiredView(source, R.id.tv_ship_desc, "field 'tvShipDesc'");
    target.tvShipDesc = finder.castView(view, R.id.tv_ship_desc, "field 'tvShipDesc'");
    view = finder.findRequiredView(source, R.id.tv_ship, "field 'tvShip'");
    target.tvShip = finder.castView(view, R.id.tv_ship, "field 'tvShip'");
    view = finder.findRequiredView(source, R.id.ll_shiping, "field 'llShiping'");
    target.llShiping = finder.castView(view, R.id.ll_shiping, "field 'llShiping'");
    view = finder.findRequiredView(source, R.id.tv_receiving_detail, "field 'tvReceivingDetail'");
    target.tvReceivingDetail = finder.castView(view, R.id.tv_receiving_detail, "field 'tvReceivingDetail'");
    view = finder.findRequiredView(source, R.id.tv_receiving_seelogistics, "field 'tvReceivingSeelogistics'");
    target.tvReceivingSeelogistics = finder.castView(view, R.id.tv_receiving_seelogistics, "field 'tvReceivingSeelogistics'");
    view = finder.findRequiredView(source, R.id.ll_receiving, "field 'llReceiving'");
    target.llReceiving = finder.castView(view, R.id.ll_receiving, "field 'llReceiving'");
    view = finder.findRequiredView(source, R.id.tv_completed_seelogistics, "field 'tvCompletedSeelogistics'");
    target.tvCompletedSeelogistics = finder.castView(view, R.id.tv_completed_seelogistics, "field 'tvCompletedSeelogistics'");
    view = finder.findRequiredView(source, R.id.ll_completed, "field 'llCompleted'");
    target.llCompleted = finder.castView(view, R.id.ll_completed, "field 'llCompleted'");
    // ll_thing_desc is a container, not a text view, and the activity uses it as a click target.
    view = finder.findRequiredView(source, R.id.ll_thing_desc, "field 'llThingDesc'");
    target.llThingDesc = finder.castView(view, R.id.ll_thing_desc, "field 'llThingDesc'");
    // iv_refresh and fl_error make up the retry button and error frame that the activity shows
    // when loading fails.
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    view = finder.findRequiredView(source, R.id.fl_error, "field 'flError'");
    target.flError = finder.castView(view, R.id.fl_error, "field 'flError'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
  }

  /**
   * Releases the same 32 fields in the same order, so the activity keeps no view references after
   * it is destroyed. Any code that reads these fields after this point gets null.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvPaystatus = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.ivPic = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvClosedSelldetail = null;
    target.tvClosedAddfee = null;
    target.llClosed = null;
    target.tvOffshelvesSeeReason = null;
    target.llOffshelves = null;
    target.tvSellingCancelSell = null;
    target.tvSellingTop = null;
    target.llSelling = null;
    target.tvShipDesc = null;
    target.tvShip = null;
    target.llShiping = null;
    target.tvReceivingDetail = null;
    target.tvReceivingSeelogistics = null;
    target.llReceiving = null;
    target.tvCompletedSeelogistics = null;
    target.llCompleted = null;
    target.llThingDesc = null;
    target.ivRefresh = null;
    target.flError = null;
    target.tvRemark = null;
  }
}
