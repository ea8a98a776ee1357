/*
 * Wraps the trip endpoints of a remote service as call objects that search, create, read, change
 * and process trips. Each public method other than the constructor returns an AltazoApiCall or
 * AltazoApiCallV2 built from the shared altazo instance, TAG, the caller's request map, one
 * further argument and an anonymous executor whose execute method holds the request logic. Every
 * execute follows the same order: declare accepted parameters through ParamBuilder unless
 * builtApiParams reports them built, check the request with validateMethod, then send it with an
 * HTTP verb and response class. A failed validation yields null instead of a response;
 * search-style methods return TripSearchResponse, the rest a Trip or Void.
 */
package com.altazo.sdk.api.route;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.TimedObjectHolder;
import com.altazo.playfield.networkcore.support.wifi.WrappedAddress;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.ApiManager;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.api.AltazoBaseObject;
import com.altazo.sdk.comparators.CompatibilityComparator;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.data.Trip;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.helpers.StringHelper;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;
import com.altazo.sdk.loader.ApacheResourceLoader;
import com.altazo.sdk.responses.TripSearchResponse;
import com.altazo.support.unsigned.Unsigned;

import java.util.Map;

/**
 * Holds no state of its own beyond what AltazoApi provides; each method uses the inherited altazo
 * and TAG and the inherited helpers builtApiParams, builder, validateMethod, processRequest and
 * processRequestV2.
 */
public class TripApi extends AltazoApi {

    public TripApi(Altazo altazo) {
        super(altazo);
        // TAG is an inherited field set after super(altazo) returns, so code in the superclass
        // constructor cannot see this value; every call object built below is handed the simple
        // class name "TripApi".
        TAG = TripApi.class.getSimpleName();
    }

    /**
     * Search returns the older AltazoApiCall type with an IAltazoExecutor, unlike the single-trip
     * methods, which use the V2 pair and processRequestV2.
     */
    public AltazoApiCall<TripSearchResponse> search(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCall<TripSearchResponse>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutor<TripSearchResponse>() {
            @Override
            public TripSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                // The declaration block runs only when builtApiParams(taskObjects) returns false;
                // on true it is skipped and no builder is created.
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    // The date range parameters are typed Long, have no default and are not marked
                    // required, unlike the trip body in create.
                    pb.buildParam("startDate", Long.class);
                    pb.buildParam("endDate", Long.class);
                    pb.buildParam("sortField", String.class).defaultValue("");
                    pb.buildParam("descending", Boolean.class).defaultValue(false);
                    // Worked defaults: a request carrying only startDate and endDate goes out with
                    // descending false, start 0, limit 20 and activeOnly true as declared here.
                    pb.buildParam("start", Integer.class).defaultValue(0);
                    pb.buildParam("limit", Integer.class).defaultValue(20);
                    pb.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    // addAllBuiltParams comes last, after every buildParam call, so all
                    // declarations in the block above are included.
                    pb.addAllBuiltParams();
                }

                TripSearchResponse searchResponse;
                // Validation failure is not thrown but turned into a null result, so callers must
                // handle null as well as AltazoException from the request itself.
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    // GET to the fixed path "/trip" with the request map; the older processRequest
                    // takes no trailing argument, unlike processRequestV2 below.
                    searchResponse = processRequest(altazo, taskObjects, "/trip", requestParams, RequestType.REQUEST_TYPE_GET, TripSearchResponse.class);
                }else{
                    searchResponse = null;
                }

