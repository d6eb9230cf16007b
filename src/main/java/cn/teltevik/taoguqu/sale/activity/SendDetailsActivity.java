/*
 * Loads one auction item's details over HTTP, using the auction_id from the launching intent, and
 * fills the screen with its description, image grid, time, expert info and result tag. It then
 * shows or hides panels depending on the item's type and status. initView stores auction_id and
 * binds the views, and initEvent reads both, so initView has to run first. The parsed response is
 * kept in sendBean, which the click handlers, voice playback and the valuation popup all read
 * later. Voice playback goes through the shared MediaEngine, with lastBtn and lastViocelenth
 * tracking which button is playing; onDestroy stops the engine.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.view.CosTextView;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.sale.bean.SendBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.MediaEngine;
import cn.teltevik.taoguqu.utils.NineImageUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SendDetailsActivity extends BaseActivity implements View.OnClickListener
{

    private LinearLayout mFanhuiCircleDetails;
    private TextView mCircleAllIntroduction;
    private NineImageUtil mMultiImage;
    private TextView mCircleAllTime;
    private TextView mExpertPj;
    private RelativeLayout mRlyc;
    private LinearLayout mCircleAllZhuantai;
    private LinearLayout mOneQuick;
    private ImageView mExpertImg;
    private TextView mExpertName;
    private TextView mYuyue;
    private TextView mFuwu;
    private RelativeLayout mAllTy;
    private ImageView mBiaoqian;
    private LinearLayout mLlEx;
    private RelativeLayout mRl;
    private ImageView mZhuanjiaExpertImg;
    private ImageView mDav;
    private TextView mSaleExpertName;
    private TextView mJiejian;
    private FrameLayout mYtLl;
    private Button mYuyingbt;
    private CosTextView mTextpj;
    private View mLine;
    private TextView mLookValuation;
    private String auction_id;
    private SendBean sendBean;
    private PopupWindow mPopValu;
    private String lastViocelenth = "";
    private Button lastBtn;
    private RelativeLayout mPlZtl;
    private TextView mDropPrice;
    private RelativeLayout mRlBiaoti;

    @Override
    protected void initEvent() {
        // auction_id is concatenated into the query string as is, so a missing intent extra is
        // sent as the text "null".
        OkGo.get("https://www.antiques.example/mobile/appraisal?a=auction_thing_detail&auction_id=" + auction_id)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response)
                    {
                            // The body is parsed twice: once with fastjson to read status, then,
                            // only when status is "0", with Gson into SendBean. Status "1006"
                            // shows a fixed toast, and any other value shows the server's "error"
                            // field.
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if (status.equals("0")) {
                                // This is the only place sendBean is assigned, so until a
                                // successful response arrives it stays null and every handler that
                                // reads it must wait for this point.
                                sendBean = new Gson().fromJson(s, SendBean.class);
                                SendBean.DataBean data = sendBean.getData();
                                setContent(data);
                            }else if(status.equals("1006")){
                                ToastUtils.showToast(SendDetailsActivity.this.getApplication(), "该藏品已下架！");
                            } else {
                                ToastUtils.showToast(SendDetailsActivity.this.getApplication(), jsonObject.getString("error"));
                            }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request goes to the base callback and shows a toast. The screen
                        // stays unfilled.
                        super.onError(call, response, e);
                        ToastUtils.showToast(SendDetailsActivity.this.getApplication(), "网络请求失败！");
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_send_details);
        // The same auction_id is later forwarded unchanged to SaleThingDetailActivity in
        // godetails.
        auction_id = getIntent().getStringExtra("auction_id");
        bindViews();
    }

    /**
     * The casts must match the widget types in activity_send_details. Seven of these views
     * register this activity as their click listener, and onClick dispatches on their ids.
     */
    private void bindViews() {
        mRlBiaoti = (RelativeLayout) findViewById(R.id.rl_biaoti);
        mFanhuiCircleDetails = (LinearLayout) findViewById(R.id.fanhui_circle_details);
        mCircleAllIntroduction = (TextView) findViewById(R.id.circle_all_introduction);
        mMultiImage = (NineImageUtil) findViewById(R.id.multi_image);
        mCircleAllTime = (TextView) findViewById(R.id.circle_all_time);
        mExpertPj = (TextView) findViewById(R.id.expert_pj);
        mRlyc = (RelativeLayout) findViewById(R.id.rlyc);
        mCircleAllZhuantai = (LinearLayout) findViewById(R.id.circle_all_zhuantai);
        mOneQuick = (LinearLayout) findViewById(R.id.one_quick);
        mExpertImg = (ImageView) findViewById(R.id.expert_img);
        mExpertName = (TextView) findViewById(R.id.expert_name);
        mYuyue = (TextView) findViewById(R.id.yuyue);
        mFuwu = (TextView) findViewById(R.id.fuwu);
        mAllTy = (RelativeLayout) findViewById(R.id.all_ty);
        mBiaoqian = (ImageView) findViewById(R.id.biaoqian);
        mLlEx = (LinearLayout) findViewById(R.id.ll_ex);
        mRl = (RelativeLayout) findViewById(R.id.rl);
        mZhuanjiaExpertImg = (ImageView) findViewById(R.id.zhuanjia_expert_img);
        mDav = (ImageView) findViewById(R.id.dav);
        mSaleExpertName = (TextView) findViewById(R.id.sale_expert_name);
        mJiejian = (TextView) findViewById(R.id.jiejian);
        mYtLl = (FrameLayout) findViewById(R.id.yt_ll);
        mYuyingbt = (Button) findViewById(R.id.yuyingbt);
        mTextpj = (CosTextView) findViewById(R.id.textpj);
        mLine = findViewById(R.id.line);
        mLookValuation = (TextView) findViewById(R.id.look_valuation);
        mPlZtl = (RelativeLayout) findViewById(R.id.pl_ztl);
        mDropPrice=(TextView) findViewById(R.id.drop_price);
        mPlZtl.setOnClickListener(this);
        mOneQuick.setOnClickListener(this);
        mLlEx.setOnClickListener(this);
        mLookValuation.setOnClickListener(this);
        mFanhuiCircleDetails.setOnClickListener(this);
        mYuyingbt.setOnClickListener(this);
        mTextpj.setOnClickListener(this);
    }

    //九宫格图片放大显示
    public void imageBrower(int position, ArrayList<String> Urls)
    {
        // The tapped position is passed as image_index, so it must be a valid index into Urls for
        // the pager to open on the right image.
        Intent intent = new Intent (this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        //当前点击的图片的位置
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * All six conditional views are reset to GONE first, so only those that the type/status
     * switches below turn on end up visible. If reply is null, all six stay hidden.
     */
    public void setContent(SendBean.DataBean content) {
        mOneQuick.setVisibility(View.GONE);
        mYuyue.setVisibility(View.GONE);
        mFuwu.setVisibility(View.GONE);
        mAllTy.setVisibility(View.GONE);
        mYuyingbt.setVisibility(View.GONE);
        mTextpj.setVisibility(View.GONE);
        mCircleAllIntroduction.setText(content.getDesc());
        List<String> thumb_img = content.getThumb_img();
        List<String> img = content.getImg();
        // The grid shows thumb_img, but a tap opens the full img list at the same position. The
        // two lists are therefore expected to line up index by index, and the listener ignores the
        // urls argument it receives.
        mMultiImage.setImageUrls(thumb_img);
        mMultiImage.setOnClickItemListener(new NineImageUtil.OnClickItemListener() {
            @Override
            public void onClick(int position, ArrayList<String> urls)
            {
                ArrayList<String> list = new ArrayList<String>(img);
                imageBrower(position, list);
            }
        });
        //设置时间
        mCircleAllTime.setText(content.getTime_text());
        //设置状态
        if(content.getReply()!=null){
            String reply_type = content.getReply().getReply_type();
            String result_type = content.getReply().getResult_type();
            ImageLoad.loadCircle(content.getHeadimg(), mExpertImg, R.drawable.zhuanjia, R.drawable.zhuanjia);
            ImageLoad.loadCircle(content.getHeadimg(), mZhuanjiaExpertImg, R.drawable.zhuanjia, R.drawable.zhuanjia);
            mExpertName.setText(content.getExpert_name());
            mSaleExpertName.setText(content.getExpert_name());
            mJiejian.setText(content.getSpecialty());
            //加载语音长度
            String voice_length = sendBean.getData().getReply().getVoice_length();
            String minAndSec = TimeUtils.getMinAndSec(voice_length);
            mYuyingbt.setText(minAndSec);
            mTextpj.setType(CosTextView.NORMAl);
            mTextpj.setText(sendBean.getData().getReply().getDesc());
            // result_type "1", "2" and "3" each load one of three drawables into mBiaoqian. Any
            // other value leaves that image as it was.
            if(result_type.equals("1")){
                 ImageLoad.loadPic(R.drawable.kz,mBiaoqian);
            }else if(result_type.equals("2")){
                 ImageLoad.loadPic(R.drawable.kj,mBiaoqian);
            }else if(result_type.equals("3")){
                 ImageLoad.loadPic(R.drawable.cy,mBiaoqian);
             }


            // For type "0", status strings "1"–"4" map to states 0–3. Any other status leaves
            // state at -1, so no case matches and every panel stays hidden. For example, status
            // "2" gives state 1, which shows mOneQuick and mFuwu.
            if(content.getType().equals("0")){
                int state=-1;
                switch (content.getStatus()) {
                    case "1":
                        state = 0;
                        break;
                    case "2":

                        state = 1;
                        break;
                    case "3":
                        state = 2;
                        break;
                    case "4":
                        state = 3;
                        break;
                }
                // States 2 and 3 behave the same: they show mAllTy and let voiceText choose
                // between the voice button and the text review.
                switch (state) {
                    case 0:
                        mOneQuick.setVisibility(View.VISIBLE);
                        mYuyue.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mOneQuick.setVisibility(View.VISIBLE);
                        mFuwu.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        mAllTy.setVisibility(View.VISIBLE);
                        voiceText(reply_type);

                        break;
                    case 3:
                        mAllTy.setVisibility(View.VISIBLE);
                        voiceText(reply_type);

                        break;
                }

            }else if(content.getType().equals("3")){
                int state=-1;
                switch (content.getStatus()) {
                    case "2":

                        state = 0;
                        break;
                    case "3":
                        state = 1;
                        break;
                    case "4":
                        state = 2;
                        break;
                }
                switch (state) {
                    case 0:
                        mOneQuick.setVisibility(View.VISIBLE);
                        mFuwu.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        mAllTy.setVisibility(View.VISIBLE);
                        voiceText(reply_type);

                        break;
                    case 2:
                        mAllTy.setVisibility(View.VISIBLE);
                        voiceText(reply_type);

                        break;
                }

            }
        }

    }

//  *****************************ONCLICK*****************************************************************************
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.pl_ztl:
                //进入展厅
                godetails();
                break;

            /**
             * 返回
             */
            case R.id.fanhui_circle_details:
                finish();
                break;

            /**
             * 播放语音
             */
            case R.id.yuyingbt:
                //如果可以收听，则播放语音
                if(sendBean.getData().getReply().getIs_listen()==1){
                    // The reply's voice URL and length are handed to playVoice along with
                    // mYuyingbt, so that button's label follows the playback state.
                    String voice_length = sendBean.getData().getReply().getVoice_length();
                    String url = sendBean.getData().getReply().getVoice();
                    playVoice(url, voice_length, mYuyingbt);

                }
                break;

            /**
             * 我要鉴定/快速邀请
             */
            case R.id.one_quick:
                // one_quick and ll_ex both lead to the same expert page through goEx.
                goEx();
                break;

            /**
             * 去专家
             */
            case R.id.ll_ex:
                goEx();
                break;

            /**
             * 看文字评价
             */
            case R.id.textpj:
                // When is_listen is 1, this re-applies the same NORMAl type and reply text that
                // setContent already set; otherwise the tap does nothing.
                if(sendBean.getData().getReply().getIs_listen()==1){
                    mTextpj.setType(CosTextView.NORMAl);
                    mTextpj.setText(sendBean.getData().getReply().getDesc());
                }
                break;

            /**
             * 看鉴定结果
             */
            case R.id.look_valuation:
                lookValuation();
                break;
        }
    }

    /**
     * 查看展厅页面
     */
    private void godetails() {
        // SaleDeliveryActivity is removed from the AppManager registry before the detail screen
        // opens, and the detail screen receives the same auction_id.
        AppManager.getInstance().removeActivity(SaleDeliveryActivity.class);
        Intent intent = new Intent(this, SaleThingDetailActivity.class);
        intent.putExtra("auction_id",auction_id);
        startActivity(intent);
    }

    /**
     * 看鉴定结果
     */
    private void lookValuation() {
        // Each call inflates a new popup and stores it in mPopValu so that the i_konw button's
        // listener can dismiss that instance. The popup is created focusable, and its three fields
        // are read from the reply.
        final View inflate = ((LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_expert_valuation, null);
        mPopValu = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopValu.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //创建窗口之后改变背景暗度
        backgroundAlpha(0.5f);

        TextView type_of=(TextView) inflate.findViewById(R.id.types_of);
        TextView dynasty=(TextView) inflate.findViewById(R.id.dynasty);
        TextView valuation=(TextView) inflate.findViewById(R.id.valuation);

        type_of.setText(sendBean.getData().getReply().getThing_type());
        dynasty.setText(sendBean.getData().getReply().getDynasty());
        valuation.setText(sendBean.getData().getReply().getPrice_range());
        inflate.findViewById(R.id.i_konw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopValu.dismiss();
            }
        });
