/*
 * Shows the user's membership status and lets them buy a monthly or yearly membership. initView
 * builds the screen, registers for EventBus and binds views. initEvent requests the two prices
 * into month_price and year_price, and loaddata requests the profile, which setdata writes into
 * the bound views. The buy row opens a popup whose radio group sets the shared price and type
 * fields, and its buy button posts an order and opens PayActivity with the order number. The
 * payment result comes back as a CommonTagEvent carrying TAG, which reloads the data on success or
 * opens PayFailActivity on failure.
 */
package cn.teltevik.taoguqu.columna;

import android.content.Intent;
import android.support.annotation.IdRes;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.auction.activity.PayActivity;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.columna.bean.Vip_Info;
import cn.teltevik.taoguqu.mine.event.CommonTagEvent;
import cn.teltevik.taoguqu.newhome.activity.PayFailActivity;
import cn.teltevik.taoguqu.newhome.bean.PriceBean;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.StringUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import okhttp3.Call;
import okhttp3.Response;

public class MyPrerogativeActivity extends BaseActivity {
    /**
     * Serves both as the filter for incoming CommonTagEvents and as the "tag" extra handed to
     * PayActivity, so the events this screen reacts to must carry this same string.
     */
    private String TAG = "MyPrerogativeActivity";
    @Bind(R.id.image_user)
    ImageView imageUser;
    @Bind(R.id.user_name)
    TextView userName;
    @Bind(R.id.tv_member_eng)
    TextView tvMemberEng;
    @Bind(R.id.tv_member)
    TextView tvMember;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.ll_buyvip)
    LinearLayout llBuyvip;
    /**
     * Stays 0 until showpop first runs. After that it is 1 for monthly and 2 for yearly, and
     * generate_form rejects 0.
     */
    private int type = 0;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private PopupWindow popupWindow;
    /**
     * month_price and year_price are set only by a successful price response from initEvent. The
     * buy row checks that both are non-empty before it opens the popup.
     */
    private String month_price;
    private String year_price;

    /**
     * Holds whichever of the two prices is selected in the popup. It is sent with the order and
     * passed to PayActivity as Pay_amount.
     */
    private String price;

    /**
     * Events whose tag differs from TAG are ignored. A message of "9000" shows a toast, closes
     * PayActivity if it is still open and reloads everything through initEvent. "8000" only shows
     * a toast. Any other message, including null, shows a failure toast, opens PayFailActivity
     * with FAIL=VIP and closes this screen.
     */
    @Subscribe
    public void eventPay(CommonTagEvent event) {
        String tag = event.getTag();
        String str = event.getMessage();
        if (StringUtils.isEquals(tag, TAG)) {
            String resultStatus = str;

            if (TextUtils.equals(resultStatus, "9000")) {
                if (tag.equals(TAG)) {
                    ToastUtils.showToast(getApplicationContext(), "开通成功!");
                    // mPayact is a static reference that may be null or already finishing, so
                    // finish is called only on an activity that is still live.
                    if (PayActivity.mPayact != null && !PayActivity.mPayact.isFinishing()) {
                        PayActivity.mPayact.finish();
                    }
                    // Reloading from the server, rather than editing the views by hand, is what
                    // brings in the new status and end time.
                    initEvent();

                }
            } else {
                if (TextUtils.equals(resultStatus, "8000")) {
                    Toast.makeText(MyApplication.context,
                            "支付结果确认中", Toast.LENGTH_SHORT)
                            .show();

                } else {
                    Toast.makeText(getApplication(), "支付失败",
                            Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(getApplication(), PayFailActivity.class);
                    intent.putExtra("FAIL", "VIP");
                    startActivity(intent);
                    finish();
                }
            }

        }
    }

    @Override
    protected void initEvent() {
        // loaddata is called right away instead of after the price response, so the two requests
        // run concurrently and may return in either order. Both are tagged with this activity.
        OkGo.get("http://api.shop.example/mobile/appraisal?a=getdfprice").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // A status of "0" marks success, and otherwise the server's "error" text
                        // is shown. The body is parsed twice: fastjson to read status, then Gson
                        // to build the bean.
                        if ("0".equals(status)) {
                            PriceBean priceBean = new Gson().fromJson(s, PriceBean.class);
                            PriceBean.DataBean bean = priceBean.getData();
                            month_price = bean.getVip_month_price();
                            year_price = bean.getVip_year_price();

                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));


                        }

                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // On a network error the prices stay unset, so a tap on the buy row shows
                        // the data-failure toast instead of opening the popup.
                        super.onError(call, response, e);
                        ToastUtils.showToast(getApplication(), "网络错误！");

                    }
                });


        loaddata();

    }

    /**
     * Only onSuccess is overridden here. A successful response hands its data bean to setdata.
     */
    private void loaddata() {
        OkGo.get("http://api.shop.example/mobile/person?a=myprivilege").tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");

                        if ("0".equals(status)) {
                            Vip_Info vip_info = new Gson().fromJson(s, Vip_Info.class);
                            Vip_Info.DataBean bean = vip_info.getData();
                            setdata(bean);
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));


                        }
                    }

                });
    }

    /**
     * Maps status "0" through "3" to a label. Any other status leaves the label as the empty
     * string.
     */
    private void setdata(Vip_Info.DataBean dataBean) {
        ImageLoad.loadCircle(dataBean.getHeadimg(), imageUser, R.drawable.zhuanjia);
        userName.setText(dataBean.getName());
        String status = dataBean.getStatus();
        // This local shadows the field type, which is left unchanged here.
        String type = "";
        switch (status) {
            case "0":
                type = "普通用户";
                break;
            case "1":
                type = "普通会员";
                break;
            case "2":
                type = "尊享年费";
                break;
            case "3":
                type = "你的会员已过期";
                break;
        }
        tvMember.setText(type);


        // Statuses 1 and 2 count as active. They show the end date and make the buy row
        // unclickable. Because setOnClickListener in initView makes the row clickable again, this
        // only holds if setdata runs after initView.
        if ("1".equals(status) || "2".equals(status)) {
            tvData.setVisibility(View.VISIBLE);
            tvData.setText("特权有效期" + dataBean.getEnd_time());
            llBuyvip.setClickable(false);
        } else {

            llBuyvip.setClickable(true);
            tvData.setVisibility(View.GONE);

        }


    }

    @Override
    protected void initView() {
        // The content view must be set before ButterKnife.bind, because bind looks the ids up
        // inside it.
        setContentView(R.layout.activity_my_prerogative);
        // Registration lets eventPay receive payment results until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        toolbar = ((Toolbar) findViewById(R.id.toolbar));
        toolbarTitle = ((TextView) findViewById(R.id.toolbar_title));
        toolbarTitle.setText("我的特权");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyPrerogativeActivity.this.finish();
            }
        });

        // This is the same view as llBuyvip. For example, if the price request failed, month_price
        // is null and the tap only shows a toast.
        findViewById(R.id.ll_buyvip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(month_price) || TextUtils.isEmpty(year_price)) {
                    ToastUtils.showToast(getApplicationContext(), "获取数据失败！");
                } else {
                    showpop();
                }
            }
        });

    }

    /**
     * Each call inflates a new popup and resets the choice to monthly. rg.check runs before the
     * listener is attached, so price and type are set directly here for that initial state.
     */
    private void showpop() {
        View view = LayoutInflater.from(MyPrerogativeActivity.this).inflate(R.layout.pop_buyvip, null);
        RadioGroup rg = (RadioGroup) view.findViewById(R.id.rg);
        rg.check(R.id.rb_month);
        price = month_price;
        type = 1;
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Any checked id other than rb_month is treated as yearly.
                if (checkedId == R.id.rb_month) {
                    ToastUtils.showToast(getApplicationContext(), "月卡费用为" + month_price);
                    price = month_price;
                    type = 1;
                } else {
                    ToastUtils.showToast(getApplicationContext(), "年卡费用为" + year_price);
                    price = year_price;
                    type = 2;
                }
            }
        });
        view.findViewById(R.id.tv_buy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(price)) {
                    ToastUtils.showToast(getApplicationContext(), "数据获取失败！");
                } else {

                    // The order request starts before the popup closes. Dismissing it fires
                    // onDismiss, which restores the window alpha.
                    generate_form(type, price);
                    popupWindow.dismiss();
                }

            }
        });
        // Passing true makes the popup focusable, so it takes touches and the back key while it is
        // shown.
        popupWindow = new PopupWindow(view,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        // Dims this window to half opacity while the popup is open. onDismiss sets it back to 1.
        backgroundAlpha(0.5f);
        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);


    }

    /**
     * cate 0 means no plan has been chosen yet. The JSON body reads the type field rather than
     * cate, and these are equal for the only shown caller. On status "0", the response's "data"
     * string is passed as Pay_sn along with TAG and the price.
     */
    private void generate_form(int cate, final String price) {
        if (cate == 0) {
            ToastUtils.showToast(getApplicationContext(), "获取订单失败");
        } else {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("price", price);
            OkGo.post("http://api.shop.example/mobile/person?a=viporderapply").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {

                    JSONObject jsonObject = JSON.parseObject(s);
                    String status = jsonObject.getString("status");
                    if ("0".equals(status)) {
                        String Pay_sn = jsonObject.getString("data");
                        Intent i=new Intent(getApplicationContext(), PayActivity.class);
                        i.putExtra("tag",TAG);
                        i.putExtra("Pay_sn",Pay_sn);
                        i.putExtra("Pay_amount",price);
                        startActivity(i);
                    } else {
                        ToastUtils.showToast(getApplication(), jsonObject.getString("error"));

                    }
                }
            });

        }
    }

    /**
     * Sets the alpha of this activity's window, where 1 is fully opaque.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Unbinds the views and unregisters from EventBus so that no events are delivered to the
     * destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
