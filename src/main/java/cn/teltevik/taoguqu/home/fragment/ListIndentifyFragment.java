/*
 * Shows a list of appraisal experts and lets the user narrow it by category or reorder it by price
 * or popularity. initData fetches the expert list (all experts, or those matching the search text
 * from the "str" argument) and also requests the category list. getData's callback puts the expert
 * response into a RecyclerView adapter whose item clicks open NewExpertDelActivity. The category
 * response is kept in mZhuanJiaZhuanChangBean, and until it arrives the sort and filter rows do
 * nothing. The filter popup records the chosen category in flag and mId, and both popups rebuild
 * the expert URL from that choice and call getData again.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.home.adapter.ZhuanjiaChangAdapterShop;
import cn.teltevik.taoguqu.jianding.activity.NewExpertDelActivity;
import cn.teltevik.taoguqu.jianding.adapter.JianDingZhuanJiaAdapter;
import cn.teltevik.taoguqu.jianding.adapter.ZhuanJiaZhuanChangAdapterz;
import cn.teltevik.taoguqu.jianding.bean.JianDingShouYeBean;
import cn.teltevik.taoguqu.jianding.bean.ZhuanJiaZhuanChangBean;
import cn.teltevik.taoguqu.mine.bean.ResultCommon;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 当前类注释:鉴定师列表的Fragment
 */

@SuppressLint("ValidFragment")
public class ListIndentifyFragment extends BaseFragment {

    private int pos = -1;
    private ImageView iv_lowhigh;
    private TextView tv_lowhigh;
    private PopupWindow popupWindow;
    /**
     * Grid adapter for the filter popup, kept across openings so the chosen category stays
     * highlighted; getPopData sets it to null so new category data gets a new adapter.
     */
    private ZhuanjiaChangAdapterShop mZhuanjiaAdapter;
    /**
     * Parsed category response; while it is null, onPaiXuan and onAll return without opening
     * anything.
     */
    private ZhuanJiaZhuanChangBean mZhuanJiaZhuanChangBean;
    private ZhuanJiaZhuanChangAdapterz mZhuanJiaZhuanChangAdapterz;
    private Context context;
    private ImageView iv_order;
    private TextView tv_order;
    /**
     * Latest expert response; the list's item-click handler indexes into its data by the clicked
     * position.
     */
    private JianDingShouYeBean mJianDingShouYeBean;
    private PopupWindow filtratePop;
    private TextView tv_pop_jianding_paixu_price;
    private TextView tv_pop_jianding_paixu_hot;
    /**
     * Search text from the "str" argument; empty means fetch every expert.
     */
    private String content = "";
    private ImageView wu;
    private JianDingZhuanJiaAdapter mJianDingZhuanJiaAdapter;
    @Bind(R.id.rv_wushuju)
    RecyclerView mRvWushuju;
    private Button btn_only;
    protected PopupWindow mAllPopWindow;
    /**
     * Position of the chosen category in the category list, or -1 when none is chosen; the sort
     * popup adds that category's name to its request only when this is not -1.
     */
    private int flag = -1;
    /**
     * Holds the chosen category's name, not an id; it stays null until a grid item is tapped, and
     * while null the confirm button only closes the popup.
     */
    private String mId;
    /**
     * Category entries whose selected flags the grid click handler rewrites.
     */
    private List<ZhuanJiaZhuanChangBean.DataBean> mList = new ArrayList<>();
    @Bind(R.id.tv_wushuju)
    TextView mTvWushuju;
    @Bind(R.id.tv_zonghe_order)
    TextView mTvZongheOrder;
    @Bind(R.id.iv_zonghe_order)
    ImageView mIvZongheOrder;
    @Bind(R.id.rl_order)
    RelativeLayout mRlOrder;
    @Bind(R.id.tv_filtrate)
    TextView mTvFiltrate;
    @Bind(R.id.iv_filtrate)
    ImageView mIvFiltrate;
    @Bind(R.id.rl_filtrate)
    RelativeLayout mRlFiltrate;
    @Bind(R.id.rl_pop)
    RelativeLayout mRlPop;
    /**
     * Sort popup; showPaixuPop creates a new one each time it runs.
     */
    protected PopupWindow mPaiXunPopWindow;

    /**
     * Every inflation, layout manager and activity launch in this class uses this context, which
     * onAttach sets to the host activity.
     */
    public ListIndentifyFragment() {
    }

    public ListIndentifyFragment(Context context) {
        this.context = context;
    }

