package com.altazo.playfield.networkcore.support;

/**
 * Timing support of the network routes. Its callers use only its static hidden-string accessors.
 */
public final class MachTimer {

    private MachTimer() {
    }
}
