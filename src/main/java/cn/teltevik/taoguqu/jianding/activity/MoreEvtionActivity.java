/*
 * Shows an expert's evaluations, taken from the expert_id extra, in a paged pull-to-refresh list.
 * A pull-down reloads page 1, a pull-up requests the next page, and the shared page counter is
 * moved back if that request fails. A response with status 1006 is read as the end of the data and
 * shown as a toast. Any other response either replaces or extends the adapter.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.jianding.adapter.MoreEvAdapter;
import cn.teltevik.taoguqu.jianding.bean.ExpertEmovitonBean;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class MoreEvtionActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartPullableLayout layoutPullable;
    private RecyclerView myRecyclerView;
    private TextView goWu;

    /**
     * Expert id from the launching Intent, sent as the expert_id query parameter on every page.
     */
    private String id;
    private MoreEvAdapter moreEvAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_more_evtion);
        id = getIntent().getStringExtra("expert_id");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        layoutPullable = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        myRecyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        goWu = (TextView) findViewById(R.id.go_wu);
        //处理回退
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoreEvtionActivity.this.finish();
            }
        });
        toolbarTitle.setText("更多评价");
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerView.setHasFixedSize(true);

        layoutPullable.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // Back to 1 so the response builds a new adapter in place of the old list.
                page = 1;
                addMore(page);

            }

            @Override
            public void onPullUp() {
                // page rises before the response arrives and is lowered again if the request fails.
                page++;
                addMore(page);

            }
        });

        // First load, at the initial page 1.
        addMore(page);
    }

    /**
     * Page last requested; the pull callbacks raise or reset it and onError lowers it.
     */
    private int page = 1;

    /**
     * final lets the callback use the page this request asked for rather than the field, which may
     * have moved by the time the response arrives.
     */
    private void addMore(final int page) {
        String url = "http://www.app.example/mobile/appraisal?a=getexpertevalu&page=" + page;
        List<String> list = new ArrayList<String>();
        list.add(id);
        // expert_id is added as a list with one value, while the page number travels in the URL.
        GetRequest evaluation = OkGo.get(url).tag(this).addUrlParams("expert_id", list);
        evaluation.execute(new StringCallback() {
                               @Override
                               public void onSuccess(String s, Call call, Response response) {
                                   Gson gson = new Gson();
                                   ExpertEmovitonBean emovitonBean = gson.fromJson(s, ExpertEmovitonBean.class);
                                   List<ExpertEmovitonBean.DataBean> mData = emovitonBean.getData();
                                   // Status 1006 leaves the list as it is and only shows the
                                   // end-of-data toast.
                                   if (!"1006".equals(emovitonBean.getStatus())) {
                                       // Page 1 replaces the adapter. Later pages append to it, or
                                       // create it if no earlier page has.
                                       if (page == 1 || moreEvAdapter == null) {
                                           moreEvAdapter = new MoreEvAdapter(MoreEvtionActivity.this, mData);
                                           myRecyclerView.setAdapter(moreEvAdapter);
                                       } else {
                                           moreEvAdapter.addData(mData);
                                       }
                                   } else {
                                       ToastUtils.showToast(getApplicationContext(), "没有更多数据了~");
                                   }

                                   // Both the success and error paths stop the pull animation.
                                   layoutPullable.stopPullBehavior();
                               }

                               @Override
                               public void onError(Call call, Response response, Exception e) {
                                   super.onError(call, response, e);
                                   // The counter is set from the failed request's page, not from
                                   // the field. A failed page 3 sets the counter to 2, so the next
                                   // pull-up asks for 3 again; a failed page 1 leaves it alone.
                                   if (page > 1) {
                                       MoreEvtionActivity.this.page = page - 1;
                                   }
                                   // Unlike MoreColumActivity, a failed load here also tells the
                                   // user with a toast.
                                   ToastUtils.showToast(getApplicationContext(), "加载失败，请稍后重试");
                                   layoutPullable.stopPullBehavior();
                               }
                           }
        );
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics library records how long this screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
