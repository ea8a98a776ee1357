/*
 * Runs the viewer side of a live stream on top of per-stream database nodes keyed by the stream's
 * video id, plus a note album for chat and in-app billing for paid chat. The constructor builds
 * the node references, defers the listeners to the main looper and starts a self-repeating heart
 * batch; the block list listener then (re)starts the chat and paid chat listeners, so every list
 * is filtered against the current blocks. Chat goes out twice, to the LiveChat node and as an
 * album note, and performGetNotes polls the album, deduplicating by note id. A paid chat follows
 * setupBilling, buyButtonClicked, the purchase listener, the view, then
 * sendSuccessResponseToserver; unregisterBroadCast undoes all of this.
 */
package com.belredex.allysian.live_stream;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.belredex.allysian.R;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.HeartFlowBean;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.ReportBean;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.ui.inapp_purchase.IabBroadcastReceiver;
import com.belredex.allysian.ui.inapp_purchase.IabDataModel;
import com.belredex.allysian.ui.inapp_purchase.IabHelper;
import com.belredex.allysian.ui.inapp_purchase.IabResult;
import com.belredex.allysian.ui.inapp_purchase.PriceTextTimeColorModel;
import com.belredex.allysian.ui.inapp_purchase.Purchase;
import com.belredex.allysian.ui.inapp_purchase.SendSuccessResponseToServerModel;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.responses.NoteFullResponse;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Presenter of the viewer's live stream screen. Like the broadcaster's presenter it listens to the
 * Firebase nodes under the stream's video id (chat, paid chat, hearts, online users, blocks,
 * reports), sends chat both to Firebase and as notes on the chat album, and marks the viewer
 * online. It also sends the viewer's hearts, and runs the paid chat (super chat) purchase through
 * in-app billing: a paid chat is posted only after the store reports the purchase as successful.
 */
public class ViewLiveStreamPresenter extends Presenter<ViewLiveStreamPresenter.View> {
    public static final String TAG = ViewLiveStreamPresenter.class.getSimpleName();

    /**
     * Request code of the purchase flow.
     */
    private static final int RC_REQUEST = 10001;
    /**
     * A viewer reported by this many users may no longer chat.
     */
    private static final int REPORTS_TO_DISABLE_CHAT = 3;
    /**
     * Taps are counted by the activity and flushed as one batch every two seconds rather than one
     * write per tap.
     */
    private static final long HEART_SEND_INTERVAL_MS = 2000;

    public interface View extends MvpView {
        /**
         * Gets the live list object itself, not a copy, from both the LiveChat listener and the
         * note polling.
         */
        void notifyAdapter(List<SendMessageBean> mListMessageList);

        /**
         * Called only with a count above zero.
         */
        void liveUserCount(int count);

        /**
         * Called once per received batch with that batch's size.
         */
        void heartRecieveCount(int heartCount);

        void paidChatRecieve(PaidChatLiveStream value, String key, List<BlockUserBean> blockUserList);

        void paidChatNotify(List<ModifiedPaidChatLiveStream> list);

        void disableUserChat();

        void enableUserChat();

        void getPackageList(List<PriceTextTimeColorModel> priceTextTimeColorModels);

        /**
         * The store's answer to the purchase query.
         */
        void updateUi(IabDataModel iabDataModel);

        /**
         * A purchase the store completed.
         */
        void updateUi(Purchase purchase, IabResult result);

        /**
         * Called only after the purchase record was stored in PaidChatTransactions.
         */
        void updateSuccessResponseToServer(SendSuccessResponseToServerModel serverModel);

        void complain(String message);

        void alert(String message);

        void setWaitScreen(boolean set);

        void showLoadingLoginUi();

        void hideLoadingLoginUi();
    }

    private View view;
    private final ViewLiveStreamActivity mActivity;
    private final String mBroadcastId;
    private final UserEntity mUser;

