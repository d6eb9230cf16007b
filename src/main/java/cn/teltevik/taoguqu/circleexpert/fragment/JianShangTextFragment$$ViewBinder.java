/*
 * Same binding pattern as InputTextFragment$$ViewBinder, here for JianShangTextFragment, which
 * inflates the same fragment_inputtext layout: seven views found by id into package-visible fields
 * on bind and set to null on unbind.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class JianShangTextFragment$$ViewBinder<T extends JianShangTextFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field name if the layout lacks the id; castView then
    // casts to the type of the field being assigned.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.ed_content, "field 'edContent'");
    target.edContent = finder.castView(view, R.id.ed_content, "field 'edContent'");
    view = finder.findRequiredView(source, R.id.btn_pulish, "field 'btnPulish'");
    target.btnPulish = finder.castView(view, R.id.btn_pulish, "field 'btnPulish'");
    view = finder.findRequiredView(source, R.id.ll_pulish, "field 'llPulish'");
    target.llPulish = finder.castView(view, R.id.ll_pulish, "field 'llPulish'");
    view = finder.findRequiredView(source, R.id.btn_cancel_pingjian, "field 'btnCancelPingjian'");
    target.btnCancelPingjian = finder.castView(view, R.id.btn_cancel_pingjian, "field 'btnCancelPingjian'");
    view = finder.findRequiredView(source, R.id.btn_goon, "field 'btnGoon'");
    target.btnGoon = finder.castView(view, R.id.btn_goon, "field 'btnGoon'");
    view = finder.findRequiredView(source, R.id.ll_iscancel, "field 'llIscancel'");
    // ll_iscancel is the confirm panel the fragment toggles against ll_pulish.
    target.llIscancel = finder.castView(view, R.id.ll_iscancel, "field 'llIscancel'");
  }

  @Override public void unbind(T target) {
    // Runs from onDestroyView so the fragment holds no references to the discarded views.
    target.ivCancel = null;
    target.edContent = null;
    target.btnPulish = null;
    target.llPulish = null;
    target.btnCancelPingjian = null;
    target.btnGoon = null;
    target.llIscancel = null;
  }
}
