/*
 * Shows a paged list of experts fetched with OkGo, with two dropdown popups above it: one picks an
 * expert category, the other picks a sort order. initView binds the views and builds the list
 * adapter. onViewCreated then starts two requests: the first expert page and the category list.
 * Every expert request goes through getExperts, which records its base URL in mCurrentUrl;
 * load-more reuses that URL with mCurrPage + 1, so later pages keep the chosen filter and sort.
 * mCurrPage and mCurrentUrl together decide whether a response still matches the latest request.
 * The popups only open once the category list has been parsed into mZhuanJiaZhuanChangBean.
 */
package cn.teltevik.taoguqu.shouye.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.adapter.ZhuanJiaZhuanChangAdapterz;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.shouye.adapter.ExpertsAdapter;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家
 */
public class ExpertsFrag extends BaseFragment implements View.OnClickListener {

    /**
     * Header cells for the category filter and the sort order, each with a label and an arrow. The
     * arrow shows js while its popup is open and jx after the popup is dismissed.
     */
    private RelativeLayout mRlNjdQuanbu;
    private TextView mTvNjdQuanbu;
    private ImageView mIvNjdImgQuanbu;
    private RelativeLayout mRlNjdPaixu;
    private TextView mTvNjdPaixu;
    private ImageView mIvNjdImgPaixu;
    private RecyclerView mNewjiandingRecyclerview;
    /**
     * Error panel, shown when the category request fails or returns a non-zero status; mBtWeb
     * inside it retries both requests.
     */
    private RelativeLayout mWebNo;
    private Button mBtWeb;
    /**
     * Expert list adapter, created in initAdapter and filled only by getExperts callbacks.
     */
    private ExpertsAdapter adapter;
    /**
     * Both popups are rebuilt on each show; the fields let the option handlers dismiss the popup
     * that is currently open.
     */
    protected PopupWindow mPaiXuPopupWindow;
    protected PopupWindow mQuanbuPopupWindow;
    /**
     * Built on the first category popup and reused afterwards, so the "全部专家" header entry is
     * inserted into the category list only once.
     */
    private ZhuanJiaZhuanChangAdapterz mZhuanJiaZhuanChangAdapterz;
    /**
     * 1-based page being loaded or last loaded. loadMoreData increments it, a new filter or sort
     * sets it back to 1, and failed or empty pages step it back down.
     */
    int mCurrPage = 1;
    /**
     * Parsed category response; it stays null until getPopData succeeds with data, and both header
     * cells ignore taps until then.
     */
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    /**
     * 当前位置
     */
    private int pos = -1;
    /**
     * Base URL of the latest expert request, without the page parameter; load-more appends the
     * next page to it.
     */
    private String mCurrentUrl = "";

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so the fields used by the request callbacks (adapter, mWebNo)
        // have already been assigned.
        initEvent();
    }

    private void initEvent() {
        //获取鉴定师信息默认数据
        getExperts("http://www.shop.example/mobile/appraisal?a=getexperts", mCurrPage);
        //获取专家分类
        getPopData();

        // Only the layout manager is set here; initAdapter has already attached the adapter.
        mNewjiandingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    /**
     * Builds the request by appending the page, for example url "...getexperts&is_heat=1" with
     * page 2 becomes "...getexperts&is_heat=1&page=2". Page 1 replaces the list and later pages
     * append to it.
     */
    public void getExperts(final String url, final int page) {
        mCurrentUrl = url;
        OkGo.<String>get(url + "&page=" + page)
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String body, Call call, Response response) {
                        // Drops responses for a page or filter that has since been replaced.
                        if (page != mCurrPage || !url.equals(mCurrentUrl)) {
                            return;
                        }
                        // Reads the status with fastjson first; Gson maps the whole body to the
                        // bean only when the status is "0".
                        JSONObject jsonObject = JSON.parseObject(body);
                        String status = jsonObject.getString("status");
                        if (status.equals("0")) {
                            JianDingShouYeBean mJianDingShouYeBean = new Gson().fromJson(body, JianDingShouYeBean.class);
                            List<JianDingShouYeBean.DataBean> expertsList = mJianDingShouYeBean.getData();


                            // The staleness guard means mCurrPage equals page here. A first page
                            // with fewer than 10 experts means no further page exists, so
                            // load-more is closed: 7 items ends it, while exactly 10 keeps the
                            // spinner available.
                            if (mCurrPage == 1) {
                                adapter.setNewData(expertsList);
                                if (expertsList != null && expertsList.size() < 10) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                adapter.addData(expertsList);
                                adapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mCurrPage == 1) {
                                adapter.setNewData(null);
                            } else {
                                adapter.loadMoreEnd(); //没有更多数据
                            }
                            mCurrPage--;
                        } else {
                            mCurrPage--;
                            adapter.loadMoreComplete();
                            ToastUtils.showToast(getActivity(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Same check as in onSuccess, so a late failure cannot rewind the counter
                        // of a newer request.
                        if (page != mCurrPage || !url.equals(mCurrentUrl)) {
                            return;
                        }
                        ToastUtils.showToast(mContext, "网络连接失败，请检查网络");
                        // Finishes the load-more spinner and rewinds a load-more page, so a retry
                        // requests the page that failed.
                        adapter.loadMoreComplete();
                        if (page > 1) {
                            mCurrPage--;
                        }
                    }
                });
    }


    /**
     * Loads the expert categories used by both popups. The body is parsed twice: once into
     * ResultCommon for the status, and into ZhuanJiaZhuanChangBean only when the data field is
     * non-empty.
     */
    private void getPopData() {
        GetRequest getRequest = OkGo.<String>get("http://www.shop.example/mobile/appraisal?a=getexpertcats");
        // Category data is cached under its own key; the tag lets OkGo cancel this fragment's
        // requests together.
        getRequest.tag(this).cacheKey("taoguqu_getexpertcats").cacheMode(CacheMode.DEFAULT).execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                if (!StringUtils.isEmpty(body)) {
                    //解析最外层
                    ResultCommon rCommon = null;
                    try {
                        // A parse failure leaves rCommon null; the callback then does nothing and
                        // the panel keeps its current visibility.
                        rCommon = JSON.parseObject(body, ResultCommon.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (rCommon != null) {
                        if ("0".equals(rCommon.getStatus())) {

                            mWebNo.setVisibility(View.GONE);
                            // With empty data the previous category bean, or null, is kept, so the
                            // popups stay disabled on a first load.
                            if (!StringUtils.isEmpty(rCommon.getData())) {
                                mZhuanJiaZhuanChangBean = JSON.parseObject(body, ZhuanJiaZhuanChangBean.class);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), rCommon.getError());
                            mWebNo.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                ToastUtils.showToast(getActivity(), "网络异常");
                super.onError(call, response, e);
                // Shows the error panel, whose retry button calls this method and getExperts
                // again.
                mWebNo.setVisibility(View.VISIBLE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        // Taps do nothing until categories are loaded. A tap highlights the tapped label yellow,
        // greys the other one and flips the tapped arrow to js.
        switch (v.getId()) {
            //全部专家
            case R.id.rl_njd_quanbu:
                if (mZhuanJiaZhuanChangBean != null) {
                    showQuanBuPop();
                    mTvNjdQuanbu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_yellow));
                    mTvNjdPaixu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mIvNjdImgQuanbu.setBackgroundResource(R.drawable.js);
                }
                break;
            //排序方式
            case R.id.rl_njd_paixu:
                if (mZhuanJiaZhuanChangBean != null) {
                    showPaiXuPop();
                    mTvNjdQuanbu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_grey));
                    mTvNjdPaixu.setTextColor(ContextCompat.getColor(MyApplication.context, R.color.text_yellow));
                    mIvNjdImgPaixu.setBackgroundResource(R.drawable.js);
                }
                break;
        }
    }

    //列表pop
    public void showQuanBuPop() {
        // Dims the activity window to half while the popup is open; the dismiss listener restores
        // it.
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_recyclerview_only, null);
        RecyclerView popRecyclerView = (RecyclerView) view.findViewById(R.id.pop_recyclerview);
        //设置管理器
        popRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        //首次显示时在列表头部加入"全部专家"
        if (mZhuanJiaZhuanChangAdapterz == null) {
            // The header goes into the bean's own list, so adapter positions equal indexes into
            // getData(). Position 0 means all experts, and pos can index getData() directly in the
            // sort handlers.
            mZhuanJiaZhuanChangBean.getData().add(0, new ZhuanJiaZhuanChangBean.DataBean());
            mZhuanJiaZhuanChangBean.getData().get(0).setName("全部专家");
            mZhuanJiaZhuanChangAdapterz = new ZhuanJiaZhuanChangAdapterz(getActivity(), mZhuanJiaZhuanChangBean.getData());
        }
        if (mZhuanJiaZhuanChangAdapterz != null) {
            //监听接口回调
            mZhuanJiaZhuanChangAdapterz.setOnItemClickLitener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    if (mQuanbuPopupWindow.isShowing()) {
                        mQuanbuPopupWindow.dismiss();
                    }
                    //选择的文字
                    mTvNjdQuanbu.setText(mZhuanJiaZhuanChangBean.getData().get(position).getName());
                    //初始化右
                    mTvNjdPaixu.setText("排序方式");
                    pos = position;
                    mCurrPage = 1;
                    // Position 0 requests the unfiltered list; any other position adds is_name
                    // with that category's name. The sort label is reset, so this request carries
                    // no sort parameter.
                    if (pos == 0) {
                        getExperts("http://www.shop.example/mobile/appraisal?a=getexperts", mCurrPage);
                    } else {
                        getExperts("http://www.shop.example/mobile/appraisal?a=getexperts" + "&is_name=" + mZhuanJiaZhuanChangBean.getData().get(position).getName(), mCurrPage);
                    }
                }
            });
        }
        popRecyclerView.setAdapter(mZhuanJiaZhuanChangAdapterz);

        // Focusable with a transparent background, so a tap outside the popup dismisses it and
        // triggers the dismiss listener below.
        mQuanbuPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow开启外面点击的功能
        mQuanbuPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mQuanbuPopupWindow.setFocusable(true);
        mQuanbuPopupWindow.setOutsideTouchable(true);
        mQuanbuPopupWindow.showAsDropDown(mRlNjdQuanbu);
        //监听关闭PopupWindow变化背景恢复原样
        mQuanbuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1.0f);
                mIvNjdImgQuanbu.setBackgroundResource(R.drawable.jx);
            }
        });
    }

    //显示pop
    public void showPaiXuPop() {
        // Each of the three options resets the page and requests with the chosen sort. pos -1 (no
        // category picked yet) or 0 (all experts) uses the unfiltered URL; otherwise the name at
        // pos is added. For example, pos 2 with the heat option requests
        // "...getexperts&is_name=<name at 2>&is_heat=1".
        backgroundAlpha(0.5f);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_jianding_paixu, null);
        view.findViewById(R.id.pri_gao_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaiXuPopupWindow.isShowing()) {
                    mPaiXuPopupWindow.dismiss();
                }
                //初始化右
                mTvNjdPaixu.setText("价格由低到高");
                mCurrPage = 1;
                if (pos == -1 || pos == 0) {
                    getExperts("http://www.shop.example/mobile/appraisal?a=getexperts" + "&is_price=SORT_ASC", mCurrPage);
                } else {
                    getExperts("http://www.shop.example/mobile/appraisal?a=getexperts" + "&is_name=" + mZhuanJiaZhuanChangBean.getData().get(pos).getName() + "&is_price=SORT_ASC", mCurrPage);
                }
            }
        });
        view.findViewById(R.id.ll_hot_gao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaiXuPopupWindow.isShowing()) {
                    mPaiXuPopupWindow.dismiss();
                }
                //初始化右
                mTvNjdPaixu.setText("热度从高到低");
                mCurrPage = 1;
                if (pos == -1 || pos == 0) {
                    getExperts("http://www.shop.example/mobile/appraisal?a=getexperts" + "&is_heat=1", mCurrPage);
                } else {
                    getExperts("http://www.shop.example/mobile/appraisal?a=getexperts" + "&is_name=" + mZhuanJiaZhuanChangBean.getData().get(pos).getName() + "&is_heat=1", mCurrPage);
                }
            }
        });
        view.findViewById(R.id.ll_tv_de).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaiXuPopupWindow.isShowing()) {
                    mPaiXuPopupWindow.dismiss();
                }
                //初始化右
                mTvNjdPaixu.setText("默认");
                mCurrPage = 1;
                if (pos == -1 || pos == 0) {
                    getExperts("http://www.shop.example/mobile/appraisal?a=getexperts", mCurrPage);
                } else {
                    getExperts("http://www.shop.example/mobile/appraisal?a=getexperts" + "&is_name=" + mZhuanJiaZhuanChangBean.getData().get(pos).getName(), mCurrPage);
                }
            }
        });

        mPaiXuPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置PopupWindow开启外面点击的功能
        mPaiXuPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mPaiXuPopupWindow.setFocusable(true);
        mPaiXuPopupWindow.setOutsideTouchable(true);
        // Anchored below the category cell, the same anchor the category popup uses.
        mPaiXuPopupWindow.showAsDropDown(mRlNjdQuanbu);
        //监听关闭PopupWindow变化背景恢复原样
        mPaiXuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1.0f);
                // Restores the sort arrow to jx whenever the popup closes, whether through an
                // option or an outside tap.
                mIvNjdImgPaixu.setBackgroundResource(R.drawable.jx);
            }
        });
    }


    @Override
    public View initView() {
        // ButterKnife.bind runs first; each view field is then looked up explicitly with
        // findViewById.
        View view = View.inflate(mContext, R.layout.fragment_experts, null);
        ButterKnife.bind(this, view);
        mRlNjdQuanbu = (RelativeLayout) view.findViewById(R.id.rl_njd_quanbu);
        mTvNjdQuanbu = (TextView) view.findViewById(R.id.tv_njd_quanbu);
        mIvNjdImgQuanbu = (ImageView) view.findViewById(R.id.iv_njd_img_quanbu);
        mRlNjdPaixu = (RelativeLayout) view.findViewById(R.id.rl_njd_paixu);
        mTvNjdPaixu = (TextView) view.findViewById(R.id.tv_njd_paixu);
        mIvNjdImgPaixu = (ImageView) view.findViewById(R.id.iv_njd_img_paixu);
        mNewjiandingRecyclerview = (RecyclerView) view.findViewById(R.id.newjianding_recyclerview);
        mWebNo = (RelativeLayout) view.findViewById(R.id.web_no);
        mBtWeb = (Button) view.findViewById(R.id.bt_web);
        // Retries the category list and the unfiltered expert list at the current page, dropping
        // any chosen filter URL.
        mBtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPopData();
                //获取鉴定师信息默认数据
                getExperts("http://www.shop.example/mobile/appraisal?a=getexperts", mCurrPage);
            }
        });
        mRlNjdQuanbu.setOnClickListener(this);
        mRlNjdPaixu.setOnClickListener(this);

        // Must come after the RecyclerView lookup, because initAdapter attaches the adapter to it.
        initAdapter();
        return view;
    }

    /**
     * 设置屏幕亮度变暗
     *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    @Override
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 while a popup is shown, 1.0 after it
        // closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    // 适配器
    private void initAdapter() {
        // Starts empty; the first getExperts success fills it.
        adapter = new ExpertsAdapter(null);
        adapter.setEnableLoadMore(true);
        // BaseQuickAdapter calls this when the list is scrolled to its end while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item through the fragment's adapter field; that item's id is passed to
                // the detail screen as the "id" extra.
                JianDingShouYeBean.DataBean bean = ExpertsFrag.this.adapter.getItem(position);
                Intent intent = new Intent(getContext(), NewExpertDelActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });

        mNewjiandingRecyclerview.setAdapter(adapter);
    }

    /**
     * 加载更多数据
     */
    private void loadMoreData() {
        // Advances the page before the request so the staleness check in getExperts matches it.
        // For example, after page 1 sorted by heat this requests "...&is_heat=1&page=2", and a
        // failure steps the counter back to 1.
        mCurrPage++;
        getExperts(mCurrentUrl, mCurrPage);
    }
}
