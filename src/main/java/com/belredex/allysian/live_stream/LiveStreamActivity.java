/*
 * Runs the screen for starting and reviewing YouTube live streams. onCreate reads the stream
 * config, an optional flag, and either an album's embedded streaming metadata or separate
 * broadcast and stream JSON from the Intent. It hands these to LiveStreamPresenter after calling
 * getLiveVideo. The presenter answers through the LiveStreamPresenter.View callbacks, and results
 * from the account picker (1000), authorization (1001) and request 4 go back to it. Playback
 * always goes through loadLastRecordVideo, which uses readyPlayer, playerInitialized and
 * pendingVideoCode together so the embedded player is initialized once and cues the last code
 * requested.
 */
package com.belredex.allysian.live_stream;

import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.api.client.util.DateTime;
import com.google.api.services.youtube.model.LiveBroadcast;
import com.google.api.services.youtube.model.LiveStream;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.belredex.allysian.Constants;
import com.belredex.allysian.R;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveConfigResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.preferences.AppSharedPreferences.PREF_KEY;
import com.belredex.allysian.presentation.auth.newsignup.LiveStreamSpinnerAdapter;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.UIUtils;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.help.GlideHelp;
import com.altazo.responses.AlbumLiveStreamMetaData;
import com.altazo.responses.AlbumLiveStreamStreamingMetaData;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.Date;

public class LiveStreamActivity extends BaseActivity implements LiveStreamPresenter.View {

    @BindView(R.id.imgCross)
    AppCompatImageView imgCross;
    @BindView(R.id.lin_new_live)
    LinearLayout linNewLive;
    @BindView(R.id.lin_most_recent)
    LinearLayout linMostRecent;
    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubePlayer;
    @BindView(R.id.lin_back)
    LinearLayout linBack;
    @BindView(R.id.img_play)
    AppCompatImageView imgPlay;
    @BindView(R.id.img_youtube_thumbnail)
    AppCompatImageView imgYoutubeThumbnail;


    @BindView(R.id.txt_novideo)
    AppCompatTextView txtNovideo;

    /**
     * Built in onCreate with this activity as both context and view; every user action on this
     * screen is forwarded to it.
     */
    protected LiveStreamPresenter mCreateLiveStreamPresenter;
    private ProgressDialog loadingDialog;

    /**
     * Taken from the "flag" extra; only the value "1", compared case-insensitively and combined
     * with the IS_DEFAULT_EXP preference, sends the new-live button through the live-status check
     * first.
     */
    public String mConfigFlag;

    /**
     * From the "live_stream_config" extra; passed to the presenter, its start date is overwritten
     * from album metadata, and its email is shown by showAlertDialog.
     */
    public LiveConfigResponse liveConfigResponse;

    private WhiteLabelRepository whiteLabelRepository;

    /**
     * Id of the video last shown, taken from the LAST_VIDEO_ID preference or a fetched response;
     * the play button replays it and loadImage builds the thumbnail from it.
     */
    private String videoId;

    /**
     * Player handed over by the first onReady; while it is null, cue requests wait in
     * pendingVideoCode.
     */
    private YouTubePlayer readyPlayer;

    /**
     * Set once initialize returns, so a second request before onReady does not initialize the view
     * again.
     */
    private boolean playerInitialized;

    /**
     * Most recent code asked for; onReady cues this value, so if several requests arrive before
     * the player is ready the newest one wins.
     */
    private String pendingVideoCode;