    /**
     * LiveChat messages, newest first, rebuilt from scratch on every change of the node.
     */
    private final LinkedList<SendMessageBean> mMessageList = new LinkedList<>();
    /**
     * Last snapshot of ReportUser; reportUser looks here for an existing report to extend.
     */
    private final List<ReportBean> mReportList = new ArrayList<>();
    /**
     * Filled by getBlockUser and read by isBlockedByMe for chat, hearts and paid chat.
     */
    private final List<BlockUserBean> mBlockUserList = new ArrayList<>();
    /**
     * Banners rebuilt from PaidChat on every change, blocked senders left out.
     */
    private final List<ModifiedPaidChatLiveStream> mPaidChatList = new ArrayList<>();
    /**
     * Packages in node order; mSelectedPackageIndex is a position in this list.
     */
    private final List<PriceTextTimeColorModel> mPackageList = new ArrayList<>();

    /**
     * All stay null when there is no video id or no user, and each public writer checks its
     * reference first.
     */
    private DatabaseReference mMessagesDBRef, mPaidMessagesDBRef, mHeartDBRef, mUserDBRef, mOnlineDBRef,
            mBlockUserDBRef, mReportDBRef, mTransactionsDBRef;
    /**
     * Kept so unregisterBroadCast can remove exactly these listeners.
     */
    private ValueEventListener mBlockUserListener, mReportListener, mOnlineListener, mMessagesListener,
            mPaidChatListener, mPackagesListener;
    private ChildEventListener mHeartListener;
    /**
     * The online listener is attached to this query, so it has to be removed from the query, not
     * from the node.
     */
    private Query mOnlineQuery;

    private IabHelper mHelper;
    private IabBroadcastReceiver mBroadcastReceiver;
    /**
     * Defaults to the first package when the dialog never reports a choice.
     */
    private int mSelectedPackageIndex = 0;

    /**
     * Main-looper handler that both defers the first listener setup and repeats the heart batch.
     */
    private final Handler mHeartHandler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself after each run, so batches keep going until unregisterBroadCast clears the
     * handler.
     */
    private final Runnable sendHeartsRunnable = new Runnable() {
        @Override
        public void run() {
            sendHearts();
            mHeartHandler.postDelayed(this, HEART_SEND_INTERVAL_MS);
        }
    };

    /**
     * Album whose notes carry the chat; with null, neither sending notes nor polling happens.
     */
    private Long liveStreamAlbumIdForChat;
    /**
     * Stays 0 when the caller passes null, so polling then starts from timestamp 0.
     */
    private Long initialChatStartTimeStamp = 0L;
    /**
     * Lower bound of the next note search; moved to the last note's creation date after each poll.
     */
    private Long lastUpdateTimestampMainChat = 0L;
    private Integer startIndexMainChat = 0;
    /**
     * Page size of each note search.
     */
    private final Integer searchLimitMainChat = 100;
    /**
     * Every note received so far, in arrival order.
     */
    private final LinkedList<NoteFullResponse> currentMessageList = new LinkedList<>();
    /**
     * The view's chat list, newest first; rebuilt from currentMessageList on each poll that brings
     * new notes.
     */
    private final LinkedList<SendMessageBean> currentRecvdChatMessagesList = new LinkedList<>();
    /**
     * Note ids already taken in, so overlapping search pages add nothing twice.
     */
    private final Set<Long> recvdMessageIds = new HashSet<>();

