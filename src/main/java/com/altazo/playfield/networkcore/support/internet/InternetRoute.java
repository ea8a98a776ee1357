/*
 * Carries peer-to-peer messages for one playfield through a relay server over a TCP socket.
 * startup stores settings, and setEnabled(true) starts a RelayServerThread. That thread connects
 * with retries, identifies itself, then reads relay frames in a loop. Incoming data frames are
 * posted to the main handler, queued in mQueuedEvents and handled on tick() by processEvents,
 * which runs the connect handshake, delivers data and applies disconnects. Availability and
 * server-side disconnect frames update the peer lists directly in posted runnables. Outgoing calls
 * build a PT_* payload, and sendRelayMessage wraps it in an MT_* frame that the thread writes to
 * the socket.
 */
package com.altazo.playfield.networkcore.support.internet;

import android.content.Context;

import ch.boye.httpclientandroidlib.util.ByteArrayBuffer;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.PFNetwork.PFNetworkMode;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer.PFPeerState;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.support.unsigned.Unsigned;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class InternetRoute extends NetworkRoute {
    private static final String PEER_INFO_DISPLAY_NAME_KEY = "";
    /**
     * Registry holding one route per playfield ID. It is created lazily and filled only by
     * getInstance.
     */
    private static HashMap<String, InternetRoute> instances = null;
    /**
     * The MT_* values are the first byte of a frame exchanged with the relay server. Here MT_DATA
     * is both sent and parsed, MT_CHNGAVAIL is only sent, and MT_AVAIL and MT_DISC are only
     * parsed.
     */
    private static final byte MT_AVAIL = 0x00;
    private static final byte MT_DISC = 0x01;
    private static final byte MT_DATA = 0x02;
    private static final byte MT_CHNGAVAIL = 0x03;

    /**
     * The PT_* values are the first item of the PFPortableData payload carried inside an MT_DATA
     * frame; processEvents reads this item to decide how the payload is handled.
     */
    private static final byte PT_CONNECT = 0x00;
    private static final byte PT_CONNECTRESPONSE = 0x01;
    private static final byte PT_DISC = 0x02;
    private static final byte PT_DATA = 0x03;

    /**
     * Timeouts are in seconds, and connect multiplies by 1000 for postDelayed. Only
     * mReconnectTimeout has an initializer; the other two stay 0 until startup or a setter assigns
     * them.
     */
    public float mConnectTimeout, mDisconnectTimeout, mReconnectTimeout = 10;
    private RelayServerThread mServerThread;
    private Context mContext;

    /**
     * These lists start as LinkedLists but startup replaces them with ArrayLists. They are read
     * and changed on the main handler thread by the runnables posted from RelayServerThread.
     */
    private List<String> mAvailablePeers = new LinkedList<String>();
    private List<String> mConnectedPeers = new LinkedList<String>();
    /**
     * Maps a peer ID to the display name last received for it, from an MT_DATA sender header or an
     * MT_AVAIL entry.
     */
    private Map<String,String> mPeerInfo = new TreeMap<String, String>();
    private List<String> mPendingConnections = new LinkedList<String>();
    /**
     * Filled by receivedPayload and drained by processEvents; both synchronize on this list.
     */
    private LinkedList<PFEvent> mQueuedEvents = new LinkedList<PFEvent>();

    private String mServerHost = new String();
    /**
     * RelayServerThread reads the host and port when it opens the socket, so set them before
     * enabling the route or before it reconnects.
     */
    private int mServerPort = 9001;

    public InternetRoute(String playfieldID){
        super(playfieldID, InternetRoute.class, 65535);
        this.available = false;
    }

    public static InternetRoute getInstance(){
        return getInstance(MachTimer.decodeString(""));
    }

    /**
     * Repeated calls with the same ID return the same route. The second null check replaces an
     * entry whose value is null, which the containsKey test would otherwise keep.
     */
    public static InternetRoute getInstance(String playfieldID){
        if (instances == null){
            instances = new HashMap<String, InternetRoute>();
        }

        if (!instances.containsKey(playfieldID))
            instances.put(playfieldID, new InternetRoute(playfieldID));

        InternetRoute route = instances.get(playfieldID);
        if (route == null){
            route = new InternetRoute(playfieldID);
            instances.put(playfieldID, route);
        }
        return route;
    }

    /**
     * Runs from the timer that connect posts. A PT_CONNECTRESPONSE that arrived in time has
     * already removed the peer, so nothing happens. A peer still pending is dropped and reported
     * to the listener as a failed attempt.
     */
    public void checkPendingConnection(String peerId) {
        logD(MessageFormat.format(StringHelper.decodeString(""), peerId));
        if (mPendingConnections.contains(peerId)){
            logD(MessageFormat.format(MachTimer.decodeString(""), peerId));
            mPendingConnections.remove(peerId);

            String reason = StringHelper.decodeString("");

            if (mNetworkRouteListener != null)
                mNetworkRouteListener.routeConnectionAttemptFailed(this, peerId, reason);

        }
    }

    @Override
    public void connect(final String peerId) {

        // A second connect while a request is pending is ignored, so each pending peer has a
        // single timer and a single request.
        if (mPendingConnections.contains(peerId)){
            logW(MessageFormat.format(MachTimer.decodeString(""), peerId));
            return;
        }
        mPendingConnections.add(peerId);

        // The delay is the timeout converted to milliseconds, for example 2.5 s becomes 2500 ms.
        // The timer is posted even when the relay link is down, so a dropped request still ends in
        // a failure report.
        Playfield.mainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkPendingConnection(peerId);
            }
        } , (long)(mConnectTimeout * 1000));




        logD(MessageFormat.format(StringHelper.decodeString(""), peerId));

        // The request is a lone PT_CONNECT item. The peer answers with PT_CONNECTRESPONSE, which
        // processEvents handles.
        PFPortableData data = new PFPortableData();
        data.addItem(PT_CONNECT);
        sendRelayMessage(MT_DATA, peerId, data.getBytes());

    }

    @Override
    public void disconnect(String peerId) {
        // IS THIS PEER IN ANY WAY RECOGNIZED AS SOMEONE CONNECTED TO THIS USER?
        if (mConnectedPeers.contains(peerId)){
            // LET THE OTHER USER KNOW TO DISCONNECT
            logD(MessageFormat.format(MachTimer.decodeString(""), peerId));
            // The PT_DISC goes out before local removal so the other side also drops the link.
            // Peers not in mConnectedPeers get neither a message nor a callback.
            PFPortableData data = new PFPortableData();
            data.addItem(PT_DISC);
            sendRelayMessage(MT_DATA, peerId, data.getBytes());

            // REMOVE FROM LIST OF PEERS CONNECTED AND PUSH OUT A PEER STATUS UPDATE EVENT
            mConnectedPeers.remove(peerId);
            if (mNetworkRouteListener != null)
                mNetworkRouteListener.routePeerChangedState(this, peerId, PFPeerState.Disconnected);
        }

    }

    @Override
    public void disconnectAll() {

        logD(MachTimer.decodeString(""));

        // A single MT_DATA frame addressed to the whole connected list carries the PT_DISC. The
        // listener callbacks and the clear below run even when the server is unreachable, so local
        // state is always reset.
        if ((mServerThread != null) && mServerThread.isConnected()){
            PFPortableData data = new PFPortableData();
            data.addItem(PT_DISC);
            sendRelayMessage(MT_DATA, mConnectedPeers, data.getBytes());
        }

        if (mNetworkRouteListener != null) {
            for (String peerId : mConnectedPeers) {
                mNetworkRouteListener.routePeerChangedState(this, peerId, PFPeerState.Disconnected);
            }
        }

        mConnectedPeers.clear();

    }

    @Override
    public String displayNameForPeer(String peerId) {
        // Returns null for a peer about which no name has arrived.
        return mPeerInfo.get(peerId);
    }

    @Override
    public PFNetworkRoute getRouteID() {
        return PFNetworkRoute.Internet;
    }

    @Override
    public List<String> peersWithState(PFPeerState peerState) {
        // The live internal lists are returned, so callers see later changes. Any state other than
        // the two handled yields null.
        switch (peerState) {
            case Connected:return mConnectedPeers;
            case ConnectPending:return mPendingConnections;
            default:
                logW(MachTimer.decodeString(""));
                return null;
        }
    }

    @Override
    public boolean send(byte[] data, String peerId, PFNetworkSendMode sendMode) {
        // Sending is refused for peers that have not completed the handshake. It also returns
        // false when the relay link is down.
        if (!mConnectedPeers.contains(peerId)){
            logW(MessageFormat.format(StringHelper.decodeString(""), peerId));
            return false;
        }

        if ((mServerThread != null) && mServerThread.isConnected()){
            // The payload is PT_DATA followed by the caller's bytes as one item. processEvents on
            // the receiving side unpacks it the same way.
            PFPortableData d = new PFPortableData();
            d.addItem(PT_DATA);
            d.addItem(data);
            sendRelayMessage(MT_DATA, peerId, d.getBytes());
            return true;
        }

        return false;
    }

    @Override
    public int sendToAll(byte[] data, PFNetworkSendMode sendMode) {
        // The returned count is the number of addressees, not confirmed deliveries;
        // sendRelayMessage drops the frame with only a warning if the link is down.
        if (mConnectedPeers.size() > 0) {
            logI(MessageFormat.format(MachTimer.decodeString(""), mConnectedPeers));
            PFPortableData d = new PFPortableData();
            d.addItem(PT_DATA);
            d.addItem(data);
            sendRelayMessage(MT_DATA, mConnectedPeers, d.getBytes());
            return mConnectedPeers.size();
        }
        return 0;
    }

    @Override
    public void shutdown() {
        // setAvailable returns early once the route is disabled, so it runs before
        // setEnabled(false). That lets it notify the listener, clear the available peers and tell
        // the server.
        if (isInitialized()) {
            setAvailable(false);
            setEnabled(false);
            mPeerInfo.clear();
            mAvailablePeers.clear();
            mConnectedPeers.clear();
            mPendingConnections.clear();

            logD(StringHelper.decodeString(""));
        }

        sendInitializedUpdate(false);
        // The listener is cleared last, so callbacks raised during teardown still reach it.
        mNetworkRouteListener = null;

    }

    @Override
    public boolean startup(Context context, String appID, String displayName, float connectTimeout, float disconnectTimeout, PFNetworkMode networkMode, INetworkRouteListener listener) {
        // When the route is already initialized, earlier settings are kept and only the
        // initialized update is re-sent. Starting up does not open the server link; that waits for
        // setEnabled(true).
        if (!isInitialized()) {
            logD(StringHelper.decodeString(""));
            mAppId = appID;
            mDisplayName = displayName;
            mMode = networkMode;
            mConnectTimeout = connectTimeout;
            mDisconnectTimeout = disconnectTimeout;
            mPeerInfo = new TreeMap<String, String>();
            mAvailablePeers = new ArrayList<String>();
            mConnectedPeers = new ArrayList<String>();
            mPendingConnections = new ArrayList<String>();
            mNetworkRouteListener = listener;
            mContext = context;
        }
        sendInitializedUpdate(true);
        return isInitialized();
    }

    @Override
    public void tick() {
        // Incoming MT_DATA payloads have no effect until tick runs, because they wait in
        // mQueuedEvents until processEvents handles them.
        processEvents();
    }

    /**
     * The previous thread is cancelled first so that only one socket reader runs at a time.
     */
    private void connectToServer() {
        if (mServerThread != null)
            mServerThread.cancel();

        mServerThread = new RelayServerThread();
        mServerThread.start();
    }

    private void disconnectFromServer() {
        if (mServerThread != null)
            mServerThread.cancel();

        mServerThread = null;
    }

    public List<String> getConnectedPeers() {
        return mConnectedPeers;
    }

    public String getServerHost() {
        return mServerHost;
    }

    public void setServerHost(String mServerHost) {
        this.mServerHost = mServerHost;
    }

    public int getServerPort() {
        return mServerPort;
    }

    public void setServerPort(int mServerPort) {
        this.mServerPort = mServerPort;
    }

    /**
     * Each queued payload starts with a PT_* type read by nextInt. Items after it depend on that
     * type: raw bytes for PT_DATA, an accept flag for PT_CONNECTRESPONSE, and nothing for
     * PT_CONNECT or PT_DISC.
     */
    void processEvents() {
        synchronized (mQueuedEvents) {
            for (PFEvent event : mQueuedEvents) {
                String peerId = event.from;
                PFPortableData data = event.payload;
                int messageType = data.nextInt();

                logD(MachTimer.decodeString("") + String.valueOf(messageType));
                switch (messageType) {
                    case InternetRoute.PT_DATA:
                        byte[] mData = (byte[]) data.nextItem();
                        if (mNetworkRouteListener != null)
                            mNetworkRouteListener.routeReceivedData(this, peerId,mData);
                        break;

                    case InternetRoute.PT_DISC:
                        logD(MachTimer.decodeString("") + peerId);

                        // remove returns true only if the peer was connected, so each disconnect
                        // is reported at most once.
                        if (mConnectedPeers.remove(peerId)) {
                            if (mNetworkRouteListener != null)
                                mNetworkRouteListener.routePeerChangedState(this, peerId, PFPeerState.Disconnected);
                        }

                        break;

                    case InternetRoute.PT_CONNECT:
                        boolean accept;

                        // A connected peer that repeats PT_CONNECT is accepted again without
                        // asking the listener. With no listener set, every new request is refused.
                        if (mConnectedPeers.contains(peerId)) {
                            accept = true;
                        } else {

                            accept = (mNetworkRouteListener != null) ? mNetworkRouteListener.routeShouldAcceptConnection(this, peerId) : false;
                            if (accept) {
                                if (!mConnectedPeers.contains(peerId))
                                    mConnectedPeers.add(peerId);
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedState(this, peerId, PFPeerState.Connected);
                            }
                        }

                        logD(StringHelper.decodeString("") + peerId + MachTimer.decodeString("") + accept);

                        // A reply is sent whether the request was accepted or refused. The
                        // requester reads the flag with nextInt and treats any value above 0 as
                        // accepted.
                        PFPortableData cd = new PFPortableData();
                        cd.addItem(InternetRoute.PT_CONNECTRESPONSE);
                        cd.addItem(accept);

                        sendRelayMessage(InternetRoute.MT_DATA, peerId, cd.getBytes());
                        break;

                    case InternetRoute.PT_CONNECTRESPONSE:
                        // Only replies for peers still pending are used. A reply that arrives
                        // after checkPendingConnection has timed out the peer is ignored.
                        if (mPendingConnections.remove(peerId)) {
                            boolean connect = data.nextInt() > 0;

                            logD(StringHelper.decodeString("") + connect + MachTimer.decodeString("") + peerId);

                            if (connect) {
                                if (!mConnectedPeers.contains(peerId))
                                    mConnectedPeers.add(peerId);
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedState(this, peerId, PFPeerState.Connected);
                            } else {
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routeConnectionAttemptFailed(this, peerId, StringHelper.decodeString(""));
                            }
                        }
                        break;

                    default:
                        logW(MessageFormat.format(StringHelper.decodeString(""), messageType));
                }
            }
            // Every event is handled before the clear, and the lock is held throughout, so
            // receivedPayload cannot add an event that the clear would discard unseen.
            mQueuedEvents.clear();
        }

    }

    /**
     * An MT_DATA frame is laid out as: type byte, recipient count byte, then for each recipient a
     * length byte and the ID bytes. When encryption is on, the sender's system ID and display name
     * follow, each length-prefixed. Last come a 2-byte payload length and the payload. Example,
     * unencrypted: one recipient whose ID encodes to 2 bytes and a 3-byte payload give 1+1+1+2+2+3
     * = 10 bytes.
     */
    private void sendRelayMessage(byte messageType, Object addressee, byte[] data){
        if ((mServerThread == null) || (!mServerThread.isConnected())){
            logW(MachTimer.decodeString(""));
            return;
        }
        // This is only an initial size hint; 100 is used when there is no payload, as with
        // MT_CHNGAVAIL, and the stream grows as needed.
        int capacity = (data == null) ? 100 : data.length;

        ByteArrayOutputStream baos = new ByteArrayOutputStream(capacity);
        DataOutputStream os = new DataOutputStream(baos);

        // THE ADDRESSEE CAN EITHER BE A SINGLE PEER or A BROADCAST TO A LIST OF PEERS. TRANSFORM TO A LIST.
        List<String> peers;
        // For MT_CHNGAVAIL the addressee is null, which leaves peers null. Only the MT_DATA branch
        // reads peers.
        if (addressee instanceof String){
            peers = new LinkedList<String>();
            peers.add((String)addressee);
        } else {
            peers = (List<String>) addressee;
        }

        try{


            logD(StringHelper.decodeString("") + messageType);

            switch (messageType){
                case InternetRoute.MT_DATA:
                    os.writeByte(InternetRoute.MT_DATA);
                    // Send list of recipients to server as a string of byte[]
                    os.writeByte(peers.size());
                    for (String peer : peers){
                        byte[] id = peer.getBytes("");
                        os.writeByte(id.length);
                        os.write(id);
                    }

                    if (isEncrypted()) {

                        byte[] systemId = getSystemId().getBytes("");
                        byte[] displayId = mDisplayName.getBytes("");

                        os.writeByte(systemId.length);
                        os.write(systemId);
                        os.writeByte(displayId.length);
                        os.write(displayId);
                    }

                    // Send data to server
                    os.writeShort(data.length);
                    os.write(data);
                    break;

                case InternetRoute.MT_CHNGAVAIL:
                    os.writeByte(InternetRoute.MT_CHNGAVAIL);
                    // The availability frame is two bytes: the type, then 1 for available or 0 for
                    // not.
                    os.writeByte((isAvailable() ? 1 : 0));
                    break;

                default:
                    logW(MachTimer.decodeString("") + messageType);
                    break;
            }

            // For an unrecognised type nothing was written, so an empty array is handed to the
            // thread.
            mServerThread.write(baos.toByteArray());

        } catch (Exception e){
            logE(StringHelper.decodeString(""), e);
        }
    }

    /**
     * Changes are ignored while the route is disabled. Going unavailable tells the listener that
     * each known peer is gone and empties the list. The server hears the new state only over a
     * live link; otherwise it gets it from the identification packet sent on the next connect.
     */
    public void setAvailable(boolean available){
        if (!isEnabled())
            return;

        if (available != isAvailable()) {
            this.available = available;

            if (this.available) {
                logD(MachTimer.decodeString(""));
            } else {
                logD(StringHelper.decodeString(""));
                // Everyone gone
                for (String peerID : mAvailablePeers){
                    if (mNetworkRouteListener != null)
                        mNetworkRouteListener.routePeerChangedAvailability(this, peerID, false);
                }
                mAvailablePeers.clear();
            }

            if ((mServerThread != null) && mServerThread.isConnected()){
                sendRelayMessage(MT_CHNGAVAIL, null, null);
            }

        }
    }

    void setDelegate(INetworkRouteListener delegate){
        this.mNetworkRouteListener = delegate;
    }

    /**
     * Nothing happens unless the state actually changes. When disabling, disconnectAll and
     * setAvailable run before disconnectFromServer so their frames can still be written to the
     * open socket.
     */
    public void setEnabled(boolean enabled){
        if (enabled != isEnabled()){
            if (enabled){
                logD(MachTimer.decodeString(""));
                this.connectToServer();
            } else {
                this.logD(StringHelper.decodeString(""));
                // All the peers are released gracefully
                this.disconnectAll();
                this.setAvailable(false);
                this.disconnectFromServer();
            }
            this.sendEnabledUpdate(enabled);
        }
    }

    public float getConnectTimeout() {
        return mConnectTimeout;
    }

    public void setConnectTimeout(float mConnectTimeout) {
        this.mConnectTimeout = mConnectTimeout;
    }

    public float getDisconnectTimeout() {
        return mDisconnectTimeout;
    }

    public void setDisconnectTimeout(float mDisconnectTimeout) {
        this.mDisconnectTimeout = mDisconnectTimeout;
    }

    @Override
    public float getReconnectTimeout() {
        return mReconnectTimeout;
    }

    public void setReconnectTimeout(float mReconnectTimeout) {
        this.mReconnectTimeout = mReconnectTimeout;
    }

    /**
     * Owns the relay socket. run first loops until a socket opens or cancel is called, then reads
     * frames until an error or cancel. It then posts cleanup to the main thread and, if the exit
     * was not requested, a reconnect.
     */
    private class RelayServerThread extends Thread {
        private final static int MAX_SERVER_CONNECT_RETRIES = -1;

        private Socket mmSocket;
        private DataInputStream mmInput;
        private DataOutputStream mmOutput;

        /**
         * Counts failed connection attempts. The back-off delay in run is chosen from this count.
         */
        private int mConnectionRetries = 0;

        private boolean mmConnected = false;
        private boolean mmShouldExit = false;

        public RelayServerThread(){
            this.setName(Unsigned.decodeString(""));
        }

        /**
         * Closing the socket makes a blocking read fail, which ends the read loop in run. Setting
         * mmShouldExit stops the connect loop and suppresses the reconnect. run also calls this
         * method at its end.
         */
        public void cancel() {
            mmShouldExit = true;
            mmConnected = false;
            try {
                if (mmSocket != null)
                    mmSocket.close();
            }
            catch (Exception e) { /* IGNORE */ }
            finally {
                sendReadyUpdate(false);
            }
        }

        public boolean isConnected(){
            return mmConnected;
        }

        /**
         * Called from a runnable posted to the main handler, then consumed by processEvents under
         * the same lock.
         */
        private void receivedPayload(byte[] data, String id) {
            synchronized (mQueuedEvents){
                mQueuedEvents.addLast(new PFEvent(id, new PFPortableData(data)));
            }
        }

        /**
         * Parses exactly one relay frame from the stream, whether that is the socket stream or one
         * decrypted block.
         */
        private void receivedRelayMessage(DataInputStream is) throws IOException {
            byte messageType = is.readByte();

            logD(ApiManager.decodeString("") + messageType);

            switch (messageType) {

                case InternetRoute.MT_DATA:

                    // With encryption on, a recipient list precedes the sender header. It is read
                    // only to advance the stream past it.
                    if (isEncrypted()) {
                        int length = is.readUnsignedByte();
                        List<String> addressees = new ArrayList<String>();

                        for (int i = 0; i < length; i++) {
                            int strLen = is.readUnsignedByte();
                            byte[] stringBuffer = new byte[strLen];

                            is.readFully(stringBuffer);
                            String person = new String(stringBuffer, "");
                            addressees.add(person);
                        }
                    }

                    // The sender ID and display name are each prefixed by an unsigned byte length,
                    // and the payload by an unsigned 2-byte length. readFully blocks until the
                    // whole field has arrived.
                    byte[] stringBuffer;
                    int strLen = is.readUnsignedByte();

                    // Get the user id
                    stringBuffer = new byte[strLen];
                    is.readFully(stringBuffer);
                    final String userId = new String(stringBuffer, "");

                    // Get the display name
                    strLen = is.readUnsignedByte();
                    stringBuffer = new byte[strLen];
                    is.readFully(stringBuffer);

                    final String displayName = new String(stringBuffer, "");

                    int payloadLen = is.readUnsignedShort();
                    final byte[] payload = new byte[payloadLen];
                    is.readFully(payload);

                    // NOW THAT WE KNOW WHO THE DATA CAME FROM, LET'S CONVERT THIS REAL QUICK TO PORTABLE DATA
                    // AND SEND IT OFF AS AN EVENT.
                    Playfield.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mPeerInfo.put(userId, displayName);
                            receivedPayload(payload, userId);
                        }
                    });


                    break;

                // The server reports that a peer left. The peer is removed from both lists, and
                // each callback fires only if it was actually present in that list.
                case InternetRoute.MT_DISC:
                    strLen = is.readUnsignedByte();
                    stringBuffer = new byte[strLen];
                    is.readFully(stringBuffer);

                    final String peerId = new String(stringBuffer, "");

                    Playfield.mainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (mConnectedPeers.remove(peerId)) {
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedState(InternetRoute.this, peerId, PFPeerState.Disconnected);
                            }

                            if (mAvailablePeers.remove(peerId)){
                                if (mNetworkRouteListener != null)
                                    mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this, peerId, false);
                            }
                        }
                    });

                    break;

                case InternetRoute.MT_AVAIL:

                    // The frame has a skipped flag byte, an unsigned 2-byte peer count, then per
                    // peer a length-prefixed ID, a length-prefixed name and an availability byte.
                    // Example: flag 1 for an unseen peer adds it, stores its name and reports it
                    // available. Flag 0 for a peer not in the list changes nothing.
                    is.readByte(); // treat this as a true for now
                    int peerCount = is.readUnsignedShort();

                    for (int i = 0; i < peerCount; i++){
                        byte[] stringBuf;
                        strLen = is.readUnsignedByte();

                        // Get the user id
                        stringBuf = new byte[strLen];
                        is.readFully(stringBuf);
                        final String pid = new String(stringBuf, "");

                        // Get the individual's display name
                        strLen = is.readUnsignedByte();
                        stringBuf = new byte[strLen];
                        is.readFully(stringBuf);
                        final String position = new String(stringBuf, "");

                        final boolean available = (is.readByte() > 0);

                        Playfield.mainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                if (available) {
                                    if (!mAvailablePeers.contains(pid)) {
                                        mAvailablePeers.add(pid);
                                        mPeerInfo.put(pid, position);
                                        if (mNetworkRouteListener != null)
                                            mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this, pid, true);
                                    }
                                } else {
                                    if (mAvailablePeers.contains(pid)){
                                        mAvailablePeers.remove(pid);
                                        if (mNetworkRouteListener != null)
                                            mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this, pid, false);
                                    }
                                }
                            }
                        });
                    }
                    break;

                default:
                    // THIS SHOULD NEVER HAPPEN!
                    break;
            }
        }

        @Override
        public void run() {

            // -----------------------------
            // Continue trying to connect
            logD(Unsigned.decodeString(""));

            // The loop exits once mmSocket is assigned or cancel sets mmShouldExit. Failures to
            // open the socket are retried here indefinitely.
            while ((mmSocket == null) && (!mmShouldExit)){
                try {
                    // Get an instance of the socket to connect with
                    mmSocket = new Socket(mServerHost,mServerPort);

                    BufferedInputStream bufferedIn = new BufferedInputStream(mmSocket.getInputStream());
                    mmInput = new DataInputStream(bufferedIn);
                    mmOutput = new DataOutputStream(mmSocket.getOutputStream());

                    // At this point, let the server know who we are ...
                    sendIdentification();

                    mmConnected = true;
                } catch (IOException e) {
                    logW(MessageFormat.format(ApiManager.decodeString("") + e.toString() + Unsigned.decodeString(""), (mConnectionRetries + 1)));
                    sendReadyUpdate(false);

                    // The first ten failures (count 0–9) each wait 500 ms; from the eleventh
                    // failure on, each waits 10000 ms.
                    long sleepTime = (mConnectionRetries < 10) ? 500 : 10000;

                    // Wait a little to try again
                    try {
                        this.sleep(sleepTime);
                    } catch (InterruptedException be){
                        // An interrupt during the wait ends the retry loop. With mmShouldExit set,
                        // the read loop and the reconnect are skipped as well.
                        mmShouldExit = true;
                    }

                    mConnectionRetries++;
                }
            }

            // A ready update is sent only when the connection succeeded. An exit through cancel
            // before connecting sends none here.
            if (mmConnected){
                logD(MessageFormat.format(ApiManager.decodeString(""), isEncrypted()));
                sendReadyUpdate(true);
            }

            // -----------------------------
            // Process incoming packets
            try {
                while (!mmShouldExit){

                    // In encrypted mode each incoming block is an unsigned 2-byte length followed
                    // by ciphertext. Once decrypted, the block is parsed as a single relay message
                    // from its own stream.
                    if (isEncrypted()) {
                        int size = mmInput.readUnsignedShort();

                        byte[] encryptedData = new byte[size];
                        mmInput.readFully(encryptedData);
                        byte[] decryptedData = getNetwork().decryptData(getPlayfieldEncryptionSettings(), encryptedData, false);
                        ByteArrayInputStream bis = new ByteArrayInputStream(decryptedData);
                        DataInputStream dis = new DataInputStream(bis);

                        receivedRelayMessage(dis);
                    } else {
                        this.receivedRelayMessage(mmInput);
                    }
                }

            } catch (EOFException e){
                mmConnected = false;
                // They pulled the plug... or the connection went south
                logE(Unsigned.decodeString(""), e);
                sendReadyUpdate(false);

            } catch (Exception e){
                mmConnected = false;
                logE(ApiManager.decodeString(""), e);
                sendReadyUpdate(false);
            }

            // OK, in order to have the thread catch up later with where everything is, preserve
            // our thinking about the server state
            final boolean shouldReconnect = !mmShouldExit;

            // Disconnect from any peers and update the history
            Playfield.mainHandler().post(new Runnable() {
                @Override
                public void run() {
                    InternetRoute.this.disconnectAll();
                    if (mNetworkRouteListener != null){
                        for (String pid : mAvailablePeers){
                            mNetworkRouteListener.routePeerChangedAvailability(InternetRoute.this, pid, false);
                        }
                    }

                    mAvailablePeers.clear();
                    mServerThread = null;

                    if (shouldReconnect)
                        connectToServer();
                }
            });


            // Finish up.
            cancel();
        }

        /**
         * The plain packet holds three length-prefixed fields (system ID, app ID, display name),
         * then a mode ordinal byte and an availability byte. Errors are only logged, so run still
         * marks the link connected.
         */
        private void sendIdentification(){
            try {
                byte[] sysId = getSystemId().getBytes("");
                byte[] appId = mAppId.getBytes("");
                byte[] dispId = mDisplayName.getBytes("");

                if (isEncrypted()){

                    // The size is three length bytes plus the three fields plus two trailing
                    // bytes. Example: fields of 4, 6 and 5 bytes give 1+4+1+6+1+5+2 = 20. Because
                    // the capacity exactly matches the content, buffer() holds just the packet.
                    int identificationLength = 1 + sysId.length + 1 + appId.length + 1 + dispId.length + 2;

                    ByteArrayBuffer identificationPacket = new ByteArrayBuffer(identificationLength);
                    identificationPacket.append(sysId.length);
                    identificationPacket.append(sysId, 0, sysId.length);
                    identificationPacket.append(appId.length);
                    identificationPacket.append(appId, 0, appId.length);
                    identificationPacket.append(dispId.length);
                    identificationPacket.append(dispId, 0, dispId.length);
                    identificationPacket.append(mMode.ordinal());
                    identificationPacket.append((isAvailable() ? 1 : 0));

                    byte[] encryptedIdentificationPacket = getNetwork().encryptData(getPlayfieldEncryptionSettings(), identificationPacket.buffer(), true);

                    // Send data to server
                    mmOutput.write(encryptedIdentificationPacket);
                } else {
                    mmOutput.writeByte(sysId.length);
                    mmOutput.write(sysId);
                    mmOutput.writeByte(appId.length);
                    mmOutput.write(appId);
                    mmOutput.writeByte(dispId.length);
                    mmOutput.write(dispId);
                    mmOutput.writeByte(mMode.ordinal());
                    mmOutput.writeByte(isAvailable() ? 1 : 0);
                }
            } catch (Exception e){
                logE(ApiManager.decodeString(""), e);
            }

        }

        /**
         * Frames are dropped while disconnected. Write errors are logged and not passed to
         * callers, so send may already have returned true for a frame that failed.
         */
        public void write(byte[] dataToSend){
            if (!mmConnected) return;

            try {
                if (isEncrypted()){
                    byte[] encryptedData = getNetwork().encryptData(getPlayfieldEncryptionSettings(), dataToSend, true);
                    mmOutput.write(encryptedData);
                } else {
                    mmOutput.write(dataToSend);
                }
            } catch (Exception e){
                logE(Unsigned.decodeString(""), e);
            }
        }

    }
}
