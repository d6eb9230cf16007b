/*
 * Shows a paged list of appraisal experts, with a popup that filters them by specialty and sorts
 * them by default, price or heat. initView binds the views, sets up the list and its listeners,
 * and then calls initData. initData loads the specialty categories, which the popup needs before
 * it can open, and page 1 of the experts. Every expert load goes through getExperts, which shares
 * mCurrentUrl and mCurrPage with the scroll listener and the popup handlers. Each new filter or
 * sort sets the URL, resets the page to 1, and refetches. Scrolling to the end asks for the next
 * page of the same URL.
 */
package cn.teltevik.taoguqu.jianding;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.adapter.JianDingZhuanJiaAdapter;
import cn.teltevik.taoguqu.jianding.adapter.ZJZChangAdapterz;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.jianding.utils.UIUtils;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 鉴定全部专家
 */
public class AllOfExpertsFragment extends BaseActivity implements View.OnClickListener {
    /**
     * Looked up with findViewById in initView rather than through ButterKnife, so unbind does not
     * clear it.
     */
    private LinearLayout back;

    //得到专家数据的RecyclerView
    @Bind(R.id.recy)
    RecyclerView recy;

    //专家的页码
    int mCurrPage = 1;

    /**
     * Holds the loaded experts, and item clicks read from its list by position.
     */
    private JianDingZhuanJiaAdapter jiaAdapter;

    //当前请求地址
    private String mCurrentUrl = "";

