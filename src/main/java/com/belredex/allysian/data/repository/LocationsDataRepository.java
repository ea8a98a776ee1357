/*
 * Implements LocationsRepository by passing every argument, including the tenant, straight to the
 * ServerAPI method of the same name and returning its Observable untouched. Searches, saved
 * places, favourites, filters and statistics are separate server calls; none of them is cached or
 * combined here.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;
import com.belredex.allysian.domain.repository.LocationsRepository;

import java.util.ArrayList;

import rx.Observable;

/**
 * Places (near me) through ServerAPI, per tenant.
 */
public class LocationsDataRepository implements LocationsRepository {

    private final ServerAPI serverAPI;

    public LocationsDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<ArrayList<LocationsPlace>> searchLocations(String address, String userId, String tenant) {
        return serverAPI.searchLocations(address, userId, tenant);
    }

    @Override
    public Observable<ArrayList<LocationPlaceResponse>> getPlaces(String userId, String tenant) {
        return serverAPI.getPlaces(userId, tenant);
    }

    @Override
    public Observable<LocationPlaceResponse> setPlace(String userId, String placeId, String tenant) {
        return serverAPI.setPlace(userId, placeId, tenant);
    }

    /**
     * Latitude and longitude arrive as strings and the radius as an int; they are sent as given,
     * with no parsing or bounds check, so callers must format them as the server expects.
     */
    @Override
    public Observable<ArrayList<Location>> getFavoriteLocations(String userId, String lat, String lon, String tenant,
                                                                int radius, String categories, String subCategory) {
        return serverAPI.getFavoriteLocations(userId, lat, lon, tenant, radius, categories, subCategory);
    }

    /**
     * Adding and removing a favourite both take the numeric location id and emit a Location from
     * the server.
     */
    @Override
    public Observable<Location> setLocationsFavorites(String userId, int locationId, String tenant) {
        return serverAPI.setLocationsFavorites(userId, locationId, tenant);
    }

    @Override
    public Observable<Location> deleteLocationsFavorites(String userId, int locationId, String tenant) {
        return serverAPI.deleteLocationsFavorites(userId, locationId, tenant);
    }

    @Override
    public Observable<LocationsFilter> getLocationsFilters(String tenant) {
        return serverAPI.getLocationsFilters(tenant);
    }

    /**
     * Type and action are free strings forwarded as is; the response is typed Void, so it carries
     * no value.
     */
    @Override
    public Observable<Void> sendStatistic(int locationId, String userId, String tenant, String type, String action) {
        return serverAPI.sendStatistic(locationId, userId, tenant, type, action);
    }
}
