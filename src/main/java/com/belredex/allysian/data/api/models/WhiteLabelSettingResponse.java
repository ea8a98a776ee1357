/*
 * Models the white-label settings response as plain fields bound by Gson, mostly one top-level
 * field per settings key, each holding a nested wrapper type, list, map or scalar. A few methods
 * add behaviour. The avatar accessors delegate to AvatarPack and fall back to fixed defaults when
 * it is absent. The linkto_url and linkto_headers accessors pass the private stored templates
 * through AltazoManager placeholder processing on every call. HomeScreenFeature.Item picks a
 * random tournament or challenge id from a comma-separated list and remembers the last pick in
 * SharedPreferences so the next pick differs. The only state shared across calls is that
 * SharedPreferences file.
 */
package com.belredex.allysian.data.api.models;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.belredex.allysian.data.api.models.rankings.RankingSettings;
import com.belredex.allysian.data.api.models.rankings.RankingsSettingsContainer;
import com.belredex.allysian.data.entities.LinkTo;
import com.belredex.allysian.altazo.AltazoManager;
import com.altazo.common.help.TextHelp;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.helpers.LogCat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Instances are filled only by deserialization, and nothing here validates or normalizes values.
 * Any object-typed top-level field is null when its key is missing, except the two button lists,
 * which start empty. Callers must null-check each wrapper before reading its value.
 */
@SuppressWarnings("WeakerAccess")
public class WhiteLabelSettingResponse {

    /**
     * Tag passed to LogCat by the random id pickers in HomeScreenFeature.Item when parsing throws.
     */
    private static final String TAG = WhiteLabelSettingResponse.class.getSimpleName();

