/*
 * Shows a paged list of auction lots fetched from the auction server, filtered by the list name
 * that the starting intent passes in, with pull-to-refresh, load-more, a status popup, a category
 * popup, per-lot reminder toggling and a share action. Every load goes through getsessAll, which
 * reads the shared page counter mPage and the filter fields auction_status and cat_id, then
 * replaces or appends adapter data. Refresh, retry and every filter change reset mPage to 1 before
 * calling it. Failed loads step mPage back. initEvent relies on initView having already read
 * list_name from the intent, because list_name is sent with every request.
 */
package cn.teltevik.taoguqu.sale.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.sale.adapter.SaleAllAdapter;
import cn.teltevik.taoguqu.sale.adapter.SaleCatAdapter;
import cn.teltevik.taoguqu.sale.adapter.SaleTypeAdapter;
import cn.teltevik.taoguqu.sale.bean.SaleAllBean;
import cn.teltevik.taoguqu.sale.bean.SaleRemBean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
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

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own click listener for the share icon and the two filter bars, and as the refresh
 * listener for the swipe layout.
 */
public class SaleAllActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout mSessSwp;
    private RecyclerView mSessRecy;
    /**
     * 1-based page number of the most recent request. Load-more increments it before asking, and
     * the failure branches in getsessAll decrement it again.
     */
    private int mPage = 1;
    private SaleAllAdapter saleAllAdapter;
    /**
     * Last successful list response. The popups read its category list, so they open only once
     * this is non-null.
     */
    private SaleAllBean saleAllBean;

    private SaleTypeAdapter typeAdapter;//类型适配器
    private SaleCatAdapter catadapter;
    private PopupWindow mTypepop;
    private PopupWindow mAllpop;
    private TextView textView;
    /**
     * "" means all statuses, and typePop sets "3" or "2". A null value is sent as "".
     */
    private String auction_status;//状态
    private String cat_id;//类型
    /**
     * Index of the chosen category in cat_info, counting the "全部" entry inserted at index 0, or -1
     * when none has been chosen. Each new response uses it to mark the selection again.
     */
    private int allcat = -1;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RelativeLayout mRlStatus;
    private ImageView mIvStatus;
    private RelativeLayout mRlType;
    private ImageView mIvType;
    private TextView mTvStatus;
    private TextView mTvType;
    private ImageView mIvShare;
    private LinearLayout mLlPop;

    @Override
    protected void initEvent() {
        // First load: page 1 with both filters still null, which getsessAll sends as empty values.
        getsessAll(mPage,list_name,auction_status,cat_id);

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sale_all);
        mLlPop = (LinearLayout) findViewById(R.id.ll_pop);
        mIvShare = (ImageView) findViewById(R.id.iv_share);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mRlStatus = (RelativeLayout)findViewById( R.id.rl_status );
        mTvStatus = (TextView)findViewById( R.id.tv_status );
        mIvStatus = (ImageView)findViewById( R.id.iv_status );
        mRlType = (RelativeLayout)findViewById( R.id.rl_type );
        mTvType = (TextView)findViewById( R.id.tv_type );
        mIvType = (ImageView)findViewById( R.id.iv_type );
        mSessSwp = (SwipeRefreshLayout) findViewById(R.id.sess_swp);

        mSessRecy = (RecyclerView) findViewById(R.id.sess_recy);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mSessRecy.setLayoutManager(new LinearLayoutManager(this));

        mSessSwp.setOnRefreshListener(this);
        mSessSwp.setColorSchemeResources(R.color.text_yellow);
        // The spinner shows until the first reply or error turns it off in getsessAll.
        mSessSwp.setRefreshing(true);
        mRlStatus.setOnClickListener( this );
        mRlType.setOnClickListener( this );
        mIvShare.setOnClickListener( this);

        ((SimpleItemAnimator) mSessRecy.getItemAnimator()).setSupportsChangeAnimations(false);
        // Builds the list adapter and the empty-view label textView, which setNo and setNoWeb
        // later fill.
        initAdapter();
        // Created before any request, because a successful reply hands it the category list.
        // allPop reuses this same instance for its grid.
        catadapter = new SaleCatAdapter(0);
        // The intent must carry "list_name", because a switch on a null String throws. A value not
        // listed below leaves the toolbar title unchanged.
        list_name = getIntent().getStringExtra("list_name");

        switch (list_name) {
            case "all":
                mToolbarTitle.setText("全部拍品");
                break;
            case "zero":
                mToolbarTitle.setText("0元拍");
                break;
            case "to_be_auctioned":
                mToolbarTitle.setText("即将开拍");
                break;
            case "identified_boutique":
                mToolbarTitle.setText("已鉴精品");
                break;
            case "recommend":
                mToolbarTitle.setText("精品推荐");
                break;
        }
    }

    private void initAdapter() {
        saleAllAdapter = new SaleAllAdapter(0);
        // Load-more moves to the next page. A failure or a "1006" reply in getsessAll undoes the
        // increment.
        saleAllAdapter.setEnableLoadMore(true);
        saleAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                mPage++;
                getsessAll(mPage,list_name,auction_status,cat_id);

            }
        });
         // Label of the empty view. Its text and top icon say either "no lots" or "no network",
         // and tapping it reloads page 1 with the current filters.
         textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize( 14);
        textView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               resh();
           }
       });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        relativeLayout.setLayoutParams(params);
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);
        saleAllAdapter.setEmptyView(relativeLayout);
        saleAllAdapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The tapped lot, which the same adapter positions also feed into gotoDetailes and
                // remind.
                final SaleAllBean.DataBean.AuctionsInfoBean infoBean = saleAllAdapter.getItem(position);

                switch (view.getId()) {
                    case R.id.tv_bt:
                    case R.id.ll_sess_sale:
                        gotoDetailes(infoBean);
                        break;
                    case R.id.ll_time_tx:
                    // A user who is not logged in is sent to the login screen and no reminder is
                    // toggled.
                    if (!CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                        Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        if (!NoDoubleClickUtils.isDoubleClick()) {
                            // remind records the row's current wake_status before the next line
                            // flips it, so the pre-tap value is what gets restored on failure. For
                            // example, "0" shows as "1" at once and returns to "0" if the request
                            // fails. Any value other than "0" flips to "0".
                            remind(infoBean);
                            infoBean.setWake_status("0".equals(infoBean.getWake_status()) ? "1" : "0");
                            saleAllAdapter.setData(position, infoBean);
                        }
                    }
                    break;
                }
            }
        });

        mSessRecy.setAdapter(saleAllAdapter);
    }

    private void remind(final SaleAllBean.DataBean.AuctionsInfoBean infoBean) {
        // Value from before the optimistic flip that the tap handler applies right after this
        // call, used to roll the row back.
        final String oldStatus = infoBean.getWake_status();
        OkGo.get( "http://www.auction-shop.example/mobile/auction?a=setauctionremind&auction_id=" +
                infoBean.getAuction_id()).execute( new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject( s );
                // Any status other than "0" shows the server's error text and puts the previous
                // wake_status back on the row.
                if (!jsonObject.getString( "status" ).equals( "0" )){
                    ToastUtils.showToast(getApplication(), jsonObject.getString( "error" ));
                    infoBean.setWake_status(oldStatus);
                    saleAllAdapter.notifyDataSetChanged();
                    return;
                }
                // Once status is "0", the body is parsed again into SaleRemBean. The server's
                // wake_status code picks the follow-up, and every listed code also toasts the
                // server's text. A code outside 0 to 3 does nothing and the row keeps its flipped
                // value.
                SaleRemBean saleRemBean = new Gson().fromJson(s, SaleRemBean.class);
                final SaleRemBean.DataBean data = saleRemBean.getData();
                int wake_status = data.getWake_status();
                switch (wake_status) {
                    case 0:
                        toast(data);
                        break;
                    case 1:
                        // Code 1 also posts a refresh event on the default EventBus for whatever
                        // subscribes to RenwuEvent.
                        EventBus.getDefault().post(new RenwuEvent(RenwuEvent.REFRESH));
                        toast(data);
                        break;
                    case 2:
                        // Codes 2 and 3 reload page 1, which replaces the row that was flipped
                        // locally with the server's data.
                        resh();
                        toast(data);
                        break;
                    case 3:
                        resh();
                        toast(data);
                        break;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError( call, response, e );
                // A network failure rolls the row back to its pre-tap value and redraws the list.
                infoBean.setWake_status(oldStatus);
                saleAllAdapter.notifyDataSetChanged();
                ToastUtils.showToast( getApplication(), "网络异常");
            }
        });
    }

    private void toast(SaleRemBean.DataBean data) {
        ToastUtils.showToast(getApplication(), data.getWake_status_string());
    }

    private void gotoDetailes(SaleAllBean.DataBean.AuctionsInfoBean infoBean) {
        // The detail screen gets only the lot's auction_id.
        Intent intent = new Intent(getApplication(), SaleThingDetailActivity.class);
        intent.putExtra("auction_id", infoBean.getAuction_id());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        resh();
    }

    /**
     * Reloads from page 1 while keeping the current list name and filters. Pull-to-refresh, the
     * empty view and reminder codes 2 and 3 all use it.
     */
    private void resh() {
        mPage = 1;
        getsessAll(mPage,list_name,auction_status,cat_id);
    }

    /**
     * Set once in initView from the intent extra and sent unchanged with every request.
     */
    private String list_name;

    public void getsessAll(int page,String list_name,String auction_status,String cat_id) {
        // Filters never chosen (and the "全部" category, which has no cat_id) are sent as "", not
        // as the text "null".
        if (auction_status == null) auction_status = "";
        if (cat_id == null) cat_id = "";
        // Parameters are appended to the query string exactly as given.
        OkGo.get( "http://www.auction-shop.example/mobile/auction?a=getAllAuctions&page=" + page
                +"&list_name="+list_name+"&auction_status="+auction_status+"&cat_id="+cat_id)
                .execute( new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A reply for a page that is no longer current is dropped.
                        if (page != mPage) {
                            return;
                        }
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // The spinner stops only after the staleness check, so a dropped old reply
                        // does not hide the spinner of a newer request.
                        mSessSwp.setRefreshing(false);
                        if (status.equals("0")) {
                            // Replaced on every successful reply, so the popups always read the
                            // newest category list.
                            saleAllBean = new Gson().fromJson(s, SaleAllBean.class);
                            List<SaleAllBean.DataBean.AuctionsInfoBean> auctions_info = saleAllBean.getData().getAuctions_info();
                            List<SaleAllBean.DataBean.CatInfoBean> cat_info = saleAllBean.getData().getCat_info();
                            // A synthetic "全部" entry with no cat_id goes in at index 0. Choosing
                            // it therefore sends cat_id as "", and every server category sits one
                            // index higher, which allcat counts with.
                            SaleAllBean.DataBean.CatInfoBean databean = new SaleAllBean.DataBean.CatInfoBean();
                            databean.setCat_name("全部");
                            cat_info.add(0, databean);
                            catadapter.setNewData(cat_info);
                            // Marks the remembered category again in the fresh list, because each
                            // reply builds new category objects with no selection flags.
                            if (allcat!=-1){
                                cat_info.get(allcat).setSelect( true );
                            }
                            // An empty page sets the empty view to "暂无拍品". The adapter shows it
                            // only when it holds no items.
                            if (auctions_info.size()==0) {
                                setNo();
                            }
                            // Page 1 replaces the list. Fewer than 10 items ends load-more: 7
                            // items means no further page is asked for, while 10 leaves load-more
                            // on. Later pages are appended, and load-more stays open even when
                            // short.
                            if (mPage == 1) {
                                saleAllAdapter.setNewData(auctions_info);
                                if (auctions_info!=null&&auctions_info.size() <10) {
                                    saleAllAdapter.loadMoreEnd();
                                }
                            } else {
                                saleAllAdapter.addData(auctions_info);
                                saleAllAdapter.loadMoreComplete();
                            }
                        } else if (status.equals("1006")) {
                            if (mPage == 1) {
                                saleAllAdapter.setNewData(null);
                                setNo();
                            } else {
                                ToastUtils.showToast(getApplication(), "已无更多数据！");
                                saleAllAdapter.loadMoreEnd();
                            }
                            // mPage is stepped back so the failed page is asked
                            // for again next time. After a "1006" on page 1, mPage becomes 0 and
                            // the next load-more increments it back to 1.
                            mPage--;
                        } else {
                            // Any other status keeps the list as it is. On a later page, load-more
                            // is marked failed so it can retry, and mPage steps back. On page 1
                            // only the server's error text is shown.
                            if (mPage > 1) {
                                saleAllAdapter.loadMoreFail();
                                mPage--;
                            }
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A network error on page 1 switches the empty view to the tap-to-retry
                        // text. On later pages the counter steps back and load-more is marked
                        // failed.
                        mSessSwp.setRefreshing(false);
                        if (mPage == 1) {
                            setNoWeb();
                        }
                        if (mPage > 1) {
                            mPage--;
                            saleAllAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getApplication(), "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }

    private void setNo() {

        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        Drawable drawable = getResources().getDrawable(R.drawable.saleno);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        textView.setCompoundDrawables(null, drawable,null,null);

        textView.setText("暂无拍品");
    }

    private void setNoWeb() {

        Drawable drawable = getResources().getDrawable(R.drawable.noweb);

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // The icon goes in the top slot, above the label text, the same as in setNo.
        textView.setCompoundDrawables(null,drawable, null, null);

        textView.setText("没网了~~，点击刷新试试");
    }

    @Override
    public void onClick(View v) {
        // The two filter bars open only after a first successful load. The highlight colour and
        // icon are applied anyway, and nothing in this class resets them.
        switch (v.getId()) {
            case R.id.iv_share://分享
                gotoShare();
                break;
            // rl_type opens the status list (typePop), while rl_status below opens the category
            // grid (allPop).
            case R.id.rl_type://状态
                if(saleAllBean!=null){
                    typePop();
                }
                mTvType.setTextColor(Color.parseColor( "#7A593D" ));
                mIvType.setBackgroundResource( R.drawable.saleonline );
                break;
            case R.id.rl_status:
                if (saleAllBean!=null){
                    allPop();
                }
                mTvStatus.setTextColor(Color.parseColor("#7A593D"));
                mIvStatus.setBackgroundResource( R.drawable.saleonline );
                break;
        }
    }

    //分享
    private Bitmap bmp;

    /**
     * Opens the share panel, limited to WeChat and WeChat Moments, for a fixed web page with a
     * fixed title, description and app-icon thumbnail. The listener only logs the result and
     * toasts on failure or cancel.
     */
    private void gotoShare() {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Log.d("plat", "platform" + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        // Decoded from resources on every share and kept in the field bmp.
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        UMWeb web = new UMWeb("http://www.auction-shop.example/h5activity/share_page/lot/all-goods-list.html");
        web.setTitle("精选好物推荐给你，快来看看吧");//标题
        web.setDescription("藏宝阁拍卖，捡漏停不下来");//描述
        web.setThumb(new UMImage(getApplication(), bmp));
        new ShareAction(SaleAllActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();
    }

    //选择类型的pop
    private void typePop() {
        // Dims the activity window to half opacity. The popup's dismiss listener restores it to
        // full.
        backgroundAlpha(0.5f);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_type_sale,null);

        // An existing popup that is not showing is shown again with its adapter and listener.
        // Otherwise a new popup is built and shown.
        if (mTypepop != null && !mTypepop.isShowing()) {
            mTypepop.showAsDropDown(mLlPop);
        } else {
            typeAdapter = new SaleTypeAdapter();

            RecyclerView recy = (RecyclerView) view.findViewById(R.id.recy_type);
            recy.setLayoutManager(new LinearLayoutManager(this));
            typeAdapter.setOnItemListener(new OnItemListener<Integer>() {
                @Override
                public void onclick(Integer integer) {
                    // Row 0 is all statuses (""), row 1 is "3" and row 2 is "2". Each row resets
                    // paging to 1, keeps the chosen category, reloads and closes the popup. Any
                    // other row does nothing.
                    switch (integer) {
                        case 0:
                            auction_status = "";
                            mTvType.setText("全部");
                            mPage = 1;
                            getsessAll(mPage, list_name, auction_status,cat_id);
                            mTypepop.dismiss();
                            break;
                        case 1:
                            auction_status = "3";
                            mTvType.setText("进行中");
                            mPage = 1;
                            getsessAll(mPage, list_name, auction_status,cat_id);
                            mTypepop.dismiss();
                            break;
                        case 2:
                            auction_status = "2";
                            mTvType.setText("预展中");
                            mPage = 1;
                            getsessAll(mPage, list_name, auction_status,cat_id);
                            mTypepop.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
            recy.setAdapter(typeAdapter);
            // The focusable popup, its transparent background and outside touch together let a tap
            // outside close it, which runs the dismiss listener and un-dims the window.
            mTypepop = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
            mTypepop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mTypepop.setFocusable(true);
            mTypepop.setOutsideTouchable(true);
            mTypepop.showAsDropDown(mLlPop);
            mTypepop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);

                }
            });
        }
    }

    //全部类型的pop
    private void allPop() {
        backgroundAlpha(0.5f);
        LayoutInflater layoutInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.pop_status_sale,null);

        if (mAllpop != null && !mAllpop.isShowing()) {
            mAllpop.showAsDropDown(mLlPop);
        } else {
            // The same reuse rule as typePop applies. A new popup binds the shared catadapter,
            // which already holds the latest categories.
            final List<SaleAllBean.DataBean.CatInfoBean> cat_info = saleAllBean.getData().getCat_info();

            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recy_sale_all);
            // Categories are laid out three per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // Clears every selection flag in the current response's categories, then marks the
            // tapped one. Because catadapter was given that same list, redrawing it shows the new
            // selection. allcat keeps the position so the next reply can mark it again.
            catadapter.setOnItemChildClickListener( new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    for (SaleAllBean.DataBean.CatInfoBean bean : saleAllBean.getData().getCat_info()) {
                        bean.setSelect( false );
                    }
                    saleAllBean.getData().getCat_info().get( position ).setSelect( true );
                    allcat=position;
                    SaleAllBean.DataBean.CatInfoBean item = catadapter.getItem( position );
                    catadapter.notifyDataSetChanged();
                    // The "全部" entry has no cat_id, which getsessAll then sends as "".
                    cat_id = item.getCat_id();
                    mTvStatus.setText(item.getCat_name());
                    if (typeAdapter!=null)
                    {
                        typeAdapter.isEmpty();
                    }
                    // Choosing a category resets the status filter, and its label, to all statuses before loading.
                    auction_status = "";
                    mTvType.setText("全部");
                    mPage = 1;
                    getsessAll(mPage,list_name,auction_status,cat_id);
                    mAllpop.dismiss();
                }
            } );
            recyclerView.setAdapter(catadapter);
            mAllpop = new PopupWindow(view,
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
            mAllpop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mAllpop.setFocusable(true);
            mAllpop.setOutsideTouchable(true);
            mAllpop.showAsDropDown(mLlPop);
            mAllpop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    backgroundAlpha(1f);

                }
            });
        }
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is fully opaque. The popups use 0.5
     * while open and 1 on dismiss.
     */
    public void backgroundAlpha(float bgAlpha)
    {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    /**
     * Clears the remembered category and every selection flag, then redraws the grid. It needs
     * saleAllBean to be non-null.
     */
    private void allEmpty() {
        allcat=-1;
        List<SaleAllBean.DataBean.CatInfoBean> cat_info = saleAllBean.getData().getCat_info();
        for (SaleAllBean.DataBean.CatInfoBean bean : cat_info) {
            bean.setSelect(false);
        }
        catadapter.notifyDataSetChanged();
    }
}
