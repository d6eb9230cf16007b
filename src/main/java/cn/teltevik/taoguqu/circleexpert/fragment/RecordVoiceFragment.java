/*
 * Records a spoken appraisal while the user holds a button, offers it for preview, and then either
 * uploads it or cancels the pending appraisal on the server. On press, VoiceListener checks the
 * microphone permission and starts a MediaRecorder writing a new AMR file under external storage.
 * On release it measures the length, calls stopRecord, base64-encodes the file for playback and
 * shows the result panel. That panel's send button uploads the file and passes the returned id and
 * length to a TaggedFragment through next. Three panels (publish, cancel-confirm, result) are
 * switched by dismissAll followed by one setVisibility call. The touch handler, stopRecord and
 * deleteSoundFileUnSend share mRecorder, mSoundData, mStartTime and mTime.
 */
package cn.teltevik.taoguqu.circleexpert.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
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
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import okhttp3.Call;
import okhttp3.Response;

public class RecordVoiceFragment extends BasePingJFragment implements View.OnClickListener {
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
    private MediaRecorder mRecorder;
    private String mThing_id;
    private boolean isStop;
    /**
     * Length of the last recording in whole seconds. It is shown in tvVoiceLen, sent as
     * voicelength and reset to 0 when a file is deleted.
     */
    private int mTime;

    /**
     * Absolute path of the current recording file; the empty string means there is no file.
     * deleteSoundFileUnSend tests for that value, and the release handler tests it again to decide
     * whether to show the result panel.
     */
    private String mSoundData = "";
    private String dataPath;
    /**
     * Base64 text of the last recording. The preview tap decodes it for playback.
     */
    private String mVoiceData;
    @Bind(R.id.voice_layout)
    RelativeLayout voicerl;
    private MediaPlayUtil mMediaPlayUtil;
    private long mStartTime;
    private long mEndTime;

    @Override
    public void onClick(View v) {
        // Each case hides all three panels first, so exactly one panel is visible afterwards. The
        // send button is not handled here; its listener is set on each release in VoiceListener.
        switch (v.getId()) {
            case R.id.iv_cancel:
                dismissAll();
                llIscancel.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_goon:
                dismissAll();
                llPulish.setVisibility(View.VISIBLE);
                break;

            case R.id.btn_again:
                dismissAll();
                llPulish.setVisibility(View.VISIBLE);
                // Unlike "continue", "again" also restores the idle label on the record button,
                // ready for a fresh press.
                btnPingjian.setText("长按评鉴");
                break;

            case R.id.btn_cancel_pingjian:
                cancelPingjian();
                break;
        }

    }

    private void dismissAll() {
        llResult.setVisibility(View.GONE);
        llPulish.setVisibility(View.GONE);
        llIscancel.setVisibility(View.GONE);
    }

