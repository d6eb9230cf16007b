/*
 * Binds a feed of appraisal posts into RecyclerView rows: the poster, a thumbnail grid, a comment
 * preview and a like counter. For posts of type "0", "3" or "4" whose status is "3" or "4", it
 * also shows the first expert reply as a badge and a voice button or text view. Taps lead to
 * detail, login, expert-profile and image-pager screens. Voice plays through the shared
 * MediaEngine, and lastBtn and lastViocelenth let a new clip restore the label of the button that
 * played before it. Likes and free listens send a POST and then refetch one item through
 * getSignleData, which reads the shared thing_id field that each click sets first. The paid path
 * runs produceform, then go2Pay to open PayActivity, then eventPay, which arrives on EventBus only
 * after register(), and finally changedingdan, which refreshes the item.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.views.MyListview;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.NineImageUtil;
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
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Keeps one mutable list of feed items. Every bound row reads that list by adapter position, and
 * so do the click listeners, which read it again when they fire.
 */
public class CircleAllREsAdapter extends RecyclerView.Adapter<CircleAllREsAdapter.ViewHolder> {
    /**
     * Put into the PayActivity intent by go2Pay and compared in eventPay, so eventPay handles only
     * result events that carry this exact tag.
     */
    public static final String TAG = "CircleAllRExAdapter";

    private LayoutInflater mLayoutInflater;
    private Context mContext;
    /**
     * The backing list. setData replaces the reference, addData appends to it, and getSignleData
     * overwrites single entries in place.
     */
    private List<CircleBean.DataBean> mData;

    private List<CircleBean.DataBean.AppraisalReplyBean> appraisalReplyBeen;

    private boolean isShow;

    private int num;


    private int currentposition = 0;
    /**
     * Shared between click handlers and asynchronous callbacks. Each like, play or free-listen tap
     * stores its item's thing id here, and getSignleData later reads this field rather than its
     * argument to pick the item to refetch. A callback therefore uses whatever value the most
     * recent writer left.
     */
    private String thing_id;


    /**
     * Sent as the "jsq" extra on most detail intents built from rows, and it chooses between "JSQ"
     * and "CBQ" for PayFailActivity in eventPay.
     */
    private boolean jsq = false;

