/*
 * Shows short or long toasts through one reused Toast, so a new message replaces the text of the
 * current one instead of queueing another. The isShow flag turns every method into a no-op.
 */
package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    private ToastUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Created with the context and duration of the first call. Later calls only change the text,
     * so a showLongToast after a short toast still shows briefly.
     */
    private static Toast mToast;
    public static boolean isShow = true;

    public static void showToast(Context context, int resId) {
        if (isShow) {
            showToasts(context, context.getString(resId), Toast.LENGTH_SHORT);
        }
    }

    public static void showToast(Context context, CharSequence message) {
        if (isShow) {
            // String concatenation turns a null message into the text "null".
            showToasts(context, "" + message, Toast.LENGTH_SHORT);
        }
    }

    public static void showLongToast(Context context, int resId) {
        if (isShow) {
            showToasts(context, context.getString(resId), Toast.LENGTH_LONG);
        }
    }

    public static void showLongToast(Context context, CharSequence message) {
        if (isShow) {
            showToasts(context, "" + message, Toast.LENGTH_LONG);
        }
    }


    private static void showToasts(Context context, String msg, int duration) {
        // Any exception is printed and swallowed, so a failed toast never reaches the caller.
        try {
            if (mToast == null) {
                mToast = Toast.makeText(context, msg, duration);
            } else {
                mToast.setText(msg);
            }
            mToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
