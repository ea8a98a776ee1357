/*
 * Defines five constants and a NULL placeholder, plus the shared helpers for converting constants
 * to and from names and separator-joined strings. getAllValues and getAllStringValues skip NULL
 * and keep declaration order, from ANY up to EXPERT. separateValues and separateValuesToList are
 * inverses over those names, except that unknown tokens vanish on parse. Parcelable writes only
 * the ordinal, and CREATOR restores the constant by indexing values().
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
 *      {@link #toStringOrNull(GameExperienceLevel)}
 *      {@link #valueOfOrNull(String)}
 *      {@link #getAllValues()}
 *      {@link #getAllStringValues()}
 *      {@link #separateValues(List, String)}
 *      {@link #separateValuesToList(String, String)}
 */

public enum GameExperienceLevel implements IAltazoEnum, Parcelable
{
    ANY,
    NEW,
    BEGINNER,
    INTERMEDIATE,
    EXPERT,
    /**
     * NULL is the last constant at ordinal 5, so the list getters return ANY, NEW, BEGINNER,
     * INTERMEDIATE and EXPERT.
     */
    NULL;


    /**
     * getDefaultValue and getNullValue both return NULL.
     */
    @Override
    public GameExperienceLevel getDefaultValue()
    {
        return NULL;
    }

    @Override
    public GameExperienceLevel getNullValue()
    {
        return NULL;
    }


    public static List<GameExperienceLevel> getAllValues()
    {
        List<GameExperienceLevel> values = new ArrayList<>();

        for(int i = 0; i < GameExperienceLevel.values().length; i++)
        {
            if(GameExperienceLevel.values()[i].ordinal() != NULL.ordinal())
            {
                values.add(GameExperienceLevel.values()[i]);
            }
        }

        return values;
    }

    public static List<String> getAllStringValues()
    {
        List<String> values = new ArrayList<>();

        for(int i = 0; i < GameExperienceLevel.values().length; i++)
        {
            if(GameExperienceLevel.values()[i].ordinal() != NULL.ordinal())
            {
                // The name of each constant, since toString is not overridden.
                values.add(GameExperienceLevel.values()[i].toString());
            }
        }

        return values;
    }

    /**
     * Returns null when given a null or empty list.
     */
    public static String separateValues(List<GameExperienceLevel> values, String separator)
    {
        if(values == null || values.size() == 0)
        {
            return null;
        }

        StringBuilder builder = new StringBuilder();

        for(GameExperienceLevel value : values)
        {
            builder.append(value.toString());
            builder.append(separator);
        }

        // The trailing separator is trimmed off. With ",", [NEW, EXPERT] becomes "NEW,EXPERT".
        builder.setLength(builder.length() - separator.length());
        return builder.toString();
    }

    /**
     * "NEW,pro,EXPERT" with "," becomes [NEW, EXPERT]. It returns null for an empty input or when
     * no token names a constant.
     */
    public static ArrayList<GameExperienceLevel> separateValuesToList(String commaSeparatedString, String separator)
    {
        if(TextUtils.isEmpty(commaSeparatedString))
        {
            return null;
        }

        ArrayList<GameExperienceLevel> values = new ArrayList<>();
        // String.split interprets the separator as a regular expression and removes trailing empty
        // tokens.
        String[] stringValues = commaSeparatedString.split(separator);

        for (String stringValue : stringValues)
        {
            try
            {
                // A token such as "beginner" or " NEW" fails valueOf's exact match and is skipped.
                values.add(GameExperienceLevel.valueOf(stringValue));
            }
            catch (Exception ignored) { }
        }

        if(values.size() == 0)
        {
            return null;
        }

        return values;
    }


    public static String toStringOrNull(GameExperienceLevel gameSkillLevel)
    {
        return gameSkillLevel != null ? gameSkillLevel.toString() : null;
    }

    /**
     * A null or unknown name returns null because the exception is caught, and "NULL" returns the
     * NULL constant.
     */
    public static GameExperienceLevel valueOfOrNull(String value)
    {
        try
        {
            return GameExperienceLevel.valueOf(value);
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

    public static Creator<GameExperienceLevel> CREATOR = new Creator<GameExperienceLevel>()
    {
        public GameExperienceLevel createFromParcel(Parcel in)
        {
            // Maps the stored ordinal back through values(), which needs the same constant order
            // as when it was written.
            return GameExperienceLevel.values()[in.readInt()];
        }

        public GameExperienceLevel[] newArray(int size)
        {
            return new GameExperienceLevel[size];
        }
    };
}
