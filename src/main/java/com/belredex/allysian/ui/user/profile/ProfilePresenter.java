/*
 * Drives a user profile screen: it loads the viewed user's profile, shared tags, rank-based action
 * stats, streaks, points, referrals, virtual office and activities, and carries out follow,
 * friend, block, admin-access, deactivate, delete and chat actions. Nearly every method reads
 * view() first, runs a repository call or an AltazoApiHelper call wrapped in Observable.create on
 * the io scheduler, and hands the result to the View on the main thread. userId, set through
 * setUserId, must hold a numeric account id before requests start, because most calls parse it
 * into a Long. State is shared across calls: loadUserSelected fills lat and lng for
 * getReferralList, getConnectionInfo fills userEntity for the admin-access and chat methods,
 * loadTagList fills tagsList, privateTag and smartTag for filterTags and getIntentData, and
 * currentPage carries paging between loadProfileActivities calls.
 */
package com.belredex.allysian.ui.user.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.ActionStatsGroupModel;
import com.belredex.allysian.data.api.models.ChannelDetail;
import com.belredex.allysian.data.api.models.ReferralModel;
import com.belredex.allysian.data.api.models.ReferralUserModel;
import com.belredex.allysian.data.api.models.StreakProfileResponse;
import com.belredex.allysian.data.api.models.VirtualOfficeResponse;
import com.belredex.allysian.data.database.homedata.Tags;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.Post2;
import com.belredex.allysian.data.entities.PostDetail;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.di.scope.ActivityScope;
import com.belredex.allysian.domain.repository.ChannelRepository;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.TrainingRepository;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.altazo.AltazoSettings;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.home.HomeAdapter;
import com.belredex.allysian.ui.user.UserDetailsLayout;
import com.belredex.allysian.ui.user.tags.ProfileTagsLayout;
import com.belredex.allysian.utils.FileUtils;
import com.belredex.allysian.utils.ScrollFeedbackRecyclerView;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCall.Status;
import com.altazo.sdk.enums.AlbumApiMap;
import com.altazo.sdk.enums.ConnectionApiMap;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RankApiMap;
import com.altazo.sdk.enums.RankMode;
import com.altazo.sdk.enums.RankType;
import com.altazo.sdk.enums.SearchIndexMode;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AccountReferralElementResponse;
import com.altazo.sdk.responses.AccountReferralResponse;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.AlbumSearchResponse;
import com.altazo.sdk.responses.ConnectionListResponse;
import com.altazo.sdk.responses.ConnectionResponse;
import com.altazo.sdk.responses.RankPersonalFullResponse;
import com.altazo.sdk.responses.RankResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedConnectionResponse;
import com.squareup.picasso.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import org.parceler.Parcels;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Activity-scoped presenter whose fields hold the paging, tag and connection state of the one
 * profile named by userId.
 */
@ActivityScope
public class ProfilePresenter extends Presenter<ProfilePresenter.View> {

  /**
   * Callbacks this presenter drives. Results routed through the Rx chains here arrive on the main
   * thread. Results handled directly inside Altazo callbacks are passed on as they come.
   */
  public interface View extends MvpView, HomeAdapter.Listener, ProfileTagsLayout.Listener,
      SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, UserDetailsLayout.Listener, ScrollFeedbackRecyclerView.Callbacks,
      Callback, AppBarLayout.OnOffsetChangedListener {

    void goToTraining(String planetId, String worldId, String tierName, String levelName);

    void goToChannels(String planetId, String worldId, String channelId);

    /**
     * Receives the whole tag list together with the tab it belongs to: the tag name passed to
     * loadTagList, or kindTag when getIntentData redraws.
     */
    void showProfileTagList(List<Tags> tagsList, String type);

    /**
     * Receives an already filtered list from filterTags, which then also sets the tags status to
     * lnTags.
     */
    void showProfileTagList(List<Tags> tagsList);

    /**
     * Called here with R.id.tags_none when tags fail to load or contacts are deleted, and with
     * R.id.lnTags after filtering.
     */
    void showTagsStatus(@IdRes int status);

    void showProgressBar();

    void hideProgressBar();

    void giveOrRemoveAccessError();

    void userFollow(boolean isFollower);

    /**
     * Gets getItemCount of the FOLLOWER list, while setFollowingCount gets getFollowingCount of
     * the FOLLOWING list.
     */
    void setFollowerCount(Integer totalCount);

    void setFollowingCount(Integer totalCount);

    void userStatus(boolean isActive);
    void deactivatedUser();
    void deleteUserError();
    void deletedUser();

    /**
     * Receives one of the five status constants of this class: pending, requested, accept, remove
     * or reject.
     */
    void setFriendStatus(String response);

    void setFriendsCount(Integer count);

    void userAdminPlanet(boolean isAdmin);

    void userAdminWorld(boolean isAdmin);

    void isBlocked(boolean isBlocked, boolean isBlockedMe);

    void deletedActivity();

    void showErrorDeleteActivity();

    void showLoadingProfileActivities();

    void showErrorProfileActivities(Throwable error);

    /**
     * The flag echoes the isPullToRefresh argument of loadProfileActivities for the page just
     * loaded.
     */
    void showProfileActivities(List<ActivityItem> list, boolean isPullToRefresh);

    void showStreakInformationUi(StreakProfileResponse.UserStreakInfo streakInfo);

    void showActionStatsUi(List<ActionStatsGroupModel> data);

    /**
     * getUserRank calls this before showActionStatsUi with the same list in every branch,
     * including the empty list sent after a failure.
     */
    void bindActionsStatsUi(List<ActionStatsGroupModel> data);

    void showUnPublished();

    void showProfileSegmentedTagsUi(boolean isVisible);

    void setupUserSelected(UserEntity mUser);

    void setCurrentUser(UserDBEntity currentUser);

    /**
     * Takes a layout id: user_details_friend_none for the own profile, user_details_friend_loading
     * while contacts are deleted, then user_details_add_friend or user_details_friend_wrapper.
     */
    void showFriendStatusUi(int state);

    void showProfilePointsUI(RankPersonalFullResponse body);

    void showVirtualOfficeResponseUi(VirtualOfficeResponse body);

    void openChatRoom(ChatRoomItem chatRoomItem);

    void showSharesResponseUi(UserEntity userEntity);

    void setupReferralUi(ReferralModel referralModel);

    /**
     * The first flag comes from user.blocked or a connection's isBlocked, the second from
     * user.blocked_me; the connection calls in this class always pass false as the second.
     */
    void setBlockUser(boolean block, boolean blockMe);

    void showProfileInformationUi(UserEntity body);

  }

