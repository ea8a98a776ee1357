package com.belredex.allysian.presentation.audioplayer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.belredex.allysian.R;
import com.belredex.allysian.services.audio.AudioPlayerService;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.AWSUtils;

import java.util.concurrent.TimeUnit;

import ul.media.audio.AudioModel;

/**
 * Full-screen player screen. It starts AudioPlayerService, binds to it while visible, and
 * registers as an observer to receive progress and state updates.
 */
public class AudioFullScreenActivity extends BaseActivity implements AudioObserver {

    private static final String BUNDLE_AUDIO_DATA = "audio_data";

    @BindView(R.id.playfsBtn)
    ImageButton playPause;
    @BindView(R.id.timeBar)
    SeekBar seekBar;
    @BindView(R.id.slowBtn)
    ImageButton slowBtn;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected.
     */
    public static AudioPlayerService audioServiceObject;
    private Intent audioServiceIntent;
    @BindView(R.id.audioTitle)
    TextView titleAudio;
    @BindView(R.id.audioSubtitle)
    TextView subtitleAudio;
    @BindView(R.id.goBack)
    ImageView goBackbtn;
    @BindView(R.id.hyperlink)
    TextView hyperLink;
    @BindView(R.id.postImg)
    ImageView imgPost;
    @BindView(R.id.postImg2)
    ImageView imgPost2;
    @BindView(R.id.repeatBtn)
    ImageButton repeatBtn;
    private AudioModel audioModel;
    @BindView(R.id.startTime)
    TextView startTimeTV;
    @BindView(R.id.endTime)
    TextView endTimeTV;

    //variable using for getting color whitelabel
    public static String colorWL = whiteLabelSettingPresenter.colorMain();

    // Declare a variable: ServiceConnection
    private ServiceConnection mConnection = new ServiceConnection() {

        /**
         * Called when a connection to the Service has been established,
         *  with the IBinder of the communication channel to the Service.
         * @param name - The concrete component name of the service that has been connected.
         * @param service - The IBinder of the Service's communication channel.
         */

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(">>>>>", "Service starts");

            // The cast holds only because the service runs in this process and returns its
            // LocalBinder.
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioServiceObject = binder.getService();
            if (audioServiceObject == null) {
                return;
            }
            // The model is passed again on every connection, including each rebind from onStart.
            audioServiceObject.setAudioData(audioModel);
            startObserver();
        }

