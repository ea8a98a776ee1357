/*
 * Declares each legacy server call as a Retrofit method that returns an RxJava 1 Observable.
 * Dependencies builds the live implementation: its OkHttp client adds the Authorization header
 * from Auth, and its call adapter maps failures. Nothing is sent until the Observable is
 * subscribed, and Gson parses the reply into the declared type. Only getServerList and editTagUser
 * carry Wrapped, so only those two report HTTP errors as RetrofitException with a readable error
 * body. All the others report HTTP errors as HttpException, and report network and other failures
 * as RetrofitException.
 */
package com.belredex.allysian.data.api;

import com.belredex.allysian.data.api.models.ActionSelfieStep;
import com.belredex.allysian.data.api.models.AssignTagRequest;
import com.belredex.allysian.data.api.models.AssignTagRequestForSignUp;
import com.belredex.allysian.data.api.models.AssignTagsRequest;
import com.belredex.allysian.data.api.models.AssetsResponse;
import com.belredex.allysian.data.api.models.BadgeResourceResponse;
import com.belredex.allysian.data.api.models.BaseResponse;
import com.belredex.allysian.data.api.models.Channel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.ConfigurationResponse;
import com.belredex.allysian.data.api.models.CountResponse;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.CreateActivityResponse;
import com.belredex.allysian.data.api.models.CreateChatRoomRequest;
import com.belredex.allysian.data.api.models.DeleteTagRequest;
import com.belredex.allysian.data.api.models.EditChatRoomRequest;
import com.belredex.allysian.data.api.models.EditTagNameRequest;
import com.belredex.allysian.data.api.models.EditTagNameResponse;
import com.belredex.allysian.data.api.models.EditTagUserRequest;
import com.belredex.allysian.data.api.models.ExistChatRoomRequest;
import com.belredex.allysian.data.api.models.GetChatRoomsResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListChangeEcosystemsResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponse;
import com.belredex.allysian.data.api.models.GetProfileTagListResponseForSignUp;
import com.belredex.allysian.data.api.models.GetTargetUsersResponse;
import com.belredex.allysian.data.api.models.GetVimeoVideoConfigResponse;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationUpdateEventRequest;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.data.api.models.LockContactRequest;
import com.belredex.allysian.data.api.models.NewTagRequest;
import com.belredex.allysian.data.api.models.NewTagResponse;
import com.belredex.allysian.data.api.models.NextOpenLessonResponse;
import com.belredex.allysian.data.api.models.OneSignalRegistrationRequest;
import com.belredex.allysian.data.api.models.ParticipantRequest;
import com.belredex.allysian.data.api.models.PostCompleteContentRequest;
import com.belredex.allysian.data.api.models.PostFollowingResponse;
import com.belredex.allysian.data.api.models.PostOpenStatusResponse;
import com.belredex.allysian.data.api.models.SearchUserInContactsResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.SendChatMessageRequest;
import com.belredex.allysian.data.api.models.ServerEnv;
import com.belredex.allysian.data.api.models.ShareContentModel;
import com.belredex.allysian.data.api.models.SmartBroadcastChatRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomRequest;
import com.belredex.allysian.data.api.models.SnoozeChatRoomResponse;
import com.belredex.allysian.data.api.models.TopUsersResponse;
import com.belredex.allysian.data.api.models.UnassignTagRequest;
import com.belredex.allysian.data.api.models.UpdateOpenStatusResponse;
import com.belredex.allysian.data.api.models.UpdateProfileRequestSignUp;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.data.api.models.UploadAssetResponse;
import com.belredex.allysian.data.api.models.UserChangeEmailRequest;
import com.belredex.allysian.data.api.models.UserEnv;
import com.belredex.allysian.data.api.models.UserPerformance;
import com.belredex.allysian.data.api.models.VerifyTagRequest;
import com.belredex.allysian.data.api.models.VerifyTagResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.api.models.WidgetResponse;
import com.belredex.allysian.data.api.models.badge.BadgeDashboardEntity;
import com.belredex.allysian.data.api.models.badge.BadgeDetailResponse;
import com.belredex.allysian.data.api.models.badge.BadgeHomeEntity;
import com.belredex.allysian.data.api.models.badge.RedeemResponse;
import com.belredex.allysian.data.api.models.challenges.ChallengeCompletion;
import com.belredex.allysian.data.api.models.challenges.DataImageSelfie;
import com.belredex.allysian.data.api.models.challenges.PromoCode;
import com.belredex.allysian.data.api.models.selfiecontest.LeaderBoardResponse;
import com.belredex.allysian.data.api.models.selfiecontest.MyPhotosResponse;
import com.belredex.allysian.data.api.models.selfiecontest.SelfieContestPhoto;
import com.belredex.allysian.data.api.models.viralitycontest.AppSharingLeaderBoardResponse;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.ContactItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.entities.Title;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.domain.model.ChallengeStepResponse;
import com.belredex.allysian.domain.model.ChallengeStepsResponse;
import com.belredex.allysian.domain.model.ChatHistoryResponse;
import com.belredex.allysian.domain.model.ChatMessageResponse;
import com.belredex.allysian.domain.model.ChatRoomResponse;
import com.belredex.allysian.domain.model.ChatRoomTagsResponse;
import com.belredex.allysian.domain.model.ChatUnreadCountResponse;
import com.belredex.allysian.domain.model.SelfieContestsResponse;
import com.belredex.allysian.domain.model.UserSecurityResponse;
import com.belredex.allysian.live_stream.model.FetchLiveStreamResponse;
import com.belredex.allysian.live_stream.model.LiveStreamAcrossResponse;
import com.belredex.allysian.live_stream.model.LiveStreamRequest;
import com.belredex.allysian.data.api.UserChange3dpartyPasswordRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The legacy REST API of the multitenant server (Retrofit 2, RxJava 1, Gson).
 *
 * Path scheme: every call is at the path named exactly like the method, relative to the base URL
 * (Dependencies: setting server_api_url or the saved base URL), e.g. getTopUsers is
 * "GET {base}getTopUsers". Calls that only read use GET and send each parameter as a query
 * parameter named as below; calls that change something use POST, with the request object as the
 * JSON body and the other parameters as query parameters. Uploads send the prepared multipart
 * body as is. Replies are JSON in the shape of the return type; Void replies may be empty.
 */
