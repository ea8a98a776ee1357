/*
 * Converts Altazo SDK responses into the app's activity, channel, training, badge, ranking,
 * notification and user entities, and also turns a stored user back into a profile response.
 * Larger mappers are built from smaller ones. An album becomes a Post2, and a Post2 plus its
 * channel becomes a PostDetail. Account summaries become the several user shapes by splitting the
 * display name on spaces. Lock, visibility, vote, ownership and tag-checked flags are computed at
 * mapping time from the logged-in user's state, read through UserDBEntity's static accessors, so
 * entities mapped before that user or their tags change keep the old answers. Every method is
 * static and the class keeps no mutable state; toUserActionStats also reads white-label settings
 * and waits synchronously on an RxJava stream.
 */
package com.belredex.allysian.altazo;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belredex.allysian.data.api.models.ActionStatsGroupModel;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.TrainingResponse.Level;
import com.belredex.allysian.data.api.models.TrainingResponse.Tier;
import com.belredex.allysian.data.api.models.TrainingResponse.TierSetting;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse;
import com.belredex.allysian.data.api.models.WhiteLabelSettingResponse.SpotlightResponseV2;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.api.models.selfiecontest.User;
import com.belredex.allysian.data.api.models.spotlight.SpotlightAssetMetaData;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.Comment;
import com.belredex.allysian.data.entities.Message;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.TComment;
import com.belredex.allysian.data.entities.Task;
import com.belredex.allysian.data.entities.TierPost;
import com.belredex.allysian.data.entities.TierPost.Post;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.PostContentType;
import com.belredex.allysian.data.enums.user.UserInfoStatus;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.ui.common.comment.PostCommentPresenter;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.ui.home.contests.badges.MetaDataTiersModel;
import com.belredex.allysian.ui.leaderboard.model.SpotlightModel;
import com.belredex.allysian.ui.leaderboard.model.StatScore;
import com.belredex.allysian.ui.rankings.model.RankingItemModel;
import com.belredex.allysian.ui.rankings.model.RankingUser;
import com.belredex.allysian.utils.DateUtils;
import com.belredex.allysian.utils.PhoneUtils;
import com.altazo.common.help.TextHelp;
import com.altazo.common.help.WidgetHelp;
import com.altazo.responses.AchievementMetaData;
import com.altazo.responses.AchievementTierMetaData;
import com.altazo.responses.ActivityAlbumMetaData;
import com.altazo.responses.ChannelAlbumMetaData;
import com.altazo.responses.ChannelCategoryMetaData;
import com.altazo.responses.CuratedAudiencesAlbumMetaData;
import com.altazo.responses.CuratedChannelAlbumMetaData;
import com.altazo.responses.CuratedTrainingAlbumMetaData;
import com.altazo.responses.LeaderboardMetadata;
import com.altazo.responses.PostContentAlbumMetaData;
import com.altazo.responses.TagsCategoryAudienceMetaData;
import com.altazo.responses.TagsCategoryMetaData;
import com.altazo.responses.TournamentMetaData;
import com.altazo.responses.TournamentStageResponse;
import com.altazo.responses.TrainingAlbumMetaData;
import com.altazo.responses.TrainingCategoryMetaData;
import com.altazo.responses.TrainingTierAlbumMetaData;
import com.altazo.responses.TrainingTierPostAlbumMetaData;
import com.altazo.responses.TrainingTierPostContentMetaData;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.enums.AccountType;
import com.altazo.sdk.enums.AudienceGender;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.responses.AccountShortResponse;
import com.altazo.sdk.responses.AchievementProgressResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AchievementSearchResponse;
import com.altazo.sdk.responses.AchievementShortResponse;
import com.altazo.sdk.responses.AchievementTierFullResponse;
import com.altazo.sdk.responses.AchievementTierResponse;
import com.altazo.sdk.responses.AddressResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumResponse;
import com.altazo.sdk.responses.AssetFullResponse;
import com.altazo.sdk.responses.AssetResponse;
import com.altazo.sdk.responses.AudienceResponse;
import com.altazo.sdk.responses.CategoryResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.ContactInfoResponse;
import com.altazo.sdk.responses.ContactResponse;
import com.altazo.sdk.responses.GameLevelResponse;
import com.altazo.sdk.responses.GameObjectResponse;
import com.altazo.sdk.responses.LeaderboardResponse;
import com.altazo.sdk.responses.LikeResponse;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteResponse;
import com.altazo.sdk.responses.NotificationMessageResponse;
import com.altazo.sdk.responses.PackResponse;
import com.altazo.sdk.responses.PermissionResponse;
import com.altazo.sdk.responses.ProfileInfoResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.RankPersonalFullResponse;
import com.altazo.sdk.responses.RankResponse;
import com.altazo.sdk.responses.SummaryRankResponse;
import com.altazo.sdk.responses.ScoreResponse;
import com.altazo.sdk.responses.UserLocationListResponse;
import com.altazo.sdk.responses.UserLocationResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;

import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Static mappers between Altazo SDK responses and the app's own entities. Metadata arrives as JSON
 * strings on albums, assets, tiers and categories. Each toXMetaData helper parses one kind and
 * returns null on any failure. The mappers then leave the fields that metadata would have filled
 * at their defaults and fill the rest from the response itself.
 */
public class AltazoProxy {

    /**
     * Log tag passed to every LogCat call in the class, so all parse failures and badge lookup
     * warnings can be filtered under one name.
     */
    private static final String TAG = "AltazoProxy";

    /**
     * Wraps a category task in a new TaskTypeResponse by letting the response copy itself from the
     * task through cloneFromTask. A null task gives null rather than an empty response, so callers
     * must handle null.
     */
    public static TaskTypeResponse categoryTaskToTaskTypeResponse(Category.Task categoryTask) {

        if (categoryTask == null) { return null; }

        TaskTypeResponse task = new TaskTypeResponse();

        task.cloneFromTask(categoryTask);

        return task;

    }

