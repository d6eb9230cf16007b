/*
 * Builds the appraisal submission screen, where the user describes an item, attaches pictures,
 * picks a mode, expert, category and optional coupon, then submits. initView reads the mode,
 * expert and price from the Intent and requests the quick price, the expert's categories and
 * coupon availability, while initEvent loads the experts that classPop groups by initial or
 * category. Submitting compresses pictures off the main thread, uploads each with its own request,
 * and tijiao posts the form once every picture has an id. Paid orders go to PayActivity, whose
 * outcome returns through EventBus events matched by TAG.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.jianding.adapter.ShangChuanTuPianAdapter;
import cn.teltevik.taoguqu.me.bean.Coupon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.adapter.LeftExAdapter;
import cn.teltevik.taoguqu.newhome.adapter.LeftTypeAdapter;
import cn.teltevik.taoguqu.newhome.adapter.RightExAdapter;
import cn.teltevik.taoguqu.newhome.bean.ExpertTypeBean;
import cn.teltevik.taoguqu.newhome.bean.ExpertiseBean;
import cn.teltevik.taoguqu.newhome.bean.LetterBean;
import cn.teltevik.taoguqu.newhome.bean.OrderId;
import cn.teltevik.taoguqu.newhome.bean.PriceBean;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.CloseOrderProcess;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.SelectDialog;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.compresser.Compressor;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Most fields below are shared between network callbacks, popup listeners and the submit chain;
 * yasuo moves only the compression step onto an io thread and delivers its result back on the main
 * thread.
 */
