/*
 * Shows the logistics notification list and lets the user mark messages as read. onCreate sets up
 * the toolbar and the all-read button, then calls getResult. getResult fetches the messages,
 * parses them with Gson into LogistBean and, on status "0", builds a LogisticsAdapter whose item
 * clicks call seeMsg. Both read requests post the same string event on EventBus for its
 * subscribers. The all-read button becomes visible only when the loaded list holds an item whose
 * is_read flag is not 1. The list fetch is tagged with the activity and cancelled in onDestroy,
 * while the read posts carry no tag.
 */
package cn.teltevik.taoguqu.me.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.adapter.LogisticsAdapter;
import cn.teltevik.taoguqu.me.bean.LogistBean;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class LogisticsActivity extends AppCompatActivity {
    String id;
    private ListView loLv;
    private LogisticsAdapter adapter;
    private TextView mAllRead;
    private Toolbar toolbar;

    private TextView tv_tu;
    private TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        WindowsUtils.setStatusBar(this);
        // LIGHT_STATUS_BAR draws dark status-bar icons, and LAYOUT_FULLSCREEN lets the layout
        // extend under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_logistics);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tv_tu = (TextView) findViewById(R.id.tv_tu);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("交易物流信息");

        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        loLv = (ListView) findViewById(R.id.lo_lv);
        mAllRead = (TextView) findViewById(R.id.all_read);
        // Hidden at start. It is made visible only inside the load callback that also assigns
        // adapter, so a click cannot reach adapter before the list has loaded.
        mAllRead.setVisibility(View.INVISIBLE);
        mAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                // Sends "all" where seeMsg sends a single notification's notifi_id.
                jsonObject.put("notificat_id", "all");
                OkGo.<String>post("http://www.taoguqu.com/mobile/notification?a=readnotifimsg")
                        .upJson(jsonObject.toJSONString())
                        .execute(new StringCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                // On success it notifies EventBus subscribers with the same string
                                // tag that seeMsg uses. It then hides the button and hands the
                                // change to the adapter through seeAll.
                                EventBus.getDefault().post("MessageCenterActivity_COMMON_TAG");
                                mAllRead.setVisibility(View.INVISIBLE);
                                adapter.seeAll();
                            }
                        });
            }
        });
        // The request starts only after every view is looked up, because its callback touches
        // tv_tu, mAllRead and loLv.
        getResult();

    }

    @Override
    protected void onDestroy() {
        // Cancels in-flight requests tagged with this activity, which here is only the list fetch,
        // so its callback does not run against a destroyed screen. The untagged read posts are not
        // cancelled by this call.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    private void getResult() {
        String url = "http://www.taoguqu.com/mobile/notification?a=getmessage&type=2";
        OkGo.<String>get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        LogistBean logistBean = gson.fromJson(s, LogistBean.class);
                        List<LogistBean.DataBean> dataBeen = logistBean.getData();
                        // Status "1006" shows the tv_tu placeholder and leaves the list empty.
                        // Status "0" with non-null data fills the list. Any other status, and also
                        // "0" with null data, falls to the last branch, which toasts and shows the
                        // placeholder.
                        if ("1006".equals(logistBean.getStatus())) {
                            tv_tu.setVisibility(View.VISIBLE);
                        } else if ("0".equals(logistBean.getStatus()) && dataBeen != null) {
                            // One unread item is enough to show the all-read button, so the loop
                            // stops at the first item whose is_read is not 1. For example, flags
                            // [1, 0, 1] show the button at the second item.
                            for (LogistBean.DataBean lb : dataBeen){
                                if (lb.getIs_read() != 1) {
                                    mAllRead.setVisibility(View.VISIBLE);
                                    break;
                                }
                            }
                            adapter = new LogisticsAdapter(LogisticsActivity.this, dataBeen);
                            adapter.setListener(new OnItemListener<LogistBean.DataBean>() {
                                @Override
                                public void onclick(LogistBean.DataBean dataBean) {
                                    // After a click, the adapter is asked whether unread rows
                                    // remain, which decides whether the button stays. Only then is
                                    // the clicked message reported.
                                    mAllRead.setVisibility(adapter.hadUnRead() ? View.VISIBLE:View.INVISIBLE);
                                    seeMsg(dataBean);
                                }
                            });
                            loLv.setAdapter(adapter);
                        } else {
                            ToastUtils.showLongToast(getApplicationContext(), "网络错误！");
                            tv_tu.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Only a toast on this path. tv_tu stays hidden here, unlike the failure
                        // branch in onSuccess.
                        ToastUtils.showToast(LogisticsActivity.this, "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Posts the clicked item's notifi_id to the read endpoint. On success it only fires the
     * EventBus string; the button's visibility was already updated by the click listener before
     * this request was sent.
     */
    private void seeMsg(LogistBean.DataBean ibean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("notificat_id", ibean.getNotifi_id());
        OkGo.<String>post("http://www.taoguqu.com/mobile/notification?a=readnotifimsg")
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        EventBus.getDefault().post("MessageCenterActivity_COMMON_TAG");
                    }
                });
    }
}
