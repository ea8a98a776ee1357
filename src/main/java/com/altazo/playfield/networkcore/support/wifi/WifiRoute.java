package com.altazo.playfield.networkcore.support.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.altazo.playfield.Playfield;
import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.playfield.networkcore.PFNetwork;
import com.altazo.playfield.networkcore.PFNetworkRoute;
import com.altazo.playfield.networkcore.PFNetworkSendMode;
import com.altazo.playfield.networkcore.PFPeer;
import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.playfield.networkcore.support.INetworkRouteListener;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.NetworkRoute;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.shared.IBackgroundHandler;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Implements networking capabilities over WiFi.
 *
 */
public class WifiRoute extends NetworkRoute implements WifiSocket.IWifiSocketDelegate {

	/** Maximum payload size per packet. **/
	private int mMTU = 1500;

	// Message Types
	private final static int MSG_TICK = 0;
	private final static int MSG_BROADCAST_INFO_QUERY = 1;
	private final static int MSG_DISCONNECT_ALL = 2;
	private final static int MSG_SEND_TO_ALL = 3;
	private final static int MSG_SEND = 4;
	private final static int MSG_CONNECT = 5;
	private final static int MSG_DISCONNECT = 6;

	/** Route instances by identifier. */
	private static HashMap<String, WifiRoute> instances;

	/**
	 * Timeout value for attempting to connect to a peer/group.
	 */
	public float mConnectTimeout;

	/**
	 * Timeout value for attempting to disconnect from a peer/group.
	 */
	public float mDisconnectTimeout;

	/** Default timeout value for attempting to reconnect to a peer/group. **/
	public float mReconnectTimeout = 10;

	/** Default timeout value for the reception of an ACK. */
	public float mACKTimeout = 2 * 60;

	/** Maps peer id to its availability holder. */
	private final Map<String, TimedObjectHolder> mAvailablePeers = new ConcurrentSkipListMap<String, TimedObjectHolder>();

	/** Maps peer id to peer-specific info data. */
	private final Map<String, HashMap<String, Object>> mPeerInfo = new TreeMap<String, HashMap<String, Object>>();

	/** Constant for use in retrieving the displayName property. */
	private static final String PEER_INFO_DISPLAY_NAME_KEY = "";

	/** Timestamp of the last info broadcast. */
	private float mLastFreshTime = 0;

	/** Controls the interval for broadcasting info queries. */
	private float mSearchRefreshInterval = 1;

	private boolean performCallbacksOnMainThread = false;

	private static final int MTU_MINIMUM = 68;
	private static final int MTU_MAXIMUM = 1500;
	private static final int MTU_FALLBACK = 512;

	/**
	 * Constructor. Instances are usually obtained through getInstance() or
	 * getInstance(identifier).
	 * 
	 * @param instanceKey
	 *            Identifier for this instance.
	 */
	public WifiRoute(String instanceKey) {
		super(instanceKey, WifiRoute.class, 1500);
	}

	/**
	 * Singleton access, used for apps requiring only a single WiFi network
	 * route instance.
	 * 
	 * @return An instance of the network route.
	 */
	public static WifiRoute getInstance() {
		return getInstance(DataReader.decryptString(""));
	}

	/***
	 * Returns an instance associated with the supplied identifier.
	 * 
	 * @param identifier
	 *            The name of the instance to return.
	 * @return A network route instance.
	 */
	public static WifiRoute getInstance(String identifier) {
		if (instances == null) {
			instances = new HashMap<String, WifiRoute>();
		}
		if (!instances.containsKey(identifier)) {
			instances.put(identifier, new WifiRoute(identifier));
		}

		WifiRoute instance = instances.get(identifier);
		if (instance == null) {
			instance = new WifiRoute(identifier);
			instances.put(identifier, instance);
		}
		return instance;
	}

	private String WAKE_LOCK_TAG;
	private Context mContext;
	private PowerManager.WakeLock mWakeLock;

	private Runnable mSocketRunnable = new Runnable() {
		@Override
		public void run() {
			logD(ApacheResourceLoader.decryptString(""));
			mSocketThread = null;
			mBlockingQueue = null;
			mBlockingQueue = new LinkedBlockingQueue<Message>();
			mSocketThread = new WifiSocketThread(mBlockingQueue);
			mSocketThread.start();
			logD(MachTimer.decryptString(""));
		}
	};