    /**
     * Replaces any context given to the constructor with the one being attached, so later
     * inflation and activity launches use it.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Inflates item_wushuju with the context field, which must already be set by the constructor
     * or onAttach, binds the fields to it and copies the "str" argument into content; without
     * arguments content stays empty.
     */
    @Override
    public View initView() {
        View inflate = View.inflate(context, R.layout.item_wushuju, null);
        ButterKnife.bind(this, inflate);
        Bundle arguments = getArguments();
        if (arguments != null) {
            content = arguments.getString("str");
            LogUtils.log888("222222222222222222" + content);
        }
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void initData() {
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvWushuju.setLayoutManager(manager);
        // For a search, Uri.encode escapes the text before it goes into is_name; for example "blue
        // vase" is sent as is_name=blue%20vase.
        if (StringUtils.isEmpty(content)) {
            //如果获取的内容为空就显示所有鉴定师列表
            getData("http://www.antiques.example/mobile/appraisal?a=getexperts");
        } else {
            //否则就显示搜索结果
            getData("http://www.antiques.example/mobile/appraisal?a=getexperts" + "&is_name=" + Uri.encode(content));
        }
        // The category request runs independently of the expert request; its success is what
        // enables the sort and filter rows.
        getPopData();
    }


    /**
     * 这是得到网络中的数据
     */
    public void getData(String url) {
        // Tagged with the fragment and cached under the full URL, so each distinct query (search,
        // category, sort) gets its own cache entry.
        OkGo.get(url)
                .tag(this)
                .cacheKey(url)
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon resultCommon = null;
                            try {
                                // A body that does not parse leaves resultCommon null, and the
                                // callback then ends without any message.
                                resultCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (resultCommon != null) {
                                // Status "0" marks success; any other status shows the server's
                                // error text as a toast.
                                if ("0".equals(resultCommon.getStatus())) {
                                    // An empty data field leaves the list with whatever adapter it
                                    // already had.
                                    if (!StringUtils.isEmpty(resultCommon.getData())) {
                                        mJianDingShouYeBean = JSON.parseObject(s, JianDingShouYeBean.class);
                                        // mRvWushuju is null once onDestroyView has unbound the
                                        // fields, so a response that arrives after the view is
                                        // gone skips the UI update.
                                        if (mRvWushuju!=null){
                                            mJianDingZhuanJiaAdapter = new JianDingZhuanJiaAdapter(context, mJianDingShouYeBean.getData());
                                            mJianDingZhuanJiaAdapter.setOnItemClickLitener(new OnItemClickListener() {
                                                @Override
                                                public void onItemClick(int position) {
                                                    // Reads mJianDingShouYeBean at click time; each
                                                    // successful response replaces that field and then
                                                    // the adapter together, so the position matches the
                                                    // list on screen.
                                                    String zhuanjiaid = mJianDingShouYeBean.getData().get(position).getId();
                                                    Intent intent = new Intent(context, NewExpertDelActivity.class);
                                                    intent.putExtra("id", zhuanjiaid);
                                                    context.startActivity(intent);
                                                }
                                            });
                                            mRvWushuju.setAdapter(mJianDingZhuanJiaAdapter);
                                        }

                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), resultCommon.getError());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only show a generic toast; the list keeps its previous
                        // contents.
                        ToastUtils.showToast(getActivity(), "网络异常");
                        super.onError(call, response, e);
                    }
                });
    }


