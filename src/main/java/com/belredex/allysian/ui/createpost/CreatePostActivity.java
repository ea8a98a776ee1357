/*
 * Runs the post-creation flow by showing one fragment at a time (camera, library, text, GIF,
 * YouTube or finalize) in the container and recording which one is shown in currentPage, so that
 * back presses and crop results reach the right page. Intent extras choose the post type, the
 * landing page and whether to skip straight to finalize. After a post,
 * doSocialSharesAndFinishWithResult fetches an invite URL and runs each selected share in turn;
 * every share's completion calls doNextSocialShare until no flag is left, and then
 * finishWithResult ends the activity. Alongside this it gets a coarse network location and stores
 * the first non-CUSTOM nearby location as the default that callers read back.
 */
package com.belredex.allysian.ui.createpost;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.enums.SocialShareType;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.utils.DialogHelper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.common.interfaces.IOnBackPressed;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.InviteResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.TournamentResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.random.Random;
import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class CreatePostActivity extends BaseActivity {
    public static final String TAG = CreatePostActivity.class.getSimpleName();

    /**
     * Keys for intent extras; onCreate reads the post type, chat album, tournament, landing tag
     * and YouTube ones, each with its own default.
     */
    public static final String EXTRA_POST_TYPE = "extra_post_type";
    public static final String EXTRA_CHAT_ALBUM_RESPONSE = "extra_chat_album_response";
    public static final String EXTRA_TOURNAMENT_RESPONSE = "extra_tournament_response";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_POST_TEXT = "extra_post_text";
    public static final String EXTRA_CAPTION_HINT_TEXT = "extra_caption_hint_text";
    public static final String EXTRA_YOUTUBE_VIDEO_ID = "extra_youtube_video_id";
    public static final String EXTRA_YOUTUBE_VIDEO_ID_IS_LIVE_STREAM = "extra_youtube_video_id_is_live_stream";

    //Post Type constant
    public static final String TYPE_RETURN_RESULT = "return_result";
    /**
     * Default post type when the intent carries none, so postType is never null after onCreate.
     */
    public static final String TYPE_ACTIVITY = "activity_post_type";
    public static final String TYPE_CHAT = "chat_post_type";
    public static final String TYPE_TOURNAMENT = "tournament_post_type";


    public static final String RESULT = "result";
    /**
     * Extra naming the landing fragment tag; when absent, onCreate uses the camera tag.
     */
    public static final String EXTRA_LANDING_FRAGMENT_TAG = "extra_landing_fragment_tag";

    /**
     * Tags serve both for finding an existing fragment and for picking the landing page;
     * getStartingFragment does not match the text or finalize tags, so passing either one as the
     * landing tag falls back to the camera.
     */
    private static final String FRAGMENT_CAMERA_TAG = "fragment_tag_camera";
    private static final String FRAGMENT_LIBRARY_TAG = "fragment_tag_library";
    private static final String FRAGMENT_TEXT_TAG = "fragment_tag_text";
    private static final String FRAGMENT_GIF_TAG = "fragment_tag_gif";
    public static final String FRAGMENT_YOU_TUBE_TAG = "fragment_you_tube";
    private static final String FRAGMENT_FINALIZE_TAG = "fragment_tag_finalize";

    /**
     * One value per fragment tag; currentFragment and toCurrentFragment map each value back to its
     * tag or its to-method.
     */
    private enum CREATE_ACTIVITY_PAGE_TYPE {
        CAMERA, LIBRARY, TEXT, GIF, YOU_TUBE, FINALIZE
    }

    /**
     * Starts at CAMERA and is changed by getStartingFragment, by onCreate's finalize shortcut and
     * by each to-method.
     */
    private CREATE_ACTIVITY_PAGE_TYPE currentPage = CREATE_ACTIVITY_PAGE_TYPE.CAMERA;

    private String postType;
    private AlbumFullResponse chatAlbumResponse;
    private TournamentResponse tournamentResponse;
    /**
     * Result code and intent are held here while the asynchronous share chain runs, and
     * finishWithResult applies them at its end.
     */
    private int resultInt;
    private Intent resultIntent;

    private ArrayList<TaskTypeResponse> taskTypeResponses;
    /**
     * Read from the "photo_verify" extra with a default of 1; a value above zero shows the landing
     * page, and zero or less opens finalize directly.
     */
    private int photo_verify;

    String landingFragmentTag;
    /**
     * Set by toCropImage and replaced by the crop output; the Instagram share posts this file for
     * image covers and mAttachedResultFile for video covers.
     */
    File mResultFile;
    File mAttachedResultFile;

    String mVideoId;
    /**
     * Boxed flag passed on to every FinalizePostFragment this activity creates.
     */
    Boolean isYouTubeLiveStream;

    //Social Shares
    private NoteFullResponse noteFullResponse;
    private InviteResponse inviteResponse;
    private AlbumResponse albumResponse;
    private ShareDialog shareDialog;
    /**
     * One flag per SocialShareType, indexed by ordinal; setDoSocialShares sets them and
     * doNextSocialShare clears them one at a time.
     */
    private boolean[] doSocialShares = new boolean[SocialShareType.values().length];
    /**
     * First non-CUSTOM location from the nearby search; it stays null until that search succeeds.
     */
    private LocationResponse defaultLocation;
    private Location myLocation;
    private LocationManager mLocationManager;
    private Dialog locationSettingsDialog;

    /**
     * Use this to start this activity in the simplest form
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CreatePostActivity.class));
    }

    /**
     * Chat and return-result posts never share, whatever flags are set; otherwise any single set
     * flag is enough.
     */
    public boolean anySocialShares() {
        if (isChatPost() || isReturnResult()) {
            return false;
        }
        for (boolean doSocialShare : doSocialShares) {
            if (doSocialShare) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the result and the post responses first, because the share steps finish
     * asynchronously and read these fields later.
     */
    public void doSocialSharesAndFinishWithResult(int resultInt, Intent resultIntent, AlbumResponse albumResponse, NoteFullResponse noteFullResponse) {
        this.resultIntent = resultIntent;
        this.resultInt = resultInt;
        this.albumResponse = albumResponse;
        this.noteFullResponse = noteFullResponse;
        // With no shares the activity finishes at once; otherwise getInviteUrl starts the chain,
        // and doNextSocialShare finishes when the chain runs out.
        if (anySocialShares()) {
            getInviteUrl();
        } else {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        // Analytics are force-saved only for RESULT_OK; cancelled or failed results skip it.
        if (RESULT_OK == this.resultInt) {
            AltazoManager.getInstance().forceSaveAnalytics(false, true, null);
        }
        // resultIntent can be null, for example on the chat-without-album path in onCreate, so
        // only the code is set then.
        if (resultIntent != null) {
            setResult(this.resultInt, resultIntent);
        } else {
            setResult(this.resultInt);
        }
        finish();
    }

    /**
     * Requests an invite URL for the album with the helper's UI turned off. On failure the chain
     * still goes on with inviteResponse unset, so the Facebook and share-sheet steps skip
     * themselves while the Instagram step can still run.
     */
    private void getInviteUrl() {
        AltazoApiHelper.set(this, "get_invite_url")
                .displayUi(false).displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId()).inviteApi()
                .performGetInviteUrlForAlbum(this.albumResponse.getAlbumId(), null, new IOnFinished<InviteResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, InviteResponse result, AltazoException e, Object... additionalArgs) {
                        switch (status) {
                            case Valid:
                                inviteResponse = result;
                                doNextSocialShare();
                                break;
                            default:
                                ToastHelp.textError("Error loading share url");
                                doNextSocialShare();
                                break;
                        }
                    }
                });
    }

    /**
     * Finds the lowest-ordinal flag still set, clears it, runs that one share and returns; the
     * share's callback or onActivityResult calls back here. With two flags set there are three
     * calls: two dispatches, then a call that finds no flag and finishes.
     */
    private void doNextSocialShare() {
        for (int doSocialOrdinal = 0; doSocialOrdinal < SocialShareType.values().length; doSocialOrdinal++) {
            if (doSocialShares[doSocialOrdinal]) {
                // Clearing before dispatch is what moves the chain forward; if the flag stayed
                // set, every callback would start the same share again.
                doSocialShares[doSocialOrdinal] = false;
                SocialShareType socialShareType = SocialShareType.values()[doSocialOrdinal];
                switch (socialShareType) {
                    case FACEBOOK:
                        doFacebookShare();
                        break;
                    case INSTAGRAM:
                        doInstagramShare();
                        break;
                    case SMS_EMAIL_MORE:
                        doShareSheet();
                        break;
                    default:
                        break;
                }
                return;
            }
        }
        finishWithResult();
    }

    /**
     * Needs a valid invite URL and a valid album; without both, this step is skipped and the chain
     * moves on.
     */
    private void doFacebookShare() {
        if (inviteResponse == null || !inviteResponse.isValid() || albumResponse == null || !albumResponse.isValid()) {
            doNextSocialShare();
            return;
        }

        // callbackManager is not declared in this class, so it comes from a superclass; a new
        // manager and dialog are made for each share.
        callbackManager = CallbackManager.Factory.create();
        shareDialog = new ShareDialog(this);
        // Success, cancel and error all show a toast and then continue the chain, so one failed
        // share never blocks the rest or the finish.
        shareDialog.registerCallback(callbackManager, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {

                LogCat.i(TAG, "Sharing to Facebook succeeded.");
                ToastHelp.textError("Sharing to Facebook succeeded.");
                doNextSocialShare();
            }

            @Override
            public void onCancel() {
                LogCat.w(TAG, "Sharing to Facebook canceled.");
                ToastHelp.textError("Sharing to Facebook canceled.");
                doNextSocialShare();
            }

            @Override
            public void onError(FacebookException e) {
                LogCat.e(TAG, "Sharing to Facebook failed.", e);
                ToastHelp.textError("Sharing to Facebook failed.");
                doNextSocialShare();
            }
        });
        // When the share dialog cannot show link content, the step reports that and continues
        // instead of waiting for a callback that will not come.
        if (ShareDialog.canShow(ShareLinkContent.class)) {
            ShareLinkContent content = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(inviteResponse.getUrl()))
                    .setQuote(albumResponse.getTitle())
                    .build();
            shareDialog.show(content);
        } else {
            ToastHelp.textError("Sharing to Facebook unsupported.");
            doNextSocialShare();
        }
    }

    /**
     * Skips when the album is missing or invalid, or when Instagram is not installed. Otherwise it
     * chooses the file by the cover asset's media type, and request code 9283 brings the flow back
     * through onActivityResult.
     */
    private void doInstagramShare() {
        if (albumResponse == null || !albumResponse.isValid()) {
            doNextSocialShare();
            return;
        } else if (!Navigator.isInstagramInstalled(this)) {
            ToastHelp.textError("Instagram is not installed");
            doNextSocialShare();
            return;
        } else {
            if (albumResponse.getCoverAsset().getAttachedMediaType().equals(MediaType.VIDEO)) {
                Navigator.shareViaInstagram(this, "video/*", mAttachedResultFile, 9283);
            } else {
                Navigator.shareViaInstagram(this, "image/*", mResultFile, 9283);
            }
        }
    }

    /**
     * Needs only the invite URL; request code 8394 routes the return from the share sheet back
     * into doNextSocialShare.
     */
    private void doShareSheet() {
        if (inviteResponse == null || !inviteResponse.isValid()) {
            doNextSocialShare();
            return;
        }

        Navigator.openShareSheet(this, inviteResponse.getUrl(), "Share Activity", null, 8394);
    }

    /**
     * These checks compare postType with the type constants, and postType is set in onCreate with
     * TYPE_ACTIVITY as the fallback.
     */
    public boolean isReturnResult() {
        return postType.equals(TYPE_RETURN_RESULT);
    }

    public boolean isActivityPost() {
        return postType.equals(TYPE_ACTIVITY);
    }

    public boolean isChatPost() {
        return postType.equals(TYPE_CHAT);
    }

    public boolean isTournamentPost() {
        return postType.equals(TYPE_TOURNAMENT);
    }

    public AlbumFullResponse getChatAlbum() {
        return chatAlbumResponse;
    }

    public TournamentResponse getTournamentResponse() {
        return tournamentResponse;
    }

    /**
     * YouTube is allowed only when the post is none of chat, tournament or return-result; a
     * tournament post, for example, gets false here but true from allowSocialShares.
     */
    public boolean allowYouTube() {
        return !isChatPost() && !isTournamentPost() && !isReturnResult();
    }

    public boolean allowSocialShares() {
        return !isChatPost() && !isReturnResult();
    }

    /**
     * Tagging people and locations is turned off only for return-result posts.
     */
    public boolean allowTaggingPeople() {
        return !isReturnResult();
    }

    public boolean allowTaggingLocation() {
        return !isReturnResult();
    }

    /**
     * Reads every extra before any fragment is added, because getStartingFragment and the finalize
     * shortcut depend on postType, mVideoId and isYouTubeLiveStream.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.create_post_activity);
        postType = BundleHelp.getString(getIntent().getExtras(), EXTRA_POST_TYPE, TYPE_ACTIVITY);
        chatAlbumResponse = BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_CHAT_ALBUM_RESPONSE, null);
        tournamentResponse = BundleHelp.getParcelable(getIntent().getExtras(), EXTRA_TOURNAMENT_RESPONSE, null);

        photo_verify = BundleHelp.getInt(getIntent().getExtras(), "photo_verify", 1);
        taskTypeResponses = BundleHelp.getParcelableArrayList(getIntent().getExtras(), "task_list", new ArrayList<>());

        landingFragmentTag = BundleHelp.getString(getIntent().getExtras(), EXTRA_LANDING_FRAGMENT_TAG, FRAGMENT_CAMERA_TAG);
        mVideoId = BundleHelp.getString(getIntent().getExtras(), EXTRA_YOUTUBE_VIDEO_ID, null);
        isYouTubeLiveStream = BundleHelp.getBool(getIntent().getExtras(), EXTRA_YOUTUBE_VIDEO_ID_IS_LIVE_STREAM, false);
        // A chat post without its album object ends at once with RESULT_CANCELED; no fragment is
        // added and no location work starts.
        if (isChatPost() && getChatAlbum() == null) {
            ToastHelp.textError("Error: Chat data object is null!");
            resultInt = Activity.RESULT_CANCELED;
            finishWithResult();
        } else {
            if (photo_verify > 0) {
                // The landing fragment is added, not replaced, into the container under its own
                // tag, so later to-methods can find it by that tag.
                getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, getStartingFragment(landingFragmentTag), landingFragmentTag).commit();
            } else {
                currentPage = CREATE_ACTIVITY_PAGE_TYPE.FINALIZE;
                // Finalize without media: the fragment gets an asset id chosen by getAnAssetId
                // from the task list.
                FinalizePostFragment finalizePostFragment = FinalizePostFragment.newInstance(getAnAssetId(taskTypeResponses), postType, allowTaggingPeople(), allowTaggingLocation(), allowSocialShares());
                finalizePostFragment.setYouTubeLiveStream(isYouTubeLiveStream);
                getSupportFragmentManager().beginTransaction().add(R.id.container_fragment, finalizePostFragment, FRAGMENT_FINALIZE_TAG).commit();
            }
            // The location manager must exist before performGetDefaultLocation, since with no fix
            // that call reaches getLocation, which uses mLocationManager.
            mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            performGetDefaultLocation();
        }
    }

    /**
     * Maps a landing tag to a new fragment and sets currentPage to match; the camera case leaves
     * currentPage at its CAMERA start. Empty or unknown tags give the camera, and unknown ones are
     * logged.
     */
    private Fragment getStartingFragment(String fragmentTag) {
        if (TextUtils.isEmpty(fragmentTag)) {
            return PhotoFragment.newInstance();
        }
        switch (fragmentTag) {
            case FRAGMENT_CAMERA_TAG: {
                return PhotoFragment.newInstance();
            }
            case FRAGMENT_LIBRARY_TAG: {
                currentPage = CREATE_ACTIVITY_PAGE_TYPE.LIBRARY;
                return LibraryFragment.newInstance();
            }
            case FRAGMENT_GIF_TAG: {
                currentPage = CREATE_ACTIVITY_PAGE_TYPE.GIF;
                return GifsFragment.newInstance();
            }
            case FRAGMENT_YOU_TUBE_TAG: {
                currentPage = CREATE_ACTIVITY_PAGE_TYPE.YOU_TUBE;
                return YouTubeFragment.newInstance(mVideoId);
            }
        }
        Log.w(TAG, "Could not link tag to fragment: " + fragmentTag);
        return PhotoFragment.newInstance();
    }

    /**
     * Returns the profile avatar's asset id as soon as any task has a "user" image type. Otherwise
     * it pools the asset ids of tasks with no linkto and picks one at random; an empty pool also
     * gives the avatar.
     */
    public long getAnAssetId(ArrayList<TaskTypeResponse> arrayList) {
        List<Long> assetIds = new ArrayList<>();
        for (TaskTypeResponse taskTypeResponse : arrayList) {
            if (taskTypeResponse.activity_type != null && taskTypeResponse.activity_type.getImage_type().equals("user")) {
                return AccountHelp.profile().getProfileInfo().getProfileAvatar().getAssetId();
            } else if (taskTypeResponse.linkto == null && taskTypeResponse.assetIds != null) {
                assetIds.addAll(taskTypeResponse.assetIds);
            }
        }
        if (assetIds.size() > 0) {
            // Random.Default.nextInt(0, n) excludes n; a pool of ids 5, 6 and 8 gives an index
            // from 0 to 2, so each id can be chosen.
            return assetIds.get(Random.Default.nextInt(0, assetIds.size()));
        } else {
            return AccountHelp.profile().getProfileInfo().getProfileAvatar().getAssetId();
        }
    }

    /**
     * The current fragment handles the back press first when it implements IOnBackPressed; a true
     * return consumes the press, and otherwise default handling runs.
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = currentFragment();
        if (fragment != null && fragment instanceof IOnBackPressed) {
            if (((IOnBackPressed) fragment).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stops network updates so the listener no longer calls into a destroyed activity.
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
        }
        super.onDestroy();
    }

    /**
     * Request code 30 carries a "path" extra. A path to an existing file deletes the old result
     * file and adopts the new one. An empty path does nothing, a missing file keeps the previous
     * result file for finalize, and a non-OK result rebuilds the current page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 30) {
            if (resultCode == Activity.RESULT_OK) {
                String newPath = BundleHelp.getString(data.getExtras(), "path", null);
                if (!TextUtils.isEmpty(newPath)) {
                    File newFile = new File(newPath);
                    if (newFile.exists()) {
                        if (mResultFile != null && mResultFile.exists()) {
                            mResultFile.delete();
                        }
                        mResultFile = newFile;
                    }
                    toFinalize(mResultFile, mAttachedResultFile, mVideoId);
                }
            } else {
                toCurrentFragment();
            }
        } else if (requestCode == 9283) {
            doNextSocialShare();
        } else if (requestCode == 8394) {
            doNextSocialShare();
        }
    }

    /**
     * The generated dispatcher calls this once coarse location is granted. It subscribes to
     * network updates, then tries the last known fix; when that fix exists it unsubscribes and
     * searches at once, and otherwise the listener waits for a fix.
     */
    @NeedsPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
    protected void getLocation() {
        mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListenerNetwork);
        myLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        if (myLocation != null) {
            mLocationManager.removeUpdates(locationListenerNetwork);
            performGetDefaultLocation();
        }
    }

    /**
     * On the first fix it unsubscribes while permission is still granted, stores the fix and
     * starts the default-location search.
     */
    private LocationListener locationListenerNetwork = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (ActivityCompat.checkSelfPermission(CreatePostActivity.this,
                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mLocationManager.removeUpdates(locationListenerNetwork);
            }
            myLocation = location;
            performGetDefaultLocation();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            openLocationOptions();
        }
    };

    /**
     * With no fix it takes the permission-checked route to getLocation, which calls back here only
     * once myLocation is set, so the two cannot loop. With a fix it searches nearby.
     */
    private void performGetDefaultLocation() {
        if (null == myLocation) {
            CreatePostActivityPermissionsDispatcher.getLocationWithPermissionCheck(CreatePostActivity.this);
        } else {
            AltazoApiHelper.set(CreatePostActivity.this, "location_search_default")
                    .displayUi(false).displayErrorUi(false)
                    .accountId(UserDBEntity.loggedInId()).locationApi()
                    .performSearchLocations(myLocation, null, null, null, 50d, getResources().getBoolean(R.bool.location_search_use_geocode), 0, 100,
                            new IOnFinished<LocationSearchResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, LocationSearchResponse result, AltazoException e, Object... additionalArgs) {
                                    switch (status) {
                                        case Valid:
                                            // The first entry whose type is not CUSTOM becomes
                                            // defaultLocation; when every entry is CUSTOM, or the
                                            // list is empty, defaultLocation keeps its earlier
                                            // value.
                                            for (LocationResponse locationResponse : result.getLocations()) {
                                                if (!locationResponse.getType().equals("CUSTOM")) {
                                                    defaultLocation = locationResponse;
                                                    return;
                                                }
                                            }
                                            break;
                                        default:
                                            ToastHelp.textUnknownErrorPleaseTryAgain();
                                            break;
                                    }
                                }
                            });
        }
    }

    /**
     * The dialog is kept in a field so both buttons can dismiss it; Yes also opens the system
     * location source settings.
     */
    private void openLocationOptions() {
        locationSettingsDialog = DialogHelper.constructAlertDialogWithYesNoButton(this, getString(R.string.location_permission_dialog_title),
                getString(R.string.location_permission_dialog_message_lower_m), new DialogHelper.OnDialogYesNoButtonClickedListener() {
                    @Override
                    public void onYesClick() {
                        locationSettingsDialog.dismiss();
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onNoClick() {
                        locationSettingsDialog.dismiss();
                    }
                });
        locationSettingsDialog.show();
    }

    /**
     * Shows the page recorded in currentPage again, used when a crop returns without RESULT_OK;
     * FINALIZE rebuilds it from the stored files.
     */
    private void toCurrentFragment() {
        switch (currentPage) {
            case TEXT: {
                toText();
                break;
            }
            case LIBRARY: {
                toLibrary();
                break;
            }
            case GIF: {
                toGif();
                break;
            }
            case CAMERA: {
                toCamera();
                break;
            }
            case FINALIZE: {
                toFinalize(mResultFile, mAttachedResultFile, mVideoId);
                break;
            }
            case YOU_TUBE: {
                toYouTube();
                break;
            }
        }
    }

    public Location getRawLocation() {
        return myLocation;
    }

    /**
     * Null until the nearby search has returned a non-CUSTOM location.
     */
    public LocationResponse getDefaultLocation() {
        return defaultLocation;
    }

    /**
     * Each to-method records its page, reuses the fragment found under its tag or makes a new one,
     * and replaces the container's content with it.
     */
    public void toCamera() {
        currentPage = CREATE_ACTIVITY_PAGE_TYPE.CAMERA;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_CAMERA_TAG);
        if (fragment == null) {
            fragment = PhotoFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, FRAGMENT_CAMERA_TAG).commit();
    }

    public void toLibrary() {
        currentPage = CREATE_ACTIVITY_PAGE_TYPE.LIBRARY;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIBRARY_TAG);
        if (fragment == null) {
            fragment = LibraryFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, FRAGMENT_LIBRARY_TAG).commit();
    }

    public void toText() {
        currentPage = CREATE_ACTIVITY_PAGE_TYPE.TEXT;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TEXT_TAG);
        if (fragment == null) {
            fragment = TextPostFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, FRAGMENT_TEXT_TAG).commit();
    }

    public void toGif() {
        currentPage = CREATE_ACTIVITY_PAGE_TYPE.GIF;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_GIF_TAG);
        if (fragment == null) {
            fragment = GifsFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, FRAGMENT_GIF_TAG).commit();
    }

    public void toYouTube() {
        currentPage = CREATE_ACTIVITY_PAGE_TYPE.YOU_TUBE;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_YOU_TUBE_TAG);
        if (fragment == null) {
            // A new YouTube fragment starts from mVideoId, which may come from the intent extra or
            // from toCropImage.
            fragment = YouTubeFragment.newInstance(mVideoId);
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, FRAGMENT_YOU_TUBE_TAG).commit();
    }

    /**
     * Stores the files and video id before the crop screen opens, so the code-30 result can pass
     * them on to toFinalize.
     */
    public void toCropImage(File resultFile, File attachedResultFile, String videoId) {
        this.mResultFile = resultFile;
        this.mAttachedResultFile = attachedResultFile;
        this.mVideoId = videoId;

        Navigator.openCropImage(this, resultFile.getAbsolutePath());
    }

    /**
     * Any existing finalize fragment is removed first, so the new one always carries the latest
     * files and post settings; the removal uses commitAllowingStateLoss, so it does not throw once
     * state has been saved.
     */
    public void toFinalize(File resultFile, File attachedResultFile, String videoId) {
        currentPage = CREATE_ACTIVITY_PAGE_TYPE.FINALIZE;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_FINALIZE_TAG);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
        fragment = FinalizePostFragment.newInstance(resultFile, attachedResultFile, videoId, postType, allowTaggingPeople(), allowTaggingLocation(), allowSocialShares());
        ((FinalizePostFragment) fragment).setYouTubeLiveStream(isYouTubeLiveStream);
        getSupportFragmentManager().beginTransaction().replace(R.id.container_fragment, fragment, FRAGMENT_FINALIZE_TAG).commit();
    }

    /**
     * Looks up the fragment for currentPage by its tag; it returns null when no fragment with that
     * tag is attached.
     */
    private Fragment currentFragment() {
        switch (currentPage) {
            case TEXT: {
                return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TEXT_TAG);
            }
            case LIBRARY: {
                return getSupportFragmentManager().findFragmentByTag(FRAGMENT_LIBRARY_TAG);
            }
            case GIF: {
                return getSupportFragmentManager().findFragmentByTag(FRAGMENT_GIF_TAG);
            }
            case CAMERA: {
                return getSupportFragmentManager().findFragmentByTag(FRAGMENT_CAMERA_TAG);
            }
            case FINALIZE: {
                return getSupportFragmentManager().findFragmentByTag(FRAGMENT_FINALIZE_TAG);
            }
            case YOU_TUBE: {
                return getSupportFragmentManager().findFragmentByTag(FRAGMENT_YOU_TUBE_TAG);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Sets one share flag by ordinal; the flags are read when doSocialSharesAndFinishWithResult
     * runs and are cleared as each share runs.
     */
    public void setDoSocialShares(SocialShareType socialShareType, boolean newValue) {
        doSocialShares[socialShareType.ordinal()] = newValue;
    }
}
