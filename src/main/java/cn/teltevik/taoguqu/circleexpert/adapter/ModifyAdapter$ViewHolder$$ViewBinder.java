/*
 * ButterKnife binder for ModifyAdapter's row holder: bind finds the photo and delete ImageViews by
 * id and stores them in the holder's fields. The lookups are required, so a missing view makes
 * ButterKnife raise an error that names the field. unbind sets both fields back to null.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ModifyAdapter$ViewHolder$$ViewBinder<T extends ModifyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_item_sctp_photo, "field 'ivItemSctpPhoto'");
        target.ivItemSctpPhoto = finder.castView(view, R.id.iv_item_sctp_photo, "field 'ivItemSctpPhoto'");
        view = finder.findRequiredView(source, R.id.iv_item_sctp_delate, "field 'ivItemSctpDelate'");
        target.ivItemSctpDelate = finder.castView(view, R.id.iv_item_sctp_delate, "field 'ivItemSctpDelate'");
    }

    /**
     * Clearing the fields lets a detached holder drop its view references.
     */
    @Override
    public void unbind(T target) {
        target.ivItemSctpPhoto = null;
        target.ivItemSctpDelate = null;
    }
}
