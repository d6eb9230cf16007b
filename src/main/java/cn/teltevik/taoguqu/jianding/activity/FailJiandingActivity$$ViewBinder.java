/*
 * Connects FailJiandingActivity's annotated fields to its layout. It looks up each view by id,
 * casts it to the field's type, routes clicks on the two buttons to target.onClick, and fills the
 * drawable and string fields from resources. unbind clears only the three view fields, so back and
 * title keep their values.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class FailJiandingActivity$$ViewBinder<T extends FailJiandingActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, so a missing view shows up at bind time rather than on first use.
        view = (View) finder.findRequiredView(source, R.id.image_tou, "field 'image_tou'");
        target.image_tou = (LinearLayout) finder.castView(view, R.id.image_tou, "field 'image_tou'");
        view = (View) finder.findRequiredView(source, R.id.fl_zfzx_chongxin_zhifu, "field 'flZfzxChongxinZhifu' and method 'onClick'");
        target.flZfzxChongxinZhifu = (Button) finder.castView(view, R.id.fl_zfzx_chongxin_zhifu, "field 'flZfzxChongxinZhifu'");
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a fast double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.fl_zfzx_chakan_dingdan, "field 'flZfzxChakanDingdan' and method 'onClick'");
        target.flZfzxChakanDingdan = (Button) finder.castView(view, R.id.fl_zfzx_chakan_dingdan, "field 'flZfzxChakanDingdan'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Resources come from the source's context and are read once per bind.
        Resources res = finder.getContext(source).getResources();
        target.back = res.getDrawable(R.drawable.icon_left_jiantou);
        target.title = res.getString(R.string.title_zhifu_zhongxin);
    }

    @Override
    public void unbind(T target) {
        target.image_tou = null;
        target.flZfzxChongxinZhifu = null;
        target.flZfzxChakanDingdan = null;
    }
}
