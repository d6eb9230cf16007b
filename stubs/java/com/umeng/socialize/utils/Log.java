// Stand-in for Umeng U-Share (com.umeng.socialize, not served on Maven Central): its log helper.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
