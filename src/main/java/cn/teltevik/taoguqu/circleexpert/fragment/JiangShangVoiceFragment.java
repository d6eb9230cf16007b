/*
 * Records a voice clip while a button is held, lets the user replay it, and either uploads it to
 * open a finish fragment or cancels the appraisal on the server. onCreateView binds views, creates
 * the sound directory and wires the listeners. onViewCreated copies mThing_id from the host
 * activity. VoiceListener drives a MediaRecorder: press starts a fresh .amr file, release calls
 * stopRecord, which enforces a 3 to 250 second length, then shows a result panel. Recording state
 * (mRecorder, mSoundData, mStartTime, mTime) is shared by the touch listener, stopRecord,
 * deleteSoundFileUnSend and the upload.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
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
import cn.teltevik.taoguqu.circleexpert.activity.CircleExpertDetailsGoActivity;
import cn.teltevik.taoguqu.circleexpert.utils.MediaPlayUtil;
import cn.teltevik.taoguqu.circleexpert.utils.StringUtil;
import cn.teltevik.taoguqu.circleexpert.utils.TimeUtils;
import cn.teltevik.taoguqu.newhome.bean.UploadData;
import cn.teltevik.taoguqu.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class JiangShangVoiceFragment extends BasePingJFragment implements View.OnClickListener {

    /**
     * Created on the first press, then released and set to null by stopRecord and on
     * ACTION_CANCEL, so the press after a finished take builds a new recorder.
     */
    private MediaRecorder mRecorder;
    /**
     * Ends with a slash, because file names are appended to it directly.
     */
    private String mDataPath;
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
    @Bind(R.id.ll_result)
    LinearLayout llResult;
    @Bind(R.id.btn_again)
    Button btnAgain;
    @Bind(R.id.btn_sendvoice)
    Button btnSendvoice;
    @Bind(R.id.voice_layout)
    RelativeLayout voicerl;
    @Bind(R.id.tv_voice_len)
    TextView tvVoiceLen;
    /**
     * Set only after start succeeds and reset to 0 by stopRecord; durations are measured from it.
     */
    private long mStartTime;
    private long mEndTime;
    /**
     * Whole seconds by integer division, so a 4,700 ms hold gives 4; it is passed to the finish
     * fragment as the voice length.
     */
    private int mTime;
    private MediaPlayUtil mMediaPlayUtil; //声音播放控制工类
    /**
     * An empty string means there is no kept recording; deleteSoundFileUnSend restores it to
     * empty.
     */
    private String mSoundData = "";  //录音文件路径
    /**
     * Holds the Base64 text of the last recording, which the playback toggle decodes back before
     * playing.
     */
    private String mVoiceData;//录音数据
    /**
     * Written only by runnable; while it is true, ACTION_UP skips the stop and the preview.
     */
    private boolean isStop;
    private String mThing_id;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recode_voice,container,false);
        // Must come before the listener setup below, because the bound fields are null until this
        // runs.
        ButterKnife.bind(this,view);

        Glide.with(this).load(R.drawable.dongmaike).into(dongmai);
        ivCancel.setOnClickListener(this);
        btnCancelPingjian.setOnClickListener(this);
        btnGoon.setOnClickListener(this);
        initSoundData();
        // A touch listener is used instead of a click listener because press and release start and
        // stop the recording separately.
        btnPingjian.setOnTouchListener(new VoiceListener());
        btnAgain.setOnClickListener(this);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The cast requires the host to be CircleExpertDetailsGoActivity; any other host throws
        // ClassCastException here.
        CircleExpertDetailsGoActivity activity = (CircleExpertDetailsGoActivity) getActivity();
        mThing_id = activity.mThing_id;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    // 创建录音文件的目录
    public void initSoundData()
    {
        // Recordings go under external storage; a failed mkdirs is not detected and would show up
        // later when the recorder opens its output file.
        mDataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AsRecrod/Sounds/";

        File file = new File(mDataPath);
        if (!file.exists())
            file.mkdirs();

        mMediaPlayUtil = MediaPlayUtil.getInstance();
    }

    private void initView() {
        voicerl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles playback: a click while playing stops the player; otherwise mVoiceData
                // is decoded and played through the shared player.
                if (mMediaPlayUtil.isPlaying())
                    mMediaPlayUtil.stop();
                else
                    mMediaPlayUtil.play(StringUtil
                            .decoderBase64File(mVoiceData));
            }
        });
    }

    // 音频上传
    private void sendVioice() {
        // Uses the path from the last accepted take; the send button is wired only after a take
        // whose path is still non-empty.
        File file = new File(mSoundData);

        // Sends the file as the form field "mf"; tagging the request with this fragment lets it be
        // cancelled by tag.
        PostRequest request = OkGo.post("http://www.app-server.example/mobile/explorer").tag(this)
                .params("mf", file);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    Gson gson = new Gson();
                    UploadData uploadData = gson.fromJson(s, UploadData.class);
                    // Only status "0" moves on; any other status leaves the screen unchanged, and
                    // malformed JSON shows the retry toast instead.
                    if ("0".equals(uploadData.getStatus())) {
                        String id = uploadData.getData().getId();
                        // The finish fragment receives the upload id, the length in seconds and an
                        // isvoice flag, and is shown in the fl_pingjian container through next.
                        JianShangFinishFragment taggedFragment = new JianShangFinishFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("voiceid",id);
                        bundle.putInt("voicelength",mTime);
                        bundle.putBoolean("isvoice",true);
                        taggedFragment.setArguments(bundle);
                        next(R.id.fl_pingjian,taggedFragment);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "发送失败，请重试");
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        // Each case first hides the result, publish and cancel panels with dismissAll, so at most
        // one of them is visible afterwards.
        switch (v.getId()) {
            case R.id.iv_cancel://取消评估
                dismissAll();
                llIscancel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_goon://继续评估
                dismissAll();
                llPulish.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_again://重新录制
                dismissAll();
                llPulish.setVisibility(View.VISIBLE);
                // Restores the hold-to-record label that a successful press replaced.
                btnPingjian.setText("长按评鉴");
                break;
            case R.id.btn_cancel_pingjian:
                cancelPingjian();
                break;
        }
    }

    class VoiceListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                // Each press gets a new file name from getRandomFileName, and an existing recorder
                // is reset rather than recreated.
                case MotionEvent.ACTION_DOWN: // 按下

                    mSoundData = mDataPath + getRandomFileName() //录音文件必须要一个唯一的名字
                            + ".amr";
                    if (mRecorder != null) {
                        mRecorder.reset();
                    } else
                        mRecorder = new MediaRecorder();

                    // MediaRecorder needs this order: source, output format, output file, encoder,
                    // prepare, start. Reordering these calls raises IllegalStateException.
                    try {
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
                    } catch (IOException e) {
                        // If prepare or start fails, the error is only logged and the hint and
                        // animation stay as they were.
                        Log.i("recoder", "prepare() failed-Exception-" + e.toString());
                    } catch (RuntimeException e) {
                        Log.i("recoder", "start() failed-Exception-" + e.toString());
                    }
                    break;
                case MotionEvent.ACTION_UP: // 抬起
                    if (!isStop) {
                        mEndTime = System.currentTimeMillis();
                        // A 5,400 ms hold gives mTime 5; this is the value shown and uploaded.
                        mTime = (int) ((mEndTime - mStartTime) / 1000);//单位是秒
                        // stopRecord also checks the length; a take outside 3 to 250 seconds
                        // deletes the file and empties mSoundData, so the isEmpty check below
                        // keeps the result panel hidden.
                        stopRecord();
                        try {
                            mVoiceData = StringUtil.encodeBase64File(mSoundData);
                            // 录音成功,显示播放界面
                            if (!TextUtils.isEmpty(mSoundData)) {
                                dismissAll();
                                llResult.setVisibility(View.VISIBLE);
                                tvVoiceLen.setText(TimeUtils.getMinAndSec(mTime));
                                // A new send listener replaces the previous one on every accepted
                                // take, so the send button always uploads the current mSoundData.
                                btnSendvoice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendVioice();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                // Releases and drops the recorder without the length check or file deletion that
                // stopRecord performs.
                case MotionEvent.ACTION_CANCEL:
                    Log.i("record_test", "权限影响录音录音");
                    if (mRecorder != null) {
                        mRecorder.release();
                        mRecorder = null;
                        System.gc();
                    }
                    break;
            }
            return true;
        }
    }

    /**
     * When mTime is over 180 seconds it marks the recording as stopped, zeroes mTime, stops the
     * recorder and shows a toast; otherwise it clears isStop so ACTION_UP works again.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            try {
                mStartTime = 0;
                if (mTime > 180) {
                    isStop = true;
                    mTime = 0;
                    stopRecord();
                    Toast.makeText(getContext(), "时间过长", Toast.LENGTH_SHORT).show();
                } else
                    isStop = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public void stopRecord() {
        // This local variable hides the field and gives stopRecord its own duration: a 2,900 ms
        // hold gives 2, which fails the minimum.
        long mEndTime = System.currentTimeMillis();
        int time = (int) ((mEndTime - mStartTime) / 1000);// 单位是秒
        mStartTime = 0;
        // Valid lengths are 3 to 250 seconds inclusive; the non-short-circuit | gives the same
        // result as ||, because both sides are plain comparisons.
        if (time < 3 | time > 250) {
            deleteSoundFileUnSend();
            Toast.makeText(getContext(), "录音时间不符合规格,长按开始录音",
                    Toast.LENGTH_SHORT).show();
            llTishi.setVisibility(View.VISIBLE);
            dongmai.setVisibility(View.GONE);
            btnPingjian.setText("长按评鉴");
        } else
            Log.i("record_test", "录音成功");
        try {
            // stop throws if the recorder captured no usable data; the finally block still resets
            // and releases it, and the code below drops the reference.
            mRecorder.stop();
        } catch (Exception e) {
            Log.i("recoder", "stop() failed");
            Toast.makeText(getContext(), "录音发生错误,请重新录音",
                    Toast.LENGTH_LONG).show();
            Log.i("record_test", "录音发生错误");
        } finally {
            if (mRecorder != null) {
                mRecorder.reset();
                mRecorder.release();
            }
        }
        if (mRecorder != null) {
            mRecorder = null;
            System.gc();
        }
    }

    /**
     * Hides only the three panels; the hint and the animation are switched in the recording paths.
     */
    private void dismissAll() {
        llResult.setVisibility(View.GONE);
        llPulish.setVisibility(View.GONE);
        llIscancel.setVisibility(View.GONE);
    }

    /**
     * 删除录音文件
     */
    public void deleteSoundFileUnSend() {
        // mTime is cleared even when there is no file to delete.
        mTime = 0;
        // Clearing mSoundData after the delete keeps a second call from deleting again, and marks
        // that no take is kept.
        if (!"".equals(mSoundData)) {
            try {
                File delFile = new File(mSoundData);
                delFile.delete();
                mSoundData = "" ;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void cancelPingjian() {
        // The request body is the JSON object {"thing_id": mThing_id}.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id",mThing_id);


        PostRequest request = OkGo.post("http://www.app-server.example/mobile/appraisal?a=canclereply")
                .tag(this)
                .upJson(jsonObject.toJSONString());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Returns early when the fragment is detached before the reply arrives, so
                // getContext and the activity cast below are not used without a host.
                if (getActivity() == null) return;
                JSONObject jsonObject = JSON.parseObject(s);
                String status = jsonObject.getString("status");
                // On status "0" the host activity closes the appraisal and clear resets this
                // fragment; any other status shows the server's error text.
                if ("0".equals(status)) {
                    ToastUtils.showToast(getContext(),"取消成功");
                    CircleExpertDetailsGoActivity activity = (CircleExpertDetailsGoActivity) getActivity();
                    activity.dismissPingjian();
                    clear();
                } else {
                    ToastUtils.showToast(getContext(),jsonObject.getString("error"));
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Network or HTTP failures only show a retry toast; the panels stay as they were.
                ToastUtils.showToast(getContext(), "取消失败，请稍后重试");
            }
        });
    }

    // 生成随机文件名
    public String getRandomFileName() {
        // The name is 14 timestamp digits followed by a random 0 to 999 with no zero padding, so
        // it is 15 to 17 characters long; two presses in the same second collide only if they draw
        // the same number.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String rel = simpleDateFormat.format(date);
        Random random = new Random();
        rel += random.nextInt(1000);
        return rel;
    }
}
