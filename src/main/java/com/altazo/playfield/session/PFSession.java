/*
 * Holds one game session's identity and player list, and converts it to and from a map with string
 * keys, which is the form in which sessions are exchanged. Every construction goes through
 * setFromMap(), so a hosted session and one received from a host are built the same way. toMap()
 * writes back the same keys that setFromMap() reads.
 */
package com.altazo.playfield.session;

import com.altazo.playfield.networkcore.PFPeer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A game session: its id, name, game id, host and players (peer id to display name). Sessions
 * travel between peers as the map of toMap(), the session manifest.
 */
public class PFSession {

    /**
     * Manifest keys shared by toMap(), setFromMap() and hostedSession(). Changing one breaks
     * exchange with peers that still use the old key.
     */
    static final String KEY_ID = "id";
    static final String KEY_NAME = "name";
    static final String KEY_GAME_ID = "gameID";
    static final String KEY_HOST_ID = "hostID";
    static final String KEY_PLAYERS = "players";

    private final String mInstanceKey;
    private String mId;
    private String mName;
    private String mGameID;
    private String mHostID;
    /**
     * Linked, so players keep the order in which they were added.
     */
    private final Map<String, String> mPlayers = new LinkedHashMap<String, String>();

    /**
     * A session read from a manifest (toMap() of the host's session).
     */
    public PFSession(String instanceKey, Map<String, Object> manifest) {
        mInstanceKey = instanceKey;
        // A null manifest leaves every field null and the player list empty.
        setFromMap(manifest);
    }

    /**
     * A new session hosted by this device.
     */
    public static PFSession hostedSession(String instanceKey, String id, String name, String gameID,
                                          String hostID, String hostName) {
        // The host is put in the player list as its first entry, with hostName as its display
        // name.
        Map<String, Object> manifest = new LinkedHashMap<String, Object>();
        manifest.put(KEY_ID, id);
        manifest.put(KEY_NAME, name);
        manifest.put(KEY_GAME_ID, gameID);
        manifest.put(KEY_HOST_ID, hostID);
        Map<String, Object> players = new LinkedHashMap<String, Object>();
        players.put(hostID, hostName);
        manifest.put(KEY_PLAYERS, players);
        return new PFSession(instanceKey, manifest);
    }

    public String getInstanceKey() {
        return mInstanceKey;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getGameID() {
        return mGameID;
    }

    public String getHostID() {
        return mHostID;
    }

    /**
     * Changes only the host id; the player list is left as it is.
     */
    public void setHostID(String hostID) {
        mHostID = hostID;
    }

    /**
     * Player ids to display names, in joining order.
     */
    public Map<String, String> getPlayerList() {
        // The live map, so changes made through it change the session.
        return mPlayers;
    }

    public boolean hasPlayer(String peerId) {
        return mPlayers.containsKey(peerId);
    }

    public void addPlayer(PFPeer peer) {
        // Re-adding an existing id updates its name but keeps its place in the order.
        mPlayers.put(peer.getID(), peer.getDisplayName());
    }

    public void removePlayer(String peerId) {
        mPlayers.remove(peerId);
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put(KEY_ID, mId);
        map.put(KEY_NAME, mName);
        map.put(KEY_GAME_ID, mGameID);
        map.put(KEY_HOST_ID, mHostID);
        // The players are copied, so changes to the returned map do not reach this session.
        map.put(KEY_PLAYERS, new LinkedHashMap<String, Object>(mPlayers));
        return map;
    }

    /**
     * Takes every value of a manifest; the player list is replaced by the manifest's.
     */
    public void setFromMap(Map<String, Object> manifest) {
        if (manifest == null) {
            return;
        }
        // A missing key gives null, and any other value is turned into its toString(), so a number
        // 5 becomes "5".
        mId = stringOf(manifest.get(KEY_ID));
        mName = stringOf(manifest.get(KEY_NAME));
        mGameID = stringOf(manifest.get(KEY_GAME_ID));
        mHostID = stringOf(manifest.get(KEY_HOST_ID));
        // Cleared first, so a manifest without a player map leaves the session with no players.
        mPlayers.clear();
        Object players = manifest.get(KEY_PLAYERS);
        if (players instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) players).entrySet()) {
                // Keys go through String.valueOf, so a null key is stored as the string "null".
                mPlayers.put(String.valueOf(entry.getKey()), stringOf(entry.getValue()));
            }
        }
    }

    private static String stringOf(Object value) {
        return value != null ? value.toString() : null;
    }

    @Override
    public String toString() {
        return "PFSession{" + mId + ", " + mName + ", game " + mGameID + ", host " + mHostID
                + ", players " + mPlayers.keySet() + '}';
    }
}
