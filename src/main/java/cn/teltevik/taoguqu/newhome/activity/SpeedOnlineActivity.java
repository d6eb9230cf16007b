/*
 * Collects a one-on-one online appraisal request and submits it: the user adds images, writes a
 * description, picks one category tag, and can toggle anonymity and choose a coupon. Intent extras
 * seed the expert id, price and category list. Images picked from the album are compressed off the
 * main thread and uploaded one by one, and the server ids they return go into url_list, which both
 * the grid adapter and the submit request read. Submitting sends a signed JSON payload, and the
 * reply either opens the pay screen or skips payment. Payment results come back as EventBus events
 * tagged with this screen's name, between the registration in initView and the unregistration in
 * onDestroy.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.jianding.adapter.ShangChuanTuPianAdapter;
import cn.teltevik.taoguqu.jianding.bean.NewExpertBean;
import cn.teltevik.taoguqu.me.bean.Coupon;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.bean.OrderId;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.CloseOrderProcess;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;
import cn.teltevik.taoguqu.utils.compresser.Compressor;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 快速鉴定界面
 */
public class SpeedOnlineActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "SpeedOnlineActivity";
    /**
     * id holds the chosen expert's id and price holds the displayed price string; both come from
     * the launching intent and are replaced when another expert is picked (request 100). pay_sn
     * keeps the order id set in go2pay so onPaySuccess can pass it on.
     */
    private String id, price, name, img, pay_sn;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mPriceNewSpeed;
    private TextView mNewClassify;
    private EditText mEtDesc;
    private TextView mTv;
    private Button mBtnTijiao;
    private RecyclerView mOnlineRecyclerview;
    /**
     * 已上传图片的id列表
     */
    private List<String> url_list = new ArrayList<>();
    private ShangChuanTuPianAdapter mAdapter;
    /**
     * Snapshot of url_list taken before the album opens to add more images; onActivityResult
     * rebuilds url_list from it, so ids already uploaded survive and new ones are appended after
     * them. It is emptied when the list was empty, so a first pick starts from nothing.
     */
    private List<String> temp_list = new ArrayList<>();

    private int money;
    /**
     * Coupon returned by the picker (request 111); null means none, which is sent as an empty
     * user_coupon_id and restored whenever the expert, and with it the price, changes.
     */
    private Coupon.DataBean couponBean;
    private TagFlowLayout flowLayout;
    /**
     * Category tags from the intent; a tag's position in flowLayout indexes straight into this
     * list, which is how chosen_position becomes a catg_id on submit.
     */
    private List<NewExpertBean.DataBean.CateBean> cate;
    /**
     * -1 means no category chosen; onClick sets it from the tag layout's selection before each
     * submit.
     */
    private int chosen_position = -1;
    /**
     * Toggled by the switch image and sent as 1 or 0 in is_anonymous.
     */
    Boolean is_anonymous = false;

    @Override
    protected void initEvent() {
        // Needs initView to have run first, since mOnlineRecyclerview is found there; the adapter
        // reads url_list directly, so every change to that list below is followed by
        // notifyDataSetChanged.
        mOnlineRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ShangChuanTuPianAdapter(this, url_list);
        mOnlineRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Three cases by tapped position: an empty list opens the album (request 130)
                // allowing 9 picks; a position equal to the list size, one past the last image,
                // opens it for the remaining slots; any other position previews that image.
                // Example: with 4 ids held, tapping position 4 snapshots them and allows 9 - 4 = 5
                // more.
                if (url_list.size() == 0) {
                    temp_list.clear();
                    Album.startAlbum(SpeedOnlineActivity.this, 130, 9);
                } else if (position == url_list.size()) {
                    temp_list.clear();
                    temp_list.addAll(url_list);
                    Album.startAlbum(SpeedOnlineActivity.this, 130, 9 - url_list.size());
                } else {
                    // The cast holds because url_list is only ever created as an ArrayList, the
                    // type the pager extra is put as.
                    ArrayList urls = (ArrayList) url_list;
                    imageBrower(position, urls);
                }
            }
        });
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                // Records an analytics event, then drops the id at that position from the list; no
                // request is sent here.
                MobclickAgent.onEvent(MyApplication.context, "1v1_replaceImage");
                url_list.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 打开图片查看器
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_speed_online);
        // Joins the app's activity stack and registers with EventBus; both are undone in
        // onDestroy, and the registration is what lets eventPay and onevent receive payment
        // results.
        AppManager.getInstance().add(this);
        EventBus.getDefault().register(this);
        Intent i = getIntent();
        if (i != null) {
            id = i.getStringExtra("id");
            price = i.getStringExtra("money");
            name = i.getStringExtra("name");
            categary = i.getStringExtra("categary");
            cate = (List<NewExpertBean.DataBean.CateBean>) i.getSerializableExtra("cate");
            // formJianDing equal to 1 keeps the expert choice below from being clickable;
            // JIAN_TYPE defaults to -1, and only the value 1 changes the coupon type from 0 to 2.
            formJianDing = i.getIntExtra("formJianDing", 0);
            jiandingType = i.getIntExtra("JIAN_TYPE", -1);
        }
        // Runs after jiandingType and price are read from the intent, because both go into the
        // coupon query string.
        checkUsedColumn();
        tv_name = (TextView) findViewById(R.id.ex_name);

        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mOnlineRecyclerview = (RecyclerView) findViewById(R.id.online_recyclerview);
        mPriceNewSpeed = (TextView) findViewById(R.id.price_new_speed);
        mNewClassify = (TextView) findViewById(R.id.new_classify);
        mTv = (TextView) findViewById(R.id.tv);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        flowLayout = (TagFlowLayout) findViewById(R.id.flowlayout);
        // Each tag is a text view inflated from text_cate showing the category name at the same
        // position in cate.
        flowLayout.setAdapter(new TagAdapter(cate) {
            @Override
            public View getView(FlowLayout parent, int position, Object o) {
                TextView tv = (TextView) LayoutInflater.from(getApplication()).inflate(R.layout.text_cate, flowLayout, false);
                tv.setText(cate.get(position).getCatg_name());
                return tv;

            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Returning true only consumes the tap; the selection is read back through
                // getSelectedList when submitting.
                return true;
            }
        });
        tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
        mPriceNewSpeed.setText(price);
        mToolbarTitle.setText("线上1V1");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtDesc = (EditText)findViewById(R.id.et_desc);
        mPriceNewSpeed = (TextView) findViewById(R.id.price_new_speed);
        mNewClassify = (TextView) findViewById(R.id.new_classify);
        mTv = (TextView) findViewById(R.id.tv);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);


        rl_youhui = (RelativeLayout) findViewById(R.id.rl_youhui);
        tv_youhuiquan = (TextView) findViewById(R.id.tv_youhuiquan);

        /*------------压缩功能---------------*/
        mCompressor = new Compressor.Builder(this)
                .setMaxWidth(1920)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();

        mBtnTijiao.setOnClickListener(this);
        mEtDesc.setOnClickListener(this);
        View chioce = findViewById(R.id.choice);
        // When not locked, tapping opens the expert list with the current category and type,
        // asking it to return a choice.
        if (formJianDing!=1){
            chioce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent tar = new Intent(SpeedOnlineActivity.this, ExpertListActivity.class);
                    tar.putExtra("categary",SpeedOnlineActivity.this.categary);
                    tar.putExtra("return",true);
                    tar.putExtra("JIAN_TYPE",jiandingType);
                    // Result code 10 for this request (100) carries the new expert's id, name and
                    // price to onActivityResult.
                    startActivityForResult(tar,100);
                }
            });
        }

        mKaiguanAnniu = (ImageView)findViewById(R.id.kaiguan_anniu);
        mKaiguanAnniu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag and swaps the switch image to match it, on or off.
                is_anonymous = !is_anonymous;
                mKaiguanAnniu.setImageResource(is_anonymous ? R.drawable.kai:R.drawable.guan);
            }
        });

        rl_youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent youhuiIntent = new Intent(getApplication(), SelectCouponActivity.class);
                // Coupon type is 2 when jiandingType is 1 and 0 otherwise, the same mapping
                // checkUsedColumn uses; the current coupon goes along only when one is already
                // chosen.
                youhuiIntent.putExtra("type",jiandingType==1?2:0);
                youhuiIntent.putExtra("appraisal_type",0);
                youhuiIntent.putExtra("price",price);
                if (couponBean!=null){
                    youhuiIntent.putExtra("coupon",couponBean);
                }
                startActivityForResult(youhuiIntent,111);
            }
        });

    }

    private TextView tv_name;

    /**
     * 检测必要信息
     */
    private boolean isNull() {
        // Checks in order and stops at the first gap, description first and then uploaded image
        // ids; returns true when something is missing so the caller aborts.
        boolean result = false;
        if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
            result = true;
        } else if (ListUtils.isEmpty(url_list)) {
            ToastUtils.showToast(getApplicationContext(), "请添加鉴定图片");
            result = true;
        }
        return result;
    }

    /**
     * Built in initView to shrink picked images to at most 1920 by 1280 as JPEG at quality 75,
     * written to the public pictures directory; used by the album result chain and released in
     * onDestroy.
     */
    private Compressor mCompressor;
    private RelativeLayout rl_youhui;
    private ImageView mKaiguanAnniu;
    private int flag = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A coupon result replaces couponBean; a null coupon resets the label to its prompt,
        // otherwise the label shows the coupon's price as a discount.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            couponBean = (Coupon.DataBean) data.getExtras().getSerializable("coupon");
            if (couponBean==null){
                tv_youhuiquan.setText("选择优惠券");
            }else {
                tv_youhuiquan.setText("-"+couponBean.getPrice());
            }
        }
        // A new expert means a new price, so the coupon chosen for the old price is dropped and
        // its label reset.
        if (requestCode == 100&&resultCode == 10) {
            id = data.getStringExtra("id");
            name = data.getStringExtra("name");
            price = data.getStringExtra("price");
            tv_name.setText(TextUtils.isEmpty(name) ? "" : name);
            mPriceNewSpeed.setText(price);
            couponBean = null;
            tv_youhuiquan.setText("选择优惠券");
        }
        if (requestCode == 130 && resultCode == RESULT_OK) {
            // Restores the pre-album snapshot before new uploads append to it; clearing without
            // temp_list would lose the ids uploaded earlier.
            url_list.clear();
            if (temp_list.size() > 0) {
                url_list.addAll(temp_list);
            }
            // Each picked path becomes a File, is compressed on the io scheduler, and is uploaded
            // from the main thread; since each upload appends in its own response callback, ids
            // land in the order responses arrive, not the order images were picked.
            Observable.from(Album.parseResult(data))
                    .map(new Func1<String, File>() {
                        @Override
                        public File call(String s) {
                            return new File(s);
                        }
                    })
                    .flatMap(new Func1<File, Observable<File>>() {
                        @Override
                        public Observable<File> call(File file) {
                            return mCompressor.compressToFileAsObservable(file);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {

                            uploadPic(file);

                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Any failure in parsing, compression or delivery ends the stream for
                            // the remaining images and shows a retry message.
                            LogUtils.log888(throwable.getMessage());
                            ToastUtils.showToast(SpeedOnlineActivity.this, "上传失败请重试");
                        }
                    });


        }
    }

    private void uploadPic(File file) {
        if (!file.exists() && file.length() < 100000) {
            return;
        }
        // Posts the compressed file as multipart parameter mf, tagged with this activity so OkGo
        // can group its requests by it.
        PostRequest request = OkGo.post("https://www.shop.example/mobile/explorer").tag(this);
        request = request.params("mf", new File(file.getAbsolutePath()));
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {

                    UploadData uploadData = new Gson().fromJson(s, UploadData.class);

                    // Only status "0" adds the returned image id and refreshes the grid; a reply
                    // that is not valid JSON shows a network message instead.
                    if ("0".equals(uploadData.getStatus())) {
                        String img = uploadData.getData().getId();
                        url_list.add(img);
                        mAdapter.notifyDataSetChanged();


                    }
                } catch (JsonSyntaxException e) {
                    ToastUtils.showToast(SpeedOnlineActivity.this, "图片上传失败,请检查网络");
                    e.printStackTrace();

                }

            }

        });
    }

    private TextView tv_youhuiquan;
    private int formJianDing;
    private String categary;
    private int jiandingType;
    private void checkUsedColumn() {
        // Query uses the same type mapping as the coupon picker (2 when jiandingType is 1, else 0)
        // and the raw price string.
        OkGo.get("https://www.shop.example/mobile/person?a=getusedcoupon&type=" + (jiandingType==1?2:0)+"&appraisal_type=0&price="+price).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Status is read with fastjson first, so the full Gson parse into Coupon happens
                // only for a "0" reply.
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)){
                    Coupon coupon = new Gson().fromJson(s, Coupon.class);
                    int size = 0;
                    List<Coupon.DataBean> data = coupon.getData();
                    // Counts coupons whose state is 0; example states 0, 1, 0 give 2, so the label
                    // says a usable coupon exists.
                    for (Coupon.DataBean dataBean : data) {
                        if (dataBean.getState() == 0) {
                            size++;
                        }
                    }
                    if (size>0){
                        tv_youhuiquan.setText("存在可用优惠券");
                    }else {
                        tv_youhuiquan.setText("无可用优惠券");
                    }
                }else {
                    tv_youhuiquan.setText("无可用优惠券");
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tijiao://提交申请
                // Submit guards run in order: double-tap filter, missing description or images,
                // missing category, then image count.
                if (NoDoubleClickUtils.isDoubleClick()||isNull()){
                    return;
                }
                Set<Integer> selectedList = flowLayout.getSelectedList();
                LogUtils.log888("settttttttttttttttttttt"+selectedList.size());
                if (selectedList == null||selectedList.isEmpty()){
                    chosen_position = -1;
                    ToastUtils.showToast(getApplication(),"请选择一个分类！");
                    return;
                }
                // Keeps the last position iterated in the selected set as the category.
                for (Integer integer : selectedList) {
                    chosen_position = integer;
                }
                if (chosen_position == -1) {
                    ToastUtils.showToast(getApplication(),"请选择一个分类！");
                    return;
                }
                // At least four uploaded ids are required: 3 ids are rejected, 4 pass.
                if (url_list.size()<=3){
                    ToastUtils.showToast(this,"需要至少四张图片");
                    return;
                }

                String url = "https://www.shop.example/mobile/appraisal?a=appraisalapply";
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("type", "0");
                jsonObject.put("desc", mEtDesc.getText().toString());
                jsonObject.put("expert_id", id);
                jsonObject.put("catg_id", cate.get(chosen_position).getCatg_id());
                // ArrayList.toString renders the ids as "[a, b, c]", and that string is what is
                // sent as img.
                jsonObject.put("img", url_list.toString());
                jsonObject.put("is_anonymous", is_anonymous ? 1 : 0);
                jsonObject.put("user_coupon_id", couponBean==null ? "":couponBean.getUser_coupon_id());
                // The code from EncryptUtil is computed over the map before sign is added, so it
                // covers every other field; adding sign first would change the content it is
                // computed from.
                String sign = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                jsonObject.put("sign", sign);
                PostRequest post = OkGo.post(url).tag(this);
                post.upJson(jsonObject.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                try {

                                    OrderId orderId = new Gson().fromJson(s, OrderId.class);
                                    if ("0".equals(orderId.getStatus())) {
                                        String pay_money = orderId.getPay_money();//需要支付的价额
                                        // Any non-empty pay_money other than the exact string "0"
                                        // goes to payment; "0.00", for example, is not equal to
                                        // "0" and so opens the pay screen.
                                        if (!TextUtils.isEmpty(pay_money) && !"0".equals(pay_money)) {
                                            go2pay(orderId.getData(), pay_money);
                                        } else {
                                            //不需要支付
                                            Intent intent = new Intent(getApplicationContext(), CircleaActivity.class);
                                            startActivity(intent);
                                            // finishAffinity closes this activity and those below
                                            // it in the task, leaving the newly started circle
                                            // screen.
                                            finishAffinity();
                                            ToastUtils.showToast(getApplicationContext(), "不用支付");
                                        }
                                    } else {
                                        // On a non-zero status the reply's error field is shown as
                                        // the message.
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        ToastUtils.showToast(SpeedOnlineActivity.this, jsonObject.getString("error"));
                                    }
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                    ToastUtils.showToast(SpeedOnlineActivity.this, "提交失败请检查网络");
                                }

                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                ToastUtils.showToast(SpeedOnlineActivity.this, "提交失败请检查网络");

                            }


                        });


                break;
        }
    }

    /**
     * 进行支付操作
     */
    private void go2pay(String orderid, String pay_money) {

        Intent mIntent = new Intent(this, PayActivity.class);
        mIntent.putExtra("Pay_amount", pay_money);
        // Stored so onPaySuccess can pass the same order id to the success screen.
        pay_sn = orderid;
        mIntent.putExtra("Pay_sn", orderid);
        mIntent.putExtra("Goods_name", "");
        mIntent.putExtra("orderType", WXPayUtil.B);
        // The tag is what eventPay and onevent match to pick out results meant for this screen.
        mIntent.putExtra("tag", "SpeedOnlineActivity");
        startActivity(mIntent);
    }

    /**
     * 获取eventbus中的信息
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // Only events tagged SpeedOnlineActivity are handled; result "9000" counts as success,
        // "8000" shows a pending notice and stays put, and anything else is a failure.
        String tag = event.getTag();
        String result = event.getMessage();
        if (StringUtils.isEquals(tag, "SpeedOnlineActivity")) {
            if (TextUtils.equals(result, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(result, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        if ("SpeedOnlineActivity".equals(event.getTag())) {
            // Code 0 succeeds, -1 fails, -2 only shows a cancel message, and other codes are
            // ignored.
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
                default:
                    break;
            }
        }
    }

    /**
     * 支付成功
     */
    public void onPaySuccess() {
        // PayActivity exposes its live instance through a static field; it is closed first so the
        // pay screen does not stay behind the success screen.
        if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
            PayActivity.mPayact.finish();
        }
        CloseOrderProcess.closeOnline();
        Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
        intent.putExtra("pay_sn", pay_sn);
        startActivity(intent);
        // Unlike onPaySuccess, onPayFail does not finish this screen, so the user can return to
        // it.
        finish();
    }

    /**
     * 支付失败
     */
    public void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        CloseOrderProcess.closeOnlineExceptSubmit();
        Intent intent = new Intent(this, PayFailActivity.class);
        // Tells PayFailActivity which flow failed through the FAIL extra.
        intent.putExtra("FAIL", "CBQ");
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in initView so no payment event reaches a
        // destroyed screen; the compressor's context is released and the screen leaves the
        // activity stack.
        EventBus.getDefault().unregister(this);
        mCompressor.clearContext();
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }
}
