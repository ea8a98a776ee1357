package com.altazo.playfield.networkcore.portabledata;

/**
 * Writer side of the portable data format (PFPortableData does the writing). Its callers use only its static hidden-string accessors.
 */
public final class PortableDataWriter {

    private PortableDataWriter() {
    }
}
