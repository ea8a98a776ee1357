/*
 * Marks a fragment type that can be created from named parameters. InstantiationParameters carries
 * them as a key-to-object map, with chained adds and typed reads.
 */
package com.belredex.allysian.ui.nearby;

import android.util.Log;

import com.belredex.allysian.ui.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public interface INearbyInstancableFragment<T extends BaseFragment> {

    class InstantiationParameters {
        /**
         * A Tag constant to enable filtering and easy identification of logged execution information created by this class
         */
        final String Tag = InstantiationParameters.class.getName();

        /**
         * Key under which a search listener is expected to be stored.
         */
        public static final String SEARCH_LISTENER_PARAMETER = "searchListener";
        /**
         * Adding a key again replaces its earlier value. HashMap also accepts a null key or value.
         */
        private Map<String, Object> parameters = new HashMap<>();

        /**
         * Returns this, so several adds can be chained in one expression.
         */
        public InstantiationParameters addParameter(String key, Object value) {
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
         * Returns null both when the key is absent and when the stored object is not of the
         * requested class. The ClassCastException from cast is caught and logged at debug level,
         * so callers cannot tell the two cases apart.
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
}
