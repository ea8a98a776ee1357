/*
 * Wraps the single /mission/find endpoint as a deferred AltazoApiCall. Its executor declares the
 * parameters when builtApiParams(objects) is false and runs validateMethod. It then POSTs and
 * parses a WrappedMissionListResponse, or returns null without a request when validation fails.
 */
package com.altazo.sdk.api.games;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.AppVersion;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.WrappedMissionListResponse;

import java.util.Map;

/**
 * Mission calls. Home ads are missions whose games, packs and levels hold the ad content.
 */
public class MissionApi extends AltazoApi {

    /**
     * TAG is set after super(altazo) so that every call built here carries "MissionApi" as its
     * tag.
     */
    public MissionApi(Altazo altazo) {
        super(altazo);
        TAG = MissionApi.class.getSimpleName();
    }

    /**
     * Find the missions available to the account, optionally only the given missionIds
     * @param params [required appKey; optional deviceId, accountId, suffix, appVersion, start, limit, randomize, targetedAdsOnly, missionIds, location]
     * @return WrappedMissionListResponse from /mission/find
     */
    public AltazoApiCall<WrappedMissionListResponse> findMissions(Map<String, Object> params, Object... inputObjects) {

        // appKey is the only required parameter. Account, version, paging, location and the
        // missionIds list are all optional.
        return new AltazoApiCall<WrappedMissionListResponse>(altazo, TAG, params, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedMissionListResponse>() {
            @Override
            public WrappedMissionListResponse execute(AltazoTaskObjects objects, Map<String, Object> params) throws AltazoException {

                if (!builtApiParams(objects)) {

                    addParam(objects, false, "deviceId", String.class);
                    addParam(objects, false, "accountId", Long.class);
                    addParam(objects, true, "appKey", String.class);
                    addParam(objects, false, "suffix", String.class);
                    // appVersion is declared with the SDK's AppVersion type and location with
                    // android.location.Location, not as strings.
                    addParam(objects, false, "appVersion", AppVersion.class);
                    addParam(objects, false, "start", Integer.class);
                    addParam(objects, false, "limit", Integer.class);
                    addParam(objects, false, "randomize", Boolean.class);
                    addParam(objects, false, "targetedAdsOnly", Boolean.class);
                    // missionIds is the only parameter in this method that gets the extra true
                    // argument.
                    addParam(objects, false, "missionIds", Long.class, true);
                    addParam(objects, false, "location", Location.class);
                }

                if (validateMethod(altazo, objects, params)) {
                    return processRequest(altazo, objects, "/mission/find", params, RequestType.REQUEST_TYPE_POST, WrappedMissionListResponse.class);
                }
                else {
                    return null;
                }
            }
        }, inputObjects);
    }
}
