/*
 * Checks the message screens against the test backend's interactions and the chat client's stored
 * messages, reading backend state directly to confirm what each tap wrote. Interaction notices are
 * marked read one at a time or all at once, and another user's notice must stay unread; without a
 * login the list falls back to its empty picture. Each message-centre row opens a different screen
 * or only toasts. The last test logs in as the service agent, whose service row leads to a list of
 * chats and then to the chat screen, where a typed message is sent through the same client.
 */
package cn.teltevik.taoguqu.shouye;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.CoreCase;
import cn.teltevik.taoguqu.im.ui.ConversationActivity;
import cn.teltevik.taoguqu.shouye.activity.InterActivity;
import cn.teltevik.taoguqu.shouye.activity.KeFuChatListActivity;
import cn.teltevik.taoguqu.shouye.activity.MessageCenterActivity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** Messages: interaction notices, the message centre, the service agent's chats, the chat screen. */
public class MessagesTest extends CoreCase {

    /**
     * Reads a notice's is_read flag from the backend state as a string, compared below against "1"
     * and "0".
     */
    private String isRead(String id) {
        return backend.state().find("interactions", "interaction_id", id).get("is_read").getAsString();
    }

    /** Notices newest first; a tap marks one read and opens what it links; "全部已读" reads them all. */
    @Test
    public void interactions() {
        // Every is_read check below is on this logged-in user's notices, except notice 7.
        login("13800000001");
        InterActivity a = start(InterActivity.class);
        RecyclerView rv = a.findViewById(R.id.inter_rcy);
        // Waits for the asynchronous load to fill all six rows.
        waitFor(() -> count(rv) == 6);
        assertEquals(View.VISIBLE, a.findViewById(R.id.all_read).getVisibility());
        assertEquals("客服 关注了你", text(row(rv, 1), R.id.tv_title));
        // Row 1 is the follow notice from user 3; tapping it opens that user's page and also asks
        // the backend to mark notice 5 read, so the flag is awaited.
        click(row(rv, 1));
        Intent who = waitStarted(a);
        assertEquals("GeRenzhuyeActivity", screen(who));
        assertEquals("3", who.getStringExtra("user_id"));
        waitFor(() -> "1".equals(isRead("5")));
        // The tapped row's unread dot is hidden too.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.iv_unread).getVisibility());
        // Row 0 links to thing 11 and passes fromInfos as 1.
        click(row(rv, 0));
        Intent thing = waitStarted(a);
        assertEquals("11", thing.getStringExtra("thing_id"));
        assertEquals(1, thing.getIntExtra("fromInfos", 0));
        // Reading all hides the button as INVISIBLE, not GONE, and sets is_read on this user's
        // notices only: 3 and 4 turn to 1, another user's 7 stays 0.
        click(a, R.id.all_read);
        waitFor(() -> a.findViewById(R.id.all_read).getVisibility() == View.INVISIBLE);
        assertEquals("1", isRead("3"));
        assertEquals("1", isRead("4"));
        assertEquals("0", isRead("7"));                                  // another user's notice
    }

    /** Error path: without a login the server refuses and the empty picture shows with its error. */
    @Test
    public void interactionsNeedLogin() {
        // No login: the backend refuses, the toast carries its message and the empty picture stays
        // up.
        InterActivity a = start(InterActivity.class);
        waitToast("请先登录");
        assertEquals(View.VISIBLE, a.findViewById(R.id.mes_gone).getVisibility());
    }