	private Runnable mSocketRemoveRunnable = new Runnable() {
		@Override
		public void run() {
			if (mBackgroundHandler != null) {
				mBackgroundHandler.removeCallbacks(mSocketRunnable);
			}
		}
	};

	@Override
	public void connect(String peerId) {
		logD(DataReader.decryptString("") + peerId);
		if (mSocketThread != null && mBlockingQueue != null) {
			Message msg = new Message();
			msg.arg1 = MSG_CONNECT;
			Bundle data = new Bundle();
			data.putString(PFEvent.decryptString(""), peerId);
			msg.setData(data);
			mBlockingQueue.add(msg);
		}
	}

	@Override
	public void disconnect(String peerId) {
		logD(DataReader.decryptString("") + peerId);
		if (mSocketThread != null && mBlockingQueue != null) {
			Message msg = new Message();
			msg.arg1 = MSG_DISCONNECT;
			Bundle data = new Bundle();
			data.putString(PFEvent.decryptString(""), peerId);
			msg.setData(data);
			mBlockingQueue.add(msg);
		}
	}

	/**
	 * Disconnects from all peers.
	 */
	@Override
	public void disconnectAll() {
		disconnectAll(false);

	}

	@Override
	public String displayNameForPeer(String peerId) {
		return (String) mPeerInfo.get(peerId).get(PEER_INFO_DISPLAY_NAME_KEY);
	}

	@Override
	public PFNetworkRoute getRouteID() {
		return PFNetworkRoute.WiFi;
	}

	private static Handler mBackgroundHandler;

	private boolean mDisableRouteAfterDisconnectAll = false;
	private WifiSocketThread mSocketThread;

	@Override
	public List<String> peersWithState(PFPeer.PFPeerState state) {
		if (mSocketThread != null && state == PFPeer.PFPeerState.Connected) {
			WifiSocket socket = mSocketThread.getSocket();
			if (socket != null)
				return socket.getConnectedPeers();
		}
		return new ArrayList<String>();
	}

	private LinkedBlockingQueue<Message> mBlockingQueue;

	@Override
	public boolean send(byte[] data, String peer, PFNetworkSendMode mode) {
		boolean result = false;
		if (mSocketThread != null) {
			logV(MessageFormat.format(
					PFEvent.decryptString(""),
					new Object[] { data.length, peer, mode.toString() }));

			Message msg = new Message();
			msg.arg1 = MSG_SEND;
			Bundle b = new Bundle();
			b.putByteArray("", data);
			b.putString(DataReader.decryptString(""), peer);
			b.putInt(PFEvent.decryptString(""), mode.ordinal());
			msg.setData(b);

			mBlockingQueue.add(msg);
			result = true;
		}
		return result;
	}

	@Override
	public int sendToAll(byte[] data, PFNetworkSendMode mode) {
		int count = 0;
		if (mSocketThread != null && mBlockingQueue != null) {
			Message msg = new Message();
			msg.arg1 = MSG_SEND_TO_ALL;
			Bundle b = new Bundle();
			b.putByteArray("", data);
			b.putInt(PFEvent.decryptString(""), mode.ordinal());
			msg.setData(b);
			mBlockingQueue.add(msg);
			if (mSocketThread.getSocket() != null)
				count = mSocketThread.getSocket().getConnectedPeers().size();
		}

		return count;
	}

	@Override
	public void shutdown() {
		if (isEnabled() && !mDisableRouteAfterDisconnectAll) {
			setEnabled(false);
		}
		else if (!isEnabled()) {
			if (isReady()) {
				sendReadyUpdate(false);
			}
			sendInitializedUpdate(false);
			mNetworkRouteListener = null;
		}
	}

	/**
	 * Instantiates the INetworkRoute.
	 * 
	 * @param context
	 *            The context used for system services.
	 * @param appId
	 *            The application ID.
	 * @param displayName
	 *            The display name of this peer.
	 * @param connectTimeout
	 *            Timeout for connect attempts.
	 * @param disconnectTimeout
	 *            Timeout for disconnect attempts.
	 * @param mNetworkMode
	 *            Can be set to Server, Client, or Hybrid.
	 * @param networkRouteListener
	 *            Listener for route events.
	 * @return True if the route is initialized.
	 */
	@Override
	public boolean startup(Context context, String appId, String displayName,
			float connectTimeout, float disconnectTimeout,
			PFNetwork.PFNetworkMode mNetworkMode,
			INetworkRouteListener networkRouteListener) {
		if (!isInitialized()) {
			logD(DataReader.decryptString(""));
			mAppId = appId;
			mDisplayName = displayName;
			mMode = mNetworkMode;
			mConnectTimeout = connectTimeout;
			mDisconnectTimeout = disconnectTimeout;
			mNetworkRouteListener = networkRouteListener;
			mContext = context;
		}
		sendInitializedUpdate(true);
		return isInitialized();
	}

