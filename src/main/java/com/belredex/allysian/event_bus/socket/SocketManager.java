/*
 * Wraps one Socket.IO client socket that receives server push events and routes them to the app's
 * listener interfaces. Every public connect overload first calls initialize, which builds the
 * socket once from the stored chat URL and the local user's id; most overloads then attach
 * handlers for their own group of event names and call socket.connect. Handlers for feed, chat,
 * contest and badge events turn the first JSON argument into a model class with the shared Gson
 * instance. The location, suspension, admin-rights and white-label handlers instead read single
 * fields straight from the JSONObject. The off methods, the two disconnect methods and destroy
 * remove handlers by event name, by recorded listener instance or all at once, and destroy also
 * drops the socket so the next connect builds a new one.
 */
package com.belredex.allysian.event_bus.socket;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.LockChat;
import com.belredex.allysian.data.entities.UpdateItem;
import com.belredex.allysian.data.entities.UserEntity;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.BadgesDataRepository;
import com.belredex.allysian.data.repository.datastorage.BadgeDataStoreFactory;
import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.base.interactor.DefaultSubscriber;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.RedeemBadge;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.models.ChatClearHistoryEvent;
import com.belredex.allysian.event_bus.models.ChatLeaveRoomEvent;
import com.belredex.allysian.event_bus.models.ChatReadRoomEvent;
import com.belredex.allysian.event_bus.models.ParticipantRoomEvent;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallengeContest;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.event_bus.socket.listener.AdminRightsListener;
import com.belredex.allysian.event_bus.socket.listener.ChatEventListener;
import com.belredex.allysian.event_bus.socket.listener.DeleteActivityListener;
import com.belredex.allysian.event_bus.socket.listener.LocationSocketListener;
import com.belredex.allysian.event_bus.socket.listener.PostDetailListener;
import com.belredex.allysian.event_bus.socket.listener.SocketManagerListener;
import com.belredex.allysian.event_bus.socket.listener.SuspendedSocketListener;
import com.belredex.allysian.event_bus.socket.listener.UpdateWLListener;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;
import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.ui.main.MainActivity;
import com.belredex.allysian.ui.white_label.WhiteLabelSettingActivity;
import com.belredex.allysian.utils.StringUtil;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.lang.ref.WeakReference;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import org.parceler.Parcels;

import timber.log.Timber;

public class SocketManager {
  /**
   * These strings are the keys for socket.on, socket.off and hasListeners and the case labels in
   * callListener, so each must match the server's event name exactly; a changed value means that
   * event is simply never handled.
   */
  private static final String GET_LOCATION_EVENT = "get-location";
  private static final String SUSPENDED_EVENT = "suspended";
  private static final String UPDATE_WHITE_LABEL_SETTING_MOBILE = "wl-setting-mobile-change";
  private static final String UPDATE_WHITE_LABEL_USER_ENV = "user-env-change";
  private static final String UPDATE_WHITE_LABEL_SETTING = "wl-setting-change";
  private static final String UPDATE_WHITE_LABEL_ACTION_CHANGE = "wl-task-action-change";
  private static final String USER_EVENT_UNSEEN_CHANNEL = "unseen-channel";

  /**
   * Public, as CHAT_SNOOZE_MESSAGE is, so code outside this class can name these events; the chat
   * overload of connect also hands both to onNewChatRoomEvent as the event name.
   */
  public static final String USER_EVENT_NEW_MESSAGE = "message";
  private static final String USER_UPDATED_MESSAGE = "update-message";
  private static final String USER_DELETED_MESSAGE = "delete-message";
  private static final String USER_EVENT_NEW_ACTIVITY = "create-activity";
  private static final String USER_EVENT_NEW_NOTIFICATION =
      "notification_center:broadcast_message"; // user custom event
  private static final String DELETE_ACTIVITY = "delete-activity";
  private static final String EDIT_COMMENT = "edit-comment";
  private static final String DELETE_COMMENT = "delete-comment";
  private static final String USER_EVENT_COMMENT_ACTIVITY = "create-comment";
  private static final String USER_EVENT_LIKE_ACTIVITY = "create-like";
  private static final String SELFIE_CONTEST_VOTE = "vote-selfie-photo";
  private static final String SELFIE_CONTEST_UN_VOTE = "unvote-selfie-photo";
  private static final String SELFIE_CONTEST_UPLOAD_PHOTO = "upload-selfie-photo";
  private static final String SELFIE_CONTEST_DELETE_PHOTO = "delete-selfie-photo";
  private static final String SELFIE_CONTEST_REPORT_PHOTO = "bad-report-selfie-photo";

  /**
   * Same value as the literal "init" registered in setupSocket and connect; connect passes this
   * constant to onConnectionEvent as the event name.
   */
  private static final String USER_EVENT_INIT = "init";
  private static final String CHAT_CREATE_ROOM_EVENT = "create-room";
  private static final String CHAT_LEAVE_ROOM_EVENT = "leave-room";
  private static final String CHAT_DELETE_ROOM_EVENT = "delete-room";
  private static final String CHAT_READ_ROOM = "read-room";
  private static final String CHAT_ADD_PARTICIPANT = "add-participant";
  private static final String CHAT_REMOVE_PARTICIPANT = "delete-participant";
  public static final String CHAT_SNOOZE_MESSAGE = "snooze";
  private static final String CHAT_UNSNOOZE_MESSAGE = "clear-snooze";
  private static final String CHAT_LOCK_ROOM = "lock-room";
  private static final String CHAT_UNLOCK_ROOM = "unlock-room";
  private static final String CHAT_CLEAR_HISTORY = "clear-history";
  private static final String START_LIVE_STREAM = "live-stream-start";
  private static final String LIVE_CONFIG_INSERT = "live-config-insert";
  private static final String LIVE_CONFIG_UPDATE = "live-config-update";

