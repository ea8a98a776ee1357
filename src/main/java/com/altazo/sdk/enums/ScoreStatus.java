/*
 * Defines five data-free constants with static helpers for names, separator-joined strings and
 * parsing back into a list, plus Parcelable support that writes each constant as its ordinal. NULL
 * is declared second rather than last. The full-list helpers skip it by comparing ordinals, and
 * both interface getters return it.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ScoreStatus implements IAltazoEnum, Parcelable {
    COMPLETED,
    NULL,
    OWNER_CREDIT,
    SUMMATION,
    TOURNAMENT;

    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL is ordinal 1, so the result is COMPLETED, OWNER_CREDIT, SUMMATION, TOURNAMENT
            // in that order.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<ScoreStatus> getAllValues() {
        ArrayList<ScoreStatus> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }


    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<ScoreStatus> valuesList, String separator) {
        // A null or empty list gives null, and every element must be non-null since toString is
        // called on each.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (ScoreStatus value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The trailing separator is stripped. With ";", [COMPLETED, SUMMATION] gives
        // "COMPLETED;SUMMATION".
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }


    public static ArrayList<ScoreStatus> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<ScoreStatus> values = new ArrayList<>();

        // The separator is a regular expression for split. Unknown parts are skipped, so
        // "COMPLETED;BOGUS;TOURNAMENT" with ";" gives [COMPLETED, TOURNAMENT], and duplicates are
        // kept.
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(ScoreStatus.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // Null comes back instead of an empty list when nothing matched.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(ScoreStatus instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static ScoreStatus valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text becomes null through the caught exception, while "NULL" yields
            // the NULL constant.
            return valueOf(strEnum);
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
        // NULL is written as 1 and TOURNAMENT as 4, so the constant order must match on both ends.
        dest.writeInt(ordinal());
    }

    public static Creator<ScoreStatus> CREATOR = new Creator<ScoreStatus>() {
        public ScoreStatus createFromParcel(Parcel source) {
            // The int must lie in 0 to 4 or the index throws.
            return ScoreStatus.values()[source.readInt()];
        }

        public ScoreStatus[] newArray(int size) {
            return new ScoreStatus[size];
        }
    };

    @Override
    public ScoreStatus getDefaultValue() {
        return NULL;
    }

    @Override
    public ScoreStatus getNullValue() {
        return NULL;
    }
}
