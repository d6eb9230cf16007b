/*
 * Connects the store-detail activity's view fields to its layout. bind looks up each required view
 * by resource id in the source, casts it to the field's type and stores it on the target. unbind
 * sets the same eleven fields back to null. The activity calls bind right after setContentView,
 * because the ids are looked up in that layout, and calls unbind in onDestroy. After unbind, no
 * field on the target refers to a view of the destroyed screen.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class OfflineShopActivity$$ViewBinder<T extends OfflineShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup. Each pair of lines looks up a view and then
    // casts it into a field, and the quoted field name is the description handed to the finder
    // with that id.
    View view;
    view = finder.findRequiredView(source, R.id.find_cancel, "field 'findCancel'");
    target.findCancel = finder.castView(view, R.id.find_cancel, "field 'findCancel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tvMore'");
    target.tvMore = finder.castView(view, R.id.tv_more, "field 'tvMore'");
    view = finder.findRequiredView(source, R.id.tv_act, "field 'tvAct'");
    target.tvAct = finder.castView(view, R.id.tv_act, "field 'tvAct'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.recy_member, "field 'recyMember'");
    target.recyMember = finder.castView(view, R.id.recy_member, "field 'recyMember'");
    view = finder.findRequiredView(source, R.id.recy_act, "field 'recyAct'");
    target.recyAct = finder.castView(view, R.id.recy_act, "field 'recyAct'");
    view = finder.findRequiredView(source, R.id.web, "field 'web'");
    target.web = finder.castView(view, R.id.web, "field 'web'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.address_off, "field 'addressOff'");
    target.addressOff = finder.castView(view, R.id.address_off, "field 'addressOff'");
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind set, so the target holds no views after it is destroyed.
    target.findCancel = null;
    target.tvTitle = null;
    target.tvMore = null;
    target.tvAct = null;
    target.ivImg = null;
    target.recyMember = null;
    target.recyAct = null;
    target.web = null;
    target.name = null;
    target.addressOff = null;
    target.distance = null;
  }
}
