/*
 * Feeds a RecyclerView of circle posts from a list of CircleBean.DataBean, inflating one row
 * layout for all of them. Each bind fills the author, text, photo grid, counts and comment list,
 * then switches on the post type and status to show the expert, voice or text reply and
 * reward-answer views. Click handlers send like, listen and order requests with OkGo. Before a
 * request whose result must refresh a row, they store the row index and post id in the shared
 * fields currentposition and thing_id, which getSignleData reads to refetch that post and replace
 * it in place. Paid listening goes from produceform to go2Pay, which opens PayActivity with TAG;
 * eventPay gets the payment result over EventBus and calls changedingdan to report the order and
 * refresh the row.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 圈子详情
 */

public class CircleRecycleAdapter extends RecyclerView.Adapter<CircleRecycleAdapter.ViewHolder> {

    /**
     * Sent to PayActivity as the "tag" extra, and eventPay acts only on a CommonTagEvent whose tag
     * equals this value, so payment results meant for other screens are ignored here.
     */
    private String TAG = "CircleAllAdapter";
    /**
     * Read by the click listeners when they fire, not when the row is bound. A later setJsq
     * therefore changes what already bound rows pass to CircleReAllActivity and which "JSQ" or
     * "CBQ" value eventPay sends to PayFailActivity.
     */
    private boolean jsq = false;