	@Override
	public void tick() {
		if (!isInitialized()) {
			return;
		}

		if (mSocketThread != null && mBlockingQueue != null) {
			float currentTime = getNetwork().timestamp();
			// Tick on worker thread.
			Message msg = new Message();
			msg.arg1 = MSG_TICK;
			mBlockingQueue.add(msg);

			// Info query on worker thread if route is available and not a server.
			if (mMode != PFNetwork.PFNetworkMode.Server && available
					&& currentTime - mLastFreshTime > mSearchRefreshInterval) {
				msg = new Message();
				msg.arg1 = MSG_BROADCAST_INFO_QUERY;
				mBlockingQueue.add(msg);
				mLastFreshTime = currentTime;
			}

			// Expire peers who have timed out.
			final List<String> expiredPeers = new ArrayList<String>();
			for (String peerId : mAvailablePeers.keySet()) {
				TimedObjectHolder peer = mAvailablePeers.get(peerId);
				if (currentTime - peer.getLastUpdate() > peer.getTtl()) {
					logD(MessageFormat.format(
							PFEvent.decryptString(""), peerId));
					expiredPeers.add(peerId);
				}
			}
			for (String peerId : expiredPeers) {
				mAvailablePeers.remove(peerId);
			}

			final boolean onMainThread = Looper.getMainLooper().getThread() == Thread
					.currentThread();
			if (!onMainThread && performCallbacksOnMainThread) {
				Playfield.mainHandler().post(new Runnable() {

					@Override
					public void run() {
						if (mNetworkRouteListener != null) {
							for (String peerId : expiredPeers) {
								mNetworkRouteListener
										.routePeerChangedAvailability(
												WifiRoute.this, peerId, false);
							}
						}
						expiredPeers.clear();

					}
				});
			} else {
				if (mNetworkRouteListener != null) {
					for (String peerId : expiredPeers) {
						mNetworkRouteListener.routePeerChangedAvailability(
								this, peerId, false);
					}
				}
				expiredPeers.clear();
			}
		}
	}

	/**
	 * Disconnects from all peers, and sets the available flag to false if
	 * specified.
	 * 
	 * @param disable
	 *            Flag indicating if the receiver should be disabled (available
	 *            set to false) after all peers have been disconnected.
	 */
	private void disconnectAll(boolean disable) {
		logD(PFEvent.decryptString(""));
		if (mSocketThread != null && mBlockingQueue != null) {
			mDisableRouteAfterDisconnectAll = disable;
			Message msg = new Message();
			msg.arg1 = MSG_DISCONNECT_ALL;
			mBlockingQueue.add(msg);
		}
	}

	/**
	 * Indicates whether the device is connected to a WiFi network.
	 *
	 * @return True if the device is connected to a WiFi network.
	 */
	@Override
	public boolean isConnectedToWiFi() {
		if (mContext == null)
			return false;
		ConnectivityManager connMgr = (ConnectivityManager) mContext
				.getSystemService(DataReader.decryptString(""));
		boolean connected = false;
		if (connMgr == null) {
			logW(PFEvent.decryptString(""));
			return false;
		}

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

			Network[] networks = connMgr.getAllNetworks();

			for (Network network : networks) {
				NetworkInfo netInfo = connMgr.getNetworkInfo(network);
				if (netInfo != null) {
					if (netInfo.getTypeName().equalsIgnoreCase(
							DataReader.decryptString(""))) {
						if (netInfo.isConnected()) {
							connected = true;
						}
					}
				}
			}
		} else {
			NetworkInfo[] info = connMgr.getAllNetworkInfo();
			for (NetworkInfo netInfo : info) {
				if (netInfo != null) {
					if (netInfo.getTypeName().equalsIgnoreCase(
							PFEvent.decryptString(""))) {
						if (netInfo.isConnected()) {
							connected = true;
						}
					}
				}
			}

		}

