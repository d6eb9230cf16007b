/*
 * Shows a user's home page: a header with avatar, name and follow and fan counts, and a paged list
 * of that user's records, plus avatar change when the page is the signed-in user's own. initView
 * binds the views and compares the intent's user_id with the stored id to choose own-page or
 * other-page controls, then wires listeners. initEvent calls getData, whose callback feeds setData
 * and advances page. The follow button toggles through go2Attent. The avatar path goes from the
 * camera or album result through compression in uploadPhoto, a multipart upload in _upPic and a
 * signed profile update in uploadAvater, whose SignEvent makes onRefresh reset page to 1 and
 * reload.
 */
package cn.teltevik.taoguqu.me.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.adapter.PersonalThingsAdapter;
import cn.teltevik.taoguqu.me.bean.BindBeanInter;
import cn.teltevik.taoguqu.me.bean.GeRenZhuYeBean;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.memberstm.util.SignEvent;
import cn.teltevik.taoguqu.mine.activity.SettingActivity;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.bean.ResultHeadUpload;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.compresser.Compressor;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.util.AlbumUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Handles its own view clicks in onClick; the follow button gets its listener in setData instead.
 */
public class GeRenzhuyeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Runs the first page load. It reads user_id and thingsAdapter, which initView sets, so it
     * must come after initView.
     */
    @Override
    protected void initEvent() {
        getData();
    }

    @Bind(R.id.iv_bg)
    ImageView ivBg;
    @Bind(R.id.civ_head)
    ImageView civHead;
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.vip_name)
    TextView vipName;
    @Bind(R.id.tv_fg_mine_attentions)
    TextView tvFgMineAttentions;
    @Bind(R.id.guanzushu)
    LinearLayout guanzushu;
    @Bind(R.id.tv_fg_mine_fans)
    TextView tvFgMineFans;
    @Bind(R.id.fensishu)
    LinearLayout fensishu;
    @Bind(R.id.ll_geren_gf)
    LinearLayout llGerenGf;
    /**
     * Its text doubles as the follow state: it is either AddGuanZhu or YiGuanZhu, and the click
     * handler set in setData reads that text to choose between follow and unfollow.
     */
    @Bind(R.id.image_guanzhu)//关注
            TextView imageGuanzhu;

    @Bind(R.id.geren_bianji)
    Button gerenBianji;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.main_abl_app_bar)
    AppBarLayout mainAblAppBar;

    @Bind(R.id.recy)
    RecyclerView recy;
    /**
     * Holds the record list; setData replaces its data on page 1 and appends on later pages.
     */
    private PersonalThingsAdapter thingsAdapter;
    /**
     * Both labels are compared by exact text after trim, so changing either string changes what
     * counts as followed, and the two must stay distinct.
     */
    private String AddGuanZhu = "+ 关注";
    private String YiGuanZhu = "已关注";
    /**
     * Next page to request. It starts at 1, goes up by one after each successful response, and
     * onRefresh puts it back to 1.
     */
    private int page = 1;
    /**
     * Id from the launching intent; when it is empty or equals the stored id, the page is the
     * user's own.
     */
    private String user_id;
    private BindBeanInter bindBeanInter;
    /**
     * Shown in the toolbar once the app bar scrolls past half its range; empty until the first
     * page arrives.
     */
    private String username = "";
    /**
     * Empty view of the list; setData fills in its text when the first page has no records.
     */
    private TextView textView;
    /**
     * Page size: a response with fewer items than this ends load-more.
     */
    private int pageCount = 10;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 201;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_personal_homepage);
        // Registers for SignEvent so onRefresh can reload; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Binding must come before the recy and visibility calls below, which would otherwise use
        // null fields.
        ButterKnife.bind(this);


        recy.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

        user_id = getIntent().getStringExtra("user_id");
        LogUtils.log888("" + user_id);

        // On the own page the avatar-change icon and edit button are shown and follow is hidden.
        // Another user's page shows only follow, and ivPhoto is made unclickable there, so
        // changeAvater is reachable only on the own page.
        if (CheckLoadUtil.getid(MyApplication.context).equals(user_id)) {
            llGerenGf.setVisibility(View.VISIBLE);
            ivPhoto.setVisibility(View.VISIBLE);
            ivPhoto.setClickable(true);
            imageGuanzhu.setVisibility(View.GONE);
            gerenBianji.setVisibility(View.VISIBLE);
        } else {
            llGerenGf.setVisibility(View.GONE);
            ivPhoto.setVisibility(View.GONE);
            ivPhoto.setClickable(false);
            imageGuanzhu.setVisibility(View.VISIBLE);
            gerenBianji.setVisibility(View.GONE);
        }
        initListener();


        //压缩
        mCompressor = new Compressor.Builder(this)
                .setMaxWidth(1920)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();


    }

    private void initAdapter() {
        // Load-more is enabled here; setData turns it off for the rest of a listing with
        // loadMoreEnd once a short page arrives.
        thingsAdapter = new PersonalThingsAdapter(0);
        thingsAdapter.setEnableLoadMore(true);
        textView = new TextView(getApplication());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setText("");
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(13);
        Drawable drawable = getResources().getDrawable(R.drawable.jilu);

        // setCompoundDrawables uses the bounds already set on the drawable, so they are set here,
        // with a top of 25 that moves the icon down.
        drawable.setBounds(0, 25, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);


        // A fixed height of 270 dp, converted to pixels, sizes the empty view inside the list.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dip2px(getApplication(), 270)
        );
        textView.setLayoutParams(param);
        thingsAdapter.setEmptyView(textView);


        // Each load-more request fetches the page number currently held in page.
        thingsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });
        thingsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // A click on any child of a row opens that record's detail page by its thing_id.
                GeRenZhuYeBean.DataBean.ThingBean info = thingsAdapter.getItem(i);
                MobclickAgent.onEvent(MyApplication.context, "personalPage_jumpToAuthenticateDetail");
                Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
                intent.putExtra("thing_id", info.getThing_id());
                startActivity(intent);
            }
        });
        recy.setAdapter(thingsAdapter);
    }

    private void initListener() {
        fensishu.setOnClickListener(this);
        guanzushu.setOnClickListener(this);
        gerenBianji.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        // The toolbar's look switches at half the app bar's scroll range. Example: a range of 400
        // gives halfScroll 200. An offset of -150 keeps the toolbar, and the status bar on API 21
        // and up, transparent with the fixed page title. An offset of -250 turns both white and
        // shows username.
        mainAblAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                int halfScroll = appBarLayout.getTotalScrollRange() / 2;
                int offSetAbs = Math.abs(verticalOffset);
                float alpha = 0.0f;
                if (offSetAbs < halfScroll) {//未滑动到一半
                    toolbar.setBackgroundColor(Color.TRANSPARENT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.TRANSPARENT);
                    }
                    mainTvToolbarTitle.setText("个人主页");
                    alpha = 1 - (float) offSetAbs / halfScroll;
                } else {//滑动过半
                    alpha = (float) (offSetAbs - halfScroll) / (float) halfScroll;
                    toolbar.setBackgroundColor(Color.WHITE);
                    mainTvToolbarTitle.setText(username);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        getWindow().setStatusBarColor(Color.WHITE);
                    }
                }
            }
        });
    }

    /**
     * Load-more keeps no state of its own; it relies on page having been advanced by the previous
     * successful response.
     */
    private void loadMoreData() {
        getData();
    }

    private void getData() {

        String url;
        // For an empty id or the signed-in user's own id, the user_id parameter is left off and
        // the server returns the own page. Example: for another user with id 42, the first call's
        // query gets user_id=42 followed by page=1.
        if (TextUtils.isEmpty(user_id)) {
            url = "http://www.shop.example/mobile/person?a=myhomepage";
        } else {
            if (CheckLoadUtil.getid(getApplication()).equals(user_id)) {
                url = "http://www.shop.example/mobile/person?a=myhomepage";
            } else {
                url = "http://www.shop.example/mobile/person?a=myhomepage&user_id=" + user_id;
            }
        }
        url = url + "&page=" + page;
        // Tagged with the activity so onDestroy can cancel it.
        OkGo
                .get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" means success, and the body is then parsed a second time with
                        // Gson into the bean. Any other status ends load-more and shows the
                        // server's error text.
                        if ("0".equals(status)) {
                            GeRenZhuYeBean zhuYeBean = new Gson().fromJson(s, GeRenZhuYeBean.class);
                            GeRenZhuYeBean.DataBean data = zhuYeBean.getData();
                            setData(data);
                            // Incremented after setData so that setData still sees the number of
                            // the page just loaded, which is how it tells the first page from
                            // later ones.
                            page++;
                        } else {
                            thingsAdapter.loadMoreEnd();
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(GeRenzhuyeActivity.this, "网络异常");
                        // loadMoreFail lets the list retry, and page was not advanced, so a retry
                        // asks for the same page again.
                        thingsAdapter.loadMoreFail();
                        super.onError(call, response, e);
                    }
                });
    }

    private void setData(GeRenZhuYeBean.DataBean dataBean) {

        List<GeRenZhuYeBean.DataBean.ThingBean> thingBeans = dataBean.getThing();
        // Header fields and the follow handler are set only from the first page; later pages only
        // add records.
        if (page == 1) {
            Glide.with(GeRenzhuyeActivity.this).load(dataBean.getAvatar()).error(R.drawable.zhuanjia)
                    .transform(new GlideCircleTransform(MyApplication.context)).into(civHead);
            username = dataBean.getName();
            vipName.setText(dataBean.getName());
            tvFgMineAttentions.setText("" + dataBean.getAttention_num());
            tvFgMineFans.setText("" + dataBean.getFun_num());
            // is_collect 1 means followed; any other value shows the follow prompt.
            imageGuanzhu.setText(dataBean.getIs_collect() == 1 ? YiGuanZhu : AddGuanZhu);
            imageGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Signed-out users are sent to login instead. NoDoubleClickUtils drops rapid
                    // repeats, so one tap sends one request.
                    if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // Follow state is read from the button label, not the server field.
                            // The label flips as soon as the request is sent, and is flipped back
                            // if the request fails.
                            String content = imageGuanzhu.getText().toString().trim();
                            go2Attent(content.equals(AddGuanZhu), user_id);
                            imageGuanzhu.setText(content.equals(AddGuanZhu) ? YiGuanZhu : AddGuanZhu);
                        }

                    } else {
                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });

            // The empty-list text differs for the own page and for others; it appears only when
            // setNewData receives no items.
            if (thingBeans == null || thingBeans.size() == 0) {
                if (CheckLoadUtil.getid(MyApplication.context).equals(user_id)) {
                    textView.setText("您还没有行为记录，快去淘古趣吧");
                } else {
                    textView.setText("该用户很懒，什么都没留下");
                }
            }
            thingsAdapter.setNewData(thingBeans);
        } else {
            thingsAdapter.addData(thingBeans);
            // Calling loadMoreComplete after appending lets the adapter ask for the next page.
            thingsAdapter.loadMoreComplete();
        }
        // A short or missing page ends paging. Example: a first page with 7 items is set and
        // loadMoreEnd stops further requests. With 10 items load-more stays on, and the next
        // request asks for page 2.
        if (thingBeans == null || thingBeans.size() < pageCount) {
            thingsAdapter.loadMoreEnd();
        }
    }

    /**
     * follow: true follows the user and false unfollows; id is appended to the URL unencoded.
     */
    private void go2Attent(final boolean follow, String id) {
        String url;
        // follow selects the follow or the unfollow action; both take the user id at the end.
        if (follow) {
            url = "http://www.shop.example/mobile/person?a=usercollect&user_id=";
        } else {
            url = "http://www.shop.example/mobile/person?a=canclecollect&user_id=";
        }
        OkGo.get(url + id)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Success only shows a toast, because the click handler already flipped
                        // the label.
                        if ("0".equals(status)) {
                            if (follow) {
                                ToastUtils.showToast(GeRenzhuyeActivity.this, "已关注藏友");

                            } else if (!follow) {
                                ToastUtils.showToast(GeRenzhuyeActivity.this, "已取消关注");

                            }

                        } else {
                            ToastUtils.showToast(GeRenzhuyeActivity.this, jsonObject.getString("error"));
                            // Failure restores the label from before the click: a failed follow
                            // goes back to AddGuanZhu and a failed unfollow to YiGuanZhu. onError
                            // below does the same for network failures.
                            imageGuanzhu.setText(follow ? AddGuanZhu : YiGuanZhu);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        imageGuanzhu.setText(follow ? AddGuanZhu : YiGuanZhu);
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * Popup for choosing the photo source. selectPaizhaoPop creates it, and its buttons dismiss it
     * before the camera or album starts.
     */
    protected PopupWindow mPopupWindow;

    /**
     * Built in initView with a maximum of 1920 by 1280, JPEG at quality 75, writing into the
     * public Pictures directory. uploadPhoto uses it and onDestroy clears it.
     */
    private Compressor mCompressor;
    /**
     * Holds the compression pipeline so onDestroy can unsubscribe it if the activity goes away
     * first.
     */
    private Subscription subscription;
    /**
     * Path the camera was told to write to; startCamera sets it and the 996 result reads it.
     */
    public String mCameraFilePath;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log888("onActivityResult" + requestCode + mCameraFilePath);
        switch (requestCode) {
            case 998:
                if (resultCode == RESULT_OK) {
                    List<String> pathList = Album.parseResult(data);
                    if (pathList.size() > 0) {
                        LogUtils.log888(requestCode + "---" + pathList.get(0).toString());
                        Uri uri = Uri.parse("file://" + pathList.get(0).toString());
                        LogUtils.log888(uri.toString());
                        uploadPhoto(pathList.get(0).toString(), uri);
                    }
                }
                break;
            case 996:
                if (resultCode == RESULT_OK) {
                    // The camera result carries no path, so the path stored before launch is used.
                    Uri uri = Uri.parse("file://" + mCameraFilePath.toString());
                    uploadPhoto(mCameraFilePath, uri);
                }
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved because the activity may be recreated while the camera app is in front; without it
        // the 996 result would lack its path.
        outState.putString("camera_file_path", mCameraFilePath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        mCameraFilePath = savedInstanceState.getString("camera_file_path");
    }

    /**
     * Compresses the picked file off the main thread and hands the result to _upPic on the main
     * thread. An empty path means nothing was picked or written, and then only a toast is shown.
     */
    private void uploadPhoto(String path, final Uri uri) {
        //压缩
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(getApplication(), "未获取到图片，请检查照相机权限是否开启！");
        } else {
            File picFile = new File(path);
            // flatMap runs the compressor's own Observable for the file, subscribeOn moves that
            // work to the io scheduler, and observeOn brings the result back to the UI thread,
            // where _upPic touches views. Any error in compression ends in a single failure toast.
            subscription = rx.Observable.just(picFile)
                    .flatMap(new Func1<File, rx.Observable<File>>() {
                        @Override
                        public rx.Observable<File> call(File file) {
                            return mCompressor.compressToFileAsObservable(file);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<File>() {
                        @Override
                        public void call(File file) {
                            _upPic(file, uri);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            ToastUtils.showToast(getApplicationContext(), "上传失败，请重新选择！");
                        }
                    });
        }


    }

    /**
     * Sends the compressed file as multipart field mf; uri is used only to redisplay the local
     * image in the header.
     */
    private void _upPic(File mFile, final Uri uri) {

        OkGo
                .post("http://www.shop.example/mobile/explorer")
                .tag(this)
                .params("mf", mFile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        ResultCommon rCommon = null;
                        // A parse failure is caught and leaves rCommon null, which takes the
                        // server-error branch below.
                        try {
                            rCommon = JSON.parseObject(s, ResultCommon.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (rCommon == null) {
                            ToastUtils.showToast(getApplication(), "服务器错误！");
                        } else {
                            String status = rCommon.getStatus();
                            // Only status "0" counts as success; data is then parsed a second time
                            // into ResultHeadUpload.
                            if (StringUtils.isEquals(status, "0")) {
                                ResultHeadUpload resultHeadUpload =
                                        JSON.parseObject(rCommon.getData(),
                                                ResultHeadUpload.class);

                                // Only s_url goes on to uploadAvater(). The header shows the local file
                                // through uri rather than the server copy.
                                String s_id = resultHeadUpload.s_url;

                                //头像上传上传后,显示刷新
                                Glide.with(MyApplication.context).load(uri).asBitmap().
                                        error(R.drawable.icon_header)
                                        .transform(new GlideCircleTransform(MyApplication.context))
                                        .into(civHead);

                                //将上传后的图片地址传回服务器
                                uploadAvater(s_id);
                            } else {
                                ToastUtils.showToast(MyApplication.context, "上传失败!");
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getApplication(), "服务器错误！");
                    }
                });

    }


    /*
        编辑个人信息(等同头像修改)
         */


    private void uploadAvater(String s_id) {

        // The request body is the avatar value plus a sign that EncryptUtil builds over the map
        // before sign is added, so sign must be put last.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("avatar", s_id);
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);

        OkGo.post("http://www.shop.example/mobile/person?a=personsetterup")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // On success it posts RenwuEvent and SignEvent refreshes. This activity
                        // receives the SignEvent in onRefresh and reloads from page 1. A non-empty
                        // integral remark in the reply is shown as a toast.
                        if (status.equals("0")) {
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                            EventBus.getDefault().post(new SignEvent(SignEvent.REFRESH));
                            bindBeanInter = new Gson().fromJson(s, BindBeanInter.class);
                            BindBeanInter.DataBean dataBean = bindBeanInter.getData();
                            if (!TextUtils.isEmpty(dataBean.getIntegral_remark())) {
                                ToastUtils.showToast(getApplication(), dataBean.getIntegral_remark());
                            }

                        } else {
                            ToastUtils.showToast(getApplication(), "上传失败!");
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getApplication(), "上传失败!");
                        super.onError(call, response, e);
                    }
                });

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA: {
                // An empty result array means the request was interrupted, so nothing happens.
                if (grantResults.length == 0) break;
                int permissionResult = grantResults[0];
                // Only the first entry is read because the request asked for CAMERA alone.
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    // A denial shows a dialog whose only button closes it; the camera is not
                    // opened.
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.album_dialog_permission_failed)
                            .setMessage(R.string.album_permission_camera_failed_hint)
                            .setPositiveButton(R.string.album_dialog_sure, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                }
                break;
            }
            default:
        }
    }

    /**
     * 打开相机
     */
    private void startCamera() {

        // The output file goes in the public DCIM directory with a timestamp name down to
        // milliseconds, so each shot gets a new file.
        String outFileFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
        String outFilePath = AlbumUtils.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".jpg";
        File outFile = new File(outFileFolder, outFilePath);
        // Stored before launch so onActivityResult and onSaveInstanceState can find the file.
        mCameraFilePath = outFile.getAbsolutePath();

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri = Uri.fromFile(outFile);
        // EXTRA_OUTPUT makes the camera write the full image to this file instead of returning it
        // in the result Intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        startActivityForResult(intent, 996);
    }

    @Override
    protected void onDestroy() {
        // Cancels every OkGo request tagged with this activity so that their callbacks do not
        // touch views after unbind.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        if (subscription != null)
            subscription.unsubscribe();
        mCompressor.clearContext();
        super.onDestroy();
    }

    public void selectPaizhaoPop(View.OnClickListener btnFromCamera, View.OnClickListener btnFromLbum) {
        // Dims the window to half opacity while the popup is open; the dismiss listener restores
        // full opacity.
        backgroundAlpha(0.5f);
        LayoutInflater mLayoutInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.pop_select_paizhao, null);
        // 600 is a height in pixels, and the last argument makes the popup focusable.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 600, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        view.findViewById(R.id.tv_pop_gerenziliao_paizhao).setOnClickListener(btnFromCamera);
        view.findViewById(R.id.tv_pop_gerenziliao_xiangce).setOnClickListener(btnFromLbum);
        //设置可以获取焦点
        mPopupWindow.setFocusable(true);
        //设置点击其他地方消失
        mPopupWindow.setOutsideTouchable(true);

        //添加动画
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Anchored at the bottom of the decor view, so the popup appears over the page from below
        // with the set animation.
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Cancel only dismisses; the dismiss listener then restores the background.
        view.findViewById(R.id.tv_pop_gerenziliao_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing())
                    mPopupWindow.dismiss();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_photo:
                // Only users with an empty user type may change the avatar here; any other type
                // gets a toast to contact support.
                if ("".equals(CheckLoadUtil.getUserType(getApplicationContext()))) {
                    changeAvater();
                } else {
                    ToastUtils.showToast(MyApplication.context, "专家请联系客服进行修改");
                }
                break;
            case R.id.guanzushu:
                MobclickAgent.onEvent(MyApplication.context, "personalPage_attentionNum");//个人主页点击关注数量的统计
                // The attention and fan counts each open their own list screen and log an
                // analytics event first.
                startActivity(new Intent(MyApplication.context, MyAttentionActivity.class));
                break;
            case R.id.fensishu:
                MobclickAgent.onEvent(MyApplication.context, "personalPage_fansNum");//点击粉丝数数量统计
                startActivity(new Intent(MyApplication.context, MyFensiGuanzhuActivity.class));
                break;
            case R.id.geren_bianji:
                // Edit opens SettingActivity with id 1 under the same user-type rule as the
                // avatar.
                if (TextUtils.isEmpty(CheckLoadUtil.getUserType(getApplicationContext()))) {
                    MobclickAgent.onEvent(MyApplication.context, "personalPage_editData");//个人主页的编辑条目
                    Intent intent = new Intent(this, SettingActivity.class);
                    intent.putExtra("id", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(MyApplication.context, "专家请联系客服进行修改");
                }

                break;
        }
    }

    private void changeAvater() {
        MobclickAgent.onEvent(MyApplication.context, "personalPage_changeHeaderImage");//更改头像的统计
        View.OnClickListener btnFromCamera = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing())
                    mPopupWindow.dismiss();
                // Below Android 6.0 the camera opens directly. From 6.0 on, the permission is
                // checked at runtime and requested if denied, and onRequestPermissionsResult opens
                // the camera once it is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    startCamera();
                } else {
                    int permissionResult = ContextCompat.checkSelfPermission(MyApplication.context, Manifest.permission.CAMERA);

                    if (permissionResult == PackageManager.PERMISSION_GRANTED) {

                        startCamera();
                    } else {
                        if (permissionResult == PackageManager.PERMISSION_DENIED) {
                            ActivityCompat.requestPermissions(GeRenzhuyeActivity.this, new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CAMERA);
                        }
                    }
                }

            }
        };
        View.OnClickListener btnFromLbum = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing())
                    mPopupWindow.dismiss();
                // Album picker limited to one image, answered with request code 998.
                Album.startAlbum(GeRenzhuyeActivity.this, 998, 1);
            }
        };
        selectPaizhaoPop(btnFromCamera, btnFromLbum);


    }

    public void backgroundAlpha(float bgAlpha) {
        // Window alpha applies to the whole activity window, which is what dims the page behind
        // the popup.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * 收到刷新事件后从第一页重新加载数据
     *
     * @param sign
     */
    @Subscribe
    public void onRefresh(SignEvent sign) {
        // Only REFRESH triggers a reload. page is reset before getData so that the response
        // replaces the header and list instead of appending.
        if (SignEvent.REFRESH.equals(sign.getSign())) {
            page = 1;
            getData();
        }
    }
}
