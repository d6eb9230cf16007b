/*
 * Shows a paged list of experts loaded from the server, with a popup that filters by category or
 * changes the sort order. Every list request goes through getExperts, which records its URL in
 * current_url. curr_page is raised by the scroll listener when the list settles at its last item,
 * and is set back to 1 whenever the filter or sort changes. Replies are checked against
 * current_url and curr_page, so late replies from an earlier query are dropped. Categories are
 * fetched once by getPopData and kept for showPop, and tapping an expert opens SpeedOnlineActivity
 * with that expert's details.
 */
package cn.teltevik.taoguqu.classify.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.jianding.adapter.JianDingZhuanJiaAdapter;
import cn.teltevik.taoguqu.jianding.adapter.ZJZChangAdapterz;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.activity.SpeedOnlineActivity;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在线专家页面
 */
public class OnlineExpertsActivity extends AppCompatActivity implements View.OnClickListener {

    @Bind(R.id.select)
    TextView select;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    private PopupWindow mQuanbuPopupWindow;

    private TextView tv_all;
    private TextView tv_sort;
    /**
     * Category list from getPopData; null until that request succeeds, and showPop does nothing
     * while it is null.
     */
    private ZhuanJiaZhuanChangBean jianDingZhuanChang;
    private LinearLayout ll_sort;
    private RecyclerView pop_re;

    private JianDingZhuanJiaAdapter jiaAdapter;
    @Bind(R.id.recy)
    RecyclerView recy;