    /**
     * activity.mFetchLiveStreamResponse must be set: every node hangs under its video id.
     */
    public ViewLiveStreamPresenter(View view, ViewLiveStreamActivity activity,
                                   Long liveStreamAlbumIdForChat, Long initialChatStartTimeStamp) {
        // Without a video id the references stay null and only billing is set up.
        super();
        this.view = view;
        this.mActivity = activity;
        // When there is no user, no database listeners are created at all.
        this.mUser = DataMapper.getUser();
        // Null when the stream response is missing; then TextUtils.isEmpty skips the whole
        // database setup.
        this.mBroadcastId = activity.mFetchLiveStreamResponse != null ? activity.mFetchLiveStreamResponse.getVideoId() : null;
        this.liveStreamAlbumIdForChat = liveStreamAlbumIdForChat;
        if (initialChatStartTimeStamp != null) {
            this.initialChatStartTimeStamp = initialChatStartTimeStamp;
        }
        // Polling starts from the stream's start time.
        this.lastUpdateTimestampMainChat = this.initialChatStartTimeStamp;

        if (!TextUtils.isEmpty(mBroadcastId) && mUser != null) {
            DatabaseReference root = FirebaseDatabase.getInstance().getReference().child(mBroadcastId);
            mMessagesDBRef = root.child("LiveChat");
            mPaidMessagesDBRef = root.child("PaidChat");
            mHeartDBRef = root.child("HeartFlow");
            mOnlineDBRef = root;
            // This viewer's own entry; its onlineStatus field is what the online count query
            // filters on.
            mUserDBRef = root.child("User").child(mUser.user_id);
            mBlockUserDBRef = root.child("BlockUser");
            mReportDBRef = root.child("ReportUser");
            mTransactionsDBRef = root.child("PaidChatTransactions");
            // Listening starts after the screen has finished building its lists, as database
            // answers come on the main thread. Chat, hearts and paid chat start once the block
            // list is known, so filtering always has it.
            mHeartHandler.post(() -> {
                getBlockUser();
                liveUserCount();
                getReportStatus();
                updateOnlineStatus(true);
            });
            // The first batch goes out two seconds after opening; sendHearts does nothing if
            // nothing was tapped.
            mHeartHandler.postDelayed(sendHeartsRunnable, HEART_SEND_INTERVAL_MS);
        }
        // Runs even without a video id, but a purchase then cannot be recorded, since
        // mTransactionsDBRef is null.
        setupBilling();
    }

    /**
     * Inside the anonymous listeners, this names the listener, so they reach the presenter's lists
     * through this method.
     */
    public ViewLiveStreamPresenter self() {
        return ViewLiveStreamPresenter.this;
    }

