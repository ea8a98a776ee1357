/*
 * Wraps the category endpoints as deferred calls: each public method builds an AltazoApiCall
 * around an anonymous IAltazoExecutor and returns it without running it. When the executor runs,
 * it declares the endpoint's parameters through a ParamBuilder, but only if builtApiParams returns
 * false. It then checks the supplied params with validateMethod and, if they pass, sends them to a
 * /category path and maps the reply to the given response class. A failed check gives back null
 * instead of a response.
 */
package com.altazo.sdk.api.common;

import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.Altazo;
import com.altazo.sdk.api.AltazoApi;
import com.altazo.sdk.api.AltazoApiCall;
import com.altazo.sdk.api.AltazoApiCallV2;
import com.altazo.sdk.enums.CategoryApiMap;
import com.altazo.sdk.enums.CategoryResponseGroup;
import com.altazo.sdk.exceptions.AltazoException;
import com.altazo.sdk.helpers.AltazoTaskObjects;
import com.altazo.sdk.interfaces.IAltazoExecutor;
import com.altazo.sdk.responses.CategorySearchResponse;
import com.altazo.sdk.responses.AltazoResponse;
import com.altazo.sdk.responses.WrappedCategoryTreeResponse;

import java.util.Map;

/**
 * Every endpoint here is sent with REQUEST_TYPE_POST, including the read-only get and search.
 */
public class CategoryApi extends AltazoApi {

    public CategoryApi(Altazo altazo) {
        super(altazo);
        // TAG is assigned after super returns, so the base constructor still sees its earlier
        // value; the value set here is the tag each call below receives.
        TAG = CategoryApi.class.getSimpleName();
    }

