/*
 * Keeps one network per instance key in a static registry, and start() hands each route this
 * object as its listener, so routes report readiness, peers, data and failures back through the
 * INetworkRouteListener callbacks. Peer records live in mPeers and are created on first lookup;
 * the route a callback last saw a peer on decides which route send, connect and disconnect use.
 * Peer state is updated on the calling thread, then listeners are called on the main thread. The
 * encryption helpers put a random IV, and optionally a two-byte length, in front of the cipher
 * text.
 */
package com.altazo.playfield.networkcore;

import android.content.Context;
import android.os.Looper;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.NetworkRoute;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The network of one Playfield instance: it starts its routes, keeps the peers they report, sends
 * data over the route a peer belongs to, and passes the routes' events on to the PFNetworkListeners
 * (on the main thread) and received data to the instance's PFMessenger.
 */
public class PFNetwork implements INetworkRouteListener {

    public enum PFNetworkMode {
        /** Accepts connections and is not looking for hosts. */
        Server,
        /** Looks for hosts and connects to them. */
        Client,
        /** Both. */
        Hybrid
    }

    /**
     * Key of the AES encryption used by routes whose traffic is encrypted.
     */
    public static class EncryptionSettings {
        private final byte[] mKey;

        public EncryptionSettings(byte[] key) {
            // The key is cloned here, so later changes to the caller's array leave it unchanged;
            // getKey returns this stored array, not a copy.
            mKey = key.clone();
        }

        byte[] getKey() {
            return mKey;
        }
    }

    /**
     * Passed to every route's startup() in start(), in whatever unit NetworkRoute.startup expects.
     */
    private static final float DEFAULT_CONNECT_TIMEOUT = 10f;
    private static final float DEFAULT_DISCONNECT_TIMEOUT = 10f;

    /**
     * Guarded by the synchronized getInstance; shutdown() leaves the entry in place, so a later
     * getInstance with the same key returns the same network, which can be started again.
     */
    private static final Map<String, PFNetwork> instances = new HashMap<String, PFNetwork>();

    private final String mInstanceKey;
    /**
     * Random for each network object; matchesIdentifier compares peer ids against it.
     */
    private final String mSystemId = UUID.randomUUID().toString();
    private final long mStartTime = System.currentTimeMillis();
    private final List<NetworkRoute> mRoutes = new ArrayList<NetworkRoute>();
    /**
     * Insertion order makes the peer lists follow the order peers were first looked up; every
     * access synchronizes on this map.
     */
    private final Map<String, PFPeer> mPeers = new LinkedHashMap<String, PFPeer>();
    /**
     * Keyed by tag, so adding a listener under a tag already in use replaces the earlier one.
     */
    private final Map<String, PFNetworkListener> mListeners = new LinkedHashMap<String, PFNetworkListener>();
    private EncryptionSettings mEncryptionSettings;
    private boolean mRunning;

    private PFNetwork(String instanceKey) {
        mInstanceKey = instanceKey;
    }

    /**
     * Synchronized so two threads asking for a new key get one shared object rather than two.
     */
    public static synchronized PFNetwork getInstance(String instanceKey) {
        PFNetwork network = instances.get(instanceKey);
        if (network == null) {
            network = new PFNetwork(instanceKey);
            instances.put(instanceKey, network);
        }
        return network;
    }

    // === Lifecycle ===

    /**
     * Starts the given routes, switches them on and makes this device discoverable on them.
     */
    public void start(Context context, String appId, String displayName, PFNetworkMode mode,
                      NetworkRoute... routes) {
        for (NetworkRoute route : routes) {
            // A route already in the list is not added twice, but it is still started, enabled and
            // made available again below.
            if (!mRoutes.contains(route)) {
                mRoutes.add(route);
            }
            // Passing this makes the route's events arrive in the callbacks below.
            route.startup(context, appId, displayName, DEFAULT_CONNECT_TIMEOUT,
                    DEFAULT_DISCONNECT_TIMEOUT, mode, this);
            route.setEnabled(true);
            route.setAvailable(true);
        }
        mRunning = true;
    }

