/*
 * Screen where an applicant picks a front and a back identity photo and up to eight qualification
 * images from the album, uploads each picked file, and forwards the returned ids with the profile
 * fields it received to the next step. Taps open the album with request code 130 (front), 129
 * (back) or 128 (qualifications). onActivityResult hands each returned path to uploadPic, which
 * posts the file and uses the same code to decide where the returned id goes: it stores the id and
 * shows the front or back image, or adds the id to the adapter. Next proceeds only once both front
 * and back ids are set, packing everything into a bundle for SuccuseFragment.
 */
package cn.teltevik.taoguqu.columna.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.columna.LecturerActivity;
import cn.teltevik.taoguqu.columna.ListLayoutManager;
import cn.teltevik.taoguqu.columna.adapter.ShangchuanZiLiAdapter;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.bean.ResultHeadUpload;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.compresser.Compressor;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 上传证件照和资料图片
 */
public class UPhotoFragment extends BasePingJFragment implements View.OnClickListener{
    //定义
    private Toolbar toolbar;
    private TextView toolbar_title;
    private ImageView id_pos;
    private ImageView id_other;
    private Button shang_one;
    private Button next_one;
    private RecyclerView image_zi;
    /**
     * Profile fields copied from the fragment arguments in onViewCreated and passed on unchanged
     * to SuccuseFragment when Next succeeds.
     */
    private String name;
    private String work;
    private String jianjie;
    private String province;
    private String city;
    public String mCameraFilePath;
    /**
     * List handed to the adapter at construction; the item click handler compares positions with
     * its size, and the remove button deletes from it by position.
     */
    private            List<String> url_list = new ArrayList<>();
    private            List<String> temp_list = new ArrayList<>();
    private List<String> headerUrl = new ArrayList<>();
    private ShangchuanZiLiAdapter adapter;
    /**
     * Upload ids of the front and back photos; they stay empty until uploadPic succeeds for
     * request 130 or 129, and Next checks their length before proceeding.
     */
    private String positivieId = "";
    private String negetivieId = "";
    private Compressor mCompressor;

