/*
 * Connects the activity's annotated view fields to the views in its layout and releases them
 * again: ButterKnife.bind(this) in the activity's initView reaches bind, and
 * ButterKnife.unbind(this) in its onDestroy reaches unbind. bind visits each field once, finding
 * the view by resource id through the Finder and storing it, typed, on the target. unbind sets the
 * same set of fields back to null, so any code that touches a view after unbind will find null.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * T is bounded to MyBuyDetailActivity so this class can write the activity's package-private view
 * fields directly; the field names written here must match the activity's declarations.
 */
public class MyBuyDetailActivity$$ViewBinder<T extends cn.teltevik.taoguqu.resell.activity.MyBuyDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch View is reused for every lookup; each value is stored in its field right away,
    // so overwriting it on the next lookup loses nothing.
    View view;
    // findRequiredView fails when the id is missing from the inflated layout instead of returning
    // null, so after bind returns every field assigned here is non-null; the quoted text only
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    // castView turns the found View into the field's declared type, here a TextView; a layout view
    // of a different class fails at this step rather than later in the activity.
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_paystatus, "field 'tvPaystatus'");
    target.tvPaystatus = finder.castView(view, R.id.tv_paystatus, "field 'tvPaystatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    // vLine is declared as a plain View, so the found view is stored as is and needs no castView
    // call.
    view = finder.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.vLine = view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = finder.castView(view, R.id.tv_notice, "field 'tvNotice'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // rlAddress and the ll fields below hold layout containers, not text, so castView targets
    // RelativeLayout or LinearLayout for them.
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
    // From here on, views come in groups: each action text view is found just before the
    // LinearLayout that holds it, one group per order state the activity can show.
    view = finder.findRequiredView(source, R.id.tv_closed_del, "field 'tvClosedDel'");
    target.tvClosedDel = finder.castView(view, R.id.tv_closed_del, "field 'tvClosedDel'");
    view = finder.findRequiredView(source, R.id.ll_closed, "field 'llClosed'");
    target.llClosed = finder.castView(view, R.id.ll_closed, "field 'llClosed'");
    view = finder.findRequiredView(source, R.id.tv_offshelves_see_reason, "field 'tvOffshelvesSeeReason'");
    target.tvOffshelvesSeeReason = finder.castView(view, R.id.tv_offshelves_see_reason, "field 'tvOffshelvesSeeReason'");
    view = finder.findRequiredView(source, R.id.ll_offshelves, "field 'llOffshelves'");
    target.llOffshelves = finder.castView(view, R.id.ll_offshelves, "field 'llOffshelves'");
    view = finder.findRequiredView(source, R.id.tv_cancel_pay, "field 'tvCancelPay'");
    target.tvCancelPay = finder.castView(view, R.id.tv_cancel_pay, "field 'tvCancelPay'");
    view = finder.findRequiredView(source, R.id.tv_unpaid_nowpay, "field 'tvUnpaidNowpay'");
    target.tvUnpaidNowpay = finder.castView(view, R.id.tv_unpaid_nowpay, "field 'tvUnpaidNowpay'");
    view = finder.findRequiredView(source, R.id.ll_unpaid, "field 'llUnpaid'");
    target.llUnpaid = finder.castView(view, R.id.ll_unpaid, "field 'llUnpaid'");
    view = finder.findRequiredView(source, R.id.tv_notice_ship, "field 'tvNoticeShip'");
    target.tvNoticeShip = finder.castView(view, R.id.tv_notice_ship, "field 'tvNoticeShip'");
    view = finder.findRequiredView(source, R.id.tv_refund_del, "field 'tvRefundDel'");
    target.tvRefundDel = finder.castView(view, R.id.tv_refund_del, "field 'tvRefundDel'");
    view = finder.findRequiredView(source, R.id.ll_shiping, "field 'llShiping'");
    target.llShiping = finder.castView(view, R.id.ll_shiping, "field 'llShiping'");
    view = finder.findRequiredView(source, R.id.tv_apply_refund, "field 'tvApplyRefund'");
    target.tvApplyRefund = finder.castView(view, R.id.tv_apply_refund, "field 'tvApplyRefund'");
    view = finder.findRequiredView(source, R.id.tv_receiving_seelogistics, "field 'tvReceivingSeelogistics'");
    target.tvReceivingSeelogistics = finder.castView(view, R.id.tv_receiving_seelogistics, "field 'tvReceivingSeelogistics'");
    view = finder.findRequiredView(source, R.id.tv_receiving_confrim, "field 'tvReceivingConfrim'");
    target.tvReceivingConfrim = finder.castView(view, R.id.tv_receiving_confrim, "field 'tvReceivingConfrim'");
    view = finder.findRequiredView(source, R.id.ll_receiving, "field 'llReceiving'");
    target.llReceiving = finder.castView(view, R.id.ll_receiving, "field 'llReceiving'");
    view = finder.findRequiredView(source, R.id.tv_completed_seelogistics, "field 'tvCompletedSeelogistics'");
    target.tvCompletedSeelogistics = finder.castView(view, R.id.tv_completed_seelogistics, "field 'tvCompletedSeelogistics'");
    view = finder.findRequiredView(source, R.id.ll_completed, "field 'llCompleted'");
    target.llCompleted = finder.castView(view, R.id.ll_completed, "field 'llCompleted'");
    view = finder.findRequiredView(source, R.id.tv_closed_desc, "field 'tvClosedDesc'");
    target.tvClosedDesc = finder.castView(view, R.id.tv_closed_desc, "field 'tvClosedDesc'");
    view = finder.findRequiredView(source, R.id.ll_thing_desc, "field 'llThingDesc'");
    target.llThingDesc = finder.castView(view, R.id.ll_thing_desc, "field 'llThingDesc'");
    view = finder.findRequiredView(source, R.id.tv_receiving_refund_detail, "field 'tvReceivingRefundDetail'");
    target.tvReceivingRefundDetail = finder.castView(view, R.id.tv_receiving_refund_detail, "field 'tvReceivingRefundDetail'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    // ivRefresh and flError belong to the error overlay that the activity shows when loading the
    // order detail fails.
    view = finder.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh'");
    target.ivRefresh = finder.castView(view, R.id.iv_refresh, "field 'ivRefresh'");
    // This is the last lookup, so the activity's setLinstener and hideAll, which run after bind,
    // can rely on every field, flError included, being set.
    view = finder.findRequiredView(source, R.id.fl_error, "field 'flError'");
    target.flError = finder.castView(view, R.id.fl_error, "field 'flError'");
  }

  /**
   * Once the activity calls unbind, its view fields no longer point at views, so nothing in it may
   * read a bound field afterwards.
   */
  @Override
  public void unbind(T target) {
    // Each field that bind filled is cleared in the same order; a field added to bind must also be
    // cleared here, or it keeps holding its view after unbind.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvPaystatus = null;
    target.tvTime = null;
    target.vLine = null;
    target.tvNotice = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.rlAddress = null;
    target.tvOrderNum = null;
    target.tvOrderTime = null;
    target.ivPic = null;
    target.tvDesc = null;
    target.tvPrice = null;
    target.tvClosedDel = null;
    target.llClosed = null;
    target.tvOffshelvesSeeReason = null;
    target.llOffshelves = null;
    target.tvCancelPay = null;
    target.tvUnpaidNowpay = null;
    target.llUnpaid = null;
    target.tvNoticeShip = null;
    target.tvRefundDel = null;
    target.llShiping = null;
    target.tvApplyRefund = null;
    target.tvReceivingSeelogistics = null;
    target.tvReceivingConfrim = null;
    target.llReceiving = null;
    target.tvCompletedSeelogistics = null;
    target.llCompleted = null;
    target.tvClosedDesc = null;
    target.llThingDesc = null;
    target.tvReceivingRefundDetail = null;
    target.tvRemark = null;
    target.ivRefresh = null;
    target.flError = null;
  }
}
