/*
 * Pages are requested through the SDK helper's callback API, dropped if they carry no visible
 * text, and handed to the view along with the server's more-results flag. Taps resolve an album or
 * tournament through the same helper, or fall back to deep-link parsing. Single resources come
 * from ServerAPI observables that work on the io scheduler and deliver on the main thread. Every
 * such subscription is added to the inherited subscriptions container. Most paths open and close
 * the progress dialog around the request, and most callbacks use the view reference read when the
 * call began, so a view bound later is not updated by that call.
 */
package com.belredex.allysian.ui.notification;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.domain.repository.ContestsRepository;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.Navigator;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.AlbumFullResponse;
import com.altazo.sdk.responses.NotificationMessageListResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the notification list. It pages notifications from the Altazo API, routes a tapped
 * notification to the right screen, and loads single resources from ServerAPI.
 */
class NotificationPresenter extends Presenter<NotificationPresenter.View> {

    /**
     * Page size used to turn a 1-based page number into a request offset.
     */
    int limit = 20;
    private ServerAPI serverAPI;
    private ContestsRepository contestsRepository;

    NotificationPresenter(ContestsRepository contestsRepository) {
        serverAPI = Dependencies.getServerAPI();
        this.contestsRepository = contestsRepository;
    }

    /**
     * Returns a new list and leaves the input untouched, keeping order. An item survives only if
     * it is non-null, has a message_structure, and has a non-empty content_text. An empty input
     * gives an empty list.
     */
    private List<NotificationItem> filterList(List<NotificationItem> list) {
        List<NotificationItem> newList = new ArrayList<>();
        for(NotificationItem item : list) {
            if (item != null) {
                if (item.message_structure != null) {
                    if (item.message_structure.content_text != null && !item.message_structure.content_text.isEmpty()) {
                        newList.add(item);
                    }
                }
            }
        }
        return newList;
    }

