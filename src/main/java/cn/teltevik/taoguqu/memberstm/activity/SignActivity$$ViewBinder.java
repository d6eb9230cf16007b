/*
 * Connects each view field of a SignActivity to the view with the matching resource id, and later
 * clears those fields. bind looks each id up in the source with findRequiredView and casts the
 * result to the field's declared type. unbind sets the same nine fields back to null. SignActivity
 * reaches bind through ButterKnife.bind in initView and reaches unbind through ButterKnife.unbind
 * in onDestroy.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class SignActivity$$ViewBinder<T extends cn.teltevik.taoguqu.memberstm.activity.SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with a message naming the field when the id is absent from the
    // inflated layout. A renamed or removed id therefore breaks at bind time rather than later as
    // a null view.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.iv_sign, "field 'ivSign'");
    target.ivSign = finder.castView(view, R.id.iv_sign, "field 'ivSign'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_rece, "field 'tvRece'");
    target.tvRece = finder.castView(view, R.id.tv_rece, "field 'tvRece'");
    view = finder.findRequiredView(source, R.id.tv_append, "field 'tvAppend'");
    target.tvAppend = finder.castView(view, R.id.tv_append, "field 'tvAppend'");
    view = finder.findRequiredView(source, R.id.grid, "field 'grid'");
    target.grid = finder.castView(view, R.id.grid, "field 'grid'");
    view = finder.findRequiredView(source, R.id.iv_noweb, "field 'ivNoweb'");
    target.ivNoweb = finder.castView(view, R.id.iv_noweb, "field 'ivNoweb'");
    view = finder.findRequiredView(source, R.id.ff_noweb, "field 'ffNoweb'");
    target.ffNoweb = finder.castView(view, R.id.ff_noweb, "field 'ffNoweb'");
  }

  /**
   * After this runs, the activity's fields no longer hold views, so any code that touches them
   * must first check SignActivity's destroyed flag.
   */
  @Override
  public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.ivSign = null;
    target.tvDate = null;
    target.tvRece = null;
    target.tvAppend = null;
    target.grid = null;
    target.ivNoweb = null;
    target.ffNoweb = null;
  }
}
