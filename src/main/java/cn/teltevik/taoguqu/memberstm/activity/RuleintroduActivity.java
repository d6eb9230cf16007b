/*
 * Shows a server-hosted article in a WebView, chosen by the "keyword" intent extra. The keyword
 * sets the toolbar title and is appended to the article URL. Four keywords have titles, and any
 * other keeps the layout's title but still loads. A main-frame load error or an SSL error replaces
 * the title with "404" and shows a toast, and onDestroy detaches the WebView and destroys it.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.net.http.SslError;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

//规则介绍
public class RuleintroduActivity extends BaseActivity {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private WebView mWeb;
    private LinearLayout mLlWeb;
    private String keyword;

    /**
     * Nothing to set up here; all setup and the page load happen in initView.
     */
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_ruleintrodu);

        mLlWeb = (LinearLayout) findViewById(R.id.ll_web);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWeb = (WebView) findViewById(R.id.web);
        keyword = getIntent().getStringExtra("keyword");

        switch (keyword) {
            case "inviteUserRuleInfo":
                mToolbarTitle.setText("邀请好友规则介绍");
                break;
            case "tgqAgreementInfo":
                mToolbarTitle.setText("淘古趣协议");
                break;
            case "aboutUsInfo":
                mToolbarTitle.setText("关于我们");
                break;
            case "disclaimerInfo":
                mToolbarTitle.setText("免责声明");
                break;
            default:
                break;
        }

        WebSettings webSettings = mWeb.getSettings();
        webSettings.setUseWideViewPort(true);  //可以自适应
        webSettings.setJavaScriptEnabled(true);//支持js

        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // A load error of the main page replaces the title with "404" and shows a toast.
                if (request.isForMainFrame()) {
                    mToolbarTitle.setText("404");
                    ToastUtils.showToast(getApplication(), "404~~页面找不到了");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handler cancels the load, so any certificate problem ends in the
                // same 404 state.
                super.onReceivedSslError(view, handler, error);
                mToolbarTitle.setText("404");
                ToastUtils.showToast(getApplication(), "404~~页面找不到了");
            }
        });
        mWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so the WebView's own long-press handling
                // does not run.
                return true;
            }
        });
        mWeb.loadUrl("http://www.shop.example/platform/wap/articleDetailByKey/keyword/" + keyword);

    }

    @Override
    protected void onDestroy() {
        // The WebView is removed from its parent before destroy, because destroy expects a view
        // that is no longer attached to the view system.
        mLlWeb.removeView(mWeb);
        mWeb.destroy();
        super.onDestroy();
    }
}
