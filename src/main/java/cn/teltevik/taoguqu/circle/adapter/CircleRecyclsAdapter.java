/*
 * Shows a feed of appraisal posts in a RecyclerView and handles every tap on a row: likes, opening
 * reply threads, expert pages and the image viewer, and playing or unlocking expert voice and text
 * verdicts. onBindViewHolder picks which blocks of the row to show from the post's type and
 * status, then attaches click handlers. The handlers call the server and then refresh a single row
 * through getSignleData. The fields thing_id, currentposition and pay_sn carry the row being acted
 * on from one step to the next: produceform to go2Pay, the payment result arriving over EventBus
 * in eventPay, then changedingdan, then getSignleData. The adapter registers with EventBus when it
 * is built and unregisters, cancels its tagged requests and stops playback when it is detached.
 */
package cn.teltevik.taoguqu.circle.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circle.view.HorizontalListView;
import cn.teltevik.taoguqu.circleexpert.SingItem;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.views.MyListview;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.NineImageUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Each row is one CircleBean.DataBean from mData, bound into a single item_look_baos layout. The
 * server calls below are tagged with this adapter instance, so one cancelTag call on detach drops
 * all pending requests together.
 */
public class CircleRecyclsAdapter extends RecyclerView.Adapter<CircleRecyclsAdapter.ViewHolder> {
    /**
     * Besides logging, TAG is sent to PayActivity as the "tag" extra and compared again in
     * eventPay, so only payment results started from this adapter are handled here.
     */
    private String TAG = "CircleRecyclsAdapter";
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private List<CircleBean.DataBean> mData;
    private boolean isShow;
    /**
     * Thing id of the post most recently acted on. Click handlers set it, and getSignleData
     * overwrites it with the refreshed item's id. changedingdan reads it at callback time to
     * decide which post to reload after payment.
     */
    private String thing_id;
    /**
     * Adapter position that the next getSignleData call will overwrite. getSignleData copies it
     * into a local when the request starts, so a later click that moves it does not redirect a
     * response already in flight.
     */
    private int currentposition;
    private boolean curriszan;
    private boolean curriszan_item;
    private String expert_type;
    /**
     * Payment serial stored by go2Pay and posted back by changedingdan once the payment result
     * arrives. It stays null until go2Pay has run once.
     */
    private String pay_sn;
    /**
     * Passed as the "jsq" extra to every CircleReAllActivity launch. eventPay also uses it to
     * choose the failure label "JSQ" or "CBQ".
     */
    private boolean jsq=false;
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;

    /**
     * The click handlers read the field when they run, not when they are bound, so a new value
     * applies to rows already on screen without rebinding.
     */
    public void setJsq(boolean jsq) {
        this.jsq = jsq;
    }

    private OnItemClickListener mOnItemClickListener;//声明自定义的接口
    private SharedPreferences mPreferences;


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * 定义一个点击监听器的接口
     */
    public interface OnItemClickListener {
        void onItemLongClick(View v, int position);

        void onItemClick(View view, int position);
    }


