/*
 * Shows one of two notification segments (0 or 1) as a paged list in a RecyclerView, with
 * pull-to-refresh, and turns taps on notifications into navigation. NotificationPresenter does the
 * fetching, and this fragment implements its View callbacks. mCurrentPage and isNext drive paging:
 * page 1 replaces the list and later pages append to it. The list reloads on resume, on the
 * "notification.reload" broadcast, on swipe, and, for segment 0 only, on socket new-notification
 * events. A tap first looks in MemoryCache, keyed by the action object id as a string. On a miss
 * the presenter is asked to fetch the item, and the goTo… callbacks cache it, drop the row in
 * segment 0, and navigate. Several methods cast the host to NotificationActivity, so the fragment
 * must be hosted by one.
 */
package com.belredex.allysian.ui.notification;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.badge.BadgeEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChannelItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.entities.PostItem;
import com.belredex.allysian.data.enums.RoomMode;
import com.belredex.allysian.data.repository.ContestsDataRepository;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.listener.SimpleListener;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.base.BaseFragment;
import com.belredex.allysian.ui.base.EndlessRecyclerViewAdapter;
import com.belredex.allysian.ui.chat_v3.ChatManagerV3;
import com.belredex.allysian.ui.dialog.DialogFactory;
import com.belredex.allysian.ui.home.contests.badges.Badge;
import com.belredex.allysian.ui.home.contests.voting.manager.VotingContestManager;
import com.belredex.allysian.utils.MemoryCache;
import com.belredex.allysian.utils.Navigator;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.responses.AlbumFullResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

public class NotificationFragment extends BaseFragment implements NotificationPresenter.View {
    /**
     * Bundle key that getInstance writes and onViewCreated reads back to choose the segment.
     */
    private static final String SEGMENT_STATE = "NotificationFragment.SEGMENT_STATE";
    private static final String TAG = "NotificationFragment";

    @BindView(R.id.recyclerNotification)
    RecyclerView recyclerNotification;

    @BindView(R.id.swipeContainer)
    SwipeRefreshLayout swipeContainer;

    /**
     * The adapter that holds the rows; later code reaches it again through getWrappedAdapter with
     * a cast.
     */
    private NotificationAdapter mAdapter;
    /**
     * One-based page number sent to the presenter. Every full reload resets it to 1, and only
     * onLoadMoreRequested raises it, and only while isNext is true.
     */
    private int mCurrentPage;
    /**
     * Selected segment. onLoadMoreRequested and refreshNotificationList send 1 for any value other
     * than 0, while onResume and the receiver request nothing for values other than 0 and 1.
     * Opening an item removes it from the list only in segment 0.
     */
    private int mSegmentState;
    private EndlessRecyclerViewAdapter mEndlessRecyclerViewAdapter;
    private NotificationPresenter notificationPresenter;
    /**
     * Local copy of the adapter rows in the same order, used only to find the position passed to
     * removeAtPosition.
     */
    private List<NotificationItem> notificationItems = new ArrayList<>();
    // whether there is a next page of data
    private boolean isNext;
    /**
     * Created once in onViewCreated and reused by every show and hide call.
     */
    private ProgressDialog progressDialog;

    /**
     * Registered in onResume and unregistered in onPause, so it only acts while the fragment is
     * resumed. The "position" extra, default 0, overwrites the segment before page 1 is reloaded.
     * Example: position 1 sets the segment to 1 and requests page 1 of segment 1; position 2
     * changes the segment but sends no request.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mSegmentState = intent.getIntExtra("position", 0);
            if (mSegmentState == 0) {
                mCurrentPage = 1;
                notificationPresenter.getListNotification(mCurrentPage, 0);
            } else if (mSegmentState == 1) {
                mCurrentPage = 1;
                notificationPresenter.getListNotification(mCurrentPage, 1);
            }
        }
    };

    /**
     * Puts the segment in the fragment arguments, which the framework keeps when it recreates the
     * fragment.
     */
    public static NotificationFragment getInstance(int segmentState) {
        Bundle bundle = new Bundle();
        bundle.putInt(SEGMENT_STATE, segmentState);
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ServerAPI serverAPI = Dependencies.getServerAPI();

        ContestsDataRepository contestsDataRepository = new ContestsDataRepository(serverAPI);

        // bindView makes this fragment the target of the presenter's View callbacks, so it must
        // run before any request below.
        notificationPresenter = new NotificationPresenter(contestsDataRepository);
        notificationPresenter.bindView(this);

        mAdapter = new NotificationAdapter(getActivity().getLayoutInflater(), this);

        // With no arguments the segment keeps the field default of 0.
        if (getArguments() != null) {
            mSegmentState = getArguments().getInt(SEGMENT_STATE);
        }

        // setup swipeRefresh
        swipeContainer.setOnRefreshListener(this);

        // Wraps mAdapter for endless scrolling. This fragment is also passed in, and
        // onLoadMoreRequested below is where a further page is requested.
        mEndlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getContext(), mAdapter, this);

