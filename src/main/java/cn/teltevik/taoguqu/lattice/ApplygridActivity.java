/*
 * Lets the user apply for a grid slot by entering a description, an asking price and a phone
 * number, and attaching at least four photos. Photos picked in the album are compressed to JPEG
 * off the main thread and uploaded one by one. Each upload returns an image id, which is appended
 * to url_list. The adapter shares that list, so the grid redraws from it. On submit, the fields
 * are checked in a fixed order, then posted as JSON; a status of "0" in the reply opens the audit
 * screen with the jump data it returns.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.adapter.ShangChuanTuPianAdapter;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ApplygridActivity extends BaseActivity implements View.OnClickListener {

    private TextView mNumZi;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private EditText mEdtDesc;
    private RecyclerView mOnlineRecyclerview;
    private EditText mMoney;
    private EditText mPhone;
    private Button mGo;
    /**
     * Holds the image ids returned by the upload endpoint, not local paths. The adapter gets this
     * same list object, so every change here must be followed by notifyDataSetChanged.
     */
    private List<String> url_list = new ArrayList<>();
    private ShangChuanTuPianAdapter mAdapter;
    /**
     * Copy of the ids already uploaded, taken just before the album opens, so onActivityResult can
     * restore them after it clears url_list.
     */
    private List<String> temp_list = new ArrayList<>();

    private Compressor mCompressor;

    /**
     * Relies on initView having run first, since it uses the RecyclerView and list found there.
     */
    @Override
    protected void initEvent() {
        //apply recyclerview
        mOnlineRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ShangChuanTuPianAdapter(this, url_list);
        mOnlineRecyclerview.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no images yet, any tap opens the album for up to 9 picks and empties
                // temp_list, so nothing old is restored.
                if (url_list.size() == 0) {
                    temp_list.clear();
                    Album.startAlbum(ApplygridActivity.this, 130, 9);
                } else if (position == url_list.size()) {
                    temp_list.clear();
                    temp_list.addAll(url_list);
                    Album.startAlbum(ApplygridActivity.this, 130, 9 - url_list.size());
                } else {
                    // The cast holds because url_list is always the ArrayList created at its
                    // declaration.
                    ArrayList<String> picPaths = (ArrayList<String>) url_list;
                    imageBrower(position, picPaths);
                }
            }
        });
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                // Drops the id at that position; the image is only removed from this form, and no
                // request is sent.
                url_list.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_applygrid);
        mNumZi = (TextView) findViewById(R.id.num_zi);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mEdtDesc = (EditText) findViewById(R.id.edt_desc);
        mOnlineRecyclerview = (RecyclerView) findViewById(R.id.online_recyclerview);
        mMoney = (EditText) findViewById(R.id.money);
        mPhone = (EditText) findViewById(R.id.phone);
        mGo = (Button) findViewById(R.id.go);


        mToolbarTitle.setText("申请格子");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //压缩图片
        mCompressor = new Compressor.Builder(this)
                .setMaxWidth(1920)  //最大宽度
                .setMaxHeight(1280)  //最大高度
                .setQuality(75)  //图片质量压缩大小
                .setCompressFormat(Bitmap.CompressFormat.JPEG)  //设置压缩格式
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())  //新图片存放路径
                .build();

        mEdtDesc.setOnClickListener(this);
        mMoney.setOnClickListener(this);
        mPhone.setOnClickListener(this);
        mGo.setOnClickListener(this);

        mEdtDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制描述输入字符
                if (s.length() >= 400) {
                    mEdtDesc.setText(s.toString().substring(0, 399));
                    //监听到达char最大数量后将焦点定位到最后一个位置
                    mEdtDesc.setSelection(399);
                    ToastUtils.showToast(getApplicationContext(), "精简文字内容更易出售哦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                //动态显示已经输入的字符个数
                if (s.length() > 350) {
                    mNumZi.setVisibility(View.VISIBLE);
                    mNumZi.setText(s.length() + "/400");
                } else {
                    mNumZi.setVisibility(View.GONE);
                }
            }
        });
        //限制期望价格长度
        mMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps at most 6 characters of the price; longer input is cut and the user is
                // pointed to the phone line shown in the toast.
                if (s.length() > 6) {
                    mMoney.setText(s.toString().substring(0, 6));
                    //监听到达char最大数量后将焦点定位到最后一个位置
                    mMoney.setSelection(6);
                    ToastUtils.showToast(getApplicationContext(), "高价格臻品请直接致电示例客服-400-0000-000");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }


    /**
     * 图片预览
     *
     * @param position
     * @param Urls
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Returns true when the form cannot be sent, showing a toast for the first failed check only.
     * The order is description, images, price, phone present, phone format, then more than 3
     * images.
     */
    private boolean isNull() {
        String desc = mEdtDesc.getText().toString().trim();
        String money = mMoney.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        boolean isNull = false;
        if (TextUtils.isEmpty(desc)) {
            isNull = true;
            ToastUtils.showToast(getApplicationContext(), "请输入藏品描述");
        } else if (ListUtils.isEmpty(url_list)) {
            isNull = true;
            ToastUtils.showToast(getApplicationContext(), "图片太少不好出售，再传几张吧");
        } else if (TextUtils.isEmpty(money)) {
            isNull = true;
            ToastUtils.showToast(getApplicationContext(), "请输入意向售价");
        } else if (TextUtils.isEmpty(phone)) {
            isNull = true;
            ToastUtils.showToast(getApplicationContext(), "请填写联系方式");
        } else if (!DensityUtil.isMobileNO(phone)) {
            isNull = true;
            ToastUtils.showToast(getApplicationContext(), "请输入正确联系方式");
        } else if (url_list.size() <= 3) {
            isNull = true;
            ToastUtils.showToast(getApplicationContext(), "图片太少不好出售，再传几张吧");
        }
        return isNull;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go:
                // The double-click guard stops a quick second tap from sending the same
                // application twice.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    if (!isNull()) {
                        gtLatt();
                    }
                }
                break;
        }
    }

    private void gtLatt() {
        String desc = mEdtDesc.getText().toString().trim();
        String money = mMoney.getText().toString().trim();
        String phone = mPhone.getText().toString().trim();
        String url = "http://www.shop.example/mobile/lattice?a=subthing";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("desc", desc);
        jsonObject.put("price", money);
        jsonObject.put("tel", phone);
        // The ids are sent as the list's string form, e.g. "[12, 15, 20, 31]", not as a JSON
        // array.
        jsonObject.put("img", url_list.toString());
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is read twice: fastjson to check status and read the error
                        // text, and Gson to map the success payload into ApplyBean.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ApplyBean applyBean = new Gson().fromJson(s, ApplyBean.class);
                            // The three values are the extras AuditActivity reads under these same
                            // keys. This screen then finishes, so back does not return to the
                            // filled form.
                            Intent intent = new Intent(ApplygridActivity.this, AuditActivity.class);
                            intent.putExtra("jumpid", applyBean.getData().getJump_id());
                            intent.putExtra("cat_id", applyBean.getData().getCat_id());
                            intent.putExtra("adv_type", applyBean.getData().getJump_type());
                            startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(ApplygridActivity.this, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(ApplygridActivity.this, "提交失败请检查网络");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 130 is the request code passed to Album.startAlbum in initEvent.
        if (requestCode == 130 && resultCode == RESULT_OK) { //如选择有图片
            // url_list is rebuilt from the saved snapshot rather than appended to, so ids are
            // restored once and each picked file is added only when its upload succeeds.
            url_list.clear();
            if (temp_list.size() > 0) {
                url_list.addAll(temp_list);
            }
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
                        // Under RxJava rules an error ends the stream, so files after a failed
                        // compression are not processed.
                        @Override
                        public void call(Throwable throwable) {
                            LogUtils.log888(throwable.getMessage());
                            ToastUtils.showToast(ApplygridActivity.this, "上传失败请重试");
                        }
                    });
        }
    }

    /**
     * Posts one file as the multipart field "mf"; on a status of "0" the returned id is appended,
     * so ids are added in the order replies arrive, not the order picked.
     */
    private void uploadPic(File file) {
        if (file.exists() || file.length() >= 100000) {
            OkGo.post("http://www.shop.example/mobile/explorer")
                    .tag(this)
                    .params("mf", new File(file.getAbsolutePath()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                UploadData upload_data = new Gson().fromJson(s, UploadData.class);
                                if ("0".equals(upload_data.getStatus())) {
                                    String id = upload_data.getData().getId();
                                    //保存图片id
                                    url_list.add(id);
                                    mAdapter.notifyDataSetChanged();
                                }
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showToast(ApplygridActivity.this, "图片上传失败,请检查网络");
                                e.printStackTrace();
                            }
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        //不需要再进行图片压缩时要清理压缩工具的上下文
        mCompressor.clearContext();
        AppManager.getInstance().remove(this);
        // Cancels every request tagged with this activity in gtLatt and uploadPic, so their
        // callbacks do not run against a destroyed screen.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
