package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * the operation that will be performed on all notes in the
 * notables listed by ID
 */
public enum NotableBatchOperation implements IAltazoEnum, Parcelable {

    /**
     * Ordinal 0, which is what writeToParcel writes for this constant, so its position must stay
     * fixed.
     */
    DELETE_ALL_NOTES_IN_NOTABLE,
    NULL;

    public static Creator<NoteApiMap> CREATOR = new Creator<NoteApiMap>() {
        @Override
        public NoteApiMap createFromParcel(Parcel in) {
            return NoteApiMap.values()[in.readInt()];
        }

        @Override
        public NoteApiMap[] newArray(int size) {
            return new NoteApiMap[size];
        }
    };

    /**
     * Skips the NULL constant; the order follows values().
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < NoteApiMap.values().length; i++) {
            if (NoteApiMap.values()[i].ordinal() != NoteApiMap.NULL.ordinal()) {
                list.add(NoteApiMap.values()[i].toString());
            }
        }
        return list;
    }

    public static List<NoteApiMap> getAllValues() {
        List<NoteApiMap> list = new ArrayList<NoteApiMap>();
        for (int i = 0; i < NoteApiMap.values().length; i++) {
            if (NoteApiMap.values()[i].ordinal() != NoteApiMap.NULL.ordinal()) {
                list.add(NoteApiMap.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<NoteApiMap> values, String delim) {
        // A null or empty list gives null, not an empty string.
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (NoteApiMap noteApiMap : values) {
            sb.append(noteApiMap.toString()).append(delim);
        }

        // Only the final character is removed, so with a one-character delim "A,B," becomes "A,B".
        sb.deleteCharAt(sb.length() - 1);
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<NoteApiMap> separateValuesToList(String values, String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // The delimiter is treated as a regular expression, and split drops trailing empty parts.
        String[] valuesList = values.split(delim);
        ArrayList<NoteApiMap> list = new ArrayList<NoteApiMap>();
        for (String value : valuesList) {
            try {
                NoteApiMap action = NoteApiMap.valueOf(value);
                list.add(action);
            } catch (Exception e) {

            }
        }
        // Null signals that no value was recognized.
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(NoteApiMap value) {
        return (value != null) ? value.toString() : null;
    }

    /**
     * Catches every exception, so a null argument also returns null.
     */
    public static NoteApiMap valueOfOrNull(String v) {
        try {
            return NoteApiMap.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public NoteApiMap getDefaultValue() {
        return NoteApiMap.NULL;
    }

    @Override
    public NoteApiMap getNullValue() {
        return NoteApiMap.NULL;
    }

    @Override
    public int describeContents() {
        return this.hashCode();
    }

    /**
     * Writes the position of this constant (0 or 1), not its name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ordinal());
    }

}
