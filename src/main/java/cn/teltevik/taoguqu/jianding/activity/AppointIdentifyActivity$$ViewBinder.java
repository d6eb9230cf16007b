/*
 * Wires an AppointIdentifyActivity to its layout. bind looks up each required view by id in
 * source, casts it into the matching activity field, and attaches click handlers that forward to
 * the activity's single onClick; unbind nulls the same fields. It runs when the activity calls
 * ButterKnife.bind after setContentView, so every id here must exist in the inflated layout, or
 * the lookup fails with the quoted field or method name in its message. Two of the clickable views
 * are also kept as fields, while aaiTextDetail and aaiImageFlow only get a listener.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.view.NumberAddSubView;

public class AppointIdentifyActivity$$ViewBinder<T extends AppointIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One view local is reused for every lookup, so each findRequiredView must be followed by its
   * cast or listener before the next lookup overwrites the local.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.tool_bar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.aaiNumberSubView, "field 'mNumberSubView'");
    target.mNumberSubView = finder.castView(view, R.id.aaiNumberSubView, "field 'mNumberSubView'");
    view = finder.findRequiredView(source, R.id.aaiTextCost, "field 'mTextCost'");
    target.mTextCost = finder.castView(view, R.id.aaiTextCost, "field 'mTextCost'");
    view = finder.findRequiredView(source, R.id.aaiTextMoneyTop, "field 'mTextMoneyTop'");
    target.mTextMoneyTop = finder.castView(view, R.id.aaiTextMoneyTop, "field 'mTextMoneyTop'");
    view = finder.findRequiredView(source, R.id.aaiTextMoney, "field 'mTextMoney'");
    target.mTextMoney = finder.castView(view, R.id.aaiTextMoney, "field 'mTextMoney'");
    view = finder.findRequiredView(source, R.id.aaiTextName, "field 'mTextName'");
    target.mTextName = finder.castView(view, R.id.aaiTextName, "field 'mTextName'");
    view = finder.findRequiredView(source, R.id.aaiTextTop, "field 'mTextTop'");
    target.mTextTop = finder.castView(view, R.id.aaiTextTop, "field 'mTextTop'");
    view = finder.findRequiredView(source, R.id.aaiEditDesc, "field 'mEditDesc'");
    target.mEditDesc = finder.castView(view, R.id.aaiEditDesc, "field 'mEditDesc'");
    view = finder.findRequiredView(source, R.id.aaiRLSubmit, "field 'mRLSubmit' and method 'onClick'");
    target.mRLSubmit = finder.castView(view, R.id.aaiRLSubmit, "field 'mRLSubmit'");
    // The submit layout forwards clicks through a debouncing listener, so a quick repeat click is
    // dropped before it reaches onClick, which then dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aaiLLCost, "field 'mLLCost'");
    target.mLLCost = finder.castView(view, R.id.aaiLLCost, "field 'mLLCost'");
    view = finder.findRequiredView(source, R.id.aaiRadioBtnNo, "field 'mRadioBtnNo'");
    target.mRadioBtnNo = finder.castView(view, R.id.aaiRadioBtnNo, "field 'mRadioBtnNo'");
    view = finder.findRequiredView(source, R.id.aaiRadioBtnYes, "field 'mRadioBtnYes'");
    target.mRadioBtnYes = finder.castView(view, R.id.aaiRadioBtnYes, "field 'mRadioBtnYes'");
    view = finder.findRequiredView(source, R.id.aaiRadioGroup, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.aaiRadioGroup, "field 'mRadioGroup'");
    // yuejian is both stored and clickable; its click reaches onClick, which opens the flow
    // dialog.
    view = finder.findRequiredView(source, R.id.yuejian, "field 'yuejian' and method 'onClick'");
    target.yuejian = finder.castView(view, R.id.yuejian, "field 'yuejian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No field is assigned for this id, so the activity only sees the view through onClick.
    view = finder.findRequiredView(source, R.id.aaiTextDetail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.aaiImageFlow, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned, so the activity holds no view references once
   * unbound; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mToolbarTitle = null;
    target.mToolBar = null;
    target.mNumberSubView = null;
    target.mTextCost = null;
    target.mTextMoneyTop = null;
    target.mTextMoney = null;
    target.mTextName = null;
    target.mTextTop = null;
    target.mEditDesc = null;
    target.mRLSubmit = null;
    target.mLLCost = null;
    target.mRadioBtnNo = null;
    target.mRadioBtnYes = null;
    target.mRadioGroup = null;
    target.yuejian = null;
  }
}
