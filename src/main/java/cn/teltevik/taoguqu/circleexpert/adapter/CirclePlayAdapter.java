/*
 * Shows appraisal replies in a RecyclerView with two row layouts: voice replies with a play
 * button, and text replies shown through CosTextView. Each item's type field picks the layout.
 * Replies not yet listened to can be unlocked. produceform creates a listen order on the backend;
 * a free order posts the string "AAA" on EventBus at once, while a paid order opens PayActivity
 * with the returned pay_sn. The constructor registers the adapter on EventBus, so eventPay later
 * receives the payment result tagged with TAG and calls changedingdan to confirm the order. One
 * MediaPlayer plays voice replies for every row, and the fields pay_sn, thing_id and
 * currentposition carry state from a click to later network and payment callbacks.
 */
package cn.teltevik.taoguqu.circleexpert.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 圈子详情页回复列表
 */

public class CirclePlayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Sent to PayActivity as the "tag" extra and compared in eventPay, so only payment results
     * carrying this tag are handled here.
     */
    public static final String TAG = "CirclePlayAdapter";
    /**
     * Backing list for all rows. addData calls addAll on it, so the list given to the constructor
     * or to setData must be mutable. setData swaps the reference rather than copying the items.
     */
    private List<CollectionDetail.DataEntity.AppraisalReplyEntity> mData;
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Shared by every voice row, so only one reply can play at a time. It is built and given its
     * listeners in the constructor, and the host can halt it through stopMusic.
     */
    public MediaPlayer player;
    /**
     * Compared with "0" and "3" while binding to hide grert. The empty default matches neither, so
     * grert keeps its visibility until setMVP supplies one of those values.
     */
    private String MVP = "";
    /**
     * Set to the clicked row's position just before a like, listen or payment request is sent.
     */
    private int currentposition = 0;
    private String thing_id;
    /**
     * Written by go2Pay and read by changedingdan. The order confirmed after a successful payment
     * is therefore the last one this adapter sent to PayActivity.
     */
    private String pay_sn;
    /**
     * Chooses the FAIL extra for PayFailActivity in eventPay: true sends "JSQ" and false sends
     * "CBQ".
     */
    private boolean jsq = false;

    /**
     * A null or empty argument is ignored, so the previous value, or the empty default, stays in
     * force.
     */
    public void setMVP(String MVP) {
        if (!TextUtils.isEmpty(MVP)) {
            this.MVP = MVP;
        }
    }

    /**
     * Registers with EventBus right away so eventPay can receive payment results. It also prepares
     * the shared player on the music stream. Playback only begins in onPrepared, after playMusic
     * has called prepareAsync.
     */
    public CirclePlayAdapter(LayoutInflater layoutInflater, Context context, List<CollectionDetail.DataEntity.AppraisalReplyEntity> data, boolean b) {
        mLayoutInflater = layoutInflater;
        mContext = context;
        mData = data;
        jsq = b;
        EventBus.getDefault().register(this);
        player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Starts as soon as asynchronous preparation finishes, so the UI thread never
                // waits for the audio source to load.
                mp.start();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Puts the player back into the idle state so that the next playMusic call can run
                // setDataSource. Returning true marks the error as handled, so MediaPlayer does
                // not also report completion.
                mp.reset();
                return true;
            }
        });

    }

    /**
     * Only changes which FAIL extra a later payment failure sends; rows are not re-bound.
     */
    public void setisJSP(boolean b) {
        jsq = b;
    }

    /**
     * Does nothing unless audio is playing. After pause and stop the player is in the stopped
     * state, and playMusic resets it before the next source is set.
     */
    public void stopMusic() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
                player.stop();
            }

        }
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null list is read as "no more pages" and shows the toast "没有更多数据了哟~" instead. Any other
     * list, even an empty one, is appended and triggers a full re-bind.
     */
    public void addData(List<CollectionDetail.DataEntity.AppraisalReplyEntity> data) {
        if (data != null) {
            mData.addAll(data);
            notifyDataSetChanged();
        } else {
            ToastUtils.showToast(mContext, "没有更多数据了哟~");
        }
    }

    /**
     * A null list is ignored, so the current rows stay. Otherwise the given list becomes the
     * backing list.
     */
    public void setData(List<CollectionDetail.DataEntity.AppraisalReplyEntity> data) {
        if (data != null) {
            mData = data;
            notifyDataSetChanged();
        }
    }

    /**
     * Row kinds returned by getItemViewType; each maps to one of the two layouts inflated in
     * onCreateViewHolder.
     */
    public static final int TYPE_YUYING = 0;
    public static final int TYPE_TEXT = 1;

    @Override
    public int getItemViewType(int position) {
        // Only a type of exactly "0" gives a voice row. Any other value, null included, gives a
        // text row, because the constant is the receiver of equals.
        if ("0".equals(mData.get(position).getType())) {
            return TYPE_YUYING;
        } else {
            return TYPE_TEXT;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType only returns TYPE_YUYING or TYPE_TEXT, so one of the first two branches
        // always supplies the holder.
        if (viewType == TYPE_YUYING) {
            YuyingHolder holder = new YuyingHolder(mLayoutInflater.inflate(R.layout.item_allre_yuying, parent, false));
            return holder;
        } else if (viewType == TYPE_TEXT) {
            TextHolder holder = new TextHolder(mLayoutInflater.inflate(R.layout.item_allre_text, parent, false));
            return holder;
        } else {

            return null;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Voice rows are bound here. Every click listener captures position and reads mData again
        // when tapped, not when bound.
        if (holder instanceof YuyingHolder) {
            YuyingHolder yuyingHolder = (YuyingHolder) holder;
            yuyingHolder.expertName.setText(mData.get(position).getExpert_name());
            // Loads the expert's head image as a circle, with the zhuanjia drawable as the
            // placeholder.
            ImageLoad.loadCircle(mData.get(position).getHeadimg(), ((YuyingHolder) holder).zhuanjiaExpertImg, R.drawable.zhuanjia);
            yuyingHolder.tg.setText("听过" + mData.get(position).getListen_num());
            // Tapping the name, the avatar or jiejian all lead to go2ExpertDetail with this row's
            // expert id and type.
            yuyingHolder.expertName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity mMDataEntity = mData.get(position);
                    String expert_type = mMDataEntity.getExpert_type();
                    go2ExpertDetail(mMDataEntity.getExpert_id(), expert_type);
                }
            });
            // expert_type "0" and "1" choose between the two title suffixes added after the
            // specialty. Any other value sets no text.
            if ("0".equals(mData.get(position).getExpert_type())) {
                yuyingHolder.jiejian.setText(mData.get(position).getSpecialty() + "鉴宝专家");
            } else if ("1".equals(mData.get(position).getExpert_type())) {
                yuyingHolder.jiejian.setText(mData.get(position).getSpecialty() + "鉴赏专家");
            }
            // result_type "1", "2" and "3" choose the kz, kj and cy badge images. Any other value
            // clears the image, so a recycled row does not keep the previous row's badge.
            if ("1".equals(mData.get(position).getResult_type())){
                ImageLoad.loadPic(R.drawable.kz,yuyingHolder.biaoqian);
            }else if ("2".equals(mData.get(position).getResult_type())){
                ImageLoad.loadPic(R.drawable.kj,yuyingHolder.biaoqian);
            }else  if ("3".equals(mData.get(position).getResult_type())){
                ImageLoad.loadPic(R.drawable.cy,yuyingHolder.biaoqian);
            }else {
                yuyingHolder.biaoqian.setImageDrawable(null);
            }
            // When is_likes is "1", the row shows the thumb drawable with #ffc64b text. Otherwise
            // it shows thumbs with grey text. A like count of "0" is shown as the word "赞"; any
            // other count is shown as the number, so "12" is displayed as 12.
            if (mData.size() > 0) {
                String yuyinislike = mData.get(position).getIs_likes();
                 yuyingHolder.dz.setImageResource("1".equals(yuyinislike)?R.drawable.thumb:R.drawable.thumbs);
                 yuyingHolder.z.setTextColor("1".equals(yuyinislike)? Color.parseColor("#ffc64b"):Color.GRAY);
                String likes_num = mData.get(position).getLikes_num();
                yuyingHolder.llReplyZan.setClickable(!"1".equals(yuyinislike));
                yuyingHolder.z.setText("0".equals(likes_num)?"赞":""+likes_num);
            }
            ((YuyingHolder) holder).llReplyZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks is_likes again at tap time, so a row that is already liked sends
                    // nothing.
                    String yuyinislike = mData.get(position).getIs_likes();
                    if (!"1".equals(yuyinislike)) {
                        // Liking requires a prior listen. An is_listen of 0 only shows the toast
                        // "请先收听!" and sends no request.
                        if (mData.get(position).getIs_listen() == 0) {
                            ToastUtils.showToast(mContext, "请先收听!");
                        } else {
                            String url = "http://www.app-backend.example/mobile/appraisal?a=replylikes";
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put("reply_id", mData.get(position).getId());
                            // Sends the reply_id as a JSON body. A response status of "0" calls
                            // refreshData, which posts "AAA" so the list can be reloaded. Any
                            // other status, or a transport error, shows the network failure toast
                            // from tofail.
                            OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    JSONObject jsonObject1 = JSON.parseObject(s);
                                    String status = jsonObject1.getString("status");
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


            // Only MVP values "0" and "3" hide grert. Other values leave its visibility as it was.
            if ("0".equals(MVP)||"3".equals(MVP)) ((YuyingHolder) holder).grert.setVisibility(View.GONE);
            // Compares the signed-in user's id from CheckLoadUtil with the reply's vip_id. When
            // they match and is_used is "1", the label reads "已打赏". For any other user the branch
            // below leaves the label as "最佳答案", because its last setText runs no matter what the
            // check before it finds.
            if (CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())) {
                if ("1".equals(mData.get(position).getIs_used())) {
                    ((YuyingHolder) holder).grert.setText("已打赏");
                }
            } else {
                if (!"".equals(CheckLoadUtil.getUserType(mContext))&&CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())
                        && "1".equals(mData.get(position).getIs_used())) {
                    ((YuyingHolder) holder).grert.setText("已打赏");
                }
                ((YuyingHolder) holder).grert.setText("最佳答案");
            }
            ((YuyingHolder) holder).zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity mMDataEntity = mData.get(position);
                    String expert_type = mMDataEntity.getExpert_type();
                    go2ExpertDetail(mMDataEntity.getExpert_id(), expert_type);
                }
            });
            yuyingHolder.jiejian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity mMDataEntity = mData.get(position);
                    String expert_type = mMDataEntity.getExpert_type();
                    go2ExpertDetail(mMDataEntity.getExpert_id(), expert_type);
                }
            });
            // When is_listen is 1, the reply is already unlocked. The button shows the voice
            // length formatted by TimeUtils.getMinAndSec, and a tap plays the audio, or opens
            // LoginActivity if nobody is signed in.
            if (mData.get(position).getIs_listen() == 1) {
                String voiceLess = mData.get(position).getVoice_length();
                ((YuyingHolder) holder).yuyingbt.setText(TimeUtils.getMinAndSec(voiceLess));
                ((YuyingHolder) holder).yuyingbt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (CheckLoadUtil.checkIsLoad(mContext)) {
                            currentposition = position;
                            thing_id = mData.get(position).getThing_id();
                            playMusic(mData.get(position).getVoice());
                        } else {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            mContext.startActivity(intent);
                        }
                    }
                });

            } else {
                // A reply counts as free only when the price string is exactly "0.00". Values such
                // as "0" or "0.0" fall through to the paid branch. A free tap creates the listen
                // order and starts playback straight away. A paid tap, labelled like "9.90元偷偷听",
                // only creates the order, and playback waits for payment.
                if ("0.00".equals(mData.get(position).getListen_price())) {
                    ((YuyingHolder) holder).yuyingbt.setText("限时免费听");
                    ((YuyingHolder) holder).yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                thing_id = mData.get(position).getThing_id();
                                currentposition = position;
                                produceform(mData.get(position).getId(), mData.get(position).getListen_price());
                                playMusic(mData.get(position).getVoice());
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });

                } else {
                    ((YuyingHolder) holder).yuyingbt.setText(mData.get(position).getListen_price() + "元偷偷听");
                    ((YuyingHolder) holder).yuyingbt.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                currentposition = position;
                                thing_id = mData.get(position).getThing_id();
                                produceform(mData.get(position).getId(), mData.get(position).getListen_price());
                            } else {
                                Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                }

            }


        } else if (holder instanceof TextHolder) {
            // Text rows are bound like voice rows, with these differences: the count is prefixed
            // "看过", type "0" gets the "鉴定专家" suffix, and the reply body goes into CosTextView
            // instead of a play button.
            TextHolder textHolder = (TextHolder) holder;
            textHolder.expertName.setText(mData.get(position).getExpert_name());
            ImageLoad.loadCircle(mData.get(position).getHeadimg(), ((TextHolder) holder).zhuanjiaExpertImg, R.drawable.zhuanjia);
            textHolder.tg.setText("看过" + mData.get(position).getListen_num());
            textHolder.expertName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CollectionDetail.DataEntity.AppraisalReplyEntity mMDataEntity = mData.get(position);
                    String expert_type = mMDataEntity.getExpert_type();
                    go2ExpertDetail(mMDataEntity.getExpert_id(), expert_type);

                }
            });
            if ("0".equals(mData.get(position).getExpert_type())) {
                textHolder.jiejian.setText(mData.get(position).getSpecialty() + "鉴定专家");
            } else if ("1".equals(mData.get(position).getExpert_type())) {
                textHolder.jiejian.setText(mData.get(position).getSpecialty() + "鉴赏专家");
            }
            if ("1".equals(mData.get(position).getResult_type())){
                ImageLoad.loadPic(R.drawable.kz,textHolder.biaoqian);
            }else if ("2".equals(mData.get(position).getResult_type())){
                ImageLoad.loadPic(R.drawable.kj,textHolder.biaoqian);
            }else  if ("3".equals(mData.get(position).getResult_type())){
                ImageLoad.loadPic(R.drawable.cy,textHolder.biaoqian);
            }else {
                textHolder.biaoqian.setImageDrawable(null);
            }
            ((TextHolder) holder).zhuanjiaExpertImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike go2ExpertDetail, this opens the detail screen with only the id extra
                    // and no JIAN_TYPE.
                    Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                    intent.putExtra("id", mData.get(position).getExpert_id());
                    mContext.startActivity(intent);

                }
            });
            textHolder.jiejian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, NewExpertDelActivity.class);
                    intent.putExtra("id", mData.get(position).getExpert_id());
                    mContext.startActivity(intent);

                }
            });
            if (mData.size() > 0) {
                String yuyinislike = mData.get(position).getIs_likes();
                textHolder.dz.setImageResource("1".equals(yuyinislike)?R.drawable.thumb:R.drawable.thumbs);
                textHolder.z.setTextColor("1".equals(yuyinislike)? Color.parseColor("#ffc64b"):Color.GRAY);
                String likes_num = mData.get(position).getLikes_num();
                textHolder.llReplyZan.setClickable(!"1".equals(yuyinislike));
                textHolder.z.setText("0".equals(likes_num)?"赞":""+likes_num);
            }
            textHolder.llReplyZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Follows the same like rules as voice rows: no request if the row is already
                    // liked, and a toast instead of a request if is_listen is 0.
                    String yuyinislike = mData.get(position).getIs_likes();
                    if (!"1".equals(yuyinislike)) {
                        if (mData.get(position).getIs_listen() == 0) {
                            ToastUtils.showToast(mContext, "请先收听!");
                        } else {
                            String url = "http://www.app-backend.example/mobile/appraisal?a=replylikes";
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put("reply_id", mData.get(position).getId());
                            OkGo.post(url).upJson(jsonObject.toString()).execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    JSONObject jsonObject1 = JSON.parseObject(s);
                                    String status = jsonObject1.getString("status");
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

            //判断用户类型
            if ("0".equals(MVP)||"3".equals(MVP)) {
                ((TextHolder) holder).grert.setVisibility(View.GONE);
            }
            if (CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())) {
                if ("1".equals(mData.get(position).getIs_used())) {
                    ((TextHolder) holder).grert.setText("已打赏");
                }
            } else {
                if (!"".equals(CheckLoadUtil.getUserType(mContext))&&CheckLoadUtil.getid(mContext).equals(mData.get(position).getVip_id())
                        && "1".equals(mData.get(position).getIs_used())) {
                    ((TextHolder) holder).grert.setText("已打赏");
                }
                ((TextHolder) holder).grert.setText("最佳答案");
            }//关于文本回复解密
            // An unlocked reply is set to the NORMAl type with its desc. A locked reply uses FREE
            // or MONEY, again decided by the exact "0.00" price string. The CosTextView callbacks
            // onFree and onMoney both create the listen order through produceform once a user is
            // signed in.
            if (mData.get(position).getIs_listen() == 1) {
                ((TextHolder) holder).textpj.setType(CosTextView.NORMAl);
                ((TextHolder) holder).textpj.setText(mData.get(position).getDesc());
            } else {

                if ("0.00".equals(mData.get(position).getListen_price())) {
                    ((TextHolder) holder).textpj.setType(CosTextView.FREE);
                    ((TextHolder) holder).textpj.setText(mData.get(position).getDesc());
                    ((TextHolder) holder).textpj.setListener(new CosTextView.SimpleCosListImp() {
                        @Override
                        public void onFree() {
                            super.onFree();
                            if (CheckLoadUtil.checkIsLoad(mContext)) {
                                currentposition = position;
                                thing_id = mData.get(position).getThing_id();
                                produceform(mData.get(position).getId(), mData.get(position).getListen_price());
                            } else {
                                Intent intent = new Intent(mContext, LoginActivity.class);
                                mContext.startActivity(intent);
                            }
                        }
                    });
                } else {
                    ((TextHolder) holder).textpj.setType(CosTextView.MONEY);
                    ((TextHolder) holder).textpj.setText(mData.get(position).getDesc());
                    ((TextHolder) holder).textpj.setListener(new CosTextView.SimpleCosListImp() {
                        @Override
                        public void onMoney() {
                            super.onMoney();
                            if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                                currentposition = position;
                                thing_id = mData.get(position).getThing_id();
                                produceform(mData.get(position).getId(), mData.get(position).getListen_price());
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
     * Converts expert_type with Integer.parseInt for the JIAN_TYPE extra, so "1" becomes 1. A null
     * or non-numeric type throws NumberFormatException before the activity starts.
     */
    private void go2ExpertDetail(String expert_id, String expert_type) {
        LogUtils.log888(expert_type);
        Intent intent = new Intent(mContext, NewExpertDelActivity.class);
        intent.putExtra("id", expert_id);
        int type = Integer.parseInt(expert_type);
        intent.putExtra("JIAN_TYPE",type);
        mContext.startActivity(intent);
    }

    /**
     * Looks up the row's views once per created holder; the like area is found under R.id.haha.
     * Binding reads these fields instead of searching the view tree again.
     */
    class TextHolder extends RecyclerView.ViewHolder {
        private CosTextView textpj;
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
        private TextView tg;
        private TextView grert;
        private View line;
        private ImageView dz;
        private TextView z;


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
            grert = (TextView) itemView.findViewById(R.id.grert);
            line = itemView.findViewById(R.id.line);
            tg = (TextView) itemView.findViewById(R.id.tg);
            dz = (ImageView) itemView.findViewById(R.id.dz);
            z = (TextView) itemView.findViewById(R.id.z);
        }



    }

    /**
     * Voice-row holder with the same lookups as TextHolder, except that the body is the yuyingbt
     * Button and not a CosTextView.
     */
    class YuyingHolder extends RecyclerView.ViewHolder {
        private LinearLayout llReplyZan;
        private RelativeLayout circleAllZhuantai;
        private ImageView biaoqian;
        private LinearLayout llOneQuick;
        private RelativeLayout rl;
        private ImageView zhuanjiaExpertImg;
        private ImageView dav;
        private TextView expertName;
        private TextView jiejian;
        private Button yuyingbt;
        private View line;
        private TextView tg;
        private TextView grert;
        private ImageView dz;
        private TextView z;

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
            tg = (TextView) itemView.findViewById(R.id.tg);
            grert = (TextView) itemView.findViewById(R.id.grert);
            dz = (ImageView) itemView.findViewById(R.id.dz);
            z = (TextView) itemView.findViewById(R.id.z);
        }
    }



    @Override
    public int getItemCount() {
        // A null backing list counts as zero rows rather than throwing.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Shows the toast on the application context. It is used for failed like requests and for like
     * responses whose status is not "0".
     */
    private void tofail() {
        ToastUtils.showToast(MyApplication.context, "网络连接失败请检查网络");
    }


    /**
     * Callback type stored through setOnItemClickListener. Each method receives the row view and
     * its position.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    /**
     * 播放音乐
     *
     * @param path
     */

    private void playMusic(String path) {
        // Schedules the work on the Android main thread and locks on the adapter while it runs. An
        // idle player is reset, given the new path, and prepared asynchronously, with onPrepared
        // starting playback. If audio is already playing, the tap stops it and does not start the
        // new path, so a second tap acts as a stop.
        Observable.just(path).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(String s) {
                synchronized (CirclePlayAdapter.this) {
                    if (player != null && !player.isPlaying()) {
                        try {
                            player.reset();
                            player.setDataSource(s);
                            player.prepareAsync();
                        } catch (IOException e) {
                            e.printStackTrace();
                            // Resets after a failed setDataSource so the player returns to idle
                            // and the next tap can try again.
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
     * Asks the backend to create a listen order for reply_id at the given price. A status of "0"
     * with price "0.00" only posts "AAA" for a refresh. Any other price hands the response's data
     * field, used as the pay_sn, to go2Pay. Any other status, or an error, shows "网络连接失败".
     */
    private void produceform(final String reply_id, final String price) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("reply_id", reply_id);
        jsonObject.put("price", price);
        // The sign is computed from the map while it holds only reply_id and price, and is added
        // afterwards, so the signature never covers itself.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        // The request is tagged with this adapter, so OkGo can cancel it by that tag.
        OkGo.post("http://www.app-backend.example/mobile/appraisal?a=appraisallisten").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject parseObject = JSON.parseObject(s);
                String status = parseObject.getString("status");
                if ("0".equals(status)) {
                    if ("0.00".equals(price)) {
                        EventBus.getDefault().post("AAA");
                    } else {
                        go2Pay(parseObject.getString("data"), price);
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
     * Keeps data in pay_sn so that changedingdan can confirm this order after payment. Passing TAG
     * as the "tag" extra is what lets eventPay recognise the result later.
     */
    private void go2Pay(String data, String price) {
        Intent intent = new Intent(mContext, PayActivity.class);
        pay_sn = data;
        intent.putExtra("Pay_sn", data);
        intent.putExtra("Pay_amount", price);
        intent.putExtra("tag", TAG);
        mContext.startActivity(intent);
    }

    /**
     * Receives CommonTagEvent posts from EventBus because the constructor registered this adapter.
     * Events whose tag differs from TAG are ignored entirely.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String eventMessage = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(eventMessage, "9000")) {
                //支付成功
                changedingdan();
            } else {
                // 判断resultStatus 为非“9000”则代表可能支付失败
                // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                if (TextUtils.equals(eventMessage, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                } else {
                    // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                    Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                    // A failure opens PayFailActivity, with jsq selecting "JSQ" or "CBQ" for the
                    // FAIL extra.
                    Intent intent = new Intent(mContext, PayFailActivity.class);
                    intent.putExtra("FAIL", jsq ? "JSQ" : "CBQ");
                    mContext.startActivity(intent);
                }

            }
        }

    }

    /**
     * Reports the paid order, using the stored pay_sn and a pay_type of 1. A status of "0" logs
     * the change and calls refreshData. Whatever the outcome, the open PayActivity instance held
     * in PayActivity.mPayact is finished if it is not already finishing.
     */
    private void changedingdan() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("pay_sn", pay_sn);
        jsonObject.put("pay_type", 1);
        OkGo.post("http://www.app-backend.example/mobile/appraisal?a=listenpayback").tag(this).upJson(jsonObject.toString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Log.e("tag", "订单状态已修改");
                    refreshData();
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
     * Posts the plain String "AAA" on the default EventBus. Only String subscribers receive it, so
     * this adapter's own CommonTagEvent subscriber does not react.
     */
    private void refreshData() {
        EventBus.getDefault().post("AAA");
    }
}