  /**
   * When true, loadProfileActivities returns before touching the view or the page counter.
   */
  private boolean isBlocked;
  private long totalCount;
  /**
   * Page of profile activities, with 25 items per page.
   */
  private int currentPage = 0;
  /**
   * Id of the profile being shown. It is compared with currentUser.user_id to tell the own profile
   * apart, and parsed with Long.parseLong or Long.valueOf for Altazo calls, which throw
   * NumberFormatException if it is null or not numeric.
   */
  private String userId;
  /**
   * Last filter type passed to filterTags, starting at "tag"; getIntentData reuses it when it
   * redraws the list.
   */
  private String kindTag = "tag";
  private ServerAPI serverAPI = Dependencies.getServerAPI();
  /**
   * Tags the viewed user shares with the signed-in user, after loadTagList has dropped zero-count
   * and formatted_identity entries; getIntentData adds to or removes from this same list.
   */
  private List<Tags> tagsList = new ArrayList<>();

  private List<ActivityItem> activityItems;
  private ContactsRepository contactsRepository;
  private UserProfileRepository userProfileRepository;
  private ChannelRepository channelRepository;
  private TrainingRepository trainingRepository;
  private UserSecurityRepository userSecurityRepository;
  /**
   * Read once in the constructor; its user_id decides whether the viewed profile is the signed-in
   * user's own.
   */
  private UserDBEntity currentUser;

  /**
   * Subsets of tagsList built at the end of a successful loadTagList: privateTag holds type "tag",
   * smartTag type "smart_tag". Both stay null until then, and filterTags treats null like empty.
   */
  private List<Tags> privateTag;
  private List<Tags> smartTag;

  /**
   * Only stores the repositories and reads the current user; no request starts until a load or
   * action method is called.
   */
  @Inject
  public ProfilePresenter(ContactsRepository contactsRepository,
      UserProfileRepository userProfileRepository,
      TrainingRepository trainingRepository,
      ChannelRepository channelRepository,
      UserSecurityRepository userSecurityRepository) {
    this.userSecurityRepository = userSecurityRepository;
    this.contactsRepository = contactsRepository;
    this.userProfileRepository = userProfileRepository;
    this.channelRepository = channelRepository;
    this.trainingRepository = trainingRepository;
    this.currentUser = UserDBEntity.get();
    this.activityItems = new ArrayList<>();
  }

  /**
   * Must be called before most load and action methods, since they read userId.
   */
  public void setUserId(String userId) {
    this.userId = userId;
  }

  /**
   * Segmented tags are shown only on someone else's profile; the own profile gets false.
   */
  void isShowSegmentedTags(){
    View mvpView = view();
    if (mvpView != null) {
      mvpView.showProfileSegmentedTagsUi(!currentUser.user_id.equals(userId));
    }
  }

  /**
   * Acts only on the signed-in user's own profile: it sets the none friend state and loads the
   * shared tags for the Location tab. For other profiles nothing happens here; their friend state
   * comes from the connection queries.
   */
  void checkFriendStatus() {

    if(currentUser.user_id.equals(userId)) {
      View mvpView = view();
      if (mvpView != null) {
        mvpView.showFriendStatusUi(R.id.user_details_friend_none);

        // Reached only while a view is attached, so a detached screen never starts the tag
        // request.
        loadTagList("Location");
      }
    }
  }

  /**
   * Connection view of the viewed user, set only when getConnectionInfo succeeds. The admin-access
   * methods read planet_id, world_id and user_id from it, and openOneToOneChat passes it on, so
   * getConnectionInfo must have delivered before those are used.
   */
  private UserEntity userEntity;

