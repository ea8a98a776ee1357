/*
 * Wraps the server's application and placement endpoints as call objects. Each public method
 * returns a new AltazoApiCall that carries the caller's parameter map, the completion callbacks
 * and an executor. When the executor runs, it first declares the accepted parameters on the task
 * object, but only while builtApiParams reports they are not yet declared. It then asks
 * validateMethod to check the supplied map, and on success hands the map to processRequest with a
 * fixed path, POST and the class the reply is parsed into. A failed check makes execute return
 * null instead of a response. The class adds no fields of its own, so the calls share only the
 * inherited altazo instance and TAG.
 */
package com.altazo.sdk.api.application;

import android.location.Location;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.enums.AdSize;
import com.altazo.sdk.enums.ApplicationApiMap;
import com.altazo.sdk.enums.ModuleType;
import com.altazo.sdk.enums.PlatformType;
import com.altazo.sdk.enums.ScoringType;
import com.altazo.sdk.enums.TrilatProcessingType;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.responses.AccountListResponse;
import com.altazo.sdk.responses.ApplicationResponse;
import com.altazo.sdk.responses.ApplicationSearchResponse;
import com.altazo.sdk.responses.ApplicationShortSearchResponse;
import com.altazo.sdk.responses.PlacementSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;

/**
 * Each method here only constructs a call object. Any request happens inside the executor's
 * execute method, which checks the parameters and then posts to one fixed path per method.
 */
public class ApplicationApi extends AltazoApi {
    /**
     * TAG is assigned after super(altazo) returns, so any code in the AltazoApi constructor sees
     * its earlier value rather than this class name. Every call built below passes this TAG along.
     */
    public ApplicationApi(Altazo altazo) { super(altazo); TAG = ApplicationApi.class.getSimpleName(); }


