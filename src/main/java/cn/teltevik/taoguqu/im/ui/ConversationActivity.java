/*
 * Hosts a chat screen under a full-screen layout with a light status bar. Its title comes from the
 * "title" query parameter of the launching intent's data URI, with a fallback label when that
 * parameter is missing or empty. While the screen is open it registers a connection status
 * listener that shows toasts for being kicked offline, a bad token, no network and server errors.
 * onDestroy posts a chat MessageEvent on the default EventBus and then clears that listener.
 */
package cn.teltevik.taoguqu.im.ui;

import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.shouye.event.MessageEvent;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import de.greenrobot.event.EventBus;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

public class ConversationActivity extends FragmentActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // LAYOUT_FULLSCREEN lets content draw under the status bar, and LIGHT_STATUS_BAR makes its
        // icons dark; the light flag only takes effect on Android 6.0 and later.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_im);


        // Uses the same static setter that IMUtils calls in its static initializer; connection
        // states not listed here fall through the switch with no message.
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {
            @Override
            public void onChanged(ConnectionStatus connectionStatus) {
                switch (connectionStatus) {
                    case KICKED_OFFLINE_BY_OTHER_CLIENT: //被其他客户端踢下线
                        showErrorMsg("当前用户在其他设备上登录");
                        break;
                    case TOKEN_INCORRECT: //Token 不正确
                        showErrorMsg("登录失败，请重新登录");
                        break;
                    case NETWORK_UNAVAILABLE: //网络不可用
                        showErrorMsg("网络连接失败，请检查网络后重新打开！");
                        break;
                    case SERVER_INVALID: //服务器不可用
                        showErrorMsg("服务器错误！");
                        break;
                }
            }
        });
        // getData() is dereferenced directly, so the activity must be started with a data URI.
        String title = getIntent().getData().getQueryParameter("title");
        findViewById(R.id.find_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        TextView name = (TextView) findViewById(R.id.tv_title);
        // Covers both a missing parameter (null) and an empty one.
        if (TextUtils.isEmpty(title)){
            title="聊天界面";
        }
        name.setText(title);


    }

    // The status arrives on any thread: the toast is posted to the main thread (Looper.prepare and
    // loop here threw on a thread with a looper and never returned on one without).
    private void showErrorMsg(final String errorMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToast(getApplicationContext(), errorMsg);
            }
        });
    }
    @Override
    protected void onDestroy() {
        //im.ui 聊天界面
        MessageEvent aboutus=new MessageEvent("MessageEvent.TYPE_ALL_MSG_CHAT", "chat");
        // Tells EventBus subscribers that the chat screen is closing, using the type string and
        // "chat" as the event's two values.
        EventBus.getDefault().post(aboutus);
        // Passing null detaches this screen's listener, so the IM kit no longer calls back into a
        // destroyed activity.
        RongIM.setConnectionStatusListener(null);
        super.onDestroy();

    }
}
