/*
 * Builds trip requests: create, get, update, delete, search, listing and processing matches, and
 * switching a trip between drive, ride and flexible modes. Each method that sends a request
 * returns at once while isRunning() is true, then calls processCommonParams(), adds its values and
 * passes params() with the callback to the matching tripApi call through processApiCall. Calls
 * that change a whole trip send its id under "id" and the Gson-serialized trip as one JSON string
 * under "trip", so the trip object must carry its id.
 */
package com.altazo.common.api;

import com.altazo.sdk.data.Trip;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.interfaces.IOnFinishedV2;
import com.altazo.sdk.responses.TripSearchResponse;

import java.util.Date;

public class TripApiHelper extends BaseApiHelper {

    public TripApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performCancelTrip(long tripId, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;
    }



    public void performCreateTrip(Trip trip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        // Create sends only the serialized trip, with no separate id.
        add("trip", altazo().getGson().toJson(trip, Trip.class));

        processApiCall(altazo().api().tripApi().create(params()), onFinished);
    }

    public void performDeleteTrip(long tripId, Boolean deleteOriginalTrip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", tripId);

        // A null flag leaves deleteOriginal out entirely. True sends 1 and false sends 0, so the
        // value goes out as a number rather than a boolean.
        if(deleteOriginalTrip != null) {
            add("deleteOriginal", deleteOriginalTrip ? 1 : 0);
        }

        processApiCall(altazo().api().tripApi().delete(params()), onFinished);
    }

    /**
     * Sends the id under tripId, not under id as the other single-trip calls do.
     */
    public void performProcssTripMatches(Long tripId, IOnFinishedV2<Void> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("tripId", tripId);

        processApiCall(altazo().api().tripApi().matchProcess(params()), onFinished);
    }

    public void performGetTrip(long tripId, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", tripId);

        processApiCall(altazo().api().tripApi().get(params()), onFinished);
    }

    /**
     * The update, location, shipment and both recurrence calls send the same id and trip JSON
     * pair. They differ only in which tripApi endpoint they call.
     */
    public void performUpdateTrip(Trip trip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", trip.getId());
        add("trip", altazo().getGson().toJson(trip, Trip.class));

        processApiCall(altazo().api().tripApi().update(params()), onFinished);
    }

    public void performUpdateTripLocations(Trip trip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("id", trip.getId());
        add("trip", altazo().getGson().toJson(trip, Trip.class));

        processApiCall(altazo().api().tripApi().updateLocations(params()), onFinished);
    }

    public void performUpdateTripShipments(Trip trip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("id", trip.getId());
        add("trip", altazo().getGson().toJson(trip, Trip.class));

        processApiCall(altazo().api().tripApi().updateShipments(params()), onFinished);
    }

    public void performSearchTrips(Date startDate, Date endDate, String sortField, Boolean descending, Integer start, Integer limit, Boolean upcomingOnly, IOnFinished<TripSearchResponse> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        // Dates go out as epoch milliseconds from getTime(), and a null date is left out. For
        // example, passing only startDate sends startDate alone.
        if(startDate != null) {
            add("startDate", startDate.getTime());
        }

        if(endDate != null) {
            add("endDate", endDate.getTime());
        }

        add("sortField", sortField);
        add("descending", descending);
        add("start", start);
        add("limit", limit);
        // The upcomingOnly argument is sent under the name activeOnly.
        add("activeOnly", upcomingOnly);

        processApiCall(altazo().api().tripApi().search(params()), onFinished);
    }

    /**
     * Sends exactly the same parameters as performSearchTrips, but to the searchMatches endpoint
     * instead of search.
     */
    public void performSearchTripsMatches(Date startDate, Date endDate, String sortField, Boolean descending, Integer start, Integer limit, Boolean upcomingOnly, IOnFinished<TripSearchResponse> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        if(startDate != null) {
            add("startDate", startDate.getTime());
        }

        if(endDate != null) {
            add("endDate", endDate.getTime());
        }

        add("sortField", sortField);
        add("descending", descending);
        add("start", start);
        add("limit", limit);
        add("activeOnly", upcomingOnly);

        processApiCall(altazo().api().tripApi().searchMatches(params()), onFinished);
    }

    /**
     * Lists matches for one trip by id. It uses the same sort, paging and activeOnly fields as the
     * searches, but sends no date range.
     */
    public void performTripMatches(Long id, String sortField, Boolean descending, Integer start, Integer limit, Boolean upcomingOnly, IOnFinished<TripSearchResponse> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", id);
        add("sortField", sortField);
        add("descending", descending);
        add("start", start);
        add("limit", limit);
        add("activeOnly", upcomingOnly);

        processApiCall(altazo().api().tripApi().getMatches(params()), onFinished);
    }

    public void performUpdateReccurrenceTripLocations(Trip trip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", trip.getId());
        add("trip", altazo().getGson().toJson(trip, Trip.class));

        processApiCall(altazo().api().tripApi().updateRecurrenceLocations(params()), onFinished);
    }

    public void performUpdateReccurrenceTripShipments(Trip trip, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", trip.getId());
        add("trip", altazo().getGson().toJson(trip, Trip.class));

        processApiCall(altazo().api().tripApi().updateRecurrenceShipments(params()), onFinished);
    }

    /**
     * The drive, ride and flexible calls send the same id and recurrence pair and differ only in
     * the endpoint. A null recurrence is passed to add unchanged.
     */
    public void performTripDrive(Long tripId, Boolean recurrence, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", tripId);
        add("recurrence", recurrence);

        processApiCall(altazo().api().tripApi().drive(params()), onFinished);
    }

    public void performTripRide(Long tripId, Boolean recurrence, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", tripId);
        add("recurrence", recurrence);

        processApiCall(altazo().api().tripApi().ride(params()), onFinished);
    }

    public void performTripFlexible(Long tripId, Boolean recurrence, IOnFinishedV2<Trip> onFinished) {
        if(isRunning())
            return ;

        processCommonParams();

        add("id", tripId);
        add("recurrence", recurrence);

        processApiCall(altazo().api().tripApi().flexible(params()), onFinished);
    }
}
