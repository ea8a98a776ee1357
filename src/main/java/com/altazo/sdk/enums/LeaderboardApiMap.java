/*
 * Defines six constants and a trailing NULL placeholder, with helpers for moving between
 * constants, their names and separator-joined strings. The list getters walk values() and omit
 * NULL. separateValues joins names into one string, and separateValuesToList splits it again while
 * ignoring names it does not know. Parceling stores the ordinal and rebuilds the constant by
 * indexing values(), so the declaration order is part of the parcel format.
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
 *      {@link #toStringOrNull(LeaderboardApiMap)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum LeaderboardApiMap implements IAltazoEnum, Parcelable
{
    TITLE,
    DESCRIPTION,
    CREATED,
    UPDATED,

    RANK_TYPE,
    RANK_MODE,

    /**
     * NULL is ordinal 6, after RANK_MODE, so the list getters return the six constants above it.
     */
    NULL;


    /**
     * Both the default and the null value are NULL.
     */
    @Override
    public LeaderboardApiMap getDefaultValue()
    {
        return NULL;
    }

    @Override
    public LeaderboardApiMap getNullValue()
    {
        return NULL;
    }


    /**
     * A fresh list of the six non-NULL constants, TITLE first and RANK_MODE last.
     */
    public static List<LeaderboardApiMap> getAllValues()
    {
        List<LeaderboardApiMap> values = new ArrayList<>();

        for(int i = 0; i < LeaderboardApiMap.values().length; i++)
        {
            if(LeaderboardApiMap.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(LeaderboardApiMap.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < LeaderboardApiMap.values().length; i++)
        {
            if(LeaderboardApiMap.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(LeaderboardApiMap.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * Null or empty input gives null instead of an empty string.
     */
    public static String separateValues(List<LeaderboardApiMap> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(LeaderboardApiMap value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // The trailing separator is removed. With ",", [TITLE, RANK_TYPE] becomes
        // "TITLE,RANK_TYPE".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * "TITLE,rank,RANK_MODE" with "," gives [TITLE, RANK_MODE]. It returns null when the input is
     * empty or nothing matches.
     */
    public static ArrayList<LeaderboardApiMap> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<LeaderboardApiMap> values = new ArrayList<>();
        // The separator is a regular expression for String.split.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // Only exact, case-sensitive constant names are kept.
                values.add(LeaderboardApiMap.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(LeaderboardApiMap LeaderboardApiMap)
    {
        // Inside this method the name LeaderboardApiMap refers to the parameter, not to the enum
        // type.
        return LeaderboardApiMap != null ? LeaderboardApiMap.toString() : null;
    }

    /**
     * Catches the exception from valueOf: a null or unknown name gives null, and "NULL" gives the
     * NULL constant.
     */
    public static LeaderboardApiMap valueOfOrNull(String value)
    {
        try
        {
            return LeaderboardApiMap.valueOf(value);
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

    public static Creator<LeaderboardApiMap> CREATOR = new Creator<LeaderboardApiMap>()
    {
        public LeaderboardApiMap createFromParcel(Parcel in)
        {
            // The int read back is an ordinal from writeToParcel, used as an index into values().
            return LeaderboardApiMap.values()[in.readInt()];
        }

        public LeaderboardApiMap[] newArray(int size)
        {
            return new LeaderboardApiMap[size];
        }
    };
}
