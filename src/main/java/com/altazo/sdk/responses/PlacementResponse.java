/*
 * Carries one placement's dimensions, refresh interval, id, names, description and AdSize on top
 * of the state kept by AltazoSimpleResponse. Values arrive through setters, the copy constructor,
 * or a Parcel produced by writeToParcel, and the parent's part is handled first in both
 * directions. Getters pass each field through inherited internalGet helpers. equals, hashCode,
 * toString and parcelling read the raw fields, so a getter can return something other than what
 * those methods compare.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.session.StopWatch;
import com.altazo.sdk.comparators.DistanceComparator;
import com.altazo.sdk.enums.AdSize;

import java.io.Serializable;

public class PlacementResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4410484315162844131L;

    /**
     * Boxed types let an unset value stay null, and writeValue and readValue carry that null
     * through a parcel unchanged.
     */
    protected Integer height;
    protected Integer refreshInterval;
    protected Integer width;
    protected Long placementId;
    protected String appName;
    protected String description;
    protected String name;
    protected AdSize size;

    public PlacementResponse() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super(in) has consumed
     * the parent's part. Changing the order or the field set on one side only shifts every later
     * read onto the wrong data.
     */
    protected PlacementResponse(Parcel in)
    {
        super(in);
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        this.refreshInterval = (Integer) in.readValue(Integer.class.getClassLoader());
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.placementId = (Long) in.readValue(Long.class.getClassLoader());
        this.appName = in.readString();
        this.description = in.readString();
        this.name = in.readString();
        int tmpSize = in.readInt();
        // The enum travels as its ordinal, with -1 meaning null, so both ends need the same AdSize
        // declaration order. A written 2 becomes AdSize.values()[2], and an out-of-range ordinal
        // throws ArrayIndexOutOfBoundsException.
        this.size = tmpSize == -1 ? null : AdSize.values()[tmpSize];
    }

    /**
     * Copies references field by field; every field here is a boxed number, a string or an enum
     * constant, so the copy shares no mutable state declared in this class.
     */
    public PlacementResponse(PlacementResponse other)
    {
        super(other);
        this.height = other.height;
        this.refreshInterval = other.refreshInterval;
        this.width = other.width;
        this.placementId = other.placementId;
        this.appName = other.appName;
        this.description = other.description;
        this.name = other.name;
        this.size = other.size;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.height);
        dest.writeValue(this.refreshInterval);
        dest.writeValue(this.width);
        dest.writeValue(this.placementId);
        dest.writeString(this.appName);
        dest.writeString(this.description);
        dest.writeString(this.name);
        dest.writeInt(this.size == null ? -1 : this.size.ordinal());
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // Uses instanceof rather than a class check, so a subclass instance can equal a plain
        // PlacementResponse when these fields and the parent's match.
        if (!(o instanceof PlacementResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        PlacementResponse response = (PlacementResponse) o;

        if (appName != null ? !appName.equals(response.appName) : response.appName != null)
        {
            return false;
        }
        if (description != null ? !description.equals(response.description) : response.description != null)
        {
            return false;
        }
        if (height != null ? !height.equals(response.height) : response.height != null)
        {
            return false;
        }
        if (name != null ? !name.equals(response.name) : response.name != null)
        {
            return false;
        }
        if (placementId != null ? !placementId.equals(response.placementId) : response.placementId != null)
        {
            return false;
        }
        if (refreshInterval != null ? !refreshInterval.equals(response.refreshInterval) : response.refreshInterval != null)
        {
            return false;
        }
        // Enum constants are singletons, so reference comparison is enough and also handles null
        // on either side.
        if (size != response.size)
        {
            return false;
        }
        if (width != null ? !width.equals(response.width) : response.width != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        // Each field follows a label from a decode helper, string fields get a closing quote, and
        // the parent's text comes last.
        StringBuilder sb = new StringBuilder();
        sb.append(DistanceComparator.decode("")).append(height)
          .append(StopWatch.decode("")).append(refreshInterval)
          .append(DistanceComparator.decode("")).append(width)
          .append(StopWatch.decode("")).append(placementId)
          .append(DistanceComparator.decode("")).append(appName).append('\'')
          .append(StopWatch.decode("")).append(description).append('\'')
          .append(DistanceComparator.decode("")).append(name).append('\'')
          .append(StopWatch.decode("")).append(size)
          .append(DistanceComparator.decode("")).append(super.toString());

        return sb.toString();
    }

    public String getAppName()
    {
        return this.internalGetString(this.appName);
    }

    public void setAppName(String appName)
    {
        this.appName = appName;
    }

    public String getDescription()
    {
        return this.internalGetString(this.description);
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Integer getHeight()
    {
        return this.internalGetInteger(this.height);
    }

    /**
     * Takes a primitive, so this setter can never put height back to null; setWidth behaves the
     * same, while setRefreshInterval accepts null.
     */
    public void setHeight(int height)
    {
        this.height = height;
    }

    public String getName()
    {
        return this.internalGetString(this.name);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public Long getPlacementId()
    {
        return this.internalGetId(this.placementId);
    }

    public void setPlacementId(Long placementId)
    {
        this.placementId = placementId;
    }

    public Integer getRefreshInterval() {
        return this.internalGetInteger(this.refreshInterval);
    }

    public void setRefreshInterval(Integer refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    public AdSize getSize()
    {
        // Unlike the other getters, this one hands the helper a second argument, AdSize.NULL,
        // along with the field.
        return this.internalGetEnum(this.size, AdSize.NULL);
    }

    public void setSize(AdSize size)
    {
        this.size = size;
    }

    public Integer getWidth()
    {
        return this.internalGetInteger(this.width);
    }

    public void setWidth(int width)
    {
        this.width = width;
    }

    @Override
    public int hashCode()
    {
        // Combines the same fields equals compares, so equal objects hash equally. With every
        // field here null, the result is the parent hash multiplied by 31 eight times, wrapping on
        // int overflow.
        int result = super.hashCode();
        result = 31 * result + (appName != null ? appName.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (height != null ? height.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (placementId != null ? placementId.hashCode() : 0);
        result = 31 * result + (refreshInterval != null ? refreshInterval.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        result = 31 * result + (width != null ? width.hashCode() : 0);
        return result;
    }

    /**
     * Android looks up this static field by name to rebuild instances from a parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<PlacementResponse> CREATOR = new Creator<PlacementResponse>()
    {
        @Override
        public PlacementResponse createFromParcel(Parcel source)
        {
            return new PlacementResponse(source);
        }

        @Override
        public PlacementResponse[] newArray(int size)
        {
            return new PlacementResponse[size];
        }
    };
}
