/*
 * Defines two constants, one batch operation and a NULL placeholder, with static helpers that turn
 * lists of constants into one delimited string and back, and Parcelable support that sends each
 * constant as its ordinal. separateValues and separateValuesToList undo each other when given the
 * same delimiter, and both map empty input to null rather than to an empty result. getAllValues
 * and getAllStringValues list every constant except NULL, in declaration order. Because parcels
 * carry only ordinals, both ends must share the same constant order.
 */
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

    DELETE_ALL_NOTES_IN_NOTABLE,
    NULL;

    /**
     * Android finds this field by name when unparceling. It reads back the ordinal written by
     * writeToParcel, so an int of 1 yields NULL, and any int outside 0..1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Creator<NotableBatchOperation> CREATOR = new Creator<NotableBatchOperation>() {
        @Override
        public NotableBatchOperation createFromParcel(Parcel in) {
            return NotableBatchOperation.values()[in.readInt()];
        }

        @Override
        public NotableBatchOperation[] newArray(int size) {
            return new NotableBatchOperation[size];
        }
    };

    /**
     * With NULL excluded, this currently returns the single name "DELETE_ALL_NOTES_IN_NOTABLE".
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < NotableBatchOperation.values().length; i++) {
            if (NotableBatchOperation.values()[i].ordinal() != NotableBatchOperation.NULL.ordinal()) {
                list.add(NotableBatchOperation.values()[i].toString());
            }
        }
        return list;
    }

    public static List<NotableBatchOperation> getAllValues() {
        List<NotableBatchOperation> list = new ArrayList<NotableBatchOperation>();
        for (int i = 0; i < NotableBatchOperation.values().length; i++) {
            if (NotableBatchOperation.values()[i].ordinal() != NotableBatchOperation.NULL.ordinal()) {
                list.add(NotableBatchOperation.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<NotableBatchOperation> values, String delim) {
        // A null or empty list gives null, not an empty string. Each element must be non-null,
        // because toString is called on it.
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (NotableBatchOperation operation : values) {
            sb.append(operation.toString()).append(delim);
        }

        // The whole trailing delim is removed, so with delim "," the text "A,B," becomes "A,B".
        sb.setLength(sb.length() - delim.length());
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<NotableBatchOperation> separateValuesToList(String values, String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // String.split treats delim as a regular expression, so a delimiter such as "|" or "."
        // must be escaped by the caller. Trailing empty parts are dropped.
        String[] valuesList = values.split(delim);
        ArrayList<NotableBatchOperation> list = new ArrayList<NotableBatchOperation>();
        for (String value : valuesList) {
            try {
                list.add(NotableBatchOperation.valueOf(value));
            } catch (Exception e) {

            }
        }
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(NotableBatchOperation value) {
        return (value != null) ? value.toString() : null;
    }

    /**
     * A null argument makes valueOf throw, and the catch turns that into null. It does the same
     * for any name that is not an exact, case-sensitive match.
     */
    public static NotableBatchOperation valueOfOrNull(String v) {
        try {
            return NotableBatchOperation.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    @Override
    public NotableBatchOperation getDefaultValue() {
        return NotableBatchOperation.NULL;
    }

    @Override
    public NotableBatchOperation getNullValue() {
        return NotableBatchOperation.NULL;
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
