/*
 * Wraps five filter endpoints of the service (create, delete, get, search and update), each as an
 * AltazoApiCall whose anonymous IAltazoExecutor does the work only when execute runs. Every
 * executor follows the same order: it declares parameter specs through a ParamBuilder only while
 * builtApiParams reports them unbuilt, registers them with addAllBuiltParams, then asks
 * validateMethod before processRequest posts to a /filter path and maps the reply to the given
 * response class. Each call built here is handed the inherited altazo and TAG fields of this
 * instance. When validation fails, execute returns null instead of a response.
 */
package com.altazo.sdk.api.common;

import com.altazo.playfield.networkcore.support.MachTimer;
import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.enums.FilterApiMap;
import com.altazo.sdk.enums.FilterResponseGroup;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.FilterSearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedFilterTreeResponse;

import java.util.Map;

/**
 * Filter api calls. A filter may nest under a parent filter.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FilterApi extends AltazoApi {

    /**
     * Filter API constructor
     *
     * @param altazo
     *        The Altazo instance
     */
    public FilterApi(Altazo altazo) {

        super(altazo);

        // TAG is assigned only after super(altazo) returns, so anything the superclass constructor
        // does with TAG still sees its earlier value; every call built later is passed this
        // class's simple name.
        TAG = FilterApi.class.getSimpleName();
    }

    /**
     * Create a new filter within an account.
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<WrappedFilterTreeResponse> createFilter(Map<String, Object> responseListener, Object...params) {

        // The call object gets the caller's listener map and raw params and defers all work to the
        // executor below, so building the call sends nothing by itself.
        return new AltazoApiCall<>(altazo, TAG, responseListener, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedFilterTreeResponse>() {
            @Override
            public WrappedFilterTreeResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                // Specs are declared only when builtApiParams returns false for this input, so
                // running execute again on the same input skips declaring them a second time.
                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    // accountId and name are the only specs marked isRequired here; appKey,
                    // parentFilterId, description and active are declared without it, and
                    // parentFilterId names the optional parent this new filter nests under.
                    paramBuilder.buildParam("accountId",     Long.class).isRequired();
                    paramBuilder.buildParam("appKey",        String.class);
                    paramBuilder.buildParam("parentFilterId", Long.class);
                    paramBuilder.buildParam("name",          String.class).isRequired();
                    paramBuilder.buildParam("description",   String.class);
                    paramBuilder.buildParam("active",        Boolean.class);

                    // Registration runs once every spec above is declared, ahead of validateMethod
                    // in the same pass.
                    paramBuilder.addAllBuiltParams();
                }

                // The request is posted only when validateMethod returns true; it also receives
                // the listener map the call was built with.
                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    return processRequest(altazo, altazoMethodInput, "/filter/create", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, WrappedFilterTreeResponse.class);
                }

                // Reached when validation fails: execute yields null rather than a response
                // object, so anything reading its result must check for null.
                return null;
            }
        }, params);
    }

    /**
     * Delete a filter by id.
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<AltazoResponse> deleteFilter(Map<String, Object> responseListener, Object...params) {

        // Deletion marks both accountId and filterId as required, and the reply is parsed into the
        // plain AltazoResponse rather than a filter tree.
        return new AltazoApiCall<>(altazo, TAG, responseListener, StopWatch.xorDecode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("filterId",  Long.class).isRequired();

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    return processRequest(altazo, altazoMethodInput, "/filter/delete", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }, params);
    }

    /**
     * Get a filter by id.
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<WrappedFilterTreeResponse> getFilter(Map<String, Object> responseListener, Object...params) {

        // Only filterId is declared here, with no accountId, unlike delete and update; the fetch
        // still goes out as a POST to /filter/get.
        return new AltazoApiCall<>(altazo, TAG, responseListener, MachTimer.xorDecode(""), new IAltazoExecutor<WrappedFilterTreeResponse>() {
            @Override
            public WrappedFilterTreeResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    paramBuilder.buildParam("filterId", Long.class).isRequired();

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    return processRequest(altazo, altazoMethodInput, "/filter/get", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, WrappedFilterTreeResponse.class);
                }

                return null;
            }
        }, params);
    }

    /**
     * Search filters. All parameters (accountId, keyword, appKey, responseGroup,
     * rootOnly, sortField, descending, start, limit, activeOnly) are optional.
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<FilterSearchResponse> searchFilters(Map<String, Object> responseListener, Object...params) {

        // Every search spec is declared without isRequired and without a default, so an empty
        // params list still gets through the build step; responseGroup and sortField are typed by
        // the FilterResponseGroup and FilterApiMap enums, so their values are constants of those
        // enums.
        return new AltazoApiCall<>(altazo, TAG, responseListener, MachTimer.xorDecode(""), new IAltazoExecutor<FilterSearchResponse>() {
            @Override
            public FilterSearchResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    paramBuilder.buildParam("accountId",     Long.class);
                    paramBuilder.buildParam("keyword",       String.class);
                    paramBuilder.buildParam("appKey",        String.class);
                    paramBuilder.buildParam("responseGroup", FilterResponseGroup.class);
                    paramBuilder.buildParam("rootOnly",      Boolean.class);
                    paramBuilder.buildParam("sortField",     FilterApiMap.class);
                    paramBuilder.buildParam("descending",    Boolean.class);
                    // start and limit are Integer specs with no defaults here, unlike the global
                    // config search, which declares defaults of 0 and 20 for them.
                    paramBuilder.buildParam("start",         Integer.class);
                    paramBuilder.buildParam("limit",         Integer.class);
                    paramBuilder.buildParam("activeOnly",    Boolean.class);

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    return processRequest(altazo, altazoMethodInput, "/filter/search", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, FilterSearchResponse.class);
                }

                return null;
            }
        }, params);
    }

    /**
     * Update an existing filter.
     *
     * @param responseListener
     *            The response listener
     * @param params
     *            The parameters
     * @return The API call
     */
    public AltazoApiCall<WrappedFilterTreeResponse> updateFilter(Map<String, Object> responseListener, Object...params) {

        // Update marks accountId and filterId required, while name, which create requires, is
        // optional here, so a call may supply, for example, only active alongside the two ids.
        return new AltazoApiCall<>(altazo, TAG, responseListener, StopWatch.xorDecode(""), new IAltazoExecutor<WrappedFilterTreeResponse>() {
            @Override
            public WrappedFilterTreeResponse execute(AltazoTaskObjects altazoMethodInput, Map<String, Object> responseListener) throws AltazoException {

                if (!builtApiParams(altazoMethodInput)) {
                    ParamBuilder paramBuilder = builder(altazoMethodInput);

                    paramBuilder.buildParam("accountId",       Long.class).isRequired();
                    paramBuilder.buildParam("filterId",        Long.class).isRequired();
                    paramBuilder.buildParam("parentFilterId",  Long.class);
                    paramBuilder.buildParam("name",            String.class);
                    paramBuilder.buildParam("description",     String.class);
                    paramBuilder.buildParam("active",          Boolean.class);

                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoMethodInput, responseListener)) {
                    // A successful update maps into the same WrappedFilterTreeResponse type that
                    // create and get return.
                    return processRequest(altazo, altazoMethodInput, "/filter/update", responseListener, AltazoApi.RequestType.REQUEST_TYPE_POST, WrappedFilterTreeResponse.class);
                }

                return null;
            }
        }, params);
    }
}
