/*
 * Exposes shipment operations as V2 call objects, each pairing the caller's params with an
 * executor that runs later. create, update and updateShipmentStatus declare one required String
 * parameter sent as a JSON request body, and only when builtApiParams returns false; get and
 * cancel declare nothing. After validateMethod accepts params, processRequestV2 sends a POST, GET
 * or PUT and parses the reply into Shipment, or passes no result type for the two Void calls. A
 * failed validation makes each executor return null.
 */
package com.altazo.sdk.api.route;

import ch.boye.httpclientandroidlib.entity.ContentType;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.comparators.CompatibilityComparator;
import com.altazo.sdk.data.Shipment;
import com.altazo.sdk.data.AltazoEndpoints;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutorV2;

import java.util.Map;

public class ShipmentApi extends AltazoApi {

    public ShipmentApi(Altazo altazo) {
        super(altazo);
        // Reassigns the inherited TAG so each call object below carries this class's simple name.
        TAG = ShipmentApi.class.getSimpleName();
    }

    public AltazoApiCallV2<Shipment> create(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<Shipment>(altazo, TAG, params, AltazoException.decryptString(""), new IAltazoExecutorV2<Shipment>() {
            @Override
            public Shipment execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    // The single spec is a required String marked as the body with the
                    // APPLICATION_JSON content type, so the caller supplies the shipment as one
                    // JSON string rather than as separate fields.
                    paramBuilder.buildParam("", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    paramBuilder.addAllBuiltParams();
                }

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // POSTs with Shipment.class as the result type and a null Type.
                    return processRequestV2(altazo, altazoTaskObjects, "", params, RequestType.REQUEST_TYPE_POST, Shipment.class, null);
                }
                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<Shipment> get(Map<String, Object> params, Object...objects) {


        return new AltazoApiCallV2<Shipment>(altazo, TAG, params, CompatibilityComparator.decryptString(""), new IAltazoExecutorV2<Shipment>() {
            @Override
            public Shipment execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {


                // No specs are declared; the shipment is chosen only by the params value appended
                // to the GET path.
                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // If that params entry is missing, concatenation appends the text null to the
                    // path.
                    return processRequestV2(altazo, altazoTaskObjects, MachTimer.decryptString("") + params.get(""), params, RequestType.REQUEST_TYPE_GET, Shipment.class, null);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<Shipment> update(Map<String, Object> params, Object...objects) {


        return new AltazoApiCallV2<Shipment>(altazo, TAG, params, CompatibilityComparator.decryptString(""), new IAltazoExecutorV2<Shipment>() {
            @Override
            public Shipment execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {


                if(!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    // Same body spec as create, so an update also expects the whole payload as one
                    // JSON string.
                    paramBuilder.buildParam("", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    paramBuilder.addAllBuiltParams();
                }

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // Sends the JSON body with PUT to a path ending in a params value and parses
                    // the reply as Shipment.
                    return processRequestV2(altazo, altazoTaskObjects, DataReader.decryptString("") + params.get(""), params, RequestType.REQUEST_TYPE_PUT, Shipment.class, null);
                }

                return null;
            }
        }, objects);
    }

    public AltazoApiCallV2<Void> updateShipmentStatus(Map<String, Object> params, Object...objects) {


        return new AltazoApiCallV2<Void>(altazo, TAG, params, AltazoException.decryptString(""), new IAltazoExecutorV2<Void>() {

            @Override
            public Void execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                if(!builtApiParams(altazoTaskObjects)) {
                    builtApiParams(altazoTaskObjects);
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("", String.class).isRequired().isBody(ContentType.APPLICATION_JSON);
                    paramBuilder.addAllBuiltParams();
                }

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // Both result arguments are null because the result type is Void, so no reply
                    // body is parsed into an object.
                    return processRequestV2(altazo, altazoTaskObjects, AltazoApiCallV2.xorDecode("") + params.get("") + BluetoothLESettings.decryptString(""), params, RequestType.REQUEST_TYPE_POST, null, null);
                }

                return null;

            }
        }, objects);
    }

    public AltazoApiCallV2<Void> cancel(Map<String, Object> params, Object...objects) {

        return new AltazoApiCallV2<Void>(altazo, TAG, params, AltazoException.decryptString(""), new IAltazoExecutorV2<Void>() {
            @Override
            public Void execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {

                // No body spec is declared, so cancel sends only what the path carries.
                builtApiParams(altazoTaskObjects);

                if(validateMethod(altazo, altazoTaskObjects, params)) {
                    // POSTs to a path with the params value between a prefix and a suffix, with no
                    // result class or Type.
                    return processRequestV2(altazo, altazoTaskObjects, PFMessageInputStream.decryptString("") + params.get("") + AltazoEndpoints.decryptString(""), params, RequestType.REQUEST_TYPE_POST, null, null);
                }

                return null;
            }
        }, objects);
    }


}