public interface ServerAPI {

    // ---- account and configuration ----

    @RetrofitException.Wrapped
    @GET("getServerList")
    Observable<ArrayList<ServerEnv>> getServerList(@Query("secret_code") String secretCode);

    /**
     * Takes no parameters. The request still carries the Authorization header whenever Auth holds
     * an access token, and goes without it otherwise.
     */
    @GET("getConfigurations")
    Observable<ConfigurationResponse> getConfigurations();

    /**
     * A Void reply gives subscribers only success or failure; no value is parsed from the response
     * body.
     */
    @POST("change3dpartyPassword")
    Observable<Void> change3dpartyPassword(@Body UserChange3dpartyPasswordRequest request);

    /**
     * Unlike change3dpartyPassword, this reply is parsed into a BaseResponse, so the caller gets a
     * typed object back.
     */
    @POST("changeNewEmail")
    Observable<BaseResponse> changeNewEmail(@Body UserChangeEmailRequest request);

    /**
     * Both ids go in the query string. A null argument drops that parameter from the URL rather
     * than sending it empty.
     */
    @GET("getAdminRole")
    Observable<UserSecurityResponse> getAdminRole(@Query("user_id") String userId, @Query("user_env_id") String userEnvId);

    /**
     * Mixes both parameter styles: user_id goes in the query string, and the profile fields go in
     * the JSON body that Gson serializes.
     */
    @POST("updateProfileV2ForPhone")
    Observable<Void> updateProfileV2ForPhone(@Query("user_id") String userId, @Body UpdateProfileRequestSignUp request);

    /**
     * For example, userId "42" requests GET {base}getUserById?user_id=42.
     */
    @GET("getUserById")
    Observable<UserEntity> getUserById(@Query("user_id") String userId);

    /**
     * Gson builds the List<UserEnv> from a JSON array reply.
     */
    @GET("getUserExperiences")
    Observable<List<UserEnv>> getUserExperiences();

    @POST("sendNewOneSignalUser")
    Observable<Void> sendNewOneSignalUser(@Body OneSignalRegistrationRequest request);

    /**
     * Not marked Wrapped, so an HTTP error reaches onError as Retrofit's HttpException.
     */
    @POST("locationUpdateEvent")
    Observable<Void> locationUpdateEvent(@Body LocationUpdateEventRequest request);

    /**
     * The parameter object itself is the body; its fields become the JSON keys that Gson derives
     * from them.
     */
    @POST("shareContentModel")
    Observable<Void> shareContentModel(@Body ShareContentModel shareContentModel);

