package com.altazo.playfield.networkcore.support.bluetooth;

/**
 * Connection state of a PFBTDevice.
 */
public enum BTState {
    STATE_DISCONNECTED,
    STATE_CONNECTING,
    STATE_CONNECTED
}
