/*
 * Fills the fragment's view fields from its inflated layout and clears them again. bind looks up
 * each required view by id in source, casts it to the field's declared type and assigns it to the
 * package-visible field on the target. unbind nulls the same thirteen fields. The fragment
 * triggers bind through ButterKnife.bind in onCreateView before it touches any field, and unbind
 * through ButterKnife.unbind in onDestroyView, so the fields are non-null only between those two
 * calls.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * The type bound T lets one binder serve the fragment and any subclass, since it only writes
 * fields declared on the fragment.
 */
public class JiangShangVoiceFragment$$ViewBinder<T extends JiangShangVoiceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    // One scratch View is reused for every lookup, because each found view is handed straight to
    // castView and stored.
    View view;
    // findRequiredView fails instead of returning null when the id is absent from source, and the
    // quoted string names the field in that error; castView uses the same text if the view has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view = finder.findRequiredView(source, R.id.ll_tishi, "field 'llTishi'");
    target.llTishi = finder.castView(view, R.id.ll_tishi, "field 'llTishi'");
    view = finder.findRequiredView(source, R.id.dongmai, "field 'dongmai'");
    target.dongmai = finder.castView(view, R.id.dongmai, "field 'dongmai'");
    view = finder.findRequiredView(source, R.id.btn_pingjian, "field 'btnPingjian'");
    target.btnPingjian = finder.castView(view, R.id.btn_pingjian, "field 'btnPingjian'");
    view = finder.findRequiredView(source, R.id.ll_pulish, "field 'llPulish'");
    target.llPulish = finder.castView(view, R.id.ll_pulish, "field 'llPulish'");
    view = finder.findRequiredView(source, R.id.btn_cancel_pingjian, "field 'btnCancelPingjian'");
    target.btnCancelPingjian = finder.castView(view, R.id.btn_cancel_pingjian, "field 'btnCancelPingjian'");
    view = finder.findRequiredView(source, R.id.btn_goon, "field 'btnGoon'");
    target.btnGoon = finder.castView(view, R.id.btn_goon, "field 'btnGoon'");
    view = finder.findRequiredView(source, R.id.ll_iscancel, "field 'llIscancel'");
    target.llIscancel = finder.castView(view, R.id.ll_iscancel, "field 'llIscancel'");
    view = finder.findRequiredView(source, R.id.tv_voice_len, "field 'tvVoiceLen'");
    target.tvVoiceLen = finder.castView(view, R.id.tv_voice_len, "field 'tvVoiceLen'");
    view = finder.findRequiredView(source, R.id.btn_again, "field 'btnAgain'");
    target.btnAgain = finder.castView(view, R.id.btn_again, "field 'btnAgain'");
    view = finder.findRequiredView(source, R.id.btn_sendvoice, "field 'btnSendvoice'");
    target.btnSendvoice = finder.castView(view, R.id.btn_sendvoice, "field 'btnSendvoice'");
    view = finder.findRequiredView(source, R.id.ll_result, "field 'llResult'");
    target.llResult = finder.castView(view, R.id.ll_result, "field 'llResult'");
    // The field name and the id differ here; the pairing comes from the @Bind annotation on
    // voicerl, not from matching names.
    view = finder.findRequiredView(source, R.id.voice_layout, "field 'voicerl'");
    target.voicerl = finder.castView(view, R.id.voice_layout, "field 'voicerl'");
  }

  @Override
  public void unbind(T target) {
    // After this the fragment no longer holds the destroyed view tree, and any later access to
    // these fields sees null.
    target.ivCancel = null;
    target.llTishi = null;
    target.dongmai = null;
    target.btnPingjian = null;
    target.llPulish = null;
    target.btnCancelPingjian = null;
    target.btnGoon = null;
    target.llIscancel = null;
    target.tvVoiceLen = null;
    target.btnAgain = null;
    target.btnSendvoice = null;
    target.llResult = null;
    target.voicerl = null;
  }
}
