/*
 * Enumerates fourteen named keys, from ID to DESCRIPTION, plus a NULL placeholder, and none of
 * them carries data of its own. Static helpers turn constants into names or a separator-joined
 * string and turn such a string back into a list. Parcelable support writes a constant as its
 * ordinal and reads it back by indexing values(). NULL is left out of the full lists and is
 * returned by both interface getters.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum ScheduledNotificationApiMap implements IAltazoEnum, Parcelable {

    ID,
    CREATED,
    UPDATED,
    DELETED,
    SEARCH_TAGS,
    ACTIVE,
    BILLABLE_ENTITY_ID,
    BILLABLE_ENTITY_NAME,
    RESPONSIBLE_DISPLAY,
    SCHEDULED_DATE,
    START_DATE,
    END_DATE,
    NAME,
    DESCRIPTION,
    NULL;

    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL has ordinal 14, the last, so all fourteen other names come back in declaration
            // order.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<ScheduledNotificationApiMap> getAllValues() {
        ArrayList<ScheduledNotificationApiMap> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }

    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<ScheduledNotificationApiMap> valuesList, String separator) {
        // A null or empty list gives null. Each element must be non-null because toString is
        // called on it.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (ScheduledNotificationApiMap value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The whole trailing separator goes, whatever its length. [ID,
        // NAME] with "," gives "ID,NAME".
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }

    public static ArrayList<ScheduledNotificationApiMap> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<ScheduledNotificationApiMap> values = new ArrayList<>();

        // split treats the separator as a regular expression. A part is kept only if it equals a
        // constant name exactly, so "ID,name,NAME" with "," gives [ID, NAME].
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(ScheduledNotificationApiMap.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // The result is null, not an empty list, when no part matched.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(ScheduledNotificationApiMap instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static ScheduledNotificationApiMap valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text makes valueOf throw and comes back as null, while "NULL"
            // returns the NULL constant.
            return ScheduledNotificationApiMap.valueOf(strEnum);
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
        // This relies on the ordinal, so inserting or reordering constants shifts the meaning of
        // every int on the reading side.
        dest.writeInt(ordinal());
    }

    public static Creator<ScheduledNotificationApiMap> CREATOR = new Creator<ScheduledNotificationApiMap>() {
        public ScheduledNotificationApiMap createFromParcel(Parcel source) {
            // This works only for ints 0 to 14; any other value makes the index throw.
            return ScheduledNotificationApiMap.values()[source.readInt()];
        }

        public ScheduledNotificationApiMap[] newArray(int size) {
            return new ScheduledNotificationApiMap[size];
        }
    };


    @Override
    public ScheduledNotificationApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public ScheduledNotificationApiMap getNullValue() {
        return NULL;
    }


}