    /**
     * Stores the inflater, context and list reference as given, then loads four like icons. Their
     * bounds are set here because a Drawable draws only inside getBounds, which is empty until
     * set.
     */
    public CircleAllREsAdapter(LayoutInflater layoutInflater, Context mContext, List<CircleBean.DataBean> mData, boolean isShow, boolean jsq) {
        mLayoutInflater = layoutInflater;
        this.mContext = mContext;
        this.mData = mData;

        this.isShow = isShow;


        this.jsq = jsq;

        drawable_zan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dianzan, null);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());


        drawable_itemzan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dzo, null);
        // Both item icons take their bounds from drawable_zan's minimum width and height, not from
        // their own sizes.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dz, null);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());

    }


    /**
     * Has an empty body. In this class, playback stops only in onDetachedFromRecyclerView, which
     * calls MediaEngine.stopMeida.
     */
    public void stopMusic() {
    }


    /**
     * 设置监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private OnItemClickListener mOnItemClickListener;


    /**
     * eventPay receives CommonTagEvent posts only while this adapter is registered on the default
     * bus, so register before a paid listen can finish. onDetachedFromRecyclerView also
     * unregisters.
     */
    public void register() {
        EventBus.getDefault().register(this);
    }

    /**
     * Stops payment results from reaching eventPay. The detach callback performs the same
     * unregister call.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }


    /**
     * Appends a page in place and redraws the whole list. A null page counts as the end of the
     * data and only shows a toast; an empty page adds nothing but still triggers a full notify.
     */
    public void addData(List<CircleBean.DataBean> data) {

        if (data != null) {
            mData.addAll(data);
            CircleAllREsAdapter.this.notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }


    /**
     * Keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here. A null argument is ignored and the current rows stay.
     */
    public void setData(List<CircleBean.DataBean> data) {
        if (data != null) {
            mData = data;
            CircleAllREsAdapter.this.notifyDataSetChanged();

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Every row inflates the same layout, and viewType is not consulted.
        View view = mLayoutInflater.inflate(R.layout.item_circle_alls, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * Fills a recycled row from mData at position. Shared parts are bound first, then the expert
     * area is cleared, and only the matching type and status branches refill it from the first
     * appraisal reply. Listeners capture position and read mData again on tap, so they see any
     * entry that getSignleData has since replaced.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {


        final CircleBean.DataBean dataBean = mData.get(position);

        // Loads the poster avatar as a circle, with R.drawable.zhuanjia passed as the default
        // image.
        ImageLoad.loadCircle(dataBean.getUser_img(), holder.circleAllImg,R.drawable.zhuanjia);
        // The "" + prefix turns a null name or description into the text "null" instead of passing
        // null to setText.
        holder.circleAllName.setText("" + dataBean.getVip_name());
        holder.circleAllIntroduction.setText("" + dataBean.getDesc());




        // The full-size URLs are kept for the image pager, while the grid itself shows the
        // thumbnail list.
        final List<String> imgList = dataBean.getImg();

        //设置返回图片地址

        List<String> imgLists = dataBean.getThumb_img();

        holder.mMultiImage.setImageUrls(imgLists);
        holder.mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override
            public void onClick(int index, ArrayList<String> Urls) {

                // The list is copied into an ArrayList because imageBrower needs that concrete
                // type for the intent extra. The grid's own Urls argument is ignored, so the pager
                // opens full-size images at the tapped index. A null img list throws here when an
                // image is tapped.
                ArrayList<String> list = new ArrayList<String>(imgList);
                CircleAllREsAdapter.this.imageBrower(index, list);
            }
        });





        // Shows the comment count. A tap opens the detail screen only for a logged-in user;
        // otherwise it opens the login screen.
        holder.cicrcleAllPlNum.setText("评论" + mData.get(position).getEvalu_num());
        holder.cicrcleAllPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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


        // The comment list must not be null, because its size decides the see-all link below and a
        // null list throws at that check.
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = mData.get(position).getThing_evalu();

        //设置回来的评论内容
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        // A new CirclePinlunAdapter is built on every bind, so a recycled row never keeps the
        // previous post's comments.
        holder.allLv.setAdapter(mplAdapter);

        // The link appears only with three or more comments. For example, 2 comments keeps it gone
        // and 3 shows it.
        if (thingEvaluBeen.size() > 2) {
            holder.tvChankan.setVisibility(View.VISIBLE);
            holder.tvChankan.setText("查看全部评论...");

        } else {
            holder.tvChankan.setVisibility(View.GONE);
        }

        /**
         * item上的评论跳转到详情页
         */
        holder.allLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                // The thing id is always read from element 0. A tap implies at least one row, so
                // get(0) has an element.
                intent.putExtra("thing_id", thingEvaluBeen.get(0).getThing_id());
                mContext.startActivity(intent);
            }
        });


        /**
         *跳转鉴定详情
         */
        holder.allCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the post body logs an analytics event and opens its detail screen
                // without checking login.
                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goDetailRatherthanSeeResults");
                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                intent.putExtra("thing_id", mData.get(position).getThing_id());
                intent.putExtra("jsq", jsq);
                mContext.startActivity(intent);
            }
        });


        holder.circleAllTime.setText("" + dataBean.getTime_text());

        holder.cicrcleAllZanNum.setText("赞" + dataBean.getLikes_num());



        curriszan_item = dataBean.getIs_likes() == "1" ? true : false;


        String is_likes = dataBean.getIs_likes();

        //布局中是否赞/的图标

        holder.cicrcleAllZanImg.setImageResource("1".equals(is_likes) ? R.drawable.dzo : R.drawable.dz);

        // num holds the like count of the row bound last. A null or non-numeric likes_num throws
        // NumberFormatException here and stops this bind.
        num = Integer.parseInt(dataBean.getLikes_num());

        holder.llitemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_agree");


                // Read from mData when tapped. Once getSignleData has replaced the entry with one
                // whose is_likes is "1", further taps only show the already-liked toast.
                if ("1".equals(mData.get(position).getIs_likes())) {
                    ToastUtils.showToast(mContext, "赞过了要坚定立场哦~");

                } else {


                    if (CheckLoadUtil.checkIsLoad(mContext)) {
                        String url = "http://www.appraise-app.example/mobile/appraisal?a=appraisallikes";

                        // The body carries only thing_id. The count and icon are not changed
                        // locally; they come back through the refetch after a success status.
                        JSONObject jsonObject = new JSONObject();

                        // Stored in the shared field because getSignleData reads the field, not
                        // its parameter.
                        thing_id = dataBean.getThing_id();

                        jsonObject.put("thing_id", thing_id);

                        OkGo.<String>post(url)
                                .upJson(jsonObject.toString())
                                .execute(new StringCallback() {


                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {


                                        // Only the top-level status is checked. Any status other
                                        // than "0" leaves the row unchanged and shows no toast.
                                        com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(s);

                                        String status = jsonObject1.getString("status");


                                        currentposition = position;
                                        // Stored again when the response arrives, so the refetch
                                        // targets this row's thing even if another tap changed the
                                        // field in the meantime.
                                        thing_id = dataBean.getThing_id();

                                        if ("0".equals(status)) {

                                            // Refetches just this item and redraws its row, which
                                            // brings in the new count and the filled icon.
                                            getSignleData(thing_id);

                                        }


                                    }
                                });


                    } else {

                        // A logged-out user is sent to login, and no request is made.
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);

                    }
                }


            }
        });


        // The expert area is reset before the type switch because only the matching branches below
        // refill it. Without this, a recycled row would keep the previous post's avatar, name,
        // intro, badge and their click handlers. Glide.clear also cancels a pending load, so a
        // late image cannot land in the reused view.
        Glide.clear(holder.zhuanjiaExpertImg);
        holder.zhuanjiaExpertImg.setImageDrawable(null);
        holder.zhuanjiaExpertImg.setOnClickListener(null);
        holder.expertName.setText("");
        holder.jianjie.setText("");
        holder.jianjie.setOnClickListener(null);
        holder.biaoqian.setImageDrawable(null);
        // If this holder's button was the one playing, it is forgotten here. Otherwise playVoice
        // could later write the old clip's length onto the new post's button.
        if (holder.btnYy == lastBtn) {
            lastBtn = null;
            lastViocelenth = "";
        }

        // Types "0", "3" and "4" each set a mode label and an expert block. Any other type matches
        // no case and binds nothing further.
        switch (dataBean.getType()) {
            case "0":
                holder.circleAllMoshi.setText("1V1");

                //我的鉴定
                holder.btnYy.setVisibility(View.GONE);
                // All result views start hidden. The reply type further down reveals either the
                // voice button or the text view.
                holder.textEv.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                // The expert block is filled only for status "3" or "4". The reply list must then
                // hold at least one element, because every read below uses get(0).
                if ("3".equals(mData.get(position).getStatus()) || "4".equals(mData.get(position).getStatus())) {


                    // Draws the expert avatar as a circle through GlideCircleTransform, falling
                    // back to zhuanjia if loading fails.
                    Glide.with(mContext)
                            .load(mData.get(position).getAppraisal_reply().get(0).getHeadimg())
                            .transform(new GlideCircleTransform(mContext))
                            .error(R.drawable.zhuanjia)

                            .into(holder.zhuanjiaExpertImg);


                    // The avatar and the intro both open the expert profile. The expert id is read
                    // from mData at tap time.
                    holder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });

                    holder.jianjie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });


                    holder.expertName.setText("" + mData.get(position).getAppraisal_reply().get(0).getExpert_name());

                    // Expert type "0" or "1" chooses the title suffix. Any other value leaves the
                    // intro empty, as the reset above left it.
                    if ("0".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {

                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴宝专家");

                    } else if ("1".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {

                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴赏专家");

                    }


                    //判断是真是假或者是存疑
                    int result_type = mData.get(position).getAppraisal_reply().get(0).getResult_type();

                    // Result badge: 1, 2 and 3 each have their own drawable, 0 and 4 share kzzw,
                    // and any other value leaves the badge cleared from the reset.
                    if (result_type == 1) {

                        ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);

                    } else if (result_type == 2) {

                        ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);

                    } else if (result_type == 3) {


                        ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);

                    } else if (result_type == 0 || result_type == 4) {


                        ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                    }


                    // Reply type "0" shows the voice button and "1" shows the text view. Any other
                    // value keeps both hidden.
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {

                        case "0":

                            //语音鉴定
                            holder.btnYy.setVisibility(View.VISIBLE);

                            //鉴定结果是否可以听
                            //1可以 0不可以
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                // Unlocked voice: the button shows the formatted length, and a tap
                                // plays the reply once login is confirmed.
                                final String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");


                                        // Login is checked at tap time. A logged-out user goes to
                                        // LoginActivity and nothing plays.
                                        if (CheckLoadUtil.checkIsLoad(mContext)) {

                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();

                                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                                            // This row's button is passed in so playVoice can
                                            // update its label through buffering, playing, pause
                                            // and completion.
                                            playVoice(voice, voice_length, holder.btnYy);

                                        } else {

                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);

                                        }

                                    }
                                });
                            } else if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                //听 免费听
                                holder.btnYy.setText("限时免费听");
                                // Free listen: a logged-in tap first posts a zero-price listen
                                // order through produceform, then starts playback at once without
                                // waiting for the reply. On success, produceform refreshes the row
                                // through getSignleData, using the thing_id stored just before the
                                // call.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {

                                            thing_id = dataBean.getThing_id();
                                            currentposition = position;

                                            //去支付
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            //去听
                                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                                            String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                            playVoice(voice, voice_length, holder.btnYy);


                                        } else {

                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }

                                    }
                                });
                            } else {
                                //花钱支付进去了 然后就可以去听
                                holder.btnYy.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                // Paid voice: a tap opens the detail screen with the thing id and
                                // jsq. No request is sent from the list.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");


                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }


                            break;

                        case "1":
                            //文字鉴定
                            holder.textEv.setVisibility(View.VISIBLE);

                            //语音或者文字鉴定1听0不听：
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {

                                // This analytics event fires during binding, once each time an
                                // unlocked text reply is bound, rather than on a tap.
                                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                // Unlocked text is shown in NORMAl mode, cut to three lines with
                                // an ellipsis at the end.
                                holder.textEv.setType(CosTextView.NORMAl);
                                holder.textEv.setMaxLines(3);
                                holder.textEv.setEllipsize(TextUtils.TruncateAt.END);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());


                            } else if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {

                                //听 免费听

                                holder.textEv.setType(CosTextView.FREE);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());

                                // Free text: CosTextView in FREE mode calls onFree, which opens
                                // the detail screen here. Unlike free voice, no listen order is
                                // posted from the list.
                                holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                    @Override
                                    public void onFree() {

                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                        super.onFree();

                                        //一条文字的去支付
                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });


                            } else {
                                //花钱支付进去了 然后就可以去听

                                holder.textEv.setType(CosTextView.MONEY);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                // Priced text uses MONEY mode, and a tap on the view opens the
                                // detail screen.
                                holder.textEv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });

                            }

                            break;


                    }




                }

                break;

            case "3":

                // Grab-order posts bind the same expert block as case "0". The differences are
                // that avatar and intro taps also log an analytics event, and an unlocked text
                // reply logs nothing at bind time.
                holder.circleAllMoshi.setText("抢单");

                //抢单鉴定
                holder.btnYy.setVisibility(View.GONE);
                holder.textEv.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                // Same guard as case "0": status "3" or "4", and at least one appraisal reply.
                if ("3".equals(mData.get(position).getStatus()) || "4".equals(mData.get(position).getStatus())) {
                    Glide.with(mContext)
                            .load(mData.get(position).getAppraisal_reply().get(0).getHeadimg())
                            .transform(new GlideCircleTransform(mContext))
                            .error(R.drawable.zhuanjia)

                            .into(holder.zhuanjiaExpertImg);
                    holder.expertName.setText("" + mData.get(position).getAppraisal_reply().get(0).getExpert_name());


                    if ("0".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {

                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴宝专家");

                    } else if ("1".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {

                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴赏专家");

                    }

                    // Logs the special-detail event before opening the expert profile by the
                    // expert id read at tap time.
                    holder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");

                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });

                    holder.jianjie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });


                    //判断是真是假或者是存疑
                    int result_type = mData.get(position).getAppraisal_reply().get(0).getResult_type();

                    // Same badge mapping as in case "0"; values outside 0 to 4 leave the badge
                    // cleared.
                    if (result_type == 1) {

                        ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);

                    } else if (result_type == 2) {

                        ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);

                    } else if (result_type == 3) {


                        ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);

                    } else if (result_type == 0 || result_type == 4) {


                        ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                    }


                    // The reply type chooses the voice or text presentation, just as in case "0".
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {

                        case "0":

                            //语音鉴定

                            holder.btnYy.setVisibility(View.VISIBLE);


                            //鉴定结果是否可以听
                            //1可以 0不可以
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {


                                // voice_length is captured here so that pause and completion can
                                // put the formatted length back on this button.
                                final String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        if (CheckLoadUtil.checkIsLoad(mContext)) {

                                            currentposition = position;

                                            thing_id = dataBean.getThing_id();

                                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                                            playVoice(voice, voice_length, holder.btnYy);


                                        } else {

                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);

                                        }

                                    }
                                });
                            } else if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                //听 免费听
                                holder.btnYy.setText("限时免费听");
                                // Free voice follows the case "0" flow, except that the analytics
                                // event fires only after the login check passes.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {


                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {

                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            thing_id = dataBean.getThing_id();
                                            currentposition = position;

                                            //去支付
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            //去听
                                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                                            String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                            playVoice(voice, voice_length, holder.btnYy);


                                        } else {

                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }


                                    }
                                });
                            } else {
                                //花钱支付进去了 然后就可以去听
                                holder.btnYy.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                // Paid voice again only navigates to the detail screen and carries
                                // the jsq flag.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }


                            break;

                        case "1":
                            //文字鉴定
                            holder.textEv.setVisibility(View.VISIBLE);

                            //语音或者文字鉴定1听0不听：
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {

                                // Unlocked text: NORMAl mode, three lines with an ending ellipsis,
                                // and no analytics at bind time.
                                holder.textEv.setType(CosTextView.NORMAl);
                                holder.textEv.setMaxLines(3);
                                holder.textEv.setEllipsize(TextUtils.TruncateAt.END);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                            } else if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {

                                //听 免费听

                                holder.textEv.setType(CosTextView.FREE);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());

                                // FREE mode hands control to onFree, which logs the event and
                                // opens the detail screen.
                                holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                    @Override
                                    public void onFree() {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        super.onFree();
                                        //一条文字的去支付
                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });

                            } else {
                                //花钱支付进去了 然后就可以去听

                                holder.textEv.setType(CosTextView.MONEY);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                // MONEY mode: a tap on the text opens the detail screen.
                                holder.textEv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }

                            break;


                    }




                }


                break;


            case "4":

                // Reward posts show only the first reply's expert, however many replies the list
                // holds.
                holder.circleAllMoshi.setText("悬赏");

                //鉴定类型的设置
                holder.btnYy.setVisibility(View.GONE);
                holder.textEv.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);


                if ("3".equals(mData.get(position).getStatus()) || "4".equals(mData.get(position).getStatus())) {

                    // With more than one reply, the label gets the reply count; for example, 3
                    // replies gives the 3-reply text. In both branches chankan stays GONE.
                    if (mData.get(position).getAppraisal_reply().size() > 1) {
                        holder.chankan.setVisibility(View.GONE);
                        holder.chankan.setText("查看全部" + mData.get(position).getAppraisal_reply().size() + "条评鉴...");
                    } else {
                        holder.chankan.setVisibility(View.GONE);
                    }
                    Glide.with(mContext)
                            .load(mData.get(position).getAppraisal_reply().get(0).getHeadimg())
                            .transform(new GlideCircleTransform(mContext))

                            .error(R.drawable.zhuanjia)

                            .into(holder.zhuanjiaExpertImg);

                    // There is no "" + prefix here, so a null expert name goes straight to
                    // setText.
                    holder.expertName.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());


                    if ("0".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {

                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴宝专家");

                    } else if ("1".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {

                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴赏专家");

                    }

                    // As in case "3", avatar and intro taps log the special-detail event and then
                    // open the expert profile.
                    holder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.jianjie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });



                    //判断是真是假或者是存疑
                    int result_type = mData.get(position).getAppraisal_reply().get(0).getResult_type();

                    // Same badge mapping as the other two types.
                    if (result_type == 1) {

                        ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);

                    } else if (result_type == 2) {

                        ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);

                    } else if (result_type == 3) {


                        ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);

                    } else if (result_type == 0 || result_type == 4) {


                        ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                    }


                    // Voice or text presentation is chosen by reply type, as in the cases above.
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {

                        case "0":

                            //语音鉴定

                            holder.btnYy.setVisibility(View.VISIBLE);



                            //鉴定结果是否可以听
                            //1可以 0不可以
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {



                                final String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                // Unlocked voice: plays after the login check, with the button
                                // label driven by playVoice's callbacks.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                        if (CheckLoadUtil.checkIsLoad(mContext)) {

                                            currentposition = position;
                                            thing_id = dataBean.getThing_id();

                                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                                            playVoice(voice, voice_length, holder.btnYy);

                                        } else {

                                            Intent intent = new Intent(mContext, LoginActivity.class);
                                            mContext.startActivity(intent);

                                        }

                                    }
                                });
                            } else if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {
                                //听 免费听
                                holder.btnYy.setText("限时免费听");
                                // Free voice: the event is logged before the login check, then the
                                // zero-price order is posted and playback starts without waiting
                                // for its reply.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {

                                            thing_id = dataBean.getThing_id();
                                            currentposition = position;

                                            //去支付
                                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                            //去听
                                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                                            String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                            playVoice(voice, voice_length, holder.btnYy);


                                        } else {

                                            Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                            mContext.startActivity(intent);
                                        }


                                    }
                                });
                            } else {
                                //花钱支付进去了 然后就可以去听
                                holder.btnYy.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                // Paid voice: opens the detail screen with the thing id and jsq.
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }


                            break;

                        case "1":
                            //文字鉴定
                            holder.textEv.setVisibility(View.VISIBLE);

                            //语音或者文字鉴定1听0不听：
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                // Unlocked text: NORMAl mode cut to three lines.
                                holder.textEv.setType(CosTextView.NORMAl);
                                holder.textEv.setMaxLines(3);
                                holder.textEv.setEllipsize(TextUtils.TruncateAt.END);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                            } else if ("0.00".equals(dataBean.getAppraisal_reply().get(0).getListen_price())) {

                                //听 免费听

                                holder.textEv.setType(CosTextView.FREE);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());

                                // Free text: onFree opens the detail screen.
                                holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                    @Override
                                    public void onFree() {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                        super.onFree();

                                        //一条文字的去支付
                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });

                            } else {
                                //花钱支付进去了 然后就可以去听

                                holder.textEv.setType(CosTextView.MONEY);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                // Priced text: a tap opens the detail screen.
                                holder.textEv.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                        Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                        intent.putExtra("thing_id", mData.get(position).getThing_id());
                                        intent.putExtra("jsq", jsq);
                                        mContext.startActivity(intent);
                                    }
                                });
                            }

                            break;


                    }




                }


                break;


        }


    }


    /**
     * 查看大图
     *
     * @param position 下标
     * @param Urls     图片urls集合
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // Opens ImagePagerActivity with the URL list and the starting index. The position
        // parameter here is an image index, not an adapter position.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);

        mContext.startActivity(intent);
    }

    /**
     * Callback pair for a row's click and long click; each receives the row view and its adapter
     * position.
     */
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    /**
     * Shows the network-failure toast through the application context.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    private Drawable drawable_zan;
    private Drawable drawable_no;
    /**
     * The button of the row whose voice was last prepared, with its length kept in lastViocelenth.
     * Both are cleared on completion and when that holder is rebound; an empty length means no
     * label needs restoring.
     */
    private Button lastBtn;
    private String lastViocelenth = "";
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;

    private String old_id;

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mData == null ? 0 : mData.size();
    }


    /**
     * Plays voiceUrl through the shared MediaEngine and mirrors its state on currentBtn: a
     * buffering text while loading, a playing text once prepared, and the formatted length again
     * on pause or completion.
     */
    private void playVoice(String voiceUrl, final String voice_length, final Button currentBtn) {

        String EngineUrl = MediaEngine.getInstance().getCurrentUrl();

        // Example: clip A is playing on button X with lastViocelenth "65", and the user taps clip
        // B on button Y. X is first set back to getMinAndSec("65"), and then B's callbacks drive
        // Y. Tapping A again skips this step because the engine URL matches.
        if (!TextUtils.isEmpty(EngineUrl) && !EngineUrl.equals(voiceUrl) && !TextUtils.isEmpty(lastViocelenth)) {

            lastBtn.setText(TimeUtils.getMinAndSec(lastViocelenth));
        }

        MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
            @Override
            public void onPrepared() {

                currentBtn.setText("正在播放!");
                // Recorded as the last button once prepared, so the next different clip can
                // restore its label.
                lastBtn = currentBtn;
                lastViocelenth = voice_length;


            }

            @Override
            public void onCompletion() {

                // Completion clears the record, so a later clip has no label to restore.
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

                // A pause restores the length label but keeps lastBtn and lastViocelenth.
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
            }
        });
    }


    /**
     * Posts a listen order for reply_id at price. The order carries a sign computed by EncryptUtil
     * over the two fields.
     */
    private void produceform(String reply_id, final String price) {

        JSONObject jsonObject = new JSONObject();

        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);


        // getInnerMap holds only reply_id and price at this point. The sign is computed before
        // "sign" itself is added, so it is not part of its own input.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());

        jsonObject.put("sign", encryptCode);

        // tag(this) groups the request under this adapter for OkGo's cancel-by-tag.
        OkGo.<String>post("http://www.appraise-app.example/mobile/appraisal?a=appraisallisten")

                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        com.alibaba.fastjson.JSONObject jsonObject2 = JSON.parseObject(s);

                        String status = jsonObject2.getString("status");

                        // Status "0" with price "0.00" refreshes the item at once; any other price
                        // passes the returned data string to go2Pay as the pay serial. The price
                        // is compared as text, so "0" or "0.0" would take the pay path.
                        if ("0".equals(status)) {
                            //直接去view
                            if ("0.00".equals(price)) {
                                getSignleData(thing_id);
                            } else {
                                go2Pay(jsonObject2.getString("data"), price);
                            }


                        } else {
                            // A non-"0" status shows the same toast as a transport error.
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

    private String pay_sn;

    /**
     * Saves the serial in pay_sn for changedingdan, then opens PayActivity with the amount and TAG
     * so eventPay can recognise the result event.
     */
    private void go2Pay(String sn, String amount) {

        Intent intent = new Intent(mContext, PayActivity.class);

        pay_sn = sn;

        intent.putExtra("Pay_sn", sn);
        intent.putExtra("Pay_amount", amount);

        intent.putExtra("tag", CircleAllREsAdapter.TAG);


        mContext.startActivity(intent);

    }

    /**
     * Handles payment results tagged with TAG and ignores all other tags. "9000" confirms the
     * order through changedingdan, "8000" only shows a pending toast, and any other status shows a
     * failure toast and opens PayFailActivity.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {

        String tag = event.getTag();

        String resultStatus = event.getMessage();

        if (StringUtils.isEquals(tag, CircleAllREsAdapter.TAG)) {

            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {

                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");

                changedingdan();

            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                Intent intent = new Intent(mContext, PayFailActivity.class);
                // jsq chooses the flag PayFailActivity receives: true gives "JSQ", false gives
                // "CBQ".
                intent.putExtra("FAIL", jsq ? "JSQ" : "CBQ");
                mContext.startActivity(intent);

            }


        }
    }

    /**
     * 修改支付单号
     */
    private void changedingdan() {

        // Reports the pay serial that go2Pay saved, with pay_type 1. If go2Pay has not run on this
        // instance, pay_sn is still null.
        JSONObject jsonObject = new JSONObject();

        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);


        OkGo.<String>post("http://www.appraise-app.example/mobile/appraisal?a=listenpayback")

                .tag(this)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        com.alibaba.fastjson.JSONObject jsonObject1 = JSON.parseObject(s);

                        String status = jsonObject1.getString("status");

                        // Status "0" refetches the item named by the thing_id field. In this
                        // callback and in onError, PayActivity.mPayact is finished whenever it
                        // exists and is not already finishing.
                        if ("0".equals(status)) {
                            Log.e("tag", "订单状态已修改");

                            getSignleData(thing_id);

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
                        //用户异常了还留在支付页面
                        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                            PayActivity.mPayact.finish();

                        }
                    }
                });
    }

    /**
     * Refetches one item by the thing_id field, ignoring its parameter, and replaces the matching
     * entry in place. An empty field shows the refresh-failed toast and sends no request.
     */
    private void getSignleData(String thing_id) {


        if (TextUtils.isEmpty(this.thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {

            OkGo.<String>get("http://www.appraise-app.example/mobile/appraisal?a=getappraisal&thing_id=" + this.thing_id)

                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {


                            try {
                                // A body that does not parse as a SingItem raises
                                // JsonSyntaxException and shows the refresh-failed toast. A status
                                // other than "0" changes nothing and shows nothing.
                                SingItem singItem = new Gson().fromJson(s, SingItem.class);


                                if ("0".equals(singItem.getStatus())) {

                                    CircleBean.DataBean getitem = singItem.getitem();

                                    // The item is found by thing id rather than a stored position,
                                    // so the right row is updated even if the list has shifted. An
                                    // item no longer in the list is dropped, and nothing is
                                    // redrawn.
                                    int index = indexOfThing(getitem.getThing_id());
                                    if (index >= 0) {
                                        mData.set(index, getitem);
                                        CircleAllREsAdapter.this.notifyItemChanged(index);
                                    }

                                    // Stored again from the response, so later callbacks refer to
                                    // the item just loaded.
                                    CircleAllREsAdapter.this.thing_id = getitem.getThing_id();

                                }
                            } catch (JsonSyntaxException e) {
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
     * Scans in order and returns the first index whose thing id equals id, skipping null entries.
     * TextUtils.equals treats two nulls as equal; a null list or no match gives -1.
     */
    private int indexOfThing(String id) {
        for (int i = 0; mData != null && i < mData.size(); i++) {
            if (mData.get(i) != null && TextUtils.equals(mData.get(i).getThing_id(), id)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Stops any voice still playing and unregisters from the bus when the list drops this
        // adapter, so audio does not continue and eventPay stops receiving.
        MediaEngine.getInstance().stopMeida();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finds each row view once, when the holder is created; onBindViewHolder only reassigns
     * content and listeners on these references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout allCi;
        private ImageView circleAllImg;
        private TextView zhuanmai;
        private TextView circleAllName;
        private TextView circleAllMoshi;
        private TextView circleAllIntroduction;
        private RecyclerView cicrcleAllPhoto;
        private TextView circleAllTime;
        private LinearLayout llitemzan;
        private ImageView cicrcleAllZanImg;
        private TextView cicrcleAllZanNum;
        private ImageView cicrcleAllPlImg;
        private TextView cicrcleAllPlNum;
        private ImageView biaoqian;
        private RelativeLayout tou;
        private ImageView zhuanjiaExpertImg;
        private ImageView dav;
        private TextView expertName;
        private TextView jianjie;
        private FrameLayout yu;
        private Button btnYy;
        private CosTextView textEv;
        private TextView chankan;
        private MyListview allLv;
        private TextView tvChankan;
        private NineImageUtil mMultiImage;

        public ViewHolder(View itemView) {
            super(itemView);
            allCi = (LinearLayout) itemView.findViewById(R.id.all_ci);
            circleAllImg = (ImageView) itemView.findViewById(R.id.circle_all_img);
            circleAllName = (TextView) itemView.findViewById(R.id.circle_all_name);
            circleAllMoshi = (TextView) itemView.findViewById(R.id.circle_all_moshi);
            circleAllIntroduction = (TextView) itemView.findViewById(R.id.circle_all_introduction);
            cicrcleAllPhoto = (RecyclerView) itemView.findViewById(R.id.cicrcle_all_photo);
            circleAllTime = (TextView) itemView.findViewById(R.id.circle_all_time);
            llitemzan = (LinearLayout) itemView.findViewById(R.id.llitemzan);
            cicrcleAllZanImg = (ImageView) itemView.findViewById(R.id.cicrcle_all_zan_img);
            cicrcleAllZanNum = (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            cicrcleAllPlImg = (ImageView) itemView.findViewById(R.id.cicrcle_all_pl_img);
            cicrcleAllPlNum = (TextView) itemView.findViewById(R.id.cicrcle_all_pl_num);
            biaoqian = (ImageView) itemView.findViewById(R.id.biaoqian);
            tou = (RelativeLayout) itemView.findViewById(R.id.tou);
            zhuanjiaExpertImg = (ImageView) itemView.findViewById(R.id.zhuanjia_expert_img);
            dav = (ImageView) itemView.findViewById(R.id.dav);
            expertName = (TextView) itemView.findViewById(R.id.expert_name);
            jianjie = (TextView) itemView.findViewById(R.id.jianjie);
            yu = (FrameLayout) itemView.findViewById(R.id.yu);
            btnYy = (Button) itemView.findViewById(R.id.btn_yy);
            textEv = (CosTextView) itemView.findViewById(R.id.text_ev);
            chankan = (TextView) itemView.findViewById(R.id.chankan);
            allLv = (MyListview) itemView.findViewById(R.id.all_lv);
            tvChankan = (TextView) itemView.findViewById(R.id.tv_chankan);

            // The thumbnail grid is this NineImageUtil, not the cicrcleAllPhoto RecyclerView found
            // above.
            mMultiImage = (NineImageUtil) itemView.findViewById(R.id.multi_image);
        }
    }


    private boolean curriszan;
    private boolean curriszan_item;

}
