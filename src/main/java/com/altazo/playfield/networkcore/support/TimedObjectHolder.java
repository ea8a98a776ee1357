package com.altazo.playfield.networkcore.support;

/**
 * Holds an object together with the time it was last refreshed and how long it stays valid
 * (both in the seconds of PFNetwork.timestamp()).
 */
public class TimedObjectHolder {

    private final Object mObject;
    private final float mTtl;
    private float mLastUpdate;

    public TimedObjectHolder(Object object, float ttl, float lastUpdate) {
        mObject = object;
        mTtl = ttl;
        mLastUpdate = lastUpdate;
    }

    public Object getObject() {
        return mObject;
    }

    public float getTtl() {
        return mTtl;
    }

    public float getLastUpdate() {
        return mLastUpdate;
    }

    public void setLastUpdate(float lastUpdate) {
        mLastUpdate = lastUpdate;
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decodeTimedString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }
}
