package com.belredex.allysian.event_bus.models;

import ul.media.audio.AudioModel;

/**
 * Posted by the audio player when playback of an audio post changes, so its play button updates.
 */
public class EventAudioPlayerUpdateButton {

    private final AudioModel audioModel;

    public EventAudioPlayerUpdateButton(AudioModel audioModel) {
        this.audioModel = audioModel;
    }

    public AudioModel getAudioModel() {
        return audioModel;
    }
}
