/*
 * Shows the message center: a pull-to-refresh list of paged interaction messages, plus a row for
 * chatting with customer service over RongIM. initEvent calls loadAllData, which first fetches the
 * service account id if it is not yet known. It then requests the service account's chat info, the
 * current message page and the about-us read flag; the chat info in turn starts a conversation
 * lookup that puts the service chat row into the adapter. A shared page counter drives paging and
 * is rolled back when a later page fails. Row callbacks mark one message read on the server and
 * open the matching screen, and EventBus posts let other screens update their unread state.
 */
package cn.teltevik.taoguqu.shouye.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.content.ContentActivity;
import cn.teltevik.taoguqu.im.bean.RongBean;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.memberstm.activity.RuleintroduActivity;
import cn.teltevik.taoguqu.sale.activity.MyAuctionOrderActivity;
import cn.teltevik.taoguqu.sale.activity.SaleOrderDetailActivity;
import cn.teltevik.taoguqu.sale.activity.SalePayForBailActivity;
import cn.teltevik.taoguqu.sale.activity.SaleThingDetailActivity;
import cn.teltevik.taoguqu.sale.activity.SendDetailsActivity;
import cn.teltevik.taoguqu.shouye.adapter.MessageCenterAdapter;
import cn.teltevik.taoguqu.shouye.bean.InteractBean;
import cn.teltevik.taoguqu.shouye.bean.KeFuId;
import cn.teltevik.taoguqu.shouye.event.MessageEvent;
import cn.teltevik.taoguqu.shouye.msg.Chatbean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Acts as its own click listener for the all-read button and as the adapter's item listener, so
 * each row type dispatches to one of the on* methods below.
 */
