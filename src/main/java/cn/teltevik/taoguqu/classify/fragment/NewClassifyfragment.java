/*
 * Shows the same two-level category screen as NewClasFragment, but as an activity with its own
 * content view. initView wires the views, then calls initData, which fetches the category JSON
 * with OkGo. A status of "0" passes the body to progressData, which fills the left list with
 * top-level categories and the right list with the first one. Tapping a left entry selects it and
 * shows it alone on the right. A bad status or a network error only logs, with no retry layout.
 */
package cn.teltevik.taoguqu.classify.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.classify.adapter.NewClassifyAdapter;
import cn.teltevik.taoguqu.classify.adapter.NewsClassifyAdapter;
import cn.teltevik.taoguqu.classify.bean.ClassifyBean;
import cn.teltevik.taoguqu.home.activity.SearchActivity;
import cn.teltevik.taoguqu.utils.LogUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 分类的视图层
 */

public class NewClassifyfragment extends BaseActivity {

    /**
     * Backs the right-hand list and holds only the selected category. It is cleared and refilled
     * in place so the adapter given it sees the change.
     */
    private List<ClassifyBean.DataBean> mList = new ArrayList<>();
    private ImageView mIvSearchResultBack;
    private ImageView mIvSearchSign;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private ListView mLvOne;
    private ListView mLvTwo;
    private NewClassifyAdapter mAdapter;
    private NewsClassifyAdapter newsClassifyAdapter;
    /**
     * The index of the last tapped left entry, starting at 0.
     */
    private int currentItem = 0;
    private List<ClassifyBean.DataBean> data = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.fragment_new_classifys);
        mIvSearchResultBack = (ImageView) findViewById(R.id.iv_search_result_back);
        mIvSearchSign = (ImageView) findViewById(R.id.iv_search_sign);
        mEtSearch = (EditText) findViewById(R.id.et_search);
        mTvSearch = (TextView) findViewById(R.id.tv_search);
        mLvOne = (ListView) findViewById(R.id.lv_one);
        mLvTwo = (ListView) findViewById(R.id.lv_two);

        // The back arrow closes this activity.
        mIvSearchResultBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewClassifyfragment.this, SearchActivity.class);
                startActivity(intent);
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NewClassifyfragment.this, SearchActivity.class);
                startActivity(intent);
            }
        });

        // Created with an empty mList before the request runs, so progressData later only needs to
        // notify it.
        newsClassifyAdapter = new NewsClassifyAdapter(NewClassifyfragment.this, mList);
        mLvTwo.setAdapter(newsClassifyAdapter);
        newsClassifyAdapter.notifyDataSetChanged();
        //设置点击条目的点击事件
        mLvOne.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //把所有的条目都设置成未选中
                for (ClassifyBean.DataBean bean : data) {
                    bean.getOne().setSelected(false);
                }
                //设置被点击的条目为选中
                data.get(position).getOne().setSelected(true);
                //刷新
                mAdapter.notifyDataSetChanged();
                mList.clear();

                mList.add(data.get(position));
                newsClassifyAdapter.notifyDataSetChanged();
                currentItem = position;
            }
        });
        // initData runs last, after both lists and their listeners exist, so progressData can
        // assume mLvOne and mLvTwo are set.
        initData();
    }

    @Override
    protected void initEvent() {

    }

    public void initData() {
        String url = "http://www.shop.example/mobile/search?a=typeinfo";
        // The cache key, the url, is shared with NewClasFragment.
        OkGo.get(url).tag(this).cacheKey(url).cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        // Any status other than "0" is ignored without feedback, and the screen
                        // keeps its current lists.
                        if ("0".equals(status)) {
                            progressData(s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed request is only logged. Unlike NewClasFragment, there is no
                        // retry button here.
                        LogUtils.logError("COMMON_TAG", "联网失败");
                    }
                });
    }

    private void progressData(String json) {
        ClassifyBean bean = parseJson(json);
        // data is replaced by the parsed list, so later clicks index the new categories.
        data = bean.getData();
        if (data != null && data.size() > 0) {
            // A new left adapter is set on each successful load, and the first category fills the
            // right list. A null or empty list changes nothing.
            mAdapter = new NewClassifyAdapter(NewClassifyfragment.this, data);
            mLvOne.setAdapter(mAdapter);
            mList.clear();
            mList.add(data.get(0));

            // This branch is the one normally taken, because initView already created the right
            // adapter. The else branch only builds one if it is missing.
            if (newsClassifyAdapter != null) {
                newsClassifyAdapter.notifyDataSetChanged();
            } else {
                newsClassifyAdapter = new NewsClassifyAdapter(NewClassifyfragment.this, mList);
                mLvTwo.setAdapter(newsClassifyAdapter);
            }
        }
    }

    private ClassifyBean parseJson(String json) {
        return new Gson().fromJson(json, ClassifyBean.class);
    }
}
