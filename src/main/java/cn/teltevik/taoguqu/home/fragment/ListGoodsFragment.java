/*
 * Shows a grid of goods matching a search text and lets the user re-sort it by price or restrict
 * it to a price range, each time by querying the shop search endpoint again. The search text comes
 * from the "str" argument in initView, and initData runs the first query. The sort popup sets
 * flag, which refreshData turns into one of three request variants, while the filter popup builds
 * a min/max request. Each reply with status "0" goes through progressData, which parses it with
 * Gson, replaces data and the grid adapter, and switches between the grid and the empty-state
 * text. The query methods tag their requests with the fragment, so onDestroyView can cancel them
 * before unbinding views.
 */
package cn.teltevik.taoguqu.home.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseFragment;
import cn.teltevik.taoguqu.home.activity.GoodDetailsActivity;
import cn.teltevik.taoguqu.home.adapter.GoodslistgridAdapter;
import cn.teltevik.taoguqu.home.bean.GoodslistBean;
import cn.teltevik.taoguqu.utils.StringUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lint is silenced because the fragment can also receive its Context through a constructor besides
 * the default no-argument one.
 */
@SuppressLint("ValidFragment")
public class ListGoodsFragment extends BaseFragment {
    /**
     * The base URL already carries a query string, so every request appends its parameters with
     * '&' and puts name= last, so the URL-encoded content goes on the end.
     */
    private static final String PRICE_QUJIAN = "http://www.shop.example/mobile/shop?a=searchgoods";
    private static final String ACTION_REFRESH = "刷新价格";

    @Bind(R.id.gridview)
    GridView gridview;

    @Bind(R.id.rl_pop)
    RelativeLayout rlPop;
    @Bind(R.id.tv_zonghe_order)
    TextView tvZongheOrder;
    @Bind(R.id.iv_zonghe_order)
    ImageView ivZongheOrder;
    @Bind(R.id.rl_order)
    RelativeLayout rlOrder;
    @Bind(R.id.iv_filtrate)
    ImageView ivFiltrate;
    @Bind(R.id.tv_filtrate)
    TextView tvFiltrate;
    @Bind(R.id.rl_filtrate)
    RelativeLayout rlFiltrate;

    @Bind(R.id.textView)
    TextView textView;

    /**
     * Set by the Context constructor, or filled from getActivity() in initView when null; it is
     * used to inflate layouts, build the adapter and start the detail screen.
     */
    private Context context;
    private PopupWindow popupWindow;
    private PopupWindow filtratePop;

    /**
     * Rows of the sort popup, reassigned each time initPopupWindow inflates it; onPopClick colors
     * one text and shows its arrow while graying the other two and hiding their arrows.
     */
    private ImageView iv_order;
    private ImageView iv_lowhigh;
    private ImageView iv_highlow;
    private TextView tv_order;
    private TextView tv_lowhigh;
    private TextView tv_highlow;

    /**
     * Current sort: 0 unsorted, 1 is_price=ASC, 2 is_price=DESC. refreshData picks the request
     * from it, and progressData passes it to the adapter.
     */
    private int flag = 0;
    /**
     * Search text from the "str" argument; it stays null when no arguments were supplied. Every
     * query appends it after name=.
     */
    private String content;
    /**
     * List from the latest parsed reply; GridClick reads item ids from it by position, so it has
     * to match what the adapter shows, which progressData ensures by setting both together.
     */
    private List<GoodslistBean.DataBean> data;

    public ListGoodsFragment() {
    }

    public ListGoodsFragment(Context context) {
        this.context = context;
    }

    @Override
    public View initView() {
        // Falls back to the host activity when the no-argument constructor was used, because
        // inflation below needs a Context.
        if (context == null) {
            context = getActivity();
        }
        View view = View.inflate(context, R.layout.goods_list, null);
        // Fills the @Bind fields from this view; progressData and the popup touch handlers use
        // them.
        ButterKnife.bind(this, view);
        Bundle bundle = getArguments();
        if (bundle != null) {
            content = bundle.getString("str");
        }

        return view;
    }

    @Override
    public void initData() {
        // The first load runs with flag still at 0, so it takes the unsorted getDataFromNet path.
        refreshData(content);
    }

