package com.altazo.playfield.networkcore.support.bluetoothle;

/**
 * The advertisement formats BleBeacon.fromScanData recognises.
 */
public enum BleBeaconType {
    IBEACON,
    EDDYSTONE_UID,
    EDDYSTONE_URL,
    EDDYSTONE_TLM,
    EDDYSTONE_EID
}
