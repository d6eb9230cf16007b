/*
 * Collects the last profile details after registration (an avatar, a nickname and a sex) and
 * submits them before opening the main screen. The avatar comes from the camera or the Album
 * picker, and each pick is uploaded at once. The server's relative path for it is kept in
 * headerUrl, which done reads later. done sends a signed JSON profile only when a nickname and an
 * uploaded avatar both exist. The camera file path survives recreation through the saved instance
 * state. Skipping, the back arrow's jump choice and a successful save all leave through go2Main.
 */
package cn.teltevik.taoguqu.me.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MainActivity;
import cn.teltevik.taoguqu.me.LoginEvent;
import cn.teltevik.taoguqu.me.bean.BindBeanInter;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.bean.ResultHeadUpload;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.TiShiDialog;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.util.AlbumUtils;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 最后一步注册--完善个人信息
 */
public class LastRegistActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.rl_zhuce)
    RelativeLayout rlZhuce;
    @Bind(R.id.iv_avater)
    ImageView ivAvater;
    @Bind(R.id.rl_change_avater)
    RelativeLayout rlChangeAvater;
    @Bind(R.id.et_gerenziliao_nicheng)
    EditText etGerenziliaoNicheng;
    @Bind(R.id.rb_gerenziliao_nan)
    RadioButton rbGerenziliaoNan;
    @Bind(R.id.rb_gerenziliaonv)
    RadioButton rbGerenziliaonv;
    @Bind(R.id.rg_gerenziliao_xingbie)
    RadioGroup rgGerenziliaoXingbie;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.btn_ignore)
    Button btnIgnore;
    /**
     * Sent as "0" when the first radio button is checked and "1" otherwise. done sets it just
     * before the request.
     */
    public String sex = "0";
    /**
     * Holds the parsed save response. Only the integral remark in its data is read.
     */
    private BindBeanInter bindBeanInter;
    //从InputPWDActivity传递过来的密码
    private String pwd;
    /**
     * Confirmation dialog built at the end of onCreate. The back arrow shows it and links its jump
     * choice to go2Main.
     */
    private TiShiDialog tiShiDialog;
    /**
     * Replaced by a new window on each selectPaizhaoPop call. The option listeners dismiss
     * whichever window is current.
     */
    protected PopupWindow mPopupWindow;
    private static final String INSTANCE_CAMERA_FILE_PATH = "INSTANCE_CAMERA_FILE_PATH";
    /**
     * Request code that links the camera permission request to onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CAMERA = 201;

    /**
     * Absolute path the camera app is told to write to. onActivityResult reads it back, and
     * onSaveInstanceState keeps it.
     */
    public String mCameraFilePath;
    /**
     * Holds at most one entry, the server path of the last successful avatar upload, because every
     * successful upload clears the list before adding.
     */
    private List<String> headerUrl = new ArrayList<String>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the path before anything else means a capture result that arrives in a
        // recreated activity still knows which file to upload.
        if (savedInstanceState != null) {
            mCameraFilePath = savedInstanceState.getString(INSTANCE_CAMERA_FILE_PATH);
        }
        WindowsUtils.setStatusBar(this);
        //状态栏使用深色图标
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_last_register);
        pwd = getIntent().getStringExtra(InputPWDActivity.EXTRA_PASSWORD);
        // Binding must follow setContentView; before that the ids are not in the view tree.
        ButterKnife.bind(this);
        btnIgnore.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        rlChangeAvater.setOnClickListener(this);
        // The listener reads tiShiDialog only when clicked, and by then the assignment below has
        // run.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tiShiDialog.show();
                // The continue callback is empty, so only the jump choice leads anywhere: to
                // go2Main.
                tiShiDialog.setListerer(new TiShiDialog.DialogListerer() {
                    @Override
                    public void onclickGoOn() {

                    }

                    @Override
                    public void onclickJump() {
                        go2Main();
                    }
                });
            }
        });
        tiShiDialog = new TiShiDialog(this);
        tiShiDialog.setCancelable(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by the activity tag stops pending upload and save requests, so their
        // callbacks do not reach views after unbind has nulled them.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(INSTANCE_CAMERA_FILE_PATH, mCameraFilePath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                done();
                break;
            case R.id.btn_ignore:
                go2Main();
                break;
            case R.id.rl_change_avater:
                popShow();
                break;
            default:
                break;
        }
    }
    /**
     * Posts a login event, opens the main screen, posts a plain "finish" string for any
     * subscriber, then closes this screen. This is the only place the activity finishes itself.
     */
    private void go2Main() {
        EventBus.getDefault().post(new LoginEvent("LoginEvent_LOGIN_MSG"));
        startActivity(new Intent(this, MainActivity.class));
        EventBus.getDefault().post("finish");
        finish();
    }

    /**
     * Opens the picker popup with two actions. On Android 6.0 (M) and later, the camera action
     * checks the runtime permission. If it is granted the camera starts; if it is denied the user
     * is asked, and onRequestPermissionsResult continues from there. Below M the camera starts
     * directly. The gallery action opens Album with request code 998, which onActivityResult
     * handles.
     */
    private void popShow() {
        selectPaizhaoPop(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each action closes the popup first, so its dismiss listener restores the
                // window's brightness before the next screen appears.
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int permissionResult = ContextCompat.checkSelfPermission(LastRegistActivity.this, Manifest.permission.CAMERA);
                    if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                        startCamera();
                    } else if (permissionResult == PackageManager.PERMISSION_DENIED) {
                        ActivityCompat.requestPermissions(LastRegistActivity.this, new String[]{Manifest.permission.CAMERA}, LastRegistActivity.PERMISSION_REQUEST_CAMERA);
                    }
                } else {
                    startCamera();
                }
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                Album.startAlbum(LastRegistActivity.this, 998);
            }
        });
    }

    /**
     * Reads the trimmed nickname and the sex, then posts the profile only if the nickname is
     * non-empty and an avatar upload has succeeded; otherwise a prompt asks for complete details.
     * On status "0" the body is parsed again with Gson to read an optional points remark. That
     * remark is shown as a toast after leaving. Any other status shows the server's error field.
     */
    private void done() {
        String nickname = etGerenziliaoNicheng.getText().toString().trim();
        // Any checked id other than the first button, including -1 when nothing is checked, gives
        // "1".
        if ((rgGerenziliaoXingbie.getCheckedRadioButtonId()) == R.id.rb_gerenziliao_nan) {
            sex = "0";
        } else {
            sex = "1";
        }
        if (!TextUtils.isEmpty(nickname) && headerUrl.size() > 0) {
            //1.自我完善
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("avatar", headerUrl.get(0));
            jsonObject.put("nickname", nickname);
            jsonObject.put("sex", sex);
            // The sign is computed from the map before the sign key is added, so it covers only
            // avatar, nickname and sex.
            String enCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
            jsonObject.put("sign", enCode);
            OkGo.post("https://www.shop.example/mobile/person?a=personsetterup")
                    .tag(this)
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)){
                            ToastUtils.showToast(LastRegistActivity.this, "信息保存成功！");
                                Gson gson=new Gson();
                                bindBeanInter = gson.fromJson(s, BindBeanInter.class);
                                BindBeanInter.DataBean data = bindBeanInter.getData();
                                if (TextUtils.isEmpty(data.getIntegral_remark())) {
                                    //不送积分
                                    go2Main();
                                } else {
                                    //送积分
                                    go2Main();
                                    // The application context is used because go2Main has already
                                    // finished this activity.
                                    ToastUtils.showToast(getApplication(), data.getIntegral_remark());
                                }
                            }else {
                                ToastUtils.showToast(LastRegistActivity.this, jsonObject.getString("error"));
                            }
                        }
                    });
        } else {
            ToastUtils.showToast(this, "请填写完整信息！");
        }
    }
    /**
     * Dims the window to half opacity and shows a popup at the bottom, full width and 600 pixels
     * tall, with camera, gallery and cancel entries. The caller supplies the first two actions.
     * The dismiss listener puts alpha back to 1 however the popup closes: by an option, by cancel
     * or by a touch outside.
     */
    public void selectPaizhaoPop(View.OnClickListener paizhao, View.OnClickListener xiangce) {

        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_select_paizhao, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, 600, true);
        //控制键盘是否可以获得焦点
        //设置弹窗外可点击
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        //设置弹窗登场动画
        mPopupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //弹窗控件点击事件
        view.findViewById(R.id.tv_pop_gerenziliao_paizhao).setOnClickListener(paizhao);
        view.findViewById(R.id.tv_pop_gerenziliao_xiangce).setOnClickListener(xiangce);
        view.findViewById(R.id.tv_pop_gerenziliao_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    /**
     * 弹出窗口时背景变暗
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while the popup shows and 1
        // afterwards. The popup is a separate window, so it stays fully opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CAMERA:
                //请求被中断时grantResults为空
                final int permissionResult = grantResults.length > 0 ? grantResults[0] : PackageManager.PERMISSION_DENIED;
                // Only a grant starts the camera. A denial shows an explanatory dialog, and the
                // avatar stays as it was.
                if (permissionResult == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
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
            default:
                break;
        }
    }

    //处理监听事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed. It shows the confirmation dialog unless the dialog is already
        // up, so pressing back never leaves the screen directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (tiShiDialog.isShowing()) {

            } else {
                tiShiDialog.show();
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    //开启拍照
    private void startCamera() {
        // Names the file under the public DCIM folder from the current time down to milliseconds,
        // so repeated captures get distinct files.
        File rootFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        String folder = rootFile.getAbsolutePath();
        String fileName = AlbumUtils.getNowDateTime("yyyyMMdd_HHmmssSSS") + ".jpg";
        File cameraFile = new File(folder, fileName);
        // The path is stored before launch because onActivityResult uploads from mCameraFilePath,
        // not from the returned intent.
        mCameraFilePath = cameraFile.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = Uri.fromFile(cameraFile); // 传递路径
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);// 更改系统默认存储路径
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0); // 设置视频质量
        // Request code 996 routes the result to the camera branch of onActivityResult.
        startActivityForResult(intent, 996);
    }

    /**
     * Both branches upload the picked file as the multipart field mf. On status "0" they read
     * s_url from the data, show the local file as a circle-cropped avatar and make headerUrl hold
     * only that path. If the JSON cannot be parsed, the exception is printed and nothing is shown.
     * An empty body or any other status shows an upload-failure toast. A result other than
     * RESULT_OK changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.log888("onActivityResult" + requestCode + mCameraFilePath);
        switch (requestCode) {
            case 996:
                // A cancelled capture leaves the avatar unchanged.
                if (resultCode == RESULT_OK) {
                    // The Uri is built before the request, so the callback previews the same file
                    // that was sent.
                    final Uri uri = Uri.parse("file://" + mCameraFilePath.toString());
                    OkGo.post("https://www.shop.example/mobile/explorer")
                            .tag(this)
                            .params("mf", new File(mCameraFilePath))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    //解析上传结果，data中的s_url为图片相对路径
                                    if (!StringUtils.isEmpty(s)) {
                                        ResultCommon rCommon = null;
                                        try {
                                            rCommon = JSON.parseObject(s, ResultCommon.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (rCommon != null) {
                                            String status = rCommon.getStatus();
                                            if (StringUtils.isEquals(status, "0")) {
                                                ResultHeadUpload resultHeadUpload = JSON.parseObject(rCommon.getData(), ResultHeadUpload.class);
                                                String s_id = resultHeadUpload.s_url;
                                                //加载图片
                                                Glide.with(LastRegistActivity.this.getApplicationContext()).load(uri).asBitmap().error(R.drawable.icon_header).transform(new GlideCircleTransform(LastRegistActivity.this.getApplicationContext())).into(ivAvater);
                                                // Clearing first keeps a single avatar, so a second
                                                // upload replaces the first and done's
                                                // headerUrl.get(0) sees the newest one.
                                                headerUrl.clear();
                                                headerUrl.add(s_id);
                                            } else {
                                                ToastUtils.showToast(LastRegistActivity.this.getApplicationContext(), "上传失败!");
                                            }
                                        }
                                    } else {
                                        ToastUtils.showToast(LastRegistActivity.this.getApplicationContext(), "上传失败!");
                                    }
                                }
                            });
                }
                break;
            case 998:
                //选择图片
                if (resultCode == RESULT_OK) {
                    // Only the first selected path is used. From here on the gallery result is
                    // handled exactly like a camera capture.
                    List<String> pathList = Album.parseResult(data);
                    LogUtils.log888(requestCode + "---" + pathList.get(0).toString());
                    final Uri uri = Uri.parse("file://" + pathList.get(0).toString());
                    LogUtils.log888(uri.toString());
                    OkGo.post("https://www.shop.example/mobile/explorer")
                            .tag(this)
                            .params("mf", new File(pathList.get(0).toString()))
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    //解析上传结果，data中的s_url为图片相对路径
                                    if (!StringUtils.isEmpty(s)) {
                                        ResultCommon rCommon = null;
                                        try {
                                            rCommon = JSON.parseObject(s, ResultCommon.class);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        if (rCommon != null) {
                                            String status = rCommon.getStatus();
                                            if (StringUtils.isEquals(status, "0")) {
                                                ResultHeadUpload resultHeadUpload = JSON.parseObject(rCommon.getData(), ResultHeadUpload.class);
                                                String s_id = resultHeadUpload.s_url;
                                                //加载图片
                                                Glide.with(LastRegistActivity.this.getApplicationContext()).load(uri).asBitmap().error(R.drawable.icon_header).transform(new GlideCircleTransform(LastRegistActivity.this.getApplicationContext())).into(ivAvater);
                                                // As in the camera branch, the list is cleared so
                                                // the newest upload is the one done sends.
                                                headerUrl.clear();
                                                headerUrl.add(s_id);
                                            } else {
                                                ToastUtils.showToast(LastRegistActivity.this.getApplicationContext(), "上传失败!");
                                            }
                                        }
                                    } else {
                                        ToastUtils.showToast(LastRegistActivity.this.getApplicationContext(), "上传失败!");
                                    }
                                }
                            });
                }
                break;

        }
    }

}
