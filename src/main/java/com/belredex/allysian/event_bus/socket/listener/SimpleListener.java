/*
 * Adapter over SocketManagerListener: every interface method is implemented with an empty body, so
 * a subclass, often anonymous, overrides only the callbacks it needs and inherits no-ops for the
 * rest. The class has no fields, so instances share no state and can be created and dropped
 * freely. onDeleteActivity is an extra public method outside the interface, so it carries no
 * @Override and is reachable only through a SimpleListener reference or a subclass.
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
 * Socket listener with every callback empty: screens override only the events they show.
 * {@link #onDeleteActivity(String)} is called by the screens themselves once they deleted a card.
 */
public class SimpleListener implements SocketManagerListener {

    /**
     * Nothing to set up, since the class holds no state.
     */
    public SimpleListener() {
    }

    /**
     * Receives the connection event name with whatever arguments came with it, possibly none;
     * ignored here.
     */
    @Override
    public void onConnectionEvent(String event, Object... args) {
    }

    @Override
    public void onNewActivityEvent(ActivityItem activityItem) {
    }

    @Override
    public void onLikeEvent(LikeEvent event) {
    }

    @Override
    public void onCommentEvent(CommentEvent event) {
    }

    @Override
    public void onNewMessage(NewChatMessageEvent event) {
    }

    @Override
    public void updateMessage(UpdateItem event) {
    }

    @Override
    public void deleteMessage(UpdateItem event) {
    }

    @Override
    public void onNewNotification(NewNotificationEvent event) {
    }

    @Override
    public void onNewUnseenChannel() {
    }

    /**
     * The socket event name comes along with the model, so one override can serve several vote
     * events and tell them apart.
     */
    @Override
    public void onVote(String socketEvent, VoteEventModel model) {
    }

    @Override
    public void onUploadPhoto(String socketEvent, UploadPhotoEventModel model) {
    }

    @Override
    public void deletePhoto(VoteEventModel model) {
    }

    @Override
    public void reportPhoto(VoteEventModel model) {
    }

    @Override
    public void onLiveStreamEvent(LiveStreamEvent event) {
    }

    @Override
    public void onLiveStreamStopEvent(LiveStreamEvent event) {
    }

    @Override
    public void onLiveConfigInsert(LiveStreamConfig config) {
    }

    @Override
    public void onLiveConfigUpdate(LiveStreamConfig config) {
    }

    @Override
    public void onCompleteChallengContest(CompleteChallengeContest event) {
    }

    @Override
    public void onCompleteChallenge(CompleteChallenge event) {
    }

    @Override
    public void onCompleteChallengeStep(CompleteStep event) {
    }

    @Override
    public void onRedeemChallenge(RedeemChallenge event) {
    }

    @Override
    public void onRedeemStep(RedeemStep event) {
    }

    /**
     * The three badge-winning callbacks share the WinBadge payload; overriding one of them leaves
     * the other two as no-ops.
     */
    @Override
    public void onActionWinBadge(WinBadge badge) {
    }

    @Override
    public void onNormalWinBadge(WinBadge badge) {
    }

    @Override
    public void onOthersWinBadge(WinBadge badge) {
    }

    @Override
    public void onRedeemBadge(RedeemBadge event) {
    }

    @Override
    public void onHaveSharingUser(AppSharingContestEvent event) {
    }

    @Override
    public void onCloseSharingContest(CloseAppSharingContestEvent event) {
    }

    /**
     * Same signature as ChatEventListener.onDeleteRoomEvent, so a subclass that also implements
     * that interface satisfies both with a single override.
     */
    @Override
    public void onDeleteRoomEvent(ChatRoomItem room) {
    }

    /**
     * Not declared by SocketManagerListener; a subclass that also implements
     * DeleteActivityListener satisfies that interface with this same method.
     */
    public void onDeleteActivity(String activityId) {
    }
}
