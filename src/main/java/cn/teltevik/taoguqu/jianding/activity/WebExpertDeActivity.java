/*
 * Shows an expert's detail page in a WebView, under a toolbar whose back icon closes the screen.
 * It reads the id extra and appends it to the expert detail URL. Because a WebViewClient is set,
 * links tapped in the page open inside this WebView rather than being handed to another app.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.utils.WindowsUtils;

public class WebExpertDeActivity extends AppCompatActivity {
    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private WebView web;
    private String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//全屏布局，状态栏为亮色模式，黑色字体 api>=23的情况下起效
        setContentView(R.layout.activity_web_expert_de);
        // A missing extra leaves id null, and the loaded URL then ends in "null".
        id = getIntent().getStringExtra("id");
        appBarLayout = findViewById(R.id. app_bar_layout);
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebExpertDeActivity.this.finish();
            }
        });
        //加载网页
        web = findViewById(R.id.web);
        // A WebChromeClient handles page-level browser events, such as titles and dialogs, that
        // the WebView does not handle by itself.
        web.setWebChromeClient(new WebChromeClient());
        web.setWebViewClient(new WebViewClient());
        web.loadUrl("http://www.appraisal.example/platform/wap/expertDetail/id/"+id);
    }
}
