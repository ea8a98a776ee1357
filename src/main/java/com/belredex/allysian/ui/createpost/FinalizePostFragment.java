/*
 * Runs the last step of making a post: it previews the captured image, a local mp4 or a YouTube
 * video, and collects a caption, an optional voice note, a location, mentioned connections and
 * share toggles. The newInstance factories put the files and flags into the arguments.
 * onCreateView reads those arguments plus the host activity's intent extras (task list, parent
 * task or category, album type, photo_verify) into fields, and onResume builds the preview and
 * sets up each section. A post goes through onPostActivity, which either returns a result or
 * uploads the files and then creates a tournament activity, an activity album or a chat note.
 * Album posts then add connections, post the caption as a note and hand off to the host
 * CreatePostActivity, which shares and finishes. The recordingAudio and playingAudio flags, set by
 * AudioHelp callbacks, decide what updateRecordingUI draws.
 */
package com.belredex.allysian.ui.createpost;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import ch.boye.httpclientandroidlib.Consts;
import ch.boye.httpclientandroidlib.entity.ContentType;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.enums.SocialShareType;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.imagepicker.utils.FileCache;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.activities.LocationSelectActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AudioHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.common.interfaces.IOnBackPressed;
import com.altazo.responses.ChatNoteMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.TournamentResponse;

import java.io.File;
import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

import timber.log.Timber;

/**
 * Implements every AudioHelp listener interface so the fragment can pass itself as each callback
 * argument when it starts recording or playback, and IOnBackPressed so the host can route back
 * presses here.
 */
