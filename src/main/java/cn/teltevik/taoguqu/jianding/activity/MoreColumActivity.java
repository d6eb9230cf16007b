/*
 * Lists the columns for the user id passed in the user_id extra, one page at a time, in a
 * pull-to-refresh list. Pulling down reloads page 1 and pulling up asks for the next page. Page 1
 * replaces the adapter while later pages are appended, and a 1006 status is read as the end of the
 * data. Tapping a card logs an analytics event and opens a column screen chosen by the item's
 * type.
 */
package cn.teltevik.taoguqu.jianding.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.columna.ColumnVoiceActivity;
import cn.teltevik.taoguqu.columna.ColumnaTVActivity;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.jianding.adapter.MoreCloAdapter;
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

public class MoreColumActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private SmartPullableLayout layoutPullable;
    private RecyclerView myRecyclerView;
    private TextView goWu;
    private MoreCloAdapter adapter;
    /**
     * Sent as the user_id query parameter on every page request.
     */
    private String   expert_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_more_colum);
        expert_id = getIntent().getStringExtra("user_id");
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
                MoreColumActivity.this.finish();
            }
        });
        toolbarTitle.setText("更多专栏");
        myRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        myRecyclerView.setHasFixedSize(true);

        layoutPullable.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // Resetting to 1 makes the success path build a fresh adapter instead of
                // appending.
                page = 1;
                addMore(page);

            }

            @Override
            public void onPullUp() {
                // page rises before the response arrives and is lowered again if the request
                // fails.
                page++;
                addMore(page);

            }
        });

        // First load: page still holds 1 from its initializer, so this shows the first page.
        addMore(page);

    }

    /**
     * Current page number, changed by the pull callbacks and lowered by onError.
     */
    private int page = 1;

    /**
     * The parameter shadows the field, so the callbacks below see the page this request was sent
     * for even if the field changes before the response arrives.
     */
    private void addMore(final int page) {
        String url = "http://www.app.example/mobile/column?a=getcolumn&page=" + page;
        List<String> ls=new ArrayList<String>();
        ls.add(expert_id);

        // The user id goes in as a one-element list of values for the user_id parameter, while the
        // page number is already in the URL.
        GetRequest movements_more = OkGo.get(url).tag(this).addUrlParams("user_id",ls);
        movements_more.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Gson gson = new Gson();
                ColumanBean columanBean = gson.fromJson(s, ColumanBean.class);
                List<ColumanBean.DataBean> mData = columanBean.getData();
                // Status 1006 shows the end-of-data toast and leaves the current list untouched.
                if (!"1006".equals(columanBean.getStatus())) {
                    // adapter == null covers a later page arriving before any page 1 has
                    // succeeded; that page then starts a new adapter.
                    if (page == 1 || adapter == null) {
                        // The adapter is given the application context rather than this activity.
                        adapter = new MoreCloAdapter(MyApplication.context, mData);
                        adapter.setListener(new OnItemFun2<String, String>() {
                            @Override
                            public void click(String article_id, String type) {
                                MobclickAgent.onEvent(MyApplication.context, "specialPage_specialColumnCard");
                                jump2desc(article_id, type);

                            }
                        });
                        myRecyclerView.setAdapter(adapter);
                    } else {
                        adapter.addData(mData);
                    }

                } else {
                    ToastUtils.showToast(getApplicationContext(), "没有更多数据了~");
                }

                // Both the success and the error path stop the pull animation.
                layoutPullable.stopPullBehavior();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The field is lowered only while it still equals the failed page. If page 3 fails
                // while the field is 3, it becomes 2; if a pull-down has since set it to 1, it
                // stays 1. Page 1 is never lowered.
                if (page > 1 && MoreColumActivity.this.page == page) {
                    MoreColumActivity.this.page--;
                }
                layoutPullable.stopPullBehavior();
            }
        });
    }


    /**
     * Type "1" and any unlisted type open nothing. Types "2" to "4" share ColumnaTVActivity and
     * "5" uses ColumnVoiceActivity, each given the id as article_id.
     */
    private void jump2desc(String id, String type) {
        Intent intent = null;
        String targetID = id;
        switch (type) {
            case "1":
                break;

            case "2":
            case "3":
            case "4":
                intent = new Intent(getApplicationContext(), ColumnaTVActivity.class);
                intent.putExtra("article_id", targetID);
                //jump
                startActivity(intent);
                break;
            case "5":
                intent = new Intent(getApplicationContext(), ColumnVoiceActivity.class);
                intent.putExtra("article_id", targetID);
                //jump
                startActivity(intent);

                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause so the analytics library can time this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
