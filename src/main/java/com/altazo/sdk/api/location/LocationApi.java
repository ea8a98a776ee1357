/*
 * Wraps six location endpoints as deferred call objects. Each public method packs the caller's
 * parameter map and callbacks into an AltazoApiCall or AltazoApiCallV2, and that object runs the
 * anonymous executor later with a task and a result map. Every executor follows the same order:
 * declare the accepted parameters through a ParamBuilder unless the task already has them, check
 * them with validateMethod, then send the request through processRequest or processRequestV2 and
 * parse the reply into the given class. All six share the altazo instance and TAG inherited from
 * AltazoApi, and each returns null when validation fails.
 */
package com.altazo.sdk.api.location;

import android.location.Location;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedGeoPointResponse;

import java.util.Map;

public class LocationApi extends AltazoApi {

    /**
     * TAG is set after super, so every call object built below gets this class's simple name as
     * its label.
     */
    public LocationApi(Altazo altazo) {
        super(altazo);
        TAG = LocationApi.class.getSimpleName();
    }

    /**
     * None of the declared parameters is marked required. A caller may therefore send an
     * accountId, a Location object, or bare latitude and longitude doubles, plus the optional data
     * and responseFilters strings. The reply is parsed into WrappedGeoPointResponse.
     */
    public AltazoApiCall<WrappedGeoPointResponse> getLocationByTrilateration(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<WrappedGeoPointResponse>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutor<WrappedGeoPointResponse>() {
            @Override
            public WrappedGeoPointResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                // The declarations are built only when builtApiParams reports none for this task,
                // so running the same task again does not declare them twice. addAllBuiltParams
                // comes after the last buildParam in every builder block in this class.
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);
                    builder.buildParam("accountId", Long.class);
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.buildParam("data", String.class);
                    builder.buildParam("responseFilters", String.class);
                    builder.addAllBuiltParams();
                }
                // Validation runs only after the declarations exist. If it fails, no request is
                // sent and the executor returns null instead of a response.
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/account/location/trilaterate", resultParams,
                            RequestType.REQUEST_TYPE_POST, WrappedGeoPointResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * udid and the data/dataFile pair carry isRequired. data and dataFile each name the other
     * through orRequired, and only dataFile is flagged isFileUpload. sourceTime and
     * minimumSampleSize are optional, with no defaults declared.
     */
    public AltazoApiCall<AltazoResponse> cacheTrilaterationData(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, parameters, ApiManager.decodeString(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);
                    builder.buildParam("udid", String.class).isRequired();
                    builder.buildParam("sourceTime", Long.class);
                    builder.buildParam("minimumSampleSize", Integer.class);
                    builder.buildParam("data", String.class).isRequired().orRequired("dataFile");
                    builder.buildParam("dataFile", String.class).isRequired().orRequired("data").isFileUpload();
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/location/trilaterate/cache", resultParams,
                            RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Sends its payload differently from cacheTrilaterationData. The one required string,
     * trilatCacheRequest, is declared as the request body with content type application/json
     * rather than as a separate field.
     */
    public AltazoApiCall<AltazoResponse> cacheTrilaterationDataSubmit(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);
                    builder.buildParam("trilatCacheRequest", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    // This optional Boolean is flagged isCompressionIndicator and is not declared
                    // as a body, so it stays apart from the JSON payload declared above.
                    builder.buildParam("_compressRequest_", Boolean.class).isCompressionIndicator();
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/location/trilaterate/cache/submit", resultParams,
                            RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Positions can be given two ways, both for the device's current spot and for a chosen map
     * spot: as a Location object or as separate latitude and longitude doubles. Several keys also
     * accept a second spelling through alternativeKey; for example, currentlatitude is an
     * alternative to currentLatitude.
     */
    public AltazoApiCall<LocationSearchResponse> searchLocations(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCall<LocationSearchResponse>(altazo, TAG, parameters, ApiManager.decodeString(""), new IAltazoExecutor<LocationSearchResponse>() {
            @Override
            public LocationSearchResponse execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("accountId", Long.class);
                    builder.buildParam("currentLocation", Location.class);
                    builder.buildParam("currentLatitude", Double.class).alternativeKey("currentlatitude");
                    builder.buildParam("currentLongitude", Double.class).alternativeKey("currentlongitude");
                    builder.buildParam("query", String.class);
                    builder.buildParam("zipCode", String.class).alternativeKey("zipcode");
                    builder.buildParam("selectedMapLocation", Location.class);
                    builder.buildParam("selectedMapLatitude", Double.class).alternativeKey("selectedMaplatitude");
                    builder.buildParam("selectedMapLongitude", Double.class).alternativeKey("selectedMaplongitude");
                    // The four defaulted parameters are the only ones in this file with
                    // defaultValue. A search that supplies only query therefore gets a searchRange
                    // of 5.0, useGeocode false, start 0 and limit 20 unless the caller overrides
                    // them.
                    builder.buildParam("searchRange", Double.class).defaultValue(5.0);
                    builder.buildParam("useGeocode", Boolean.class).defaultValue(false);
                    builder.buildParam("start", Integer.class).defaultValue(0).alternativeKey("");
                    builder.buildParam("limit", Integer.class).defaultValue(20).alternativeKey("");
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, task, resultParams)) {
                    return processRequest(altazo, task, "/location/search", resultParams,
                            RequestType.REQUEST_TYPE_POST, LocationSearchResponse.class);
                }
                return null;
            }
        }, callback);
    }

    /**
     * This is the V2 form. It returns a com.altazo.sdk.data.Location directly, through
     * AltazoApiCallV2 and IAltazoExecutorV2, instead of a wrapped response object. Its single
     * required location parameter is a JSON string sent as the request body and posted to
     * /location.
     */
    public AltazoApiCallV2<com.altazo.sdk.data.Location> create(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCallV2<com.altazo.sdk.data.Location>(altazo, TAG, parameters, AltazoTaskObjects.xorDecodeLogString(""), new IAltazoExecutorV2<com.altazo.sdk.data.Location>() {
            @Override
            public com.altazo.sdk.data.Location execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);
                    builder.buildParam("location", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, task, resultParams)) {
                    // processRequestV2 takes one more argument than processRequest. Both create
                    // and update pass null for it.
                    return processRequestV2(altazo, task, "/location", resultParams,
                            RequestType.REQUEST_TYPE_POST, com.altazo.sdk.data.Location.class, null);
                }
                return null;
            }
        }, callback);
    }

    /**
     * Declares the same single JSON body parameter as create, but sends it with PUT instead of
     * POST.
     */
    public AltazoApiCallV2<com.altazo.sdk.data.Location> update(Map<String, Object>parameters, Object... callback) {
        return new AltazoApiCallV2<com.altazo.sdk.data.Location>(altazo, TAG, parameters, ApiManager.decodeString(""), new IAltazoExecutorV2<com.altazo.sdk.data.Location>() {
            @Override
            public com.altazo.sdk.data.Location execute(AltazoTaskObjects task, Map<String, Object> resultParams) throws AltazoException {
                if (!builtApiParams(task)) {
                    ParamBuilder builder = builder(task);
                    builder.buildParam("location", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    builder.addAllBuiltParams();
                }
                if(validateMethod(altazo, task, resultParams)) {
                    // Unlike every other method in this file, the path is not a fixed literal. It
                    // is joined at execution time from a decode helper's output and a value read
                    // from resultParams, so it can differ from call to call.
                    return processRequestV2(altazo, task, WrappedAddress.decodeString("")+resultParams.get(""),
                            resultParams, RequestType.REQUEST_TYPE_PUT, com.altazo.sdk.data.Location.class, null);
                }
                return null;
            }
        }, callback);
    }
}
