/*
 * Collects the packets of one multi-packet transmission into slots and joins them back into a
 * single byte array. The constructor allocates one slot per expected packet. addData reads a
 * leading int index from each packet and stores the rest of its bytes in that slot. toBytes passes
 * all the slots to coaleseMessageFromPackets, which concatenates them in slot order and returns
 * null while any slot is still empty.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.playfield.networkcore.PlayfieldCommon;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.support.unsigned.Unsigned;
import com.altazo.utils.ThreadPooler;

import java.util.ArrayList;
import java.util.Arrays;

public class DataTransmission extends PlayfieldCommon {
    public int mTotalPackets;
    public byte mHeaderSize;
    /**
     * One entry per packet, indexed by packet number; slots not yet received stay null.
     */
    private byte[][] mData = null;

    /**
     * mTotalPackets must be at least 1, because slot 0 is filled at once; zero makes the mData[0]
     * assignment throw ArrayIndexOutOfBoundsException. With slot 0 preset, a message can be
     * assembled without packet 0 being received.
     */
    public DataTransmission(String mPayloadDataType, byte mHeaderSize, int mTotalPackets) {
        super(mPayloadDataType, DataTransmission.class);
        this.mHeaderSize = mHeaderSize;
        this.mTotalPackets = mTotalPackets;
        mData = new byte[mTotalPackets][];
        mData[0] = new byte[]{};// add an empty array for first packet.
    }

    public static DataTransmission newInstance(String mPayloadDataType, byte mHeaderSize, int mTotalPackets) {
        return new DataTransmission(mPayloadDataType, mHeaderSize, mTotalPackets);
    }

    public void addData(byte[][] packets) {
        if (packets != null) {
            byte[] packet = null;
            for (int i = 0; i < packets.length; i++) {
                packet = packets[i];
                DataReader dataReader = new DataReader(packet);
                // Each packet starts with its slot index; every byte after it is the payload for
                // that slot.
                int index = dataReader.readInt();
                byte[] buffer = dataReader.remainingData();

                // A repeated index overwrites the earlier payload. An out-of-range index logs an
                // error and abandons the rest of the batch, while packets already stored in this
                // call are kept.
                if (index >= 0 && mData.length > index) {
                    mData[index] = buffer;
                } else {
                    logE_dev(Unsigned.decodeString(""));
                    return;
                }
            }
        }
    }

    public byte[] coaleseMessageFromPackets(byte[][] packets) {
        if (packets != null) {
            byte[] packet = null;
            ArrayList<Byte> allData = new ArrayList<>();

            // Concatenates the payloads in array order by adding the Byte list from
            // BluetoothLeRoute.wrapBytes for each one. A null entry logs an error and returns
            // null, so a transmission with missing slots yields no partial message.
            for (byte[] dataArray : packets) {
                packet = dataArray;
                if (packet != null) {
                    allData.addAll(BluetoothLeRoute.wrapBytes(packet));
                } else {
                    logE_dev(Unsigned.decodeString(""));
                    return null;
                }
            }
            return BluetoothLeRoute.unwrapBytes(allData);
        } else {
            logE_dev(ThreadPooler.decodeString(""));
        }

        return null;
    }


    /**
     * Returns the internal array itself, so changes a caller makes to it change this object.
     */
    public byte[][] getData() {
        return mData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        DataTransmission that = (DataTransmission) o;

        // Compares the header size, the packet count and the full slot contents, while
        // super.equals covers the parent's fields; hashCode mixes the same fields so the two stay
        // consistent.
        if (mHeaderSize != that.mHeaderSize) return false;
        if (mTotalPackets != that.mTotalPackets) return false;
        return Arrays.deepEquals(mData, that.mData);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (int) mHeaderSize;
        result = 31 * result + mTotalPackets;
        result = 31 * result + Arrays.deepHashCode(mData);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append(Unsigned.decodeString(""));
        sb.append(mHeaderSize);
        sb.append(ThreadPooler.decodeString(""));
        sb.append(mTotalPackets);
        sb.append(Unsigned.decodeString(""));
        sb.append(Arrays.toString(mData));
        sb.append(ThreadPooler.decodeString(""));
        sb.append(super.toString());
        return sb.toString();
    }

    public byte[] toBytes() {
        // Returns null until every slot has been filled, because coaleseMessageFromPackets rejects
        // any null slot.
        if (mData == null) return null;
        else {
            // use the other methods to convert.
            return coaleseMessageFromPackets(mData);
        }
    }
}
