/*
 * Fills BindMobileActivity's nine view fields from its layout and clears them again. bind finds
 * each id in the source, casts it to the field's declared type and assigns it; unbind sets the
 * same fields back to null. The activity reaches these through ButterKnife.bind and
 * ButterKnife.unbind, so bind has to run after setContentView.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class BindMobileActivity$$ViewBinder<T extends BindMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent and puts the quoted field description in the
    // message, so a layout change that drops any of these ids makes bind fail.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    // view1 and view2 are declared as plain View, so they need no castView step.
    target.view1 = finder.findRequiredView(source, R.id.view_1, "field 'view1'");
    view = finder.findRequiredView(source, R.id.iv_cancel_name, "field 'ivCancelName'");
    target.ivCancelName = finder.castView(view, R.id.iv_cancel_name, "field 'ivCancelName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_yanzheng, "field 'btnYanzheng'");
    target.btnYanzheng = finder.castView(view, R.id.btn_yanzheng, "field 'btnYanzheng'");
    target.view2 = finder.findRequiredView(source, R.id.view_2, "field 'view2'");
    view = finder.findRequiredView(source, R.id.iv_cancel_mima, "field 'ivCancelMima'");
    target.ivCancelMima = finder.castView(view, R.id.iv_cancel_mima, "field 'ivCancelMima'");
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
  }

  @Override
  public void unbind(T target) {
    // Clearing each reference stops the activity from holding views after unbind; any field added
    // to bind needs a matching null here.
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
