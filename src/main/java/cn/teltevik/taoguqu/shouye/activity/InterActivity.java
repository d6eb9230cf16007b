/*
 * Lists the user's interaction notifications page by page and marks them read on the server.
 * loaddata fetches the current page. A pull-down resets page to 1 and replaces the adapter's data,
 * a pull-up advances page and appends, and a failed request steps page back. The adapter reports
 * item clicks through the ItemClickListener methods. Each of these posts a read mark for its
 * notification, and some then open a related screen. Every successful read mark, single or all,
 * posts the same string event on EventBus so subscribers can refresh.
 */
package cn.teltevik.taoguqu.shouye.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.me.activity.GeRenzhuyeActivity;
import cn.teltevik.taoguqu.me.activity.MyCouponActivity;
import cn.teltevik.taoguqu.shouye.adapter.InterAdapter;
import cn.teltevik.taoguqu.shouye.bean.InteractBean;
import cn.teltevik.taoguqu.utils.ActivityUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class InterActivity extends AppCompatActivity implements InterAdapter.ItemClickListener{

    private TextView mAllRead;
    private AppBarLayout mAppbarLayout;
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private RecyclerView mInterRcy;
    private InterAdapter adapter;
    /**
     * One-based page number for the next request; the pull listeners change it and failed requests
     * roll it back.
     */
    private int page =1;
    private SmartPullableLayout smartPull;
    /**
     * Placeholder image shown when there are no messages or a request fails.
     */
    private ImageView mMesGone;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(InterActivity.this);//设置状态栏颜色
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);//设置状态栏icon深色
        setContentView(R.layout.activity_inter);
        initview();
        // loaddata only queues an asynchronous request, so the adapter created below is in place
        // before the response callback uses it.
        loaddata();
        adapter = new InterAdapter();
        adapter.setListener(this);
        mInterRcy.setAdapter(adapter);
    }

    private void initview() {
        mAllRead = (TextView) findViewById(R.id.all_read);
        mAppbarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        smartPull = (SmartPullableLayout) findViewById(R.id.smart);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mMesGone = (ImageView) findViewById(R.id.mes_gone);
        mInterRcy = (RecyclerView) findViewById(R.id.inter_rcy);
        mInterRcy.setLayoutManager(new LinearLayoutManager(getApplication()));
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });
        mToolbarTitle.setText("互动消息");
        smartPull.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page=1;
                loaddata();
            }

            @Override
            public void onPullUp() {
                page++;
                loaddata();
            }
        });
        //全部标记为已读
        mAllRead.setVisibility(View.INVISIBLE);
        // The button starts hidden until loaddata finds an unread item; sending all as
        // interaction_id asks the server to mark every interaction read.
        mAllRead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("interaction_id","all");
                OkGo.<String>post("http://www.antiques.example/mobile/notification?a=readmsg").upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        //有一个标记位，确定是否是消息中心界面消息的刷新
                        EventBus.getDefault().post("MessageCenterActivity_COMMON_TAG");
                        // On success the button hides and the adapter marks its items read locally
                        // without reloading; on failure nothing changes.
                        mAllRead.setVisibility(View.INVISIBLE);
                        adapter.seeAll();
                    }
                });
            }
        });
    }

    private void loaddata() {
        OkGo.<String>get("http://www.antiques.example/mobile/notification?a=interaction&page="+page).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                //刷新控件恢复原始状态
                smartPull.stopPullBehavior();
                JSONObject jsonObject = JSON.parseObject(s);
                // Status 0 carries a data list, 1006 means there are no more items, and any other
                // status carries an error message.
                String status = jsonObject.getString("status");
                if("0".equals(status)){
                    mMesGone.setVisibility(View.GONE);
                    InteractBean interactBean = new Gson().fromJson(s, InteractBean.class);
                    List<InteractBean.DataBean> beanList = interactBean.getData();
                    // Shows the mark-all button as soon as one item has is_read other than 1; this
                    // loop never hides it, even when every loaded item is read.
                    for (InteractBean.DataBean ib:beanList){
                        if(ib.getIs_read()!=1){
                            mAllRead.setVisibility(View.VISIBLE);
                            break;
                        }
                    }
                    // Page 1 replaces the list, so a pull-down refresh drops earlier pages; later
                    // pages append.
                    if(page==1){
                        adapter.setdata(beanList);
                    }else{
                        adapter.adddata(beanList);
                    }
                }else if("1006".equals(status)){
                    // page is not stepped back on 1006: if page 3 returns no items, the next
                    // pull-up asks for page 4.
                    if(page==1){
                       mMesGone.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getApplication(),"你还没有互动消息...");
                    }else{
                        mMesGone.setVisibility(View.GONE);
                        ToastUtils.showToast(getApplication(),"已加载完毕");
                    }
                }else{
                    mMesGone.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(getApplication(),jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                smartPull.stopPullBehavior();
                // Rolls back the increment from onPullUp: a failed pull from page 2 to 3 leaves
                // page at 2, so the next pull retries 3; page 1 is never lowered.
                if(page>1){
                    page--;
                }
                ToastUtils.showToast(getApplication(),"网络错误!");
                mMesGone.setVisibility(View.VISIBLE);
            }
        });


    }

    @Override
    public void onColumn(InteractBean.DataBean ibean) {
        // Each click handler recomputes the mark-all button from the adapter's unread state before
        // sending the read mark.
        mAllRead.setVisibility(adapter.hadUnRead()?View.VISIBLE:View.INVISIBLE);
        seeMsg(ibean);
        ToastUtils.showToast(getApplicationContext(),"专栏业务暂时调整，敬请期待");
    }

    @Override
    public void onAppraisal(InteractBean.DataBean ibean) {
        mAllRead.setVisibility(adapter.hadUnRead()?View.VISIBLE:View.INVISIBLE);
        //点击进入评论详情页面，查看内容
        seeMsg(ibean);
        // A deleted comment only adds a toast; the detail screen still opens with the link id.
        if(ibean.getIs_exist()==1){
            ToastUtils.showToast(getApplicationContext(),"该评论已删除！");
        }
        String link_id = ibean.getLink_id();
        Intent intent = new Intent(getApplication(), CircleReAllActivity.class);
        intent.putExtra("thing_id",link_id);
        intent.putExtra("fromInfos",1);
        startActivity(intent);
    }

    @Override
    public void onFind(InteractBean.DataBean ibean) {
        mAllRead.setVisibility(adapter.hadUnRead()?View.VISIBLE:View.INVISIBLE);
        seeMsg(ibean);
    }

    @Override
    public void onAttend(InteractBean.DataBean ibean) {
        mAllRead.setVisibility(adapter.hadUnRead()?View.VISIBLE:View.INVISIBLE);
        seeMsg(ibean);
        String userid = ibean.getFrom_uid();
        Intent intent = new Intent(getApplication(), GeRenzhuyeActivity.class);
        intent.putExtra("user_id",userid);
        startActivity(intent);
    }

    @Override
    public void onAnnouncement(InteractBean.DataBean ibean) {
        mAllRead.setVisibility(adapter.hadUnRead()?View.VISIBLE:View.INVISIBLE);
        seeMsg(ibean);
    }

    @Override
    public void onGift(InteractBean.DataBean ibean) {
        mAllRead.setVisibility(adapter.hadUnRead()?View.VISIBLE:View.INVISIBLE);
        seeMsg(ibean);
        ActivityUtils.startActivity(this, MyCouponActivity.class);
    }

    @Override
    public void onCoupon(InteractBean.DataBean ibean) {
        // Unlike the other handlers, this one leaves the mark-all button as it is.
        seeMsg(ibean);
        startActivity(new Intent(getApplication(), MyCouponActivity.class));
    }

    /**
     * Marks one notification read on the server by its interaction_id; failures are silent, and
     * success posts the same refresh event as mark-all.
     */
    private void seeMsg(InteractBean.DataBean ibean) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("interaction_id",ibean.getInteraction_id());
        OkGo.<String>post("http://www.antiques.example/mobile/notification?a=readmsg").upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                EventBus.getDefault().post("MessageCenterActivity_COMMON_TAG");
            }
        });

    }
}
