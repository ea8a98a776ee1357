/*
 * Receives Firebase Cloud Messaging data messages, reads their string fields into a message text,
 * action type, resource id and numeric type, and posts a system notification chosen by that type.
 * onMessageReceived first sets shared fields that the posting methods read: the channel id, the
 * NotificationManager and, on Android O and later, the NotificationChannel. The posting methods
 * therefore depend on it having run for the current message. A message with a payload is first
 * offered to handleAltazoNotification, which resolves albums and tournaments through asynchronous
 * API calls or a deep link and posts from their callbacks; the type-based routing runs only when
 * that path declines. That routing picks a selfie badge, app-share contest, live-stream, silent
 * live-stream or general notification, and several of these send an app-wide broadcast after
 * posting.
 */
package com.belredex.allysian.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.PowerManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belredex.allysian.Dependencies;
import com.belredex.allysian.R;
import com.belredex.allysian.SkylabApplication;
import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.NotificationItem;
import com.belredex.allysian.data.enums.NotificationActionType;
import com.belredex.allysian.data.enums.NotificationResourceType;
import com.belredex.allysian.data.repository.WhiteLabelDataRepository;
import com.belredex.allysian.services.RegistrationIntentService;
import com.belredex.allysian.altazo.AltazoProxy;
import com.belredex.allysian.ui.card.CardDetailsActivity;
import com.belredex.allysian.ui.tournament.SubmissionDetailActivity;
import com.belredex.allysian.ui.tournament.SubmissionStackedDetailsActivity;
import com.belredex.allysian.ui.tournament.TournamentGroupsActivity;
import com.belredex.allysian.ui.welcome.SplashActivity;
import com.belredex.allysian.utils.NavigationDLHelper;
import com.belredex.allysian.utils.StringUtil;
import com.altazo.common.api.AltazoApiHelper;
import com.altazo.common.app.SingleFragmentActivity;
import com.altazo.common.help.BundleHelp;
import com.altazo.common.help.IntentHelp;
import com.altazo.fragments.SkylabConversationV3Fragment;
import com.altazo.responses.SkylabTournamentResponse;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.Ownership;
import com.altazo.sdk.enums.RoundType;
import com.altazo.sdk.helpers.LogCat;
import com.altazo.sdk.responses.NotificationMessageResponse;

import java.util.Map;
import java.util.Random;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.parceler.Parcels;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Service driven by Firebase messaging, which creates it and calls onNewToken and
 * onMessageReceived off the main thread. Its instance fields carry per-message state from
 * onMessageReceived into the posting helpers, so those helpers read whatever the latest message
 * left there.
 */
public class FcmListenerService extends FirebaseMessagingService {

    /**
     * Keys read from the FCM data map. RemoteMessage.getData holds only String values, so every
     * numeric field below is parsed from text.
     */
    private static final String BADGE_ID_KEY = "badge";
    private static final String MESSAGE_KEY = "message";
    private static final String RESOURCE_ID_KEY = "id";
    private static final String ACTION_TYPE_KEY = "action_type";
    private static final String TYPE_ID_KEY = "type";
    private static final String KEY_TITLE = "title";
    private static final String VIDEO_ID_KEY = "video_id";
    private static final String IS_LIVE_KEY = "is_live";
    private static final String APP_SHARING_CONTEST_ID_KEY = "app_sharing_contest";
    private static final String PAYLOAD_KEY = "payload";
    /**
     * Set only when the message has video_id and cleared at the start of each message.
     * sendNotification and sendNotificationForLiveStream put it in the tap intent in place of the
     * message text when action_type is "15".
     */
    private String mVideoId;
    /**
     * Boolean.parseBoolean returns true only for "true" in any letter case, so "1", "yes" or a
     * missing key all leave this false.
     */
    private boolean is_live;
    /**
     * Read from resources at the start of every message; the posting methods attach it to their
     * builders on Android O and later.
     */
    private String CHANNEL_ID;
    /**
     * Fetched in onMessageReceived and used by sendAltazoNotification, sendNotification,
     * badgeNotification and viralityNotification, which rely on it already being set.
     */
    private NotificationManager notificationManager;
    /**
     * Built only on Android O and later, and only when the message has data. The posting methods
     * register it before every post; registering an existing channel id again leaves the user's
     * settings for that channel as they are.
     */
    private NotificationChannel mChannel;
    private static final String TYPE_ID_KEY_LIVE_VIDEO = "type_id";

    public FcmListenerService() {
        super();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        Timber.d(s);
        Timber.e("FcmListenerService: Found Registration Id: %s", s);

        //save new token
        RegistrationIntentService.enqueueWork(
                this,
                new Intent(this, RegistrationIntentService.class));
    }

