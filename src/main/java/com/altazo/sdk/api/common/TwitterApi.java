/*
 * Signs a user in with Twitter credentials by posting them to /twitter/login and mapping the reply
 * to a ProfileResponse. Unlike the ParamBuilder-based calls, it declares its specs by calling
 * addParam directly on the task input, still only while builtApiParams reports them unbuilt, then
 * validates before sending; a failed validation makes execute return null.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.ProfileResponse;

import java.util.Map;

/**
 * Twitter api calls
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class TwitterApi extends AltazoApi {

    /**
     * Twitter API constructor
     *
     * @param altazo
     *        The Altazo instance
     */
    public TwitterApi(Altazo altazo) {

        super(altazo);

        // Set after super(altazo), so the superclass constructor runs before TAG names this class.
        TAG = TwitterApi.class.getSimpleName();
    }

    /**
     * Login to the Altazo API via twitter
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<ProfileResponse> loginTwitter(Map<String, Object> responseListener, Object...params) {

        return new AltazoApiCall<>(altazo, TAG, responseListener, StopWatch.xorDecode(""), new IAltazoExecutor<ProfileResponse>() {
            @Override
            public ProfileResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                // All six specs pass false as their second argument, and none is marked required
                // in this list, unlike the isRequired specs used by the filter and config calls.
                if (!builtApiParams(altazoMethodInput)) {
                    addParam(altazoMethodInput, false, "deviceId",          String.class);
                    addParam(altazoMethodInput, false, "accessToken",       String.class);
                    addParam(altazoMethodInput, false, "accessTokenSecret", String.class);
                    addParam(altazoMethodInput, false, "appKey",            String.class);
                    // responseFilters is the only spec given a trailing true argument, and it is
                    // typed by the ProfileFilters enum.
                    addParam(altazoMethodInput, false, "responseFilters",   ProfileFilters.class, true);
                    // location takes an Android Location object rather than separate coordinate
                    // values.
                    addParam(altazoMethodInput, false, "location",          Location.class);
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    return processRequest(altazo, altazoMethodInput, "/twitter/login", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                }

                // Null here means validation failed and no login request was sent.
                return null;
            }
        }, params);
    }
}
