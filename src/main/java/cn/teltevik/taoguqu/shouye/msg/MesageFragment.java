/*
 * Shows the message tab: a header of notice counts followed by one row per private chat
 * conversation, loaded from two sources. refreshData runs when the view is created. It always
 * fetches the notice counts over HTTP. When the user is logged in, it also loads the IM
 * conversation list and requests a name and avatar for each conversation. Replies are matched to
 * rows by position, and the list goes to the adapter once every reply of the current round has
 * arrived. EventBus strings posted by other screens trigger either reload, and header row taps
 * come back through onClick to open the matching screen.
 */
package cn.teltevik.taoguqu.shouye.msg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.im.bean.RongBean;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.me.activity.LogisticsActivity;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.mine.activity.SettingActivity;
import cn.teltevik.taoguqu.shouye.activity.InterActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.RedManager;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class MesageFragment extends BaseFragment implements View.OnClickListener {
    // The screens that read notices (InterActivity, MessageCenterActivity, LogisticsActivity) post
    // this string; the fragment listened for "MesageFragment", which nothing posts.
    public static final String COMMON_TAG = "MessageCenterActivity_COMMON_TAG";
    /**
     * Posted on the EventBus to reload only the conversation list, without touching the header
     * notices.
     */
    public static final String CHAT_TAG = "MesageFragment_Chat";
    private MsgAdapter msgAdapter;
    /**
     * Number of info replies received in the current round; the list is handed to the adapter when
     * it equals chats.size().
     */
    private int count = 0;
    /**
     * Incremented on each conversation-list load; every info request captures it so its reply can
     * be matched to the load that sent it.
     */
    private int round = 0;
    /**
     * Rows for the adapter, one per conversation in the same order as cons, so an index found in
     * cons addresses the same row here. The same list instance is passed to the adapter on each
     * setLs call.
     */
    private List<Chatbean> chats = new ArrayList<>();
    /**
     * Conversations of the current round; getInfo looks up a conversation's position here to find
     * its row in chats.
     */
    private List<Conversation> cons = new ArrayList<>();

    public MesageFragment() {
    }

    @Override
    public View initView() {
        // Registered here and unregistered in onDestroyView, so event() receives posted strings
        // only while this view exists.
        EventBus.getDefault().register(this);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With zero durations, add, change, move and remove updates show at once instead of
        // animating.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        msgAdapter = new MsgAdapter();
        recyclerView.setAdapter(msgAdapter);
        msgAdapter.setOnClickListener(this);
        msgAdapter.setOnItemListener(new OnItemListener<Chatbean>() {
            @Override
            public void onclick(Chatbean data) {
                MobclickAgent.onEvent(MyApplication.context, "interactMessage_messageCard");
                Conversation con = data.getConversation();
                String targetId = con.getTargetId();
                // Fetches and sets the partner's IM display info before the chat opens. The chat
                // title uses the name already resolved for this row, which stays empty if that
                // row's info request failed.
                IMUtils.getAndSetIMInfo(targetId);
                RongIM.getInstance().startPrivateChat(getActivity(), targetId, data.getName());
            }
        });
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loads both data sources each time the view is created.
        refreshData();
    }

    public void refreshData() {
        // Notices are fetched for every user, but conversations and the user's own IM info only
        // when logged in.
        if (CheckLoadUtil.checkIsLoad(getContext())) {
            getchatlist();
            IMUtils.getAndSetIMInfo(CheckLoadUtil.getid(MyApplication.context));
        }
        getMessage();
    }

    private void getMessage() {
        String url = "http://www.shop.example/mobile/notification?a=getnewmsg";
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        // The body is parsed twice: fastjson reads only the status, and Gson maps
                        // the full bean. Any status other than "0" leaves the header and the red
                        // markers unchanged.
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            MessageBean messageBean = gson.fromJson(s, MessageBean.class);
                            MessageBean.DataBean dataBean = messageBean.getData();
                            int is_logistics = dataBean.getIs_logistics();
                            int interaction_num = dataBean.getInteraction_num();
                            int is_aboutus = dataBean.getIs_aboutus();
                            // The three counts go to RedManager under these keys, and the adapter
                            // gets the same bean so that the header row shows them.
                            Map<String, Integer> infos = new HashMap<>();
                            infos.put("is_logistics", is_logistics);
                            infos.put("interaction_num", interaction_num);
                            infos.put("is_aboutus", is_aboutus);
                            RedManager.getInstance().addReds(infos);
                            msgAdapter.setMegdata(dataBean);

                        }
                    }

                });
    }


    private void getchatlist() {

        // Only private conversations are requested; the list arrives in the callback, not as a
        // return value.
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {

            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (cons != null) {
                    cons.clear();
                }
                // Resetting count here starts a new round. Replies from an older round are
                // ignored.
                chats.clear();
                count = 0;
                round++;
                cons = conversations;
                // With no conversations, the adapter is given the empty list and no info
                // requests are made.
                if (conversations == null || conversations.isEmpty()) {
                    msgAdapter.setLs(chats);
                    return;
                }
                // Placeholders with an empty name and avatar are added first, so chats has one
                // slot per conversation before any reply comes back. For example, three
                // conversations give three slots, and the list is shown when count reaches 3.
                for (Conversation c : conversations) {
                    chats.add(new Chatbean(c, "", ""));
                }
                for (Conversation c : conversations) {
                    String targetId = c.getTargetId();
                    getInfo(targetId, c);
                    // Each partner's unread count is also recorded in RedManager under its target
                    // id.
                    RedManager.getInstance().addRed(targetId, c.getUnreadMessageCount());
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {

            }
        }, Conversation.ConversationType.PRIVATE);
    }

    /**
     * Fetches the display name and avatar for one target and writes them into that conversation's
     * slot. Every reply of the current round increments count exactly once, whether it succeeds,
     * fails or errors.
     */
    private void getInfo(String targetId, Conversation c) {
        String url = "http://www.shop.example/mobile/rongCloud?a=gettoken&uid=" + targetId;
        // Captured so that the callback can compare it with the round current at reply time.
        final int requestRound = round;
        OkGo.get(url)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (requestRound != round) {
                            return;
                        }
                        // Counted before the status is checked, so a reply with a non-zero status
                        // still moves the round toward completion.
                        count++;
                        // The position in cons equals the position of this conversation's slot in
                        // chats, because both were filled in the same order; -1 leaves chats
                        // untouched.
                        int index = cons.indexOf(c);
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            Gson gson = new Gson();
                            RongBean rongBean = gson.fromJson(s, RongBean.class);
                            RongBean.DataBean data = rongBean.getData();
                            if (index != -1) {
                                chats.set(index, new Chatbean(c, data.getName(), data.getAvatar()));
                            }

                        } else {
                            if (index != -1) {
                                chats.set(index, new Chatbean(c, "", ""));
                            }

                        }
                        // Only the reply that completes the round hands the list to the adapter.
                        // With 3 conversations, the first two replies just fill slots and the
                        // third triggers setLs.
                        if (count == chats.size()) {
                            msgAdapter.setLs(chats);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        if (requestRound != round) {
                            return;
                        }
                        // A failed request keeps its placeholder slot but still counts, so one
                        // failure does not hold back the other rows.
                        count++;
                        if (count == chats.size()) {
                            msgAdapter.setLs(chats);
                        }
                    }
                });

    }

    @Subscribe
    public void event(String s) {
        // COMMON_TAG refreshes the header notices and CHAT_TAG the conversation list; any other
        // string is ignored.
        if (s.equals(COMMON_TAG)) {
            getMessage();
        } else if (s.equals(CHAT_TAG)) {
            getchatlist();
        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // These ids belong to the three rows of the adapter's header, whose click listeners
        // forward the tapped view here.
        switch (v.getId()) {
            case R.id.my_log:
                MobclickAgent.onEvent(MyApplication.context, "message_logisticsTransaction");
                gotolog();
                break;
            case R.id.my_inter:
                MobclickAgent.onEvent(MyApplication.context, "message_interactMessage");
                gotointer();
                break;
            case R.id.my_guyu:
                MobclickAgent.onEvent(MyApplication.context, "message_welcomeToTaoguqu");
                gotowm();
                break;
        }
    }

    private void gotowm() {
        // Unlike the other two rows, this one opens without a login check.
        Intent intent = new Intent(mContext, SettingActivity.class);
        intent.putExtra("id", 2);
        startActivity(intent);
    }

    private void gotointer() {
        // Logged-out users are sent to the login screen instead of the requested one.
        if (!CheckLoadUtil.checkIsLoad(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        } else {
            Intent intent = new Intent(mContext, InterActivity.class);
            startActivity(intent);

        }
    }

    private void gotolog() {
        if (!CheckLoadUtil.checkIsLoad(getContext())) {
            startActivity(new Intent(getContext(), LoginActivity.class));
            return;
        } else {
            Intent intent = new Intent(mContext, LogisticsActivity.class);
            startActivity(intent);
        }
    }
}
