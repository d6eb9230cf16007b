// Stand-in for youth Banner 1.4 (com.youth.banner, not served on Maven Central): the caller loads each page's image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
