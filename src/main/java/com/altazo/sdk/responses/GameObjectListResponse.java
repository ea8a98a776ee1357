/*
 * Holds a page of game objects over GameDataListType: an optional count and a list of
 * GameObjectResponse items. Copying, parceling, equality and hashing all treat the superclass
 * state first, then count, then items. Elements are parceled through GameObjectResponse.CREATOR.
 * GameLevelResponse nests an instance of this type as its gameObjects field.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GameObjectListResponse extends GameDataListType implements Serializable, Parcelable {
    private static final long serialVersionUID = -634842967771533102L;

    public static final Parcelable.Creator<GameObjectListResponse> CREATOR = new Parcelable.Creator<GameObjectListResponse>() {
        @Override
        public GameObjectListResponse createFromParcel(Parcel in) {
            return new GameObjectListResponse(in);
        }

        @Override
        public GameObjectListResponse[] newArray(int size) {
            return new GameObjectListResponse[size];
        }
    };

    /**
     * Kept separately from items and never derived from the list size here, so it can differ from
     * items.size().
     */
    protected Integer count;
    protected List<GameObjectResponse> items = new ArrayList<>();

    public GameObjectListResponse() {
        super();
    }

    public GameObjectListResponse(GameObjectListResponse from) {
        super(from);
        count = from.count;
        // The copy shares the list instance with the source.
        items = from.items;
    }

    protected GameObjectListResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        // Must follow writeToParcel's order; reading items before count would misread both.
        items = in.createTypedArrayList(GameObjectResponse.CREATOR);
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

        GameObjectListResponse that = (GameObjectListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (count != null ? count.hashCode() : 0);
        // Example: superHash 2, count 3 and an empty list give (2*31+3)*31+1 = 2016.
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public List<GameObjectResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<GameObjectResponse> items) {
        // Replaces the list by reference and leaves count unchanged.
        this.items = items;
    }
}
