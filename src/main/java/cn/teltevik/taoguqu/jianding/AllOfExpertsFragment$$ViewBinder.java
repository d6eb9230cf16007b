/*
 * Binds three views of an AllOfExpertsFragment screen to its fields and later clears them. For
 * each field, bind finds the required view by id in the source, casts it to the field's type, and
 * stores it on the target. The description string names the field for the finder's error text.
 * unbind sets the same three fields back to null.
 */
package cn.teltevik.taoguqu.jianding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class AllOfExpertsFragment$$ViewBinder<T extends AllOfExpertsFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These three lookups run in the same order as the fields are cleared in unbind.
        view = finder.findRequiredView(source, R.id.select, "field 'select'");
        target.select = finder.castView(view, R.id.select, "field 'select'");
        view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
        target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    }

    @Override
    public void unbind(T target) {
        target.select = null;
        target.rlHead = null;
        target.recy = null;
    }
}
