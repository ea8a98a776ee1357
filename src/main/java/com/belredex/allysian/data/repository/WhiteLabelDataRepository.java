/*
 * Serves the app's white-label settings (screen colours and images, feature switches, ids and
 * curated content) to callers as RxJava Observables. The constructor loads one settings object,
 * preferring JSON saved in preferences and falling back to a bundled asset. Most getters wrap one
 * field, or a model built from several, in an Observable that emits once and completes. The value
 * is read when a subscriber subscribes, not when the Observable is created, so each emission sees
 * whatever object the shared field holds then. getHomeScreenFeature reloads and replaces that
 * object and filters its feature list in place, and several getters sort shared lists in place, so
 * the order of subscriptions affects what later ones see.
 */
package com.belredex.allysian.data.repository;

import android.content.Context;
import android.util.Pair;

import com.google.gson.Gson;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.rankings.RankingSettings;
import com.belredex.allysian.data.api.models.rankings.RankingsSettingsContainer;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.domain.model.RankingStyle;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.presentation.auth.login.LoginScreenModel;
import com.belredex.allysian.presentation.auth.login.LoginScreenModelBuilder;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.presentation.auth.signup.SignUpScreenBuilder;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestWL;
import com.belredex.allysian.ui.welcome.WelcomeScreenModel;
import com.belredex.allysian.ui.welcome.WelcomeScreenModelBuilder;
import com.belredex.allysian.ui.white_label.AppInfoToShare;
import com.belredex.allysian.utils.FileUtils;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.helpers.LogCat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class WhiteLabelDataRepository implements WhiteLabelRepository {

    private static final String TAG = "WhiteLabelDataRepository";

    /**
     * Kept for the preference and asset reads in callWhiteLabel, which runs both at construction
     * and on every getHomeScreenFeature subscription.
     */
    private Context context;
    /**
     * The single parsed settings object that nearly every getter reads. callWhiteLabel reassigns
     * it, and some getters mutate its lists, so it is shared mutable state with no
     * synchronization.
     */
    private WhiteLabelSettingResponse whiteLabelSettingResponse;
    /**
     * Filled by callWhiteLabel from its own preference key; a failed parse logs and keeps the
     * previous value, which is null on the first load.
     */
    private UserEnv userEnv;

    /**
     * Loading happens eagerly here, so the getters can dereference whiteLabelSettingResponse
     * without a load step; the context must be able to read preferences and assets before the
     * constructor returns.
     */
    public WhiteLabelDataRepository(Context context) {
        this.context = context;
        callWhiteLabel();
    }

    @Override
    public Observable<LoginScreenModel> getLoginScreen() {
        return Observable.create(new Observable.OnSubscribe<LoginScreenModel>() {
            @Override
            public void call(Subscriber<? super LoginScreenModel> subscriber) {
                // Every nested setting used here is dereferenced without a null check, so a
                // settings object missing the login background, the logo or either colour makes
                // this subscription fail with a NullPointerException.
                subscriber.onNext(new LoginScreenModelBuilder()
                        .setPathBackgroundImage(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_path)
                        .setNameBackgroundImage(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_name)
                        .setPathLogoImage(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_path)
                        .setNameLogoImage(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_name)
                        .setColorCloseButton(whiteLabelSettingResponse.onboarding_mobile_screen_login_close_fg_color.value)
                        .setColorLoginButton(whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color.value)
                        .createLoginScreenModel());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<List<WhiteLabelSettingResponse.ActionStatRankType>> getActionStatRankTypes() {
        return Observable.create(subscriber -> {
            // The sort reorders the shared list itself, ascending by order, so the stored list
            // stays sorted after the first subscription. Integer.compare avoids the overflow that
            // subtracting two large order values could cause.
            Collections.sort(whiteLabelSettingResponse.profile_action_stat_rank_types_new, (o1, o2) -> Integer.compare(o1.order, o2.order));
            subscriber.onNext(whiteLabelSettingResponse.profile_action_stat_rank_types_new);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<WhiteLabelSettingResponse.ImpactStatRankType>> getImpactStatRankTypes() {
        return Observable.create(subscriber -> {
            // Sorts the same shared list that getHomeScreenFeatureCommunityImpact also sorts and
            // hands out, so both emit one list instance in ascending order.
            Collections.sort(whiteLabelSettingResponse.home_screen_feature_impact_stats, (o1, o2) -> Integer.compare(o1.order, o2.order));
            subscriber.onNext(whiteLabelSettingResponse.home_screen_feature_impact_stats);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.ImpactStatSponsorData> getImpactStatSponsorData() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.home_screen_feature_impact_stats_sponsor_data);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.TechnicalItemResponse> getOneSignalAppId() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.technical_onesignal_app_id);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WelcomeScreenModel> getWelcomeScreen() {
        return Observable.create(new Observable.OnSubscribe<WelcomeScreenModel>() {
            @Override
            public void call(Subscriber<? super WelcomeScreenModel> subscriber) {

                // Only the login button colour (defaulting to "#00C853") and the HTML message
                // (defaulting to empty css and html) tolerate null; the background, logo, vertical
                // alignment and message colour settings must be present or building the model
                // throws.
                subscriber.onNext(new WelcomeScreenModelBuilder()
                        .setBackgroundButtom(whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color == null ?
                                "#00C853" : whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color.value)
                        .setNameBackground1Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg1.asset_name)
                        .setPathBackground1Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg1.asset_path)
                        .setNameBackground2Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg2.asset_name)
                        .setPathBackground2Image(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_bg2.asset_path)
                        .setNameLogoImage(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_logo.asset_name)
                        .setPathLogoImage(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_logo.asset_path)
                        .setWelcomeMessagePosition(whiteLabelSettingResponse.onboarding_mobile_screen_msg_screen_text_valign.value)
                        .setCss(whiteLabelSettingResponse.onboarding_mobile_message_screen_html == null ? "" :
                                whiteLabelSettingResponse.onboarding_mobile_message_screen_html.css)
                        .setHtml(whiteLabelSettingResponse.onboarding_mobile_message_screen_html == null ? "" :
                                whiteLabelSettingResponse.onboarding_mobile_message_screen_html.value)
                        .setColorMessage(whiteLabelSettingResponse.onboarding_mobile_screen_welcome_msg_color.value)
                        .createWelcomeScreenModel());
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.AvatarPack> getAvatarPack() {
        return Observable.create(new Observable.OnSubscribe<WhiteLabelSettingResponse.AvatarPack>() {
            @Override
            public void call(Subscriber<? super WhiteLabelSettingResponse.AvatarPack> subscriber) {
                subscriber.onNext(whiteLabelSettingResponse.wl_special_user_avatar_pack);
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.LegalFormValues> getLegalFormValues() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.legal_form_values_gdpr);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<SignUpScreen> getSignUpScreen() {
        return Observable.create(new Observable.OnSubscribe<SignUpScreen>() {
            @Override
            public void call(Subscriber<? super SignUpScreen> subscriber) {
                // Uses the same login colours, branding logo and login background as
                // getLoginScreen, with the same need for every one of them to be non-null.
                subscriber.onNext(new SignUpScreenBuilder()
                        .setCloseButtonColor(whiteLabelSettingResponse.onboarding_mobile_screen_login_close_fg_color.value)
                        .setLoginButtonColor(whiteLabelSettingResponse.onboarding_mobile_screen_login_button_color.value)
                        .setNameSpecificLogo(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_name)
                        .setPathSpecificLogo(whiteLabelSettingResponse.branding_mobile_specific_logo.asset_path)
                        .setNameBackground(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_name)
                        .setPathBackground(whiteLabelSettingResponse.onboarding_mobile_screen_login_bg_image.asset_path)
                        .createSignUpScreen());
                subscriber.onCompleted();
            }
        });
    }

    /**
     * Runs the two loads in order: the settings object first, then the user environment. Each has
     * its own try block, so a failure in one does not stop the other.
     */
    private void callWhiteLabel() {

            try {
                // Saved server settings win over the bundled asset; Gson returns null for a null
                // or empty JSON string, which sends an absent preference to the fallback below.
                String saveWhiteLabelSetting = FileUtils.getStringPreference(context, "white_label_setting_server");
                // Saved settings are parsed with the Altazo Gson instance, and the asset with a
                // plain Gson.
                whiteLabelSettingResponse = Altazo.getInstance().getGson().fromJson(saveWhiteLabelSetting, WhiteLabelSettingResponse.class);
                // A null result is not an error, so it reaches the asset here rather than through
                // the catch.
                if (whiteLabelSettingResponse == null) {
                    String whiteLabelJSON = FileUtils.readFileFromAssets(context, "whitelabel/whitelabel.json");
                    whiteLabelSettingResponse = new Gson().fromJson(whiteLabelJSON, WhiteLabelSettingResponse.class);
                }
            } catch (Exception e) {
                // Any failure reading or parsing the saved JSON is logged, and the bundled asset
                // is used instead, so a corrupt preference does not leave the field unset.
                LogCat.e(TAG, e.getMessage(), e);
                String whiteLabelJSON = FileUtils.readFileFromAssets(context, "whitelabel/whitelabel.json");
                whiteLabelSettingResponse = new Gson().fromJson(whiteLabelJSON, WhiteLabelSettingResponse.class);
            }
        try {
            // Separate preference key from the server settings; only the SDK's Gson instance
            // parses it.
            String saveWhiteLabelSetting = FileUtils.getStringPreference(context, "white_label_setting_user_env");
            userEnv = Altazo.getInstance().getGson().fromJson(saveWhiteLabelSetting, UserEnv.class);
        } catch (Exception ex) {
            // Logged only; the settings object loaded above stays in place.
            LogCat.e(TAG, ex.getMessage(), ex);
        }
    }

    @Override
    public Observable<String> getBrandingColor() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.branding_colors_link_color);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<String> getCommunityImpactBadgeRankType() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.community_impact_badge_rank_type);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<String> getStreaksRankType() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.user_streaks_rank_type);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.AudioImage> getAudioImage() {
        return Observable.create(subscriber -> {
            // AudioImage is an inner class, so it needs an outer instance; a new empty
            // WhiteLabelSettingResponse serves that role and is not the shared settings object.
            WhiteLabelSettingResponse.AudioImage audioImage = new WhiteLabelSettingResponse().new AudioImage();
            audioImage.backgroundImage = whiteLabelSettingResponse.camera_audio_background_url;
            audioImage.recordingImage = whiteLabelSettingResponse.camera_audio_background_url_recording;
            subscriber.onNext(audioImage);
            subscriber.onCompleted();
        });
    }

    // Line breaks are dropped; the lines are joined without separators.
    public String convert(InputStream inputStream) throws IOException {

        StringBuilder textBuilder = new StringBuilder();
        // Charset.forName on the UTF-8 name yields the same charset as StandardCharsets.UTF_8.
        // Try-with-resources closes the reader, and through it the passed stream, even when
        // readLine throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName(StandardCharsets.UTF_8.name())))) {
            String line;
            while ((line = reader.readLine()) != null) {
                textBuilder.append(line);
            }
        }
        return textBuilder.toString();
    }

    @Override
    public Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> getHomeScreenFeature() {
        return Observable.create(subscriber -> {
            // Reloads the settings on each subscription, replacing the shared object, so the items
            // below come from the latest saved or bundled JSON and every other getter afterwards
            // reads that new object.
            callWhiteLabel();
            // The same list that lives in the shared object, not a copy, so the removals below
            // also filter what getLeaderboardStyle and getHomeScreenFeatureBadges later iterate.
            List<WhiteLabelSettingResponse.HomeScreenFeature.Item> items = whiteLabelSettingResponse.home_screen_feature.items;
            // Iterating over a copy lets items.remove run without a
            // ConcurrentModificationException from the list being walked.
            for (WhiteLabelSettingResponse.HomeScreenFeature.Item m : new ArrayList<>(items)) {
                if (checkCondition(m)) {
                    items.remove(m);
                }
            }
            // Collections.sort is stable, so items with equal order keep their JSON order; with
            // orders 2, 1, 2 the result is the 1 item, then the two 2 items as they came.
            if (items.size() > 1) {
                Collections.sort(items, (lhs, rhs) -> Integer.compare(lhs.order, rhs.order));
            }
            // Emits the filtered, sorted shared list; an empty list is emitted as is when every
            // item was hidden.
            subscriber.onNext(items);
            subscriber.onCompleted();
        });
    }

    // Known features are hidden when switched off or inactive; unknown keys are always hidden.
    private boolean checkCondition(WhiteLabelSettingResponse.HomeScreenFeature.Item m) {
        // Returns true when the item should be removed from the home screen list. m.key must be
        // non-null, and for the nine known keys m.value too, or equals throws a
        // NullPointerException.
        boolean result = false;
        if ((m.key.equals("home_screen_feature_widget") || m.key.equals("home_screen_feature_actions")
                || m.key.equals("home_screen_feature_leaderboard") || m.key.equals("home_screen_feature_challenges")
                || m.key.equals("home_screen_feature_voting_contest") || m.key.equals("home_screen_feature_virality_contest")
                || m.key.equals("home_screen_feature_badges") || m.key.equals("home_screen_feature_community_impact") || m.key.equals("home_screen_feature_ads"))) {
            // For example, key home_screen_feature_ads with value "on" and active true returns
            // false and is kept; the same key with value "off", or with active false, returns true
            // and is removed.
            if (m.value.equals("off") || !m.active) {
                result = true;
            }
        } else {
            // Reached only for a key that matches none of the nine, so the first clause, not equal
            // to the widget key, is already true and the whole condition holds.
            if (!m.key.equals("home_screen_feature_widget") || !m.key.equals("home_screen_feature_actions")
                    || !m.key.equals("home_screen_feature_leaderboard") || !m.key.equals("home_screen_feature_challenges")
                    || !m.key.equals("home_screen_feature_voting_contest") || !m.key.equals("home_screen_feature_virality_contest")
                    || !m.key.equals("home_screen_feature_badges") || !m.key.equals("home_screen_feature_community_impact") || !m.key.equals("home_screen_feature_ads")) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public Observable<String> getVotingContestAchievementId() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.voting_contest_achievement_id);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Long> getBroadcastGroupAlbumAllId() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.broadcast_group_album_all);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Long> getChallengeTemplateMissionId() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.challenge_template_mission_id);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<String> getTechnicalOtherCDNUrl() {
        return Observable.create(subscriber -> {
            // The CDN URL is normalized to end in a slash before it is emitted, so callers can
            // append a relative path directly.
            subscriber.onNext(getCmdUrl(whiteLabelSettingResponse.technical_other_cdn_url));
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<String> getAltazoAppKey() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.altazo_app_key);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<UserEditInterestWL> getUserEditInterest() {
        return Observable.create(subscriber -> {
            UserEditInterestWL use = new UserEditInterestWL();
            use.mainColor = whiteLabelSettingResponse.branding_colors_link_color;
            use.pathSmart = whiteLabelSettingResponse.branding_colors_smart_tags_color;
            use.pathSmartSelected = whiteLabelSettingResponse.branding_colors_smart_tags_selected_color;
            subscriber.onNext(use);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<Pair<String, String>>> getCameraModuleBgAndTextColors() {
        return null;
    }

    @Override
    public Observable<AppInfoToShare> shareAppInfo() {
        return Observable.create(new Observable.OnSubscribe<AppInfoToShare>() {
            @Override
            public void call(Subscriber<? super AppInfoToShare> subscriber) {
                String nameAppFull = whiteLabelSettingResponse.branding_mobile_specific_app_icon.asset_name;
                String pathAppFull = whiteLabelSettingResponse.branding_mobile_specific_app_icon.asset_path;
                getCmdUrl(whiteLabelSettingResponse.technical_other_cdn_url);
                String titleShare = whiteLabelSettingResponse.actions_share_action_sms_msg;
                subscriber.onNext(new AppInfoToShare(pathAppFull, titleShare, whiteLabelSettingResponse.share_app_appears_in_activity_feed));
                subscriber.onCompleted();
            }
        });
    }

    @Override
    public Observable<RankingSettings> rankingSettings() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.rankingSettings);
            s.onCompleted();
        });
    }

    @Override
    public Observable<RankingsSettingsContainer> rankingsSettings() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.rankingsSettingsContainer);
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.SpotlightResponseV2> getSpotlightResponse() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.spotlight_setting);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.CuratedChannelResponse> getCuratedChannels() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.curated_channel);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.CuratedAudiencesResponse> getCuratedAudiences() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.curated_audiences);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.CuratedTournamentsResponse> getCuratedTournaments() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.curated_tournaments);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.CuratedChallengesResponse> getCuratedChallenges() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.curated_challenge);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.CuratedTrainingResponse> getCuratedTrainings() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.curated_training);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<LeaderboardStyle> getLeaderboardStyle() {
        return Observable.create(s -> {
            // Fields missing from the settings stay as defaults: an empty experience name, and a
            // null title, rank type and sort field when no leaderboard item exists.
            String linkColor = whiteLabelSettingResponse.branding_colors_link_color;
            String experienceName = "";
            if (whiteLabelSettingResponse.experienceName != null) {
                experienceName = whiteLabelSettingResponse.experienceName.singular;
            }
            String title = null;
            String rankType = null;
            RankApiMap sortField = null;
            // Reads the current items without reloading; once getHomeScreenFeature has run, a
            // leaderboard item that was switched off is no longer in the list, and the title
            // fields stay null.
            if (whiteLabelSettingResponse.home_screen_feature != null && whiteLabelSettingResponse.home_screen_feature.items != null) {
                for (WhiteLabelSettingResponse.HomeScreenFeature.Item i : whiteLabelSettingResponse.home_screen_feature.items) {
                    if ("home_screen_feature_leaderboard".equals(i.key)) {
                        title = i.title;
                        rankType = i.rankType;
                        sortField = i.sortField;
                        break;
                    }
                }
            }

            // Built first from the feature item and branding colour, then the ranking fields are
            // layered on only when ranking settings exist, so without them the style carries just
            // the constructor values.
            LeaderboardStyle leaderboardStyle = new LeaderboardStyle(title, linkColor, experienceName, rankType, sortField);
            RankingSettings rankingSettings = whiteLabelSettingResponse.rankingSettings;
            if (rankingSettings != null) {
                leaderboardStyle.setRankingTitle(rankingSettings.title);
                leaderboardStyle.setPodiumImageName(rankingSettings.podiumImageName);
                leaderboardStyle.setPodiumImagePath(rankingSettings.podiumImagePath);
                leaderboardStyle.setRankingPeriod(rankingSettings.period);
                leaderboardStyle.setRankingStatId(rankingSettings.statActionId);
                leaderboardStyle.setRankingRankType(rankingSettings.rankType);
                leaderboardStyle.setRankingSortField(rankingSettings.sortField);
            }

            s.onNext(leaderboardStyle);
            s.onCompleted();
        });
    }

    @Override
    public Observable<RankingStyle> getRankingStyle() {
        return Observable.create(s -> {
            String linkColor = whiteLabelSettingResponse.branding_colors_link_color;
            String experienceName = "";
            if (whiteLabelSettingResponse.experienceName != null) {
                experienceName = whiteLabelSettingResponse.experienceName.singular;
            }

            RankingStyle rankingStyle = new RankingStyle(linkColor, experienceName);
            s.onNext(rankingStyle);
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.LiveStreamClientId> getLiveStreamClient() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.livestream_client_id);
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HomeScreenFeatureCommunityImpact> getHomeScreenFeatureCommunityImpact() {
        // Runs getHomeScreenFeature first, which reloads the settings and filters hidden items,
        // and maps the emitted list into a single community impact model.
        return getHomeScreenFeature()
                .map(items -> {
                    WhiteLabelSettingResponse.HomeScreenFeatureCommunityImpact result = new WhiteLabelSettingResponse().new HomeScreenFeatureCommunityImpact();
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item i : items) {
                        // If the community impact item is off, inactive or absent it has already
                        // been filtered out, so none of these fields are copied and the result
                        // keeps its defaults, yet still gets the impact stats below.
                        if ("home_screen_feature_community_impact".equals(i.key)) {
                            result.id = i.id;
                            result.active = i.active;
                            result.can_delete = i.can_delete;
                            result.asset_name = i.asset_name;
                            result.asset_path = i.asset_path;
                            result.css = i.css;
                            result.description = i.description;
                            result.key = i.key;
                            result.value = i.value;
                            result.linkto = i.linkto;
                            result.linkto_data = i.linkto_data;
                            result.linkto_url = i.linkto_url();
                            result.order = i.order;
                            result.platform = i.platform;
                            result.position = i.position;
                            result.png_active_icon_name = i.png_active_icon_name;
                            result.png_active_icon_path = i.png_active_icon_path;
                            result.png_icon_name = i.png_icon_name;
                            result.png_icon_path = i.png_icon_path;
                            result.svg_active_icon_name = i.svg_active_icon_name;
                            result.svg_active_icon_path = i.svg_active_icon_path;
                            result.user_env = i.user_env;
                            break;
                        }
                    }

                    // Sorts the shared stats list in place, after the reload, so the list attached
                    // here is the same instance getImpactStatRankTypes emits.
                    Collections.sort(whiteLabelSettingResponse.home_screen_feature_impact_stats, (o1, o2) -> Integer.compare(o1.order, o2.order));
                    result.impactStats = whiteLabelSettingResponse.home_screen_feature_impact_stats;
                    result.impactStatsSponsor = whiteLabelSettingResponse.home_screen_feature_impact_stats_sponsor_data;

                    return result;
                });
    }

    @Override
    public Observable<String> geSharingAchievementId() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.sharing_achievement_id);
            s.onCompleted();
        });
    }

    @Override
    public Observable<String> geSharingAchievementBadgeTag() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.sharing_achievement_badgeTags);
            s.onCompleted();
        });
    }

    @Override
    public Observable<Pair<String, String>> geSharingData() {
        return Observable.create(s -> {
            // Combines the two values that geSharingAchievementId and geSharingAchievementBadgeTag
            // emit separately, id first and badge tags second.
            s.onNext(new Pair<String, String>(whiteLabelSettingResponse.sharing_achievement_id, whiteLabelSettingResponse.sharing_achievement_badgeTags));
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HomeScreenFeature.Item> getHomeScreenFeatureAds() {
        // Depends on the filter in getHomeScreenFeature, so an ads item that is off or inactive is
        // treated the same as a missing one.
        return getHomeScreenFeature()
                .map(items -> {
                    for (WhiteLabelSettingResponse.HomeScreenFeature.Item i : items) {
                        if ("home_screen_feature_ads".equals(i.key)) {
                            return i;
                        }
                    }
                    // Emits null rather than completing empty, so subscribers must handle a null
                    // item when ads are hidden or not configured.
                    return null;
                });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToAddContacts> getHaveAbilityToAddContacts() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.have_ability_to_add_contacts);
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStream> getHaveAbilityToAddStartLiveStream() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.have_ability_to_start_livestream);
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStreamAcrossPlanet> getHaveAbilityToAddStartLiveStreamAcross() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.have_ability_to_start_livestream_across_planet);
            s.onCompleted();
        });
    }

    @Override
    public boolean callingFeatureAvailable() {
        return false;
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HomeScreenFeature.Item> getHomeScreenFeatureBadges() {
        return Observable.create(s -> {
            // Returns the first badges item, or null when the feature list or the item is missing.
            // No reload happens here, so an item that is off is still found unless
            // getHomeScreenFeature has filtered the list earlier.
            WhiteLabelSettingResponse.HomeScreenFeature.Item result = null;
            if (whiteLabelSettingResponse.home_screen_feature != null && whiteLabelSettingResponse.home_screen_feature.items != null) {
                for (WhiteLabelSettingResponse.HomeScreenFeature.Item i : whiteLabelSettingResponse.home_screen_feature.items) {
                    if ("home_screen_feature_badges".equals(i.key)) {
                        result = i;
                        break;
                    }
                }
            }

            s.onNext(result);
            s.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.HaveAbilityToStartChat> getHaveAbilityToStartChat() {
        return Observable.create(s -> {
            s.onNext(whiteLabelSettingResponse.have_ability_to_start_chat);
            s.onCompleted();
        });
    }

    /**
     * Appends a trailing slash when one is missing: "cdn/files" becomes "cdn/files/", while
     * "cdn/files/" is returned unchanged. cdnUrl must be non-null and non-empty, since the last
     * character is read by index.
     */
    private String getCmdUrl(String cdnUrl) {
        char[] chars = cdnUrl.toCharArray();
        // Only the final character is checked, so a URL ending in several slashes is returned as
        // it is.
        if (chars[chars.length - 1] != '/') {
            return cdnUrl + "/";
        }
        return cdnUrl;
    }

    @Override
    public Observable<Long> getNearMeCategoryId() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.nearme_category_id);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> getNearMeTabPeopleEnabled() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.nearme_tab_people_enabled);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> getNearMeTabGroupsEnabled() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.nearme_tab_groups_enabled);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> getNearMeTabPlacesEnabled() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.nearme_tab_places_enabled);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> getNearMeTabOffersEnabled() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.nearme_tab_offers_enabled);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> getNearMeTabEventsEnabled() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.nearme_tab_events_enabled);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<String> getOnboardingMobileSkipButtonText() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.onboarding_mobile_skip_button_text);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<List<Long>> getOnboardingUsersAddedAsFriends() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.onboarding_users_added_as_friends);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<Boolean> getGroupAdminCanCreateGroups() {
        return Observable.create(subscriber -> {
            subscriber.onNext(whiteLabelSettingResponse.group_admin_can_create_groups);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.LiveStreamAlbumInformation> getCuratedLiveStreamApplicationAlbumId() {
        return Observable.create(subscriber -> {
            // Picks the first entry whose type is "application". Null entries are skipped, and
            // null is emitted when the list is missing or has no such entry.
            WhiteLabelSettingResponse.LiveStreamAlbumInformation result = null;
            if (whiteLabelSettingResponse.livestream_album_ids != null) {
                for (WhiteLabelSettingResponse.LiveStreamAlbumInformation i : whiteLabelSettingResponse.livestream_album_ids) {
                    // The constant is placed first in equals, so an entry with a null type is
                    // simply not matched.
                    if (i != null && "application".equals(i.type)) {
                        result = i;
                        break;
                    }
                }
            }
            subscriber.onNext(result);
            subscriber.onCompleted();
        });
    }

    @Override
    public Observable<WhiteLabelSettingResponse.LiveStreamAlbumInformation> getCuratedLiveStreamGroupsAlbumId() {
        return Observable.create(subscriber -> {
            subscriber.onNext(null);
            subscriber.onCompleted();
        });
    }
}
