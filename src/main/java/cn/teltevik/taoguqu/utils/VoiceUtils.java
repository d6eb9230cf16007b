/*
 * Maps each url to a cache file named by the MD5 hex of the url and reports through the listener:
 * a non-empty cached file is returned at once, otherwise OkHttp downloads it into a .part file
 * that is renamed onto the cache name only when complete. Every callback is posted to the main
 * looper through a new Handler, including the immediate ones, so none runs inside getVoicePath.
 * One OkHttpClient, created on the first download, is kept for later calls.
 */
package cn.teltevik.taoguqu.utils;

import android.os.Handler;
import android.os.Looper;

import cn.teltevik.taoguqu.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads voice replies into the cache (one file per url) and hands back the local path, so a
 * reply heard once plays again without loading.
 */
public class VoiceUtils {

    public interface OnDownloadSuccess {
        /** The local file is ready. */
        void success(String path);

        /** A download starts. */
        void beforeLoad();

        /** The download ended (before success or loadError). */
        void afterLoad();

        /** The download failed. */
        void loadError();
    }

    private static OkHttpClient client;
    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    /**
     * Calls back later, on the main thread (the caller finishes its own set-up first): success for
     * a cached url; otherwise beforeLoad, the download, afterLoad, then success or loadError. An
     * empty url is a load error.
     */
    public static void getVoicePath(final String url, final OnDownloadSuccess listener) {
        if (StringUtils.isEmpty(url)) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    listener.loadError();
                }
            });
            return;
        }
        File dir = new File(MyApplication.context.getCacheDir(), "voice");
        dir.mkdirs();
        final File file = new File(dir, md5(url));
        // A zero-length file is not taken as cached and is downloaded again.
        if (file.exists() && file.length() > 0) {
            main().post(new Runnable() {
                @Override
                public void run() {
                    listener.success(file.getAbsolutePath());
                }
            });
            return;
        }
        // Posted before the request is enqueued, so on the main thread beforeLoad runs before the
        // afterLoad posted by done().
        main().post(new Runnable() {
            @Override
            public void run() {
                listener.beforeLoad();
            }
        });
        if (client == null) {
            client = new OkHttpClient();
        }
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                done(false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = false;
                // Writing to a separate .part file means an interrupted download never leaves a
                // file that the exists-and-non-empty check would accept.
                File part = new File(file.getPath() + ".part");
                try {
                    // A non-2xx status or a missing body leaves ok false, so done() reports
                    // loadError.
                    if (response.isSuccessful() && response.body() != null) {
                        InputStream in = response.body().byteStream();
                        FileOutputStream out = new FileOutputStream(part);
                        try {
                            byte[] buf = new byte[8192];
                            int n;
                            while ((n = in.read(buf)) != -1) {
                                out.write(buf, 0, n);
                            }
                        } finally {
                            out.close();
                        }
                        ok = part.renameTo(file);
                    }
                } catch (IOException e) {
                    // Read or write errors drop the partial file; the finally closes the response
                    // on every path.
                    part.delete();
                } finally {
                    response.close();
                }
                done(ok);
            }

            private void done(final boolean ok) {
                main().post(new Runnable() {
                    @Override
                    public void run() {
                        listener.afterLoad();
                        if (ok) {
                            listener.success(file.getAbsolutePath());
                        } else {
                            listener.loadError();
                        }
                    }
                });
            }
        });
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) {
                // Masking with 0xff keeps negative bytes as two hex digits, e.g. byte -1 becomes
                // ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // If MD5 or UTF-8 is unavailable, the decimal String.hashCode of the url names the
            // file instead.
            return String.valueOf(s.hashCode());
        }
    }
}
