/*
 * Binds invited-user entries into item_invited rows through BaseQuickAdapter's convert hook. An
 * entry with no head image collapses its ll_content area. Any other entry shows a circular avatar,
 * name, mobile number and reward money, plus a rank badge near the top of the list.
 */
package cn.teltevik.taoguqu.memberstm.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.memberstm.bean.InvitedBean;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class PrizeAdapter extends BaseQuickAdapter<InvitedBean.DataBean.InviteListBean, BaseViewHolder> {

    public PrizeAdapter(int layoutResId) {
        // Always inflates item_invited for every row.
        super(R.layout.item_invited);
    }

    @Override
    protected void convert(BaseViewHolder holder, InvitedBean.DataBean.InviteListBean inviteListBean) {
        // Visibility is set in both branches because holders are reused: a hidden row must be
        // shown again when it is rebound to an entry that has a head image.
        if (TextUtils.isEmpty(inviteListBean.getHeadimg())){
            holder.getView(R.id.ll_content).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.ll_content).setVisibility(View.VISIBLE);
            int position = holder.getLayoutPosition();
            ImageView icon = holder.getView(R.id.head);
            ImageView label = holder.getView(R.id.label);
            // Passes zhuanjia as both fallback drawables for ImageLoad.loadCircle.
            ImageLoad.loadCircle(inviteListBean.getHeadimg(), icon, R.drawable.zhuanjia, R.drawable.zhuanjia);
            holder.setText(R.id.name, inviteListBean.getUser_name());
            holder.setText(R.id.phone, inviteListBean.getMobile());
            // Prefixes the reward with "¥", so 8 shows "¥8".
            holder.setText(R.id.tv_money, "¥" + inviteListBean.getReward_money());
            // Layout positions 1, 2 and 3 load labelone, labeltwo and labelthree; positions above
            // 3 hide the badge.
            if (position <= 3) {
                label.setVisibility(View.VISIBLE);
                switch (position) {
                    case 1:
                        ImageLoad.loadPic(R.drawable.labelone, label);
                        break;
                    case 2:
                        ImageLoad.loadPic(R.drawable.labeltwo, label);
                        break;
                    case 3:
                        ImageLoad.loadPic(R.drawable.labelthree, label);
                        break;
                }
            } else {
                label.setVisibility(View.GONE);
            }
        }

    }
}
