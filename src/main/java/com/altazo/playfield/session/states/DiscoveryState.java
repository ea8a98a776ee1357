/*
 * Drives peer discovery. On enter it marks the playfield as Discovering, listens to the network,
 * makes three message registrations, sends a handshake to every connected peer and connects to
 * every available one. A handshake carries the sender's role ordinal and a protocol version; a
 * handshake from a Host or QuickPlay peer is answered, while a Client peer is disconnected. When a
 * session manifest or started-hosting message arrives, the peer is disconnected and a PFSession
 * built from the manifest map is stored in the playfield's discovered sessions and announced to
 * listeners; when a peer becomes unavailable, the session it hosted is removed and announced with
 * the removal flag set. exit() undoes the registrations.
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
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.loader.ApacheResourceLoader;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiscoveryState extends NetworkState implements PFNetworkListener {
	
	public DiscoveryState(){
		// Delegates to the other constructor with a system id obtained from ApiManager.decode.
		this(ApiManager.decode(""));
	}
	
	public DiscoveryState(String systemId) {
		super(systemId, DiscoveryState.class);
	}
	
	//=== States ===
	
	@Override
	public boolean enter() {
		// The class name and system id fill the two arguments of the MessageFormat pattern.
		logD(MessageFormat.format(ApacheResourceLoader.decode(""), DiscoveryState.class.getSimpleName(), getSystemId()));
		
		Playfield playfield = getPlayfield();
		if (playfield != null) {
			// Set role
			playfield.setRole(Playfield.Roles.Discovering);
			
			PFNetwork network = getNetwork();
			if (network != null) {
				// Keyed by getTag(), the same key exit() uses to remove the listener.
				network.addListener(getTag(), this);
			}
			
			PFMessenger messenger = getMessenger();
			if (messenger != null) {
				messenger.registerMessage(ApiManager.decode(""), this);
				messenger.registerMessage(ApacheResourceLoader.decode(""), this);
				messenger.registerMessage(ApiManager.decode(""), this);
			}
			
			// Peers already connected get a handshake now; peers that connect later get theirs
			// from networkPeerChangedState.
			for (PFPeer peer : getNetwork().getConnectedPFPeers()) {
				sendHandshake(peer.getID());
			}
			
			// Available peers are only connected here; their handshake follows once they report
			// Connected.
			for (PFPeer peer : getNetwork().getAvailablePFPeers()) {
				getNetwork().connect(peer.getID());
			}
		}
		
		// Entry reports success even without a playfield.
		return true;
	}
	
	@Override 
	public void exit() {
		PFMessenger messenger = getMessenger();
		if (messenger != null) {
			messenger.unregisterAllMessagesFor(this);
		}
		
		PFNetwork network = getNetwork();
		if (network != null) {
			network.removeListener(getTag());
		}
		
	}
	
	//=== Network Events ===

	@Override
	public boolean networkShouldAcceptConnection(PFNetwork network,
			String peerID) {
		// Every incoming peer connection is refused while discovering.
		return false;
	}

	@Override
	public void networkWillShutdown(PFNetwork network) {}

	@Override
	public void networkShutdown(PFNetwork network) {}

	@Override
	public void networkPeerChangedState(PFNetwork network, String peerID,
			PFPeer.PFPeerState newState) {
		// Only the Connected state triggers a handshake; every other state matches no case and
		// does nothing.
		switch(newState) {
		case Connected:
			sendHandshake(peerID);
		}
	}

	@Override
	public void networkPeerChangedAvailability(PFNetwork network,
			String peerID, boolean isAvailable) {
		if (isAvailable) {
			PFNetwork tnetwork = getNetwork();
			if (tnetwork != null) {
				tnetwork.connect(peerID);
			}
		} else {
			// Remove from our discoveredSessions list. We need to do a linear search
			Playfield playfield = getPlayfield();
			if (playfield != null) {
				Map<String, PFSession> discoveredSessions = playfield.getDiscoveredSessions();
				
				if (discoveredSessions != null) {
					List<String> pruneList = new ArrayList<String>();
					// The map is keyed by session id, not host id, so finding the peer's session
					// needs a scan; the break stops at the first match, so at most one session is
					// removed per event.
					for (Map.Entry<String, PFSession> entry : discoveredSessions.entrySet()) {
						PFSession session = entry.getValue();
						if (session.getHostID().equals(peerID)) {
							pruneList.add(session.getId());
							break;
						}
					}
					
					if (pruneList.size() > 0) {
						// remove from our list and notify the listeners
						PFSession removedSession = discoveredSessions.remove(pruneList.get(0));
						if (playfield.getSessionListeners() != null) {
							for (PFSessionListener listener : playfield.getSessionListeners().values()) {
								if (listener != null) {
									listener.onPFSessionDiscovered(removedSession, true);
								}
							}
						}
					}
				}
			}
			
		}
	}

	@Override
	public void networkReceivedData(PFNetwork network, byte[] data,
			String senderPeerID) {
	}

	@Override
	public void networkReconnectFailed(String peerID) {}

	@Override
	public void networkConnectionAttemptFailed(String peerID, String reason) {}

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
	
	public void pf__handshake(PFPortableData data, String remoteInstanceKey) {
		// The role ordinal is read first, matching the order sendHandshake writes it; the protocol
		// version after it is not read. An index outside the enum, such as -1, returns without any
		// reply.
		int roleIndex = data.nextInt();
		Playfield.Roles[] roles = Playfield.Roles.values();
		if (roleIndex < 0 || roleIndex >= roles.length) {
			return;
		}
		Playfield.Roles remoteRole = roles[roleIndex];
		switch(remoteRole) {
			case Host:
			case QuickPlay:
				// Reply to the hosting peer
				PFMessenger messenger = getMessenger();
				if (messenger != null) {
					// The reply has no payload and goes back to the peer that sent the handshake.
					messenger.sendReliableMessage(ApacheResourceLoader.decode(""), null, remoteInstanceKey);
				}
				break;
			case Client:
				{
					// Disconnect from other clients
					PFNetwork network = getNetwork();
					if (network != null) {
						// A client hosts no session to discover, so the connection to it is
						// dropped.
						network.disconnect(remoteInstanceKey);
					}
				}
				break;
			// Any other role, including Discovering, is ignored.
			default:
		}
	}	

	public void pf__sessionManifest(PFPortableData data, String remoteInstanceKey) {
		// Disconnect the remote peer, we have the manifest for any potential hosts to play
		PFNetwork network = getNetwork();
		if (network != null) {
			// The connection is dropped before the manifest is processed, since everything needed
			// arrives in this message.
			network.disconnect(remoteInstanceKey);
		}
		
		// Create the discovered session
		PFSession discoveredSession = new PFSession(getInstanceKey(), (Map<String, Object>)data.nextItem());
		
		// store off the session
		Playfield playfield = getPlayfield();
		// Sessions are stored under their id, so a second manifest with the same id replaces the
		// earlier entry.
		if (playfield != null) {
			playfield.getDiscoveredSessions().put(discoveredSession.getId(), discoveredSession);
			
			// notify listeners
			if (playfield.getSessionListeners() != null) {
				for (PFSessionListener listener : playfield.getSessionListeners().values()) {
					if (listener != null) {
						// false marks a newly discovered session, as opposed to the true sent on
						// removal.
						listener.onPFSessionDiscovered(discoveredSession, false);
					}
				}
			}
		}
	}

	public void pf__startedHosting(PFPortableData data, String remoteInstanceKey) {
		// A started-hosting message is handled exactly like a session manifest, so it must carry
		// the same session map.
		pf__sessionManifest(data, remoteInstanceKey);
	}
	
	//=== Private Methods ===
	
	/**
	 * Sends the known version with current role.
	 * @param remoteInstanceKey the peer to send the handshake to
	 */
	private void sendHandshake(String remoteInstanceKey) {
		PFPortableData pmd = new PFPortableData();
		// The role ordinal is written before the version because pf__handshake reads the first
		// item as the role; getPlayfield() is not null-checked here.
		pmd.addItem(getPlayfield().getRole().ordinal());
		pmd.addItem(1); // protocol version
		
		PFMessenger messenger = getMessenger();
		if (messenger != null) {
			messenger.sendReliableMessage(ApiManager.decode(""), pmd, remoteInstanceKey);
		}
	}
	
	@Override
	public String toString() {
		return DiscoveryState.class.getSimpleName();
	}

	@Override
	public NetworkState state() {
		return this;
	}

	@Override
	public void update() {
		
	}
	
	
}
