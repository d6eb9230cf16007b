package cn.teltevik.taoguqu.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.bean.MessageBean;
import cn.teltevik.taoguqu.mine.activity.SettingActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Message center: shows unread dots, the newest system and logistics message, and opens their
 * detail screens.
 */
public class MessageActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private ImageView xiaohong ,xiao3hong,xiao2hong;
    private TextView tvTonz,toolbarTitle,tvMe,tvWuliu,tzXtMes,tvWuliuMesg;
    private TextView timeWuliu,timeTz;
    private MessageBean.DataBean dataBean;
private LinearLayout meWuliu ,mes,meMess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        // LAYOUT_FULLSCREEN lets the content draw under the status bar; LIGHT_STATUS_BAR asks for
        // dark status-bar icons.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_messages);


        meWuliu = (LinearLayout) findViewById(R.id.me_wuliu);
        tvWuliu = (TextView) findViewById(R.id.tv_wuliu);
        meMess = (LinearLayout) findViewById(R.id.me_mess);
        tvTonz = (TextView) findViewById(R.id.tv_tonz);
        mes = (LinearLayout) findViewById(R.id.mes);
        tvMe = (TextView) findViewById(R.id.tv_me);
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        timeWuliu = (TextView)findViewById(R.id.time_wuliu);
        timeTz = (TextView)findViewById(R.id.time_tz);
        tvWuliuMesg = (TextView) findViewById(R.id.tv_wuliu_mesg);
        tzXtMes = (TextView) findViewById(R.id.tz_xt_mes);
        xiaohong = (ImageView)findViewById(R.id.xiaohong);
        xiao3hong = (ImageView)findViewById(R.id.xiao3hong);
        xiao2hong = (ImageView)findViewById(R.id.xiao2hong);

        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText("消息中心");

        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One tap does two things: it sends the aboutus request and opens SettingActivity with
        // extra "id" = 2. The request's result only decides whether a toast appears.
        mes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goAbout();
                Intent intent = new Intent(MessageActivity.this, SettingActivity.class);
                intent.putExtra("id", 2);
                startActivity(intent);
            }
        });

        loadNewMessages();

    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Only the "status" field is read. Any value other than "0", or a request failure, shows the
     * same network toast.
     */
    private void goAbout() {
        String url ="https://www.taoguqu.com/mobile/notification?a=aboutus";
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if(!"0".equals(status)){
                            ToastUtils.showToast(MessageActivity.this,"网络连接失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MessageActivity.this,"网络连接失败");
                    }
                });
    }

    /**
     * The request is tagged with this activity so it can be cancelled by tag. Status "0" fills the
     * screen; anything else, or a failure, only shows a toast and leaves the views as they were.
     */
    private void loadNewMessages() {
        String url ="https://www.taoguqu.com/mobile/notification?a=getnewmsg";
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if("0".equals(status)){
                            Gson gson = new Gson();
                            // fastjson has already checked the status, so Gson maps the whole body
                            // only after a successful response.
                            MessageBean mesbean = gson.fromJson(s,MessageBean.class);
                            dataBean = mesbean.getData();

                            setData(dataBean);
                        }else {
                            ToastUtils.showToast(MessageActivity.this,"网络连接失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(MessageActivity.this,"网络连接失败");
                    }
                });
    }

    /**
     * Each flag equal to 0 hides its red dot, and any other value shows it. Only entry 0 of each
     * list is shown; a null or empty list leaves that row's text unchanged. The two row listeners
     * are set only here, so those rows open nothing until a load succeeds.
     */
    private void setData(MessageBean.DataBean dataBean) {
        if(dataBean.getIs_logistics()==0){
            xiaohong.setVisibility(View.GONE);
        }else {
            xiaohong.setVisibility(View.VISIBLE);
        }
        if(dataBean.getIs_system()==0){
            xiao3hong.setVisibility(View.GONE);
        }else {
            xiao3hong.setVisibility(View.VISIBLE);
        }
        if(dataBean.getIs_aboutus()==0){
            xiao2hong.setVisibility(View.GONE);
        }else {
            xiao2hong.setVisibility(View.VISIBLE);
        }
        if(dataBean.getSystem()!=null
                &&dataBean.getSystem().size()>0) {
            tvTonz.setText(dataBean.getSystem().get(0).getTitle());
            timeTz.setText(dataBean.getSystem().get(0).getCtime());
            tzXtMes.setText(dataBean.getSystem().get(0).getContent());
        }

        if(dataBean.getLogistics()!=null
                &&dataBean.getLogistics().size()>0) {
            tvWuliu.setText(dataBean.getLogistics().get(0).getTitle());
            timeWuliu.setText(dataBean.getLogistics().get(0).getCtime());
            tvWuliuMesg.setText(dataBean.getLogistics().get(0).getContent());
        }
        meWuliu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity.this,LogisticsActivity.class);
                startActivity(intent);
            }
        });
        meMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageActivity.this,NoticeActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set whenever the screen leaves the foreground, so coming back, for example from a detail
        // screen, reloads the dots and latest messages.
        needRefresh = true;
    }
    boolean needRefresh = false;
    @Override
    protected void onResume() {
        super.onResume();

        // The first onResume after onCreate finds this false, so the load already started in
        // onCreate is not repeated.
        if (needRefresh){
            loadNewMessages();
            needRefresh = false;
        }
    }
}
