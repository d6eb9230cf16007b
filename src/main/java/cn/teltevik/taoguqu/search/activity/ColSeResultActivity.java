/*
 * Shows paged search results for the keyword passed in the launching Intent, fetching each page
 * over HTTP and listing it in a RecyclerView. The page field tracks the last page requested:
 * initView loads page 1, a pull-down resets it to 1, a pull-up adds one, and getResult parses each
 * reply with Gson before rebuilding or extending the adapter. A failed or 1006 reply for a later
 * page is undone by rollBackPage, so the next pull-up asks for that page again. Tapped rows open a
 * detail screen chosen by their type.
 */
package cn.teltevik.taoguqu.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.columna.ColumnVoiceActivity;
import cn.teltevik.taoguqu.columna.ColumnaTVActivity;
import cn.teltevik.taoguqu.columna.adapter.ColumnAdapter;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.home.activity.NewSearchActivity;
import cn.teltevik.taoguqu.home.activity.ShoppingCartActivity;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class ColSeResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mFanhuiJt;
    private ImageView mSer;
    private EditText mSerEdt;
    private ImageView mIvDelete;
    private FrameLayout mFragm;
    private RecyclerView mRecy;
    private String key;
    private ImageView mGwc;
    private TextView mCancel;
    private RelativeLayout mRlSearch;
    private SmartPullableLayout mSmartpull;
    /**
     * Last page requested; rollBackPage reads it, while getResult works on its own copy passed in
     * as a parameter.
     */
    private int page = 1;
    private ColumnAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_col_se_result);
        initView();
    }

    private void initView() {
        // The launching Intent must carry extras with a keywords entry, since getExtras() is used
        // without a null check.
        key = getIntent().getExtras().getString("keywords");
        mFanhuiJt = (ImageView) findViewById(R.id.fanhui_jt);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mSer = (ImageView) findViewById(R.id.ser);
        mSerEdt = (EditText) findViewById(R.id.ser_edt);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mFragm = (FrameLayout) findViewById(R.id.fragm);
        mGwc = (ImageView) findViewById(R.id.gwc);
        mCancel = (TextView) findViewById(R.id.cancel);
        mSmartpull = (SmartPullableLayout) findViewById(R.id.smartpull);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        mSerEdt.setText(key);
        mSerEdt.clearFocus();
        // With touch focus off, the keyboard does not open and a tap only fires onClick, which
        // hands the query to NewSearchActivity.
        mSerEdt.setFocusableInTouchMode(false);
        mSerEdt.setOnClickListener(this);
        mIvDelete.setVisibility(View.VISIBLE);
        // The first load runs before the pull listener is attached and uses page 1 from the field
        // initializer.
        getResult(page);


        // 隐藏取消文字
        mCancel.setVisibility(View.GONE);

        /**
         * 事件
         */
        mGwc.setOnClickListener(this);
        mFanhuiJt.setOnClickListener(this);
        mSmartpull.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page = 1;
                getResult(page);
            }

            @Override
            public void onPullUp() {
                // The page is advanced before the request; rollBackPage undoes this if the page
                // fails or returns 1006.
                page++;
                getResult(page);
            }
        });


    }

    /**
     * The final page parameter shadows the field and is captured by both callbacks, so each reply
     * knows which page it answers even after the field has moved on.
     */
    public void getResult(final int page) {
        // Uri.encode percent-escapes the keyword, so spaces or Chinese text stay inside one query
        // value.
        String url = "http://www.antiques.example/mobile/column?a=getcolumn&page=" + page + "&keywords=" + Uri.encode(key);
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        Gson gson = new Gson();
                        ColumanBean columanBean = gson.fromJson(s, ColumanBean.class);
                        List<ColumanBean.DataBean> mData = columanBean.getData();
                        // Status 1006 is handled as no more data: the list is left as it is, a
                        // toast shows and the page counter steps back.
                        if ("1006".equals(columanBean.getStatus())) {
                            ToastUtils.showToast(getApplicationContext(), "没有更多数据了~");
                            rollBackPage(page);
                        } else {
                            // addData on later pages relies on an existing adapter. Without one,
                            // this response creates it.
                            if (page == 1 || adapter == null) {
                                // A fresh adapter drops the earlier rows, which is what a
                                // pull-down refresh needs.
                                adapter = new ColumnAdapter(LayoutInflater.from(MyApplication.context), MyApplication.context, mData);
                                adapter.setListener(new OnItemFun2<String, String>() {
                                    @Override
                                    public void click(String id, String type) {
                                        jump2desc(id, type);
                                    }
                                });
                                mRecy.setAdapter(adapter);
                            } else {
                                adapter.addData(mData);
                            }

                        }
                        // 结束刷新
                        mSmartpull.stopPullBehavior();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络状况不好~");
                        rollBackPage(page);
                        // 结束刷新
                        mSmartpull.stopPullBehavior();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the read-only box reopens the search screen, prefilled through the keyhis
            // extra, and closes this one.
            case R.id.ser_edt: {
                Intent edt = new Intent(getApplicationContext(), NewSearchActivity.class);
                edt.putExtra("keyhis", key);
                startActivity(edt);
                finish();
            }
            break;
            case R.id.fanhui_jt:
                finish();
                break;
            case R.id.gwc:
                // When the check fails, LoginActivity opens on top without finishing this screen,
                // so the user comes back to these results.
                if (CheckLoadUtil.checkIsLoad(MyApplication.context)) {
                    Intent intent = new Intent(this, ShoppingCartActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyApplication.context, LoginActivity.class);
                    startActivity(intent);
                }
                break;

        }

    }

    /**
     * 跳详情
     */
    private void jump2desc(String id, String type) {

        // Type 1 and unknown types do nothing; types 2, 3 and 4 open ColumnaTVActivity and type 5
        // opens ColumnVoiceActivity, each given the id as article_id.
        switch (type) {
            case "1":
                break;
            case "2":
            case "3":
            case "4":
                Intent intent = new Intent(getApplicationContext(), ColumnaTVActivity.class);
                intent.putExtra("article_id", id);
                startActivity(intent);
                break;
            case "5":
                Intent intent1 = new Intent(getApplicationContext(), ColumnVoiceActivity.class);
                intent1.putExtra("article_id", id);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    //生命周期
    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired so the analytics library sees when this
        // screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels requests still tagged with this activity by getResult before the activity is
        // torn down.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * Steps the page field back by one only when the failed page is above 1 and the field still
     * equals it. Example: page is 3 and the request for 3 fails, so page becomes 2 and the next
     * pull-up asks for 3 again; if a pull-down has already reset page to 1, a late failure for 3
     * changes nothing.
     */
    private void rollBackPage(int failedPage) {
        if (failedPage > 1 && page == failedPage) {
            page = failedPage - 1;
        }
    }

}
