/*
 * Callback contract for the app-wide socket events; an implementer must define every method, since
 * none has a default body. Most callbacks receive one typed payload object; a few also carry the
 * raw socket event name, and onNewUnseenChannel carries nothing. SimpleListener supplies empty
 * bodies so that screens override only what they show.
 */
package com.belredex.allysian.event_bus.socket.listener;

import com.belredex.allysian.data.entities.ActivityItem;
import com.belredex.allysian.data.entities.ChatRoomItem;
import com.belredex.allysian.data.entities.UpdateItem;
import com.belredex.allysian.event_bus.appsharingcontest.AppSharingContestEvent;
import com.belredex.allysian.event_bus.appsharingcontest.CloseAppSharingContestEvent;
import com.belredex.allysian.event_bus.badges.RedeemBadge;
import com.belredex.allysian.event_bus.badges.WinBadge;
import com.belredex.allysian.event_bus.selfiecontest.UploadPhotoEventModel;
import com.belredex.allysian.event_bus.selfiecontest.VoteEventModel;
import com.belredex.allysian.event_bus.socket.CommentEvent;
import com.belredex.allysian.event_bus.socket.LikeEvent;
import com.belredex.allysian.event_bus.socket.NewChatMessageEvent;
import com.belredex.allysian.event_bus.socket.NewNotificationEvent;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallenge;
import com.belredex.allysian.event_bus.socket.challenge.CompleteChallengeContest;
import com.belredex.allysian.event_bus.socket.challenge.CompleteStep;
import com.belredex.allysian.event_bus.socket.challenge.RedeemChallenge;
import com.belredex.allysian.event_bus.socket.challenge.RedeemStep;
import com.belredex.allysian.live_stream.model.LiveStreamConfig;
import com.belredex.allysian.live_stream.model.LiveStreamEvent;

/**
 * The app-wide socket events (feed, chat messages, notifications, contests, challenges, badges,
 * live streams). {@link SimpleListener} implements them all with empty bodies.
 */
public interface SocketManagerListener {

    /**
     * Varargs: args holds whatever came with the connection event, possibly nothing, so check its
     * length before indexing into it.
     */
    void onConnectionEvent(String event, Object... args);

    void onNewActivityEvent(ActivityItem activityItem);

    void onLikeEvent(LikeEvent event);

    void onCommentEvent(CommentEvent event);

    void onNewMessage(NewChatMessageEvent event);

    /**
     * updateMessage and deleteMessage take the same UpdateItem payload; which of the two methods
     * is called is the only thing that tells the cases apart.
     */
    void updateMessage(UpdateItem event);

    void deleteMessage(UpdateItem event);

    void onNewNotification(NewNotificationEvent event);

    /**
     * No payload: an implementer must load whatever state it needs on its own.
     */
    void onNewUnseenChannel();

    /**
     * The event name travels with the model, so a single implementation can handle several socket
     * events.
     */
    void onVote(String socketEvent, VoteEventModel model);

    void onUploadPhoto(String socketEvent, UploadPhotoEventModel model);

    void deletePhoto(VoteEventModel model);

    void reportPhoto(VoteEventModel model);

    void onLiveStreamEvent(LiveStreamEvent event);

    void onLiveStreamStopEvent(LiveStreamEvent event);

    void onLiveConfigInsert(LiveStreamConfig config);

    void onLiveConfigUpdate(LiveStreamConfig config);

    void onCompleteChallengContest(CompleteChallengeContest event);

    void onCompleteChallenge(CompleteChallenge event);

    void onCompleteChallengeStep(CompleteStep event);

    void onRedeemChallenge(RedeemChallenge event);

    void onRedeemStep(RedeemStep event);

    void onActionWinBadge(WinBadge badge);

    void onNormalWinBadge(WinBadge badge);

    void onOthersWinBadge(WinBadge badge);

    void onRedeemBadge(RedeemBadge event);

    void onHaveSharingUser(AppSharingContestEvent event);

    void onCloseSharingContest(CloseAppSharingContestEvent event);

    /**
     * Identical signature to ChatEventListener.onDeleteRoomEvent, so one method can satisfy both
     * interfaces.
     */
    void onDeleteRoomEvent(ChatRoomItem room);
}
