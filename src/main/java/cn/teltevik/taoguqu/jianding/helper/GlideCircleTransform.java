package cn.teltevik.taoguqu.jianding.helper;

import android.content.Context;

/**
 * The jianding package's name for the app's circle-crop Glide transformation.
 */
public class GlideCircleTransform extends cn.teltevik.taoguqu.utils.GlideCircleTransform {

    public GlideCircleTransform(Context context) {
        super(context);
    }
}
