/*
 * Copies the views of the detail layout into ConvertDetailActivity's fields and clears them again.
 * bind looks up each view by its ID in source through the finder, requires it to exist, casts it
 * to the field's type and assigns it. unbind sets the same 26 fields back to null.
 * ButterKnife.bind(this) in the activity's initView reaches bind, and ButterKnife.unbind(this) in
 * its onDestroy reaches unbind. The fields are therefore non-null only between those two calls,
 * and the activity's null checks in its network callbacks rely on that.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ConvertDetailActivity$$ViewBinder<T extends cn.teltevik.taoguqu.memberstm.activity.ConvertDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Does one look-up and one cast per field, in layout order. If an ID is missing from source or
   * its view has another type, the finder fails and names the field from the description string,
   * and the fields after it are left unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Temporary holder reused for every look-up; only the cast result is kept in the target.
    View view;
    // The description string is used only in the failure message, to name the field that could not
    // be filled.
    view = (View) finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    // castView checks the found view against the field type, here LinearLayout, before the
    // assignment.
    target.llBack = (LinearLayout) finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = (View) finder.findRequiredView(source, R.id.iv_convert_status, "field 'ivConvertStatus'");
    target.ivConvertStatus = (ImageView) finder.castView(view, R.id.iv_convert_status, "field 'ivConvertStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_convert_status, "field 'tvConvertStatus'");
    target.tvConvertStatus = (TextView) finder.castView(view, R.id.tv_convert_status, "field 'tvConvertStatus'");
    view = (View) finder.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = (TextView) finder.castView(view, R.id.tv_order, "field 'tvOrder'");
    view = (View) finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = (ImageView) finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = (View) finder.findRequiredView(source, R.id.tv_gooddesc, "field 'tvGooddesc'");
    target.tvGooddesc = (TextView) finder.castView(view, R.id.tv_gooddesc, "field 'tvGooddesc'");
    view = (View) finder.findRequiredView(source, R.id.tv_scores, "field 'tvScores'");
    target.tvScores = (TextView) finder.castView(view, R.id.tv_scores, "field 'tvScores'");
    view = (View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = (TextView) finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = (View) finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = (TextView) finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = (View) finder.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress'");
    target.llChooseAddress = (LinearLayout) finder.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (TextView) finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = (View) finder.findRequiredView(source, R.id.tv_express, "field 'tvExpress'");
    target.tvExpress = (TextView) finder.castView(view, R.id.tv_express, "field 'tvExpress'");
    view = (View) finder.findRequiredView(source, R.id.ll_express, "field 'llExpress'");
    target.llExpress = (LinearLayout) finder.castView(view, R.id.ll_express, "field 'llExpress'");
    view = (View) finder.findRequiredView(source, R.id.ll_physical, "field 'llPhysical'");
    target.llPhysical = (LinearLayout) finder.castView(view, R.id.ll_physical, "field 'llPhysical'");
    view = (View) finder.findRequiredView(source, R.id.ll_error, "field 'llError'");
    target.llError = (LinearLayout) finder.castView(view, R.id.ll_error, "field 'llError'");
    view = (View) finder.findRequiredView(source, R.id.tv_exchangecode, "field 'tvExchangecode'");
    target.tvExchangecode = (TextView) finder.castView(view, R.id.tv_exchangecode, "field 'tvExchangecode'");
    view = (View) finder.findRequiredView(source, R.id.ll_exchangecode, "field 'llExchangecode'");
    target.llExchangecode = (LinearLayout) finder.castView(view, R.id.ll_exchangecode, "field 'llExchangecode'");
    view = (View) finder.findRequiredView(source, R.id.ll_virtual, "field 'llVirtual'");
    target.llVirtual = (LinearLayout) finder.castView(view, R.id.ll_virtual, "field 'llVirtual'");
    view = (View) finder.findRequiredView(source, R.id.tv_reason, "field 'tvReason'");
    target.tvReason = (TextView) finder.castView(view, R.id.tv_reason, "field 'tvReason'");
    view = (View) finder.findRequiredView(source, R.id.tv_bottom, "field 'tvBottom'");
    target.tvBottom = (TextView) finder.castView(view, R.id.tv_bottom, "field 'tvBottom'");
    view = (View) finder.findRequiredView(source, R.id.tv_copy, "field 'tvCopy'");
    target.tvCopy = (TextView) finder.castView(view, R.id.tv_copy, "field 'tvCopy'");
    // The field name mWebView does not follow the ID web, so the description names the field
    // rather than the ID.
    view = (View) finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = (WebView) finder.castView(view, R.id.web, "field 'mWebView'");
    view = (View) finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
    target.tvNowweb = (TextView) finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
    view = (View) finder.findRequiredView(source, R.id.fl_noweb, "field 'flNoweb'");
    target.flNoweb = (FrameLayout) finder.castView(view, R.id.fl_noweb, "field 'flNoweb'");
  }

  /**
   * Nulls each of the 26 fields that bind filled, in the same order. After this, the activity's
   * callbacks find null views and return early, as in the flNoweb and ivGood checks.
   */
  @Override
  public void unbind(T target) {
    target.llBack = null;
    target.ivConvertStatus = null;
    target.tvConvertStatus = null;
    target.tvOrder = null;
    target.ivGood = null;
    target.tvGooddesc = null;
    target.tvScores = null;
    target.tvCount = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvArea = null;
    target.llChooseAddress = null;
    target.tvAddress = null;
    target.tvExpress = null;
    target.llExpress = null;
    target.llPhysical = null;
    target.llError = null;
    target.tvExchangecode = null;
    target.llExchangecode = null;
    target.llVirtual = null;
    target.tvReason = null;
    target.tvBottom = null;
    target.tvCopy = null;
    target.mWebView = null;
    target.tvNowweb = null;
    target.flNoweb = null;
  }
}
