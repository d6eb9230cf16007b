/*
 * Shows the expert column screen: a banner loaded once and a paged card list loaded through
 * init(page). Both requests go through OkGo and are tagged with this fragment. The page field is
 * reset to 1 on pull-to-refresh and advanced on load-more. A page-1 response builds a new
 * ColumnAdapter, a later page is appended to it, and a failed later page rolls the counter back.
 * Card clicks and banner clicks both go through jump2desc, which opens a detail screen chosen by
 * type code.
 */
package cn.teltevik.taoguqu.columna;

import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.base.OnItemFun2;
import cn.teltevik.taoguqu.columna.adapter.ColumnAdapter;
import cn.teltevik.taoguqu.columna.bean.ColuBannerBean;
import cn.teltevik.taoguqu.columna.bean.ColumanBean;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerClickListener;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class ColumnaFragment extends BaseFragment {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private Banner youthBanner;
    private SpringView springView;
    private RecyclerView myRecyclerView;

    /**
     * The page number most recently requested. It starts at 1 in the constructor.
     */
    private int page;
    /**
     * Stays null until a page-1 response succeeds. Load-more uses this to decide between asking
     * for page 1 and asking for the next page.
     */
    private ColumnAdapter adapter;
    private ColuBannerBean dataBean;

    public ColumnaFragment() {
        page = 1;
    }

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.activity_columna, null);
        MobclickAgent.onEvent(MyApplication.context, "specialColumnMainpage_show");

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        springView = (SpringView) view.findViewById(R.id.layout_pullable);
        myRecyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view);
        myRecyclerView.setLayoutManager(new ListLayoutManager(MyApplication.context,1,false));
        youthBanner = (Banner) view.findViewById(R.id.youth_banner);

        toolbarTitle.setText("专家专栏");
        springView.setType(SpringView.Type.FOLLOW);
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Both listeners wait 300 ms on the main thread before requesting.
                // onFinishFreshAndLoad then runs straight after the asynchronous request is
                // started, so the spinner closes without waiting for the response.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Going back to page 1 makes the response replace the adapter instead of
                        // appending to it.
                        page = 1;
                        init(page);
                        springView.onFinishFreshAndLoad();
                    }
                },300);
            }

            @Override
            public void onLoadmore() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The page is advanced before the request. If the server answers "1006",
                        // it stays advanced, so the next load asks for the page after it. Until a
                        // page 1 has arrived, page 1 is asked for again.
                        if (adapter == null) {
                            page = 1;
                        } else {
                            page++;
                        }
                        init(page);
                        springView.onFinishFreshAndLoad();
                    }
                },300);
            }
        });

        springView.setHeader(new DefaultHeader(getActivity()));
        springView.setFooter(new DefaultFooter(getActivity()));

        // The banner and the first page are requested at the same time. Their responses touch
        // different views, so the order they arrive in does not matter.
        getResult();    // 获取banner
        init(page);     // 获取RecyclerView数据

        return view;
    }

    /**
     * 初始化数据
     */
    private void init(int page) {
        String url = "http://www.shop.example/mobile/column?a=getcolumn&page=" + page;
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Gson gson = new Gson();
                        ColumanBean columanBean = gson.fromJson(s, ColumanBean.class);
                        // The data list is read before the status is checked, so a "1006" response
                        // is parsed in full but not used.
                        List<ColumanBean.DataBean> mData = columanBean.getData();

                        // A "1006" status shows the no-more-data toast and leaves the list
                        // unchanged.
                        if("1006".equals(columanBean.getStatus())) {
                            ToastUtils.showToast(mContext,"没有更多数据了~");
                            return;
                        } else {
                            // This is the request's own page parameter, not the field, so each
                            // response is routed by the page it asked for. For example, page 1
                            // installs a fresh adapter and page 3 appends to the current one.
                            if (page == 1){
                                adapter = new ColumnAdapter(LayoutInflater.from(MyApplication.context), MyApplication.context, mData);
                                adapter.setListener(new OnItemFun2<String, String>() {
                                    @Override
                                    public void click(String article_id, String type) {
                                        MobclickAgent.onEvent(MyApplication.context, "specialColumnMainpage_columnCard");
                                        jump2desc(article_id,type);
                                    }
                                });
                                myRecyclerView.setAdapter(adapter);
                            }else {
                                adapter.addData(mData);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // The counter is rolled back only if the failed request was for a page
                        // above 1 and the field still holds that page. For example, if load-more
                        // moved the field to 3 and that request fails, the field returns to 2 and
                        // the next load-more asks for 3 again. If a refresh has meanwhile reset
                        // the field to 1, it is left alone.
                        if (page > 1 && ColumnaFragment.this.page == page) {
                            ColumnaFragment.this.page--;
                        }
                    }
                });
    }

    /**
     * 根据 类型，跳转到指定 类型的详情页面
     */
    private void jump2desc(String article_id, String type) {
        // Types "2", "3" and "4" open ColumnaTVActivity, and "5" opens ColumnVoiceActivity, each
        // with the id passed as the "article_id" extra. "1" and any unknown value do nothing. A
        // null type throws, as it does for any switch on a String.
        switch (type) {
            case "1" :
                break;
            case "2" :
            case "3" :
            case "4" :  // 视频
                Intent intent = new Intent(mContext, ColumnaTVActivity.class);
                intent.putExtra("article_id",article_id);
                startActivity(intent);
                break;
            case "5" :  // 语音
                Intent intent1 = new Intent(mContext, ColumnVoiceActivity.class);
                intent1.putExtra("article_id",article_id);
                startActivity(intent1);
                break;
        }
    }
    /**
     * 获取轮播图数据
     */
    private void getResult() {
        String url = "http://www.shop.example/mobile/column?a=getbanner";
        OkGo.get(url)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only the status is read first, using fastjson. The full Gson parse runs
                        // only for "0". Any other status leaves the banner empty with no message.
                        String status = JSON.parseObject(s).getString("status");
                        if("0".equals(status)) {
                            Gson gson = new Gson();
                            dataBean = gson.fromJson(s, ColuBannerBean.class);
                            ColuBannerBean.DataBean bannerdata = dataBean.getData();
                            // The three lists are read in parallel, so the same index gives one
                            // slide's image, its type code and its id.
                            final List<String> imags = bannerdata.getAdv_pics();
                            final List<String> adv_catgs = bannerdata.getAdv_catgs();
                            final List<String> adv_ids = bannerdata.getAdv_ids();
                            // Banner style 1, with 5000 ms between slides.
                            youthBanner.setBannerStyle(1);
                            youthBanner.setDelayTime(5000);
                            youthBanner.setOnBannerClickListener(new OnBannerClickListener() {
                                @Override
                                public void OnBannerClick(int position) {
                                    MobclickAgent.onEvent(MyApplication.context, "specialColumnMainpage_bannerClick");
                                    // Positions 0 and 1 both open the entry at index 0, and a
                                    // position n above 1 opens index n-1. For example, position 3
                                    // opens index 2.
                                    int p = position;
                                    if (position > 0) { // 当轮播图 position为1时 跳转 0 的数据页面
                                        p = position - 1;
                                    }
                                    jump2desc(adv_ids.get(p), adv_catgs.get(p));
                                }
                            });
                            // The images are supplied last, after the click listener is already in
                            // place.
                            youthBanner.setImages(imags);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A failed banner request shows the same no-more-data toast as the list.
                        ToastUtils.showToast(mContext,"没有更多数据了~");
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; each resume is paired with the pause below.
        MobclickAgent.onResume(getContext());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getContext());
    }

    @Override
    public void onDestroyView() {
        // Auto-play is stopped before the view is torn down, so the banner does not keep cycling
        // on a destroyed view.
        youthBanner.stopAutoPlay();
        super.onDestroyView();
    }
}
