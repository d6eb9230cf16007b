/*
 * Binds RecommendAdapter's inner ViewHolder fields for ButterKnife.bind: bind looks up
 * iv_recommend and tv_desc in the source view and assigns them to the holder, and unbind clears
 * both fields again.
 */
package cn.teltevik.taoguqu.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class RecommendViewHolder$RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendViewHolder.RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent; the quoted field text only appears in that error
    // message.
    view = finder.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend'");
    target.ivRecommend = finder.castView(view, R.id.iv_recommend, "field 'ivRecommend'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
  }

  @Override public void unbind(T target) {
    target.ivRecommend = null;
    target.tvDesc = null;
  }
}