    /**
     * Holds the list of home screen items, each an Item with its own random id pickers.
     * home_screen_feature_activity below holds a single Item of the same type outside that list.
     */
    public HomeScreenFeature home_screen_feature;
    public String home_screen_feature_widget_type;
    public HomeScreenFeature.Item home_screen_feature_activity;
    /**
     * The annotation binds the JSON key ranking_setting to a Java name that differs from it.
     * Renaming the field is harmless, but changing the annotation string changes which key is
     * read.
     */
    @SerializedName("ranking_setting")
    public RankingSettings rankingSettings;
    /**
     * Same pattern as rankingSettings: the annotation, not the field name, decides the key, here
     * rankings_ranking_setting.
     */
    @SerializedName("rankings_ranking_setting")
    public RankingsSettingsContainer rankingsSettingsContainer;
    /**
     * A wrapper Long, so a missing key leaves null rather than 0, and unboxing it without a check
     * throws NullPointerException.
     */
    public Long nearme_category_id;
    /**
     * Each near-me tab flag is a Boolean, so there are three states: true, false, and null when
     * the key is absent. Using one directly in an if statement unboxes it and throws on null, so a
     * caller must decide what null means first.
     */
    public Boolean nearme_tab_places_enabled;
    public Boolean nearme_tab_people_enabled;
    public Boolean nearme_tab_groups_enabled;
    public Boolean nearme_tab_events_enabled;
    public Boolean nearme_tab_offers_enabled;
    public String camera_audio_background_url;
    public String camera_audio_background_url_recording;
    @SerializedName("experience_name")
    public ExperienceName experienceName;
    /**
     * Two parallel lists of color strings for the camera module. Nothing here checks that they
     * have the same length or that entries are valid colors.
     */
    public List<String> camera_module_colors_bg;
    public List<String> camera_module_colors_text;
    public Boolean group_admin_can_create_groups;
    /**
     * Spotlight configuration. Its id is a String and its flags are Boolean wrappers, so each can
     * be null.
     */
    public SpotlightResponseV2 spotlight_setting;
    public String actions_share_action_sms_msg;
    /**
     * Each dashboard appearance setting below is its own wrapper object, and its setting lives in
     * the String field value. Heights, ring width and row padding also arrive as strings, so any
     * numeric use needs a parse where they are read.
     */
    public ActionsActionDashboardLayout actions_action_dashboard_layout;
    public ActionsDashboardButtonsBody actions_dashboard_buttons_body;
    public ActionsActionDashboardTitle actions_action_dashboard_title;
    public ActionsActionDashboardHeights actions_action_dashboard_heights;
    public ActionsActionDashboardBackground actions_action_dashboard_background;
    public ActionsActionDashboardButtonMobileTextColor actions_action_dashboard_button_mobile_text_color;
    public ActionsActionDashboardButtonMobileIconColor actions_action_dashboard_button_mobile_icon_color;
    public ActionsActionDashboardButtonMobileRingWidth actions_action_dashboard_button_mobile_ring_width;
    public ActionsActionDashboardButtonMobileRingColor actions_action_dashboard_button_mobile_ring_color;
    public ActionsActionDashboardButtonMobileRingEnabled actions_action_dashboard_button_mobile_ring_enabled;
    public ActionsActionDashboardButtonRowPadding actions_action_dashboard_button_row_padding;
    public ActionsActionDashboardButtonAlignment actions_action_dashboard_button_alignment;
    /**
     * Keyed by the JSON object's property names. Each entry carries name, slug, appkey, secret and
     * url for one code, and the map is null when the key is absent.
     */
    public Map<String, TransformationPortalCodes> transformation_portal_codes;
    public Long broadcast_group_album_all;
    /**
     * The curated wrappers share one field layout, except the challenges one, which carries only
     * id and key.
     */
    public CuratedAudiencesResponse curated_audiences;
    public CuratedChallengesResponse curated_challenge;
    public CuratedChannelResponse curated_channel;
    public CuratedTournamentsResponse curated_tournaments;
    public CuratedTrainingResponse curated_training;
    /**
     * Each ability switch carries its setting as a String value plus a user_env string. Nothing
     * here converts value to a boolean.
     */
    public DisableAbilityToChangeEmailAndPassword disable_ability_to_change_email_and_password;
    public ChatMaxParticipants chat_max_participants;
    public HaveAbilityToAddContacts have_ability_to_add_contacts;
    public HaveAbilityToStartChat have_ability_to_start_chat;
    public HaveAbilityToStartLiveStream have_ability_to_start_livestream;
    public HaveAbilityToStartLiveStreamAcrossPlanet have_ability_to_start_livestream_across_planet;
    /**
     * Ordered as received. Each entry's order field is carried but not applied here, so a caller
     * wanting that ordering must sort.
     */
    public List<ImpactStatRankType> home_screen_feature_impact_stats;
    public ImpactStatSponsorData home_screen_feature_impact_stats_sponsor_data;
    /**
     * Both button lists are initialized, so they stay empty rather than null when the response
     * omits their keys, because Gson keeps the default-constructed value for absent keys. An
     * explicit JSON null still overwrites them with null.
     */
    public ArrayList<ActionsDashboardButtons> action_dashboard_buttons_home = new ArrayList<>();
    public ArrayList<ActionsDashboardButtons> action_dashboard_buttons_extra = new ArrayList<>();
    /**
     * Third-party login settings arrive as raw strings. Any "on"/"off" style interpretation
     * happens where they are read.
     */
    public String third_party_login;
    public String third_party_login_only;
    public String third_party_login_url;
    public String third_party_logout_url;
    public String sharing_achievement_id;
    public String sharing_achievement_badgeTags;
    public String voting_contest_achievement_id;
    public Long challenge_template_mission_id;
    /**
     * A primitive boolean, unlike most flags here, so a missing key yields false instead of null.
     */
    public boolean share_app_appears_in_activity_feed;
    public String support_email;
    public String support_email_subject;
    public String community_impact_badge_rank_type;
    public String user_streaks_rank_type;
    public List<ActionStatRankType> profile_action_stat_rank_types_new;
    /**
     * A single technical settings entry whose string lives in value. The wrapper itself is null
     * when the key is absent.
     */
    public TechnicalItemResponse technical_onesignal_app_id;
    /**
     * A list of numeric ids. Null when the key is absent, empty when the response sends an empty
     * array.
     */
    public List<Long> onboarding_users_added_as_friends;
    public String altazo_app_private_token;
    public String altazo_app_key;
    public String altazo_host_url;
    public String altazo_achievements_url;
    public String altazo_badges_url;
    /**
     * Read through getAvatarAlbumId, useDefaultAvatars and hideAvatarSelection below, which supply
     * defaults when this is null.
     */
    public AvatarPack wl_special_user_avatar_pack;
    public String altazo_password_reset_referrer_url;
    /**
     * One entry per live stream album setting. active is a Boolean, so an entry may carry null for
     * it.
     */
    public List<LiveStreamAlbumInformation> livestream_album_ids;
    public MobileSecondaryNavigation mobile_secondary_navigation;
    public LiveStreamClientId livestream_client_id;
    /**
     * Wraps a single language string. Both the wrapper and the string inside may be null.
     */
    public DefaultLanguage default_language;
    public String technical_other_cdn_url;
    public String technical_other_aws_account_id;
    public String technical_other_cognito_pool_id;
    public String technical_other_cognito_role_auth;
    public String technical_other_cognito_role_unauth;
    public String technical_other_s3_bucket_name;
    public String technical_branch_metrics_serect_key;
    /**
     * The activity wall tab flags follow the near-me pattern: Boolean wrappers where null means
     * the key was missing.
     */
    public Boolean activity_wall_followers_enabled;
    public Boolean activity_wall_following_enabled;
    public Boolean activity_wall_friends_enabled;
    public Boolean activity_wall_myPosts_enabled;
    public Boolean activity_wall_all_enabled;
    public Boolean activity_wall_trending_enabled;
    public Boolean activity_wall_most_liked_enabled;
    public Boolean activity_wall_most_favorited_enabled;
    public Boolean activity_wall_featured_enabled;
    /**
     * The onboarding screen settings below are separate wrapper types with near-identical fields.
     * The message screen HTML one also carries css and key.
     */
    public OnboardingMobileMessageScreenHtml onboarding_mobile_message_screen_html;
    public OnboardingMobileScreenLoginBgImage onboarding_mobile_screen_login_bg_image;
    public OnboardingMobileScreenWelcomeLogo onboarding_mobile_screen_welcome_logo;
    public OnboardingMobileScreenWelcomeMsgColor onboarding_mobile_screen_welcome_msg_color;
    public String onboarding_mobile_skip_button_text;
    public OnboardingMobileScreenLoginButtonColor onboarding_mobile_screen_login_button_color;
    public OnboardingMobileScreenLoginCloseFgColor onboarding_mobile_screen_login_close_fg_color;
    public OnboardingMobileScreenWelcomeBg2 onboarding_mobile_screen_welcome_bg2;
    public OnboardingMobileScreenWelcomeBg1 onboarding_mobile_screen_welcome_bg1;
    public OnboardingMobileScreenMsgScreenTextValign onboarding_mobile_screen_msg_screen_text_valign;
    public MobileMainNavigation mobile_main_navigation;
    /**
     * Three fields reuse MobileMainNavigationItemColor: the bar background, the normal item color
     * and the active item color each bind their own key.
     */
    public MobileMainNavigationItemColor mobile_main_navigation_bottom_bar_bg_color;
    public MobileMainNavigationItemColor mobile_main_navigation_item_color;
    public MobileMainNavigationItemColor mobile_main_navigation_item_color_active;
    public OnboardingMobileScreenLoadingScreenImage onboarding_mobile_screen_loading_screen_image;
    /**
     * Bound to the legal_form_values_gdpr key. It holds separate ids, urls and paths for the
     * privacy, terms and combined documents.
     */
    public LegalFormValues legal_form_values_gdpr;
    /**
     * Branding colors are plain strings here. No format is checked, so an invalid color surfaces
     * only where the string is parsed.
     */
    public String branding_colors_dark_main_color;
    public String branding_colors_dark_brand_background_color;
    public String branding_colors_link_color;
    public String branding_colors_top_bar_background_color;
    public String branding_colors_smart_tags_color;
    public String branding_colors_smart_tags_selected_color;
    public String branding_colors_private_tags_color;
    public String branding_colors_private_tags_selected_color;
    public BrandingMobileSpecificLogoTopNav branding_mobile_specific_logo_top_nav;
    public BrandingMobileSpecificAppIcon branding_mobile_specific_app_icon;
    public BrandingMobileSpecificLogo branding_mobile_specific_logo;
    public BrandingClientName branding_client_name;

