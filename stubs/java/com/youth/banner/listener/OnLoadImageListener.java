// Stand-in for youth Banner 1.3 (com.youth.banner, not served on Maven Central): the caller loads each page's image.
package com.youth.banner.listener;

import android.widget.ImageView;

public interface OnLoadImageListener {
    void OnLoadImage(ImageView view, Object url);
}
