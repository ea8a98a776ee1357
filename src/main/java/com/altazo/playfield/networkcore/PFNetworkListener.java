/*
 * Callbacks a PFNetwork calls on each registered listener. Route, peer, received-data and
 * failed-attempt events arrive on the main thread. The shutdown pair and
 * networkShouldAcceptConnection are called on the caller's thread. networkShouldAcceptConnection
 * decides whether a route keeps an incoming connection.
 */
package com.altazo.playfield.networkcore;

import com.altazo.playfield.networkcore.support.NetworkRoute;

/**
 * Receives the events of a PFNetwork. Listeners are registered by tag with
 * PFNetwork.addListener and are called on the main thread.
 */
public interface PFNetworkListener {

    /**
     * Asked in registration order, and the first true accepts the connection without asking later
     * listeners; when every listener returns false, the connection is refused.
     */
    boolean networkShouldAcceptConnection(PFNetwork network, String peerID);

    boolean networkShouldAcceptTransportConnection(PFNetwork network, NetworkRoute route, Object transport);

    void networkRouteInitialized(NetworkRoute route, boolean isInitialized);

    void networkRouteEnabled(NetworkRoute route, boolean isEnabled);

    void networkRouteReady(NetworkRoute route, boolean isReady);

    void networkRouteError(NetworkRoute route, int errorCode, String errorMessage);

    void networkWillShutdown(PFNetwork network);

    void networkShutdown(PFNetwork network);

    void networkPeerChangedAvailability(PFNetwork network, String peerID, boolean isAvailable);

    /**
     * By the time this runs, the PFPeer returned by getPeerForId already holds the new state.
     */
    void networkPeerChangedState(PFNetwork network, String peerID, PFPeer.PFPeerState newState);

    void networkReceivedData(PFNetwork network, byte[] data, String senderPeerID);

    void networkConnectionAttemptFailed(String peerID, String reason);

    void networkReconnectFailed(String peerID);

    void networkStreamStarted(boolean outgoing, String remoteInstanceKey, PFPeer byPeer,
                              PFNetworkSendMode mode, int channel);

    void networkStreamPacketUpdate(boolean outgoing, String remoteInstanceKey, PFPeer byPeer,
                                   PFNetworkSendMode mode, int channel, boolean isIncomplete,
                                   boolean numUpdates);

    void networkStreamStopped(boolean outgoing, String remoteInstanceKey, PFPeer byPeer,
                              PFNetworkSendMode mode, int channel, int reason, Boolean wasOutgoing);
}
