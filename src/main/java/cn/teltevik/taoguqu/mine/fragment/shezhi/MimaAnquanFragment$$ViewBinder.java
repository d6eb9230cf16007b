/*
 * Wires the password fragment's views to its fields and click handlers at bind time, and clears
 * those fields on unbind. bind finds each view by id from source through finder and casts it into
 * the matching field of target. For the three input fields and the submit text it also attaches a
 * debouncing listener that calls the target's handler. unbind must follow bind for the same
 * target; afterwards every bound field is null, so the target may not touch them.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class MimaAnquanFragment$$ViewBinder<T extends MimaAnquanFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, with the quoted
   * field and method names in the error message, instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.et_xiugaimima_old, "field 'etXiugaimimaOld' and method 'onClickYuanshiMima'");
    target.etXiugaimimaOld = finder.castView(view, R.id.et_xiugaimima_old, "field 'etXiugaimimaOld'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession after one it has
    // just handled, so a double tap clears the field only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickYuanshiMima();
      }
    });
    view = finder.findRequiredView(source, R.id.et_xiugaimima_new, "field 'etXiugaimimaNew' and method 'onClickXinMima'");
    target.etXiugaimimaNew = finder.castView(view, R.id.et_xiugaimima_new, "field 'etXiugaimimaNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickXinMima();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_xiugaimima_lijixiugai, "field 'tvXiugaimimaLijixiugai' and method 'onClickLijiXiugai'");
    target.tvXiugaimimaLijixiugai = finder.castView(view, R.id.tv_xiugaimima_lijixiugai, "field 'tvXiugaimimaLijixiugai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLijiXiugai();
      }
    });
    view = finder.findRequiredView(source, R.id.et_xiugaimima_again, "field 'etXiugaimimaAgain' and method 'OnClickXinMimaagin'");
    target.etXiugaimimaAgain = finder.castView(view, R.id.et_xiugaimima_again, "field 'etXiugaimimaAgain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClickXinMimaagin();
      }
    });
  }

  /**
   * Nulls the same seven fields that bind set; the click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.etXiugaimimaOld = null;
    target.etXiugaimimaNew = null;
    target.tvXiugaimimaLijixiugai = null;
    target.etXiugaimimaAgain = null;
  }
}
