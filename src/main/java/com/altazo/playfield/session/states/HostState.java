/*
 * Runs the host side of a multiplayer session. On entry it marks the playfield as host, listens to
 * the network, registers this object for incoming messages and broadcasts the session manifest to
 * every peer. Each update reconciles connected peers with the session's player list. Peers that
 * connect but never join are tracked in a timer map and disconnected after a timeout, and players
 * whose connection is gone are removed. The handler methods answer peers' manifest, handshake and
 * join messages, and each of them restarts the sender's timeout.
 */
package com.altazo.playfield.session.states;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFMessenger;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkListener;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.session.PFSession;
import com.altazo.playfield.session.PFSessionListener;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.exceptions.AltazoException;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

//    <p>
//    This class represents the functionality used in the "Host" role.  As the name implies, the host will
//    setup up a network role such that other players can connect to it via a session and join a game.
//    </p>
public class HostState extends NetworkState implements PFNetworkListener {
    /**
     * Maps a peer id that is connected but not yet in the session to a timer started when it was
     * first seen. The map is created in enter(), so enter() must run before update() or any
     * handler that calls resetDanglingPeer().
     */
    private Map<String, StopWatch> danglingPeers;


    /**
     * Delegates to the id constructor with a decoded system id.
     */
    public HostState() {
        this(AltazoException.xorDecode(""));
    }

    /**
     * Passes HostState.class to the base state along with the system id.
     */
    public HostState(String systemId) {
        super(systemId, HostState.class);
    }

    /**
     * Returns false only when there is no session. A missing network or messenger is logged and
     * still returns true, and in that case the listener or message registrations are simply
     * skipped.
     */
    @Override
    public boolean enter() {
        logD(MessageFormat.format(PFPortableData.xorDecode(""), HostState.class.getSimpleName(), getSystemId()));
        Playfield playfield = getPlayfield();
        // Re-entering the state replaces the map, so any timers from an earlier stay are dropped.
        danglingPeers = new HashMap<String, StopWatch>();

        // The role is set before the session check, so it stays set to Host even when enter()
        // returns false.
        playfield.setRole(Playfield.Roles.Host);

        PFSession session = session();
        if (sessionCheck(session)) {
            PFNetwork network = getNetwork();
            if (null != network) {
                network.addListener(getTag(),this);
            } else {
                logE(MessageFormat.format(AltazoException.xorDecode(""), getTag(), getSystemId()));
            }

            final PFMessenger messenger = getMessenger();
            if (null != messenger) {
                // Three registrations are made, each with this object as receiver.
                messenger.registerMessage(PFPortableData.xorDecode(""),this);
                messenger.registerMessage(AltazoException.xorDecode(""),this);
                messenger.registerMessage(PFPortableData.xorDecode(""),this);

                // The manifest built from session.toMap() is sent with sendMessageToAll, not the
                // reliable variant used elsewhere in this class.
                PFPortableData write = new PFPortableData();
                write.addItem(session.toMap());

                messenger.sendMessageToAll(AltazoException.xorDecode(""), write);
            } else {
                logE(MessageFormat.format(PFPortableData.xorDecode(""),getTag(), getSystemId()));
            }
            return true;
        } else {
            logE(AltazoException.xorDecode(""));
            return false;
        }
    }

    //check listeners and available routes
    private void listenerCheck() {

        // Runs at the start of every update and adds the listener only when none is held under
        // this tag, so repeated calls do not register twice. The messenger checks below follow the
        // same pattern.
        PFNetwork network = getNetwork();
        if (network != null) {

            if (!network.hasListener(getTag())) {
                network.addListener(getTag(), this);
            }
        } else {
            logE(MessageFormat.format(AltazoException.xorDecode(""), getTag(), getSystemId()));
        }

        final PFMessenger messenger = getMessenger();
        if (messenger != null) {
            if (!messenger.isMessageRegisteredFor(PFPortableData.xorDecode(""),this)) {
                messenger.registerMessage(AltazoException.xorDecode(""),this);
            } if (!messenger.isMessageRegisteredFor(PFPortableData.xorDecode(""),this)) {
                messenger.registerMessage(AltazoException.xorDecode(""),this);
            } if (!messenger.isMessageRegisteredFor(PFPortableData.xorDecode(""),this)) {
                messenger.registerMessage(AltazoException.xorDecode(""),this);
            }

        } else {
            logE(MessageFormat.format(PFPortableData.xorDecode(""), getTag(), getSystemId()));
        }
    }

