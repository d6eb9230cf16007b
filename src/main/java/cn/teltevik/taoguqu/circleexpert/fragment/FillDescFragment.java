/*
 * Final step of the appraisal flow, where the appraiser enters item type, dynasty and price range
 * and submits. onViewCreated reads the arguments from the previous step: whether it was a voice or
 * a text appraisal, and the chosen result. It also keeps the host activity, which must be
 * CircleExpertDetailsGoActivity. The done button checks the three fields and posts go2PingJian's
 * JSON, including the thing id taken from that activity. Both success and network failure dismiss
 * the activity's appraisal view and clear the flow's fragments through clear.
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
import cn.teltevik.taoguqu.mine.event.CommonEvent;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class FillDescFragment extends BasePingJFragment implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.leixing)
    EditText leixing;//物品类型
    @Bind(R.id.caodai)
    EditText caodai;//所属朝代
    @Bind(R.id.jiage)
    EditText jiage;//价格区间
    @Bind(R.id.btn_done)
    Button btnDone;//完成

    /**
     * Set in onViewCreated. The cast fails for any other host activity.
     */
    private CircleExpertDetailsGoActivity activity;
    private boolean isFromVoice;//是否来自语音评鉴 （false - 文字评鉴）

    // 上个界面传递过来的值
    private int chioce;
    private String voiceid;//录音id
    private int voicelength;//录音时长
    private String wenzi;//文字描述

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fill_desc, container, false);
        // Binding has to come before the listeners below, since the fields are null until it runs.
        ButterKnife.bind(this,view);

        btnDone.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The caller must set arguments, otherwise this Bundle is null. isvoice defaults to false,
        // so a missing flag takes the text path.
        Bundle bundle = getArguments();
        isFromVoice = bundle.getBoolean("isvoice");
        if (isFromVoice){
            //来自语音
            voiceid = bundle.getString("voiceid");
            // Defaults to 0 when no length was passed.
            voicelength = bundle.getInt("voicelength",0);
        }else{
            // 文字评鉴过来
            wenzi = bundle.getString("wenzi");
        }
        // Sent as result_type; 0 when the argument is absent.
        chioce = bundle.getInt("chioce");

        activity = (CircleExpertDetailsGoActivity) getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView and nulls the view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back://返回
                back();
                break;
            case R.id.btn_done:
                //完成
                String tx_leixing = leixing.getText().toString().trim();
                String tx_caodai = caodai.getText().toString().trim();
                String tx_jiage = jiage.getText().toString().trim();

                // Type and dynasty must be non-empty after trimming, and the price must have at
                // least two characters. For example, "5" is rejected and "50" is accepted.
                if (!TextUtils.isEmpty(tx_leixing) && !TextUtils.isEmpty(tx_caodai) && tx_jiage.length() >=2){
                    // When NoDoubleClickUtils reports a double click, the tap is ignored without a
                    // message.
                    if (!NoDoubleClickUtils.isDoubleClick()){
                        go2PingJian(tx_leixing,tx_caodai,tx_jiage);
                    }
                }else{
                    ToastUtils.showToast(getContext(),"请填写完成信息！");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 去评鉴
     * @param leixing
     * @param caodai
     * @param jiage
     */
    private void go2PingJian(String leixing ,String caodai,String jiage) {

        //提交数据
        JSONObject jsonObject = new JSONObject();
        // The thing id is read from the host activity, so the fragment must still be attached when
        // submitting.
        jsonObject.put("thing_id",activity.mThing_id);
        if (isFromVoice){
            //来自语音
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(voiceid);
            // voice is sent as the list's string form, so an id v1 gives "[v1]" rather than a JSON
            // array.
            jsonObject.put("voice",arrayList.toString());
            jsonObject.put("voice_length",voicelength);
        }else {
            //文字评估
            jsonObject.put("desc",wenzi);
            // The text path sends desc and type in place of the voice fields.
            jsonObject.put("type",1);
        }

        //result_type - 评鉴的结果类型
        jsonObject.put("result_type",chioce);

        jsonObject.put("thing_type",leixing);//物品类型
        jsonObject.put("dynasty",caodai);//所属朝代
        jsonObject.put("price_range",jiage);//价格范围

        String url = "http://www.shop.example/mobile/appraisal?a=appraisalreply";
        OkGo.post(url)
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {

                        JSONObject jsonObject = JSON.parseObject(s);
                        String status=jsonObject.getString("status");
                        // Only status "0" counts as success; any other status shows the server's
                        // error text.
                        if("0".equals(status)){
                            // The appraisal view is dismissed and the fragments cleared before the
                            // host is left.
                            activity.dismissPingjian();
                            clear();

                            //评鉴成功，相应刷新提醒我的页面
                            EventBus.getDefault().post(new CommonEvent("MyPingJianActivity"));

                            //评鉴成功
                            if (activity.oneType || activity.grabType){
                                // Both flag branches open CircleReAllActivity with the same thing
                                // id. With none of the flags set, the host is only finished.
                                Intent intent = new Intent(getActivity(), CircleReAllActivity.class);
                                intent.putExtra("thing_id",activity.mThing_id);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }else if (activity.rewardType){
                                Intent intent = new Intent(getActivity(), CircleReAllActivity.class);
                                intent.putExtra("thing_id",activity.mThing_id);
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                            getActivity().finish();
                        }else{
                            ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastUtils.showToast(getContext(),"评鉴失败，网络错误");
                        // A network failure also closes the flow, so the entered fields are
                        // discarded rather than kept for another attempt.
                        activity.dismissPingjian();
                        clear();
                    }
                });
    }

}
