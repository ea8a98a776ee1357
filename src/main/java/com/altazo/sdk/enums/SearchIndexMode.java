/*
 * Defines three index modes and a NULL placeholder, with static helpers that list the real modes,
 * join a list into one string, and parse such a string back. Parcelable support writes the ordinal
 * and restores the constant by indexing values(). Both interface getters return NULL, the one
 * constant the list helpers omit.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum SearchIndexMode implements IAltazoEnum, Parcelable {

    RDS,
    LUCENE,
    CLOUDINDEX,
    NULL;

    // List with all SearchIndexMode values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        // This iterates this enum, so RDS, LUCENE and CLOUDINDEX appear in the result.
        // This enum's NULL is skipped.
        for (int i = 0; i < SearchIndexMode.values().length; i++) {
            if (SearchIndexMode.values()[i].ordinal() != SearchIndexMode.NULL.ordinal()) {
                allValues.add(SearchIndexMode.values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all SearchIndexMode values as enums
    public static List<SearchIndexMode> getAllValues() {
        ArrayList<SearchIndexMode> allValues = new ArrayList<>();
        // This uses the same NULL filter as the string list but returns constants: [RDS, LUCENE,
        // CLOUDINDEX].
        for (int i = 0; i < SearchIndexMode.values().length; i++) {
            if (SearchIndexMode.values()[i].ordinal() != SearchIndexMode.NULL.ordinal()) {
                allValues.add(SearchIndexMode.values()[i]);
            }
        }
        return allValues;
    }

    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<SearchIndexMode> valuesList, String separator) {
        // A null or empty list gives null. Elements must be non-null because toString is called on
        // each.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (SearchIndexMode value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The whole trailing separator is removed, whatever its length.
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }

    public static ArrayList<SearchIndexMode> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<SearchIndexMode> values = new ArrayList<>();

        // split reads the separator as a regular expression, so a literal "|" must be passed
        // escaped. Otherwise "RDS|LUCENE" splits between every character, and no part matches.
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                // Unknown or differently cased parts are skipped without error.
                values.add(SearchIndexMode.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // The result is null, not an empty list, when no part named a constant.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(SearchIndexMode instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static SearchIndexMode valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text makes valueOf throw and returns null, while "NULL" gives the
            // NULL constant.
            return SearchIndexMode.valueOf(strEnum);
        } catch (Exception ignored) {
            return null;
        }
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ordinal 0 to 3, so the constant order must match on the reading side.
        dest.writeInt(ordinal());
    }

    public static Creator<SearchIndexMode> CREATOR = new Creator<SearchIndexMode>() {
        public SearchIndexMode createFromParcel(Parcel source) {
            // Any int outside 0 to 3 makes the array index throw.
            return SearchIndexMode.values()[source.readInt()];
        }

        public SearchIndexMode[] newArray(int size) {
            return new SearchIndexMode[size];
        }
    };

    @Override
    public SearchIndexMode getDefaultValue() {
        return SearchIndexMode.NULL;
    }

    @Override
    public SearchIndexMode getNullValue() {
        return SearchIndexMode.NULL;
    }


}
