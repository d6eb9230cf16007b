/*
 * Binds each circle post in mData to a reused list row, choosing which expert, reward-slot, voice
 * and verdict views to show from the post's type and status strings, and wiring taps for likes,
 * paid voice replies, comments, details and photo viewing. Taps that change server state post to
 * the appraisal API. On a "0" status they call getSignleData, which fetches that one post again,
 * writes it into mData at the row saved in currentposition, and then calls notifyDataSetChanged to
 * redraw. Paid listening runs produceform, then go2Pay into PayActivity; a CommonTagEvent carrying
 * TAG then reaches eventPay, which calls changedingdan and refreshes the row. The fields
 * currentposition, thing_id and pay_sn carry state between these asynchronous steps, so each click
 * sets them before the request whose callback reads them.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.activity.CircleDetailsActivity;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.home.activity.FailPayActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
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
 * Extends BaseAdapter, so the hosting ListView asks getView only for visible rows and hands back
 * recycled row views. One MediaPlayer and one set of click-state fields are shared by all rows
 * rather than kept per row.
 */
public class CircleAllAdapter extends BaseAdapter {
    /**
     * More than a log tag: go2Pay sends it as the "tag" extra, and eventPay handles a
     * CommonTagEvent only when the event's tag equals this string, so changing the value changes
     * which payment results this adapter acts on.
     */
    private String TAG = "CircleAllAdapter";
    /**
     * Used for every toast, Glide load and startActivity in the adapter, including from network
     * callbacks.
     */
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Rows shown by the list. addData swaps the reference and getSignleData replaces single
     * entries with set, so the list handed in must support set.
     */
    private List<CircleBean.DataBean> mData;
    private boolean isShow;
    /**
     * Row index that the next getSignleData call will overwrite. Clicks set it just before
     * starting their request chain, and getSignleData copies it into a local at the moment the
     * request is sent.
     */
    private int currentposition;       //当前position
    /**
     * Thing id of the post last acted on. The callbacks in produceform and changedingdan read it
     * to know which post to fetch again, and getSignleData overwrites it with the fetched post's
     * id.
     */
    private String thing_id;

    /**
     * Single player shared by every row's voice button. playMusic toggles it between starting a
     * new source and stopping, and touches it only while holding a lock on the adapter.
     */
    public MediaPlayer player;
    private SharedPreferences mPreferences;
    /**
     * Top drawable of yuying_zan when the first reply is liked; drawable_no is shown otherwise.
     */
    private Drawable drawable_zan; //听评按钮
    private Drawable drawable_no;
    /**
     * Order number taken from the listen request's data field. go2Pay stores it and changedingdan
     * sends it back once payment reports success; only the most recent order is held.
     */
    private String pay_sn;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;
    private boolean curriszan;
    private boolean curriszan_item;

    public CircleAllAdapter(Context mContext, LayoutInflater inflater,
                            List<CircleBean.DataBean> variblist,
                            boolean isShow) {
        this.mContext = mContext;
        this.inflater = inflater;
        this.mData = variblist;
        this.isShow = isShow;
        // Registration lets eventPay receive CommonTagEvent posts; without it a payment result
        // would never lead to changedingdan.
        EventBus.getDefault().register(this);
        player = new MediaPlayer();
        // The stream type is set once, before any source is given, because the player takes it
        // into account when it is prepared.
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);

