/*
 * Callbacks for playback events: start with duration, position ticks, prepare, pause, completion,
 * errors, and next/pre hooks.
 */
package cn.teltevik.taoguqu.columna.services;

import android.media.MediaPlayer;

public interface OnPlayVoiceListener {
    void onStartPlay(int duration);
    void onPlaying(int position);
    void onPrepared();
    void onPaused();

    void onCompleted();

    void onError(MediaPlayer mp, int what, int extra);

    void next();

    void pre();
}