  private static final String STOP_LIVE_STREAM = "live-stream-stop";

  private static final String HIDE_CONTENT = "hide-user-content";
  /**
   * Force-logout and force-reload-wall are handled only by the UserSecurityListener overload of
   * connect, which registers each at most once per socket.
   */
  private static final String FORCE_LOGOUT = "force-logout";
  private static final String FORCE_RELOAD_WALL = "force-reload-wall";
  private static final String COMPLETE_CHALLENGE_CONTEST = "complete-challenge-contest";
  private static final String COMPLETE_CHALLENGE = "complete-challenge";
  private static final String COMPLETE_CHALLENGE_STEP = "complete-challenge-step";
  private static final String REDEEM_CHALLENGE = "redeem-challenge";
  private static final String REDEEM_STEP = "redeem-step";
  private static final String REDEEM_BADGE = "redeem-badge";
  private static final String WIN_BADGE = "win-badge";

  private static final String APP_SHARING_CONTEST = "app-sharing-contests";
  private static final String CLOSE_APP_SHARING_CONTEST = "close-sharing-contests";

  /**
   * Handled only by the AdminRightsListener overload, which forwards the user_id field of the
   * payload.
   */
  private static final String ADMIN_RIGHTS_CHANGED = "admin-rights-changed";

  /**
   * Created lazily by setupSocket and shared by every connect overload; stays null while no user
   * or URL is stored, if the URL is malformed, and again after destroy.
   */
  private Socket socket = null;
  /**
   * Built once in the constructor; fromJson relies on it for every model conversion.
   */
  private Gson gson = null;
  /**
   * Used to read the environment SharedPreferences and to build the badge data store in saveBadge.
   */
  private Context context = null;

