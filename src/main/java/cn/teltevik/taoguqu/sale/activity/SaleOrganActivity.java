/*
 * Shows a paged list of auction specials, fetched as JSON, with pull-to-refresh, a share button
 * and a tap-through to each special's sessions. hiId wires the toolbar, refresh spinner and share
 * button, and calls initAdapter, which builds the list adapter and a tappable empty view.
 * initEvent then requests the page held in mPage. Refresh and the empty view reset mPage to 1,
 * load-more raises it, and failed or empty load-more replies lower it again. A successful reply is
 * applied only when it belongs to the current mPage.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Intent;
import android.content.res.Resources;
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

public class SaleOrganActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private SwipeRefreshLayout mSaleSwp;
    private RecyclerView mSaleRecy;
    /**
     * Holds the list rows: initEvent replaces them on page 1 and appends to them on later pages.
     */
    private SaleOrganAdapter adapter;
    /**
     * A 1-based page index sent as the page query value. Load-more raises it before requesting,
     * and the failure paths lower it again so the next request asks for the same page.
     */
    private int mPage = 1; //页码

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_organ);
        // hiId must follow setContentView because it looks up views by id in that layout.
        hiId();
    }

    @Override
    protected void initEvent() {
        // Fetches whatever page mPage holds at call time. The same callback serves first load,
        // refresh and load-more, and tells them apart only by the page it requested.
        final int page = mPage;
        // mPage is concatenated into the query, so mPage 3 sends page=3.
        OkGo.get("https://www.auction-app.example/mobile/auction?a=specialList&page=" + mPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page that is no longer current is dropped.
                        if (page != mPage) {
                            return;
                        }
                        // The spinner stops on every current reply, whatever its status.
                        mSaleSwp.setRefreshing(false);
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" carries rows, "1006" is handled as a page with no rows, and
                        // any other status is an error whose text is read from the error field.
                        if (status.equals("0")) { //正确返回

                            // The reply is parsed twice: fastjson reads the status, then Gson maps
                            // the whole text into SaleOrganBean for the rows.
                            SaleOrganBean organ = new Gson().fromJson(s, SaleOrganBean.class);
                            List<SaleOrganBean.DataBean> data = organ.getData();
                            if (mPage == 1) {
                                adapter.setNewData(data);
                                // A first page with fewer than 10 rows is taken as the whole list,
                                // so 7 rows stops load-more at once, while 10 or more leaves it
                                // on. A null list skips the check.
                                if (data != null && data.size() < 10) {
                                    adapter.loadMoreEnd();
                                }
                            } else {
                                // Later pages are appended and the load-more trigger is re-armed
                                // for the next scroll.
                                adapter.addData(data);
                                adapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mPage==1){
                                // Clearing the rows makes the adapter show its empty view, which
                                // setNo then fills with its image and text.
                                adapter.setNewData(null);
                                //显示空数据
                                setNo();
                                ToastUtils.showToast(getApplication(),"暂无机构！");
                            }else{
                                ToastUtils.showToast(getApplication(),"已无更多数据！");
                                adapter.loadMoreEnd();
                            }
                            // Undoes the increment that requested the page that came back empty.
                            mPage -- ;

                        } else {
                            // Only load-more requests mark the footer as failed and step back, so
                            // the next load-more asks for the same page. A failing first page
                            // keeps mPage at 1 and only shows the error text.
                            if (page > 1) {
                                adapter.loadMoreFail();
                                mPage--;
                            }
                            ToastUtils.showToast(getApplication(),jsonObject.getString("error"));

                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Network failures stop the spinner and step load-more back in the same
                        // way as an error status. On page 1 the empty view switches to the
                        // no-network message, and tapping it retries from page 1.
                        mSaleSwp.setRefreshing(false);
                        ToastUtils.showToast(getApplication(),"网络异常");
                        if (mPage > 1) {
                            adapter.loadMoreFail();
                            mPage--;
                        } else {
                            //显示没网
                            showNoWeb();
                        }
                        // The failure is passed on to StringCallback's own handling after the
                        // screen has been updated.
                        super.onError(call, response, e);
                    }
                });
    }
    /**
     * The label inside the list's empty view. setNo and showNoWeb swap its image and text, and a
     * tap on it refetches page 1. It is created in initAdapter, so both methods need initAdapter
     * to have run first.
     */
    private TextView textView;
    /**
     * 暂无机构时显示
     */
    private void setNo() {
        Drawable drawable = getResources().getDrawable(R.drawable.saleno);
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // Only the top slot is filled, so the image sits above the text and the other three slots
        // stay empty.
        textView.setCompoundDrawables(null, drawable, null, null);
        textView.setText("暂无机构");
    }
    /**
     * 没网了.点击刷新
     */
    private void showNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // 必须设置图片大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(null, drawable, null, null);
        // The tap handler set in initAdapter answers this prompt by resetting to page 1 and
        // fetching again.
        textView.setText("没网了~~，点击刷新试试");
    }
     /**
      * Opens the share panel; its click handler is set in hiId.
      */
     private ImageView mIvShare;
    /**
     * The thumbnail for the shared link, decoded again on every share tap.
     */
    private Bitmap bmp;

    /**
     * Finds and configures the toolbar, refresh layout and list, builds the adapter and wires the
     * share button. It runs from initView right after the layout is set.
     */
    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mSaleSwp = (SwipeRefreshLayout) findViewById(R.id.sale_swp);
        mSaleRecy = (RecyclerView) findViewById(R.id.sale_recy);
        mToolbarTitle.setText("机构专场");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSaleSwp.setColorSchemeResources(R.color.text_yellow);
        mSaleSwp.setOnRefreshListener(this);
        // Starting the spinner here covers the first request; each reply or failure handled in
        // initEvent turns it off.
        mSaleSwp.setRefreshing(true);
        mSaleRecy.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        initAdapter();
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Share results are only toasted or logged; nothing on the list changes.
                UMShareListener umShareListener = new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                    }

                    /**
                     * @descrption 分享成功的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        Log.d("plat", "platform" + platform);
                    }

                    /**
                     * @descrption 分享失败的回调
                     * @param platform 平台类型
                     * @param t 错误原因
                     */
                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        Toast.makeText(SaleOrganActivity.this.getApplication(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                        if (t != null) {
                            Log.d("throw", "throw:" + t.getMessage());
                        }
                    }

                    /**
                     * @descrption 分享取消的回调
                     * @param platform 平台类型
                     */
                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        Toast.makeText(SaleOrganActivity.this.getApplication(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
                    }
                };
                Resources res = getResources();
                // The app drawable is decoded into a bitmap so UMImage can carry it as the link's
                // thumbnail.
                bmp = BitmapFactory.decodeResource(res, R.drawable.tubiao);
                // The shared link is a fixed page, not tied to any special in the list.
                UMWeb web = new UMWeb("http://www.auction-app.example/h5activity/share_page/lot/special-field-list.html");
                web.setTitle("拍卖行底价起拍，快来看看吧");//标题
                web.setDescription("藏宝阁拍卖，捡漏停不下来");//描述
                web.setThumb(new UMImage(getApplication(), bmp));
                // Opens the share panel limited to the two listed SHARE_MEDIA targets and reports
                // back to umShareListener.
                new ShareAction(SaleOrganActivity.this)
                        .withMedia(web)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .open();
            }
        });
    }

    /**
     * Creates the adapter, its load-more and item-click handlers and the empty view, then attaches
     * the adapter to the list.
     */
    private void initAdapter() {
        adapter = new SaleOrganAdapter(0);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The increment comes before the fetch because initEvent reads mPage as the page
                // to request. For example, once page 2 has loaded, the next scroll to the end asks
                // for page 3.
                mPage++;
                initEvent();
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
                // A tap on the empty view starts over from page 1, the same as pull-to-refresh.
                mPage=1;
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The label is centred in a full-size white RelativeLayout so the message sits in the
        // middle of the list area.
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
         // The adapter shows this layout whenever it has no rows, for example after
         // setNewData(null) in the 1006 branch.
         adapter.setEmptyView(relativeLayout);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the adapter's current rows. The tapped special's special_id
                // is passed to SaleSessActivity.
                SaleOrganBean.DataBean item = adapter.getItem(i);
                Intent sess = new Intent(SaleOrganActivity.this,SaleSessActivity.class);
                sess.putExtra("special_id",item.getSpecial_id());
                startActivity(sess);
            }
        });
        mSaleRecy.setAdapter(adapter);
    }

    @Override
    public void onRefresh() {
        // Page 1 replies replace the rows through setNewData, so a refresh drops any pages loaded
        // earlier.
        mPage = 1;
        initEvent();
    }
}