    // ---- user security (admin) ----

    @POST("deleteActivity")
    Observable<Void> deleteActivity(@Query("activity_id") String activityId, @Query("feedback_id") String feedbackId);

    /**
     * A POST whose only input is the user_id query parameter; Retrofit sends it with an empty
     * request body.
     */
    @POST("deactivateUser")
    Observable<Void> deactivateUser(@Query("user_id") String userId);

    @POST("deleteUser")
    Observable<Void> deleteUser(@Query("user_id") String userId);

    /**
     * Takes the same two ids as revokeAdminAccessToPlanet, so only the path decides whether access
     * is granted or revoked. Calling the wrong one still compiles.
     */
    @POST("giveAdminAccessToPlanet")
    Observable<Void> giveAdminAccessToPlanet(@Query("planet_id") String planetId, @Query("user_id") String userId);

    @POST("revokeAdminAccessToPlanet")
    Observable<Void> revokeAdminAccessToPlanet(@Query("planet_id") String planetId, @Query("user_id") String userId);

    /**
     * Mirrors the planet pair, keyed by world_id instead of planet_id.
     */
    @POST("giveAdminAccessToWorld")
    Observable<Void> giveAdminAccessToWorld(@Query("world_id") String worldId, @Query("user_id") String userId);

    @POST("revokeAdminAccessToWorld")
    Observable<Void> revokeAdminAccessToWorld(@Query("world_id") String worldId, @Query("user_id") String userId);

    // ---- profile ----

    @GET("getTagsWithMe")
    Observable<GetProfileTagListResponse> getTagsWithMe(@Query("user_id") String userId, @Query("other_user_id") String otherUserId);

    /**
     * Same parameters and reply type as getTagsWithMe; only the path selects which tag set is
     * returned.
     */
    @GET("getTagsNotMe")
    Observable<GetProfileTagListResponse> getTagsNotMe(@Query("user_id") String userId, @Query("other_user_id") String otherUserId);

    /**
     * The only parameter is named plain id, not user_id.
     */
    @GET("getVirtualOffice")
    Observable<VirtualOfficeResponse> getVirtualOffice(@Query("id") String id);

    // ---- tags ----

    @POST("createNewTag")
    Observable<NewTagResponse> createNewTag(@Query("user_id") String userId, @Body NewTagRequest request);

    /**
     * No user_id query parameter: everything the server receives is inside the AssignTagRequest
     * body.
     */
    @POST("callAssignTag")
    Observable<Void> callAssignTag(@Body AssignTagRequest request);

    @POST("callUnassignTag")
    Observable<Void> callUnassignTag(@Body UnassignTagRequest request);

    /**
     * Unlike callAssignTag and callUnassignTag, this sends the acting user in the query string
     * next to the body.
     */
    @POST("callDeleteTag")
    Observable<Void> callDeleteTag(@Query("user_id") String userId, @Body DeleteTagRequest request);

    @POST("callTagged")
    Observable<Void> callTagged(@Body AssignTagsRequest request);

    /**
     * tag_id goes in the query string, while the new name travels in the EditTagNameRequest body.
     */
    @POST("editTagName")
    Observable<EditTagNameResponse> editTagName(@Query("user_id") String userId, @Query("tag_id") String tagId, @Body EditTagNameRequest request);

    /**
     * Marked Wrapped, so an HTTP error arrives as a RetrofitException of kind HTTP, and the caller
     * can decode the server's error body with getErrorBodyAs. desc is a query parameter, so
     * Retrofit URL-encodes it instead of putting it in the body.
     */
    @RetrofitException.Wrapped
    @POST("editTagUser")
    Observable<EditTagNameResponse> editTagUser(@Query("user_id") String userId, @Query("desc") String desc, @Body EditTagUserRequest request);

    @GET("getOnboardingSelfTagging")
    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTagging();

    /**
     * Same reply type as getOnboardingSelfTagging; the path alone selects the variant.
     */
    @GET("getOnboardingSelfTaggingForEditProfile")
    Observable<GetProfileTagListResponseForSignUp> getOnboardingSelfTaggingForEditProfile();

    /**
     * page is a boxed Integer: passing null leaves page out of the URL entirely. A primitive int
     * page, as in getUsers, is always sent.
     */
    @GET("getTagsChangeEcosytems")
    Observable<GetProfileTagListChangeEcosystemsResponse> getTagsChangeEcosytems(@Query("page") Integer page);