    /**
     * Only blocks made by this viewer count. Example: a block with blockBy "u1" and blockTo "U2"
     * hides u2's content for viewer u1, ids matched ignoring case; the same block hides nothing
     * for u2.
     */
    private boolean isBlockedByMe(String userId) {
        for (BlockUserBean block : mBlockUserList) {
            if (block != null && block.getBlockBy() != null && block.getBlockTo() != null
                    && block.getBlockBy().equalsIgnoreCase(mUser.user_id) && block.getBlockTo().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    //region Firebase

    private void getBlockUser() {
        // The listener fires once with the current data and again on every change.
        mBlockUserListener = mBlockUserDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Cleared first, so a deleted block stops hiding its user on the next snapshot.
                self().mBlockUserList.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    BlockUserBean block = data.getValue(BlockUserBean.class);
                    if (block != null) self().mBlockUserList.add(block);
                }
                // Called on every block change: chat and paid chat re-register, so their first
                // snapshot is filtered again with the new list; hearts register only once.
                self().recieveMsgFirebase();
                self().recieveHeartCount();
                self().recievePaidChat();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Block list not read");
            }
        });
    }

    /**
     * Reads the reports; a viewer reported by three or more users can no longer chat.
     */
    private void getReportStatus() {
        mReportListener = mReportDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // Rebuilt each time so reportUser sees the current reporters.
                self().mReportList.clear();
                boolean reportedOut = false;
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    ReportBean report = data.getValue(ReportBean.class);
                    if (report == null) continue;
                    self().mReportList.add(report);
                    // Example: a report with reportTo equal to this viewer and reportCount 3
                    // disables chat; with count 2 the same snapshot enables it again, so each
                    // change decides afresh.
                    if (mUser.user_id.equalsIgnoreCase(report.getReportTo()) && report.getReportCount() >= REPORTS_TO_DISABLE_CHAT) {
                        reportedOut = true;
                    }
                }
                if (reportedOut) {
                    view.disableUserChat();
                } else {
                    view.enableUserChat();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Reports not read");
            }
        });
    }

    /**
     * Counts the users under User whose onlineStatus is true.
     */
    private void liveUserCount() {
        // Matches the boolean that updateOnlineStatus writes under each User child.
        mOnlineQuery = mOnlineDBRef.child("User")
                .orderByChild("onlineStatus")
                .equalTo(true);
        mOnlineListener = mOnlineQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A snapshot with no online users leaves the last count on screen.
                        if (dataSnapshot.getChildrenCount() > 0) {
                            view.liveUserCount((int) dataSnapshot.getChildrenCount());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
    }

    private void recieveMsgFirebase() {
        // Removing the old listener first keeps a single listener, since this runs on every block
        // list change.
        if (mMessagesListener != null) {
            mMessagesDBRef.removeEventListener(mMessagesListener);
        }
        mMessagesListener = mMessagesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                self().mMessageList.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    // Messages from users this viewer blocked are left out.
                    SendMessageBean msg = data.getValue(SendMessageBean.class);
                    // Children come in key order, so addFirst puts the latest message first.
                    if (msg != null && !isBlockedByMe(msg.getUserID())) {
                        self().mMessageList.addFirst(msg);
                    }
                }
                view.notifyAdapter(mMessageList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e(TAG, "Chat not read");
            }
        });
    }

    /**
     * Hearts of other viewers, keyed by their user id; blocked users' hearts are left out.
     */
    private void recieveHeartCount() {
        // Registered only once; later block changes are applied as new batches arrive, since each
        // batch is checked against the current block list.
        if (mHeartListener != null) {
            return;
        }
        mHeartListener = mHeartDBRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
                HeartFlowBean heartFlowBean = dataSnapshot.getValue(HeartFlowBean.class);
                // The child key is the sender's user id, as sendHearts writes under
                // child(user_id).
                String senderId = dataSnapshot.getKey();
                // Empty batches and this viewer's own entry are ignored.
                if (heartFlowBean != null && heartFlowBean.getFlowCount() > 0
                        && !mUser.user_id.equals(senderId) && !isBlockedByMe(senderId)) {
                    view.heartRecieveCount(heartFlowBean.getFlowCount());
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String previousChildName) {
                // Each new batch from the same sender replaces that sender's entry, so later
                // batches arrive as changes and must be shown like additions.
                onChildAdded(dataSnapshot, previousChildName);
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String previousChildName) {
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Rebuilds the paid chat banners from the PaidChat node, without blocked senders.
     */
    private void recievePaidChat() {
        if (mPaidChatListener != null) {
            mPaidMessagesDBRef.removeEventListener(mPaidChatListener);
        }
        mPaidChatListener = mPaidMessagesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                self().mPaidChatList.clear();
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    PaidChatLiveStream paidChat = data.getValue(PaidChatLiveStream.class);
                    if (paidChat == null || isBlockedByMe(paidChat.getUser_id())) continue;
                    // The database key is kept on the banner so removeFromFirebase can delete that
                    // entry later.
                    ModifiedPaidChatLiveStream banner = new ModifiedPaidChatLiveStream();
                    banner.setFirebaseKey(data.getKey());
                    banner.setAmount(paidChat.getAmount());
                    banner.setColor_f(paidChat.getColor_f());
                    banner.setColor_s(paidChat.getColor_s());
                    banner.setImage(paidChat.getImage());
                    banner.setName(paidChat.getName());
                    banner.setUser_id(paidChat.getUser_id());
                    banner.setText(paidChat.getText());
                    banner.setShow_time(paidChat.getShow_time());
                    banner.setStart_time(paidChat.getStart_time());
                    // The expiry starts out equal to the show time.
                    banner.setExpiredTime(paidChat.getShow_time());
                    self().mPaidChatList.add(banner);
                }
                view.paidChatNotify(mPaidChatList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
    }

    /**
     * Marks this viewer online (true on open) or offline (false on close) under User.
     */
    public void updateOnlineStatus(boolean isOnline) {
        // No-op when the database setup was skipped.
        if (mUserDBRef != null) {
            mUserDBRef.child("onlineStatus").setValue(isOnline);
        }
    }

    /**
     * Sends the hearts tapped since the last send as this viewer's HeartFlow entry.
     */
    private void sendHearts() {
        // Nothing is written when there were no taps, so an idle viewer makes no writes.
        if (mHeartDBRef == null || mActivity.mHeartCount <= 0) return;
        HeartFlowBean hearts = new HeartFlowBean();
        hearts.setFlowCount(mActivity.mHeartCount);
        // Reset before the write, so taps made during the write go into the next batch instead of
        // being lost or sent twice.
        mActivity.mHeartCount = 0;
        // setValue replaces the previous batch. Example: 5 taps, then 3 taps, leave the entry at
        // 3, and receivers see 5 and then 3 through onChildAdded and onChildChanged.
        mHeartDBRef.child(mUser.user_id).setValue(hearts);
    }

    /**
     * Writes the message to the LiveChat node and, with a view bound, shows it at once and stores
     * it as a note on the chat album.
     */
    public void sendLiveMessgeToFirebase(SendMessageBean msg) {
        if (mMessagesDBRef != null) {
            // push() makes a fresh key per message; a failed write is only logged.
            mMessagesDBRef.push().setValue(msg).addOnCompleteListener(task -> {
                if (!task.isSuccessful()) {
                    Log.e(TAG, "Message not written to the live chat");
                }
            });
        }

        // With no bound view or no album, only the LiveChat write above happens.
        final View activeView = view();
        if (activeView == null || liveStreamAlbumIdForChat == null) {
            return;
        }
        // Shown at once, before the note round trip completes; the next poll that brings new notes
        // rebuilds this list from the stored notes.
        currentRecvdChatMessagesList.addFirst(msg);
        activeView.notifyAdapter(currentRecvdChatMessagesList);

        // The note is created on the album and scoped to it; only a failure shows a toast.
        AltazoApiHelper.set(activeView.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi().performCreateNote(ClassNameApiMap.ALBUM,
                liveStreamAlbumIdForChat,
                msg.getMsg(),
                null,
                null,
                PermissionableType.ALBUM,
                liveStreamAlbumIdForChat,
                null,
                null,
                (status, response, exception, extras) -> {
                    switch (status) {
                        case Valid:
                            Log.d(TAG, "Message successfully sent.");
                            break;
                        default:
                            ToastHelp.textError(activeView.getContext().getString(R.string.failed_to_send_message));
                            break;
                    }
                });
    }

    public void sendPaidMessageToFirebase(PaidChatLiveStream paidChat) {
        if (mPaidMessagesDBRef != null) {
            // Written without a completion check, unlike chat messages.
            mPaidMessagesDBRef.push().setValue(paidChat);
        }
    }

    /**
     * Entries without a Firebase key have no node to remove.
     */
    public void removeFromFirebase(ModifiedPaidChatLiveStream mPaidChat) {
        // A key is present on banners built from the PaidChat node.
        if (mPaidMessagesDBRef != null && !TextUtils.isEmpty(mPaidChat.getFirebaseKey())) {
            mPaidMessagesDBRef.child(mPaidChat.getFirebaseKey()).removeValue();
        }
    }

    /**
     * Adds a block by this viewer against the message's sender.
     */
    public void blockUser(SendMessageBean liveStreamMessage) {
        if (mBlockUserDBRef == null) return;
        BlockUserBean blockUserBean = new BlockUserBean();
        blockUserBean.setBlockBy(mUser.user_id);
        blockUserBean.setBlockTo(liveStreamMessage.getUserID());
        // Milliseconds since the epoch.
        blockUserBean.setTimeStamp(System.currentTimeMillis());
        // Each block is its own pushed entry; the block list listener then re-filters chat and
        // paid chat.
        mBlockUserDBRef.push().setValue(blockUserBean);
    }

    /**
     * Adds this viewer to the reports against the message's sender, once per reporter.
     */
    public void reportUser(SendMessageBean liveStreamMessage) {
        if (mReportDBRef == null) return;
        String reportedId = liveStreamMessage.getUserID();
        ReportBean existing = null;
        // Uses the last report snapshot, so it matches only reports already received.
        for (ReportBean report : mReportList) {
            if (reportedId != null && reportedId.equalsIgnoreCase(report.getReportTo())) {
                existing = report;
                break;
            }
        }
        List<String> reporters = new ArrayList<>();
        if (existing != null && existing.getmReportByList() != null) {
            // One report per reporter: a viewer already in the list gets a toast and nothing is
            // written.
            if (existing.getmReportByList().contains(mUser.user_id)) {
                Toast.makeText(mActivity, "Already Reported", Toast.LENGTH_LONG).show();
                return;
            }
            reporters.addAll(existing.getmReportByList());
        }
        // Example: an existing list [a, b] plus this viewer c gives [a, b, c] and reportCount 3,
        // which reaches REPORTS_TO_DISABLE_CHAT for the reported user.
        reporters.add(mUser.user_id);
        ReportBean report = new ReportBean();
        report.setReportTo(reportedId);
        report.setmReportByList(reporters);
        report.setReportCount(reporters.size());
        // Keyed by the reported user's id, so this overwrites the previous report with the longer
        // list.
        mReportDBRef.child(reportedId).setValue(report);
    }

    //endregion

    /**
     * Shares a short link to the stream; the share screen is started with the activity's
     * SHARE_REQUEST code.
     */
    public void shareData() {
        // Needs a logged-in user and a video id; otherwise nothing is shared.
        if (UserDBEntity.get() == null || TextUtils.isEmpty(mBroadcastId)) return;
        String title = mActivity.mFetchLiveStreamResponse.getTitle();
        ContentMetadata contentMetadata = new ContentMetadata();
        // The stream's video id travels in the link's metadata under video_data.
        contentMetadata.addCustomMetadata("video_id", "video_id")
                .addCustomMetadata("video_data", mBroadcastId);
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                .setTitle(title)
                .setContentMetadata(contentMetadata);
        // The short link is made asynchronously; on error no share screen opens.
        branchUniversalObject.generateShortUrl(mActivity, new LinkProperties(), (url, error) -> {
            if (error == null) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                sharingIntent.setType("text/plain");
                mActivity.startActivityForResult(sharingIntent, ViewLiveStreamActivity.SHARE_REQUEST);
            }
        });
    }

    /**
     * Polls the chat album for notes newer than the last one seen. true starts again from the
     * stream's start.
     */
    public void performGetNotes(boolean isNewAlbum) {
        final View activeView = view();
        if (activeView == null || liveStreamAlbumIdForChat == null) {
            return;
        }
        // Resets the page start and the time bound, so the search again covers everything since
        // the stream began.
        if (isNewAlbum) {
            startIndexMainChat = 0;
            lastUpdateTimestampMainChat = initialChatStartTimeStamp;
        }
        // The search shows its loading UI but no error UI.
        AltazoApiHelper.set(activeView.getContext(), "chat_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .noteApi().performSearchNotes(
                ClassNameApiMap.ALBUM,
                liveStreamAlbumIdForChat,
                null,
                NoteApiMap.CREATED,
                lastUpdateTimestampMainChat,
                false,
                startIndexMainChat,
                searchLimitMainChat,
                true,
                (status, response, exception, extras) -> {
                    switch (status) {
                        case Valid:
                            if (response.getItems() == null) break;
                            boolean updated = false;
                            for (NoteFullResponse note : response.getItems()) {
                                // Example: a poll returning notes 5 and 6, then one returning 6
                                // and 7, adds only 7 the second time.
                                if (!recvdMessageIds.contains(note.getNoteId())) {
                                    currentMessageList.add(note);
                                    recvdMessageIds.add(note.getNoteId());
                                    updated = true;
                                }
                            }
                            if (updated) {
                                // The whole view list is rebuilt, newest note first, from all
                                // notes received so far.
                                currentRecvdChatMessagesList.clear();
                                for (NoteFullResponse note : currentMessageList) {
                                    SendMessageBean msg = new SendMessageBean();
                                    msg.setAdminStarted(false);
                                    msg.setMsg(note.getComment());
                                    msg.setName(note.getOwner().getDisplay());
                                    msg.setUserID(note.getOwner().getAccountId().toString());
                                    msg.setImgUrl(note.getOwner().getProfileImage());
                                    currentRecvdChatMessagesList.addFirst(msg);
                                }
                                activeView.notifyAdapter(currentRecvdChatMessagesList);
                            }
                            // The next search starts at the last returned note's creation date; an
                            // empty page moves the bound to the current time in seconds.
                            int lastPostIndex = response.getItems().size() - 1;
                            if (lastPostIndex > -1) {
                                lastUpdateTimestampMainChat = response.getItems().get(lastPostIndex).getCreatedDate();
                            } else {
                                lastUpdateTimestampMainChat = System.currentTimeMillis() / 1000L;
                            }
                            break;
                        default:
                            break;
                    }
                });
    }

    //region Paid chat

    /**
     * Loads the paid chat packages (the PaidChatPackages node); the view gets them only when there
     * is at least one.
     */
    public void getPackageListFOrPaidChat() {
        // Packages live at the database root, shared by all streams, not under the video id.
        mPackagesListener = FirebaseDatabase.getInstance().getReference().child("PaidChatPackages")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        mPackageList.clear();
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                            PriceTextTimeColorModel pack = data.getValue(PriceTextTimeColorModel.class);
                            if (pack != null) mPackageList.add(pack);
                        }
                        if (!mPackageList.isEmpty()) {
                            // A copy is handed over, so later refills of mPackageList do not
                            // change the view's list.
                            view.getPackageList(new ArrayList<>(mPackageList));
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e(TAG, "Paid chat packages not read");
                    }
                });
    }

    private void setupBilling() {
        mHelper = new IabHelper(mActivity);
        // Setup is asynchronous; the rest of billing runs only if it succeeds.
        mHelper.startSetup(result -> {
            if (!result.isSuccess()) {
                view.complain("Problem setting up in-app billing: " + result);
                return;
            }
            // The helper may have been disposed by unregisterBroadCast while setup was running.
            if (mHelper == null) return;
            // Purchases changed outside the app (e.g. a promo code) are re-read on the broadcast.
            mBroadcastReceiver = new IabBroadcastReceiver(mActivity);
            // Exported so the store's broadcast from outside the app can reach the receiver.
            ContextCompat.registerReceiver(mActivity, mBroadcastReceiver,
                    new IntentFilter(IabBroadcastReceiver.ACTION), ContextCompat.RECEIVER_EXPORTED);
            mHelper.queryInventoryAsync(mGotInventoryListener);
        });
    }

    /**
     * On failure the wait screen is left as it is; on success the view gets the inventory and the
     * wait screen is removed.
     */
    private final IabHelper.QueryInventoryFinishedListener mGotInventoryListener = (result, inventory) -> {
        if (mHelper == null) return;
        if (result.isFailure()) {
            view.complain("Failed to query inventory: " + result);
            return;
        }
        view.updateUi(inventory);
        view.setWaitScreen(false);
    };

    /**
     * The store's answer to a purchase. Only a successful purchase reaches the view, which then
     * records it and posts the paid chat; anything else leaves the paid chat unsent.
     */
    private final IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = (result, purchase) -> {
        // Results arriving after unregisterBroadCast are ignored.
        if (mHelper == null) return;
        // A null purchase counts as a failure, even when the result reports success.
        if (result.isFailure() || purchase == null) {
            view.complain("Error purchasing: " + result);
            view.setWaitScreen(false);
            return;
        }
        view.updateUi(purchase, result);
        view.setWaitScreen(false);
    };

    /**
     * Starts the purchase of the paid chat product sku.
     */
    public void buyButtonClicked(String sku) {
        // A missing helper and an empty product id both give the same complaint.
        if (mHelper == null || TextUtils.isEmpty(sku)) {
            view.complain("No paid chat package chosen.");
            return;
        }
        view.setWaitScreen(true);
        // The payload is the buyer's user id, or empty with no user.
        String payload = mUser != null ? mUser.user_id : "";
        // The result comes back through handleActivityResult with RC_REQUEST and then
        // mPurchaseFinishedListener.
        mHelper.launchPurchaseFlow(mActivity, sku, RC_REQUEST, mPurchaseFinishedListener, payload);
    }

    /**
     * The package picked in the subscription period dialog (its list position).
     */
    public void mSelectedSubscriptionPeriod(int which) {
        mSelectedPackageIndex = which;
    }

    /**
     * Buys the package picked in the dialog.
     */
    public void mDialogPositiveButtonClicked() {
        // Example: with two packages, index 1 buys the second product, and index 2 only complains.
        if (mSelectedPackageIndex >= 0 && mSelectedPackageIndex < mPackageList.size()) {
            buyButtonClicked(mPackageList.get(mSelectedPackageIndex).getGoogleProductId());
        } else {
            view.complain("No paid chat package chosen.");
        }
    }

    /**
     * true when the result belonged to the purchase flow.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // False once the helper is disposed, so the activity handles the result itself.
        return mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Keeps the purchase record with the stream (PaidChatTransactions) and hands it back to the
     * view once stored; a record that could not be stored posts nothing.
     */
    public void sendSuccessResponseToserver(SendSuccessResponseToServerModel serverModel) {
        // With no stream node the record cannot be written, so the paid chat is not posted.
        if (mTransactionsDBRef == null) {
            view.alert("The purchase could not be recorded.");
            return;
        }
        // The loading UI stays up until the write completes, success or failure.
        view.showLoadingLoginUi();
        mTransactionsDBRef.push().setValue(serverModel).addOnCompleteListener(task -> {
            view.hideLoadingLoginUi();
            if (task.isSuccessful()) {
                view.updateSuccessResponseToServer(serverModel);
            } else {
                view.alert("The purchase could not be recorded.");
            }
        });
    }

    //endregion

    /**
     * Stops the billing receiver, the helper, the heart sending and the Firebase listeners; called
     * when the screen goes.
     */
    public void unregisterBroadCast() {
        // Clears the repeating heart task and the deferred listener setup before the final flush
        // below.
        mHeartHandler.removeCallbacksAndMessages(null);
        // Sends taps made since the last batch so they are not lost on close.
        sendHearts();
        if (mBlockUserListener != null) mBlockUserDBRef.removeEventListener(mBlockUserListener);
        if (mReportListener != null) mReportDBRef.removeEventListener(mReportListener);
        // Removed from the query it was attached to.
        if (mOnlineListener != null) mOnlineQuery.removeEventListener(mOnlineListener);
        if (mMessagesListener != null) mMessagesDBRef.removeEventListener(mMessagesListener);
        if (mHeartListener != null) mHeartDBRef.removeEventListener(mHeartListener);
        if (mPaidChatListener != null) mPaidMessagesDBRef.removeEventListener(mPaidChatListener);
        if (mPackagesListener != null) {
            // A fresh reference to the same path identifies the same location, so the listener
            // comes off.
            FirebaseDatabase.getInstance().getReference().child("PaidChatPackages").removeEventListener(mPackagesListener);
        }
        if (mBroadcastReceiver != null) {
            // Registration happens only after successful billing setup, so the receiver may not be
            // registered.
            try {
                mActivity.unregisterReceiver(mBroadcastReceiver);
            } catch (IllegalArgumentException e) {
                Log.w(TAG, "Billing receiver was not registered", e);
            }
            mBroadcastReceiver = null;
        }
        if (mHelper != null) {
            // After dispose, mHelper is null, which the billing listeners and handleActivityResult
            // check.
            mHelper.dispose();
            mHelper = null;
        }
        // Unbinds last, after everything that could call the view is stopped.
        unbindView();
    }
}
