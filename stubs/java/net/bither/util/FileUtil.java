// Stand-in for net.bither FileUtil (net.bither.util, not served on Maven Central): copies what a Uri names into a
// new file in the cache dir, so the compressor works on a copy.
package net.bither.util;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    public static File from(Context context, Uri uri) throws IOException {
        String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        int dot = name.lastIndexOf('.');
        String prefix = dot > 0 ? name.substring(0, dot) : name;
        File out = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix,
                dot > 0 ? name.substring(dot) : null, context.getCacheDir());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) throw new IOException("cannot open " + uri);
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
        }
        return out;
    }
}
