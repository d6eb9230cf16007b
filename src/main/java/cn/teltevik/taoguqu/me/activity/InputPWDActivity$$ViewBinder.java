/*
 * Connects the set-password screen's ten views to the target activity's fields. bind looks each
 * one up by resource id, and unbind nulls the same ten fields. The activity's onCreate and
 * onDestroy run these two methods through ButterKnife.bind and ButterKnife.unbind, in that order.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class InputPWDActivity$$ViewBinder<T extends InputPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is missing from the
    // source. castView converts the result to the field's declared type, such as RelativeLayout
    // for rlZhuce.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_zhuce, "field 'rlZhuce'");
    target.rlZhuce = finder.castView(view, R.id.rl_zhuce, "field 'rlZhuce'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // view1 and view2 are typed as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.iv_cancel_name, "field 'ivCancelName'");
    target.ivCancelName = finder.castView(view, R.id.iv_cancel_name, "field 'ivCancelName'");
    view = finder.findRequiredView(source, R.id.rl_shoujihao, "field 'rlShoujihao'");
    target.rlShoujihao = finder.castView(view, R.id.rl_shoujihao, "field 'rlShoujihao'");
    view = finder.findRequiredView(source, R.id.et_second, "field 'etSecond'");
    target.etSecond = finder.castView(view, R.id.et_second, "field 'etSecond'");
    view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.btn_ignore, "field 'btnIgnore'");
    target.btnIgnore = finder.castView(view, R.id.btn_ignore, "field 'btnIgnore'");
  }

  /**
   * After this runs the fields are null, so they must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlZhuce = null;
    target.etName = null;
    target.view1 = null;
    target.ivCancelName = null;
    target.rlShoujihao = null;
    target.etSecond = null;
    target.view2 = null;
    target.btnNext = null;
    target.btnIgnore = null;
  }
}
