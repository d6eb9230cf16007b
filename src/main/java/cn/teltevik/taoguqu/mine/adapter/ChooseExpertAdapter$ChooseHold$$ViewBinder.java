/*
 * Fills ChooseHold's four view fields and clears them again. ButterKnife.bind in the holder's
 * constructor reaches this binder. For each field, bind looks up the id in source and casts it to
 * the field's type; findRequiredView fails with the given field description if the id is absent.
 * unbind nulls every field, so the holder drops its view references.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ChooseExpertAdapter$ChooseHold$$ViewBinder<T extends cn.teltevik.taoguqu.mine.adapter.ChooseExpertAdapter.ChooseHold> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_expert_name, "field 'tvExpertName'");
    target.tvExpertName = finder.castView(view, R.id.tv_expert_name, "field 'tvExpertName'");
    view = finder.findRequiredView(source, R.id.ll_tags, "field 'llTags'");
    target.llTags = finder.castView(view, R.id.ll_tags, "field 'llTags'");
    view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
    target.cb = finder.castView(view, R.id.cb, "field 'cb'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
  }

  @Override public void unbind(T target) {
    target.tvExpertName = null;
    target.llTags = null;
    target.cb = null;
    target.tv_price = null;
  }
}
