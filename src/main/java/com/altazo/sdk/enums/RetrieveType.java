/*
 * Enumerates three retrieval modes and a trailing NULL sentinel. Helpers map constants to exact
 * names, to and from delimiter-joined strings, and across Parcels as ordinals. The list helpers
 * drop NULL, and the parsers return null for empty or wholly unrecognised input. writeToParcel and
 * CREATOR must agree on constant order, since only the ordinal is stored.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.altazo.sdk.interfaces.IAltazoEnum;

import java.util.ArrayList;
import java.util.List;

public enum RetrieveType implements IAltazoEnum, Parcelable {

	/**
	 * Ordinals are GET_CHILDREN 0, GET_ALL 1, GET_ANCESTOR 2 and NULL 3; these are the ints
	 * written to Parcels.
	 */
	GET_CHILDREN, GET_ALL, GET_ANCESTOR, NULL;

    public static Creator<RetrieveType> CREATOR = new Creator<RetrieveType>() {
        @Override
        public RetrieveType createFromParcel(Parcel in) {
            return RetrieveType.values()[in.readInt()];
        }

        @Override
        public RetrieveType[] newArray(int size) {
            return new RetrieveType[size];
        }
    };

	/**
	 * Yields "GET_CHILDREN", "GET_ALL" and "GET_ANCESTOR", in that order.
	 */
	public static List<String> getAllStringValues() {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < RetrieveType.values().length; i++) {
			if (RetrieveType.values()[i].ordinal() != RetrieveType.NULL
					.ordinal()) {
				list.add(RetrieveType.values()[i].toString());
			}
		}
		return list;
	}

	public static List<RetrieveType> getAllValues() {
		List<RetrieveType> list = new ArrayList<RetrieveType>();
		for (int i = 0; i < RetrieveType.values().length; i++) {
			if (RetrieveType.values()[i].ordinal() != RetrieveType.NULL
					.ordinal()) {
				list.add(RetrieveType.values()[i]);
			}
		}
		return list;
	}

    /**
     * add first value then a delimiter and loop to add all values with the same
     * delimiter
     */
	public static String separateValues(List<RetrieveType> values, String delim) {
		if (values == null || values.size() == 0) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (RetrieveType retrieveType : values) {
			sb.append(retrieveType.toString()).append(delim);
		}

		// Removes the trailing delimiter: [GET_ALL, GET_CHILDREN] with "," gives
		// "GET_ALL,GET_CHILDREN".
		sb.setLength(sb.length() - delim.length());
		return sb.toString();
	}

    /**
     * split the string by the delimiter and parse each part, skipping
     * unknown values
     */
	public static ArrayList<RetrieveType> separateValuesToList(String values,
			String delim) {
		if (TextUtils.isEmpty(values)) {
			return null;
		}
		// The delimiter is a regular expression here. With ",", the input "GET_ALL,,GET_ANCESTOR"
		// gives an empty middle part that valueOf rejects, leaving [GET_ALL, GET_ANCESTOR].
		String[] valuesList = values.split(delim);
		ArrayList<RetrieveType> list = new ArrayList<RetrieveType>();
		for (String value : valuesList) {
			try {
				list.add(RetrieveType.valueOf(value));
			} catch (Exception e) {

			}
		}
		if (list.size() == 0) return null;
		return list;
	}

	public static String toStringOrNull(RetrieveType value) {
		return (value != null) ? value.toString() : null;
	}

	/**
	 * Any exception from valueOf, including the one for a null name, becomes a null result.
	 */
	public static RetrieveType valueOfOrNull(String v) {
		try {
			return RetrieveType.valueOf(v);
		} catch (Exception e) {
			return null;
		}

	}

	/**
	 * Returns the NULL constant, not a Java null, and getNullValue reports the same constant.
	 */
	@Override
	public RetrieveType getDefaultValue() {
		return NULL;
	}

	@Override
	public RetrieveType getNullValue() {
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
