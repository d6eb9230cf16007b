/*
 * Wires the views of a ListIndentifyFragment to its fields through ButterKnife's ViewBinder
 * contract. bind looks up each view by id in the given source, casts it to the field's type and
 * stores it on the target, and hooks two of the layouts to the fragment's click methods. unbind
 * clears the same nine fields. bind must run before the fragment touches any of these fields.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

/**
 * 当前类注释:Fragment的找控件弄时用的viewbinder
 */

public class ListIndentifyFragment$$ViewBinder<T extends ListIndentifyFragment> implements ButterKnife.ViewBinder<T> {
    public ListIndentifyFragment$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from source, so
        // each of these nine views must exist in the inflated layout.
        View view = (View) finder.findRequiredView(source, R.id.rv_wushuju, "field 'mRvWushuju'");
        target.mRvWushuju = (RecyclerView) finder.castView(view, R.id.rv_wushuju, "field 'mRvWushuju'");
        view = (View) finder.findRequiredView(source, R.id.tv_wushuju, "field 'mTvWushuju'");
        target.mTvWushuju = (TextView) finder.castView(view, R.id.tv_wushuju, "field 'mTvWushuju'");
        view = (View) finder.findRequiredView(source, R.id.tv_zonghe_order, "field 'mTvZongheOrder'");
        target.mTvZongheOrder = (TextView) finder.castView(view, R.id.tv_zonghe_order, "field 'mTvZongheOrder'");
        view = (View) finder.findRequiredView(source, R.id.iv_zonghe_order, "field 'mIvZongheOrder'");
        target.mIvZongheOrder = (ImageView) finder.castView(view, R.id.iv_zonghe_order, "field 'mIvZongheOrder'");
        // This view is both stored in mRlOrder and given a click listener, which is why its
        // description names both the field and the method.
        view = (View) finder.findRequiredView(source, R.id.rl_order, "field 'mRlOrder' and method 'onPaiXuan'");
        target.mRlOrder = (RelativeLayout) finder.castView(view, R.id.rl_order, "field 'mRlOrder'");
        // DebouncingOnClickListener ignores a click that arrives before the previous one has been
        // handled, so a quick double tap calls onPaiXuan once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPaiXuan();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_filtrate, "field 'mTvFiltrate'");
        target.mTvFiltrate = (TextView) finder.castView(view, R.id.tv_filtrate, "field 'mTvFiltrate'");
        view = (View) finder.findRequiredView(source, R.id.iv_filtrate, "field 'mIvFiltrate'");
        target.mIvFiltrate = (ImageView) finder.castView(view, R.id.iv_filtrate, "field 'mIvFiltrate'");
        // Same pattern as rl_order: the filter row is stored and its clicks are routed to onAll.
        view = (View) finder.findRequiredView(source, R.id.rl_filtrate, "field 'mRlFiltrate' and method 'onAll'");
        target.mRlFiltrate = (RelativeLayout) finder.castView(view, R.id.rl_filtrate, "field 'mRlFiltrate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAll();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.rl_pop, "field 'mRlPop'");
        target.mRlPop = (RelativeLayout) finder.castView(view, R.id.rl_pop, "field 'mRlPop'");
    }

    /**
     * Nulls every bound field so the fragment stops holding views after its view is gone. Code
     * running after this must check these fields for null, as getData does for mRvWushuju.
     */
    @Override
    public void unbind(T target) {
        target.mRvWushuju = null;
        target.mTvWushuju = null;
        target.mTvZongheOrder = null;
        target.mIvZongheOrder = null;
        target.mRlOrder = null;
        target.mTvFiltrate = null;
        target.mIvFiltrate = null;
        target.mRlFiltrate = null;
        target.mRlPop = null;
    }

}
