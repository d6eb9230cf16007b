/*
 * Connects ShoppingCartActivity's annotated view fields to the inflated layout and sends clicks on
 * the back icon, the select-all checkbox and the checkout button to the activity's click method.
 * bind finds each view by id in source, casts it into the matching field, and gives the three
 * clickable views a debouncing listener. unbind clears the eight fields again, so the activity
 * stops holding views once it is torn down.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method that depend on this id, for the message
    // reported if the layout lacks it.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // DebouncingOnClickListener ignores clicks that arrive before an earlier debounced click has
    // been fully handled, so a quick double tap calls click only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.ecpandable, "field 'ecpandable'");
    target.ecpandable = finder.castView(view, R.id.ecpandable, "field 'ecpandable'");
    view = finder.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'click'");
    target.cbAll = finder.castView(view, R.id.cb_all, "field 'cbAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn, "field 'btn' and method 'click'");
    target.btn = finder.castView(view, R.id.btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
    target.btnDelete = finder.castView(view, R.id.btn_delete, "field 'btnDelete'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.rl_jiesuan, "field 'rlJiesuan'");
    target.rlJiesuan = finder.castView(view, R.id.rl_jiesuan, "field 'rlJiesuan'");
  }

  /**
   * After this runs, every bound field is null, so code touching them after teardown must expect
   * null.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.tvEdit = null;
    target.ecpandable = null;
    target.cbAll = null;
    target.btn = null;
    target.btnDelete = null;
    target.tvPrice = null;
    target.rlJiesuan = null;
  }
}
