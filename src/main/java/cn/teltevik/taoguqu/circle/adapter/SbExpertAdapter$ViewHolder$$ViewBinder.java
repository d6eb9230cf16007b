/*
 * Fills the six view fields of SbExpertAdapter.ViewHolder from an inflated row and clears them
 * again on unbind. bind looks up each id with findRequiredView and then casts the view to the
 * field's type. The quoted field name appears in the error raised when an id is missing from the
 * layout. The holder's constructor triggers this through ButterKnife.bind(this, itemView).
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;

public class SbExpertAdapter$ViewHolder$$ViewBinder<T extends SbExpertAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder , T target, Object source) {
        // One local is reused for every lookup, and each lookup is paired with the cast for the
        // same id.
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
        // Nulling the same six fields drops the holder's references to the row's views.
        target.ivJdsyHeader = null;
        target.tvJdsyZhuanjiaName = null;
        target.tvJdsyZhuanjiaNum = null;
        target.tvJdsyZhuanjiaType = null;
        target.tvJdsyZhuanjiaDesc = null;
        target.tvJdsyZhuanjiaPrice = null;
    }
}
