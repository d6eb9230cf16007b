/*
 * Shows a paged list of experts matching a search key passed in the launching intent's extras.
 * initView reads the key and a type flag, binds the views, wires the list adapter and the pull
 * layout, then loads the first page through getResult. getResult sends a GET request tagged with
 * this activity and either replaces or appends the adapter's list, depending on the page it asked
 * for. The shared page field is moved by pull gestures and wound back on failure, and onDestroy
 * cancels any request still carrying this activity's tag.
 */
package cn.teltevik.taoguqu.search.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.utils.SerchEvent;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.adapter.JianDingZhuanJiaAdapter;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.shouye.activity.MessageCenterActivity;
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

public class ExSeResultActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mFanhuiJt;
    private RelativeLayout mRlSearch;
    private ImageView mSer;
    private EditText mSerEdt;
    private ImageView mIvDelete;
    private FrameLayout mFragm;
    private TextView tvMsg;
    private TextView mCancel;
    private SmartPullableLayout mSmartll;
    private RecyclerView mRecy;
    private ZhuanJiaZhuanChangBean jianDingZhuanChang;
    private JianDingZhuanJiaAdapter jiaAdapter;
    /**
     * Search key from the "is_name" extra; it fills the search box and is sent URL-encoded as a
     * query parameter.
     */
    private String key;
    /**
     * Page number of the next request, starting at 1; pull-up raises it, pull-down resets it, and
     * onError lowers it again when a later page fails.
     */
    private int page = 1 ;
    /**
     * Sent unchanged as the name_type parameter; -1 lasts only until initView overwrites it from
     * the "name_type" extra, and getInt gives 0 if that extra is absent.
     */
    private int name_type = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_ex_se_result);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending requests carrying this activity's tag, which is the same tag getResult
        // uses.
        OkGo.getInstance().cancelTag(this);
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        key = bundle.getString("is_name");
        name_type = bundle.getInt("name_type");
        mFanhuiJt = (ImageView) findViewById(R.id.fanhui_jt);
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mSer = (ImageView) findViewById(R.id.ser);
        mSerEdt = (EditText) findViewById(R.id.ser_edt);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mFragm = (FrameLayout) findViewById(R.id.fragm);
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        mCancel = (TextView) findViewById(R.id.cancel);
        mSmartll = (SmartPullableLayout) findViewById(R.id.smartll);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mRecy.setLayoutManager(new LinearLayoutManager(this));

        mSerEdt.setText(key);
        // The box is made non-editable so that a tap reaches onClick as a click instead of
        // starting text input.
        mSerEdt.clearFocus();
        mSerEdt.setFocusableInTouchMode(false); //输入框失去焦点
        mSerEdt.setOnClickListener(this);
        mIvDelete.setVisibility(View.VISIBLE);
        mCancel.setVisibility(View.GONE);
        mFanhuiJt.setOnClickListener(this);
        tvMsg.setOnClickListener(this);

        //获取专家列表，进入专家详情
        jiaAdapter = new JianDingZhuanJiaAdapter(MyApplication.context);
        // Opens the detail screen for the tapped expert, passing that expert's id from the
        // adapter's current list under "id".
        jiaAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                JianDingShouYeBean.DataBean dataBean = jiaAdapter.getList().get(position);
                Intent intent = new Intent(ExSeResultActivity.this, NewExpertDelActivity.class);
                intent.putExtra("id", dataBean.getId());
                startActivity(intent);
            }
        });

        mRecy.setAdapter(jiaAdapter);

        // Each pull sets page and starts a request, then ends the pull animation at once without
        // waiting for the response.
        mSmartll.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page = 1;
                // Cancels older requests, including pending next-page loads, so that a late page-2
                // response cannot append onto the refreshed page-1 list.
                OkGo.getInstance().cancelTag(ExSeResultActivity.this);
                getResult();
                mSmartll.stopPullBehavior();
            }

            @Override
            public void onPullUp() {
                // For example, after page 2 has loaded, a pull-up asks for page 3, and if that
                // request fails, onError sets page back to 2.
                page = page+1;
                getResult();
                mSmartll.stopPullBehavior();
        }
    });
        // First load; page is still 1 here, so the response replaces the adapter's list.
        getResult();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.fanhui_jt:
                finish();
                break;
            case R.id.ser_edt:
                // Hands the current key back through EventBus under "Search.CODE_NAME" to any
                // SerchEvent subscriber, then closes this screen.
                EventBus.getDefault().post(new SerchEvent("Search.CODE_NAME",key));
                finish();
                break;
            case R.id.tv_msg:
                Intent intent1 = new Intent(this, MessageCenterActivity.class);
                startActivity(intent1);
                break;
        }
    }
    /**
     * Requests the page currently held in page for key and name_type, so callers must set page
     * before calling.
     */
    public void getResult(){
        String url = "http://www.antiques.example/mobile/appraisal?a=getexperts&is_name=" + Uri.encode(key) + "&page=" + page + "&name_type=" + name_type;
        // Copies the page at send time because another pull may change page before the response
        // arrives; both callbacks use this copy to choose between replacing and appending and to
        // decide on rollback.
        final int requestPage = page;
        OkGo.get(url).tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" means the body carries data, and the same string is then
                        // parsed a second time with Gson into the bean.
                        if ("0".equals(status)){
                            Gson gson= new Gson();
                            JianDingShouYeBean shouYeBean = gson.fromJson(s, JianDingShouYeBean.class);
                            List<JianDingShouYeBean.DataBean> expertsList = shouYeBean.getData();
                            // Page 1 replaces the list so that a refresh shows only fresh results;
                            // any later page is appended to what is already shown.
                            if (requestPage == 1){
                                jiaAdapter.setList(expertsList);
                            }else{
                                jiaAdapter.addList(expertsList);
                            }
                        }else{
                            String errorInfo ;
                            // Status "1006" shows a fixed no-data message, while any other
                            // non-zero status shows the server's "error" field.
                            if ("1006".equals(jsonObject.getString("status"))){
                                if (page == 1){
                                    errorInfo = "暂时没有数据！";
                                }else{
                                    errorInfo = "暂时没有数据！";
                                }
                            }else{
                                errorInfo = jsonObject.getString("error");
                            }
                            ToastUtils.showToast(ExSeResultActivity.this,errorInfo);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Rolls page back only if nothing has moved it since this request was
                        // sent. For example, a failed page 3 while page is still 3 sets it to 2,
                        // but if a pull-down has already set page to 1 it is left alone. A failed
                        // page 1 is never rolled back.
                        if (requestPage > 1 && page == requestPage) {
                            page = requestPage - 1;
                        }
                        ToastUtils.showToast(ExSeResultActivity.this,"网络状态不好");
                    }
                });

    }

}
