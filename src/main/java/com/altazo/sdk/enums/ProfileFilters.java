package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups of profile fields:
 * PROFILE = All Fields that are on the user profile
 * PROFILE_CONTACT = All contact fields
 * PROFILE_PERSONAL = All personal fields
 * PROFILE_POSTAL_LOCATION = all postal label and field info
 * SETTINGS
 * APPS (audience list level fields)
 * APPS_STATS
 * APPS_TICKETS = user's tickets
 * APPS_PURCHASES = user's orders
 * APPS_ACHIEVEMENTS = user's achievements
 * CONNECTIONS
 * CONNECTIONS_EVERYONE -- Deprecated
 * CONNECTIONS_FRIENDS_GROUP
 * CONNECTIONS_FOLLOWERS_GROUP
 * CONNECTIONS_FOLLOWING_GROUP
 * CONNECTIONS_PRIVATE_GROUP
 * AUDIENCES - additional fields for audiences result
 * AUDIENCE_IDS - the list of audiences
 */
public enum ProfileFilters implements IAltazoEnum, Parcelable {

    /**
     * Declaration order is the parcel format. The ordinal is written, so PROFILE is 0 and NULL is
     * 18.
     */
    PROFILE,
    PROFILE_CONTACT,
    PROFILE_PERSONAL,
    PROFILE_POSTAL_LOCATION,
    SETTINGS,
    APPS,
    APPS_STATS,
    APPS_TICKETS,
    APPS_PURCHASES,
    APPS_ACHIEVEMENTS,
    CONNECTIONS,

    /**
     * viewable by anyone
     */
    @Deprecated
    CONNECTIONS_EVERYONE,

    /**
     * viewable by friends group
     */
    CONNECTIONS_FRIENDS_GROUP,

    /**
     * viewable by followers group
     */
    CONNECTIONS_FOLLOWERS_GROUP,

    /**
     * viewable by following group
     */
    CONNECTIONS_FOLLOWING_GROUP,

    /**
     * private group
     */
    CONNECTIONS_PRIVATE_GROUP,
    AUDIENCES,
    AUDIENCE_IDS,
    NULL;

    /**
     * The int is used as an index directly. A value outside 0..18 throws
     * ArrayIndexOutOfBoundsException.
     */
    public static Parcelable.Creator<ProfileFilters> CREATOR = new Parcelable.Creator<ProfileFilters>() {
        @Override
        public ProfileFilters createFromParcel(Parcel in) {
            return ProfileFilters.values()[in.readInt()];
        }

        @Override
        public ProfileFilters[] newArray(int size) {
            return new ProfileFilters[size];
        }
    };

    /**
     * Includes the deprecated CONNECTIONS_EVERYONE; only NULL is skipped.
     */
    public static List<String> getAllStringValues() {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < ProfileFilters.values().length; i++) {
            if (ProfileFilters.values()[i].ordinal() != ProfileFilters.NULL
                    .ordinal()) {
                list.add(ProfileFilters.values()[i].toString());
            }
        }
        return list;
    }

    /**
     * Returns the same set as getAllStringValues, but as constants.
     */
    public static List<ProfileFilters> getAllValues() {
        List<ProfileFilters> list = new ArrayList<ProfileFilters>();
        for (int i = 0; i < ProfileFilters.values().length; i++) {
            if (ProfileFilters.values()[i].ordinal() != ProfileFilters.NULL
                    .ordinal()) {
                list.add(ProfileFilters.values()[i]);
            }
        }
        return list;
    }

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
    public static String separateValues(List<ProfileFilters> values,
                                        String delim) {
        if (values == null || values.size() == 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (ProfileFilters profileFilters : values) {
            sb.append(profileFilters.toString()).append(delim);
        }

        // Strips the trailing delimiter, so [PROFILE, SETTINGS] with "," gives "PROFILE,SETTINGS".
        sb.setLength(sb.length() - delim.length());
        return sb.toString();
    }

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
    public static ArrayList<ProfileFilters> separateValuesToList(String values,
                                                                 String delim) {
        if (TextUtils.isEmpty(values)) {
            return null;
        }
        // Regex split that drops trailing empty strings. "PROFILE,,APPS," yields three parts, and
        // the empty one is skipped by the catch.
        String[] valuesList = values.split(delim);
        ArrayList<ProfileFilters> list = new ArrayList<ProfileFilters>();
        for (String value : valuesList) {
            try {
                list.add(ProfileFilters.valueOf(value));
            } catch (Exception e) {

            }
        }
        // Returns null, not an empty list, if nothing parsed.
        if (list.size() == 0) return null;
        return list;
    }

    public static String toStringOrNull(ProfileFilters value) {
        return (value != null) ? value.toString() : null;
    }

    /**
     * Returns null for null or unknown names; matching is case-sensitive.
     */
    public static ProfileFilters valueOfOrNull(String v) {
        try {
            return ProfileFilters.valueOf(v);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * The default equals the null marker, so an unset filter reads as NULL.
     */
    @Override
    public ProfileFilters getDefaultValue() {
        return NULL;
    }

    @Override
    public ProfileFilters getNullValue() {
        return NULL;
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
