/*
 * Binds FillDescFragment's five view fields: bind finds each view by id in the source and casts it
 * to the field's type, and unbind sets the same fields back to null.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class FillDescFragment$$ViewBinder<T extends FillDescFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field when an id is absent, so the layout has
   * to contain all five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.leixing, "field 'leixing'");
    target.leixing = finder.castView(view, R.id.leixing, "field 'leixing'");
    view = finder.findRequiredView(source, R.id.caodai, "field 'caodai'");
    target.caodai = finder.castView(view, R.id.caodai, "field 'caodai'");
    view = finder.findRequiredView(source, R.id.jiage, "field 'jiage'");
    target.jiage = finder.castView(view, R.id.jiage, "field 'jiage'");
    view = finder.findRequiredView(source, R.id.btn_done, "field 'btnDone'");
    target.btnDone = finder.castView(view, R.id.btn_done, "field 'btnDone'");
  }

  /**
   * Runs through ButterKnife.unbind, after which the fields are null and must not be used.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.leixing = null;
    target.caodai = null;
    target.jiage = null;
    target.btnDone = null;
  }
}
