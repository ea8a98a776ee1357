/*
 * Serves white-label branding and feature settings to the app. It fetches per-environment settings
 * through AltazoManager, saves them as JSON in preferences, and answers every lookup from the
 * server copy when there is one and from the bundled default otherwise. The lookup methods go
 * through getWLData, which checks the in-memory server settings, then the stored server JSON, then
 * the in-memory and stored defaults. The mutable mContext field is refreshed from the attached
 * view by many helpers, and asynchronous download callbacks read it for file access. Images are
 * fetched with one shared OkHttpClient and cached as local files keyed by a title derived from
 * each asset name, which isImageExist and getLocalImage later look up by the same title.
 */
package com.belredex.allysian.ui.white_label;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingUserEnvResponse;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.repository.CDNRepository;
import com.belredex.allysian.data.repository.ExperiencesRepository;
import com.belredex.allysian.data.repository.TagsDataRepository;
import com.belredex.allysian.domain.model.UserSecurityResponse;
import com.belredex.allysian.event_bus.socket.SocketManager;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.interfaces.IRecognitionWallEnabler;
import com.belredex.allysian.utils.AWSUtils;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.Navigator;
import com.belredex.allysian.utils.listener.SimpleCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import timber.log.Timber;

import ul.aws.AWSManager;

public class WhiteLabelSettingPresenter extends Presenter<WhiteLabelSettingPresenter.View> implements IRecognitionWallEnabler {

    /**
     * Callback for a single image download. downloadImage passes it the path part of the remote
     * download URI, both when a cached file is reused and after a fresh download has been saved.
     */
    public interface OnDownloadImageCompleteListener {
        void onDownloadImageComplete(String path);
    }

    /**
     * Callback for a batch started by downloadImages. The list has one entry per requested asset,
     * in request order, with an empty string for entries that were skipped.
     */
    public interface OnDownloadImagesCompleteListener {
        void onDownloadImageComplete(List<String> paths);
    }

    /**
     * One HTTP client, created in the constructor and shared by every single and batch image
     * download.
     */
    private OkHttpClient client;
    /**
     * Serialises the server payloads into preferences, parses them back, and also parses the
     * bundled default JSON.
     */
    private Gson gson;

    /**
     * Context for preference and file access. Many helpers overwrite it with the attached view's
     * context, and download callbacks read it when the response arrives, so it holds the last
     * context seen. setmContext sets it directly when no view is attached.
     */
    private Context mContext = null;

    private ServerAPI serverAPI;

    private SocketManager socketManager;

    /**
     * Environment from the last Valid load or update response. It stays null until one arrives in
     * this instance.
     */
    private UserEnv userEnv;

    /**
     * In-memory server settings, set by the load and update callbacks or parsed lazily from the
     * stored JSON by getDataWhiteLabelSettingServer. Once it is non-null it is not reread from
     * preferences.
     */
    private WhiteLabelSettingResponse whiteLabelSettingServer;

    /**
     * Settings parsed from the bundled assets file. getWLData uses them only when no server
     * settings are available.
     */
    private WhiteLabelSettingResponse whiteLabelSettingDefault;

    /**
     * Snapshot rebuilt by getActionsDashboardButtonsHome. The index-based dashboard button methods
     * read only this field, so they return null or do nothing until that getter has run while
     * settings were present.
     */
    private List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtonsHome;

    /**
     * Snapshot rebuilt and returned by getActionsDashboardButtonsExtra.
     */
    private List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtonsExtra;

    /**
     * Exact, case-sensitive value that switches a setting on. Navigation items and several flags
     * count as enabled only when they equal it, so "On" or "ON" is treated as off.
     */
    public static final String ON = "on";
    public static final String OFF = "off";

    /**
     * Returns the environment from the last Valid server response, or null if none has arrived in
     * this instance.
     */
    public UserEnv getUserEnv() {
        return userEnv;
    }

    /**
     * Skip button text that turns on the guest login button. It is compared exactly, so any other
     * wording hides the button.
     */
    private static final String SHOW_GUEST_USER_BUTTON_VALUE = "Skip / Guest";

    private ExperiencesRepository experiencesRepository;

    /**
     * Reads the bundled JSON from assets, parses it into whiteLabelSettingDefault, and stores the
     * raw text under the preference key that getWhiteLabelSettingDefault reads. A presenter that
     * never ran this can still parse the defaults from preferences. If any step throws, the catch
     * runs the same three steps once more, and an exception there propagates to the caller.
     */
    public void loadWhiteLabelDefault(Context context) {
        try {
            String white_label_default = FileUtils.readFileFromAssets(context, "whitelabel/whitelabel.json");
            whiteLabelSettingDefault = gson.fromJson(white_label_default, WhiteLabelSettingResponse.class);
            FileUtils.setStringPreference(context, "white_label_setting_default_2", white_label_default);
        } catch (Exception e) {
            String white_label_default = FileUtils.readFileFromAssets(context, "whitelabel/whitelabel.json");
            whiteLabelSettingDefault = gson.fromJson(white_label_default, WhiteLabelSettingResponse.class);
            FileUtils.setStringPreference(context, "white_label_setting_default_2", white_label_default);
        }
    }

    /**
     * Injection runs first, so injected members are set before the API, socket manager, Gson and
     * client are obtained. No view is needed here. Lookups work without a view once setmContext
     * has supplied a context.
     */
    public WhiteLabelSettingPresenter() {
        SkylabApplication.getAppComponent().getWlComponent().inject(this);
        serverAPI = Dependencies.getServerAPI();
        socketManager = Dependencies.getSocketManager();
        gson = new Gson();
        client = new OkHttpClient();
    }

