/*
 * First step of a written appraisal: the user types at least 100 trimmed characters and publishes,
 * which hands the text to a TaggedFragment in the R.id.fl_pingjian container through next(). The
 * cancel icon swaps the publish panel for a confirm panel, from which the user either goes back or
 * confirms, posting a cancel request for the thing id copied from the host
 * CircleExpertDetailsGoActivity. Views exist only between ButterKnife.bind in onCreateView and
 * unbind in onDestroyView.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 填写文字 的第一页
 */

public class InputTextFragment extends BasePingJFragment implements View.OnClickListener {
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.ed_content)
    EditText edContent;
    @Bind(R.id.btn_pulish)
    Button btnPulish;
    @Bind(R.id.ll_pulish)
    LinearLayout llPulish;
    @Bind(R.id.btn_cancel_pingjian)
    Button btnCancelPingjian;
    @Bind(R.id.btn_goon)
    Button btnGoon;
    @Bind(R.id.ll_iscancel)
    LinearLayout llIscancel;
    /**
     * Thing id copied from the host activity in onViewCreated and sent as "thing_id" by
     * cancelPingjian.
     */
    private String mThing_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inputtext, container, false);
        // Binding must precede the listener calls below, since the fields stay null until it fills
        // them.
        ButterKnife.bind(this, view);
        //一个个设置点击事件
        ivCancel.setOnClickListener(this);
        btnPulish.setOnClickListener(this);
        btnCancelPingjian.setOnClickListener(this);
        btnGoon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast assumes the host is CircleExpertDetailsGoActivity; any other host throws
        // ClassCastException here.
        CircleExpertDetailsGoActivity activity = (CircleExpertDetailsGoActivity) getActivity();
        mThing_id = activity.mThing_id;

        edContent.setFocusable(true);
        edContent.setFocusableInTouchMode(true);
        edContent.requestFocus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel:
                // This and btn_goon swap the two panels in opposite directions, so one is shown at
                // a time.
                llPulish.setVisibility(View.GONE);
                llIscancel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pulish:
                String content = edContent.getText().toString().trim();
                // Length is counted after trim, so 99 characters plus surrounding spaces are still
                // rejected while exactly 100 pass.
                if (content.length() < 100) {
                    ToastUtils.showToast(getContext(), "请输入至少100个字符！");
                    return;
                }
                TaggedFragment taggedFragment = new TaggedFragment();
                Bundle bundle = new Bundle();
                // The text travels under the "wenzi" key, and setArguments is called before next()
                // so the new fragment finds it when it starts.
                bundle.putString("wenzi", content);
                taggedFragment.setArguments(bundle);
                next(R.id.fl_pingjian, taggedFragment);
                break;
            case R.id.btn_goon:
                llPulish.setVisibility(View.VISIBLE);
                llIscancel.setVisibility(View.GONE);
                break;
            //直接取消
            case R.id.btn_cancel_pingjian:
                cancelPingjian();
                break;
        }
    }

    private void cancelPingjian() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        // Posts {"thing_id": ...} as a JSON body; tagging with this fragment lets OkGo find the
        // request by that tag.
        String url = "http://www.appraisal-service.example/mobile/appraisal?a=canclereply";
        OkGo.post(url).tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // The response can arrive after the fragment has left its activity;
                        // returning early avoids the cast and calls below on a null activity.
                        if (getActivity() == null) return;
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // A "status" of "0" counts as success: the host closes the appraisal panel
                        // and clear() runs; any other status shows the server's "error" text.
                        if ("0".equals(status)) {
                            ToastUtils.showToast(getContext(), "取消成功");
                            CircleExpertDetailsGoActivity activity = (CircleExpertDetailsGoActivity) getActivity();
                            activity.dismissPingjian();
                            clear();
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure only shows a message, leaving the panel open so the
                        // user can try again.
                        ToastUtils.showToast(getContext(), "取消失败，请稍后重试");
                    }
                });
    }

}
