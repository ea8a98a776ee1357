/*
 * Holds a page of game levels as an optional count plus a list of GameLevelResponse items, layered
 * on GameDataListType. The copy, Parcel and equality paths each handle the superclass state first,
 * then count, then items, in that order. The getters pass the raw fields through the internalGet
 * helpers. Items are parceled with GameLevelResponse.CREATOR, so that class flattens and rebuilds
 * each element.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameLevelListResponse extends GameDataListType implements Serializable, Parcelable {
    private static final long serialVersionUID = -502093443846457760L;

    public static final Parcelable.Creator<GameLevelListResponse> CREATOR = new Parcelable.Creator<GameLevelListResponse>() {
        @Override
        public GameLevelListResponse createFromParcel(Parcel in) {
            return new GameLevelListResponse(in);
        }

        @Override
        public GameLevelListResponse[] newArray(int size) {
            return new GameLevelListResponse[size];
        }
    };

    protected Integer count;
    /**
     * Starts as an empty list, but unparceling a null list or calling setItems can leave it null,
     * which is why equals and hashCode test for null.
     */
    protected List<GameLevelResponse> items = new ArrayList<>();

    public GameLevelListResponse() {
        super();
    }

    public GameLevelListResponse(GameLevelListResponse from) {
        super(from);
        count = from.count;
        // The copy shares the same list instance, so adding to one object's items changes the
        // other's.
        items = from.items;
    }

    protected GameLevelListResponse(Parcel in) {
        super(in);
        // Read order must match writeToParcel exactly: superclass data, then count, then items.
        // readValue gives back null when a null count was written.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(GameLevelResponse.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        GameLevelListResponse that = (GameLevelListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public List<GameLevelResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<GameLevelResponse> items) {
        this.items = items;
    }
}
