/*
 * Binds CircleBean.DataBean posts to the item_circle_all row layout, showing or hiding parts of
 * each row according to the post's type and status codes. It also handles the row's actions:
 * playing a reply's voice through one shared MediaPlayer, liking a post or a reply, opening
 * details or a photo browser, and buying access to a paid voice reply. A paid listen runs
 * produceform, then go2Pay opens PayActivity, then a CommonTagEvent delivered over EventBus to
 * eventPay leads to changedingdan and then getSignleData. getSignleData is the shared end point:
 * it fetches one post by thing id, swaps it into mData and calls notifyDataSetChanged so getView
 * redraws the row. The fields thing_id and pay_sn carry state from a click to these later
 * asynchronous callbacks, so the most recent click decides which post is refreshed.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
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
import cn.teltevik.taoguqu.circle.adapter.CircleAllPhotoAdapter;
import cn.teltevik.taoguqu.circle.adapter.CirclePinlunAdapter;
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
import rx.android.schedulers.AndroidSchedulers;

/**
 * Each instance owns its own MediaPlayer and its own EventBus registration, so payment results are
 * handled only by instances that are registered at the time the event is posted.
 */
public class CircleAllExpertAdapter extends BaseAdapter {
    /**
     * Sent to PayActivity as the "tag" extra and compared in eventPay, so only CommonTagEvents
     * carrying this same value are acted on here.
     */
    public static final String TAG = "Circle";
    /**
     * Shared by every row. playMusic toggles it, so tapping any voice button while something is
     * playing stops playback instead of switching to the new voice.
     */
    public MediaPlayer player;
    /**
     * Same list object the caller passed in, not a copy. getSignleData writes refreshed items back
     * into it with set, so the caller's list sees those replacements.
     */
    private List<CircleBean.DataBean> mData;
    private Context mContext;
    private LayoutInflater inflater;
    private boolean isShow;
    /**
     * Like icons prepared with explicit bounds in the constructor.
     */
    private Drawable drawable_zan;
    private Drawable drawable_no;
    private Drawable drawable_itemzan;
    private Drawable drawable_itemno;
    /**
     * Row index recorded by the listen handlers at click time and by the like handlers when their
     * response arrives.
     */
    private int currentposition = 0;
    private boolean curriszan;
    /**
     * Whether the row currently being bound is liked. It is true only when is_likes equals "1" and
     * is recomputed on every getView call.
     */
    private boolean curriszan_item;
    /**
     * Likes count parsed from the most recently bound row. It is overwritten on every getView
     * call.
     */
    private int num;
    /**
     * Thing id of the post the user last acted on. produceform's free-listen path and
     * changedingdan read it later to choose which post getSignleData refreshes, so a second click
     * before the first callback returns redirects that refresh.
     */
    private String thing_id;
    private List<CircleBean.DataBean.AppraisalReplyBean> appraisalReplyBeen;
    /**
     * Order number saved by go2Pay and read by changedingdan when the payment event arrives. It
     * holds only the latest order.
     */
    private String pay_sn;
    private String old_id;