        // Transparent-styled spinner dialog that touching outside does not close.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyTransparentDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Small);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The layout manager and adapter are attached here, after the bound views exist.
        recyclerNotification.setLayoutManager(new LinearLayoutManager(recyclerNotification.getContext(), LinearLayoutManager.VERTICAL, false));
        recyclerNotification.setAdapter(mEndlessRecyclerViewAdapter);

        // The listener below reloads segment 0 when a new notification arrives over the socket.
        Dependencies.getSocketManager().connect(listener);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clears a dialog that may still be showing from an earlier fetch.
        hideProgressDialog();

        IntentFilter filter = new IntentFilter("notification.reload");
        // Paired with the unregister in onPause; every resume registers again.
        if (getContext() != null) getContext().registerReceiver(mReceiver, filter);

        // reload to show notification
        if (mSegmentState == 0) {
            // Every resume reloads from page 1, so any pages appended earlier are replaced.
            mCurrentPage = 1;
            notificationPresenter.getListNotification(mCurrentPage, 0);
        } else if (mSegmentState == 1) {
            mCurrentPage = 1;
            notificationPresenter.getListNotification(mCurrentPage, 1);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Must balance the registration in onResume, which repeats on each resume.
        if (getContext() != null) getContext().unregisterReceiver(mReceiver);

        // handle swipe refresh -> disable progress bar
        if (swipeContainer != null) {
            // Stops the spinner so it is not left running when the fragment comes back.
            swipeContainer.setRefreshing(false);
            swipeContainer.destroyDrawingCache();
            swipeContainer.clearAnimation();
        }

        hideProgressDialog();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notification;
    }

    @Override
    public void onRefresh() {
        Log.d(TAG, "onRefresh");
        refreshNotificationList();
    }

    @Override
    public void onLoadMoreRequested() {
        // While isNext is false, because the last page arrived or refreshNotificationList reset
        // it, reaching the end requests nothing. Example: with page 2 loaded and isNext true, page
        // 3 is requested.
        if (isNext) {
            mCurrentPage++;
            // load more notification
            if (mSegmentState == 0) {
                notificationPresenter.getListNotification(mCurrentPage, 0);
            } else {
                notificationPresenter.getListNotification(mCurrentPage, 1);
            }
        }
    }

    @Override
    public void goToUserProfile(NotificationItem notificationItem) {
        // Opens the profile of the notification's user by user_id, only if the fragment is still
        // alive.
        runOnUiThreadIfFragmentAlive(() -> Navigator.openUserProfile(getActivity(), notificationItem.getUser().user_id));
    }

    /**
     * Hands the item to the presenter together with the current segment.
     */
    @Override
    public void getServerResource(NotificationItem notificationItem) {
        // update
        notificationPresenter.updateNotification(notificationItem, mSegmentState);
    }

    /**
     * Full reload used by swipe and by socket events. The endless adapter is told more data may
     * follow, paging restarts at 1, and isNext stays false until the response sets it.
     */
    private void refreshNotificationList() {
        mEndlessRecyclerViewAdapter.onDataReady(true);
        mCurrentPage = 1;
        isNext = false;
        if (mSegmentState == 0) {
            notificationPresenter.getListNotification(mCurrentPage, 0);
        } else {
            notificationPresenter.getListNotification(mCurrentPage, 1);
        }
    }

