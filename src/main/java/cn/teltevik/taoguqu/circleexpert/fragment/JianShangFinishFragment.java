/*
 * Second step of a brief appraisal: it collects type, dynasty and price range text and posts them
 * with either a voice clip id and length or the text from the first step, depending on the
 * "isvoice" argument. On status "0" it closes the appraisal panel and, when the host's oneType or
 * grabType flag is set, opens CircleReAllActivity for the thing and finishes the host. The host
 * must be CircleExpertDetailsGoActivity, since the thing id and the order-type flags are both read
 * from it.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 完成语音或者文字 的简赏 的第二页
 */

public class JianShangFinishFragment extends BasePingJFragment implements View.OnClickListener {
    /**
     * Chooses which payload go2PingJian sends; set from the arguments in onViewCreated.
     */
    private boolean isFromVoice;
    private String voiceid;
    private int voicelength;
    private String wenzi;

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.leixing)
    EditText leixing;
    @Bind(R.id.caodai)
    EditText caodai;
    @Bind(R.id.jiage)
    EditText jiage;
    @Bind(R.id.btn_done)
    Button btnDone;
    private CircleExpertDetailsGoActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_desc, container, false);
        ButterKnife.bind(this, view);
        btnDone.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments must be non-null here, or the first get throws. Coming from
        // JianShangTextFragment, the Bundle holds only "wenzi", so getBoolean("isvoice") yields
        // false and the text branch runs.
        Bundle bundle = getArguments();
        isFromVoice = bundle.getBoolean("isvoice");
        if (isFromVoice) {
            voiceid = bundle.getString("voiceid");
            // Defaults to 0 when the key is missing.
            voicelength = bundle.getInt("voicelength", 0);
        } else {
            wenzi = bundle.getString("wenzi");
        }
        // Kept in a field so the request builder and the callbacks can read mThing_id and the
        // order-type flags.
        activity = (CircleExpertDetailsGoActivity) getActivity();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                back();
                break;
            case R.id.btn_done:
                String tx_leixing = leixing.getText().toString().trim();
                String tx_caodai = caodai.getText().toString().trim();
                String tx_jiage = jiage.getText().toString().trim();
                // Type and dynasty must be non-empty and the trimmed price range at least 4
                // characters, so "500" is rejected and "1000" accepted.
                if (TextUtils.isEmpty(tx_leixing) || TextUtils.isEmpty(tx_caodai) || tx_jiage.length() < 4) {
                    ToastUtils.showToast(getContext(), "请填写完成信息！");
                    return;
                }
                go2PingJian(tx_leixing, tx_caodai, tx_jiage);
                break;
            default:
                break;
        }
    }

    private void go2PingJian(String tx_leixing, String tx_caodai, String tx_jiage) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", activity.mThing_id);
        if (isFromVoice) {
            // Sends the id in the list's toString form, so an id abc becomes the string "[abc]",
            // not a JSON array.
            ArrayList<String> voices = new ArrayList<>();
            voices.add(voiceid);
            jsonObject.put("voice", voices.toString());
            jsonObject.put("voice_length", voicelength);
        } else {
            jsonObject.put("desc", wenzi);
            // Text replies also carry "type": 1; voice replies send no "type" key.
            jsonObject.put("type", 1);
        }

        jsonObject.put("thing_type", tx_leixing);
        jsonObject.put("dynasty", tx_caodai);
        jsonObject.put("price_range", tx_jiage);

        String url = "http://www.appraisal-service.example/mobile/appraisal?a=appraisalreply";
        OkGo.post(url).tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        JSONObject jsonObject = JSON.parseObject(s);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status)) {
                            // Success closes the panel and calls clear() before any navigation.
                            activity.dismissPingjian();
                            clear();

                            // When oneType or grabType is set, opens CircleReAllActivity with the
                            // same thing id and finishes the host so back does not return to it.
                            if (activity.oneType || activity.grabType) {//如果是抢单或者一口价，直接跳转
                                Intent intent = new Intent(getActivity(), CircleReAllActivity.class);
                                intent.putExtra("thing_id", activity.mThing_id);
                                startActivity(intent);
                                getActivity().finish();
                            } else if (activity.rewardType) {//悬赏的

                            }
                        } else {
                            ToastUtils.showToast(getContext(), jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network failure also closes the panel and runs clear(), while a
                        // non-"0" status leaves both in place.
                        ToastUtils.showToast(getContext(), "评鉴失败，网络错误");
                        activity.dismissPingjian();
                        clear();
                    }
                });
    }
}
