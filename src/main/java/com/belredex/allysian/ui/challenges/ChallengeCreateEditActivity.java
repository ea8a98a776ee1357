/*
 * Collects a challenge's title, description, two submission media items, a category, a challenge
 * and start/end times, then saves them to the server through a chain of calls. State lives in
 * plain fields. Picker activities fill those fields through onActivityResult, which calls updateUI
 * to redraw the previews and labels, and the fields are saved and restored when the activity is
 * recreated. On save, startCreationProcess loads a template tournament and creates a new
 * tournament from it. It then uploads and creates the two submission albums, creates a challenge
 * post album, writes that album's id back into the tournament metadata, and finally appends it to
 * the chosen challenge album. Each step starts only from the previous step's success callback. Any
 * failure goes to onTournamentCreateError, which hides the loading dialog and shows a toast.
 */
package com.belredex.allysian.ui.challenges;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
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
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.createpost.CameraModuleResult;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.Navigator;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.GlideHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.responses.ChannelAlbumMetaData;
import com.altazo.responses.TournamentMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MissionType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.loader.MimeUtils;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;
import com.altazo.utils.Utils;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Picker results, saved state and the save chain all read and write the same fields below, so any
 * new piece of form state must be handled in onSaveInstanceState, onRestoreInstanceState and
 * updateUI together.
 */
public class ChallengeCreateEditActivity extends BaseActivity {
    private static final String TAG = ChallengeCreateEditActivity.class.getSimpleName();

    /**
     * The same pattern is used to display the time and to parse it back in
     * updateLocalDateTimeFields, so both directions change together if it is edited; "h:mm a"
     * keeps no seconds.
     */
    private static final String TIME_FORMAT = "h:mm a";
    /**
     * Used both to render the date views and to parse them again, so the displayed text must stay
     * parseable with this exact pattern.
     */
    private static final String DATE_FORMAT = "MMM d, yyyy";

    /**
     * Bundle keys for the saved instance state; onSaveInstanceState and onRestoreInstanceState
     * must use the same key for each value.
     */
    private static final String SS_START_DATE = "start_date";
    private static final String SS_START_TIME = "start_time";
    private static final String SS_END_DATE = "end_date";
    private static final String SS_END_TIME = "end_time";
    private static final String SS_SUBMISSION_1 = "submission_1";
    private static final String SS_SUBMISSION_2 = "submission_2";
    private static final String SS_MAKE_PUBLIC = "make_public";
    private static final String SS_CHALLENGE_CATEGORY = "challenge_category";
    private static final String SS_CHALLENGE = "challenge";

    /**
     * Request codes that onActivityResult uses to tell the four picker results apart; they must
     * stay distinct from one another.
     */
    private static final int REQUEST_CODE_1 = 8493;
    private static final int REQUEST_CODE_2 = 8494;
    private static final int REQUEST_CODE_CATEGORY = 8495;
    private static final int REQUEST_CODE_CHALLENGE = 8496;

