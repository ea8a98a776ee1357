/*
 * Carries a list of user activity entries and a count for Android Parcel transport, plus value
 * equality, hashing and a text form. Writing and reading must follow the same order: superclass
 * state, then count, then items. Each item is written and rebuilt by UserActivityResponse's own
 * parcel code.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageInputStream;
import com.altazo.sdk.data.AltazoKeys;

import java.util.ArrayList;
import java.util.List;

public class UserActivityListResponse extends AltazoResponse {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = -7107804156055110154L;

    /**
     * Reads fields in exactly the order writeToParcel writes them, so adding or reordering a field
     * must change both methods together.
     */
    protected UserActivityListResponse(Parcel in) {
        super(in);
        count = (Integer) in.readValue(Integer.class.getClassLoader());
        items = in.createTypedArrayList(UserActivityResponse.CREATOR);
    }

    public UserActivityListResponse(final UserActivityListResponse org) {
        super(org);
        this.count = org.count;
        // The list reference is shared, not copied, so changes to the list through either object
        // are seen by the other.
        this.items = org.items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // writeValue keeps the Integer type tag and accepts null, so a null count survives the
        // round trip.
        out.writeValue(count);
        // A null list is written as a length of -1, and createTypedArrayList then returns null
        // instead of an empty list.
        out.writeTypedList(items);
    }

    /**
     * Android finds this public static field by name to rebuild instances and arrays of this type
     * from a Parcel.
     */
    public static final Parcelable.Creator<UserActivityListResponse> CREATOR =
            new Parcelable.Creator<UserActivityListResponse>() {
                public UserActivityListResponse createFromParcel(Parcel in) {
                    return new UserActivityListResponse(in);
                }

                public UserActivityListResponse[] newArray(int size) {
                    return new UserActivityListResponse[size];
                }
            };

    /*
     * (non-Javadoc)
     *
     * 
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        // Comparing exact classes means an instance of a subclass is never equal to an instance of
        // this class, even with the same field values.
        if ((other == null) || (this.getClass() != other.getClass())) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        UserActivityListResponse that = (UserActivityListResponse) other;
        if (this.count != null ? !this.count.equals(that.count) : that.count != null) {
            return false;
        }
        // List equality compares elements pairwise in order, so the same items in a different
        // order are not equal.
        if (this.items != null ? !this.items.equals(that.items) : that.items != null) {
            return false;
        }
        return true;
    }

    /*
     * (non-Javadoc)
     *
     * 
     *
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        StringBuilder    sb = new StringBuilder();
        sb.insert(0, AltazoKeys.D(""));
        sb.append(count)
                .append(PFMessageInputStream.D(""))
                .append(items)
                .append(AltazoKeys.D(""))
                .append(super.toString());
        return sb.toString();
    }

    /*
     * (non-Javadoc)
     *
     * 
     *
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Uses the same fields as equals, so equal objects hash alike; a null count adds 0, giving
        // 31 times the superclass hash.
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    /**
     * Get the value of the property count
     *
     * @return value of count
     */
    public Integer getCount() {
        return internalGetCount(count);
    }

    /**
     * Set the value of the property count
     *
     * @param count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * Get the value of the property items
     *
     * @return value of items
     */
    public List<UserActivityResponse> getItems() {
        return internalGetList(items);
    }

    /**
     * Set the value of the property items
     *
     * @param items
     */
    public void setItems(List<UserActivityResponse> items) {
        this.items = items;
    }

    // #################### Fields #################### //


    protected Integer count;

    protected List<UserActivityResponse> items  = new ArrayList<>();

}
