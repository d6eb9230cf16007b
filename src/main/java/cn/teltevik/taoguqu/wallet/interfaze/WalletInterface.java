/*
 * Declares two callbacks that WebView page script can call, each receiving a string payload.
 */
package cn.teltevik.taoguqu.wallet.interfaze;

import android.webkit.JavascriptInterface;

public interface WalletInterface {
    @JavascriptInterface
    void jumpToUserIncome(String data);

    @JavascriptInterface
    void jumpToUserCash(String data);
}
