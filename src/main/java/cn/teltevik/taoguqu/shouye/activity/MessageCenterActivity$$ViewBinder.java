/*
 * Wires the activity's view fields to their layout views and releases them again. bind looks up
 * each of the five ids in the given source, requiring every one to be present, and casts it to the
 * field's type. unbind sets the same five fields back to null so the target no longer holds its
 * views.
 */
package cn.teltevik.taoguqu.shouye.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

import me.hwang.widgets.SmartPullableLayout;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The string passed with each lookup names the field, so a missing view or a wrong cast is
        // reported against that field.
        View view;
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.all_read, "field 'allRead'");
        target.allRead = finder.castView(view, R.id.all_read, "field 'allRead'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
        view = finder.findRequiredView(source, R.id.smart, "field 'smartPullableLayout'");
        target.smartPullableLayout = finder.castView(view, R.id.smart, "field 'smartPullableLayout'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field that bind sets; a field added to bind but not here stays
        // referenced after unbind.
        target.toolbarTitle = null;
        target.allRead = null;
        target.toolbar = null;
        target.recy = null;
        target.smartPullableLayout = null;
    }
}
