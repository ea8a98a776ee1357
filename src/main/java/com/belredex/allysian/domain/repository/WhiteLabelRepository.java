/*
 * Declares a read-only contract for white-label configuration: screen models, feature toggles,
 * curated content, identifiers, colours and ranking settings. Every method except
 * callingFeatureAvailable returns an rx.Observable, so values arrive on subscription and the
 * implementation decides how they are fetched or cached. Many results are nested types of
 * WhiteLabelSettingResponse, so callers depend directly on that response model. The exceptions are
 * LeaderboardStyle and RankingStyle, which come from the domain package.
 */
package com.belredex.allysian.domain.repository;

import android.util.Pair;

import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.rankings.RankingSettings;
import com.belredex.allysian.data.api.models.rankings.RankingsSettingsContainer;
import com.belredex.allysian.domain.model.LeaderboardStyle;
import com.belredex.allysian.domain.model.RankingStyle;
import com.belredex.allysian.presentation.auth.login.LoginScreenModel;
import com.belredex.allysian.presentation.auth.signup.SignUpScreen;
import com.belredex.allysian.ui.user.setting.user_interest.UserEditInterestWL;
import com.belredex.allysian.ui.welcome.WelcomeScreenModel;
import com.belredex.allysian.ui.white_label.AppInfoToShare;

import java.util.List;

import rx.Observable;

public interface WhiteLabelRepository {


    /**
     * Emits a pair of two strings with no named fields. Which element is which is fixed by the
     * implementation, and callers must follow that order.
     */
    Observable<Pair<String, String>> geSharingData();

    Observable<SignUpScreen> getSignUpScreen();

    Observable<LoginScreenModel> getLoginScreen();

    Observable<WelcomeScreenModel> getWelcomeScreen();

    Observable<AppInfoToShare> shareAppInfo();

    Observable<List<Long>> getOnboardingUsersAddedAsFriends();

    Observable<String> getOnboardingMobileSkipButtonText();

    Observable<UserEditInterestWL> getUserEditInterest();

    /**
     * This is the first of five near-me tab toggles, each emitting a single Boolean for one tab
     * kind. They are requested separately rather than as one combined object.
     */
    Observable<Boolean> getNearMeTabEventsEnabled();

    Observable<Boolean> getNearMeTabPlacesEnabled();

    Observable<Boolean> getNearMeTabOffersEnabled();

    Observable<Boolean> getNearMeTabGroupsEnabled();

    Observable<Boolean> getNearMeTabPeopleEnabled();

    Observable<Long> getNearMeCategoryId();

    Observable<WhiteLabelSettingResponse.HaveAbilityToStartChat> getHaveAbilityToStartChat();

    Observable<WhiteLabelSettingResponse.HaveAbilityToAddContacts> getHaveAbilityToAddContacts();

    Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStream> getHaveAbilityToAddStartLiveStream();

    Observable<WhiteLabelSettingResponse.HaveAbilityToStartLiveStreamAcrossPlanet> getHaveAbilityToAddStartLiveStreamAcross();

    Observable<WhiteLabelSettingResponse.TechnicalItemResponse> getOneSignalAppId();

    Observable<Boolean> getGroupAdminCanCreateGroups();

    Observable<String> getVotingContestAchievementId();

    Observable<WhiteLabelSettingResponse.AvatarPack> getAvatarPack();

    Observable<String> getBrandingColor();

    Observable<WhiteLabelSettingResponse.CuratedChannelResponse> getCuratedChannels();

    Observable<WhiteLabelSettingResponse.CuratedChallengesResponse> getCuratedChallenges();

    Observable<WhiteLabelSettingResponse.CuratedAudiencesResponse> getCuratedAudiences();

    Observable<WhiteLabelSettingResponse.CuratedTournamentsResponse> getCuratedTournaments();

    Observable<WhiteLabelSettingResponse.CuratedTrainingResponse> getCuratedTrainings();

    Observable<WhiteLabelSettingResponse.LiveStreamAlbumInformation> getCuratedLiveStreamGroupsAlbumId();

    Observable<WhiteLabelSettingResponse.LiveStreamAlbumInformation> getCuratedLiveStreamApplicationAlbumId();

    Observable<WhiteLabelSettingResponse.SpotlightResponseV2> getSpotlightResponse();

    Observable<String> getTechnicalOtherCDNUrl();

    Observable<String> getAltazoAppKey();

    Observable<WhiteLabelSettingResponse.ImpactStatSponsorData> getImpactStatSponsorData();

    Observable<List<WhiteLabelSettingResponse.ActionStatRankType>> getActionStatRankTypes();

    Observable<List<WhiteLabelSettingResponse.ImpactStatRankType>> getImpactStatRankTypes();

    Observable<String> geSharingAchievementId();

    Observable<String> geSharingAchievementBadgeTag();

    Observable<Long> getChallengeTemplateMissionId();

    /**
     * Emits a LeaderboardStyle whose ranking and podium fields are null unless the implementation
     * called their setters after construction.
     */
    Observable<LeaderboardStyle> getLeaderboardStyle();

    Observable<RankingStyle> getRankingStyle();

    Observable<String> getCommunityImpactBadgeRankType();

    Observable<String> getStreaksRankType();

    Observable<List<WhiteLabelSettingResponse.HomeScreenFeature.Item>> getHomeScreenFeature();

    Observable<WhiteLabelSettingResponse.HomeScreenFeature.Item> getHomeScreenFeatureAds();

    Observable<WhiteLabelSettingResponse.HomeScreenFeature.Item> getHomeScreenFeatureBadges();

    Observable<WhiteLabelSettingResponse.HomeScreenFeatureCommunityImpact> getHomeScreenFeatureCommunityImpact();

    Observable<Long> getBroadcastGroupAlbumAllId();

    /**
     * The only synchronous member: it returns a plain boolean at once instead of emitting.
     * Anything it depends on must already be available when it is called.
     */
    boolean callingFeatureAvailable();

    Observable<WhiteLabelSettingResponse.AudioImage> getAudioImage();

    Observable<List<Pair<String, String>>> getCameraModuleBgAndTextColors();

    Observable<WhiteLabelSettingResponse.LegalFormValues> getLegalFormValues();

    Observable<WhiteLabelSettingResponse.LiveStreamClientId> getLiveStreamClient();
    /**
     * There are two ranking accessors here. This one emits a single RankingSettings, while the
     * next emits a RankingsSettingsContainer. Their names differ by one letter, so choose by
     * return type.
     */
    Observable<RankingSettings> rankingSettings();
    Observable<RankingsSettingsContainer> rankingsSettings();

}
