package com.altazo.playfield.session.states;

import com.altazo.playfield.networkcore.PlayfieldCommon;

/**
 * One state of a Playfield's session machine (discovering, hosting, client, ...). Playfield
 * calls enter() when switching to it, update() on every tick while it is current, and exit()
 * when switching away.
 */
public abstract class NetworkState extends PlayfieldCommon {

    public NetworkState(String instanceKey, Class<? extends NetworkState> stateClass) {
        super(instanceKey, stateClass);
    }

    /**
     * @return false when the state cannot run (e.g. it needs a session and there is none)
     */
    public abstract boolean enter();

    public abstract void exit();

    public abstract void update();

    public abstract NetworkState state();
}
