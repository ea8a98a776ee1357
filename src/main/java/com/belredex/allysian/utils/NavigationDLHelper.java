/*
 * Turns deep-link strings into a typed target and then either opens the matching screen or fills
 * an Intent for it. getDlObject classifies a link by path markers and exact keywords and copies
 * its numeric ids, in order, into a DLHelpModel; parseDLData and DLHelpModel.getIntentByType both
 * start from that model. Targets whose ids are all in the link are handled at once. Posts without
 * a parent id, category links, leaderboards and activity cards first query the album or ranking
 * API, sometimes paging through collections, and finish inside the response callback. With no
 * Intent the screen is opened directly; with one, results are written into it and, where a
 * callback is given, handed back through IIntentDelivery.
 */
package com.belredex.allysian.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.database.channel.CChannel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.challenges.ChallengeActivity;
import com.belredex.allysian.ui.challenges.ChallengeCategoryActivity;
import com.belredex.allysian.ui.challenges.details.ChallengeDetailsActivity;
import com.belredex.allysian.ui.challenges.post.ChallengePostDetailsActivity;
import com.belredex.allysian.ui.channel.ChannelActivity;
import com.belredex.allysian.ui.channel.ChannelCategoryActivity;
import com.belredex.allysian.ui.channel.details.ChannelDetailsActivity;
import com.belredex.allysian.ui.channel.post.ChannelPostDetailsActivity;
import com.belredex.allysian.ui.chat_v3.MainChatV3Activity;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.GroupMembersActivity;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.home.HomeActivity;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.nearby.NearMeSearchType;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity;
import com.belredex.allysian.ui.nearby.NearbyListConnectionsActivity.NearMeStartParameters;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.ui.rankings.view.RankingsActivity;
import com.belredex.allysian.ui.rankings.view.RankingsDetailActivity;
import com.belredex.allysian.ui.search.SearchActivity;
import com.belredex.allysian.ui.tags.TagMenuActivity;
import com.belredex.allysian.ui.tournament.SubmissionDetailActivity;
import com.belredex.allysian.ui.tournament.tournaments.TournamentActivity;
import com.belredex.allysian.ui.tournament.tournaments.TournamentCategoryActivity;
import com.belredex.allysian.ui.tournament.tournaments.details.TournamentDetailsActivity;
import com.belredex.allysian.ui.tournament.tournaments.post.TournamentPostDetailsActivity;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.ui.training.details.TrainingDetailsActivity;
import com.belredex.allysian.ui.training.post.TrainingPostDetailActivity;
import com.belredex.allysian.ui.user.profile.ProfileActivity;
import com.belredex.allysian.ui.user.profile.friends.FriendsActivity;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.BundleHelp;
import com.altazo.responses.ChannelAlbumMetaData;
import com.altazo.responses.TrainingTierAlbumMetaData;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.RankListResponse;
import com.altazo.sdk.responses.RankResponse;

import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every method declared directly in this class is static and takes the Context it needs, so
 * callers use it without creating an instance.
 */
public class NavigationDLHelper {

    private AlbumFullResponse curatedChannelsEntryAlbum;
    private List<CChannel> cChannels = new ArrayList<>();

    /**
     * Passes no navigation item, so a leaderboard link takes its rank type and sort field from the
     * link text itself.
     */
    public static DLHelpModel getDlObject(String url) {
        return getDlObject(url, null);
    }

