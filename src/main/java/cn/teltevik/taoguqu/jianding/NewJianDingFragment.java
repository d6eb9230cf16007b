/*
 * Shows a list of experts loaded from a server endpoint, with a category dropdown and a sort
 * dropdown above it. When the view is created it requests the full expert list and the category
 * list. Both header clicks do nothing until the category reply has been stored. Picking a category
 * keeps its index in pos and reloads the list filtered by name; the sort popup reads pos to
 * combine that name filter with a price or heat parameter. Each list request takes a new sequence
 * number, so only the newest reply replaces the adapter. Each popup dims the activity window while
 * it is open and restores it on dismiss.
 */
package cn.teltevik.taoguqu.jianding;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.adapter.JianDingZhuanJiaAdapter;
import cn.teltevik.taoguqu.jianding.adapter.ZhuanJiaZhuanChangAdapterz;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.GetRequest;

import okhttp3.Call;
import okhttp3.Response;

public class NewJianDingFragment extends BaseFragment {

    @Bind(R.id.tv_njd_quanbu)
    TextView tvNjdQuanbu;
    @Bind(R.id.iv_njd_img_quanbu)
    ImageView ivNjdImgQuanbu;
    @Bind(R.id.rl_njd_quanbu)
    RelativeLayout rlNjdQuanbu;
    @Bind(R.id.tv_njd_paixu)
    TextView tvNjdPaixu;
    @Bind(R.id.iv_njd_img_paixu)
    ImageView ivNjdImgPaixu;
    @Bind(R.id.rl_njd_paixu)
    RelativeLayout rlNjdPaixu;
    @Bind(R.id.newjianding_recyclerview)
    RecyclerView newjiandingRecyclerview;
    protected PopupWindow mQuanbuPopupWindow;
    private ZhuanJiaZhuanChangAdapterz mZhuanJiaZhuanChangAdapterz;
    protected PopupWindow mPaiXuPopupWindow;
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    private JianDingShouYeBean mJianDingShouYeBean;
    private JianDingZhuanJiaAdapter mJianDingZhuanJiaAdapter;
    /**
     * Index into the category list picked in the category popup, or -1 for all categories. The
     * sort handlers read it to decide whether to add is_name.
     */
    private int pos = -1;
    /** Sequence number of the most recent list request; older replies are ignored. */
    private int mListRequestSeq = 0;

    @Override
    public View initView() {
        View view = View.inflate(mContext, R.layout.fragment_newjianding, null);
        // Binding fills the annotated fields from this view; initEvent and the click handlers rely
        // on them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initEvent();
    }