    /**
     * Returns the first home screen feature item keyed as the community impact widget. It returns
     * null when the settings, the feature block, its items or a matching item are missing.
     */
    public WhiteLabelSettingResponse.HomeScreenFeature.Item getCommunityImpactWidgetSetting() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null && whiteLabelSettingResponse.home_screen_feature != null && whiteLabelSettingResponse.home_screen_feature.items != null) {
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : whiteLabelSettingResponse.home_screen_feature.items) {
                if ("home_screen_feature_community_impact".equals(item.key)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Entry point for the initial load. The defaults are loaded first so getWLData has a fallback
     * even if the request fails. AltazoManager is then asked for the settings, and the outcome is
     * reported once through the listener: true on a Valid non-null response, false otherwise. The
     * view captured here supplies the context used inside the callback.
     */
    public void callWhiteLabelUserEnv(final OnLoadWhiteLabelFinishedListener onLoadWhiteLabelFinishedListener) {
        final View view = view();
        // Without an attached view there is no context for preferences. Nothing is loaded and the
        // listener is never called.
        if (view == null) {
            return;
        }

        // Load and save the default white label settings from assets.
        loadWhiteLabelDefault(view.getContext());

        // Handles every status AltazoManager reports. The switch depends on fall-through between
        // cases, so reordering the case labels changes which cleanup runs for which status.
        AltazoManager.IOnWhiteLabelLoaded whiteLabelLoaded = (status, whiteLabelSettingUserEnvResponse, exception, data) -> {
            switch (status) {
                case Valid:
                    if (whiteLabelSettingUserEnvResponse != null) {
                        // Both parts are stored as JSON under the same keys that
                        // getWhiteLabelSettingServer reads and updateWLSetting writes, so later
                        // lookups, even in another presenter instance, can fall back to them.
                        FileUtils.setStringPreference(view.getContext(), "white_label_setting_user_env", gson.toJson(whiteLabelSettingUserEnvResponse.user_env));
                        FileUtils.setStringPreference(view.getContext(), "white_label_setting_server", gson.toJson(whiteLabelSettingUserEnvResponse.wl_items));

                        // The cached fields are replaced only after the JSON is saved, so memory
                        // and preferences hold the same payload from here on.
                        whiteLabelSettingServer = whiteLabelSettingUserEnvResponse.wl_items;

                        userEnv = whiteLabelSettingUserEnvResponse.user_env;

                        //update link data to CDN Repository
                        CDNRepository cdnRepository = CDNRepository.getInstance();
                        // The Altazo SDK is configured from server values only when both the app
                        // key and the private token are non-empty. Otherwise every Altazo setting
                        // is cleared, and it is still initialised, so no stale keys survive.
                        if (whiteLabelSettingServer != null && !TextUtils.isEmpty(whiteLabelSettingServer.altazo_app_private_token) && !TextUtils.isEmpty(whiteLabelSettingServer.altazo_app_key)) {
                            // Only the app key and the private token are checked. Host and
                            // password reset referrer are passed on even when they are null.
                            AltazoSettings.setPublicApiKey(whiteLabelSettingServer.altazo_app_key);
                            AltazoSettings.setPrivateApiKey(whiteLabelSettingServer.altazo_app_private_token);
                            AltazoSettings.setServerHost(whiteLabelSettingServer.altazo_host_url);
                            AltazoSettings.setPasswordResetReferrer(whiteLabelSettingServer.altazo_password_reset_referrer_url);
                            AltazoSettings.initAltazo();

                            // The CDN URL is updated only when the Altazo keys are present. The
                            // repository is still handed to the application afterwards.
                            cdnRepository.setCDNurl(whiteLabelSettingServer.technical_other_cdn_url);
                        } else {
                            AltazoSettings.setPublicApiKey(null);
                            AltazoSettings.setPrivateApiKey(null);
                            // This branch also clears the REST key, which the configured branch
                            // leaves untouched.
                            AltazoSettings.setRestKey(null);
                            AltazoSettings.setServerHost(null);
                            AltazoSettings.setPasswordResetReferrer(null);

                            AltazoSettings.initAltazo();

                            // The Altazo failure is only logged. The load carries on and can still
                            // end in success.
                            Timber.e(" ------------ > Failed setup Altazo SDK < ------------");
                        }

                        // Env id and the default flag are stored only when the env id is present.
                        // Otherwise the values stored earlier remain.
                        if (userEnv != null && userEnv.user_env_id != null) {
                            AppSharedPreferences.getInstance().putString(view.getContext(), AppSharedPreferences.PREF_KEY.ENV_ID, userEnv.user_env_id);
                            AppSharedPreferences.getInstance().putBoolean(view.getContext(), AppSharedPreferences.PREF_KEY.IS_DEFAULT_EXP, userEnv.is_default);
                            Timber.tag("CompanyId>>>>>").e(userEnv.company);
                            Timber.tag("DefaultPlanet>>>>>").e("%s", userEnv.is_default);
                        }

                        // The repository is handed to the application in both Altazo branches. It
                        // holds the new CDN URL only when the keys were present.
                        SkylabApplication.setCdnRepository(cdnRepository);

                        // getExperiencesRepository needs an attached view the first time, and
                        // view() is read again at this point. If the view detached before the
                        // response arrived, the experience is not saved.
                        if (getExperiencesRepository() != null) {
                            getExperiencesRepository().saveCurrentUserExperience(userEnv);
                        }

                        // Language code and title are copied only when the env carries a language.
                        changeLanguage(view.getContext(), userEnv);

                        // Tag sync needs a stored user and is skipped otherwise. Its results
                        // arrive asynchronously and do not hold back the success UI.
                        syncTags();

                        // The UI is updated before the listener is told true, so listener code
                        // runs after showSuccessUi.
                        view.showSuccessUi();

                        if (onLoadWhiteLabelFinishedListener != null) {
                            onLoadWhiteLabelFinishedListener.onLoadWhiteLabelFinished(true);
                        }
                        break;
                    }
                    // A null response falls through and is handled as a failure.
                case Exception:
                    if (exception != null) {
                        exception.printStackTrace();
                    }
                    // *NOTE* Have no break here. Because in the Exception case, we still need to notify the callback onLoadWhiteLabelFinishedListener that the loadWLStatus is failed.
                case Invalid:
                case Null:
                    // Each failure path (Exception, Invalid, Null, and Valid with a null response)
                    // reports false and clears the saved experience. The previously cached
                    // settings fields and stored JSON are left as they were.
                    if (onLoadWhiteLabelFinishedListener != null) {
                        onLoadWhiteLabelFinishedListener.onLoadWhiteLabelFinished(false);
                    }

                    if (getExperiencesRepository() != null) {
                        getExperiencesRepository().saveCurrentUserExperience(null);
                    }
                    break;
            }
        };
        // The request starts only after the callback is built. This call passes true, while
        // updateWLSetting passes false.
        AltazoManager.getInstance().getWhiteLabel(true, whiteLabelLoaded);
    }

    /**
     * Refreshes behavior, identity and local tags for the stored user, and returns at once when no
     * user is stored. A new repository is built on each call, so nothing is shared between syncs.
     */
    private void syncTags() {
        if (UserDBEntity.get() == null) return;

        String userId = UserDBEntity.get().user_id;

        //auto update tags
        TagsDataRepository tagsDataRepository = new TagsDataRepository(Dependencies.getServerAPI());

        // Local tag data is reset before any of the three fetches is subscribed.
        tagsDataRepository.resetAllData();
        // Each fetch is subscribed on the io scheduler on its own, so their completion order is
        // not fixed. Successes only log the count, and errors are printed without being reported
        // further.
        tagsDataRepository
                .getBehaviorTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(createGetTagsResponse -> {

                    if (createGetTagsResponse != null) {
                        Timber.e("getBehaviorTags ----> " + createGetTagsResponse.count);
                    }

                }, Throwable::printStackTrace);

        tagsDataRepository
                .getIdentityTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(createGetTagsResponse -> {

                    if (createGetTagsResponse != null) {
                        Timber.e("getIdentityTags ----> " + createGetTagsResponse.count);
                    }

                }, Throwable::printStackTrace);

        tagsDataRepository
                .getLocalTags(userId)
                .subscribeOn(Schedulers.io())
                .subscribe(createGetTagsResponse -> {

                    if (createGetTagsResponse != null) {
                        Timber.e("getLocalTags ----> " + createGetTagsResponse.count);
                    }

                }, Throwable::printStackTrace);
    }

    /**
     * Persists the environment's language code and title through FileUtils. It does nothing when
     * the env or its language is null.
     */
    public void changeLanguage(Context context, UserEnv userEnv) {
        if (userEnv == null || userEnv.language == null) {
            return;
        }

        FileUtils.setCurrentLanguageCode(context, userEnv.language.code);
        FileUtils.setCurrentLanguageName(context, userEnv.language.title);
    }

    /**
     * Refresh path, for example through listenSocketEvent. It asks AltazoManager again with false
     * and, on a Valid response, replaces the stored and cached settings and broadcasts the update.
     * It needs an attached view with a context; otherwise no request is made.
     */
    public void updateWLSetting() {
        final View view = view();
        if (view == null) {
            return;
        }

        // Stored in the field because the callback reads mContext, not the view.
        mContext = view.getContext();
        if (mContext == null) {
            return;
        }

        // Unlike the initial load, a Valid response here only persists and swaps the settings and
        // environment. Altazo, the CDN URL, env id preferences and language are not touched.
        // Invalid and Null statuses have no case and are ignored.
        AltazoManager.IOnWhiteLabelLoaded whiteLabelLoaded = (status, whiteLabelSettingUserEnvResponse, exception, data) -> {
            switch (status) {
                case Valid:
                    if (whiteLabelSettingUserEnvResponse != null) {
                        if (mContext != null) {
                            FileUtils.setStringPreference(mContext, "white_label_setting_user_env", gson.toJson(whiteLabelSettingUserEnvResponse.user_env));
                            FileUtils.setStringPreference(mContext, "white_label_setting_server", gson.toJson(whiteLabelSettingUserEnvResponse.wl_items));

                            whiteLabelSettingServer = whiteLabelSettingUserEnvResponse.wl_items;
                            userEnv = whiteLabelSettingUserEnvResponse.user_env;

                            // Fields are replaced before the broadcast, so anything that reads
                            // this presenter when the broadcast arrives sees the new settings.
                            syncTags();
                            getExperiencesRepository().saveCurrentUserExperience(userEnv);

                            Navigator.sendBroadUpdateWL(mContext);
                        }
                    }
                    break;
                case Exception:
                    // Exceptions are only logged. The cached settings stay in effect.
                    Timber.e("Throwable");
                    break;
            }
        };

        AltazoManager.getInstance().getWhiteLabel(false, whiteLabelLoaded);
    }

    /**
     * Creates the repository lazily with the first attached view's context and keeps it. Until
     * then, with no view attached, it returns null, which is why the load callback checks the
     * result.
     */
    private ExperiencesRepository getExperiencesRepository() {
        View view = view();
        if (experiencesRepository == null && view != null) {
            experiencesRepository = new ExperiencesRepository(serverAPI, view.getContext());
        }

        return experiencesRepository;
    }

    /**
     * Title of the first activity feature item, or null when there is no such item. The item's
     * title is returned as is, even if it is null or empty.
     */
    public String getTitleHomeWallTitle() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null && whiteLabelSettingResponse.home_screen_feature != null && whiteLabelSettingResponse.home_screen_feature.items != null) {
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : whiteLabelSettingResponse.home_screen_feature.items) {
                if ("home_screen_feature_activity".equals(item.key)) {
                    return item.title;
                }
            }
        }

        return null;
    }

    /**
     * Finds the voting contest feature item and returns whatever its countdown background color
     * method yields. White, #FFFFFF, is returned only when no such item is found.
     */
    public String getVotingContestCountdownTimerBkgrdColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        String color = "#FFFFFF";

        if (whiteLabelSettingResponse != null && whiteLabelSettingResponse.home_screen_feature != null && whiteLabelSettingResponse.home_screen_feature.items != null) {
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : whiteLabelSettingResponse.home_screen_feature.items) {
                if ("home_screen_feature_voting_contest".equals(item.key)) {
                    return item.votingContestCountdownTimerBkgrndColor();
                }
            }
        }

        return color;
    }

    /**
     * Returns the stacked and stacked-count flags of the activity feature item as a pair, in that
     * order. When the settings, the items or that item are missing, both default to true.
     */
    public Pair<Boolean, Boolean> isStackedEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null && whiteLabelSettingResponse.home_screen_feature != null && whiteLabelSettingResponse.home_screen_feature.items != null) {
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item item : whiteLabelSettingResponse.home_screen_feature.items) {
                if ("home_screen_feature_activity".equals(item.key)) {
                    return new Pair<>(item.stacked_enabled, item.stacked_counts_enabled);
                }
            }
        }

        return new Pair<>(true, true);
    }

    /**
     * Camera audio background URL from the active settings, or null when neither server nor
     * default settings exist.
     */
    public String getAudioImage() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.camera_audio_background_url;
        }

        return null;
    }

