/*
 * Defines fourteen constants, one of them a NULL placeholder, and converts between constants,
 * their names and separator-joined strings. getAllValues and getAllStringValues walk values() in
 * declaration order and skip NULL. separateValues joins a list into one string, and
 * separateValuesToList splits such a string back, dropping tokens that match no constant.
 * Parceling writes a constant's ordinal, and CREATOR reads it back as an index into values(), so
 * writer and reader need the same constant order.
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
 *      {@link #toStringOrNull(ConnectionApiMap)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum ConnectionApiMap implements IAltazoEnum, Parcelable
{
    ACCOUNT_DISPLAY,
    ACCOUNT_USERNAME,
    BLOCKED,
    CONTACT,
    DISPLAY,
    EXCLUDE_THIRD_PARTY,
    FOLLOWER,
    FOLLOWING,
    FRIENDS,
    /**
     * NULL sits at ordinal 9, between FRIENDS and PENDING, so the list methods skip it partway
     * through their walk and not at the end.
     */
    NULL,
    PENDING,
    REQUESTED,
    TRUSTED,
    VIEWER;


    @Override
    public ConnectionApiMap getDefaultValue()
    {
        return NULL;
    }

    @Override
    public ConnectionApiMap getNullValue()
    {
        return NULL;
    }


    /**
     * Builds a new mutable list on each call holding the 13 non-NULL constants, in declaration
     * order.
     */
    public static List<ConnectionApiMap> getAllValues()
    {
        List<ConnectionApiMap> values = new ArrayList<>();

        for(int i = 0; i < ConnectionApiMap.values().length; i++)
        {
            if(ConnectionApiMap.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(ConnectionApiMap.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < ConnectionApiMap.values().length; i++)
        {
            if(ConnectionApiMap.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(ConnectionApiMap.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * A null or empty list gives null, not an empty string.
     */
    public static String separateValues(List<ConnectionApiMap> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(ConnectionApiMap value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // Each value is followed by the separator, and the trailing separator is then dropped.
        // With ",", [BLOCKED, CONTACT] becomes "BLOCKED,CONTACT".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * Reverses separateValues: "BLOCKED,foo,CONTACT" with "," yields [BLOCKED, CONTACT]. An empty
     * input, or one where no token matches, yields null and never an empty list.
     */
    public static ArrayList<ConnectionApiMap> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<ConnectionApiMap> values = new ArrayList<>();
        // String.split reads the separator as a regular expression and drops trailing empty
        // tokens.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // valueOf needs the exact, case-sensitive name, so " CONTACT" or "contact" is
                // skipped, while the token "NULL" is kept.
                values.add(ConnectionApiMap.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(ConnectionApiMap connectionApiMap)
    {
        return connectionApiMap != null ? connectionApiMap.toString() : null;
    }

    /**
     * valueOf's exception is caught, so a null or unknown name gives null, while "NULL" gives the
     * NULL constant.
     */
    public static ConnectionApiMap valueOfOrNull(String value)
    {
        try
        {
            return ConnectionApiMap.valueOf(value);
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

    public static Creator<ConnectionApiMap> CREATOR = new Creator<ConnectionApiMap>()
    {
        public ConnectionApiMap createFromParcel(Parcel in)
        {
            // The int read back is used as an index into values(), so it must be an ordinal
            // written by writeToParcel.
            return ConnectionApiMap.values()[in.readInt()];
        }

        public ConnectionApiMap[] newArray(int size)
        {
            return new ConnectionApiMap[size];
        }
    };
}
