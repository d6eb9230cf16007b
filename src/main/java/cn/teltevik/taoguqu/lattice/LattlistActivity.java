/*
 * Shows a paged list of lattice items from the server in a RecyclerView, with pull-down refresh
 * and pull-up load-more, and opens detail or action screens for an item. initView inflates the
 * layout, and hiId wires the list, toolbar, pull listener and adapter callbacks. getCon fetches
 * one page, then either replaces the adapter's data (page 1) or appends to it, and stops the pull
 * animation. The page field is shared by the pull listener, onResume and getCon's callers. Each
 * item's more button opens a popup built by showPop, whose actions start other screens. Requests
 * are tagged with the activity so onDestroy can cancel them.
 */
package cn.teltevik.taoguqu.lattice;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circle.activity.DeliveryActivity;
import cn.teltevik.taoguqu.mine.interfaces.OnItemClickListener;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import me.hwang.widgets.SmartPullableLayout;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 移动端格子列表
 */
public class LattlistActivity extends BaseActivity implements View.OnClickListener {
    private Toolbar mToolbar;
    private TextView mToolbarTitle;
    private SmartPullableLayout mLayoutPullable;
    private RecyclerView mRecy;
    private LattAdapter mAdapter;
    /**
     * Next page number to request. It starts at 1, pull-down and onResume reset it to 1, and
     * pull-up increments it; for example, two pull-ups after a refresh request pages 2 and then 3.
     */
    private int page = 1;
    /**
     * Popup for the item whose menu is open. showPop replaces it with a new instance each time,
     * and the click handlers dismiss whichever instance is stored here.
     */
    private PopupWindow pw;
    @Override
    protected void initEvent() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_lattlist);
        hiId();
    }

    /**
     * Finds the views, attaches the adapter with a vertical linear layout, makes the toolbar back
     * arrow finish the activity, registers the pull and item callbacks, and requests page 1.
     */
    private void hiId() {
        mLayoutPullable = (SmartPullableLayout) findViewById(R.id.layout_pullable);
        mRecy = (RecyclerView) findViewById(R.id.recy);
        mRecy.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that adapter changes do not change its own size, so it can skip
        // laying out the container again.
        mRecy.setHasFixedSize(true);
        mAdapter = new LattAdapter(MyApplication.context);
        mRecy.setAdapter(mAdapter);

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        mToolbarTitle.setText("格子商品");
        mToolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mLayoutPullable.setOnPullListener(new SmartPullableLayout.OnPullListener() {
            @Override
            public void onPullDown() {
                page = 1;
                getCon(page);
            }

            @Override
            public void onPullUp() {
                // The counter advances before the request is sent, so it moves on whether or not
                // the request succeeds.
                page++;
                getCon(page);
            }
        });
        getCon(page);

        mAdapter.setOnItemClickLitener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Items from getList are DataBean. position indexes the adapter's current
                // list.
                LattBean.DataBean bean = mAdapter.getList().get(position);
                Intent intent = new Intent(LattlistActivity.this,LattDetailsActivity.class);
                intent.putExtra("thing_id",bean.getThing_id());
                startActivity(intent);
            }
        });

        mAdapter.OnMore(new LattAdapter.OnMore() {
            @Override
            public void onMore(View v, LattBean.DataBean bean) {
                // showPop must run first, because it creates the pw that the next two lines
                // measure and show.
                showPop(bean.getThing_id(),bean.getIs_appraisal_apply());
                // Measuring with unspecified (0,0) specs sizes the wrap_content content before the
                // popup is shown.
                pw.getContentView().measure(0,0);
                // Anchors the popup below the tapped view, offset 20 pixels left and 38 pixels
                // down, with gravity 0.
                pw.showAsDropDown(v, -20, 38, 0);
            }
        });
    }

    /**
     * Builds the popup menu for one item. thing_id is captured for the appraisal action, and
     * is_apply decides whether that action is visible.
     */
    private void showPop(final String thing_id,String is_apply) {
        View custom = getLayoutInflater().inflate(R.layout.latt_more, null, false);
        // The last argument makes the popup focusable, so it takes key events such as back.
        pw = new PopupWindow(custom, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Dims the whole activity window while the popup is open; the dismiss listener restores
        // full opacity.
        backgroundAlpha(0.8f);
        pw.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        //分享
        custom.findViewById(R.id.shar).setVisibility(View.GONE);
        // A value other than "0" or "1" leaves the appraisal entry with the visibility its layout
        // gives it.
        if(is_apply.equals("0")){
            //申请鉴定
            custom.findViewById(R.id.zhuanm).setVisibility(View.GONE);
        }else if(is_apply.equals("1")){
            //申请鉴定
            custom.findViewById(R.id.zhuanm).setVisibility(View.VISIBLE);
        }
        custom.findViewById(R.id.zhuanm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LattlistActivity.this, DeliveryActivity.class);
                intent.putExtra("thing_id",thing_id);
                startActivity(intent);
                // Dismissing also runs the dismiss listener, which restores the window alpha.
                pw.dismiss();
            }
        });
        //格子上线
        custom.findViewById(R.id.off_xian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LattlistActivity.this, ApplygridActivity.class);
                startActivity(intent);
                pw.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels every request tagged with this activity, so no callback touches the views after
        // the activity is destroyed.
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    /**
     * 获取格子列表数据
     */
    private void getCon(final int page) {
        String loadurl = "http://www.shop.example/mobile/lattice?a=index&is_lattice=1&page=" + page;
        OkGo.get(loadurl)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // fastjson reads only the status field; only "0" counts as success, and
                        // then Gson maps the full body onto LattBean.
                        String state = JSON.parseObject(s).getString("status");
                        if ("0".equals(state)) {
                            LattBean lattBean = new Gson().fromJson(s, LattBean.class);
                            List<LattBean.DataBean> dataBeans = lattBean.getData();
                            // Uses the page captured when the request was made, not the current
                            // field. A page-1 response replaces the list, and any later page
                            // appends to it.
                            if (page == 1) {
                                mAdapter.setData(dataBeans);
                            } else {
                                mAdapter.addData(dataBeans);
                            }
                        } else {
                            // On any other status a toast is shown and the list keeps its current
                            // content.
                            ToastUtils.showToast(LattlistActivity.this, "暂时没有数据");
                        }
                        // Reached after either status branch, and onError does the same, so the
                        // refresh or load-more indicator stops.
                        mLayoutPullable.stopPullBehavior();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        mLayoutPullable.stopPullBehavior();
                    }
                });
    }

    /**
     * Sets alpha on the activity's window attributes. The popup uses 0.8 to dim the screen behind
     * it and 1 to restore it.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the activity returns to the foreground and reloads from page 1 so the
        // response replaces the list.
        page = 1;
        getCon(page);
    }
}