    /**
     * Requests one page of notifications and reports it to the view. On a Valid status the items
     * are converted, filtered and shown. Any other status shows an error instead. In both cases
     * the first page ends the initial loading state.
     */
    void getListNotification(int mPage, int categoryId) {

        // Pages start at 1, so page 1 gives offset 0 and page 3 gives (3 - 1) * 20 = 40.
        int offset = (mPage - 1) * limit;

        // The helper needs the view's context, so nothing is requested while no view is bound.
        View view = view();
        if (view == null)
            return;
        // The callback below uses the view captured above, even if the view is unbound before the
        // response arrives.
        AltazoApiHelper.set(view.getContext())
                .accountId(UserDBEntity.loggedInId())
                .notificationApi()
                .performGetNotifications(null, null, null, null, null, null, true, true,null, null, false,offset, 20, new IOnFinished<NotificationMessageListResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status, NotificationMessageListResponse data, AltazoException errorMessage, Object... args) {
                        switch (status) {

                            case Valid: {

                                // Filtering happens after conversion, so a page can show fewer
                                // than 20 items while hasMoreResults still reflects the server's
                                // count.
                                List<NotificationItem> items = AltazoProxy.toNotificationItems(data.getItems());
                                view.showNotificationList(filterList(items), data.hasMoreResults());

                                // Only the first page switches to the complete view; later pages
                                // leave the view state as it is.
                                if (mPage == 1) {
                                    view.showCompleteView();
                                }
                            }
                            break;
                            // Every non-Valid status lands here and shows the error message.
                            default: {
                                view.showMessageError();
                                if (mPage == 1) {
                                    view.showCompleteView();
                                }
                            }
                            break;
                        }
                    }
                });

    }


    /**
     * Routes a tapped notification by the kind of its action_object. Album events fetch the album
     * and choose a screen by album type. Tournament events fetch the tournament by parent id or
     * external id. Anything else is followed as a deep link. The progress dialog is shown first
     * and each branch is responsible for hiding it.
     */
    void updateNotification(NotificationItem item,int index) {
        View view = view();
        if (view == null)
            return;
        // The deep-link branch hides this dialog again immediately, since it makes no request.
        view.showProgressDialog();
        if (item.action_object.isEventAnAlbum()) {
            view.showProgressDialog();
            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .albumApi()
                    .performGetAlbum(item.action_object.id, (status, data, errorMessage, args) -> {
                        // Only a Valid album is routed. Any other status falls through to the hide
                        // at the end of this callback.
                        switch (status) {
                            case Valid: {
                                // "activity" opens the activity view. The chat types
                                // "chat_single", "chat_group", "GROUP", "chat_smart" and
                                // "chat_broadcast" all open the chat view. An unmatched type just
                                // closes the dialog.
                                if(data.getAlbumType().equals("activity")) {
                                    view.tapedOnActivity(data);
                                }else if(data.getAlbumType().equals("chat_single")) {
                                    view.tapedOnChat(data);
                                }else if(data.getAlbumType().equals("chat_group")) {
                                    view.tapedOnChat(data);
                                } else if(data.getAlbumType().equals("GROUP")) {
                                    view.tapedOnChat(data);
                                } else if(data.getAlbumType().equals("chat_smart")) {
                                    view.tapedOnChat(data);
                                } else if(data.getAlbumType().equals("chat_broadcast")) {
                                    view.tapedOnChat(data);
                                } else if(data.getAlbumType().contains("tournament-")) {
                                    // The tournament id follows the dash in the album type
                                    String id_text = data.getAlbumType().substring(data.getAlbumType().indexOf("-") + 1);
                                    // -1 marks that no id was parsed. For example, "tournament-42"
                                    // yields the text "42" and the id 42, while "tournament-abc"
                                    // keeps -1.
                                    long tournamentId = -1L;
                                    try {
                                        tournamentId = Long.parseLong(id_text);
                                    } catch (Exception ex) {
                                        // not a number, the id stays -1
                                    }
                                    // With a parsed id the tournament is fetched, and the album is
                                    // passed on together with it as a submission.
                                    if(tournamentId != -1L) {
                                        AltazoApiHelper.set(view.getContext())
                                                .accountId(UserDBEntity.loggedInId())
                                                .tournamentApi()
                                                .performGetTournament(tournamentId, null, Ownership.MINE, (status1, data1, errorMessage1, args1) -> {
                                                    // A failed tournament lookup navigates nowhere but
                                                    // still closes the dialog.
                                                    if (status1.equals(AltazoApiCall.Status.Valid)) {
                                                        view.tapedOnTournamentSubmission(data, new SkylabTournamentResponse(data1));
                                                    }
                                                    view.hideProgressDialog();
                                                });
                                        // Returning skips the hide below, so the dialog stays up
                                        // until the nested tournament request completes.
                                        return;
                                    }
                                }
                            }
                            break;
                            default:
                                break;
                        }
                        // Reached for non-Valid status, for unmatched album types and for
                        // tournament types whose id did not parse.
                        view.hideProgressDialog();
                    });
        } else if (item.action_object.isEventTournament()) {
            view.showProgressDialog();

            // The parent id is used as the tournament id only when the parent type is "mission".
            // Otherwise the lookup has to go by external id.
            Long tournamentId;
            if (item.action_object.parentType != null && item.action_object.parentType.equals("mission")) {
                tournamentId = item.action_object.parentId;
            } else {
                tournamentId = null;
            }

            String externalId;
            // The album id is sent as an external id only when there is no tournament id and the
            // content type is "album". For example, id 517 becomes "517". If neither case applies,
            // both arguments are null.
            if (tournamentId == null && item.action_object.contentType != null && item.action_object.contentType.equals("album")) {
                externalId = Long.toString(item.action_object.id);
            } else {
                externalId = null;
            }

            AltazoApiHelper.set(view.getContext())
                    .accountId(UserDBEntity.loggedInId())
                    .tournamentApi()
                    .performGetTournament(tournamentId, externalId, Ownership.MINE, (status, data, errorMessage, args) -> {
                        // On failure nothing opens, but the dialog is still hidden.
                        if (status.equals(AltazoApiCall.Status.Valid)) {
                            view.tapedOnTournament(new SkylabTournamentResponse(data));
                        }
                        view.hideProgressDialog();
                    });

        } else {
            view.hideProgressDialog();
            // Only deep links whose parsed type is recognised are followed. An UNDEFINED link
            // leaves the screen as it is.
            if (NavigationDLHelper.getDlObject(item.deepLinkURI).type != NavigationDLHelper.DLType.UNDEFINED) {
                NavigationDLHelper.parseDLData(view.getContext(), item.deepLinkURI, null);
            }
        }

    }

    /**
     * Loads selfie contests on the io scheduler and stores them before the main-thread subscriber
     * runs. The subscriber then counts down in the VotingContestManager singleton and opens the
     * contest for the given id. Errors are only printed.
     */
    void getSelfieDatas(String id) {
        subscriptions.add(
                contestsRepository.getSelfieContests()
                        .map(selfiesJSONObject -> {
                            // Null or empty results are not stored, but the subscriber still runs
                            // and navigates.
                            if (selfiesJSONObject!=null && selfiesJSONObject.results!=null && selfiesJSONObject.results.size()>0) {
                                VotingContestManager.getsInstance().addSelfies(selfiesJSONObject);
                            }
                            return selfiesJSONObject;
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responsePosts -> {
                            VotingContestManager.getsInstance().countDownSelfies();
                            // Unlike the other loaders, the view is read here at delivery time
                            // rather than when the call began.
                            View view = view();
                            if (view != null)
                                view.goToSelfieContest(id);
                        }, Throwable::printStackTrace)
        );
    }

    /**
     * Fetches an activity by the action_object type and its id as a string. The dialog is shown on
     * subscribe and hidden on both outcomes. Success opens the activity card detail, and errors
     * are otherwise silent.
     */
    void getActivityResource(NotificationItem item) {
        View view = view();

        subscriptions.add(
                serverAPI.getActivityResource(item.action_object.type, Long.toString(item.action_object.id))
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(responseActivity -> {
                            // If no view was bound when the call began, even a successful response
                            // updates nothing.
                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToActivityCardDetail(responseActivity, item);
                            }
                        }, error -> {
                            if (view != null) {
                                view.hideProgressDialog();
                            }
                        })
        );
    }

    /**
     * Unlike the other loaders, this one does not show the progress dialog itself, yet both
     * outcomes hide it. Success shows the response's badge in a popup, and errors are otherwise
     * silent.
     */
    void getBadgeResource(String type, String idResource) {
        View view = view();

        subscriptions.add(
                serverAPI.getBadgeResource(type, idResource)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.showPopupBadge(response.badge);
                            }
                        }, error -> {
                            if (view != null) {
                                view.hideProgressDialog();
                            }
                        }));
    }

    /**
     * Same flow as the activity loader, but success opens the post detail with the original
     * notification attached.
     */
    void getPostResource(NotificationItem item) {
        View view = view();

        subscriptions.add(
                serverAPI.getPostResource(item.action_object.type, Long.toString(item.action_object.id))
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postResponse -> {

                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToPostDetail(postResponse, item);
                            }
                        }, error -> {
                            if (view != null) {
                                view.hideProgressDialog();
                            }
                        })
        );
    }

    /**
     * Same flow as the other loaders, except that a failure here also shows the error message.
     */
    void getChatResource(NotificationItem item) {
        View view = view();

        subscriptions.add(
                serverAPI.getChatResource(item.action_object.type, Long.toString(item.action_object.id))
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(chatResponse -> {

                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToChatDetail(chatResponse, item);
                            }
                        }, error -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.showMessageError();
                            }
                        })
        );
    }

    /**
     * Fetches the raw body from the general endpoint and expects a JSON array. Each element is
     * routed through linkTo in order, so an array of several elements triggers several
     * navigations. Read and parse failures are only printed.
     */
    private void getResource(NotificationItem item) {
        View view = view();

        subscriptions.add(
                serverAPI.getPostResourceGeneral(item.action_object.type, Long.toString(item.action_object.id))
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(postResponse -> {

                            // The dialog is hidden before parsing, so it closes even when the body
                            // cannot be read or parsed.
                            if (view != null) {
                                view.hideProgressDialog();
                            }

                            try {
                                // The response body is read fully into a string before it is
                                // parsed.
                                String resultData = postResponse.string();
                                JSONArray array = new JSONArray(resultData);
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    linkTo(object, item);
                                }
                                array.get(0);

                            } catch (IOException | JSONException e) {
                                e.printStackTrace();
                            }

                        }, error -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.showMessageError();
                            }
                        })
        );
    }

    /**
     * Opens a screen chosen by the element's "type_scheduler" value. A missing key gives an empty
     * string, which matches no case, so nothing opens. "post" and "lesson" are both deserialized
     * with Gson into a PostItem. "channel" uses the "id" field, and "course" uses the "level" and
     * "hashkey" fields.
     */
    private void linkTo(JSONObject response, NotificationItem notificationItem) {
        String typeResource = response.optString("type_scheduler", "");
        String stringResponse = response.toString();
        Gson gson = new Gson();
        // Navigation needs the view's context, so nothing happens without a bound view.
        View view = view();
        if (view == null)
            return;
        if ("post".equals(typeResource)) {
            PostItem post = gson.fromJson(stringResponse, PostItem.class);
            view.goToPostDetail(post, notificationItem);
        } else if ("lesson".equals(typeResource)) {
            PostItem post = gson.fromJson(stringResponse, PostItem.class);
            view.goToPostDetail(post, notificationItem);
        } else if ("channel".equals(typeResource)) {
            String channel_id = response.optString("id");
            if (channel_id != null)
                Navigator.openChannelDetail(view.getContext(), channel_id);
        } else if ("course".equals(typeResource)) {
            String level = response.optString("level");
            String hash = response.optString("hashkey");
            if (level != null && hash != null)
                Navigator.openTrainingDetailsActivity(view.getContext(), hash, level);
        }
    }

    /**
     * Same flow as the activity loader, but success opens the channel detail. Failure only hides
     * the dialog.
     */
    void getChannelResource(NotificationItem item) {
        View view = view();

        subscriptions.add(
                serverAPI.getChannelResource(item.action_object.type, Long.toString(item.action_object.id))
                        .doOnSubscribe(() -> {
                            if (view != null) {
                                view.showProgressDialog();
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(channelResponse -> {
                            if (view != null) {
                                view.hideProgressDialog();
                                view.goToChannelDetail(channelResponse, item);
                            }
                        }, error -> {
                            if (view != null) {
                                view.hideProgressDialog();
                            }
                        })
        );
    }

    /**
     * Contract for the screen. It also extends the pull-to-refresh listener, the endless adapter's
     * load-more listener and the adapter's deep-link listener, so one implementation receives all
     * of these callbacks.
     */
    public interface View extends MvpView, SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, NotificationAdapter.DeepLinkListener {
        void showProgressDialog();

        void hideProgressDialog();

        void showEmptyNotifications(boolean isEmpty);

        void showMessageError();

        void goToPostDetail(PostItem post, NotificationItem notificationItem);

        void goToChatDetail(ChatRoomItem chat, NotificationItem notificationItem);

        void goToChannelDetail(ChannelItem channel, NotificationItem notificationItem);

        void tapedWinBadge(NotificationItem item);

        void tapedOnChatNotification(NotificationItem item);

        void tapedOnContactNotification(NotificationItem item);

        void tapedOnActivityNotification(NotificationItem item);

        void tapedOnPostNotification(NotificationItem item);

        void tapedOnChannelNotification(NotificationItem item);

        void goToSelfieContest(String id);

        void goToActivityCardDetail(ActivityItem activityItem, NotificationItem notificationItem);

        void tapedOnActivity(AlbumFullResponse data);

        void tapedOnTournamentSubmission(AlbumFullResponse data, SkylabTournamentResponse tournament);

        void tapedOnTournament(SkylabTournamentResponse data);

        void tapedOnChat(AlbumFullResponse data);

        void showPopupBadge(BadgeEntity badge);

        void showLoadingView();

        void showCompleteView();

        /**
         * The items arrive already filtered, and canLoadMore comes straight from the server's
         * more-results flag.
         */
        void showNotificationList(List<NotificationItem> items, boolean canLoadMore);
    }
}
