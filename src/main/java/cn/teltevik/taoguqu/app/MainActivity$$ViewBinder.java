/*
 * Binds the views MainActivity marks with @Bind by looking each resource id up in the source and
 * assigning it to the matching field. findRequiredView fails with the quoted field description
 * when an id is missing from the layout, and castView converts the view to the field's declared
 * type. The eight fields cover the ad image, the fragment container, the four tab buttons, their
 * radio group and the root layout. unbind nulls the same eight fields, so both methods must stay
 * in step with the annotated fields.
 */
package cn.teltevik.taoguqu.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class MainActivity$$ViewBinder<T extends cn.teltevik.taoguqu.app.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_home_bg, "field 'ivhomgbg'");
    target.ivhomgbg = finder.castView(view, R.id.iv_home_bg, "field 'ivhomgbg'");
    view = finder.findRequiredView(source, R.id.framelayout, "field 'framelayout'");
    target.framelayout = finder.castView(view, R.id.framelayout, "field 'framelayout'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rbHome'");
    target.rbHome = finder.castView(view, R.id.rb_home, "field 'rbHome'");
    view = finder.findRequiredView(source, R.id.rb_jianding, "field 'rbJianding'");
    target.rbJianding = finder.castView(view, R.id.rb_jianding, "field 'rbJianding'");
    view = finder.findRequiredView(source, R.id.rb_classify, "field 'rbClassify'");
    target.rbClassify = finder.castView(view, R.id.rb_classify, "field 'rbClassify'");
    view = finder.findRequiredView(source, R.id.rb_me, "field 'rbMe'");
    target.rbMe = finder.castView(view, R.id.rb_me, "field 'rbMe'");
    view = finder.findRequiredView(source, R.id.rg_mian, "field 'rgMian'");
    target.rgMian = finder.castView(view, R.id.rg_mian, "field 'rgMian'");
    view = finder.findRequiredView(source, R.id.activity_main, "field 'activityMain'");
    target.activityMain = finder.castView(view, R.id.activity_main, "field 'activityMain'");
  }

  /**
   * Nulls exactly the fields bind assigned, so the activity no longer holds references to views of
   * a layout it has released.
   */
  @Override public void unbind(T target) {
    target.ivhomgbg = null;
    target.framelayout = null;
    target.rbHome = null;
    target.rbJianding = null;
    target.rbClassify = null;
    target.rbMe = null;
    target.rgMian = null;
    target.activityMain = null;
  }
}