  /**
   * Nothing touches the network here; the socket is only created by the first connect call. Fields
   * marked transient, static or final are skipped by this Gson, so a final field in a model keeps
   * its initialized value instead of the payload's.
   */
  public SocketManager(Context context) {
    this.context = context;
    gson = new GsonBuilder()
        .excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC, Modifier.FINAL)
        .create();
  }

  /**
   * Builds the socket from stored settings and attaches logging-only handlers, then starts the
   * first connection attempt.
   */
  private void setupSocket() {
    try {
      IO.Options opts = new IO.Options();
      // The URL comes from the "PRE_CHAT_URL" key of the private "ENVIRONMENT" preferences file
      // and is null when that key was never written.
      String socketUrl =
          context.getSharedPreferences("ENVIRONMENT", Context.MODE_PRIVATE)
              .getString("PRE_CHAT_URL", null);
      UserDBEntity userDB = UserDBEntity.get();
      // Both a stored user and a non-empty URL are required; otherwise socket stays null and each
      // connect overload returns without registering anything.
      if (userDB != null && !TextUtils.isEmpty(socketUrl)) {
        // The server learns who is connecting from this query string; a user_id of 42 gives
        // "username=42".
        opts.query = "username=" + userDB.user_id;
        // Socket.IO connection timeout in milliseconds, so 40 seconds.
        opts.timeout = 40000;
        socket = IO.socket(socketUrl, opts);

        if (socket != null) {
          // These logging handlers stay until socket.off() in disconnect removes every listener;
          // they come back only if destroy clears the socket so setupSocket runs again.
          socket.on("init", args -> Timber.e("SocketManager -> INIT..."));

          socket.on("connect", args -> {
            if (socket != null && socket.connect() != null) {
              Timber.e("SocketManager -> CONNECT.... ID = " + socket.connect().id());
            }
          });

          socket.on("disconnect", args -> Timber.e("SocketManager -> DISCONNECT...."));

          socket.on("error", args -> Timber.e("SocketManager -> EVENT_ERROR...."));

          socket.on("connect_error", args -> Timber.e("SocketManager -> EVENT_CONNECT_ERROR...."));

          socket.on("reconnect_error",
              args -> Timber.e("SocketManager -> EVENT_RECONNECT_ERROR...."));

          // First connection attempt; each connect overload calls connect again after adding its
          // own handlers.
          socket.connect();
        }
      }
    } catch (URISyntaxException | NullPointerException e) {
      Timber.e(e, "The socket url is incorrect. Please check again.");
    }
  }

  /**
   * Registers the feed, chat, contest, challenge, badge and live-stream handlers for the main
   * screen; all of them funnel into callListener together with their event name.
   */
  public void connect(final SocketManagerListener socketManagerListener) {
    initialize();
    if (socket == null) return;
    // Feed handlers go through this weak reference, so once the listener is garbage collected they
    // stop reaching it; callListener checks for that on every event.
    final WeakReference<SocketManagerListener> socketManagerListenerWeakReference =
        new WeakReference<>(socketManagerListener);

    // The three connection-state handlers are added only if the listener is present at call time,
    // and their lambdas capture socketManagerListener directly rather than through the weak
    // reference.
    if (socketManagerListenerWeakReference.get() != null) {
      socket.on("init",
          args -> socketManagerListener.onConnectionEvent(SocketManager.USER_EVENT_INIT, args));
      socket.on("connect", args -> socketManagerListener.onConnectionEvent("connect", args));
      socket.on("disconnect", args -> socketManagerListener.onConnectionEvent("disconnect", args));
    }

    // Emitter.on returns the emitter so registrations chain. Each call of this method adds one
    // more handler per event, so calling it twice without an off call makes each event reach
    // callListener twice.
    socket.on(USER_EVENT_NEW_ACTIVITY,
              args -> callListener(socketManagerListenerWeakReference, USER_EVENT_NEW_ACTIVITY, args))
        .on(USER_EVENT_LIKE_ACTIVITY,
              args -> callListener(socketManagerListenerWeakReference, USER_EVENT_LIKE_ACTIVITY, args))
        .on(START_LIVE_STREAM,
            args -> callListener(socketManagerListenerWeakReference, START_LIVE_STREAM, args))
        .on(STOP_LIVE_STREAM,
            args -> callListener(socketManagerListenerWeakReference, STOP_LIVE_STREAM, args))
        .on(LIVE_CONFIG_INSERT,
            args -> callListener(socketManagerListenerWeakReference, LIVE_CONFIG_INSERT, args))
        .on(LIVE_CONFIG_UPDATE,
            args -> callListener(socketManagerListenerWeakReference, LIVE_CONFIG_UPDATE, args))
        .on(USER_EVENT_COMMENT_ACTIVITY,
              args -> callListener(socketManagerListenerWeakReference, USER_EVENT_COMMENT_ACTIVITY, args))
        .on(USER_EVENT_NEW_MESSAGE,
              args -> callListener(socketManagerListenerWeakReference, USER_EVENT_NEW_MESSAGE, args))
        .on(USER_UPDATED_MESSAGE,
              args -> callListener(socketManagerListenerWeakReference, USER_UPDATED_MESSAGE, args))
        .on(USER_DELETED_MESSAGE,
            args -> callListener(socketManagerListenerWeakReference, USER_DELETED_MESSAGE, args))
        .on(USER_EVENT_UNSEEN_CHANNEL,
              args -> callListener(socketManagerListenerWeakReference, USER_EVENT_UNSEEN_CHANNEL, args))
        .on(USER_EVENT_NEW_NOTIFICATION, args -> callListener(socketManagerListenerWeakReference,
              USER_EVENT_NEW_NOTIFICATION, args))
        .on(DELETE_ACTIVITY,
            args -> callListener(socketManagerListenerWeakReference, DELETE_ACTIVITY, args))
        .on(SELFIE_CONTEST_VOTE,
            args -> callListener(socketManagerListenerWeakReference, SELFIE_CONTEST_VOTE, args))
        .on(SELFIE_CONTEST_UN_VOTE,
              args -> callListener(socketManagerListenerWeakReference, SELFIE_CONTEST_UN_VOTE, args))
        .on(SELFIE_CONTEST_UPLOAD_PHOTO,
            args -> callListener(socketManagerListenerWeakReference, SELFIE_CONTEST_UPLOAD_PHOTO, args))
        .on(COMPLETE_CHALLENGE_CONTEST,
            args -> callListener(socketManagerListenerWeakReference, COMPLETE_CHALLENGE_CONTEST, args))
        .on(COMPLETE_CHALLENGE,
              args -> callListener(socketManagerListenerWeakReference, COMPLETE_CHALLENGE, args))
        .on(COMPLETE_CHALLENGE_STEP,
            args -> callListener(socketManagerListenerWeakReference, COMPLETE_CHALLENGE_STEP, args))
        .on(REDEEM_CHALLENGE,
            args -> callListener(socketManagerListenerWeakReference, REDEEM_CHALLENGE, args))
        .on(REDEEM_STEP,
            args -> callListener(socketManagerListenerWeakReference, REDEEM_STEP, args))
        .on(REDEEM_BADGE,
            args -> callListener(socketManagerListenerWeakReference, REDEEM_BADGE, args))
        .on(APP_SHARING_CONTEST,
            args -> callListener(socketManagerListenerWeakReference, APP_SHARING_CONTEST, args))
        .on(CLOSE_APP_SHARING_CONTEST,
            args -> callListener(socketManagerListenerWeakReference, CLOSE_APP_SHARING_CONTEST,
                args))
        .on(SELFIE_CONTEST_DELETE_PHOTO,
            args -> callListener(socketManagerListenerWeakReference, SELFIE_CONTEST_DELETE_PHOTO,
                args))
        .on(SELFIE_CONTEST_REPORT_PHOTO,
            args -> callListener(socketManagerListenerWeakReference, SELFIE_CONTEST_REPORT_PHOTO, args))
          .on(CHAT_DELETE_ROOM_EVENT, args -> callListener(socketManagerListenerWeakReference,
              CHAT_DELETE_ROOM_EVENT, args))
        .on(CHAT_CREATE_ROOM_EVENT, args -> callListener(socketManagerListenerWeakReference,
              CHAT_CREATE_ROOM_EVENT, args));

    // Win-badge is added only when no handler exists yet, so the listener from the first call
    // keeps receiving badge wins until offBadgesEvent or disconnect removes that handler.
    if (!socket.hasListeners(WIN_BADGE)) {
      socket.on(WIN_BADGE, args -> callListener(socketManagerListenerWeakReference, WIN_BADGE, args));
    }
    socket.connect();
  }

  /**
   * Picks the model class and listener method by event name. Every case converts args with
   * fromJson, which yields null when the first argument is not a JSONObject; only the like,
   * live-stream and live-config cases check for null before calling the listener.
   */
  private void callListener(final WeakReference<SocketManagerListener> socketManagerListenerWeakReference, final String event, Object... args) {
    // The listener may already have been collected when a late event arrives; in that case the
    // event is dropped.
    if (socketManagerListenerWeakReference.get() == null) {
      return;
    }
    switch (event) {
      case SELFIE_CONTEST_VOTE:
        Timber.d("onVote");
        // Vote and unvote share onVote, and the event name passed first tells the listener which
        // one happened.
        socketManagerListenerWeakReference.get().onVote(SELFIE_CONTEST_VOTE, fromJson(VoteEventModel.class, args));
        break;
      case SELFIE_CONTEST_UN_VOTE:
        Timber.d("onUnVote");
        socketManagerListenerWeakReference.get().onVote(SELFIE_CONTEST_UN_VOTE, fromJson(VoteEventModel.class, args));
        break;
      case USER_EVENT_NEW_NOTIFICATION:
        Timber.d("onNewNotification");
        NewNotificationEvent newNotificationEvent = fromJson(NewNotificationEvent.class, args);
        // A notification is forwarded unless its t equals the value of
        // NotificationResourceType.SELFIE_WIN_HAS_BADGE; those notifications are dropped here.
        if (newNotificationEvent.t != NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue())
          socketManagerListenerWeakReference.get()
                .onNewNotification(newNotificationEvent);
        break;
      case USER_EVENT_NEW_MESSAGE:
        Timber.d("onNewMessage");
        socketManagerListenerWeakReference.get()
              .onNewMessage(fromJson(NewChatMessageEvent.class, args));
        break;
      case USER_UPDATED_MESSAGE:
        Timber.d("onNewActivityEvent");
          socketManagerListenerWeakReference.get()
              .updateMessage(fromJson(UpdateItem.class, args));
        break;
      case USER_DELETED_MESSAGE:
        Timber.d("onNewActivityEvent");
          socketManagerListenerWeakReference.get()
              .deleteMessage(fromJson(UpdateItem.class, args));
        break;
      case USER_EVENT_NEW_ACTIVITY:
        Timber.d("onNewActivityEvent");
          socketManagerListenerWeakReference.get()
              .onNewActivityEvent(fromJson(ActivityItem.class, args));
        break;
      case USER_EVENT_COMMENT_ACTIVITY:
        Timber.d("onCommentEvent");
          socketManagerListenerWeakReference.get()
              .onCommentEvent(fromJson(CommentEvent.class, args));
        break;
      case USER_EVENT_LIKE_ACTIVITY:
        Timber.d("onLikeEvent");
        LikeEvent likeEvent = fromJson(LikeEvent.class, args);
        if (likeEvent != null) {
            socketManagerListenerWeakReference.get()
                .onLikeEvent(likeEvent);
        }
        break;
      case START_LIVE_STREAM:
        Timber.d("onLiveStreamEvent");
        Log.e("onLiveStreamEvent", "" + args);
        LiveStreamEvent liveStreamEvent = fromJson(LiveStreamEvent.class, args);
        if (liveStreamEvent != null) {
          socketManagerListenerWeakReference.get()
                .onLiveStreamEvent(liveStreamEvent);
        }
        break;
      case STOP_LIVE_STREAM:
        Timber.d("onLiveStreamEvent");
        Log.e("onLiveStreamEvent", "" + args);
        LiveStreamEvent liveStreamEventStop = fromJson(LiveStreamEvent.class, args);
        if (liveStreamEventStop != null) {
            socketManagerListenerWeakReference.get()
                .onLiveStreamStopEvent(liveStreamEventStop);
        }
        break;
      case USER_EVENT_UNSEEN_CHANNEL:
        Timber.d("onNewUnseenChannel");
        // The unseen-channel payload is not read; the event acts only as a signal.
        socketManagerListenerWeakReference.get().onNewUnseenChannel();
        break;
      case DELETE_ACTIVITY:
        Timber.d("onDeleteActivity");
        DeleteActivityEvent deleteActivityEvent = fromJson(DeleteActivityEvent.class, args);
        break;
      case SELFIE_CONTEST_UPLOAD_PHOTO:
        Timber.d("onUpLoadPhoto");
        socketManagerListenerWeakReference.get()
            .onUploadPhoto(SELFIE_CONTEST_UPLOAD_PHOTO, fromJson(UploadPhotoEventModel.class, args));
        break;
      case REDEEM_CHALLENGE:
        Timber.d("redeem challenge");
        socketManagerListenerWeakReference.get()
            .onRedeemChallenge(fromJson(RedeemChallenge.class, args));
        break;
      case REDEEM_STEP:
        Timber.d("redeem step");
        socketManagerListenerWeakReference.get().onRedeemStep(fromJson(RedeemStep.class, args));
        break;
      case COMPLETE_CHALLENGE:
        Timber.d("complete challenge");
        socketManagerListenerWeakReference.get()
            .onCompleteChallenge(fromJson(CompleteChallenge.class, args));
        break;
      case COMPLETE_CHALLENGE_STEP:
        Timber.d("complete challenge step");
        socketManagerListenerWeakReference.get()
            .onCompleteChallengeStep(fromJson(CompleteStep.class, args));
        break;
      case COMPLETE_CHALLENGE_CONTEST:
        Timber.d("complete challenge contest");
        socketManagerListenerWeakReference.get()
            .onCompleteChallengContest(fromJson(CompleteChallengeContest.class, args));
        break;
      case LIVE_CONFIG_INSERT:
        Timber.d("onLiveStreamEvent");
        Log.e("onLiveConfigInsert", "" + args);
        LiveStreamConfig configInsert = fromJson(LiveStreamConfig.class, args);
        if (configInsert != null) {
          socketManagerListenerWeakReference.get().onLiveConfigInsert(configInsert);
        }
        break;
      case LIVE_CONFIG_UPDATE:
        Timber.d("onLiveStreamEvent");
        Log.e("onLiveConfigUpdate", "" + args);
        LiveStreamConfig configUpdate = fromJson(LiveStreamConfig.class, args);
        if (configUpdate != null) {
          socketManagerListenerWeakReference.get().onLiveConfigUpdate(configUpdate);
        }
        break;
      case APP_SHARING_CONTEST:
        Timber.d("onSharing Contest");
        socketManagerListenerWeakReference.get()
            .onHaveSharingUser(fromJson(AppSharingContestEvent.class, args));
        break;
      case CLOSE_APP_SHARING_CONTEST:
        Timber.d("onClose App Sharing Contest");
        socketManagerListenerWeakReference.get()
            .onCloseSharingContest(fromJson(CloseAppSharingContestEvent.class, args));
        break;
      case WIN_BADGE:
        // The analytics event "Usage / Badge / Earned" is sent for every win-badge event before
        // its payload is read.
        AltazoManager.getInstance().sendAnalytics("Usage", "Badge", "Earned");
        Timber.d("win badge");
        WinBadge winBadge = fromJson(WinBadge.class, args);

        // Logs the parsed badge re-serialized with a plain Gson, which, unlike the configured
        // instance, does serialize final fields.
        Timber.e("----------> WIN BADGE:  " + new Gson().toJson(winBadge));

        // Routing by badge type: "normal" goes to onNormalWinBadge, while a type such as "bonus"
        // matches no case, so the badge is only stored through saveBadge and no listener is told.
        switch (winBadge.type) {
          case "action":
            socketManagerListenerWeakReference.get().onActionWinBadge(winBadge);
            break;
          case "normal":
            socketManagerListenerWeakReference.get().onNormalWinBadge(winBadge);
            break;
          case "others":
            socketManagerListenerWeakReference.get().onOthersWinBadge(winBadge);
            break;
          default: // unknown type: only store the badge
            saveBadge(winBadge);
            break;
        }
        break;

      case REDEEM_BADGE:
        Timber.d("redeem badge");
        socketManagerListenerWeakReference.get()
            .onRedeemBadge(fromJson(RedeemBadge.class, args));
        break;
      case CHAT_CREATE_ROOM_EVENT:
        Timber.d(CHAT_CREATE_ROOM_EVENT);
        // A create-room payload may be either a bare room or a response object wrapping the room;
        // this first parse assumes the bare form.
        ChatRoomItem chatRoomItem = fromJson(ChatRoomItem.class, args);
        Intent intent = new Intent();
        NewChatMessageEvent newChatMessageEvent = new NewChatMessageEvent();
        newChatMessageEvent.room_id = chatRoomItem.room_id;
        newChatMessageEvent.user_id = chatRoomItem.owner;
        // Takes the first of the last messages. If last_messages is [m1, m2] and m1.user is null,
        // m1 gets the room's first user so the listener can show a sender.
        if (chatRoomItem.last_messages != null && chatRoomItem.last_messages.size() > 0) {
          newChatMessageEvent.message = chatRoomItem.last_messages.get(0);
          if (newChatMessageEvent.message.user == null && chatRoomItem.users != null
              && chatRoomItem.users.size() > 0) {
            newChatMessageEvent.message.user = chatRoomItem.users.get(0);
          }
        }
        // A null room_id means the bare-room parse found nothing, so the same payload is parsed
        // again as the wrapper and the event is rebuilt from its nested room, t and id.
        if (chatRoomItem.room_id == null) {
          // payload carries the room wrapped in a response object
          ChatRoomItemMTResponse chatRoomItemMTResponse = fromJson(ChatRoomItemMTResponse.class, args);
          newChatMessageEvent.room_id = chatRoomItemMTResponse.room.room_id;
          newChatMessageEvent.user_id = chatRoomItemMTResponse.room.owner;
          newChatMessageEvent.t = chatRoomItemMTResponse.t;
          newChatMessageEvent.id = chatRoomItemMTResponse.id;
          if (chatRoomItemMTResponse.room.last_messages != null
              && !chatRoomItemMTResponse.room.last_messages.isEmpty()) {
            newChatMessageEvent.message = chatRoomItemMTResponse.room.last_messages.get(0);
            // In the wrapped form the first room user always replaces the message's user, not only
            // when it is missing.
            if (chatRoomItemMTResponse.room.users != null && !chatRoomItemMTResponse.room.users.isEmpty()) {
              newChatMessageEvent.message.user = chatRoomItemMTResponse.room.users.get(0);
            }
          }
        }
        intent.putExtra("chat_message", Parcels.wrap(newChatMessageEvent));
        intent.setAction("com.belredex.allysian.new.message");
        // Room creation reaches this listener as a new-message event, so onNewMessage handles both
        // new messages and new rooms.
        socketManagerListenerWeakReference.get().onNewMessage(newChatMessageEvent);
        break;
      case CHAT_DELETE_ROOM_EVENT:
        Timber.d(CHAT_DELETE_ROOM_EVENT);
        ChatRoomItem chatRemovedRoomItem = fromJson(ChatRoomItem.class, args);
        // When the payload does not carry action_user directly, the acting user's id is taken from
        // the wrapper's user and placed in a fresh UserEntity.
        if(chatRemovedRoomItem.action_user == null) {
          chatRemovedRoomItem.action_user = new UserEntity();
          ChatRoomItemMTResponse chatRoomItemMTResponse = fromJson(ChatRoomItemMTResponse.class, args);
          chatRemovedRoomItem.action_user.user_id = chatRoomItemMTResponse.user.user_id;
        }
        socketManagerListenerWeakReference.get().onDeleteRoomEvent(chatRemovedRoomItem);
        break;
      case SELFIE_CONTEST_DELETE_PHOTO:
        socketManagerListenerWeakReference.get()
            .deletePhoto(fromJson(VoteEventModel.class, args));
        break;
      case SELFIE_CONTEST_REPORT_PHOTO:
        socketManagerListenerWeakReference.get()
            .reportPhoto(fromJson(VoteEventModel.class, args));
        break;
    }
  }

  /**
   * Stores a badge whose type callListener did not recognise. The SaveBadgeId use case is built on
   * a repository over BadgeDataStoreFactory and run with a JobExecutor and a UIThread; its Boolean
   * result goes only to the DefaultSubscriber.
   */
  private void saveBadge(final WinBadge badge) {
    BadgeDataStoreFactory factory = new BadgeDataStoreFactory(context);
    BadgesDataRepository badgesDataRepository = new BadgesDataRepository(factory);
    SaveBadgeId saveBadgeId = new SaveBadgeId(badge, badgesDataRepository, new JobExecutor(), new UIThread());
    saveBadgeId.execute(new DefaultSubscriber<Boolean>());
  }

  /**
   * Registers the chat-room handlers for one chat screen; most handlers parse the payload into a
   * chat model before calling the listener.
   */
  public void connect(final ChatEventListener chatEventListener) {
    initialize();
    if (socket == null) return;
    final WeakReference<ChatEventListener> chatEventListenerWeakReference =
        new WeakReference<>(chatEventListener);
    // The lambdas below capture this strong local rather than the weak reference, so the chat
    // listener stays reachable for as long as these handlers remain registered on the socket.
    final ChatEventListener chatEventListenerReturn = chatEventListenerWeakReference.get();
    // A leave-room payload is split into its user and room before being handed to onLeaveEvent.
    socket.on(CHAT_LEAVE_ROOM_EVENT, args -> {
      ChatLeaveRoomEvent chatLeaveRoomEvent = SocketManager.this.fromJson(ChatLeaveRoomEvent.class, args);
      chatEventListenerReturn.onLeaveEvent(chatLeaveRoomEvent.user, chatLeaveRoomEvent.room);
    }).on(CHAT_DELETE_ROOM_EVENT,
        args -> chatEventListenerReturn.onDeleteRoomEvent(SocketManager.this.fromJson(ChatRoomItem.class, args)))
        .on(USER_EVENT_NEW_MESSAGE, args -> chatEventListenerReturn.onNewChatRoomEvent(USER_EVENT_NEW_MESSAGE))
        .on(CHAT_SNOOZE_MESSAGE, args -> chatEventListenerReturn.onNewChatRoomEvent(CHAT_SNOOZE_MESSAGE))
        .on(CHAT_UNSNOOZE_MESSAGE,
            args -> chatEventListenerReturn.onNewChatRoomEvent(CHAT_SNOOZE_MESSAGE))
        .on(CHAT_READ_ROOM, args -> {
              // Read-room payloads are parsed into ChatReadRoomEvent and passed on whole.
              ChatReadRoomEvent chatReadRoomEvent = SocketManager.this.fromJson(ChatReadRoomEvent.class, args);
          chatEventListenerReturn
              .onReadRoomEvent(chatReadRoomEvent);
            })
        .on(CHAT_ADD_PARTICIPANT, args -> chatEventListenerReturn
            .onAddParticipantEvent(SocketManager.this.fromJson(ParticipantRoomEvent.class, args)))
        .on(CHAT_REMOVE_PARTICIPANT, args -> chatEventListenerReturn
            .onRemoveParticipantEvent(SocketManager.this.fromJson(ParticipantRoomEvent.class, args)))
        .on(CHAT_LOCK_ROOM,
            args -> chatEventListenerReturn.onLockChat(SocketManager.this.fromJson(LockChat.class, args)))
        .on(CHAT_UNLOCK_ROOM,
            args -> chatEventListenerReturn.onUnLockChat(SocketManager.this.fromJson(LockChat.class, args)))
        .on(CHAT_CLEAR_HISTORY, args -> {
            // Only the user id, the room and the unseen count from the clear-history payload reach
            // the listener.
            ChatClearHistoryEvent chatClearHistoryEvent =
                SocketManager.this.fromJson(ChatClearHistoryEvent.class, args);
          chatEventListenerReturn
              .onClearHistoryEvent(chatClearHistoryEvent.user_id, chatClearHistoryEvent.room,
                  chatClearHistoryEvent.unseen_count);
          })
        .on(CHAT_CREATE_ROOM_EVENT, args -> chatEventListenerReturn
            .onCreateRoomEvent(SocketManager.this.fromJson(ChatRoomItem.class, args)));
    // The chat handlers are in place before connecting, so events arriving right after the
    // connection are not missed by this listener.
    socket.connect();
  }

  /**
   * Four white-label event names share updateWL, so a settings, mobile-settings, user-environment
   * or task-action change all lead to the same onUpdate call.
   */
  public void connect(final UpdateWLListener updateWLListener) {
    initialize();
    if (socket != null) {
      socket.on(UPDATE_WHITE_LABEL_SETTING, args -> updateWL(args, updateWLListener))
          .on(UPDATE_WHITE_LABEL_SETTING_MOBILE, args -> updateWL(args, updateWLListener))
          .on(UPDATE_WHITE_LABEL_USER_ENV, args -> updateWL(args, updateWLListener))
          .on(UPDATE_WHITE_LABEL_ACTION_CHANGE, args -> updateWL(args, updateWLListener));
      socket.connect();
    }
  }

  /**
   * Adds one admin-rights handler per call; repeated calls stack handlers, since no hasListeners
   * check is made.
   */
  public void connect(final AdminRightsListener adminRightsListener) {
    initialize();
    if (socket != null) {
      socket.on(ADMIN_RIGHTS_CHANGED,
          args -> this.updateAdminRights(args, adminRightsListener));

      socket.connect();
    }
  }

  /**
   * Location requests from the server are forwarded through getLocation.
   */
  public void connect(final LocationSocketListener listener) {

    initialize();
    if (socket != null) {
      socket.on(GET_LOCATION_EVENT, args -> this.getLocation(args, listener));
      socket.connect();
    }
  }

  /**
   * Forwards a location request only when the first argument is a JSONObject that carries a task
   * completion id; empty args or a non-JSON first argument are ignored without logging.
   */
  private void getLocation(Object[] args, LocationSocketListener socketListener) {
    if (args.length > 0) {
      final WeakReference<LocationSocketListener> socketWeakReference =
          new WeakReference<>(socketListener);
      final LocationSocketListener socketListenerReturn = socketWeakReference.get();
      if (args[0] instanceof JSONObject) {
        JSONObject jsonObject = ((JSONObject) args[0]);
        // optString with a null default gives null when the key is missing, and the isEmpty check
        // below rejects that.
        String taskCompletionId = jsonObject.optString("task_completion_id", null);
        // optInt returns 0 when special_user is missing or not numeric, so such a request still
        // goes through with specialUser 0.
        Integer specialUser = jsonObject.optInt("special_user");

        if (socketListener != null && !TextUtils.isEmpty(taskCompletionId)) {
          socketListenerReturn.getLocationEvent(new LocationEvent(taskCompletionId, specialUser));
        } else {
          Timber.e("Listener or taskCompletionId --- null");
        }
      }
    }
  }

  /**
   * Registers the account-suspension handler; the event is read by getSuspendedEvent.
   */
  public void connect(final SuspendedSocketListener socketListener) {

    initialize();
    if (socket != null) {
      socket.on(SUSPENDED_EVENT, args -> this.getSuspendedEvent(args, socketListener));
      socket.connect();
    }
  }

  /**
   * Same pattern as getLocation: requires a JSONObject first argument and a non-empty client_admin
   * before calling the listener.
   */
  private void getSuspendedEvent(Object[] args, SuspendedSocketListener socketListener) {
    if (args.length > 0) {

      final WeakReference<SuspendedSocketListener> socketWeakReference =
          new WeakReference<>(socketListener);
      final SuspendedSocketListener socketListenerReturn = socketWeakReference.get();
      if (args[0] instanceof JSONObject) {
        JSONObject jsonObject = ((JSONObject) args[0]);
        String clientAdmin = jsonObject.optString("client_admin", null);
        // A missing or non-boolean is_suspended reads as false, so such an event is reported as
        // not suspended.
        Boolean isSuspended = jsonObject.optBoolean("is_suspended", false);

        if (socketListener != null && !TextUtils.isEmpty(clientAdmin)) {
          socketListenerReturn.getSuspendedEvent(new SuspendedEvent(clientAdmin, isSuspended));
        } else {
          Timber.e("Listener or client_admin --- null");
        }
      }
    }
  }

  /**
   * Passes only the user_id of the changed admin rights; an empty or missing id is logged and
   * dropped.
   */
  private void updateAdminRights(Object[] args, AdminRightsListener adminRightsListener) {
    if (args.length > 0) {
      final WeakReference<AdminRightsListener> adminRightsListenerWeakReference =
          new WeakReference<>(adminRightsListener);
      final AdminRightsListener adminRightsListenerReturn = adminRightsListenerWeakReference.get();
      if (args[0] instanceof JSONObject) {
        JSONObject jsonObject = ((JSONObject) args[0]);
        String userID = jsonObject.optString("user_id", null);

        if (adminRightsListener != null && !TextUtils.isEmpty(userID)) {
          adminRightsListenerReturn.adminRightsChanged(userID);
        } else {
          Timber.e("Listener or userID --- null");
        }
      }
    }
  }

  /**
   * Decides whether a white-label change applies to this device and calls onUpdate if so.
   */
  private void updateWL(Object[] args, UpdateWLListener updateWLListener) {
    String currentUserEnv = null;
    // The current environment is read from a static presenter on WhiteLabelSettingActivity and
    // stays null when that presenter or its user environment is absent.
    if (WhiteLabelSettingActivity.whiteLabelSettingPresenter != null
        && WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv() != null) {
      currentUserEnv = WhiteLabelSettingActivity.whiteLabelSettingPresenter.getUserEnv().user_env_id;
    }
    if (args.length > 0) {
      final WeakReference<UpdateWLListener> updateWLListenerWeakReference =
          new WeakReference<>(updateWLListener);
      final UpdateWLListener updateWLListenerReturn = updateWLListenerWeakReference.get();
      if (args[0] instanceof JSONObject) {
        JSONObject jsonObject = ((JSONObject) args[0]);
        // Update rule: with current env "A", a payload env of "B" is ignored, while a payload
        // without user_env_id, or a device whose current env is unknown, always triggers onUpdate.
        String user_env_id = jsonObject.optString("user_env_id", null);

        // update only when either env is unknown or the change targets the current env
        if (updateWLListenerReturn != null
            && (StringUtil.isEmptyString(currentUserEnv)
            || StringUtil.isEmptyString(user_env_id)
            || user_env_id.equals(currentUserEnv))) {
            updateWLListenerReturn.onUpdate();
        }
      } else if (args[0] instanceof String) {
        // A plain string payload carries no environment, so it triggers onUpdate without any
        // check.
        updateWLListenerReturn.onUpdate();
      }
    }
  }

  public void connect(final PostDetailListener postDetailListener) {
    initialize();
  }

  /**
   * Removes every handler for delete-comment and edit-comment, whoever registered it.
   */
  public void offPostDetailListener() {
    if (socket != null) {
      socket.off(DELETE_COMMENT);
      socket.off(EDIT_COMMENT);
    }
  }

  /**
   * Converts the first argument to a model by going through its JSON text. For args holding a
   * JSONObject it returns the parsed instance; for empty args or a String first argument it
   * returns null, and callers must handle that.
   */
  private <T> T fromJson(final Class<T> classOfT, final Object... objects) {
    if (objects.length > 0 && objects[0] instanceof JSONObject) {
      String response = ((JSONObject) objects[0]).toString();
      return gson.fromJson(response, classOfT);
    }
    return null;
  }

  /**
   * socket.off() with no arguments removes every handler on every event, including setupSocket's
   * logging ones. The socket object is kept, so initialize will not rebuild it, and later connect
   * calls register only their own handlers.
   */
  public void disconnect() {
    if (socket != null) {
      socket.disconnect();
      socket.off();
    }
  }

  /**
   * After this the next connect call re-reads the stored URL and user and builds a fresh socket
   * with new logging handlers.
   */
  public void destroy() {
    if (socket != null) {
      disconnect();
      socket = null;
    }
  }

  /**
   * Removes all handlers for the four white-label events, not just the ones added for a particular
   * listener.
   */
  public void offUpdateWL() {
    if (socket != null) {
      socket.off(UPDATE_WHITE_LABEL_SETTING);
      socket.off(UPDATE_WHITE_LABEL_SETTING_MOBILE);
      socket.off(UPDATE_WHITE_LABEL_USER_ENV);
      socket.off(UPDATE_WHITE_LABEL_ACTION_CHANGE);
    }
  }

  /**
   * The socket is created at most once until destroy; when setupSocket leaves it null, the next
   * call tries again.
   */
  private void initialize() {
    if (socket == null) setupSocket();
  }

  /**
   * Removes only the update-message and delete-message handlers; the other feed events registered
   * by the main connect stay active.
   */
  public void offConversationEvents() {
    if (socket != null) {
      socket.off(USER_DELETED_MESSAGE);
      socket.off(USER_UPDATED_MESSAGE);
    }
  }

  /**
   * Removes the message, activity, notification, comment and like handlers. Because the chat
   * overload also listens to "message", its handler for that event goes too.
   */
  public void offUserEvents() {
    if (socket != null) {
      socket.off(USER_EVENT_NEW_MESSAGE);
      socket.off(USER_EVENT_NEW_ACTIVITY);
      socket.off(USER_EVENT_NEW_NOTIFICATION);
      socket.off(USER_EVENT_COMMENT_ACTIVITY);
      socket.off(USER_EVENT_LIKE_ACTIVITY);
    }
  }

  /**
   * Forwards only the deleted activity id; the weak reference is checked on every event, so a
   * collected listener is skipped.
   */
  public void connect(final DeleteActivityListener deleteActivityListener) {

    initialize();
    if (socket != null) {
      final WeakReference<DeleteActivityListener> deleteActivityListenerWeakReference =
          new WeakReference<>(deleteActivityListener);

      socket.on(DELETE_ACTIVITY, args -> {
        // This parse runs before the listener check, so a non-JSON payload gives a null event,
        // whose deleted_activity_id is then read if the listener is still alive.
        DeleteActivityEvent deleteActivityEvent = SocketManager.this.fromJson(DeleteActivityEvent.class, args);
        if (deleteActivityListenerWeakReference != null
            && deleteActivityListenerWeakReference.get() != null) {
          deleteActivityListenerWeakReference.get().onDeleteActivity(deleteActivityEvent.deleted_activity_id);
        }
      });
      socket.connect();
    }
  }

  /**
   * False both when no socket exists and when the socket exists but is not connected at this
   * moment.
   */
  public boolean connected() {
    if (socket != null && socket.connected()) {
      return true;
    }
    return false;
  }

  /**
   * After win-badge is removed, the next main connect call may register a new badge handler, since
   * that registration is skipped while any handler exists.
   */
  public void offBadgesEvent() {
    if (socket != null) {
      socket.off(WIN_BADGE);
      socket.off(REDEEM_BADGE);
    }
  }

  /**
   * Registers force-logout and force-reload-wall handlers only when none exist yet. The returned
   * map holds only the handlers this call added, so it is empty when the socket is null or both
   * events were already handled.
   */
  public Map<String, Emitter.Listener> connect(final MainActivity.UserSecurityListener userSecurityListener) {
    initialize();
    Map<String, Emitter.Listener> listenerMap = new HashMap<>();
    if (socket != null) {

      // The hasListeners guard keeps a second caller from stacking a second logout handler; that
      // caller gets no entry in its map and is not notified.
      if (!socket.hasListeners(SocketManager.FORCE_LOGOUT)) {
        Emitter.Listener listener_force_logout = new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            userSecurityListener.onForceLogoutEvent();
          }
        };
        // The same listener instance goes into the map, because socket.off with a key and instance
        // removes only that exact handler.
        socket.on(FORCE_LOGOUT, listener_force_logout);
        listenerMap.put(SocketManager.FORCE_LOGOUT, listener_force_logout);
      }

      if (!socket.hasListeners(SocketManager.FORCE_RELOAD_WALL)) {
        Emitter.Listener listener_force_reload_wall = new Emitter.Listener() {
          @Override
          public void call(Object... args) {
            userSecurityListener.onForceReloadEvent();
          }
        };
        socket.on(FORCE_RELOAD_WALL, listener_force_reload_wall);
        listenerMap.put(SocketManager.FORCE_RELOAD_WALL, listener_force_reload_wall);
      }
      socket.connect();
    }
    return listenerMap;
  }

  /**
   * Removes only the handler instances recorded in the map returned by the UserSecurityListener
   * connect, leaving other handlers for those events in place.
   */
  public void disconnect(Map<String, Emitter.Listener> listenerMap) {

    if (socket != null) {
      for (Map.Entry<String, Emitter.Listener> entry : listenerMap.entrySet()) {
        socket.off(entry.getKey(), entry.getValue());
      }
    }

    // The map is cleared even when the socket is null, so a second call with the same map removes
    // nothing.
    listenerMap.clear();
  }
}
