/*
 * Screen where a seller enters a courier tracking number, picks a courier company from a
 * downloaded list, records a video voucher and submits the delivery for a resell order. initView
 * reads the order_id, order_sn and reship extras, and initEvent calls refresh, which starts three
 * independent GET requests that fill companys, resell_h5_url and the address fields. Submitting is
 * a two-step chain: uploadVideo validates the input and posts the video file, and its success
 * handler passes the returned path to commit. commit takes the courier ID at chooseIndex from
 * companys and calls fillLogs, which posts the JSON delivery record. When reship is 1, both POSTs
 * go to the redeliver endpoints.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.me.bean.ResellOrderDetailsBean;
import cn.teltevik.taoguqu.resell.bean.LogsCompany;
import cn.teltevik.taoguqu.resell.bean.Resell_H5_Url;
import cn.teltevik.taoguqu.resell.bean.Upload_url;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 填写物流页面
 * 1、接受一个 orderid 进行数据请求
 * 2、数据返回进行展示
 * 3、提交
 *
 * 3.1提交的是快递单号 uploadurl
 */
public class FillInLogisticsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 授权所需权限
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA};
    /**
     * 权限请求Code
     */
    public static final int PERMISSION_REQUEST_CODE = 0x1111;
    /**
     * Matched in onActivityResult to recognise results coming from VideoRecorderActivity, just as
     * PERMISSION_REQUEST_CODE is matched in onRequestPermissionsResult.
     */
    public static final int REQUESTCODE = 0x2222;
    /**
     * These fields are filled by the generated ViewBinder during ButterKnife.bind in initView and
     * nulled by unbind in onDestroy, so they are null before initView and after onDestroy.
     */
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.tv_phone)
    TextView tvPhone;
    @Bind(R.id.tv_address)
    TextView tvAddress;
    @Bind(R.id.rl_address)
    RelativeLayout rlAddress;
    @Bind(R.id.ed_ordernum)
    EditText edOrdernum;
    @Bind(R.id.tv_log_company)
    TextView tvLogCompany;
    @Bind(R.id.iv_add_video)
    ImageView ivAddVideo;
    @Bind(R.id.btn_commit)
    Button btnCommit;
    @Bind(R.id.fl_content)
    FrameLayout flContent;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.fl_error)
    FrameLayout flError;
    @Bind(R.id.ll_samecity)
    LinearLayout llSamecity;
    @Bind(R.id.ll_choose_log)
    LinearLayout llChooseLog;
    @Bind(R.id.tv_see_eg)
    TextView tvSeeEg;
    @Bind(R.id.btn_record)
    Button btnRecord;
    /**
     * order_id keys the order-detail request and is handed to the detail screen. order_sn
     * identifies the order to the upload and delivery endpoints and to the same-city page.
     */
    private String order_id;
    /**
     * Holds the recorder's "progress" extra, or -1 when the result lacks it.
     */
    private int total_time;
    /**
     * Path of the recorded video. While it is empty, tapping the thumbnail records a video and
     * submitting is refused; once set, tapping the thumbnail plays it.
     */
    private String uri;
    private ProgressDialog progressDialog;
    private ResellOrderDetailsBean.DataBean bean;
    /**
     * Stays null until the courier-list request succeeds, and each later success replaces it.
     * chooseIndex is an index into this list.
     */
    private List<LogsCompany.DataBean.ListBean> companys;
    /**
     * -1 means no courier is chosen. The dialog's selection sets it, and Cancel resets it to -1.
     */
    private int chooseIndex = -1;
    private InputStream open;
    private FileOutputStream fileOutputStream;
    private String order_sn;
    /**
     * Defaults to -1 when the extra is missing. Only the value 1 selects the redeliver upload and
     * delivery endpoints; every other value selects the first-delivery ones.
     */
    private int reship;
    /**
     * Stays null until getH5Url succeeds. Until then, the example and same-city links ignore taps.
     */
    private Resell_H5_Url resell_h5_url;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife.bind, because the binder looks the views up in
        // it; initListener must come after bind, because it uses the bound fields.
        setContentView(R.layout.activity_fill_logistics);
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);
        toolbarTitle.setText("填写物流");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The re-record button is hidden until onActivityResult receives a recorded video.
        btnRecord.setVisibility(View.GONE);
        progressDialog = new ProgressDialog(this);
        // The dialog is not cancelable, so it stays up for the whole upload; both upload callbacks
        // dismiss it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传中，请等待...");
        initListener();
        // refresh reads order_id, so these extras must already be read when it runs.
        order_id = getIntent().getStringExtra("order_id");
        order_sn = getIntent().getStringExtra("order_sn");
        reship = getIntent().getIntExtra("reship", -1);

    }

    private void initListener() {
        btnCommit.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        llChooseLog.setOnClickListener(this);
        llSamecity.setOnClickListener(this);
        tvSeeEg.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {

        //获取物流公司
        refresh();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_see_eg:
                // The click does nothing until the H5 links have loaded.
                if (resell_h5_url != null && resell_h5_url.getData() != null) {
                    String url = resell_h5_url.getData().getSd_example_url();
                    Intent h5Intent = new Intent(getApplication(), ResellH5Activity.class);
                    h5Intent.putExtra("url", url);
                    startActivity(h5Intent);
                }
                break;
            case R.id.iv_add_video:
                // If a video exists, the tap plays it. Otherwise the recorder opens only when all
                // four permissions are held; if any is missing, they are requested and
                // onRequestPermissionsResult opens the recorder once they are granted.
                if (!TextUtils.isEmpty(uri)) {
                    //播放
                    Intent intent = new Intent(getApplication(), VideoPlayActivity.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                } else {
                    if (hasPermissions(PERMISSIONS)) {
                        startRecorder();
                    } else {
                        ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                    }
                }
                break;
            case R.id.btn_record:
                // This path has no permission check; the button only becomes visible after a
                // recording has returned.
                startRecorder();
                break;
            case R.id.btn_commit:
                // The double-click filter keeps a fast second tap from starting a second upload
                // and a second delivery submission.
                if (!NoDoubleClickUtils.isDoubleClick())
                    uploadVideo();
                break;
            case R.id.iv_refresh:
                refresh();
                break;
            case R.id.ll_choose_log:
                showLogsDialog();
                break;
            case R.id.ll_samecity:
                // The same-city page needs both the loaded links and an order_sn, which is passed
                // along as orderSn.
                if (resell_h5_url != null && resell_h5_url.getData() != null && !TextUtils.isEmpty(order_sn)) {
                    String sd_samecity_url = resell_h5_url.getData().getSd_samecity_url();

                    Intent h5Intent = new Intent(getApplication(), ResellH5Activity.class);
                    h5Intent.putExtra("url", sd_samecity_url);
                    h5Intent.putExtra("orderSn", order_sn);
                    startActivity(h5Intent);
                }
                break;
        }
    }

    /**
     * 选择快递公司弹窗
     */
    private void showLogsDialog() {
        // companys is null or empty when the list request has not returned yet or did not succeed.
        if (companys != null && !companys.isEmpty()) {
            final List<String> companyNames = new ArrayList<>();
            for (LogsCompany.DataBean.ListBean bean : companys) {
                companyNames.add(bean.getE_name());
            }
            //大于－1，说明是选择过，chooseIndex就不变。
            chooseIndex = chooseIndex < 0 ? -1 : chooseIndex;
            new MaterialDialog.Builder(this).title("请选择一个物流公司")
                    .items(companyNames)
                    .itemsCallbackSingleChoice(
                            chooseIndex,
                            new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // The choice takes effect as soon as an item is tapped: both
                                    // the index and the label are written here, which is why the
                                    // confirm button needs no handler. Returning true keeps the
                                    // radio selection.
                                    chooseIndex = which;
                                    /**
                                     * If you use alwaysCallSingleChoiceCallback(), which is discussed below,
                                     * returning false here won't allow the newly selected radio button to actually be selected.
                                     **/
                                    tvLogCompany.setText(companyNames.get(chooseIndex));
                                    return true;
                                }
                            })
                    .positiveText("确定")
                    .negativeText("取消")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        }
                    })
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // Cancel clears both the index and the label, so uploadVideo will
                            // refuse to submit until a courier is picked again.
                            chooseIndex = -1;
                            tvLogCompany.setText("");
                        }
                    })
                    .show();
        } else {
            // Starts a new fetch so that a later tap can show the list, and tells the user the
            // list is not available yet.
            getLogCompanys();
            ToastUtils.showToast(getApplication(), "获取物流公司失败！");
        }
    }


    /**
     * 2、数据返回进行展示
     */
    private void refresh() {
        // Without an order_id nothing is fetched and the error overlay stays visible; tapping
        // ivRefresh runs this method again.
        if (TextUtils.isEmpty(order_id)) {
            ToastUtils.showToast(getApplication(), "网络错误，请重新打开！");
            showErrorView(true);
        } else {
            // The three requests run in parallel and finish in any order. Only the order-detail
            // result shows or hides the error overlay; the other two requests only show a toast
            // when the status is not "0".
            getLogCompanys();
            getH5Url();
            // Tagging the request with this activity lets onDestroy cancel it through cancelTag.
            OkGo.get("https://www.resell-shop.example/mobile/appraisalOrder?a=orderdetail&order_id=" + order_id)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // A status of "0" means success. The body is read twice: fastjson
                            // checks the status, then Gson maps the same string onto the bean.
                            if (jsonObject.getString("status").equals("0")) {
                                bean = new Gson().fromJson(s, ResellOrderDetailsBean.class).getData();
                                setdata(bean);
                                showErrorView(false);

                            } else {
                                showErrorView(true);
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }


                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            //接口异常
                            showErrorView(true);
                        }

                    });
        }
    }

    private void getH5Url() {
        OkGo.get("https://www.resell-shop.example/mobile/appraisalResell?a=getarticleurl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // On success, the parsed links are stored for the example and same-city
                        // clicks.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            resell_h5_url = new Gson().fromJson(s, Resell_H5_Url.class);
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }
                });
    }

    /**
     * 设置数据，显示
     *
     * @param bean
     */
    public void setdata(ResellOrderDetailsBean.DataBean bean) {
        // Fills in the order's recipient name, phone number and address.
        tvName.setText(bean.getName());
        tvPhone.setText(bean.getTel());
        tvAddress.setText(bean.getAddress());

    }


    /**
     * 3.1提交的是快递单号 uploadurl
     */
    private void commit(String upload_url, String order_num) {
        //chooseIndex肯定不为-1.
        LogsCompany.DataBean.ListBean listBean = companys.get(chooseIndex);
        //快递单号，快递id（物流公司id），凭证
        fillLogs(order_sn, order_num, listBean.getId(), upload_url);
    }

    /**
     * Called from commit with the path of the uploaded video. It builds a JSON body with the keys
     * orderSn, expressOrderSn, expressId and voucher and sends it with upJson, so the server
     * receives JSON rather than form fields. reship == 1 selects the redeliver endpoint.
     */
    private void fillLogs(String order_sn, String order_num, String id, String upload_url) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderSn", order_sn);
        jsonObject.put("expressOrderSn", order_num);
        jsonObject.put("expressId", id);
        jsonObject.put("voucher", upload_url);

        PostRequest postRequest = OkGo.post(reship==1?"https://www.resell-shop.example/mobile/OneKeyResell?a=redeliver_goods":
                "https://www.resell-shop.example/mobile/OneKeyResell?a=deliver_goods");
        //注意上传json对象问题。
        postRequest.upJson(jsonObject.toJSONString()).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    // On success the steps run in this order: notify listeners so they refresh,
                    // open the order detail screen, then finish so this form leaves the back
                    // stack.
                    pushRefreshNotice();
                    go2Detail(order_id);
                    finish();
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                netError();
            }


        });
    }

    /**
     * Opens MySellDetailActivity for this order's order_id.
     */
    private void go2Detail(String order_id) {
        Intent intent = new Intent(getApplication(), MySellDetailActivity.class);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    /**
     * true shows the error overlay and false removes it from the layout.
     */
    private void showErrorView(boolean isshow) {
        flError.setVisibility(isshow ? View.VISIBLE : View.GONE);

    }

    /**
     * 发送通知给外面的订单界面刷新.
     */
    public void pushRefreshNotice() {
        // Posts a BusinessNotice carrying this tag on the default EventBus; subscribers that check
        // for the tag refresh their order lists.
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }

    private void getLogCompanys() {
        OkGo.get("https://www.resell-shop.example/mobile/express?a=getexpresslist&version=0").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                // On success, the whole courier list is replaced with the new one.
                if (jsonObject.getString("status").equals("0")) {
                    LogsCompany logsCompany = new Gson().fromJson(s, LogsCompany.class);
                    companys = logsCompany.getData().getList();
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }


            }
        });
    }

    /**
     * 视频上传
     */
    private void uploadVideo() {

        // The checks run in this order: tracking number, courier, video. The first one that fails
        // shows a toast and returns before anything is sent.
        final String order_num = edOrdernum.getText().toString().trim();
        String logCompany = tvLogCompany.getText().toString().trim();
        if (TextUtils.isEmpty(order_num)) {
            ToastUtils.showToast(getApplication(), "请输入快递单号");
            return;
        }
        // Both the label and the index are checked, so a cancelled dialog, which clears both,
        // blocks the submission.
        if (TextUtils.isEmpty(logCompany) || chooseIndex < 0) {
            ToastUtils.showToast(getApplication(), "请选择一个快递公司");
            return;
        }
        if (TextUtils.isEmpty(uri)) {
            // The toast asks for 10 to 60 seconds, but this method only checks that a video path
            // exists; the length is not checked here.
            ToastUtils.showToast(getApplication(), "请录制一个10~60秒的视频");
            return;
        }

        final File file = new File(uri);
        // The progress dialog opens before the request and is dismissed in both onSuccess and
        // onError.
        progressDialog.show();
        PostRequest postRequest = OkGo.post((reship==1?"https://www.resell-shop.example/mobile/OneKeyResell?a=upload_redeliver_goods_voucher&orderSn=":
                "https://www.resell-shop.example/mobile/OneKeyResell?a=upload_deliver_goods_voucher&orderSn=")
                + order_sn).tag(this);

        // Sends the video as a multipart file part named "voucher", with order_sn as a query
        // parameter.
        postRequest.params("voucher", new File(file.getAbsolutePath())).execute(new StringCallback() {

            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressDialog.dismiss();
                JSONObject jsonObject = JSON.parseObject(s);
                // The path returned by the server becomes the voucher in the delivery submission.
                // If this step fails, the delivery record is never posted.
                if (jsonObject.getString("status").equals("0")) {
                    Upload_url upload_url = new Gson().fromJson(s, Upload_url.class);
                    //3.2得到上传成功的 uploadurl,然后传到物流信息接口进行提交
                    commit(upload_url.getData().getPath(), order_num);
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }


            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                netError();
                progressDialog.dismiss();
            }


        });
    }

    /**
     * Copies the asset city.json into outFile in 1024-byte chunks. IOExceptions are printed, not
     * thrown.
     */
    private void wenjian(File outFile) {
        try {
            //创建输入流对象
            open = getAssets().open("city.json");
            //创建文件系统输出流对象
            fileOutputStream = new java.io.FileOutputStream(outFile);
            //准备1024字节数组，用于读取内容
            byte[] buffer = new byte[1024];
            //接受读取内容长度
            int byteread = 0;
            //读取内容并写到新文件中
            while ((byteread = open.read(buffer)) != -1) {
                // Only byteread bytes are written, since the last chunk is usually shorter than
                // the buffer.
                fileOutputStream.write(buffer, 0, byteread);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭流
            try {
                if (open != null) {
                    fileOutputStream.close();
                    open.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The recorder opens only if all four permissions are held now; if any is refused, nothing
        // happens.
        if (requestCode == PERMISSION_REQUEST_CODE && hasPermissions(PERMISSIONS)) {
            startRecorder();
        }
    }

    private void startRecorder() {
        Intent intent = new Intent();
        intent.setClass(this, VideoRecorderActivity.class);
        // The recording comes back through onActivityResult under REQUESTCODE.
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying RESULT_RECORDED is used. Any other result leaves uri, the
        // thumbnail and the re-record button unchanged.
        if (requestCode == REQUESTCODE && resultCode == VideoRecorderActivity.RESULT_RECORDED) {
            uri = data.getStringExtra("uri");
            total_time = data.getIntExtra("progress", -1);
            // Takes one frame from the recorded file to use as the thumbnail. The retriever is
            // released in finally, whether the frame lookup succeeds or throws.
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            try {
                mmr.setDataSource(uri);//uri 为视频地址
                Bitmap bitmap = mmr.getFrameAtTime();
                ivAddVideo.setImageBitmap(bitmap);
            } finally {
                try {
                    mmr.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Once a video exists, the thumbnail tap plays it, so this button is the way to record
            // again.
            btnRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Requests tagged with this activity (the order detail and the video upload) are cancelled
        // before unbind nulls the views their callbacks use. AppManager.remove matches the add in
        // initView.
        OkGo.getInstance().cancelTag(this);
        AppManager.getInstance().remove(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
