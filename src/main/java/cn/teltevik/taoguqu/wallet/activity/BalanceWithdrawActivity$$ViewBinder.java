/*
 * Connects BalanceWithdrawActivity's view fields to the views of its layout for ButterKnife. bind
 * runs when the activity calls ButterKnife.bind: it looks each id up in source with
 * findRequiredView, casts the view to the field's type and assigns it. unbind is reached from
 * ButterKnife.unbind in the activity's onDestroy and sets the same fields back to null. Each field
 * set in bind is cleared in unbind, so adding or removing a bound view means editing both methods
 * and the activity's @Bind fields.
 */
package cn.teltevik.taoguqu.wallet.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * T is bounded by the activity class so this code can write the activity's package-private fields
 * directly, which is why it must stay in the same package as the activity.
 */
public  class BalanceWithdrawActivity$$ViewBinder<T extends cn.teltevik.taoguqu.wallet.activity.BalanceWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the target field and is what ButterKnife reports when the id is
    // missing from the layout or when castView finds a view of the wrong type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
    target.mainTvToolbarTitle = finder.castView(view, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_empty_money, "field 'tvEmptyMoney'");
    target.tvEmptyMoney = finder.castView(view, R.id.tv_empty_money, "field 'tvEmptyMoney'");
    view = finder.findRequiredView(source, R.id.tv_cardnum, "field 'tvCardNum'");
    target.tvCardNum = finder.castView(view, R.id.tv_cardnum, "field 'tvCardNum'");
    view = finder.findRequiredView(source, R.id.ed_money, "field 'edMoney'");
    target.edMoney = finder.castView(view, R.id.ed_money, "field 'edMoney'");
    view = finder.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw'");
    target.tvWithdraw = finder.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_banlance, "field 'tvBanlance'");
    target.tvBanlance = finder.castView(view, R.id.tv_banlance, "field 'tvBanlance'");
    view = finder.findRequiredView(source, R.id.v_bind, "field 'vBind'");
    // vBind is declared as a plain View, so the found view is assigned without a cast.
    target.vBind = view;
    view = finder.findRequiredView(source, R.id.tv_desc_bind, "field 'tvDescBind'");
    target.tvDescBind = finder.castView(view, R.id.tv_desc_bind, "field 'tvDescBind'");
    view = finder.findRequiredView(source, R.id.tv_money_notice, "field 'tvMoneyNotice'");
    target.tvMoneyNotice = finder.castView(view, R.id.tv_money_notice, "field 'tvMoneyNotice'");
    view = finder.findRequiredView(source, R.id.ll_bind, "field 'llBind'");
    target.llBind = finder.castView(view, R.id.ll_bind, "field 'llBind'");
    view = finder.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw'");
    target.btnWithdraw = finder.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'");
    view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
    target.tvNowweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
    view = finder.findRequiredView(source, R.id.fl_noweb, "field 'flNoweb'");
    target.flNoweb = finder.castView(view, R.id.fl_noweb, "field 'flNoweb'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    // The id and the field name differ here, so the description carries the field name to make a
    // lookup failure traceable to recyclerNotice.
    view = finder.findRequiredView(source, R.id.recy_notice, "field 'recyclerNotice'");
    target.recyclerNotice = finder.castView(view, R.id.recy_notice, "field 'recyclerNotice'");
  }

  @Override
  public void unbind(T target) {
    // Clears fields in the same order as bind; only the activity's references are dropped, and the
    // views themselves are left untouched.
    target.ivBack = null;
    target.mainTvToolbarTitle = null;
    target.toolbar = null;
    target.tvEmptyMoney = null;
    target.tvCardNum = null;
    target.edMoney = null;
    target.tvWithdraw = null;
    target.tvBanlance = null;
    target.vBind = null;
    target.tvDescBind = null;
    target.tvMoneyNotice = null;
    target.llBind = null;
    target.btnWithdraw = null;
    target.tvNowweb = null;
    target.flNoweb = null;
    target.ivCancel = null;
    target.recyclerNotice = null;
  }
}
