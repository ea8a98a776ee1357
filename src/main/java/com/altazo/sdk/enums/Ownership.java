package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Values: all public apps [ALL_PUBLIC], mine [MINE],
 * only the admin [ADMIN], friends user has selected (from facebook, Altazo, or
 * other social too)[FRIENDS], other users who have shared a convo
 * [SHARED], contacts [CONTACT], your followers  [FOLLOWER],
 * the people you are following  [FOLLOWING], all public apps
 * [PUBLIC], all apps of the above types I OWN [ALL], all apps the
 * user has liked [LIKED], all apps the user has favorited [FAVORITED]
 * all apps that are featured [FEATURED], apps awaiting approval
 * [PENDING], approved apps [APPROVED], rejected apps [REJECTED]
 */
public enum Ownership implements IAltazoEnum, Parcelable {

    /**
     * Parcels carry the ordinal, with MINE at 0 and NULL at 16. Inserting or moving a constant
     * changes which value an already written int decodes to.
     */
    MINE,
    ADMIN,
    /**
     * Still returned by getAllValues and accepted by both parsers.
     */
    @Deprecated
    FRIENDS,
    SHARED,
    CONTACT,
    FOLLOWER,
    FOLLOWING,
    /**
     * PUBLIC and ALL_PUBLIC are distinct constants and parse separately.
     */
    PUBLIC,
    ALL_PUBLIC,
    ALL ,
    LIKED,
    FAVORITED,
    FEATURED ,
    PENDING,
    APPROVED,
    REJECTED,
    NULL;

    public static Parcelable.Creator<Ownership> CREATOR = new Parcelable.Creator<Ownership>() {
        @Override
        public Ownership createFromParcel(Parcel in) {
            return Ownership.values()[in.readInt()];
        }

        @Override
        public Ownership[] newArray(int size) {
            return new Ownership[size];
        }
    };

    /**
     * Every name except NULL, with FRIENDS included.
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < Ownership.values().length; i++) {
            if (Ownership.values()[i].ordinal() != Ownership.NULL.ordinal()) {
                list.add(Ownership.values()[i].toString());
            }
        }
        return list;
    }

    public static List<Ownership> getAllValues() {
        List<Ownership> list = new ArrayList<Ownership>();
        for (int i = 0; i < Ownership.values().length; i++) {
            if (Ownership.values()[i].ordinal() != Ownership.NULL.ordinal()) {
                list.add(Ownership.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<Ownership> values, String delim) {
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Ownership ownership : values) {
            sb.append(ownership.toString()).append(delim);
        }

        // For example, [MINE, LIKED] with "," gives "MINE,LIKED".
        sb.setLength(sb.length() - delim.length());
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<Ownership> separateValuesToList(String values,
                                                            String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // Regex split. Splitting "MINE|ADMIN" on an unescaped "|" yields single characters, so
        // nothing parses and null is returned; pass "\\|" instead.
        String[] valuesList = values.split(delim);
        ArrayList<Ownership> list = new ArrayList<Ownership>();
        for (String value : valuesList) {
            try {
                list.add(Ownership.valueOf(value));
            } catch (Exception e) {

            }
        }
        // Returns null rather than an empty list.
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(Ownership value) {
        return (value != null) ? value.toString() : null;
    }

    /**
     * Returns null instead of throwing for null or unmatched text. Matching is case-sensitive.
     */
    public static Ownership valueOfOrNull(String v) {
        try {
            return Ownership.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public Ownership getDefaultValue() {
        return NULL;
    }

    @Override
    public Ownership getNullValue() {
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
