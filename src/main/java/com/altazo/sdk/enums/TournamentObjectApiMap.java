/*
 * Defines two named keys, ID and PLAYER_SCORE_COUNT, plus a NULL placeholder. Static helpers list
 * the non-NULL names, join a list with a separator, and parse such a string back. Parcelable
 * support writes each constant as its ordinal. The two interface getters differ: the default value
 * is PLAYER_SCORE_COUNT, while the null value is NULL.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum TournamentObjectApiMap implements IAltazoEnum, Parcelable {

    ID,
    PLAYER_SCORE_COUNT,
    NULL;

    // List with all enum values as strings
    public static List<String> getAllStringValues() {
        ArrayList<String> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            // NULL is ordinal 2, so the result is ID and PLAYER_SCORE_COUNT.
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i].toString());
            }
        }
        return allValues;
    }

    // List with all enum values as enums
    public static List<TournamentObjectApiMap> getAllValues() {
        ArrayList<TournamentObjectApiMap> allValues = new ArrayList<>();
        for (int i = 0; i < values().length; i++) {
            if (values()[i].ordinal() != NULL.ordinal()) {
                allValues.add(values()[i]);
            }
        }
        return allValues;
    }


    // Used to create a string with all values contained in a list separated by the passed sub-string
    public static String separateValues(List<TournamentObjectApiMap> valuesList, String separator) {
        // A null or empty list gives null. Elements must be non-null because toString is called on
        // each.
        if (valuesList == null || valuesList.size() == 0) {
            return null;
        }

        StringBuilder allValues = new StringBuilder();

        for (TournamentObjectApiMap value : valuesList) {
            allValues.append(value.toString()).append(separator);
        }
        // The whole trailing separator is removed, whatever its length.
        // [ID, PLAYER_SCORE_COUNT] with "," gives "ID,PLAYER_SCORE_COUNT".
        allValues.setLength(allValues.length() - separator.length());
        return allValues.toString();
    }


    public static ArrayList<TournamentObjectApiMap> separateValuesToList(String valuesStr, String separator) {
        if (TextUtils.isEmpty(valuesStr)) {
            return null;
        }

        ArrayList<TournamentObjectApiMap> values = new ArrayList<>();

        // split treats the separator as a regular expression, and a part must equal a name
        // exactly. "ID;id" with ";" gives [ID].
        String[] parts = valuesStr.split(separator);
        for (String val : parts) {
            try {
                values.add(TournamentObjectApiMap.valueOf(val));
            } catch (Exception ignored) {

            }

        }

        // The result is null rather than an empty list when no part matched.
        if (values.size() == 0) {
            return null;
        }

        return values;
    }

    public static String toStringOrNull(TournamentObjectApiMap instance) {
        if (instance != null) {
            return instance.toString();
        }

        return null;
    }


    public static TournamentObjectApiMap valueOfOrNull(String strEnum) {
        try {
            // Null or unknown text makes valueOf throw and returns null, while "NULL" gives the
            // NULL constant.
            return TournamentObjectApiMap.valueOf(strEnum);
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
        // Writes 0, 1 or 2, so the constant order must match on the reading side.
        dest.writeInt(ordinal());
    }

    public static Creator<TournamentObjectApiMap> CREATOR = new Creator<TournamentObjectApiMap>() {
        public TournamentObjectApiMap createFromParcel(Parcel source) {
            // Any int other than 0, 1 or 2 makes the index throw.
            return TournamentObjectApiMap.values()[source.readInt()];
        }

        public TournamentObjectApiMap[] newArray(int size) {
            return new TournamentObjectApiMap[size];
        }
    };

    @Override
    public TournamentObjectApiMap getDefaultValue() {
        // Returns a real key, not NULL, so the default differs from the null value below.
        return PLAYER_SCORE_COUNT;
    }

    @Override
    public TournamentObjectApiMap getNullValue() {
        // NULL is the placeholder that the list helpers leave out.
        return NULL;
    }

}
