/*
 * Collects a text description and up to nine images for an appraisal request, shown as a
 * three-column grid backed by url_list. Images are chosen with the Album picker under request code
 * 130. onActivityResult compresses each chosen file and uploads it, and each upload success
 * appends the server-returned id to url_list and refreshes the grid. temp_list holds the ids
 * already on screen when the picker opens, because onActivityResult rebuilds url_list from it
 * before new uploads are added. initEvent uses the RecyclerView found in initView, so initView has
 * to run first.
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

public class PlayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds the ids returned by uploads, not local paths; it is passed to the adapter, and each
     * change is followed by notifyDataSetChanged.
     */
    private List<String> url_list = new ArrayList<>();
    /**
     * Copy of url_list taken when the picker is opened to add more images; it is cleared when the
     * grid is empty.
     */
    private List<String> temp_list = new ArrayList<>();
    private EditText mEtDesc;
    private TextView mPriceNewSpeed;
    private TextView mNewClassify;
    private TextView mTv;
    private RecyclerView mOnlineRecyclerview;
    private Button mBtnTijiao;
    private int price;
    private String id;
    private String img;
    private int money;
    private ShangChuanTuPianAdapter mAdapter;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.btn_tijiao:

                break;
            case R.id.et_desc:

                break;
        }
    }

    @Override
    protected void initEvent() {
        // Three image cells per row.
        mOnlineRecyclerview.setLayoutManager(new GridLayoutManager(this,3));
        mAdapter = new ShangChuanTuPianAdapter(this, url_list);
        mOnlineRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no images, any tap opens the picker for up to nine images and clears
                // temp_list, so the rebuild starts empty.
                if(url_list.size() == 0){
                    temp_list.clear();
                    Album.startAlbum(PlayActivity.this, 130, 9);

                }else {
                    // A position equal to the list size falls past the last image and opens the
                    // picker; with 4 images the picker allows 9 - 4 = 5 more.
                    if(position == url_list.size()){
                        // onActivityResult rebuilds url_list from the ids copied here before the
                        // new uploads are added.
                        temp_list.clear();
                        for (String url : url_list){
                            temp_list.add(url);
                        }
                        Album.startAlbum(PlayActivity.this, 130, 9 - url_list.size());
                    }else {
                        // The cast holds because url_list is created as an ArrayList and only
                        // cleared or filled afterwards, never reassigned.
                        ArrayList<String> Urls = (ArrayList<String>) url_list;
                        imageBrower(position, Urls);
                    }
                }
            }
        });
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {

                {

                    // Removes the id only from the local list; no request is sent.
                    url_list.remove(position);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });

    }
    /**
     * 打开图片查看器
     */
    public void imageBrower(int position, ArrayList<String> Urls2) {
        Intent intent = new Intent(PlayActivity.this, ImagePagerActivity.class);
        // The viewer receives the whole id list plus the tapped index under "image_urls" and
        // "image_index".
        intent.putExtra("image_urls", Urls2);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_play);
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mOnlineRecyclerview = (RecyclerView) findViewById(R.id.online_recyclerview);
        mPriceNewSpeed = (TextView) findViewById(R.id.price_new_speed);
        mNewClassify = (TextView) findViewById(R.id.new_classify);
        mTv = (TextView) findViewById(R.id.tv);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("打赏鉴宝");

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtDesc = (EditText) findViewById(R.id.et_desc);
        mPriceNewSpeed = (TextView) findViewById(R.id.price_new_speed);
        mNewClassify = (TextView) findViewById(R.id.new_classify);
        mTv = (TextView) findViewById(R.id.tv);
        mBtnTijiao = (Button) findViewById(R.id.btn_tijiao);
        // Default compressor used by onActivityResult for the asynchronous compression of each
        // picked file.
        mCompressor = Compressor.getDefault(this);

        mBtnTijiao.setOnClickListener(this);
        mEtDesc.setOnClickListener(this);
    }

    /**
     * 是否为null
     */
    private boolean isNull() {
        // Checks the description first, so an empty description and an empty image list produce
        // only the description toast.
        if (StringUtils.isEmpty(mEtDesc.getText().toString())) {
            ToastUtils.showToast(getApplicationContext(), "请输入描述内容");
            return true;
        } else if (ListUtils.isEmpty(url_list)) {
            ToastUtils.showToast(getApplicationContext(), "请添加鉴定图片");
            return true;
        } else {

            return false;
        }
    }

    /**
     * Both arrays are sized to the current pick and indexed like the picker's result list.
     */
    private File actualImage_duo[];
    private File compressedImage_duo[];
    /**
     * Counts successful uploads of the current pick; reset to 0 at the start of each result.
     */
    private int photo_size = 0;
    private Compressor mCompressor;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // A new pick rebuilds the list from the ids kept in temp_list.
        if (requestCode == 130 && resultCode == RESULT_OK) {
            // Drops anything added since the picker opened and restores the ids saved in
            // temp_list.
            url_list.clear();
            url_list.addAll(temp_list);
            mAdapter.notifyDataSetChanged();
            photo_size = 0;

            final List<String> list = Album.parseResult(data);

            Uri uri;
            actualImage_duo = new File[list.size()];
            compressedImage_duo = new File[list.size()];
            for (int i = 0; i < list.size(); i++) {

                try {
                    // Picker results are plain paths, so a file scheme is prefixed to make a Uri
                    // that FileUtil.from can open.
                    uri = Uri.parse("file://" + list.get(i));
                    actualImage_duo[i] = FileUtil.from(this, uri);
                    if (actualImage_duo[i] != null) {
                        final int finalI = i;
                        // Synchronous compression to JPEG at quality 75, limited to 1920 by 1280,
                        // written into the public Pictures directory; this file is the one the
                        // upload below reads.
                        compressedImage_duo[i] = new Compressor.Builder(this)
                                .setMaxWidth(1920)
                                .setMaxHeight(1280)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .build()
                                .compressToFile(actualImage_duo[i]);

                        // The asynchronous result is delivered on the main thread and replaces
                        // slot i only after this method returns, when the upload for that slot has
                        // already been built from the synchronous file.
                        mCompressor.compressToFileAsObservable(actualImage_duo[i])
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<File>() {
                                    @Override
                                    public void call(File file) {
                                        compressedImage_duo[finalI] = file;

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                });

                    }
                } catch (IOException e) {
                    // If opening or compressing throws, slot i may stay null and the upload for it
                    // is skipped.
                    e.printStackTrace();
                }
                        // Uploads only images whose compressed file exists; one request is sent
                        // per image.
                        if(compressedImage_duo[i] != null) {

                            // The file is sent as the multipart field "mf", and the request is
                            // tagged with this activity.
                            OkGo.<String>post("http://www.antiques-app.example/mobile/explorer")
                                    .tag(this)
                                    .params("mf", new File(compressedImage_duo[i].getAbsolutePath())).execute(
                                    new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // An empty body, an unparsable body and a non-"0"
                                            // status each end in the same failure toast, and
                                            // url_list is left unchanged.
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
                                                        // The data field is parsed again to get the id of
                                                        // the uploaded file, which is appended to url_list;
                                                        // uploads run in parallel, so ids appear in reply
                                                        // order, not pick order.
                                                        ResultHeadUpload resultHeadUpload = JSON.parseObject(rCommon.getData(), ResultHeadUpload.class);
                                                        String s_id = resultHeadUpload.id;
                                                        photo_size++;
                                                        url_list.add(s_id);

                                                        List<String> tempList_two = new ArrayList<>();
                                                        // If any id saved in temp_list is missing from
                                                        // url_list, the whole of temp_list is inserted again
                                                        // at the front.
                                                        if (!url_list.containsAll(temp_list)) {
                                                            url_list.addAll(0, temp_list);
                                                        }
                                                        // The grid refreshes after every successful upload.
                                                        mAdapter.notifyDataSetChanged();
                                                    } else {
                                                        ToastUtils.showToast(PlayActivity.this, "上传失败!");
                                                    }
                                                } else {
                                                    ToastUtils.showToast(PlayActivity.this, "上传失败!");
                                                }
                                            } else {
                                                ToastUtils.showToast(PlayActivity.this, "上传失败!");
                                            }
                                        }

                                        @Override
                                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                                            //这里回调上传进度

                                        }
                                    }
                            );
                        }

            }
        }
    }

}
