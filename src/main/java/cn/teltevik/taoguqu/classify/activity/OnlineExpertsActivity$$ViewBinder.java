/*
 * Binds four view fields of OnlineExpertsActivity from their layout ids. Each view is looked up as
 * required, so a missing view makes the bind fail, and is then cast to the field's type.
 */
package cn.teltevik.taoguqu.classify.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class OnlineExpertsActivity$$ViewBinder<T extends OnlineExpertsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.back, "field 'll_back'");
    target.ll_back = finder.castView(view, R.id.back, "field 'll_back'");
  }

  @Override
  public void unbind(T target) {
    target.select = null;
    target.rlHead = null;
    target.recy = null;
    target.ll_back = null;
  }
}
