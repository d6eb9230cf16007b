/*
 * Lists auction sessions in a pull-to-refresh RecyclerView, loading them page by page from a
 * server endpoint, and opens a detail screen with the tapped session's exhibition_id. page and
 * isRefresh are shared by the pull callbacks, the retry text and the network callbacks. A refresh
 * resets page to 1 and replaces the list, a pull-up increments page and appends, and a failure on
 * a later page steps page back so the same page is requested again. After the view is created, the
 * fragment also fetches a notice and shows it in a dialog unless it was acknowledged today,
 * storing the acknowledgement date in preferences.
 */
package cn.teltevik.taoguqu.auctionsite;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.auctionsite.activity.AuctionThingDetailActivity;
import cn.teltevik.taoguqu.auctionsite.adapter.AuctionListAdapter;
import cn.teltevik.taoguqu.auctionsite.bean.AuctionListBean;
import cn.teltevik.taoguqu.auctionsite.bean.AuctionNoticeBean;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.Calendar;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 拍场
 */

public class AuctionsiteFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Preference keys in the "guide" file that hold the year and the day of year on which the
     * notice was last acknowledged.
     */
    private static final String TAG_YEAR = "AuctionsiteFragment_YEAR_YEAR";
    private static final String TAG_DAYOFYEAR = "AuctionsiteFragment_DAYOFYEAR";
    View view;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.iv_notice)
    ImageView ivNotice;
    @Bind(R.id.tv_nowweb)
    TextView tvNoweb;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.layout_pullable)
    SmartPullableLayout layoutPullable;
    @Bind(R.id.fl_noweb)
    FrameLayout fl_noweb;

    /**
     * Page most recently requested. It starts at 1, rises on pull-up, and is stepped back when
     * that page fails or comes back empty.
     */
    private int page = 1;
    /**
     * True while a refresh is in flight, so further pull-downs or retry taps are ignored until a
     * response or error clears it.
     */
    private boolean isRefresh = false;
    private AuctionListAdapter adapter;
    @Override
    public View initView() {
        // ButterKnife.bind must follow inflation, and the adapter must exist before initListener
        // sets its item listener.
        view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_auctionsite, null, false);
        ButterKnife.bind(this, view);
        toolbarTitle.setText("拍场");
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        recy.setHasFixedSize(true);
        adapter = new AuctionListAdapter();
        recy.setAdapter(adapter);
        initListener();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshData();
        //当天尚未确认过公告时自动弹出，每天一次
        int last_year = PrefeUtil.getInt(getContext(), "guide", TAG_YEAR, 0);
        // Both values default to 0 and DAY_OF_YEAR starts at 1, so a device that has never
        // acknowledged the notice always sees the dialog.
        int last_dayofyear = PrefeUtil.getInt(getContext(), "guide", TAG_DAYOFYEAR, 0);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int dayofYear = calendar.get(Calendar.DAY_OF_YEAR);
        // Example: a stored day 45 and today's day 45 in the same year skip the dialog. Today's
        // day 46, or day 45 in a different year, shows it.
        boolean b = last_year == year && last_dayofyear == dayofYear;
        if (!b) {
            showDialog();
        }
    }

    private void refreshData() {
        // Only a refresh checks this guard. A pull-up calls getDataList directly, so a pull-up can
        // run alongside a refresh.
        if (!isRefresh) {
            isRefresh = true;
            page = 1;
            getDataList();
        }
    }

    private void initListener() {
        tvNoweb.setOnClickListener(this);
        ivNotice.setOnClickListener(this);
        layoutPullable.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                refreshData();
            }

            @Override
            public void onPullUp() {
                // Incremented before the request, and the callbacks undo it on failure. Example:
                // page 3 fails, page returns to 2, and the next pull-up asks for 3 again.
                page++;
                getDataList();
            }
        });


        adapter.setListener(new OnItemListener<AuctionListBean.DataBean>() {
            @Override
            public void onclick(AuctionListBean.DataBean dataBean) {
                Intent intent = new Intent(getContext(), AuctionThingDetailActivity.class);
                intent.putExtra("exhibition_id",dataBean.getExhibition_id());
                startActivity(intent);
            }
        });
    }

    private void getDataList() {
        // Tagged with this fragment so onDestroyView can cancel it.
        OkGo.get("http://www.antiques.example/mobile/exhibition?a=index&page=" + page)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // layoutPullable is nulled by ButterKnife.unbind, so a response that lands
                        // after onDestroyView returns without touching any view.
                        if (layoutPullable == null) {
                            return;
                        }
                        isRefresh = false;
                        layoutPullable.stopPullBehavior();
                        // A successful first-page reply hides the fl_noweb overlay left by an
                        // earlier page-1 error.
                        if (page == 1) {
                            fl_noweb.setVisibility(View.GONE);
                        }
                        // The status is read with fastjson first; only status "0" is mapped into
                        // AuctionListBean with Gson.
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            List<AuctionListBean.DataBean> beanlist = new Gson().fromJson(s, AuctionListBean.class).getData();
                            // Page 1 replaces the adapter's data, so a refresh drops any earlier
                            // pages; later pages are appended.
                            if (page == 1) {
                                adapter.setData(beanlist);
                            } else {
                                adapter.addData(beanlist);
                            }
                        } else if ("1006".equals(status)) {
                            ToastUtils.showToast(getContext(), page == 1 ? "数据未找到！" : "没有更多数据了！");
                            if (page > 1)
                                page--;
                        } else {
                            // Any other status shows the server's error field as a toast.
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                            if (page > 1)
                                page--;
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (layoutPullable == null) {
                            return;
                        }
                        layoutPullable.stopPullBehavior();
                        isRefresh = false;
                        // A first-page failure shows the fl_noweb overlay, and tapping tv_nowweb
                        // retries through refreshData. Later pages only show a toast.
                        if (page == 1) {
                            fl_noweb.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast(getContext(), "网络错误，请重试！");
                        }
                        // Page 1 is never decremented, so page stays at least 1.
                        if (page > 1) {
                            page--;
                        }
                    }
                });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the list requests tagged with this fragment. The notice request carries no tag,
        // so this call does not cancel it.
        OkGo.getInstance().cancelTag(this);
        // Reset so that a recreated view can refresh again even if a cancelled request never
        // cleared the flag.
        isRefresh = false;
        ButterKnife.unbind(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nowweb:
                refreshData();
                break;
            case R.id.iv_notice:
                showDialog();
                break;
        }
    }


    /**
     * 获取拍场公告并弹出显示
     */
    private void showDialog() {
        // This request is untagged, so onDestroyView's cancelTag leaves it running. Statuses other
        // than "0" and network errors show nothing.
        OkGo.get("http://www.antiques.example/mobile/exhibition?a=get_exhibition_agreement")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            // The Gson mapping and the content lookup sit inside the try, so a
                            // reply with missing data ends in a toast instead of a crash.
                            try {
                                AuctionNoticeBean noticeBean = new Gson().fromJson(s, AuctionNoticeBean.class);
                                String content = noticeBean.getData().getContent();
                                _showDialog(content);
                            } catch (Exception e) {
                                ToastUtils.showToast(getContext(), "获取公告失败！");
                            }
                        }

                    }
                });
    }

    private void _showDialog(String content) {
        // Only the positive button records the acknowledgement. Dismissing the dialog any other
        // way leaves today unrecorded, so the dialog shows again the next time the view is
        // created.
        new MaterialDialog.Builder(getActivity())
                .title("拍场公告")
                .content(content)
                .positiveText("我知道了")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        save();
                    }
                })
                .show();
    }

    private void save() {
        // Stores today's year and day of year under the two keys checked in onViewCreated.
        // Example: acknowledging on day 46 stores 46, so later views that day skip the dialog.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int dayofYear = calendar.get(Calendar.DAY_OF_YEAR);
        PrefeUtil.saveInt(getContext(), "guide", TAG_YEAR, year);
        PrefeUtil.saveInt(getContext(), "guide", TAG_DAYOFYEAR, dayofYear);

    }
}
