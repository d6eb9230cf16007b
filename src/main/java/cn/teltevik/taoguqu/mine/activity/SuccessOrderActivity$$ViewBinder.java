/*
 * Connects SuccessOrderActivity to its layout. bind looks up nine views, from the toolbar and its
 * title text to several text views and a RecyclerView, and stores each in its matching field. The
 * two action texts also forward clicks to the activity's single onClick, which tells them apart by
 * view id. Last, the back-arrow drawable and title string are loaded; unbind clears the nine view
 * fields but not those two resources.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class SuccessOrderActivity$$ViewBinder<T extends cn.teltevik.taoguqu.mine.activity.SuccessOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if the layout lacks any of these ids, binding stops with an error
    // that quotes the description string.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_ddzfsb_zhifu_chenggong, "field 'tvDdzfsbZhifuChenggong'");
    target.tvDdzfsbZhifuChenggong = finder.castView(view, R.id.tv_ddzfsb_zhifu_chenggong, "field 'tvDdzfsbZhifuChenggong'");
    view = finder.findRequiredView(source, R.id.tv_ddzfsb_name_shouhuoren, "field 'tvDdzfsbNameShouhuoren'");
    target.tvDdzfsbNameShouhuoren = finder.castView(view, R.id.tv_ddzfsb_name_shouhuoren, "field 'tvDdzfsbNameShouhuoren'");
    view = finder.findRequiredView(source, R.id.tv_ddzfsb_address_shouhuo, "field 'tvDdzfsbAddressShouhuo'");
    target.tvDdzfsbAddressShouhuo = finder.castView(view, R.id.tv_ddzfsb_address_shouhuo, "field 'tvDdzfsbAddressShouhuo'");
    view = finder.findRequiredView(source, R.id.tv_ddzfsb_chakan_dingdan, "field 'tvDdzfsbChakanDingdan' and method 'onClick'");
    target.tvDdzfsbChakanDingdan = finder.castView(view, R.id.tv_ddzfsb_chakan_dingdan, "field 'tvDdzfsbChakanDingdan'");
    // Both listeners pass the clicked view to the same onClick, so the activity's switch on getId
    // decides the action. DebouncingOnClickListener drops repeat clicks until the main thread has
    // handled the first, so a double tap does not launch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ddzfsb_fanhui_shouye, "field 'tvDdzfsbFanhuiShouye' and method 'onClick'");
    target.tvDdzfsbFanhuiShouye = finder.castView(view, R.id.tv_ddzfsb_fanhui_shouye, "field 'tvDdzfsbFanhuiShouye'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.nikenenghaixihuan, "field 'nikenenghaixihuan'");
    target.nikenenghaixihuan = finder.castView(view, R.id.nikenenghaixihuan, "field 'nikenenghaixihuan'");
    view = finder.findRequiredView(source, R.id.recyclerview_ddzfsb_kenengx_xihuan, "field 'recyclerviewDdzfsbKenengxXihuan'");
    target.recyclerviewDdzfsbKenengxXihuan = finder.castView(view, R.id.recyclerview_ddzfsb_kenengx_xihuan, "field 'recyclerviewDdzfsbKenengxXihuan'");
    Resources res = finder.getContext(source).getResources();
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    target.title = res.getString(R.string.title_zhifu_xiangqing);
  }

  /**
   * Only views are released; back and title stay on the target after unbind.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvDdzfsbZhifuChenggong = null;
    target.tvDdzfsbNameShouhuoren = null;
    target.tvDdzfsbAddressShouhuo = null;
    target.tvDdzfsbChakanDingdan = null;
    target.tvDdzfsbFanhuiShouye = null;
    target.nikenenghaixihuan = null;
    target.recyclerviewDdzfsbKenengxXihuan = null;
  }
}
