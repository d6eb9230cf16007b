/*
 * Connects the fragment's seven view fields to the views in the inflated layout by resource id,
 * and gives the two header containers click listeners that call onQuanBuClick and onPaiXuClick.
 * bind must run before the fragment reads any of these fields. unbind sets all seven back to null,
 * so the target stops referring to the old view hierarchy.
 */
package cn.teltevik.taoguqu.jianding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class NewJianDingFragment$$ViewBinder<T extends cn.teltevik.taoguqu.jianding.NewJianDingFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is looked up and then cast to the field's declared type. findRequiredView fails with
   * an error that quotes the description string when the id is absent from source, so a layout
   * missing any of these ids fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_njd_quanbu, "field 'tvNjdQuanbu'");
    target.tvNjdQuanbu = finder.castView(view, R.id.tv_njd_quanbu, "field 'tvNjdQuanbu'");
    view = finder.findRequiredView(source, R.id.iv_njd_img_quanbu, "field 'ivNjdImgQuanbu'");
    target.ivNjdImgQuanbu = finder.castView(view, R.id.iv_njd_img_quanbu, "field 'ivNjdImgQuanbu'");
    // The description names both the field and the click method, because this one view backs both
    // uses.
    view = finder.findRequiredView(source, R.id.rl_njd_quanbu, "field 'rlNjdQuanbu' and method 'onQuanBuClick'");
    target.rlNjdQuanbu = finder.castView(view, R.id.rl_njd_quanbu, "field 'rlNjdQuanbu'");
    // The debouncing listener drops a click that arrives right after another one has been handled,
    // so a quick double tap opens only one popup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onQuanBuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_njd_paixu, "field 'tvNjdPaixu'");
    target.tvNjdPaixu = finder.castView(view, R.id.tv_njd_paixu, "field 'tvNjdPaixu'");
    view = finder.findRequiredView(source, R.id.iv_njd_img_paixu, "field 'ivNjdImgPaixu'");
    target.ivNjdImgPaixu = finder.castView(view, R.id.iv_njd_img_paixu, "field 'ivNjdImgPaixu'");
    view = finder.findRequiredView(source, R.id.rl_njd_paixu, "field 'rlNjdPaixu' and method 'onPaiXuClick'");
    target.rlNjdPaixu = finder.castView(view, R.id.rl_njd_paixu, "field 'rlNjdPaixu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPaiXuClick();
      }
    });
    view = finder.findRequiredView(source, R.id.newjianding_recyclerview, "field 'newjiandingRecyclerview'");
    target.newjiandingRecyclerview = finder.castView(view, R.id.newjianding_recyclerview, "field 'newjiandingRecyclerview'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvNjdQuanbu = null;
    target.ivNjdImgQuanbu = null;
    target.rlNjdQuanbu = null;
    target.tvNjdPaixu = null;
    target.ivNjdImgPaixu = null;
    target.rlNjdPaixu = null;
    target.newjiandingRecyclerview = null;
  }
}
