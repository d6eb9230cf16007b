/*
 * Collects name, ID number, bank card and phone, checks them in that order, and on success posts
 * them as JSON to the bind endpoint. The first field that fails shows its own toast and stops the
 * check, so each tap shows at most one error. A server status of "0" counts as bound and moves on
 * to KeyResaleFragment; any other status shows the server's error text. Requests are tagged with
 * the fragment so that onDestroyView can cancel them.
 */
package cn.teltevik.taoguqu.circleexpert.keyresale;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.utils.Contant;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 实名认证：绑定银行卡后才能一键送拍。Shown by KeyResaleActivity while the account has no bound card;
 * once bound it moves on to KeyResaleFragment in the same container.
 */
public class VerifiedkFragment extends BasePingJFragment implements View.OnClickListener {

    /**
     * Eleven digits starting with 1 and then 3 to 9: 13812345678 matches, while 12812345678 fails
     * on the second digit.
     */
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    /**
     * Seventeen digits followed by a digit or an X in either case: seventeen digits plus X
     * matches, and seventeen digits alone fail.
     */
    private static final Pattern ID_CARD = Pattern.compile("^\\d{17}[\\dXx]$");
    /**
     * Digits only, 12 to 19 of them, so spaces between digit groups make it fail.
     */
    private static final Pattern BANK_CARD = Pattern.compile("^\\d{12,19}$");

    private EditText mEdName;
    private EditText mEdIdcard;
    private EditText mEdBankcard;
    private EditText mEdPhone;

    /**
     * 大陆手机号：11位，1开头，第二位3-9
     */
    public static boolean isChinaPhoneLegal(String phone) {
        // A null phone returns false instead of throwing.
        return phone != null && PHONE.matcher(phone).matches();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_verifiedk, container, false);
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((TextView) view.findViewById(R.id.toolbar_title)).setText("实名认证");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mEdName = (EditText) view.findViewById(R.id.ed_name);
        mEdIdcard = (EditText) view.findViewById(R.id.ed_idcard);
        mEdBankcard = (EditText) view.findViewById(R.id.ed_bankcard);
        mEdPhone = (EditText) view.findViewById(R.id.ed_phone);
        Button bind = (Button) view.findViewById(R.id.btn_bind);
        bind.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means leading or trailing spaces never break the patterns, and a name
        // made only of spaces counts as empty.
        String name = mEdName.getText().toString().trim();
        String idcard = mEdIdcard.getText().toString().trim();
        String bankcard = mEdBankcard.getText().toString().trim();
        String phone = mEdPhone.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(getContext(), "请填写真实姓名");
        } else if (!ID_CARD.matcher(idcard).matches()) {
            ToastUtils.showToast(getContext(), "请正确填写身份证号");
        } else if (!BANK_CARD.matcher(bankcard).matches()) {
            ToastUtils.showToast(getContext(), "请正确填写银行卡号");
        } else if (!isChinaPhoneLegal(phone)) {
            ToastUtils.showToast(getContext(), "请正确填写手机号");
        } else {
            bind(name, idcard, bankcard, phone);
        }
    }

    private void bind(String name, String idcard, String bankcard, String phone) {
        JSONObject json = new JSONObject();
        json.put("name", name);
        json.put("id_card", idcard);
        json.put("bank_card", bankcard);
        json.put("mobile", phone);
        // Tagging the call with this fragment lets onDestroyView cancel it by the same tag.
        OkGo.post(Contant.BIND_CARD)
                .tag(this)
                .upJson(json.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        // Status is compared as a string, so a missing status reads as null and
                        // counts as failure.
                        if ("0".equals(jsonObject.getString("status"))) {
                            ToastUtils.showToast(getContext(), "绑定成功");
                            next(R.id.key_resale, new KeyResaleFragment());
                        } else {
                            // Shows the answer's error field unchanged.
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Keeps the base callback's handling before the toast.
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "网络连接失败！");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any bind request still running, so its callback does not reach a view that is
        // gone.
        OkGo.getInstance().cancelTag(this);
    }
}