    @POST("editAssignSelfTagging")
    Observable<Void> editAssignSelfTagging(@Body AssignTagRequestForSignUp request);

    @POST("verifyTag")
    Observable<VerifyTagResponse> verifyTag(@Body VerifyTagRequest request);

    /**
     * page is a primitive int and always appears, e.g. page 0 sends page=0.
     */
    @GET("getUsers")
    Observable<SearchUserInContactsResponse> getUsers(@Query("user_id") String userId, @Query("tag_id") String tagId, @Query("page") int page);

    /**
     * tags is one string sent as a single query value. countOnly and profileLevel are ints and
     * always sent, e.g. countOnly 1 adds count_only=1.
     */
    @GET("getTargetUsers")
    Observable<GetTargetUsersResponse> getTargetUsers(@Query("user_id") String userId, @Query("tags") String tags,
                                                      @Query("tag_operator") String tagOperator, @Query("count_only") int countOnly,
                                                      @Query("profile_level") int profileLevel);

    /**
     * page, nonFriendRestrict and limit are all ints. Swapping two of these arguments compiles but
     * sends the values under the wrong names.
     */
    @GET("getParticipantsOfTag")
    Observable<SearchUserInContactsResponse> getParticipantsOfTag(@Query("user_id") String userId, @Query("tag_operator") String tagOperator,
                                                                  @Query("page") int page, @Query("non_friend_restrict") int nonFriendRestrict,
                                                                  @Query("tags") String tags, @Query("limit") int limit);

    /**
     * Same query set as getParticipantsOfTag, plus search; a null search leaves that parameter
     * out.
     */
    @GET("searchParticipantsOfTag")
    Observable<SearchUserInContactsResponse> searchParticipantsOfTag(@Query("user_id") String userId, @Query("tag_operator") String tagOperator,
                                                                     @Query("page") int page, @Query("non_friend_restrict") int nonFriendRestrict,
                                                                     @Query("tags") String tags, @Query("limit") int limit,
                                                                     @Query("search") String search);

    // ---- contacts ----

    @GET("searchUserInContacts")
    Observable<SearchUserInContactsResponse> searchUserInContacts(@Query("user_id") String userId, @Query("tag_id") String tagId,
                                                                  @Query("limit") int limit, @Query("page") int page,
                                                                  @Query("search") String search);

    @GET("getContacts")
    Observable<SearchUserInContactsResponse> getContacts(@Query("user_id") String userId);

    /**
     * tag_type is a free string passed through as given.
     */
    @GET("getTagsAssigned")
    Observable<GetProfileTagListResponse> getTagsAssigned(@Query("user_id") String userId, @Query("contact_id") String contactId,
                                                          @Query("tag_type") String tagType);

    /**
     * The body is a bare JSON array of ids, e.g. ["7","9"], not an object wrapping them.
     */
    @POST("deleteContacts")
    Observable<Void> deleteContacts(@Query("user_id") String userId, @Body List<String> contactIds);

    /**
     * Blocking sends the contact inside a LockContactRequest body. unblockUserContact instead
     * sends contact_id as a query parameter.
     */
    @POST("blockUserContact")
    Observable<Void> blockUserContact(@Query("user_id") String userId, @Body LockContactRequest request);

    @POST("unblockUserContact")
    Observable<Void> unblockUserContact(@Query("user_id") String userId, @Query("contact_id") String contactId);

    // ---- rankings ----

    @GET("getTopUsers")
    Observable<TopUsersResponse> getTopUsers(@Query("limit") int limit, @Query("page") int page, @Query("period") String period,
                                             @Query("tags") List<Integer> tags, @Query("tag_operator") String tagOperator,
                                             @Query("statistic_type") Integer statisticType);

    /**
     * Retrofit expands the List<Integer> tags into one tags parameter per element, e.g. [3,5]
     * gives tags=3&tags=5. The same holds in getTopUsers. A null list or a null statisticType
     * leaves that parameter out.
     */
    @GET("getCurrentUserPerformance")
    Observable<UserPerformance> getCurrentUserPerformance(@Query("period") String period, @Query("tags") List<Integer> tags,
                                                          @Query("tag_operator") String tagOperator,
                                                          @Query("statistic_type") Integer statisticType);

    // ---- channels and lessons ----

    @GET("getChannels")
    Observable<List<Channel>> getChannels();

    /**
     * channel_id is an int here but a String in updateOpenStatusChannel and callChannelPost, so
     * callers must convert to match each signature.
     */
    @GET("getChannelDetails")
    Observable<ChannelDetail> getChannelDetails(@Query("channel_id") int channelId);

