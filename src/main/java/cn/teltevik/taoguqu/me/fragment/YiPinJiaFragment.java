/*
 * Shows expert appraisal records with status "3", fetched page by page into a RecyclerView inside
 * a pullable layout. initView sets up the list and the pull listener: pull-down reloads page 1 and
 * pull-up asks for the next page. initData makes the first request. getResult passes a status-"0"
 * reply to setData, which replaces the list on page 1 and appends on later pages. The page field
 * is shared by all of these and is stepped back when a later page fails.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.adapter.YiPingJiaAdapter;
import cn.teltevik.taoguqu.me.bean.ZhuanjiaPjBean;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class YiPinJiaFragment extends BaseScorllTopFragment {


    private SmartPullableLayout mLayout;
    private RecyclerView mFrgAttenyiont;
    private TextView mTvAttention;
    private YiPingJiaAdapter mAdapter;
    private List<ZhuanjiaPjBean.DataBean> mData = new ArrayList<>();
    /**
     * One-based page last requested; pull-up advances it before the request, and getResult's
     * callbacks step it back when a later page fails, so the next pull-up asks for the same page
     * again.
     */
    private int page = 1;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_daipingjia, null);
        mLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        mFrgAttenyiont = (RecyclerView) view.findViewById(R.id.frg_attention);
        mTvAttention = (TextView) view.findViewById(R.id.tv_attention_null);

        mFrgAttenyiont.setLayoutManager(new LinearLayoutManager(mContext));
        mFrgAttenyiont.setHasFixedSize(true);
        mAdapter = new YiPingJiaAdapter(mContext, mData);
        mFrgAttenyiont.setAdapter(mAdapter);

        mLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page = 1;
                getResult(page);
            }

            @Override
            public void onPullUp() {
                page++;
                getResult(page);
            }
        });

        return view;
    }

    public void setData(String content) {
        Gson gson = new Gson();
        List<ZhuanjiaPjBean.DataBean> bean = gson.fromJson(content, ZhuanjiaPjBean.class).getData();
        // Only page 1 replaces the list and updates the empty label, which shows when the data
        // array has zero items; later pages append and leave the label as it is.
        if (page == 1) {
            mAdapter.clear();
            if (bean.size() == 0) {
                mTvAttention.setVisibility(View.VISIBLE);
            } else {
                mTvAttention.setVisibility(View.GONE);
            }
            mAdapter.addData(bean);
        } else {
            mAdapter.addData(bean);
        }
    }

    @Override
    public void initData() {
        super.initData();
        page = 1;
        getResult(page);

    }


    /**
     * The final parameter is the page this request asked for, so the callbacks test that page even
     * if the field has moved on; they write the field through YiPinJiaFragment.this because the
     * parameter shadows it.
     */
    private void getResult(final int page) {
        String url = "http://www.antiques.example/mobile/person?a=expertappraisal&page=" + page;
        List<String> status = new ArrayList<>();
        status.add("3");
        OkGo.get(url).tag(this)
                .addUrlParams("status", status)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Stopped before the status check so both the success and the failure path
                        // end the pull indicator.
                        mLayout.stopPullBehavior();
                        if ("0".equals(status)) {
                            setData(s);
                            System.out.println("s=====>" + s);
                        } else {
                            // A failed page 1 empties the list; a failed later page rolls the
                            // counter back, e.g. a failed pull-up to page 3 leaves page at 2.
                            if (page == 1) {
                                mAdapter.clear();
                            } else {
                                YiPinJiaFragment.this.page = page - 1;
                            }
                            if (mAdapter.getItemCount() == 0) {
                                mTvAttention.setVisibility(View.VISIBLE);
                            }
                            // Status "1006" is read as no more records: the toast appears only for
                            // later pages, while page 1 just shows the empty label.
                            if ("1006".equals(status)) {
                                if (page != 1) {
                                    ToastUtils.showToast(getContext(), "没有更多订单了！");
                                }
                            } else {
                                ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getActivity(), "网络异常");
                        // A network error keeps the list already shown and, for a later page,
                        // rolls the counter back by one.
                        if (page > 1) {
                            YiPinJiaFragment.this.page = page - 1;
                        }
                        mLayout.stopPullBehavior();
                    }
                });
    }

    @Override
    public void scroolTop() {
        mFrgAttenyiont.scrollToPosition(0);
    }

}