public class SubmitActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Also sent to PayActivity as the "tag" extra; eventPay and onevent act only on events whose
     * tag equals it, so payment results meant for other screens are ignored.
     */
    public static final String TAG = "SubmitActivity";
    /**
     * Used with the "guide" preference group as the key recording that the guide popup has been
     * dismissed once.
     */
    public static final String THREAD_KEY = "guid";
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ImageView mNotice;
    private EditText mEtDesc;
    private RelativeLayout mType;
    private TextView mTypeName;
    private TextView mPrice;
    private RelativeLayout mClassifiRl;
    private TextView mClassifiTv;
    private RelativeLayout mCouponRl;
    private RelativeLayout mAnonyRl;
    private TextView mSubmitLl;
    private TextView mTvNum;
    private TextView mCouponTv;
    private RecyclerView mRecy;
    private ShangChuanTuPianAdapter adapter;
    protected PopupWindow mPopupWindow;
    private RightExAdapter rightExAdapter;
    private LeftExAdapter leftExAdapter;
    private LeftTypeAdapter leftTypeAdapter;
    private Compressor mCompressor;
    /**
     * Experts split by initial letter in onInitials; the six lists map, in order, to the indices 0
     * to 5 sent by leftExAdapter's click listener.
     */
    List<ExpertTypeBean.DataBean.ExpertsBean> mAElist = new ArrayList<>();
    List<ExpertTypeBean.DataBean.ExpertsBean> mFJlist = new ArrayList<>();
    List<ExpertTypeBean.DataBean.ExpertsBean> mKOlist = new ArrayList<>();
    List<ExpertTypeBean.DataBean.ExpertsBean> mPTlist = new ArrayList<>();
    List<ExpertTypeBean.DataBean.ExpertsBean> mUMlist = new ArrayList<>();
    List<ExpertTypeBean.DataBean.ExpertsBean> mXZlist = new ArrayList<>();

    private ExpertiseBean expertiseBean;
    private PriceBean priceBean;
    private Coupon.DataBean couponBean;
    private List<ExpertTypeBean.DataBean.ExpertsBean> experts;
    private List<String> catgs;
    private List<ExpertiseBean.DataBean> expick;
    /**
     * Local paths of the chosen pictures, first taken from the "mPicturePaths" extra, then grown
     * by album picks and shrunk by delete clicks. The grid adapter shows this same list, so each
     * change is followed by notifyDataSetChanged.
     */
    private List<String> url_list = new ArrayList<>();
    private List<String> temp_list = new ArrayList<>();
    private String catg_id;
    private ImageView mIvAnony;
    private String expert_id;
    private PopupWindow guidePop;
    /**
     * Keeps the counter under the description box in the form length/500, e.g. 42 typed characters
     * show "42/500"; the watcher itself does not cut the text.
     */
    TextWatcher mTextWatch = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {//输入到事件
            mTvNum.setText(s.length() + "/500");
        }
    };

    /**
     * Toggled by the anony_rl row; tijiao sends it as 1 or 0 only when an expert id is set.
     */
    private boolean is_anonymous = false; // 是否匿名
    /**
     * Replaced in initView by the "is_appraisal" extra, which becomes -1 when absent; 5 is the
     * consultation mode handled separately in initView and tijiao. The popup sets it to 3 through
     * its checkbox and to 0 through an expert pick.
     */
    private int is_appraisal = 3;//3是快速 0是1v1
    /**
     * Server ids of uploaded pictures, appended in the order the uploads answer, which need not
     * match url_list order; yasuo empties it before each submit.
     */
    private List<String> pic_url = new ArrayList<>();
    /**
     * Counts successful uploads; tijiao only sends the form once it reaches url_list.size().
     */
    private int picCount = 0;
    /**
     * Price passed to checkCoupon and to the coupon screen; it starts as the "pric" extra and is
     * replaced by the quick price or the picked expert's price.
     */
    private String defaprice;
    /**
     * Order id kept by go2pay so onPaySuccess can hand it to PaySuccessActivity.
     */
    private String pay_sn;
    private ProgressDialog waitingDialog;
    private String catg_name;


    /**
     * Requests the expert list with type=4; on status "0" it sorts experts by their own compareTo,
     * so each initial bucket keeps that order, refills the six buckets and keeps the category
     * names used by the popup's category tab. Until this answers, experts and catgs stay null; any
     * other status is ignored without a message.
     */
    @Override
    protected void initEvent() {
        String url = Contant.EXPERT_LIST;
        OkGo.<String>get(url + "&type=4").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonobj = JSON.parseObject(s);
                String status = jsonobj.getString("status");
                if (status.equals("0")) {
                    ExpertTypeBean data = new Gson().fromJson(s, ExpertTypeBean.class);
                    ExpertTypeBean.DataBean bean = data.getData();
                    experts = bean.getExperts();
                    Collections.sort(experts);
                    onInitials(experts);
                    catgs = bean.getCatgs();

                }

            }
        });
    }

    /**
     * Clears every bucket first so a repeated load does not duplicate entries, then files each
     * expert by its initial. Ranges are A–E, F–J, K–O, P–T, U–W and anything above W, e.g. 'G'
     * goes to mFJlist and 'Y' to mXZlist. Initials below 'A', such as digits, are dropped, while
     * lowercase letters compare above 'W' and land in mXZlist.
     */
    private void onInitials(List<ExpertTypeBean.DataBean.ExpertsBean> experts) {
        mAElist.clear();
        mFJlist.clear();
        mKOlist.clear();
        mPTlist.clear();
        mUMlist.clear();
        mXZlist.clear();
        for (ExpertTypeBean.DataBean.ExpertsBean exbean : experts) {

            char initials = exbean.getInitials();
            if ('A' <= initials) {
                if (initials <= 'E') {
                    mAElist.add(exbean);
                } else if (initials <= 'J') {
                    mFJlist.add(exbean);
                } else if (initials <= 'O') {
                    mKOlist.add(exbean);
                } else if (initials <= 'T') {
                    mPTlist.add(exbean);
                } else if (initials <= 'W') {
                    mUMlist.add(exbean);
                } else {
                    mXZlist.add(exbean);
                }

            }

        }

    }

    /**
     * Binds the views, registers for EventBus (undone in onDestroy) and adds itself to AppManager,
     * then sets up the screen from the extras "mPicturePaths", "id", "pric", "is_appraisal" and
     * "exname".
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_submit);
        AppManager.getInstance().add(this);
        EventBus.getDefault().register(this);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mNotice = (ImageView) findViewById(R.id.notice);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mType = (RelativeLayout) findViewById(R.id.type);
        mTypeName = (TextView) findViewById(R.id.type_name);
        mPrice = (TextView) findViewById(R.id.price);
        mClassifiRl = (RelativeLayout) findViewById(R.id.classifi_rl);
        mClassifiTv = (TextView) findViewById(R.id.classifi_tv);
        mCouponRl = (RelativeLayout) findViewById(R.id.coupon_rl);
        mCouponTv = (TextView) findViewById(R.id.coupon_tv);
        mAnonyRl = (RelativeLayout) findViewById(R.id.anony_rl);
        mSubmitLl = (TextView) findViewById(R.id.submit_ll);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mRecy.setLayoutManager(new GridLayoutManager(this, 3));
        mRecy.setNestedScrollingEnabled(false);
        mCompressor = Compressor.getDefault(this);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mIvAnony = (ImageView) findViewById(R.id.iv_anony);

        // The toolbar back arrow and the system back key both go through initDialog, so leaving
        // always asks for confirmation first.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });


        url_list = getIntent().getStringArrayListExtra("mPicturePaths");
        // The adapter is handed the same list object as url_list, so later edits to url_list
        // appear once the adapter is notified.
        adapter = new ShangChuanTuPianAdapter(this, url_list);
        mRecy.setAdapter(adapter);
        adOnclick();
        mType.setOnClickListener(this);
        mCouponRl.setOnClickListener(this);
        mClassifiRl.setOnClickListener(this);
        mAnonyRl.setOnClickListener(this);
        mSubmitLl.setOnClickListener(this);
        mNotice.setOnClickListener(this);
        mEtDesc.addTextChangedListener(mTextWatch);
        // Replaces the default compressor made above: images are scaled to fit within 1920 by 1080
        // and written as JPEG at quality 100 into the public Pictures directory.
        mCompressor = new Compressor.Builder(this)
                .setMaxWidth(1920)
                .setMaxHeight(1080)
                .setQuality(100)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
        expert_id = getIntent().getStringExtra("id");//专家id
        defaprice = getIntent().getStringExtra("pric");//默认价格
        // A missing extra gives -1, which matches none of the branches below, so no price or
        // coupon request starts.
        is_appraisal = getIntent().getIntExtra("is_appraisal", -1);
        catg_name = getIntent().getStringExtra("exname");
        // Categories are fetched for the incoming expert in every mode; the classification picker
        // stays unavailable until this answers.
        classchnoce(expert_id);
        // getKuaiPrice is still needed in this mode because classPop and its checkbox read
        // priceBean, but here it leaves defaprice alone; ischeck false makes the popup's quick
        // checkbox start unticked.
        if (is_appraisal == 0) {//说明是一对一
            getKuaiPrice();
            mPrice.setText("￥" + defaprice);
            mTypeName.setText(catg_name);
            ischeck = false;
            checkCoupon(is_appraisal, defaprice);
            mAnonyRl.setVisibility(View.VISIBLE);
        }else if (is_appraisal == 5){
            //咨询鉴定隐藏类型和价格、优惠券、保密
            mType.setVisibility(View.GONE);//隐藏类型
            // No price request runs in this mode, so priceBean stays null; tijiao posts these
            // submissions to a separate endpoint without type, expert or coupon fields.
            mCouponRl.setVisibility(View.GONE);//隐藏优惠券
            mAnonyRl.setVisibility(View.GONE);//隐藏保密
            mNotice.setVisibility(View.GONE);//注释隐藏
        } else if (is_appraisal == 3) {//快速
            // In quick mode the price label and coupon check wait for getKuaiPrice's answer; the
            // anonymous row is hidden because no expert is addressed.
            getKuaiPrice();
            mAnonyRl.setVisibility(View.GONE);
        }
        mSubmitLl.setClickable(true);
        // Posting waits until the content view is attached, since showAtLocation needs the window
        // to exist. The guide is shown every time and dismissed at once when the "guide" flag is
        // already set; the user's first dismissal sets that flag through initPop's dismiss
        // listener.
        mTypeName.post(new Runnable() {
            @Override
            public void run() {
                initPop();
                guidePop.showAtLocation((View) findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
                boolean guid = PrefeUtil.getBoolean(getApplication(), "guide", SubmitActivity.THREAD_KEY,false);
                if (guid){
                    guidePop.dismiss();
                    guidePop = null;
                }
            }
        });

    }

    /**
     * Builds a full-screen focusable guide popup with a transparent background; tapping the image
     * closes it, and any dismissal, including the immediate one in initView, saves the flag so
     * later visits skip it.
     */
    private void initPop() {
       View guide = getLayoutInflater().inflate(R.layout.sub_guide_pop, null, false);
        ImageView view = (ImageView) guide.findViewById(R.id.iv1);
        guidePop = new PopupWindow(guide, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        guidePop.setBackgroundDrawable(new ColorDrawable(0));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guidePop.dismiss();
                guidePop = null;
            }
        });
        guidePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                PrefeUtil.saveBoolean(getApplication(),"guide",SubmitActivity.THREAD_KEY,true);
            }
        });

    }

    /**
     * Asks before leaving, since nothing typed or picked here is saved. The positive button only
     * closes the dialog and keeps the user here; the negative button closes it and finishes the
     * activity.
     */
    private void initDialog() {

        final SelectDialog dialog = new SelectDialog(this);
        dialog.setMessage("离开后本页面内容将不保留")
                .setTitle("是否离开当前页面")
                .setSingle(false)
                .setOnClickBottomListener(new SelectDialog.OnClickBottomListener() {


                    @Override
                    public void onPositiveClick() {
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegtiveClick() {

                        dialog.dismiss();
                        finish();

                    }
                }).show();
    }

    /**
     * Wires the picture grid: a tap at position url_list.size(), one past the last picture, or any
     * tap while the list is empty, opens the album under request code 130, limited to the free
     * slots out of nine, e.g. 4 pictures allow 5 more. Other taps preview the pictures, and the
     * item button deletes that path.
     */
    private void adOnclick() {
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (url_list.size() == 0) {
                    temp_list.clear();
                    Album.startAlbum(SubmitActivity.this, 130, 9);
                } else if (position == url_list.size()) {
                    temp_list.clear();
                    temp_list.addAll(url_list);
                    Album.startAlbum(SubmitActivity.this, 130, 9 - url_list.size());
                } else {
                    // The cast relies on url_list being an ArrayList, which holds for lists
                    // created here and for getStringArrayListExtra results.
                    ArrayList<String> list = (ArrayList<String>) url_list;
                    imageBrower(position, list);
                }


            }

        });
        adapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                MobclickAgent.onEvent(MyApplication.context, "randomSession_replaceImage");
                // Removing shifts later positions down, so the whole grid is refreshed rather than
                // a single cell.
                url_list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    //获取快速鉴定价格
    public void getKuaiPrice() {

        // Stores the whole response in priceBean, which onClick and classPop need before the type
        // popup can open. Only in quick mode (3) does it also replace defaprice, relabel the price
        // and recheck coupons; other statuses show the server's error text.
        OkGo.<String>get("http://api.appraise.example/mobile/appraisal?a=getdfprice").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if (status.equals("0")) {
                    priceBean = new Gson().fromJson(s, PriceBean.class);
                    if (is_appraisal == 3) {
                        defaprice = priceBean.getData().getApprailsal_getorder_price();
                        checkCoupon(is_appraisal, defaprice);
                        mPrice.setText("￥" + defaprice);
                    }
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }
        });
    }


    /***
     * 图片预览
     * @param position
     * @param Urls
     */

    public void imageBrower(int position, ArrayList<String> Urls) {
        // Opens the full-screen viewer over the whole picture list, starting at the tapped index.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Asks the server for coupons usable with this appraisal type and price and only updates the
     * label: it counts entries with state 0, so coupons with states 0, 1, 0 give 2 and the text
     * says coupons are available. It never selects one; couponBean is set only from the coupon
     * screen's result.
     */
    private void checkCoupon(int appraisal_type, String price) {
        OkGo.<String>get("http://api.appraise.example/mobile/person?a=getusedcoupon&type=0&appraisal_type=" + appraisal_type + "&price=" + price).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if (status.equals("0")) {
                    Coupon coupon = new Gson().fromJson(s, Coupon.class);
                    List<Coupon.DataBean> beanList = coupon.getData();
                    int useSize = 0;
                    for (Coupon.DataBean bean : beanList) {
                        if (bean.getState() == 0) {
                            useSize++;
                        }
                    }
                    if (useSize > 0) {
                        mCouponTv.setText("存在可用优惠券");
                    } else {
                        mCouponTv.setText("无可用优惠券");
                    }
                } else {
                    mCouponTv.setText("无可用优惠券");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplication(), "网络错误");
            }
        });
    }


    /**
     * 相册选择删除图片
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Album result: new paths are appended unless already present, and the difference tells
        // how many were filtered. E.g. 2 existing pictures plus 3 picked, one a repeat, leave 4 in
        // the list, so 2 + 3 - 4 = 1 duplicate is reported.
        if (requestCode == 130 && resultCode == RESULT_OK) {//代表相册操作成功
            int startsize = url_list.size();
            List<String> list = Album.parseResult(data);
            for (String path : list) {//便利结果集
                if (!url_list.contains(path)) {//如果原集合没有当前地址，就添加
                    url_list.add(path);
                }
            }
            //被过滤掉的重复图片数量
            int size = startsize + list.size() - url_list.size();

            //是否需要出吐司
            if (size > 0) {
                ToastUtils.showToast(getApplication(), "检查到你有" + size + "张已存在的图片，已屏蔽！");
            }
            adapter.notifyDataSetChanged();
        }

        // Coupon screen result: a null coupon clears the choice and restores the prompt; otherwise
        // the label shows the discount as a negative amount.
        if (requestCode == 120 && resultCode == RESULT_OK) {//优惠券
            couponBean = (Coupon.DataBean) data.getExtras().getSerializable("coupon");
            if (couponBean == null) {
                mCouponTv.setText("选择优惠券");
            } else {
                mCouponTv.setText("-" + couponBean.getPrice());
            }
        }
    }

    /**
     * Shows the expert chooser at the bottom and dims the window to half opacity until dismissal
     * restores it. An existing popup that is not showing is shown again and, if an expert was
     * picked before, rightExAdapter re-highlights that index; in every other case a fresh popup
     * and adapters are built. Callers must make sure priceBean is loaded, since the checkbox and
     * price line read it.
     */
    public void classPop() {

        backgroundAlpha(0.5f);
        View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_ex_cl, null);

        if (mPopupWindow != null && !mPopupWindow.isShowing()) {

            mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            if (rightex != -1) {
                rightExAdapter.clicktp(rightex);
            }
        } else {
            mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
            mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);

                }
            });
            RecyclerView re_type = (RecyclerView) view.findViewById(R.id.recy_type);
            RecyclerView recy_expert = (RecyclerView) view.findViewById(R.id.recy_expert);
            CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

            // The quick checkbox starts from ischeck, which is false once an expert mode is
            // active.
            cb.setChecked(ischeck);

            cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    // Ticking switches back to quick mode: expert and category are cleared, the
                    // price is relabelled, categories are refetched with no expert, and both left
                    // lists and every expert's selected flag are reset, with rightex at -1 so
                    // reopening highlights nothing. Unticking does nothing.
                    if (isChecked) {
                        ischeck = true;
                        expert_id = "";
                        mPrice.setText("￥" + priceBean.getData().getApprailsal_getorder_price());
                        mTypeName.setText("快速评鉴");
                        mClassifiTv.setText("请选择");
                        catg_id = null;
                        is_appraisal = 3;//快速评鉴
                        getKuaiPrice();
                        classchnoce(expert_id);
                        mAnonyRl.setVisibility(View.GONE);
                        mPopupWindow.dismiss();
                        leftExAdapter.clickckbo();
                        leftTypeAdapter.clickckbo();
                        for (ExpertTypeBean.DataBean.ExpertsBean bean : experts) {
                            bean.setSelect(false);
                        }
                        rightex = -1;
                    }

                }
            });
            re_type.setLayoutManager(new LinearLayoutManager(this));
            recy_expert.setLayoutManager(new LinearLayoutManager(this));
            leftExAdapter = new LeftExAdapter();
            rightExAdapter = new RightExAdapter();
            // Each of the six indices replaces the right list with the matching initial bucket and
            // records that index in leftInitials.
            leftExAdapter.setOnItemListener(new OnItemListener<Integer>() {
                @Override
                public void onclick(Integer integer) {
                    switch (integer) {
                        case 0:
                            rightExAdapter.setBeanList(mAElist);
                            rightExAdapter.notifyDataSetChanged();
                            leftInitials = 0;
                            break;
                        case 1:
                            rightExAdapter.setBeanList(mFJlist);
                            rightExAdapter.notifyDataSetChanged();
                            leftInitials = 1;
                            break;
                        case 2:
                            rightExAdapter.setBeanList(mKOlist);
                            rightExAdapter.notifyDataSetChanged();
                            leftInitials = 2;
                            break;
                        case 3:
                            rightExAdapter.setBeanList(mPTlist);
                            rightExAdapter.notifyDataSetChanged();
                            leftInitials = 3;
                            break;
                        case 4:
                            rightExAdapter.setBeanList(mUMlist);
                            rightExAdapter.notifyDataSetChanged();
                            leftInitials = 4;
                            break;
                        case 5:
                            rightExAdapter.setBeanList(mXZlist);
                            rightExAdapter.notifyDataSetChanged();
                            leftInitials = 5;
                            break;
                    }
                }
            });
            rightEx(cb);
            rightExAdapter.setBeanList(mAElist);
            re_type.setAdapter(leftExAdapter);
            recy_expert.setAdapter(rightExAdapter);
            // The category tab lists the names loaded by initEvent with the first one marked
            // selected; while catgs is null the loop adds nothing.
            leftTypeAdapter = new LeftTypeAdapter();
            ArrayList<LetterBean> letterBeans = new ArrayList<>();
            for (int i = 0; catgs != null && i < catgs.size(); i++) {
                LetterBean letterBean = new LetterBean();
                letterBean.setLette(catgs.get(i));
                if (i == 0) {
                    letterBean.setSelect(true);
                }
                letterBeans.add(letterBean);
            }
            leftTypeAdapter.setCatge(letterBeans);
            // Picking a category fills the right list with every expert whose specialty list
            // contains that name, so an expert with specialties X and Y appears under both; the
            // tapped index is kept in leftextp.
            leftTypeAdapter.setOnItemFun2(new OnItemFun2<LetterBean, Integer>() {
                @Override
                public void click(LetterBean letterBean, Integer integer) {
                    String cate = letterBean.getLette();
                    ArrayList<ExpertTypeBean.DataBean.ExpertsBean> expertsBeans = new ArrayList<>();
                    for (ExpertTypeBean.DataBean.ExpertsBean bean : experts) {
                        List<String> specialty_arr = bean.getSpecialty_arr();
                        int index = specialty_arr.indexOf(cate);
                        if (index != -1) {
                            expertsBeans.add(bean);
                        }
                    }
                    rightExAdapter.setBeanList(expertsBeans);
                    leftextp = integer;

                }
            });

            final TextView name = (TextView) view.findViewById(R.id.ex_name);
            final TextView exclass = (TextView) view.findViewById(R.id.ex_class);
            // The two header tabs swap the left list between initials (nametype 1) and categories
            // (nametype 2) and restyle themselves as selected or unselected; rightEx reads
            // nametype to reset the other tab.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    name.setTextColor(0xff7a593d);
                    name.setBackgroundColor(0xfffff0d0);
                    exclass.setTextColor(0xff666666);
                    exclass.setBackgroundColor(Color.WHITE);
                    re_type.setAdapter(leftExAdapter);
                    nametype = 1;
                }
            });
            exclass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exclass.setTextColor(0xff7a593d);
                    exclass.setBackgroundColor(0xfffff0d0);
                    name.setTextColor(0xff666666);
                    name.setBackgroundColor(Color.WHITE);
                    re_type.setAdapter(leftTypeAdapter);
                    nametype = 2;
                }
            });
            TextView popprice = (TextView) view.findViewById(R.id.pop_price);
            // The popup's price line always shows the quick price, whichever mode is active.
            popprice.setText("￥" + priceBean.getData().getApprailsal_getorder_price());//快速价格
        }
    }

    /**
     * Unregisters from EventBus to pair with initView, releases the compressor's context and
     * leaves AppManager.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        mCompressor.clearContext();
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }

    /**
     * Popup state kept across openings: ischeck is the quick checkbox value, nametype the active
     * left tab (0 until one is tapped), leftInitials and leftextp the last left indices, and
     * rightex the picked expert's index or -1 for none.
     */
    boolean ischeck = true;
    int nametype;
    int leftInitials = 0;
    int leftextp = 0;
    int rightex = -1;

    /**
     * Picking an expert switches to one-to-one mode (0): id, name and price come from the bean,
     * the category is cleared because classchnoce refetches that expert's categories, the checkbox
     * is unticked, the anonymous row shown and coupons rechecked for the new price. The index goes
     * to rightex for classPop to re-highlight; after every selected flag is cleared, the left list
     * of the tab not in use is reset to its first entry, once a tab has been tapped.
     */
    private void rightEx(final CheckBox cb) {
        rightExAdapter.setOnItemFun2(new OnItemFun2<ExpertTypeBean.DataBean.ExpertsBean, Integer>() {
            @Override
            public void click(ExpertTypeBean.DataBean.ExpertsBean expertsBean, Integer ins) {
                expert_id = expertsBean.getExpert_id();
                mClassifiTv.setText("请选择");
                catg_id = null;
                mTypeName.setText(expertsBean.getName());
                mPrice.setText("￥" + expertsBean.getPrice());
                defaprice = expertsBean.getPrice();
                classchnoce(expert_id);
                is_appraisal = 0;
                ischeck = false;
                cb.setChecked(ischeck);
                mAnonyRl.setVisibility(View.VISIBLE);
                checkCoupon(is_appraisal, defaprice);//检查优惠券
                mPopupWindow.dismiss();
                rightex = ins;
                for (ExpertTypeBean.DataBean.ExpertsBean exb : experts) {

                    exb.setSelect(false);
                }
                if (nametype == 1) {
                    leftTypeAdapter.clickFirst();
                } else if (nametype == 2) {
                    leftExAdapter.clickFirst();
                }


            }
        });
    }

    /***
     * 图片全部上传后提交鉴定
     */
    private void tijiao() {
        // Runs after each successful upload but does nothing until picCount reaches
        // url_list.size(), e.g. with 5 pictures only the fifth answer sends the form. It then
        // closes the progress dialog and posts either a consultation or an application.
        if (picCount >= url_list.size()) {
            //is_appraisal 3是快速 0是1v1
            cancelDialog();
            // Consultation mode posts the trimmed description, picture ids and category, returning
            // to CircleaActivity on status "0"; any failure re-enables the submit button that
            // showWarningDialog disabled.
            if (is_appraisal == 5) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("desc", mEtDesc.getText().toString().trim());
                // ArrayList.toString sends the ids as one bracketed, comma-separated string, e.g.
                // "[12, 34]".
                jsonObject.put("img", pic_url.toString());
                jsonObject.put("catg_id", catg_id);
                // The sign is computed over the map before it is added, so every other field has
                // to be put before this call and the sign last.
                String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                jsonObject.put("sign", encryptCode);
                OkGo.<String>post("http://api.appraise.example/mobile/appraisal?a=appraisalthing").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Intent intent = new Intent(SubmitActivity.this, CircleaActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(SubmitActivity.this, "提交失败请检查网络");
                            mSubmitLl.setClickable(true);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(SubmitActivity.this, "提交失败请检查网络");
                        mSubmitLl.setClickable(true);
                    }
                });
            } else {
                String url = "http://api.appraise.example/mobile/appraisal?a=appraisalapply";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", is_appraisal);
                jsonObject.put("desc", mEtDesc.getText().toString());

                // Expert id and anonymity are sent only when an expert is chosen; quick mode
                // clears expert_id, so both are left out.
                if (!TextUtils.isEmpty(expert_id)) {
                    jsonObject.put("expert_id", expert_id);
                    jsonObject.put("is_anonymous", is_anonymous ? 1 : 0);
                }
                jsonObject.put("catg_id", catg_id);
                jsonObject.put("img", pic_url.toString());
                // With no coupon chosen an empty coupon id is sent.
                jsonObject.put("user_coupon_id", couponBean == null ? "" : couponBean.getUser_coupon_id());
                String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                jsonObject.put("sign", encryptCode);
                OkGo.<String>post(url).tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {

                            // Status "0" with an empty or "0" pay_money means nothing is owed, so
                            // the user goes straight to CircleaActivity; otherwise the returned
                            // order id and amount go to go2pay. Other statuses show the server
                            // error and a malformed reply a network message, both re-enabling
                            // submit.
                            OrderId orderId = new Gson().fromJson(s, OrderId.class);

                            if (orderId.getStatus().equals("0")) {
                                String pay_money = orderId.getPay_money();
                                if (TextUtils.isEmpty(pay_money) || "0".equals(pay_money)) {
                                    Intent circle = new Intent(getApplication(), CircleaActivity.class);
                                    startActivity(circle);
                                    finish();
                                    ToastUtils.showToast(getApplicationContext(), "不用支付");

                                } else {
                                    go2pay(orderId.getData(), pay_money);
                                }
                            } else {
                                JSONObject jsonObject = JSON.parseObject(s);
                                ToastUtils.showToast(SubmitActivity.this, jsonObject.getString("error"));
                                mSubmitLl.setClickable(true);
                            }

                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(SubmitActivity.this, "提交失败请检查网络");
                            mSubmitLl.setClickable(true);
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(SubmitActivity.this, "提交失败请检查网络");
                        mSubmitLl.setClickable(true);
                    }
                });
            }
        }

    }


    /**
     * Changes the alpha of the whole activity window; classPop passes 0.5 on opening and its
     * dismiss listener passes 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 类型
            case R.id.type:
                // The popup needs priceBean for its quick price, so it opens only after
                // getKuaiPrice has answered.
                if (priceBean != null) {
                    classPop();
                } else {
                    ToastUtils.showToast(getApplication(), "网络不给力");
                }

                break;
            case R.id.notice:
                String message = "1.一次只看一件藏品，藏品仅限同一个藏品不同位置照片，否则专家不予鉴宝。\n" +
                        "2.快速鉴宝支付酬金后，根据您选择的分类，所有相关分类对应的专家开始抢单。若超过24小时无人接单，则酬金在2-3个工作日内按支付途径全额退款。\n" +
                        "3.1v1选择专家支付酬金后，系统为您派单给指定专家。若该专家无法评鉴此藏品，系统会为您推荐其他专家进行评鉴，当然您也可以选择退款，则酬金在2-3个工作日内按支付途径全额退款。\n" +
                        "4.专家回复的建议仅代表其个人观点，请酌情参考。\n\n";
                new MaterialDialog.Builder(this)
                        .title("评鉴须知")
                        .content(message)
                        .positiveText("我知道了")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            }
                        })
                        .show();
                break;
            // 分类
            case R.id.classifi_rl:
                // expick is filled by classchnoce, so the picker cannot open until that request
                // has succeeded.
                if (expick != null) {
                    picker(expick);
                } else {
                    ToastUtils.showToast(getApplication(), "网络不给力");
                }


                break;
            case R.id.coupon_rl:
                // The coupon screen receives the current mode, price and any coupon already
                // chosen; its result comes back in onActivityResult under request code 120.
                Intent youhuiIntent = new Intent(getApplication(), SelectCouponActivity.class);
                youhuiIntent.putExtra("type", 0);
                youhuiIntent.putExtra("appraisal_type", is_appraisal);
                youhuiIntent.putExtra("price", defaprice);
                if (couponBean != null) {
                    youhuiIntent.putExtra("coupon", couponBean);
                }
                startActivityForResult(youhuiIntent, 120);
                break;
            case R.id.anony_rl:
                // The icon follows the flag; the value reaches the server only when an expert is
                // set.
                is_anonymous = !is_anonymous;
                mIvAnony.setImageResource(is_anonymous ? R.drawable.anonys : R.drawable.anony);
                break;

            case R.id.submit_ll:
                // Repeated taps are filtered, then isNull validates the form; only a complete form
                // starts compression and upload.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!isNull()) {
                        showWarningDialog();

                    }
                }
                break;
        }
    }

    /**
     * Shows a non-cancelable progress dialog for the whole compress, upload and submit chain and
     * disables the submit button. cancelDialog closes it on failure and in tijiao, and failure
     * paths make the button clickable again.
     */
    private void showWarningDialog() {
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setTitle("正在上传图片中");
        waitingDialog.setMessage("等待中...");
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
        yasuo();
        mSubmitLl.setClickable(false);
    }

    /**
     * Resets the upload results so a retry starts from zero, then compresses every path on an io
     * thread. toList waits for all files, so onNext fires once on the main thread with the whole
     * list and each file is uploaded by its own scpic request; one failed compression ends the
     * chain in onError with nothing uploaded.
     */
    private void yasuo() {
        pic_url.clear();
        picCount = 0;

        //压缩图片
        Observable.from(url_list)
                .map(new Func1<String, File>() {
                    @Override
                    public File call(String path) {
                        return new File(path);
                    }
                })
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return mCompressor.compressToFileAsObservable(file);
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogUtils.log888(e.toString());
                        ToastUtils.showToast(getApplicationContext(), "上传失败请重新选择");
                        cancelDialog();
                        mSubmitLl.setClickable(true);
                    }

                    @Override
                    public void onNext(List<File> files) {
                        LogUtils.logtag("Size ---------", "" + files.toString());
                        for (File file : files) {
                            scpic(file);
                        }
                    }
                });
    }

    /***
     * 取消进度
     */
    private void cancelDialog() {
        // Clearing the reference makes a second call do nothing; an IllegalArgumentException from
        // cancel is caught and reported with a network hint instead of crashing.
        try {
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.cancel();
                waitingDialog = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils.showToast(getApplication(), "网络好像有点不好");
        }
    }

    /**
     * Uploads one compressed file as the "mf" form part. A response with status "0" adds the
     * returned id, counts it and lets tijiao check whether all are done. A refused status,
     * malformed reply or network error cancels every request tagged with this activity, including
     * the other pictures' uploads, closes the dialog and re-enables submit.
     */
    private void scpic(File file) {

        if (file.exists() || file.length() >= 100000) {
            String url = "http://api.appraise.example/mobile/explorer";

            OkGo.<String>post(url).tag(this).params("mf", new File(file.getAbsolutePath())).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        UploadData uploadData = new Gson().fromJson(s, UploadData.class);
                        if ("0".equals(uploadData.getStatus())) {
                            String id = uploadData.getData().getId();
                            pic_url.add(id);
                            picCount++;
                            tijiao();
                        } else {
                            // A refused upload never counted, so the waiting dialog stayed up for good.
                            ToastUtils.showToast(SubmitActivity.this, "图片上传失败,请检查网络");
                            OkGo.getInstance().cancelTag(SubmitActivity.this);
                            cancelDialog();
                            mSubmitLl.setClickable(true);
                        }
                    } catch (JsonSyntaxException e) {
                        ToastUtils.showToast(SubmitActivity.this, "图片上传失败,请检查网络");
                        OkGo.getInstance().cancelTag(SubmitActivity.this);
                        cancelDialog();
                        mSubmitLl.setClickable(true);
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    ToastUtils.showToast(SubmitActivity.this, "图片上传失败,请检查网络");
                    OkGo.getInstance().cancelTag(SubmitActivity.this);
                    cancelDialog();
                    mSubmitLl.setClickable(true);
                }

            });
        }
    }


    /**
     * 获取分类
     */
    private void classchnoce(String expert_id) {
        // Loads the categories offered for the given expert, sending an empty expert_id in quick
        // mode; on success expick is replaced, and the classification picker reads it.
        String url = "http://api.appraise.example/mobile/appraisal?a=getexpertcats";

        OkGo.<String>get(url + "&expert_id=" + ((TextUtils.isEmpty(expert_id) ? "" : expert_id))).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if (status.equals("0")) {

                    expertiseBean = new Gson().fromJson(s, ExpertiseBean.class);
                    expick = expertiseBean.getData();
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getApplication(), "网络不给力");
            }
        });
    }

    /**
     * Shows a non-cycling single-choice wheel starting at the first entry. An entry with a name is
     * taken as a sub-category and supplies name and id; without one it falls back to the top-level
     * catg_name and catg_id. catg_id is what isNull requires and tijiao sends.
     */
    private void picker(List<ExpertiseBean.DataBean> dataBeans) {
        SinglePicker<ExpertiseBean.DataBean> picker = new SinglePicker<>(this, dataBeans);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);

        picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ExpertiseBean.DataBean>() {
            @Override
            public void onItemPicked(int index, ExpertiseBean.DataBean item) {
                if (item.getName() != null) {
                    mClassifiTv.setText(item.getName());//二级
                    catg_id = item.getId();
                } else {
                    mClassifiTv.setText(item.getCatg_name());//顶级
                    catg_id = item.getCatg_id();
                }
            }
        });
        picker.show();
    }

    /**
     * Returns true when the form is incomplete, showing one message for the first missing item,
     * checked in order: description, any pictures, at least four pictures, then category. E.g. a
     * description with three pictures gives the four-picture message even when no category is set.
     */
    private boolean isNull() {
        boolean isEmpty = false;
        if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
            isEmpty = true;
        } else if (ListUtils.isEmpty(url_list)) {
            ToastUtils.showToast(getApplicationContext(), "请添加鉴定图片");
            isEmpty = true;
        } else if (url_list.size() <= 3) {
            ToastUtils.showToast(getApplicationContext(), "需要至少四张图片");
            isEmpty = true;
        } else if (catg_id == null) {
            ToastUtils.showToast(getApplicationContext(), "请选择分类");
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * Opens PayActivity for the new order, tagged with TAG so its outcome returns here through
     * eventPay or onevent; the order id is kept in pay_sn for the success screen.
     */
    private void go2pay(String orderid, String pay_money) {
        Intent mIntent = new Intent(this, PayActivity.class);
        mIntent.putExtra("Pay_amount", TextUtils.isEmpty("") ? pay_money : "");
        pay_sn = orderid;
        mIntent.putExtra("Pay_sn", orderid);
        mIntent.putExtra("Goods_name", "dsafadas");
        mIntent.putExtra("tag", TAG);
        mIntent.putExtra("order", 1);
        mIntent.putExtra("orderType", WXPayUtil.B);
        startActivity(mIntent);
    }


    /**
     * Closes the payment screen through its static reference while it is still open, then shows
     * PaySuccessActivity with the saved order id and finishes this screen.
     */
    public void onPaySuccess() {

        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
            PayActivity.mPayact.finish();
        }
        CloseOrderProcess.closeOnline();
        Intent intent = new Intent(this, PaySuccessActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        startActivity(intent);
        finish();
    }

    /**
     * Shows a failure toast and PayFailActivity; unlike onPaySuccess it does not finish this
     * activity.
     */
    public void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        CloseOrderProcess.closeOnlineExceptSubmit();
        //到失败界面
        Intent intent = new Intent(this, PayFailActivity.class);
        intent.putExtra("FAIL", "MYORDER");
        startActivity(intent);
    }


    /**
     * Handles payment results carried as a status string: "9000" leads to onPaySuccess, "8000"
     * only shows a pending message, and every other value goes to onPayFail.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {

                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }

    }

    /**
     * WeChat results use integer codes: 0 calls onPaySuccess, -1 calls onPayFail, -2 shows a
     * cancellation toast, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if (TAG.equals(event.getTag())) {
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -1:
                    onPayFail();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
            }

        }
    }

    /**
     * The system back key never leaves directly; it shows the same confirmation as the toolbar
     * arrow.
     */
    @Override
    public void onBackPressed() {
        initDialog();
    }

}