//-----------------------------------On boarding Screen-------------------------------------------------------

    private String getTitleWelcomeBg2() {
        // Derives the local file title for the second welcome background. It uses the asset name
        // up to its first dot, the whole asset name when there is no dot, or the item's title when
        // the asset name is empty. It returns null when the item is missing or both names are
        // empty.
        WhiteLabelSettingResponse.OnboardingMobileScreenWelcomeBg2 onboardingMobileScreen = onBoardingMobileScreenWelcomeBg2();
        if (onboardingMobileScreen != null) {
            String title = onboardingMobileScreen.asset_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    // indexOf returns -1 for a name without a dot, and substring(0, -1) throws, so
                    // the catch returns the whole name. For example, "splash.png" becomes
                    // "splash", "splash" stays "splash" and "a.b.png" becomes "a".
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return onboardingMobileScreen.asset_name;
                }
            }

            if (!TextUtils.isEmpty(onboardingMobileScreen.title)) {
                return onboardingMobileScreen.title;
            }
        }

        return null;
    }

    /**
     * Welcome background block from the active settings, or null without settings.
     */
    private WhiteLabelSettingResponse.OnboardingMobileScreenWelcomeBg2 onBoardingMobileScreenWelcomeBg2() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg2;
        }

        return null;
    }

    /**
     * Same title rule for the top navigation logo. For example, "brand.logo.png" gives "brand", so
     * two assets that share text before their first dot map to the same local file.
     */
    private String getTitleLogoTopNav() {
        WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav brandingMobileLogoTopNav = onBrandingMobileSpecificLogoTopNav();
        if (brandingMobileLogoTopNav != null) {
            String title = brandingMobileLogoTopNav.asset_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return brandingMobileLogoTopNav.asset_name;
                }
            }

            if (!TextUtils.isEmpty(brandingMobileLogoTopNav.title)) {
                return brandingMobileLogoTopNav.title;
            }
        }

        return null;
    }

    /**
     * Top navigation logo block from the active settings. It is public, so callers can read its
     * fields directly.
     */
    public WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav onBrandingMobileSpecificLogoTopNav() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_mobile_specific_logo_top_nav;
        }

        return null;
    }

    public void downloadBrandingMobileSpecificLogoTopNav() {
        WhiteLabelSettingResponse.BrandingMobileSpecificLogoTopNav brandingMobileLogoTopNav = onBrandingMobileSpecificLogoTopNav();

        if (brandingMobileLogoTopNav != null) {
            // The derived title names the local file, so getBrandingMobileSpecificLogoTopNav finds
            // the same file afterwards.
            downloadImage(brandingMobileLogoTopNav.asset_path, brandingMobileLogoTopNav.asset_name, getTitleLogoTopNav());
        }
    }

    /**
     * Returns the cached logo only if a decodable file exists under its title, and null otherwise.
     * A null result means downloadBrandingMobileSpecificLogoTopNav has not yet completed.
     */
    public File getBrandingMobileSpecificLogoTopNav() {
        if (onBrandingMobileSpecificLogoTopNav() != null) {
            if (isImageExist(getTitleLogoTopNav())) {
                return getLocalImage(getTitleLogoTopNav());
            }
        }

        return null;
    }

//-----------------------------------On boarding Screen-------------------------------------------------------

//---------------------------------------Dash Board Button Screen---------------------------------------------

    private String getTitleButtonsBody() {
        // Local file title for the dashboard buttons body image, derived with the same first-dot
        // rule, e.g. "daily_bg.jpg" gives "daily_bg".
        WhiteLabelSettingResponse.ActionsDashboardButtonsBody actionsDashboardButtons = actionsDashboardButtonsBody();
        if (actionsDashboardButtons != null) {
            String title = actionsDashboardButtons.asset_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return actionsDashboardButtons.asset_name;
                }
            }

            if (!TextUtils.isEmpty(actionsDashboardButtons.title)) {
                return actionsDashboardButtons.title;
            }
        }

        return null;
    }

    /**
     * Dashboard buttons body block from the active settings, or null without settings.
     */
    private WhiteLabelSettingResponse.ActionsDashboardButtonsBody actionsDashboardButtonsBody() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_dashboard_buttons_body;
        }

        return null;
    }

    /**
     * Package-private download of the buttons body image, stored under the title that
     * getDashboardButtonsDaily looks up.
     */
    void downloadDashboardButtonsDaily() {
        WhiteLabelSettingResponse.ActionsDashboardButtonsBody actionsDashboardButtons = actionsDashboardButtonsBody();

        if (actionsDashboardButtons != null) {
            downloadImage(actionsDashboardButtons.asset_path, actionsDashboardButtons.asset_name, getTitleButtonsBody());
        }
    }

    /**
     * Cached buttons body image, or null when the settings block is absent or no decodable file is
     * stored yet.
     */
    public File getDashboardButtonsDaily() {
        if (actionsDashboardButtonsBody() != null) {
            if (isImageExist(getTitleButtonsBody())) {
                return getLocalImage(getTitleButtonsBody());
            }
        }

        return null;
    }

//---------------------------------------Dash Board Button Screen---------------------------------------------

//-----------------------------------------Menu Navigation Screen---------------------------------------------

    private String getTitleNavigationList(WhiteLabelSettingResponse.MobileMainNavigation.Item item) {
        // Title for a main navigation item's normal icon, taken from png_icon_name up to its first
        // dot, with a fallback to the item title. For example, "home.png" gives "home" and
        // "home_active.png" gives "home_active" for the active icon, so the two icons cache under
        // different files only if their names differ before the first dot.
        if (item != null) {
            String title = item.png_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return item.png_icon_name;
                }
            }

            if (!TextUtils.isEmpty(item.title)) {
                return item.title;
            }
        }

        return null;
    }

    /**
     * Title for the active icon, using png_active_icon_name under the same rule. When both icon
     * names are empty, normal and active icons share the item title and therefore one cached file.
     */
    private String getTitleActiveNavigationList(WhiteLabelSettingResponse.MobileMainNavigation.Item item) {
        if (item != null) {
            String title = item.png_active_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return item.png_active_icon_name;
                }
            }

            if (!TextUtils.isEmpty(item.title)) {
                return item.title;
            }
        }

        return null;
    }

    /**
     * Main navigation block from the active settings, or null without settings.
     */
    private WhiteLabelSettingResponse.MobileMainNavigation mobileMainNavigation() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.mobile_main_navigation;
        }

        return null;
    }
