/*
 * Drives a group profile screen: each action looks up the attached view, starts a request through
 * an injected repository (RxJava work on the io scheduler, results on the Android main thread) or
 * through the Altazo helper's callback APIs, and reports the outcome through the nested View
 * contract. Fields carry state between calls. The group load stores the owner, used by chat and
 * admin-access calls, and the coordinates, used by the referral shares list. The tag load fills
 * the lists that filterTags and getIntentData work on. The paging fields drive both activity
 * loaders. setGroupsId must run before any request, because nearly every call reads groupId.
 */
package com.belredex.allysian.ui.groups.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionStatsResponse;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.ReferralModel;
import com.belredex.allysian.data.api.models.ReferralUserModel;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.TaskTypeResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.Category;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.ActionTasksUpdateRepository;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.groups.profile.metadata.GroupMetaData;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.home.HomePresenter;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardFragment;
import com.belredex.allysian.ui.home.dashboard.ActionsDashboardLayout;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.tags.ProfileTagsLayout;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;
import com.belredex.allysian.utils.listener.GroupMenuListener;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AccountReferralElementResponse;
import com.altazo.sdk.responses.AccountReferralResponse;
import com.altazo.sdk.responses.AchievementResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.RankPersonalFullResponse;
import com.altazo.sdk.responses.RankResponse;
import com.altazo.sdk.responses.UserPermissionsResponse;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * One presenter per activity scope, typed to the nested View interface, so view() returns that
 * contract or null when no view is attached.
 */
@ActivityScope
public class ProfileGroupsPresenter extends Presenter<ProfileGroupsPresenter.View> {
    private ServerAPI serverAPI;

    /**
     * Zero-based page index shared by loadProfileActivities and loadActivities; with a page size
     * of 25, page 2 starts at item 50.
     */
    private int currentPage = 0;

    /**
     * Tags the current user shares with this group; replaced by each successful tag load and
     * extended or pruned by getIntentData, so it starts as an empty list rather than null.
     */
    private List<Tags> tagsList = new ArrayList<>();


    private UserSecurityRepository userSecurityRepository;
    private ContactsRepository contactsRepository;
    private UserProfileRepository userProfileRepository;
    private ChannelRepository channelRepository;


    /**
     * The group id kept as a decimal string; it is parsed back to long for Altazo calls and
     * compared with the current user's id string to detect the user's own profile.
     */
    private String groupId;
    /**
     * Group coordinates, set only when a group load returns both values; getReferralList adds a
     * share pin only when both are non-null.
     */
    Double lat, lng;
    private TrainingRepository trainingRepository;
    /**
     * Owner of the group from the last successful load; chat and the planet/world admin calls read
     * it, so they need a completed load first.
     */
    private UserEntity userEntity;

    /**
     * Snapshot of the stored user taken once in the constructor; later changes to the stored user
     * are not seen here.
     */
    private UserDBEntity currentUser;
    private List<ActivityItem> activityItems;
    /**
     * End-of-feed flag used only by loadActivities when stacked paging is off.
     */
    private boolean hasMoreResults;
    /**
     * When true, loadProfileActivities returns at once without requesting anything.
     */
    private boolean isBlocked;
    /**
     * Server cursor for stacked paging in loadActivities; null or empty means either a fresh start
     * (first page) or the end of the feed (later pages).
     */
    private String paginationIdentifier;
    private long totalCount;
    private Map<Long, Integer> mapTasksCount;

    /**
     * Subsets of tagsList split by type "tag" and "smart_tag", recomputed after each tag load and
     * read by filterTags.
     */
    private List<Tags> privateTag;
    private List<Tags> smartTag;
    /**
     * Filter last chosen through filterTags; getIntentData redisplays the tag list with it,
     * starting from "tag".
     */
    private String kindTag = "tag";

    /**
     * The injected repositories cover contacts, profile, training, channel and security requests;
     * the activity item list starts empty.
     */
    @Inject
    public ProfileGroupsPresenter(ContactsRepository contactsRepository, UserProfileRepository userProfileRepository
            , TrainingRepository trainingRepository, ChannelRepository channelRepository, UserSecurityRepository userSecurityRepository) {
        this.userSecurityRepository = userSecurityRepository;
        this.serverAPI = Dependencies.getServerAPI();
        this.contactsRepository = contactsRepository;
        this.userProfileRepository = userProfileRepository;
        this.channelRepository = channelRepository;
        this.trainingRepository = trainingRepository;
        this.currentUser = UserDBEntity.get();
        activityItems = new ArrayList<>();
    }

    /**
     * Stores the id as text, for example 42 becomes "42", so it can be compared with user ids and
     * parsed again later.
     */
    public void setGroupsId(long id) {
        groupId = String.valueOf(id);
    }

    /**
     * Segmented tags appear only when the viewed id differs from the current user's id; a null
     * groupId counts as different because equals returns false.
     */
    void isShowSegmentedTags() {
        View view = view();
        if (view == null) return;

        if (!currentUser.user_id.equals(groupId)) {
            view.showProfileSegmentedTagsUi(true);
        } else {
            view.showProfileSegmentedTagsUi(false);
        }
    }

    /**
     * Only the user's own profile is forced to the "none" friend state; for any other id the view
     * is left as it is.
     */
    void checkFriendStatus() {
        if (currentUser.user_id.equals(groupId)) {
            View view = view();
            if (view != null)
                view.showFriendStatusUi(R.id.user_details_friend_none);
        }
    }

    public void setMapTasksCount(Map<Long, Integer> mapTasksCount) {
        this.mapTasksCount = mapTasksCount;
    }