    /**
     * Fetches the expert categories. On success it stores the bean and its list and resets the
     * grid adapter and flag, so the next filter popup starts from the new data with nothing
     * chosen.
     */
    private void getPopData() {
        OkGo.get("http://www.antiques.example/mobile/appraisal?a=getexpertcats")
                .tag(this)
                .cacheKey("http://www.antiques.example/mobile/appraisal?a=getexpertcats")
                .cacheMode(CacheMode.DEFAULT)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!StringUtils.isEmpty(s)) {
                            ResultCommon resultCommon = null;
                            try {
                                resultCommon = JSON.parseObject(s, ResultCommon.class);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (resultCommon != null) {
                                if ("0".equals(resultCommon.getStatus())) {
                                    if (!StringUtils.isEmpty(resultCommon.getData())) {
                                        // If parsing throws, the error is only logged and
                                        // mZhuanJiaZhuanChangBean keeps its earlier value, so the
                                        // rows stay inactive if it was never set.
                                        try {
                                            mZhuanJiaZhuanChangBean = JSON.parseObject(s, ZhuanJiaZhuanChangBean.class);
                                            //得到的集合
                                            mList = mZhuanJiaZhuanChangBean.getData();
                                            mZhuanjiaAdapter = null;
                                            flag = -1;
                                        } catch (Exception e) {
                                            LogUtils.log888("解析错误");
                                        }
                                    }
                                } else {
                                    ToastUtils.showToast(getActivity(), resultCommon.getError());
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

    /**
     * Ignores its argument; search text reaches this fragment only through the "str" argument.
     */
    @Override
    public void setData(String content) {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields against the view the base class returns; each bind reassigns all nine
        // fields.
        ButterKnife.bind(this, rootView);
        LogUtils.logtag("COMMON_TAG", "专家");
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, which getData's null check on mRvWushuju depends on.
        ButterKnife.unbind(this);
    }

    @OnClick(R.id.rl_order)
    public void onPaiXuan() {
        // Both popups need the category data, so taps made before getPopData succeeds are ignored.
        if (mZhuanJiaZhuanChangBean!=null){
            //排序的点击事件
            showPaixuPop();
        }
    }

    @OnClick(R.id.rl_filtrate)
    public void onAll() {
        if (mZhuanJiaZhuanChangBean!=null){
            //筛选的点击事件
            showAllpop();
        }

    }

    /**
     * Builds the category filter popup each time it opens, reusing mZhuanjiaAdapter when present
     * so the previous highlight carries over.
     */
    private void showAllpop() {
        //筛选的弹窗
        View view = null;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = mInflater.inflate(R.layout.pop_grideview_only, null);
        GridView gridview = (GridView) view.findViewById(R.id.pop_gridview);
        Button btn_only = (Button) view.findViewById(R.id.btn_only);
        if (mZhuanjiaAdapter==null){
            mZhuanjiaAdapter = new ZhuanjiaChangAdapterShop(mZhuanJiaZhuanChangBean.getData(), context);
        }

        // A full-screen, focusable popup; the transparent background together with
        // outside-touchable lets a tap outside its content dismiss it.
        mAllPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mAllPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        mAllPopWindow.setFocusable(true);
        mAllPopWindow.setOutsideTouchable(true);
        mAllPopWindow.showAsDropDown(mRlFiltrate);
        gridview.setAdapter(mZhuanjiaAdapter);
        gridview.setSelector(new ColorDrawable(0x00000000));
        //分类的选择
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears every entry first so exactly one ends up selected. Example: tapping
                // position 2 leaves only entry 2 selected, sets flag to 2 and sets mId to that
                // entry's name.
                for (ZhuanJiaZhuanChangBean.DataBean item : mList) {
                    item.setSelected(false);
                }
                //将点击的条目设为选中
                mList.get(position).setSelected(true);
                flag = position;
                mZhuanjiaAdapter.notifyDataSetChanged();
                //拿到选中条目的name
                for (ZhuanJiaZhuanChangBean.DataBean item : mList) {
                    // After the reset above, the selected entry found here is the tapped one.
                    if (item.isSelected()) {
                        mId = item.getName();
                    }
                }
            }
        });
        btn_only.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup first, then applies the choice only if one has been made.
                if (mAllPopWindow.isShowing()) {
                    mAllPopWindow.dismiss();
                }
                if (mId == null) {
                    return;
                }
                // Shows the category name on the filter row and reloads the experts for that
                // category.
                mTvFiltrate.setText(mId.toString().trim());
                getData("http://www.antiques.example/mobile/appraisal?a=getexperts" + "&is_name=" + mId);
            }
        });




    }

    /**
     * Builds the sort popup with two rows. Price sorting sends is_price and popularity sorting
     * sends is_heat, each with the value 123, and a chosen category's name is added as is_name.
     * Example: with flag 1 and category name X, the price row requests
     * ...getexperts&is_name=X&is_price=123.
     */
    private void showPaixuPop() {
        View inflate = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.pop_shopjianding_paixu, null);
        inflate.findViewById(R.id.rl_lowhigh).setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {
                // mPaiXunPopWindow is read at click time, and by then the end of this method has
                // assigned it.
                if (mPaiXunPopWindow.isShowing()) {
                    mPaiXunPopWindow.dismiss();
                }
                if (flag==-1){
                    getData("http://www.antiques.example/mobile/appraisal?a=getexperts" + "&is_price=" + "123");
                }else {
                    getData("http://www.antiques.example/mobile/appraisal?a=getexperts" + "&is_name=" + mZhuanJiaZhuanChangBean.getData().get(flag).getName() + "&is_price=" + "123");
                }

            }
        });
        inflate.findViewById(R.id.rl_hot).setOnClickListener(new View.OnClickListener() {
            public void onClick( View v) {
                if (mPaiXunPopWindow.isShowing()) {
                    mPaiXunPopWindow.dismiss();
                }
                if (flag==-1){
                    getData("http://www.antiques.example/mobile/appraisal?a=getexperts" + "&is_heat=" + "123");
                }else {
                    getData("http://www.antiques.example/mobile/appraisal?a=getexperts" + "&is_name=" + mZhuanJiaZhuanChangBean.getData().get(flag).getName() + "&is_heat=" + "123");
                }

            }
        });

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the popup spans the full width and is as
        // tall as its rows.
        this.mPaiXunPopWindow = new PopupWindow(inflate, -1, -2, true);
        this.mPaiXunPopWindow.setBackgroundDrawable(new ColorDrawable(0));
        this.mPaiXunPopWindow.setFocusable(true);
        this.mPaiXunPopWindow.setOutsideTouchable(true);
        // Drops down under the filter row, the same anchor the filter popup uses.
        this.mPaiXunPopWindow.showAsDropDown(mRlFiltrate);
    }
}
