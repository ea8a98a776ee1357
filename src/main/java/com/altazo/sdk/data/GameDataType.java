/*
 * A parcelable, serializable AltazoResponse with no fields of its own; every constructor only
 * forwards to the matching superclass constructor, so its parcel layout is exactly the
 * superclass's.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AltazoResponse;

import java.io.Serializable;

public class GameDataType extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3710549824150570166L;

    public static final Parcelable.Creator<GameDataType> CREATOR = new Parcelable.Creator<GameDataType>() {
        @Override
        public GameDataType createFromParcel(Parcel in) {
            return new GameDataType(in);
        }

        @Override
        public GameDataType[] newArray(int size) {
            return new GameDataType[size];
        }
    };

    public GameDataType() {
        super();
    }

    public GameDataType(GameDataType from) {
        super(from);
    }

    /**
     * Used by CREATOR; it reads nothing beyond what super(in) consumes.
     */
    protected GameDataType(Parcel in) {
        super(in);
    }
}
