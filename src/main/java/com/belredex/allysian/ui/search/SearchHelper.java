/*
 * Handles search results (AlbumFullResponse items) by switching on their album type string: it
 * decides whether an item may be shown, maps the type to a group label, picks an image URL, and
 * routes a tap to the matching screen. Image lookup for challenge posts runs asynchronously. It
 * loads the post's seed tournament and, if needed, searches its submissions, then stores the
 * chosen URL per album id in a static map that all calls share and hands the URL to an
 * IOnImageUrlDelivery callback. Tapping a post type checks lock flags first and then finds the
 * parent collection that lists the post id. Training items try locally stored levels and tiers
 * before paging through remote searches 20 results at a time, and channel-type posts go straight
 * to the remote paged search.
 */
package com.belredex.allysian.ui.search;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belredex.allysian.R;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.TrainingResponse;
import com.belredex.allysian.data.database.training.TLevel;
import com.belredex.allysian.data.database.training.TPost;
import com.belredex.allysian.data.database.training.Tier;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsActivity;
import com.belredex.allysian.ui.training.TrainingActivityNew;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.ChannelAlbumMetaData;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.responses.TrainingCategoryMetaData;
import com.altazo.responses.TrainingTierAlbumMetaData;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AssetShortResponse;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.RankListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

/**
 * Only static members; the one piece of state is imageCache, which getImageUrl, both asynchronous
 * image lookups and clearImageCache all touch.
 */
public class SearchHelper {
    /**
     * Maps a challenge post's album id to the cover URL chosen for it. Entries are written from
     * API callbacks and removed only by clearImageCache. An entry may hold an empty or null URL,
     * which the lookup treats as a miss.
     */
    private static HashMap<Long, String> imageCache = new HashMap<>();

    /**
     * After clearing, the next challenge-post image request runs the remote lookup again and may
     * pick a different random image than before.
     */
    public static void clearImageCache() {
        imageCache.clear();
    }

    /**
     * Returns false for a null or invalid response and for any album type not listed, because
     * isValid starts false. Most types are converted through AltazoProxy and must be active,
     * published and visible. training_post checks only published and visible. GROUP and activity
     * always pass.
     */
    public static boolean isAlbumValid(AlbumFullResponse albumFullResponse) {
        if (albumFullResponse != null && albumFullResponse.isValid()) {
            boolean isValid = false;
            switch (albumFullResponse.getAlbumType()) {
                case "tournaments": {
                    // The second argument is true for the tournament and challenge types and false
                    // for plain channel types, the same split that navigateOnClickAction uses.
                    Channel channel = AltazoProxy.toChannel(albumFullResponse, true);
                    isValid = channel.active && channel.is_published && channel.visibility_show;
                }
                break;
                case "tournaments_post": {
                    Post2 post = AltazoProxy.toChannelPost(albumFullResponse, null, true);
                    isValid = post.active && post.is_published && post.visibility_show;
                }
                break;
                case "training": {
                    TrainingResponse.Tier tier = AltazoProxy.toTrainingTier(null, albumFullResponse);
                    isValid = tier.active && tier.is_published && tier.visibility_show;
                }
                break;

                case "training_category": {
                    TrainingResponse.Level level = AltazoProxy.toTrainingLevel(albumFullResponse, false);
                    isValid = level.active && level.is_published && level.visibility_show;
                }
                break;
                case "training_post": {
                    TierPost.Post post = AltazoProxy.toTrainingTierPost(albumFullResponse);
                    isValid = post.is_published && post.visibility_show;
                }
                break;

                case "challenge_post": {
                    Post2 post = AltazoProxy.toChannelPost(albumFullResponse, null, true);
                    isValid = post.active && post.is_published && post.visibility_show;
                }
                break;

                case "challenge": {
                    Channel channel = AltazoProxy.toChannel(albumFullResponse, true);
                    isValid = channel.active && channel.is_published && channel.visibility_show;
                }
                break;
                case "channel": {
                    Channel channel = AltazoProxy.toChannel(albumFullResponse, false);
                    isValid = channel.active && channel.is_published && channel.visibility_show;
                }
                break;
                case "channel_post": {
                    Post2 post = AltazoProxy.toChannelPost(albumFullResponse, null, false);
                    isValid = post.active && post.is_published && post.visibility_show;
                }
                break;

                case "GROUP":
                case "activity":
                    isValid = true;
                    break;
            }
            return isValid;
        }
        return false;
    }