    @OnClick(R.id.rl_order)
    public void clickOrder(View view) {
        // Builds the popup on first use; if one exists it is dismissed and the same instance is
        // shown again, anchored under rlPop.
        getPopupWindow();
        popupWindow.showAsDropDown(rlPop);

    }

    @OnClick(R.id.rl_filtrate)
    public void clickFiltrate(View view) {
        getFiltratePop();
        filtratePop.showAsDropDown(rlPop);

    }

    /*
     * 初始化和销毁PopupWindow
     */
    private void getPopupWindow() {
        // popupWindow turns null after a touch on its content or after a sort choice, so the next
        // tap inflates a fresh view and the row highlight returns to what the layout defines.
        if (null != popupWindow) {
            popupWindow.dismiss();
        } else {
            initPopupWindow();
        }
    }

    /*
     * 初始化排序popUpWindow
     *
     */
    private void initPopupWindow() {
        View popupWindow_view = View.inflate(context, R.layout.order_goods_popupwindow, null);
        tv_order = (TextView) popupWindow_view.findViewById(R.id.tv_order);
        iv_order = (ImageView) popupWindow_view.findViewById(R.id.iv_is_order);
        tv_lowhigh = (TextView) popupWindow_view.findViewById(R.id.tv_lowhigh);
        iv_lowhigh = (ImageView) popupWindow_view.findViewById(R.id.iv_lowhigh);
        tv_highlow = (TextView) popupWindow_view.findViewById(R.id.tv_highlow);
        iv_highlow = (ImageView) popupWindow_view.findViewById(R.id.iv_highlow);
        RelativeLayout rl_order = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_order);
        RelativeLayout rl_lowhigh = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_lowhigh);
        RelativeLayout rl_highlow = (RelativeLayout) popupWindow_view.findViewById(R.id.rl_highlow);

        rl_order.setOnClickListener(new onPopClick());
        rl_lowhigh.setOnClickListener(new onPopClick());
        rl_highlow.setOnClickListener(new onPopClick());

        // Spans the parent's width and wraps its rows in height; the final true makes the popup
        // focusable.
        popupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00));
        // Touching the popup's content dismisses it and clears the field, so getPopupWindow
        // rebuilds it on the next tap; returning false leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                popupWindow.dismiss();
                popupWindow = null;
                return false;
            }
        });
    }

    /*
     * 初始化和销毁PopupWindow
     */
    private void getFiltratePop() {
        // Same dismiss-or-build pattern as getPopupWindow; filtratePop is cleared when the confirm
        // button is pressed.
        if (null != filtratePop) {
            filtratePop.dismiss();
        } else {
            initfiltratePop();
        }
    }

    private void initfiltratePop() {
        View popupWindow_view = View.inflate(context, R.layout.filtrate_goods_popupwindow, null);
        final EditText et_lowprice = (EditText) popupWindow_view.findViewById(R.id.et_lowprice);
        final EditText et_highprice = (EditText) popupWindow_view.findViewById(R.id.et_highprice);
        Button btn = (Button) popupWindow_view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String low = et_lowprice.getText().toString().trim();
                String high = et_highprice.getText().toString().trim();
                if (StringUtils.isEmpty(low)) {
                    low = "0";
                }
                if (StringUtils.isEmpty(high)) {
                    high = "0";
                }
                if (Integer.parseInt(low) > Integer.parseInt(high)) {
                    Log.e("tag", "low" + low);
                    Toast.makeText(mContext, "最低价格应高于最高价格", Toast.LENGTH_SHORT).show();
                } else {
                    String url = PRICE_QUJIAN + "&min_price=" + low + "&max_price=" + high + "&name=";

                    OkGo.<String>get(url + content)
                            .tag(this)
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(String s, Call call, Response response) {
                                    String status = JSON.parseObject(s).getString("status");
                                    if ("0".equals(status)) {
                                        progressData(s);
                                    }
                                }

                                @Override
                                public void onError(Call call, Response response, Exception e) {
                                    super.onError(call, response, e);
                                    Log.e("tag", "联网失败");
                                }
                            });
                }

            }
        });
        // Built with the same sizing and focus as the sort popup, also anchored under rlPop when
        // shown.
        filtratePop = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 需要设置一下此参数，点击外边可消失
        filtratePop.setBackgroundDrawable(new ColorDrawable(0x00));
        // Closes the popup and clears filtratePop, so the next open inflates fresh, empty price
        // fields, then queries with the entered range.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                filtratePop.dismiss();
                filtratePop = null;
                String low = et_lowprice.getText().toString().trim();
                String high = et_highprice.getText().toString().trim();
                // An empty field counts as 0. For example, low empty and high 500 gives
                // min_price=0&max_price=500, and both empty gives 0 and 0, which passes the check.
                // Non-numeric text sends no request.
                if (StringUtils.isEmpty(low)) {
                    low = "0";
                }
                if (StringUtils.isEmpty(high)) {
                    high = "0";
                }
                boolean inRange;
                // A reversed range such as low 800 with high 300 also gives false, and digits
                // beyond the int range fail parsing the same way; equal bounds pass.
                try {
                    inRange = Integer.parseInt(low) <= Integer.parseInt(high);
                } catch (NumberFormatException e) {
                    inRange = false;
                }
                if (inRange) {
                    // The bounds go in as typed after trimming, and getPriceQujian adds the
                    // encoded search text; for example, low 100 and high 500 give
                    // ...&min_price=100&max_price=500&name= followed by the encoded content.
                    String url = PRICE_QUJIAN + "&min_price=" + low + "&max_price=" + high + "&name=";
                    getPriceQujian(url);
                }
            }
        });
        // Touches on the filter popup's content reset the filter label and icon to the unselected
        // color and image; returning false leaves the event unconsumed.
        popupWindow_view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int csl = ContextCompat.getColor(MyApplication.context, R.color.goods_no_color);
                tvFiltrate.setTextColor(csl);
                ivFiltrate.setImageResource(R.drawable.iv_filtrate);
                return false;
            }
        });
    }

    private void getPriceQujian(String url) {
        // String.valueOf turns a null content into the text "null" before Uri.encode, so the
        // request always carries a name value.
        OkGo.<String>get(url + Uri.encode(String.valueOf(content)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // A status other than "0" leaves the grid as it is, whereas getDataFromNet
                        // shows the empty text in that case.
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            progressData(s);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");
                    }
                });
    }

    /*
     * 对弹出的popupwindow的点击作出反应并作出相应的改变
     *
     */
    private class onPopClick implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Each case highlights the chosen row, hides the other two arrows, closes and clears
            // the popup, sets flag and reloads through refreshData; for example, tapping
            // rl_lowhigh sets flag 1, so the next request adds is_price=ASC.
            switch (view.getId()) {
                case R.id.rl_order:
                    int selectedColor=ContextCompat.getColor(MyApplication.context,R.color.text_yellow);
                    int normalColor=ContextCompat.getColor(MyApplication.context,R.color.goods_no_color);
                    tv_order.setTextColor(selectedColor);
                    iv_order.setVisibility(View.VISIBLE);
                    tv_lowhigh.setTextColor(normalColor);
                    iv_lowhigh.setVisibility(View.GONE);
                    tv_highlow.setTextColor(normalColor);
                    iv_highlow.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    popupWindow = null;
                    flag = 0;
                    refreshData(content);
                    break;
                case R.id.rl_lowhigh:
                    selectedColor=ContextCompat.getColor(MyApplication.context,R.color.text_yellow);
                    normalColor=ContextCompat.getColor(MyApplication.context,R.color.goods_no_color);
                    tv_lowhigh.setTextColor(selectedColor);
                    iv_lowhigh.setVisibility(View.VISIBLE);
                    tv_order.setTextColor(normalColor);
                    iv_order.setVisibility(View.GONE);
                    tv_highlow.setTextColor(normalColor);
                    iv_highlow.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    popupWindow = null;
                    flag = 1;
                    refreshData(content);
                    break;
                case R.id.rl_highlow:
                    selectedColor=ContextCompat.getColor(MyApplication.context,R.color.text_yellow);
                    normalColor=ContextCompat.getColor(MyApplication.context,R.color.goods_no_color);
                    tv_highlow.setTextColor(selectedColor);
                    iv_highlow.setVisibility(View.VISIBLE);
                    tv_order.setTextColor(normalColor);
                    iv_order.setVisibility(View.GONE);
                    tv_lowhigh.setTextColor(normalColor);
                    iv_lowhigh.setVisibility(View.GONE);
                    popupWindow.dismiss();
                    popupWindow = null;
                    flag = 2;
                    refreshData(content);
                    break;
            }
        }
    }

    @Override
    public void setData(String content) {

    }

    /**
     * Unsorted query that sends only name=; unlike the sorted and range queries, a non-"0" status
     * here hides the grid and shows textView.
     */
    private void getDataFromNet(String content) {
        String url = PRICE_QUJIAN + "&name=";
        // Logs the raw search text before encoding, so a missing argument shows up here as null.
        Log.e("tag", "content===" + content);
        OkGo.<String>get(url + Uri.encode(String.valueOf(content)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        String status = JSON.parseObject(s).getString("status");
                        if ("0".equals(status)) {
                            progressData(s);
                        } else {
                            gridview.setVisibility(View.GONE);
                            textView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");
                    }
                });
    }

    /*
    *刷新数据
     */
    private void refreshData(String content) {
        // Any flag other than 0, 1 or 2 would send no request; onPopClick only ever assigns these
        // three values.
        if (flag == 0) {
            getDataFromNet(content);
        } else if (flag == 1) {
            getDataSheng(content);
        } else if (flag == 2) {
            getDataJiang(content);
        }
    }

    /*
      * 获取降序的数据
      */
    private void getDataJiang(String content) {
        // Adds is_price=DESC before name=; a reply whose status is not "0" leaves the current grid
        // unchanged.
        String url = PRICE_QUJIAN + "&is_price=DESC&name=";
        OkGo.<String>get(url + Uri.encode(String.valueOf(content)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        String status = JSON.parseObject(data).getString("status");
                        if ("0".equals(status)) {
                            progressData(data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");//刷新联网，刷新视图，界面没有显示暂无数据
                    }
                });
    }

    /*
    * 获取升序的数据
    *
     */
    private void getDataSheng(String content) {
        // Mirror of getDataJiang with is_price=ASC, reached when flag is 1.
        String url = PRICE_QUJIAN + "&is_price=ASC&name=";
        OkGo.<String>get(url + Uri.encode(String.valueOf(content)))
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String data, Call call, Response response) {
                        String status = JSON.parseObject(data).getString("status");
                        if ("0".equals(status)) {
                            progressData(data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        Log.e("tag", "联网失败");//刷新联网，刷新视图，界面没有显示暂无数据
                    }
                });
    }

    private void progressData(String json) {
        // Gson maps the whole reply onto GoodslistBean, while the caller has already checked
        // status with fastjson on the same string.
        GoodslistBean bean = parsedJson(json);
        data = bean.getData();

        // A reply whose data field is missing or null shows the empty-state text; an empty list
        // still shows the grid, just with no items.
        if (null != data) {
            gridview.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
            // A new adapter is built for each reply and is given flag along with the list.
            GoodslistgridAdapter adapter = new GoodslistgridAdapter(context, data, flag);
            gridview.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            // The item listener is set again each time; GridClick reads data, which now matches
            // this adapter.
            gridview.setOnItemClickListener(new ListGoodsFragment.GridClick());
        } else {
            gridview.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
        }

    }

    private GoodslistBean parsedJson(String data) {
        Gson gson = new Gson();
        return gson.fromJson(data, GoodslistBean.class);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the requests tagged with this fragment, so their callbacks do not reach the
        // views after they are unbound.
        OkGo.getInstance().cancelTag(this);
        ButterKnife.unbind(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields against the root view that BaseFragment returns.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    class GridClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes data directly, relying on the adapter showing items in the same
            // order; the id travels as the "good_id" extra to GoodDetailsActivity.
            String good_id = data.get(position).getId();
            Intent intent = new Intent(context, GoodDetailsActivity.class);
            intent.putExtra("good_id", good_id);
            context.startActivity(intent);
        }
    }
}