    public void shutdown() {
        // Called directly on the caller's thread, not posted to the main thread like the route
        // events.
        for (PFNetworkListener listener : listeners()) {
            listener.networkWillShutdown(this);
        }
        // Iterates over a copy so mRoutes can change during the loop without a
        // ConcurrentModificationException.
        for (NetworkRoute route : new ArrayList<NetworkRoute>(mRoutes)) {
            route.disconnectAll();
            route.shutdown();
        }
        mRoutes.clear();
        synchronized (mPeers) {
            // Clearing peers drops their associated routes, so routeFor cannot steer by the last
            // session's routes.
            mPeers.clear();
        }
        mRunning = false;
        for (PFNetworkListener listener : listeners()) {
            listener.networkShutdown(this);
        }
    }

    public boolean isRunning() {
        return mRunning;
    }

    /**
     * Lets every route do its periodic work (receiving, expiring peers).
     */
    public void tick() {
        for (NetworkRoute route : new ArrayList<NetworkRoute>(mRoutes)) {
            route.tick();
        }
    }

    /**
     * Seconds since this network was created.
     */
    public float timestamp() {
        // Measured from creation, not from start(): 2500 ms after construction gives 2.5.
        return (System.currentTimeMillis() - mStartTime) / 1000f;
    }

    public String getSystemId() {
        return mSystemId;
    }

    public boolean matchesIdentifier(String peerId) {
        return mSystemId.equals(peerId);
    }

    public EncryptionSettings getEncryptionSettings() {
        return mEncryptionSettings;
    }

    public void setEncryptionSettings(EncryptionSettings settings) {
        mEncryptionSettings = settings;
    }

    // === Listeners ===

    public void addListener(String tag, PFNetworkListener listener) {
        synchronized (mListeners) {
            mListeners.put(tag, listener);
        }
    }

    public void removeListener(String tag) {
        synchronized (mListeners) {
            mListeners.remove(tag);
        }
    }

    public boolean hasListener(String tag) {
        synchronized (mListeners) {
            return mListeners.containsKey(tag);
        }
    }

    private List<PFNetworkListener> listeners() {
        synchronized (mListeners) {
            // A snapshot, so listeners may add or remove themselves while being called, and the
            // lock is not held during calls.
            return new ArrayList<PFNetworkListener>(mListeners.values());
        }
    }

    // === Peers ===

    /**
     * The peer with this id; an unknown id gives a new disconnected peer with no route.
     */
    public PFPeer getPeerForId(String peerId) {
        synchronized (mPeers) {
            PFPeer peer = mPeers.get(peerId);
            // Any id looked up, even by send or disconnect, gets a record with no route, state
            // Disconnected and not available, so it shows up in neither peer list.
            if (peer == null) {
                peer = new PFPeer(peerId, null);
                mPeers.put(peerId, peer);
            }
            return peer;
        }
    }

    public List<String> getConnectedPeers() {
        List<String> ids = new ArrayList<String>();
        for (PFPeer peer : getConnectedPFPeers()) {
            ids.add(peer.getID());
        }
        return ids;
    }

    public List<PFPeer> getConnectedPFPeers() {
        List<PFPeer> result = new ArrayList<PFPeer>();
        synchronized (mPeers) {
            for (PFPeer peer : mPeers.values()) {
                if (peer.getState() == PFPeer.PFPeerState.Connected) {
                    result.add(peer);
                }
            }
        }
        return result;
    }

    public List<PFPeer> getAvailablePFPeers() {
        List<PFPeer> result = new ArrayList<PFPeer>();
        synchronized (mPeers) {
            for (PFPeer peer : mPeers.values()) {
                // ConnectPending peers still count as available; only Connected ones are left out.
                if (peer.isAvailable() && peer.getState() != PFPeer.PFPeerState.Connected) {
                    result.add(peer);
                }
            }
        }
        return result;
    }

