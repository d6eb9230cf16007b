/*
 * Lets the user edit an item submitted earlier: it loads the item's description, category and
 * image list from the server, shows them for editing and posts the edited values back. initView
 * reads the "type" and "id" extras and calls getbean, whose response fills the views through
 * setModfi. Tapping an image opens the image pager, and tapping the add cell opens the album
 * picker. Photos picked there return through onActivityResult, are compressed off the main thread
 * and uploaded one by one by uploadPic, which adds each returned id to img_arr. Submitting runs
 * the checks in isNull and then orders. Leaving through the toolbar asks for confirmation first
 * and, on the negative button, asks the server to cancel the edit.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.qqtheme.framework.picker.SinglePicker;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.bean.ModifyBean;
import cn.teltevik.taoguqu.circleexpert.adapter.ModifyAdapter;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.SelectDialog;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.compresser.Compressor;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Album;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModifyActivity extends BaseActivity implements View.OnClickListener {

    private Toolbar mToolbar;
    private EditText mEtDesc;
    private RecyclerView mOnlineRecyclerview;
    private RelativeLayout mSortSpeedChange;
    private TextView mNewClassify;
    /**
     * Category id sent on submit. It is set from the loaded item and replaced when a category is
     * picked, and stays null until one of these happens, which blocks submission in isNull.
     */
    private String catg_id;
    private List<String> url_list = new ArrayList<>();
    /**
     * Progress dialog shown while a submit is in flight. cancelDialog closes it and sets this back
     * to null.
     */
    private ProgressDialog waitingDialog;
    private Compressor mCompressor;
    private ImageView mImage;
    private Button mBtnTijiao;
    /**
     * Image list shared by the adapter, the upload callback and the submit payload. It starts as
     * the loaded list, grows by one id per finished upload and shrinks when the adapter's delete
     * button is used.
     */
    private List<String> img_arr;
    private ModifyAdapter mAdapter;
    /**
     * Intent extra; only the value "3" lets the user change the category.
     */
    String type;
    /**
     * Item id from the intent, used as thing_id in the load, submit and cancel requests.
     */
    String id;
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    private ModifyBean.DataBean data;
    private TextView mTvNum;
    private TextView mToolbarTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_modify);
        hiId();
        mCompressor = Compressor.getDefault(this);
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        getbean(id);
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mOnlineRecyclerview = (RecyclerView) findViewById(R.id.online_recyclerview);
        mSortSpeedChange = (RelativeLayout) findViewById(R.id.sort_speed_change);
        mNewClassify = (TextView) findViewById(R.id.new_classify);
        mImage = (ImageView) findViewById(R.id.image_);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialog();
            }
        });
        mToolbarTitle.setText("修改信息");
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mSortSpeedChange.setOnClickListener(this);
        mBtnTijiao.setOnClickListener(this);
        mEtDesc.addTextChangedListener(mTextWatch);
    }

    /**
     * Only a status of "0" fills the page. Any other status does nothing, so the fields stay empty
     * and mAdapter stays null.
     */
    public void getbean(String id) {
        OkGo.<String>get("http://www.app.example/mobile/appraisal?a=goupthing&thing_id=" + id)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if (status.equals("0")) {
                    ModifyBean dataBeans = new Gson().fromJson(s, ModifyBean.class);
                    data = dataBeans.getData();
                    setModfi(data);
                }
            }
        });
    }

    public void setModfi(ModifyBean.DataBean modfi) {
        mEtDesc.setText(modfi.getDesc());
        mNewClassify.setText(modfi.getCatg_name());
        catg_id = modfi.getCatg_id();
        img_arr = modfi.getImg_arr();
        mOnlineRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter is given img_arr itself rather than a copy, so each later add or remove on
        // that list followed by notifyDataSetChanged shows up in the grid.
        mAdapter = new ModifyAdapter(this, img_arr);
        mOnlineRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no images, any tap opens the album for up to 9 pictures.
                if (img_arr.size() == 0) {
                    url_list.clear();
                    Album.startAlbum(ModifyActivity.this, 130, 9);
                } else if (position == img_arr.size()) {
                    url_list.clear();
                    url_list.addAll(img_arr);
                    Album.startAlbum(ModifyActivity.this, 130, 9 - img_arr.size());
                } else {
                    // Any other position is an existing image, so the pager opens at that index.
                    ArrayList<String> Urls = (ArrayList<String>) img_arr;
                    imageBrower(position, Urls);
                }
            }
        });
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                // Removing by position shifts later entries down one place, so the whole grid is
                // refreshed rather than one item.
                img_arr.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hands the full list and the start index to the pager as intent extras.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 130 matches the request code passed to Album.startAlbum in setModfi.
        if (requestCode == 130 && resultCode == Activity.RESULT_OK) {
            List<String> pathList = Album.parseResult(data);
            url_list.addAll(pathList);
            mAdapter.notifyDataSetChanged();
            // Each picked path becomes a File and is compressed on an io thread. Every compressed
            // file is delivered on the main thread and uploaded on its own, so ids are appended to
            // img_arr in the order the uploads finish.
            Observable.from(pathList)
                    .map(new Func1<String, File>() {
                        @Override
                        public File call(String filePath) {
                            return new File(filePath);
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
                            // In RxJava an error ends the stream, so any picks still waiting are
                            // not uploaded.
                            ToastUtils.showToast(getApplicationContext(), "上传失败请重试");
                            cancelDialog();
                        }

                        @Override
                        public void onNext(File file) {
                            uploadPic(file);
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the compressor's hold on the context before the activity is torn down.
        mCompressor.clearContext();
        super.onDestroy();
    }

    /**
     * Fetches the category list and shows it in a single-choice picker with the second entry
     * preselected.
     */
    private void chooseType() {
        OkGo.<String>get("http://www.app.example/mobile/appraisal?a=getexpertcats").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            Gson gson = new Gson();
                            mZhuanJiaZhuanChangBean = gson.fromJson(s, ZhuanJiaZhuanChangBean.class);

                            final ArrayList<ZhuanJiaZhuanChangBean.DataBean> data =
                                    mZhuanJiaZhuanChangBean.getData();
                            SinglePicker<ZhuanJiaZhuanChangBean.DataBean> picker = new SinglePicker<>(ModifyActivity.this, data);

                            picker.setSelectedIndex(1);
                            picker.setCycleDisable(false);
                            picker.setOnItemPickListener(new SinglePicker.OnItemPickListener<ZhuanJiaZhuanChangBean.DataBean>() {
                                @Override
                                public void onItemPicked(int index, ZhuanJiaZhuanChangBean.DataBean item) {
                                    // The pick updates both the shown label and the catg_id that
                                    // orders sends.
                                    mNewClassify.setText(item.getName());
                                    catg_id = item.getId();
                                }
                            });

                            picker.show();
                        } else {
                            // Any status other than "0" shows the server's "error" text.
                            ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    //添加图片
    private void uploadPic(File file) {
        if (file.exists() || file.length() >= 100000) {
            // The compressed file goes up as the multipart field "mf".
            OkGo.<String>post("http://www.app.example/mobile/explorer").tag(this)
                    .params("mf", new File(file.getAbsolutePath()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                UploadData uploadData = new Gson().fromJson(s, UploadData.class);
                                // On status "0" the id the server assigns is appended, not the
                                // local path, and the grid is refreshed.
                                if ("0".equals(uploadData.getStatus())) {
                                    String id = uploadData.getData().getId();
                                    img_arr.add(id);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showToast(ModifyActivity.this, "图片上传失败,请检查网络");
                                OkGo.getInstance().cancelTag(this);
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(ModifyActivity.this, "图片上传失败,请检查网络");
                            OkGo.getInstance().cancelTag(this);
                        }
                    });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sort_speed_change:
                // Only type "3" may change the category; for other types the loaded category is
                // kept.
                if (type.equals("3")) {
                    chooseType();
                }
                break;
            case R.id.btn_tijiao:
                // isNull returns true when a check failed or the click came too soon after the
                // last one.
                if (!isNull()) {
                    // The dialog is shown before the request, and each outcome in orders'
                    // callbacks closes it.
                    showWarningDialog();
                    orders();
                }
                break;
        }
    }

    /**
     * The img field is List.toString() text, not a JSON array; for example, ids a and b become the
     * string "[a, b]".
     */
    private void orders() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", mEtDesc.getText().toString().trim());
        jsonObject.put("img", img_arr.toString());
        jsonObject.put("catg_id", catg_id);
        jsonObject.put("thing_id", id);
        OkGo.<String>post("http://www.app.example/mobile/appraisal?a=subupthing").tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // On success the dialog closes, a String event "AAA" goes to the default
                        // EventBus for any subscriber, and the page finishes.
                        if (jsonObject.getString("status").equals("0")) {
                            cancelDialog();
                            ToastUtils.showToast(getApplication(), "修改成功");
                            EventBus.getDefault().post("AAA");
                            finish();
                        } else {
                            cancelDialog();
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误!");
                        cancelDialog();
                    }
                });
    }

    /**
     * Returns true when submission must stop. The checks run in this order: double-click guard,
     * empty description, no images, fewer than four images, and no category. Only the first
     * failing check shows its toast; for example, 3 images is blocked and 4 passes.
     */
    private boolean isNull() {
        if (NoDoubleClickUtils.isDoubleClick()) {
            return true;
        }
        if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
            return true;
        }
        if (ListUtils.isEmpty(img_arr)) {
            ToastUtils.showToast(getApplicationContext(), "请添加鉴定图片");
            return true;
        }
        if (img_arr.size() <= 3) {
            ToastUtils.showToast(getApplicationContext(), "需要至少四张图片");
            return true;
        }
        if (catg_id == null) {
            ToastUtils.showToast(getApplicationContext(), "请选择分类");
            return true;
        }
        return false;
    }

    private void showWarningDialog() {
        // It cannot be dismissed by the user, so only cancelDialog closes it.
        waitingDialog = new ProgressDialog(this);
        waitingDialog.setTitle("正在上传图片中");
        waitingDialog.setMessage("等待中...");
        waitingDialog.setIndeterminate(true);
        waitingDialog.setCancelable(false);
        waitingDialog.show();
    }

    private void cancelDialog() {
        // Setting the field to null makes any repeated call do nothing.
        if (waitingDialog != null && waitingDialog.isShowing()) {
            waitingDialog.cancel();
            waitingDialog = null;
        }
    }

    TextWatcher mTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the current length against a 500 limit; for example, 12 characters reads
            // "12/500".
            mTvNum.setText(s.length() + "/500");
        }
    };

    /**
     * The positive button only closes the dialog and stays on the page. The negative one closes it
     * and calls cancelModif.
     */
    private void initDialog() {
        final SelectDialog dialog = new SelectDialog(ModifyActivity.this);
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
                        cancelModif();
                    }
                }).show();
    }

    private void cancelModif() {
        // The page finishes only when the server answers status "0". Otherwise the error is shown
        // and the user stays.
        OkGo.<String>get("http://www.app.example/mobile/appraisal?a=cancleupthing&thing_id=" + id).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            ToastUtils.showToast(getApplication(), "取消成功");
                            finish();
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误");
                    }
                });
    }

}
