/*
 * Downloads an APK on a background thread and hands the result back to the main thread.
 * onStartCommand ignores a missing url, or a start while the downloading flag is set. Otherwise it
 * writes the stream to update.apk in the app's external downloads folder. A runnable posted to the
 * main thread then either starts the package installer on that file or shows a toast, and it stops
 * the service in both cases.
 */
package cn.teltevik.taoguqu.utils.update;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import cn.teltevik.taoguqu.utils.ToastUtils;

/**
 * Downloads the new version's APK (extra "apkUrl") into the app's download folder, then opens
 * the installer on it. One download at a time; the service stops itself when done.
 */
public class UpdateService extends Service {

    /**
     * Set on the first accepted start; while it is true, later starts return without downloading.
     */
    private boolean downloading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the platform can pass on a restart, is treated like a missing url.
        final String url = intent == null ? null : intent.getStringExtra("apkUrl");
        if (TextUtils.isEmpty(url) || downloading) {
            return START_NOT_STICKY;
        }
        downloading = true;
        // The file name is fixed, so each download overwrites the previous file.
        final File apk = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update.apk");
        // Handler on the main looper, so the install intent, the toast and stopSelf run on the UI
        // thread rather than on the download thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                    ok = true;
                } catch (Exception e) {
                    ok = false;
                }
                // The result is copied into a final local because the anonymous runnable can only
                // capture effectively final values.
                final boolean done = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done) {
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                            // Required because a Service has no task of its own to start an
                            // activity in.
                            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(install);
                        } else {
                            ToastUtils.showToast(getApplicationContext(), "下载失败");
                        }
                        stopSelf();
                    }
                });
            }
        }).start();
        // Not sticky: if the process is killed, the system does not restart the service to redo
        // the download.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
