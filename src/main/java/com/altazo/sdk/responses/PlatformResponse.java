/*
 * Holds one platform record on top of AltazoSimpleResponse state: an active flag, a device id,
 * minimum and maximum numbers, a download URL, and display, name and description text. Values
 * arrive through setters, the copy constructor, or a Parcel written by writeToParcel, with the
 * parent's part first. Getters pass each field through inherited internalGet helpers. equals,
 * hashCode, toString and parcelling read the raw fields, so a getter result and a compared value
 * can differ.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.api.ApiManager;

import java.io.Serializable;

public class PlatformResponse extends AltazoSimpleResponse implements Serializable, Parcelable
{
    /**
     * Changing this value makes instances serialized with the old value fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -7609628807373476073L;

    /**
     * Boxed types keep unset values as null; writeValue and readValue preserve that null across a
     * parcel.
     */
    protected Boolean active;
    protected String description;
    protected Long deviceId;
    protected String display;
    protected String downloadUrl;
    protected Long maximum;
    protected Long minimum;
    protected String name;

    public PlatformResponse()
    {
    }

    /**
     * Reads the four boxed values first and then the four strings, matching writeToParcel rather
     * than the declaration order. The two methods must change together or later fields pick up
     * wrong data.
     */
    protected PlatformResponse(Parcel in)
    {
        super(in);
        this.active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.deviceId = (Long) in.readValue(Long.class.getClassLoader());
        this.maximum = (Long) in.readValue(Long.class.getClassLoader());
        this.minimum = (Long) in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.display = in.readString();
        this.downloadUrl = in.readString();
        this.name = in.readString();
    }

    /**
     * Copies references only; every field is a boxed value or a string, so the copy shares no
     * mutable state declared here.
     */
    public PlatformResponse(PlatformResponse other)
    {
        super(other);
        this.active = other.active;
        this.deviceId = other.deviceId;
        this.maximum = other.maximum;
        this.minimum = other.minimum;
        this.description = other.description;
        this.display = other.display;
        this.downloadUrl = other.downloadUrl;
        this.name = other.name;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags)
    {
        // The parent goes first because the parcel constructor calls super(in) before reading
        // anything declared here.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.active);
        dest.writeValue(this.deviceId);
        dest.writeValue(this.maximum);
        dest.writeValue(this.minimum);
        dest.writeString(this.description);
        dest.writeString(this.display);
        dest.writeString(this.downloadUrl);
        dest.writeString(this.name);
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        // instanceof rather than a class check, so a subclass instance can compare equal when all
        // these fields and the parent's match.
        if (!(o instanceof PlatformResponse))
        {
            return false;
        }
        if (!super.equals(o))
        {
            return false;
        }

        PlatformResponse that = (PlatformResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null)
        {
            return false;
        }
        if (description != null ? !description.equals(that.description) : that.description != null)
        {
            return false;
        }
        if (deviceId != null ? !deviceId.equals(that.deviceId) : that.deviceId != null)
        {
            return false;
        }
        if (display != null ? !display.equals(that.display) : that.display != null)
        {
            return false;
        }
        if (downloadUrl != null ? !downloadUrl.equals(that.downloadUrl) : that.downloadUrl != null)
        {
            return false;
        }
        if (maximum != null ? !maximum.equals(that.maximum) : that.maximum != null)
        {
            return false;
        }
        if (minimum != null ? !minimum.equals(that.minimum) : that.minimum != null)
        {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null)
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
        sb.append(BuildConfig.decode("")).append(active)
          .append(ApiManager.decode("")).append(deviceId)
          .append(BuildConfig.decode("")).append(maximum)
          .append(ApiManager.decode("")).append(minimum)
          .append(BuildConfig.decode("")).append(description).append('\'')
          .append(ApiManager.decode("")).append(display).append('\'')
          .append(BuildConfig.decode("")).append(downloadUrl).append('\'')
          .append(ApiManager.decode("")).append(name).append('\'')
          .append(BuildConfig.decode("")).append(super.toString());

        return sb.toString();
    }

    public String getDescription()
    {
        return this.internalGetString(this.description);
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public Long getDeviceId()
    {
        // Goes through internalGetId, whereas getMinimum and getMaximum use internalGetLong, so a
        // change to one helper does not affect the others.
        return this.internalGetId(this.deviceId);
    }

    public void setDeviceId(Long deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getDisplay()
    {
        return this.internalGetString(this.display);
    }

    public void setDisplay(String display)
    {
        this.display = display;
    }

    public String getDownloadUrl()
    {
        return this.internalGetString(this.downloadUrl);
    }

    public void setDownloadUrl(String downloadUrl)
    {
        this.downloadUrl = downloadUrl;
    }

    public Long getMaximum()
    {
        return this.internalGetLong(this.maximum);
    }

    public void setMaximum(Long maximum)
    {
        this.maximum = maximum;
    }

    public Long getMinimum()
    {
        return this.internalGetLong(this.minimum);
    }

    public void setMinimum(Long minimum)
    {
        this.minimum = minimum;
    }

    public String getName()
    {
        return this.internalGetString(this.name);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals. Example: parent hash 1 with only active set to TRUE
        // (hash 1231) gives 31*1+1231 = 1262, then the seven null fields each multiply the running
        // value by 31.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (deviceId != null ? deviceId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (downloadUrl != null ? downloadUrl.hashCode() : 0);
        result = 31 * result + (maximum != null ? maximum.hashCode() : 0);
        result = 31 * result + (minimum != null ? minimum.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    public Boolean isActive()
    {
        return this.internalGetBoolean(this.active);
    }

    /**
     * Takes a primitive, so this setter cannot return active to null; only the constructors or
     * direct field writes can.
     */
    public void setActive(boolean active)
    {
        this.active = active;
    }

    /**
     * Android finds this static field by name to rebuild instances, and PlatformListResponse uses
     * it to rebuild each list element.
     */
    public static final Creator<PlatformResponse> CREATOR = new Creator<PlatformResponse>()
    {
        @Override
        public PlatformResponse createFromParcel(Parcel source)
        {
            return new PlatformResponse(source);
        }

        @Override
        public PlatformResponse[] newArray(int size)
        {
            return new PlatformResponse[size];
        }
    };
}
