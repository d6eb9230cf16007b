/*
 * Declares two callbacks, both marked @JavascriptInterface, for WebView JavaScript to call into
 * the app.
 */
package cn.teltevik.taoguqu.shouye;

import android.webkit.JavascriptInterface;

public interface WebJsInterface {
    @JavascriptInterface
//  注意添加JavascriptInterface注解，否则不能和js互调
    void jumpToApp(int on, int store_id ); // 跳转

    @JavascriptInterface
    void HtmlcallJava2(String body);
}
