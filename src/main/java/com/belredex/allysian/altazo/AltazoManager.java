/*
 * Acts as a process-wide singleton that sits between the app's screens and the Altazo SDK for
 * account, white-label, achievement, analytics and activity-album work. getInstance sets up the
 * shared static context first, and the static preference getters dereference that context, so
 * getInstance must run before them. getWhiteLabel fills the whiteLabel field and caches its two
 * halves in preferences. The flat-file loaders and the audience update read that field later.
 * Activities are built either by calling createActivity directly or through the nested builder.
 * The builder holds one pending CreateActivityEvent and passes its fields to the same
 * createActivity, which fetches server time and then creates the album.
 */
package com.belredex.allysian.altazo;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.Log;

import com.google.api.client.util.DateTime;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.client.ProductFactory;
import com.belredex.allysian.data.api.models.GetTasksResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingUserEnvResponse;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.live_stream.LiveStreamPresenter;
import com.belredex.allysian.ui.createpost.CreatePostActivity;
import com.belredex.allysian.utils.DataMapper;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.FileUtils;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.AccountHelp;
import com.altazo.common.help.ToastHelp;
import com.altazo.responses.ActivityAlbumMetaData;
import com.altazo.responses.AlbumLiveStreamMetaData;
import com.altazo.responses.AlbumLiveStreamStreamingMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.enums.RetrieveType;
import com.altazo.sdk.enums.Visibility;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AchievementProgressListResponse;
import com.altazo.sdk.responses.AchievementProgressResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementSearchResponse;
import com.altazo.sdk.responses.AchievementShortSearchResponse;
import com.altazo.sdk.responses.AchievementTierFullResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AnalyticSummaryResponse;
import com.altazo.sdk.responses.LocationResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.ThirdPartyCredentialResponse;
import com.altazo.sdk.responses.WrappedAchievementResponse;
import com.altazo.sdk.responses.WrappedAchievementTierFullResponse;
import com.altazo.sdk.services.LocationService;
import com.altazo.utils.AutoAddFriendsUtil.AutoAddFriendsUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.NotImplementedError;
import kotlin.random.Random;

import org.parceler.Parcels;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Holds its caches in instance fields, so every caller must go through getInstance to share them;
 * the white-label, executive-account and referrer state lives in statics and preferences.
 */
public class AltazoManager {

    private static final String TAG = AltazoManager.class.getSimpleName();
    /**
     * Preference key under which the user_env half of the white-label settings is stored as JSON,
     * so it can be reused when a later server parse fails.
     */
    private static final String MOBILE_SETTING = "white_label_setting_user_env";
    /**
     * Preference key for the wl_items half of the white-label settings, stored as JSON; the
     * fallback path parses it back with parseManualPortionsFromWlItems.
     */
    private static final String SERVER_SETTING = "white_label_setting_server";
    /**
     * Used both as the name of its own preferences file and as the key inside it, so the landing
     * page URL is kept apart from the ENVIRONMENT preferences.
     */
    private static final String LANDING_PAGE_TRACKING_ACTIVITY_SETTING = "application_landing_page_url";
    /**
     * Upper bound on the numbered dashboard-button keys that are probed, so keys with suffixes 0
     * to 999 are read and any higher suffix is ignored.
     */
    private static final int MAX_ACTION_DASHBOARD_BUTTONS = 1000;
    /**
     * Application context, set lazily by getInstance; the static referrer and application-id
     * accessors call methods on it directly and need getInstance to have run first.
     */
    private static Context context;
    private static SharedPreferences.Editor editor;
    private static AltazoManager INSTANCE;
    private static Long APPLICATION_ID;
    private static Long EXECUTIVE_ACCOUNT_ID;
    private static String APPLICATION_LANDING_PAGE_URL;
    /**
     * Asset id to full URL; loadAssetUrl only adds entries on a Valid lookup and nothing removes
     * them, so a failed id is fetched again on its next request.
     */
    private static HashMap<Long, String> cachedAssetUrls = new HashMap<>();
    /**
     * When true, getWhiteLabel parses the bundled raw test_settings resource instead of the
     * metadata returned by the server.
     */
    private boolean doLocalCopy = false;
    /**
     * Achievements keyed by id, filled by getFullAchievement on success and cleared for that id on
     * a failed fetch.
     */
    private Map<Long, WrappedAchievementResponse> fullAchievements = new HashMap<>();
    /**
     * Achievement tiers keyed by tier id, kept by getAchievementTier in the same way: added on
     * Valid, removed on any other status.
     */
    private Map<Long, WrappedAchievementTierFullResponse> fullAchievementTiers = new HashMap<>();
    /**
     * Parsed contents of the achievements URL from the white label; once non-null it is handed
     * back directly on every later getAchievementFlatFile call.
     */
    private AchievementSearchResponse achievementFlatFile;
    private AchievementProgressListResponse achievementProgressListResponse;
    private AchievementShortSearchResponse achievementShortSearchResponse;
    /**
     * Parsed contents of the badges URL; mapBadgeMetaDataToBadgeDetailEntityViaFlatFile reads it,
     * so it stays null until getBadgeFlatFile has completed once.
     */
    private AchievementSearchResponse badgeFlatFile;
    /**
     * Set by getWhiteLabel from server metadata, from the preference caches, or from the bundled
     * resource; stays null until that first completes.
     */
    private WhiteLabelSettingUserEnvResponse whiteLabel;
    private GetTasksResponse getTasksResponse = new GetTasksResponse();
    /**
     * Fix used as the raw location for badge activities; setLastKnownLocation only overwrites it
     * with non-null values.
     */
    private Location lastKnownLocation = null;

    /**
     * One builder per manager instance; it keeps at most one pending event, so only one
     * builder-driven activity can be assembled at a time.
     */
    CreateActivityEvent.CreateActivityEventBuilder createActivityEventBuilder = CreateActivityEvent.builder(this);

    /**
     * Compares the logged-in id with the executive account id; it is false when no one is logged
     * in and also when the executive id is still unknown, because equals(null) is false.
     */
    public static boolean isExecutive() {
        if (UserDBEntity.loggedInId() != null) {
            return UserDBEntity.loggedInId().equals(getExecutiveAccountId());
        } else {
            return false;
        }
    }

    /**
     * Looks up accountId through the employee API as the executive account, and reports true only
     * when the lookup is Valid and the employer's account id equals the executive account id; the
     * listener may be null.
     */
    public void isAppOwnerOrEmployee(Context c, long accountId, IOnAppOwnerOrEmployeeListener listener) {
        AltazoApiHelper.set(c)
                .accountId(getExecutiveAccountId())
                .employeeApi()
                .performGetEmployee(accountId, null, (status, response, e, extras) -> {
                    // The && short-circuits, so the response is only read when the status is
                    // Valid.
                    boolean isInstructor = status.equals(AltazoApiCall.Status.Valid)
                            && response.getItem().getEmployer().getAccountId().equals(getExecutiveAccountId());
                    if (listener != null) {
                        listener.isAppOwnerOrEmployee(isInstructor);
                    }
                });
    }

    /**
     * Returns false synchronously, with no request and no callback, when logged out or when
     * filtering leaves nothing to change; true only means the update was sent and the outcome
     * arrives later through finished. Both lists are filtered in place, so the caller sees them
     * shortened. For example, with tag 5 already on the user, an add list of [5, 7] becomes [7].
     */
    public boolean addOrRemoveAudienceIdsToLoggedInUser(ArrayList<Long> audienceIdsToAdd, ArrayList<Long> audienceIdsToRemove, final IOnFinished<ProfileResponse> finished) {
        if (!UserDBEntity.loggedIn()) {
            LogCat.e(TAG, "Failed to addOrRemoveAudienceIdsToLoggedInUser: not logged in");
            return false;
        }

        // Drop ids that would not change the account
        if (audienceIdsToAdd != null) {
            // Removal goes through the iterator because calling remove on the list inside a
            // for-each loop would throw ConcurrentModificationException.
            Iterator<Long> iterator = audienceIdsToAdd.iterator();
            while (iterator.hasNext()) {
                Long audienceId = iterator.next();
                if (UserDBEntity.loggedInHasTag(audienceId)) {
                    iterator.remove();
                    LogCat.i(TAG, "Removed audienceId {0} from list, already on user's account", audienceId);
                }
            }
        }

        if (audienceIdsToRemove != null) {
            // The reverse filter: ids the user does not hold are dropped, because removing them
            // would not change the account.
            Iterator<Long> iterator = audienceIdsToRemove.iterator();
            while (iterator.hasNext()) {
                Long audienceId = iterator.next();
                if (!UserDBEntity.loggedInHasTag(audienceId)) {
                    iterator.remove();
                    LogCat.i(TAG, "Removed audienceId {0} from list, already not on user's account", audienceId);
                }
            }
        }

        // Both lists are empty, or null, after filtering, so no update is sent and finished is not
        // called.
        if ((audienceIdsToRemove == null || audienceIdsToRemove.size() == 0) && (audienceIdsToAdd == null || audienceIdsToAdd.size() == 0)) {
            LogCat.i(TAG, "No audienceIds left that to add or remove. Not updating account");
            return false;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("accountId", UserDBEntity.loggedInId());

        // The returned profile is asked for every section except app achievements; the success
        // path maps this profile into the local user.
        List<ProfileFilters> profileFilters = ProfileFilters.getAllValues();
        profileFilters.remove(ProfileFilters.APPS_ACHIEVEMENTS);

        params.put("responseFilters", profileFilters);
        // The success path reads getProfileInfo from the response, so the profile must be
        // returned.
        params.put("returnProfile", true);

        // Only non-empty lists are sent, so a request that only removes ids carries no
        // audienceIdsToAdd key.
        if (audienceIdsToAdd != null && audienceIdsToAdd.size() > 0) {
            params.put("audienceIdsToAdd", audienceIdsToAdd);
        }
        if (audienceIdsToRemove != null && audienceIdsToRemove.size() > 0) {
            params.put("audienceIdsToRemove", audienceIdsToRemove);
        }

        Altazo.getInstance()
                .api()
                .accountApi()
                .updateAccount(params)
                .onFinished((status, response, e, extras) -> {
                    // On success the ownership check is run again for the returned account before
                    // anything local is written, so finished is only called after this second
                    // request has answered.
                    if (status == AltazoApiCall.Status.Valid) {
                        AltazoManager.getInstance().isAppOwnerOrEmployee(null, response.getProfileInfo().getAccountId(), isAppOwnerOrEmployee -> {

                            // Order matters here: the local user record is rebuilt first, then the
                            // signed-in status and profile are updated, and only then is the
                            // broadcast sent, so receivers read the new data.
                            DataMapper.parseLoginAndSignUp(AltazoProxy.toUserDBEntity(response, isAppOwnerOrEmployee));
                            AccountHelp.setSignedInStatus(true, response.getProfileInfo().getAccountId());
                            AccountHelp.updateProfile(response, true);

                            final Intent intent2 = new Intent();
                            intent2.setAction("com.belredex.allysian.update.info.user");
                            SkylabApplication.getInstance().sendBroadcast(intent2);

                            // whiteLabel may still be null if getWhiteLabel has not completed, so
                            // the friend auto-add is skipped in that case rather than failing.
                            if (whiteLabel != null && whiteLabel.wl_items != null) {
                                AutoAddFriendsUtil.autoAddUsersAsFriends(UserDBEntity.loggedInId(),
                                        whiteLabel.wl_items.onboarding_users_added_as_friends);
                            }

                            if (finished != null) {
                                finished.onFinished(status, response, e, extras);
                            }
                        });

                    } else {
                        // On failure the same broadcast is sent so listeners refresh from the
                        // unchanged local data, and finished receives the original status and
                        // error.
                        final Intent intent1 = new Intent();
                        intent1.setAction("com.belredex.allysian.update.info.user");
                        SkylabApplication.getInstance().sendBroadcast(intent1);

                        if (finished != null) {
                            finished.onFinished(status, response, e, extras);
                        }
                    }

                }).execute();

        return true;
    }


    /**
     * Unlike the logged-in variant, no ids are filtered out, since the local tag lookups only
     * describe the logged-in user; a logged-in session is still required. No local state is
     * touched and the result goes straight to finished.
     */
    public boolean addOrRemoveAudienceIdsToAnotherUser(Long accountId, ArrayList<Long> audienceIdsToAdd, ArrayList<Long> audienceIdsToRemove, final IOnFinished<ProfileResponse> finished) {
        if (!UserDBEntity.loggedIn()) {
            LogCat.e(TAG, "Failed to addOrRemoveAudienceIdsToLoggedInUser: not logged in");
            return false;
        }

        if ((audienceIdsToRemove == null || audienceIdsToRemove.size() == 0) && (audienceIdsToAdd == null || audienceIdsToAdd.size() == 0)) {
            LogCat.i(TAG, "No audienceIds left that to add or remove. Not updating account");
            return false;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("accountId", accountId);

        List<ProfileFilters> profileFilters = ProfileFilters.getAllValues();
        profileFilters.remove(ProfileFilters.APPS_ACHIEVEMENTS);

        params.put("responseFilters", profileFilters);
        params.put("returnProfile", true);

        if (audienceIdsToAdd != null && audienceIdsToAdd.size() > 0) {
            params.put("audienceIdsToAdd", audienceIdsToAdd);
        }
        if (audienceIdsToRemove != null && audienceIdsToRemove.size() > 0) {
            params.put("audienceIdsToRemove", audienceIdsToRemove);
        }

        Altazo.getInstance()
                .api()
                .accountApi()
                .updateAccount(params)
                .onFinished((status, response, e, extras) -> {
                    if (finished != null) {
                        finished.onFinished(status, response, e, extras);
                    }
                }).execute();

        return true;
    }

    /**
     * A null fix is ignored so that an earlier known location survives calls that pass none.
     */
    public void setLastKnownLocation(Location lastKnownLocation) {
        if (lastKnownLocation != null) {
            this.lastKnownLocation = lastKnownLocation;
        }
    }

    /**
     * Creates the context, the editor and the instance lazily and without locking, then returns
     * the one shared instance; every later call returns the same object.
     */
    public static AltazoManager getInstance() {
        if (context == null) {
            context = SkylabApplication.getInstance().getApplicationContext();
        }

        if (editor == null) {
            editor = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit();
        }

        if (INSTANCE == null) {
            INSTANCE = new AltazoManager();
        }

        return INSTANCE;
    }


    /**
     * Returns -1 when no referrer is stored; getAndSetReferrerThirdPartyId treats -1 as "no
     * referrer".
     */
    public static Long getReferrerAccountId() {
        return context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getLong("referrer_account_id", -1L);
    }

    public static void setReferrerAccountId(long accountId) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a getter called right after sees the new value.
        context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit().putLong("referrer_account_id", accountId).apply();
    }

    public static String getReferrerThirdPartyId() {
        // Empty string when unset; processPlaceholderString then substitutes its fixed fallback
        // id.
        return context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getString("referrer_third_party_id", "");
    }

    public static void setReferrerThirdPartyId(String thirdPartyId) {
        context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit().putString("referrer_third_party_id", thirdPartyId).apply();
    }

    /**
     * Returns -1 until getWhiteLabel has stored the application id, so a {planet_id} placeholder
     * processed before that becomes "-1".
     */
    public static Long getApplicationId() {
        return context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).getLong("application_id", -1L);
    }

