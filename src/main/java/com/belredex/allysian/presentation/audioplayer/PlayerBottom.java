/*
 * Between onResume and onPause the fragment is registered with AudioPlayerService as an
 * AudioObserver, so progress and state callbacks reach it only while resumed. The track saved in
 * SharedPreferences is filled in through dataAudio as soon as the view exists. The running service
 * is reached through the static AudioFullScreenActivity.audioServiceObject, which closePlayer
 * clears. Callbacks check their views for null, since the views exist only after onCreateView.
 */
package com.belredex.allysian.presentation.audioplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belredex.allysian.R;
import com.belredex.allysian.services.audio.AudioPlayerService;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;

/**
 * Mini player shown at the bottom of the screens (BaseActivity adds it to audioPlayerFrame) while
 * an audio plays in AudioPlayerService. It shows the track, toggles play/pause, opens
 * AudioFullScreenActivity when tapped and stops the player when closed.
 */
public class PlayerBottom extends Fragment implements AudioObserver {

    /**
     * These stay null until onCreateView runs; showPlaying, dataAudio and onChangeProgress return
     * early or skip work while they are null.
     */
    private ImageView imgAudio;
    private TextView audioTitle;
    private TextView audioSubtitle;
    private ImageButton playPause;
    private ImageButton close;
    private ProgressBar progress;

    /**
     * The framework recreates fragments through this empty public constructor, so state must not
     * depend on constructor arguments.
     */
    public PlayerBottom() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached here because the fragment manager adds it to the container
        // itself.
        View view = inflater.inflate(R.layout.fragment_player_bottom, container, false);
        imgAudio = view.findViewById(R.id.imgAudio);
        audioTitle = view.findViewById(R.id.audioTitle);
        audioSubtitle = view.findViewById(R.id.audioSubtitle);
        playPause = view.findViewById(R.id.playerBottomPlayPause);
        close = view.findViewById(R.id.playerBottomClose);
        progress = view.findViewById(R.id.playerBottomProgress);

        // The saved track is shown at once; the service sends it again through dataAudio.
        SharedPreferences preferences = inflater.getContext()
                .getSharedPreferences("Audioplayer_preferences", Context.MODE_PRIVATE);
        // The stored image path and image name fill dataAudio's last two arguments; when nothing
        // was saved the texts are empty and no image is loaded, since TextUtils.isEmpty(null) is
        // true.
        dataAudio(preferences.getString("title_post", null), preferences.getString("subtitle_post", null),
                preferences.getString("img_path", null), preferences.getString("img_name", null));

        view.setOnClickListener(v -> startActivity(AudioFullScreenActivity.buildIntent(getActivity(), null)));
        playPause.setOnClickListener(v -> {
            // The service is read on each tap because closePlayer can clear it; with no service
            // the tap does nothing.
            AudioPlayerService service = AudioFullScreenActivity.audioServiceObject;
            if (service != null) {
                service.playOrPauseAudioPlayer();
            }
        });
        close.setOnClickListener(v -> closePlayer());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        AudioPlayerService service = AudioFullScreenActivity.audioServiceObject;
        // The icon is set on resume because state changes sent while paused were not received.
        showPlaying(service != null && service.isAudioPlaying());
        // Registering after the icon is set means later onStateChanged calls correct it from here
        // on.
        AudioPlayerService.register(this);
    }

    @Override
    public void onPause() {
        // Unregistering before super keeps callbacks from updating views while the fragment is not
        // resumed.
        AudioPlayerService.unRegister(this);
        super.onPause();
    }

    /**
     * Stops the service, hides the frame and removes this fragment; the player comes back only
     * when an audio is opened again.
     */
    private void closePlayer() {
        BaseActivity.setIsHideAudioPlayer(false);
        AudioPlayerService service = AudioFullScreenActivity.audioServiceObject;
        if (service != null) {
            // stopService below stops the service by intent too, covering the case where the
            // static reference is already null.
            service.stopSelf();
            // Clearing the static reference makes playPause taps and onResume see no running
            // player.
            AudioFullScreenActivity.audioServiceObject = null;
        }
        if (getActivity() != null) {
            getActivity().stopService(new Intent(getActivity().getApplicationContext(), AudioPlayerService.class));
            View frame = getActivity().findViewById(R.id.playerbottom);
            if (frame != null) {
                frame.setVisibility(View.GONE);
            }
        }
        if (isAdded()) {
            // isAdded guards the fragment-manager call, which needs an attached fragment; allowing
            // state loss lets the removal commit even after the activity saved its state.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    private void showPlaying(boolean playing) {
        if (playPause == null) {
            return;
        }
        // The new background drawable is set first, so the colour filter below tints that drawable
        // rather than the previous one.
        playPause.setBackgroundResource(playing ? R.drawable.icn_audioplayer_pause : R.drawable.icn_audioplayer_play);
        String color = AudioFullScreenActivity.colorWL;
        if (!TextUtils.isEmpty(color)) {
            try {
                // parseColor takes strings such as "#1E88E5" or "#FF1E88E5"; anything else throws
                // IllegalArgumentException.
                playPause.getBackground().setColorFilter(Color.parseColor(color), PorterDuff.Mode.SRC_ATOP);
            } catch (IllegalArgumentException ignored) {
                // An unparsable white-label colour keeps the icon's own colour.
            }
        }
    }

    @Override
    public void dataAudio(String title, String subTitle, String audioPath, String imgPath) {
        if (audioTitle == null) {
            return;
        }
        audioTitle.setText(title);
        audioSubtitle.setText(subTitle);
        // The image is loaded only while attached to an activity and when an image path is known.
        if (getActivity() != null && !TextUtils.isEmpty(audioPath)) {
            AWSUtils.displayImage(getActivity(), imgAudio, audioPath, imgPath);
        }
    }

    @Override
    public void onChangeProgress(int max, int position) {
        if (progress != null) {
            // The maximum is set before the position so it is not clamped to the old maximum; for
            // example max 180000 and position 90000 ms fill half the bar.
            progress.setMax(max);
            progress.setProgress(position);
        }
    }

    /**
     * Only state 1 shows the pause icon; paused (2) and completed (3) both show play.
     */
    @Override
    public void onStateChanged(int state) {
        // 1 playing, 2 paused, 3 completed.
        showPlaying(state == 1);
    }
}
