/*
 * Wraps a list of GameResponse items on top of GameDataListType and, unlike the level and object
 * lists, keeps no count field. Copying, parceling and equality each handle the superclass state
 * before items. Elements are flattened and rebuilt through GameResponse.CREATOR.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameListResponse extends GameDataListType implements Serializable, Parcelable {
    private static final long serialVersionUID = -359582738225301208L;

    public static final Parcelable.Creator<GameListResponse> CREATOR = new Parcelable.Creator<GameListResponse>() {
        @Override
        public GameListResponse createFromParcel(Parcel in) {
            return new GameListResponse(in);
        }

        @Override
        public GameListResponse[] newArray(int size) {
            return new GameListResponse[size];
        }
    };

    /**
     * Begins empty, but a null list written to a Parcel comes back null from createTypedArrayList,
     * so equals and hashCode allow null.
     */
    protected List<GameResponse> items = new ArrayList<>();

    public GameListResponse() {
        super();
    }

    public GameListResponse(GameListResponse from) {
        super(from);
        // Shares the source's list instance rather than building a new one.
        items = from.items;
    }

    protected GameListResponse(Parcel in) {
        super(in);
        items = in.createTypedArrayList(GameResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        GameListResponse that = (GameListResponse) o;

        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For an empty list, List.hashCode is 1, so the result is 31 * superHash + 1.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public List<GameResponse> getItems() {
        return internalGetList(items);
    }
}