		return connected;
	}

	/**
	 * Gets client+server handshake timeout value.
	 * 
	 * @return The length of time to wait for the server to respond to client
	 *         connect/disconnect attempts.
	 */
	public float getConnectTimeout() {
		return mConnectTimeout;
	}

	/**
	 * Sets client+server handshake timeout value.
	 * 
	 * @param connectTimeout
	 *            The length of time to wait for the server to respond to client
	 *            connect attempts.
	 */
	public void setConnectTimeout(float connectTimeout) {
		mConnectTimeout = connectTimeout;
	}

	/**
	 * Gets client+server handshake timeout value.
	 * 
	 * @return The length of time to wait for the server to respond to client
	 *         disconnect attempts.
	 */
	public float getDisconnectTimeout() {
		return mDisconnectTimeout;
	}

	/**
	 * Sets client handshake timeout value.
	 * 
	 * @param disconnectTimeout The length of time to wait for the server to
	 *        respond to client disconnect attempts.
	 */
	public void setDisconnectTimeout(float disconnectTimeout) {
		mDisconnectTimeout = disconnectTimeout;
	}

	/**
	 * Gets length of time to wait for a reconnect attempt.
	 * 
	 * @return Length of time to wait for a reconnect attempt.
	 */
	@Override
	public float getReconnectTimeout() {
		return mReconnectTimeout;
	}

	/**
	 * Sets length of time to wait for a reconnect attempt.
	 * 
	 * @param reconnectTimeout
	 *            Length of time to wait for a reconnect attempt.
	 */
	public void setReconnectTimeout(float reconnectTimeout) {
		mReconnectTimeout = reconnectTimeout;
	}

	/**
	 * Gets length of time to wait for an ACK to be received before resending
	 * the data.
	 * 
	 * @return Length of time to wait for an ACK before resending data.
	 */
	public float getACKTimeout() {
		return mACKTimeout;
	}

	/**
	 * Sets length of time to wait for an ACK to be received before resending
	 * the data.
	 * 
	 * @param ackTimeout
	 *            length of time to wait for an ACK before resending data.
	 */
	public void setACKTimeout(float ackTimeout) {
		mACKTimeout = ackTimeout;
	}

	@Override
	public void socketConnectionAttemptFailed(WifiSocket tcpSocket,
			final String peerId, final String status) {
		final boolean onMainThread = Looper.getMainLooper().getThread() == Thread
				.currentThread();

		if (!onMainThread && performCallbacksOnMainThread) {
			Playfield.mainHandler().post(new Runnable() {

				@Override
				public void run() {
					if (mNetworkRouteListener != null) {
						mNetworkRouteListener.routeConnectionAttemptFailed(
								WifiRoute.this, peerId, status);
					}
				}
			});
		} else {
			if (mNetworkRouteListener != null) {
				mNetworkRouteListener.routeConnectionAttemptFailed(this,
						peerId, status);
			}
		}
	}

	@Override
	public void socketDisconnectFromAllComplete(WifiSocket tcpSocket) {
		if (mDisableRouteAfterDisconnectAll) {
			setAvailable(false);
			mPeerInfo.clear();
			mAvailablePeers.clear();
			mSocketThread = null;
			mAppId = null;
			mDisplayName = null;
			logD(PFEvent.decryptString(""));
			sendEnabledUpdate(false);
			shutdown();
			mDisableRouteAfterDisconnectAll = false;
		}
	}

	@Override
	public void socketDisconnectFromPeerComplete(WifiSocket tcpSocket,
			String peerId) {

	}

	@Override
	public void socketInitialized(boolean initialized) {
		sendReadyUpdate(initialized);
	}

	@Override
	public void socketPeerChangedState(WifiSocket tcpSocket, String peerId,
			PFPeer.PFPeerState state) {
		logD(DataReader.decryptString("") + peerId
				+ PFEvent.decryptString("") + state.toString());
		if (mNetworkRouteListener != null) {
			mNetworkRouteListener.routePeerChangedState(this, peerId, state);
		}

	}

	@Override
	public void socketReceivedData(WifiSocket tcpSocket, final byte[] data,
			final String peerId) {

		final boolean onMainthread = Looper.getMainLooper().getThread() == Thread
				.currentThread();

		if (!onMainthread && performCallbacksOnMainThread) {
			Playfield.mainHandler().post(new Runnable() {

				@Override
				public void run() {
					if (mNetworkRouteListener != null) {
						mNetworkRouteListener.routeReceivedData(
								WifiRoute.this, peerId, data);
					}
				}
			});
		} else {
			if (mNetworkRouteListener != null) {
				mNetworkRouteListener.routeReceivedData(this, peerId, data);
			}
		}
	}

	@Override
	public void socketReceivedInfo(WifiSocket tcpSocket,
			Map<String, Object> peerInfoData, final String peerId) {
		if (getNetwork().matchesIdentifier(peerId)) {
			// Skip broadcasts from self.
			return;
		}
		// Update associated peer data.
		if (mPeerInfo.containsKey(peerId)) {
			mPeerInfo.get(peerId).putAll(peerInfoData);
		} else {
			mPeerInfo.put(peerId, new HashMap<String, Object>(peerInfoData));
		}

		// Add this peer to discovered peers if needed.
		if (mMode != PFNetwork.PFNetworkMode.Server && available) {
			float currentTime = getNetwork().timestamp();
			if (mAvailablePeers.containsKey(peerId)) {
				mAvailablePeers.get(peerId).setLastUpdate(currentTime);
			} else {
				mAvailablePeers.put(peerId, new TimedObjectHolder(
						getPeerForId(peerId), getDisconnectTimeout(),
						currentTime));
				logD(MessageFormat.format(
						DataReader.decryptString(""), peerId));

				// Notify listener that peer is available.
				final boolean onMainThread = Looper.getMainLooper().getThread() == Thread
						.currentThread();

				if (!onMainThread && performCallbacksOnMainThread) {
					Playfield.mainHandler().post(new Runnable() {

						@Override
						public void run() {

							if (mNetworkRouteListener != null) {
								mNetworkRouteListener
										.routePeerChangedAvailability(
												WifiRoute.this, peerId, true);
							}
						}
					});

				} else {
					if (mNetworkRouteListener != null) {
						mNetworkRouteListener.routePeerChangedAvailability(
								this, peerId, true);
					}
				}
			}
		}
	}

	@Override
	public boolean socketShouldAcceptConnection(WifiSocket tcpSocket,
			String peerId) {
		if (mNetworkRouteListener != null) {
			return mNetworkRouteListener.routeShouldAcceptConnection(this,
					peerId);
		}
		return false;
	}

	@Override
	public boolean socketShouldReturnInfoQuery(WifiSocket tcpSocket,
			String fromPeer) {
		return (available && mMode != PFNetwork.PFNetworkMode.Client)
				|| tcpSocket.getConnectedPeers().contains(fromPeer);
	}

	public void setAvailable(boolean available) {
		if (!isEnabled()) {
			return;
		}
		if (available != this.available) {
			this.available = available;
			if (available) {
				logD(DataReader.decryptString(""));
			} else {
				logD(PFEvent.decryptString(""));
				if (mNetworkRouteListener != null) {
					for (String peerId : mAvailablePeers.keySet()) {
						mNetworkRouteListener.routePeerChangedAvailability(
								this, peerId, false);
					}
				}
				mAvailablePeers.clear();
			}
		}
	}

	@SuppressWarnings("deprecation")
	public void setEnabled(boolean enabled) {
		if (isEnabled() != enabled) {
			if (enabled) {
				logD(DataReader.decryptString(""));
				mLastFreshTime = 0;
				if (mContext != null) {
					WAKE_LOCK_TAG = PFEvent.decryptString("") + getInstanceKey();
					PowerManager pm = (PowerManager) mContext
							.getSystemService(DataReader.decryptString(""));
					if (pm != null) {
						mWakeLock = pm.newWakeLock(
								PowerManager.FULL_WAKE_LOCK
										| PowerManager.ACQUIRE_CAUSES_WAKEUP
										| PowerManager.ON_AFTER_RELEASE,
								WAKE_LOCK_TAG);

						if (mWakeLock != null) {
							mWakeLock.acquire();
						}

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
							boolean isScreenOn = pm.isInteractive();
							logI(PFEvent.decryptString("")
									+ (isScreenOn ? DataReader.decryptString("")
											: PFEvent.decryptString("")));
						}

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
							boolean isPowerSaveMode = pm.isPowerSaveMode();
							logI(DataReader.decryptString("")
									+ (isPowerSaveMode ? PFEvent.decryptString("")
											: DataReader.decryptString("")));
						}
					}
				} else {
					logW(PFEvent.decryptString(""));
				}

				Playfield.backgroundHandler(new IBackgroundHandler() {

					@Override
					public void onBackgroundHandlerDelivery(Handler backgroundHandler) {
						mBackgroundHandler = backgroundHandler;
						mBackgroundHandler.removeCallbacks(mSocketRemoveRunnable);
						mBackgroundHandler.removeCallbacks(mSocketRunnable);
						mBackgroundHandler.post(mSocketRunnable);
					}

				});

				sendEnabledUpdate(enabled);
			} else {
				logD(DataReader.decryptString(""));
				if (mWakeLock != null && mWakeLock.isHeld()) {
					mWakeLock.release();
				}
				disconnectAll(true);
				if (mBackgroundHandler != null) {
					mBackgroundHandler.removeCallbacks(mSocketRemoveRunnable);
					mBackgroundHandler.postDelayed(mSocketRemoveRunnable, 2000);
				}

			}
		}
	}

	/**
	 * Returns the MTU for each packet, which is the max payload size per packet
	 * sent.  This is the same for both incoming and outgoing packets.
	 * 
	 * @return The MTU for this route.
	 */
	public int getMTU() {
		return mMTU;
	}

	/**
	 * Sets the MTU for each packet, which is the max payload size per packet
	 * sent.  Values outside the allowed range fall back to a default.
	 * 
	 * @param mtu
	 *            The MTU for this route.
	 */
	public void setMTU(int mtu) {
		if (mtu < MTU_MINIMUM || mtu > MTU_MAXIMUM) {
			mtu = MTU_FALLBACK;
		}
		mMTU = mtu;
		mMaxPacketByteSize = mMTU;
	}

	public boolean isPerformCallbacksOnMainThread() {
		return performCallbacksOnMainThread;
	}

	public void setPerformCallbacksOnMainThread(
			boolean performCallbacksOnMainThread) {
		this.performCallbacksOnMainThread = performCallbacksOnMainThread;
	}

	// //////////////////////////////////////////////////////
	// ////////////// INNER CLASSES ///////////////////////
	// //////////////////////////////////////////////////////

	private class WifiSocketThread extends Thread {

		private WifiSocket mSocket;

		BlockingQueue<Message> queue;

		public WifiSocket getSocket() {
			return mSocket;
		}

		public WifiSocketThread(LinkedBlockingQueue<Message> queue) {
			super();
			this.queue = queue;
		}

		@Override
		public void run() {
			super.run();
			Message msg;
			while (true) {
				if (isEnabled() || socketHasPacketsToSend()) {
					if (mSocket == null) {
						mSocket = new WifiSocket(getInstanceKey(), mAppId,
								WifiRoute.this);
						mSocket.getInfoData().put(PEER_INFO_DISPLAY_NAME_KEY,
								mDisplayName);
					}

					msg = null;
					try {
						msg = queue.take();
					} catch (Exception e) {
						e.printStackTrace();
					}
					if (msg != null) {
						Bundle data = msg.getData();

						switch (msg.arg1) {
						case MSG_TICK:
							mSocket.tick();
							break;
						case MSG_BROADCAST_INFO_QUERY:
							mSocket.broadcastInfoQuery();
							break;
						case MSG_DISCONNECT_ALL:
							mSocket.disconnectAll();
							break;
						case MSG_SEND_TO_ALL:
							mSocket.sendToAll(data
									.getByteArray(""),
									PFNetworkSendMode.values()[data
											.getInt(PFPortableData.decryptString(""))]);
							break;
						case MSG_SEND:
							mSocket.send(
									data.getByteArray(""),
									data.getString(PFPortableData.decryptString("")),
									PFNetworkSendMode.values()[data
											.getInt(AltazoBaseObject.xorDecode(""))]);
							break;
						case MSG_CONNECT:
							mSocket.connect(data.getString(AltazoBaseObject.xorDecode("")));
							break;
						case MSG_DISCONNECT:
							mSocket.disconnect(data.getString(PFPortableData.decryptString("")));
							break;

						}
					}

				} else {
					if (mSocket != null) {
						mSocket.release();
						mSocket = null;
					}
					break;
				}
			}
		}

		public boolean socketHasPacketsToSend() {
			return mSocket != null
					&& mSocket.getSocket() != null
					&& mSocket.getSocket().packetSendCount > 0;
		}

	}

}
