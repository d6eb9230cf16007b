/*
 * Sets up a fragment with a vertical RecyclerView inside a SpringView pull container, and fetches
 * data from the server when its data step runs. initView inflates the layout, binds the views and
 * attaches the adapter, header, footer and refresh listener. initData issues the request, and the
 * JSON reply is checked for a status of "0" before being parsed into jianDingZhuanChang. Other
 * statuses and network failures are reported by toast, and onDestroyView releases the bound views.
 */
package cn.teltevik.taoguqu.jianding;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.jianding.adapter.ExpertAdapter;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ExpertFragment extends BaseFragment {
    @Bind(R.id.select)
    TextView select;
    @Bind(R.id.rl_head)
    RelativeLayout rlHead;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.spring)
    SpringView springView;
    private ExpertAdapter expertAdapter;
    private ZhuanJiaZhuanChangBean jianDingZhuanChang;
    /**
     * Page number handed to loadExpertData on pull-to-refresh; it starts at 1 and no code here
     * changes it.
     */
    private int page=1;
    @Override
    public View initView() {
        // Inflated without a parent, so the root element's layout params are not applied until the
        // host attaches the returned view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_expert, null, false);
        ButterKnife.bind(this, view);
        recy.setLayoutManager(new LinearLayoutManager(mContext));
        expertAdapter = new ExpertAdapter();
        recy.setAdapter(expertAdapter);

        springView.setHeader(new DefaultHeader(mContext));
        springView.setFooter(new DefaultFooter(mContext));
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                loadExpertData(page);
            }

            @Override
            public void onLoadmore() {
            }
        });
        return view;
    }

    private void loadExpertData(int page) {

    }

    @Override
    public void initData() {
        getPopData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    public void getPopData() {//请求分类参数
        // Tagging the request with this fragment lets OkGo cancel it by that tag.
        OkGo.get("http://www.antiques.example/mobile/appraisal?a=getexpertcats&type=0")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The reply is parsed twice: fastjson reads only the status and error
                        // fields, and Gson maps the full body into the bean only when status is
                        // "0".
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            //请求成功
                            jianDingZhuanChang = new Gson().fromJson(s, ZhuanJiaZhuanChangBean.class);
                        } else {
                            //请求失败
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Every transport failure or error response shows the same fixed message,
                        // whatever e holds.
                        ToastUtils.showToast(getContext(), "网络错误！");
                    }
                });
    }
}
