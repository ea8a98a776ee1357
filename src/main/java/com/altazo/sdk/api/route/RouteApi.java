/*
 * Exposes route operations as deferred call objects: each method wraps an executor, the caller's
 * params and extra objects in a V1 or V2 call object, and that object runs execute later. Inside
 * execute, parameter specs are declared through a ParamBuilder only when builtApiParams returns
 * false. validateMethod then checks params, and on success the request goes through the inherited
 * processRequest or processRequestV2. V1 methods post to fixed paths and parse into response
 * wrapper classes. V2 methods build the path from helper strings around a value read from params
 * and parse into data objects or lists, and every executor returns null when validation fails.
 */
package com.altazo.sdk.api.route;

import com.google.gson.reflect.TypeToken;
import com.altazo.playfield.networkcore.PFLog;
import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.data.Route;
import com.altazo.sdk.data.Shipment;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.data.Stop;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IPostApiJsonEditor;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.RouteListResponse;
import com.altazo.sdk.responses.RouteResponse;
import com.altazo.sdk.responses.TripSpanResponse;
import com.altazo.support.unsigned.UNumber;
import com.altazo.support.unsigned.Unsigned;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteApi extends AltazoApi {

    public RouteApi(Altazo altazo) {
        super(altazo);
        // TAG is inherited and reassigned here, so every call object built below receives this
        // class's simple name as its tag.
        TAG = RouteApi.class.getSimpleName();
    }

    /**
     * Builds a V1 call for one route; nothing is sent until the returned call runs its executor.
     */
    public AltazoApiCall<RouteResponse> getRoute(Map<String, Object> params, Object...objects) {

        return new AltazoApiCall<>(altazo, TAG, params, UNumber.decryptString(""), new IAltazoExecutor<RouteResponse>() {
            @Override
            public RouteResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {


                // The specs are declared only when builtApiParams reports false, so they are not
                // declared a second time once they have been built.
                if(!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    // Only accountId and routeId carry isRequired; the Boolean flags that follow
                    // are declared without it.
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("routeId", Long.class).isRequired();
                    paramBuilder.buildParam("returnDirections", Boolean.class);
                    paramBuilder.buildParam("returnStops", Boolean.class);
                    paramBuilder.buildParam("useTripId", Boolean.class);
                    paramBuilder.buildParam("returnNotes", Boolean.class);
                    paramBuilder.buildParam("returnWaypointNotes", Boolean.class);
                    paramBuilder.buildParam("returnVehicle", Boolean.class);
                    paramBuilder.buildParam("routingOnly", Boolean.class);
                    // This must follow the last buildParam call, or any spec declared after it
                    // would be left out.
                    paramBuilder.addAllBuiltParams();
                }

                // The request is only sent when validateMethod accepts params; otherwise the
                // executor returns null rather than throwing, so callers must handle a null
                // result.
                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // POSTs to the fixed path and has the reply parsed into RouteResponse.
                    return processRequest(altazo, altazoTaskObjects, "/route/get", params, RequestType.REQUEST_TYPE_POST, RouteResponse.class);
                }

                return null;
            }
        }, objects);
    }

    /**
     * V1 list call taking a required accountId and an optional Boolean completed.
     */
    public AltazoApiCall<RouteListResponse> getRouteList(Map<String, Object> params, Object...objects) {


        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decryptString(""), new IAltazoExecutor<RouteListResponse>() {

            @Override
            public RouteListResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {


                if(!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("completed", Boolean.class);
                    paramBuilder.addAllBuiltParams();
                }

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // Response JSON is run through a format template before it is parsed
                    altazoTaskObjects.setPostApiJsonEditor(new IPostApiJsonEditor() {
                        @Override
                        public String postProcessJson(String postJson) {
                            // The template needs one conversion that consumes postJson; a template
                            // with more argument conversions makes String.format throw
                            // MissingFormatArgumentException, and a literal percent sign in it
                            // must be written as %%.
                            return String.format(PFMessageInputStream.decryptString(""), postJson);
                        }
                    });
                    // The editor is attached to the same task objects handed to processRequest,
                    // and it is set before this call.
                    return processRequest(altazo, altazoTaskObjects, "/route/list", params, RequestType.REQUEST_TYPE_POST, RouteListResponse.class);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCall<TripSpanResponse> getRouteTimes(Map<String, Object> params, Object...objects) {

        return new AltazoApiCall<>(altazo, TAG, params, PFLog.decryptString(""), new IAltazoExecutor<TripSpanResponse>() {
            @Override
            public TripSpanResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {


                if(!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("routeId", Long.class).isRequired();
                    paramBuilder.buildParam("includePadding", Boolean.class);
                    paramBuilder.addAllBuiltParams();
                }

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // Same flow as getRoute, posting to the timespan path and parsing into
                    // TripSpanResponse.
                    return processRequest(altazo, altazoTaskObjects, "/route/timespan", params, RequestType.REQUEST_TYPE_POST, TripSpanResponse.class);
                }

                return null;
            }
        }, objects);
    }

    /**
     * V2 call for one route; unlike the V1 methods it declares no parameter specs.
     */
    public AltazoApiCallV2<Route> get(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<Route>(altazo, TAG, params, PFLog.decryptString(""), new IAltazoExecutorV2<Route>() {
            @Override
            public Route execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                // The returned flag is not checked and no builder runs, so this method adds no
                // specs of its own before validateMethod.
                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // The GET path is a helper prefix followed by a value read from params; if the
                    // map has no such entry, string concatenation appends the text null. The last
                    // argument is the Type, left null because Route.class names the result.
                    return processRequestV2(altazo, altazoTaskObjects, WrappedAddress.decryptString("") + params.get(""), params, RequestType.REQUEST_TYPE_GET, Route.class, null);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<List<Stop>> getRouteStops(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<List<Stop>>(altazo, TAG, params, UNumber.decryptString(""), new IAltazoExecutorV2<List<Stop>>() {
            @Override
            public List<Stop> execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // The anonymous TypeToken subclass keeps the ArrayList<Stop> type argument
                    // that erasure would drop, so Gson builds Stop elements instead of generic
                    // maps.
                    Type listType = new TypeToken<ArrayList<Stop>>(){}.getType();
                    // Here the Class argument is null and the list Type is passed instead; the
                    // path puts the params value between a prefix and a suffix.
                    return processRequestV2(altazo, altazoTaskObjects, ApacheResourceLoader.decryptString("") + params.get("") + PFLog.decryptString(""), params, RequestType.REQUEST_TYPE_GET, null, listType);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<List<Shipment>> getRouteShipments(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<List<Shipment>>(altazo, TAG, params, PFLog.decryptString(""), new IAltazoExecutorV2<List<Shipment>>() {
            @Override
            public List<Shipment> execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // Same TypeToken approach as the stops call, here so each element is parsed as
                    // a Shipment.
                    Type listType = new TypeToken<ArrayList<Shipment>>(){}.getType();
                    return processRequestV2(altazo, altazoTaskObjects, PFMessageInputStream.decryptString("") + params.get("") + AltazoBaseObject.xorDecode(""), params, RequestType.REQUEST_TYPE_GET, null, listType);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<Route> approveRoute(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<Route>(altazo, TAG, params, UNumber.decryptString(""), new IAltazoExecutorV2<Route>() {
            @Override
            public Route execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // POST with no declared body spec; the reply is parsed into Route, and the
                    // path puts the params value between helper strings.
                    return processRequestV2(altazo, altazoTaskObjects, Unsigned.decryptString("") + params.get("") + DistanceComparator.xorDecode(""), params, RequestType.REQUEST_TYPE_POST, Route.class, null);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<Route> disapproveRoute(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<Route>(altazo, TAG, params, UNumber.decryptString(""), new IAltazoExecutorV2<Route>() {
            @Override
            public Route execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // Same shape as approveRoute; only the prefix and suffix helpers around the
                    // params value differ.
                    return processRequestV2(altazo, altazoTaskObjects, TimedObjectHolder.decryptString("") + params.get("") + AltazoEndpoints.decryptString(""), params, RequestType.REQUEST_TYPE_POST, Route.class, null);
                }

                return null;
            }
        }, objects);
    }

}
