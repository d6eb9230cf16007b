// Stand-in for Umeng U-Share (com.umeng.socialize, not served on Maven Central): a web page to share (never sent).
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setDescription(String description) {
    }
}
