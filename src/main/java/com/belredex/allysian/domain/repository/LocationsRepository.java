/*
 * Declares the locations operations as RxJava Observables, and every one of them takes a tenant
 * string. All but getLocationsFilters also take a userId. Lists come back as ArrayList, favorite
 * and place changes emit the affected item, and the statistic call emits Void.
 */
package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.Location;
import com.belredex.allysian.data.api.models.LocationPlaceResponse;
import com.belredex.allysian.data.api.models.LocationsFilter;
import com.belredex.allysian.data.api.models.LocationsPlace;

import java.util.ArrayList;

import rx.Observable;

/**
 * Locations (places) of the tenant: search, the user's saved places, favorites and filters.
 */
public interface LocationsRepository {

    Observable<ArrayList<LocationsPlace>> searchLocations(String address, String userId, String tenant);

    Observable<ArrayList<LocationPlaceResponse>> getPlaces(String userId, String tenant);

    Observable<LocationPlaceResponse> setPlace(String userId, String placeId, String tenant);

    /**
     * Latitude and longitude travel as strings and the radius as an int.
     */
    Observable<ArrayList<Location>> getFavoriteLocations(String userId, String lat, String lon, String tenant,
                                                         int radius, String categories, String subCategory);

    Observable<Location> setLocationsFavorites(String userId, int locationId, String tenant);

    Observable<Location> deleteLocationsFavorites(String userId, int locationId, String tenant);

    Observable<LocationsFilter> getLocationsFilters(String tenant);

    Observable<Void> sendStatistic(int locationId, String userId, String tenant, String type, String action);
}
