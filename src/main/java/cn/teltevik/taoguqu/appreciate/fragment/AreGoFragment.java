/*
 * Shows a paged appraisal list filtered by a fixed status value, with an empty-state label and
 * toasts for server status codes. addMore fetches a page and reads the body's "status" field with
 * fastjson. A "0" status passes the body to setData, which parses it with Gson and replaces or
 * appends rows according to the page field. Other statuses clear the list or toast an error
 * instead. The fragment also listens on the default EventBus: it registers in initView and
 * unregisters in onDestroyView, and a posted String reloads page 1.
 */
package cn.teltevik.taoguqu.appreciate.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.appreciate.adapter.AreGoAdapter;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.circle.bean.CircleBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

public class AreGoFragment extends BaseFragment{

    private RecyclerView mRecyclerView;
    private AreGoAdapter adapter;
    private List<CircleBean.DataBean> mCircle = new ArrayList<>();
    private SmartPullableLayout mLayout;
    /**
     * The page most recently requested. Pull gestures, the event handler and the error roll-back
     * all write it, and setData reads it.
     */
    private int page = 1;
    /**
     * This is the empty-state label. setData shows or hides it for page 1, while a non-"0" status
     * can only show it.
     */
    private TextView tv_wu;

    @Override
    public View initView() {
        mContext = getContext();
        View view = View.inflate(getContext(), R.layout.fragment_are_go, null);
        mLayout = (SmartPullableLayout)view.findViewById(R.id.layout_pullable);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        tv_wu = (TextView)view.findViewById(R.id.go_wu);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setHasFixedSize(true);
        adapter  = new AreGoAdapter(LayoutInflater.from(mContext),mContext, null);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.setAdapter(adapter);
        // This registration is paired with the unregister in onDestroyView, so each created view
        // subscribes exactly once for as long as it exists.
        EventBus.getDefault().register(this);
        mLayout.setOnPullListener(new me.hwang.widgets.SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page = 1;
                addMore(page);
            }
            @Override
            public void onPullUp() {
                page++;
                addMore(page);
            }
        });
        return view;
    }

    private void addMore(int page){
        String url = "http://www.appraisal-shop.example/mobile/appraisal?a=getappraisal&get_type=1&page=" +page;
        List<String> list = new ArrayList<>();
        list.add("1");
        // The status value is sent as a query parameter together with the page number in the URL.
        OkGo.get(url).tag(AreGoFragment.this)
                .addUrlParams("status",list)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Only the status and error fields are read here; the full body is parsed again
                // with Gson inside setData.
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // The pull gesture is ended before the status branch, so every status path stops
                // the spinner once the body has parsed.
                mLayout.stopPullBehavior();
                if ("0".equals(status)){
                    setData(s);
                }else {
                    // Here page is the page number this request asked for, captured from addMore's
                    // parameter, not the shared field.
                    if(page == 1){
                        adapter.clear();
                    }
                    // For example, a non-"0" answer for page 1 clears the adapter, the count drops
                    // to 0 and the label appears. A failure on page 3, with earlier rows still
                    // loaded, leaves the label unchanged.
                    if (adapter.getItemCount() == 0){
                        tv_wu.setVisibility(View.VISIBLE);
                    }
                    // For status "1006" the toast depends on whether page 1 or a later page was
                    // requested. Any other status shows the body's "error" text.
                    if (status.equals("1006")){
                        if(page == 1){
                            ToastUtils.showToast(getContext(),"你还没有订单哦！");
                        }else {
                            ToastUtils.showToast(getContext(),"没有更多订单了！");
                        }
                    }else {
                        ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // The roll-back makes the next pull-up retry the failed page; for example, if page
                // 2 fails, the field returns to 1. A toast is shown in every case.
                if (AreGoFragment.this.page > 1) AreGoFragment.this.page--;
                ToastUtils.showToast(mContext,"没有更多了！");
                mLayout.stopPullBehavior();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Starting at 1 means this load always replaces the list rather than appending to it.
        page = 1;
        addMore(page);
    }


    /**
     * Examples: page 1 returning no items clears the adapter and shows the label, while page 1
     * returning items hides the label and sets them as the list. Later pages only append rows and
     * leave the label as it is.
     */
    @Override
    public void setData(String content) {
        Gson gson = new Gson();
        List<CircleBean.DataBean> datalist = gson.fromJson(content, CircleBean.class).getData();
        if(page == 1){
            adapter.clear();
            if (datalist.size() == 0){
                tv_wu.setVisibility(View.VISIBLE);
            }else {
                tv_wu.setVisibility(View.GONE);
            }
            adapter.setData(datalist);
        }else {
            adapter.addData(datalist);
        }
    }

    private void getResult(){
        String url = "http://www.appraisal-shop.example/mobile/appraisal?a=getappraisal&get_type=1";
        List<String> list = new ArrayList<>();
        list.add("1");
        OkGo.get(url).tag(AreGoFragment.this)
                .addUrlParams("status",list)
                .execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)){
                    setData(s);
                }else if ("1006".equals(status)){
                    adapter.clear();
                    ToastUtils.showToast(getContext(),"你还没有订单哦！");
                }else {
                    adapter.clear();
                    ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }

    // Any String event on the bus reloads the first page.
    @Subscribe
    public void eventPay(String event){
        // setData reads the field, so resetting it before the request makes the reload replace the
        // list.
        page = 1;
        addMore(page);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribing when the view is destroyed stops String events from triggering loads that
        // would touch views already torn down.
        EventBus.getDefault().unregister(this);
    }
}
