// Stand-in for Umeng analytics' MobclickAgent. The served jar (com.umeng.umsdk:common) fails the JVM's bytecode
// verifier once Robolectric has instrumented it, and the analytics service can't be had here: events go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