    @Override
    public void onSendError(String s, Exception e) {
        // s is the id of the upstream message that failed to send; it is logged before the default
        // handling runs.
        Timber.e(s);
        super.onSendError(s, e);
    }

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // These fields must be set before any posting method runs, because those methods read
        // CHANNEL_ID and most of them read notificationManager from here instead of fetching their
        // own.
        CHANNEL_ID = getString(R.string.default_notification_channel_id);
        final Map data = remoteMessage.getData();
        Timber.i("Message data:" + remoteMessage.getData());
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Starts the branding colour request on an I/O thread with no subscriber callbacks;
        // nothing later in this method waits for it or reads its result.
        WhiteLabelDataRepository whiteLabelDataRepository = new WhiteLabelDataRepository(this);
        whiteLabelDataRepository.getBrandingColor()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();

        // A message with an empty data map, such as a notification-only push, produces no
        // notification and no broadcast here.
        if (remoteMessage.getData().size() > 0) {
            Timber.e("data : " + data);
            String message = "";
            String rs_id = "";
            // Defaults for missing keys: action_type "100000" and the CHAT type value. A message
            // with only a message field is therefore routed by CHAT's value.
            String action_type = "100000";
            int type_id = NotificationActionType.CHAT.getValue();
            String tap_url;
            int badgeId = 0;
            String actionType = "";
            // -1 stands for no contest; viralityNotification passes it into the intent unchanged.
            int appSharingContestId = -1;
            // Holds the app name at this point and is used only as the visible name of the
            // channel.
            tap_url = getString(R.string.app_name);

            // The channel object is rebuilt for every message but registered only inside the
            // posting methods, at default importance with launcher badges allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mChannel = new NotificationChannel(CHANNEL_ID, tap_url, NotificationManager
                        .IMPORTANCE_DEFAULT);
                mChannel.setShowBadge(true);
            }

            if (data != null) {
                // mVideoId and is_live are fields, not locals, so they are reset here for each
                // message handled by the same service instance.
                mVideoId = null;
                is_live = false;
                // Two message shapes are read. With video_id, the text comes from title and the
                // raw type string becomes the resource id. Without it, the text comes from message
                // and the resource id comes from id.
                if (data.containsKey(VIDEO_ID_KEY)) {
                    mVideoId = (String) data.get(VIDEO_ID_KEY);
                    if (data.containsKey(ACTION_TYPE_KEY)) {
                        action_type = (String) data.get(ACTION_TYPE_KEY);
                    }
                    if (data.containsKey(IS_LIVE_KEY)) {
                        is_live = Boolean.parseBoolean((String) data.get(IS_LIVE_KEY));
                    }
                    if (data.containsKey(TYPE_ID_KEY)) {
                        try {
                            // When the type does not parse, for example "live", type_id keeps the
                            // CHAT default, while the next line still stores the unparsed text as
                            // actionType.
                            type_id = Integer.parseInt((String) data.get(TYPE_ID_KEY));
                        } catch (NumberFormatException numberFormatException) {
                            Timber.e(numberFormatException);
                        }
                        // The raw type text, not a resource id, is what later travels as
                        // RESOURCE_ID_KEY for video messages.
                        actionType = (String)data.get(TYPE_ID_KEY);
                    }
                    if (data.containsKey(KEY_TITLE)) {
                        message = (String) data.get(KEY_TITLE);
                    }
                }
                else {
                    if (data.containsKey(MESSAGE_KEY)) {
                        message = (String) data.get(MESSAGE_KEY);
                    }
                    if (data.containsKey(ACTION_TYPE_KEY)) {
                        action_type = (String) data.get(ACTION_TYPE_KEY);
                    }
                    if (data.containsKey(RESOURCE_ID_KEY)) {
                        rs_id = (String) data.get(RESOURCE_ID_KEY);
                    }
                    // The inner catch leaves type_id at the CHAT default for text such as "abc" or
                    // "1.5". The empty check skips parsing for blank values.
                    try {
                        if (data.containsKey(TYPE_ID_KEY)) {
                            String type = (String) data.get(TYPE_ID_KEY);
                            if (!StringUtil.isEmptyString(type)) {
                                try {
                                    type_id = Integer.valueOf(type);
                                } catch (NumberFormatException numberFormatException) {
                                    //do nothing
                                }
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                    // The badge id is read only for SELFIE_WIN_HAS_BADGE. Every other type keeps
                    // badgeId at 0, and that 0 later reaches ShortcutBadger in sendNotification.
                    if (data.containsKey(BADGE_ID_KEY)) {
                        if (type_id == NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()) {
                            // While the socket manager reports a connection, this message is
                            // dropped entirely, before any payload handling or routing runs.
                            if (Dependencies.getSocketManager().connected()) return;
                            String badgeIds = (String) data.get(BADGE_ID_KEY);
                            // This parse has no catch. Non-numeric text ends onMessageReceived
                            // with a NumberFormatException, and the app_sharing_contest parse
                            // below behaves the same way.
                            badgeId = Integer.parseInt(badgeIds);
                        }
                    }
                    if (data.containsKey(APP_SHARING_CONTEST_ID_KEY)) {
                        appSharingContestId = Integer.parseInt((String) data.get
                                (APP_SHARING_CONTEST_ID_KEY));
                    }
                    // In this shape the resource id from id becomes actionType. The video shape
                    // stores the type text there instead.
                    actionType = rs_id;
                }
                // trigger AltazoAPI notification if payload provided
                if (data.containsKey(PAYLOAD_KEY)) {
                    String TAG = FcmListenerService.class.getSimpleName();
                    LogCat.d(TAG, "attempting altazo notification process");

                    // parse object and handle
                    String jsonPayload = (String) data.get(PAYLOAD_KEY);
                    NotificationMessageResponse payloadResponse = null;
                    try {
                        payloadResponse = Altazo.getInstance().getGson().fromJson(jsonPayload, NotificationMessageResponse.class);
                    } catch (Exception e) {
                        LogCat.e(TAG, "Failed to covert payload to NotificationMessageResponse class: " + e.getMessage(), e);
                    } finally {
                        if (payloadResponse != null) {
                            LogCat.d(TAG, "converted successfully");
                            boolean success = handleAltazoNotification(
                                    message,
                                    action_type,
                                    actionType,
                                    type_id,
                                    payloadResponse
                            );
                            if (success) {
                                LogCat.d(TAG, "handled successfully");
                                // Returning here skips the type routing, so a handled payload is
                                // not also posted by the general path, even though album and
                                // tournament posts arrive later from callbacks.
                                return;
                            }
                        }
                        LogCat.d(TAG, "converted or handled successfully");
                    }
                }
            }
            // The inclusive range from SELFIE_VOTE to SELFIE_WIN_HAS_BADGE, both
            // NotificationResourceType values, goes to the custom badge layout. The two app-share
            // action types go to the virality notification. Every other type goes to the
            // live-stream or general path.
            if (type_id >= NotificationResourceType.SELFIE_VOTE.getValue()
                    && type_id <= NotificationResourceType.SELFIE_WIN_HAS_BADGE.getValue()) {
                badgeNotification(message, action_type, actionType, type_id);
            } else if (type_id == NotificationActionType.APP_SHARE_CONTEST.getValue() ||
                    type_id == NotificationActionType.APP_SHARE_WINNER.getValue()) {
                viralityNotification(message, action_type, actionType, type_id, appSharingContestId);
            } else {
                // This check skips a live video_id, which the checks below post once. Those still
                // run afterwards, so one message can reach both this call and one below.
                if (type_id == NotificationActionType.LIVE_VIDEO.getValue()
                        && (TextUtils.isEmpty(mVideoId) || !is_live)) {
                    sendNotificationForLiveStream(message, action_type, actionType, type_id, badgeId);
                }
                // Example: type LIVE_VIDEO with video_id "v1" and is_live "false" is posted above
                // and then gets only the stop broadcast here. The same message with is_live "true"
                // is skipped above and posted here. Without a video id, sendNotification runs.
                if (!TextUtils.isEmpty(mVideoId) && !is_live) {
                    broadcastSlientNotification();
                }else if (!TextUtils.isEmpty(mVideoId) && is_live){
                    sendNotificationForLiveStream(message, action_type, actionType, type_id, badgeId);
                }
                else {
                    sendNotification(message, action_type, actionType, type_id, badgeId);
                }
            }
        }
    }

    /**
     * Maps a Altazo payload to a notification. True means a notification will be posted: either a
     * request was started whose callback posts it, or the deep link yielded an intent. So true for
     * albums and tournaments does not mean anything has been shown yet. False sends the caller on
     * to its own routing.
     */
    private boolean handleAltazoNotification(
            String message,
            String action_type,
            String actionType,
            int type_id,
            NotificationMessageResponse payloadResponse) {

        // Handle Message Album
        NotificationItem item = AltazoProxy.toNotificationItem(payloadResponse);
        // Every post from this method uses item.action as the type that picks the icon, and 1 as
        // the launcher badge count.
        if (item.action_object.isEventAnAlbum()) {
            // Album branch: the album is fetched, and its album type picks the screen to open. The
            // notification is posted inside the callback; this method returns true as soon as the
            // request has started.
            AltazoApiHelper.set(FcmListenerService.this).accountId(UserDBEntity.loggedInId())
                    .albumApi().performGetAlbum(item.action_object.id, (status, response, error, callId) -> {

                switch (status) {
                    case Valid:
                        ActivityItem activityItem = AltazoProxy.toActivityItem(response);
                        // Activity albums open the submission screen when tournamentAlbumId is set
                        // and not -1. Otherwise they open the card details screen.
                        if (response.getAlbumType().equals("activity")) {

                            Intent activityIntent;
                            if (activityItem.tournamentAlbumId != null && activityItem.tournamentAlbumId != -1) {
                                activityIntent = new Intent(getApplicationContext(), SubmissionDetailActivity.class);
                            } else {
                                activityIntent = new Intent(getApplicationContext(), CardDetailsActivity.class);
                            }
                            // Parcels.wrap makes the ActivityItem parcelable so it can travel
                            // under arg_activity_obj.
                            activityIntent.putExtra("arg_activity_obj", Parcels.wrap(AltazoProxy.toActivityItem(response)));
                            sendAltazoNotification(
                                    message,
                                    action_type,
                                    actionType,
                                    item.action,
                                    1,
                                    activityIntent
                            );

                        } else if (response.getAlbumType().equals("chat_single") ||
                                response.getAlbumType().equals("chat_group") ||
                                response.getAlbumType().equals("GROUP") ||
                                response.getAlbumType().equals("chat_smart") ||
                                response.getAlbumType().equals("chat_broadcast")) {

                            Intent chatIntent;
                            // More than two users counts as a group. Both branches build a
                            // SingleFragmentActivity intent hosting SkylabConversationV3Fragment,
                            // with arguments from createArgs for the logged-in account and the
                            // album response.
                            if (response.getUserCount() > 2) {
                                // group
                                Bundle arguments = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 3000L, response);
                                chatIntent = IntentHelp.build(getApplicationContext(), SingleFragmentActivity.class)
                                        .setExtras(BundleHelp.build()
                                                .putAll(SingleFragmentActivity.createExtras(false, false,
                                                        false, null,
                                                        SkylabConversationV3Fragment.class.getName(),
                                                        arguments)
                                                ).getBundle())
                                        .getIntent();
                            } else {
                                // single
                                Bundle arguments = SkylabConversationV3Fragment.createArgs(UserDBEntity.loggedInId(), 3000L, response);
                                chatIntent = IntentHelp.build(getApplicationContext(), SingleFragmentActivity.class)
                                        .setExtras(BundleHelp.build()
                                                .putAll(SingleFragmentActivity.createExtras(false, false,
                                                        false, null,
                                                        SkylabConversationV3Fragment.class.getName(),
                                                        arguments)
                                                ).getBundle())
                                        .getIntent();

                            }

                            sendAltazoNotification(
                                    message,
                                    action_type,
                                    actionType,
                                    item.action,
                                    1,
                                    chatIntent
                            );

                        } else if (response.getAlbumType().contains("tournament-")) {

                            // Extract Tournament Id
                            String tournamentIdStr = response.getAlbumType()
                                    .substring(response.getAlbumType().indexOf("-") + 1);

                            // The id is the text after the first hyphen, so "tournament-42" gives
                            // 42. Text that does not parse, such as "tournament-x", leaves -1, and
                            // nothing is posted for that album.
                            long tournamentId = -1;
                            try {
                                tournamentId = Long.parseLong(tournamentIdStr);
                            } catch (Exception e) {
                            }

                            if (tournamentId != -1) {
                                // This effectively final copy lets the nested callback below
                                // capture the id.
                                long finalTournamentId = tournamentId;

                                AltazoApiHelper.set(FcmListenerService.this).accountId(UserDBEntity.loggedInId())
                                        .tournamentApi().performGetTournament(tournamentId, null, Ownership.MINE, (status1, response1, error1, callId1) -> {

                                    // A second request runs inside the album callback. A
                                    // submission round opens the stacked details screen, any other
                                    // round opens the groups screen, and a failed call opens the
                                    // groups screen with only the id.
                                    if (status1.equals(AltazoApiCall.Status.Valid)) {

                                        SkylabTournamentResponse tournamentResponse = new SkylabTournamentResponse(response1);
                                        if (tournamentResponse.getCurrentRoundType().equals(RoundType.SUBMISSION)) {

                                            Intent intent = new Intent(getApplicationContext(), SubmissionStackedDetailsActivity.class);
                                            intent.putExtra("tournament_response", (Parcelable) tournamentResponse);
                                            intent.putExtra("mission_id", tournamentResponse.getItem().getMissionId());

                                            sendAltazoNotification(
                                                    message,
                                                    action_type,
                                                    actionType,
                                                    item.action,
                                                    1,
                                                    intent
                                            );

                                        } else {

                                            Intent intent = new Intent(getApplicationContext(), TournamentGroupsActivity.class);
                                            intent.putExtra("tournament_response", (Parcelable) tournamentResponse);
                                            intent.putExtra("mission_id", tournamentResponse.getItem().getMissionId());

                                            sendAltazoNotification(
                                                    message,
                                                    action_type,
                                                    actionType,
                                                    item.action,
                                                    1,
                                                    intent
                                            );
                                        }

                                    } else {

                                        Intent intent = new Intent(getApplicationContext(), TournamentGroupsActivity.class);
                                        // The fallback sends the tournament id under mission_id
                                        // and adds no tournament_response extra.
                                        intent.putExtra("mission_id", finalTournamentId);
                                        sendAltazoNotification(
                                                message,
                                                action_type,
                                                actionType,
                                                item.action,
                                                1,
                                                intent
                                        );
                                    }

                                });
                            }
                        }
                        // A non-Valid album status and album types that match no branch post
                        // nothing, although true has already been returned.
                        break;
                    default:
                        break;

                }

            });
            return true;
        } else if (item.action_object.isEventTournament()) {
            // The tournament id comes from parentId only when the parent type is "mission".
            // Otherwise album content supplies its own id as missionId. Example: parentType
            // "mission" with parentId 7 gives (7, null); parentType null with contentType "album"
            // and id 12 gives (null, "12"); in any other case both are null.
            Long tournamentId = null;
            String missionId;
            if (item.action_object.parentType != null && item.action_object.parentType.equals("mission")) {
                tournamentId = item.action_object.parentId;
            }
            missionId = tournamentId == null && item.action_object.contentType != null && item.action_object.contentType.equals("album")
                    ? Long.toString(item.action_object.id)
                    : null;

            Long finalTournamentId = tournamentId;
            AltazoApiHelper.set(FcmListenerService.this).accountId(UserDBEntity.loggedInId())
                    .tournamentApi().performGetTournament(tournamentId, missionId, Ownership.MINE,
                    (status, response, error, callId) -> {

                        if (status.equals(AltazoApiCall.Status.Valid)) {

                            SkylabTournamentResponse tournamentResponse = new SkylabTournamentResponse(response);
                            Intent intent;
                            // END rounds open the stacked details screen here as well. The album
                            // branch above sends only SUBMISSION rounds there.
                            if (tournamentResponse.getCurrentRoundType().equals(RoundType.SUBMISSION) ||
                                    tournamentResponse.getCurrentRoundType().equals(RoundType.END)) {

                                intent = new Intent(getApplicationContext(), SubmissionStackedDetailsActivity.class);
                                intent.putExtra("tournament_response", (Parcelable) tournamentResponse);
                                intent.putExtra("mission_id", tournamentResponse.getItem().getMissionId());

                                sendAltazoNotification(
                                        message,
                                        action_type,
                                        actionType,
                                        item.action,
                                        1,
                                        intent
                                );

                            } else {

                                intent = new Intent(getApplicationContext(), TournamentGroupsActivity.class);
                                intent.putExtra("tournament_response", (Parcelable) tournamentResponse);
                                intent.putExtra("mission_id", tournamentResponse.getItem().getMissionId());

                                sendAltazoNotification(
                                        message,
                                        action_type,
                                        actionType,
                                        item.action,
                                        1,
                                        intent
                                );
                            }

                        } else {

                            Intent intent = new Intent(getApplicationContext(), TournamentGroupsActivity.class);
                            // finalTournamentId is null in the missionId case, so this fallback
                            // can carry a null mission_id.
                            intent.putExtra("mission_id", finalTournamentId);

                            sendAltazoNotification(
                                    message,
                                    action_type,
                                    actionType,
                                    item.action,
                                    1,
                                    intent
                            );
                        }
                    });
            return true;
        } else {
            // The && returns false for an UNDEFINED deep link without calling getIntentByType.
            // Otherwise its boolean is returned, and its callback posts the notification with the
            // resolved intent.
            NavigationDLHelper.DLHelpModel dlObject = NavigationDLHelper.getDlObject(payloadResponse.getDeepLinkURI());
            return dlObject.type != NavigationDLHelper.DLType.UNDEFINED && dlObject.getIntentByType(
                    getApplicationContext(),
                    intent -> {
                        sendAltazoNotification(
                                message,
                                action_type,
                                actionType,
                                item.action,
                                1,
                                intent
                        );
                    }
            );
        }
    }


    /**
     * Posts a notification that opens SplashActivity and then broadcasts that a live stream
     * started. It uses the video icon only for LIVE_VIDEO. Unlike sendNotification, it has no
     * IS_APP_OPEN check and no badge update, and it fetches its own NotificationManager.
     */
    private void sendNotificationForLiveStream(String message, String action_type, String actionType,int type_id, int badgeId) {
        String tap_url;

        int icon;
        PendingIntent pendingIntent;
        if (type_id == NotificationActionType.LIVE_VIDEO.getValue()) {
            icon = R.drawable.video_white;
        } else {
            icon = R.drawable.ic_launcher;
        }
        Intent intent = new Intent(this, SplashActivity.class);
        // The extra keys are the literal strings "RESOURCE_ID_KEY" and "RESOURCE_TYPE_KEY", not
        // the constants above, so the receiving screen must read these exact literals.
        intent.putExtra("RESOURCE_ID_KEY", actionType);
        intent.putExtra("RESOURCE_TYPE_KEY", action_type);
        // For action type "15", compared ignoring case, the tap carries mVideoId under the message
        // key in place of the text.
        if (action_type.equalsIgnoreCase("15")){
            intent.putExtra(MESSAGE_KEY, mVideoId);
        }else {
            intent.putExtra(MESSAGE_KEY, message);
        }
        // The request code is the current time in milliseconds cast to int. Distinct request codes
        // keep PendingIntents apart, so FLAG_UPDATE_CURRENT does not overwrite the extras of an
        // earlier notification; two posts in the same millisecond would share one.
        pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        tap_url = getApplicationContext().getString(R.string.app_name);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Custom layout, currently not attached to the builder
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_remote_view);
        contentView.setTextViewText(R.id.notification_message, message);
        contentView.setImageViewResource(R.id.notification_icon, icon);
        NotificationManager notificationManagerV = (NotificationManager) getSystemService(Context
                .NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(icon)
                .setTicker(message)
                .setWhen(0)
                .setContentTitle(tap_url)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setVibrate(new long[0])
                .setPriority(Notification.PRIORITY_HIGH);

        // Notifications with the SCHEDULE or UNKNOWN action type get no content intent, so tapping
        // them does not open the app.
        if (!NotificationResourceType.SCHEDULE.getString().equals(action_type) && !NotificationResourceType.UNKNOWN.getString().equals(action_type)) {
            builder.setContentIntent(pendingIntent);
        }
        Random random = new Random();
        // A random id means a new notification does not replace an earlier one unless two ids
        // happen to collide.
        int notificationId = random.nextInt();
        Timber.d("notification id: " + notificationId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
            // mChannel is non-null here because onMessageReceived built it under the same
            // API-level check.
            notificationManagerV.createNotificationChannel(mChannel);
        }
        notificationManagerV.notify(notificationId, builder.build());

        // Listeners registered for newLiveStreamNotification receive live_stream_start true.
        // broadcastSlientNotification sends the same action with the stop flag.
        Intent networkStateIntent = new Intent();
        networkStateIntent.setAction("newLiveStreamNotification");
        networkStateIntent.putExtra("live_stream_start", true);
        sendBroadcast(networkStateIntent);
    }


    /**
     * Sends a broadcast only, with no notification, marking the live stream as stopped through
     * live_stream_stop true.
     */
    private void broadcastSlientNotification() {
        Intent networkStateIntent = new Intent();
        networkStateIntent.setAction("newLiveStreamNotification");
        networkStateIntent.putExtra("live_stream_stop", true);
        sendBroadcast(networkStateIntent);
    }

    private void handleNow() {
        Timber.d("Short lived task is done.");
    }


    /**
     * Posts for the payload path using the caller's intent. Unlike sendNotification, it always
     * attaches the content intent and never checks IS_APP_OPEN. It runs from API callbacks, so it
     * reads CHANNEL_ID, mChannel and notificationManager as the last message left them.
     */
    private void sendAltazoNotification(
            String message,
            String action_type,
            String actionType,
            int type_id,
            int badgeId,
            Intent intent) {
        int icon;
        // CONTACT comes from NotificationResourceType while the other comparisons use
        // NotificationActionType. Any unmatched type gets the launcher icon.
        if (type_id == NotificationActionType.LIKE.getValue()) {
            icon = R.drawable.icn_big_heart_white;
        } else if (type_id == NotificationActionType.COMMENT.getValue()) {
            icon = R.drawable.icn_pushnotification_comment;
        } else if (type_id == NotificationActionType.CREATE_POST.getValue()) {
            icon = R.drawable.icn_pushnotification_post;

        } else if (type_id == NotificationActionType.CREATE_CHAT.getValue()) {
            icon = R.drawable.icn_notification_chat;

        } else if (type_id == NotificationActionType.SELFIE_VOTE.getValue()) {
            icon = R.drawable.icn_big_heart_white;
        } else if (type_id == NotificationActionType.SELFIE_WINNER.getValue()) {
            icon = R.drawable.ic_img_activitycard_badge_icon;
        } else if (type_id == NotificationResourceType.CONTACT.getValue()) {
            icon = R.drawable.ic_notification_contactad;
        } else if (type_id == NotificationActionType.LIVE_VIDEO.getValue()) {
            icon = R.drawable.video_white;
        } else {
            icon = R.drawable.ic_launcher;
        }
        // Sets the launcher badge to exactly badgeId, which is 1 from every caller here, replacing
        // the previous count rather than adding to it.
        ShortcutBadger.applyCount(getApplicationContext(), badgeId);
        // These extras are added to the caller's intent, so the target screen also receives the
        // resource id, the type and the text.
        intent.putExtra("RESOURCE_ID_KEY", actionType);
        intent.putExtra("RESOURCE_TYPE_KEY", action_type);
        intent.putExtra(MESSAGE_KEY, message);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        String tap_url = getApplicationContext().getString(R.string.app_name);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Custom layout, currently not attached to the builder
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_remote_view);
        contentView.setTextViewText(R.id.notification_message, message);
        contentView.setImageViewResource(R.id.notification_icon, icon);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(icon)
                .setTicker(message)
                .setWhen(0)
                .setContentTitle(tap_url)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setVibrate(new long[0])
                .setPriority(Notification.PRIORITY_HIGH);

        builder.setContentIntent(pendingIntent);
        Random random = new Random();
        int notificationId = random.nextInt();
        Timber.d("notification id: " + notificationId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationId, builder.build());

        Intent networkStateIntent = new Intent();
        // Action type "15" broadcasts newLiveStreamNotification and any other value broadcasts
        // newNotificationAction; neither broadcast carries extras.
        if (action_type.equalsIgnoreCase("15")) {
            networkStateIntent.setAction("newLiveStreamNotification");
            sendBroadcast(networkStateIntent);
        } else {
            networkStateIntent.setAction("newNotificationAction");
            sendBroadcast(networkStateIntent);
        }
    }

    /**
     * Create and show a simple notification containing the received message.
     *
     * @param message message received.
     */
    private void sendNotification(String message, String action_type, String actionType, int type_id, int badgeId) {

        int icon;
        if (type_id == NotificationActionType.LIKE.getValue()) {
            icon = R.drawable.icn_big_heart_white;
        } else if (type_id == NotificationActionType.COMMENT.getValue()) {
            icon = R.drawable.icn_pushnotification_comment;
        } else if (type_id == NotificationActionType.CREATE_POST.getValue()) {
            icon = R.drawable.icn_pushnotification_post;

        } else if (type_id == NotificationActionType.CREATE_CHAT.getValue()) {
            icon = R.drawable.icn_notification_chat;

        } else if (type_id == NotificationActionType.SELFIE_VOTE.getValue()) {
            icon = R.drawable.icn_big_heart_white;
        } else if (type_id == NotificationActionType.SELFIE_WINNER.getValue()) {
            icon = R.drawable.ic_img_activitycard_badge_icon;
        } else if (type_id == NotificationResourceType.CONTACT.getValue()) {
            icon = R.drawable.ic_notification_contactad;
        } else if (type_id == NotificationActionType.LIVE_VIDEO.getValue()) {
            icon = R.drawable.video_white;
        } else {
            icon = R.drawable.ic_launcher;
        }

        // While the app is marked open, this returns with no badge update, notification or
        // broadcast, and the icon chosen above goes unused.
        if (SkylabApplication.IS_APP_OPEN) return;
        // Sets the badge count to badgeId, so the default 0 from onMessageReceived clears the
        // launcher badge.
        ShortcutBadger.applyCount(getApplicationContext(), badgeId);
        PendingIntent pendingIntent;
        Intent intent = new Intent(this, SplashActivity.class);
        intent.putExtra("RESOURCE_ID_KEY", actionType);
        intent.putExtra("RESOURCE_TYPE_KEY", action_type);
        if (action_type.equalsIgnoreCase("15")){
            intent.putExtra(MESSAGE_KEY, mVideoId);
        }else {
            intent.putExtra(MESSAGE_KEY, message);
        }
        pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);

        String tap_url = getApplicationContext().getString(R.string.app_name);

        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Custom layout, currently not attached to the builder
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_remote_view);
        contentView.setTextViewText(R.id.notification_message, message);
        contentView.setImageViewResource(R.id.notification_icon, icon);

        Notification.Builder builder = new Notification.Builder(this)
                .setSmallIcon(icon)
                .setTicker(message)
                .setWhen(0)
                .setContentTitle(tap_url)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(notificationSound)
                .setVibrate(new long[0])
                .setPriority(Notification.PRIORITY_HIGH);

        // As in the live-stream method, SCHEDULE and UNKNOWN action types get no tap action.
        if (!NotificationResourceType.SCHEDULE.getString().equals(action_type) && !NotificationResourceType.UNKNOWN.getString().equals(action_type)) {
            builder.setContentIntent(pendingIntent);
        }
        Random random = new Random();
        int notificationId = random.nextInt();

        Timber.d("notification id: " + notificationId);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationId, builder.build());

        Intent networkStateIntent = new Intent();
        // The broadcast goes out only after a post, so an open app gets no broadcast from this
        // method, because of the early return above.
        if (action_type.equalsIgnoreCase("15")){
            networkStateIntent.setAction("newLiveStreamNotification");
            sendBroadcast(networkStateIntent);
        }else {
            networkStateIntent.setAction("newNotificationAction");
            sendBroadcast(networkStateIntent);
        }
    }


    /**
     * Posts the selfie-contest layout with a red heart and the title "Selfie Contest!" for votes,
     * and the badge icon with a string-resource title for other types. The tap opens
     * SplashActivity with no extras. There is no badge count update and no broadcast.
     */
    private void badgeNotification(String message, String action_type, String actionType, int type_id) {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        int icon = R.drawable.ic_img_activitycard_badge_icon;
        if (type_id == NotificationResourceType.SELFIE_VOTE.getValue()) {
            icon = R.drawable.icn_big_heart_red;
        }
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_selfie_contest);
        contentView.setImageViewResource(R.id.iv_Icon, icon);
        String notificationtTtle = "Selfie Contest!";
        if (type_id != NotificationResourceType.SELFIE_VOTE.getValue()) {
            notificationtTtle = getResources().getString(R.string.title_selfie_contest_winner_notification);
        }
        contentView.setTextViewText(R.id.tv_Title, notificationtTtle);
        contentView.setTextViewText(R.id.tv_Message, message);
        Intent intent = new Intent(this, SplashActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        // Despite its name, this holds the small icon resource: the red heart for votes, the badge
        // icon otherwise.
        int notificationTitle = R.drawable.ic_img_activitycard_badge_icon;

        if (type_id != NotificationResourceType.SELFIE_VOTE.getValue()) {
            notificationTitle = R.drawable.ic_img_activitycard_badge_icon;
        } else {
            notificationTitle = R.drawable.icn_big_heart_red;
        }

        builder = new Notification.Builder(this)
                .setCategory(Notification.CATEGORY_PROMO)
                .setContent(contentView)
                .setContentTitle(notificationtTtle)
                .setContentText(message)
                .setSmallIcon(notificationTitle)
                .setTicker(message)
                .setWhen(0)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setSound(notificationSound)
                .setPriority(Notification.PRIORITY_HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);

        }
        // The app-open check runs after the builder and channel are set up, so while the app is
        // open nothing is posted, although the channel may already have been registered.
        if (SkylabApplication.IS_APP_OPEN) return;
        int notificationId = new Random().nextInt();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(mChannel);
        }
        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Clears every notification this app has posted before anything else, even while the app is
     * open, because the open check comes later. The fixed id 0 below makes each newer contest
     * notification replace the previous one.
     */
    private void viralityNotification(String message, String action_type, String actionType, int type_id, int app_share_contest_id) {
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        RemoteViews contentView = new RemoteViews(getPackageName(),
                R.layout.notification_selfie_contest);
        Intent intent = new Intent(this, SplashActivity.class);
        // The contest id (-1 when absent) and the raw action type travel as extras. CLEAR_TOP with
        // SINGLE_TOP brings a running SplashActivity to the front and hands it this intent instead
        // of stacking a new instance.
        intent.putExtra("virality-contest-id", app_share_contest_id);
        intent.putExtra("virality-contest-action", action_type);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int icon = R.drawable.ic_launcher;
        if (type_id == NotificationActionType.APP_SHARE_CONTEST.getValue()) {
            icon = R.drawable.icn_actdash_share;
        } else if (type_id == NotificationActionType.APP_SHARE_WINNER.getValue()) {
            icon = R.drawable.icn_how_to_win;
        }

        if (SkylabApplication.IS_APP_OPEN) return;
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(this)
                .setCategory(Notification.CATEGORY_PROMO)
                .setContent(contentView)
                .setContentTitle(getResources().getString(R.string.message_virality_contest_start))
                .setContentText(message)
                .setSmallIcon(icon)
                .setTicker(message)
                .setWhen(0)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .setSound(notificationSound)
                .setPriority(Notification.PRIORITY_HIGH)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000});

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
            notificationManager.createNotificationChannel(mChannel);

        }
        notificationManager.notify(0, builder.build());

        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the contest notification arrives. The
        // timed acquire releases the lock on its own after 15000 ms, so no explicit release call
        // is needed.
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
        wl.acquire(15000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.d("OnDestroy");
    }
}
