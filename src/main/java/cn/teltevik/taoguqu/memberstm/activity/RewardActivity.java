/*
 * Shows the breakdown of invite rewards: a summary request fills three total fields, and a paged
 * detail request fills a RecyclerView. initEvent sends both requests, which run independently, so
 * either can fail alone. mPage holds the page to request. Load-more raises it before calling
 * getdetail, and a failed or 1006 response for a later page lowers it again, so after each
 * response it matches the last page that loaded. Pull-to-refresh resets it to 1, which makes
 * getdetail replace the list and re-add the header instead of appending.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.RewardAdapter;
import cn.teltevik.taoguqu.memberstm.bean.RewardBean;
import cn.teltevik.taoguqu.memberstm.bean.RewardHeadBean;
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

//奖励明细
public class RewardActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mRecyInv;
    private RewardAdapter rewardAdapter;
    private View headview;
    private TextView mPeopleNum;
    private TextView mPrice;
    private TextView mCouponPic;
    private SwipeRefreshLayout mSwipe;
    private TextView textView;
    /**
     * One-based page number sent with the detail request.
     */
    private int mPage = 1;

    @Override
    protected void initEvent() {
        getinfo();
        getdetail();
    }

    //奖励列表
    private void getdetail() {
        OkGo.<String>get("http://www.shop.example/mobile/member?a=my_invite_detail&page=" + mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mSwipe.setRefreshing(false);
                        // On page 1 the header is removed first and re-added after setNewData on
                        // success, so repeated refreshes never stack copies of it.
                        if (mPage == 1) rewardAdapter.removeAllHeaderView();
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");

                        if (status.equals("0")) {
                            RewardBean rewardBean = new Gson().fromJson(s, RewardBean.class);
                            List<RewardBean.DataBean> data = rewardBean.getData();

                            if (mPage == 1) {
                                rewardAdapter.setNewData(data);
                                rewardAdapter.addHeaderView(headview);

                                // A first page with fewer than 10 rows counts as the whole list: 7
                                // rows call loadMoreEnd and stop further paging, while exactly 10
                                // rows leave load-more open.
                                if (data != null && data.size() < 10) {
                                    rewardAdapter.loadMoreEnd();
                                }
                            } else {
                                // Later pages are appended, and loadMoreComplete runs even for a
                                // short page, so the next scroll requests another page.
                                if (data != null) rewardAdapter.addData(data);
                                rewardAdapter.loadMoreComplete();
                            }

                        } else if (status.equals("1006")) {
                            // Status 1006 on the first page clears the list and shows the
                            // no-reward message. On a later page it ends load-more and undoes the
                            // increment, for example taking mPage from 3 back to 2.
                            if (mPage == 1) {
                                rewardAdapter.setNewData(null);
                                setNo();
                            } else {
                                ToastUtils.showToast(getApplication(), "已无更多数据！");
                                rewardAdapter.loadMoreEnd();
                                mPage--;
                            }

                        } else {
                            // Any other status rolls back a later page and marks load-more as
                            // failed so it can be retried; the server's error text is shown for
                            // every page.
                            if (mPage > 1) {
                                rewardAdapter.loadMoreFail();
                                mPage--;
                            }
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mSwipe.setRefreshing(false);
                        ToastUtils.showToast(getApplication(), "网络异常");
                        // A network failure on a later page rolls the page back and marks load-more
                        // failed. On page 1 it shows the no-network empty view.
                        if (mPage > 1) {
                            mPage--;
                            rewardAdapter.loadMoreFail();
                        }
                        else setNoWeb();
                        super.onError(call, response, e);
                    }
                });
    }

    //获取信息
    private void getinfo() {
        // This request neither reads mPage nor touches the swipe spinner; only getdetail stops the
        // spinner.
        OkGo.<String>get("http://www.shop.example/mobile/member?a=my_invite_info")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");

                        if (status.equals("0")) {
                            RewardHeadBean rewardHeadBean = new Gson().fromJson(s, RewardHeadBean.class);
                            RewardHeadBean.DataBean data = rewardHeadBean.getData();
                            setHead(data);

                        } else if (status.equals("1006")) {
                            // For this request, status 1006 shows a fixed reload hint instead of
                            // the server's error text.
                            ToastUtils.showToast(getApplication(), "数据加载失败请刷新");
                        } else
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络异常");
                    }
                });
    }

    private void setHead(RewardHeadBean.DataBean data) {
        // Each value gets the same unit suffixes as on the invite screen; for example, a coupon
        // value of 5 shows as "5元".
        mPeopleNum.setText(data.getInvite_num() + "人");
        mPrice.setText(data.getReward_money() + "元");
        mCouponPic.setText(data.getInvite_reward_coupon_money() + "元");

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_reward);

        hiId();
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRecyInv = (RecyclerView) findViewById(R.id.recy_inv);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        // These three views are looked up in the activity layout, not in headview, so setHead can
        // fill them whether or not the list header is attached.
        mPeopleNum = (TextView) findViewById(R.id.people_num);
        mPrice = (TextView) findViewById(R.id.price);
        mCouponPic = (TextView) findViewById(R.id.coupon_pic);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbarTitle.setText("奖励明细");
        mRecyInv.setLayoutManager(new LinearLayoutManager(this));
        mSwipe.setColorSchemeResources(R.color.text_yellow);
        mSwipe.setOnRefreshListener(this);
        // Spinner for the initial load; only getdetail's callbacks stop it.
        mSwipe.setRefreshing(true);
        initAdapter();
    }

    private void initAdapter() {
        // Inflated without a parent, so its layout params are set explicitly; it is attached only
        // after page 1 loads with status "0".
        headview = getLayoutInflater().inflate(R.layout.head_reward, null);
        headview.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        rewardAdapter = new RewardAdapter(0);

        rewardAdapter.setEnableLoadMore(true); //加载更多
        rewardAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request so that getdetail asks for the next page;
                // the failure branches lower it again.
                mPage++;
                getdetail();
            }
        });

        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.parseColor("#f4f4f4"));
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        // Tapping the empty view reruns both requests, which is the retry path after setNoWeb.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.parseColor("#f4f4f4"));
        relativeLayout.addView(textView);

        rewardAdapter.setEmptyView(relativeLayout);

        mRecyInv.setAdapter(rewardAdapter);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getdetail replace the data instead of appending to it.
        mPage = 1;
        initEvent();
    }

    /**
     * setNo and setNoWeb share one label, so whichever runs last decides what the empty view
     * shows.
     */
    private void setNo() {
        Drawable drawable = getResources().getDrawable(R.drawable.reward);
        // setCompoundDrawables draws with the drawable's bounds as they are, so they are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);//只放上边
        textView.setText("您还没获得任何奖励");
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //直接调用setCompoundDrawables()的效果和setCompoundDrawablesWithIntrinsicBounds()一样
        textView.setCompoundDrawables(null, drawable, null, null);//只放上边
        textView.setText("没网了~~，点击刷新试试");
    }
}
