package com.belredex.allysian.presentation.audioplayer;

import java.io.IOException;

import ul.media.audio.AudioModel;

/**
 * Contract for a single-track player. Durations and positions are in milliseconds.
 */
public interface CustomAudioPlayer {

    /**
     * this is current session's media title, return value may be empty
     *
     * @return title of the current media
     */
    String title();

    /**
     * this is current session's media subtitle, return value may be empty
     *
     * @return subtitle of the current media
     */
    String subtitle();

    /**
     * Check where the current player is in playing state
     *
     * @return true if playing, otherwise false
     */
    boolean isPlaying();

    /**
     * get current audio speed
     *
     * @return float speed, normal speed is 1.f
     */
    float getCurrentAudioSpeed();

    /**
     * Start player
     */
    void play();

    /**
     * Pause player
     */
    void pause();

    /**
     * Change audio speed
     *
     * @param speed a float number to indicate audio speed, normal speed is 1.f
     */
    void changeSpeed(float speed);

    /**
     * Change player to repeat status
     */
    void repeat();

    /**
     * Destroy player
     */
    void destroy();

    /**
     * Get audio model
     *
     * @return instance of AudioModel
     */
    AudioModel getAudioModel();

    /**
     * Set callback to notify events from Player
     *
     * @param callback an instace of AudioPlayerCallback to retrieve notified events from Player
     */
    void setCallback(CustomAudioPlayer.AudioPlayerCallback callback);

    /**
     * Set media player to start playing audio file from specific file path
     *
     * @param filePath the audio file path to play audio
     * @throws IOException throw IO exception when having problem with audio file source
     */
    void playAudioWithPath(String filePath, AudioModel audioModel) throws IOException;

    /**
     * Calculage media player duration
     *
     * @return the duration of current song in milliseconds
     */
    int duration();

    /**
     * Calculate media player current position
     *
     * @return current postion of current song in milliseconds
     */
    int currentPos();

    /**
     * Change to new position which in the range [0, player duration]
     *
     * @param position the new position in range [0, player duration]
     */
    void seekBar(int position);

    /**
     * True when the current track is set to loop. repeat() flips this value.
     */
    boolean isRepeat();

    /**
     * The implementation in this package sends 1 for playing, 2 for paused and 3 for completed.
     */
    interface AudioPlayerCallback {
        void stateChanged(int state);
    }
}
