package com.altazo.playfield.networkcore;

/**
 * A remote device known to the network: its id, the route it was seen on, and its state.
 */
public class PFPeer {

    public enum PFPeerState {
        Disconnected,
        ConnectPending,
        Connected
    }

    private final String mID;
    private PFNetworkRoute mAssociatedRoute;
    private PFPeerState mState = PFPeerState.Disconnected;
    private boolean mAvailable;
    private String mDisplayName;

    public PFPeer(String id, PFNetworkRoute route) {
        mID = id;
        mAssociatedRoute = route;
    }

    public String getID() {
        return mID;
    }

    public PFNetworkRoute getAssociatedRoute() {
        return mAssociatedRoute;
    }

    void setAssociatedRoute(PFNetworkRoute route) {
        mAssociatedRoute = route;
    }

    public PFPeerState getState() {
        return mState;
    }

    void setState(PFPeerState state) {
        mState = state;
    }

    public boolean isAvailable() {
        return mAvailable;
    }

    void setAvailable(boolean available) {
        mAvailable = available;
    }

    /**
     * The name the peer announced, or its id when it announced none.
     */
    public String getDisplayName() {
        return mDisplayName != null ? mDisplayName : mID;
    }

    void setDisplayName(String displayName) {
        mDisplayName = displayName;
    }

    @Override
    public String toString() {
        return "PFPeer{" + mID + ", " + mAssociatedRoute + ", " + mState + '}';
    }
}
