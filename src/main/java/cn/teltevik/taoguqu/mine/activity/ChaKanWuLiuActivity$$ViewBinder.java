/*
 * Connects ChaKanWuLiuActivity's annotated fields to views found in the given source. bind looks
 * up each required view by id and casts it into its target field. It attaches a debounced click on
 * the left title icon that calls back(), then loads the back-arrow drawable and the title string
 * from resources. unbind nulls the view fields again.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class ChaKanWuLiuActivity$$ViewBinder<T extends ChaKanWuLiuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method, and labels the lookup if the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.title_ivLeft, "field 'titleIvLeft' and method 'back'");
    target.titleIvLeft = finder.castView(view, R.id.title_ivLeft, "field 'titleIvLeft'");
    // The debouncing listener ignores repeated clicks in quick succession; each accepted click
    // calls back(), which finishes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    // view is reused for every lookup; only the left icon gets a listener.
    view = finder.findRequiredView(source, R.id.title_tvTitle, "field 'titleTvTitle'");
    target.titleTvTitle = finder.castView(view, R.id.title_tvTitle, "field 'titleTvTitle'");
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    view = finder.findRequiredView(source, R.id.recyclerview_chakan_wuliu, "field 'recyclerviewChakanWuliu'");
    target.recyclerviewChakanWuliu = finder.castView(view, R.id.recyclerview_chakan_wuliu, "field 'recyclerviewChakanWuliu'");
    view = finder.findRequiredView(source, R.id.tv_ckwl_kuaidi_gongsi, "field 'tvCkwlKuaidiGongsi'");
    target.tvCkwlKuaidiGongsi = finder.castView(view, R.id.tv_ckwl_kuaidi_gongsi, "field 'tvCkwlKuaidiGongsi'");
    view = finder.findRequiredView(source, R.id.tv_ckwl_yundan_hao, "field 'tvCkwlYundanHao'");
    target.tvCkwlYundanHao = finder.castView(view, R.id.tv_ckwl_yundan_hao, "field 'tvCkwlYundanHao'");
    view = finder.findRequiredView(source, R.id.title_tvLeft, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tvLeft, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_ivRight, "field 'titleIvRight'");
    target.titleIvRight = finder.castView(view, R.id.title_ivRight, "field 'titleIvRight'");
    view = finder.findRequiredView(source, R.id.title_tvRight, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tvRight, "field 'titleTvRight'");
    // Resources come from the source's context and fill the @BindDrawable and @BindString fields.
    Resources res = finder.getContext(source).getResources();
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    target.title = res.getString(R.string.title_chakanwuliu);
  }

  /**
   * Only view fields are cleared; back and title keep their values. Once this runs, the activity's
   * setData sees tvCkwlKuaidiGongsi as null and returns early.
   */
  @Override public void unbind(T target) {
    target.titleIvLeft = null;
    target.titleTvTitle = null;
    target.toolBar = null;
    target.recyclerviewChakanWuliu = null;
    target.tvCkwlKuaidiGongsi = null;
    target.tvCkwlYundanHao = null;
    target.titleTvLeft = null;
    target.titleIvRight = null;
    target.titleTvRight = null;
  }
}
