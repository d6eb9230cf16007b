/*
 * Binds the ten view fields of LastRegistActivity to views in its layout and later releases them.
 * bind looks up each id through the Finder with findRequiredView, so a missing view fails the bind
 * rather than leaving a null field, then casts it to the field's type. unbind nulls the same
 * fields. The activity calls bind after setContentView, so the ids already exist, and calls unbind
 * from onDestroy.
 */
package cn.teltevik.taoguqu.me.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * The type bound lets one binder serve the activity or any subclass, since only fields declared on
 * LastRegistActivity are assigned.
 */
public class LastRegistActivity$$ViewBinder<T extends LastRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found and then cast using the same id and the same field description, so a
    // failure message names both the layout id and the field it was meant for.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.rl_zhuce, "field 'rlZhuce'");
    target.rlZhuce = finder.castView(view, R.id.rl_zhuce, "field 'rlZhuce'");
    view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvater'");
    target.ivAvater = finder.castView(view, R.id.iv_avater, "field 'ivAvater'");
    view = finder.findRequiredView(source, R.id.rl_change_avater, "field 'rlChangeAvater'");
    target.rlChangeAvater = finder.castView(view, R.id.rl_change_avater, "field 'rlChangeAvater'");
    view = finder.findRequiredView(source, R.id.et_gerenziliao_nicheng, "field 'etGerenziliaoNicheng'");
    target.etGerenziliaoNicheng = finder.castView(view, R.id.et_gerenziliao_nicheng, "field 'etGerenziliaoNicheng'");
    view = finder.findRequiredView(source, R.id.rb_gerenziliao_nan, "field 'rbGerenziliaoNan'");
    target.rbGerenziliaoNan = finder.castView(view, R.id.rb_gerenziliao_nan, "field 'rbGerenziliaoNan'");
    view = finder.findRequiredView(source, R.id.rb_gerenziliaonv, "field 'rbGerenziliaonv'");
    target.rbGerenziliaonv = finder.castView(view, R.id.rb_gerenziliaonv, "field 'rbGerenziliaonv'");
    view = finder.findRequiredView(source, R.id.rg_gerenziliao_xingbie, "field 'rgGerenziliaoXingbie'");
    target.rgGerenziliaoXingbie = finder.castView(view, R.id.rg_gerenziliao_xingbie, "field 'rgGerenziliaoXingbie'");
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view = finder.findRequiredView(source, R.id.btn_ignore, "field 'btnIgnore'");
    target.btnIgnore = finder.castView(view, R.id.btn_ignore, "field 'btnIgnore'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops references to the destroyed view tree; this list must match the
    // fields that bind sets.
    target.ivBack = null;
    target.rlZhuce = null;
    target.ivAvater = null;
    target.rlChangeAvater = null;
    target.etGerenziliaoNicheng = null;
    target.rbGerenziliaoNan = null;
    target.rbGerenziliaonv = null;
    target.rgGerenziliaoXingbie = null;
    target.btnNext = null;
    target.btnIgnore = null;
  }
}
