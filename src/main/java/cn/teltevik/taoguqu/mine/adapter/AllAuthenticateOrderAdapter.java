/*
 * Draws each appraisal-order row. convert first hides every optional section, then registers the
 * child-click ids and attaches the per-action listeners. It then shows the offline underline or
 * the online image strip by type, and the status text with at most one action block by status. A
 * button tap can reach the caller in two ways: through BaseQuickAdapter's child-click listener for
 * the ids in setListener, or through the per-action callbacks stored by the setters. The callbacks
 * are read at bind time, so set them before rows bind, or rebind the rows afterwards.
 */
package cn.teltevik.taoguqu.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.mine.bean.AuthenticateOrderDetail;
import cn.teltevik.taoguqu.mine.interfaces.OnLianXiKeFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuPingJiaClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuXiaoJianDingClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnQuZhiFuClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnShanChuDingDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnWanChengJianDingClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnWoYaoCuiDanClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnZhiFuWeiKuanClickListener;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 全部鉴定订单adapter
 */

public class AllAuthenticateOrderAdapter extends BaseQuickAdapter<AuthenticateOrderDetail.DataBean,BaseViewHolder> {
    /**
     * Every row uses the item_authenticate_all layout, whose view ids goneAll, convert and the
     * listener methods look up.
     */
    public AllAuthenticateOrderAdapter(int layoutResId) {
        super(R.layout.item_authenticate_all);
    }

    /**
     * The older list screens (FuWuZhong, YuYueZhong, PingJia) build the adapter on their list and
     * set one listener per action instead of the child-click listener.
     */
    public AllAuthenticateOrderAdapter(Context context, List<AuthenticateOrderDetail.DataBean> data) {
        // Chains to the layout constructor, then setNewData makes data the adapter's list.
        this(0);
        setNewData(data);
    }

    /**
     * Callback for the row body; it is also the fallback for any clicked view whose id matches no
     * button branch in setOldListeners.
     */
    private cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener onItemClickLitener;
    /**
     * These five callbacks are the ones setOldListeners attaches; a null callback means its button
     * gets no direct listener.
     */
    private OnQuZhiFuClickListener onQuZhiFu;
    private OnQuXiaoDingDanClickListener onQuXiaoDingDan;
    private OnQuPingJiaClickListener onQuPingJia;
    private OnShanChuDingDanClickListener onShanChuDingDan;
    private OnQuXiaoJianDingClickListener onQuXiaoJianDing;
    // The rows have no contact, hurry, pay-balance or complete button: these are kept only.
    private OnLianXiKeFuClickListener onLianXiKeFu;
    private OnWoYaoCuiDanClickListener onWoYaoCuiDan;
    private OnZhiFuWeiKuanClickListener onZhiFuWeiKuan;
    private OnWanChengJianDingClickListener onWanChengJianDing;

    /**
     * The setters only store the callback; rows already bound pick it up only when they next bind.
     */
    public void setOnItemClickLitener(cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener l) { onItemClickLitener = l; }
    public void setOnQuZhiFuClickListener(OnQuZhiFuClickListener l) { onQuZhiFu = l; }
    public void setOnQuXiaoDingDanClickListener(OnQuXiaoDingDanClickListener l) { onQuXiaoDingDan = l; }
    public void setOnQuPingJiaClickListener(OnQuPingJiaClickListener l) { onQuPingJia = l; }
    public void setOnShanChuDingDanClickListener(OnShanChuDingDanClickListener l) { onShanChuDingDan = l; }
    public void setOnQuXiaoJianDingClickListener(OnQuXiaoJianDingClickListener l) { onQuXiaoJianDing = l; }
    public void setOnLianXiKeFuClickListener(OnLianXiKeFuClickListener l) { onLianXiKeFu = l; }
    public void setOnWoYaoCuiDanClickListener(OnWoYaoCuiDanClickListener l) { onWoYaoCuiDan = l; }
    public void setOnZhiFuWeiKuanClickListener(OnZhiFuWeiKuanClickListener l) { onZhiFuWeiKuan = l; }
    public void setOnWanChengJianDingClickListener(OnWanChengJianDingClickListener l) { onWanChengJianDing = l; }

