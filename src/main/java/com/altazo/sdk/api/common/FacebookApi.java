/*
 * Wraps three server endpoints under /facebook (graph, getfbtoken, login) as deferred
 * AltazoApiCall objects built on the shared AltazoApi base. Each public method hands the caller's
 * requirement map and varargs to a new AltazoApiCall together with an anonymous executor. When the
 * call runs, the executor declares the accepted parameters through a ParamBuilder, unless
 * builtApiParams reports them as already built for that execution. It then checks the map with
 * validateMethod and, only if that passes, posts it through processRequest and parses the reply
 * into the chosen response class.
 */
package com.altazo.sdk.api.common;

import android.location.Location;

import com.altazo.playfield.networkcore.PFEvent;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.EVENTS;
import com.altazo.sdk.enums.PermissionableType;
import com.altazo.sdk.enums.ProfileFilters;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.PaymentTypesResponse;
import com.altazo.sdk.responses.ProfileResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.TokenResponse;

import java.util.Collections;
import java.util.Map;

public class FacebookApi extends AltazoApi {
    /**
     * TAG is assigned after super so that every call created here carries this class's simple name
     * rather than the base class value.
     */
    public FacebookApi(Altazo altazo) {
        super(altazo);
        TAG = FacebookApi.class.getSimpleName();
    }

    /**
     * Builds a call that posts to /facebook/graph; the result is an AltazoResponse, or null when
     * validation fails.
     */
    public AltazoApiCall<AltazoResponse> graphInterface(Map<String, Object> apiRequirements, Object... parameters) {
        return new AltazoApiCall<>(altazo, TAG, apiRequirements, PFEvent.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects execution, Map<String, Object> apiRequirements) throws AltazoException {
                ParamBuilder builder;
                // The parameter declarations run only when builtApiParams returns false for this
                // execution; addAllBuiltParams then registers everything declared above it.
                if (!builtApiParams(execution)) {
                    builder = builder(execution);
                    // deviceId and accountId are each marked required with the other as the
                    // alternative, so a map holding either one, for example only accountId, meets
                    // the identity requirement.
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    // event is required with no alternative, unlike the two identity keys above.
                    builder.buildParam("event", EVENTS.class).isRequired();
                    builder.buildParam("permissionableType", PermissionableType.class);
                    builder.buildParam("permissionableId", Long.class);
                    builder.buildParam("assetId", Long.class);
                    // appKey may also be supplied under the key gameType.
                    builder.buildParam("appKey", String.class).alternativeKey("gameType");
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.addAllBuiltParams();
                }
                // A failed validateMethod check skips the request entirely and returns null
                // instead of throwing.
                if (validateMethod(altazo, execution, apiRequirements)) {
                    return processRequest(altazo, execution, "/facebook/graph", apiRequirements, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }
                return null;
            }
        }, parameters);
    }

    /**
     * Builds a call that posts to /facebook/getfbtoken and parses the reply as a TokenResponse; it
     * takes only identity and location parameters.
     */
    public AltazoApiCall<TokenResponse> getToken(Map<String, Object> apiRequirements, Object... parameters) {
        return new AltazoApiCall<>(altazo, TAG, apiRequirements, PFEvent.decode(""), new IAltazoExecutor<TokenResponse>() {
            @Override
            public TokenResponse execute(AltazoTaskObjects execution, Map<String, Object> apiRequirements) throws AltazoException {
                ParamBuilder builder;
                if (!builtApiParams(execution)) {
                    builder = builder(execution);
                    builder.buildParam("deviceId", String.class).isRequired().orRequired("accountId");
                    builder.buildParam("accountId", Long.class).isRequired().orRequired("deviceId");
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.addAllBuiltParams();
                }
                if (validateMethod(altazo, execution, apiRequirements)) {
                    return processRequest(altazo, execution, "/facebook/getfbtoken", apiRequirements, RequestType.REQUEST_TYPE_POST, TokenResponse.class);
                }
                return null;
            }
        }, parameters);
    }

    /**
     * Builds a call that posts to /facebook/login and picks the response class from the
     * returnProfile flag.
     */
    public AltazoApiCall<AltazoResponse> loginWithFacebook(Map<String, Object> apiRequirements, Object... parameters) {
        return new AltazoApiCall<>(altazo, TAG, apiRequirements, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects execution, Map<String, Object> apiRequirements) throws AltazoException {
                ParamBuilder builder;
                if (!builtApiParams(execution)) {
                    builder = builder(execution);
                    // Unlike the other two methods, no parameter here is marked required,
                    // including deviceId and token.
                    builder.buildParam("deviceId", String.class);
                    builder.buildParam("token", String.class);
                    builder.buildParam("app", String.class);
                    builder.buildParam("appKey", String.class).alternativeKey("gameType");
                    // ageRestriction defaults to 0 and returnProfile to false when the caller
                    // leaves them out.
                    builder.buildParam("ageRestriction", Integer.class).defaultValue(0);
                    builder.buildParam("returnProfile", Boolean.class).defaultValue(false);
                    // responseFilters is declared as a list whose default holds the single value
                    // ProfileFilters.PROFILE.
                    builder.buildParam("responseFilters", ProfileFilters.class).isList().defaultValue(Collections.singletonList(ProfileFilters.PROFILE));
                    builder.buildParam("location", Location.class);
                    builder.buildParam("latitude", Double.class);
                    builder.buildParam("longitude", Double.class);
                    builder.addAllBuiltParams();
                }
                if (validateMethod(altazo, execution, apiRequirements)) {
                    // containsKey is checked before the cast, so an absent returnProfile takes the
                    // second branch. For example, returnProfile=true parses the reply as
                    // ProfileResponse, while false or absent parses it as PaymentTypesResponse.
                    if (apiRequirements.containsKey("returnProfile") && (boolean)apiRequirements.get("returnProfile")) {
                        return processRequest(altazo, execution, "/facebook/login", apiRequirements, RequestType.REQUEST_TYPE_POST, ProfileResponse.class);
                    }
                    return processRequest(altazo, execution, "/facebook/login", apiRequirements, RequestType.REQUEST_TYPE_POST, PaymentTypesResponse.class);
                }
                return null;
            }
        }, parameters);
    }
}
