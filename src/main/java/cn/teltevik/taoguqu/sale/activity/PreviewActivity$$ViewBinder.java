/*
 * Looks up five views of a PreviewActivity through the supplied finder and stores each one, cast
 * to the declared field type, into the matching package-visible field of the target. unbind clears
 * those same five fields, so the activity stops referring to the views.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is required and carries the field's name, so a source lacking one of these
        // ids makes binding fail at that view with that name in the message.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'mToolbarTitle'");
        target.mToolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'mToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.sale_recy, "field 'mSaleRecy'");
        target.mSaleRecy = finder.castView(view, R.id.sale_recy, "field 'mSaleRecy'");
        view = finder.findRequiredView(source, R.id.sale_swp, "field 'mSaleSwp'");
        target.mSaleSwp = finder.castView(view, R.id.sale_swp, "field 'mSaleSwp'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'mIvShare'");
        target.mIvShare = finder.castView(view, R.id.iv_share, "field 'mIvShare'");
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the views themselves and any listeners set on them are left
        // untouched.
        target.mToolbarTitle = null;
        target.mToolbar = null;
        target.mSaleRecy = null;
        target.mSaleSwp = null;
        target.mIvShare = null;
    }
}
