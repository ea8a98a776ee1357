/*
 * Runs one live-stream screen: it mirrors a broadcast's Firebase node (chat, paid chat, hearts,
 * online users, block and report records) into lists for the view, and it starts and stops the
 * stream through the server API. The constructor builds every Firebase reference under the
 * broadcast id and attaches the block-user, online-count and report listeners. Each block-list
 * snapshot then attaches the chat, heart and paid-chat listeners, so those filter against the
 * current block list. Sent chat text also goes to a note API album, which performGetNotes polls
 * page by page and dedups by note id. removeFirebaseListeners must run at teardown.
 */
package com.belredex.allysian.live_stream;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.belredex.allysian.Constants;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.live_stream.model.BlockUserBean;
import com.belredex.allysian.live_stream.model.HeartFlowBean;
import com.belredex.allysian.live_stream.model.LiveStreamResponseBean;
import com.belredex.allysian.live_stream.model.ModifiedPaidChatLiveStream;
import com.belredex.allysian.live_stream.model.PaidChatLiveStream;
import com.belredex.allysian.live_stream.model.ReportBean;
import com.belredex.allysian.live_stream.model.SendMessageBean;
import com.belredex.allysian.preferences.AppSharedPreferences;
import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;
import com.belredex.allysian.utils.DataMapper;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.help.ToastHelp;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ClassNameApiMap;
import com.altazo.sdk.enums.NoteApiMap;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.NoteFullResponse;
import com.altazo.sdk.responses.NoteSearchResponse;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.LinkProperties;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;


import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter bound to one broadcast, taken from mActivity.mBroadcastId, and to one signed-in user,
 * taken from DataMapper.getUser(). Firebase callbacks reach its fields through self(), and RxJava
 * server calls are added to the inherited subscriptions.
 */
public class YoutubeLiveStreamPresenter extends Presenter<YoutubeLiveStreamPresenter.View> {
    public static final String TAG = YoutubeLiveStreamPresenter.class.getSimpleName();

    /**
     * Callbacks the presenter drives. notifyAdapter receives either the Firebase chat list or the
     * note-based chat list, whichever was rebuilt last.
     */
    public static interface View extends MvpView {
        void notifyAdapter(List<SendMessageBean> mMessageList);
        void liveUserCount(int count);
        void hearCount(int count);
        void paidChatRecieve(PaidChatLiveStream mPaidChat, String firebaseKey, List<BlockUserBean> mBlockUserList);
        void paidChatNotify(List<ModifiedPaidChatLiveStream> mPaidChatList);
        void createLIveStreamResponse();
        void openDialog();
        void showLoadingLoginUi();
        void closeLiveStreamApiSuccess();
        void hideLoadingLoginUi();
        void closeLiveStream();
    }

    private View view;
    private YoutubeLiveStreamActivity mActivity;
    /**
     * Rebuilt from scratch on every LiveChat snapshot, newest first because each entry is added at
     * the head.
     */
    private LinkedList<SendMessageBean> mMessageList;
    /**
     * Filled by a successful startLiveStreamApi. closeLiveStreamApi reads its video id and id, so
     * the start call must have succeeded before close is called.
     */
    public LiveStreamResponseBean liveStreamResponseBean;
    /**
     * Cached copy of the ReportUser node. reportUser decides whether to create, extend or refuse a
     * report from this cache alone.
     */
    private List<ReportBean> mReportList;
    /**
     * Cached copy of the BlockUser node. The chat, paid-chat and heart callbacks use it to hide
     * content from users the current user blocked.
     */
    private List<BlockUserBean> mBlockUserList;
    private List<ModifiedPaidChatLiveStream> mPaidChatList;
    /**
     * mDeleteRef and mOnlinneDBRef both point at the broadcast root. The rest point at its
     * LiveChat, PaidChat, HeartFlow, User/<own id>, BlockUser and ReportUser children.
     */
    private DatabaseReference mDeleteRef, mMessagesDBRef, mPaidMessagesDBRef, mHeartDBRef, mUserDBRef, mOnlinneDBRef, mBlockUserDBRef, mPutReportDBRef;
    private UserEntity mUser;
    private ServerAPI serverAPI;
    /**
     * Holds the last report parsed from a ReportUser snapshot. Each parsed report is also added to
     * mReportList.
     */
    private ReportBean mGetReportUserStatus;
    private DatabaseReference mGetReportDBRef;
    private Long liveStreamAlbumIdForChat;
    /**
     * Listener handles are kept so removeFirebaseListeners, and the re-attaching receivers, can
     * detach exactly what was added.
     */
    private ValueEventListener mMessagesListener, mPaidChatListener, mBlockUserListener, mReportListener, mOnlineListener;
    private Query mOnlineQuery;
    private ChildEventListener mHeartListener;
    /**
     * Every note received from the note API, in arrival order. Each note is stored once because
     * recvdMessageIds guards insertion.
     */
    private final LinkedList<NoteFullResponse> currentMessageList = new LinkedList<>();
    /**
     * List shown to the view for note-based chat. Sends add to its head at once, and each poll
     * that finds new notes rebuilds it newest first from currentMessageList.
     */
    private final LinkedList<SendMessageBean> currentRecvdChatMessagesList = new LinkedList<>();
    /**
     * Note ids already placed in currentMessageList, so overlapping search pages add nothing
     * twice.
     */
    private final Set<Long> recvdMessageIds = new HashSet<>();

