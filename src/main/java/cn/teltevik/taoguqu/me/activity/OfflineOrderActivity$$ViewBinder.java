/*
 * Binds and releases the views of an OfflineOrderActivity through ButterKnife. bind looks up each
 * required view by its resource id in the source, casts it to the declared type of the matching
 * target field and stores it there. unbind sets the same fields back to null. Both methods must
 * list the same fields: a field that is bound but not cleared keeps its view reachable after
 * unbind. Each quoted field name is the text ButterKnife reports if that view is missing or has
 * the wrong type.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * T may be OfflineOrderActivity or a subclass, because the binder only writes fields declared in
 * OfflineOrderActivity. Those fields are package-private, so this binder has to sit in the same
 * package as the activity.
 */
public class OfflineOrderActivity$$ViewBinder<T extends OfflineOrderActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Binds in the order written. The first view that cannot be found throws. Fields before it are
   * already set and the fields after it stay untouched. Here source is the activity itself,
   * because OfflineOrderActivity calls ButterKnife.bind(this).
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair of lines follows one pattern: find the view or fail, then cast it to the field's
    // type. A layout element of the wrong class therefore fails during binding, not later when the
    // field is used.
    view = finder.findRequiredView(source, R.id.tv_aod_type_upordown, "field 'tvAodTypeUpordown'");
    target.tvAodTypeUpordown = finder.castView(view, R.id.tv_aod_type_upordown, "field 'tvAodTypeUpordown'");
    view = finder.findRequiredView(source, R.id.tv_aod_desc, "field 'tvAodDesc'");
    target.tvAodDesc = finder.castView(view, R.id.tv_aod_desc, "field 'tvAodDesc'");
    view = finder.findRequiredView(source, R.id.tv_aod_name_jiandingzhuanjia, "field 'tvAodNameJiandingzhuanjia'");
    target.tvAodNameJiandingzhuanjia = finder.castView(view, R.id.tv_aod_name_jiandingzhuanjia, "field 'tvAodNameJiandingzhuanjia'");
    view = finder.findRequiredView(source, R.id.tv_aod_type_upordown2, "field 'tvAodTypeUpordown2'");
    target.tvAodTypeUpordown2 = finder.castView(view, R.id.tv_aod_type_upordown2, "field 'tvAodTypeUpordown2'");
    // castView infers its return type from the assigned field, so the same call produces a
    // LinearLayout here and a TextView elsewhere.
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_fangshi1, "field 'llAodJiandingFangshi1'");
    target.llAodJiandingFangshi1 = finder.castView(view, R.id.ll_aod_jianding_fangshi1, "field 'llAodJiandingFangshi1'");
    view = finder.findRequiredView(source, R.id.tv_aod_jianding_shuliang, "field 'tvAodJiandingShuliang'");
    target.tvAodJiandingShuliang = finder.castView(view, R.id.tv_aod_jianding_shuliang, "field 'tvAodJiandingShuliang'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_shuliang, "field 'llAodJiandingShuliang'");
    target.llAodJiandingShuliang = finder.castView(view, R.id.ll_aod_jianding_shuliang, "field 'llAodJiandingShuliang'");
    view = finder.findRequiredView(source, R.id.tv_aod_danjian_feiyong, "field 'tvAodDanjianFeiyong'");
    target.tvAodDanjianFeiyong = finder.castView(view, R.id.tv_aod_danjian_feiyong, "field 'tvAodDanjianFeiyong'");
    view = finder.findRequiredView(source, R.id.ll_aod_danjian_feiyong, "field 'llAodDanjianFeiyong'");
    target.llAodDanjianFeiyong = finder.castView(view, R.id.ll_aod_danjian_feiyong, "field 'llAodDanjianFeiyong'");
    view = finder.findRequiredView(source, R.id.tv_aod_dingdanhao, "field 'tvAodDingdanhao'");
    target.tvAodDingdanhao = finder.castView(view, R.id.tv_aod_dingdanhao, "field 'tvAodDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_aod_jiandingfeiyong_type, "field 'tvAodJiandingfeiyongType'");
    target.tvAodJiandingfeiyongType = finder.castView(view, R.id.tv_aod_jiandingfeiyong_type, "field 'tvAodJiandingfeiyongType'");
    view = finder.findRequiredView(source, R.id.tv_aod_jiandingfeiyong, "field 'tvAodJiandingfeiyong'");
    target.tvAodJiandingfeiyong = finder.castView(view, R.id.tv_aod_jiandingfeiyong, "field 'tvAodJiandingfeiyong'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_feiyong, "field 'llAodJiandingFeiyong'");
    target.llAodJiandingFeiyong = finder.castView(view, R.id.ll_aod_jianding_feiyong, "field 'llAodJiandingFeiyong'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.ll_gotopay, "field 'llGotopay'");
    target.llGotopay = finder.castView(view, R.id.ll_gotopay, "field 'llGotopay'");
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_quxiaodingdan, "field 'tvAodBottomQuxiaodingdan'");
    target.tvAodBottomQuxiaodingdan = finder.castView(view, R.id.tv_aod_bottom_quxiaodingdan, "field 'tvAodBottomQuxiaodingdan'");
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_qufukuan, "field 'tvAodBottomQufukuan'");
    target.tvAodBottomQufukuan = finder.castView(view, R.id.tv_aod_bottom_qufukuan, "field 'tvAodBottomQufukuan'");
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_daifukuan, "field 'llAodBottomDaifukuan'");
    target.llAodBottomDaifukuan = finder.castView(view, R.id.ll_aod_bottom_daifukuan, "field 'llAodBottomDaifukuan'");
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_shanchudingdan, "field 'tvAodBottomShanchudingdan'");
    target.tvAodBottomShanchudingdan = finder.castView(view, R.id.tv_aod_bottom_shanchudingdan, "field 'tvAodBottomShanchudingdan'");
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_qupingjia, "field 'tvAodBottomQupingjia'");
    target.tvAodBottomQupingjia = finder.castView(view, R.id.tv_aod_bottom_qupingjia, "field 'tvAodBottomQupingjia'");
    // This id and field use the ll_od_ prefix instead of ll_aod_. Both must match the layout and
    // the activity field exactly as written, or binding fails.
    view = finder.findRequiredView(source, R.id.ll_od_bottom_daipingjia, "field 'llOdBottomDaipingjia'");
    target.llOdBottomDaipingjia = finder.castView(view, R.id.ll_od_bottom_daipingjia, "field 'llOdBottomDaipingjia'");
    view = finder.findRequiredView(source, R.id.tv_delete_order, "field 'tvDeleteOrder'");
    target.tvDeleteOrder = finder.castView(view, R.id.tv_delete_order, "field 'tvDeleteOrder'");
    view = finder.findRequiredView(source, R.id.tv_add_reply, "field 'tvAddReply'");
    target.tvAddReply = finder.castView(view, R.id.tv_add_reply, "field 'tvAddReply'");
    view = finder.findRequiredView(source, R.id.ll_orderdown, "field 'llOrderdown'");
    target.llOrderdown = finder.castView(view, R.id.ll_orderdown, "field 'llOrderdown'");
    // flDown is the only FrameLayout field. If the layout changes this element's class, castView
    // fails.
    view = finder.findRequiredView(source, R.id.fl_down, "field 'flDown'");
    target.flDown = finder.castView(view, R.id.fl_down, "field 'flDown'");
    // findCancel is a LinearLayout. The activity uses it as a click target that closes the screen.
    view = finder.findRequiredView(source, R.id.find_cancel, "field 'findCancel'");
    target.findCancel = finder.castView(view, R.id.find_cancel, "field 'findCancel'");
    // The last two fields are the title text, which initview sets, and the pay button, which
    // initlistener wires to onClick.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
  }

  /**
   * Clears every field that bind set, in the same order, so the activity stops holding the view
   * tree after onDestroy. Code running after this must not read these fields.
   */
  @Override public void unbind(T target) {
    target.tvAodTypeUpordown = null;
    target.tvAodDesc = null;
    target.tvAodNameJiandingzhuanjia = null;
    target.tvAodTypeUpordown2 = null;
    target.llAodJiandingFangshi1 = null;
    target.tvAodJiandingShuliang = null;
    target.llAodJiandingShuliang = null;
    target.tvAodDanjianFeiyong = null;
    target.llAodDanjianFeiyong = null;
    target.tvAodDingdanhao = null;
    target.tvAodJiandingfeiyongType = null;
    target.tvAodJiandingfeiyong = null;
    target.llAodJiandingFeiyong = null;
    target.tvMoney = null;
    target.llGotopay = null;
    target.tvAodBottomQuxiaodingdan = null;
    target.tvAodBottomQufukuan = null;
    target.llAodBottomDaifukuan = null;
    target.tvAodBottomShanchudingdan = null;
    target.tvAodBottomQupingjia = null;
    target.llOdBottomDaipingjia = null;
    target.tvDeleteOrder = null;
    target.tvAddReply = null;
    target.llOrderdown = null;
    target.flDown = null;
    target.findCancel = null;
    target.tvTitle = null;
    target.tvPay = null;
  }
}
