/*
 * Copies views from the activity's layout into fields of a LotteryActivity and clears them again.
 * bind looks up nine ids in source and casts each view into its matching field, and unbind sets
 * the same nine fields to null, so the two lists must stay in step.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class LotteryActivity$$ViewBinder<T extends LotteryActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails, quoting the field description, when an id is absent from source, so a
   * layout missing any of these ids stops binding at that id. castView then assigns the view to
   * the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
    target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.tv_scores_times, "field 'tvScoresTimes'");
    target.tvScoresTimes = finder.castView(view, R.id.tv_scores_times, "field 'tvScoresTimes'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    // The fl_card container goes into the field named frameLayout. The activity later adds and
    // replaces card fragments in this same id.
    view = finder.findRequiredView(source, R.id.fl_card, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.fl_card, "field 'frameLayout'");
    view = finder.findRequiredView(source, R.id.tv_lattery_chance, "field 'tvLatteryChance'");
    target.tvLatteryChance = finder.castView(view, R.id.tv_lattery_chance, "field 'tvLatteryChance'");
    view = finder.findRequiredView(source, R.id.tv_award_recd, "field 'tvAwardRecd'");
    target.tvAwardRecd = finder.castView(view, R.id.tv_award_recd, "field 'tvAwardRecd'");
    view = finder.findRequiredView(source, R.id.iv_noweb, "field 'ivNoweb'");
    target.ivNoweb = finder.castView(view, R.id.iv_noweb, "field 'ivNoweb'");
    view = finder.findRequiredView(source, R.id.ff_noweb, "field 'ffNoweb'");
    target.ffNoweb = finder.castView(view, R.id.ff_noweb, "field 'ffNoweb'");
  }

  /**
   * Reached through ButterKnife.unbind in the activity's onDestroy. After it runs, any use of
   * these fields is a null dereference.
   */
  @Override public void unbind(T target) {
    target.toolbarTitle = null;
    target.toolbar = null;
    target.tvScoresTimes = null;
    target.tvDesc = null;
    target.frameLayout = null;
    target.tvLatteryChance = null;
    target.tvAwardRecd = null;
    target.ivNoweb = null;
    target.ffNoweb = null;
  }
}
