/*
 * Lists ranking categories in alphabetical order, with the NULL sentinel between INVITATIONS and
 * POINTS instead of at the end. Static helpers convert constants to names and back, join lists
 * into one delimited string and split them again, and leave NULL out of the full-value lists.
 * Parcels carry each constant's ordinal, which createFromParcel resolves through values(), so
 * sender and receiver must share this exact order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RankType implements IAltazoEnum, Parcelable {

    /**
     * sum of all action counts
     */
	ACTIONS,
	BADGE_POINTS,
    /**
     * missions created by the users
     */
	CREATIONS,
    /**
     * downloads, gets, views
     */
	DOWNLOADS,
    /**
     * invites
     */
	INVITATIONS,
	/**
	 * NULL has ordinal 5, so the constants after it start at 6. Adding a constant above this line
	 * shifts NULL and every later ordinal.
	 */
	NULL,
    POINTS,
    REDEEMED,
    /**
     * tournaments played
     */
    TOURNAMENTS ,
    /**
     * positive votes
     */
	VOTES;

    public static Parcelable.Creator<RankType> CREATOR = new Parcelable.Creator<RankType>() {
        @Override
        public RankType createFromParcel(Parcel in) {
            // An int of 6 written by writeToParcel comes back as POINTS; values outside 0..9 throw
            // ArrayIndexOutOfBoundsException.
            return RankType.values()[in.readInt()];
        }

        @Override
        public RankType[] newArray(int size) {
            return new RankType[size];
        }
    };

	public static List<String> getAllStringValues() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < RankType.values().length; i++) {
			// Skipping by ordinal works even though NULL sits in the middle: the result has nine
			// names, ACTIONS through INVITATIONS, then POINTS through VOTES.
			if (RankType.values()[i].ordinal() != RankType.NULL.ordinal()) {
				list.add(RankType.values()[i].toString());
			}
		}
		return list;
	}

	public static List<RankType> getAllValues() {
		List<RankType> list = new ArrayList<RankType>();
		for (int i = 0; i < RankType.values().length; i++) {
			if (RankType.values()[i].ordinal() != RankType.NULL.ordinal()) {
				list.add(RankType.values()[i]);
			}
		}
		return list;
	}

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
	public static String separateValues(List<RankType> values, String delim) {
		if (values == null || values.size() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (RankType rankType : values) {
			sb.append(rankType.toString()).append(delim);
		}

		// For example, [POINTS, VOTES] with "," gives "POINTS,VOTES".
		sb.setLength(sb.length() - delim.length());
		return sb.toString();
	}

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
	public static ArrayList<RankType> separateValuesToList(String values,
			String delim) {
		if (TextUtils.isEmpty(values)) {
			return null;
		}
		String[] valuesList = values.split(delim);
		ArrayList<RankType> list = new ArrayList<RankType>();
		for (String value : valuesList) {
			try {
				list.add(RankType.valueOf(value));
			} catch (Exception e) {

			}
		}
		// Returning null here means an input such as "foo,bar" is treated the same as an empty
		// string.
		if (list.size() == 0) return null;
		return list;
	}

	public static String toStringOrNull(RankType value) {
		return (value != null) ? value.toString() : null;
	}

	public static RankType valueOfOrNull(String v) {
		try {
			return RankType.valueOf(v);
		} catch (Exception e) {
			return null;
		}

	}

	@Override
	public RankType getDefaultValue() {
		return NULL;
	}

	@Override
	public RankType getNullValue() {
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