    /**
     * Returns null in two cases: when no avatar pack was sent, and when the pack has no album id.
     */
    public Long getAvatarAlbumId() {
        return wl_special_user_avatar_pack != null ? wl_special_user_avatar_pack.getAlbumId() : null;
    }

    /**
     * false when the pack is absent. Otherwise the pack's own null-to-false rule applies.
     */
    public boolean useDefaultAvatars() {
        return wl_special_user_avatar_pack != null ? wl_special_user_avatar_pack.useDefaultAvatars() : false;
    }

    /**
     * When the pack is absent this returns false, yet a pack present with neither album id nor
     * use_default_avatars returns true. For example, a missing wl_special_user_avatar_pack gives
     * false, while an empty {} pack gives true.
     */
    public boolean hideAvatarSelection() {
        return wl_special_user_avatar_pack != null ? wl_special_user_avatar_pack.hideAvatarSelection() : false;
    }

    /**
     * The value type of transformation_portal_codes. Every field is a plain string and none is
     * checked for presence.
     */
    @SuppressWarnings("NotNullFieldNotInitialized")
    public class TransformationPortalCodes {
        public String name;
        public String slug;
        public String appkey;
        public String secret;
        public String url;
    }

    @SuppressWarnings({"WeakerAccess", "NotNullFieldNotInitialized"})
    public static class LinktoData {
        public String title;
        public long value;
        public String help_text;

        // For building entries in code. help_text stays null because this constructor sets only
        // title and value.
        public LinktoData(String title, long value) {
            this.title = title;
            this.value = value;
        }

        // The no-argument form leaves title and help_text null and value at 0 until fields are
        // assigned.
        public LinktoData() {
            //NO-OP
        }
    }

    /**
     * Two forms of one label; either may be null independently.
     */
    public class ExperienceName {
        public String singular;
        public String plural;
    }

    /**
     * Static, like Linkto and LinktoData. The url template and headers are private, so code reads
     * them only through the accessors below, the url in either raw or processed form.
     */
    public static class ActionsDashboardButtons {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        /**
         * Stored exactly as received. linkto_url() processes it on demand and linkto_url_raw()
         * returns it untouched.
         */
        private String linkto_url;
        private Map<String, String> linkto_headers;
        /**
         * Uses the nested Linkto type (title and value strings), not the entities LinkTo class
         * that other types here import.
         */
        public Linkto linkto;
        public LinktoData linkto_data;
        public String asset_path;
        public String asset_name;
        public String png_icon_path;
        public String png_icon_name;

        /**
         * Runs AltazoManager.processPlaceholderString on every call; nothing is cached. Use
         * linkto_url_raw() when the stored template itself is needed.
         */
        public String linkto_url() {
            return AltazoManager.processPlaceholderString(linkto_url);
        }

        /**
         * Returns the unprocessed template, which may be null when the key was absent.
         */
        public String linkto_url_raw() {
            return linkto_url;
        }

        /**
         * Returns a new map holding the processed values; the stored templates are left as they
         * are. A null map is returned as null.
         */
        public Map<String, String> linkto_headers() {
            return AltazoManager.processPlaceholderHeaders(linkto_headers);
        }

    }

    /**
     * A title/value pair. It is static, so the button and navigation types can hold it without an
     * outer instance.
     */
    public static class Linkto {
        public String title;
        public String value;
    }