    @POST("updateOpenStatusChannel")
    Observable<UpdateOpenStatusResponse> updateOpenStatusChannel(@Query("channel_id") String channelId);

    /**
     * The reply is a JSON array parsed into Post2 items.
     */
    @GET("callChannelPost")
    Observable<List<Post2>> callChannelPost(@Query("channel_id") String channelId);

    @GET("callUserFollowsPost")
    Observable<PostFollowingResponse> callUserFollowsPost(@Query("user_id") String userId);

    /**
     * Both ids are ints and always sent.
     */
    @GET("getChannelPostDetails")
    Observable<PostDetail> getChannelPostDetails(@Query("channel_id") int channelId, @Query("post_id") int postId);

    /**
     * An Object reply makes Gson build generic maps, lists, strings, numbers or booleans, so the
     * caller gets no typed fields. The ids are long here, unlike the other channel calls.
     */
    @POST("channelUnsubscribed")
    Observable<Object> channelUnsubscribed(@Query("user_id") long userId, @Query("channel_id") long channelId, @Query("token") String token);

    @GET("getVimeoVideo")
    Observable<GetVimeoVideoConfigResponse> getVimeoVideo(@Query("video_id") String videoId);

    /**
     * All three ids are strings, and the reply is a JSON array of details.
     */
    @GET("getTrainingPostDetail")
    Observable<List<TraningPostDetail>> getTrainingPostDetail(@Query("level_id") String levelId, @Query("tier_id") String tierId,
                                                              @Query("post_id") String postId);

    /**
     * A POST with only post_id in the query string and an empty body.
     */
    @POST("postOpenStatus")
    Observable<PostOpenStatusResponse> postOpenStatus(@Query("post_id") String postId);

    @GET("getNextOpenLesson")
    Observable<NextOpenLessonResponse> getNextOpenLesson();

    /**
     * No query parameters; the request object carries everything.
     */
    @POST("updateCompletionContent")
    Observable<Void> updateCompletionContent(@Body PostCompleteContentRequest request);

    // ---- home ----

    @GET("getWidget")
    Observable<WidgetResponse> getWidget();

    /**
     * A boolean query value is written as unseen=true or unseen=false.
     */
    @GET("getCountNotificationUnseen")
    Observable<CountResponse> getCountNotificationUnseen(@Query("unseen") boolean unseen);

    // ---- tasks ----

    @POST("createActivity")
    Observable<CreateActivityResponse> createActivity(@Query("user_id") String userId, @Body CreateActivityRequest request);

    /**
     * Void reply, unlike createActivity, which returns a CreateActivityResponse.
     */
    @POST("postTaskSelfie")
    Observable<Void> postTaskSelfie(@Query("user_id") String userId, @Body SelfieRequest request);

    /**
     * An Object reply, so the result is untyped Gson data.
     */
    @POST("updateTasks")
    Observable<Object> updateTasks(@Query("user_id") String userId, @Body UpdateTasksRequest request);

    // ---- notifications: the resource a notification points at ----

    @GET("getActivityResource")
    Observable<ActivityItem> getActivityResource(@Query("type") String type, @Query("id") String id);

    /**
     * Every notification resource call takes the same type and id pair; only the path and the
     * reply type differ.
     */
    @GET("getPostResource")
    Observable<PostItem> getPostResource(@Query("type") String type, @Query("id") String id);

    /**
     * A ResponseBody reply bypasses Gson. The caller receives the raw body and must read and close
     * it.
     */
    @GET("getPostResourceGeneral")
    Observable<ResponseBody> getPostResourceGeneral(@Query("type") String type, @Query("id") String id);

    @GET("getChatResource")
    Observable<ChatRoomItem> getChatResource(@Query("type") String type, @Query("id") String id);

    @GET("getChannelResource")
    Observable<ChannelItem> getChannelResource(@Query("type") String type, @Query("id") String id);

    @GET("getContactResource")
    Observable<ContactItem> getContactResource(@Query("type") String type, @Query("id") String id);

    @GET("getBadgeResource")
    Observable<BadgeResourceResponse> getBadgeResource(@Query("type") String type, @Query("id") String id);

    // ---- badges ----

    @POST("redeemBadge")
    Observable<RedeemResponse> redeemBadge(@Query("serial") String serial);

