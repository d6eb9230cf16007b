/*
 * Connects an AuthenticateOrderDetailActivity to the views of its layout. bind looks up each view
 * by resource id through the ButterKnife Finder, casts it to the type of the matching field, and
 * stores it on the target. For the left title icon and twelve bottom-bar buttons it also attaches
 * a DebouncingOnClickListener that forwards the click to target.back() or
 * target.onItemClick(view). It then loads one drawable and one string into plain fields. unbind
 * later sets the view fields back to null, so bind must run before the activity reads any of them.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

/**
 * ButterKnife locates this binder from the activity's class name plus the $$ViewBinder suffix. T
 * is bounded by the activity type so that every target.field assignment below compiles against the
 * activity's fields, whether the target is the activity itself or a subclass of it.
 */
public class AuthenticateOrderDetailActivity$$ViewBinder<T extends AuthenticateOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs each lookup in a fixed order, and the first failure aborts the rest. findRequiredView
   * throws if the id is absent from source, which is the activity or root view the Finder was
   * given. So one missing id in the layout leaves every later field unassigned and stops binding.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, because each view is needed only long enough to
    // be cast, stored and, for clickable ones, given a listener.
    View view;
    // The quoted text is used only in the error message when the lookup fails. It names both the
    // field and the method because this view feeds both the titleIvLeft field and the back() click
    // handler.
    view = finder.findRequiredView(source, R.id.title_ivLeft, "field 'titleIvLeft' and method 'back'");
    // castView casts the found view to the declared type of titleIvLeft. If the layout's widget
    // type does not match, it fails with an error that quotes the field name, rather than failing
    // later inside the activity.
    target.titleIvLeft = finder.castView(view, R.id.title_ivLeft, "field 'titleIvLeft'");
    // The listener is attached to the same view object just stored in titleIvLeft. Replacing the
    // field afterwards does not detach this handler from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so this anonymous listener can capture it. The listener keeps a
        // reference to the activity for as long as the view holds the listener.
        target.back();
      }
    });
    // The remaining title-bar views are bound only as fields, with no listeners, so tapping them
    // does nothing unless the activity adds its own handler.
    view = finder.findRequiredView(source, R.id.title_tvLeft, "field 'titleTvLeft'");
    target.titleTvLeft = finder.castView(view, R.id.title_tvLeft, "field 'titleTvLeft'");
    view = finder.findRequiredView(source, R.id.title_ivRight, "field 'titleIvRight'");
    target.titleIvRight = finder.castView(view, R.id.title_ivRight, "field 'titleIvRight'");
    view = finder.findRequiredView(source, R.id.title_tvRight, "field 'titleTvRight'");
    target.titleTvRight = finder.castView(view, R.id.title_tvRight, "field 'titleTvRight'");
    view = finder.findRequiredView(source, R.id.title_tvTitle, "field 'titleTvTitle'");
    target.titleTvTitle = finder.castView(view, R.id.title_tvTitle, "field 'titleTvTitle'");
    // The toolbar is cast to whatever type the toolBar field declares, so the layout's tool_bar
    // element must be that class or a subclass of it.
    view = finder.findRequiredView(source, R.id.tool_bar, "field 'toolBar'");
    target.toolBar = finder.castView(view, R.id.tool_bar, "field 'toolBar'");
    // The header and background containers are required like every other id here. A layout variant
    // that omits one of them makes bind throw instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.ll_aod_header2, "field 'llAodHeader2'");
    target.llAodHeader2 = finder.castView(view, R.id.ll_aod_header2, "field 'llAodHeader2'");
    view = finder.findRequiredView(source, R.id.ll_aod_header2_bg, "field 'llAodHeader2Bg'");
    target.llAodHeader2Bg = finder.castView(view, R.id.ll_aod_header2_bg, "field 'llAodHeader2Bg'");
    view = finder.findRequiredView(source, R.id.tv_aod_deal_type, "field 'tvAodDealType'");
    target.tvAodDealType = finder.castView(view, R.id.tv_aod_deal_type, "field 'tvAodDealType'");
    view = finder.findRequiredView(source, R.id.tv_aod_guanbi_yuanyin, "field 'tvAodGuanbiYuanyin'");
    target.tvAodGuanbiYuanyin = finder.castView(view, R.id.tv_aod_guanbi_yuanyin, "field 'tvAodGuanbiYuanyin'");
    // The countdown view is cast to the field's declared type. That type must match the custom
    // view class used in the layout at R.id.countdownView_aod_time.
    view = finder.findRequiredView(source, R.id.countdownView_aod_time, "field 'countdownViewAodTime'");
    target.countdownViewAodTime = finder.castView(view, R.id.countdownView_aod_time, "field 'countdownViewAodTime'");
    view = finder.findRequiredView(source, R.id.tv_aod_zidongguanbi, "field 'tvAodZidongguanbi'");
    target.tvAodZidongguanbi = finder.castView(view, R.id.tv_aod_zidongguanbi, "field 'tvAodZidongguanbi'");
    // Each ll_ id here is a container that pairs with a tv_ id bound nearby. Binding both gives
    // the activity a separate handle on the text and on the row around it.
    view = finder.findRequiredView(source, R.id.ll_aod_CountdownView, "field 'llAodCountdownView'");
    target.llAodCountdownView = finder.castView(view, R.id.ll_aod_CountdownView, "field 'llAodCountdownView'");
    view = finder.findRequiredView(source, R.id.ll_aod_header, "field 'llAodHeader'");
    target.llAodHeader = finder.castView(view, R.id.ll_aod_header, "field 'llAodHeader'");
    view = finder.findRequiredView(source, R.id.tv_aod_type_upordown, "field 'tvAodTypeUpordown'");
    target.tvAodTypeUpordown = finder.castView(view, R.id.tv_aod_type_upordown, "field 'tvAodTypeUpordown'");
    view = finder.findRequiredView(source, R.id.tv_aod_desc, "field 'tvAodDesc'");
    target.tvAodDesc = finder.castView(view, R.id.tv_aod_desc, "field 'tvAodDesc'");
    // The picture list is bound like any other view. Its adapter and layout manager are not set
    // here, so the activity has to supply them after bind returns.
    view = finder.findRequiredView(source, R.id.aod_recyclerview_pic, "field 'aodRecyclerviewPic'");
    target.aodRecyclerviewPic = finder.castView(view, R.id.aod_recyclerview_pic, "field 'aodRecyclerviewPic'");
    view = finder.findRequiredView(source, R.id.tv_aod_name_jiandingzhuanjia, "field 'tvAodNameJiandingzhuanjia'");
    target.tvAodNameJiandingzhuanjia = finder.castView(view, R.id.tv_aod_name_jiandingzhuanjia, "field 'tvAodNameJiandingzhuanjia'");
    view = finder.findRequiredView(source, R.id.tv_aod_type_upordown2, "field 'tvAodTypeUpordown2'");
    target.tvAodTypeUpordown2 = finder.castView(view, R.id.tv_aod_type_upordown2, "field 'tvAodTypeUpordown2'");
    // Ids are matched exactly as written in R.id, including their mixed case and numeric suffixes.
    // Renaming an id in the layout requires the same change on both the findRequiredView and
    // castView calls in each pair.
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_fangshi1, "field 'llAodJiandingFangshi1'");
    target.llAodJiandingFangshi1 = finder.castView(view, R.id.ll_aod_jianding_fangshi1, "field 'llAodJiandingFangshi1'");
    view = finder.findRequiredView(source, R.id.tv_aod_jianding_shuliang, "field 'tvAodJiandingShuliang'");
    target.tvAodJiandingShuliang = finder.castView(view, R.id.tv_aod_jianding_shuliang, "field 'tvAodJiandingShuliang'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_shuliang, "field 'llAodJiandingShuliang'");
    target.llAodJiandingShuliang = finder.castView(view, R.id.ll_aod_jianding_shuliang, "field 'llAodJiandingShuliang'");
    view = finder.findRequiredView(source, R.id.tv_aod_danjian_feiyong, "field 'tvAodDanjianFeiyong'");
    target.tvAodDanjianFeiyong = finder.castView(view, R.id.tv_aod_danjian_feiyong, "field 'tvAodDanjianFeiyong'");
    view = finder.findRequiredView(source, R.id.ll_aod_danjian_feiyong, "field 'llAodDanjianFeiyong'");
    target.llAodDanjianFeiyong = finder.castView(view, R.id.ll_aod_danjian_feiyong, "field 'llAodDanjianFeiyong'");
    view = finder.findRequiredView(source, R.id.tv_aod_zhuanjia_huifu, "field 'tvAodZhuanjiaHuifu'");
    target.tvAodZhuanjiaHuifu = finder.castView(view, R.id.tv_aod_zhuanjia_huifu, "field 'tvAodZhuanjiaHuifu'");
    view = finder.findRequiredView(source, R.id.ll_aod_zhuanjia_huifu, "field 'llAodZhuanjiaHuifu'");
    target.llAodZhuanjiaHuifu = finder.castView(view, R.id.ll_aod_zhuanjia_huifu, "field 'llAodZhuanjiaHuifu'");
    // Within each pair, the id is passed twice, first to find the view and then to cast it. The
    // cast step uses the id only for its error message, so the two ids must agree for that message
    // to point at the right view.
    view = finder.findRequiredView(source, R.id.tv_aod_dingdanhao, "field 'tvAodDingdanhao'");
    target.tvAodDingdanhao = finder.castView(view, R.id.tv_aod_dingdanhao, "field 'tvAodDingdanhao'");
    view = finder.findRequiredView(source, R.id.tv_aod_zhifu_shijian, "field 'tvAodZhifuShijian'");
    target.tvAodZhifuShijian = finder.castView(view, R.id.tv_aod_zhifu_shijian, "field 'tvAodZhifuShijian'");
    view = finder.findRequiredView(source, R.id.ll_aod_zhifu_shijian, "field 'llAodZhifuShijian'");
    target.llAodZhifuShijian = finder.castView(view, R.id.ll_aod_zhifu_shijian, "field 'llAodZhifuShijian'");
    view = finder.findRequiredView(source, R.id.tv_aod_zhifu_danhao, "field 'tvAodZhifuDanhao'");
    target.tvAodZhifuDanhao = finder.castView(view, R.id.tv_aod_zhifu_danhao, "field 'tvAodZhifuDanhao'");
    view = finder.findRequiredView(source, R.id.ll_aod_jiaoyi_danhao, "field 'llAodJiaoyiDanhao'");
    target.llAodJiaoyiDanhao = finder.castView(view, R.id.ll_aod_jiaoyi_danhao, "field 'llAodJiaoyiDanhao'");
    view = finder.findRequiredView(source, R.id.tv_aod_yuyue_chenggong_shijian, "field 'tvAodYuyueChenggongShijian'");
    target.tvAodYuyueChenggongShijian = finder.castView(view, R.id.tv_aod_yuyue_chenggong_shijian, "field 'tvAodYuyueChenggongShijian'");
    view = finder.findRequiredView(source, R.id.ll_aod_yuyue_chenggong_shijian, "field 'llAodYuyueChenggongShijian'");
    target.llAodYuyueChenggongShijian = finder.castView(view, R.id.ll_aod_yuyue_chenggong_shijian, "field 'llAodYuyueChenggongShijian'");
    view = finder.findRequiredView(source, R.id.tv_aod_jianding_jieshu_shijian, "field 'tvAodJiandingJieshuShijian'");
    target.tvAodJiandingJieshuShijian = finder.castView(view, R.id.tv_aod_jianding_jieshu_shijian, "field 'tvAodJiandingJieshuShijian'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_jieshu_shijian, "field 'llAodJiandingJieshuShijian'");
    target.llAodJiandingJieshuShijian = finder.castView(view, R.id.ll_aod_jianding_jieshu_shijian, "field 'llAodJiandingJieshuShijian'");
    view = finder.findRequiredView(source, R.id.tv_aod_weikuan_zhifu_shijian, "field 'tvAodWeikuanZhifuShijian'");
    target.tvAodWeikuanZhifuShijian = finder.castView(view, R.id.tv_aod_weikuan_zhifu_shijian, "field 'tvAodWeikuanZhifuShijian'");
    view = finder.findRequiredView(source, R.id.ll_aod_weikuan_zhifu_shijian, "field 'llAodWeikuanZhifuShijian'");
    target.llAodWeikuanZhifuShijian = finder.castView(view, R.id.ll_aod_weikuan_zhifu_shijian, "field 'llAodWeikuanZhifuShijian'");
    view = finder.findRequiredView(source, R.id.tv_aod_jianding_wancheng_shijian, "field 'tvAodJiandingWanchengShijian'");
    target.tvAodJiandingWanchengShijian = finder.castView(view, R.id.tv_aod_jianding_wancheng_shijian, "field 'tvAodJiandingWanchengShijian'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_wancheng_shijian, "field 'llAodJiandingWanchengShijian'");
    target.llAodJiandingWanchengShijian = finder.castView(view, R.id.ll_aod_jianding_wancheng_shijian, "field 'llAodJiandingWanchengShijian'");
    view = finder.findRequiredView(source, R.id.tv_aod_tuikuan_shijian, "field 'tvAodTuikuanShijian'");
    target.tvAodTuikuanShijian = finder.castView(view, R.id.tv_aod_tuikuan_shijian, "field 'tvAodTuikuanShijian'");
    view = finder.findRequiredView(source, R.id.ll_aod_tuikuan_shijian, "field 'llAodTuikuanShijian'");
    target.llAodTuikuanShijian = finder.castView(view, R.id.ll_aod_tuikuan_shijian, "field 'llAodTuikuanShijian'");
    // Lines of this kind bind fields only, so the order of these pairs matters only for which
    // failure is reported first when ids are missing.
    view = finder.findRequiredView(source, R.id.tv_aod_jiandingfeiyong_type, "field 'tvAodJiandingfeiyongType'");
    target.tvAodJiandingfeiyongType = finder.castView(view, R.id.tv_aod_jiandingfeiyong_type, "field 'tvAodJiandingfeiyongType'");
    view = finder.findRequiredView(source, R.id.tv_aod_jiandingfeiyong, "field 'tvAodJiandingfeiyong'");
    target.tvAodJiandingfeiyong = finder.castView(view, R.id.tv_aod_jiandingfeiyong, "field 'tvAodJiandingfeiyong'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_feiyong, "field 'llAodJiandingFeiyong'");
    target.llAodJiandingFeiyong = finder.castView(view, R.id.ll_aod_jianding_feiyong, "field 'llAodJiandingFeiyong'");
    // The bound values are view references, not text. Nothing here writes to these views, so their
    // content remains whatever the layout defines until the activity sets it.
    view = finder.findRequiredView(source, R.id.tv_aod_jianding_zongjia, "field 'tvAodJiandingZongjia'");
    target.tvAodJiandingZongjia = finder.castView(view, R.id.tv_aod_jianding_zongjia, "field 'tvAodJiandingZongjia'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_zongjia, "field 'llAodJiandingZongjia'");
    target.llAodJiandingZongjia = finder.castView(view, R.id.ll_aod_jianding_zongjia, "field 'llAodJiandingZongjia'");
    // The tv_aod_yuyuejin_shifukuan text view is bound here, but its container
    // ll_aod_yuyuejin_shifukuan is bound much later, near the end of bind. The pairs are not
    // always adjacent.
    view = finder.findRequiredView(source, R.id.tv_aod_yuyuejin_shifukuan, "field 'tvAodYuyuejinShifukuan'");
    target.tvAodYuyuejinShifukuan = finder.castView(view, R.id.tv_aod_yuyuejin_shifukuan, "field 'tvAodYuyuejinShifukuan'");
    view = finder.findRequiredView(source, R.id.tv_aod_jianding_weikuan, "field 'tvAodJiandingWeikuan'");
    target.tvAodJiandingWeikuan = finder.castView(view, R.id.tv_aod_jianding_weikuan, "field 'tvAodJiandingWeikuan'");
    view = finder.findRequiredView(source, R.id.ll_aod_jianding_weikuan, "field 'llAodJiandingWeikuan'");
    target.llAodJiandingWeikuan = finder.castView(view, R.id.ll_aod_jianding_weikuan, "field 'llAodJiandingWeikuan'");
    view = finder.findRequiredView(source, R.id.tv_aod_weikuan_shifukuan, "field 'tvAodWeikuanShifukuan'");
    target.tvAodWeikuanShifukuan = finder.castView(view, R.id.tv_aod_weikuan_shifukuan, "field 'tvAodWeikuanShifukuan'");
    view = finder.findRequiredView(source, R.id.ll_aod_weikuan_shifukuan, "field 'llAodWeikuanShifukuan'");
    target.llAodWeikuanShifukuan = finder.castView(view, R.id.ll_aod_weikuan_shifukuan, "field 'llAodWeikuanShifukuan'");
    // A container with no paired text view in this binder. It is reachable only as a whole block.
    view = finder.findRequiredView(source, R.id.ll_aod_wenxin_tishi, "field 'llAodWenxinTishi'");
    target.llAodWenxinTishi = finder.castView(view, R.id.ll_aod_wenxin_tishi, "field 'llAodWenxinTishi'");
    // The description names the onItemClick method as well as the field, since this view both
    // fills tvAodBottomShanchudingdan and gets a click handler.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_shanchudingdan, "field 'tvAodBottomShanchudingdan' and method 'onItemClick'");
    target.tvAodBottomShanchudingdan = finder.castView(view, R.id.tv_aod_bottom_shanchudingdan, "field 'tvAodBottomShanchudingdan'");
    // Each clickable button gets its own listener instance. Every one of them ends in the same
    // onItemClick method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is passed through unchanged. onItemClick can therefore tell the
        // twelve buttons apart only by inspecting p0, for example its id.
        target.onItemClick(p0);
      }
    });
    // Bottom-bar containers such as this one are bound without listeners. The clickable elements
    // are the tv_ buttons inside them.
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_jiandingguanbi, "field 'llAodBottomJiandingguanbi'");
    target.llAodBottomJiandingguanbi = finder.castView(view, R.id.ll_aod_bottom_jiandingguanbi, "field 'llAodBottomJiandingguanbi'");
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_qupingjia, "field 'tvAodBottomQupingjia' and method 'onItemClick'");
    target.tvAodBottomQupingjia = finder.castView(view, R.id.tv_aod_bottom_qupingjia, "field 'tvAodBottomQupingjia'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // This id uses the ll_od_ prefix rather than ll_aod_, and it must be spelled that way to match
    // R.id.
    view = finder.findRequiredView(source, R.id.ll_od_bottom_daipingjia, "field 'llOdBottomDaipingjia'");
    target.llOdBottomDaipingjia = finder.castView(view, R.id.ll_od_bottom_daipingjia, "field 'llOdBottomDaipingjia'");
    // The suffix-1 buttons are separate views from their unsuffixed namesakes and have their own
    // ids. Both variants route to onItemClick, so the handler must treat each id it receives.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_shanchudingdan1, "field 'tvAodBottomShanchudingdan1' and method 'onItemClick'");
    target.tvAodBottomShanchudingdan1 = finder.castView(view, R.id.tv_aod_bottom_shanchudingdan1, "field 'tvAodBottomShanchudingdan1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_qupingjia1, "field 'tvAodBottomQupingjia1' and method 'onItemClick'");
    target.tvAodBottomQupingjia1 = finder.castView(view, R.id.tv_aod_bottom_qupingjia1, "field 'tvAodBottomQupingjia1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_od_bottom_daipingjia1, "field 'llOdBottomDaipingjia1'");
    target.llOdBottomDaipingjia1 = finder.castView(view, R.id.ll_od_bottom_daipingjia1, "field 'llOdBottomDaipingjia1'");
    // For example, tapping R.id.tv_aod_bottom_quxiaodingdan calls target.onItemClick with the view
    // bound here as tvAodBottomQuxiaodingdan.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_quxiaodingdan, "field 'tvAodBottomQuxiaodingdan' and method 'onItemClick'");
    target.tvAodBottomQuxiaodingdan = finder.castView(view, R.id.tv_aod_bottom_quxiaodingdan, "field 'tvAodBottomQuxiaodingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Shares a container with the button above. Both are wired to onItemClick and differ only in
    // which view is passed.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_qufukuan, "field 'tvAodBottomQufukuan' and method 'onItemClick'");
    target.tvAodBottomQufukuan = finder.castView(view, R.id.tv_aod_bottom_qufukuan, "field 'tvAodBottomQufukuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_daifukuan, "field 'llAodBottomDaifukuan'");
    target.llAodBottomDaifukuan = finder.castView(view, R.id.ll_aod_bottom_daifukuan, "field 'llAodBottomDaifukuan'");
    // Bound and wired to onItemClick like the other bottom buttons, with the same debounce applied
    // to its clicks.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_woyaocuidan, "field 'tvAodBottomWoyaocuidan' and method 'onItemClick'");
    target.tvAodBottomWoyaocuidan = finder.castView(view, R.id.tv_aod_bottom_woyaocuidan, "field 'tvAodBottomWoyaocuidan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The ll_ container next to the button is bound separately, so the activity can toggle the
    // container's visibility independently of the button's listener.
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_woyaocuidan_only, "field 'llAodBottomWoyaocuidanOnly'");
    target.llAodBottomWoyaocuidanOnly = finder.castView(view, R.id.ll_aod_bottom_woyaocuidan_only, "field 'llAodBottomWoyaocuidanOnly'");
    // Another onItemClick button. Its listener is installed only after castView succeeds, so a
    // type mismatch leaves it without a handler.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_quxiaojianding, "field 'tvAodBottomQuxiaojianding' and method 'onItemClick'");
    target.tvAodBottomQuxiaojianding = finder.castView(view, R.id.tv_aod_bottom_quxiaojianding, "field 'tvAodBottomQuxiaojianding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_woyaocuidan1, "field 'tvAodBottomWoyaocuidan1' and method 'onItemClick'");
    target.tvAodBottomWoyaocuidan1 = finder.castView(view, R.id.tv_aod_bottom_woyaocuidan1, "field 'tvAodBottomWoyaocuidan1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Container for the group of buttons just above it, bound as a field only.
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_yuyuezhong, "field 'llAodBottomYuyuezhong'");
    target.llAodBottomYuyuezhong = finder.castView(view, R.id.ll_aod_bottom_yuyuezhong, "field 'llAodBottomYuyuezhong'");
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_wanchengjianding, "field 'tvAodBottomWanchengjianding' and method 'onItemClick'");
    target.tvAodBottomWanchengjianding = finder.castView(view, R.id.tv_aod_bottom_wanchengjianding, "field 'tvAodBottomWanchengjianding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The twelfth kind of bottom action, again forwarded to the shared onItemClick.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_zhifuweikuan, "field 'tvAodBottomZhifuweikuan' and method 'onItemClick'");
    target.tvAodBottomZhifuweikuan = finder.castView(view, R.id.tv_aod_bottom_zhifuweikuan, "field 'tvAodBottomZhifuweikuan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // Container bound after its buttons. A missing id here still fails bind even though the
    // buttons above it are already wired.
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_fuwuzhong, "field 'llAodBottomFuwuzhong'");
    target.llAodBottomFuwuzhong = finder.castView(view, R.id.ll_aod_bottom_fuwuzhong, "field 'llAodBottomFuwuzhong'");
    // The last button wired to onItemClick. After it, every remaining pair in bind assigns a field
    // only.
    view = finder.findRequiredView(source, R.id.tv_aod_bottom_wanchengjianding1, "field 'tvAodBottomWanchengjianding1' and method 'onItemClick'");
    target.tvAodBottomWanchengjianding1 = finder.castView(view, R.id.tv_aod_bottom_wanchengjianding1, "field 'tvAodBottomWanchengjianding1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_aod_bottom_wanchengjianding_only, "field 'llAodBottomWanchengjiandingOnly'");
    target.llAodBottomWanchengjiandingOnly = finder.castView(view, R.id.ll_aod_bottom_wanchengjianding_only, "field 'llAodBottomWanchengjiandingOnly'");
    // Root container of the detail screen. It is bound late in the sequence but is required just
    // like the rest.
    view = finder.findRequiredView(source, R.id.ll_order_authenticate_detail_main, "field 'llOrderAuthenticateDetailMain'");
    target.llOrderAuthenticateDetailMain = finder.castView(view, R.id.ll_order_authenticate_detail_main, "field 'llOrderAuthenticateDetailMain'");
    view = finder.findRequiredView(source, R.id.ll_aod_yuyuejin_shifukuan, "field 'llAodYuyuejinShifukuan'");
    target.llAodYuyuejinShifukuan = finder.castView(view, R.id.ll_aod_yuyuejin_shifukuan, "field 'llAodYuyuejinShifukuan'");
    // The image and name views for the reply section are bound last among the views. If either id
    // is missing, bind throws after all the earlier fields have already been set.
    view = finder.findRequiredView(source, R.id.iv_aod_zhuanjia_huifu_header, "field 'ivAodZhuanjiaHuifuHeader'");
    target.ivAodZhuanjiaHuifuHeader = finder.castView(view, R.id.iv_aod_zhuanjia_huifu_header, "field 'ivAodZhuanjiaHuifuHeader'");
    view = finder.findRequiredView(source, R.id.tv_aod_zhuanjia_huifu_name, "field 'tvAodZhuanjiaHuifuName'");
    target.tvAodZhuanjiaHuifuName = finder.castView(view, R.id.tv_aod_zhuanjia_huifu_name, "field 'tvAodZhuanjiaHuifuName'");
    // The Resources object comes from the Finder's context for source, which is the same object
    // the views were looked up in.
    Resources res = finder.getContext(source).getResources();
    // The drawable is loaded once, at bind time, into a plain field rather than a view. unbind
    // does not clear it.
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    // The title string is read once here. Changing the locale later does not refresh it until bind
    // runs again.
    target.title = res.getString(R.string.title_authenticate_order_detail);
  }

  /**
   * Sets the view fields that bind assigned back to null, in the same order as bind. Click
   * listeners stay attached to the views themselves, and the back and title resource fields keep
   * their values.
   */
  @Override
  public void unbind(T target) {
    // Any use of these fields after unbind sees null, so the activity must not read them in
    // callbacks that can still fire after unbind has been called.
    target.titleIvLeft = null;
    target.titleTvLeft = null;
    target.titleIvRight = null;
    target.titleTvRight = null;
    target.titleTvTitle = null;
    target.toolBar = null;
    target.llAodHeader2 = null;
    target.llAodHeader2Bg = null;
    target.tvAodDealType = null;
    target.tvAodGuanbiYuanyin = null;
    target.countdownViewAodTime = null;
    target.tvAodZidongguanbi = null;
    target.llAodCountdownView = null;
    target.llAodHeader = null;
    target.tvAodTypeUpordown = null;
    target.tvAodDesc = null;
    target.aodRecyclerviewPic = null;
    target.tvAodNameJiandingzhuanjia = null;
    target.tvAodTypeUpordown2 = null;
    target.llAodJiandingFangshi1 = null;
    target.tvAodJiandingShuliang = null;
    target.llAodJiandingShuliang = null;
    target.tvAodDanjianFeiyong = null;
    target.llAodDanjianFeiyong = null;
    target.tvAodZhuanjiaHuifu = null;
    target.llAodZhuanjiaHuifu = null;
    target.tvAodDingdanhao = null;
    target.tvAodZhifuShijian = null;
    target.llAodZhifuShijian = null;
    target.tvAodZhifuDanhao = null;
    target.llAodJiaoyiDanhao = null;
    target.tvAodYuyueChenggongShijian = null;
    target.llAodYuyueChenggongShijian = null;
    target.tvAodJiandingJieshuShijian = null;
    target.llAodJiandingJieshuShijian = null;
    target.tvAodWeikuanZhifuShijian = null;
    target.llAodWeikuanZhifuShijian = null;
    target.tvAodJiandingWanchengShijian = null;
    target.llAodJiandingWanchengShijian = null;
    target.tvAodTuikuanShijian = null;
    target.llAodTuikuanShijian = null;
    target.tvAodJiandingfeiyongType = null;
    target.tvAodJiandingfeiyong = null;
    target.llAodJiandingFeiyong = null;
    target.tvAodJiandingZongjia = null;
    target.llAodJiandingZongjia = null;
    target.tvAodYuyuejinShifukuan = null;
    target.tvAodJiandingWeikuan = null;
    target.llAodJiandingWeikuan = null;
    target.tvAodWeikuanShifukuan = null;
    target.llAodWeikuanShifukuan = null;
    target.llAodWenxinTishi = null;
    target.tvAodBottomShanchudingdan = null;
    target.llAodBottomJiandingguanbi = null;
    target.tvAodBottomQupingjia = null;
    target.llOdBottomDaipingjia = null;
    target.tvAodBottomShanchudingdan1 = null;
    target.tvAodBottomQupingjia1 = null;
    target.llOdBottomDaipingjia1 = null;
    target.tvAodBottomQuxiaodingdan = null;
    target.tvAodBottomQufukuan = null;
    target.llAodBottomDaifukuan = null;
    target.tvAodBottomWoyaocuidan = null;
    target.llAodBottomWoyaocuidanOnly = null;
    target.tvAodBottomQuxiaojianding = null;
    target.tvAodBottomWoyaocuidan1 = null;
    target.llAodBottomYuyuezhong = null;
    target.tvAodBottomWanchengjianding = null;
    target.tvAodBottomZhifuweikuan = null;
    target.llAodBottomFuwuzhong = null;
    target.tvAodBottomWanchengjianding1 = null;
    target.llAodBottomWanchengjiandingOnly = null;
    // Nulling the root container reference removes the activity's handle on the whole layout tree,
    // though not the view hierarchy itself.
    target.llOrderAuthenticateDetailMain = null;
    target.llAodYuyuejinShifukuan = null;
    target.ivAodZhuanjiaHuifuHeader = null;
    // The last field cleared. Calling bind again looks up and assigns every view afresh.
    target.tvAodZhuanjiaHuifuName = null;
  }
}
