/*
 * Provides static helpers for the IM session. Each helper fetches the user's record from the
 * rongCloud endpoint by uid. It then either hands the nickname and avatar to the IM kit as current
 * user info, or takes the token from the record and connects. Both requests are asynchronous
 * through OkGo and act only when the JSON "status" field equals "0". connect does nothing unless
 * the current process name equals the app's package name. Loading the class also registers a
 * connection status listener.
 */
package cn.teltevik.taoguqu.im.util;

import android.net.Uri;
import android.text.TextUtils;

import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.im.bean.RongBean;
import cn.teltevik.taoguqu.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import okhttp3.Call;
import okhttp3.Response;

public class IMUtils {

    public interface OnGetInfoListener {
        void onReceive();
    }


    static {

        // Runs once, when the class is first loaded, so it takes effect at the first use of any
        // helper here; ConversationActivity later calls the same setter with its own listener and
        // with null on destroy.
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

    }


    private static void showErrorMsg(String errorMsg) {
    }

    public static void getAndSetIMInfo(final String uid) {
         //如果用户ID为空，则不需要获取数据
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        //否则，网络获取该uid用户的头像姓名
        String rongCloudInfoUrl = "http://api.shop.example/mobile/rongCloud?a=gettoken&uid="+uid;
        OkGo.get(rongCloudInfoUrl)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        // The body is parsed twice: fastjson reads status first, and only when it
                        // is "0" does Gson map the whole body into RongBean.
                        String status = JSON.parseObject(s).getString("status");
                        if (status.equals("0")) {

                            //得到封装的bean，一份出来就行了，因为下面也不需要其他信息
                            RongBean getTokenBean = new Gson().fromJson(s,RongBean.class);

                            // These defaults stand if reading data throws, for example when data
                            // is null; an empty avatar later becomes a null Uri instead of a
                            // parsed empty string.
                            String nickName = "";
                            String imgUrl = "";
                            RongBean.DataBean data = getTokenBean.getData();
                            try {
                                nickName = data.getName();
                                imgUrl = data.getAvatar();
                            } catch (Exception e) {
                                nickName = "";
                                imgUrl = "";
                                e.printStackTrace();
                            }

                            //设置融云设置当前用户信息
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(uid,nickName,TextUtils.isEmpty(imgUrl) ? null : Uri.parse(imgUrl)));
                            //设置消息携带用户信息
                            RongIM.getInstance().setMessageAttachedUserInfo(true);
                        }
                    }
                });

    }

    /**
     * Sends the same request as getAndSetIMInfo but passes the token from data to connect; only
     * onSuccess is handled, and a null or empty uid returns before any request.
     */
    public static void getTokenAndCon(String uid) {
        //如果用户ID为空直接返回
        if(TextUtils.isEmpty(uid) ){
            return ;
        }
        RongIM.getInstance().getCurrentConnectionStatus();

        String rongCloudInfoUrl = "http://api.shop.example/mobile/rongCloud?a=gettoken&uid="+uid;
        OkGo.get(rongCloudInfoUrl)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {


                        String status = JSON.parseObject(s).getString("status");
                        if (status.equals("0")) {

                            //得到封装的bean，一份出来就行了，因为下面也不需要其他信息
                            RongBean getTokenBean = new Gson().fromJson(s,RongBean.class);
                            RongBean.DataBean data = getTokenBean.getData();
                            String token = data.getToken();

                            connect(token);
                        }
                    }
                });
    }

    public static void getTokenFromSpAndCon() {
    }

    /**
     * Compares the package name with the name of the process running this code, so the connection
     * is only made from the default process and the call has no effect in other processes of the
     * app.
     */
    public static void connect(String Token) {

        if (MyApplication.context.getApplicationInfo().packageName.equals(MyApplication.getProcessName(android.os.Process.myPid()))) {
            /*
             * 建立与服务器的连接
             */

            RongIMClient.connect(Token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {

                    LogUtils.logError("RongIMClient", "RongIMClient");
                }

                @Override
                public void onSuccess(String userid) {

                    LogUtils.logError("useriduseriduserid", userid);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                    LogUtils.logError("RongIMClient", errorCode + "");
                }
            });
        }
    }
    public static  void disconnect(){
        // Ends the IM connection made by connect through the client's shared instance.
        RongIMClient.getInstance().disconnect();
    }
}
