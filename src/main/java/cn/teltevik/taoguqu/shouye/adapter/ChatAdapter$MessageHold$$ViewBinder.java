/*
 * Fills the six view fields of a chat row holder from its inflated layout when bound, and sets
 * them back to null when unbound, so the holder keeps no views after unbind.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ChatAdapter$MessageHold$$ViewBinder<T extends ChatAdapter.MessageHold> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be found in the source view. If one is missing, ButterKnife raises an error,
    // and the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.lg, "field 'lg'");
    // castView returns the view typed to match the field, whether that field is an ImageView, a
    // TextView or a RelativeLayout.
    target.lg = finder.castView(view, R.id.lg, "field 'lg'");
    view = finder.findRequiredView(source, R.id.lgtv, "field 'lgtv'");
    target.lgtv = finder.castView(view, R.id.lgtv, "field 'lgtv'");
    view = finder.findRequiredView(source, R.id.lg_con, "field 'lgCon'");
    target.lgCon = finder.castView(view, R.id.lg_con, "field 'lgCon'");
    view = finder.findRequiredView(source, R.id.lg_jt, "field 'lgJt'");
    target.lgJt = finder.castView(view, R.id.lg_jt, "field 'lgJt'");
    view = finder.findRequiredView(source, R.id.lg_num, "field 'lgNum'");
    target.lgNum = finder.castView(view, R.id.lg_num, "field 'lgNum'");
    view = finder.findRequiredView(source, R.id.my_log, "field 'myLog'");
    target.myLog = finder.castView(view, R.id.my_log, "field 'myLog'");
  }

  @Override public void unbind(T target) {
    target.lg = null;
    target.lgtv = null;
    target.lgCon = null;
    target.lgJt = null;
    target.lgNum = null;
    target.myLog = null;
  }
}