        /**
         * Called when a connection to the Service has been lost.
         *  This typically happens when the process hosting the service has crashed or been killed.
         *  This does not remove the ServiceConnection itself -- this binding to the service will remain active,
         *  and you will receive a call to onServiceConnected(android.content.ComponentName, android.os.IBinder)
         *  when the Service is next running.
         * @param name - The concrete component name of the service whose connection has been lost.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(">>>>>", "Service end");
            audioServiceObject = null;
        }
    };

    /**
     * With a null model no extra is added, so getExtras() is null in onCreate and the last saved
     * audio is restored instead.
     */
    public static Intent buildIntent(Context context, AudioModel audioModel) {

        Intent intent = new Intent(context, AudioFullScreenActivity.class);
        if (audioModel != null) {
            intent.putExtra(BUNDLE_AUDIO_DATA, audioModel);
        }
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set layout for page
        setContentView(R.layout.audio_view_fullscreen);
        // Make animation for view
        overridePendingTransition(R.anim.slide_in_bottom, 0);

        // Get data from Bundle
        Bundle data = getIntent().getExtras();

        // Check data from Bundle
        if (data != null) {
            // If Bundle is not null
            audioModel = data.getParcelable(BUNDLE_AUDIO_DATA);
            // Save Audio Model to Shared Preferences For Audio Player Full Screen
            SharedPreferences sharedPreferences = getSharedPreferences("Audioplayer_preferences",MODE_PRIVATE);
            // The model is saved to a separate preferences file so a later launch without extras
            // can show the same audio. clearAllPrefs on the default file leaves it in place.
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString("title_post", audioModel.titlePost);
            edit.putString("subtitle_post", audioModel.subtitlePost);
            edit.putString("img_path", audioModel.imgPath);
            edit.putString("img_name", audioModel.imgName);
            edit.putString("audio_path", audioModel.audioPath);
            edit.putString("contentId", audioModel.contentId);
            edit.putString("postId", audioModel.postId);
            edit.putString("hyperlink_title", audioModel.hyperLinkTitle);
            edit.putBoolean("completed", audioModel.completed);
            edit.apply();
        } else {
            // If Bundle is null
            // Create new Audio Model
            audioModel = new AudioModel();
            // Get Data from Shared Preferences
            SharedPreferences sharedPreferences = getSharedPreferences("Audioplayer_preferences",MODE_PRIVATE);
            // Image, title, subtitle and audio path read null if never saved. The hyperlink title
            // and ids read an empty string.
            audioModel.imgPath = sharedPreferences.getString("img_path",null);
            audioModel.imgName = sharedPreferences.getString("img_name",null);
            audioModel.titlePost = sharedPreferences.getString("title_post",null);
            audioModel.subtitlePost = sharedPreferences.getString("subtitle_post",null);
            audioModel.audioPath = sharedPreferences.getString("audio_path",null);
            audioModel.hyperLinkTitle = sharedPreferences.getString("hyperlink_title","");
            audioModel.contentId = sharedPreferences.getString("contentId","");
            audioModel.postId = sharedPreferences.getString("postId","");
            audioModel.completed = sharedPreferences.getBoolean("completed",false);
        }

        // Display image from Information Data of an Audio Model
        AWSUtils.displayImage(this, imgPost, audioModel.imgPath, audioModel.imgName);
        // imgPost2 shows a blurred copy of the same image.
        AWSUtils.displayImageWithBlur(this, imgPost2, null, audioModel.imgPath, audioModel.imgName);
        titleAudio.setText(audioModel.titlePost);
        subtitleAudio.setText(audioModel.subtitlePost);
        hyperLink.setText(audioModel.hyperLinkTitle);

        // Close Audio Player Full Screen
        goBackbtn.setOnClickListener(v -> {
            onBackPressed();
            isHideAudioPlayer = true;
        });

        // Listener when slide Seek Bar
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // setProgress from onChangeProgress also fires this listener. Without the fromUser
                // check, every progress update would seek the player back to its own position.
                if (fromUser && audioServiceObject != null) {
                    audioServiceObject.seekBar(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Speed change needs API 23
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            slowBtn.setVisibility(View.GONE);
        }

        hyperLink.setOnClickListener(v -> {
            onBackPressed();
            isHideAudioPlayer = true;
        });

        // Listener when click repeat button
        repeatBtn.setOnClickListener(getRepeatActionListener());

        // Listener when click change audio speed button
        slowBtn.setOnClickListener(getSpeedClickListener());

        // Listener when click play or pause button
        playPause.setOnClickListener(getPlayPauseClickListener());

        // Create Audio Service Intent
        audioServiceIntent = new Intent(getApplicationContext(), AudioPlayerService.class);
        // The service is started as well as bound, so it keeps running after unbindService in
        // onStop.
        startService(audioServiceIntent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The exit animation is set here and again in onStop.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Binding lasts for each visible period and is paired with unbindService in onStop.
        // BIND_AUTO_CREATE creates the service if it is not running.
        bindService(audioServiceIntent, mConnection, BIND_AUTO_CREATE);
        isHideAudioPlayer = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        unbindService(mConnection);
        // Unregistering keeps a stopped screen from receiving progress and state calls.
        stopObserver();
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Before the first connection completes, the icon is left as laid out.
        if (audioServiceObject != null) {
            playPause.setBackgroundResource(audioServiceObject.isAudioPlaying() ? R.drawable.icn_audioplayer_pause : R.drawable.icn_audioplayer_play);
            playPause.getBackground().setColorFilter(Color.parseColor(audioServiceObject.isAudioPlaying() ? colorWL: colorWL), PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void startObserver() {
        AudioPlayerService.register(this);
    }

    private void stopObserver() {
        AudioPlayerService.unRegister(this);
    }

    @Override
    public void dataAudio(String title, String subTitle, String audioPath, String imgPath) {
    }

    /**
     * Both values are in milliseconds. Labels update only when both are nonzero, so at position 0
     * they keep their previous text. For example, max 185000 and progress 65000 give 120000
     * remaining: "02:00" left and "01:05" elapsed.
     */
    @Override
    public void onChangeProgress(int max, int progress) {
        if (seekBar != null) {
            seekBar.setMax(max);
            seekBar.setProgress(progress);
        }

        if(max != 0 && progress != 0){
            double percentSecondsRemain = max - progress;
            if(endTimeTV != null && startTimeTV != null && percentSecondsRemain >= 0){
            //Set session end time
            endTimeTV.setText(String.format("%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes((long) percentSecondsRemain),
                    TimeUnit.MILLISECONDS.toSeconds((long) percentSecondsRemain) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) percentSecondsRemain))
            ));
            //Set position
                startTimeTV.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(progress),
                        TimeUnit.MILLISECONDS.toSeconds(progress) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(progress))));
            }
        }


    }

    @Override
    public void onStateChanged(int state) {
        // Codes come from CustomAudioPlayerImplement: 1 means playing, 2 paused, 3 completed.
        switch (state) {
            case 1: // playing
                playPause.setBackgroundResource(R.drawable.icn_audioplayer_pause);
                playPause.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
                break;
            case 2: // paused
                playPause.setBackgroundResource(R.drawable.icn_audioplayer_play);
                playPause.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
                break;
            case 3: // completed
                // With repeat on, the track loops, so the pause icon stays.
                if (!audioServiceObject.statusRepeatAudio()) {
                    playPause.setBackgroundResource(R.drawable.icn_audioplayer_play);
                    playPause.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
                }
                break;
        }

    }

    /**
     * Get State repeat media player
     *  and get Click Repeat Action to set state repeat play or non-repeat
     */
    private View.OnClickListener getRepeatActionListener() {
        return v -> {
            if (audioServiceObject == null) {
                return;
            }
            // statusRepeatAudio reports the state before the toggle. Both branches toggle looping;
            // the plain icon means repeat is being turned off, and the active icon means it is
            // being turned on.
            if (audioServiceObject.statusRepeatAudio()) {
                audioServiceObject.repeatAudioPlayer();
                repeatBtn.setBackgroundResource(R.drawable.icn_audioplayer_fs_repeat);
                repeatBtn.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
            } else {
                repeatBtn.setBackgroundResource(R.drawable.icn_audioplayer_fs_repeat_active_copy);
                repeatBtn.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
                audioServiceObject.repeatAudioPlayer();
            }
        };
    }

    /**
     * Get Speed
     *  and change 1x <--> 2x
     */
    private View.OnClickListener getSpeedClickListener() {
        return v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && audioServiceObject != null) {
                // Any speed other than exactly 1 switches back to 1x.
                if (audioServiceObject.getCurrentAudioSpeed() == 1) {
                    slowBtn.setBackgroundResource(R.drawable.icn_audioplayer_fs_2_xspeed);
                    slowBtn.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
                    audioServiceObject.changeAudioSpeed(2f);
                } else {
                    slowBtn.setBackgroundResource(R.drawable.icnaudioplayerfs1xspeed);
                    slowBtn.getBackground().setColorFilter(Color.parseColor(colorWL), PorterDuff.Mode.SRC_ATOP);
                    audioServiceObject.changeAudioSpeed(1f);
                }
            }
        };
    }

    /**
     * Get status play or pause audio player
     *  and update changes with player media
     */
    private View.OnClickListener getPlayPauseClickListener() {
        return v -> {
            // The icon is not changed here. onStateChanged and onResume set it.
            if (audioServiceObject != null) {
                audioServiceObject.playOrPauseAudioPlayer();
            }
        };
    }
}
