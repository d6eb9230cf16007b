/*
 * Shows a paged list of auction entries fetched from a server, with pull-to-refresh, load-more
 * paging, a placeholder for empty or offline results, and a share button. initView binds the views
 * and builds the adapter and its placeholder. initEvent resets paging to page 1 and calls getData,
 * whose callbacks either replace or append rows and then move mPage back when a request yields
 * nothing. Refresh, a tap on the placeholder, and load-more all reach the server through getData,
 * and they share mPage and the placeholder label.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.sale.adapter.SaleOrganAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleOrganBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * description: 机构拍卖预展Activity
 */
public class PreviewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener{

    @Bind(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar mToolbar;
    @Bind(R.id.sale_recy)
    RecyclerView mSaleRecy;
    @Bind(R.id.sale_swp)
    SwipeRefreshLayout mSaleSwp;
    @Bind(R.id.iv_share)
    ImageView mIvShare;
    /**
     * Filled by getData's callbacks; tapping a child view in a row opens SaleSessActivity for that
     * row's entry.
     */
    private SaleOrganAdapter adapter;
    /**
     * One-based page number sent with each request; load-more raises it before the request is sent
     * and the callbacks lower it again when that page brings nothing.
     */
    private int mPage = 1;
    /**
     * Label inside the adapter's empty view; setNo and showNoWeb swap its icon and text, and a tap
     * on it reloads from page 1.
     */
    private TextView textView;
    /**
     * Decoded again on every share and used as the shared link's thumbnail.
     */
    private Bitmap bmp;

    @Override
    protected void initView() {
        // The layout must be set before binding, because binding looks its views up in it.
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        mToolbarTitle.setText("机构拍卖预展");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSaleSwp.setColorSchemeResources(R.color.text_yellow);
        mSaleSwp.setOnRefreshListener(this);
        // The spinner shows from the start; both getData callbacks turn it off.
        mSaleSwp.setRefreshing(true);
        mSaleRecy.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoShare();
            }
        });
    }

    private void initAdapter() {
        adapter = new SaleOrganAdapter(0);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request, so a failed request must undo it: if page
                // 3 fails, mPage drops back to 2 and the next load-more asks for 3 again.
                mPage++;
                getData();
            }
        });
        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEvent();
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(params);

        // A full-size white container that centres the label, so the empty state covers the list
        // area.
        RelativeLayout unCloseRl = new RelativeLayout(this);
        unCloseRl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        unCloseRl.setBackgroundColor(Color.WHITE);
        unCloseRl.addView(textView);

        adapter.setEmptyView(unCloseRl);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The tapped row's position picks the bean whose special_id is passed on to the
                // next screen.
                SaleOrganBean.DataBean o = adapter.getItem(i);
                Intent intent = new Intent(PreviewActivity.this, SaleSessActivity.class);
                intent.putExtra("special_id", o.getSpecial_id());
                startActivity(intent);
            }
        });
        mSaleRecy.setAdapter(adapter);

    }

    @Override
    protected void initEvent() {
        mPage = 1;
        // Cancels any request still tagged with this activity, so a late reply for an older page
        // cannot land after the reset to page 1.
        OkGo.getInstance().cancelTag(this);
        getData();
    }

    private void getData() {
        // The page is captured when the request is sent, because mPage can change before the reply
        // arrives; page, not mPage, decides whether rows replace or extend the list.
        final int page = mPage;
        OkGo.get("http://www.shop.example/mobile/auction?a=specialList&type=4&page=" + mPage)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        mSaleSwp.setRefreshing(false);
                        JSONObject jobj = JSON.parseObject(s);
                        String status = jobj.getString("status");
                        // "0" carries rows, "1006" gets no-data handling, and any other status
                        // shows the server's error text.
                        if (status.equals("0")) {
                            SaleOrganBean saleOrganBean = new Gson().fromJson(s, SaleOrganBean.class);
                            List<SaleOrganBean.DataBean> dataBeanList = saleOrganBean.getData();
                            if (page == 1) {
                                adapter.setNewData(dataBeanList);
                                // A first page of fewer than 10 rows ends paging: 7 rows switch
                                // load-more off, while exactly 10 leave it on.
                                if (dataBeanList != null && dataBeanList.size() < 10) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // Rows from later pages are appended, and loadMoreComplete lets
                                // load-more fire again.
                                adapter.addData(dataBeanList);
                                adapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mPage == 1) {
                                adapter.setNewData(null);
                                // setNo turns the now-visible empty view into the no-entries
                                // label.
                                setNo();
                                ToastUtils.showToast(getApplication(), "暂无机构！");
                            } else {
                                ToastUtils.showToast(getApplication(), "已无更多数据！");
                                adapter.loadMoreEnd();
                            }
                            // Undoes the raise made by load-more, so a reply of 1006 for page 4
                            // leaves mPage at 3.
                            mPage--;
                        } else {
                            // Only paging requests are rolled back and marked failed, which lets
                            // load-more retry; a first-page error only shows the message.
                            if (page > 1) {
                                mPage--;
                                adapter.loadMoreFail();
                            }
                            ToastUtils.showToast(getApplication(), jobj.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        mSaleSwp.setRefreshing(false);
                        ToastUtils.showToast(getApplication(), "网络异常");
                        // On a page after the first, the page is rolled back and load-more is
                        // marked failed so it can be retried; on the first page, the offline
                        // placeholder appears, and tapping it runs initEvent.
                        if (mPage > 1) {
                            mPage--;
                            adapter.loadMoreFail();
                        } else {
                            showNoWeb();
                        }
                        super.onError(call, response, e);
                    }
                });
    }

    private void setNo(){

        // setCompoundDrawables draws using the drawable's own bounds, so they are set here to its
        // minimum size before it is attached above the text.
        Drawable drawable = getResources().getDrawable(R.drawable.saleno);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无机构");
    }

    private void showNoWeb() {

        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("没网了~~，点击刷新试试");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before unbinding, so their callbacks do not reach the
        // views after the fields are cleared.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }


    private void gotoShare() {
        // The listener does nothing on start, logs the platform on a result, and shows a toast on
        // an error or a cancel.
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                Log.d("plat", "platform" + share_media);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                Toast.makeText(PreviewActivity.this.getApplication(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (throwable != null) {
                    Log.d("throw", "throw:" + throwable.getMessage());
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                Toast.makeText(PreviewActivity.this.getApplication(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);

        UMWeb web = new UMWeb("http://www.shop.example/h5activity/share_page/lot/special-field-list.html");
        web.setTitle("拍卖行底价起拍，快来看看吧");//标题
        web.setDescription("藏宝拍卖，捡漏停不下来");//描述

        web.setThumb(new UMImage(getApplication(), bmp));

        // The share panel lists only WEIXIN and WEIXIN_CIRCLE and sends the web link with its
        // title, description and thumbnail.
        new ShareAction(this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    @Override
    public void onRefresh() {
        initEvent();
    }
}
