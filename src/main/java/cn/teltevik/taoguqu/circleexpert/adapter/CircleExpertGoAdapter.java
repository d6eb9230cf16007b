/*
 * Binds a list of CircleBean.DataBean posts to ListView rows built from item_circle_expert,
 * caching each row's child views in a Holder stored as the row's tag. getView uses the post's type
 * and status strings to choose which expert panel and reward-answer slots to show. It then fills
 * the parts every row shares: description, a three-column thumbnail grid, time, like and comment
 * counts, and a comment list. Click handlers capture the bound DataBean and start other activities
 * with its thing_id. The button first posts thing_id with OkGo and opens DialogActivity only when
 * the reply status is "0".
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.circleexpert.activity.DialogActivity;
import cn.teltevik.taoguqu.circleexpert.utils.SpaceItemDecoration;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Holds the caller's list by reference rather than copying it. Changes to that list, or a list
 * passed to setData, reach the screen only after the owner calls notifyDataSetChanged, which
 * nothing in this class does.
 */
public class CircleExpertGoAdapter extends BaseAdapter {

    /**
     * Every Glide load, row inflation and startActivity call goes through this context. None of
     * the intents here adds FLAG_ACTIVITY_NEW_TASK, so it needs to be able to start activities
     * directly, as an Activity can.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * May be null, in which case getCount reports zero rows and getView is never asked for a
     * position.
     */
    private List<CircleBean.DataBean> mData;
    private SharedPreferences mPreferences;

    public CircleExpertGoAdapter(Context context, LayoutInflater inflater, List<CircleBean.DataBean> data) {
        this.mContext = context;
        this.inflater = inflater;
        this.mData = data;
    }

    /**
     * A null argument is ignored and the previous list stays in place, so this cannot be used to
     * clear the adapter.
     */
    public void setData(List<CircleBean.DataBean> data) {
        if (data != null) {
            this.mData = data;
        }
    }

    @Override
    public int getCount() {
        // Null-safe so the ListView can ask for a count before any data arrives.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int item) {
        // Has no null check, unlike getCount. It relies on the ListView only asking for positions
        // below getCount, which is zero when mData is null.
        return mData.get(item);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the id, so ids follow positions rather than posts. For
        // example, after setData, id 2 belongs to whichever post now sits third.
        return id;
    }