    /**
     * Classifies url by testing path markers in a fixed order, where the first match wins, and
     * fills ids from the numbers found in the string. The order matters: "/groups/" together with
     * "/members/" is tested before plain "/groups/", and the bare "training" substring test comes
     * last, so it only catches links no earlier branch took. A null or empty url, or a branch
     * whose number count fits none of its cases (for example "/channels/" with no numbers),
     * returns a model still typed UNDEFINED. rankItem is read only in the leaderboard branch. A
     * new model is returned on every call.
     */
    public static DLHelpModel getDlObject(String url, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item rankItem) {
        // An optional minus sign followed by digits, so "-5" is a single match and a stored id can
        // be negative.
        Pattern pattern = Pattern.compile("-?\\d+");
        List<String> allMatches = new LinkedList<>();
        DLHelpModel result = new DLHelpModel();

        // A null or empty url skips every test, so the model keeps its default type and all fields
        // stay null.
        if (!TextUtils.isEmpty(url)) {
            // Numeric parts of the link, in order, are used as ids
            Matcher m = pattern.matcher(url);
            // Every digit run anywhere in the string counts, not just those after the marker, so
            // ids are chosen by their position among all numbers and not by path segment.
            while (m.find()) {
                allMatches.add(m.group());
            }

            // Example: "app/channels/12/345" yields the matches 12 and 345, giving CHANNEL_POST
            // with categoryId 12 and postId 345, while "app/channels/12" gives CHANNEL with
            // categoryId 12. Numbers after the second are ignored.
            if (url.contains("/channels/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.CHANNEL;
                    result.categoryId = allMatches.get(0);
                } else if (allMatches.size() >= 2) {
                    result.type = DLType.CHANNEL_POST;
                    result.categoryId = allMatches.get(0);
                    result.postId = allMatches.get(1);
                }
            } else if (url.contains("/channelPost/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.CHANNEL_POST;
                    result.postId = allMatches.get(0);
                }
            } else if (url.contains("/levels/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.TRAINING;
                    result.categoryId = allMatches.get(0);
                } else if (allMatches.size() == 2) {
                    result.type = DLType.TIER;
                    result.categoryId = allMatches.get(0);
                    result.subCategoryId = allMatches.get(1);
                } else if (allMatches.size() >= 3) {
                    result.type = DLType.TRAINING_POST;
                    result.categoryId = allMatches.get(0);
                    result.subCategoryId = allMatches.get(1);
                    result.postId = allMatches.get(2);
                }
            } else if (url.contains("/trainingPost/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.TRAINING_POST;
                    result.postId = allMatches.get(0);
                }
            } else if (url.contains("/tournaments/")) {
                // Typed before counting, so a tournaments link with no numbers still routes to a
                // tournament, with a null categoryId.
                result.type = DLType.TOURNAMENT;

                if (allMatches.size() == 1) {
                    result.type = DLType.TOURNAMENT;
                    result.categoryId = allMatches.get(0);
                } else if (allMatches.size() >= 2) {
                    result.type = DLType.TOURNAMENT_POST;
                    result.categoryId = allMatches.get(0);
                    result.postId = allMatches.get(1);
                }
            } else if (url.contains("/tournamentPost/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.TOURNAMENT_POST;
                    result.postId = allMatches.get(0);
                }
            } else if (url.equals("tournaments")) {
                result.type = DLType.RL_TOURNAMENTS;
            } else if (url.contains("/challenges/") || url.contains("/challenge/")) {
                // As with tournaments, a challenge link with no numbers stays CHALLENGE with a
                // null categoryId. Both "/challenges/" and "/challenge/" are accepted.
                result.type = DLType.CHALLENGE;
                if (allMatches.size() == 1) {
                    result.type = DLType.CHALLENGE;
                    result.categoryId = allMatches.get(0);
                } else if (allMatches.size() >= 2) {
                    result.type = DLType.CHALLENGE_POST;
                    result.categoryId = allMatches.get(0);
                    result.postId = allMatches.get(1);
                }
            } else if (url.contains("/challengePost/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.CHALLENGE_POST;
                    result.postId = allMatches.get(0);
                }
            } else if (url.equals("challenges")) {
                result.type = DLType.RL_CHALLENGES;
            } else if (url.contains("/groups/") && url.contains("/members/")) {
                if (allMatches.size() == 1) {
                    result.type = DLType.GROUP;
                    result.albumId = allMatches.get(0);
                }
                if (allMatches.size() >= 2) {
                    result.type = DLType.GROUP_MEMBERS;
                    result.albumId = allMatches.get(0);
                    result.tabId = allMatches.get(1);
                }
            } else if (url.contains("/groups/")) {
                // Typed GROUP even with no number, leaving albumId null; the GROUP handling later
                // parses it with Long.parseLong, which throws NumberFormatException for null.
                result.type = DLType.GROUP;
                if (allMatches.size() >= 1) {
                    result.albumId = allMatches.get(0);
                }
            } else if (url.equals("groups")) {
                result.type = DLType.RL_GROUPS;
            } else if (url.contains("/channelCategory/")) {
                // The three category markers keep only the first number; the category object
                // itself is fetched later by getChannel, getTournaments or getChallenges.
                result.type = DLType.CHANNEL_CATEGORY;
                if (allMatches.size() >= 1) {
                    result.categoryId = allMatches.get(0);
                }
            } else if (url.equals("channels")) {
                result.type = DLType.RL_CHANNELS;
            } else if (url.contains("/tournamentCategory/")) {
                result.type = DLType.TOURNAMENTS_CATEGORY;
                if (allMatches.size() >= 1) {
                    result.categoryId = allMatches.get(0);
                }
            } else if (url.contains("/challengeCategory/")) {
                result.type = DLType.CHALLENGE_CATEGORY;
                if (allMatches.size() >= 1) {
                    result.categoryId = allMatches.get(0);
                }
            } else if (url.contains("/leaderboard/")) {
                // With a navigation item, sponsor, colours, link settings, rank type and sort
                // field come from that item; otherwise rank type and sort field are read from
                // fixed positions of the link. Both paths clear the period fields and set the
                // period order to 1.
                result.type = DLType.LEADERBOARD;
                if (rankItem != null) {
                    result.rankingItemModel = new RankingItemModel();
                    result.rankingItemModel.setSponsorImagePath(rankItem.sponsor_path);
                    result.rankingItemModel.setSponsorImageName(rankItem.sponsor_name);
                    result.rankingItemModel.setBgEndColor(rankItem.gradient_end);
                    result.rankingItemModel.setBgStartColor(rankItem.gradient_start);
                    result.rankingItemModel.setCategory(rankItem.description);
                    result.rankingItemModel.setLinkOpenType(rankItem.selectedButton);
                    result.rankingItemModel.setLinkUrl(rankItem.linkto_url());
                    result.rankingItemModel.setLinkto_headers(rankItem.linkto_headers());
                    result.rankingItemModel.setPeriod(null);
                    result.rankingItemModel.setPeriodCode(null);
                    result.rankingItemModel.setPeriodOrder(1);
                    result.rankingItemModel.setRankType(rankItem.rankType);
                    // valueOfOrNull turns the item's sort field name into the enum that
                    // getRankings later uses to pick which score to show.
                    result.rankingItemModel.setSortField(RankApiMap.valueOfOrNull(rankItem.sortField));
                } else {
                    // Positions count from the start of the string, not from the marker. For
                    // "/leaderboard/daily/TOTAL_COUNT" the split gives "", "leaderboard", "daily",
                    // "TOTAL_COUNT"; dropping the first leaves three parts, so rankType is "daily"
                    // and the sort field text is "TOTAL_COUNT".
                    LinkedList<String> urlParts = new LinkedList<>();
                    if (!TextUtils.isEmpty(url)) {
                        String[] urlPartsArray = url.split("/");
                        urlParts.addAll(Arrays.asList(urlPartsArray));
                        if (urlParts.size() > 1) {
                            // Only dropped when there is more than one part, so a url with no
                            // slash keeps its single part and then fails the size test below.
                            urlParts.removeFirst();
                        }
                    }
                    // With fewer than three parts no ranking model is built, and parseDLData then
                    // returns without opening anything.
                    if (urlParts.size() >= 3) {
                        String rankType = urlParts.get(1);
                        String sortField = urlParts.get(2);
                        result.rankingItemModel = new RankingItemModel();
                        result.rankingItemModel.setSponsorImagePath(null);
                        result.rankingItemModel.setSponsorImageName(null);
                        result.rankingItemModel.setBgEndColor(null);
                        result.rankingItemModel.setBgStartColor(null);
                        result.rankingItemModel.setCategory(null);
                        result.rankingItemModel.setLinkOpenType(null);
                        result.rankingItemModel.setLinkUrl(null);
                        result.rankingItemModel.setLinkto_headers(null);
                        result.rankingItemModel.setPeriod(null);
                        result.rankingItemModel.setPeriodCode(null);
                        result.rankingItemModel.setPeriodOrder(1);
                        result.rankingItemModel.setRankType(rankType);
                        result.rankingItemModel.setSortField(RankApiMap.valueOfOrNull(sortField));
                    }
                }
            } else if (url.equals("leaderboard")) {
                result.type = DLType.RL_LEADERBOARD;
            } else if (url.contains("/profile/") || url.contains("/followers/") || url.contains("/friends/")) {
                // Profile, follower and friend links all lead to a profile, keyed by the first
                // number in the string.
                result.type = DLType.PROFILE;
                if (allMatches.size() >= 1) {
                    result.userId = allMatches.get(0);
                }
            } else if (url.contains("activity://")) {
                result.type = DLType.ACTIVITY;
                URI uri = URI.create(url);
                result.postId = uri.getHost();
            } else if (url.contains("/events/")) {
                // Both this branch and the exact "events" keyword give RL_EVENTS, but only this
                // one can carry an eventId, taken from the first number.
                result.type = DLType.RL_EVENTS;
                if (allMatches.size() >= 1) {
                    result.eventId = allMatches.get(0);
                }
            } else if (url.contains("/deals/")) {
                // Deals and location links carry no id. getClassByType sends OFFER and LOCATION to
                // HomeActivity, and parseDLData has no case for either.
                result.type = DLType.OFFER;
            } else if (url.contains("/location/")) {
                result.type = DLType.LOCATION;
            } else if (url.contains("/pendingFriends/")) {
                // The first number is stored as userId; parseDLData and getIntentByType open the
                // pending tab of the friends screen for this type.
                result.type = DLType.PENDING_FRIENDS;
                if (allMatches.size() >= 1) {
                    result.userId = allMatches.get(0);
                }
            } else if (url.equals("search")) {
                // The remaining keywords must equal the whole url, so a leading slash or a query
                // string makes them fall through to the later tests.
                result.type = DLType.RL_SEARCH;
            } else if (url.equals("near_me")) {
                result.type = DLType.RL_NEARME;
            } else if (url.equals("nearmeusers")) {
                result.type = DLType.RL_PEOPLE;
            } else if (url.equals("events")) {
                result.type = DLType.RL_EVENTS;
            } else if (url.equals("places")) {
                result.type = DLType.RL_PLACES;
            } else if (url.equals("deals")) {
                result.type = DLType.RL_OFFERS;
            } else if (url.equals("chat")) {
                result.type = DLType.RL_CHAT;
            } else if (url.equals("friends")) {
                result.type = DLType.RL_FRIENDS;
            } else if (url.equals("tags")) {
                result.type = DLType.RL_TAGS;
            } else if (url.contains("training")) {
                // Catch-all substring test: any remaining url containing "training" anywhere, in
                // any position, opens the training list.
                result.type = DLType.RL_TRAININGS;
            } else {
                // UNDEFINED is also DLObject's default, so this line only makes the fallthrough
                // explicit.
                result.type = DLType.UNDEFINED;
            }
        }
        return result;
    }

    public static void parseDLData(Context context, String url, Intent intent) {
        // No navigation item is passed, so leaderboard data comes from the link text.
        parseDLData(context, url, null, intent);
    }

