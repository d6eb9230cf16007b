/*
 * Shows the coupons the server offers for a given price and appraisal type, and returns the user's
 * choice to the launching screen. initView reads the request extras and wires three ways out.
 * Picking a list row returns that coupon, while tapping the ly_cb row or toggling the cb checkbox
 * clears every selection and returns a null coupon. initEvent then fetches the list, pre-checks
 * the coupon the caller passed in, and fills the count text and the adapter. Each way out sets
 * RESULT_OK and finishes.
 */
package cn.teltevik.taoguqu.newhome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.me.bean.Coupon;
import cn.teltevik.taoguqu.newhome.adapter.SecectCouponAdapter;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCouponActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.recy)
    RecyclerView recy;
    @Bind(R.id.cb)
    CheckBox cb;
    @Bind(R.id.ly_cb)
    LinearLayout lyCb;
    /**
     * These values come from the launching intent. A missing appraisal_type or type extra leaves
     * -1, which stops initEvent from fetching.
     */
    private String price;
    private int appraisal_type;
    private int type;
    /**
     * Holds the coupon the caller had already chosen, or null. It is used only to pre-check the
     * matching row.
     */
    private Coupon.DataBean couponBean;
    private SecectCouponAdapter couponAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_selectcoupon);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        price = intent.getStringExtra("price");
        appraisal_type = intent.getIntExtra("appraisal_type", -1);
        type = intent.getIntExtra("type", -1);
        couponBean = (Coupon.DataBean) intent.getSerializableExtra("coupon");

        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recy.setLayoutManager(new LinearLayoutManager(this));
        couponAdapter = new SecectCouponAdapter();
        recy.setAdapter(couponAdapter);
        // Any change of cb, whether to checked or unchecked, clears the list selection and returns
        // a null coupon.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                couponAdapter.unCheckAll();

                Intent data = new Intent();
                Bundle bundle = new Bundle();
                // The result still carries the coupon key, with null as its value.
                bundle.putSerializable("coupon", null);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        // Tapping a row returns that row's bean under the same coupon key the caller used to pass
        // one in.
        couponAdapter.setListener(new OnItemListener<Coupon.DataBean>() {
            @Override
            public void onclick(Coupon.DataBean dataBean) {
                Intent data = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("coupon", dataBean);
                data.putExtras(bundle);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @OnClick(R.id.ly_cb)
    public void onCb() {
        // Checking cb also fires the checked-change listener set in initView, which likewise
        // clears the list and returns a null coupon.
        cb.setChecked(true);
        couponAdapter.unCheckAll();

        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("coupon", null);
        data.putExtras(bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void initEvent() {
        // Depends on initView having stored both extras first. If either is -1, a failure toast is
        // shown and no request is sent.
        if (appraisal_type !=-1 && type != -1) {
            OkGo.get("http://www.antique-shop.example/mobile/person?a=getusedcoupon" + "&type=" + type + "&appraisal_type=" + appraisal_type + "&price=" + price)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // The body is parsed twice: fastjson reads only the status, and Gson
                            // builds the full Coupon only when the status is "0".
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                Coupon coupon = new Gson().fromJson(s, Coupon.class);
                                List<Coupon.DataBean> beanList = coupon.getData();
                                int useSize = 0;
                                // One pass counts the beans with state 0 and pre-checks the bean
                                // whose user_coupon_id equals the caller's coupon. For example,
                                // beans with states 0, 1, 0 give useSize 2.
                                for (Coupon.DataBean bean : beanList) {
                                    if (bean.getState() == 0)
                                        useSize++;

                                    if (couponBean != null && couponBean.getUser_coupon_id() == bean.getUser_coupon_id())
                                        bean.setCheck(true);
                                }
                                // The text tells the user that useSize coupons can be used.
                                tvNum.setText("有"+useSize+"张优惠券可以用");
                                couponAdapter.setList(beanList);
                            }else if (!"1006".equals(status)){
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }
                    });
        }else {
            ToastUtils.showToast(getApplicationContext(),"获取数据失败！");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the views that ButterKnife.bind attached in initView.
        ButterKnife.unbind(this);
    }
}
