/*
 * Lists points gifts in a two-column grid, filtered by a category (good) and ordered by a sort key
 * (sort), and loads them page by page. The category and sort popups, swipe refresh and a tap on
 * the empty view each reset mPage to 1 and call getAllgift; the adapter's load-more hook
 * increments mPage first. getAllgift drops any reply whose page no longer matches mPage, replaces
 * the list for page 1 and appends for later pages. mPage is stepped back when a request returns no
 * data or fails. While a popup is open the window is dimmed, and the popup's dismiss listener
 * restores it.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.memberstm.adapter.AllAdapter;
import cn.teltevik.taoguqu.memberstm.adapter.AllInteAdapter;
import cn.teltevik.taoguqu.memberstm.adapter.AllSortAdapter;
import cn.teltevik.taoguqu.memberstm.bean.AllinteBean;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class AllInteGiftActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private LinearLayout mLlScreen;
    private RelativeLayout mRlCategories;
    private TextView mTvCategories;
    private ImageView mIvCategories;
    private RelativeLayout mRlSort;
    private TextView mTvSort;
    private ImageView mIvSort;
    private SwipeRefreshLayout mLayoutPullable;
    private RecyclerView mGiftRecy;
    protected PopupWindow mAll;
    private PopupWindow mAllSort;
    private AllSortAdapter sortAdapter;
    private AllAdapter allAdapter;
    private AllInteAdapter allInteAdapter;
    /**
     * "" (default order) until a sort is picked, then "", "asc" or "desc"; it is put into the URL
     * by string concatenation.
     */
    private String sort = "";
    /**
     * One-based page last requested; it is the shared counter that getAllgift's stale-reply check
     * compares against.
     */
    private int mPage = 1;
    private int good = 0;//商品分类，0 为全部分类
    private TextView textView;

    @Override
    protected void initEvent() {
        getAllgift(Contant.CREDIT_LIST, mPage, good, sort);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_all_inte_gift);
        // Must run before the refresh listener is set, because hiId is what assigns
        // mLayoutPullable.
        hiId();
        mLayoutPullable.setOnRefreshListener(this);
        mLayoutPullable.setRefreshing(true);
        mLayoutPullable.setColorSchemeResources(R.color.text_yellow);
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mLlScreen = (LinearLayout) findViewById(R.id.ll_screen);
        mRlCategories = (RelativeLayout) findViewById(R.id.rl_categories);
        mTvCategories = (TextView) findViewById(R.id.tv_categories);
        mIvCategories = (ImageView) findViewById(R.id.iv_categories);
        mRlSort = (RelativeLayout) findViewById(R.id.rl_sort);
        mTvSort = (TextView) findViewById(R.id.tv_sort);
        mIvSort = (ImageView) findViewById(R.id.iv_sort);
        mLayoutPullable = (SwipeRefreshLayout) findViewById(R.id.layout_pullable);
        mGiftRecy = (RecyclerView) findViewById(R.id.gift_recy);
        mToolbarTitle.setText("全部积分商品");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Two columns, so each row holds two gifts.
        mGiftRecy.setLayoutManager(new GridLayoutManager(this, 2));
        mRlCategories.setOnClickListener(this);
        mRlSort.setOnClickListener(this);
        initAdapter();
    }

    private void initAdapter() {
        allInteAdapter = new AllInteAdapter(0);
        allInteAdapter.setEnableLoadMore(true);
        // Reaching the grid's end triggers loadMoreData, which bumps mPage and requests the next
        // page with the current filter and sort.
        allInteAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });

        // Label of the adapter's empty view; it has no text until setNoWeb or setNoGift sets an
        // icon and message. Tapping it reloads page 1 through resfh.
        textView = new TextView(this);//居中文字
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {//点击刷新
            @Override
            public void onClick(View v) {
                resfh();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        RelativeLayout rlt = new RelativeLayout(this);
        rlt.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rlt.setBackgroundColor(Color.WHITE);
        rlt.addView(textView);
        allInteAdapter.setEmptyView(rlt);


        // A tap on an item's child view opens GiftDetailsActivity, passing that item's prize id
        // under "id".
        allInteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {//点击事件
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                AllinteBean.DataBean allinteBean = allInteAdapter.getItem(i);
                Intent inte = new Intent(getApplication(), GiftDetailsActivity.class);
                //传标签 id
                inte.putExtra("id", allinteBean.getPrize_id());
                startActivity(inte);
            }
        });
        mGiftRecy.setAdapter(allInteAdapter);
    }


    @Override
    public void onClick(View v) {
        // Opens the matching popup and colours the tapped header; the other header's text goes
        // grey, but its arrow image is left as it was.
        switch (v.getId()) {
            case R.id.rl_categories://所有分类
                allPop();
                mTvCategories.setTextColor(ContextCompat.getColor(getApplication(), R.color.text_coffee));
                mTvSort.setTextColor(Color.parseColor("#666666"));
                mIvCategories.setBackgroundResource(R.drawable.onint);
                break;
            case R.id.rl_sort://排序
                sortPop();
                mTvSort.setTextColor(ContextCompat.getColor(getApplication(), R.color.text_coffee));
                mTvCategories.setTextColor(Color.parseColor("#666666"));
                mIvSort.setBackgroundResource(R.drawable.onint);
                break;
        }
    }

    /**
     * Picking a sort resets to page 1 so it reloads from the start, and getAllgift then replaces the
     * list instead of appending. Dims the window to half; the dismiss listener restores it.
     */
    private void sortPop() {
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_allstat_gift, null);
        // A popup built earlier and not showing is shown again with its adapter and selection
        // kept; the freshly inflated view is used only when a new popup is built.
        if (mAllSort != null && !mAllSort.isShowing()) {
            mAllSort.showAsDropDown(mRlCategories);
        } else {
            sortAdapter = new AllSortAdapter();
            RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy_all);
            recy.setLayoutManager(new LinearLayoutManager(this));
            sortAdapter.setOnItemListener(new OnItemListener<Integer>() {
                @Override
                public void onclick(Integer integer) {
                    mPage = 1;
                    // Positions 0, 1 and 2 map to the default order, "asc" (lowest points first)
                    // and "desc" (highest first), each relabelling the header before the popup
                    // closes.
                    switch (integer) {
                        case 0:
                            sort = "";
                            getAllgift(Contant.CREDIT_LIST, mPage, good, sort);
                            mTvSort.setText("默认排序");
                            mAllSort.dismiss();
                            break;
                        case 1:
                            sort = "asc";
                            getAllgift(Contant.CREDIT_LIST, mPage, good, sort);
                            mTvSort.setText("积分最低");
                            mAllSort.dismiss();
                            break;
                        case 2:
                            sort = "desc";
                            getAllgift(Contant.CREDIT_LIST, mPage, good, sort);
                            mTvSort.setText("积分最高");
                            mAllSort.dismiss();
                            break;
                    }
                }
            });
            recy.setAdapter(sortAdapter);
            // 创建PopupWindow对象
            mAllSort = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 需要设置一下此参数，点击外边可消失
            mAllSort.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置此参数获得焦点，否则无法点击
            mAllSort.setFocusable(true);
            //设置点击窗口外边窗口消失
            mAllSort.setOutsideTouchable(true);
            // 显示PopupWindow
            mAllSort.showAsDropDown(mRlCategories);
            //添加pop窗口关闭事件
            mAllSort.setOnDismissListener(new poponDismissListener());

        }
    }

    /**
     * Category counterpart of sortPop, anchored below the same header and dimming the window the
     * same way. Picking a category stores it in good, goes back to page 1 and relabels the header
     * for values 0 to 2. It then reloads with the current sort, closes the popup and calls
     * setRestore on the sort adapter once that popup exists.
     */
    private void allPop() {
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // 引入窗口配置文件
        View view = inflater.inflate(R.layout.pop_allstat_gift, null);
        // Same reuse rule as sortPop: an existing hidden popup is shown again, otherwise a new one
        // is built.
        if (mAll != null && !mAll.isShowing()) {
            mAll.showAsDropDown(mRlCategories);
        } else {
            allAdapter = new AllAdapter();
            RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy_all);
            recy.setLayoutManager(new LinearLayoutManager(this));
            allAdapter.setOnItemListener(new OnItemListener<Integer>() {
                @Override
                public void onclick(Integer integer) {
                    good = integer;
                    mPage = 1;
                    switch (good) {
                        case 0:
                            mTvCategories.setText("全部分类");
                            break;
                        case 1:
                            mTvCategories.setText("实物奖励");
                            break;
                        case 2:
                            mTvCategories.setText("虚拟商品");
                            break;
                    }
                    // integer equals good here, so the request uses the category just stored.
                    getAllgift(Contant.CREDIT_LIST, mPage, integer, sort);
                    mAll.dismiss();
                    if (sortAdapter != null) {
                        sortAdapter.setRestore();
                    }
                }
            });
            recy.setAdapter(allAdapter);

            //创建PopupWindow对象
            mAll = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // 需要设置一下此参数，点击外边可消失
            mAll.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // 设置此参数获得焦点，否则无法点击
            mAll.setFocusable(true);
            //设置点击窗口外边窗口消失
            mAll.setOutsideTouchable(true);
            // 显示PopupWindow
            mAll.showAsDropDown(mRlCategories);
            //添加pop窗口关闭事件
            mAll.setOnDismissListener(new poponDismissListener());

        }
    }

    //联网获取所有数据
    public void getAllgift(String url, final int page, final int good_type, final String sort_type) {
        // Parameters are appended with "&", so the base URL must already carry a query string;
        // e.g. page 2, good_type 1, sort "asc" adds "&page=2&good_type=1&sort_type=asc".
        OkGo.get(url + "&page=" + page + "&good_type=" + good_type + "&sort_type=" + sort_type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A response for a page other than the current one is dropped.
                        if (page != mPage) {
                            return;
                        }
                        JSONObject json_state = JSON.parseObject(s);
                        String status = json_state.getString("status");
                        // Reached only by replies for the current page; a stale reply returns
                        // above and leaves the spinner as it is.
                        mLayoutPullable.setRefreshing(false);
                        if (status.equals("0")) {
                            Gson gson = new Gson();
                            AllinteBean bean = gson.fromJson(s, AllinteBean.class);
                            List<AllinteBean.DataBean> data = bean.getData();
                            // Page 1 replaces the whole list. Fewer than 10 items marks it as the
                            // last page, e.g. 7 items ends load-more while 10 keep it on. Later
                            // pages append and just finish the load-more round.
                            if (mPage == 1) {
                                allInteAdapter.setNewData(data);
                                if (data != null) {//当前返回的数据小于平时能显示的数量时，就显示数据全部加载完成
                                    if (data.size() < 10) {
                                        allInteAdapter.loadMoreEnd();
                                    }
                                }

                            } else {
                                if (data != null) {
                                    allInteAdapter.addData(data);
                                }
                                allInteAdapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mPage == 1) {
                                allInteAdapter.setNewData(null);
                                setNoGift();
                            } else {
                                allInteAdapter.loadMoreEnd();
                            }
                            mPage--;
                        } else {
                            // Any other status steps the counter back and, for a later page, marks
                            // the load-more round failed; the server's "error" text is shown as a
                            // toast.
                            mPage--;
                            if (page > 1) {
                                allInteAdapter.loadMoreFail();
                            }
                            ToastUtils.showToast(getApplication(), json_state.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a failed first page swaps the empty view to the no-network message;
                        // a failed later page steps the counter back, never below 1, and marks the
                        // load-more round failed.
                        if (mPage == 1) {
                            setNoWeb();
                        }
                        if (mPage > 1) {
                            mPage--;
                            allInteAdapter.loadMoreFail();
                        }
                        mLayoutPullable.setRefreshing(false);
                        ToastUtils.showToast(getApplication(), "网络异常");

                    }
                });
    }

    /**
     * Used only for a failed first page; puts the no-network icon above the empty view's text.
     */
    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    //没有礼品
    private void setNoGift() {
        Drawable drawable = getResources().getDrawable(R.drawable.reward);
        //调用setCompoundDrawables时，必须调用Drawable.setBounds()方法,否则图片不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("礼品上架中，请等待");
    }

    @Override
    public void onRefresh() {
        resfh();
    }

    //重置内容
    private void resfh() {
        // Keeps good and sort, so the reload uses the current filter and order; the header labels
        // are not changed. Both popup adapters are restored only when both popups have been built.
        mPage = 1;
        if (sortAdapter != null && allAdapter != null) {
            sortAdapter.setRestore();
            allAdapter.setRestore();
        }
        getAllgift(Contant.CREDIT_LIST, mPage, good, sort);
    }

    //加载更多
    private void loadMoreData() {
        // Advanced before the request; getAllgift's no-data and failure branches undo this step.
        mPage++;
        getAllgift(Contant.CREDIT_LIST, mPage, good, sort);
    }

    //PopupWindow关闭事件
    private class poponDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Runs for every dismissal of either popup, including a tap outside it, so the dim
            // from backgroundAlpha(0.5f) is always undone.
            backgroundAlpha(1f);
        }
    }

    //设置添加屏幕的背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the whole activity window's alpha: 0.5 dims it behind a popup and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
}
