/*
 * Shows offline stores in a paged RecyclerView, filtered by an area id that arrives as an
 * AreaEvent on EventBus. It marks the first store of each area so the adapter can draw an area
 * header there. initView wires the retry button and adapter, onViewCreated requests page 1,
 * loadMore raises mPage, and getarea resets paging, the list and the header tracking.
 * getStoreinfo's callback ignores replies for a page other than mPage and runs makeData over new
 * rows before the adapter gets them. On failure it steps mPage back and shows the mWebNo layout, a
 * toast or an empty-view message.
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
import cn.teltevik.taoguqu.expertshop.AreaEvent;
import cn.teltevik.taoguqu.expertshop.adapter.OfflineAdapter;
import cn.teltevik.taoguqu.expertshop.bean.OfflineBean;
import cn.teltevik.taoguqu.jianding.activity.OfflineShopActivity;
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
 * 线下体验店
 */

public class OfflineFragment extends BaseFragment {
    private RecyclerView mOff;

    private ImageView mIvg;
    private TextView mTv;
    /**
     * Layout shown when the server answers an unexpected status and hidden again by the next
     * successful reply; its button retries.
     */
    private RelativeLayout mWebNo;
    private OfflineAdapter adapter;
    private TextView textView;
    /**
     * Recreated for each successful reply and filled by makeData with that reply's rows.
     */
    private List<OfflineBean.DataBean> dataList;
    private Button mBtWeb;


    /**
     * Area id sent as the area query parameter; it starts at 0, and the empty-view retry sets it
     * back to 0.
     */
    int mArea = 0;
    int mPage = 1;
    /**
     * area_id of the last row makeData has seen. It carries across pages so that a header appears
     * only where the area changes, and getarea clears it for a new list.
     */
    private String mAssets = "";


    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_off_store, null);
        mOff = (RecyclerView) view.findViewById(R.id.off_ry);
        mWebNo = (RelativeLayout) view.findViewById(R.id.web_no);
        mIvg = (ImageView) view.findViewById(R.id.ivg);
        mTv = (TextView) view.findViewById(R.id.tv);
        mBtWeb = (Button) view.findViewById(R.id.bt_web);
        // The retry button keeps the current area and page and posts an AllEvent so other
        // subscribers refresh too.
        mBtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStoreinfo("http://www.shop.example/mobile/appraisalStore?a=getstorelist", mArea, mPage);
                EventBus.getDefault().post(new AllEvent("Refresh_ALL"));
            }
        });
        initAdapter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }


    private void initEvent() {
        getStoreinfo("http://www.shop.example/mobile/appraisalStore?a=getstorelist", mArea, mPage);
        mOff.setLayoutManager(new LinearLayoutManager(getActivity()));
    }


    /**
     * The mArea parameter shadows the field, so the URL uses the value passed in.
     */
    public void getStoreinfo(String mOffStore, int mArea, int page) {
        OkGo.get(mOffStore + "&area=" + mArea + "&page=" + page)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // page is the value captured for this request. If loadMore or getarea has
                        // since changed mPage, this late reply is dropped so it cannot mix into
                        // the current list.
                        if (page != mPage) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status 0 carries stores, 1006 means none were found, and any other
                        // status shows the server's error text.
                        if (status.equals("0")) {
                            mWebNo.setVisibility(View.GONE);
                            OfflineBean offlineBean = new Gson().fromJson(s, OfflineBean.class);
                            List<OfflineBean.DataBean> data = offlineBean.getData();
                            dataList = new ArrayList<>();
                            // makeData runs before setNewData, so the header flags are already set
                            // on the same row objects the adapter displays.
                            if (mPage == 1) {
                                //计算不同区的头
                                makeData(data);
                                adapter.setNewData(data);
                            } else {
                                // For later pages mAssets is reloaded from the last row already
                                // shown. Example: if the shown rows end in area 5 and the new page
                                // starts with area 5, that row gets no second header, and the
                                // first area 6 row does get one.
                                List<OfflineBean.DataBean> beanList = adapter.getData();
                                OfflineBean.DataBean lastBean = beanList.get(beanList.size() - 1);
                                mAssets = lastBean.getArea_id();
                                //计算不同区的头
                                makeData(data);
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }

                            // Checked for every page: a reply of fewer than 10 rows ends
                            // load-more. Example: an appended page of 4 stores stops further
                            // requests.
                            if (data.size() < 10) {
                                adapter.loadMoreEnd();
                            }

                        } else if (status.equals("1006")) {
                            //空页面
                            if (mPage == 1) {
                                adapter.setNewData(null);
                                setNoOffshop();
                            } else {
                                adapter.loadMoreEnd();
                            }
                            // An empty later page means the previous page was the last, so mPage
                            // steps back to it.
                            if (mPage > 1) {
                                mPage--;
                            }
                        } else {
                            if (mPage > 1) {
                                mPage--;
                            }
                            ToastUtils.showToast(getActivity(), jsonObject.getString("error"));
                            // Unexpected statuses reveal the mWebNo layout, whatever page failed.
                            mWebNo.setVisibility(View.VISIBLE);
                        }
                    }


                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Only a failed first page switches the empty view to the no-network
                        // message; on later pages the shown rows stay and mPage steps back for a
                        // retry.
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

    /**
     * Walks the rows in server order and sets showqu to 1 on each row whose area_id differs from
     * the one before it, held in mAssets across calls. Example: with mAssets empty, areas [3, 3,
     * 7] flag rows 0 and 2 and leave mAssets at 7. Each row is also copied into dataList.
     */
    private void makeData(List<OfflineBean.DataBean> data) {
        for (OfflineBean.DataBean bean : data) {
            String area_id = bean.getArea_id();
            if (!area_id.equals(mAssets)) {
                mAssets = area_id;
                bean.setShowqu(1);
            }
            dataList.add(bean);
        }
    }


    private void initAdapter() {
        adapter = new OfflineAdapter(null);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });

        //空页面
        textView = new TextView(getActivity());
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the mWebNo button, this retry goes back to page 1 of area 0 rather than
                // the chosen area.
                mPage = 1;
                mArea = 0;
                getStoreinfo("http://www.shop.example/mobile/appraisalStore?a=getstorelist", mArea, mPage);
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

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped row's store_id opens that store's detail screen.
                OfflineBean.DataBean bean = adapter.getItem(position);
                Intent intent = new Intent(getContext(), OfflineShopActivity.class);
                intent.putExtra("store_id", bean.getStore_id());
                startActivity(intent);
            }
        });
        mOff.setAdapter(adapter);
    }

    private void loadMore() {
        // Further pages keep the area that was last chosen.
        mPage++;
        getStoreinfo("http://www.shop.example/mobile/appraisalStore?a=getstorelist", mArea, mPage);
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void getarea(AreaEvent areaEvent) {
        // A new area resets paging, the list and the header tracking before its first page is
        // requested.
        // dataList exists only after a first page arrived (an area chosen before crashed here).
        if (dataList != null) dataList.clear();
        mPage = 1;
        mArea = areaEvent.getId();
        adapter.setNewData(null);
        mAssets = "";
        // The same id was just stored in mArea, so later load-more requests stay in this area.
        getStoreinfo("http://www.shop.example/mobile/appraisalStore?a=getstorelist", areaEvent.getId(), mPage);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Switches the shared empty view to the no-network icon and message; tapping it runs the retry
     * set in initAdapter.
     */
    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    /**
     * Shown when the first page answers 1006, meaning the area has no offline stores.
     */
    private void setNoOffshop() {
        Drawable drawable = getResources().getDrawable(R.drawable.off_shop);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂未开启线下体验店");
    }

}
