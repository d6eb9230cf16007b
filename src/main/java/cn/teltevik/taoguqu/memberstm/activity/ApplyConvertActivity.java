/*
 * Runs the points-redemption screen for one prize, whose id arrives in the "prize_id" intent
 * extra. initView binds the layout and wires the listeners, and initEvent then fetches the prize
 * details. The reply decides whether the prize is physical, which shows a name, phone, area and
 * address form, or not, which hides the form and shows a web page for the prize. Tapping confirm
 * checks login, validates the form for physical prizes and posts the order as JSON. On success it
 * opens ConvertDetailActivity with the returned log id and closes. The picked area names and the
 * isPhysical flag are shared by the area picker, the detail reply and submission.
 */
package cn.teltevik.taoguqu.memberstm.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.circleexpert.keyresale.VerifiedkFragment;
import cn.teltevik.taoguqu.me.activity.LoginActivity;
import cn.teltevik.taoguqu.memberstm.bean.ApplyConvertBean;
import cn.teltevik.taoguqu.memberstm.bean.GiftDetailsBean;
import cn.teltevik.taoguqu.utils.CheckLoadUtil;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ImageLoad;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.utils.wheelpicker.AddressPickTask;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 兑换
 */
public class ApplyConvertActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.ll_back)
    LinearLayout llBack;
    @Bind(R.id.iv_good)
    ImageView ivGood;
    @Bind(R.id.tv_gooddesc)
    TextView tvGooddesc;
    @Bind(R.id.tv_payscore)
    TextView tvPayScore;
    @Bind(R.id.tv_scores)
    TextView tvScores;
    @Bind(R.id.tv_count)
    TextView tvCount;
    @Bind(R.id.ed_name)
    EditText edName;
    @Bind(R.id.ed_phone)
    EditText edPhone;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    @Bind(R.id.ed_address)
    EditText edAddress;
    @Bind(R.id.tv_myscore)
    TextView tvMyscore;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;

    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    @Bind(R.id.web)
    WebView mWebView;
    @Bind(R.id.ll_physical)
    LinearLayout llPhysical;
    /**
     * Province, city and county names from the last successful pick in the area picker. They seed
     * the picker's initial selection the next time it opens, and a physical order sends them as
     * province, city and area. All stay null until a pick succeeds.
     */
    private String provinceAreaName;
    private String cityAreaName;
    private String countyAreaName;
    private String prize_id;
    /**
     * Starts true, so until the detail request answers, confirm goes down the physical path and
     * requires the address form. setData overwrites it from prize_type.
     */
    private boolean isPhysical = true;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_redeem);
        ButterKnife.bind(this);
        // A missing extra leaves prize_id null, and refresh then shows the error frame instead of
        // sending a request.
        prize_id = getIntent().getStringExtra("prize_id");
        initWeb();
        initListener();
    }

    private void initWeb() {
        WebSettings settings = mWebView.getSettings();
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the WebView.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //加载图片
        settings.setLoadsImagesAutomatically(true);
    }

    private void initListener() {
        tvNowweb.setOnClickListener(this);
        llBack.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvArea.setOnClickListener(this);
        edName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Caps the name at 10 characters: reaching 11 replaces the text with the first 10,
                // puts the cursor at 10 and toasts a warning. The setText call re-enters this
                // method with length 10, which fails the test, so the cap does not loop.
                if (s.length() > 10) {
                    edName.setText(s.toString().substring(0, 10));
                    edName.setSelection(10);
                    showMsg("姓名不要超过10个字哦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same cap for the detailed address at 50 characters: for example, 52 pasted
                // characters become the first 50, with the cursor at the end and a toast shown.
                if (s.length() > 50) {
                    edAddress.setText(s.toString().substring(0, 50));
                    edAddress.setSelection(50);
                    showMsg("详细地址至多输入50字哦");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initEvent() {
        // Requests the prize details; taps on tvNowweb call the same method to retry.
        refresh();
    }

    private void setIsPhysical(boolean isPhysical) {
        // Shows exactly one of the web page and the physical form. For a non-physical prize it
        // also loads the prize page built from prize_id, so the page is loaded again each time
        // setData runs with a non-physical type.
        mWebView.setVisibility(isPhysical ? View.GONE : View.VISIBLE);
        llPhysical.setVisibility(isPhysical ? View.VISIBLE : View.GONE);
        if (!isPhysical) {
            mWebView.loadUrl("http://www.app.example/platform/wap/prizeDetail/id/" + prize_id + "/type/2");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_nowweb:
                refresh();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_area:
                //列表选择地区
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    chooseArea();
                }
                break;
            case R.id.tv_confirm:
                //提交订单
                if (!NoDoubleClickUtils.isDoubleClick()) {
                    checkInfo();
                }
                break;
        }
    }

    private void refresh() {
        // With no prize id, nothing is requested and the error frame is shown. Otherwise a GET is
        // sent to CREDIT_DETAILS with prize_id appended as a query parameter.
        if (TextUtils.isEmpty(prize_id)) {
            flNoweb.setVisibility(View.VISIBLE);
        } else {
            OkGo.get(Contant.CREDIT_DETAILS + "&prize_id=" + prize_id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // flNoweb is null once ButterKnife.unbind has run in onDestroy. A
                            // reply that arrives after the screen has closed is therefore dropped
                            // instead of touching released views.
                            if (flNoweb == null) {
                                return;
                            }
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            // A status of "0" means success: the error frame is hidden and the
                            // same body is parsed a second time with Gson into GiftDetailsBean.
                            // Any other status keeps the error frame visible and toasts the
                            // server's error text.
                            if ("0".equals(status)) {
                                flNoweb.setVisibility(View.GONE);
                                GiftDetailsBean detailsBean = new Gson().fromJson(s, GiftDetailsBean.class);
                                setData(detailsBean.getData());
                            } else {
                                flNoweb.setVisibility(View.VISIBLE);
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            // A transport failure only shows the error frame, behind the same
                            // unbound-view null guard as onSuccess.
                            super.onError(call, response, e);
                            if (flNoweb != null) {
                                flNoweb.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        }
    }

    private void setData(GiftDetailsBean.DataBean dataBean) {
        // Same unbound-view guard as in refresh. When the views are gone, nothing is written and
        // isPhysical keeps its previous value.
        if (tvMyscore != null) {
            tvMyscore.setText("我的积分：" + dataBean.getUser_integral());
            String prize_type = dataBean.getPrize_type();
            // A prize_type of "1" marks a physical prize; any other value, including null, makes
            // it non-physical.
            isPhysical = "1".equals(prize_type);
            setIsPhysical(isPhysical);
            tvGooddesc.setText(dataBean.getName());
            List<String> imgList = dataBean.getImg();
            // The first image URL is loaded with welfare_good_def passed as the default. A null or
            // empty list sets that drawable directly.
            if (imgList != null && imgList.size() >= 1) {
                ImageLoad.loadPic(this, imgList.get(0), ivGood, R.drawable.welfare_good_def);
            } else {
                ivGood.setImageResource(R.drawable.welfare_good_def);
            }
            String prize = dataBean.getPrize();
            // The cost is shown in two places, each with the same points suffix appended: for
            // example, a prize of "500" becomes "500积分" in both views.
            tvScores.setText(prize + "积分");
            tvPayScore.setText(prize + "积分");
        }
    }

    private void chooseArea() {
        AddressPickTask task = new AddressPickTask(this);
        task.setCallback(new AddressPickTask.Callback() {
            @Override
            public void onAddressInitFailed() {
                ToastUtils.showToast(getApplication(), "数据初始化失败! 请重试");
            }

            @Override
            public void onAddressPicked(Province province, City city, County county) {
                // Stores the three names and shows them joined with no separator in tvArea: for
                // example, names A, B and C appear as "ABC".
                provinceAreaName = province.getAreaName();
                cityAreaName = city.getAreaName();
                countyAreaName = county.getAreaName();
                tvArea.setText(provinceAreaName + cityAreaName + countyAreaName);
            }
        });
        if (TextUtils.isEmpty(provinceAreaName)) {
            // On the first open, the picker starts on a fixed default province, city and district.
            // Later opens start on the last pick, with a null or empty city or county passed as ""
            // so the task always receives three strings.
            task.execute("北京市", "北京市", "东城区");
        } else {
            if (TextUtils.isEmpty(cityAreaName)) {
                cityAreaName = "";
            }
            if (TextUtils.isEmpty(countyAreaName)) {
                countyAreaName = "";
            }
            task.execute(provinceAreaName, cityAreaName, countyAreaName);
        }
    }

    private void checkInfo() {
        if (!CheckLoadUtil.checkIsLoad(getApplicationContext())) {
            // When not logged in, this only opens LoginActivity; the user has to tap confirm again
            // after logging in.
            ApplyConvertActivity.this.startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        } else {
            com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();
            // Every order carries prize_id. A physical order adds name, tel, province, city, area
            // and address, but only after checkPhysicalInfo passes; otherwise nothing is sent. A
            // non-physical order sends prize_id alone.
            jsonObject.put("prize_id", prize_id);
            if (isPhysical) {
                String name = edName.getText().toString().trim();
                String phone = edPhone.getText().toString().trim();
                String address = edAddress.getText().toString().trim();

                if (checkPhysicalInfo(name, phone, address)) {
                    jsonObject.put("name", name);
                    jsonObject.put("tel", phone);
                    jsonObject.put("province", provinceAreaName);
                    jsonObject.put("city", cityAreaName);
                    jsonObject.put("area", countyAreaName);
                    jsonObject.put("address", address);
                    submitOrder(jsonObject);
                }
            } else {
                submitOrder(jsonObject);
            }
        }

    }

    private void submitOrder(com.alibaba.fastjson.JSONObject jsonObject) {
        // The payload is posted as a JSON body to APPLY_CONVERT. On status "0" the body is parsed
        // again with Gson to read data.log_id, which is passed as the "LOG_ID" extra to
        // ConvertDetailActivity before this screen finishes, so back does not return to the filled
        // form.
        OkGo.post(Contant.APPLY_CONVERT)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                        if (jsonObject.getString("status").equals("0")) {
                            ApplyConvertBean convertBean = new Gson().fromJson(s, ApplyConvertBean.class);
                            String log_id = convertBean.getData().getLog_id();
                            Intent intent = new Intent(getApplicationContext(), ConvertDetailActivity.class);
                            intent.putExtra("LOG_ID", log_id);
                            ApplyConvertActivity.this.startActivity(intent);
                            finish();
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A transport error shows a generic network-error toast and leaves the
                        // form as filled, so confirm can be tapped again.
                        ToastUtils.showToast(getApplication(), "网络错误");
                    }
                });


    }

    private boolean checkPhysicalInfo(String name, String phone, String address) {
        // The checks run in order and stop at the first failure, and only that failure is toasted:
        // name, phone presence, phone format via VerifiedkFragment.isChinaPhoneLegal, all three
        // area names, then address. For example, an empty name with an empty phone reports only
        // the name. Returns true only when every check passes.
        boolean isChange = false;
        //验证输入姓名,电话,地址
        if (TextUtils.isEmpty(name)) {
            showMsg("姓名不能为空");
        } else if (TextUtils.isEmpty(phone)) {
            showMsg("手机号码不能为空");
        } else if (!VerifiedkFragment.isChinaPhoneLegal(phone)) {
            showMsg("请正确填写手机号");
        } else if (TextUtils.isEmpty(provinceAreaName) || TextUtils.isEmpty(cityAreaName) || TextUtils.isEmpty(countyAreaName)) {
            showMsg("省/市/区不能为空");
        } else if (TextUtils.isEmpty(address)) {
            showMsg("地址不能为空");
        } else {
            isChange = true;
        }
        return isChange;
    }

    private void showMsg(String msg) {
        ToastUtils.showToast(getApplicationContext(), msg);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads an empty page and clears history, then detaches the WebView from its parent
            // before destroying it and nulling the field. super.onDestroy runs next, and
            // ButterKnife.unbind runs last to null the bound views that pending callbacks check.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
