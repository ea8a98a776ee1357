/*
 * Response type for game-object searches that declares no fields, so its data, parceling and
 * equality all come from AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GameObjectSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3694382454738607060L;

    /**
     * Android reads this static CREATOR when unparceling; createFromParcel defers to the protected
     * constructor.
     */
    public static final Parcelable.Creator<GameObjectSearchResponse> CREATOR = new Parcelable.Creator<GameObjectSearchResponse>() {
        @Override
        public GameObjectSearchResponse createFromParcel(Parcel in) {
            return new GameObjectSearchResponse(in);
        }

        @Override
        public GameObjectSearchResponse[] newArray(int size) {
            return new GameObjectSearchResponse[size];
        }
    };

    public GameObjectSearchResponse() {
        super();
    }

    public GameObjectSearchResponse(GameObjectSearchResponse from) {
        super(from);
    }

    protected GameObjectSearchResponse(Parcel in) {
        super(in);
    }
}
