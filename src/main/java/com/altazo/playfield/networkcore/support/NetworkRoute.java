package com.altazo.playfield.networkcore.support;

import android.content.Context;

import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.PlayfieldCommon;

import java.util.List;

/**
 * One transport of a PFNetwork (Wi-Fi, internet relay, ...). A route is started with startup(),
 * switched on with setEnabled(true), and reports its initialized, enabled and ready states and its
 * peers' changes to its INetworkRouteListener.
 */
public abstract class NetworkRoute extends PlayfieldCommon {

    protected String mAppId;
    protected String mDisplayName;
    protected PFNetwork.PFNetworkMode mMode;
    protected INetworkRouteListener mNetworkRouteListener;
    /** Largest payload one packet of this route carries. */
    protected int mMaxPacketByteSize;
    /** Whether this device can be discovered by peers on this route. */
    protected boolean available;

    private boolean mInitialized;
    private boolean mEnabled;
    private boolean mReady;

    public NetworkRoute(String instanceKey, Class<?> routeClass, int maxPacketByteSize) {
        super(instanceKey, routeClass);
        mMaxPacketByteSize = maxPacketByteSize;
    }

    public abstract boolean startup(Context context, String appId, String displayName,
                                    float connectTimeout, float disconnectTimeout,
                                    PFNetwork.PFNetworkMode mode, INetworkRouteListener listener);

    public abstract void shutdown();

    public abstract void setEnabled(boolean enabled);

    public abstract void setAvailable(boolean available);

    public abstract void tick();

    public abstract void connect(String peerId);

    public abstract void disconnect(String peerId);

    public abstract void disconnectAll();

    public abstract boolean send(byte[] data, String peerId, PFNetworkSendMode mode);

    /**
     * @return the number of peers the data was queued for
     */
    public abstract int sendToAll(byte[] data, PFNetworkSendMode mode);

    public abstract List<String> peersWithState(PFPeer.PFPeerState state);

    public abstract String displayNameForPeer(String peerId);

    public abstract PFNetworkRoute getRouteID();

    public abstract float getReconnectTimeout();

    public int getMaxPacketByteSize() {
        return mMaxPacketByteSize;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public boolean isReady() {
        return mReady;
    }

    public boolean isAvailable() {
        return available;
    }

    /**
     * Whether this route's traffic is encrypted with the playfield's encryption settings.
     */
    public boolean isEncrypted() {
        return getPlayfieldEncryptionSettings() != null;
    }

    public PFNetwork.EncryptionSettings getPlayfieldEncryptionSettings() {
        return getNetwork().getEncryptionSettings();
    }

    protected void sendInitializedUpdate(boolean initialized) {
        mInitialized = initialized;
        if (mNetworkRouteListener != null) {
            mNetworkRouteListener.routeInitialized(this, initialized);
        }
    }

    protected void sendEnabledUpdate(boolean enabled) {
        mEnabled = enabled;
        if (mNetworkRouteListener != null) {
            mNetworkRouteListener.routeEnabled(this, enabled);
        }
    }

    protected void sendReadyUpdate(boolean ready) {
        mReady = ready;
        if (mNetworkRouteListener != null) {
            mNetworkRouteListener.routeReady(this, ready);
        }
    }
}
