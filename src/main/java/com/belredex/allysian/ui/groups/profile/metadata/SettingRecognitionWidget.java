/*
 * Holds a single optional filter string on top of the base data object and can be carried between
 * Android components as a Parcel. The getter passes the string through internalGetString. equals,
 * hashCode and the parcel code use the raw field, each after the base state.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class SettingRecognitionWidget extends AltazoDataObject implements Parcelable {


    protected String filter;

    public SettingRecognitionWidget() {
        super();
    }

    /**
     * Stores the filter as given; the implicit super() runs first, and a null filter is allowed.
     */
    public SettingRecognitionWidget(String filter) {
        this.filter = filter;
    }

    public String getFilter() {
        return internalGetString(filter);
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    @Override
    public String toString() {
        return "SettingRecognitionWidget{" +
                "filter='" + filter + '\'' +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        SettingRecognitionWidget that = (SettingRecognitionWidget) o;

        // String comparison is exact and case-sensitive; a null filter matches only another null
        // filter.
        return filter != null ? filter.equals(that.filter) : that.filter == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, a filter of "a" (hash 97) with a base hash h gives 31h + 97.
        result = 31 * result + (filter != null ? filter.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeString accepts null, and readString returns that null, so an unset filter stays
        // unset after a round trip.
        dest.writeString(this.filter);
    }

    protected SettingRecognitionWidget(Parcel in) {
        super(in);
        // This read must stay in the same position as the write, right after the base state.
        this.filter = in.readString();
    }

    public static final Parcelable.Creator<SettingRecognitionWidget> CREATOR = new Creator<SettingRecognitionWidget>() {
        @Override
        public SettingRecognitionWidget createFromParcel(Parcel source) {
            return new SettingRecognitionWidget(source);
        }

        @Override
        public SettingRecognitionWidget[] newArray(int size) {
            return new SettingRecognitionWidget[size];
        }
    };
}