    /**
     * Holds the views of every post mode in a single row. Each mode reuses the same holder, so
     * onBindViewHolder has to switch these views on and off on every bind rather than rely on the
     * layout defaults.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView circle_all_img;
        TextView circle_all_name;
        TextView circle_all_moshi;
        TextView circle_all_positioning;
        TextView circle_all_introduction;
        RecyclerView cicrcle_all_photo;
        TextView circle_all_time;
        TextView cicrcle_all_zan_num;
        TextView cicrcle_all_pl_num;
        TextView cicrcle_all_sixin;
        //一口价
        ImageView zhuanjia_expert_img;
        TextView expert_name;
        TextView yuyue;
        TextView fuwu;
        LinearLayout one_quick;
        //悬赏状态
        LinearLayout xuanshang_moshi;
        Button yuyingbt;
        //详情
        LinearLayout circle_all;
        //评论
        ListView all_lv;
        //看诊状态
        ImageView kanzhen;
        //试听
        TextView souting_num;
        TextView kanguo;
        TextView yuying_zan;
        LinearLayout ting_zan;
        TextView tv_num;

        //悬赏1
        LinearLayout mLlXuans1;
        ImageView mZhuanjia1ExpertImg;
        TextView mExpert1Name;
        //悬赏2
        LinearLayout mLlXuans2;
        ImageView mZhuanjia2ExpertImg;
        TextView mExpert2Name;
        //悬赏3
        LinearLayout mLlXuans3;
        ImageView mZhuanjia3ExpertImg;
        TextView mExpert3Name;
        //悬赏4
        LinearLayout mLlXuans4;
        ImageView mZhuanjia4ExpertImg;
        TextView mExpert4Name;

        //悬赏5
        LinearLayout mLlXuans5;
        ImageView mZhuanjia5ExpertImg;
        TextView mExpert5Name;

        TextView mQiangdaNum;

        TextView mQiangdaWeiman;

        //点赞
        ImageView ItemZan;
        TextView ItemZanNum;
        LinearLayout llitemzan;
        //听说
        RelativeLayout rl_ty;

        TextView text_pinjian;

        ImageView wenyu_image;

        ImageView dav;
        //文字评价
        CosTextView wenzi_pj;

        LinearLayout llcomment;
        TextView chankan;

        /**
         * Looks up each view once per holder, so binding only sets text, images, visibility and
         * listeners.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            circle_all_img = (ImageView) itemView.findViewById(R.id.circle_all_img);
            circle_all_name = (TextView) itemView.findViewById(R.id.circle_all_name);
            circle_all_moshi = (TextView) itemView.findViewById(R.id.circle_all_moshi);
            circle_all_positioning = (TextView) itemView.findViewById(R.id.circle_all_positioning);
            circle_all_introduction = (TextView) itemView.findViewById(R.id.circle_all_introduction);
            cicrcle_all_photo = (RecyclerView) itemView.findViewById(R.id.cicrcle_all_photo);
            circle_all_time = (TextView) itemView.findViewById(R.id.circle_all_time);
            cicrcle_all_zan_num = (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            cicrcle_all_pl_num = (TextView) itemView.findViewById(R.id.cicrcle_all_pl_num);
            cicrcle_all_sixin = (TextView) itemView.findViewById(R.id.cicrcle_all_sixin);

            zhuanjia_expert_img = (ImageView) itemView.findViewById(R.id.zhuanjia_expert_img);
            expert_name = (TextView) itemView.findViewById(R.id.expert_name);
            yuyue = (TextView) itemView.findViewById(R.id.yuyue);
            fuwu = (TextView) itemView.findViewById(R.id.fuwu);
            one_quick = (LinearLayout) itemView.findViewById(R.id.one_quick);
            xuanshang_moshi = (LinearLayout) itemView.findViewById(R.id.xuanshang_moshi);

            yuyingbt = (Button) itemView.findViewById(R.id.yuyingbt);
            //评论
            circle_all = (LinearLayout) itemView.findViewById(R.id.all_ci);
            all_lv = (ListView) itemView.findViewById(R.id.all_lv);
            kanzhen = (ImageView) itemView.findViewById(R.id.kanzhen);
            //试听
            souting_num = (TextView) itemView.findViewById(R.id.souting_num);
            // Bound to the id souting_nums. Both this counter and souting_num show the listen
            // count of the first reply, and the mode switch shows one of them for voice replies
            // and the other for text replies.
            kanguo = (TextView) itemView.findViewById(R.id.souting_nums);
            yuying_zan = (TextView) itemView.findViewById(R.id.yuying_zan);
            ting_zan = (LinearLayout) itemView.findViewById(R.id.ting_zan);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);

            //悬赏1
            mLlXuans1 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_1);
            mZhuanjia1ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia1_expert_img);
            mExpert1Name = (TextView) itemView.findViewById(R.id.expert1_name);

            //悬赏2
            mLlXuans2 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_2);
            mZhuanjia2ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia2_expert_img);
            mExpert2Name = (TextView) itemView.findViewById(R.id.expert2_name);

            //悬赏3
            mLlXuans3 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_3);
            mZhuanjia3ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia3_expert_img);
            mExpert3Name = (TextView) itemView.findViewById(R.id.expert3_name);

            //悬赏4
            mLlXuans4 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_4);
            mZhuanjia4ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia4_expert_img);
            mExpert4Name = (TextView) itemView.findViewById(R.id.expert4_name);

            //悬赏5
            mLlXuans5 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_5);
            mZhuanjia5ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia5_expert_img);
            mExpert5Name = (TextView) itemView.findViewById(R.id.expert5_name);

            mQiangdaNum = (TextView) itemView.findViewById(R.id.qiangda_num);
            mQiangdaWeiman = (TextView) itemView.findViewById(R.id.qiangda_weiman);

            //点赞
            ItemZan = (ImageView) itemView.findViewById(R.id.cicrcle_all_zan_img);
            // Uses the same view id as cicrcle_all_zan_num, so both fields point at one TextView,
            // and the "赞" text set through cicrcle_all_zan_num is what this view shows.
            ItemZanNum = (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            llitemzan = (LinearLayout) itemView.findViewById(R.id.itemzan);

            rl_ty = (RelativeLayout) itemView.findViewById(R.id.rl_ty);

            text_pinjian = (TextView) itemView.findViewById(R.id.text_pinjian);
            wenyu_image = (ImageView) itemView.findViewById(R.id.wenyu_image);

            dav = (ImageView) itemView.findViewById(R.id.dav);
            //文字
            wenzi_pj = (CosTextView) itemView.findViewById(R.id.wenzi_pj);
            llcomment = (LinearLayout) itemView.findViewById(R.id.llcomment);
            chankan = (TextView) itemView.findViewById(R.id.chankan);
        }
    }

    /**
     * Holds the list passed in by the caller. addData appends to it in place, setData swaps in
     * another list, and getSignleData overwrites single entries after a refresh.
     */
    private List<CircleBean.DataBean> mData;
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private boolean isShow;

    /**
     * Only updates the flag; rows pick up the new value the next time one of their listeners
     * fires.
     */
    public void setJsq(boolean jsq) {
        this.jsq = jsq;
    }

    /**
     * Registers the adapter on the default EventBus so eventPay receives payment results. It
     * creates the single MediaPlayer that every row shares and loads the like drawables once, so
     * binds do not decode them again.
     */
    public CircleRecycleAdapter(LayoutInflater layoutInflater, Context context, List<CircleBean.DataBean> data, boolean isShow,boolean jsq) {
        this.mLayoutInflater = layoutInflater;
        this.mContext = context;
        this.mData = data;
        this.isShow = isShow;
        this.jsq = jsq;
        EventBus.getDefault().register(this);
        player = new MediaPlayer();
        // Routes playback to the music stream before any data source is set, so every voice reply
        // played by playMusic uses that stream.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        drawable_zan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dianzan, null);
        // setCompoundDrawables draws a drawable only inside its bounds, so each drawable given to
        // yuying_zan is sized to its minimum width and height here; without this the like icon
        // would have empty bounds and not appear.
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());