    /**
     * The data list is kept by reference, not copied, so addData appends into the caller's own
     * list. The adapter registers itself with the default EventBus here, which is what makes
     * eventPay receive CommonTagEvent posts.
     */
    public CircleRecyclsAdapter(LayoutInflater layoutInflater, Context context, List<CircleBean.DataBean> data, boolean isShow, boolean jsq) {
        mLayoutInflater = layoutInflater;
        mContext = context;
        mData = data;
        this.isShow = isShow;
        this.jsq = jsq;
        // This registration pairs with the unregister call in onDetachedFromRecyclerView. EventBus
        // accepts the registration because eventPay is annotated as a subscriber.
        EventBus.getDefault().register(this);
        drawable_zan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dianzan, null);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());

        drawable_no = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.tingsouzan, null);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());

        drawable_itemzan = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dzo, null);
        // The two item drawables are bounded with drawable_zan's minimum size, not their own, so
        // all three share the dianzan icon's dimensions.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());

        drawable_itemno = ResourcesCompat.getDrawable(mContext.getResources(), R.drawable.dz, null);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    public void stopMusic() {

    }

    /**
     * A null page is treated as the end of paging and only shows a toast. An empty list appends
     * nothing but still triggers a full rebind through notifyDataSetChanged.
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
     * The whole list is replaced by reference and every row is rebound. A null argument is
     * ignored, so the old rows stay on screen.
     */
    public void setData(List<CircleBean.DataBean> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }



    @Override
    public CircleRecyclsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself. The adapter has
        // one view type, so viewType is not read.
        View view = mLayoutInflater.inflate(R.layout.item_look_baos, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    /**
     * Tagged requests are cancelled before mContext is cleared. Pending callbacks, which all use
     * mContext for toasts or intents, are therefore dropped rather than run after the context is
     * gone. The EventBus registration and any playing voice clip are released here as well.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        OkGo.getInstance().cancelTag(this);
        mContext = null;
        EventBus.getDefault().unregister(this);
        MediaEngine.getInstance().stopMeida();
    }

    /**
     * Holders are recycled, so each type branch first hides the optional blocks (reward strip,
     * expert strip, result panel, text verdict, voice button, answer count, view-all link) and
     * then shows only the ones the status needs. Types other than "0", "3", "4" and "5" match no
     * case and leave those blocks as the previous row left them.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // dataBean is captured as final for the click handlers. Handlers that use
        // mData.get(position) instead read whatever item sits at that index when the tap happens.
        final CircleBean.DataBean dataBean = mData.get(position);
        String is_likes = dataBean.getIs_likes();
        // An is_likes value of "1" selects the filled like icon. Any other value, including null,
        // selects the empty one.
        holder.cicrcleAllZanImg.setImageResource("1".equals(is_likes)?R.drawable.dzo:R.drawable.dz);
        holder.itemzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records an analytics event before the like logic runs, so the event is counted
                // even when the like is refused.
                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_agree");
                // The like state is read again from the list at tap time. A like that
                // getSignleData has already written back therefore blocks a second request and
                // shows a toast instead.
                String is_likes = mData.get(position).getIs_likes();
                if ("1".equals(is_likes)){
                    ToastUtils.showToast(mContext, "赞过了要坚定立场哦~");
                }else {
                    // A user who is not logged in is sent to LoginActivity, and no request is
                    // made.
                    boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                    if (isLoad) {
                        String url = "http://www.antiques.example/mobile/appraisal?a=appraisallikes";
                        // The body carries only thing_id, taken from the bound item. The shared
                        // thing_id field is overwritten as a side effect.
                        JSONObject jsonObject = new JSONObject();
                        thing_id = dataBean.getThing_id();
                        jsonObject.put("thing_id", thing_id);
                        PostRequest postRequest = OkGo.post(url)
                                .tag(CircleRecyclsAdapter.this);
                        postRequest.upJson(jsonObject.toString()).execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                JSONObject jsonObject = JSON.parseObject(s);
                                String status = jsonObject.getString("status");
                                // currentposition and thing_id are set just before getSignleData,
                                // which snapshots the position. Example: a like on row 5 sets
                                // currentposition to 5, and the returned item replaces mData[5]
                                // before notifyItemChanged(5) redraws the new count and icon.
                                currentposition = position;
                                thing_id = dataBean.getThing_id();
                                // Only status "0" triggers a refresh. Other statuses, and network
                                // errors (this callback does not override onError), leave the row
                                // unchanged and show nothing.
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

            }
        });
        // The poster's avatar is loaded as a circle, with the zhuanjia drawable as placeholder.
        ImageLoad.loadCircle(dataBean.getUser_img(), holder.circleAllImg, R.drawable.zhuanjia);
        // Appending "" turns the value into a String, so a null vip name is shown as the text
        // null.
        holder.circleAllName.setText(dataBean.getVip_name() + "");
        holder.circleAllIntroduction.setText(dataBean.getDesc());
        // The grid shows the thumb_img list, but the viewer opens the full img list at the tapped
        // index. The two lists are therefore taken to be in the same order.
        final List<String> imgList = dataBean.getThumb_img();
        final List<String> imgLists = dataBean.getImg();
        holder.mMultiImage.setImageUrls(imgList);
        holder.mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override
            public void onClick(int position, ArrayList<String> strings) {
                // The lambda's position is the tapped image's index, not the row position. The
                // list is copied into an ArrayList because imageBrower needs that type to put it
                // in the Intent.
                ArrayList<String> newUrls = new ArrayList<>(imgLists);
                imageBrower(position, newUrls);
            }
        });
        holder.circleAllTime.setText(dataBean.getTime_text());
        // Tapping the comment count opens the reply thread if the user is logged in, and otherwise
        // opens login.
        holder.cicrcleAllPlNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                if (isLoad) {
                    Intent intent = new Intent(mContext, CircleReAllActivity.class);

                    List<CircleBean.DataBean.AppraisalReplyBean> replybeanList = dataBean.getAppraisal_reply();
                    // The first reply's thing_id is preferred when any reply exists. The post's
                    // own thing_id is used when the reply list is empty.
                    if (replybeanList.size() > 0) {
                        intent.putExtra("thing_id", replybeanList.get(0).getThing_id());
                    } else {

                        intent.putExtra("thing_id", dataBean.getThing_id());
                    }
                    intent.putExtra("jsq", jsq);

                    mContext.startActivity(intent);

                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        final List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = dataBean.getThing_evalu();
        // A new CirclePinlunAdapter is built on each bind, so the nested list always shows this
        // row's comments and never a recycled row's.
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        holder.allLv.setAdapter(mplAdapter);
        // The view-all hint appears only above two comments. Example: three comments show it,
        // while two or fewer hide it.
        if (thingEvaluBeen.size() > 2) {
            holder.tvNum.setVisibility(View.VISIBLE);
            holder.tvNum.setText("查看全部评论...");
        }else {
            holder.tvNum.setVisibility(View.GONE);
        }
        // Like and comment counts are concatenated after fixed labels, so a null count is shown as
        // the text null.
        holder.cicrcleAllZanNum.setText("赞" + dataBean.getLikes_num());
        holder.cicrcleAllPlNum.setText("评论" + dataBean.getEvalu_num());
        // Any tap in the nested comment list opens the thread for the first comment's thing_id.
        // The tapped index i is not used.
        holder.allLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                // thingEvaluBeen.get(0) is safe here because a tap on an item means the list has
                // at least one entry.
                intent.putExtra("thing_id", thingEvaluBeen.get(0).getThing_id());
                mContext.startActivity(intent);

            }
        });
        // Tapping anywhere on the card body opens the same reply page as the comment count, with
        // the same thing_id choice. This path has no login check.
        holder.allCi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goDetailRatherthanSeeResults");
                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                if (dataBean.getAppraisal_reply().size() > 0) {

                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                } else {

                    intent.putExtra("thing_id", dataBean.getThing_id());
                }
                intent.putExtra("jsq", jsq);

                mContext.startActivity(intent);

            }
        });
        switch (dataBean.getType()) {
            // Type "0" is the 1V1 mode. Status "1" and "2" show the assigned expert with a booking
            // or in-service label, and status "3" or "4" shows the expert's verdict.
            case "0":
                holder.circleAllMoshi.setText("1V1");
                holder.xuanshangMoshi.setVisibility(View.GONE);
                holder.llOne.setVisibility(View.GONE);
                holder.rlPj.setVisibility(View.GONE);
                holder.textEv.setVisibility(View.GONE);
                holder.btnYy.setVisibility(View.GONE);
                holder.qiangdaNum.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                // Both the avatar and the name open the expert's page, reading expert_id and
                // expert_type from the list at tap time.
                if ("1".equals(dataBean.getStatus())) {
                    holder.llOne.setVisibility(View.VISIBLE);
                    ImageLoad.loadCircle(dataBean.getHeadimg(), holder.expertImg, R.drawable.zhuanjia);
                    holder.yuyue.setText("正在预约中");
                    holder.name.setText(dataBean.getExpert_name() + "");

                    holder.expertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            intent.putExtra("JIAN_TYPE", mData.get(position).getExpert_type());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            intent.putExtra("JIAN_TYPE", mData.get(position).getExpert_type());
                            mContext.startActivity(intent);
                        }
                    });
                } else if ("2".equals(dataBean.getStatus())) {
                    holder.llOne.setVisibility(View.VISIBLE);
                    ImageLoad.loadCircle(dataBean.getHeadimg(), holder.expertImg, R.drawable.zhuanjia);
                    holder.name.setText(dataBean.getExpert_name() + "");
                    holder.yuyue.setText("正在服务中");
                    holder.expertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            intent.putExtra("JIAN_TYPE", mData.get(position).getExpert_type());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            intent.putExtra("JIAN_TYPE", mData.get(position).getExpert_type());
                            mContext.startActivity(intent);
                        }
                    });
                } else if ("3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    holder.rlPj.setVisibility(View.VISIBLE);


                    String expert_type = dataBean.getAppraisal_reply().get(0).getExpert_type();
                    // The suffix depends on expert_type "0" or "1". Any other value leaves jianjie
                    // with the text from whatever row last used this holder.
                    if ("0".equals(expert_type)) {
                        holder.jianjie.setText(dataBean.getAppraisal_reply().get(0).getSpecialty() + "鉴宝专家");
                    } else if ("1".equals(dataBean.getAppraisal_reply().get(0).getExpert_type())) {
                        holder.jianjie.setText(dataBean.getAppraisal_reply().get(0).getSpecialty() + "鉴赏专家");
                    }

                    // result_type picks the badge: 0 and 4 both show kzzw, 1 shows kz, 2 shows kj
                    // and 3 shows cy. Other values keep the previous badge image.
                    int result_type = dataBean.getAppraisal_reply().get(0).getResult_type();
                    switch (result_type) {
                        case 4:
                            ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                            break;
                        case 0:
                            ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                            break;
                        case 1:
                            ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);
                            break;
                        case 2:
                            ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);
                            break;
                        case 3:
                            ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);
                            break;
                    }

                    ImageLoad.loadCircle(dataBean.getAppraisal_reply().get(0).getHeadimg(), holder.zhuanjiaExpertImg, R.drawable.zhuanjia);

                    holder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            // Both puts use the key "id", so the second one wins. The page opens
                            // with this row's expert_id, not the first row's and not the reply
                            // expert's.
                            intent.putExtra("id", mData.get(0).getExpert_id());
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.jianjie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            // Unlike the avatar and name handlers in this branch, the specialty
                            // line opens the page of the expert who wrote the reply.
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.expertName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(0).getExpert_id());
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.expertName.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());

                    // The reply type decides how the verdict is shown: "0" is a voice clip on
                    // btnYy and "1" is text in textEv. Other values show neither, since both were
                    // hidden above.
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        case "0":
                            holder.btnYy.setVisibility(View.VISIBLE);

                            // is_listen equal to 1 means the user may already listen. The button
                            // shows the clip length and plays it straight away, with no login
                            // check.
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        // The row is recorded as current before playback, although
                                        // playVoice reads neither field. This keeps a later
                                        // refresh pointed at this row.
                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();

                                        String url = dataBean.getAppraisal_reply().get(0).getVoice();
                                        String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                        playVoice(url, voice_length, holder.btnYy);
                                    }
                                });
                            } else {

                                String listen_price = dataBean.getAppraisal_reply().get(0).getListen_price();

                                // The price is compared as the exact string "0.00". Example:
                                // "0.00" gives the free button, while "0" or "0.0" take the paid
                                // branch.
                                if ("0.00".equals(listen_price)) {
                                    holder.btnYy.setText("限时免费听");
                                    holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                // thing_id and currentposition are set before
                                                // produceform because produceform copies both when
                                                // it starts. Playback starts at once and does not
                                                // wait for the server to record the free listen.
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                String url = dataBean.getAppraisal_reply().get(0).getVoice();
                                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                                playVoice(url, voice_length, holder.btnYy);
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    // The paid label is the price followed by a suffix. The tap
                                    // only opens the reply page, so any payment happens there and
                                    // not through this adapter.
                                    holder.btnYy.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                    holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                                if (dataBean.getAppraisal_reply().size() > 0) {

                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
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
                            // With is_listen 1 the full text is shown in normal mode, limited to
                            // three lines with an ending ellipsis.
                            holder.textEv.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                holder.textEv.setType(CosTextView.NORMAl);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                holder.textEv.setMaxLines(3);
                                holder.textEv.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                String listen_price = dataBean.getAppraisal_reply().get(0).getListen_price();
                                if ("0.00".equals(listen_price)) {
                                    // In FREE mode the text view's onFree callback opens the reply
                                    // page, or login when the user is logged out. The superclass
                                    // handler runs first.
                                    holder.textEv.setType(CosTextView.FREE);
                                    holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            super.onFree();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                                                if (dataBean.getAppraisal_reply().size() > 0) {

                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    // MONEY mode behaves the same as FREE but through onMoney.
                                    // Both lead to the same reply page, and no payment starts
                                    // here.
                                    holder.textEv.setType(CosTextView.MONEY);
                                    holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            super.onMoney();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                                if (dataBean.getAppraisal_reply().size() > 0) {
                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());

                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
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
                }
                break;
            // Type "3" is the grab-order mode. Status "1" shows only the header, because the break
            // leaves the switch with every optional block still hidden.
            case "3":
                holder.circleAllMoshi.setText("抢单");
                holder.xuanshangMoshi.setVisibility(View.GONE);
                holder.llOne.setVisibility(View.GONE);
                holder.rlPj.setVisibility(View.GONE);
                holder.textEv.setVisibility(View.GONE);
                holder.btnYy.setVisibility(View.GONE);
                holder.qiangdaNum.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                if ("1".equals(dataBean.getStatus())) {
                    break;
                } else if ("2".equals(dataBean.getStatus())) {
                    holder.llOne.setVisibility(View.VISIBLE);
                    ImageLoad.loadCircle(dataBean.getHeadimg(), holder.expertImg, R.drawable.zhuanjia);
                    holder.name.setText(dataBean.getExpert_name() + "");
                    holder.expertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(0).getExpert_id());
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            intent.putExtra("JIAN_TYPE", mData.get(position).getExpert_type());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.name.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", mData.get(0).getExpert_id());
                            intent.putExtra("id", mData.get(position).getExpert_id());
                            intent.putExtra("JIAN_TYPE", mData.get(position).getExpert_type());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.yuyue.setText("正在服务中");
                } else if ("3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    holder.rlPj.setVisibility(View.VISIBLE);
                    // mData.get(position) at bind time returns the same object as dataBean, so
                    // these reads match the rest of the branch.
                    String expert_type = mData.get(position).getAppraisal_reply().get(0).getExpert_type();
                    if ("0".equals(expert_type)) {
                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴宝专家");
                    } else if ("1".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {
                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴赏专家");
                    }

                    // In this mode the avatar opens the reply expert's page. In the 1V1 branch
                    // above, the avatar uses the row's expert_id instead.
                    holder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.jianjie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    // The badge mapping is the same as in the 1V1 branch: 0 and 4 show kzzw, then
                    // 1, 2 and 3 each have their own image.
                    int result_type = mData.get(position).getAppraisal_reply().get(0).getResult_type();
                    switch (result_type) {
                        case 4:
                            ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                            break;
                        case 0:
                            ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                            break;
                        case 1:
                            ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);
                            break;
                        case 2:
                            ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);
                            break;
                        case 3:
                            ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);
                            break;
                    }

                    ImageLoad.loadCircle(dataBean.getAppraisal_reply().get(0).getHeadimg(), holder.zhuanjiaExpertImg, R.drawable.zhuanjia);
                    holder.expertName.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                    holder.expertName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        case "0":
                            holder.btnYy.setVisibility(View.VISIBLE);

                            // The voice and text handling below repeats the 1V1 branch: paid-up
                            // replies play or expand, "0.00" replies are recorded and played, and
                            // priced replies open the reply page.
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();

                                        String url = dataBean.getAppraisal_reply().get(0).getVoice();
                                        String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                        playVoice(url, voice_length, holder.btnYy);
                                    }
                                });
                            } else {

                                String listen_price = dataBean.getAppraisal_reply().get(0).getListen_price();

                                if ("0.00".equals(listen_price)) {
                                    holder.btnYy.setText("限时免费听");
                                    holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;
                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                String url = dataBean.getAppraisal_reply().get(0).getVoice();
                                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                                playVoice(url, voice_length, holder.btnYy);
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.btnYy.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                    holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                                if (dataBean.getAppraisal_reply().size() > 0) {

                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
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
                            holder.textEv.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                holder.textEv.setType(CosTextView.NORMAl);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                holder.textEv.setMaxLines(3);
                                holder.textEv.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                String listen_price = dataBean.getAppraisal_reply().get(0).getListen_price();
                                if ("0.00".equals(listen_price)) {
                                    holder.textEv.setType(CosTextView.FREE);
                                    holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            // Here the superclass onFree runs before the analytics
                                            // event, which is the reverse of the other FREE
                                            // handlers. Both steps still run before navigation.
                                            super.onFree();
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                                                if (dataBean.getAppraisal_reply().size() > 0) {

                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.textEv.setType(CosTextView.MONEY);
                                    holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            super.onMoney();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);
                                                if (dataBean.getAppraisal_reply().size() > 0) {
                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());

                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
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
                }
                break;
            // Type "4" is the reward mode. Status "2" lists the experts who have answered, and
            // status "3" or "4" shows the first reply as the verdict.
            case "4":
                holder.circleAllMoshi.setText("悬赏");
                holder.xuanshangMoshi.setVisibility(View.GONE);
                holder.llOne.setVisibility(View.GONE);
                holder.rlPj.setVisibility(View.GONE);
                holder.textEv.setVisibility(View.GONE);
                holder.btnYy.setVisibility(View.GONE);
                holder.qiangdaNum.setVisibility(View.GONE);
                holder.chankan.setVisibility(View.GONE);

                if ("1".equals(dataBean.getStatus())) {
                    break;
                } else if ("2".equals(dataBean.getStatus())) {
                    holder.xuanshangMoshi.setVisibility(View.VISIBLE);
                    final List<CircleBean.DataBean.AppraisalReplyBean> dataBeanList = dataBean.getAppraisal_reply();
                    // The horizontal list gets a new HlistAdapter over this row's replies on each
                    // bind.
                    HlistAdapter hAdapter = new HlistAdapter(mContext, dataBeanList);
                    holder.hlist.setAdapter(hAdapter);

                    // people_limit is parsed with Integer.parseInt, so a null or non-numeric value
                    // throws NumberFormatException while binding.
                    int people_limit = Integer.parseInt(dataBean.getPeople_limit());

                    int size = dataBean.getAppraisal_reply().size();
                    if (size > 0) {
                        holder.qiangdaNum.setVisibility(View.VISIBLE);

                        // Example: a limit of 3 with 3 replies shows "full, awaiting reward", and
                        // 2 replies shows "2 people have answered". More replies than the limit
                        // matches neither branch and leaves the previous text.
                        if (people_limit == size) {
                            holder.qiangdaNum.setText("抢答人数已满 待打赏");
                        } else if (size < people_limit) {
                            holder.qiangdaNum.setText("已有" + size + "人抢答");
                        }
                    } else {
                        holder.qiangdaNum.setVisibility(View.GONE);
                    }
                } else if ("3".equals(dataBean.getStatus()) || "4".equals(dataBean.getStatus())) {
                    holder.rlPj.setVisibility(View.VISIBLE);
                    holder.chankan.setVisibility(View.VISIBLE);
                    // The view-all link appears only with more than one reply. Example: 3 replies
                    // give "查看全部3条评鉴...", and a single reply hides it again right after the line
                    // above showed it.
                    if (mData.get(position).getAppraisal_reply().size() > 1) {
                        holder.chankan.setVisibility(View.VISIBLE);
                        holder.chankan.setText("查看全部" + mData.get(position).getAppraisal_reply().size() + "条评鉴...");
                    } else {
                        holder.chankan.setVisibility(View.GONE);
                    }
                    String expert_type = mData.get(position).getAppraisal_reply().get(0).getExpert_type();
                    if ("0".equals(expert_type)) {
                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴宝专家");
                    } else if ("1".equals(mData.get(position).getAppraisal_reply().get(0).getExpert_type())) {
                        holder.jianjie.setText(mData.get(position).getAppraisal_reply().get(0).getSpecialty() + "鉴赏专家");
                    }

                    // In reward mode the specialty line, avatar and name all open the page of the
                    // expert who wrote the first reply.
                    holder.jianjie.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);

                        }
                    });
                    int result_type = mData.get(position).getAppraisal_reply().get(0).getResult_type();
                    switch (result_type) {
                        case 4:
                            ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                            break;
                        case 0:
                            ImageLoad.loadPic(R.drawable.kzzw, holder.biaoqian);
                            break;
                        case 1:
                            ImageLoad.loadPic(R.drawable.kz, holder.biaoqian);
                            break;
                        case 2:
                            ImageLoad.loadPic(R.drawable.kj, holder.biaoqian);
                            break;
                        case 3:
                            ImageLoad.loadPic(R.drawable.cy, holder.biaoqian);
                            break;
                    }
                    ImageLoad.loadCircle(dataBean.getAppraisal_reply().get(0).getHeadimg(), holder.zhuanjiaExpertImg, R.drawable.zhuanjia);

                    holder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    holder.expertName.setText(dataBean.getAppraisal_reply().get(0).getExpert_name());
                    holder.expertName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_goSpecialDetail");
                            Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                            intent.putExtra("id", dataBean.getAppraisal_reply().get(0).getExpert_id());
                            mContext.startActivity(intent);
                        }
                    });
                    // The voice and text handling below repeats the other modes, always for the
                    // first reply only.
                    switch (dataBean.getAppraisal_reply().get(0).getType()) {
                        case "0":
                            holder.btnYy.setVisibility(View.VISIBLE);

                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                holder.btnYy.setText(TimeUtils.getMinAndSec(voice_length));
                                holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                        currentposition = position;
                                        thing_id = dataBean.getThing_id();

                                        String url = dataBean.getAppraisal_reply().get(0).getVoice();
                                        String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                        playVoice(url, voice_length, holder.btnYy);
                                    }
                                });
                            } else {

                                String listen_price = dataBean.getAppraisal_reply().get(0).getListen_price();

                                if ("0.00".equals(listen_price)) {
                                    holder.btnYy.setText("限时免费听");
                                    holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");

                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                thing_id = dataBean.getThing_id();
                                                currentposition = position;

                                                produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                                                String url = dataBean.getAppraisal_reply().get(0).getVoice();
                                                String voice_length = dataBean.getAppraisal_reply().get(0).getVoice_length();
                                                playVoice(url, voice_length, holder.btnYy);
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }
                                        }
                                    });
                                } else {
                                    holder.btnYy.setText(dataBean.getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                                    holder.btnYy.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                                                if (dataBean.getAppraisal_reply().size() > 0) {

                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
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
                            holder.textEv.setVisibility(View.VISIBLE);
                            if (dataBean.getAppraisal_reply().get(0).getIs_listen() == 1) {
                                holder.textEv.setType(CosTextView.NORMAl);
                                holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                holder.textEv.setMaxLines(3);
                                holder.textEv.setEllipsize(TextUtils.TruncateAt.END);
                            } else {
                                String listen_price = dataBean.getAppraisal_reply().get(0).getListen_price();
                                if ("0.00".equals(listen_price)) {
                                    holder.textEv.setType(CosTextView.FREE);
                                    holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onFree() {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            super.onFree();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                                                if (dataBean.getAppraisal_reply().size() > 0) {
                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
                                            } else {
                                                Intent intent = new Intent(mContext, LoginActivity.class);
                                                mContext.startActivity(intent);
                                            }


                                        }
                                    });
                                } else {
                                    holder.textEv.setType(CosTextView.MONEY);
                                    holder.textEv.setText(dataBean.getAppraisal_reply().get(0).getDesc());
                                    holder.textEv.setListener(new CosTextView.SimpleCosListImp() {
                                        @Override
                                        public void onMoney() {
                                            MobclickAgent.onEvent(MyApplication.context, "authenticateArea_seeResults");
                                            super.onMoney();
                                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                                Intent intent = new Intent(mContext, CircleReAllActivity.class);

                                                if (dataBean.getAppraisal_reply().size() > 0) {
                                                    intent.putExtra("thing_id", dataBean.getAppraisal_reply().get(0).getThing_id());
                                                } else {
                                                    intent.putExtra("thing_id", dataBean.getThing_id());
                                                }
                                                intent.putExtra("jsq", jsq);

                                                mContext.startActivity(intent);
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

                }
                break;
            // Type "5" is the show-off mode. It has no expert content, so every optional block is
            // hidden, including the view-all link that the other modes hide only in some states.
            case "5":
                //晒宝
                holder.circleAllMoshi.setText("晒宝");
                holder.chankan.setVisibility(View.GONE);
                holder.xuanshangMoshi.setVisibility(View.GONE);
                holder.llOne.setVisibility(View.GONE);
                holder.rlPj.setVisibility(View.GONE);
                holder.textEv.setVisibility(View.GONE);
                holder.btnYy.setVisibility(View.GONE);
                holder.qiangdaNum.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * All views are looked up once when the holder is created, so binding does no findViewById
     * calls. Views that binding never touches are still looked up.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView zhuanmai;
        private TextView name;
        private LinearLayout llOne;
        private RelativeLayout toOne;
        private ImageView expertImg;
        private ImageView dv;
        private RelativeLayout rlPj;
        private TextView qiangdaNum;
        private TextView yuyue;
        private LinearLayout allCi;
        private ImageView circleAllImg;
        private TextView circleAllName;
        private TextView circleAllMoshi;
        private TextView circleAllIntroduction;
        private TextView circleAllTime;
        private LinearLayout itemzan;
        private ImageView cicrcleAllZanImg;
        private TextView cicrcleAllZanNum;
        private LinearLayout llcomment;
        private ImageView cicrcleAllPlImg;
        private TextView cicrcleAllPlNum;
        private FrameLayout circleAllZhuantai;
        private LinearLayout xuanshangMoshi;
        private HorizontalListView hlist;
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
        private TextView tvNum;
        private NineImageUtil mMultiImage;

        public ViewHolder(View itemView) {
            super(itemView);
            zhuanmai = (TextView) itemView.findViewById(R.id.resale);
            name = (TextView) itemView.findViewById(R.id.name);
            llOne = (LinearLayout) itemView.findViewById(R.id.ll_one);
            toOne = (RelativeLayout) itemView.findViewById(R.id.to_one);
            expertImg = (ImageView) itemView.findViewById(R.id.expert_img);
            dv = (ImageView) itemView.findViewById(R.id.dv);
            rlPj = (RelativeLayout) itemView.findViewById(R.id.rl_pj);
            qiangdaNum = (TextView) itemView.findViewById(R.id.qiangda_num);
            yuyue = (TextView) itemView.findViewById(R.id.yuyue);
            allCi = (LinearLayout) itemView.findViewById(R.id.all_ci);
            circleAllImg = (ImageView) itemView.findViewById(R.id.circle_all_img);
            circleAllName = (TextView) itemView.findViewById(R.id.circle_all_name);
            circleAllMoshi = (TextView) itemView.findViewById(R.id.circle_all_moshi);
            circleAllIntroduction = (TextView) itemView.findViewById(R.id.circle_all_introduction);
            circleAllTime = (TextView) itemView.findViewById(R.id.circle_all_time);
            itemzan = (LinearLayout) itemView.findViewById(R.id.itemzan);
            cicrcleAllZanImg = (ImageView) itemView.findViewById(R.id.cicrcle_all_zan_img);
            cicrcleAllZanNum = (TextView) itemView.findViewById(R.id.cicrcle_all_zan_num);
            llcomment = (LinearLayout) itemView.findViewById(R.id.llcomment);
            cicrcleAllPlImg = (ImageView) itemView.findViewById(R.id.cicrcle_all_pl_img);
            cicrcleAllPlNum = (TextView) itemView.findViewById(R.id.cicrcle_all_pl_num);
            circleAllZhuantai = (FrameLayout) itemView.findViewById(R.id.circle_all_zhuantai);
            xuanshangMoshi = (LinearLayout) itemView.findViewById(R.id.xuanshang_moshi);
            hlist = (HorizontalListView) itemView.findViewById(R.id.hlist);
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
            tvNum = (TextView) itemView.findViewById(R.id.tv_num);
            mMultiImage = (NineImageUtil) itemView.findViewById(R.id.multi_image);

        }
    }

    /**
     * Opens the full-screen image pager on the given list, starting at index position. The list
     * travels as an Intent extra, so ImagePagerActivity receives its own deserialized copy.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }


    /**
     * Button and clip length of the clip playing now. They let playVoice put the old button's
     * label back to its duration when a different clip starts.
     */
    private Button lastBtn;
    /**
     * Holds "" when nothing is playing. This value is what blocks the label reset after a clip has
     * finished.
     */
    private String lastViocelenth = "";

    private void playVoice(String voiceUrl, final String voice_length, final Button currentBtn) {
        // Asks MediaEngine for the clip it currently holds, to tell whether the tap is for the
        // same clip or a different one.
        String EngineUrl = MediaEngine.getInstance().getCurrentUrl();

        if (!TextUtils.isEmpty(EngineUrl)) {
            // The previous button is reset only when the engine holds a different URL and a
            // previous clip length is recorded. Example: while clip A shows "playing", a tap on
            // clip B puts A's button back to its length, and B's button then passes through
            // buffering to playing.
            if (!EngineUrl.equals(voiceUrl)) {
                // lastBtn and lastViocelenth are set together in onPrepared and cleared together
                // in onCompletion. A non-empty length therefore means lastBtn is set.
                if (!TextUtils.isEmpty(lastViocelenth)) {
                    lastBtn.setText(TimeUtils.getMinAndSec(lastViocelenth));
                }

            }
        }
        // Each callback changes only the label of the button that started this clip. onPaused
        // restores the length but keeps lastBtn, so a clip started elsewhere can still reset this
        // button.
        MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
            @Override
            public void onPrepared() {

                currentBtn.setText("正在播放!");
                // The button and length are recorded only once the clip is prepared. A clip that
                // never prepares is never reset by the next tap.
                lastBtn = currentBtn;
                lastViocelenth = voice_length;
            }

            @Override
            public void onCompletion() {
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));
                // After a clip ends normally nothing counts as playing, so the next playVoice call
                // skips the reset.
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
     * Asks the server to record a listen on reply reply_id at price. A "0.00" price then reloads
     * the row, and any other price goes on to payment.
     */
    private void produceform(String reply_id, final String price) {

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);
        // The sign is computed over only reply_id and price, from the inner map, and is added to
        // the body afterwards.
        String signStr = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());

        jsonObject.put("sign", signStr);
        // The current thing_id and position are copied now, so a tap on another row before the
        // response arrives cannot redirect the refresh.
        final String listenThingId = thing_id;
        final int listenPosition = currentposition;
        String url = "http://www.antiques.example/mobile/appraisal?a=appraisallisten";
        PostRequest postRequest = OkGo.post(url)
                .tag(this);
        postRequest.upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Status "0" with price "0.00" reloads the captured row. Status "0" with any other
                // price sends the response's data field to go2Pay as the pay serial.
                if ("0".equals(status)) {
                    if ("0.00".equals(price)) {
                        // currentposition is set back to the captured value because getSignleData
                        // reads the field, not a parameter.
                        currentposition = listenPosition;
                        getSignleData(listenThingId);
                    } else {
                        go2Pay(jsonObject.getString("data"), price);
                    }
                } else {
                    // A non-zero status and a transport error show the same network-failure toast.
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
     * Stores pay_sn for changedingdan and opens PayActivity with the serial and amount. TAG is
     * passed along so the result event can be matched back to this adapter.
     */
    private void go2Pay(String pay_sn, String pay_amount) {
        Intent intent = new Intent(mContext, PayActivity.class);
        this.pay_sn = pay_sn;
        intent.putExtra("Pay_sn", pay_sn);
        intent.putExtra("Pay_amount", pay_amount);
        intent.putExtra("tag", TAG);
        mContext.startActivity(intent);

    }


    /**
     * Receives every CommonTagEvent posted on the default bus while the adapter is registered.
     * Events whose tag is not this adapter's TAG are ignored.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {

        String tag = event.getTag();
        String message = event.getMessage();
        String resultStatus = message;
        if (StringUtils.isEquals(tag, TAG)) {
            // The result is read from the event's message. "9000" confirms the order with the
            // server, "8000" shows a "result being confirmed" toast, and any other value, null
            // included, opens the failure screen.
            if (TextUtils.equals(resultStatus, "9000")) {

                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                changedingdan();

            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                // 其他值判断为支付失败
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, PayFailActivity.class);
                intent.putExtra("FAIL", jsq ? "JSQ" : "CBQ");
                // PayFailActivity gets FAIL set to "JSQ" or "CBQ" depending on jsq when this
                // screen is shown.
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Tells the server that payment pay_sn has completed, with pay_type fixed at 1. PayActivity is
     * then closed whatever the outcome.
     */
    private void changedingdan() {

        JSONObject jsonObject = new JSONObject();
        // pay_sn comes from the last go2Pay call. If go2Pay has not run, the field is still null.
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);
        String url = "http://www.antiques.example/mobile/appraisal?a=listenpayback";
        PostRequest postRequest = OkGo.post(url)
                .tag(this);
        postRequest.upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);

                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "订单状态已修改");
                    // The refresh uses the thing_id and currentposition fields as they are when
                    // this callback runs, so a tap on another row during payment can change which
                    // row is reloaded.
                    getSignleData(thing_id);
                    // PayActivity.mPayact is a static reference to the open payment screen. It is
                    // finished only if it exists and is not already finishing, in the success,
                    // failure and error paths alike.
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
     * Reloads one post from the server and replaces it in place. An empty id shows a toast and
     * sends no request.
     */
    private void getSignleData(String thing_id) {
        if (TextUtils.isEmpty(thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷新");
        } else {
            String url = "http://www.antiques.example/mobile/appraisal?a=getappraisal&thing_id=" + thing_id;
            // The position is captured when the request starts, not when the response arrives, so
            // the reply lands in the row that asked for it.
            final int position = currentposition;
            GetRequest getRequest = OkGo.get(url)
                    .tag(this);
            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // Gson parses the body into SingItem. Malformed JSON throws
                        // JsonSyntaxException, which is caught below and shown as a toast.
                        SingItem singItem = new Gson().fromJson(s, SingItem.class);

                        // Only status "0" changes the list. Any other status is dropped without a
                        // message.
                        if ("0".equals(singItem.getStatus())) {
                            CircleBean.DataBean getitem = singItem.getitem();
                            // set replaces the element at position, so the list must still be at
                            // least position+1 long. A list shortened by setData in the meantime
                            // makes this throw IndexOutOfBoundsException.
                            mData.set(position, getitem);
                            // Only this row is rebound, so the new like state, counts and
                            // is_listen flag appear without a full refresh.
                            notifyItemChanged(position);
                            // The shared thing_id now follows the refreshed item, which is the
                            // post changedingdan will reload next.
                            CircleRecyclsAdapter.this.thing_id = getitem.getThing_id();
                        }

                    } catch (JsonSyntaxException e) {
                        ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Transport errors show the same "update failed, please refresh" toast as a
                    // parse failure.
                    ToastUtils.showToast(mContext, "数据更新失败,请刷新");
                    super.onError(call, response, e);
                }
            });
        }
    }

    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }
}
