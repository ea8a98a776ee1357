/*
 * Fetches one offer or searches offers for the device. Both calls send the device id and a
 * location, and each returns at once when isRunning() is true. Otherwise the method sets up the
 * common parameters, adds its fields to the shared params(), and passes the offer API call built
 * from them to processApiCall with finished.
 */
package com.altazo.common.api;

import android.location.Location;

import com.altazo.sdk.enums.OfferType;
import com.altazo.sdk.enums.ScoreType;
import com.altazo.sdk.enums.SortFilter;
import com.altazo.sdk.enums.SpecialOfferType;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.OfferListResponse;
import com.altazo.sdk.responses.OfferResponse;

import java.util.List;

/**
 * Builds offer (coupon, voucher, product and event) requests on the shared AltazoApiHelper.
 */
public class OfferApiHelper extends BaseApiHelper {

    public OfferApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Gets the details of an offer, with its locations when includeOfferLocations is set. */
    public void performGetOffer(Long offerId, Boolean includeOfferLocations, IOnFinished<OfferResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        add("offerId", offerId);
        add("includeOfferLocations", includeOfferLocations);
        // The details call takes no location argument, so the helper's getLocation() value is
        // always what is sent with it.
        add("location", getLocation());

        processApiCall(altazo().api().offerApi().getOfferDetails(params()), finished);
    }

    /** Searches the offers within searchRange of location. */
    public void performSearchOffers(Location location, Double searchRange, String keyword, List<Long> categories, List<Long> filters,
                                    List<OfferType> offerTypes, SpecialOfferType type, SortFilter sortField, List<Long> recommendOfferIds,
                                    ScoreType recommendationType, List<Long> retailerLocationIds, Long offerId, Boolean includeFavorite,
                                    Integer start, Integer limit, IOnFinished<OfferListResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("deviceId", altazo().getDeviceId());
        // As with favorites, getLocation() is the fallback: a caller that passes null searches
        // around the helper's own location, while any given location replaces it.
        add("location", location != null ? location : getLocation());
        add("searchRange", searchRange);
        add("keyword", keyword);
        add("categories", categories);
        add("filters", filters);
        add("offerTypes", offerTypes);
        add("type", type);
        add("sortField", sortField);
        add("recommendOfferIds", recommendOfferIds);
        add("recommendationType", recommendationType);
        add("retailerLocationIds", retailerLocationIds);
        add("offerId", offerId);
        add("includeFavorite", includeFavorite);
        // start and limit page the results and are sent as given; searchRange, the list filters
        // and recommendOfferIds are likewise passed through without checks here.
        add("start", start);
        add("limit", limit);

        processApiCall(altazo().api().offerApi().searchOffers(params()), finished);
    }
}