    /** Hands the row's clicks to the per-action listeners that are set (after setListener). */
    private void setOldListeners(final BaseViewHolder holder) {
        // One listener is shared by the row and its buttons, and it dispatches on the clicked
        // view's id.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracting the header count turns the layout position into a data index; for
                // example, with one header, layout position 3 becomes item 2.
                int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                int id = v.getId();
                // A button branch is only reached from a view that got this listener, which
                // happens only when that branch's callback is non-null.
                if (id == R.id.tv_unpaid_topay) onQuZhiFu.onQuZhiFuClick(position);
                else if (id == R.id.tv_unpaid_cancel) onQuXiaoDingDan.onQuXiaoDingDanClick(position);
                else if (id == R.id.tv_unevaluated_toeva) onQuPingJia.onQuPingJiaClick(position);
                else if (id == R.id.tv_closed_del) onShanChuDingDan.onShanChuDingDanClick(position);
                else if (id == R.id.tv_dont_sign) onQuXiaoJianDing.onQuXiaoJianDingClick(position);
                else onItemClickLitener.onItemClick(position);
            }
        };
        // Attaching only where a callback exists keeps every branch of click from calling a null
        // callback.
        if (onItemClickLitener != null) holder.itemView.setOnClickListener(click);
        if (onQuZhiFu != null) holder.getView(R.id.tv_unpaid_topay).setOnClickListener(click);
        if (onQuXiaoDingDan != null) holder.getView(R.id.tv_unpaid_cancel).setOnClickListener(click);
        if (onQuPingJia != null) holder.getView(R.id.tv_unevaluated_toeva).setOnClickListener(click);
        if (onShanChuDingDan != null) holder.getView(R.id.tv_closed_del).setOnClickListener(click);
        if (onQuXiaoJianDing != null) holder.getView(R.id.tv_dont_sign).setOnClickListener(click);
    }

    @Override
    protected void convert(BaseViewHolder holder, AuthenticateOrderDetail.DataBean bean) {
        // Holders are recycled, so hiding everything first stops a row from keeping sections shown
        // for its previous order, such as the unpaid block of a status "0" row.
        goneAll(holder);
        setListener(holder);
        // This runs on every bind, so a callback set after the first binds reaches a row once it
        // rebinds.
        setOldListeners(holder);
        holder.setText(R.id.tv_desc, bean.getDesc());
        // Only "1" or "2" counts as offline; any other value, including null, takes the online
        // branch with the image strip.
        String type = bean.getType();
        if ("1".equals(type)||"2".equals(type)){
            holder.getView(R.id.iv_underline).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_cate, "线下鉴宝");
        } else {
            holder.setText(R.id.tv_cate, "线上鉴宝");
            holder.getView(R.id.rl_images).setVisibility(View.VISIBLE);
            ImageView iv_imag1 = holder.getView(R.id.iv_imag1);
            ImageView iv_imag2 = holder.getView(R.id.iv_imag2);
            ImageView iv_imag3 = holder.getView(R.id.iv_imag3);
            ImageView iv_imag4 = holder.getView(R.id.iv_imag4);
            // Slots are filled in order 0 to 3. With fewer than four URLs, the exception stops
            // loading at the first missing index and is swallowed. Later slots then keep the
            // default picture set below.
            iv_imag1.setImageResource(R.drawable.find_toppic_def);
            iv_imag2.setImageResource(R.drawable.find_toppic_def);
            iv_imag3.setImageResource(R.drawable.find_toppic_def);
            iv_imag4.setImageResource(R.drawable.find_toppic_def);
            try {
                // A null list fails at the first get, so all four slots keep the default picture.
                List<String> img_arr = bean.getImg_arr();
                ImageLoad.loadPic(img_arr.get(0),iv_imag1,R.drawable.find_toppic_def,R.drawable.find_toppic_def);
                ImageLoad.loadPic(img_arr.get(1),iv_imag2,R.drawable.find_toppic_def,R.drawable.find_toppic_def);
                ImageLoad.loadPic(img_arr.get(2),iv_imag3,R.drawable.find_toppic_def,R.drawable.find_toppic_def);
                ImageLoad.loadPic(img_arr.get(3),iv_imag4,R.drawable.find_toppic_def,R.drawable.find_toppic_def);
            } catch (Exception e) {
            }
        }
        String status = bean.getStatus();
        // Each case sets the status text and, for most codes, shows fl_opra and one block inside
        // it.
        switch (status){
            case "0":
                holder.setText(R.id.tv_status, "待付款");
                holder.getView(R.id.fl_opra).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_unpaid).setVisibility(View.VISIBLE);
                break;
            // For "1" and "2", fl_opra stays hidden from goneAll, so these rows show no buttons.
            case "1":
                holder.setText(R.id.tv_status, "预约中");
                break;
            case "2":
                holder.setText(R.id.tv_status, "服务中");
                break;
            case "3":
                holder.setText(R.id.tv_status, "待评价");
                holder.getView(R.id.fl_opra).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_unevaluated).setVisibility(View.VISIBLE);
                break;
            case "4":
                holder.setText(R.id.tv_status, "已评价");
                holder.getView(R.id.fl_opra).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_seeeva).setVisibility(View.VISIBLE);
                break;
            // Refunded ("5") and closed ("6") share the rl_closed block with its delete button.
            case "5":
                holder.setText(R.id.tv_status, "已退款");
                holder.getView(R.id.fl_opra).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_closed).setVisibility(View.VISIBLE);
                break;
            case "6":
                holder.setText(R.id.tv_status, "已关闭");
                holder.getView(R.id.fl_opra).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_closed).setVisibility(View.VISIBLE);
                break;
            case "7":
                holder.setText(R.id.tv_status, "未鉴定");
                holder.getView(R.id.fl_opra).setVisibility(View.VISIBLE);
                holder.getView(R.id.rl_unsign).setVisibility(View.VISIBLE);
                break;
            // Unknown codes show a blank status and no action area.
            default:
                holder.setText(R.id.tv_status, "");
                holder.getView(R.id.fl_opra).setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Registers the ids for BaseQuickAdapter's child-click listener. tvv_seeeva, tv_dont_seereason
     * and rl_unsign_changeex reach the caller only this way, because setOldListeners has no branch
     * for them.
     */
    private void setListener(BaseViewHolder holder) {
        holder.addOnClickListener(R.id.tv_unpaid_topay);
        holder.addOnClickListener(R.id.tv_unpaid_cancel);
        holder.addOnClickListener(R.id.tv_unevaluated_toeva);
        holder.addOnClickListener(R.id.tvv_seeeva);
        holder.addOnClickListener(R.id.tv_closed_del);
        holder.addOnClickListener(R.id.tv_dont_seereason);
        holder.addOnClickListener(R.id.tv_dont_sign);
        holder.addOnClickListener(R.id.rl_unsign_changeex);
    }

    /**
     * Hides the underline, the image strip, the action frame and all five status blocks; convert
     * then shows only what this row needs.
     */
    private void goneAll(BaseViewHolder holder) {
        holder.getView(R.id.iv_underline).setVisibility(View.GONE);
        holder.getView(R.id.rl_images).setVisibility(View.GONE);
        holder.getView(R.id.fl_opra).setVisibility(View.GONE);
        holder.getView(R.id.rl_unpaid).setVisibility(View.GONE);
        holder.getView(R.id.rl_unevaluated).setVisibility(View.GONE);
        holder.getView(R.id.rl_seeeva).setVisibility(View.GONE);
        holder.getView(R.id.rl_closed).setVisibility(View.GONE);
        holder.getView(R.id.rl_unsign).setVisibility(View.GONE);
    }
}
