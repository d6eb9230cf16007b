/*
 * Connects TaggedFragment's six view fields to views in an inflated layout and clears them again.
 * ButterKnife.bind in TaggedFragment.onCreateView runs bind, and ButterKnife.unbind in
 * onDestroyView runs unbind, so the fields hold views only between those two calls.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class TaggedFragment$$ViewBinder<T extends TaggedFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair finds a view by id and casts it to the field's declared type. If the layout
        // lacks that id, the lookup fails with the quoted field description, and binding stops for
        // the whole fragment.
        view = finder.findRequiredView(source, R.id.zhen, "field 'zhen'");
        target.zhen = finder.castView(view, R.id.zhen, "field 'zhen'");
        view = finder.findRequiredView(source, R.id.jia, "field 'jia'");
        target.jia = finder.castView(view, R.id.jia, "field 'jia'");
        view = finder.findRequiredView(source, R.id.cunyi, "field 'cunyi'");
        target.cunyi = finder.castView(view, R.id.cunyi, "field 'cunyi'");
        view = finder.findRequiredView(source, R.id.rgroup, "field 'rgroup'");
        target.rgroup = finder.castView(view, R.id.rgroup, "field 'rgroup'");
        view = finder.findRequiredView(source, R.id.btn_goon, "field 'btnGoon'");
        target.btnGoon = finder.castView(view, R.id.btn_goon, "field 'btnGoon'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    }

    /**
     * Nulling the fields drops the fragment's references to the destroyed view hierarchy, so any
     * use of them after onDestroyView hits a null.
     */
    @Override public void unbind(T target) {
        target.zhen = null;
        target.jia = null;
        target.cunyi = null;
        target.rgroup = null;
        target.btnGoon = null;
        target.ivBack = null;
    }
}
