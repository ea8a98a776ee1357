package com.altazo.playfield.networkcore;

/**
 * How a packet is sent. Reliable packets are the messenger's handshakes and manifests;
 * unreliable ones are broadcasts that may be dropped.
 */
public enum PFNetworkSendMode {
    Reliable,
    Unreliable
}