    /** About us, the customer-service chat and each notice's jump; a gone lot only says so. */
    @Test
    public void messageCentre() {
        login("13800000001");
        MessageCenterActivity a = start(MessageCenterActivity.class);
        RecyclerView rv = a.findViewById(R.id.recy);
        // Eight rows; settle lets the later unread-count answers land before row 0's counter is
        // checked.
        waitFor(() -> count(rv) == 8);
        settle();
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.lg_num).getVisibility());
        // Row 0 is About us; opening it records a read for uid 1 in aboutus_read.
        click(row(rv, 0));
        Intent about = waitStarted(a);
        assertEquals("aboutUsInfo", about.getStringExtra("keyword"));
        waitFor(() -> backend.state().find("aboutus_read", "uid", "1") != null);
        // Row 1 is the customer-service chat, opened by URI with the agent's id 3 and title 客服 as
        // query parameters.
        click(row(rv, 1));
        Intent chat = waitStarted(a);
        assertEquals("3", chat.getData().getQueryParameter("targetId"));
        assertEquals("客服", chat.getData().getQueryParameter("title"));
        click(row(rv, 4));                                               // a reply to my article comment
        Intent content = waitStarted(a);
        assertEquals("ContentActivity", screen(content));
        assertEquals("1", content.getStringExtra("id"));
        // Row 5 links to a lot the backend no longer has, so only a toast shows and no screen
        // starts.
        click(row(rv, 5));                                               // the lot is gone
        waitToast("该拍品已下架！");
        assertNull(shadowOf(a).getNextStartedActivity());
        // Holding the backend state's lock while a second centre is built and destroyed holds back
        // any answer that waits on that lock, so its replies reach a destroyed screen; settle then
        // lets them run.
        synchronized (backend.state()) {                                 // the backend answers once the screen is closed
            Robolectric.buildActivity(MessageCenterActivity.class).setup().pause().stop().destroy();
        }
        settle();
    }

    /** The agent's service row lists every chat, newest first; a chat opens on its screen, which shows
     *  the title (or a default) and sends what is typed. */
    @Test
    public void serviceAgentAndChat() {
        // Logs in as the service agent and connects its chat client, so the inserted messages land
        // in the agent's conversations.
        login("13800000003");
        RongIMClient.connect("imtoken-3", null);
        RongIMClient c = RongIMClient.getInstance();
        c.insertMessage(Conversation.ConversationType.PRIVATE, "1", "1", TextMessage.obtain("在吗"), null);
        // The short pause gives the second message a later time, fixing the newest-first order:
        // the chat with 2 (李老师) comes before the chat with 1 (藏友小王).
        sleep(5);
        c.insertMessage(Conversation.ConversationType.PRIVATE, "2", "2", TextMessage.obtain("请看订单"), null);
        MessageCenterActivity centre = start(MessageCenterActivity.class);
        settle();
        click(row(centre.<RecyclerView>findViewById(R.id.recy), 1));    // the agent's own service row
        KeFuChatListActivity list = start(waitStarted(centre));
        RecyclerView rv = list.findViewById(R.id.recy);
        // Names fill in after the rows appear, so the wait also requires a non-empty name.
        waitFor(() -> count(rv) == 2 && !text(row(rv, 0), R.id.lgtv).isEmpty());
        assertEquals("李老师", text(row(rv, 0), R.id.lgtv));
        assertEquals("藏友小王", text(row(rv, 1), R.id.lgtv));
        click(row(rv, 1));
        Intent open = waitStarted(list);
        // Opening a chat hides its unread count in the list.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.lg_num).getVisibility());

        // Starts the chat screen from the intent the list produced, which carries the title.
        ActivityController<ConversationActivity> chat = Robolectric.buildActivity(ConversationActivity.class, open).setup();
        assertEquals("藏友小王", text(chat.get(), R.id.tv_title));
        // The conversation fragment's second child is the input bar: its first child is the text
        // box and its second the send button.
        ViewGroup bar = (ViewGroup) ((ViewGroup) chat.get().getSupportFragmentManager()
                .findFragmentById(R.id.conversation).getView()).getChildAt(1);
        ((EditText) bar.getChildAt(0)).setText("您好，请讲");
        click(bar.getChildAt(1));
        List<Message> sent = new ArrayList<>();
        // Reads back up to ten latest messages of the chat with 1; the callback is asynchronous,
        // so the list is awaited.
        c.getLatestMessages(Conversation.ConversationType.PRIVATE, "1", 10, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> m) {
                sent.addAll(m);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
            }
        });
        // Two messages: the inserted 在吗 and the one just sent, at index 1.
        waitFor(() -> sent.size() == 2);
        assertEquals("您好，请讲", ((TextMessage) sent.get(1).getContent()).getContent());
        chat.pause().stop().destroy();

        // A URI with no title parameter makes the screen show its default title.
        Intent untitled = new Intent(Intent.ACTION_VIEW, Uri.parse("rong://cn.teltevik.taoguqu/conversation/private?targetId=2"));
        assertEquals("聊天界面", text(Robolectric.buildActivity(ConversationActivity.class, untitled).setup().get(), R.id.tv_title));
    }
}
