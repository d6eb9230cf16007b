/*
 * Screen for creating an appraisal order: the user writes a description, picks a category,
 * attaches images and, for paid types, a coupon, then submits. Photos picked from the album are
 * compressed on an io thread and uploaded one by one, and the server ids that come back fill
 * url_list, which backs the grid adapter and is sent as the img field. Prices are fetched at start
 * and after each category change, and every price fetch chains into a coupon check that uses the
 * new price. A paid order opens PayActivity, whose Alipay or WeChat result returns here as
 * EventBus events matched by TAG.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.CircleaActivity;
import cn.teltevik.taoguqu.jianding.adapter.ShangChuanTuPianAdapter;
import cn.teltevik.taoguqu.me.bean.Coupon;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.bean.OrderId;
import cn.teltevik.taoguqu.newhome.bean.PriceBean;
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
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 创建订单
 */
public class SpeedActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent to PayActivity as the "tag" extra and compared in eventPay and onevent, so only payment
     * events for this screen are handled here.
     */
    public static final String TAG = "SpeedActivity";
    private EditText mEtDesc;
    private RecyclerView mOnlineRecyclerview;
    private TextView mPriceNewSpeed;
    private TextView mNewClassify;
    private TextView mTv;
    private Button mBtnTijiao;
    /**
     * Holds the ids returned by the upload endpoint, in the order the responses arrive. The
     * adapter shares this same list object, so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<String> url_list = new ArrayList<String>();
    /**
     * Snapshot of url_list taken just before the album opens. onActivityResult rebuilds url_list
     * from it, so images that were already uploaded survive a second pick.
     */
    private List<String> temp_list = new ArrayList<String>();
    private ShangChuanTuPianAdapter mAdapter;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private String catg_id;
    private String sortTv;
    /**
     * Order mode from the "type" extra, defaulting to 0. Cases 1, 3 and 5 change the layout, 1
     * chooses the order-price fields, and 5 takes a separate submit path. Request fields map 1 to
     * 3 and every other value to 4.
     */
    private int type;
    private LinearLayout mSpeedQuick;
    private View mViewChange;
    private RelativeLayout mPepNumChange;
    private RelativeLayout mRl;
    private RelativeLayout mRlXiangqinOnline;
    private TextView mPepNum;
    /**
     * Index into the people-count dialog items, or -1 when nothing is selected. It is reset each
     * time the dialog opens.
     */
    int yourChoice;
    private ImageView mImageA;
    private LinearLayout mXuanshang;
    private int money;
    private TextView tv_payfor;
    private RelativeLayout mSortSpeedChange;
    private RelativeLayout rl_youhui;
    private TextView tv_youhuiquan;
    private String images = "";
    private String id = "";
    /**
     * Order id kept by go2pay so that onPaySuccess can pass it on to PaySuccessActivity.
     */
    private String pay_sn;
    /**
     * Coupon chosen in SelectCouponActivity. Null means no coupon, and user_coupon_id is then sent
     * as "". It is cleared whenever the category changes, because the price it was chosen against
     * may have changed.
     */
    private Coupon.DataBean couponBean;
    /**
     * Read from the "JIAN_TYPE" extra, defaulting to -1. Price selection tests only for 0, so -1
     * takes the same branch as 1. Coupon queries send 2 only for 1 and 0 otherwise.
     */
    private int jiandingType;//0 鉴定；1 鉴赏
    /**
     * Price string from the server, or from SortActivity's result. It is passed to the coupon
     * picker and to the coupon check query.
     */
    private String price = "";
    private String zhiFuDanHao;
    private Compressor mCompressor;

    @Override
    protected void initEvent() {
        // Three-column grid of uploaded images. Tapping a cell either opens the album or previews
        // the image, depending on the position.
        mOnlineRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ShangChuanTuPianAdapter(this, url_list);
        mOnlineRecyclerview.setAdapter(mAdapter);
        //给RecycleView设置适配器点击事件
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no images yet, any tap opens the album with a limit of nine. temp_list is
                // emptied so that the result starts from nothing.
                if (url_list.size() == 0) {
                    temp_list.clear();
                    //调用相册
                    Album.startAlbum(SpeedActivity.this, 130,
                            9);
                } else {
                    // A position equal to the list size lies past the last image and is treated as
                    // the add cell. With 4 images already present, the album allows up to 9 - 4 =
                    // 5 more, and temp_list keeps those 4 so they can be restored.
                    if (position == url_list.size()) {
                        temp_list.clear();
                        temp_list.addAll(url_list);
                        //调用相册
                        Album.startAlbum(SpeedActivity.this, 130,
                                9 - url_list.size());
                    } else {
                        // url_list is created as an ArrayList, so this cast holds. The same list
                        // is passed to the pager for full-size viewing.
                        ArrayList<String> Urls = (ArrayList<String>) url_list;
                        //查看大图
                        imageBrower(position, Urls);
                    }
                }
            }
        });

        //给RecycleView设置适配器点击事件(删除事件)
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                MobclickAgent.onEvent(MyApplication.context, "randomSession_replaceImage");
                // Removes the id at the tapped cell's position. temp_list is not touched here,
                // because it is refilled from url_list each time the album opens.
                url_list.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 查看大图
     *
     * @param position
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // The pager receives every id along with the tapped index, so it can open on that image
        // and swipe to the others.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_speed);
        AppManager.getInstance().add(this);
        // Registration that makes eventPay and onevent receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);

        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mOnlineRecyclerview = (RecyclerView) findViewById(R.id.online_recyclerview);
        mPriceNewSpeed = (TextView) findViewById(R.id.price_new_speed);
        mNewClassify = (TextView) findViewById(R.id.new_classify);
        mTv = (TextView) findViewById(R.id.tv);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mSpeedQuick = (LinearLayout) findViewById(R.id.speed_quick);
        mViewChange = findViewById(R.id.view_change);
        mPepNumChange = (RelativeLayout) findViewById(R.id.pep_num_change);
        mPepNum = (TextView) findViewById(R.id.pep_num_);
        mImageA = (ImageView) findViewById(R.id.image_a);
        mXuanshang = (LinearLayout) findViewById(R.id.xuanshang);
        mRl = (RelativeLayout) findViewById(R.id.rl_xiangqin_qiang);
        mRlXiangqinOnline = (RelativeLayout) findViewById(R.id.rl_xiangqin_online);
        tv_payfor = (TextView) findViewById(R.id.price_new_reward);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtDesc = (EditText) findViewById(R.id.et_desc);
        rl_youhui = (RelativeLayout) findViewById(R.id.rl_youhui);
        tv_youhuiquan = (TextView) findViewById(R.id.tv_youhuiquan);
        mSortSpeedChange = (RelativeLayout) findViewById(R.id.sort_speed_change);
        mTv = (TextView) findViewById(R.id.tv);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);

        // The request runs asynchronously, and its callback reads type and jiandingType at
        // response time. Those fields are set from the intent further down this method.
        getprice();

        mCompressor = Compressor.getDefault(this);

        mBtnTijiao.setOnClickListener(this);
        mEtDesc.setOnClickListener(this);

        Intent intent = getIntent();
        // Category label chosen on the previous screen, shown in mNewClassify below.
        sortTv = intent.getStringExtra("tv");

        catg_id = intent.getStringExtra("catg_id");
        type = intent.getIntExtra("type", 0);
        jiandingType = intent.getIntExtra("JIAN_TYPE", -1);
        if (jiandingType == 1) {
            mEtDesc.setHint("请您对藏品进行简单描述，包括但不限于藏品的来源、尺寸、材质、特点等信息并提出您的鉴赏需求及方向。");
        }

        // Layout by mode. Type 1 hides the reward section and the people-count row. Type 3 hides
        // the quick section and shows the reward section. Type 5 hides the price, reward,
        // people-count and coupon rows. Any other value keeps the layout as inflated.
        switch (type) {
            case 1:
                mXuanshang.setVisibility(View.GONE);
                mViewChange.setVisibility(View.GONE);
                mPepNumChange.setVisibility(View.GONE);
                mRl.setVisibility(View.GONE);
                break;
            case 3:
                mSpeedQuick.setVisibility(View.GONE);
                mRl.setVisibility(View.GONE);
                mRlXiangqinOnline.setVisibility(View.GONE);
                mXuanshang.setVisibility(View.VISIBLE);
                break;
            case 5:
                mXuanshang.setVisibility(View.GONE);
                mSpeedQuick.setVisibility(View.GONE);
                mRl.setVisibility(View.GONE);
                mPepNumChange.setVisibility(View.GONE);
                mXuanshang.setVisibility(View.GONE);
                mRlXiangqinOnline.setVisibility(View.GONE);
                rl_youhui.setVisibility(View.GONE);
                break;
        }

        mSortSpeedChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the category picker for result 100 with a return flag. onActivityResult
                // handles result code 10 for a new price and 20 for a new category.
                Intent tar = new Intent(SpeedActivity.this, SortActivity.class);
                tar.putExtra("return", true);
                tar.putExtra("type", type);
                startActivityForResult(tar, 100);
            }
        });

        mPepNumChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSingleChoiceDialog();
            }
        });

        //赋值
        mNewClassify.setText(sortTv);
        LogUtils.log888(type + "");
        //优选券
        rl_youhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent youhuiIntent = new Intent(getApplication(), SelectCouponActivity.class);
                // Sends the same mappings as checkUsedColumn and the submit request (2 or 0, and 3
                // or 4), together with the current price. This keeps the picker's list consistent
                // with the availability text. Any chosen coupon is passed back in so it can be
                // shown as selected.
                youhuiIntent.putExtra("type", jiandingType == 1 ? 2 : 0);
                youhuiIntent.putExtra("appraisal_type", type == 1 ? 3 : 4);
                youhuiIntent.putExtra("price", price);
                if (couponBean != null) {
                    youhuiIntent.putExtra("coupon", couponBean);
                }
                startActivityForResult(youhuiIntent, 111);
            }
        });
    }

    /**
     * 获取价格
     */
    private void getprice() {
        // Only a status of "0" is handled. On any other status no price is set and no coupon check
        // runs.
        String url = "http://www.app-server.example/mobile/appraisal?a=getdfprice";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            PriceBean priceBean = new Gson().fromJson(s, PriceBean.class);
                            // Picks one of four prices. Type 1 uses the order price and shows it
                            // in mPriceNewSpeed. Other types use the offer price, shown in
                            // tv_payfor, along with the people limit plus "人". Within each pair,
                            // jiandingType 0 picks the appraisal price and any other value picks
                            // the appreciation price.
                            if (type == 1) {
                                if (jiandingType == 0) {
                                    price = priceBean.getData().getApprailsal_getorder_price();
                                } else {
                                    price = priceBean.getData().getAppreciate_getorder_price();
                                }
                                mPriceNewSpeed.setText(price);
                            } else {
                                if (jiandingType == 0) {
                                    price = priceBean.getData().getAppraisal_offer_price();
                                } else {
                                    price = priceBean.getData().getAppreciate_offer_price();
                                }
                                tv_payfor.setText(price);
                                mPepNum.setText(priceBean.getData().getAppraisal_people_limit() + "人");
                            }
                            // Chained after the price is stored, so the coupon query carries the
                            // price that was just fetched instead of an older one.
                            checkUsedColumn();
                        }
                    }
                });

    }

    /**
     * 检查是否可用
     */
    private void checkUsedColumn() {
        String url;
        int appraisal_type;
        if (type == 1) {
            appraisal_type = 3;
        } else {
            appraisal_type = 4;
        }
        // The query carries the same type and appraisal_type mappings as the submit request, plus
        // the current price as plain text.
        url = "http://www.app-server.example/mobile/person?a=getusedcoupon&type=" +
                (jiandingType == 1 ? 2 : 0) + "&appraisal_type="
                + appraisal_type + "&price=" + price;
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Coupon coupon = new Gson().fromJson(s, Coupon.class);
                            List<Coupon.DataBean> beanList = coupon.getData();
                            int useSize = 0;
                            // Counts the returned coupons whose state is 0. For example, states 0,
                            // 1, 0 give useSize 2 and the text "存在可用优惠券"; an empty list gives 0
                            // and "无可用优惠券".
                            for (Coupon.DataBean bean : beanList) {
                                if (bean.getState() == 0) {
                                    useSize++;
                                }
                            }
                            //代表有可用的优惠券
                            if (useSize > 0) {
                                tv_youhuiquan.setText("存在可用优惠券");
                            } else {
                                tv_youhuiquan.setText("无可用优惠券");
                            }
                        } else {
                            tv_youhuiquan.setText("无可用优惠券");
                        }
                    }
                });
    }

    /**
     * Returns true only when the description is non-empty and at least one image id is present.
     * Otherwise it shows a toast for the first missing item and returns false. The four-image
     * minimum is checked separately in onClick.
     */
    private boolean isNull() {
        if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
            return false;
        }
        if (ListUtils.isEmpty(url_list)) {
            ToastUtils.showToast(getApplicationContext(), "请添加鉴定图片");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result from the coupon picker. A null coupon in the extras means no coupon, and the
        // label goes back to the prompt text.
        if (requestCode == 111 && resultCode == RESULT_OK) {
            couponBean = (Coupon.DataBean) data.getExtras().getSerializable("coupon");
            if (couponBean == null) {
                tv_youhuiquan.setText("选择优惠券");
            } else {
                tv_youhuiquan.setText("-" + couponBean.getPrice());
            }
        }
        // SortActivity returned a new price, which is shown right away. getprice then refetches
        // from the server, and that fetch overwrites price again once the response arrives.
        if (requestCode == 100 && resultCode == 10) {
            price = data.getStringExtra("price");
            mPriceNewSpeed.setText(price);
            getprice();
        }
        // Matched on the result code alone, whatever the request code. It switches the category
        // and the JIAN_TYPE mode, drops any chosen coupon and refetches the price.
        if (resultCode == 20) {
            String categary = data.getStringExtra("catagary");
            catg_id = data.getStringExtra("catg_id");
            mNewClassify.setText(categary);
            jiandingType = data.getIntExtra("JIAN_TYPE", -1);
            couponBean = null;
            tv_youhuiquan.setText("选择优惠券");
            getprice();
        }
        // Restores the images kept from before the pick, then adds ids as new uploads finish. If
        // nothing was kept, url_list starts empty.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            url_list.clear();
            if (temp_list.size() > 0) {
                url_list.addAll(temp_list);
            }
            LogUtils.log888(Album.parseResult(data).size() + "zzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzzz");
            // Each picked path becomes a File, is compressed asynchronously on the io scheduler,
            // and is delivered on the main thread for upload. One failure in the chain stops the
            // rest and shows a single toast.
            Observable.from(Album.parseResult(data))
                    .map(new Func1<String, File>() {
                        @Override
                        public File call(String actualPath) {
                            return new File(actualPath);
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
                    .subscribe(new Subscriber<File>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            ToastUtils.showToast(getApplicationContext(), "上传失败请重试");
                        }

                        @Override
                        public void onNext(File file) {
                            // Uploads start one by one as compression finishes. The ids are
                            // appended in response order, which may differ from the order the
                            // images were picked.
                            uploadPic(file);
                        }
                    });
        }
    }

    /**
     * 上传照片
     *
     * @param file
     */
    private void uploadPic(File file) {
        if (!file.exists() && (file.length() < 100000)) return;

        String url = "http://www.app-server.example/mobile/explorer";
        // Posts the compressed file as the multipart field "mf". A status of "0" appends the
        // returned id and refreshes the grid, while a body that is not valid JSON shows a toast.
        OkGo.<String>post(url)
                .tag(this)
                .params("mf", new File(file.getAbsolutePath()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            UploadData uploadData = new Gson().fromJson(s, UploadData.class);
                            if ("0".equals(uploadData.getStatus())) {
                                String id = uploadData.getData().getId();
                                url_list.add(id);
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (JsonSyntaxException e) {
                            ToastUtils.showToast(SpeedActivity.this, "图片上传失败,请检查网络");
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_tijiao://提交

                // Ignores rapid repeat taps so the same order is not submitted twice.
                if (NoDoubleClickUtils.isDoubleClick()) {
                    break;
                }
                if (isNull()) {
                    // At least four images are required, meaning more than 3 ids.
                    if (url_list.size() > 3) {
                        if (type == 5) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("desc", mEtDesc.getText().toString().trim());
                            // img is the list's toString form; for example, ids 12 and 34 are sent
                            // as "[12, 34]".
                            jsonObject.put("img", url_list.toString());
                            jsonObject.put("catg_id", catg_id);
                            // The signature is computed over the map before "sign" itself is
                            // added, so the sign field is not part of its own input.
                            String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                            jsonObject.put("sign", encryptCode);
                            OkGo.<String>post("http://www.app-server.example/mobile/appraisal?a=appraisalthing")
                                    .tag(this)
                                    .upJson(jsonObject.toJSONString())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            String status = JSON.parseObject(s).getString("status");
                                            if ("0".equals(status)) {
                                                // After a type 5 post succeeds, a refresh event is
                                                // broadcast, the circle screen is opened and this
                                                // screen closes. There is no payment step.
                                                EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                                                Intent intent = new Intent(SpeedActivity.this, CircleaActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                ToastUtils.showToast(SpeedActivity.this, "提交失败请检查网络");
                                            }
                                        }

                                        @Override
                                        public void onError(Call call, okhttp3.Response response, Exception e) {
                                            super.onError(call, response, e);
                                            ToastUtils.showToast(SpeedActivity.this, "提交失败请检查网络");
                                        }
                                    });
                        } else {
                            String url = "http://www.app-server.example/mobile/appraisal?a=appraisalapply";
                            JSONObject jsonObject = new JSONObject();
                            // The order request carries type 1 as 3 and any other type as 4, plus
                            // the coupon id, or "" when none is chosen.
                            jsonObject.put("type", type == 1 ? 3 : 4);
                            jsonObject.put("desc", mEtDesc.getText().toString().trim());
                            jsonObject.put("catg_id", catg_id);
                            jsonObject.put("img", url_list.toString());
                            jsonObject.put("user_coupon_id", couponBean == null ? "" : couponBean.getUser_coupon_id());
                            LogUtils.log888("thing_type---------------------------" + jiandingType);
                            if (type == 3) {
                                // Sends the first character of the people-count text. For example,
                                // "3人" sends "3", which works for the dialog's single-digit
                                // choices from 2 to 5.
                                jsonObject.put("people_limit", mPepNum.getText().toString().trim().substring(0, 1));
                            }
                            String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                            jsonObject.put("sign", encryptCode);
                            OkGo.<String>post(url)
                                    .tag(this)
                                    .upJson(jsonObject.toJSONString())
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            try {
                                                OrderId orderId = new Gson().fromJson(s, OrderId.class);
                                                if ("0".equals(orderId.getStatus())) {
                                                    String pay_money = orderId.getPay_money();
                                                    // A missing or "0" pay amount means nothing is owed,
                                                    // so the flow goes straight to the circle screen.
                                                    // Any other amount opens payment for the returned
                                                    // order id.
                                                    if (TextUtils.isEmpty(pay_money) || "0".equals(pay_money)) {
                                                        Intent intent = new Intent(getApplicationContext(), CircleaActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                        ToastUtils.showToast(getApplicationContext(), "不用支付");
                                                    } else {
                                                        go2pay(orderId.getData(), pay_money);
                                                    }
                                                } else {
                                                    // On a non-zero status, the server's "error" field
                                                    // is shown as a toast.
                                                    JSONObject jsonObject = JSON.parseObject(s);
                                                    ToastUtils.showToast(SpeedActivity.this, jsonObject.getString("error"));
                                                }
                                            } catch (JsonSyntaxException e) {
                                                e.printStackTrace();
                                                ToastUtils.showToast(SpeedActivity.this, "提交失败请检查网络");
                                            }
                                        }


                                        @Override
                                        public void onError(Call call, okhttp3.Response response, Exception e) {
                                            super.onError(call, response, e);
                                            LogUtils.log888(e.toString());
                                            ToastUtils.showToast(SpeedActivity.this, "提交失败请检查网络");
                                        }
                                    });
                        }
                    } else {
                        ToastUtils.showToast(SpeedActivity.this, "需要至少四张图片");
                    }

                }
                break;
        }
    }

    private void go2pay(String orderid, String pay_money) {
        // Passes the amount, the order id, a fixed goods name, TAG and the order type. PayActivity
        // posts its result events with this tag, and the tag filters them in eventPay and onevent.
        Intent mIntent = new Intent(this, PayActivity.class);
        mIntent.putExtra("Pay_amount", TextUtils.isEmpty("") ? pay_money : "");//金额
        // Saved before PayActivity starts, so onPaySuccess can forward it when the payment event
        // arrives.
        pay_sn = orderid;
        mIntent.putExtra("Pay_sn", orderid);//订单号
        mIntent.putExtra("Goods_name", "dsafadas");//事由
        mIntent.putExtra("tag", TAG);
        mIntent.putExtra("orderType", WXPayUtil.B);
        startActivity(mIntent);
    }

    /**
     * 接收支付宝事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        // Only events whose tag equals TAG are handled. "9000" counts as success, "8000" only
        // shows a pending-confirmation toast, and any other value counts as failure.
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                LogUtils.log888("cccccccccccccccccccccccccccccccccccc");
                onPaySuccess();
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
                } else {
                    // 其他值就可以判断为支付失败
                    onPayFail();
                }
            }
        }
    }

    /**
     * 微信支付事件
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {
        // WeChat result codes handled for this screen: 0 is success, -1 is failure, and -2 shows a
        // cancel toast without closing anything. Other codes and other tags are ignored.
        if (TAG.equals(event.getTag())) {
            switch (event.getCode()) {
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1:
                    onPayFail();
                    break;
                case 0:
                    onPaySuccess();
                    break;
                default:
                    break;
            }
        }
    }

    public void onPaySuccess() {
        // Closes the payment screen through its static reference if it is still open, then clears
        // the order flow and shows the success screen with the saved order id.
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
     * Unlike success, this does not finish this screen. It shows the fail screen, and
     * CloseOrderProcess.closeOnlineExceptSubmit runs first.
     */
    public void onPayFail() {
        Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show();
        CloseOrderProcess.closeOnlineExceptSubmit();
        Intent intent = new Intent(this, PayFailActivity.class);
        intent.putExtra("FAIL", "CBQ");
        startActivity(intent);
    }

    private void showSingleChoiceDialog() {
        String[] items = {"2人", "3人", "4人", "5人"};
        yourChoice = -1;
        AlertDialog.Builder singleChoiceDialog = new AlertDialog.Builder(this);
        singleChoiceDialog.setTitle("选择限定人数");

        // 默认选中当前显示的人数
        String last_choice = mPepNum.getText().toString().trim();
        int choice_item = 0;
        List<String> strings = Arrays.asList(items);
        if (!TextUtils.isEmpty(last_choice)) {
            choice_item = strings.indexOf(last_choice);
            yourChoice = choice_item;
        }
        singleChoiceDialog.setSingleChoiceItems(items, choice_item,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        yourChoice = which;
                    }
                });
        singleChoiceDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only a selection that was made or preselected updates the text shown.
                        // The dialog's own check state does not affect mPepNum until OK is
                        // pressed.
                        if (yourChoice != -1) {
                            Toast.makeText(SpeedActivity.this,
                                    "你选择了" + items[yourChoice], Toast.LENGTH_SHORT).show();
                            mPepNum.setText(items[yourChoice]);
                        }
                    }
                });
        singleChoiceDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, matching the register in initView, so no payment events reach
        // this screen after it is destroyed. It also releases the compressor's context and removes
        // this screen from AppManager.
        EventBus.getDefault().unregister(this);
        mCompressor.clearContext();
        AppManager.getInstance().remove(this);
        super.onDestroy();
    }

}
