/*
 * Task-center screen listing the user's newcomer and daily tasks along with their points. initView
 * binds the views and registers with EventBus. initEvent fetches the task list and, on status "0",
 * parses it with Gson and hands the data to setDatas, which fills two RecyclerViews and decides
 * which list sits on top. A RenwuEvent REFRESH, such as the one posted after a password is set,
 * reruns initEvent, and onDestroy unregisters. Tapping a task either starts it through TaskUtils
 * or reports that it is already done; tapping the points row opens IntegralActivity.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.memberstm.adapter.DailyAdapter;
import cn.teltevik.taoguqu.memberstm.adapter.NoviceAdapter;
import cn.teltevik.taoguqu.memberstm.bean.TaskCenBean;
import cn.teltevik.taoguqu.memberstm.util.RenwuEvent;
import cn.teltevik.taoguqu.utils.TaskUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 我的任务中心界面
 */

public class TaskCenActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private TextView mMyIntegral;
    private RecyclerView mTaskRecy;
    private RecyclerView mTaskRecyEvery;
    //    日常任务
    private DailyAdapter dailyAdapter;
    //    新手任务
    private NoviceAdapter noviceAdapter;
    private TextView mTaskTvHead;
    private TextView mTaskTv;
    private RelativeLayout mLlIt;
    /**
     * Task data from the last successful fetch, replaced each time the list reloads.
     */
    private TaskCenBean.DataBean bean;

    //    订阅更新页面
    @Subscribe(threadMode = ThreadMode.MainThread)           //订阅事件，在主线程接收
    public void getEventBus(RenwuEvent msg) {
        // Only REFRESH triggers a reload; any other RenwuEvent message is ignored.
        if (msg.getMsg().equals(RenwuEvent.REFRESH)) {
            initEvent();
        }
    }


    @Override
    protected void initEvent() {
//        任务列表网络请求
        String url = "http://www.sample.example/mobile/task?a=myTask";
        GetRequest post = OkGo.get(url).tag(this);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // Status "0" is success and "1006" shows the server's error text; any other status
                // leaves the screen unchanged with no message.
                if ("0".equals(status)) {
                    // Gson parses the whole reply a second time into TaskCenBean, while fastjson
                    // above is used only to read the status.
                    bean = new Gson().fromJson(s, TaskCenBean.class).getData();

                    setDatas(bean);
                } else if ("1006".equals(status)) {

                    ToastUtils.showToast(TaskCenActivity.this.getApplication(), jsonObject.getString("error"));

                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or HTTP failures show a generic toast and keep whatever lists are
                // already on screen.
                ToastUtils.showToast(TaskCenActivity.this.getApplication(), "网络出错");

            }
        });

    }

    private void setDatas(TaskCenBean.DataBean bean) {
        String integral = bean.getIntegral();
        // The points arrive as a string, and removing ".00" trims whole amounts: "120.00" becomes
        // "120", while "120.50" is shown unchanged.
        mMyIntegral.setText("  我的积分：" + integral.replace(".00", "") + "  >  ");

        mTaskRecy.setLayoutManager(new LinearLayoutManager(this));
        mTaskRecyEvery.setLayoutManager(new LinearLayoutManager(this));

        // New adapters are built on each call, so a refresh replaces the old lists rather than
        // appending to them.
        noviceAdapter = new NoviceAdapter(this);
        dailyAdapter = new DailyAdapter(this);
        // newuser_is_first sets the order. A value of 0 puts daily tasks in the top list
        // (mTaskRecy) and newcomer tasks below; 1 swaps both the lists and the two headings. Any
        // other value leaves the lists' adapters and headings as they were.
        if (bean.getNewuser_is_first() == 0) {
            mTaskTvHead.setText("日常任务");
            mTaskTv.setText("新手任务");
            dailyAdapter.addData(bean.getMy_task_everyday());
            noviceAdapter.addData(bean.getMy_task_newuser());
            mTaskRecy.setAdapter(dailyAdapter);
            mTaskRecyEvery.setAdapter(noviceAdapter);
        } else if (bean.getNewuser_is_first() == 1) {
            mTaskTvHead.setText("新手任务");
            mTaskTv.setText("日常任务");
            dailyAdapter.addData(bean.getMy_task_everyday());
            noviceAdapter.addData(bean.getMy_task_newuser());
            mTaskRecy.setAdapter(noviceAdapter);
            mTaskRecyEvery.setAdapter(dailyAdapter);
        }


//        日常任务
        dailyAdapter.Carry(new DailyAdapter.Carry() {
            @Override
            public void onCarry(TaskCenBean.DataBean.MyTaskEverydayBean bean) {
                MobclickAgent.onEvent(TaskCenActivity.this.getApplication(), "taskCenter_doTask"); //统计：任务中心 - 做任务
                // The analytics event is recorded on every tap. An is_complete of 0 passes the
                // task code to TaskUtils.taskcode, 1 only shows an already-done toast, and other
                // values do nothing more.
                if (bean.getIs_complete() == 0) {
                    TaskUtils.taskcode(TaskCenActivity.this, bean.getCode());
                } else if (bean.getIs_complete() == 1) {
                    ToastUtils.showToast(TaskCenActivity.this.getApplication(), "该任务已完成");
                }
            }
        });
//        新手任务
        noviceAdapter.Carry(new NoviceAdapter.Carry() {
            @Override
            public void onCarry(TaskCenBean.DataBean.MyTaskNewuserBean bean) {
                MobclickAgent.onEvent(TaskCenActivity.this.getApplication(), "taskCenter_doTask"); //统计：任务中心 - 做任务
                if (bean.getIs_complete() == 0) {
                    TaskUtils.taskcode(TaskCenActivity.this, bean.getCode());
                } else if (bean.getIs_complete() == 1) {
                    ToastUtils.showToast(TaskCenActivity.this.getApplication(), "该任务已完成");
                }
            }
        });
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_task_cen);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mMyIntegral = (TextView) findViewById(R.id.my_integral);

        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mToolbarTitle.setText("我的任务");
        mTaskRecy = (RecyclerView) findViewById(R.id.task_recy);
        mTaskRecyEvery = (RecyclerView) findViewById(R.id.task_recy_every);
        mTaskTvHead = (TextView) findViewById(R.id.task_tv_head);
        mTaskTv = (TextView) findViewById(R.id.task_tv);
        mTaskRecy.setLayoutManager(new LinearLayoutManager(this));
        mTaskRecyEvery.setLayoutManager(new LinearLayoutManager(this));

        mLlIt = (RelativeLayout) findViewById(R.id.ll_it);
        mLlIt.setOnClickListener(this);
        // Registering here makes the REFRESH subscriber active for the life of the screen;
        // onDestroy unregisters it so EventBus stops delivering to this activity once it is gone.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the points row is handled; clicks from any other view routed here are ignored.
        switch (v.getId()) {
            case R.id.ll_it:
                Intent intent = new Intent(this, IntegralActivity.class);
                startActivity(intent);
                break;
        }
    }
}
