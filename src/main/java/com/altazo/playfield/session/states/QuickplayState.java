/*
 * Runs quick play: every connected peer gets a handshake announcing the QuickPlay role, and the
 * answers decide whether this device joins a peer or hosts. enter() sets the role, listens to
 * network events, registers four message names, handshakes with connected peers and connects to
 * available ones, which are handshaked once they reach Connected. A Host peer gets a payload-free
 * reliable message back. Between two QuickPlay peers, an ID comparison picks one to host through
 * beginHosting(), which switches to HostState. pf__joinResponse moves a device still in QuickPlay
 * to ClientState on a positive answer and disconnects otherwise, and exit() removes the
 * subscriptions.
 */
package com.altazo.playfield.session.states;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFMessenger;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkListener;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.playfield.session.PFSession;
import com.altazo.playfield.session.PFSessionListener;

import java.text.MessageFormat;
import java.util.Map;

/**
 * Quick-play state: handshakes with connected peers and either joins a host
 * or becomes the host itself.
 */
public class QuickplayState extends NetworkState implements PFNetworkListener {

    public QuickplayState() {
        this(BluetoothLESettings.decode(""));
    }

    public QuickplayState(String tag) {
        super(tag, QuickplayState.class);
    }

    private Runnable joinTimer = new Runnable() {
        @Override
        public void run() {

        }
    };

    /**
     * Creates a session only when none exists, setting the Host role first and then switching to a
     * HostState built with this state's instance key. Listeners get onPFSessionBegan on every
     * call, even when a session already existed, so a repeated join request or handshake repeats
     * that notification.
     */
    private void beginHosting() {
        final Playfield playfield = this.getPlayfield();
        if (playfield != null) {
            if (playfield.getSession() == null) {
                playfield.setRole(Playfield.Roles.Host);
                playfield.newSession(TimedObjectHolder.decode(""));
                playfield.switchState(new HostState(this.getInstanceKey()));
            }
            if (playfield.getSessionListeners() != null) {
                for (final PFSessionListener sessionListener : playfield
                        .getSessionListeners().values()) {
                    if (sessionListener != null) {
                        sessionListener.onPFSessionBegan(playfield);
                    }
                }
            }
            return;
        }

    }

    @Override
    public boolean enter() {
        logD(MessageFormat.format(BluetoothLESettings.decode(""),
                QuickplayState.class.getSimpleName(), getSystemId()));
        Playfield playfield = getPlayfield();
        if (playfield != null) {
            // pf__joinResponse checks for this role, so answers that arrive after the role has
            // changed to Host or Client are ignored.
            playfield.setRole(Playfield.Roles.QuickPlay);
            PFNetwork network = getNetwork();
            if (network != null) {
                network.addListener(getTag(), this);
            }
            PFMessenger messenger = getMessenger();
            if (messenger != null) {
                messenger.registerMessage(TimedObjectHolder.decode(""), this);
                messenger.registerMessage(BluetoothLESettings.decode(""),
                        this);
                messenger.registerMessage(TimedObjectHolder.decode(""),
                        this);
                messenger.registerMessage(BluetoothLESettings.decode(""),
                        this);
            }
            // Connected peers are handshaked now; available ones are connected and handshaked from
            // networkPeerChangedState.
            for (PFPeer pfpeer : getNetwork().getConnectedPFPeers()) {
                sendHandshake(pfpeer.getID());
            }
            for (PFPeer pfpeer : getNetwork().getAvailablePFPeers()) {
                getNetwork().connect(pfpeer.getID());
            }
        }
        return true;
    }

    @Override
    public void exit() {
        Playfield.mainHandler().removeCallbacks(joinTimer);
        PFMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger.unregisterAllMessagesFor(this);
        }
        PFNetwork network = getNetwork();
        if (network != null) {
            network.removeListener(getTag());
        }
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
    public void networkRouteInitialized(NetworkRoute networkRoute, boolean b) {

    }

    @Override
    public void networkRouteEnabled(NetworkRoute networkRoute, boolean b) {

    }

    @Override
    public void networkRouteReady(NetworkRoute networkRoute, boolean b) {

    }

    @Override
    public void networkRouteError(NetworkRoute networkRoute, int i, String s) {

    }

    @Override
    public void networkWillShutdown(PFNetwork network) {

    }

    @Override
    public void networkShutdown(PFNetwork network) {

    }

    @Override
    public void networkPeerChangedAvailability(final PFNetwork network, final
    String peerID, final boolean isAvailable) {
        // Only new availability is acted on, by connecting. A peer that disappears causes no
        // change to discovered sessions here.
        if (isAvailable) {
            final PFNetwork archUpdate = this.getNetwork();
            if (archUpdate != null) {
                archUpdate.connect(peerID);
            }
        }
    }

