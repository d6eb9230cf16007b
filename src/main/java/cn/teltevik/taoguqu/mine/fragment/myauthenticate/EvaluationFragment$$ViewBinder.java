/*
 * Generated view binding that finds the recycler view and the swipe-refresh layout in the
 * fragment's layout and assigns them to its fields, then clears them again on unbind.
 */
package cn.teltevik.taoguqu.mine.fragment.myauthenticate;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class EvaluationFragment$$ViewBinder<T extends EvaluationFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_recyclerview_only, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.common_recyclerview_only, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
        target.swip = finder.castView(view, R.id.swip, "field 'swip'");
    }

    @Override
    public void unbind(T target) {
        // Setting swip to null here is what the fragment's network callbacks test to drop replies
        // that arrive late.
        target.mRecyclerView = null;
        target.swip = null;
    }
}
