/*
 * Binds offline store entries into item_off_line rows through BaseQuickAdapter: a background
 * image, the name, the address, the address description and an area label. The area label is shown
 * only when showqu is 1. ll_store is registered as a child click target for the adapter's click
 * listener.
 */
package cn.teltevik.taoguqu.expertshop.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.expertshop.bean.OfflineBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class OfflineAdapter extends BaseQuickAdapter<OfflineBean.DataBean, BaseViewHolder> {
    public OfflineAdapter(@Nullable List<OfflineBean.DataBean> data) {
        super(R.layout.item_off_line, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, OfflineBean.DataBean dataBean) {
        int adapterPosition = holder.getAdapterPosition();
        ImageView backimg = holder.getView(R.id.back_img);
        // Visibility is set on every bind, so a recycled row does not keep another store's area
        // state.
        holder.getView(R.id.area).setVisibility(dataBean.getShowqu() == 1 ? View.VISIBLE : View.GONE);
        holder.setText(R.id.area, dataBean.getArea());
        holder.setText(R.id.name, dataBean.getName());
        holder.setText(R.id.address, dataBean.getAddress());
        holder.setText(R.id.address_desc, dataBean.getAddress_description());
        // Loads the background image with R.drawable.bannero as the placeholder.
        ImageLoad.loadPic(dataBean.getBackimg(), backimg, R.drawable.bannero);
        holder.addOnClickListener(R.id.ll_store);
    }
}