    /**
     * Gives the display group label for an album type and "Unknown" for anything else. albumType
     * must not be null, because a switch on a null String throws NullPointerException.
     */
    public static String getCategoryName(String albumType) {
        switch (albumType) {
            case "tournaments":
                return "Tournaments";
            case "tournaments_post":
                return "Tournament Posts";
            case "training":
                return "Training";
            case "training_category":
                return "Training Categories";
            case "training_post":
                return "Lessons";

            case "challenge_post":
                return "Challenge Posts";
            case "channel":
                return "Channels";
            case "challenge":
                return "Challenges";
            case "channel_post":
                return "Courses";

            case "GROUP":
                return "Groups";
            case "activity":
                return "Posts";
            default:
                return "Unknown";
        }
    }

    /**
     * Passes asset size 0, which processAssetSize sends to its default branch, so the full-size
     * URL is returned.
     */
    public static String getImageUrl(AlbumFullResponse albumFullResponse, IOnImageUrlDelivery onImageUrlDelivery) {
        return getImageUrl(albumFullResponse, 0, onImageUrlDelivery);
    }

    /**
     * Most types return their URL straight away. For challenge_post the return value is a
     * non-empty cached URL, or nothing useful while a remote lookup runs, and the URL then arrives
     * only through the callback. So a caller that needs challenge-post images must pass a callback
     * and must not rely on the return value alone.
     */
    public static String getImageUrl(AlbumFullResponse albumFullResponse, int assetSize, IOnImageUrlDelivery onImageUrlDelivery) {
        String result = null;
        if (albumFullResponse != null && albumFullResponse.isValid()) {
            switch (albumFullResponse.getAlbumType()) {
                case "challenge":
                case "tournaments":
                case "tournaments_post": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;

                case "channel": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;

                case "challenge_post": {
                    result = performGetChallengeSubmissions(albumFullResponse, assetSize, onImageUrlDelivery);
                }
                break;

                case "channel_post": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;

                case "training": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;
                case "training_category": {
                    // Prefers the first category's asset. If there are no categories, or that
                    // asset gives an empty URL, the image name from the album metadata is used
                    // instead, and that name is not passed through processAssetSize.
                    if (albumFullResponse.getCategories().size() > 0) {
                        result = processAssetSize(albumFullResponse.getCategories().get(0).getAsset(), assetSize);
                    }
                    if (TextUtils.isEmpty(result)) {
                        TrainingCategoryMetaData trainingCategoryMetaData = AltazoProxy.toTrainingCategoryMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
                        if (trainingCategoryMetaData != null) {
                            result = trainingCategoryMetaData.getImage_name();
                        }
                    }
                }
                break;
                case "training_post": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;

                case "GROUP": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;
                case "activity": {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;
                default: {
                    result = processAssetSize(albumFullResponse.getCoverAsset(), assetSize);
                }
                break;
            }
            // The callback fires here, synchronously, whenever a non-empty URL is already known.
            // This includes a challenge-post cache hit, so a caller can get the callback before
            // getImageUrl returns.
            if (!TextUtils.isEmpty(result) && onImageUrlDelivery != null) {
                onImageUrlDelivery.onImageUrlDelivery(result);
            }
        }
        return result;
    }

    /**
     * A non-empty cached URL is returned immediately. Otherwise the method starts the tournament
     * request and returns at once, with result still null or holding the empty cached value, and
     * the real URL arrives later through onImageUrlDelivery.
     */
    private static String performGetChallengeSubmissions(AlbumFullResponse albumFullResponse, int assetSize, final IOnImageUrlDelivery onImageUrlDelivery) {
        String result = null;

        if (imageCache.containsKey(albumFullResponse.getAlbumId())) {
            result = imageCache.get(albumFullResponse.getAlbumId());
            if (!TextUtils.isEmpty(result)) {
                return result;
            }
        }

        // The post conversion supplies tournamentSeedAlbumId, which names the tournament to load.
        // The request ignores the current account context apart from the logged-in id.
        Post2 post = AltazoProxy.toChannelPost(albumFullResponse, null, true);
        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).tournamentApi()
                .performGetTournament(null, post.tournamentSeedAlbumId, null, (status, albumFullResponse2, altazoException, originalMessage) -> {
                    // Any status other than Valid ends the lookup silently, so the callback never
                    // fires and nothing is cached.
                    if (status.equals(AltazoApiCall.Status.Valid)) {
                        SkylabTournamentResponse t = new SkylabTournamentResponse(albumFullResponse2);
                        if (t.isActive()) {
                            // Seeding with the current time and taking nextInt(2) == 1 is a coin
                            // flip that chooses which side's challenge object supplies the cover
                            // image.
                            Random rand = new Random(System.currentTimeMillis());
                            SkylabTournamentResponse.ChallengeBuilder challengeBuilder = t.getChallengeGameObject(rand.nextInt(2) == 1);
                            String coverUrl = processAssetSize(challengeBuilder.getAlbum().getCoverAsset(), assetSize);

                            // The URL is cached only when a callback exists. A call without a
                            // callback stores nothing, so a later call with a callback repeats the
                            // request.
                            if (onImageUrlDelivery != null) {
                                imageCache.put(albumFullResponse.getAlbumId(), coverUrl);
                                onImageUrlDelivery.onImageUrlDelivery(coverUrl);
                            }
                        } else {
                            // An inactive tournament has no live challenge object to use, so the
                            // cover comes from one of its submissions instead.
                            performSearchForChallengeSubmissions(albumFullResponse, assetSize, t, onImageUrlDelivery);
                        }
                    }
                });

        return result;
    }

