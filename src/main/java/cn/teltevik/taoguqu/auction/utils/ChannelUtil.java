/*
 * Reports an install-channel record to a server: it reads the telephony device id and the
 * UMENG_CHANNEL manifest meta-data value, puts them with the caller's phone number into a JSON
 * body, and posts it asynchronously with OkGo. The static fields carry values from one call to the
 * next, and the success callback does nothing with the reply.
 */
package cn.teltevik.taoguqu.auction.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ChannelUtil {
    /**
     * Static, so if reading the id throws on a later call, the value from an earlier call is sent
     * again.
     */
    private static String deviceId;
    private static String url = "http://www.shop.example/mobile/rongCloud?a=upchanneldevice";
    /**
     * Stays "0" until the manifest meta-data has been read successfully once.
     */
    private static String type = "0";
    /**
     * Private and never reassigned here, so every call takes the upload path.
     */
    private static boolean IS_QU_DAO = true;
    public static void uploadChannle(Context context, String phone) {
        if (IS_QU_DAO){
            try {
//获取设备Id
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                // When the key is absent, getString falls back to "default".
                type = appInfo.metaData.getString("UMENG_CHANNEL", "default");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // A null or empty id becomes "", so the JSON always carries a string for device_token.
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "";
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("device_token",deviceId);
            jsonObject.put("mobile",phone);
            jsonObject.put("type",type);
            // Tagging with the context lets OkGo cancel every request tied to that context.
            OkGo.<String>post(url)                           // 请求方式和请求url
                    .tag(context)                        // 请求的 tag, 主要用于取消对应的请求
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
        }

    }
}
