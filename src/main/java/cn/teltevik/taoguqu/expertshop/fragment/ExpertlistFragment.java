/*
 * Shows a paged list of experts in a RecyclerView, fetched over HTTP with OkGo and filtered by a
 * type and value that arrive as ExpertEvent posts on EventBus. initView builds the list and
 * adapter, onViewCreated requests page 1, the adapter's load-more callback raises mPage and asks
 * for the next page, and getEx restarts paging for a new filter. Every request goes through
 * getExdata. Its callback ignores replies for a page other than the current mPage, fills or
 * extends the adapter, and on failure steps mPage back. It also switches the shared empty view
 * between a no-network message and a no-results message.
 */
package cn.teltevik.taoguqu.expertshop.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.expertshop.AllEvent;
import cn.teltevik.taoguqu.expertshop.ExpertEvent;
import cn.teltevik.taoguqu.expertshop.adapter.ExListAdapter;
import cn.teltevik.taoguqu.expertshop.bean.ExListBean;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 专家列表Fragment
 */

public class ExpertlistFragment extends BaseFragment {
    private RecyclerView mExRy;
    private ImageView mIvg;
    private TextView mTv;


    //分页
    int mPage = 1;
    //请求类型
    int mType = 0;
    //请求值
    String mValue = "";


    /**
     * Holds only the rows of the latest reply; the adapter keeps the accumulated list.
     */
    List<ExListBean.DataBean> beanList = new ArrayList<>();
    private ExListAdapter adapter;
    private TextView textView;
    /**
     * Last URL passed to getExdata, so loadMoreData fetches further pages from the same endpoint.
     */
    private String mExpertUrl = "";
    private Button mBtWeb;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_expert_list, null);
        mExRy = (RecyclerView) view.findViewById(R.id.ex_ry);
        mIvg = (ImageView) view.findViewById(R.id.ivg);
        mTv = (TextView) view.findViewById(R.id.tv);
        mExRy.setLayoutManager(new LinearLayoutManager(getActivity()));
        initAdapter();
        // EventBus throws if the same subscriber registers twice, so the check lets initView run
        // again without error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first page is requested only after initView has built the adapter and empty view
        // that the reply writes to.
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void initEvent() {
        getExdata(Contant.EXPERT_LIST, mPage, mType, mValue);
    }

    private void initAdapter() {
        // Starts with no data; rows arrive through setNewData or addData in getExdata.
        adapter = new ExListAdapter(null);
        adapter.setEnableLoadMore(true);

        //空页面
        textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the current page and filter and posts an AllEvent
                // so other subscribers refresh as well.
                getExdata(Contant.EXPERT_LIST, mPage, mType, mValue);
                EventBus.getDefault().post(new AllEvent("Refresh_ALL"));
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
        adapter.setEmptyView(relativeLayout);

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });


        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // position indexes the adapter's data, and the row's id is handed to the detail
                // screen.
                ExListBean.DataBean bean = adapter.getItem(position);
                Intent intent = new Intent(getContext(), NewExpertDelActivity.class);
                intent.putExtra("id", bean.getId());
                startActivity(intent);
            }
        });
        mExRy.setAdapter(adapter);
    }


    public void getExdata(String url, final int page, int type, String value) {
        mExpertUrl=url;
        // Page, type and value are appended as query parameters, with the text 全部 removed from
        // value, so choosing it sends an empty value.
        OkGo.get(url + "&page=" + page + "&type=" + type + "&value=" + value.replace("全部", ""))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // page is the value captured when this request started. Example: page 2 is
                        // in flight, getEx sets mPage to 1, and the late page-2 reply is dropped
                        // here instead of being appended to the new list.
                        if (page != mPage) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status 0 carries data, 1006 means nothing was found, and any other
                        // status is shown to the user as the server's error text.
                        if (status.equals("0")) {
                            ExListBean exListBean = new Gson().fromJson(s, ExListBean.class);
                            beanList = exListBean.getData();
                            // A first page replaces the list. A page of fewer than 10 rows means
                            // there is nothing more, so load-more is ended: 7 rows end it, while
                            // 10 rows allow another request.
                            if (mPage == 1) {
                                adapter.setNewData(beanList);
                                if (beanList != null && beanList.size() < 10) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // Later pages are only appended; the end of the data shows up when
                                // a later page answers 1006.
                                adapter.addData(beanList);
                                adapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mPage == 1) {
                                adapter.setNewData(null);
                                setNoEx();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // An empty later page means the previous one was the last, so mPage
                            // steps back to it.
                            if (mPage > 1) {
                                mPage--;
                            }
                        } else {
                            if (mPage > 1) {
                                mPage--;
                            }
                            ToastUtils.showToast(getActivity(), jsonObject.getString("error"));
                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a failed first page shows the no-network view. A failed later page
                        // keeps the rows already shown, and stepping mPage back makes the next
                        // load-more retry that page.
                        if (mPage == 1) {
                            setNoWeb();
                        }
                        if (mPage > 1) {
                            mPage--;
                        }
                        ToastUtils.showToast(getActivity(), "网络异常");
                    }
                });
    }

    private void loadMoreData() {
        mPage++;
        // getExdata strips 全部 again, so the value sent is the same either way.
        getExdata(mExpertUrl, mPage, mType, mValue.replace("全部", ""));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getEx(ExpertEvent expertEvent) {
        // mPage is reset first so the reply passes the page check in getExdata and replaces the
        // list instead of appending to it.
        mPage = 1;
        getExdata(Contant.EXPERT_LIST, mPage, expertEvent.getType(), expertEvent.getValue().replace("全部", ""));
        // The event's filter is stored only after the request, so it takes effect for later
        // load-more calls.
        mType = expertEvent.getType();
        mValue = expertEvent.getValue();

    }

    /**
     * Switches the empty view to the no-network icon and message; tapping it runs the retry set in
     * initAdapter.
     */
    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    /**
     * Shown when the first page answers 1006, meaning no expert matches the filter.
     */
    private void setNoEx() {
        Drawable drawable = getResources().getDrawable(R.drawable.content_collect_empty);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("未找到对应的专家");
    }


}