                return searchResponse;
            }
        }, apiParams);
    }

    /**
     * Creates a trip by POSTing a JSON body to "/trip" and maps the reply to a Trip.
     */
    public AltazoApiCallV2<Trip> create(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    // The only parameter is a required String sent as the request body with JSON
                    // content type, so the caller passes the trip already serialized as JSON text.
                    pb.buildParam("trip", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    // POST to "/trip"; the trailing null argument is passed the same way by every
                    // V2 call in this class.
                    trip = processRequestV2(altazo, taskObjects, "/trip", requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Reads one trip with a GET whose path is assembled at run time from two parts.
     */
    public AltazoApiCallV2<Trip> get(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                // Here the return value is ignored and no ParamBuilder block follows, so this
                // operation declares no parameters of its own.
                builtApiParams(taskObjects);

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    // The path joins a helper result with a value taken from the request map; Java
                    // string concatenation renders a missing (null) value as the text "null"
                    // instead of failing.
                    trip = processRequestV2(altazo, taskObjects, StringHelper.D("") + requestParams.get(""), requestParams, RequestType.REQUEST_TYPE_GET, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Deletes a trip through a DELETE request on an assembled path and maps the reply to a Trip.
     */
    public AltazoApiCallV2<Trip> delete(Map<String, Object> requestParams, Object... apiParams) {
        // The fourth constructor argument is the literal "delete", where every other method here
        // passes the result of a D call.
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, "delete", new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    // deleteOriginal is an Integer defaulting to 0, so a request without it is
                    // sent with the value 0.
                    pb.buildParam("deleteOriginal", Integer.class).defaultValue(0);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, WrappedAddress.D("") + requestParams.get(""), requestParams, RequestType.REQUEST_TYPE_DELETE, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Updates a trip with a PUT carrying the same required JSON body as create, on a path
     * assembled from a helper result and a request-map value.
     */
    public AltazoApiCallV2<Trip> update(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("trip", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, Unsigned.D("") + requestParams.get(""), requestParams, RequestType.REQUEST_TYPE_PUT, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Same parameter set and defaults as search, but the GET goes to the fixed path "/trip/match".
     */
    public AltazoApiCall<TripSearchResponse> searchMatches(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCall<TripSearchResponse>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutor<TripSearchResponse>() {
            @Override
            public TripSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("startDate", Long.class);
                    pb.buildParam("endDate", Long.class);
                    pb.buildParam("sortField", String.class).defaultValue("");
                    pb.buildParam("descending", Boolean.class).defaultValue(false);
                    pb.buildParam("start", Integer.class).defaultValue(0);
                    pb.buildParam("limit", Integer.class).defaultValue(20);
                    pb.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    pb.addAllBuiltParams();
                }

                TripSearchResponse tripSearchResponse;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    tripSearchResponse = processRequest(altazo, taskObjects, "/trip/match", requestParams, RequestType.REQUEST_TYPE_GET, TripSearchResponse.class);
                }else{
                    tripSearchResponse = null;
                }

                return tripSearchResponse;
            }
        }, apiParams);
    }

    /**
     * Lists matches for one trip: a GET to a three-part path with the request-map value in the
     * middle.
     */
    public AltazoApiCall<TripSearchResponse> getMatches(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCall<TripSearchResponse>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutor<TripSearchResponse>() {
            @Override
            public TripSearchResponse execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    // Unlike search and searchMatches, no startDate or endDate is declared; only
                    // sorting, paging and activeOnly with defaults "", false, 0, 20 and true.
                    pb.buildParam("sortField", String.class).defaultValue("");
                    pb.buildParam("descending", Boolean.class).defaultValue(false);
                    pb.buildParam("start", Integer.class).defaultValue(0);
                    pb.buildParam("limit", Integer.class).defaultValue(20);
                    pb.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    pb.addAllBuiltParams();
                }

                TripSearchResponse tripSearchResponse;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    tripSearchResponse = processRequest(altazo, taskObjects, Unsigned.D("") + requestParams.get("") + MachTimer.D(""), requestParams, RequestType.REQUEST_TYPE_GET, TripSearchResponse.class);
                }else{
                    tripSearchResponse = null;
                }

                return tripSearchResponse;
            }
        }, apiParams);
    }

    /**
     * ride, flexible and drive share one shape: a single Boolean recurrence parameter defaulting
     * to false and a POST returning a Trip; they differ only in the pieces that build the path.
     */
    public AltazoApiCallV2<Trip> ride(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    // With recurrence omitted, the declared default false is used.
                    pb.buildParam("recurrence", Boolean.class).defaultValue(false);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    // The path is the first helper result, then the request-map value, then the
                    // second helper result, concatenated in that order.
                    trip = processRequestV2(altazo, taskObjects, AltazoApiCall.D("") + requestParams.get("") + AltazoEndpoints.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Same parameter declaration and verb as ride; only the path pieces differ.
     */
    public AltazoApiCallV2<Trip> flexible(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("recurrence", Boolean.class).defaultValue(false);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, TimedObjectHolder.D("") + requestParams.get("") + AltazoBaseObject.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Same parameter declaration and verb as ride and flexible; only the path pieces differ.
     */
    public AltazoApiCallV2<Trip> drive(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("recurrence", Boolean.class).defaultValue(false);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, WrappedAddress.D("") + requestParams.get("") + JsonHelp.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Triggers match processing with a POST to "/trip/match/process" and returns no body.
     */
    public AltazoApiCallV2<Void> matchProcess(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Void>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Void>() {
            @Override
            public Void execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                // The return value is ignored and nothing is declared, so the request map is
                // validated without any parameters declared here.
                builtApiParams(taskObjects);

                Void vd;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    // The response class is null cast to Class<Void>; since Void has no instances,
                    // the result can only be null, and success shows only as the absence of an
                    // AltazoException.
                    vd = processRequestV2(altazo, taskObjects, "/trip/match/process", requestParams, RequestType.REQUEST_TYPE_POST, (Class<Void>) null, null);
                }else{
                    vd = null;
                }

                return vd;
            }
        }, apiParams);
    }

    /**
     * updateShipments, updateRecurrenceShipments, updateLocations and updateRecurrenceLocations
     * share one shape: the required JSON trip body from create, a POST, and a Trip result; they
     * differ only in the path pieces.
     */
    public AltazoApiCallV2<Trip> updateShipments(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("trip", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    // Three-part path: helper result, request-map value, second helper result.
                    trip = processRequestV2(altazo, taskObjects, StopWatch.D("") + requestParams.get("") + JsonHelp.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Same body declaration and POST as updateShipments, with different path pieces.
     */
    public AltazoApiCallV2<Trip> updateRecurrenceShipments(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("trip", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, JsonHelp.D("") + requestParams.get("") + ApacheResourceLoader.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Same body declaration and POST as updateShipments, with different path pieces.
     */
    public AltazoApiCallV2<Trip> updateLocations(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("trip", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, ApiManager.D("") + requestParams.get("") + AltazoTaskObjects.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Same body declaration and POST as the other update methods, but its fourth constructor
     * argument comes from CompatibilityComparator.D where those use WrappedAddress.D.
     */
    public AltazoApiCallV2<Trip> updateRecurrenceLocations(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, CompatibilityComparator.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                if (! builtApiParams(taskObjects)) {
                    ParamBuilder pb = builder(taskObjects);
                    pb.buildParam("trip", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    pb.addAllBuiltParams();
                }

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, WrappedAddress.D("") + requestParams.get("") + MachTimer.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

    /**
     * Cancels a trip with a POST on a three-part path and maps the reply to a Trip.
     */
    public AltazoApiCallV2<Trip> cancel(Map<String, Object> requestParams, Object... apiParams) {
        return new AltazoApiCallV2<Trip>(altazo, TAG, requestParams, WrappedAddress.D(""), new IAltazoExecutorV2<Trip>() {
            @Override
            public Trip execute(AltazoTaskObjects taskObjects, Map<String, Object> requestParams) throws AltazoException {
                // As in get and matchProcess, the return value is ignored and no parameters are
                // declared before validation.
                builtApiParams(taskObjects);

                Trip trip;
                if (validateMethod(altazo, taskObjects, requestParams)) {
                    trip = processRequestV2(altazo, taskObjects, AltazoTaskObjects.D("") + requestParams.get("") + StopWatch.D(""), requestParams, RequestType.REQUEST_TYPE_POST, Trip.class, null);
                }else{
                    trip = null;
                }

                return trip;
            }
        }, apiParams);
    }

}