    /**
     * Base list query. getExperts appends the page, a chosen category adds "&is_name=", and the
     * sort buttons add "&is_price" or "&is_heat".
     */
    private final String Main_Url = "http://www.shop-host.example/mobile/appraisal?a=getexperts&type=0";
    /**
     * Page numbers start at 1. A failed request for a later page, "1006" or any other error status
     * moves it back one.
     */
    int curr_page = 1; //当前页数
    /**
     * URL of the latest list request. It is used both to discard stale replies and as the base
     * that the price and heat sorts extend.
     */
    private String current_url = "";
    private boolean is_down = false;
    @Bind(R.id.back)
    LinearLayout ll_back;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(OnlineExpertsActivity.this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.fragment_allofexperts);
        ButterKnife.bind(this);
        initview();
        initData();
    }

    /**
     * Category name last picked in the popup, or null if none was picked. tv_default uses it to
     * keep the category when it drops the sort.
     */
    private String is_name;

    private void initview() {
        ll_back.setVisibility(View.VISIBLE);
        ll_back.setOnClickListener(this);
        // Registered with AppManager here and removed again in onDestroy.
        AppManager.getInstance().add(this);
        recy.setLayoutManager(new LinearLayoutManager(this));
        jiaAdapter = new JianDingZhuanJiaAdapter(OnlineExpertsActivity.this);
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The cast relies on the LinearLayoutManager set just above.
                int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // Loads the next page only once scrolling stops, at least one row is shown and the
                // last adapter item is visible. With 10 items loaded, a last visible position of 9
                // meets 9 >= 10 - 1, so page curr_page + 1 is requested.
                if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                    curr_page += 1;
                    getExperts(current_url, curr_page);
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        recy.setAdapter(jiaAdapter);

        select.setOnClickListener(this);
        jiaAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Records an analytics event for the expert card tap.
                MobclickAgent.onEvent(MyApplication.context, "specialList_specialCard");

                // The expert is read from the adapter's current list at the tapped position.
                final JianDingShouYeBean.DataBean bean = jiaAdapter.getList().get(position);
                Intent intent = new Intent(getApplication(), SpeedOnlineActivity.class);
                intent.putExtra("money", bean.getOnline_price());
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getName());
                intent.putExtra("categary", "");
                intent.putExtra("formJianDing", 1);
                // This cast succeeds at runtime only if the specialty list object implements
                // Serializable.
                intent.putExtra("cate", (Serializable) bean.getSpecialty_all());
                startActivity(intent);
            }
        });
    }

    /**
     * The category request and the page-1 list request run at the same time and do not depend on
     * each other.
     */
    public void initData() {
        getPopData();
        getExperts(Main_Url, curr_page);
    }

    /**
     * 获取类型
     */
    private void getPopData() {
        OkGo.get("http://www.shop-host.example/mobile/appraisal?a=getexpertcats").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson is used only to read status and error; on success Gson parses
                        // the whole body into the bean.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            jianDingZhuanChang = new Gson().fromJson(s, ZhuanJiaZhuanChangBean.class);
                        }else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误！");
                    }
                });
    }

    /**
     * 全部专家
     */
    public void getExperts(final String url, final int page) {
        // current_url is updated before the request is sent, so any reply still pending for an
        // older URL fails the check in the callbacks.
        current_url = url;
        // The page is appended as "&page=N", and the request is tagged with this activity so
        // onDestroy can cancel it.
        OkGo.get(url + "&page=" + page).tag(this)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Responses for an earlier URL, or for a page past a reset, are dropped.
                if (!url.equals(current_url) || page > curr_page) {
                    return;
                }
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Page 1 shows "not found" and clears the list. Later pages show "no more" and
                // the page number is moved back, so the next scroll asks for the same page again.
                if ("1006".equals(status)) { //没有数据了
                    if (page != 1) {
                        ToastUtils.showToast(getApplication(), "已无更多数据！");
                        curr_page--;
                    } else {
                        ToastUtils.showToast(getApplication(), "数据未找到！");
                        jiaAdapter.setList(new ArrayList<JianDingShouYeBean.DataBean>());
                    }
                } else if ("0".equals(status)) {
                    JianDingShouYeBean shouYeBean = new Gson().fromJson(s, JianDingShouYeBean.class);

                    List<JianDingShouYeBean.DataBean> expertsList = shouYeBean.getData();
                    // Page 1 replaces the list; later pages are appended to it.
                    if (page == 1) {
                        jiaAdapter.setList(expertsList);
                    } else {
                        jiaAdapter.addList(expertsList);
                    }
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                    curr_page--;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Replies that belong to an earlier query are dropped here too.
                if (!url.equals(current_url) || page > curr_page) {
                    return;
                }
                // Only later pages move curr_page back, so it never drops below 1. For example, if
                // page 3 fails, curr_page becomes 2 and the next scroll to the bottom asks for
                // page 3 again.
                if (page > 1) {
                    curr_page--;
                }
                ToastUtils.showToast(getApplication(), "网络错误！");
            }
        });
    }


    /**
     * Builds a new popup on every call. While it is open, the window is dimmed to half alpha and
     * the select label is grey.
     */
    private void showPop() {
        // 类型数据尚未加载成功时不弹出
        if (jianDingZhuanChang == null) {
            return;
        }
        select.setTextColor(Color.GRAY);
        backgroundAlpha(0.5f);

        final View popview = LayoutInflater.from(getApplication()).inflate(R.layout.pop_selectexpert, null);
        tv_all = (TextView) popview.findViewById(R.id.quanbu);
        tv_sort = (TextView) popview.findViewById(R.id.sort);
        TextView tv_default = (TextView) popview.findViewById(R.id.tv_default);
        TextView tv_price = (TextView) popview.findViewById(R.id.tv_price);
        TextView tv_hot = (TextView) popview.findViewById(R.id.tv_hot);
        ll_sort = (LinearLayout) popview.findViewById(R.id.ll_sort);
        pop_re = (RecyclerView) popview.findViewById(R.id.pop_recyclerview);

        tv_all.setOnClickListener(this);
        tv_sort.setOnClickListener(this);
        tv_default.setOnClickListener(this);
        tv_price.setOnClickListener(this);
        tv_hot.setOnClickListener(this);
        pop_re.setLayoutManager(new LinearLayoutManager(getApplication()));

        // Lists the categories kept by getPopData; picking one starts a new query from page 1.
        ZJZChangAdapterz zhChangAdapter = new ZJZChangAdapterz(getApplication(), jianDingZhuanChang.getData());
        zhChangAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                final String name = jianDingZhuanChang.getData().get(position).getName();
                is_name = name;
                // The URL is rebuilt from Main_Url, so picking a category drops any sort chosen
                // earlier.
                current_url = Main_Url + "&is_name=" + name;
                curr_page = 1;
                getExperts(current_url, curr_page);
                // Dismissing fires the listener set below, which restores the window alpha and the
                // label color.
                mQuanbuPopupWindow.dismiss();
            }
        });
        pop_re.setAdapter(zhChangAdapter);
        // The popup spans the full width, takes focus, and is closed by a touch outside it.
        mQuanbuPopupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mQuanbuPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mQuanbuPopupWindow.setFocusable(true);
        mQuanbuPopupWindow.setOutsideTouchable(true);
        // Shown directly below the header layout.
        mQuanbuPopupWindow.showAsDropDown(rlHead);
        mQuanbuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                select.setTextColor(Color.BLACK);
            }
        });

    }

    /**
     * Sets the whole activity window's alpha, from 0.0 (invisible) to 1.0 (opaque); showPop uses
     * 0.5 to dim the screen behind the popup.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    @Override
    protected void onDestroy() {
        AppManager.getInstance().remove(this);
        // Cancels every request tagged with this activity, so their callbacks no longer run after
        // the screen is gone.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
        // Clears the bound view fields after the activity itself has been destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The sort and tab views exist only inside the popup, so their cases act only once the
            // popup has been created.
            case R.id.tv_price:
                if (mQuanbuPopupWindow != null) {
                    mQuanbuPopupWindow.dismiss();
                    // Appended to the current URL without its earlier sort, so the chosen category
                    // is kept. tv_default rebuilds the URL without sort parameters.
                    current_url = current_url.replaceAll("&is_(price|heat)=[^&]*", "") + "&is_price=SORT_ASC";
                    curr_page = 1;
                    getExperts(current_url, curr_page);
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.select:
                MobclickAgent.onEvent(MyApplication.context, "specialList_screen");
                showPop();
                break;
            case R.id.tv_hot:
                if (mQuanbuPopupWindow != null) {
                    mQuanbuPopupWindow.dismiss();
                    curr_page = 1;
                    // For example, "...&is_name=X&is_price=SORT_ASC" becomes
                    // "...&is_name=X&is_heat=1".
                    current_url = current_url.replaceAll("&is_(price|heat)=[^&]*", "") + "&is_heat=1";
                    getExperts(current_url, curr_page);
                }
                break;
            case R.id.tv_default:
                if (mQuanbuPopupWindow != null) {
                    mQuanbuPopupWindow.dismiss();
                    // Without a picked category this goes back to the plain base query; with one,
                    // it keeps only the category.
                    if (TextUtils.isEmpty(is_name)) {
                        current_url = Main_Url;
                    } else {
                        current_url = Main_Url + "&is_name=" + is_name;
                    }
                    curr_page = 1;
                    getExperts(current_url, curr_page);
                }
                break;
            case R.id.quanbu:
                // The tab buttons only switch the popup between the category list and the sort
                // options, and highlight the active tab; they send no request.
                if (mQuanbuPopupWindow != null) {
                    pop_re.setVisibility(View.VISIBLE);
                    ll_sort.setVisibility(View.GONE);
                    tv_all.setTextColor(Color.parseColor("#ffc64b"));
                    tv_sort.setTextColor(Color.parseColor("#939496"));
                }
                break;
            case R.id.sort:
                if (mQuanbuPopupWindow != null) {
                    pop_re.setVisibility(View.GONE);
                    ll_sort.setVisibility(View.VISIBLE);
                    tv_all.setTextColor(Color.parseColor("#939496"));
                    tv_sort.setTextColor(Color.parseColor("#ffc64b"));
                }
                break;
            default:
                break;
        }
    }
}
