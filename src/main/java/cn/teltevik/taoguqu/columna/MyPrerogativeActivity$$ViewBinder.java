/*
 * Copies six views from the inflated layout into the matching fields of MyPrerogativeActivity by
 * resource id, and clears those fields again later. bind does a required lookup followed by a cast
 * for each field, and unbind nulls the same fields so the activity stops holding the views.
 */
package cn.teltevik.taoguqu.columna;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MyPrerogativeActivity$$ViewBinder<T extends cn.teltevik.taoguqu.columna.MyPrerogativeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds the view under source, failing with the quoted field description if
   * it is absent, then casts it to the field's declared type. The pairs are independent, so their
   * order does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image_user, "field 'imageUser'");
    target.imageUser = finder.castView(view, R.id.image_user, "field 'imageUser'");
    view = finder.findRequiredView(source, R.id.user_name, "field 'userName'");
    target.userName = finder.castView(view, R.id.user_name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tv_member_eng, "field 'tvMemberEng'");
    target.tvMemberEng = finder.castView(view, R.id.tv_member_eng, "field 'tvMemberEng'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'tvMember'");
    target.tvMember = finder.castView(view, R.id.tv_member, "field 'tvMember'");
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.ll_buyvip, "field 'llBuyvip'");
    target.llBuyvip = finder.castView(view, R.id.ll_buyvip, "field 'llBuyvip'");
  }

  /**
   * Nulls exactly the six fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imageUser = null;
    target.userName = null;
    target.tvMemberEng = null;
    target.tvMember = null;
    target.tvData = null;
    target.llBuyvip = null;
  }
}
