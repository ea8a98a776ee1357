/*
 * Holds a count and a list of ScoreResponse items on top of GameDataListType, parceled after the
 * parent's data in the order the Parcel constructor reads them. equals and hashCode add both
 * fields to the parent's comparison, and the getters pass them through the inherited
 * internalGetCount and internalGetList.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.GameDataListType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScoreListResponse extends GameDataListType implements Serializable, Parcelable {
    private static final long serialVersionUID = 2293183015083471297L;

    public static final Parcelable.Creator<ScoreListResponse> CREATOR = new Parcelable.Creator<ScoreListResponse>() {
        @Override
        public ScoreListResponse createFromParcel(Parcel in) {
            return new ScoreListResponse(in);
        }

        @Override
        public ScoreListResponse[] newArray(int size) {
            return new ScoreListResponse[size];
        }
    };

    protected Integer count;
    /**
     * Starts empty, but the copy constructor shares from's list and the Parcel constructor
     * replaces it, with null if a null list was written.
     */
    protected List<ScoreResponse> items = new ArrayList<>();

    public ScoreListResponse() {
        super();
    }

    public ScoreListResponse(ScoreListResponse from) {
        super(from);
        count = from.count;
        items = from.items;
    }

    protected ScoreListResponse(Parcel in) {
        super(in);
        // count first, then items: the same order writeToParcel uses after super.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(ScoreResponse.CREATOR);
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

        ScoreListResponse that = (ScoreListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        // The same scores in a different order make the lists, and so the responses, unequal.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Equal responses hash alike, since the same two fields feed both methods.
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public List<ScoreResponse> getItems() {
        return internalGetList(items);
    }
}
