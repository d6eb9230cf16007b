/*
 * Opens the camera in initEvent, shows its preview once the surface exists, and starts and stops
 * recording with one button. startRecord unlocks the camera to a new MediaRecorder that writes an
 * MP4 into a cache directory, then posts a one-second tick that counts progress and stops
 * recording by itself at the upper limit. stopRecord ends the recorder, locks the camera again,
 * and returns a result only when at least the minimum was counted. Otherwise the screen stays open
 * for another try. releaseRecorder and onDestroy undo what startRecord and initEvent acquire.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records the voucher video of a refund or a shipment with the back camera: 10 to 60 seconds.
 * Started for a result by ApplyRefundActvity and FillInLogisticsActivity; on success it answers
 * result code 200 with the file path ("uri") and the length in seconds ("progress").
 */
public class VideoRecorderActivity extends BaseActivity implements View.OnClickListener, SurfaceHolder.Callback {
    /**
     * This is not RESULT_OK, so a caller must compare resultCode against this constant.
     */
    public static final int RESULT_RECORDED = 200;
    private static final int MIN_SECONDS = 10;
    /**
     * The tick compares against this value in seconds, and setMaxDuration gets it in milliseconds.
     */
    private static final int MAX_SECONDS = 60;

    private SurfaceView mSurface;
    private TextView mTvTime;
    private Button mBtnRecord;
    private Camera camera;
    private MediaRecorder recorder;
    private File videoFile;
    /**
     * True from a successful recorder.start until stopRecord; onClick reads it to choose between
     * starting and stopping.
     */
    private boolean recording;
    /**
     * Whole seconds counted by tick, not read from the recorder; a take is returned only when this
     * reaches MIN_SECONDS.
     */
    private int progress;
    private final Handler handler = new Handler();
    /**
     * Each run adds one second. Example: after the tenth run progress is 10 and another run is
     * queued; after the sixtieth, 60 >= 60, so stopRecord is called instead of posting again.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            progress++;
            showTime();
            if (progress >= MAX_SECONDS) {
                stopRecord();
            } else {
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_recorder);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("录制视频");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSurface = (SurfaceView) findViewById(R.id.surface);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mBtnRecord = (Button) findViewById(R.id.btn_record);
        mSurface.getHolder().addCallback(this);
        mBtnRecord.setOnClickListener(this);
        // With progress 0 the label reads 00:00 / 00:60 before any recording starts.
        showTime();
    }

    @Override
    protected void initEvent() {
        try {
            // Camera.open with no index opens the first back-facing camera and throws
            // RuntimeException when the camera is busy or access is denied.
            camera = Camera.open();
        } catch (RuntimeException e) {
            ToastUtils.showToast(getApplication(), "无法打开相机，请检查相机和录音权限");
            // camera stays null after a failure, so startRecord and surfaceCreated return early if
            // they still run.
            finish();
        }
    }

    private void showTime() {
        // Example: progress 42 gives 00:42 / 00:60; at 60 the minutes part becomes 01, giving
        // 01:00 / 00:60.
        mTvTime.setText(String.format("%02d:%02d / 00:%02d", progress / 60, progress % 60, MAX_SECONDS));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btn_record) {
            return;
        }
        if (!recording) {
            startRecord();
        } else if (progress < MIN_SECONDS) {
            ToastUtils.showToast(getApplication(), "视频不能少于" + MIN_SECONDS + "秒");
        } else {
            stopRecord();
        }
    }

    private void startRecord() {
        if (camera == null) {
            return;
        }
        // getExternalCacheDir can return null when external storage is unavailable, so the
        // internal cache directory is the fallback.
        File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
        // The millisecond timestamp gives each take its own file name, so an earlier take is not
        // overwritten.
        videoFile = new File(dir, "voucher_" + System.currentTimeMillis() + ".mp4");
        recorder = new MediaRecorder();
        try {
            videoFile.createNewFile();
            // The camera must be unlocked before setCamera so the recorder can use it;
            // releaseRecorder locks it again.
            camera.unlock();
            recorder.setCamera(camera);
            // MediaRecorder needs its sources set before the output format, and the format before
            // encoders, size, bit rate and output file; reordering these calls makes them throw
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoSize(640, 480);
            // 1500 * 1000 is 1,500,000 bits per second, about 11 MB of video for a full 60-second
            // take.
            recorder.setVideoEncodingBitRate(1500 * 1000);
            recorder.setMaxDuration(MAX_SECONDS * 1000);
            recorder.setOutputFile(videoFile.getAbsolutePath());
            // Records onto the same surface that the camera previews on.
            recorder.setPreviewDisplay(mSurface.getHolder().getSurface());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            ToastUtils.showToast(getApplication(), "录制失败，请重试");
            return;
        }
        // State changes only after start has succeeded, so a failed attempt leaves progress and
        // the button label as they were.
        recording = true;
        progress = 0;
        showTime();
        mBtnRecord.setText("停止");
        // The first tick comes one second after start, so progress tracks elapsed whole seconds.
        handler.postDelayed(tick, 1000);
    }

    private void stopRecord() {
        // Removing the pending tick first keeps it from calling stopRecord again after recorder
        // has been set to null.
        handler.removeCallbacks(tick);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written: the file is unusable
            progress = 0;
        }
        // Runs on both paths, so the camera is locked again even when stop threw.
        releaseRecorder();
        recording = false;
        mBtnRecord.setText("录制");
        // onClick never stops before MIN_SECONDS and tick stops at MAX_SECONDS, so this branch is
        // reached when recorder.stop threw and progress was reset to 0.
        if (progress < MIN_SECONDS) {
            ToastUtils.showToast(getApplication(), "录制失败，请重试");
            return;
        }
        Intent data = new Intent();
        data.putExtra("uri", videoFile.getAbsolutePath());
        // Example: a take stopped after 23 ticks returns progress 23.
        data.putExtra("progress", progress);
        setResult(RESULT_RECORDED, data);
        finish();
    }

    private void releaseRecorder() {
        if (recorder != null) {
            // reset then release frees the native recorder, and nulling the field makes a second
            // call skip this block.
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (camera != null) {
            // Takes the camera back from the recorder after the unlock in startRecord; onDestroy
            // relies on this lock before calling camera.release.
            camera.lock();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            // The preview starts only once the surface exists; if initEvent could not open the
            // camera, nothing is shown.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showToast(getApplication(), "相机预览失败");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview before its surface goes away.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    protected void onDestroy() {
        // Keeps a pending tick from calling stopRecord on a destroyed Activity.
        handler.removeCallbacks(tick);
        releaseRecorder();
        if (camera != null) {
            // Released last, after releaseRecorder has locked it again, so the device camera is
            // freed.
            camera.release();
            camera = null;
        }
        super.onDestroy();
    }
}
