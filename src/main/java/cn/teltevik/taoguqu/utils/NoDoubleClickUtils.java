/*
 * Debounces taps by comparing the time of each call with the time of the previous call, kept in
 * static state shared by all callers.
 */
package cn.teltevik.taoguqu.utils;

public class NoDoubleClickUtils {

    private static long lastClickTime;
    private final static int SPACE_TIME = 1000;

    /**
     * Setting the time to zero makes the next call count as a single tap.
     */
    public static void initLastClickTime(){
        lastClickTime = 0;
    }

    /**
     * Every call records its time, double or not. Example: taps at 0, 800 and 1600 ms give false,
     * true, true, because each gap is 800 ms, which is within 1000.
     */
    public static synchronized boolean isDoubleClick() {
        long currentTime  = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;
    }

    /**
     * Same as above, with the interval in milliseconds chosen by the caller.
     */
    public static synchronized boolean isDoubleClick(int time) {
        long currentTime = System.currentTimeMillis();
        boolean isClick2;
        if (currentTime - lastClickTime > time) {
            isClick2 = false;
        } else {
            isClick2 = true;
        }
        lastClickTime = currentTime;
        return isClick2;
    }

}
