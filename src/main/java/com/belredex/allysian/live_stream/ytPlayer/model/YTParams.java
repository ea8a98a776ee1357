package com.belredex.allysian.live_stream.ytPlayer.model;

/**
 * Start options of the embedded YouTube player: autoplay, control bar hiding, controls, volume
 * (0-100), start muted and quality. Flags are 1 for on, 0 for off, as the player takes them.
 */
public class YTParams {

    private int autoplay = 0;
    private int autohide = 1;
    private int controls = 1;
    private int volume = 100;
    private int mute = 0;
    private PlaybackQuality playbackQuality = PlaybackQuality.auto;

    public int getAutoplay() {
        return autoplay;
    }

    public void setAutoplay(int autoplay) {
        this.autoplay = autoplay;
    }

    public int getAutohide() {
        return autohide;
    }

    public void setAutohide(int autohide) {
        this.autohide = autohide;
    }

    public int getControls() {
        return controls;
    }

    public void setControls(int controls) {
        this.controls = controls;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getMute() {
        return mute;
    }

    public void setMute(int mute) {
        this.mute = mute;
    }

    public PlaybackQuality getPlaybackQuality() {
        return playbackQuality;
    }

    public void setPlaybackQuality(PlaybackQuality playbackQuality) {
        this.playbackQuality = playbackQuality;
    }
}
