/*
 * Shows the user's points log as a list that loads more pages as the user scrolls. initView
 * creates the adapter and a load-more listener that calls initEvent. initEvent fetches the current
 * page, replaces the rows on page 1 or appends them on later pages, then advances page. A short
 * page, a non-zero status or a network error ends load-more. The notice icon opens
 * StarUserActivity.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.IntegrAdapter;
import cn.teltevik.taoguqu.memberstm.bean.IntegreBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 积分记录
 */

public class IntegralActivity extends BaseActivity {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mRecy;
    private ImageView mNotic;
    /**
     * Next page to request. It advances only after a successful reply.
     */
    private int page = 1;
    /**
     * Rows in a full page; a reply with fewer rows is treated as the last page.
     */
    private int pageCount = 10;
    private IntegrAdapter adapter ;

    @Override
    protected void initEvent() {
        String url = "http://www.shop.example/mobile/task?a=myntegrallog";

        OkGo.get(url + "&page=" + page).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        Gson gson = new Gson();
                        // The constant-first comparison sends a missing status to the failure
                        // branch instead of throwing.
                        if ("0".equals(status)){
                            //成功
                            IntegreBean dataBean = gson.fromJson(s, IntegreBean.class);
                            List<IntegreBean.DataBean> lists = dataBean.getData();
                            // Page 1 replaces all rows; later pages are appended when the list is
                            // not null.
                            if (page == 1){
                                //第一页
                                adapter.setNewData(lists);
                            }else {
                                //有数据，继续加载
                                if (lists != null){
                                    adapter.addData(lists);
                                }
                                adapter.loadMoreComplete();
                            }
                            // For example, page 2 returning 4 rows is under 10, so load-more ends.
                            // A null list ends it too.
                            if (lists == null || lists.size() < pageCount){
                                adapter.loadMoreEnd();
                            }
                            // After page 1 succeeds, the next load-more asks for page 2.
                            page++;
                        }else{
                            //无数据或失败
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(IntegralActivity.this,"网络异常");
                        // A network error ends load-more rather than marking it failed, so no
                        // further page is requested from the list.
                        adapter.loadMoreEnd();
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_integral);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mNotic = (ImageView) findViewById(R.id.notic);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("积分记录");
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mRecy.setLayoutManager(new LinearLayoutManager(getApplication()));
        adapter = new IntegrAdapter(0);
        // The listener calls initEvent each time the adapter reaches its end, using whatever page
        // currently holds.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                initEvent();
            }
        });
        mRecy.setAdapter(adapter);
        mNotic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent star = new Intent(getApplication(), StarUserActivity.class);
                star.putExtra("tbvp",1);
                startActivity(star);
            }
        });
    }
}
