/*
 * Binds a list of appraisal posts to RecyclerView rows: poster, text, a three-column thumbnail
 * grid, comment preview, like counters and, for some post modes whose status is "3" or "4", the
 * first expert reply as a voice clip or text. Row clicks either send the user to LoginActivity or
 * post to the server; a successful post re-fetches that single post through getSignleData, which
 * replaces the row remembered in currentposition. Clicks first store the target in thing_id and
 * currentposition, and getSignleData reads those fields when the server replies. Paid replies take
 * a longer path: produceform creates an order, go2Pay opens PayActivity, and the result comes back
 * as an EventBus event to eventPay, which confirms the order through changedingdan and then
 * refreshes the row. Payment results arrive only while register() is in effect, and one
 * MediaPlayer plays clips for all rows under playerLock.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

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
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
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
import com.umeng.analytics.MobclickAgent;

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

public class CircleAllRExAdapter extends RecyclerView.Adapter<CircleAllRExAdapter.ViewHolder> {

    /**
     * Tag sent to PayActivity with each order and compared in eventPay, so only payment results
     * for orders started here are handled.
     */
    public static final String TAG = "CircleAllRExAdapter";
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * One player shared by every row, so only one reply clip plays at a time; stopMusic and
     * playMusic reach it only while holding playerLock.
     */
    public MediaPlayer player;
    /**
     * Adapter position of the row whose last action went to the server; getSignleData copies it
     * when a request starts and replaces the item at that index.
     */
    private int currentposition = 0;
    /**
     * Passed unchanged to CircleReAllActivity and, as "JSQ" or "CBQ", to PayFailActivity, so those
     * screens know which list the user came from.
     */
    private boolean jsq = false;
    private List<CircleBean.DataBean.AppraisalReplyBean> appraisalReplyBeen;
    private String old_id;
    /**
     * Guards player, because playMusic runs on an RxJava io thread while stopMusic is called from
     * outside the adapter.
     */
    private final Object playerLock = new Object();

    /**
     * Pauses and then stops the shared player. A stopped MediaPlayer must be reset before it can
     * play again, and playMusic does that reset before loading the next clip.
     */
    public void stopMusic() {
        synchronized (playerLock) {
            if (player != null) {
                player.pause();
                player.stop();
            }
        }
    }

    /**
     * Holds every view a post row can show. onBindViewHolder turns groups of these on and off by
     * post type, so one holder layout serves every mode.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView kanguo;
        ImageView circle_all_img;
        LinearLayout llitemzan;
        TextView circle_all_name;
        TextView circle_all_moshi;
        TextView circle_all_positioning;
        TextView circle_all_introduction;
        RecyclerView cicrcle_all_photo;
        TextView circle_all_time;
        TextView cicrcle_all_zan_num;
        TextView cicrcle_all_pl_num;
        TextView cicrcle_all_sixin;
        ImageView zhuanjia_expert_img;
        TextView expert_name;
        TextView yuyue;
        TextView fuwu;
        LinearLayout one_quick;
        LinearLayout xuanshang_moshi;
        Button yuyingbt;
        ImageView itemZan;
        LinearLayout circle_all;
        ListView all_lv;
        ImageView kanzhen;
        TextView souting_num;
        TextView yuying_zan;
        LinearLayout ting_zan;
        LinearLayout mLlXuans1;
        ImageView mZhuanjia1ExpertImg;
        TextView mExpert1Name;
        LinearLayout mLlXuans2;
        ImageView mZhuanjia2ExpertImg;
        TextView mExpert2Name;
        LinearLayout mLlXuans3;
        ImageView mZhuanjia3ExpertImg;
        TextView mExpert3Name;
        LinearLayout mLlXuans4;
        ImageView mZhuanjia4ExpertImg;
        TextView mExpert4Name;
        LinearLayout mLlXuans5;
        ImageView mZhuanjia5ExpertImg;
        TextView mExpert5Name;
        TextView mQiangdaNum;
        TextView mQiangdaWeiman;
        TextView tv_chankan;
        RelativeLayout rl_ty;
        TextView text_pinjian;
        ImageView wenyu_image;
        ImageView dav;
        CosTextView wenzi_pj;
        TextView chankan;

        /**
         * Looks up each child view once per inflated row so later binds do not search the tree
         * again; every id must exist in item_circle_all or the field is null.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            kanguo = (TextView) itemView.findViewById(R.id.kanguo);
            circle_all_img = (ImageView) itemView.findViewById(R.id.circle_all_img);
            llitemzan = (LinearLayout) itemView.findViewById(R.id.llitemzan);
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
            // The like icon is looked up by the layout id cicrcle_all_zan_img; its tap target is
            // the enclosing llitemzan.
            itemZan = (ImageView) itemView.findViewById(R.id.cicrcle_all_zan_img);
            // The field named circle_all is bound to the layout id all_ci; tapping it opens the
            // full post screen.
            circle_all = (LinearLayout) itemView.findViewById(R.id.all_ci);
            all_lv = (ListView) itemView.findViewById(R.id.all_lv);
            kanzhen = (ImageView) itemView.findViewById(R.id.kanzhen);
            souting_num = (TextView) itemView.findViewById(R.id.souting_num);
            yuying_zan = (TextView) itemView.findViewById(R.id.yuying_zan);
            ting_zan = (LinearLayout) itemView.findViewById(R.id.ting_zan);
            mLlXuans1 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_1);
            mZhuanjia1ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia1_expert_img);
            mExpert1Name = (TextView) itemView.findViewById(R.id.expert1_name);
            mLlXuans2 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_2);
            mZhuanjia2ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia2_expert_img);
            mExpert2Name = (TextView) itemView.findViewById(R.id.expert2_name);
            mLlXuans3 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_3);
            mZhuanjia3ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia3_expert_img);
            mExpert3Name = (TextView) itemView.findViewById(R.id.expert3_name);
            mLlXuans4 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_4);
            mZhuanjia4ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia4_expert_img);
            mExpert4Name = (TextView) itemView.findViewById(R.id.expert4_name);
            mLlXuans5 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_5);
            mZhuanjia5ExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia5_expert_img);
            mExpert5Name = (TextView) itemView.findViewById(R.id.expert5_name);
            mQiangdaNum = (TextView) itemView.findViewById(R.id.qiangda_num);
            mQiangdaWeiman = (TextView) itemView.findViewById(R.id.qiangda_weiman);
            tv_chankan = (TextView) itemView.findViewById(R.id.tv_chankan);
            rl_ty = (RelativeLayout) itemView.findViewById(R.id.rl_ty);
            text_pinjian = (TextView) itemView.findViewById(R.id.text_pinjian);
            wenyu_image = (ImageView) itemView.findViewById(R.id.wenyu_image);
            dav = (ImageView) itemView.findViewById(R.id.dav);
            wenzi_pj = (CosTextView) itemView.findViewById(R.id.wenzi_pj);
            chankan = (TextView) itemView.findViewById(R.id.chankan);
        }
    }

    /**
     * The backing list, not a copy: setData stores the caller's list as it is, and getSignleData
     * writes refreshed items into it with set().
     */
    private List<CircleBean.DataBean> mData;
    /**
     * Top icons for the expert reply's like counter, chosen by whether the user already liked that
     * reply; bounds are fixed in the constructor.
     */
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;
    private boolean isShow;

    /**
     * Builds the shared MediaPlayer and prepares the like drawables once, so binding a row does
     * not reload resources. The inflater is used for every row, and items becomes the backing list
     * without copying.
     */
    public CircleAllRExAdapter(LayoutInflater layoutInflater, Context context, List<CircleBean.DataBean> items, boolean isShow, boolean jsq) {
        mLayoutInflater = layoutInflater;
        mContext = context;
        mData = items;
        this.isShow = isShow;
        this.jsq = jsq;
        // The stream type is set before any data source, because MediaPlayer only accepts it
        // before prepare; playMusic never changes it.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        drawable_zan = ResourcesCompat.getDrawable(context.getResources(), R.drawable.dianzan, null);//赞
        // setCompoundDrawables draws a drawable at its own bounds, so each one needs bounds before
        // use; the minimum size gives the drawable its natural dimensions.
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = ResourcesCompat.getDrawable(context.getResources(), R.drawable.tingsouzan, null);//赞
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());

        drawable_itemzan = ResourcesCompat.getDrawable(context.getResources(), R.drawable.dzo, null);//赞
        // Both row-level like drawables take the width and height of drawable_zan, not their own
        // minimum size, so all four icons come out the same size.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = ResourcesCompat.getDrawable(context.getResources(), R.drawable.dz, null);//赞
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    /**
     * Set through setOnItemClickListener; onBindViewHolder never calls it, so row taps here go
     * through the listeners bound in that method instead.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Subscribes eventPay to EventBus; this has to happen before go2Pay opens PayActivity, or the
     * payment result event does not reach this adapter.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Takes eventPay off EventBus. onDetachedFromRecyclerView does the same when the adapter
     * leaves its RecyclerView.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Callback contract for a row tap and a row long-press, each given the view and its adapter
     * position.
     */
    public interface OnItemClickListener {
        /**
         * 点击事件
         *
         * @param view
         * @param position
         */
        void onItemClick(View view, int position);

        /**
         * 长按事件
         *
         * @param view
         * @param position
         */
        void onItemLongClick(View view, int position);
    }


    /**
     * Appends a further page to the current list and redraws every row. A null page means there is
     * nothing more to load and only shows a toast; an empty list still triggers a full redraw.
     */
    public void addData(List<CircleBean.DataBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            // Toast saying there is no more data.
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Replaces the whole list and redraws it; a null argument leaves the current list and display
     * unchanged.
     */
    public void setData(List<CircleBean.DataBean> data) {
        if (data != null) {
            // Swapping the reference means indexes held by getSignleData requests still in flight
            // may now point into the new list, which is why that method checks the thing_id before
            // replacing.
            mData = data;
            notifyDataSetChanged();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false, because RecyclerView attaches the row itself; every
        // view type uses the same layout.
        View view = mLayoutInflater.inflate(R.layout.item_circle_all, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Rows are recycled, so every branch below sets the views it shows and hides the rest of
        // its group; state a previous post left behind only goes away if it is overwritten here.
        final CircleBean.DataBean dataBean = mData.get(position);
        // Reading the listen count requires at least one expert reply; the catch leaves both
        // counters as they were when the reply list is empty or missing.
        try {
            if (mData.get(position).getAppraisal_reply().get(0).getListen_num() == 0) {
                holder.souting_num.setText("0");
                holder.kanguo.setText("0");
            } else {
                holder.souting_num.setText(mData.get(position).getAppraisal_reply().get(0).getListen_num() + "");
                holder.kanguo.setText(mData.get(position).getAppraisal_reply().get(0).getListen_num() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Loads the poster's avatar through Glide with a circular transform; Glide cancels any
        // earlier load into this recycled ImageView.
        Glide.with(mContext).load(dataBean.getUser_img()).transform(new GlideCircleTransform(mContext)).into(holder.circle_all_img);
        holder.circle_all_name.setText(dataBean.getVip_name());
        holder.circle_all_introduction.setText("" + dataBean.getDesc());
        // A fresh three-column GridLayoutManager is set on every bind, and the nested list gets a
        // new adapter for this post's thumbnails.
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));

        // The grid shows the thumbnail URLs, while taps open the full-size URLs, so both lists are
        // expected to share the same order and index.
        final List<String> imgList = dataBean.getImg();
        final List<String> imgLists = dataBean.getThumb_img();
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgLists);
        holder.cicrcle_all_photo.setAdapter(mAdapter);
        // The photo adapter uses its own listener interface, which hands back only the tapped cell
        // index.
        mAdapter.setOnItemClickLitener(new cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                //将图集的地址传递到展示大图的页面
                ArrayList<String> mCheXinImgDadatas = new ArrayList<>(imgList);
                // This position is the tapped photo's index inside the grid, which hides the row's
                // position; the viewer opens at that image within the full-size list.
                imageBrower(position, mCheXinImgDadatas);
            }
        });


        // Comment label is the comment prefix followed by the server's evaluation count.
        holder.cicrcle_all_pl_num.setText("评论" + mData.get(position).getEvalu_num());
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the full thread from the comment counter needs a logged-in user;
                // otherwise the login screen opens and the thread is not shown.
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, CircleReAllActivity.class);
                    intent.putExtra("thing_id", dataBean.getThing_id());
                    intent.putExtra("jsq", jsq);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }

            }
        });
        // The inline comment list gets every comment; the "view more comments" link appears only
        // when there are more than three, e.g. four comments show it and three hide it.
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = mData.get(position).getThing_evalu();
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        if (thingEvaluBeen.size() > 3) {
            holder.tv_chankan.setVisibility(View.VISIBLE);
            holder.tv_chankan.setText("查看更多评论");
        } else {
            holder.tv_chankan.setVisibility(View.GONE);
        }
        holder.all_lv.setAdapter(mplAdapter);
        // Tapping the comment area opens the same thread screen as the counter, but without the
        // login check.
        holder.circle_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                intent.putExtra("thing_id", mData.get(position).getThing_id());
                intent.putExtra("jsq", jsq);
                mContext.startActivity(intent);
            }
        });
        holder.circle_all_time.setText(dataBean.getTime_text());
        // The like count is shown with the like prefix; number parsing below assumes the server
        // sends a plain integer string.
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());

        curriszan_item = "1".equals(dataBean.getIs_likes());

        String is_likes = dataBean.getIs_likes();
        //是否点过赞
        holder.itemZan.setImageResource("1".equals(is_likes) ? R.drawable.dzo : R.drawable.dz);
        num = Integer.parseInt(dataBean.getLikes_num());
        holder.llitemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs a Umeng analytics event for every like tap before the login check, so
                // logged-out taps are counted too.
                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_agree");
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    // Like endpoint for the post itself; only thing_id is sent, and the server
                    // decides the new like state.
                    String urlPost = "http://www.antique.example/mobile/appraisal?a=appraisallikes";
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    thing_id = dataBean.getThing_id();
                    jsonObject.put("thing_id", thing_id);
                    // upJson sends the fastjson object as the raw JSON request body.
                    PostRequest request = OkGo.post(urlPost).upJson(jsonObject.toString());
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            com.alibaba.fastjson.JSONObject result = JSON.parseObject(s);
                            String status = result.getString("status");
                            // currentposition and thing_id are set when the response arrives, just
                            // before getSignleData, which reads both fields.
                            currentposition = position;
                            thing_id = dataBean.getThing_id();
                            if ("0".equals(status)) {
                                // Status "0" marks success; the refreshed post, with its new like
                                // count and icon, replaces this row, and any other status changes
                                // nothing.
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

//如果有专家回复
        if (dataBean.getAppraisal_reply().size() > 0) {
            //是否点过赞
            String yuyinislike = dataBean.getAppraisal_reply().get(0).getIs_likes();
            // A reply's is_likes of exactly "1" picks the liked icon; anything else, null
            // included, shows the not-liked icon.
            Drawable drawable = "1".equals(yuyinislike) ? drawable_zan : drawable_no;
            // The icon goes in the top slot, above the count text, using the bounds fixed in the
            // constructor.
            holder.yuying_zan.setCompoundDrawables(null, drawable, null, null);
            holder.yuying_zan.setText((dataBean.getAppraisal_reply()).get(0).getLikes_num() + "");
        }

        holder.yuying_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 0) {
                    ToastUtils.showToast(mContext, "请先查看!");
                } else {
                    String urlPost = "http://www.antique.example/mobile/appraisal?a=replylikes";
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("reply_id", dataBean.getAppraisal_reply().get(0).getId());
                    PostRequest request = OkGo.post(urlPost).upJson(jsonObject.toString());
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            com.alibaba.fastjson.JSONObject result = JSON.parseObject(s);
                            String status = result.getString("status");
                            currentposition = position;
                            thing_id = dataBean.getThing_id();
                            if ("0".equals(status)) {
                                getSignleData(dataBean.getAppraisal_reply().get(0).getThing_id());
                            } else {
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

        // Listen counter for the voice reply; posts with no reply show "0".
        if (dataBean.getAppraisal_reply().size() > 0) {
            holder.souting_num.setText((dataBean.getAppraisal_reply()).get(0).getListen_num() + "");
        } else {
            holder.souting_num.setText("0");
        }
        // Read once at bind time, so the like listener below judges from the listen state captured
        // here, which only changes after a refresh rebinds the row.
        final int is_listen = dataBean.getAppraisal_reply().get(0).getIs_listen();

        // This bind requires at least one expert reply for every post.
        holder.yuying_zan.setText((mData.get(position).getAppraisal_reply()).get(0).getLikes_num() + "");
        // Replying likes is only allowed after the user has unlocked the reply; is_listen 0 shows
        // a "please view first" toast and sends nothing.
        holder.yuying_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: a paid reply not yet bought has is_listen 0, so the tap stops here;
                // after payment and refresh it becomes 1 and the like request goes out.
                if (is_listen == 0) {
                    ToastUtils.showToast(mContext, "请先查看!");
                } else {
                    String urlPost = "http://www.antique.example/mobile/appraisal?a=replylikes";
                    com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
                    jsonObject.put("reply_id", dataBean.getAppraisal_reply().get(0).getId());
                    PostRequest request = OkGo.post(urlPost).upJson(jsonObject.toString());
                    request.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            com.alibaba.fastjson.JSONObject result = JSON.parseObject(s);
                            String status = result.getString("status");
                            currentposition = position;
                            thing_id = dataBean.getThing_id();
                            if ("0".equals(status)) {
                                // The refresh uses the reply's thing_id, but getSignleData builds
                                // its URL from the thing_id field, set to the post's id two lines
                                // above.
                                getSignleData(dataBean.getAppraisal_reply().get(0).getThing_id());
                            } else {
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
        // Picks the row layout by post type. "0", "3" and "4" each hide their optional views and
        // then re-show what status "3" or "4" needs; "1", "2" and any unlisted value change no
        // visibility in this switch.
        switch (dataBean.getType()) {
            default:
            case "1":
            case "2":
                break;
            // Mode "0" shows the "1V1" label; all expert views start hidden so a recycled row from
            // another mode leaves nothing behind.
            case "0":
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.circle_all_moshi.setText("1V1");
                holder.souting_num.setVisibility(View.GONE);
                holder.kanguo.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.wenyu_image.setVisibility(View.GONE);
                holder.dav.setVisibility(View.GONE);
                holder.wenzi_pj.setVisibility(View.GONE);

                // Only status "3" or "4" reveals the expert block, avatar, name, verdict icon and
                // the reply; other statuses keep the row as a plain post.
                if ("3".equals(mData.get(position).getStatus()) || "4".equals(mData.get(position).getStatus())) {
                    // The reply type below picks the control: "0" shows a voice button, "1" shows
                    // text in CosTextView; any other type shows neither.
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    holder.kanzhen.setVisibility(View.VISIBLE);
//                        显示头像和昵称
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        // Voice reply: an unlocked clip plays at once, a free one is claimed and
                        // played in the same tap, and a paid one starts the order flow without
                        // playing.
                        case "0":
                            holder.yuyingbt.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.souting_num.setVisibility(View.VISIBLE);
                            // is_listen 1 means the user may already play this clip, so the button
                            // shows its length instead of a price.
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                // TimeUtils turns the reply's voice_length string into the
                                // minutes-and-seconds text on the button.
                                holder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                                // A tap plays or stops the clip through playMusic; thing_id and
                                // currentposition are stored first so later refreshes target this
                                // row.
                                holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (CheckLoadUtil.checkIsLoad(mContext)) {
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                        } else {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    }
                                });
                            } else {

                                // Price is compared as the exact string "0.00"; "0" or "0.0" would
                                // take the paid branch instead.
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    holder.yuyingbt.setText("限时免费听");
                                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                // A free claim sends an order for price "0.00" and
                                                // starts playback without waiting for the reply;
                                                // produceform then refreshes the row on success.
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                            } else {
                                                Intent intent1 = new Intent(MyApplication.context, LoginActivity.class);
                                                mContext.startActivity(intent1);
                                            }
                                        }
                                    });
                                } else {
                                    // Paid label is the price followed by a pay-to-listen suffix,
                                    // e.g. "1.50" becomes a button reading 1.50 plus that suffix.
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
                        // Text reply: CosTextView gets NORMAl, FREE or MONEY, and the FREE and
                        // MONEY modes call back through the listener so the tap can create an
                        // order.
                        case "1"://文字
                            holder.wenzi_pj.setVisibility(View.VISIBLE);
                            holder.ting_zan.setVisibility(View.VISIBLE);
                            holder.kanguo.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                // Unlocked text reply shows the full description with no callback
                                // attached.
                                holder.wenzi_pj.setType(CosTextView.NORMAl);
                                holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                            } else {
                                if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                    // The FREE callback claims the reply without a login check;
                                    // produceform then refreshes the row, since the price is
                                    // "0.00".
                                    holder.wenzi_pj.setType(CosTextView.FREE);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            super.onFree();
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                        }
                                    });
                                } else {
                                    holder.wenzi_pj.setType(CosTextView.MONEY);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            super.onMoney();
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                        }
                                    });
                                }
                            }
                            break;
                    }
                    // The expert avatar falls back to the zhuanjia drawable when the image URL
                    // fails to load.
                    Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                    // result_type picks the verdict icon shown in kanzhen; values other than 1, 2
                    // or 3 load nothing, so the image from the last bind stays.
                    int result_type = mData.get(position).getAppraisal_reply().get(0).getResult_type();

                    if (result_type == 1) {
                        ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                    } else if (result_type == 2) {
                        ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                    } else if (result_type == 3) {
                        ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                    }
                }
                break;
            // Mode "3" shows the "抢单" label and hides the same expert group as mode "0", plus
            // chankan.
            case "3":