    /**
     * There are two kinds of lastUpdateTimestamp variable:
     * - initialChatStartTimeStamp: this value indicates what time live stream starts.
     * - lastUpdateTimestampMainChat: this indicates the last timestamp we fetch live chat.
     */
    private Long initialChatStartTimeStamp = 0L;
    /**
     * Starts at the field's 0 and is overwritten in the constructor with the stream start time, so
     * the first note search begins there.
     */
    private Long lastUpdateTimestampMainChat = initialChatStartTimeStamp;
    /**
     * Page offset and page size for the note search. The offset is reset to 0 when a new album is
     * requested, and the limit of 100 is passed on each search.
     */
    private Integer startIndexMainChat = 0;
    private Integer searchLimitMainChat = 100;

    public Long getLiveStreamAlbumIdForChat() {
        return liveStreamAlbumIdForChat;
    }

    public void setLiveStreamAlbumIdForChat(Long liveStreamAlbumIdForChat) {
        this.liveStreamAlbumIdForChat = liveStreamAlbumIdForChat;
    }

    public Long getInitialChatStartTimeStamp() {
        return initialChatStartTimeStamp;
    }

    public void setInitialChatStartTimeStamp(Long initialChatStartTimeStamp) {
        this.initialChatStartTimeStamp = initialChatStartTimeStamp;
    }

    public Long getLastUpdateTimestampMainChat() {
        return lastUpdateTimestampMainChat;
    }

    public void setLastUpdateTimestampMainChat(Long lastUpdateTimestampMainChat) {
        this.lastUpdateTimestampMainChat = lastUpdateTimestampMainChat;
    }