    /**
     * Posts the host's thing id as a JSON body. Only a status of "0" closes the appraisal through
     * the host activity and calls clear(); any other status shows the server's error text.
     */
    private void cancelPingjian() {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("thing_id", mThing_id);
        String json = jsonObject.toJSONString();
        PostRequest post = OkGo.post("http://www.app-server.example/mobile/appraisal?a=canclereply").tag(this)
                .upJson(json);
        post.execute(new StringCallback() {
            @Override
            public void onSuccess(String body, Call call, Response response) {
                // The response can arrive after the fragment has left its activity. Returning
                // early avoids the cast and the toasts on a null host.
                if (getActivity() == null) return;
                JSONObject jsonObject = JSON.parseObject(body);
                String status = jsonObject.getString("status");
                if ("0".equals(status)) {
                    ToastUtils.showToast(getContext(), "取消成功");
                    // This cast requires the fragment to be hosted by
                    // CircleExpertDetailsGoActivity, as onViewCreated also does.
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
                ToastUtils.showToast(getContext(), "取消失败，请稍后重试");
            }
        });

    }

    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Uploads the file at mSoundData as the multipart parameter "mf". The path is read when send
     * is tapped, so the most recent recording is the one sent.
     */
    private void sendVioice() {
        File file = new File(mSoundData);
        PostRequest post = OkGo.post("http://www.app-server.example/mobile/explorer").tag(this)
                .params("mf", file);
        post.execute(new StringCallback() {

            @Override
            public void onSuccess(String body, Call call, Response response) {
                try {
                    UploadData uploadData = new Gson().fromJson(body, UploadData.class);
                    // Only a status of "0" moves on to the next step, carrying the server's id,
                    // the length mTime and an isvoice flag. Any other status leaves the screen
                    // unchanged, and only a JSON parse failure shows a toast.
                    if ("0".equals(uploadData.getStatus())) {
                        String id = uploadData.getData().getId();
                        TaggedFragment taggedFragment = new TaggedFragment();
                        Bundle args = new Bundle();
                        args.putString("voiceid", id);
                        args.putInt("voicelength", mTime);
                        args.putBoolean("isvoice", true);
                        taggedFragment.setArguments(args);
                        next(R.id.fl_pingjian, taggedFragment);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(getContext(), "发送失败，请重试");
                }
            }

        });
    }

    /**
     * Turns the time since mStartTime into whole seconds. For example, 2900 ms gives 2 and is
     * rejected, 3000 ms gives 3 and is kept, and 251 s is rejected. A rejected recording has its
     * file deleted and the idle UI restored. If the recording never started, mStartTime is 0, so
     * sec comes out far above 250 and the rejection branch runs.
     */
    public void stopRecord() {
        long endTime = System.currentTimeMillis();
        int sec = (int) ((endTime - mStartTime) / 1000);
        mStartTime = 0;
        if (sec < 3 | sec > 250) {
            deleteSoundFileUnSend();
            Toast.makeText(getContext(), "录音时间不符合规格,长按开始录音", Toast.LENGTH_SHORT).show();
            llTishi.setVisibility(View.VISIBLE);
            dongmai.setVisibility(View.GONE);
            btnPingjian.setText("长按评鉴");
        } else {
            Log.i("record_test", "录音成功");
        }
        // If stop, reset or release throws, including when mRecorder is null, the catch block
        // releases any existing recorder and tells the user to record again.
        try {
            mRecorder.stop();
            mRecorder.reset();
            mRecorder.release();
        } catch (Exception exception) {

            Log.i("recoder", "stop() failed");
            if (mRecorder != null) {
                mRecorder.release();
            }
            Toast.makeText(getContext(), "录音发生错误,请重新录音", Toast.LENGTH_LONG).show();
            Log.i("record_test", "录音发生错误");
        }
        // Dropping the reference makes the next press build a fresh MediaRecorder instead of
        // reusing a released one.
        if (mRecorder != null) {
            mRecorder = null;
            System.gc();
        }
    }

    /**
     * Resets the length, then deletes the file and clears the path only when a path is set. On an
     * empty path, only mTime changes.
     */
    public void deleteSoundFileUnSend() {
        mTime = 0;
        if (!"".equals(mSoundData)) {
            try {
                File f = new File(mSoundData);
                f.delete();
                mSoundData = "";
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * The name is the second-resolution timestamp followed by an unpadded random number from 0 to
     * 999. Two presses in the same second get the same name only if their random parts match.
     */
    public String getRandomFileName() {
        SimpleDateFormat simpleDateFormat;
        simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        String rel = simpleDateFormat.format(date);
        return rel + new Random().nextInt(1000);
    }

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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recode_voice, container, false);
        // Binding has to come before the listener calls below, because the view fields are null
        // until bind runs.
        ButterKnife.bind(this, view);
        Glide.with(this).load(R.drawable.dongmaike).into(dongmai);
        ivCancel.setOnClickListener(this);
        btnCancelPingjian.setOnClickListener(this);
        btnGoon.setOnClickListener(this);
        // Runs before the touch listener is attached, so dataPath is set before the first press
        // builds a file path from it.
        initSoundData();
        btnPingjian.setOnTouchListener(new VoiceListener());
        btnAgain.setOnClickListener(this);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        CircleExpertDetailsGoActivity activity = (CircleExpertDetailsGoActivity) getActivity();
        // Copies the thing id from the host activity once; cancelPingjian posts this copy.
        mThing_id = activity.mThing_id;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields. Any callback arriving after this that touches a view would
        // see null.
        ButterKnife.unbind(this);
    }

    public void initSoundData() {
        // Recordings go into a fixed folder under external storage, which is created with any
        // missing parents.
        dataPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AsRecrod/Sounds/";
        File folder = new File(dataPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        mMediaPlayUtil = MediaPlayUtil.getInstance();
    }

    private void initView() {
        // Tapping the preview toggles playback: it stops if audio is playing, and otherwise plays
        // the decoded mVoiceData.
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

    /**
     * Drives recording from the hold-to-record button. onTouch always returns true, so the button
     * consumes the press and keeps receiving the matching release or cancel event.
     */
    class VoiceListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Without the microphone permission, no recording starts. Both branches request the
            // microphone and storage permissions with request code 777; when no rationale is due,
            // a toast pointing to settings is shown first.
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                    ToastUtils.showToast(getContext(), "你已经拒绝录音权限，请去设置开启！");
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
                } else {
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 777);
                }
            } else {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each press gets a new file path, so an earlier recording's file is not
                        // overwritten.
                        mSoundData = dataPath + getRandomFileName() + ".amr";
                        // An existing recorder is reset and reused, while a null one, after
                        // stopRecord or a cancel, is replaced. The setup steps that follow must
                        // run in this order before prepare and start.
                        if (mRecorder != null) {
                            mRecorder.reset();   //You can reuse the object by going back to setAudioSource() step
                        } else {
                            mRecorder = new MediaRecorder();
                        }
                        try {
                            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                            mRecorder.setOutputFile(mSoundData);
                            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            mRecorder.prepare();
                            mRecorder.start();
                            // The start time is set only after start succeeds. On failure it keeps
                            // its earlier value, and stopRecord then rejects the recording.
                            mStartTime = System.currentTimeMillis();
                            btnPingjian.setText("松开预览");
                            llTishi.setVisibility(View.GONE);
                            dongmai.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            Log.i("recoder", "prepare() failed-Exception-" + e.toString());
                            llTishi.setVisibility(View.VISIBLE);
                            dongmai.setVisibility(View.GONE);
                            btnPingjian.setText("长按评鉴");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mEndTime = System.currentTimeMillis();
                        // The length is whole seconds, computed the same way stopRecord computes
                        // it; for example, 4500 ms gives 4.
                        mTime = (int) ((mEndTime - mStartTime) / 1000);
                        stopRecord();
                        try {
                            mVoiceData = StringUtil.encodeBase64File(mSoundData);
                            // An empty encoding is treated as a recording that captured nothing.
                            // The idle UI is restored and the break skips the result panel.
                            if (mVoiceData.length() == 0) {
                                ToastUtils.showToast(getContext(), "录音权限未获取，请去应用管理界面开启！");
                                llTishi.setVisibility(View.VISIBLE);
                                dongmai.setVisibility(View.GONE);
                                btnPingjian.setText("长按评鉴");
                                break;
                            }
                            // stopRecord empties mSoundData when it rejects the length, so an
                            // out-of-range recording never reaches the result panel.
                            if (!TextUtils.isEmpty(mSoundData)) {
                                dismissAll();
                                llResult.setVisibility(View.VISIBLE);
                                tvVoiceLen.setText(TimeUtils.getMinAndSec(mTime));
                                // The send listener is replaced on every accepted release.
                                btnSendvoice.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sendVioice();
                                    }
                                });
                            }
                        } catch (Exception e) {
                            ToastUtils.showToast(getContext(), "录音权限未获取，请去应用管理界面开启！");
                            llTishi.setVisibility(View.VISIBLE);
                            dongmai.setVisibility(View.GONE);
                            btnPingjian.setText("长按评鉴");
                        }
                        break;
                    // A cancelled gesture releases and drops the recorder without calling
                    // stopRecord. mSoundData keeps its path and the file stays on disk.
                    case MotionEvent.ACTION_CANCEL:
                        Log.i("record_test", "权限影响录音录音");
                        if (mRecorder != null) {
                            mRecorder.release();
                            mRecorder = null;
                            System.gc();
                        }
                        break;
                }
            }
            return true;
        }
    }
}
