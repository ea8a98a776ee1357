/*
 * Runs the launch screen. On create it shows a cached splash image when one decodes and clears the
 * badge count. On start it loads white-label settings when a network is connected, and goes
 * straight to initialize when it is not. A successful load leads through checkUpdate and the
 * presenter's updateChecked reply to initialize, which picks the first real screen and finishes
 * the splash. It decides from the stored user, the Facebook token, the verified flag, onboarding
 * state and any push payload. Guest creation and album or tournament lookups navigate later, from
 * inside asynchronous API callbacks.
 */
package com.belredex.allysian.ui.welcome;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.facebook.AccessToken;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.models.CheckUpdateRequest;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.enums.user.UserInfoStatus;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.event_bus.socket.SuspendedEvent;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseActivity;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.notification.ResourceNotificationActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.WebHelper;
import com.belredex.allysian.utils.uicomponents.PreferencesManager;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.NotificationMessageResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.WrappedTournamentResponse;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import io.branch.referral.Branch;

import java.util.UUID;

import javax.inject.Inject;

import me.leolin.shortcutbadger.ShortcutBadger;

import timber.log.Timber;

import ul.helpers.GeneralHelper;
import ul.helpers.imagepicker.utils.FileCache;

/**
 * Splash screen: loads white-label settings, checks for updates and routes the user to the next screen.
 */

public class SplashActivity extends BaseActivity implements SplashPresenter.SplashView {

    /**
     * Intent extra key. When true, initialize creates a guest account and routes from that
     * callback instead of checking the stored user.
     */
    public static final String EXTRA_CREATE_GUEST_ACCOUNT = "create_guest_account";

    /**
     * Injected during onCreate and set to null in onDestroy, so the methods that may run later
     * copy it into a local and check it for null before use.
     */
    @Inject protected SplashPresenter splashPresenter;
    @BindView(R.id.splash_logo) ImageView imgLogo;
    @BindView(R.id.splash_background) LinearLayout ln_Splash;

    /**
     * When non-empty, initialize sends a verified, onboarded user to the live stream or main
     * screen for this id instead of the normal main route.
     */
    private String deepLinkVideoId;
    /**
     * A non-null value makes initialize also open ResourceNotificationActivity after the main
     * route. It is set from a video_id extra here or from the RESOURCE_ID_KEY extra in initialize.
     */
    private String mResourceID;
    private Branch branch;
    /**
     * Read from EXTRA_CREATE_GUEST_ACCOUNT with a default of false.
     */
    private boolean createGuestAccount;
    /**
     * Stored user loaded once in onCreate. initialize decides its main branch from this snapshot,
     * while later steps reload the user with UserDBEntity.get().
     */
    private UserDBEntity user;

    /**
     * Created in onCreate, handed to callWhiteLabelUserEnv in onStart and cleared in onDestroy.
     * Its boolean result chooses between the update check and initialize.
     */
    private WhiteLabelSettingPresenter.OnLoadWhiteLabelFinishedListener onLoanWhiteLabelFinished;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(">>>>","onCreate Splash Screen");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        UserDBEntity.loggedInId();
        user = UserDBEntity.get();
        createGuestAccount = BundleHelp.getBool(getIntent().getExtras(), EXTRA_CREATE_GUEST_ACCOUNT, false);
        // Runs before injection, so the presenter built by inject reads the server API from
        // Dependencies after any rebuild with the stored URL.
        setBaseUrl();
        SkylabApplication.getAppComponent().getSplashComponent().inject(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            BundleHelp.logBundle(SplashActivity.class.getSimpleName(),bundle);
            // Any video_id extra makes the resource id non-empty. The RESOURCE_ID_KEY extra is
            // then never read, and a logged-in route also opens ResourceNotificationActivity.
            if(bundle.containsKey("video_id")){
                mResourceID = "9";
            }
        }

        // Wraps the private handler in a lambda so the white-label presenter can call back into
        // this activity.
        onLoanWhiteLabelFinished = success -> onLoadWhiteLabelFinished(success);

        // The bundled logo is set first, and a stored splash image that decodes to a bitmap
        // replaces it below.
        imgLogo.setImageResource(R.drawable.logo_resource);

        if(splashPresenter.getSplashScreenImage() != null){
            Bitmap decoded = splashPresenter.getSplashScreenImage();
            imgLogo.setImageBitmap(decoded);
        }

        // Binding here lets presenter replies such as updateChecked, and the presenter's
        // broadcasts, reach this activity.
        splashPresenter.bindView(this);

