/*
 * Contract for a screen that runs a nearby search through a presenter and keeps a list of adapter
 * models. Results are either replaced or appended, and the screen is told whether more pages
 * exist. Search options travel in SearchParamters, a key-to-object map with chained adds and typed
 * reads.
 */
package com.belredex.allysian.ui.nearby;

import android.util.Log;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface INearbySearchResultHolder<AdapterModel> {

    class SearchParamters {
        /**
         * A Tag constant to enable filtering and easy identification of logged execution information created by this class
         */
        final String Tag = SearchParamters.class.getName();

        public static final String SEARCH_LISTENER_PARAMETER = "searchListener";
        private Map<String, Object> parameters = new HashMap<>();

        /**
         * Replaces any value already stored under the same key and returns this for chaining.
         */
        public SearchParamters addParameter(String key, Object value) {
            parameters.put(key, value);
            return this;
        }

        public Object getParameter(String key) {
            Object toReturn = null;

            try {
                toReturn = parameters.get(key);
            } catch (Exception ex) {
                Log.d(Tag, "Exception caught!", ex);
            }

            return toReturn;
        }

        /**
         * Yields null for a missing key or for a stored value of another type. The cast failure is
         * logged at debug level rather than thrown.
         */
        public <T> T getParameterAs(Class<T> classType, String key) {
            T toReturn = null;

            try {
                toReturn = classType.cast(getParameter(key));
            } catch (Exception ex) {
                Log.d(Tag, "Object stored under '" + key + "' could not be returned as the type requested", ex);
            }

            return toReturn;
        }
    }

    /**
     * In the events fragment, a null presenter keeps the one already held, and the parameters are
     * not read.
     */
    void performSearch(INearbyListConnectionsPresenter presenter, SearchParamters paramters);
    List<AdapterModel> getSearchResults();
    /**
     * In the events fragment this clears the stored list and then appends. A null argument
     * therefore leaves an empty list rather than null.
     */
    void setSearchResults(List<AdapterModel> sampleData);
    void addSearchResults(List<AdapterModel> sampleData);
    void areMoreResultsAvailable(boolean areMoreResultsAvailable);
}
