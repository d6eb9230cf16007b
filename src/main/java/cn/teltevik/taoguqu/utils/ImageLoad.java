package cn.teltevik.taoguqu.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

/**
 * Image loading through Glide: plain pictures, and round heads ({@link GlideCircleTransform}).
 * ph is the placeholder shown while loading, err the picture shown when the load fails or the url
 * is empty.
 */
public class ImageLoad {

    private static Context ctx(ImageView iv) {
        return iv.getContext().getApplicationContext();
    }

    public static void loadPic(String url, ImageView iv) {
        Glide.with(ctx(iv)).load(url).into(iv);
    }

    public static void loadPic(String url, ImageView iv, int err) {
        Glide.with(ctx(iv)).load(url).error(err).into(iv);
    }

    public static void loadPic(String url, ImageView iv, int ph, int err) {
        Glide.with(ctx(iv)).load(url).placeholder(ph).error(err).into(iv);
    }

    public static void loadPic(Context context, String url, ImageView iv, int ph, int err) {
        Glide.with(context.getApplicationContext()).load(url).placeholder(ph).error(err).into(iv);
    }

    public static void loadPic(Context context, String url, ImageView iv, int err) {
        Glide.with(context.getApplicationContext()).load(url).error(err).into(iv);
    }

    public static void loadPic(int res, ImageView iv) {
        Glide.with(ctx(iv)).load(res).into(iv);
    }

    public static void loadCircle(String url, ImageView iv, int err) {
        circle(iv.getContext(), url).error(err).into(iv);
    }

    /** A round picture with the given picture on error (none when null). */
    public static void loadCircle(String url, ImageView iv, Drawable err) {
        circle(iv.getContext(), url).error(err).into(iv);
    }

    public static void loadCircle(String url, ImageView iv, int ph, int err) {
        circle(iv.getContext(), url).placeholder(ph).error(err).into(iv);
    }

    public static void loadCircle(Context context, String url, ImageView iv, int err) {
        circle(context, url).error(err).into(iv);
    }

    private static DrawableRequestBuilder<String> circle(Context context, String url) {
        Context app = context.getApplicationContext();
        return Glide.with(app).load(url).bitmapTransform(new GlideCircleTransform(app));
    }
}