        drawable_zan = mContext.getResources().getDrawable(R.drawable.dianzan);
        // setBounds is needed because yuying_zan uses setCompoundDrawables, which draws with the
        // drawable's current bounds. A drawable left with empty bounds would draw nothing, so each
        // icon is sized to its minimum width and height.
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = mContext.getResources().getDrawable(R.drawable.tingsouzan);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());

        drawable_itemzan = mContext.getResources().getDrawable(R.drawable.dzo);
        // Both item-like drawables take drawable_zan's minimum size rather than their own, so they
        // render at the same size as the voice-like icon.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = mContext.getResources().getDrawable(R.drawable.dz);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    /**
     * Replaces the whole list rather than appending to it. A null argument is ignored and the old
     * rows stay. The method does not call notifyDataSetChanged, so the caller has to call it
     * before the list redraws.
     */
    public void addData(List<CircleBean.DataBean> mvaribels) {
        if (mvaribels != null) {
            mData = mvaribels;
        }
    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the ListView never asks getItem or getView for a row in
        // that case.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Only reached for positions below getCount, which keeps it inside mData.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they do not follow a post when addData or getSignleData
        // changes the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // The post is read before any inflation; the position is always below getCount, which
        // matches mData.size().
        final CircleBean.DataBean dataBean = mData.get(position);
        // Inflation, view lookups and the two like listeners happen only for a new row; a recycled
        // row skips all of it and takes its Holder from the view tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_look_bao, parent, false);
            holder = new Holder();
            holder.ItemZan = (ImageView) convertView.findViewById(R.id.cicrcle_all_zan_img);
            holder.ItemZanNum = (TextView) convertView.findViewById(R.id.cicrcle_all_zan_num);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            // This listener is attached once per inflated view and later serves whatever post is
            // recycled into the row. It therefore reads the position from the view's tag, which is
            // set on every bind below, instead of capturing getView's position.
            holder.ItemZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (Integer) v.getTag();
                    final CircleBean.DataBean dataBean = mData.get(position);
                    // When CheckLoadUtil.checkIsLoad returns false, the tap only opens
                    // LoginActivity and sends nothing.
                    if (CheckLoadUtil.checkIsLoad(mContext)) {
                        String URL = "http://api.collectibles.example/mobile/appraisal?a=appraisallikes";
                        JSONObject jsonObject = new JSONObject();
                        thing_id = dataBean.getThing_id();
                        jsonObject.put("thing_id", thing_id);
                        // Only onSuccess is overridden, so a failed like request leaves the row as
                        // it is and shows nothing.
                        OkGo.post(URL).upJson(jsonObject.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                // currentposition and thing_id are set in the callback itself,
                                // right before getSignleData captures them, so the refresh targets
                                // the row that was tapped.
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                // On status "0" the row is fetched again. The reply's thing_id is
                                // used when the post has a reply, otherwise the post's own; for
                                // example, a post with an empty reply list is fetched by its own
                                // thing_id.
                                if ("0".equals(status)) {
                                    if (dataBean.getAppraisal_reply().size() > 0) {
                                        getSignleData(dataBean.getAppraisal_reply().get(0).getThing_id());
                                    }else {
                                        getSignleData(dataBean.getThing_id());
                                    }
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            // Sends the same like request from the count text, but the refresh always uses the
            // post's own thing_id, never the reply's.
            holder.ItemZanNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final int position = (Integer) v.getTag();
                    final CircleBean.DataBean dataBean = mData.get(position);
                    if (CheckLoadUtil.checkIsLoad(mContext)) {
                        String URL = "http://api.collectibles.example/mobile/appraisal?a=appraisallikes";
                        JSONObject jsonObject = new JSONObject();
                        thing_id = dataBean.getThing_id();
                        jsonObject.put("thing_id", thing_id);
                        OkGo.post(URL).upJson(jsonObject.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                if ("0".equals(status)) {
                                    getSignleData(dataBean.getThing_id());
                                }
                            }
                        });
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
            // The lookups below run once per inflated row. Holder keeps the results, so binding a
            // recycled row costs no findViewById calls.
            holder.circle_all_img = (ImageView) convertView.findViewById(R.id.circle_all_img);  //用户头像
            holder.circle_all_name = (TextView) convertView.findViewById(R.id.circle_all_name); //名字
            holder.circle_all_moshi = (TextView) convertView.findViewById(R.id.circle_all_moshi); //模式
            holder.circle_all_positioning = (TextView) convertView.findViewById(R.id.circle_all_positioning); //定位
            holder.circle_all_introduction = (TextView) convertView.findViewById(R.id.circle_all_introduction); //介绍
            holder.cicrcle_all_photo = (RecyclerView) convertView.findViewById(R.id.cicrcle_all_photo); //图片
            holder.circle_all_time = (TextView) convertView.findViewById(R.id.circle_all_time); //时间
            holder.cicrcle_all_zan_num = (TextView) convertView.findViewById(R.id.cicrcle_all_zan_num); //赞
            holder.cicrcle_all_pl_num = (TextView) convertView.findViewById(R.id.cicrcle_all_pl_num);//评论
            holder.cicrcle_all_sixin = (TextView) convertView.findViewById(R.id.cicrcle_all_sixin); //私信
            holder.zhuanjia_expert_img = (ImageView) convertView.findViewById(R.id.zhuanjia_expert_img); //专家头像
            holder.expert_name = (TextView) convertView.findViewById(R.id.expert_name);  //专家姓名
            holder.yuyue = (TextView) convertView.findViewById(R.id.yuyue);   //已预约
            holder.fuwu = (TextView) convertView.findViewById(R.id.fuwu);     //服务中
            holder.one_quick = (LinearLayout) convertView.findViewById(R.id.one_quick); //专家
            holder.xuanshang_moshi = (LinearLayout) convertView.findViewById(R.id.xuanshang_moshi); //悬赏
            holder.yuyingbt = (Button) convertView.findViewById(R.id.yuyingbt); //听语音
            holder.circle_all = (LinearLayout) convertView.findViewById(R.id.all_ci);
            holder.all_lv = (ListView) convertView.findViewById(R.id.all_lv);
            holder.kanzhen = (ImageView) convertView.findViewById(R.id.kanzhen);
            holder.souting_num = (TextView) convertView.findViewById(R.id.souting_num);
            holder.yuying_zan = (TextView) convertView.findViewById(R.id.yuying_zan);
            holder.ting_zan = (LinearLayout) convertView.findViewById(R.id.ting_zan);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            holder.mLlXuans1 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_1);
            holder.mZhuanjia1ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia1_expert_img);
            holder.mExpert1Name = (TextView) convertView.findViewById(R.id.expert1_name);
            holder.mLlXuans2 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_2);
            holder.mZhuanjia2ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia2_expert_img);
            holder.mExpert2Name = (TextView) convertView.findViewById(R.id.expert2_name);
            holder.mLlXuans3 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_3);
            holder.mZhuanjia3ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia3_expert_img);
            holder.mExpert3Name = (TextView) convertView.findViewById(R.id.expert3_name);
            holder.mLlXuans4 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_4);
            holder.mZhuanjia4ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia4_expert_img);
            holder.mExpert4Name = (TextView) convertView.findViewById(R.id.expert4_name);
            holder.mLlXuans5 = (LinearLayout) convertView.findViewById(R.id.ll_xuans_5);
            holder.mZhuanjia5ExpertImg = (ImageView) convertView.findViewById(R.id.zhuanjia5_expert_img);
            holder.mExpert5Name = (TextView) convertView.findViewById(R.id.expert5_name);
            holder.mQiangdaNum = (TextView) convertView.findViewById(R.id.qiangda_num);
            holder.mQiangdaWeiman = (TextView) convertView.findViewById(R.id.qiangda_weiman);
            // Stores the Holder on the row view, which getTag hands back when this view is
            // recycled for another position.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // The avatar is loaded on every bind, so a recycled row's ImageView gets the new user's
        // picture.
        Glide.with(mContext).load(dataBean.getUser_img())
                .transform(new GlideCircleTransform(mContext))
                .into(holder.circle_all_img);
        holder.circle_all_name.setText(dataBean.getVip_name());

        // The listen count comes from the first reply only; with no reply it shows 0.
        if (dataBean.getAppraisal_reply().size() > 0) {
            holder.souting_num.setText(dataBean.getAppraisal_reply().get(0).getListen_num() + "");
        } else {
            holder.souting_num.setText("0");
        }

        // Type "0", labelled 1V1, first hides every optional section, and then each status shows
        // again only what it needs, so a recycled row starts from a blank layout.
        if (dataBean.getType().equals("0")) {
            holder.one_quick.setVisibility(View.GONE);
            holder.fuwu.setVisibility(View.GONE);
            holder.yuyue.setVisibility(View.GONE);
            holder.xuanshang_moshi.setVisibility(View.GONE);
            holder.one_quick.setVisibility(View.GONE);
            holder.zhuanjia_expert_img.setVisibility(View.GONE);
            holder.expert_name.setVisibility(View.GONE);
            holder.ting_zan.setVisibility(View.GONE);
            holder.yuyingbt.setVisibility(View.GONE);
            holder.circle_all_moshi.setText("1V1");

            // Statuses "1" and "2" take the expert from the post itself (getExpert_name,
            // getHeadimg) and differ only in whether yuyue or fuwu is shown.
            if (dataBean.getStatus().equals("1")) {
                holder.yuyue.setVisibility(View.VISIBLE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.expert_name.setText(dataBean.getExpert_name());
                Glide.with(mContext).load(dataBean.getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);

            } else if (dataBean.getStatus().equals("2")) {
                holder.fuwu.setVisibility(View.VISIBLE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.expert_name.setText(dataBean.getExpert_name());
                Glide.with(mContext).load(dataBean.getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
            } else if (dataBean.getStatus().equals("3")) {
                // Status "3" takes the expert from the first reply, so it needs a non-empty reply
                // list. It also shows the voice button and the reply-like block.
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
                // When getIs_listen() returns 1, the button shows the voice length through
                // TimeUtils.getMinAndSec and plays the voice on tap. Any other value turns the
                // button into a purchase that calls produceform.
                if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                    String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                    holder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                    // This listener captures this bind's position and dataBean and is replaced on
                    // every bind that reaches this branch, unlike the two like listeners.
                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                // Each voice tap records its row and thing id, so whichever
                                // refresh follows, from produceform or from the payment result,
                                // targets this post.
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
                    // Listening not yet granted: produceform sends the first reply's id and listen
                    // price, and the row is fetched again once listening is granted. A free price
                    // refreshes at once; any other price refreshes after payment.
                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                produceform(
                                        dataBean.getAppraisal_reply().get(0).getId(),
                                        dataBean.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    // Free is recognised only by the exact string "0.00", the same test
                    // produceform uses to skip payment. For example, "0.00" shows the free label,
                    // while "5.00" shows "5.00 元偷偷听".
                    if (dataBean.getAppraisal_reply().get(0).getListen_price().equals("0.00")) {
                        holder.yuyingbt.setText("限时免费听");
                    } else {
                        holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + " 元偷偷听");
                    }
                }
            } else if (dataBean.getStatus().equals("4")) {
                // Status "4" shows the expert from the first reply along with the voice button and
                // the reply-like block.
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
            }

        } else if (dataBean.getType().equals("4")) {
            holder.fuwu.setVisibility(View.GONE);
            holder.yuyue.setVisibility(View.GONE);
            holder.zhuanjia_expert_img.setVisibility(View.GONE);
            holder.expert_name.setVisibility(View.GONE);
            holder.xuanshang_moshi.setVisibility(View.GONE);
            holder.one_quick.setVisibility(View.GONE);
            holder.circle_all_moshi.setText("悬赏");

            // Status "1" hides every optional section, leaving only the common parts below.
            if (dataBean.getStatus().equals("1")) {
                holder.one_quick.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);

            } else if (dataBean.getStatus().equals("2")) {
                // All five responder slots and mQiangdaNum are hidden first, then the switch shows
                // slots 1 to N for N replies, so a recycled row shows no leftover slots beyond N.
                holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                holder.mQiangdaNum.setVisibility(View.GONE);
                holder.mLlXuans1.setVisibility(View.GONE);
                holder.mLlXuans2.setVisibility(View.GONE);
                holder.mLlXuans3.setVisibility(View.GONE);
                holder.mLlXuans4.setVisibility(View.GONE);
                holder.mLlXuans5.setVisibility(View.GONE);
                // Switch on the reply count, where slot k shows reply k-1. For example, 3 replies
                // with getPeople_limit() "5" show slots 1 to 3 and "已有3人抢答", while the same 3
                // replies with limit "3" show "抢答人数已满". A count of 0 or more than 5 falls to
                // default and leaves every slot hidden.
                switch (dataBean.getAppraisal_reply().size()) {
                    case 1:
                        LogUtils.log888("1");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);  //1
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setText("已有" + 1 + "人抢答");
                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                        break;

                    case 2:
                        LogUtils.log888("2");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);  //1
                        holder.mLlXuans2.setVisibility(View.VISIBLE);  //2
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        // The limit is compared as a string, so with two replies only an exact "2"
                        // shows the full text.
                        if (dataBean.getPeople_limit().equals("2")) {
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                        } else {
                            holder.mQiangdaWeiman.setText("已有" + 2 + "人抢答");
                        }
                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(dataBean.getAppraisal_reply().get(1).getExpert_name());
                        break;

                    case 3:
                        LogUtils.log888("3");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mExpert3Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);     //1
                        holder.mLlXuans2.setVisibility(View.VISIBLE);     //2
                        holder.mLlXuans3.setVisibility(View.VISIBLE);     //3
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        if (dataBean.getPeople_limit().equals("3")) {
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                        } else {
                            holder.mQiangdaWeiman.setText("已有" + 3 + "人抢答");
                        }
                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(dataBean.getAppraisal_reply().get(1).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia3ExpertImg);
                        holder.mExpert3Name.setText(dataBean.getAppraisal_reply().get(2).getExpert_name());

                        break;

                    case 4:
                        LogUtils.log888("4");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mExpert3Name.setVisibility(View.VISIBLE);
                        holder.mExpert4Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);   //1
                        holder.mLlXuans2.setVisibility(View.VISIBLE);   //2
                        holder.mLlXuans3.setVisibility(View.VISIBLE);   //3
                        holder.mLlXuans4.setVisibility(View.VISIBLE);   //4
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        if (dataBean.getPeople_limit().equals("4")) {
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                        } else {
                            holder.mQiangdaWeiman.setText("已有" + 4 + "人抢答");
                        }
                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(dataBean.getAppraisal_reply().get(1).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia3ExpertImg);
                        holder.mExpert3Name.setText(dataBean.getAppraisal_reply().get(2).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(3).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia4ExpertImg);
                        holder.mExpert4Name.setText(dataBean.getAppraisal_reply().get(3).getExpert_name());
                        break;

                    // Five replies always show the full text, with no limit check.
                    case 5:
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mExpert2Name.setVisibility(View.VISIBLE);
                        holder.mExpert3Name.setVisibility(View.VISIBLE);
                        holder.mExpert4Name.setVisibility(View.VISIBLE);
                        holder.mExpert5Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);    //1
                        holder.mLlXuans2.setVisibility(View.VISIBLE);    //2
                        holder.mLlXuans3.setVisibility(View.VISIBLE);    //3
                        holder.mLlXuans4.setVisibility(View.VISIBLE);    //4
                        holder.mLlXuans5.setVisibility(View.VISIBLE);    //5
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia2ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia3ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia4ExpertImg.setVisibility(View.VISIBLE);
                        holder.mZhuanjia5ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setText("抢答人数已满");

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia1ExpertImg);
                        holder.mExpert1Name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(1).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia2ExpertImg);
                        holder.mExpert2Name.setText(dataBean.getAppraisal_reply().get(1).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(2).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia3ExpertImg);
                        holder.mExpert3Name.setText(dataBean.getAppraisal_reply().get(2).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(3).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia4ExpertImg);
                        holder.mExpert4Name.setText(dataBean.getAppraisal_reply().get(3).getExpert_name());

                        Glide.with(mContext).load(dataBean.getAppraisal_reply().get(4).getHeadimg())
                                .transform(new GlideCircleTransform(mContext))
                                .into(holder.mZhuanjia5ExpertImg);
                        holder.mExpert5Name.setText(dataBean.getAppraisal_reply().get(4).getExpert_name());
                        break;

                    default:
                        break;
                }
            } else if (dataBean.getStatus().equals("3")) {
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                // A value of 1 plays the voice directly; any other value goes through produceform,
                // and the label depends on whether the price is "0.00".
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
                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                produceform(
                                        dataBean.getAppraisal_reply().get(0).getId(),
                                        dataBean.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    if (dataBean.getAppraisal_reply().get(0).getListen_price().equals("0.00")) {
                        holder.yuyingbt.setText("限时免费听");
                    } else {
                        holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + " 元偷偷听");
                    }
                }
            } else if (dataBean.getStatus().equals("4")) {
                // Status "4" shows the expert views and the voice block; the play-or-buy logic is
                // the same as for status "3".
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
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
                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                produceform(
                                        dataBean.getAppraisal_reply().get(0).getId(),
                                        dataBean.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    if (dataBean.getAppraisal_reply().get(0).getListen_price().equals("0.00")) {
                        holder.yuyingbt.setText("限时免费听");
                    } else {
                        holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + " 元偷偷听");
                    }
                }
            }

        } else if (dataBean.getType().equals("3")) {
            // Type "3", labelled 抢单, hides the same sections as the other types before branching
            // on status.
            holder.fuwu.setVisibility(View.GONE);
            holder.yuyue.setVisibility(View.GONE);
            holder.zhuanjia_expert_img.setVisibility(View.GONE);
            holder.expert_name.setVisibility(View.GONE);
            holder.xuanshang_moshi.setVisibility(View.GONE);
            holder.one_quick.setVisibility(View.GONE);
            holder.circle_all_moshi.setText("抢单");

            if (dataBean.getStatus().equals("1")) {
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.expert_name.setText(dataBean.getExpert_name());
                Glide.with(mContext).load(dataBean.getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
            } else if (dataBean.getStatus().equals("2")) {
                // Status "2" fills the expert from the post's own fields and also shows fuwu.
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.fuwu.setVisibility(View.VISIBLE);

                Glide.with(mContext).load(dataBean.getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(dataBean.getExpert_name());

            } else if (dataBean.getStatus().equals("3")) {
                // Statuses "3" and "4" take the expert from the first reply and use the same
                // play-or-buy voice button as the other types.
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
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
                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                produceform(
                                        dataBean.getAppraisal_reply().get(0).getId(),
                                        dataBean.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    if (dataBean.getAppraisal_reply().get(0).getListen_price().equals("0.00")) {
                        holder.yuyingbt.setText("限时免费听");
                    } else {
                        holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + " 元偷偷听");
                    }
                }
            } else if (dataBean.getStatus().equals("4")) {
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(dataBean.getAppraisal_reply().get(0).getHeadimg())
                        .transform(new GlideCircleTransform(mContext))
                        .into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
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
                    holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                produceform(
                                        dataBean.getAppraisal_reply().get(0).getId(),
                                        dataBean.getAppraisal_reply().get(0).getListen_price());
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                    if (dataBean.getAppraisal_reply().get(0).getListen_price().equals("0.00")) {
                        holder.yuyingbt.setText("限时免费听");
                    } else {
                        holder.yuyingbt.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + " 元偷偷听");
                    }
                }
            }

        } else if (dataBean.getType().equals("5")) { //5 晒宝贝
            // Type "5", labelled 晒宝, only hides the expert and reward sections for statuses "1"
            // and "2"; the voice views are not touched in this branch.
            holder.circle_all_moshi.setText("晒宝");
            if (dataBean.getStatus().equals("1")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);

            } else if (dataBean.getStatus().equals("2")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.GONE);

            }
        }

        // From here on, every post gets the same description, photos, counts and listeners,
        // whatever its type.
        holder.circle_all_introduction.setText(dataBean.getDesc());
        // A new three-column GridLayoutManager and photo adapter are made on every bind, so a
        // recycled row drops the previous post's images.
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
        List<String> imgList = dataBean.getThumb_img();
        // Thumbnails from getThumb_img fill the grid, but a tap opens the full list from getImg at
        // the same index, so the two lists need the same order.
        final List<String> imgLists = dataBean.getImg();
        CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgList);
        holder.cicrcle_all_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int view) {
                // imageBrower takes an ArrayList, so the img list is copied into one at tap time;
                // the tapped grid index becomes the start page.
                ArrayList<String> list = new ArrayList<String>(imgLists);
                imageBrower(view, list);
            }
        });
        holder.circle_all_time.setText(dataBean.getTime_text());
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());

        String is_likes = dataBean.getIs_likes();
        // The post-level like icon is dzo when is_likes equals "1" and dz for any other value.
        holder.ItemZan.setImageResource(is_likes.equals("1") ? R.drawable.dzo : R.drawable.dz);
        // The tags are set on every bind, so the like listeners attached at inflation read the
        // post that is now in this row.
        holder.ItemZan.setTag(position);
        holder.ItemZanNum.setTag(position);

        // Only posts with a reply set the voice-like icon and count, both taken from the first
        // reply.
        if (dataBean.getAppraisal_reply().size() > 0) {
            String is_likes2 = dataBean.getAppraisal_reply().get(0).getIs_likes();
            Drawable drawable = is_likes2.equals("1") ? drawable_zan : drawable_no;
            // Uses the bounded drawables prepared in the constructor, since setCompoundDrawables
            // does not size them itself.
            holder.yuying_zan.setCompoundDrawables(null, drawable, null, null);
            holder.yuying_zan.setText(dataBean.getAppraisal_reply().get(0).getLikes_num() + "");
        }

        // Reply like: it does nothing when there is no reply and shows a listen-first toast while
        // getIs_listen() returns 0. Otherwise it posts the first reply's id to the replylikes
        // action.
        holder.yuying_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dataBean.getAppraisal_reply().isEmpty()) {
                    return;
                }
                if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 0) {
                    ToastUtils.showToast(mContext, "请先收听!");
                } else {
                    String URL = "http://api.collectibles.example/mobile/appraisal?a=replylikes";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("reply_id", dataBean.getAppraisal_reply().get(0).getId());
                    OkGo.post(URL).upJson(jsonObject.toString()).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // currentposition is set in the callback just before getSignleData
                            // captures it, so the refresh lands on the tapped row.
                            currentposition = position;
                            thing_id = dataBean.getThing_id();
                            // A non-"0" status and a failed request both end in the same
                            // network-failure toast from tofail.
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

        holder.cicrcle_all_pl_num.setText("评论" + dataBean.getEvalu_num());
        // The comment count opens CircleDetailsActivity after the CheckLoadUtil check. It passes
        // the first reply's thing_id when there is one and the post's own thing_id otherwise.
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckLoadUtil.checkIsLoad(mContext)) {
                    Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                    List<CircleBean.DataBean.AppraisalReplyBean> replybeanList = dataBean.getAppraisal_reply();
                    if(replybeanList.size()>0){
                        intent.putExtra("thing_id",replybeanList.get(0).getThing_id());
                    }else {
                        intent.putExtra("thing_id",dataBean.getThing_id());
                    }
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = dataBean.getThing_evalu();
        // A new comment adapter is made on every bind, so the ListView inside the row shows only
        // this post's thing_evalu list.
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        holder.all_lv.setAdapter(mplAdapter);
        // More than three comments shows the see-more text, and three or fewer hide it; for
        // example, 4 comments show it and 3 do not.
        if (thingEvaluBeen.size() > 3) {
            holder.tv_num.setVisibility(View.VISIBLE);
            holder.tv_num.setText("查看更多评论");
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }

        // Tapping the row body opens the same details screen with the same thing_id choice as the
        // comment count, but without the CheckLoadUtil check.
        holder.circle_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                if (dataBean.getAppraisal_reply().size() > 0) {
                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                } else {
                    intent.putExtra("thing_id", dataBean.getThing_id());
                }
                mContext.startActivity(intent);
            }
        });

        //设置看鉴存的图片标志
        if (dataBean.getStatus().equals("3")) {
            // The verdict badge for statuses "3" and "4" reads the first reply's result_type, and
            // 1, 2 and 3 each load their own drawable. These statuses need a non-empty reply list,
            // because get(0) throws IndexOutOfBoundsException on an empty one.
            if (dataBean.getAppraisal_reply().get(0).getResult_type() == 1) {
                ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            } else if (dataBean.getAppraisal_reply().get(0).getResult_type() == 2) {
                ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            } else if (dataBean.getAppraisal_reply().get(0).getResult_type() == 3) {
                ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            }
        } else if (dataBean.getStatus().equals("4")) {
            if (dataBean.getAppraisal_reply().get(0).getResult_type() == 1) {
                ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            } else if (dataBean.getAppraisal_reply().get(0).getResult_type() == 2) {
                ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            } else if (dataBean.getAppraisal_reply().get(0).getResult_type() == 3) {
                ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            }
        } else if (dataBean.getStatus().equals("1")) {
            // Statuses "1" and "2" have no verdict yet, so the badge is hidden.
            holder.kanzhen.setVisibility(View.GONE);
        } else if (dataBean.getStatus().equals("2")) {
            holder.kanzhen.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Runs on an RxJava io thread because prepare() loads the remote source synchronously and
     * would block the UI thread. The lock on the adapter makes taps take turns. An idle player is
     * reset, given the new source, prepared and started. A player that is already playing is
     * paused and stopped instead, so a second tap on any row's voice button stops playback rather
     * than switching tracks.
     */
    private void playMusic(final String voice) {
        Observable.just(voice).subscribeOn(Schedulers.io()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                synchronized (CircleAllAdapter.this) {
                    if (player != null && !player.isPlaying()) {
                        try {
                            // reset() returns the player to the idle state, which setDataSource
                            // requires after an earlier play or stop.
                            player.reset();
                            player.setDataSource(s);
                            player.prepare();
                            player.start();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // After an IOException the player is reset, so the next tap can set a
                            // source again.
                            player.reset();
                        }
                    } else {
                        // Pause then stop; the reset at the top of the next start brings the
                        // stopped player back to idle.
                        player.pause();
                        player.stop();
                    }
                }
            }
        });
    }

    /**
     * Asks the server to grant listening to one reply at the given price. The body carries
     * reply_id, price and a sign from EncryptUtil. On status "0", a price of exactly "0.00"
     * refreshes the row from thing_id, and any other price treats data as the order number to pay.
     * The request is tagged with the adapter, so OkGo can cancel it by that tag.
     */
    private void produceform(String reply_id, final String price) {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);
        // At this point getInnerMap holds only reply_id and price; sign is added afterwards, so it
        // is not part of its own input.
        String sign = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", sign);
        String URL = "http://api.collectibles.example/mobile/appraisal?a=appraisallisten";
        OkGo.post(URL).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject1 = JSON.parseObject(s);
                // Any status other than "0" shows the network-failure toast and starts no payment.
                if (jsonObject1.getString("status").equals("0")) {
                    if (price.equals("0.00")) {
                        // Free listen: there is no payment step, so the row is refreshed at once
                        // using the thing_id set by the voice tap.
                        getSignleData(thing_id);
                    } else {
                        // For a paid listen, data holds the order number that go2Pay passes to
                        // PayActivity.
                        String Pay_sn = jsonObject1.getString("data");
                        go2Pay(Pay_sn, price);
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
     * Keeps sn in pay_sn for changedingdan, then starts PayActivity with the order number, the
     * amount and TAG, the tag that eventPay checks when the result comes back.
     */
    private void go2Pay(String sn, String price) {
        Intent intent = new Intent(mContext, PayActivity.class);
        pay_sn = sn;
        intent.putExtra("Pay_sn", sn);
        intent.putExtra("Pay_amount", price);
        intent.putExtra("tag", TAG);
        mContext.startActivity(intent);
    }

    /**
     * EventBus handler for payment results. Events whose tag differs from TAG are ignored. Message
     * "9000" confirms the order through changedingdan. "8000" only shows a pending toast through
     * the application context. Any other message shows a failure toast and opens FailPayActivity.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                changedingdan();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(mContext, FailPayActivity.class);
                    mContext.startActivity(intent);
                }
            }
        }
    }

    /**
     * Reports the paid order back with the stored pay_sn and pay_type 1. On status "0" it
     * refreshes the row from thing_id. On every outcome (success, non-zero status or error) it
     * finishes PayActivity through its static mPayact reference if that activity is still open.
     */
    private void changedingdan() {
        String URL = "http://api.collectibles.example/mobile/appraisal?a=listenpayback";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);
        OkGo.post(URL).tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject1 = JSON.parseObject(s);
                String status = jsonObject1.getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "订单状态已修改");
                    getSignleData(thing_id);
                    // The null and isFinishing checks mean finish is called only on a PayActivity
                    // that exists and is not already closing.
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

    /**
     * Fetches one post again by thing id and puts it back into mData. The String parameter, named
     * dataBean, is a thing id and becomes the thing_id field at once. An empty id shows the
     * refresh-failed toast and sends no request.
     */
    private void getSignleData(String dataBean) {
        thing_id = dataBean;
        if (TextUtils.isEmpty(thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {
            String URL = "http://api.collectibles.example/mobile/appraisal?a=getappraisal&thing_id=" + thing_id;
            // The position is copied now, so a later change to currentposition does not move this
            // update; a request started for row 2 writes row 2 even if another tap sets 5
            // meanwhile.
            final int updatePosition = currentposition;
            OkGo.get(URL).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Gson parses the body into SingItem. A malformed body throws
                        // JsonSyntaxException, which the catch below turns into the refresh-failed
                        // toast.
                        SingItem singItem = new Gson().fromJson(s, SingItem.class);
                        if (singItem.getStatus().equals("0")) {
                            CircleBean.DataBean getitem = singItem.getitem();
                            // set replaces the entry in place and keeps the list size;
                            // updatePosition must still be inside the list, so the row count must
                            // not shrink while the request runs.
                            mData.set(updatePosition, getitem);
                            notifyDataSetChanged();
                            // thing_id now holds the fetched post's id, which later produceform
                            // and changedingdan callbacks use.
                            thing_id = getitem.getThing_id();
                        }
                    } catch (JsonSyntaxException e) {
                        ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                        e.printStackTrace();
                    }
                }


                @Override
                public void onError(Call call, Response response, Exception e) {
                    // A network or HTTP failure leaves the row unchanged and asks the user to
                    // refresh.
                    ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                    super.onError(call, response, e);
                }
            });
        }
    }

    /**
     * Shows the network-failure toast through the application context rather than mContext.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    /**
     * Caches one row's view references; one instance is made per inflated row and kept in that
     * row's tag. The five numbered mLlXuans, mZhuanjia and mExpert groups are the responder slots,
     * filled in reply order.
     */
    class Holder {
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
        ImageView zhuanjia_expert_img;
        TextView expert_name;
        TextView yuyue;
        TextView fuwu;
        LinearLayout xuanshang_moshi;
        LinearLayout one_quick;
        Button yuyingbt;
        LinearLayout circle_all;
        ListView all_lv;
        ImageView kanzhen;
        ImageView ItemZan;
        TextView souting_num;
        LinearLayout ting_zan;
        TextView yuying_zan;
        TextView ItemZanNum;
        TextView tv_num;

        //抢答的5个专家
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
    }

    /**
     * Opens ImagePagerActivity on the full-size URL list, with position as the image_index start
     * page; position is an index into Urls, not a list row.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

}
