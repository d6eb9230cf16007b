/*
 * Fills an ExpertFragment's four view fields from the given source by resource id in bind, and
 * resets them to null in unbind.
 */
package cn.teltevik.taoguqu.jianding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

import com.liaoinstan.springview.widget.SpringView;

public class ExpertFragment$$ViewBinder<T extends ExpertFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * If any of the four ids is missing from source, or a view does not match its field's type, bind
   * throws at that lookup instead of leaving a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.select, "field 'select'");
    target.select = finder.castView(view, R.id.select, "field 'select'");
    view = finder.findRequiredView(source, R.id.rl_head, "field 'rlHead'");
    target.rlHead = finder.castView(view, R.id.rl_head, "field 'rlHead'");
    view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
    target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    view = finder.findRequiredView(source, R.id.spring, "field 'springView'");
    target.springView = finder.castView(view, R.id.spring, "field 'springView'");
  }

  @Override public void unbind(T target) {
    target.select = null;
    target.rlHead = null;
    target.recy = null;
    target.springView = null;
  }
}
