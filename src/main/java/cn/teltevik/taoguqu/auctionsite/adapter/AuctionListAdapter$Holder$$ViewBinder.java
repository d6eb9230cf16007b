/*
 * Binds the nine view fields of an auction list row holder to views found by id in source, casting
 * each to its field type. unbind nulls the same fields. The holder's constructor calls bind with
 * the row's item view as source, so every id must exist in item_auctionlist or binding fails.
 */
package cn.teltevik.taoguqu.auctionsite.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class AuctionListAdapter$Holder$$ViewBinder<T extends cn.teltevik.taoguqu.auctionsite.adapter.AuctionListAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null, so a row layout missing any of these ids
    // cannot produce a half-bound holder.
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.img_1, "field 'img1'");
    target.img1 = finder.castView(view, R.id.img_1, "field 'img1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'img2'");
    target.img2 = finder.castView(view, R.id.img_2, "field 'img2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'img3'");
    target.img3 = finder.castView(view, R.id.img_3, "field 'img3'");
    view = finder.findRequiredView(source, R.id.img_more, "field 'imgMore'");
    target.imgMore = finder.castView(view, R.id.img_more, "field 'imgMore'");
    // frg is cast to a FrameLayout, matching the holder's field type.
    view = finder.findRequiredView(source, R.id.frg, "field 'frg'");
    target.frg = finder.castView(view, R.id.frg, "field 'frg'");
    view = finder.findRequiredView(source, R.id.introduction, "field 'introduction'");
    target.introduction = finder.castView(view, R.id.introduction, "field 'introduction'");
  }

  @Override
  public void unbind(T target) {
    target.head = null;
    target.name = null;
    target.time = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.imgMore = null;
    target.frg = null;
    target.introduction = null;
  }
}
