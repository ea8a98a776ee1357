package com.altazo.playfield.networkcore;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Named messages between peers, framed over the instance's PFNetwork.
 * <p>
 * A message is one PFPortableData packet holding the message name and the payload's bytes (or
 * null). Receivers register for a name; a received message named "x" is delivered to each
 * receiver registered for "x" by calling its method {@code pf__x(PFPortableData payload,
 * String fromPeerId)} on the main thread.
 */
public class PFMessenger {

    private static final String HANDLER_PREFIX = "pf__";

    private final String mInstanceKey;
    private final Map<String, List<Object>> mReceivers = new LinkedHashMap<String, List<Object>>();

    public PFMessenger(String instanceKey) {
        mInstanceKey = instanceKey;
    }

    // === Registration ===

    public void registerMessage(String name, Object receiver) {
        synchronized (mReceivers) {
            List<Object> receivers = mReceivers.get(name);
            if (receivers == null) {
                receivers = new ArrayList<Object>();
                mReceivers.put(name, receivers);
            }
            if (!receivers.contains(receiver)) {
                receivers.add(receiver);
            }
        }
    }

    public boolean isMessageRegisteredFor(String name, Object receiver) {
        synchronized (mReceivers) {
            List<Object> receivers = mReceivers.get(name);
            return receivers != null && receivers.contains(receiver);
        }
    }

    public void unregisterAllMessagesFor(Object receiver) {
        synchronized (mReceivers) {
            for (List<Object> receivers : mReceivers.values()) {
                receivers.remove(receiver);
            }
        }
    }

    // === Sending ===

    public boolean sendReliableMessage(String name, PFPortableData payload, String peerId) {
        return network().send(frame(name, payload), peerId, PFNetworkSendMode.Reliable);
    }

    /**
     * @return the number of peers the message was queued for
     */
    public int sendReliableMessageToAll(String name, PFPortableData payload) {
        return network().sendToAll(frame(name, payload), PFNetworkSendMode.Reliable);
    }

    /**
     * Sends without delivery guarantee, for announcements that are repeated anyway.
     *
     * @return the number of peers the message was queued for
     */
    public int sendMessageToAll(String name, PFPortableData payload) {
        return network().sendToAll(frame(name, payload), PFNetworkSendMode.Unreliable);
    }

    private static byte[] frame(String name, PFPortableData payload) {
        PFPortableData frame = new PFPortableData();
        frame.addItem(name);
        frame.addItem(payload != null ? payload.getBytes() : null);
        return frame.getBytes();
    }

    private PFNetwork network() {
        return Playfield.getInstance(mInstanceKey).getNetwork();
    }

    // === Receiving ===

    /**
     * Unpacks a message received from a peer and hands it to the receivers registered for its
     * name. Data that is not a message is ignored.
     */
    void receivedData(byte[] data, String fromPeerId) {
        String name;
        byte[] payloadBytes;
        try {
            PFPortableData frame = new PFPortableData(data);
            Object nameItem = frame.nextItem();
            Object payloadItem = frame.nextItem();
            if (!(nameItem instanceof String)) {
                return;
            }
            name = (String) nameItem;
            payloadBytes = payloadItem instanceof byte[] ? (byte[]) payloadItem : null;
        } catch (IllegalArgumentException e) {
            PFLog.getInstance(mInstanceKey).w("PFMessenger: dropped data from " + fromPeerId, e);
            return;
        }

        List<Object> receivers;
        synchronized (mReceivers) {
            List<Object> registered = mReceivers.get(name);
            receivers = registered != null ? new ArrayList<Object>(registered) : new ArrayList<Object>();
        }
        for (Object receiver : receivers) {
            // each receiver reads its own copy from the start
            deliver(receiver, name, new PFPortableData(payloadBytes), fromPeerId);
        }
    }

    private void deliver(Object receiver, String name, PFPortableData payload, String fromPeerId) {
        try {
            Method handler = receiver.getClass().getMethod(HANDLER_PREFIX + name, PFPortableData.class, String.class);
            handler.invoke(receiver, payload, fromPeerId);
        } catch (NoSuchMethodException e) {
            PFLog.getInstance(mInstanceKey).w("PFMessenger: " + receiver + " has no handler for " + name);
        } catch (IllegalAccessException e) {
            PFLog.getInstance(mInstanceKey).e("PFMessenger: handler for " + name + " is not public", e);
        } catch (InvocationTargetException e) {
            PFLog.getInstance(mInstanceKey).e("PFMessenger: handler for " + name + " failed", e.getCause());
        }
    }
}
