package com.altazo.playfield.session;

import com.altazo.playfield.Playfield;

/**
 * Hears about sessions: found or lost during discovery, begun, or changed (players joined or left).
 * Listeners are kept in Playfield.getSessionListeners() and called on the main thread.
 */
public interface PFSessionListener {

    void onPFSessionBegan(Playfield playfield);

    /**
     * @param removed true when the session's host went away and the session is gone
     */
    void onPFSessionDiscovered(PFSession session, boolean removed);

    void onPFSessionUpdated();
}
