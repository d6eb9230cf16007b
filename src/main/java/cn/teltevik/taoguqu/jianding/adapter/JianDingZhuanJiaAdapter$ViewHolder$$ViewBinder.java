/*
 * Binds six view fields of JianDingZhuanJiaAdapter.ViewHolder to their ids in a row layout. For
 * each field, bind calls findRequiredView, which fails if the id is missing, and then castView
 * stores the view with the field's type. The quoted text names the field for the failure message.
 * unbind sets all six fields back to null so the holder stops referring to the row views.
 */
package cn.teltevik.taoguqu.jianding.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class JianDingZhuanJiaAdapter$ViewHolder$$ViewBinder<T extends JianDingZhuanJiaAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_jdsy_header, "field 'ivJdsyHeader'");
    target.ivJdsyHeader = finder.castView(view, R.id.iv_jdsy_header, "field 'ivJdsyHeader'");
    view = finder.findRequiredView(source, R.id.tv_jdsy_zhuanjia_name, "field 'tvJdsyZhuanjiaName'");
    target.tvJdsyZhuanjiaName = finder.castView(view, R.id.tv_jdsy_zhuanjia_name, "field 'tvJdsyZhuanjiaName'");
    view = finder.findRequiredView(source, R.id.tv_jdsy_zhuanjia_num, "field 'tvJdsyZhuanjiaNum'");
    target.tvJdsyZhuanjiaNum = finder.castView(view, R.id.tv_jdsy_zhuanjia_num, "field 'tvJdsyZhuanjiaNum'");
    view = finder.findRequiredView(source, R.id.tv_jdsy_zhuanjia_type, "field 'tvJdsyZhuanjiaType'");
    target.tvJdsyZhuanjiaType = finder.castView(view, R.id.tv_jdsy_zhuanjia_type, "field 'tvJdsyZhuanjiaType'");
    view = finder.findRequiredView(source, R.id.tv_jdsy_zhuanjia_desc, "field 'tvJdsyZhuanjiaDesc'");
    target.tvJdsyZhuanjiaDesc = finder.castView(view, R.id.tv_jdsy_zhuanjia_desc, "field 'tvJdsyZhuanjiaDesc'");
    view = finder.findRequiredView(source, R.id.tv_jdsy_zhuanjia_price, "field 'tvJdsyZhuanjiaPrice'");
    target.tvJdsyZhuanjiaPrice = finder.castView(view, R.id.tv_jdsy_zhuanjia_price, "field 'tvJdsyZhuanjiaPrice'");
  }

  @Override
  public void unbind(T target) {
    target.ivJdsyHeader = null;
    target.tvJdsyZhuanjiaName = null;
    target.tvJdsyZhuanjiaNum = null;
    target.tvJdsyZhuanjiaType = null;
    target.tvJdsyZhuanjiaDesc = null;
    target.tvJdsyZhuanjiaPrice = null;
  }
}
