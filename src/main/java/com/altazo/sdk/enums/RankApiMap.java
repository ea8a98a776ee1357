/*
 * Enumerates twenty named keys plus a trailing NULL sentinel. Each key can be converted to and
 * from its exact name, joined into or split from a delimited string, and sent through a Parcel as
 * its ordinal. The list helpers leave out NULL, while parsing accepts "NULL" like any other name.
 * Parcel reading indexes values() with the int that writeToParcel stored, so inserting or
 * reordering constants changes what earlier ordinals decode to.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RankApiMap implements IAltazoEnum, Parcelable {

    /**
     * Ordinals follow this order and start at 0 with TOTAL; for example, WEEKLY travels in a
     * Parcel as 1 and NULL as 20.
     */
    TOTAL,
    WEEKLY,
    DAILY,
    MONTHLY,
    TOP,
    LOWEST,
    TOTAL_TIME,
    WEEKLY_TIME,
    MONTHLY_TIME,
    DAILY_TIME,
    TOTAL_COUNT,
    WEEKLY_COUNT,
    MONTHLY_COUNT,
    DAILY_COUNT,
    STREAK_COUNT,
    STREAK_BEST_COUNT,
    RANK_TYPE,
    APPLICATION_ID,
    OWNER_DISPLAY,
    OWNER_ID,
    NULL;

    public static Parcelable.Creator<RankApiMap> CREATOR = new Parcelable.Creator<RankApiMap>() {
        @Override
        public RankApiMap createFromParcel(Parcel in) {
            return RankApiMap.values()[in.readInt()];
        }

        @Override
        public RankApiMap[] newArray(int size) {
            return new RankApiMap[size];
        }
    };

    /**
     * Returns 20 names, every constant but NULL, in declaration order.
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < RankApiMap.values().length; i++) {
            if (RankApiMap.values()[i].ordinal() != RankApiMap.NULL.ordinal()) {
                list.add(RankApiMap.values()[i].toString());
            }
        }
        return list;
    }

    public static List<RankApiMap> getAllValues() {
        List<RankApiMap> list = new ArrayList<RankApiMap>();
        for (int i = 0; i < RankApiMap.values().length; i++) {
            if (RankApiMap.values()[i].ordinal() != RankApiMap.NULL.ordinal()) {
                list.add(RankApiMap.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<RankApiMap> values, String delim) {
        // A null or empty list gives null, not an empty string. Each element must be non-null,
        // because toString is called on it.
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (RankApiMap rankApiMap : values) {
            sb.append(rankApiMap.toString()).append(delim);
        }

        // Removes the trailing delimiter: [TOTAL, DAILY] with "," gives "TOTAL,DAILY".
        sb.setLength(sb.length() - delim.length());
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<RankApiMap> separateValuesToList(String values,
                                                             String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // Parts are matched exactly, so "TOTAL,foo, DAILY" split on "," gives only [TOTAL]: "foo"
        // is unknown and " DAILY" keeps its leading space. If no part matches, null is returned
        // rather than an empty list.
        String[] valuesList = values.split(delim);
        ArrayList<RankApiMap> list = new ArrayList<RankApiMap>();
        for (String value : valuesList) {
            try {
                list.add(RankApiMap.valueOf(value));
            } catch (Exception e) {

            }
        }
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(RankApiMap value) {
        return (value != null) ? value.toString() : null;
    }

    public static RankApiMap valueOfOrNull(String v) {
        try {
            return RankApiMap.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The default and null values are both NULL, so callers cannot tell them apart through this
     * interface.
     */
    @Override
    public RankApiMap getDefaultValue() {
        return NULL;
    }

    @Override
    public RankApiMap getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

}
