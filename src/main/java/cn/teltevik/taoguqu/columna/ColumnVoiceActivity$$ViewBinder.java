/*
 * Fills a ColumnVoiceActivity's view fields from its layout and clears them again. bind looks up
 * each id in source through the finder and casts the view to the field's type before assigning it,
 * so one missing or mistyped view stops the whole bind. unbind sets the same fields back to null.
 * The activity reaches this class through its ButterKnife.bind(this) call in onCreate, so none of
 * these fields may be read before that call returns.
 */
package cn.teltevik.taoguqu.columna;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.AddInputLinstenerEditView;

import com.youth.banner.Banner;

/**
 * The bound T extends ColumnVoiceActivity, so any subclass can reuse this binder. Because the
 * class shares the activity's package, it can assign the package-private view fields directly.
 * This is also why those fields carry no private modifier.
 */
public class ColumnVoiceActivity$$ViewBinder<T extends ColumnVoiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each lookup overwrites it, and the value only
        // lives until it is cast into the target field on the next line.
        View view;
        // findRequiredView throws rather than returning null when the id is absent from source.
        // The quoted description names the field in that error, so it must be kept in step with
        // the field name.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        // castView converts the found view to the declared field type, here the TextView of
        // toolbarTitle. If the layout puts another view class under this id, the failure happens
        // at this cast and not later in the activity.
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.tv_maintitle, "field 'tvMaintitle'");
        target.tvMaintitle = finder.castView(view, R.id.tv_maintitle, "field 'tvMaintitle'");
        view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
        target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
        target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
        view = finder.findRequiredView(source, R.id.iv_add_guanzhun, "field 'ivAddGuanzhun'");
        target.ivAddGuanzhun = finder.castView(view, R.id.iv_add_guanzhun, "field 'ivAddGuanzhun'");
        view = finder.findRequiredView(source, R.id.rv_head, "field 'rvHead'");
        target.rvHead = finder.castView(view, R.id.rv_head, "field 'rvHead'");
        view = finder.findRequiredView(source, R.id.pre, "field 'pre'");
        target.pre = finder.castView(view, R.id.pre, "field 'pre'");
        view = finder.findRequiredView(source, R.id.play, "field 'play'");
        target.play = finder.castView(view, R.id.play, "field 'play'");
        view = finder.findRequiredView(source, R.id.next, "field 'next'");
        target.next = finder.castView(view, R.id.next, "field 'next'");
        view = finder.findRequiredView(source, R.id.seek, "field 'seek'");
        target.seek = finder.castView(view, R.id.seek, "field 'seek'");
        view = finder.findRequiredView(source, R.id.tv_cur_time, "field 'tvCurTime'");
        target.tvCurTime = finder.castView(view, R.id.tv_cur_time, "field 'tvCurTime'");
        view = finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
        target.tvTotalTime = finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.ll_zan, "field 'llZan'");
        target.llZan = finder.castView(view, R.id.ll_zan, "field 'llZan'");
        view = finder.findRequiredView(source, R.id.iv_meg, "field 'ivMeg'");
        target.ivMeg = finder.castView(view, R.id.iv_meg, "field 'ivMeg'");
        view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
        target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
        // The id youth_banner is bound to a field called banner. Because the two names differ,
        // renaming either side means editing both the lookup and the cast below.
        view = finder.findRequiredView(source, R.id.youth_banner, "field 'banner'");
        target.banner = finder.castView(view, R.id.youth_banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.tv_msgcount, "field 'tvMsgcount'");
        target.tvMsgcount = finder.castView(view, R.id.tv_msgcount, "field 'tvMsgcount'");
        view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
        target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
        view = finder.findRequiredView(source, R.id.tv_want, "field 'tvWant'");
        target.tvWant = finder.castView(view, R.id.tv_want, "field 'tvWant'");
        view = finder.findRequiredView(source, R.id.tv_version, "field 'tvVersion'");
        target.tvVersion = finder.castView(view, R.id.tv_version, "field 'tvVersion'");
        view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
        target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
        view = finder.findRequiredView(source, R.id.tv_follownum, "field 'tv_follownum'");
        target.tv_follownum = finder.castView(view, R.id.tv_follownum, "field 'tv_follownum'");
        view = finder.findRequiredView(source, R.id.fl_send, "field 'flSend'");
        target.flSend = finder.castView(view, R.id.fl_send, "field 'flSend'");
        view = finder.findRequiredView(source, R.id.ll_bottom_title, "field 'llBottomTitle'");
        target.llBottomTitle = finder.castView(view, R.id.ll_bottom_title, "field 'llBottomTitle'");
        view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
        target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.ll_con_col, "field 'llConCol'");
        target.llConCol = finder.castView(view, R.id.ll_con_col, "field 'llConCol'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
        // The WebView bound here is the one initWebview configures next in onCreate, so it must be
        // assigned before that method runs.
        view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = finder.castView(view, R.id.web, "field 'web'");
        view = finder.findRequiredView(source, R.id.nest, "field 'nest'");
        target.nest = finder.castView(view, R.id.nest, "field 'nest'");
        // tv_msg_count and tv_msgcount are separate ids. They land in tvmsgcount and tvMsgcount,
        // two fields that differ only in letter case. The activity writes a labelled comment total
        // into the first and a bare number badge into the second, so a swap here would mix up the
        // two displays.
        view = finder.findRequiredView(source, R.id.tv_msg_count, "field 'tvmsgcount'");
        target.tvmsgcount = finder.castView(view, R.id.tv_msg_count, "field 'tvmsgcount'");
    }

    /**
     * Nulls every field that bind assigned, in the same order. Any field added to bind needs a
     * matching line here, or the activity keeps holding that view after it is unbound.
     */
    @Override
    public void unbind(T target) {
        target.toolbarTitle = null;
        target.toolbar = null;
        target.tvMaintitle = null;
        target.civHead = null;
        target.tvName = null;
        target.tvDesc = null;
        target.ivAddGuanzhun = null;
        target.rvHead = null;
        target.pre = null;
        target.play = null;
        target.next = null;
        target.seek = null;
        target.tvCurTime = null;
        target.tvTotalTime = null;
        target.llShare = null;
        target.llZan = null;
        target.ivMeg = null;
        target.rlMsg = null;
        target.banner = null;
        target.tvMsgcount = null;
        target.ivFollow = null;
        target.tvWant = null;
        target.tvVersion = null;
        target.show_time = null;
        target.tv_follownum = null;
        target.flSend = null;
        target.llBottomTitle = null;
        target.edInput = null;
        target.tvCommit = null;
        target.llConCol = null;
        target.recy = null;
        target.web = null;
        target.nest = null;
        target.tvmsgcount = null;
    }
}