    /**
     * Undoes enter() by dropping every message registration for this object and the network
     * listener under its tag. The playfield role is left unchanged.
     */
    @Override
    public void exit() {

        PFMessenger messenger = getMessenger();
        if (null != messenger) {
            messenger.unregisterAllMessagesFor(this);
        }

        PFNetwork network = getNetwork();
        if (null != network) {
            network.removeListener(getTag());
        }
    }

    /**
     * Each tick first repairs registrations. It then builds a disconnect list, times out dangling
     * peers and removes players who are no longer connected. With a null connected-peer list
     * nothing is timed out and no one is removed.
     */
    @Override
    public void update() {

        listenerCheck();

        PFSession session = session();
        if (sessionCheck(session)) {

            PFNetwork network = getNetwork();
            if (network != null) {

                List<String> connectedIds = network.getConnectedPeers();

                Map<String,String> players = session.getPlayerList();

                // Starts with every player except this host. Example: players {self, A, B} and
                // connected [B, C] give [A, B]. Removing B leaves [A], so A leaves the session,
                // and C starts a dangling timer.
                List<String> dcList = new ArrayList<>(); // list of Id's we will okay to disconnect
                for (String id : players.keySet()) { // assume that all connections are bad
                    if (!id.equals(getSystemId())) {
                        dcList.add(id);
                    }
                }

                // remove Id's that we still want from the disconnect list
                if (connectedIds != null) {

                    for (String pid : connectedIds) {
                        if (!session.hasPlayer(pid)) {
                            // A timer is started only the first time an unknown peer is seen.
                            // Later ticks keep the same timer, so the timeout counts from first
                            // sight unless a handler resets it.
                            if (!danglingPeers.containsKey(pid)) {
                                danglingPeers.put(pid, StopWatch.startedStopWatch());
                                //putting peer in dangling list, waiting for joinRequest to register as player
                            }
                        }
                        // Removing a connected id that was never a player is a no-op.
                        dcList.remove(pid);
                    }

                    // check nets that are currently in a dangling state (connected, not yet a player)
                    // if they've timed out, disconnect them
                    List<String> deleteList = new LinkedList<String>();
                    for (Map.Entry<String, StopWatch> entry : danglingPeers.entrySet()) {
                        StopWatch timer = entry.getValue();

                        // The timeout is in seconds: 10 by default and 200 when the peer's route
                        // is Bluetooth LE. A Wi-Fi peer silent for 11 seconds is cut off, while a
                        // BLE peer gets about three minutes.
                        float timeout = 10.0f; //default
                        PFPeer peer = getPeerForId(entry.getKey());
                        PFNetworkRoute route = peer.getAssociatedRoute();
                        if (route != null && route.equals(PFNetworkRoute.BluetoothLE)) {
                            timeout = 200.0f;
                        }

                        if (timer.elapsedSeconds() > timeout) {

                            // A peer that joined keeps its entry in the map. Once its timer
                            // expires it is passed over here and never deleted, because only
                            // disconnected peers are added to deleteList.
                            if (!session.hasPlayer(entry.getKey())) {
                            // session is not tracking the player so kill this connection

                                logD(MessageFormat.format(PFPortableData.xorDecode(""), entry.getKey()));
                                network.disconnect(entry.getKey());
                                // make a note that we want to remove this entry from the dangling list
                                deleteList.add(entry.getKey());
                            }
                        }
                    }

                    // Removal happens after the loop, because removing entries from the map while
                    // iterating its entrySet would throw ConcurrentModificationException.
                    for (String id : deleteList) {
                        // remove these entries from the dangling list
                        danglingPeers.remove(id);
                    }

                    // players that are no longer connected leave the session
                    for (String id : dcList) {
                        onPlayerLeft(session, id);
                    }
                }
            }
        }
    }

