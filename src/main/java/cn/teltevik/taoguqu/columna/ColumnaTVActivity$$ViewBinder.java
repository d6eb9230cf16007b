/*
 * Connects the views of one activity's layout to that activity's fields. bind looks up each
 * resource id in the given source, checks the view's type and stores it in the matching field of
 * the target. unbind sets those same fields back to null. The activity calls ButterKnife.bind
 * after setting its content view, which reaches bind here, and ButterKnife.unbind in onDestroy,
 * which reaches unbind. Every id is looked up as required, so a layout missing any of them makes
 * binding fail instead of leaving a null field.
 */
package cn.teltevik.taoguqu.columna;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class ColumnaTVActivity$$ViewBinder<T extends cn.teltevik.taoguqu.columna.ColumnaTVActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs 32 lookups in a fixed sequence, one per bound field. The description string passed with
     * each id names the target field, so a failure message points straight at the field whose view
     * could not be found or cast.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; it only carries the found view from
        // findRequiredView to castView.
        View view;
        // findRequiredView raises an error carrying the description when no view with this id
        // exists in the source, so the toolbar must be present in the layout.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        // castView converts the view to the field's declared type, here a Toolbar, and fails with
        // the same description if the found view is of another class.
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
        // The WebView bound here is later given a JavaScript bridge by the activity and loads the
        // article page.
        view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = finder.castView(view, R.id.web, "field 'web'");
        view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare'");
        target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
        view = finder.findRequiredView(source, R.id.ll_zan, "field 'llZan'");
        target.llZan = finder.castView(view, R.id.ll_zan, "field 'llZan'");
        view = finder.findRequiredView(source, R.id.rl_msg, "field 'rlMsg'");
        target.rlMsg = finder.castView(view, R.id.rl_msg, "field 'rlMsg'");
        view = finder.findRequiredView(source, R.id.tv_want, "field 'tvWant'");
        target.tvWant = finder.castView(view, R.id.tv_want, "field 'tvWant'");
        view = finder.findRequiredView(source, R.id.tv_timedown, "field 'tvTimedown'");
        target.tvTimedown = finder.castView(view, R.id.tv_timedown, "field 'tvTimedown'");
        view = finder.findRequiredView(source, R.id.rl_timedown, "field 'rlTimedown'");
        target.rlTimedown = finder.castView(view, R.id.rl_timedown, "field 'rlTimedown'");
        view = finder.findRequiredView(source, R.id.tv_imgtitle, "field 'tvImgtitle'");
        target.tvImgtitle = finder.castView(view, R.id.tv_imgtitle, "field 'tvImgtitle'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
        view = finder.findRequiredView(source, R.id.tv_msgcount, "field 'tvMsgcount'");
        target.tvMsgcount = finder.castView(view, R.id.tv_msgcount, "field 'tvMsgcount'");
        view = finder.findRequiredView(source, R.id.iv_meg, "field 'ivMeg'");
        target.ivMeg = finder.castView(view, R.id.iv_meg, "field 'ivMeg'");
        view = finder.findRequiredView(source, R.id.iv_follow, "field 'ivFollow'");
        target.ivFollow = finder.castView(view, R.id.iv_follow, "field 'ivFollow'");
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        // Field names such as iv_img and show_time are written exactly as declared on the
        // activity, because the binder assigns those fields directly.
        view = finder.findRequiredView(source, R.id.iv_img, "field 'iv_img'");
        target.iv_img = finder.castView(view, R.id.iv_img, "field 'iv_img'");
        view = finder.findRequiredView(source, R.id.show_time, "field 'show_time'");
        target.show_time = finder.castView(view, R.id.show_time, "field 'show_time'");
        view = finder.findRequiredView(source, R.id.tv_follownum, "field 'tv_follownum'");
        target.tv_follownum = finder.castView(view, R.id.tv_follownum, "field 'tv_follownum'");
        view = finder.findRequiredView(source, R.id.ll_img, "field 'llImg'");
        target.llImg = finder.castView(view, R.id.ll_img, "field 'llImg'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
        view = finder.findRequiredView(source, R.id.nest, "field 'nest'");
        target.nest = finder.castView(view, R.id.nest, "field 'nest'");
        view = finder.findRequiredView(source, R.id.fl_send, "field 'flSend'");
        target.flSend = finder.castView(view, R.id.fl_send, "field 'flSend'");
        view = finder.findRequiredView(source, R.id.ll_bottom_title, "field 'llBottomTitle'");
        target.llBottomTitle = finder.castView(view, R.id.ll_bottom_title, "field 'llBottomTitle'");
        // castView checks this view against the field's custom view type rather than a plain
        // framework widget.
        view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
        target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.ll_con_col, "field 'llConCol'");
        target.llConCol = finder.castView(view, R.id.ll_con_col, "field 'llConCol'");
        // tvmsgcount and tvMsgcount are separate fields bound to different ids; the activity
        // writes the comment total into both of them.
        view = finder.findRequiredView(source, R.id.tvmsgcount, "field 'tvmsgcount'");
        target.tvmsgcount = finder.castView(view, R.id.tvmsgcount, "field 'tvmsgcount'");
    }

    /**
     * Clears the same 32 fields, so the activity keeps no references to its views after destroy;
     * the views themselves are not touched.
     */
    @Override
    public void unbind(T target) {
        target.toolbar = null;
        target.tvMaintitle = null;
        target.civHead = null;
        target.tvName = null;
        target.tvDesc = null;
        target.ivAddGuanzhun = null;
        target.rvHead = null;
        target.web = null;
        target.llShare = null;
        target.llZan = null;
        target.rlMsg = null;
        target.tvWant = null;
        target.tvTimedown = null;
        target.rlTimedown = null;
        target.tvImgtitle = null;
        target.tvType = null;
        target.tvMsgcount = null;
        target.ivMeg = null;
        target.ivFollow = null;
        target.toolbarTitle = null;
        target.iv_img = null;
        target.show_time = null;
        target.tv_follownum = null;
        target.llImg = null;
        target.recy = null;
        target.nest = null;
        target.flSend = null;
        target.llBottomTitle = null;
        target.edInput = null;
        target.tvCommit = null;
        target.llConCol = null;
        target.tvmsgcount = null;
    }
}
