/*
 * Wraps one Android BluetoothDevice together with the state kept for it: an optional
 * BluetoothSocket, a secure flag, a peer ID, a BTState, fetched service UUIDs and an optional
 * display name. A custom ID built from the device's address and name is computed at construction
 * and recomputed only when updateCustomId is called. The socket's streams are read through
 * getBTInputStream and getBTOutputStream, which return null instead of throwing. Every other
 * member is a plain getter or setter, so callers drive the state changes themselves.
 */
package com.altazo.playfield.networkcore.support.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.helpers.StringHelper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PFBTDevice {
    private static final String TAG = "";

    private BluetoothDevice device;
    private boolean secure;
    private BluetoothSocket socket;
    /**
     * Starts as an empty string rather than null, so getPeerID and toString have a value before
     * setPeerID is called.
     */
    private String peerId = "";
    private long lastUpdate;
    private BTState state;
    private Parcelable[] uuids;
    private boolean fetchedUuids;
    private String customId;
    private String displayName;

    /**
     * Builds the record from the device alone, with no socket; the state starts as
     * STATE_DISCONNECTED and the custom ID is computed at once, so device must not be null here.
     */
    public PFBTDevice(final BluetoothDevice device) {
        this.device = device;
        state = BTState.STATE_DISCONNECTED;

        updateCustomId();
    }

    /**
     * Takes a socket with its device and secure flag; the state still starts as
     * STATE_DISCONNECTED, so a caller that holds a connected socket must call setState itself.
     */
    public PFBTDevice(
            final BluetoothSocket socket,
            final BluetoothDevice device,
            final boolean secure) {
        this.socket = socket;
        this.device = device;
        this.secure = secure;
        state = BTState.STATE_DISCONNECTED;

        updateCustomId();
    }

    /**
     * Appends the device name directly after the address, with no separator; a null name is
     * replaced by StringHelper.decodeString. For example, address 00:11:22:33:44:55 and name Pad
     * give 00:11:22:33:44:55Pad. The device must not be null.
     */
    public static String generateCustomId(BluetoothDevice device) {
        StringBuilder strBuild = new StringBuilder();
        strBuild.append(device.getAddress());
        strBuild.append(device.getName() != null ? device.getName() : StringHelper.decodeString(""));
        return strBuild.toString();
    }

    public String getAddress() {
        if (device != null) {
            return device.getAddress();
        }
        else {
            return null;
        }
    }

    /**
     * Returns null both when no socket is set and when the socket throws IOException, so callers
     * cannot tell the two cases apart from the result.
     */
    public InputStream getBTInputStream() {
        if (socket != null) {
            try {
                return socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public OutputStream getBTOutputStream() {
        if (socket != null) {
            try {
                return socket.getOutputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the value cached by the last updateCustomId call, which may be out of date after
     * setDevice.
     */
    public String getCustomID() {
        return customId;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Does not recompute the custom ID, so call updateCustomId afterwards if the ID must follow
     * the new device.
     */
    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Falls back to the device's own name when displayName is null or empty. Unlike getName, this
     * does not check whether device is null.
     */
    public String getDisplayName() {
        if (TextUtils.isEmpty(displayName)) {
            return device.getName();
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    /**
     * Guards against a missing device by returning a string from MachTimer.decodeString instead of
     * calling the device.
     */
    public String getName() {
        if (device != null) {
            return device.getName();
        }
        else {
            return MachTimer.decodeString("");
        }
    }

    public String getPeerID() {
        return peerId;
    }

    public void setPeerID(String peerId) {
        this.peerId = peerId;
    }

    public BluetoothSocket getSocket() {
        return socket;
    }

    public void setSocket(BluetoothSocket socket) {
        this.socket = socket;
    }

    /**
     * Picks a label from the secure flag: StringHelper.decodeString when secure, an empty string
     * otherwise.
     */
    public String getSocketType() {
        return secure ? StringHelper.decodeString("") : "";
    }

    public BTState getState() {
        return state;
    }

    public void setState(BTState btState) {
        state = btState;
    }

    public Parcelable[] getUuids() {
        return uuids;
    }

    public void setUuids(Parcelable[] uuids) {
        this.uuids = uuids;
    }

    public boolean hasFetchedUuids() {
        return fetchedUuids;
    }

    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setFetchedUuids(boolean fetchedUuids) {
        this.fetchedUuids = fetchedUuids;
    }

    @Override
    public String toString() {
        StringBuilder strBuild = new StringBuilder();
        strBuild.append(MachTimer.decodeString(""));
        strBuild.append(device.getName());
        strBuild.append(StringHelper.decodeString(""));
        strBuild.append(device.getAddress());
        strBuild.append(MachTimer.decodeString(""));
        strBuild.append(getPeerID());
        return strBuild.toString();
    }

    /**
     * Rebuilds customId from the current device through generateCustomId, so device must be
     * non-null when this is called.
     */
    public void updateCustomId() {
        customId = generateCustomId(device);
    }
}