    /**
     * One album entry: type and value strings plus a nullable Boolean active.
     */
    public class LiveStreamAlbumInformation {
        public String type;
        public String value;
        public Boolean active;

    }

    /**
     * One ability switch whose setting is the String in value, with user_env carried alongside.
     */
    public class HaveAbilityToAddContacts {
        public String key;
        public String title;
        public String value;
        public String user_env;
    }

    /**
     * Holds its link as the entities LinkTo type plus a public raw linkto_url. That url is not
     * passed through placeholder processing, unlike the navigation items.
     */
    public class LiveStreamClientId {
        public Long id;
        public Integer order;
        public Integer platform;
        public Boolean active;
        public String key;
        public String title;
        public String description;
        public String position;
        public String png_icon_path;
        public String png_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public LinktoData linkto_data;
        public LinkTo linkto;
        public String linkto_url;
        public String client_id;
        public String refresh_token;
        public String value;
        public String client_secret;
        public String user_env;
    }

    /**
     * The main navigation list. items is null when the key is missing and is kept in received
     * order.
     */
    public class MobileMainNavigation {
        public List<Item> items;

        @SuppressWarnings("NotNullFieldNotInitialized")
        public class Item {
            public int id;
            public int order;
            public int platform;
            public boolean active;
            public boolean can_delete;
            public String value;
            public String title;
            public String asset_path;
            public String asset_name;
            public String png_active_icon_path;
            public String png_active_icon_name;
            public String png_icon_path;
            public String svg_active_icon_path;
            public String svg_active_icon_name;
            public String png_icon_name;
            public String key;
            public Linkto linkto;
            private String linkto_url;
            private Map<String, String> linkto_headers;

            /**
             * Processes the stored template on every call, so the result can change between calls
             * if AltazoManager's placeholder values change.
             */
            public String linkto_url() {
                return AltazoManager.processPlaceholderString(linkto_url);
            }

            /**
             * Same as ActionsDashboardButtons.linkto_headers(): a new map of processed values; the
             * stored templates are left as they are. A null map is returned as null.
             */
            public Map<String, String> linkto_headers() {
                return AltazoManager.processPlaceholderHeaders(linkto_headers);
            }
        }
    }

    /**
     * A wrapper with id, order, flags, value, title, description and asset fields, the layout
     * shared by most private settings types here.
     */
    private class MainNavigationIconColorSelected {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class MainNavigationIconColorNotSelected {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Carries its color in value, with platform included. Three top-level fields share this type,
     * each bound to its own key.
     */
    public class MobileMainNavigationItemColor {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
    }

    /**
     * Same layout as the other private color wrappers: no platform or key field.
     */
    private class MainNavigationBottomBarBgColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * The secondary navigation list, kept in received order.
     */
    public class MobileSecondaryNavigation {
        public List<Item> items;

        @SuppressWarnings("NotNullFieldNotInitialized")
        public class Item {
            public int id;
            public int order;
            public int platform;
            public boolean active;
            public boolean can_delete;
            public String value;
            public String title;
            public String asset_path;
            public String asset_name;
            public String png_active_icon_path;
            public String png_active_icon_name;
            public String svg_active_icon_path;
            public String svg_active_icon_name;
            public String png_icon_path;
            public String png_icon_name;
            public String description;
            public Linkto linkto;
            public boolean isDisplayButton;
            public boolean isDisplaySponsor;
            public String selectedButton;
            public String gradient_start;
            public String gradient_end;
            public String podium_name;
            public String podium_path;
            public String sponsor_name;
            public String sponsor_path;
            public String rankType;
            public String sortField;

            private String linkto_url;
            private Map<String, String> linkto_headers;

            /**
             * Processes the private template on each call. There is no raw accessor on this type.
             */
            public String linkto_url() {
                return AltazoManager.processPlaceholderString(linkto_url);
            }

            /**
             * Same as ActionsDashboardButtons.linkto_headers(): a new map of processed values; the
             * stored templates are left as they are. A null map is returned as null.
             */
            public Map<String, String> linkto_headers() {
                return AltazoManager.processPlaceholderHeaders(linkto_headers);
            }
        }
    }

    /**
     * value is a primitive int here, unlike most wrappers. A missing key gives 0, and a
     * non-numeric JSON value cannot be bound to it.
     */
    public class ChatMaxParticipants {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public int value;
        public String title;
        public String description;
        public String key;
        public String user_env;
    }

    /**
     * A chat ability switch: key, string value, title and user_env.
     */
    public class HaveAbilityToStartChat {
        public String key;
        public String value;
        public String title;
        public String user_env;
    }

    /**
     * Adds linkto_data to the usual key/value/user_env trio.
     */
    public class HaveAbilityToStartLiveStream {
        public String key;
        public String value;
        public LinktoData linkto_data;
        public String user_env;

    }

    /**
     * The key/value/user_env trio only.
     */
    public class HaveAbilityToStartLiveStreamAcrossPlanet {
        public String key;
        public String value;
        public String user_env;

    }

    /**
     * The switch's setting is the String in value. description and title are carried for display.
     */
    public class DisableAbilityToChangeEmailAndPassword {
        public String key;
        public String value;
        public String title;
        public String description;
        public String user_env;

    }

