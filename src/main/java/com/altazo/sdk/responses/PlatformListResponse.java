/*
 * Wraps a list of PlatformResponse objects on top of AltazoSimpleResponse state. It carries that
 * list through Android parcels, Java serialization and value comparison. The list is the only
 * field here, so parcelling, equality and hashing each extend the parent's result with it, parent
 * first.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.data.AltazoKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlatformListResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    private static final long serialVersionUID = 1046094710679739511L;

    /**
     * Starts as an empty list; it can only become null through setPlatforms(null), a copy of such
     * an instance, or a parcel that carried null.
     */
    protected List<PlatformResponse> platforms = new ArrayList<>();

    public PlatformListResponse() {}

    protected PlatformListResponse(Parcel in)
    {
        super(in);
        // Each element is rebuilt with PlatformResponse.CREATOR after the parent has read its
        // part, and a list written as null comes back null.
        this.platforms = in.createTypedArrayList(
                PlatformResponse.CREATOR);
    }

    public PlatformListResponse(PlatformListResponse other)
    {
        super(other);
        // Shares the same list instance with the source, so changes made through either object
        // show in both.
        this.platforms = other.platforms;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.platforms);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof lets a subclass instance compare equal when the list and the parent fields
        // match.
        if (!(o instanceof PlatformListResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        PlatformListResponse response = (PlatformListResponse) o;

        if (platforms != null ? !platforms.equals(response.platforms) : response.platforms != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(AltazoKeys.decode("")).append(this.platforms)
          .append(BluetoothLESettings.decode("")).append(super.toString());

        return sb.toString();
    }

    public List<PlatformResponse> getPlatforms()
    {
        return this.internalGetList(this.platforms);
    }

    public void setPlatforms(List<PlatformResponse> platforms)
    {
        this.platforms = platforms;
    }

    @Override
    public int hashCode()
    {
        int result = super.hashCode();
        // Example: with a parent hash of 0 and an empty list, List.hashCode gives 1, so the result
        // is 1; with a null list, the result is 0.
        result = 31 * result + (platforms != null ? platforms.hashCode() : 0);
        return result;
    }

    public static final Creator<PlatformListResponse> CREATOR = new Creator<PlatformListResponse>()
    {
        @Override
        public PlatformListResponse createFromParcel(Parcel source)
        {
            return new PlatformListResponse(source);
        }

        @Override
        public PlatformListResponse[] newArray(int size)
        {
            return new PlatformListResponse[size];
        }
    };
}
