/*
 * Plays one audio URL at a time through a single shared MediaPlayer and reports progress to one
 * listener at a time. beginPlay reads mediaState to decide whether to toggle pause, resume, or
 * start a new track. A new track goes through VoiceUtils.getVoicePath, whose callbacks beforeLoad
 * and success move the state to preparing and then playing. onCompletion returns to idle and
 * forgets the listener. stopMeida releases the player only while it is playing, after which
 * beginPlay creates a fresh one.
 */
package cn.teltevik.taoguqu.utils;

import android.media.MediaPlayer;

public class MediaEngine implements VoiceUtils.OnDownloadSuccess, MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {
    private static final int STATE_IDLE = 0x00;
    private static final int STATE_PREPARING = 0x01;
    private static final int STATE_PLAYING = 0x02;
    private static final int STATE_PAUSE = 0x03;
    /**
     * Holds one of the STATE_ constants; the initial 0 equals STATE_IDLE.
     */
    private int mediaState = 0;
    private MediaPlayer player;
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static MediaEngine engine;
    private OnMeidaStateListener mlistener;
    /**
     * Compared with the requested url in beginPlay to tell a repeat tap on the same track from a
     * new track.
     */
    private String currentUrl = "";

    public int getMediaState() {
        return mediaState;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public static MediaEngine getInstance() {
        if (engine == null)
            engine = new MediaEngine();
        return engine;
    }

    private MediaEngine() {
    }

    public void beginPlay(final String url, OnMeidaStateListener listener) {
        if (player == null) {
            player = new MediaPlayer();
        }
        // The previous caller is told it is paused before being replaced, so only the newest
        // listener sees later callbacks.
        if (mlistener != null) {
            mlistener.onPaused();
        }
        mlistener = listener;
        // Example: while A plays, beginPlay(A) pauses and reports onPaused, acting as a toggle;
        // beginPlay(B) pauses A and then loads B.
        if (isPlaying()) {
            //正在播放
            pause();
            if (!currentUrl.equals(url)) {
                play(url);
            } else
                mlistener.onPaused();
        } else if (isPausing()){
            // A paused track with the same url resumes in place without reloading, and the
            // listener gets onPrepared.
            if (currentUrl.equals(url)) {
                player.start();
                mlistener.onPrepared();
                mediaState = STATE_PLAYING;
            } else {
                play(url);
            }
        } else {
            //未播放
            play(url);
        }
    }

    /**
     * currentUrl is set as soon as the path is requested, so a second tap during the download
     * compares against the new url. The listener gets onPaused right after the request.
     */
    private void play(String url) {
        player.setOnCompletionListener(this);
        player.setOnPreparedListener(this);
        VoiceUtils.getVoicePath(url, this);
        currentUrl = url;
        mlistener.onPaused();
    }

    private void pause() {
        player.pause();
        mediaState = STATE_PAUSE;
    }

    /**
     * reset returns the player to idle, because setDataSource on a player that already holds a
     * source throws. On failure mediaState returns to idle and the listener gets onPaused.
     */
    @Override
    public void success(String url) {
        try {
            player.reset();
            player.setDataSource(url);
            player.prepare();
            player.start();
            // The state only becomes playing after start has succeeded.
            mediaState = STATE_PLAYING;
        } catch (Exception e) {
            e.printStackTrace();
            mediaState = STATE_IDLE;
            if (mlistener != null) {
                mlistener.onPaused();
            }
        }
    }


    private boolean isPlaying() {
        return mediaState == STATE_PLAYING;
    }

    private boolean isPausing() {
        return mediaState == STATE_PAUSE;
    }

    private boolean isPreparing() {
        return mediaState == STATE_PREPARING;
    }

    private boolean isIdle() {
        return mediaState == STATE_IDLE;
    }

    @Override
    public void beforeLoad() {
        // While preparing, beginPlay matches neither playing nor paused, so a tap in this state
        // calls play again.
        mediaState = STATE_PREPARING;
        mlistener.onBeginLoad();
    }

    @Override
    public void afterLoad() {

    }

    @Override
    public void loadError() {
        // Drops the listener without changing mediaState.
        mlistener = null;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Everything returns to idle and the listener is forgotten, so the next beginPlay sends it
        // no onPaused.
        mp.reset();
        mediaState = STATE_IDLE;
        currentUrl = "";
        mlistener.onCompletion();
        mlistener = null;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mlistener.onPrepared();
    }

    /**
     * Unlike the private pause, this also notifies the listener, and it pauses whatever the
     * current state is.
     */
    public void pauseMeida() {
        if (player != null) {
            player.pause();
            mediaState = STATE_PAUSE;
            if (mlistener != null) {
                mlistener.onPaused();
            }
        }
    }


    public void stopMeida() {
        if (player != null) {
            try {
                // A paused or idle player is kept for reuse; only a playing one is stopped and
                // released. An IllegalStateException from an uninitialised player is logged, and
                // the state becomes idle either way.
                if (player.isPlaying()) {
                    player.stop();
                    player.release();
                    player = null;
                }
            } catch (IllegalStateException e) {
                LogUtils.logError("media", "未初始化");
            }
            mediaState = STATE_IDLE;
        }
    }


    /**
     * onBeginLoad comes from beforeLoad, and onPrepared comes from the player's prepared callback
     * or a resume. onPaused comes from pauses and track switches, and onCompletion comes at the
     * end of a track.
     */
    public interface OnMeidaStateListener {
        void onBeginLoad();

        void onPaused();

        void onPrepared();

        void onCompletion();
    }


}
