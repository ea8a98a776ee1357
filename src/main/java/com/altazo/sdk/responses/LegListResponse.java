/*
 * Holds a list of leg responses together with a count, and lets it be copied, compared, hashed,
 * printed and sent between Android components as a Parcel. The Parcel constructor reads back
 * exactly what writeToParcel writes, in the same order: the inherited fields first, then count,
 * then the items. Getters pass the raw fields through inherited helpers rather than returning them
 * directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.helpers.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The LegList Response<br>
 * <p/>
 * This is a list of legs associated with an service
 */
public class LegListResponse extends AltazoResponse {

    /**
     * Android rebuilds instances from a Parcel through this creator, so it must stay public,
     * static and named CREATOR for unmarshalling to find it.
     */
    public static final Parcelable.Creator<LegListResponse> CREATOR = new Parcelable.Creator<LegListResponse>() {
        @Override
        public LegListResponse createFromParcel(Parcel source) {
            return new LegListResponse(source);
        }

        @Override
        public LegListResponse[] newArray(int size) {
            return new LegListResponse[size];
        }
    };
    private static final long serialVersionUID = -6936808762977468124L;
    /**
     * Starts as an empty list, so a freshly built instance has items, but setItems or the Parcel
     * constructor can still replace it with null.
     */
    protected List<LegResponse> items = new ArrayList<>();
    protected Integer count;

    public LegListResponse(LegListResponse legListResponse) {
        super(legListResponse);
        this.count = legListResponse.count;
        // The copy shares the same list object as the source rather than a new one, so adding or
        // removing legs through either instance shows in both.
        this.items = legListResponse.items;
    }

    protected LegListResponse(Parcel in) {
        super(in);
        // readValue matches the writeValue in writeToParcel, which records a type tag, so a null
        // count comes back as null instead of failing to unbox.
        this.count = (Integer) in.readValue(Integer.class.getClassLoader());
        this.items = in.createTypedArrayList(LegResponse.CREATOR);
    }

    public LegListResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(count);
        // If this write and the count write were swapped, the Parcel constructor would read the
        // list data as the count and misread the rest of the stream.
        dest.writeTypedList(items);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means a subclass instance never equals a LegListResponse, even
        // with matching fields.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        LegListResponse that = (LegListResponse) o;

        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return items != null ? items.equals(that.items) : that.items == null;

    }

    @Override
    public String toString() {
        // Joins the count, the items and the parent's text, with the strings returned by the D
        // calls placed between them.
        return StringHelper.D("") +
                count +
                StopWatch.D("") + items +
                StringHelper.D("") + super.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With a parent hash of 1, a count of 5 and an empty items list, this gives 31 * 1 + 5 =
        // 36, then 31 * 36 + 1 = 1117, since an empty list hashes to 1.
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    public Integer getCount() {
        return internalGetCount(count);
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public List<LegResponse> getItems() {
        return internalGetList(items);
    }

    public void setItems(List<LegResponse> items) {
        this.items = items;
    }
}
