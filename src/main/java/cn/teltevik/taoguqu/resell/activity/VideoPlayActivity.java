/*
 * Shows a toolbar with a back arrow over a VideoView that has a MediaController, then plays the
 * path passed in the launching intent. initEvent uses mVideo, so it needs initView to have run
 * first. onDestroy stops playback before the superclass teardown.
 */
package cn.teltevik.taoguqu.resell.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import cn.teltevik.taoguqu.R;
import cn.teltevik.taoguqu.base.BaseActivity;
import cn.teltevik.taoguqu.utils.ToastUtils;

/**
 * Plays back a recorded voucher video, the file path given as extra "uri".
 */
public class VideoPlayActivity extends BaseActivity {
    private VideoView mVideo;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_video_play);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("播放视频");
        toolbar.setNavigationIcon(R.drawable.icon_left_jiantou);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mVideo = (VideoView) findViewById(R.id.video);
        // The controller adds play, pause and seek controls on top of the video.
        mVideo.setMediaController(new MediaController(this));
    }

    @Override
    protected void initEvent() {
        String uri = getIntent().getStringExtra("uri");
        // isEmpty also returns true for null, so a missing extra and an empty path both close the
        // screen instead of passing nothing to the VideoView.
        if (TextUtils.isEmpty(uri)) {
            ToastUtils.showToast(getApplication(), "视频不存在");
            finish();
            // finish does not end this method, so the return is what keeps setVideoPath and start
            // from running.
            return;
        }
        mVideo.setVideoPath(uri);
        mVideo.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the view's media player before the Activity is torn down.
        mVideo.stopPlayback();
        super.onDestroy();
    }
}
