/*
 * Fills the view fields of a ContentActivity from its layout and clears them again. bind finds
 * each view by its resource ID inside the given source, casts it to the field's declared type and
 * stores it on the target. unbind sets the same twenty-two fields back to null. Through
 * ButterKnife, bind runs when the activity calls ButterKnife.bind and unbind runs when it calls
 * ButterKnife.unbind, so the activity's view fields are only usable between those two calls.
 */
package cn.teltevik.taoguqu.content;

import android.view.View;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * The type bound lets one binder serve ContentActivity or any subclass. The fields it writes are
 * package-private in ContentActivity, so the binder has to sit in the same package to assign them.
 */
public class ContentActivity$$ViewBinder<T extends ContentActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each following pair of lines finds a view and at
        // once stores its cast form, so the order of the pairs does not matter.
        View view;
        // findRequiredView throws, with the quoted field description, when the ID is not in the
        // layout. A layout missing any one of these views therefore fails here instead of leaving
        // a null field. castView uses the same text if the view's class does not fit the field
        // type.
        view = finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'");
        target.toolbarTitle = finder.castView(view, R.id.toolbar_title, "field 'toolbarTitle'");
        view = finder.findRequiredView(source, R.id.iv_share, "field 'ivShare'");
        target.ivShare = finder.castView(view, R.id.iv_share, "field 'ivShare'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
        view = finder.findRequiredView(source, R.id.tv_nowweb, "field 'tvNowweb'");
        target.tvNowweb = finder.castView(view, R.id.tv_nowweb, "field 'tvNowweb'");
        view = finder.findRequiredView(source, R.id.fl_noweb, "field 'flNoweb'");
        target.flNoweb = finder.castView(view, R.id.fl_noweb, "field 'flNoweb'");
        view = finder.findRequiredView(source, R.id.swip, "field 'swip'");
        target.swip = finder.castView(view, R.id.swip, "field 'swip'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_header, "field 'ivHeader'");
        target.ivHeader = finder.castView(view, R.id.iv_header, "field 'ivHeader'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.iv_add_guanzhun, "field 'ivAddGuanzhun'");
        target.ivAddGuanzhun = finder.castView(view, R.id.iv_add_guanzhun, "field 'ivAddGuanzhun'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.tv_collnum, "field 'tvCollnum'");
        target.tvCollnum = finder.castView(view, R.id.tv_collnum, "field 'tvCollnum'");
        view = finder.findRequiredView(source, R.id.tv_rednum, "field 'tvRednum'");
        target.tvRednum = finder.castView(view, R.id.tv_rednum, "field 'tvRednum'");
        view = finder.findRequiredView(source, R.id.web, "field 'web'");
        target.web = finder.castView(view, R.id.web, "field 'web'");
        view = finder.findRequiredView(source, R.id.tvmsgcount, "field 'tvmsgcount'");
        target.tvmsgcount = finder.castView(view, R.id.tvmsgcount, "field 'tvmsgcount'");
        view = finder.findRequiredView(source, R.id.nest, "field 'nest'");
        target.nest = finder.castView(view, R.id.nest, "field 'nest'");
        view = finder.findRequiredView(source, R.id.tv_iscoll, "field 'tvIscoll'");
        target.tvIscoll = finder.castView(view, R.id.tv_iscoll, "field 'tvIscoll'");
        view = finder.findRequiredView(source, R.id.ed_input, "field 'edInput'");
        target.edInput = finder.castView(view, R.id.ed_input, "field 'edInput'");
        view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit'");
        target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
        view = finder.findRequiredView(source, R.id.ll_con_col, "field 'llConCol'");
        target.llConCol = finder.castView(view, R.id.ll_con_col, "field 'llConCol'");
        view = finder.findRequiredView(source, R.id.ll_allcomment, "field 'llAllComment'");
        target.llAllComment = finder.castView(view, R.id.ll_allcomment, "field 'llAllComment'");
    }

    /**
     * Must cover exactly the fields that bind sets. A field added to bind but left out here would
     * keep its view alive after unbinding.
     */
    @Override
    public void unbind(T target) {
        // After this the activity holds no view references. Any code that runs later, such as a
        // late network callback, sees null fields.
        target.toolbarTitle = null;
        target.ivShare = null;
        target.toolbar = null;
        target.recy = null;
        target.tvNowweb = null;
        target.flNoweb = null;
        target.swip = null;
        target.tvTitle = null;
        target.ivHeader = null;
        target.tvName = null;
        target.ivAddGuanzhun = null;
        target.tvTime = null;
        target.tvCollnum = null;
        target.tvRednum = null;
        target.web = null;
        target.tvmsgcount = null;
        target.nest = null;
        target.tvIscoll = null;
        target.edInput = null;
        target.tvCommit = null;
        target.llConCol = null;
        target.llAllComment = null;
    }
}
