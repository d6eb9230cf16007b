/*
 * Paged list of cancelled expert appraisals, fetched with status=6 in the query and shown through
 * DaiPinJiaAdapter, where the row button reads "查看原因" and opens a dialog with the item's cancel
 * reason. initData and pull-down reset page to 1 and fetch, while pull-up increments page and
 * fetches the next page. getResult passes a successful body to setData, which replaces the list on
 * page 1 and appends otherwise; on failure the page counter is stepped back. The fragment
 * registers with EventBus in initView and unregisters in onDestroyView, and a "MyPingJianActivity"
 * CommonEvent reloads from page 1.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.adapter.DaiPinJiaAdapter;
import cn.teltevik.taoguqu.me.bean.ZhuanjiaPjBean;
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import cn.teltevik.taoguqu.mine.fragment.myauthenticate.BaseScorllTopFragment;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description 已取消评鉴界面
 */

public class CanceledFragment extends BaseScorllTopFragment {
    private SmartPullableLayout mLayout;
    private RecyclerView mFrgAttenyiont;
    private TextView mTvAttention;
    private DaiPinJiaAdapter mAdapter;
    private List<ZhuanjiaPjBean.DataBean> mData = new ArrayList<ZhuanjiaPjBean.DataBean>();
    /**
     * Shared by the pull listeners, getResult's callbacks and setData; getResult's parameter
     * shadows it, so the callbacks write back through CanceledFragment.this.page.
     */
    private int page = 1;//页码

    @Override
    public View initView() {

        View view = View.inflate(mContext, R.layout.fragment_daipingjia, null);
        // Must stay paired with the unregister in onDestroyView; registering again for a new view
        // without unregistering the old one would fail in EventBus.
        EventBus.getDefault().register(this);
        mLayout = view.findViewById(R.id.layout_pullable);
        mFrgAttenyiont = (RecyclerView) view.findViewById(R.id.frg_attention);
        mTvAttention = (TextView) view.findViewById(R.id.tv_attention_null);
        mFrgAttenyiont.setLayoutManager(new LinearLayoutManager(mContext));
        mFrgAttenyiont.setHasFixedSize(true);
        mAdapter = new DaiPinJiaAdapter(mContext, mData);
        mAdapter.setButtonText("查看原因");
        mAdapter.setOnItemClickListener(new OnItemListener<ZhuanjiaPjBean.DataBean>() {
            @Override
            public void onclick(ZhuanjiaPjBean.DataBean dataBean) {
                // Drops rapid repeat taps so only one reason dialog opens.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showSeeReasonDiaLog(dataBean);
                }

            }
        });
        mFrgAttenyiont.setAdapter(mAdapter);

        //刷新加载回掉
        mLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {


            @Override
            public void onPullDown() {
                page = 1;
                getResult(page);
            }

            @Override
            public void onPullUp() {
                // The page is advanced before the request and stepped back if it fails. For
                // example, page 3 becomes 4; a "1006" reply sets it back to 3, so the next pull-up
                // asks for page 4 again.
                page++;
                getResult(page);
            }
        });

        return view;
    }
    private void showSeeReasonDiaLog(ZhuanjiaPjBean.DataBean dataBean) {
        new MaterialDialog.Builder(getActivity())
                .title("查看原因")
                .content(dataBean.getCancle_reason_desc())
                .positiveText("确定")
                .show();

    }

    @Override
    public void initData() {
        super.initData();
        page = 1;
        getResult(page);
    }

    /**
     * The final parameter is the requested page, captured by the callbacks so they know whether
     * this was a first-page load.
     */
    private void getResult(final int page) {
        String url = "https://www.shop.example/mobile/person?a=expertappraisal&status=6" + "&page=" + page;
        OkGo.get(url)//
                .tag(this)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Stops the pull indicator before branching, so it ends for both success
                        // and error statuses.
                        mLayout.stopPullBehavior();
                        if ("0".equals(status)) {
                            setData(s);
                        } else {
                            // A failed first page empties the list; a failed later page keeps the
                            // rows already shown and only rolls the counter back.
                            if (page == 1) {
                                mAdapter.clear();
                            } else {
                                CanceledFragment.this.page = page - 1;
                            }
                            if (mAdapter.getItemCount() == 0) {
                                mTvAttention.setVisibility(View.VISIBLE);
                            }
                            // "1006" on a later page means the end was reached and shows
                            // "没有更多订单了！"; on page 1 it stays silent and only the empty-state text
                            // appears. Any other status shows the server's error field.
                            if ("1006".equals(status)) {
                                if (page != 1)
                                    ToastUtils.showToast(getContext(), "没有更多订单了！");
                            } else
                                ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mLayout.stopPullBehavior();
                        ToastUtils.showToast(getActivity(), "网络异常");
                        // Page 1 is never rolled back, so the counter cannot drop below 1.
                        if (page > 1) {
                            CanceledFragment.this.page = page - 1;
                        }
                    }
                });
    }

    /**
     * Uses the page field, not the request's page. On page 1 the list is cleared before the new
     * rows are added, and the empty-state text follows whether the reply had any rows; later pages
     * only append.
     */
    public void setData(String s) {
        ZhuanjiaPjBean zhuanjiaPjBean = new Gson().fromJson(s, ZhuanjiaPjBean.class);
        List<ZhuanjiaPjBean.DataBean> bean = zhuanjiaPjBean.getData();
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

    @Subscribe
    public void onReceived(CommonEvent commonEvent) {
        // Reloads from page 1 when "MyPingJianActivity" is posted, which DaiPinJiaFragment does
        // after a successful cancel.
        if ("MyPingJianActivity".equals(commonEvent.getMessage())) {
            initData();
        }
    }

    @Override
    public void scroolTop() {
            // Called through BaseScorllTopFragment to jump the list back to its first row.
            mFrgAttenyiont.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
