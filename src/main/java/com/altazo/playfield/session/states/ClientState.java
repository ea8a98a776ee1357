/*
 * Acts as the client role of a session state machine. On enter it sets the playfield role to
 * Client, drops every connected peer other than the session host, connects to the host again, and
 * registers itself as a network listener and for two messages. While active it answers manifest
 * requests with the local session serialised to a map, applies incoming manifests whose id matches
 * the local session and tells session listeners, and watches for the host disconnecting. When the
 * host drops, it removes the host player and switches the playfield to a HostTransitionState;
 * exit() undoes the listener and message registrations made in enter().
 */
package com.altazo.playfield.session.states;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFMessenger;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkListener;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.session.PFSession;
import com.altazo.playfield.session.PFSessionListener;
import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.api.AltazoBaseObject;

import java.text.MessageFormat;
import java.util.Map;

public class ClientState extends NetworkState implements PFNetworkListener {

	/**
	 * Delegates to the other constructor with a system id obtained from BuildConfig.decode.
	 */
	public ClientState(){
		this(BuildConfig.decode(""));
	}
	
	public ClientState(String systemId) {
		super(systemId, ClientState.class);
	}
	
	//==== States ===
	
	@Override
	public boolean enter() {
		// The class name and system id fill the two arguments of the MessageFormat pattern.
		logD(MessageFormat.format(BuildConfig.decode(""), ClientState.class.getSimpleName(), getSystemId()));
		
		Playfield playfield = getPlayfield();
		
		// Set Role
		playfield.setRole(Playfield.Roles.Client);
		
		// Get the session for easy access
		PFSession session = session();
		// Without a session there is no host id to compare peers against, so entry fails here; the
		// Client role set just above stays in place.
		if (!sessionCheck(session)) {
			logE(AltazoBaseObject.decode(""));
			
			return false;
		}
		
		// Cleanup any stray connections that are not the host
		PFNetwork network = playfield.getNetwork();
		if (network != null) {
			// Each connected peer is either disconnected or told to connect again, so after this
			// loop only the host remains; peers that are not connected are left alone.
			for (String peerID : network.getConnectedPeers()) {
				if (!peerID.equals(session.getHostID())) {
					network.disconnect(peerID);
				} else {
					network.connect(peerID);
				}
			}
			// The listener is keyed by getTag(), the same key exit() uses to remove it.
			network.addListener(getTag(), this);
		}
		
		// Register for messages
		PFMessenger messenger = playfield.getMessenger();
		if (messenger != null) {
			messenger.registerMessage(AltazoBaseObject.decode(""), this);
			messenger.registerMessage(BuildConfig.decode(""), this);
		}
		
		// Entry succeeds even when the network or messenger is null and nothing was registered.
		return true;
	}

	@Override
	public void exit() {
		PFMessenger messenger = getMessenger();
		if (messenger != null) {
			// One call drops every message registration held by this object, covering both names
			// registered in enter().
			messenger.unregisterAllMessagesFor(this);
		}
		
		PFNetwork network = getNetwork();
		if (network != null) {
			network.removeListener(getTag());
		}
	}
	
	@Override
	public void update() {
		
	}
	
	//=== Network Events ===

	@Override
	public boolean networkShouldAcceptConnection(PFNetwork network,
			String peerID) {
		// Any incoming peer connection is accepted, while transport-level connections are refused
		// further down.
		return true;
	}

	@Override
	public void networkWillShutdown(PFNetwork network) {
	}

	@Override
	public void networkShutdown(PFNetwork network) {
	}

	@Override
	public void networkPeerChangedState(PFNetwork network, String peerID,
			PFPeer.PFPeerState newState) {
		PFSession session = session();
		if (sessionCheck(session)) {
			// Only a disconnect of the peer the session names as host matters; state changes of
			// other peers are ignored.
			if (newState == PFPeer.PFPeerState.Disconnected && peerID.equals(session.getHostID())) {
				// disconnect from our host so remove the player from active players
				session.removePlayer(session.getHostID());

				Playfield playfield = getPlayfield();
				if (playfield != null) {
					// The transition state is built with this state's instance key.
					playfield.switchState(new HostTransitionState(getInstanceKey()));
				}
			}
		}
	}

