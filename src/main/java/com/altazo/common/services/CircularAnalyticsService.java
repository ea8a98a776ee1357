package com.altazo.common.services;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import com.altazo.sdk.data.AnalyticShortResponse;
import com.altazo.sdk.helpers.LogCat;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;


public class CircularAnalyticsService extends Service {

	public interface ICircularAnalyticsService {

	}

	public class LocalBinder extends Binder {
		public CircularAnalyticsService getService() {
			// Returns this instance directly, so callers must bind from the same process.
			return CircularAnalyticsService.this;
		}
	}

	private static boolean DEBUG = false;
	private static final String TAG = "CircularAnalyticsService";

	private static final long BUFFER_LOOP_FREQUENCY_MILLIS = 500;
	
	public static final String EXTRA_ACCOUNT_ID = "AccountId";

	/*
	 Limit how many analytics can be shown within the quickest maximum frequency possible here.
	 */
	public static final String EXTRA_FORCE_FREQUENCY_MILLIS = "ForceFrequencyMillis";

	public static final String EXTRA_DURATION_PRIOR_ACTION_MILLIS = "DurationPriorActionMillis";
	public static final String EXTRA_DURATION_POST_ACTION_MILLIS = "DurationPostActionMillis";
	public static final String EXTRA_MODIFY_ACTION_ANALYTICS_MESSAGE_FORMAT = "ModifyActionAnalyticsMessageFormat";
	public static final String EXTRA_USE_SAME_CUSTOM_TYPE_FOR_ALL_ACTION_ANALYTICS = "UseSameCustomTypeForAllActionAnalytics";

	private final ArrayList<AnalyticsBufferChunk> mAnalyticsBuffer = new ArrayList<>();
	private final IBinder mBinder = new LocalBinder();
	private final HashMap<String, ICircularAnalyticsService > mListeners = new HashMap<>();

	private Long mAccountId = null;
	private long mActionTimestamp = -1;
	private long mDurationPostActionMillis = 0;
	private long mDurationPriorActionMillis = 0;

	private long mForceFrequencyMillis = 0;

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the service, so the
	 * buffer loop runs on that thread.
	 */
	private Handler mHandler = new Handler();
	
	private long mLastForcedFrequencyTimestamp = -1;

	private boolean mModifyActionAnalyticsTag = false;
	private String mModifyActionAnalyticsTagMessageFormat = null;
	private boolean mUseSameCustomTypeForAllAction = false;


	public CircularAnalyticsService() {
		LogCat.d(TAG, "CircularAnalyticsService is starting.");
	}

	public void addAnalyticChunksToBuffer(ArrayList<AnalyticsBufferChunk> chunks) {
		long timeAdded = System.currentTimeMillis();
		addAnalyticChunksToBuffer(timeAdded, chunks);
	}

	private void addAnalyticChunksToBuffer(long timeAdded, ArrayList<AnalyticsBufferChunk> chunks) {
		synchronized (mAnalyticsBuffer) {
			for(AnalyticsBufferChunk analyticBufferChunk : chunks) {
				// Every chunk in the list gets the same add time, overwriting any value it already
				// had.
				analyticBufferChunk.timeAdded = timeAdded;
				mAnalyticsBuffer.add(analyticBufferChunk);
			}
		}
	}

	/**
	 * Use to add an analytic to the buffer.
	 * * @param alwaysDisplay (if true, the chunk is marked as forced)
	 **/
	public void addAnalyticToBuffer(boolean alwaysDisplay, String analyticTag, Long customId, String customType, String customMessage, String customMessage2,
									Long customLong, Long customLong2, Double customValue, Double customValue2, Long clientTime, Double latitude, Double longitude,
									Double altitude, Boolean isNullClientTimeSet, Long achievementIncrement, String city, String state,
									String zip, String country, String locationDescription) {

		AnalyticsBufferChunk analyticBufferChunk = new AnalyticsBufferChunk();
		analyticBufferChunk.setForced(alwaysDisplay);
		analyticBufferChunk.addAnalytic(analyticTag, customId, customType, customMessage, customMessage2, customLong, customLong2,
				customValue, customValue2, clientTime, latitude, longitude, altitude, isNullClientTimeSet, achievementIncrement,
				city, state, zip, country, locationDescription);
		addAnalyticsChunkToBuffer(analyticBufferChunk);
	}