        // Resets the launcher icon badge to zero on every launch.
        ShortcutBadger.applyCount(this, 0);
        splashPresenter.removeBadgeCount();

        ln_Splash.setBackgroundColor(Color.parseColor("#FFFFFF"));

    }

    /**
     * Rebuilds the server API with the base URL saved in preferences. An empty or null stored
     * value leaves the current API in place.
     */
    private void setBaseUrl(){

        String url = PreferencesManager.getBaseURL(this);
        if(!TextUtils.isEmpty(url)) {
            Timber.e("Splash -----> "+url);

            Dependencies.rebuildServerAPIWithUrl(getApplication(), url);
        }
    }

    /**
     * Entry into the launch flow. When a network is available, this starts the white-label load,
     * whose callback either checks for updates or goes straight to initialize. Without a network,
     * initialize runs at once.
     */
    @Override
    public void onStart() {
        Log.d(">>>>","OnStart Splash Screen");
        super.onStart();

        if(isNetworkAvailable()) {
            FileUtils.nameDirectory = getString(R.string.app_name);

            // A new white-label presenter is made on each start and bound to this activity as its
            // view before the load begins.
            whiteLabelSettingPresenter = new WhiteLabelSettingPresenter();
            whiteLabelSettingPresenter.bindView(this);
            whiteLabelSettingPresenter.s3BucketWLSetting();
            // Its callback, onLoadWhiteLabelFinished, continues the flow, so nothing else here
            // routes the user when online.
            whiteLabelSettingPresenter.callWhiteLabelUserEnv(onLoanWhiteLabelFinished);
            whiteLabelSettingPresenter.downloadSplashScreenImage(null);
        } else {
            initialize();
        }
    }


    /**
     * True only when an active network exists and reports itself connected. A null active network
     * counts as offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Decides the first real screen and finishes the splash. Runs after the update check, after a
     * failed white-label load, when the update dialog is ignored, or at once when offline.
     */
    private void initialize() {

        // Guest creation routes and finishes from its own callback. Returning here skips the
        // stored-user checks and the finish below.
        if(createGuestAccount) {//do not continue until guest account is created
            performCreateGuestAndContinue();
            return;
        }

        FileCache fc = new FileCache(getApplicationContext());
        fc.mkdir();

        // Login email saved by sign-in or by guest creation. It is an empty string when none is
        // stored and is passed to the verification screen.
        SharedPreferences preferences = getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
        String email = preferences.getString("email_login", "");

        // Example: an existing but expired Facebook token gives isLoggedIn true and tokenValid
        // false, which sends even a stored user to the welcome screen with a toast. No token at
        // all does not block routing.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        boolean isLoggedIn = accessToken != null;
        boolean tokenValid = isLoggedIn && !accessToken.isExpired();

        // The stored user must exist with a non-NULL info status, and any Facebook token must
        // still be valid. Otherwise the welcome branch runs.
        if(user != null && user.userInfoStatus != null && user.userInfoStatus != UserInfoStatus.NULL &&
                (!isLoggedIn || tokenValid)) {

            // Boolean.valueOf gives false for a missing value or anything other than "true", so an
            // unset preference routes to email verification.
            boolean isVerified = Boolean.valueOf(PreferencesManager.getPreferenceByKey(this, "user_is_verified"));
            if(!isVerified) {
                //to verify email
                Navigator.navigateToVerificationEmailActivity(this, email);
            } else if(user.requiresOnboarding()){
                //if user hasn't completed onboarding, onboarding will be required
                Navigator.navigateToLocationActivity(this, false);
            } else if(!TextUtils.isEmpty(deepLinkVideoId)){
                Navigator.openLiveStreamOrMain(deepLinkVideoId, this);// continue to livestream the video id
            } else {
                // Copied to a local because onDestroy may null the field while this runs.
                SplashPresenter presenter = splashPresenter;
                if(presenter != null)
                    presenter.updateInfoUser();
                UserDBEntity usr = UserDBEntity.get();
                if(presenter != null)
                    presenter.loginChat(usr);
                Intent intent = getIntent();
                // A push payload this activity handles itself skips the main route. The splash
                // finishes here, and any navigation comes from the handler or its API callback.
                if(!checkForNotificationPayload(intent.getExtras())) {

                    Navigator.openMainOrSettingProfile(this, intent);

                    // The video_id case has already set an id, so the intent's RESOURCE_ID_KEY
                    // extra is read only when none is set.
                    if (TextUtils.isEmpty(mResourceID)) {
                        mResourceID = intent.getStringExtra("RESOURCE_ID_KEY");
                    }

                    if(mResourceID != null) {
                        // The resource screen gets a copy of the launch intent, so it keeps every
                        // original extra.
                        Intent i = new Intent(intent);
                        i.setClass(this, ResourceNotificationActivity.class);
                        startActivity(i);
                    }
                } else {
                    finish();
                    return;
                }
            }

        } else {

            // Shown only when a Facebook token exists but has expired, as opposed to a missing
            // user or status.
            if(isLoggedIn && !tokenValid) {
                ToastHelp.textShort("Your Facebook Login has expired. Please log in again.");
            }

            Navigator.openWelcome(this);
        }

        // Each branch that reaches this point has started the next screen, and the splash closes.
        finish();
    }

    /**
     * Signs in as a guest under a random UUID email and stores that account as the current login,
     * then routes to onboarding or main. finish runs in the callback: on success only when the
     * reloaded user is non-null, and on failure after the welcome screen opens.
     */
    private void performCreateGuestAndContinue() {
        final String guestEmail = UUID.randomUUID().toString() + "@altazo.com";
        AltazoApiHelper.set(this, "guest_account").accountApi().performLoginAsGuest("GUEST", guestEmail, AccountType.MEMBER, (status, response, exception, requestObjects) -> {

            // On any other status the welcome screen opens and the splash finishes.
            if (status == AltazoApiCall.Status.Valid) {

                ProfileResponse altazoProfile = (ProfileResponse) response;

                // The guest is mapped with false as the second argument, while updateInfoUser
                // passes the owner-or-employee result there.
                UserDBEntity user = AltazoProxy.toUserDBEntity(altazoProfile, false);

                // Saves the mapped user and marks the account signed in before UserDBEntity.get is
                // read below.
                DataMapper.parseLoginAndSignUp(user);

                AccountHelp.setSignedInStatus(true, altazoProfile.getProfileInfo().getAccountId());
                AccountHelp.updateProfile(altazoProfile, true);

                // Queues RegistrationIntentService work for the new account.
                RegistrationIntentService.enqueueWork(this, new Intent(this, RegistrationIntentService.class));

                //save to prefs
                SharedPreferences preferences = getContext().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                // Stores the guest email as the login email and an encrypted password. It removes
                // the phone and third-party login keys, so no earlier phone or social login data
                // stays next to the guest login.
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("email_login", guestEmail);
                editor.putString("password_login", GeneralHelper.getInstance().encrypt("p@$$w0rd"));
                editor.remove("phone_login")
                        .remove("third_party_token")
                        .remove("third_party_id")
                        .remove("third_party_name")
                        .remove("third_party_credential_id")
                        .remove("third_party_token_expires")
                        .remove("third_party_secret_expires")
                        .remove("third_party_session_id")
                        .remove("third_party_network_uid");
                editor.apply();

                // Guests are marked verified, so a later launch with this account skips the
                // verification email screen in initialize.
                PreferencesManager.setPreferenceByKey(getContext(), "user_is_verified", String.valueOf(true));

                UserDBEntity usr = UserDBEntity.get();

                if (usr != null) {
                    // Adds the onboarding friend list for the new account. Errors are only logged
                    // and do not stop routing.
                    new WhiteLabelDataRepository(getContext())
                            .getOnboardingUsersAddedAsFriends()
                            .subscribe(addFriendRecords -> AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(), addFriendRecords),
                                    throwable -> Timber.e(throwable));

                    if(usr.requiresOnboarding()){
                        //if user hasn't completed onboarding, onboarding will be required
                        Navigator.navigateToLocationActivity(this, true);
                    } else {
                        Navigator.openMainOrSettingProfile(this, getIntent());
                    }
                    finish();
                }
            } else {
                ToastHelp.textShort("Could not create a guest account. Please try again.");
                Navigator.openWelcome(this);
                finish();
            }
        });
    }

    private boolean checkForNotificationPayload(Bundle extras) {
        // Without a google.message_id key the extras are not treated as a push, and initialize
        // takes the normal main route.
        if(!BundleHelp.contains(extras, "google.message_id")) return false;

        Long sentTime = null, from;
        String originalPriority, payloadJsonString, body, title, messageID,
                deliverPriority, message, subTitle, collapseKey, tickerText;
        deliverPriority = BundleHelp.getString(extras, "google.delivered_priority");
        Long time = BundleHelp.getLong(extras, "google.sent_time");
        // A sent time of zero is kept as null. The from value gets the same treatment.
        sentTime = (time == 0) ? null : time;
        Long ttl = BundleHelp.getLong(extras, "google.ttl");
        originalPriority = BundleHelp.getString(extras, "google.original_priority");

        subTitle = BundleHelp.getString(extras, "subtitle");
        payloadJsonString = BundleHelp.getString(extras, "payload");
        body = BundleHelp.getString(extras, "body");
        Long fro = BundleHelp.getLong(extras, "from");
        from = (fro == 0) ? null : fro;
        title = BundleHelp.getString(extras, "title");
        messageID = BundleHelp.getString(extras, "google.message_id");
        message = BundleHelp.getString(extras, "message");
        collapseKey = BundleHelp.getString(extras, "collapse_key");
        tickerText = BundleHelp.getString(extras, "tickerText");

        // Only a non-empty payload string is parsed. It returns true only when Gson builds a
        // NotificationMessageResponse and handleAltazoNotification accepts it.
        if(!TextUtils.isEmpty(payloadJsonString)) {
            //altazo payload
            NotificationMessageResponse notification = null;
            // A parse error is logged and leaves notification null, which ends in false.
            try {
                notification = Altazo.getInstance().getGson().fromJson(payloadJsonString, NotificationMessageResponse.class);
            } catch (Exception e) {
                LogCat.e(SplashActivity.class.getSimpleName(), "Failed to convert payload to NotificationMessageResponse class.", e);
            }
            if(notification != null) {
                if(handleAltazoNotification(notification)) return true;
            }
        }

        return false;
    }

    /**
     * Routes a parsed push by its action object. Album and tournament events return true at once
     * and navigate later from an API callback. Any other event returns true only when its deep
     * link URI resolves to a known type.
     */
    private boolean handleAltazoNotification(NotificationMessageResponse notification) {
        NotificationItem item = AltazoProxy.toNotificationItem(notification);
        if(item.action_object.isEventAnAlbum()) {
            //we need to open the altazo album as a chat or activity card
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(item.action_object.id, (status, data, exception, requestObjects) -> {
                AlbumFullResponse album = data;
                switch (status) {
                    case Valid:
                        if (album.getAlbumType().equals("activity")) {
                            Navigator.openActivityCardDetail(SplashActivity.this, AltazoProxy.toActivityItem(album));
                        } else if (album.getAlbumType().equals("chat_single")
                                || album.getAlbumType().equals("chat_group")
                                || album.getAlbumType().equals("GROUP")
                                || album.getAlbumType().equals("chat_smart")
                                || album.getAlbumType().equals("chat_broadcast")) {
                            //this is a oneToOne or group chat from Altazo
                            ChatManagerV3.getInstance().openChat(getApplicationContext(), album);
                        } else if(album.getAlbumType().contains("tournament-")){
                            // Example: for "tournament-42" the text after the first hyphen is
                            // "42", giving mission id 42. A rest that is not a number, such as
                            // "tournament-x", keeps -1 and opens main instead.
                            String result = album.getAlbumType().substring(album.getAlbumType().indexOf("-") + 1);
                            long missionId = -1;
                            try {
                                missionId = Long.parseLong(result);
                            } catch (Exception e) {}
                            if(missionId != -1) {
                                AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).tournamentApi()
                                        .performGetTournament(missionId, null, Ownership.MINE, (status1, data1, exception1, requestObjects1) -> {
                                            WrappedTournamentResponse tournament = data1;
                                            if (status1.equals(AltazoApiCall.Status.Valid)) {
                                                SkylabTournamentResponse missionDetail = new SkylabTournamentResponse(tournament);
                                                Navigator.openTournamentGroupsActivity(SplashActivity.this, missionDetail, missionDetail.getItem().getMissionId(), null);
                                            } else {
                                                Navigator.openMainOrSettingProfile(SplashActivity.this, getIntent());
                                            }
                                        });
                            } else {
                                Navigator.openMainOrSettingProfile(SplashActivity.this, getIntent());
                            }
                        } else {
                            Navigator.openMainOrSettingProfile(SplashActivity.this, getIntent());
                        }
                        break;
                    default:
                        Navigator.openMainOrSettingProfile(SplashActivity.this, getIntent());
                        break;
                }
            });
            return true;
        } else if(item.action_object.isEventTournament()) {
            // The mission id is the parent id only when the parent type is mission. Otherwise
            // album content sends its own id as the album id. For other content both stay null.
            Long missionId = (item.action_object.parentType != null && item.action_object.parentType.equals("mission")) ? item.action_object.parentId : null;
            String albumId = null;
            if(missionId == null && item.action_object.contentType != null && item.action_object.contentType.equals("album")){
                albumId = Long.toString(item.action_object.id);
            }
            AltazoApiHelper.set(this).accountId(UserDBEntity.loggedInId()).tournamentApi()
                    .performGetTournament(missionId, albumId, Ownership.MINE, (status, data, exception, requestObjects) -> {
                        WrappedTournamentResponse tournament = data;
                        // A failed tournament lookup opens nothing from here.
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            SkylabTournamentResponse missionDetail = new SkylabTournamentResponse(tournament);
                            Navigator.openTournamentGroupsActivity(SplashActivity.this, missionDetail, missionDetail.getItem().getMissionId(), null);
                        }
                    });
            return true;
        } else {
            NavigationDLHelper.DLObject obj = NavigationDLHelper.getDlObject(notification.getDeepLinkURI());
            // An UNDEFINED deep link returns false, so initialize opens main or profile setting
            // itself.
            if(obj.type != NavigationDLHelper.DLType.UNDEFINED){
                NavigationDLHelper.parseDLData(this, notification.getDeepLinkURI(), null);
                return true;
            } else {
                return false;//navigate main or settings profile
            }
        }
    }

    /**
     * Builds the request from the device maker, the platform and a fixed version string. Once
     * onDestroy has cleared the presenter, no reply comes and routing stops here.
     */
    private void checkUpdate() {
        CheckUpdateRequest request = new CheckUpdateRequest();
        request.device = android.os.Build.MANUFACTURER;
        request.platform = "android";
        request.version = "4.8.9";
        SplashPresenter presenter = this.splashPresenter;
        if(presenter == null)
            return;
        presenter.checkUpdate(request);
    }

    @Override
    public void onNewIntent(Intent intent){
        // Replacing the stored intent lets later getIntent calls in initialize and the
        // notification handlers read the newest extras.
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // Dropping these references makes later callbacks that check splashPresenter for null skip
        // their presenter calls.
        onLoanWhiteLabelFinished = null;
        if (splashPresenter != null) {
            splashPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void updateChecked(String newVersion, boolean suggestUpdate, boolean forceUpdate) {
        // Either flag shows the update dialog, which has this activity as its listener. Its
        // version falls back to the fixed version string, and the splash background id is passed
        // under blur_id. With neither flag, routing continues through initialize.
        if(suggestUpdate || forceUpdate) {
            Bundle bundle = new Bundle();
            bundle.putString("current_version", newVersion == null ? "4.8.9":newVersion);
            bundle.putBoolean("alert_update", suggestUpdate);
            bundle.putBoolean("required_update", forceUpdate);
            bundle.putInt("blur_id", R.id.splash_background);
            DialogFactory.showUpdateDialog(getFragmentManager(), bundle, this);
        } else {
            initialize();
        }
    }

    @Override
    public void onErrorUpdateChecked() {
        // A failed update check does not block launch.
        initialize();
    }

    @Override
    public void goToGooglePlay() {
        // Update-dialog choice that opens the app's store page in an external browser.
        WebHelper.openUrlByExternalBrowser(this, "https://play.google.com/store/apps/details?id=com.skylab.newage2");
    }

    @Override
    public void close() {
        // Update-dialog choice that closes the splash without routing to any screen.
        finish();
    }

    @Override
    public void ignore() {
        // Update-dialog choice that continues routing as if no update were offered.
        initialize();
    }

    /**
     * On success, reapplies the bucket setting, starts the update check and passes the stored user
     * to loginChat. The update reply then leads to initialize. On failure, routing goes straight
     * to initialize without the check.
     */
    private void onLoadWhiteLabelFinished(boolean done){
        if(done){
            whiteLabelSettingPresenter.s3BucketWLSetting();
            checkUpdate();
            UserDBEntity usr = UserDBEntity.get();
            if (usr != null)
                Timber.e("SplashActivity User for login ------->>>>>>>>>>>> "+ usr.getId() + "  " + usr.first_name );
            SplashPresenter presenter = splashPresenter;
            if(presenter != null)
                splashPresenter.loginChat(usr);

        } else {
            initialize();
        }
    }

    @Override
    public void isSuspended(SuspendedEvent event){

    }

    private void  callDownloadApiTheFirstRun( String url ){
        if(!PreferencesManager.getPreferenceBooleanByKey(this, "is-run-first")){
            TextUtils.isEmpty(url);
        }
    }

}
