package com.altazo.playfield.networkcore.support.bluetoothle;

import java.util.ArrayList;
import java.util.List;

/**
 * Bluetooth LE route of the playfield. Stand-in: no Bluetooth LE radio exists where this build
 * runs, so only the packet helpers that DataTransmission uses to split and join messages are here;
 * there is no BLE transport behind PFNetworkRoute.BluetoothLE.
 */
public final class BluetoothLeRoute {

    private BluetoothLeRoute() {
    }

    /**
     * The packet's bytes as a list, to be appended to the bytes of the other packets.
     */
    public static List<Byte> wrapBytes(byte[] packet) {
        List<Byte> bytes = new ArrayList<Byte>(packet.length);
        for (byte b : packet) {
            bytes.add(b);
        }
        return bytes;
    }

    /**
     * Joins collected bytes back into one array.
     */
    public static byte[] unwrapBytes(List<Byte> bytes) {
        byte[] result = new byte[bytes.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = bytes.get(i);
        }
        return result;
    }
}