	public void addAnalyticsAsChunkToBuffer(boolean alwaysDisplay, AnalyticShortResponse... analyticShortResponseArray) {
		AnalyticsBufferChunk analyticBufferChunk = new AnalyticsBufferChunk();
		analyticBufferChunk.setForced(alwaysDisplay);
		analyticBufferChunk.addAnalytics(analyticShortResponseArray);
		addAnalyticsChunkToBuffer(analyticBufferChunk);
	}

	public void addAnalyticsChunkToBuffer(AnalyticsBufferChunk analyticBufferChunk) {
		long timeAdded = System.currentTimeMillis();
		addAnalyticsChunkToBuffer(timeAdded, analyticBufferChunk);
	}

	/**
	 * The caller's timestamp decides the bucket. A time already older than the window's lower
	 * bound is handled as below range on the next loop.
	 */
	public void addAnalyticsChunkToBuffer(long timeAdded, AnalyticsBufferChunk analyticBufferChunk) {
		synchronized (mAnalyticsBuffer) {
			analyticBufferChunk.timeAdded = timeAdded;
			mAnalyticsBuffer.add(analyticBufferChunk);
		}
	}

	public void addSingleAnalyticToBuffer(boolean alwaysDisplay, AnalyticShortResponse analyticResponse) {
		AnalyticsBufferChunk analyticBufferChunk = new AnalyticsBufferChunk();
		analyticBufferChunk.setForced(alwaysDisplay);
		analyticBufferChunk.addAnalytic(analyticResponse);
		addAnalyticsChunkToBuffer(analyticBufferChunk);
	}






	/**
	 Checks the analytics buffer and process it.
	 @return Returns TRUE if no issues have occurred, otherwise FALSE.
	 */
	private boolean bufferLoop() {
		// Use synchronization to make sure that the buffer does not get updated while it's being processed.
		synchronized (mAnalyticsBuffer) {
			// Returning false stops the loop from rescheduling itself. Only startCircularBuffer,
			// called from updateAccountId or on batch service connection, restarts it.
			if(mAccountId == null || mAccountId == -1) {
				if(DEBUG) LogCat.w(TAG, "AccountId for circular analytic service not set.");
				return false;
			}
			if(mAnalyticsBatchService != null) {
				boolean actionOccurred = false;
				if(mActionTimestamp != -1) {
					actionOccurred = true;
				}
				long processTime = System.currentTimeMillis();
				// The window is anchored at the last action if one is pending, otherwise at the
				// current time. For example, with prior 2000, post 1000 and an action at 10000,
				// the window is 8000 to 11000 and is flushed once the clock reaches 11000.
				long mBelowBounds = (actionOccurred ? mActionTimestamp - mDurationPriorActionMillis : processTime - mDurationPriorActionMillis);
				long mAboveBounds = (actionOccurred ? mActionTimestamp + mDurationPostActionMillis : processTime + mDurationPostActionMillis);

				// Prepare the chunks based on whether they fall below bounds, within bounds, or above bounds.
				ArrayList<AnalyticsBufferChunk> analyticBufferChunksBelowBounds = new ArrayList<>();
				ArrayList<AnalyticsBufferChunk> analyticBufferChunksWithinBounds = new ArrayList<>();
				ArrayList<AnalyticsBufferChunk> analyticBufferChunksAboveBounds = new ArrayList<>();
				for(AnalyticsBufferChunk analyticBufferChunk : mAnalyticsBuffer) {
					// The lower bound is exclusive and the upper bound is inclusive, so a chunk
					// added exactly at either edge counts as within range.
					if(analyticBufferChunk.timeAdded < mBelowBounds) {
						analyticBufferChunksBelowBounds.add(analyticBufferChunk);
					} else if(analyticBufferChunk.timeAdded <= mAboveBounds){													// Add any chunks that are on this millisecond.
						analyticBufferChunksWithinBounds.add(analyticBufferChunk);
					} else {
						analyticBufferChunksAboveBounds.add(analyticBufferChunk);
					}
				}
				if(DEBUG) LogCat.d(TAG, MessageFormat.format("Current buffer loop. Below Range: {0}, Within Range: {1}, Above Range: {2}", analyticBufferChunksBelowBounds.size(), analyticBufferChunksWithinBounds.size(), analyticBufferChunksAboveBounds.size()));


				// Remove and process all before the upper limit matches. (chunks below the range.)
				handleBelowRangeChunks(analyticBufferChunksBelowBounds);


				// Remove and process all within the range if current time is equal to or higher than upper limit.
				if(processTime >= mAboveBounds) {
					// Remove and process the rest.
					if(DEBUG) LogCat.d(TAG, "Upper limit reached, flushing all analytics chunks in range to batch service.");
					// Without a pending action, processTime is below mAboveBounds whenever the
					// post duration is positive, so in-range chunks are not flushed here. They
					// wait until they fall below the window and pass through the below-range
					// rules. With a post duration of 0, everything in range is flushed on every
					// loop.
					String customType = null;
					for(AnalyticsBufferChunk analyticsBufferChunk : analyticBufferChunksWithinBounds) {
						if(mModifyActionAnalyticsTag) {
							for(AnalyticShortResponse analyticShortResponse : analyticsBufferChunk.mAnalytics) {
								// The format's {0} is replaced by the current tag. For example,
								// "action_{0}" with tag "view" gives "action_view". MessageFormat
								// quoting rules apply to single quotes in the format.
								analyticShortResponse.setTag(MessageFormat.format(mModifyActionAnalyticsTagMessageFormat, analyticShortResponse.getTag()));
							}
						}
						if(mUseSameCustomTypeForAllAction) {
							for(AnalyticShortResponse analyticShortResponse : analyticsBufferChunk.mAnalytics) {
								// customType lives across all chunks in this flush. The first
								// non-empty custom type found is then stamped onto every later
								// analytic in the window, while earlier ones keep their own.
								if(TextUtils.isEmpty(customType)) {
									customType = analyticShortResponse.getCustomType();
								}
								analyticShortResponse.setCustomType(customType);
							}
						}
						queueAnalyticsInBatch(analyticsBufferChunk.mAnalytics);
					}
					// The action timestamp is cleared only after a flush. A later setAction before
					// then moves the whole window forward.
					mAnalyticsBuffer.removeAll(analyticBufferChunksWithinBounds);

					// Reset the action timestamp.
					mActionTimestamp = -1;
				}
				// True is returned even when nothing was flushed, so the loop keeps polling every
				// 500 ms.
				return true;
			} else {
				if(DEBUG) LogCat.w(TAG, "Analytics Batch Service is null. Can't put analytics anywhere once flushed.");
			}
		}
		return false;
	}

