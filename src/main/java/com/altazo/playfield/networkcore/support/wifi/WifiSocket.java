/*
 * Carries the Wi-Fi route's UDP traffic on the local network through one datagram socket, and
 * keeps the known peers' addresses and the connected and pending peer sets. The constructor opens
 * the socket and reports the result to the delegate. broadcastInfoQuery() and connect() start
 * exchanges, and tick() has to be called repeatedly to drain incoming datagrams into received(),
 * which updates the peer sets and calls the delegate. Every outgoing message is framed by send(),
 * and a peer can be addressed only after a datagram from it has been received. After release(),
 * tick() does nothing and every send fails.
 */
package com.altazo.playfield.networkcore.support.wifi;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * UDP transport of WifiRoute on the local network. It is driven from the route's worker thread:
 * every call, tick() included, runs there, and tick() reads the datagrams that arrived since.
 * <p>
 * Peers find each other by broadcasting an info query on DISCOVERY_PORT; whoever answers sends
 * its info map (display name, ...). Connecting is a request/accept exchange; data goes only to
 * connected peers. Each datagram is: type byte, app id, sender id (both UTF), then the payload.
 * Datagrams are not retransmitted, so Reliable and Unreliable sends travel alike.
 */
public class WifiSocket {

    /**
     * What WifiRoute hears from the socket.
     */
    public interface IWifiSocketDelegate {
        boolean isConnectedToWiFi();

        void socketInitialized(boolean initialized);

        void socketConnectionAttemptFailed(WifiSocket socket, String peerId, String status);

        void socketDisconnectFromAllComplete(WifiSocket socket);

        void socketDisconnectFromPeerComplete(WifiSocket socket, String peerId);

        void socketPeerChangedState(WifiSocket socket, String peerId, PFPeer.PFPeerState state);

        void socketReceivedData(WifiSocket socket, byte[] data, String peerId);

        void socketReceivedInfo(WifiSocket socket, Map<String, Object> info, String peerId);

        boolean socketShouldAcceptConnection(WifiSocket socket, String peerId);

        boolean socketShouldReturnInfoQuery(WifiSocket socket, String fromPeer);
    }

    /**
     * The UDP endpoint. packetSendCount is the number of datagrams being sent at the moment.
     */
    public static class PacketSocket {
        public volatile int packetSendCount;
        private final DatagramSocket mSocket;

        PacketSocket(DatagramSocket socket) {
            mSocket = socket;
        }

        void send(byte[] packet, SocketAddress to) throws IOException {
            // Raised before the send and lowered in a finally block, so it returns to its old
            // value even when the send throws.
            packetSendCount++;
            try {
                mSocket.send(new DatagramPacket(packet, packet.length, to));
            } finally {
                packetSendCount--;
            }
        }
    }

    /**
     * Every socket tries to bind here first, and info queries are broadcast here. A socket that
     * fell back to another port can still send and connect but does not hear queries.
     */
    public static final int DISCOVERY_PORT = 47474;

    /**
     * Type byte at the start of each datagram. Both ends must use the same values, and received()
     * ignores any other value.
     */
    private static final byte P_INFO_QUERY = 0;
    private static final byte P_INFO = 1;
    private static final byte P_CONNECT = 2;
    private static final byte P_ACCEPT = 3;
    private static final byte P_REJECT = 4;
    private static final byte P_DISCONNECT = 5;
    private static final byte P_DATA = 6;

    private final String mInstanceKey;
    private final String mAppId;
    private final String mSystemId;
    private final IWifiSocketDelegate mDelegate;
    /**
     * Live map that callers fill; it is sent, wrapped in a PFPortableData, as the answer to each
     * info query.
     */
    private final Map<String, Object> mInfoData = new HashMap<String, Object>();
    /**
     * Maps a peer id to the sender address of its latest accepted datagram. sendTo() can reach
     * only peers listed here, and entries are kept after release().
     */
    private final Map<String, SocketAddress> mAddresses = new HashMap<String, SocketAddress>();
    /**
     * Insertion-ordered, so getConnectedPeers() lists peers in the order they connected.
     */
    private final Set<String> mConnected = new LinkedHashSet<String>();
    /**
     * Peers this side sent a connect request to; an accept or reject counts only for a peer in
     * here.
     */
    private final Set<String> mPending = new HashSet<String>();
    /**
     * 65535 bytes holds the largest UDP datagram. The same buffer is reused by every receive in
     * tick().
     */
    private final byte[] mReceiveBuffer = new byte[65535];
    private PacketSocket mSocket;

