/*
 * Declares the single method that web page script calls to make the app navigate to a screen or
 * open an image viewer.
 */
package cn.teltevik.taoguqu.shouye;

import android.webkit.JavascriptInterface;

public interface H5JsInterface {

    /**
     * @param this_url   点击图片路径
     * @param arr_images 当前页面的所有图片路径
     */
    @JavascriptInterface
    public void jumpToApp2_0(String jump_type, String jump_id, String cat_id, String remarks, String this_url, String[] arr_images);

}