    /**
     * The badge id goes as a query parameter named plain id.
     */
    @GET("getBadgeId")
    Observable<BadgeDetailResponse> getBadgeId(@Query("id") String id);

    @GET("badgeHomeList")
    Observable<BadgeHomeEntity> badgeHomeList(@Query("user_id") String userId);

    @GET("badgeDashboard")
    Observable<BadgeDashboardEntity> badgeDashboard(@Query("user_id") String userId);

    /**
     * No parameters and no body; subscribers learn only success or failure.
     */
    @POST("trackLogin")
    Observable<Void> trackLogin();

    // ---- contests ----

    @GET("getSelfieContests")
    Observable<SelfieContestsResponse> getSelfieContests();

    /**
     * Takes the same parameters as unvoteSelfiePhoto, so only the path decides the direction of
     * the vote.
     */
    @POST("voteSelfiePhoto")
    Observable<Void> voteSelfiePhoto(@Query("contest_id") String contestId, @Query("photo_id") String photoId);

    @POST("unvoteSelfiePhoto")
    Observable<Void> unvoteSelfiePhoto(@Query("contest_id") String contestId, @Query("photo_id") String photoId);

    /**
     * Like getMyPhotosSelfie and getWinnersSelfie, this takes contest_id and an int page that is
     * always sent, and returns MyPhotosResponse.
     */
    @GET("getMostRecentSelfie")
    Observable<MyPhotosResponse> getMostRecentSelfie(@Query("contest_id") String contestId, @Query("page") int page);

    @GET("getMyPhotosSelfie")
    Observable<MyPhotosResponse> getMyPhotosSelfie(@Query("contest_id") String contestId, @Query("page") int page);

    @GET("getWinnersSelfie")
    Observable<MyPhotosResponse> getWinnersSelfie(@Query("contest_id") String contestId, @Query("page") int page);

    @GET("getLeaderBoardSelfie")
    Observable<LeaderBoardResponse> getLeaderBoardSelfie(@Query("contest_id") String contestId, @Query("page") int page);

    /**
     * The photo goes as an ActionSelfieStep JSON body, the same type that
     * completedOneChallengeStep posts.
     */
    @POST("postSelfiePhoto")
    Observable<SelfieContestPhoto> postSelfiePhoto(@Query("contest_id") String contestId, @Body ActionSelfieStep photo);

    @GET("getChallengeCompletions")
    Observable<List<ChallengeCompletion>> getChallengeCompletions(@Query("contest_id") String contestId);

    @GET("getRedeemChallengeCode")
    Observable<PromoCode> getRedeemChallengeCode(@Query("contest_id") String contestId, @Query("challenge_id") String challengeId);

    /**
     * Extends the getRedeemChallengeCode query with step_id; the reply is the same PromoCode type.
     */
    @GET("getRedeemStepCode")
    Observable<PromoCode> getRedeemStepCode(@Query("contest_id") String contestId, @Query("challenge_id") String challengeId,
                                            @Query("step_id") String stepId);

    @GET("getStepsOfChallenges")
    Observable<ChallengeStepsResponse> getStepsOfChallenges(@Query("contest_id") String contestId, @Query("challenge_id") String challengeId);

    /**
     * Three ids go in the query string, plus an ActionSelfieStep body.
     */
    @POST("completedOneChallengeStep")
    Observable<ChallengeStepResponse> completedOneChallengeStep(@Query("contest_id") String contestId, @Query("challenge_id") String challengeId,
                                                                @Query("step_id") String stepId, @Body ActionSelfieStep step);

    /**
     * The RequestBody is sent exactly as built, with its own content type. Gson is not involved,
     * so the caller must prepare the bytes or multipart form.
     */
    @POST("uploadSelfiePhoto")
    Observable<DataImageSelfie> uploadSelfiePhoto(@Body RequestBody file);

    /**
     * contestId is an int here, while the selfie contest calls take it as a String.
     */
    @GET("getAppSharingLeaderBoard")
    Observable<AppSharingLeaderBoardResponse> getAppSharingLeaderBoard(@Query("contest_id") int contestId, @Query("page") int page,
                                                                       @Query("limit") int limit);

    // ---- locations ----

    @GET("searchLocations")
    Observable<ArrayList<LocationsPlace>> searchLocations(@Query("address") String address, @Query("user_id") String userId,
                                                          @Query("tenant") String tenant);

    @GET("getPlaces")
    Observable<ArrayList<LocationPlaceResponse>> getPlaces(@Query("user_id") String userId, @Query("tenant") String tenant);