    /**
     * Builds the search tag from the tournament item's mission id, for example id 42 gives
     * "tournament-42". It requests offset 0 with a limit of 2 and acts only when the reported
     * count is at least two; with fewer matches no image is delivered or cached.
     */
    private static void performSearchForChallengeSubmissions(AlbumFullResponse albumFullResponse, int assetSize, SkylabTournamentResponse t, final IOnImageUrlDelivery onImageUrlDelivery) {
        String submissionSearchTag = "tournament-" + t.getItem().getMissionId().toString();
        AltazoApiHelper.noContext().accountId(UserDBEntity.loggedInId()).albumApi()
                .performSearchAlbums(null, null, null,
                        null, submissionSearchTag,
                        null, null,
                        0, 2,
                        null, null,
                        null, (searchStatus, albumFullSearchResponse, altazoException, originalMessage) -> {
                    if (searchStatus.equals(AltazoApiCall.Status.Valid)) {
                        if (albumFullSearchResponse.getCount() >= 2) {
                            Random rand = new Random(System.currentTimeMillis());
                            // nextInt(2) yields 0 or 1, so the URL comes from one of the first two
                            // returned items, chosen at random.
                            AlbumResponse subResponse = albumFullSearchResponse.getItems().get(rand.nextInt(2));
                            String coverUrl = processAssetSize(subResponse.getCoverAsset(), assetSize);
                            if (onImageUrlDelivery != null) {
                                imageCache.put(albumFullResponse.getAlbumId(), coverUrl);
                                onImageUrlDelivery.onImageUrlDelivery(coverUrl);
                            }
                        }
                    }
                });
    }

    // 1 = cover, 2 = thumbnail, anything else = full size
    private static String processAssetSize(AssetShortResponse assetShortResponse, int assetSize) {
        // The short getImageUrl overload always passes 0 and lands in the default branch.
        // assetShortResponse must be non-null, since every branch dereferences it.
        switch (assetSize) {
            case 2: {
                return assetShortResponse.getThumbnailURLOrBigger();
            }
            case 1: {
                return assetShortResponse.getCoverURLOrBigger(false);
            }
            default: {
                return assetShortResponse.getFullURL();
            }
        }
    }

