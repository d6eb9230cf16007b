/*
 * Bound service that streams one voice track at a time through a single MediaPlayer and reports
 * progress to one OnPlayVoiceListener. Clients bind, take the instance from PlayBinder and call
 * setListener, then drive playback with playVoice, playPause, next, pre and seekto. mediaState
 * moves through IDLE, PREPARING, PLAYING and PAUSE and decides what each control does; while
 * playing, the updatesb runnable on handler reports the position every 100 ms. Audio focus is
 * requested on each start and given up on stop, completion, error and unbind, and any focus loss
 * pauses.
 */
package cn.teltevik.taoguqu.columna.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

public class VoicePlayService extends Service implements MediaPlayer.OnCompletionListener, AudioManager.OnAudioFocusChangeListener, MediaPlayer.OnErrorListener{

  private final String TAG = "VoicePlayService";
  public final static int STATE_IDLE = 0;
  public final static int STATE_PREPARING = 1;
  public final static int STATE_PLAYING = 2;
  public final static int STATE_PAUSE = 3;
  /**
   * The service's own record of playback state, kept alongside the player; every control method
   * branches on it rather than querying MediaPlayer.
   */
  public int mediaState = STATE_IDLE;
  private OnPlayVoiceListener listener;
  private MediaPlayer mediaPlayer;
  private AudioManager mAudioManager;
  /**
   * Runs updatesb on the main thread; onUnbind sets it to null, which also stops updatesb from
   * rescheduling itself, and playVoice creates a new one.
   */
  Handler handler = new Handler();
  private String  currentVoiceUrl = "";
  /**
   * Skip distance in milliseconds for next and pre, i.e. 15 seconds.
   */
  private final static int TIME = 15*1000;

    public int getMediaState() {
        return mediaState;
    }

    public String getCurrentVoiceUrl() {
      return currentVoiceUrl;
  }