	@Override
	public void networkPeerChangedAvailability(PFNetwork network,
			String peerID, boolean isAvailable) {
	}

	@Override
	public void networkReceivedData(PFNetwork network, byte[] data,
			String senderPeerID) {}

	@Override
	public void networkReconnectFailed(String peerID) {
	}

	@Override
	public void networkConnectionAttemptFailed(String peerID, String reason) {
		
	}

	@Override
	public void networkStreamStarted(boolean outgoing, String remoteInstanceKey,
			PFPeer byPeer, PFNetworkSendMode mode, int channel) {}

	@Override
	public void networkStreamPacketUpdate(boolean outgoing,
			String remoteInstanceKey, PFPeer byPeer, PFNetworkSendMode mode,
			int channel, boolean isIncomplete, boolean numUpdates) {}

	@Override
	public void networkStreamStopped(boolean outgoing, String remoteInstanceKey,
			PFPeer byPeer, PFNetworkSendMode mode, int channel, int reason,
			Boolean wasOutgoing) {}

	@Override
	public boolean networkShouldAcceptTransportConnection(PFNetwork network,
			NetworkRoute route, Object socketWrapperObject) {
		return false;
	}

	@Override
	public void networkRouteReady(NetworkRoute route, boolean isReady) {}

	@Override
	public void networkRouteEnabled(NetworkRoute route,
			boolean isEnabled) {}

	@Override
	public void networkRouteError(NetworkRoute route, int errorCode,
			String errorMessage) {}

	@Override
	public void networkRouteInitialized(NetworkRoute route,
			boolean isInitialized) {}
	
	//=== Messages ===
	
	public void pf__getManifest(PFPortableData data, String remoteInstanceKey) {
		// Replies to the requesting peer with a single item, the whole local session as a map,
		// sent reliably; nothing is sent without a session or messenger.
		PFSession session = session();
		if (sessionCheck(session)) {
			PFPortableData pmd = new PFPortableData();
			pmd.addItem(session.toMap());
			PFMessenger messenger = getMessenger();
			if (messenger != null) {
				messenger.sendReliableMessage(AltazoBaseObject.decode(""), pmd, remoteInstanceKey);
			}
		}
	}
	
	public void pf__sessionManifest(PFPortableData data, String remoteInstanceKey) {		
		PFSession session = session();
		if (sessionCheck(session)) {
			// The first item must be a map, otherwise the cast throws ClassCastException.
			Map<String, Object> sessionManifestData = (Map<String, Object>)data.nextItem();
			
			// The manifest is applied only when the id entry it carries equals the local session
			// id; a manifest lacking that entry makes toString() throw NullPointerException.
			if (session.getId().equals(sessionManifestData.get("").toString())) {
				Playfield playfield = getPlayfield();
				// playfield.getSession() is the same object session() returned above, so the
				// manifest overwrites the checked session.
				playfield.getSession().setFromMap(sessionManifestData);
			
				// refresh the session
				if (playfield.getSessionListeners() != null) {
					// Null listeners in the map are skipped.
					for (PFSessionListener listener : playfield.getSessionListeners().values()) {
						if (listener != null) {
							listener.onPFSessionUpdated();
						}
					}
				}
			}
		}
	}
	
	//=== Private Methods ===
	
	/**
	 * Returns the current session
	 * @return the current session, or null if there is no playfield
	 */
	private PFSession session() {
		Playfield playfield = getPlayfield();
		
		// Yields null when there is no playfield, which sessionCheck then rejects.
		return (playfield != null) ? playfield.getSession() : null;
	}
	
	private boolean sessionCheck(PFSession session) {
		return session != null;
	}

	@Override
	public NetworkState state() {
		return this;
	}
	
	@Override
	public String toString() {
		return ClientState.class.getSimpleName();
	}


}