    /**
     * A POST whose parameters all sit in the query string; the body is empty.
     */
    @POST("setPlace")
    Observable<LocationPlaceResponse> setPlace(@Query("user_id") String userId, @Query("place_id") String placeId,
                                               @Query("tenant") String tenant);

    /**
     * lat and lon are strings, so the caller controls their number formatting. radius is an int
     * and always sent.
     */
    @GET("getFavoriteLocations")
    Observable<ArrayList<Location>> getFavoriteLocations(@Query("user_id") String userId, @Query("lat") String lat,
                                                         @Query("lon") String lon, @Query("tenant") String tenant,
                                                         @Query("radius") int radius, @Query("categories") String categories,
                                                         @Query("sub_category") String subCategory);

    /**
     * location_id is an int, and the reply is parsed into a single Location.
     * deleteLocationsFavorites takes the same parameters.
     */
    @POST("setLocationsFavorites")
    Observable<Location> setLocationsFavorites(@Query("user_id") String userId, @Query("location_id") int locationId,
                                               @Query("tenant") String tenant);

    @POST("deleteLocationsFavorites")
    Observable<Location> deleteLocationsFavorites(@Query("user_id") String userId, @Query("location_id") int locationId,
                                                  @Query("tenant") String tenant);

    @GET("getLocationsFilters")
    Observable<LocationsFilter> getLocationsFilters(@Query("tenant") String tenant);

    /**
     * Five query parameters and no body; type and action are free strings.
     */
    @POST("sendStatistic")
    Observable<Void> sendStatistic(@Query("location_id") int locationId, @Query("user_id") String userId, @Query("tenant") String tenant,
                                   @Query("type") String type, @Query("action") String action);

    // ---- chat rooms ----

    @GET("getChatRoomsPaging")
    Observable<GetChatRoomsResponse> getChatRoomsPaging(@Query("user_id") String userId, @Query("limit") int limit,
                                                       @Query("search") String search, @Query("type") String type,
                                                       @Query("before") String before);

    @POST("checkRoomExist")
    Observable<ChatRoomResponse> checkRoomExist(@Query("user_id") String userId, @Body ExistChatRoomRequest request);

    /**
     * No user_id parameter; the whole request travels in the body.
     */
    @POST("createSmartBroadcastChat")
    Observable<BaseResponse> createSmartBroadcastChat(@Body SmartBroadcastChatRequest request);

    @POST("createChatRoom")
    Observable<ChatRoomResponse> createChatRoom(@Query("user_id") String userId, @Body CreateChatRoomRequest request);

    @GET("getChatRoomDetail")
    Observable<ChatRoomResponse> getChatRoomDetail(@Query("user_id") String userId, @Query("room_id") String roomId);

    /**
     * Sends only user_id and room_id, with an empty body.
     */
    @POST("updateChatRoom")
    Observable<ChatRoomResponse> updateChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    /**
     * The Title object is sent as the JSON body, with both ids in the query string.
     */
    @POST("updateRoomTitle")
    Observable<ChatRoomResponse> updateRoomTitle(@Query("user_id") String userId, @Query("room_id") String roomId, @Body Title title);