    @Override
    public void networkPeerChangedState(PFNetwork network, String peerID,
                                        PFPeer.PFPeerState pfPeerState) {
        // If both devices are in this state, each sends a handshake here, and each answer carries
        // 0, so the exchange ends after one round.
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
     * The second integer says whether the sender wants an answer. A value above zero gets a reply
     * carrying the QuickPlay role and 0; a message carrying 0 gets no reply, so the two peers
     * never ping-pong handshakes. The role then decides the rest, and Client or any other role
     * causes nothing beyond that reply.
     */
    public void pf__handshake(final PFPortableData data, final String fromPeer) {
        int fromRole = data.nextInt();
        Playfield.Roles[] roles = Playfield.Roles.values();
        if (fromRole < 0 || fromRole >= roles.length) {
            return;
        }
        Playfield.Roles role = roles[fromRole];
        final int continuing = data.nextInt();
        final boolean requiresResponse = continuing > 0;
        if (requiresResponse) {
            final PFPortableData responseData = new PFPortableData();
            responseData.addItem(Integer.valueOf(Playfield.Roles.QuickPlay
                    .ordinal()));
            responseData.addItem(Integer.valueOf(0));
            PFMessenger messenger = getMessenger();
            if (messenger != null) {
                messenger.sendReliableMessage(TimedObjectHolder.decode(""),
                        responseData, fromPeer);
            }
        }
        switch (role) {
            // A Host peer gets a reliable message with no payload.
            case Host: {
                PFMessenger messenger = getMessenger();
                if (messenger != null) {
                    messenger.sendReliableMessage(BluetoothLESettings.decode("")
                            , null, fromPeer);
                }
                break;
            }
            // With own ID "a" and peer "b", "b".compareTo("a") is positive, so this device hosts.
            // The peer compares "a" with "b", gets a negative result and does not host. Equal IDs
            // give 0, and neither side hosts.
            case QuickPlay:
                // Of two quick-play peers, the one with the lower ID hosts
                if (fromPeer.compareTo(this.getSystemId()) > 0) {
                    beginHosting();
                }
                break;
        }
    }

    /**
     * Any incoming request makes this device host without reading the data. If a session already
     * exists, it only notifies the listeners again.
     */
    public void pf__joinRequest(final PFPortableData data, final String
            fromPeer) {
        beginHosting();
    }

    /**
     * Ignored unless the role is still QuickPlay. The first integer is compared with the
     * kJoinResponseYES ordinal. On a match, the next item is read as the session map and installed
     * before switching to ClientState and setting the Client role, and listeners then hear that
     * the session began. Any other answer disconnects the sender.
     */
    public void pf__joinResponse(final PFPortableData data, final String
            fromPeer) {
        Playfield playfield = getPlayfield();
        if (playfield != null) {
            if (playfield.getRole() != Playfield.Roles.QuickPlay) {
                return;
            }
            final int response = data.nextInt();
            if (response == Playfield.JoinResponses.kJoinResponseYES.ordinal
                    ()) {
                final Object item = data.nextItem();
                playfield.setSession(new PFSession(this.getInstanceKey(),
                        (Map) item));
                playfield.switchState(new ClientState(this
                        .getInstanceKey()));
                playfield.setRole(Playfield.Roles.Client);
                if (playfield.getSessionListeners() != null) {
                    for (final PFSessionListener sessionListener : playfield
                            .getSessionListeners().values()) {
                        if (sessionListener != null) {
                            sessionListener.onPFSessionBegan(playfield);
                        }
                    }
                }
            } else {
                PFNetwork network = this.getNetwork();
                if (network != null) {
                    network.disconnect(fromPeer);
                }
            }
            return;
        }

    }

    /**
     * Cancels any pending joinTimer post and answers the sender with a reliable message with no
     * payload.
     */
    public void pf__startedHosting(final PFPortableData data, final String
            fromPeer) {
        Playfield.mainHandler().removeCallbacks(joinTimer);
        PFMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger
                    .sendReliableMessage(
                            BluetoothLESettings.decode(""),
                            null, fromPeer);
        }
    }

    /**
     * Always announces QuickPlay with 1, which asks the peer to answer, whatever the playfield's
     * current role is.
     */
    private void sendHandshake(String peerID) {
        PFPortableData data = new PFPortableData();
        data.addItem(Integer.valueOf(Playfield.Roles.QuickPlay
                .ordinal()));
        data.addItem(Integer.valueOf(1));
        PFMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger.sendReliableMessage(TimedObjectHolder.decode(""), data, peerID);
        }
    }

    private void sendJoinRequest(final String peerID) {
        PFMessenger messenger = getMessenger();
        if (messenger != null) {
            messenger.sendReliableMessage(TimedObjectHolder.decode(""),
                    null, peerID);
        }
    }

    @Override
    public String toString() {
        return QuickplayState.class.getSimpleName();
    }
}