    /**
     * Loads the virtual office for the group id and hands it to the view; a failed request leaves
     * the view unchanged.
     */
    void getVirtualOffice() {
        subscriptions.add(
                userProfileRepository.getVirtualOffice(groupId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(virtualOfficeResponse -> {
                            View view = view();
                            if (view != null) {
                                view.showVirtualOfficeResponseUi(virtualOfficeResponse);
                            }
                        }, error -> {
                            // do nothing
                        })
        );
    }

    /**
     * Fetches the tags shared between the current user and the group, collects location tags into
     * the activity's static list, drops unused and identity-format tags, splits the rest into
     * private and smart lists and shows the full list with the given kind.
     */
    private void loadTagList(final String tagKind) {
        // The static location list is reset before the request, so tags from an earlier load are
        // gone even if this request fails.
        ProfileGroupsActivity.listLocation = new ArrayList<>();
        subscriptions.add(
                userProfileRepository.getTagsWithMe(currentUser.user_id, groupId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(tagsResponse -> {
                            tagsList = tagsResponse.results;

                            if (tagsList != null) {
                                for (Tags tags : tagsList) {
                                    // collect location tags
                                   if (tags.tag_category.title.equals("Location")) {
                                        ProfileGroupsActivity.listLocation.add(tags);
                                   }

                                }
                            }

                            //filter where count is 0
                            Iterator<Tags> iterator = tagsResponse.results.iterator();
                            // Removal goes through the iterator on the response list, which
                            // tagsList also references, so tags with a user count of 0 or less
                            // disappear from both.
                            while (iterator.hasNext()) {
                                Tags tag = iterator.next();
                                if (tag.userCount <= 0) iterator.remove();
                            }

                            tagsList = tagsResponse.results;
                            // Identity-format tags are removed in place on the same list before
                            // the type split, so neither subset contains them.
                            filterTagsFormatIdentity();


                            // The splits read the already filtered tagsList, so they must run
                            // after both removal passes.
                            privateTag = getFilterTags("tag");
                            smartTag = getFilterTags("smart_tag");

                            View view = view();
                            if (view != null) {
                                view.showProfileTagList(tagsList, tagKind);
                            }
                        }, error -> {
                            View view = view();
                            if (view != null) {
                                // Any failure shows the "no tags" state instead of a list.
                                view.showTagsStatus(R.id.tags_none);
                            }
                        })
        );
    }

    /**
     * Reads the white-label streak rank type, asks the Altazo ranking API for this group id's
     * global rank and shows the best and current streak from the first ranking returned.
     */
    void getUserStreaks() {
        View view = view();
        if (view == null) return;

        // toBlocking().first() waits on the calling thread until the repository emits its first
        // rank type.
        String rankType = new WhiteLabelDataRepository(view.getContext()).getStreaksRankType().toBlocking().first();
        Observable.create((Observable.OnSubscribe<StreakProfileResponse.UserStreakInfo>) subscriber -> {
            AltazoApiHelper.set(view.getContext())
                    .accountId(Long.valueOf(groupId))
                    .rankingApi()
                    .performGetUserRank(null, rankType, RankMode.GLOBAL, null, true, RankApiMap.TOTAL, true, 0, 10, new IOnFinished<RankPersonalFullResponse>() {
                        @Override
                        public void onFinished(AltazoApiCall.Status status, RankPersonalFullResponse response, AltazoException altazoException, Object... objects) {
                            if (status == AltazoApiCall.Status.Valid) {
                                StreakProfileResponse.UserStreakInfo userStreakInfo = new StreakProfileResponse().new UserStreakInfo();
                                // The loop body breaks after the first element, so only the first
                                // ranking is used; with no rankings, both streak fields keep their
                                // default values.
                                for (RankResponse rank : response.getRankings()) {
                                    userStreakInfo.bestStreak = rank.getStreakBestCount();
                                    userStreakInfo.currentStreak = rank.getStreakCount();
                                    break;
                                }
                                subscriber.onNext(userStreakInfo);
                            } else {
                                // A null exception is replaced with a generic one so the error
                                // handler always gets a throwable.
                                subscriber.onError(altazoException != null ? altazoException : new Exception("User rank request failed"));
                            }
                        }
                    });
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userStreakInfo -> view.showStreakInformationUi(userStreakInfo),
                Throwable::printStackTrace);
    }

    public void getConnectionInfo() {
        View view = view();
        if (view == null) {
        }
    }

    /**
     * Removes this group id from the current user's contact tags; skipped on the user's own
     * profile. The friend area shows a loading state first, then the "add friend" state on success
     * or the previous wrapper state plus a toast on failure.
     */
    void callDeleteContacts() {
        if (currentUser.user_id.equals(groupId)) return;

        View view = view();
        if (view != null) view.showFriendStatusUi(R.id.user_details_friend_loading);

        // callDeleteTag takes a list of ids, so the single group id is wrapped in one.
        List<String> tagIds = new ArrayList<String>();
        tagIds.add(groupId);

        subscriptions.add(
                contactsRepository.callDeleteTag(currentUser.user_id, tagIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(deletedSuccess -> {
                            View view1 = view();
                            if (view1 != null) {
                                view1.showFriendStatusUi(R.id.user_details_add_friend);
                                view1.showTagsStatus(R.id.tags_none);
                            }
                        }, error -> {
                            View view1 = view();
                            if (view1 != null) {
                                Toast.makeText(view1.getContext(), view1.getContext().getString(R.string.user_error_delete_contacts), Toast.LENGTH_SHORT).show();
                                view1.showFriendStatusUi(R.id.user_details_friend_wrapper);
                            }
                        })
        );
    }

    /**
     * Builds a ReferralModel from the group account's referral children and hands it to the view;
     * runs after each successful group load.
     */
    public void getReferralList() {
        View view = view();
        if (view == null) return;

        Observable.create((Observable.OnSubscribe<ReferralModel>) subscriber ->
                AltazoApiHelper.set(view.getContext())
                        .accountId(Long.valueOf(groupId))
                        .accountApi()
                        .performReferralList(Long.valueOf(groupId), "GET_CHILDREN", 0, 0, 0, 0, 100, 0, 100, true, new IOnFinished<AccountReferralResponse>() {
                            @Override
                            public void onFinished(AltazoApiCall.Status status, AccountReferralResponse accountReferralResponse, AltazoException e, Object... objects) {
                                if (status == AltazoApiCall.Status.Valid) {
                                    List<ReferralUserModel> listRipple = new ArrayList<>();
                                    List<ReferralUserModel> listSignUps = new ArrayList<>();
                                    ReferralModel model = new ReferralModel();
                                    // Shares count is the server's total invite count, independent
                                    // of the children list.
                                    model.sharesCount = accountReferralResponse.getTotalInviteCount();
                                    if (accountReferralResponse.getChildren() != null) {
                                        // Ripple count is the server's total number, not the
                                        // length of the returned list.
                                        model.rippleCount = accountReferralResponse.getChildren().getTotalNumber();
                                        if (accountReferralResponse.getChildren().getList() != null) {

                                            for (AccountReferralElementResponse elementResponse : accountReferralResponse.getChildren().getList()) {
                                                ReferralUserModel userModel = new ReferralUserModel();
                                                userModel.accountId = elementResponse.getAccountId();
                                                userModel.ancestorTotalNumber = elementResponse.getAncestorTotalNumber();
                                                userModel.childrenTotalNumber = elementResponse.getChildrenTotalNumber();
                                                userModel.contactEmail = elementResponse.getContactEmail();
                                                userModel.display = elementResponse.getDisplay();
                                                userModel.latitude = elementResponse.getLatitude();
                                                userModel.longitude = elementResponse.getLongitude();
                                                userModel.levelFromMain = elementResponse.getLevelFromMain();
                                                userModel.locationLastUpdated = elementResponse.getLocationLastUpdated();
                                                userModel.profileImage = elementResponse.getProfileImage();

                                                listRipple.add(userModel);

                                                // Every child goes into the ripple list, and those
                                                // at level 1 also count as sign-ups; children at
                                                // levels 1, 2 and 1 give three ripple entries and
                                                // two sign-ups.
                                                if (elementResponse.getLevelFromMain() == 1) {
                                                    model.signUpsCount = model.signUpsCount + 1;
                                                    listSignUps.add(userModel);
                                                }

                                            }

                                        }
                                    }


                                    model.rippleList.addAll(listRipple);
                                    model.signUpsList.addAll(listSignUps);

                                    // Adds one share pin at the group's stored coordinates only
                                    // when the group load supplied both.
                                    if (lat != null && lng != null) {
                                        ReferralUserModel shareEntity = new ReferralUserModel();
                                        shareEntity.latitude = lat;
                                        shareEntity.longitude = lng;

                                        model.sharesList.add(shareEntity);
                                    }
                                    subscriber.onNext(model);

                                } else {
                                    subscriber.onError(e);
                                }
                            }
                        }))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(referralModel -> {
                     view.setupReferralUi(referralModel);
                }, Throwable::printStackTrace);
    }

    /**
     * Returns a new list of the tags in tagsList whose type equals the argument, or an empty list
     * when tagsList is null or empty.
     */
    private List<Tags> getFilterTags(String type) {

        List<Tags> listTag = new ArrayList<>();
        if (tagsList != null && tagsList.size() > 0) {
            for (Tags tags: tagsList) {
                if ( tags.type.equals(type)) {
                    listTag.add(tags);
                }
            }
        }
        return listTag;
    }

    /**
     * Removes tags whose category hashkey is "formatted_identity" directly from tagsList.
     */
    private void filterTagsFormatIdentity() {
        Iterator<Tags> iterator = tagsList.iterator();
        while (iterator.hasNext()) {
            Tags tag = iterator.next();
            if (tag.tag_category.hashkey.equals("formatted_identity")) iterator.remove();
        }
    }

    /**
     * Remembers the chosen kind and shows a filtered tag list. "tag" shows the private tags. Any
     * other value shows the smart tags whose category title equals it, so "Location" yields the
     * smart tags in the Location category. The tags layout is then made visible.
     */
    void filterTags(String tagKind) {

        kindTag = tagKind;

        List<Tags> listTags = new ArrayList<>();

        if ( tagKind.equals("tag") ) {
            if (privateTag != null && privateTag.size() > 0) {
                // The private list itself is passed on, not a copy, so changes made by the view
                // reach privateTag.
                listTags = privateTag;
            }
        } else {
            if (smartTag != null && smartTag.size() > 0) {
                for (Tags tags: smartTag) {
                    if ( tags.tag_category.title.equals(tagKind) ) {
                        listTags.add(tags);
                    }
                }
            }
        }

        View view = view();
        if (view != null) {
            view.showProfileTagList(listTags);
            view.showTagsStatus(R.id.lnTags);
        }
    }

    /**
     * Loads the group's activities
     * @param refresh start again from the first page when true, otherwise load the next page
     * @param ownershipTypes filtering ownership visibility return (default to public and mine if null or empty)
     */
    void loadProfileActivities(boolean refresh, List<Ownership> ownershipTypes) {
        if (isBlocked) return;
        
        View view = view();
        if (view == null) return;

        // The page counter moves before the start index is computed: a refresh gives page 0 and
        // index 0, and two load-more calls after it give page 2 and index 50.
        IsPullToRefresh(refresh);
        int startIndex = currentPage * 25;

        // The full loading state is shown only for a refresh; load-more calls keep the current
        // list on screen.
        if(refresh) view.showLoadingProfileActivities();

        // A null or empty filter falls back to public plus the user's own items, built as a fresh
        // list.
        List<Ownership> ownerships = ownershipTypes != null && ownershipTypes.size() != 0 ? ownershipTypes : new ArrayList<>(Arrays.asList(Ownership.PUBLIC, Ownership.MINE));

        // Asks the album API to include likes, notes, start date, title and type with each item.
        List<AlbumApiMap> includeAdditionalFields = new ArrayList<>();
        includeAdditionalFields.add(AlbumApiMap.ALBUM_LIKES);
        includeAdditionalFields.add(AlbumApiMap.ALBUM_NOTES);
        includeAdditionalFields.add(AlbumApiMap.ALBUM_START_DATE);
        includeAdditionalFields.add(AlbumApiMap.ALBUM_TITLE);
        includeAdditionalFields.add(AlbumApiMap.ALBUM_TYPE);

        // Searches as the logged-in account, sorted by start date, 25 items from startIndex,
        // limited to the collection "GroupID-" plus the group id, for example "GroupID-42".
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .addParam("includePermissions", true)
                .addParam("includeFavorite", true)
                .albumApi()
                .performSearchCollections(null, null,
                        null, null,
                        ownerships, Collections.singletonList(String.format("%s%s", "GroupID-", groupId)),
                        null, null, AlbumApiMap.ALBUM_START_DATE, true, startIndex, 25,
                        null, null, null, null,
                        null, 1, 1, 1, 1, null, null, null, null, null, null,
                        null, null, null, null, null, null,
                        (status, response, altazoException, objects) -> {
                            // A valid response is converted to activity items and passed with the
                            // refresh flag and the server's more-results flag; any other status
                            // sends the exception to the view captured before the request.
                            switch (status) {
                                case Valid:
                                    view.showProfileActivities(AltazoProxy.toActivityItemListFromFull(response.getItems()), refresh, response.hasMoreResults());
                                    break;
                                default:
                                    view.showErrorProfileActivities(altazoException);
                                    break;
                            }
                        });
    }

    /**
     * Shared page counter for both loaders: reset to 0 on refresh, otherwise advanced by one
     * before the request, whatever its result.
     */
    private void IsPullToRefresh(boolean refresh) {
        if (refresh) {
            currentPage = 0;
        } else {
            currentPage++;
        }
    }

    void getStreakProfile() {
        View view = view();
    }

    void getActionStats() {
        View view = view();
    }

    //region Chat
    public void checkExistRoom(UserEntity data) {

        if (data != null) {
            ChatManagerV3.getInstance().openOneToOneChat(null, data);

        }
    }
    //end region

    //region ExistPublished
    void checkChannelsPublished(String channelId, String channelName, String postId) {
        View view = view();
        if (view == null) return;

        List<Long> inputList = new ArrayList<>();
        // Both ids must be numeric, since parseLong throws NumberFormatException otherwise; the
        // page size equals the list size, 2.
        inputList.add(Long.parseLong(channelId));
        inputList.add(Long.parseLong(postId));

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null,
                        null,
                        inputList, null,
                        Collections.singletonList(Ownership.ALL),
                        null, null, null, AlbumApiMap.ALBUM_ID, null,
                        0, inputList.size(), null, null, null,
                        null, null, null, null, null, 1, SearchIndexMode.RDS,
                        false, null, null,
                        null, null, null, null,
                        null, null, null, null,
                        (status, response, altazoException, objects) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                ChannelDetail channel = null;
                                Post2 post = null;
                                for (AlbumFullResponse albumResponse : response.getItems()) {
                                    // Each item is matched by album id, and continue skips the
                                    // post check after a channel match, so if both ids were equal
                                    // only the channel would be set.
                                    if (albumResponse.getAlbumId().equals(Long.parseLong(channelId))) {
                                        channel = AltazoProxy.toChannelDetail(albumResponse, null, false);
                                        continue;
                                    }

                                    if (albumResponse.getAlbumId().equals(Long.parseLong(postId))) {
                                        post = AltazoProxy.toChannelPost(albumResponse, channelId, false);
                                        continue;
                                    }
                                }

                                PostDetail postDetail = AltazoProxy.toChannelPostDetail(channel, post, null);

                                if (postDetail.is_published && postDetail.visibility_show &&
                                        postDetail.channel.is_published && postDetail.channel.visibility_show) {

                                    view.goToChannels(channelId, channelName, postId);
                                } else {
                                    view.showUnPublished();
                                }
                            } else {
                                // A failure whose message contains "404" is treated as unpublished
                                // content; any other failure shows a generic error toast.
                                if (altazoException != null && altazoException.getMessage() != null &&
                                        altazoException.getMessage().contains("404")) {
                                    view.showUnPublished();
                                } else {
                                    Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
    }

    /**
     * Loads the training post detail and navigates only when the first result's post, level and
     * tier are all published and visible; the view is captured before the request starts.
     */
    void checkTrainingPublished(String trainingId, String levelId, String trainingName, String postId) {
        View view = view();

        subscriptions.add(trainingRepository.getTrainingPostDetail(trainingId, levelId, postId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trainingPostDetails -> {
                    if (view != null) {
                        if (trainingPostDetails.get(0).is_published &&
                                trainingPostDetails.get(0).visibility_show &&
                                trainingPostDetails.get(0).level.is_published &&
                                trainingPostDetails.get(0).level.visibility_show &&
                                trainingPostDetails.get(0).tier.is_published &&
                                trainingPostDetails.get(0).tier.visibility_show) {

                            view.goToTraining(trainingId, levelId, trainingName, postId);
                        } else {
                            view.showUnPublished();
                        }
                    }
                }, error -> {
                    // Request failures only show a generic toast, and only if a view was attached
                    // when the call started.
                    if (view != null) Toast.makeText(view.getContext(), view.getContext().getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                })
        );
    }

    /**
     * Clears the hosting activity's intent through FileUtils; the view's context must be an
     * Activity, or the cast throws ClassCastException.
     */
    void clearIntent() {
        View view = view();
        if (view != null) {
            Intent intent = ((Activity) view.getContext()).getIntent();
            FileUtils.clearIntent(intent);
        }
    }

    /**
     * Reads the boolean extra "is_tag_profile" from the hosting activity's intent; returns false
     * when there is no view, no extras or no such key.
     */
    public boolean isTag() {
        View view = view();

        if (view != null) {
            Intent intent = ((Activity) view.getContext()).getIntent();
            Bundle intentBundle = intent.getExtras();
            if (intentBundle != null) {
                if (intentBundle.containsKey("is_tag_profile")) {
                    return intentBundle.getBoolean("is_tag_profile");
                }
            }
        }

        return false;
    }

    /**
     * Merges a Parceler-wrapped tag list from the "arg_tag_obj" extra into tagsList and redisplays
     * it with the last chosen kind. A non-empty list adds only tags not already present, judged by
     * equals. An empty list removes every tag of type "tag". A null unwrap changes nothing.
     */
    public void getIntentData(Intent intent) {
        View view = view();
        if (view == null) return;
        Bundle intentBundle = intent.getExtras();
        if (intentBundle != null) {
            if (intentBundle.containsKey("arg_tag_obj")) {

                Parcelable wrapped = intentBundle.getParcelable("arg_tag_obj");
                // Parcels.unwrap returns the wrapped object, and the cast to a list of tags is
                // unchecked.
                List<Tags> listTag = (List<Tags>) Parcels.unwrap(wrapped);
                if (listTag != null) {
                    if (listTag.size() > 0) {
                        for (Tags tags: listTag) {
                            if (!tagsList.contains(tags)) {
                                tagsList.add(tags);
                            }
                        }
                    } else {
                        Iterator<Tags> iterator = tagsList.iterator();
                        while (iterator.hasNext()) {
                            Tags tags = iterator.next();
                            if (tags.type.equals("tag"))
                                iterator.remove();
                        }
                    }

                    view.showProfileTagList(tagsList, kindTag);
                }
            }
        }
    }

    /**
     * Deactivates the account for this id; success tells the view before hiding progress, and
     * failure reuses the same error callback as deleteUser.
     */
    void deactivateUser() {
        View view = view();

        if (view != null) view.showProgressBar();

        subscriptions.add(
                userSecurityRepository.deactivateUser(groupId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dataGetPlanetCategory -> {
                                    if (view != null) {
                                        view.deactivatedUser();
                                        view.hideProgressBar();
                                    }
                                },
                                error -> {
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.deleteUserError();
                                    }
                                }
                        )
        );
    }

    /**
     * Deletes the account for this id, with the same progress and error handling as
     * deactivateUser.
     */
    void deleteUser() {
        View view = view();

        if (view != null) view.showProgressBar();

        subscriptions.add(
                userSecurityRepository.deleteUser(groupId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dataGetPlanetCategory -> {
                                    if (view != null) {
                                        view.deletedUser();
                                        view.hideProgressBar();
                                    }
                                },
                                error -> {
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.deleteUserError();
                                    }
                                }
                        )
        );
    }

    /**
     * Searches the logged-in user's permission entries on this group album and reports admin when
     * an entry for the logged-in account has the admin flag; a failed request or no such entry
     * reports non-admin.
     */
    void getAdminStatus() {
        View view = view();
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .userPermissionsApi()
                .search(UserDBEntity.loggedInId(),
                        PermissionableType.ALBUM,
                        Long.parseLong(groupId), null, 0, 100, true, null, (status, response, altazoException, objects) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                for (UserPermissionsResponse permissionsResponse : response.getItems()) {
                                    if (permissionsResponse.getConnection().getConnectionAccountId().equals(UserDBEntity.loggedInId())) {
                                        if (permissionsResponse.isAdmin()) {
                                            view.setIsAdmin(true);
                                            // Returning here skips the final false, so the view
                                            // gets exactly one answer per call.
                                            return;
                                        }
                                    }
                                }
                            }
                            view.setIsAdmin(false);
                        });
    }

    /**
     * Loads the group album as the logged-in user. On success it stores the owner and coordinates,
     * sets up or hides widgets, updates the view and starts the referral load. On Invalid with the
     * flag set it retries through the executive account. Other results are logged. Progress is
     * hidden at the end.
     */
    void loadGroupsSelected(boolean tryLoadAsParentMember) {
        View view = view();
        if (view == null) return;

        view.showProgressBar();

        AltazoApiHelper.set(view.getContext())
                .addParam("connectionPreviewSize", 400)
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performGetAlbum(Long.parseLong(groupId), (status, response, altazoException, objects) -> {
                    switch (status) {
                        case Valid:
                            // The owner is stored for the later chat and admin-access calls.
                            userEntity = AltazoProxy.toUserEntity(response.getOwner());
                            GroupMetaData groupMetaData = AltazoProxy.toGroupMetaData(response.getMetaData(), response.getAlbumId());
                            if (groupMetaData != null) view.setUpWidgets(groupMetaData);
                            else view.hideWidgets();

                            // Coordinates update only when both are present; otherwise the values
                            // from an earlier load remain.
                            if (response.getLatitude() != null && response.getLongitude() != null) {
                                lat = response.getLatitude();
                                lng = response.getLongitude();
                            }
                            view.setCurrentGroup(response);
                            view.setupGroupsSelected(response);
                            // Runs after lat and lng are set, so the referral shares pin uses this
                            // group's coordinates.
                            getReferralList();
                            view.showGroupsInformationUi(response);
                            break;
                        case Invalid:
                            // try the call again as a parent member
                            if (tryLoadAsParentMember) {
                                loadGroupsSelectedAsParentMemberFallback();
                                // Returning skips the hideProgressBar below, because the fallback
                                // shows and hides its own progress bar.
                                return;
                            }
                            // Invalid without a retry falls through to hiding progress with
                            // nothing else shown.
                            break;
                        default:
                            if (altazoException != null) {
                                altazoException.printStackTrace();
                                Timber.e("User profile Error : %s", altazoException.getMessage());
                            } else {
                                Timber.e("User profile Error");
                            }
                            break;
                    }
                    view.hideProgressBar();
                });
    }

    /**
     * Repeats the group load as the executive account and marks the response as a non-member album
     * before passing it on; it is otherwise the same as the Valid branch of loadGroupsSelected.
     */
    void loadGroupsSelectedAsParentMemberFallback() {
        View view = view();
        if (view == null) return;

        view.showProgressBar();

        AltazoApiHelper.set(view.getContext())
                .addParam("connectionPreviewSize", 400)
                .accountId(AltazoManager.getExecutiveAccountId())
                .albumApi()
                .performGetAlbum(Long.parseLong(groupId), (status, response, altazoException, objects) -> {
                    switch (status) {
                        case Valid:
                            response.setAlbumMember(false);
                            userEntity = AltazoProxy.toUserEntity(response.getOwner());
                            GroupMetaData groupMetaData = AltazoProxy.toGroupMetaData(response.getMetaData(), response.getAlbumId());
                            if (groupMetaData != null) view.setUpWidgets(groupMetaData);
                            else view.hideWidgets();

                            if (response.getLatitude() != null && response.getLongitude() != null) {
                                lat = response.getLatitude();
                                lng = response.getLongitude();
                            }
                            view.setCurrentGroup(response);
                            view.setupGroupsSelected(response);
                            getReferralList();
                            view.showGroupsInformationUi(response);
                            break;
                        default:
                            if (altazoException != null) {
                                altazoException.printStackTrace();
                                Timber.e("User profile Error : %s", altazoException.getMessage());
                            } else {
                                Timber.e("User profile Error");
                            }
                            break;
                    }
                    view.hideProgressBar();
                });
    }

    /**
     * Deletes the activity album with the given numeric id as the logged-in user, wraps the
     * callback in an Observable that emits that id and tells the view about success or failure on
     * the main thread.
     */
    public void deleteActivity(String idGroup, String idActivity) {
        View view = view();
        if (view == null) return;

        Observable.create((Observable.OnSubscribe<Long>) subscriber ->
                AltazoApiHelper.set(view.getContext())
                        .accountId(UserDBEntity.loggedInId())
                        .albumApi()
                        .performDeleteAlbum(Long.parseLong(idActivity), (status, response, altazoException, objects) -> {
                            switch (status) {
                                case Valid:
                                    subscriber.onNext(Long.parseLong(idActivity));
                                    break;
                                default:
                                    subscriber.onError(altazoException);
                                    break;
                            }
                        }))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(deletedSuccess -> {
                            view.deletedActivity();
                        }, error -> {
                            view.showErrorDeleteActivity();
                            error.printStackTrace();
                        }
                );
    }

    /**
     * Grants the loaded owner admin rights on their planet; userEntity must already be set by a
     * group load. Success and failure both hide progress before updating the view.
     */
    void giveAccessToPlanet() {
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(
                userSecurityRepository.giveAdminAccessToPlanet(userEntity.planet_id, userEntity.user_id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dataGetPlanetCategory -> {
                                    Timber.e("User profile Succes : ");
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.userAdminPlanet(true);
                                    }
                                },
                                error -> {
                                    Timber.e("User profile Error : " + error.getMessage());
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.giveOrRemoveAccessError();
                                    }
                                }
                        )
        );
    }

