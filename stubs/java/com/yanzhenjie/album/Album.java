// Stand-in for yanzhenjie Album 1.x (com.yanzhenjie.album; 1.x not served on Maven Central, 2.x differs): opens the
// system image picker (several images when the limit allows) and turns its answer into file paths.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Album {

    private static Context appContext;
    private static int limit = Integer.MAX_VALUE;

    public static void startAlbum(Activity activity, int requestCode) {
        startAlbum(activity, requestCode, Integer.MAX_VALUE);
    }

    public static void startAlbum(Activity activity, int requestCode, int limitCount) {
        remember(activity, limitCount);
        activity.startActivityForResult(pickIntent(limitCount), requestCode);
    }

    public static void startAlbum(Fragment fragment, int requestCode, int limitCount) {
        remember(fragment.getActivity(), limitCount);
        fragment.startActivityForResult(pickIntent(limitCount), requestCode);
    }

    private static void remember(Context context, int limitCount) {
        appContext = context.getApplicationContext();
        limit = limitCount;
    }

    private static Intent pickIntent(int limitCount) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The system picker cannot cap how many images are chosen, unlike the library's own picker
        // screen, so this extra only turns multi-select on and the limit is applied later in
        // parseResult.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, limitCount > 1);
        return intent;
    }

    /** The picked images' file paths (at most the limit asked for); content Uris are copied into the cache dir. */
    public static List<String> parseResult(Intent data) {
        List<String> paths = new ArrayList<>();
        if (data == null) return paths;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        for (int i = 0; clip != null && i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        if (uris.isEmpty() && data.getData() != null) uris.add(data.getData());
        for (Uri uri : uris) {
            String path = toPath(uri);
            if (path != null) paths.add(path);
        }
        // Picks past the limit are dropped, keeping the first in picker order; the limit is the
        // one from the latest startAlbum call, kept in a static field.
        return paths.size() > limit ? new ArrayList<>(paths.subList(0, limit)) : paths;
    }

    private static String toPath(Uri uri) {
        if (uri == null) return null;
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) return uri.getPath();
        if (appContext == null) return null;
        try (InputStream in = appContext.getContentResolver().openInputStream(uri)) {
            if (in == null) return null;
            File out = File.createTempFile("album", ".jpg", appContext.getCacheDir());
            try (OutputStream os = new FileOutputStream(out)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
