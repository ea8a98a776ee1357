/*
 * Defines ten constants, including a NULL placeholder in the middle, with helpers that map
 * constants to names and back. getAllValues and getAllStringValues skip NULL while keeping
 * declaration order. separateValues builds a separator-joined name string, and
 * separateValuesToList parses one back, keeping only tokens that name a constant. Parcels carry
 * just the ordinal, which CREATOR uses to index values().
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Methods:
 *      {@link #toStringOrNull(ConnectionGroupType)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum ConnectionGroupType implements IAltazoEnum, Parcelable
{
    BLOCKED,
    CONTACT,
    FOLLOWERS,
    FOLLOWING,
    FRIENDS,
    /**
     * NULL is ordinal 5, so the list getters return BLOCKED through FRIENDS, then PENDING through
     * TRUSTED: nine constants in all.
     */
    NULL,
    PENDING,
    PRIVATE,
    REQUEST,
    TRUSTED;


    /**
     * Both getDefaultValue and getNullValue hand back NULL.
     */
    @Override
    public ConnectionGroupType getDefaultValue()
    {
        return NULL;
    }

    @Override
    public ConnectionGroupType getNullValue()
    {
        return NULL;
    }


    public static List<ConnectionGroupType> getAllValues()
    {
        List<ConnectionGroupType> values = new ArrayList<>();

        for(int i = 0; i < ConnectionGroupType.values().length; i++)
        {
            if(ConnectionGroupType.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(ConnectionGroupType.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < ConnectionGroupType.values().length; i++)
        {
            if(ConnectionGroupType.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(ConnectionGroupType.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * Returns null for a null or empty list. Otherwise each name is followed by the separator.
     */
    public static String separateValues(List<ConnectionGroupType> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(ConnectionGroupType value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // The whole trailing separator is removed. With ",", [BLOCKED, FRIENDS] becomes
        // "BLOCKED,FRIENDS".
        builder.setLength(builder.length() - String.valueOf(separator).length());
        return builder.toString();
    }

    /**
     * Turns "FRIENDS,bad,TRUSTED" with "," into [FRIENDS, TRUSTED]. It returns null instead of an
     * empty list when the input is empty or no token matches.
     */
    public static ArrayList<ConnectionGroupType> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<ConnectionGroupType> values = new ArrayList<>();
        // split takes the separator as a regular expression and discards trailing empty tokens.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // Names are matched exactly and case-sensitively, so a misspelled or padded token
                // is skipped.
                values.add(ConnectionGroupType.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(ConnectionGroupType gameStatus)
    {
        return gameStatus != null ? gameStatus.toString() : null;
    }

    /**
     * A null or unknown name gives null through the caught exception, and "NULL" gives the NULL
     * constant.
     */
    public static ConnectionGroupType valueOfOrNull(String value)
    {
        try
        {
            return ConnectionGroupType.valueOf(value);
        }
        catch (Exception e)
        {
            return null;
        }
    }


    ////////////////////////////////////////////////////
    // Parcelable Methods
    ////////////////////////////////////////////////////

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.ordinal());
    }

    public static Creator<ConnectionGroupType> CREATOR = new Creator<ConnectionGroupType>()
    {
        public ConnectionGroupType createFromParcel(Parcel in)
        {
            // The ordinal read back indexes values(), so it relies on the same constant order that
            // writeToParcel used.
            return ConnectionGroupType.values()[in.readInt()];
        }

        public ConnectionGroupType[] newArray(int size)
        {
            return new ConnectionGroupType[size];
        }
    };
}
