package com.altazo.playfield.networkcore.support;

import com.altazo.playfield.networkcore.PFPeer;

/**
 * Receives the events of a NetworkRoute. PFNetwork is the listener of every route it starts.
 * Routes may call these from their worker threads.
 */
public interface INetworkRouteListener {

    void routeInitialized(NetworkRoute route, boolean isInitialized);

    void routeEnabled(NetworkRoute route, boolean isEnabled);

    void routeReady(NetworkRoute route, boolean isReady);

    void routePeerChangedAvailability(NetworkRoute route, String peerId, boolean isAvailable);

    void routePeerChangedState(NetworkRoute route, String peerId, PFPeer.PFPeerState state);

    void routeReceivedData(NetworkRoute route, String peerId, byte[] data);

    void routeConnectionAttemptFailed(NetworkRoute route, String peerId, String reason);

    boolean routeShouldAcceptConnection(NetworkRoute route, String peerId);
}
