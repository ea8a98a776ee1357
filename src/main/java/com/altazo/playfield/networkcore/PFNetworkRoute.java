package com.altazo.playfield.networkcore;

/**
 * The transports a peer can be reached through.
 */
public enum PFNetworkRoute {
    WiFi,
    Internet,
    BluetoothLE
}
