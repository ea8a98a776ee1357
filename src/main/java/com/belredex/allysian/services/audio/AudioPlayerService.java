/*
 * A bound Android service that owns one audio player, created when the first track is set and
 * switched in place for later tracks. Clients bind, get the instance through LocalBinder, call
 * setAudioData, then drive playback with the control methods. Events go to a static list of
 * observers: track details on every setAudioData, player state through the player callback, and
 * duration and position from a Handler loop that polls every 100 ms. Because the observer list is
 * static, registrations outlive any single service instance and need a matching unRegister.
 */
package com.belredex.allysian.services.audio;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.belredex.allysian.presentation.audioplayer.AudioObserver;
import com.belredex.allysian.presentation.audioplayer.CustomAudioPlayer;
import com.belredex.allysian.presentation.audioplayer.CustomAudioPlayerImplement;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ul.aws.AWSManager;
import ul.media.audio.AudioModel;

public class AudioPlayerService extends Service {
  private       IBinder                  mBinder             = new LocalBinder();
  /**
   * Static, so every service instance notifies the same observers.
   */
  private static List<AudioObserver>     observers           = new ArrayList<>();
  private volatile CustomAudioPlayer     customAudioPlayer;
  private static Handler                  myHandler           = new Handler();
  /**
   * Last polled playback position, refreshed by updateTime alongside finalTime, which holds the
   * duration.
   */
  private static int                      startTime           = 0;
  private static int                      finalTime           = 0;

  public static void register(AudioObserver observer) {
    observers.add(observer);
  }

  public static void unRegister(AudioObserver observer) {
    observers.remove(observer);
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Removing the runnable ends the polling loop, which would otherwise keep reposting itself on
    // the static handler after the service is gone.
    myHandler.removeCallbacks(UpdateSongTime);
    if (customAudioPlayer != null) customAudioPlayer.destroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // START_NOT_STICKY tells the system not to recreate the service after it is killed.
    return START_NOT_STICKY;
  }

  @Override
  public IBinder onBind(Intent intent) {
    return mBinder;
  }

  @Override
  public boolean onUnbind(Intent intent) {
    // Returning false means onRebind is not called when clients bind again.
    return false;
  }


  public class LocalBinder extends Binder {
    public AudioPlayerService getService() {
      return AudioPlayerService.this;
    }
  }

  /**
   * Reposts itself every 100 ms, so once posted it keeps running until removeCallbacks is called.
   */
  private Runnable UpdateSongTime = new Runnable() {
    public void run() {
      updateTime();
      myHandler.postDelayed(this, 100);
    }
  };

  private void updateTime() {
    if (customAudioPlayer == null) return;
    finalTime = customAudioPlayer.duration();
    startTime = customAudioPlayer.currentPos();
    for (AudioObserver observer : observers) {
      observer.onChangeProgress(finalTime, startTime);

    }
  }

  public void setAudioData(AudioModel audioModel) {
    // The URL lookup and player setup run on an io-scheduler thread. Inside the lock there are
    // three cases: with no player, one is created and polling starts. For a different audioPath,
    // the player switches tracks and polling restarts, with remove-then-post keeping one loop. For
    // the same path, nothing changes. For example, setting a.mp3 creates the player, b.mp3
    // switches to it, and a.mp3 sent twice in a row is ignored the second time.
    Observable.create(subscriber -> {
      String url = AWSManager.getInstance()
                             .getGeneratePresignedUrl(audioModel.audioPath, this);
      synchronized (this) {
        try {
          if (customAudioPlayer == null) {
            customAudioPlayer = new CustomAudioPlayerImplement(audioModel, url);
            myHandler.postDelayed(UpdateSongTime, 100);
          } else if (customAudioPlayer.getAudioModel() != null &&
                     !customAudioPlayer.getAudioModel().audioPath.equals(audioModel.audioPath)) {
            customAudioPlayer.playAudioWithPath(url, audioModel);
            myHandler.removeCallbacks(UpdateSongTime);
            myHandler.postDelayed(UpdateSongTime, 100);
          }
        } catch (IOException e) {
          e.printStackTrace();
        }
        // The state callback is set again on every call, so the current player always forwards
        // state changes to all registered observers.
        customAudioPlayer.setCallback(audioState -> {
          for (AudioObserver observer : observers) {
            observer.onStateChanged(audioState);
          }
        });
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    // Track details go to observers right away on the calling thread, before the background player
    // setup has finished.
    setDataPlayer(audioModel.titlePost, audioModel.subtitlePost, audioModel.imgPath,
                  audioModel.imgName);
  }

  public boolean isAudioPlaying() {
    return customAudioPlayer != null && customAudioPlayer.isPlaying();
  }

  public void changeAudioSpeed(float speed) {
    // Speed changes are ignored when there is no player or it is paused.
    if (customAudioPlayer == null || !customAudioPlayer.isPlaying()) return;
    customAudioPlayer.changeSpeed(speed);
  }

  public float getCurrentAudioSpeed() {
    return customAudioPlayer.getCurrentAudioSpeed();
  }

  /**
   * Toggles on the player's current state, so repeated calls alternate between pause and play.
   */
  public void playOrPauseAudioPlayer() {
    if (customAudioPlayer == null) return;
    if (isAudioPlaying())
      customAudioPlayer.pause();
    else
      customAudioPlayer.play();
  }

  public void seekBar(int seek) {
    if (customAudioPlayer != null) {
      customAudioPlayer.seekBar(seek);
    }
  }

  public void repeatAudioPlayer () {
    if (customAudioPlayer != null) {
      customAudioPlayer.repeat();
    }
  }

  public boolean statusRepeatAudio () {
    return customAudioPlayer.isRepeat();
  }

  public void setDataPlayer(String title, String content, String path, String categoryName){
    for (AudioObserver observer : observers) {
      observer.dataAudio(title, content, path, categoryName);
    }
  }
}
