/*
 * Lists the user's private IM conversations and opens a private chat when one is tapped. initView
 * has to run before initEvent, because it binds the views and creates the adapter that the later
 * callbacks fill. initEvent asks the IM client for private conversations, builds one placeholder
 * entry per conversation, and requests names, avatars and tokens for all target ids in a single
 * HTTP call. The reply is matched to the entries by position, the entries are sorted, and the
 * result is handed to the adapter. The chats list is shared by both callbacks and is rebuilt on
 * each fetch.
 */
package cn.teltevik.taoguqu.shouye.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.im.bean.RongBean;
import cn.teltevik.taoguqu.im.util.IMUtils;
import cn.teltevik.taoguqu.shouye.adapter.ChatAdapter;
import cn.teltevik.taoguqu.shouye.bean.ChatInfoList;
import cn.teltevik.taoguqu.shouye.msg.Chatbean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 客服专属会话列表
 */

public class KeFuChatListActivity extends BaseActivity {

    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.recy)
    RecyclerView recy;
    private ChatAdapter chatAdapter;
    /**
     * These are the rows shown. getchatlist rebuilds them, and getInfos fills them in place before
     * passing this same list to the adapter.
     */
    private List<Chatbean> chats=new ArrayList<>();
    /**
     * Holds the latest conversation list from the IM client. Each successful fetch replaces it.
     */
    private List<Conversation> cons=new ArrayList<>();
    private int count=0;
    @Override
    protected void initView() {

        setContentView(R.layout.activity_kefu_chatlist);
        ButterKnife.bind(this);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbarTitle.setText("客服专属聊天中心");
        recy.setLayoutManager(new LinearLayoutManager(this));
        chatAdapter=new ChatAdapter();
        chatAdapter.setOnItemListener(new OnItemListener<Chatbean>() {
            @Override
            public void onclick(Chatbean t) {
                // Looks up the peer through IMUtils and starts a chat titled with the entry's
                // name. It then zeroes the cached unread count and has the adapter clear that
                // row's badge without a refetch.
                Conversation con=t.getConversation();
                String targetId=con.getTargetId();
                IMUtils.getAndSetIMInfo(targetId);
                RongIM.getInstance().startPrivateChat(KeFuChatListActivity.this, targetId, t.getName());
                t.getConversation().setUnreadMessageCount(0);
                chatAdapter.clearItemUnread(t);
            }
        });
        recy.setAdapter(chatAdapter);
    }

    private void getchatlist() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if(cons!=null)
                    cons.clear();
                chats.clear();
                count=0;
                cons=conversations;
                // With no conversations, chats is left empty and the adapter is not handed the
                // emptied list.
                if(conversations==null||conversations.isEmpty())
                    return;
                ArrayList<String> fids = new ArrayList<>();
                // Ids are collected in the same order as the entries, so entry i corresponds to id
                // i.
                for (Conversation c : conversations) {
                    fids.add(c.getTargetId());
                    // Name and image start empty; getInfos fills them in once the server replies.
                    chats.add(new Chatbean(c,"",""));
                }
                getInfos(fids);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                ToastUtils.showToast(getApplication(), "获取聊天消息失败,请重试！");
            }
        }, Conversation.ConversationType.PRIVATE);

    }

    private void getInfos(final ArrayList<String> idList) {
        // idList.toString() gives ArrayList's bracketed, comma-separated form, for example "[a,
        // b]", which is appended to the query unencoded.
        String infoUrl = "http://www.shop.example/mobile/rongCloud?a=gettokens&uids=" + idList.toString();
        OkGo.get(infoUrl)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the status is read with fastjson; a full Gson parse happens only
                        // when the status is "0".
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            ChatInfoList chatInfoList = new Gson().fromJson(s, ChatInfoList.class);
                            List<RongBean.DataBean> data = chatInfoList.getData();

                            // Matching is by index, so entry i takes the i-th record. If the
                            // server returns fewer records, for example 2 for 3 chats, the third
                            // entry keeps its empty name and image.
                            for (int i=0;i<chats.size();i++){
                                Chatbean chatbean = chats.get(i);
                                if(i<data.size()){
                                    RongBean.DataBean dataBean = data.get(i);
                                    chatbean.setName(dataBean.getName());
                                    chatbean.setImgurl(dataBean.getAvatar());
                                    chatbean.setToken(dataBean.getToken());
                                }

                            }
                            // Sorting uses Chatbean's own ordering. It must come after the index
                            // matching, or positions would no longer line up with data.
                            Collections.sort(chats);
                            chatAdapter.setLs(chats);
                        } else {
                            ToastUtils.showToast(getApplication(), "获取聊天消息失败,请重试！");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误！");
                    }
                });

    }

    @Override
    protected void initEvent() {
        getchatlist();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base class has finished its own teardown.
        ButterKnife.unbind(this);
    }

}
