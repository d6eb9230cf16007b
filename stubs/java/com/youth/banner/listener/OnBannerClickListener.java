// Stand-in for youth Banner 1.3 (com.youth.banner, not served on Maven Central): click on a page, position from 1.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
