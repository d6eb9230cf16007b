// Stand-in for youth Banner 1.4 (com.youth.banner, not served on Maven Central): click on a page, position from 0.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