    public void connect(String peerId) {
        NetworkRoute route = routeFor(peerId);
        if (route == null) {
            PFLog.getInstance(mInstanceKey).w("PFNetwork: no route to " + peerId);
            return;
        }
        PFPeer peer = getPeerForId(peerId);
        // Only Disconnected moves to ConnectPending; a pending or connected peer keeps its state,
        // but the route is still asked to connect. routeConnectionAttemptFailed resets a pending
        // peer.
        if (peer.getState() == PFPeer.PFPeerState.Disconnected) {
            peer.setState(PFPeer.PFPeerState.ConnectPending);
        }
        route.connect(peerId);
    }

    public void disconnect(String peerId) {
        NetworkRoute route = routeFor(peerId);
        if (route != null) {
            route.disconnect(peerId);
        }
    }

    public boolean send(byte[] data, String peerId, PFNetworkSendMode mode) {
        NetworkRoute route = routeFor(peerId);
        // False when no route is found; otherwise whatever the route reports.
        return route != null && route.send(data, peerId, mode);
    }

    public int sendToAll(byte[] data, PFNetworkSendMode mode) {
        int count = 0;
        for (NetworkRoute route : new ArrayList<NetworkRoute>(mRoutes)) {
            // Routes that are not ready are skipped; the result is the sum of the counts the ready
            // routes return.
            if (route.isReady()) {
                count += route.sendToAll(data, mode);
            }
        }
        return count;
    }

    /**
     * The route the peer was seen on, else the first ready route.
     */
    private NetworkRoute routeFor(String peerId) {
        // Null for a peer no route has reported, so only the fallback can match it.
        PFNetworkRoute routeId = getPeerForId(peerId).getAssociatedRoute();
        NetworkRoute fallback = null;
        for (NetworkRoute route : mRoutes) {
            // The associated route wins even when not ready. Example: a peer seen on WiFi with
            // routes [BluetoothLE ready, WiFi not ready] gets WiFi; an unseen peer gets
            // BluetoothLE.
            if (route.getRouteID() == routeId) {
                return route;
            }
            if (fallback == null && route.isReady()) {
                fallback = route;
            }
        }
        return fallback;
    }

    private PFPeer peerSeenOn(NetworkRoute route, String peerId) {
        PFPeer peer = getPeerForId(peerId);
        peer.setAssociatedRoute(route.getRouteID());
        // Any RuntimeException from the route is swallowed, and a null name keeps the name stored
        // before.
        try {
            String name = route.displayNameForPeer(peerId);
            if (name != null) {
                peer.setDisplayName(name);
            }
        } catch (RuntimeException e) {
            // the route has no info for this peer yet
        }
        return peer;
    }

    // === INetworkRouteListener ===

