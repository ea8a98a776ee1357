/*
 * Builds the tracking calls of the Altazo API, each of which returns a new AltazoApiCall that
 * wraps an IAltazoExecutor for one endpoint. When an executor runs, it declares that endpoint's
 * parameters if builtApiParams reports they are not yet built. It then passes the caller's params
 * through validateMethod and, only when that returns true, posts them with processRequest to the
 * endpoint and parses the reply into the given response class. Every executor otherwise returns
 * null, so callers must expect a null result when validation fails.
 */
package com.altazo.sdk.api.route;

import android.location.Location;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.data.PathingStep;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.LegListResponse;
import com.altazo.sdk.responses.PreferredLocationListResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.StepListResponse;

import java.util.Map;

   /**
    * Groups the tracking endpoints: predicted locations, predicted paths, leg search, leg upload
    * and batch upload. All of them share the Altazo instance and TAG held by AltazoApi.
    */
   public class TrackingApi extends AltazoApi {
    
    /**
     * The Altazo instance goes to the superclass, which makes it available as the altazo field
     * that every executor below passes on to validateMethod and processRequest.
     */
    public TrackingApi(Altazo altazo) {
        super(altazo);
        
        // Sets TAG to "TrackingApi" before any call is built, so every AltazoApiCall created here
        // gets this tag.
        TAG = TrackingApi.class.getSimpleName();
    }
    
    /**
     * <h3>Fetches the predicted locations for an account that we're tracking</h3>
     *
     * @param params A map containing the params you wish to pass with your request.
     * 
     *      The supported Parameters are:
     * <ul>
     * <li><strong>accountId</strong>: Long (required) - The ID of the account you wish to fetch 
     *  the predicted locations for.</li>
     * <li><strong>dateCheck</strong>: Long (optional)</li>
     * <li><strong>threshold</strong>: Long (optional)</li>
     * </ul>
     *
     * @param callbacks The callbacks handed to the call.
     *
     * @return A call that posts to {@code /tracking/predicted/get} and yields a 
     *  {@code PreferredLocationListResponse}.
     */
    
    public AltazoApiCall<PreferredLocationListResponse> getPredictedLocations(
            Map<String, Object> params, Object... callbacks) {
    
        return new AltazoApiCall<PreferredLocationListResponse>(altazo, TAG, params, 
                PFLog.D(""), 
                new IAltazoExecutor<PreferredLocationListResponse> () {
            
            @Override
            public PreferredLocationListResponse execute(AltazoTaskObjects taskObjects, 
                    Map<String, Object> params) throws AltazoException {
                // The declarations run only while builtApiParams is false for these task objects.
                // The boolean passed to addParam follows the Javadoc's split, so accountId is the
                // only required parameter here.
                if (!builtApiParams(taskObjects)) {
                
                    addParam(taskObjects, true, "accountId", Long.class);
                    addParam(taskObjects, false, "dateCheck", Long.class);
                    addParam(taskObjects, false, "threshold", Long.class);
                }
                
                // Declarations must come before this check, because validation works against the
                // parameters registered on taskObjects.
                if (validateMethod(altazo, taskObjects, params)) {
                
                    return processRequest(altazo, taskObjects, "/tracking/predicted/get", params, 
                            AltazoApi.RequestType.REQUEST_TYPE_POST, 
                            PreferredLocationListResponse.class);
                }
                
                // Reached when validateMethod returns false, so the call yields no response
                // object.
                return null;
            }
        }, callbacks);
    }
    
    /**
     * Builds a call that posts to /tracking/path/get and parses the reply as a StepListResponse of
     * predicted steps between two steps.
     */
    public AltazoApiCall<StepListResponse> getPredictedPath(Map<String, Object> params, 
            Object... callbacks) {
        return new AltazoApiCall<StepListResponse>(altazo, TAG, params,
                BuildConfig.D(""),
                new IAltazoExecutor<StepListResponse>() {
                    
                    @Override
                    public StepListResponse execute(AltazoTaskObjects taskObjects,
                                                    Map<String, Object> params) throws AltazoException {
                        // All three parameters are declared required, so a request missing
                        // accountId, startStepId or endStepId does not pass validateMethod as
                        // true.
                        if (!builtApiParams(taskObjects)) {
                            addParam(taskObjects, true, "accountId", Long.class);
                            addParam(taskObjects, true, "startStepId", Long.class);
                            addParam(taskObjects, true, "endStepId", Long.class);
                        }
    
                        if (validateMethod(altazo, taskObjects, params)) {
                            return processRequest(altazo, taskObjects, "/tracking/path/get", params,
                                    AltazoApi.RequestType.REQUEST_TYPE_POST,
                                    StepListResponse.class);
                        }
                        // Reached when validation does not pass, so the caller receives null
                        // instead of a StepListResponse.
                        return null;
                    }
                }, callbacks);
    }
    
    /**
     * Builds a search call to /tracking/search that yields a LegListResponse. Every filter is
     * optional, so even an empty params map can reach processRequest.
     */
    public AltazoApiCall<LegListResponse> getTrackingLegs(Map<String, Object> params,
            Object... callbacks) {
    
        return new AltazoApiCall<LegListResponse>(altazo, TAG, params,
                BuildConfig.D(""), new IAltazoExecutor<LegListResponse>() {
            
            @Override
            public LegListResponse execute(AltazoTaskObjects taskObjects,
                                           Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(taskObjects)) {
                    // Every declaration passes false, so validation enforces no required key here.
                    // It only concerns keys that are supplied, such as the deviceId String, the
                    // Long date range or the Boolean getLastPoint.
                    addParam(taskObjects, false, "accountId", Long.class);
                    addParam(taskObjects, false, "deviceId", String.class);
        
                    addParam(taskObjects, false, "ownerId", Long.class);
                    addParam(taskObjects, false, "startDate", Long.class);
                    addParam(taskObjects, false, "endDate", Long.class);
                    addParam(taskObjects, false, "tags", String.class);
                    addParam(taskObjects, false, "getLastPoint", Boolean.class);
                }
    
                if (validateMethod(altazo, taskObjects, params)) {
                    return processRequest(altazo, taskObjects, "/tracking/search", params, 
                            AltazoApi.RequestType.REQUEST_TYPE_POST, LegListResponse.class);
                }
            
                return null;
            }
        }, callbacks);
    }
    
    /**
     * Builds an upload call to /tracking that yields a plain AltazoResponse.
     */
    public AltazoApiCall<AltazoResponse> saveTrackingLegs(Map<String, Object> params,
            Object... callbacks) {
    
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, 
                PFLog.D(""), new IAltazoExecutor<AltazoResponse>() {
    
                /**
                 * Uploads a leg with its steps.
                 *
                 * Required Params: distance, duration, startLat + startLng, startDate,
                 * endLat + endLng, endDate and steps (array of {@link PathingStep}).
                 * A {@link Location} under {@code startLocation} or {@code endLocation} is
                 * expanded into the matching lat/lng params.
                 */
                @Override
                public AltazoResponse execute(AltazoTaskObjects taskObjects,
                                              Map<String, Object> params) throws AltazoException {
                    // Of these parameters, only accountId and deviceId are optional. steps is the
                    // only declaration that passes a fifth argument.
                    if (!builtApiParams(taskObjects)) {
                        addParam(taskObjects, false, "accountId", Long.class);
                        addParam(taskObjects, false, "deviceId", String.class);
                        addParam(taskObjects, true, "distance", Double.class);
                        addParam(taskObjects, true, "duration", Long.class);

                        addParam(taskObjects, true, "startLat", Double.class);
                        addParam(taskObjects, true, "startLng", Double.class);
                        addParam(taskObjects, true, "startDate", Long.class);
                        addParam(taskObjects, true, "endLat", Double.class);
                        addParam(taskObjects, true, "endLng", Double.class);
                        addParam(taskObjects, true, "endDate", Long.class);
                        addParam(taskObjects, true, "steps", PathingStep.class, true);
                    }

                    // Location expansion runs before validateMethod so that the required startLat
                    // and startLng exist when validation checks them. For example, a startLocation
                    // at latitude 40.0 and longitude -74.0 becomes startLat 40.0 and startLng
                    // -74.0, replacing any values already under those keys.
                    if (params.containsKey("startLocation")) {
                        Location startLocation = (Location) params.get("startLocation");

                        if (startLocation != null) {
                            params.put("startLat", startLocation.getLatitude());
                            params.put("startLng", startLocation.getLongitude());
                        }

                        // The startLocation key is removed even when its value was null, so it is
                        // never sent. A null Location adds no coordinates, and startLat and
                        // startLng must then come from the caller directly.
                        params.remove("startLocation");
                    }

                    // Follows the same rules as startLocation, but fills endLat and endLng. The
                    // params map given to execute is changed in place.
                    if (params.containsKey("endLocation")) {
                        Location endLocation = (Location) params.get("endLocation");

                        if (endLocation != null) {
                            params.put("endLat", endLocation.getLatitude());
                            params.put("endLng", endLocation.getLongitude());
                        }

                        params.remove("endLocation");
                    }

                    // By this point the Location objects have become plain Double coordinates,
                    // matching the Double.class types declared above.
                    if (validateMethod(altazo, taskObjects, params)) {
                        return processRequest(altazo, taskObjects, "/tracking", params,
                                AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                    }

                    // Null means validation did not pass, and nothing was posted.
                    return null;
                }
            }, callbacks);
    }
    
    /**
     * <h3>Uploads tracking data in a batch</h3>
     * 
     * @param params A map containing the params you wish to pass with your request.
     * <ul>
     * <li><strong>data</strong>: String - The tracking data; required unless {@code dataFile} 
     * is set.</li>
     * <li><strong>dataFile</strong>: String - Sent as a file upload; required unless 
     * {@code data} is set.</li>
     * <li><strong>deviceId</strong>: String(optional)</li>
     * <li><strong>accountId</strong>: Long(optional)</li>
     * <li><strong>slaveUID</strong>: String(optional)</li>
     * <li><strong>generateAccounts</strong>: Integer(optional)</li>
     * <li><strong>updateAccountLocations</strong>: Integer(optional)</li>
     * </ul>
     *
     * @param callbacks The callbacks handed to the call.
     *
     * @return A call that posts to {@code /tracking/batch/create} and yields a 
     * {@link AltazoResponse}.
     */
    
    public AltazoApiCall<AltazoResponse> batchSaveTracking(Map<String, Object> params,
            Object... callbacks) {
        
        // Unlike the other calls, this one declares its parameters through a ParamBuilder, because
        // it needs either-or requirements and a file upload flag.
        return new AltazoApiCall<AltazoResponse>(altazo, TAG, params, 
                PFLog.D(""), new IAltazoExecutor<AltazoResponse>() {
            
            @Override
            public AltazoResponse execute(AltazoTaskObjects taskObjects, 
                                          Map<String, Object> params) throws AltazoException {
                
                if (!builtApiParams(taskObjects)) {
                
                    // The builder is bound to these taskObjects. It collects the buildParam chains
                    // below until addAllBuiltParams registers them.
                    ParamBuilder paramBuilder = builder(taskObjects);
                    
                    paramBuilder.buildParam("deviceId", String.class);
                    paramBuilder.buildParam("accountId", Long.class);
                    
                    // data and dataFile are each marked required but name the other in orRequired.
                    // Supplying either one should therefore satisfy the pair, so a request with
                    // only dataFile counts as complete.
                    paramBuilder.buildParam("data", String.class)
                            .isRequired()
                            .orRequired("dataFile");
    
                    // isFileUpload marks dataFile to be sent as an upload rather than an ordinary
                    // field, as the Javadoc describes.
                    paramBuilder.buildParam("dataFile", String.class)
                            .isRequired()
                            .orRequired("data")
                            .isFileUpload();
                    
                    paramBuilder.buildParam("slaveUID", String.class);
    
                    paramBuilder.buildParam("generateAccounts", Integer.class);
                    paramBuilder.buildParam("updateAccountLocations", Integer.class);
                    
                    // Runs last, after all seven buildParam chains, so every declaration and its
                    // modifiers are in place when they are added.
                    paramBuilder.addAllBuiltParams();
                }
                
                // The same gate as the other executors applies: the post to /tracking/batch/create
                // happens only when validateMethod returns true.
                if (validateMethod(altazo, taskObjects,params)) {
                
                    return processRequest(altazo, taskObjects, "/tracking/batch/create", params, 
                            AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                
                // Null means validation failed. This includes the case where neither data nor
                // dataFile was supplied, as far as orRequired enforces that.
                return null;
            }
        }, callbacks);
    }
}
