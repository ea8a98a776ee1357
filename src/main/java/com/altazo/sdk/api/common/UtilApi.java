/*
 * Asks the server for its current time: getServerTime wraps an executor that declares an empty
 * parameter set, validates it and sends a GET to /util/time, mapping the reply to
 * ServerTimeResponse, or returns null when validation fails.
 */
package com.altazo.sdk.api.common;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.ServerTimeResponse;

import java.util.Map;

/**
 * Utility api calls
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class UtilApi extends AltazoApi {

    /**
     * Util API constructor
     *
     * @param altazo
     *        The Altazo instance
     */
    public UtilApi(Altazo altazo) {

        super(altazo);

        // Assigned after super(altazo), so the superclass constructor does not yet see this class
        // name in TAG.
        TAG = UtilApi.class.getSimpleName();
    }

    /**
     * Get the current server time
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<ServerTimeResponse> getServerTime(Map<String, Object> responseListener, Object...params) {

        return new AltazoApiCall<>(altazo, TAG, responseListener, MachTimer.xorDecode(""), new IAltazoExecutor<ServerTimeResponse>() {
            @Override
            public ServerTimeResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    // The builder is created and registered with no buildParam calls, so the
                    // parameter set is empty, yet the call keeps the same builtApiParams,
                    // addAllBuiltParams and validateMethod order as the other calls.
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    // This is the only GET among these calls; every other request here uses POST.
                    return processRequest(altazo, altazoMethodInput, "/util/time", responseListener, AltazoApi.RequestType.REQUEST_TYPE_GET, ServerTimeResponse.class);
                }

                // Null signals a failed validation, not an empty server time.
                return null;
            }
        }, params);
    }
}