    @Override
    @Nullable
    public  View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle
            savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_upphoto, container, false);
        //初始化
        toolbar = (Toolbar) inflate.findViewById(R.id.toolbar);
        toolbar_title = (TextView) inflate.findViewById(R.id.toolbar_title);
        id_pos = (ImageView) inflate.findViewById(R.id.id_pos);
        id_other = (ImageView) inflate.findViewById(R.id.id_other);
        shang_one = (Button) inflate.findViewById(R.id.shang_one);
        next_one = (Button) inflate.findViewById(R.id.next_one);
        image_zi = (RecyclerView) inflate.findViewById(R.id.image_zi);
        image_zi.setLayoutManager(new ListLayoutManager(getActivity(), 1,false));
        adapter = new ShangchuanZiLiAdapter(getActivity(), url_list);
        image_zi.setAdapter(adapter);
        /**
         * 点击事件的传递
         *  集合为空或点击末尾时打开相册选图（最多8张），否则预览图片
         */
        adapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // With no images yet, any tap opens the album for up to 8 picks under request code
                // 128.
                if (url_list.size() == 0) {
                    temp_list.clear();
                    Album.startAlbum(UPhotoFragment.this,128,8);
                } else {
                    // A position equal to the list size lies past the last stored image, so it
                    // opens the album for only the remaining slots, e.g. 3 images leave 8 - 3 = 5
                    // picks; any other position previews the images starting at that index.
                    if (i == url_list.size()) {
                        temp_list.clear();
                        temp_list.addAll(url_list);
                        Album.startAlbum(UPhotoFragment.this,128,8-url_list.size());
                    }else {
                        // url_list is created as an ArrayList, so the cast holds; imageBrower
                        // takes an ArrayList for the intent extra.
                        ArrayList list = (ArrayList) url_list;
                        imageBrower(i,  list);
                    }
                }
            }
        });
        adapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int i) {
                // Drops the image at the tapped row and refreshes the whole list.
                url_list.remove(i);
                adapter.notifyDataSetChanged();
            }
        });
        //设置标题
        toolbar_title.setText("上传资料");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // Back navigation starts LecturerActivity instead of popping this fragment; the shang_one
        // button is the one that pops the back stack.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), LecturerActivity.class);
                startActivity(intent);
            }
        });
        //设置点击事件
        id_pos.setOnClickListener(this);
        id_other.setOnClickListener(this);
        image_zi.setOnClickListener(this);
        shang_one.setOnClickListener(this);
        next_one.setOnClickListener(this);

        //压缩图片
        mCompressor = new Compressor.Builder(MyApplication.context)
                .setMaxHeight(1920)                 // 压缩完成时的目标缩略图最大高度
                .setMaxWidth(1280)                    // 压缩完成时的目标缩略图最大宽度
                .setQuality(75)                     // 压缩完成时设置目标图像质量
                .setCompressFormat(Bitmap.CompressFormat.JPEG)  // 压缩后的图片格式
                .setDestinationDirectoryPath(       // 压缩完成时保存目标缩略图的目录
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments must be set by whoever adds this fragment; the keys read here are written back
        // out under the same names in onClick.
        Bundle arguments = getArguments();
        name = arguments.getString("name");
        work = arguments.getString("work");
        jianjie = arguments.getString("desc");
        province = arguments.getString("province");
        city = arguments.getString("city");
    }

    /**
     * 实现点击事件
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_pos:
                // Request codes decide which slot an upload fills: 130 for the front photo, 129
                // for the back, each limited to one pick.
                Album.startAlbum(this,130,1);
                break;
            case R.id.id_other:
                Album.startAlbum(this,129,1);
                break;
            case R.id.shang_one:
                getFragmentManager().popBackStack();
                break;
            case R.id.next_one:
                // Both ids start empty and fill only after a successful upload, so Next is refused
                // until the front and back uploads have both succeeded.
                if (positivieId.length()==0 || negetivieId.length() ==0){
                    ToastUtils.showToast(getContext(),"请上传完整图片！");
                }else {
                    // certimg carries the adapter's list in its toString form, and frontimg and
                    // backimg wrap each single id the same way, so an id of 42 is sent as "[42]".
                    String zizhi = adapter.getList().toString();
                    SuccuseFragment succuseFragment = new SuccuseFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("name",name);
                    bundle.putString("desc",jianjie);
                    bundle.putString("work", work);
                    bundle.putString("certimg",zizhi);
                    bundle.putString("frontimg", Arrays.asList(positivieId).toString());
                    bundle.putString("backimg", Arrays.asList(negetivieId).toString());
                    bundle.putString("province",province);
                    bundle.putString("city",city);
                    succuseFragment.setArguments(bundle);
                    // Replaces the container content with SuccuseFragment and records the
                    // transaction so that Back returns to this screen.
                    getFragmentManager().beginTransaction().replace(R.id.fragment_up
                    , succuseFragment).addToBackStack(null).commit();
                }
                break;
        }
    }

    /**
     * Opens the full-screen pager on the given URLs at the given starting position, passing the
     * list as an ArrayList extra.
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        Intent intentLook = new Intent(MyApplication.context, ImagePagerActivity.class);
        intentLook.putExtra("image_urls", Urls);
        intentLook.putExtra("image_index", position);
        startActivity(intentLook);
    }
    /**
     * 获取到图片的路径  然后上传图片
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled picks are ignored. For 128 every returned path is uploaded in its own request;
        // any other code uploads only the first path, which fits the single-pick requests 129 and
        // 130.
        if (resultCode == Activity.RESULT_OK) {
            List<String> pathList = Album.parseResult(data);
            if (requestCode == 128){
                for (String l:pathList
                     ) {
                    uploadPic(requestCode,l);
                }
            }else {
                uploadPic(requestCode,pathList.get(0));
            }

        }
    }

    /**
     * 实现okgo上传图片的功能
     * @param uri  url路径
     */
    private void uploadPic(int requestCode,String uri) {
        // Posts the file as the form field mf, tagged with this fragment. Each file gets its own
        // callback, so several qualification uploads may add their ids in the order they finish
        // rather than the order they were picked.
        OkGo.post("https://www.photo-host.example/mobile/explorer")
                .tag(this)
                .params("mf",new File(uri))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A non-empty body is parsed as ResultCommon; status "0" means success,
                        // and its data field is parsed again to get the new image id. An empty
                        // body or any other status shows the failure toast and changes nothing.
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = JSON.parseObject(s, ResultCommon.class);
                            String status = rCommon.getStatus();
                            if (StringUtils.isEquals(status, "0")) {

                                ResultHeadUpload resultHeadUpload = JSON.parseObject(rCommon.getData(), ResultHeadUpload.class);
                                //图片id
                                String s_id = resultHeadUpload.id;
                                // The request code carried in from onActivityResult decides where
                                // the id goes. Front and back store it and load the image by id
                                // into their ImageView, falling back to icon_header on error;
                                // qualifications add it through the adapter.
                                switch (requestCode){
                                    case 130:
                                        positivieId = s_id;
                                        Glide.with(MyApplication.context).load("https://www.photo-host.example/explorer?id="+s_id)
                                                .asBitmap()
                                                .centerCrop()
                                                .error(R.drawable.icon_header)
                                                .into(id_pos);
                                        break;
                                    case 129:
                                        negetivieId = s_id;
                                        Glide.with(MyApplication.context).load("https://www.photo-host.example/explorer?id="+s_id)
                                                .asBitmap()
                                                .centerCrop()
                                                .error(R.drawable.icon_header)
                                                .into(id_other);
                                        break;
                                    case 128:
                                        adapter.addPic(s_id);
                                        break;
                                }
                            } else {
                                ToastUtils.showToast(MyApplication.context, "上传失败!");
                            }
                        } else {
                            ToastUtils.showToast(MyApplication.context, "上传失败!");
                        }
                    }
                });
    }

}
