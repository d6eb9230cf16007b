/*
 * Binds the views of a settings screen from a source view onto a fragment's fields and routes row
 * clicks to the fragment's handler methods. For each view, bind looks it up by resource id, casts
 * it to the field's type and stores it on the target. Six of the rows also get a debounced click
 * listener that calls a named method on the target. Binding must come before any use of those
 * fields. Afterwards unbind clears every field again, so the fragment holds no view references
 * once its view is gone.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

/**
 * Bound to the fragment type, so the fields can be assigned directly and the click callbacks can
 * call its methods.
 */
public class SettingFragment$$ViewBinder<T extends cn.teltevik.taoguqu.mine.fragment.shezhi.SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup. It always holds the most recently found view, which is the one the
    // listener that follows is attached to.
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, naming the field in
    // the message, so a renamed id fails at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.rl_setting_geren_ziliao, "field 'rlSettingGerenZiliao' and method 'onClickGerenZiliao'");
    target.rlSettingGerenZiliao = finder.castView(view, R.id.rl_setting_geren_ziliao, "field 'rlSettingGerenZiliao'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGerenZiliao();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_zhanghao_anquan, "field 'rlSettingZhanghaoAnquan' and method 'onClickZhanghaoAnquan'");
    target.rlSettingZhanghaoAnquan = finder.castView(view, R.id.rl_setting_zhanghao_anquan, "field 'rlSettingZhanghaoAnquan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickZhanghaoAnquan();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_xiaoxi_tuisong, "field 'rlSettingXiaoxiTuisong' and method 'onClickXiaoxiTuisong'");
    target.rlSettingXiaoxiTuisong = finder.castView(view, R.id.rl_setting_xiaoxi_tuisong, "field 'rlSettingXiaoxiTuisong'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickXiaoxiTuisong();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_qingchu_huancun, "field 'rlSettingQingchuHuancun' and method 'onClickQingchuHuancun'");
    target.rlSettingQingchuHuancun = finder.castView(view, R.id.rl_setting_qingchu_huancun, "field 'rlSettingQingchuHuancun'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQingchuHuancun();
      }
    });
    // This row gets no listener here; the fragment attaches its own shared listener to it after
    // bind has filled the field.
    view = finder.findRequiredView(source, R.id.rl_setting_yijian_fankui, "field 'rlSettingYijianFankui'");
    target.rlSettingYijianFankui = finder.castView(view, R.id.rl_setting_yijian_fankui, "field 'rlSettingYijianFankui'");
    view = finder.findRequiredView(source, R.id.tv_setting_guanyuwomen, "field 'tvSettingGuanyuwomen'");
    target.tvSettingGuanyuwomen = finder.castView(view, R.id.tv_setting_guanyuwomen, "field 'tvSettingGuanyuwomen'");
    view = finder.findRequiredView(source, R.id.tv_setting_banbenhao, "field 'tvSettingBanbenhao'");
    target.tvSettingBanbenhao = finder.castView(view, R.id.tv_setting_banbenhao, "field 'tvSettingBanbenhao'");
    view = finder.findRequiredView(source, R.id.rl_setting_guanyu_women, "field 'rlSettingGuanyuWomen' and method 'onClickGuanyuWomen'");
    target.rlSettingGuanyuWomen = finder.castView(view, R.id.rl_setting_guanyu_women, "field 'rlSettingGuanyuWomen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickGuanyuWomen();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_setting_tuichu_denglu, "field 'rlSettingTuichuDenglu' and method 'onClickTuichuDenglu'");
    target.rlSettingTuichuDenglu = finder.castView(view, R.id.rl_setting_tuichu_denglu, "field 'rlSettingTuichuDenglu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTuichuDenglu();
      }
    });
  }

  /**
   * Only the fields are set to null here; the click listeners attached in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.rlSettingGerenZiliao = null;
    target.rlSettingZhanghaoAnquan = null;
    target.rlSettingXiaoxiTuisong = null;
    target.rlSettingQingchuHuancun = null;
    target.rlSettingYijianFankui = null;
    target.tvSettingGuanyuwomen = null;
    target.tvSettingBanbenhao = null;
    target.rlSettingGuanyuWomen = null;
    target.rlSettingTuichuDenglu = null;
  }
}
