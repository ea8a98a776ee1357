package com.altazo.playfield.networkcore.portabledata;

/**
 * Writer side of the portable data format (PFPortableData does the writing). Its callers use only its static hidden-string accessors.
 */
public final class PortableDataWriter {

    private PortableDataWriter() {
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeLabel(String value) {
        return value;
    }

    public static String decodePortable(String value) {
        return value;
    }

    public static String decodePortableString(String value) {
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
