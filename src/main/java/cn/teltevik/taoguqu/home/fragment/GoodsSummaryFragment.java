/*
 * Shows the upper part of the goods screen: a picture banner, the name and price, and a card for
 * the goods' store with a button to collect it. The host sets the store id callback and, once the
 * view exists, calls initView with the loaded goods. initView fills the fixed parts, requests the
 * store by the goods' customer id, and wires up the store name and the collect button. The store
 * reply sets store_id, the collect count and the button label. The button sends one of two
 * requests, chosen by that label, and the reply goes through mHandler, which moves the count by
 * one and flips the label.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.activity.ShopDetailsActivity;
import cn.teltevik.taoguqu.home.bean.GoodsDetails;
import cn.teltevik.taoguqu.home.bean.ShopGood;
import cn.teltevik.taoguqu.home.interfaces.Fragment2Act;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.GlideCircleTransform;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.stone.verticalslide.CustScrollView;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnLoadImageListener;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 *
 *商品
 */

public class GoodsSummaryFragment extends Fragment {

    @Bind(R.id.banner_goods)
    Banner bannerGoods;
    @Bind(R.id.tv_des)
    TextView tvDes;//商品描述
    @Bind(R.id.iv_share)
    ImageView ivShare;//分享
    @Bind(R.id.tv_sign)
    TextView tvSign;//特色
    @Bind(R.id.tv_price)
    TextView tvPrice;//价格
    @Bind(R.id.iv_photo)
    ImageView ivPhoto;
    @Bind(R.id.tv_shopname)
    TextView tvShopname;
    @Bind(R.id.tv_attention)
    TextView tvAttention;   //关注
    @Bind(R.id.shop_all_goods)
    TextView shopAllGoods;  //店铺总数量
    @Bind(R.id.shop_fensi)
    TextView shopFensi;
    @Bind(R.id.shop_all_haoping)
    TextView shopAllHaoping;
    @Bind(R.id.tv_1)
    TextView tv1;
    @Bind(R.id.tv_eval_account)
    TextView tvEvalAccount;
    @Bind(R.id.tv_2)
    TextView tv2;
    @Bind(R.id.custScrollView)
    CustScrollView custScrollView;
    /**
     * Set only by provessData, from the first store entry it is given.
     */
    private ShopGood.DataBean mShopBean;
    private View popupWindow_view;
    private PopupWindow popWindow;
    /**
     * Integer copy of the store's collect count shown in shopFensi. The store reply sets it, and
     * mHandler moves it by one after each collect or cancel.
     */
    private int store_collect = 0;
    /**
     * Status string of the latest collect or cancel reply, read right after it is stored.
     */
    private String status;
    /**
     * Null until the store reply arrives; both the store name click and the collect button read it
     * when tapped.
     */
    private String store_id;
    private boolean isCollect = false;
    /**
     * Set by the host through setStoreIdCallback. The store reply calls it with the store id, so
     * it must be set before that reply comes back.
     */
    private Fragment2Act storeIdCallback;
    /**
     * The taoguqu prefs file, read for isLogin when the collect button is tapped.
     */
    private SharedPreferences mPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment1, null);
        mPreferences = getActivity().getSharedPreferences("taoguqu", Context.MODE_PRIVATE);
        // Binds the annotated fields to rootView; every method that touches them depends on this
        // having run.
        ButterKnife.bind(this, rootView);

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showToast(getActivity(), "敬请期待");
            }
        });

        return rootView;
    }
    /**
     * Needs the views bound, so the host must call it after onCreateView. Goods with null data
     * leave the page empty and set no listener.
     */
    public void initView(GoodsDetails goodsDetails){

        GoodsDetails.DataBean data = goodsDetails.getData();
        if (data != null) {

            bannerGoods.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);

            List<String> imagesUrl = new ArrayList<>();
            // Copies the URLs in the order given, so the banner pages follow the goods' image
            // list.
            for (int i = 0; i < data.getImage().size(); i++) {
                imagesUrl.add(data.getImage().get(i));
            }
            //设置图片加载器
            bannerGoods.setImages(imagesUrl,new OnLoadImageListener() {
                @Override
                public void OnLoadImage(ImageView view, Object url) {
                    // Each banner page loads its URL through Glide, tied to the host activity.
                    Glide.with(getActivity())
                            .load(url)
                            .into(view);
                }
            });
            tvDes.setText(data.getName());
            tvPrice.setText(data.getPrice());
            tvShopname.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //进入商铺
                    Intent intent=new Intent(getActivity(),ShopDetailsActivity.class);
                    // store_id is read when tapped, so before the store reply arrives it goes out
                    // as null.
                    intent.putExtra("store_id",store_id);
                    startActivity(intent);
                }
            });
            // Concatenation turns a null store name into the text null instead of throwing.
            tvShopname.setText(""+data.getStore_name());

            //查询店铺信息
            OkGo.get("http://api.shop.example/mobile/shop?a=getshops&store_id="+data.getCustomer())
                    .tag(this)//请求的 tag, 主要用于取消对应的请求
                    .cacheKey("taoguqu_shop_" + data.getCustomer())//设置当前请求的缓存key,建议每个不同功能的请求设置一个
                    .cacheMode(CacheMode.DEFAULT)//缓存模式
                    .execute(new StringCallback() {
                        // The store request is tagged with this fragment and cached by OkGo under
                        // a key per customer id, in DEFAULT mode. A successful reply lands here.
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The reply can arrive after the view is destroyed; without this
                            // guard, the unbound view fields below would be null.
                            if (getActivity() == null || getView() == null) {
                                return;
                            }
                            if (!StringUtils.isEmpty(s)) {
                                //解析
                                ShopGood rCommon = null;
                                try {
                                    // A reply that fails to parse leaves rCommon null, and the
                                    // card stays unfilled.
                                    rCommon = JSON.parseObject(s, ShopGood.class);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (rCommon != null) {
                                    if ("0".equals(rCommon.getStatus())) {
                                        // Only the first entry is read as the goods' store.
                                        ShopGood.DataBean dataBean = rCommon.getData().get(0);//获取店铺信息
                                        System.out.println(dataBean.toString());
                                        //交给GoodDetailsActivity管理
                                        storeIdCallback.get_id(dataBean.getStore_id());
                                        store_id = dataBean.getStore_id(); //添加收藏id
                                        GoodDetailsActivity activity = (GoodDetailsActivity) getActivity();
                                        // Casts the host to GoodDetailsActivity, so the reply can
                                        // only be handled when the host is that activity.
                                        activity.setStoreBean(dataBean);

                                        shopAllGoods.setText(dataBean.getGoods_num());
                                        shopAllHaoping.setText(dataBean.getScores_num());
                                        shopFensi.setText(dataBean.getStore_collect());
                                        // Draws a round store picture using the application
                                        // context, falling back to the dianpu drawable when
                                        // loading fails.
                                        Glide.with(MyApplication.context).load(dataBean.getSt_pics()).
                                                transform(new GlideCircleTransform(MyApplication.context)).
                                                error(R.drawable.dianpu).
                                                into(ivPhoto);
                                        // Needs a numeric store_collect. Keeping it as an int lets
                                        // mHandler step the count by one: 12 here becomes 13 after
                                        // a collect.
                                        store_collect = Integer.parseInt(dataBean.getStore_collect());
                                        // is_collect "0" means not collected; any other value,
                                        // null included, shows the collected label.
                                        if ("0".equals(dataBean.getIs_collect())) {
                                            tvAttention.setText("+ 收藏");
                                        } else {
                                            //已经收藏
                                            tvAttention.setText("已收藏");
                                        }

                                    } else {
                                        // Any non-zero status is shown raw as the toast text.
                                        ToastUtils.showToast(getActivity().getApplicationContext(), rCommon.getStatus());
                                    }
                                }
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // The toast is skipped when the fragment has left its activity.
                            if (getActivity() != null) {
                                ToastUtils.showToast(getActivity().getApplicationContext(), "网络异常");
                            }
                            super.onError(call, response, e);
                        }
                    });

            //收藏或取消收藏店铺，未登录时跳转登录
            tvAttention.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isLogin defaults to "1" when absent, so only the stored value login counts
                    // as logged in; anyone else is sent to LoginActivity.
                    if ("login".equals(mPreferences.getString("isLogin", "1"))) {
                        // Taps made before the store reply has set store_id do nothing.
                        if (store_id == null) {
                            return;
                        }
                        // The label holds the collect state: the add label sends storecollect, and
                        // any other text sends canclestore.
                        if ("+ 收藏".equals(tvAttention.getText())) {
                            OkGo.get("http://api.shop.example/mobile/shop?a=storecollect&store_id=" + store_id)
                                    .tag(GoodsSummaryFragment.this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            // Parses the reply and keeps its status; status "0"
                                            // posts message 1, so the count and label change on
                                            // the handler's thread.
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            System.out.println(s);
                                            System.out.println(response);
                                            status = jsonObject.getString("status");
                                            if ("0".equals(status)) {
                                                Log.e("tag", "收藏成功");
                                                mHandler.sendEmptyMessage(1);
                                            }
                                        }

                                        @Override
                                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                                        }
                                    });
                        } else {
                            OkGo.get("http://api.shop.example/mobile/shop?a=canclestore&store_id=" + store_id)
                                    .tag(GoodsSummaryFragment.this)
                                    .execute(new StringCallback() {
                                        @Override
                                        public void onSuccess(String s, Call call, Response response) {
                                            tvAttention.setFocusable(true);
                                            JSONObject jsonObject = JSON.parseObject(s);
                                            status = jsonObject.getString("status");
                                            // As with collect, status "0" posts message 0 to
                                            // record the cancel.
                                            if ("0".equals(status)) {
                                                Log.e("tag", "收藏取消");
                                                mHandler.sendEmptyMessage(0);
                                            }
                                        }

                                        @Override
                                        public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                                        }
                                    });
                        }
                    } else {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        getActivity().startActivity(intent);
                    }
                }
            });
        }
    }
    /**
     * Takes the first store of a non-empty list, keeps it in mShopBean and shows its goods count;
     * an empty list changes nothing.
     */
    private void provessData(List<ShopGood.DataBean> dataBeen) {
        if(dataBeen.size()>0){
            mShopBean = dataBeen.get(0);
            shopAllGoods.setText(mShopBean.getGoods_num());
        }

    }

    /**
     * Created with the Looper of the thread that constructs the fragment. Message 1 records a
     * collect, message 0 a cancel, and other codes are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // For example, store_collect 12 shows as 13, and then 13 is read back from the
                    // text into store_collect.
                    shopFensi.setText(String.valueOf(store_collect + 1));
                    tvAttention.setText("已收藏");
                    store_collect = Integer.parseInt(shopFensi.getText().toString().trim());
                    break;
                case 0:
                    // The count never drops below zero; at zero, a cancel message changes neither
                    // the count nor the label.
                    if (store_collect > 0) {
                        shopFensi.setText(String.valueOf(store_collect - 1));
                        tvAttention.setText("+ 收藏");
                        store_collect = Integer.parseInt(shopFensi.getText().toString().trim());
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Toggles on the popup field: an existing popup is dismissed and kept, and a missing one is
     * built by initPopwindow. Neither branch shows it.
     */
    private void getPopwindow(){
        if (popWindow!=null){
            popWindow.dismiss();
        }else {
            initPopwindow();
        }
    }

    private void initPopwindow() {
        popupWindow_view = View.inflate(MyApplication.context,R.layout.guigecount_popwindow,null);
        // Full width, content height and focusable, built on the application context.
        popWindow = new PopupWindow(popupWindow_view,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Consumes outside touches before the popup's own handling; every other event
                // returns false and is handled as usual.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

    }
    //设置与宿主Activity通信的接口
    public void setStoreIdCallback(Fragment2Act f){
        storeIdCallback=f;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels every request tagged with this fragment, both the store lookup and any collect
        // call, before unbind nulls the views their callbacks use.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