    /**
     * Classifies url and acts per type. With a null intent it opens the screen through Navigator
     * or an activity's start method; with an intent it only writes extras into it. The
     * asynchronous helpers get a null IIntentDelivery here, so for those types the extras land in
     * the intent only when the request completes. Some list types such as RL_CHANNELS write
     * nothing when an intent is given, and types without a case, such as OFFER, LOCATION and
     * UNDEFINED, do nothing.
     */
    public static void parseDLData(Context context, String url, WhiteLabelSettingResponse.MobileSecondaryNavigation.Item item, Intent intent) {
        DLHelpModel dlObject = getDlObject(url, item);
        // dlObject is never null here, since getDlObject returns a new model on every call.
        switch (dlObject.type) {
            case CHANNEL:
                if (intent == null) {
                    Navigator.openChannelDetail(context, dlObject.categoryId);
                } else {
                    intent.putExtra("channelid", dlObject.categoryId);
                }
                break;

            case CHANNEL_POST:
                // With a known channel the post opens at once. Without one, as from a
                // "/channelPost/" link, the post album is fetched first; a locked album shows a
                // message, otherwise searchForChannelTypeParent pages through channel collections
                // to find its parent. A digit run too long for a long makes Long.parseLong throw
                // NumberFormatException.
                if (intent == null) {
                    if (dlObject.categoryId != null) {
                        Navigator.openChannelPostDetail(context, dlObject.categoryId, dlObject.postId, "Channels");
                    } else {
                        // Every API request in this class is made for the signed-in account
                        // returned by UserDBEntity.loggedInId().
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(dlObject.postId), (status, album, exception, headers) -> {
                            // Only a Valid status continues; any other status ends the lookup
                            // without a message.
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        searchForChannelTypeParent(context, album, ChannelType.CHANNEL, 0, null, null);
                                    }
                                    break;
                            }
                        });
                    }
                } else {
                    intent.putExtra("channel_id", dlObject.categoryId);
                    intent.putExtra("post_id", dlObject.postId);
                    intent.putExtra("title", "Channels");
                    // home is true only when the caller is the main or home screen; the same test
                    // is used for every home extra in this class.
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case TRAINING:
                if (intent == null) {
                    TrainingActivityNew.start(context, dlObject.categoryId);
                } else {
                    intent.putExtra("level_id", dlObject.categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case TIER:
                if (intent == null) {
                    // Navigator takes the tier id before the level id, the reverse of their order
                    // in the link.
                    Navigator.openTrainingDetailsActivity(context, dlObject.subCategoryId, dlObject.categoryId);
                } else {
                    intent.putExtra("tierhash", dlObject.subCategoryId);
                    intent.putExtra("level_id", dlObject.categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case TRAINING_POST:
                // Both level and tier are needed to open directly. A "/trainingPost/" link has
                // neither, so the parent tier is resolved by searchForTrainingTierPostParent,
                // which tries the locally stored tiers before the API.
                if (intent == null) {
                    if (dlObject.categoryId != null && dlObject.subCategoryId != null) {
                        Navigator.openTrainingPostDetail(context, dlObject.categoryId, dlObject.subCategoryId, "Trainings", dlObject.postId);
                    } else {
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(dlObject.postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        searchForTrainingTierPostParent(context, album, null, null);
                                    }
                                    break;
                            }
                        });
                    }
                } else {
                    intent.putExtra("level_id", dlObject.categoryId);
                    intent.putExtra("tier_id", dlObject.subCategoryId);
                    intent.putExtra("tier_title", "Trainings");
                    intent.putExtra("post_id", dlObject.postId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case TOURNAMENT:
                if (intent == null) {
                    Navigator.openTournamentsDetail(context, dlObject.categoryId);
                } else {
                    intent.putExtra("tournamentid", dlObject.categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case TOURNAMENT_POST:
                if (intent == null) {
                    // Same lookup as CHANNEL_POST, but the search runs over tournament collections
                    // and a direct open uses the tournament title.
                    if (dlObject.categoryId != null) {
                        Navigator.openTournamentPostDetail(context, dlObject.categoryId, dlObject.postId, "Tournaments");
                    } else {
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(dlObject.postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        searchForChannelTypeParent(context, album, ChannelType.TOURNAMENT, 0, null, null);
                                    }
                                    break;
                            }
                        });
                    }
                } else {
                    intent.putExtra("tournament_id", dlObject.categoryId);
                    intent.putExtra("post_id", dlObject.postId);
                    intent.putExtra("title", "Tournaments");
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case CHALLENGE:
                if (intent == null) {
                    Navigator.openChallengesDetail(context, dlObject.categoryId, null);
                } else {
                    intent.putExtra("challengeid", dlObject.categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case CHALLENGE_POST:
                if (intent == null) {
                    // Same lookup as CHANNEL_POST, searching challenge collections when the parent
                    // challenge is unknown.
                    if (dlObject.categoryId != null) {
                        Navigator.openChallengePostDetail(context, dlObject.categoryId, dlObject.postId, "Challenges");
                    } else {
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(dlObject.postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        searchForChannelTypeParent(context, album, ChannelType.CHALLENGE, 0, null, null);
                                    }
                                    break;
                            }
                        });
                    }
                } else {
                    intent.putExtra("challenge_id", dlObject.categoryId);
                    intent.putExtra("post_id", dlObject.postId);
                    intent.putExtra("title", "Challenges");
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                }
                break;
            case GROUP:
                if (intent == null) {
                    // Group links with no number leave albumId null, and Long.parseLong then
                    // throws NumberFormatException.
                    Navigator.openGroupDetail(context, Long.parseLong(dlObject.albumId));
                } else {
                    intent.putExtra("groupId", Long.parseLong(dlObject.albumId));
                }
                break;
            case GROUP_MEMBERS:
                // MEMBERS is the fallback: a tabId that is null, not a number or outside the
                // enum's range throws inside the try and is ignored. Example: tabId "1" selects
                // values()[1].
                GroupMembersActivity.GroupMembersTabType tab = GroupMembersActivity.GroupMembersTabType.MEMBERS;
                try {
                    tab = GroupMembersActivity.GroupMembersTabType.values()[Integer.parseInt(dlObject.tabId)];
                } catch (Exception e) {
                }
                if (intent == null) {
                    context.startActivity(GroupMembersActivity.calling(context, Long.valueOf(Long.parseLong(dlObject.albumId)), null, tab));
                } else {
                    intent.putExtra("GROUP_ID", Long.parseLong(dlObject.albumId));
                    // The tab travels as its ordinal, so the receiving screen must index the same
                    // enum order.
                    intent.putExtra("staring_tab", tab.ordinal());
                }
                break;
            case CHANNEL_CATEGORY:
                // Category links need the full category object, so the helper fetches the curated
                // album and matches the id before opening or filling the intent.
                NavigationDLHelper.getChannel(Long.valueOf(Long.parseLong(dlObject.categoryId)), context, intent, null);
                break;
            case TOURNAMENTS_CATEGORY:
                NavigationDLHelper.getTournaments(Long.valueOf(Long.parseLong(dlObject.categoryId)), context, intent, null);
                break;
            case CHALLENGE_CATEGORY:
                NavigationDLHelper.getChallenges(Long.valueOf(Long.parseLong(dlObject.categoryId)), context, intent, null);
                break;
            case LEADERBOARD:
                // A leaderboard link with neither a navigation item nor enough path parts has no
                // ranking model, so nothing opens.
                if (dlObject.rankingItemModel == null) return;
                NavigationDLHelper.getRankings(dlObject.rankingItemModel, context, intent, null);
                break;
            case PROFILE:
                if (intent == null) {
                    Navigator.openUserProfile(context, dlObject.userId);
                } else {
                    intent.putExtra("userId", dlObject.userId);
                    intent.putExtra("tag", false);
                }
                break;
            case ACTIVITY:
                if (intent == null) {
                    // Without an intent Navigator receives only the id; with one, getActivity
                    // fetches the album and also sets the intent's target class.
                    Navigator.openActivityCardDetail(context, dlObject.postId);
                } else
                    NavigationDLHelper.getActivity(dlObject.postId, context, intent, null);
                break;
            case PENDING_FRIENDS:
                if (intent == null) {
                    // Tab index 1 of FriendsActivity; the plain friends keyword uses tab 0.
                    context.startActivity(FriendsActivity.calling(context, 1));
                } else {
                    intent.putExtra("starting_tab", 1);
                }
                break;
            case RL_SEARCH:
                if (intent == null) {
                    Navigator.openSearch(context);
                } else {
                    intent.putExtra("home", context instanceof HomeActivity || context instanceof MainActivity);
                }
                break;
            case RL_TAGS:
                if (intent == null) {
                    Navigator.openTagMenuSelectActivity(context);
                } else {
                    // The flag and the fragment name are added to the caller's intent; nothing
                    // else is set for tags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(BundleHelp.build().putString("name_tag", "ActionsFragment").getBundle());
                }
                break;
            case RL_NEARME:
                if (intent == null) {
                    // Without an intent the nearby screen starts from its default parameters; with
                    // one, this case writes nothing.
                    NearbyListConnectionsActivity.start(context, NearMeStartParameters.builder()
                            .defaultParameters()
                            .setSearchTypesListener(null)
                            .build());
                }
                break;
            case RL_PEOPLE:
                if (intent == null) {
                    // People search starts with the type selector and app bar hidden.
                    NearbyListConnectionsActivity.start(context, NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.PEOPLE)
                            .showSearchTypeSelector(false)
                            .showAppBar(false)
                            .setSearchTypesListener(null)
                            .build());
                }
                break;
            case RL_PLACES:
            case RL_OFFERS:
            case RL_EVENTS:
                Long eventId = null;
                // A non-numeric or oversized eventId is logged and left null, so the nearby screen
                // still opens, only without a chosen event.
                if (!TextUtils.isEmpty(dlObject.eventId)) {
                    try {
                        eventId = Long.parseLong(dlObject.eventId);
                    } catch (Exception e) {
                        Log.e("NavigationDLHelper", "Could not parse " + dlObject.eventId + " to a Long.");
                    }
                }
                // RL_PLACES and RL_OFFERS map to their own search types; RL_EVENTS falls to
                // EVENTS.
                NearMeSearchType searchType = dlObject.type == DLType.RL_PLACES ? NearMeSearchType.PLACES
                        : dlObject.type == DLType.RL_OFFERS ? NearMeSearchType.OFFERS : NearMeSearchType.EVENTS;
                if (intent == null) {
                    NearbyListConnectionsActivity.start(context, NearMeStartParameters.builder()
                            .start()
                            .initialSearch(searchType)
                            .showSearchTypeSelector(false)
                            .showAppBar(true)
                            .setSearchTypesListener(null)
                            .setEventId(eventId)
                            .build());
                } else {
                    // The intent branch builds the same parameters as the direct start, so both
                    // paths open the nearby screen in the same state.
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(searchType)
                            .showSearchTypeSelector(false)
                            .showAppBar(true)
                            .setSearchTypesListener(null)
                            .setEventId(eventId)
                            .build());
                }
                break;
            case RL_CHANNELS:
                if (intent == null) {
                    // List screens with no extras are only started when no intent is given; with
                    // one, nothing is written.
                    ChannelActivity.start(context);
                }
                break;
            case RL_TRAININGS:
                if (intent == null) {
                    TrainingActivityNew.start(context ,null);
                }
                break;
            case RL_FRIENDS:
                if (intent == null) {
                    FriendsActivity.start(context, 0);
                } else {
                    intent.putExtra("starting_tab", 0);
                }
                break;
            case RL_TOURNAMENTS:
                if (intent == null) {
                    Navigator.openTournamentsDetailActivity(context);
                }
                break;
            case RL_LEADERBOARD:
                if (intent == null) {
                    Navigator.openRankingsActivity(context, null);
                }
                break;
            case RL_GROUPS:
                if (intent == null) {
                    // Group list with the selector and app bar hidden; the intent branch carries
                    // identical parameters.
                    NearbyListConnectionsActivity.start(context, NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.GROUPS)
                            .showSearchTypeSelector(false)
                            .showAppBar(false)
                            .setSearchTypesListener(null)
                            .build());
                } else {
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.GROUPS)
                            .showSearchTypeSelector(false)
                            .showAppBar(false)
                            .setSearchTypesListener(null)
                            .build());
                }
                break;
            case RL_CHALLENGES:
                if (intent == null) {
                    Navigator.openChallengesDetailActivity(context);
                }
                break;
            case RL_CHAT:
                if (intent == null) {
                    Navigator.openChatHome(context);
                }
                break;
        }
    }

    /**
     * Fetches the post album, converts it to an ActivityItem and either opens its card or sets the
     * target class and the item on intent before handing it to callback.
     */
    private static void getActivity(String postId, Context context, Intent intent, DLHelpModel.IIntentDelivery callback) {

        Dialog loadingDialog = null;
        // Dialogs are UI objects, so one is created and shown only when called on the main looper;
        // from any other thread the request runs with no loading dialog.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.message_loading));
            loadingDialog.show();
        }

        // Copied into a final local because the lambda can only capture effectively final
        // variables.
        final Dialog finalLoadingDialog = loadingDialog;
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(postId), (status, album, exception, headers) -> {
            switch (status) {
                // Only a Valid response acts. Any other status only closes the loading dialog and
                // sends no callback.
                case Valid:
                    if (finalLoadingDialog != null) {
                        if (finalLoadingDialog.isShowing()) {
                            finalLoadingDialog.dismiss();
                        }
                    }

                    ActivityItem activityItem = AltazoProxy.toActivityItem(album);
                    if (intent == null)
                        Navigator.openActivityCardDetail(context, activityItem);
                    else {
                        // A tournamentAlbumId that is set and not -1 routes to
                        // SubmissionDetailActivity; null or -1 routes to CardDetailsActivity.
                        if (activityItem.tournamentAlbumId != null && activityItem.tournamentAlbumId != -1) {
                            intent.setClass(context, SubmissionDetailActivity.class);
                        } else
                            intent.setClass(context, CardDetailsActivity.class);

                        // Wrapped with Parceler so the plain object can travel as a Parcelable
                        // extra; it is read back with Parcels.unwrap.
                        intent.putExtra("arg_activity_obj", Parcels.wrap(activityItem));
                        if(callback != null) {
                            callback.onIntentDelivery(intent);
                        }
                    }
                    break;
                default:
                    if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                        finalLoadingDialog.dismiss();
                    }
                    break;
            }
        });

    }

    /**
     * Loads the global ranking for the model's rank type and sort field, stores the ranked users
     * and the signed-in user's entry in the model, then opens or delivers RankingsDetailActivity.
     * The model is changed in place, so the caller's instance holds the users afterwards. When
     * intent is given it is not used; a new intent is built and handed to callback. A null model
     * returns before any dialog or request.
     */
    private static void getRankings(RankingItemModel rankingItemModel, Context context, Intent intent, DLHelpModel.IIntentDelivery callback) {

        if (rankingItemModel == null) return;

        Dialog loadingDialog = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.message_loading));
            loadingDialog.show();
        }

        final Dialog finalLoadingDialog = loadingDialog;
        // A null rank type sends a null list instead of a one-element list.
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).rankingApi().performSearchRankings(null, rankingItemModel.getRankType() != null ? Collections.singletonList(rankingItemModel.getRankType()) : null, RankMode.GLOBAL, null, false, rankingItemModel.getSortField(), true, 0, 100, (status, response, exception, headers) -> {
            // The dialog is dismissed for every status before the status is examined, so a failed
            // request only closes it and opens nothing.
            if (finalLoadingDialog != null) {
                if (finalLoadingDialog.isShowing()) {
                    finalLoadingDialog.dismiss();
                }
            }
            switch (status) {
                case Valid:
                    List<RankingUser> rankingUsers = new ArrayList<>();
                    // Only the first ranking group is read, and an empty response leaves an empty
                    // user list. Positions are 1-based: the item at index 0 gets rank 1.
                    if (response.getRankings().size() > 0 && response.getRankings().get(0).getItems().size() > 0) {
                        for (int i = 0; i < response.getRankings().get(0).getItems().size(); i++) {
                            RankResponse rankResponse = response.getRankings().get(0).getItems().get(i);
                            // Score text follows the sort field: STREAK_BEST_COUNT shows the best
                            // streak, STREAK_COUNT the current streak, and anything else,
                            // including a null sort field, the score value.
                            String score = RankApiMap.STREAK_BEST_COUNT.equals(rankingItemModel.getSortField())
                                    ? rankResponse.getStreakBestCount().toString()
                                    : RankApiMap.STREAK_COUNT.equals(rankingItemModel.getSortField())
                                    ? rankResponse.getStreakCount().toString()
                                    : rankResponse.getScoreValue().toString();
                            RankingUser rankingUser = AltazoProxy.toRankingUser(rankResponse, i + 1, score);
                            rankingUsers.add(rankingUser);

                            // Compared as strings with the signed-in user's id; if no entry
                            // matches, currentUser keeps whatever value it had.
                            if (rankingUser.userId.equals(UserDBEntity.loggedInIdString())) {
                                rankingItemModel.setCurrentUser(rankingUser);
                            }
                        }
                    }
                    rankingItemModel.setRankingUsers(rankingUsers);

                    if (intent == null)
                        context.startActivity(RankingsDetailActivity.buildIntent(context, rankingItemModel.getPeriodCode(), null, null, rankingItemModel, rankingItemModel.getStatisticId()));
                    else {
                        if(callback != null) {
                            callback.onIntentDelivery(RankingsDetailActivity.buildIntent(context, rankingItemModel.getPeriodCode(), null, null, rankingItemModel, rankingItemModel.getStatisticId()));
                        }
                    }

                    break;
            }
        });

    }

    /**
     * Resolves a channel category id to its CategoryResponse by loading the curated channel album
     * reference, then the full album, then scanning its categories. The repository call runs on an
     * IO thread and is observed on the main thread, where the album request is issued. If no
     * category id matches, nothing opens and no callback fires.
     */
    private static void getChannel(Long categoryId, Context context, Intent intent, DLHelpModel.IIntentDelivery callback){

        Dialog loadingDialog = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.message_loading));
            loadingDialog.show();
        }

        final Dialog finalLoadingDialog = loadingDialog;
        new WhiteLabelDataRepository(context).getCuratedChannels().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(album -> {
            AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum((long)album.id, (status, album1, exception, headers) -> {
                if (finalLoadingDialog != null) {
                    if (finalLoadingDialog.isShowing()) {
                        finalLoadingDialog.dismiss();
                    }
                }
                switch (status) {
                    case Valid:
                        for (CategoryResponse cat : album1.getCategories()) {
                            // Long.equals is true only for another Long of equal value, so the
                            // match depends on getCategoryId returning a Long.
                            if (categoryId.equals(cat.getCategoryId())) {
                                if (intent == null)
                                    ChannelCategoryActivity.start(context, cat, 0);
                                else {
                                    // The cast selects putExtra's Parcelable overload for the
                                    // category object.
                                    intent.putExtra("category", (Parcelable) cat);
                                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                                    if(callback != null) {
                                        callback.onIntentDelivery(intent);
                                    }
                                }
                                // Stops the scan at the first matching category.
                                break;
                            }
                        }
                        break;
                    default:
                        if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                            finalLoadingDialog.dismiss();
                        }
                        break;
                }
            });
        }, throwable -> {
            if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                finalLoadingDialog.dismiss();
            }
            throwable.printStackTrace();
        });
    }

    /**
     * Same flow as getChannel, but starting from the curated tournaments album and opening
     * TournamentCategoryActivity.
     */
    private static void getTournaments(Long categoryId, Context context, Intent intent, DLHelpModel.IIntentDelivery callback){

        Dialog loadingDialog = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.message_loading));
            loadingDialog.show();
        }

        final Dialog finalLoadingDialog = loadingDialog;
        new WhiteLabelDataRepository(context).getCuratedTournaments().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(album -> {
            AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum((long)album.id, (status, album1, exception, headers) -> {
                if (finalLoadingDialog != null) {
                    if (finalLoadingDialog.isShowing()) {
                        finalLoadingDialog.dismiss();
                    }
                }
                switch (status) {
                    case Valid:
                        for (CategoryResponse cat : album1.getCategories()) {
                            // The first category whose id equals categoryId is used; with no match
                            // the method ends with the dialog closed and nothing opened.
                            if (categoryId.equals(cat.getCategoryId())) {
                                if (intent == null)
                                    TournamentCategoryActivity.start(context, cat, 0);
                                else {
                                    intent.putExtra("category", (Parcelable) cat);
                                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                                    if(callback != null) {
                                        callback.onIntentDelivery(intent);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    default:
                        if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                            finalLoadingDialog.dismiss();
                        }
                        break;
                }
            });
        }, throwable -> {
            // Failure of the curated tournaments stream only closes the dialog and prints the
            // error.
            if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                finalLoadingDialog.dismiss();
            }
            throwable.printStackTrace();
        });
    }

    /**
     * Same flow as getChannel, but starting from the curated challenges album and opening
     * ChallengeCategoryActivity.
     */
    private static void getChallenges(Long categoryId, Context context, Intent intent, DLHelpModel.IIntentDelivery callback){
        Dialog loadingDialog = null;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadingDialog = DialogFactory.createLoadingDialog(context, context.getString(R.string.message_loading));
            loadingDialog.show();
        }

        final Dialog finalLoadingDialog = loadingDialog;
        new WhiteLabelDataRepository(context).getCuratedChallenges().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(album -> {
            AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum((long)album.id, (status, album1, exception, headers) -> {
                if (finalLoadingDialog != null) {
                    if (finalLoadingDialog.isShowing()) {
                        finalLoadingDialog.dismiss();
                    }
                }
                switch (status) {
                    case Valid:
                        for (CategoryResponse cat : album1.getCategories()) {
                            // First match wins; an unknown id leaves the caller's intent untouched
                            // and calls no callback.
                            if (categoryId.equals(cat.getCategoryId())) {
                                if (intent == null)
                                    ChallengeCategoryActivity.start(context, cat, 0);
                                else {
                                    intent.putExtra("category", (Parcelable) cat);
                                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                                    if(callback != null) {
                                        callback.onIntentDelivery(intent);
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    default:
                        if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                            finalLoadingDialog.dismiss();
                        }
                        break;
                }
            });
        }, throwable -> {
            if (finalLoadingDialog != null && finalLoadingDialog.isShowing()) {
                finalLoadingDialog.dismiss();
            }
            throwable.printStackTrace();
        });
    }


    /**
     * Finds the collection of the given type whose metadata lists post's album id, then opens the
     * post inside it or fills intent with the parent and post ids. Collections are requested 20 at
     * a time starting at startIndex, and each page is scanned in order so the first listing wins.
     * When a page holds no match and the response reports more results, the method calls itself
     * with startIndex advanced by the page's count, for example 0, then 20, then 40. If no
     * collection lists the post, or a request is not Valid, nothing happens.
     */
    private static void searchForChannelTypeParent(Context context, AlbumFullResponse post, ChannelType channelType, int startIndex, Intent intent, DLHelpModel.IIntentDelivery callback) {
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null,
                null, null, null, null, Collections.singletonList(channelType.getAlbumType()),
                null,null, null, true, startIndex, 20,
                null, null, null, null, null, null,
                null, null, null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, (status, albums, exception, headers) -> {
                    switch (status) {
                        case Valid:
                            for (AlbumFullResponse item : albums.getItems()) {
                                // A collection whose metadata converts to null is skipped.
                                ChannelAlbumMetaData metaData = AltazoProxy.toChannelAlbumMetaData(item.getMetaData(), item.getAlbumId());
                                if (metaData != null) {
                                    for (Long albumId : metaData.getAlbumIdsList()) {
                                        if (albumId.equals(post.getAlbumId())) {
                                            // Lock flags come from the converted post;
                                            // isTournamentApiType is passed so tournament and
                                            // challenge posts convert through that path.
                                            Post2 post2 = AltazoProxy.toChannelPost(post, null, channelType.isTournamentApiType());
                                            if (!post2.content_locked && !post2.access_locked) {
                                                // Direct navigation shows the parent collection's
                                                // title, while the intent path uses a fixed title
                                                // per type.
                                                if (intent == null) {
                                                    if (channelType.equals(ChannelType.CHALLENGE)) {
                                                        Navigator.openChallengePostDetail(context, item.getAlbumId().toString(), post.getAlbumId().toString(), item.getTitle());
                                                    } else if (channelType.equals(ChannelType.TOURNAMENT)) {
                                                        Navigator.openTournamentPostDetail(context, item.getAlbumId().toString(), post.getAlbumId().toString(), item.getTitle());
                                                    } else {
                                                        Navigator.openChannelPostDetail(context, item.getAlbumId().toString(), post.getAlbumId().toString(), item.getTitle());
                                                    }
                                                } else {
                                                    if (channelType.equals(ChannelType.CHALLENGE)) {
                                                        intent.putExtra("challenge_id", item.getAlbumId().toString());
                                                        intent.putExtra("post_id", post.getAlbumId().toString());
                                                        intent.putExtra("title", "Challenges");
                                                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                                                    } else if (channelType.equals(ChannelType.TOURNAMENT)) {
                                                        intent.putExtra("tournament_id", item.getAlbumId().toString());
                                                        intent.putExtra("post_id", post.getAlbumId().toString());
                                                        intent.putExtra("title", "Tournaments");
                                                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                                                    } else {
                                                        intent.putExtra("channel_id", item.getAlbumId().toString());
                                                        intent.putExtra("post_id", post.getAlbumId().toString());
                                                        intent.putExtra("title", "Channels");
                                                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                                                    }
                                                    if(callback != null) {
                                                        callback.onIntentDelivery(intent);
                                                    }
                                                }
                                            } else {
                                                // A locked post shows an info dialog instead of
                                                // opening, and the callback is not called.
                                                Dialog d = DialogFactory.createDialogWithInfo(context, null,
                                                        context.getString(R.string.message_content_is_locked));
                                                d.show();
                                            }
                                            // Returning ends the search at the first listing
                                            // found, locked or not, so no more pages are
                                            // requested.
                                            return;
                                        }
                                    }
                                }
                            }
                            if (albums.hasMoreResults())
                                searchForChannelTypeParent(context, post, channelType, startIndex + albums.getCount(), intent, callback);
                            break;
                    }
                });
    }

    /**
     * Finds the tier holding post, first among the locally stored tiers and, if none holds it,
     * through the API. The local path takes the level from the post's first category and opens or
     * fills the intent directly; a locked tier shows a dialog instead.
     */
    private static void searchForTrainingTierPostParent(Context context, AlbumFullResponse post, Intent intent, DLHelpModel.IIntentDelivery callback) {
        Tier tier = null;
        TPost tPost = null;

        List<Tier> tiers = Tier.all();
        if (tiers != null) {
            for (Tier i : tiers) {
                for (TPost j : i.posts()) {
                    // Local post ids are stored as strings, so the album id is turned into text
                    // for the comparison.
                    if (post.getAlbumId().toString().equals(j.post_id)) {
                        tier = i;
                        tPost = j;
                        break;
                    }
                }
                // The inner break only leaves the post loop; this one stops the tier loop after
                // the first hit.
                if (tier != null)
                    break;
            }
        }

        if (tier != null) {
            String level = null;
            // Only the first category is read; a post with no categories leaves level null.
            for (CategoryResponse c : post.getCategories()) {
                level = c.getCategoryId().toString();
                break;
            }

            // Locks are judged from the locally stored tier flags, not from the fetched album.
            if (!tier.content_locked && !tier.access_locked) {
                if (intent == null)
                    Navigator.openTrainingPostDetail(context, level, tier.tier_id, tier.title, tPost.post_id, tPost.isCompleted);
                else {
                    intent.putExtra("level_id", level);
                    intent.putExtra("tier_id", tier.tier_id);
                    intent.putExtra("tier_title", tier.title);
                    intent.putExtra("post_id", tPost.post_id);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    if(callback != null) {
                        callback.onIntentDelivery(intent);
                    }
                }
            } else {
                Dialog d = DialogFactory.createDialogWithInfo(context, null, context.getString(R.string.message_content_is_locked));
                d.show();
            }
        } else {
            // Not found locally: the remote search over training collections starts at position 0.
            searchForTrainingTierPostParent(context, post, 0, intent, callback);
        }
    }

    /**
     * Pages through collections of album type "training" 20 at a time, scanning each one's
     * metadata for post's album id. On a hit it converts the post and hands the containing
     * collection to searchForTrainingRanking. page works as a start offset: the next request
     * begins at page plus the number of items returned, for example 0 then 20. When nothing
     * matches and no more results exist, nothing happens.
     */
    private static void searchForTrainingTierPostParent(Context context, AlbumFullResponse post, int page, Intent intent, DLHelpModel.IIntentDelivery callback) {
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performSearchCollections(null, null, null, null, null, Collections.singletonList("training"), null, null, null, true, page, 20,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null,
                null, null, null, null, null, (status, albums, exception, headers) -> {
                    switch (status) {
                        case Valid:
                            for (AlbumFullResponse item : albums.getItems()) {
                                TrainingTierAlbumMetaData metaData = AltazoProxy.toTrainingTierAlbumMetaData(item.getMetaData(), item.getAlbumId());
                                // A collection whose metadata converts to null is skipped.
                                if (metaData != null) {
                                    for (Long id : metaData.getAlbumIds()) {
                                        if (id.equals(post.getAlbumId())) {
                                            TierPost.Post post2 = AltazoProxy.toTrainingTierPost(post);
                                            searchForTrainingRanking(context, item, post2, intent, callback);
                                            // Stops paging once the containing collection is
                                            // found.
                                            return;
                                        }
                                    }
                                }
                            }
                            if (albums.hasMoreResults())
                                searchForTrainingTierPostParent(context, post, page + albums.getCount(), intent, callback);
                            break;
                    }
                });
    }

    /**
     * Looks up the signed-in user's viewed and completed counts for the post, then opens the
     * training post inside level or fills intent. level is the collection album found by the
     * search: its album id becomes the tier id, its title the tier title and its first category
     * the level id.
     */
    private static void searchForTrainingRanking(Context context, AlbumFullResponse level, TierPost.Post post, Intent intent, DLHelpModel.IIntentDelivery callback) {
        List<String> rankTypes = new ArrayList<>();
        // Empty rank type names are skipped, so the request carries zero, one or two types; the
        // last numeric argument of the request equals that count.
        if (!TextUtils.isEmpty(post.leaderboardViewedRankType)) rankTypes.add(post.leaderboardViewedRankType);
        if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) rankTypes.add(post.leaderboardCompletedRankType);

        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).rankingApi().performSearchRankings(null, rankTypes, RankMode.GLOBAL, null, true, RankApiMap.TOTAL_COUNT, true, 0, rankTypes.size(), ((status, rankGroupListResponse, exception, headers) -> {
            switch (status) {
                case Valid:
                    for (RankListResponse item : rankGroupListResponse.getRankings()) {
                        // Completed is tested first, so if both rank types are the same string
                        // only completed is updated. A count above 0 means true.
                        if (item.getRankType().equals(post.leaderboardCompletedRankType)) {
                            post.completed = item.getUserRank().getCountValue() > 0;
                        } else if (item.getRankType().equals(post.leaderboardViewedRankType)) {
                            post.opened = item.getUserRank().getCountValue() > 0;
                        }
                    }

                    String levelId = null;
                    // Only the first category of the collection is read; with none, levelId stays
                    // null.
                    for (CategoryResponse cr : level.getCategories()) {
                        levelId = cr.getCategoryId().toString();
                        break;
                    }

                    // The lock check uses the collection album, not the post, and a locked
                    // collection shows a dialog without calling the callback.
                    if(AltazoProxy.isAlbumContentLocked(level)){
                        Dialog d = DialogFactory.createDialogWithInfo(context, null,
                                context.getString(R.string.message_content_is_locked));
                        d.show();
                    }else {

                        if (intent == null)
                            Navigator.openTrainingPostDetail(context, levelId, level.getAlbumId().toString(), level.getTitle(), post.id, post.completed);
                        else {
                            intent.putExtra("level_id", levelId);
                            intent.putExtra("tier_id", level.getAlbumId().toString());
                            intent.putExtra("tier_title", level.getTitle());
                            intent.putExtra("post_id", post.id);
                            intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                            if(callback != null) {
                                callback.onIntentDelivery(intent);
                            }
                        }
                    }
                    break;
            }
        }));
    }

    /**
     * What a deep link points to.
     */
    public static class DLObject {
        /**
         * Starts as UNDEFINED, which getDlObject keeps whenever no branch assigns a type.
         */
        public DLType type = DLType.UNDEFINED;
    }

    /**
     * Holds ids from a link as the strings the regex matched, so they may be negative or too large
     * for a long. Which fields are filled depends on type, and unused ones stay null.
     */
    public static class DLHelpModel extends DLObject {
        /**
         * Parent id: a channel, level, tournament, challenge or category id, depending on type.
         */
        public String categoryId;
        /**
         * Tier id, set only for TIER and TRAINING_POST from a "/levels/" link.
         */
        public String subCategoryId;
        public String postId;
        /**
         * Index into GroupMembersActivity.GroupMembersTabType, set only for GROUP_MEMBERS.
         */
        public String tabId;
        /**
         * Group id for GROUP and GROUP_MEMBERS, converted with Long.parseLong where it is used.
         */
        public String albumId;
        /**
         * User id for PROFILE and PENDING_FRIENDS.
         */
        public String userId;
        /**
         * Event id from an "/events/" link; converted to a Long where used, with a failed
         * conversion only logged.
         */
        public String eventId;
        /**
         * Built only for LEADERBOARD, from a navigation item or from enough path parts;
         * getRankings adds the ranked users to it.
         */
        public RankingItemModel rankingItemModel;

        /**
         * Maps type to the activity that shows it. OFFER, LOCATION and UNDEFINED go to
         * HomeActivity, as does any type without a case, such as EVENT, through the return after
         * the switch. The six nearby list types share NearbyListConnectionsActivity and differ
         * only in the start parameters getIntentByType adds.
         */
        public Class<?> getClassByType() {
            switch (type) {
                case CHANNEL:
                    return ChannelDetailsActivity.class;
                case CHANNEL_POST:
                    return ChannelPostDetailsActivity.class;
                case TRAINING:
                    return TrainingActivityNew.class;
                case TIER:
                    return TrainingDetailsActivity.class;
                case TRAINING_POST:
                    return TrainingPostDetailActivity.class;
                case TOURNAMENT:
                    return TournamentDetailsActivity.class;
                case TOURNAMENT_POST:
                    return TournamentPostDetailsActivity.class;
                case CHALLENGE:
                    return ChallengeDetailsActivity.class;
                case CHALLENGE_POST:
                    return ChallengePostDetailsActivity.class;
                case GROUP:
                    return ProfileGroupsActivity.class;
                case GROUP_MEMBERS:
                    return GroupMembersActivity.class;
                case PROFILE:
                    return ProfileActivity.class;
                case OFFER:
                    return HomeActivity.class;
                case LOCATION:
                    return HomeActivity.class;
                case TOURNAMENTS_CATEGORY:
                    return TournamentCategoryActivity.class;
                case CHANNEL_CATEGORY:
                    return ChannelCategoryActivity.class;
                case CHALLENGE_CATEGORY:
                    return ChallengeCategoryActivity.class;
                case LEADERBOARD:
                    return RankingsDetailActivity.class;
                case UNDEFINED:
                    return HomeActivity.class;
                case ACTIVITY:
                    return CardDetailsActivity.class;
                case PENDING_FRIENDS:
                    return FriendsActivity.class;
                case RL_TAGS:
                    return TagMenuActivity.class;
                case RL_CHAT:
                    return MainChatV3Activity.class;
                case RL_SEARCH:
                    return SearchActivity.class;
                case RL_NEARME:
                case RL_PEOPLE:
                case RL_EVENTS:
                case RL_PLACES:
                case RL_OFFERS:
                case RL_GROUPS:
                    return NearbyListConnectionsActivity.class;
                case RL_CHANNELS:
                    return ChannelActivity.class;
                case RL_FRIENDS:
                    return FriendsActivity.class;
                case RL_TRAININGS:
                    return TrainingActivityNew.class;
                case RL_TOURNAMENTS:
                    return TournamentActivity.class;
                case RL_CHALLENGES:
                    return ChallengeActivity.class;
                case RL_LEADERBOARD:
                    return RankingsActivity.class;
            }
            return HomeActivity.class;
        }

        /**
         * Builds an intent for getClassByType's activity and returns whether one will be
         * delivered. Types whose extras are known at once set response and reach the callback at
         * the end, before this returns. Types that need a request return true at once and reach
         * the callback later from the helper, or never if the request fails or finds nothing.
         * Types without a case, such as OFFER, LOCATION and UNDEFINED, return false and do not
         * call the callback.
         */
        public boolean getIntentByType(Context context, IIntentDelivery callback) {
            // Created up front for every type, including those that end up returning false.
            Intent intent = new Intent(context, getClassByType());
            boolean response = false;
            switch (type) {
                case CHANNEL:
                    intent.putExtra("channelid", categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    response = true;
                    break;
                case CHANNEL_POST:
                    if (categoryId != null) {
                        intent.putExtra("channel_id", categoryId);
                        intent.putExtra("post_id", postId);
                        intent.putExtra("title", "Channels");
                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                        response = true;
                    } else {
                        // The intent is captured by the lambda and filled later by
                        // searchForChannelTypeParent, which also calls the callback.
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        searchForChannelTypeParent(context, album, ChannelType.CHANNEL, 0, intent, callback);
                                    }

                                    break;
                            }
                        });
                        // Returns before the final callback so the intent is not delivered until
                        // the parent channel has been found.
                        return true;
                    }
                    break;
                case TRAINING:
                    intent.putExtra("level_id", categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    response = true;
                    break;
                case TIER:
                    intent.putExtra("tierhash", subCategoryId);
                    intent.putExtra("level_id", categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    response = true;
                    break;
                case TRAINING_POST:
                    // Without both level and tier, the tier is resolved first from local storage
                    // and then the API, and the intent is delivered from there.
                    if (categoryId != null && subCategoryId != null) {
                        intent.putExtra("level_id", categoryId);
                        intent.putExtra("tier_id", subCategoryId);
                        intent.putExtra("tier_title", "Trainings");
                        intent.putExtra("post_id", postId);
                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                        response = true;
                    } else {
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        searchForTrainingTierPostParent(context, album, intent, callback);
                                    }

                                    break;
                            }
                        });
                        // Early return for the same reason as the channel post case: delivery
                        // happens in the training search.
                        return true;
                    }
                    break;
                case TOURNAMENT:
                    intent.putExtra("tournamentid", categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    response = true;
                    break;
                case TOURNAMENT_POST:
                    if (categoryId != null) {
                        intent.putExtra("tournament_id", categoryId);
                        intent.putExtra("post_id", postId);
                        intent.putExtra("title", "Tournaments");
                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                        response = true;
                    } else {
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        // Searches tournament collections for the parent; the
                                        // tournament id and fixed title are written once it is
                                        // found.
                                        searchForChannelTypeParent(context, album, ChannelType.TOURNAMENT, 0, intent, callback);
                                    }
                                    break;
                            }
                        });
                        return true;
                    }
                    break;
                case CHALLENGE:
                    intent.putExtra("challengeid", categoryId);
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    response = true;
                    break;
                case CHALLENGE_POST:
                    if (categoryId != null) {
                        intent.putExtra("challenge_id", categoryId);
                        intent.putExtra("post_id", postId);
                        intent.putExtra("title", "Challenges");
                        intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                        response = true;
                    } else {
                        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId()).albumApi().performGetAlbum(Long.parseLong(postId), (status, album, exception, headers) -> {
                            switch (status) {
                                case Valid:
                                    if (AltazoProxy.isAlbumContentLocked(album)) {
                                        DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                                    } else {
                                        // Searches challenge collections for the parent and
                                        // delivers the filled intent from the search.
                                        searchForChannelTypeParent(context, album, ChannelType.CHALLENGE, 0, intent, callback);
                                    }
                                    break;
                            }
                        });
                        return true;
                    }
                    break;
                case GROUP:
                    // Long.parseLong throws NumberFormatException when albumId is null, as for a
                    // "/groups/" link with no number.
                    intent.putExtra("groupId", Long.parseLong(albumId));
                    response = true;
                    break;
                case GROUP_MEMBERS:
                    // Same fallback as in parseDLData: a missing, non-numeric or out-of-range
                    // tabId leaves MEMBERS.
                    GroupMembersActivity.GroupMembersTabType tab = GroupMembersActivity.GroupMembersTabType.MEMBERS;
                    try {
                        tab = GroupMembersActivity.GroupMembersTabType.values()[Integer.parseInt(tabId)];
                    } catch (Exception e) {
                    }
                    intent.putExtra("GROUP_ID", Long.parseLong(albumId));
                    intent.putExtra("staring_tab", tab.ordinal());
                    response = true;
                    break;
                case CHANNEL_CATEGORY:
                    // The category helpers fill this intent with the category object and deliver
                    // it once the id is matched.
                    NavigationDLHelper.getChannel(Long.valueOf(Long.parseLong(categoryId)), context, intent, callback);
                    return true;
                case TOURNAMENTS_CATEGORY:
                    NavigationDLHelper.getTournaments(Long.valueOf(Long.parseLong(categoryId)), context, intent, callback);
                    return true;
                case CHALLENGE_CATEGORY:
                    NavigationDLHelper.getChallenges(Long.valueOf(Long.parseLong(categoryId)), context, intent, callback);
                    return true;
                case LEADERBOARD:
                    // Returns true even with a null model; getRankings then returns early and the
                    // callback is never called. When a model exists, the callback receives a new
                    // intent, not this one.
                    NavigationDLHelper.getRankings(rankingItemModel, context, intent, callback);
                    return true;
                case PROFILE:
                    intent.putExtra("userId", userId);
                    intent.putExtra("tag", false);
                    response = true;
                    break;
                case ACTIVITY:
                    // getActivity sets the final target class itself, choosing
                    // SubmissionDetailActivity or CardDetailsActivity from the fetched item.
                    NavigationDLHelper.getActivity(postId, context, intent, callback);
                    return true;
                case PENDING_FRIENDS:
                    intent.putExtra("starting_tab", 1);
                    response = true;
                    break;
                case RL_TAGS:
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtras(BundleHelp.build().putString("name_tag", "ActionsFragment").getBundle());
                    response = true;
                    break;
                // The app bar is shown only when the caller is neither the home nor the main
                // screen; an unparseable eventId is logged and left null.
                case EVENT:
                    Long eventId = null;
                    if (!TextUtils.isEmpty(this.eventId)) {
                        try {
                            eventId = Long.parseLong(this.eventId);
                        } catch (Exception e) {
                            Log.e("NavigationDLHelper", "Could not parse " + this.eventId + " to a Long.");
                        }
                    }
                    boolean isTopBackState = !(context instanceof HomeActivity) && !(context instanceof MainActivity);
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.EVENTS)
                            .showSearchTypeSelector(false)
                            .showAppBar(isTopBackState)
                            .setSearchTypesListener(null)
                            .setEventId(eventId)
                            .build());
                    response = true;
                    break;
                // These list screens need no extras; the intent from getClassByType is delivered
                // as it is.
                case RL_CHAT:
                case RL_CHANNELS:
                case RL_TRAININGS:
                case RL_TOURNAMENTS:
                case RL_LEADERBOARD:
                case RL_CHALLENGES:
                    response = true;
                    break;
                // The nearby list types below all hide the search type selector and show the app
                // bar only away from the main and home screens.
                case RL_GROUPS:
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.GROUPS)
                            .showSearchTypeSelector(false)
                            .showAppBar(!(context instanceof MainActivity) && !(context instanceof HomeActivity))
                            .setSearchTypesListener(null)
                            .build());
                    response = true;
                    break;
                case RL_SEARCH:
                    intent.putExtra("home", context instanceof MainActivity || context instanceof HomeActivity);
                    response = true;
                    break;
                case RL_FRIENDS:
                    intent.putExtra("starting_tab", 0);
                    response = true;
                    break;
                case RL_PLACES:
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.PLACES)
                            .showSearchTypeSelector(false)
                            .showAppBar(!(context instanceof MainActivity) && !(context instanceof HomeActivity))
                            .setSearchTypesListener(null)
                            .build());
                    response = true;
                    break;
                case RL_OFFERS:
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.OFFERS)
                            .showSearchTypeSelector(false)
                            .showAppBar(!(context instanceof MainActivity) && !(context instanceof HomeActivity))
                            .setSearchTypesListener(null)
                            .build());
                    response = true;
                    break;
                case RL_EVENTS:
                    // Same parsing as the EVENT case: a bad eventId is logged and the screen opens
                    // without one.
                    Long evenId = null;
                    if (!TextUtils.isEmpty(this.eventId)) {
                        try {
                            evenId = Long.parseLong(this.eventId);
                        } catch (Exception e) {
                            Log.e("NavigationDLHelper", "Could not parse " + this.eventId + " to a Long.");
                        }
                    }
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.EVENTS)
                            .showSearchTypeSelector(false)
                            .showAppBar(!(context instanceof MainActivity) && !(context instanceof HomeActivity))
                            .setSearchTypesListener(null)
                            .setEventId(evenId)
                            .build());
                    response = true;
                    break;
                case RL_PEOPLE:
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.PEOPLE)
                            .showSearchTypeSelector(false)
                            .showAppBar(!(context instanceof MainActivity) && !(context instanceof HomeActivity))
                            .setSearchTypesListener(null)
                            .build());
                    response = true;
                    break;
                // Starts on the people search like RL_PEOPLE but, unlike it, shows the search type
                // selector.
                case RL_NEARME:
                    intent.putExtra("nearme_start_parameters", NearMeStartParameters.builder()
                            .start()
                            .initialSearch(NearMeSearchType.PEOPLE)
                            .showSearchTypeSelector(true)
                            .showAppBar(!(context instanceof MainActivity) && !(context instanceof HomeActivity))
                            .setSearchTypesListener(null)
                            .build());
                    response = true;
                    break;
            }
            // Only the cases that fill the intent at once reach here with response true; the
            // asynchronous ones returned earlier.
            if (response && callback != null)
                callback.onIntentDelivery(intent);

            return response;
        }

        /**
         * Receives the finished intent, either before getIntentByType returns or later from an API
         * or stream callback, so a receiver cannot rely on either timing.
         */
        public interface IIntentDelivery {
            void onIntentDelivery(Intent intent);
        }
    }

    /**
     * Targets a link can resolve to. RL_ kinds come from bare keywords, the "/events/" marker or
     * the training catch-all, and carry no ids apart from RL_EVENTS's optional eventId.
     * parseDLData and getIntentByType switch on these values, and a value missing from a switch is
     * passed over there.
     */
    public enum DLType {
        CHANNEL, TRAINING, TOURNAMENT, GROUP, GROUP_MEMBERS, CHANNEL_POST, TRAINING_POST, TOURNAMENT_POST, TIER, CHANNEL_CATEGORY, TOURNAMENTS_CATEGORY, LEADERBOARD, PROFILE, ACTIVITY, EVENT, OFFER, LOCATION, UNDEFINED,PENDING_FRIENDS,
        RL_CHANNELS, RL_TRAININGS, RL_TOURNAMENTS, RL_SEARCH, RL_NEARME, RL_PEOPLE, RL_EVENTS, RL_PLACES, RL_OFFERS, RL_CHAT,
        RL_FRIENDS, RL_LEADERBOARD, RL_TAGS, RL_GROUPS, CHALLENGE, CHALLENGE_POST, CHALLENGE_CATEGORY, RL_CHALLENGES
    }

    /**
     * Selects which kind of collection searchForChannelTypeParent searches, and which screen and
     * extras it uses for a found post.
     */
    public enum ChannelType {
        CHANNEL, TOURNAMENT, CHALLENGE;

        /**
         * The filter string passed to the collection search; these are fixed strings, not the
         * constant names lowercased, since "tournaments" is plural while the others are singular.
         */
        public String getAlbumType() {
            if (this.equals(CHANNEL))
                return "channel";
            else if (this.equals(TOURNAMENT))
                return "tournaments";
            else if (this.equals(CHALLENGE))
                return "challenge";
            else return null;
        }

        /**
         * Passed to the post conversion in searchForChannelTypeParent; true for TOURNAMENT and
         * CHALLENGE, false for CHANNEL.
         */
        public boolean isTournamentApiType() {
            return this.equals(CHALLENGE) || this.equals(TOURNAMENT);
        }
    }

}
