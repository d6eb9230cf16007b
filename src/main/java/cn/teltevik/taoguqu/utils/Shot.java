package cn.teltevik.taoguqu.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import cn.teltevik.taoguqu.app.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshots of a view: as a bitmap, or saved by shoot() to a PNG file whose path getStrFileName()
 * gives (for sharing).
 */
public class Shot {
    private static String strFileName;

    /** The view as drawn now (white behind it); a view not laid out yet is measured first. */
    public static Bitmap getViewDrawingCacheBitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** Saves the view's screenshot as a PNG in the app's cache; its path is then getStrFileName(). */
    public static void shoot(View view) {
        Bitmap bitmap = getViewDrawingCacheBitmap(view);
        File file = new File(MyApplication.context.getCacheDir(), "shot_" + System.currentTimeMillis() + ".png");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            strFileName = file.getAbsolutePath();
        } catch (IOException e) {
            LogUtils.log888("shot failed: " + e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** The file of the last shoot(), or null. */
    public static String getStrFileName() {
        return strFileName;
    }
}
