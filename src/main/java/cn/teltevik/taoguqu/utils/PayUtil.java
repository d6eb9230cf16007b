package cn.teltevik.taoguqu.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.teltevik.taoguqu.mine.event.CommonTagEvent;

import de.greenrobot.event.EventBus;

/**
 * Alipay. The Alipay client and SDK cannot be had here, so a payment always ends as Alipay reports
 * a cancel by the user: resultStatus "6001", posted as a {@link CommonTagEvent} with the caller's tag
 * on the main thread, as the pay screens expect the SDK's result ("9000" paid, "8000" pending).
 */
public class PayUtil {
    /** Alipay's resultStatus for a payment the user cancelled. */
    public static final String CANCELLED = "6001";

    public static void pay(Activity activity, String pay_sn, String goods_name, String amount, final String tag) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new CommonTagEvent(CANCELLED, tag)); // (message, tag), as TaskUtils builds it
            }
        });
    }
}
