package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.text.TextUtils;

/**
 * Login state as the login screens save it: the uid under "taoguqu"/"userid", the expert type
 * under "expert_type".
 */
public class CheckLoadUtil {

    /**
     * Logged in when a uid is saved.
     */
    public static boolean checkIsLoad(Context context) {
        return !TextUtils.isEmpty(getid(context));
    }

    /**
     * The logged-in user's uid, "" when logged out (never null).
     */
    public static String getid(Context context) {
        String uid = PrefeUtil.getString(context, "taoguqu", "userid", "");
        return uid == null ? "" : uid;
    }

    /**
     * The user's expert type, "" for a user who is no expert (never null).
     */
    public static String getUserType(Context context) {
        String type = PrefeUtil.getString(context, "expert_type", "");
        return type == null ? "" : type;
    }
}