    @POST("editTagsDynamicChatRoom")
    Observable<ChatRoomResponse> editTagsDynamicChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId,
                                                         @Body EditChatRoomRequest request);

    @GET("getListTagsChatRoom")
    Observable<ChatRoomTagsResponse> getListTagsChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    /**
     * Same parameters and reply type as leaveRoom, so only the path selects which server operation
     * runs.
     */
    @POST("leaveChatRoom")
    Observable<ChatRoomResponse> leaveChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("leaveRoom")
    Observable<ChatRoomResponse> leaveRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("deleteChatRoom")
    Observable<ChatRoomResponse> deleteChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("explodeChatRoom")
    Observable<ChatRoomResponse> explodeChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    /**
     * snoozeChatRoom sends a SnoozeChatRoomRequest body; unSnoozeChatRoom sends only the two ids.
     */
    @POST("snoozeChatRoom")
    Observable<SnoozeChatRoomResponse> snoozeChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId,
                                                      @Body SnoozeChatRoomRequest request);

    @POST("unSnoozeChatRoom")
    Observable<SnoozeChatRoomResponse> unSnoozeChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("disturbChatroom")
    Observable<ChatRoomResponse> disturbChatroom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("undisturbChatroom")
    Observable<ChatRoomResponse> undisturbChatroom(@Query("user_id") String userId, @Query("room_id") String roomId);

    /**
     * Unlike the other room calls, lock and unlock reply with a ChatRoomItem rather than a
     * ChatRoomResponse.
     */
    @POST("lockChatRoom")
    Observable<ChatRoomItem> lockChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("unlockChatRoom")
    Observable<ChatRoomItem> unlockChatRoom(@Query("user_id") String userId, @Query("room_id") String roomId);

    @GET("getUnreadCount")
    Observable<ChatUnreadCountResponse> getUnreadCount(@Query("user_id") String userId);

    @POST("clearCountChat")
    Observable<Void> clearCountChat(@Query("user_id") String userId);

    @GET("getChatHistory")
    Observable<ChatHistoryResponse> getChatHistory(@Query("user_id") String userId, @Query("room_id") String roomId);

    @POST("sendChatMessage")
    Observable<ChatMessageResponse> sendChatMessage(@Query("user_id") String userId, @Query("room_id") String roomId,
                                                    @Body SendChatMessageRequest request);

    /**
     * Reuses SendChatMessageRequest as the body; message_id in the query string selects the
     * message.
     */
    @POST("editMessage")
    Observable<ChatMessageResponse> editMessage(@Query("user_id") String userId, @Query("room_id") String roomId,
                                                @Query("message_id") String messageId, @Body SendChatMessageRequest request);

    @POST("deleteMessage")
    Observable<Void> deleteMessage(@Query("user_id") String userId, @Query("room_id") String roomId, @Query("message_id") String messageId);

    /**
     * Pages by an int page number and takes no user_id.
     */
    @GET("getListParticipant")
    Observable<SearchUserInContactsResponse> getListParticipant(@Query("room_id") String roomId, @Query("limit") int limit,
                                                                @Query("page") int page);

    /**
     * Uses offset where getListParticipant uses page; both limit and offset are ints and always
     * sent.
     */
    @GET("getRoomParticipants")
    Observable<SearchUserInContactsResponse> getRoomParticipants(@Query("user_id") String userId, @Query("room_id") String roomId,
                                                                 @Query("limit") int limit, @Query("offset") int offset);

    @POST("removeParticipants")
    Observable<Void> removeParticipants(@Query("user_id") String userId, @Query("room_id") String roomId, @Body ParticipantRequest request);

    /**
     * skip is an int and always sent; getAssetGroupDetail takes no such parameter.
     */
    @GET("getAssetChatDetail")
    Observable<AssetsResponse> getAssetChatDetail(@Query("user_id") String userId, @Query("room_id") String roomId, @Query("skip") int skip);

    @GET("getAssetGroupDetail")
    Observable<AssetsResponse> getAssetGroupDetail(@Query("user_id") String userId, @Query("room_id") String roomId);

    /**
     * The same raw RequestBody upload as uploadSelfiePhoto, on a different path and with a
     * different reply type.
     */
    @POST("uploadAsset")
    Observable<UploadAssetResponse> uploadAsset(@Body RequestBody body);

    // ---- live stream ----

    @GET("fetLiveStream")
    Observable<FetchLiveStreamResponse> fetLiveStream(@Query("user_env_id") String userEnvId, @Query("id") String id);

    /**
     * title goes in the query string, and Retrofit URL-encodes it.
     */
    @GET("deeplinkVideo")
    Observable<FetchLiveStreamResponse> deeplinkVideo(@Query("title") String title);

    @GET("isChildLive")
    Observable<LiveStreamAcrossResponse> isChildLive(@Query("user_env_id") String userEnvId);

    /**
     * Gson writes each map entry as a JSON key, so a value can be any object Gson can serialize.
     * flag stays in the query string. The ResponseBody reply is raw and unparsed.
     */
    @POST("liveStream")
    Observable<ResponseBody> liveStream(@Query("flag") String flag, @Body Map<String, Object> body);

    /**
     * Takes the same map body and flag as liveStream, plus id, but the reply is parsed into an
     * untyped Object.
     */
    @POST("closeLLiveStream")
    Observable<Object> closeLLiveStream(@Query("id") String id, @Query("flag") String flag, @Body Map<String, Object> body);

    /**
     * Posts a LiveStreamRequest body, where postTaskSelfie posts a SelfieRequest.
     */
    @POST("postVideoTaskSelfie")
    Observable<Void> postVideoTaskSelfie(@Query("user_id") String userId, @Body LiveStreamRequest request);
}