    /**
     * Intent extra that chooses create mode or edit mode; in the shown code it only changes the
     * screen title and the save label.
     */
    public static final String EXTRA_IS_CREATE = "is_create";

    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.llItems)
    ConstraintLayout llItems;
    @BindView(R.id.imgBack)
    ImageButton btnBack;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvSave)
    AppCompatTextView tvSave;

    @BindView(R.id.etTitle)
    AppCompatEditText etTitle;
    @BindView(R.id.etDescription)
    AppCompatEditText etDescription;

    @BindView(R.id.tvTitle1)
    AppCompatTextView tvTitle1;
    @BindView(R.id.tvTitle2)
    AppCompatTextView tvTitle2;

    @BindView(R.id.layoutChooseMedia1)
    ConstraintLayout layoutChooseMedia1;
    @BindView(R.id.layoutChooseMedia2)
    ConstraintLayout layoutChooseMedia2;
    @BindView(R.id.rel_bg1)
    LinearLayout rel_bg1;
    @BindView(R.id.rel_bg2)
    LinearLayout rel_bg2;
    @BindView(R.id.rel_youtube_parent1)
    RelativeLayout rel_youtube_parent1;
    @BindView(R.id.rel_youtube_parent2)
    RelativeLayout rel_youtube_parent2;

    /**
     * Slot 1 has three preview views (cover image, ExoPlayer view, YouTube view), and loadPreview
     * and playYoutubeVideo switch which of them is visible.
     */
    @BindView(R.id.ivBackgroundCover1)
    ImageView ivActionCover1;
    @BindView(R.id.ivMinMax1)
    ImageView vidMinMax1;
    @BindView(R.id.progressBar1)
    ProgressBar vidProgressBar1;
    @BindView(R.id.vidMute1)
    ImageButton vidMute1;
    @BindView(R.id.vidPreview1)
    PlayerView vidPreview1;

    /**
     * Slot 2 preview views, handled the same way as slot 1 but filled from cameraModuleResult2.
     */
    @BindView(R.id.ivBackgroundCover2)
    ImageView ivActionCover2;
    @BindView(R.id.ivMinMax2)
    ImageView vidMinMax2;
    @BindView(R.id.progressBar2)
    ProgressBar vidProgressBar2;
    @BindView(R.id.vidMute2)
    ImageButton vidMute2;
    @BindView(R.id.vidPreview2)
    PlayerView vidPreview2;
    @BindView(R.id.content1)
    RelativeLayout content1;
    @BindView(R.id.content2)
    RelativeLayout content2;
    @BindView(R.id.ivMuteUnmute1)
    ImageView youtubeMuteUnmute1;
    @BindView(R.id.ivMuteUnmute2)
    ImageView youtubeMuteUnmute2;

    @BindView(R.id.submission_divider)
    View submissionDivider;

    @BindView(R.id.tvCategory)
    AppCompatTextView tvCategory;

    @BindView(R.id.tvChallenge)
    AppCompatTextView tvChallenge;

    @BindView(R.id.ibChallengeSelect)
    AppCompatImageButton ibChallengeSelect;

    @BindView(R.id.tvAudience)
    AppCompatTextView tvAudience;

    @BindView(R.id.tvStartsDate)
    AppCompatTextView tvStartsDate;

    @BindView(R.id.tvStartsTime)
    AppCompatTextView tvStartsTime;

    @BindView(R.id.tvEndsDate)
    AppCompatTextView tvEndsDate;

    @BindView(R.id.tvEndsTime)
    AppCompatTextView tvEndsTime;

    @BindView(R.id.swVisibility)
    SwitchCompat swVisibility;

    @BindView(R.id.ibAudienceSelect)
    AppCompatImageButton ibAudienceSelect;

    /**
     * Once the YouTube player is ready, its YouTubePlayer object is stored in this view's tag, and
     * playYoutubeVideo uses that tag to skip initializing the view a second time.
     */
    @BindView(R.id.youtube_player_list1)
    YouTubePlayerView youtube_player_list1;

    @BindView(R.id.youtube_player_list2)
    YouTubePlayerView youtube_player_list2;

    @BindView(R.id.ivYTMinMax1)
    ImageView youtubeMinMax1;
    @BindView(R.id.ivYTMinMax2)
    ImageView youtubeMinMax2;

    @BindView(R.id.ibCategorySelect)
    AppCompatImageButton ibCategorySelect;

    /**
     * Created lazily by showLoading and reused across calls; it is hidden between uses and
     * dismissed only in onDestroy.
     */
    private ProgressDialog progressDialog;

    /**
     * The four Date fields start out null. updateTimes fills them with defaults, and
     * updateLocalDateTimeFields overwrites them with values parsed from the date and time views.
     */
    private Date startDate;
    /**
     * After updateLocalDateTimeFields runs, this holds the start date combined with the start
     * time, not only the time of day.
     */
    private Date startTime;
    private Date endDate;
    /**
     * Like startTime, this holds endDate combined with the parsed end time after
     * updateLocalDateTimeFields; performCreateTournament combines endDate and endTime again to get
     * the end instant.
     */
    private Date endTime;

    /**
     * Read once in onCreate and used only by updateTitle.
     */
    private boolean isCreate;

    /**
     * Results returned by the camera module for each slot; null until the user picks media.
     * onClickSave refuses to save while either one is null.
     */
    private CameraModuleResult cameraModuleResult1;
    private CameraModuleResult cameraModuleResult2;
    /**
     * The selected category. When it changes, onActivityResult keeps the selected challenge only
     * if that challenge lists the same category id.
     */
    private CategoryResponse challengeCategory;
    /**
     * The selected challenge album. Its album id is written into the tournament metadata and
     * receives the new challenge post id at the end of the save chain.
     */
    private AlbumFullResponse challenge;

    // Challenge Creation Data
    private AlbumResponse challengePost;
    /**
     * Filled one after the other by performCreateSubmissions once each submission album has been
     * created.
     */
    private AlbumResponse submission1;
    private AlbumResponse submission2;

    /**
     * Reads the mode and tints the controls, then fills in default times. Media, category and
     * challenge views are not redrawn here; updateUI only runs after a state restore or a picker
     * result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_create_edit);

        // The presenter is created and bound only when none exists yet, so a presenter that is
        // already set is kept.
        if (null == whiteLabelSettingPresenter) {
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
        }

        Bundle args = getIntent().getExtras();
        // A missing extra is read with true as the fallback, so the screen opens in create mode
        // unless the caller passes false.
        isCreate = BundleHelp.getBool(args, EXTRA_IS_CREATE, true);

        setColorFilterWhiteLabel(btnBack);
        setColorFilterWhiteLabel(swVisibility);
        updateTitle();
        // With every Date field still null, this sets the start to the current moment and the end
        // to one day later.
        updateTimes();
        rel_bg1.setVisibility(View.VISIBLE);
        rel_bg2.setVisibility(View.VISIBLE);

    }

    /**
     * Saves the form state that the views do not keep on their own, so a recreated activity can
     * rebuild the previews and selections.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Parses the four date and time views into the Date fields first, so the saved values
        // match what is currently displayed rather than older defaults.
        updateLocalDateTimeFields();
        BundleHelp.putSerializable(outState, SS_START_DATE, startDate);
        BundleHelp.putSerializable(outState, SS_START_TIME, startTime);
        BundleHelp.putSerializable(outState, SS_END_DATE, endDate);
        BundleHelp.putSerializable(outState, SS_END_TIME, endTime);
        BundleHelp.putParcelable(outState, SS_SUBMISSION_1, cameraModuleResult1);
        BundleHelp.putParcelable(outState, SS_SUBMISSION_2, cameraModuleResult2);
        BundleHelp.putBoolean(outState, SS_MAKE_PUBLIC, swVisibility.isChecked());
        BundleHelp.putParcelable(outState, SS_CHALLENGE_CATEGORY, challengeCategory);
        BundleHelp.putParcelable(outState, SS_CHALLENGE, challenge);
    }

    /**
     * Runs after onCreate has already set default times; the restored values replace those
     * defaults before updateUI redraws the screen.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        startDate = (Date) BundleHelp.getSerializable(savedInstanceState, SS_START_DATE);
        startTime = (Date) BundleHelp.getSerializable(savedInstanceState, SS_START_TIME);
        endDate = (Date) BundleHelp.getSerializable(savedInstanceState, SS_END_DATE);
        endTime = (Date) BundleHelp.getSerializable(savedInstanceState, SS_END_TIME);
        cameraModuleResult1 = (CameraModuleResult) BundleHelp.getParcelable(savedInstanceState, SS_SUBMISSION_1);
        cameraModuleResult2 = (CameraModuleResult) BundleHelp.getParcelable(savedInstanceState, SS_SUBMISSION_2);
        // The visibility switch falls back to true (public) when no saved value is found.
        swVisibility.setChecked(BundleHelp.getBool(savedInstanceState, SS_MAKE_PUBLIC, true));
        challengeCategory = (CategoryResponse) BundleHelp.getParcelable(savedInstanceState, SS_CHALLENGE_CATEGORY);
        challenge = (AlbumFullResponse) BundleHelp.getParcelable(savedInstanceState, SS_CHALLENGE);

        // Rebuilds the previews from the restored results, which also creates new ExoPlayers for
        // any restored video or audio attachment.
        updateUI();
    }

    /**
     * Pauses both previews without releasing them, so onResume can continue playback on the same
     * players.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (this.vidPreview1 != null) {
            Player player1 = this.vidPreview1.getPlayer();
            if (player1 != null) {
                player1.setPlayWhenReady(false);
            }
        }
        if (this.vidPreview2 != null && this.vidPreview2.getPlayer() != null) {
            Player player2 = this.vidPreview2.getPlayer();
            if (player2 != null) {
                player2.setPlayWhenReady(false);
            }
        }

    }

    /**
     * Resumes only the players that have prepared media and have not finished. STATE_IDLE (nothing
     * prepared) and STATE_ENDED are skipped. The controller is hidden so it does not cover the
     * resumed preview.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.vidPreview1 != null) {
            Player player1 = this.vidPreview1.getPlayer();
            if (player1 != null) {
                int state = player1.getPlaybackState();
                if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
                    player1.setPlayWhenReady(true);
                    if (this.vidPreview1 != null) {
                        this.vidPreview1.hideController();
                    }
                }
            }
        }

        if (this.vidPreview2 != null) {
            Player player2 = this.vidPreview2.getPlayer();
            if (player2 != null) {
                int state = player2.getPlaybackState();
                if (state != Player.STATE_IDLE && state != Player.STATE_ENDED) {
                    player2.setPlayWhenReady(true);
                    if (this.vidPreview2 != null) {
                        this.vidPreview2.hideController();
                    }
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog and stops and releases both ExoPlayers; a player released here
     * cannot be reused.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        if (this.vidPreview1 != null) {
            Player player1 = this.vidPreview1.getPlayer();
            if (null != player1) {
                player1.stop();
                player1.release();
            }
        }

        if (this.vidPreview2 != null) {
            Player player2 = this.vidPreview2.getPlayer();
            if (null != player2) {
                player2.stop();
                player2.release();
            }
        }
    }

    /**
     * Handles both the system back action and the toolbar back button, and reports RESULT_CANCELED
     * to the caller.
     */
    @OnClick(R.id.imgBack)
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.setResult(Activity.RESULT_CANCELED);
        finish();
    }

    /**
     * Checks the required inputs in a fixed order and stops at the first one that is missing. Text
     * fields show their error inline and the other inputs show a toast. The end time is checked
     * later, against the server clock, in performCreateTournament.
     */
    @OnClick(R.id.tvSave)
    public void onClickSave() {
        if (WidgetHelp.isFieldEmpty(this.etTitle)) {
            etTitle.setError("Must input a title");
            return;
        }

        if (WidgetHelp.isFieldEmpty(this.etDescription)) {
            etDescription.setError("Must input a description");
            return;
        }

        if (cameraModuleResult1 == null) {
            ToastHelp.textError("Must select a first submission item");
            return;
        }

        if (cameraModuleResult2 == null) {
            ToastHelp.textError("Must select a second submission item");
            return;
        }

        if (challengeCategory == null) {
            ToastHelp.textError("Must select a Category");
            return;
        }

        if (challenge == null) {
            ToastHelp.textError("Must select a Challenge");
            return;
        }

        // performCreateTournament reads the endDate and endTime fields, not the views, so the
        // latest text must be parsed into them before the chain starts.
        updateLocalDateTimeFields();
        startCreationProcess();
    }

    /**
     * Each handler changes state only on RESULT_OK with data, so a cancelled picker keeps the
     * previous selection. updateUI still runs in every case and rebuilds the preview players.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_1) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // All four pickers return their value under the "result" extra key.
                this.cameraModuleResult1 = data.getParcelableExtra("result");
            }
            updateUI();
        } else if (requestCode == REQUEST_CODE_2) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.cameraModuleResult2 = data.getParcelableExtra("result");
            }
            updateUI();
        } else if (requestCode == REQUEST_CODE_CATEGORY) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.challengeCategory = data.getParcelableExtra("result");

                // A cleared category also clears the challenge, because a challenge can only be
                // picked within a category.
                if (this.challengeCategory == null) {
                    this.challenge = null;
                }

                // Keeps the current challenge only if one of its categories has the new category's
                // id. For example, a challenge in categories 3 and 7 survives a switch to 7 but is
                // cleared by a switch to 5.
                if (this.challenge != null) {
                    boolean contains = false;
                    for (CategoryResponse category : this.challenge.getCategories()) {
                        if (category.getCategoryId().equals(this.challengeCategory.getCategoryId())) {
                            contains = true;
                            break;
                        }
                    }

                    if (!contains) {
                        this.challenge = null;
                    }
                }
            }
            updateUI();
        } else if (requestCode == REQUEST_CODE_CHALLENGE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                this.challenge = data.getParcelableExtra("result");
            }
            updateUI();
        }
    }

    /**
     * Opens the camera module in "return_result" mode, with the submission 1 labels, and routes
     * its answer back under REQUEST_CODE_1. The empty placeholder and the filled content area both
     * open it, so tapping a preview replaces that submission.
     */
    @OnClick({R.id.layoutChooseMedia1, R.id.content1})
    public void onClickChooseMedia1() {
        Navigator.openCameraModule(
                this,
                null,
                null,
                null,
                null,
                "return_result",
                1,
                null,
                null,
                REQUEST_CODE_1,
                BundleHelp.build()
                        .putString("extra_title", "Submission #1")
                        .putString("extra_post_text", "Next")
                        .putString("extra_caption_hint_text", "Add title...")
                        .getBundle()
        );
    }

    /**
     * Same flow as slot 1, but with the submission 2 labels and REQUEST_CODE_2, so the result
     * fills cameraModuleResult2.
     */
    @OnClick({R.id.layoutChooseMedia2, R.id.content2})
    public void onClickChooseMedia2() {
        Navigator.openCameraModule(
                this,
                null,
                null,
                null,
                null,
                "return_result",
                1,
                null,
                null,
                REQUEST_CODE_2,
                BundleHelp.build()
                        .putString("extra_title", "Submission #2")
                        .putString("extra_post_text", "Next")
                        .putString("extra_caption_hint_text", "Add title...")
                        .getBundle()
        );
    }

    /**
     * The picked category comes back through onActivityResult under REQUEST_CODE_CATEGORY.
     */
    @OnClick(R.id.ibCategorySelect)
    public void onClickCategorySelect() {
        SelectChallengeCategoryActivity.startForResult(this, REQUEST_CODE_CATEGORY);
    }

    /**
     * The challenge picker receives the current category, so a category must be chosen first; the
     * picked challenge returns under REQUEST_CODE_CHALLENGE.
     */
    @OnClick(R.id.ibChallengeSelect)
    public void onClickChallengeSelect() {
        if (challengeCategory == null) {
            ToastHelp.textError("Must first select a Category");
            return;
        }

        SelectChallengeActivity.startForResult(this, challengeCategory, REQUEST_CODE_CHALLENGE);
    }


    /**
     * Redraws every field from the current state. Each call with a playable attachment builds a
     * new ExoPlayer for that slot, and each call with a video id loads it into the YouTube view,
     * initializing the view on first use.
     */
    private void updateUI() {
        // updateTimes only fills Date fields that are still null, so restored or parsed values are
        // kept and only redisplayed.
        updateTitle();
        updateTimes();

        // A slot without a result hides all three of its preview views and shows the placeholder
        // title string.
        if (this.cameraModuleResult1 != null) {
            loadPreview(cameraModuleResult1.resultFile(), cameraModuleResult1.attachedResultFile(), youtube_player_list1, ivActionCover1, vidPreview1, cameraModuleResult1.videoId());
            tvTitle1.setText(cameraModuleResult1.caption());
        } else {
            ivActionCover1.setVisibility(View.GONE);
            vidPreview1.setVisibility(View.GONE);
            youtube_player_list1.setVisibility(View.GONE);
            tvTitle1.setText(R.string.left_title);
        }

        if (cameraModuleResult2 != null) {
            loadPreview(cameraModuleResult2.resultFile(), cameraModuleResult2.attachedResultFile(), youtube_player_list2, ivActionCover2, vidPreview2, cameraModuleResult2.videoId());
            tvTitle2.setText(cameraModuleResult2.caption());
        } else {
            ivActionCover2.setVisibility(View.GONE);
            vidPreview2.setVisibility(View.GONE);
            youtube_player_list2.setVisibility(View.GONE);
            tvTitle2.setText(R.string.right_title);
        }


        // Both labels fall back to the "choose" string when nothing is selected, which is also how
        // a challenge cleared by a category change shows up.
        if (this.challengeCategory != null) {
            this.tvCategory.setText(challengeCategory.getName());
        } else {
            this.tvCategory.setText(R.string.choose);
        }

        if (this.challenge != null) {
            this.tvChallenge.setText(this.challenge.getTitle());
        } else {
            this.tvChallenge.setText(R.string.choose);
        }
    }


    /**
     * Handles up to three kinds of media for one slot, in order: an image result file, an .mp4 or
     * .aac attachment, and a YouTube video id. A later branch can override the visibility set by
     * an earlier one, so a video id always ends with the YouTube view showing.
     */
    private void loadPreview(File res, File att, YouTubePlayerView youTubePlayerView, ImageView imgPreview, PlayerView vidPreview, String videoId) {
        // The extension check on the result file is case-sensitive and also requires the file to
        // exist; other files leave the image view unchanged.
        if (res != null && res.exists() && (res.getName().endsWith(".jpg") || res.getName().endsWith(".jpeg") || res.getName().endsWith(".png") || res.getName().endsWith(".gif"))) {
            // Glide is skipped when the context is not usable, but the visibility changes below
            // still happen.
            if (GlideHelp.isValidContextForGlide(getContext())) {
                // The memory cache is skipped and no disk caching strategy is used, so each call
                // decodes the file again instead of showing a cached copy for the same path.
                Glide.with(getContext())
                        .load(Uri.fromFile(res))
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(new RequestOptions()
                                .placeholder(android.R.color.white)
                                .fitCenter()
                                .error(R.color.place_holder_gray)
                        )
                        .into(imgPreview);
            }
            imgPreview.setVisibility(View.VISIBLE);
            vidPreview.setVisibility(View.GONE);

        }


        // Only a local .mp4 or .aac attachment gets a player, and each call builds a brand-new
        // ExoPlayer.
        if (att != null && att.exists() &&
                (att.getAbsolutePath().endsWith(".mp4") || att.getAbsolutePath().endsWith(".aac"))) {
            DataSource.Factory mediaDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getString(R.string.app_name)));
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.fromFile(att));

            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(getContext())
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);

            TrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
            DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext(), videoTrackSelectionFactory);
            trackSelector.setParameters(new DefaultTrackSelector.ParametersBuilder(getContext()).build());

            SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(getContext(), renderersFactory);
            builder.setTrackSelector(trackSelector);
            SimpleExoPlayer player = builder.build();
            // The player loops the single item and starts as soon as it is prepared, which is what
            // onResume later expects when it resumes non-idle players.
            player.setRepeatMode(Player.REPEAT_MODE_ONE);
            player.setPlayWhenReady(true);
            // The player that the view held before is released before the new one is attached, so
            // repeated updateUI calls do not leave older players running.
            Player previousPlayer = vidPreview.getPlayer();
            if (previousPlayer != null) {
                previousPlayer.release();
            }
            vidPreview.setPlayer(player);

            // The image stays visible until playback actually starts. Only then is it swapped for
            // the player view; for .aac audio, the image's drawable becomes the player's default
            // artwork so the cover stays on screen.
            player.addListener(new Player.EventListener() {
                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    if (isPlaying) {
                        if (att.getAbsolutePath().endsWith(".aac")) {
                            vidPreview.setDefaultArtwork(imgPreview.getDrawable());
                        }

                        imgPreview.setVisibility(View.GONE);
                        vidPreview.setVisibility(View.VISIBLE);
                        vidPreview.requestFocus();
                    }
                }
            });

            // Preparation loads the local file asynchronously, and with play-when-ready set, the
            // listener above fires once playback begins.
            player.prepare(mediaSource);
        }

        // Runs last, so a slot that has a video id shows the YouTube view even if an image or
        // attachment was handled above.
        if (!TextUtils.isEmpty(videoId)) {
            playYoutubeVideo(videoId, youTubePlayerView, vidPreview, imgPreview);
        }

    }
    /**
     * Shows the YouTube view and hides the other two previews. On the first call for a view, the
     * view is initialized and the video is loaded once the player reports ready. Later calls reuse
     * the player stored in the view's tag and only load the new id.
     */
    private void playYoutubeVideo(String videoId, YouTubePlayerView youTubePlayerView, PlayerView vidPreview, ImageView imgPreview) {
        youTubePlayerView.setVisibility(View.VISIBLE);
        vidPreview.setVisibility(View.GONE);
        imgPreview.setVisibility(View.GONE);

        if (youTubePlayerView.getTag() instanceof YouTubePlayer) {
            ((YouTubePlayer) youTubePlayerView.getTag()).loadVideo(videoId.trim(), 0f);
            return;
        }

        try {
            youTubePlayerView.initialize(new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                    super.onReady(youTubePlayer);
                    // The ready player is cached in the tag, and the listener removes itself, so
                    // this onReady body runs once per view.
                    youTubePlayerView.setTag(youTubePlayer);
                    youTubePlayer.loadVideo(videoId.trim(), 0f);
                    youTubePlayer.removeListener(this);
                }
            }, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Hides the library's built-in player controls and makes sure the view is not left in
        // full-screen mode.
        youTubePlayerView.getPlayerUiController().showUi(false);
        youTubePlayerView.exitFullScreen();

        youTubePlayerView.addFullScreenListener(new YouTubePlayerFullScreenListener() {
            @Override
            public void onYouTubePlayerEnterFullScreen() {
            }

            @Override
            public void onYouTubePlayerExitFullScreen() {
            }
        });
    }


    /**
     * Sets the title and save label from isCreate: "create" and "post" in create mode, "edit" and
     * "save" otherwise.
     */
    private void updateTitle() {
        if (isCreate) {
            tvTitle.setText(R.string.create_challenge);
            tvSave.setText(R.string.post);
        } else {
            tvTitle.setText(R.string.edit_challenge);
            tvSave.setText(R.string.save);
        }
    }

    /**
     * Fills any null Date field with a default, then writes all four to the views. Start defaults
     * to the current moment, and end defaults to the combined start date and time plus one
     * calendar day. For example, a start of 4:15 PM on day D gives an end of 4:15 PM on day D+1.
     */
    private void updateTimes() {
        Calendar calendar = Calendar.getInstance(TimeZone.getDefault(), Locale.getDefault());
        if (startDate == null) {
            startDate = calendar.getTime();
        }

        if (startTime == null) {
            startTime = calendar.getTime();
        }

        tvStartsDate.setText(Utils.friendlyDate(startDate, DATE_FORMAT));
        tvStartsTime.setText(Utils.friendlyTime(startTime, TIME_FORMAT));

        // The calendar is reset to the combined start, so the end default follows the start
        // actually in use, including a restored one, and not the current clock.
        calendar.setTime(Utils.combineDateAndTime(startDate, startTime));
        // Adding one Calendar.DATE moves the calendar day and keeps the wall-clock time, rather
        // than always adding exactly 24 hours.
        calendar.add(Calendar.DATE, 1);
        if (endDate == null) {
            endDate = calendar.getTime();
        }

        if (endTime == null) {
            endTime = calendar.getTime();
        }

        tvEndsDate.setText(Utils.friendlyDate(endDate, DATE_FORMAT));
        tvEndsTime.setText(Utils.friendlyTime(endTime, TIME_FORMAT));

        // Both date views receive the start instant's milliseconds as an argument. These calls run
        // every time updateTimes runs, and so on every updateUI call.
        Utils.editDate(this, tvStartsDate, DATE_FORMAT, startTime.getTime(), null);
        Utils.editDate(this, tvEndsDate, DATE_FORMAT, startTime.getTime(), null);
        Utils.editTime(this, tvStartsTime, TIME_FORMAT);
        Utils.editTime(this, tvEndsTime, TIME_FORMAT);
    }

    /**
     * Parses the displayed text back into the Date fields. Because the patterns hold only minutes,
     * any seconds and milliseconds from the default "now" values are lost in the round trip.
     */
    private void updateLocalDateTimeFields() {
        this.startDate = Utils.dateFromString(tvStartsDate.getText().toString(), DATE_FORMAT);
        Date startTime = Utils.timeFromString(tvStartsTime.getText().toString(), TIME_FORMAT);
        // The time is combined with the freshly parsed date, so startTime becomes a full instant
        // rather than a time on some default day.
        this.startTime = Utils.combineDateAndTime(startDate, startTime);

        this.endDate = Utils.dateFromString(tvEndsDate.getText().toString(), DATE_FORMAT);
        Date endTime = Utils.timeFromString(tvEndsTime.getText().toString(), TIME_FORMAT);
        this.endTime = Utils.combineDateAndTime(endDate, endTime);
    }

    /**
     * Runs the whole save as nested callbacks, each step starting only after the previous one
     * succeeds. The order is fixed by data dependencies: submissions need the new mission id, the
     * challenge post needs the seed album id, the tournament update needs the post's album id, and
     * the challenge album update needs that id too. Nothing created by an earlier step is deleted
     * when a later step fails.
     */
    private void startCreationProcess() {
        // The loading dialog stays up through the whole chain; it is hidden either by
        // onTournamentCreateError or by the final success step.
        showLoading(true);
        new WhiteLabelDataRepository(this).getChallengeTemplateMissionId()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(templateId -> {
                    // A null id or the value -1 means there is no usable template, and the chain
                    // stops with the generic error.
                    if (templateId != null && !templateId.equals(-1l)) {
                        AltazoApiHelper.set(this)
                                .accountId(UserDBEntity.loggedInId())
                                .tournamentApi()
                                .performGetTournament(
                                        templateId,
                                        null,
                                        null,
                                        (status, data, error, response) -> {
                                            if (!status.equals(AltazoApiCall.Status.Valid)) {
                                                onTournamentCreateError(error);
                                                return;
                                            }
                                            // The template tournament's metadata is the base for
                                            // the new tournament; only the fields set below are
                                            // changed before it is reused.
                                            TournamentMetaData metaData = AltazoProxy.toTournamentMetaData(data.getItem().getMetaData(), -1l);

                                            // Unparseable template metadata shows a specific
                                            // toast, then the generic failure toast from
                                            // onTournamentCreateError.
                                            if (metaData == null) {
                                                ToastHelp.textError("Challenge Template is corrupt.");
                                                onTournamentCreateError(error);
                                                return;
                                            }

                                            // Links the new tournament to the chosen challenge
                                            // album.
                                            metaData.setChallenge_album_id(challenge.getAlbumId());

                                            // The post album does not exist yet, so -1 is stored
                                            // for now; the real id is written at the metadata
                                            // update step further down.
                                            metaData.setChallenge_post_album_id(-1l);
                                            metaData.setTournaments_album_id(null);
                                            metaData.setTournaments_post_album_id(null);

                                            performCreateTournament(metaData, data1 -> {

                                                // The submissions are tagged with the new
                                                // tournament's mission id.
                                                performCreateSubmissions(data1.getItem().getMissionId(), (sub1, sub2) -> {
                                                    // The tournament's seed album id is stored in the
                                                    // new challenge post's metadata.
                                                    performCreateChallengePost(data1.getItem().getSeedAlbumId(), challengePost -> {

                                                        // The same metaData object sent at creation is
                                                        // reused, now carrying the real post album id, so
                                                        // the update resends every other template value
                                                        // unchanged.
                                                        metaData.setChallenge_post_album_id(challengePost.getAlbumId());

                                                        performUpdateTournament(metaData, data1.getItem().getMissionId(), data2 -> {

                                                            // Last step. Only after the post id is appended to
                                                            // the challenge album does the activity hide
                                                            // loading, show success, return RESULT_OK and
                                                            // finish.
                                                            performAddChallengePostToChallenge(challengePost.getAlbumId(), challenge.getAlbumId(), () -> {
                                                                showLoading(false);
                                                                ToastHelp.textSuccess();
                                                                setResult(Activity.RESULT_OK);
                                                                finish();
                                                            });
                                                        });
                                                    });
                                                });
                                            });
                                        }
                                );
                    } else {
                        onTournamentCreateError(null);
                    }
                });
    }

    /**
     * Read-modify-write on the challenge album's metadata. The album is read under the logged-in
     * account, its comma-separated album id list gets the new post id appended, and the album is
     * written back under AltazoManager's executive account id.
     */
    private void performAddChallengePostToChallenge(long challengePostId, long challengeId, IOnFinishedAddChallengePost callback) {
        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(challengeId, (status1, data1, error1, resp1) -> {
                    if (status1.equals(AltazoApiCall.Status.Valid)) {
                        // A null result from the metadata conversion stops the chain with the
                        // generic error, and the callback is never called.
                        ChannelAlbumMetaData albumMetaData = AltazoProxy.toChannelAlbumMetaData(data1.getMetaData(), data1.getAlbumId());

                        if (albumMetaData == null) {
                            onTournamentCreateError(error1);
                            return;
                        }

                        List<Long> ids = albumMetaData.getAlbumIdsList();
                        // Appends to whatever list was parsed. For example, stored ids "12,40" and
                        // post 57 are re-joined as "12,40,57".
                        ids.add(challengePostId);
                        albumMetaData.albumIds = StringHelper.commaSeparateLongs(ids);

                        // Every other update argument is null, so the serialized metadata is the
                        // only value sent in the update.
                        String metaData1 = Altazo.getInstance().getGson().toJson(albumMetaData, ChannelAlbumMetaData.class);

                        AltazoApiHelper.set(this)
                                .accountId(AltazoManager.getExecutiveAccountId())
                                .albumApi()
                                .performUpdateAlbum(
                                        challengeId,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        metaData1,
                                        (status, data, error, resp) -> {
                                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                                if (callback != null) {
                                                    callback.onFinishedAddChallengePost();
                                                }
                                            } else {
                                                onTournamentCreateError(error);
                                            }
                                        });

                    } else {
                        onTournamentCreateError(error1);
                    }
                });
    }

    /**
     * Builds the challenge post's metadata from a fixed JSON default and stores the given id as
     * tournament_album_id. It then creates a published, public album of type "challenge_post" with
     * the form's title and description, keeps it in challengePost and passes it to the callback.
     */
    private void performCreateChallengePost(long missionId, IOnFinishedChallengePost callback) {
        final String title = WidgetHelp.getString(this.etTitle);
        final String description = WidgetHelp.getString(this.etDescription);
        ChannelAlbumMetaData chapMetaData = AltazoProxy.toChannelAlbumMetaData("{\"order\":-1,\"price\":\"0.00\",\"rating\":0,\"timestamp\":\"\",\"image_offset\":\"{\\\"y\\\":0}\",\"is_dark\":false,\"is_published\":false,\"is_used_to_published\":false,\"total_comments\":0,\"total_contents\":0,\"total_likes\":0,\"access_filter_operator\":\"and\",\"access_locked\":false,\"access_tag_ids\":[],\"visibility_filter_operator\":\"and\",\"visibility_show\":false,\"visibility_tag_ids\":[],\"image_vrad\":\"0.000\",\"image_height\":3379,\"image_width\":6000,\"assetsOrder\":\"\",\"assetIds\":\"\",\"hide_header\":true,\"hide_title\":false,\"hide_follows\":true,\"albumAudienceId\":null,\"cta_linkto\":null,\"tournament_album_id\":null}", -1L);
        if (chapMetaData != null) {
            // The id is stored as a string because this metadata field holds the value as text.
            chapMetaData.tournament_album_id = Long.toString(missionId);
        }

        String strMetaData = Altazo.getInstance().getGson().toJson(chapMetaData, ChannelAlbumMetaData.class);

        AltazoApiHelper.set(this)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performCreateAlbum(
                        title,                // title level
                        null,               // password
                        null,               // assetId
                        null,               // actionURL
                        null,               // builtinMissionName
                        null,               // channel
                        null,               // topic
                        null,               // price
                        null,               // publishDate
                        description,        // caption
                        "challenge_post",   // type
                        null,               // order
                        null,               // starDate
                        true,               // published
                        true,               // autoCommenting
                        false,              // recordable
                        true,              // recordNotServerSideResized
                        null,               // expireDate
                        null,               // maxLikes
                        Visibility.PUBLIC,  // visibility
                        null,               // rating
                        null,               // accessLocked
                        strMetaData,        // metaData
                        (status, data0, error, response) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                // Kept in a field as well as passed on, so the created post stays
                                // reachable after the callback chain.
                                this.challengePost = data0;

                                if (callback != null) {
                                    callback.onFinishedChallengePostCreate(data0);
                                }

                            } else {
                                onTournamentCreateError(error);
                            }
                        });
    }

    /**
     * Serializes the full tournament metadata and sends it for the given mission id. It reuses
     * IOnFinishedTournament, so success is reported through onFinishedTournamentCreate here too.
     */
    private void performUpdateTournament(TournamentMetaData tournamentMetaData,long missionId, IOnFinishedTournament callback) {

        String strMetaData = Altazo.getInstance().getGson().toJson(tournamentMetaData, TournamentMetaData.class);

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).tournamentApi()
                .performUpdateTournament(
                        missionId, strMetaData,
                        (status, data, error, response) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                if (callback != null) {
                                    callback.onFinishedTournamentCreate(data);
                                }
                            } else {
                                onTournamentCreateError(error);
                            }
                        });
    }

    /**
     * Fetches the server clock first, so the tournament's start is server time rather than device
     * time. The user's chosen start date and time are not read. The end instant comes from the
     * endDate and endTime fields and must be later than the server time, or the save stops.
     */
    private void performCreateTournament(TournamentMetaData chapterMetaData, IOnFinishedTournament callback) {
        AltazoApiHelper
                .noContext()
                .accountId(UserDBEntity.loggedInId())
                .utilApi()
                .performGetServerTime((status, data, error, response) -> {
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        final String title = WidgetHelp.getString(this.etTitle);
                        final String description = WidgetHelp.getString(this.etDescription);

                        final String metaData = Altazo.getInstance().getGson().toJson(chapterMetaData, TournamentMetaData.class);

                        final long startTimeServer = data.getCurrentTime();
                        // Force the date/time to the server time
                        final long endDateServer = Utils.combineDateAndTime(endDate, endTime).getTime();

                        // Both values are epoch milliseconds, so a device whose date views show an
                        // end earlier than the server's current time is rejected here.
                        if (startTimeServer >= endDateServer) {
                            ToastHelp.textError("End date must be in the future");
                            onTournamentCreateError(error);
                            return;
                        }

                        // Integer division truncates to whole seconds. For example, an end 2 hours
                        // and 500 ms after server time gives 7,200,500 / 1000 = 7200 seconds for
                        // the stage duration.
                        final long durationInSec = (endDateServer - startTimeServer) / 1000;
                        final MissionType missionType = MissionType.MULTISTAGE;
                        final boolean autoAdvance = true;

                        // The mission is created as MULTISTAGE with auto-advance, and its stage
                        // duration is the computed window from server time to the chosen end.
                        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).tournamentApi()
                                .performCreateTournament(
                                        title,                          // name
                                        description,                    // description
                                        0,                        // prizeAmount
                                        2,                              // seasonWeeks
                                        2,                              // seasonDays
                                        2,                              // maxStages
                                        false,                          // isPublic
                                        startTimeServer,                // startTime
                                        0,     // prizeTime
                                        (int) durationInSec,            // stageDuration
                                        false,                          // template
                                        false,                          // isPublic
                                        missionType,                    // missionType
                                        1,                              // numberOfPicks
                                        "1",                            // timerDuration
                                        autoAdvance,                    // autoAdvance
                                        false,                          // hideOnAltazo
                                        metaData,                       // metaData
                                        (status1, data1, error1, response1) -> {
                                            if (status1.equals(AltazoApiCall.Status.Valid)) {
                                                if (callback != null) {
                                                    callback.onFinishedTournamentCreate(data1);
                                                }
                                            } else {
                                                onTournamentCreateError(error1);
                                            }
                                        });
                    } else {
                        onTournamentCreateError(error);
                    }
                });
    }

    /**
     * Creates the two submission albums strictly in order, starting the second only after the
     * first succeeds. Both use the album type "tournament-" followed by the mission id, so mission
     * 1234 gives "tournament-1234". Both camera results must be non-null, which onClickSave
     * guarantees before the chain starts.
     */
    private void performCreateSubmissions(final long missionId, IOnFinishedSubmission callback) {
        String albumTag = "tournament-" + missionId;

        performCreateSubmission(cameraModuleResult1.caption(), albumTag, cameraModuleResult1.resultFile(), cameraModuleResult1.attachedResultFile(), cameraModuleResult1.videoId(), (status, data, error, response) -> {
            if (status == AltazoApiCall.Status.Valid) {
                // Stored before the second request starts, so it can be passed to the callback
                // together with submission2 once both exist.
                this.submission1 = data;
                performCreateSubmission(cameraModuleResult2.caption(), albumTag, cameraModuleResult2.resultFile(), cameraModuleResult2.attachedResultFile(), cameraModuleResult2.videoId(), (status1, data1, error1, response1) -> {

                    if (status1 == AltazoApiCall.Status.Valid) {
                        this.submission2 = data1;
                        if (callback != null) {
                            callback.onFinishedSubmissionCreate(submission1, submission2);
                        }
                    } else {
                        onTournamentCreateError(null);
                    }
                });
            } else {
                onTournamentCreateError(null);
            }
        });
    }

    /**
     * Uploads the result file, plus the attached file if one exists, as one asset, then creates
     * the submission album for that asset. The MIME type of each file is guessed from its
     * extension and sent with a UTF-8 charset.
     */
    private void performCreateSubmission(
            String title,
            String tag,
            File resultFile,
            File attachedResultFile,
            String videoId,
            IOnFinished<AlbumResponse> callback) {
        showLoading(true);

        String resPath = null;
        ContentType resMimeType = null;
        if (resultFile != null && resultFile.exists()) {
            resPath = resultFile.getAbsolutePath();
            resMimeType = ContentType.create(
                    MimeUtils.guessMimeTypeFromExtension(
                            MimeUtils.getFileExtension(
                                    resultFile.getAbsolutePath())),
                    Consts.UTF_8);
        }

        String attPath = null;
        ContentType attMimeType = null;
        // The attached file is optional; when it is missing, its path and MIME type are sent as
        // null alongside the main file.
        if (attachedResultFile != null && attachedResultFile.exists()) {
            attPath = attachedResultFile.getAbsolutePath();
            attMimeType = ContentType.create(
                    MimeUtils.guessMimeTypeFromExtension(
                            MimeUtils.getFileExtension(
                                    attachedResultFile.getAbsolutePath())),
                    Consts.UTF_8);
        }

        if (resPath == null) {
            // Entries are made only from an uploaded file, so a submission without one (such as
            // one with only a video id) stops the save with an error.
            onTournamentCreateError(null);
        } else {
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).assetApi()
                    .performUploadAsset(
                            null,           // categoryId
                            resPath,        // resourceFilePath
                            null,           // file
                            resMimeType,    // resourceMimeType
                            attPath,        // attachedResourceFilePath
                            attMimeType,    // attachedMimeType
                            null,           // description
                            null,           // tag
                            null,           // playData
                            null,           // costPrice
                            null,           // retailPrice
                            null,           // isPublished
                            (status, data, error, response) -> {
                                if (status.equals(AltazoApiCall.Status.Valid)) {
                                    // On a valid upload, continues with the album-creation
                                    // overload below, passing along the returned asset.
                                    performCreateSubmission(title, tag, data, callback);
                                } else {
                                    onTournamentCreateError(error);
                                }
                            });
        }
    }

    /**
     * Creates a published, public album that wraps the uploaded asset, with the submission caption
     * as its title and the tournament tag as its type. The callback receives the album only on
     * success.
     */
    private void performCreateSubmission(String title, String tag, AssetResponse asset, IOnFinished<AlbumResponse> callback) {
        showLoading(true);

        final Long assetId = asset.getAssetId();

        AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi()
                .performCreateAlbum(
                        title,              // title level
                        null,               // password
                        assetId,            // assetId
                        null,               // actionURL
                        null,               // builtinMissionName
                        null,               // channel
                        null,               // topic
                        null,               // price
                        null,               // publishDate
                        null,               // caption
                        tag,                // type
                        null,               // order
                        null,               // starDate
                        true,               // published
                        true,               // autoCommenting
                        false,              // recordable
                        true,              // recordNotServerSideResized
                        null,               // expireDate
                        null,               // maxLikes
                        Visibility.PUBLIC,  // visibility
                        null,               // rating
                        null,
                        null,
                        (status, data, error, response) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                if (callback != null) {
                                    callback.onFinished(status, data, error, response);
                                }
                            } else {
                                onTournamentCreateError(error);
                            }
                        });
    }

    /**
     * Common failure path for every step. It logs the error if there is one, hides the loading
     * dialog and shows a generic toast. The activity stays open, so the user can press save again.
     */
    private void onTournamentCreateError(Exception e) {
        if (e != null) {
            LogCat.e(TAG, "Failed to create challenge.", e);
        } else {
            LogCat.e(TAG, "Failed to create challenge.");
        }

        showLoading(false);
        ToastHelp.textError("Failed to create challenge. Please try again later");
    }

    /**
     * The dialog is created on first use and only hidden afterwards, so later show calls reuse the
     * same instance; repeated show calls are harmless.
     */
    private void showLoading(boolean show) {
        if (show) {
            if (progressDialog == null) {
                progressDialog = DialogFactory.createLoadingDialog(this);
            }

            progressDialog.show();
        } else {
            if (progressDialog != null) {
                progressDialog.hide();
            }
        }
    }

    /**
     * Hides the loading dialog and shows the generic server error string.
     */
    private void showError() {
        showLoading(false);
        ToastHelp.textError(R.string.error_unknown_server_msg);
    }

    /**
     * Success callback shared by tournament creation and tournament update; both pass the wrapped
     * tournament response.
     */
    interface IOnFinishedTournament {
        void onFinishedTournamentCreate(WrappedTournamentResponse result);

    }

    /**
     * Receives both created submission albums together, after the second one succeeds.
     */
    interface IOnFinishedSubmission {
        void onFinishedSubmissionCreate(AlbumResponse result1, AlbumResponse result2);

    }

    /**
     * Receives the created challenge post album, whose id the chain then writes into the
     * tournament metadata.
     */
    interface IOnFinishedChallengePost {
        void onFinishedChallengePostCreate(AlbumResponse result);

    }

    /**
     * Called once the challenge album's metadata update has succeeded; it carries no data because
     * it is the last step of the chain.
     */
    interface IOnFinishedAddChallengePost {
        void onFinishedAddChallengePost();


    }


}