    /**
     * Only Disconnected is acted on. update() can reach the same peer through the disconnect list,
     * and onPlayerLeft() tolerates the repeat by checking hasPlayer first.
     */
    @Override
    public void networkPeerChangedState(PFNetwork network, String peerId, PFPeer.PFPeerState newState) {
        logV(MessageFormat.format(AltazoException.xorDecode(""), peerId, newState.toString()));

        PFSession session = session();

        if (sessionCheck(session)) {

            switch (newState) {
                case Disconnected:
                    logV(MessageFormat.format(PFPortableData.xorDecode(""), peerId, newState.toString()));
                    //we no longer have connection with this player; remove them from session
                    onPlayerLeft(session, peerId);
                    break;

                default:
                    //all other state events are ignored
                    break;
            }
        } else {
            logW(MessageFormat.format(AltazoException.xorDecode(""), peerId, newState.toString()));
        }
    }

    /**
     * Does nothing but log when the id is not a player, so a peer can be reported gone from both
     * here and update() safely. Otherwise it removes the player, reliably broadcasts the new
     * manifest to all peers and notifies every non-null session listener.
     */
    private void onPlayerLeft(PFSession session, String peerId) {
        if (session.hasPlayer(peerId)) {
            logW(MessageFormat.format(PFPortableData.xorDecode(""), peerId));
            session.removePlayer(peerId);
            //Send all clients the session manifest update.
            PFPortableData write = new PFPortableData();
            write.addItem(session.toMap());

            final PFMessenger messenger = getMessenger();
            if (null != messenger) {
                logD(AltazoException.xorDecode(""));
                messenger.sendReliableMessageToAll(PFPortableData.xorDecode(""), write);
            }
            Playfield playfield = getPlayfield();
            if (null != playfield && null != playfield.getSessionListeners()) {
                for (PFSessionListener listener : playfield.getSessionListeners().values()) {
                    if (listener != null) {
                        listener.onPFSessionUpdated();
                    }
                }
            }
        } else {
            logW(MessageFormat.format(AltazoException.xorDecode(""), peerId));
        }
    }

    @Override
    public void networkReconnectFailed(String peerId) {
    }

    /**
     * Every new incoming peer is accepted. Peers that never join are later pruned by the dangling
     * timeout in update().
     */
    @Override
    public boolean networkShouldAcceptConnection(PFNetwork network, String peerId) {
        //this is called when there is no existing connection with a given peer - accept incoming
        return true;
    }

    @Override
    public void networkStreamPacketUpdate(boolean isOutgoing, String description, PFPeer peer, PFNetworkSendMode sendMode, int streamQuality, boolean isActive, boolean queueFull) {
    }

    @Override
    public void networkStreamStarted(boolean isOutgoing, String description, PFPeer peer, PFNetworkSendMode sendMode, int streamQuality) {
    }

    @Override
    public void networkStreamStopped(boolean isOutgoing, String description, PFPeer peer, PFNetworkSendMode sendMode, int streamQuality, int bytesTransferred, Boolean hasError) {
    }

    //	Begin: PFMessageable (dynamically invoked)
    public void pf__getManifest(PFPortableData read, String context) {
        // The context argument is the sending peer's id. It is used both to reset that peer's
        // timeout and as the target of the reliable reply carrying the current manifest.
        PFSession session = session();

        if (sessionCheck(session)) {
            resetDanglingPeer(context);
            PFPortableData write = new PFPortableData();
            write.addItem(session.toMap());

            final PFMessenger messenger = getMessenger();
            if (null != messenger) {
                logD(PFPortableData.xorDecode(""));
                messenger.sendReliableMessage(AltazoException.xorDecode(""), write,context);
            }
        }
    }

    public void pf__handshake(PFPortableData read, String context) {
        // Reads the int at index 1 of the payload and replies only when it is positive. The reply
        // carries the Host role ordinal followed by 0.
        boolean shouldRespond = read.getInt(1) > 0;

        if (shouldRespond) {
            resetDanglingPeer(context);
            PFPortableData write = new PFPortableData();
            write.addItem(Playfield.Roles.Host.ordinal());
            write.addItem(0);

            final PFMessenger messenger = getMessenger();
            if (null != messenger) {
                logD(PFPortableData.xorDecode(""));
                messenger.sendReliableMessage(AltazoException.xorDecode(""), write,context);
            }
        }
    }