    private static String extractImageNameFromFullUrl(String fullUrl) {

        try {
            URL url = new URL(fullUrl);
            return url.getFile();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return "";
    }

    private static String extractImagePathFromFullUrl(String fullUrl) {

        try {
            URL url = new URL(fullUrl);
            return url.getPath();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        return "";

    }

    /**
     * The asset id is used only in the failure log line. A null json reaches Gson, which returns
     * null for a null string without throwing, so the result is null either way.
     */
    public static SpotlightAssetMetaData toSpotlightAssetMetaData(String json, long assetId) {

        SpotlightAssetMetaData metaData = null;
        try {

            // The Gson instance is fetched from the Altazo singleton on each call rather than held
            // in a field, so the parser always uses whatever instance the SDK currently exposes.
            final Gson gson = Altazo.getInstance().getGson();

            metaData = gson.fromJson(json, SpotlightAssetMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse spotlight asset metaData, assetId: " + assetId, e);
        }

        return metaData;

    }

    /**
     * Parses tournament settings stored on an album. The failure log labels the album id as a
     * mission id, which is the wording to search for when tracing tournament parse errors.
     */
    public static TournamentMetaData toTournamentMetaData(String json, long albumId) {

        TournamentMetaData metaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            metaData = gson.fromJson(json, TournamentMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse tournament metaData, missionId: " + albumId, e);
        }

        return metaData;

    }

    /**
     * Builds the base item from the album fields first, through the AlbumResponse overload, and
     * then adds the stack, rolling-window, people-count and connection fields that only the full
     * response carries. The cast is what selects the base overload; without it the call would pick
     * this method again and recurse without end.
     */
    public static ActivityItem toActivityItem(AlbumFullResponse albumFullResponse) {
        ActivityItem activityItem = toActivityItem((AlbumResponse)albumFullResponse);
        activityItem.rollingWindowEnd = albumFullResponse.getRollingWindowEnd();
        activityItem.rollingWindowStart = albumFullResponse.getRollingWindowStart();
        activityItem.totalFriendsCount = albumFullResponse.getTotalFriendsCount();
        activityItem.totalPeopleCount = albumFullResponse.getTotalPeopleCount();
        activityItem.totalAlbumsInStack = albumFullResponse.getTotalAlbumsInStack();
        activityItem.firstAlbumIdInStack = albumFullResponse.getFirstAlbumIdInStack();
        activityItem.lastAlbumIdInStack = albumFullResponse.getLastAlbumIdInStack();
        activityItem.connections = albumFullResponse.getConnections();
        return activityItem;
    }

    /**
     * Parses the activity metadata attached to a feed album. The album id only appears in the log,
     * and a failure returns null so that toActivityItem skips its whole metadata block.
     */
    public static ActivityAlbumMetaData toActivityAlbumMetaData(String json, long albumId) {

        ActivityAlbumMetaData metaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            metaData = gson.fromJson(json, ActivityAlbumMetaData.class);


        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse activity album metaData, album id: " + albumId, e);
        }

        return metaData;

    }

	/**
	 * Maps an album to a feed item in two layers. The album's own fields are read first, and then,
	 * when the metadata JSON parses, activity-specific fields overwrite or add to them.
	 * albumResponse, its owner and its cover asset must be non-null because each is dereferenced
	 * without checks. A null or unparsable metadata string only leaves the metadata-driven fields
	 * at their defaults.
	 */
	public static ActivityItem toActivityItem(AlbumResponse albumResponse) {

		ActivityItem activityItem = new ActivityItem();
		activityItem.albumTypeId = albumResponse.getAlbumTypeId();
		// The comma-separated sub-type string of the album is turned into a list by StringHelper,
		// so several sub types can travel in one field.
		activityItem.subTypes = StringHelper.commaSeparatedValuesToList(albumResponse.getSubType());
		activityItem.activityId = albumResponse.getAlbumId().toString();
		// The liked state is stored as an int rather than a boolean, 1 when the current account
		// liked the album and 0 otherwise.
		activityItem.userLiked = albumResponse.isLiked() ? 1 : 0;
		// Like and comment counts are kept as strings; both boxed counts must be non-null because
		// toString is called on them.
		activityItem.likes = albumResponse.getLikeCount().toString();
        activityItem.commentCount = albumResponse.getCommentsCount().toString();

		// The owner is stored twice, once as a full UserEntity inside users and once below as a
		// bare account id string in user, so readers of either field find the same person.
		activityItem.users = new ArrayList<>();
		activityItem.users.add(toUserEntity(albumResponse.getOwner()));

		activityItem.user = albumResponse.getOwner().getAccountId().toString();

		activityItem.summary = albumResponse.getTitle();
		// The album start date in milliseconds is formatted with the server format as a first
		// timestamp; when metadata parses, its own timestamp replaces this value.
		activityItem.timestamp = DateUtils.dateToString(new Date(albumResponse.getStartDate()), DateUtils.DATE_TIME_SERVER_FORMAT_2);

		// Every image slot is filled from the cover asset, with the full URL used for the base and
		// large slots.
		activityItem.image_name = albumResponse.getCoverAsset().getFullURL();
		activityItem.image_name_large = activityItem.image_name;
		// A full URL ending in ".gif" is reused for the medium and small slots, while any other
		// URL takes the cover and thumbnail renditions. The suffix check is case-sensitive, so a
		// URL ending in ".GIF" goes to the cover and thumbnail branch.
		if (albumResponse.getCoverAsset().getFullURL().endsWith(".gif")) {
			activityItem.image_name_med = albumResponse.getCoverAsset().getFullURL();
			activityItem.image_name_small = albumResponse.getCoverAsset().getFullURL();
		} else {
			activityItem.image_name_med = albumResponse.getCoverAsset().getCoverURL();
			activityItem.image_name_small = albumResponse.getCoverAsset().getThumbnailURL();
		}

        // Cover asset id, attached media URL and both media types are copied so the feed item can
        // tell image, video and attached content apart without the asset object.
        activityItem.coverAssetId = albumResponse.getCoverAsset().getAssetId();
        activityItem.attachedMediaUrl = albumResponse.getCoverAsset().getAttachedAssetURL();
        activityItem.coverMediaType = albumResponse.getCoverAsset().getMediaType();
        activityItem.coverAttachedMediaType = albumResponse.getCoverAsset().getAttachedMediaType();

		activityItem.locationDescription = albumResponse.getLocationDescription();
		activityItem.latitude = albumResponse.getLatitude();
		activityItem.longitude = albumResponse.getLongitude();

		// The owner's profile image fills the base and large icon slots, while the medium, small
		// and path slots are set to null rather than copied from it.
		activityItem.icon_name = albumResponse.getOwner().getProfileImage();
		activityItem.icon_name_large = activityItem.icon_name;
		activityItem.icon_name_med = null;
		activityItem.icon_name_small = null;
		activityItem.icon_path = null;

		// Metadata is parsed anew on every call. When parsing fails, the whole block is skipped
		// and hashKey, audience, card size, task fields, link data and tournamentAlbumId all keep
		// their defaults.
		ActivityAlbumMetaData activityAlbumMetaData = toActivityAlbumMetaData(albumResponse.getMetaData(), albumResponse.getAlbumId());
		if (activityAlbumMetaData != null) {
            activityItem.hashKey = activityAlbumMetaData.getHashkey();

			activityItem.actionTitle = activityAlbumMetaData.getAction_title();

			// The metadata timestamp is taken as given, without reformatting, and overrides the
			// value built from the album start date above.
			activityItem.timestamp = activityAlbumMetaData.getTimestamp();
            // audience, task_count and show_category_tasks are converted with toString, so
            // whenever metadata parses these three values must be present in it.
            activityItem.audience = activityAlbumMetaData.getAudience().toString();
            activityItem.object_id = activityAlbumMetaData.getObjectId();

            activityItem.cardSize = activityAlbumMetaData.getCard_size();
            activityItem.task_count = activityAlbumMetaData.getTask_count().toString();
            activityItem.photo_verify = activityAlbumMetaData.getPhoto_verify();
            activityItem.video_id = activityAlbumMetaData.getVideo_id();
            activityItem.user_tasks = activityAlbumMetaData.getUser_tasks();
            activityItem.tag_ids = activityAlbumMetaData.getTag_ids();
            activityItem.rankType = activityAlbumMetaData.getRankType();
            activityItem.showCategoryTasks = activityAlbumMetaData.getShow_category_tasks().toString();
            activityItem.task_type_id = activityAlbumMetaData.getTask_type_id();

            activityItem.related_object = activityAlbumMetaData.getRelated_object();
            if (activityItem.related_object != null) {
                if (activityItem.related_object.object_data != null) {
                    // When the related object's data arrives without a group_id, it is rebuilt
                    // through AltazoManager from this item itself. task_type_id and related_object
                    // are already assigned above, so those assignments must stay before this
                    // block.
                    if (activityItem.related_object.object_data.group_id == null) {
                        // this data is lazy loaded
                        activityItem.related_object.object_data = AltazoManager.getInstance().mapBadgeMetaDataToBadgeDetailEntityViaFlatFile(activityItem);
                    }
                }
            }

            activityItem.linkto = activityAlbumMetaData.getLinkto();
            activityItem.source_model = activityAlbumMetaData.getSource_model();
            activityItem.source_data = new ActivityItem.DataSource();
            // source_data is created whenever metadata parses, but its id is set only for a
            // non-empty source id. That id must be numeric text, because Long.parseLong throws
            // NumberFormatException for a value such as "12a".
            if (!TextUtils.isEmpty(activityAlbumMetaData.getSource_id())) {
                activityItem.source_data.id = Long.parseLong(activityAlbumMetaData.getSource_id());
            }

            // The tournament album id comes only from metadata, so an item whose metadata fails to
            // parse has no tournament link.
            activityItem.tournamentAlbumId = activityAlbumMetaData.getTournament_album_id();

		}

		activityItem.summary_icon_name = null;
		activityItem.summaryIconPath = null;

		// The flagged state and the "user" highlight are fixed for every album-mapped item, set
		// after the metadata block so metadata cannot change them.
		activityItem.bad_flagged_by_me = false;
		activityItem.highlight = "user";

		return activityItem;

	}

    /**
     * Maps the game object's album and adds voting state. voteCount is the object's player score
     * count. hasVotedOn becomes true when any score in the given level carries both this object's
     * id and the logged-in account id. A null level leaves hasVotedOn false.
     */
    public static ActivityItem toActivityItem(GameObjectResponse gameObjectResponse, GameLevelResponse gameLevelResponse) {

        ActivityItem activityItem = toActivityItem(gameObjectResponse.getAlbum());
        activityItem.hasVotedOn = false;
        activityItem.voteCount = gameObjectResponse.getPlayerScoreCount();

        if (gameLevelResponse != null) {
            // Scores are scanned to the end without breaking: the first match sets the flag and
            // later matches keep it true. When a level is given, its getScores().getItems() must
            // be non-null.
            for (ScoreResponse score : gameLevelResponse.getScores().getItems()) {
                if (score.getGameObjectId().equals(gameObjectResponse.getGameObjectId())
                        && score.getAccountId().equals(UserDBEntity.loggedInId())) {
                    activityItem.hasVotedOn = true;
                }
            }
        }

        return activityItem;

    }

    /**
     * Builds a permission record for an album's owner locally instead of from a server reply.
     * Admin, valid and add, read and write rights are granted while delete is refused. The
     * connection describes the owner with every relationship flag false and no connection id.
     */
    public static UserPermissionsResponse toAlbumOwnerUserPermissionType(AlbumFullResponse albumFullResponse) {
        UserPermissionsResponse userPermissionsResponse = new UserPermissionsResponse();

        userPermissionsResponse.setAdmin(true);
        userPermissionsResponse.setBlocked(false);
        userPermissionsResponse.setExclude(false);
        userPermissionsResponse.setFriendGroup(false);
        userPermissionsResponse.setPermissionableId(albumFullResponse.getAlbumId());
        userPermissionsResponse.setPermissionableType(PermissionableType.ALBUM.toString());
        userPermissionsResponse.setValid(true);
        userPermissionsResponse.setMessage("");

        PermissionResponse permissionResponse = new PermissionResponse();
        permissionResponse.setAdd(true);
        permissionResponse.setRead(true);
        permissionResponse.setWrite(true);
        // Delete stays false even though admin is true above, so a check on the delete flag alone
        // returns false for this record.
        permissionResponse.setDelete(false);
        permissionResponse.setValid(true);
        permissionResponse.setMessage("");
        userPermissionsResponse.setPermissions(permissionResponse);

        ConnectionResponse connectionResponse = new ConnectionResponse();
        connectionResponse.setConnectionId(null);
        // The connection's account id, display name, location, profile image, account type and
        // username all come from the album owner, which must be non-null.
        connectionResponse.setConnectionAccountId(albumFullResponse.getOwner().getAccountId());
        connectionResponse.setConnectionPendingId("");
        connectionResponse.setDisplay(albumFullResponse.getOwner().getDisplay());
        connectionResponse.setLocationDisplay(albumFullResponse.getOwner().getLocationDisplay());
        connectionResponse.setContact(false);
        connectionResponse.setFriend(false);
        connectionResponse.setBlocked(false);
        connectionResponse.setTrusted(false);
        connectionResponse.setFollowing(false);
        connectionResponse.setFriendRequested(false);
        connectionResponse.setFriendRequestPending(false);
        connectionResponse.setProfileImage(albumFullResponse.getOwner().getProfileImage());
        connectionResponse.setConnectionAccountType(albumFullResponse.getOwner().getAccountTypeString());
        connectionResponse.setLatitude(null);
        connectionResponse.setLongitude(null);
        connectionResponse.setUsername(albumFullResponse.getOwner().getUsername());
        connectionResponse.setLocationDescription(null);

        userPermissionsResponse.setConnection(connectionResponse);
        userPermissionsResponse.setConnectionGroup(null);

        return userPermissionsResponse;

    }

    /**
     * Parses a channel category's metadata; the failure log names the id as a category id, and any
     * exception is turned into a null result.
     */
    public static ChannelCategoryMetaData toChannelCategoryMetaData(String json, Long albumId) {

        ChannelCategoryMetaData channelCategoryMetaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            channelCategoryMetaData = gson.fromJson(json, ChannelCategoryMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse channel category meta data, categoryId: " + albumId, e);
            channelCategoryMetaData = null;
        }

        return channelCategoryMetaData;
    }

    /**
     * Parses a curated training album's metadata as a single JSON object; the album id is used
     * only in the log.
     */
    public static CuratedTrainingAlbumMetaData toCuratedTrainingMetaData(String json, Long albumId) {

        CuratedTrainingAlbumMetaData curatedTrainingAlbumMetaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            curatedTrainingAlbumMetaData = gson.fromJson(json, CuratedTrainingAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse curated training meta data, albumId: " + albumId, e);
            curatedTrainingAlbumMetaData = null;
        }

        return curatedTrainingAlbumMetaData;
    }

    /**
     * Unlike the other parsers, this one expects a JSON array of filter tabs rather than an
     * object, and wraps the parsed list in a new metadata object.
     */
    public static CuratedAudiencesAlbumMetaData toCuratedAudienceMetaData(String json, Long albumId) {

        CuratedAudiencesAlbumMetaData curatedAudiencesAlbumMetaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            // The anonymous TypeToken subclass keeps the element type List<AudienceFilterTabs> at
            // runtime; parsing with List.class alone would give Gson no element type and produce
            // untyped maps.
            Type listType = new TypeToken<List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs>>() {
            }.getType();
            List<CuratedAudiencesAlbumMetaData.AudienceFilterTabs> filterTabs = gson.fromJson(json, listType);
            // A null json makes Gson return a null list, which is still wrapped here, so for null
            // input this method returns a non-null metadata object holding null tabs rather than
            // null.
            curatedAudiencesAlbumMetaData = new CuratedAudiencesAlbumMetaData(filterTabs);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse curated audiences meta data, albumId: " + albumId, e);
            curatedAudiencesAlbumMetaData = null;
        }

        return curatedAudiencesAlbumMetaData;
    }


    /**
     * Parses a curated channel album's metadata as a single JSON object, returning null after
     * logging on any exception.
     */
    public static CuratedChannelAlbumMetaData toCuratedChannelMetaData(String json, Long albumId) {

        CuratedChannelAlbumMetaData curatedChannelAlbumMetaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            curatedChannelAlbumMetaData = gson.fromJson(json, CuratedChannelAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse curated channel meta data, albumId: " + albumId, e);
            curatedChannelAlbumMetaData = null;
        }

        return curatedChannelAlbumMetaData;
    }

    /**
     * Parses a group album's metadata into GroupMetaData, with the album id used only in the
     * failure log.
     */
    public static GroupMetaData toGroupMetaData(String json, Long albumId) {

        GroupMetaData metaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            metaData = gson.fromJson(json, GroupMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse Group meta data, albumId: " + albumId, e);
            metaData = null;
        }

        return metaData;
    }

    /**
     * Maps a full note to a post-detail comment. The comment is always active and unflagged, its
     * id is the note id as text, and its creation time is formatted with the server format.
     */
    public static PostDetail.Comment toPostDetailComment(NoteFullResponse noteFullResponse) {

        PostDetail.Comment postDetailComment = new PostDetail.Comment();
        postDetailComment.id = Long.toString(noteFullResponse.getNoteId());
        postDetailComment.bad_flagged_by_me = false;
        postDetailComment.text = noteFullResponse.getComment();
        postDetailComment.active = true;
        postDetailComment.timestamp = DateUtils.convertTimestampToDate(noteFullResponse.getCreatedDate(), DateUtils.DATE_TIME_SERVER_FORMAT_2);

        // The owner is converted first to a Post2.User and then to a PostDetail.User, so the
        // comment author gets the same split name and blank profile defaults as post authors do.
        postDetailComment.user = toPostDetailUser(toPost2User(noteFullResponse.getOwner()));

        return postDetailComment;

    }

    /**
     * Combines three sources into one selectable tag. The tag group comes from the album and its
     * metadata, the tag itself comes from the audience, and when the audience metadata cannot be
     * parsed, the tag's category is built from the filter tab and its index. albumFullResponse and
     * audienceResponse must be non-null; audienceFilterTab may be null.
     */
    public static Tags toTags(AlbumFullResponse albumFullResponse, CuratedAudiencesAlbumMetaData.AudienceFilterTabs
            audienceFilterTab, int index, AudienceResponse audienceResponse) {

        Tags tags = new Tags();

        tags.tag_group = new Tags.TagGroup();
        // Group settings such as ordering, multiple choice, required state and where the group is
        // shown come only from the album metadata; if it fails to parse they keep the TagGroup
        // defaults.
        TagsCategoryMetaData tagsCategoryMetaData = toTagsCategoryMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
        if (tagsCategoryMetaData != null) {
            tags.tag_group.hashkey = tagsCategoryMetaData.getHashKey();
            tags.tag_group.is_ecosystem_group = tagsCategoryMetaData.getIs_ecosystem_group();
            tags.tag_group.order = tagsCategoryMetaData.getOrder();
            tags.tag_group.is_multiple = tagsCategoryMetaData.getIs_multiple();
            tags.tag_group.is_required = tagsCategoryMetaData.getIs_required();
            tags.tag_group.limit_by_language = tagsCategoryMetaData.getLimit_by_language();
            tags.tag_group.show_on_onboarding = tagsCategoryMetaData.getShow_on_onboarding();
            tags.tag_group.show_on_profile = tagsCategoryMetaData.getShow_on_profile();
            tags.tag_group.shown_in_tab = tagsCategoryMetaData.getShown_in_tab();
        }
        // Id and title come from the album whether or not metadata parsed, and experience and
        // show_company get fixed values.
        tags.tag_group.id = albumFullResponse.getAlbumId();
        tags.tag_group.title = albumFullResponse.getTitle();
        tags.tag_group.experience = 0;
        tags.tag_group.show_company = false;

        // Audience metadata, when it parses, supplies the tag type, order, verification settings
        // and a complete tag category, replacing the fallback below.
        TagsCategoryAudienceMetaData tagsCategoryAudienceMetaData = toTagsCategoryAudienceMetaData(audienceResponse.getMetaData(), audienceResponse.getId());
        if (tagsCategoryAudienceMetaData != null) {
            tags.type = tagsCategoryAudienceMetaData.getType();
            tags.order = tagsCategoryAudienceMetaData.getOrder();
            tags.verification_code = tagsCategoryAudienceMetaData.getVerification_code();
            tags.verification_required = tagsCategoryAudienceMetaData.getVerification_required();
            tags.tag_category = tagsCategoryAudienceMetaData.getTag_category();

        } else {
            // Fallback when audience metadata fails to parse: the type becomes "tag" with order 0,
            // and a fresh category is created that stays empty unless a filter tab is given.
            tags.type = "tag";
            tags.order = 0;
            tags.tag_category = new Tags.TagCategory();
            if (audienceFilterTab != null) {
                // The tab's position is used as the category key, so index 2 gives hashkey "2" and
                // order 2, and tabs therefore sort in the order the caller numbered them.
                tags.tag_category.hashkey = Integer.toString(index);
                tags.tag_category.order = index;
                tags.tag_category.title = audienceFilterTab.getTitle();
            }

        }

        // isChecked reflects whether the logged-in user holds this audience id as a tag at mapping
        // time; a later tag change needs a remap to show.
        tags.isChecked = UserDBEntity.loggedInHasTag(audienceResponse.getId());
        tags.tagged = false;
        tags.tagId = audienceResponse.getId();
        tags.title = audienceResponse.getName();
        // The audience's long account count is narrowed to the int userCount through
        // WidgetHelp.safeLongToInt.
        tags.userCount = WidgetHelp.safeLongToInt(audienceResponse.getAccountCount());

        return tags;

    }

    /**
     * Parses the tag group settings stored on a tag category album, used by toTags to fill the tag
     * group.
     */
    public static TagsCategoryMetaData toTagsCategoryMetaData(String json, Long albumId) {

        TagsCategoryMetaData tagsCategoryMetaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            tagsCategoryMetaData = gson.fromJson(json, TagsCategoryMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse tags category album meta data, albumId: " + albumId, e);
            tagsCategoryMetaData = null;
        }

        return tagsCategoryMetaData;
    }

    /**
     * Parses the per-audience tag settings used by toTags; a null result sends toTags to its
     * filter-tab fallback.
     */
    public static TagsCategoryAudienceMetaData toTagsCategoryAudienceMetaData(String json, Long audienceId) {

        TagsCategoryAudienceMetaData tagsCategoryAudienceMetaData;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            tagsCategoryAudienceMetaData = gson.fromJson(json, TagsCategoryAudienceMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse tags category audience meta data, audienceId: " + audienceId, e);
            tagsCategoryAudienceMetaData = null;
        }

        return tagsCategoryAudienceMetaData;
    }

    /**
     * Recomputes voting state on an existing item, using the same rules as the game-object
     * overload of toActivityItem, and returns that same instance. Every other field of the item is
     * left untouched.
     */
    public static ActivityItem updateActivityItem(ActivityItem activityItem, GameObjectResponse gameObjectResponse,
                                                  GameLevelResponse gameLevelResponse) {

        activityItem.hasVotedOn = false;
        activityItem.voteCount = gameObjectResponse.getPlayerScoreCount();

        if (gameLevelResponse != null) {
            for (ScoreResponse score : gameLevelResponse.getScores().getItems()) {
                if (score.getGameObjectId().equals(gameObjectResponse.getGameObjectId())
                        && score.getAccountId().equals(UserDBEntity.loggedInId())) {
                    activityItem.hasVotedOn = true;
                }
            }
        }

        return activityItem;

    }

    /**
     * Maps each full album in list order with the full-response overload; the input list must be
     * non-null, and an empty list gives an empty result.
     */
    public static List<ActivityItem> toActivityItemListFromFull(List<AlbumFullResponse> albumFullResponses) {
        List<ActivityItem> activityItems = new ArrayList<>();
        for (AlbumFullResponse albumResponse : albumFullResponses) {
            activityItems.add(toActivityItem(albumResponse));
        }
        return activityItems;
    }

    /**
     * Maps each album in list order with the base overload, so stack and rolling-window fields are
     * not filled; an empty list gives an empty result.
     */
    public static List<ActivityItem> toActivityItemList(List<AlbumResponse> albumResponses) {
        List<ActivityItem> activityItems = new ArrayList<>();
        for (AlbumResponse albumResponse : albumResponses) {
            activityItems.add(toActivityItem(albumResponse));
        }
        return activityItems;
    }

    /**
     * Parses badge tier settings. On failure it logs only the exception message appended to the
     * text, instead of passing the exception to LogCat as the other parsers do, so no stack trace
     * is written.
     */
    public static MetaDataTiersModel toMetaDataTiersModel(String json, long achievementTierId) {

        MetaDataTiersModel metaDataTiersModel;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            metaDataTiersModel = gson.fromJson(json, MetaDataTiersModel.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse achievement tier badge meta data, achievementTierId: " + achievementTierId + ". " + e.getMessage());
            metaDataTiersModel = null;
        }

        return metaDataTiersModel;
    }


    /**
     * Builds the logged-in user's badge from a tier progress record. The entity holds progress,
     * earned and redemption state. Its data holds the display fields, icon renditions and the tier
     * metadata copied in by copyMetaData.
     */
    public static BadgeEntity toBadgeEntity(AchievementProgressResponse achievementProgressResponse, AchievementTierFullResponse achievementTierFullResponse) {

        BadgeEntity badgeEntity = new BadgeEntity();
        // The tier id is stored as text for the entity and again below for its detail, so both ids
        // match.
        badgeEntity.id = String.valueOf(achievementProgressResponse.getAchievementTierId());
        badgeEntity.expiration_date = achievementProgressResponse.getEndDate();
        badgeEntity.total_completed = achievementProgressResponse.getProgressCount().intValue();
        badgeEntity.description = achievementProgressResponse.getDescription();
        // percent is progress divided by goal, times 100, as a float, so 3 of 4 gives 75.0 and 6
        // of 4 gives 150.0. A goal of 0 skips the division and leaves percent at its default.
        // Math.abs makes a negative ratio positive.
        if (achievementProgressResponse.getGoalCount() != 0) {
            badgeEntity.percent = Double.valueOf(Math.abs(achievementProgressResponse.getProgressCount().doubleValue() / achievementProgressResponse.getGoalCount().doubleValue()) * 100.0).floatValue();
        }
        badgeEntity.earned = achievementProgressResponse.isCompleted();
        badgeEntity.redeemable = false;
        badgeEntity.redeemed = false;
        // Redemption is always reset: not redeemable, not redeemed, and -1 as the redeemed date.
        badgeEntity.redeemed_date = -1L;
        badgeEntity.text_color = null;

        final BadgeDetailEntity badgeDetailEntity = new BadgeDetailEntity();
        badgeDetailEntity.id = achievementProgressResponse.getAchievementTierId().toString();
        badgeDetailEntity.image_name = achievementProgressResponse.getIcon().getFullURLOrSmaller();
        badgeDetailEntity.image_name_large = badgeDetailEntity.image_name;
        badgeDetailEntity.image_name_med = achievementProgressResponse.getIcon().getCoverURLOrBigger(true);
        badgeDetailEntity.image_name_small = achievementProgressResponse.getIcon().getThumbnailURLOrBigger();
        // image_path stays null so the full url is used
        badgeDetailEntity.image_path = null;
        badgeDetailEntity.badge_name = achievementProgressResponse.getTitle();
        badgeDetailEntity.description = achievementProgressResponse.getDescription();
        // condition is the goal count followed by "x", so a goal of 5 gives "5x".
        badgeDetailEntity.condition = achievementProgressResponse.getGoalCount() + "x";
        // copyMetaData must run before the badge_type checks below, because badge_type is only set
        // from the tier metadata; when that metadata fails to parse, badge_type keeps its default.
        copyMetaData(achievementProgressResponse.getTierMetaData(), achievementProgressResponse.getAchievementTierId(), badgeDetailEntity);
        // badge_set_title is the part of the rank type after "||" with underscores turned into
        // spaces, computed by getBadgeSetTitle.
        badgeDetailEntity.badge_set_title = getBadgeSetTitle(achievementProgressResponse.getRankType());
        // assign it on entity
        badgeEntity.data = badgeDetailEntity;
        // user
        badgeEntity.user = UserDBEntity.loggedInIdString();
        achievementProgressResponse.getAchievementTitle();
        // Only the two badge types named here change the entity; any other badge_type leaves both
        // training and prize at their defaults.
        if (badgeDetailEntity.badge_type == BadgeDetailEntity.ACHIEVEMENT) {
            // this is badge
            if (achievementProgressResponse.getRankType().startsWith("Getting_Trained")) {
                badgeEntity.training = true;
            }
        } else if (badgeDetailEntity.badge_type == BadgeDetailEntity.PRIZE) {
            // this is prize
            badgeEntity.prize = true;
        }
        return badgeEntity;
    }

    /**
     * Copies prize, contact, link, action and display settings from a tier's metadata onto an
     * existing badge detail. When the JSON fails to parse, the detail is left untouched, so fields
     * set earlier by the caller survive.
     */
    public static void copyMetaData(String tierMetaData, Long achievementTierId, BadgeDetailEntity badgeDetailEntity) {
        MetaDataTiersModel metaDataTiersModel = toMetaDataTiersModel(tierMetaData, achievementTierId);
        if (metaDataTiersModel != null) {
            badgeDetailEntity.address = metaDataTiersModel.address;
            badgeDetailEntity.address_link_name = metaDataTiersModel.address_link_name;
            badgeDetailEntity.term_and_condition_link = metaDataTiersModel.terms_and_condition_link;
            badgeDetailEntity.gmap_link = metaDataTiersModel.gmap_link;
            badgeDetailEntity.phone_number = metaDataTiersModel.phone_number;
            badgeDetailEntity.sub_title = metaDataTiersModel.sub_title;
            badgeDetailEntity.custom_url = metaDataTiersModel.custom_url;
            badgeDetailEntity.operation_hours = metaDataTiersModel.operation_hours;
            badgeDetailEntity.number_of_actions = metaDataTiersModel.number_of_actions;
            badgeDetailEntity.badge_type = metaDataTiersModel.badge_type;
            badgeDetailEntity.use_promo_code = metaDataTiersModel.use_promo_code;
            badgeDetailEntity.is_program = metaDataTiersModel.is_program;
            badgeDetailEntity.show_prize_info_after_redeem_instructions = metaDataTiersModel.show_prize_info_after_redeem_instructions;
            // show_prize_info_title is forced to false whenever metadata parses, rather than read
            // from the metadata.
            badgeDetailEntity.show_prize_info_title = false;

            badgeDetailEntity.show_prize_info_instructions = metaDataTiersModel.show_prize_info_instructions;
            badgeDetailEntity.show_phone_number = metaDataTiersModel.show_phone_number;
            badgeDetailEntity.show_url_link = metaDataTiersModel.show_url_link;
            badgeDetailEntity.show_address = metaDataTiersModel.show_address;

            badgeDetailEntity.prize_info_title = metaDataTiersModel.prize_info_title;
            badgeDetailEntity.prize_info_description = metaDataTiersModel.prize_info_description;
            badgeDetailEntity.prize_info_instructions = metaDataTiersModel.prize_info_instructions;
            badgeDetailEntity.prize_info_after_redeem_instructions = metaDataTiersModel.prize_info_after_redeem_instructions;
            badgeDetailEntity.url_display_name = metaDataTiersModel.url_display_name;
            badgeDetailEntity.address_link_name = metaDataTiersModel.address_link_name;
            badgeDetailEntity.phone_link_name = metaDataTiersModel.phone_link_name;
            badgeDetailEntity.generate_activity = metaDataTiersModel.generate_activity;
            badgeDetailEntity.group_id = metaDataTiersModel.group_id;
            badgeDetailEntity.order = metaDataTiersModel.order;
        }
    }

    /**
     * Finds the badge tier whose id equals the item's task_type_id in the achievement flat file
     * and builds a detail from it. It returns null when the item or its related object data is
     * null, when the flat file or its items are null, or when no tier matches. The first matching
     * tier across all achievements wins.
     */
    public static BadgeDetailEntity toBadgeDetail(ActivityItem activityItem, AchievementSearchResponse achievementSearchResponse) {
        BadgeDetailEntity badgeDetailEntity = null;
        if (activityItem != null && activityItem.related_object != null && activityItem.related_object.object_data != null) {
            // A null flat file means no lookup can happen, so this returns null with a warning
            // rather than an empty detail.
            if (achievementSearchResponse == null) {
                // has no access to flat file
                LogCat.w(TAG, "BadgeFlatFile not available for conversion of meta-data to badge detail entity.");
                return null;
            }
            // meta-data is taken from the flat file AchievementSearchResponse
            if (achievementSearchResponse.getItems() == null) {
                LogCat.w(TAG, "BadgeFlatFile has no achievements for conversion of meta-data to badge detail entity.");
                return null;
            }
            // Achievements whose tier list is null are skipped rather than treated as an error.
            for (AchievementResponse achievementResponse : achievementSearchResponse.getItems()) {
                if (achievementResponse.getTiers() == null) {
                    continue;
                }
                for (AchievementTierResponse achievementTierResponse : achievementResponse.getTiers()) {
                    // Tier ids are compared with equals, so the match needs the same boxed type
                    // and value on both sides.
                    if (achievementTierResponse.getAchievementTierId().equals(activityItem.task_type_id)) {
                        badgeDetailEntity = new BadgeDetailEntity();
                        badgeDetailEntity.id = achievementTierResponse.getAchievementTierId().toString();
                        badgeDetailEntity.image_name = achievementTierResponse.getIcon().getFullURLOrSmaller();
                        badgeDetailEntity.image_name_large = badgeDetailEntity.image_name;
                        badgeDetailEntity.image_name_med = achievementTierResponse.getIcon().getCoverURLOrBigger(true);
                        badgeDetailEntity.image_name_small = achievementTierResponse.getIcon().getThumbnailURLOrBigger();
                        // image_path stays null so the full url is used
                        badgeDetailEntity.image_path = null;
                        badgeDetailEntity.badge_name = achievementTierResponse.getTitle();
                        badgeDetailEntity.description = achievementTierResponse.getDescription();
                        badgeDetailEntity.condition = achievementTierResponse.getGoalCount() + "x";
                        // badge_set_title
                        badgeDetailEntity.badge_set_title = getBadgeSetTitle(achievementResponse.getTitle());
                        copyMetaData(achievementTierResponse.getMetaData(), achievementTierResponse.getAchievementTierId(), badgeDetailEntity);
                        return badgeDetailEntity;
                    }
                }
            }
        } else {
            LogCat.w(TAG, "Meta-data not available for conversion to badge detail entity.");
        }
        return badgeDetailEntity;
    }

    /**
     * Takes the second half of a "first||second" string and turns underscores into spaces, so
     * "Category_One||Badge_Set" gives "Badge Set". Any other number of parts keeps the whole
     * string with underscores replaced, so "A||B||C" stays "A||B||C". Null or empty input gives an
     * empty string.
     */
    public static String getBadgeSetTitle(String rankType) {
        String title;
        if (!TextUtils.isEmpty(rankType)) {
            // split takes a regular expression, so the pipes are escaped to match the literal
            // "||". Trailing empty parts are dropped, so "Badges||" splits into one part and falls
            // through to the whole-string branch, giving "Badges||".
            String [] parts = rankType.split("\\|\\|");
            if (parts.length == 2) {
                title = parts[1].replace("_", " ");
            } else {
                title = rankType.replace("_", " ");
            }

        } else {
            title = "";
        }
        return title;
    }

    /**
     * Keeps the first half instead of the second, so "Category_One||Badge_Set" gives "Category
     * One". The fallback and empty-input rules are the same as in getBadgeSetTitle.
     */
    public static String getCategoryTitle(String rankType) {
        String title;
        if (!TextUtils.isEmpty(rankType)) {
            String [] parts = rankType.split("\\|\\|");
            if (parts.length == 2) {
                title = parts[0].replace("_", " ");
            } else {
                title = rankType.replace("_", " ");
            }

        } else {
            title = "";
        }
        return title;
    }

    /**
     * One metadata shape serves channels, channel details and channel posts; each of those mappers
     * reads only the fields it needs from the parsed object.
     */
    public static ChannelAlbumMetaData toChannelAlbumMetaData(String json, long albumId) {

        ChannelAlbumMetaData channelAlbumMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            channelAlbumMetaData = gson.fromJson(json, ChannelAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse channel album meta data. albumId "+ albumId, e);
        }

        return channelAlbumMetaData;
    }

    /**
     * Maps a channel album to a Channel list entry. Lock and visibility are computed for the
     * logged-in user from the metadata tag rules. Post ids come from the metadata's
     * comma-separated albumIds. Counts, cover images, categories and permissions come from the
     * response, whose cover asset, owner, categories and user permissions must be non-null.
     */
    public static Channel toChannel(AlbumFullResponse albumFullResponse, boolean hide_header) {

        final ChannelAlbumMetaData channelAlbumMetaData = toChannelAlbumMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());

        Channel channel = new Channel();
        if (channelAlbumMetaData != null) {
            channel.access_filter_operator = channelAlbumMetaData.access_filter_operator;
            channel.access_tag_ids = channelAlbumMetaData.access_tag_ids;
            // access_locked is computed against the logged-in user's tags, and locked mirrors it;
            // both keep their defaults when metadata fails to parse.
            channel.access_locked = isAccessLocked(channelAlbumMetaData.access_locked, channelAlbumMetaData.access_tag_ids, channelAlbumMetaData.access_filter_operator);
            channel.locked = channel.access_locked;
            channel.experience = channelAlbumMetaData.experience;
            channel.featured = channelAlbumMetaData.featured;
            channel.image_offset = channelAlbumMetaData.image_offset;
            channel.image_vrad = channelAlbumMetaData.image_vrad;
            channel.is_dark = channelAlbumMetaData.is_dark;
            channel.is_published = channelAlbumMetaData.is_published;
            channel.price = channelAlbumMetaData.price;
            channel.rank = channelAlbumMetaData.rank;
            channel.rating = channelAlbumMetaData.rating;
            channel.recently_added = channelAlbumMetaData.recently_added;
            channel.visibility_filter_operator = channelAlbumMetaData.visibility_filter_operator;
            channel.visibility_tag_ids = channelAlbumMetaData.visibility_tag_ids;
            channel.visibility_show = isVisibilityShow(channelAlbumMetaData.visibility_show, channelAlbumMetaData.visibility_tag_ids, channelAlbumMetaData.visibility_filter_operator);

            channel.hide_header = channelAlbumMetaData.hide_header;
            channel.hide_follows = channelAlbumMetaData.hide_follows;
            channel.hide_title = channelAlbumMetaData.hide_title;

            channel.albumAudienceId = channelAlbumMetaData.albumAudienceId;

            // The post ids are kept as the list StringHelper produces from the comma-separated
            // albumIds text, rather than parsed into numbers as toChannelDetail does.
            channel.posts = StringHelper.commaSeparatedValuesToList(channelAlbumMetaData.albumIds);
        }
        channel.content_locked = isAlbumContentLocked(albumFullResponse);
        channel.comment_count = albumFullResponse.getCommentsCount();
        channel.like_count = albumFullResponse.getLikeCount();
        channel.active = true;

        channel.authors = Collections.singletonList("authors TODO");
        channel.categories = new ArrayList<>();

        // Each category becomes its id as text; an empty category list leaves categories empty.
        for (CategoryResponse categoryResponse : albumFullResponse.getCategories()) {
            channel.categories.add(categoryResponse.getCategoryId().toString());
        }

        // followed and follower_count are taken from the album's like state and like count, so
        // follower_count always equals like_count.
        channel.followed = albumFullResponse.isLiked();
        channel.follower_count = albumFullResponse.getLikeCount();
        channel.id = albumFullResponse.getAlbumId().toString();

        channel.image_name = albumFullResponse.getCoverAsset().getFullURL();
        channel.image_name_large = channel.image_name;
        channel.image_name_med = albumFullResponse.getCoverAsset().getCoverURLOrBigger(true);
        channel.image_name_small = albumFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        channel.image_path = null;

        channel.opened = false;

        Channel.Permissions permissions = new Channel.Permissions();
        // Curator and delete rights go to the logged-in account only when it owns the album.
        permissions.can_add_curator_author = albumFullResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        // The remaining rights come from the server's user permissions, with edit and publish both
        // following the write right.
        permissions.can_add_post = albumFullResponse.getUserPermissions().canAdd();
        permissions.can_delete = albumFullResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        permissions.can_delete_post = albumFullResponse.getUserPermissions().canDelete();
        permissions.can_edit = albumFullResponse.getUserPermissions().canWrite();
        permissions.can_publish_post = albumFullResponse.getUserPermissions().canWrite();
        channel.permissions = permissions;

        // summary holds the description only when hide_header is true; with false it is an empty
        // string.
        channel.summary = hide_header ? albumFullResponse.getDescription() : "";
        channel.title = albumFullResponse.getTitle();
        channel.user = albumFullResponse.getOwnerId().toString();

        return channel;

    }

