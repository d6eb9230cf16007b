/*
 * Refund request screen for a bought item. It shows the item passed in the starting Intent, loads
 * refund reasons and help-page links from the server, lets the user record a proof video, and
 * submits the request. Submitting takes two requests in sequence: uploadVideo posts the recorded
 * file, then on success commit checks the form again and _commit posts the refund with the
 * server's file path. A successful refund broadcasts a refresh event, opens the order detail and
 * closes this screen. reason_list, chooseIndex and uri are filled by the reason request, the
 * reason dialog and the recorder result, and submission reads all three.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.resell.bean.RejectReason;
import cn.teltevik.taoguqu.resell.bean.Resell_H5_Url;
import cn.teltevik.taoguqu.resell.bean.Upload_url;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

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
 * One onClick handles every view registered in initListener and dispatches on the view id.
 */
public class ApplyRefundActvity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.iv_pic)
    ImageView ivPic;
    @Bind(R.id.tv_desc)
    TextView tvDesc;
    @Bind(R.id.ll_thing_desc)
    LinearLayout llThingDesc;
    @Bind(R.id.tv_cate)
    TextView tvCate;
    @Bind(R.id.ll_choose_cate)
    LinearLayout llChooseCate;
    @Bind(R.id.tv_reason)
    TextView tvReason;
    @Bind(R.id.ll_fill_reason)
    LinearLayout llFillReason;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.ed_notice)
    EditText edNotice;
    @Bind(R.id.tv_see_eg)
    TextView tvSeeEg;
    @Bind(R.id.iv_add_video)
    ImageView ivAddVideo;
    @Bind(R.id.btn_commit)
    Button btnCommit;

    /**
     * order_id is only used to open the detail screen after success; order_sn is the key sent to
     * the server in both submit requests.
     */
    private String order_id;
    private String order_sn;
    /**
     * Stays null until the reason request succeeds. chooseIndex indexes into it, and the dialog
     * lists its entries in the same order.
     */
    private List<RejectReason.DataBean.ListBean> reason_list;
    @Bind(R.id.iv_refresh)
    ImageView ivRefresh;
    @Bind(R.id.fl_error)
    FrameLayout flError;

    private ProgressDialog progressDialog;
    private String thing_img;
    private String thing_desc;
    private String money;
    private Resell_H5_Url resell_h5_url;
    /**
     * Set from the dialog's selected position. Because it is an int field it starts at 0, so the
     * submit checks also depend on tvReason holding text.
     */
    private int chooseIndex;
    /**
     * Only wenjian uses these two streams.
     */
    private InputStream open;
    private FileOutputStream fileOutputStream;
    @Bind(R.id.btn_record)
    Button btnRecord;
    /**
     * File path of the recorded video returned by VideoRecorderActivity. While it is empty,
     * tapping iv_add_video records a video; once it is set, the tap plays it.
     */
    private String uri;
    /**
     * Taken from the recorder's "progress" extra, or -1 when that extra is absent.
     */
    private int total_time;
    private String thing_id;

    /**
     * All four are checked as one array, so recording starts only when hasPermissions accepts the
     * whole set.
     */
    static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };
    /**
     * The two request codes tell apart the permission callback and the recorder result.
     */
    public static final int PERMISSION_REQUEST_CODE = 0x1111;
    public static final int REQUESTCODE = 0x2222;

    @Override
    protected void initEvent() {
        // Fills the item header from the Intent extras read in initView, so this depends on
        // initView having run first. For example, money "120" is shown as "￥120".
        ImageLoad.loadPic(thing_img,ivPic);
        tvDesc.setText(thing_desc);
        tvPrice.setText("￥"+money);
        refresh();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_applyrefund);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        order_id = intent.getStringExtra("order_id");
        order_sn = intent.getStringExtra("order_sn");
        thing_img = intent.getStringExtra("thing_img");
        thing_id = intent.getStringExtra("thing_id");
        thing_desc = intent.getStringExtra("thing_desc");
        money = intent.getStringExtra("money");
        // Hidden until a video exists; onActivityResult shows it so the user can record again.
        btnRecord.setVisibility(View.GONE);
        // The dialog cannot be cancelled and covers only the upload. Every branch of the upload
        // callback dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在上传中，请等待...");
        // A missing extra shows the error overlay but does not stop the rest of the setup or close
        // the screen.
        if (TextUtils.isEmpty(order_id)||TextUtils.isEmpty(thing_img)||TextUtils.isEmpty(thing_desc)||TextUtils.isEmpty(money)||TextUtils.isEmpty(order_sn)||TextUtils.isEmpty(thing_id)){
            showErrorView(true);
        }

        toolbarTitle.setText("申请退款");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        initListener();
    }

    private void showErrorView(boolean isshow) {
        flError.setVisibility(isshow?View.VISIBLE:View.GONE);
    }

    private void initListener() {
        llThingDesc.setOnClickListener(this);
        llChooseCate.setOnClickListener(this);
        llFillReason.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        ivRefresh.setOnClickListener(this);
        tvSeeEg.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);
    }

    /**
     * Starts the help-link request and the reason request at the same time, with no order between
     * them. Only the reason request is tagged with this activity, so only it is cancelled in
     * onDestroy.
     */
    private void refresh() {

        getH5Url();
        OkGo.get("http://www.market.example/mobile/OneKeyResell?a=reject_reason&version=0").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {

                // A status of "0" means success; any other value comes with a message in "error".
                // The body is read with fastjson for the status and parsed again with Gson into
                // the typed bean.
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    showErrorView(false);
                    RejectReason rejectReason = new Gson().fromJson(s, RejectReason.class);
                    reason_list = rejectReason.getData().getList();
                } else {
                    // The error overlay stays visible until a later refresh succeeds; tapping
                    // ivRefresh calls refresh again.
                    showErrorView(true);
                    ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                showErrorView(true);
                netError();
            }
        });


    }

    /**
     * The only reader of resell_h5_url is the tv_see_eg tap, which does nothing while it is null.
     */
    private void getH5Url() {
        OkGo.get("http://www.market.example/mobile/appraisalResell?a=getarticleurl")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            resell_h5_url = new Gson().fromJson(s,Resell_H5_Url.class);
                        } else {
                            ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                        }


                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_thing_desc:
                go2ThingAct();
                break;
            case R.id.ll_fill_reason:
                showReasonDialog();
                break;
            case R.id.tv_see_eg:
                if (resell_h5_url!=null&&resell_h5_url.getData()!=null){
                    String url = resell_h5_url.getData().getRefund_example_url();
                    Intent h5Intent = new Intent(getApplication(),ResellH5Activity.class);
                    h5Intent.putExtra("url",url);
                    startActivity(h5Intent);
                }
                break;
            case R.id.iv_add_video:
                // A recorded video is played. Otherwise recording starts at once when permissions
                // are already held; if not, permissions are requested and
                // onRequestPermissionsResult continues the flow.
                if (!TextUtils.isEmpty(uri)){
                    Intent intent = new Intent(getApplication(), VideoPlayActivity.class);
                    intent.putExtra("uri",uri);
                    startActivity(intent);
                }else if (hasPermissions(PERMISSIONS)){
                    startRecorder();
                }else{
                    ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_REQUEST_CODE);
                }
                break;
            case R.id.btn_record:
                startRecorder();
                break;
            case R.id.btn_commit:
                // Quick repeated taps on submit are dropped, so a second upload is not started by
                // the same tap burst.
                if (!NoDoubleClickUtils.isDoubleClick()){
                    uploadVideo();
                }
                break;
            case R.id.iv_refresh:
                refresh();
                break;
        }
    }

    /**
     * 显示拒绝原因dialog
     */

    private void showReasonDialog() {
        // When the reasons are not loaded yet, this starts a reload and shows a message. The user
        // must tap again once the reload has finished.
        if (reason_list==null||reason_list.size()==0){
            refresh();
            ToastUtils.showToast(getApplication(),"获取原因失败！");
            return;
        }
        final List<String> reasons = new ArrayList<>();
        for (RejectReason.DataBean.ListBean bean : reason_list){
            reasons.add(bean.getText());
        }
        // -1 means nothing is preselected. Returning true accepts the choice, and which indexes
        // both reasons and reason_list because both lists share one order.
        new MaterialDialog.Builder(this)
                .title("请选择原因")
                .items(reasons)
                .itemsCallbackSingleChoice(-1, new MaterialDialog.ListCallbackSingleChoice() {

                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        chooseIndex = which;
                        tvReason.setText(reasons.get(chooseIndex));
                        return true;
                    }
                })
                .positiveText("确定")
                .negativeText("取消")
                .show();



    }

    /**
     * Checks the form, then uploads the video as the multipart "voucher" field with order_sn in
     * the query. For example, a reason whose text contains "其他原因" with an empty note shows a
     * message and sends nothing; the same happens when no video has been recorded.
     */
    private void uploadVideo() {
        String choosecate = tvCate.getText().toString().trim();
        String reason = tvReason.getText().toString().trim();
        String notice = edNotice.getText().toString().trim();
        if (TextUtils.isEmpty(reason)||chooseIndex<0){
            ToastUtils.showToast(getApplication(),"请选择退款原因");
            return;
        }
        RejectReason.DataBean.ListBean bean = reason_list.get(chooseIndex);
        if (bean.getText().contains("其他原因")&&TextUtils.isEmpty(notice)){
            ToastUtils.showToast(getApplication(),"选择其他原因时，必须填写原因!");
            return;
        }
        if (TextUtils.isEmpty(uri)){
            ToastUtils.showToast(getApplication(),"请录制一个10~60秒的视频");
            return;
        }
        File file = new File(uri);
        progressDialog.show();
        OkGo.post("http://www.market.example/mobile/OneKeyResell?a=upload_reject_voucher&orderSn="+order_sn)
                .tag(this)
                .params("voucher",new File(file.getAbsolutePath()))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {

                            // The dialog is closed before commit runs, because commit starts a
                            // second request that shows no progress.
                            progressDialog.dismiss();
                            Upload_url upload_url = new Gson().fromJson(s, Upload_url.class);
                            commit(upload_url.getData().getPath());
                        } else {
                            progressDialog.dismiss();
                            ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        progressDialog.dismiss();
                        netError();
                    }
                });



    }

    /**
     * Copies the asset city.json into the given file in 1024-byte chunks. The streams are closed
     * only when the asset was opened.
     */
    private void wenjian(File file){

        try {
            open = getAssets().open("city.json");
            fileOutputStream = new FileOutputStream(file);

            byte[] buffer = new byte[1024];
            int byteread;
            while ((byteread = open.read(buffer)) != -1) {
                fileOutputStream.write(buffer, 0, byteread);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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

    /**
     * Reads the views again when the upload finishes, so the reason and note that are sent are the
     * values shown at that moment, not the ones from when submit was tapped.
     */
    private void commit(String url) {
        String choosecate = tvCate.getText().toString().trim();
        String reason = tvReason.getText().toString().trim();
        String notice = edNotice.getText().toString().trim();
        if (TextUtils.isEmpty(reason)||chooseIndex<0){
            ToastUtils.showToast(getApplication(),"请选择退款原因");
            return;
        }
        RejectReason.DataBean.ListBean bean = reason_list.get(chooseIndex);
        if (bean.getText().contains("其他原因")&&TextUtils.isEmpty(notice)){
            ToastUtils.showToast(getApplication(),"选择其他原因时，必须填写原因!");
            return;
        }
        _commit(order_sn,bean.getId(),notice,url);
    }

    /**
     * Sends the refund as a JSON body with order number, reason id, note and the uploaded file
     * path. This request is not tagged, so onDestroy does not cancel it.
     */
    private void _commit(String order_sn, String id, String notice, String url) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderSn",order_sn);
        jsonObject.put("rejectReasonId",id);
        jsonObject.put("reason",notice);
        jsonObject.put("voucher",url);

        OkGo.post("http://www.market.example/mobile/OneKeyResell?a=reject")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            // The refresh event is posted before the detail screen opens, so
                            // subscribers are notified first, and then this screen closes.
                            pushRefreshNotice();
                            go2Detail(order_id);
                            finish();
                        } else {
                            ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        netError();
                    }
                });
    }

    public void go2ThingAct(){
        Intent intent = new Intent(getApplication(),CircleReAllActivity.class);
        intent.putExtra("thing_id",thing_id);
        startActivity(intent);
    }

    private void go2Detail(String order_id) {
        Intent intent = new Intent(getApplication(),MyBuyDetailActivity.class);
        intent.putExtra("order_id",order_id);
        startActivity(intent);

    }

    public void pushRefreshNotice(){
        // Posted on the default EventBus, so every subscriber registered there for BusinessNotice
        // receives it.
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Recording starts only after all four permissions are granted. If any is denied, the
        // screen stays as it was without a message.
        if (requestCode == PERMISSION_REQUEST_CODE && hasPermissions(PERMISSIONS)) {
            startRecorder();
        }
    }

    private void startRecorder() {
        Intent intent = new Intent();
        intent.setClass(this, VideoRecorderActivity.class);
        startActivityForResult(intent, REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results, such as a cancelled recording, leave uri unchanged. On
        // success the recorder's path becomes the thumbnail source and the re-record button is
        // shown.
        if (requestCode==REQUESTCODE&&resultCode==VideoRecorderActivity.RESULT_RECORDED){
            uri = data.getStringExtra("uri");
            total_time = data.getIntExtra("progress", -1);
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            mmr.setDataSource(uri);
            // With no time argument, the retriever picks a frame on its own. That frame becomes
            // the preview shown in place of the add-video icon.
            Bitmap bitmap = mmr.getFrameAtTime();
            try {
                mmr.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
            ivAddVideo.setImageBitmap(bitmap);
            btnRecord.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Tagged requests are cancelled before the views are unbound, so their callbacks cannot
        // reach views that are about to be nulled.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
