/*
 * Binds the five views of SalerPayBailSuccessActivity by id to its package-private fields, as
 * ButterKnife does for @Bind fields, and clears them again on unbind.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class SalerPayBailSuccessActivity$$ViewBinder<T extends SalerPayBailSuccessActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field if the id is absent from the
        // layout; castView casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");

        view = finder.findRequiredView(source, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
        target.mainTvToolbarTitle = finder.castView(view, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");

        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");

        view = finder.findRequiredView(source, R.id.iv_pay_bail_success, "field 'ivPayBailSuccess'");
        target.ivPayBailSuccess = finder.castView(view, R.id.iv_pay_bail_success, "field 'ivPayBailSuccess'");

        view = finder.findRequiredView(source, R.id.tv_backhome, "field 'tvBackhome'");
        target.tvBackhome = finder.castView(view, R.id.tv_backhome, "field 'tvBackhome'");
    }

    @Override
    public void unbind(T target) {
        // Every bound field is set back to null so the activity keeps no references to its views
        // after ButterKnife.unbind.
        target.ivBack = null;
        target.mainTvToolbarTitle = null;
        target.toolbar = null;
        target.ivPayBailSuccess = null;
        target.tvBackhome = null;
    }
}