    /**
     * Same mapping as toChannel for a channel's detail screen. It keeps a numeric id, parses the
     * metadata albumIds into longs, and adds one post entry per supplied post album; a null post
     * list leaves posts empty.
     */
    public static ChannelDetail toChannelDetail(AlbumFullResponse channelFullResponse, List<AlbumFullResponse> postResponses, boolean hide_header) {

        final ChannelAlbumMetaData channelAlbumMetaData = toChannelAlbumMetaData(channelFullResponse.getMetaData(), channelFullResponse.getAlbumId());

        ChannelDetail channelDetail = new ChannelDetail();
        if (channelAlbumMetaData != null) {
            channelDetail.access_filter_operator = channelAlbumMetaData.access_filter_operator;
            channelDetail.access_tag_ids = channelAlbumMetaData.access_tag_ids;
            channelDetail.access_locked = isAccessLocked(channelAlbumMetaData.access_locked, channelAlbumMetaData.access_tag_ids, channelAlbumMetaData.access_filter_operator);
            channelDetail.locked = channelDetail.access_locked;
            channelDetail.experience = channelAlbumMetaData.experience;
            channelDetail.featured = channelAlbumMetaData.featured;
            channelDetail.image_offset = channelAlbumMetaData.image_offset;
            channelDetail.image_vrad = channelAlbumMetaData.image_vrad;
            channelDetail.is_dark = channelAlbumMetaData.is_dark;
            channelDetail.is_published = channelAlbumMetaData.is_published;
            channelDetail.price = channelAlbumMetaData.price;
            channelDetail.rank = channelAlbumMetaData.rank;
            channelDetail.rating = channelAlbumMetaData.rating;
            channelDetail.recently_added = channelAlbumMetaData.recently_added;
            channelDetail.visibility_filter_operator = channelAlbumMetaData.visibility_filter_operator;
            channelDetail.visibility_tag_ids = channelAlbumMetaData.visibility_tag_ids;
            channelDetail.visibility_show = isVisibilityShow(channelAlbumMetaData.visibility_show, channelAlbumMetaData.visibility_tag_ids, channelAlbumMetaData.visibility_filter_operator);

            // albumIds is parsed only when the metadata text is non-empty; otherwise the field
            // keeps its default.
            if (!TextUtils.isEmpty(channelAlbumMetaData.albumIds)) {
                channelDetail.albumIds = TextHelp.extractCommaSeparatedLongs(channelAlbumMetaData.albumIds);
            }

            channelDetail.hide_header = channelAlbumMetaData.hide_header;
            channelDetail.hide_follows = channelAlbumMetaData.hide_follows;
            channelDetail.hide_title = channelAlbumMetaData.hide_title;
            channelDetail.albumAudienceId = channelAlbumMetaData.albumAudienceId;
        }
        channelDetail.content_locked = isAlbumContentLocked(channelFullResponse);
        channelDetail.comment_count = channelFullResponse.getCommentsCount();
        channelDetail.like_count = channelFullResponse.getLikeCount();
        channelDetail.active = true;

        channelDetail.authors = Collections.singletonList("authors TODO");
        channelDetail.categories = new ArrayList<>();

        for (CategoryResponse categoryResponse : channelFullResponse.getCategories()) {
            channelDetail.categories.add(categoryResponse.getCategoryId().toString());
        }

        channelDetail.followed = channelFullResponse.isLiked();
        channelDetail.follower_count = channelFullResponse.getLikeCount();
        // The detail keeps the album id as a number, while toChannel stores it as text, which is
        // why toPostDetailChannel can format it with Long.toString.
        channelDetail.id = channelFullResponse.getAlbumId();

        channelDetail.image_name = channelFullResponse.getCoverAsset().getFullURL();
        channelDetail.image_name_large = channelDetail.image_name;
        channelDetail.image_name_med = channelFullResponse.getCoverAsset().getCoverURLOrBigger(true);
        channelDetail.image_name_small = channelFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        channelDetail.image_path = null;

        ChannelDetail.Permissions permissions = new ChannelDetail.Permissions();
        permissions.can_add_curator_author = channelFullResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        permissions.can_add_post = channelFullResponse.getUserPermissions().canAdd();
        permissions.can_delete = channelFullResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        permissions.can_delete_post = channelFullResponse.getUserPermissions().canDelete();
        permissions.can_edit = channelFullResponse.getUserPermissions().canWrite();
        permissions.can_publish_post = channelFullResponse.getUserPermissions().canWrite();
        channelDetail.permissions = permissions;

        // posts is always a new list, so it is non-null even when postResponses is null or empty.
        channelDetail.posts = new ArrayList<>();
        if (postResponses != null) {
            for (AlbumFullResponse postAlbumFullResponse : postResponses) {
                channelDetail.posts.add(toChannelDetailPost(postAlbumFullResponse));
            }
        }

        channelDetail.summary = hide_header ? channelFullResponse.getDescription() : "";
        channelDetail.title = channelFullResponse.getTitle();
        channelDetail.user = channelFullResponse.getOwnerId().toString();

        return channelDetail;

    }

    /**
     * Maps a post album inside a channel to a Post2, linking it to its channel through parentId.
     * Metadata supplies lock and visibility rules, ordering, asset order, rank types and
     * album-type ids. The response supplies counts, comments, the owner as the sole author and the
     * cover asset. contents starts empty and hashkey is null.
     */
    public static Post2 toChannelPost(AlbumFullResponse channelPostFullResponse, String parentId, boolean hide_header) {

        final ChannelAlbumMetaData channelAlbumMetaData = toChannelAlbumMetaData(channelPostFullResponse.getMetaData(), channelPostFullResponse.getAlbumId());

        Post2 post2 = new Post2();
        if (channelAlbumMetaData != null) {
            post2.access_filter_operator = channelAlbumMetaData.access_filter_operator;
            post2.access_tag_ids = channelAlbumMetaData.access_tag_ids;
            // access_locked, visibility_show and locked are decided against the logged-in user's
            // tags when the post is mapped.
            post2.access_locked = isAccessLocked(channelAlbumMetaData.access_locked, channelAlbumMetaData.access_tag_ids, channelAlbumMetaData.access_filter_operator);
            post2.locked = post2.access_locked;
            post2.has_comments = channelAlbumMetaData.has_comments;
            post2.image_offset = channelAlbumMetaData.image_offset;
            post2.image_vrad = channelAlbumMetaData.image_vrad;
            post2.is_dark = channelAlbumMetaData.is_dark;
            post2.is_published = channelAlbumMetaData.is_published;
            post2.is_used_to_published = channelAlbumMetaData.is_used_to_published;
            post2.order = channelAlbumMetaData.order;
            post2.price = channelAlbumMetaData.price;
            post2.rating = channelAlbumMetaData.rating;
            post2.timestamp = channelAlbumMetaData.timestamp;
            post2.visibility_filter_operator = channelAlbumMetaData.visibility_filter_operator;
            post2.visibility_tag_ids = channelAlbumMetaData.visibility_tag_ids;
            post2.visibility_show = isVisibilityShow(channelAlbumMetaData.visibility_show, channelAlbumMetaData.visibility_tag_ids, channelAlbumMetaData.visibility_filter_operator);
            // Asset order is parsed only from non-empty text; otherwise assetsOrder keeps its
            // default.
            if (!TextUtils.isEmpty(channelAlbumMetaData.assetsOrder)) {
                post2.assetsOrder = TextHelp.extractCommaSeparatedLongs(channelAlbumMetaData.assetsOrder);
            }
            // total_contents is the size of the parsed asset order, or 0 while that list is null.
            post2.total_contents = post2.assetsOrder != null ? post2.assetsOrder.size() : 0;
            post2.badgeTags = channelAlbumMetaData.badgeTags;
            post2.albumRankType = channelAlbumMetaData.albumRankType;
            post2.leaderboardViewedRankType = channelAlbumMetaData.leaderboardViewedRankType;
            post2.leaderboardCompletedRankType = channelAlbumMetaData.leaderboardCompletedRankType;


            post2.likingAlbumTypeId = channelAlbumMetaData.likingAlbumTypeId;
            post2.sharingAlbumTypeId = channelAlbumMetaData.sharingAlbumTypeId;
            post2.followingAlbumTypeId = channelAlbumMetaData.followingAlbumTypeId;
            post2.commentingAlbumTypeId = channelAlbumMetaData.commentingAlbumTypeId;
            post2.completedAlbumTypeId = channelAlbumMetaData.completedAlbumTypeId;
            // The metadata's tournament_album_id is stored as the post's tournament seed album id.
            post2.tournamentSeedAlbumId = channelAlbumMetaData.tournament_album_id;

            post2.hide_header = channelAlbumMetaData.hide_header;
            post2.hide_follows = channelAlbumMetaData.hide_follows;
            post2.hide_title = channelAlbumMetaData.hide_title;

            post2.albumAudienceId = channelAlbumMetaData.albumAudienceId;
        }

        post2.approvalStatus = channelPostFullResponse.getApprovalStatus();
        post2.content_locked = isAlbumContentLocked(channelPostFullResponse);
        // Comment and like counts are each written to two fields with the same value, so readers
        // of either name see identical numbers.
        post2.total_comments = channelPostFullResponse.getCommentsCount();
        post2.comment_count = channelPostFullResponse.getCommentsCount();
        post2.like_count = channelPostFullResponse.getLikeCount();
        post2.total_likes = channelPostFullResponse.getLikeCount();
        post2.active = true;

        // The album owner becomes the only author in a new list.
        post2.authors = new ArrayList<>();
        post2.authors.add(toPost2User(channelPostFullResponse.getOwner()));

        // Editing the post follows the server's write permission, so getUserPermissions() must be
        // non-null.
        post2.can_edit_post = channelPostFullResponse.getUserPermissions().canWrite();
        post2.comments = new ArrayList<>();
        // Every note on the response becomes a Post2 comment in response order; getComments() must
        // be non-null.
        for (NoteFullResponse noteFullResponse : channelPostFullResponse.getComments()) {
            post2.comments.add(toPost2Comment(noteFullResponse));
        }
        post2.completed = false;
        post2.contents = new ArrayList<>();
        post2.hashkey = null;

        post2.id = channelPostFullResponse.getAlbumId().toString();
        // parentId ties the post back to the channel it was loaded under; it is stored exactly as
        // the caller passes it.
        post2.parentId = parentId;
        post2.image_name = channelPostFullResponse.getCoverAsset().getFullURL();
        post2.image_name_large = post2.image_name;
        post2.image_name_med = channelPostFullResponse.getCoverAsset().getCoverURLOrBigger(true);
        post2.image_name_small = channelPostFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        post2.image_path = null;
        post2.liked = channelPostFullResponse.hasLiked();
        post2.modified = "";
        post2.opened = false;
        post2.shares_count = channelPostFullResponse.getSharedCount();
        post2.summary = hide_header ? channelPostFullResponse.getDescription() : "";
        post2.title = channelPostFullResponse.getTitle();
        post2.coverMediaType = channelPostFullResponse.getCoverAsset().getMediaType();
        post2.coverAttachedMediaType = channelPostFullResponse.getCoverAsset().getAttachedMediaType();
        post2.attachedMediaUrl = channelPostFullResponse.getCoverAsset().getAttachedAssetURL();
        post2.coverAssetId = channelPostFullResponse.getCoverAsset().getAssetId();

        return post2;

    }

    /**
     * Comments built here are always active and unflagged. The note id stays numeric, and the
     * owner goes through the same name splitting as post authors.
     */
    private static Post2.Comment toPost2Comment(NoteFullResponse noteFullResponse) {
        Post2.Comment post2Comment = new Post2.Comment();
        post2Comment.active = true;
        post2Comment.bad_flagged_by_me = false;
        post2Comment.id = noteFullResponse.getNoteId();
        post2Comment.text = noteFullResponse.getComment();
        post2Comment.timestamp = DateUtils.convertTimestampToDate(noteFullResponse.getCreatedDate(), DateUtils.DATE_TIME_SERVER_FORMAT_2);
        post2Comment.user = toPost2User(noteFullResponse.getOwner());
        return post2Comment;
    }

    /**
     * Builds a post user from an account summary. Only id, name, images, email, location and
     * gender come from the response; every other profile field gets an empty or zero value.
     */
    private static Post2.User toPost2User(AccountShortResponse accountShortResponse) {

        Post2.User post2User = new Post2.User();

        post2User.id = accountShortResponse.getAccountId();
        post2User.user_id = accountShortResponse.getAccountId().toString();

        // The display name is split on single spaces: the first word is the first name and the
        // rest, joined with spaces, is the last name, so "one two three" gives "one" and "two
        // three". One word leaves last_name unset. Two spaces in a row produce an empty part, so
        // "one  two" gives a last name of " two". getDisplay() must be non-null.
        String [] parts = accountShortResponse.getDisplay().split(" ");
        if (parts.length > 0) {
            post2User.first_name = parts[0];
        }
        if (parts.length > 1) {
            post2User.last_name = parts[1];
        }
        // Words from the third onward are appended one at a time, each after a single space.
        if (parts.length > 2) {
            for (int i = 2; i < parts.length; i++) {
                post2User.last_name = post2User.last_name + " " + parts[i];
            }
        }

        post2User.image_path = null;
        // Every image size slot reuses the single profile image URL, and image_path is null.
        post2User.image_name = accountShortResponse.getProfileImage();
        post2User.image_name_small = post2User.image_name;
        post2User.image_name_med = post2User.image_name;
        post2User.image_name_large = post2User.image_name;

        post2User.email = accountShortResponse.getContactEmail();
        post2User.location = accountShortResponse.getLocationDisplay();
        // gender is 0 for FEMALE and 1 for any other value, null included.
        post2User.gender = accountShortResponse.getGender() == AudienceGender.FEMALE ? 0 : 1;

        // missing from response
        post2User.bio = "";
        post2User.block_invites = false;
        post2User.city = "";
        post2User.state = "";
        post2User.country = "";
        post2User.timezone = "";
        post2User.generation = "";
        post2User.language = "";
        post2User.phone = "";
        post2User.ripples = 0;
        post2User.shares = 0;
        post2User.sign_ups = 0;

        return post2User;

    }

    /**
     * Assembles a post's detail screen from an already mapped Post2, its channel and its content
     * list. With a null post, only channel, image_path and contents are filled. channelDetail must
     * be non-null because toPostDetailChannel reads its fields.
     */
    public static PostDetail toChannelPostDetail(ChannelDetail channelDetail, Post2 post2, List<PostDetail.Content> contents) {

        PostDetail postDetail = new PostDetail();
        // Everything inside this block is a plain copy from the Post2, so any lock or visibility
        // decision was made when the Post2 was mapped, not here.
        if (post2 != null) {
            postDetail.access_filter_operator = post2.access_filter_operator;
            postDetail.access_locked = post2.access_locked;
            postDetail.access_tag_ids = post2.access_tag_ids;
            postDetail.active = post2.active;
            // Authors and comments pass through the list helpers, which return empty lists for
            // null or empty input, so the detail never holds null lists from this path.
            postDetail.authors = toPostDetailAuthors(post2.authors);
            postDetail.can_edit_post = post2.can_edit_post;
            postDetail.comment_count = post2.comment_count;
            postDetail.comments = toPostDetailComments(post2.comments);
            postDetail.completed = post2.completed;
            postDetail.has_comments = post2.has_comments;
            postDetail.hashkey = post2.hashkey;
            postDetail.id = post2.id;
            postDetail.image_name = post2.image_name;
            postDetail.image_name_large = post2.image_name_large;
            postDetail.image_name_med = post2.image_name_med;
            postDetail.image_name_small = post2.image_name_small;
            postDetail.image_offset = post2.image_offset;
            postDetail.is_dark = post2.is_dark;
            postDetail.is_published = post2.is_published;
            postDetail.is_used_to_published = post2.is_used_to_published;
            postDetail.like_count = post2.like_count;
            postDetail.liked = post2.liked;
            postDetail.locked = post2.locked;
            postDetail.modified = post2.modified;
            postDetail.opened = post2.opened;
            postDetail.order = post2.order;
            postDetail.price = post2.price;
            postDetail.rating = post2.rating;
            postDetail.shares_count = post2.shares_count;
            postDetail.summary = post2.summary;
            postDetail.timestamp = post2.timestamp;
            postDetail.title = post2.title;
            postDetail.total_comments = post2.total_comments;
            postDetail.total_contents = post2.total_contents;
            postDetail.total_likes = post2.total_likes;
            postDetail.visibility_filter_operator = post2.visibility_filter_operator;
            postDetail.visibility_show = post2.visibility_show;
            postDetail.visibility_tag_ids = post2.visibility_tag_ids;
            postDetail.coverAssetId = post2.coverAssetId;
            postDetail.coverAttachedMediaType = post2.coverAttachedMediaType;
            postDetail.coverMediaType = post2.coverMediaType;
            postDetail.attachedMediaUrl = post2.attachedMediaUrl;

            postDetail.badgeTags = post2.badgeTags;
            postDetail.albumRankType = post2.albumRankType;
            postDetail.leaderboardViewedRankType = post2.leaderboardViewedRankType;
            postDetail.leaderboardCompletedRankType = post2.leaderboardCompletedRankType;


            postDetail.likingAlbumTypeId = post2.likingAlbumTypeId;
            postDetail.sharingAlbumTypeId = post2.sharingAlbumTypeId;
            postDetail.followingAlbumTypeId = post2.followingAlbumTypeId;
            postDetail.commentingAlbumTypeId = post2.commentingAlbumTypeId;
            postDetail.completedAlbumTypeId = post2.completedAlbumTypeId;
            postDetail.tournamentSeedAlbumId = post2.tournamentSeedAlbumId;
            postDetail.tournamentResponse = post2.tournamentResponse;

            postDetail.hide_header = post2.hide_header;
            postDetail.hide_title = post2.hide_title;
            postDetail.hide_follows = post2.hide_follows;
            postDetail.albumAudienceId = post2.albumAudienceId;
        }
        // The channel summary is rebuilt from the detail each time rather than shared with it.
        postDetail.channel = toPostDetailChannel(channelDetail);
        postDetail.image_path = null;
        // The content list is assigned by reference, so later changes to the caller's list show in
        // the detail.
        postDetail.contents = contents;
        return postDetail;
    }

    /**
     * Null or empty input gives a new empty list, never null; comments keep their order.
     */
    public static List<PostDetail.Comment> toPostDetailComments(List<Post2.Comment> comments) {
        List<PostDetail.Comment> postComments = new ArrayList<>();
        if (comments != null && comments.size() > 0) {
            for (Post2.Comment comment : comments) {
                postComments.add(toPostDetailComment(comment));
            }
        }
        return postComments;
    }

