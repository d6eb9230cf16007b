/*
 * Shows the user's prize-draw records in a paged list that loads further pages as the user scrolls
 * to its end. initView builds the list and an empty view whose message also works as a retry
 * button, and initEvent starts the first request through a refresh. Refresh and load-more share
 * the page counter and the single getData request. The response callback sets the adapter's
 * load-more state and moves the counter back when a page has no rows or fails.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.AwardRecordAdapter;
import cn.teltevik.taoguqu.memberstm.bean.AwardRecordBean;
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

public class AwardRecordActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recy)
    RecyclerView recy;
    private AwardRecordAdapter mAdapter;
    /**
     * Number of the page last requested; getData appends it to the query, and the callbacks step
     * it back when a page fails or is empty.
     */
    private int page = 1;
    /**
     * Expected page size: a first page shorter than this is treated as the whole list, and the
     * value is never sent to the server.
     */
    private int mPagesize = 20;
    /**
     * Message view inside the adapter's empty view; setNoWeb and setNoGift change its icon and
     * text, and tapping it reloads page 1.
     */
    private TextView textView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_awardrecord);
        // The @Bind fields are filled here from the layout set just above, so they are null before
        // this call and again after onDestroy unbinds them.
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(getApplication()));
        initAdapter();
    }


    private void initAdapter() {
        // Starts with no rows; the first response fills it through setNewData.
        mAdapter = new AwardRecordAdapter(null);
        mAdapter.setEnableLoadMore(true);

        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refreshData();
            }
        });

        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        // The empty view fills the list area and is shown while the adapter has no rows, so an
        // empty or failed first page shows the message set by setNoGift or setNoWeb.
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);

        mAdapter.setEmptyView(relativeLayout);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreData();
            }
        });
        recy.setAdapter(mAdapter);
    }


    /**
     * Advances the page before fetching; the callbacks undo the increment when that page fails or
     * has nothing, so the next attempt asks for the same page again.
     */
    private void loadMoreData() {
        page++;
        getData();
    }


    /**
     * Resets to the first page, so the response replaces the adapter's rows instead of appending
     * to them.
     */
    private void refreshData() {
        page = 1;
        getData();
    }

    @Override
    protected void initEvent() {
        refreshData();
    }

    private void getData() {
        OkGo.get("http://www.antiques.example/mobile/prize?a=integraldrawlog&page=" + page).execute(new StringCallback() {
            @Override
            public void onSuccess(String resultString, Call call, Response response) {
                // The body is parsed twice: fastjson reads only status and error, and Gson maps a
                // successful body onto AwardRecordBean.
                JSONObject jsonObject = JSON.parseObject(resultString);
                String status = jsonObject.getString("status");
                List<AwardRecordBean.DataBean> datas;
                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    AwardRecordBean awardRecordBean = gson.fromJson(resultString, AwardRecordBean.class);
                    datas = awardRecordBean.getData();
                    // Example: a first page of 12 rows is below 20, so load-more is closed; a page
                    // of exactly 20 leaves it open, and the next scroll asks for page 2.
                    if (page == 1) {
                        mAdapter.setNewData(datas);
                        if (datas != null && datas.size() < mPagesize) {
                            mAdapter.loadMoreEnd();
                        }
                    } else {
                        if (datas != null) {
                            mAdapter.addData(datas);
                        }
                        mAdapter.loadMoreComplete();
                    }
                } else if ("1006".equals(status)) {
                    if (page == 1) {
                        mAdapter.setNewData(null);
                        setNoGift();
                    } else {
                        mAdapter.loadMoreEnd();
                        ToastUtils.showToast(getApplication(), "没有更多数据了");
                    }
                    page--;
                } else {
                    // Any other status marks the load-more attempt as failed, restores the page
                    // number and shows the server's error text.
                    mAdapter.loadMoreFail();
                    page--;
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Only a failed first page switches the empty-view message to the no-network hint;
                // later pages just finish loading and step the page back.
                if (page == 1) {
                    setNoWeb();
                }
                mAdapter.loadMoreComplete();
                page--;
            }
        });
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size; the icon is placed above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    private void setNoGift() {
        Drawable drawable = getResources().getDrawable(R.drawable.reward);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("您还没有中奖，快去抽奖吧");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the view fields that were bound in initView.
        ButterKnife.unbind(this);
    }
}
