/*
 * Shows one appraisal store. onCreate reads the store_id extra and loads that store's page into
 * the WebView. It then sets up the expert and activity lists, and loaddata requests the store's
 * JSON. When the response has status "0", it is parsed into shopDetail, and setdata fills the
 * title, image, address texts and both lists. At first only three experts are shown, and the
 * "more" view swaps in the full list. The request is tagged with the activity, and onDestroy
 * cancels it before unbinding, so a late response never reaches views that are already cleared.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.jianding.adapter.ActesAdapter;
import cn.teltevik.taoguqu.jianding.adapter.MemberAdapter;
import cn.teltevik.taoguqu.jianding.bean.ShopDetailBean;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class OfflineShopActivity extends AppCompatActivity implements View.OnClickListener {
    @Bind(R.id.find_cancel)
    LinearLayout findCancel;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_more)
    TextView tvMore;
    @Bind(R.id.tv_act)
    TextView tvAct;
    @Bind(R.id.iv_img)
    ImageView ivImg;
    @Bind(R.id.recy_member)
    RecyclerView recyMember;
    @Bind(R.id.recy_act)
    RecyclerView recyAct;
    @Bind(R.id.web)
    WebView web;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.address_off)
    TextView addressOff;
    @Bind(R.id.distance)
    TextView distance;
    /**
     * Comes from the intent extra. When it is null or empty, loaddata shows an error toast and
     * sends no request.
     */
    private String storeid;
    private MemberAdapter memberAdapter;
    private ActesAdapter actesAdapter;
    private List<String> stringList;
    private ShopDetailBean shopDetail;
    /**
     * Stays null until a successful response arrives, which is why the "more" click checks it
     * before use.
     */
    private List<ShopDetailBean.DataBean.ExpertBean> experts;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_offlinshop);
        // Must follow setContentView, since the bound fields are looked up in that layout and used
        // right below.
        ButterKnife.bind(this);
        storeid = getIntent().getStringExtra("store_id");
        //加载网页
        web.setWebViewClient(new WebViewClient() {
            // Returning true tells the WebView not to load the tapped URL, and nothing else loads
            // it, so links in the page go nowhere and the first page stays in view.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                return true;
            }

        });
        WebSettings webSettings = web.getSettings();
        web.getSettings().setBuiltInZoomControls(false);
        web.getSettings().setDisplayZoomControls(false);
        // The id is joined as plain text, so a missing extra puts "null" in the path; this load
        // still happens even when loaddata later refuses to send its request.
        web.loadUrl("http://www.appraisal.example/platform/wap/appraisalStoreDetail/id/" + storeid);
        webSettings.setUseWideViewPort(true);// 设置此属性，可任意比例缩放
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        web.setVerticalScrollbarOverlay(true);
        findCancel.setOnClickListener(this);
        tvMore.setOnClickListener(this);
        //设置展示的专家的recyclerview
        recyMember.setLayoutManager(new LinearLayoutManager(this));
        recyMember.setNestedScrollingEnabled(false);
        memberAdapter = new MemberAdapter(this);
        actesAdapter = new ActesAdapter(this);
        actesAdapter.setDetaillistener(new OnItemListener<String>() {
            @Override
            public void onclick(String goods_id) {
            }
        });

        recyMember.setAdapter(memberAdapter);
        recyAct.setLayoutManager(new LinearLayoutManager(this));
        recyAct.setAdapter(actesAdapter);
        // Both adapters are set on their lists before the request starts, so setdata can hand them
        // data.
        loaddata();
        setlistener();
    }

    private void loaddata() {
        if (TextUtils.isEmpty(storeid)) {
            ToastUtils.showToast(getApplication(), "网络错误");
            return;
        }
        // Tagging the request with this activity is what lets onDestroy cancel it by tag.
        OkGo.<String>get("http://www.appraisal.example/mobile/appraisalStore?a=getstoredetail&store_id=" + storeid)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson is used only to read the status field, and Gson then maps the
                        // whole string onto the bean; any status other than "0" shows the server's
                        // "error" text instead.
                        com.alibaba.fastjson.JSONObject object = JSON.parseObject(s);
                        String status = object.getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            //解析json串到自己封装的状态
                            shopDetail = gson.fromJson(s, ShopDetailBean.class);
                            setdata();
                        } else {
                            ToastUtils.showToast(getApplication(), object.getString("error"));
                        }
                    }
                });
    }

    private void setlistener() {
        // Tapping an expert opens the expert detail screen with type 4 and that expert's id.
        memberAdapter.setSubListener(new OnItemListener<String>() {
            @Override
            public void onclick(String expert_id) {
                Intent exp = new Intent(getApplication(), NewExpertDelActivity.class);
                exp.putExtra("type", 4);
                exp.putExtra("id", expert_id);
                startActivity(exp);
            }
        });
    }

    private void setdata() {
        ShopDetailBean.DataBean data = shopDetail.getData();
        // The store name fills both the title bar and the name text.
        tvTitle.setText(data.getName());
        ImageLoad.loadPic(data.getBackimg(), ivImg);
        name.setText(data.getName());
        addressOff.setText(data.getAddress());
        distance.setText(data.getAddress_description());
        experts = data.getExpert();
        // With five experts, subList(0, 3) shows the first three and the "more" view appears; with
        // three or fewer, all are shown and "more" is hidden.
        if (experts.size() > 3) {
            List<ShopDetailBean.DataBean.ExpertBean> list = experts.subList(0, 3);
            memberAdapter.setList(list);
            tvMore.setVisibility(View.VISIBLE);
        } else {
            memberAdapter.setList(experts);
            tvMore.setVisibility(View.GONE);
        }
        List<ShopDetailBean.DataBean.ActivityBean> activity = data.getActivity();
        // With no activities, the heading is hidden and the activity adapter gets no list.
        if (activity.size() == 0) {
            tvAct.setVisibility(View.GONE);
        } else {
            tvAct.setVisibility(View.VISIBLE);
            actesAdapter.setList(activity);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling first stops a pending response from running setdata on fields that unbind is
        // about to null.
        OkGo.getInstance().cancelTag(this);
        web.destroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_cancel:
                finish();
                break;

            case R.id.tv_more:
                // Replaces the three-item list with every expert and hides the button. Before any
                // successful load, experts is null, so it shows the error toast instead.
                if (experts != null) {
                    memberAdapter.setList(experts);
                    tvMore.setVisibility(View.GONE);
                } else {
                    ToastUtils.showToast(getApplication(), "网络错误");
                }
                break;
        }
    }
}
