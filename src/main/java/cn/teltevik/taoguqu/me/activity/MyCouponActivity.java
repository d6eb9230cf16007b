/*
 * Lists the user's coupons in a RecyclerView. onCreate sets up the toolbar and the list, then
 * loaddata fetches the coupon JSON. Fastjson reads only the status. For status "0", Gson parses
 * the whole body into Coupon, and changeData copies it into the adapter. Status "1006" shows the
 * no_yh view, and any other status toasts the response's error field. The fetch is tagged with the
 * activity and cancelled in onDestroy.
 */
package cn.teltevik.taoguqu.me.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.me.adapter.CouponAdapter;
import cn.teltevik.taoguqu.me.bean.Coupon;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.WindowsUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class MyCouponActivity extends AppCompatActivity {

    private RecyclerView recy;
    private CouponAdapter adapter;
    private TextView no_yh;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏颜色
        WindowsUtils.setStatusBar(this);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setContentView(R.layout.activity_my_coupon);
        recy = (RecyclerView) findViewById(R.id.recy);
        no_yh = (TextView) findViewById(R.id.no_yh);

        Toolbar toolbor = (Toolbar) findViewById(R.id.toolbar);
        // An empty title set before setSupportActionBar keeps the action bar from showing the
        // activity label.
        toolbor.setTitle("");
        setSupportActionBar(toolbor);
        toolbor.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbor.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                // The toolbar arrow finishes and also posts the string "AAA" on EventBus. The
                // system back key goes through the default handling and does not post it.
                EventBus.getDefault().post("AAA");
            }
        });
        recy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created empty here but is attached to the RecyclerView only in
        // changeData. The list therefore stays blank until a status "0" response arrives.
        adapter = new CouponAdapter();
        loaddata();
    }

    private void loaddata() {
        OkGo.<String>get("http://www.taoguqu.com/mobile/person?a=getmycoupon")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The body is parsed twice: a light fastjson pass to branch on status,
                        // then Gson only when the status is "0".
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            Coupon coupon = new Gson().fromJson(s, Coupon.class);
                            changeData(coupon);
                        } else if ("1006".equals(status)) {
                            no_yh.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplicationContext(), "网络错误！");
                    }
                });
    }

    /**
     * Copies the coupons in server order. The first coupon whose state is not 0 gets
     * isFirstInvalid set; later ones keep their default. For example, states [0, 0, 2, 1] flag
     * only the third item.
     */
    private void changeData(Coupon coupon) {
        List<Coupon.DataBean> list = new ArrayList<>();
        List<Coupon.DataBean> data = coupon.getData();
        boolean isFirst = true;
        Iterator<Coupon.DataBean> iterator = data.iterator();
        while (iterator.hasNext()) {
            Coupon.DataBean bean = iterator.next();
            // isFirst turns false after the first nonzero state, so at most one bean is flagged
            // even when several qualify.
            if (isFirst) {
                if (bean.getState() != 0) {
                    isFirst = false;
                    bean.isFirstInvalid = true;
                }
            }
            list.add(bean);
        }
        // The list is set before the adapter is attached. Each successful load attaches the same
        // adapter again with a fresh list.
        adapter.setList(list);
        recy.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }
}
