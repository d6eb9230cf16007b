/*
 * Shows a list of expert appraisal replies in a RecyclerView, picking a voice-reply row or a
 * text-reply row from each entry's type. Binding fills in the name, avatar, listen count,
 * specialty, like state and result badge. It wires taps to open the expert detail screen, to post
 * a like to the server, and, in voice rows, to play audio through the shared MediaEngine. A like
 * the server accepts does not change the row; it posts an EventBus event instead. showCheck and
 * closeCheck show or hide a check box on each row, and ticked entries collect in checkList, which
 * callers read through getCheckList.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * View type 0 is a voice row bound to YuyingHolder and type 1 is a text row bound to TextHolder;
 * getItemViewType decides which from the entry's type field.
 */
public class CirclePlrewdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final String TAG = "CirclePlrewdAdapter";
    private LayoutInflater mLayoutInflater;
    private List<CollectionDetail.DataEntity.AppraisalReplyEntity> mData;
    private Context mContext;
    /**
     * Entries ticked while check mode is on. Only the check box listeners in onBindViewHolder add
     * or remove entries. setData, addData, showCheck and closeCheck never clear it, so ticks
     * survive a reload and reappear when check mode comes back. contains and remove match entries
     * through the entity's equals.
     */
    private List<CollectionDetail.DataEntity.AppraisalReplyEntity> checkList = new ArrayList<>();

    /**
     * Returns the adapter's own list rather than a copy, so a caller that changes it also changes
     * which boxes show as ticked on the next bind.
     */
    public List<CollectionDetail.DataEntity.AppraisalReplyEntity> getCheckList() {
        return checkList;
    }

    /**
     * Set to the row position whenever a like request gets a server reply, whether the reply's
     * status is success or not.
     */
    private int currentposition = 0;
    private boolean jsq = false;
    /**
     * lastBtn and lastViocelenth record the button whose clip last reached onPrepared, and that
     * clip's length string. An empty lastViocelenth means nothing is recorded. playVoice uses the
     * pair to put the duration label back on that button when a different clip starts.
     */
    private Button lastBtn;
    private String lastViocelenth = "";
    private OnItemClickListener mOnItemClickListener;
    /**
     * Copied from the liked entry when a like request gets a server reply, before the status is
     * checked.
     */
    private String thing_id;
    private String pay_sn;



    /**
     * mData is kept as the list passed in, so addData appends to the caller's list until
     * showCheck, closeCheck or setData replaces the reference.
     */
    public CirclePlrewdAdapter(LayoutInflater mLayoutInflater, Context mContext, List<CollectionDetail.DataEntity.AppraisalReplyEntity> mData, boolean jsq) {
        this.mLayoutInflater = mLayoutInflater;
        this.mContext = mContext;
        this.mData = mData;
        this.jsq = jsq;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // getItemViewType only ever returns 0 or 1, so one of these two branches always creates
        // the holder.
        if (viewType == 0) {
            holder = new YuyingHolder(mLayoutInflater.inflate(R.layout.item_allre_yuyings, parent, false));
        } else if (viewType == 1) {
            holder = new TextHolder(mLayoutInflater.inflate(R.layout.item_allre_tests, parent, false));
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {


        // replyEntity is fixed at bind time for the check box and voice listeners. The other click
        // listeners call mData.get(position) with this bind's position when tapped, so they act on
        // whatever entry sits at that index at that moment.
        final CollectionDetail.DataEntity.AppraisalReplyEntity replyEntity = mData.get(position);

        if (holder instanceof YuyingHolder) {

            final YuyingHolder yuyingHolder = (YuyingHolder) holder;

            yuyingHolder.expertName.setText(mData.get(position).getExpert_name());

            ImageLoad.loadCircle(mData.get(position).getHeadimg(), yuyingHolder.zhuanjiaExpertImg, R.drawable.zhuanjia);

            // Voice rows prefix the listen count with one label; text rows use a different prefix
            // for the same field.
            yuyingHolder.tg.setText("听过" + mData.get(position).getListen_num());

            yuyingHolder.jiejian.setText(mData.get(position).getSpecialty());

            // The avatar tap logs an analytics event before opening the expert detail screen; taps
            // on the specialty and name open the same screen without logging.
            yuyingHolder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");

                    CollectionDetail.DataEntity.AppraisalReplyEntity appraisalReplyEntity = mData.get(position);

                    String expert_type = appraisalReplyEntity.getExpert_type();

                    go2ExpertDetail(appraisalReplyEntity.getExpert_id(), expert_type);
                }
            });

            yuyingHolder.jiejian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CollectionDetail.DataEntity.AppraisalReplyEntity appraisalReplyEntity = mData.get(position);

                    String expert_type = appraisalReplyEntity.getExpert_type();

                    go2ExpertDetail(appraisalReplyEntity.getExpert_id(), expert_type);

                }
            });


            yuyingHolder.expertName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CollectionDetail.DataEntity.AppraisalReplyEntity appraisalReplyEntity = mData.get(position);

                    String expert_type = appraisalReplyEntity.getExpert_type();

                    go2ExpertDetail(appraisalReplyEntity.getExpert_id(), expert_type);
                }
            });


            if (mData.size() > 0) {

                String yuyinislike = mData.get(position).getIs_likes();


                // An is_likes value of "1" means this reply is already liked: the thumb icon and
                // gold count colour are shown. Any other value, null included, gives the plain
                // thumb and gray text, because "1".equals(...) is safe with null.
                yuyingHolder.dz.setImageResource("1".equals(yuyinislike) ? R.drawable.thumb : R.drawable.thumbs);

                yuyingHolder.z.setTextColor("1".equals(yuyinislike) ? Color.parseColor("#ffc64b") : Color.GRAY);

                String likes_num = mData.get(position).getLikes_num();

                yuyingHolder.llReplyZan.setClickable(!"1".equals(yuyinislike));

                // A count of "0" shows the word label instead of a number. For example "12" shows
                // 12, and "0" shows the label.
                yuyingHolder.z.setText("0".equals(likes_num) ? "赞" : "" + likes_num);


            }


            // The tap has three outcomes, checked in order: already liked gives a toast; not yet
            // listened (is_listen == 0) gives a toast asking the user to listen first; otherwise
            // the reply id is posted to the server as a JSON body.
            yuyingHolder.llReplyZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("1".equals(mData.get(position).getIs_likes())) {
                        ToastUtils.showToast(mContext, "赞过了要坚定立场哦~");

                    } else if (mData.get(position).getIs_listen() == 0) {

                        ToastUtils.showToast(mContext, "请先收听!");

                    } else {

                        String url = "http://api.antiques.example/mobile/appraisal?a=replylikes";

                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("reply_id", mData.get(position).getId());


                        OkGo.post(url)
                                .upJson(jsonObject.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        // A server status of "0" counts as success. Any other
                                        // status, like a failed request in onError, ends in the
                                        // network failure toast.
                                        String status = JSON.parseObject(s).getString("status");
                                        currentposition = position;
                                        thing_id = mData.get(position).getThing_id();
                                        if ("0".equals(status)) {
                                            // On success the row is not updated locally.
                                            // getSignleData posts an EventBus event so that a
                                            // subscriber can reload the data and rebind.
                                            getSignleData(mData.get(position).getThing_id());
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


            // Result types 1, 2 and 3 each load a badge. Other values clear the badge.
            if ("1".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kz, yuyingHolder.biaoqian);
            } else if ("2".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kj, yuyingHolder.biaoqian);
            } else if ("3".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.cy, yuyingHolder.biaoqian);
            } else {
                yuyingHolder.biaoqian.setImageDrawable(null);
            }


            // The old listener is removed before setChecked. Restoring a recycled box's state
            // would otherwise fire the previous row's listener and add or remove the wrong entry
            // in checkList.
            if (replyEntity.isCheck()) {
                yuyingHolder.cb.setVisibility(View.VISIBLE);
                yuyingHolder.cb.setOnCheckedChangeListener(null);
                yuyingHolder.cb.setChecked(checkList.contains(replyEntity));
                yuyingHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkList.add(replyEntity);
                        } else {
                            checkList.remove(replyEntity);
                        }
                    }
                });
            } else {
                yuyingHolder.cb.setVisibility(View.GONE);
            }


            // A recycled holder may still carry the button recorded as playing. The record is
            // dropped because this button now belongs to another entry, and playVoice must not
            // later relabel it with the old clip's length.
            if (yuyingHolder.yuyingbt == lastBtn) {
                lastBtn = null;
                lastViocelenth = "";
            }
            final String voice_length = replyEntity.getVoice_length();
            // The button shows the clip length formatted by TimeUtils until playback changes the
            // label.
            yuyingHolder.yuyingbt.setText(TimeUtils.getMinAndSec(voice_length));
            // Plays the URL of the entry bound here, not the entry at the current position.
            yuyingHolder.yuyingbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String voice = replyEntity.getVoice();
                    playVoice(voice, voice_length, yuyingHolder.yuyingbt);
                }
            });
        } else if (holder instanceof TextHolder) {
            final TextHolder textHolder = (TextHolder) holder;


            textHolder.expertName.setText(mData.get(position).getExpert_name());

            ImageLoad.loadCircle(mData.get(position).getHeadimg(), textHolder.zhuanjiaExpertImg, R.drawable.zhuanjia);
            textHolder.tg.setText("看过" + mData.get(position).getListen_num());

            textHolder.jiejian.setText(mData.get(position).getSpecialty());


            if (mData.size() > 0) {

                String yuyinislike = mData.get(position).getIs_likes();


                textHolder.dz.setImageResource("1".equals(yuyinislike) ? R.drawable.thumb : R.drawable.thumbs);

                textHolder.z.setTextColor("1".equals(yuyinislike) ? Color.parseColor("#ffc64b") : Color.GRAY);

                String likes_num = mData.get(position).getLikes_num();

                textHolder.llReplyZan.setClickable(!"1".equals(yuyinislike));

                textHolder.z.setText("0".equals(likes_num) ? "赞" : "" + likes_num);


            }


            // Works like the voice row's like tap, except that an already-liked reply gives no
            // toast.
            textHolder.llReplyZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("1".equals(mData.get(position).getIs_likes())) {
                        // already liked: nothing to do

                    } else if (mData.get(position).getIs_listen() == 0) {

                        ToastUtils.showToast(mContext, "请先收听!");

                    } else {

                        String url = "http://api.antiques.example/mobile/appraisal?a=replylikes";

                        JSONObject jsonObject = new JSONObject();

                        jsonObject.put("reply_id", mData.get(position).getId());


                        OkGo.post(url)
                                .upJson(jsonObject.toString())
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(String s, Call call, Response response) {
                                        String status = JSON.parseObject(s).getString("status");
                                        currentposition = position;
                                        thing_id = mData.get(position).getThing_id();
                                        if ("0".equals(status)) {
                                            getSignleData(mData.get(position).getThing_id());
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


            // Same badge choice by result type as in the voice rows.
            if ("1".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kz, textHolder.biaoqian);
            } else if ("2".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.kj, textHolder.biaoqian);
            } else if ("3".equals(mData.get(position).getResult_type())) {
                ImageLoad.loadPic(R.drawable.cy, textHolder.biaoqian);
            } else {
                textHolder.biaoqian.setImageDrawable(null);
            }
            textHolder.zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    MobclickAgent.onEvent(MyApplication.context, "authenticateDetail_specialHeaderImage");

                    CollectionDetail.DataEntity.AppraisalReplyEntity appraisalReplyEntity = mData.get(position);

                    String expert_type = appraisalReplyEntity.getExpert_type();

                    go2ExpertDetail(appraisalReplyEntity.getExpert_id(), expert_type);
                }
            });
            textHolder.jiejian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CollectionDetail.DataEntity.AppraisalReplyEntity appraisalReplyEntity = mData.get(position);

                    String expert_type = appraisalReplyEntity.getExpert_type();

                    go2ExpertDetail(appraisalReplyEntity.getExpert_id(), expert_type);

                }
            });


            textHolder.expertName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    CollectionDetail.DataEntity.AppraisalReplyEntity appraisalReplyEntity = mData.get(position);

                    String expert_type = appraisalReplyEntity.getExpert_type();

                    go2ExpertDetail(appraisalReplyEntity.getExpert_id(), expert_type);
                }
            });

            textHolder.textpj.setType(CosTextView.NORMAl);
            textHolder.textpj.setText(replyEntity.getDesc());

            // Check mode for text rows follows the same order as for voice rows: clear the
            // listener, restore the state from checkList, then attach the new listener.
            if (replyEntity.isCheck()) {
                textHolder.cb.setVisibility(View.VISIBLE);
                textHolder.cb.setOnCheckedChangeListener(null);
                textHolder.cb.setChecked(checkList.contains(replyEntity));
                textHolder.cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            checkList.add(replyEntity);
                        } else {
                            checkList.remove(replyEntity);
                        }
                    }
                });
            } else {
                textHolder.cb.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // An entry whose type is "0" gets a voice row. Any other value, null included, gets a text
        // row.
        return "0".equals(mData.get(position).getType()) ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Holds the voice row's views, found once when the layout is inflated so each bind can reuse
     * them. The like area comes from the haha id.
     */
    class YuyingHolder extends RecyclerView.ViewHolder {
        private RelativeLayout circleAllZhuantai;
        private ImageView biaoqian;
        private LinearLayout llOneQuick;
        private RelativeLayout rl;
        private ImageView zhuanjiaExpertImg;
        private ImageView dav;
        private TextView expertName;
        private TextView tg;
        private TextView jiejian;
        private Button yuyingbt;
        private View line;
        private LinearLayout llReplyZan;
        private ImageView dz;
        private TextView z;
        private CheckBox cb;

        public YuyingHolder(View itemView) {
            super(itemView);
            llReplyZan = (LinearLayout) itemView.findViewById(R.id.haha);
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
            cb = (CheckBox) itemView.findViewById(R.id.cb);
            tg = (TextView) itemView.findViewById(R.id.tg);
            dz = (ImageView) itemView.findViewById(R.id.dz);
            z = (TextView) itemView.findViewById(R.id.z);

        }
    }

    /**
     * Holds the text row's views, found once per inflated layout. textpj shows the reply text.
     */
    class TextHolder extends RecyclerView.ViewHolder {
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
        private TextView grert;
        private View line;
        private LinearLayout llReplyZan;
        private ImageView dz;
        private TextView z;
        private CheckBox cb;
        private TextView tg;

        public TextHolder(View itemView) {
            super(itemView);
            llReplyZan = (LinearLayout) itemView.findViewById(R.id.haha);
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
            cb = (CheckBox) itemView.findViewById(R.id.cb);
            grert = (TextView) itemView.findViewById(R.id.grert);
            tg = (TextView) itemView.findViewById(R.id.tg);
            dz = (ImageView) itemView.findViewById(R.id.dz);
            z = (TextView) itemView.findViewById(R.id.z);


        }
    }


    /**
     * 跳转到专家详情
     */
    private void go2ExpertDetail(String expert_id, String expert_type) {


        // The expert id goes in the "id" extra and the parsed type in "JIAN_TYPE".
        // Integer.parseInt throws NumberFormatException on a null or non-numeric expert_type, so
        // that field must hold a number such as "2".
        Intent intent = new Intent(mContext, NewExpertDelActivity.class);
        intent.putExtra("id", expert_id);

        int type = Integer.parseInt(expert_type);


        intent.putExtra("JIAN_TYPE", type);

        // Starts the detail screen from the adapter's context, so that context has to be able to
        // start activities.
        mContext.startActivity(intent);
    }


    /**
     * Posts the fixed string "AAA" on the default EventBus; great_id is not passed on. Subscribers
     * that take String events receive it.
     */
    private void getSignleData(String great_id) {
        EventBus.getDefault().post("AAA");
    }

    /**
     * Uses the application context, so the toast can show even if the list's screen has been
     * closed when the request fails.
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");

    }

    /**
     * When the engine already holds a different clip and a length is recorded, the previous button
     * gets its duration label back before the new clip starts. For example, with clip A playing on
     * button A and lastViocelenth "65", tapping B relabels A from "65". B then shows buffering,
     * then playing, and B becomes lastBtn once onPrepared runs. Tapping the clip that is already
     * loaded skips the relabel.
     */
    private void playVoice(String voiceUrl, final String voice_length, final Button currentBtn) {

        String EngineUrl = MediaEngine.getInstance().getCurrentUrl();

        if (!TextUtils.isEmpty(EngineUrl) && !EngineUrl.equals(voiceUrl) && !TextUtils.isEmpty(lastViocelenth)) {
            lastBtn.setText(TimeUtils.getMinAndSec(lastViocelenth));
        }
        MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
            @Override
            public void onPrepared() {
                // lastBtn and the length are recorded only when playback is ready, so a clip that
                // never gets prepared leaves the earlier record in place.
                currentBtn.setText("正在播放!");
                lastBtn = currentBtn;
                lastViocelenth = voice_length;
            }

            @Override
            public void onCompletion() {
                // Finishing playback restores the duration label and clears the record, so the
                // next clip has no earlier button to relabel.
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
                // A pause restores the label but keeps lastBtn and the length. A later different
                // clip will relabel this button again with the same duration text.
                currentBtn.setText(TimeUtils.getMinAndSec(voice_length));

            }
        });
    }

    /**
     * Callback contract for taps and long presses, receiving the tapped view and its adapter
     * position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);

        void onItemLongClick(View view, int postion);
    }

    /**
     * Stores the listener in mOnItemClickListener, replacing any earlier one.
     */
    public void setOnItemClickListener(
            OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * Appends a further page to the current list and rebinds everything. A null page is taken as
     * the end of the data and shows the no-more-data toast.
     */
    public void addData(List<CollectionDetail.DataEntity.AppraisalReplyEntity> dataList) {
        if (dataList != null) {
            mData.addAll(dataList);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext,"没有更多数据了哟~");

        }
    }

    /**
     * Replaces the list reference and rebinds. A null list is ignored, so the old rows stay on
     * screen.
     */
    public void setData(List<CollectionDetail.DataEntity.AppraisalReplyEntity> dataList) {
        if (dataList != null) {
            mData = dataList;
            notifyDataSetChanged();
        }
    }


    /**
     * Sets the check flag on every entry and copies them into a new list, so mData stops sharing
     * the list passed in earlier. Entries still in checkList show as ticked again after the
     * rebind.
     */
    public void showCheck() {
        ArrayList<CollectionDetail.DataEntity.AppraisalReplyEntity> arrayList = new ArrayList<>();
        for (CollectionDetail.DataEntity.AppraisalReplyEntity db : mData) {
            db.setCheck(true);
            arrayList.add(db);
        }
        mData = arrayList;
        notifyDataSetChanged();
    }

    /**
     * Clears the check flag on every entry so the boxes are hidden on rebind. Entries stay in
     * checkList, and mData again becomes a new copy.
     */
    public void closeCheck() {
        ArrayList<CollectionDetail.DataEntity.AppraisalReplyEntity> arrayList = new ArrayList<>();
        for (CollectionDetail.DataEntity.AppraisalReplyEntity db : mData) {
            db.setCheck(false);
            arrayList.add(db);
        }
        mData = arrayList;
        notifyDataSetChanged();
    }

}
