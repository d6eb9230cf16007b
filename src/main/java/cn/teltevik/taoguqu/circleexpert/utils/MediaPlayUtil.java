/*
 * Keeps at most one MediaPlayer alive. getInstance lazily creates the single holder. play first
 * tears down any earlier player, then prepares and starts a new one. stop is the one place a
 * player is stopped, released and cleared; it is reached from a direct call, at the end of
 * playback, or after a failed prepare.
 */
package cn.teltevik.taoguqu.circleexpert.utils;

import android.media.MediaPlayer;

/**
 * One MediaPlayer shared by the recording screens to preview the sound just recorded.
 */
public class MediaPlayUtil {

    private static MediaPlayUtil instance;
    private MediaPlayer mediaPlayer;

    private MediaPlayUtil() {
    }

    public static synchronized MediaPlayUtil getInstance() {
        if (instance == null) {
            instance = new MediaPlayUtil();
        }
        return instance;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * Plays the file at path from its start; a missing or unreadable file plays nothing.
     */
    public void play(String path) {
        stop();
        if (path == null) {
            return;
        }
        // prepare() runs synchronously, so a bad path or format throws right here and the catch
        // releases the half-built player.
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stop();
                }
            });
            mediaPlayer.start();
        } catch (Exception e) {
            stop();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
