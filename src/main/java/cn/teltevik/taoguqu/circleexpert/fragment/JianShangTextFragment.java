/*
 * First step of a brief written appraisal, sharing its layout and panel switching with
 * InputTextFragment but requiring only 50 trimmed characters and handing the text to
 * JianShangFinishFragment in R.id.fl_pingjian. The cancel icon reveals a confirm panel; confirming
 * posts a cancel request for the thing id copied from the host CircleExpertDetailsGoActivity, and
 * going on restores the publish panel.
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

public class JianShangTextFragment extends BasePingJFragment implements View.OnClickListener {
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
     * Read from the host in onViewCreated and sent as "thing_id" when cancelling.
     */
    private String mThing_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inputtext, container, false);
        // Must run before the listeners are set because it fills the button fields.
        ButterKnife.bind(this, view);
        ivCancel.setOnClickListener(this);
        btnPulish.setOnClickListener(this);
        btnCancelPingjian.setOnClickListener(this);
        btnGoon.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws ClassCastException if the host is any other activity.
        CircleExpertDetailsGoActivity activity = (CircleExpertDetailsGoActivity) getActivity();
        mThing_id = activity.mThing_id;

        // Focus goes to the editor as soon as the view is created.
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
            // This and btn_goon swap the visibility of the two panels, so one is shown at a time.
            case R.id.iv_cancel:
                llPulish.setVisibility(View.GONE);
                llIscancel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pulish:
                String content = edContent.getText().toString().trim();
                // 49 characters after trimming are rejected; 50 pass.
                if (content.length() < 50) {
                    ToastUtils.showToast(getContext(), "请输入至少50个字符！");
                    return;
                }
                JianShangFinishFragment taggedFragment = new JianShangFinishFragment();
                Bundle bundle = new Bundle();
                // The Bundle gets only "wenzi" and no "isvoice", which JianShangFinishFragment
                // reads as false, so it sends the text as "desc".
                bundle.putString("wenzi", content);
                taggedFragment.setArguments(bundle);
                // next is given the container id and the new fragment; the arguments are set first
                // so its onViewCreated can read them.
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
        // Posts only the thing id as JSON; the fragment serves as the OkGo tag for this request.
        String url = "http://www.appraisal-service.example/mobile/appraisal?a=canclereply";
        OkGo.post(url).tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Skips handling once the fragment is detached, since the cast and calls
                        // below need the activity.
                        if (getActivity() == null) return;
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        // Status "0" closes the host's panel and calls clear(); otherwise the
                        // server's "error" field is shown.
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
                        // Failure leaves the panel open so the user can retry.
                        ToastUtils.showToast(getContext(), "取消失败，请检查网络后重试");
                    }
                });
    }

}
