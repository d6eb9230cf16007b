/*
 * Connects twelve views of the search screen layout to the matching fields of a SearchActivity,
 * and disconnects them again. bind looks up each id in the given source through the finder and
 * casts the found view to the type of its target field. unbind sets those same fields back to
 * null. bind must run only after the layout that holds these ids has been set as content, as
 * SearchActivity does by calling ButterKnife.bind right after setContentView.
 */
package cn.teltevik.taoguqu.home.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.view.FlowLayout;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_search_back, "field 'ivSearchBack'");
    target.ivSearchBack = finder.castView(view, R.id.iv_search_back, "field 'ivSearchBack'");
    view = finder.findRequiredView(source, R.id.tv_title_selector, "field 'tvTitleSelector'");
    target.tvTitleSelector = finder.castView(view, R.id.tv_title_selector, "field 'tvTitleSelector'");
    view = finder.findRequiredView(source, R.id.iv_low_selctor, "field 'ivLowSelctor'");
    target.ivLowSelctor = finder.castView(view, R.id.iv_low_selctor, "field 'ivLowSelctor'");
    view = finder.findRequiredView(source, R.id.iv_search_sign, "field 'ivSearchSign'");
    target.ivSearchSign = finder.castView(view, R.id.iv_search_sign, "field 'ivSearchSign'");
    view = finder.findRequiredView(source, R.id.rl_pop, "field 'rlPop'");
    target.rlPop = finder.castView(view, R.id.rl_pop, "field 'rlPop'");
    view = finder.findRequiredView(source, R.id.tv_search_enter, "field 'tvSearchEnter'");
    target.tvSearchEnter = finder.castView(view, R.id.tv_search_enter, "field 'tvSearchEnter'");
    view = finder.findRequiredView(source, R.id.tv_resou, "field 'tvResou'");
    target.tvResou = finder.castView(view, R.id.tv_resou, "field 'tvResou'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
    view = finder.findRequiredView(source, R.id.rl_his, "field 'rlHis'");
    target.rlHis = finder.castView(view, R.id.rl_his, "field 'rlHis'");
    view = finder.findRequiredView(source, R.id.flowlayout_his, "field 'flowlayoutHis'");
    target.flowlayoutHis = finder.castView(view, R.id.flowlayout_his, "field 'flowlayoutHis'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rl_switch, "field 'rlSwitch'");
    target.rlSwitch = finder.castView(view, R.id.rl_switch, "field 'rlSwitch'");
  }

  /**
   * Nulls the same twelve fields that bind fills, so the activity no longer references its views.
   * Listeners that the activity set on those views are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.ivSearchBack = null;
    target.tvTitleSelector = null;
    target.ivLowSelctor = null;
    target.ivSearchSign = null;
    target.rlPop = null;
    target.tvSearchEnter = null;
    target.tvResou = null;
    target.flowlayout = null;
    target.rlHis = null;
    target.flowlayoutHis = null;
    target.etSearch = null;
    target.rlSwitch = null;
  }
}
