package cn.teltevik.taoguqu.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.UpgradeData;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Keeps a saved login alive and reports the app's state to the server.
 */
public class AutoLogin {

    public interface OnRecentListener {
        /** The installed version is the latest. */
        void onRecent();
    }

    /**
     * At start: with a saved phone and password (saved by the password login), logs in again and
     * refreshes the saved user data. When the server refuses them (the password was changed
     * elsewhere), the saved login is dropped, so the app shows itself logged out.
     */
    public static void toLogin(Activity activity) {
        final Context app = activity.getApplicationContext();
        String phone = PrefeUtil.getString(app, "taoguqu", "phone", "");
        String pwd = PrefeUtil.getString(app, "taoguqu", "pwd", "");
        if (!CheckLoadUtil.checkIsLoad(app) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("mobile", phone);
        body.put("passwd", pwd);
        body.put("version", 2.4);
        OkGo.post(Contant.LOGIN_URL).tag(activity).upJson(body.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject json = JSON.parseObject(s);
                if ("0".equals(json.getString("status"))) {
                    String data = json.getString("data");
                    JSONObject user = JSON.parseObject(data);
                    PrefeUtil.saveString(app, "expert_type", user.getString("expert_type"));
                    PrefeUtil.saveString(app, "expert_id", user.getString("expert_id"));
                    PrefeUtil.saveString(app, Contant.USER_INFO, data);
                    PrefeUtil.saveString(app, "taoguqu", "userid", user.getString("uid"));
                    uploadToken(app);
                } else {
                    PrefeUtil.clear(app);
                }
            }
        });
    }

    /**
     * Sends the push device token (saved under "taoguqu"/"device_token" when the push service
     * registered) with the uid, so the server can push to this device. Nothing without both.
     */
    public static void uploadToken(Context context) {
        String uid = CheckLoadUtil.getid(context);
        String token = PrefeUtil.getString(context, "taoguqu", "device_token", "");
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            return;
        }
        JSONObject body = new JSONObject();
        body.put("uid", uid);
        body.put("device_token", token);
        OkGo.post(Contant.YOUM_TOKEN).upJson(body.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
            }
        });
    }

    /**
     * "Check for updates": a newer version on the server shows it with its changes; otherwise
     * the listener hears that this one is the latest.
     */
    public static void checkVersion(final Activity activity, final OnRecentListener listener) {
        final String version;
        try {
            PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = info.versionName;
        } catch (Exception e) {
            return;
        }
        OkGo.get(Contant.CHECK_LATEST_VERSION).tag(activity).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                UpgradeData upgrade = new Gson().fromJson(s, UpgradeData.class);
                if (upgrade == null || !"0".equals(upgrade.getStatus()) || upgrade.getData() == null) {
                    return;
                }
                UpgradeData.DataBean data = upgrade.getData();
                if (CheckVersionUtil.compareVersion(data.getNew_version(), version) > 0) {
                    if (!activity.isFinishing()) {
                        new MaterialDialog.Builder(activity)
                                .iconRes(R.drawable.tubiao)
                                .limitIconToDefaultSize()
                                .title("发现最新版本 " + data.getNew_version())
                                .content("请去应用宝下载最新版本\r\n\r\n" + data.getUpdate_context())
                                .positiveText("知道了")
                                .show();
                    }
                } else if (listener != null) {
                    listener.onRecent();
                }
            }
        });
    }
}
