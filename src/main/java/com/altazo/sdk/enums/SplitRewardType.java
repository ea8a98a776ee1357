/*
 * Defines reward split kinds as data-free constants, with NULL declared first. Static helpers
 * produce name lists without NULL, join a list with a separator, and parse such a string back.
 * Parcelable support passes a constant as its ordinal. Both interface getters return NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum SplitRewardType implements IAltazoEnum, Parcelable {
    NULL,
    EVEN,
    ALL,
    FIRST,
    RANDOM;

    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL is ordinal 0, so the result is EVEN, ALL, FIRST, RANDOM.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<SplitRewardType> getAllValues() {
        ArrayList<SplitRewardType> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }


    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<SplitRewardType> valuesList, String separator) {
        // A null or empty list gives null, and each element must be non-null for toString.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (SplitRewardType value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The trailing separator is dropped. [EVEN, ALL] with "," gives "EVEN,ALL".
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }


    public static ArrayList<SplitRewardType> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<SplitRewardType> values = new ArrayList<>();

        // The separator is a regular expression for split, and parts must match names exactly.
        // "EVEN,even,ALL" with "," gives [EVEN, ALL].
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(SplitRewardType.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // The result is null when no part matched, never an empty list.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(SplitRewardType instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static SplitRewardType valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text returns null through the caught exception, while "NULL" returns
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
        // NULL is written as 0 and RANDOM as 4, so both sides need the same constant order.
        dest.writeInt(ordinal());
    }

    public static Creator<SplitRewardType> CREATOR = new Creator<SplitRewardType>() {
        public SplitRewardType createFromParcel(Parcel source) {
            // The int must be 0 to 4, or indexing values() throws.
            return SplitRewardType.values()[source.readInt()];
        }

        public SplitRewardType[] newArray(int size) {
            return new SplitRewardType[size];
        }
    };

    @Override
    public SplitRewardType getDefaultValue() {
        return NULL;
    }

    @Override
    public SplitRewardType getNullValue() {
        return NULL;
    }
}
