/*
 * Defines four constants and a trailing NULL placeholder, with conversions between constants,
 * names and joined strings. The list getters return every constant except NULL, in declaration
 * order. separateValues joins names with a separator, and separateValuesToList splits them back,
 * skipping unrecognised tokens. Parcelable support writes the ordinal and reads it back as an
 * index into values().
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
 *      {@link #toStringOrNull(CronType)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum CronType implements IAltazoEnum, Parcelable
{
    CRON4J,
    QUARTZ,
    UNIX,
    SPRING,
    /**
     * NULL is last at ordinal 4, so the list getters return CRON4J, QUARTZ, UNIX and SPRING.
     */
    NULL;


    /**
     * The default and the null value are both NULL.
     */
    @Override
    public CronType getDefaultValue()
    {
        return NULL;
    }

    @Override
    public CronType getNullValue()
    {
        return NULL;
    }


    public static List<CronType> getAllValues()
    {
        List<CronType> values = new ArrayList<>();

        for(int i = 0; i < CronType.values().length; i++)
        {
            if(CronType.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(CronType.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < CronType.values().length; i++)
        {
            if(CronType.values()[i].ordinal() != NULL.ordinal())
            {
                // Each string is the constant's name, for example "QUARTZ".
                values.add(CronType.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * A null or empty list gives null, so an empty string never comes back.
     */
    public static String separateValues(List<CronType> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(CronType value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // The trailing separator is dropped. With ",", [UNIX, SPRING] becomes "UNIX,SPRING".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * "UNIX,cron,QUARTZ" with "," yields [UNIX, QUARTZ]. An empty input, or one with no matching
     * token, yields null.
     */
    public static ArrayList<CronType> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<CronType> values = new ArrayList<>();
        // The separator goes to String.split as a regular expression.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // Exact, case-sensitive match only, so "unix" or " UNIX" is dropped.
                values.add(CronType.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(CronType cronType)
    {
        return cronType != null ? cronType.toString() : null;
    }

    /**
     * Catches valueOf's exception, so a null or unknown name returns null and "NULL" returns the
     * NULL constant.
     */
    public static CronType valueOfOrNull(String value)
    {
        try
        {
            return CronType.valueOf(value);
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

    public static Creator<CronType> CREATOR = new Creator<CronType>()
    {
        public CronType createFromParcel(Parcel in)
        {
            // The ordinal from writeToParcel indexes values(), so the constant order must not
            // change between writer and reader.
            return CronType.values()[in.readInt()];
        }

        public CronType[] newArray(int size)
        {
            return new CronType[size];
        }
    };
}
