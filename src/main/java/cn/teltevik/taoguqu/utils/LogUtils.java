/*
 * Wraps Android's Log so that debug and error messages are written only while the debug flag is
 * on. The empty-string prefix lets a null message print as "null".
 */
package cn.teltevik.taoguqu.utils;

import android.util.Log;

/**
 * Debug logging, written only while {@link Contant#DEBUG} is on.
 */
public class LogUtils {

    public static void log888(String msg) {
        if (Contant.DEBUG) {
            Log.d("888", "" + msg);
        }
    }

    public static void logtag(String tag, String msg) {
        if (Contant.DEBUG) {
            Log.d(tag, "" + msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (Contant.DEBUG) {
            Log.e(tag, "" + msg);
        }
    }
}