    /**
     * Another private wrapper with the shared id/order/flags/value/title/description/asset layout.
     */
    private class BrandingColorsWebPlusButtonColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * sortField is the RankApiMap enum. Under Gson's enum handling, a name that matches no
     * constant leaves it null, so callers should expect null even when the key is present.
     */
    public class ImpactStatRankType {
        public String rankType;
        public RankApiMap sortField;
        public int order;
        public String rankTypeDisplayName;
        public String rankTypeIcon;
        public String rankTypeBanner;
    }

    /**
     * Like ImpactStatRankType but without a sortField, so only rankType identifies the stat.
     */
    public class ActionStatRankType {
        public String rankType;
        public int order;
        public String rankTypeDisplayName;
        public String rankTypeIcon;
        public String rankTypeBanner;
    }

    /**
     * items is the list carried by both home_screen_feature and, item by item,
     * home_screen_feature_activity.
     */
    public class HomeScreenFeature {

        public List<Item> items;

        @SuppressWarnings({"unused", "WeakerAccess"})
        public class Item {
            public long id;
            public String key;
            public String title;
            public String value;
            public String description;
            public String position;
            public String asset_path;
            public String asset_name;
            public String png_icon_path;
            public String svg_active_icon_path;
            public String svg_active_icon_name;
            public String png_active_icon_path;
            public String png_active_icon_name;
            public String png_icon_name;
            public int platform;
            public int order;
            public boolean active;
            public boolean can_delete;
            public String user_env;
            // Private raw color, read only through votingContestCountdownTimerBkgrndColor().
            private String voting_contest_countdown_timer_bkgrnd_color;
            private String linkto_url;
            public LinkTo linkto;
            public LinktoData linkto_data;
            public String css;
            public String my_actions;
            public String my_rewards;
            public String my_trainings;
            // Three separate keys declared on one line; each binds independently and may be null.
            public String impact_image_1, impact_image_2, impact_image_3;
            public String impact_image_sponser;
            public String impact_sponser_url;
            // Comma-separated id list consumed by getRandomChallengeId. For example "3,8,3" yields
            // the ids 3 and 8 after duplicates are dropped.
            public String challenges_ids;
            public String tournament_ids;
            public String status;
            // Both stacked switches start true, so a response that omits them leaves stacking
            // enabled. Only an explicit false turns them off.
            public boolean stacked_enabled = true;
            public boolean stacked_counts_enabled = true;
            public String rankType;
            // Enum-typed sort field; a value that names no constant is bound as null.
            public RankApiMap sortField;

            // Shows by default. Null or "" gives true, "on" gives true, and anything else,
            // including "ON" or "off", gives false because equals is case-sensitive.
            public boolean showMyActions() {
                return TextUtils.isEmpty(my_actions) || my_actions.equals("on");
            }

            // Same rule as showMyActions: absent or empty shows, and only an exact "on" also
            // shows.
            public boolean showMyRewards() {
                return TextUtils.isEmpty(my_rewards) || my_rewards.equals("on");
            }

            // Same rule again, applied to my_trainings.
            public boolean showMyTrainings() {
                return TextUtils.isEmpty(my_trainings) || my_trainings.equals("on");
            }

            // Returns a tournament id from tournament_ids, or this item's id when none can be
            // picked. With two or more distinct ids it avoids returning the one picked last time.
            // context is read only in that case, and a null context there throws inside the try,
            // so the first draw is returned without being stored.
            public long getRandomTournamentId(Context context) {
                long randomTournamentId = -1;

                try {
                    if (!TextUtils.isEmpty(tournament_ids)) {
                        //The ids might be out of order or have dupes, so let's just turn them
                        //into a set of numbers to make them unique and then turn them into an
                        //array list. Finally, if there are tournaments, then let's randomly pick one out.
                        HashSet<Long> uniqueTournamentIds = new HashSet<>(TextHelp.extractCommaSeparatedLongs(tournament_ids));
                        // The HashSet has no defined order, so the list order is arbitrary. That
                        // is acceptable because an element is then chosen at random.
                        ArrayList<Long> tournamentIds = new ArrayList<>(uniqueTournamentIds);
                        // For example "4,4,9" gives two distinct ids and takes this branch, "4,4"
                        // gives one and takes the else branch, and a string with no parsable
                        // numbers gives zero and leaves -1.
                        if (tournamentIds.size() > 1) {
                            // Seeded from the clock per call, so two calls in the same millisecond
                            // draw the same sequence.
                            Random random = new Random(System.currentTimeMillis());
                            randomTournamentId = tournamentIds.get(random.nextInt(tournamentIds.size()));
                            //Get the last tournament mission id
                            SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                            // Defaults to -1 when nothing was stored yet, so the first draw stands
                            // unless the list itself contains -1.
                            long lastTournamentMissionId = prefs.getLong("last_voting_widget_mission_id", -1);

                            //Make sure the random tournament selected isn't the last one randomly selected.
                            while (lastTournamentMissionId == randomTournamentId) {
                                randomTournamentId = tournamentIds.get(random.nextInt(tournamentIds.size()));
                            }

                            //Store off the last tournament mission ID
                            prefs.edit().putLong("last_voting_widget_mission_id", randomTournamentId).apply();
                        } else if (tournamentIds.size() == 1) {
                            // A lone id is returned as-is. The stored last pick is neither read
                            // nor replaced, so it still reflects the last multi-id call.
                            randomTournamentId = tournamentIds.get(0);
                        }
                    }
                } catch (Throwable e) {
                    //the error is only logged; the id picked so far is used
                    LogCat.e(TAG, "Error parsing random tournament id.", e);
                }

                // Any result below zero falls back to this item's id. That covers an empty list,
                // no parsable numbers, and a drawn id that is itself negative.
                return randomTournamentId < 0 ? id : randomTournamentId;
            }