  /**
   * Errors are dropped, so the virtual office section keeps whatever it showed before.
   */
  void getVirtualOffice() {
    subscriptions.add(
        userProfileRepository.getVirtualOffice(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(body -> {
              View mvpView = view();
              if (mvpView != null) {
                mvpView.showVirtualOfficeResponseUi(body);
              }
            }, error -> {
            }));
  }

  /**
   * Coordinates of the viewed user, written by loadUserSelected only when the profile has both
   * values, and read by getReferralList to add one shares entry.
   */
  Double lat;
  Double lng;

  /**
   * Fetches the tags shared between the signed-in and viewed user and rebuilds tagsList,
   * privateTag and smartTag from them. The static ProfileActivity.listLocation is emptied first
   * and then filled with every Location-category tag before zero-count tags are removed, so it can
   * hold tags that the shown list does not. tagname only selects which tab the view displays.
   */
  private void loadTagList(final String tagname) {
    // Replaced before the request, so a failed request leaves it empty rather than holding the
    // previous profile's tags.
    ProfileActivity.listLocation = new ArrayList<>();

    subscriptions.add(
        userProfileRepository.getTagsWithMe(currentUser.user_id, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(body -> {
              tagsList = body.results;
              if (body.results != null) {
                for (Tags tags: body.results) {
                  if (tags.tag_category.title.equals("Location")) {
                    ProfileActivity.listLocation.add(tags);
                  }
                }
              }

              //Remove tag with userCount = 0
              Iterator<Tags> iterator = body.results.iterator();
              // Removing through the iterator avoids ConcurrentModificationException. Example:
              // userCount values 3, 0, 1 leave two tags; a negative count is removed too.
              while (iterator.hasNext()) {
                Tags element = iterator.next();
                if ( element.userCount <= 0) {
                  iterator.remove();
                }
              }
              //Remove end

              tagsList = body.results;

              // Works on tagsList, which is the body.results list itself, so formatted_identity
              // tags are removed from the response list in place.
              filterTagsFormatIdentity();

              // Split after both filters, so neither subset contains zero-count or
              // formatted_identity tags.
              privateTag = getFilterTags("tag");
              smartTag = getFilterTags("smart_tag");

              View mvpView = view();
              if (mvpView != null) {
                // The full list is shown here; the split subsets are used only when filterTags is
                // called.
                mvpView.showProfileTagList(tagsList, tagname);
              }
            }, error -> {
              View mvpView = view();
              if (mvpView != null) {
                mvpView.showTagsStatus(R.id.tags_none);
              }
            }));

  }

  /**
   * Loads the viewed user's total global rank, then turns it into action stats using up to four
   * rank types read from WhiteLabelDataRepository. Success binds and shows the converted list; a
   * failed rank call or a failed type lookup binds and shows an empty list, so the stats section
   * receives a value in every case.
   */
  void getUserRank() {
    View mvpView = view();
    if (mvpView == null) return;
    AltazoApiHelper.set(mvpView.getContext())
        .accountId(Long.valueOf(userId))
        .rankingApi().performGetUserRank(null, null, RankMode.GLOBAL, null, false, RankApiMap.TOTAL, true, 0, 0,
        (status, response, e, objects) -> {
          if (status == Status.Valid) {
            WhiteLabelDataRepository database = new WhiteLabelDataRepository(mvpView.getContext());
            // subscribeOn applies wherever it sits in the chain, so the type lookup still runs on
            // io and both handlers run on the main thread.
            database.getActionStatRankTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(actionStatsRankTypes -> {
                  // take(4).toList().toBlocking().first() collects the first four rank types
                  // synchronously; with six types only the first four are used, with two both are
                  // used, and with none an empty list is passed.
                  List<ActionStatsGroupModel> list = AltazoProxy.toUserActionStats(response, mvpView.getContext(),  Observable.from(actionStatsRankTypes).take(4).toList().toBlocking().first());
                  mvpView.bindActionsStatsUi(list);
                  mvpView.showActionStatsUi(list);
                }, throwable -> {
                  mvpView.bindActionsStatsUi(new ArrayList<>());
                  mvpView.showActionStatsUi(new ArrayList<>());
                  if (throwable != null)
                    throwable.printStackTrace();
                });
          } else {
            mvpView.bindActionsStatsUi(new ArrayList<>());
            mvpView.showActionStatsUi(new ArrayList<>());
            if (e != null)
              e.printStackTrace();
          }
        });
  }

  /**
   * Reads the streak rank type, then asks for the viewed user's rank of that type and shows the
   * best and current streak of the first ranking. Only a Valid status emits; any other status
   * sends nothing, so showStreakInformationUi is not called.
   */
  void getUserStreaks() {
    View mvpView = view();
    if (mvpView == null) return;

    // toBlocking().first() waits on the calling thread before the request starts, and throws
    // NoSuchElementException if the lookup emits nothing.
    String streaks = new WhiteLabelDataRepository(mvpView.getContext())
        .getStreaksRankType().toBlocking().first();
    subscriptions.add(Observable.create((Observable.OnSubscribe<StreakProfileResponse.UserStreakInfo>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(Long.valueOf(userId))
          .rankingApi().performGetUserRank(null, streaks, RankMode.GLOBAL, null, true, RankApiMap.TOTAL, true, 0, 10,
          (IOnFinished<RankPersonalFullResponse>) (status, response, e, o) -> {
            if (status == Status.Valid) {
              StreakProfileResponse.UserStreakInfo streakInfo = new StreakProfileResponse().new UserStreakInfo();
              // Only the first ranking is read, through the break; with no rankings the
              // UserStreakInfo keeps its initial field values and is still emitted.
              for (RankResponse rank : response.getRankings()) {
                streakInfo.bestStreak = rank.getStreakBestCount();
                streakInfo.currentStreak = rank.getStreakCount();
                break;
              }
              subscriber.onNext(streakInfo);
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mvpView::showStreakInformationUi, Throwable::printStackTrace));

  }

  /**
   * Requests the BADGE_POINTS rank of the viewed user and passes the full response to
   * showProfilePointsUI; non-Valid statuses emit nothing.
   */
  void getUserPoints() {
    View mvpView = view();
    if (mvpView == null) return;

    Observable.create((Observable.OnSubscribe<RankPersonalFullResponse>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(Long.valueOf(userId))
          .rankingApi().performGetUserRank(null, RankType.BADGE_POINTS.toString(), RankMode.GLOBAL, null, false,
          RankApiMap.TOTAL, true, 0, 10,
          (IOnFinished<RankPersonalFullResponse>) (status, response, e, o) -> {
            if (status == Status.Valid) {
              subscriber.onNext(response);
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mvpView::showProfilePointsUI, Throwable::printStackTrace);

  }

  /**
   * Sends a connection request with a fixed greeting from the signed-in account to the viewed
   * user, only when the two differ. Success marks the status pending; failure shows the add-friend
   * error toast and prints the trace.
   */
  void callAddFriend() {
    if(!currentUser.user_id.equals(userId)) {
      View mvpView = view();
      if (mvpView == null) return;

      Observable.create((Observable.OnSubscribe<String>) subscriber -> {
        AltazoApiHelper.set(mvpView.getContext())
            .accountId(UserDBEntity.loggedInId())
            .connectionApi()
            .performRequestConnection(Long.parseLong(userId), "Hi...",
                new IOnFinished<AltazoResponse>() {
                  @Override
                  public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
                    if (status == Status.Valid) {
                      // The same constant the PENDING list check sends, so both paths drive one
                      // view state.
                      subscriber.onNext(PENDING_FRIEND_STATUS);
                    } else {
                      subscriber.onError(e);
                    }
                  }
                });
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(mvpView::setFriendStatus, e -> {
            Toast.makeText(mvpView.getContext(), mvpView.getContext()
                .getString(R.string.user_error_add_friend), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
          });
    }
  }

  /**
   * Loads one connection list of the viewed user, not of the signed-in user. The offset is always
   * 0. The list type travels in the Pair because one subscriber handles every type.
   */
  void getConnectionsFollowInfo(ConnectionApiMap status){
    View mvpView = view();
    if (mvpView == null) return;


    // Each call emits one Pair that carries the requested type and the list back to the shared
    // subscriber below.
    Observable.create((Observable.OnSubscribe<Pair<ConnectionApiMap, ConnectionListResponse>>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(Long.parseLong(userId))
          .connectionApi().performGetConnections(null, Collections.singletonList(status), "",
          ConnectionApiMap.DISPLAY, false, 0, 0,
          (IOnFinished<ConnectionListResponse>) (s, response, e, objects) -> {
            if (s == Status.Valid) {
              subscriber.onNext(new Pair<>(status, response));
            } else {
              // Non-Valid statuses are only logged; nothing is emitted, so counts and friend state
              // keep their previous values.
              Timber.e("getConnectionsFollowInfo %s", s.name());
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(pair -> {
          ConnectionApiMap type = pair.first;
          ConnectionListResponse response = pair.second;
          // FOLLOWER updates the count and the follow and block flags; FOLLOWING sets only a
          // count; FRIENDS, REQUESTED and PENDING form the friend-status chain in checkFriendUser,
          // checkRequestedFriendUser and checkPendingFriendUser. Any other type is ignored.
          if (type == ConnectionApiMap.FOLLOWER) {
            mvpView.setFollowerCount(response.getItemCount());
            checkFollowingUser(response.getConnections());
          }else if(type == ConnectionApiMap.FOLLOWING){
            mvpView.setFollowingCount(response.getFollowingCount());
          }else if (type ==ConnectionApiMap.PENDING) {
            checkPendingFriendUser(response.getConnections());
          }
          else if (type ==ConnectionApiMap.REQUESTED) {
            checkRequestedFriendUser(response.getConnections());
          }
          else if (type ==ConnectionApiMap.FRIENDS) {
            mvpView.setFriendsCount(response.getFriendCount());
            checkFriendUser(response.getConnections());
          }
        }, Throwable::printStackTrace);
  }


  /**
   * Looks up the connection between the signed-in account and the viewed user by calling
   * performAddConnection with every optional argument null, and stores the converted item in
   * userEntity. No view method is called; failures are only logged.
   */
  public void getConnectionInfo() {
    View mvpView = view();
    if (mvpView == null) return;


    Observable.create((Observable.OnSubscribe<UserEntity>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(UserDBEntity.loggedInId())
          .connectionApi().performAddConnection(null, Long.valueOf(userId), null, null, null, null, null, null,
          (IOnFinished<WrappedConnectionResponse>) (status, response, e, objects) -> {
            if (status == Status.Valid) {
              subscriber.onNext(AltazoProxy.toUserEntity(response.getItem()));
            } else {
              Timber.e("getConnectionInfo %s", status.name());
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(userEntity -> {
          this.userEntity = userEntity;
        }, Throwable::printStackTrace);
  }

  /**
   * Searches the viewed user's follower list for the signed-in account; on a match it reports
   * following and that entry's block flag. With no match nothing is sent, so a follow state shown
   * earlier stays on screen.
   */
  private void checkFollowingUser(List<ConnectionResponse> connections){
    View mvpView = view();
    if (mvpView == null) return;

    for (ConnectionResponse item : connections){
      // Both ids are unboxed with longValue so they compare by value; == on two Long objects would
      // compare references.
      if (UserDBEntity.loggedInId().longValue() == item.getConnectionAccountId().longValue()){
        mvpView.userFollow(true);
        mvpView.setBlockUser(item.isBlocked(), false);
        break;
      }
    }
  }

  /**
   * Same account match as checkFollowingUser, but reports only the block flag.
   */
  private void checkBlockUser(List<ConnectionResponse> connections){
    View mvpView = view();
    if (mvpView == null) return;

    for (ConnectionResponse item : connections){
      if (UserDBEntity.loggedInId().longValue() == item.getConnectionAccountId().longValue()){
        mvpView.setBlockUser(item.isBlocked(), false);
        break;
      }
    }
  }

  /**
   * Status sent after a connection request succeeds or when the signed-in account appears as
   * pending.
   */
  private static final String PENDING_FRIEND_STATUS = "PENDING_FRIEND_STATUS";
  /**
   * Last step of the friend chain. The loop stops at the signed-in account's entry whether or not
   * it is pending, and with no pending entry nothing is sent.
   */
  private void checkPendingFriendUser(List<ConnectionResponse> connections){
    if (view() == null) return;

    for (ConnectionResponse item : connections){
      if (UserDBEntity.loggedInId().longValue() == item.getConnectionAccountId().longValue()){
        if (item.isFriendRequestPending()){
          view().setFriendStatus(PENDING_FRIEND_STATUS);
        }
        break;
      }
    }
  }

  private static final String REQUESTED_FRIEND_STATUS = "REQUESTED_FRIEND_STATUS";
  /**
   * Second step of the friend chain: a requested entry for the signed-in account sets REQUESTED
   * and ends the chain; otherwise the PENDING list is queried next.
   */
  private void checkRequestedFriendUser(List<ConnectionResponse> connections){
    View mvpView = view();
    if (mvpView == null) return;

    for (ConnectionResponse item : connections){
      if (UserDBEntity.loggedInId().longValue() == item.getConnectionAccountId().longValue()){
        if (item.isFriendRequested()){
          mvpView.setFriendStatus(REQUESTED_FRIEND_STATUS);
          return;
        }
      }
    }

    getConnectionsFollowInfo(ConnectionApiMap.PENDING);
  }

  private static final String ACCEPT_FRIEND_STATUS = "ACCEPT_FRIEND_STATUS";
  /**
   * First step of the friend chain started by getConnectionsFollowInfo(FRIENDS), and each miss
   * costs one more request. Example: for a signed-in user who is neither friend nor requested but
   * pending, FRIENDS finds no match, REQUESTED finds none, and the PENDING query finally sets
   * PENDING_FRIEND_STATUS.
   */
  private void checkFriendUser(List<ConnectionResponse> connections){
    View mvpView = view();
    if (mvpView == null) return;

    for (ConnectionResponse item : connections){
      if (UserDBEntity.loggedInId().longValue() == item.getConnectionAccountId().longValue()){
        if (item.isFriend()){
          mvpView.setFriendStatus(ACCEPT_FRIEND_STATUS);
          return;
        }
      }
    }

    // A matching entry that is not a friend also falls through to here, since the return sits
    // inside the isFriend check.
    getConnectionsFollowInfo(ConnectionApiMap.REQUESTED);
  }

  /**
   * Follows or unfollows according to follow, using a helper built without a view context. The
   * view gets the server's isFollowing value, not the requested one, and the follower list is then
   * reloaded.
   */
  void followUser(boolean follow){
    View mvpView = view();
    if (mvpView == null) return;
    // Guards the Long.parseLong below against null or empty ids; a non-numeric id still throws.
    if(TextUtils.isEmpty(userId)) return;
    Observable.create((Observable.OnSubscribe<Boolean>) subscriber -> {
      AltazoApiHelper.noContext("add_user")
          .accountId(UserDBEntity.loggedInId())
          .connectionApi().performAddConnection(null, Long.parseLong(userId), null, null, null, null, follow, null,
          new IOnFinished<WrappedConnectionResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, WrappedConnectionResponse response, AltazoException e, Object... objects) {
              if (status == Status.Valid)
                subscriber.onNext(response.getItem().isFollowing());
              else
                Timber.e("followUser %s", status.name());
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aBoolean -> {
          mvpView.userFollow(aBoolean);
          // Reloading FOLLOWER refreshes the follower count and, through checkFollowingUser, the
          // block flag.
          getConnectionsFollowInfo(ConnectionApiMap.FOLLOWER);
        }, Throwable::printStackTrace);
  }

  /**
   * Passes true in the sixth argument of performAddConnection, where callUnblockContacts passes
   * false, and hands the returned isBlocked value to the view with false as the second flag.
   */
  void callBlockContacts() {
    if(!currentUser.user_id.equals(userId)) {
      View mvpView = view();
      if (mvpView == null) return;

      Observable.create((Observable.OnSubscribe<Pair<Boolean, Boolean>>) subscriber -> {
        AltazoApiHelper.set(mvpView.getContext())
            .accountId(UserDBEntity.loggedInId())
            .connectionApi().performAddConnection(null, Long.parseLong(userId), null, null, null, true, null, null,
                        new IOnFinished<WrappedConnectionResponse>() {
              @Override
              public void onFinished(AltazoApiCall.Status status, WrappedConnectionResponse response, AltazoException e, Object... objects) {
                if (status == Status.Valid) {
                  Pair<Boolean, Boolean> pair = new Pair<>(response.getItem().isBlocked(), false);
                  subscriber.onNext(pair);
                } else
                  Timber.e("followUser %s", status.name());
              }
            });
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(pair -> {
            mvpView.setBlockUser(pair.first, pair.second);
          }, Throwable::printStackTrace);
    }
  }

  /**
   * Same request and result handling as callBlockContacts, with false in that sixth argument.
   */
  void callUnblockContacts() {
    if(!currentUser.user_id.equals(userId)) {
      View mvpView = view();
      if (mvpView == null) return;

      Observable.create((Observable.OnSubscribe<Pair<Boolean, Boolean>>) subscriber -> {
        AltazoApiHelper.set(mvpView.getContext())
            .accountId(UserDBEntity.loggedInId())
            .connectionApi().performAddConnection(null, Long.parseLong(userId), null, null, null, false, null, null,
            new IOnFinished<WrappedConnectionResponse>() {
              @Override
              public void onFinished(AltazoApiCall.Status status, WrappedConnectionResponse response, AltazoException e, Object... objects) {
                if (status == Status.Valid) {
                  Pair<Boolean, Boolean> pair = new Pair<>(response.getItem().isBlocked(), false);
                  subscriber.onNext(pair);
                } else
                  Timber.e("callUnblockContacts %s", status.name());
              }
            });
      }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(pair -> {
            mvpView.setBlockUser(pair.first, pair.second);
          }, Throwable::printStackTrace);
    }
  }

  /**
   * Removes the viewed user through ContactsRepository.callDeleteTag rather than the connection
   * API. The friend area shows loading first, then the add-friend state with no tags on success,
   * or the error toast and the wrapper state on failure.
   */
  void callDeleteContacts() {
    if(!currentUser.user_id.equals(userId)) {
      View mvpView = view();
      // Loading is shown only with a view attached, but the request starts either way; its
      // handlers look up view() again.
      if (mvpView != null) mvpView.showFriendStatusUi(R.id.user_details_friend_loading);

      List<String> friend = new ArrayList<>();
      friend.add(userId);
      subscriptions.add(
          contactsRepository.callDeleteTag(currentUser.user_id,friend)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(aVoid -> {
                View view = view();
                if (view != null) {
                  view.showFriendStatusUi(R.id.user_details_add_friend);
                  view.showTagsStatus(R.id.tags_none);
                }
              }, error -> {
                View view = view();
                if (view != null) {
                  Toast.makeText(view.getContext(), view.getContext()
                      .getString(R.string.user_error_delete_contacts), Toast.LENGTH_SHORT).show();

                  view.showFriendStatusUi(R.id.user_details_friend_wrapper);
                }
              }));
    }
  }

  /**
   * Loads the viewed user's referral children and builds a ReferralModel: sharesCount from the
   * invite total, rippleCount from the children total, every child in rippleList, and level-one
   * children also in signUpsList. If loadUserSelected stored coordinates, one coordinate-only
   * entry goes into sharesList. Non-Valid statuses reach the error handler, which only prints the
   * trace.
   */
  public void getReferralList(){
    View mvpView = view();
    if (mvpView == null) return;
    Observable.create((Observable.OnSubscribe<ReferralModel>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(Long.valueOf(userId))
          .accountApi().performReferralList(Long.valueOf(userId), "GET_CHILDREN", 0, 0, 0, 0, 100, 0, 100, true,
          new IOnFinished<AccountReferralResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AccountReferralResponse response, AltazoException e, Object... objects) {
              if (status == Status.Valid) {
                List<ReferralUserModel> signUpsList = new ArrayList<>();
                List<ReferralUserModel> rippleList = new ArrayList<>();
                ReferralModel referralModel = new ReferralModel();
                referralModel.sharesCount = response.getTotalInviteCount();
                // Children may be absent, leaving rippleCount and both lists as ReferralModel
                // created them.
                if(response.getChildren() != null) {
                  referralModel.rippleCount = response.getChildren().getTotalNumber();
                  if (response.getChildren().getList() != null) {
                    for (AccountReferralElementResponse referralElemetns :
                        response.getChildren().getList()) {
                      ReferralUserModel referralUserModel = new ReferralUserModel();
                      referralUserModel.accountId = referralElemetns.getAccountId();
                      referralUserModel.ancestorTotalNumber = referralElemetns.getAncestorTotalNumber();
                      referralUserModel.childrenTotalNumber = referralElemetns.getChildrenTotalNumber();
                      referralUserModel.contactEmail = referralElemetns.getContactEmail();
                      referralUserModel.display = referralElemetns.getDisplay();
                      referralUserModel.latitude = referralElemetns.getLatitude();
                      referralUserModel.longitude = referralElemetns.getLongitude();
                      referralUserModel.levelFromMain = referralElemetns.getLevelFromMain();
                      referralUserModel.locationLastUpdated = referralElemetns.getLocationLastUpdated();
                      referralUserModel.profileImage = referralElemetns.getProfileImage();
                      rippleList.add(referralUserModel);
                      // Example: children with levelFromMain 1, 2 and 1 give three ripple entries
                      // and two sign-ups, and raise signUpsCount by two.
                      if (referralElemetns.getLevelFromMain() == 1) {
                        referralModel.signUpsCount++;
                        signUpsList.add(referralUserModel);
                      }
                    }
                  }
                }
                // addAll appends to the lists the model already holds.
                referralModel.rippleList.addAll(rippleList);
                referralModel.signUpsList.addAll(signUpsList);

                // Both coordinates are required; the entry carries only latitude and longitude.
                if (lat != null && lng != null){
                  ReferralUserModel userModel = new ReferralUserModel();
                  userModel.latitude =lat;
                  userModel.longitude=lng;
                  referralModel.sharesList.add(userModel);
                }

                subscriber.onNext(referralModel);
              } else {
                subscriber.onError(e);
              }
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mvpView::setupReferralUi, Throwable::printStackTrace);
  }

  /**
   * Returns a new list of the tagsList entries whose type equals type, in their order; a null or
   * empty tagsList gives an empty list.
   */
  private List<Tags> getFilterTags(String type) {
    List<Tags> tagses = new ArrayList<>();
    if (tagsList != null && tagsList.size() > 0) {
      for (Tags tag : tagsList) {
        if (tag.type.equals(type))
          tagses.add(tag);
      }
    }
    return tagses;
  }

  /**
   * Removes, in place, every tag whose category hashkey is formatted_identity.
   */
  private void filterTagsFormatIdentity() {
    Iterator<Tags> iterator = tagsList.iterator();
    while (iterator.hasNext()) {
      Tags element = iterator.next();
      if ( element.tag_category.hashkey.equals("formatted_identity")) {
        iterator.remove();
      }
    }
  }

  /**
   * Shows one tab of the tags: "tag" gives privateTag, and any other value is taken as a smart-tag
   * category title, so filterTags("Location") keeps the smart tags titled Location. The type is
   * kept in kindTag, and the list shown is empty until loadTagList has succeeded.
   */
  void filterTags(String type) {
    kindTag = type;
    List<Tags> tagses = new ArrayList<>();
    if (type.equals("tag")) {
      if (privateTag != null && privateTag.size() > 0) {
        // The privateTag list itself is handed on, not a copy.
        tagses = privateTag;
      }
    } else {
      if (smartTag != null && smartTag.size() > 0) {
        for (Tags tag : smartTag) {
          if (tag.tag_category.title.equals(type))
            tagses.add(tag);
        }
      }
    }

    View mvpView = view();
    if (mvpView != null) {
      mvpView.showProfileTagList(tagses);
      mvpView.showTagsStatus(R.id.lnTags);
    }
  }

  /**
   * Loads one page of 25 activity albums of the viewed user. IsPullToRefresh moves the page first:
   * a refresh uses page 0 and offset 0, the next load-more page 1 and offset 25, the one after
   * offset 50; a first call with false starts at offset 25. The page is not rolled back if the
   * request fails.
   */
  void loadProfileActivities(final boolean isPullToRefresh) {

    if (isBlocked) return;

    View mvpView = view();
    if (mvpView == null) return;

    IsPullToRefresh(isPullToRefresh);
    int offset = currentPage * 25;
    if (isPullToRefresh) mvpView.showLoadingProfileActivities();

    List<Ownership>ownerships = new ArrayList<>();
    // The list is created just above, so PUBLIC and MINE are always added.
    if (ownerships.size() == 0){
      ownerships.add(Ownership.PUBLIC);
      ownerships.add(Ownership.MINE);
    }

    Observable.create((Observable.OnSubscribe<Pair<List<ActivityItem>, Boolean>>) subscriber -> {
      // Searches the album instance as the signed-in account for type activity and the viewed
      // user's id, ordered by ALBUM_START_DATE; the 25 after offset matches the page step used for
      // offset.
      AltazoApiHelper.noContext("album_search_user")
          .altazoInstance(AltazoSettings.albumInstance())
          .accountId(UserDBEntity.loggedInId()).albumApi().performSearchAlbums(null, Long.valueOf(Long.parseLong(userId)),
          null, ownerships, "activity", AlbumApiMap.ALBUM_START_DATE,
          true, offset, 25, null, null, null,
          new IOnFinished<AlbumSearchResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AlbumSearchResponse response, AltazoException e, Object... objects) {
              switch (status) {
                case Valid:
                  // The refresh flag travels with the items so the view receives both together on
                  // the main thread.
                  Pair<List<ActivityItem>, Boolean> pair = new Pair<>(AltazoProxy.toActivityItemList(response.getItems()), isPullToRefresh);
                  subscriber.onNext(pair);
                  break;
                default:
                  // Any non-Valid status goes to showErrorProfileActivities.
                  subscriber.onError(e);
                  break;
              }
            }
          });
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
          pair -> mvpView.showProfileActivities(pair.first, pair.second),
          mvpView::showErrorProfileActivities);

  }

  /**
   * A refresh resets paging, and any other call advances one page.
   */
  private void IsPullToRefresh(boolean isPullToRefresh) {
    if (isPullToRefresh) currentPage = 0;
    else currentPage++;
  }

  void getStreakProfile() {
    View mvpView = view();
    if (mvpView == null) return;

  }

  void getActionStats() {
    View mvpView = view();
    if (mvpView == null) return;
  }

  /**
   * Opens a one-to-one chat with no context; a null user does nothing.
   */
  public void checkExistRoom(UserEntity user) {
    if (user != null) {
      ChatManagerV3.getInstance().openOneToOneChat(null, user);
    }
  }

  /**
   * Fetches the planet and channel albums in one collection search and opens the channel only when
   * the post and its channel are both published and visible, otherwise showUnPublished. On failure
   * an exception message containing 404 also counts as unpublished, and other failures show the
   * common error toast. worldId is only passed through.
   */
  void checkChannelsPublished(final String planetId, final String worldId, final String channelId) {
    final View mvpView = view();
    List<Long> collectionIds = new ArrayList<>();
    collectionIds.add(Long.parseLong(planetId));
    collectionIds.add(Long.parseLong(channelId));
    AltazoApiHelper.set(mvpView.getContext())
        .accountId(UserDBEntity.loggedInId())
        .albumApi()
        .performSearchCollections(null, null, collectionIds, null,
            Collections.singletonList(Ownership.ALL), null, null, null, AlbumApiMap.ALBUM_ID,
            null, 0, collectionIds.size(), null, null, null, null,
            null, null, null, null, null, SearchIndexMode.RDS,
            false, null, null, null, null, null, null,
            null, null, null, null, (status, response, e, o) -> {
              if (status == Status.Valid) {
                PostDetail postDetail;
                ChannelDetail channel = null;
                Post2 post = null;
                for (AlbumFullResponse item : response.getItems()) {
                  // Each item is matched by id: the planet becomes the ChannelDetail and the
                  // channel becomes the post.
                  if (((long) item.getAlbumId()) == Long.parseLong(planetId)) {
                    channel = AltazoProxy.toChannelDetail(item, null, false);
                  } else if (((long) item.getAlbumId()) == Long.parseLong(channelId)) {
                    post = AltazoProxy.toChannelPost(item, planetId, false);
                  }
                }
                postDetail = AltazoProxy.toChannelPostDetail(channel, post, null);
                if (postDetail.is_published && postDetail.visibility_show && postDetail.channel.is_published && postDetail.channel.visibility_show)
                  mvpView.goToChannels(planetId, worldId, channelId);
                else mvpView.showUnPublished();
              } else {
                if (e != null && e.getMessage() != null && e.getMessage().contains("404")) {
                  mvpView.showUnPublished();
                } else {
                  Toast.makeText(mvpView.getContext(), mvpView.getContext()
                      .getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
                }
              }
            });
  }

  /**
   * Checks the first training post detail for planetId, worldId and levelName; all six flags,
   * published and visible for the post, its level and its tier, must be true before navigation.
   * Any false flag shows unPublished, and an error shows the common error toast. tierName is only
   * passed through.
   */
  void checkTrainingPublished(final String planetId, final String worldId, final String tierName, final String levelName) {
    final View mvpView = view();
    subscriptions.add(
        trainingRepository.getTrainingPostDetail(planetId, worldId, levelName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(postDetailList -> {
              if (mvpView != null)
                if (postDetailList.get(0).is_published && postDetailList.get(0).visibility_show && postDetailList.get(0).level.is_published && postDetailList.get(0).level.visibility_show  && postDetailList.get(0).tier.is_published && postDetailList.get(0).tier.visibility_show ) {
                  mvpView.goToTraining(planetId, worldId, tierName, levelName);
                } else
                  mvpView.showUnPublished();
            }, error -> {
              if (mvpView != null)
                Toast.makeText(mvpView.getContext(), mvpView.getContext()
                    .getString(R.string.msg_common_error), Toast.LENGTH_SHORT).show();
            }));
  }

  /**
   * Casts the view context to Activity and lets FileUtils clear its intent; a context that is not
   * an Activity makes the cast throw ClassCastException.
   */
  void clearIntent() {
    View mvpView = view();
    if (mvpView != null)
      FileUtils.clearIntent(((Activity) mvpView.getContext()).getIntent());
  }

  /**
   * Returns the is_tag_profile boolean extra of the hosting Activity's intent; false with no view,
   * no extras or no such key. Like clearIntent it needs the view context to be an Activity.
   */
  public boolean isTag(){
    View mvpView = view();
    if (mvpView != null){
      Bundle bundle = ((Activity) mvpView.getContext()).getIntent().getExtras();
      if (bundle != null && bundle.containsKey("is_tag_profile")) {
        return bundle.getBoolean("is_tag_profile");
      }
    }
    return false;
  }

  /**
   * Applies a tag list passed in arg_tag_obj: a non-empty list adds each tag not already in
   * tagsList by equals, an empty list removes every tag of type "tag", and a missing or null list
   * changes and redraws nothing. Example: tagsList A, B with incoming B, C becomes A, B, C.
   * privateTag and smartTag are not rebuilt here.
   */
  public void getIntentData(Intent intent){
    View mvpView = view();
    if (mvpView == null) return;

    Bundle bundle = intent.getExtras();
    if (bundle != null && bundle.containsKey("arg_tag_obj")) {
      // Parcels.unwrap restores the list that Parceler wrapped; the cast to List of Tags is
      // unchecked.
      List<Tags> tag = (List<Tags>) Parcels.unwrap(bundle.getParcelable("arg_tag_obj"));

      if(tag != null){
        if (tag.size() > 0){
          for (Tags item : tag){
            if (!tagsList.contains(item)){
              tagsList.add(item);
            }
          }
        }
        else {
          Iterator<Tags> iterator = tagsList.iterator();
          while (iterator.hasNext()) {
            Tags element = iterator.next();
            if ( element.type.equals("tag")) {
              iterator.remove();
            }
          }
        }

        // Redrawn under kindTag, the type last passed to filterTags.
        mvpView.showProfileTagList(tagsList, kindTag);
      }
    }
  }


  /**
   * Deactivates the viewed user through UserSecurityRepository. The view captured at the start,
   * which may be null, receives every callback; success reports deactivatedUser, and failure
   * reports the same deleteUserError as deleteUser.
   */
  void deactivateUser() {
    View mvpView = view();
    if (mvpView != null)
      mvpView.showProgressBar();
    subscriptions.add(
        userSecurityRepository.deactivateUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {

              if (mvpView != null) {
                mvpView.deactivatedUser();
                mvpView.hideProgressBar();
              }
            },error -> {
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.deleteUserError();
              }
            }));
  }

  /**
   * Same flow as deactivateUser, but calls deleteUser and reports deletedUser on success.
   */
  void deleteUser() {
    View mvpView = view();
    if (mvpView != null)
      mvpView.showProgressBar();
    subscriptions.add(
        userSecurityRepository.deleteUser(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {

              if (mvpView != null) {
                mvpView.deletedUser();
                mvpView.hideProgressBar();
              }
            },error -> {
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.deleteUserError();
              }
            }));
  }

  /**
   * Loads the viewed user's profile as the signed-in account, passing updateViewedDate and the
   * viewed id as connectionAccountId. On Valid it stores coordinates, hands the view the current
   * and selected user, starts getReferralList, shows the profile and the block flags, then hides
   * the progress bar; any other status hides it and logs.
   */
  void loadUserSelected() {
    View mvpView = view();
    if (mvpView == null) return;

    mvpView.showProgressBar();
    AltazoApiHelper.set(mvpView.getContext())
        .addParam("updateViewedDate", true)
        .addParam("connectionAccountId", Long.parseLong(userId))
        .accountId(UserDBEntity.loggedInId())
        .accountApi()
        .performGetProfile((status, response, e, objects) -> {
          switch (status) {
            case Valid:
              // Coordinates are stored only when both exist; otherwise an earlier pair is kept.
              if((response.getProfileInfo() != null) && (response.getProfileInfo().getLatitude() != null) && (response.getProfileInfo().getLongitude() != null)) {
                lat = response.getProfileInfo().getLatitude();
                lng = response.getProfileInfo().getLongitude();
              }

          UserEntity user = AltazoProxy.toUserEntity(response);

          mvpView.setCurrentUser(currentUser);
          mvpView.setupUserSelected(user);
          // Runs after lat and lng are set, so the referral model can include the shares entry.
          getReferralList();
          mvpView.showProfileInformationUi(user);
          // The blocked fields are numbers; any non-zero value counts as true.
          mvpView.setBlockUser(user.blocked != 0, user.blocked_me != 0);
          mvpView.hideProgressBar();

              break;
            default:
              // On failure the error is logged and the progress bar is hidden.
              mvpView.hideProgressBar();
              if (e != null) {
                Timber.e("User profile Error : %s", e.getMessage());
              } else
                Timber.e("User profile Error");
              break;
          }
        });
  }

  /**
   * Deletes the album whose id is activityId; the view learns the outcome through deletedActivity
   * or showErrorDeleteActivity.
   */
  public void deleteActivity(final String albumId, final String activityId){
    View mvpView = view();
    if (mvpView == null) return;
    Observable.create((Observable.OnSubscribe<Long>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(UserDBEntity.loggedInId())
          .albumApi().performDeleteAlbum(Long.parseLong(activityId), (status, response, e, objects) -> {
        switch (status) {
          case Valid:
            subscriber.onNext(Long.parseLong(activityId));
            break;
          default:
            subscriber.onError(e);
            break;
        }
      });
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
        id -> mvpView.deletedActivity(),
        e -> {
          mvpView.showErrorDeleteActivity();
          e.printStackTrace();
        });
  }

  /**
   * Grants planet admin access for userEntity's planet_id and user_id, so getConnectionInfo must
   * have filled userEntity first. Success hides the progress bar and reports admin true; failure
   * hides it and reports giveOrRemoveAccessError.
   */
  void giveAccessToPlanet() {
    View mvpView = view();
    if (mvpView != null)
      mvpView.showProgressBar();
    subscriptions.add(
        userSecurityRepository.giveAdminAccessToPlanet(userEntity.planet_id, userEntity.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {
              Timber.e("User profile Succes : ");
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.userAdminPlanet(true);
              }
            },error -> {
              Timber.e("User profile Error : " + error.getMessage());
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.giveOrRemoveAccessError();
              }
            }));
  }

  /**
   * Revokes the same planet access and reports admin false on success; errors share
   * giveOrRemoveAccessError.
   */
  void revokeAccessToPlanet() {
    View mvpView = view();
    if (mvpView != null)
      mvpView.showProgressBar();
    subscriptions.add(
        userSecurityRepository.revokeAdminAccessToPlanet(userEntity.planet_id, userEntity.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {
              Timber.e("User profile Succes : ");
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.userAdminPlanet(false);
              }
            },error -> {
              Timber.e("User profile Error : " + error.getMessage());
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.giveOrRemoveAccessError();
              }
            }));
  }

  /**
   * World counterpart of giveAccessToPlanet, using userEntity.world_id and reporting through
   * userAdminWorld.
   */
  void giveAccessToWorld() {
    View mvpView = view();
    if (mvpView != null)
      mvpView.showProgressBar();
    subscriptions.add(
        userSecurityRepository.giveAdminAccessToWorld(userEntity.world_id, userEntity.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {
              Timber.e("User profile Succes : ");
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.userAdminWorld(true);
              }
            },error -> {
              Timber.e("User profile Error : " + error.getMessage());
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.giveOrRemoveAccessError();
              }
            }));
  }

  /**
   * Revokes world admin access and reports userAdminWorld false on success.
   */
  void revokeAccessToWorld() {
    View mvpView = view();
    if (mvpView != null)
      mvpView.showProgressBar();
    subscriptions.add(
        userSecurityRepository.revokeAdminAccessToWorld(userEntity.world_id, userEntity.user_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aVoid -> {
              Timber.e("User profile Succes : ");
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.userAdminWorld(false);
              }
            },error -> {
              Timber.e("User profile Error : " + error.getMessage());
              if (mvpView != null) {
                mvpView.hideProgressBar();
                mvpView.giveOrRemoveAccessError();
              }
            }));
  }

  /**
   * Removes the connection with the viewed user, passing false for both flags, and sets
   * REMOVE_FRIEND_STATUS on success; failure shows the delete-contacts error toast.
   */
  public void deleteFriendRequest(){
    View mvpView = view();
    if (mvpView == null) return;
    Observable.create((Observable.OnSubscribe<String>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(UserDBEntity.loggedInId())
          .connectionApi().performRemoveConnection(Long.parseLong(userId), false, false,
          new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
              if (status == Status.Valid) {
                subscriber.onNext(REMOVE_FRIEND_STATUS);
              } else {
                subscriber.onError(e);
              }
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mvpView::setFriendStatus, e -> {
          Toast.makeText(mvpView.getContext(), mvpView.getContext()
              .getString(R.string.user_error_delete_contacts), Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        });
  }

  /**
   * Declared below its first use; a static field is readable from any method of the class
   * regardless of declaration order.
   */
  private static final String REMOVE_FRIEND_STATUS = "REMOVE_FRIEND_STATUS";
  /**
   * Accepts the viewed user's request with a fixed message and a true flag, setting
   * ACCEPT_FRIEND_STATUS, the same status the FRIENDS check sends.
   */
  public void confirmFriendRequest(){
    View mvpView = view();
    if (mvpView == null) return;
    Observable.create((Observable.OnSubscribe<String>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(UserDBEntity.loggedInId())
          .connectionApi().performAcceptConnection(Long.parseLong(userId), true, "You are my friend...",
          new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
              if (status == Status.Valid) {
                subscriber.onNext(ACCEPT_FRIEND_STATUS);
              } else {
                subscriber.onError(e);
              }
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mvpView::setFriendStatus, e -> {
          Toast.makeText(mvpView.getContext(), mvpView.getContext()
              .getString(R.string.user_error_add_friend), Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        });
  }

  private static final String REJECT_FRIEND_STATUS = "REJECT_FRIEND_STATUS";
  /**
   * Rejects the request with an empty message and sets REJECT_FRIEND_STATUS; failure uses the
   * delete-contacts toast text.
   */
  public void rejectFriendRequest(){
    View mvpView = view();
    if (mvpView == null) return;
    Observable.create((Observable.OnSubscribe<String>) subscriber -> {
      AltazoApiHelper.set(mvpView.getContext())
          .accountId(UserDBEntity.loggedInId())
          .connectionApi().performRejectConnection(Long.parseLong(userId), "",
          new IOnFinished<AltazoResponse>() {
            @Override
            public void onFinished(AltazoApiCall.Status status, AltazoResponse response, AltazoException e, Object... objects) {
              if (status == Status.Valid) {
                subscriber.onNext(REJECT_FRIEND_STATUS);
              } else {
                subscriber.onError(e);
              }
            }
          });
    }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(mvpView::setFriendStatus, e -> {
          Toast.makeText(mvpView.getContext(), mvpView.getContext()
              .getString(R.string.user_error_delete_contacts), Toast.LENGTH_SHORT).show();
          e.printStackTrace();
        });
  }

  /**
   * Opens a one-to-one chat with userEntity, passing the view context only when it is an Activity
   * and null otherwise; userEntity comes from getConnectionInfo.
   */
  public void openOneToOneChat() {
    View mvpView = view();
    if (mvpView == null) return;
    if (mvpView.getContext() instanceof Activity) {
      ChatManagerV3.getInstance().openOneToOneChat(mvpView.getContext(), userEntity);
    }else {
      ChatManagerV3.getInstance().openOneToOneChat(null, userEntity);
    }
  }
}