	private void flush() {
		// Passing the buffer itself makes the final removeAll empty it completely. Chunks that are
		// not forced and not let through by the frequency limit are dropped without being queued.
		handleBelowRangeChunks(mAnalyticsBuffer);
	}

	private void handleBelowRangeChunks(ArrayList<AnalyticsBufferChunk> analyticBufferChunksBelowBounds) {
		// Only forced chunks are queued when no frequency limit is set. Other below-range chunks
		// are removed without being sent.
		boolean isForcing = (mForceFrequencyMillis > 0);
		for(AnalyticsBufferChunk analyticBufferChunk : analyticBufferChunksBelowBounds) {															// First handle all the chunks below bounds.
			if(analyticBufferChunk.mIsForced) {
				queueAnalyticsInBatch(analyticBufferChunk.mAnalytics);
			} else if(isForcing) {
				// Forcing is enabled. So let's check when to display.
				if(mLastForcedFrequencyTimestamp == -1) {
					mLastForcedFrequencyTimestamp = analyticBufferChunk.timeAdded;
					queueAnalyticsInBatch(analyticBufferChunk.mAnalytics);
				} else {
					// The spacing is measured between chunk add times, not wall-clock times. For
					// example, with a limit of 1000 and the last chunk at 5000, a chunk at 5400 is
					// dropped and a chunk at 6000 is queued and becomes the new reference.
					long nextForcedTimestamp = mLastForcedFrequencyTimestamp + mForceFrequencyMillis;
					if(analyticBufferChunk.timeAdded >= nextForcedTimestamp) {
						mLastForcedFrequencyTimestamp = analyticBufferChunk.timeAdded;
						queueAnalyticsInBatch(analyticBufferChunk.mAnalytics);
					}
				}
			}
		}
		// The removal runs after the loop so the list is not modified while it is being iterated.
		mAnalyticsBuffer.removeAll(analyticBufferChunksBelowBounds);
	}

	

