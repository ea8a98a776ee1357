/*
 * Looks for a session with a fixed name and game ID while the playfield is in the Discovering
 * role. It joins that session when a peer's manifest matches, and starts it locally when the
 * timeout passes without one. enter() sets the role, subscribes to network events and three
 * message names, handshakes with peers already connected and connects to available ones; peers
 * that connect later are handshaked from networkPeerChangedState. Handshake answers and manifests
 * arrive in the pf__ methods, which record discovered sessions, tell session listeners and then
 * join or disconnect. One delayed runnable on the main handler carries the timeout, and exit()
 * cancels it and drops the listener and message subscriptions.
 */
package com.altazo.playfield.session.states;

import android.text.TextUtils;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFMessenger;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkListener;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.playfield.session.PFSession;
import com.altazo.playfield.session.PFSessionListener;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Discovery state that looks for a session with a given name and game ID,
 * and starts that session itself when none turns up before the timeout.
 */
public class NamedSessionState extends NetworkState implements PFNetworkListener {

    private final String mSessionName;
    private final String mGameID;
    /**
     * Delay before the timeout runnable fires. enter() arms it only when this is above zero, so
     * zero or less means this state never starts a session on its own.
     */
    private final long mTimeoutMillis;

    /**
     * Counts firings of the timeout runnable since the last enter(), where it is reset; it limits
     * the runnable to at most one extra wait period.
     */
    private int mRunnableCount = 0;
    /**
     * The first firing makes the count 1. If preferredHost() names another peer, the wait is
     * re-armed once. The second firing (count 2), or a first firing where this device is the
     * preferred host or no peer is connected, starts the session. When the network is not running
     * or a session already exists, nothing happens and nothing is re-armed.
     */
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            mRunnableCount++;
            Playfield playfield = getPlayfield();
            if (playfield.isNetworkRunning()) {
                if (playfield.getSession() == null) {
                    String hostID = preferredHost();
                    logD(MessageFormat.format(TimedObjectHolder.decode(""),
                            hostID != null ? hostID : AltazoTaskObjects.decode(""),
                            mRunnableCount));
                    // Wait once more while another peer is the preferred host
                    if (mRunnableCount < 2 && !TextUtils.isEmpty(hostID) &&
                            (TextUtils.isEmpty(hostID) ||
                            !hostID.equals(getSystemId()))) {
                        startTimeoutRunnable();
                    } else {
                        // This branch does not re-post the runnable, so starting the session here
                        // ends the retries.
                        playfield.startSession(mSessionName, mGameID);
                    }
                }
            }
        }
    };

    /**
     * Stores the target name, game ID and timeout; the tag and this class go to the base state
     * constructor.
     */
    public NamedSessionState(String tag, String sessionName, String gameID, long
                             timeoutMillis) {
        super(tag, NamedSessionState.class);
        mSessionName = sessionName;
        mGameID = gameID;
        mTimeoutMillis = timeoutMillis;
    }

    /**
     * Puts the connected peer IDs and this device's own ID into a TreeSet, so duplicates collapse
     * and the first element is the lowest ID in natural String order. For example, own ID "m" with
     * peers "q" and "c" gives "c". Returns null when no peer is connected, and the timeout
     * runnable then has no reason to wait.
     */
    public String preferredHost() {
        List<String> connectedPeers = this.getNetwork().getConnectedPeers();
        if (connectedPeers.size() > 0) {
            Set<String> connectedIDs = new TreeSet<>();
            connectedIDs.addAll(connectedPeers);
            connectedIDs.add(getSystemId());
            Iterator<String> iterator = connectedIDs.iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        return null;
    }

    public NamedSessionState(final String sessionName, final String gameID,
                             final long timeoutMillis) {
        this(StopWatch.decode(""), sessionName, gameID,
                timeoutMillis);
    }

    @Override
    public boolean enter() {
        logD(MessageFormat.format(StopWatch.decode(""),
                NamedSessionState.class.getSimpleName(), getSystemId()));
        // Reset so that a re-entered state again gets its one extra wait period.
        mRunnableCount = 0;
        Playfield playfield = getPlayfield();
        if (playfield != null) {
            // sendHandshake() reports the role set here to each peer.
            playfield.setRole(Playfield.Roles.Discovering);
            PFNetwork network = getNetwork();
            if (network != null) {
                network.addListener(getTag(), this);
            }
            PFMessenger messenger = getMessenger();
            if (messenger != null) {
                messenger.registerMessage(JsonHelp.decode(""), this);
                messenger.registerMessage(StopWatch.decode(""),
                        this);
                messenger.registerMessage(JsonHelp.decode(""),
                        this);
            }
            // Peers that are already connected get their handshake here. Available peers are asked
            // to connect and are handshaked from networkPeerChangedState once they reach
            // Connected.
            for (PFPeer pfpeer : getNetwork().getConnectedPFPeers()) {
                sendHandshake(pfpeer.getID());
            }
            for (PFPeer pfpeer : getNetwork().getAvailablePFPeers()) {
                getNetwork().connect(pfpeer.getID());
            }
            // A timeout of zero or less leaves the runnable unarmed.
            if (mTimeoutMillis > 0) {
                startTimeoutRunnable();
            }
        }
        // Returns true even when no playfield is available.
        return true;
    }

    @Override
    public void exit() {
        // Cancelled first so that a pending timeout cannot start a session after this state has
        // been left.
        stopTimeoutRunnable();
        PFMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger.unregisterAllMessagesFor(this);
        }
        PFNetwork network = getNetwork();
        if (network != null) {
            network.removeListener(getTag());
        }
    }

    public String getSessionName() {
        return mSessionName;
    }

    public long getTimeoutMillis() {
        return mTimeoutMillis;
    }

    @Override
    public void update() {

    }

    @Override
    public NetworkState state() {
        return this;
    }

    @Override
    public boolean networkShouldAcceptConnection(PFNetwork network, String peerID) {
        return true;
    }

    @Override
    public boolean networkShouldAcceptTransportConnection(PFNetwork network,
                                                          NetworkRoute
                                                                  networkRoute,
                                                          Object session) {
        return false;
    }

    @Override
    public void networkRouteEnabled(NetworkRoute networkRoute, boolean b) {

    }

    @Override
    public void networkRouteReady(NetworkRoute networkRoute, boolean b) {

    }

    @Override
    public void networkWillShutdown(PFNetwork network) {

    }

    @Override
    public void networkShutdown(PFNetwork network) {

    }

    /**
     * A newly available peer is connected so that it can be handshaked. When a peer becomes
     * unavailable, the first discovered session hosted by that peer is removed, and listeners get
     * onPFSessionDiscovered with true, the flag that pf__sessionManifest sets to false for a new
     * session. The loop stops at the first match, so at most one session is removed per event.
     */
    @Override
    public void networkPeerChangedAvailability(PFNetwork network, String
            peerID, boolean isAvailable) {
        if (isAvailable) {
            PFNetwork archUpdate = this.getNetwork();
            if (archUpdate != null) {
                archUpdate.connect(peerID);
            }
        } else {
            Playfield playfield = this.getPlayfield();
            if (playfield != null) {
                Map<String, PFSession> discoveredSessions = playfield
                        .getDiscoveredSessions();
                if (discoveredSessions != null) {
                    List<String> removeKeys = new ArrayList<>();
                    for (Map.Entry<String, PFSession> stringPFSessionEntry :
                            discoveredSessions.entrySet()) {
                        PFSession session = stringPFSessionEntry.getValue();
                        if (session.getHostID().equals(peerID)) {
                            removeKeys.add(session.getId());
                            break;
                        }
                    }
                    // Removal waits until after the loop so the map is not changed while its entry
                    // set is being iterated.
                    if (removeKeys.size() > 0) {
                        PFSession removedSession = discoveredSessions.remove
                                (removeKeys.get(0));
                        if (playfield.getSessionListeners() != null) {
                            for (PFSessionListener sessionListener :
                                    playfield.getSessionListeners().values()
                                    ) {
                                if (sessionListener != null) {
                                    sessionListener.onPFSessionDiscovered
                                            (removedSession, true);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void networkPeerChangedState(PFNetwork network, String peerID,
                                        PFPeer.PFPeerState pfPeerState) {
        if (pfPeerState == PFPeer.PFPeerState.Connected) {
            sendHandshake(peerID);
        }
    }

    @Override
    public void networkReceivedData(PFNetwork network, byte[] bytes, String
            peerID) {

    }

    @Override
    public void networkConnectionAttemptFailed(String s, String s1) {

    }

    @Override
    public void networkReconnectFailed(String s) {

    }

    @Override
    public void networkRouteInitialized(NetworkRoute networkRoute, boolean b) {

    }

    @Override
    public void networkRouteError(NetworkRoute networkRoute, int i, String s) {

    }

    @Override
    public void networkStreamStarted(boolean b, String s, PFPeer pfPeer,
                                     PFNetworkSendMode pfNetworkSendMode, int
                                             i) {

    }

    @Override
    public void networkStreamPacketUpdate(boolean b, String s, PFPeer pfPeer,
                                          PFNetworkSendMode
                                                  pfNetworkSendMode, int i,
                                          boolean b1, boolean b2) {

    }

    @Override
    public void networkStreamStopped(boolean b, String s, PFPeer pfPeer,
                                     PFNetworkSendMode pfNetworkSendMode, int
                                             i, int i1, Boolean aBoolean) {

    }

    /**
     * Reads the sender's role as an ordinal and ignores values outside Roles, so an out-of-range
     * number cannot index past the array. A Host or QuickPlay peer gets a reliable message with no
     * payload, a Client peer is disconnected, and any other role is ignored. The second integer
     * that sendHandshake writes is not read here.
     */
    public void pf__handshake(PFPortableData data, String fromPeer) {
        int fromRole = data.nextInt();
        Playfield.Roles[] roles = Playfield.Roles.values();
        if (fromRole < 0 || fromRole >= roles.length) {
            return;
        }
        Playfield.Roles role = roles[fromRole];
        switch (role) {
            case Host:
            case QuickPlay: {
                PFMessenger messenger = getMessenger();
                if (messenger != null) {
                    messenger.sendReliableMessage(StopWatch.decode(""),
                            null, fromPeer);
                }
            }
            break;
            case Client: {
                PFNetwork network = getNetwork();
                if (network != null) {
                    network.disconnect(fromPeer);
                }
            }
            break;
        }
    }

    /**
     * Builds a PFSession from the map the peer sent and stores it under its ID in the discovered
     * sessions, replacing any earlier entry with that ID. It then reports the session to listeners
     * as not removed. A session whose name and game ID both equal the targets stops the timeout,
     * so it cannot also start a local session, and is then joined; any other sender is
     * disconnected.
     */
    public void pf__sessionManifest(PFPortableData data, String fromPeer) {
        Object item = data.nextItem();
        PFSession manifestSession = new PFSession(this.getInstanceKey(), (Map)
                item);
        Playfield playfield = getPlayfield();
        if (playfield != null) {
            playfield.getDiscoveredSessions().put(manifestSession
                    .getId(), manifestSession);
            if (playfield.getSessionListeners() != null) {
                for (PFSessionListener sessionListener : playfield
                        .getSessionListeners().values()) {
                    if (sessionListener != null) {
                        sessionListener.onPFSessionDiscovered
                                (manifestSession, false);
                    }
                }
            }
        }
        if (mSessionName.equals(manifestSession.getName()) &&
                mGameID.equals(manifestSession.getGameID())) {
            stopTimeoutRunnable();
            getPlayfield().joinSession(manifestSession);
        } else {
            PFNetwork network = this.getNetwork();
            if (network != null) {
                network.disconnect(fromPeer);
            }
        }
    }

    /**
     * Handled exactly like a manifest, with the data read as a session map.
     */
    public void pf__startedHosting(PFPortableData data, String fromPeer) {
        pf__sessionManifest(data, fromPeer);
    }

    /**
     * Sends the current role's ordinal followed by 1. This is the same two-integer layout that
     * QuickplayState.pf__handshake reads, where a second value above zero asks the receiver to
     * reply.
     */
    private void sendHandshake(String peerID) {
        PFPortableData data = new PFPortableData();
        Playfield playfield = getPlayfield();
        Playfield.Roles targetRole = playfield.getRole();
        data.addItem(Integer.valueOf(targetRole.ordinal()));
        data.addItem(Integer.valueOf(1));
        PFMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger.sendReliableMessage(JsonHelp.decode(""),
                    data, peerID);
        }
    }

    /**
     * Removes any pending post first, so at most one timeout is queued and each call restarts the
     * full delay.
     */
    private void startTimeoutRunnable() {
        stopTimeoutRunnable();
        Playfield.mainHandler().postDelayed(mTimeoutRunnable,
                mTimeoutMillis);
    }

    private void stopTimeoutRunnable() {
        Playfield.mainHandler().removeCallbacks(mTimeoutRunnable);
    }

    @Override
    public String toString() {
        return NamedSessionState.class.getSimpleName();
    }
}
