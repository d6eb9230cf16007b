/*
 * Throttles repeated actions through one static timestamp shared by all callers.
 */
package cn.teltevik.taoguqu.utils;

public class TimeJianGe {
    private static long lastClickTime;

    /**
     * 距上次有效点击不足3000ms时返回true，否则记录本次时间并返回false
     */
    public static boolean isFastThreeM() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only accepted calls move lastClickTime. A call at 1000 is accepted, one at 2500 is
        // rejected (1500 ms gap), and one at 4100 is accepted (3100 ms). A gap of zero or less is
        // accepted.
        if (0 < timeD && timeD < 3000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
