/*
 * Looks up the six views that ShopActivity marks with @Bind and stores each in the matching field
 * of the target, then sets those fields back to null on unbind. ButterKnife.bind(this) in
 * ShopActivity.onCreate runs bind, so every later setup step can use the fields.
 */
package cn.teltevik.taoguqu.home.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

import com.viewpagerindicator.TabPageIndicator;

public class ShopActivity$$ViewBinder<T extends cn.teltevik.taoguqu.home.activity.ShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted field name
    // appears in that error, so a renamed id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_search_result_back, "field 'ivSearchResultBack'");
    // castView casts to the field's declared type and reports a type mismatch with the same field
    // name.
    target.ivSearchResultBack = finder.castView(view, R.id.iv_search_result_back, "field 'ivSearchResultBack'");
    view = finder.findRequiredView(source, R.id.iv_search_sign, "field 'ivSearchSign'");
    target.ivSearchSign = finder.castView(view, R.id.iv_search_sign, "field 'ivSearchSign'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'indicator'");
    target.indicator = finder.castView(view, R.id.indicator, "field 'indicator'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding drops all six view references, so the fields are null afterwards.
    target.ivSearchResultBack = null;
    target.ivSearchSign = null;
    target.etSearch = null;
    target.tvSearch = null;
    target.viewpager = null;
    target.indicator = null;
  }
}
