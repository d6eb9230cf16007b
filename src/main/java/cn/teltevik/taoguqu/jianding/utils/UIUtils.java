package cn.teltevik.taoguqu.jianding.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import cn.teltevik.taoguqu.app.MyApplication;

/**
 * Reaches the application context and its resources from places that hold no context of their own.
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.context;
    }

    public static Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(getContext(), id);
    }
}
