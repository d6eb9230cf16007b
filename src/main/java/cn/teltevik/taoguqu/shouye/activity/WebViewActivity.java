/*
 * Shows an article page in a WebView. The page address is a fixed prefix with the intent's "web"
 * extra appended. The page's JavaScript can call back into the app through an object registered as
 * "jsObj", which opens native goods or circle screens or shows a toast. The toolbar arrow closes
 * the screen, and a button sends users who are not logged in to the login screen.
 */
package cn.teltevik.taoguqu.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.shouye.WebJsInterface;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

public class WebViewActivity extends AppCompatActivity {
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Prefix shared by every article page; the "web" extra is appended unchanged, so an extra of
     * "42" loads this prefix followed by "42".
     */
    private static String baseUrl = "https://www.antiques.example/platform/wap/articleDetail/id/";
    private Button mBtn;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);

        //设置返回键
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        WebView web = (WebView) findViewById(R.id.web);
        // May be null when the starting intent carries no "web" extra; the empty check below
        // covers that case.
        String url = getIntent().getStringExtra("web");
        web.setVerticalScrollbarOverlay(true);
        // 设置支持Javascript
        web.getSettings().setJavaScriptEnabled(true);

        //设置js回调
        WebJsInterface webJsInterface = new WebJsInterface() {
            @Override
            @JavascriptInterface
            public void jumpToApp(int jump_type, int jump_id) {
                // Type 1 opens goods details, and types 2 and 3 both open the circle screen; any
                // other type is ignored. The id travels as a string, so jump_id 7 becomes the
                // extra "7".
                switch (jump_type) {
                    case 1:
                        Intent intent = new Intent(getApplication(), GoodDetailsActivity.class);
                        intent.putExtra("good_id", jump_id + "");
                        startActivity(intent);
                        break;
                    case 2:
                    case 3:
                        Intent intent1 = new Intent(getApplication(), CircleReAllActivity.class);
                        intent1.putExtra("thing_id", jump_id + "");
                        startActivity(intent1);
                        break;
                }
            }

            @Override
            @JavascriptInterface
            public void HtmlcallJava2(String content) {
                ToastUtils.showToast(getApplicationContext(), content);
            }
        };

        // Registered before loadUrl so the first page loaded can already call
        // jsObj.jumpToApp(type, id) and jsObj.HtmlcallJava2(text).
        web.addJavascriptInterface(webJsInterface, "jsObj");
        //加载资源
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showToast(this, "数据获取失败");
        } else {
            LogUtils.log888(baseUrl + url);
            web.loadUrl(baseUrl + url);
        }

        mBtn = (Button) findViewById(R.id.btn);
        mBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A user who is already logged in only gets a toast, and everyone else is taken to
                // the login screen.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    ToastUtils.showToast(MyApplication.context, "你已登录无需再次注册");
                } else {
                    Intent intent = new Intent(WebViewActivity.this, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }

}
