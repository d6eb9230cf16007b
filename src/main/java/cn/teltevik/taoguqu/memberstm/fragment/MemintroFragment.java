/*
 * Shows the member information page in a WebView with JavaScript and wide viewport enabled and
 * long presses consumed. onCreateView configures the WebView and loads the page once, and any load
 * or SSL error only shows a toast. onDestroy detaches the WebView from its layout and then
 * destroys it.
 */
package cn.teltevik.taoguqu.memberstm.fragment;

import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.ToastUtils;

public class MemintroFragment extends Fragment {
    /**
     * Page loaded once per view creation in onCreateView.
     */
    private static String memurl= "http://shop.example/h5activity/ruleofgrowth/memberInfo.html";
    private LinearLayout mLlMemPoin;
    private WebView mWeb;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root's layout parameters are not resolved against a
        // container here.
        View view = inflater.inflate(R.layout.fragment_mem_poin, null);
        mWeb = (WebView) view.findViewById(R.id.web);
        mLlMemPoin = (LinearLayout)view.findViewById(R.id.ll_mem_poin);
        WebSettings settings = mWeb.getSettings();
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                ToastUtils.showToast(getContext(), "404~~页面找不到了");
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The default handling cancels the load on an SSL error; the toast is shown after
                // it.
                super.onReceivedSslError(view, handler, error);
                ToastUtils.showToast(getContext(), "404~~页面找不到了");
            }
        });
        //长按弹出框关闭
        mWeb.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press, so no context menu or text selection
                // appears.
                return true;
            }
        });
        mWeb.loadUrl(memurl);
        return view;
    }

    @Override
    public void onDestroy() {
        // Removes the WebView from its parent layout first so it is no longer attached when
        // destroy() is called.
        mLlMemPoin.removeView(mWeb);
        mWeb.destroy();
        super.onDestroy();
    }
}
