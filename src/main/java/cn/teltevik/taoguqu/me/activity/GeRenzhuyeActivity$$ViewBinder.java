/*
 * Binds each annotated view field of GeRenzhuyeActivity to its view and clears those fields again.
 * bind looks up every id in the source through the ButterKnife Finder, casts the view to the
 * field's type and assigns it to the target. unbind sets the same sixteen fields back to null.
 * Every lookup is required, so bind must run after the layout has been set.
 */
package cn.teltevik.taoguqu.me.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class GeRenzhuyeActivity$$ViewBinder<T extends GeRenzhuyeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each pair of lines finds the view by id and then
        // casts it into the field. The quoted text names the field in any error ButterKnife
        // reports for a missing view or a wrong type.
        View view;
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.civ_head, "field 'civHead'");
        target.civHead = finder.castView(view, R.id.civ_head, "field 'civHead'");
        view = finder.findRequiredView(source, R.id.iv_photo, "field 'ivPhoto'");
        target.ivPhoto = finder.castView(view, R.id.iv_photo, "field 'ivPhoto'");
        view = finder.findRequiredView(source, R.id.vip_name, "field 'vipName'");
        target.vipName = finder.castView(view, R.id.vip_name, "field 'vipName'");
        view = finder.findRequiredView(source, R.id.tv_fg_mine_attentions, "field 'tvFgMineAttentions'");
        target.tvFgMineAttentions = finder.castView(view, R.id.tv_fg_mine_attentions, "field 'tvFgMineAttentions'");
        view = finder.findRequiredView(source, R.id.guanzushu, "field 'guanzushu'");
        target.guanzushu = finder.castView(view, R.id.guanzushu, "field 'guanzushu'");
        view = finder.findRequiredView(source, R.id.tv_fg_mine_fans, "field 'tvFgMineFans'");
        target.tvFgMineFans = finder.castView(view, R.id.tv_fg_mine_fans, "field 'tvFgMineFans'");
        view = finder.findRequiredView(source, R.id.fensishu, "field 'fensishu'");
        target.fensishu = finder.castView(view, R.id.fensishu, "field 'fensishu'");
        view = finder.findRequiredView(source, R.id.ll_geren_gf, "field 'llGerenGf'");
        target.llGerenGf = finder.castView(view, R.id.ll_geren_gf, "field 'llGerenGf'");
        view = finder.findRequiredView(source, R.id.image_guanzhu, "field 'imageGuanzhu'");
        target.imageGuanzhu = finder.castView(view, R.id.image_guanzhu, "field 'imageGuanzhu'");
        view = finder.findRequiredView(source, R.id.geren_bianji, "field 'gerenBianji'");
        target.gerenBianji = finder.castView(view, R.id.geren_bianji, "field 'gerenBianji'");
        view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
        target.mainTvToolbarTitle = finder.castView(view, R.id.main_tv_toolbar_title, "field 'mainTvToolbarTitle'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.main_abl_app_bar, "field 'mainAblAppBar'");
        target.mainAblAppBar = finder.castView(view, R.id.main_abl_app_bar, "field 'mainAblAppBar'");
        // recy is bound last. The activity sets its layout manager and adapter only after this
        // bind has run.
        view = finder.findRequiredView(source, R.id.recy, "field 'recy'");
        target.recy = finder.castView(view, R.id.recy, "field 'recy'");
    }

    /**
     * Clears every field that bind set, in the same order, so the activity keeps no view
     * references after ButterKnife.unbind. The fields read null afterwards, so any code that runs
     * later must not use them.
     */
    @Override
    public void unbind(T target) {
        target.ivBg = null;
        target.civHead = null;
        target.ivPhoto = null;
        target.vipName = null;
        target.tvFgMineAttentions = null;
        target.guanzushu = null;
        target.tvFgMineFans = null;
        target.fensishu = null;
        target.llGerenGf = null;
        target.imageGuanzhu = null;
        target.gerenBianji = null;
        target.ivBack = null;
        target.mainTvToolbarTitle = null;
        target.toolbar = null;
        target.mainAblAppBar = null;
        target.recy = null;
    }
}