	/*
Connection to the Batch Service to run.
@see AnalyticBatchService
 */
	AnalyticBatchService mAnalyticsBatchService;
	ServiceConnection mAnalyticsBatchServiceConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			AnalyticBatchService.LocalBinder analyticBatchServiceLocalBinder = (AnalyticBatchService.LocalBinder) service;
			mAnalyticsBatchService = analyticBatchServiceLocalBinder.getService();
			// Now that the service is valid, let's run the circular buffer.
			startCircularBuffer();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			mAnalyticsBatchService = null;
		}
	};

	@Override
	public IBinder onBind(Intent intent) {
		// Extras are parsed first so the account id is ready to pass on to the batch service. The
		// loop started by updateAccountId here stops immediately because the batch service is
		// still null, and onServiceConnected restarts it.
		parseExtras(intent);

		/*
		 Bind to the Analytics Batch Service.
		 */
		Intent analyticsBatchServiceIntent = new Intent(this, AnalyticBatchService.class);
		// mAccountId may be null here if no account id extra was supplied.
		analyticsBatchServiceIntent.putExtra(EXTRA_ACCOUNT_ID, mAccountId);
		bindService(analyticsBatchServiceIntent, mAnalyticsBatchServiceConnection, Context.BIND_AUTO_CREATE);

		// Start the batch service in case it's not running.
		startService(analyticsBatchServiceIntent);


		return mBinder;
	}


	private void parseExtras(Intent intent) {
		if(intent != null) {
			Bundle bundleExtras = intent.getExtras();
			if(bundleExtras != null) {
				if(bundleExtras.containsKey(EXTRA_ACCOUNT_ID)) {
					// Since we're binding, let's set the AccountId as well.
					long accountId = bundleExtras.getLong(EXTRA_ACCOUNT_ID, -1);
					updateAccountId(accountId);
				}

				// ForceFrequencyMillis
				if(bundleExtras.containsKey(EXTRA_FORCE_FREQUENCY_MILLIS)) {
					mForceFrequencyMillis = bundleExtras.getLong(EXTRA_FORCE_FREQUENCY_MILLIS, 0);
				}

				// DurationPriorActionMillis
				if(bundleExtras.containsKey(EXTRA_DURATION_PRIOR_ACTION_MILLIS)) {
					mDurationPriorActionMillis = bundleExtras.getLong(EXTRA_DURATION_PRIOR_ACTION_MILLIS, 0);
				}

				// DurationPostActionMillis
				if(bundleExtras.containsKey(EXTRA_DURATION_POST_ACTION_MILLIS)) {
					mDurationPostActionMillis = bundleExtras.getLong(EXTRA_DURATION_POST_ACTION_MILLIS, 0);
				}

				// ModifyActionAnalyticsMessageFormat
				if(bundleExtras.containsKey(EXTRA_MODIFY_ACTION_ANALYTICS_MESSAGE_FORMAT)) {
					mModifyActionAnalyticsTag = true;
					// A null value also falls back to "{0}", which leaves tags unchanged.
					mModifyActionAnalyticsTagMessageFormat = bundleExtras.getString(EXTRA_MODIFY_ACTION_ANALYTICS_MESSAGE_FORMAT, "{0}");
				}
				if(bundleExtras.containsKey(EXTRA_USE_SAME_CUSTOM_TYPE_FOR_ALL_ACTION_ANALYTICS)) {
					mUseSameCustomTypeForAllAction = bundleExtras.getBoolean(EXTRA_USE_SAME_CUSTOM_TYPE_FOR_ALL_ACTION_ANALYTICS, false);
				}
			}
		}
	}


	/**
	 * Queue an AnalyticResponse in the Batch service.
	 *
	 * @param analyticShortResponse
	 */
	private void queueAnalyticInBatch(AnalyticShortResponse analyticShortResponse) {
		// The analytic is dropped without notice while the batch service is not connected.
		if(mAnalyticsBatchService != null) {
			mAnalyticsBatchService.addAnalyticToBatch(mAccountId, analyticShortResponse);
		}
	}

	/**
	 * Queue an AnalyticResponses in the Batch service.
	 *
	 * @param analyticShortResponses
	 */
	private void queueAnalyticsInBatch(ArrayList<AnalyticShortResponse> analyticShortResponses) {
		if(mAnalyticsBatchService != null) {
			for(AnalyticShortResponse analyticShortResponse : analyticShortResponses) {
				mAnalyticsBatchService.addAnalyticToBatch(mAccountId, analyticShortResponse);
			}
		}
	}

	/**
	 * Registers a listener under the given key.
	 *
	 * @param listenerKey
	 * @param listener
	 * @return Returns TRUE if a listener was already registered under this key and has been replaced, otherwise FALSE.
	 */
	public boolean registerListener(String listenerKey, ICircularAnalyticsService listener) {
		synchronized (mListeners) {
			return (mListeners.put(listenerKey, listener) != null);
		}
	}

	/**
	 * Marks that an action has occurred at the current time.
	 */
	public void setAction() {
		LogCat.d(TAG, "Action marked as having occurred.");
		mActionTimestamp = System.currentTimeMillis();
	}

	public void skipBufferAnalytic(String analyticTag, Long customId, String customType, String customMessage, String customMessage2,
								   Long customLong, Long customLong2, Double customValue, Double customValue2, Long clientTime,
								   Double latitude, Double longitude, Double altitude, Boolean isNullClientTime, Long achievementIncrement,
								   String city, String state, String zip, String country, String locationDescription) {
		AnalyticShortResponse analyticShortResponse = new AnalyticShortResponse();
		analyticShortResponse.setTag(analyticTag);
		analyticShortResponse.setCustomId(customId);
		analyticShortResponse.setCustomType(customType);
		analyticShortResponse.setCustomMessage(customMessage);
		analyticShortResponse.setCustomMessage2(customMessage2);
		analyticShortResponse.setCustomLong(customLong);
		analyticShortResponse.setCustomLong2(customLong2);
		analyticShortResponse.setCustomValue(customValue);
		analyticShortResponse.setCustomValue2(customValue2);
		analyticShortResponse.setClientTime(clientTime);
		analyticShortResponse.setLatitude(latitude);
		analyticShortResponse.setLongitude(longitude);
		analyticShortResponse.setBackgroundEvent(isNullClientTime);
		analyticShortResponse.setAchievementIncrement(achievementIncrement);
		analyticShortResponse.setCity(city);
		analyticShortResponse.setState(state);
		analyticShortResponse.setZip(zip);
		analyticShortResponse.setCountry(country);
		analyticShortResponse.setLocationDescription(locationDescription);
		queueAnalyticInBatch(analyticShortResponse);
	}

	/**
	 * These bypass the buffer, the action window and the frequency limit, and go straight to the
	 * batch service.
	 */
	public void skipBufferAnalyticChunks(ArrayList<AnalyticsBufferChunk> analyticChunks) {
		for(AnalyticsBufferChunk analyticsBufferChunk : analyticChunks) {
			queueAnalyticsInBatch(analyticsBufferChunk.mAnalytics);
		}
	}

	public void skipBufferAnalytics(AnalyticShortResponse... analyticShortResponseArray) {
		for(AnalyticShortResponse analyticShortResponse : analyticShortResponseArray) {
			queueAnalyticInBatch(analyticShortResponse);
		}
	}

	public void skipBufferAnalyticsChunk(AnalyticsBufferChunk analyticChunk) {
		queueAnalyticsInBatch(analyticChunk.mAnalytics);
	}

	public void skipBufferSingleAnalytic(AnalyticShortResponse analyticResponse) {
		queueAnalyticInBatch(analyticResponse);
	}

	/**
	 * Starts the buffer for analytics.
	 */
	public void startCircularBuffer() {
		// Removing pending callbacks first keeps at most one loop scheduled, however often this is
		// called.
		mHandler.removeCallbacks(bufferRunnable);
		mHandler.post(bufferRunnable);
	}

	/**
	 * Unregisters the listener stored under the given key.
	 *
	 * @param listenerKey
	 * @return Returns TRUE if this listener was successfully removed.
	 */
	public boolean unregisterListener(String listenerKey) {
		synchronized (mListeners) {
			return (mListeners.remove(listenerKey) != null);
		}
	}


	/**
	 * Use this method to update the accountId for this buffer.
	 * @param accountId
	 */
	public void updateAccountId(Long accountId) {
		// Flush the buffer. Just in case there is a queue in the buffer to set.
		synchronized (mAnalyticsBuffer) {
			// The flush happens before mAccountId changes, so anything queued from the old buffer
			// goes out under the previous account id.
			flush();
		}

		mAccountId = accountId;

		// Now update the new account id.
		if(mAnalyticsBatchService != null) {
			// The batch service receives -1 when the account id is cleared.
			mAnalyticsBatchService.updateAccountId((accountId == null ? -1 : accountId));
		}

		// Make sure the service is running after updating the new account id.
		startCircularBuffer();
	}








	private Runnable bufferRunnable = new Runnable() {
		@Override
		public void run() {
			if(!bufferLoop()) {
				if(DEBUG) LogCat.w(TAG, "An issue occurred last circular analytics buffer loop.");
			} else {
				// The loop is rescheduled only after a successful pass.
				mHandler.postDelayed(this, BUFFER_LOOP_FREQUENCY_MILLIS);
			}
		}
	};

}
