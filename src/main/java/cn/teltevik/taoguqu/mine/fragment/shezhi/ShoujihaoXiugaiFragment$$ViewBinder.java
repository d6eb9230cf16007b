/*
 * Copies the fragment's layout views into its annotated fields and later clears them. bind looks
 * up each required view by resource id in the source and casts it to the field's type. unbind sets
 * every field back to null so the fragment no longer holds the views. bind must run before any
 * field is used, and unbind after the view is torn down.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ShoujihaoXiugaiFragment$$ViewBinder<T extends ShoujihaoXiugaiFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws, with the quoted field name in its message, if the id
    // is absent from source, so all eight of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.appbar_layout, "field 'appbarLayout'");
    target.appbarLayout = finder.castView(view, R.id.appbar_layout, "field 'appbarLayout'");
    view = finder.findRequiredView(source, R.id.et_xiugaimima_old, "field 'etXiugaimimaOld'");
    target.etXiugaimimaOld = finder.castView(view, R.id.et_xiugaimima_old, "field 'etXiugaimimaOld'");
    view = finder.findRequiredView(source, R.id.xiugai_tv_phone, "field 'xiugaiTvPhone'");
    target.xiugaiTvPhone = finder.castView(view, R.id.xiugai_tv_phone, "field 'xiugaiTvPhone'");
    view = finder.findRequiredView(source, R.id.xiugai_huoqu_yanzhengma, "field 'xiugaiHuoquYanzhengma'");
    target.xiugaiHuoquYanzhengma = finder.castView(view, R.id.xiugai_huoqu_yanzhengma, "field 'xiugaiHuoquYanzhengma'");
    view = finder.findRequiredView(source, R.id.et_xiugaimima_new, "field 'etXiugaimimaNew'");
    target.etXiugaimimaNew = finder.castView(view, R.id.et_xiugaimima_new, "field 'etXiugaimimaNew'");
    view = finder.findRequiredView(source, R.id.tv_xiugaimima_lijixiugai, "field 'tvXiugaimimaLijixiugai'");
    target.tvXiugaimimaLijixiugai = finder.castView(view, R.id.tv_xiugaimima_lijixiugai, "field 'tvXiugaimimaLijixiugai'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same eight fields that bind set, so no view reference outlives the layout it came
    // from.
    target.toolbarTitle = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.etXiugaimimaOld = null;
    target.xiugaiTvPhone = null;
    target.xiugaiHuoquYanzhengma = null;
    target.etXiugaimimaNew = null;
    target.tvXiugaimimaLijixiugai = null;
  }
}
