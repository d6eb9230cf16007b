/*
 * Screen for putting an item up for resale. initView binds the views, reads the "thing_id" extra
 * and builds the image compressor. initEvent wires the photo grid and calls CircleAll, which
 * fetches the item's detail and passes the first entry to setData; setData shows the description,
 * up to four images and, for some type and status values, the expert price list. Photos picked in
 * the album return through onActivityResult, are compressed off the main thread and each is sent
 * to uploadPic, which appends the returned id to url_list. url_list is the shared state: the grid
 * shows it, the remove button and album results change it, and submit sends it along with the
 * description and price.
 */
package cn.teltevik.taoguqu.circleexpert.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.bean.CircleDetailBean;
import cn.teltevik.taoguqu.circle.view.MyListView;
import cn.teltevik.taoguqu.circleexpert.adapter.ResPriceAdapter;
import cn.teltevik.taoguqu.circleexpert.adapter.SupplementAdapter;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ImageLoad;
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
import com.lzy.okgo.request.PostRequest;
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

/**
 * @Description 重新转卖
 */
public class ResaleActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout ll;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private View line;
    private RelativeLayout image;
    private ImageView rl1Imag;
    private ImageView rl2Imag;
    private ImageView rl4Img;
    private ImageView rl3Img;
    private TextView wenziMs;
    private LinearLayout expert;
    private TextView expertPrice;
    private MyListView llExpert;
    private EditText price;
    private EditText miaoshu;
    private RecyclerView resalePhoto;
    private Button btnTijiao;
    private SupplementAdapter mAdapter;
    private String mThing_id;
    /**
     * Detail entry filled in by CircleAll's success callback; it stays null until that response
     * arrives.
     */
    private CircleDetailBean.DataEntity entity;
    /**
     * Built in initView and used only in onActivityResult, so it must exist before any album
     * result comes back.
     */
    private Compressor mCompressor;
    /**
     * Ids returned by the upload endpoint, not local paths. The grid adapter is given this same
     * list instance, so every change here must be followed by notifyDataSetChanged to show on
     * screen.
     */
    private List<String> url_list = new ArrayList<>();

    /**
     * Depends on resalePhoto and mThing_id, which initView sets, so initView has to run before
     * this method.
     */
    @Override
    protected void initEvent() {
        //设置RecyclerView
        resalePhoto.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter reads url_list directly rather than a copy, which is why the callbacks below
        // only mutate the list and then notify.
        mAdapter = new SupplementAdapter(this, url_list);
        resalePhoto.setAdapter(mAdapter);
        mAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no images yet, any tap opens the album with an empty snapshot and allows up
                // to 9 picks. The value 130 is the request code that onActivityResult checks for.
                if (url_list.size() == 0) {
                    //设置最大9张，最多9-url_list.size的数量
                    temp_list.clear();
                    Album.startAlbum(ResaleActivity.this, 130, 9);
                } else if (position == url_list.size()) {
                    temp_list.clear();
                    //接口定义位置从0 开始，判断在多有图片集合的最后一位时
                    temp_list.addAll(url_list);
                    Album.startAlbum(ResaleActivity.this, 130, 9 - url_list.size());
                } else {
                    // Taps on an existing image open the viewer at that index. The cast succeeds
                    // because url_list was created as an ArrayList.
                    ArrayList<String> Urls = (ArrayList<String>) url_list;
                    imageBrower(position, Urls);
                }
            }
        });
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                // Removes only the id from the list. temp_list is not updated here, but it is
                // rebuilt each time the album is opened, so a removed id is not restored later.
                url_list.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        // Starts the detail request. Its result arrives asynchronously and fills the top section
        // through setData.
        CircleAll(mThing_id );
    }

    /**
     * 打开图片查看器
     *
     * @param position
     * @param Urls
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // Hands the whole id list and the tapped index to the viewer as the "image_urls" and
        // "image_index" extras.
        Intent intent = new Intent(ResaleActivity.this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Snapshot of url_list taken just before the album opens. onActivityResult clears url_list and
     * refills it from this snapshot, so ids that were already uploaded survive and the new picks
     * are appended after them.
     */
    private List<String> temp_list = new ArrayList<>();


    /**
     * 上传图片
     */
    private void uploadPic(File mFile) {
        /**
         * 根据url拿到file后，判断文件是否存在
         * */
        if (mFile.exists() || mFile.length() >= 100000L) {
            // The upload runs when the file exists or its length is at least 100000 bytes. The
            // file is sent as the "mf" parameter, and the request is tagged with this activity so
            // OkGo can group it with the other requests from this screen.
            PostRequest stringPostRequest = OkGo.post("http://www.app.example/mobile/explorer")//
                    .tag(this)//
                    .params("mf", new File(mFile.getAbsolutePath()));

            stringPostRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        Gson gson = new Gson();
                        UploadData uploadData = gson.fromJson(s, UploadData.class);
                        // Status "0" counts as success. Each successful callback appends one id,
                        // so when several files are uploaded, the ids land in url_list in the
                        // order the responses complete, not the order they were picked.
                        if (uploadData.getStatus().equals("0")) {
                            String id = uploadData.getData().getId();
                            url_list.add(id);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(ResaleActivity.this, "图片上传失败,请检查网络");
                        }
                    } catch (JsonSyntaxException e) {
                        ToastUtils.showToast(ResaleActivity.this, "图片上传失败,请检查网络");
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Network or HTTP failures show the same message as a rejected upload, so the
                    // user sees no difference between the two.
                    super.onError(call, response, e);
                    ToastUtils.showToast(ResaleActivity.this, "图片上传失败,请检查网络");
                }
            });
        }
    }

    @Override
    protected void initView() {
        // Builds the whole view tree and reads the intent; initEvent relies on every field set
        // here.
        setContentView(R.layout.activity_resale);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("一键转卖");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ll = (RelativeLayout) findViewById(R.id.ll);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        line = findViewById(R.id.line);
        image = (RelativeLayout) findViewById(R.id.image);
        rl1Imag = (ImageView) findViewById(R.id.rl1_imag);
        rl2Imag = (ImageView) findViewById(R.id.rl2_imag);
        rl4Img = (ImageView) findViewById(R.id.rl4_img);
        rl3Img = (ImageView) findViewById(R.id.rl3_img);
        wenziMs = (TextView) findViewById(R.id.wenzi_ms);
        expert = (LinearLayout) findViewById(R.id.expert);
        expertPrice = (TextView) findViewById(R.id.expert_price);
        llExpert = (MyListView) findViewById(R.id.ll_expert);
        price = (EditText) findViewById(R.id.price);
        miaoshu = (EditText) findViewById(R.id.miaoshu);
        resalePhoto = (RecyclerView) findViewById(R.id.resale_photo);
        btnTijiao = (Button) findViewById(R.id.btn_tijiao);
         // If this extra is missing or empty, CircleAll sends no request and the top section keeps
         // its layout defaults.
         mThing_id = getIntent().getStringExtra("thing_id");
        //设置图片压缩尺寸
        mCompressor = new Compressor.Builder(this)
                .setMaxWidth(1920)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();

        // Submit is the only id that onClick handles; clicks on price and miaoshu reach onClick
        // but match no case.
        price.setOnClickListener(this);
        miaoshu.setOnClickListener(this);
        btnTijiao.setOnClickListener(this);
    }



    /**
     * Wraps the single id in a list because addUrlParams is called here with a list value. When
     * the id is empty, nothing is requested.
     */
    private void CircleAll(String mThing_id) {
        String url = "http://www.app.example/mobile/appraisal?a=getappraisal";
        List<String> list = new ArrayList<>();
        list.add(mThing_id);
        if (!StringUtils.isEmpty(mThing_id)){
            OkGo.get(url)
                    .tag(this)//
                    .addUrlParams("thing_id", list)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            Gson gson = new Gson();
                            // Only the first element of data is used. An empty data list makes
                            // get(0) throw inside this callback.
                            List<CircleDetailBean.DataEntity> circleBeen = gson.fromJson(s, CircleDetailBean.class).getData();
                            entity = circleBeen.get(0);
                            setData(entity);
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                        }
                    });
        }
    }

    /**
     * Hides the expert section first, so any type or status not matched below leaves it hidden.
     */
    private void setData(CircleDetailBean.DataEntity entity) {
        expert.setVisibility(View.GONE);
        wenziMs.setText(entity.getDesc());
        // Images fill the four fixed views by index. For example, an entry with 2 images loads
        // rl1Imag and rl2Imag, while rl3Img and rl4Img are left untouched.
        if (entity.getImg().size() > 0) {
            ImageLoad.loadPic(entity.getImg().get(0), rl1Imag);
        }
        if (entity.getImg().size() > 1) {
            ImageLoad.loadPic(entity.getImg().get(1), rl2Imag);
        }
        if (entity.getImg().size() > 2) {
            ImageLoad.loadPic(entity.getImg().get(2), rl3Img);
        }
        if (entity.getImg().size() > 3) {
            ImageLoad.loadPic(entity.getImg().get(3), rl4Img);
        }
        // Only types "3", "0" and "4" are handled. In all three, status "1" hides the expert list.
        // Status "3" or "4" shows it unless the first reply's result_type is "4".
        switch (entity.getType()) {
            case "3":
                if (entity.getStatus().equals("1")) {
                    expert.setVisibility(View.GONE);
                } else if (entity.getStatus().equals("2")) {
                    expert.setVisibility(View.GONE);
                } else if (entity.getStatus().equals("3") || entity.getStatus().equals("4")) {
                    if (entity.getAppraisal_reply().get(0).getResult_type().equals("4")) {
                        expert.setVisibility(View.GONE);
                    } else {
                        expert.setVisibility(View.VISIBLE);
                        List<CircleDetailBean.DataEntity.AppraisalReplyEntity> appraisal_reply = entity.getAppraisal_reply();
                        llExpert.setAdapter(new ResPriceAdapter(this, appraisal_reply));
                    }
                }
                break;
            case "0":
                if (entity.getStatus().equals("1")) {
                    expert.setVisibility(View.GONE);
                } else if (entity.getStatus().equals("2")) {
                    expert.setVisibility(View.GONE);
                } else if (entity.getStatus().equals("3") || entity.getStatus().equals("4")) {
                    if (entity.getAppraisal_reply().get(0).getResult_type().equals("4")) {
                        expert.setVisibility(View.GONE);
                    } else {
                        expert.setVisibility(View.VISIBLE);
                        List<CircleDetailBean.DataEntity.AppraisalReplyEntity> appraisal_reply = entity.getAppraisal_reply();
                        llExpert.setAdapter(new ResPriceAdapter(this, appraisal_reply));
                    }
                }
                break;
            // Type "4" differs from the others only in status "2". There the list is shown when
            // the first reply's result_type is not "4" and its is_used is not "1"; the other two
            // types hide it for status "2".
            case "4":
                if (entity.getStatus().equals("1")) {
                    expert.setVisibility(View.GONE);
                } else if (entity.getStatus().equals("2")) {
                    if (entity.getAppraisal_reply().get(0).getResult_type().equals("4")) {
                        expert.setVisibility(View.GONE);
                    } else {
                        if (entity.getAppraisal_reply().get(0).getIs_used().equals("1")) {
                            expert.setVisibility(View.GONE);
                        } else {
                            expert.setVisibility(View.VISIBLE);
                            List<CircleDetailBean.DataEntity.AppraisalReplyEntity> appraisal_reply = entity.getAppraisal_reply();
                            llExpert.setAdapter(new ResPriceAdapter(this, appraisal_reply));
                        }
                    }
                } else if (entity.getStatus().equals("3") || entity.getStatus().equals("4")) {
                    if (entity.getAppraisal_reply().get(0).getResult_type().equals("4")) {
                        expert.setVisibility(View.GONE);
                    } else {
                        expert.setVisibility(View.VISIBLE);
                        List<CircleDetailBean.DataEntity.AppraisalReplyEntity> appraisal_reply = entity.getAppraisal_reply();
                        llExpert.setAdapter(new ResPriceAdapter(this, appraisal_reply));
                    }
                }
                break;
        }
    }


    /**
     * Returns true when a required field is empty, checking the description before the price. Only
     * one toast appears even when both fields are empty.
     */
    private boolean isNull() {
        boolean isNull = false;
        if (StringUtils.isEmpty(miaoshu.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
            isNull = true;
        } else if (StringUtils.isEmpty(price.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入预估价格");
            isNull = true;
        }
        return isNull;
    }

    //图片选择返回的监听
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择结果回调。
        if (requestCode == 130 && resultCode == RESULT_OK) {
            // Rebuilds url_list from the snapshot before the new uploads start, so the new ids
            // come after the kept ones. When the album was opened from an empty list, temp_list is
            // empty and url_list simply ends up cleared.
            url_list.clear();
            if (temp_list.size() > 0) {
                url_list.addAll(temp_list);
            }
            // Each picked path becomes a File and is compressed on the io scheduler, and each
            // result is passed to uploadPic on the main thread. uploadPic touches the adapter and
            // shows toasts, so it needs the main thread. Under RxJava rules, one compression error
            // ends the stream, so the files still pending are not uploaded.
            Observable.from(Album.parseResult(data))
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
                            ToastUtils.showToast(ResaleActivity.this, "上传失败请重试");
                        }
                    });

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Submission runs only after isNull finds both fields filled. The img value is
            // url_list.toString(); for example, ids a and b are sent as "[a, b]".
            case R.id.btn_tijiao:
                if (!isNull()) {
                    String url = "http://www.app.example/mobile/appraisal?a=thingresell";
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("desc" , miaoshu.getText().toString().trim());
                    jsonObject.put("price", price.getText().toString().trim());
                    jsonObject.put("thing_id",mThing_id);
                    jsonObject.put("img",url_list.toString());
                    // The signature is computed over the map before "sign" is added, so it covers
                    // desc, price, thing_id and img but not itself. Adding any field after this
                    // line would leave that field unsigned.
                    String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
                    jsonObject.put("sign", encryptCode);
                    OkGo.post(url)//
                            .tag(this)//
                            .upJson(jsonObject.toJSONString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    // Status "0" closes this screen and then opens
                                    // SuccessResActivity. Any other status shows the server's
                                    // "error" text and keeps the form open so the user can try
                                    // again.
                                    JSONObject jsonObject1 = JSON.parseObject(s);
                                    String status = jsonObject1.getString("status");
                                    if ("0".equals(status)) {
                                        ToastUtils.showToast(ResaleActivity.this,"提交成功");
                                        ResaleActivity.this.finish();
                                        Intent intent = new Intent(ResaleActivity.this, SuccessResActivity.class);
                                        startActivity(intent);
                                    }else {
                                        ToastUtils.showToast(ResaleActivity.this,jsonObject1.getString("error"));
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    ToastUtils.showToast(ResaleActivity.this,"提交失败请检查网络");
                                }
                            });
                }
                break;
        }
    }
}
