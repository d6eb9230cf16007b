/*
 * Connects FailOrderActivity to its layout. bind looks up both buttons, stores them in the
 * activity's fields and routes their clicks to onClick, then loads the back-arrow drawable and the
 * title string from resources; unbind clears the two view fields.
 */
package cn.teltevik.taoguqu.mine.activity;

import android.content.res.Resources;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.teltevik.taoguqu.R;

public class FailOrderActivity$$ViewBinder<T extends cn.teltevik.taoguqu.mine.activity.FailOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if this id is missing, so the layout must
    // contain both buttons.
    view = finder.findRequiredView(source, R.id.fl_zfzx_chongxin_zhifu, "field 'flZfzxChongxinZhifu' and method 'onClick'");
    target.flZfzxChongxinZhifu = finder.castView(view, R.id.fl_zfzx_chongxin_zhifu, "field 'flZfzxChongxinZhifu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fl_zfzx_chakan_dingdan, "field 'flZfzxChakanDingdan' and method 'onClick'");
    target.flZfzxChakanDingdan = finder.castView(view, R.id.fl_zfzx_chakan_dingdan, "field 'flZfzxChakanDingdan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // unbind only nulls the view fields; the drawable and string read here stay on the target.
    Resources res = finder.getContext(source).getResources();
    target.back = res.getDrawable(R.drawable.icon_left_jiantou);
    target.title = res.getString(R.string.title_zhifu_zhongxin);
  }

  @Override public void unbind(T target) {
    target.flZfzxChongxinZhifu = null;
    target.flZfzxChakanDingdan = null;
  }
}
