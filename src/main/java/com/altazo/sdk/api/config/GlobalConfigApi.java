/*
 * Reads global configuration entries, either one by globalConfigId through /config/get or many
 * through /config/search. Each method returns an AltazoApiCall whose executor declares its
 * parameter specs once, while builtApiParams reports them unbuilt, registers them with
 * addAllBuiltParams, checks validateMethod and then posts the request, returning null when
 * validation fails. Search is the only call here whose specs carry default values and a
 * list-valued parameter.
 */
package com.altazo.sdk.api.config;

import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.GlobalConfigApiMap;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.GlobalConfigSearchResponse;
import com.altazo.sdk.responses.WrappedGlobalConfigResponse;
import com.altazo.support.unsigned.Unsigned;

import java.util.Map;

/**
 * Global config api calls
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class GlobalConfigApi extends AltazoApi {

    /**
     * Global config API constructor
     *
     * @param altazo
     *        The Altazo instance
     */
    public GlobalConfigApi(Altazo altazo) {

        super(altazo);

        // Set after super(altazo) returns, so the superclass constructor does not see this class
        // name in TAG.
        TAG = GlobalConfigApi.class.getSimpleName();
    }

    /**
     * Fetch a global configuration for the provided globalConfigId
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<WrappedGlobalConfigResponse> getGlobalConfig(Map<String, Object> responseListener, Object...params) {

        return new AltazoApiCall<>(altazo, TAG, responseListener, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedGlobalConfigResponse>() {
            @Override
            public WrappedGlobalConfigResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    // globalConfigId is the sole spec and is required, so the lookup is keyed on
                    // that id alone.
                    paramBuilder.buildParam("globalConfigId", Long.class).isRequired();

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    // The reply is mapped to WrappedGlobalConfigResponse, the single-entry type,
                    // while search uses GlobalConfigSearchResponse.
                    return processRequest(altazo, altazoMethodInput, "/config/get", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, WrappedGlobalConfigResponse.class);
                }

                return null;
            }
        }, params);
    }

    /**
     * Search global configurations
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<GlobalConfigSearchResponse> searchGlobalConfig(Map<String, Object> responseListener, Object...params) {

        // Search declares names as a list and gives sortField, descending, start and limit default
        // values, while keyword and activeOnly have none.
        return new AltazoApiCall<>(altazo, TAG, responseListener, Unsigned.xorDecode(""), new IAltazoExecutor<GlobalConfigSearchResponse>() {
            @Override
            public GlobalConfigSearchResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    // names is declared with isList, so it is meant to carry several String values
                    // rather than one.
                    paramBuilder.buildParam("names",       String.class).isList();
                    paramBuilder.buildParam("keyword",     String.class);
                    // When a caller leaves these out, the declared defaults are sortField
                    // GlobalConfigApiMap.NAME, descending false, start 0 and limit 20.
                    paramBuilder.buildParam("sortField",   GlobalConfigApiMap.class).defaultValue(GlobalConfigApiMap.NAME);
                    paramBuilder.buildParam("descending",  Boolean.class).defaultValue(Boolean.FALSE);
                    paramBuilder.buildParam("start",       Integer.class).defaultValue(0);
                    paramBuilder.buildParam("limit",       Integer.class).defaultValue(20);
                    // activeOnly is declared without a default, unlike the four specs above it.
                    paramBuilder.buildParam("activeOnly",  Boolean.class);

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    // Replies map to GlobalConfigSearchResponse; a failed validateMethod skips the
                    // request and execute returns null below.
                    return processRequest(altazo, altazoMethodInput, "/config/search", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, GlobalConfigSearchResponse.class);
                }

                return null;
            }
        }, params);
    }
}
