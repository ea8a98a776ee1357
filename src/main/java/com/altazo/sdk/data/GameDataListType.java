/*
 * Adds a total count, a limit and a start position to AltazoResponse. The copy constructor copies
 * all three, but the parcel constructor reads none of them and leaves them null. Getters pass them
 * through inherited count and integer helpers.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;

public class GameDataListType extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 2438905372609308076L;

    public static final Parcelable.Creator<GameDataListType> CREATOR = new Parcelable.Creator<GameDataListType>() {
        @Override
        public GameDataListType createFromParcel(Parcel in) {
            return new GameDataListType(in);
        }

        @Override
        public GameDataListType[] newArray(int size) {
            return new GameDataListType[size];
        }
    };

    public GameDataListType() {
        super();
    }

    protected GameDataListType(Parcel in) {
        super(in);
    }

    // The list responses built on this type write these three fields into their own parcels, so
    // they are not written here.
    protected Long countTotal;
    protected Integer limit;
    protected Integer start;

    public GameDataListType(GameDataListType from) {
        super(from);
        countTotal = from.countTotal;
        limit = from.limit;
        start = from.start;
    }

    /**
     * No setters are defined; the fields are filled by the copy constructor or by code with
     * protected access.
     */
    public Long getCountTotal() {
        return internalGetCount(countTotal);
    }

    public Integer getLimit() {
        return internalGetInteger(limit);
    }

    public Integer getStart() {
        return internalGetInteger(start);
    }
}