    @Override
    public View getView(final int position,  View convertView,  ViewGroup parent) {
        Holder holder = null;
        // A null convertView means a fresh row. Each findViewById lookup runs once here and is
        // cached in the Holder, and recycled rows skip straight to binding.
        if (convertView == null) {
            // Inflates with a null root, so the row is not attached to parent at this point and
            // the ListView attaches it after getView returns.
            convertView = View.inflate(mContext, R.layout.item_circle_expert, null);
            holder = new Holder();
            holder.circle_all_img = (ImageView) convertView.findViewById(R.id.circle_all_img);
            holder.circle_all_name = (TextView) convertView.findViewById(R.id.circle_all_name);
            holder.circle_all_moshi = (TextView) convertView.findViewById(R.id.circle_all_moshi);
            holder.circle_all_introduction = (TextView) convertView.findViewById(R.id.circle_all_introduction);
            holder.cicrcle_all_photo = (RecyclerView) convertView.findViewById(R.id.cicrcle_all_photo);
            // Placed on the inflation path because each addItemDecoration call appends another
            // decoration. Adding it during binding would stack spacing on every reuse of the row.
            holder.cicrcle_all_photo.addItemDecoration(new SpaceItemDecoration());
            holder.circle_all_time = (TextView) convertView.findViewById(R.id.circle_all_time);
            holder.cicrcle_all_zan_num = (TextView) convertView.findViewById(R.id.cicrcle_all_zan_num);
            holder.cicrcle_all_pl_num = (TextView) convertView.findViewById(R.id.cicrcle_all_pl_num);
            holder.cicrcle_all_sixin = (TextView) convertView.findViewById(R.id.cicrcle_all_sixin);
            holder.zhuanjia_expert_img = (ImageView) convertView.findViewById(R.id.zhuanjia_expert_img);
            holder.expert_name = (TextView) convertView.findViewById(R.id.expert_name);
            holder.fu_yu_yue = (TextView) convertView.findViewById(R.id.fu_yu_yue);
            holder.fu_fuwu = (TextView) convertView.findViewById(R.id.fu_fuwu);
            holder.btnyuyingpj = (Button) convertView.findViewById(R.id.btn_yuying_pingjian);
            holder.all_ci = (LinearLayout) convertView.findViewById(R.id.all_ci);
            holder.all_lv = (ListView) convertView.findViewById(R.id.all_lv);
            holder.ll_one = (LinearLayout) convertView.findViewById(R.id.ll_one);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.xuanshang_moshi = (LinearLayout) convertView.findViewById(R.id.xuanshang_moshi);
            holder.mLlXuans1 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_1);
            holder.mLlXuans2 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_2);
            holder.mLlXuans3 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_3);
            holder.mLlXuans4 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_4);
            holder.mLlXuans5 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_5);
            holder.mQiangdaNum = (TextView) convertView.findViewById(R.id.qiangda_num);
            holder.mXuanshangNum = (TextView) convertView.findViewById(R.id.xuanshang_num);
            holder.mZhuanjia1ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia1_expert_img);
            holder.mExpert1Name = (TextView) convertView.findViewById(R.id.expert1_name);
            holder.mZhuanjia2ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia2_expert_img);
            holder.mExpert2Name = (TextView) convertView.findViewById(R.id.expert2_name);
            holder.mZhuanjia3ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia3_expert_img);
            holder.mExpert3Name = (TextView) convertView.findViewById(R.id.expert3_name);
            holder.mZhuanjia4ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia4_expert_img);
            holder.mExpert4Name = (TextView) convertView.findViewById(R.id.expert4_name);
            holder.mZhuanjia5ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia5_expert_img);
            holder.mExpert5Name = (TextView) convertView.findViewById(R.id.expert5_name);
            // The tag is the only link between a recycled row and its Holder. The else branch
            // casts it back and assumes every row came from this adapter.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Declared final so the click listeners and the network callback below can capture it.
        // Each handler therefore acts on the post bound at this moment, even after the row is
        // reused.
        final CircleBean.DataBean dataBean = mData.get(position);

        Glide.with(mContext).load(dataBean.getUser_img()).transform(new GlideCircleTransform(mContext)).into(holder.circle_all_img);
        holder.circle_all_name.setText(dataBean.getVip_name());
        // Reset to visible on every bind because the type "3", status "1" branch hides both views.
        // Without this, a recycled row would keep them hidden for a post of another type.
        holder.expert_name.setVisibility(View.VISIBLE);
        holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
        // Three type values are handled: "0" labelled 1V1, "4" a reward post, and "3" an
        // order-grab post. Any other type leaves the mode label and panel visibility as the
        // recycled row last had them.
        if ("0".equals(dataBean.getType())) {
            holder.circle_all_moshi.setText("1V1");
            // Status "1" and "2" give the same layout: the one-expert panel and fu_fuwu are shown,
            // and the reward panel and fu_yu_yue are hidden. Any other status leaves those four
            // views as they were.
            if ("1".equals(dataBean.getStatus())) {
                holder.ll_one.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                // Requires a non-null expert name, since toString() is called on it directly.
                holder.expert_name.setText(dataBean.getExpert_name().toString());
            } else if ("2".equals(dataBean.getStatus())) {
                holder.ll_one.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.VISIBLE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(dataBean.getExpert_name().toString());
            }

        } else if ("4".equals(dataBean.getType())) {
            holder.circle_all_moshi.setText("悬赏");
            // Status "1" hides the one-expert panel, both service labels, the reward panel and
            // both reward counters. The row then shows only the header, description and shared
            // parts.
            if ("1".equals(dataBean.getStatus())) {
                holder.ll_one.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.mQiangdaNum.setVisibility(View.GONE);
                holder.mXuanshangNum.setVisibility(View.GONE);
            } else if ("2".equals(dataBean.getStatus())) {
                // Every answer slot is hidden before the switch. Without this, a recycled row that
                // showed five answers would keep slots 4 and 5 visible when bound to a post with
                // three.
                holder.ll_one.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.mQiangdaNum.setVisibility(View.GONE);
                holder.mXuanshangNum.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.mLlXuans1.setVisibility(View.GONE);
                holder.mLlXuans2.setVisibility(View.GONE);
                holder.mLlXuans3.setVisibility(View.GONE);
                holder.mLlXuans4.setVisibility(View.GONE);
                holder.mLlXuans5.setVisibility(View.GONE);
                // The reply count picks how many slots to fill, and the list must be non-null.
                // Example: with 3 replies and a limit of "5", slots 1 to 3 are shown and the
                // counter reads that 3 people answered. With a limit of "3" it reads that the
                // answer quota is full and the post awaits a reward.
                switch (dataBean.getAppraisal_reply().size()) {
                    case 1:
                        LogUtils.log888("1");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaNum.setVisibility(View.GONE);
                        holder.mXuanshangNum.setVisibility(View.VISIBLE);
                        holder.mXuanshangNum.setText("已有1人抢答");
                        // Slot n always shows reply n-1 from appraisal_reply, in list order,
                        // loading the avatar through the circular transform and setting the expert
                        // name beside it.
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                        break;
                    case 2:
                        LogUtils.log888("2");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);
                        holder.mLlXuans2.setVisibility(View.VISIBLE);
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaNum.setVisibility(View.GONE);
                        holder.mXuanshangNum.setVisibility(View.VISIBLE);
                        // The people limit is compared as a string to the literal reply count. A
                        // limit of "2" with two replies shows the quota-full text, and any other
                        // limit shows the answered count. Case 1 makes no such check.
                        if ("2".equals(mData.get(position).getPeople_limit())) {
                            holder.mXuanshangNum.setText("抢答人数已满 待打赏");
                        } else {
                            holder.mXuanshangNum.setText("已有2人抢答");
                        }
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(mData.get(position).getAppraisal_reply().get(1).getExpert_name());
                        break;
                    case 3:
                        LogUtils.log888("3");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mExpert3Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);
                        holder.mLlXuans2.setVisibility(View.VISIBLE);
                        holder.mLlXuans3.setVisibility(View.VISIBLE);
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaNum.setVisibility(View.GONE);
                        holder.mXuanshangNum.setVisibility(View.VISIBLE);
                        if ("3".equals(mData.get(position).getPeople_limit())) {
                            holder.mXuanshangNum.setText("抢答人数已满  待打赏");
                        } else {
                            holder.mXuanshangNum.setText("已有3人抢答");
                        }
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(mData.get(position).getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia3ExpertImg);
                        holder.mExpert3Name.setText(mData.get(position).getAppraisal_reply().get(2).getExpert_name());
                        break;
                    case 4:
                        LogUtils.log888("4");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mExpert3Name.setVisibility(View.VISIBLE);
                        holder.mExpert4Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);
                        holder.mLlXuans2.setVisibility(View.VISIBLE);
                        holder.mLlXuans3.setVisibility(View.VISIBLE);
                        holder.mLlXuans4.setVisibility(View.VISIBLE);
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaNum.setVisibility(View.GONE);
                        holder.mXuanshangNum.setVisibility(View.VISIBLE);
                        if ("4".equals(mData.get(position).getPeople_limit())) {
                            holder.mXuanshangNum.setText("抢答人数已满  待打赏");
                        } else {
                            holder.mXuanshangNum.setText("已有4人抢答");
                        }
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(mData.get(position).getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia3ExpertImg);
                        holder.mExpert3Name.setText(mData.get(position).getAppraisal_reply().get(2).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(3).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia4ExpertImg);
                        holder.mExpert4Name.setText(mData.get(position).getAppraisal_reply().get(3).getExpert_name());
                        break;
                    // Five replies always show the quota-full text without reading the people
                    // limit. Five is the largest number of slots the Holder has.
                    case 5:
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mExpert3Name.setVisibility(View.VISIBLE);
                        holder.mExpert4Name.setVisibility(View.VISIBLE);
                        holder.mExpert5Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);
                        holder.mLlXuans2.setVisibility(View.VISIBLE);
                        holder.mLlXuans3.setVisibility(View.VISIBLE);
                        holder.mLlXuans4.setVisibility(View.VISIBLE);
                        holder.mLlXuans5.setVisibility(View.VISIBLE);
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia5ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaNum.setVisibility(View.GONE);
                        holder.mXuanshangNum.setVisibility(View.VISIBLE);
                        holder.mXuanshangNum.setText("抢答人数已满 待打赏");
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(1).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(mData.get(position).getAppraisal_reply().get(1).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(2).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia3ExpertImg);
                        holder.mExpert3Name.setText(mData.get(position).getAppraisal_reply().get(2).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(3).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia4ExpertImg);
                        holder.mExpert4Name.setText(mData.get(position).getAppraisal_reply().get(3).getExpert_name());
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(4).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia5ExpertImg);
                        holder.mExpert5Name.setText(mData.get(position).getAppraisal_reply().get(4).getExpert_name());
                        break;
                    // A count of zero or more than five matches no case, so every slot stays
                    // hidden and neither reward counter is made visible.
                    default:
                        break;
                }
            }
        } else if ("3".equals(dataBean.getType())) {
            // For status "1", the name and avatar are still written while hidden, so the views
            // hold current data if another path makes them visible.
            holder.circle_all_moshi.setText("抢单");
            if ("1".equals(dataBean.getStatus())) {
                holder.ll_one.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                // Concatenating with an empty string turns a null expert name into the literal
                // text "null" instead of throwing, unlike the toString() calls in the type "0"
                // branch.
                holder.expert_name.setText("" + dataBean.getExpert_name());
                Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
            } else if ("2".equals(dataBean.getStatus())) {
                // Status "2" shows fu_fuwu along with the one-expert panel. The expert views keep
                // the visible state set at the start of binding.
                holder.ll_one.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.fu_yu_yue.setVisibility(View.GONE);
                holder.fu_fuwu.setVisibility(View.VISIBLE);
                holder.expert_name.setText("" + dataBean.getExpert_name());
                Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
            }
        }
        // Everything from here runs for every row regardless of type or status.
        holder.circle_all_introduction.setText(dataBean.getDesc());

        //九宫格图片
        // The decoration is added once when the row is inflated, and the grid gets a fresh layout
        // manager and adapter on every bind.
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid displays thumb_img, while clicks open the matching index in img. The two lists
        // are expected to hold the same images in the same order; a longer thumbnail list would
        // open an index the full list lacks.
        final List<String> imgList = dataBean.getImg();
        final List<String> imgLists = dataBean.getThumb_img();
        // A new adapter is built on every bind, so the grid never holds thumbnails from the post
        // previously shown in this recycled row.
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgLists);
        holder.cicrcle_all_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Copies img into an ArrayList because imageBrower takes one to pass as an Intent
                // extra. The copy is made at click time, so it reflects the list's contents then.
                ArrayList<String> list = new ArrayList<>(imgList);
                imageBrower(position, list);

            }
        });

        holder.circle_all_time.setText(dataBean.getTime_text());
        // The like count is shown with a prefix meaning "likes". For example, 12 likes appear as
        // that prefix followed by 12.
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());
        holder.cicrcle_all_zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                } else {
                    // Users who fail CheckLoadUtil.checkIsLoad are sent to LoginActivity.
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // The comment count is shown with a prefix meaning "comments", in the same way as the like
        // count.
        holder.cicrcle_all_pl_num.setText("评论" + dataBean.getEvalu_num());
        //跳转到详情
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged-in users open the post details, keyed by the captured thing_id. Others
                // are sent to LoginActivity and do not reach the details afterwards through this
                // handler.
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, CircleExpertDetailsGoActivity.class);
                    intent.putExtra("thing_id", dataBean.getThing_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        // Runs for every row after the type branches, so the avatar and name set inside those
        // branches are loaded again here. The zhuanjia drawable replaces the avatar when the
        // headimg load fails.
        Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
        holder.expert_name.setText("" + dataBean.getExpert_name());

        holder.btnyuyingpj.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request posts a JSON body holding only thing_id. The item is the dataBean
                // captured at bind time.
                String url = "http://www.circle-service.example/mobile/appraisal?a=goappraisal";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("thing_id", dataBean.getThing_id());
                // The request starts on each tap with no guard, so repeated taps send repeated
                // posts for the same thing_id.
                OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Reads the top-level status field from the response body. Only the string
                        // "0" counts as success and leads to DialogActivity with the same
                        // thing_id.
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Intent intent = new Intent(mContext, DialogActivity.class);
                            intent.putExtra("thing_id", dataBean.getThing_id());
                            mContext.startActivity(intent);
                        } else {
                            // Any other status, including a missing one, shows a message meaning
                            // the order grab failed.
                            ToastUtils.showToast(mContext, "抢单失败！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The base handler runs first, then the same failure message as a non-zero
                        // status is shown, so the user cannot tell a network error from a refusal.
                        ToastUtils.showToast(mContext, "抢单失败！");
                    }
                });
            }
        });
        holder.all_ci.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the details without the login check that the comment count applies.
                Intent intent = new Intent(mContext, CircleExpertDetailsGoActivity.class);
                intent.putExtra("thing_id", dataBean.getThing_id());
                mContext.startActivity(intent);
            }
        });

        // The comment list must be non-null because its size is read directly.
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = dataBean.getThing_evalu();
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        // The "see more comments" label appears only past three comments. Four comments show it,
        // and three hide it. The full list is still handed to the ListView adapter.
        if (thingEvaluBeen.size() > 3) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("查看更多评论");
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }

        // A new comment adapter is set on every bind, replacing the one from the post previously
        // shown in this row.
        holder.all_lv.setAdapter(mplAdapter);
        return convertView;
    }

    /**
     * 放大展示图片
     *
     * @param position
     * @param Urls2
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        // Passes the whole image list and the tapped index, so the pager can open at that image
        // and page through the rest. Example: tapping the second cell passes index 1.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Caches the row's child views so a recycled row is bound without further findViewById calls.
     * The five numbered name, avatar and layout triples form the reward answer slots, filled in
     * order from appraisal_reply.
     */
    class Holder {
        ImageView circle_all_img;
        TextView circle_all_name;
        TextView circle_all_moshi;
        TextView circle_all_introduction;
        RecyclerView cicrcle_all_photo;
        TextView circle_all_time;
        TextView cicrcle_all_zan_num;
        TextView cicrcle_all_pl_num;
        TextView cicrcle_all_sixin;
        ImageView zhuanjia_expert_img;
        TextView expert_name;

        TextView fu_yu_yue;
        TextView fu_fuwu;
        Button btnyuyingpj;
        LinearLayout all_ci;
        ListView all_lv;
        LinearLayout ll_one;
        TextView tv_num;
        //悬赏模式，抢答，打赏
        LinearLayout xuanshang_moshi;
        LinearLayout mLlXuans1;
        LinearLayout mLlXuans2;
        LinearLayout mLlXuans3;
        LinearLayout mLlXuans4;
        LinearLayout mLlXuans5;
        /**
         * Both reward counters are hidden at the start of the type "4" branches. Only
         * mXuanshangNum is made visible, and only when the reply count is between one and five.
         */
        TextView mQiangdaNum;
        TextView mXuanshangNum;
        ImageView mZhuanjia1ExpertImg;
        TextView mExpert1Name;
        ImageView mZhuanjia2ExpertImg;
        TextView mExpert2Name;
        ImageView mZhuanjia3ExpertImg;
        TextView mExpert3Name;
        ImageView mZhuanjia4ExpertImg;
        TextView mExpert4Name;
        ImageView mZhuanjia5ExpertImg;
        TextView mExpert5Name;
    }

}
