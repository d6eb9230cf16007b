/*
 * Wires SelectCouponActivity's view fields to views found by id in the given source. It also
 * routes clicks on the ly_cb row to the activity's onCb method. bind must run before the activity
 * reads any of these fields, and unbind clears them all afterward.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class SelectCouponActivity$$ViewBinder<T extends SelectCouponActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cb, "field 'cb'");
        target.cb = finder.castView(view, R.id.cb, "field 'cb'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = finder.castView(view, R.id.tv_num, "field 'tvNum'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
        // The ly_cb lookup serves both the field and the click binding, so its description names
        // both for the error text raised when the view is missing.
        view = finder.findRequiredView(source, R.id.ly_cb, "field 'lyCb' and method 'onCb'");
        target.lyCb = finder.castView(view, R.id.ly_cb, "field 'lyCb'");
        // ButterKnife's debouncing listener filters rapidly repeated clicks, so a quick double tap
        // reaches onCb only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCb();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each of the five fields that bind set, so the target no longer holds these views
        // after teardown.
        target.cb = null;
        target.toolbar = null;
        target.tvNum = null;
        target.recy = null;
        target.lyCb = null;
    }
}