    /**
     * Builds the call for /application/create. appName is the only parameter marked required;
     * every other key is optional. Defaults are declared for modules, authorizedCount, ipsFloor
     * and enableAPNSBadge. onComplete is forwarded unchanged to the call object.
     */
    public com.altazo.sdk.api.AltazoApiCall<ApplicationResponse> createApplication (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<ApplicationResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<ApplicationResponse>() {
            @Override
            public ApplicationResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                // The declarations run only while builtApiParams reports false for this task
                // object, so when it reports true the list is not declared again.
                // addAllBuiltParams is the last step of the block and must stay after every
                // buildParam.
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("deviceId", String.class);
                    pb.buildParam("accountId", Long.class);
                    // appName is the only required key in create, whereas update makes appName
                    // optional and requires appKey instead.
                    pb.buildParam("appName", String.class).isRequired();
                    pb.buildParam("about", String.class);
                    pb.buildParam("bundleId", String.class);
                    pb.buildParam("appIconAssetId", Long.class);
                    pb.buildParam("appLogoAssetId", Long.class);
                    pb.buildParam("facebookAppId", String.class);
                    pb.buildParam("facebookAppSecret", String.class);
                    pb.buildParam("googleApiKey", String.class);
                    pb.buildParam("updateEULADate", Boolean.class);
                    pb.buildParam("eulaVersion", String.class);
                    pb.buildParam("landingPageUrl", String.class);
                    pb.buildParam("showInActivities", Boolean.class);
                    pb.buildParam("activityDescription", String.class);
                    pb.buildParam("inviteWelcomeText", String.class);
                    pb.buildParam("invitePageUrl", String.class);
                    pb.buildParam("urlScheme", String.class);
                    pb.buildParam("platforms", String.class);
                    pb.buildParam("downloadUrls", String.class);
                    // categoryIds is marked as a list of Long values, unlike the scalar parameters
                    // around it. platforms and downloadUrls are plain strings here, while
                    // getApplicationList takes platforms as a list of PlatformType values.
                    pb.buildParam("categoryIds", Long.class).isList();
                    pb.buildParam("scoringType", ScoringType.class);
                    pb.buildParam("hintCost", Integer.class);
                    pb.buildParam("maxScore", Integer.class);
                    pb.buildParam("ticketsPerPoint", Float.class);
                    pb.buildParam("hasGameData", Boolean.class);
                    pb.buildParam("publicNotifications", Boolean.class);
                    pb.buildParam("useMatchingAlgorithm", Boolean.class);
                    pb.buildParam("globalTickets", Boolean.class);
                    pb.buildParam("buildVersion", Float.class);
                    pb.buildParam("apiVersion", Float.class);
                    pb.buildParam("placementName", String.class);
                    pb.buildParam("placementDescription", String.class);
                    pb.buildParam("placementSize", AdSize.class);
                    pb.buildParam("placementHeight", Integer.class);
                    pb.buildParam("placementWidth", Integer.class);
                    pb.buildParam("placementRefreshInterval", Integer.class);
                    pb.buildParam("createObjectStore", Boolean.class);
                    pb.buildParam("publicContentApproval", Boolean.class);
                    pb.buildParam("productionMode", Boolean.class);
                    pb.buildParam("minimumSessionLength", Integer.class);
                    pb.buildParam("sessionGapLength", Integer.class);
                    pb.buildParam("localAdsEnabled", Boolean.class);
                    pb.buildParam("", String.class);
                    pb.buildParam("trilatProcessingType", TrilatProcessingType.class);
                    pb.buildParam("maxSampleSize", Integer.class);
                    pb.buildParam("minRSSI", Double.class);
                    pb.buildParam("enableOutsideAdjustments", Boolean.class);
                    // The default for modules is a one-element list holding ModuleType.ALL, which
                    // matches the list shape declared by isList. authorizedCount is given a
                    // default of 1 in the same chained style.
                    pb.buildParam("modules", ModuleType.class).isList().defaultValue(java.util.Arrays.asList(ModuleType.ALL));
                    pb.buildParam("authorizedCount", Integer.class).defaultValue(1);
                    pb.buildParam("authorizedServers", String.class);
                    pb.buildParam("metaData", String.class);
                    pb.buildParam("placementMetaData", String.class);
                    // ipsFloor is declared with a default of false and enableAPNSBadge with a
                    // default of true. Unlike enableAPNSBadge, ipsFloor is declared only here and
                    // not in updateApplication.
                    pb.buildParam("ipsFloor", Boolean.class).defaultValue(false);
                    pb.buildParam("enableAPNSBadge", Boolean.class).defaultValue(true);
                    pb.addAllBuiltParams();
                }
                // Validation comes before the request. When validateMethod returns false, no
                // processRequest call is made here and execute returns null, so code that consumes
                // the result must handle a null response as well as an AltazoException.
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/create", params, AltazoApi.RequestType.REQUEST_TYPE_POST, ApplicationResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/placement/create, which replies with a
     * WrappedPlacementResponse. appKey and size are both required. size is an AdSize enum, and
     * height, width and refreshInterval are optional Integers.
     */
    public com.altazo.sdk.api.AltazoApiCall<com.altazo.sdk.responses.WrappedPlacementResponse> createApplicationPlacement (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<com.altazo.sdk.responses.WrappedPlacementResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<com.altazo.sdk.responses.WrappedPlacementResponse>() {
            @Override
            public com.altazo.sdk.responses.WrappedPlacementResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("deviceId", String.class);
                    pb.buildParam("appKey", String.class).isRequired();
                    pb.buildParam("name", String.class);
                    pb.buildParam("description", String.class);
                    pb.buildParam("size", AdSize.class).isRequired();
                    pb.buildParam("height", Integer.class);
                    pb.buildParam("width", Integer.class);
                    pb.buildParam("refreshInterval", Integer.class);
                    pb.addAllBuiltParams();
                }
                // Follows the same validate-then-POST step as createApplication; only the path and
                // the reply class differ.
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/placement/create", params, AltazoApi.RequestType.REQUEST_TYPE_POST, com.altazo.sdk.responses.WrappedPlacementResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/get. Neither appKey nor applicationId is marked required,
     * so the declarations here do not decide which of the two identifies the application.
     */
    public com.altazo.sdk.api.AltazoApiCall<ApplicationResponse> getApplication (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<ApplicationResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<ApplicationResponse>() {
            @Override
            public ApplicationResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("appKey", String.class);
                    pb.buildParam("applicationId", Long.class);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/get", params, AltazoApi.RequestType.REQUEST_TYPE_POST, ApplicationResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/list, a paged listing parsed as
     * ApplicationShortSearchResponse. Most filters are lists: platforms as PlatformType values,
     * deviceIds and deviceVersions as strings, and categoryIds and applicationIds as Longs.
     */
    public com.altazo.sdk.api.AltazoApiCall<ApplicationShortSearchResponse> getApplicationList (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<ApplicationShortSearchResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<ApplicationShortSearchResponse>() {
            @Override
            public ApplicationShortSearchResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("keyword", String.class).alternativeKey("");
                    pb.buildParam("platforms", PlatformType.class).isList();
                    pb.buildParam("deviceIds", String.class).isList();
                    pb.buildParam("deviceVersions", String.class).isList();
                    pb.buildParam("categoryIds", Long.class).isList();
                    // sortField is given a default of ApplicationApiMap.UPDATED and descending a
                    // default of true, so a caller who wants another order must set both
                    // explicitly.
                    pb.buildParam("sortField", ApplicationApiMap.class).defaultValue(ApplicationApiMap.UPDATED);
                    pb.buildParam("", Boolean.class);
                    pb.buildParam("publicNotifications", Boolean.class);
                    pb.buildParam("filterBillable", Boolean.class);
                    pb.buildParam("descending", Boolean.class).defaultValue(true);
                    // Paging defaults to start 0 and limit 20, both typed as Integer here.
                    // getApplicationUsers declares the same two keys as Long.
                    pb.buildParam("start", Integer.class).alternativeKey("").defaultValue(0);
                    pb.buildParam("limit", Integer.class).alternativeKey("").defaultValue(20);
                    pb.buildParam("applicationIds", Long.class).isList();
                    // hasObjectStore is given a default of false and activeOnly a default of true.
                    // searchApplications also declares activeOnly but gives it no default.
                    pb.buildParam("hasObjectStore", Boolean.class).defaultValue(false);
                    pb.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/list", params, AltazoApi.RequestType.REQUEST_TYPE_POST, ApplicationShortSearchResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/placement/get. deviceId and accountId are each marked
     * required, with the other named in orRequired, so the pair is declared symmetrically as
     * alternatives. placementId is required outright.
     */
    public com.altazo.sdk.api.AltazoApiCall<com.altazo.sdk.responses.WrappedPlacementResponse> getApplicationPlacement (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<com.altazo.sdk.responses.WrappedPlacementResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<com.altazo.sdk.responses.WrappedPlacementResponse>() {
            @Override
            public com.altazo.sdk.responses.WrappedPlacementResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    // Both lines of the pair must name each other. Dropping the orRequired on one
                    // side would leave that key required without an alternative.
                    pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    pb.buildParam("placementId", Long.class).isRequired();
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/placement/get", params, AltazoApi.RequestType.REQUEST_TYPE_POST, com.altazo.sdk.responses.WrappedPlacementResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/users, whose reply is parsed as AccountListResponse. appKey
     * is required and since is an optional Long.
     */
    public com.altazo.sdk.api.AltazoApiCall<AccountListResponse> getApplicationUsers (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<AccountListResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<AccountListResponse>() {
            @Override
            public AccountListResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("appKey", String.class).isRequired();
                    pb.buildParam("keyword", String.class).alternativeKey("");
                    pb.buildParam("since", Long.class);
                    // start and limit are Longs here with defaults 0 and 20. These are the same
                    // numbers as in getApplicationList, but with a different declared type.
                    pb.buildParam("start", Long.class).alternativeKey("").defaultValue(0);
                    pb.buildParam("limit", Long.class).alternativeKey("").defaultValue(20);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/users", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AccountListResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Takes no parameter map. The call is built with a fresh empty HashMap in place of a caller's
     * map, and only the completion callbacks come from the caller.
     */
    public com.altazo.sdk.api.AltazoApiCall<AltazoResponse> getApplicationVersions (Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<AltazoResponse>(altazo, TAG, new java.util.HashMap<String, Object> (), StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                // The builder block declares nothing before addAllBuiltParams, so no named
                // parameters are declared for validateMethod to check against.
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/versions", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/delete. Both accountId and appKey are optional here,
     * whereas updateApplicationActive requires both.
     */
    public com.altazo.sdk.api.AltazoApiCall<AltazoResponse> removeApplication (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<AltazoResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("appKey", String.class);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/delete", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/placement/delete. Only placementId is required. accountId
     * and deviceId are optional and have no orRequired link, unlike in getApplicationPlacement.
     */
    public com.altazo.sdk.api.AltazoApiCall<AltazoResponse> removeApplicationPlacement (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<AltazoResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("deviceId", String.class);
                    pb.buildParam("placementId", Long.class).isRequired();
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/placement/delete", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/placement/search. accountId and deviceId form the same
     * either-or pair as in getApplicationPlacement, and appKey is required. Paging defaults to
     * start 0 and limit 100, which is five times the limit default of getApplicationList.
     */
    public com.altazo.sdk.api.AltazoApiCall<PlacementSearchResponse> searchApplicationPlacement (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<PlacementSearchResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<PlacementSearchResponse>() {
            @Override
            public PlacementSearchResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    // Here accountId is declared before deviceId, the reverse of
                    // getApplicationPlacement. Each still names the other in orRequired.
                    pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    pb.buildParam("appKey", String.class).isRequired();
                    pb.buildParam("start", Integer.class).defaultValue(0);
                    pb.buildParam("limit", Integer.class).defaultValue(100);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/placement/search", params, AltazoApi.RequestType.REQUEST_TYPE_POST, PlacementSearchResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/search. It accepts a Location and a list of
     * ApplicationApiMap values for qSearchFields. None of its parameters is required and none has
     * a default, so unlike in getApplicationList, sort order, paging and activeOnly are declared
     * without preset values.
     */
    public com.altazo.sdk.api.AltazoApiCall<ApplicationSearchResponse> searchApplications (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<ApplicationSearchResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<ApplicationSearchResponse>() {
            @Override
            public ApplicationSearchResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("deviceId", String.class);
                    // location is typed as android.location.Location. It is the only parameter in
                    // this class typed as a platform object rather than a boxed number, string,
                    // Boolean or enum.
                    pb.buildParam("location", Location.class);
                    pb.buildParam("keyword", String.class);
                    pb.buildParam("qSearchFields", ApplicationApiMap.class).isList();
                    pb.buildParam("sortField", ApplicationApiMap.class);
                    pb.buildParam("descending", Boolean.class);
                    pb.buildParam("start", Integer.class);
                    pb.buildParam("limit", Integer.class);
                    pb.buildParam("", Boolean.class);
                    pb.buildParam("publicNotifications", Boolean.class);
                    pb.buildParam("activeOnly", Boolean.class);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/search", params, AltazoApi.RequestType.REQUEST_TYPE_POST, ApplicationSearchResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/update. It shares most of createApplication's parameters
     * but identifies the application by the required appKey plus the accountId or deviceId pair.
     * It also adds active. The placement fields, authorizedServers, placementMetaData and ipsFloor
     * are not declared here.
     */
    public com.altazo.sdk.api.AltazoApiCall<ApplicationResponse> updateApplication (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<ApplicationResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<ApplicationResponse>() {
            @Override
            public ApplicationResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    // The symmetric orRequired pair appears only in update among the
                    // application-level calls. createApplication declares accountId and deviceId
                    // as plain optional keys.
                    pb.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    pb.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    pb.buildParam("appKey", String.class).isRequired();
                    pb.buildParam("appName", String.class);
                    pb.buildParam("about", String.class);
                    pb.buildParam("bundleId", String.class);
                    pb.buildParam("appIconAssetId", Long.class);
                    pb.buildParam("appLogoAssetId", Long.class);
                    pb.buildParam("facebookAppId", String.class);
                    pb.buildParam("facebookAppSecret", String.class);
                    pb.buildParam("googleApiKey", String.class);
                    pb.buildParam("updateEULADate", Boolean.class);
                    pb.buildParam("eulaVersion", String.class);
                    pb.buildParam("landingPageUrl", String.class);
                    pb.buildParam("showInActivities", Boolean.class);
                    pb.buildParam("activityDescription", String.class);
                    pb.buildParam("inviteWelcomeText", String.class);
                    pb.buildParam("invitePageUrl", String.class);
                    pb.buildParam("urlScheme", String.class);
                    pb.buildParam("platforms", String.class);
                    pb.buildParam("downloadUrls", String.class);
                    pb.buildParam("categoryIds", Long.class).isList();
                    pb.buildParam("scoringType", ScoringType.class);
                    pb.buildParam("hintCost", Integer.class);
                    pb.buildParam("maxScore", Integer.class);
                    pb.buildParam("ticketsPerPoint", Float.class);
                    pb.buildParam("hasGameData", Boolean.class);
                    pb.buildParam("publicNotifications", Boolean.class);
                    pb.buildParam("useMatchingAlgorithm", Boolean.class);
                    pb.buildParam("globalTickets", Boolean.class);
                    pb.buildParam("buildVersion", Float.class);
                    pb.buildParam("active", Boolean.class);
                    pb.buildParam("apiVersion", Float.class);
                    pb.buildParam("createObjectStore", Boolean.class);
                    pb.buildParam("publicContentApproval", Boolean.class);
                    pb.buildParam("productionMode", Boolean.class);
                    pb.buildParam("minimumSessionLength", Integer.class);
                    pb.buildParam("sessionGapLength", Integer.class);
                    pb.buildParam("localAdsEnabled", Boolean.class);
                    pb.buildParam("", String.class);
                    pb.buildParam("trilatProcessingType", TrilatProcessingType.class);
                    pb.buildParam("maxSampleSize", Integer.class);
                    pb.buildParam("minRSSI", Double.class);
                    pb.buildParam("enableOutsideAdjustments", Boolean.class);
                    // modules, authorizedCount and enableAPNSBadge carry the same defaults as in
                    // createApplication. When either list changes, the other should be checked so
                    // the two stay consistent.
                    pb.buildParam("modules", ModuleType.class).isList().defaultValue(java.util.Arrays.asList(ModuleType.ALL));
                    pb.buildParam("authorizedCount", Integer.class).defaultValue(1);
                    pb.buildParam("metaData", String.class);
                    pb.buildParam("enableAPNSBadge", Boolean.class).defaultValue(true);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/update", params, AltazoApi.RequestType.REQUEST_TYPE_POST, ApplicationResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/active. accountId, appKey and active are all required, with
     * no deviceId alternative, which makes this the strictest set of declarations among the update
     * methods.
     */
    public com.altazo.sdk.api.AltazoApiCall<AltazoResponse> updateApplicationActive (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<AltazoResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class).isRequired();
                    pb.buildParam("appKey", String.class).isRequired();
                    pb.buildParam("active", Boolean.class).isRequired();
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/active", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/placement/update. Unlike the create, get and delete
     * placement calls, nothing is marked required here, not even placementId.
     */
    public com.altazo.sdk.api.AltazoApiCall<com.altazo.sdk.responses.WrappedPlacementResponse> updateApplicationPlacement (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<com.altazo.sdk.responses.WrappedPlacementResponse>(altazo, TAG, arrParams, StopWatch.xorDecode(""), new com.altazo.sdk.interfaces.IAltazoExecutor<com.altazo.sdk.responses.WrappedPlacementResponse>() {
            @Override
            public com.altazo.sdk.responses.WrappedPlacementResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("deviceId", String.class);
                    pb.buildParam("placementId", Long.class);
                    pb.buildParam("name", String.class);
                    pb.buildParam("description", String.class);
                    pb.buildParam("size", AdSize.class);
                    pb.buildParam("height", Integer.class);
                    pb.buildParam("width", Integer.class);
                    pb.buildParam("refreshInterval", Integer.class);
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/placement/update", params, AltazoApi.RequestType.REQUEST_TYPE_POST, com.altazo.sdk.responses.WrappedPlacementResponse.class);
                else return null;
            }
        }, onComplete);
    }


    /**
     * Builds the call for /application/certificate/create. appKey is required, while accountId and
     * deviceId are optional with no orRequired link.
     */
    public com.altazo.sdk.api.AltazoApiCall<AltazoResponse> uploadApplicationCertificate (java.util.Map<String, Object> arrParams, Object... onComplete) {
        return new com.altazo.sdk.api.AltazoApiCall<AltazoResponse>(altazo, TAG, arrParams, PFMessageInputStream.decryptString(""), new com.altazo.sdk.interfaces.IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(com.altazo.sdk.helpers.AltazoTaskObjects so, java.util.Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(so)) {
                    final AltazoApi.ParamBuilder pb = builder(so);
                    pb.buildParam("accountId", Long.class);
                    pb.buildParam("deviceId", String.class);
                    pb.buildParam("appKey", String.class).isRequired();
                    // certificate is the only parameter in this class flagged with isFileUpload.
                    // It is typed as String but marked for upload rather than declared as a plain
                    // field.
                    pb.buildParam("certificate", String.class).isFileUpload();
                    pb.addAllBuiltParams();
                }
                if (validateMethod(altazo, so, params)) return processRequest(altazo, so, "/application/certificate/create", params, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                else return null;
            }
        }, onComplete);
    }

}
