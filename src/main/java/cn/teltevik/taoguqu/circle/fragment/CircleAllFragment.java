/*
 * Shows a paged list of appraisal posts from the server, with pull-to-refresh, loading of the next
 * page when a downward scroll stops at the bottom, and three dropdown filters. initView wires the
 * views and sends two requests whose answers fill the filter lists; each list gets a leading 全部
 * entry with the id or keyword "8000", which the popups treat as no filter. Every list load goes
 * through addMore, which remembers its URL so that later pages keep the same filter. Rows then
 * reach setData, which replaces the list for page 1 and appends for any other page. The page
 * counter mPage and the generation counter are shared by the scroll listener, the refresh, the
 * popups and the network callbacks, so a page-1 load causes answers to earlier requests to be
 * dropped.
 */
package cn.teltevik.taoguqu.circle.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.circle.adapter.CircleRecyclsAdapter;
import cn.teltevik.taoguqu.circle.adapter.FilterAdapter;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circle.bean.FilterBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * des:圈子 ---- 全部
 */

public class CircleAllFragment extends BaseFragment implements View.OnClickListener {

    /**
     * 下拉刷新有关变量
     */
    private static final int REFRESH_COMPLETE = 0X110;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private Context mContext;
    private RecyclerView mRecyclerView;
    private List<CircleBean.DataBean> mCircle = new ArrayList<>();
    private CircleRecyclsAdapter adapter;
    /**
     * True when the latest scroll step moved mostly downward, meaning the vertical distance was
     * larger than the horizontal one. The bottom check in onScrollStateChanged runs only while
     * this is set, so an upward fling that ends at the bottom loads nothing.
     */
    private boolean is_down = false;

    /**
     * Built by classifi once its request succeeds. classifPop attaches it to a fresh popup and
     * replaces its item listener on every open.
     */
    private FilterAdapter<ZhuanJiaZhuanChangBean.DataBean> mCladapter;
    private RelativeLayout mRlClassification;
    private RelativeLayout mRlExpert;
    private RelativeLayout mRlOther;
    /**
     * Built by filtergo from the expert and other lists after the 全部 entry has been put at index 0
     * of each.
     */
    private FilterAdapter<FilterBean.DataBean.ExpertBean> mExdapter;
    private FilterAdapter<FilterBean.DataBean.OtherBean> mOadapter;
    private TextView mTvNjdQuanbu;
    private TextView mTvExpert;
    private TextView mTvOther;
    private ImageView mIvNjdImgQuanbu;
    private ImageView mIvExpert;
    private ImageView mIvOther;
    /**
     * Empty-state image, shown in place of the list when a page-1 load reports a non-zero status.
     * Tapping it reloads through initData.
     */
    private ImageView mMgWu;


    @Override
    public View initView() {

        mContext = getContext();
        View view = View.inflate(mContext, R.layout.fragment_circle_all, null);
        /**
         * 下拉刷新控件
         */
        mSwipeRefreshLayout = view.findViewById(R.id.layout_pullable);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                Resfuse();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.text_yellow);
        mRecyclerView = view.findViewById(R.id.my_recycler_view);
        //初始化视图
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // 去掉RecyclerView的焦点，去掉滚动至当前位置的焦点
        mRecyclerView.setFocusable(false);
        mRecyclerView.setFocusableInTouchMode(false);

