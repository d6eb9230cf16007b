package cn.teltevik.taoguqu.utils;

import android.os.Handler;
import android.os.Looper;

import cn.teltevik.taoguqu.mine.event.WeChatPayEvent;

import de.greenrobot.event.EventBus;

/**
 * WeChat pay. The order types (the "orderType" extra of the pay screens) tell the server which
 * kind of order a pay_sn belongs to. The WeChat client cannot be had here, so a payment always
 * ends as the WeChat SDK reports a cancel: a {@link WeChatPayEvent} with code -2 and the caller's
 * tag, posted on the main thread.
 */
public class WXPayUtil {
    /** Listening to an appraisal reply. */
    public static final int A = 1;
    /** Appraisal orders. */
    public static final int B = 2;
    /** Not used by the screens. */
    public static final int C = 3;
    /** Shop goods orders. */
    public static final int D = 4;
    /** Resell buyer orders. */
    public static final int E = 5;
    /** Resell seller orders. */
    public static final int F = 6;
    /** Auction bail (保证金). */
    public static final int G = 7;
    /** Won-auction orders. */
    public static final int H = 8;

    public static void wxpay(String pay_sn, int orderType, final String tag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new WeChatPayEvent(-2, tag));
            }
        });
    }
}