    public WifiSocket(String instanceKey, String appId, IWifiSocketDelegate delegate) {
        mInstanceKey = instanceKey;
        // A null app id becomes empty, so the equals check in received() cannot fail on null and
        // outgoing datagrams still carry a string.
        mAppId = appId != null ? appId : "";
        // Sent as the sender id of every datagram, and used in received() to drop this device's
        // own datagrams that come back to it.
        mSystemId = Playfield.getInstance(instanceKey).getNetwork().getSystemId();
        mDelegate = delegate;
        mSocket = open();
        // Called before the constructor returns, so the delegate hears the result before it holds
        // a reference to this socket. False means mSocket is null, so tick() does nothing and
        // every send fails.
        mDelegate.socketInitialized(mSocket != null);
    }

    private PacketSocket open() {
        DatagramSocket socket = null;
        try {
            // Created unbound so that address reuse can be switched on before bind, which is where
            // it has to be set to take effect.
            socket = new DatagramSocket(null);
            socket.setReuseAddress(true);
            socket.setBroadcast(true);
            try {
                socket.bind(new InetSocketAddress(DISCOVERY_PORT));
            } catch (SocketException e) {
                // the discovery port is taken: answer and connect from any port
                socket.bind(new InetSocketAddress(0));
            }
            // Receives block for at most 1 ms, so the SocketTimeoutException in tick() marks the
            // end of the queued datagrams instead of stalling the worker thread.
            socket.setSoTimeout(1);
            return new PacketSocket(socket);
        } catch (SocketException e) {
            log().e("WifiSocket: no UDP socket", e);
            // A socket that was created but could not be set up is closed, which frees its port.
            if (socket != null) {
                socket.close();
            }
            return null;
        }
    }

    public PacketSocket getSocket() {
        return mSocket;
    }

    public Map<String, Object> getInfoData() {
        return mInfoData;
    }

    /**
     * Returns a copy, so the caller may iterate while peers connect or disconnect.
     */
    public List<String> getConnectedPeers() {
        return new ArrayList<String>(mConnected);
    }

    public void broadcastInfoQuery() {
        try {
            // Sent straight to an address because there is no peer id yet. The query has no
            // payload, and answers arrive as info datagrams in tick().
            send(P_INFO_QUERY, null, new InetSocketAddress(InetAddress.getByName("255.255.255.255"), DISCOVERY_PORT));
        } catch (IOException e) {
            log().w("WifiSocket: info query not sent", e);
        }
    }

    public void connect(String peerId) {
        // Only peers whose datagram was received earlier, for example an info answer, have an
        // address.
        SocketAddress address = mAddresses.get(peerId);
        if (address == null) {
            mDelegate.socketConnectionAttemptFailed(this, peerId, "unknown peer");
            return;
        }
        // Marked pending before the request goes out, so that the accept or reject handled in
        // received() is matched to this attempt.
        mPending.add(peerId);
        sendTo(P_CONNECT, null, peerId);
    }

    public void disconnect(String peerId) {
        // Only a connected peer is told and reported as disconnected, but completion is reported
        // for any id, connected or not.
        if (mConnected.remove(peerId)) {
            sendTo(P_DISCONNECT, null, peerId);
            mDelegate.socketPeerChangedState(this, peerId, PFPeer.PFPeerState.Disconnected);
        }
        mDelegate.socketDisconnectFromPeerComplete(this, peerId);
    }

    public void disconnectAll() {
        // Iterates a copy because disconnect() removes from mConnected, which would otherwise
        // break this loop with a ConcurrentModificationException.
        for (String peerId : new ArrayList<String>(mConnected)) {
            disconnect(peerId);
        }
        mDelegate.socketDisconnectFromAllComplete(this);
    }

    public boolean send(byte[] data, String peerId, PFNetworkSendMode mode) {
        // Returns false when the peer is not connected, has no known address or the send throws.
        return mConnected.contains(peerId) && sendTo(P_DATA, data, peerId);
    }