        adapter = new CircleRecyclsAdapter(LayoutInflater.from(mContext), mContext, null, true, false);
        adapter.setJsq(false);
        mRecyclerView.setAdapter(adapter);
        // Loads the next page when a mostly downward scroll settles with the last item visible.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (is_down) {
                    //-----------------RecycleView加载更多开始
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The cast holds because a LinearLayoutManager is set on this RecyclerView
                    // above. Example: with 20 items loaded, a downward fling that stops showing
                    // position 19 passes 19 >= 20 - 1, so mPage goes from 1 to 2 and page 2 is
                    // requested.
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    // The child count check matters for an empty list: there totalItemCount - 1 is
                    // -1 and the last visible position is RecyclerView.NO_POSITION (-1), so the
                    // position test alone would pass.
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // 判断是否滚动到底部，并且是向下滚动
                    if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPosition) >= totalItemCount - 1) {
                        //加载更多功能的代码
                        mPage++;
                        // Reuses mUrl, the URL of the last load, so the next page keeps the
                        // current filter. If that page fails, addMore moves mPage back by one.
                        addMore(mUrl, mPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recorded on every scroll step, so the last step before the scroll goes idle
                // decides is_down.
                is_down = dy > Math.abs(dx);
            }
        });

        mRlClassification = view.findViewById(R.id.rl_classification);
        mTvNjdQuanbu = (TextView) view.findViewById(R.id.tv_njd_quanbu);
        mIvNjdImgQuanbu = (ImageView) view.findViewById(R.id.iv_njd_img_quanbu);
        mRlExpert = view.findViewById(R.id.rl_expert);
        mTvExpert = (TextView) view.findViewById(R.id.tv_expert);
        mIvExpert = (ImageView) view.findViewById   (R.id.iv_expert);
        mRlOther = view.findViewById(R.id.rl_other);
        mTvOther = (TextView) view.findViewById(R.id.tv_other);
        mIvOther = (ImageView) view.findViewById(R.id.iv_other);
        mMgWu = (ImageView) view.findViewById(R.id.mg_wu);
        //设置点击事件
        mRlClassification.setOnClickListener(this);
        mRlExpert.setOnClickListener(this);
        mRlOther.setOnClickListener(this);
        mMgWu.setOnClickListener(this);

        // Both filter requests run in parallel at view creation and may answer in either order.
        // Until a request succeeds, its field stays null and onClick ignores taps on the matching
        // header.
        filtergo();
        classifi();

        return view;

    }


    /**
     * Pull-to-refresh handler. It goes back to page 1 of the unfiltered list, so any active filter
     * is dropped, and the page-1 request bumps the generation so that older answers are ignored.
     */
    public void Resfuse() {
        mPage = 1;
        addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal", mPage);
        // Runs right after the request is queued, so the spinner disappears before the data
        // arrives.
        mSwipeRefreshLayout.setRefreshing(false);

    }


    /**
     * 数据
     */
    private ArrayList<ZhuanJiaZhuanChangBean.DataBean> zhuanChangBeanData;
    /**
     * Null until filtergo succeeds, and onClick reads null as not yet loaded. Index 0 holds the
     * inserted 全部 entry.
     */
    private List<FilterBean.DataBean.ExpertBean> expert;
    private List<FilterBean.DataBean.OtherBean> other;


    /**
     * 获取专家专长排序分类
     */
    private void classifi() {
        // Only a status of "0" fills the category data. Any other status, or a network error,
        // leaves zhuanChangBeanData null, so the classification header stays inert.
        OkGo.<String>get("http://www.antiques.example/mobile/appraisal?a=getexpertcats")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            Gson gson = new Gson();
                            ZhuanJiaZhuanChangBean zhuanChangBean = gson.fromJson(s, ZhuanJiaZhuanChangBean.class);
                            zhuanChangBeanData = zhuanChangBean.getData();

                            mCladapter = new FilterAdapter<>(zhuanChangBeanData);
                            // Puts a 全部 entry with id "8000" at the front of the data list.
                            // classifPop reads that id as no category and loads the unfiltered
                            // URL.
                            zhuanChangBean.getData().add(0, new ZhuanJiaZhuanChangBean.DataBean());
                            ZhuanJiaZhuanChangBean.DataBean dataBean = zhuanChangBean.getData().get(0);
                            dataBean.setName("全部");
                            dataBean.setId("8000");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });

    }

    /**
     * 获取专家及其他排序分类
     */
    private void filtergo() {
        // Fills both the expert list and the other list from one response. As with classifi, a
        // failure leaves both lists null and their headers inert.
        OkGo.<String>get("http://www.antiques.example/mobile/appraisal?a=getsearch")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            Gson gson = new Gson();
                            FilterBean filterBean = gson.fromJson(s, FilterBean.class);
                            //专家
                            expert = filterBean.getData().getExpert();
                            //其他
                            other = filterBean.getData().getOther();
                            // The 全部 entries are inserted before the adapters are created below,
                            // so row 0 of each popup is 全部 with the "8000" marker.
                            other.add(0, new FilterBean.DataBean.OtherBean());
                            expert.add(0, new FilterBean.DataBean.ExpertBean());

                            FilterBean.DataBean.OtherBean ot = other.get(0);
                            ot.setName("全部");
                            ot.setKeyword("8000");
                            FilterBean.DataBean.ExpertBean ex = expert.get(0);
                            ex.setName("全部");
                            ex.setExpert_id("8000");
                            mExdapter = new FilterAdapter<>(expert);
                            mOadapter = new FilterAdapter<>(other);

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });


    }


    /**
     * 加载更多
     *
     * @param url
     * @param mPage
     */
    private String mUrl = "";
    /**
     * Number of the last page requested. The scroll listener increments it; refresh, initData and
     * the filter choices set it to 1; addMore's callbacks move it back by one when a later page
     * fails.
     */
    private int mPage = 1;
    private int page = 1;
    /**
     * Bumped by every page 1 request so answers to requests for an older list are ignored.
     */
    private int mListGeneration = 0;

    /**
     * Requests one page of url by appending "&page=N", so url must already carry a query string.
     * The parameter mPage shadows the field: the callbacks see the page that was requested, and
     * writes through CircleAllFragment.this change the shared counter.
     */
    private void addMore(String url, int mPage) {
        mUrl = url;
        if (mPage == 1) {
            // Only page-1 loads start a new list. Example: with generation 4 and page 2 in flight,
            // a refresh raises it to 5; when page 2 answers, its captured 4 no longer matches, so
            // the answer is dropped rather than appended to the new list.
            mListGeneration++;
        }
        final int generation = mListGeneration;
        OkGo.<String>get(url + "&page=" + mPage)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (generation != mListGeneration) {
                            return;
                        }
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            // Passes the requested page, not the current counter, so page 1
                            // replaces the rows and any later page appends.
                            setData(s, mPage);
                            // A REFRESH RenwuEvent is posted on the default EventBus after every
                            // successful page, later pages included.
                            EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                            mRecyclerView.setVisibility(View.VISIBLE);
                            mMgWu.setVisibility(View.GONE);
                        } else {
                            // A failed status on page 1 shows the empty image in place of the
                            // list. On a later page the list stays, the server's error text is
                            // toasted and the counter steps back, so the next bottom scroll asks
                            // for the same page. Example: page 3 fails, mPage becomes 2, and the
                            // next scroll raises it to 3 again.
                            if (mPage == 1) {
                                mMgWu.setVisibility(View.VISIBLE);
                                mRecyclerView.setVisibility(View.GONE);
                            } else {
                                //数据错误
                                ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                                CircleAllFragment.this.mPage = mPage - 1;
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Network failures roll the counter back only for later pages of the
                        // current list. A failed page 1 leaves mPage at 1 and the views as they
                        // were.
                        if (generation == mListGeneration && mPage > 1) {
                            CircleAllFragment.this.mPage = mPage - 1;
                        }
                    }
                });
    }


    /**
     * Loads page 1 of the unfiltered list. A tap on the empty image calls it too.
     */
    @Override
    public void initData() {
        super.initData();
        mPage = 1;
        addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal", mPage);
    }

    /**
     * 重置数据
     */
    public void setData(String data) {
        // Uses the field mPage, so whether rows are replaced or appended depends on the counter at
        // call time, not on which page the data belongs to.
        setData(data, mPage);
    }

    private void setData(String data, int page) {
        Gson gson = new Gson();

        // Parses the whole response again, this time into CircleBean. addMore calls this only
        // after it has seen status "0".
        List<CircleBean.DataBean> datalist = gson.fromJson(data, CircleBean.class).getData();

        // This reads the page the response was requested for. Page 1 replaces the list, for
        // example after a refresh or a filter change. Any other page appends to what is shown.
        if (page == 1) {
            adapter.setData(datalist);
        } else {
            adapter.addData(datalist);
        }


    }


    /**
     * 判断界面是否可见
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reads the hint back after super stores it, then branches to onVisible or onInVisible.
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInVisible();
        }

    }

    protected void onInVisible() {
        // The null check covers a hint that arrives before initView has built the adapter. When
        // the page is hidden, adapter.stopMusic is called.
        if (adapter != null) {
            adapter.stopMusic();
        }
    }

    /**
     * 当界面可见时的操作
     */
    protected void onVisible() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    @Override
    public void onClick(View v) {
        // Each filter header opens its popup only after its list has loaded. It then turns its own
        // label yellow and the other two grey, and switches its arrow to the up image; the popup's
        // dismiss listener turns every arrow back.
        switch (v.getId()) {
            case R.id.rl_classification:
                MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByClassify");
                if (zhuanChangBeanData != null) {
                    classifPop();
                    mTvNjdQuanbu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_yellow));
                    mTvExpert.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mTvOther.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mIvNjdImgQuanbu.setBackgroundResource(R.drawable.upone);
                }
                break;
            case R.id.rl_expert:
                MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByExperts");
                if (expert != null) {
                    expertPop();
                    mTvNjdQuanbu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mTvExpert.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_yellow));
                    mTvOther.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mIvExpert.setBackgroundResource(R.drawable.upone);
                }
                break;
            case R.id.rl_other:
                MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByOthers");
                if (other != null) {
                    otherPop();
                    mTvNjdQuanbu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mTvExpert.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mTvOther.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_yellow));
                    mIvOther.setBackgroundResource(R.drawable.upone);
                }
                break;
            case R.id.mg_wu:
                // The empty image acts as a retry button that reloads page 1 unfiltered.
                initData();
                break;
        }
    }

    /**
     * A new window is built each time otherPop runs. The field keeps the latest one so its item
     * listener can dismiss it.
     */
    protected PopupWindow mPopother;

    /**
     * 其它
     */
    private void otherPop() {

        //显示Popupwindow 添加蒙版效果
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // All three popups share the pop_filter layout and all drop down from mRlClassification,
        // whichever header was tapped.
        View view = inflater.inflate(R.layout.pop_filter, null);
        RecyclerView popRecyclerView = (RecyclerView) view.findViewById(R.id.recy_filter);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        popRecyclerView.setAdapter(mOadapter);
        // Resets the counter when the popup opens, so the 全部 choice below also requests page 1.
        mPage = 1;
        // Set again on each open, replacing the earlier listener on the shared adapter.
        mOadapter.setOnItemClickLitener(new OnItemListener<FilterBean.DataBean.OtherBean>() {
            @Override
            public void onclick(FilterBean.DataBean.OtherBean otherBean) {
                // After this loop, the checked entries are those whose keyword equals the chosen
                // one and every other entry is cleared. notifyDataSetChanged then redraws the
                // marks.
                for (int i = 0; i < other.size(); i++) {
                    FilterBean.DataBean.OtherBean dataBean = other.get(i);
                    if (dataBean.getKeyword().equals(otherBean.getKeyword())) {
                        dataBean.setChecked(true);
                    } else {
                        dataBean.setChecked(false);
                    }
                }
                mOadapter.notifyDataSetChanged();
                // Keyword "8000" belongs to the inserted 全部 entry and loads the unfiltered list.
                // Any other keyword is sent as s_type on page 1. Keywords "1" to "4" also log an
                // analytics event each, and other keywords log nothing.
                if (otherBean.getKeyword().equals("8000")) {
                    addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal", mPage);
                } else {
                    mPage = 1;
                    addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal&s_type=" + otherBean.getKeyword(), mPage);
                    switch (otherBean.getKeyword()) {
                        case "1":
                            MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByOthers_authenticated");
                            break;
                        case "2":
                            MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByOthers_shareByUsers");
                            break;
                        case "3":
                            MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByOthers_shareByExperts");
                            break;
                        case "4":
                            MobclickAgent.onEvent(getActivity(), "authenticateArea_sortByOthers_oneKeyToResell");
                            break;

                    }
                }
                // Dismissing fires the listener set below, which restores the window alpha and all
                // three arrows.
                mPopother.dismiss();
            }
        });
        //初始化popupwindow
        mPopother = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        mPopother.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //PopupWindow触摸点击            设置PopupWindow可触摸
        mPopother.setFocusable(true);
        //设置非PopupWindow区域可触摸
        mPopother.setOutsideTouchable(true);
        // 这里是位置显示方式
        // 默认button（view）的左下角
        mPopother.showAsDropDown(mRlClassification);
        // The popup is already showing, but no dismissal can run before this line, since item taps
        // and outside taps arrive later on the same thread.
        mPopother.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mIvNjdImgQuanbu.setBackgroundResource(R.drawable.jx);
                mIvExpert.setBackgroundResource(R.drawable.jx);
                mIvOther.setBackgroundResource(R.drawable.jx);

            }
        });


    }

    /**
     * Rebuilt on every expertPop call. Its item listener reads this field to dismiss the current
     * window.
     */
    protected PopupWindow mPopExpert;

    /**
     * 展示专家列表
     */
    private void expertPop() {
        //显示Popupwindow 添加蒙版效果
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_filter, null);
        RecyclerView popRecyclerView = (RecyclerView) view.findViewById(R.id.recy_filter);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // As in otherPop, opening resets to page 1, so the 全部 choice loads page 1.
        mPage = 1;
        mExdapter.setOnItemClickLitener(new OnItemListener<FilterBean.DataBean.ExpertBean>() {
            @Override
            public void onclick(FilterBean.DataBean.ExpertBean expertBean) {
                // Selection is matched by expert_id, and the 全部 entry carries "8000".
                for (int i = 0; i < expert.size(); i++) {
                    FilterBean.DataBean.ExpertBean dataBean = expert.get(i);
                    if (dataBean.getExpert_id().equals(expertBean.getExpert_id())) {
                        dataBean.setChecked(true);
                    } else {
                        dataBean.setChecked(false);
                    }
                }
                mExdapter.notifyDataSetChanged();
                // Expert id "8000" loads the unfiltered list. Any other id is sent as expert_id on
                // page 1.
                if (expertBean.getExpert_id().equals("8000")) {
                    addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal", mPage);
                } else {
                    mPage = 1;
                    addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal&expert_id=" + expertBean.getExpert_id(), mPage);

                }

                mPopExpert.dismiss();
            }
        });
        popRecyclerView.setAdapter(mExdapter);
        //初始化popupwindow
        mPopExpert = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        mPopExpert.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //PopupWindow触摸点击            设置PopupWindow可触摸
        mPopExpert.setFocusable(true);
        //设置非PopupWindow区域可触摸
        mPopExpert.setOutsideTouchable(true);
        // 这里是位置显示方式
        // 默认button（view）的左下角
        mPopExpert.showAsDropDown(mRlClassification);
        // Restores full window alpha and the down arrows, whichever way the popup closed.
        mPopExpert.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mIvNjdImgQuanbu.setBackgroundResource(R.drawable.jx);
                mIvExpert.setBackgroundResource(R.drawable.jx);
                mIvOther.setBackgroundResource(R.drawable.jx);

            }
        });


    }

    /**
     * Rebuilt on every classifPop call. Its item listener reads this field to dismiss the current
     * window.
     */
    protected PopupWindow mPopClassfi;

    /**
     * Builds the same kind of popup as the other two, listing categories with the 全部 entry first.
     * Opening it leaves mPage unchanged. A chosen category other than "8000" is sent as catg_id on
     * page 1.
     */
    private void classifPop() {
        //显示Popupwindow 添加蒙版效果
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_filter, null);
        RecyclerView popRecyclerView = (RecyclerView) view.findViewById(R.id.recy_filter);

        mCladapter.setOnItemClickLitener(new OnItemListener<ZhuanJiaZhuanChangBean.DataBean>() {
            @Override
            public void onclick(ZhuanJiaZhuanChangBean.DataBean cName) {
                // Selection is matched by id, with "8000" marking the 全部 entry.
                for (int i = 0; i < zhuanChangBeanData.size(); i++) {
                    ZhuanJiaZhuanChangBean.DataBean dataBean = zhuanChangBeanData.get(i);
                    if (dataBean.getId().equals(cName.getId())) {
                        dataBean.setChecked(true);
                    } else {
                        dataBean.setChecked(false);
                    }
                }
                mCladapter.notifyDataSetChanged();
                if (cName.getId().equals("8000")) {
                    addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal", mPage);
                } else {
                    mPage = 1;
                    addMore("http://www.antiques.example/mobile/appraisal?a=getappraisal&catg_id=" + cName.getId(), mPage);

                }

                mPopClassfi.dismiss();

            }
        });
        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        popRecyclerView.setAdapter(mCladapter);
        //初始化popupwindow
        mPopClassfi = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        //设置背景
        mPopClassfi.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //PopupWindow触摸点击            设置PopupWindow可触摸
        mPopClassfi.setFocusable(true);
        //设置非PopupWindow区域可触摸
        mPopClassfi.setOutsideTouchable(true);
        // 这里是位置显示方式
        // 默认button（view）的左下角
        mPopClassfi.showAsDropDown(mRlClassification);
        // Restores full window alpha and the down arrows once the category popup closes.
        mPopClassfi.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                mIvNjdImgQuanbu.setBackgroundResource(R.drawable.jx);
                mIvExpert.setBackgroundResource(R.drawable.jx);
                mIvOther.setBackgroundResource(R.drawable.jx);
            }
        });


    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // alpha runs from 0.0 to 1.0. The popups pass 0.5 to dim the whole activity window behind
        // them, and their dismiss listeners pass 1 to restore it. Because it reads and writes the
        // activity's window, the fragment must be attached when this is called.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

}
