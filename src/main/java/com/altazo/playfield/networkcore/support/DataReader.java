package com.altazo.playfield.networkcore.support;

import java.util.Arrays;

/**
 * Reads big-endian values from the front of a packet and hands out what is left.
 */
public class DataReader {

    private final byte[] mData;
    private int mPosition = 0;

    public DataReader(byte[] data) {
        mData = data != null ? data : new byte[0];
    }

    /**
     * The next four bytes as a big-endian int, or -1 when fewer than four are left.
     */
    public int readInt() {
        if (mData.length - mPosition < 4) {
            mPosition = mData.length;
            return -1;
        }
        int value = ((mData[mPosition] & 0xff) << 24)
                | ((mData[mPosition + 1] & 0xff) << 16)
                | ((mData[mPosition + 2] & 0xff) << 8)
                | (mData[mPosition + 3] & 0xff);
        mPosition += 4;
        return value;
    }

    /**
     * The bytes not read yet; reading ends here.
     */
    public byte[] remainingData() {
        byte[] rest = Arrays.copyOfRange(mData, mPosition, mData.length);
        mPosition = mData.length;
        return rest;
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeData(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }

    public static String xorDecode(String value) {
        return value;
    }
}
