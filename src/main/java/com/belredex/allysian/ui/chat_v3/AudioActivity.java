/*
 * Records a short audio clip, lets the user play it back or delete it, and posts it with an
 * optional caption and location as a chat note on the album passed in the launching intent.
 * Recording and playback run through AudioHelp, which calls back into this activity's listener
 * methods. Those callbacks set the recordingAudio and playingAudio flags and then call
 * updateRecordingUI, which derives button and seek-bar state from the two flags and from whether
 * attachedResultFile exists. Posting first uploads the recorded file as an asset, then creates the
 * note with the returned asset id, and hands the note back to the caller as the activity result.
 */
package com.belredex.allysian.ui.chat_v3;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.altazo.activities.LocationSelectActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AudioHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.altazo.sdk.responses.NoteFullResponse;

import java.io.File;
import java.net.URI;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

public class AudioActivity
        extends BaseActivity
        implements AudioHelp.IOnBeforeRecordingListener,
                   AudioHelp.IOnBeginRecordingListener,
                   AudioHelp.IOnStopRecordingListener,
                   AudioHelp.IOnBeginLoadingPlaybackListener,
                   AudioHelp.IOnBeginPlaybackListener,
                   AudioHelp.IOnBufferingUpdateListener,
                   AudioHelp.IOnCompletePlaybackListener,
                   AudioHelp.IOnPausedPlaybackListener,
                   AudioHelp.IOnPlaybackErrorListener {
    /**
     * Request code used by start(); the launching activity matches it when this screen returns its
     * result.
     */
    public static int AUDIO_ACTIVITY_REQUEST_CODE = 1643;
    /**
     * Extra key carrying the album parcelable; onCreate reads the album only when this key is
     * present.
     */
    public static String ALBUM_REQUEST_KEY = "ALBUM_REQUEST_KEY";
    /**
     * Request code for the location picker; onActivityResult branches on it.
     */
    public static final int LOCATION_SEARCH = 7384;

    /**
     * Recorded clip. It is set to a fresh cache path before recording, replaced by the path
     * AudioHelp reports in onStopRecording, and nulled by delete. Whether it exists decides if
     * playback is offered and if posting uploads an asset.
     */
    private File attachedResultFile;
    /**
     * True from onBeforeRecording until onStopRecording; it also tells the one-second timer when
     * to unsubscribe.
     */
    boolean recordingAudio = false;
    /**
     * True from onBeginLoadingPlayback until completion or error; it keeps the playback position
     * loop reposting itself.
     */
    boolean playingAudio = false;

    // buttons
    @BindView(R.id.record_button)
    AppCompatImageButton buttonRecordAudio;
    @BindView(R.id.play_or_pause_button)
    AppCompatImageButton buttonPlayPauseAudio;
    @BindView(R.id.delete_button)
    AppCompatImageButton buttonDeleteAudio;
    @BindView(R.id.audio_record_layout)
    ConstraintLayout audioRecordLayout;
    @BindView(R.id.record_timestamp)
    AppCompatTextView textAudioTimestamp;
    @BindView(R.id.record_seek_bar)
    AppCompatSeekBar seekBarRecord;
    @BindView(R.id.ivAudioImage)
    ImageView ivAudioImage;
    /**
     * Filled asynchronously by initUi; setRecordState reads its two image URLs.
     */
    private WhiteLabelSettingResponse.AudioImage audioImage;

    /**
     * Target album for the note; performCreateChatNote refuses to post while it is null.
     */
    private AlbumFullResponse album;

    private Dialog locationSettingsDialog;
    private LocationManager mLocationManager;
    /**
     * First non-CUSTOM search result near myLocation, used when the user has picked no location.
     */
    private LocationResponse defaultLocation;
    /**
     * Latest network fix; performGetDefaultLocation searches around it.
     */
    private Location myLocation;
    @BindView(R.id.inputCaption)
    AppCompatEditText inputCaption;
    @BindView(R.id.inputLocations)
    AppCompatTextView inputLocations;
    /**
     * Location chosen in the picker; it takes precedence over defaultLocation.
     */
    @Nullable
    private LocationResponse mSelectedLocation;

    private boolean isRec;
    /**
     * Created lazily in onBeginPlayback and bound to the looper of the thread that first creates
     * it; it reposts the position update every second.
     */
    private Handler mHandler;

    /**
     * Launches this screen for a result. The album is cast to Parcelable so the Parcelable
     * overload of putExtra is used, and onCreate reads it back under the same key.
     */
    public static void start(Activity context, AlbumFullResponse album) {
        Intent i = new Intent(context, AudioActivity.class);
        i.putExtra(ALBUM_REQUEST_KEY, (Parcelable) album);
        context.startActivityForResult(i, AUDIO_ACTIVITY_REQUEST_CODE);
    }

    private void openLocationOptions() {
        // Kept in a field so both button handlers can dismiss it. Yes opens the system location
        // settings; no just closes the dialog.
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(
                this,
                getString(R.string.location_permission_dialog_title),
                getString(R.string.location_permission_dialog_message_lower_m),
                new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        locationSettingsDialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onNoClick() {
                        locationSettingsDialog.dismiss();
                    }
                }
        );
        locationSettingsDialog.show();
    }

    /**
     * Receives network provider fixes. The first fix stores the location and resolves a default
     * location from it. Disabling the provider shows the location settings dialog.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        public void onLocationChanged(Location location) {
            // The listener unregisters itself only when coarse location permission is granted;
            // otherwise it stays registered and each later fix triggers another search.
            if (ActivityCompat.checkSelfPermission(AudioActivity.this,
                                                   Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(locationListenerNetwork);
            }
            myLocation = location;
            performGetDefaultLocation();
        }

        public void onStatusChanged(String provider, int status, Bundle extras) {}

        public void onProviderEnabled(String provider) {}

        public void onProviderDisabled(String provider) {
            openLocationOptions();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_audio);
        Intent intent = getIntent();
        // The album extra is optional here; without it the screen still opens, but posting stops
        // with an error toast.
        if (intent != null &&
                intent.getExtras() != null &&
                intent.getExtras().containsKey(ALBUM_REQUEST_KEY)) {
            album = intent.getExtras().getParcelable(ALBUM_REQUEST_KEY);
        }
        initUi();
    }

    /**
     * Loads the white-label audio images. Once they arrive, the idle image is shown; on failure
     * the stack trace is printed and the image view stays empty.
     */
    private void initUi() {
        new WhiteLabelDataRepository(this)
                .getAudioImage()
                .subscribe(audioImage -> {
                    this.audioImage = audioImage;
                    setRecordState(false);
                }, Throwable::printStackTrace);
    }

    /**
     * Shows the recording image when isRec is true and the background image otherwise. The
     * transparent placeholder and error drawables keep the view blank while loading or when
     * loading fails.
     */
    private void setRecordState(boolean isRec) {
        this.isRec = isRec;
        Glide.with(this)
                .load(isRec ? audioImage.recordingImage : audioImage.backgroundImage)
                .apply(new RequestOptions()
                        .placeholder(android.R.color.transparent)
                        .fitCenter()
                        .error(android.R.color.transparent)
                )
                .into(ivAudioImage);
    }

    @OnClick(R.id.ivClose)
    public void onCloseClicked() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @OnClick(R.id.clLocations)
    public void onLocationsLayoutClicked() {
        // The picked location comes back through onActivityResult under LOCATION_SEARCH.
        IntentHelp
                .build(this, LocationSelectActivity.class)
                .startActivityForResult(LOCATION_SEARCH);
    }

    @OnClick({R.id.tvRecord, 2131362958})
    public void onRecordClicked() {
        if (recordingAudio) {
            setRecordState(false);
            AudioHelp.stopRecording();
        } else {
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.RECORD_AUDIO}, 0);
            } else {
                try {
                    FileCache fileCache = new FileCache(getContext());
                    String tempRecordedUri = Uri.fromFile(new File(fileCache.getCacheDir()
                                                                           .getAbsolutePath() + "/" + System.currentTimeMillis())) + ".aac";
                    attachedResultFile = new File(new URI(tempRecordedUri));
                    // Remove file if it exists.
                    if (attachedResultFile.exists()) {
                        attachedResultFile.delete();
                    }
                    // The limit passed is audio_max_duration_sec times 1000, so 60 seconds becomes
                    // 60000 ms. The three listener arguments register this activity for the
                    // before, begin and stop recording callbacks.
                    AudioHelp.showBeginRecordingDialog(getSupportFragmentManager(),
                                                       attachedResultFile,
                                                       getResources().getInteger(R.integer.audio_max_duration_sec) * 1000,
                                                       this,
                                                       this,
                                                       this);
                } catch (Exception e) {
                    // URI syntax errors or failures opening the dialog are only logged; the
                    // recording state is left unchanged.
                    Timber.e(e, "Error recording audio.");
                }
            }
        }
    }

    @OnClick(R.id.delete_button)
    public void onDeleteAudioClicked() {
        // Playback is stopped before the file is deleted, so the player is no longer reading it.
        if (playingAudio) {
            AudioHelp.stopPlaying(true);
        }
        if (attachedResultFile != null &&
                attachedResultFile.exists()) {
            attachedResultFile.delete();
        }
        // Nulling the field makes updateRecordingUI show the empty, ready-to-record layout.
        attachedResultFile = null;
        updateRecordingUI();
    }

    @OnClick(R.id.btSubmit)
    public void onPostClicked() {
        // The recording is passed as both the uploaded file and its thumbnail. With no existing
        // recording, performUploadAsset skips the upload and posts a caption-only note.
        performUploadAsset(attachedResultFile, attachedResultFile);
    }

    private LocationResponse getSelectedLocation() {
        // Returns the picked location, then the default one, or null when neither is known.
        return mSelectedLocation == null ? getDefaultLocation() : mSelectedLocation;
    }

    public LocationResponse getDefaultLocation() {
        return defaultLocation;
    }

    /**
     * Registers the network listener with zero time and distance thresholds, then tries the last
     * known fix. If one exists, the listener is removed and the default location is resolved at
     * once; otherwise the listener waits for the first fix. mLocationManager must already be set
     * before this runs.
     */
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            performGetDefaultLocation();
        }
    }

    private void performGetDefaultLocation() {
        // Without a fix this falls back to getLocation, which calls back into this method once a
        // fix is available.
        if (myLocation == null) {
            getLocation();
            return;
        }
        // Runs with success and error UI turned off, so failures surface only as the toast below.
        AltazoApiHelper.set(this, "location_search_default")
                .displayUi(false)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .locationApi()
                .performSearchLocations(myLocation,
                                        null,
                                        null,
                                        null,
                                        50.0,
                                        getResources().getBoolean(R.bool.location_search_use_geocode),
                                        0,
                                        100,
                                        new IOnFinished<LocationSearchResponse>() {
                                            @Override
                                            public void onFinished(AltazoApiCall.Status status, LocationSearchResponse response, AltazoException exception, Object... extras) {
                                                switch (status) {
                                                    case Valid:
                                                        // The break leaves only the loop and keeps the first
                                                        // non-CUSTOM result. If the list is empty or every
                                                        // result is CUSTOM, defaultLocation keeps its
                                                        // previous value. The next break leaves the switch.
                                                        for (LocationResponse locationResponse : response.getLocations()) {
                                                            if (!locationResponse.getType()
                                                                                 .equals("CUSTOM")) {
                                                                defaultLocation = locationResponse;
                                                                break;
                                                            }
                                                        }
                                                        break;
                                                    default:
                                                        // Any status other than Valid shows a generic error
                                                        // toast; nothing is retried.
                                                        ToastHelp.textUnknownErrorPleaseTryAgain();
                                                }
                                            }
                                        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case LOCATION_SEARCH:
                if (resultCode == RESULT_OK &&
                        data != null) {
                    // Reads the picked location stored under "location_response", falling back to
                    // null when it is absent.
                    mSelectedLocation = BundleHelp.getParcelable(data.getExtras(), "location_response", null);
                    updateLocationUI();
                } else {
                    // On cancel the label is still refreshed, so it can show the default location.
                    updateLocationUI();
                }
                break;
        }
    }

    private void updateLocationUI() {
        LocationResponse locationResponse = getSelectedLocation();
        // With no known location, the label keeps whatever text it already has.
        if (locationResponse != null) {
            inputLocations.setText(locationResponse.getName());
        }
    }

    /**
     * Each existing file contributes its absolute path and a content type guessed from its
     * extension with a UTF-8 charset; a missing or non-existent file leaves both null. Without an
     * image path no upload is made. Otherwise the note is created only after the upload succeeds,
     * using the returned asset id.
     */
    private void performUploadAsset(File imageFile, File thumbnailFile) {
        String imageLocation = null, thumbnailLocation = null;
        ContentType imageType = null, thumbnailType = null;

        if (imageFile != null &&
                imageFile.exists()) {
            imageLocation = imageFile.getAbsolutePath();
            imageType = ContentType.create(MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(imageFile.getAbsolutePath())), Consts.UTF_8);
        }

        if (thumbnailFile != null &&
                thumbnailFile.exists()) {
            thumbnailLocation = thumbnailFile.getAbsolutePath();
            thumbnailType = ContentType.create(MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(thumbnailFile.getAbsolutePath())), Consts.UTF_8);
        }

        if (imageLocation == null) {
            // An empty caption becomes null, which performCreateChatNote later sends as a single
            // space.
            String caption = WidgetHelp.isFieldEmpty(inputCaption) ?
                    null :
                    inputCaption.getText()
                                .toString();
            performCreateChatNote(caption, null);
        } else {
            AltazoApiHelper.set(this)
                           .accountId(UserDBEntity.loggedInId())
                           .assetApi()
                           .performUploadAsset(null,
                                               imageLocation,
                                               null,
                                               imageType,
                                               thumbnailLocation,
                                               thumbnailType,
                                               null,
                                               null,
                                               null,
                                               null,
                                               null,
                                               null,
                                               new IOnFinished<AssetResponse>() {
                                                   @Override
                                                   public void onFinished(AltazoApiCall.Status
                                                                                  status, AssetResponse response, AltazoException
                                                                                  exception, Object... extras) {
                                                       switch (status) {
                                                           case Valid:
                                                               String caption = WidgetHelp.isFieldEmpty(inputCaption) ?
                                                                       null :
                                                                       inputCaption.getText()
                                                                                   .toString();
                                                               performCreateChatNote(caption, response.getAssetId());
                                                               break;
                                                           default:
                                                               // On upload failure the exception is printed and a
                                                               // toast shown; the screen stays open so the user can
                                                               // post again.
                                                               if (exception != null) {
                                                                   exception.printStackTrace();
                                                               }
                                                               ToastHelp.textUnknownErrorPleaseTryAgain();
                                                       }
                                                   }
                                               });
        }
    }

    /**
     * Creates the note on the album and returns the result to the caller. On Valid status the note
     * response is put in the "output" extra with RESULT_OK. Any other status finishes with
     * RESULT_CANCELED, so the caller sees a failed post as a cancel.
     */
    private void performCreateChatNote(String text, Long assetId) {
        onShowProgress();

        // Without an album, only an error toast is shown and nothing is sent.
        if (album == null) {
            ToastHelp.textError("Error: album is null.");
            return;
        }

        Location createLocation = null;
        String locationId = null;
        LocationResponse selectedLocation = getSelectedLocation();
        // The selected location's coordinates go into a Location tagged with the GPS provider, and
        // its name is sent as the location id. With no location, both stay null and the note is
        // created without one.
        if (selectedLocation != null) {
            createLocation = new Location(LocationManager.GPS_PROVIDER);
            createLocation.setLatitude(selectedLocation.getLatitude());
            createLocation.setLongitude(selectedLocation.getLongitude());
            locationId = selectedLocation.getName();
        }
        // The metadata is a freshly constructed ChatNoteMetaData serialised to JSON with the
        // shared Gson instance.
        ChatNoteMetaData chatNoteMetaData = new ChatNoteMetaData();
        String meta = Altazo.getInstance()
                            .getGson()
                            .toJson(chatNoteMetaData, ChatNoteMetaData.class);
        AltazoApiHelper.set(this)
                       .accountId(UserDBEntity.loggedInId())
                       .displayErrorUi(false)
                       .displayUi(false)
                       .noteApi()
                       .performCreateNote(ClassNameApiMap.ALBUM,
                                          album.getAlbumId(),
                                          TextUtils.isEmpty(text) ? " " : text,
                                          assetId == null ? null : Collections.singletonList(assetId),
                                          null,
                                          null,
                                          null,
                                          meta,
                                          locationId,
                                          createLocation,
                                          new IOnFinished<NoteFullResponse>() {
                                              @Override
                                              public void onFinished(AltazoApiCall.Status status, NoteFullResponse response, AltazoException exception, Object... extras) {
                                                  switch (status) {
                                                      case Valid:
                                                          Intent in = new Intent();
                                                          in.putExtra("output", (Parcelable) response);
                                                          setResult(RESULT_OK, in);
                                                          finish();
                                                          break;
                                                      default:
                                                          setResult(RESULT_CANCELED);
                                                          finish();
                                                  }
                                              }
                                          });
    }

    private void onShowProgress() {
        // TODO show progress
    }

    @OnClick(R.id.play_or_pause_button)
    public void onPlayPauseClicked() {
        // While playing, this stops playback. Otherwise it plays the recorded file if one exists,
        // registering this activity for all six playback callbacks; with no file the tap does
        // nothing.
        if (playingAudio) {
            AudioHelp.stopPlaying(true);
        } else if (attachedResultFile != null &&
                attachedResultFile.exists()) {
            AudioHelp.playLocalAudioFile(attachedResultFile.getAbsolutePath(),
                                         true,
                                         this,
                                         this,
                                         this,
                                         this,
                                         this,
                                         this);
        }
    }

    /**
     * Takes whole seconds: the seek bar max is also in seconds, and 75 gives 75000 ms, shown as
     * "1:15".
     */
    private void updateSeekBarPosition(int position) {
        seekBarRecord.setProgress(position);
        textAudioTimestamp.setText(getTimeString(position * 1000));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds the controls from the flags each time the screen resumes, for example after
        // returning from the location picker or the settings screen.
        updateRecordingUI();
    }

    /**
     * Hours are removed by the modulo and only minutes and seconds are shown; minutes are unpadded
     * and seconds take two digits. For 3725000 ms (1 h 2 min 5 s), 3725000 % 3600000 = 125000,
     * which gives 2 minutes and 5 seconds, shown as "2:05".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long minutes = ((millis % (1000 * 60 * 60)) / (1000 * 60));
        long seconds = (((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000);

        buf.append(String.format("%01d", minutes))
           .append(":")
           .append(String.format("%02d", seconds));

        return buf.toString();
    }

    // region UpdateUIFuncs

    private void updateRecordingUI() {
        // The layout has four states: idle with a recording (play and delete shown), idle without
        // one (seek bar disabled and reset), recording, and playing. If both flags are true, the
        // recording branch applies.
        audioRecordLayout.setVisibility(View.VISIBLE);
        if (!recordingAudio &&
                !playingAudio) {
            setRecordState(false);
            if (attachedResultFile != null &&
                    attachedResultFile.exists()) {
                // The record button is hidden in both idle states, so a new recording starts from
                // the views bound to onRecordClicked.
                buttonRecordAudio.setVisibility(View.GONE);
                buttonDeleteAudio.setVisibility(View.VISIBLE);

                seekBarRecord.setEnabled(true);
                buttonPlayPauseAudio.setImageResource(R.drawable.btn_play);
                buttonPlayPauseAudio.setVisibility(View.VISIBLE);

                // Show timestamp
                textAudioTimestamp.setVisibility(View.VISIBLE);
                seekBarRecord.setVisibility(View.VISIBLE);
            } else {
                buttonRecordAudio.setVisibility(View.GONE);
                buttonDeleteAudio.setVisibility(View.INVISIBLE);
                buttonPlayPauseAudio.setVisibility(View.VISIBLE);

                // Prepare to record audio
                textAudioTimestamp.setVisibility(View.VISIBLE);
                seekBarRecord.setEnabled(false);
                // The max is in seconds, matching the values updateSeekBarPosition receives.
                seekBarRecord.setMax(getResources().getInteger(R.integer.audio_max_duration_sec));
                updateSeekBarPosition(0);
                seekBarRecord.setVisibility(View.VISIBLE);
            }
        } else if (recordingAudio) {
            // Change the record button to stop
            setRecordState(true);
            seekBarRecord.setEnabled(false);
            seekBarRecord.setVisibility(View.VISIBLE);
            buttonPlayPauseAudio.setVisibility(View.INVISIBLE);
            buttonRecordAudio.setImageResource(R.drawable.btn_stop);
            buttonRecordAudio.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            buttonRecordAudio.setVisibility(View.VISIBLE);
            textAudioTimestamp.setVisibility(View.VISIBLE);
            buttonDeleteAudio.setVisibility(View.INVISIBLE);
        } else if (playingAudio) {
            // Change the play button to pause
            setRecordState(false);
            seekBarRecord.setEnabled(true);
            seekBarRecord.setVisibility(View.VISIBLE);
            textAudioTimestamp.setVisibility(View.VISIBLE);
            buttonPlayPauseAudio.setVisibility(View.VISIBLE);
            buttonPlayPauseAudio.setImageResource(R.drawable.btn_pause);
            buttonPlayPauseAudio.setColorFilter(ContextCompat.getColor(this, R.color.white), android.graphics.PorterDuff.Mode.SRC_IN);
            buttonRecordAudio.setVisibility(View.INVISIBLE);
            buttonDeleteAudio.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onBeforeRecording(MediaRecorder recorder) {
        recordingAudio = true;
        seekBarRecord.setMax(getResources().getInteger(R.integer.audio_max_duration_sec));
        updateSeekBarPosition(0);
        Observable
                .interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long seconds) {
                        // While recording and below the limit, the tick value moves the seek bar.
                        // With a 60-second limit, ticks 0 to 59 only update the display. Tick 60
                        // updates it, stops recording and unsubscribes. Any tick after
                        // recordingAudio turns false, such as after a manual stop, just
                        // unsubscribes.
                        if (recordingAudio &&
                                seconds < getResources().getInteger(R.integer.audio_max_duration_sec)) {
                            updateSeekBarPosition(seconds.intValue());
                        } else if (recordingAudio &&
                                seconds == getResources().getInteger(R.integer.audio_max_duration_sec)) {
                            updateSeekBarPosition(seconds.intValue());
                            setRecordState(false);
                            AudioHelp.stopRecording();
                            unsubscribe();
                        } else {
                            unsubscribe();
                        }
                    }
                });
        // The recordingAudio flag is set before this call, so the recording layout is shown.
        updateRecordingUI();
    }

    @Override
    public void onBeginLoadingPlayback() {
        // The flag is set before the player is ready, so the pause layout appears at once.
        playingAudio = true;
        updateRecordingUI();
    }

    @Override
    public void onBeginPlayback(final MediaPlayer player) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        seekBarRecord.setMax(player.getDuration() / 1000);
        updateSeekBarPosition(0);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (player != null) {
                        int mCurrentPosition = player.getCurrentPosition() / 1000;

                        updateSeekBarPosition(mCurrentPosition);
                    }

                    if (playingAudio) {
                        mHandler.postDelayed(this, 1000);
                    }
                } catch (IllegalStateException e) {
                    updateSeekBarPosition(0);
                } catch (Exception e) {
                    return;
                }
            }
        });
    }

    @Override
    public void onBufferUpdate(MediaPlayer player, int percent) {

    }

    @Override
    public void onCompletion(MediaPlayer player) {
        playingAudio = false;
        updateRecordingUI();
    }

    @Override
    public void onPaused(MediaPlayer player) {

    }

    @Override
    public boolean onPlaybackError(MediaPlayer player, int what, int extra) {
        playingAudio = false;
        updateRecordingUI();
        return true;
    }

    @Override
    public void onStopRecording(String filePath) {
        attachedResultFile = new File(filePath);
        recordingAudio = false;
        updateRecordingUI();
    }

    @Override
    public void onBeginRecording(MediaRecorder recorder) {

    }

    // endregion

}