    private LiveStreamSpinnerAdapter privacyAdapter, orientationAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_stream);
        // Must run before anything reads the @BindView fields.
        ButterKnife.bind(this);

        liveConfigResponse = getIntent().getParcelableExtra("live_stream_config");
        mConfigFlag = getIntent().getStringExtra("flag");
        loadingDialog = DialogFactory.createLoadingDialog(this,getString(R.string.message_wait_liveStream));

        mCreateLiveStreamPresenter = new LiveStreamPresenter(this, this);
        whiteLabelRepository = new WhiteLabelDataRepository(getContext());
        mCreateLiveStreamPresenter.bindView(this);
        // Called before setStreamConfig at the end of onCreate, so at this point the presenter has
        // not yet received the Intent's broadcast and stream.
        mCreateLiveStreamPresenter.getLiveVideo();

        LiveBroadcast liveBroadcast = null;
        // Left unassigned here; every branch below assigns it, which Java's definite-assignment
        // rule requires before it is passed to setStreamConfig.
        LiveStream liveStream;
        // Three Intent shapes: a curated album whose metadata JSON holds a "streaming" object,
        // separate broadcast and stream JSON strings, or neither, in which case both values stay
        // null.
        if (getIntent().hasExtra("curatedLiveStreamAlbum")) {
            AlbumFullResponse curatedLiveStreamAlbum = getIntent().getParcelableExtra("curatedLiveStreamAlbum");
            mCreateLiveStreamPresenter.setCuratedLiveStreamAlbum(curatedLiveStreamAlbum);

            String metaData = curatedLiveStreamAlbum.getMetaData();
            // Adapters for DateTime and Date are registered, but here Gson only reads the text
            // into a JsonObject; field parsing happens in AlbumLiveStreamMetaData.parse.
            Gson gson = new GsonBuilder()
                    .registerTypeAdapter(DateTime.class, new AlbumLiveStreamStreamingMetaData.DateTimeTypeAdapter())
                    .registerTypeAdapter(Date.class, new AlbumLiveStreamStreamingMetaData.DateTypeAdapter())
                    .create();
            JsonObject jsonMetadata = gson.fromJson(metaData, JsonObject.class);
            JsonObject jsonStreamingMetadata = jsonMetadata.getAsJsonObject("streaming");
            AlbumLiveStreamMetaData liveStreamMetaData = AlbumLiveStreamMetaData.parse(jsonStreamingMetadata);
            if (liveStreamMetaData != null) {
                liveBroadcast = liveStreamMetaData.streaming.liveBroadcast;
                liveStream = liveStreamMetaData.streaming.liveStream;
                // The metadata timestamp is divided by 1000 before it becomes the start date, e.g.
                // 1234567000 becomes 1234567.
                liveConfigResponse.setStreamStartDate(liveStreamMetaData.streaming.timeStamp / 1000);
            } else {
                liveStream = null;
            }
        } else if (getIntent().hasExtra("liveBroadcastJson")) {
            String liveBroadcastJson = getIntent().getStringExtra("liveBroadcastJson");
            String liveStreamJson = getIntent().getStringExtra("liveStreamJson");

            Gson gson = new GsonBuilder().create();
            JsonObject jsonLiveBroadcastObj = gson.fromJson(liveBroadcastJson, JsonObject.class);
            // The broadcast and stream JSON are parsed independently, each into its own object.
            liveBroadcast = AlbumLiveStreamStreamingMetaData.parseLiveBroadcast(jsonLiveBroadcastObj.getAsJsonObject());

            JsonObject jsonLiveStreamObj = gson.fromJson(liveStreamJson, JsonObject.class);
            liveStream = AlbumLiveStreamStreamingMetaData.parseLiveStream(jsonLiveStreamObj.getAsJsonObject());
        } else {
            liveStream = null;
        }
        // Receives the config plus the broadcast and stream pair, with nulls when the Intent
        // carried neither.
        mCreateLiveStreamPresenter.setStreamConfig(liveConfigResponse, liveBroadcast, liveStream);

        CheckNetworkStrength.checkNetworkStrength(this);

    }

    @Override
    protected void onDestroy() {
        // The player view is released before the activity tears down.
        youtubePlayer.release();
        super.onDestroy();
    }

    @Override
    protected void onUpdateWL() {

    }

    /**
     * Loads the high-quality thumbnail for the current videoId from YouTube's image host into
     * imgYoutubeThumbnail, and only when GlideHelp accepts this context.
     */
    private void loadImage() {

        if (GlideHelp.isValidContextForGlide(this)) {

            Glide.with(this)
                    .load("https://i.ytimg.com/vi/" + videoId + "/hqdefault.jpg")
                    .into(imgYoutubeThumbnail);
        }
    }

    /**
     * One handler serves both the close and new-live buttons, told apart by view id.
     */
    @OnClick({R.id.imgCross, R.id.lin_new_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgCross:
                finish();
                break;
            case R.id.lin_new_live:
                // With the default-experience preference and flag "1", the presenter first checks
                // live status, and liveStreamIsLive then decides whether to create a stream.
                // Otherwise a stream is created directly.
                if ((AppSharedPreferences.getInstance().getBoolean(this, PREF_KEY.IS_DEFAULT_EXP) && mConfigFlag.equalsIgnoreCase("1"))) {
                    mCreateLiveStreamPresenter.fetchLiveStatus();
                } else {
                    mCreateLiveStreamPresenter.createLiveStream();
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // account picker result
            case 1000:
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        // The name is saved first and then read back from preferences for the
                        // presenter, using the getString overload without a context.
                        AppSharedPreferences.getInstance().putString(this, PREF_KEY.ACCOUNT_NAME, accountName);
                        mCreateLiveStreamPresenter.getAccountName(AppSharedPreferences.getInstance().getString(PREF_KEY.ACCOUNT_NAME));
                    }
                }
                break;
            // authorization result
            case 1001:
                if (resultCode == Activity.RESULT_OK) {
                    mCreateLiveStreamPresenter.getResultsFromApi();
                }
                break;
            // This result carries broadcast and stream ids. The broadcast id is stored as
            // LAST_VIDEO_ID so loadLastVideo can show it later, and the presenter ends that
            // stream. A missing stream id is passed on as null, but a missing broadcast id skips
            // both steps.
            case 4:


                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    String broadcastId = data.getStringExtra(Constants.BROADCAST_ID_KEY);
                    String streamId = data.getStringExtra(Constants.STREAM_ID_KEY);

                    if (broadcastId != null) {

                        AppSharedPreferences.getInstance().putString(this, PREF_KEY.LAST_VIDEO_ID, broadcastId);
                        mCreateLiveStreamPresenter.endLiveStream(broadcastId, streamId);
                    }

                }


                break;

        }
    }


    /**
     * An unset or empty stored name both come back as null, so callers test a single value.
     */
    @Override
    public String getAccountName() {
        return TextUtils.isEmpty(AppSharedPreferences.getInstance().getString(this, PREF_KEY.ACCOUNT_NAME))
                ? null : AppSharedPreferences.getInstance().getString(this, PREF_KEY.ACCOUNT_NAME);
    }


    /**
     * runOnUiThread lets this be called from any thread, while the dialog is always built on the
     * UI thread.
     */
    @Override
    public void openDialog() {

        runOnUiThread(() -> {

            liveStreamInputDialog();
        });
    }

    @Override
    public void showLoadingLoginUi() {
        // The keyboard is hidden as well, so it does not cover the progress dialog.
        if (loadingDialog != null) loadingDialog.show();

        UIUtils.hideSoftKeyboard(this);

    }

    @Override
    public void hideLoadingLoginUi() {
        hideLoadingDialog();
    }

    /**
     * Acts only when LAST_VIDEO_ID holds a non-empty id; otherwise the player and no-video views
     * keep their current state.
     */
    @Override
    public void loadLastVideo() {
        if (!TextUtils.isEmpty(AppSharedPreferences.getInstance().getString(PREF_KEY.LAST_VIDEO_ID))) {

            videoId = AppSharedPreferences.getInstance().getString(PREF_KEY.LAST_VIDEO_ID);

            loadLastRecordVideo(videoId);

        }


    }

    /**
     * The message depends on whether the config has an email, which is appended after the text.
     * Both buttons only dismiss the dialog.
     */
    @Override
    public void showAlertDialog() {
        Dialog dialog = new Dialog(this);

        Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 3);

        AppCompatTextView txt_ok = dialog.findViewById(R.id.txt_ok);
        AppCompatTextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        AppCompatTextView txt_content = dialog.findViewById(R.id.txt_content);

        if (TextUtils.isEmpty(liveConfigResponse.getEmail())) {

            txt_content.setText(getResources().getString(R.string.invalid_config));
        } else {

            txt_content.setText(getResources().getString(R.string.invalid_config_with_mail) + " " + liveConfigResponse.getEmail());
        }
        txt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * A non-empty id is stored and cued. A null or empty id passes "", which hides the player and
     * shows the no-video text.
     */
    @Override
    public void goToViewLiveStream(FetchLiveStreamResponse video) {


        if (video.getVideoId() != null && video.getVideoId().length() > 0) {
            videoId = video.getVideoId();


            loadLastRecordVideo(videoId);
        } else {

            loadLastRecordVideo("");
        }

    }

    /**
     * A true status only shows an informational alert and stops there; false goes on to create the
     * stream.
     */
    @Override
    public void liveStreamIsLive(LiveStreamAcrossResponse response) {

        if (response.getStatus()) {

            DialogHelper.constructAlertDialogWithOkButton(this,
                    getString(R.string.live_streaming_is_child_live),
                    getString(R.string.live_streaming_is_child_live_message),
                    (dialog, which) -> dialog.dismiss()).show();
        } else {
            mCreateLiveStreamPresenter.createLiveStream();
        }

    }

    /**
     * If the code is empty, the player is hidden. Otherwise the code is parked in pendingVideoCode
     * and then cued directly once ready, left waiting if initialize already ran, or initialize is
     * started. For example, a call with "A" starts initialize, and a call with "B" before onReady
     * only replaces the pending code, so onReady cues "B".
     */
    private void loadLastRecordVideo(final String videoCode) {
        if (!TextUtils.isEmpty(videoCode)) {

            youtubePlayer.setVisibility(View.VISIBLE);
            txtNovideo.setVisibility(View.GONE);


            pendingVideoCode = videoCode;
            if (readyPlayer != null) {
                readyPlayer.cueVideo(videoCode, 0);
                return;
            }
            // Before the first ready event, the listener below cues pendingVideoCode.
            if (playerInitialized) {
                return;
            }
            try {

                youtubePlayer.initialize(new AbstractYouTubePlayerListener() {
                                             @Override
                                             public void onReady(YouTubePlayer youTubePlayer) {
                                                 super.onReady(youTubePlayer);
                                                 readyPlayer = youTubePlayer;
                                                 youTubePlayer.cueVideo(pendingVideoCode, 0);

                                                 // The listener is one-shot: once it has delivered
                                                 // the player, it removes itself so later ready
                                                 // events do not cue again.
                                                 youTubePlayer.removeListener(this);
                                             }

                                         },
                        false);
                // Reached only if initialize did not throw; after a failure the flag stays false,
                // so the next call tries again.
                playerInitialized = true;
            } catch (Exception e) {

                e.printStackTrace();
            }


        } else {

            youtubePlayer.setVisibility(View.GONE);
            txtNovideo.setVisibility(View.VISIBLE);

        }
    }


    private void hideLoadingDialog() {

        // Dismissing only when the dialog is showing makes repeated hide calls harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {

            loadingDialog.dismiss();
        }
    }

    /**
     * Builds the new-stream form: a title, privacy and orientation spinners, and chat and
     * super-chat switches. Nothing is sent until a non-blank title is entered.
     */
    private void liveStreamInputDialog() {

        Dialog dialog = new Dialog(this);

        Utils.getInstance().openAnimatedDialog(dialog, this, (byte) 1);

        EditText et_title = dialog.findViewById(R.id.aet_title);
        AppCompatTextView txt_live = dialog.findViewById(R.id.txt_live);
        AppCompatTextView txt_cancel = dialog.findViewById(R.id.txt_cancel);
        AppCompatImageButton img_chat_switch = dialog.findViewById(R.id.img_chat_switch);
        AppCompatImageView img_superchat_switch = dialog.findViewById(R.id.img_superchat_switch);

        AppCompatSpinner spinner_privecy = dialog.findViewById(R.id.spinner_privecy);
        AppCompatSpinner spinner_orientation = dialog.findViewById(R.id.spinner_orientation);


        // Both switches start off each time the dialog opens.
        img_chat_switch.setSelected(false);
        img_superchat_switch.setSelected(false);


        // Turning chat off also clears super chat, so super chat can never stay selected without
        // chat.
        img_chat_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (img_chat_switch.isSelected()) {
                    img_chat_switch.setSelected(false);
                    img_superchat_switch.setSelected(false);
                } else {

                    img_chat_switch.setSelected(true);
                }
            }
        });


        // Super chat toggles only while chat is selected; otherwise taps are ignored.
        img_superchat_switch.setOnClickListener(v -> {

            if (img_chat_switch.isSelected()) {


                if (img_superchat_switch.isSelected()) {
                    img_superchat_switch.setSelected(false);
                } else {
                    img_superchat_switch.setSelected(true);
                }
            }
        });

        initView(spinner_privecy, spinner_orientation);


        txt_live.setOnClickListener(v -> {

            UIUtils.hideSoftKeyboard(this);

            // The title is trimmed first, so a title of only spaces counts as empty and shows a
            // toast instead of closing.
            if (TextUtils.isEmpty(et_title.getText().toString().trim())) {

                Toast.makeText(this, getResources().getString(R.string.enter_live_stream_title), Toast.LENGTH_LONG).show();
            } else {

                UIUtils.hideSoftKeyboard(this);
                // The spinner values sent are the display strings of the selected items, together
                // with the two switch states.
                mCreateLiveStreamPresenter.createEventObserver(et_title.getText().toString().trim(), spinner_privecy.getSelectedItem().toString(), spinner_orientation.getSelectedItem().toString(), img_chat_switch.isSelected(), img_superchat_switch.isSelected());
                dialog.dismiss();
            }
        });


        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Each adapter pairs a string array with two icons, and the first entry starts selected. The
     * adapters are rebuilt each time the input dialog opens.
     */
    private void initView(AppCompatSpinner spinner_privecy, AppCompatSpinner spinner_orientation) {

        privacyAdapter = new LiveStreamSpinnerAdapter(this, R.layout.live_stream_spinner_item, getResources().getStringArray(R.array.privacy_array), new int[]{R.drawable.public_img, R.drawable.attachment});
        spinner_privecy.setAdapter(privacyAdapter);
        spinner_privecy.setSelection(0);
        spinner_privecy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spinner_privecy.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        orientationAdapter = new LiveStreamSpinnerAdapter(getContext(), R.layout.live_stream_spinner_item, getResources().getStringArray(R.array.orientation_array), new int[]{R.drawable.portrait, R.drawable.landscape});
        spinner_orientation.setAdapter(orientationAdapter);
        spinner_orientation.setSelection(0);
        spinner_orientation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                spinner_orientation.setSelection(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }


    /**
     * Replays the current videoId. If no id has been set yet, the no-video text is shown instead.
     */
    @OnClick(R.id.img_play)
    public void onViewClicked() {

        loadLastRecordVideo(videoId);
    }


    /**
     * Skips the call when the repository or its stream is absent. Otherwise linkto_data.value from
     * the response goes to hitVideoTask, and errors are only printed.
     */
    public void fetchTaskId() {
        if (whiteLabelRepository != null
                && whiteLabelRepository.getHaveAbilityToAddStartLiveStream() != null) {
            whiteLabelRepository
                    .getHaveAbilityToAddStartLiveStream()
                    .subscribe(response -> {
                        mCreateLiveStreamPresenter.hitVideoTask(response.linkto_data.value);
                    }, Throwable::printStackTrace);
        }
    }
}
