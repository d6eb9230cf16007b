/*
 * Binds the RecommendAdapter.ViewHolder fields to their views for ButterKnife. ButterKnife finds
 * this class by the holder's class name when ButterKnife.bind is called on a holder.
 */
package cn.teltevik.taoguqu.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class RecommendAdapter$ViewHolder$$ViewBinder<T extends RecommendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // These are required lookups, so a layout lacking iv_recommend or tv_desc fails here
        // rather than leaving a null field.
        view = (View) finder.findRequiredView(source, R.id.iv_recommend, "field 'ivRecommend'");
        target.ivRecommend = (ImageView) finder.castView(view, R.id.iv_recommend, "field 'ivRecommend'");
        view = (View) finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = (TextView) finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    }

    @Override
    public void unbind(T target) {
        // Clears both fields so the holder no longer references the views.
        target.ivRecommend = null;
        target.tvDesc = null;
    }

}
