/*
 * Sends shipment cancel, update and status-update requests, each keyed by the shipment id under
 * "id" and reported back through an IOnFinishedV2 callback. Every method returns at once while
 * isRunning() is true; otherwise it calls processCommonParams() before adding its values.
 */
package com.altazo.common.api;

import com.altazo.sdk.data.Shipment;
import com.altazo.sdk.interfaces.IOnFinishedV2;

import java.util.Map;

public class ShipmentApiHelper extends BaseApiHelper {

    public ShipmentApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    public void performCancelShipment(long shipmentId, IOnFinishedV2<Void> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("id", shipmentId);

        processApiCall(altazo().api().shipmentApi().cancel(params()), onFinished);
    }

    public void performUpdateShipment(Shipment shipment,IOnFinishedV2<Shipment> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("id", shipment.getId());
        add("shipment", altazo().getGson().toJson(shipment, Shipment.class));

        processApiCall(altazo().api().shipmentApi().update(params()), onFinished);
    }

    public void performUpdateShipmentStatuses(Long id, Map<String, Boolean> statusMap, IOnFinishedV2<Void> onFinished) {
        if(isRunning())
            return;

        processCommonParams();

        add("id", id);
        // The map of status names to flags is serialized to a single JSON string under statuses,
        // next to the separate id.
        add("statuses", altazo().getGson().toJson(statusMap));

        processApiCall(altazo().api().shipmentApi().updateShipmentStatus(params()), onFinished);
    }
}
