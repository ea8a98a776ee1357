/*
 * Reads one place for the device or searches places by range. Each method returns at once when
 * isRunning() is true. Otherwise it sets up the common parameters, adds its fields to the shared
 * params(), and passes the retailer location call built from them to processApiCall with finished.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.enums.DistanceUnit;
import com.altazo.sdk.enums.RetailerSortFilter;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.RetailerLocationSearchResponse;
import com.altazo.sdk.responses.WrappedRetailerLocationResponse;

import java.util.List;

/**
 * Builds retailer location (place) requests on the shared AltazoApiHelper.
 */
public class RetailerLocationApiHelper extends BaseApiHelper {

    public RetailerLocationApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performGetRetailerLocationConsumer(Long retailerLocationId, IOnFinished<WrappedRetailerLocationResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        // The single-place call sends only the device id and the place id; no location is added.
        add("deviceId", altazo().getDeviceId());
        add("retailerLocationId", retailerLocationId);

        processApiCall(altazo().api().retailerLocationApi().getRetailerLocationConsumer(params()), finished);
    }

    /** Searches the places within searchRange of location, or of address when location is null. */
    public void performSearchRetailerLocationsByRange(Location location, String address, Double searchRange, Integer start, Integer limit,
                                                      Boolean hasOffers, List<Long> categories, List<Long> filters, RetailerSortFilter sortField,
                                                      String keyword, DistanceUnit distanceUnit,
                                                      IOnFinished<RetailerLocationSearchResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        // There is no getLocation() fallback here, unlike the offer and favorite helpers, so a
        // null location stays null and address is then the only place given.
        add("location", location);
        add("address", address);
        add("searchRange", searchRange);
        // start and limit page the results and are passed unchanged, as are the category and
        // filter lists.
        add("start", start);
        add("limit", limit);
        add("hasOffers", hasOffers);
        add("categories", categories);
        add("filters", filters);
        add("sortField", sortField);
        add("keyword", keyword);
        add("distanceUnit", distanceUnit);

        processApiCall(altazo().api().retailerLocationApi().searchRetailerLocationsByRangeIndexed(params()), finished);
    }
}