    private void initEvent() {
        // The unfiltered list and the category data are requested together. Neither reply depends
        // on the other.
        getData("http://www.appraisal.example/mobile/appraisal?a=getexperts");
        getPopData();
        // The list stays empty until a getData reply attaches an adapter.
        newjiandingRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void setData(String res) {

    }

    /**
     * Requests the expert list at url. On a status "0" reply with data, it builds a new adapter
     * and puts it on the RecyclerView. The url alone carries the category filter and the sort
     * choice, and it is also the cache key, so each variant is cached on its own.
     */
    public void getData(String url) {
        GetRequest request = OkGo.get(url);
        // The counter is bumped before the request is sent. Example: a category pick sends request
        // 2, then a sort pick sends request 3. When reply 2 arrives, 2 != 3, so it is dropped and
        // the list from reply 3 remains.
        final int requestSeq = ++mListRequestSeq;
        // The tag ties the request to this fragment so it can be cancelled by tag. Each list
        // variant is cached under its own URL.
        request.tag(this)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Only success replies are checked against the counter. onError below
                        // shows its toast even for an older request.
                        if (requestSeq != mListRequestSeq) {
                            return;
                        }
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            try {
                                // The reply is first parsed into the common wrapper only to read
                                // status and data. If parsing fails, rCommon stays null and the
                                // reply is ignored without a message.
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rCommon != null) {
                                if (rCommon.getStatus().equals("0")) {
                                    if (!StringUtils.isEmpty(rCommon.getData())) {
                                        // The same string is parsed a second time into the typed
                                        // bean that holds the expert rows.
                                        mJianDingShouYeBean = JSON.parseObject(s, JianDingShouYeBean.class);
                                        // If the list field is null, the bean is still stored but
                                        // no adapter is attached.
                                        if (newjiandingRecyclerview != null) {
                                            // A new adapter and click listener are made for every
                                            // accepted reply, instead of updating the old adapter.
                                            mJianDingZhuanJiaAdapter = new JianDingZhuanJiaAdapter(getActivity(), mJianDingShouYeBean.getData());
                                            newjiandingRecyclerview.setAdapter(mJianDingZhuanJiaAdapter);
                                            mJianDingZhuanJiaAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // The row is read from mJianDingShouYeBean when the
                                                    // click happens. That is the bean the current
                                                    // adapter was built from, so position points to the
                                                    // row that was clicked.
                                                    JianDingShouYeBean.DataBean bean = mJianDingShouYeBean.getData().get(position);
                                                    Intent intent = new Intent(getContext(), NewExpertDelActivity.class);
                                                    intent.putExtra("money", bean.getOnline_price());
                                                    intent.putExtra("id", bean.getId());
                                                    intent.putExtra("name", bean.getName());
                                                    intent.putExtra("categary", "");
                                                    intent.putExtra("formJianDing", 1);
                                                    startActivity(intent);
                                                }
                                            });
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), rCommon.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // A failed request of any kind shows a generic network-error toast, then
                        // the base callback handling runs.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }

    @OnClick(R.id.rl_njd_quanbu)
    public void onQuanBuClick() {
        // mZhuanJiaZhuanChangBean is set only by a successful getPopData reply. Until then, taps
        // on either header do nothing.
        if (mZhuanJiaZhuanChangBean != null) {
            showQuanBuPop();
            tvNjdQuanbu.setTextColor(getResources().getColor(R.color.text_yellow));
            tvNjdPaixu.setTextColor(getResources().getColor(R.color.text_grey));
            // The down arrow marks the open popup; the dismiss listener in showQuanBuPop puts back
            // the up arrow.
            ivNjdImgQuanbu.setBackgroundResource(R.drawable.xiajiantou);
        }
    }

    @OnClick(R.id.rl_njd_paixu)
    public void onPaiXuClick() {
        if (mZhuanJiaZhuanChangBean != null) {
            showPaiXuPop();
            tvNjdQuanbu.setTextColor(getResources().getColor(R.color.text_grey));
            tvNjdPaixu.setTextColor(getResources().getColor(R.color.text_yellow));
            ivNjdImgPaixu.setBackgroundResource(R.drawable.xiajiantou);

        }
    }

    /**
     * Loads the category list once. The result is only stored here; the popup is built from it
     * when the header is clicked.
     */
    private void getPopData() {
        GetRequest request = OkGo.get("http://www.appraisal.example/mobile/appraisal?a=getexpertcats");
        request.tag(this)
                .cacheKey("http://www.appraisal.example/mobile/appraisal?a=getexpertcats")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon rCommon = null;
                            try {
                                rCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (rCommon != null) {
                                if (rCommon.getStatus().equals("0")) {
                                    if (!StringUtils.isEmpty(rCommon.getData())) {
                                        // The category bean is the only state set here. No view
                                        // changes until the user opens a popup.
                                        mZhuanJiaZhuanChangBean = JSON.parseObject(s, ZhuanJiaZhuanChangBean.class);
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), rCommon.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }

    //设置背景透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.5 dims the page behind a popup, and 1
        // makes it fully opaque again.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getActivity().getWindow().setAttributes(lp);
    }

    public void showQuanBuPop() {
        backgroundAlpha(0.5f);

        // A new content view and popup are built each time this opens; nothing from the last
        // opening is reused except the adapter.
        View contentView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_recyclerview_only, null);

        RecyclerView popRecyclerView = (RecyclerView) contentView.findViewById(R.id.pop_recyclerview);

        popRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter is made once from the first category data and kept for every later opening.
        // Its click listener is replaced on each opening.
        if (mZhuanJiaZhuanChangAdapterz == null) {
            mZhuanJiaZhuanChangAdapterz = new ZhuanJiaZhuanChangAdapterz(getActivity(), mZhuanJiaZhuanChangBean.getData());
        }
        if (mZhuanJiaZhuanChangAdapterz != null) {
            mZhuanJiaZhuanChangAdapterz.setOnItemClickLitener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // mQuanbuPopupWindow is read when the click happens, so it refers to the popup
                    // created further down in this same call.
                    if (mQuanbuPopupWindow.isShowing()) {
                        mQuanbuPopupWindow.dismiss();
                    }
                    tvNjdQuanbu.setText(mZhuanJiaZhuanChangBean.getData().get(position).getName());
                    pos = position;
                    // The chosen category's name goes straight into is_name. pos remembers the
                    // index so the sort popup can rebuild the same filter.
                    getData("http://www.appraisal.example/mobile/appraisal?a=getexperts&is_name=" + mZhuanJiaZhuanChangBean.getData().get(position).getName());
                }
            });
        }
        popRecyclerView.setAdapter(mZhuanJiaZhuanChangAdapterz);

        View quanbu = contentView.findViewById(R.id.tv_pop_jianding_zhuanjia_quanbu);
        quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mQuanbuPopupWindow.isShowing()) {
                    mQuanbuPopupWindow.dismiss();
                }
                tvNjdQuanbu.setText("全部");
                // Setting pos back to -1 makes the sort requests leave out is_name again.
                pos = -1;
                getData("http://www.appraisal.example/mobile/appraisal?a=getexperts");
            }
        });
        // Setting a background drawable together with outside touchable lets a tap outside the
        // popup close it.
        mQuanbuPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mQuanbuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mQuanbuPopupWindow.setFocusable(true);
        mQuanbuPopupWindow.setOutsideTouchable(true);
        mQuanbuPopupWindow.showAsDropDown(rlNjdQuanbu);
        // The listener is set after the popup is shown, but it still runs on any later dismiss.
        // That dismiss may come from an item click, the "全部" row or an outside tap.
        mQuanbuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                ivNjdImgQuanbu.setBackgroundResource(R.drawable.shangjiantou);

            }
        });
    }

    public void showPaiXuPop() {
        backgroundAlpha(0.5f);
        // 一个自定义的布局，作为显示的内容
        View contentView = ((LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_jianding_paixu, null);

        View quanbu = contentView.findViewById(R.id.tv_pop_jianding_paixu_price);
        quanbu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaiXuPopupWindow.isShowing()) {
                    mPaiXuPopupWindow.dismiss();
                }
                // With pos -1 the price sort sends only is_price=123. With pos 2 it sends is_name
                // set to category 2's name plus is_price=123, so the sort stays within the chosen
                // category.
                if(pos == -1){
                    getData("http://www.appraisal.example/mobile/appraisal?a=getexperts&is_price=123");
                }else {
                    getData("http://www.appraisal.example/mobile/appraisal?a=getexperts&is_name=" + mZhuanJiaZhuanChangBean.getData().get(pos).getName() + "&is_price=123");
                }
            }
        });
        View hot = contentView.findViewById(R.id.tv_pop_jianding_paixu_hot);
        hot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPaiXuPopupWindow.isShowing()) {
                    mPaiXuPopupWindow.dismiss();
                }
                // Same choice as the price option, but it sends the is_heat parameter.
                if(pos == -1){
                    getData("http://www.appraisal.example/mobile/appraisal?a=getexperts&is_heat=123");
                }else {
                    getData("http://www.appraisal.example/mobile/appraisal?a=getexperts&is_name=" + mZhuanJiaZhuanChangBean.getData().get(pos).getName() + "&is_heat=123");
                }
            }
        });
        mPaiXuPopupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        mPaiXuPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPaiXuPopupWindow.setFocusable(true);
        mPaiXuPopupWindow.setOutsideTouchable(true);
        // This popup is anchored under rlNjdQuanbu, the same view the category popup drops from,
        // not under rlNjdPaixu.
        mPaiXuPopupWindow.showAsDropDown(rlNjdQuanbu);
        mPaiXuPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                // Restores the sort header's up arrow once the popup closes.
                ivNjdImgPaixu.setBackgroundResource(R.drawable.shangjiantou);
            }
        });
    }
}
