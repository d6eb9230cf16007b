/*
 * Connects the activity's twelve view fields to views in its layout by id and clears them again.
 * bind runs once the layout exists: for each field it looks up the view by id and then casts it to
 * the field's declared type. unbind sets the same twelve fields to null so the activity stops
 * holding those views. The quoted field descriptions are used only in error messages.
 */
package cn.teltevik.taoguqu.classify.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

/**
 * The type parameter lets one binder fill the fields of ClassifyGoodsActivity or any subclass of
 * it.
 */
public class ClassifyGoodsActivity$$ViewBinder<T extends cn.teltevik.taoguqu.classify.activity.ClassifyGoodsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch View is reused for every lookup; each found view is stored in its field
        // straight after the cast.
        View view;
        // findRequiredView throws if the id is not present in source, so every one of these views
        // must exist in the layout or binding fails.
        view = finder.findRequiredView(source, R.id.iv_search_result_back, "field 'ivSearchResultBack'");
        target.ivSearchResultBack = finder.castView(view, R.id.iv_search_result_back, "field 'ivSearchResultBack'");
        view = finder.findRequiredView(source, R.id.iv_search_sign, "field 'ivSearchSign'");
        target.ivSearchSign = finder.castView(view, R.id.iv_search_sign, "field 'ivSearchSign'");
        view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
        target.etSearch = finder.castView(view, R.id.et_search, "field 'etSearch'");
        view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch'");
        target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
        view = finder.findRequiredView(source, R.id.zonghe, "field 'zonghe'");
        target.zonghe = finder.castView(view, R.id.zonghe, "field 'zonghe'");
        view = finder.findRequiredView(source, R.id.xinpin, "field 'xinpin'");
        target.xinpin = finder.castView(view, R.id.xinpin, "field 'xinpin'");
        view = finder.findRequiredView(source, R.id.jiage, "field 'jiage'");
        target.jiage = finder.castView(view, R.id.jiage, "field 'jiage'");
        view = finder.findRequiredView(source, R.id.ll_buy, "field 'llBuy'");
        target.llBuy = finder.castView(view, R.id.ll_buy, "field 'llBuy'");
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        // Field names need not match ids, here mIvDown for iv_down; the description names the
        // field so an error points at it.
        view = finder.findRequiredView(source, R.id.iv_down, "field 'mIvDown'");
        target.mIvDown = finder.castView(view, R.id.iv_down, "field 'mIvDown'");
        view = finder.findRequiredView(source, R.id.iv_up, "field 'mIvUp'");
        target.mIvUp = finder.castView(view, R.id.iv_up, "field 'mIvUp'");
        view = finder.findRequiredView(source, R.id.rl_price, "field 'mRlPrice'");
        target.mRlPrice = finder.castView(view, R.id.rl_price, "field 'mRlPrice'");
    }

    /**
     * Nulls every field that bind filled; any later use of these fields, such as a click handler,
     * would hit a null reference.
     */
    @Override
    public void unbind(T target) {
        target.ivSearchResultBack = null;
        target.ivSearchSign = null;
        target.etSearch = null;
        target.tvSearch = null;
        target.zonghe = null;
        target.xinpin = null;
        target.jiage = null;
        target.llBuy = null;
        target.gridview = null;
        target.mIvDown = null;
        target.mIvUp = null;
        target.mRlPrice = null;
    }
}