public class MessageCenterActivity extends BaseActivity implements View.OnClickListener, MessageCenterAdapter.ItemClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.all_read)
    TextView allRead;
    private MessageCenterAdapter adapter;
    /**
     * Id of the customer-service account. It stays empty until the id request succeeds, and
     * loadAllData requests it again on each refresh while it is empty.
     */
    private String kefuUid;
    /**
     * Name and avatar of the service account, set by getCustomServiceInfo; while null, the chat
     * cannot be started.
     */
    private RongBean.DataBean customRYInfo;
    private boolean isGetWhatInfoEnd = false;
    private List<Conversation> cons = new ArrayList<>();
    /**
     * Service conversation found by the last successful lookup; a later lookup overwrites it only
     * when it finds a match, so an earlier value can remain.
     */
    private Chatbean chatbean;
    /**
     * 1-based page of interaction messages. Pull-down resets it to 1 and pull-up increments it
     * before the request; loadNetData steps it back when that page fails, so a retry asks for the
     * same page.
     */
    private int page = 1;
    @Bind(R.id.smart)
    SmartPullableLayout smartPullableLayout;
    /**
     * Posted on EventBus as a plain string after a message is marked read on the server.
     */
    public static final String COMMON_TAG = "MessageCenterActivity_COMMON_TAG";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onReceiveMesRefresh receives events
        // only between the two.
        EventBus.getDefault().register(this);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("消息中心");
        recy.setLayoutManager(new LinearLayoutManager(this));
        initListener();
        // The adapter is created here because the network callbacks below all write into it.
        initAdapter();

        smartPullableLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // Resetting to 1 makes loadNetData replace the list with setdata rather than
                // append to it.
                page = 1;
                loadAllData();
            }

            @Override
            public void onPullUp() {
                // Incremented before the request; if page 3 fails, loadNetData brings it back to
                // 2.
                page++;
                loadNetData();
            }
        });

    }

    private void initAdapter() {
        adapter = new MessageCenterAdapter();
        adapter.setListener(this);
        recy.setAdapter(adapter);
    }

    private void initListener() {
        allRead.setOnClickListener(this);
    }

    @Override
    protected void initEvent() {
        loadAllData();
    }

    /**
     * Runs on the first load and on each pull-down. When kefuUid is empty it is requested first,
     * and the service-chat steps run only if that succeeds. The message page and unread flag load
     * whatever the outcome, so the list still fills when the id request fails. Once the id is
     * known, it is reused and only the dependent requests run.
     */
    private void loadAllData() {
        if (TextUtils.isEmpty(kefuUid)) {
            // Tagged with the activity so onDestroy can cancel it.
            OkGo.get("http://www.shop.example/mobile/RongCloud?a=get_kefu_user_id").tag(this).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    String status = JSON.parseObject(s).getString("status");
                    if ("0".equals(status)) {
                        KeFuId keFuId = new Gson().fromJson(s, KeFuId.class);
                        kefuUid = keFuId.getData().getUid();
                        IMUtils.getAndSetIMInfo(kefuUid);
                        // getCustomServiceInfo builds its request from kefuUid, so it can only run
                        // after the assignment above.
                        getCustomServiceInfo();
                        loadNetData();
                        getMegCount();
                    } else {
                        loadNetData();
                        getMegCount();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    loadNetData();
                    getMegCount();
                }
            });
        } else {
            getCustomServiceInfo();
            loadNetData();
            getMegCount();
        }
    }

    private void getCustomServiceInfo() {
        // Not tagged, so onDestroy's cancelTag leaves it running. A non-zero status leaves
        // customRYInfo unchanged and skips the conversation lookup.
        OkGo.get("http://www.shop.example/mobile/rongCloud?a=gettoken&uid=" + kefuUid).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    RongBean rongBean = new Gson().fromJson(s, RongBean.class);
                    customRYInfo = rongBean.getData();
                    getChatWithCustomService();
                }
            }
        });
    }

    /**
     * Uses only the about-us flag: setReadAboutUs gets true when is_aboutus is 0 and false for any
     * other value.
     */
    private void getMegCount() {
        OkGo.get("http://www.shop.example/mobile/notification?a=getnewmsg").execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    MessageBean mesbean = new Gson().fromJson(s, MessageBean.class);
                    MessageBean.DataBean dataBean = mesbean.getData();
                    int is_aboutus = dataBean.getIs_aboutus();
                    adapter.setReadAboutUs(is_aboutus == 0);
                }
            }
        });
    }

    private void loadNetData() {
        OkGo.get("http://www.shop.example/mobile/notification?a=interaction&page=" + page).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Stops the pull animation before parsing so it ends on every response, including
                // a non-zero status.
                smartPullableLayout.stopPullBehavior();
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    InteractBean interactBean = new Gson().fromJson(s, InteractBean.class);
                    List<InteractBean.DataBean> beanList = interactBean.getData();
                    // The all-read button is only shown here, never hidden. One entry whose
                    // is_read is not 1 is enough, so the loop stops at the first one.
                    for (InteractBean.DataBean ib : beanList) {
                        if (ib.getIs_read() != 1) {
                            allRead.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    // Page 1 replaces the list and later pages append. For example, a pull-up from
                    // page 1 loads page 2 and adds it below the first.
                    if (page == 1) {
                        adapter.setdata(beanList);
                    } else {
                        adapter.adddata(beanList);
                    }
                } else {
                    // Status 1006 on a later page shows the finished toast; on page 1 nothing is
                    // shown. Any non-zero status rolls back page so the next pull-up asks again.
                    if ("1006".equals(status)) {
                        if (page > 1) {
                            ToastUtils.showToast(getApplication(), "已加载完毕");
                        }
                    }
                    if (page > 1) {
                        page--;
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                smartPullableLayout.stopPullBehavior();
                // Same rollback as for a non-zero status; page never drops below 1.
                if (page > 1) {
                    page--;
                }
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Checks three cases in order. A user who is not logged in is sent to login. If the service
     * info has not loaded, a network-failure toast is shown. Otherwise a private RongIM chat with
     * the service account opens, titled with its name.
     */
    private void startChatWithCustomService() {
        if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {//未登录
            Intent intent = new Intent(getApplication(), LoginActivity.class);
            startActivity(intent);
        } else if (customRYInfo == null) {
            ToastUtils.showToast(getApplication(), "联系客服失败，请检查网络！");
        } else {
            //设置融云
            IMUtils.getAndSetIMInfo(kefuUid);
            RongIM.getInstance().startPrivateChat(this, kefuUid, customRYInfo.getName());
        }
    }

    /**
     * 清除融云未读消息
     */
    private void clearUnreadRongIM() {
        // Clears the unread state of the private conversation with kefuUid; the outcome is only
        // logged.
        RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.PRIVATE, kefuUid, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                LogUtils.logtag("RongIMClientUnreadStatus", aBoolean + "---aBoolean");
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                LogUtils.logtag("RongIMClientUnreadStatus", errorCode + "---errorCode");
            }
        });
    }

    private void getChatWithCustomService() {
        // Asks RongIM for the local conversation list and keeps the first conversation whose
        // target id equals kefuUid, with the service account's name and avatar attached.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (cons != null) cons.clear();

                // Both values are checked because the event path can call this before they have
                // loaded; without them no chatbean is built.
                if (conversations != null && kefuUid != null && customRYInfo != null) {
                    for (Conversation con : conversations) {
                        if (kefuUid.equals(con.getTargetId())) {//如果聊天记录里有联系客服
                            chatbean = new Chatbean(con, customRYInfo.getName(), customRYInfo.getAvatar());
                            break;
                        }
                    }
                }
                // The adapter is updated only on success; on error it keeps whatever chat row it
                // already had.
                isGetWhatInfoEnd = true;
                setAllData();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                isGetWhatInfoEnd = true;
            }
        });
    }

    private void setAllData() {
        // chatbean may be null here when no conversation with the service account exists.
        adapter.setChatbean(chatbean, kefuUid);
    }

    @Subscribe
    public void onReceiveMesRefresh(MessageEvent messageEvent) {
        // Only this message type triggers work. The lookup is skipped once the activity is
        // finishing or destroyed, because its callback writes into the adapter.
        if ("MessageEvent.TYPE_ALL_MSG_CHAT".equals(messageEvent.getMessageType())) {//刷洗未读消息
            boolean hasDie = isFinishing() || isDestroyed();
            LogUtils.log888("TYPE_ALL_MSG_CHAT");
            if (hasDie) {
                return;
            }
            getChatWithCustomService();
            LogUtils.log888("getChatWithCustomService");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted on leaving the screen, so subscribers of the home message type can refresh after
        // messages were viewed here.
        MessageEvent messageEvent = new MessageEvent("MessageEvent.TYPE_ALL_MSG_HOME", "all");
        EventBus.getDefault().post(messageEvent);
        // Cancels only requests tagged with this activity. The untagged ones (service info, unread
        // flag, mark-read) are not cancelled.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {//全部已读
        // The event is posted right after readAll starts its request, before the server answers.
        switch (v.getId()) {
            case R.id.all_read:
                readAll();
                MessageEvent messageEvent = new MessageEvent("MessageEvent.TYPE_ALL_MSG_HOME", "all");
                EventBus.getDefault().post(messageEvent);
                break;
        }
    }

    /**
     * Sends interaction_id "all" to the same mark-read endpoint that seeMsg uses for one message.
     * On success it hides the button and has the adapter show every row as read.
     */
    private void readAll() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("interaction_id", "all");
        OkGo.post("http://www.shop.example/mobile/notification?a=readmsg").upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                EventBus.getDefault().post(COMMON_TAG);
                allRead.setVisibility(View.INVISIBLE);
                adapter.seeAll();
            }
        });
    }

    @Override
    public void onAboutUs() {
        // The response is ignored, and the about-us page opens without waiting for it.
        OkGo.get("http://www.shop.example/mobile/notification?a=aboutus").tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
        Intent intent = new Intent(getApplication(), RuleintroduActivity.class);
        intent.putExtra("keyword", "aboutUsInfo");
        startActivity(intent);
    }

    @Override
    public void onCustomService(Chatbean chatbean) {
        // When the logged-in user is the service account itself, it opens that account's chat list
        // instead of a chat with itself.
        if (CheckLoadUtil.getid(getApplication()).equals(kefuUid)) {
            startActivity(new Intent(getApplication(), KeFuChatListActivity.class));
        } else {
            startChatWithCustomService();
        }
    }

    @Override
    public void onColumn(InteractBean.DataBean ibean) {//专栏消息
        // Each row handler from here on follows the same steps: refresh the all-read button from
        // the adapter's unread state, mark this message read with seeMsg, then navigate or show a
        // toast.
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
        ToastUtils.showToast(getApplication(), "专栏业务暂时调整，敬请期待！");
    }

    @Override
    public void onAppraisal(InteractBean.DataBean ibean) {//圈子点评
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
        // is_exist 1 only adds a toast; the comment screen still opens.
        if (ibean.getIs_exist() == 1) {
            ToastUtils.showToast(getApplicationContext(), "该评论已删除！");
        }
        String link_id = ibean.getLink_id();
        Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
        intent.putExtra("thing_id", link_id);
        intent.putExtra("fromInfos", 1);
        startActivity(intent);
    }

    @Override
    public void onFind(InteractBean.DataBean ibean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
    }


    @Override
    public void onAttend(InteractBean.DataBean ibean) {//关注
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
        String userid = ibean.getFrom_uid();
        Intent intent = new Intent(getApplication(), GeRenzhuyeActivity.class);
        intent.putExtra("user_id", userid);
        startActivity(intent);
    }

    @Override
    public void onAnnouncement(InteractBean.DataBean ibean) {//公告
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
    }

    @Override
    public void onCoupon(InteractBean.DataBean ibean) {//优惠券
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
        goMycoupon();
    }

    @Override
    public void onCouponExpired(InteractBean.DataBean ibean) {//优惠券
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(ibean);
        goMycoupon();
    }

    @Override//专栏
    public void onContent(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        Intent intent = new Intent(getApplication(), ContentActivity.class);
        intent.putExtra("id", dataBean.getLink_id());
        startActivity(intent);
    }

    @Override//拍品
    public void onSale(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        Intent intent;
        // A link type without a case does nothing here, though the message has already been marked
        // read.
        switch (dataBean.getLink_type()) {
            case InteractBean.LINK_SALE_LOT:
                // In each case, is_exist values other than 0 and 1 neither navigate nor show a
                // toast.
                if (dataBean.getIs_exist() == 1) {//该消息不存在
                    ToastUtils.showToast(getApplicationContext(), "该拍品已下架！");
                } else if (dataBean.getIs_exist() == 0) {//该消息存在
                    Intent goToDetail = new Intent(this, SaleThingDetailActivity.class);
                    goToDetail.putExtra("auction_id", dataBean.getLink_id());
                    startActivity(goToDetail);
                }
                break;
            case InteractBean.LINK_SALE_ORDERS:
                if (dataBean.getIs_exist() == 1) {//该消息不存在
                    ToastUtils.showToast(getApplicationContext(), "该拍品已下架！");
                } else if (dataBean.getIs_exist() == 0) {//该消息存在
                    intent = new Intent(this, MyAuctionOrderActivity.class);
                    startActivity(intent);
                }
                break;
            case InteractBean.LINK_SALE_WON:
                if (dataBean.getIs_exist() == 1) {//该消息不存在
                    ToastUtils.showToast(getApplicationContext(), "该拍品已下架！");
                } else if (dataBean.getIs_exist() == 0) {//该消息存在
                    intent = new Intent(this, MyAuctionOrderActivity.class);
                    // Opens the order list at tab index 3 instead of its default tab.
                    intent.putExtra("MyAuctionOrderActivity_index", 3);
                    startActivity(intent);
                }
                break;
            case InteractBean.LINK_SALE_ORDER:
                if (dataBean.getIs_exist() == 1) {//该消息不存在
                    ToastUtils.showToast(getApplicationContext(), "该拍品已下架！");
                } else if (dataBean.getIs_exist() == 0) {//该消息存在
                    intent = new Intent(this, SaleOrderDetailActivity.class);
                    intent.putExtra("ORDERID", dataBean.getLink_id());
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onSalerPayForBail(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        Intent intent;
        if (dataBean.getIs_exist() == 1) {//该消息不存在
            ToastUtils.showToast(getApplicationContext(), "该拍品已下架！");
        } else if (dataBean.getIs_exist() == 0) {//该消息存在
            intent = new Intent(getApplication(), SalePayForBailActivity.class);
            intent.putExtra("order_id", dataBean.getLink_id());
            startActivity(intent);
        }
    }

    @Override
    public void onAuctionThind(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        Intent intent = new Intent(getApplication(), SendDetailsActivity.class);
        intent.putExtra("auction_id", dataBean.getLink_id());
        startActivity(intent);
    }

    @Override
    public void onMemberShip(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        goMycoupon();
    }

    @Override
    public void onUpGrade(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        goMycoupon();
    }

    @Override
    public void onNoviceGift(InteractBean.DataBean dataBean) {
        allRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE : View.INVISIBLE);
        seeMsg(dataBean);
        goMycoupon();
    }

    /**
     * Shared target for the coupon, membership, upgrade and novice-gift rows.
     */
    private void goMycoupon() {
        Intent intent = new Intent(getApplication(), MyCouponActivity.class);
        startActivity(intent);
    }


    /**
     * Marks a single message read by posting its interaction_id. The response body is ignored, and
     * COMMON_TAG is posted only on success.
     */
    private void seeMsg(InteractBean.DataBean ibean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("interaction_id", ibean.getInteraction_id());
        OkGo.post("http://www.shop.example/mobile/notification?a=readmsg").upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                EventBus.getDefault().post(COMMON_TAG);
            }
        });
    }
}
