/*
 * Lets the user search the shop by typing a keyword, tapping a hot-keyword tag or tapping a saved
 * history entry, and every one of these paths ends in search(). search strips spaces, records the
 * key through save() and opens SearchResultActivity with the key as the "key" extra. History lives
 * in mHistorykeys: PrefeUtil fills it when the screen is created, the list adapter shows that same
 * list object, and save and cleanHistory change it in place and write it back. Hot keywords come
 * from a network call when the screen is created. A SerchEvent, posted on the EventBus or built
 * from the launch intent, fills the text box.
 */
package cn.teltevik.taoguqu.home.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.home.adapter.NewSerLsAdapter;
import cn.teltevik.taoguqu.home.bean.SearchBean;
import cn.teltevik.taoguqu.home.utils.SerchEvent;
import cn.teltevik.taoguqu.search.activity.SearchResultActivity;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class NewSearchActivity extends AppCompatActivity implements View.OnClickListener {

    private List<String> mHistorykeys = new ArrayList<>();
    private android.widget.ImageView mFanhuiJt;
    private TagFlowLayout mIdFlowlayout;
    private LayoutInflater mInflater;
    private SearchBean lists;
    private List<SearchBean.DataBean.HotBean> hotBeanList;
    private RelativeLayout mRlSearch;
    private ImageView mSer;
    private EditText mSerEdt;
    private ImageView mIvDelete;
    private TextView mTvResou;
    private FrameLayout mFragm;
    private ImageView mGwc;
    private RelativeLayout mRlHis;
    private TextView mCancel;
    private TextView mHisTv;
    private ImageButton mBtClean;
    private ListView mHisList;
    private NewSerLsAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setContentView(R.layout.activity_new_search);

        // History has to be loaded before initHistory runs, because the adapter is built over this
        // list and the history panel is shown or hidden from its size.
        PrefeUtil.loadArray(mHistorykeys, this);
        //注册当前页面
        EventBus.getDefault().register(this);

        mRlHis = (RelativeLayout) findViewById(R.id.rl_his);
        mFanhuiJt = (ImageView) findViewById(R.id.fanhui_jt);
        mInflater = LayoutInflater.from(getApplication());
        mRlSearch = (RelativeLayout) findViewById(R.id.rl_search);
        mSer = (ImageView) findViewById(R.id.ser);
        mSerEdt = (EditText) findViewById(R.id.ser_edt);
        mIvDelete = (ImageView) findViewById(R.id.iv_delete);
        mFragm = (FrameLayout) findViewById(R.id.fragm);
        mGwc = (ImageView) findViewById(R.id.gwc);
        mCancel = (TextView) findViewById(R.id.cancel);
        mTvResou = (TextView) findViewById(R.id.tv_resou);
        mIdFlowlayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        mHisTv = (TextView) findViewById(R.id.his_tv);
        mBtClean = (ImageButton) findViewById(R.id.bt_clean);
        mHisList = (ListView) findViewById(R.id.his_list);

        mCancel.setVisibility(View.VISIBLE);
        // The view named cancel is relabelled as the search button, and onClick runs a search when
        // it is tapped.
        mCancel.setText("搜索");
        mGwc.setVisibility(View.GONE);

        mFanhuiJt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mIvDelete.setOnClickListener(this);
        mCancel.setOnClickListener(this);

        mBtClean.setOnClickListener(this);
        // The two callbacks judge the text differently. The delete icon goes by the trimmed text,
        // while the search button's colour goes by the raw length. For "   " the icon is hidden
        // but the button turns black.
        mSerEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String trim = s.toString().trim();
                if (trim.length() > 0){
                    mIvDelete.setVisibility(View.VISIBLE);
                }else{
                    mIvDelete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0){
                    mCancel.setTextColor(Color.parseColor("#ff000000"));
                }else{
                    mCancel.setTextColor(Color.parseColor("#cccccc"));
                }
            }
        });

        //监听回车键
        mSerEdt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down Enter event searches, so one press does not fire twice.
                // Returning false lets the view still handle the key in its usual way.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode ==KeyEvent.KEYCODE_ENTER ) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);//隐藏
                    String key = mSerEdt.getText().toString();
                    // A key of spaces alone passes this check, and search() then reports it as
                    // empty. The box is cleared in both cases.
                    if (key.length() > 0){
                        search(key);
                        mSerEdt.setText("");
                    }
                }
                return false;
            }
        });

        initHistory();
        // The result screens send their keyword back as "keyhis": it goes into the box.
        if (getIntent().getStringExtra("keyhis") != null) {
            evnetSearch(new SerchEvent(SerchEvent.SEARCH_CODE, getIntent().getStringExtra("keyhis")));
        }
        progressData();
    }

    private void progressData() {
        // Fetches the hot keywords. Only status "0" is parsed into lists and shown; any other
        // status shows the server's "error" text as a toast.
        String url = "https://www.shop.example/mobile/search?a=hot";
        OkGo.get(url).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    Gson gson = new Gson();
                    lists = gson.fromJson(s, SearchBean.class);
                    setHot();
                }else{
                    ToastUtils.showToast(MyApplication.context,jsonObject.getString("error"));
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    private void setHot() {
        SearchBean.DataBean dataBean = lists.getData();
        hotBeanList = dataBean.getHot();
        // Each tag is inflated against the flow layout with attachToRoot set to false, so
        // TagFlowLayout can add it itself. Tapping a tag sends an analytics event and then
        // searches the tag's text.
        mIdFlowlayout.setAdapter(new TagAdapter<SearchBean.DataBean.HotBean>(hotBeanList) {
            @Override
            public View getView(FlowLayout parent, int position, SearchBean.DataBean.HotBean o) {
                final TextView tv = (TextView) mInflater.inflate(R.layout.search_tv, mIdFlowlayout, false);
                tv.setText(o.getKeywords());
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MobclickAgent.onEvent(MyApplication.context,"search_hotSearchTag");
                        String key = tv.getText().toString();
                        search(key);
                    }
                });
                return tv;
            }
        });
    }
    private void initHistory() {

        // The position indexes mHistorykeys directly. This works because the adapter below is
        // built over that same list object, and save and cleanHistory change it in place rather
        // than replacing it.
        mHisList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String key = mHistorykeys.get(position);
                search(key);

            }
        });
        mAdapter = new NewSerLsAdapter(mHistorykeys);

        // Shows or hides the history panel when the adapter reports an empty or non-empty state.
        mAdapter.setEmptyListener(new NewSerLsAdapter.OnEmptyListener() {
            @Override
            public void empty(boolean isempty) {
                mRlHis.setVisibility(isempty?View.GONE:View.VISIBLE);
            }
        });
        if (mHistorykeys.size() > 0) {
            mRlHis.setVisibility(View.VISIBLE);
        } else {
            mRlHis.setVisibility(View.GONE);
        }
        mHisList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Keeps history newest first, with at most 15 entries. An empty key returns before anything
     * changes. With 15 other keys stored, the last (oldest) is removed, giving 14, and the new key goes
     * in at index 0, giving 15 again.
     */
    public void save(String key) {

        if (StringUtils.isEmpty(key)) return;
        // Removing the key first keeps it from appearing twice once it is put back at index 0.
        // List.remove deletes only the first copy of it.
        mHistorykeys.remove(key);
        if (mHistorykeys.size() >= 15) {
            mHistorykeys.remove(mHistorykeys.size() - 1);
        }

        mHistorykeys.add(0, key);

        // The result of removeRepeatElem is copied into a temporary list before mHistorykeys is
        // cleared, so the field keeps its identity while its contents are replaced.
        List<String> list = new ArrayList<>();
        list.addAll(PrefeUtil.removeRepeatElem(mHistorykeys));
        mHistorykeys.clear();
        mHistorykeys.addAll(list);
        PrefeUtil.saveArray(mHistorykeys, this);
        mAdapter.notifyDataSetChanged();

        if (mHistorykeys.size() > 0) {
            mRlHis.setVisibility(View.VISIBLE);
        } else {
            mRlHis.setVisibility(View.GONE);
        }
    }

    /**
     * Persists the now-empty list, so the history is also gone the next time the screen opens. The
     * panel itself is hidden by the caller in onClick.
     */
    public void cleanHistory() {
        mHistorykeys.clear();
        PrefeUtil.saveArray(mHistorykeys, this);
        mAdapter.notifyDataSetChanged();
        ToastUtils.showToast(this, "清除历史成功");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_delete:
                mSerEdt.setText("");
                break;
            case R.id.cancel://搜索
                MobclickAgent.onEvent(this,"search_searchClick");
                String key = mSerEdt.getText().toString();
                if (key.length() > 0){
                    search(key);
                    mSerEdt.setText("");
                }
                break;
            case R.id.bt_clean:
                MobclickAgent.onEvent(this,"search_clearAllSearchHistory");
                cleanHistory();
                mRlHis.setVisibility(View.GONE);
                break;
            case R.id.fanhui_jt:
                finish();
                break;
        }
    }
    private void search(String key) {
        // Only space characters are removed, from anywhere in the key, so "red  tea " becomes
        // "redtea". If nothing is left, a toast is shown and nothing is saved or opened.
        key = key.replace(" ", "");

        if (key.length() == 0) {
            ToastUtils.showToast(getApplication(), "请输入关键词！");
        } else {
            // The key is saved to history before the result screen starts, so the list already
            // holds it when the user returns.
            save(key);
            InputMethodManager imm = (InputMethodManager)
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(this.getWindow().getDecorView().getWindowToken(), 0);
            }
            Intent in = new Intent(getApplication(), SearchResultActivity.class);
            in.putExtra("key", key);
            startActivity(in);
        }
    }
    /**
     * Returning "" drops an insertion when it is exactly one space character. Returning null
     * accepts any other input unchanged.
     */
    public static InputFilter getInputFilterForSpace() {

        InputFilter inputFilter = new InputFilter() {

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String sourceStr = " ";
                if (sourceStr.equals(source)) {
                    return "";
                }
                return null;
            }

        };
        return inputFilter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so this destroyed activity stops receiving
        // SerchEvent posts.
        EventBus.getDefault().unregister(this);
    }
    /**
     * Runs on the main thread because it updates views. setText also fires the text watcher. A
     * null name leaves the box empty, and otherwise the cursor is placed at the end of the text
     * and the search button and delete icon are switched on.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void evnetSearch(SerchEvent serchEvent){
        String  name = serchEvent.getName();
            mSerEdt.setText(name);
            if (name == null){
                mSerEdt.setText("");
            }else{
                mSerEdt.setSelection(name.length());
                mCancel.setTextColor(Color.parseColor("#ff000000"));
                mIvDelete.setVisibility(View.VISIBLE);

            }

    }

}