    public int sendToAll(byte[] data, PFNetworkSendMode mode) {
        // Counts only the peers whose datagram was handed to the socket; a failed send is logged
        // and skipped. With three peers and one failure the result is 2.
        int count = 0;
        for (String peerId : new ArrayList<String>(mConnected)) {
            if (sendTo(P_DATA, data, peerId)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Handles every datagram that arrived since the last tick.
     */
    public void tick() {
        if (mSocket == null) {
            return;
        }
        // Loops until a receive times out, so one tick handles every queued datagram. Any other
        // receive error ends this tick.
        while (true) {
            DatagramPacket packet = new DatagramPacket(mReceiveBuffer, mReceiveBuffer.length);
            try {
                mSocket.mSocket.receive(packet);
            } catch (SocketTimeoutException e) {
                return;
            } catch (IOException e) {
                log().w("WifiSocket: receive failed", e);
                return;
            }
            try {
                // received() copies the payload out with readFully before the next receive
                // overwrites the shared buffer, so the delegate gets its own array.
                received(packet);
            } catch (IOException e) {
                // A malformed datagram is skipped and reading goes on with the next one.
                log().w("WifiSocket: malformed datagram from " + packet.getSocketAddress());
            }
        }
    }

    public void release() {
        if (mSocket != null) {
            // Peers are not sent disconnect datagrams and the delegate is not told; the sets are
            // just emptied.
            mSocket.mSocket.close();
            mSocket = null;
        }
        mConnected.clear();
        mPending.clear();
    }

    private void received(DatagramPacket packet) throws IOException {
        // Reads the header in the order send() writes it. A datagram too short for the header
        // throws EOFException, an IOException that tick() logs.
        DataInputStream in = new DataInputStream(
                new ByteArrayInputStream(packet.getData(), packet.getOffset(), packet.getLength()));
        byte type = in.readByte();
        String appId = in.readUTF();
        String from = in.readUTF();
        // Drops datagrams of other apps and this device's own, such as its broadcast query coming
        // back, before the sender's address is recorded.
        if (!mAppId.equals(appId) || mSystemId.equals(from)) {
            return;
        }
        byte[] payload = null;
        if (in.readBoolean()) {
            int length = in.readInt();
            // Rejects a negative length, or one beyond the bytes left, before allocating, so a bad
            // header cannot cause a huge allocation.
            if (length < 0 || length > in.available()) {
                throw new IOException("bad payload length " + length);
            }
            payload = new byte[length];
            in.readFully(payload);
        }
        // Recorded only for well-formed datagrams of this app and refreshed by each one, so
        // replies go to the peer's latest address.
        mAddresses.put(from, packet.getSocketAddress());

        switch (type) {
            case P_INFO_QUERY:
                // Replies to the sender's address just recorded, with the info map as a single
                // PFPortableData item.
                if (mDelegate.socketShouldReturnInfoQuery(this, from)) {
                    PFPortableData info = new PFPortableData();
                    info.addItem(mInfoData);
                    sendTo(P_INFO, info.getBytes(), from);
                }
                break;
            case P_INFO: {
                Object info = new PFPortableData(payload).nextItem();
                // Only a map item reaches the delegate; any other item is dropped.
                if (info instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> map = (Map<String, Object>) info;
                    mDelegate.socketReceivedInfo(this, map, from);
                }
                break;
            }
            case P_CONNECT: {
                // A peer that is already connected is accepted again without asking the delegate,
                // so a repeated request still gets an answer. The state change is reported only
                // when the peer is newly added.
                boolean accept = mConnected.contains(from) || mDelegate.socketShouldAcceptConnection(this, from);
                sendTo(accept ? P_ACCEPT : P_REJECT, null, from);
                if (accept && mConnected.add(from)) {
                    mDelegate.socketPeerChangedState(this, from, PFPeer.PFPeerState.Connected);
                }
                break;
            }
            case P_ACCEPT:
                // An accept counts only for a request this side sent; an unsolicited or repeated
                // accept changes nothing.
                if (mPending.remove(from) && mConnected.add(from)) {
                    mDelegate.socketPeerChangedState(this, from, PFPeer.PFPeerState.Connected);
                }
                break;
            case P_REJECT:
                if (mPending.remove(from)) {
                    mDelegate.socketConnectionAttemptFailed(this, from, "rejected");
                }
                break;
            case P_DISCONNECT:
                if (mConnected.remove(from)) {
                    mDelegate.socketPeerChangedState(this, from, PFPeer.PFPeerState.Disconnected);
                }
                break;
            case P_DATA:
                // A datagram without a payload, or data from a peer that is not connected, is
                // ignored.
                if (payload != null && mConnected.contains(from)) {
                    mDelegate.socketReceivedData(this, payload, from);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns false for a peer with no known address, or when the send throws, after logging the
     * failure.
     */
    private boolean sendTo(byte type, byte[] payload, String peerId) {
        SocketAddress address = mAddresses.get(peerId);
        if (address == null) {
            return false;
        }
        try {
            send(type, payload, address);
            return true;
        } catch (IOException e) {
            log().w("WifiSocket: send to " + peerId + " failed", e);
            return false;
        }
    }

    private void send(byte type, byte[] payload, SocketAddress to) throws IOException {
        // After release() every send fails here, and sendTo() then returns false.
        if (mSocket == null) {
            throw new IOException("socket released");
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        // Wire layout: the type byte, then the app id and the sender id, each as a 2-byte length
        // plus modified UTF-8, then a payload flag, then a 4-byte length and the bytes. With app
        // id "ab", sender "x" and a 3-byte payload, that is 1 + 4 + 3 + 1 + 4 + 3 = 16 bytes.
        out.writeByte(type);
        out.writeUTF(mAppId);
        out.writeUTF(mSystemId);
        out.writeBoolean(payload != null);
        if (payload != null) {
            out.writeInt(payload.length);
            out.write(payload);
        }
        mSocket.send(bytes.toByteArray(), to);
    }

    /**
     * Logger of this socket's playfield instance, looked up on each call.
     */
    private PFLog log() {
        return PFLog.getInstance(mInstanceKey);
    }
}
