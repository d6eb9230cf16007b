/*
 * Shows a paged appraisal list in a pull-to-refresh RecyclerView, restricted by a fixed status
 * query value. initView wires pull-down to reload page 1 and pull-up to fetch the next page, both
 * through addMore. addMore hands successful bodies to setData, which replaces or appends rows
 * according to the shared page field. A failure shows a toast and moves page back. Hiding the
 * fragment in a pager stops the adapter's playback.
 */
package cn.teltevik.taoguqu.appreciate.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.circleexpert.adapter.CirclelookReAdapter;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class AreLookFragment extends BaseFragment{

    private RecyclerView mRecyclerView;
    private CirclelookReAdapter adapter;
    private List<CircleBean.DataBean> mCircle = new ArrayList<>();
    private SmartPullableLayout mLayout;
    private Context mContext;
    /**
     * This is the page most recently requested. 1 makes setData replace the list, and any higher
     * value makes it append.
     */
    private int page = 1;

    @Override
    public View initView() {
        mContext = getContext();
        // fragment_are_all holds the SmartPullableLayout cast below; fragment_circle_all's pull view is a SwipeRefreshLayout.
        View view = View.inflate(mContext, R.layout.fragment_are_all, null);
        mLayout = (SmartPullableLayout) view.findViewById(R.id.layout_pullable);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        adapter = new CirclelookReAdapter(LayoutInflater.from(mContext),mContext,null,true,true);
        // Without a change duration, rows that the adapter reports as changed are redrawn in place
        // rather than cross-faded.
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(adapter);
        mLayout.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                // Pull-down resets to page 1, so the response replaces every row that is shown.
                page = 1;
                addMore(page);
            }

            @Override
            public void onPullUp() {
                // For example, from page 2 a pull-up asks for page 3, and the new rows are
                // appended below the existing ones.
                page++;
                addMore(page);
            }
        });
        return view;
    }

    /**
     * The parameter hides the field: it only builds the URL, and a single status query value is
     * added next to the page.
     */
    private void addMore(int page){
        String url = "http://www.appraisal-shop.example/mobile/appraisal?a=getappraisal&get_type=1&page=" +page;
        List<String> list = new ArrayList<>();
        list.add("2");
        OkGo.get(url).tag(AreLookFragment.this)
                .addUrlParams("status",list)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setData(s);
                // The pull animation stops after setData has returned.
                mLayout.stopPullBehavior();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // If page 3 fails, the field goes back to 2, so the next pull-up requests 3 again.
                // Page 1 stays at 1. A toast appears on every failure.
                if (AreLookFragment.this.page > 1) AreLookFragment.this.page--;
                ToastUtils.showToast(mContext,"没有更多了！");
                mLayout.stopPullBehavior();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Resetting to 1 makes a repeated initData reload the first page instead of continuing the
        // paging.
        page = 1;
        addMore(page);
    }


    @Override
    public void setData(String content) {
        Gson gson = new Gson();
        // Only the data list of the parsed CircleBean is used.
        List<CircleBean.DataBean> datalist = gson.fromJson(content, CircleBean.class).getData();
        if(page == 1){
            adapter.setData(datalist);
        }else {
            adapter.addData(datalist);
        }
    }

    private void getResult(){
        String url = "http://www.appraisal-shop.example/mobile/appraisal?a=getappraisal&get_type=1";
        List<String> list = new ArrayList<>();
        list.add("2");
        OkGo.get(url).tag(AreLookFragment.this)
                .addUrlParams("status",list)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                setData(s);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // After the super call this value equals the argument. The pager may call this before
        // initView, which is why onInvisible checks the adapter for null.
        if (getUserVisibleHint()) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    private void onVisible() {
    }
    private void onInvisible() {
        if (adapter != null){
            // Playback is stopped whenever the page leaves view, so audio does not keep running
            // from a hidden tab.
            adapter.stopMusic();
        }
    }

}
