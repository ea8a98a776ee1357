package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Values: none [NULL], everyone [PUBLIC], chosen people [SHARED],
 * for a tournament match (one time only) [TOURNAMENT], for pool play that counts
 * for points [POOLPLAY], pool play that does not count for points
 * [MULTISTAGE]
 */
public enum MissionType implements IAltazoEnum, Parcelable {

    NULL, PUBLIC, SHARED, TOURNAMENT, POOLPLAY, MULTISTAGE;

    /**
     * createFromParcel reads back the ordinal written by writeToParcel, so both sides must share
     * this constant order. An int outside values() throws ArrayIndexOutOfBoundsException.
     */
    public static Parcelable.Creator<MissionType> CREATOR = new Parcelable.Creator<MissionType>() {
        @Override
        public MissionType createFromParcel(Parcel in) {
            return MissionType.values()[in.readInt()];
        }

        @Override
        public MissionType[] newArray(int size) {
            return new MissionType[size];
        }
    };

    /**
     * Names of every constant except NULL, in declaration order: PUBLIC, SHARED, TOURNAMENT,
     * POOLPLAY, MULTISTAGE.
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < MissionType.values().length; i++) {
            if (MissionType.values()[i].ordinal() != MissionType.NULL
                    .ordinal()) {
                list.add(MissionType.values()[i].toString());
            }
        }
        return list;
    }

    public static List<MissionType> getAllValues() {
        List<MissionType> list = new ArrayList<MissionType>();
        for (int i = 0; i < MissionType.values().length; i++) {
            if (MissionType.values()[i].ordinal() != MissionType.NULL.ordinal()) {
                list.add(MissionType.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<MissionType> values, String delim) {
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (MissionType missionType : values) {
            sb.append(missionType.toString()).append(delim);
        }

        // Drops the trailing delimiter, so [PUBLIC, SHARED] with "," gives "PUBLIC,SHARED".
        sb.setLength(sb.length() - delim.length());
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<MissionType> separateValuesToList(String values,
                                                              String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // delim is a regular expression, so "|" or "." must be escaped. Names match
        // case-sensitively and are not trimmed, and "NULL" parses to NULL.
        String[] valuesList = values.split(delim);
        ArrayList<MissionType> list = new ArrayList<MissionType>();
        for (String value : valuesList) {
            try {
                list.add(MissionType.valueOf(value));
            } catch (Exception e) {

            }
        }
        // Returns null, not an empty list, when no part matched.
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(MissionType value) {
        return (value != null) ? value.toString() : null;
    }

    /**
     * Returns null for a null, unknown or wrong-case name instead of throwing.
     */
    public static MissionType valueOfOrNull(String v) {
        try {
            return MissionType.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The default and the null marker are the same constant.
     */
    @Override
    public MissionType getDefaultValue() {
        return NULL;
    }

    @Override
    public MissionType getNullValue() {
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
