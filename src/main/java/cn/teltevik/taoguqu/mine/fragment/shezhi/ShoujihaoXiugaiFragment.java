/*
 * Screen that starts a phone-number change. It reads the stored account number, shows it masked,
 * asks the server to send a verification code to it, and checks the code the user enters before
 * opening PhoneModifyActivity with the number and code. A click on the code button calls
 * getCheckCode, which on success starts a 60-second countdown that disables the button. A click on
 * the submit view calls checkYZcode. Both requests use the phone field filled in onCreateView, and
 * onDestroy uses the timer field to stop a countdown that is still running.
 */
package cn.teltevik.taoguqu.mine.fragment.shezhi;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.app.MyApplication;
import cn.teltevik.taoguqu.mine.activity.PhoneModifyActivity;
import cn.teltevik.taoguqu.mine.base.BaseSettingNoFragment;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.PrefeUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ShoujihaoXiugaiFragment extends BaseSettingNoFragment implements View.OnClickListener{
    @Bind(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @Bind(R.id.et_xiugaimima_old)
    TextView etXiugaimimaOld;
    @Bind(R.id.xiugai_tv_phone)
    TextView xiugaiTvPhone;
    @Bind(R.id.xiugai_huoqu_yanzhengma)
    Button xiugaiHuoquYanzhengma;
    @Bind(R.id.et_xiugaimima_new)
    EditText etXiugaimimaNew;
    @Bind(R.id.tv_xiugaimima_lijixiugai)
    TextView tvXiugaimimaLijixiugai;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Account number taken from the saved user info; it stays null when nothing is stored, which
     * the code-button click checks before sending.
     */
    private String phone;
    private MyCountDownTimer mcTime;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shoujihao_xiugai, container, false);
        // Fills the @Bind fields; the listener calls below need them non-null, and onDestroyView
        // undoes this binding.
        ButterKnife.bind(this, view);
        tvXiugaimimaLijixiugai.setOnClickListener(this);
        xiugaiHuoquYanzhengma.setOnClickListener(this);
        // USER_INFO holds a JSON string; the empty default means no user is saved, and then phone
        // is left unset.
        String data = PrefeUtil.getString(MyApplication.context, Contant.USER_INFO, "");
        if (!TextUtils.isEmpty(data)) {
            phone = JSON.parseObject(data).getString("account");
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three characters and everything from index 7 on, e.g. 13812345678
            // becomes 138****5678.
            xiugaiTvPhone.setText(phone.substring(0,3)+"****"+phone.substring(7));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setToolbar(toolbar);
        toolbarTitle.setText(getString(R.string.title_shoujihaoma_xiugai));
        displayHomeAsUpEnabled(R.drawable.icon_left_jiantou);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiugai_huoqu_yanzhengma:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showToast(getContext(), "手机号获取失败！");
                    return;
                }
                getCheckCode();
                break;
            case R.id.tv_xiugaimima_lijixiugai:
                // The code is read from the etXiugaimimaNew field; an empty entry is rejected with
                // a toast before any request is made.
                final String code = etXiugaimimaNew.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showToast(getContext(), "验证码不能为空");
                    return;
                }
                checkYZcode(code);
                break;
            default:
                break;
        }
    }

    private void checkYZcode(final String code) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("code", code);
        // Posts mobile and code as a JSON body; only a reply status of "0" counts as a match, and
        // any other status shows an error toast and stays on this screen.
        OkGo.post("http://www.shop-api.example/mobile/user?a=check").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    Intent intent = new Intent();
                    intent.putExtra("phone",phone);
                    intent.putExtra("code", code);
                    // The next screen receives both the number and the checked code as extras.
                    intent.setClass(getActivity(), PhoneModifyActivity.class);
                    getActivity().startActivity(intent);
                } else {
                    ToastUtils.showToast(getContext(), "网络错误，请重新获取验证码成功");

                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getContext(), "网络错误");
            }
        });
    }

    private void getCheckCode() {
        // request is signed over mobile and type
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile", phone);
        jsonObject.put("type", "3");
        // The signature is computed over a map holding only mobile and type, so sign is added
        // afterwards and is not part of its own input.
        String encryptCode = EncryptUtil.getEncryptCode(jsonObject.getInnerMap());
        jsonObject.put("sign", encryptCode);
        OkGo.post("http://www.shop-api.example/mobile/user?a=sendmobile").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                String status = JSON.parseObject(s).getString("status");
                if ("0".equals(status)) {
                    ToastUtils.showToast(getContext(), "获取验证码成功");
                    // 60000 ms with a 1000 ms interval gives about one tick per second, so the
                    // button counts down in whole seconds for one minute.
                    mcTime = new MyCountDownTimer(60000, 1000);
                    mcTime.start();
                    // Blocking clicks prevents a second send during the countdown;
                    // MyCountDownTimer.onFinish makes the button clickable again.
                    xiugaiHuoquYanzhengma.setClickable(false);
                } else {
                    ToastUtils.showToast(getContext(), "获取验证码失败 请重试！");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // On a failed request the exception's own text is shown to the user.
                ToastUtils.showToast(getContext(), e.toString());
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mcTime is created only after a successful send, so it may be null here; cancelling it
        // stops ticks after the fragment is destroyed.
        if (mcTime != null) {
            mcTime.cancel();
        }
    }

    /**
     * Drives the resend countdown shown on the code button; as an inner class it reaches the
     * button through the enclosing fragment.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // ButterKnife.unbind in onDestroyView nulls the button, so ticks that arrive after the
            // view is gone are skipped; e.g. 59000 ms left shows 59s.
            if (ShoujihaoXiugaiFragment.this.xiugaiHuoquYanzhengma != null) {
                ShoujihaoXiugaiFragment.this.xiugaiHuoquYanzhengma.setText(millisUntilFinished / 1000 + "s");
            }
        }

        @Override
        public void onFinish() {
            // Same null guard as onTick; otherwise the label is restored and the button accepts
            // clicks again.
            if (ShoujihaoXiugaiFragment.this.xiugaiHuoquYanzhengma == null) {
                return;
            }
            ShoujihaoXiugaiFragment.this.xiugaiHuoquYanzhengma.setText("获取验证码");
            ShoujihaoXiugaiFragment.this.xiugaiHuoquYanzhengma.setClickable(true);
        }
    }
}
