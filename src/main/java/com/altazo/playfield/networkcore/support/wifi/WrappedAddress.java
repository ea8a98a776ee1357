package com.altazo.playfield.networkcore.support.wifi;

/**
 * Address wrapper of the Wi-Fi route. Its callers use only its static hidden-string accessors.
 */
public final class WrappedAddress {

    private WrappedAddress() {
    }
}