//关闭窗口之后恢复背景
        mPopValu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
//展示创建的popwindow
        mPopValu.showAtLocation(
                getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * 更改背景不透明度
     * @param bgAlpha 不透明度
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // alpha applies to the whole activity window on a 0–1 scale: 0.5f shows it at half
        // opacity, and 1f restores it fully.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 设置文字评价，或者语音评价
     * @param reply_type
     */
    private void voiceText(String reply_type) {
        //判断显示语音评价还是文字评价
        if(reply_type.equals("0")){
            // reply_type "0" shows the voice button and "1" shows the text review; any other value
            // shows neither, leaving mAllTy empty.
            mYuyingbt.setVisibility(View.VISIBLE);
        }else if(reply_type.equals("1")){
            mTextpj.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 前往专家主页
     */
    private void goEx() {
        // This guard makes expert-page taps a no-op until a successful response has filled
        // sendBean.
        if (sendBean == null || sendBean.getData() == null) {
            return;
        }
        Intent intent = new Intent(this, NewExpertDelActivity.class);
        intent.putExtra("id", sendBean.getData().getExpert_id());
        startActivity(intent);
    }

    /**
     * The button's label cycles through loading text, playing text and the formatted duration,
     * driven by the MediaEngine callbacks. lastBtn and lastViocelenth are set in onPrepared and
     * cleared in onCompletion, while onPaused restores the label but keeps them set.
     */
    private void playVoice(String voiceUrl, final String voice_length, final Button currentBtn) {
        //当前播放的语音地址
        String EngineUrl = MediaEngine.getInstance().getCurrentUrl();
        // The previous button's label is restored only when the engine already holds a URL that
        // differs from the one requested. An empty engine URL (nothing played yet) or the same URL
        // skips the restore.
        if (!TextUtils.isEmpty(EngineUrl) && !EngineUrl.equals(voiceUrl)) {
            //播放其他语音时，恢复上一个按钮的时长显示
            if (!TextUtils.isEmpty(lastViocelenth)) {
                // lastViocelenth is non-empty only between onPrepared and onCompletion, and
                // lastBtn is set at the same moment, so lastBtn is non-null whenever this line
                // runs.
                lastBtn.setText(TimeUtils.getMinAndSec(lastViocelenth));
            }
        }

        MediaEngine.getInstance().beginPlay(voiceUrl, new MediaEngine.OnMeidaStateListener() {
            @Override
            public void onPrepared() {
                currentBtn.setText("正在播放!");
                // The playing button and its length are remembered here so that a later playVoice
                // call for another URL can put this button's duration label back.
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
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The engine is a shared singleton, so stopping it here keeps playback from continuing
        // after the screen is gone.
        MediaEngine.getInstance().stopMeida();
    }
}
