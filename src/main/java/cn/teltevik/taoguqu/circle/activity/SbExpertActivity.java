/*
 * Lets the user pick an expert from a paged list and then pay for an appraisal request addressed
 * to that expert. initView reads the request details from the Intent, loads page 1 of experts and
 * fetches further pages when the list is scrolled down to its end. Tapping an expert posts a
 * signed request whose endpoint depends on the "status" extra, and the returned pay number and
 * amount are handed to PayActivity. Payment results arrive as EventBus events that are only acted
 * on when their tag equals TAG, and the registration made in initView is released in onDestroy.
 */
package cn.teltevik.taoguqu.circle.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.adapter.SbExpertAdapter;
import cn.teltevik.taoguqu.circle.bean.DeliveryBean;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.utils.UIUtils;
import cn.teltevik.taoguqu.mine.activity.MyAuthenticateActivity;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.newhome.activity.PaySuccessActivity;
import cn.teltevik.taoguqu.sale.AuctionEventUtils;
import cn.teltevik.taoguqu.sale.activity.SendDetailsActivity;
import cn.teltevik.taoguqu.sale.bean.SaleDeliveBean;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WXPayUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SbExpertActivity extends BaseActivity {

    /**
     * Sent as the "tag" extra to PayActivity; both event handlers ignore any event whose tag
     * differs from this value.
     */
    public static final String TAG = "SbExpertActivity";
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private String name;
    private RecyclerView mRecy;
    /**
     * Number of the last requested page, starting at 1; getExperts reads this field, not its
     * argument, to decide whether to replace or append.
     */
    int mCurrPage = 1;
    /**
     * Rewritten on every scroll step; true only when the last step moved down more than sideways,
     * so upward or horizontal scrolls never trigger paging.
     */
    private boolean mIsDown = false;
    private SbExpertAdapter sBaAdapter;
    private String id;
    private String auction_id;
    private String desc;
    private String cat;
    /**
     * The -1 default matches the getIntExtra default; only the value 1 selects the auction route
     * in the click, success and failure handlers, and any other value takes the other route.
     */
    private int stats=-1;

    /**
     * Set only by SaiBao on success, and read by onPaySuccess in its non-1 branch after payment
     * returns.
     */
    private String order_id;
    private String money;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_sb_expert);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("专家");

        name = getIntent().getStringExtra("is_name");
        //获取收宝
        cat = getIntent().getStringExtra("cat");
        id = getIntent().getStringExtra("thing_id");
        //获取卖宝
        stats=getIntent().getIntExtra("status",-1);
        auction_id =getIntent().getStringExtra("auction_id");
        desc=getIntent().getStringExtra("desc");

        // Handlers receive events only while registered; this pairs with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);

        mRecy.setLayoutManager(new LinearLayoutManager(UIUtils.getContext()));
        sBaAdapter = new SbExpertAdapter(UIUtils.getContext());

        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (mIsDown) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();

                    // With 10 items, scrolling down and stopping while item 9 is visible gives 9
                    // >= 9, so page 2 is requested; the visible-count check skips an empty list.
                    if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition >= totalItemCount - 1) {
                        // The page is advanced before the request; getExperts steps it back when
                        // the server answers "1006" or another non-zero status, or the request fails.
                        mCurrPage++;
                        getExperts(mCurrPage);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mIsDown = dy > Math.abs(dx);
            }
        });

        mRecy.setAdapter(sBaAdapter);

        // Initial load uses page 1, so the adapter's list is replaced rather than appended.
        getExperts(mCurrPage);

        sBaAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position indexes the adapter's current list, which grows as pages are appended.
                final JianDingShouYeBean.DataBean dataBean = sBaAdapter.getList().get(position);

                if(stats==1){
                    Send(dataBean);
                }else {
                    SaiBao(dataBean);
                }
            }
        });
    }

    /**
     * Posts an auction_to_apply request for the chosen expert; on status "0" it pushes a refresh
     * message and opens PayActivity with pay_sn and pay_money, both read from the response's data
     * object, otherwise it shows the server's error text.
     */
    private void Send(JianDingShouYeBean.DataBean dataBean) {
        JSONObject object3 = new JSONObject();
        object3.put("type", 0);
        object3.put("catg_id", cat);
        object3.put("auction_id", auction_id);
        object3.put("expert_id", dataBean.getId());
        object3.put("desc",desc);
        // The sign is computed from the map before "sign" itself is added, so it covers exactly
        // the fields put above; any field added after this line is left out of it.
        String code = EncryptUtil.getEncryptCode(object3.getInnerMap());
        object3.put("sign", code);

        OkGo.<String>post("https://www.antiques.example/mobile/appraisal?a=auction_to_apply").upJson(object3.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {
                    AuctionEventUtils.pushRefreshMsg("AUCTION_REFRESH_MSGx7894");
                    SaleDeliveBean deliveryBean = new Gson().fromJson(s, SaleDeliveBean.class);
                    String pay_sn = deliveryBean.getData().getPay_sn();
                    String pay_money = deliveryBean.getData().getPay_money();
                    Intent intent = new Intent(SbExpertActivity.this, PayActivity.class);
                    intent.putExtra("Pay_sn", pay_sn);
                    intent.putExtra("orderType", WXPayUtil.B);
                    intent.putExtra("Pay_amount", pay_money);
                    intent.putExtra("tag",TAG);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(MyApplication.context, "网络异常");
            }
        });
    }

    /**
     * Posts an appraisalapply request for the item in thing_id, always non-anonymous; unlike Send,
     * the pay number is the whole data field and pay_money sits at the top level of the response.
     */
    private void SaiBao(JianDingShouYeBean.DataBean dataBean) {
        JSONObject object3 = new JSONObject();
        object3.put("type", 0);
        object3.put("thing_id", id);
        object3.put("catg_id", cat);
        object3.put("is_anonymous", 0);
        object3.put("expert_id", dataBean.getId());
        object3.put("desc", desc);
        String code = EncryptUtil.getEncryptCode(object3.getInnerMap());
        object3.put("sign", code);


        OkGo.<String>post("https://www.antiques.example/mobile/appraisal?a=appraisalapply").upJson(object3.toString()).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                if (jsonObject.getString("status").equals("0")) {

                    DeliveryBean deliveryBean = new Gson().fromJson(s, DeliveryBean.class);
                    // Kept in a field because onPaySuccess later passes it to PaySuccessActivity
                    // as pay_sn.
                    order_id = deliveryBean.getData();
                    money = deliveryBean.getPay_money();

                    Intent intent = new Intent(SbExpertActivity.this, PayActivity.class);
                    intent.putExtra("Pay_sn", order_id);
                    intent.putExtra("orderType", WXPayUtil.B);
                    intent.putExtra("Pay_amount",money);
                    intent.putExtra("tag",TAG);
                    startActivity(intent);

                } else {
                    ToastUtils.showToast(MyApplication.context, jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(MyApplication.context, "网络状态不好哟~");
            }
        });

    }

    /**
     * Requests one page of experts filtered by is_name; status "0" fills the list, "1006" and any
     * other status show a toast and step the page back.
     */
    public void getExperts(int page) {
        OkGo.<String>get("https://www.antiques.example/mobile/appraisal?a=getexperts&is_name=" + name + "&page=" + page).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // After the step back below, the next bottom-of-list scroll asks for the same page
                // again; for example a "1006" answer for page 3 sets mCurrPage to 2, and the next
                // scroll requests page 3 again.
                if ("1006".equals(status)) {
                    if (mCurrPage != 1) {
                        ToastUtils.showToast(UIUtils.getContext(), "已无更多数据！");
                    } else {
                        ToastUtils.showToast(UIUtils.getContext(), "数据未找到！");
                    }
                    mCurrPage--;
                } else if ("0".equals(status)) {
                    JianDingShouYeBean sbExpert = new Gson().fromJson(s, JianDingShouYeBean.class);
                    List<JianDingShouYeBean.DataBean> expertsList = sbExpert.getData();
                    // Page 1 replaces whatever the adapter held, and later pages are appended
                    // after it.
                    if (mCurrPage == 1) {
                        sBaAdapter.setList(expertsList);
                    } else {
                        sBaAdapter.addList(expertsList);
                    }
                } else {
                    ToastUtils.showToast(UIUtils.getContext(), jsonObject.getString("error"));
                    mCurrPage--;
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a network failure the page is only stepped back above 1, so a failed first
                // load leaves mCurrPage at 1.
                if (mCurrPage > 1) {
                    mCurrPage--;
                }
            }
        });
    }




    @Subscribe(threadMode = ThreadMode.MainThread)
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String resultStatus = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                onPaySuccess();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(MyApplication.context, "支付结果确认中", Toast.LENGTH_SHORT).show();
            } else {
                onPayFail();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onevent(WeChatPayEvent event) {//微信
        if (TAG.equals(event.getTag())) {
            // 0: 成功, -1: 失败, -2: 用户取消
            switch (event.getCode()) {
                case 0:
                    onPaySuccess();
                    break;
                case -2:
                    ToastUtils.showToast(MyApplication.context, "你取消了支付！");
                    break;
                case -1: {
                    onPayFail();
                    break;
                }
            }
        }
    }

    /**
     * Removes PayActivity from AppManager first, then for status 1 opens SendDetailsActivity with
     * auction_id and stays open; otherwise it opens PaySuccessActivity with the stored order_id
     * and finishes this screen.
     */
    public void onPaySuccess() {
        ToastUtils.showToast(getApplication(), "支付成功");
        AppManager.getInstance().removeActivity(PayActivity.class);
        if(stats==1){
            Intent send = new Intent(getApplication(), SendDetailsActivity.class);
            send.putExtra("auction_id", auction_id);
            startActivity(send);
        }else {
            Intent intent = new Intent(getApplicationContext(), PaySuccessActivity.class);
            intent.putExtra("pay_sn", order_id);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Neither branch finishes this activity, so it stays on the back stack; status 1 leads to
     * MyAuthenticateActivity, any other status to PayFailActivity with FAIL set to "CBQ".
     */
    public void onPayFail() {
        ToastUtils.showToast(getApplication(), "支付失败");
        AppManager.getInstance().removeActivity(PayActivity.class);

        if(stats==1){
            Intent intent = new Intent(getApplication(), MyAuthenticateActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent(this, PayFailActivity.class);
            intent.putExtra("FAIL","CBQ");
            startActivity(intent);
        }
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, ending event delivery to this instance.
        EventBus.getDefault().unregister(this);
    }
}