public class FinalizePostFragment extends Fragment implements IOnBackPressed, AudioHelp.IOnBeforeRecordingListener,
        AudioHelp.IOnBeginRecordingListener, AudioHelp.IOnStopRecordingListener, AudioHelp.IOnBeginLoadingPlaybackListener,
        AudioHelp.IOnBeginPlaybackListener, AudioHelp.IOnBufferingUpdateListener, AudioHelp.IOnCompletePlaybackListener,
        AudioHelp.IOnPausedPlaybackListener, AudioHelp.IOnPlaybackErrorListener {

    /**
     * Request code for the location picker started in onLocationsLayoutClicked; onActivityResult
     * matches on it to read the chosen location.
     */
    private static final int LOCATION_SEARCH = 7384;
    /**
     * Keys for the fragment arguments written by newInstance and read in onCreateView; the two
     * file keys hold file Uris rather than paths, and onCreateView turns them back into File
     * objects.
     */
    private static final String ARG_RESULT_FILE = "result_file";
    private static final String ARG_ATTACHED_RESULT_FILE = "attached_result_file";
    private static final String ARG_ASSET_ID = "asset_id";
    private static final String ARG_VIDEO_ID = "video_id";
    private static final String ARG_POST_TYPE = "post_type";
    private static final String ARG_ALLOW_SOCIAL_SHARES = "allow_social_shares";
    private static final String ARG_ALLOW_TAGGING_LOCATION = "allow_tagging_location";
    private static final String ARG_ALLOW_TAGGING_PEOPLE = "allow_tagging_people";
    /**
     * Built just before finishing: finishWithResult attaches it to the activity result when it is
     * not null, and doSocialShares hands it to the host.
     */
    private Intent mResultIntent;
    /**
     * Primary file of the post: loadPreview shows it as an image when its extension is jpg, jpeg,
     * png or gif, and performUploadAsset requires it before it uploads anything.
     */
    private File mResultFile;

    /**
     * When false, updateSocialShareUI hides all three share rows, not just Instagram.
     */
    private boolean mAllowSocialShares;

    private String mResultPathNoExt;
    private boolean mAllowTaggingLocation;
    /**
     * Set only from the location picker result; while null, getSelectedLocation falls back to the
     * host's default location.
     */
    private LocationResponse mSelectedLocation;
    private Category mParentCategory;
    /**
     * Compared against four fixed strings by isTournamentPost, isActivityPost, isChatPost and
     * isReturnResult; onPostActivity branches on these.
     */
    private String mPostType;

    /**
     * Non-empty means a YouTube post: it hides the voice note and Instagram rows, shows the
     * YouTube player and lets a post go ahead without any file.
     */
    private String mVideoId;
    private ArrayList<ConnectionResponse> mSelectedConnections;
    /**
     * Cleared in onCreateView when the logged-in user is flagged, whatever the caller asked for.
     */
    private boolean mAllowTaggingPeople;
    /**
     * From the "parent_task" intent extra; when it has a linkto, its linkto_data.value is looked
     * up as an achievement id.
     */
    private TaskTypeResponse mParentTask;
    /**
     * Defaults to "activity"; used as the activity type for plain activity posts and for the
     * second call of a tournament post.
     */
    private String mAlbumType;
    /**
     * Worked out in onCreateView from the task list, or failing that from the media kind, and
     * passed as the title of each created activity.
     */
    private String mAlbumTitle;
    /**
     * Read from a static field on WhiteLabelSettingActivity in onCreateView, so it can be null
     * when that presenter was never set up.
     */
    private WhiteLabelSettingPresenter mWhiteLabelSettingPresenter;
    /**
     * Id of the one bottom-tier task when the list has exactly one, otherwise the parent task's
     * id, or null when there is no parent task.
     */
    private Long mTaskTypeId;
    private ArrayList<TaskTypeResponse> mTaskList;
    /**
     * Tiers of the parent task's achievement that are missing from mTaskList; filled by an
     * asynchronous callback and left null when the parent task has no linkto.
     */
    private ArrayList<TaskTypeResponse> mUnselectedTaskTypeResponse;

    public FinalizePostFragment() {
        // Required empty public constructor
    }

    /**
     * From the "photo_verify" extra, default 1. A value of 0 hides mentions, switches to chat
     * labels and posts on every resume with mAssetId; a value above 0 makes onPostActivity upload
     * the files first.
     */
    private int mPhoto_verify;
    /**
     * Files are kept only when they exist, stored as file Uris, and an empty videoId is left out
     * so onCreateView reads mVideoId as null.
     */
    public static FinalizePostFragment newInstance(File resultFile, File attachedResultFile, String videoId,
            String postType, boolean allowTaggingPeople, boolean allowTaggingLocation, boolean allowSocialShares) {

        BundleHelp.Builder b = BundleHelp.build();
        FinalizePostFragment fragment = new FinalizePostFragment();
        // A missing file is dropped here, so mResultFile stays null and loadPreview and
        // performUploadAsset treat the post as having no main file.
        if (resultFile != null && resultFile.exists()) {
            b.putParcelable(ARG_RESULT_FILE, Uri.fromFile(resultFile));
        }

        if (attachedResultFile != null && attachedResultFile.exists()) {
            b.putParcelable(ARG_ATTACHED_RESULT_FILE, Uri.fromFile(attachedResultFile));
        }
        if (!TextUtils.isEmpty(videoId)) {
            b.putString(ARG_VIDEO_ID, videoId);
        }

        b.putString(ARG_POST_TYPE, postType)
                .putBoolean(ARG_ALLOW_SOCIAL_SHARES, allowSocialShares)
                .putBoolean(ARG_ALLOW_TAGGING_LOCATION, allowTaggingLocation)
                .putBoolean(ARG_ALLOW_TAGGING_PEOPLE, allowTaggingPeople);

        fragment.setArguments(b.getBundle());

        // Retaining the instance keeps fields such as the recorded file, the handler and the
        // chosen location when the activity is recreated; the views are bound again in
        // onCreateView.
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * For an asset that already exists: no file arguments are stored, so both file fields stay
     * null and the tournament, activity and chat branches of onPostActivity pass the stored
     * assetId directly.
     */
    public static FinalizePostFragment newInstance(long assetId, String postType, boolean allowTaggingPeople,
            boolean allowTaggingLocation, boolean allowSocialShares) {
        FinalizePostFragment fragment = new FinalizePostFragment();
        fragment.setArguments(BundleHelp.build()
                .putLong(ARG_ASSET_ID, assetId)
                .putString(ARG_POST_TYPE, postType)
                .putBoolean(ARG_ALLOW_SOCIAL_SHARES, allowSocialShares)
                .putBoolean(ARG_ALLOW_TAGGING_LOCATION, allowTaggingLocation)
                .putBoolean(ARG_ALLOW_TAGGING_PEOPLE, allowTaggingPeople)
                .getBundle());
        fragment.setRetainInstance(true);
        return fragment;
    }

    /**
     * Second file of the post: either an mp4 video, which isVideo detects, or an aac voice note
     * created in onRecordClicked; onStopRecording replaces it and onDeleteAudioClicked clears it.
     */
    private File mAttachedResultFile;

    /**
     * ButterKnife fills these views in onCreateView, so none of them can be used before the view
     * is created.
     */
    @BindView(R.id.additionalInput)
    ConstraintLayout additionalInputLayout;
    @BindView(R.id.previewFrame)
    FrameLayout previewFrame;
    @BindView(R.id.imgPreview)
    ImageView imgPreview;
    @BindView(R.id.vidPreview)
    PlayerView vidPreview;
    /**
     * Caption text: sent as a note on the album, as a chat note's content, or returned inside
     * CameraModuleResult.
     */
    @BindView(R.id.inputTitle)
    AppCompatEditText inputCaption;

    @BindView(R.id.audio_record_layout)
    ConstraintLayout audioRecordLayout;
    @BindView(R.id.record_seek_bar)
    AppCompatSeekBar seekBarRecord;
    @BindView(R.id.record_timestamp)
    AppCompatTextView textAudioTimestamp;

    @BindView(R.id.locations_layout)
    ConstraintLayout locationsLayout;
    @BindView(R.id.inputLocations)
    AppCompatTextView inputLocations;
    @BindView(R.id.mentions_layout)
    ConstraintLayout mentionsLayout;
    @BindView(R.id.inputMentions)
    AppCompatTextView inputMentions;
    @BindView(R.id.play_or_pause_button)
    AppCompatImageButton buttonPlayPauseAudio;
    @BindView(R.id.delete_button)
    AppCompatImageButton buttonDeleteAudio;

    /**
     * record_button switches between btn_record and btn_stop images, while record_start_button
     * shows only when no recording exists; both call onRecordClicked.
     */
    @BindView(R.id.record_button)
    AppCompatImageButton buttonRecordAudio;
    @BindView(R.id.record_start_button)
    AppCompatImageButton buttonRecordStart;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.facebook_layout)
    ConstraintLayout facebookLayout;
    /**
     * The switch states are read only when posting, in onPostActivity, and passed to the host.
     */
    @BindView(R.id.facebookSwitch)
    SwitchCompat facebookSwitch;
    @BindView(R.id.instagram_layout)
    ConstraintLayout instagramLayout;
    @BindView(R.id.instagramSwitch)
    SwitchCompat instagramSwitch;
    @BindView(R.id.sms_email_more_layout)
    ConstraintLayout smsEmailMoreLayout;
    @BindView(R.id.smsEmailMoreSwitch)
    SwitchCompat smsEmailMoreSwitch;
    @BindView(R.id.record_hint)
    AppCompatTextView recordHintText;
    @BindView(R.id.menu_title_separator)
    View separatorMenuTitle;

    @BindView(R.id.btn_back)
    AppCompatImageButton btnBack;
    @BindView(R.id.post_activity_button)
    AppCompatTextView btnPost;
    @BindView(R.id.tv_Title)
    TextView tvTitle;

    /**
     * Number of tasks in mTaskList with no linkto; exactly 1 selects the single-task title and
     * task id, any other count selects the "Set Multiple" path.
     */
    private int bottomTierCount;

    @BindView(R.id.youtube_player)
    YouTubePlayerView youtubeView;

    /**
     * Null when the fragment was built from files, because BundleHelp.getLong is given a null
     * default.
     */
    private Long mAssetId;

    public void processAchievement() {
    }

    /**
     * The two flags updateRecordingUI branches on; AudioHelp callbacks set and clear them, and the
     * recording branch wins when both are true.
     */
    boolean recordingAudio = false;
    boolean playingAudio = false;

    /**
     * Null until the player view reports onReady; playVideoRunnable keeps polling until it is set.
     */
    YouTubePlayer youTubePlayer = null;
    /**
     * Created once in onCreateView and kept by the retained instance; it runs the YouTube retry
     * runnable and the audio progress loop.
     */
    private Handler mHandler;

    /**
     * Read only in onCreateView to choose the "Went live" title, so setYouTubeLiveStream must be
     * called before the view is created to have any effect.
     */
    private boolean isYouTubeLiveStream;

    private boolean isYouTubeLiveStream() {
        return isYouTubeLiveStream;
    }

    public void setYouTubeLiveStream(boolean isLiveStream) {
        this.isYouTubeLiveStream = isLiveStream;
    }

    /**
     * Throws away both captured files and asks the host CreatePostActivity to go back to the
     * camera.
     */
    @OnClick(R.id.btn_cancel)
    public void onCancel() {
        deleteFiles();
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ((CreatePostActivity) activity).toCamera();
        }
    }

    /**
     * Returning true tells the host the back press was handled here, so the discard in onCancel is
     * all that happens.
     */
    @Override
    public boolean onBackPressed() {
        onCancel();
        return true;
    }

    private void deleteFiles() {
        if (mResultFile != null && mResultFile.exists()) {
            mResultFile.delete();
        }
        if (mAttachedResultFile != null && mAttachedResultFile.exists()) {
            mAttachedResultFile.delete();
        }
    }

    private void setTitle(int task) {
        if (mWhiteLabelSettingPresenter != null) {
            List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtonsList = this.mWhiteLabelSettingPresenter.getActionsDashboardButtonsAll();

            if (actionsDashboardButtonsList != null) {
                for (WhiteLabelSettingResponse.ActionsDashboardButtons actions : actionsDashboardButtonsList) {
                    if ("task_type".equals(actions.linkto.value) &&
                            actions.linkto_data.value == task) {
                        tvTitle.setText(actions.title);
                    }

                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attached by the fragment framework, so the container is
        // used only after this method returns.
        View v = inflater.inflate(R.layout.fragment_finalize_post, null);
        ButterKnife.bind(this, v);
        mWhiteLabelSettingPresenter = WhiteLabelSettingActivity.whiteLabelSettingPresenter;
        // Removing the movement method and key listener makes the location and mention fields
        // display-only; taps reach the locations_layout and mentions_layout click handlers
        // instead.
        inputLocations.setMovementMethod(null);
        inputLocations.setKeyListener(null);
        inputMentions.setMovementMethod(null);
        inputMentions.setKeyListener(null);

        // Host-level settings come from the activity's launching intent, while per-capture
        // settings come from the fragment arguments read further down.
        Bundle extras = getActivity().getIntent().getExtras();

        // The output Uri comes from EXTRA_OUTPUT, or else from a new temp file named with the
        // current time in milliseconds; its string becomes the base path for voice recordings.
        Uri output = null;
        if (extras.containsKey(MediaStore.EXTRA_OUTPUT)) {
            output = extras.getParcelable(MediaStore.EXTRA_OUTPUT);
        }
        if (output == null) {
            File tempImage = FileCache.getTempFile(getContext(), Long.toString(System.currentTimeMillis()));
            output = Uri.fromFile(tempImage);
        }
        mResultPathNoExt = output.toString();

        if (extras.containsKey("parent_category")) {
            mParentCategory = (Category) extras.getSerializable("parent_category");
        }

        if (extras.containsKey("parent_task")) {
            mParentTask = extras.getParcelable("parent_task");

        }

        // A missing "album_type" extra gives "activity".
        mAlbumType = BundleHelp.getString(extras, "album_type", "activity");



        // Task List
        if (extras.containsKey("task_list")) {
            mTaskList = extras.getParcelableArrayList("task_list");


            // Everything task-based, including mAlbumTitle and the header, is set only when a
            // non-empty task list was passed.
            if(mTaskList != null && mTaskList.size() > 0 ) {

                // Counts the tasks with no linkto and remembers the last one. For tasks [A with
                // linkto, B, C] the count is 2, index 2 and category C; with only B unlinked the
                // count is 1 and category is B.
                bottomTierCount = 0;
                int index = 0;
                TaskTypeResponse category = null;

                for (int i = 0; i < mTaskList.size(); i++) {

                    TaskTypeResponse newTask = mTaskList.get(i);
                    if (newTask.linkto == null) {
                        bottomTierCount++;
                        index = i;
                        category = newTask;
                    }
                }

                if (bottomTierCount == 1 && category != null) {
                    mTaskTypeId = category.id;
                } else {
                    mTaskTypeId = mParentTask != null ? mParentTask.id : null;
                }

                // A parent task with a linkto is treated as an achievement: its linkto_data.value
                // is the achievement id searched for in the achievement flat file.
                if(mParentTask != null && mParentTask.linkto != null) {
                    mUnselectedTaskTypeResponse = new ArrayList<>();
                    long achievement_id = mParentTask.linkto_data.value;

                    // Runs asynchronously; a null response leaves mUnselectedTaskTypeResponse as
                    // the empty list created above.
                    AltazoManager.getInstance().getAchievementFlatFile((status, response, error, params) -> {
                        if (response == null) {
                            return;
                        }

                        // get the achievement from the search results
                        AchievementResponse newAchievement = null;
                        for(AchievementResponse achievement : response.getItems()) {
                            if(achievement.getAchievementId().equals(achievement_id)){
                                newAchievement = achievement;
                                break;
                            }
                        }

                        if(newAchievement != null) {
                            // Each tier whose id matches no task id in mTaskList is converted into
                            // a Category.Task and then a TaskTypeResponse and collected; tiers 10,
                            // 11 and 12 against tasks 10 and 12 collect only 11.
                            for(AchievementTierResponse newTier : newAchievement.getTiers()) {
                                // if new Task is not in the selected list
                                boolean isSelected = false;
                                for(TaskTypeResponse selectedTask : mTaskList) {
                                    if(selectedTask.id == newTier.getAchievementTierId().longValue()) {
                                        isSelected = true;
                                        break;
                                    }
                                }

                                if(!isSelected) {
                                    //add to unselected list
                                    Category.Task newTask = AltazoProxy.achievementTierToCategoryTask(newTier, newAchievement.getTitle());
                                    mUnselectedTaskTypeResponse.add(AltazoProxy.categoryTaskToTaskTypeResponse(newTask));
                                }
                            }
                        }
                    });
                }

                // Single task: the album title prefers the task's activity type title over the
                // task title, and the header shows the task title only when it is non-empty.
                if (bottomTierCount == 1) {

                    TaskTypeResponse task = mTaskList.get(index);

                    if (task.activity_type != null) {
                        mAlbumTitle = task.activity_type.getTitle();
                    } else {
                        mAlbumTitle = task.title;
                    }
                    if (!TextUtils.isEmpty(task.title))
                        tvTitle.setText(task.title);
                } else {
                    // Several tasks: the title is "Set Multiple " plus the parent category title,
                    // else the parent task title, else the parent_title of the last unlinked task,
                    // else just "Set Multiple".
                    if (mParentCategory != null) {
                        mAlbumTitle = "Set Multiple " + mParentCategory.title;
                        tvTitle.setText(mParentCategory.title);
                    } else if (mParentTask != null) {
                        mAlbumTitle = "Set Multiple " + mParentTask.title;
                        tvTitle.setText(mParentTask.title);
                    } else {
                        if(category != null) {
                            mAlbumTitle = "Set Multiple " + category.parent_title;
                            tvTitle.setText(category.parent_title);
                        } else {
                            mAlbumTitle = "Set Multiple";
                            tvTitle.setText("Set Multiple");
                        }
                    }
                }
            }

        }

        mPhoto_verify = BundleHelp.getInt(extras, "photo_verify", 1);
        // The file arguments were stored as file Uris, so getPath turns them back into File paths.
        Uri result_file = BundleHelp.getParcelable(getArguments(), ARG_RESULT_FILE, null);
        Uri result_file_attached = BundleHelp.getParcelable(getArguments(), ARG_ATTACHED_RESULT_FILE, null);

        if (result_file != null) {
            mResultFile = new File(result_file.getPath());
        }
        if (result_file_attached != null) {
            mAttachedResultFile = new File(result_file_attached.getPath());
        }
        mAssetId = BundleHelp.getLong(getArguments(), ARG_ASSET_ID, null);
        mVideoId = BundleHelp.getString(getArguments(), ARG_VIDEO_ID, null);

        // Read with no default, and every later call to the isXxxPost checks compares against it.
        mPostType = BundleHelp.getString(getArguments(), ARG_POST_TYPE);
        mAllowSocialShares = BundleHelp.getBool(getArguments(), ARG_ALLOW_SOCIAL_SHARES, true);
        mAllowTaggingLocation = BundleHelp.getBool(getArguments(), ARG_ALLOW_TAGGING_LOCATION, true);
        // Tagging people also needs a logged-in user who is not flagged.
        mAllowTaggingPeople = BundleHelp.getBool(getArguments(), ARG_ALLOW_TAGGING_PEOPLE, true)
                && loggedInUserIsNotFlagged();

        // Seek bar progress is in whole seconds; only user drags seek, and they move AudioHelp's
        // shared player to progress times 1000, so progress 7 seeks to 7000 ms.
        seekBarRecord.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    AudioHelp.currentMediaPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Runs only when the task list gave no title; YouTube is checked first, then a local mp4,
        // then a gif, and anything else counts as an image.
        if (TextUtils.isEmpty(mAlbumTitle)) {
            if (isYouTubeVideo()) {
                if (isYouTubeLiveStream()) {
                    mAlbumTitle = "Went live";
                } else {
                    mAlbumTitle = "Shared a YouTube video";
                }
            } else if (isVideo()) {
                mAlbumTitle = "Shared a video";
            } else if (isGif()) {
                mAlbumTitle = "Shared a gif";
            } else {
                mAlbumTitle = "Shared an image";
            }
        }
        // Chat posts and photo_verify 0 hide mentions and use the send label and new-chat header,
        // replacing any task-based header; the extra overrides below can still replace both
        // labels.
        if (isChatPost() || mPhoto_verify == 0) {
            mentionsLayout.setVisibility(View.GONE);
            btnPost.setText(R.string.send);
            tvTitle.setText(R.string.new_chat);
        } else {
            btnPost.setText(R.string.post);
        }

        // Override title, if specified.
        String extraTitle = BundleHelp.getString(extras, "extra_title", null);
        if (!TextUtils.isEmpty(extraTitle)) {
            tvTitle.setText(extraTitle);
        }

        // Override post button, if specified.
        String extraPostText = BundleHelp.getString(extras, "extra_post_text", null);
        if (!TextUtils.isEmpty(extraPostText)) {
            btnPost.setText(extraPostText);
        }

        // Override caption hint, if specified.
        String extraCaptionHintText = BundleHelp.getString(extras, "extra_caption_hint_text", null);
        if (!TextUtils.isEmpty(extraCaptionHintText)) {
            inputCaption.setHint(extraCaptionHintText);
        }

        // Only a BaseActivity host can apply the white-label tint to the back button.
        if (getActivity() instanceof BaseActivity) {
            BaseActivity act = ((BaseActivity) getActivity());
            act.setColorFilterWhiteLabel(this.btnBack);
        }


        // Null-checked because the retained instance keeps the handler when the view is recreated.
        if (mHandler == null) {
            mHandler = new Handler();
        }

        // Initialized for every post type; in this class only playYoutubeVideo makes the player
        // view visible.
        initializeYouTubePlayer();

        return v;
    }

    /**
     * Inverts the flag stored for the logged-in user, so a flagged user gets false.
     */
    private boolean loggedInUserIsNotFlagged() {
        return !UserDBEntity.loggedInIsFlagged();
    }
    /**
     * Set when onPause paused an existing YouTube player, so playVideoRunnable resumes with play()
     * instead of loading the video again; cleared after that and in onDestroyView.
     */
    private boolean wasPaused = false;

    /**
     * Drops any pending YouTube retry and releases the ExoPlayer; onResume calls loadPreview,
     * which builds a new player.
     */
    @Override
    public void onPause() {
        super.onPause();

        mHandler.removeCallbacks(playVideoRunnable);
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
            mVideoPlayer = null;
        }

        if (youTubePlayer != null) {
            youTubePlayer.pause();
            wasPaused = true;
        }
    }

    /**
     * Releases the YouTube view and forgets its player, so a recreated view must fire onReady
     * again; resetting wasPaused makes the next start load the video instead of resuming.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (youtubeView != null) {
            youtubeView.setVisibility(View.GONE);
            youtubeView.release();
            youTubePlayer = null;
            wasPaused = false;
        }
    }

    /**
     * The seek bar's max becomes the configured recording limit in seconds, and a one-second
     * interval on the main thread moves it. With a limit of 60, ticks 0 to 59 update the bar and
     * tick 60, or any tick after recording stops, unsubscribes.
     */
    @Override
    public void onBeforeRecording(MediaRecorder mediaRecorder) {

        recordingAudio = true;
        seekBarRecord.setMax(getResources().getInteger(R.integer.audio_max_duration_sec));
        updateSeekBarPosition(0);
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Long>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (recordingAudio && aLong < getResources().getInteger(R.integer.audio_max_duration_sec)) {
                            updateSeekBarPosition(aLong.intValue());
                        } else {
                            unsubscribe();
                        }
                    }
                });
        updateRecordingUI();
    }

    @Override
    public void onBeginRecording(MediaRecorder mediaRecorder) {
    }

    /**
     * Takes the path AudioHelp reports as the attached file, replacing the one set in
     * onRecordClicked.
     */
    @Override
    public void onStopRecording(String s) {
        mAttachedResultFile = new File(s);
        recordingAudio = false;
        updateRecordingUI();
    }

    /**
     * Set as soon as loading starts, so the UI shows the pause button while the audio loads.
     */
    @Override
    public void onBeginLoadingPlayback() {
        playingAudio = true;
        updateRecordingUI();
    }

    /**
     * The seek bar's max is the duration in whole seconds, so 12500 ms gives 12; the runnable then
     * puts itself back on the handler every second while playingAudio stays true.
     */
    @Override
    public void onBeginPlayback(final MediaPlayer mediaPlayer) {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        seekBarRecord.setMax(mediaPlayer.getDuration() / 1000);
        updateSeekBarPosition(0);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        int mCurrentPosition = 0;
                        if (mediaPlayer != null) {
                            mCurrentPosition = mediaPlayer.getCurrentPosition() / 1000;

                            updateSeekBarPosition(mCurrentPosition);
                        }

                        // The loop ends once completion, an error or a stop clears playingAudio.
                        if (playingAudio) {
                            mHandler.postDelayed(this, 1000);
                        }
                    } catch (IllegalStateException e) {
                        // A player that has already been released throws IllegalStateException
                        // from getCurrentPosition; the bar is reset to 0 and the runnable is not
                        // posted again.
                        updateSeekBarPosition(0);
                    } catch (Exception e) {
                    }

                }
            });
        }
    }

    @Override
    public void onPaused(MediaPlayer mediaPlayer) {
    }

    /**
     * Clears the playing flag, which also ends the one-second progress loop from onBeginPlayback.
     */
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        playingAudio = false;
        updateRecordingUI();
    }

    @Override
    public void onBufferUpdate(MediaPlayer mediaPlayer, int i) {
    }

    /**
     * Clears the playing flag and redraws, as onCompletion does, and returns true to report the
     * error as handled.
     */
    @Override
    public boolean onPlaybackError(MediaPlayer mediaPlayer, int i, int i1) {
        playingAudio = false;
        updateRecordingUI();
        return true;
    }

    /**
     * Rebuilds the preview on each resume because onPause released the video player; with
     * photo_verify 0 it also posts at once without waiting for the button.
     */
    @Override
    public void onResume() {
        super.onResume();

        loadPreview();
        updateSocialShareUI();
        updateRecordingUI();
        updateLocationUI();

        if (!mAllowTaggingPeople) {
            mentionsLayout.setVisibility(View.GONE);
        }

        if (mPhoto_verify == 0) {
            onPostActivity();
        }
    }

    /**
     * Instagram is hidden for YouTube posts and shown again otherwise; Facebook and the SMS/email
     * row are only ever hidden here, when shares are off.
     */
    private void updateSocialShareUI() {
        if (!mAllowSocialShares) {
            facebookLayout.setVisibility(View.GONE);
            instagramLayout.setVisibility(View.GONE);
            smsEmailMoreLayout.setVisibility(View.GONE);
        } else if (isYouTubeVideo()) {
            // No Instagram share for YouTube videos.
            instagramLayout.setVisibility(View.GONE);
        } else {
            instagramLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Video posts, local or YouTube, hide the voice-note section. Otherwise it has three states:
     * idle (with or without a recording), recording, and playing. A recorded .aac file does not
     * count as video because isVideo needs an .mp4 suffix.
     */
    private void updateRecordingUI() {
        if (isVideo() || isYouTubeVideo()) {
            audioRecordLayout.setVisibility(View.GONE);
            return;
        } else {
            audioRecordLayout.setVisibility(View.VISIBLE);
        }
        // Idle with an existing recording shows record, play, delete and the timeline; idle with
        // none shows only the start button and hint, and resets the bar to the full limit at 0.
        if (!recordingAudio && !playingAudio) {

            if (mAttachedResultFile != null && mAttachedResultFile.exists()) {

                buttonRecordAudio.setImageResource(R.drawable.btn_record);
                buttonRecordAudio.setVisibility(View.VISIBLE);
                buttonRecordStart.setVisibility(View.INVISIBLE);

                buttonDeleteAudio.setVisibility(View.VISIBLE);
                seekBarRecord.setEnabled(true);

                buttonPlayPauseAudio.setImageResource(R.drawable.btn_play);
                buttonPlayPauseAudio.setVisibility(View.VISIBLE);
                textAudioTimestamp.setVisibility(View.VISIBLE);
                seekBarRecord.setVisibility(View.VISIBLE);
                recordHintText.setVisibility(View.INVISIBLE);
            } else {
                buttonRecordAudio.setVisibility(View.INVISIBLE);
                buttonRecordStart.setVisibility(View.VISIBLE);

                buttonDeleteAudio.setVisibility(View.INVISIBLE);

                buttonPlayPauseAudio.setVisibility(View.INVISIBLE);
                textAudioTimestamp.setVisibility(View.INVISIBLE);

                seekBarRecord.setEnabled(false);
                seekBarRecord.setMax(getResources().getInteger(R.integer.audio_max_duration_sec));
                updateSeekBarPosition(0);
                seekBarRecord.setVisibility(View.INVISIBLE);
                recordHintText.setVisibility(View.VISIBLE);
            }
        } else if (recordingAudio) {
            seekBarRecord.setEnabled(false);
            seekBarRecord.setVisibility(View.VISIBLE);
            buttonPlayPauseAudio.setVisibility(View.INVISIBLE);


            buttonRecordAudio.setImageResource(R.drawable.btn_stop);
            buttonRecordAudio.setVisibility(View.VISIBLE);
            buttonRecordStart.setVisibility(View.INVISIBLE);

            textAudioTimestamp.setVisibility(View.VISIBLE);
            buttonDeleteAudio.setVisibility(View.INVISIBLE);
            recordHintText.setVisibility(View.INVISIBLE);


        } else if (playingAudio) {
            seekBarRecord.setEnabled(true);
            seekBarRecord.setVisibility(View.VISIBLE);
            textAudioTimestamp.setVisibility(View.VISIBLE);

            buttonPlayPauseAudio.setVisibility(View.VISIBLE);
            buttonPlayPauseAudio.setImageResource(R.drawable.btn_pause);

            buttonRecordAudio.setVisibility(View.INVISIBLE);
            buttonRecordStart.setVisibility(View.INVISIBLE);

            buttonDeleteAudio.setVisibility(View.INVISIBLE);
            recordHintText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the chosen or default location's name; when there is none, the field keeps whatever
     * text it already had.
     */
    private void updateLocationUI() {
        if (mAllowTaggingLocation) {
            LocationResponse selected = getSelectedLocation();
            if (selected != null) {
                inputLocations.setText(selected.getName());
            }
        } else {
            locationsLayout.setVisibility(View.GONE);
        }
    }

    private void updateMentionsUI() {
        StringBuilder builder = new StringBuilder("");
        if (mSelectedConnections != null) {
            for (ConnectionResponse response : mSelectedConnections) {
                builder.append("@").append(response.getDisplay().replace(" ", "")).append(" ");
            }
        }
        inputMentions.setText(builder.toString());
    }

    /**
     * Takes seconds: the bar gets the raw value and the label gets it converted to milliseconds.
     */
    private void updateSeekBarPosition(int mCurrentPosition) {
        seekBarRecord.setProgress(mCurrentPosition);

        textAudioTimestamp.setText(getTimeString(mCurrentPosition * 1000));

    }

    /**
     * Formats as minutes:seconds with hours dropped: 75000 ms gives "1:15", and 3725000 ms gives
     * "2:05".
     */
    private String getTimeString(long millis) {
        StringBuffer buf = new StringBuffer();

        long minutes = (millis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((millis % (1000 * 60 * 60)) % (1000 * 60)) / 1000;

        buf.append(String.format("%01d", minutes))
                .append(":")
                .append(String.format("%02d", seconds));

        return buf.toString();
    }

    /**
     * Checks only the file name's suffix, case-sensitively, without checking that the file exists.
     */
    private boolean isGif() {
        return mResultFile != null && mResultFile.getName().endsWith(".gif");
    }

    /**
     * Requires an existing attached file ending in .mp4.
     */
    private boolean isVideo() {
        return mAttachedResultFile != null && mAttachedResultFile.exists() && mAttachedResultFile.getAbsolutePath().endsWith(".mp4");
    }

    private boolean isYouTubeVideo() {
        return !TextUtils.isEmpty(mVideoId);
    }

    /**
     * Images go through Glide with the memory and disk caches off, so each load reads the file
     * from disk; the image view becomes visible and the video view is hidden.
     */
    private void loadPreview() {
        if (mResultFile != null && mResultFile.exists() && (mResultFile.getName().endsWith(".jpg")
                || mResultFile.getName().endsWith(".jpeg")
                || mResultFile.getName().endsWith(".png")
                || mResultFile.getName().endsWith(".gif"))) {

            if(GlideHelp.isValidContextForGlide(getContext())) {
                Glide.with(getContext())
                        .load(Uri.fromFile(mResultFile))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.white)
                                .fitCenter()
                                .error(R.color.place_holder_gray))
                        .into(imgPreview);
            }

            imgPreview.setVisibility(View.VISIBLE);
            vidPreview.setVisibility(View.GONE);
        }
        // A local mp4 plays on a new looping ExoPlayer that starts by itself; any player already
        // attached to the view is released first. The image stays on screen until the listener
        // sees playback start.
        if (isVideo()) {
            DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getString(R.string.app_name)));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(mAttachedResultFile));
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
            renderersFactory.setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), trackSelectionFactory);
            trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext()).build());

            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
            builder.setTrackSelector(trackSelector);
            SimpleExoPlayer player = builder.build();
            mVideoPlayer = player;
            player.setRepeatMode(SimpleExoPlayer.REPEAT_MODE_ALL);
            player.setPlayWhenReady(true);
            Player previousPlayer = vidPreview.getPlayer();
            if (previousPlayer != null) {
                previousPlayer.release();
            }
            vidPreview.setPlayer(player);

            player.addListener(new Player.EventListener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        imgPreview.setVisibility(View.GONE);
                        vidPreview.setVisibility(View.VISIBLE);
                        vidPreview.requestFocus();
                    }
                }
            });

            player.prepare(mediaSource);
        }


        // Posts the YouTube start to the handler; it takes effect once the player is ready.
        if (!TextUtils.isEmpty(mVideoId)) {
            playYoutubeVideo(mVideoId);
        }
    }

    private SimpleExoPlayer mVideoPlayer;

    /**
     * Created on first use and reused for the rest of the fragment's life.
     */
    private Dialog progressDialog;

    protected void onShowProgress() {
        if (progressDialog == null) {
            progressDialog = DialogFactory.createSimpleLoadingDialog(getContext());
        }
        progressDialog.show();
    }

    protected void onHideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Dismisses the loading dialog before stopping, so it does not stay open while the fragment is
     * off screen.
     */
    @Override
    public void onStop() {
        onHideProgress();
        super.onStop();
    }

    /**
     * Stores the share toggles on the host, then picks one path: return_result comes first
     * whatever photo_verify is; next, photo_verify above 0 uploads the files; otherwise the post
     * type decides, using mAssetId. A chat post with photo_verify 1 therefore uploads first and
     * then sends the note with the new asset id.
     */
    @OnClick(R.id.post_activity_button)
    protected void onPostActivity() {
        onShowProgress();

        setDoSocialShare(SocialShareType.FACEBOOK, facebookSwitch.isChecked());
        setDoSocialShare(SocialShareType.INSTAGRAM, instagramSwitch.isChecked());
        setDoSocialShare(SocialShareType.SMS_EMAIL_MORE, smsEmailMoreSwitch.isChecked());

        if (isReturnResult()) {
            // The caller receives a CameraModuleResult under the "result" extra, and nothing is
            // uploaded.
            mResultIntent = IntentHelp.build()
                    .setExtras(BundleHelp.build()
                            .putParcelable("result", getResult())
                            .getBundle()).getIntent();
            finishWithResult(Activity.RESULT_OK);
        } else if (mPhoto_verify > 0) {
            this.performUploadAsset(mResultFile, mAttachedResultFile);
        } else if (isTournamentPost()) {
            performCreateTournamentPost(mAlbumTitle, mAssetId);
        } else if (isActivityPost()) {
            performCreateAlbum(mAlbumTitle, mAssetId);
        } else if (isChatPost()) {
            String caption = null;

            if (!WidgetHelp.isFieldEmpty(inputCaption)) {
                caption = inputCaption.getText().toString();
            }
            performCreateChatNote(caption, mAssetId);
        }
    }

    /**
     * MIME types are guessed from file extensions, so a .jpg main file and an .aac attachment go
     * up as an image and an aac audio part. The attachment is optional and is sent as the
     * user-defined file.
     */
    private void performUploadAsset(File mResultFile, File mAttachedResultFile) {
        String mFilePath = null, mUserDefinedFilePath = null;
        ContentType mContentType = null, mUserDefinedContentType = null;
        if (mResultFile != null && mResultFile.exists()) {
            mFilePath = mResultFile.getAbsolutePath();
            String mimeType = MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(mResultFile.getAbsolutePath()));
            mContentType = ContentType.create(mimeType, Consts.UTF_8);
        }
        if (mAttachedResultFile != null && mAttachedResultFile.exists()) {
            mUserDefinedFilePath = mAttachedResultFile.getAbsolutePath();
            String mimeType = MimeUtils.guessMimeTypeFromExtension(MimeUtils.getFileExtension(mAttachedResultFile.getAbsolutePath()));
            mUserDefinedContentType = ContentType.create(mimeType, Consts.UTF_8);
        }
        // Without a main file, a YouTube post is created with a null asset id; with no video
        // either, the progress dialog is closed and nothing is posted.
        if (mFilePath == null) {
            if (!TextUtils.isEmpty(mVideoId)) {
                if (isTournamentPost()) {
                    performCreateTournamentPost(mAlbumTitle, null);
                } else if (isActivityPost()) {
                    performCreateAlbum(mAlbumTitle, null);
                } else if (isChatPost()) {
                    String caption = null;
        
                    if (!WidgetHelp.isFieldEmpty(inputCaption)) {
                        caption = inputCaption.getText().toString();
                    }
        
                    performCreateChatNote(caption, null);
                }
            } else {
                onHideProgress();
            }
            return;
        }
        // After a successful upload the same post-type branch runs with the new asset id; on
        // failure the progress closes and an error toast shows.
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .assetApi()
                .performUploadAsset(null, mFilePath, null, mContentType, mUserDefinedFilePath, mUserDefinedContentType, null, null,
                        null, null, null, null,
                        new IOnFinished<AssetResponse>() {

                            @Override
                            public void onFinished(AltazoApiCall.Status status, AssetResponse response, AltazoException exception, Object... params) {
                                switch (status) {
                                    case Valid:
                                        if (isTournamentPost()) {
                                            performCreateTournamentPost(mAlbumTitle, response.getAssetId());
                                        } else if (isActivityPost()) {
                                            performCreateAlbum(mAlbumTitle, response.getAssetId());
                                        } else if (isChatPost()) {
                                            String caption = null;

                                            if (!WidgetHelp.isFieldEmpty(inputCaption)) {
                                                caption = inputCaption.getText().toString();
                                            }

                                            performCreateChatNote(caption, response.getAssetId());
                                        }
                                        break;
                                    default:
                                        if (exception != null) {
                                            exception.printStackTrace();
                                        }
                                        onHideProgress();
                                        ToastHelp.textError("Error uploading asset.");
                                }
                            }
                        });
    }

    /**
     * Makes two activities: first one typed "tournament-" plus the mission id (mission 42 gives
     * "tournament-42", no tournament gives 0) with no parent album, then one of mAlbumType under
     * that first album. Connections and the caption go to the first album.
     */
    private void performCreateTournamentPost(String title, Long assetId) {
        onShowProgress();

        ActivityItem.ObjectID objectId = new ActivityItem.ObjectID();
        objectId.type = "tournament";

        ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
        linkTo.value = "tournament";
        linkTo.title = "See More";

        TournamentResponse mTournamentResponse = getTournamentResponse();
        long mMissionId = mTournamentResponse == null ? 0 : mTournamentResponse.getMissionId();

        AltazoManager.getInstance()
                .createActivity(title, assetId, "tournament-" + mMissionId, mParentTask, mTaskList, mUnselectedTaskTypeResponse, bottomTierCount, mTaskTypeId, mPhoto_verify, mVideoId, getSelectedLocation(), getRawLocation(), null, objectId, linkTo, "tournament", mMissionId, "large", true, null, (status, albumResponse, altazoException, objects) -> {
                    switch (status) {
                        case Valid:
                            // Second activity, linked to the album just created.
                            AltazoManager.getInstance()
                                    .createActivity(title, assetId, mAlbumType, mParentTask, mTaskList, mUnselectedTaskTypeResponse, bottomTierCount, mTaskTypeId, mPhoto_verify, mVideoId, getSelectedLocation(), getRawLocation(), null, objectId, linkTo, "tournament", mMissionId, "large", false, albumResponse.getAlbumId(), (status1, albumResponse1, altazoException1, objects1) -> {
                                        switch (status1) {
                                            case Valid:
                                                performAddConnections(albumResponse);
                                                break;
                                            default:
                                                onHideProgress();
                                                break;
                                        }
                                    });
                            break;
                        default:
                            onHideProgress();
                            break;
                    }
                });
    }

    /**
     * One createActivity call with no tournament link; on success the connections are added, and
     * on failure the progress closes.
     */
    private void performCreateAlbum(String title, Long assetId) {
        onShowProgress();

        AltazoManager.getInstance()
                .createActivity(title, assetId, mAlbumType, mParentTask, mTaskList,mUnselectedTaskTypeResponse, bottomTierCount, mTaskTypeId, mPhoto_verify, mVideoId, getSelectedLocation(), getRawLocation(), null, null, null, null, null, "large", true, null,
                        (status, albumResponse, altazoException, objects) -> {
                            switch (status) {
                                case Valid:
                                    performAddConnections(albumResponse);
                                    break;
                                default:
                                    onHideProgress();
                                    break;
                            }
                        });
    }

    /**
     * Needs the host's chat album. The chosen location becomes a GPS Location with its name, the
     * video id goes in as JSON metadata, and the asset is sent as a one-item list. Success returns
     * the note in EXTRA_OUTPUT, and failure finishes with RESULT_CANCELED.
     */
    private void performCreateChatNote(String content, Long assetId) {
        onShowProgress();

        AlbumFullResponse albumFullResponse = getChatAlbum();
        if (albumFullResponse == null) {
            ToastHelp.textError("Error: album is null.");
            onHideProgress();
            return;
        }

        LocationResponse mLocation = getSelectedLocation();

        String locationName = null;
        Location location = null;

        if (mLocation != null) {
            location = new Location(LocationManager.GPS_PROVIDER);
            location.setLatitude(mLocation.getLatitude());
            location.setLongitude(mLocation.getLongitude());

            locationName = mLocation.getName();
        }

        ChatNoteMetaData metaData = new ChatNoteMetaData();
        metaData.setVideo_id(mVideoId);

        String metaDataString = Altazo.getInstance()
                .getGson()
                .toJson(metaData, ChatNoteMetaData.class);

        List<Long> assetIds = null;

        if (assetId != null) {
            assetIds = Collections.singletonList(assetId);
        }

        // An empty or null caption is sent as a single space.
        if (TextUtils.isEmpty(content)) {
            content = " ";
        }
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .displayErrorUi(false)
                .displayUi(false)
                .noteApi()
                .performCreateNote(ClassNameApiMap.ALBUM, albumFullResponse.getAlbumId(), content, assetIds, null, null, null, metaDataString, locationName, location,
                        new IOnFinished<NoteFullResponse>() {

                            @Override
                            public void onFinished(AltazoApiCall.Status status, NoteFullResponse response, AltazoException exception, Object... params) {
                                switch (status) {
                                    case Valid:
                                        mResultIntent = new Intent();
                                        mResultIntent.putExtra(MediaStore.EXTRA_OUTPUT, (Parcelable) response);

                                        finishWithResult(Activity.RESULT_OK);
                                        break;
                                    default:
                                        finishWithResult(Activity.RESULT_CANCELED);
                                        break;
                                }
                            }
                        });
    }

    /**
     * With no connections chosen it goes straight on; a failed add shows a toast but still
     * continues, so the post finishes either way.
     */
    private void performAddConnections(AlbumResponse albumResponse) {
        if (mSelectedConnections == null || mSelectedConnections.size() == 0) {
            afterConnectionsCheck(albumResponse);
            return;
        }

        List<Long> connectionIds = new ArrayList<>();
        for (ConnectionResponse c : mSelectedConnections) {
            connectionIds.add(c.getConnectionId());
        }

        AltazoApiHelper.set(this)
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performAddUsersToAlbum(albumResponse.getAlbumId(), true, false, false, false, connectionIds, null, null,
                        (status, response, exception, params) -> {
                            switch (status) {
                                case Valid:
                                    afterConnectionsCheck(albumResponse);
                                    break;
                                default:
                                    ToastHelp.textError("Error adding connections to Activity");
                                    afterConnectionsCheck(albumResponse);
                                    break;
                            }
                        });
    }

    /**
     * The result intent carries the album under EXTRA_OUTPUT; a non-empty caption is posted as a
     * note first, otherwise the shares start directly.
     */
    private void afterConnectionsCheck(AlbumResponse albumResponse) {
        mResultIntent = new Intent();
        mResultIntent.putExtra(MediaStore.EXTRA_OUTPUT, (Parcelable) albumResponse);

        String content = null;

        if (!WidgetHelp.isFieldEmpty(inputCaption)) {
            content = inputCaption.getText().toString();
        }

        if (TextUtils.isEmpty(content)) {
            doSocialShares(albumResponse, null);
        } else {
            postActivityComment(albumResponse, content);
        }
    }

    /**
     * A failed caption note still leads to the shares, with a null note.
     */
    private void postActivityComment(AlbumResponse albumResponse, String content) {
        onShowProgress();

        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .noteApi()
                .performCreateNote(ClassNameApiMap.ALBUM, albumResponse.getAlbumId(), content, null, null, null, null, null, null,
                        (status, response, exception, params) -> {
                            switch (status) {
                                case Valid:
                                    doSocialShares(albumResponse, response);
                                    break;
                                default:
                                    doSocialShares(albumResponse, null);
                                    break;
                            }
                        });
    }

    /**
     * Fixed strings set by the caller; at most one of these four checks can be true for a given
     * mPostType.
     */
    private boolean isTournamentPost() {
        return mPostType.equals("tournament_post_type");
    }

    private boolean isActivityPost() {
        return mPostType.equals("activity_post_type");
    }

    private boolean isChatPost() {
        return mPostType.equals("chat_post_type");
    }

    private boolean isReturnResult() {
        return mPostType.equals("return_result");
    }

    /**
     * Null when the host is not a CreatePostActivity, and performCreateChatNote then stops with an
     * error toast.
     */
    private AlbumFullResponse getChatAlbum() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CreatePostActivity) {
            return ((CreatePostActivity) activity).getChatAlbum();
        }
        return null;
    }


    private TournamentResponse getTournamentResponse() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CreatePostActivity) {
            return ((CreatePostActivity) activity).getTournamentResponse();
        }
        return null;
    }

    /**
     * Does nothing unless the host is a CreatePostActivity.
     */
    private void setDoSocialShare(SocialShareType type, boolean doShare) {
        FragmentActivity activity = getActivity();

        if (activity instanceof CreatePostActivity) {
            ((CreatePostActivity) activity).setDoSocialShares(type, doShare);
        }
    }

    /**
     * The host shares and finishes with RESULT_OK and mResultIntent; with any other host nothing
     * happens and the activity stays open.
     */
    private void doSocialShares(AlbumResponse albumResponse, NoteFullResponse noteResponse) {
        FragmentActivity activity = getActivity();

        if (activity instanceof CreatePostActivity) {
            ((CreatePostActivity) activity).doSocialSharesAndFinishWithResult(Activity.RESULT_OK, mResultIntent, albumResponse, noteResponse);
        }
    }

    /**
     * Attaches mResultIntent only when it was built; without one just the result code is set
     * before finishing.
     */
    protected void finishWithResult(int result) {
        Activity activity = getActivity();

        if (activity != null) {
            if (mResultIntent != null) {
                activity.setResult(result, mResultIntent);
            } else {
                activity.setResult(result);
            }
            activity.finish();
        }
    }

    /**
     * A cancelled location pick keeps the earlier choice and still refreshes the field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == LOCATION_SEARCH) {

            if (resultCode == Activity.RESULT_OK && data != null) {
                Bundle b = data.getExtras();
                mSelectedLocation = BundleHelp.getParcelable(b, "location_response", null);
                updateLocationUI();
            } else {
                updateLocationUI();
            }


        } else if (requestCode == 9301) {
            // Result of the connection list opened in onMentionClicked()
            if (resultCode == Activity.RESULT_OK && data != null) {

                Bundle b = data.getExtras();
                // Replaces the whole selection; a result without the key gives null and clears the
                // mentions text.
                mSelectedConnections = BundleHelp.getParcelableArrayList(b, "connection_results", null);
                updateMentionsUI();
            }
        }
    }

    @OnCheckedChanged(R.id.facebookSwitch)
    public void onFacebookSwitch(CompoundButton buttonView, boolean isChecked) {

    }

    @OnCheckedChanged(R.id.instagramSwitch)
    public void onInstagramSwitch(CompoundButton buttonView, boolean isChecked) {

    }

    @OnCheckedChanged(R.id.smsEmailMoreSwitch)
    public void onSMSEmailMoreSwitch(CompoundButton buttonView, boolean isChecked) {

    }

    /**
     * Started from the fragment so the result comes back to this fragment's onActivityResult.
     */
    @OnClick(R.id.locations_layout)
    public void onLocationsLayoutClicked() {
        IntentHelp.build(this, LocationSelectActivity.class).startActivityForResult(LOCATION_SEARCH);
    }

    /**
     * Offers contacts, friends and followers; request code 9301 is the one onActivityResult
     * matches.
     */
    @OnClick(R.id.mentions_layout)
    public void onMentionClicked() {
        ArrayList<ConnectionApiMap> contacts = new ArrayList<>();
        contacts.add(ConnectionApiMap.CONTACT);
        contacts.add(ConnectionApiMap.FRIENDS);
        contacts.add(ConnectionApiMap.FOLLOWER);
        Navigator.openConnectionListForResult(null, this, UserDBEntity.loggedInId(),
                contacts, ConnectionApiMap.DISPLAY, true, "connection_get_api", 9301);
    }

    /**
     * Stops playback when playing; otherwise plays the attached file with this fragment as every
     * listener, which drives the flags and the progress loop.
     */
    @OnClick(R.id.play_or_pause_button)
    public void onPlayPauseClicked() {
        if (playingAudio) {
            AudioHelp.stopPlaying(true);
        } else {
            if (mAttachedResultFile != null && mAttachedResultFile.exists()) {
                AudioHelp.playLocalAudioFile(mAttachedResultFile.getAbsolutePath(), true, this, this, this, this, this, this);
            }
        }
    }

    @OnClick(R.id.record_start_button)
    public void onRecordStartClicked() {
        onRecordClicked();
    }

    /**
     * Stops an active recording; otherwise it deletes any earlier file at base path plus ".aac"
     * and sets it as the attachment before the dialog opens. The limit goes in milliseconds, so 60
     * seconds gives 60000. A bad base path throws from URI, which is only logged.
     */
    @OnClick(R.id.record_button)
    public void onRecordClicked() {
        if (recordingAudio) {
            AudioHelp.stopRecording();
        } else {
            try {
                String aacExtension = ".aac";
                File tempFile = new File(new URI(mResultPathNoExt + aacExtension));
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                mAttachedResultFile = tempFile;
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    AudioHelp.showBeginRecordingDialog(activity.getSupportFragmentManager(), mAttachedResultFile, getResources().getInteger(R.integer.audio_max_duration_sec) * 1000, this, this, this);
                }
            } catch (Exception e) {
                Timber.e(e, "Error recording audio.");
            }
        }
    }

    /**
     * Stops playback first so the file is not deleted mid-play, then clears the attachment, which
     * returns the UI to the idle no-recording state.
     */
    @OnClick(R.id.delete_button)
    public void onDeleteAudioClicked() {
        if (playingAudio) {
            AudioHelp.stopPlaying(true);
        }
        if (mAttachedResultFile != null && mAttachedResultFile.exists()) {
            mAttachedResultFile.delete();
        }
        mAttachedResultFile = null;
        updateRecordingUI();
    }

    /**
     * Initialization failures are only printed; the player's built-in controls are hidden and full
     * screen is turned off.
     */
    private void initializeYouTubePlayer() {
        try {
            youtubeView.initialize(youtubeInitializationListener, true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        youtubeView.getPlayerUiController().showUi(false);
        youtubeView.exitFullScreen();
        youtubeView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {

            }

            @Override
            public void onYouTubePlayerExitFullScreen() {

            }
        });
    }

    /**
     * Shows only the YouTube view and hands the start to playVideoRunnable, which reads mVideoId.
     */
    private void playYoutubeVideo(String videoId) {
        youtubeView.setVisibility(View.VISIBLE);
        vidPreview.setVisibility(View.GONE);
        imgPreview.setVisibility(View.GONE);
        mHandler.post(playVideoRunnable);
    }

    // Retries every 200 ms until the YouTube player is ready.
    private Runnable playVideoRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mVideoId) && youTubePlayer != null) {
                if (wasPaused) {
                    youTubePlayer.play();
                } else {
                    youTubePlayer.loadVideo(mVideoId.trim(), 0);
                    youTubePlayer.removeListener(youtubeInitializationListener);
                }
                wasPaused = false;
            } else {
                mHandler.postDelayed(this, 200);
            }
        }
    };

    /**
     * Stores the player once it is ready; self() is used because inside this anonymous class this
     * refers to the listener.
     */
    private YouTubePlayerListener youtubeInitializationListener
            = new AbstractYouTubePlayerListener() {

        @Override
        public void onReady(YouTubePlayer initializedYouTubePlayer) {
            super.onReady(initializedYouTubePlayer);
            self().youTubePlayer = initializedYouTubePlayer;
        }
    };

    /**
     * Raw device location from the host, or null with any other host.
     */
    private Location getRawLocation() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CreatePostActivity) {
            return ((CreatePostActivity) activity).getRawLocation();
        }
        return null;
    }

    /**
     * The picker's choice wins over the host's default location.
     */
    private LocationResponse getSelectedLocation() {
        if (mSelectedLocation == null) {
            return getDefaultLocation();
        }
        return mSelectedLocation;
    }

    /**
     * Null unless the host is a CreatePostActivity.
     */
    private LocationResponse getDefaultLocation() {
        FragmentActivity activity = getActivity();
        if (activity instanceof CreatePostActivity) {
            return ((CreatePostActivity) activity).getDefaultLocation();
        }
        return null;
    }

    /**
     * Bundles both files and the caption for the return_result path of onPostActivity.
     */
    private CameraModuleResult getResult() {
        String caption = WidgetHelp.getString(inputCaption);
        return new CameraModuleResult(mResultFile, mAttachedResultFile, caption);
    }

    /**
     * Lets anonymous classes reach the fragment itself.
     */
    private FinalizePostFragment self() {
        return this;
    }

}
