/*
 * Wraps Android Bundle access so callers never have to check for a null bundle or key. The getters
 * go through contains, which treats a null bundle, a null key and a missing key alike as absent,
 * and then fall back to the caller's default. Most getters use Bundle's typed accessors, while
 * getLong and getString read the raw object and convert it. The two-bundle overloads look in the
 * saved state before the arguments. The static put methods skip a null bundle, and the nested
 * Builder fills one Bundle that it owns and hands out.
 */
package com.altazo.common.help;

import android.os.Bundle;
import android.os.Parcelable;

import com.altazo.sdk.helpers.LogCat;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Null-safe reads and writes of Bundle values with defaults, and a fluent {@link Builder}.
 * Every getter returns the default when the bundle is null or lacks the key.
 */
public class BundleHelp {

    private BundleHelp() {
    }

    public static Builder build() {
        return new Builder();
    }

    public static boolean contains(Bundle bundle, String key) {
        // A null key returns false here and never reaches the bundle, so every getter that checks
        // this gets its default for it.
        return bundle != null && key != null && bundle.containsKey(key);
    }

    public static boolean getBool(Bundle bundle, String key, boolean defaultValue) {
        // The default goes to Bundle too, because a key that holds another type makes getBoolean
        // return that default instead of throwing.
        return contains(bundle, key) ? bundle.getBoolean(key, defaultValue) : defaultValue;
    }

    public static float getFloat(Bundle bundle, String key, float defaultValue) {
        return contains(bundle, key) ? bundle.getFloat(key, defaultValue) : defaultValue;
    }

    public static int getInt(Bundle bundle, String key, int defaultValue) {
        return contains(bundle, key) ? bundle.getInt(key, defaultValue) : defaultValue;
    }

    public static int[] getIntArray(Bundle bundle, String key, int[] defaultValue) {
        if (!contains(bundle, key)) {
            return defaultValue;
        }
        int[] value = bundle.getIntArray(key);
        // A key mapped to null, or to a value that is not an int array, reads as null and is
        // replaced by the default.
        return value != null ? value : defaultValue;
    }

    /** 0 when the key is absent or holds no number, as Bundle.getLong (callers compare with 0 or unbox). */
    public static Long getLong(Bundle bundle, String key) {
        return getLong(bundle, key, 0L);
    }

    /**
     * Reads a long stored as a long (or any other number, or a numeric string).
     */
    public static Long getLong(Bundle bundle, String key, Long defaultValue) {
        if (!contains(bundle, key)) {
            return defaultValue;
        }
        // The raw object is read so that other number types convert: an Integer 5 gives 5L, and a
        // Double 2.9 gives 2L through longValue truncation.
        Object value = bundle.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // Trimming lets " 42 " parse to 42, while "4.2" or a number beyond the long range
                // throws and gives the default.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long getLong(Bundle bundle, String key, long defaultValue) {
        // The cast selects the boxed overload, so null can stand for absent or unparsable before
        // the primitive default is applied.
        Long value = getLong(bundle, key, (Long) null);
        return value != null ? value : defaultValue;
    }

