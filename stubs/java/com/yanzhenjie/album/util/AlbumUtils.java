// Stand-in for yanzhenjie Album 1.x (com.yanzhenjie.album, 1.x not served on Maven Central): the date helper called.
package com.yanzhenjie.album.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AlbumUtils {

    /** The current time in the given SimpleDateFormat pattern. */
    public static String getNowDateTime(String format) {
        return new SimpleDateFormat(format, Locale.getDefault()).format(new Date());
    }
}
