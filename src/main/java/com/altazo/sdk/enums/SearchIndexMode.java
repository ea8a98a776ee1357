package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * This enum's own constants are RDS 0, LUCENE 1, CLOUDINDEX 2 and NULL 3 by ordinal, and
 * writeToParcel writes those ordinals.
 */
public enum SearchIndexMode implements IAltazoEnum, Parcelable {

    RDS,
    LUCENE,
    CLOUDINDEX,
    NULL;

    // List with all AccountAppSettingsApiMap values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        // This iterates AccountAppSettingsApiMap, not this enum, so RDS, LUCENE and CLOUDINDEX
        // never appear in the result. That enum's NULL is skipped.
        for (int i = 0; i < AccountAppSettingsApiMap.values().length; i++) {
            if (AccountAppSettingsApiMap.values()[i].ordinal() != AccountAppSettingsApiMap.NULL.ordinal()) {
                allValues.add(AccountAppSettingsApiMap.values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all AccountAppSettingsApiMap values as enums
    public static List<AccountAppSettingsApiMap> getAllValues() {
        ArrayList<AccountAppSettingsApiMap> allValues = new ArrayList<>();
        for (int i = 0; i < AccountAppSettingsApiMap.values().length; i++) {
            if (AccountAppSettingsApiMap.values()[i].ordinal() != AccountAppSettingsApiMap.NULL.ordinal()) {
                allValues.add(AccountAppSettingsApiMap.values()[i]);
            }
        }
        return allValues;
    }

    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<AccountAppSettingsApiMap> valuesList, String separator) {
        // A null list and an empty list both give null.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (AccountAppSettingsApiMap value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // One character is removed, which equals the trailing separator only when the separator is
        // one character long.
        allValues.deleteCharAt(allValues.length() - 1);
        return allValues.toString();
    }

    public static ArrayList<AccountAppSettingsApiMap> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<AccountAppSettingsApiMap> values = new ArrayList<>();

        // The separator is a regular expression, and trailing empty parts are dropped.
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                // Parts are parsed as AccountAppSettingsApiMap names. Unknown or differently cased
                // parts are skipped without error.
                AccountAppSettingsApiMap e = AccountAppSettingsApiMap.valueOf(val);
                values.add(e);
            } catch (Exception ignored) {

            }

        }

        // Null rather than an empty list when nothing parsed.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(AccountAppSettingsApiMap instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static AccountAppSettingsApiMap valueOfOrNull(String strEnum) {
        try {
            // A null or unknown name gives null instead of an exception.
            return AccountAppSettingsApiMap.valueOf(strEnum);
        } catch (Exception ignored) {
            return null;
        }
    }


    @Override
    public int describeContents() {
        return hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

    public static Creator<AccountAppSettingsApiMap> CREATOR = new Creator<AccountAppSettingsApiMap>() {
        public AccountAppSettingsApiMap createFromParcel(Parcel source) {
            return AccountAppSettingsApiMap.values()[source.readInt()];
        }

        public AccountAppSettingsApiMap[] newArray(int size) {
            return new AccountAppSettingsApiMap[size];
        }
    };

    @Override
    public AccountAppSettingsApiMap getDefaultValue() {
        return AccountAppSettingsApiMap.NULL;
    }

    @Override
    public AccountAppSettingsApiMap getNullValue() {
        return AccountAppSettingsApiMap.NULL;
    }


}