//-----------------------------------------Menu Navigation Screen---------------------------------------------


    private WhiteLabelSettingResponse.OnboardingMobileScreenLoadingScreenImage splashScreen() {
        // Loading screen image block from the active settings, or null without settings.
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.onboarding_mobile_screen_loading_screen_image;
        }

        return null;
    }

    /**
     * Email and password change restriction block, returned as parsed so callers read its fields.
     * Null without settings.
     */
    public WhiteLabelSettingResponse.DisableAbilityToChangeEmailAndPassword disableAbilityToChangeEmailAndPassword() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.disable_ability_to_change_email_and_password;
        }

        return null;
    }

    /**
     * Builds a new list on each call with the non-null items whose value equals ON, in server
     * order. The result is never null, and it is empty when there is no navigation data.
     */
    public List<WhiteLabelSettingResponse.MobileMainNavigation.Item> mainMobileNavigationList() {
        WhiteLabelSettingResponse.MobileMainNavigation mobileMainNavigation = mobileMainNavigation();
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> mobileMainNavigationItems = new ArrayList<>();
        if (mobileMainNavigation != null && mobileMainNavigation.items != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : mobileMainNavigation.items) {
                if (item != null && ON.equals(item.value)) {
                    mobileMainNavigationItems.add(item);
                }
            }
        }

        return mobileMainNavigationItems;
    }

    /**
     * Starts one enqueued download per enabled item. The listener is therefore called once per
     * item, on the OkHttp callback thread for fresh downloads and immediately for cached ones, in
     * no guaranteed order.
     */
    public void downloadMainNavigation(final OnDownloadImageCompleteListener onDownloadImageCompleteListener) {
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> items = mainMobileNavigationList();
        if (items != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : items) {
                downloadImage(item.png_icon_path, item.png_icon_name, getTitleNavigationList(item), onDownloadImageCompleteListener);
            }
        }
    }

    public void downloadSplashScreenImage(final OnDownloadImageCompleteListener onDownloadImageCompleteListener2) {
        WhiteLabelSettingResponse.OnboardingMobileScreenLoadingScreenImage splashScreenImage = splashScreen();

        if (splashScreenImage != null) {
            // The item's key serves as the file title. When it equals the splash title that
            // downloadImage checks, the image is fetched again on every call even if it is cached.
            downloadImage(splashScreenImage.asset_path, splashScreenImage.asset_name, splashScreenImage.key, new OnDownloadImageCompleteListener() {
                @Override
                public void onDownloadImageComplete(String path) {
                    Timber.e("-------------------------->>>>>>> " + path);
                }
            });
        }
    }


    /**
     * Downloads the active icons under the active-icon titles, with the same per-item listener
     * calls as downloadMainNavigation.
     */
    public void downloadMainNavigationActive(OnDownloadImageCompleteListener onDownloadImageCompleteListener) {
        List<WhiteLabelSettingResponse.MobileMainNavigation.Item> items = mainMobileNavigationList();
        if (items != null) {
            for (WhiteLabelSettingResponse.MobileMainNavigation.Item item : items) {
                downloadImage(item.png_active_icon_path, item.png_active_icon_name, getTitleActiveNavigationList(item), onDownloadImageCompleteListener);
            }
        }
    }

    /**
     * Cached normal icon for the item, looked up under its derived title; null when not downloaded
     * or not decodable.
     */
    public File getMainNavigation(WhiteLabelSettingResponse.MobileMainNavigation.Item item) {
        if (item != null) {
            String name = getTitleNavigationList(item);
            if (isImageExist(name)) {
                return getLocalImage(name);
            }
        }

        return null;
    }

    /**
     * Joins the bundled whitelabel prefix, asset_path and png_icon_name with no separator, so
     * asset_path must carry its own trailing slash. For example, "nav/" and "home.png" give
     * .../whitelabel/nav/home.png. The File is returned only when exists() reports true.
     */
    public File getMainNavigationDefault(WhiteLabelSettingResponse.MobileMainNavigation.Item item) {
        if (item != null) {
            File file = new File(String.format("file:///android_asset/whitelabel/%s%s", item.asset_path, item.png_icon_name));

            return file.exists() ? file : null;
        }

        return null;
    }

    /**
     * Cached active icon for the item under its active-icon title, or null.
     */
    public File getMainNavigationActive(WhiteLabelSettingResponse.MobileMainNavigation.Item item) {
        if (item != null) {
            String name = getTitleActiveNavigationList(item);
            if (isImageExist(name)) {
                return getLocalImage(name);
            }
        }

        return null;
    }

    /**
     * Same joined path as getMainNavigationDefault, but with the active icon name.
     */
    public File getMainNavigationActiveDefault(WhiteLabelSettingResponse.MobileMainNavigation.Item item) {
        if (item != null) {
            File file = new File(String.format("file:///android_asset/whitelabel/%s%s", item.asset_path, item.png_active_icon_name));

            return file.exists() ? file : null;
        }

        return null;
    }

    /**
     * Title for a secondary navigation item's normal icon, with the same first-dot rule and title
     * fallback as the main navigation items.
     */
    private String getTitleSecondNavigationList(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (item != null) {
            String title = item.png_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return item.png_icon_name;
                }
            }
            if (!TextUtils.isEmpty(item.title)) {
                return item.title;
            }
        }

        return null;
    }

    /**
     * Title for a secondary item's active icon, from png_active_icon_name, with the title
     * fallback.
     */
    private String getTitleSecondActiveNavigationList(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (item != null) {
            String title = item.png_active_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return item.png_active_icon_name;
                }
            }
            if (!TextUtils.isEmpty(item.title)) {
                return item.title;
            }
        }

        return null;
    }

    /**
     * Secondary navigation block from the active settings, or null without settings.
     */
    private WhiteLabelSettingResponse.MobileSecondaryNavigation mobileSecondaryNavigation() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.mobile_secondary_navigation;
        }

        return null;
    }

    /**
     * New list of the secondary items whose value equals ON, in server order. It is empty when
     * there is no block or no items.
     */
    public List<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item> mainSecondaryNavigationList() {
        WhiteLabelSettingResponse.MobileSecondaryNavigation mobileSecondaryNavigation = mobileSecondaryNavigation();
        List<WhiteLabelSettingResponse.MobileSecondaryNavigation.Item> secondaryNavigationItems = new ArrayList<>();
        if (mobileSecondaryNavigation != null && mobileSecondaryNavigation.items != null) {
            for (WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item : mobileSecondaryNavigation.items) {
                if (ON.equals(item.value)) {
                    secondaryNavigationItems.add(item);
                }
            }
        }

        return secondaryNavigationItems;
    }
   /**
    * Cached normal icon for a secondary item, or null when absent or not decodable.
    */
   public File getSecondMainNavigation(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (item != null) {
            String name = getTitleSecondNavigationList(item);
            if (isImageExist(name)) {
                return getLocalImage(name);
            }
        }

        return null;
    }

    /**
     * Cached active icon for a secondary item, or null when absent or not decodable.
     */
    public File getSecondMainNavigationActive(WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item) {
        if (item != null) {
            String name = getTitleSecondActiveNavigationList(item);
            if (isImageExist(name)) {
                return getLocalImage(name);
            }
        }

        return null;
    }

    /**
     * Smart tag selected color as stored, or null when no settings are available.
     */
    private String brandingColorsSmartTagsSelectedColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_colors_smart_tags_selected_color;
        }

        return null;
    }

    /**
     * Public accessor for the smart tag selected color.
     */
    public String smartTagsSelectedColor() {
        return brandingColorsSmartTagsSelectedColor();
    }

    /**
     * Smart tag color as stored, or null without settings.
     */
    private String brandingColorsSmartTagsColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_colors_smart_tags_color;
        }

        return null;
    }

    public String smartTagsColor() {
        return brandingColorsSmartTagsColor();
    }

    /**
     * Private tag color as stored, or null without settings.
     */
    private String brandingColorsPrivateTagsColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_colors_private_tags_color;
        }

        return null;
    }

    public String privateTagsColor() {
        return brandingColorsPrivateTagsColor();
    }

    /**
     * Private tag selected color as stored, or null without settings.
     */
    private String brandingColorsPrivateTagsSelectedColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_colors_private_tags_selected_color;
        }

        return null;
    }

    public String privateTagsSelectedColor() {
        return brandingColorsPrivateTagsSelectedColor();
    }

    /**
     * Link color, which PhotoDialogSelectedColor also exposes.
     */
    private String getBrandingColorsLinkColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_colors_link_color;
        }

        return null;
    }

    /**
     * Special user avatar pack from the active settings, or null without settings.
     */
    public WhiteLabelSettingResponse.AvatarPack getAvatarPack() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.wl_special_user_avatar_pack;
        }

        return null;
    }

    /**
     * Returns the link color, or null when none is configured.
     */
    public String PhotoDialogSelectedColor() {
        if (getBrandingColorsLinkColor() != null) {
            return getBrandingColorsLinkColor();
        }

        return null;
    }

    /**
     * Dashboard layout block from the active settings, or null without settings.
     */
    private WhiteLabelSettingResponse.ActionsActionDashboardLayout actionsActionDashboardLayout() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_layout;
        }

        return null;
    }

    /**
     * Layout kind as the raw server string. Null when the block or its value is missing.
     */
    public String getKindActionDashBoardLayout() {
        WhiteLabelSettingResponse.ActionsActionDashboardLayout actionsActionDashboardLayout = actionsActionDashboardLayout();
        if (actionsActionDashboardLayout != null && actionsActionDashboardLayout.value != null) {
            return actionsActionDashboardLayout.value;
        }

        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardHeights actionsActionDashboardHeights() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_heights;
        }

        return null;
    }

    /**
     * Dashboard height as the raw string. Callers parse it themselves, and null means no value was
     * configured.
     */
    public String getHeightActionsActionDashboard() {
        WhiteLabelSettingResponse.ActionsActionDashboardHeights actionsActionDashboardHeights = actionsActionDashboardHeights();
        if (actionsActionDashboardHeights != null && actionsActionDashboardHeights.value != null) {
            return actionsActionDashboardHeights.value;
        }

        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonAlignment actionsActionDashboardButtonAlignment() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_alignment;
        }

        return null;
    }

    /**
     * Button alignment string, or null when the block is absent.
     */
    public String alignmentActionsActionDashboard() {
        if (actionsActionDashboardButtonAlignment() != null) {
            return actionsActionDashboardButtonAlignment().value;
        }

        return null;
    }

    /**
     * Copies the home button list into the snapshot field and returns that field. With settings
     * present the field always becomes a new list, empty if the server list is null. With no
     * settings the previous snapshot, possibly null, is returned unchanged. Callers get the field
     * itself, so changes they make are seen by the index-based methods.
     */
    public List<WhiteLabelSettingResponse.ActionsDashboardButtons> getActionsDashboardButtonsHome() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            actionsDashboardButtonsHome = new ArrayList<>();
            if (whiteLabelSettingResponse.action_dashboard_buttons_home != null) {
                actionsDashboardButtonsHome.addAll(whiteLabelSettingResponse.action_dashboard_buttons_home);
            }
        }

        return actionsDashboardButtonsHome;
    }

    /**
     * Same snapshot rule for the extra buttons: a new list whenever settings exist, and otherwise
     * the previous value.
     */
    public List<WhiteLabelSettingResponse.ActionsDashboardButtons> getActionsDashboardButtonsExtra() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {

            actionsDashboardButtonsExtra = new ArrayList<>();
            if (whiteLabelSettingResponse.action_dashboard_buttons_extra != null) {
                actionsDashboardButtonsExtra.addAll(whiteLabelSettingResponse.action_dashboard_buttons_extra);
            }
        }

        return actionsDashboardButtonsExtra;
    }

    /**
     * Refreshes both snapshots and joins them, home buttons first. For example, 3 home and 2 extra
     * give 5 entries, with the home ones at indexes 0 to 2. It returns null only when both
     * snapshots are null, which happens when this instance has never had settings.
     */
    public List<WhiteLabelSettingResponse.ActionsDashboardButtons> getActionsDashboardButtonsAll() {
        List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtonsHome = getActionsDashboardButtonsHome();
        List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtonsExtra = getActionsDashboardButtonsExtra();

        List<WhiteLabelSettingResponse.ActionsDashboardButtons> actionsDashboardButtonsAll = null;

        if (actionsDashboardButtonsHome != null || actionsDashboardButtonsExtra != null) {
            actionsDashboardButtonsAll = new ArrayList<>();

            if (actionsDashboardButtonsHome != null) {
                actionsDashboardButtonsAll.addAll(actionsDashboardButtonsHome);
            }

            if (actionsDashboardButtonsExtra != null) {
                actionsDashboardButtonsAll.addAll(actionsDashboardButtonsExtra);
            }
        }

        return actionsDashboardButtonsAll;
    }

    /**
     * Title for the home button at index in the snapshot, using the png icon name up to its first
     * dot, the whole icon name when it has no dot, or the button title. It returns null for an
     * index at or past the snapshot size, e.g. index 3 of 3 buttons.
     */
    private String getTitleDashboardButtons(int index) {
        if (actionsDashboardButtonsHome == null || actionsDashboardButtonsHome.size() <= index) {
            return null;
        }

        WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButtons = actionsDashboardButtonsHome.get(index);

        if (actionsDashboardButtons != null) {
            String title = actionsDashboardButtons.png_icon_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return actionsDashboardButtons.png_icon_name;
                }
            }

            if (!TextUtils.isEmpty(actionsDashboardButtons.title)) {
                return actionsDashboardButtons.title;
            }
        }

        return null;
    }

    /**
     * Remote URI for the indexed home button's icon. It returns null when the snapshot lacks the
     * index, or when the button, its icon path or its icon name is missing or empty.
     */
    public Uri getUriActionsDashboardButtons(int index) {
        if (actionsDashboardButtonsHome == null || actionsDashboardButtonsHome.size() <= index) {
            return null;
        }

        WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButtons = actionsDashboardButtonsHome.get(index);
        if (actionsDashboardButtons == null || TextUtils.isEmpty(actionsDashboardButtons.png_icon_path) || TextUtils.isEmpty(actionsDashboardButtons.png_icon_name)) {
            return null;
        }

        return AWSUtils.getUri(actionsDashboardButtons.png_icon_path, actionsDashboardButtons.png_icon_name);
    }

    /**
     * Starts the icon download for the indexed home button and saves it under the title that
     * getLocalImageActionsDashboardButtons looks up. It does nothing when the snapshot lacks that
     * index.
     */
    public void downloadActionsDashboardButtons(final int index) {
        if (actionsDashboardButtonsHome == null || actionsDashboardButtonsHome.size() <= index) {
            return;
        }

        WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButtons = actionsDashboardButtonsHome.get(index);

        if (actionsDashboardButtons != null) {
            downloadImage(actionsDashboardButtons.png_icon_path, actionsDashboardButtons.png_icon_name, getTitleDashboardButtons(index));
        }
    }

    /**
     * Cached icon for the indexed home button, or null when the snapshot lacks the index or no
     * decodable file is stored under its title.
     */
    public File getLocalImageActionsDashboardButtons(int index) {
        if (actionsDashboardButtonsHome == null || actionsDashboardButtonsHome.size() <= index) {
            return null;
        }

        WhiteLabelSettingResponse.ActionsDashboardButtons actionsDashboardButtons = actionsDashboardButtonsHome.get(index);

        if (actionsDashboardButtons != null) {
            if (isImageExist(getTitleDashboardButtons(index))) {
                return getLocalImage(getTitleDashboardButtons(index));
            }
        }

        return null;
    }

    //Action Dashboard
    private String getTitleBackgroundActionDashboard() {
        // Local file title for the action dashboard background, derived from the asset name up to
        // its first dot.
        WhiteLabelSettingResponse.ActionsActionDashboardBackground actionsDashboardBackground = actionsActionDashboardBackground();

        if (actionsDashboardBackground != null) {
            String title = actionsDashboardBackground.asset_name;
            if (!TextUtils.isEmpty(title)) {
                try {
                    return title.substring(0, title.indexOf("."));
                } catch (Throwable t) {
                    return actionsDashboardBackground.asset_name;
                }
            }

            // Unlike the other title helpers, this falls back on any non-null title, so an empty
            // title is returned as "" rather than null.
            if (actionsDashboardBackground.title != null) {
                return actionsDashboardBackground.title;
            }
        }

        return null;
    }

    /**
     * Action dashboard background block from the active settings, or null without settings.
     */
    private WhiteLabelSettingResponse.ActionsActionDashboardBackground actionsActionDashboardBackground() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_background;
        }

        return null;
    }

    /**
     * Downloads the background under its derived title so that getActionsDashboardBackground can
     * find it.
     */
    public void downloadActionsDashboardBackground() {
        WhiteLabelSettingResponse.ActionsActionDashboardBackground actionsDashboardBackground = actionsActionDashboardBackground();

        if (actionsDashboardBackground != null) {
            downloadImage(actionsDashboardBackground.asset_path, actionsDashboardBackground.asset_name, getTitleBackgroundActionDashboard());
        }
    }

    /**
     * Remote URI of the background, or null when the block, its asset path or its asset name is
     * missing or empty.
     */
    public Uri getUriActionsDashboardBackground() {
        WhiteLabelSettingResponse.ActionsActionDashboardBackground actionsDashboardBackground = actionsActionDashboardBackground();
        if (actionsDashboardBackground == null || TextUtils.isEmpty(actionsDashboardBackground.asset_path) || TextUtils.isEmpty(actionsDashboardBackground.asset_name)) {
            return null;
        }

        return AWSUtils.getUri(actionsDashboardBackground.asset_path, actionsDashboardBackground.asset_name);
    }

    /**
     * Cached background file, or null when the block is absent or nothing decodable is stored.
     */
    public File getActionsDashboardBackground() {
        if (actionsActionDashboardBackground() != null) {
            if (isImageExist(getTitleBackgroundActionDashboard())) {
                return getLocalImage(getTitleBackgroundActionDashboard());
            }
        }

        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonRowPadding actionsActionDashboardButtonRowPadding() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_row_padding;
        }

        return null;
    }

    /**
     * Row padding as the raw stored string, with no parsing or unit conversion. Null when not
     * configured.
     */
    public String getPaddingActionDashboard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonRowPadding actionsActionDashboardButtonRowPadding = actionsActionDashboardButtonRowPadding();
        if (actionsActionDashboardButtonRowPadding != null && actionsActionDashboardButtonRowPadding.value != null) {
            return actionsActionDashboardButtonRowPadding.value;
        }

        return null;
    }


    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileIconColor actionsActionDashboardButtonMobileIconColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_mobile_icon_color;
        }

        return null;
    }

    /**
     * Icon color string for dashboard buttons, or null when the block or its value is missing.
     */
    public String getIconColorActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileIconColor actionsActionDashboardButtonMobileIconColor = actionsActionDashboardButtonMobileIconColor();
        if (actionsActionDashboardButtonMobileIconColor != null && actionsActionDashboardButtonMobileIconColor.value != null) {
            return actionsActionDashboardButtonMobileIconColor.value;
        }

        return null;
    }


    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingColor actionsActionDashboardButtonMobileRingColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_mobile_ring_color;
        }

        return null;
    }

    /**
     * Ring color string for dashboard buttons, or null when not configured.
     */
    public String getRingColorActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingColor actionsActionDashboardButtonMobileRingColor = actionsActionDashboardButtonMobileRingColor();
        if (actionsActionDashboardButtonMobileRingColor != null && actionsActionDashboardButtonMobileRingColor.value != null) {
            return actionsActionDashboardButtonMobileRingColor.value;
        }


        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingEnabled actionsActionDashboardButtonMobileRingEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_mobile_ring_enabled;
        }

        return null;
    }

    /**
     * The ring enabled flag is returned as the raw string, so callers decide which values mean
     * enabled.
     */
    public String getEnableRingActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingEnabled actionsActionDashboardButtonMobileRingEnabled = actionsActionDashboardButtonMobileRingEnabled();
        if (actionsActionDashboardButtonMobileRingEnabled != null && actionsActionDashboardButtonMobileRingEnabled.value != null) {
            return actionsActionDashboardButtonMobileRingEnabled.value;
        }

        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingWidth actionsActionDashboardButtonMobileRingWidth() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_mobile_ring_width;
        }

        return null;
    }

    /**
     * Ring width as the raw string. Callers convert it, and null means not configured.
     */
    public String getWidthRingActionDashBoard() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileRingWidth actionsActionDashboardButtonMobileRingWidth = actionsActionDashboardButtonMobileRingWidth();
        if (actionsActionDashboardButtonMobileRingWidth != null && actionsActionDashboardButtonMobileRingWidth.value != null) {
            return actionsActionDashboardButtonMobileRingWidth.value;
        }


        return null;
    }

    private WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileTextColor actionsActionDashboardButtonMobileTextColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.actions_action_dashboard_button_mobile_text_color;
        }

        return null;
    }

    /**
     * Button text color string, or null when the block or its value is missing.
     */
    public String getActionDashboardButtonMobileTextColor() {
        WhiteLabelSettingResponse.ActionsActionDashboardButtonMobileTextColor actionsActionDashboardButtonMobileTextColor = actionsActionDashboardButtonMobileTextColor();
        if (actionsActionDashboardButtonMobileTextColor == null || actionsActionDashboardButtonMobileTextColor.value == null) {
            return null;
        }
        return actionsActionDashboardButtonMobileTextColor.value;
    }

    private String supportEmail() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.support_email;
        }

        return null;
    }

    /**
     * Configured support email address, or null without settings.
     */
    public String getSupportEmail() {
        return supportEmail();
    }


    private String supportEmailSubject() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.support_email_subject;
        }

        return null;
    }

    /**
     * Configured support email subject, or null without settings.
     */
    public String getSupportEmailSubject() {
        return supportEmailSubject();
    }


    /**
     * Returns the cached server settings and parses the stored JSON only while the field is still
     * null. A failed or empty read leaves the field null, so the next call tries again.
     */
    private WhiteLabelSettingResponse getDataWhiteLabelSettingServer() {
        if (whiteLabelSettingServer == null) {
            whiteLabelSettingServer = getWhiteLabelSettingServer();

        }

        return whiteLabelSettingServer;
    }

    /**
     * Same lazy caching for the defaults. Once loadWhiteLabelDefault has run, the field is already
     * set and preferences are not read.
     */
    private WhiteLabelSettingResponse getDataWhiteLabelSettingDefault() {
        if (whiteLabelSettingDefault == null) {
            whiteLabelSettingDefault = getWhiteLabelSettingDefault();

        }
        return whiteLabelSettingDefault;
    }

    /**
     * Parses the server settings JSON saved by the load and update callbacks. It refreshes
     * mContext from the view when one is attached, and returns null when there is no context or
     * parsing throws.
     */
    private WhiteLabelSettingResponse getWhiteLabelSettingServer() {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }

        if (mContext != null) {
            try {
                String stringWhiteLabel = FileUtils.getStringPreference(mContext, "white_label_setting_server");
                return gson.fromJson(stringWhiteLabel, WhiteLabelSettingResponse.class);
            } catch (Exception ex) {
                return null;
            }
        }

        return null;
    }

    /**
     * Parses the defaults that loadWhiteLabelDefault stored. Being public, it returns the bundled
     * defaults even when server settings exist.
     */
    public WhiteLabelSettingResponse getWhiteLabelSettingDefault() {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }
        if (mContext != null) {
            try {
                String stringWhiteLabel = FileUtils.getStringPreference(mContext, "white_label_setting_default_2");
                return gson.fromJson(stringWhiteLabel, WhiteLabelSettingResponse.class);
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    /**
     * Lets a presenter without an attached view read preferences and files. The next helper that
     * finds an attached view replaces it with that view's context.
     */
    public void setmContext(Context context) {
        this.mContext = context;
    }

    /**
     * Main navigation item color block from the active settings.
     */
    public WhiteLabelSettingResponse.MobileMainNavigationItemColor getMobileMainNavigationItemColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.mobile_main_navigation_item_color;
        }

        return null;
    }

    /**
     * Active main navigation item color block, of the same type as the normal item color.
     */
    public WhiteLabelSettingResponse.MobileMainNavigationItemColor getMobileMainNavigationItemColorActive() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.mobile_main_navigation_item_color_active;
        }

        return null;
    }

    /**
     * Bottom bar background color, typed as the same color block as the item colors.
     */
    public WhiteLabelSettingResponse.MobileMainNavigationItemColor getMobileMainNavigationBackgroundColor() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.mobile_main_navigation_bottom_bar_bg_color;
        }

        return null;
    }

    /**
     * Widget type as an untyped Object, exactly as parsed from the settings.
     */
    public Object getHomeScreenFeatureWidgetType() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.home_screen_feature_widget_type;
        }
        return null;
    }


    /**
     * Add-contacts permission block, or null without settings.
     */
    public WhiteLabelSettingResponse.HaveAbilityToAddContacts getHaveAbilityToAddContacts() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.have_ability_to_add_contacts;
        }

        return null;
    }

    /**
     * Start-chat permission block, or null without settings.
     */
    public WhiteLabelSettingResponse.HaveAbilityToStartChat getHaveAbilityToStartChat() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.have_ability_to_start_chat;
        }

        return null;
    }

    /**
     * Download with no completion handling. It supplies a listener that ignores the path, because
     * the four-argument version returns at once when the listener is null.
     */
    private void downloadImage(String assetPath, String assetName, String title) {
        downloadImage(assetPath, assetName, title, new OnDownloadImageCompleteListener() {
            @Override
            public void onDownloadImageComplete(String path) {

            }
        });
    }

    /**
     * Fetches one image into local storage under title and reports through the listener. When a
     * decodable file already exists under title, the listener is told at once and no request is
     * made, except for the splash screen title, which is always fetched again. Otherwise the
     * request is enqueued on the shared client, and the listener runs on OkHttp's callback thread
     * after the bytes are saved.
     */
    private void downloadImage(final String assetPath, final String assetName, final String title, final OnDownloadImageCompleteListener onDownloadImageCompleteListener) {
        if (onDownloadImageCompleteListener == null) {
            return;
        }

        // Needs a non-empty path and title. An empty asset name still goes through to
        // AWSUtils.getUri.
        if (TextUtils.isEmpty(assetPath) || TextUtils.isEmpty(title)) {
            return;
        }

        final View view = view();
        if (view != null) {
            mContext = view.getContext();
        }

        // Built before the cache check because the reported path comes from this URI even when the
        // cached file is used. The listener never receives the local file's path.
        final Uri uriDownload = AWSUtils.getUri(assetPath, assetName);

        if (isImageExist(title)) {
            // Always download if the image is used for splash screen
            if (!"onboarding_mobile_screen_loading_screen_image".equals(title)) {
                onDownloadImageCompleteListener.onDownloadImageComplete(uriDownload.getPath());
                return;
            }
        }

        // Title is the file name used for saving, so isImageExist, getLocalImage and this download
        // must all use the same title for one asset.
        Request request = new Request.Builder().url(uriDownload.toString()).build();

        client.newCall(request).enqueue(new SimpleCallBack() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);

                // A response with a non-success status is closed and dropped. No file is written
                // and the listener is not called.
                if (!response.isSuccessful()) {
                    response.close();
                    return;
                }

                // mContext is read when the response arrives, so it is whatever context the
                // presenter holds at that moment. Without one, the bytes are not saved and the
                // listener is not called.
                if (mContext != null) {
                    FileUtils.saveImageFile(mContext, response.body().byteStream(), title);

                    onDownloadImageCompleteListener.onDownloadImageComplete(uriDownload.getPath());
                }
            }
        });
    }

    /**
     * Link color from the active settings, which colorMain mirrors into its own preferences file.
     */
    private String getColorMainResponse() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.branding_colors_link_color;
        }

        return null;
    }

    /**
     * Returns the link color and mirrors it into the ColorWLPreferences file under color_value,
     * using apply, which writes asynchronously. It needs mContext, either from an attached view or
     * from setmContext. When no color is configured it returns null and leaves any stored color in
     * place.
     */
    public String colorMain() {
        final View view = view();
        if (view != null) {
            mContext = view.getContext();
        }

        SharedPreferences colorWL = mContext.getSharedPreferences("ColorWLPreferences", Context.MODE_PRIVATE);
        String itemActiveColor = getColorMainResponse();

        if (itemActiveColor == null) {
            return null;
        }

        if (itemActiveColor != null) {
            SharedPreferences.Editor editor = colorWL.edit();
            editor.putString("color_value", itemActiveColor);
            editor.apply();
        }

        return itemActiveColor;
    }

    private WhiteLabelSettingResponse.DefaultLanguage getDefaultLanguage() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.default_language;
        }

        return null;
    }

    /**
     * Configured default language string, or null when the settings, the block or its value are
     * missing.
     */
    public String defaultLanguage() {
        WhiteLabelSettingResponse.DefaultLanguage defaultLanguage = getDefaultLanguage();
        if (defaultLanguage != null && defaultLanguage.language != null) {
            return defaultLanguage.language;
        }

        return null;
    }

    /**
     * The S3 and Cognito values from here down are read only by s3BucketWLSetting, through the
     * private pass-through methods below.
     */
    private String getTechnicalOtherS3BucketName() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.technical_other_s3_bucket_name;
        }

        return null;
    }

    private String technicalOtherS3BucketName() {
        return getTechnicalOtherS3BucketName();
    }

    private String getTechnicalOtherCognitoPoolId() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.technical_other_cognito_pool_id;
        }

        return null;
    }

    private String technicalOtherCognitoPoolId() {
        return getTechnicalOtherCognitoPoolId();
    }

    private String getTechnicalOtherAwsAccountId() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.technical_other_aws_account_id;
        }

        return null;
    }

    private String technicalOtherAwsAccountId() {
        return getTechnicalOtherAwsAccountId();
    }

    private String getTechnicalOtherCognitoRoleAuth() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.technical_other_cognito_role_auth;
        }

        return null;
    }

    private String technicalOtherCognitoRoleAuth() {
        return getTechnicalOtherCognitoRoleAuth();
    }

    private String getTechnicalOtherCognitoRoleUnauth() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.technical_other_cognito_role_unauth;
        }

        return null;
    }

    private String technicalOtherCognitoRoleUnauth() {
        return getTechnicalOtherCognitoRoleUnauth();
    }

    /**
     * A cached image counts as present only when the file exists and BitmapFactory can read its
     * bounds. With inJustDecodeBounds set, only the header is decoded, and outWidth and outHeight
     * stay -1 when decoding fails. A partial or non-image file is therefore treated as missing and
     * is downloaded again.
     */
    public boolean isImageExist(String title) {
        File file = getLocalData(title);

        if (file == null || !file.exists()) {
            return false;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);

        return options.outWidth != -1 && options.outHeight != -1;
    }

    /**
     * Returns the file for title only when its header decodes as an image; otherwise null.
     */
    public File getLocalImage(String title) {
        if (isImageExist(title)) {
            return getLocalData(title);
        }

        return null;
    }

    /**
     * Resolves title to the app's local image file through FileUtils, refreshing mContext from the
     * view first. It returns null without a context or when the file does not exist.
     */
    private File getLocalData(String title) {
        View view = view();
        if (view != null) {
            mContext = view.getContext();
        }

        if (mContext != null) {
            File file = FileUtils.getLocalImageFilePath(mContext, title);

            return file.exists() ? file : null;
        }

        return null;
    }

    /**
     * Reconfigures AWS from the settings only when all five technical values are non-empty; if any
     * is missing, nothing changes. AWSManager is initialised first, and Dependencies.configAWS
     * follows only when a view is attached to supply the context.
     */
    @Deprecated
    public void s3BucketWLSetting() {

        String bucketName = technicalOtherS3BucketName();
        String cognitoPollId = technicalOtherCognitoPoolId();
        String awsId = technicalOtherAwsAccountId();
        String authKey = technicalOtherCognitoRoleAuth();
        String unauthKey = technicalOtherCognitoRoleUnauth();

        if (!TextUtils.isEmpty(bucketName) && !TextUtils.isEmpty(cognitoPollId) && !TextUtils.isEmpty(awsId) && !TextUtils.isEmpty(authKey) && !TextUtils.isEmpty(unauthKey)) {
            // Override S3 config from the white label settings
            AWSManager.getInstance().init(awsId, cognitoPollId, authKey, unauthKey, bucketName);
            final View view = view();
            if (view != null) {
                Dependencies.configAWS(view.getContext());
            }
        }
    }

    /**
     * Central lookup for the getters: server settings first, defaults otherwise. Each side is
     * cached in its field after a non-null read, so stored JSON is parsed again only while it
     * keeps yielding null. It returns null when neither side is available, e.g. before any load
     * with no context set.
     */
    public WhiteLabelSettingResponse getWLData() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getDataWhiteLabelSettingServer();

        if (whiteLabelSettingResponse == null) {
            whiteLabelSettingResponse = getDataWhiteLabelSettingDefault();
        }

        return whiteLabelSettingResponse;
    }

    /**
     * Connects the socket with updateWLSetting as its callback, so each time the socket manager
     * invokes it the settings are fetched again and the update broadcast is sent.
     */
    public void listenSocketEvent() {
        socketManager.connect(this::updateWLSetting);
    }

    /**
     * Third-party login is on only when the value equals ON. An empty, missing or other value
     * means off.
     */
    public boolean getThirdPartyLogin() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null && !TextUtils.isEmpty(whiteLabelSettingResponse.third_party_login)) {
            return ON.equals(whiteLabelSettingResponse.third_party_login);
        }

        return false;
    }

    /**
     * Same exact-match rule for the flag that limits login to the third party.
     */
    public boolean getThirdPartyLoginOnly() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null && !TextUtils.isEmpty(whiteLabelSettingResponse.third_party_login_only)) {
            return ON.equals(whiteLabelSettingResponse.third_party_login_only);
        }

        return false;
    }

    /**
     * Third-party login URL as stored, or null without settings.
     */
    public String getThirdPartyLoginUrl() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.third_party_login_url;
        }

        return null;
    }

    /**
     * Third-party logout URL as stored, or null without settings.
     */
    public String getThirdPartyLogoutUrl() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();

        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.third_party_logout_url;
        }
        return null;
    }

    /**
     * Shows the guest button only when the skip button text matches SHOW_GUEST_USER_BUTTON_VALUE
     * exactly. It returns false without settings.
     */
    public boolean shouldGuestUserLoginButtonBeShown() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return SHOW_GUEST_USER_BUTTON_VALUE.equals(whiteLabelSettingResponse.onboarding_mobile_skip_button_text);
        }

        return false;
    }

    /**
     * Server list of user ids to befriend during onboarding. An empty list is returned only when
     * no settings exist, so settings without a list give null.
     */
    public List<Long> getOnboardingUserIdsToAddAsFriends() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return whiteLabelSettingResponse.onboarding_users_added_as_friends;
        }
        return new LinkedList<>();
    }

    /**
     * Downloads a batch in order and reports all resulting paths once. Nothing happens, and the
     * listener is not called, when there is no view or context, no listener, either list is null,
     * the sizes differ, or the lists are empty.
     */
    public void downloadImages(List<String> asset_paths, List<String> titles, final OnDownloadImagesCompleteListener onDownloadImagesCompleteListener) {
        final View view = view();
        if (view == null) {
            return;
        }

        mContext = view.getContext();
        if (mContext == null) {
            return;
        }

        if (onDownloadImagesCompleteListener == null) {
            return;
        }

        if (asset_paths == null || titles == null) {
            return;
        }

        if (asset_paths.size() != titles.size()) {
            return;
        }

        if (asset_paths.size() == 0) {
            return;

        }

        // Filled with one empty string per entry so _downloadImages can set each slot by index.
        // For example, three assets start as ["", "", ""].
        List<String> paths = new ArrayList<>(Collections.nCopies(asset_paths.size(), ""));
        _downloadImages(mContext, asset_paths, titles, 0, paths, onDownloadImagesCompleteListener);
    }

    /**
     * Handles one index per call and moves to the next only after the current one is settled, so
     * one request at most is in flight and entries are fetched strictly in order. For example,
     * entries (p0, "") and (p1, "t1") with t1 not cached: slot 0 stays "", slot 1 gets p1's URI
     * path after the response, then index 2 equals size 2 and the listener receives ["", path].
     */
    private void _downloadImages(final Context context, final List<String> asset_paths, final List<String> titles, final int index, final List<String> paths, final OnDownloadImagesCompleteListener downloadImagesCompleteListener) {
        if (index >= asset_paths.size()) {
            if (downloadImagesCompleteListener != null) {
                downloadImagesCompleteListener.onDownloadImageComplete(paths);
            }

            return;
        }

        String asset_path = asset_paths.get(index);
        String title = titles.get(index);

        if (TextUtils.isEmpty(asset_path) || TextUtils.isEmpty(title)) {
            paths.set(index, "");

            _downloadImages(context, asset_paths, titles, index + 1, paths, downloadImagesCompleteListener);

            return;
        }

        // The URI is built from the asset path alone, with no separate asset name.
        final Uri uriDownload = AWSUtils.getUri(asset_path, null);
        // A cached entry is settled at once on the calling thread, so a fully cached batch reports
        // before downloadImages returns.
        if (isImageExist(title)) {
            paths.set(index, uriDownload.getPath());

            _downloadImages(context, asset_paths, titles, index + 1, paths, downloadImagesCompleteListener);

            return;
        }

        Request request = new Request.Builder().url(uriDownload.toString()).build();
        client.newCall(request).enqueue(new SimpleCallBack() {

            // A failed request still records the URI path and moves on, so one failure does not
            // stop the batch and the listener is still called. A recorded path does not show that
            // a local file exists.
            @Override
            public void onFailure(Call call, IOException e) {
                super.onFailure(call, e);

                paths.set(index, uriDownload.getPath());

                _downloadImages(context, asset_paths, titles, index + 1, paths, downloadImagesCompleteListener);
            }

            // Saves the body under the entry's title when there is one, records the URI path, and
            // continues with the next entry on the OkHttp callback thread.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                super.onResponse(call, response);

                ResponseBody body = response.body();
                if (body != null) {
                    FileUtils.saveImageFile(context, body.byteStream(), title);
                }

                paths.set(index, uriDownload.getPath());

                _downloadImages(context, asset_paths, titles, index + 1, paths, downloadImagesCompleteListener);
            }
        });
    }

    /**
     * Each wall flag follows the same rule: an explicit value wins, an absent value means enabled,
     * and no settings at all means disabled. For example, a null flag with settings present
     * returns true, while no settings returns false.
     */
    @Override
    public boolean isRecognitionWallAllEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return (whiteLabelSettingResponse.activity_wall_all_enabled != null) ? whiteLabelSettingResponse.activity_wall_all_enabled : true;
        }
        return false;

    }

    /**
     * Friends wall flag, under the same rule that an absent value means enabled.
     */
    @Override
    public boolean isRecognitionWallFriendsEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {

            return (whiteLabelSettingResponse.activity_wall_friends_enabled != null) ? whiteLabelSettingResponse.activity_wall_friends_enabled : true;
        }
        return false;
    }

    /**
     * Followers wall flag, under the same rule that an absent value means enabled.
     */
    @Override
    public boolean isRecognitionWallFollowersEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return (whiteLabelSettingResponse.activity_wall_followers_enabled != null) ? whiteLabelSettingResponse.activity_wall_followers_enabled : true;
        }
        return false;
    }

    /**
     * Following wall flag, under the same rule that an absent value means enabled.
     */
    @Override
    public boolean isRecognitionWallFollowingEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return (whiteLabelSettingResponse.activity_wall_following_enabled != null) ? whiteLabelSettingResponse.activity_wall_following_enabled : true;
        }
        return false;
    }

    /**
     * Featured wall flag, under the same rule that an absent value means enabled.
     */
    @Override
    public boolean isRecognitionWallFeaturedEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return (whiteLabelSettingResponse.activity_wall_featured_enabled != null) ? whiteLabelSettingResponse.activity_wall_featured_enabled : true;
        }
        return false;
    }

    /**
     * My posts wall flag, under the same rule that an absent value means enabled.
     */
    @Override
    public boolean isRecognitionWallMyPostsEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return (whiteLabelSettingResponse.activity_wall_myPosts_enabled != null) ? whiteLabelSettingResponse.activity_wall_myPosts_enabled : true;
        }
        return false;
    }

    /**
     * Trending wall flag, under the same rule that an absent value means enabled.
     */
    @Override
    public boolean isRecognitionWallTrendingEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null) {
            return (whiteLabelSettingResponse.activity_wall_trending_enabled != null) ? whiteLabelSettingResponse.activity_wall_trending_enabled : true;
        }
        return false;
    }

    /**
     * Unlike the wall flags above, this is off unless the activity feature's value is exactly ON.
     * A missing feature or missing settings also give false.
     */
    @Override
    public boolean isActivityWallEnabled() {
        WhiteLabelSettingResponse whiteLabelSettingResponse = getWLData();
        if (whiteLabelSettingResponse != null && whiteLabelSettingResponse.home_screen_feature_activity != null) {
            return ON.equals(whiteLabelSettingResponse.home_screen_feature_activity.value);
        }
        return false;
    }

    /**
     * Matches items keyed as the activity feature. The item must be non-null, since item.key is
     * read directly.
     */
    private boolean isCorrectHomeScreenFeatureItem(WhiteLabelSettingResponse.HomeScreenFeature.Item item) {
        return item.key != null && item.key.equals("home_screen_feature_activity");
    }

    /**
     * Returns false on every call, without reading any settings.
     */
    public boolean callingFeatureEnabled() {
        return false;
    }

    /**
     * Rx mapping step that, given a settings response, refreshes the stored user's admin flags for
     * the response's environment and then emits the same response unchanged.
     */
    private class GetCredentials implements Func1<WhiteLabelSettingUserEnvResponse, Observable<WhiteLabelSettingUserEnvResponse>> {
        @Override
        public Observable<WhiteLabelSettingUserEnvResponse> call(WhiteLabelSettingUserEnvResponse whiteLabelSettingUserEnvResponse) {
            UserDBEntity userDBEntity = UserDBEntity.get();

            // The admin role call is made only when the response has an environment and a user is
            // stored. Its result is written to the user record and saved before the response is
            // passed on, and an error from the call travels down the stream.
            if (whiteLabelSettingUserEnvResponse.user_env != null && userDBEntity != null) {
                return serverAPI
                        .getAdminRole(userDBEntity.user_id, whiteLabelSettingUserEnvResponse.user_env.user_env_id)
                        .map(new Func1<UserSecurityResponse, WhiteLabelSettingUserEnvResponse>() {
                            @Override
                            public WhiteLabelSettingUserEnvResponse call(UserSecurityResponse userSecurityResponse) {
                                userDBEntity.admin_planet = userSecurityResponse.admin_planet;
                                userDBEntity.admin_world = userSecurityResponse.admin_world;

                                userDBEntity.save();

                                return whiteLabelSettingUserEnvResponse;
                            }
                        });

            }

            // Otherwise the response is emitted as is, followed by completion, so downstream steps
            // see the same item either way.
            return Observable.create(new Observable.OnSubscribe<WhiteLabelSettingUserEnvResponse>() {
                @Override
                public void call(Subscriber<? super WhiteLabelSettingUserEnvResponse> subscriber) {
                    subscriber.onNext(whiteLabelSettingUserEnvResponse);

                    subscriber.onCompleted();
                }
            });
        }
    }


    /**
     * Contract the attached view fulfils. Its getContext comes from MvpView and supplies the
     * context this presenter uses for preferences and files.
     */
    public interface View extends MvpView {
        void showSuccessUi();

        void showSuccessUpdate();
    }

    /**
     * Called once per callWhiteLabelUserEnv that reaches AltazoManager: true after a Valid
     * non-null response, false for every other outcome.
     */
    public interface OnLoadWhiteLabelFinishedListener {
        void onLoadWhiteLabelFinished(boolean loaded);
    }

    /**
     * A {@link OnLoadWhiteLabelFinishedListener} for callers that name the outcome
     * onWhiteLabelUserEnvCallback; it is told true once the white-label load succeeded.
     */
    public abstract static class WhiteLabelUserEnvCallback implements OnLoadWhiteLabelFinishedListener {

        public abstract void onWhiteLabelUserEnvCallback(boolean isSuccess);

        @Override
        public void onLoadWhiteLabelFinished(boolean loaded) {
            onWhiteLabelUserEnvCallback(loaded);
        }
    }

}
