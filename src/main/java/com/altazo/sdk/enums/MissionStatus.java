/*
 * Defines five constants and a NULL placeholder, plus helpers mapping constants to names and
 * separator-joined strings and back. Unlike the others in this package, the default value here is
 * NOT_STARTED while the null value stays NULL. The list getters skip NULL in declaration order,
 * separateValuesToList drops tokens that name no constant, and parceling round-trips the ordinal
 * through values().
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
 *      {@link #toStringOrNull(MissionStatus)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum MissionStatus implements IAltazoEnum, Parcelable
{
    NOT_STARTED,
    STARTED,
    TIE_BREAKER,
    PROCESSING,
    ENDED,
    /**
     * NULL is ordinal 5, so the list getters return NOT_STARTED, STARTED, TIE_BREAKER, PROCESSING
     * and ENDED.
     */
    NULL;


    /**
     * The default is NOT_STARTED, not the NULL placeholder that getNullValue returns, so the two
     * getters give different constants here.
     */
    @Override
    public MissionStatus getDefaultValue()
    {
        return NOT_STARTED;
    }

    @Override
    public MissionStatus getNullValue()
    {
        return NULL;
    }


    public static List<MissionStatus> getAllValues()
    {
        List<MissionStatus> values = new ArrayList<>();

        for(int i = 0; i < MissionStatus.values().length; i++)
        {
            if(MissionStatus.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(MissionStatus.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < MissionStatus.values().length; i++)
        {
            if(MissionStatus.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(MissionStatus.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * Returns null for a null or empty list.
     */
    public static String separateValues(List<MissionStatus> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(MissionStatus value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // The trailing separator is dropped. With ",", [STARTED, ENDED] becomes "STARTED,ENDED".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * "STARTED,x,ENDED" with "," becomes [STARTED, ENDED]. It returns null if the input is empty
     * or no token matches.
     */
    public static ArrayList<MissionStatus> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<MissionStatus> values = new ArrayList<>();
        // The separator is handed to String.split as a regular expression.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // valueOf needs the exact, case-sensitive name, and anything else is skipped.
                values.add(MissionStatus.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(MissionStatus missionStatus)
    {
        return missionStatus != null ? missionStatus.toString() : null;
    }

    /**
     * Returns null for a null or unknown name, and "NULL" returns the NULL constant.
     */
    public static MissionStatus valueOfOrNull(String value)
    {
        try
        {
            return MissionStatus.valueOf(value);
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

    public static Creator<MissionStatus> CREATOR = new Creator<MissionStatus>()
    {
        public MissionStatus createFromParcel(Parcel in)
        {
            // The ordinal read back indexes values(), so the constant order must match the
            // writer's.
            return MissionStatus.values()[in.readInt()];
        }

        public MissionStatus[] newArray(int size)
        {
            return new MissionStatus[size];
        }
    };
}