    /**
     * Null or empty input gives a new empty list; authors keep their order.
     */
    public static List<PostDetail.Author> toPostDetailAuthors(List<Post2.User> authors) {
        List<PostDetail.Author> postDetailAuthors = new ArrayList<>();
        if (authors != null && authors.size() > 0) {
            for (Post2.User author : authors) {
                postDetailAuthors.add(toPostDetailAuthor(author));
            }
        }
        return postDetailAuthors;
    }

    /**
     * Copies only the author-facing fields of a post user; email, location, gender and the
     * counters are not carried over.
     */
    private static PostDetail.Author toPostDetailAuthor(Post2.User user) {
        PostDetail.Author author = new PostDetail.Author();
        author.bio = user.bio;
        author.first_name = user.first_name;
        author.image_name = user.image_name;
        author.image_name_large = user.image_name_large;
        author.image_name_med = user.image_name_med;
        author.image_name_small = user.image_name_small;
        author.image_path = user.image_path;
        author.last_name = user.last_name;
        author.timezone = user.timezone;
        author.user_id = user.user_id;
        return author;
    }

    private static PostDetail.Comment toPostDetailComment(Post2.Comment comment) {
        PostDetail.Comment postDetailComment = new PostDetail.Comment();
        postDetailComment.active = comment.active;
        postDetailComment.bad_flagged_by_me = comment.bad_flagged_by_me;
        // The numeric comment id becomes text, the form PostDetail comments use for ids.
        postDetailComment.id = Long.toString(comment.id);
        postDetailComment.text = comment.text;
        postDetailComment.timestamp = comment.timestamp;
        postDetailComment.user = toPostDetailUser(comment.user);
        return postDetailComment;
    }

    /**
     * Field-for-field copy of a Post2.User into the detail shape, with the gender int and the
     * counters passed through unchanged.
     */
    private static PostDetail.User toPostDetailUser(Post2.User user) {
        PostDetail.User postDetailUser = new PostDetail.User();
        postDetailUser.bio = user.bio;
        postDetailUser.block_invites = user.block_invites;
        postDetailUser.city = user.city;
        postDetailUser.country = user.country;
        postDetailUser.email = user.email;
        postDetailUser.first_name = user.first_name;
        postDetailUser.gender = user.gender;
        postDetailUser.generation = user.generation;
        postDetailUser.id = user.id;
        postDetailUser.image_name = user.image_name;
        postDetailUser.image_name_large = user.image_name_large;
        postDetailUser.image_name_med = user.image_name_med;
        postDetailUser.image_name_small = user.image_name_small;
        postDetailUser.image_path = user.image_path;
        postDetailUser.language = user.language;
        postDetailUser.last_name = user.last_name;
        postDetailUser.location = user.location;
        postDetailUser.phone = user.phone;
        postDetailUser.ripples = user.ripples;
        postDetailUser.shares = user.shares;
        postDetailUser.sign_ups = user.sign_ups;
        postDetailUser.state = user.state;
        postDetailUser.timezone = user.timezone;
        postDetailUser.user_id = user.user_id;
        return postDetailUser;
    }

    private static List<ChannelDetail.Post> toChannelDetailPosts(List<AlbumFullResponse> channelPostFullResponse) {
        List<ChannelDetail.Post> posts = new ArrayList<>();
        for (AlbumFullResponse postFullResponse : channelPostFullResponse) {
            posts.add(toChannelDetailPost(postFullResponse));
        }
        return posts;
    }

    private static ChannelDetail.Post toChannelDetailPost(AlbumFullResponse postAlbumFullResponse) {
        return new ChannelDetail.Post();
    }

    /**
     * The cast picks the NoteResponse overload, so only the base note fields are mapped; without
     * it the call would select this method again and recurse without end.
     */
    public static Comment toComment(NoteFullResponse notesFullResponse) {
        return toComment((NoteResponse) notesFullResponse);
    }

    /**
     * Maps a note to a feed comment. The comment is always active and unflagged, count and user
     * are null, and the author is held only in users.
     */
    public static Comment toComment(NoteResponse notesResponse) {

        Comment comment = new Comment();
        comment.text = notesResponse.getComment();
        // id and comment_id both hold the note id narrowed to int, so an id above 2147483647 wraps
        // around; for example 2147483648 becomes -2147483648.
        comment.id = notesResponse.getNoteId().intValue();
        comment.comment_id = notesResponse.getNoteId().intValue();
        comment.active = true;
        comment.activity_id = Long.toString(notesResponse.getNotableId());
        comment.bad_flagged_by_me = false;
        comment.count = null;
        comment.timestamp = DateUtils.convertTimestampToDate(notesResponse.getCreatedDate(), DateUtils.DATE_TIME_SERVER_FORMAT_2);

        // users is a one-element list from Collections.singletonList, which cannot be added to or
        // removed from later.
        comment.users = Collections.singletonList(toUserEntity(notesResponse.getOwner()));

        comment.user = null;
        return comment;

    }

    /**
     * Maps each full note in list order through the cast overload; an empty list gives an empty
     * result.
     */
    public static List<Comment> toCommentList(List<NoteFullResponse> noteFullResponses) {
        List<Comment> comments = new ArrayList<>();
        for (NoteFullResponse commentFullResponse : noteFullResponses) {
            comments.add(toComment(commentFullResponse));
        }
        return comments;
    }

    /**
     * Maps each alert in list order; a null list throws NullPointerException in the loop and an
     * empty one gives an empty result.
     */
    public static List<NotificationItem> toNotificationItems(List<NotificationMessageResponse> alerts) {

        List<NotificationItem> notificationItems = new ArrayList<>();

        for (NotificationMessageResponse notificationMessageResponse : alerts) {
            notificationItems.add(toNotificationItem(notificationMessageResponse));
        }

        return notificationItems;

    }


    /**
     * Turns an alert into a notification row. The sender becomes the only action user when its
     * account id is positive, and the message text goes into content_text. The event name selects
     * a numeric action code and is also kept on action_object, together with the content and
     * parent references.
     */
    public static NotificationItem toNotificationItem(NotificationMessageResponse notificationMessageResponse) {

        NotificationItem notificationItem = new NotificationItem();

        // A sender id of 0 or less adds no action user and leaves action_users unassigned;
        // getSender() itself must be non-null.
        if (notificationMessageResponse.getSender().getAccountId() > 0) {
            notificationItem.action_users = new ArrayList<>();
            NotificationItem.UserObject userObject = new NotificationItem.UserObject();
            // The sender's display name is split the same way as for post users: first word as
            // first name, the rest joined with spaces as last name.
            String[] fullName = notificationMessageResponse.getSender().getDisplay().split(" ");
            if (fullName.length > 0) {
                userObject.first_name = fullName[0];
            }
            if (fullName.length > 1) {

                userObject.last_name = fullName[1];
            }
            if (fullName.length > 2) {
                for (int i = 2; i < fullName.length; i++) {
                    userObject.last_name = userObject.last_name + " " + fullName[i];
                }
            }
            userObject.image_name_small = notificationMessageResponse.getSender().getProfileImage();
            userObject.image_name_med = notificationMessageResponse.getSender().getProfileImage();
            userObject.image_name_large = notificationMessageResponse.getSender().getProfileImage();
            // image_path receives the same profile image URL as the three size slots.
            userObject.image_path = notificationMessageResponse.getSender().getProfileImage();
            userObject.location = notificationMessageResponse.getSender().getLocationDisplay();
            userObject.user_id = notificationMessageResponse.getSender().getAccountId().toString();

            notificationItem.action_users.add(userObject);
        }
        // Only the content text carries the message; the user and object text parts are empty
        // strings.
        notificationItem.message_structure = new Message();
        notificationItem.message_structure.action_users_text = "";
        notificationItem.message_structure.content_text = notificationMessageResponse.getNotificationMessage();
        notificationItem.message_structure.action_object_text = "";
        notificationItem.date = DateUtils.convertTimestampToDate(notificationMessageResponse.getCreated(), DateUtils.DATE_TIME_SERVER_FORMAT_2);
        // Event names are matched against EVENTS constant names. The album, asset, collection and
        // game-level note events and COMMENT give action 1, album and collection shares give 4,
        // and the seven like events give 17. getEvent() must be non-null because equals is called
        // on it.
        if (notificationMessageResponse.getEvent().equals(EVENTS.ALBUM_NOTE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.ASSET_NOTE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.COLLECTION_NOTE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.COMMENT.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.GAME_LEVEL_NOTE.name())) {
            notificationItem.action = 1;
        } else if (notificationMessageResponse.getEvent().equals(EVENTS.ALBUM_SHARED.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.COLLECTION_SHARED.name())) {
            notificationItem.action = 4;
        } else if (notificationMessageResponse.getEvent().equals(EVENTS.ALBUM_LIKE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.ASSET_LIKE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.COLLECTION_LIKE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.LIKE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.ACCOUNT_LIKE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.GAME_LEVEL_LIKE.name()) ||
                notificationMessageResponse.getEvent().equals(EVENTS.NOTE_LIKE.name())) {
            notificationItem.action = 17;

        } else {
            notificationItem.action = -1; // -1 as default
        }
        // status is 1 for a read alert and 0 for an unread one.
        notificationItem.status = notificationMessageResponse.hasRead() ? 1 : 0;
        notificationItem.action_object = new NotificationItem.ActionObject();
        // The raw event name is kept next to the content and parent references, so alerts mapped
        // to action -1 still carry their event.
        notificationItem.action_object.event = notificationMessageResponse.getEvent();
        notificationItem.action_object.id = notificationMessageResponse.getContentId();
        notificationItem.action_object.contentType = notificationMessageResponse.getContentType();
        notificationItem.action_object.contentName = notificationMessageResponse.getContentName();
        notificationItem.action_object.parentId = notificationMessageResponse.getParentId();
        notificationItem.action_object.parentType = notificationMessageResponse.getParentType();
        notificationItem.deepLinkURI = notificationMessageResponse.getDeepLinkURI();

        return notificationItem;

    }

    /**
     * Keeps just the channel fields a post detail needs: publish and visibility flags, id and
     * title.
     */
    public static PostDetail.Channel toPostDetailChannel(ChannelDetail channelDetail) {

        PostDetail.Channel channel = new PostDetail.Channel();
        channel.is_published = channelDetail.is_published;
        channel.visibility_show = channelDetail.visibility_show;
        channel.id = channelDetail.id;
        channel.title = channelDetail.title;
        // The hashkey is the channel id as text, so id 42 gives "42".
        channel.hashkey = Long.toString(channelDetail.id);
        return channel;
    }

    /**
     * Parses the metadata of a single content asset inside a channel post; the asset id is used
     * only in the log.
     */
    public static PostContentAlbumMetaData toPostContentAlbumMetaData(String json, long assetId) {

        PostContentAlbumMetaData postContentAlbumMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            postContentAlbumMetaData = gson.fromJson(json, PostContentAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse channel post asset metaData, asset id: " + assetId, e);
        }

        return postContentAlbumMetaData;

    }

    /**
     * Maps one asset of a channel post to a content block. File URLs come from the asset first,
     * with the metadata's file fields as a fallback, and the object id ties the block to its
     * channel and post. channelDetail and post2 must be non-null.
     */
    public static PostDetail.Content toPostDetailContent(AssetResponse assetResponse, ChannelDetail channelDetail, Post2 post2, boolean hide_header) {

        PostContentAlbumMetaData postContentAlbumMetaData = toPostContentAlbumMetaData(assetResponse.getMetaData(), assetResponse.getAssetId());

        PostDetail.Content content = new PostDetail.Content();
        // The large slot repeats the full URL, and the medium and small slots take the nearest
        // available cover and thumbnail renditions.
        content.file_name = assetResponse.getFullURL();
        content.file_name_large = content.file_name;
        content.file_name_med = assetResponse.getCoverURLOrBigger(true);
        content.file_name_small = assetResponse.getThumbnailURLOrBigger();
        content.file_path = null;
        content.id = assetResponse.getAssetId().toString();

        // The object id marks the block as belonging to a "post" and records the channel and post
        // ids as text.
        content.objectID = new PostDetail.ObjectID();
        content.objectID.type = "post";
        content.objectID.channel_id = Long.toString(channelDetail.id);
        content.objectID.post_id = post2.id;

        // Metadata supplies order, text, content type, visibility, like state, hashkey, link and
        // progress; without it the defaults at the end still apply.
        if (postContentAlbumMetaData != null) {
            content.order = postContentAlbumMetaData.order;
            content.text = postContentAlbumMetaData.text;
            content.active = postContentAlbumMetaData.active;
            // The metadata's int content type becomes its decimal text, so content_type_id is
            // never null once metadata parsed.
            content.content_type_id = Integer.toString(postContentAlbumMetaData.content_type_id);
            content.text = postContentAlbumMetaData.text;
            content.visibility_filter_operator = postContentAlbumMetaData.visibility_filter_operator;
            content.visibility_tag_ids = postContentAlbumMetaData.visibility_tag_ids;
            content.visibility_show = postContentAlbumMetaData.visibility_show;
            content.liked = postContentAlbumMetaData.liked;
            content.like_count = postContentAlbumMetaData.like_count;
            content.hashkey = postContentAlbumMetaData.hashkey;
            content.linkto = postContentAlbumMetaData.linkto;
            content.percent_complete = postContentAlbumMetaData.percent_complete;
            // The metadata summary is used only when hide_header is true; otherwise the summary is
            // an empty string.
            content.summary = hide_header ? postContentAlbumMetaData.summary : "";

            // fall back to the file fields of the meta data when the asset has no url
            if (TextUtils.isEmpty(content.file_name)) {
                content.file_path = postContentAlbumMetaData.file_path;
                content.file_name = postContentAlbumMetaData.file_name;
                content.file_name_small = postContentAlbumMetaData.file_name_small;
                content.file_name_med = postContentAlbumMetaData.file_name_med;
                content.file_name_large = postContentAlbumMetaData.file_name_large;
            }

        }

        // These defaults run last so both the metadata path and the no-metadata path are covered:
        // a null type becomes TEXT's text form and a null file name becomes an empty string, while
        // the other file slots may stay null.
        if (content.content_type_id == null) {
            content.content_type_id = PostContentType.TEXT.toString();
        }
        if (content.file_name == null) {
            content.file_name = "";
        }
        return content;

    }

    /**
     * Builds a profile response from the locally stored user, creating every nested object
     * (profile info, contact, contact info, address, avatar) along the way; a null user gives
     * null. user_id must hold decimal digits, because it is parsed with Long.parseLong for both
     * account id fields.
     */
    public static ProfileResponse toProfileResponse(UserDBEntity userDBEntity) {

        if (userDBEntity == null) {
            return null;
        }

        ProfileResponse profileResponse = new ProfileResponse();
        // Both the login account id and the profile account id are set from the same stored user
        // id.
        profileResponse.setLoginAccountId(Long.parseLong(userDBEntity.user_id));
        profileResponse.setProfileInfo(new ProfileInfoResponse());
        profileResponse.getProfileInfo().setAccountId(Long.parseLong(userDBEntity.user_id));
        profileResponse.getProfileInfo().setAboutUs(userDBEntity.bio);
        profileResponse.getProfileInfo().setContact(new ContactResponse());
        profileResponse.getProfileInfo().getContact().setContactInfo(new ContactInfoResponse());
        profileResponse.getProfileInfo().getContact().getContactInfo().setAddress(new AddressResponse());
        profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().setCity(userDBEntity.city);
        profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().setCountry(userDBEntity.country);
        // The country code prefers PhoneUtils.getCountry() and falls back to getCountryISO3166()
        // when the former is null or empty.
        profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().setCountryCode(TextUtils.isEmpty(PhoneUtils.getCountry()) ? PhoneUtils.getCountryISO3166() : PhoneUtils.getCountry());
        profileResponse.getProfileInfo().getContact().getContactInfo().setEmailAddress(userDBEntity.email);
        profileResponse.getProfileInfo().getContact().setFirstName(userDBEntity.first_name);
        profileResponse.getProfileInfo().getContact().setLastName(userDBEntity.last_name);
        profileResponse.getProfileInfo().setProfileAvatar(new AssetFullResponse());
        profileResponse.getProfileInfo().getProfileAvatar().setFullURL(userDBEntity.image_name_large);
        profileResponse.getProfileInfo().getProfileAvatar().setCoverURL(userDBEntity.image_name_med);
        profileResponse.getProfileInfo().getProfileAvatar().setThumbnailURL(userDBEntity.image_name_small);
        profileResponse.getProfileInfo().getContact().getContactInfo().setCellPhone(userDBEntity.phone_number);
        profileResponse.getProfileInfo().setTags(userDBEntity.tags);
        // validated is true only when the stored info status is FILLED.
        profileResponse.setValidated(userDBEntity.userInfoStatus == UserInfoStatus.FILLED);

        // Any one of the planet admin, world admin or sa flags makes the account EXECUTIVE,
        // otherwise it is MEMBER, and the enum's name is what gets stored.
        AccountType accountType = userDBEntity.admin_planet || userDBEntity.admin_world || userDBEntity.is_sa ? AccountType.EXECUTIVE : AccountType.MEMBER;
        profileResponse.getProfileInfo().setAccountType(accountType.name());
        profileResponse.getProfileInfo().getContact().getContactInfo().setCellPhone(userDBEntity.phone);
        // gender 0 maps to MALE and any other value, including 1, maps to FEMALE.
        profileResponse.getProfileInfo().setGender(userDBEntity.gender == 0 ? AudienceGender.MALE : AudienceGender.FEMALE);
        profileResponse.getProfileInfo().setLocationDisplay(userDBEntity.location);

        return profileResponse;

    }

    /**
     * Parses a tier's task settings for achievementTierToCategoryTask; a failure leaves the task
     * with only its response-derived fields.
     */
    public static AchievementTierMetaData toAchievementTierMetaData(String json, long achievementTierId) {

        AchievementTierMetaData achievementTierMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            achievementTierMetaData = gson.fromJson(json, AchievementTierMetaData.class);


        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse achievement tier metaData, achievement tier id: " + achievementTierId, e);
        }

