/*
 * Shows the server's notification messages in a ListView. onCreate styles the status bar and
 * toolbar, looks up the views and calls getResult. getResult sends a GET request tagged with this
 * activity and parses the reply with Gson into a LogistBean. Its data list then fills a
 * NoticeAdapter, or tv_tu is shown when the status is "1006". onDestroy cancels requests still
 * running under that tag.
 */
package cn.teltevik.taoguqu.me.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.me.adapter.NoticeAdapter;
import cn.teltevik.taoguqu.me.bean.LogistBean;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NoticeActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
private ListView noLv;
    private NoticeAdapter adapter;
    private TextView tv_tu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // Lays content out under the status bar and asks for dark status bar icons to suit a light
        // background.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_notice);

        toolbar = (Toolbar) findViewById(R.id.toolbar);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("消息通知");

        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both views must be found before getResult runs, because its callback writes to them.
        tv_tu = (TextView) findViewById(R.id.tv_tu);
          noLv = (ListView) findViewById(R.id.no_lv);
          getResult();
    }

    @Override
    protected void onDestroy() {
        // Uses the same tag that getResult puts on its request, so a request still in flight for
        // this screen is cancelled.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void getResult() {
        String url= "https://www.taoguqu.com/mobile/notification?a=getmessage&type=1";
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson=new Gson();
                        LogistBean logistBean = gson.fromJson(s, LogistBean.class);
                        List<LogistBean.DataBean> dataBeen = logistBean.getData();
                        // Only status "1006" shows tv_tu and leaves the list without an adapter;
                        // any other status, null included, builds the list from the data.
                        if(!"1006".equals(logistBean.getStatus())){
                            // The adapter gets the application context, not the activity.
                            adapter = new NoticeAdapter(MyApplication.context, dataBeen);
                            noLv.setAdapter(adapter);
                        }else {
                            tv_tu.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On failure only a toast appears; the list stays empty.
                        ToastUtils.showToast(NoticeActivity.this, "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }
}
