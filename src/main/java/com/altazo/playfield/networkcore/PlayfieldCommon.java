package com.altazo.playfield.networkcore;

import com.altazo.playfield.Playfield;

/**
 * Base of the objects that belong to one Playfield instance (routes, states, transmissions):
 * they carry the instance key, reach that instance's network and messenger, and log through
 * the instance's PFLog.
 */
public class PlayfieldCommon {

    private final String mInstanceKey;
    private final Class<?> mOwnerClass;

    public PlayfieldCommon(String instanceKey, Class<?> ownerClass) {
        mInstanceKey = instanceKey;
        mOwnerClass = ownerClass;
    }

    public String getInstanceKey() {
        return mInstanceKey;
    }

    /**
     * Tag under which this object registers itself (network listeners), the owner's class name.
     */
    public String getTag() {
        return mOwnerClass.getSimpleName();
    }

    public Playfield getPlayfield() {
        return Playfield.getInstance(mInstanceKey);
    }

    public PFNetwork getNetwork() {
        return getPlayfield().getNetwork();
    }

    public PFMessenger getMessenger() {
        return getPlayfield().getMessenger();
    }

    /**
     * The id this device is known by to its peers.
     */
    public String getSystemId() {
        return getNetwork().getSystemId();
    }

    public PFPeer getPeerForId(String peerId) {
        return getNetwork().getPeerForId(peerId);
    }

    protected PFLog log() {
        return PFLog.getInstance(mInstanceKey);
    }

    protected void logV(String message) {
        log().v(prefix(message));
    }

    protected void logD(String message) {
        log().d(prefix(message));
    }

    protected void logI(String message) {
        log().i(prefix(message));
    }

    protected void logW(String message) {
        log().w(prefix(message));
    }

    protected void logE(String message) {
        log().e(prefix(message));
    }

    protected void logE(String message, Throwable throwable) {
        log().e(prefix(message), throwable);
    }

    /**
     * Errors that only matter while developing: written only when the log is at debug level.
     */
    protected void logE_dev(String message) {
        if (log().getLogLevel() <= PFLog.LEVEL_DEBUG) {
            log().e(prefix(message));
        }
    }

    private String prefix(String message) {
        return "[" + getTag() + "] " + message;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PlayfieldCommon that = (PlayfieldCommon) o;
        return mOwnerClass.equals(that.mOwnerClass)
                && (mInstanceKey == null ? that.mInstanceKey == null : mInstanceKey.equals(that.mInstanceKey));
    }

    @Override
    public int hashCode() {
        int result = mInstanceKey != null ? mInstanceKey.hashCode() : 0;
        return 31 * result + mOwnerClass.hashCode();
    }

    @Override
    public String toString() {
        return getTag() + "{" + mInstanceKey + '}';
    }
}
