/*
 * Shows a web page given by the "url" extra. When an "orderSn" extra is present, it also offers a
 * button that marks that order for same-city delivery. Whether orderSn is empty decides both the
 * title and whether the button is visible. Main-frame load errors, SSL errors and a missing URL
 * all hide the button. A successful click asks AppManager to remove FillInLogisticsActivity, posts
 * the resell refresh notice on EventBus and finishes.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.me.bean.BusinessNotice;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import okhttp3.Call;
import okhttp3.Response;

public class ResellH5Activity extends BaseActivity {

    private WebView webview;
    private String url;
    private Button btn;
    private String orderSn;
    private TextView tvTitle;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_resellh5);
        webview = (WebView) findViewById(R.id.web);
        btn = (Button) findViewById(R.id.btn);
        tvTitle = (TextView) findViewById(R.id.tv_title);

        findViewById(R.id.find_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        orderSn = intent.getStringExtra("orderSn");
        // With no orderSn the page is read-only, titled as an example view, and the button stays
        // hidden.
        btn.setVisibility(TextUtils.isEmpty(orderSn) ? View.GONE : View.VISIBLE);
        tvTitle.setText(TextUtils.isEmpty(orderSn) ? "查看示例" : "同城发货");

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failure of the main page hides the button and toasts; failures of
                // sub-resources such as images are ignored.
                if (request.isForMainFrame()) {
                    btn.setVisibility(View.GONE);
                    ToastUtils.showToast(getApplication(), "404~~页面找不到了");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // The super call keeps WebView's default handling, which cancels the load; the
                // button is then hidden.
                super.onReceivedSslError(view, handler, error);
                btn.setVisibility(View.GONE);
                ToastUtils.showToast(getApplication(), "404~~页面找不到了");
            }
        });
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes every long press, which suppresses WebView's default
                // text-selection handling.
                return true;
            }
        });
        WebSettings settings = webview.getSettings();
        // Makes the WebView honour the page's viewport meta tag rather than fixing the layout
        // width to the screen.
        settings.setUseWideViewPort(true);
        if (TextUtils.isEmpty(url)) {
            btn.setVisibility(View.GONE);
            netError();
        } else {
            webview.loadUrl(url);
        }
    }

    @Override
    protected void initEvent() {

    }

    public void click(View view) {
        // Sends orderSn unencoded in the query string. On status "0" it removes
        // FillInLogisticsActivity through AppManager before finishing. Any other status toasts the
        // server's "error" field and keeps the page open.
        OkGo.get("http://www.shop.example/mobile/OneKeyResell?a=offline_shop_deliver_goods&orderSn=" + orderSn)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            ToastUtils.showToast(getApplication(), "已选择为同城发货！");
                            AppManager.getInstance().removeActivity(FillInLogisticsActivity.class);
                            pushRefreshNotice();
                            finish();
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        netError();
                    }
                });
    }

    /**
     * 推送订单刷新通知
     */
    public void pushRefreshNotice() {
        EventBus.getDefault().post(new BusinessNotice("RESELL_REGRESH_4444"));
    }
}
