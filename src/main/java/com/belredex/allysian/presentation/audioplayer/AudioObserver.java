package com.belredex.allysian.presentation.audioplayer;

/**
 * Listener registered with AudioPlayerService. Times are in milliseconds; state codes are those of
 * CustomAudioPlayerImplement (1 playing, 2 paused, 3 completed).
 */
public interface AudioObserver {

    /**
     * The track being loaded: title, subtitle, image path and image name.
     */
    void dataAudio(String title, String subTitle, String audioPath, String imgPath);

    void onChangeProgress(int max, int progress);

    void onStateChanged(int state);
}
