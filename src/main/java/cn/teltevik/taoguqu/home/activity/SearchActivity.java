/*
 * Runs the search screen: a text box, a category selector chosen from a popup, hot keywords loaded
 * from the server into a flow layout, and a grid of past searches kept in mHistorykeys. The grid's
 * list is loaded from and saved to preferences through PrefeUtil. Every search path (keyboard send
 * or Enter, the search button, tapping a hot keyword, tapping a history entry) starts ShopActivity
 * with the extras "content" (the trimmed text) and "category" (the selector's current text).
 * save() appends, deduplicates and persists the history and refreshes keysAdapter, so it relies on
 * onCreate having built that adapter first.
 */
package cn.teltevik.taoguqu.home.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.home.bean.SearchBean;
import cn.teltevik.taoguqu.home.utils.RecordSQLiteOpenHelper;
import cn.teltevik.taoguqu.home.utils.RecordsDao;
import cn.teltevik.taoguqu.home.view.FlowLayout;
import cn.teltevik.taoguqu.utils.AppManager;
import cn.teltevik.taoguqu.utils.ListUtils;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 点击来到商品界面
 */
public class SearchActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.et_search)
    EditText etSearch;
    /**
     * Stays null until the selector arrow is first tapped, and the popup's touch listener sets it
     * back to null, after which the next tap inflates a fresh window.
     */
    private PopupWindow popupWindow;
    private LinearLayout mLinearLayout;
    @Bind(R.id.iv_search_back)
    ImageView ivSearchBack;
    @Bind(R.id.tv_title_selector)
    TextView tvTitleSelector;
    @Bind(R.id.iv_low_selctor)
    ImageView ivLowSelctor;
    @Bind(R.id.iv_search_sign)
    ImageView ivSearchSign;
    @Bind(R.id.rl_pop)
    RelativeLayout rlPop;
    @Bind(R.id.tv_search_enter)
    TextView tvSearchEnter;
    @Bind(R.id.tv_resou)
    TextView tvResou;
    @Bind(R.id.flowlayout)
    FlowLayout flowlayout;
    @Bind(R.id.rl_his)
    RelativeLayout rlHis;
    @Bind(R.id.flowlayout_his)
    FlowLayout flowlayoutHis;
    private RecordSQLiteOpenHelper helper;
    private RecordsDao recordsDao;
    /**
     * Holds the keyword views made by initChildViews, in the same order as the server's hot list.
     * Each call starts a new list.
     */
    private List<TextView> textViewshot;
    /**
     * Collects the text of every search started from the search button. SearchAdapter reads it.
     */
    private List<String> textViewshis = new ArrayList<>();
    private GridView grid;
    private ArrayAdapter<String> mArrayAdapter;
    private List<String> mHistoryKeywords;
    public static final String EXTRA_KEY_KEYWORD = "extra_key_keyword";
    public static final String EXTRA_KEY_TYPE = "extra_key_type";
    public static final String KEY_SEARCH_HISTORY_KEYWORD = "key_search_history_keyword";// 标记用户历史搜索key
    private SharedPreferences mPreferences;
    @Bind(R.id.rl_switch)
    RelativeLayout rlSwitch;
    // 搜索历史
    private RelativeLayout mSearchHistorygGl;
    private String mType;
    private LinearLayout llActSear;
    /**
     * The history list itself, filled by PrefeUtil.loadArray and shared by reference with
     * keysAdapter. save() and cleanHistory() change it in place, so the grid shows their changes
     * after notifyDataSetChanged.
     */
    private List<String> mHistorykeys = new ArrayList<>();
    private List<String> test_lists = new ArrayList<>();
    private MyAdapter keysAdapter;

    /**
     * The order of steps matters: views are bound before any listener is set on them, history is
     * loaded before the grid adapter wraps the list, and the hot-keyword request is only sent
     * here, with its views added whenever the response comes back.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsUtils.setStatusBar(SearchActivity.this);

        View decorView = getWindow().getDecorView();
        // 浅色状态栏（深色图标）
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        setContentView(R.layout.activity_search);
        // Fills every @Bind field, so it must come after setContentView, or the lookups find no
        // views.
        ButterKnife.bind(this);
        PrefeUtil.loadArray(mHistorykeys, this);
        AppManager.getInstance().add(this);
        llActSear = (LinearLayout) findViewById(R.id.ll_act_sear);
        ivLowSelctor.setOnClickListener(this);
        tvSearchEnter.setOnClickListener(this);
        ivSearchBack.setOnClickListener(this);
        rlSwitch.setOnClickListener(this);
        etSearch.setOnClickListener(this);
        // The cursor stays hidden until the box itself is tapped; onClick turns it on for
        // R.id.et_search.
        etSearch.setCursorVisible(false);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An IME action may arrive with a null event, hence the null check before reading
                // the key code. Returning true consumes the action; anything else falls through to
                // the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String content = etSearch.getText().toString().trim();
                    String category2 = tvTitleSelector.getText().toString().trim();
                    Intent intent = new Intent(SearchActivity.this, ShopActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("category", category2);
                    startActivity(intent);
                    // The text box still holds the typed text at this point, so save() records it
                    // even though ShopActivity has already been started. finish() then takes this
                    // screen out of the back stack.
                    save();
                    finish();
                    return true;
                }
                return false;
            }
        });
        initHotSearch();// 热搜数据获取
        initSearchHistory();// 历史搜索
    }

    /**
     * 历史搜索
     */
    private void initHistoryVIEW() {
        etSearch = (EditText) findViewById(R.id.et_search);
        tvSearchEnter = (TextView) findViewById(R.id.tv_search_enter);
        tvSearchEnter.setOnClickListener(this);
        mPreferences = getSharedPreferences("input", Context.MODE_PRIVATE);
        mType = getIntent().getStringExtra(EXTRA_KEY_TYPE);// 标记搜索的哪种类型
        String keyWord = getIntent().getStringExtra(EXTRA_KEY_KEYWORD);
        if (!TextUtils.isEmpty(keyWord)) {
            etSearch.setText(keyWord);
        }
        mHistoryKeywords = new ArrayList<String>();
        etSearch = (EditText) findViewById(R.id.et_search);
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    if (mHistoryKeywords.size() > 0) {
                        mSearchHistorygGl.setVisibility(View.VISIBLE);

                    } else {
                        mSearchHistorygGl.setVisibility(View.VISIBLE);

                    }
                } else {
                    mSearchHistorygGl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * 历史搜索的方法
     */
    private void initSearchHistory() {
        // The history grid shows mHistorykeys through keysAdapter. This must finish during
        // onCreate, because save(), cleanHistory() and the search button all call keysAdapter and
        // would hit null before it exists.
        mSearchHistorygGl = (RelativeLayout) findViewById(R.id.rl_his);
        // 设置传入的适配器
        GridView gv = (GridView) findViewById(R.id.search_his_gl);
        gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row view is cast straight to TextView, so the root of item_search_history
                // must itself be a TextView. This path neither saves history nor finishes the
                // activity.
                TextView tv = (TextView) view;
                String content = tv.getText().toString().trim();
                content = tv.getText().toString().trim();
                String category2 = tvTitleSelector.getText().toString().trim();
                Intent intent = new Intent(SearchActivity.this, ShopActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("category", category2);
                startActivity(intent);
            }
        });
        findViewById(R.id.bt_clean).setOnClickListener(this);
        // The adapter keeps the same list object, not a copy, so later in-place edits to
        // mHistorykeys reach the grid.
        keysAdapter = new MyAdapter(mHistorykeys);
        gv.setAdapter(keysAdapter);
        keysAdapter.notifyDataSetChanged();
        LogUtils.log888("-----" + mHistorykeys.toString());
    }

    /**
     * 保存历史记录的方法
     */
    public void save() {
        String input = etSearch.getText().toString();
        if (!StringUtils.isEmpty(input)) {
            mHistorykeys.add(input);
            // The result is copied into a separate list before mHistorykeys is cleared. That way,
            // if the helper hands back that same list, the clear does not also wipe out what is
            // put back.
            List<String> list = new ArrayList<>();
            list.addAll(PrefeUtil.removeRepeatElem(mHistorykeys));
            mHistorykeys.clear();
            mHistorykeys.addAll(list);
            PrefeUtil.saveArray(mHistorykeys, this);
            LogUtils.log888("---baocun---" + list.toString());
            keysAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 清除历史记录的方法
     */
    public void cleanHistory() {
        mHistorykeys.clear();
        PrefeUtil.saveArray(mHistorykeys, this);
        keysAdapter.notifyDataSetChanged();
        ToastUtils.showToast(this, "清除历史成功");
    }

    // 热搜数据的方法
    private void initHotSearch() {
        String url = "http://www.antique-market.example/mobile/search?a=hot";
        // Only onSuccess is overridden, so a failed request adds no hot keywords and leaves the
        // area as it was.
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                progressData(s);
            }
        });
    }

    // 解析热搜和历史搜索返回的json
    private void progressData(String s) {
        SearchBean searchBean = parsedJson(s);
        SearchBean.DataBean data = searchBean.getData();
        if (data != null) {
            List<SearchBean.DataBean.HotBean> hot = data.getHot();
            List<SearchBean.DataBean.HisBean> his = data.getHis();
            if (!ListUtils.isEmpty(hot)) {
                initChildViews(hot, his);
            }
        }
    }

    private SearchBean parsedJson(String s) {
        Gson gson = new Gson();
        return gson.fromJson(s, SearchBean.class);
    }

    // 将热搜加载到该区域上
    private void initChildViews(List<SearchBean.DataBean.HotBean> hot, List<SearchBean.DataBean.HisBean> his) {
        // A single MarginLayoutParams with 30 px side margins and 15 px top and bottom margins is
        // shared by every keyword view added below.
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.leftMargin = 30;
        lp.rightMargin = 30;
        lp.topMargin = 15;
        lp.bottomMargin = 15;
        textViewshot = new ArrayList<>();

        for (int i = 0; i < hot.size(); i++) {
            final TextView tvHot = new TextView(this);
            tvHot.setText(hot.get(i).getKeywords());
            ColorStateList csl = getResources().getColorStateList(R.color.my_color);
            tvHot.setTextColor(csl);
            tvHot.setTextSize(12f);
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHot.setGravity(Gravity.CENTER);
            // getDimension returns pixels as a float, and the cast drops the fraction, so for
            // example 40.7 px becomes 40.
            tvHot.setHeight((int) getResources().getDimension(R.dimen.x40));  //像素为单位 px
            tvHot.setWidth((int) getResources().getDimension(R.dimen.x75));  //像素为单位 px
            tvHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));  //xml文件
            tvHot.setEllipsize(TextUtils.TruncateAt.END);
            flowlayout.addView(tvHot, lp);
            textViewshot.add(tvHot);

            // textViewshot.get(i) is the tvHot just added. Its listener captures that view so it
            // can read back its own keyword.
            textViewshot.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    etSearch.setText(tvHot.getText().toString());
                    // The keyword is first written into the text box, so save() and the trimmed
                    // content both read it from there. Unlike the other paths, this one keeps the
                    // activity open after ShopActivity starts.
                    save();
                    String content = etSearch.getText().toString().trim();
                    String category2 = tvTitleSelector.getText().toString().trim();
                    Intent intent = new Intent(SearchActivity.this, ShopActivity.class);
                    intent.putExtra("content", content);
                    intent.putExtra("category", category2);
                    startActivity(intent);
                }
            });

        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_shop:
                // The chosen label becomes the "category" extra in every later search, because
                // each path reads tvTitleSelector's text. The option views exist only inside the
                // popup, so popupWindow is set whenever one of them is clicked.
                tvTitleSelector.setText("店铺");
                popupWindow.dismiss();
                break;
            case R.id.bt_clean:
                cleanHistory();
                break;
            case R.id.tv_goods:
                tvTitleSelector.setText("商品");
                popupWindow.dismiss();
                break;
            case R.id.tv_market:
                tvTitleSelector.setText("集市");
                popupWindow.dismiss();
                break;
            case R.id.tv_indentify:
                tvTitleSelector.setText("鉴定");
                popupWindow.dismiss();
                break;
            case R.id.et_search:
                etSearch.setCursorVisible(true);
                break;
            case R.id.iv_search_back:
                onBackPressed();
                break;
            case R.id.iv_low_selctor:
                // On the first tap this builds the window; on later taps it dismisses the existing
                // one. Either way showAsDropDown runs next, so the window then appears below
                // rlPop.
                getPopupWindow();
                popupWindow.showAsDropDown(rlPop);
                break;
            case R.id.tv_search_enter:
                // save() runs before the intent is built and skips empty text, but an empty or
                // blank search still opens ShopActivity with empty content.
                save();
                String content = etSearch.getText().toString().trim();
                String category2 = tvTitleSelector.getText().toString().trim();
                Intent intent = new Intent(SearchActivity.this, ShopActivity.class);
                intent.putExtra("content", content);
                intent.putExtra("category", category2);
                LogUtils.logtag("TAG333", "category-000000--:" + category2);
                textViewshis.add(content);
                keysAdapter.notifyDataSetChanged();
                startActivity(intent);
                finish();
                break;
        }
    }


    /**
     * Builds the popup only while the field is null. Otherwise it dismisses the current window so
     * that the caller can show it again.
     */
    private void getPopupWindow() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        } else {
            initPopuptWindow();
        }
    }

    private void initPopuptWindow() {
        View popupWindow_view = getLayoutInflater().inflate(R.layout.activity_popupwindow, null, false);
        View tvGoods = popupWindow_view.findViewById(R.id.tv_goods);
        View tvShop = popupWindow_view.findViewById(R.id.tv_shop);
        View tvMarket = popupWindow_view.findViewById(R.id.tv_market);
        View tvIndentify = popupWindow_view.findViewById(R.id.tv_indentify);
        tvGoods.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvMarket.setOnClickListener(this);
        tvIndentify.setOnClickListener(this);
        // The last constructor argument makes the popup focusable, so it takes focus while it is
        // shown.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A touch on the popup's content while it is showing closes it and clears the
                // field, so the next arrow tap goes through initPopuptWindow again. Returning
                // false leaves the event unconsumed.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                    popupWindow = null;
                }
                return false;
            }
        });
    }

    class MyAdapter extends BaseAdapter {
        private List<String> lists;

        private LayoutInflater mInflater;

        /**
         * Keeps the caller's list object and reads it on every getCount and getView, so the grid
         * always reflects the list's current contents.
         */
        public MyAdapter(List<String> lists) {
            this.lists = lists;
            this.mInflater = LayoutInflater.from(SearchActivity.this);
        }

        @Override
        public int getCount() {
            return lists.size();
        }

        @Override
        public Object getItem(int position) {
            return lists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder vh = null;
            // A recycled row already carries its ViewHolder as tag, so the contentText lookup only
            // runs when a row is first inflated.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_search_history, parent, false);
                vh = new ViewHolder();
                vh.tv = (TextView) convertView.findViewById(R.id.contentText);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            try {
                vh.tv.setText(lists.get(position).toString().trim());
            } catch (Exception e) {

            }
            return convertView;
        }

        class ViewHolder {
            TextView tv;
        }

    }

    /**
     * Shows textViewshis. getView builds a new TextView for every position without reusing
     * convertView, with a fixed size of 90 by 270 px. getItem returns null and every item id is 0.
     */
    class SearchAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return textViewshis.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tvHot = new TextView(SearchActivity.this);
            ColorStateList csl = getResources().getColorStateList(R.color.my_color);
            tvHot.setTextColor(csl);
            tvHot.setTextSize(10f);
            tvHot.setText(textViewshis.get(position));
            tvHot.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvHot.setGravity(Gravity.CENTER);
            tvHot.setHeight(90);  //像素为单位 px
            tvHot.setWidth(270);  //像素为单位 px
            tvHot.setBackgroundDrawable(getResources().getDrawable(R.drawable.textview_bg));  //xml文件
            return tvHot;
        }
    }


}
