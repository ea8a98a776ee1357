package com.altazo.common.api;

import android.location.Location;

import com.google.common.collect.Maps;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnFinishedV2;
import com.altazo.sdk.responses.AltazoResponse;

import java.util.Map;

/**
 * Provides an abstraction layer for API endpoint access calls
 * to ease managing the state requirements in the Altazo SDK
 */
public class ApiGroupHelper {
	protected AltazoApiHelper apiHelper;

	protected ApiGroupHelper(AltazoApiHelper apiHelper) {
		this.apiHelper = apiHelper;
	}

	/** Returns true if a call is already running; otherwise resets the parameters. */
	protected boolean isRunning() {
		if(apiHelper.isRunning()){
			return true;
		} else {
			// Checking has a side effect: when no call is running, params is replaced with a fresh
			// map. Call this before any add, or earlier values are lost.
			apiHelper.params = Maps.newHashMap();
			return false;
		}
	}

	protected void add(String key, Object value) {
		// The two-argument form drops null values. Pass skipNull as false to store an explicit
		// null.
		add(key, value, true);
	}

	protected void add(String key, Object value, boolean skipNull) {
		if (skipNull && value == null) return;
		apiHelper.params.put(key, value);
	}

	/** 
	 * Processes the common parameters with the current state, and then hands the call
	 * to the SDK to process */
	protected <T extends AltazoResponse, V extends T> void processApiCall(AltazoApiCall<T> apiCall, IOnFinished<V> finishedCallback) {
		// Common parameters are applied at dispatch, after the call's own keys have been added.
		apiHelper.processCommonParams();
		apiHelper.processApiCall(apiCall, finishedCallback);
	}

	protected <T, V extends T> void processApiCall(AltazoApiCallV2<T> apiCall, IOnFinishedV2<V> finishedCallback) {
		apiHelper.processCommonParams();
		apiHelper.processApiCall(apiCall, finishedCallback);
	}

	protected Altazo altazo() {
		return apiHelper.altazo();
	}

	protected String deviceId() {
		return apiHelper.altazo().getDeviceId();
	}

	protected Long accountId() {
		return apiHelper.accountId;
	}

	protected String appKey() {
		return apiHelper.altazo().getAppKey();
	}

	protected Map<String, Object> params() {
		return apiHelper.params;
	}

	protected Location location() {
	    return apiHelper.getLocation();
	}

}