        return achievementTierMetaData;

    }

    /**
     * Builds a category task from an achievement tier, with parent_title naming the category it
     * belongs to. Metadata supplies scheduling, points, links, icons and publishing state. The
     * tier response supplies title, id and the icon URL used for both the svg and png paths.
     */
    public static Category.Task achievementTierToCategoryTask(AchievementTierResponse achievementTierResponse, String parent_title) {

        final AchievementTierMetaData achievementTierMetaData = toAchievementTierMetaData(achievementTierResponse.getMetaData(), achievementTierResponse.getAchievementTierId());

        Category.Task task = new Category.Task();
        task.parent_title = parent_title;
        task.title = achievementTierResponse.getTitle();
        // The tier id is narrowed to the int task id through WidgetHelp.safeLongToInt.
        task.id = WidgetHelp.safeLongToInt(achievementTierResponse.getAchievementTierId());
        task.completions = new Category.Completions();

        if (achievementTierMetaData != null) {
            task.hashkey = achievementTierMetaData.getHashkey();
            task.order = achievementTierMetaData.getOrder();

            task.period = achievementTierMetaData.getPeriod();
            task.interval = achievementTierMetaData.getInterval();
            // getPoints, getSvg_icon and getPng_icon are dereferenced without checks, so parsed
            // metadata must include them.
            task.points = achievementTierMetaData.getPoints().intValue();
            task.max_completions = achievementTierMetaData.getMax_completions();
            // isOpenLinkto takes the published flag, the same value assigned to is_published
            // below.
            task.isOpenLinkto = achievementTierMetaData.getIs_published();
            task.photo_verify = achievementTierMetaData.getPhoto_verify();
            task.linkto_url = achievementTierMetaData.getLinkto_url();
            task.show_counter_bubble = achievementTierMetaData.getShow_counter_bubble();

            // Link objects are created only when the metadata has them; otherwise linkto and
            // linkto_data keep their defaults.
            if (achievementTierMetaData.getLinkto() != null) {
                task.linkto = new Category.Linkto();
                task.linkto.title = achievementTierMetaData.getLinkto().getTitle();
                task.linkto.value = achievementTierMetaData.getLinkto().getValue();
            }

            if (achievementTierMetaData.getLinkto_data() != null) {
                task.linkto_data = new Category.LinktoData();
                task.linkto_data.title = achievementTierMetaData.getLinkto_data().getTitle();
                task.linkto_data.value = achievementTierMetaData.getLinkto_data().getValue();
                task.linkto_data.help_text = achievementTierMetaData.getLinkto_data().getHelp_text();
            }

            // The icon names are the text form of whatever the metadata holds for svg_icon and
            // png_icon.
            task.svg_icon_name = achievementTierMetaData.getSvg_icon().toString();
            task.png_icon_name = achievementTierMetaData.getPng_icon().toString();
            task.activity_type = achievementTierMetaData.getActivity_type();
            task.category_type = achievementTierMetaData.getCategory_type();
            task.is_published = achievementTierMetaData.getIs_published();
            task.is_to_create_activity = achievementTierMetaData.getIs_to_create_activity();
            task.assetIds = achievementTierMetaData.getAssetIdsList();
            task.badgeTags = achievementTierMetaData.getBadgeTags();
            task.albumRankType = achievementTierMetaData.getAlbumRankType();

        }

        // An empty or null icon URL leaves both icon paths at their defaults; a present URL is
        // used for both the svg and the png path. getIcon() must be non-null.
        if (!TextUtils.isEmpty(achievementTierResponse.getIcon().getFullURL())) {
            task.svg_icon_path = achievementTierResponse.getIcon().getFullURL();
            task.png_icon_path = achievementTierResponse.getIcon().getFullURL();
        }

        return task;
    }

    /**
     * Parses the achievement-level display settings used by achievementShortToCategory.
     */
    public static AchievementMetaData toAchievementMetaData(String json, long achievementId) {

        AchievementMetaData achievementMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            achievementMetaData = gson.fromJson(json, AchievementMetaData.class);


        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse achievement metaData, achievement id: " + achievementId, e);
        }

        return achievementMetaData;

    }

    /**
     * Maps an achievement summary to a category header. Id, title and description come from the
     * response; order, group, colours and image come from metadata; completions is a fresh object.
     */
    public static Category achievementShortToCategory(AchievementShortResponse achievementShortResponse) {

        AchievementMetaData achievementMetaData = toAchievementMetaData(achievementShortResponse.getMetaData(), achievementShortResponse.getAchievementId());
        Category category = new Category(achievementShortResponse.getAchievementId());
        category.description = achievementShortResponse.getDescription();
        category.title = achievementShortResponse.getTitle();
        if (achievementMetaData != null) {
            category.order = achievementMetaData.getOrder();
            category.group = achievementMetaData.getGroup();
            category.count_circle_color = achievementMetaData.getCount_circle_color();
            category.overlay_bg_color = achievementMetaData.getOverlay_bg_color();
            category.overlay_button_color = achievementMetaData.getOverlay_button_color();
            category.overlay_bg_color_alpha = achievementMetaData.getOverlay_bg_color_alpha();

            // add alpha to bg color
            if (category.overlay_bg_color.length() > 0) {
                // The alpha is inserted after the leading character of the background colour, so
                // "#112233" with alpha "80" gives "#80112233". The colour must be non-null for the
                // length check, and an empty colour skips this step, leaving the combined value
                // unset.
                category.overlay_bg_color_with_alpha = "#"+ category.overlay_bg_color_alpha + category.overlay_bg_color.substring(1);
            }
            // image_name holds the metadata's asset id as text, not a URL; getAssetId() must be
            // non-null when metadata parses.
            category.image_name = achievementMetaData.getAssetId().toString();
        }

        // A fresh completions object is always attached, even without metadata, so readers of
        // category.completions never see null.
        category.completions = new Category.Completions();
        category.completions.points = 0; // reset points value
        return category;
    }

    /**
     * Extends the summary mapping with the achievement's tiers as tasks, each named after the
     * achievement title. Unpublished tiers are skipped when onlyPublished is true, and the
     * remaining tasks are sorted by ascending order. getTiers() must be non-null.
     */
    public static Category achievementToCategory(AchievementResponse achievementResponse, boolean onlyPublished) {

        Category category = achievementShortToCategory(achievementResponse);
        category.tasks = new ArrayList<>();

        for (AchievementTierResponse achievementTierResponse : achievementResponse.getTiers()) {
            Category.Task task = achievementTierToCategoryTask(achievementTierResponse, achievementResponse.getTitle());
            // The published test reads the task's is_published, which holds the task's default
            // when the tier metadata failed to parse.
            if (onlyPublished && !task.is_published){
                continue;
            }
            category.tasks.add(task);
        }

        // sort tasks by order
        Collections.sort(category.tasks, (o1, o2) -> {
            // Integer.compare sorts ascending, so orders 3, 1, 2 become 1, 2, 3. Collections.sort
            // is stable, so tasks with equal order keep their tier order.
            return Integer.compare(o1.order, o2.order);
        });

        return category;

    }

    /**
     * Builds one ranking card from a pack. Places 1 and 2 take the stage's title-1 or title-2
     * background gradient and sponsor image, and the users are every game object of every level in
     * the pack. tournamentStageResponse must be non-null here.
     */
    public static RankingItemModel toRankingItemModel(PackResponse packResponse, TournamentStageResponse tournamentStageResponse, int place) {

        RankingItemModel rankingItemModel = new RankingItemModel();
        rankingItemModel.setId(packResponse.getPackId());
        rankingItemModel.setPeriod(packResponse.getName());

        // Only places 1 and 2 get colours and a sponsor image; any other place leaves those fields
        // at their defaults.
        switch (place) {
            case 1:
                rankingItemModel.setBgStartColor(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor1());
                rankingItemModel.setBgEndColor(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor2());
                rankingItemModel.setSponsorImageName(tournamentStageResponse.getLeaderboardView1Title1WidgetSponsorAsset().getFullURL());
                rankingItemModel.setSponsorImagePath(null);
                break;
            case 2:
                rankingItemModel.setBgStartColor(tournamentStageResponse.getLeaderboardView1Title2WidgetBackgroundColor1());
                rankingItemModel.setBgEndColor(tournamentStageResponse.getLeaderboardView1Title2WidgetBackgroundColor2());
                rankingItemModel.setSponsorImageName(tournamentStageResponse.getLeaderboardView1Title2WidgetSponsorAsset().getFullURL());
                rankingItemModel.setSponsorImagePath(null);
                break;
        }

        List<RankingUser> rankingUsers = new ArrayList<>();
        // The loops are bounded by getCount() while reading from getItems(), so each count must
        // not exceed its list's size. The place index restarts at 0 in every level, so two levels
        // of three objects give places 0, 1, 2, 0, 1, 2.
        for (int j = 0; j < packResponse.getLevels().getCount(); j++) {
            GameLevelResponse gameLevelResponse = packResponse.getLevels().getItems().get(j);
            for (int i = 0; i < gameLevelResponse.getGameObjects().getCount(); i++) {
                RankingUser rankingUser = toRankingUser(gameLevelResponse.getGameObjects().getItems().get(i), i);
                rankingUsers.add(rankingUser);
            }
        }
        rankingItemModel.setRankingUsers(rankingUsers);

        return rankingItemModel;
    }

    /**
     * Single-level form of the ranking card. A given stage formats the period name from the level
     * and supplies the place 1 or 2 styling; with a null stage the level name is used and no
     * styling is set.
     */
    public static RankingItemModel toRankingItemModel(GameLevelResponse gameLevelResponse, TournamentStageResponse tournamentStageResponse, int place) {

        RankingItemModel rankingItemModel = new RankingItemModel();
        rankingItemModel.setId(gameLevelResponse.getGameLevelId());
        // processGroupName belongs to the stage response and receives the whole level, so the
        // stage decides how the period is labelled.
        if (tournamentStageResponse != null) {
            rankingItemModel.setPeriod(tournamentStageResponse.processGroupName(gameLevelResponse));
        } else {
            rankingItemModel.setPeriod(gameLevelResponse.getName());
        }

        if (tournamentStageResponse != null) {
            switch (place) {
                case 1:
                    rankingItemModel.setBgStartColor(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor1());
                    rankingItemModel.setBgEndColor(tournamentStageResponse.getLeaderboardView1Title1WidgetBackgroundColor2());
                    rankingItemModel.setSponsorImageName(tournamentStageResponse.getLeaderboardView1Title1WidgetSponsorAsset().getFullURL());
                    rankingItemModel.setSponsorImagePath(null);
                    break;
                case 2:
                    rankingItemModel.setBgStartColor(tournamentStageResponse.getLeaderboardView1Title2WidgetBackgroundColor1());
                    rankingItemModel.setBgEndColor(tournamentStageResponse.getLeaderboardView1Title2WidgetBackgroundColor2());
                    rankingItemModel.setSponsorImageName(tournamentStageResponse.getLeaderboardView1Title2WidgetSponsorAsset().getFullURL());
                    rankingItemModel.setSponsorImagePath(null);
                    break;
            }
        }

        // Here the bound is the item list's own size, and places run from 0 over the level's game
        // objects in list order.
        List<RankingUser> rankingUsers = new ArrayList<>();
        for (int i = 0; i < gameLevelResponse.getGameObjects().getItems().size(); i++) {
            RankingUser rankingUser = toRankingUser(gameLevelResponse.getGameObjects().getItems().get(i), i);
            rankingUsers.add(rankingUser);
        }
        rankingItemModel.setRankingUsers(rankingUsers);

        return rankingItemModel;
    }

    /**
     * Maps a game object's owner to a ranking row; place is stored exactly as given, and the
     * callers shown pass a zero-based index.
     */
    public static RankingUser toRankingUser(GameObjectResponse gameObjectResponse, int place) {

        RankingUser rankingUser = new RankingUser();
        rankingUser.currentUser = gameObjectResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        rankingUser.fullName = gameObjectResponse.getOwner().getDisplay();
        rankingUser.hideRankingPlace = false;
        rankingUser.imageName = gameObjectResponse.getOwner().getProfileImage();
        rankingUser.imageSmallName = rankingUser.imageName;
        rankingUser.imagePath = null;
        rankingUser.location = gameObjectResponse.getOwner().getLocationDisplay();
        rankingUser.place = place;
        // The shown score is the points of the first score entry; with no scores, rankingScore
        // stays unset.
        if (gameObjectResponse.getScores().getCount() > 0) {
            rankingUser.rankingScore = gameObjectResponse.getScores().getItems().get(0).getPoints().toString();
        }
        rankingUser.userId = gameObjectResponse.getOwner().getAccountId().toString();

        return rankingUser;
    }

    /**
     * Maps a rank's owner to a ranking row; the score arrives as text from the caller and is
     * stored as is.
     */
    public static RankingUser toRankingUser(RankResponse rankResponse, int place, String score) {

        RankingUser rankingUser = new RankingUser();
        rankingUser.currentUser = rankResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        rankingUser.fullName = rankResponse.getOwner().getDisplay();
        rankingUser.hideRankingPlace = false;
        rankingUser.imageName = rankResponse.getOwner().getProfileImage();
        rankingUser.imageSmallName = rankingUser.imageName;
        rankingUser.imagePath = null;
        rankingUser.location = rankResponse.getOwner().getLocationDisplay();
        rankingUser.place = place;
        rankingUser.rankingScore = score;
        rankingUser.userId = rankResponse.getOwner().getAccountId().toString();

        return rankingUser;
    }

    /**
     * Copies identity, bio and image fields from the stored user into a contest user; userDBEntity
     * must be non-null.
     */
    public static User toUser(UserDBEntity userDBEntity) {
        User user = new User();
        user.user_id = userDBEntity.user_id;
        user.bio = userDBEntity.bio;
        user.first_name = userDBEntity.first_name;
        user.last_name = userDBEntity.last_name;
        user.image_name = userDBEntity.image_name;
        user.image_name_large = userDBEntity.image_name_large;
        user.image_name_med = userDBEntity.image_name_med;
        user.image_name_small = userDBEntity.image_name_small;
        user.image_path = userDBEntity.image_path;

        // not associated with UserDBEntity
        user.timezone = "";

        return user;
    }

    /**
     * Parses a leaderboard's metadata; toUserActionStats reads getRankTypeGroupSearch from the
     * result to place a ranking in a configured group.
     */
    public static LeaderboardMetadata toLeaderboardMetaData(String s, long leaderboardId) {
        LeaderboardMetadata leaderboardMetadata = null;
        try {
            final Gson gson = Altazo.getInstance().getGson();
            leaderboardMetadata = gson.fromJson(s, LeaderboardMetadata.class);
        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse leaderboard metaData, leaderboard id: " + leaderboardId, e);
        }
        return leaderboardMetadata;
    }

    /**
     * Groups the user's personal rankings into at most four stat cards. The last configured rank
     * type becomes the community engagement card and collects every qualifying ranking. Each other
     * configured rank type collects the rankings whose leaderboard metadata names it, and
     * configured types that match nothing still appear with zero totals. Within a card, rankings
     * with the same leaderboard rank type merge into one stat whose totals add up.
     */
    public static List<ActionStatsGroupModel> toUserActionStats(RankPersonalFullResponse rankPersonalFullResponse, Context context, List<WhiteLabelSettingResponse.ActionStatRankType> actionStatRankTypes) {

        // A new repository is created on each call. Its community-impact rank type is awaited with
        // toBlocking().first(), which blocks the calling thread until the first value arrives and
        // throws if the stream completes without one.
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(context);
        String communityEngagementRankType = whiteLabelDataRepository.getCommunityImpactBadgeRankType().toBlocking().first();

        Map<String, ActionStatsGroupModel> map = new HashMap<>();

        // For an empty list the index falls back to 0 but is never used, because the removal below
        // is guarded by the same size check.
        int lastActionStatRankTypePos = actionStatRankTypes.size() > 0 ? actionStatRankTypes.size() - 1 : 0;
        WhiteLabelSettingResponse.ActionStatRankType communityEngagement = null;
        if (actionStatRankTypes.size() > 0) {
            // The last entry is removed from the caller's list, not from a copy, so after the call
            // actionStatRankTypes is one entry shorter; passing the same list in twice drops two
            // entries.
            communityEngagement = actionStatRankTypes.remove(lastActionStatRankTypePos);
        }

        // The community card is registered before any ranking is seen, so it is listed even when
        // no ranking feeds it.
        if (communityEngagement != null) {
            if (!map.containsKey(communityEngagement.rankType)) {
                ActionStatsGroupModel group = new ActionStatsGroupModel();
                group.order = communityEngagement.order;
                group.title = communityEngagement.rankTypeDisplayName;
                group.iconFilename = communityEngagement.rankTypeIcon;
                group.imgFilename = communityEngagement.rankTypeBanner;
                map.put(communityEngagement.rankType, group);
            }
        }

        // orphans starts as a copy of the remaining configured types. Each type matched by some
        // ranking is removed from it, and the survivors get zero-total cards at the end.
        List<WhiteLabelSettingResponse.ActionStatRankType> orphans = new ArrayList<>(actionStatRankTypes);
        for (RankResponse ranking : rankPersonalFullResponse.getRankings()) {

            // A ranking counts only when it has an associated leaderboard whose metadata is
            // present and parses, the community rank type is known, and the ranking is not the
            // community-impact leaderboard itself; any failure skips it for every card.
            if (ranking.getAssociatedLeaderboard() == null) {
                continue;
            }

            LeaderboardResponse leaderboard = ranking.getAssociatedLeaderboard();
            if (leaderboard.getMetaData() == null) {
                continue;
            }

            // A null community rank type skips every ranking, so every configured type ends up as
            // an orphan and the community card stays without stats.
            if (communityEngagementRankType == null) {
                continue;
            }

            // ignore Community Impact leaderboard
            if (communityEngagementRankType.equals(ranking.getRankType())) {
                continue;
            }

            // Metadata that fails to parse skips the ranking entirely, even for the community card
            // below.
            LeaderboardMetadata leaderboardMetadata = toLeaderboardMetaData(leaderboard.getMetaData(), leaderboard.getLeaderboardId());
            if (leaderboardMetadata == null) {
                continue;
            }

            // Every ranking that passed the filters is added to the community card, so that card
            // is the sum of all qualifying rankings grouped by leaderboard rank type.
            if (communityEngagement != null) {
                // The stat's group is the leaderboard's rank type, read from the leaderboard
                // rather than from the ranking compared above.
                String rankType = leaderboard.getRankType();
                if (!map.containsKey(communityEngagement.rankType)) {
                    ActionStatsGroupModel group = new ActionStatsGroupModel();
                    group.order = communityEngagement.order;
                    group.title = communityEngagement.rankTypeDisplayName;
                    group.iconFilename = communityEngagement.rankTypeIcon;
                    group.imgFilename = communityEngagement.rankTypeBanner;
                    map.put(communityEngagement.rankType, group);
                }

                // The stat carries the community card's title, icon and banner together with this
                // ranking's score, and categoryId is the leaderboard id.
                ActionStatsResponse.UserActionStat userActionStat = new ActionStatsResponse.UserActionStat();
                userActionStat.categoryId = ranking.getAssociatedLeaderboard().getLeaderboardId();
                userActionStat.title = communityEngagement.rankTypeDisplayName;
                userActionStat.iconFilename = communityEngagement.rankTypeIcon;
                userActionStat.imgFilename = communityEngagement.rankTypeBanner;
                userActionStat.totalAction = ranking.getScoreValue();
                userActionStat.group = rankType;
                // A community entry with an empty title, icon or banner ends this iteration with
                // continue, which also skips the configured-type matching below, so such an entry
                // keeps every ranking out of every card.
                if (TextUtils.isEmpty(userActionStat.title) || TextUtils.isEmpty(userActionStat.iconFilename) || TextUtils.isEmpty(userActionStat.imgFilename)) {
                    continue;
                }
                // The group is looked up again from the map, so the stat is added to the same
                // instance that the final list will return.
                final ActionStatsGroupModel group = map.get(communityEngagement.rankType);
                if (group != null) {
                    boolean found = false;
                    // Merging rule: an existing stat of the same group gains this score, otherwise
                    // the new stat is added, and the card total gains it either way. For example,
                    // scores 5 and 3 from two rankings of rank type "x" give one stat of 8 and a
                    // card total of 8.
                    for (ActionStatsResponse.UserActionStat actionStat : group.userActionStats) {
                        if (actionStat.group.equals(rankType)) {
                            actionStat.totalAction = actionStat.totalAction + ranking.getScoreValue();
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        group.userActionStats.add(userActionStat);
                    }
                    group.totalAction = group.totalAction + ranking.getScoreValue();
                }
            }

            // A ranking joins the first configured type whose rankType equals the metadata's group
            // search value. Matching removes that type from orphans, and one type may be matched
            // by many rankings.
            WhiteLabelSettingResponse.ActionStatRankType actionStatRankType = null;
            for (WhiteLabelSettingResponse.ActionStatRankType item : actionStatRankTypes) {
                String rankTypeGroup = leaderboardMetadata.getRankTypeGroupSearch();
                // item.rankType is the receiver of equals, so every configured entry must have a
                // non-null rankType.
                if (item.rankType.equals(rankTypeGroup)) {
                    // found match
                    orphans.remove(item);
                    actionStatRankType = item;
                    break;
                }
            }

            // A ranking that matches no configured type still counts toward the community card
            // above, but adds to no other card.
            if (actionStatRankType != null) {
                String rankType = leaderboard.getRankType();
                if (!map.containsKey(actionStatRankType.rankType)) {
                    ActionStatsGroupModel group = new ActionStatsGroupModel();
                    group.order = actionStatRankType.order;
                    group.title = actionStatRankType.rankTypeDisplayName;
                    group.iconFilename = actionStatRankType.rankTypeIcon;
                    group.imgFilename = actionStatRankType.rankTypeBanner;
                    map.put(actionStatRankType.rankType, group);
                }

                ActionStatsResponse.UserActionStat userActionStat = new ActionStatsResponse.UserActionStat();
                userActionStat.categoryId = ranking.getAssociatedLeaderboard().getLeaderboardId();
                userActionStat.title = actionStatRankType.rankTypeDisplayName;
                userActionStat.iconFilename = actionStatRankType.rankTypeIcon;
                userActionStat.imgFilename = actionStatRankType.rankTypeBanner;
                userActionStat.totalAction = ranking.getScoreValue();
                userActionStat.group = rankType;
                // Here empty display fields only skip the add into this card; the ranking has
                // already been counted in the community card.
                if (!TextUtils.isEmpty(userActionStat.title) && !TextUtils.isEmpty(userActionStat.iconFilename) && !TextUtils.isEmpty(userActionStat.imgFilename)) {
                    final ActionStatsGroupModel group = map.get(actionStatRankType.rankType);
                    if (group != null) {
                        boolean found = false;
                        for (ActionStatsResponse.UserActionStat actionStat : group.userActionStats) {
                            if (actionStat.group.equals(rankType)) {
                                actionStat.totalAction = actionStat.totalAction + ranking.getScoreValue();
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            group.userActionStats.add(userActionStat);
                        }
                        group.totalAction = group.totalAction + ranking.getScoreValue();
                    }
                }
            }

        }

        // Each configured type that no ranking matched gets a card holding one placeholder stat of
        // 0, and that card's total is set to 0.
        if (orphans.size() > 0) {
            for (WhiteLabelSettingResponse.ActionStatRankType rankType : orphans) {
                ActionStatsResponse.UserActionStat userActionStat = new ActionStatsResponse.UserActionStat();
                // categoryId -1 marks the placeholder stat as not tied to any leaderboard, since
                // real stats carry a leaderboard id.
                userActionStat.categoryId = -1L;
                userActionStat.title = rankType.rankTypeDisplayName;
                userActionStat.iconFilename = rankType.rankTypeIcon;
                userActionStat.imgFilename = rankType.rankTypeBanner;
                userActionStat.totalAction = 0L;
                userActionStat.group = rankType.rankType;
                if (!map.containsKey(rankType.rankType)) {
                    ActionStatsGroupModel group = new ActionStatsGroupModel();
                    group.order = rankType.order;
                    group.title = rankType.rankTypeDisplayName;
                    group.iconFilename = rankType.rankTypeIcon;
                    group.imgFilename = rankType.rankTypeBanner;
                    map.put(rankType.rankType, group);
                }
                final ActionStatsGroupModel currentGroup = map.get(rankType.rankType);
                if (currentGroup != null) {
                    currentGroup.userActionStats.add(userActionStat);
                    // The total is assigned 0 rather than increased, so an orphan card always
                    // shows zero.
                    currentGroup.totalAction = 0L;
                }
            }
        }

        // Cards are read out of the HashMap, whose order is unspecified, and then sorted by
        // ascending order below; cards with equal order keep that unspecified relative order
        // because the sort is stable. For example, cards of order 0, 1, 2, 3 and 4 keep only the
        // first four after the sort.
        List<ActionStatsGroupModel> actionStatsGroupModels = new ArrayList<>();
        for (String group : map.keySet()) {
            final ActionStatsGroupModel actionStatsResponse = map.get(group);
            if (actionStatsResponse != null) {
                actionStatsGroupModels.add(actionStatsResponse);
            }
        }

        // sort by order
        Collections.sort(actionStatsGroupModels, (o1, o2) -> Integer.compare(o1.order, o2.order));

        // keep the first four groups
        return Observable.from(actionStatsGroupModels).take(4).toList().toBlocking().first();
    }

    /**
     * Turns each ranking that has an associated leaderboard into a task named after that
     * leaderboard; rankings without one are skipped and leave no gap in the list.
     */
    public static List<Task> toUserActionStatTask(RankPersonalFullResponse rankResponseFull) {

        List<Task> tasks = new ArrayList<>();

        for (RankResponse rankResponse : rankResponseFull.getRankings()) {

            LeaderboardResponse leaderboard = rankResponse.getAssociatedLeaderboard();
            Task task = new Task();
            // Only rankings with a leaderboard are added, so the task list can be shorter than the
            // ranking list.
            if (leaderboard != null) {
                task.title = leaderboard.getTitle();
                task.id = leaderboard.getLeaderboardId();
                if (leaderboard.getIconAsset() != null) {
                    task.imageName = leaderboard.getIconAsset().getCoverURL();
                }
                task.completions = new Task.Completions();
                // points takes the ranking's count value and count takes its score value.
                task.completions.points = rankResponse.getCountValue();
                task.completions.count = rankResponse.getScoreValue();
                tasks.add(task);
            }

        }

        return tasks;
    }

    /**
     * Builds a spotlight card for a profile. The person's name, images and first name come from
     * the profile. Title, link, text and sponsor come from the spotlight settings, and a single
     * score comes from the rank when one is given. spotlight.linkto must be non-null.
     */
    public static SpotlightModel toSpotlightModel(SpotlightResponseV2 spotlight, ProfileResponse profileResponse, SummaryRankResponse rankResponse) {

        UserEntity userEntity = toUserEntity(profileResponse);

        SpotlightModel model = new SpotlightModel();
        // The profile is mapped to a UserEntity first, so the spotlight reuses that mapper's image
        // choices and name fallback.
        model.setEntityId(userEntity.user_id);
        model.setEntityName(profileResponse.getProfileInfo().getDisplay());
        model.setActionTitle(spotlight.linkto.title);
        // linkto_url is routed to the external or the internal URL depending on the link kind. The
        // other one stays null, and both are null when the link is neither kind.
        model.setExternalUrl(spotlight.linkto.isExternalLink() ? spotlight.linkto_url : null);
        model.setInternalUrl(spotlight.linkto.isInternalLink() ? spotlight.linkto_url : null);
        // A null rich-text flag counts as false.
        model.setHtmlFormat(spotlight.isDisplayRichText == null ? false : spotlight.isDisplayRichText);
        model.setDescription(spotlight.rich_text);
        model.setImageName(userEntity.image_name);
        model.setImageNameLarge(userEntity.image_name_large);
        model.setImageNameMed(userEntity.image_name_med);
        model.setImageNameSmall(userEntity.image_name_small);
        model.setImagePath(userEntity.image_path);
        // The score title is the person's first name as mapped by toUserEntity.
        model.setScoreTitle(userEntity.first_name);
        model.setSponsorImageName(spotlight.sponsor_name);
        model.setSponsorImagePath(spotlight.sponsor_path);
        model.setTitle(spotlight.title);

        // Without a rank response no score list is set at all; with one, the list holds a single
        // entry titled by spotlight_score_type and showing the rank's count value as text.
        if (rankResponse != null) {
            String scoreTitle = spotlight.spotlight_score_type;
            List<StatScore> scoreList = new ArrayList<>();
            scoreList.add(new StatScore(scoreTitle, rankResponse.getCountValue().toString()));
            model.setScores(scoreList);
        }

        return model;
    }

    /**
     * Maps each full note in list order to a TComment comment; an empty list gives an empty
     * result.
     */
    public static List<TComment.Comment> toTCommentList(List<NoteFullResponse> comments) {
        List<TComment.Comment> commentList = new ArrayList<>();
        for (NoteFullResponse comment : comments) {
            commentList.add(toTComment(comment));
        }
        return commentList;
    }

    /**
     * Maps a note to a TComment comment that is always active and unflagged, keyed by the note id
     * as text.
     */
    public static TComment.Comment toTComment(NoteFullResponse comment) {

        TComment.Comment tComment = new TComment.Comment();
        tComment.active = true;
        tComment.bad_flagged_by_me = false;
        tComment.id = comment.getNoteId().toString();
        tComment.text = comment.getComment();
        tComment.user = toTCommentUser(comment.getOwner());
        // The creation time in milliseconds is wrapped in a Date and formatted with the server
        // format.
        tComment.timestamp = DateUtils.dateToString(new Date(comment.getCreatedDate()), DateUtils.DATE_TIME_SERVER_FORMAT_2);

        return tComment;
    }

    /**
     * Builds a TComment user from an account summary: the account id as text serves as both id and
     * user_id, and only name, images, email, location and gender come from the response.
     */
    public static TComment.User toTCommentUser(AccountShortResponse user) {

        TComment.User tUser = new TComment.User();
        tUser.id = user.getAccountId().toString();
        tUser.user_id = tUser.id;

        // Same name split as the other account mappers: first word as first name, remaining words
        // joined by single spaces as last name.
        String [] parts = user.getDisplay().split(" ");
        if (parts.length > 0) {
            tUser.first_name = parts[0];
        }
        if (parts.length > 1) {
            tUser.last_name = parts[1];
        }
        if (parts.length > 2) {
            for (int i = 2; i < parts.length; i++) {
                tUser.last_name = tUser.last_name + " " + parts[i];
            }
        }

        tUser.image_path = null;
        tUser.image_name = user.getProfileImage();
        tUser.image_name_small = tUser.image_name;
        tUser.image_name_med = tUser.image_name;
        tUser.image_name_large = tUser.image_name;

        tUser.email = user.getContactEmail();
        tUser.location = user.getLocationDisplay();
        // gender is 0 for FEMALE and 1 for any other value, null included.
        tUser.gender = user.getGender() == AudienceGender.FEMALE ? 0 : 1;

        // missing from response
        tUser.bio = "";
        tUser.block_invites = false;
        tUser.city = "";
        tUser.state = "";
        tUser.country = "";
        tUser.timezone = "";
        tUser.generation = "";
        tUser.language = "";
        tUser.phone = "";
        tUser.ripples = 0;
        tUser.shares = 0;
        tUser.sign_ups = 0;

        return tUser;
    }

    /**
     * Maps each category in order to a training level, passing the same hide_header flag to each.
     */
    public static Collection<? extends Level> toTrainingLevels(List<CategoryResponse> categories, boolean hide_header) {
        List<Level> levelList = new ArrayList<>();
        for (CategoryResponse categoryResponse : categories) {
            levelList.add(toTrainingLevel(categoryResponse, hide_header));
        }
        return levelList;
    }

    /**
     * Parses the settings shared by training levels, whether they come from a category or an
     * album; the id is used only in the log.
     */
    public static TrainingCategoryMetaData toTrainingCategoryMetaData(String json, long categoryId) {

        TrainingCategoryMetaData trainingCategoryMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            trainingCategoryMetaData = gson.fromJson(json, TrainingCategoryMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse training category metaData, categoryId: " + categoryId, e);
        }

        return trainingCategoryMetaData;
    }

    /**
     * Maps a training category to a level. Metadata supplies order, images, lock and visibility
     * rules, type and active state. The category supplies id, hashkey, names and summary, and its
     * asset supplies images when the metadata gives none. tiers starts empty, and the title,
     * follows and content flags are fixed to false.
     */
    public static Level toTrainingLevel(CategoryResponse categoryResponse, boolean hide_header) {

        Level level = new Level();
        TrainingCategoryMetaData trainingCategoryMetaData = toTrainingCategoryMetaData(categoryResponse.getMetaData(), categoryResponse.getCategoryId());
        if (trainingCategoryMetaData != null) {
            // getOrder() is turned into text, so parsed metadata must carry an order.
            level.order = trainingCategoryMetaData.getOrder().toString();
            level.image_name = trainingCategoryMetaData.getImage_name();
            level.image_name_large = trainingCategoryMetaData.getImage_name_large();
            level.image_name_med = trainingCategoryMetaData.getImage_name_med();
            level.image_name_small = trainingCategoryMetaData.getImage_name_small();
            level.access_filter_operator = trainingCategoryMetaData.getAccess_filter_operator();
            level.access_tag_ids = trainingCategoryMetaData.getAccess_tag_ids();
            level.access_locked = isAccessLocked(trainingCategoryMetaData.getAccess_locked(), trainingCategoryMetaData.getAccess_tag_ids(),
                    trainingCategoryMetaData.getAccess_filter_operator());
            level.locked = level.access_locked;
            level.image_offset = trainingCategoryMetaData.getImage_offset();
            // image_path becomes an empty string only when metadata parses; otherwise it keeps its
            // default.
            level.image_path = "";
            level.image_vrad = trainingCategoryMetaData.getImage_vrad();
            level.is_dark = trainingCategoryMetaData.getIs_dark();
            level.is_published = trainingCategoryMetaData.getIs_published();
            level.lock_option = trainingCategoryMetaData.getLock_option();
            level.type = trainingCategoryMetaData.getType();
            level.visibility_filter_operator = trainingCategoryMetaData.getVisibility_filter_operator();
            level.visibility_tag_ids = trainingCategoryMetaData.getVisibility_tag_ids();
            level.visibility_show = isVisibilityShow(trainingCategoryMetaData.getVisibility_show(), trainingCategoryMetaData.getVisibility_tag_ids(),
                    trainingCategoryMetaData.getVisibility_filter_operator());
            level.active = trainingCategoryMetaData.getActive();
        }

        // The asset fallback also runs when metadata failed to parse, because image_name is still
        // empty then; getAsset() must be non-null whenever this branch runs.
        if (TextUtils.isEmpty(level.image_name)) {
            level.image_name = categoryResponse.getAsset().getFullURL();
            level.image_name_large = level.image_name;
            level.image_name_med = categoryResponse.getAsset().getCoverURLOrBigger(true);
            level.image_name_small = categoryResponse.getAsset().getThumbnailURLOrBigger();
        }

        // id and hashkey are both the category id as text, so 15 gives "15" for each.
        level.id = categoryResponse.getCategoryId().toString();
        level.hashkey = categoryResponse.getCategoryId().toString();
        level.name = categoryResponse.getName();
        level.rating = "";
        level.summary = categoryResponse.getDescription();
        level.tiers = new ArrayList<>();
        level.title = categoryResponse.getName();
        level.hide_header = hide_header;
        level.hide_title = false;
        level.hide_follows = false;
        level.content_locked = false;

        return level;
    }

    /**
     * Same mapping as the category overload, but reading the album's metadata, cover asset, id,
     * title and description instead.
     */
    public static Level toTrainingLevel(AlbumFullResponse albumFullResponse, boolean hide_header) {

        Level level = new Level();
        TrainingCategoryMetaData trainingCategoryMetaData = toTrainingCategoryMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
        if (trainingCategoryMetaData != null) {
            level.order = trainingCategoryMetaData.getOrder().toString();
            level.image_name = trainingCategoryMetaData.getImage_name();
            level.image_name_large = trainingCategoryMetaData.getImage_name_large();
            level.image_name_med = trainingCategoryMetaData.getImage_name_med();
            level.image_name_small = trainingCategoryMetaData.getImage_name_small();
            level.access_filter_operator = trainingCategoryMetaData.getAccess_filter_operator();
            level.access_tag_ids = trainingCategoryMetaData.getAccess_tag_ids();
            level.access_locked = isAccessLocked(trainingCategoryMetaData.getAccess_locked(), trainingCategoryMetaData.getAccess_tag_ids(),
                    trainingCategoryMetaData.getAccess_filter_operator());
            level.locked = level.access_locked;
            level.image_offset = trainingCategoryMetaData.getImage_offset();
            level.image_path = "";
            level.image_vrad = trainingCategoryMetaData.getImage_vrad();
            level.is_dark = trainingCategoryMetaData.getIs_dark();
            level.is_published = trainingCategoryMetaData.getIs_published();
            level.lock_option = trainingCategoryMetaData.getLock_option();
            level.type = trainingCategoryMetaData.getType();
            level.visibility_filter_operator = trainingCategoryMetaData.getVisibility_filter_operator();
            level.visibility_tag_ids = trainingCategoryMetaData.getVisibility_tag_ids();
            level.visibility_show = isVisibilityShow(trainingCategoryMetaData.getVisibility_show(), trainingCategoryMetaData.getVisibility_tag_ids(),
                    trainingCategoryMetaData.getVisibility_filter_operator());
            level.active = trainingCategoryMetaData.getActive();
        }

        // The cover asset fills all four image slots when metadata gives no image name;
        // getCoverAsset() must then be non-null.
        if (TextUtils.isEmpty(level.image_name)) {
            level.image_name = albumFullResponse.getCoverAsset().getFullURL();
            level.image_name_large = level.image_name;
            level.image_name_med = albumFullResponse.getCoverAsset().getCoverURLOrBigger(true);
            level.image_name_small = albumFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        }

        level.id = albumFullResponse.getAlbumId().toString();
        level.hashkey = albumFullResponse.getAlbumId().toString();
        level.name = albumFullResponse.getTitle();
        level.rating = "";
        level.summary = albumFullResponse.getDescription();
        level.tiers = new ArrayList<>();
        level.title = albumFullResponse.getTitle();
        level.hide_header = hide_header;
        level.hide_title = false;
        level.hide_follows = false;
        level.content_locked = false;

        return level;
    }

    /**
     * Parses the settings of a training tier album for toTrainingTier.
     */
    public static TrainingAlbumMetaData toTrainingAlbumMetaData(String json, long albumId) {

        TrainingAlbumMetaData trainingAlbumMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            trainingAlbumMetaData = gson.fromJson(json, TrainingAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse training metaData, albumId: " + albumId, e);
        }

        return trainingAlbumMetaData;
    }

    /**
     * Maps a tier album under the level levelId. Metadata supplies lock and visibility rules, the
     * post ids and their count, and the sort order. The album supplies ids, counts, cover images,
     * title and summary. Authors start empty, completed_posts_count is 0 and tier_setting is a
     * fresh object.
     */
    public static Tier toTrainingTier(String levelId, AlbumFullResponse albumFullResponse) {

        final TrainingAlbumMetaData trainingAlbumMetaData = toTrainingAlbumMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());
        Tier tier = new Tier();
        if (trainingAlbumMetaData != null) {
            tier.access_filter_operator = trainingAlbumMetaData.access_filter_operator;
            tier.access_tag_ids = trainingAlbumMetaData.access_tag_ids;
            tier.access_locked = isAccessLocked(trainingAlbumMetaData.access_locked, trainingAlbumMetaData.access_tag_ids, trainingAlbumMetaData.access_filter_operator);
            tier.locked = tier.access_locked;
            tier.experience = trainingAlbumMetaData.experience;
            tier.image_offset = trainingAlbumMetaData.image_offset;
            tier.image_vrad = trainingAlbumMetaData.image_vrad;
            tier.is_dark = trainingAlbumMetaData.is_dark;
            tier.is_published = trainingAlbumMetaData.is_published;
            tier.price = trainingAlbumMetaData.price;
            // getAlbumIds() is read twice, once for the count and once for the list, and must be
            // non-null when metadata parses.
            tier.total_posts_count = trainingAlbumMetaData.getAlbumIds().size();
            tier.posts = trainingAlbumMetaData.getAlbumIds();
            tier.visibility_filter_operator = trainingAlbumMetaData.visibility_filter_operator;
            tier.visibility_tag_ids = trainingAlbumMetaData.visibility_tag_ids;
            tier.visibility_show = isVisibilityShow(trainingAlbumMetaData.visibility_show, trainingAlbumMetaData.visibility_tag_ids, trainingAlbumMetaData.visibility_filter_operator);
            // rank takes precedence over order
            if (trainingAlbumMetaData.isRankSet()) {
                tier.order = trainingAlbumMetaData.getRank().toString();
            } else if (trainingAlbumMetaData.isOrderSet()) {
                tier.order = trainingAlbumMetaData.order.toString();
            } else {
                tier.order = "0";
            }
            tier.hide_header = trainingAlbumMetaData.hide_header;
            tier.hide_title = trainingAlbumMetaData.hide_title;
            tier.hide_follows = trainingAlbumMetaData.hide_follows;
        }
        // Each tier gets its own empty authors list and fresh tier_setting, so tiers never share
        // those objects.
        tier.content_locked = isAlbumContentLocked(albumFullResponse);
        tier.active = true;
        tier.authors = new ArrayList<>();
        tier.comment_count = albumFullResponse.getCommentsCount();
        tier.completed_posts_count = 0;

        tier.hashkey = albumFullResponse.getAlbumId().toString();
        tier.id = albumFullResponse.getAlbumId().toString();
        tier.image_name = albumFullResponse.getCoverAsset().getFullURL();
        tier.image_name_large = tier.image_name;
        tier.image_name_med = albumFullResponse.getCoverAsset().getCoverURLOrBigger(true);
        tier.image_name_small = albumFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        tier.image_path = null;
        tier.levelId = levelId;
        tier.like_count = albumFullResponse.getLikeCount();
        tier.purchased = false;
        tier.summary = albumFullResponse.getDescription();
        tier.tier_setting = new TierSetting();
        tier.title = albumFullResponse.getTitle();

        return tier;
    }

    /**
     * Assembles a training post detail from an already mapped post, its tier and level, the post
     * album for comments, shares and creation time, and a prepared content list. Each source is
     * optional: a null post, tier, album or content list leaves its fields at their defaults, and
     * a null level is replaced by a published, visible placeholder.
     */
    public static TraningPostDetail toTrainingTierPostDetail(Level level, Tier tier, Post post, AlbumFullResponse albumFullResponse, List<TraningPostDetail.Content> postDetailContents) {

        TraningPostDetail postDetail = new TraningPostDetail();
        // This block is a plain copy from the post, so lock and visibility decisions were made
        // when the post was mapped.
        if (post != null) {
            postDetail.access_filter_operator = post.access_filter_operator;
            postDetail.access_locked = post.access_locked;
            postDetail.content_locked = post.content_locked;
            postDetail.access_tag_ids = post.access_tag_ids;
            postDetail.authors = toTrainingPostAuthors(post.authors);
            postDetail.completed = post.completed;
            postDetail.comment_count = post.comment_count;
            postDetail.has_comments = post.has_comments;
            postDetail.hashkey = post.hashkey;
            postDetail.id = post.id;
            postDetail.image_name = post.image_name;
            postDetail.image_name_large = post.image_name_large;
            postDetail.image_name_med = post.image_name_med;
            postDetail.image_name_small = post.image_name_small;
            postDetail.image_offset = post.image_offset;
            postDetail.is_dark = post.is_dark;
            postDetail.is_published = post.is_published;
            postDetail.is_used_to_published = post.is_used_to_published;
            postDetail.like_count = post.like_count;
            postDetail.liked = post.liked;
            postDetail.locked = post.locked;
            postDetail.opened = post.opened;
            // order and rating are parsed back to ints, so post.order and post.rating must hold
            // integer text. toTrainingTierPost fills them with Integer.toString only when the
            // post's metadata parsed, and parsing null or non-numeric text throws
            // NumberFormatException.
            postDetail.order = Integer.parseInt(post.order);
            postDetail.price = post.price;
            postDetail.rating = Integer.parseInt(post.rating);
            postDetail.summary = post.summary;
            postDetail.title = post.title;
            postDetail.total_comments = post.total_comments;
            postDetail.total_likes = post.total_likes;
            postDetail.visibility_filter_operator = post.visibility_filter_operator;
            postDetail.visibility_show = post.visibility_show;
            postDetail.visibility_tag_ids = post.visibility_tag_ids;
            postDetail.coverAssetId = post.coverAssetId;
            postDetail.coverAttachedMediaType = post.coverAttachedMediaType;
            postDetail.coverMediaType = post.coverMediaType;
            postDetail.attachedMediaUrl = post.attachedMediaUrl;
            postDetail.badgeTags = post.badgeTags;
            postDetail.albumRankType = post.albumRankType;
            postDetail.leaderboardViewedRankType = post.leaderboardViewedRankType;
            postDetail.leaderboardCompletedRankType = post.leaderboardCompletedRankType;


            postDetail.likingAlbumTypeId = post.likingAlbumTypeId;
            postDetail.sharingAlbumTypeId = post.sharingAlbumTypeId;
            postDetail.followingAlbumTypeId = post.followingAlbumTypeId;
            postDetail.commentingAlbumTypeId = post.commentingAlbumTypeId;
            postDetail.completedAlbumTypeId = post.completedAlbumTypeId;

            postDetail.hide_header = post.hide_header;
            postDetail.hide_title = post.hide_title;
            postDetail.hide_follows = post.hide_follows;
            postDetail.albumAudienceId = post.albumAudienceId;

        }
        // active comes from the tier, so with a null tier it keeps the detail's default.
        if (tier != null) {
            postDetail.active = tier.active;
            postDetail.tier = toTrainingDetailTier(tier);
        }

        postDetail.can_edit_post = false;
        // A real level is reduced to the few fields the detail reads, by toTrainingDetailLevel.
        if (level != null) {
            postDetail.level = toTrainingDetailLevel(level);
        } else {
            // level is null. serve with default values.
            postDetail.level = new TraningPostDetail.Level();
            postDetail.level.is_published = true;   // defaulted to true in case level is to be displayed
            postDetail.level.visibility_show = true;  // defaulted to true in case level is to be displayed
        }

        // Comments, share count and creation time come from the album when it is given; creation
        // time is formatted with the server format.
        if (albumFullResponse != null) {
            postDetail.comments = toTrainingPostDetailComments(albumFullResponse.getComments());
            postDetail.shares_count = albumFullResponse.getSharedCount();
            postDetail.timestamp = DateUtils.convertTimestampToDate(albumFullResponse.getDateCreated(), DateUtils.DATE_TIME_SERVER_FORMAT_2);
        }

        // With a content list, total_contents is its size, so three blocks give 3; a null list
        // leaves both fields at their defaults.
        if (postDetailContents != null) {
            postDetail.contents = postDetailContents;
            postDetail.total_contents = postDetailContents.size(); // sync
        }

        postDetail.image_path = null;
        postDetail.modified = "";

        return postDetail;
    }

    /**
     * Null or empty input gives a new empty list; comments keep their order.
     */
    private static List<TraningPostDetail.Comment> toTrainingPostDetailComments(List<NoteFullResponse> comments) {
        List<TraningPostDetail.Comment> commentList = new ArrayList<>();
        if (comments != null && comments.size() > 0) {
            for (NoteFullResponse comment : comments) {
                commentList.add(toTrainingPostDetailComment(comment));
            }
        }
        return commentList;
    }

    /**
     * Training comments are always active and unflagged, keyed by the note id as text, with the
     * creation time formatted with the server format.
     */
    private static TraningPostDetail.Comment toTrainingPostDetailComment(NoteFullResponse comment) {

        TraningPostDetail.Comment postDetailComment = new TraningPostDetail.Comment();

        postDetailComment.active = true;
        postDetailComment.bad_flagged_by_me = false;
        postDetailComment.id = comment.getNoteId().toString();
        postDetailComment.text = comment.getComment();
        postDetailComment.timestamp = DateUtils.convertTimestampToDate(comment.getCreatedDate(), DateUtils.DATE_TIME_SERVER_FORMAT_2);
        postDetailComment.user = toTrainingPostDetailUser(comment.getOwner());

        return postDetailComment;
    }

    /**
     * Builds a training comment user from an account summary, with the account id as text for both
     * id and user_id.
     */
    private static TraningPostDetail.User toTrainingPostDetailUser(AccountShortResponse user) {

        TraningPostDetail.User postUser = new TraningPostDetail.User();

        postUser.id = user.getAccountId().toString();
        postUser.user_id = user.getAccountId().toString();

        // Same name split as the other account mappers: first word as first name, remaining words
        // joined with single spaces as last name.
        String [] parts = user.getDisplay().split(" ");
        if (parts.length > 0) {
            postUser.first_name = parts[0];
        }
        if (parts.length > 1) {
            postUser.last_name = parts[1];
        }
        if (parts.length > 2) {
            for (int i = 2; i < parts.length; i++) {
                postUser.last_name = postUser.last_name + " " + parts[i];
            }
        }

        postUser.image_path = null;
        postUser.image_name = user.getProfileImage();
        postUser.image_name_small = postUser.image_name;
        postUser.image_name_med = postUser.image_name;
        postUser.image_name_large = postUser.image_name;

        postUser.email = user.getContactEmail();
        postUser.location = user.getLocationDisplay();
        // gender is 0 for FEMALE and 1 for any other value, null included.
        postUser.gender = user.getGender() == AudienceGender.FEMALE ? 0 : 1;

        // missing from response
        postUser.bio = "";
        postUser.block_invites = false;
        postUser.city = "";
        postUser.state = "";
        postUser.country = "";
        postUser.timezone = "";
        postUser.generation = "";
        postUser.language = "";
        postUser.phone = "";
        postUser.ripples = 0;
        postUser.shares = 0;
        postUser.sign_ups = 0;

        return postUser;

    }

    /**
     * Keeps only the level fields the post detail reads: publish and visibility flags, hashkey, id
     * and title.
     */
    private static TraningPostDetail.Level toTrainingDetailLevel(Level level) {
        TraningPostDetail.Level postLevel = new TraningPostDetail.Level();

        postLevel.is_published = level.is_published;
        postLevel.visibility_show = level.visibility_show;

        postLevel.hashkey = level.hashkey;
        postLevel.id = level.id;
        postLevel.title = level.title;

        return postLevel;
    }

    /**
     * The tier's id fills both hashkey and id of the summary, together with its publish and
     * visibility flags and title.
     */
    private static TraningPostDetail.Tier toTrainingDetailTier(Tier tier) {

        TraningPostDetail.Tier postTier = new TraningPostDetail.Tier();

        postTier.hashkey = tier.id;
        postTier.id = tier.id;
        postTier.is_published = tier.is_published;
        postTier.visibility_show = tier.visibility_show;
        postTier.title = tier.title;

        return postTier;
    }

    /**
     * Null or empty input gives a new empty list; authors keep their order.
     */
    private static List<TraningPostDetail.Author> toTrainingPostAuthors(List<TierPost.Author> authors) {
        List<TraningPostDetail.Author> postAuthors = new ArrayList<>();
        if (authors != null && authors.size() > 0) {
            for (TierPost.Author author : authors) {
                postAuthors.add(toTrainingPostAuthor(author));
            }
        }
        return postAuthors;
    }

    /**
     * Copies a tier post author into the detail shape.
     */
    private static TraningPostDetail.Author toTrainingPostAuthor(TierPost.Author author) {

        TraningPostDetail.Author postAuthor = new TraningPostDetail.Author();

        // The bio is always blank, because TierPost authors are copied without one.
        postAuthor.bio = "";
        postAuthor.first_name = author.first_name;
        postAuthor.image_name = author.image_name;
        postAuthor.image_name_large = author.image_name_large;
        postAuthor.image_name_med = author.image_name_med;
        postAuthor.image_name_small = author.image_name_small;
        postAuthor.image_path = author.image_path;
        postAuthor.last_name = author.last_name;
        postAuthor.timezone = author.timezone;
        postAuthor.user_id = author.user_id;

        return postAuthor;
    }

    /**
     * Parses the metadata of one content asset inside a training post for
     * toTrainingTierPostDetailContent.
     */
    public static TrainingTierPostContentMetaData toTrainingTierPostContentMetaData(String json, long assetId) {

        TrainingTierPostContentMetaData trainingTierPostContentMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            trainingTierPostContentMetaData = gson.fromJson(json, TrainingTierPostContentMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse training tier post asset metaData, asset id: " + assetId, e);
        }

        return trainingTierPostContentMetaData;

    }

    /**
     * Maps one asset of a training post to a content block. Here the metadata's file fields come
     * first and the asset's URLs are used only when file_name is still empty, the reverse of
     * toPostDetailContent. The summary is not gated by a header flag.
     */
    public static TraningPostDetail.Content toTrainingTierPostDetailContent(AssetResponse assetResponse, Tier tier, Post post) {

        TrainingTierPostContentMetaData trainingTierPostContentMetaData = toTrainingTierPostContentMetaData(assetResponse.getMetaData(), assetResponse.getAssetId());

        TraningPostDetail.Content content = new TraningPostDetail.Content();
        // Metadata supplies order, text, content type, visibility, like state, hashkey, link,
        // progress, summary and all file fields.
        if (trainingTierPostContentMetaData != null) {
            content.order = trainingTierPostContentMetaData.order;
            content.text = trainingTierPostContentMetaData.text;
            content.active = trainingTierPostContentMetaData.active;
            // The metadata's int content type becomes its decimal text; without metadata
            // content_type_id keeps its default.
            content.content_type_id = Integer.toString(trainingTierPostContentMetaData.content_type_id);
            content.text = trainingTierPostContentMetaData.text;
            content.visibility_filter_operator = trainingTierPostContentMetaData.visibility_filter_operator;
            content.visibility_tag_ids = trainingTierPostContentMetaData.visibility_tag_ids;
            content.visibility_show = trainingTierPostContentMetaData.visibility_show;
            content.liked = trainingTierPostContentMetaData.liked;
            content.like_count = trainingTierPostContentMetaData.like_count;
            content.hashkey = trainingTierPostContentMetaData.hashkey;
            content.linkto = trainingTierPostContentMetaData.linkto;
            content.percent_complete = trainingTierPostContentMetaData.percent_complete;
            content.summary = trainingTierPostContentMetaData.summary;

            content.file_path = trainingTierPostContentMetaData.file_path;
            content.file_name = trainingTierPostContentMetaData.file_name;
            content.file_name_small = trainingTierPostContentMetaData.file_name_small;
            content.file_name_med = trainingTierPostContentMetaData.file_name_med;
            content.file_name_large = trainingTierPostContentMetaData.file_name_large;
        }

        // The asset fallback replaces all five file fields together, including clearing file_path,
        // so a metadata path is never paired with an asset URL.
        if (TextUtils.isEmpty(content.file_name)) {
            // file_name is empty, use file_name from asset url
            content.file_name = assetResponse.getFullURL();
            content.file_name_large = content.file_name;
            content.file_name_med = assetResponse.getCoverURLOrBigger(true);
            content.file_name_small = assetResponse.getThumbnailURLOrBigger();
            content.file_path = null;
        }

        // The content id is always the asset id, whichever file source won.
        content.id = assetResponse.getAssetId().toString();

        return content;

    }

    /**
     * Parses a tier album's settings; the result may be null, while toTrainingTierPostObject needs
     * a non-null one.
     */
    public static TrainingTierAlbumMetaData toTrainingTierAlbumMetaData(String json, long albumId) {

        TrainingTierAlbumMetaData trainingTierAlbumMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            trainingTierAlbumMetaData = gson.fromJson(json, TrainingTierAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse training tier album metaData. AlbumId: " + albumId, e);
        }

        return trainingTierAlbumMetaData;

    }

    /**
     * Builds a tier's post listing from the tier album, its already parsed metadata, and the
     * albums of its posts. trainingTierAlbumMetaData must be non-null because its fields are read
     * directly. Each post album is mapped with toTrainingTierPost in list order.
     */
    public static TierPost toTrainingTierPostObject(List<AlbumFullResponse> postFullResponses, AlbumFullResponse albumFullResponse, TrainingTierAlbumMetaData trainingTierAlbumMetaData) {

        TierPost tierPost = new TierPost();
        // Comment and like counts are stored as text here, so getCommentsCount() and
        // getLikeCount() must be non-null.
        tierPost.experience = trainingTierAlbumMetaData.experience;
        tierPost.comment_count = albumFullResponse.getCommentsCount().toString();
        tierPost.active = true;
        tierPost.access_tag_ids = trainingTierAlbumMetaData.access_tag_ids;
        tierPost.access_filter_operator = trainingTierAlbumMetaData.access_filter_operator;
        tierPost.access_locked = isAccessLocked(trainingTierAlbumMetaData.access_locked, trainingTierAlbumMetaData.access_tag_ids, trainingTierAlbumMetaData.access_filter_operator);
        tierPost.locked = tierPost.access_locked;
        tierPost.content_locked = isAlbumContentLocked(albumFullResponse);
        tierPost.id = albumFullResponse.getAlbumId().toString();
        tierPost.image_name = albumFullResponse.getCoverAsset().getFullURLOrSmaller();
        tierPost.image_name_large = tierPost.image_name;
        tierPost.image_name_med = albumFullResponse.getCoverAsset().getCoverURLOrBigger(true);
        tierPost.image_name_small = albumFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        tierPost.image_offset = trainingTierAlbumMetaData.image_offset;
        tierPost.image_path = null;
        tierPost.is_dark = trainingTierAlbumMetaData.is_dark;
        tierPost.is_published = trainingTierAlbumMetaData.is_published;
        tierPost.like_count = albumFullResponse.getLikeCount().toString();
        tierPost.permissions = new TierPost.Permissions();
        // Curator and delete rights go to the logged-in owner only; add, delete-post, edit and
        // publish follow the server's user permissions.
        tierPost.permissions.can_add_curator_author = albumFullResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        tierPost.permissions.can_add_post = albumFullResponse.getUserPermissions().canAdd();
        tierPost.permissions.can_delete = albumFullResponse.getOwner().getAccountId().equals(UserDBEntity.loggedInId());
        tierPost.permissions.can_delete_post = albumFullResponse.getUserPermissions().canDelete();
        tierPost.permissions.can_edit = albumFullResponse.getUserPermissions().canWrite();
        tierPost.permissions.can_publish_post = albumFullResponse.getUserPermissions().canWrite();
        tierPost.summary = albumFullResponse.getDescription();
        tierPost.tier_setting = new TierPost.TierSetting();
        tierPost.title = albumFullResponse.getTitle();
        tierPost.visibility_filter_operator = trainingTierAlbumMetaData.visibility_filter_operator;
        tierPost.visibility_tag_ids = trainingTierAlbumMetaData.visibility_tag_ids;
        tierPost.visibility_show = isVisibilityShow(trainingTierAlbumMetaData.visibility_show, trainingTierAlbumMetaData.visibility_tag_ids, trainingTierAlbumMetaData.visibility_filter_operator);
        tierPost.posts = new ArrayList<>();

        // postFullResponses must be non-null; an empty list gives a listing with no posts.
        for(AlbumFullResponse postFullResponse : postFullResponses) {
            tierPost.posts.add(toTrainingTierPost(postFullResponse));
        }

        return tierPost;

    }

    /**
     * Parses a training post album's settings for toTrainingTierPost.
     */
    public static TrainingTierPostAlbumMetaData toTrainingTierPostAlbumMetaData(String json, long albumId) {

        TrainingTierPostAlbumMetaData trainingTierPostAlbumMetaData = null;
        try {

            final Gson gson = Altazo.getInstance().getGson();

            trainingTierPostAlbumMetaData = gson.fromJson(json, TrainingTierPostAlbumMetaData.class);

        } catch (Exception e) {
            LogCat.e(TAG, "Failed to parse training tier post album metaData. AlbumId: " + albumId, e);
        }

        return trainingTierPostAlbumMetaData;

    }

    /**
     * Maps a post album inside a training tier. Metadata supplies ordering, rating, lock and
     * visibility rules, asset order, rank types and album-type ids. The album supplies the owner
     * as the sole author, ids, cover, counts and like state. Without metadata, order and rating
     * stay at their defaults, which toTrainingTierPostDetail later parses as integers.
     */
    public static Post toTrainingTierPost(AlbumFullResponse albumFullResponse) {

        final TrainingTierPostAlbumMetaData trainingTierPostAlbumMetaData = toTrainingTierPostAlbumMetaData(albumFullResponse.getMetaData(), albumFullResponse.getAlbumId());

        Post post = new Post();
        if (trainingTierPostAlbumMetaData != null) {
            post.image_vrad = trainingTierPostAlbumMetaData.image_vrad;
            // order and rating are ints in the metadata stored as decimal text, so 4 becomes "4";
            // toTrainingTierPostDetail parses them back.
            post.order = Integer.toString(trainingTierPostAlbumMetaData.order);
            post.price = trainingTierPostAlbumMetaData.price;
            post.rating = Integer.toString(trainingTierPostAlbumMetaData.rating);
            post.access_filter_operator = trainingTierPostAlbumMetaData.access_filter_operator;
            post.access_tag_ids = trainingTierPostAlbumMetaData.access_tag_ids;
            post.access_locked = isAccessLocked(trainingTierPostAlbumMetaData.access_locked, trainingTierPostAlbumMetaData.access_tag_ids, trainingTierPostAlbumMetaData.access_filter_operator);
            post.locked = post.access_locked;
            // contents counts the asset ids in the metadata's order list, or 0 when that list is
            // null.
            post.contents = trainingTierPostAlbumMetaData.getAssetsOrder() != null ? trainingTierPostAlbumMetaData.getAssetsOrder().size() : 0;
            post.image_offset = trainingTierPostAlbumMetaData.image_offset;
            post.is_dark = trainingTierPostAlbumMetaData.is_dark;
            post.is_published = trainingTierPostAlbumMetaData.is_published;
            post.is_used_to_published = trainingTierPostAlbumMetaData.is_used_to_publichsed;
            post.visibility_filter_operator = trainingTierPostAlbumMetaData.visibility_filter_operator;
            post.visibility_tag_ids = trainingTierPostAlbumMetaData.visibility_tag_ids;
            post.visibility_show = isVisibilityShow(trainingTierPostAlbumMetaData.visibility_show, trainingTierPostAlbumMetaData.visibility_tag_ids, trainingTierPostAlbumMetaData.visibility_filter_operator);
            post.assetsOrder = trainingTierPostAlbumMetaData.getAssetsOrder();
            post.badgeTags = trainingTierPostAlbumMetaData.badgeTags;
            post.albumRankType = trainingTierPostAlbumMetaData.albumRankType;
            post.leaderboardViewedRankType = trainingTierPostAlbumMetaData.leaderboardViewedRankType;
            post.leaderboardCompletedRankType = trainingTierPostAlbumMetaData.leaderboardCompletedRankType;


            post.likingAlbumTypeId = trainingTierPostAlbumMetaData.likingAlbumTypeId;
            post.sharingAlbumTypeId = trainingTierPostAlbumMetaData.sharingAlbumTypeId;
            post.followingAlbumTypeId = trainingTierPostAlbumMetaData.followingAlbumTypeId;
            post.commentingAlbumTypeId = trainingTierPostAlbumMetaData.commentingAlbumTypeId;
            post.completedAlbumTypeId = trainingTierPostAlbumMetaData.completedAlbumTypeId;

            post.hide_header = trainingTierPostAlbumMetaData.hide_header;
            post.hide_title = trainingTierPostAlbumMetaData.hide_title;
            post.hide_follows = trainingTierPostAlbumMetaData.hide_follows;
            post.albumAudienceId = trainingTierPostAlbumMetaData.albumAudienceId;
        }
        post.content_locked = isAlbumContentLocked(albumFullResponse);
        post.coverAssetId = albumFullResponse.getCoverAsset().getAssetId();

        post.authors = new ArrayList<>();
        // The owner is converted with the same name split as other authors and becomes the only
        // entry in a new list.
        post.authors.add(toTrainingPostAuthor(albumFullResponse.getOwner()));
        post.hashkey = albumFullResponse.getAlbumId().toString();

        post.image_name = albumFullResponse.getCoverAsset().getFullURL();
        post.image_name_large = post.image_name;
        post.image_name_med = albumFullResponse.getCoverAsset().getCoverURLOrBigger(true);
        post.image_name_small = albumFullResponse.getCoverAsset().getThumbnailURLOrBigger();
        post.image_path = null;
        post.purchased = false;

        post.summary = albumFullResponse.getDescription();
        post.title = albumFullResponse.getTitle();
        post.comment_count = albumFullResponse.getCommentsCount();
        post.completed = false;
        post.id = albumFullResponse.getAlbumId().toString();
        // has_comments is true whenever the album has at least one comment, so 0 comments gives
        // false; getCommentsCount() must be non-null.
        post.has_comments = albumFullResponse.getCommentsCount() > 0;
        post.like_count = albumFullResponse.getLikeCount();
        post.opened = false;
        post.liked = albumFullResponse.hasLiked();
        post.total_likes = albumFullResponse.getLikeCount();
        post.total_comments = albumFullResponse.getCommentsCount();

        return post;
    }

    /**
     * Builds a tier post author from an account summary, with the profile image in every size slot
     * and the account id as text.
     */
    private static TierPost.Author toTrainingPostAuthor(AccountShortResponse user) {

        TierPost.Author postAuthor = new TierPost.Author();

        // Same name split as the other account mappers: first word as first name, remaining words
        // joined with single spaces as last name.
        String [] parts = user.getDisplay().split(" ");
        if (parts.length > 0) {
            postAuthor.first_name = parts[0];
        }
        if (parts.length > 1) {
            postAuthor.last_name = parts[1];
        }
        if (parts.length > 2) {
            for (int i = 2; i < parts.length; i++) {
                postAuthor.last_name = postAuthor.last_name + " " + parts[i];
            }
        }

        postAuthor.image_name = user.getProfileImage();
        postAuthor.image_name_large = postAuthor.image_name;
        postAuthor.image_name_med = user.getProfileImage();
        postAuthor.image_name_small = user.getProfileImage();
        postAuthor.image_path = null;
        // Both image_path and timezone are null for authors built here.
        postAuthor.timezone = null;
        postAuthor.user_id = user.getAccountId().toString();

        return postAuthor;

    }

    /**
     * Builds the comment presenter's user from an account summary. The rules match toTCommentUser:
     * the id doubles as user_id, the name is split on spaces, and every other profile field gets a
     * blank value.
     */
    public static PostCommentPresenter.MyComment.User toUser(AccountShortResponse user) {

        PostCommentPresenter.MyComment.User tUser = new PostCommentPresenter.MyComment.User();

        tUser.id = user.getAccountId().toString();
        tUser.user_id = tUser.id;

        String [] parts = user.getDisplay().split(" ");
        if (parts.length > 0) {
            tUser.first_name = parts[0];
        }
        if (parts.length > 1) {
            tUser.last_name = parts[1];
        }
        if (parts.length > 2) {
            for (int i = 2; i < parts.length; i++) {
                tUser.last_name = tUser.last_name + " " + parts[i];
            }
        }

        tUser.image_path = null;
        tUser.image_name = user.getProfileImage();
        tUser.image_name_small = tUser.image_name;
        tUser.image_name_med = tUser.image_name;
        tUser.image_name_large = tUser.image_name;

        tUser.email = user.getContactEmail();
        tUser.location = user.getLocationDisplay();
        tUser.gender = user.getGender() == AudienceGender.FEMALE ? 0 : 1;

        // missing from response
        tUser.bio = "";
        tUser.block_invites = false;
        tUser.city = "";
        tUser.state = "";
        tUser.country = "";
        tUser.timezone = "";
        tUser.generation = "";
        tUser.language = "";
        tUser.phone = "";
        tUser.ripples = 0;
        tUser.shares = 0;
        tUser.sign_ups = 0;

        return tUser;

    }

    /**
     * Builds the stored user from a profile response, or returns null when the response is null or
     * not valid. The profile's contact, contact info, address and avatar must all be non-null.
     * Fields the response has no source for get fixed empty, zero or false values, with language
     * set to "English".
     */
    public static UserDBEntity toUserDBEntity(ProfileResponse profileResponse, boolean hasBEAdmin) {

        // The validity check comes first, so an invalid response never reaches the nested getters
        // below.
        if (profileResponse != null && profileResponse.isValid()) {

            UserDBEntity userDBEntity = new UserDBEntity();
            userDBEntity.user_id = profileResponse.getProfileInfo().getAccountId().toString();
            userDBEntity.bio = profileResponse.getProfileInfo().getAboutUs();

            // City, country, country code and email are read through the nested contact chain,
            // each level dereferenced without checks.
            userDBEntity.city = profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().getCity();
            userDBEntity.country = profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().getCountry();
            userDBEntity.country_code = profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().getCountryCode();
            userDBEntity.email = profileResponse.getProfileInfo().getContact().getContactInfo().getEmailAddress();
            userDBEntity.first_name = profileResponse.getProfileInfo().getContact().getFirstName();
            userDBEntity.last_name = profileResponse.getProfileInfo().getContact().getLastName();
            userDBEntity.image_path = null;
            userDBEntity.image_name = profileResponse.getProfileInfo().getProfileAvatar().getFullURL();
            userDBEntity.image_name_large = userDBEntity.image_name;
            userDBEntity.image_name_med = profileResponse.getProfileInfo().getProfileAvatar().getCoverURL();
            userDBEntity.image_name_small = profileResponse.getProfileInfo().getProfileAvatar().getThumbnailURL();

            userDBEntity.phone_number = profileResponse.getProfileInfo().getContact().getContactInfo().getCellPhone();
            // userInfoStatus is FILLED for a validated profile and NOTFILLED otherwise.
            userDBEntity.userInfoStatus = profileResponse.isValidated() ? UserInfoStatus.FILLED : UserInfoStatus.NOTFILLED;
            userDBEntity.tags = profileResponse.getAudienceIds();

            // hasBEAdmin can grant the admin flags to a non-executive account, and all five admin
            // flags always share one value.
            userDBEntity.isBEadmin = profileResponse.getProfileInfo().getAccountType().equals(AccountType.EXECUTIVE) || hasBEAdmin;
            userDBEntity.is_ca = userDBEntity.isBEadmin;
            userDBEntity.is_sa = userDBEntity.isBEadmin;
            userDBEntity.admin_world = userDBEntity.isBEadmin;
            userDBEntity.admin_planet = userDBEntity.isBEadmin;
            // canViewAllContent depends on the account type alone, so an account made admin only
            // through hasBEAdmin gets the admin flags without view-all rights.
            userDBEntity.canViewAllContent = canViewAllContent(profileResponse.getProfileInfo().getAccountType());

            userDBEntity.phone = profileResponse.getProfileInfo().getContact().getContactInfo().getCellPhone();
            // gender is 1 for FEMALE and 0 otherwise, which toProfileResponse turns back into the
            // same AudienceGender value.
            userDBEntity.gender = profileResponse.getProfileInfo().getGender() != AudienceGender.FEMALE ? 0 : 1;
            userDBEntity.location = profileResponse.getProfileInfo().getLocationDisplay();

            // isFlagged is taken from whether the profile met its flag threshold.
            userDBEntity.isFlagged = profileResponse.metFlagThreshold();

            // not in profile response
            userDBEntity.ripples = "";
            userDBEntity.shares = "";
            userDBEntity.sign_ups = "";
            userDBEntity.state = "";

            userDBEntity.traning_tier_title = "";
            userDBEntity.traning_tier_id = "";
            userDBEntity.traning_post_id = "";
            userDBEntity.traning_level_id = "";

            userDBEntity.required_fill_tag = false;
            userDBEntity.referId = "";
            userDBEntity.refer_image_path = "";
            userDBEntity.refer_last_name = "";
            userDBEntity.refer_image_name = "";
            userDBEntity.refer_first_name = "";
            userDBEntity.generation = "";
            userDBEntity.hashKey = "";
            // language is always "English" for a user built from a profile.
            userDBEntity.language = "English";
            userDBEntity.allysian_dist_id = "";
            userDBEntity.allysian_user_type = "";

            userDBEntity.blocked = 0;
            userDBEntity.blocked_me = 0;

            userDBEntity.chanel_channel_id = "";
            userDBEntity.chanel_post_id = "";
            userDBEntity.chanel_post_title = "";

            userDBEntity.show_location = 0;

            userDBEntity.public_profile = 0;
            userDBEntity.show_for_friends = 0;
            userDBEntity.show_for_followers = 0;
            userDBEntity.show_for_following = 0;
            userDBEntity.show_for_group = 0;

            return userDBEntity;
        }

        return null;
    }

    /**
     * Builds a user from an account summary. It sets id, split name, one profile image for every
     * size, email, location, gender, and admin flags derived from the account type.
     */
    public static UserEntity toUserEntity(AccountShortResponse profileResponse) {

        UserEntity userEntity = new UserEntity();

        userEntity.id = profileResponse.getAccountId();
        userEntity.user_id = profileResponse.getAccountId().toString();

        // Same name split as the other account mappers; a one-word display leaves last_name unset.
        String[] fullName = profileResponse.getDisplay().split(" ");
        if (fullName.length > 0) {
            userEntity.first_name = fullName[0];
        }
        if (fullName.length > 1) {
            userEntity.last_name = fullName[1];
        }
        if (fullName.length > 2) {
            for (int i = 2; i < fullName.length; i++) {
                userEntity.last_name = userEntity.last_name + " " + fullName[i];
            }
        }

        userEntity.image_name_small = profileResponse.getProfileImage();
        userEntity.image_name_med = profileResponse.getProfileImage();
        userEntity.image_name_large = profileResponse.getProfileImage();
        userEntity.image_name = profileResponse.getProfileImage();

        userEntity.email = profileResponse.getContactEmail();
        userEntity.location = profileResponse.getLocationDisplay();
        // gender is 0 for FEMALE and 1 for any other value, null included.
        userEntity.gender = profileResponse.getGender() == AudienceGender.FEMALE ? 0 : 1;

        // All five admin flags share one value, true only for EXECUTIVE accounts; getAccountType()
        // must be non-null.
        userEntity.isBEadmin = profileResponse.getAccountType().equals(AccountType.EXECUTIVE);
        userEntity.is_ca = userEntity.isBEadmin;
        userEntity.is_sa = userEntity.isBEadmin;
        userEntity.admin_world = userEntity.isBEadmin;
        userEntity.admin_planet = userEntity.isBEadmin;
        userEntity.canViewAllContent = canViewAllContent(profileResponse.getAccountType());

        return userEntity;

    }

    /**
     * Builds a user from a connection. The ids come from the connected account, while
     * connection_id keeps the connection's own id. City, country, email, phones and gender are set
     * to null, and blocked mirrors the connection's blocked state as 1 or 0.
     */
    public static UserEntity toUserEntity(ConnectionResponse profileResponse) {

        UserEntity userEntity = new UserEntity();

        String[] fullName = profileResponse.getDisplay().split(" ");
        if (fullName.length > 0) {
            userEntity.first_name = fullName[0];
        }
        if (fullName.length > 1) {
            userEntity.last_name = fullName[1];
        }
        if (fullName.length > 2) {
            for (int i = 2; i < fullName.length; i++) {
                userEntity.last_name = userEntity.last_name + " " + fullName[i];
            }
        }
        userEntity.id = profileResponse.getConnectionAccountId();
        userEntity.user_id = profileResponse.getConnectionAccountId().toString();
        // connection_id differs from id here: id is the other account, connection_id is the link
        // between the two.
        userEntity.connection_id = profileResponse.getConnectionId();
        userEntity.bio = profileResponse.getAboutUs();
        userEntity.city = null;
        userEntity.country = null;
        userEntity.country_code = null;
        userEntity.email = null;
        userEntity.image_path = null;
        userEntity.image_name = profileResponse.getProfileImage();
        userEntity.image_name_large = userEntity.image_name;
        userEntity.image_name_med = profileResponse.getProfileImage();
        userEntity.image_name_small = profileResponse.getProfileImage();
        userEntity.phone_number = null;
        userEntity.tags = profileResponse.getTags();
        userEntity.isBEadmin = profileResponse.getConnectionAccountType().equals(AccountType.EXECUTIVE);
        userEntity.is_ca = userEntity.isBEadmin;
        userEntity.is_sa = userEntity.isBEadmin;
        userEntity.admin_world = userEntity.isBEadmin;
        userEntity.admin_planet = userEntity.isBEadmin;
        userEntity.canViewAllContent = canViewAllContent(profileResponse.getConnectionAccountType());
        userEntity.phone = null;
        // gender is null for connection-based users, unlike the account-summary mapper, which
        // always sets 0 or 1.
        userEntity.gender = null;
        userEntity.location = profileResponse.getLocationDisplay();
        // not in profile response
        userEntity.ripples = "";
        userEntity.shares = "";
        userEntity.sign_ups = "";
        userEntity.state = "";
        userEntity.generation = "";
        // blocked becomes 1 when the connection reports a block and 0 otherwise, while blocked_me
        // is always 0.
        userEntity.blocked = profileResponse.isBlocked() ? 1 : 0;
        userEntity.blocked_me = 0;
        return userEntity;

    }

    /**
     * Builds a user from a full profile. The contact's first and last names are used when either
     * is present. The display name is split instead only when both are empty, so a contact with
     * just a last name keeps an empty first name.
     */
    public static UserEntity toUserEntity(ProfileResponse profileResponse) {

        UserEntity userEntity = new UserEntity();

        userEntity.id = profileResponse.getProfileInfo().getAccountId();
        userEntity.user_id = profileResponse.getProfileInfo().getAccountId().toString();
        userEntity.bio = profileResponse.getProfileInfo().getAboutUs();

        userEntity.city = profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().getCity();
        userEntity.country = profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().getCountry();
        userEntity.country_code = profileResponse.getProfileInfo().getContact().getContactInfo().getAddress().getCountryCode();
        userEntity.email = profileResponse.getProfileInfo().getContact().getContactInfo().getEmailAddress();

        userEntity.first_name = profileResponse.getProfileInfo().getContact().getFirstName();
        userEntity.last_name = profileResponse.getProfileInfo().getContact().getLastName();
        // For example, empty contact names and a display of "one two three" give "one" and "two
        // three".
        if (TextUtils.isEmpty(userEntity.first_name) && TextUtils.isEmpty(userEntity.last_name)) {
            String[] fullName = profileResponse.getProfileInfo().getDisplay().split(" ");
            if (fullName.length > 0) {
                userEntity.first_name = fullName[0];
            }
            if (fullName.length > 1) {
                userEntity.last_name = fullName[1];
            }
            if (fullName.length > 2) {
                for (int i = 2; i < fullName.length; i++) {
                    userEntity.last_name = userEntity.last_name + " " + fullName[i];
                }
            }
        }

        userEntity.image_path = null;
        // Avatar renditions fill the slots directly: the full URL for base and large, the cover
        // URL for medium, the thumbnail URL for small.
        userEntity.image_name = profileResponse.getProfileInfo().getProfileAvatar().getFullURL();
        userEntity.image_name_large = userEntity.image_name;
        userEntity.image_name_med = profileResponse.getProfileInfo().getProfileAvatar().getCoverURL();
        userEntity.image_name_small = profileResponse.getProfileInfo().getProfileAvatar().getThumbnailURL();

        userEntity.phone_number = profileResponse.getProfileInfo().getContact().getContactInfo().getCellPhone();
        userEntity.tags = profileResponse.getAudienceIds();

        userEntity.isBEadmin = profileResponse.getProfileInfo().getAccountType().equals(AccountType.EXECUTIVE);
        userEntity.is_ca = userEntity.isBEadmin;
        userEntity.is_sa = userEntity.isBEadmin;
        userEntity.admin_world = userEntity.isBEadmin;
        userEntity.admin_planet = userEntity.isBEadmin;

        userEntity.canViewAllContent = canViewAllContent(profileResponse.getProfileInfo().getAccountType());

        userEntity.phone = profileResponse.getProfileInfo().getContact().getContactInfo().getCellPhone();
        // gender is 1 for FEMALE and 0 otherwise, the same rule as toUserDBEntity.
        userEntity.gender = profileResponse.getProfileInfo().getGender() != AudienceGender.FEMALE ? 0 : 1;
        userEntity.location = profileResponse.getProfileInfo().getLocationDisplay();

        // not in profile response
        userEntity.ripples = "";
        userEntity.shares = "";
        userEntity.sign_ups = "";
        userEntity.state = "";
        userEntity.generation = "";
        userEntity.blocked = profileResponse.isBlocked() ? 1 : 0;
        userEntity.blocked_me = 0;

        return userEntity;

    }

    /**
     * Builds a user from a location search result. Every image slot uses the avatar's cover URL,
     * contact details and gender are null, and blocked and blocked_me are both 0.
     */
    public static UserEntity toUserEntity(UserLocationResponse profileResponse) {

        UserEntity userEntity = new UserEntity();

        String[] fullName = profileResponse.getDisplay().split(" ");
        if (fullName.length > 0) {
            userEntity.first_name = fullName[0];
        }
        if (fullName.length > 1) {
            userEntity.last_name = fullName[1];
        }
        if (fullName.length > 2) {
            for (int i = 2; i < fullName.length; i++) {
                userEntity.last_name = userEntity.last_name + " " + fullName[i];
            }
        }
        userEntity.id = profileResponse.getAccountId();
        userEntity.user_id = profileResponse.getAccountId().toString();
        // connection_id is set to the account id itself, since a location result carries no
        // separate connection id.
        userEntity.connection_id = profileResponse.getAccountId();
        userEntity.bio = profileResponse.getAboutUs();
        userEntity.city = null;
        userEntity.country = null;
        userEntity.country_code = null;
        userEntity.email = null;
        userEntity.image_path = null;
        // The cover URL, not the full URL, fills all four image slots, so this mapper's large
        // image is the cover rendition.
        userEntity.image_name = profileResponse.getProfileAvatar().getCoverURL();
        userEntity.image_name_large = userEntity.image_name;
        userEntity.image_name_med = profileResponse.getProfileAvatar().getCoverURL();
        userEntity.image_name_small = profileResponse.getProfileAvatar().getCoverURL();
        userEntity.phone_number = null;
        userEntity.tags = profileResponse.getTags();
        userEntity.isBEadmin = profileResponse.getAccountType().equals(AccountType.EXECUTIVE);
        userEntity.is_ca = userEntity.isBEadmin;
        userEntity.is_sa = userEntity.isBEadmin;
        userEntity.admin_world = userEntity.isBEadmin;
        userEntity.admin_planet = userEntity.isBEadmin;
        userEntity.canViewAllContent = canViewAllContent(profileResponse.getAccountType());
        userEntity.phone = null;
        userEntity.gender = null;
        userEntity.location = profileResponse.getLocationDisplay();
        // not in profile response
        userEntity.ripples = "";
        userEntity.shares = "";
        userEntity.sign_ups = "";
        userEntity.state = "";
        userEntity.generation = "";
        userEntity.blocked = 0;
        userEntity.blocked_me = 0;
        return userEntity;

    }

    /**
     * Turns each like into its owner's user entity in list order; an account that liked twice
     * appears twice.
     */
    public static List<UserEntity> toUsers(List<LikeResponse> renderedLikes) {
        List<UserEntity> users = new ArrayList<>();
        for (LikeResponse like : renderedLikes) {
            users.add(toUser(like));
        }

        return users;
    }

    /**
     * Maps each full profile in list order with the ProfileResponse overload of toUserEntity.
     */
    public static List<UserEntity> profilesToUsersList(List<ProfileResponse> profileResponses) {

        List<UserEntity> users = new ArrayList<>();

        for (ProfileResponse profileResponse : profileResponses) {
            users.add(toUserEntity(profileResponse));
        }
        return users;
    }

    /**
     * Maps each permission's connection like userPermissionToUserEntity, and also copies whether
     * the permission is admin and whether it is pending.
     */
    public static List<UserEntity> userPermissionsToUsersList(List<UserPermissionsResponse> userPermissionsResponses) {
        List<UserEntity> users = new ArrayList<>();
        for (UserPermissionsResponse userPermissionsResponse : userPermissionsResponses) {
            UserEntity userEntity = toUserEntity(userPermissionsResponse.getConnection());
            userEntity.is_permission_admin = userPermissionsResponse.isAdmin();
            userEntity.is_permission_pending = userPermissionsResponse.isPending();
            users.add(userEntity);
        }
        return users;
    }

    public static List<UserEntity> connectionsToUsersList(List<ConnectionResponse> connectionResponses) {
        List<UserEntity> users = new ArrayList<>();
        for (ConnectionResponse connectionResponse : connectionResponses) {
            users.add(toUserEntity(connectionResponse));
        }
        return users;
    }

    /**
     * A like is reduced to its owner, so the returned user has no trace of the like itself.
     */
    public static UserEntity toUser(LikeResponse likeResponse) {
        return toUserEntity(likeResponse.getOwner());
    }

    /**
     * Refreshes a stored user from a profile response, using the same build rules as
     * toUserDBEntity.
     */
    public static UserDBEntity updateUserDBEntity(UserDBEntity userDBEntity, ProfileResponse profileResponse, boolean hasBEAdmin) {

        UserDBEntity newUser = toUserDBEntity(profileResponse, hasBEAdmin);
        // With no stored user, the newly built entity is returned, and that entity is null for a
        // null or invalid profile.
        if (userDBEntity == null) { return newUser; }
        // Values are copied into the existing instance, which is returned, so references already
        // held elsewhere see the update.
        userDBEntity.copyValues(newUser);
        return userDBEntity;

    }

    /**
     * Maps each permission's connection only, without the admin or pending flags.
     */
    public static List<UserEntity> userPermissionToUserEntity(List<UserPermissionsResponse> permissionsResponses) {
        List<UserEntity> userEntities = new ArrayList<>();
        for (UserPermissionsResponse userPermissionsResponse : permissionsResponses) {
            userEntities.add(toUserEntity(userPermissionsResponse.getConnection()));
        }
        return userEntities;
    }

    /**
     * Flattens a list of location pages into one user list, page by page and item by item; each
     * page's getItems() must be non-null.
     */
    public static List<UserEntity> userLocationToUserEntity(List<UserLocationListResponse> userLocationListResponses) {
        List<UserEntity> userEntities = new ArrayList<>();
        for (UserLocationListResponse userLocationListResponse : userLocationListResponses) {
            for(UserLocationResponse userLocationResponse : userLocationListResponse.getItems()) {
                userEntities.add(toUserEntity(userLocationResponse));
            }
        }
        return userEntities;
    }

    /**
     * Only EXECUTIVE accounts can view all content; accountType must be non-null because equals is
     * called on it.
     */
    public static boolean canViewAllContent(AccountType accountType) {
        if (accountType.equals(AccountType.EXECUTIVE)) {
            return true;
        }
        return false;
    }

    /**
     * Decides whether the logged-in user sees an item. A user allowed to view all content always
     * does. With no tags, the show flag decides alone. With tags, a true flag shows the item to
     * users who match the tags and a false flag shows it only to users who do not. For example,
     * tags 5 and 7 with "or" and a user holding only 5: a true flag shows it and a false flag
     * hides it.
     */
    public static boolean isVisibilityShow(boolean show_isPublished, List<Long> visibility_tag_ids, String visibility_filter_operator) {
        if (UserDBEntity.loggedInCanViewAllContent()) {
            return true;
        } else {
            // A null or empty tag list falls back to the flag, so an untagged published item shows
            // and an untagged unpublished one hides.
            if (visibility_tag_ids == null || visibility_tag_ids.size() == 0) return show_isPublished;
            boolean showIfTagged = show_isPublished;
            // The flag flips the meaning of a match: true shows on a match, false shows on a
            // non-match.
            return showIfTagged ? isVisibilityShowMatched(visibility_tag_ids, visibility_filter_operator) : !isVisibilityShowMatched(visibility_tag_ids, visibility_filter_operator);
        }
    }

    /**
     * Matches the logged-in user's tags against the list. Only the exact lowercase "and" requires
     * every tag; any other operator, including null, "AND" or "or", needs just one. A null or
     * empty list never matches.
     */
    private static boolean isVisibilityShowMatched(List<Long> visibility_tag_ids, String visibility_filter_operator) {
        boolean isForAND = false;
        // equals is case-sensitive, so "And" falls back to OR matching.
        if (!TextUtils.isEmpty(visibility_filter_operator)) isForAND = visibility_filter_operator.equals("and");
        if (visibility_tag_ids == null || visibility_tag_ids.size() == 0) return false;
        for (Long tagId : visibility_tag_ids) {
            // AND stops at the first tag the user lacks and OR stops at the first tag the user
            // holds, so the loop may end early either way.
            if (isForAND) { // AND
                if (!UserDBEntity.loggedInHasTag(tagId)) return false;
            } else { // OR
                if (UserDBEntity.loggedInHasTag(tagId)) return true;
            }
        }
        // Reaching here means AND found every tag, giving true, or OR found none, giving false;
        // isForAND holds exactly that answer.
        return isForAND;
    }

    /**
     * Decides whether the logged-in user is locked out. A user allowed to view all content never
     * is. With no tags, the lock flag decides alone. With tags, a locked item opens for users who
     * match, and an unlocked item locks for users who match. For example, tags 5 and 7 with "and"
     * and a user holding both: a locked item opens and an unlocked one locks.
     */
    public static boolean isAccessLocked(boolean access_locked, List<Long> tagIds, String filterOperator) {
        if (UserDBEntity.loggedInCanViewAllContent()) {
            return false;
        } else {
            // A null or empty tag list falls back to the lock flag unchanged.
            if (tagIds == null || tagIds.size() == 0) return access_locked;
            // The lock flag flips the meaning of a match: when locked, a match unlocks; when
            // unlocked, a match locks.
            return access_locked ? !isAccessLockedMatched(tagIds, filterOperator) : isAccessLockedMatched(tagIds, filterOperator);
        }
    }

    /**
     * Same matching rules as isVisibilityShowMatched, applied to access tags: exact "and" needs
     * every tag, anything else needs one, and an empty list never matches.
     */
    private static boolean isAccessLockedMatched(List<Long> tagIds, String filterOperator) {
        boolean isForAND = false;
        if (!TextUtils.isEmpty(filterOperator)) isForAND = filterOperator.equals("and");
        if (tagIds == null || tagIds.size() == 0) return false;
        for (Long tagId : tagIds) {
            if (isForAND) { // AND
                if (!UserDBEntity.loggedInHasTag(tagId)) return false;
            } else { // OR
                if (UserDBEntity.loggedInHasTag(tagId)) return true;
            }
        }
        return isForAND;
    }

    public static boolean isAlbumContentLocked(AlbumFullResponse response) {
        return false;
    }
}