            // Mirrors getRandomTournamentId over challenges_ids. It has the same dedupe, the same
            // no-repeat loop, the same context rule for the multi-id case, and the same fallback
            // to id.
            public long getRandomChallengeId(Context context) {
                long randomChallengeId = -1;

                try {
                    if (!TextUtils.isEmpty(challenges_ids)) {
                        //The ids might be out of order or have dupes, so let's just turn them
                        //into a set of numbers to make them unique and then turn them into an
                        //array list. Finally, if there are challenges, then let's randomly pick one out.
                        HashSet<Long> uniqueChallengeIds = new HashSet<>(TextHelp.extractCommaSeparatedLongs(challenges_ids));
                        ArrayList<Long> challengeIds = new ArrayList<>(uniqueChallengeIds);
                        if (challengeIds.size() > 1) {
                            Random random = new Random(System.currentTimeMillis());
                            randomChallengeId = challengeIds.get(random.nextInt(challengeIds.size()));
                            //Get the last challenge mission id
                            SharedPreferences prefs = context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE);
                            // A separate key from the tournament picker, so a challenge pick never
                            // blocks an equal tournament id.
                            long lastChallengeMissionId = prefs.getLong("last_challenge_widget_mission_id", -1);

                            //Make sure the random challenge selected isn't the last one randomly selected.
                            while (lastChallengeMissionId == randomChallengeId) {
                                randomChallengeId = challengeIds.get(random.nextInt(challengeIds.size()));
                            }

                            //Store off the last challenge mission ID
                            prefs.edit().putLong("last_challenge_widget_mission_id", randomChallengeId).apply();
                        } else if (challengeIds.size() == 1) {
                            // A single distinct id is returned directly and preferences are left
                            // untouched.
                            randomChallengeId = challengeIds.get(0);
                        }
                    }
                } catch (Throwable e) {
                    //the error is only logged; the id picked so far is used
                    LogCat.e(TAG, "Error parsing random challenge id.", e);
                }

                // Covers an empty string, no parsable ids, or a negative drawn id. In each case
                // the item's own id is returned instead.
                if (randomChallengeId < 0) {
                    return id;
                }

                return randomChallengeId;
            }

            // Passes the private raw color with a fixed white fallback to
            // AltazoManager.processColor, which is called on each read.
            public String votingContestCountdownTimerBkgrndColor() {
                return AltazoManager.processColor(voting_contest_countdown_timer_bkgrnd_color, "#FFFFFF");
            }

            // The template stays private, and each call returns it after placeholder processing.
            public String linkto_url() {
                return AltazoManager.processPlaceholderString(linkto_url);
            }
        }
    }

    /**
     * Widget type wrapper with key and user_env. The top-level home_screen_feature_widget_type
     * field is a plain string instead.
     */
    public class HomeScreenFeatureWidgetType {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String key;
        public String title;
        public String description;
        public String user_env;
    }

    /**
     * Accepts either spelling of each key. A response using impact_image_sponser or
     * impact_sponsor_url fills the same fields as one using impact_image_sponsor or
     * impact_sponser_url.
     */
    public class ImpactStatSponsorData {
        @SerializedName(value = "impact_image_sponsor", alternate = {"impact_image_sponser"})
        public String impact_image_sponsor;
        @SerializedName(value = "impact_sponsor_url", alternate = {"impact_sponser_url"})
        public String impact_sponsor_url;
    }

    /**
     * Uses wrapper types throughout, so every numeric and flag field can be null. impactStats and
     * impactStatsSponsor reuse the rank type and sponsor types above.
     */
    public class HomeScreenFeatureCommunityImpact {
        public Long id;
        public String key;
        public String title;
        public String value;
        public String description;
        public String position;
        public String asset_path;
        public String asset_name;
        public String png_icon_path;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public String png_icon_name;
        public Integer platform;
        public Integer order;
        public Boolean active;
        public Boolean can_delete;
        public String user_env;
        public String linkto_url;
        public LinkTo linkto;
        public LinktoData linkto_data;
        public String css;
        public List<ImpactStatRankType> impactStats;
        public ImpactStatSponsorData impactStatsSponsor;
    }

