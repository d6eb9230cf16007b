/*
 * Collects the extra details a user adds before sending an appraised item to auction, then submits
 * them. On view creation it reads the item id from the host KeyResaleActivity and loads that
 * item's appraisal, which fills the description, up to four photos, the first expert's name and
 * price range, and the type field. Extra photos are picked through Album. onActivityResult
 * compresses each one on an IO thread, and uploadPic posts it and adds the returned server id to
 * url_list, which the photo grid adapter shows. The submit button leads to checkInfos, which
 * checks the fields in a fixed order before go2Resell posts them as JSON.
 */
package cn.teltevik.taoguqu.circleexpert.keyresale;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.bean.CollectionDetail;
import cn.teltevik.taoguqu.circleexpert.adapter.SupplementAdapter;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.me.bean.BindBeanInter;
import cn.teltevik.taoguqu.mine.interfaces.OnItemButtonOneClickListener;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.mine.views.CommonDialog;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.compresser.Compressor;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;
import cn.teltevik.taoguqu.utils.wheelpicker.AddressPickTask;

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

/**
 * 一键送拍的补充信息页
 */
public class KeyResaleFragment extends BasePingJFragment implements View.OnClickListener {
    private TextView mExpertName;
    private Toolbar mToolbar;
    private CheckBox cb;
    private TextView mToolbarTitle;
    private ImageView mRl1Imag;
    private TextView mTvProvice;
    private TextView mTvcity;
    private LinearLayout mLlChoose;
    private LinearLayout mLlAddress;
    private ImageView mRl2Imag;
    private ImageView mRl4Img;
    private ImageView mRl3Img;
    private TextView mWenziMs;
    private TextView mExpertRice;
    private TextView mTvCity;
    private ImageView mIvgCity;
    private EditText mMiaoshu;
    private RecyclerView mResalePhoto;
    private TextView mTvTypes;
    private EditText mEdTypes;
    private TextView mTvSize;
    private EditText mEdSize;
    private TextView mTvMater;
    private EditText mEdMater;
    private EditText mEdMoney;
    private Button mBtnTijiao;
    private SupplementAdapter mAdapter;
    /**
     * Holds the server ids of uploaded photos, in the order their uploads finish. The same list
     * object is given to the adapter, so every change here is followed by notifyDataSetChanged,
     * and checkInfos reads the photos back through the adapter.
     */
    private List<String> url_list=new ArrayList<>();
    /**
     * Item id copied from the host activity in onCreateView and used to fetch the appraisal.
     */
    private String mThing_id;
    /**
     * Rebuilt by initBackPop each time the leave confirmation is shown.
     */
    private PopupWindow backPop;
    private BindBeanInter bindBeanInter;
    /**
     * Seller notice popup, rebuilt each time the notice is fetched.
     */
    private PopupWindow buyerPop;
    /**
     * Shrinks picked photos before upload: width at most 1920, height at most 1280, JPEG at
     * quality 75, written to the public Pictures directory. Its context is released in
     * onDestroyView.
     */
    private Compressor mCompressor;
    private CollectionDetail.DataEntity entity;
    /**
     * Copy of url_list taken just before the album opens, so onActivityResult can restore the
     * earlier ids before appending new uploads. It is cleared when there were no photos yet.
     */
    private List<String> temp_list=new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_key_resale, container, false);
        mExpertName = (TextView) view.findViewById(R.id.expert_name);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        cb = (CheckBox) view.findViewById(R.id.resale_ck);
        mToolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        view.findViewById(R.id.rl_city).setOnClickListener(this);
        view.findViewById(R.id.resale_buyer_read).setOnClickListener(this);
        mRl1Imag = (ImageView) view.findViewById(R.id.rl1_imag);
        mTvProvice = (TextView) view.findViewById(R.id.tv_provice);
        mTvcity = (TextView) view.findViewById(R.id.tv_city);
        mLlChoose = (LinearLayout) view.findViewById(R.id.ll_choose_address);
        mLlAddress = (LinearLayout) view.findViewById(R.id.ll_address);
        mRl2Imag = (ImageView) view.findViewById(R.id.rl2_imag);
        mRl4Img = (ImageView) view.findViewById(R.id.rl4_img);
        mRl3Img = (ImageView) view.findViewById(R.id.rl3_img);
        mWenziMs = (TextView) view.findViewById(R.id.wenzi_ms);
        mExpertRice = (TextView) view.findViewById(R.id.expert_rice);
        mTvCity = (TextView) view.findViewById(R.id.tv_city_choose);
        mIvgCity = (ImageView) view.findViewById(R.id.ivg_city);
        mMiaoshu = (EditText) view.findViewById(R.id.miaoshu);
        mResalePhoto = (RecyclerView) view.findViewById(R.id.resale_photo);
        mTvTypes = (TextView) view.findViewById(R.id.tv_types);
        mEdTypes = (EditText) view.findViewById(R.id.ed_types);
        mTvSize = (TextView) view.findViewById(R.id.tv_size);
        mEdSize = (EditText) view.findViewById(R.id.ed_size);
        mTvMater = (TextView) view.findViewById(R.id.tv_mater);
        mEdMater = (EditText) view.findViewById(R.id.ed_mater);
        mEdMoney = (EditText) view.findViewById(R.id.ed_money);
        mBtnTijiao = (Button) view.findViewById(R.id.btn_tijiao);
        mBtnTijiao.setOnClickListener(this);
        mToolbarTitle.setText("补充信息");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBackPop();
            }
        });
        //图片压缩器
        mCompressor=new Compressor.Builder(getActivity())
                .setMaxWidth(1920)
                .setMaxHeight(1280)
                .setQuality(75)
                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                .setDestinationDirectoryPath(Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES).getAbsolutePath())
                .build();
        // The cast means this fragment must be hosted by KeyResaleActivity. If its thing_id is
        // empty, CircleAll sends no request and the header stays blank.
        KeyResaleActivity activty= (KeyResaleActivity) getActivity();
        mThing_id=activty.thing_id;
        mEdMoney.addTextChangedListener(new TextWatcher() {//判断第一个字符是不是0，是就重置录入框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // String.matches needs the whole text to match, so the box is cleared only when
                // its entire content is "0"; "05" or "10" stay as typed. Setting the text
                // re-enters this watcher, but the empty text no longer matches, so it stops there.
                if (mEdMoney.getText().toString().matches("^0")) {
                    mEdMoney.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // initevent creates mAdapter, which uploadPic and onActivityResult rely on later.
        initevent();
        CircleAll(mThing_id);
        return view;

    }

    /**
     * 弹出dialog提示
     */
    private void showBackPop() {
        // A fresh dialog is built on every call, so nothing from an earlier cancel carries over.
        initBackPop();
        backPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    private void initBackPop() {
        backPop = new CommonDialog.Builder(getActivity())
                .setCancelText("取消")
                .setSureText("确定")
                .setTitle("确定放弃一键送拍么？")
                .setAllListener(new CommonDialog.AllListener() {
                    @Override
                    public void sure() {
                        // Confirming ends the whole host activity, dropping the entered data and
                        // the uploaded ids.
                        getActivity().finish();

                    }

                    @Override
                    public void cancel() {
                    }
                })
                .build();
    }

    /**
     * 上传图片事件
     */
    private void initevent() {
        mResalePhoto.setLayoutManager(new GridLayoutManager(MyApplication.context,3));
        mAdapter=new SupplementAdapter(MyApplication.context,url_list);
        mAdapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // With no photos yet, any tap opens the album. Request code 130 is the one
                // onActivityResult handles, and up to 9 photos may be picked.
                if(url_list.size()==0){//跳转到相册，选择图片添加
                    temp_list.clear();
                    Album.startAlbum(KeyResaleFragment.this,130,9);
                }else {
                    // A position equal to the list size is the slot after the last photo, used to
                    // add more. For example, with 3 ids stored the album allows 9 - 3 = 6 more,
                    // and temp_list keeps the 3 so they survive the result handling.
                    if(position==url_list.size()){
                        temp_list.clear();
                        temp_list.addAll(url_list);
                        Album.startAlbum(KeyResaleFragment.this,130,9-url_list.size());
                    }else {//跳转到图片放大
                        // Any other position opens the pager on that photo. The cast holds because
                        // url_list is created as an ArrayList.
                        ArrayList<String> urls= (ArrayList<String>) url_list;
                        imageBrower(position,urls);
                    }
                }

            }
        });
        mAdapter.setOnItemButtonOneClickListener(new OnItemButtonOneClickListener() {
            @Override
            public void onButtonOneClick(int position) {
                // Deleting touches only url_list. temp_list is rebuilt on the next album visit, so
                // the removed id does not come back.
                url_list.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        });
        mResalePhoto.setAdapter(mAdapter);
    }

    /**
     * 放大图片
     */
    public  void imageBrower(int position, ArrayList<String> Urls) {
        // The pager gets the stored strings, which are ids returned by the upload service, plus
        // the index to start at.
        Intent intent = new Intent(MyApplication.context, ImagePagerActivity.class);
        intent.putExtra("image_urls",Urls);
        intent.putExtra("image_index",position);
        startActivity(intent);
    }

    /**
     * 上传图片
     */
    private void uploadPic(File file) {
        if (file.exists() || file.length() >= 100000L) {
            OkGo.post("http://www.antiques.example/mobile/explorer")//
                    .tag(this)//
                    .params("mf", new File(file.getAbsolutePath()))//
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                UploadData uploadData = new Gson().fromJson(s, UploadData.class);

                                // Status "0" means success. The returned id, not the local path,
                                // is appended, so a photo shows only after its upload returns.
                                if ("0".equals(uploadData.getStatus())) {
                                    String id = uploadData.getData().getId();
                                    url_list.add(id);
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    ToastUtils.showToast(MyApplication.context, "图片上传失败,请检查网络");
                                }
                            } catch (JsonSyntaxException e) {
                                ToastUtils.showToast(MyApplication.context, "图片上传失败,请检查网络");
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(MyApplication.context, "图片上传失败,请检查网络");
                        }
                    });
        }
    }

    /**
     * 选择图片回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.logError("ffffffffffffffffffffff",""+requestCode);
        // Only the album request is handled, and only when the user confirmed a choice. Cancelling
        // leaves url_list untouched.
        if (requestCode ==130){
            if(resultCode==Activity.RESULT_OK){
                // url_list is reset to the copy in temp_list, and each new photo is added as its
                // upload succeeds. For example, 2 kept ids and 3 new picks give 2 entries at once
                // and up to 5 once every upload returns.
                url_list.clear();
                if(temp_list.size()>0)
                    url_list.addAll(temp_list);
                // Each picked path becomes a File, is compressed on an IO thread and is uploaded
                // from the main thread, where uploadPic's callbacks also update the adapter. An
                // error while compressing any file ends the stream, so the remaining files of that
                // pick are not uploaded.
                Observable.from(Album.parseResult(data))
                        .map(new Func1<String, File>() {
                            @Override
                            public File call(String s) {
                                return new File(s);
                            }

                        })
                        .flatMap(new Func1<File, Observable<File>>(){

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
                                ToastUtils.showToast(MyApplication.context, "上传失败请重试");
                            }
                        });
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Submit checks and posts the form, the city row opens the area picker, and the notice row
        // fetches the seller notice text before showing it.
        switch (v.getId()) {
            case R.id.btn_tijiao://提交
                checkInfos();
                break;
            case R.id.rl_city://选择城市
                chooseArea();
                break;
            case R.id.resale_buyer_read://卖家必读
                OkGo.get(Contant.SELLER_READ_REL).tag(this).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The status is checked with fastjson, then the payload is read again with
                        // Gson into KeyReSeelReadBean. A status other than "0" shows the server's
                        // error text.
                        JSONObject jsonObject = JSON.parseObject(s);
                        if ("0".equals(jsonObject.getString("status"))) {
                            SeelRead(new Gson().fromJson(s, KeyReSeelReadBean.class).getData());
                        } else {
                            ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MyApplication.context, "网络错误");
                    }
                });
                break;
            default:
                break;
        }
    }

    // 卖家必读
    private void SeelRead(KeyReSeelReadBean.DataBean seel) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.buyer_dialog, null);
        buyerPop = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        buyerPop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The window is dimmed to half opacity while the popup shows. The dismiss listener
        // restores full opacity however the popup closes.
        backgroundAlpha(0.5f);
        TextView tv_title = (TextView) popupView.findViewById(R.id.tv_title);
        TextView tv_contant = (TextView) popupView.findViewById(R.id.tv);
        Button bt_refuse = (Button) popupView.findViewById(R.id.refuse);
        Button button = (Button) popupView.findViewById(R.id.agree);
        // The refuse button is hidden, so agree is the only button. Agreeing ticks the notice
        // checkbox before closing.
        bt_refuse.setVisibility(View.GONE);
        tv_contant.setText("" + seel.getContent());
        bt_refuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyerPop.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb.setChecked(true);
                buyerPop.dismiss();
            }
        });
        tv_title.setText("卖家必读");
        buyerPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        buyerPop.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the host window's alpha: 0.5f dims it under the seller notice and 1f restores it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * This needs at least one appraisal reply, or get throws. Only the first reply is shown.
     */
    private void setData(CollectionDetail.DataEntity dataEntity) {
        // Each of the four thumbnails is filled only if the item has that many images. For
        // example, with 2 images the third and fourth views keep their layout content.
        mWenziMs.setText(""+dataEntity.getDesc());
        if (dataEntity.getImg().size() > 0) {
            ImageLoad.loadPic(dataEntity.getImg().get(0), mRl1Imag);
        }
        if (dataEntity.getImg().size() > 1) {
            ImageLoad.loadPic(dataEntity.getImg().get(1), mRl2Imag);
        }
        if (dataEntity.getImg().size() > 2) {
            ImageLoad.loadPic(dataEntity.getImg().get(2), mRl3Img);
        }
        if (dataEntity.getImg().size() > 3) {
            ImageLoad.loadPic(dataEntity.getImg().get(3), mRl4Img);
        }
        mExpertName.setText("专家估价：" + dataEntity.getAppraisal_reply().get(0).getExpert_name());
        mExpertRice.setText(dataEntity.getAppraisal_reply().get(0).getPrice_range());
        // When the first reply's type is "0", the type box shows the category name followed by
        // "-0"; otherwise it shows only the category name. Either way the user can still edit it
        // before submitting.
        if (dataEntity.getAppraisal_reply().get(0).getThing_type().equals("0")) {
            mEdTypes.setText(dataEntity.getCatg_name() + "-" + dataEntity.getAppraisal_reply().get(0).getThing_type());
        } else {
            mEdTypes.setText(dataEntity.getCatg_name());
        }
    }

    /**
     * Fetches the appraisal for one item id and fills the header from the first entry of the
     * returned data list. With an empty id no request is made.
     */
    private void CircleAll(String mThing_id) {
        String url = "http://www.antiques.example/mobile/appraisal?a=getappraisal";
        List<String> list = new ArrayList<>();
        list.add(mThing_id);
        if (!StringUtils.isEmpty(mThing_id)) {
            // The id is passed as a one-element list, so OkGo adds a single thing_id query
            // parameter.
            OkGo.get(url).tag(this).addUrlParams("thing_id", list).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    List<CollectionDetail.DataEntity> circleBeen = new Gson().fromJson(s, CollectionDetail.class).getData();
                    entity = circleBeen.get(0);
                    setData(entity);

                }

                // Errors show no message, and the header simply stays empty.
                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);


                }
            });
        }
    }

    /**
     * 选择城市
     */
    private void chooseArea() {
        // The county column is hidden, so the picker returns only a province and a city. It starts
        // on the values passed to execute.
        AddressPickTask task=new AddressPickTask(getActivity());
        task.setHideCounty(true);//最后一级是否显示
        task.setCallback(new AddressPickTask.Callback() {//选择回调，回调返回的是省的名字/市的名字
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(getContext(),"数据初始化失败");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Swapping these two rows is how checkInfos later knows that a city has been
                // picked.
                mLlChoose.setVisibility(View.GONE);
                mLlAddress.setVisibility(View.VISIBLE);
                mTvProvice.setText(province.getAreaName());//显示选择的省
                mTvcity.setText(city.getAreaName());//显示选择的市
            }
        });
        task.execute("北京","北京");//第一个为省名字，第二个为市名字
    }

    //校验并提交一键送拍信息
    private void checkInfos() {
        // Taps that come within the helper's double-click window are ignored, so one press posts
        // only once.
        if (NoDoubleClickUtils.isDoubleClick()){
            return;
        }
        String price = mEdMoney.getText().toString().trim();
        String addDesc = mMiaoshu.getText().toString().trim();
        String province=mTvProvice.getText().toString().trim();
        String city=mTvcity.getText().toString().trim();
        String edt_type = mEdTypes.getText().toString().trim();
        String edt_size = mEdSize.getText().toString().trim();
        String edt_mater = mEdMater.getText().toString().trim();
        // Checks run in order: price, type, picked city, size, then material. The first failure
        // shows its toast and stops. The description and photos are optional.
        if (TextUtils.isEmpty(price)) {
            ToastUtils.showToast(getContext(), "请输入意向售价");
            return;
        } else if (TextUtils.isEmpty(edt_type)) {
            ToastUtils.showToast(getContext(), "请填写类型");
            return;
        }else if(mLlChoose.getVisibility()==View.GONE&&mLlAddress.getVisibility()==View.VISIBLE){
            if(TextUtils.isEmpty(province)||TextUtils.isEmpty(city)){
                ToastUtils.showToast(getContext(),"请重新选择城市！");
                return;
            }else if (TextUtils.isEmpty(edt_size)) {
                ToastUtils.showToast(getContext(), "请填写尺寸！");
                return;
            } else if (TextUtils.isEmpty(edt_mater)) {
                ToastUtils.showToast(getContext(), "请填写材质！");
                return;
            }
            // Photo ids are read from the adapter, which was built on url_list.
            List<String> piclist=mAdapter.getList();
            KeyResaleActivity activty= (KeyResaleActivity) getActivity();
            go2Resell(activty.thing_id,addDesc,price,piclist,edt_type,edt_size,edt_mater,province,city);
        }else {
            ToastUtils.showToast(getContext(),"请重新选择城市！");
            return;
        }
    }

    /**
     * 提交资料
     */
    private void go2Resell(String thing_id, String addDesc, String price, List<String> piclist, String thing_type,String thing_size,String thing_material,String province,String city) {
        // Every value goes as a string in one JSON body. img is the list's toString form, so for
        // an ArrayList the ids 12 and 34 give "[12, 34]" rather than a JSON array.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", thing_id);
        jsonObject.put("desc", addDesc);
        jsonObject.put("price", price);
        jsonObject.put("thing_type", thing_type);
        jsonObject.put("thing_size",thing_size);
        jsonObject.put("thing_material",thing_material);
        jsonObject.put("img", piclist.toString());
        jsonObject.put("province",province);
        jsonObject.put("city",city);
        OkGo.post("http://www.antiques.example/mobile/appraisalAuction?a=thing_authion")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Status "0" means the submission was accepted. Any integral_remark from
                        // the server is first shown as a toast, and in both cases a
                        // ResaleSucFragment is passed to next with the key_resale container.
                        if (jsonObject.getString("status").equals("0")) {
                            bindBeanInter = new Gson().fromJson(s, BindBeanInter.class);
                            BindBeanInter.DataBean bindbean = bindBeanInter.getData();
                            if(TextUtils.isEmpty(bindbean.getIntegral_remark())){
                                next(R.id.key_resale,new ResaleSucFragment());
                            }else {
                                String tisi=bindbean.getIntegral_remark();
                                ToastUtils.showToast(getContext(),tisi);
                                next(R.id.key_resale,new ResaleSucFragment());
                            }

                        } else  {
                            // For any other status the server's error text is shown and the form
                            // stays, so the user can edit it and submit again.
                            ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(),"网络错误");
                    }
                });
    }

    /**
     * 监听回退按钮
     */
    public void onBackDown() {
        // Called from the host on the back key, giving the same confirmation as the toolbar arrow.
        showBackPop();
    }

    @Override
    public void onDestroyView() {
        // Releases the compressor's context before the view goes; onCreateView builds a new
        // Compressor when the view is created again.
        mCompressor.clearContext();
        super.onDestroyView();
    }
}
