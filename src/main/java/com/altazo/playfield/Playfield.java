package com.altazo.playfield;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.PFMessenger;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.session.PFSession;
import com.altazo.playfield.session.PFSessionListener;
import com.altazo.playfield.session.states.ClientState;
import com.altazo.playfield.session.states.DiscoveryState;
import com.altazo.playfield.session.states.HostState;
import com.altazo.playfield.session.states.NetworkState;
import com.altazo.shared.IBackgroundHandler;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Entry point of the networking layer. One instance per instance key holds a PFNetwork, its
 * PFMessenger, the current session and the state machine that hosts, joins or discovers
 * sessions. While the network runs, the instance ticks the network and the current state on the
 * main thread.
 * <p>
 * The static part gives the SDK its shared handlers: the main-thread handler and the handler of one
 * background thread.
 */
public class Playfield {

    /** The role this device plays; its ordinal is sent in handshakes. */
    public enum Roles {
        None,
        Discovering,
        Host,
        Client,
        QuickPlay
    }

    /** Answers of a host to a join request; the ordinal is sent. */
    public enum JoinResponses {
        kJoinResponseYES,
        kJoinResponseNO
    }

    private static final String MESSAGE_JOIN_REQUEST = "joinRequest";
    private static final long TICK_MILLIS = 100;

    private static final Map<String, Playfield> instances = new HashMap<String, Playfield>();
    private static Handler sMainHandler;
    private static HandlerThread sBackgroundThread;
    private static Handler sBackgroundHandler;

    private final String mInstanceKey;
    private final PFNetwork mNetwork;
    private final PFMessenger mMessenger;
    private final Map<String, PFSession> mDiscoveredSessions = new LinkedHashMap<String, PFSession>();
    private final Map<String, PFSessionListener> mSessionListeners = new LinkedHashMap<String, PFSessionListener>();
    private Roles mRole = Roles.None;
    private PFSession mSession;
    private NetworkState mState;
    private String mDisplayName;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!isNetworkRunning()) {
                return;
            }
            mNetwork.tick();
            if (mState != null) {
                mState.update();
            }
            mainHandler().postDelayed(this, TICK_MILLIS);
        }
    };

    private Playfield(String instanceKey) {
        mInstanceKey = instanceKey;
        mNetwork = PFNetwork.getInstance(instanceKey);
        mMessenger = new PFMessenger(instanceKey);
    }

    public static synchronized Playfield getInstance(String instanceKey) {
        Playfield playfield = instances.get(instanceKey);
        if (playfield == null) {
            playfield = new Playfield(instanceKey);
            instances.put(instanceKey, playfield);
        }
        return playfield;
    }

    // === Shared handlers ===

    public static synchronized Handler mainHandler() {
        if (sMainHandler == null) {
            sMainHandler = new Handler(Looper.getMainLooper());
        }
        return sMainHandler;
    }

    /**
     * Hands the handler of the shared background thread to the callback, starting the thread on
     * first use. The callback runs on the calling thread before this returns.
     */
    public static void backgroundHandler(IBackgroundHandler callback) {
        Handler handler;
        synchronized (Playfield.class) {
            if (sBackgroundHandler == null) {
                sBackgroundThread = new HandlerThread("Playfield-background");
                sBackgroundThread.start();
                sBackgroundHandler = new Handler(sBackgroundThread.getLooper());
            }
            handler = sBackgroundHandler;
        }
        if (callback != null) {
            callback.onBackgroundHandlerDelivery(handler);
        }
    }

    // === Network ===

    /**
     * Starts the network on the given routes and the tick loop, in the discovery state unless a
     * state was already switched to.
     */
    public void startNetwork(Context context, String appId, String displayName,
                             PFNetwork.PFNetworkMode mode, NetworkRoute... routes) {
        mDisplayName = displayName;
        mNetwork.start(context, appId, displayName, mode, routes);
        if (mState == null) {
            switchState(new DiscoveryState(mInstanceKey));
        }
        mainHandler().removeCallbacks(mTick);
        mainHandler().post(mTick);
    }

    public void stopNetwork() {
        mainHandler().removeCallbacks(mTick);
        switchState(null);
        mNetwork.shutdown();
        mSession = null;
        mDiscoveredSessions.clear();
        mRole = Roles.None;
    }

    public boolean isNetworkRunning() {
        return mNetwork.isRunning();
    }

    public PFNetwork getNetwork() {
        return mNetwork;
    }

    public PFMessenger getMessenger() {
        return mMessenger;
    }

    // === Role, state ===

    public Roles getRole() {
        return mRole;
    }

    public void setRole(Roles role) {
        mRole = role;
    }

    /**
     * Leaves the current state and enters the next one (null only leaves).
     */
    public void switchState(NetworkState next) {
        NetworkState previous = mState;
        mState = next;
        if (previous != null) {
            previous.exit();
        }
        if (next != null && !next.enter()) {
            PFLog.getInstance(mInstanceKey).w("Playfield: " + next + " could not be entered");
        }
    }

    // === Sessions ===

    public PFSession getSession() {
        return mSession;
    }

    public void setSession(PFSession session) {
        mSession = session;
    }

    /**
     * Makes a new session hosted by this device the current one.
     */
    public PFSession newSession(String name) {
        return newSession(name, null);
    }

    private PFSession newSession(String name, String gameID) {
        mSession = PFSession.hostedSession(mInstanceKey, UUID.randomUUID().toString(), name, gameID,
                mNetwork.getSystemId(), mDisplayName != null ? mDisplayName : mNetwork.getSystemId());
        return mSession;
    }

    /**
     * Hosts a new session with this name and game id and tells the session listeners.
     */
    public void startSession(String name, String gameID) {
        newSession(name, gameID);
        setRole(Roles.Host);
        switchState(new HostState(mInstanceKey));
        for (PFSessionListener listener : mSessionListeners.values()) {
            if (listener != null) {
                listener.onPFSessionBegan(this);
            }
        }
    }

    /**
     * Joins a discovered session: asks its host to take this device in and becomes its client.
     */
    public void joinSession(PFSession session) {
        mSession = session;
        setRole(Roles.Client);
        mMessenger.sendReliableMessage(MESSAGE_JOIN_REQUEST, null, session.getHostID());
        switchState(new ClientState(mInstanceKey));
        for (PFSessionListener listener : mSessionListeners.values()) {
            if (listener != null) {
                listener.onPFSessionBegan(this);
            }
        }
    }

    /**
     * Sessions found during discovery, by session id.
     */
    public Map<String, PFSession> getDiscoveredSessions() {
        return mDiscoveredSessions;
    }

    /**
     * The session listeners by tag; add to and remove from this map directly.
     */
    public Map<String, PFSessionListener> getSessionListeners() {
        return mSessionListeners;
    }
}
