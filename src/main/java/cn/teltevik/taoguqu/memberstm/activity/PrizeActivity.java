/*
 * Shows the invite-a-friend screen: one GET request fills a header with the invite count and
 * reward money, fills a RecyclerView list of invitees, and supplies the link that the share button
 * sends. initEvent is the single loader, used for the first load, for pull-to-refresh and for a
 * tap on the empty view. Its success callback restores swiping and the header and stores the
 * payload in data, which sharepop depends on. Its error callback disables swiping, drops the
 * header and turns the empty view into a tap-to-retry message. Header taps open RewardActivity,
 * and the notice icon opens RuleintroduActivity with a keyword.
 */
package cn.teltevik.taoguqu.memberstm.activity;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.PrizeAdapter;
import cn.teltevik.taoguqu.memberstm.bean.InvitedBean;
import cn.teltevik.taoguqu.utils.DensityUtil;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

//邀请好友
public class PrizeActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private ImageView mNotice;
    private RecyclerView mRecyInv;
    private PrizeAdapter prizeAdapter;
    /**
     * Inflated once in initAdapter, then removed from the adapter on a network error and re-added
     * by the next successful load, so the same instance is kept here.
     */
    private View headerView;
    private View footView;
    private LinearLayout mLlReward;
    private LinearLayout mLlPeoNum;
    private Button mBtShare;//分享
    private Bitmap bmp;
    /**
     * Payload of the last successful load; it stays null until then, and sharepop returns early
     * while it is null because the share URL comes from it.
     */
    private InvitedBean.DataBean data;
    private TextView mTvNum;
    private TextView mTvPrice;
    private SwipeRefreshLayout mSwipe;
    private RelativeLayout relativeLayout;
    /**
     * Label inside the empty view; setNoWeb sets its text and icon, and tapping it reruns
     * initEvent.
     */
    private TextView textView;

    @Override
    protected void initEvent() {

        // Each refresh or retry sends a fresh request, and both callbacks first stop the spinner
        // started in hiId or by the pull gesture.
        OkGo.<String>get("http://www.shop.example/mobile/member?a=invite_index").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                mSwipe.setRefreshing(false);
                // A retry after a network error (which took them away) brings back swipe and the header.
                mSwipe.setEnabled(true);
                // The count check keeps a successful refresh from adding the header a second time
                // while it is still attached.
                if (prizeAdapter.getHeaderLayoutCount() == 0) prizeAdapter.addHeaderView(headerView);
                JSONObject jsonObject = JSON.parseObject(s);

                // Status "0" is the only success case; any other value clears the list and shows
                // the server's error text.
                if (jsonObject.getString("status").equals("0")) {
                    InvitedBean invitedBean = new Gson().fromJson(s, InvitedBean.class);
                    data = invitedBean.getData();
                    List<InvitedBean.DataBean.InviteListBean> invite_list = invitedBean.getData().getInvite_list();
                    setHead(data);

                    // A null list and an empty list are handled alike: one blank InviteListBean is
                    // passed, so the adapter gets one row instead of empty data.
                    if (invite_list == null || invite_list.size() == 0) {
                        ArrayList<InvitedBean.DataBean.InviteListBean> list = new ArrayList<>();
                        list.add(new InvitedBean.DataBean.InviteListBean());
                        prizeAdapter.setNewData(list);
                    } else {
                        prizeAdapter.setNewData(invite_list);
                    }

                } else {
                    prizeAdapter.setNewData(null);
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                mSwipe.setRefreshing(false);
                // With swiping disabled, tapping the empty-view label is the only way to retry
                // until a later success enables it again.
                mSwipe.setEnabled(false);
                setNoWeb();
                prizeAdapter.removeAllHeaderView();
                super.onError(call, response, e);
            }
        });

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_prize);

        hiId();
    }

    private void hiId() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mNotice = (ImageView) findViewById(R.id.notice);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        mRecyInv = (RecyclerView) findViewById(R.id.recy_inv);

        mToolbarTitle.setText("送优惠券");

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mNotice.setOnClickListener(this);
        mSwipe.setOnRefreshListener(this);
        // Shows the spinner for the first load; only initEvent's callbacks stop it.
        mSwipe.setRefreshing(true);
        mSwipe.setColorSchemeResources(R.color.text_yellow);

        mRecyInv.setLayoutManager(new LinearLayoutManager(this));
        initAdapter();
    }

    private void initAdapter() {
        // Inflated without a parent, so the XML root's layout params are dropped and are set
        // explicitly below.
        headerView = getLayoutInflater().inflate(R.layout.head_invited, null);
        footView = getLayoutInflater().inflate(R.layout.foot_invited, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplication(), 70)));

        // These views belong to the header, so they are found through headerView; setHead later
        // writes into mTvNum and mTvPrice.
        mBtShare = (Button) headerView.findViewById(R.id.bt_share);
        mLlPeoNum = (LinearLayout) headerView.findViewById(R.id.ll_peo_num);
        mTvNum = (TextView) headerView.findViewById(R.id.tv_num);
        mLlReward = (LinearLayout) headerView.findViewById(R.id.ll_reward);
        mTvPrice = (TextView) headerView.findViewById(R.id.tv_price);

        mLlPeoNum.setOnClickListener(this);
        mLlReward.setOnClickListener(this);
        mBtShare.setOnClickListener(this);

        prizeAdapter = new PrizeAdapter(0);

        textView = new TextView(this);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundColor(Color.WHITE);
        textView.setTextColor(Color.parseColor("#b8b8b8"));
        textView.setTextSize(14);
        // Retry path after a network error, when onError has disabled swiping.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initEvent();
            }
        });
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setLayoutParams(param);

        relativeLayout = new RelativeLayout(this);
        relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        relativeLayout.setBackgroundColor(Color.WHITE);
        relativeLayout.addView(textView);

        prizeAdapter.setEmptyView(relativeLayout);
        prizeAdapter.addHeaderView(headerView);
        // Keeps the header shown together with the empty view.
        prizeAdapter.setHeaderAndEmpty(true);
        mRecyInv.setAdapter(prizeAdapter);
    }

    //刷新
    @Override
    public void onRefresh() {
        prizeAdapter.removeAllFooterView();//移除尾布局
        initEvent();
    }

    //点击事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //规则介绍
            case R.id.notice:
                Intent intent = new Intent(getApplication(), RuleintroduActivity.class);
                // RuleintroduActivity uses this keyword both for its title and for the article it
                // loads.
                intent.putExtra("keyword", "inviteUserRuleInfo");
                startActivity(intent);
                break;
            //分享
            case R.id.bt_share:
                sharepop();
                break;
            case R.id.ll_peo_num:
                gotoReward();
                break;
            case R.id.ll_reward:
                gotoReward();
                break;
            default:
                break;
        }
    }

    //分享
    private void sharepop() {
        // 数据未加载时没有分享链接
        if (data == null) {
            return;
        }
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only a completed share calls ShareInterUtils.intershare; an error or a cancel
                // only shows a toast.
                ShareInterUtils.intershare();
                Log.d("plat", "platform" + platform);
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };

        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        UMWeb web = new UMWeb(data.getShare_url());    //分享的链接
        web.setTitle("还在等什么？点开就能领红包");//标题
        web.setDescription("别人都领了，就剩你了");//描述
        web.setThumb(new UMImage(getApplication(), bmp));
        // The share panel offers only the two WEIXIN targets, and the listener above receives the
        // outcome.
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(umShareListener)
                .open();

    }

    //查看其他奖励/邀请明细
    private void gotoReward() {
        Intent goReward = new Intent(getApplication(), RewardActivity.class);
        startActivity(goReward);
    }

    public void setHead(InvitedBean.DataBean head) {
        // Each value gets a unit suffix; for example, an invite_num of 3 and a reward_money of 15
        // show as "3人" and "15元".
        mTvNum.setText(head.getInvite_num() + "人");
        mTvPrice.setText(head.getReward_money() + "元");
    }

    private void setNoWeb() {
        Drawable drawable = getResources().getDrawable(R.drawable.noweb);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first; with empty bounds nothing would show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //直接调用setCompoundDrawables()的效果和setCompoundDrawablesWithIntrinsicBounds()一样
        textView.setCompoundDrawables(null, drawable, null, null);//只放上边
        textView.setText("没网了~~，点击刷新试试");
    }
}