    public static void setApplicationId(long applicationId) {
        context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE).edit().putLong("application_id", applicationId).apply();
    }

    /**
     * Reads the id from a string preference once and keeps it in the static field; it stays null
     * while nothing is stored, and a non-numeric stored value would make Long.parseLong throw.
     */
    public static Long getExecutiveAccountId() {
        if (EXECUTIVE_ACCOUNT_ID == null) {
            String accountId = FileUtils.getStringPreference(SkylabApplication.getInstance(), "executive_account_id");

            if (!TextUtils.isEmpty(accountId)) {
                EXECUTIVE_ACCOUNT_ID = Long.parseLong(accountId);
            }
        }

        return EXECUTIVE_ACCOUNT_ID;
    }

    /**
     * Keeps the static field and the stored preference in step; passing null clears both, so a
     * later getExecutiveAccountId reports null.
     */
    private static void setExecutiveAccountId(Long executiveAccountId) {
        if (executiveAccountId != null) {
            EXECUTIVE_ACCOUNT_ID = executiveAccountId;
            FileUtils.setStringPreference(SkylabApplication.getInstance(), "executive_account_id", executiveAccountId.toString());
        } else {
            EXECUTIVE_ACCOUNT_ID = null;
            FileUtils.deleteKeyPreference(SkylabApplication.getInstance(), "executive_account_id");
        }
    }

    /**
     * Null until getWhiteLabel has stored a landing page URL.
     */
    public static String getApplicationLandingPageUrl() {
        return context.getSharedPreferences(LANDING_PAGE_TRACKING_ACTIVITY_SETTING, Context.MODE_PRIVATE).getString(LANDING_PAGE_TRACKING_ACTIVITY_SETTING, null);
    }

    private static void setApplicationLandingPageUrl(String landingPageUrl) {
        context.getSharedPreferences(LANDING_PAGE_TRACKING_ACTIVITY_SETTING, Context.MODE_PRIVATE).edit().putString(LANDING_PAGE_TRACKING_ACTIVITY_SETTING, landingPageUrl).apply();
    }


    /**
     * Null or empty input is returned unchanged. {altazo_act_id} and {skylab_act_id} both become
     * the user id, and user placeholders stay literal when no user is stored.
     */
    public static String processPlaceholderString(String originalString) {
        if (!TextUtils.isEmpty(originalString)) {
            LogCat.d(WhiteLabelSettingResponse.class.getSimpleName(), "Test String placeholder processing, input: " + originalString);

            String output = originalString;
            // With no stored user the user placeholders are left as literal text in the output.
            UserDBEntity user = UserDBEntity.get();

            if (user != null) {
                // replaceAll treats its replacement as a regex replacement string, so a "$" or
                // backslash inside a user value is read as a group reference or escape rather than
                // copied as is.
                output = output.replaceAll("\\{first_name\\}", user.first_name)
                        .replaceAll("\\{last_name\\}", user.last_name)
                        .replaceAll("\\{user_email\\}", user.email)
                        .replaceAll("\\{sirqul_act_id\\}", user.user_id)
                        .replaceAll("\\{skylab_act_id\\}", user.user_id);
            }

            SharedPreferences sp = SkylabApplication.getInstance().getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
            // The access-token placeholder is only filled when a third_party_token is stored in
            // the ENVIRONMENT preferences; otherwise it stays literal.
            String access_token = sp.getString("third_party_token", null);

            if (access_token != null) {
                output = output.replaceAll("\\{access_token\\}", access_token);
            }

            // For example, with application id 42 and no referrer stored,
            // "{planet_id}/{referrer_id}" becomes "42/-1".
            output = output.replaceAll("\\{planet_id\\}", Long.toString(getApplicationId()));
            output = output.replaceAll("\\{referrer_id\\}", Long.toString(getReferrerAccountId()));

            String thirdPartyId = getReferrerThirdPartyId();

            // An empty stored third-party referrer id is replaced by the fixed fallback 16, so
            // {third_party_referrer_id} always gets a value.
            if (TextUtils.isEmpty(thirdPartyId)) {
                thirdPartyId = "16";
            }

            output = output.replaceAll("\\{third_party_referrer_id\\}", thirdPartyId);

            // The access token is masked in the log
            LogCat.d(WhiteLabelSettingResponse.class.getSimpleName(), "Test URL placeholder processing, output: "
                    + (TextUtils.isEmpty(access_token) ? output : output.replace(access_token, "***")));

            return output;
        }
        return originalString;
    }

    /** A new map of the headers with their placeholders filled in; null when there are none. */
    public static Map<String, String> processPlaceholderHeaders(Map<String, String> headers) {
        if (headers == null)
            return null;
        // LinkedHashMap keeps the headers in their input order; keys are copied unchanged and only
        // the values pass through placeholder processing, leaving the input map untouched.
        Map<String, String> processed = new LinkedHashMap<>();
        for (Map.Entry<String, String> entry : headers.entrySet())
            processed.put(entry.getKey(), processPlaceholderString(entry.getValue()));
        return processed;
    }


    /**
     * Opens the URL, reads the whole body in chunks of up to 1024 characters using the platform
     * default charset, and returns it as one string. Any malformed URL or I/O failure propagates
     * to the caller. It blocks on the network, so on Android it must run off the main thread, as
     * the flat-file loaders do. The reader is closed in finally whether or not reading succeeds.
     */
    public static String readUrl(String urlString) throws Exception {
        BufferedReader reader = null;
        try {
            URL url = new URL(urlString);
            reader = new BufferedReader(new InputStreamReader(url.openStream()));
            StringBuffer buffer = new StringBuffer();
            int read;
            char[] chars = new char[1024];
            while ((read = reader.read(chars)) != -1)
                buffer.append(chars, 0, read);

            return buffer.toString();
        } finally {
            if (reader != null)
                reader.close();
        }
    }

    /**
     * A cached URL is delivered synchronously, before this method returns; otherwise the asset is
     * fetched with the logged-in account and the callback runs when it answers, with null and the
     * error on failure.
     */
    public static void loadAssetUrl(long assetId, IOnLoaded<String> loaded) {
        if (cachedAssetUrls.containsKey(assetId)) {
            if (loaded != null) {
                loaded.onLoaded(cachedAssetUrls.get(assetId), null);
            }

        } else {
            AltazoApiHelper.noContext()
                    .accountId(UserDBEntity.loggedInId())
                    .assetApi()
                    .performGetAsset(assetId, null, (status, response, e, extras) -> {
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            // Only successful lookups are cached, so a failed id is requested
                            // again on its next call.
                            cachedAssetUrls.put(assetId, response.getFullURL());

                            if (loaded != null) {
                                loaded.onLoaded(response.getFullURL(), null);
                            }

                        } else {
                            if (loaded != null) {
                                loaded.onLoaded(null, e);
                            }
                        }
                    });
        }
    }

    /**
     * Ignores progress for any achievement type other than "badge". Otherwise it fetches the tier,
     * broadcasts the won badge, and may create a badge activity.
     */
    public void checkForEarnedBadge(AchievementProgressResponse achievementProgressResponse) {
        if (!achievementProgressResponse.getAchievementType().equals("badge")) {
            LogCat.e(TAG, "Ignoring non-badge achievement.");
            return;
        }

        LogCat.e(TAG, "Checking for earned badge.");

        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .achievementApi()
                .performGetAchievementTier(achievementProgressResponse.getAchievementTierId(), (statusT, responseT, e, extras) -> {
                    if (statusT != AltazoApiCall.Status.Valid) {
                        LogCat.e(TAG, "Failed to get achievement tier.");
                        return;
                    }
                    // Everything after this needs the full tier: its icon asset, its id as task
                    // type and source id, and its achievement title.
                    final AchievementTierFullResponse tier = responseT.getItem();

                    final BadgeEntity badge = AltazoProxy.toBadgeEntity(achievementProgressResponse, tier);

                    LogCat.e(TAG, "Found earned badge! Sending broadcast.");
                    // The won_badge broadcast is sent for every earned badge, whether or not an
                    // activity is created afterwards.
                    final WinBadge winBadge = new WinBadge();
                    winBadge.badge = badge;
                    winBadge.type = "normal";

                    final Intent intent2 = new Intent();
                    intent2.putExtra("won_badge", Parcels.wrap(winBadge));
                    intent2.setAction("com.belredex.allysian.won_badge");
                    SkylabApplication.getInstance().sendBroadcast(intent2);

                    // The tier becomes a single category task, passed as the only selected task
                    // with taskCount 1 and the tier id as task type. createActivity then looks for
                    // a selected task with that id and, if it is not meant to create activity,
                    // only sends analytics.
                    TaskTypeResponse categoryTask = new TaskTypeResponse();
                    categoryTask.cloneFromTask(AltazoProxy.achievementTierToCategoryTask(tier, tier.getAchievement().getTitle()));

                    ActivityItem.RelatedObject related_object = new ActivityItem.RelatedObject();
                    related_object.object_type = "badge";
                    related_object.object_data = badge.data;

                    ActivityItem.ObjectID object_id = new ActivityItem.ObjectID();
                    object_id.type = "badges";

                    ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
                    linkTo.value = "badges";
                    linkTo.title = "Earn Badges";

                    // An activity album is only created when the badge data asks for one through
                    // generate_activity.
                    if (badge.data != null && badge.data.generate_activity)
                        createActivity(SkylabApplication.getInstance().getString(R.string.earned_a_badge_activity_title),
                                tier.getIcon().getAssetId() /* assetId */,
                                "activity" /* albumType */,
                                null /* parent task */,
                                Collections.singletonList(categoryTask) /* selectedTasks */,
                                null /* unselectedTasks */,
                                1 /* taskCount */,
                                tier.getAchievementTierId() /* taskType */,
                                0 /* photoVerify */,
                                null /* videoId */,
                                null /* selectedLocation */,
                                lastKnownLocation /* raw (last known) location */,
                                related_object /* relatedObject */,
                                object_id /* object_id */,
                                linkTo /* linkTo */,
                                "badges" /* sourceModel */,
                                tier.getAchievementTierId() /* sourceId */,
                                "medium" /* cardSize */,
                                true /* sendAnalytics */,
                                null /*tournamentAlbumId*/,
                                (status, response, error, optional) -> {
                                    switch (status) {
                                        case Valid: {
                                            LogCat.d(TAG, "Successfully created badge activity, albumId: " + response.getAlbumId());
                                            break;
                                        }
                                        default: {
                                            LogCat.e(TAG, "Failed to create badge activity");
                                        }
                                    }
                                });
                });
    }

    /**
     * An empty URL returns at once without calling listenerResults. Otherwise a fresh builder
     * event is begun, which replaces any pending one. It is executed with auto-release, so
     * createActivity receives the event's default values for every field.
     */
    public void createActivityForViewingUrl(String viewedUrl, Map<String,String> additionalTags, final IEventResults listenerResults) {
        if (TextUtils.isEmpty(viewedUrl)){
            LogCat.e(TAG, "Ignoring empty URL.");
            return;
        }
        getInstance().startNewCreateActivity();
        getInstance().updateCreateActivity()
                .autoReleaseOnFinish(true)
                .execute(listenerResults);
    }

    /**
     * Prefers the details found in the badge flat file and falls back to the object data stored on
     * the activity item when that lookup yields null.
     */
    public BadgeDetailEntity mapBadgeMetaDataToBadgeDetailEntityViaFlatFile(ActivityItem activityItem) {
        BadgeDetailEntity badge = AltazoProxy.toBadgeDetail(activityItem, badgeFlatFile);
        return badge != null ? badge : activityItem.related_object.object_data;
    }

    public void createActivity(String title, Long assetId, String albumType, final TaskTypeResponse taskParent, final List<TaskTypeResponse> selectedTasks, final List<TaskTypeResponse> unselectedTasks, int taskCount,
                               Long taskTypeId, int photoVerify, String videoId, LocationResponse selectedLocation, Location rawLocation, ActivityItem.RelatedObject relatedObject, ActivityItem.ObjectID object_id,
                               ActivityItem.LinkTo linkTo, String sourceModel, final Long sourceId, String cardSize, final boolean sendAnalytics, Long tournamentAlbumId, final IOnFinished<AlbumResponse> finished) {
        // Delegates to the full overload with no additional analytics tags.
        createActivity(title, assetId, albumType, taskParent, selectedTasks, unselectedTasks, null, taskCount,
                taskTypeId, photoVerify, videoId, selectedLocation, rawLocation, relatedObject, object_id,
                linkTo, sourceModel, sourceId, cardSize, sendAnalytics, tournamentAlbumId, finished);
    }

    /**
     * Builds the album metadata from the tasks and arguments, then either returns early after
     * analytics or fetches server time and creates the album. finished receives Status.Null on the
     * early return and Invalid when the server-time call fails. Otherwise it receives the
     * create-album status.
     */
    public void createActivity(String title, Long assetId, String albumType, final TaskTypeResponse taskParent, final List<TaskTypeResponse> selectedTasks, final List<TaskTypeResponse> unselectedTasks, List<String> additionalTags, int taskCount,
                               Long taskTypeId, int photoVerify, String videoId, LocationResponse selectedLocation, Location rawLocation, ActivityItem.RelatedObject relatedObject, ActivityItem.ObjectID object_id,
                               ActivityItem.LinkTo linkTo, String sourceModel, final Long sourceId, String cardSize, final boolean sendAnalytics, Long tournamentAlbumId, final IOnFinished<AlbumResponse> finished) {
        this.setLastKnownLocation(rawLocation);

        // The hashkey comes from the parent task when it has one, otherwise from the first
        // selected task with a non-empty hashkey; for example, a parent hashkey "abc" gives
        // "ACTIVITIES:abc|h", and no hashkey at all gives "ACTIVITIES:|h".
        String hashkey = "";
        final ActivityAlbumMetaData activityAlbumMetaData = new ActivityAlbumMetaData();

        if (taskParent != null && !TextUtils.isEmpty(taskParent.hashkey)) {
            hashkey = taskParent.hashkey;

        } else if (selectedTasks != null) {
            for (TaskTypeResponse taskTypeResponse : selectedTasks) {
                if (!TextUtils.isEmpty(taskTypeResponse.hashkey)) {
                    hashkey = taskTypeResponse.hashkey;
                    break;
                }
            }
        }

        activityAlbumMetaData.setHashkey("ACTIVITIES:" + hashkey + "|h");
        activityAlbumMetaData.setAction_title("");
        // Defaults for fields that may be overwritten further down: object_id is set only when one
        // is passed.
        activityAlbumMetaData.setAudience(0);
        activityAlbumMetaData.setObject_id(null);
        activityAlbumMetaData.setUser_id(UserDBEntity.loggedInId());

        String tempCardSize = null;

        // Card size precedence: the parent's activity type, else the first selected task with one,
        // else the cardSize argument, else "large". Selected tasks are only consulted when the
        // parent has none.
        if (taskParent != null && taskParent.activity_type != null && !TextUtils.isEmpty(taskParent.activity_type.getCard_size())) {
            tempCardSize = taskParent.activity_type.getCard_size();
        } else {
            if (selectedTasks != null) {
                for (final TaskTypeResponse tem_selectedTaskTypeResponse : selectedTasks) {
                    if (tem_selectedTaskTypeResponse.activity_type != null && !TextUtils.isEmpty(tem_selectedTaskTypeResponse.activity_type.getCard_size())) {
                        tempCardSize = tem_selectedTaskTypeResponse.activity_type.getCard_size();
                        break;
                    }
                }
            }

            if (TextUtils.isEmpty(tempCardSize)) {
                tempCardSize = cardSize;
            }
        }

        activityAlbumMetaData.setCard_size(TextUtils.isEmpty(tempCardSize) ? "large" : tempCardSize);

        activityAlbumMetaData.setTask_count(taskCount);
        // Cleared here and set from sourceId further down only when one is given.
        activityAlbumMetaData.setSource_id(null);
        activityAlbumMetaData.setSource_type_id(null);
        activityAlbumMetaData.setTask_type_id(taskTypeId);
        activityAlbumMetaData.setPhoto_verify(photoVerify);
        // Reset to null here; the final tag ids are always set after the task lists are worked
        // out.
        activityAlbumMetaData.setTag_ids(null);
        activityAlbumMetaData.setVideo_id(videoId);
        activityAlbumMetaData.setTournament_album_id(tournamentAlbumId);

        List<Task> userTasks = null;

        // A task checklist is only built for more than one task. Tasks with a linkto are skipped.
        // Selected tasks are marked completed with their points and a counter bubble, and
        // unselected ones get zero completions and no bubble.
        if (taskCount > 1) {
            userTasks = new ArrayList<>();

            if (selectedTasks != null) {
                for (TaskTypeResponse selectedTaskTypeResponse : selectedTasks) {
                    if (selectedTaskTypeResponse.linkto == null) {
                        Task task = new Task();
                        task.hashKey = selectedTaskTypeResponse.hashkey;
                        task.title = selectedTaskTypeResponse.title;
                        task.completed = 1;
                        task.completions = new Task.Completions();
                        task.completions.count = 1L;
                        task.completions.points = selectedTaskTypeResponse.points;
                        task.order = selectedTaskTypeResponse.order;
                        task.is_published = selectedTaskTypeResponse.is_published ? 1 : 0;
                        task.png_icon_name = selectedTaskTypeResponse.png_icon_name;
                        task.png_icon_path = selectedTaskTypeResponse.png_icon_path;
                        task.show_counter_bubble = 1;
                        task.is_to_create_activity = selectedTaskTypeResponse.is_to_create_activity;

                        userTasks.add(task);
                    }
                }
            }

            if (unselectedTasks != null) {
                for (TaskTypeResponse unselectedTaskTypeResponse : unselectedTasks) {
                    if (unselectedTaskTypeResponse.linkto == null) {
                        Task task = new Task();
                        task.hashKey = unselectedTaskTypeResponse.hashkey;
                        task.title = unselectedTaskTypeResponse.title;
                        task.completed = 0;
                        task.completions = new Task.Completions();
                        task.completions.count = 0L;
                        task.completions.points = 0L;
                        task.order = unselectedTaskTypeResponse.order;
                        task.is_published = unselectedTaskTypeResponse.is_published ? 1 : 0;
                        task.png_icon_name = unselectedTaskTypeResponse.png_icon_name;
                        task.png_icon_path = unselectedTaskTypeResponse.png_icon_path;
                        task.show_counter_bubble = 0;
                        task.is_to_create_activity = unselectedTaskTypeResponse.is_to_create_activity;

                        userTasks.add(task);
                    }
                }
            }

            // Sorted ascending by order, so selected and unselected tasks are interleaved; for
            // example, selected A with order 2 and unselected B with order 1 give [B, A].
            Collections.sort(userTasks, (t1, t2) -> Integer.compare(t1.order, t2.order));
        }

        activityAlbumMetaData.setUser_tasks(userTasks);
        // The checklist flag is true only when at least one task survived the linkto filter.
        activityAlbumMetaData.setShow_category_tasks(userTasks != null && userTasks.size() > 0);

        // When more than one task is selected, the one that is the parent itself is dropped. For
        // example, parent 10 with selected [10, 11, 12] gives [11, 12], while a lone selected [10]
        // is kept.
        final List<TaskTypeResponse> mutatedTaskTypeResponses = new ArrayList<>();

        if (selectedTasks != null) {
            for (TaskTypeResponse selectedTaskTypeResponse : selectedTasks) {
                if (selectedTasks.size() <= 1 || taskParent == null || taskParent.id != selectedTaskTypeResponse.id) {
                    mutatedTaskTypeResponses.add(selectedTaskTypeResponse);
                }
            }
        }

        // Badge tags from all selected tasks, deduplicated in first-seen order, then the
        // additional tags are appended when new; these drive the analytics sent after creation.
        final List<String> badgeTags = new ArrayList<>();

        if (selectedTasks != null) {
            for (TaskTypeResponse selectedTaskTypeResponse : selectedTasks) {
                if (selectedTaskTypeResponse.badgeTags != null) {
                    for (String badgeTag : selectedTaskTypeResponse.badgeTags) {
                        if (!badgeTags.contains(badgeTag)) {
                            badgeTags.add(badgeTag);
                        }
                    }
                }
            }
        }

        if (additionalTags != null) {
            for (final String additionalTag : additionalTags) {
                if (!badgeTags.contains(additionalTag)) {
                    badgeTags.add(additionalTag);
                }
            }
        }

        final List<String> tagIds = new ArrayList<>();

        // With several remaining tasks the parent's rank type is used (null without a parent) and
        // their ids become album tags; with exactly one, that task's own rank type is used and no
        // album tags are sent.
        if (mutatedTaskTypeResponses.size() > 1) {
            activityAlbumMetaData.setRankType(taskParent != null ? taskParent.albumRankType : null);

            for (TaskTypeResponse mutatedTaskTypeResponse : mutatedTaskTypeResponses) {
                tagIds.add(Long.toString(mutatedTaskTypeResponse.id));
            }

        } else if (mutatedTaskTypeResponses.size() == 1) {
            activityAlbumMetaData.setRankType(mutatedTaskTypeResponses.get(0).albumRankType);
        }

        // The metadata's tag ids list every remaining task id, even when only one remains.
        final List<Long> tags = new ArrayList<>();

        for (TaskTypeResponse mutatedTaskTypeResponse : mutatedTaskTypeResponses) {
            tags.add(mutatedTaskTypeResponse.id);
        }

        activityAlbumMetaData.setTag_ids(tags);

        activityAlbumMetaData.setRelated_object(relatedObject);
        activityAlbumMetaData.setLinkto(linkTo);

        if (object_id != null) {
            // object_id is stored in the metadata as a JSON string produced by Altazo's Gson, not
            // as a nested object.
            activityAlbumMetaData.setObject_id(Altazo.getInstance().getGson().toJson(object_id));
        }

        if (sourceId != null) {
            activityAlbumMetaData.setSource_id(sourceId.toString());
        }

        activityAlbumMetaData.setSource_model(sourceModel);

        // A single task that does not create an activity only sends its analytics
        if (activityAlbumMetaData.getTask_count() != null && activityAlbumMetaData.getTask_count() == 1) {
            TaskTypeResponse responseTaskTypeResponse = null;

            if (selectedTasks != null && selectedTasks.size() > 0) {
                for (final TaskTypeResponse tmpSelectedTaskTypeResponse : selectedTasks) {
                    if (activityAlbumMetaData.getTask_type_id() != null && activityAlbumMetaData.getTask_type_id().equals(tmpSelectedTaskTypeResponse.id)) {
                        responseTaskTypeResponse = tmpSelectedTaskTypeResponse;
                        break;
                    }
                }

            }

            if (responseTaskTypeResponse != null && !responseTaskTypeResponse.is_to_create_activity) {
                if (sendAnalytics) {
                    for (final String tag : badgeTags) {
                        LogCat.e(CreatePostActivity.TAG, "Badge Analytic Tag: " + tag);
                        sendAnalytic(tag, null);
                    }
                }

                if (finished != null) {
                    finished.onFinished(AltazoApiCall.Status.Null, null, null, null);
                }

                return;
            }
        }

        final ActivityAlbumMetaData finalActivityAlbumMetaData = activityAlbumMetaData;

        // Server time is fetched from the album instance first. Its current time becomes the
        // album's start time, while the metadata timestamp below comes from the device clock.
        AltazoApiHelper.noContext()
                .altazoInstance(AltazoSettings.albumInstance())
                .accountId(UserDBEntity.loggedInId())
                .utilApi()
                .performGetServerTime((status, response, e, extras) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        String address = null;
                        Location location = null;

                        // Only the chosen place is attached to the album, as a GPS-provider
                        // Location whose name is the address; the raw location was only kept in
                        // lastKnownLocation.
                        if (selectedLocation != null) {
                            address = selectedLocation.getName();
                            location = new Location(LocationManager.GPS_PROVIDER);
                            location.setLatitude(selectedLocation.getLatitude());
                            location.setLongitude(selectedLocation.getLongitude());
                        }

                        finalActivityAlbumMetaData.setTimestamp(DateUtils.convertTimestampToDate(System.currentTimeMillis(), DateUtils.DATE_TIME_SERVER_FORMAT));

                        // The whole metadata object travels to the album as one JSON string built
                        // by Altazo's Gson.
                        final String albumMetaData = Altazo.getInstance().getGson().toJson(finalActivityAlbumMetaData, ActivityAlbumMetaData.class);

                        AltazoApiHelper.noContext()
                                .accountId(UserDBEntity.loggedInId())
                                .albumApi()
                                .performCreateAlbum(title, null, assetId, null, null, null, response.getCurrentTime(), null, null, null,
                                        albumType,
                                        taskTypeId,
                                        tagIds.size() > 0 ? tagIds : null,
                                        true,
                                        true,
                                        false,
                                        true,
                                        location,
                                        address,
                                        loggedInUserIsFlagged() ? Visibility.PRIVATE : Visibility.PUBLIC,
                                        null,
                                        null,
                                        albumMetaData,
                                        (album_status, response1, album_e, extras1) -> {
                                            // Badge analytics are sent only after the album was
                                            // created; any failure shows a toast, and finished
                                            // runs in both cases with the album call's own
                                            // results.
                                            switch (album_status) {
                                                case Valid:
                                                    if (sendAnalytics) {
                                                        for (final String tag : badgeTags) {
                                                            LogCat.e(CreatePostActivity.TAG, "Badge Analytic Tag: " + tag);
                                                            sendAnalytic(tag, null);
                                                        }
                                                    }
                                                    LogCat.d(TAG, "Successfully created activity, albumId: " + response1.getAlbumId());
                                                    break;
                                                default:
                                                    ToastHelp.textError("Error creating Activity");

                                                    if (album_e != null) {
                                                        album_e.printStackTrace();
                                                    }
                                                    break;
                                            }

                                            if (finished != null) {
                                                finished.onFinished(album_status, response1, album_e, extras1);
                                            }
                                        });

                    } else {
                        // A failed server-time call ends the attempt without creating an album,
                        // and finished always gets Invalid here, whatever status came back.
                        ToastHelp.textError("Error creating Activity");

                        if (e != null) {
                            e.printStackTrace();
                        }

                        if (finished != null) {
                            finished.onFinished(AltazoApiCall.Status.Invalid, null, e, extras);
                        }
                    }
                });
    }

    private boolean loggedInUserIsFlagged() {
        return UserDBEntity.loggedInIsFlagged();
    }

    /**
     * Creates a "Liked" activity for a training post. object_id and linkTo carry the same fields
     * and URL, for example level "3", tier "8", post "21" giving "/levels/3/tiers/8/modules/21".
     * post_id must be numeric, since Long.parseLong throws before any request is made. A task
     * count of 0 means no checklist and no early return.
     */
    public void createLikedTrainingPostActivity(String level_id, String tier_title, String tier_id, String post_title, String post_id, long assetId, long taskTypeId, final IOnActivityCreated onActivityCreated) {
        ActivityItem.ObjectID object_id = new ActivityItem.ObjectID();
        object_id.type = "post";
        object_id.label = "See Lesson";
        object_id.tier_id = tier_id;
        object_id.post_id = post_id;
        object_id.tier_title = tier_title;
        object_id.level_id = level_id;
        object_id.setUrl(MessageFormat.format("/levels/{0}/tiers/{1}/modules/{2}", object_id.level_id, object_id.tier_id, object_id.post_id));

        ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
        linkTo.value = object_id.type;
        linkTo.title = object_id.label;
        linkTo.post_id = object_id.post_id;
        linkTo.tier_id = object_id.tier_id;
        linkTo.tier_title = object_id.tier_title;
        linkTo.level_id = object_id.level_id;
        linkTo.setUrl(object_id.url());

        // The title leaves out the tier part when tier_title is empty, for example "Liked Squats"
        // versus "Liked Squats from Tier 1".
        String title = TextUtils.isEmpty(tier_title) ?
                MessageFormat.format("Liked {0}", post_title) :
                MessageFormat.format("Liked {0} from {1}", post_title, tier_title);

        // Also create activity when liked the post
        getInstance().createActivity(title,
                assetId /* assetId */,
                "activity" /* albumType */,
                null /* parent task */,
                null /* selectedTasks */,
                null /* unselectedTasks */,
                0 /* taskCount */,
                taskTypeId /* taskType */,
                0 /* photoVerify */,
                null /* videoId */,
                null /* selectedLocation */,
                null /* raw location */,
                null /* relatedObject */,
                object_id /* object_id */,
                linkTo /* linkTo */,
                "post" /* sourceModel */,
                Long.parseLong(post_id) /* sourceId */,
                "medium" /* cardSize */,
                true /* sendAnalytics */,
                null /*tournamentAlbumId*/,
                (status, response, e, extras) -> {
                    if (onActivityCreated != null) {
                        onActivityCreated.onActivityCreated(status, response, e);
                    }
                });
    }

    /**
     * Same flow as the training-post variant but links to "/channels/{channel_id}/posts/{post_id}"
     * and names the channel in the title; post_id must also parse as a long.
     */
    public void createLikedChannelPostActivity(final String channel_title,
                                                final String channel_id,
                                                final String post_title,
                                                final String post_id,
                                                final long assetId,
                                                final long taskTypeId,
                                                final IOnActivityCreated onActivityCreated) {

        ActivityItem.ObjectID object_id = new ActivityItem.ObjectID();
        object_id.type = "post";
        object_id.label = "See Post";
        object_id.channel_id = channel_id;
        object_id.post_id = post_id;
        object_id.channel_title = channel_title;
        object_id.setUrl(MessageFormat.format("/channels/{0}/posts/{1}", object_id.channel_id, object_id.post_id));

        ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
        linkTo.value = object_id.type;
        linkTo.title = object_id.label;
        linkTo.post_id = object_id.post_id;
        linkTo.channel_id = object_id.channel_id;
        linkTo.channel_title = object_id.channel_title;
        linkTo.setUrl(object_id.url());

        final String title = TextUtils.isEmpty(channel_title) ?
            MessageFormat.format("Liked {0}", post_title) :
            MessageFormat.format("Liked {0} from {1}", post_title, channel_title);

        // Also create activity when liked the post
        createActivity(title,
            assetId /* assetId */,
            "activity" /* albumType */,
            null /* parent task */,
            null /* selectedTasks */,
            null /* unselectedTasks */,
            0 /* taskCount */,
            taskTypeId /* taskType */,
            0 /* photoVerify */,
            null /* videoId */,
            null /* selectedLocation */,
            null /* raw location */,
            null /* relatedObject */,
            object_id /* object_id */,
            linkTo /* linkTo */,
            "post" /* sourceModel */,
            Long.parseLong(post_id) /* sourceId */,
            "medium" /* cardSize */,
            true /* sendAnalytics */,
            null /*tournamentAlbumId*/,
            (status, response, e, extras) -> {
                if (onActivityCreated != null) {
                    onActivityCreated.onActivityCreated(status, response, e);
                }
            });
    }


    /**
     * Requires a non-empty selectedTasks list whose first task has a linkto, since both are
     * dereferenced directly. The link, asset, title, task type and unselected tasks are all
     * derived from the selection before the event is built and executed with auto-release.
     */
    public void createActivity(TaskTypeResponse parentTask,
                               Category category,
                               List<TaskTypeResponse> selectedTasks,
                               int photoVerify,
                               Location rawLocation,
                               LocationResponse selectedLocation,
                               IEventResults listenerResults){
        ActivityItem.LinkTo linkTo = new ActivityItem.LinkTo();
        TaskTypeResponse linkedTask = selectedTasks.get(0);
        linkTo.title = linkedTask.title;
        linkTo.value = linkedTask.linkto.value;
        linkTo.url = linkedTask.linkto_url;

        // Computed before the new event starts, because the title and task type below both depend
        // on the count of bottom-tier tasks.
        BottomTierInfo info = getInstance().getBottomTierInfo(parentTask, selectedTasks);
        getInstance().startNewCreateActivity();
        getInstance().updateCreateActivity()
                .autoReleaseOnFinish(true)
                .additionalAnalyticsTags(null)
                .albumType("activity")
                .asset(getInstance().getActionAssetId(selectedTasks))
                .bottomTierCount(info.count)
                .cardSize(getInstance().getCardSize())
                .customFinishListener(null)
                .eventTitle(getInstance().getActionTitle(category, selectedTasks, info))
                .linkTo(linkTo)
                .objectId(null)
                .parentTask(parentTask)
                .photoVerify(photoVerify)
                .rawLocation(rawLocation)
                .relatedObject(null)
                .sendAnalytics(true)
                .selectedLocation(selectedLocation)
                .selectedTasks(selectedTasks)
                .sourceId(null)
                .sourceModel(null)
                .taskType(getInstance().getTaskTypeId(info))
                .tournamentAlbumId(null)
                .unselectedTasks(getInstance().getUnselectedTasks(parentTask, selectedTasks))
                .videoId(null)
                .execute(listenerResults);
    }

    public AchievementProgressListResponse getAchievementProgressListResponse() {
        return achievementProgressListResponse;
    }

    /**
     * Joins the lower-cased tenant name, the base and each non-empty part with underscores,
     * turning spaces into underscores. For example, tenant "My Gym", base "view page", parts
     * "home", null and "top bar" give "my_gym_view_page_home_top_bar".
     */
    public String createAnalyticsTag(String base, String part1, String part2, String part3) {
        String tenantId = ProductFactory.getInstance(context).getTenantName().toLowerCase(Locale.getDefault()).replaceAll(" ", "_");
        StringBuilder sb = new StringBuilder();
        sb.append(tenantId);
        sb.append("_");
        sb.append(base.replaceAll(" ", "_"));
        if (!TextUtils.isEmpty(part1)) {
            sb.append("_");
            sb.append(part1.replaceAll(" ", "_"));
        }
        if (!TextUtils.isEmpty(part2)) {
            sb.append("_");
            sb.append(part2.replaceAll(" ", "_"));
        }
        if (!TextUtils.isEmpty(part3)) {
            sb.append("_");
            sb.append(part3.replaceAll(" ", "_"));
        }
        return sb.toString();
    }

    public void sendAnalytics(String base, String part1, String part2, String part3) {
        sendAnalytics(base, part1, part2, part3, null);
    }

    /**
     * The three-part overloads leave part2 out, so the tag has no empty segment in its place.
     */
    public void sendAnalytics(String base, String part1, String part3) {
        final String tag = createAnalyticsTag(base, part1, null, part3);
        sendAnalytic(tag, null);
    }

    public void sendAnalytics(String base, String part1, String part2, String part3, Long ref_id) {
        final String tag = createAnalyticsTag(base, part1, part2, part3);
        sendAnalytic(tag, ref_id);
    }

    public void sendAnalytics(String base, String part1, String part3, Long ref_id) {
        final String tag = createAnalyticsTag(base, part1, null, part3);
        sendAnalytic(tag, ref_id);
    }

    /**
     * Queues one analytic event in the application's batch manager, stamped with the current time
     * and the last known coordinates, or nulls when no fix exists; it is sent later, not
     * immediately.
     */
    public void sendAnalytic(String tag, Long ref_id) {
        Location location = LocationService.getLastLocation();
        SkylabApplication.getInstance().batchAnalyticsManager().addAnalyticToBatch(
                getAltazoAccountId(), tag, ref_id, null, null, null, null, null, null, null, System.currentTimeMillis(), location != null ? location.getLatitude() : null, location != null ? location.getLongitude() : null, location != null ? location.getAltitude() : null, false, true, null, null, null, null, null, null);
    }

    /**
     * Same as the two-argument form but also records a label and a value, which the white-label
     * error paths use to report parse failures.
     */
    public void sendAnalytic(String tag, Long ref_id, String label, String value) {
        Location location = LocationService.getLastLocation();
        SkylabApplication.getInstance().batchAnalyticsManager().addAnalyticToBatch(
                getAltazoAccountId(), tag, ref_id, null, label, value, null, null, null, null, System.currentTimeMillis(), location != null ? location.getLatitude() : null, location != null ? location.getLongitude() : null, location != null ? location.getAltitude() : null, false, true, null, null, null, null, null, null);
    }

    public void forceSaveAnalytics(boolean saveUnderAppInstanceId, boolean alsoSaveUnderAccountId, final IOnFinished<AnalyticSummaryResponse> analyticSummaryResponseIOnFinished) {
        SkylabApplication.getInstance().batchAnalyticsManager().forceSave(saveUnderAppInstanceId, alsoSaveUnderAccountId, analyticSummaryResponseIOnFinished);
    }

    public long getAltazoAccountId() {
        Long accountId = UserDBEntity.loggedInId();
        // 0 stands for "no account" when nobody is logged in.
        return accountId != null ? accountId : 0;
    }

    public WhiteLabelSettingUserEnvResponse getWhiteLabelConfiguration() {
        return this.whiteLabel;
    }


    /**
     * Any non-Valid status calls getWhiteLabel again with the same arguments, immediately and
     * without a limit, so loaded is only ever called after a Valid response. On Valid, the
     * application, executive and landing-page values are stored. The white label is then parsed
     * from the server, the preference caches or the bundled resource, written back to the caches,
     * and passed to loaded.
     */
    public void getWhiteLabel(final boolean retrieveReferrer, final IOnWhiteLabelLoaded loaded) {
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .applicationApi()
                .performGetApp((status, resp, e, extras) -> {
                    switch (status) {
                        case Valid: {
                            // The referrer lookup runs in the background and is not awaited before
                            // loaded is called.
                            if (retrieveReferrer && UserDBEntity.loggedIn()) {
                                getAndSetReferrerAccountId();
                            }

                            setApplicationId(resp.getApplicationId());
                            // The executive account is the account responsible for billing the
                            // application; isExecutive and the employee checks compare against it.
                            setExecutiveAccountId(resp.getBillable().getResponsible().getAccountId());
                            setApplicationLandingPageUrl(resp.getLandingPageUrl());

                            if (!doLocalCopy) {
                                try {
                                    this.whiteLabel = Altazo.getInstance().getGson().fromJson(resp.getMetaData(), WhiteLabelSettingUserEnvResponse.class);
                                    // The dashboard buttons are read separately from the numbered
                                    // keys inside wl_items, after the full object has been parsed;
                                    // an exception here also lands in the cache fallback below.
                                    parseManualPortionsFromFullWL(resp.getMetaData());
                                } catch (final Exception ex) {
                                    LogCat.e(TAG, "Failed to parse WL settings from server.", ex);
                                    // The parse failure is reported as an ERROR analytic under the
                                    // application id and flushed at once under the account id.
                                    getInstance().sendAnalytic(TAG, resp.getApplicationId(), "ERROR", "Failed to parse WL settings from server. " + ex.getMessage());
                                    forceSaveAnalytics(false, true, null);

                                    String whiteLabelSettingServerString = FileUtils.getStringPreference(context, SERVER_SETTING);
                                    LogCat.e(TAG, "Attempting to use cached WL settings from server.");
                                    String whiteLabelSettingUserEnvString = FileUtils.getStringPreference(context, MOBILE_SETTING);
                                    // Reset so that the white label stays null when neither cache
                                    // holds anything.
                                    this.whiteLabel = null;

                                    if (!TextUtils.isEmpty(whiteLabelSettingServerString)) {
                                        this.whiteLabel = new WhiteLabelSettingUserEnvResponse();
                                        WhiteLabelSettingResponse whiteLabelSettingResponse = null;

                                        try {
                                            whiteLabelSettingResponse = Altazo.getInstance().getGson().fromJson(whiteLabelSettingServerString, WhiteLabelSettingResponse.class);
                                        } catch (Exception ex2) {
                                            LogCat.e(TAG, "Failed to parse WL settings from cached server settings.", ex2);
                                            getInstance().sendAnalytic(TAG, resp.getApplicationId(), "ERROR", "Failed to parse WL settings from cached server settings. " + ex2.getMessage());
                                            forceSaveAnalytics(false, true, null);
                                        }

                                        // If the cached server settings failed to parse, wl_items
                                        // ends up null here.
                                        this.whiteLabel.wl_items = whiteLabelSettingResponse;

                                        // The cached string holds only the wl_items object, so it
                                        // is parsed as the items object itself, with no wl_items
                                        // wrapper to unwrap.
                                        parseManualPortionsFromWlItems(whiteLabelSettingServerString);
                                    }

                                    if (!TextUtils.isEmpty(whiteLabelSettingUserEnvString)) {
                                        if (this.whiteLabel == null) {
                                            this.whiteLabel = new WhiteLabelSettingUserEnvResponse();
                                        }

                                        UserEnv userEnv = null;

                                        try {
                                            userEnv = Altazo.getInstance().getGson().fromJson(whiteLabelSettingUserEnvString, UserEnv.class);
                                        } catch (Exception ex2) {
                                            LogCat.e(TAG, "Failed to parse WL user env from cached server settings.", ex2);
                                            getInstance().sendAnalytic(TAG, resp.getApplicationId(), "ERROR", "Failed to parse WL user env from cached server settings. " + ex2.getMessage());
                                            forceSaveAnalytics(false, true, null);
                                        }

                                        // A failed parse of the cached user env leaves user_env
                                        // null while keeping any wl_items restored above.
                                        this.whiteLabel.user_env = userEnv;
                                    }
                                }

                            } else {
                                Writer writer = new StringWriter();
                                char[] buffer = new char[1024];

                                // Local path: the bundled raw resource is read as UTF-8 in
                                // 1024-character chunks into a string.
                                InputStream is = context.getResources().openRawResource(R.raw.test_settings);

                                try {
                                    Reader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
                                    int n;

                                    while ((n = reader.read(buffer)) != -1) {
                                        writer.write(buffer, 0, n);
                                    }

                                } catch (IOException ex2) {
                                    ex2.printStackTrace();

                                } finally {
                                    try {
                                        is.close();

                                    } catch (IOException ex2) {
                                        ex2.printStackTrace();
                                    }
                                }

                                String wlItemString = writer.toString();

                                try {
                                    this.whiteLabel = Altazo.getInstance().getGson().fromJson(wlItemString, WhiteLabelSettingUserEnvResponse.class);
                                } catch (final Exception ex) {
                                    LogCat.e(TAG, "Failed to parse WL settings from local build.", ex);
                                }

                                parseManualPortionsFromFullWL(wlItemString);
                            }

                            // Whatever path produced it, a non-null white label is written back to
                            // both preference caches so a later server parse failure has something
                            // to fall back to; the application's update hook is then called.
                            if (this.whiteLabel != null) {
                                FileUtils.setStringPreference(context, MOBILE_SETTING, Altazo.getInstance().getGson().toJson(this.whiteLabel.user_env));
                                FileUtils.setStringPreference(context, SERVER_SETTING, Altazo.getInstance().getGson().toJson(this.whiteLabel.wl_items));

                                SkylabApplication.getInstance().updateOneSignalAppId();
                            }

                            // The status passed on is the server's Valid status even when the
                            // white label itself ended up null.
                            if (loaded != null) {
                                loaded.onFinished(status, this.whiteLabel, e);
                            }
                        }
                        break;
                        default:
                            getWhiteLabel(retrieveReferrer, loaded);
                            break;
                    }
                });
    }

    /**
     * The full settings JSON keeps the buttons under a wl_items object; if that member is absent
     * the lookup yields null and the button lists are only cleared.
     */
    private void parseManualPortionsFromFullWL(String fullWl) {
        final JsonObject jo = new JsonParser().parse(fullWl).getAsJsonObject();
        final JsonObject itemsObject = jo.getAsJsonObject("wl_items");

        parseActionDashboardButtons(itemsObject);
    }

    private void parseManualPortionsFromWlItems(String wlItems) {
        final JsonObject jo = new JsonParser().parse(wlItems).getAsJsonObject();
        parseActionDashboardButtons(jo);
    }

    /**
     * Both button lists are cleared first, so they hold only what this parse finds. Keys are
     * probed in ascending index order: 0 to 8 go to home and 9 upward to extra. For example, keys
     * _0, _3 and _12 give home [0, 3] and extra [12]. A button that fails to parse is logged and
     * skipped. whiteLabel and its wl_items must already be non-null.
     */
    private void parseActionDashboardButtons(final JsonObject itemsObject) {
        this.whiteLabel.wl_items.action_dashboard_buttons_home.clear();
        this.whiteLabel.wl_items.action_dashboard_buttons_extra.clear();

        if (itemsObject != null) {
            for (int i = 0; i < MAX_ACTION_DASHBOARD_BUTTONS; i++) {
                final String keyName = "actions_dashboard_buttons_" + Integer.toString(i);
                final JsonObject button = itemsObject.getAsJsonObject(keyName);

                if (button != null) {
                    WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButton = null;

                    try {
                        actionsDashboardButton = Altazo.getInstance().getGson().fromJson(button, WhiteLabelSettingResponse.ActionsDashboardButtons.class);
                    } catch (final Exception ex) {
                        LogCat.e(TAG, "Failed to parse " + keyName + " from WL", ex);
                    }

                    if (actionsDashboardButton != null) {
                        if (i <= 8) {
                            this.whiteLabel.wl_items.action_dashboard_buttons_home.add(actionsDashboardButton);

                        } else {
                            this.whiteLabel.wl_items.action_dashboard_buttons_extra.add(actionsDashboardButton);
                        }
                    }
                }
            }
        }
    }

    /**
     * Asks for the logged-in account's ancestor referral list; when at least one ancestor comes
     * back, the first one's account id is stored as the referrer and the third-party id lookup is
     * chained after it.
     */
    private void getAndSetReferrerAccountId() {
        AltazoApiHelper.noContext()
                .accountId(UserDBEntity.loggedInId())
                .accountApi()
                .performReferralList(
                        UserDBEntity.loggedInId(),
                        RetrieveType.GET_ANCESTOR.toString(),
                        null,
                        1,
                        0,
                        1,
                        null,
                        null,
                        null,
                        null,
                        (status, response, e, extras) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)
                                    && response.getAncestors().getList().size() > 0) {

                                setReferrerAccountId(response.getAncestors().getList().get(0).getAccountId());
                                getAndSetReferrerThirdPartyId();
                            }
                        });
    }

    /**
     * Does nothing while the referrer id is -1. Otherwise it searches credentials as the referrer
     * account and stores the third-party id of the first result only. An empty result keeps the
     * previously stored id.
     */
    private void getAndSetReferrerThirdPartyId() {
        if (getReferrerAccountId() == -1L) {
            LogCat.w(TAG, "No referrer account id to use for thirdPartyId search.");
            return;
        }

        AltazoApiHelper.noContext()
                .accountId(getReferrerAccountId())
                .thirdPartyApi()
                .performSearchCredentials(
                        null,
                        "NEWAGE",
                        true,
                        0,
                        20,
                        (status, response, e, extras) -> {
                            if (status.equals(AltazoApiCall.Status.Valid)) {
                                for (ThirdPartyCredentialResponse credentialResponse : response.getItems()) {
                                    setReferrerThirdPartyId(credentialResponse.getThirdPartyId());
                                    return;
                                }
                            }
                        });
    }

    /**
     * A cached tier is returned synchronously with Valid and no extras; otherwise it is fetched
     * with loading UI but no error UI, cached on Valid, and evicted on any other status.
     */
    public void getAchievementTier(long tierId, final IOnFinished<WrappedAchievementTierFullResponse> finished) {
        if (fullAchievementTiers.containsKey(tierId)) {
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Valid, fullAchievementTiers.get(tierId), null);
            }
        } else {
            AltazoApiHelper.noContext()
                    .accountId(UserDBEntity.loggedInId())
                    .displayUi(true)
                    .displayErrorUi(false)
                    .achievementApi()
                    .performGetAchievementTier(tierId, (status, response, e, extras) -> {
                        switch (status) {
                            case Valid: {
                                fullAchievementTiers.put(tierId, response);
                                break;
                            }
                            default:
                                fullAchievementTiers.remove(tierId);
                                break;
                        }

                        if (finished != null) {
                            finished.onFinished(status, response, e, extras);
                        }
                    });
        }
    }

    /**
     * Same caching rules as getAchievementTier, but the fetch shows neither loading nor error UI.
     */
    public void getFullAchievement(long achievementId, final IOnFinished<WrappedAchievementResponse> finished) {
        if (fullAchievements.containsKey(achievementId)) {
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Valid, fullAchievements.get(achievementId), null);
            }
        } else {
            AltazoApiHelper.noContext()
                    .accountId(UserDBEntity.loggedInId())
                    .displayUi(false)
                    .displayErrorUi(false)
                    .achievementApi()
                    .performGetAchievement(achievementId, (status, response, e, extras) -> {
                        switch (status) {
                            case Valid: {
                                fullAchievements.put(achievementId, response);
                                break;
                            }
                            default:
                                fullAchievements.remove(achievementId);
                                break;
                        }

                        if (finished != null) {
                            finished.onFinished(status, response, e, extras);
                        }
                    });
        }
    }

    /**
     * Once the field is set it is returned at once with Valid, without checking isValid again.
     * Otherwise the white label is ensured first: it is used directly if loaded, or loaded without
     * referrer lookup. The URL is then read and parsed on a background scheduler, so finished runs
     * off the main thread.
     */
    public void getAchievementFlatFile(final IOnFinished<AchievementSearchResponse> finished) {
        if (this.achievementFlatFile != null) {
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Valid, this.achievementFlatFile, null);
            }

        } else {
            WhiteLabelSettingUserEnvResponse whiteLabel = getInstance().getWhiteLabelConfiguration();

            IOnWhiteLabelLoaded waitForLoadedToGetAchievements = (status, response, e, extras) -> {
                // subscribeOn puts the subscription on the io scheduler and observeOn moves the
                // subscriber onto the computation scheduler, where the blocking read happens.
                Observable.just(response)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe(whiteLabelSettingUserEnvResponse -> {
                            String achievementFlatFileString = null;

                            try {
                                achievementFlatFileString = readUrl(whiteLabelSettingUserEnvResponse.wl_items.altazo_achievements_url);
                            } catch (Throwable e1) {
                                LogCat.e(TAG, "Error: Failed to read altazo_achievement_url: " +
                                        (TextUtils.isEmpty(whiteLabelSettingUserEnvResponse.wl_items.altazo_achievements_url) ?
                                                "null" : response.wl_items.altazo_achievements_url), e1);
                            }

                            // If the read failed the string is null, Gson returns null for it, and
                            // the status below becomes Invalid.
                            try {
                                achievementFlatFile = Altazo.getInstance().getGson().fromJson(achievementFlatFileString, AchievementSearchResponse.class);
                            } catch (Throwable e1) {
                                LogCat.e(TAG, "Error: Failed to parse altazo_achievement_url.", e1);
                            }

                            // Valid only when a flat file was parsed and it reports itself valid;
                            // a parsed but invalid file is still stored in the field.
                            final AltazoApiCall.Status newStatus = achievementFlatFile != null && achievementFlatFile.isValid() ? AltazoApiCall.Status.Valid : AltazoApiCall.Status.Invalid;

                            if (finished != null) {
                                finished.onFinished(newStatus, achievementFlatFile, e);
                            }
                        }, e2 -> {
                            if (e2 != null) {
                                e2.printStackTrace();
                            }
                        });
            };

            // A loaded white label starts the read immediately; otherwise getWhiteLabel retries
            // until the application call is Valid and then continues here.
            if (whiteLabel != null) {
                waitForLoadedToGetAchievements.onFinished(AltazoApiCall.Status.Valid, whiteLabel, null);

            } else {
                getInstance().getWhiteLabel(false, waitForLoadedToGetAchievements);
            }
        }
    }

    /**
     * Mirrors getAchievementFlatFile for the badges URL, filling badgeFlatFile under the same
     * caching and threading rules.
     */
    public void getBadgeFlatFile(final IOnFinished<AchievementSearchResponse> finished) {
        if (this.badgeFlatFile != null) {
            if (finished != null) {
                finished.onFinished(AltazoApiCall.Status.Valid, this.badgeFlatFile, null);
            }

        } else {
            WhiteLabelSettingUserEnvResponse whiteLabel = getInstance().getWhiteLabelConfiguration();

            IOnWhiteLabelLoaded waitForLoadedToGetAchievements = (status, response, e, extras) -> {
                Observable.just(response)
                        .observeOn(Schedulers.computation())
                        .subscribeOn(Schedulers.io())
                        .subscribe(whiteLabelSettingUserEnvResponse -> {
                            String badgeFlatFileString = null;

                            try {
                                badgeFlatFileString = readUrl(whiteLabelSettingUserEnvResponse.wl_items.altazo_badges_url);
                            } catch (Throwable e1) {
                                LogCat.e(TAG, "Error: Failed to read altazo_badges_url: " +
                                        (TextUtils.isEmpty(whiteLabelSettingUserEnvResponse.wl_items.altazo_badges_url) ?
                                                "null" : response.wl_items.altazo_badges_url), e1);
                            }

                            try {
                                badgeFlatFile = Altazo.getInstance().getGson().fromJson(badgeFlatFileString, AchievementSearchResponse.class);
                            } catch (Throwable e1) {
                                LogCat.e(TAG, "Error: Failed to parse altazo_badges_url.", e1);
                            }

                            final AltazoApiCall.Status newStatus = badgeFlatFile != null && badgeFlatFile.isValid() ? AltazoApiCall.Status.Valid : AltazoApiCall.Status.Invalid;

                            if (finished != null) {
                                finished.onFinished(newStatus, badgeFlatFile, e);
                            }
                        }, e2 -> {
                            if (e2 != null) {
                                e2.printStackTrace();
                            }
                        });
            };

            if (whiteLabel != null) {
                waitForLoadedToGetAchievements.onFinished(AltazoApiCall.Status.Valid, whiteLabel, null);

            } else {
                getInstance().getWhiteLabel(false, waitForLoadedToGetAchievements);
            }
        }
    }

    public static String processColor(String color) {
        // Black is the default when the color is null.
        return processColor(color, "#000000");
    }

    public static String processColor(String color, String defaultColor) {
        // Prefixes a missing "#", so "ff0000" becomes "#ff0000", while "#abc" is unchanged. null
        // yields the default, and an empty string is returned as the empty string.
        return !TextUtils.isEmpty(color) && !color.startsWith("#") ? "#" + color : (color == null ? defaultColor : color);
    }

    public AchievementShortSearchResponse getAchievementShortSearchResult() {
        return achievementShortSearchResponse;
    }

    public Collection<WrappedAchievementResponse> getFullAchievements() {
        // A live view of the map's values, so later cache changes show through it.
        return fullAchievements.values();
    }

    public WrappedAchievementResponse getAchievementById(long id) {
        return fullAchievements.get(id);
    }

    public Collection<WrappedAchievementTierFullResponse> getFullAchievementTiers() {
        return fullAchievementTiers.values();
    }

    /**
     * Never returns null and never returns null categories, creating both on demand.
     */
    public GetTasksResponse getTasksResponse() {
        if (getTasksResponse == null) {
            getTasksResponse = new GetTasksResponse();
        }
        if (getTasksResponse.categories == null) {
            getTasksResponse.categories = new ArrayList<>();
        }
        return getTasksResponse;
    }

    /**
     * Plain holder for the arguments of the full createActivity overload, filled by the builder;
     * bottomTierCount becomes the task count and additionalAnalyticsTags the additional tags.
     */
    public static class CreateActivityEvent {

        String albumType;
        int photo_verify;
        IOnFinished<AlbumResponse> finishedListener;
        int bottomTierCount;
        List<String> additionalAnalyticsTags;
        List<TaskTypeResponse> unselectedTaskTypeResponses;
        String videoId;
        LocationResponse selectedLocation;
        Location rawLocation;
        ActivityItem.RelatedObject relatedObject;
        ActivityItem.ObjectID object_id;
        ActivityItem.LinkTo linkto;
        String source_model;
        String card_size;
        Long source_id;
        Long taskTypeId;
        Long tournament_album_id;
        List<TaskTypeResponse> selectedTaskTypeResponses;
        boolean sendAnalytics;
        TaskTypeResponse parentTask;
        private String title;
        private Long assetId;

        protected CreateActivityEvent() {
        }

        public static CreateActivityEventBuilder builder(AltazoManager altazoManager) {
            return new CreateActivityEventBuilder(altazoManager);
        }

        private CreateActivityEvent self() {
            return this;
        }

        public static class CreateActivityEventVerificationException extends Exception {
            public CreateActivityEventVerificationException(String error) {
                super(error);
            }
        }

        public static class CreateActivityEventParameterVerificationException extends Exception {
            public CreateActivityEventParameterVerificationException(String parameter, String message) {
                // The message names the missing parameter followed by the extra information on a
                // new line.
                super(String.format("The parameter %s is required. Addtional information:\n%s", parameter, message));
            }
        }

        /**
         * Every setter first checks that an event has been begun. If none has, it logs, leaves
         * everything unchanged and still returns the builder, so a chain called before
         * startNewCreateActivity silently sets nothing.
         */
        public static class CreateActivityEventBuilder {

            private AltazoManager altazoManager;
            private CreateActivityEvent createActivityEvent = null;
            /**
             * Lives on the builder, not on the event, so once set to true it also applies to later
             * events until set again.
             */
            private boolean autoReleaseOnFinish = false;
            private IEventResults eventResults;

            public CreateActivityEventBuilder(AltazoManager altazoManager) {
                this.altazoManager = altazoManager;
            }

            /**
             * A still-pending event is released with a warning before the new one is created, so
             * the previous event's values are lost.
             */
            private CreateActivityEventBuilder beginCreateActivityEvent() {
                if (createActivityEvent != null) {
                    Log.w(TAG, "Previous CreateActivityEvent was not released. Please ensure that CreateActivityEventBuilder.releaseCreateActivityEvent() is called. We will release it now.");
                    releaseCreateActivityEvent();
                }

                createActivityEvent = new CreateActivityEvent();
                return this;
            }

            private void verifyUnderlyingEvent() throws CreateActivityEventVerificationException {
                if (createActivityEvent == null) {
                    throw new CreateActivityEventVerificationException("The current event was not instatiated. Please use AltazoManager.startCreateActivityEvent ");
                }
            }

            /**
             * Only checks that an event exists, so every field may be left at its default when
             * executing.
             */
            private void verifyRequiredParameters() throws CreateActivityEventVerificationException, CreateActivityEventParameterVerificationException {
                verifyUnderlyingEvent();
            }

            public CreateActivityEventBuilder autoReleaseOnFinish(boolean autoRelease) {
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception throw while verifying. Auto-Release will not be set.", ex);
                    return this;
                }

                autoReleaseOnFinish = autoRelease;
                return this;
            }

            public CreateActivityEventBuilder additionalAnalyticsTags(List<String> value) {
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception throw while verifying. Additional Analytic Tags will not be set.", ex);
                    return this;
                }

                createActivityEvent.additionalAnalyticsTags = value;
                return this;
            }

            public CreateActivityEventBuilder albumType(String albumType){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Album type will not be set.",ex);
                    return this;
                }
                createActivityEvent.albumType = albumType;
                return this;
            }

            public CreateActivityEventBuilder asset(Long assetId){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Asset will not be set.",ex);
                    return this;
                }
                createActivityEvent.assetId = assetId;
                return this;
            }

            public CreateActivityEventBuilder bottomTierCount(int value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Bottom Tier Count will not be set.",ex);
                    return this;
                }
                createActivityEvent.bottomTierCount = value;
                return this;
            }

            public CreateActivityEventBuilder cardSize(String value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Card Size will not be set.",ex);
                    return this;
                }
                createActivityEvent.card_size = value;
                return this;
            }

            // The given listener is not stored
            public CreateActivityEventBuilder customFinishListener(IOnFinished<AlbumResponse> value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception thrown while verifying...", ex);
                    return this;
                }
                return this;
            }


            public CreateActivityEventBuilder eventTitle(String title){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Title will not be set.",ex);
                    return this;
                }
                createActivityEvent.title = title;
                return this;
            }

            public CreateActivityEventBuilder linkTo(ActivityItem.LinkTo value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. LinkTo will not be set.",ex);
                    return this;
                }
                createActivityEvent.linkto = value;
                return this;
            }

            public CreateActivityEventBuilder objectId(ActivityItem.ObjectID value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Object Id will not be set.",ex);
                    return this;
                }
                createActivityEvent.object_id = value;
                return this;
            }

            public CreateActivityEventBuilder parentTask(TaskTypeResponse value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Parent task will not be set.",ex);
                    return this;
                }
                createActivityEvent.parentTask = value;
                return this;
            }

            public CreateActivityEventBuilder photoVerify(int value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Photo Verify will not be set.",ex);
                    return this;
                }
                createActivityEvent.photo_verify = value;
                return this;
            }

            public CreateActivityEventBuilder rawLocation(Location value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Raw Location will not be set.",ex);
                    return this;
                }
                createActivityEvent.rawLocation = value;
                return this;
            }

            public CreateActivityEventBuilder relatedObject(ActivityItem.RelatedObject value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Related Object will not be set.",ex);
                    return this;
                }
                createActivityEvent.relatedObject = value;
                return this;
            }

            public CreateActivityEventBuilder sendAnalytics(boolean yesOrNo){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Send Analytics will not be set.",ex);
                    return this;
                }
                createActivityEvent.sendAnalytics = yesOrNo;
                return this;
            }

            public CreateActivityEventBuilder selectedLocation(LocationResponse value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Selected Location will not be set.",ex);
                    return this;
                }
                createActivityEvent.selectedLocation = value;
                return this;
            }

            public CreateActivityEventBuilder selectedTasks(List<TaskTypeResponse> value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Selected Task will not be set.",ex);
                    return this;
                }
                createActivityEvent.selectedTaskTypeResponses = value;
                return this;
            }

            public CreateActivityEventBuilder sourceId(Long value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Source Id will not be set.",ex);
                    return this;
                }
                createActivityEvent.source_id = value;
                return this;
            }

            public CreateActivityEventBuilder sourceModel(String value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Source Model will not be set.",ex);
                    return this;
                }
                createActivityEvent.source_model = value;
                return this;
            }

            public CreateActivityEventBuilder taskType(Long value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Task Type Id will not be set.",ex);
                    return this;
                }
                createActivityEvent.taskTypeId = value;
                return this;
            }

            public CreateActivityEventBuilder tournamentAlbumId(Long value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Tournament Album Id will not be set.",ex);
                    return this;
                }
                createActivityEvent.tournament_album_id = value;
                return this;
            }

            public CreateActivityEventBuilder unselectedTasks(List<TaskTypeResponse> value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Unselected Tasks will not be set.",ex);
                    return this;
                }
                createActivityEvent.unselectedTaskTypeResponses = value;
                return this;
            }

            public CreateActivityEventBuilder videoId(String value){
                try {
                    verifyUnderlyingEvent();
                } catch (Exception ex){
                    Log.e(TAG, "Exception throw while verifying. Video Id will not be set.",ex);
                    return this;
                }
                createActivityEvent.videoId = value;
                return this;
            }

            /**
             * Without a begun event it logs and returns without calling eventResults. Otherwise it
             * passes the event's fields to createActivity. The wrapping callback runs the event's
             * finished listener, reports success, and releases the event when auto-release is on.
             */
            public void execute(IEventResults eventResults) {
                try {
                    verifyRequiredParameters();
                } catch (Exception ex) {
                    Log.e(TAG, "Exception thrown while verifying");
                    return;
                }

                try {
                    altazoManager.createActivity(
                            createActivityEvent.title,
                            createActivityEvent.assetId,
                            createActivityEvent.albumType,
                            createActivityEvent.parentTask,
                            createActivityEvent.selectedTaskTypeResponses,
                            createActivityEvent.unselectedTaskTypeResponses,
                            createActivityEvent.additionalAnalyticsTags,
                            createActivityEvent.bottomTierCount,
                            createActivityEvent.taskTypeId,
                            createActivityEvent.photo_verify,
                            createActivityEvent.videoId,
                            createActivityEvent.selectedLocation,
                            createActivityEvent.rawLocation,
                            createActivityEvent.relatedObject,
                            createActivityEvent.object_id,
                            createActivityEvent.linkto,
                            createActivityEvent.source_model,
                            createActivityEvent.source_id,
                            createActivityEvent.card_size,
                            createActivityEvent.sendAnalytics,
                            createActivityEvent.tournament_album_id,
                            new IOnFinished<AlbumResponse>() {
                                @Override
                                public void onFinished(AltazoApiCall.Status status, AlbumResponse response, AltazoException e, Object... extras) {
                                    // Exceptions from the event's finished listener are caught so
                                    // that eventResults and the release still run.
                                    try {
                                        if (createActivityEvent.finishedListener != null) {
                                            createActivityEvent.finishedListener.onFinished(status, response, e, extras);
                                        }
                                    } catch (Exception ex) {
                                        Log.e(TAG, "Exception thrown while running custom finished listener");
                                    }

                                    if (eventResults != null) {
                                        // Success means exactly Status.Valid, so the early return
                                        // in createActivity, which reports Status.Null, counts as
                                        // false.
                                        eventResults.onEventResultsReturned(status != null && status == AltazoApiCall.Status.Valid);
                                    }

                                    if (autoReleaseOnFinish) {
                                        releaseCreateActivityEvent();
                                    }
                                }
                            });
                } catch (Exception ex) {
                    // A synchronous failure keeps the event pending and is rethrown to the caller.
                    Log.e(TAG, "Exception thrown while attempting to execute CreateActivityEvent. Event will NOT be auto-released.");
                    throw ex;
                }
            }

            private void releaseCreateActivityEvent() {
                createActivityEvent = null;
                Log.d(TAG, "CreateActivityEvent released.");
            }
        }
    }

    public void startNewCreateActivity() {
        // Must be called before any builder setter; it replaces any event still pending.
        createActivityEventBuilder.beginCreateActivityEvent();
    }

    public boolean isCreateActivityActive() {
        return createActivityEventBuilder.createActivityEvent != null;
    }

    public CreateActivityEvent.CreateActivityEventBuilder updateCreateActivity() {
        // Returns the shared builder itself, so setters act on whatever event is currently
        // pending.
        return this.createActivityEventBuilder;
    }

    public void releaseCreateActivity() {
        createActivityEventBuilder.releaseCreateActivityEvent();
    }

    public void cancelCreateActivity() {
        releaseCreateActivity();
    }

    /**
     * With exactly one bottom-tier task, the title comes from that task's activity type or else
     * the task's own title. Any other count, including 0, gives "Set Multiple" plus the category,
     * parent or last item's parent title. For example, a category "Cardio" gives "Set Multiple
     * Cardio". An empty result becomes "Shared a post".
     */
    private String getActionTitle(Category category, List<TaskTypeResponse> selectedTasks, BottomTierInfo bottomTierInfo) {

        String title = null;

        if (bottomTierInfo.count == 1) {
            TaskTypeResponse selectedTask = selectedTasks.get(bottomTierInfo.index);
            if (selectedTask.activity_type != null)
                title = selectedTask.activity_type.getTitle();
            else
                title = selectedTask.title;
        } else {
            if (category != null)
                title = "Set Multiple " + category.title;
            else if (bottomTierInfo.parentTask != null)
                title = "Set Multiple " + bottomTierInfo.parentTask.title;
            else if (bottomTierInfo.item != null)
                title = "Set Multiple " + bottomTierInfo.item.parent_title;
            else
                title = "Set Multiple";
        }

        return TextUtils.isEmpty(title) ? "Shared a post" : title;
    }

    /**
     * count is the number of selected tasks with no link or with an internal or external URL link;
     * index and item point to the last such task.
     */
    private class BottomTierInfo {
        public TaskTypeResponse parentTask;
        public int count;
        public int index;
        public TaskTypeResponse item;
    }


    /**
     * For example, selected [A with no link, B linking elsewhere, C with an external_url link]
     * gives count 2, index 2 and item C. A null or empty list gives count 0, index 0 and item
     * null.
     */
    private BottomTierInfo getBottomTierInfo(TaskTypeResponse parentTask, List<TaskTypeResponse> selectedTasks) {
        BottomTierInfo bottomTierInfo = new BottomTierInfo();
        bottomTierInfo.parentTask = parentTask;

        if (selectedTasks != null && selectedTasks.size() > 0) {
            bottomTierInfo.count = 0;
            bottomTierInfo.index = 0;
            bottomTierInfo.item = null;

            for (int i = 0; i < selectedTasks.size(); i++) {
                TaskTypeResponse selectedTask = selectedTasks.get(i);

                if ((selectedTask.linkto == null) ||
                        "internal_url".equals(selectedTask.linkto.value) ||
                        "external_url".equals(selectedTask.linkto.value)) {

                    bottomTierInfo.count++;
                    bottomTierInfo.index = i;
                    bottomTierInfo.item = selectedTask;

                }
            }
        }
        return bottomTierInfo;
    }


    private LocationResponse getSelectedLocation() {
        throw new NotImplementedError();
    }

    private LocationResponse getRawLocation() {
        throw new NotImplementedError();
    }

    private Long getTaskTypeId(BottomTierInfo bottomTierInfo) {
        // One bottom-tier task supplies its own id; in every other case the parent's id is used,
        // so a parent must be given then.
        return bottomTierInfo.count == 1 && bottomTierInfo.item != null ? bottomTierInfo.item.id : bottomTierInfo.parentTask.id;
    }

    /**
     * Returns null when the parent has no linkto. Otherwise the parent's linkto_data value is the
     * achievement id, and every tier of that achievement whose id is not selected is added as an
     * unselected task. When the flat file is cached the callback runs before this returns.
     * Otherwise the list is filled later on a background thread.
     */
    private List<TaskTypeResponse> getUnselectedTasks(TaskTypeResponse achievementTierTaskTypeResponse, List<TaskTypeResponse> selectedTasks) {
        List<TaskTypeResponse> unselectedTasks = new ArrayList<>();
        if (achievementTierTaskTypeResponse != null && achievementTierTaskTypeResponse.linkto != null) {
            final long lastTier = achievementTierTaskTypeResponse.linkto_data.value;

            // The tiers come from the flat file; the returned list is filled once it has loaded
            getInstance().getAchievementFlatFile((status, response, e, extras) -> {
                AchievementResponse achievementResponse = null;
                // Finds the achievement whose id equals the parent's linked value; when none
                // matches the list stays empty.
                for (AchievementResponse tmpAchievementResponse : response.getItems()) {
                    if (tmpAchievementResponse.getAchievementId().equals(lastTier)) {
                        achievementResponse = tmpAchievementResponse;
                        break;
                    }
                }
                if (achievementResponse != null) {
                    for (final AchievementTierResponse tempTierResponse : achievementResponse.getTiers()) {
                        boolean found = false;
                        for (final TaskTypeResponse selectedTask : selectedTasks) {
                            if (selectedTask.id == tempTierResponse.getAchievementTierId()) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            unselectedTasks.add(AltazoProxy.categoryTaskToTaskTypeResponse(AltazoProxy.achievementTierToCategoryTask(tempTierResponse, achievementResponse.getTitle())));
                        }
                    }
                }
            });
        } else {
            return null;
        }
        return unselectedTasks;
    }

    /**
     * The first task whose activity image type is "user" returns the profile avatar at once.
     * Otherwise asset ids of all bottom-tier tasks are pooled and one is picked at random, with
     * the upper bound exclusive. For example, [4, 9] and [12] pick one of 4, 9 or 12. An empty
     * pool falls back to the avatar.
     */
    private long getActionAssetId(List<TaskTypeResponse> selectedTasks) {
        final List<Long> assetIds = new ArrayList<>();

        for (TaskTypeResponse task : selectedTasks) {
            if (task.activity_type != null && task.activity_type.getImage_type().equals("user")) {
                return AccountHelp.profile().getProfileInfo().getProfileAvatar().getAssetId();
            }

            if ((task.linkto == null) ||
                    "internal_url".equals(task.linkto.value) ||
                    "external_url".equals(task.linkto.value)) {
                if (task.assetIds != null) {
                    assetIds.addAll(task.assetIds);
                }
            }
        }

        if (assetIds.size() > 0) {
            return assetIds.get(Random.Default.nextInt(0, assetIds.size()));

        } else {
            return AccountHelp.profile().getProfileInfo().getProfileAvatar().getAssetId();
        }
    }

    /**
     * Rewrites the streaming part of the album metadata with the broadcast and stream ids and a
     * status of "started" or "ready", then saves it as the album's only updated field. Any
     * non-Valid response calls this method again with the same arguments, rebuilding from the
     * original metadata each time.
     */
    public void updateCuratedLiveStreamAlbumForStreaming(AlbumFullResponse albumResponse,
                                                         boolean streamStarted,
                                                         String broadcastId,
                                                         String streamId,
                                                         Boolean chatEnabled,
                                                         String orientation) {

        if (albumResponse == null) {
            Log.w(LiveStreamPresenter.class.getSimpleName(), "Unable to update curated album as it was not provided.");
            return;
        }

        final String originalMetaData = albumResponse.getMetaData();
        final Gson gson = new GsonBuilder().create();
        final JsonObject metaDataJsonObject = gson.fromJson(originalMetaData, JsonObject.class);
        // Only the streaming object is parsed and written back; the update sends this serialized
        // object as the new metadata.
        final JsonObject streamingObject = metaDataJsonObject.getAsJsonObject("streaming");
        final AlbumLiveStreamMetaData metaData = AlbumLiveStreamMetaData.parse(streamingObject);

        if (metaData != null) {
            metaData.streaming.liveBroadcast.setId(broadcastId);
            metaData.streaming.liveStream.setId(streamId);
            metaData.streaming.liveStream.getStatus().setStreamStatus(streamStarted ? "started" : "ready");

            // The timestamp is only refreshed when the stream starts, so a "ready" update keeps
            // the previous one.
            if (streamStarted) {
                metaData.streaming.timeStamp = System.currentTimeMillis();
            }

            // A null chatEnabled or an empty orientation leaves the stored value unchanged.
            if (chatEnabled != null) {
                metaData.streaming.isChatEnabled = chatEnabled;
            }

            if (!TextUtils.isEmpty(orientation)) {
                metaData.streaming.orientation = orientation;
            }

            // Adapters for DateTime and Date control how date fields in the streaming metadata are
            // written.
            final Gson metaDataGson = new GsonBuilder()
                    .registerTypeAdapter(DateTime.class, new AlbumLiveStreamStreamingMetaData.DateTimeTypeAdapter())
                    .registerTypeAdapter(Date.class, new AlbumLiveStreamStreamingMetaData.DateTypeAdapter())
                    .create();

            String updatedMetaData = metaDataGson.toJson(metaData);

            AltazoApiHelper.noContext()
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi()
                    .performUpdateAlbum(albumResponse.getAlbumId(),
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
                            updatedMetaData,
                            (status, response, e, extras) -> {
                                switch (status) {
                                    case Valid: {
                                        Log.w(LiveStreamPresenter.class.getSimpleName(), "Curated Album updated.");
                                        break;
                                    }
                                    default: {
                                        Log.w(LiveStreamPresenter.class.getSimpleName(), "Curated Album not updated, trying again.");
                                        updateCuratedLiveStreamAlbumForStreaming(albumResponse, streamStarted, broadcastId, streamId, chatEnabled, orientation);
                                        break;
                                    }
                                }
                            });

        } else {
            Log.e(LiveStreamPresenter.class.getSimpleName(), "Was unable to parse curated album metadata");
        }
    }

    private String getCardSize() {
        return "large";
    }

    /**
     * success is true only when the album call ended with Status.Valid.
     */
    public interface IEventResults {
        void onEventResultsReturned(boolean success);
    }

    /**
     * Carries either the loaded value with a null error, or null with the error from the failed
     * call.
     */
    public interface IOnLoaded<T> {
        void onLoaded(T value, AltazoException e, Object... extras);
    }

    public interface IOnWhiteLabelLoaded {
        void onFinished(AltazoApiCall.Status status, WhiteLabelSettingUserEnvResponse response, AltazoException e, Object... extras);
    }

    public interface IOnActivityCreated {
        void onActivityCreated(AltazoApiCall.Status status, AlbumResponse response, Exception e);
    }

    public interface IOnAppOwnerOrEmployeeListener {
        void isAppOwnerOrEmployee(boolean isAppOwnerOrEmployee);
    }
}
