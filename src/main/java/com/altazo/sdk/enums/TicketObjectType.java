/*
 * Defines ticket object kinds with NULL declared in the middle, plus static helpers that list the
 * non-NULL names, join a list with a separator, and parse such a string back. Parcelable support
 * sends a constant as its ordinal. Both interface getters return NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum TicketObjectType implements IAltazoEnum, Parcelable {
    APPLICATION,
    ASSET,
    GAME,
    GAME_LEVEL,
    GAME_OBJECT,
    MISSION,
    NULL,
    PACK,
    PROFILE,
    TICKETS,
    CUSTOM;


    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL is ordinal 6, between MISSION and PACK, so the result runs APPLICATION through
            // MISSION, then PACK, PROFILE, TICKETS, CUSTOM.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<TicketObjectType> getAllValues() {
        ArrayList<TicketObjectType> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }


    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<TicketObjectType> valuesList, String separator) {
        // A null or empty list gives null. Each element must be non-null because toString is
        // called on it.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        // A null separator is appended as the text "null" after each name. The trim below removes
        // those four characters, so [GAME, PACK] gives "GAMEnullPACK".
        for (TicketObjectType value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The trailing separator goes. [GAME, PACK] with "," gives "GAME,PACK".
        allValues.setLength(allValues.length() - String.valueOf(separator).length());
        return allValues.toString();
    }


    public static ArrayList<TicketObjectType> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<TicketObjectType> values = new ArrayList<>();

        // split reads the separator as a regular expression. Unknown parts are skipped, so
        // "GAME,FOO,PACK" with "," gives [GAME, PACK].
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(TicketObjectType.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // The result is null when no part matched, never an empty list.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(TicketObjectType instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static TicketObjectType valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text becomes null, while "NULL" gives the NULL constant.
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
        // Ordinals run 0 to 10 here, so both ends must share the constant order.
        dest.writeInt(ordinal());
    }

    public static Creator<TicketObjectType> CREATOR = new Creator<TicketObjectType>() {
        public TicketObjectType createFromParcel(Parcel source) {
            // Any int outside 0 to 10 makes indexing values() throw.
            return TicketObjectType.values()[source.readInt()];
        }

        public TicketObjectType[] newArray(int size) {
            return new TicketObjectType[size];
        }
    };


    @Override
    public TicketObjectType getDefaultValue() {
        return NULL;
    }

    @Override
    public TicketObjectType getNullValue() {
        return NULL;
    }

}
