/*
 * Looks up seventeen views of the redeem screen in the given source and stores each one in the
 * matching field of an ApplyConvertActivity, then clears those same fields on unbind.
 * ButterKnife.bind in the activity drives bind after the layout is set, and ButterKnife.unbind in
 * onDestroy drives unbind. The fields are therefore non-null only between those two calls. The
 * activity's network callbacks test fields such as flNoweb and tvMyscore for null to detect that
 * unbind has already run.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ApplyConvertActivity$$ViewBinder<T extends ApplyConvertActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps: findRequiredView locates the view by id in source as a mandatory
   * binding, and castView converts it to the field's declared type. The quoted text names the
   * field, so a failed lookup or cast can report which binding went wrong.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_back, "field 'llBack'");
    target.llBack = finder.castView(view, R.id.ll_back, "field 'llBack'");
    view = finder.findRequiredView(source, R.id.iv_good, "field 'ivGood'");
    target.ivGood = finder.castView(view, R.id.iv_good, "field 'ivGood'");
    view = finder.findRequiredView(source, R.id.tv_gooddesc, "field 'tvGooddesc'");
    target.tvGooddesc = finder.castView(view, R.id.tv_gooddesc, "field 'tvGooddesc'");
    view = finder.findRequiredView(source, R.id.tv_payscore, "field 'tvPayScore'");
    target.tvPayScore = finder.castView(view, R.id.tv_payscore, "field 'tvPayScore'");
    view = finder.findRequiredView(source, R.id.tv_scores, "field 'tvScores'");
    target.tvScores = finder.castView(view, R.id.tv_scores, "field 'tvScores'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = finder.castView(view, R.id.tv_count, "field 'tvCount'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'edName'");
    target.edName = finder.castView(view, R.id.ed_name, "field 'edName'");
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'edPhone'");
    target.edPhone = finder.castView(view, R.id.ed_phone, "field 'edPhone'");
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
    target.tvArea = finder.castView(view, R.id.tv_area, "field 'tvArea'");
    view = finder.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress'");
    target.llChooseAddress = finder.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'");
    view = finder.findRequiredView(source, R.id.ed_address, "field 'edAddress'");
    target.edAddress = finder.castView(view, R.id.ed_address, "field 'edAddress'");
    view = finder.findRequiredView(source, R.id.tv_myscore, "field 'tvMyscore'");
    target.tvMyscore = finder.castView(view, R.id.tv_myscore, "field 'tvMyscore'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
    target.tvNowweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
    view = finder.findRequiredView(source, R.id.fl_noweb, "field 'flNoweb'");
    target.flNoweb = finder.castView(view, R.id.fl_noweb, "field 'flNoweb'");
    view = finder.findRequiredView(source, R.id.ll_physical, "field 'llPhysical'");
    target.llPhysical = finder.castView(view, R.id.ll_physical, "field 'llPhysical'");
    view = finder.findRequiredView(source, R.id.web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.web, "field 'mWebView'");
  }

  /**
   * Nulls every field bound above so the activity keeps no view references once it is destroyed.
   * By the time this runs, the activity's onDestroy has already detached and destroyed the WebView
   * and set mWebView to null itself.
   */
  @Override public void unbind(T target) {
    target.llBack = null;
    target.ivGood = null;
    target.tvGooddesc = null;
    target.tvPayScore = null;
    target.tvScores = null;
    target.tvCount = null;
    target.edName = null;
    target.edPhone = null;
    target.tvArea = null;
    target.llChooseAddress = null;
    target.edAddress = null;
    target.tvMyscore = null;
    target.tvConfirm = null;
    target.tvNowweb = null;
    target.flNoweb = null;
    target.llPhysical = null;
    target.mWebView = null;
  }
}
