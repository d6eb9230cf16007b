/*
 * Binds a list of expert appraisal replies to a RecyclerView as voice rows (type "0") or text rows
 * (any other type). Each bind fills in the expert, the verdict tag, the like state and the listen
 * or view access, then wires clicks to like requests, voice playback through MediaEngine, free
 * listen orders, or a paid path that checks coupons first and opens PayActivity. Payment results
 * come back as EventBus events filtered by TAG. Likes and successful payments both end in
 * refreshData, which posts refresh events for other subscribers. The adapter registers on EventBus
 * in its constructor and re-registers or unregisters as the RecyclerView's window attaches and
 * detaches.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.columna.bean.HaveCoupon;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评鉴员
 */

public class EvaluationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Passed to PayActivity as the "tag" extra and compared against incoming event tags, so only
     * payment results started by this adapter reach onPaySuccess or onPayFail.
     */
    public static final String TAG = "EvaluationsAdapter";

    private OnItemClickListener mOnItemClickListener;

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * Rows being shown. addData appends into this same list, so the list given to the constructor
     * must be mutable. setData swaps the reference instead.
     */
    private List<CollectionDetail.DataEntity.AppraisalReplyEntity> mData;
    /**
     * Compared with the logged-in id from CheckLoadUtil.getid on every bind. A match picks the
     * rewarded label for used replies instead of the best-answer label.
     */
    private String vip_id;
    /**
     * Starts empty and is only changed through setMVP. The values "0" and "3" hide the grert label
     * on every row; any other value leaves the visibility chosen from isXuanShang.
     */
    private String MVP = "";
    /**
     * Records the adapter position of the row the user last acted on. It is set before listen, pay
     * and coupon flows start, and inside the like callbacks.
     */
    private int currentposition = 0;
    /**
     * When true, grert is hidden at each bind. The change only shows after the rows are rebound.
     */
    private boolean isXuanShang = false;
    /**
     * thing_id of the row last acted on, set together with currentposition.
     */
    private String thing_id;

    /**
     * Callback for look_valuation taps on voice rows. It may stay null, in which case the tap does
     * nothing.
     */
    private Onyuyinlook myuyinLook;
    /**
     * Callback for look_valuation taps on text rows. A null value makes the tap a no-op.
     */
    private Ontvlook mtvLook;
    private boolean isJSQ;

    public EvaluationsAdapter(LayoutInflater layoutInflater, Context context, List<CollectionDetail.DataEntity.AppraisalReplyEntity> data,
                              String vip_id) {
        this.mLayoutInflater = layoutInflater;
        this.mContext = context;
        this.mData = data;
        this.vip_id = vip_id;
        // Registers at construction so payment events are received even before the adapter is
        // attached. mAttachListener checks isRegistered first, because greenrobot EventBus rejects
        // a second register of the same subscriber.
        EventBus.getDefault().register(this);
    }

    /**
     * Despite its name, this is a setter: it stores the voice-row look callback, and it does not
     * invoke anything.
     */
    public void Onyuyinlook(Onyuyinlook look) {
        this.myuyinLook = look;
    }

    public void Ontvlook(Ontvlook look) {
        this.mtvLook = look;
    }

    public void setXuanShang(boolean isXuanShang) {
        this.isXuanShang = isXuanShang;
    }

    /**
     * A null or empty argument is ignored, so the earlier value stays in force. No notify call is
     * made, so rows only pick up the new value when they are rebound.
     */
    public void setMVP(String MVP) {
        if (!TextUtils.isEmpty(MVP))
            this.MVP = MVP;
    }

    public void setIsJSQ(boolean isJSQ) {
        this.isJSQ = isJSQ;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
        void onItemLongClick(View view, int postion);
    }

    /**
     * A null list is treated as the end of paging and only shows a toast. An empty but non-null
     * list still triggers a full notifyDataSetChanged.
     */
    public void addData(List<CollectionDetail.DataEntity.AppraisalReplyEntity> addData) {
        if (addData != null) {
            mData.addAll(addData);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * Replaces the list reference rather than copying into it. A null argument keeps the current
     * rows and skips the refresh.
     */
    public void setData(List<CollectionDetail.DataEntity.AppraisalReplyEntity> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Ties EventBus registration to whether the RecyclerView's window is attached. A detach
     * unregisters the adapter, and a later reattach registers it again, so payment events are only
     * handled while the list is on screen.
     */
    private final View.OnAttachStateChangeListener mAttachListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            if (!EventBus.getDefault().isRegistered(EvaluationsAdapter.this)) {
                EventBus.getDefault().register(EvaluationsAdapter.this);
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            if (EventBus.getDefault().isRegistered(EvaluationsAdapter.this)) {
                EventBus.getDefault().unregister(EvaluationsAdapter.this);
            }
        }
    };

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener is added to the RecyclerView, not to the rows, so it fires once per window
        // attach or detach of the whole list.
        recyclerView.addOnAttachStateChangeListener(mAttachListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Undoes onAttachedToRecyclerView, drops the context reference and leaves EventBus. Any
        // later callback that reads mContext will see null.
        recyclerView.removeOnAttachStateChangeListener(mAttachListener);
        mContext = null;
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns 0 or 1. Any other viewType would return a null holder.
        if (viewType == 0) {
            return new YuyingHolder(mLayoutInflater.inflate(R.layout.item_allre_yuying, parent, false));
        } else if (viewType == 1) {
            return new TextHolder(mLayoutInflater.inflate(R.layout.item_allre_text, parent, false));
        }
        return null;
    }

    /**
     * Both branches capture the bound position as a final value in their listeners. Each listener
     * therefore acts on the row's index at bind time and reads mData again when it fires.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof YuyingHolder) {

            final YuyingHolder holder1 = (YuyingHolder) holder;

            holder1.expertName.setText(mData.get(position).getExpert_name());

            ImageLoad.loadCircle(mData.get(position).getHeadimg(), holder1.zhuanjiaExpertImg, R.drawable.zhuanjia);

            // Voice rows prefix the listen count with "听过" (listened). Text rows use "看过" (viewed)
            // for the same field.
            holder1.tg.setText("听过" + mData.get(position).getListen_num());

            // Reset on every bind so that a recycled holder does not keep the visibility of its
            // previous row. The MVP check further down may still hide the label afterwards.
            holder1.grert.setVisibility(isXuanShang?View.GONE:View.VISIBLE);

            // expert_type "0" appends the appraisal-expert suffix and "1" the appreciation-expert
            // suffix. Any other value leaves the text a recycled holder already had.
            if ("0".equals(mData.get(position).getExpert_type())) {
                holder1.jiejian.setText(mData.get(position).getSpecialty() + "鉴宝专家");
            }else {
                if ("1".equals(mData.get(position).getExpert_type())) {
                    holder1.jiejian.setText(mData.get(position).getSpecialty() + "鉴赏专家");
                }
            }
            // result_type "4" hides the look_valuation entry; every other value shows it. The
            // value must be non-null, because equals is called on it.
            if(mData.get(position).getResult_type().equals("4")){
                holder1.mLookValuation.setVisibility(View.GONE);
            }else {
                holder1.mLookValuation.setVisibility(View.VISIBLE);
            }
            holder1.mLookValuation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (myuyinLook!=null){
                        myuyinLook.yuyinglook(position);
                    }
                }
            });
            holder1.expertName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity data = mData.get(position);
                    String expert_type = data.getExpert_type();
                    go2ExpertDetail(data.getExpert_id(), expert_type);
                }
            });

            // Runs after the isXuanShang reset, so an MVP of "0" or "3" hides grert whatever
            // isXuanShang says.
            if ("0".equals(MVP) || "3".equals(MVP)) {
                holder1.grert.setVisibility(View.GONE);
            }
            // result_type "1", "2" and "3" pick the kz, kj and cy drawables. Any other value
            // clears the image, so a recycled row does not keep a stale tag.
            if ("1".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kz, holder1.biaoqian);
            }else if ("2".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kj, holder1.biaoqian);
            }else if ("3".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.cy, holder1.biaoqian);
            }else {
                holder1.biaoqian.setImageDrawable(null);
            }

            //判定是否为藏友自己的评鉴 切 是否被打赏 (根据is_used字段)

            if (CheckLoadUtil.getid(mContext).equals(vip_id)) {
                // This branch applies when the logged-in id equals vip_id. Only is_used "1"
                // changes the text; otherwise grert keeps whatever text it already had, either the
                // layout default or a recycled row's text.
                if ("1".equals(mData.get(position).getIs_used())) {
                    holder1.grert.setText("已打赏");
                }
            } else if (!"".equals(CheckLoadUtil.getUserType(mContext))
                    && CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())) {
                //判断是否是自己的评鉴
                if ("1".equals(mData.get(position).getIs_used())) {
                    // Reached when the user type is non-empty and the logged-in id matches this
                    // reply's own vip_id.
                    holder1.grert.setText("已打赏");
                }
            } else {
                //可查看最佳答案
                if ("1".equals(mData.get(position).getIs_used())) {
                    // Reached for every other viewer. A used reply is shown as the best answer.
                    holder1.grert.setText("最佳答案");
                }
            }

            if (mData.size() > 0) {
                String yuyinislike = mData.get(position).getIs_likes();//是否赞过
                // is_likes "1" selects the thumb drawable and the #ffc64b colour; anything else,
                // including null, selects thumbs and grey.
                holder1.dz.setImageResource("1".equals(yuyinislike) ? R.drawable.thumb : R.drawable.thumbs);
                holder1.z.setTextColor("1".equals(yuyinislike) ? Color.parseColor("#ffc64b") : Color.GRAY);
                String likes_num = mData.get(position).getLikes_num();
                if ("1".equals(yuyinislike)) {
                    // setOnClickListener below makes the view clickable again. For that reason the
                    // click handler repeats the is_likes check itself.
                    holder1.llReplyZan.setClickable(false);
                } else {
                    holder1.llReplyZan.setClickable(true);
                }
                // A likes_num of "0" shows the word 赞 (like) instead of a count. For example, "12"
                // is shown as "12", and a null value becomes the text "null".
                holder1.z.setText("0".equals(likes_num) ? "赞" : "" + likes_num);
            }
            // The like flow runs three checks in order. An already-liked reply only shows a toast.
            // A reply with is_listen 0 asks the user to listen first. Otherwise reply_id is posted
            // as JSON, where status "0" refreshes through events and any other status or a
            // transport error shows the shared failure toast.
            holder1.llReplyZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ("1".equals(mData.get(position).getIs_likes())) {
                        ToastUtils.showToast(mContext,"赞过了要坚定立场哦~");
                    }else {
                        if(mData.get(position).getIs_listen()==0){
                            ToastUtils.showToast(mContext,"请先收听!");
                        }else {
                            String url = "http://www.shop.example/mobile/appraisal?a=replylikes";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("reply_id",mData.get(position).getId());
                            //点赞
                            OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    String status = JSON.parseObject(s).getString("status");
                                    // currentposition and thing_id are recorded only once the
                                    // server answers, and for both the success and the failure
                                    // status.
                                    currentposition = position;
                                    thing_id = mData.get(position).getThing_id();
                                    if ("0".equals(status)) {
                                        refreshData();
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
                }
            });
            //进入专家详情
            holder1.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                    CollectionDetail.DataEntity.AppraisalReplyEntity data = mData.get(position);
                    String expert_type = data.getExpert_type();
                    go2ExpertDetail(data.getExpert_id(), expert_type);
                }
            });
            holder1.jiejian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity data = mData.get(position);
                    String expert_type = data.getExpert_type();
                    go2ExpertDetail(data.getExpert_id(), expert_type);
                }
            });
            // If this recycled button is the one tracked as playing, tracking is cleared.
            // Otherwise a later playVoice would overwrite the label of a button that now belongs
            // to a different row.
            if (holder1.yuyingbt == lastBtn) {
                lastBtn = null;
                lastViocelenth = "";
            }
            //收听(1是收听,0是支付)
            if (mData.get(position).getIs_listen() == 1) {
                // With is_listen 1 the user already has access. The button shows the length
                // formatted by TimeUtils.getMinAndSec and plays straight away after a login check.
                String voice_length = mData.get(position).getVoice_length();
                holder1.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
                holder1.yuyingbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //播放语音 先检测是否登录
                        if (CheckLoadUtil.checkIsLoad(mContext)) {
                            //判断 当前在等待操作的 是第几个条目
                            currentposition = position;
                            thing_id = mData.get(position).getThing_id();
                            String voice = mData.get(position).getVoice();
                            String voice_length = mData.get(position).getVoice_length();
                            playVoice(voice, voice_length, holder1.yuyingbt);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                // Free access is detected by an exact text match on "0.00". A price sent as "0" or
                // "0.0" would take the paid branch below.
                if ("0.00".equals(mData.get(position).getListen_price())) {
                    holder1.yuyingbt.setText("限时免费听");
                    holder1.yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                //判断 当前在等待操作的 是第几个条目
                                thing_id = mData.get(position).getThing_id();
                                currentposition = position;
                                // Places the free order with is_coupon 0 and starts playback at
                                // once, without waiting for the order response.
                                produceform(mData.get(position).getId(), mData.get(position).getListen_price(),0);
                                //播放语音
                                String voice = mData.get(position).getVoice();
                                String voice_length = mData.get(position).getVoice_length();
                                playVoice(voice, voice_length, holder1.yuyingbt);
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    String listen_price = mData.get(position).getListen_price();
                    // The price is shown as sent, followed by the "listen secretly" wording. For
                    // example, "5.00" shows 5.00元偷偷听.
                    holder1.yuyingbt.setText(listen_price + "元偷偷听");
                    holder1.yuyingbt.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                //判断 当前在等待操作的 是第几个条目
                                currentposition = position;
                                thing_id = mData.get(position).getThing_id();
                                // Paid listening does not place the order directly.
                                // checkHaveCoupon decides whether to ask about a coupon and then
                                // calls produceform.
                                checkHaveCoupon(mData.get(position).getId(),mData.get(position).getListen_price());
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else if (holder instanceof TextHolder) {
            TextHolder holder2 = (TextHolder) holder;

            holder2.expertName.setText(mData.get(position).getExpert_name());

            ImageLoad.loadCircle(mData.get(position).getHeadimg(), holder2.zhuanjiaExpertImg, R.drawable.zhuanjia);

            // Text rows show the same listen count with the "看过" (viewed) prefix.
            holder2.tg.setText("看过" + mData.get(position).getListen_num());

            holder2.grert.setVisibility(isXuanShang?View.GONE:View.VISIBLE);

            // Unlike the voice branch, equals is called on expert_type itself, so a null
            // expert_type throws here.
            if (mData.get(position).getExpert_type().equals("0")) {
                holder2.jiejian.setText(mData.get(position).getSpecialty() + "鉴宝专家");
            }
            else if (mData.get(position).getExpert_type().equals("1")) {
                holder2.jiejian.setText(mData.get(position).getSpecialty() + "鉴赏专家");
            }
            if(mData.get(position).getResult_type().equals("4")){
                holder2.mLookValuation.setVisibility(View.GONE);
            }else {
                holder2.mLookValuation.setVisibility(View.VISIBLE);
            }
            holder2.mLookValuation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mtvLook!=null){
                        mtvLook.tvlook(position);
                    }
                }
            });
            if ("1".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kz, holder2.biaoqian);
            }else if ("2".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kj, holder2.biaoqian);
            }else if ("3".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.cy, holder2.biaoqian);
            }else {
                holder2.biaoqian.setImageDrawable(null);
            }

            holder2.expertName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity data = mData.get(position);
                    String expert_type = data.getExpert_type();
                    go2ExpertDetail(data.getExpert_id(), expert_type);
                }
            });
            holder2.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");
                    CollectionDetail.DataEntity.AppraisalReplyEntity data = mData.get(position);
                    String expert_type = data.getExpert_type();
                    go2ExpertDetail(data.getExpert_id(), expert_type);
                }
            });
            holder2.jiejian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity data = mData.get(position);
                    String expert_type = data.getExpert_type();
                    go2ExpertDetail(data.getExpert_id(), expert_type);
                }
            });



            if (mData.size() > 0) {
                String yuyinislike = mData.get(position).getIs_likes();//是否赞过
                holder2.dz.setImageResource("1".equals(yuyinislike) ? R.drawable.thumb : R.drawable.thumbs);
                holder2.z.setTextColor("1".equals(yuyinislike) ? Color.parseColor("#ffc64b") : Color.GRAY);
                String likes_num = mData.get(position).getLikes_num();
                if ("1".equals(yuyinislike)) {
                    holder2.llReplyZan.setClickable(false);
                } else {
                    holder2.llReplyZan.setClickable(true);
                }
                holder2.z.setText("0".equals(likes_num) ? "赞" : "" + likes_num);
            }

            // Same like flow as voice rows, except the prompt asks the user to view the reply
            // first rather than listen.
            holder2.llReplyZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if ("1".equals(mData.get(position).getIs_likes())) {//点赞过
                        ToastUtils.showToast(mContext,"赞过了要坚定立场哦~");
                    }else {//没有点赞过
                        if(mData.get(position).getIs_listen() == 0){
                            ToastUtils.showToast(mContext,"请先查看!");
                        }else {
                            String url = "http://www.shop.example/mobile/appraisal?a=replylikes";
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("reply_id",mData.get(position).getId());
                            //点赞
                            OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    String status = JSON.parseObject(s).getString("status");
                                    currentposition = position;
                                    thing_id = mData.get(position).getThing_id();
                                    if ("0".equals(status)) {
                                        refreshData();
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
                }
            });

            // The owner, self and viewer labelling below mirrors the voice branch, but it runs
            // after the like state is bound.
            if ("0".equals(MVP) || "3".equals(MVP)) {
                holder2.grert.setVisibility(View.GONE);
            }
            if (CheckLoadUtil.getid(mContext).equals(vip_id)) {
                if ("1".equals(mData.get(position).getIs_used())) {
                    holder2.grert.setText("已打赏");
                }
            } else if (!"".equals(CheckLoadUtil.getUserType(mContext))
                    && CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())) {
                //判断是否是自己的评鉴
                if ("1".equals(mData.get(position).getIs_used())) {
                    holder2.grert.setText("已打赏");
                }
            } else {
                //可查看最佳答案
                if ("1".equals(mData.get(position).getIs_used())) {
                    holder2.grert.setText("最佳答案");
                }
            }

            // Each access state sets a CosTextView type and the full desc. With is_listen 1 there
            // is no listener; the free type gets an onFree handler and the paid type gets an
            // onMoney handler.
            if (mData.get(position).getIs_listen() == 1) {
                holder2.textpj.setType(CosTextView.NORMAl);
                String desc = mData.get(position).getDesc();
                holder2.textpj.setText(desc);
            } else {
                if ("0.00".equals(mData.get(position).getListen_price())) {
                    holder2.textpj.setType(CosTextView.FREE);
                    String desc = mData.get(position).getDesc();
                    holder2.textpj.setText(desc);

                    holder2.textpj.setListener(new CosTextView.SimpleCosListImp() {
                        @Override
                        public void onFree() {
                            super.onFree();
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                //判断 当前在等待操作的 是第几个条目
                                currentposition = position;
                                thing_id = mData.get(position).getThing_id();
                                // Free text replies only place the order. The view refreshes
                                // through the events produceform posts on success.
                                produceform(mData.get(position).getId(), mData.get(position).getListen_price(),0);
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    holder2.textpj.setType(CosTextView.MONEY);
                    String desc = mData.get(position).getDesc();
                    holder2.textpj.setText(desc);

                    holder2.textpj.setListener(new CosTextView.SimpleCosListImp() {
                        @Override
                        public void onMoney() {
                            super.onMoney();
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {

                                //判断 当前在等待操作的 是第几个条目
                                currentposition = position;
                                thing_id = mData.get(position).getThing_id();
                                // Paid text replies go through the same coupon check as paid voice
                                // rows.
                                checkHaveCoupon(mData.get(position).getId(),mData.get(position).getListen_price());

                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Asks the server whether the user holds a listen coupon. Status "0" with data.is_coupon 1
     * opens the coupon dialog. Status "0" with any other is_coupon, or any non-"0" status, orders
     * without a coupon. There is no onError override here, so a failed request places no order.
     */
    private void checkHaveCoupon(final String reply_id, final String listen_price) {
        String url = "http://www.shop.example/mobile/person?a=islistencoupon";
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)){
                    HaveCoupon haveCoupon = new Gson().fromJson(s, HaveCoupon.class);
                    int is_coupon = haveCoupon.getData().getIs_coupon();
                    if (is_coupon==1){
                        //询问是否使用优惠券
                        showNoticeCoupon(reply_id,listen_price);
                    }else {
                        produceform(reply_id,listen_price,0);
                    }
                }else {
                    produceform(reply_id,listen_price,0);
                }
            }
        });
    }
    private void showNoticeCoupon(final String reply_id, final String listen_price) {
        // The cast requires the adapter's context to be an Activity, because the dialog is
        // anchored to its decor view.
        Activity act= (Activity) mContext;
        PopupWindow window = new CommonDialog.Builder(act)
                .setTitle("是否使用优惠券")
                .setCancelText("取消")
                .setSureText("确认使用")
                .setAllListener(new CommonDialog.AllListener() {
                    @Override
                    public void sure() {
                        // Confirming orders with is_coupon 1, which produceform treats as needing
                        // no payment screen. Cancelling places no order at all.
                        produceform(reply_id,listen_price,1);
                    }

                    @Override
                    public void cancel() {

                    }
                }).build();
        window.showAtLocation(act.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }
    /**
     * Opens the expert detail screen with the expert id and an int JIAN_TYPE. expert_type must be
     * a decimal integer string, because Integer.parseInt throws on null or on text such as "a".
     */
    private void go2ExpertDetail(String id, String expert_type) {
        LogUtils.log888(expert_type);
        Intent intent = new Intent(mContext, NewExpertDelActivity.class);
        intent.putExtra("id", id);
        int type = Integer.parseInt(expert_type);
        intent.putExtra("JIAN_TYPE", type);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemViewType(int position) {
        // type "0" selects the voice layout. Every other value, null included, selects the text
        // layout.
        if ("0".equals(mData.get(position).getType())) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Shared failure toast for both like callbacks. It uses the application context, so it still
     * works after mContext has been cleared.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * lastBtn and lastViocelenth track the button currently playing and its length. A new voice
     * start uses them to restore that button's duration label.
     */
    private String lastViocelenth = "";//正在播放的秒数
    private Button lastBtn;

    private void playVoice(final String voiceUrl, final String voice_length, final Button currentBtn) {
        //停止其他正在播放
        String EngineUrl = MediaEngine.getInstance().getCurrentUrl();
        if (!TextUtils.isEmpty(EngineUrl)) {
            //说明不是第一次播放
            if (!EngineUrl.equals(voiceUrl)) {
                //不匹配 替换lastBtn上面的文字 重新定义
                if (!TextUtils.isEmpty(lastViocelenth) && lastBtn != null)
                    lastBtn.setText(TimeUtils.getMinAndSec(lastViocelenth));
            }
        }
        // Listener states drive the label. Loading shows the buffering text. Prepared shows the
        // playing text and records this button as last. Completion restores the duration and
        // clears tracking. Pause restores the duration but keeps tracking, so a later switch
        // resets it again.
        MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
            @Override
            public void onPrepared() {
                currentBtn.setText("正在播放!");
                lastBtn = currentBtn;
                lastViocelenth = voice_length;
            }

            @Override
            public void onCompletion() {
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
                lastBtn = null;
                lastViocelenth = "";
            }

            @Override
            public void onBeginLoad() {
                currentBtn.setText("正在缓冲!");
            }

            @Override
            public void onPaused() {
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
            }
        });
    }

    /**
     * 偷偷听 (限时免费)
     */
    private void produceform(String reply_id, final String price, final int is_coupon) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price",price);
        jsonObject.put("is_coupon" ,is_coupon);
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);

        String url = "http://www.shop.example/mobile/appraisal?a=appraisallisten";

        OkGo.post(url).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Only status "0" is handled as success. A price other than "0.00" combined with
                // is_coupon 0 opens the payment screen with the returned data as the pay serial.
                // For example, "5.00" with coupon 0 goes to payment, while "5.00" with coupon 1,
                // or "0.00", only posts the refresh events.
                if ("0".equals(status)) {
                    if (!("0.00".equals(price)) && is_coupon != 1) {
                        //直接购买
                        go2Pay(jsonObject.getString("data"), price);
                    } else {
                        EventBus.getDefault().post("AAA");
                        EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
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
     * Holds the pay serial of the last order sent to PayActivity.
     */
    private String pay_sn;

    /**
     * Starts PayActivity with the serial, the amount and TAG. The screen's result events can then
     * be matched back to this adapter by eventPay and onevent.
     */
    private void go2Pay(String Pay_sn, String Pay_amount) {
        Intent intent = new Intent(mContext, PayActivity.class);
        pay_sn = Pay_sn;
        intent.putExtra("Pay_sn", Pay_sn);
        intent.putExtra("Pay_amount", Pay_amount);
        intent.putExtra("tag", TAG);
        //查看评鉴订单类型
        intent.putExtra("orderType", WXPayUtil.A);
        mContext.startActivity(intent);
    }

    /**
     * Ignores events whose tag is not TAG. Status "9000" refreshes and closes PayActivity. "8000"
     * only shows a pending toast and leaves the pay screen open. Any other status closes
     * PayActivity without refreshing.
     */
    @Subscribe
    public void eventPay(CommonTagEvent object) {
        String tag = object.getTag();
        String resultStatus = object.getMessage();

        if (StringUtils.isEquals(tag, TAG)) {
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    /**
     * Delivered on the main thread and filtered by TAG. Code 0 succeeds, -2 shows a cancel toast,
     * -1 fails, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if (TAG.equals(event.getTag())) {
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -2:
                    ToastUtils.showToast(mContext, "你取消了支付！");
                    break;
                case -1:
                    onPayFail();
                    break;
                default:
                    break;
            }

        }
    }

    private void onPayFail() {
        // Closes PayActivity through AppManager. It does not refresh, so the row keeps its locked
        // state.
        AppManager.getInstance().removeActivity(PayActivity.class);
    }

    private void onPaySuccess() {
        // Refreshes first and then closes the pay screen.
        refreshData();
        AppManager.getInstance().removeActivity(PayActivity.class);
    }

    /**
     * Posts the string event "AAA" and a RenwuEvent REFRESH. This adapter subscribes to neither
     * event type, so the reload itself is done by other subscribers, which then call setData or
     * addData.
     */
    private void refreshData() {
        EventBus.getDefault().post("AAA");
        EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
    }

    //========================holder===============================
    class YuyingHolder extends RecyclerView.ViewHolder {
        private ImageView biaoqian;
        private LinearLayout llOneQuick;
        private RelativeLayout rl;
        private ImageView zhuanjiaExpertImg;
        private ImageView dav;
        private TextView expertName;
        private TextView jiejian;
        private Button yuyingbt;
        private View line;
        private TextView grert;
        private TextView tg;
        private ImageView dz;
        private TextView z;
        private LinearLayout llReplyZan;
        private RelativeLayout circleAllZhuantai;//circle_all_zhuantai
        private TextView mLookValuation;

        /**
         * Looks up every view once per inflated row, so binds only read these fields. llReplyZan
         * comes from the id haha.
         */
        public YuyingHolder(View itemView) {
            super(itemView);
            llReplyZan= (LinearLayout) itemView.findViewById(R.id.haha);

            circleAllZhuantai = (RelativeLayout) itemView.findViewById(R.id.circle_all_zhuantai);
            biaoqian = (ImageView) itemView.findViewById(R.id.biaoqian);
            llOneQuick = (LinearLayout) itemView.findViewById(R.id.ll_one_quick);

            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            zhuanjiaExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia_expert_img);
            dav = (ImageView) itemView.findViewById(R.id.dav);
            expertName = (TextView) itemView.findViewById(R.id.expert_name);
            jiejian = (TextView) itemView.findViewById(R.id.jiejian);
            yuyingbt = (Button) itemView.findViewById(R.id.yuyingbt);
            line = itemView.findViewById(R.id.line);
            grert = (TextView) itemView.findViewById(R.id.grert);
            tg = (TextView) itemView.findViewById(R.id.tg);
            dz = (ImageView) itemView.findViewById(R.id.dz);
            z = (TextView) itemView.findViewById(R.id.z);
            mLookValuation=itemView.findViewById(R.id.look_valuation);
        }
    }

    class TextHolder extends RecyclerView.ViewHolder {
        private LinearLayout llReplyZan;
        private RelativeLayout circleAllZhuantai;
        private ImageView biaoqian;
        private LinearLayout llOneQuick;
        private RelativeLayout rl;
        private ImageView zhuanjiaExpertImg;
        private ImageView dav;
        private TextView expertName;
        private TextView jiejian;
        private LinearLayout lltv;
        private CosTextView textpj;
        private View line;
        private TextView grert;
        private TextView tg;
        private ImageView dz;
        private TextView z;
        private TextView mLookValuation;
        /**
         * Same lookups as YuyingHolder, plus the CosTextView that carries the reply text and its
         * access state.
         */
        public TextHolder(View itemView) {
            super(itemView);
            circleAllZhuantai = (RelativeLayout) itemView.findViewById(R.id.circle_all_zhuantai);
            biaoqian = (ImageView) itemView.findViewById(R.id.biaoqian);

            llOneQuick = (LinearLayout) itemView.findViewById(R.id.ll_one_quick);
            rl = (RelativeLayout) itemView.findViewById(R.id.rl);
            zhuanjiaExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia_expert_img);
            dav = (ImageView) itemView.findViewById(R.id.dav);
            expertName = (TextView) itemView.findViewById(R.id.expert_name);
            jiejian = (TextView) itemView.findViewById(R.id.jiejian);
            lltv = (LinearLayout) itemView.findViewById(R.id.lltv);
            textpj = (CosTextView) itemView.findViewById(R.id.textpj);
            line = itemView.findViewById(R.id.line);
            grert = (TextView) itemView.findViewById(R.id.grert);
            tg = (TextView) itemView.findViewById(R.id.tg);
            dz = (ImageView) itemView.findViewById(R.id.dz);
            z = (TextView) itemView.findViewById(R.id.z);
            llReplyZan= (LinearLayout) itemView.findViewById(R.id.haha);

            mLookValuation=itemView.findViewById(R.id.look_valuation);
        }
    }

    /**
     * Receives the adapter position of the voice row whose look_valuation was tapped. The
     * parameter is named id but it holds that position.
     */
    public interface Onyuyinlook{
        void yuyinglook(int id);
    }
    /**
     * Receives the adapter position of the tapped text row, in the same way as Onyuyinlook.
     */
    public interface Ontvlook{
        void tvlook(int id);
    }
}
