package com.altazo.playfield.session.states;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.session.PFSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entered by a client whose host went away. The remaining player with the lowest id becomes the
 * new host: this device starts hosting the session if that is itself, else it connects to the new
 * host as its client. Every client picks the same host because all hold the same player list.
 */
public class HostTransitionState extends NetworkState {

    public HostTransitionState(String instanceKey) {
        super(instanceKey, HostTransitionState.class);
    }

    @Override
    public boolean enter() {
        Playfield playfield = getPlayfield();
        PFSession session = playfield.getSession();
        if (session == null) {
            logW("no session to carry on, back to discovery");
            playfield.switchState(new DiscoveryState(getInstanceKey()));
            return true;
        }

        List<String> candidates = new ArrayList<String>(session.getPlayerList().keySet());
        if (!candidates.contains(getSystemId())) {
            candidates.add(getSystemId());
        }
        Collections.sort(candidates);
        String newHost = candidates.get(0);
        session.setHostID(newHost);
        logD("new host of " + session.getId() + " is " + newHost);

        if (newHost.equals(getSystemId())) {
            playfield.setRole(Playfield.Roles.Host);
            playfield.switchState(new HostState(getInstanceKey()));
        } else {
            PFNetwork network = getNetwork();
            if (network != null) {
                network.connect(newHost);
            }
            playfield.switchState(new ClientState(getInstanceKey()));
        }
        return true;
    }

    @Override
    public void exit() {
    }

    @Override
    public void update() {
    }

    @Override
    public NetworkState state() {
        return this;
    }

    @Override
    public String toString() {
        return HostTransitionState.class.getSimpleName();
    }
}