    /**
     * Registers on EventBus immediately, so eventPay can receive payment events before any list
     * attaches. registerDataSetObserver then avoids a second registration through its isRegistered
     * check.
     */
    public CircleAllExpertAdapter(Context mContext, LayoutInflater inflater, List<CircleBean.DataBean> mData, boolean isShow) {
        this.mContext = mContext;
        this.inflater = inflater;
        this.mData = mData;
        this.isShow = isShow;
        EventBus.getDefault().register(this);
        // One player per adapter. The stream type is set before any data source, because
        // MediaPlayer takes the stream type before prepare.
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Starting playback in onPrepared lets playMusic use prepareAsync without blocking the UI
        // thread. Playback begins as soon as the source is ready.
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // On any playback error the player is reset to idle. Returning true marks the error as
        // handled, so no completion callback follows, and the next playMusic call can set a new
        // data source.
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.reset();
                return true;
            }
        });
        // Each drawable gets bounds from its own minimum size. For example, an icon of 40x40 gets
        // the bounds 0,0,40,40.
        drawable_zan = mContext.getResources().getDrawable(R.drawable.dianzan);
        drawable_zan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_no = mContext.getResources().getDrawable(R.drawable.tingsouzan);
        drawable_no.setBounds(0, 0, drawable_no.getMinimumWidth(), drawable_no.getMinimumHeight());
        drawable_itemzan = mContext.getResources().getDrawable(R.drawable.dzo);
        // Both item icons take their bounds from drawable_zan's minimum width and height, not from
        // their own sizes.
        drawable_itemzan.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
        drawable_itemno = mContext.getResources().getDrawable(R.drawable.dz);
        drawable_itemno.setBounds(0, 0, drawable_zan.getMinimumWidth(), drawable_zan.getMinimumHeight());
    }

    /**
     * Replaces the whole list rather than appending to it. A null list is ignored and the old data
     * is kept. Observers are not notified here, so the caller must call notifyDataSetChanged to
     * redraw.
     */
    public void addData(List<CircleBean.DataBean> list) {
        if (list != null) {
            this.mData = list;
        }
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list asks for no views or items.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // There is no null or range check. It relies on callers passing positions below getCount.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row position, so an id does not follow its item when mData is reordered or
        // replaced.
        return position;
    }

    /**
     * Called when a list attaches this adapter. It re-registers with EventBus if an earlier
     * unregisterDataSetObserver removed the registration, and the isRegistered check prevents a
     * second registration.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Drops the EventBus registration whenever any observer is removed. Payment events posted
        // after that are not handled by this adapter.
        super.unregisterDataSetObserver(observer);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reuses the row view through the Holder stored in its tag. It then rebinds the row from
     * mData.get(position): the voice button, header texts, the sections chosen by type and status,
     * photos, the verdict badge, like and comment counts, reply likes and the comment list.
     * Listeners created here capture position and dataBean, so they act on the post bound at that
     * moment.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // dataBean is captured by the click listeners. The later reads through mData.get(position)
        // return the same object during this call.
        final CircleBean.DataBean dataBean = mData.get(position);
        Holder holder = null;
        // First use of a row view: it is inflated without attaching it to the parent, because the
        // list adds it, and each child is looked up once into a Holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_circle_all, parent, false);
            holder = new Holder();
            holder.circle_all_img = (ImageView) convertView.findViewById(R.id.circle_all_img);
            holder.ll_item_zan = (LinearLayout) convertView.findViewById(R.id.ll_item_zan);
            holder.circle_all_name = (TextView) convertView.findViewById(R.id.circle_all_name);
            holder.circle_all_moshi = (TextView) convertView.findViewById(R.id.circle_all_moshi);
            holder.circle_all_positioning = (TextView) convertView.findViewById(R.id.circle_all_positioning);
            holder.circle_all_introduction = (TextView) convertView.findViewById(R.id.circle_all_introduction);
            holder.cicrcle_all_photo = (RecyclerView) convertView.findViewById(R.id.cicrcle_all_photo);
            holder.circle_all_time = (TextView) convertView.findViewById(R.id.circle_all_time);
            holder.cicrcle_all_zan_num = (TextView) convertView.findViewById(R.id.cicrcle_all_zan_num);
            holder.cicrcle_all_pl_num = (TextView) convertView.findViewById(R.id.cicrcle_all_pl_num);
            holder.cicrcle_all_sixin = (TextView) convertView.findViewById(R.id.cicrcle_all_sixin);
            holder.zhuanjia_expert_img = (ImageView) convertView.findViewById(R.id.zhuanjia_expert_img);
            holder.expert_name = (TextView) convertView.findViewById(R.id.expert_name);
            holder.yuyue = (TextView) convertView.findViewById(R.id.yuyue);
            holder.fuwu = (TextView) convertView.findViewById(R.id.fuwu);
            holder.one_quick = (LinearLayout) convertView.findViewById(R.id.one_quick);
            holder.xuanshang_moshi = (LinearLayout) convertView.findViewById(R.id.xuanshang_moshi);
            holder.yuyingbt = (Button) convertView.findViewById(R.id.yuyingbt);
            holder.itemZan = (ImageView) convertView.findViewById(R.id.cicrcle_all_zan_img);
            holder.circle_all = (LinearLayout) convertView.findViewById(R.id.all_ci);
            holder.all_lv = (ListView) convertView.findViewById(R.id.all_lv);
            holder.kanzhen = (ImageView) convertView.findViewById(R.id.kanzhen);
            holder.souting_num = (TextView) convertView.findViewById(R.id.souting_num);
            holder.yuying_zan = (TextView) convertView.findViewById(R.id.yuying_zan);
            holder.ting_zan = (LinearLayout) convertView.findViewById(R.id.ting_zan);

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
            holder.tv_chankan = (TextView) convertView.findViewById(R.id.tv_chankan);


            // Storing the Holder in the tag lets later getView calls for a recycled view skip
            // every findViewById lookup.
            convertView.setTag(holder);

        } else {
            holder = (Holder) convertView.getTag();
        }

        // getAppraisal_reply must be non-null. An empty list means no expert reply. Each get(0)
        // below that is not guarded by hasReply assumes at least one reply.
        final boolean hasReply = !dataBean.getAppraisal_reply().isEmpty();
        // The voice button's state comes from the first reply only. An is_listen of 1 means the
        // reply is already unlocked, so the button shows the duration from TimeUtils.getMinAndSec
        // and a click plays the voice after a login check.
        if (hasReply && mData.get(position).getAppraisal_reply().get(0).getIs_listen() == 1) {
            final String voice_length = mData.get(position).getAppraisal_reply().get(0).getVoice_length();
            holder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
            holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                    if (isLoad) {
                        String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                        playMusic(voice);
                    } else {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (hasReply) {
            // Not yet unlocked. The price string is compared exactly with "0.00", so a price of
            // "0" or "0.0" takes the paid branch below. With an empty reply list none of these
            // branches runs, and yuyingbt keeps the text and listener the reused view already had.
            if (mData.get(position).getAppraisal_reply().get(0).getListen_price().equals("0.00")) {
                holder.yuyingbt.setText("限时免费听");
                holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Free listen: records the listen through produceform, whose callback
                        // refreshes the post, and starts playback at once without waiting for the
                        // server's reply.
                        boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                        if (isLoad) {
                            // thing_id is set before produceform runs because produceform's
                            // success callback reads this field to decide which post to refresh.
                            thing_id = dataBean.getThing_id();
                            currentposition = position;
                            produceform(dataBean.getAppraisal_reply().get(0).getId(), dataBean.getAppraisal_reply().get(0).getListen_price());
                            String voice = dataBean.getAppraisal_reply().get(0).getVoice();
                            playMusic(voice);
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });
            } else {
                // The button shows the raw price string followed by a fixed suffix.
                holder.yuyingbt.setText(mData.get(position).getAppraisal_reply().get(0).getListen_price() + "元偷偷听");
                holder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A paid click only creates the order and does not start playback.
                        // produceform's success path opens PayActivity, and the post is refreshed
                        // only after the payment event reaches changedingdan.
                        boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                        if (isLoad) {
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


        // Glide loads the poster's avatar asynchronously with a circular transform. Loading a new
        // URL into the same ImageView replaces any load still pending for that view.
        Glide.with(mContext).load(mData.get(position).getUser_img()).transform(new GlideCircleTransform(mContext)).into(holder.circle_all_img);
        holder.circle_all_name.setText(mData.get(position).getVip_name());
        // This text is overwritten further down by the first reply's listen count, or by 0 when
        // there is no reply.
        holder.souting_num.setText(mData.get(position).getLikes_num());

        // Each type code sets the label in circle_all_moshi, and its status code chooses which of
        // fuwu, yuyue, one_quick, xuanshang_moshi, ting_zan and yuyingbt are visible. Only the
        // visibilities written in a branch change, so a recycled row keeps whatever a branch
        // leaves untouched. A type other than 0, 3, 4 or 5 sets no label or visibility here.
        if (mData.get(position).getType().equals("0")) {
            holder.circle_all_moshi.setText("1V1");
            // Status 1 shows yuyue and hides the voice controls. Status 2 shows fuwu and leaves
            // ting_zan and yuyingbt as they were.
            if (mData.get(position).getStatus().equals("1")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                // Statuses 1 and 2 take the expert avatar and name from the post itself.
                Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getExpert_name());
            } else if (mData.get(position).getStatus().equals("2")) {
                holder.fuwu.setVisibility(View.VISIBLE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getExpert_name());
            } else if (mData.get(position).getStatus().equals("3")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                // Statuses 3 and 4 take the expert avatar and name from the first reply instead of
                // the post, so they need a non-empty reply list.
                Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
            } else if (mData.get(position).getStatus().equals("4")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
            }
        } else if (mData.get(position).getType().equals("3")) {
            // In type 3, status 1 hides the expert avatar and name, yet still loads the post's
            // values into those hidden views.
            holder.circle_all_moshi.setText("抢单");
            if (mData.get(position).getStatus().equals("1")) {
                holder.yuyue.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
                // These loads target views hidden just above, so nothing from them is visible
                // while this status holds.
                Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getExpert_name());
            } else if (mData.get(position).getStatus().equals("2")) {
                holder.yuyue.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getExpert_name());
            } else if (mData.get(position).getStatus().equals("3")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
            } else if (mData.get(position).getStatus().equals("4")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.zhuanjia_expert_img.setVisibility(View.VISIBLE);
                holder.expert_name.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyingbt.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
            }
        } else if (mData.get(position).getType().equals("4")) {
            // In type 4 with status 2, the grid of up to five expert slots in xuanshang_moshi is
            // used instead of one_quick.
            holder.circle_all_moshi.setText("悬赏");
            // Status 1 hides both expert areas and the voice controls.
            if (mData.get(position).getStatus().equals("1")) {
                holder.one_quick.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.yuyingbt.setVisibility(View.GONE);
                holder.ting_zan.setVisibility(View.GONE);
            } else if (mData.get(position).getStatus().equals("2")) {
                // All five slots are hidden first, so a recycled row never shows slots left from a
                // post with more replies. The switch then reveals exactly as many slots as there
                // are replies.
                holder.one_quick.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.VISIBLE);
                holder.mLlXuans1.setVisibility(View.GONE);
                holder.mLlXuans2.setVisibility(View.GONE);
                holder.mLlXuans3.setVisibility(View.GONE);
                holder.mLlXuans4.setVisibility(View.GONE);
                holder.mLlXuans5.setVisibility(View.GONE);
                // A reply count outside 1 to 5, including 0, matches no case: every slot stays
                // hidden and mQiangdaWeiman keeps its previous text. For 2 to 4 replies, the count
                // is compared with people_limit as a string. With 3 replies, a limit of "3" shows
                // the full message and a limit of "5" shows the count message.
                switch (mData.get(position).getAppraisal_reply().size()) {
                    case 1:
                        // One reply always shows the count message, even when people_limit is "1".
                        LogUtils.log888("1");
                        holder.mExpert1Name.setVisibility(View.VISIBLE);
                        holder.mLlXuans1.setVisibility(View.VISIBLE);
                        holder.mZhuanjia1ExpertImg.setVisibility(View.VISIBLE);
                        holder.mQiangdaNum.setVisibility(View.GONE);
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setText("已有1人抢答");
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
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        if (mData.get(position).getPeople_limit().equals("2")) {
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                        } else {
                            holder.mQiangdaWeiman.setText("已有2人抢答");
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
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        if (mData.get(position).getPeople_limit().equals("3")) {
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                        } else {
                            holder.mQiangdaWeiman.setText("已有3人抢答");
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
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        if (mData.get(position).getPeople_limit().equals("4")) {
                            holder.mQiangdaWeiman.setText("抢答人数已满");
                        } else {
                            holder.mQiangdaWeiman.setText("已有4人抢答");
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
                    case 5:
                        // Five replies always show the full message and never read people_limit.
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
                        holder.mQiangdaWeiman.setVisibility(View.VISIBLE);
                        holder.mQiangdaWeiman.setText("抢答人数已满");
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
                }
            } else if (mData.get(position).getStatus().equals("3") || mData.get(position).getStatus().equals("4")) {
                // At status 3 or 4, type 4 switches to the single-expert layout filled from the
                // first reply. If the avatar fails to load, the zhuanjia drawable is shown
                // instead.
                holder.one_quick.setVisibility(View.VISIBLE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                Glide.with(mContext).load(mData.get(position).getAppraisal_reply().get(0).getHeadimg()).transform(new GlideCircleTransform(mContext)).error(R.drawable.zhuanjia).into(holder.zhuanjia_expert_img);
                holder.expert_name.setText(mData.get(position).getAppraisal_reply().get(0).getExpert_name());
                holder.yuyingbt.setVisibility(View.VISIBLE);
                holder.ting_zan.setVisibility(View.VISIBLE);
                holder.yuyue.setVisibility(View.GONE);
                holder.fuwu.setVisibility(View.GONE);
            }
        } else if (mData.get(position).getType().equals("5")) {
            // Type 5 shows one_quick without any expert fields in statuses 1 and 2. Any other
            // status changes no visibility here.
            holder.circle_all_moshi.setText("晒宝");
            if (mData.get(position).getStatus().equals("1")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getStatus().equals("2")) {
                holder.fuwu.setVisibility(View.GONE);
                holder.yuyue.setVisibility(View.GONE);
                holder.zhuanjia_expert_img.setVisibility(View.GONE);
                holder.expert_name.setVisibility(View.GONE);
                holder.xuanshang_moshi.setVisibility(View.GONE);
                holder.one_quick.setVisibility(View.VISIBLE);
            }
        }
        holder.circle_all_introduction.setText(dataBean.getDesc());

        // recyclerview 图片展示
        holder.cicrcle_all_photo.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Thumbnails fill a grid of three columns, while the full-size list imgList goes to the
        // browser. The two lists must line up by index: tapping thumbnail 2 opens entry 2 of
        // imgList.
        final List<String> imgList = dataBean.getImg();
        List<String> imgLists = dataBean.getThumb_img();
        // A new photo adapter is created on every bind, so the grid always shows the current
        // post's thumbnails.
        final CircleAllPhotoAdapter mAdapter = new CircleAllPhotoAdapter(mContext, imgLists);
        holder.cicrcle_all_photo.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // This position is the photo index and shadows the row position. The list is
                // copied into an ArrayList because the browser receives it as an ArrayList intent
                // extra.
                ArrayList<String> list = new ArrayList<String>(imgList);
                imageBrower(position, list);
            }
        });

        // The verdict badge comes from the first reply's result_type: 1, 2 and 3 choose kanzhen,
        // kanjia and cunyi. Only status 4 also forces the badge visible. For other statuses a
        // matching result_type only changes the image, and status 1 or 2 hides the badge only when
        // result_type is none of 1 to 3.
        if (!hasReply) {
            holder.kanzhen.setVisibility(View.GONE);
        } else if (mData.get(position).getStatus().equals("4")) {
            if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
                ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
                ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
                ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
                holder.kanzhen.setVisibility(View.VISIBLE);
            }
        } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 1) {
            ImageLoad.loadPic(R.drawable.kanzhen, holder.kanzhen);
        } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 2) {
            ImageLoad.loadPic(R.drawable.kanjia, holder.kanzhen);
        } else if (mData.get(position).getAppraisal_reply().get(0).getResult_type() == 3) {
            ImageLoad.loadPic(R.drawable.cunyi, holder.kanzhen);
        } else if (mData.get(position).getStatus().equals("1")) {
            holder.kanzhen.setVisibility(View.GONE);
        } else if (mData.get(position).getStatus().equals("2")) {
            holder.kanzhen.setVisibility(View.GONE);
        }
        holder.circle_all_time.setText(dataBean.getTime_text());
        holder.cicrcle_all_zan_num.setText("赞" + dataBean.getLikes_num());
        // is_likes must be exactly "1" to show the liked icon. Any other value, including null,
        // shows the plain icon.
        curriszan_item = "1".equals(dataBean.getIs_likes()) ? true : false;
        if (curriszan_item) {
            holder.itemZan.setImageResource(R.drawable.dzo);
        } else {
            holder.itemZan.setImageResource(R.drawable.dz);
        }
        // Integer.parseInt throws NumberFormatException when likes_num is empty, null or not a
        // plain integer, and that aborts this getView call.
        num = Integer.parseInt(dataBean.getLikes_num());
        // Liking a post requires login, and the request body carries only thing_id. On status "0"
        // the post is fetched again, so the new count and icon come from the server rather than
        // from a local change. Any other status leaves the row unchanged.
        holder.ll_item_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                if (isLoad) {
                    String url = "http://www.app.example/mobile/appraisal?a=appraisallikes";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("thing_id", dataBean.getThing_id());
                    PostRequest stringPostRequest = OkGo.post(url).upJson(jsonObject.toString());
                    stringPostRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            String status = JSON.parseObject(s).getString("status");
                            // These fields are written only when the response arrives, possibly
                            // after the view was recycled. Their values come from the captured
                            // position and dataBean, not from the view.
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

        holder.cicrcle_all_pl_num.setText("评论" + mData.get(position).getEvalu_num());
        // Opening details from the comment count requires login, unlike the row click at the
        // bottom.
        holder.cicrcle_all_pl_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                if (isLoad) {
                    Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                    intent.putExtra("thing_id", dataBean.getThing_id());
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        // Replaces the likes_num text set earlier with the first reply's listen count, or "0" when
        // there is no reply.
        if (dataBean.getAppraisal_reply().size() > 0) {
            holder.souting_num.setText("" + dataBean.getAppraisal_reply().get(0).getListen_num());
        } else {
            holder.souting_num.setText("0");
        }

        // Read once at bind time. After a reply is unlocked, the like gate opens only when
        // getSignleData rebinds the row with the new is_listen.
        final int is_listen = hasReply ? dataBean.getAppraisal_reply().get(0).getIs_listen() : 0;

        holder.yuying_zan.setText(hasReply ? "" + mData.get(position).getAppraisal_reply().get(0).getLikes_num() : "0");
        // Liking a reply requires login and an already listened reply, and the request sends the
        // first reply's id. Status "0" refreshes the post using the reply's own thing_id. Any
        // other status, or a network error, shows the tofail toast.
        holder.yuying_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isLoad = CheckLoadUtil.checkIsLoad(mContext);
                if (isLoad) {
                    if (is_listen == 0) {
                        ToastUtils.showToast(mContext, "请先收听!");
                        return;
                    } else {
                        String url = "http://www.app.example/mobile/appraisal?a=replylikes";
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("reply_id", dataBean.getAppraisal_reply().get(0).getId());
                        PostRequest stringPostRequest = OkGo.post(url).upJson(jsonObject.toString());
                        stringPostRequest.execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                String status = JSON.parseObject(s).getString("status");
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
                } else {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });

        //填入评论数据

        List<CircleBean.DataBean.ThingEvaluBean> thingEvaluBeen = mData.get(position).getThing_evalu();
        // Comment previews come from thing_evalu. The link to more comments is shown only for more
        // than three entries: 4 entries show it, 3 hide it.
        CirclePinlunAdapter mplAdapter = new CirclePinlunAdapter(mContext, thingEvaluBeen);
        if (thingEvaluBeen.size() > 3) {
            holder.tv_chankan.setVisibility(View.VISIBLE);
            holder.tv_chankan.setText("查看更多评论");
        } else {
            holder.tv_chankan.setVisibility(View.GONE);
        }
        holder.all_lv.setAdapter(mplAdapter);
        // Tapping the row body opens details without a login check. It reads mData.get(position)
        // at click time rather than the captured dataBean.
        holder.circle_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, CircleDetailsActivity.class);
                intent.putExtra("thing_id", mData.get(position).getThing_id());
                mContext.startActivity(intent);

            }
        });
        return convertView;
    }

    /**
     * 播放音乐
     *
     * @param voice url
     */
    private void playMusic(final String voice) {
        // Observable.just emits the URL, and subscribeOn the main thread schedules that emission
        // there, so the player is only touched on the UI thread. If the player is not playing, the
        // source is replaced and prepared asynchronously, and onPrepared starts it. If it is
        // playing, it is paused and stopped, so a second tap acts as stop whichever voice was
        // tapped.
        Observable.just(voice).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                // Locking on the adapter keeps a reset and prepare from interleaving with any
                // other block that locks on this same adapter.
                synchronized (CircleAllExpertAdapter.this) {
                    if (player != null && !player.isPlaying()) {
                        try {
                            // reset returns the player to the idle state that setDataSource
                            // requires. Without it, setting a source after earlier playback throws
                            // IllegalStateException.
                            player.reset();//重置多媒体
                            player.setDataSource(s);//代入音乐
                            player.prepareAsync();//播放音乐
                        } catch (IOException e) {
                            // If the source cannot be set, the player is reset again so the next
                            // tap starts from idle.
                            e.printStackTrace();
                            player.reset();
                        }
                    } else {
                        player.pause();
                        player.stop();
                    }
                }

            }
        });
    }

    /**
     * 支付订单
     *
     * @param reply_id
     * @param price
     */
    private void produceform(String reply_id, final String price) {
        // Creates the listen order for a reply. The sign is computed from a map holding only
        // reply_id and price and is added afterwards, so the signature never covers itself. Moving
        // the put of sign above the encrypt call would change the data that is signed.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);

        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        String url = "http://www.app.example/mobile/appraisal?a=appraisallisten";
        // tag(this) groups the request under this adapter in OkGo so it can be cancelled by tag.
        // Status "0" with price "0.00" refreshes the post named by the thing_id field. With any
        // other price, data is taken as the order number and payment opens. A non-"0" status or a
        // network error shows a toast.
        OkGo.post(url).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if (status.equals("0")) {
                    if (price.equals("0.00")) {
                        getSignleData(thing_id);
                    } else {
                        String pay_sn = jsonObject.getString("data");
                        go2Pay(pay_sn, price);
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
     * 去支付
     *
     * @param sn
     * @param price
     */
    private void go2Pay(String sn, String price) {
        // pay_sn is kept in a field because eventPay reads only the event's tag and message, and
        // changedingdan needs the order number when that event arrives.
        Intent intent = new Intent(mContext, PayActivity.class);
        pay_sn = sn;
        intent.putExtra("Pay_sn", sn);//订单号
        intent.putExtra("Pay_amount", price);//支付金额
        // The same TAG value is what eventPay checks on incoming CommonTagEvents.
        intent.putExtra("tag", TAG);//回调标志
        mContext.startActivity(intent);
    }

    /**
     * Runs for every CommonTagEvent posted to the default EventBus while this adapter is
     * registered, and ignores events with another tag. Message "9000" confirms the order through
     * changedingdan, "8000" only shows a toast, and any other message shows a failure toast and
     * opens FailPayActivity.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");

                changedingdan();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                // This toast uses the application context, while the failure toast below uses
                // mContext.
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(mContext, FailPayActivity.class);
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * 改变订单
     */

    private void changedingdan() {
        // Reports the paid order back with the saved pay_sn and a fixed pay_type of 1. Status "0"
        // fetches the post named by thing_id again. Every outcome, whether success, a failure
        // status or a network error, finishes PayActivity.mPayact if it is still open.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);

        String url = "http://www.app.example/mobile/appraisal?a=listenpayback";
        OkGo.post(url).tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "订单状态已修改");
                    getSignleData(thing_id);
                    // mPayact is checked for null and isFinishing before finish is called, so an
                    // already closing payment screen is left alone.
                    if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing())
                        PayActivity.mPayact.finish();

                } else {
                    if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing())
                        PayActivity.mPayact.finish();

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing())
                    PayActivity.mPayact.finish();
            }
        });
    }

    /**
     * 获取服务器数据
     */
    private void getSignleData(String s) {
        // Stores the id in thing_id as well, so later callbacks that read the field use the same
        // post. An empty or null id shows a toast and sends no request.
        thing_id = s;
        if (TextUtils.isEmpty(thing_id)) {
            ToastUtils.showToast(mContext, "数据更新失败,请刷zzzzzzzzzzzzzzzzzzzzzzzz新");
        } else {
            // The id is appended to the query string as it is.
            String url = "http://www.app.example/mobile/appraisal?a=getappraisal&thing_id=" + thing_id;

            OkGo.get(url).tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        // The response is parsed with Gson into SingItem. Malformed JSON is caught
                        // as JsonSyntaxException and reported as a refresh failure.
                        SingItem singItem = gson.fromJson(s, SingItem.class);

                        if (singItem.getStatus().equals("0")) {
                            CircleBean.DataBean getitem = singItem.getitem();

                            // Every entry whose thing id equals the fetched item's is replaced, so
                            // duplicates of one post all receive the same new object. If nothing
                            // matches, the list is unchanged and only the redraw happens.
                            for (int i = 0; i < mData.size(); i++) {
                                if (TextUtils.equals(mData.get(i).getThing_id(), getitem.getThing_id())) {
                                    mData.set(i, getitem);
                                }
                            }
                            // notifyDataSetChanged makes the list call getView again, which
                            // rebinds each replaced item with its new like, listen and reply
                            // fields.
                            CircleAllExpertAdapter.this.notifyDataSetChanged();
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
     * 查看大图
     *
     * @param position
     * @param Urls
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // ImagePagerActivity receives the full URL list under image_urls and the tapped index
        // under image_index, so it opens on that picture.
        Intent intent = new Intent(mContext, ImagePagerActivity.class);
        //图片的链接集合，String类型
        intent.putExtra("image_urls", Urls);
        //当前position
        intent.putExtra("image_index", position);
        mContext.startActivity(intent);
    }

    /**
     * 网络连接出现问题
     */

    private void tofail() {
        // Uses the application context rather than mContext for this toast.
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }

    /**
     * Caches one row's child views. It is filled once when the row is inflated and stored as the
     * view's tag. The five numbered groups of mLlXuans, mZhuanjia and mExpert views are the slots
     * inside xuanshang_moshi that getView reveals according to the reply count.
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
        LinearLayout one_quick;
        LinearLayout xuanshang_moshi;
        Button yuyingbt;
        ImageView itemZan;
        LinearLayout ll_item_zan;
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
    }


}
