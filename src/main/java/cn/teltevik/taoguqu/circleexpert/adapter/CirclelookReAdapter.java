/*
 * Shows a scrolling list of posts, each with the poster's avatar, name, description, a photo grid,
 * a comment preview, a like control and extra expert views chosen by the post's type and status.
 * Rows are bound from a shared List of CircleBean.DataBean that callers replace or extend through
 * setData and addData. Taps open other screens through Intents, and the ones that need a signed-in
 * user open login first. A like is sent as a POST. When the server accepts it, getSignleData
 * fetches that one post again and swaps it into the list. The two requests pass the row index and
 * thing id to each other through the currentposition and thing_id fields.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.appreciate.activity.AreLooksActivity;
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.keyresale.KeyResaleActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Response;

/**
 * One ViewHolder type inflated from item_look_bao serves every row, and onBindViewHolder sets each
 * view's visibility on every bind because holders are reused across posts.
 */
public class CirclelookReAdapter  extends RecyclerView.Adapter<CirclelookReAdapter.ViewHolder>{
    private String TAG="CirclelookReAdapter";
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Backing list for all rows. setData swaps in the caller's list object itself, so later
     * changes the caller makes to that list show up here after the next notify.
     */
    private List<CircleBean.DataBean> mData;
    private OnItemClickListener mOnItemClickListener;
    private boolean isShow;
    private boolean jsq;
    /**
     * Created and set to the music stream in the constructor. In this class it is only paused and
     * stopped by stopMusic.
     */
    private MediaPlayer player;
    private Drawable drawable_zan,drawable_no;
    private Drawable drawable_itemzan,drawable_itemno;

