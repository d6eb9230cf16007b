/*
 * Records a voice appraisal while a button is held, lets the user preview it, then uploads the
 * audio and submits it as a reply for the host activity's item. A touch listener drives a
 * MediaRecorder into a timestamped AMR file, and stopRecord enforces a length window. On release
 * the file is Base64-encoded so it can be replayed from the preview panel. Sending uploads the
 * file, takes the returned id and posts a reply; a separate action posts a cancel. Three panels
 * (recording, result, cancel confirm) are toggled, and dismissAll hides all of them before one is
 * shown.
 */
package cn.teltevik.taoguqu.appreciate.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.appreciate.activity.AreGoActivity;
import cn.teltevik.taoguqu.appreciate.activity.AreLooksActivity;
import cn.teltevik.taoguqu.circle.activity.CircleReAllActivity;
import cn.teltevik.taoguqu.circleexpert.fragment.BasePingJFragment;
import cn.teltevik.taoguqu.circleexpert.utils.MediaPlayUtil;
import cn.teltevik.taoguqu.circleexpert.utils.StringUtil;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.LogUtils;
import cn.teltevik.taoguqu.utils.NoDoubleClickUtils;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class JiangShangVoiceFragment extends BasePingJFragment implements View.OnClickListener {
    @Bind(R.id.iv_cancel)
    ImageView ivCancel;
    @Bind(R.id.ll_tishi)
    LinearLayout llTishi;
    @Bind(R.id.dongmai)
    ImageView dongmai;
    @Bind(R.id.btn_pingjian)
    Button btnPingjian;
    @Bind(R.id.ll_pulish)
    LinearLayout llPulish;
    @Bind(R.id.btn_cancel_pingjian)
    Button btnCancelPingjian;
    @Bind(R.id.btn_goon)
    Button btnGoon;
    @Bind(R.id.ll_iscancel)
    LinearLayout llIscancel;
    @Bind(R.id.tv_voice_len)
    TextView tvVoiceLen;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_sendvoice)
    Button btnSendvoice;
    @Bind(R.id.ll_result)
    LinearLayout llResult;
    @Bind(R.id.voice_layout)
    RelativeLayout voicerl;
    /**
     * Directory for recordings, set by initSoundData; it ends with a slash, so file names are
     * appended directly.
     */
    private String dataPath;
    private boolean isStop;
    private MediaRecorder mRecorder;
    /**
     * Length of the last recording in whole seconds. It is set on release, reset to 0 whenever a
     * file is discarded, and sent as voice_length.
     */
    private int mTime;
    /**
     * Copied from the host activity in onViewCreated and used only by the cancel request.
     */
    private String mThing_id;
    private AreGoActivity activity;
    private long mEndTime;
    private long mStartTime;
    /**
     * Full path of the current AMR file. The empty string means no usable recording, which both
     * the release handler and deleteSoundFileUnSend test for.
     */
    private String mSoundData = "";

    private MediaPlayUtil mMediaPlayUtil;
    /**
     * Base64 of the current recording, filled on release and decoded again for preview playback.
     */
    private String mVoiceData;

    /**
     * Guards an over-long recording: above 180 seconds it sets isStop, zeroes mTime and stops the
     * recorder with a warning. Because mStartTime is zeroed first, stopRecord then measures from
     * the epoch, lands in its out-of-range branch and deletes the file.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                mStartTime = 0;
                if (mTime > 180) {
                    isStop = true;
                    mTime = 0;
                    stopRecord();
                    Toast.makeText(getContext(), "时间过长", Toast.LENGTH_SHORT).show();
                } else {
                    isStop = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before any listener or the Glide load below touches a field; Glide
        // loads the dongmaike drawable into dongmai, the indicator shown while recording.
        View view = inflater.inflate(R.layout.fragment_recode_voice, container, false);
        ButterKnife.bind(this, view);
        Glide.with(this).load(R.drawable.dongmaike).into(dongmai);
        ivCancel.setOnClickListener(this);
        btnCancelPingjian.setOnClickListener(this);
        btnGoon.setOnClickListener(this);
        initSoundData();
        // Recording is driven by touch rather than click, so press and release map to start and
        // stop.
        btnPingjian.setOnTouchListener(new VoiceListener());
        btnAgain.setOnClickListener(this);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The host must be an AreGoActivity or this cast fails; its flags and mThingId are read
        // later by the network callbacks.
        activity = (AreGoActivity) getActivity();
        mThing_id = activity.mThingId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Each case hides all panels first so that only the chosen one is visible. Continue and
        // record-again return to the recording panel, the close icon opens the cancel
        // confirmation, and confirming posts the cancel request.
        switch (v.getId()) {
            case R.id.btn_goon:
                dismissAll();
                llPulish.setVisibility(View.VISIBLE);
                break;
            case R.id.iv_cancel:
                dismissAll();
                llIscancel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_again:
                dismissAll();
                llPulish.setVisibility(View.VISIBLE);
                // Restores the idle label after a finished recording.
                btnPingjian.setText("长按评鉴");
                break;
            case R.id.btn_cancel_pingjian:
                cancelPingjian();
                break;
        }
    }

    private void cancelPingjian() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        // The request is tagged with this fragment, and its body is JSON with the single key
        // thing_id. A status of "0" means success; any other value shows the server's error text.
        OkGo.post("http://www.appraisal-shop.example/mobile/appraisal?a=canclereply").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    ToastUtils.showToast(getContext(), "取消成功");
                    // The string event lets subscribers on the default EventBus refresh; then the
                    // activity closes the appraisal UI.
                    EventBus.getDefault().post("REFRESH_ALLCIRCLE");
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

    /**
     * Hides the result, recording and cancel-confirm panels; callers then show exactly one.
     */
    private void dismissAll() {
        llResult.setVisibility(View.GONE);
        llPulish.setVisibility(View.GONE);
        llIscancel.setVisibility(View.GONE);
    }


    /**
     * Step one of sending uploads the file at mSoundData as the multipart field mf. On status "0"
     * the returned upload id becomes the voice list; for example, id abc gives the string "[abc]"
     * from ArrayList.toString. That list is sent to go2Jianshgn with type 0 and the length in
     * seconds. Malformed JSON is caught and reported like a failed upload.
     */
    private void sendVioice() {
        File file = new File(mSoundData);
        OkGo.post("http://www.appraisal-shop.example/mobile/explorer").tag(this).params("mf", file).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    UploadData uploadData = gson.fromJson(s, UploadData.class);
                    if ("0".equals(uploadData.getStatus())) {  //上传成功
                        String id = uploadData.getData().getId();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("thing_id", activity.mThingId);
                        ArrayList<String> voices = new ArrayList<String>();
                        voices.add(id);
                        jsonObject.put("type", 0);
                        jsonObject.put("voice", voices.toString());
                        jsonObject.put("voice_length", mTime);
                        go2Jianshgn(jsonObject);
                    } else {
                        ToastUtils.showToast(getContext(), "语音上传失败");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "语音上传失败");
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getContext(), "语音上传失败，网络错误");
            }
        });
    }

    /**
     * Step two posts the reply. On success the activity closes the appraisal UI and, by its flags,
     * opens CircleReAllActivity when oneType or grabType is set, otherwise AreLooksActivity when
     * rewardType is set. Either way it passes thing_id and finishes the current activity, and
     * oneType or grabType wins over rewardType. With no flag set the screen stays.
     */
    private void go2Jianshgn(JSONObject jsonObject) {
        OkGo.post("http://www.appraisal-shop.example/mobile/appraisal?a=appraisalreply").tag(this).upJson(jsonObject.toJSONString()).execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    activity.dismissPingjian();
                    clear();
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

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastUtils.showToast(getContext(), "评鉴失败，网络错误");
                // Unlike the cancel request, a network failure here also closes the appraisal UI
                // and calls clear.
                activity.dismissPingjian();
                clear();
            }
        });
    }

    class VoiceListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without record permission, every touch only requests record and storage permissions
            // with request code 777 and returns true, so no recording starts until a later press.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        777);

            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // The path is dataPath plus the generated name plus .amr. An existing
                        // recorder is reused after reset; otherwise one is created.
                        mSoundData = dataPath + getRandomFileName() + ".amr";
                        if (mRecorder != null) {
                            mRecorder.reset();
                        } else {
                            mRecorder = new MediaRecorder();
                        }
                        try {
                            // MediaRecorder needs this order: source, output format, output file,
                            // encoder, then prepare and start. If any step throws, the UI stays
                            // idle and mStartTime keeps its last value, which is 0 after any
                            // earlier stop.
                            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                            mRecorder.setOutputFile(mSoundData);
                            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            mRecorder.prepare();
                            mRecorder.start();
                            mStartTime = System.currentTimeMillis();
                            btnPingjian.setText("松开预览");
                            llTishi.setVisibility(View.GONE);
                            dongmai.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Log.i("recoder", "prepare() failed-Exception-" + e.toString());
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mEndTime = System.currentTimeMillis();
                        // Computed before stopRecord, which zeroes mStartTime. For example, a
                        // press at 1,000 ms and a release at 11,400 ms give 10 seconds.
                        mTime = (int) ((mEndTime - mStartTime) / 1000);
                        //计数清零
                        stopRecord();
                        // stopRecord empties mSoundData when the length is under 3 or over 250
                        // seconds, so a rejected recording ends here.
                        if (TextUtils.isEmpty(mSoundData)) {
                            break;
                        }
                        try {
                            // An empty encoding is taken to mean the microphone wrote nothing, so
                            // the user is pointed to the permission settings. Otherwise the result
                            // panel shows the length formatted by TimeUtils.
                            mVoiceData = StringUtil.encodeBase64File(mSoundData);//得到录音文件的base64
                            LogUtils.log888(mVoiceData.length() + "");
                            if (mVoiceData.length() == 0) {
                                ToastUtils.showToast(getContext(), "录音权限未获取，请去应用管理界面开启！");
                                llTishi.setVisibility(View.VISIBLE);
                                dongmai.setVisibility(View.GONE);
                                btnPingjian.setText("长按评鉴");
                            } else {
                                if (!TextUtils.isEmpty(mSoundData)) {
                                    dismissAll();
                                    llResult.setVisibility(View.VISIBLE);
                                    tvVoiceLen.setText(TimeUtils.getMinAndSec(mTime));
                                    // The send listener is replaced on each accepted recording, so
                                    // it always sends the latest file; NoDoubleClickUtils drops
                                    // rapid repeat taps.
                                    btnSendvoice.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            if (NoDoubleClickUtils.isDoubleClick()) {
                                                return;
                                            } else {
                                                sendVioice();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            llTishi.setVisibility(View.VISIBLE);
                            dongmai.setVisibility(View.GONE);
                            btnPingjian.setText("长按评鉴");
                            ToastUtils.showToast(getContext(), "录音权限未获取，请去应用管理界面开启！");
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        Log.i("record_test", "权限影响录音录音");
                        // A cancelled gesture releases the recorder without calling stop, discards
                        // the file and returns to the idle state.
                        if (mRecorder != null) {
                            mRecorder.release();
                            mRecorder = null;
                            System.gc();
                        }
                        mStartTime = 0;
                        deleteSoundFileUnSend();
                        llTishi.setVisibility(View.VISIBLE);
                        dongmai.setVisibility(View.GONE);
                        btnPingjian.setText("长按评鉴");
                        break;
                }
            }
            return true;
        }
    }

    /**
     * 停止录音
     * MediaRecorder.reset();
     * MediaRecorder.release();
     * MediaRecorder = null;
     */
    public void stopRecord() {
        // Measures elapsed seconds from mStartTime, then zeroes it. Lengths under 3 or over 250
        // seconds delete the file and reset the UI; for example, a 2-second hold is discarded. The
        // recorder is then stopped, reset and released. Any exception there, including a null
        // recorder after a cancel, is logged and shown as a recording error, and the field is
        // cleared afterwards in every case.
        long endTime = System.currentTimeMillis();
        int time = (int) ((endTime - mStartTime) / 1000);
        mStartTime = 0;
        if (time < 3 | time > 250) {
            deleteSoundFileUnSend();
            Toast.makeText(getContext(), "录音时间不符合规格,长按开始录音", Toast.LENGTH_SHORT).show();
            llTishi.setVisibility(View.VISIBLE);
            dongmai.setVisibility(View.GONE);
            btnPingjian.setText("长按评鉴");
        }else {
            Log.i("record_test", "录音成功");
        }
        try {
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
        } catch (Exception e) {
            Log.i("recoder", "stop() failed");
            Toast.makeText(getContext(), "录音发生错误,请重新录音", Toast.LENGTH_LONG).show();
            Log.i("record_test", "录音发生错误" );
        }
        if (mRecorder != null) {
            mRecorder = null;
            System.gc();
        }
    }

    /**
     * Always zeroes mTime. When a path is set, it deletes that file and empties mSoundData; if the
     * delete step throws, the path stays set.
     */
    public void deleteSoundFileUnSend() {
        mTime = 0;
        if (!"".equals(mSoundData)) {
            try {
                File file = new File(mSoundData);
                file.delete();
                mSoundData = "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void initView() {
        // Tapping the preview toggles playback: a playing clip is stopped, otherwise mVoiceData is
        // decoded through StringUtil and the result is handed to the shared player.
        voicerl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMediaPlayUtil.isPlaying()) {
                    mMediaPlayUtil.stop();
                } else {
                    mMediaPlayUtil.play(StringUtil.decoderBase64File(mVoiceData));
                }
            }
        });
    }


    public void initSoundData() {
        // Recordings go under AsRecrod/Sounds on external storage, and the folder is created if it
        // is missing. The MediaPlayUtil singleton fetched here is the player the preview click
        // uses.
        dataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AsRecrod/Sounds/";
        File folder = new File(dataPath);
        if (!folder.exists())
            folder.mkdirs();
        mMediaPlayUtil = MediaPlayUtil.getInstance();
    }

    //日期命名格式
    public String getRandomFileName() {
        SimpleDateFormat simpleDateFormat;
        // The name is the 14-digit yyyyMMddHHmmss time plus an unpadded random suffix from 0 to
        // 999, which makes a collision between two presses in the same second unlikely.
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String rel = simpleDateFormat.format(date);
        Random random = new Random();
        return rel + random.nextInt(1000);
    }


}
