/*
 * Defines eleven constants and a final NULL placeholder, together with helpers to turn constants
 * into names, lists into joined strings, and joined strings back into lists. Both list getters
 * leave out NULL and keep declaration order. separateValuesToList silently discards tokens that
 * are not exact constant names. For parceling, only the ordinal is written, and CREATOR indexes
 * values() with it.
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
 *      {@link #toStringOrNull(MissionInviteStatus)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum MissionInviteStatus implements IAltazoEnum, Parcelable
{
    AVAILABLE,
    PENDING,
    UPDATED,
    ACCEPTED,
    ACTIVE,
    BUY_BACK,
    FAILED,
    QUIT,
    COMPLETED,
    PENDING_REVIEW,
    REJECTED,
    /**
     * NULL is last at ordinal 11, so the list getters return the eleven constants from AVAILABLE
     * to REJECTED.
     */
    NULL;


    /**
     * getDefaultValue gives NULL, the same as getNullValue.
     */
    @Override
    public MissionInviteStatus getDefaultValue()
    {
        return NULL;
    }

    @Override
    public MissionInviteStatus getNullValue()
    {
        return NULL;
    }


    public static List<MissionInviteStatus> getAllValues()
    {
        List<MissionInviteStatus> values = new ArrayList<>();

        for(int i = 0; i < MissionInviteStatus.values().length; i++)
        {
            if(MissionInviteStatus.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(MissionInviteStatus.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < MissionInviteStatus.values().length; i++)
        {
            if(MissionInviteStatus.values()[i].ordinal() != NULL.ordinal())
            {
                // Names come straight from toString, for example "PENDING_REVIEW".
                values.add(MissionInviteStatus.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * A null or empty list returns null.
     */
    public static String separateValues(List<MissionInviteStatus> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(MissionInviteStatus value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // The trailing separator is removed. With ",", [PENDING, ACCEPTED] becomes
        // "PENDING,ACCEPTED".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * "ACTIVE,done,FAILED" with "," yields [ACTIVE, FAILED]. It yields null for an empty input or
     * when no token matches.
     */
    public static ArrayList<MissionInviteStatus> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<MissionInviteStatus> values = new ArrayList<>();
        // split uses the separator as a regular expression and drops trailing empty tokens.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // Tokens must equal a name exactly, so "Active" or " ACTIVE" is skipped.
                values.add(MissionInviteStatus.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(MissionInviteStatus missionInviteStatus)
    {
        return missionInviteStatus != null ? missionInviteStatus.toString() : null;
    }

    /**
     * A null or unknown name gives null, since the exception is caught, and "NULL" gives the NULL
     * constant.
     */
    public static MissionInviteStatus valueOfOrNull(String value)
    {
        try
        {
            return MissionInviteStatus.valueOf(value);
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

    public static Creator<MissionInviteStatus> CREATOR = new Creator<MissionInviteStatus>()
    {
        public MissionInviteStatus createFromParcel(Parcel in)
        {
            // Decodes by indexing values() with the ordinal, so it depends on the constant order
            // used when writing.
            return MissionInviteStatus.values()[in.readInt()];
        }

        public MissionInviteStatus[] newArray(int size)
        {
            return new MissionInviteStatus[size];
        }
    };
}
