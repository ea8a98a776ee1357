/*
 * Reads a route and its shipments or stops, and approves or disapproves it, through routeApi().
 * Each method guards with isRunning(), calls processCommonParams(), adds the route id under id and
 * passes the call to processApiCall. Results come back to IOnFinishedV2 listeners typed to the
 * route, the shipment list or the stop list.
 */
package com.altazo.common.api;

import com.altazo.sdk.data.Route;
import com.altazo.sdk.data.Shipment;
import com.altazo.sdk.data.Stop;
import com.altazo.sdk.interfaces.IOnFinishedV2;

import java.util.List;

public class RouteApiHelper extends BaseApiHelper {

    public RouteApiHelper(AltazoApiHelper apiHelper) {
        super(apiHelper);
    }

    //region Api methods

    public void performGetRoute(long id, IOnFinishedV2<Route> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("id", id);

        processApiCall(altazo().api().routeApi().get(params()), finishedListener);
    }

    public void performRouteApprove(Long id, IOnFinishedV2<Route> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("id", id);

        processApiCall(altazo().api().routeApi().approveRoute(params()), finishedListener);
    }

    public void performRouteDisapprove(Long id, IOnFinishedV2<Route> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("id", id);

        processApiCall(altazo().api().routeApi().disapproveRoute(params()), finishedListener);
    }

    public void performRouteShipments(Long id, IOnFinishedV2<List<Shipment>> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("id", id);

        processApiCall(altazo().api().routeApi().getRouteShipments(params()), finishedListener);
    }

    public void performRouteStops(Long id, IOnFinishedV2<List<Stop>> finishedListener) {
        if (isRunning()) return;
        processCommonParams();

        add("id", id);

        processApiCall(altazo().api().routeApi().getRouteStops(params()), finishedListener);
    }

    //endregion
}