    /**
     * Only accountId is marked required; name, parentCategoryId and the other fields are optional,
     * so a create carrying just an accountId passes the declared checks. The returned call holds
     * paramsMap and suffixArgs until its executor runs.
     */
    public AltazoApiCall<WrappedCategoryTreeResponse> createCategory(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCategoryTreeResponse> call = new AltazoApiCall<WrappedCategoryTreeResponse>(altazo, TAG, paramsMap, BuildConfig.decode(""), new IAltazoExecutor<WrappedCategoryTreeResponse>() {
            @Override
            public WrappedCategoryTreeResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                // The declarations run only when builtApiParams returns false for these task
                // objects. addAllBuiltParams is the last step inside the guard, after every
                // buildParam, so the whole set is declared before it is added.
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("appKey", String.class);
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("parentCategoryId", Long.class);
                    paramBuilder.buildParam("name", String.class);
                    paramBuilder.buildParam("description", String.class);
                    paramBuilder.buildParam("type", String.class);
                    paramBuilder.buildParam("assetId", Long.class);
                    paramBuilder.buildParam("externalId", String.class);
                    paramBuilder.buildParam("externalCategorySlug", String.class);
                    paramBuilder.buildParam("", String.class);
                    paramBuilder.buildParam("active", Boolean.class);
                    paramBuilder.buildParam("metaData", String.class);
                    paramBuilder.addAllBuiltParams();
                }

                // validateMethod decides whether anything is sent: params reach processRequest
                // only after it accepts them against the declarations above.
                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/category/create", params, RequestType.REQUEST_TYPE_POST, WrappedCategoryTreeResponse.class);
                }

                // A rejected validation comes back as a null result rather than an exception, so
                // callers of the call must handle null.
                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * Both accountId and categoryId are required here. The reply is parsed only as a plain
     * AltazoResponse, not as a category tree.
     */
    public AltazoApiCall<AltazoResponse> deleteCategory(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<AltazoResponse> call = new AltazoApiCall<AltazoResponse>(altazo, TAG, paramsMap, BuildConfig.decode(""), new IAltazoExecutor<AltazoResponse>() {
            @Override
            public AltazoResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("categoryId", Long.class).isRequired();
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/category/delete", params, RequestType.REQUEST_TYPE_POST, AltazoResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * A duplicate needs accountId and categoryId; parentCategoryId and appKey are optional. The
     * reply has the same WrappedCategoryTreeResponse type that create and update return.
     */
    public AltazoApiCall<WrappedCategoryTreeResponse> duplicateCategory(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCategoryTreeResponse> call = new AltazoApiCall<WrappedCategoryTreeResponse>(altazo, TAG, paramsMap, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedCategoryTreeResponse>() {
            @Override
            public WrappedCategoryTreeResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("appKey", String.class);
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("categoryId", Long.class).isRequired();
                    paramBuilder.buildParam("parentCategoryId", Long.class);
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/category/duplicate", params, RequestType.REQUEST_TYPE_POST, WrappedCategoryTreeResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * getCategory declares no accountId at all; categoryId is its one required value.
     */
    public AltazoApiCall<WrappedCategoryTreeResponse> getCategory(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCategoryTreeResponse> call = new AltazoApiCall<WrappedCategoryTreeResponse>(altazo, TAG, paramsMap, BuildConfig.decode(""), new IAltazoExecutor<WrappedCategoryTreeResponse>() {
            @Override
            public WrappedCategoryTreeResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("categoryId", Long.class).isRequired();
                    // returnExternal has a declared default of true, so a caller passing only
                    // categoryId, for example 42, still has returnExternal set to true among the
                    // declared values.
                    paramBuilder.buildParam("returnExternal", Boolean.class).defaultValue(true);
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/category/get", params, RequestType.REQUEST_TYPE_POST, WrappedCategoryTreeResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * No parameter is marked required here, so a search with an empty paramsMap still reaches
     * validateMethod with only the declared defaults.
     */
    public AltazoApiCall<CategorySearchResponse> searchCategories(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<CategorySearchResponse> call = new AltazoApiCall<CategorySearchResponse>(altazo, TAG, paramsMap, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<CategorySearchResponse>() {
            @Override
            public CategorySearchResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("accountId", Long.class);
                    paramBuilder.buildParam("keyword", String.class);
                    paramBuilder.buildParam("appKey", String.class);
                    paramBuilder.buildParam("categoryId", Long.class);
                    paramBuilder.buildParam("rootOnly", Boolean.class);
                    // Ordering and paging defaults are sortField DISPLAY, descending false, start
                    // 0 and limit 20. A caller that supplies only start 40 still carries limit 20
                    // and sortField DISPLAY from these defaults.
                    paramBuilder.buildParam("sortField", CategoryApiMap.class).defaultValue(CategoryApiMap.DISPLAY);
                    paramBuilder.buildParam("responseGroup", CategoryResponseGroup.class);
                    paramBuilder.buildParam("descending", Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("start", Integer.class).defaultValue(0);
                    paramBuilder.buildParam("limit", Integer.class).defaultValue(20);
                    // The filter flags default to activeOnly true, returnExternal true and
                    // exactMatch false; externalType and excludeExternalType are declared with no
                    // default.
                    paramBuilder.buildParam("activeOnly", Boolean.class).defaultValue(true);
                    paramBuilder.buildParam("returnExternal", Boolean.class).defaultValue(true);
                    paramBuilder.buildParam("exactMatch", Boolean.class).defaultValue(false);
                    paramBuilder.buildParam("externalType", String.class);
                    paramBuilder.buildParam("excludeExternalType", Boolean.class);
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    return processRequest(altazo, altazoTaskObjects, "/category/search", params, RequestType.REQUEST_TYPE_POST, CategorySearchResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }

    /**
     * Declares the same optional fields as createCategory, plus categoryId as a second required
     * value. A field added to one list is not added to the other, so the two lists have to be
     * edited together.
     */
    public AltazoApiCall<WrappedCategoryTreeResponse> updateCategory(Map<String, Object> paramsMap, Object... suffixArgs) {
        AltazoApiCall<WrappedCategoryTreeResponse> call = new AltazoApiCall<WrappedCategoryTreeResponse>(altazo, TAG, paramsMap, AltazoApiCallV2.xorDecode(""), new IAltazoExecutor<WrappedCategoryTreeResponse>() {
            @Override
            public WrappedCategoryTreeResponse execute(AltazoTaskObjects altazoTaskObjects, Map<String, Object> params) throws AltazoException {
                if (!builtApiParams(altazoTaskObjects)) {
                    ParamBuilder paramBuilder = builder(altazoTaskObjects);
                    paramBuilder.buildParam("accountId", Long.class).isRequired();
                    paramBuilder.buildParam("categoryId", Long.class).isRequired();
                    paramBuilder.buildParam("parentCategoryId", Long.class);
                    paramBuilder.buildParam("name", String.class);
                    paramBuilder.buildParam("description", String.class);
                    paramBuilder.buildParam("type", String.class);
                    paramBuilder.buildParam("assetId", Long.class);
                    paramBuilder.buildParam("externalId", String.class);
                    paramBuilder.buildParam("externalCategorySlug", String.class);
                    paramBuilder.buildParam("", String.class);
                    paramBuilder.buildParam("active", Boolean.class);
                    paramBuilder.buildParam("metaData", String.class);
                    paramBuilder.addAllBuiltParams();
                }

                if (validateMethod(altazo, altazoTaskObjects, params)) {
                    // The reply type matches create and duplicate, so all three writes return a
                    // WrappedCategoryTreeResponse when validation passes.
                    return processRequest(altazo, altazoTaskObjects, "/category/update", params, RequestType.REQUEST_TYPE_POST, WrappedCategoryTreeResponse.class);
                }

                return null;
            }
        }, suffixArgs);

        return call;
    }
}
