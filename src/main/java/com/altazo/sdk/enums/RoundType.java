/*
 * Defines round kinds that each carry an integer code, with static helpers that turn constants
 * into names or a separator-joined string and turn such a string back into a list. Parcelable
 * support sends a constant as its ordinal and rebuilds it by indexing values(). NULL is the
 * placeholder: the full-list helpers leave it out, and both interface getters return it.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RoundType implements IAltazoEnum, Parcelable {
    SUBMISSION(1),
    ELIMINATION(2),
    SEMIFINAL(3),
    FINAL(4),
    END(5),
    NULL(-1);


    /**
     * Fixed per constant: 1 to 5 in declaration order and -1 for NULL. Parceling ignores it and
     * uses the ordinal.
     */
    private final int value;

    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL is declared last, so the result is the other five names in declaration order.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<RoundType> getAllValues() {
        ArrayList<RoundType> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }


    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<RoundType> valuesList, String separator) {
        // A null or empty list gives null, not an empty string. Each element must be non-null
        // because toString is called on it.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (RoundType value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // This removes the whole trailing separator. [SUBMISSION, FINAL] with "," builds
        // "SUBMISSION,FINAL," and returns "SUBMISSION,FINAL".
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }


    public static ArrayList<RoundType> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<RoundType> values = new ArrayList<>();

        // split reads the separator as a regular expression, so "|" or "." must be escaped. Parts
        // must equal a name exactly: "SUBMISSION, FINAL" with "," keeps SUBMISSION and drops "
        // FINAL" for its leading space.
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(RoundType.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // When no part is recognized, as in "FOO,BAR", the result is null rather than an empty
        // list.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(RoundType instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static RoundType valueOfOrNull(String strEnum) {
        try {
            // A null or unknown name makes valueOf throw and comes back as null, but the text
            // "NULL" still yields the NULL constant.
            return valueOf(strEnum);
        } catch (Exception ignored) {
            return null;
        }
    }


    public int getValue() {
        return value;
    }

    private RoundType(int value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the ordinal, not value, so the writing and reading sides must share the same
        // constant order.
        dest.writeInt(ordinal());
    }

    public static Creator<RoundType> CREATOR = new Creator<RoundType>() {
        public RoundType createFromParcel(Parcel source) {
            // The int read must be an ordinal from 0 to 5, or the array index throws.
            return RoundType.values()[source.readInt()];
        }

        public RoundType[] newArray(int size) {
            return new RoundType[size];
        }
    };

    @Override
    public RoundType getDefaultValue() {
        return NULL;
    }

    @Override
    public RoundType getNullValue() {
        return NULL;
    }

}
