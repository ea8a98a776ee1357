/*
 * Turns each category call into a request. A perform method first returns at once when isRunning()
 * is true, so nothing is sent and finished is never called. Otherwise it sets up the common
 * parameters, adds its own fields to the params() shared with the AltazoApiHelper, and passes the
 * category API call built from them to processApiCall with the caller's finished callback.
 */
package com.altazo.common.api;

import com.altazo.sdk.enums.CategoryApiMap;
import com.altazo.sdk.enums.CategoryResponseGroup;
import com.altazo.sdk.interfaces.IOnFinished;
import com.altazo.sdk.responses.CategorySearchResponse;
import com.altazo.sdk.responses.WrappedCategoryTreeResponse;

/**
 * Builds category requests on the shared AltazoApiHelper.
 */
public class CategoryApiHelper extends BaseApiHelper {

    public CategoryApiHelper(AltazoApiHelper altazoApiHelper) {
        super(altazoApiHelper);
    }

    /** Creates a root category of the app. */
    public void performCreateCategory(String name, Boolean active, IOnFinished<WrappedCategoryTreeResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        // The new category is tied to both the helper's account and this app's key; create is the
        // only category call here that sends accountId.
        add("accountId", accountId());
        add("appKey", altazo().getAppKey());
        add("name", name);
        add("active", active);

        processApiCall(altazo().api().categoryApi().createCategory(params()), finished);
    }

    /** Gets a category with its sub categories. */
    public void performGetCategories(Long categoryId, Boolean returnExternal, IOnFinished<WrappedCategoryTreeResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        // Only the category id and returnExternal are added, with no appKey or accountId, so this
        // request names the category by its id alone.
        add("categoryId", categoryId);
        add("returnExternal", returnExternal);

        processApiCall(altazo().api().categoryApi().getCategory(params()), finished);
    }

    /** Searches the categories of the app, or the sub categories of categoryId. */
    public void performSearchCategories(String keyword, Long categoryId, Boolean rootOnly, CategoryApiMap sortField,
                                        CategoryResponseGroup responseGroup, Boolean descending, Integer start, Integer limit,
                                        Boolean activeOnly, Boolean returnExternal, Boolean exactMatch,
                                        IOnFinished<CategorySearchResponse> finished) {
        if (isRunning()) return;
        processCommonParams();

        add("appKey", altazo().getAppKey());
        add("keyword", keyword);
        add("categoryId", categoryId);
        add("rootOnly", rootOnly);
        add("sortField", sortField);
        add("responseGroup", responseGroup);
        add("descending", descending);
        // start and limit page the results and are passed as given, with no default or range check
        // here; the same holds for the flags around them.
        add("start", start);
        add("limit", limit);
        add("activeOnly", activeOnly);
        add("returnExternal", returnExternal);
        add("exactMatch", exactMatch);

        processApiCall(altazo().api().categoryApi().searchCategories(params()), finished);
    }
}