    /**
     * Each type first checks lock flags and shows the locked-content dialog instead of navigating.
     * Top-level types (tournaments, training, training_category, challenge, channel) read the
     * flags from the converted model. Post types check the album-level lock and then resolve their
     * parent asynchronously. GROUP and activity skip the lock check, and an unlisted type does
     * nothing.
     */
    public static void navigateOnClickAction(Context context, AlbumFullResponse item) {
        switch (item.getAlbumType()) {
            case "tournaments": {
                Channel channel = AltazoProxy.toChannel(item, true);
                if (channel.content_locked || channel.access_locked) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    Navigator.openTournamentsDetail(context, item.getAlbumId().toString());
                }
            }
            break;
            case "tournaments_post": {
                if (AltazoProxy.isAlbumContentLocked(item)) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    // Offset 0 starts the parent search at the first page of tournament
                    // collections.
                    searchForChannelTypeParent(context, item, NavigationDLHelper.ChannelType.TOURNAMENT, 0);
                }
            }
            break;
            case "training": {
                TrainingResponse.Tier tier = AltazoProxy.toTrainingTier(null, item);
                if (tier.content_locked || tier.access_locked) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    // Opens the tier directly, using the hashkey and level id produced by the tier
                    // conversion.
                    Navigator.openTrainingDetailsActivity(context, tier.hashkey, tier.levelId);
                }
            }
            break;
            case "training_category": {
                TrainingResponse.Level level = AltazoProxy.toTrainingLevel(item, false);
                if (level.content_locked || level.access_locked) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    findTrainingLevelCategory(context, item);
                }
            }
            break;
            case "training_post": {
                if (AltazoProxy.isAlbumContentLocked(item)) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    searchForTrainingTierPostParent(context, item);
                }
            }
            break;

            case "challenge_post": {
                if (AltazoProxy.isAlbumContentLocked(item)) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    searchForChannelTypeParent(context, item, NavigationDLHelper.ChannelType.CHALLENGE, 0);
                }
            }
            break;
            case "challenge": {
                Channel channel = AltazoProxy.toChannel(item, true);
                if (channel.content_locked || channel.access_locked) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    Navigator.openChallengesDetail(context, item.getAlbumId().toString(), null);
                }
            }
            break;
            case "channel": {
                Channel channel = AltazoProxy.toChannel(item, false);
                if (channel.content_locked || channel.access_locked) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    Navigator.openChannelDetail(context, item.getAlbumId().toString());
                }
            }
            break;
            case "channel_post": {
                if (AltazoProxy.isAlbumContentLocked(item)) {
                    DialogFactory.showSimpleDialog(context, context.getText(R.string.message_content_is_locked).toString());
                } else {
                    searchForChannelTypeParent(context, item, NavigationDLHelper.ChannelType.CHANNEL, 0);
                }
            }
            break;

            case "GROUP": {
                // Groups open through an explicit Intent built by the profile groups screen rather
                // than through Navigator.
                Intent intent = ProfileGroupsActivity.calling(context, item.getAlbumId(), false);
                context.startActivity(intent);
            }
            break;
            case "activity": {
                Navigator.openActivityCardDetail(context, AltazoProxy.toActivityItem(item));
            }
            break;
        }
    }

    /**
     * Searches locally stored levels first. The first level whose non-empty title contains the
     * item's title wins, so an item titled "Basics" would match a level titled "Advanced Basics".
     * A locked local level shows the dialog. If the list is null or has no match, the search moves
     * to the remote categories from offset 0.
     */
    private static void findTrainingLevelCategory(Context context, AlbumFullResponse item) {
        List<TLevel> levels = TLevel.all();
        TLevel targetLevel = null;
        if (levels != null) {
            for (TLevel l : levels) {
                if (!TextUtils.isEmpty(l.title) && l.title.contains(item.getTitle())) {
                    targetLevel = l;
                    break;
                }
            }
        }
        if (targetLevel != null) {
            if (targetLevel.content_locked || targetLevel.access_locked) {
                DialogFactory.createDialogWithInfo(context, null, context.getString(R.string.message_content_is_locked)).show();
            } else {
                TrainingActivityNew.start(context, targetLevel.level_id);
            }
        } else {
            findTrainingLevelCategory(context, item, 0);
        }
    }

    /**
     * Searches categories by the item's title, 20 per page, and opens the first category whose
     * name contains that title. With no match it loads the next page at offset plus the page
     * count, for example offset 0 with count 20 gives offset 20. When no results remain it opens
     * the training screen with a null id, and a non-Valid status does nothing.
     */
    private static void findTrainingLevelCategory(Context context, AlbumFullResponse item, int offset) {
        AltazoApiHelper.set(context)
                .accountId(UserDBEntity.loggedInId())
                .categoryApi().performSearchCategories(item.getTitle(), null,
                null, null, null, null, offset, 20, true, null,
                null, (status, categorySearchResponse, altazoException, originalMessage) -> {
                    if (status == AltazoApiCall.Status.Valid) {
                        CategoryResponse target = null;
                        for (CategoryResponse c : categorySearchResponse.getItems()) {
                            // Containment is checked again on the client because the server search
                            // result is not assumed to match the title exactly.
                            if (c.getName().contains(item.getTitle())) {
                                target = c;
                                break;
                            }
                        }
                        if (target != null) {
                            TrainingActivityNew.start(context, target.getCategoryId().toString());
                        } else {
                            if (categorySearchResponse.hasMoreResults()) {
                                findTrainingLevelCategory(context, item, offset + categorySearchResponse.getCount());
                            } else {
                                TrainingActivityNew.start(context, null);
                            }
                        }
                    }
                });
    }

    /**
     * Scans every stored tier's posts for a post_id equal to the album id as a string. The inner
     * break ends the post loop and the outer check then ends the tier loop, so the first tier that
     * holds the post wins. If no tier matches, the search goes remote from offset 0.
     */
    private static void searchForTrainingTierPostParent(Context context, AlbumFullResponse item) {
        List<Tier> tiers = Tier.all();
        Tier targetTier = null;
        TPost targetPost = null;
        if (tiers != null) {
            for (Tier t : tiers) {
                for (TPost p : t.posts()) {
                    if (item.getAlbumId().toString().equals(p.post_id)) {
                        targetTier = t;
                        targetPost = p;
                        break;
                    }
                }
                if (targetTier != null) {
                    break;
                }
            }
        }
        if (targetTier != null) {
            String categoryId = null;
            // The loop with an immediate break takes the first category's id, or leaves null when
            // the item has no categories.
            for (CategoryResponse c : item.getCategories()) {
                categoryId = c.getCategoryId().toString();
                break;
            }
            if (targetTier.content_locked || targetTier.access_locked) {
                DialogFactory.createDialogWithInfo(context, null, context.getString(R.string.message_content_is_locked)).show();
            } else {
                // Uses the locally stored completion flag of the matched post, so no ranking
                // request is needed on this path.
                Navigator.openTrainingPostDetail(context, categoryId, targetTier.tier_id, targetTier.title, targetPost.post_id, targetPost.isCompleted);
            }
        } else {
            searchForTrainingTierPostParent(context, item, 0);
        }
    }

    /**
     * Pages training collections 20 at a time and reads each tier's metadata album id list. At the
     * first tier that lists this post it hands off to searchForTrainingRanking and returns, which
     * stops scanning the rest of the page. If nothing matches and no results remain, nothing
     * happens and no dialog is shown.
     */
    private static void searchForTrainingTierPostParent(Context context, AlbumFullResponse item, int offset) {
        AltazoApiHelper.set(context)
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performSearchCollections(null, null, null, null, null, Collections.singletonList("training"), null, null, null, true,
                        offset, 20, null,
                        null, null, null, null, null,
                        null, null, null, null,
                        null, null, null, null, null,
                        null, null, null, null,
                        null, null, (searchAlbumStatus, albumFullSearchResponse, altazoException, str) -> {
                            if (searchAlbumStatus == AltazoApiCall.Status.Valid) {
                                for (AlbumFullResponse a : albumFullSearchResponse.getItems()) {
                                    TrainingTierAlbumMetaData metaData = AltazoProxy.toTrainingTierAlbumMetaData(a.getMetaData(), a.getAlbumId());
                                    if (metaData != null) {
                                        for (Long id : metaData.getAlbumIds()) {
                                            if (id.equals(item.getAlbumId())) {
                                                searchForTrainingRanking(context, a, AltazoProxy.toTrainingTierPost(item));
                                                return;
                                            }
                                        }
                                    }
                                }
                                if (albumFullSearchResponse.hasMoreResults()) {
                                    searchForTrainingTierPostParent(context, item, offset + albumFullSearchResponse.getCount());
                                }
                            }
                        });
    }

    /**
     * Collects up to two rank tags, the viewed and completed rank types, and skips any empty one.
     * The request limit equals the tag count, so one ranking per tag is asked for. The user's
     * count values then set post.completed and post.opened before the tier's lock check and
     * navigation.
     */
    private static void searchForTrainingRanking(Context context, AlbumFullResponse targetTier, TierPost.Post post) {
        List<String> targetRankTags = new ArrayList<>();
        if (!TextUtils.isEmpty(post.leaderboardViewedRankType)) {
            targetRankTags.add(post.leaderboardViewedRankType);
        }
        if (!TextUtils.isEmpty(post.leaderboardCompletedRankType)) {
            targetRankTags.add(post.leaderboardCompletedRankType);
        }
        AltazoApiHelper.set(context).accountId(UserDBEntity.loggedInId())
                .rankingApi()
                .performSearchRankings(null, targetRankTags,
                        RankMode.GLOBAL, null, true, RankApiMap.TOTAL_COUNT,
                        true, 0, targetRankTags.size(), (listRankStatus, rankListSearchResponse, altazoException, s) -> {
                            if (listRankStatus == AltazoApiCall.Status.Valid) {
                                for (RankListResponse r : rankListSearchResponse.getRankings()) {
                                    // The completed type is tested first, so if both rank types
                                    // are the same string only completed is updated. A count above
                                    // zero counts as done, so a count of 1 sets the flag true and
                                    // 0 sets it false.
                                    if (r.getRankType().equals(post.leaderboardCompletedRankType)) {
                                        post.completed = r.getUserRank().getCountValue() > 0L;
                                    } else if (r.getRankType().equals(post.leaderboardViewedRankType)) {
                                        post.opened = r.getUserRank().getCountValue() > 0L;
                                    }
                                }
                                // Takes the first category id of the parent tier, or null if it
                                // has none, the same way the local path does.
                                String catID = null;
                                for (CategoryResponse c : targetTier.getCategories()) {
                                    catID = c.getCategoryId().toString();
                                    break;
                                }
                                // The lock check runs on the parent tier album and happens only
                                // after the ranking response, so a locked tier still costs one
                                // ranking request.
                                if (AltazoProxy.isAlbumContentLocked(targetTier)) {
                                    DialogFactory.createDialogWithInfo(context, null, context.getString(R.string.message_content_is_locked)).show();
                                } else {
                                    Navigator.openTrainingPostDetail(context, catID, targetTier.getAlbumId().toString(), targetTier.getTitle(), post.id, post.completed);
                                }
                            }
                        });
    }

    /**
     * Pages collections of the channel type's album type, 20 per page, and looks for the item's
     * album id in each collection's metadata id list. On a match it checks the post's own lock
     * flags and opens the challenge, tournament or channel post detail with the parent id, post id
     * and parent title. If no match is found and no pages remain, nothing is shown.
     */
    private static void searchForChannelTypeParent(Context context, AlbumFullResponse item, final NavigationDLHelper.ChannelType channelType, int offset) {
        AltazoApiHelper.set(context)
                .accountId(UserDBEntity.loggedInId())
                .albumApi().performSearchCollections(null,
                null, null, null,
                null, Collections.singletonList(channelType.getAlbumType()), null, null, null, true,
                offset, 20, null,
                null, null, null, null, null, null,
                null, null, null, null, null,
                null, null, null, null, null, null,
                null, null, null,
                (searchAlbumStatus, albumFullSearchResponse, altazoException, str) -> {
                    if (searchAlbumStatus == AltazoApiCall.Status.Valid) {
                        for (AlbumFullResponse a : albumFullSearchResponse.getItems()) {
                            ChannelAlbumMetaData metaData = AltazoProxy.toChannelAlbumMetaData(a.getMetaData(), a.getAlbumId());
                            if (metaData != null) {
                                for (Long id : metaData.getAlbumIdsList()) {
                                    if (id.equals(item.getAlbumId())) {
                                        // The tournament-API flag from the channel type takes the
                                        // place of the per-type booleans that
                                        // isAlbumContentLocked's callers in navigateOnClickAction
                                        // use for direct conversion.
                                        Post2 post = AltazoProxy.toChannelPost(item, null, channelType.isTournamentApiType());
                                        if (post.content_locked || post.access_locked) {
                                            DialogFactory.createDialogWithInfo(context, null, context.getString(R.string.message_content_is_locked)).show();
                                        } else {
                                            if (channelType.equals(NavigationDLHelper.ChannelType.CHALLENGE)) {
                                                Navigator.openChallengePostDetail(context, a.getAlbumId().toString(), item.getAlbumId().toString(), a.getTitle());
                                            } else if (channelType.equals(NavigationDLHelper.ChannelType.TOURNAMENT)) {
                                                Navigator.openTournamentPostDetail(context, a.getAlbumId().toString(), item.getAlbumId().toString(), a.getTitle());
                                            } else {
                                                Navigator.openChannelPostDetail(context, a.getAlbumId().toString(), item.getAlbumId().toString(), a.getTitle());
                                            }
                                        }
                                        // Returning here stops both loops, so only the first
                                        // parent collection found is used, even if later pages
                                        // list the same post.
                                        return;
                                    }
                                }
                            }
                        }
                        // The next offset advances by the page's count, for example 0 plus 20
                        // gives 20, and the search recurses until a match is found or
                        // hasMoreResults is false.
                        if (albumFullSearchResponse.hasMoreResults()) {
                            searchForChannelTypeParent(context, item, channelType, offset + albumFullSearchResponse.getCount());
                        }
                    }
                });
    }

    /**
     * Receives an image URL either synchronously from getImageUrl or later from an API callback
     * for challenge posts. Implementations should expect to be called from either path.
     */
    public interface IOnImageUrlDelivery {
        void onImageUrlDelivery(String path);
    }
}
