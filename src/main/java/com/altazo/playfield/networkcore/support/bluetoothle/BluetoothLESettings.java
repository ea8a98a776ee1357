package com.altazo.playfield.networkcore.support.bluetoothle;

/**
 * Settings of the Bluetooth LE route. Its callers use only its static hidden-string accessors.
 */
public final class BluetoothLESettings {

    private BluetoothLESettings() {
    }
}
