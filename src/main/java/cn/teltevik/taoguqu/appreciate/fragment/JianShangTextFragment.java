/*
 * Lets the user type a written appraisal for the item held by the host AreGoActivity, then publish
 * it or cancel the pending appraisal on the server. The host supplies the item id and the mode
 * flags that pick where to go after a successful publish, and its dismissPingjian closes this
 * panel. Clicks switch between the publish panel and a confirm-cancel panel. Publishing needs at
 * least 100 trimmed characters and must pass a double-click guard before the JSON is posted. Both
 * requests are tagged with this fragment, treat a response status of "0" as success, and otherwise
 * show the server's error text.
 */
package cn.teltevik.taoguqu.appreciate.fragment;

import android.content.Intent;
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
import cn.teltevik.taoguqu.appreciate.activity.AreGoActivity;
import cn.teltevik.taoguqu.appreciate.activity.AreLooksActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 评鉴文字的Fragment
 */
public class JianShangTextFragment extends BasePingJFragment implements View.OnClickListener {
    /**
     * Copied from the host in onViewCreated and read only by cancelPingjian; go2Jianshgn reads
     * activity.mThingId directly.
     */
    private String mThing_id;
    /**
     * The host is cast without a check, so attaching this fragment to any other activity throws
     * ClassCastException in onViewCreated.
     */
    private AreGoActivity activity;
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    //评鉴文字框
    @Bind(R.id.ed_content)
    EditText edContent;
    //这是发布
    @Bind(R.id.btn_pulish)
    Button btnPulish;
    //包裹着发布的线形
    @Bind(R.id.ll_pulish)
    LinearLayout llPulish;
    //取消评鉴
    @Bind(R.id.btn_cancel_pingjian)
    Button btnCancelPingjian;
    //继续评鉴
    @Bind(R.id.btn_goon)
    Button btnGoon;
    /**
     * Confirm-cancel panel; onClick shows it in place of llPulish, and btn_goon swaps back.
     */
    @Bind(R.id.ll_iscancel)
    LinearLayout llIscancel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inputtext, container, false);
        // Binding has to come before the listener calls below, because the fields are null until
        // then.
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
        // The click handlers and callbacks depend on activity being set here.
        activity = (AreGoActivity) getActivity();
        mThing_id = activity.mThingId;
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
            case R.id.btn_goon://继续评鉴
                llPulish.setVisibility(View.VISIBLE);
                llIscancel.setVisibility(View.GONE);
                break;
            // The close icon sends no request on its own; it only reveals the confirm panel.
            case R.id.iv_cancel:
                llPulish.setVisibility(View.GONE);
                llIscancel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_cancel_pingjian:
                cancelPingjian();
                break;
            case R.id.btn_pulish:
                // Trimmed, so leading and trailing whitespace does not count toward the minimum:
                // 99 letters padded with spaces is still rejected.
                String s = edContent.getText().toString().trim();
                if (s.length() < 100) {
                    ToastUtils.showToast(getContext(), "请输入至少100个字符！");
                } else {
                    // A tap that NoDoubleClickUtils reports as a repeat sends nothing, so quick
                    // double taps post at most once.
                    if (!NoDoubleClickUtils.isDoubleClick()) {
                        go2Jianshgn(s);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * Posts the text as JSON with type 1 for the host's current item. On status "0" it closes the
     * panel and calls clear(). If the host is in one or grab mode it then opens
     * CircleReAllActivity, otherwise in reward mode it opens AreLooksActivity, finishing the host
     * either way. With none of the flags set it stays on the current screen.
     */
    private void go2Jianshgn(String str) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", activity.mThingId);
        jsonObject.put("desc", str);
        jsonObject.put("type", 1);
        OkGo.post("http://www.app.example/mobile/appraisal?a=appraisalreply")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            activity.dismissPingjian();
                            clear();
                            // oneType and grabType are checked before rewardType, so when several
                            // flags are set the circle screen is chosen.
                            if (activity.oneType || activity.grabType) {
                                Intent intent = new Intent(getActivity(), CircleReAllActivity.class);
                                intent.putExtra("thing_id", activity.mThingId);
                                startActivity(intent);
                                getActivity().finish();
                            } else if (activity.rewardType) {
                                Intent intent = new Intent(getActivity(), AreLooksActivity.class);
                                intent.putExtra("thing_id", activity.mThingId);
                                startActivity(intent);
                                getActivity().finish();
                            }
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    // Unlike a non-zero status, which leaves the panel and text in place, a
                    // network failure also closes the panel and calls clear().
                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "评鉴失败，网络错误");
                        activity.dismissPingjian();
                        clear();
                    }
                });
    }

    /**
     * Asks the server to cancel the pending appraisal for mThing_id. Only status "0" closes the
     * panel and clears it; a network error shows a toast and leaves the panel open.
     */
    private void cancelPingjian() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        OkGo.post("http://www.app.example/mobile/appraisal?a=canclereply")
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            ToastUtils.showToast(getContext(), "取消成功");
                            activity.dismissPingjian();
                            clear();
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(), "取消失败，网络错误");
                    }
                });

    }
}
