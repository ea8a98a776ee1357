/*
 * Defines nine network kinds plus a NULL placeholder. Static helpers list the non-NULL names, join
 * a list with a separator, and parse such a string back. Parcelable support writes a constant as
 * its ordinal. The interface getters return UNKNOWN rather than NULL, so the value they hand out
 * still appears in the full lists.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Enum for the supported networks
 */
public enum SupportedNetwork implements IAltazoEnum, Parcelable {

    FACEBOOK,
    TWITTER,
    CLEAR,
    USERNAME,
    PHONE,
    PHONE_V2,
    EMAIL,
    UNKNOWN,
    CUSTOM,
    NULL;

    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL has ordinal 9, the last, so UNKNOWN and CUSTOM are included and only NULL is
            // left out.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<SupportedNetwork> getAllValues() {
        ArrayList<SupportedNetwork> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }


    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<SupportedNetwork> valuesList, String separator) {
        // A null or empty list gives null, and elements must be non-null because toString is
        // called on each.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (SupportedNetwork value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The trailing separator is dropped. [PHONE, EMAIL] with "," gives "PHONE,EMAIL".
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }


    public static ArrayList<SupportedNetwork> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<SupportedNetwork> values = new ArrayList<>();

        // split treats the separator as a regular expression, and a part is kept only on an exact
        // name match. "PHONE, EMAIL" with "," keeps PHONE and drops " EMAIL" because of its space.
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(SupportedNetwork.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // The result is null, not an empty list, when nothing matched.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(SupportedNetwork instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static SupportedNetwork valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text yields null, while "NULL" yields the NULL constant and not
            // UNKNOWN.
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
        // Writes ordinal 0 to 9, so inserting a constant shifts every later int on the reading
        // side.
        dest.writeInt(this.ordinal());
    }

    public static Creator<SupportedNetwork> CREATOR = new Creator<SupportedNetwork>() {
        public SupportedNetwork createFromParcel(Parcel source) {
            // The int must lie in 0 to 9 or the index throws.
            return values()[source.readInt()];
        }

        public SupportedNetwork[] newArray(int size) {
            return new SupportedNetwork[size];
        }
    };

    @Override
    public SupportedNetwork getDefaultValue() {
        // Both getters give UNKNOWN, not NULL.
        return UNKNOWN;
    }

    @Override
    public SupportedNetwork getNullValue() {
        return UNKNOWN;
    }

}
