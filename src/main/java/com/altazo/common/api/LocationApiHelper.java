/*
 * Sends location requests: caching trilateration data in three forms, resolving a position from
 * trilateration data, searching places, and creating or updating stored Location records. Each
 * method guards with isRunning(), calls processCommonParams(), adds its values and passes a
 * locationApi() call to processApiCall. Two Location types meet here: com.altazo.sdk.data.Location
 * for stored records, which is serialized to JSON with the SDK's Gson, and
 * android.location.Location for device positions handed to the search.
 */
package com.altazo.common.api;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.sdk.data.Location;
import com.altazo.sdk.data.TrilatCacheRequest;
import com.altazo.sdk.data.TrilatCacheSample;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnFinishedV2;
import com.altazo.sdk.responses.LocationSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedGeoPointResponse;

import java.util.List;

public class LocationApiHelper extends BaseApiHelper {

    public LocationApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performCacheTrilaterationData(String udid, long sourceTime, int minimumSampleSize, String data, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("udid", udid);
        add("sourceTime", sourceTime);
        add("minimumSampleSize", minimumSampleSize);
        add("data", data);

        processApiCall(altazo().api().locationApi().cacheTrilaterationData(params()), finishedListener);
    }

    public void performCacheTrilaterationDataMultipart(String udid, long sourceTime, int minimumSampleSize, byte[] data, IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("udid", udid);
        add("sourceTime", sourceTime);
        add("minimumSampleSize", minimumSampleSize);

        // the data is sent as a JSON file part
        add("dataFile", "including");
        // dataFile holds a fixed marker string rather than the payload; the raw bytes travel under
        // dataFileBytes, and dataFileContentType marks them as JSON.
        add("dataFileBytes", data);
        add("dataFileContentType", ContentType.APPLICATION_JSON);

        processApiCall(altazo().api().locationApi().cacheTrilaterationData(params()), finishedListener);
    }

    public void performCacheTrilaterationDataSubmit(String udid, long sourceTime, int minimumSampleSize,
                                                    List<TrilatCacheSample> samples, boolean compressRequest,
                                                    IOnFinished<AltazoResponse> finishedListener) {
        if (isRunning()) return;

        // The four arguments are gathered into one TrilatCacheRequest so that the samples travel
        // as a single Gson JSON string under trilatCacheRequest, not as separate fields, to the
        // separate cacheTrilaterationDataSubmit endpoint.
        TrilatCacheRequest trilatCacheRequest = new TrilatCacheRequest();
        trilatCacheRequest.setMinimumSampleSize(minimumSampleSize);
        trilatCacheRequest.setSourceTime(sourceTime);
        trilatCacheRequest.setUdid(udid);
        trilatCacheRequest.setSamples(samples);
        processCommonParams();

        add("trilatCacheRequest", altazo().getGson().toJson(trilatCacheRequest, TrilatCacheRequest.class));
        add("_compressRequest_", compressRequest);

        processApiCall(altazo().api().locationApi().cacheTrilaterationDataSubmit(params()), finishedListener);
    }

    public void performCreateLocation(Location location, IOnFinishedV2<Location> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("location", altazo().getGson().toJson(location, Location.class));

        processApiCall(altazo().api().locationApi().create(params()), finishedListener);
    }

    /**
     * Unlike the cache methods, this one adds accountId, and its listener expects a
     * WrappedGeoPointResponse.
     */
    public void performGetLocationByTrilateration(String data, IOnFinished<WrappedGeoPointResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("data", data);

        processApiCall(altazo().api().locationApi().getLocationByTrilateration(params()), finishedListener);
    }

    /**
     * Every search input is an object type passed as given, so any of them may be null; the
     * device's current position and a position picked on the map can both be sent.
     */
    public void performSearchLocations(android.location.Location currentLocation, String query, String zipCode,
                                       android.location.Location selectedMapLocation, Double searchRange,
                                       Boolean useGeocode, Integer start, Integer limit,
                                       IOnFinished<LocationSearchResponse> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("accountId", accountId());
        add("deviceId", altazo().getDeviceId());
        add("currentLocation", currentLocation);
        add("query", query);
        add("zipCode", zipCode);
        add("selectedMapLocation", selectedMapLocation);
        add("searchRange", searchRange);
        add("useGeocode", useGeocode);
        add("start", start);
        add("limit", limit);

        processApiCall(altazo().api().locationApi().searchLocations(params()), finishedListener);
    }

    /**
     * location must be non-null; its id is sent separately under id as well as inside the
     * serialized body.
     */
    public void performUpdateLocation(Location location, IOnFinishedV2<Location> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("id", location.getId());
        add("location", altazo().getGson().toJson(location, Location.class));

        processApiCall(altazo().api().locationApi().update(params()), finishedListener);
    }

    //endregion

}