    /**
     * stacked_enabled starts true, so it stays enabled unless the response sends false. The other
     * flags are primitives that default to false.
     */
    public class HomeScreenFeatureRecognitionWall {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
        public boolean stacked_enabled = true;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class HomeScreenFeatureBadges {
        public String key;
        public String title;
        public String value;
        public String description;
        public int id;
        public String user_env;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class CuratedChannelResponse {

        public Long id;
        public String description;
        public Integer order;
        public Integer platform;
        public Boolean active;
        public String key;
        public String title;
        public String value;
        public String user_env;
        public LinkTo linkto;
        public String linkto_url;
        public String position;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public String png_icon_path;
        public String png_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public LinktoData linkto_data;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class CuratedChallengesResponse {
        public Long id;
        public String key;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class CuratedAudiencesResponse {
        public Long id;
        public String description;
        public Integer order;
        public Integer platform;
        public Boolean active;
        public String key;
        public String title;
        public String value;
        public String user_env;
        public LinkTo linkto;
        public String linkto_url;
        public String position;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public String png_icon_path;
        public String png_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public LinktoData linkto_data;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class CuratedTrainingResponse {
        public Long id;
        public String description;
        public Integer order;
        public Integer platform;
        public Boolean active;
        public String key;
        public String title;
        public String value;
        public String user_env;
        public LinkTo linkto;
        public String linkto_url;
        public String position;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public String png_icon_path;
        public String png_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public LinktoData linkto_data;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class CuratedTournamentsResponse {
        public Long id;
        public String description;
        public Integer order;
        public Integer platform;
        public Boolean active;
        public String key;
        public String title;
        public String value;
        public String user_env;
        public LinkTo linkto;
        public String linkto_url;
        public String position;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public String png_icon_path;
        public String png_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public LinktoData linkto_data;
    }

    /**
     * id and spotlight_user_id are strings, and every flag is a Boolean that is null when its key
     * is missing. sortField is the RankApiMap enum, so an unknown name binds as null.
     */
    public class SpotlightResponseV2 {
        public String id;
        public String value;
        public String period;
        public String description;
        public String position;
        public String sponsor_name;
        public String sponsor_path;
        public String spotlight_asset_id;
        public String spotlight_asset_url;
        public String spotlight_user_id;
        public String rich_text;
        public String stat_actions;
        public String spotlight_score_type;
        public String selectedButton;
        public String user_env;
        public String rankType;
        public RankApiMap sortField;
        public Boolean can_delete;
        public String title;
        public String key;
        public Boolean active;
        public Boolean isDisplayButton;
        public Boolean isDisplaySponsor;
        public Boolean statusButton;
        public Boolean isEmpty;
        public LinkTo linkto;
        public String linkto_url;
        public Boolean isDisplayRichText;
        public Boolean isValidUrl;

    }

    /**
     * A generic technical settings entry, with the setting string in value and link details in
     * linkto, linkto_data and a raw linkto_url.
     */
    public class TechnicalItemResponse {
        public Long id;
        public String description;
        public Integer order;
        public Integer platform;
        public Boolean active;
        public String value;
        public String title;
        public String png_icon_path;
        public String png_icon_name;
        public String png_active_icon_path;
        public String png_active_icon_name;
        public LinkTo linkto;
        public LinktoData linkto_data;
        public String linkto_url;
        public String key;
        public String user_env;
        public String svg_active_icon_path;
        public String svg_active_icon_name;
        public String position;
    }

    /**
     * Holds the language string under the key language; it is null if that key is missing.
     */
    public class DefaultLanguage {
        public String language;
    }

    /**
     * A private wrapper with the shared id/order/flags/value/title/description/asset layout.
     */
    private class TechnicalOtherCallbackScheme {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Same private wrapper layout.
     */
    private class OnboardingMobileScreenLoadingBgColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Adds a key field to the usual layout. This type backs
     * onboarding_mobile_screen_loading_screen_image.
     */
    public class OnboardingMobileScreenLoadingScreenImage {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String key;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Same private wrapper layout.
     */
    private class OnboardingMobileScreenWelcomeMsg {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Backs the welcome message color field, with the color carried as the string in value.
     */
    public class OnboardingMobileScreenWelcomeMsgColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Backs the login button color field, with the color string in value.
     */
    public class OnboardingMobileScreenLoginButtonColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Has platform and key but no description or asset fields, unlike the other onboarding
     * wrappers.
     */
    public class OnboardingMobileScreenLoginCloseFgColor {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String key;
    }

    /**
     * Backs the login background image field. The image reference is carried in value and the
     * asset fields.
     */
    public class OnboardingMobileScreenLoginBgImage {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class OnboardingMobileScreenMsgScreenText {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Backs the message screen text alignment field, whose alignment arrives as the string in
     * value.
     */
    public class OnboardingMobileScreenMsgScreenTextValign {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class OnboardingMobileScreenMsgScreenTextColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Backs the second welcome background field. The first has an identical, separate type.
     */
    public class OnboardingMobileScreenWelcomeBg2 {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class OnboardingMobileScreenWelcomeBg1 {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Backs the welcome logo field, using the shared wrapper layout.
     */
    public class OnboardingMobileScreenWelcomeLogo {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class OnboardingWebLoginBoxBgColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class OnboardingWebLoginButtonColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class OnboardingWebLoginOutboxTextColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class OnboardingWebLoginLogo {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Public, with the shared wrapper layout.
     */
    public class OnboardingWebLoginBgImage {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;

    }

    private class BrandingColorsTopBarBackgroundColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * A private wrapper with the shared layout.
     */
    private class TechnicalBranchMetricsKey {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class BrandingColorsDarkMainColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class TechnicalAppStoreAccountId {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * One of the technical wrappers with platform and key. The top-level Cognito fields are plain
     * strings rather than this type.
     */
    public class TechnicalOtherCognitoRoleUnauth {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String key;
    }

    /**
     * The shared wrapper layout; the top-level support_email_subject is a plain string.
     */
    public class SupportEmailSubject {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * The same fields as the other color wrappers but declared in a different order and without
     * description. Gson binds by key, so declaration order does not matter.
     */
    private class BrandingColorsMainColor {
        public int id;
        public int order;
        public String value;
        public String title;
        public String asset_path;
        public String asset_name;
        public boolean active;
        public boolean can_delete;
    }

    /**
     * linkto here is a plain String, not a Linkto or LinkTo object, so a JSON object under that
     * key cannot bind to it.
     */
    public class BrandingColorsDarkBrandBackgroundColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
        public String linkto;
    }

    public class BrandingColorsLinkColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class ActionsDashboardPercentRound {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class ActionsActionDashboardLayout {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class ActionsActionDashboardBackground {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * id is a String here, so non-numeric ids bind without error, unlike the int ids in most
     * wrappers.
     */
    public class ActionsShareActionSmsMsg {
        public String id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public class BrandingMobileSpecificLogo {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class BrandingMobileSpecificAppIcon {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class BrandingMobileSpecificLogoTopNav {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Carries only id, order, flags, value and title, without description or asset fields.
     */
    private class ActionsActionDashboardTitle {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
    }

    public class ActionsDashboardButtonsBody {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class ActionsActionDashboardHeights {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Adds svg_color_mode alongside the color string in value.
     */
    public class ActionsActionDashboardButtonMobileTextColor {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String svg_color_mode;
    }

    public class ActionsActionDashboardButtonMobileIconColor {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
    }

    /**
     * Ring width arrives as a String in value and must be parsed before numeric use.
     */
    public class ActionsActionDashboardButtonMobileRingWidth {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
    }

    public class ActionsActionDashboardButtonMobileRingColor {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
    }

    /**
     * Whether the ring is enabled is carried as a String value, not a boolean, so the caller
     * decides which strings count as enabled.
     */
    public class ActionsActionDashboardButtonMobileRingEnabled {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
    }

    public class ActionsActionDashboardButtonRowPadding {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class ActionsActionDashboardButtonAlignment {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * A private wrapper with the shared layout, backing branding_client_name.
     */
    private class BrandingClientName {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Technical wrapper with platform and key, like the other Cognito and AWS types.
     */
    public class TechnicalOtherCognitoRoleAuth {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String key;
    }

    private class BrandingWebSpecificFavicon {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * id is a String, as in the SMS message wrapper.
     */
    private class ActionsShareMobileInviteDescription {
        public String id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class TechnicalOtherCognitoPoolId {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String key;
    }

    private class BrandingWebSpecificLogo {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class TechnicalOtherS3BucketName {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String key;
    }

    private class TechnicalAppStoreGoogleId {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class TechnicalOtherAwsAccountId {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String key;
    }

    private class TechnicalBranchMetricsSerectKey {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Carries a nested Linkto, unlike the plain-string top-level support_email.
     */
    public class SupportEmail {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public Linkto linkto;
    }

    public class BrandingColorsSmartTagsColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    private class BrandingColorsTopBarTextColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class TechnicalOtherCdnUrl {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * Has css and key in place of the description and asset fields.
     */
    private class OnboardingMobileIntroScreenHtml {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String css;
        public String key;
    }

    /**
     * Backs onboarding_mobile_message_screen_html. The HTML is the string in value and its styling
     * is in css.
     */
    public class OnboardingMobileMessageScreenHtml {
        public int id;
        public int order;
        public int platform;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String css;
        public String key;

    }

    /**
     * Two image strings with no id or flags.
     */
    public class AudioImage {
        public String recordingImage;
        public String backgroundImage;
    }

    /**
     * Each of the three documents has its own Long asset id, url and path. The ids are wrappers
     * that can be null, while active is a primitive that defaults to false.
     */
    public class LegalFormValues {
        public Long privacy_asset_id;
        public Long tou_asset_id;
        public Long combo_asset_id;
        public boolean active;
        public String combo_linkto_url;
        public String privacy_linkto_url;
        public String tou_linkto_url;
        public String combo_asset_path;
        public String privacy_asset_path;
        public String tou_asset_path;
    }

    /**
     * A bare title/value pair.
     */
    public class ApplozicData {
        public String title;
        public String value;
    }

    public class BrandingColorsSmartTagsSelectedColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class BrandingColorsPrivateTagsColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    public class BrandingColorsPrivateTagsSelectedColor {
        public int id;
        public int order;
        public boolean active;
        public boolean can_delete;
        public String value;
        public String title;
        public String description;
        public String asset_path;
        public String asset_name;
    }

    /**
     * asset_name is a Long and serves as the avatar album id. use_default_avatars is a nullable
     * Boolean that the methods treat null as false.
     */
    public class AvatarPack {
        public Long asset_name;
        public boolean active;
        public String key;
        public Boolean use_default_avatars;

        public Long getAlbumId() {
            return asset_name;
        }

        /**
         * Null counts as false, so only an explicit true returns true.
         */
        public boolean useDefaultAvatars() {
            return use_default_avatars != null ? use_default_avatars : false;
        }

        /**
         * True only when there is no album id and the default-avatar flag is not true. For
         * example, album null with flag null gives true, album 42 gives false whatever the flag,
         * and album null with flag true gives false.
         */
        public boolean hideAvatarSelection() {
            return getAlbumId() == null && (use_default_avatars == null || !use_default_avatars);
        }
    }
}