    @Override
    public void routeInitialized(final NetworkRoute route, final boolean isInitialized) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    listener.networkRouteInitialized(route, isInitialized);
                }
            }
        });
    }

    @Override
    public void routeEnabled(final NetworkRoute route, final boolean isEnabled) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    listener.networkRouteEnabled(route, isEnabled);
                }
            }
        });
    }

    @Override
    public void routeReady(final NetworkRoute route, final boolean isReady) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    listener.networkRouteReady(route, isReady);
                }
            }
        });
    }

    @Override
    public void routePeerChangedAvailability(NetworkRoute route, final String peerId, final boolean isAvailable) {
        // The peer record is updated before posting, so listeners already see the new availability
        // when they run.
        peerSeenOn(route, peerId).setAvailable(isAvailable);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    listener.networkPeerChangedAvailability(PFNetwork.this, peerId, isAvailable);
                }
            }
        });
    }

    @Override
    public void routePeerChangedState(NetworkRoute route, final String peerId, final PFPeer.PFPeerState state) {
        // The state the route reports overwrites whatever connect() set, including ConnectPending.
        peerSeenOn(route, peerId).setState(state);
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    listener.networkPeerChangedState(PFNetwork.this, peerId, state);
                }
            }
        });
    }

    @Override
    public void routeReceivedData(NetworkRoute route, final String peerId, final byte[] data) {
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    // Listeners get the data before the messenger; both receive the same array.
                    listener.networkReceivedData(PFNetwork.this, data, peerId);
                }
                // The messenger is looked up when the data is delivered; without one, only the
                // listeners see it.
                PFMessenger messenger = Playfield.getInstance(mInstanceKey).getMessenger();
                if (messenger != null) {
                    messenger.receivedData(data, peerId);
                }
            }
        });
    }

    @Override
    public void routeConnectionAttemptFailed(NetworkRoute route, final String peerId, final String reason) {
        PFPeer peer = getPeerForId(peerId);
        // Only a pending peer drops back to Disconnected; a failure reported for a peer in another
        // state leaves that state alone.
        if (peer.getState() == PFPeer.PFPeerState.ConnectPending) {
            peer.setState(PFPeer.PFPeerState.Disconnected);
        }
        onMain(new Runnable() {
            @Override
            public void run() {
                for (PFNetworkListener listener : listeners()) {
                    listener.networkConnectionAttemptFailed(peerId, reason);
                }
            }
        });
    }

    /**
     * A connection is accepted when one of the listeners accepts it.
     */
    @Override
    public boolean routeShouldAcceptConnection(NetworkRoute route, String peerId) {
        // Runs on the route's thread, not the main thread, because the answer is returned to the
        // route. Listeners are asked in registration order, the first true ends the loop, and with
        // no listeners the connection is refused.
        peerSeenOn(route, peerId);
        for (PFNetworkListener listener : listeners()) {
            if (listener.networkShouldAcceptConnection(this, peerId)) {
                return true;
            }
        }
        return false;
    }

    private static void onMain(Runnable runnable) {
        // Already on the main thread the runnable runs at once, so events keep their order without
        // waiting for the handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            Playfield.mainHandler().post(runnable);
        }
    }

    // === Encryption ===

    /**
     * AES/CBC with a random IV in front of the cipher text.
     *
     * @param withLengthHeader whether an unsigned-short byte count is written ahead of the result,
     *                         as a receiver reading from a stream needs it
     */
    public byte[] encryptData(EncryptionSettings settings, byte[] data, boolean withLengthHeader) {
        // Output layout: [2-byte length][16-byte IV][cipher text]. Example: 20 data bytes pad to
        // 32 cipher bytes, plus the IV gives 48, so with the header the result is 50 bytes whose
        // first two hold 48. writeShort keeps only the low 16 bits, so the header is exact only up
        // to 65535.
        try {
            byte[] iv = new byte[16];
            // A fresh IV each call makes equal plain texts encrypt differently; the receiver reads
            // it back from the front of the data.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(settings.getKey(), "AES"), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(data);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            if (withLengthHeader) {
                out.writeShort(iv.length + encrypted.length);
            }
            out.write(iv);
            out.write(encrypted);
            return bytes.toByteArray();
        } catch (GeneralSecurityException | IOException e) {
            throw new IllegalStateException("encryption failed", e);
        }
    }

    public byte[] decryptData(EncryptionSettings settings, byte[] data, boolean withLengthHeader) {
        // The header is skipped, not read. Example: a 50-byte input with header takes the IV from
        // bytes 2 to 17 and decrypts bytes 18 to 49. A wrong key or damaged data throws
        // IllegalStateException.
        int offset = withLengthHeader ? 2 : 0;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(settings.getKey(), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(data, offset, offset + 16)));
            return cipher.doFinal(data, offset + 16, data.length - offset - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("decryption failed", e);
        }
    }
}
