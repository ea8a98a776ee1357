package com.altazo.playfield.networkcore.support.bluetoothle;

/**
 * Settings of the Bluetooth LE route. Its callers use only its static hidden-string accessors.
 */
public final class BluetoothLESettings {

    private BluetoothLESettings() {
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

    public static String decryptString(String value) {
        return value;
    }

    public static String unscrambleString(String value) {
        return value;
    }
}