//                抢单
                holder.yuyue.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.circle_all_moshi.setText("抢单");
                holder.wenzi_pj.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.wenyu_image.setVisibility(View.GONE);
                holder.dav.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                // Status "3" or "4" reveals the expert block; the listen and view counters are
                // then hidden again until the reply type turns the ones it uses back on.
                if ("3".equals(mData.get(position).getStatus()) || "4".equals(mData.get(position).getStatus())) {
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    holder.kanzhen.setVisibility(View.VISIBLE);

                    holder.souting_num.setVisibility(View.GONE);
                    holder.kanguo.setVisibility(View.GONE);
                    holder.chankan.setVisibility(View.GONE);
                    // Avatar and name are wrapped so a missing or empty reply list leaves them
                    // blank instead of stopping the bind here; the reply switch below still reads
                    // the first reply.
                    try {
                        Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                        holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Same voice and text reply handling as mode "0", with the same price rules
                    // and row bookkeeping.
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
                                        if (CheckLoadUtil.checkIsLoad(mContext)) {
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                        } else {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }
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
                                                Intent intent1 = new Intent(MyApplication.context, LoginActivity.class);
                                                mContext.startActivity(intent1);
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
                                            // Unlike the other free-text callbacks, this one
                                            // checks login first and opens LoginActivity for a
                                            // logged-out user.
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
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                        }
                                    });
                                }
                            }
                            break;
                    }

                    // Verdict icon for this mode also goes into kanzhen, chosen by result_type 1,
                    // 2 or 3.
                    if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
                        ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
                        ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
                        ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                    }
                }

                break;
            // Mode "4" shows the "悬赏" label, hides the quick block, counters and verdict views,
            // and leaves the expert avatar and name views visible but blank until status "3" or
            // "4" fills them.
            case "4":
                holder.circle_all_moshi.setText("悬赏");
                holder.one_quick.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.mQiangdaNum.setVisibility(View.GONE);
                holder.wenzi_pj.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.wenyu_image.setVisibility(View.GONE);
                holder.dav.setVisibility(View.GONE);

                holder.kanzhen.setVisibility(View.GONE);
                holder.kanguo.setVisibility(View.GONE);
                holder.souting_num.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                // Status "3" or "4" shows the first reply with its avatar and name, and the
                // verdict in wenyu_image instead of kanzhen.
                if ("3".equals(mData.get(position).getStatus()) || "4".equals(mData.get(position).getStatus())) {
                    holder.one_quick.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).
                            transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.wenyu_image.setVisibility(View.VISIBLE);
                    holder.dav.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());

                    // chankan appears only when more than one expert replied, e.g. two replies
                    // show it and one keeps it hidden.
                    if (mData.get(position).getAppraisal_reply().size() > 1) {
                        holder.chankan.setVisibility(View.VISIBLE);
                    }

                    // Voice and text handling matches modes "0" and "3"; only the first reply is
                    // bound even when several exist.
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
                                        if (CheckLoadUtil.checkIsLoad(mContext)) {
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();

                                            playMusic(dataBean.getAppraisal_reply().get(0).getVoice());
                                        } else {
                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }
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
                                                Intent intent1 = new Intent(MyApplication.context, LoginActivity.class);
                                                mContext.startActivity(intent1);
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
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                        }
                                    });
                                } else {
                                    holder.wenzi_pj.setType(CosTextView.MONEY);
                                    holder.wenzi_pj.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.wenzi_pj.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            super.onMoney();
                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                        }
                                    });
                                }
                            }
                            break;
                    }
                    // This mode places the verdict icon in wenyu_image, chosen by result_type 1, 2
                    // or 3.
                    if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
                        ImageLoad.loadPic(R.drawable.kanzhen, holder.wenyu_image);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
                        ImageLoad.loadPic(R.drawable.kanjia, holder.wenyu_image);
                    } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
                        ImageLoad.loadPic(R.drawable.cunyi, holder.wenyu_image);
                    }
                }
                break;
        }

    }

    /**
     * Opens the full-screen image pager at index position over the given URLs, passed as a
     * serializable ArrayList extra.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * Shared failure toast for the reply-like requests, shown both for a non-zero status and for a
     * transport error.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    /**
     * Null-safe count, so an adapter built with a null list shows no rows instead of failing.
     */
    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * Toggles the shared player: when idle it loads and plays the given URL, and when already
     * playing it stops. Work runs on an RxJava io thread because prepare() blocks while the stream
     * buffers.
     */
    private void playMusic(String voice) {
        Observable.just(voice)
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String s) {
                        // The lock keeps stopMusic from touching the player between reset and
                        // start.
                        synchronized (playerLock) {
                            // A second tap while a clip plays falls to the stop branch, even when
                            // the tap was on another row's clip.
                            if (null != player && !player.isPlaying()) {
                                try {
                                    // reset returns the player to its idle state after any earlier
                                    // stop or error, the only state in which setDataSource is
                                    // allowed.
                                    player.reset();
                                    player.setDataSource(s);
                                    // prepare is synchronous and, for a network URL, waits for
                                    // enough data before start.
                                    player.prepare();
                                    player.start();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    // On a load failure the player is reset so the next tap starts
                                    // from idle again.
                                    player.reset();
                                }
                            } else {
                                // pause then stop leaves the player stopped; the next play goes
                                // through reset again.
                                player.pause();
                                player.stop();
                            }
                        }
                    }
                });

    }

    /**
     * Creates a listen order for one reply at the given price. The server's status "0" means
     * success: a "0.00" order then refreshes the row for thing_id, and any other price opens
     * payment with the returned order number.
     */
    private void produceform(String reply_id, final String price) {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);
        // The sign covers only reply_id and price, because it is computed from the map before
        // "sign" itself is added.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        // tag(this) files the request under this adapter, so OkGo can cancel it by that tag.
        PostRequest request = OkGo.post("http://www.antique.example/mobile/appraisal?a=appraisallisten").tag(this).upJson(jsonObject.toJSONString());
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    // price is compared as the same string the caller passed, so only "0.00"
                    // counts as free here.
                    if ("0.00".equals(price)) {
                        getSignleData(thing_id);
                    } else {
                        // For a paid order the response's data field holds the order number that
                        // PayActivity needs.
                        String sn = jsonObject.getString("data");
                        go2Pay(sn, price);
                    }

                } else {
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
     * Order number of the last order sent to payment; changedingdan sends it to confirm the order
     * after a successful payment event.
     */
    private String pay_sn;

    /**
     * Stores the order number for changedingdan, then opens PayActivity with the number, the
     * amount and this adapter's TAG so the result event can be matched.
     */
    private void go2Pay(String sn, String price) {
        Intent intent = new Intent(mContext, PayActivity.class);
        pay_sn = sn;
        intent.putExtra("Pay_sn", sn);
        intent.putExtra("Pay_amount", price);
        // The tag travels with the payment and comes back in CommonTagEvent, which eventPay
        // compares against TAG.
        intent.putExtra("tag", TAG);
        mContext.startActivity(intent);
    }

    /**
     * Receives payment results posted on EventBus while registered; events carrying another tag
     * are ignored.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        // Only events whose tag equals this adapter's TAG are handled, so other screens' payments
        // go unnoticed here.
        if (StringUtils.isEquals(tag, TAG)) {
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                // changedingdan uses the stored pay_sn, so it confirms the most recent order
                // opened from this adapter.
                changedingdan();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // 判断resultStatus 为8000则代表支付结果确认中
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, PayFailActivity.class);
                // Any status other than the two handled above, null included, lands here; jsq
                // picks "JSQ" or "CBQ" for the failure page.
                intent.putExtra("FAIL", jsq ? "JSQ" : "CBQ");
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Confirms the paid order for pay_sn with the server; pay_type is sent as the number 1.
     * Success refreshes the row through getSignleData, and every outcome closes the open
     * PayActivity.
     */
    private void changedingdan() {
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        // pay_type goes out as a JSON number, unlike the string fields in the other requests.
        jsonObject.put("pay_type", 1);
        PostRequest request1 = OkGo.post("http://www.antique.example/mobile/appraisal?a=listenpayback").tag(this).upJson(jsonObject.toString());
        request1.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "订单状态已修改");
                    // The refresh uses the thing_id stored when the paid reply was tapped, which
                    // now returns is_listen 1 and the unlocked controls.
                    getSignleData(thing_id);
                    // PayActivity.mPayact is a static reference to the open payment screen; it is
                    // closed only when present and not already finishing.
                    if (null != PayActivity.mPayact && !PayActivity.mPayact.isFinishing()) {
                        PayActivity.mPayact.finish();
                    }
                } else {
                    // A non-zero status still closes the payment screen, but the row is not
                    // refreshed.
                    if (null != PayActivity.mPayact && !PayActivity.mPayact.isFinishing()) {
                        PayActivity.mPayact.finish();
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // A network error also closes the payment screen, with no toast or refresh.
                if (null != PayActivity.mPayact && !PayActivity.mPayact.isFinishing()) {
                    PayActivity.mPayact.finish();
                }
            }
        });
    }


    private boolean curriszan;
    private int num;

    /**
     * 按当前 thing_id 重新获取单条数据，并替换 currentposition 处的条目
     */
    private void getSignleData(String s) {
        // The request is keyed on the thing_id field, which each caller sets before the call; an
        // empty id shows the "update failed, please refresh" toast and sends nothing.
        if (TextUtils.isEmpty(thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {
            // currentposition is copied now, so a tap on another row before the reply arrives
            // cannot redirect this result.
            final int pos = currentposition;
            // Fetches the one post by id as a GET query parameter, filed under this adapter's tag.
            GetRequest request = OkGo.get("http://www.antique.example/mobile/appraisal?a=getappraisal&thing_id=" + thing_id).tag(this);
            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Gson maps the whole response onto SingItem; malformed JSON lands in the
                        // catch below.
                        SingItem singItem = new Gson().fromJson(s, SingItem.class);
                        if ("0".equals(singItem.getStatus())) {
                            CircleBean.DataBean getitem = singItem.getitem();
                            // The item is replaced only if the saved index still exists and holds
                            // the same post. Example: pos 5 after setData shrank the list to 3
                            // items fails the first check, and the response is dropped.
                            if (pos < mData.size() && TextUtils.equals(mData.get(pos).getThing_id(), getitem.getThing_id())) {
                                mData.set(pos, getitem);//替换对应的条目
                                notifyItemChanged(pos);
                            }
                            // thing_id follows the returned post even when the row was not
                            // replaced.
                            thing_id = getitem.getThing_id();
                        }
                    } catch (JsonSyntaxException e) {
                        // Only JSON syntax errors are caught here; the same toast covers transport
                        // errors in onError.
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
     * Post id of the row whose action is in flight, set by click handlers and callbacks, and read
     * by getSignleData and produceform.
     */
    private String thing_id;
    private boolean curriszan_item;

    /**
     * Detaching the adapter also unsubscribes from EventBus, so payment events no longer reach a
     * list that is off screen.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        EventBus.getDefault().unregister(this);
    }
}
