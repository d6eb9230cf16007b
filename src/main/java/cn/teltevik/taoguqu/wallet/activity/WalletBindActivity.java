/*
 * Shows the web page named by the jump_url extra in a WebView with JavaScript enabled, and exposes
 * this activity to that page. initView builds the toolbar and the WebView, and initEvent loads the
 * page or closes the screen with a toast when the extra is missing. The two WalletInterface
 * methods let the page either open ZhaunghuYuEActivity and close this screen, or just close it.
 * The WebView is destroyed together with the activity.
 */
package cn.teltevik.taoguqu.wallet.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.activity.ZhaunghuYuEActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.wallet.interfaze.WalletInterface;

/**
 * The payment provider's web page the withdraw screen opens (extra "jump_url"): binding a bank
 * card, or the result of a withdrawal. The page calls back through {@link WalletInterface}
 * ("jsObj"): to the account's income log, or back to the withdraw screen, which reloads on return.
 */
public class WalletBindActivity extends BaseActivity implements WalletInterface {

    private WebView mWeb;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void initView() {
        setContentView(R.layout.activity_wallet_bind);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("银行卡");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWeb = (WebView) findViewById(R.id.web);
        mWeb.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        mWeb.setWebViewClient(new WebViewClient());
        // On API 17 and later, only methods annotated with @JavascriptInterface can be called by
        // the page through this object.
        mWeb.addJavascriptInterface(this, "jsObj");
    }

    @Override
    protected void initEvent() {
        String url = getIntent().getStringExtra("jump_url");
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getApplication(), "参数错误！");
            finish();
            return;
        }
        mWeb.loadUrl(url);
    }

    /**
     * Called from the page's JavaScript, on a WebView thread rather than the UI thread.
     */
    @JavascriptInterface
    @Override
    public void jumpToUserIncome(String data) {
        startActivity(new Intent(this, ZhaunghuYuEActivity.class));
        finish();
    }

    /**
     * Closing returns to the screen that opened this one.
     */
    @JavascriptInterface
    @Override
    public void jumpToUserCash(String data) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Destroyed before super, so the page and its JavaScript bridge are released together with
        // the activity.
        mWeb.destroy();
        super.onDestroy();
    }
}