    /**
     * The anchor below which the popup is shown.
     */
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.select)
    TextView select;

    //弹出pop选择专家
    private PopupWindow mQuanbuPopupWindow;
    /**
     * These popup views are replaced each time showPop inflates a new popup.
     */
    private TextView mTvAll;
    private TextView mTvSort;
    private LinearLayout mLlSort;

    //专家专长pop的RecyclerView
    private RecyclerView mPopRe;
    /**
     * Stays null until getPopData succeeds, and showPop does nothing while it is null.
     */
    private ZhuanJiaZhuanChangBean jianDingZhuanChang;

    //标记是否向下滚动  是--true  反之为false
    private boolean mIsDown = false;

    //标记专长名字
    private String mIsName;


    /**
     * Left empty because all listeners are attached in initView.
     */
    @Override
    protected void initEvent() {

    }


    @Override
    public void initView() {
        // The content view must be set before ButterKnife.bind, since binding finds the views
        // inside it.
        setContentView(R.layout.fragment_allofexperts);
        ButterKnife.bind(this);
        back = (LinearLayout) findViewById(R.id.back);
        //给专家的recyclerview设置布局管理者
        recy.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        jiaAdapter = new JianDingZhuanJiaAdapter(UIUtils.getContext());

        //专家recyclerview的监听事件--上拉加载
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only loads more if the last scroll step moved mostly toward the end of the list.
                if (mIsDown) {
                    // 当前RecyclerView显示出来的最后一个的item的position
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // This cast relies on the LinearLayoutManager set on this list above.
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();

                    // 当前RecyclerView的所有子项个数
                    int visibleItemCount = layoutManager.getChildCount();
                    //当前RecyclerView适配器中所有的item数量
                    int totalItemCount = layoutManager.getItemCount();
                    //RecyclerView的滑动状态
                    if (visibleItemCount > 0
                            && newState == RecyclerView.SCROLL_STATE_IDLE //滑到底部并停止滑动
                            && lastVisibleItemPosition >= totalItemCount - 1) {//显示的是最后一个Item的position==所有Item数减1
                        //此处可以对recyclerView进行上拉刷新
                        mCurrPage++;
                        // For example, with 10 items and last visible index 9 (9 >= 10 - 1),
                        // mCurrPage goes from 1 to 2 and page 2 of the current URL is requested.
                        getExperts(mCurrentUrl, mCurrPage);
                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)     {
                super.onScrolled(recyclerView, dx, dy);
                // For example, dy=12 and dx=-3 gives true, while an upward scroll with dy=-8 gives
                // false.
                mIsDown = (dy > Math.abs(dx));//dy代表竖直滑动的值 dx代表水平方向滑动的值
            }


        });
        recy.setAdapter(jiaAdapter);
        select.setOnClickListener(this);
        back.setOnClickListener(this);
        jiaAdapter.setOnItemClickLitener(new OnItemClickListener() { //专家recyclerview的点击事件
            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's current list, which setList or addList last
                // changed.
                JianDingShouYeBean.DataBean bean = jiaAdapter.getList().get(position);

                Intent intent = new Intent(UIUtils.getContext(), NewExpertDelActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        // Runs last, so the adapter and listeners are in place before any response arrives.
        initData();
    }

    /**
     * 得到所有专家
     *
     * @param url
     * @param currpage
     */
    public void getExperts(String url, int currpage) {
        // Recording the URL lets the scroll listener reuse it and lets callbacks spot stale
        // responses.
        mCurrentUrl = url;
        final String requestUrl = url;
        final int page = currpage;
        // The base URL already has a query string, so the page goes after "&", as in
        // "...a=getexperts&page=2".
        OkGo.get(url + "&page=" + currpage).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A response for an earlier URL, or for a page beyond the current one, is stale.
                        if (!requestUrl.equals(mCurrentUrl) || page > mCurrPage) {
                            return;
                        }
                        // The status field picks the branch: "1006" for no data, "0" for data, and
                        // anything else for a server error.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("1006".equals(status)) {
                            // A later page with no data rolls back the increment the scroll
                            // listener made. Page 1 with no data empties the list instead.
                            if (page != 1) {
                                ToastUtils.showToast(UIUtils.getContext(), "已无更多数据！");
                                mCurrPage--;
                            } else {
                                ToastUtils.showToast(UIUtils.getContext(), "数据未找到！");
                                jiaAdapter.setList(new ArrayList<JianDingShouYeBean.DataBean>());
                            }

                        } else if ("0".equals(status)) {
                            // The whole body is parsed again with Gson into the typed bean to get
                            // the expert list.
                            JianDingShouYeBean jianDingShouYeBean = new Gson().fromJson(s, JianDingShouYeBean.class);
                            List<JianDingShouYeBean.DataBean> mExpertsList = jianDingShouYeBean.getData();
                            // Page 1 replaces the list, as after a new filter or sort, and later
                            // pages append to it.
                            if (page == 1) {
                                jiaAdapter.setList(mExpertsList);
                            } else {
                                jiaAdapter.addList(mExpertsList);
                            }

                        } else {
                            // Shows the server's error text and undoes the page increment, so the
                            // next scroll asks for the same page again.
                            ToastUtils.showToast(UIUtils.getContext(), jsonObject.getString("error"));
                            mCurrPage--;
                        }


                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Rolls back only if this request is still the newest page for the current
                        // URL. For example, if page 3 fails while mCurrPage is 3, it becomes 2. A
                        // failed page 1 leaves the page at 1.
                        if (page > 1 && page == mCurrPage && requestUrl.equals(mCurrentUrl)) {
                            mCurrPage--;
                        }
                    }
                });

    }

    public void initData() {
        // Both requests are asynchronous, so either response may arrive first.
        getPopData();
        getExperts("http://www.app.example/mobile/appraisal?a=getexperts", mCurrPage);
    }

    /**
     * 得到Pop里面的专长数据
     */
    private void getPopData() {
        // Nothing retries this call. If it fails, the popup cannot open until the screen is
        // created again.
        OkGo.get("http://www.app.example/mobile/appraisal?a=getexpertcats").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            jianDingZhuanChang = new Gson().fromJson(s, ZhuanJiaZhuanChangBean.class);

                        } else {
                            ToastUtils.showToast(UIUtils.getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(UIUtils.getContext(), "网络错误！");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the ButterKnife-bound fields when the screen is destroyed.
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //按价格排序
            case R.id.tv_price:
                // A non-null popup means showPop has run, and these ids belong to views inside the
                // popup.
                if (mQuanbuPopupWindow != null) {
                    mQuanbuPopupWindow.dismiss();
                    // The sort parameter is appended to the base URL with the chosen specialty, so
                    // the specialty filter stays and earlier sorts are dropped. Paging restarts at 1.
                    mCurrentUrl = (TextUtils.isEmpty(mIsName) ? "http://www.app.example/mobile/appraisal?a=getexperts" : "http://www.app.example/mobile/appraisal?a=getexperts&is_name=" + mIsName) + "&is_price=SORT_ASC";
                    mCurrPage = 1;
                    getExperts(mCurrentUrl, mCurrPage);
                }
                break;
            //返回键
            case R.id.back:
                finish();
                break;
            //专家
            case R.id.select:
                this.showPop();
                break;
            //默认排序
            case R.id.tv_default:
                if (mQuanbuPopupWindow != null) {
                    mQuanbuPopupWindow.dismiss();
                    if (TextUtils.isEmpty(mIsName)) {
                        // Default sort drops any sort parameter but keeps the chosen specialty.
                        mCurrentUrl = "http://www.app.example/mobile/appraisal?a=getexperts";
                    } else {
                        mCurrentUrl = "http://www.app.example/mobile/appraisal?a=getexperts&is_name=" + mIsName;
                    }
                    mCurrPage = 1;
                    getExperts(mCurrentUrl, mCurrPage);
                }

                break;
            //全部
            case R.id.quanbu:
                if (mQuanbuPopupWindow != null) {
                    // Switches the popup to its specialty tab, hides the sort options and
                    // highlights the "all" label.
                    mPopRe.setVisibility(View.VISIBLE);
                    mLlSort.setVisibility(View.GONE);
                    mTvAll.setTextColor(Color.parseColor("#ffc64b"));
                    mTvSort.setTextColor(Color.parseColor("#939496"));
                }

                break;
            //排序
            case R.id.sort:
                if (mQuanbuPopupWindow != null) {
                    // Switches the popup to its sort tab, the reverse of the "all" case.
                    mPopRe.setVisibility(View.GONE);
                    mLlSort.setVisibility(View.VISIBLE);
                    mTvAll.setTextColor(Color.parseColor("#939496"));
                    mTvSort.setTextColor(Color.parseColor("#ffc64b"));

                }
                break;
            case R.id.tv_hot:
                if (mQuanbuPopupWindow != null) {
                    mQuanbuPopupWindow.dismiss();
                    mCurrPage = 1;
                    // Like the price sort, this appends to the base URL with the specialty and restarts at page 1.
                    mCurrentUrl = (TextUtils.isEmpty(mIsName) ? "http://www.app.example/mobile/appraisal?a=getexperts" : "http://www.app.example/mobile/appraisal?a=getexperts&is_name=" + mIsName) + "&is_heat=1";
                    getExperts(mCurrentUrl, mCurrPage);

                }
                break;
        }
    }

    /**
     * 点击展开全部专家
     */
    private void showPop() {
        //专长数据尚未加载成功时不弹出
        if (jianDingZhuanChang == null) {
            return;
        }
        //设置颜色
        select.setTextColor(Color.GRAY);
        //设置背景透明度
        backgroundAlpha(0.5f);
        // A new popup view is inflated on each open, so the listeners and adapter below are
        // attached again every time.
        View popview = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.pop_selectexpert, null);
        mTvAll = (TextView) popview.findViewById(R.id.quanbu);
        mTvSort = (TextView) popview.findViewById(R.id.sort);
        TextView mTvDefault = (TextView) popview.findViewById(R.id.tv_default);
        TextView mTvPrice = (TextView) popview.findViewById(R.id.tv_price);
        TextView mTvHot = (TextView) popview.findViewById(R.id.tv_hot);
        mLlSort = (LinearLayout) popview.findViewById(R.id.ll_sort);

        mPopRe = (RecyclerView) popview.findViewById(R.id.pop_recyclerview);

        mTvAll.setOnClickListener(this);
        mTvSort.setOnClickListener(this);
        mTvDefault.setOnClickListener(this);
        mTvPrice.setOnClickListener(this);
        mTvHot.setOnClickListener(this);

        // 给专长的recyclerview设置布局管理者
        mPopRe.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        // The adapter lists the same category data that the click handler indexes by position.
        ZJZChangAdapterz zhChangAdapter = new ZJZChangAdapterz(MyApplication.context, jianDingZhuanChang.getData());
        zhChangAdapter.setOnItemClickLitener(new OnItemClickListener() { //专长recyclerview的点击事件
            @Override
            public void onItemClick(int position) {
                ZhuanJiaZhuanChangBean.DataBean zhuanJiaZhuanChang = jianDingZhuanChang.getData().get(position);
                String name = zhuanJiaZhuanChang.getName();
                // Choosing a specialty sets the filter used by later sorts and sets a URL without
                // any sort parameter.
                mIsName = name;
                mCurrentUrl = "http://www.app.example/mobile/appraisal?a=getexperts&is_name=" + name;
                mCurrPage = 1;
                getExperts(mCurrentUrl, mCurrPage);
                // Dismissing triggers the dismiss listener set below, which restores the window
                // alpha and the label color.
                mQuanbuPopupWindow.dismiss();
            }
        });
        mPopRe.setAdapter(zhChangAdapter);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and the last argument makes
        // the popup focusable.
        mQuanbuPopupWindow = new PopupWindow(popview, -1, -2, true);
        //点击窗口外部消失
        mQuanbuPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置可以获取焦点
        mQuanbuPopupWindow.setFocusable(true);
        //设置点击窗口外边窗口消失
        mQuanbuPopupWindow.setOutsideTouchable(true);
        //显示窗口
        mQuanbuPopupWindow.showAsDropDown(rlHead);
        //设置监听
        mQuanbuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //改变透明度
                backgroundAlpha(1f);
                select.setTextColor(Color.BLACK);
            }
        });
    }

    /**
     * Dims the whole screen by setting the window's alpha: 0.5 while the popup is open and 1 after
     * it closes.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }
}
