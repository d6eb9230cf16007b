/*
 * Shows the two-level category screen as a fragment. The left list holds the top-level categories.
 * The right list holds only the one currently selected. initData calls getResult, which fetches
 * the category JSON with OkGo; a status of "0" sends the body to progressData, which fills both
 * lists. Any other status, or a network error, shows the web_no layout, and its button retries the
 * same request. Tapping a left entry marks it as selected, refreshes the left adapter, and puts
 * that entry alone in mList for the right adapter.
 */
package cn.teltevik.taoguqu.classify.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.classify.adapter.NewClassifyAdapter;
import cn.teltevik.taoguqu.classify.adapter.NewsClassifyAdapter;
import cn.teltevik.taoguqu.classify.bean.ClassifyBean;
import cn.teltevik.taoguqu.home.activity.SearchActivity;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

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

public class NewClasFragment extends BaseFragment {

    /**
     * Backs the right-hand list. After a load or a click it holds exactly one category: the first
     * one after a load, or the tapped one after a click.
     */
    private List<ClassifyBean.DataBean> mList = new ArrayList<>();
    private ImageView mIvSearchResultBack;
    private ImageView mIvSearchSign;
    private EditText mEtSearch;
    private TextView mTvSearch;
    private ListView mLvOne;
    private ListView mLvTwo;
    private NewClassifyAdapter mAdapter;
    private Button mBtWeb;
    private NewsClassifyAdapter newsClassifyAdapter;
    /**
     * The index of the last tapped left-hand entry. It starts at 0, which matches the default
     * entry progressData picks.
     */
    private int currentItem = 0;
    /**
     * The top-level categories from the last successful response. Positions in the left list index
     * into it.
     */
    private List<ClassifyBean.DataBean> data = new ArrayList<>();
    /**
     * The layout shown when loading fails. It is hidden again after a response with status "0".
     */
    private RelativeLayout mWebNo;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_new_classifys, null);
        mIvSearchResultBack = (ImageView) view.findViewById(R.id.iv_search_result_back);
        mIvSearchSign = (ImageView) view.findViewById(R.id.iv_search_sign);
        mEtSearch = (EditText) view.findViewById(R.id.et_search);
        mTvSearch = (TextView) view.findViewById(R.id.tv_search);
        mLvOne = (ListView) view.findViewById(R.id.lv_one);
        mLvTwo = (ListView) view.findViewById(R.id.lv_two);

        mWebNo = (RelativeLayout) view.findViewById(R.id.web_no);
        mBtWeb = (Button) view.findViewById(R.id.bt_web);
        // Retry runs the whole request again, so a success both hides mWebNo and rebuilds the
        // lists.
        mBtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getResult();
            }
        });


        mEtSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });
        mTvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), SearchActivity.class);
                startActivity(intent);
            }
        });

        // The right adapter is created before any data arrives, with mList still empty. For this
        // reason progressData normally takes its notify branch and does not build a new adapter.
        newsClassifyAdapter = new NewsClassifyAdapter(getContext(), mList);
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
                // mList is cleared and refilled in place, not replaced, because it is the list the
                // right adapter was given. Assigning a new list would leave the adapter's copy
                // unchanged.
                mList.clear();

                mList.add(data.get(position));
                newsClassifyAdapter.notifyDataSetChanged();
                currentItem = position;
            }
        });
        return view;
    }

    @Override
    public void initData() {
        super.initData();
        getResult();
    }

    @Override
    public void setData(String content) {

    }

    public void getResult() {
        String url = "http://www.shop.example/mobile/search?a=typeinfo";
        // tag(this) groups the request under this fragment. The cache key, the url, is shared with
        // NewClassifyfragment, so both screens use the same cached response.
        OkGo.get(url).tag(this).cacheKey(url).cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the status field is read here, using fastjson. The full body is
                        // parsed again with Gson in progressData. For example, {"status":"0",...}
                        // fills the lists, while {"status":"1"} shows a toast and web_no.
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            progressData(s);
                            mWebNo.setVisibility(View.GONE);
                        } else {
                            ToastUtils.showToast(MyApplication.context, "网络状态不好");
                            mWebNo.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failed requests reach this method rather than onSuccess. They show the
                        // same toast and web_no layout as a bad status, so the retry button is
                        // reachable either way.
                        super.onError(call, response, e);
                        LogUtils.logError("COMMON_TAG", "联网失败");
                        mWebNo.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(MyApplication.context,"网络状态不好");
                    }
                });
    }

    private void progressData(String json) {
        ClassifyBean bean = parseJson(json);
        // The field is replaced with the parsed list, so the click handler from then on indexes
        // the new data.
        data = bean.getData();
        if (data != null && data.size() > 0) {
            // A fresh left adapter is set on each successful load instead of updating the old one,
            // so the left list always shows exactly the newly parsed categories.
            mAdapter = new NewClassifyAdapter(getContext(), data);
            mLvOne.setAdapter(mAdapter);
            mList.clear();
            // With no click yet, the first category becomes the right list's content. A response
            // with a null or empty data list leaves both lists unchanged.
            mList.add(data.get(0));

            if (newsClassifyAdapter != null) {
                newsClassifyAdapter.notifyDataSetChanged();
            } else {
                newsClassifyAdapter = new NewsClassifyAdapter(getContext(), mList);
                mLvTwo.setAdapter(newsClassifyAdapter);
            }
        }
    }

    private ClassifyBean parseJson(String json) {
        // Gson maps the whole response body onto ClassifyBean, including the status already read
        // above.
        return new Gson().fromJson(json, ClassifyBean.class);
    }
}
