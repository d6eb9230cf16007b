/*
 * ButterKnife binder for NewHomeFragment: bind looks up fifteen views by id in the source and
 * stores each one, cast to its field's type, in the matching field. unbind sets the same fifteen
 * fields back to null. ButterKnife.bind in NewHomeFragment.initView reaches bind, and
 * ButterKnife.unbind in onDestroyView reaches unbind. Each field name, id and description string
 * has to match the @Bind annotations and the layout.
 */
package cn.teltevik.taoguqu.shouye;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

import com.youth.banner.Banner;

/**
 * The type parameter lets one binder serve NewHomeFragment and its subclasses, writing their
 * package-visible fields directly.
 */
public class NewHomeFragment$$ViewBinder<T extends NewHomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from source, and the description string names
   * the field in the error, so every id here must exist in the inflated layout. castView then
   * casts the view to the field's declared type, for example R.id.tab to TabLayout and R.id.xiaoxi
   * to ImageView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.youth_banner, "field 'youthBanner'");
    target.youthBanner = finder.castView(view, R.id.youth_banner, "field 'youthBanner'");
    view = finder.findRequiredView(source, R.id.kuaione, "field 'kuaione'");
    target.kuaione = finder.castView(view, R.id.kuaione, "field 'kuaione'");
    view = finder.findRequiredView(source, R.id.onlineone, "field 'onlineone'");
    target.onlineone = finder.castView(view, R.id.onlineone, "field 'onlineone'");
    view = finder.findRequiredView(source, R.id.dashang, "field 'dashang'");
    target.dashang = finder.castView(view, R.id.dashang, "field 'dashang'");
    view = finder.findRequiredView(source, R.id.offone, "field 'offone'");
    target.offone = finder.castView(view, R.id.offone, "field 'offone'");
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.appbar, "field 'appbar'");
    target.appbar = finder.castView(view, R.id.appbar, "field 'appbar'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.view_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.taoguqu, "field 'taoguqu'");
    target.taoguqu = finder.castView(view, R.id.taoguqu, "field 'taoguqu'");
    view = finder.findRequiredView(source, R.id.xiaoxi, "field 'xiaoxi'");
    target.xiaoxi = finder.castView(view, R.id.xiaoxi, "field 'xiaoxi'");
    view = finder.findRequiredView(source, R.id.ll_ciqi, "field 'llCiqi'");
    target.llCiqi = finder.castView(view, R.id.ll_ciqi, "field 'llCiqi'");
    view = finder.findRequiredView(source, R.id.ll_hupo, "field 'llHupo'");
    target.llHupo = finder.castView(view, R.id.ll_hupo, "field 'llHupo'");
    view = finder.findRequiredView(source, R.id.ll_quanbu, "field 'llQuanbu'");
    target.llQuanbu = finder.castView(view, R.id.ll_quanbu, "field 'llQuanbu'");
    view = finder.findRequiredView(source, R.id.ll_feicui, "field 'llFeicui'");
    target.llFeicui = finder.castView(view, R.id.ll_feicui, "field 'llFeicui'");
    view = finder.findRequiredView(source, R.id.guanggao_image, "field 'guanggaoImage'");
    target.guanggaoImage = finder.castView(view, R.id.guanggao_image, "field 'guanggaoImage'");
  }

  /**
   * Clears exactly the fields bind set, in the same order, so the fragment drops its references to
   * the old view hierarchy; xiaohong is looked up by hand and is not touched here.
   */
  @Override public void unbind(T target) {
    target.youthBanner = null;
    target.kuaione = null;
    target.onlineone = null;
    target.dashang = null;
    target.offone = null;
    target.tab = null;
    target.appbar = null;
    target.viewPager = null;
    target.taoguqu = null;
    target.xiaoxi = null;
    target.llCiqi = null;
    target.llHupo = null;
    target.llQuanbu = null;
    target.llFeicui = null;
    target.guanggaoImage = null;
  }
}