        drawable_itemzan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dzo, null);
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dz, null);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    /**
     * Only stores the listener in mOnItemClickListener; rows get their click handling from the
     * listeners set in onBindViewHolder.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * Pauses and then stops the shared player. A stopped MediaPlayer has to be reset before it can
     * take a new source, and playMusic calls reset first for that reason.
     */
    public void stopMusic() {
        if (player != null) {
            player.pause();
            player.stop();
        }
    }

    /**
     * A null list means the page held nothing more: the rows are left as they are and a
     * "没有更多数据了哟~" toast is shown. Otherwise the items go onto the end of mData and the whole list
     * is redrawn.
     */
    public void addData(List<CircleBean.DataBean> list) {
        if (list != null) {
            mData.addAll(list);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the adapter keeps a reference to
     * the caller's list itself, so later changes the caller makes to that list show up at the next
     * redraw.
     */
    public void setData(List<CircleBean.DataBean> list) {
        if (list != null) {
            mData = list;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row inflates the same layout with attachToRoot false, because the RecyclerView
        // attaches the view itself.
        View view = mLayoutInflater.inflate(R.layout.item_look_bao, parent, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // The bean and the position are captured by every listener set below, so a click acts on
        // the post that was shown at bind time and later writes its refreshed data back to that
        // same index.
        final CircleBean.DataBean dataBean = mData.get(position);
        //添加图片
        ImageLoad.loadCircle(dataBean.getUser_img(), holder.circle_all_img, R.drawable.zhuanjia);
        //设置名称
        holder.circle_all_name.setText(dataBean.getVip_name());
        //设置简介
        holder.circle_all_introduction.setText(dataBean.getDesc());
        //设置图片
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The grid shows the thumbnail list, while a tap opens the full-size list, so the two
        // lists must have matching order and length for index n to open the right image.
        final List<String> imgList = dataBean.getThumb_img();
        final List<String> imgLists = dataBean.getImg();
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgList);
        holder.cicrcle_all_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position here is the index of the tapped thumbnail, which shadows the row
                // position. The URLs are copied into an ArrayList because the intent extra needs
                // that concrete type.
                ArrayList<String> urls = new ArrayList<String>(imgLists);
                imageBrower(position, urls);
            }
        });

        //设置时间
        holder.circle_all_time.setText(dataBean.getTime_text());

        //赞的数量
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());
        //评论的数量
        holder.cicrcle_all_pl_num.setText("评论" + dataBean.getEvalu_num());


        //听说   听说看过的数值
        try {
            // With no replies, or a first reply with a listen count of 0, both counters show "0";
            // otherwise both show that count. Any exception here, such as a null reply list, is
            // printed and leaves both counters as the recycled holder had them.
            if (dataBean.getAppraisal_reply().isEmpty() || dataBean.getAppraisal_reply().get(0).getListen_num() == 0) {
                holder.souting_num.setText(0 + "");
                holder.kanguo.setText(0 + "");
            } else {
                holder.souting_num.setText(dataBean.getAppraisal_reply().get(0).getListen_num() + "");
                holder.kanguo.setText(dataBean.getAppraisal_reply().get(0).getListen_num() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users who are not logged in go to LoginActivity. Otherwise the post detail opens
                // with the first reply's thing_id if the post has replies, or the post's own
                // thing_id if it has none.
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, CircleReAllActivity.class);
                    List<CircleBean.DataBean.AppraisalReplyBean> replybeanList = dataBean.getAppraisal_reply();
                    if (replybeanList.size() > 0) {
                        intent.putExtra("thing_id", replybeanList.get(0).getThing_id());
                    } else {
                        intent.putExtra("thing_id", dataBean.getThing_id());
                    }
                    intent.putExtra("jsq",jsq);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });

        //放入评论
        List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = dataBean.getThing_evalu();
        // The comment list gets the post's comments. The "查看更多评论" hint appears only when there are
        // more than three, so four comments show it and three hide it.
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        holder.all_lv.setAdapter(mplAdapter);
        if (thingEvaluBeen.size() > 3) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("查看更多评论");
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }
        //详情查看
        holder.circle_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the comment count, this container opens the detail screen without a login
                // check. It picks thing_id in the same way: the first reply's thing_id, or the
                // post's own when there is no reply.
                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                if (dataBean.getAppraisal_reply().size() > 0) {
                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                } else {
                    intent.putExtra("thing_id", dataBean.getThing_id());
                }
                intent.putExtra("jsq",jsq);
                mContext.startActivity(intent);
            }
        });

        String is_likes = dataBean.getIs_likes();
        // Only the exact string "1" counts as liked; any other value, null included, shows the
        // unliked icon.
        holder.ItemZan.setImageResource("1".equals(is_likes) ? R.drawable.dzo : R.drawable.dz);

        // The voice like icon and count are set only when the post has a reply; for a post without
        // one, yuying_zan keeps whatever a previous bind left on the recycled holder.
        if (dataBean.getAppraisal_reply().size() > 0) {
            String yuyinislike = dataBean.getAppraisal_reply().get(0).getIs_likes();
            Drawable drawable = "1".equals(yuyinislike) ? drawable_zan : drawable_no;
            holder.yuying_zan.setCompoundDrawables(null, drawable, null, null);
            holder.yuying_zan.setText(dataBean.getAppraisal_reply().get(0).getLikes_num() + "");
        }

        //语音点赞
        holder.yuying_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking a reply requires that the user has already listened to or viewed it
                // (is_listen not 0); otherwise a "请先查看!" toast is shown and no request is sent.
                if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 0) {
                    ToastUtils.showToast(mContext, "请先查看!");
                } else {
                    String url = "http://www.app.example/mobile/appraisal?a=replylikes";
                    JSONObject jsonObject = new JSONObject();
                    // The like request carries only the id of the first reply, sent as a JSON
                    // body.
                    jsonObject.put("reply_id", dataBean.getAppraisal_reply().get(0).getId());
                    OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            String status = JSON.parseObject(s).getString("status");
                            // The row index and post id are written to the shared fields just
                            // before getSignleData runs, because getSignleData reads them to
                            // choose which post to refetch and which index to replace.
                            currentposition = position;
                            thing_id = dataBean.getThing_id();
                            if ("0".equals(status)) {
                                getSignleData(dataBean.getAppraisal_reply().get(0).getThing_id());
                            } else {
                                // Any status other than "0", like a transport error, ends in the
                                // generic network-failure toast.
                                tofail();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);

                            tofail();
                        }
                    });
                }
            }
        });
        //赞
        holder.llitemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    String url = "http://www.app.example/mobile/appraisal?a=appraisallikes";
                    JSONObject jsonObject = new JSONObject();
                    // thing_id is set before the post is sent and again when the response arrives,
                    // so a request from another row in between cannot leave this row's refresh
                    // pointing at the wrong post. A status other than "0" is dropped without a
                    // message.
                    thing_id = dataBean.getThing_id();
                    jsonObject.put("thing_id", thing_id);
                    OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            String status = JSON.parseObject(s).getString("status");
                            currentposition = position;
                            thing_id = dataBean.getThing_id();
                            if ("0".equals(status)) {
                                getSignleData(thing_id);
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // Each handled mode first hides its views and then shows only those its status needs,
        // because a holder last used for another mode may still have its voice button, text reply
        // or expert views showing.
        switch (dataBean.getType()) {
            case "0":
                // Mode "0" hides every reply-related view and both listen counters first. Statuses
                // "1" to "4" then bring back the expert header and, for "3" and "4", the reply
                // content.
                holder.circle_all_moshi.setText("1V1");
                holder.one_quick.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.kanzhen.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.wenyu_image.setVisibility(View.GONE);
                holder.dav.setVisibility(View.GONE);
                holder.wenzi_pj.setVisibility(View.GONE);
                holder.souting_num.setVisibility(View.GONE);
                holder.kanguo.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);
                if ("1".equals(dataBean.getStatus())) {
                    // Status "1" shows the yuyue label and the expert header filled from the
                    // post's own expert name and avatar, with the zhuanjia drawable as the
                    // fallback image.
                    holder.yuyue.setVisibility(View.VISIBLE);
                    //专家头像
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.expert_name.setText(dataBean.getExpert_name());
                    holder.dav.setVisibility(View.VISIBLE);
                    ImageLoad.loadCircle(dataBean.getHeadimg(), holder.zhuanjia_expert_img, R.drawable.zhuanjia);
                } else if ("2".equals(dataBean.getStatus())) {
                    // Status "2" shows the fuwu label in place of yuyue and loads the post's
                    // expert avatar through Glide with a circle transform and the zhuanjia error
                    // image.
                    holder.fuwu.setVisibility(View.VISIBLE);
                    //专家头像
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.expert_name.setText(dataBean.getExpert_name());
                    Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                } else if ("3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    //专家头像
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    // Statuses "3" and "4" read the first reply and expect at least one to exist.
                    // Reply type "0" is a voice answer shown on yuyingbt, and type "1" is a text
                    // answer shown in wenzi_pj.
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        case "0":
                            holder.yuyingbt.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.souting_num.setVisibility(View.VISIBLE);
                            // When the user may already listen (is_listen 1), the button shows the
                            // voice length as formatted by TimeUtils.getMinAndSec, and a tap
                            // starts or stops playback with no request.
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();
                                        playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                    }
                                });
                            } else {
                                // Free listening is detected by exact string match on "0.00", so
                                // "0.00" shows "限时免费听" while any other text, even "0" or "0.0",
                                // takes the paid branch.
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.yuyingbt.setText("限时免费听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                // For a free reply the listen order is sent and
                                                // playback starts at once, without waiting for the
                                                // order response; the row refresh follows when
                                                // produceform succeeds.
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    // The label joins the price text with "元偷偷听", so a price of
                                    // "5.00" shows "5.00元偷偷听".
                                    holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                currentposition = position;
                                                thing_id = dataBean.getThing_id();
                                                // A paid reply only sends the listen order; if the
                                                // server accepts it, produceform sends the user to
                                                // PayActivity, and playback is not started here.
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }

                                        }
                                    });
                                }
                            }
                            break;
                        case "1":
                            // Text replies use CosTextView in one of three states: NORMAl when
                            // already allowed, FREE when the price is "0.00", and MONEY otherwise.
                            // The desc is set in every state.
                            holder.wenzi_pj.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.kanguo.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                holder.wenzi_pj.setType(CosTextView.NORMAl);
                                holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                            } else {
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.wenzi_pj.setType(CosTextView.FREE);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    // The free text reply unlocks through the view's onFree
                                    // callback, which follows the same path as the free voice
                                    // button: login check, store the row and post, then
                                    // produceform with price "0.00".
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            super.onFree();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.wenzi_pj.setType(CosTextView.MONEY);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    // The paid text reply unlocks through onMoney, which stores
                                    // the row and post and sends the listen order that leads to
                                    // payment.
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            super.onMoney();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                    }
                    // The header shows the first reply's expert name and avatar, replacing the
                    // post-level expert used by statuses "1" and "2".
                    holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                    Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    //看诊状态
                    holder.kanzhen.setVisibility(View.VISIBLE);
                    // result_type 1, 2 and 3 choose the kanzhen, kanjia and cunyi images. Any
                    // other value leaves the image the recycled holder last showed.
                    if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
                        ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
                        ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
                        ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                    }
                }
                break;
            case "1":

                break;
            case "2":
                break;
            case "3":
                // Mode "3" hides the same views as mode "0" and shows the "抢单" label. Only status
                // "2" and statuses "3" or "4" then show more.
                holder.circle_all_moshi.setText("抢单");
                holder.one_quick.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.kanzhen.setVisibility(View.GONE);
                holder.wenzi_pj.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.wenyu_image.setVisibility(View.GONE);
                holder.dav.setVisibility(View.GONE);
                holder.souting_num.setVisibility(View.GONE);
                holder.kanguo.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);
                // Status "2" shows fuwu and the post's own expert name and avatar, with no reply
                // content.
                if ("2".equals(dataBean.getStatus())) {
                    //专家头像
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.fuwu.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    holder.expert_name.setText(dataBean.getExpert_name());
                    Glide.with(mContext).load(dataBean.getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                } else if ("3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    //专家头像
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    // For statuses "3" and "4" the expert header is filled from the first reply
                    // before the reply-type switch, and the voice and text branches below follow
                    // the same rules as in mode "0".
                    holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                    Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        case "0":
                            holder.yuyingbt.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.souting_num.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();
                                        playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                    }
                                });
                            } else {
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.yuyingbt.setText("限时免费听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                currentposition = position;
                                                thing_id = dataBean.getThing_id();
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }

                                        }
                                    });
                                }
                            }
                            break;
                        case "1":
                            holder.wenzi_pj.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.kanguo.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                holder.wenzi_pj.setType(CosTextView.NORMAl);
                                holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                            } else {
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.wenzi_pj.setType(CosTextView.FREE);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            super.onFree();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.wenzi_pj.setType(CosTextView.MONEY);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            super.onMoney();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                    }
                    //看诊状态
                    holder.kanzhen.setVisibility(View.VISIBLE);
                    if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
                        ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
                        ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
                        ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                    }
                }
                break;
            case "4":
                // Mode "4" shows the "悬赏" label and hides the single-expert and reply views.
                // Status "2" then lists up to five answering experts, while statuses "3" and "4"
                // show the first reply like the other modes.
                holder.circle_all_moshi.setText("悬赏");
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.wenyu_image.setVisibility(View.GONE);
                holder.dav.setVisibility(View.GONE);
                holder.wenzi_pj.setVisibility(View.GONE);
                holder.kanguo.setVisibility(View.GONE);
                holder.souting_num.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.kanzhen.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                if ("2".equals(dataBean.getStatus())) {
                    // Only replies whose result_type is not 0 are counted and shown, so three
                    // replies of which one has result_type 0 are handled as two.
                    List<CircleBean.DataBean.AppraisalReplyBean> replyBeanList = dataBean.getAppraisal_reply();
                    List<CircleBean.DataBean.AppraisalReplyBean> replyBeen = new ArrayList<>();
                    for (CircleBean.DataBean.AppraisalReplyBean b : replyBeanList) {
                        if (b.getResult_type() != 0) {
                            replyBeen.add(b);
                        }
                    }
                    holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                    // The count picks the slots. Cases 4, 3 and 2 fall through so the lower slots
                    // are filled too, and cases 1 and 5 stand alone. A count of 0 or more than 5
                    // matches nothing and leaves the slots as the holder had them.
                    switch (replyBeen.size()) {
                        case 1:
                            LogUtils.log888("1");
                            // goneAll hides all five slots and the single-expert header before
                            // this count's slots are shown. For count 1, slot 1 shows the first
                            // expert and the text "已有1人抢答".
                            goneAll(holder);
                            holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                            //悬赏信息
                            holder.mExpert1Name.setVisibility(View.VISIBLE);
                            holder.mLlXuans1.setVisibility(View.VISIBLE);
                            holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setText("已有1人抢答");
                            Glide.with(mContext).load(replyBeen.get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                            holder.mExpert1Name.setText(replyBeen.get(0).getExpert_name());
                            break;
                        case 4:
                            LogUtils.log888("4");
                            goneAll(holder);
                            holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                            holder.mExpert4Name.setVisibility(View.VISIBLE);
                            holder.mLlXuans4.setVisibility(View.VISIBLE);
                            holder.mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                            // When people_limit equals "4" the text says the answer list is full
                            // ("抢答人数已满"); otherwise it says four have answered. Slot 4 shows the
                            // fourth expert.
                            if ("4".equals(dataBean.getPeople_limit())) {
                                holder.mQiangdaWeiman.setText("抢答人数已满");
                            } else {
                                holder.mQiangdaWeiman.setText("已有4人抢答");
                            }
                            Glide.with(mContext).load(replyBeen.get(3).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia4ExpertImg);
                            holder.mExpert4Name.setText(replyBeen.get(3).getExpert_name());
                            // falls through so the lower slots are filled as well
                        case 3:
                            LogUtils.log888("3");
                            // goneAll runs only when this case was entered directly with three
                            // replies. Coming down from case 4 it is skipped, so the slot shown
                            // there stays visible.
                            if (replyBeen.size() == 3) {
                                goneAll(holder);
                            }
                            holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                            holder.mExpert3Name.setVisibility(View.VISIBLE);
                            holder.mLlXuans3.setVisibility(View.VISIBLE);
                            holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                            // The text changes only when the limit is "3" or the count really is
                            // 3. For four replies with a limit of "4", neither check matches here,
                            // so the "full" text from case 4 is kept.
                            if ("3".equals(dataBean.getPeople_limit())) {
                                holder.mQiangdaWeiman.setText("抢答人数已满");
                            } else if (replyBeen.size() == 3) {
                                holder.mQiangdaWeiman.setText("已有3人抢答");
                            }
                            Glide.with(mContext).load(replyBeen.get(2).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia3ExpertImg);
                            holder.mExpert3Name.setText(replyBeen.get(2).getExpert_name());
                            // falls through so the lower slots are filled as well
                        case 2:
                            LogUtils.log888("2");
                            // As in case 3, the reset happens only when two replies entered this
                            // case directly.
                            if (replyBeen.size() == 2) {
                                goneAll(holder);
                            }
                            holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                            holder.mExpert1Name.setVisibility(View.VISIBLE);
                            holder.mLlXuans2.setVisibility(View.VISIBLE);
                            holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                            // For two replies with a limit of "2" the text says full; for exactly
                            // two with any other limit it says "已有2人抢答"; coming from cases 3 or 4
                            // the earlier text stays.
                            if ("2".equals(dataBean.getPeople_limit())) {
                                holder.mQiangdaWeiman.setText("抢答人数已满");
                            } else if (replyBeen.size() == 2) {
                                holder.mQiangdaWeiman.setText("已有2人抢答");
                            }
                            // The first two filtered replies fill the slot 1 and slot 2 image and
                            // name views. Through the fall-through, four replies end with indices
                            // 0 to 3 spread over slots 1 to 4.
                            Glide.with(mContext).load(replyBeen.get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia1ExpertImg);
                            holder.mExpert1Name.setText(replyBeen.get(0).getExpert_name());

                            Glide.with(mContext).load(replyBeen.get(1).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia2ExpertImg);
                            holder.mExpert2Name.setText(replyBeen.get(1).getExpert_name());
                            break;
                        case 5:
                            // Five replies always show the "full" text whatever people_limit says,
                            // and only the fifth expert's slot is filled.
                            goneAll(holder);
                            holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                            holder.mExpert5Name.setVisibility(View.VISIBLE);
                            holder.mLlXuans5.setVisibility(View.VISIBLE);
                            holder.mZhuanjia5ExpertImg.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                            Glide.with(mContext).load(replyBeen.get(4).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.mZhuanjia5ExpertImg);
                            holder.mExpert5Name.setText(replyBeen.get(4).getExpert_name());
                            break;
                    }

                } else if ("3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    //专家头像
                    holder.one_quick.setVisibility(View.VISIBLE);
                    // Statuses "3" and "4" show the first reply's expert and content like the
                    // other modes, but the result image goes into wenyu_image instead of kanzhen.
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.wenyu_image.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    if (mData.get(position).getAppraisal_reply().size() > 2) {
                        holder.chankan.setVisibility(View.GONE);
                    } else {
                        holder.chankan.setVisibility(View.GONE);
                    }
                    holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                    Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        case "0":
                            holder.yuyingbt.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.souting_num.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();
                                        playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                    }
                                });
                            } else {
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.yuyingbt.setText("限时免费听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                            } else {
                                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                currentposition = position;
                                                thing_id = dataBean.getThing_id();
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        case "1":
                            holder.wenzi_pj.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.kanguo.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                holder.wenzi_pj.setType(CosTextView.NORMAl);
                                holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                            } else {
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.wenzi_pj.setType(CosTextView.FREE);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            super.onFree();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.wenzi_pj.setType(CosTextView.MONEY);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            super.onMoney();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                    }
                    //看诊状态
                    if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
                        // result_type 1, 2 and 3 load the kanzhen, kanjia and cunyi images into
                        // wenyu_image; any other value leaves its previous image.
                        ImageLoad.loadPic(R.drawable.kanzhen, holder.wenyu_image);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
                        ImageLoad.loadPic(R.drawable.kanjia, holder.wenyu_image);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
                        ImageLoad.loadPic(R.drawable.cunyi, holder.wenyu_image);
                    }
                }
                break;
            case "5":
                // Mode "5" sets the "晒宝" label. For statuses "1" to "4" it hides the expert
                // header, reward list and result image; other statuses change no visibility.
                holder.circle_all_moshi.setText("晒宝");
                if ("1".equals(dataBean.getStatus()) || "2".equals(dataBean.getStatus()) ||
                        "3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    holder.fuwu.setVisibility(View.GONE);
                    holder.yuyue.setVisibility(View.GONE);
                    holder.kanzhen.setVisibility(View.GONE);
                    holder.zhuanjia_expert_img.setVisibility(View.GONE);
                    holder.expert_name.setVisibility(View.GONE);
                    holder.xuanshang_moshi.setVisibility(View.GONE);
                    holder.chankan.setVisibility(View.GONE);
                    holder.one_quick.setVisibility(View.GONE);
                    holder.rl_ty.setVisibility(View.GONE);
                }
                break;
        }


    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView shows nothing instead of failing.
        return mData == null ? 0 : mData.size();
    }

    //查看大图
    public void imageBrower(int position, ArrayList<String> Urls) {

        // Opens ImagePagerActivity at the tapped index with the full list of image URLs, under the
        // "image_urls" and "image_index" extras.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);

    }

    private OnItemClickListener mOnItemClickListener;
    //当前播放音频的位置和数据的id
    private int currentposition;
    /**
     * currentposition and thing_id are shared by every row. Each handler sets them before a
     * request whose answer must refresh a row, and the latest click wins if several run at once.
     * getSignleData, produceform and changedingdan read them when their responses come back.
     */
    private String thing_id;
    /**
     * One MediaPlayer serves all rows, so starting one voice reply while another plays stops the
     * current one instead.
     */
    public MediaPlayer player;

    //是否已经点赞
    private boolean curriszan;
    //点赞的drawable
    private Drawable drawable_zan;
    private Drawable drawable_no;
    //点击语音的
    private boolean curriszan_item;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;

    public interface OnItemClickListener {
        /**
         * 监听普通单击事件
         */
        void onItemClick(View view, int postion);

        /**
         * 监听长按事件
         */
        void onItemLongClick(View view, int postion);
    }


    /**
     * Refetches one post and replaces it in mData. The request is built from the field thing_id,
     * which the callers set just before calling, and when that field is empty only a failure toast
     * is shown.
     */
    private void getSignleData(String thing_id) {
        if (TextUtils.isEmpty(this.thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {
            // The index is copied when the request starts, so a later click that changes
            // currentposition does not redirect this response. The index must still refer to the
            // same post when the response arrives.
            final int updatePosition = currentposition;
            OkGo.get("http://www.app.example/mobile/appraisal?a=getappraisal&" + "thing_id=" + this.thing_id).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // The response is parsed with Gson into SingItem; the row is replaced only
                        // when its status is "0", and any other status leaves the row unchanged
                        // without a message.
                        SingItem singItem = new Gson().fromJson(s, SingItem.class);
                        if ("0".equals(singItem.getStatus())) {
                            CircleBean.DataBean getitem = singItem.getitem();
                            // Overwrites the entry and redraws only that row, so the new like,
                            // listen and reply state shows without a full reload.
                            mData.set(updatePosition, getitem);
                            notifyItemChanged(updatePosition);
                            // The shared post id is updated from the fresh item, so the next
                            // refresh without a new click targets the same post.
                            CircleRecycleAdapter.this.thing_id = getitem.getThing_id();
                        }
                    } catch (JsonSyntaxException e) {
                        // Badly formed JSON is caught and reported with the same failure toast as
                        // a network error.
                        ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                    super.onError(call, response, e);
                }
            });
        }

    }

    /**
     * Uses the application context for the toast, so it can be shown without relying on the
     * adapter's context.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }


    /**
     * The voice URL is handed to an io-scheduler thread, so the blocking prepare call below does
     * not run on the main thread.
     */
    private void playMusic(String voice) {
        Observable.just(voice).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Acts as a toggle: when the player is not playing it loads and starts the new
                // URL, and when it is playing the tap pauses and stops it, whichever row was
                // tapped.
                if (player != null && !player.isPlaying()) {
                    try {
                        // reset puts the player back to the idle state, the only state in which
                        // setDataSource is accepted, whether it was stopped, finished or never
                        // used.
                        player.reset();
                        player.setDataSource(s);
                        player.prepare();
                        player.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // After a failed load the player is reset again, so the next tap starts
                        // from the idle state.
                        player.reset();
                    }
                } else {
                    player.pause();
                    player.stop();
                }
            }
        });
    }

    /**
     * Sends a listen order for one reply at the given price, as a signed JSON body. The result
     * either refreshes the row (free) or opens payment (paid).
     */
    private void produceform(String reply_id, final String price) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);
        //签名
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        OkGo.post("http://www.app.example/mobile/appraisal?a=appraisallisten").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    // The free or paid choice again uses the exact string "0.00". A free order
                    // refreshes the row at once, while a paid one takes the data field as the
                    // payment serial number.
                    if ("0.00".equals(price)) {
                        getSignleData(thing_id);
                    } else {
                        go2Pay(jsonObject.getString("data"), price);
                    }
                } else {
                    // A status other than "0" ends with a "网络连接失败" toast, the same message as a
                    // transport error.
                    ToastUtils.showToast(mContext, "网络连接失败");
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(mContext, "网络连接失败");
            }
        });
    }

    /**
     * Hides the reward list container, the single-expert header and all five answer slots, so each
     * reward count starts from a blank set before showing its own slots.
     */
    private void goneAll(ViewHolder holder) {
        holder.xuanshang_moshi.setVisibility(View.GONE);
        holder.zhuanjia_expert_img.setVisibility(View.GONE);
        holder.expert_name.setVisibility(View.GONE);
        holder.mLlXuans1.setVisibility(View.GONE);
        holder.mLlXuans2.setVisibility(View.GONE);
        holder.mLlXuans3.setVisibility(View.GONE);
        holder.mLlXuans4.setVisibility(View.GONE);
        holder.mLlXuans5.setVisibility(View.GONE);
    }

    /**
     * Kept between go2Pay and changedingdan, because the payment result reaches eventPay later, in
     * a separate callback that has no other access to the serial number.
     */
    private String pay_sn;

    /**
     * Stores the serial number and opens PayActivity with it, the amount and TAG, so the result
     * event can be matched to this adapter.
     */
    private void go2Pay(String sn, final String price) {
        Intent intent = new Intent(mContext, PayActivity.class);
        pay_sn = sn;
        intent.putExtra("Pay_sn", sn);
        intent.putExtra("Pay_amount", price);
        intent.putExtra("tag", TAG);
        mContext.startActivity(intent);
    }

    /**
     * Called by EventBus for each CommonTagEvent posted while the adapter is registered, from the
     * registration in the constructor onward.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            // Message "9000" leads to changedingdan, "8000" only shows a "支付结果确认中" toast, and any
            // other message shows a failure toast and opens PayFailActivity.
            if (TextUtils.equals(resultStatus, "9000")) {
                //支付成功  改变订单状态
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                changedingdan();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                //支付失败!
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, PayFailActivity.class);
                // The FAIL extra is "JSQ" when jsq is true and "CBQ" otherwise.
                intent.putExtra("FAIL",jsq?"JSQ":"CBQ");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Reports the payment for the stored pay_sn back to the server with pay_type 1. Only a status
     * of "0" triggers a row refresh.
     */
    private void changedingdan() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);
        OkGo.post("http://www.app.example/mobile/appraisal?a=listenpayback").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "订单状态已修改");
                    // The refresh uses the shared thing_id that the listen click stored before the
                    // order was sent.
                    getSignleData(thing_id);
                    // PayActivity.mPayact is finished after success, a non-zero status and a
                    // transport error alike, as long as it exists and is not already finishing.
                    if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                        PayActivity.mPayact.finish();
                    }
                } else {
                    if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                        PayActivity.mPayact.finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                    PayActivity.mPayact.finish();
                }
            }
        });
    }
}