    /**
     * mActivity.mBroadcastId and the user's user_id are used to build paths at once, so both must
     * be set before construction. The Firebase listeners are attached before the album id and
     * timestamps are stored here.
     */
    public YoutubeLiveStreamPresenter(View view, YoutubeLiveStreamActivity activity,
                                      Long liveStreamAlbumIdForChat, Long initialChatStartTimeStamp) {
        super();

        this.view = view;
        this.mActivity = activity;
        mMessageList = new LinkedList<>();
        mReportList = new ArrayList<>();
        mBlockUserList = new ArrayList<>();
        mPaidChatList = new ArrayList<>();
        serverAPI = Dependencies.getServerAPI();
        mUser = DataMapper.getUser();
        mDeleteRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId);
        mMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("LiveChat");
        mPaidMessagesDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("PaidChat");
        mHeartDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("HeartFlow");
        // This reference is the per-user node under the broadcast's User child, the same child the
        // online-count query scans.
        mUserDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("User").child(mUser.user_id);
        mOnlinneDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId);
        mBlockUserDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("BlockUser");
        mGetReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser");
        // Attaching the block listener first matters: its first snapshot is what starts the chat,
        // heart and paid-chat listeners. Without that snapshot no chat is shown.
        getBlockUser();
        liveUserCount();
        getReportStatus();

        // The album id is both the target and the permission scope of note creation, and it is the
        // album that note searches read.
        this.setLiveStreamAlbumIdForChat(liveStreamAlbumIdForChat);
        Log.d(TAG, "Chat album ID: " + this.getLiveStreamAlbumIdForChat());
        this.setInitialChatStartTimeStamp(initialChatStartTimeStamp);
        // Copying the start time into the moving mark makes the first performGetNotes call search
        // from the stream start.
        this.setLastUpdateTimestampMainChat(this.getInitialChatStartTimeStamp());
    }

    /**
     * Returns the outer instance so the anonymous listener classes below can reach presenter
     * fields without qualified this.
     */
    public YoutubeLiveStreamPresenter self() {
        return YoutubeLiveStreamPresenter.this;
    }

    /**
     * Removes any earlier listener before adding a new one. Each block-list change calls this
     * again, and without the removal the callbacks would stack. Each snapshot rebuilds
     * mPaidChatList from all PaidChat children.
     */
    private void recievePaidChat() {
        if (mPaidChatListener != null) {
            mPaidMessagesDBRef.removeEventListener(mPaidChatListener);
        }
        mPaidChatListener = mPaidMessagesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (self().mPaidMessagesDBRef != null) {
                    self().mPaidChatList.clear();
                }
                for (DataSnapshot data : dataSnapshot.getChildren()) {
                    PaidChatLiveStream mPaidChatLiveStream = data.getValue(PaidChatLiveStream.class);
                    // An entry is dropped when any block record has blockBy equal to the current
                    // user and blockTo equal to the entry's author, ignoring case. Example: block
                    // list [{by:A, to:B}], current user A. A paid chat from B counts 1 and is
                    // skipped, and one from C counts 0 and is kept.
                    if (self().mBlockUserList != null && self().mBlockUserList.size() > 0) {
                        int blockCount = 0;
                        for (int i = 0; i < self().mBlockUserList.size(); i++) {
                            if (self().mBlockUserList.get(i).getBlockBy().equalsIgnoreCase(self().mUser.user_id) && self().mBlockUserList.get(i).getBlockTo().equalsIgnoreCase(mPaidChatLiveStream.getUser_id())) {
                                blockCount = blockCount + 1;
                            }
                        }
                        if (blockCount == 0) {
                            ModifiedPaidChatLiveStream modifiedPaidChatLiveStream = new ModifiedPaidChatLiveStream();
                            // The Firebase push key is kept so removeFromFirebase can later delete
                            // this exact child.
                            modifiedPaidChatLiveStream.setFirebaseKey(data.getKey());
                            modifiedPaidChatLiveStream.setAmount(mPaidChatLiveStream.getAmount());
                            modifiedPaidChatLiveStream.setColor_f(mPaidChatLiveStream.getColor_f());
                            modifiedPaidChatLiveStream.setColor_s(mPaidChatLiveStream.getColor_s());
                            modifiedPaidChatLiveStream.setImage(mPaidChatLiveStream.getImage());
                            modifiedPaidChatLiveStream.setName(mPaidChatLiveStream.getName());
                            modifiedPaidChatLiveStream.setUser_id(mPaidChatLiveStream.getUser_id());
                            modifiedPaidChatLiveStream.setText(mPaidChatLiveStream.getText());
                            modifiedPaidChatLiveStream.setShow_time(mPaidChatLiveStream.getShow_time());
                            modifiedPaidChatLiveStream.setStart_time(mPaidChatLiveStream.getStart_time());
                            // The expired time starts out equal to show_time.
                            modifiedPaidChatLiveStream.setExpiredTime(mPaidChatLiveStream.getShow_time());
                            self().mPaidChatList.add(modifiedPaidChatLiveStream);
                        }
                    } else {
                        ModifiedPaidChatLiveStream modifiedPaidChatLiveStream = new ModifiedPaidChatLiveStream();
                        modifiedPaidChatLiveStream.setFirebaseKey(data.getKey());
                        modifiedPaidChatLiveStream.setAmount(mPaidChatLiveStream.getAmount());
                        modifiedPaidChatLiveStream.setColor_f(mPaidChatLiveStream.getColor_f());
                        modifiedPaidChatLiveStream.setColor_s(mPaidChatLiveStream.getColor_s());
                        modifiedPaidChatLiveStream.setImage(mPaidChatLiveStream.getImage());
                        modifiedPaidChatLiveStream.setName(mPaidChatLiveStream.getName());
                        modifiedPaidChatLiveStream.setUser_id(mPaidChatLiveStream.getUser_id());
                        modifiedPaidChatLiveStream.setText(mPaidChatLiveStream.getText());
                        modifiedPaidChatLiveStream.setShow_time(mPaidChatLiveStream.getShow_time());
                        modifiedPaidChatLiveStream.setStart_time(mPaidChatLiveStream.getStart_time());
                        modifiedPaidChatLiveStream.setExpiredTime(mPaidChatLiveStream.getShow_time());
                        self().mPaidChatList.add(modifiedPaidChatLiveStream);
                    }
                }
                // Passes the field list itself, so the next snapshot clears and refills the same
                // object the view holds.
                self().view.paidChatNotify(mPaidChatList);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * On each BlockUser change the cached list is replaced, then the chat, heart and paid-chat
     * receivers run. Chat and paid chat re-attach, so their first snapshot is filtered against the
     * new list. The heart receiver attaches only once.
     */
    private void getBlockUser() {
        mBlockUserListener = mBlockUserDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (self().mBlockUserDBRef != null) {
                    self().mBlockUserList.clear();
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        BlockUserBean mBlockUserBean = data.getValue(BlockUserBean.class);
                        self().mBlockUserList.add(mBlockUserBean);
                    }
                    self().recieveMsgFirebase();
                    self().recieveHeartCount();
                    self().recievePaidChat();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Error", "Error");
            }
        });

    }

    /**
     * Mirrors the ReportUser node into mReportList. A missing or empty node clears the cache, so
     * reportUser then takes its fresh-report branch.
     */
    private void getReportStatus() {
        mReportListener = mGetReportDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                Log.e("Success--->>>", "dataSnapshot");
                if (dataSnapshot.getValue() != null) {
                    self().mReportList.clear();
                    for (DataSnapshot d : dataSnapshot.getChildren()) {
                        mGetReportUserStatus = d.getValue(ReportBean.class);
                        self().mReportList.add(mGetReportUserStatus);
                    }
                } else {
                    self().mReportList.clear();
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("ERROR--->>>", "dataSnapshot");
            }
        });
    }

    /**
     * Queries User children whose onlineStatus is true and reports how many match.
     */
    public void liveUserCount() {
        mOnlineQuery = mOnlinneDBRef.child("User")
                .orderByChild("onlineStatus")
                .equalTo(true);
        mOnlineListener = mOnlineQuery.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        for (DataSnapshot data : dataSnapshot.getChildren()) {
                        }
                        // The count is sent only when above zero, so when the last user goes
                        // offline the view keeps the previous number.
                        if (dataSnapshot.getChildrenCount() > 0) {
                            // getChildrenCount returns a long and is narrowed to int for the view.
                            self().view.liveUserCount((int) dataSnapshot.getChildrenCount());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
    }

    /**
     * Guarded so the heart listener is attached only once, even though every block-list snapshot
     * calls this. onChildAdded fires for each existing HeartFlow child and then for each new one.
     */
    public void recieveHeartCount() {
        if (mHeartListener != null) {
            return;
        }
        mHeartListener = mHeartDBRef.addChildEventListener(new ChildEventListener() {
            @Override
            public void onChildAdded(DataSnapshot dataSnapshot, String s) {
                HeartFlowBean heartFlowBean = dataSnapshot.getValue(HeartFlowBean.class);
                if (heartFlowBean != null) {
                    if (self().mBlockUserList != null && self().mBlockUserList.size() > 0) {
                        int blockCount = 0;
                        for (int i = 0; i < self().mBlockUserList.size(); i++) {
                            if (self().mBlockUserList.get(i).getBlockBy().equalsIgnoreCase(self().mUser.user_id) &&
                                    self().mBlockUserList.get(i).getBlockTo().equalsIgnoreCase(dataSnapshot.getRef().getKey())) {
                                blockCount = blockCount + 1;
                            }
                        }
                        // Hearts are forwarded only when unblocked and when the flow count is
                        // positive. A count of 0 is ignored.
                        if (blockCount == 0 && heartFlowBean.getFlowCount() > 0) {
                            self().view.hearCount(heartFlowBean.getFlowCount());
                        }
                    } else {
                        if (heartFlowBean.getFlowCount() > 0) {
                            self().view.hearCount(heartFlowBean.getFlowCount());
                        }
                    }
                }
            }

            @Override
            public void onChildChanged(DataSnapshot dataSnapshot, String s) {
                Log.e("change", "change");
            }

            @Override
            public void onChildRemoved(DataSnapshot dataSnapshot) {
                Log.e("change", "change");
            }

            @Override
            public void onChildMoved(DataSnapshot dataSnapshot, String s) {

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }

    /**
     * Replaces any earlier chat listener, then rebuilds mMessageList from every LiveChat child on
     * each snapshot. Firebase push keys sort in creation order, so adding each message at the head
     * leaves the newest first.
     */
    public void recieveMsgFirebase() {
        if (mMessagesListener != null) {
            mMessagesDBRef.removeEventListener(mMessagesListener);
        }
        mMessagesListener = mMessagesDBRef.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                if (self().mMessagesDBRef != null) {
                    self().mMessageList.clear();
                    for (DataSnapshot data : dataSnapshot.getChildren()) {
                        SendMessageBean msg = data.getValue(SendMessageBean.class);
                        if (self().mBlockUserList != null && self().mBlockUserList.size() > 0) {
                            int blockCount = 0;
                            for (int i = 0; i < self().mBlockUserList.size(); i++) {
                                // Same block test as paid chat, but against the message's user id.
                                // Example: a block record {by: current user, to: U} hides every
                                // message whose userID is U, ignoring case.
                                if (self().mBlockUserList.get(i).getBlockBy().equalsIgnoreCase(self().mUser.user_id) &&
                                        self().mBlockUserList.get(i).getBlockTo().equalsIgnoreCase(msg.getUserID())) {
                                    blockCount = blockCount + 1;
                                }
                            }
                            if (blockCount == 0) {
                                self().mMessageList.addFirst(msg);
                            }
                        } else {
                            self().mMessageList.addFirst(msg);
                        }
                    }
                    self().view.notifyAdapter(mMessageList);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Log.e("Error", "Error");
            }
        });
    }

    /**
     * The Firebase push write runs first and only logs its result. The view check below gates only
     * the local echo and the note API call.
     */
    public void sendLiveMessgeToFirebase(SendMessageBean msg) {
        mMessagesDBRef.push().setValue(msg).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (!task.isSuccessful()) {
                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                } else {
                    Log.e("ERROR--->>>", "Success");
                }
            }
        });

        final YoutubeLiveStreamPresenter.View activeView = view();
        if (activeView == null) {
            return;
        }

        // The sent message is shown at once at the head of the note-based list. It is not added to
        // recvdMessageIds, so the next poll that finds new notes rebuilds the list from
        // currentMessageList, and the local copy is replaced by the server's note.
        currentRecvdChatMessagesList.addFirst(msg);
        activeView.notifyAdapter(currentRecvdChatMessagesList);

        // Creates a note with the message text on the chat album. Any status other than Valid
        // shows a send-failure toast, and Valid only logs.
        AltazoApiHelper.set(activeView.getContext())
                .accountId(UserDBEntity.loggedInId())
                .noteApi().performCreateNote(ClassNameApiMap.ALBUM,
                this.getLiveStreamAlbumIdForChat(),
                msg.getMsg(),
                null,
                null,
                PermissionableType.ALBUM,
                this.getLiveStreamAlbumIdForChat(),
                null,
                null,
                (status, response, exception, extras) -> {
                    switch (status) {
                        case Valid:
                            Log.d(TAG, "Message successfully sent.");
                            break;
                        default:
                            Log.d(TAG, "Message unsuccessfully dropped.");
                            ToastHelp.textError(activeView.getContext().getString(R.string.failed_to_send_message));
                            break;
                    }
                });
    }

    /**
     * Confirmation dialog on the activity. OK asks the view to close the stream, and Cancel only
     * dismisses.
     */
    public void showExitLiveStreamDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        builder.setMessage(mActivity.getResources().getString(R.string.do_you_want_to_close_live_stream));
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                self().view.closeLiveStream();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        builder.create().show();
    }

    /**
     * Removes the whole broadcast node, including LiveChat, PaidChat, HeartFlow, User, BlockUser
     * and ReportUser, so any attached listeners then see empty data.
     */
    public void deleteChatRef() {
        mDeleteRef.removeValue();
    }

    /**
     * Runs only for a signed-in user with a broadcast id. The deep link carries the broadcast id
     * under the video_data metadata key, and on success the link is sent as plain text through
     * ACTION_SEND with request code 21. A link error does nothing.
     */
    public void shareData() {
        Boolean isSignedIn = UserDBEntity.get() != null;
        if (isSignedIn && mActivity.mBroadcastId != null) {
            //generating the deep link
            ContentMetadata contentMetadata = new ContentMetadata();
            contentMetadata.addCustomMetadata("video_id", "video_id")
                    .addCustomMetadata("video_data", mActivity.mBroadcastId);
            BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                    .setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC)
                    .setTitle(mActivity.mTitle)
                    .setContentMetadata(contentMetadata);
            LinkProperties linkProperties = new LinkProperties();
            branchUniversalObject.generateShortUrl(mActivity, linkProperties, (url, error) -> {
                if (error == null) {
                    String.format(mActivity.getString(R.string.share_message_post), mActivity.mTitle, mActivity.getString(R.string.app_name), url);
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(Intent.ACTION_SEND);
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, url);
                    sharingIntent.setType("text/plain");
                    mActivity.startActivityForResult(sharingIntent, 21);
                }
            });
        }
    }

    /**
     * Announces the stream to the server with the broadcast id, admin, environment id from
     * preferences, a generated title, the chat and super-chat flags, the config id and the
     * orientation. The response id is stored in preferences before the view is told the stream was
     * created.
     */
    public void startLiveStreamApi() {
        HashMap<String, Object> body = new HashMap<>();
        UserEntity userEntity = DataMapper.getUser();
        body.put(Constants.VIDEO_ID, mActivity.mBroadcastId);
        body.put(Constants.ADMIN_ID, userEntity.user_id);
        body.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(mActivity, AppSharedPreferences.PREF_KEY.ENV_ID));
        body.put(Constants.TITLE, userEntity.first_name + " " + userEntity.last_name + " just went live!\nCHECK US OUT going " + mActivity.mTitle + "!!!!");
        body.put(Constants.IS_LIVE, true);
        body.put(Constants.IS_CHAT, mActivity.isChatEnable);
        body.put(Constants.IS_SuperCHAT, mActivity.isSuperChatEnable);
        body.put(Constants.CONFIG, mActivity.liveConfigResponse.getId());
        // Orientation is 2 when mOrientation matches the landscape string, ignoring case, and 1
        // otherwise. Example: landscape gives 2, and portrait or any other text gives 1.
        body.put(Constants.ORIENTATION, mActivity.mOrientation.equalsIgnoreCase(mActivity.getResources().getString(R.string.landscape)) ? 2 : 1);
        subscriptions.add(serverAPI.liveStream(mActivity.mConfigFlag, body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (self().view != null) {
                        // Gson replaces this placeholder. If reading the body throws IOException,
                        // the empty bean stays and the view is not notified.
                        liveStreamResponseBean = new LiveStreamResponseBean();
                        try {
                            liveStreamResponseBean = new Gson().fromJson(result.string(), LiveStreamResponseBean.class);
                            Log.e("PK-->>>>>", "" + liveStreamResponseBean.getId());
                            AppSharedPreferences.getInstance().putInt(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID, liveStreamResponseBean.getId());
                            self().view.createLIveStreamResponse();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, throwable -> {
                    if (self().view != null) {
                        Log.d("Error-->>", throwable.toString());
                    }
                }));
    }

    /**
     * Clearing subscriptions first cancels any server call still running, including a pending
     * start. All flags are sent as false and orientation as 1, so the stream is reported as ended.
     */
    public void closeLiveStreamApi() {
        HashMap<String, Object> body = new HashMap<>();
        subscriptions.clear();
        UserEntity userEntity = DataMapper.getUser();
        body.put(Constants.VIDEO_ID, liveStreamResponseBean.getVideoId());
        body.put(Constants.ADMIN_ID, userEntity.user_id);
        body.put(Constants.EXPERIENCE_ID, AppSharedPreferences.getInstance().getString(AppSharedPreferences.PREF_KEY.ENV_ID));
        body.put(Constants.TITLE, mActivity.mTitle);
        body.put(Constants.IS_LIVE, false);
        body.put(Constants.IS_CHAT, false);
        body.put(Constants.IS_SuperCHAT, false);
        body.put(Constants.CONFIG, mActivity.liveConfigResponse.getId());
        body.put(Constants.ORIENTATION, 1);

        // The stream id from the start response is passed as a string path value.
        subscriptions.add(serverAPI.closeLLiveStream("" + liveStreamResponseBean.getId(), mActivity.mConfigFlag, body)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> {
                    // The loading UI is shown when the request is subscribed, and both the success
                    // and error paths hide it again.
                    if (self().view != null) {
                        self().view.showLoadingLoginUi();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (self().view != null) {
                        self().view.hideLoadingLoginUi();
                        // On success both stored stream prefs are cleared before the view is told,
                        // so a later launch finds no stream id or status.
                        AppSharedPreferences.getInstance().clearPrefs(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_STATUS);
                        AppSharedPreferences.getInstance().clearPrefs(mActivity, AppSharedPreferences.PREF_KEY.LIVE_STREAM_ID);
                        self().view.closeLiveStreamApiSuccess();
                    }
                }, throwable -> {
                    if (self().view != null) {
                        Log.d("Error-->>", throwable.toString());
                        self().view.hideLoadingLoginUi();
                    }
                }));
    }

    /**
     * Pushes a block record from the current user to the message author. The BlockUser listener
     * also fires on this write and re-attaches the receivers, while the success callback
     * re-attaches the chat listener directly as well.
     */
    public void blockUser(SendMessageBean liveStreamMessage) {
        BlockUserBean blockUserBean = new BlockUserBean();
        blockUserBean.setBlockBy(mUser.user_id);
        blockUserBean.setBlockTo(liveStreamMessage.getUserID());
        blockUserBean.setTimeStamp(System.currentTimeMillis());
        mBlockUserDBRef.push().setValue(blockUserBean).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if (!task.isSuccessful()) {
                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                } else {
                    self().recieveMsgFirebase();
                    Log.e("Success--->>>", "Success");
                }
            }
        });
    }


    /**
     * Rules applied per stored report, for every entry in the list. If this user already reported
     * the target, it toasts and stops. If no stored report names the target, the target's node is
     * written with a fresh report (count 1, reporter list holding only this user) and it stops. If the
     * target's report lacks this user, this user is appended and the count raised by one.
     */
    public void reportUser(SendMessageBean liveStreamMessage) {
        // Example of a first-iteration branch: cache [{to:X, by:[A]}], user A reports Y. Entry 0
        // does not name Y, hasReportFor(Y) is false, so a new report for Y is written and the
        // method returns.
        if (mReportList != null && mReportList.size() > 0) {
            for (int i = 0; i < mReportList.size(); i++) {
                if (mReportList.get(i).getmReportByList().contains(mUser.user_id) &&
                        mReportList.get(i).getReportTo().equalsIgnoreCase(liveStreamMessage.getUserID())) {
                    Toast.makeText(mActivity, "Already Reported", Toast.LENGTH_LONG).show();
                    return;
                } else if (!hasReportFor(liveStreamMessage.getUserID())) {
                    List<String> getmUserList = new ArrayList<>();
                    getmUserList.add(mUser.user_id);
                    ReportBean mReportBean = new ReportBean();
                    mReportBean.setReportCount(1);
                    mReportBean.setReportTo(liveStreamMessage.getUserID());
                    mReportBean.setmReportByList(getmUserList);
                    // The node is keyed by the reported user's id, so setValue replaces any report
                    // stored there.
                    mPutReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser").child(liveStreamMessage.getUserID());
                    mPutReportDBRef.setValue(mReportBean).addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            if (!task.isSuccessful()) {
                                Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                            } else {
                                Log.e("Success--->>>", "Success");
                            }
                        }
                    });
                    return;
                } else if (!mReportList.get(i).getmReportByList().contains(mUser.user_id) &&
                        mReportList.get(i).getReportTo().equalsIgnoreCase(liveStreamMessage.getUserID())) {
                    List<String> getmUserList = new ArrayList<>();
                    mPutReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser").child(liveStreamMessage.getUserID());
                    // A report is extended only while it holds fewer than 3 reporters. Example: by
                    // [B,C] with count 2 becomes by [B,C,A] with count 3. A report with 3
                    // reporters is left unchanged and nothing is written.
                    if (!(mReportList.get(i).getmReportByList().size() >= 3)) {
                        getmUserList.addAll(mReportList.get(i).getmReportByList());
                        getmUserList.add(mUser.user_id);
                        ReportBean mReportBean = new ReportBean();
                        mReportBean.setReportCount(mReportList.get(i).getReportCount() + 1);
                        mReportBean.setReportTo(liveStreamMessage.getUserID());
                        mReportBean.setmReportByList(getmUserList);
                        mPutReportDBRef.setValue(mReportBean).addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(Task<Void> task) {
                                if (!task.isSuccessful()) {
                                    Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                                } else {
                                    Log.e("Success--->>>", "Success");
                                }
                            }
                        });
                    }
                }
            }
        } else {
            // An empty cache means no reports exist yet, so a first report is written with count 1
            // and this user as its only reporter.
            mPutReportDBRef = FirebaseDatabase.getInstance().getReference().child(mActivity.mBroadcastId).child("ReportUser").child(liveStreamMessage.getUserID());
            List<String> getmUserList = new ArrayList<>();
            getmUserList.add(mUser.user_id);
            ReportBean mReportBean = new ReportBean();
            mReportBean.setReportCount(1);
            mReportBean.setReportTo(liveStreamMessage.getUserID());
            mReportBean.setmReportByList(getmUserList);
            mPutReportDBRef.setValue(mReportBean).addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    if (!task.isSuccessful()) {
                        Log.e("ERROR--->>>", task.getException().getLocalizedMessage());
                    } else {
                        Log.e("Success--->>>", "Success");
                    }
                }
            });
        }

    }

    /**
     * True when any cached report's reportTo matches the id, ignoring case. It returns false for
     * an empty cache.
     */
    private boolean hasReportFor(String userId) {
        for (ReportBean report : mReportList) {
            if (report.getReportTo().equalsIgnoreCase(userId)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Detaches the Firebase listeners attached by this presenter.
     */
    public void removeFirebaseListeners() {
        // The block listener is removed first so its callback cannot re-attach the chat, heart and
        // paid-chat listeners after they are detached below. Those three are checked for null
        // because they exist only once a block snapshot has arrived.
        mBlockUserDBRef.removeEventListener(mBlockUserListener);
        mGetReportDBRef.removeEventListener(mReportListener);
        mOnlineQuery.removeEventListener(mOnlineListener);
        if (mMessagesListener != null) mMessagesDBRef.removeEventListener(mMessagesListener);
        if (mHeartListener != null) mHeartDBRef.removeEventListener(mHeartListener);
        if (mPaidChatListener != null) mPaidMessagesDBRef.removeEventListener(mPaidChatListener);
    }

    /**
     * Deletes one paid chat by its stored push key and skips entries with no key. The paid-chat
     * listener then receives the shorter snapshot and rebuilds the list.
     */
    public void removeFromFirebase(ModifiedPaidChatLiveStream mPaidChat) {
        if (mPaidMessagesDBRef != null
                && !TextUtils.isEmpty(mPaidChat.getFirebaseKey()))
            mPaidMessagesDBRef.child(mPaidChat.getFirebaseKey()).removeValue();
    }

    /**
     * A new album resets the page offset and moves the time mark back to the stream start. Each
     * search passes the album id, the CREATED field and the current time mark.
     */
    public void performGetNotes(boolean isNewAlbum) {
        final YoutubeLiveStreamPresenter.View activeView = view();
        if (activeView == null) {
            return;
        }

        if (isNewAlbum) {
            startIndexMainChat = 0;
            this.setLastUpdateTimestampMainChat(this.getInitialChatStartTimeStamp());
        }

        AltazoApiHelper.set(activeView.getContext(), "chat_search")
                .displayUi(true)
                .displayErrorUi(false)
                .accountId(UserDBEntity.loggedInId())
                .noteApi().performSearchNotes(
                ClassNameApiMap.ALBUM,
                this.getLiveStreamAlbumIdForChat(),
                null,
                NoteApiMap.CREATED,
                this.getLastUpdateTimestampMainChat(),
                false,
                startIndexMainChat,
                searchLimitMainChat,
                true,
                new IOnFinished<NoteSearchResponse>() {
                    @Override
                    public void onFinished(AltazoApiCall.Status status,
                                           NoteSearchResponse response,
                                           AltazoException exception,
                                           Object... extras) {
                        switch(status) {
                            case Valid:

                                // Only notes whose ids are unseen are appended. When nothing new
                                // arrives, the view list is left as it is, including any locally
                                // echoed sends.
                                if (response.getItems() != null) {
                                    boolean updated = false;
                                    for (NoteFullResponse note : response.getItems()) {
                                        if (!recvdMessageIds.contains(note.getNoteId())) {
                                            currentMessageList.add(note);
                                            recvdMessageIds.add(note.getNoteId());
                                            updated = true;
                                        }
                                    }
                                    if (updated) {
                                        currentRecvdChatMessagesList.clear();
                                        // currentMessageList is in arrival order, so adding each
                                        // converted note at the head yields newest first. Example:
                                        // notes n1, n2, n3 give [n3, n2, n1].
                                        for (NoteFullResponse note : currentMessageList) {
                                            SendMessageBean msg = convertNoteFullResponseToSendMessageBean(note);
                                            currentRecvdChatMessagesList.addFirst(msg);
                                        }
                                        activeView.notifyAdapter(currentRecvdChatMessagesList);
                                    }

                                    // The last returned item's creation date becomes the next
                                    // mark. Example: items created at 100, 105 and 110 move the
                                    // mark to 110, and if the note at 110 comes back on the next
                                    // search, its id is already in the set and it is dropped.
                                    int lastPostIndex = response.getItems().size() - 1;
                                    if (lastPostIndex > -1) {
                                        setLastUpdateTimestampMainChat(response.getItems().get(lastPostIndex).getCreatedDate());
                                    }
                                    else {
                                        // No notes returned: fall back to the current time in seconds.
                                        setLastUpdateTimestampMainChat(System.currentTimeMillis() / 1000L);
                                    }
                                }
                                // Only Valid is handled. Other statuses leave the lists and the
                                // time mark unchanged, so the next call repeats the same search.
                                break;
                        }
                    }
                });
    }

    /**
     * Maps a note to a chat message: the comment becomes the text, and the owner's display name,
     * account id as a string and profile image fill the sender fields. adminStarted is always
     * false, and a null note yields null.
     */
    private SendMessageBean convertNoteFullResponseToSendMessageBean(NoteFullResponse response) {
        SendMessageBean msg = null;
        if (response != null) {
            msg = new SendMessageBean();
            msg.setAdminStarted(false);
            msg.setMsg(response.getComment());
            msg.setName(response.getOwner().getDisplay());
            msg.setUserID(response.getOwner().getAccountId().toString());
            msg.setImgUrl(response.getOwner().getProfileImage());
        }
        return msg;
    }

}