    private SharedPreferences mPreferences;
    /**
     * The Context must give access to resources. The four drawables are loaded here once per
     * adapter instead of once per bind.
     */
    public CirclelookReAdapter(LayoutInflater layoutInflater, Context context, List<CircleBean.DataBean> data, boolean isShow, boolean jsq){
        this.mLayoutInflater=layoutInflater;
        this.mContext=context;
        this.mData=data;
        this.isShow=isShow;
        this.jsq=jsq;
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        drawable_zan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dianzan, null);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());

        drawable_no = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());

        drawable_itemzan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dzo, null);
        // Both item drawables take their bounds from drawable_zan's minimum size, not their own,
        // so they draw at the same size as drawable_zan.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dz, null);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }
    /**
     * Does nothing unless the player is playing. The player is not released here, so the same
     * instance stays usable.
     */
    public void stopMusic() {
        if (player != null &&player.isPlaying()) {
            player.pause();
            player.stop();
        }
    }
    /**
     * Callback contract for a row tap or long tap, with the adapter position. Register it through
     * setOnItemClickListener.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);//点击的操作
        void onItemLongClick(View view, int position);//长点击的操作
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener=listener;
    }

    /**
     * Appends the new page and redraws every row. A null page shows a toast and changes nothing.
     * An empty list still triggers a full redraw.
     */
    public void addData(List<CircleBean.DataBean> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * A null list is ignored and the old data stays. Otherwise the given list replaces the old
     * one, and all rows redraw.
     */
    public void setData(List<CircleBean.DataBean> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params, and
        // RecyclerView attaches it itself.
        View viewRoot = mLayoutInflater.inflate(R.layout.item_look_bao, parent, false);
        CirclelookReAdapter.ViewHolder viewHolder = new CirclelookReAdapter.ViewHolder(viewRoot);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Captured for the click handlers below. Other lines read mData.get(position) again, and
        // that gives the same object unless the list changes between binds.
        final CircleBean.DataBean dataBean = mData.get(position);
        //头像
        Glide.with(mContext).load(dataBean.getUser_img()).transform(new GlideCircleTransform(mContext)).into(holder.circle_all_img);
        //名字
        holder.circle_all_name.setText(dataBean.getVip_name());
        //简介
        holder.circle_all_introduction.setText(mData.get(position).getDesc());
        // 自己发布的才显示一键转售
         if (CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())){
             // The resale button shows only when the signed-in user's id equals the post's vip_id.
             // The else branch hides it so a recycled holder does not keep it from an earlier
             // post.
             holder.resale.setVisibility(View.VISIBLE);
             holder.resale.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     MobclickAgent.onEvent(MyApplication.context, "authenticateArea_oneKeyToResale");
                     Intent intent=new Intent(mContext, KeyResaleActivity.class);
                     intent.putExtra("thing_id",mData.get(position).getThing_id());
                     mContext.startActivity(intent);
                 }
             });
         }else {
             holder.resale.setVisibility(View.GONE);
         }
        // 照片的集合
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
        //图片组
        final List<String> imgList = mData.get(position).getImg();
        // The grid shows thumbnails, but a tap opens the full image list at the same index. The
        // two lists must therefore be in the same order, for example thumb 2 opens img 2.
        final List<String> imgLists = mData.get(position).getThumb_img();
        // A new photo adapter is built on every bind, so the grid always shows this post's
        // thumbnails and not those of the previous post in the holder.
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgLists);
        holder.cicrcle_all_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // Copied into an ArrayList because the image viewer receives the URLs as a
                // Serializable Intent extra.
                ArrayList mlist = new ArrayList<>(imgList);
                imageBrower(position, mlist);
            }
        });
        // 评论
        holder.cicrcle_all_pl_num.setText("评论" + mData.get(position).getEvalu_num());

        // The comment list must not be null. Its size decides the "view all" label below, and its
        // first entry supplies the thing id for comment taps.
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = mData.get(position).getThing_evalu();
        CirclePinlunAdapter  mplAdapter=new CirclePinlunAdapter(mContext,thingEvaluBeen);
        holder.all_lv.setAdapter(mplAdapter);
        holder.all_lv. setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, AreLooksActivity.class);
                // A tap on any comment row opens the detail screen with the first comment's
                // thing_id, whichever row was tapped.
                intent.putExtra("thing_id", thingEvaluBeen.get(0).getThing_id());
                mContext.startActivity(intent);
            }
        });
        // More than two comments shows the label. With 3 comments it is visible, and with 2 or
        // fewer it is hidden.
        if (thingEvaluBeen.size()>2){
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("查看全部评论...");
        }else {
            holder.tv_num.setVisibility(View.GONE);
        }
        // This tap and the liuliu tap open the detail screen without a login check. The comment
        // count tap below checks first.
        holder.circle_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AreLooksActivity.class);
                intent.putExtra("thing_id", mData.get(position).getThing_id());
                mContext.startActivity(intent);
            }
        });
        holder.liuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AreLooksActivity.class);
                intent.putExtra("thing_id", mData.get(position).getThing_id());
                mContext.startActivity(intent);
            }
        });
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only signed-in users go to the detail screen. Everyone else is sent to
                // LoginActivity, and nothing returns them here afterwards.
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, AreLooksActivity.class);
                    intent.putExtra("thing_id", mData.get(position).getThing_id());
                    mContext.startActivity(intent);
                } else {
                    //跳转登陆
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }

        });


        // 时间
        holder.circle_all_time.setText(dataBean.getTime_text());
        // 赞
        holder.cicrcle_all_zan_num.setText("赞"+  mData.get(position).getLikes_num());
        final String isLike = dataBean.getIs_likes();

        // Only the exact string "1" selects the liked icon. Null or any other value shows the
        // other icon.
        holder.ItemZan.setImageResource("1".equals(isLike) ? R.drawable.dzo: R.drawable.dz);
        holder.llitemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    // Reads the current list entry, not the captured dataBean. After a refresh
                    // replaces the entry, an already-liked post is caught here with a toast and is
                    // not posted again.
                    if ("1".equals(mData.get(position).getIs_likes())) {
                        ToastUtils.showToast(mContext,"赞过了要坚定立场哦~");
                    } else {
                        String url = "http://www.shop.example/mobile/appraisal?a=appraisallikes";
                        JSONObject jsonObject = new JSONObject();
                        // Writes the adapter-wide thing_id field, so a like on another row in the
                        // meantime overwrites it. getSignleData later reads this field.
                        thing_id = dataBean.getThing_id();
                        jsonObject.put("thing_id", thing_id);
                        OkGo.post(url)
                                .upJson(jsonObject.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, okhttp3.Call call, Response response) {
                                        // Parsed with fastjson. Only status "0" leads to a
                                        // refresh. Any other status leaves the row as it was, with
                                        // no message.
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        String status = jsonObject.getString("status");
                                        // This is one field shared by every row; the refresh
                                        // takes its value when the request is sent.
                                        currentposition=position;
                                        thing_id = dataBean.getThing_id();
                                        if ("0".equals(status)) {
                                            getSignleData(thing_id);
                                        }
                                    }
                                });
                    }
                } else {
                    //跳转登陆
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }


        });
        // Switching on a String needs getType to be non-null. Types "1", "2" and any value not
        // listed leave the type-specific views as they were.
        switch (dataBean.getType()){
            case "0":  //1对1
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.text_gui.setVisibility(View.GONE);
                holder.circle_all_moshi.setText("1V1");
                // Status "1" keeps the expert views hidden but still loads the avatar and name
                // into them. Status "2" makes them visible with the same data. Any other status
                // leaves them hidden.
                if ("1".equals(mData.get(position).getStatus())) {
                    holder.one_quick.setVisibility(View.GONE);
                    holder.zhuanjia_expert_img.setVisibility(View.GONE);
                    holder.expert_name.setVisibility(View.GONE);
                    holder.yuyue.setVisibility(View.GONE);

                    Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText("" + mData.get(position).getExpert_name());
                } else if ("2".equals(mData.get(position).getStatus())) {
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.fuwu.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText("" + mData.get(position).getExpert_name());
                }

                break;
            case "1":
                break;
            case "2":
                break;
            // Hides every type-specific view first, then shows the expert block and rl_ty only
            // when the status is "2".
            case "3":   //抢单
                holder.yuyue.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);

                holder.expert_name.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.rl_ty.setVisibility(View.GONE);
                holder.text_gui.setVisibility(View.GONE);
                holder.circle_all_moshi.setText("抢单");
                if ("2".equals(mData.get(position).getStatus())) {
                    holder.rl_ty.setVisibility(View.VISIBLE);
                    holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                    holder.expert_name.setVisibility(View.VISIBLE);
                    holder.one_quick.setVisibility(View.VISIBLE);
                    holder.fuwu.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                    holder.expert_name.setText("" + mData.get(position).getExpert_name());
                }

                break;
            case "4":    //悬赏
                holder.circle_all_moshi.setText("悬赏");
                holder.one_quick.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.text_gui.setVisibility(View.GONE);
                // An empty stored expert_id means the current user is not an expert, and the
                // marker stays hidden.
                String expert_id = PrefeUtil.getString(mContext, "expert_id", "");
                List<CircleBean.DataBean.AppraisalReplyBean> replys = dataBean.getAppraisal_reply();
                // 当前专家已回复时显示标记
                if (!TextUtils.isEmpty(expert_id)) {
                    // The reply list must not be null. The marker is checked when there is at
                    // least one reply.
                    if (replys.size()>0) {
                        // Stops at the first reply whose expert id matches. With expert_id "e1"
                        // and replies from "e2" then "e1", the marker shows on the second reply.
                        for (CircleBean.DataBean.AppraisalReplyBean reply : replys) {
                            if (expert_id.equals(reply.getExpert_id())) {
                                holder.text_gui.setVisibility(View.VISIBLE);

                                break;
                            }
                        }
                    }
                }
                break;
            // The showcase type hides the three shared extras and sets the mode label. The other
            // expert views keep their state from the last bind.
            case "5":   //晒宝
                holder.circle_all_moshi.setText("晒宝");
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);
                holder.text_gui.setVisibility(View.GONE);

                break;
        }


    }
    /**
     * Starts the image pager with the full URL list under "image_urls" and the starting index
     * under "image_index".
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);

    }
    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView can be set up before data arrives.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Row index of the latest accepted like, set in the like callback and read once by
     * getSignleData when it starts.
     */
    private int currentposition;
    /**
     * Thing id shared by the like request and the refresh. It is set before each refresh and
     * updated from the refreshed item.
     */
    private String thing_id;
    private String pay_sn;

    /**
     * Looks up every child view once when the holder is created, so binding only sets values and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView resale;
        LinearLayout liuliu;
        ImageView circle_all_img;
        TextView circle_all_name, circle_all_moshi,circle_all_positioning, circle_all_introduction;
        RecyclerView cicrcle_all_photo;
        TextView circle_all_time,  cicrcle_all_zan_num, cicrcle_all_pl_num,cicrcle_all_sixin;
        ImageView zhuanjia_expert_img;
        TextView expert_name, yuyue, fuwu;
        LinearLayout one_quick, xuanshang_moshi,circle_all;
        ListView all_lv;
        ImageView  kanzhen;
        TextView tv_num;
        LinearLayout ll_xuans_1;
        ImageView zhuanjia1_expert_img;
        TextView expert1_name;
        LinearLayout ll_xuans_2;
        ImageView zhuanjia2_expert_img;
        TextView expert2_name;
        LinearLayout ll_xuans_3;
        ImageView zhuanjia3_expert_img;
        TextView expert3_name;
        LinearLayout ll_xuans_4;
        ImageView zhuanjia4_expert_img;
        TextView expert4_name;
        LinearLayout ll_xuans_5;
        ImageView zhuanjia5_expert_img;
        TextView expert5_name;
        TextView qiangda_num;
        TextView qiangda_weiman;

        LinearLayout ting_zan;
        ImageView  ItemZan;
        TextView ItemZanNum;
        LinearLayout llitemzan;

        RelativeLayout rl_ty;
        TextView text_pinjian;
        ImageView wenyu_image;
        ImageView  dav;
        LinearLayout llcomment;

        TextView text_gui;
        public ViewHolder(View itemView) {
            super(itemView);
            resale= (ImageView) itemView.findViewById(R.id.resale);
            liuliu= (LinearLayout) itemView.findViewById(R.id.liuliu);
            circle_all_img = (ImageView) itemView.findViewById(R.id.circle_all_img);
            circle_all_name = (TextView) itemView.findViewById(R.id.circle_all_name);
            circle_all_moshi = (TextView) itemView.findViewById(R.id.circle_all_moshi);
            circle_all_positioning= (TextView) itemView.findViewById(R.id.circle_all_positioning);
            circle_all_introduction = (TextView) itemView.findViewById(R.id.circle_all_introduction);

            cicrcle_all_photo = (RecyclerView) itemView.findViewById(R.id.cicrcle_all_photo);

            circle_all_time = (TextView) itemView.findViewById(R.id.circle_all_time);
            cicrcle_all_zan_num= (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            cicrcle_all_pl_num= (TextView) itemView.findViewById(R.id.cicrcle_all_pl_num);
            cicrcle_all_sixin= (TextView) itemView.findViewById(R.id.cicrcle_all_sixin);
            zhuanjia_expert_img = (ImageView) itemView.findViewById(R.id.zhuanjia_expert_img);
            expert_name = (TextView) itemView.findViewById(R.id.expert_name);
            yuyue = (TextView) itemView.findViewById(R.id.yuyue);
            fuwu = (TextView) itemView.findViewById(R.id.fuwu);
            one_quick = (LinearLayout) itemView.findViewById(R.id.one_quick);

            xuanshang_moshi = (LinearLayout) itemView.findViewById(R.id.xuanshang_moshi);
            // The field circle_all is bound to the view with id all_ci.
            circle_all= (LinearLayout) itemView.findViewById(R.id.all_ci);
            all_lv= (ListView) itemView.findViewById(R.id.all_lv);

            kanzhen = (ImageView) itemView.findViewById(R.id.kanzhen);

            tv_num= (TextView) itemView.findViewById(R.id.tv_num);
            ll_xuans_1 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_1);
            zhuanjia1_expert_img= (ImageView) itemView.findViewById(R.id.zhuanjia1_expert_img);
            expert1_name= (TextView) itemView.findViewById(R.id.expert1_name);

            ll_xuans_2 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_2);
            zhuanjia2_expert_img= (ImageView) itemView.findViewById(R.id.zhuanjia2_expert_img);
            expert2_name= (TextView) itemView.findViewById(R.id.expert2_name);

            ll_xuans_3 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_3);
            zhuanjia3_expert_img= (ImageView) itemView.findViewById(R.id.zhuanjia3_expert_img);
            expert3_name= (TextView) itemView.findViewById(R.id.expert3_name);

            ll_xuans_4 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_4);
            zhuanjia4_expert_img= (ImageView) itemView.findViewById(R.id.zhuanjia4_expert_img);
            expert4_name= (TextView) itemView.findViewById(R.id.expert4_name);

            ll_xuans_5 = (LinearLayout) itemView.findViewById(R.id.ll_xuans_5);
            zhuanjia5_expert_img= (ImageView) itemView.findViewById(R.id.zhuanjia5_expert_img);
            expert5_name= (TextView) itemView.findViewById(R.id.expert5_name);
            qiangda_num= (TextView) itemView.findViewById(R.id.qiangda_num);
            qiangda_weiman= (TextView) itemView.findViewById(R.id.qiangda_weiman);
            ting_zan=(LinearLayout)itemView.findViewById(R.id.ting_zan);
            ItemZan = (ImageView) itemView.findViewById(R.id.cicrcle_all_zan_img);
            // Uses the same id as cicrcle_all_zan_num, so ItemZanNum and cicrcle_all_zan_num refer
            // to the same TextView.
            ItemZanNum = (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            llitemzan=(LinearLayout)itemView.findViewById(R.id.itemzan);
            rl_ty=(RelativeLayout)itemView.findViewById(R.id.rl_ty);
            text_pinjian=(TextView)itemView.findViewById(R.id.text_pinjian);
            wenyu_image=(ImageView)itemView.findViewById(R.id.wenyu_image);

            dav=(ImageView)itemView.findViewById(R.id.dav);
            llcomment=(LinearLayout)itemView.findViewById(R.id.llcomment);
            text_gui= (TextView) itemView.findViewById(R.id.text_gui);
        }
    }
    /**
     * Fetches one post again and swaps it into the list. The request uses the thing_id field,
     * which the like callback set just before the call. An empty field shows a toast and sends
     * nothing.
     */
    private void getSignleData(String thing_id) {
        if (TextUtils.isEmpty(this.thing_id)){
            ToastUtils.showToast(mContext, "数据更新失败,请刷zzzzzzzzzzzzzzzzzzzzzzzz新");
        }else{
            // Copies the index into a local before the async call, so a later like that changes
            // currentposition cannot redirect this response to another row.
            final int pos = currentposition;
            OkGo.get("http://www.shop.example/mobile/appraisal?a=getappraisal&thing_id=" + this.thing_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, okhttp3.Call call, Response response) {
                            try{
                                // Parsed with Gson. Malformed JSON is caught below and shows a
                                // toast. A status other than "0" leaves the list unchanged with no
                                // message.
                                SingItem bean = new Gson().fromJson(s, SingItem.class);
                                if ("0".equals(bean.getStatus())) {
                                    CircleBean.DataBean item = bean.getitem();
                                    // Replaces the entry at the index stored when this refresh
                                    // was sent, and rebinds only that row. The
                                    // like icon and count then come from the server copy.
                                    mData.set(pos,item);//设置要改的位置和内容
                                    CirclelookReAdapter.this.notifyItemChanged(pos);
                                    // Stores the refreshed item's thing id back into the shared
                                    // field, so the field matches the row just updated.
                                    CirclelookReAdapter.this.thing_id=item.getThing_id();
                                }
                            }catch (JsonSyntaxException e){
                                ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                                e.printStackTrace();
                            }
                        }
                        @Override
                        public void onError(okhttp3.Call call, Response response, Exception e) {
                            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                            super.onError(call, response, e);
                        }
                    });
        }
    }
}