    @Override
  public void onCreate() {
      super.onCreate();
      mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

      mediaState = STATE_IDLE;
      if (mediaPlayer == null) {
          mediaPlayer = new MediaPlayer();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
      } else {
          mediaPlayer.reset();
      }
      mediaPlayer.setOnErrorListener(this);
      mediaPlayer.setOnCompletionListener(this);
  }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();
    }

    @Nullable
  @Override
  public IBinder onBind(Intent intent) {
      // Each bind returns a binder whose getService hands clients this instance, so they control
      // playback by direct method calls.
      return new PlayBinder();
  }

    public class PlayBinder extends Binder {

      public VoicePlayService getService() {
          return VoicePlayService.this;
      }
  }

    @Override
    public boolean onUnbind(Intent intent) {
      // Tears down everything tied to the binding: polling stops, the player is released, state
      // returns to idle and focus is dropped. playVoice rebuilds the player and handler if it is
      // called again.
      handler.removeCallbacks(updatesb);
      handler = null;
      mediaPlayer.reset();
      mediaPlayer.release();
      mediaPlayer = null;
      mediaState = STATE_IDLE;
      mAudioManager.abandonAudioFocus(this);

      return super.onUnbind(intent);
  }

  public void setListener(OnPlayVoiceListener listener) {
    this.listener = listener;
}


    /**
     * Starts streaming url asynchronously. The player is recreated if onUnbind released it, and
     * state stays PREPARING until onPrepared starts playback, reports the duration and begins
     * polling. setDataSource needs an idle player; any exception here resets the player and
     * reports onError with what and extra of -1.
     */
    public void playVoice(String url) {
      if (mediaPlayer == null) {
          mediaPlayer = new MediaPlayer();
          mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
          mediaPlayer.setOnErrorListener(this);
          mediaPlayer.setOnCompletionListener(this);
      }
      if (handler == null) {
          handler = new Handler();
      }
      currentVoiceUrl = url;
      try {

          // 设置准备状态
          mediaState = this.STATE_PREPARING;


          // 设置文件来源
          mediaPlayer.setDataSource(url);

          mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

          mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
              @Override
              public void onPrepared(MediaPlayer mp) {
                  mediaPlayer.start();
                  mediaState = STATE_PLAYING;
                  if (listener != null) {
                      listener.onStartPlay(mediaPlayer.getDuration());
                      Log.e(TAG, "start");
                  }
                  handler.postDelayed(updatesb, 100);
              }
          });
          mediaPlayer.prepareAsync();
      } catch (Exception e) {
          resetMedia();
          if (listener != null) {
              listener.onError(mediaPlayer, -1, -1);
          }
          e.printStackTrace();
      }
  }

  /**
   * Single toggle: it cancels a pending prepare, pauses a playing track, resumes a paused one, and
   * otherwise plays currentVoiceUrl from scratch.
   */
  public void playPause() {
    if (isPreparing()) {
        stop();
    } else  if (isPlaying()) {
        pause();
    } else if (isPausing()) {
        resume();
    } else {
        playVoice(currentVoiceUrl);
    }
}

    /**
     * Jumps forward TIME ms, clamped to 500 ms before the end: at 50,000 of 60,000 ms the target
     * 65,000 passes the duration, so it seeks to 59,500. Acts only when playing or paused, and a
     * paused track is also restarted.
     */
    public void next() {
        if (!isPlaying() && !isPausing()) {
            return;
        }
        int currentPosition = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        if (isPlaying()) {

            int targetposition = currentPosition+TIME;
            mediaPlayer.seekTo(targetposition >= duration ? duration - 500 : targetposition);
        } else if (isPausing()) {
            int targetposition = currentPosition+TIME;
            mediaPlayer.seekTo(targetposition >= duration ? duration - 500 : targetposition);
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.start();
            mediaState = STATE_PLAYING;
            if (listener != null) {
                listener.onStartPlay(mediaPlayer.getDuration());
                Log.e(TAG, "start");
                handler.postDelayed(updatesb, 100);
            }
        }
    }

    public boolean isPlaying() {
      return mediaState == STATE_PLAYING;
  }

  public boolean isPausing() {
      return mediaState == STATE_PAUSE;
  }

    /**
     * Reports the position every 100 ms while playing and keeps rescheduling itself as long as
     * handler exists; pause, completion, reset and unbind remove it.
     */
    Runnable updatesb = new Runnable() {
        public void run() {
            if (isPlaying()) {
                if (listener != null && mediaPlayer != null) {
                    listener.onPlaying(mediaPlayer.getCurrentPosition());
                    Log.e(TAG, mediaPlayer.getCurrentPosition()+"pppppppppppppppppppppp");
                }
            }
            if (handler != null) {
                handler.postDelayed(updatesb, 100);
            }
        }
    };
    /**
     * Jumps back TIME ms, clamped at zero, so at 9,000 ms the target of -6,000 becomes 0. Like
     * next, it acts only when playing or paused and restarts a paused track.
     */
    public void pre() {
        if (!isPlaying() && !isPausing()) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        if (isPlaying()) {

            int targetposition =position-TIME;
            mediaPlayer.seekTo(targetposition > 0 ? targetposition: 0);
        } else if (isPausing()) {

            int targetposition =position-TIME;
            mediaPlayer.seekTo(targetposition > 0 ? targetposition : 0);
            mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            mediaPlayer.start();
            handler.post(updatesb);
            mediaState = STATE_PLAYING;
            if (listener != null) {
                listener.onStartPlay(mediaPlayer.getDuration());
                Log.e(TAG, "start");
                handler.postDelayed(updatesb, 100);
            }
        }
    }

    /**
     * During prepare, reset cancels the pending prepareAsync, and onPaused tells the listener
     * nothing is playing; otherwise a playing track is paused. Focus is given up in every case.
     */
    public void stop() {
        if (isPreparing()) {
            mediaPlayer.reset();
            mediaState = STATE_IDLE;
            if (listener != null) {
                listener.onPaused();
            }
        } else if (!isIdle()) {
            pause();
        }
        mAudioManager.abandonAudioFocus(this);
    }

    private void resume() {
      if (isPausing()) {

          mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
          mediaPlayer.start();
          if (listener != null) {
              listener.onStartPlay(mediaPlayer.getDuration());
              Log.e(TAG, "onStart");
          }
          handler.postDelayed(updatesb, 100);
          mediaState = STATE_PLAYING;
      }
  }

    /**
     * Completion leaves state at PAUSE rather than IDLE, so playPause then goes through resume;
     * MediaPlayer restarts a completed track from the beginning on start.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
      mediaState = STATE_PAUSE;
      if (listener != null) {
          listener.onCompleted();
          Log.e(TAG, "onCompleted");
      }
      mAudioManager.abandonAudioFocus(this);

      handler.removeCallbacks(updatesb);
  }

    /**
     * Only a paused player is stopped and reset to IDLE, which lets a later playVoice set a new
     * data source.
     */
    public void idlePlayer() {
      if (isPausing()) {
          mediaPlayer.stop();
          mediaPlayer.reset();
          mediaState = STATE_IDLE;
      }
  }
    public boolean isPreparing() {
      return mediaState == STATE_PREPARING;
  }

    public boolean isIdle() {
      return mediaState == STATE_IDLE;
      }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Every kind of focus loss pauses; regaining focus is ignored, so playback does not resume
        // by itself.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (mediaPlayer != null) {
                    pause();
                }
                break;
            default:
                break;
        }
    }

    private void pause() {
      if (isPlaying()) {
          mediaPlayer.pause();
          mediaState = STATE_PAUSE;
          handler.removeCallbacks(updatesb);
          if (listener != null) {
              listener.onPaused();
              Log.e(TAG, "onPaused");
          }
      }
  }

    /**
     * Seeks to progress ms; from PAUSE it also restarts playback and polling, and in IDLE or
     * PREPARING the call does nothing.
     */
    public void seekto(int progress) {
      if (isPlaying()) {
          mediaPlayer.seekTo(progress);
      } else if (isPausing()) {
          mediaPlayer.seekTo(progress);
          mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
          mediaPlayer.start();
          if (listener != null) {
              listener.onStartPlay(mediaPlayer.getDuration());
          }
          mediaState = STATE_PLAYING;
          handler.post(updatesb);
      }
  }

    public void seekToBegin() {
      mediaPlayer.seekTo(0);
  }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
      resetMedia();
      if (listener != null) {
          listener.onError(mp, what, extra);
      }
      return true;
  }

    /**
     * Returns the player to a fresh Idle state from whatever state it was in, and stops polling
     * and drops audio focus.
     */
    private void resetMedia() {
      try {
          mediaPlayer.stop();
      } catch (IllegalStateException e) {
          // Not stoppable in Idle or Error state; reset below applies in any state.
      }
      mediaPlayer.reset();
      mediaState = STATE_IDLE;
      handler.removeCallbacks(updatesb);
      mAudioManager.abandonAudioFocus(this);
  }
}
