/*
 * Turns raw BLE advertisement bytes into a beacon record and estimates its distance. fromScanData
 * checks fixed byte offsets to recognise an iBeacon, an ignored prefix, or an Eddystone frame that
 * starts at either of two offsets, then reads that format's fields into a new instance.
 * getAccuracy turns txPower and RSSI into an estimated distance through calculateAccuracy, and
 * getProximity maps that distance to one of the PROXIMITY_* codes. Both values are computed lazily
 * on first call and cached in their fields. Equality and hashing use only major, minor and
 * proximity UUID.
 */
package com.altazo.playfield.networkcore.support.bluetoothle;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.support.DataReader;

public class BleBeacon {
    private static final String TAG = "";

    public static final int PROXIMITY_UNKNOWN = 0;
    public static final int PROXIMITY_IMMEDIATE = 1;
    public static final int PROXIMITY_NEAR = 2;
    public static final int PROXIMITY_FAR = 3;

    /**
     * Lookup table for bytesToHex, indexed by a nibble value from 0 to 15.
     */
    private static final char[] hexArray = new char[]{
        '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Four scheme prefixes, indexed by the Eddystone URL scheme byte; codes of 4 or more add no
     * prefix.
     */
    private static String[] eddystonUrlSchemes = new String[]{
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString("")
    };

    /**
     * Fourteen expansions, indexed by the final byte of an Eddystone URL frame; codes of 14 or
     * more are appended as a single character instead.
     */
    private static String[] eddystoneUrlExtensions = new String[]{
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString(""),
            DataReader.decodeString(""),
            PFMessageInputStream.decodeString("")
    };

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, so 0x3A becomes 3a and the
     * output is twice as long as the input.
     */
    private static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    //Estimates the distance to the source of the signal based on its TX power and RSSI
    protected static double calculateAccuracy(int txPower, double rssi) {
        if (rssi == 0 || txPower == 0)
            return -1.0; // if we cannot determine accuracy, return -1.

        // The ratio is RSSI over TX power, so both are normally negative dBm values. For example,
        // txPower -59 and rssi -59 give ratio 1.0 and about 1.011 m; rssi -70 gives ratio about
        // 1.186 and about 3.47 m; rssi -50 gives ratio about 0.847, whose tenth power is about
        // 0.19 m.
        double ratio = rssi * 1.0 / txPower;
        if (ratio < 1.0)
            return Math.pow(ratio, 10);
        else
            return (0.89976) * Math.pow(ratio, 7.7095) + 0.111;
    }

    /**
     * Needs at least 9 bytes, because every format test below reads indices 5 to 8. Returns null
     * for unrecognised data and for an Eddystone frame type other than 0x00, 0x10, 0x20 or 0x30.
     */
    public static BleBeacon fromScanData(byte[] scanData, int rssi) {
        if (scanData == null || scanData.length < 9)
            return null;

        // iBeacon layout as read here: the 16-byte proximity UUID is at bytes 9 to 24, major is at
        // bytes 25 to 26 and minor at bytes 27 to 28, both big-endian, and TX power is at byte 29.
        // Each field is read only when the array is long enough; otherwise it keeps its default.
        if ((0xff&scanData[5]) == 0x4c && (0xff&scanData[6]) == 0x00 && (0xff&scanData[7]) == 0x02 && (0xff&scanData[8]) == 0x15) {
            BleBeacon beacon = new BleBeacon(BleBeaconType.IBEACON, rssi);
            if (scanData.length > 28) {
                // Big-endian 16-bit value: bytes 0x01 and 0x02 give 1 * 256 + 2 = 258.
                beacon.major = (scanData[25]&0xff) * 0x100 + (scanData[26]&0xff);
                beacon.minor = (scanData[27]&0xff) * 0x100 + (scanData[28]&0xff);
            }
            if (scanData.length > 29) {
                // Stored as a signed byte, so 0xC5 becomes -59. This matches the negative RSSI
                // that calculateAccuracy expects.
                beacon.txPower = scanData[29];
            }
            if (scanData.length > 25) {
                byte[] proximityUuidBytes = new byte[16];
                System.arraycopy(scanData, 9, proximityUuidBytes, 0, 16);
                // The 32 hex digits are split into groups of 8, 4, 4, 4 and 12, joined by the
                // decoded separator strings.
                String hexString = bytesToHex(proximityUuidBytes);
                StringBuilder sb = new StringBuilder();
                sb.append(hexString.substring(0,8));
                sb.append(DataReader.decodeString(""));
                sb.append(hexString.substring(8,12));
                sb.append(PFMessageInputStream.decodeString(""));
                sb.append(hexString.substring(12,16));
                sb.append(DataReader.decodeString(""));
                sb.append(hexString.substring(16,20));
                sb.append(PFMessageInputStream.decodeString(""));
                sb.append(hexString.substring(20,32));
                beacon.proximityUuid = sb.toString();
            }
            return beacon;
        }
        else if ((0xff&scanData[5]) == 0x2d && (0xff&scanData[6]) == 0x24 && (0xff&scanData[7]) == 0xbf && (0xff&scanData[8]) == 0x16) {
            // this advertisement is ignored
            return null;
        }
        else if (scanData.length > 11 && (0xff&scanData[8]) == 0x16 &&  (0xff&scanData[9]) == 0xaa &&  (0xff&scanData[10]) == 0xfe ) {
            // Eddystone frame whose service data marker sits at byte 8. The frame type is at byte
            // 11 and TX power at byte 12; UID namespace bytes are at 13 to 22 and instance bytes
            // at 23 to 28. For TLM and EID frames only TX power is read.
            BleBeacon beacon = null;
            if ((0xff&scanData[11]) == 0x00) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_UID, rssi);
                if (scanData.length > 12) {
                    beacon.txPower = scanData[12];
                }
                if (scanData.length >= 23) {
                    byte[] namespaceBytes = new byte[10];
                    System.arraycopy(scanData, 13, namespaceBytes, 0, 10);
                    beacon.namespace = bytesToHex(namespaceBytes);
                }
                if (scanData.length >= 29) {
                    byte[] instanceBytes = new byte[6];
                    System.arraycopy(scanData, 23, instanceBytes, 0, 6);
                    beacon.instance = bytesToHex(instanceBytes);
                }
            }
            else if ((0xff&scanData[11]) == 0x10) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_URL, rssi);
                if (scanData.length > 12) {
                    beacon.txPower = scanData[12];
                }
                if (scanData.length > 14) {
                    StringBuilder urlBuilder = new StringBuilder();
                    // URL decoding: the first byte selects a scheme prefix, each middle byte is
                    // appended as a Latin-1 character, and the last byte is always treated as an
                    // extension code.
                    int schemeCode = 0xff & scanData[13];
                    if (schemeCode < eddystonUrlSchemes.length) {
                        urlBuilder.append(eddystonUrlSchemes[schemeCode]);
                    }
                    for (int i = 14; i < scanData.length-1; i++) {
                        urlBuilder.append((char)(0xff&scanData[i]));
                    }
                    int extensionCode = 0xff & scanData[scanData.length-1];
                    if (extensionCode < eddystoneUrlExtensions.length) {
                        urlBuilder.append(eddystoneUrlExtensions[extensionCode]);
                    } else {
                        urlBuilder.append((char) extensionCode);
                    }
                    beacon.url = urlBuilder.toString();
                }
            }
            else if ((0xff&scanData[11]) == 0x20) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_TLM, rssi);
                if (scanData.length > 12) {
                    beacon.txPower = scanData[12];
                }
            }
            else if ((0xff&scanData[11]) == 0x30) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_EID, rssi);
                if (scanData.length > 12) {
                    beacon.txPower = scanData[12];
                }
            }
            return beacon;
        }
        else if ((0xff&scanData[5]) == 0x16 &&  (0xff&scanData[6]) == 0xaa &&  (0xff&scanData[7]) == 0xfe ) {
            BleBeacon beacon = null;
            if ((0xff&scanData[8]) == 0x00) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_UID, rssi);
                if (scanData.length > 9) {
                    beacon.txPower = scanData[9];
                }
                if (scanData.length >= 20) {
                    byte[] namespaceBytes = new byte[10];
                    System.arraycopy(scanData, 10, namespaceBytes, 0, 10);
                    beacon.namespace = bytesToHex(namespaceBytes);
                }
                if (scanData.length >= 26) {
                    byte[] instanceBytes = new byte[6];
                    System.arraycopy(scanData, 20, instanceBytes, 0, 6);
                    beacon.instance = bytesToHex(instanceBytes);
                }
            }
            else if ((0xff&scanData[8]) == 0x10) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_URL, rssi);
                if (scanData.length > 9) {
                    beacon.txPower = scanData[9];
                }
                if (scanData.length > 11) {
                    StringBuilder urlBuilder = new StringBuilder();
                    int schemeCode = 0xff & scanData[10];
                    if (schemeCode < eddystonUrlSchemes.length) {
                        urlBuilder.append(eddystonUrlSchemes[schemeCode]);
                    }
                    // For a 15-byte array, bytes 11 to 13 become URL characters and byte 14 is
                    // read as the extension code.
                    for (int i = 11; i < scanData.length-1; i++) {
                        urlBuilder.append((char)(0xff&scanData[i]));
                    }
                    int extensionCode = 0xff & scanData[scanData.length-1];
                    if (extensionCode < eddystoneUrlExtensions.length) {
                        urlBuilder.append(eddystoneUrlExtensions[extensionCode]);
                    } else {
                        urlBuilder.append((char) extensionCode);
                    }
                    beacon.url = urlBuilder.toString();
                }
            }
            else if ((0xff&scanData[8]) == 0x20) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_TLM, rssi);
                if (scanData.length > 9) {
                    beacon.txPower = scanData[9];
                }
            }
            else if ((0xff&scanData[8]) == 0x30) {
                beacon = new BleBeacon(BleBeaconType.EDDYSTONE_EID, rssi);
                if (scanData.length > 9) {
                    beacon.txPower = scanData[9];
                }
            }
            return beacon;
        }
        return null;
    }

    protected BleBeaconType type;
    protected String proximityUuid;
    protected String url;
    protected String namespace;
    protected String instance;
    protected int major;
    protected int minor;
    protected Integer proximity;
    protected int txPower;
    protected int rssi;
    /**
     * When set, this replaces rssi as the input to getAccuracy.
     */
    protected Double runningAverageRssi = null;
    protected Double accuracy;

    /**
     * Copies every field, including the cached accuracy and proximity, so the copy reports the
     * same distance without recomputing it.
     */
    public BleBeacon(BleBeacon otherBeacon) {
        accuracy = otherBeacon.accuracy;
        major = otherBeacon.major;
        minor = otherBeacon.minor;
        proximity = otherBeacon.proximity;
        proximityUuid = otherBeacon.proximityUuid;
        rssi = otherBeacon.rssi;
        runningAverageRssi = otherBeacon.runningAverageRssi;
        txPower = otherBeacon.txPower;
        type = otherBeacon.type;
        url = otherBeacon.url;
        namespace = otherBeacon.namespace;
        instance = otherBeacon.instance;
    }

    /**
     * Protected constructor: instances come from fromScanData or the copy constructor. The caller
     * sets any other fields directly.
     */
    protected BleBeacon(BleBeaconType type, int rssi) {
        this.type = type;
        this.rssi = rssi;
    }

    public BleBeaconType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getInstance() {
        return instance;
    }

    public double getAccuracy () {
        if (accuracy == null) {
            // Computed only on the first call and then cached. A later change to rssi or
            // runningAverageRssi has no effect unless accuracy is reset to null.
            accuracy = calculateAccuracy(txPower, (runningAverageRssi != null) ? runningAverageRssi : rssi);
        }
        return accuracy;
    }

    public int getMajor () {
        return major;
    }

    public int getMinor () {
        return minor;
    }

    //The distance away source as an integer, coded as follows:
    //0: unknown
    //1: less than 0.5 m away
    //2: between 0.5 and 4m away
    //3: more than 4m away
    public int getProximity() {
        if (proximity == null) {
            // Cached like accuracy, so it reflects whatever distance getAccuracy cached first.
            proximity = calculateProximity(getAccuracy());
        }
        return proximity;
    }

    public String getProximityUuid () {
        return proximityUuid;
    }

    public int getRssi () {
        return rssi;
    }

    public int getTxPower() { return txPower; }

    /**
     * Uses the minor as the hash code of this beacon.
     *
     * @return the minor of this beacon
     */
    @Override
    public int hashCode() {
        // Consistent with equals, because beacons that are equal there always share a minor value.
        return minor;
    }

    /**
     * @param otherObject Any Java object
     * @return true if the other object is a Beacon and it has the same major, minor and proximity UUID.  Does not check txPower or RSSI!
     */
    @Override
    public boolean equals(Object otherObject) {
        if (!(otherObject instanceof BleBeacon)) {
            return false;
        }
        BleBeacon otherBeacon = (BleBeacon) otherObject;
        String ownUuid = this.getProximityUuid();
        // Eddystone beacons leave major and minor at 0 and proximityUuid at null, so any two of
        // them compare equal by this test.
        return (otherBeacon.getMajor() == this.getMajor() &&
                otherBeacon.getMinor() == this.getMinor() &&
                (ownUuid == null ? otherBeacon.getProximityUuid() == null : ownUuid.equals(otherBeacon.getProximityUuid())));
    }

    protected static int calculateProximity(double distance) {
        // Catches the -1.0 that calculateAccuracy returns when TX power or RSSI is zero.
        if (distance < 0) {
            return PROXIMITY_UNKNOWN;
        }
        if (distance < 0.5) {
            return PROXIMITY_IMMEDIATE;
        }
        // The bound is inclusive, so exactly 4.0 m maps to PROXIMITY_NEAR, while 0.5 m already
        // maps to NEAR rather than IMMEDIATE.
        if (distance <= 4.0) {
            return PROXIMITY_NEAR;
        }

        // if it is > 4.0
        return PROXIMITY_FAR;
    }
}
