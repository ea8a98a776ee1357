/*
 * Defines twelve constants, the last of them a NULL placeholder, along with the same conversion
 * helpers as the other enums in this package. Both list getters iterate values() and leave out
 * NULL. separateValues and separateValuesToList turn a list into a separator-joined string of
 * names and back again, and unknown names are silently dropped on the way back. For Parcelable,
 * only the ordinal crosses the parcel, so any reorder of the constants changes what a stored or
 * in-flight ordinal decodes to.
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
 *      {@link #toStringOrNull(ConnectionGroupApiMap)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum ConnectionGroupApiMap implements IAltazoEnum, Parcelable
{
    CREATED,
    UPDATED,
    ACTIVE,
    NAME,
    DESCRIPTION,
    CAN_VIEW_PROFILE_INFO,
    CAN_VIEW_GAME_INFO,
    CAN_VIEW_FRIEND_INFO,
    INVITE_CODE,
    OWNER_DISPLAY,
    OWNER_USERNAME,
    /**
     * NULL is the last constant at ordinal 11, so both list getters return exactly the first
     * eleven constants.
     */
    NULL;


    /**
     * The default and the null value are the same NULL placeholder.
     */
    @Override
    public ConnectionGroupApiMap getDefaultValue()
    {
        return NULL;
    }

    @Override
    public ConnectionGroupApiMap getNullValue()
    {
        return NULL;
    }


    /**
     * A fresh list of the 11 non-NULL constants, CREATED first and OWNER_USERNAME last.
     */
    public static List<ConnectionGroupApiMap> getAllValues()
    {
        List<ConnectionGroupApiMap> values = new ArrayList<>();

        for(int i = 0; i < ConnectionGroupApiMap.values().length; i++)
        {
            if(ConnectionGroupApiMap.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(ConnectionGroupApiMap.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < ConnectionGroupApiMap.values().length; i++)
        {
            if(ConnectionGroupApiMap.values()[i].ordinal() != NULL.ordinal())
            {
                // Entries are the constant names, since toString is not overridden here.
                values.add(ConnectionGroupApiMap.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * Returns null when the list is null or empty, so the trim below always has a trailing
     * separator to remove.
     */
    public static String separateValues(List<ConnectionGroupApiMap> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(ConnectionGroupApiMap value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // Only the trailing separator is removed. With ",", [NAME, DESCRIPTION] becomes
        // "NAME,DESCRIPTION".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * Parses a joined string: "NAME;x;ACTIVE" with ";" gives [NAME, ACTIVE]. It returns null for
     * an empty input or when nothing matches.
     */
    public static ArrayList<ConnectionGroupApiMap> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<ConnectionGroupApiMap> values = new ArrayList<>();
        // The separator is a regular expression for String.split, so a character such as "|"
        // matches as a pattern rather than as plain text.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // A token must equal a constant name exactly, with no trimming, or it is dropped.
                values.add(ConnectionGroupApiMap.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(ConnectionGroupApiMap connectionGroupApiMap)
    {
        return connectionGroupApiMap != null ? connectionGroupApiMap.toString() : null;
    }

    /**
     * Returns null rather than throwing for a null or unknown name, and "NULL" maps to the NULL
     * constant.
     */
    public static ConnectionGroupApiMap valueOfOrNull(String value)
    {
        try
        {
            return ConnectionGroupApiMap.valueOf(value);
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

    public static Creator<ConnectionGroupApiMap> CREATOR = new Creator<ConnectionGroupApiMap>()
    {
        public ConnectionGroupApiMap createFromParcel(Parcel in)
        {
            // Indexes values() with the written ordinal, the inverse of writeToParcel.
            return ConnectionGroupApiMap.values()[in.readInt()];
        }

        public ConnectionGroupApiMap[] newArray(int size)
        {
            return new ConnectionGroupApiMap[size];
        }
    };
}