    @Override
    public void showProgressDialog() {
        try {
            progressDialog.show();
        } catch (Exception e) {
            // ignore crash
        }
    }

    @Override
    public void hideProgressDialog() {
        try {
            // dismiss keeps the dialog instance so showProgressDialog can show it again. Any
            // exception from showing or hiding is swallowed.
            progressDialog.dismiss();
        } catch (Exception e) {
            // ignore crash
        }
    }

    /**
     * The spinner change is posted to the view's message queue, so it runs later; the null check
     * is repeated inside for that reason.
     */
    @Override
    public void showLoadingView() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (swipeContainer != null) {
                // Show the progress spinner
                swipeContainer.post(() -> {
                    if (swipeContainer != null) {
                        swipeContainer.setRefreshing(true);
                    }
                });
            }
        });
    }

    /**
     * Mirrors showLoadingView: the spinner is cleared later through a post, with the same repeated
     * null check.
     */
    @Override
    public void showCompleteView() {
        runOnUiThreadIfFragmentAlive(() -> {
            if (swipeContainer != null) {
                //Hide the progress spinner
                swipeContainer.post(() -> {
                    if (swipeContainer != null) {
                        swipeContainer.setRefreshing(false);
                    }
                });
            }
        });
    }

    /**
     * Page 1 replaces the rows and later pages append them; next is kept in isNext and passed to
     * the endless adapter. The host's countNotify rises once per non-empty response, and the empty
     * view shows only while it is 0. Example: an empty first page leaves 0 and shows the empty
     * view; a later page with 3 items makes it 1 and hides it.
     */
    @Override
    public void showNotificationList(List<NotificationItem> notificationItems, boolean next) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (notificationItems.size() > 0) {
                ((NotificationActivity) getActivity()).countNotify++;
            }

            isNext = next;
            // mCurrentPage decides append versus replace, so it must already be updated when the
            // response arrives.
            if (mCurrentPage > 1) {
                this.notificationItems.addAll(notificationItems);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).appendItems(notificationItems);
            } else {
                this.notificationItems.clear();
                this.notificationItems.addAll(notificationItems);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).setDataSource(notificationItems);
            }
            // Passes next on so the endless adapter knows whether another page may follow.
            mEndlessRecyclerViewAdapter.onDataReady(next);
            // Runs after the counter update above and needs the fragment to still be attached to
            // a NotificationActivity.
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            showEmptyNotifications(((NotificationActivity) activity).countNotify == 0);
        });
    }

    @Override
    public void showMessageError() {
        // Short error toast, shown only while the fragment is alive.
        runOnUiThreadIfFragmentAlive(() -> Toast.makeText(
                getContext(),
                R.string.message_error_occur,
                Toast.LENGTH_SHORT
        ).show());
    }

    @Override
    public void showEmptyNotifications(boolean show) {
        // Throws if the fragment is detached; otherwise casts the host to NotificationActivity and
        // toggles its empty view.
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        ((NotificationActivity) activity).setupEmptyNotifications(show);
    }

    @Override
    public void tapedOnActivityNotification(NotificationItem notificationItem) {
        // On a cache hit the card opens directly and no row is removed. On a miss the presenter
        // fetches it, and goToActivityCardDetail stores an ActivityItem under this same key, so a
        // later tap can hit.
        ActivityItem activityItem = (ActivityItem) MemoryCache.getInstance().getValueFromMemCache(Long.toString(notificationItem.action_object.id));
        if (activityItem != null) {
            Navigator.openActivityCardDetail(getActivity(), activityItem);
        } else {
            notificationPresenter.getActivityResource(notificationItem);
        }
    }

    @Override
    public void tapedOnActivity(AlbumFullResponse fullResponse) {
        // Converts the album response into an ActivityItem with AltazoProxy before opening the
        // card.
        Navigator.openActivityCardDetail(getActivity(), AltazoProxy.toActivityItem(fullResponse));
    }

    @Override
    public void tapedOnTournament(SkylabTournamentResponse skylabTournamentResponse) {
        // Opens the tournament groups screen using the tournament's mission id.
        Navigator.openTournamentGroupsActivity(getActivity(), skylabTournamentResponse, skylabTournamentResponse.getItem().getMissionId(), null);
    }

    @Override
    public void tapedOnTournamentSubmission(AlbumFullResponse albumFullResponse, SkylabTournamentResponse skylabTournamentResponse) {
        // Opens the same screen as tapedOnTournament, using the tournament's mission id.
        Navigator.openTournamentGroupsActivity(getActivity(), skylabTournamentResponse, skylabTournamentResponse.getItem().getMissionId(), null);
    }

    @Override
    public void tapedOnChannelNotification(NotificationItem notificationItem) {
        // Same cache-then-fetch pattern; goToChannelDetail fills this key with a ChannelItem.
        ChannelItem channelItem = (ChannelItem) MemoryCache.getInstance().getValueFromMemCache(Long.toString(notificationItem.action_object.id));
        if (channelItem != null) {
            Navigator.openChannelDetail(getContext(), channelItem.channel_id);
        } else {
            notificationPresenter.getChannelResource(notificationItem);
        }
    }

    @Override
    public void tapedOnPostNotification(NotificationItem notificationItem) {
        PostItem postItem = (PostItem) MemoryCache.getInstance().getValueFromMemCache(Long.toString(notificationItem.action_object.id));
        // A cached post with a channelId opens as a channel post; otherwise it opens as a training
        // post from its level and tier.
        if (postItem != null) {
            if (postItem.channelId != null) {
                Navigator.openChannelPostDetail(getContext(), postItem.channelId, Long.toString(notificationItem.action_object.id), postItem.channelTitle);
            } else {
                Navigator.openTrainingPostDetail(getContext(), postItem.levelId, postItem.tierId, postItem.tierTitle, Long.toString(notificationItem.action_object.id));
            }
        } else {
            notificationPresenter.getPostResource(notificationItem);
        }
    }

    @Override
    public void tapedOnChatNotification(NotificationItem notificationItem) {
        // String.valueOf gives the same decimal key as the Long.toString used by the other
        // lookups.
        ChatRoomItem chatRoomItem = (ChatRoomItem) MemoryCache.getInstance().getValueFromMemCache(String.valueOf(notificationItem.action_object.id));
        if (chatRoomItem != null) {
            Navigator.openConversation(getActivity(), chatRoomItem);
        } else {
            notificationPresenter.getChatResource(notificationItem);
        }
    }

    @Override
    public void tapedOnChat(AlbumFullResponse albumFullResponse) {
        // Opens the chat for the album response through ChatManagerV3.
        ChatManagerV3.getInstance().openChat(getActivity(), albumFullResponse);
    }

    @Override
    public void tapedOnContactNotification(NotificationItem notificationItem) {
        // In segment 0 the host is flagged and the row is removed before the conversation opens.
        if (mSegmentState == 0) {
            NotificationActivity mainActivity = (NotificationActivity) getContext();
            if (mainActivity != null) {
                mainActivity.isNeedToRefreshUnOpenNotification = true;
            }

            // The index is read before removal so it matches the adapter position that is removed.
            int indexOf = notificationItems.indexOf(notificationItem);
            notificationItems.remove(notificationItem);
            ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(indexOf);
        }
        // Opens a one-to-one room with the first action user, so action_users must hold at least
        // one entry.
        Navigator.openConversation(getActivity(), ChatRoomItem.createRoomWith(notificationItem.action_users.get(0), RoomMode.ONE_TO_ONE.getValue(), ""));
    }

    @Override
    public void goToActivityCardDetail(ActivityItem activityItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Cached under the key tapedOnActivityNotification reads, so the next tap skips the
            // fetch.
            MemoryCache.getInstance().addValueToMemoryCache(Long.toString(notificationItem.action_object.id), activityItem);

            if (mSegmentState == 0) {
                NotificationActivity mainActivity = (NotificationActivity) getContext();
                if (mainActivity != null) {
                    mainActivity.isNeedToRefreshUnOpenNotification = true;
                }

                int indexOf = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(indexOf);
            }

            // Navigation comes after the row removal, both inside the alive check.
            Navigator.openActivityCardDetail(getActivity(), activityItem);
        });
    }

    @Override
    public void goToPostDetail(PostItem postItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                // Index is taken before removal so removeAtPosition gets the item's old position.
                // The local list must stay in the adapter's order for this index to match.
                int indexOf = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(indexOf);
            }

            // Caches the post for tapedOnPostNotification, then picks a channel or training post
            // the same way that method does.
            MemoryCache.getInstance().addValueToMemoryCache(Long.toString(notificationItem.action_object.id), postItem);
            if (postItem.channelId != null) {
                Navigator.openChannelPostDetail(getContext(), postItem.channelId, Long.toString(notificationItem.action_object.id), postItem.channelTitle);
            } else {
                Navigator.openTrainingPostDetail(getContext(), postItem.levelId, postItem.tierId, postItem.tierTitle, Long.toString(notificationItem.action_object.id));
            }

        });
    }

    @Override
    public void goToChatDetail(ChatRoomItem chatRoomItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(() -> {
            // Same segment-0 removal as the other goTo… callbacks.
            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                int indexOf = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(indexOf);
            }

            // Any content text containing "deleted" anywhere shows the error dialog instead of
            // opening the room. Only a room that passes this check is cached, so a later tap on
            // the same notification takes the cached path in tapedOnChatNotification only for
            // rooms that may be opened.
            if (!Pattern.compile("(.*)(deleted)(.*)").matcher(notificationItem.message_structure.content_text).find()) {
                MemoryCache.getInstance().addValueToMemoryCache(Long.toString(notificationItem.action_object.id), chatRoomItem);
                Navigator.openConversation(getActivity(), chatRoomItem);
            } else {
                // Shows an error dialog instead, and the room is not cached.
                DialogFactory.showSimpleDialog(getContext(), getString(R.string.error_notification_goto_chat_room));
            }
        });
    }

    @Override
    public void goToChannelDetail(ChannelItem channelItem, NotificationItem notificationItem) {
        runOnUiThreadIfFragmentAlive(() -> {
            if (mSegmentState == 0) {
                NotificationActivity notificationActivity = (NotificationActivity) getActivity();
                if (notificationActivity != null) {
                    notificationActivity.isNeedToRefreshUnOpenNotification = true;
                }

                int indexOf = notificationItems.indexOf(notificationItem);
                notificationItems.remove(notificationItem);
                ((NotificationAdapter) mEndlessRecyclerViewAdapter.getWrappedAdapter()).removeAtPosition(indexOf);
            }

            // The item is cached before the null check.
            MemoryCache.getInstance().addValueToMemoryCache(Long.toString(notificationItem.action_object.id), channelItem);
            // A null channel still loses its row in segment 0 but opens nothing.
            if (channelItem != null) {
                Navigator.openChannelDetail(getContext(), channelItem.channel_id);
            }
        });
    }

    @Override
    public void goToSelfieContest(String selfieId) {
        // If VotingContestManager already holds the selfie, the contest screen opens directly;
        // otherwise the presenter loads the selfie data first.
        if (VotingContestManager.getsInstance().getSelfie(selfieId) != null) {
            Navigator.openSelfieContestActivity(getActivity(), 2, selfieId);
        } else {
            notificationPresenter.getSelfieDatas(selfieId);
        }
    }

    @Override
    public void tapedWinBadge(NotificationItem notificationItem) {
        // Requests the badge by action object type and id string. showPopupBadge below shows a
        // BadgeEntity in a dialog.
        notificationPresenter.getBadgeResource(notificationItem.action_object.type, Long.toString(notificationItem.action_object.id));
    }

    @Override
    public void showPopupBadge(BadgeEntity entity) {
        // Wraps the entity in Badge and shows it through the host's support fragment manager.
        DialogFactory.showBadgeDetailDialog(new Badge(entity), getActivity().getSupportFragmentManager());
    }

    /**
     * Socket listener attached in onActivityCreated. Only segment 0 reloads, through
     * refreshNotificationList on the UI thread, and only while the fragment is alive.
     */
    private SimpleListener listener = new SimpleListener() {
        @Override
        public void onNewNotification(NewNotificationEvent event) {
            NotificationFragment.this.runOnUiThreadIfFragmentAlive(() -> {
                if (mSegmentState == 0) {
                    getActivity().runOnUiThread(() -> refreshNotificationList());
                }
            });
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener field is cleared when the fragment is destroyed.
        listener = null;
    }

}
