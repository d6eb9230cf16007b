/*
 * Implements ButterKnife's ViewBinder contract for OfflineComfirmActivity. bind runs once the
 * layout is inflated: for each annotated field it looks up the view by resource id in the source,
 * casts it to the field's declared type, and stores it on the target. It then reads one drawable
 * and one string from the context's resources. unbind clears the view references afterwards, so
 * bind must run before any field is used and unbind only after the views are no longer needed.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class OfflineComfirmActivity$$ViewBinder<T extends OfflineComfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView is paired with a castView on the
    // same id. The quoted field description goes into ButterKnife's error when the id is absent or
    // the view has the wrong type, so a missing view fails here rather than as a later null
    // dereference.
    View view;
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.tv_zhuanjia, "field 'tvZhuanjia'");
    target.tvZhuanjia = finder.castView(view, R.id.tv_zhuanjia, "field 'tvZhuanjia'");
    view = finder.findRequiredView(source, R.id.tv_fangshi, "field 'tvFangshi'");
    target.tvFangshi = finder.castView(view, R.id.tv_fangshi, "field 'tvFangshi'");
    view = finder.findRequiredView(source, R.id.tv_shuliang, "field 'tvShuliang'");
    target.tvShuliang = finder.castView(view, R.id.tv_shuliang, "field 'tvShuliang'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice'");
    target.tvSinglePrice = finder.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'");
    view = finder.findRequiredView(source, R.id.tv_feiyong, "field 'tvFeiyong'");
    target.tvFeiyong = finder.castView(view, R.id.tv_feiyong, "field 'tvFeiyong'");
    view = finder.findRequiredView(source, R.id.tv_zongjia, "field 'tvZongjia'");
    target.tvZongjia = finder.castView(view, R.id.tv_zongjia, "field 'tvZongjia'");
    view = finder.findRequiredView(source, R.id.tv_totalprice, "field 'tvTotalprice'");
    target.tvTotalprice = finder.castView(view, R.id.tv_totalprice, "field 'tvTotalprice'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btnPay'");
    target.btnPay = finder.castView(view, R.id.btn_pay, "field 'btnPay'");
    view = finder.findRequiredView(source, R.id.rl_jiandingfeiyong, "field 'rlJiandingfeiyong'");
    target.rlJiandingfeiyong = finder.castView(view, R.id.rl_jiandingfeiyong, "field 'rlJiandingfeiyong'");
    view = finder.findRequiredView(source, R.id.yuyuejin, "field 'yuyuejin'");
    target.yuyuejin = finder.castView(view, R.id.yuyuejin, "field 'yuyuejin'");
    view = finder.findRequiredView(source, R.id.rl_yuyuejin, "field 'rlYuyuejin'");
    target.rlYuyuejin = finder.castView(view, R.id.rl_yuyuejin, "field 'rlYuyuejin'");
    view = finder.findRequiredView(source, R.id.yuyuejinshifu, "field 'yuyuejinshifu'");
    target.yuyuejinshifu = finder.castView(view, R.id.yuyuejinshifu, "field 'yuyuejinshifu'");
    view = finder.findRequiredView(source, R.id.rl_yuyuejinshifu, "field 'rlYuyuejinshifu'");
    target.rlYuyuejinshifu = finder.castView(view, R.id.rl_yuyuejinshifu, "field 'rlYuyuejinshifu'");
    view = finder.findRequiredView(source, R.id.offline_comfirm_order_main, "field 'offlineComfirmOrderMain'");
    target.offlineComfirmOrderMain = finder.castView(view, R.id.offline_comfirm_order_main, "field 'offlineComfirmOrderMain'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // back and title are resource values rather than views, so they come from the Resources of the
    // context the finder derives from source instead of from the view tree.
    Resources res = finder.getContext(source).getResources();
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    target.title = res.getString(R.string.title_queren_dingdan);
  }

  /**
   * Only the seventeen view fields are nulled; back and title keep their values because they hold
   * no reference into the view hierarchy.
   */
  @Override
  public void unbind(T target) {
    target.tvDesc = null;
    target.tvZhuanjia = null;
    target.tvFangshi = null;
    target.tvShuliang = null;
    target.tvSinglePrice = null;
    target.tvFeiyong = null;
    target.tvZongjia = null;
    target.tvTotalprice = null;
    target.btnPay = null;
    target.rlJiandingfeiyong = null;
    target.yuyuejin = null;
    target.rlYuyuejin = null;
    target.yuyuejinshifu = null;
    target.rlYuyuejinshifu = null;
    target.offlineComfirmOrderMain = null;
    target.toolbarTitle = null;
    target.toolbar = null;
  }
}
