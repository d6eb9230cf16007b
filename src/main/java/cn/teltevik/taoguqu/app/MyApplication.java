package cn.teltevik.taoguqu.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.umeng.socialize.UMShareAPI;

import io.rong.imkit.RongIM;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.List;

/**
 * The application: keeps the application Context for the many classes that read
 * {@link #context}, sets up the share library ({@link #shareAPI}, used for third-party sign-in)
 * and, in the main process only, the IM kit.
 */
public class MyApplication extends Application {

    /**
     * The application Context, set in onCreate.
     */
    public static Context context;
    /**
     * The share/sign-in entry point of the share library.
     */
    public static UMShareAPI shareAPI;
    /**
     * Price sort order of the goods list (MyComparator): true ascending; flipped by each refresh.
     */
    public static boolean isRight;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        shareAPI = UMShareAPI.get(this);
        if (getApplicationInfo().packageName.equals(getProcessName(android.os.Process.myPid()))) {
            RongIM.init(this);
        }
    }

    public static Context getContexts() {
        return context;
    }

    /**
     * The name of the process with this pid (the package name for the main process), or null.
     * The IM connection is made only in the main process.
     */
    public static String getProcessName(int pid) {
        if (context != null) {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> infos = am == null ? null : am.getRunningAppProcesses();
            if (infos != null) {
                for (ActivityManager.RunningAppProcessInfo info : infos) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String name = reader.readLine();
            return name == null ? null : name.trim();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (reader != null) reader.close();
            } catch (Exception ignored) {
            }
        }
    }
}
