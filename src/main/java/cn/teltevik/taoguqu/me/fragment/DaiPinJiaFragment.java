/*
 * Paged list of appraisals waiting for the expert, loaded without a status filter and shown
 * through DaiPinJiaAdapter with its cancel control enabled. Paging works like CanceledFragment:
 * page 1 on initData or pull-down, page+1 on pull-up, and a rollback on failure. Tapping an item
 * asks for a reason; a non-blank reason is posted with the item's pay_sn. On success a
 * "MyPingJianActivity" CommonEvent is posted on EventBus, which makes this fragment and any other
 * registered subscriber reload page 1 instead of editing rows locally.
 */
package cn.teltevik.taoguqu.me.fragment;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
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
 * @description 待评鉴界面
 */

public class DaiPinJiaFragment extends BaseScorllTopFragment {

    private SmartPullableLayout mLayout;
    private RecyclerView mFrgAttenyiont;
    private Handler handler;
    private TextView mTvAttention;
    private DaiPinJiaAdapter mAdapter;
    private List<ZhuanjiaPjBean.DataBean> mData = new ArrayList<ZhuanjiaPjBean.DataBean>();
    private int page = 1;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_daipingjia, null);
        // Paired with the unregister in onDestroyView; the subscription is what lets a successful
        // cancel refresh this list.
        EventBus.getDefault().register(this);
        mLayout = view.findViewById(R.id.layout_pullable);
        mFrgAttenyiont = (RecyclerView) view.findViewById(R.id.frg_attention);
        mTvAttention = (TextView) view.findViewById(R.id.tv_attention_null);
        mFrgAttenyiont.setLayoutManager(new LinearLayoutManager(mContext));
        mFrgAttenyiont.setHasFixedSize(true);
        mAdapter = new DaiPinJiaAdapter(mContext, mData);
        mAdapter.setCancelVisiable(true);
        mFrgAttenyiont.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemListener<ZhuanjiaPjBean.DataBean>() {
            @Override
            public void onclick(ZhuanjiaPjBean.DataBean dataBean) {
                // Ignores rapid repeat taps so only one reason dialog is opened per item.
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    showInputReasonDialog(dataBean);
                }
            }
        });
        mLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {


            @Override
            public void onPullDown() {
                page = 1;
                getResult(page);
            }

            @Override
            public void onPullUp() {
                // Incremented before the request; getResult's callbacks step it back if the page
                // fails to load.
                page++;
                getResult(page);
            }
        });
        return view;
    }

    /**
     * The third input() argument (false) stops the dialog from accepting an empty field. Input
     * made only of spaces still gets through, so the trimmed check below catches it: "   " trims
     * to "" and shows the empty-reason toast instead of sending.
     */
    private void showInputReasonDialog(final ZhuanjiaPjBean.DataBean dataBean) {
        new MaterialDialog.Builder(getActivity())
                .title("填写原因")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(getString(R.string.ExpertCancelPingJianHint), null, false, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
                        String content = input.toString().trim();
                        if (TextUtils.isEmpty(content))
                            ToastUtils.showToast(getContext(), "取消原因不能为空！");
                        else
                        cancelPingJian(dataBean, content);
                    }
                })
                .positiveText("完成")
                .show();

    }

    /**
     * Sends a JSON body {pay_sn, cancle_reason_desc} for the tapped item. The list is not changed
     * here; a status "0" reply triggers pushRefreshNotice, any other status shows the server's
     * error field, and a transport failure shows a network-error toast.
     */
    private void cancelPingJian(ZhuanjiaPjBean.DataBean dataBean, String content) {
        JSONObject json = new JSONObject();
        json.put("pay_sn", dataBean.getPay_sn());
        json.put("cancle_reason_desc", content);
        OkGo.post("https://www.shop.example/mobile/appraisal?a=expertcancleappraisal")//
                .upJson(json.toJSONString())//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ToastUtils.showToast(getContext(), "取消成功！");
                            pushRefreshNotice();
                        } else
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "网络错误！");
                    }
                });
    }

    /**
     * 推送广播通知更新列表数据
     */
    private void pushRefreshNotice() {
        // EventBus delivers this to every registered CommonEvent subscriber, including this
        // fragment, so the pending and cancelled lists both reload page 1.
        EventBus.getDefault().post(new CommonEvent("MyPingJianActivity"));
    }

    @Subscribe
    public void onReceived(CommonEvent commonEvent) {
        if ("MyPingJianActivity".equals(commonEvent.getMessage())) {
            initData();
        }
    }

    public void setData(String s) {
        ZhuanjiaPjBean zhuanjiaPjBean = new Gson().fromJson(s, ZhuanjiaPjBean.class);
        List<ZhuanjiaPjBean.DataBean> bean = zhuanjiaPjBean.getData();
        // Page 1 replaces the list and sets the empty-state text from the new rows; later pages
        // only append.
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
     * Same request flow as CanceledFragment.getResult, but without a status parameter, so the
     * server returns the default (pending) set.
     */
    private void getResult(final int page) {
        String url = "https://www.shop.example/mobile/person?a=expertappraisal" + "&page=" + page;
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        mLayout.stopPullBehavior();
                        if ("0".equals(status)) {
                            setData(s);
                            System.out.println("s=====>" + s);
                        } else {
                            // A failed first page clears the list; a failed later page keeps the
                            // shown rows and rolls the shared counter back to the previous page.
                            if (page == 1) {
                                mAdapter.clear();
                            } else {
                                DaiPinJiaFragment.this.page = page - 1;
                            }
                            if (mAdapter.getItemCount() == 0) {
                                mTvAttention.setVisibility(View.VISIBLE);
                            }
                            // "1006" on a later page means there are no more items and shows a
                            // toast; on page 1 the empty-state text is enough. Other statuses show
                            // the server's error field.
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
                        // The first page is never rolled back, so the counter stays at 1 or more.
                        if (page > 1) {
                            DaiPinJiaFragment.this.page = page - 1;
                        }
                    }
                });
    }


    @Override
    public void scroolTop() {
            mFrgAttenyiont.scrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeCallbacks(null);
            handler = null;
        }
        // Ends the subscription made in initView so events stop reaching a fragment whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
