/*
 * Shows a web page in a WebView, with the page's title in the toolbar, and lets page script call
 * back into the app through a bridge object. The intent supplies url and isId. When isId is 1, url
 * is appended to the base article address for both loading and sharing, and the share button is
 * shown. onPageStarted records the current main page address. The bridge checks that address
 * before acting, so only https pages on the base address's host can trigger app navigation or the
 * image viewer. Sharing goes through the Umeng share panel, which needs onActivityResult
 * forwarding to report results.
 */
package cn.teltevik.taoguqu.shouye.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.shouye.H5JsInterface;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ShareInterUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;
import cn.teltevik.taoguqu.utils.photocat.ImagePagerActivity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;

public class H5Activity extends AppCompatActivity {

    private String url;
    private TextView tv_title;
    private WebView webview;
    private ImageView ivShare;
    private int isId;
    /**
     * Article detail prefix; its host is also the only host whose pages the script bridge obeys.
     */
    private static String baseUrl = "https://www.antiques.example/platform/wap/articleDetail/id/";
    /**
     * Last title reported by the page, reused as the share title; null until the first title
     * arrives.
     */
    private String h5_title;
    /**
     * Share thumbnail decoded in go2Share and recycled in onDestroy.
     */
    private Bitmap bmp;
    private LinearLayout llRoot;
    /**
     * Written on the UI thread in onPageStarted and read by the bridge method, which WebView calls
     * on a background thread, hence volatile.
     */
    private volatile String pageUrl;//当前主页面地址，桥接口只对本站https页面生效

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(H5Activity.this);//设置状态栏颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏icon深色
        url = getIntent().getStringExtra("url");
        // Defaults to -1 when absent, so the share button stays hidden and url is loaded as a full
        // address.
        isId = getIntent().getIntExtra("isId",-1);
        setContentView(R.layout.activity_h5);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        findViewById(R.id.find_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivShare = (ImageView) findViewById(R.id.share);
        ivShare.setVisibility(isId==1?View.VISIBLE:View.GONE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                go2Share();
            }
        });
        tv_title = (TextView) findViewById(R.id.tv_title);
        webview = (WebView) findViewById(R.id.web);
        WebSettings webSettings = webview.getSettings();
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setJavaScriptEnabled(true);
        //监听网页标题改变
        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // An empty title falls back to the app name, which also becomes the share title.
                h5_title = TextUtils.isEmpty(title)?"淘古趣":title;
                tv_title.setText(h5_title);
            }
        });
        //自定义webViewClient
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Recorded at the start of every navigation, before the new page's script can
                // reach the bridge.
                pageUrl = url;
            }

            //加载出错时提示页面找不到
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Failures of sub-resources such as images are ignored; only a failing main
                // document marks the page as not found.
                if (request.isForMainFrame()) {
                    tv_title.setText("404");
                    ToastUtils.showToast(getApplication(), "404~~页面找不到了");
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error shows the same not-found state as a load failure.
                super.onReceivedSslError(view, handler, error);
                tv_title.setText("404");
                ToastUtils.showToast(getApplication(), "404~~页面找不到了");
            }
        });
        webview.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Consuming long presses keeps WebView's default long-press handling, such as text
                // selection, from starting.
                return true;
            }
        });
        H5JsInterface h5JsInterface = new H5JsInterface() {

            @Override
            @JavascriptInterface
            public void jumpToApp2_0(String jump_type, String jump_id, String cat_id, String remarks, String this_url, String[] arr_images) {
                // String.valueOf turns a null pageUrl into the text null, which has no https
                // scheme, so calls made before any page has started are dropped.
                Uri page = Uri.parse(String.valueOf(pageUrl));
                if (!"https".equals(page.getScheme()) || !Uri.parse(baseUrl).getHost().equals(page.getHost())) {
                    return;
                }
                // A non-empty jump_type other than 0 is a navigation request, handed on with
                // cat_id placed before jump_id; anything else opens the image viewer.
                if (!TextUtils.isEmpty(jump_type) && !jump_type.equals("0")) {
                    ResponseParamsHandler.handParams(H5Activity.this, jump_type, cat_id, jump_id, remarks);
                } else {
                    ArrayList<String> mData = new ArrayList<>();
                    mData.addAll(Arrays.asList(arr_images));
                    // Example: with images a, b, c and this_url b the viewer starts at 1; a
                    // this_url not in the list starts it at 0.
                    int index = mData.indexOf(this_url);
                    if (index < 0) {
                        index = 0;
                    }
                    imageBrower(index, mData);
                }
            }

        };
        // Page script reaches the bridge as the global object jsObj.
        webview.addJavascriptInterface(h5JsInterface, "jsObj");
        webSettings.setLoadWithOverviewMode(true);//自适应屏幕
        // Without a url nothing is loaded and only an error toast is shown.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(getApplication(), "参数错误！");
        } else {
            webview.loadUrl(isId==1?(baseUrl + url):url);

        }

    }

    /**
     * 分享
     */
    private void go2Share() {
        UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {


            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                //调用接口
                ShareInterUtils.intershare();


            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getApplication(), " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getApplication(), " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
        bmp = BitmapFactory.decodeResource(getResources(), R.drawable.tubiao);
        // The link is built from the base article address, which matches the loaded page only when
        // isId was 1, the one case where the share button is visible.
        UMWeb web = new UMWeb(baseUrl + url);
        web.setTitle(h5_title);//标题
        web.setThumb(new UMImage(getApplicationContext(), bmp));  //缩略图
        web.setDescription("淘古趣－文鉴及艺术品交易平台");//描述
        new ShareAction(this).withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener)
                .open();

    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from the root layout before being destroyed, and the thumbnail
        // bitmap is released before the activity's own teardown.
        llRoot.removeView(webview);
        webview.destroy();
        if(bmp!=null){
            bmp.recycle();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Umeng needs the result of the platform's share screen to call onResult, onError or
        // onCancel on the listener.
        UMShareAPI.get(getApplication()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 查看大图
     */
    public void imageBrower(int position, ArrayList<String> Urls) {
        // The viewer receives the full URL list and a start index; the bridge caller keeps the
        // index inside the list by falling back to 0.
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", Urls);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }


}