    /**
     * The saved state wins over the arguments; the default is used when neither holds the key.
     */
    public static Long getLong(Bundle savedInstanceState, Bundle args, String key, Long defaultValue) {
        // The saved state wins as soon as it holds the key, even with an unusable value: if it
        // holds "abc", the default comes back and args is never read.
        if (contains(savedInstanceState, key)) {
            return getLong(savedInstanceState, key, defaultValue);
        }
        return getLong(args, key, defaultValue);
    }

    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key) {
        return getParcelable(bundle, key, null);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, T defaultValue) {
        if (!contains(bundle, key)) {
            return defaultValue;
        }
        // The result is cast to T unchecked, and erasure means a Parcelable of the wrong class is
        // not caught here but fails where the caller uses it.
        try {
            Parcelable value = bundle.getParcelable(key);
            return value != null ? (T) value : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * The saved state wins over the arguments; the default is used when neither holds the key.
     */
    public static <T extends Parcelable> T getParcelable(Bundle savedInstanceState, Bundle args, String key, T defaultValue) {
        // As with getLong, a key present in the saved state but mapped to null yields the default
        // without falling back to args.
        if (contains(savedInstanceState, key)) {
            return getParcelable(savedInstanceState, key, defaultValue);
        }
        return getParcelable(args, key, defaultValue);
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableArrayList(Bundle bundle, String key, ArrayList<T> defaultValue) {
        if (!contains(bundle, key)) {
            return defaultValue;
        }
        try {
            // The list's element type is not checked against T, so a list of another Parcelable
            // type passes through unchanged.
            ArrayList<T> value = bundle.getParcelableArrayList(key);
            return value != null ? value : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public static Serializable getSerializable(Bundle bundle, String key) {
        // There is no default overload, so an absent key and a key mapped to null both give null.
        return contains(bundle, key) ? bundle.getSerializable(key) : null;
    }

    public static String getString(Bundle bundle, String key) {
        return getString(bundle, key, null);
    }

    public static String getString(Bundle bundle, String key, String defaultValue) {
        if (!contains(bundle, key)) {
            return defaultValue;
        }
        Object value = bundle.get(key);
        // Any stored type becomes text through toString, so an int 7 reads as "7".
        return value != null ? value.toString() : defaultValue;
    }

    /**
     * Logs every key of the bundle with its value.
     */
    public static void logBundle(String tag, Bundle bundle) {
        if (bundle == null) {
            LogCat.d(tag, "Bundle is null");
            return;
        }
        for (String key : bundle.keySet()) {
            // Each value is concatenated through string conversion, so a null mapping logs as
            // "null".
            LogCat.d(tag, "Bundle[" + key + "] = " + bundle.get(key));
        }
    }

    public static void putBoolean(Bundle bundle, String key, boolean value) {
        if (bundle != null) bundle.putBoolean(key, value);
    }

    public static void putFloat(Bundle bundle, String key, float value) {
        if (bundle != null) bundle.putFloat(key, value);
    }

    /**
     * A null value removes the key, so a later read returns the default.
     */
    public static void putLong(Bundle bundle, String key, Long value) {
        if (bundle == null) return;
        if (value != null) bundle.putLong(key, value);
        else bundle.remove(key);
    }

    public static void putParcelable(Bundle bundle, String key, Parcelable value) {
        // A null value is stored as a null mapping, and getParcelable then reads it back as the
        // default.
        if (bundle != null) bundle.putParcelable(key, value);
    }

    public static void putSerializable(Bundle bundle, String key, Serializable value) {
        if (bundle != null) bundle.putSerializable(key, value);
    }

    /**
     * Fluent bundle builder: {@code BundleHelp.build().putString(k, v).getBundle()}.
     */
    public static class Builder {
        /**
         * getBundle returns this same instance, so puts made after it still change the Bundle
         * already handed out.
         */
        private final Bundle mBundle = new Bundle();

        public Bundle getBundle() {
            return mBundle;
        }

        public Builder putAll(Bundle bundle) {
            // Mappings are copied over, so for a key set twice, whichever call runs last wins.
            if (bundle != null) mBundle.putAll(bundle);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            mBundle.putBoolean(key, value);
            return this;
        }

        public Builder putInt(String key, int value) {
            mBundle.putInt(key, value);
            return this;
        }

        public Builder putIntArray(String key, int[] value) {
            mBundle.putIntArray(key, value);
            return this;
        }

        /**
         * A null value leaves the key out.
         */
        public Builder putLong(String key, Long value) {
            // Unlike the static putLong, a null leaves any earlier value for the key in place
            // instead of removing it.
            if (value != null) mBundle.putLong(key, value);
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            mBundle.putParcelable(key, value);
            return this;
        }

        public Builder putParcelableArrayList(String key, ArrayList<? extends Parcelable> value) {
            mBundle.putParcelableArrayList(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            mBundle.putSerializable(key, value);
            return this;
        }

        public Builder putString(String key, String value) {
            // A null string is stored as a null mapping, which getString reads back as its
            // default.
            mBundle.putString(key, value);
            return this;
        }
    }
}
