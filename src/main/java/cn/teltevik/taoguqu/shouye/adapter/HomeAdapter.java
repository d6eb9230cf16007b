/*
 * Binds one expert answer per row of a BaseQuickAdapter list. A row shows a result icon, up to
 * three pictures with a "+" marker when there are more, and the expert's avatar, name and up to
 * two specialty tags. It also shows either a voice button or a text preview, depending on rtype.
 * Since rows are recycled, convert resets or overwrites the views it changes. It also registers
 * child ids, so the adapter's child-click listener can tell which part was tapped.
 */
package cn.teltevik.taoguqu.shouye.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.shouye.bean.ThingBean;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class HomeAdapter extends BaseQuickAdapter<ThingBean.DataBean,BaseViewHolder> {


    public HomeAdapter(int layoutResId) {
        super(R.layout.item_home);
    }


    @Override
    protected void convert(BaseViewHolder holder, ThingBean.DataBean dataBean) {
        // Hides the "+" first, so a recycled row shows it only when the current item has more than
        // three images.
        goneAll(holder);
        holder.setText(R.id.tv_desc,dataBean.getDesc());
        holder.getView(R.id.iv_result_type).setVisibility(View.VISIBLE);
        // Values 1, 2 and 3 pick an icon. Any other value makes the icon INVISIBLE, so it still
        // holds its space in the layout.
        switch (dataBean.getResult_type()){
            case 1:
                holder.setImageResource(R.id.iv_result_type,R.drawable.home_kz);
                break;
            case 2:
                holder.setImageResource(R.id.iv_result_type,R.drawable.home_kj);
                break;
            case 3:
                holder.setImageResource(R.id.iv_result_type,R.drawable.home_cy);
                break;
            default:
                holder.setImageResource(R.id.iv_result_type,R.drawable.home_cy);
                holder.getView(R.id.iv_result_type).setVisibility(View.INVISIBLE);

        }
        List<String> images = dataBean.getImg();
        // Five images, for example, fill all three slots and show the "+".
        if (images.size()>3){
            holder.getView(R.id.iv_add).  setVisibility(View.VISIBLE);//显示+
        }

        ImageView iv_img3 = (ImageView) holder.getView(R.id.iv_img3);
        ImageView iv_img2 = (ImageView) holder.getView(R.id.iv_img2);
        ImageView iv_img1 = (ImageView) holder.getView(R.id.iv_img1);

        // With fewer than three images the missing slots show the default picture, so a recycled
        // row does not keep the pictures it showed before.
        try {
            loadOrDefault(images, 0, iv_img1);
            loadOrDefault(images, 1, iv_img2);
            loadOrDefault(images, 2, iv_img3);

        }catch (Exception e){}
        ImageView experthead = (ImageView) holder.getView(R.id.iv_expert_head);
        ImageLoad.loadCircle(dataBean.getHeadimg(), experthead, R.drawable.zhuanjia);
        holder.setText(R.id.tv_expertname,dataBean.getExpert_name());

        String specialty = dataBean.getSpecialty();
        String[] specialtylist = specialty.split("、");
        LinearLayout ll_tags = (LinearLayout) holder.getView(R.id.ll_tags);
        // A recycled row still holds the previous item's tags, so they are removed before new ones
        // are added.
        ll_tags.removeAllViews();
        //控制不超过2个
        int length = 0;
        // For "A、B、C", split gives three parts, and only "A" and "B" become tags.
        if (specialtylist.length>2){
            length = 2;
        }else {
            length = specialtylist.length;
        }

        for (int i = 0; i < length; i++) {

            TextView tagview = (TextView) mLayoutInflater.inflate(R.layout.tv_tag, ll_tags, false);
            final String s = specialtylist[i];
            tagview.setText(s);

            tagview.setBackgroundResource(R.drawable.tag_yellow_back);
            tagview.setTextColor(Color.parseColor("#FFB18750"));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first tag is indented 20dp from the left and each later tag 10dp from the one
            // before it.
            if (i == 0)
                params.setMargins(DensityUtil.dip2px(mContext, 20), 0, 0, 0);
            else
                params.setMargins(DensityUtil.dip2px(mContext, 10), 0, 0, 0);//设置视图之间的左间距
            tagview.setLayoutParams(params);

            ll_tags.addView(tagview);
        }

        //设置对应信息
        int rtype = dataBean.getRtype();
        String listen_num = dataBean.getListen_num();
        int is_listen = dataBean.getIs_listen();
        String price = dataBean.getPrice();
        String rdesc = dataBean.getRdesc();

        // An rtype of 0 means a voice answer. After listening (is_listen 1) the button shows the
        // voice length as minutes and seconds; before that it shows a free label or the price.
        // Only the exact string "0.00" counts as free.
        if (rtype == 0){
            holder.getView(R.id.yuyingbt).setVisibility(View.VISIBLE);
            holder.getView(R.id.cost_text).setVisibility(View.GONE);
            holder.setText(R.id.tv_numpeople,listen_num+"人听过");
            if (is_listen == 1){
                holder.setText(R.id.yuyingbt, TimeUtils.getMinAndSec(dataBean.getVoice_length()));
            }else {
                if ("0.00".equals(price)){
                    holder.setText(R.id.yuyingbt,"限时免费听");
                }else {
                    holder.setText(R.id.yuyingbt,price+"元偷偷听");
                }
            }
        }else {
            holder.getView(R.id.yuyingbt).setVisibility(View.GONE);
            holder.getView(R.id.cost_text).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_numpeople,listen_num+"人看过");

            CosTextView cosTextView = (CosTextView) holder.getView(R.id.cost_text);
            cosTextView.setLength(12);
            // The text is always rdesc. Only the display type changes: NORMAl after listening, and
            // FREE or MONEY before, depending on the price.
            if (is_listen==1){
                cosTextView.setType(CosTextView.NORMAl);
                cosTextView.setText(rdesc);
            }else {
                if ("0.00".equals(price)){
                    cosTextView.setType(CosTextView.FREE);
                    cosTextView.setText(rdesc);
                }else {
                    cosTextView.setType(CosTextView.MONEY);
                    cosTextView.setText(rdesc);
                }
            }

        }

        //绑定id

        holder.addOnClickListener(R.id.cost_text);
        // These ids are registered again on every bind, and BaseQuickAdapter sends taps on them to
        // its child click listener.
        holder.addOnClickListener(R.id.yuyingbt);
        holder.addOnClickListener(R.id.ll_expert);
        holder.addOnClickListener(R.id.iv_expert_head);
        holder.addOnClickListener(R.id.iv_img1);
        holder.addOnClickListener(R.id.iv_img2);
        holder.addOnClickListener(R.id.iv_img3);
        holder.addOnClickListener(R.id.iv_add);
    }

    private void goneAll(BaseViewHolder holder) {
        holder.getView(R.id.iv_add).setVisibility(View.GONE);
    }

    /**
     * If the index is inside the list, the URL is loaded with the default picture as both
     * placeholder and error image. Past the end of the list, the default picture is set at once.
     */
    private void loadOrDefault(List<String> images, int index, ImageView view) {
        if (index < images.size()) {
            ImageLoad.loadPic(images.get(index), view, R.drawable.find_toppic_def, R.drawable.find_toppic_def);
        } else {
            view.setImageResource(R.drawable.find_toppic_def);
        }
    }
}
