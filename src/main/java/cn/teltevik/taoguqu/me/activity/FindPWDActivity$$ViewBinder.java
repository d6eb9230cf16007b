/*
 * Connects the password-recovery screen's views to the activity's fields. bind looks up each of
 * nine views by resource id in the given source and stores it in the matching field of the target.
 * unbind sets the same nine fields back to null. ButterKnife.bind(this) in the activity's onCreate
 * runs bind, and ButterKnife.unbind(this) in onDestroy runs unbind.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class FindPWDActivity$$ViewBinder<T extends FindPWDActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every id here must exist in the inflated layout. castView then converts the view
    // to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // view1 and view2 are declared as plain View, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    target.view1 = view;
    view = finder.findRequiredView(source, R.id.iv_cancel_name, "field 'ivCancelName'");
    target.ivCancelName = finder.castView(view, R.id.iv_cancel_name, "field 'ivCancelName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_yanzheng, "field 'btnYanzheng'");
    target.btnYanzheng = finder.castView(view, R.id.btn_yanzheng, "field 'btnYanzheng'");
    view = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    target.view2 = view;
    view = finder.findRequiredView(source, R.id.iv_cancel_mima, "field 'ivCancelMima'");
    target.ivCancelMima = finder.castView(view, R.id.iv_cancel_mima, "field 'ivCancelMima'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override public void unbind(T target) {
    target.ivBack = null;
    target.etName = null;
    target.view1 = null;
    target.ivCancelName = null;
    target.etPassword = null;
    target.btnYanzheng = null;
    target.view2 = null;
    target.ivCancelMima = null;
    target.btn = null;
  }
}
