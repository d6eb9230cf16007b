/*
 * Shows a paged list fetched from the find endpoint and opens an item's target when it is tapped.
 * getdata reads the shared page counter, fills the adapter and rolls the counter back when a later
 * page fails or comes back empty. Pull-to-refresh resets page to 1. A downward scroll that stops
 * at the last item raises page and sets isLoadingMore, so only one next-page request runs at a
 * time. A network failure or a non-zero status shows the web_no panel, and the retry button there
 * calls getdata again for the current page.
 */
package cn.teltevik.taoguqu.shouye.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.shouye.bean.FindInfos;
import cn.teltevik.taoguqu.utils.ResponseParamsHandler;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.taobao.accs.ACCSManager;
import com.umeng.analytics.MobclickAgent;

import okhttp3.Call;
import okhttp3.Response;

/**
 发现
 */

public class Find_Fragment extends Fragment {
    @Bind(R.id.recy)
    RecyclerView recy;
    private FindAdapter adapter;
    /**
     * Page that getdata asks for next. A bottom scroll raises it, pull-to-refresh resets it to 1,
     * and a failed or empty later page lowers it again.
     */
    private int page = 1;//页数
    private RelativeLayout mWebNo;
    private TextView mTv;
    private ImageView mIvg;
    private Button mBtWeb;
    private SwipeRefreshLayout mSmartpull;
    /**
     * Set by onScrolled and read when scrolling stops, so only a downward scroll can trigger
     * loading the next page.
     */
    private boolean is_down = false;
    /**
     * True while a next-page request started by a bottom scroll is pending.
     */
    private boolean isLoadingMore = false;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msgfind, container, false);
        mSmartpull = (SwipeRefreshLayout) view.findViewById(R.id.smartpull);
        // Must run before initViews, which uses the bound recy.
        ButterKnife.bind(this, view);

        MobclickAgent.onEvent(ACCSManager.mContext, "find_show");
        //初始化控件
        initViews(view);
        //创建适配器并设置数据
        initAdapter();
        recy.setAdapter(adapter);
        //网络连接是否不好
        mBtWeb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getdata();
            }
        });

        mSmartpull.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;//重置
                getdata();
                // Hides the spinner at once, without waiting for the response.
                mSmartpull.setRefreshing(false);//隐藏刷新loading
            }
        });
        mSmartpull.setColorSchemeResources(R.color.text_yellow);
        //滑动到底部时加载下一页
        recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //判断是在上升还是下降
                if (is_down) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // The cast works because initViews sets a LinearLayoutManager.
                    int lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                    int visibleItemCount = layoutManager.getChildCount();
                    int totalItemCount = layoutManager.getItemCount();
                    // 判断划到底部了,滑动空闲时执行
                    if (visibleItemCount > 0 && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItem) >= totalItemCount - 1 && !isLoadingMore) {
                        // Set before page changes, so a second idle event while this request is
                        // pending cannot increment page again.
                        isLoadingMore = true;
                        page++;//加载下一页
                        getdata();

                    }
                }

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Mainly downward means dy is larger than the size of dx: dy 12 with dx 3 sets
                // is_down, while dy -12, or dy 12 with dx 20, clears it.
                super.onScrolled(recyclerView, dx, dy);
                //判断上升还是下降
                is_down = dy > Math.abs(dx);
            }
        });
        return view;
    }

    /**
     * 初始化adapter
     */
    private void initAdapter() {
        adapter = new FindAdapter();
        adapter.setItemListener(new OnItemListener<FindInfos.DataBean>() {
            @Override
            public void onclick(FindInfos.DataBean bean) {
                //拿到点击的类型
                int type = bean.getRela_type();
                //拿到ID
                String relaId = bean.getRela_id();
                int catId = bean.getCat_id();
                // Hands the item's relation type, category id and relation id to
                // ResponseParamsHandler together with the host activity.
                ResponseParamsHandler.handParams(getActivity(), type, catId, relaId);
            }
        });
    }

    private void initViews(View v) {
        mWebNo = (RelativeLayout) v.findViewById(R.id.web_no);
        mIvg = (ImageView) v.findViewById(R.id.ivg);
        mTv = (TextView) v.findViewById(R.id.tv);
        mBtWeb = (Button) v.findViewById(R.id.bt_web);

        // Used by the scroll listener's bottom check.
        recy.setLayoutManager(new LinearLayoutManager(getContext()));
        this.recy.setHasFixedSize(false);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // First load of page 1, made once the views from onCreateView exist.
        getdata();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getdata() {

        // Snapshot of the page being requested, because page can change before the response
        // arrives.
        final int reqPage = page;
        String url = "http://www.app.example/mobile/tgqfind?a=index&page=" + page;
        OkGo.get(url).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only next-page requests have a page above 1, so only they clear the load-more
                // flag, whatever happens next.
                if (reqPage != 1) {
                    isLoadingMore = false;
                }
                // A response for a page that is no longer current is dropped. For example, a page
                // 3 reply that arrives after a refresh reset page to 1 is ignored.
                if (reqPage != page) {
                    return;
                }

                //转换成json形式
                JSONObject jsonObject = JSON.parseObject(s);
                //拿到状态码
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {    //用Gson和fastjson解析json字符串
                    Gson gson = new Gson();
                    FindInfos beans = gson.fromJson(s, FindInfos.class);
                    //第一页替换数据，否则追加
                    if (reqPage==1){
                        // Page 1 goes through setLists and later pages through addLists.
                        adapter.setLists(beans.getData());
                    }else {
                        adapter.addLists(beans.getData());
                    }

                    mWebNo.setVisibility(View.GONE);
                }else{
                    String str;
                    if ("1006".equals(jsonObject.getString("status"))) {
                        // Status 1006 on page 1 means the list is empty, so the panel is shown. On
                        // a later page it means the end was reached, and the existing items stay
                        // visible.
                        if (page == 1) {
                            str="暂时没有数据！";
                            mWebNo.setVisibility(View.VISIBLE);
                        }else{

                            str="已经到底了，返回看看最新发现吧";
                        }
                    } else {
                        str = jsonObject.getString("error");
                        mWebNo.setVisibility(View.VISIBLE);
                    }
                    ToastUtils.showToast(getContext(),str);
                    // Rolls back the increment, so the next bottom scroll asks for the same page
                    // again. For example, if page 3 fails, page drops to 2 and the next scroll
                    // requests 3.
                    if (page != 1) {
                        page--;

                    }

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                if (reqPage != 1) {
                    isLoadingMore = false;
                }
                // Shows the panel whose button retries getdata.
                mWebNo.setVisibility(View.VISIBLE);
                ToastUtils.showToast(getContext(),"网络错误！");
                if (page != 1) {
                    page--;//如果错误再自减
                }
            }
        });
    }


}
