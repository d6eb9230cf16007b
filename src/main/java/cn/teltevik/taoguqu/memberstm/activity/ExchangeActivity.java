/*
 * Shows a paged list of the user's redeemed prizes, with a header row holding the current points
 * balance. initView builds the views and the adapter. initEvent fetches page mPage and either
 * replaces the list (page 1) or appends to it. The callbacks use mSwp, exchangeAdapter and
 * textView, all created in hiId/initAdapter, so those must run before any request. mPage is the
 * only paging state: refresh and the empty-view tap reset it to 1, load-more raises it before
 * fetching, and failed load-more requests lower it back.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.ExchangeAdapter;
import cn.teltevik.taoguqu.memberstm.bean.ExchangeBean;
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

/**
 * 兑换记录
 */

public class ExchangeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private SwipeRefreshLayout mSwp;
    private RecyclerView mRec;
    /**
     * Page to request next. 1 means replace the list; above 1 means append. It is incremented
     * before a load-more request and decremented when that request fails.
     */
    private int mPage = 1;

    private ExchangeAdapter exchangeAdapter;
    private View exchangeHead;
    private TextView mTvInterNum;
    private LinearLayout mRlInter;
    /**
     * Label inside the empty view. Its icon and text switch between the no-network and no-records
     * states, and tapping it reloads page 1.
     */
    private TextView textView;

    @Override
    protected void initEvent() {
        // One request path serves first load, pull-to-refresh, empty-view retry and load-more;
        // only the value of mPage tells them apart.
        OkGo.get(Contant.REDEEM_LIST+"&page="+mPage).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // The spinner is cleared before the status check, so it stops for both success and
                // error-status replies.
                mSwp.setRefreshing(false);
                if (status.equals("0")){
                    // The body is parsed twice: fastjson only to read status, then Gson to map the
                    // whole reply into ExchangeBean.
                    ExchangeBean exchangeBean = new Gson().fromJson(s, ExchangeBean.class);
                    ExchangeBean.DataBean data = exchangeBean.getData();
                    // The header's points text is rewritten on every successful page, not only on
                    // page 1.
                    getExchange(data);
                    List<ExchangeBean.DataBean.PrizeLogBean> prize_log = data.getPrize_log();
                    if (mPage == 1){
                        exchangeAdapter.setNewData(prize_log);
                        // Page 1 replaces all rows and re-attaches the header view.
                        exchangeAdapter.setHeaderView(exchangeHead);
                        // Fewer than 10 rows marks the last page. For example, 7 rows on page 1
                        // ends load-more at once. A null list skips this check.
                        if (prize_log != null&&prize_log.size()<10){
                            exchangeAdapter.loadMoreEnd();
                        }
                        // A null or empty first page switches the empty view to the no-exchanges
                        // prompt.
                        if (prize_log == null || prize_log.size() == 0){
                            setNoGift();
                        }
                    }else {
                        if (prize_log != null){
                            exchangeAdapter.addData(prize_log);
                        }
                        // loadMoreComplete runs first, then loadMoreEnd overrides it when the page
                        // came back short.
                        exchangeAdapter.loadMoreComplete();
                        if (prize_log != null&&prize_log.size()<10){
                            exchangeAdapter.loadMoreEnd();
                        }
                    }
                }else {
                    // With an error status on page 3, mPage falls back to 2, so the next load-more
                    // asks for page 3 again. On page 1 there is nothing to roll back.
                    if (mPage > 1){
                        mPage--;
                        exchangeAdapter.loadMoreFail();
                    }
                    ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                mSwp.setRefreshing(false);
                // A network failure on a later page rolls back mPage and marks load-more failed.
                // On page 1 it shows the no-network message in the empty view instead.
                if (mPage > 1){
                    mPage--;
                    exchangeAdapter.loadMoreFail();
                }else {
                    setNoWeb();
                }
               ToastUtils.showToast(getApplication(),"网络异常");
            }
        });
    }

    //网络异常
    private void setNoWeb() {
        Drawable top = getResources().getDrawable(R.drawable.noweb);
        // setCompoundDrawables draws using the drawable's own bounds, so without setBounds the
        // icon would have no size.
        top.setBounds(0,0,top.getMinimumWidth(),top.getMinimumHeight());
        textView.setCompoundDrawables(null,top,null,null);
        textView.setText("没网了~~，点击刷新试试");
    }

    private void setNoGift() {
        Drawable top = getResources().getDrawable(R.drawable.reward);
        top.setBounds(0,0,top.getMinimumWidth(),top.getMinimumHeight());
        textView.setCompoundDrawables(null,top,null,null);
        textView.setText("您还没有兑换商品，快去兑换吧");
    }

    private void getExchange(ExchangeBean.DataBean data) {
        String user_integral = data.getUser_integral();
        // Shows the balance string from the reply as-is, prefixed with the points label.
        mTvInterNum.setText("我的积分：" + user_integral);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_exchange);
        hiId();

    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mSwp = (SwipeRefreshLayout) findViewById(R.id.swp);
        mRec = (RecyclerView) findViewById(R.id.rec);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("兑换记录");
        // Pull-to-refresh is routed to onRefresh through this activity.
        mRec.setLayoutManager(new LinearLayoutManager(this));
        mSwp.setOnRefreshListener(this);
        mSwp.setColorSchemeResources(R.color.text_yellow);
        initAdapter();
    }

    private void initAdapter() {
        exchangeAdapter = new ExchangeAdapter(0);
        //头布局
        exchangeHead = getLayoutInflater().inflate(R.layout.head_exchange,null);
        exchangeHead.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        mTvInterNum = (TextView) exchangeHead.findViewById(R.id.tv_inter_num);
        // Tapping the points row in the header opens the points log screen.
        mRlInter = (LinearLayout) exchangeHead.findViewById(R.id.rl_inter);
        mRlInter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //积分记录
                Intent intent = new Intent(getApplication(), IntegralActivity.class);
                startActivity(intent);
            }
        });
        //加载
        exchangeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before fetching, and initEvent undoes this on failure.
                mPage++;
                initEvent();
            }
        });
        ////空布局
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor( Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view always restarts at page 1, so the reply replaces
                // the list.
                mPage = 1;
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
        exchangeAdapter.setEmptyView(relativeLayout);
        //子条目点击
        exchangeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail screen for the tapped record, passing its prize_log_id as
                // LOG_ID.
                ExchangeBean.DataBean.PrizeLogBean prizeLogBean = exchangeAdapter.getItem(position);
                Intent intent = new Intent(getApplication(),ConvertDetailActivity.class);
                intent.putExtra("LOG_ID",prizeLogBean.getPrize_log_id());
                startActivity(intent);
            }
        });
        mRec.setAdapter(exchangeAdapter);
    }

    @Override
    public void onRefresh() {
        // Resets to page 1 so the reply replaces the list rather than appending to it.
        mPage  = 1;
        initEvent();
    }
}
