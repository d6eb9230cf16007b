/*
 * Shows the last screen of the upload flow and submits the collected details. Arguments are read
 * into fields twice: first in onCreateView with one set of keys, then in onViewCreated with
 * another. Because onViewCreated runs after onCreateView, its keys decide what the fields hold.
 * The button calls UpLoad, which builds a JSON object from those fields, adds a sign value
 * computed over them and posts it with OkGo. A reply status of 0 closes the host activity, and any
 * other status shows the reply's error text.
 */
package cn.teltevik.taoguqu.columna.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.columna.LecturerActivity;
import cn.teltevik.taoguqu.utils.EncryptUtil;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class SuccuseFragment extends BasePingJFragment {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private TextView tv;
    private Button btn;
    private String txname;
    private String txwork;
    private String txMessage;
    private String idImage;
    private String frontimg;
    private String bank;
    private String city;
    private String province;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_suce, container, false);
        //获取上一个页面的值
        Bundle bundle = getArguments();
        txname = bundle.getString("name");
        txwork = bundle.getString("work");
        // The jianjie, s, positivieId and negetivieId values read here are overwritten in
        // onViewCreated by reads under other keys.
        txMessage = bundle.getString("jianjie");
        idImage = bundle.getString("s");
        frontimg = bundle.getString("positivieId");
        bank = bundle.getString("negetivieId");
        city = bundle.getString("city");
        province = bundle.getString("province");

        toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        toolbarTitle = (TextView) view.findViewById(R.id.toolbar_title);
        tv = (TextView) view.findViewById(R.id.tv);
        btn = (Button) view.findViewById(R.id.btn);
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(getActivity(), LecturerActivity.class);
                startActivity(it);
            }
        });
        toolbarTitle.setText("上传资料");
        //分为三部分
        String inner = "3个工作日内";
        // The literal holds a backslash followed by n, not a line break; the replace on the next
        // line turns each such pair into one newline character.
        headerText = "    " + "尊敬的专家，您好，你已成功上传您\\n 的资料，我们会在";

        headerText = headerText.replace("\\n", "\n");
        footerText = " 与您联系，\\n" +
                "              " + "欢迎您加入聚珍阁专家团！";
        footerText = footerText.replace("\\n", "\n");
        SpannableStringBuilder spannableString = new SpannableStringBuilder(inner);
        //通过span颜色不一样，组装在一起的三部分文字
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ffc64b"));

        // The color span is set on inner alone before the other two parts are added. With
        // SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at the span's start or appended at its end stays
        // outside the span. So insert(0, headerText) shifts the span right by headerText's length,
        // and only the six characters of inner stay colored.
        spannableString.setSpan(yellowSpan, 0, inner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.insert(0, headerText);
        spannableString.append(footerText);
        tv.setText(spannableString);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpLoad();
            }
        });
        return view;

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //获取上一个Fragment的值
        Bundle bundle = getArguments();
        txname = bundle.getString("name");
        txwork = bundle.getString("work");
        txMessage = bundle.getString("desc");
        idImage = bundle.getString("certimg");
        frontimg = bundle.getString("frontimg");
        bank = bundle.getString("backimg");
        city = bundle.getString("city");
        province = bundle.getString("province");
    }

    String headerText;
    String footerText;

    private void UpLoad() {
        JSONObject json = new JSONObject();
        json.put("name", txname);
        json.put("work", txwork);
        json.put("desc", txMessage);
        json.put("certimg", idImage);
        json.put("frontimg", frontimg);
        json.put("backimg", bank);
        json.put("province", province);
        json.put("city", city);
        // The sign is computed from the eight fields before it is added, so the map holds no sign
        // entry when getEncryptCode is called.
        String sign = EncryptUtil.getEncryptCode(json.getInnerMap());
        json.put("sign", sign);
        String url = "https://www.shop.example/mobile/column?a=teacher";
        // OkGo runs the request asynchronously, so the callbacks below may fire after the user has
        // left this screen.
        OkGo.post(url).upJson(json.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                JSONObject json = JSON.parseObject(s);
                String status = json.getString("status");
                // The status is compared as the string 0; any other value, or none at all, takes
                // the else branch and shows the reply's error field.
                if ("0".equals(status)) {
                    //关闭界面
                    getActivity().finish();
                } else {
                    ToastUtils.showToast(getActivity(), json.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A network or HTTP failure shows a short message to the user. The button stays
                // active and can be pressed again.
                super.onError(call, response, e);
                if (getActivity() != null) {
                    ToastUtils.showToast(getActivity(), "提交失败，请稍后重试");
                }
            }
        });
    }
}
