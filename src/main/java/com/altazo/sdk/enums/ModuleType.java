package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * (common - simple note pad module), (game - pass the leader with photo
 * capture etc), (media - nearby photos, videos and audios),
 * (offer - guest list, user coupons, etc), (social - mission / users network
 * view), (consumer_website - like yelp)
 */
public enum ModuleType implements IAltazoEnum, Parcelable {

    ALL,
    COMMON,
    MEDIA,
    OFFER,
    GAME,
    SOCIAL,
    CONSUMER_WEBSITE,
    NULL;

    /**
     * Ordinal-based, with ALL at 0 and NULL at 7. Adding or reordering constants changes what a
     * written int maps to, and an out-of-range int throws ArrayIndexOutOfBoundsException.
     */
    public static Parcelable.Creator<ModuleType> CREATOR = new Parcelable.Creator<ModuleType>() {
        @Override
        public ModuleType createFromParcel(Parcel in) {
            return ModuleType.values()[in.readInt()];
        }

        @Override
        public ModuleType[] newArray(int size) {
            return new ModuleType[size];
        }
    };

    /**
     * Includes ALL; only NULL is left out.
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < ModuleType.values().length; i++) {
            if (ModuleType.values()[i].ordinal() != ModuleType.NULL.ordinal()) {
                list.add(ModuleType.values()[i].toString());
            }
        }
        return list;
    }

    public static List<ModuleType> getAllValues() {
        List<ModuleType> list = new ArrayList<ModuleType>();
        for (int i = 0; i < ModuleType.values().length; i++) {
            if (ModuleType.values()[i].ordinal() != ModuleType.NULL.ordinal()) {
                list.add(ModuleType.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<ModuleType> values, String delim) {
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ModuleType moduleType : values) {
            sb.append(moduleType.toString()).append(delim);
        }

        // For example, [MEDIA, GAME] with ";" gives "MEDIA;GAME".
        sb.setLength(sb.length() - delim.length());
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<ModuleType> separateValuesToList(String values,
                                                             String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // Split as a regex. Empty or unknown parts, including lowercase names like "media", are
        // skipped without error.
        String[] valuesList = values.split(delim);
        ArrayList<ModuleType> list = new ArrayList<ModuleType>();
        for (String value : valuesList) {
            try {
                list.add(ModuleType.valueOf(value));
            } catch (Exception e) {

            }
        }
        // Callers get null rather than an empty list when nothing parsed.
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(ModuleType value) {
        return (value != null) ? value.toString() : null;
    }

    /**
     * Any failure, including a null argument, yields null.
     */
    public static ModuleType valueOfOrNull(String v) {
        try {
            return ModuleType.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * NULL doubles as the default value.
     */
    @Override
    public ModuleType getDefaultValue() {
        return NULL;
    }

    @Override
    public ModuleType getNullValue() {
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