    /**
     * Adds the sender as a player only when it is not already one, then broadcasts the manifest
     * and notifies listeners. Whether or not the sender was new, it then receives a YES response
     * with the manifest, so a repeated join request is answered again without adding the player
     * twice.
     */
    public void pf__joinRequest(PFPortableData read, String context) {

        PFSession session = session();
        if (sessionCheck(session)) {
            resetDanglingPeer(context);

            if (!session.hasPlayer(context)) {
                PFNetwork network = getNetwork();
                if (null != network) {

                    // getPeerForId(context) turns the message context into the peer object the
                    // session stores.
                    session.addPlayer(getPeerForId(context));

                    PFPortableData write = new PFPortableData();

                    //Send all clients the session manifest update.
                    write.addItem(session.toMap());

                    final PFMessenger messenger = getMessenger();
                    if (null != messenger) {
                        logD(PFPortableData.xorDecode(""));
                        messenger.sendReliableMessageToAll(AltazoException.xorDecode(""), write);
                    }
                }

                Playfield playfield = getPlayfield();
                if (null != playfield && null != playfield.getSessionListeners()) {
                    for (PFSessionListener listener : playfield.getSessionListeners().values()) {
                        if (listener != null) {
                            listener.onPFSessionUpdated();
                        }
                    }
                }

            }

            // Reply with "Yes"
            PFPortableData write = new PFPortableData();
            // The reply holds the YES ordinal first, then the manifest map.
            write.addItem(Playfield.JoinResponses.kJoinResponseYES.ordinal());
            write.addItem(session.toMap());

            final PFMessenger messenger = getMessenger();
            if (null != messenger) {
                logD(PFPortableData.xorDecode(""));
                messenger.sendReliableMessage(AltazoException.xorDecode(""),write,context);
            }

        }
    }

    /**
     * Only a peer already in the timer map has its clock restarted. Messages from ids never seen
     * as dangling in update() only log a warning.
     */
    private void resetDanglingPeer(String id) {
        if (danglingPeers.containsKey(id)) {
            danglingPeers.get(id).reset(); //ping from dangling peer; restart dc timer
            //peer is still alive
        } else {
            logW(PFPortableData.xorDecode(""));
        }
    }

    //	End: PFMessageable (dynamically invoked)

    private PFSession session() {
        // Returns null when there is no playfield. Callers use sessionCheck() for this null test.
        Playfield playfield = getPlayfield();
        if (null != playfield) {
            return playfield.getSession();
        }

        return null;
    }

    //	Begin: NetworkState Protocol Methods
    @Override
    public NetworkState state() {
        // The host state answers as its own state.
        return this;
    }
    //	End: NetworkState Protocol Methods

    @Override
    public String toString() {
        return HostState.class.getSimpleName();
    }

    /**
     * Passes any non-null session. No check is made on its contents.
     */
    private boolean sessionCheck(PFSession session) {
        return session != null;
    }

	@Override
	public void networkConnectionAttemptFailed(String id, String error) {
	}

	@Override
	public void networkShutdown(PFNetwork network) {}

	@Override
	public void networkWillShutdown(PFNetwork network) {}

	@Override
	public void networkPeerChangedAvailability(PFNetwork network, String peerId,boolean available) {}

	@Override
	public void networkReceivedData(PFNetwork network, byte[] data, String peerId) {}

	@Override
	public void networkRouteError(NetworkRoute route, int code, String reason) {}

	@Override
	public void networkRouteReady(NetworkRoute route, boolean ready) {}

	@Override
	public void networkRouteEnabled(NetworkRoute route, boolean enabled) {}

	@Override
	public void networkRouteInitialized(NetworkRoute route, boolean isInitialized) {}

    /**
     * Declines every transport-level connection offered through a route, unlike
     * networkShouldAcceptConnection(), which accepts every peer.
     */
    @Override
    public boolean networkShouldAcceptTransportConnection(PFNetwork network, NetworkRoute route, Object transport) {
        return false;
    }
}
