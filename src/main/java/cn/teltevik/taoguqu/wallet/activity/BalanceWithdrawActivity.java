/*
 * Shows the user's wallet balance and bound bank card and lets them withdraw a whole-yuan amount.
 * loadData fetches card info, keeps it in cardInfoBeanData and passes it to setData, which fills
 * the card row, notice list, balance and minimum-amount message; cardBean is set only when a card
 * is bound. A TextWatcher on the amount field turns the withdraw button on or off, and withDraw
 * validates card, input, minimum and balance before posting, then opens WalletBindActivity with
 * the returned jump_url. bindCard takes the same request-then-open path, and onRestart reloads the
 * data when the user comes back.
 */
package cn.teltevik.taoguqu.wallet.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.base.OnItemListener;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;
import cn.teltevik.taoguqu.wallet.adapter.WithdrawNoticeAdapter;
import cn.teltevik.taoguqu.wallet.bean.BindCradBean;
import cn.teltevik.taoguqu.wallet.bean.PersonCardInfoBean;
import cn.teltevik.taoguqu.wallet.bean.WithdrawResultBean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 余额提现界面
 */

public class BalanceWithdrawActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.main_tv_toolbar_title)
    TextView mainTvToolbarTitle;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_empty_money)
    TextView tvEmptyMoney;
    @Bind(R.id.tv_cardnum)
    TextView tvCardNum;
    @Bind(R.id.ed_money)
    EditText edMoney;
    @Bind(R.id.tv_withdraw)
    TextView tvWithdraw;
    @Bind(R.id.tv_banlance)
    TextView tvBanlance;
    @Bind(R.id.tv_money_notice)
    TextView tvMoneyNotice;
    @Bind(R.id.ll_bind)
    LinearLayout llBind;
    @Bind(R.id.btn_withdraw)
    Button btnWithdraw;
    @Bind(R.id.tv_nowweb)
    TextView tvNowweb;
    @Bind(R.id.fl_noweb)
    FrameLayout flNoweb;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.recy_notice)
    RecyclerView recyclerNotice;
    @Bind(R.id.tv_desc_bind)
    TextView tvDescBind;
    @Bind(R.id.v_bind)
    View vBind;

    /**
     * Null until a load returns status "0"; readers either null-check it or, as in withDraw, run
     * only after cardBean was set from it.
     */
    private PersonCardInfoBean.DataBean cardInfoBeanData;
    /**
     * Replaced on each bindCard request and dismissed by that request's onSuccess or onError.
     */
    private ProgressDialog progressDialog;

    /**
     * First card of the latest load that listed one; its bindId goes into the withdraw request,
     * and withDraw stops while it is null.
     */
    private PersonCardInfoBean.DataBean.CardListBean cardBean;
    private WithdrawNoticeAdapter noticeAdapter;

    /**
     * Both templates take cash_min_price through %d; the branch is picked by comparing the balance
     * with that minimum.
     */
    private String fullNotice = "超过%d元，已满足提现标准";
    private String unfullNotice = "余额不足%d元，未满足提现标准";

    @Override
    protected void initView() {
        setContentView(R.layout.activity_balance_withdraw);
        ButterKnife.bind(this);

        recyclerNotice.setLayoutManager(new LinearLayoutManager(getApplication()));
        noticeAdapter = new WithdrawNoticeAdapter();
        recyclerNotice.setAdapter(noticeAdapter);

        // The clicked row's text is ignored: a row click opens the dialer with a fixed number, and
        // ACTION_DIAL only fills in the number without placing a call.
        noticeAdapter.setOnItemListener(new OnItemListener<String>() {
            @Override
            public void onclick(String s) {
                //打电话
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + "4000000000"));
                startActivity(intent);
            }
        });

        initListener();

        // Must follow initListener, because setOnClickListener makes a view clickable again and
        // would undo an earlier disable; the button stays off until the amount field has text.
        setDrawButtonClickable(false);
    }

    /**
     * 设置底部提现按钮的点击不点击
     *
     * @param b
     */
    private void setDrawButtonClickable(boolean b) {
        // Click state, text colour and background change together, so the button's look matches
        // whether taps reach onClick.
        if (b) {
            btnWithdraw.setClickable(true);
            btnWithdraw.setTextColor(Color.parseColor("#7A593D"));
            btnWithdraw.setBackgroundResource(R.drawable.btn_withdraw_true);
        } else {
            btnWithdraw.setClickable(false);
            btnWithdraw.setTextColor(Color.parseColor("#B9B9B9"));
            btnWithdraw.setBackgroundResource(R.drawable.btn_withdraw_false);
        }
    }

    private void initListener() {
        // Every clickable view shares this activity's onClick, which dispatches on the view id.
        ivBack.setOnClickListener(this);
        btnWithdraw.setOnClickListener(this);
        tvWithdraw.setOnClickListener(this);
        tvNowweb.setOnClickListener(this);
        llBind.setOnClickListener(this);
        ivCancel.setOnClickListener(this);
        tvEmptyMoney.setOnClickListener(this);

        edMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //有输入内容时显示清除按钮
                ivCancel.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                // The text left, not the characters just changed: deleting one digit of "150"
                // keeps the button on.
                if (s.length() == 0) {
                    setDrawButtonClickable(false);
                } else {
                    setDrawButtonClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edMoney.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's Done action is handled: it hides the keyboard and caps the
                // amount; returning true consumes it, and other actions return false so default
                // handling runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {

                    //隐藏掉键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }

                    //如果超过所有的余额，设置成全部
                    String moneyStr = v.getText().toString().trim();
                    int money;
                    // Non-integer text such as "12.5", an empty field, or data not loaded yet ends
                    // the handling with no change; withDraw reports bad input later.
                    try {
                        money = Integer.parseInt(moneyStr);
                    } catch (NumberFormatException e) {
                        return true;
                    }
                    if (cardInfoBeanData == null) {
                        return true;
                    }
                    String balance = cardInfoBeanData.getBalance();
                    float balanceF = Float.valueOf(balance);
                    // Example: balance "320.75" gives 320, so typing 500 and pressing Done
                    // replaces the text with "320" and moves the cursor to the end; 320 or less is
                    // left as typed.
                    int balanceInt = (int) balanceF;
                    if (money > balanceInt) {
                        String content = balanceInt + "";
                        edMoney.setText(content);
                        edMoney.setSelection(content.length());
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Reloads when the activity returns from being stopped, such as after WalletBindActivity, so a
     * newly bound card or changed balance appears.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        loadData();
    }

    @Override
    protected void initEvent() {

        loadData();
    }

    //加载余额数据
    private void loadData() {
        // Status "0" hides the reload overlay, parses the body again with Gson into
        // PersonCardInfoBean and renders it. Another status toasts the server's error text and a
        // failed request toasts a network error; both show flNoweb, whose tvNowweb retries, and
        // both keep the previous cardInfoBeanData.
        OkGo.get(Contant.GET_YUE_CARD_INFO)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            flNoweb.setVisibility(View.GONE);
                            PersonCardInfoBean cardInfoBean = new Gson().fromJson(s, PersonCardInfoBean.class);
                            cardInfoBeanData = cardInfoBean.getData();
                            setData(cardInfoBeanData);
                        } else {
                            ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            flNoweb.setVisibility(View.VISIBLE);

                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        flNoweb.setVisibility(View.VISIBLE);
                        ToastUtils.showToast(getApplication(), "网络错误！");
                    }
                });
    }

    private void setData(PersonCardInfoBean.DataBean cardInfoBeanData) {
        //1.设置绑定的卡片内容
        List<PersonCardInfoBean.DataBean.CardListBean> cardList = cardInfoBeanData.getCardList();
        // Only the first card of cardList is shown and kept; a missing or empty list hides the
        // number and divider and switches the label to the bind prompt.
        if (cardList == null || cardList.size() < 1) {
            //没绑定
            tvCardNum.setVisibility(View.GONE);
            vBind.setVisibility(View.GONE);
            tvDescBind.setText("绑定银行卡");
        } else {
            //绑定了
            cardBean = cardList.get(0);
            tvCardNum.setText(cardBean.getCardNo());

            tvCardNum.setVisibility(View.VISIBLE);
            vBind.setVisibility(View.VISIBLE);
            tvDescBind.setText("切换绑定银行卡");
        }

        //2.设置提现介绍的数据
        String[] notices = cardInfoBeanData.getCash_info().split("\n");
        ArrayList<String> noticeList = new ArrayList<String>();
        noticeList.addAll(Arrays.asList(notices));
        noticeAdapter.setmList(noticeList);

        //3.设置提取金额
        tvBanlance.setText("¥" + cardInfoBeanData.getBalance());

        //4.设置提现标准
        float balanceF = Float.parseFloat(cardInfoBeanData.getBalance());
        int cash_min_price = cardInfoBeanData.getCash_min_price();
        if (balanceF < cash_min_price) {
            tvMoneyNotice.setText(String.format(unfullNotice, cash_min_price));
        } else {
            tvMoneyNotice.setText(String.format(fullNotice, cash_min_price));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the view fields that ButterKnife.bind set in initView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Clearing the text fires the TextWatcher, which hides this button and disables
            // withdraw; the notice is then rebuilt with the same rule as setData, unless no data
            // has loaded yet.
            case R.id.iv_cancel:
                edMoney.setText("");
                if (cardInfoBeanData == null) {
                    break;
                }
                float balanceF = Float.parseFloat(cardInfoBeanData.getBalance());
                int cash_min_price = cardInfoBeanData.getCash_min_price();
                tvMoneyNotice.setText(String.format(balanceF < cash_min_price ? unfullNotice : fullNotice, cash_min_price));
                break;
            case R.id.tv_withdraw:
                //全部提现
                withDrawAll();
                break;
            // tvEmptyMoney stands in for the amount field until tapped; the tap swaps in the
            // field, focuses it and asks for the keyboard.
            case R.id.tv_empty_money:
                //空余额
                tvEmptyMoney.setVisibility(View.GONE);
                edMoney.setVisibility(View.VISIBLE);
                getFoucusAndShowInput();

                break;
            case R.id.ll_bind:
                //绑定
                bindCard();
                break;
            case R.id.btn_withdraw:
                //进行提现
                withDraw();
                break;
            case R.id.tv_nowweb:
                //点击重连
                loadData();
                break;


        }
    }

    private void bindCard() {
        // Nothing happens when NoDoubleClickUtils.isDoubleClick reports true. With status "0" and
        // a non-empty jump_url, WalletBindActivity opens with that URL in the "jump_url" extra; an
        // empty URL or a non-zero status toasts instead.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            // Indeterminate and not cancelable, so the user can't dismiss it; only the request's
            // callbacks close it.
            progressDialog = ProgressDialog.show(this, "", "正在处理中...", true, false);
            //点击之后弹出的进度框
            OkGo.get(Contant.WITHDRAW_BIND_CARD)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            // Dismissed before the status check so both the success and the
                            // server-error branches close the spinner.
                            progressDialog.dismiss();

                            String status = jsonObject.getString("status");

                            if ("0".equals(status)) {
                                BindCradBean bindCradBean = new Gson().fromJson(s, BindCradBean.class);
                                BindCradBean.DataBean data = bindCradBean.getData();
                                String jump_url = data.getJump_url();

                                if (!TextUtils.isEmpty(jump_url)) {
                                    Intent intent = new Intent(getApplication(), WalletBindActivity.class);
                                    intent.putExtra("jump_url", jump_url);
                                    LogUtils.log888(jump_url);
                                    startActivity(intent);
                                } else {
                                    ToastUtils.showToast(getApplication(), "服务器错误！");
                                }
                            } else {
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            progressDialog.dismiss();
                            ToastUtils.showToast(getApplication(), "网络错误！");
                        }
                    });
        }
    }

    //进行提现功能
    private void withDraw() {
        // Checks run in this order, each toasting and stopping: no bound card, empty field,
        // non-integer, below minimum, above balance. Example with minimum 100 and balance
        // "120.50": 80 fails the minimum, 150 fails the balance, 120 passes.
        if (!NoDoubleClickUtils.isDoubleClick()) {
            //1.判断是否绑定了卡
            if (cardBean == null) {
                ToastUtils.showToast(getApplication(), "请先绑定银行卡");
                return;
            }
            //2.判断金额是否合法
            String moneyStr = edMoney.getText().toString().trim();
            if (TextUtils.isEmpty(moneyStr)) {
                ToastUtils.showToast(getApplication(), "请输入提现金额");
                return;
            }

            int moneyInt;
            try {
                moneyInt = Integer.parseInt(moneyStr);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.showToast(getApplication(), "请输入正整数！");
                return;
            }

            //3.做相关的判断
            int minPrice = cardInfoBeanData.getCash_min_price();
            if (moneyInt < minPrice) {
                ToastUtils.showToast(getApplication(), "单次提现至少" + minPrice + "元哦");
                return;
            }

            float balanceF = Float.valueOf(cardInfoBeanData.getBalance());

            // moneyInt is widened to float, so the balance's fraction counts: 120 against 120.50
            // passes.
            if (moneyInt > balanceF) {
                ToastUtils.showToast(getApplication(), "当前余额不足");
                return;
            }

            //4.发送请求进行提现
            JSONObject jsonObject = new JSONObject();
            // The body is {"amount": whole yuan, "bindId": the bound card's id}, sent as JSON
            // through upJson.
            jsonObject.put("amount", moneyInt);
            jsonObject.put("bindId", cardBean.getBindId());
            OkGo.<String>post(Contant.WITHDRAW)
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            JSONObject jsonObject = JSON.parseObject(s);
                            String status = jsonObject.getString("status");
                            if ("0".equals(status)) {
                                WithdrawResultBean resultBean = new Gson().fromJson(s, WithdrawResultBean.class);
                                WithdrawResultBean.DataBean resultBeanData = resultBean.getData();
                                setWithdrawResult(resultBeanData);
                            } else {
                                ToastUtils.showToast(getApplication(), jsonObject.getString("error"));
                            }
                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            ToastUtils.showToast(getApplication(), "网络错误！");
                        }
                    });
        }
    }

    //提现请求成功之后，打开返回的跳转页面
    private void setWithdrawResult(WithdrawResultBean.DataBean resultBeanData) {
        // Opens the same WalletBindActivity as bindCard with the returned jump_url; this screen
        // stays underneath and onRestart reloads it on return.
        Intent intent = new Intent(getApplication(), WalletBindActivity.class);
        intent.putExtra("jump_url", resultBeanData.getJump_url());
        LogUtils.log888(resultBeanData.getJump_url());
        startActivity(intent);
    }

    //全部提取
    private void withDrawAll() {
        // Fills the field with the balance cut to whole yuan, e.g. "320.75" becomes "320", because
        // withDraw only accepts integers; the text change enables the withdraw button through the
        // TextWatcher.
        hideKeyboard();
        if (cardInfoBeanData == null) {
            return;
        }
        String balance = cardInfoBeanData.getBalance();
        float allMoney = Float.parseFloat(balance);
        String text = ((int) allMoney) + "";
        edMoney.setText(text);
        edMoney.setSelection(text.length());
    }

    /**
     * 获取焦点，并且弹出软键盘
     */
    private void getFoucusAndShowInput() {
        // Focus flags are set first because requestFocus has no effect on a view that can't take
        // focus; SOFT_INPUT_STATE_ALWAYS_VISIBLE then asks the window to show the keyboard.
        edMoney.setFocusable(true);
        edMoney.setFocusableInTouchMode(true);
        edMoney.requestFocus();//获取焦点

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    private void hideKeyboard() {
        // Hides the keyboard tied to the amount field's window before withDrawAll fills in the
        // full balance.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edMoney.getWindowToken(), 0);
    }
}