    /**
     * Revokes the owner's planet admin rights, with the same preconditions and progress handling
     * as the grant.
     */
    void revokeAccessToPlanet() {
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(
                userSecurityRepository.revokeAdminAccessToPlanet(userEntity.planet_id, userEntity.user_id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dataGetPlanetCategory -> {
                                    Timber.e("User profile Succes : ");
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.userAdminPlanet(false);
                                    }
                                },
                                error -> {
                                    Timber.e("User profile Error : " + error.getMessage());
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.giveOrRemoveAccessError();
                                    }
                                }
                        )
        );
    }

    /**
     * Grants the loaded owner admin rights on their world, using world_id instead of planet_id.
     */
    void giveAccessToWorld() {
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(
                userSecurityRepository.giveAdminAccessToWorld(userEntity.world_id, userEntity.user_id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dataGetPlanetCategory -> {
                                    Timber.e("User profile Succes : ");
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.userAdminWorld(true);
                                    }
                                },
                                error -> {
                                    Timber.e("User profile Error : " + error.getMessage());
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.giveOrRemoveAccessError();
                                    }
                                }
                        )
        );
    }

    /**
     * Revokes the owner's world admin rights, mirroring giveAccessToWorld.
     */
    void revokeAccessToWorld() {
        View view = view();
        if (view != null) {
            view.showProgressBar();
        }
        subscriptions.add(
                userSecurityRepository.revokeAdminAccessToWorld(userEntity.world_id, userEntity.user_id).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                dataGetPlanetCategory -> {
                                    Timber.e("User profile Succes : ");
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.userAdminWorld(false);
                                    }
                                },
                                error -> {
                                    Timber.e("User profile Error : " + error.getMessage());
                                    if (view != null) {
                                        view.hideProgressBar();
                                        view.giveOrRemoveAccessError();
                                    }
                                }
                        )
        );
    }

    /**
     * Opens a chat with the group owner, passing the view's context only when it is an Activity
     * and null otherwise.
     */
    public void openOneToOneChat() {
        View view = view();
        if (view == null) return;

        if (view.getContext() instanceof Activity) {
            ChatManagerV3.getInstance().openOneToOneChat(view.getContext(), userEntity);
        } else {
            ChatManagerV3.getInstance().openOneToOneChat(null, userEntity);
        }
    }

    //endregion

    public void joinToGroup(Long groupsId, boolean showToast, Long executiveAccountId) {
        View view = view();
        if (view == null) return;

        AltazoApiHelper.set(view.getContext())
                .accountId(executiveAccountId)
                .userPermissionsApi()
                .performAddConnectionsToPermissionable(PermissionableType.ALBUM, groupsId, true, true, false, true, false, false, Collections.singletonList(UserDBEntity.loggedInId()),
                        showToast, (status, response, altazoException, objects) -> {
                            if (status == AltazoApiCall.Status.Valid) {
                                if (showToast) {
                                    ToastHelp.textShort("Group join request sent!");
                                }
                                // Reload the group status
                                loadGroupsSelected(false);
                            } else if (status == AltazoApiCall.Status.Invalid) {
                                // On Invalid it retries once with the manager's executive account
                                // when that differs from the one just used; the retry passes the
                                // same id, so the check fails on the second round and the
                                // recursion ends with the failure toast.
                                if (AltazoManager.getExecutiveAccountId() != null && !executiveAccountId.equals(AltazoManager.getExecutiveAccountId())) {
                                    // try again as the executive member if the account failed to join or request to join with the group
                                    joinToGroup(groupsId, showToast, AltazoManager.getExecutiveAccountId());
                                } else {
                                    ToastHelp.textShort("Failed to join or request to join group.");
                                }
                            }
                        });
    }

    /**
     * Screen contract the presenter talks to; it also extends the adapter, refresh, paging,
     * scroll, image-load, dashboard and menu listeners, so the class that implements it handles
     * those callbacks as well.
     */
    public interface View extends MvpView, HomeAdapter.Listener,
            ProfileTagsLayout.Listener,
            SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
            UserDetailsLayout.Listener,
            ScrollFeedbackRecyclerView.Callbacks, Callback,
            ActionsDashboardLayout.Listener, AppBarLayout.OnOffsetChangedListener, ActionsDashboardFragment.onDashBoardListener, GroupMenuListener {

        /**
         * Both take a view id that selects which status state to make visible, such as
         * R.id.tags_none or R.id.user_details_add_friend.
         */
        void showTagsStatus(int idId);
        void showFriendStatusUi(int idId);

        /**
         * The one-argument form is used for a filtered list; the two-argument form also passes the
         * active kind.
         */
        void showProfileTagList(List<Tags> tagList);
        void showProfileTagList(List<Tags> tagList, String kindTag);

        void showProfileSegmentedTagsUi(boolean isShow);


        void userAdminWorld(boolean isAdmin);

        void userAdminPlanet(boolean isAdmin);

        void giveOrRemoveAccessError();

        void showProgressBar();

        void hideProgressBar();



        /**
         * The more-results flag is boxed, so it can be null.
         */
        void showProfileActivities(List<ActivityItem> activityItems, boolean refresh, Boolean hasMoreResults);

        void showLoadingProfileActivities();

        void showErrorDeleteActivity();

        void showErrorProfileActivities(Throwable throwable);

        void deletedActivity();

        void showStreakInformationUi(StreakProfileResponse.UserStreakInfo userStreakInfo);

        void showVirtualOfficeResponseUi(VirtualOfficeResponse virtualOfficeResponse);

        /**
         * Receives the parent task, the matched achievement category, the matched child tasks and
         * a starting progress value.
         */
        void showCameraModule(TaskTypeResponse parentTask, Category category, ArrayList<TaskTypeResponse> childrenTask, int currentProgress);




        void openChatRoom(ChatRoomItem chatRoomItem);
        void showSharesResponseUi(UserEntity shares);


        void setupReferralUi(ReferralModel response);
        void goToChannels(String channelId, String channelName, String postId);
        void showUnPublished();
        void goToTraining(String trainingId, String levelId, String trainingName, String postId);

        void hideWidgets();
        void setUpWidgets(GroupMetaData groupMetaData);
        void showLoadingActivitiesUi();
        void hideActivitiesUi(boolean b);
        void showErrorActivitiesUi(AltazoException e);
        void hideLoading();
        void showActivitiesUi(List<ActivityItem> activityItems, boolean b, boolean hasMoreResults);

        /**
         * Consulted by loadActivities on refresh to choose between cursor and offset paging.
         */
        boolean isStackedEnabled();

        void showGroupsInformationUi(AlbumFullResponse albumFullResponse);

        void setupGroupsSelected(AlbumFullResponse albumFullResponse);

        void setCurrentGroup(AlbumFullResponse albumFullResponse);

        void setIsAdmin(boolean b);

        void showActionStatsUi(List<ActionStatsResponse.UserActionStat> actionStatList);

        void bindActionsStatsUi(List<ActionStatsResponse.UserActionStat> actionStats);

        void deletedUser();

        void deactivatedUser();

        void deleteUserError();
    }

    /**
     * For each hashkey, scans every achievement's tasks in the Altazo flat file and collects the
     * matching tasks as TaskTypeResponses, then opens the camera module with the repository's
     * parent task. Nothing happens for a null or empty list or an invalid response.
     */
    void updateTasks(List<String> hashkeys) {
        if (hashkeys != null && !hashkeys.isEmpty()) {
            View view = view();

            AltazoManager.getInstance().getAchievementFlatFile((status, response, altazoException, objects) -> {
                if (status != AltazoApiCall.Status.Valid || response == null) return;
                List<Category.Task> tasksMapped = new ArrayList<>();
                List<AchievementResponse> achievementResponseList = new ArrayList<>();
                List<String> rankTypes = new ArrayList<>();
                ArrayList<TaskTypeResponse> taskTypeResponseList = new ArrayList<>();
                // Ends up as the category of the last match, so with hashkeys matching in
                // categories X then Y the view receives Y.
                Category achievementDetails = null;

                // The outer loop over hashkeys keeps results in the order given; a duplicate
                // hashkey adds its tasks twice.
                for (String hashkey : hashkeys) {
                    for (AchievementResponse achievementResponse : response.getItems()) {
                        Category category = AltazoProxy.achievementToCategory(achievementResponse, true);
                        for (Category.Task task : category.tasks){
                            if (task.hashkey.equals(hashkey)){
                                tasksMapped.add(task);
                                achievementDetails = category;
                                TaskTypeResponse responseTask = new TaskTypeResponse();
                                responseTask.cloneFromTask(task);
                                taskTypeResponseList.add(responseTask);
                                rankTypes.add(achievementResponse.getRankType());
                            }
                        }
                    }
                }

                // The parent task must be read before the shared repository is cleared below.
                TaskTypeResponse parentTaskTypeResponse = AltazoProxy.categoryTaskToTaskTypeResponse(ActionTasksUpdateRepository.getInstance().getParentTask());

                if (view != null) {
                    view.showCameraModule(parentTaskTypeResponse, achievementDetails, taskTypeResponseList, 0);
                }
                //clear data
                ActionTasksUpdateRepository.getInstance().getTaskList().clear();
                ActionTasksUpdateRepository.getInstance().getRootTaskCount().clear();
                ActionTasksUpdateRepository.getInstance().getClickedSubtasks().clear();
                // Resetting the shared task state, the parent included, starts the next task flow
                // from empty.
                ActionTasksUpdateRepository.getInstance().setParentTask(null);

            });
        }
    }

    public void updateURLTasks(List<String> urlHashkeys) {
        if (urlHashkeys != null && !urlHashkeys.isEmpty()) {
            View view = view();
        }
    }

    /**
     * Loads the "activity" feed in one of two paging modes. Stacked mode follows the server cursor
     * in paginationIdentifier. Offset mode requests 25 items from the page start and stops once
     * hasMoreResults is false. A refresh asks the view which mode to use, and load-more calls
     * always use stacked mode.
     */
    void loadActivities(boolean isPullToRefresh, List<Integer> listIds, String activityTypes, List<Ownership> ownershipFilters) {
        // The page counter moves before the view check, so it changes even when no view is
        // attached.
        IsPullToRefresh(isPullToRefresh);
        final View view = view();
        if (view == null) return;

        int startIndex = currentPage * 25;

        boolean useStackedPaging = true;

        // Show the loading UI
        if (isPullToRefresh) {
            view.showLoadingActivitiesUi();
            useStackedPaging = view.isStackedEnabled();
        }

        if (useStackedPaging) {
            // set the pagination identifier to null when the next page is 0, this will refresh the feed
            if (startIndex == 0) {
                paginationIdentifier = null;
            } else {
                // prevent loading more results if the pagination identifier is null or empty, this could happen if the pagination identifier has not been set yet
                if (TextUtils.isEmpty(paginationIdentifier)) {
                    LogCat.d(HomePresenter.class.getSimpleName(), "Reached the end of the feed due to pagination identifier being null. Not loading more results.");
                    view.hideActivitiesUi(false);
                    return;
                }
            }
        } else {
            // if not using stacked paging, check if we have more results before trying to load them
            if (startIndex == 0 || hasMoreResults) {
            } else {
                LogCat.d(HomePresenter.class.getSimpleName(), "Reached the end of the feed due to hasMoreResults being false. Not loading more results.");
                view.hideActivitiesUi(false);
                return;
            }
        }

        // default to public and mine ownership if none is passed in
        if (ownershipFilters.size() == 0) {
            ownershipFilters.add(Ownership.PUBLIC);
            ownershipFilters.add(Ownership.MINE);
        }

        // if using stacked paging, send null for startIndex and pageLimit
        List<String> channelFilter = new ArrayList<>();
        channelFilter.add("activity");
        // Stacked mode sends no offset or limit but a stacked page size of 25 and the cursor;
        // offset mode sends the start index and 25 with no cursor. Recursion depth 4 and limit 100
        // are the same in both.
        Integer startIndexVal = (useStackedPaging) ? null : startIndex;
        Integer pageLimit = (useStackedPaging) ? null : 25;
        Integer recurseDepth = (useStackedPaging) ? 4 : 4;
        Integer recurseLimit = (useStackedPaging) ? 100 : 100;
        Integer stackedPageLimit = (useStackedPaging) ? 25 : null;
        String stackedPagingIdentifier = (useStackedPaging) ? paginationIdentifier : null;

        // Copied into an effectively final variable so the callback lambda can read the chosen
        // mode.
        boolean finalUseStackedPaging = useStackedPaging;

        AltazoApiHelper.set(view.getContext())
                .altazoInstance(AltazoSettings.albumInstance())
                .accountId(UserDBEntity.loggedInId())
                .albumApi()
                .performSearchCollections(null, null,
                        null, null, ownershipFilters,
                        channelFilter, null, null,
                        AlbumApiMap.ALBUM_START_DATE, true, startIndexVal, pageLimit,
                        null, null, null, null,
                        null, null, null, recurseDepth, recurseLimit, null, finalUseStackedPaging, null, stackedPageLimit, stackedPagingIdentifier,
                        null, null, null, null,
                        null, null, null, (status, response, altazoException, objects) -> {
                            switch (status) {
                                case Valid:
                                    // Each mode updates only its own end marker; a null or empty
                                    // cursor after a stacked page makes the next load-more stop at
                                    // the earlier cursor check.
                                    if (finalUseStackedPaging) paginationIdentifier = response.getPaginationIdentifier();
                                    else hasMoreResults = response.hasMoreResults();

                                    if (view != null) {
                                        view.showActivitiesUi(AltazoProxy.toActivityItemListFromFull(response.getItems()),
                                                isPullToRefresh, finalUseStackedPaging ? !TextUtils.isEmpty(paginationIdentifier) : hasMoreResults);
                                        view.hideLoading();
                                    }
                                    break;
                                default:
                                    if (view != null) {
                                        // Errors reach the view with the paging state unchanged,
                                        // but the page counter has already advanced.
                                        view.showErrorActivitiesUi(altazoException);
                                        view.hideActivitiesUi(false);
                                    }
                                    if (altazoException != null) {
                                        altazoException.printStackTrace();
                                    }
                                    break;
                            }
                        });
    }
}
