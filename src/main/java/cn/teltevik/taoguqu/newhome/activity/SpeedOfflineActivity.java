/*
 * Collects a description and up to nine photos for an offline appraisal request. Tapping the add
 * cell of the grid opens the album picker with request code 130. onActivityResult turns each
 * picked path into a File, compresses it and posts it to the upload endpoint, then appends each
 * returned id to url_list, which the grid adapter reads directly. temp_list keeps the ids present
 * before a pick, so a new pick adds to earlier uploads instead of replacing them. isNull reports
 * whether the description or the uploaded ids are still missing.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.adapter.ShangChuanTuPianAdapter;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.bean.ResultHeadUpload;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.compresser.Compressor;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.FileUtil;

import okhttp3.Call;
import okhttp3.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SpeedOfflineActivity extends BaseActivity implements View.OnClickListener{
    private EditText mEtDesc;
    private RecyclerView mOnlineRecyclerview;
    private Button mBtnTijiao;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private int money;
    private int price;
    private TextView mPriceNewSpeed;
    private TextView mNewClassify;
    private TextView mTv;
    /**上传图片返回的id集合*/
    private List<String> url_list = new ArrayList<>();
    //原数据防止 重复提交
    private List<String> temp_list = new ArrayList<>();
    /**
     * Built in initEvent over url_list itself, so any change to that list appears after
     * notifyDataSetChanged.
     */
    private ShangChuanTuPianAdapter mAdapter;
    /**选择图片后压缩得到的图片集合*/
    private File[] compressedImage_duo;
    /**选择图片后得到的图片数组*/
    private File[] actualImage_duo;
    /**图片压缩工具*/
    private Compressor mCompressor;
    //已上传成功的图片数量
    private int photo_size = 0;
    private String id;
    private String img;

    @Override
    protected void initEvent() {
        // Shows the thumbnails in three columns.
        mOnlineRecyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        mAdapter = new ShangChuanTuPianAdapter(this, url_list);
        mOnlineRecyclerview.setAdapter(mAdapter);
        //上传照片点击事件
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // With no ids yet, any tap opens the picker with the full limit of 9. temp_list is
                // emptied so that no stale ids are merged back.
                if (url_list.size() == 0){
                    temp_list.clear();
                    //上传点击跳转相册
                    Album.startAlbum(SpeedOfflineActivity.this, 130, 9);
                }else {
                    // A position equal to the list size is the cell after the last image. The
                    // current ids are copied first because onActivityResult rebuilds url_list
                    // from that copy before the new uploads are added.
                    if (position == url_list.size()){
                        temp_list.clear();
                        for (String s:url_list) {
                            temp_list.add(s);
                        }
                        //上传点击跳转相册
                        Album.startAlbum(SpeedOfflineActivity.this, 130, 9 - url_list.size());
                    }else {
                        // The cast holds because url_list is created as an ArrayList and is never
                        // reassigned. The viewer gets that same list along with the tapped index.
                        ArrayList<String> temp11 =(ArrayList)url_list;
                        imageBrower(position,temp11);
                    }
                }
            }
        });
        //删除图片事件
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int view) {
                // view is the index of the tapped delete button in url_list. Removing it shifts
                // later ids down by one before the grid redraws.
                url_list.remove(view);
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Opens the full-screen pager at the given index, passing the list and the index as intent
     * extras.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        // 图片url,图片下标
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }
    /**
     * Looks up the views and wires the toolbar's back arrow to finish. initEvent relies on
     * mOnlineRecyclerview being set here.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_speed_offline);
        mEtDesc = ((EditText) findViewById(R.id.et_desc));
        mOnlineRecyclerview = ((RecyclerView) findViewById(R.id.online_recyclerview));
        mPriceNewSpeed = ((TextView) findViewById(R.id.price_new_speed));
        mNewClassify = ((TextView) findViewById(R.id.new_classify));
        mTv = ((TextView) findViewById(R.id.tv));
        mBtnTijiao = ((Button) findViewById(R.id.btn_tijiao));
        mToolbar = ((Toolbar) findViewById(R.id.toolbar));
        mToolbarTitle = ((TextView) findViewById(R.id.toolbar_title));
        mToolbarTitle.setText("线下鉴定");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpeedOfflineActivity.this.finish();
            }
        });
        mEtDesc = ((EditText) findViewById(R.id.et_desc));
        mPriceNewSpeed = ((TextView) findViewById(R.id.price_new_speed));
        mNewClassify = ((TextView) findViewById(R.id.new_classify));
        mTv = ((TextView) findViewById(R.id.tv));
        mBtnTijiao = ((Button) findViewById(R.id.btn_tijiao));
        // The default compressor runs the second, asynchronous compression pass in
        // onActivityResult.
        mCompressor = Compressor.getDefault(this);
        mBtnTijiao.setOnClickListener(this);
        mEtDesc.setOnClickListener(this);

    }

    /**判断是否有空输入内容*/
    private boolean isNull() {
        // Returns true when input is missing and false only when both a description and at least
        // one id exist. The description is checked first, so at most one toast is shown.
        boolean b = true;
        if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
        } else
        if (ListUtils.isEmpty(url_list)) {
            ToastUtils.showToast(getApplicationContext(), "请添加鉴定图片");
        } else {
            b = false;
        }
        return b;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 130:
                // Any result other than RESULT_OK leaves url_list and photo_size unchanged.
                if (resultCode == RESULT_OK) {
                    // url_list goes back to the ids saved before the pick. photo_size restarts at
                    // zero so that it counts only this batch's uploads.
                    url_list.clear();
                    url_list.addAll(temp_list);
                    photo_size = 0;
                    // 有数据返回了，可以获取拍照的原图地址了。
                    List<String> pathList = Album.parseResult(data);
                    // Both arrays have one slot per picked path, so index i links a picked path to
                    // its compressed file.
                    actualImage_duo = new File[pathList.size()];
                    compressedImage_duo = new File[pathList.size()];
                    for (int i = 0; i < pathList.size(); i++) {
                        try {
                            //根据地址获取Uri
                            Uri uri = Uri.parse("file://"+pathList.get(i));
                            //根据Uri得到File
                            actualImage_duo[i] = FileUtil.from(this, uri);
                            //对图片进行基础处理后压缩得到File赋值给数组
                            final int index = i;
                            // A null file skips compression and leaves the slot null, so the
                            // upload step below skips it as well.
                            if (actualImage_duo[i] != null) {
                                // This first pass runs on the current thread and caps the image at
                                // 1920 by 1280 pixels, saved as a quality-75 JPEG in the public
                                // Pictures directory. Its file is what the upload below sends.
                                compressedImage_duo[i] = new Compressor.Builder(this)
                                        .setMaxWidth(1920)
                                        .setMaxHeight(1280)
                                        .setQuality(75)
                                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                        .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                        .build()
                                        .compressToFile(actualImage_duo[i]);
                                //对图片数组进行二次压缩
                                mCompressor.compressToFileAsObservable(actualImage_duo[i])
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<File>() {
                                            // This runs on the main thread only after
                                            // onActivityResult returns, so it replaces the slot
                                            // after that slot's upload has already been sent.
                                            @Override
                                            public void call(File file) {
                                                //二次压缩后赋值属性
                                                compressedImage_duo[index] = file;

                                            }
                                        }, new Action1<Throwable>() {
                                            // Errors from the second pass are dropped, and the
                                            // first-pass file stays in the slot.
                                            @Override
                                            public void call(Throwable throwable) {
                                            }
                                        });
                            }


                        } catch (IOException e) {
                            // The IOException is logged and the loop continues. If it was thrown
                            // before the slot was filled, the slot stays null and the file is not
                            // uploaded.
                            e.printStackTrace();
                        }
                        // A null slot is never uploaded. The grid still refreshes after each
                        // successful upload.
                        if (compressedImage_duo[i] != null) {
                            // The file is sent as the multipart parameter mf. The request is
                            // tagged with this activity, so OkGo can cancel it by that tag.
                            OkGo.post("http://www.upload-service.example/mobile/explorer")
                                    .tag(this)
                                    .params("mf", new File(compressedImage_duo[i].getAbsolutePath()))
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // An empty body or a non-zero status shows the failure
                                            // toast. A body that fails to parse leaves r null and
                                            // only writes a log line.
                                            if (!StringUtils.isEmpty(s)) {
                                                ResultCommon r = null;
                                                try {
                                                    r = JSON.parseObject(s, ResultCommon.class);
                                                } catch (Exception e) {

                                                    LogUtils.log888("图片上传成功，解析id失败");
                                                    e.printStackTrace();
                                                }
                                                if (r != null) {
                                                    String status = r.getStatus();
                                                    if (StringUtils.isEquals(status, "0")) {
                                                        // The data field holds a second JSON string that
                                                        // carries the uploaded file's id.
                                                        ResultHeadUpload resultHeadUpload = JSON.parseObject(r.getData(), ResultHeadUpload.class);
                                                        String s_id = resultHeadUpload.id;
                                                        photo_size++;
                                                        url_list.add(s_id);
                                                        // If any earlier id is missing from url_list,
                                                        // temp_list is inserted back at the front, which
                                                        // keeps old ids ahead of new ones. For example, with
                                                        // temp_list [a,b], the reset gives [a,b], and
                                                        // uploads c then d give [a,b,c] and then [a,b,c,d]
                                                        // with no reinsertion.
                                                        if (!url_list.containsAll(temp_list)) {
                                                            url_list.addAll(0, temp_list);
                                                        }
                                                        // The grid refreshes after every successful upload;
                                                        // the log runs once every picked file has uploaded.
                                                        mAdapter.notifyDataSetChanged();
                                                        // photo_size counts only successful uploads, so a
                                                        // failed or skipped file keeps it below the pick
                                                        // count. With three picks and one failure, it stops
                                                        // at 2 of 3 and this log line never runs.
                                                        if (pathList.size() == photo_size) {
                                                            LogUtils.log888("图片上传成功" + url_list.toString());
                                                        }

                                                    } else {
                                                        ToastUtils.showToast(SpeedOfflineActivity.this, "上传失败!");
                                                    }

                                                }

                                            } else {
                                                ToastUtils.showToast(SpeedOfflineActivity.this, "上传失败!");
                                            }
                                        }

                                        @Override
                                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                            // Progress is only logged. The grid changes only when
                                            // an upload succeeds.
                                            LogUtils.log888("进度---" + progress);
                                        }
                                    });

                        }

                    }
                }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
}
