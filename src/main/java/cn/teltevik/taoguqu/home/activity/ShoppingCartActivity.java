/*
 * Shows the user's shopping cart as an expandable list grouped by store, keeps selections,
 * quantities and the bottom total in step, and calls the cart web service to load, delete and
 * update items. onCreate binds views, registers a local broadcast receiver and posts the load
 * request; the response becomes groups (stores) and children (goods keyed by store sid), which
 * CartAdapter renders and reports changes on through the CheckInterface and ModifyCountInterface
 * callbacks. Each callback changes that shared state, refreshes the adapter and calls calculate to
 * rebuild the total. The parsed response is also kept in mShopCartBean_bendi, which quantity edits
 * write to and the finish-editing action sends back. Checkout collects the chosen goods and opens
 * ConfirmActivity with them.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auction.adapter.CartAdapter;
import cn.teltevik.taoguqu.auction.bean.GoodsInfo;
import cn.teltevik.taoguqu.auction.bean.ShopCartBean;
import cn.teltevik.taoguqu.auction.bean.StoreInfo;
import cn.teltevik.taoguqu.home.bean.DanpinBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 购物车页面
 */
public class ShoppingCartActivity extends Activity implements CartAdapter.CheckInterface, CartAdapter.ModifyCountInterface {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_edit)
    TextView tvEdit;
    @Bind(R.id.ecpandable)
    ExpandableListView ecpandable;
    @Bind(R.id.cb_all)
    CheckBox cbAll;
    @Bind(R.id.btn)
    Button btn;
    @Bind(R.id.btn_delete)
    Button btnDelete;
    @Bind(R.id.tv_price)
    TextView tvPrice;
    @Bind(R.id.rl_jiesuan)
    RelativeLayout rlJiesuan;

    /**
     * Placeholder image shown instead of the list when the cart is empty; it has no binding, so
     * onCreate looks it up by hand.
     */
    private ImageView mNoGoods;

    private CartAdapter adapter;

    /**
     * Stays null until a load returns a non-empty data field; doCheckAll does nothing while it is
     * null.
     */
    private ShopCartBean mShopCartBean_bendi;//本地备份

    // 定义数组来存放DataBean数据
    private List<StoreInfo> groups = new ArrayList<>();

    /**
     * Keyed by store sid, so two stores with the same sid share one entry, the later store's list
     * replacing the earlier one.
     */
    private Map<String, List<GoodsInfo>> children = new HashMap<>();// 存储商品数据的集合

    /**
     * Replaced with a new list for each store in progressData; afterwards it refers only to the
     * last store's goods.
     */
    private List<GoodsInfo> products;

    /**
     * Both are recomputed from zero on every calculate; totalPrice is also what checkout sends to
     * ConfirmActivity as a string.
     */
    private int totalCount;
    private double totalPrice;
    /**
     * Action the local receiver listens for; any local broadcast with it reruns doCheckAll with
     * the checkbox's current state.
     */
    private String ACTION_NAME = "发广播";
    private String REFRESH_CART = "刷新购物车";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色的沉浸式
        WindowsUtils.setStatusBar(ShoppingCartActivity.this);
        //设置状态栏字体颜色黑色，布局延伸到状态栏
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.shopping_cart);

        // Must come after setContentView, because binding looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        AppManager.getInstance().add(this);

        registerBoradcastReceiver();

        // Replaces the debounced listener the binder put on ivBack, so a back tap finishes the
        // activity directly instead of going through click.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNoGoods = (ImageView) findViewById(R.id.no_goods);
        //联网获取数据
        String urlPath = "http://www.antique-mall.example/mobile/cart?a=get";
        getShoppingData(urlPath);
    }

    /**
     * 注册本地广播接收者
     */

    private void registerBoradcastReceiver() {


        IntentFilter filter = new IntentFilter();
        //1.指定广播发送者
        filter.addAction(ACTION_NAME);
        //2.获取本地广播接收者管理器
        LocalBroadcastManager mLBM = LocalBroadcastManager.getInstance(this);
        //3.注册本地广播接收者
        mLBM.registerReceiver(receiver, filter);
    }


    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            doCheckAll();
        }

    };

    /**
     * Posts the load request tagged with this activity, so onDestroy can cancel it; nothing
     * happens unless the response status is "0".
     */
    private void getShoppingData(String urlPath) {

        OkGo.post(urlPath)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        JSONObject jsonObject = JSONObject.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            String data = jsonObject.getString("data");

                            // The list is shown first and only swapped back for the placeholder
                            // when data turns out to be empty.
                            mNoGoods.setVisibility(View.GONE);
                            ecpandable.setVisibility(View.VISIBLE);
                            // Both a missing and an empty data field reach the else branch: for
                            // null, "".equals(null) is false, but data != null then fails.
                            if (!"".equals(data) && data != null) {
                                // The whole response is passed on, not just data, because
                                // ShopCartBean models the full response.
                                progressData(s);
                            } else {
                                Toast.makeText(ShoppingCartActivity.this, "购物车为空，请添加商品", Toast.LENGTH_SHORT).show();
                                mNoGoods.setVisibility(View.VISIBLE);
                                ecpandable.setVisibility(View.GONE);
                            }


                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");
                    }
                });
    }

    /**
     * @param myJsonString 处理数据
     */
    private void progressData(String myJsonString) {
        // Appends each store to groups and each store's goods to children; groups is not cleared
        // first.
        ShopCartBean mShopCartBean = parsedJson(myJsonString);
        mShopCartBean_bendi = mShopCartBean;
        List<ShopCartBean.DataBean> data = mShopCartBean.getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                //添加数据给groups
                StoreInfo mStoreInfo = new StoreInfo();
                mStoreInfo.setCrm_name(data.get(i).getCrm_name());
                mStoreInfo.setCrm_tel(data.get(i).getCrm_tel());
                mStoreInfo.setSid(data.get(i).getSid());
                groups.add(mStoreInfo);

                products = new ArrayList<GoodsInfo>();
                List<ShopCartBean.DataBean.GoodsBean> goods = data.get(i).getGoods();
                for (int j = 0; j < goods.size(); j++) {
                    //添加数据给products
                    GoodsInfo mGoodsInfo = new GoodsInfo();
                    mGoodsInfo.setGname(goods.get(j).getGname());
                    mGoodsInfo.setGprc(goods.get(j).getGprc());
                    mGoodsInfo.setSid(goods.get(j).getSid());
                    mGoodsInfo.setCnt(goods.get(j).getCnt());
                    mGoodsInfo.setAttach(goods.get(j).getAttach());
                    mGoodsInfo.setFlag(goods.get(j).getFlag());
                    mGoodsInfo.setGimg(goods.get(j).getGimg());
                    // goods_id and time are turned into strings by concatenating "", e.g. 42
                    // becomes "42".
                    mGoodsInfo.setGoods_id(goods.get(j).getGoods_id() + "");
                    mGoodsInfo.setGspes(goods.get(j).getGspes());
                    mGoodsInfo.setTime(goods.get(j).getTime() + "");
                    mGoodsInfo.setMprc(goods.get(j).getMprc());

                    products.add(mGoodsInfo);
                }
                children.put(groups.get(i).getSid(), products);

            }

            // The adapter gets the same list and map objects, so the callbacks below change what
            // it shows and only need notifyDataSetChanged.
            adapter = new CartAdapter(this, groups, children, tvEdit, tvPrice, btn, btnDelete);
            ecpandable.setAdapter(adapter);
            adapter.setCheckInterface(this);// 关键步骤1,设置复选框的接口
            adapter.setModifyCountInterface(this); // 关键步骤2,设置数量增减的接口

            // 展开列表
            ecpandable.setGroupIndicator(null);
            // Every store is expanded, and the group click handler returns true to consume the
            // click, so groups stay open.
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                ecpandable.expandGroup(i);
            }

            // 设置列表组件的点击监听事件（这里禁止闭合列表）
            ecpandable.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    return true;
                }
            });

        } else {//获取不到数据
            // In this branch no adapter is created, so adapter stays null.
            Log.e("tag", "购物车为空");

        }


    }

    private ShopCartBean parsedJson(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, ShopCartBean.class);
    }

    /**
     * 单选框点击事件
     *
     * @param groupPosition 商家组元素的位置
     */
    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        // Sets every good of the store to isChecked, then checks select-all again and recalculates
        // the total.
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getSid());
        for (int i = 0; i < childs.size(); i++) {
            childs.get(i).setIsChoosed(isChecked);
        }
        if (isAllCheck()) {
            cbAll.setChecked(true);
        } else {
            cbAll.setChecked(false);
        }

        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 单选框点击事件
     *
     * @param groupPosition 商家组元素的位置
     * @param childPosition 商品孩子元素的位置
     */
    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        // The store counts as chosen only when all its goods match the new state. Example: with
        // three goods, two chosen, checking the third marks the store chosen; unchecking one of
        // three leaves a mismatch and the store unchosen.
        boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一种状态
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childs = children.get(group.getSid());
        for (int i = 0; i < childs.size(); i++) {
            // 不选全中
            if (childs.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setIsChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素也设置成这一种的同一状态
        } else {
            group.setIsChoosed(false);// 否则，一律视为未选中
        }

        if (isAllCheck()) {
            cbAll.setChecked(true);// 全选
        } else {
            cbAll.setChecked(false);// 取消全选
        }

        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 检验是否全选
     *
     * @return
     */
    private boolean isAllCheck() {

        // With no groups the loop never runs, so an empty cart reports everything as checked.
        for (StoreInfo group : groups) {
            if (!group.isChoosed())
                return false;
        }
        return true;
    }

    /**
     * 统计操作
     * <p>
     * 1.先清空全局计数器<br>
     * <p>
     * 2.遍历所有子元素，只要是被选中状态的，就进行相关的计算操作<br>
     * <p>
     * 3.给底部的textView进行数据填充
     */
    private void calculate() {
        // Counts chosen lines, not quantities, and sums price times count through BigDecimal to
        // avoid double rounding. Example: a price of 12.50 with cnt "3" adds 37.5, and the label
        // reads "￥37.5".
        totalCount = 0;
        totalPrice = 0.00;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childs = children.get(group.getSid());
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                if (product.isChoosed()) {
                    totalCount++;
                    totalPrice = BigDecimal.valueOf(totalPrice).add(new BigDecimal(product.getGprc())
                            .multiply(new BigDecimal(product.getCnt()))).doubleValue();
                }
            }
        }

        tvPrice.setText("￥" + totalPrice);
    }

    /**
     * 全选和反选
     * 1、如果商家和商品都没选中，那么点击全选后，全部都选中
     * 2、如果商家和商品中有一个选中，那么点击全选后，全部都选中
     * 3、如果商家和商品都选中，那么点击全选后，全部都不选中
     */
    public void doCheckAll() {

        // Copies the checkbox's current state, already toggled by the click, to every store and
        // every good; the null check skips this before a cart has loaded.
        if (mShopCartBean_bendi != null && cbAll != null) {
            for (int i = 0; i < groups.size(); i++) {
                groups.get(i).setIsChoosed(cbAll.isChecked());
                StoreInfo company = groups.get(i);
                // 取出每一组对应的商品信息，对其全选状态进行统一设置
                List<GoodsInfo> childs = children.get(company.getSid());
                for (int j = 0; j < childs.size(); j++) {
                    childs.get(j).setIsChoosed(cbAll.isChecked());
                }
            }

            adapter.notifyDataSetChanged();
            calculate();
        }
    }

    /**
     * 增加操作
     *
     * @param groupPosition 商家组元素位置
     * @param childPosition 商品元素位置
     * @param showCountView 商品数量控件
     * @param isChecked     商品是否选中对象
     */
    @Override
    public void doIncrease(int groupPosition, int childPosition,
                           View showCountView, boolean isChecked) {
        // Reads cnt as an int, so a non-numeric count throws NumberFormatException; there is no
        // upper limit.
        GoodsInfo product = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = Integer.parseInt(product.getCnt());
        currentCount++;
        product.setCnt(currentCount + "");
        ((TextView) showCountView).setText(currentCount + "");
        adapter.notifyDataSetChanged();
        calculate();
    }

    /**
     * 删减操作
     * <p>
     * 1.如果商品数量大于1，则正常-1操作
     * <p>
     * 2.如果当前商品数量等于1，则不做处理
     *
     * @param groupPosition 商家组元素位置
     * @param childPosition 商品元素位置
     * @param showCountView 商品数量控件
     * @param isChecked     商品是否选中对象
     */
    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {

        GoodsInfo product = (GoodsInfo) adapter.getChild(groupPosition, childPosition);
        int currentCount = Integer.parseInt(product.getCnt());
        // A count of 1 is the floor: the tap is ignored and the total is not recalculated.
        if (currentCount == 1) {
            return;
        } else {
            currentCount--;
            product.setCnt(currentCount + "");
            ((TextView) showCountView).setText(currentCount + "");

            adapter.notifyDataSetChanged();
            calculate();
        }

    }

    /**
     * Ids sent in one delete request; cleared at the start of each deletion.
     */
    private List<String> goodIds = new ArrayList<>();
    /**
     * Chosen goods from the last checkout; childDelete declares its own local lists with this
     * name.
     */
    private List<GoodsInfo> goodsInfos;

    /**
     * 删除操作
     *
     * @param groupPosition 商家组元素位置
     * @param childPosition 商品元素位置
     */
    @Override
    public void childDelete(int groupPosition, int childPosition) {
        // The positions passed in are not used; deletion removes whatever is chosen. Stores are
        // walked from the end so remove(i) does not shift stores not yet visited.
        goodIds.clear();
        for (int i = groups.size() - 1; i >= 0; i--) {//商家组
            StoreInfo storeInfo = groups.get(i);
            if (storeInfo.isChoosed()) {
                // A chosen store is dropped whole and all its goods ids are queued; its entry in
                // children is left in place.
                groups.remove(i);
                List<GoodsInfo> goodsInfos = children.get(storeInfo.getSid());
                for (int k = goodsInfos.size() - 1; k >= 0; k--) {//每个商家的商品
                    String goods_id = goodsInfos.get(k).getGoods_id();
                    goodIds.add(goods_id);

                }


            } else {
                List<GoodsInfo> goodsInfos = children.get(storeInfo.getSid());
                // A store whose goods list is already empty is removed here.
                if (goodsInfos.size() == 0) {
                    groups.remove(i);
                    doCheckAll();
                }
                for (int j = goodsInfos.size() - 1; j >= 0; j--) {//每个商家的商品

                    GoodsInfo goodsInfo = goodsInfos.get(j);
                    if (goodsInfo.isChoosed()) {

                        goodsInfos.remove(j);
                        String goods_id = goodsInfo.getGoods_id();
                        goodIds.add(goods_id);
                    }


                }

            }
        }

        // The ids are serialised to a JSON array string and sent as a string value. Example:
        // ["5","9"] becomes {"goods_id":"[\"5\",\"9\"]"}.
        String jsonStrDeleteId = new Gson().toJson(goodIds);


        adapter.notifyDataSetChanged();
        String url = "http://www.antique-mall.example/mobile/cart?a=del";
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("goods_id", jsonStrDeleteId);

        OkGo.post(url)//
                .tag(this)//
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The result is only logged; local lists were already changed before the
                        // request.
                        progressDeleteData(s);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");
                    }
                });

    }

    @Override
    public void editCartNumber(int groupPosition, int childPosition, String value) {

        // Writes into the parsed response by position, not into the adapter's GoodsInfo, so this
        // copy is what onClickWanCheng later uploads.
        mShopCartBean_bendi.getData().get(groupPosition).getGoods().get(childPosition).setCnt(value);

    }

    @Override
    public void editWanCheng(View tag) {

        onClickWanCheng(tag);


    }

    public void onClickWanCheng(View tag) {
        // Runs only when the view's tag is "1". It posts one update per good in the parsed
        // response, changed or not; e.g. stores with 3 and 2 goods give 5 requests.
        if ("1".equals(tag.getTag())) {

            for (int i = 0; i < mShopCartBean_bendi.getData().size(); i++) {

                for (int j = 0; j < mShopCartBean_bendi.getData().get(i).getGoods().size(); j++) {
                    String url = "http://www.antique-mall.example/mobile/cart?a=update";

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("goods_id", mShopCartBean_bendi.getData().get(i).getGoods().get(j).getGoods_id()
                    );
                    jsonObject.put("cnt", mShopCartBean_bendi.getData().get(i).getGoods().get(j).getCnt()
                    );

                    OkGo.post(url)//
                            .tag(this)//
                            .upJson(jsonObject.toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {

                                    // Responses are only logged; a failed update leaves the local
                                    // count as edited.
                                    String status = JSON.parseObject(s).getString("status");

                                    if ("0".equals(status)) {

                                        Log.e("tag", "编辑商品数量");
                                    }


                                }


                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    Log.e("tag", "联网失败");

                                }
                            });
                }
            }


        }


    }

    /**
     * Only logs on status "0"; other statuses are ignored.
     */
    private void progressDeleteData(String s) {
        String status = JSON.parseObject(s).getString("status");

        if ("0".equals(status)) {

            Log.e("tag", "删除成功");
        }


    }

    /**
     * Id and count pairs sent to ConfirmActivity; cleared and rebuilt on each checkout.
     */
    List<DanpinBean.Good> goods = new ArrayList<>();

    @OnClick({R.id.iv_back, R.id.btn, R.id.cb_all})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // Collects every chosen good across all stores; if none are chosen, nothing else
                // happens.
                goodsInfos = new ArrayList<>();
                goods.clear();

                for (int i = 0; i < groups.size(); i++) {
                    // This local list shadows the goods field, so the field is filled only in the
                    // loop after this one.
                    List<GoodsInfo> goods = children.get(groups.get(i).getSid());
                    for (int j = 0; j < goods.size(); j++) {
                        GoodsInfo good = goods.get(j);
                        if (good.isChoosed()) {
                            goodsInfos.add(good);
                        }
                    }
                }

                if (goodsInfos != null && goodsInfos.size() > 0) {
                    for (int i = 0; i < goodsInfos.size(); i++) {
                        String goods_id = goodsInfos.get(i).getGoods_id();
                        String cnt = goodsInfos.get(i).getCnt();
                        DanpinBean.Good good = new DanpinBean.Good(goods_id, cnt);
                        goods.add(good);
                    }
                    Intent intent = new Intent(this, ConfirmActivity.class);
                    // All stores are sent, including those with no chosen goods; the casts depend
                    // on the lists and their elements being serializable.
                    intent.putExtra("groups", (Serializable) groups);
                    intent.putExtra("goodsInfos", (Serializable) goodsInfos);
                    intent.putExtra("totalPrice", "" + totalPrice);
                    LogUtils.log888(totalPrice + "");
                    intent.putExtra("goods", (Serializable) goods);
                    startActivity(intent);
                    // Only the checkbox is cleared; the goods keep their chosen state.
                    cbAll.setChecked(false);
                }

                break;
            case R.id.cb_all:
                doCheckAll();
                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the same receiver registered in onCreate, and cancels the requests tagged
        // with this activity so their callbacks do not reach views that are unbound next.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }
}
