/*
 * Holds a retailer's short description (images, contact data, social links, coordinates, name, id
 * and active flag) as a value object that can travel through Android Parcels, Java serialization
 * and Gson. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them, after the superclass has handled its own part, so the two methods must change together.
 * equals and hashCode cover the same eleven fields plus the inherited state, so equal objects
 * always produce equal hashes. Getters pass each raw field through an inherited helper that
 * matches its type, while setters store the value directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLogListener;
import com.altazo.playfield.networkcore.support.MachTimer;

import java.io.Serializable;

/**
 * <p/>
 * Represents a short form of a Retailer object.
 */
public class RetailerShortResponse
        extends AltazoSimpleResponse
        implements Serializable, Parcelable
{
    /**
     * Android looks up this public static CREATOR field when it rebuilds an instance from a
     * Parcel. createFromParcel hands the Parcel to the protected constructor, and newArray only
     * allocates an array of nulls of the requested size.
     */
    public static final Creator<RetailerShortResponse> CREATOR = new Creator<RetailerShortResponse>()
    {
        @Override
        public RetailerShortResponse createFromParcel(final Parcel source)
        {
            return new RetailerShortResponse(source);
        }

        @Override
        public RetailerShortResponse[] newArray(final int size)
        {
            return new RetailerShortResponse[size];
        }
    };

    /**
     * Fixes the Java serialization identity of the class. If this value changes, instances
     * serialized with the old value fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = 1096305981102217041L;

    protected AssetShortResponse logo;

    protected AssetShortResponse picture1;

    protected AssetShortResponse picture2;

    @Since(3.03)
    protected Boolean active;

    protected ContactInfoResponse contact;

    @Since(3.03)
    protected String facebookUrl;

    @Since(3.03)
    protected Double latitude;

    @Since(3.03)
    protected Double longitude;

    protected String name;

    protected Long retailerId;

    @Since(3.03)
    protected String twitterUrl;

    /**
     * protected constructor to allow parcelable stuff to work.
     *
     * @param source  Parcelable value.
     */
    protected RetailerShortResponse(Parcel source)
    {
        // The superclass consumes its portion of the Parcel first, so reading here starts where
        // super stops. Each read below mirrors one write in writeToParcel at the same position.
        // Swapping two of them would silently load one field's bytes into another field or fail
        // the cast.
        super(source);
        logo = source.readParcelable(AssetShortResponse.class.getClassLoader());
        picture1 = source.readParcelable(AssetShortResponse.class.getClassLoader());
        picture2 = source.readParcelable(AssetShortResponse.class.getClassLoader());
        // Boxed fields use readValue because writeValue records a type tag. A null Boolean, Double
        // or Long therefore comes back as null, where a primitive read would have nothing to
        // return.
        active = (Boolean)source.readValue(Boolean.class.getClassLoader());
        contact = source.readParcelable(ContactInfoResponse.class.getClassLoader());
        latitude = (Double)source.readValue(Double.class.getClassLoader());
        longitude = (Double)source.readValue(Double.class.getClassLoader());
        retailerId = (Long)source.readValue(Long.class.getClassLoader());
        // readString returns null wherever writeString wrote null, so missing strings survive the
        // round trip as null.
        facebookUrl = source.readString();
        name = source.readString();
        twitterUrl = source.readString();
    }

    /**
     * Empty constructor.
     */
    public RetailerShortResponse() {super();}

    /**
     * Copy Constructor
     *
     * @param entity object to copy
     */
    public RetailerShortResponse(RetailerShortResponse entity)
    {
        // This is a shallow copy. The logo, picture and contact objects are shared with the
        // source, so changing one of them through either instance is visible through the other.
        super(entity);
        logo = entity.logo;
        picture1 = entity.picture1;
        picture2 = entity.picture2;
        active = entity.active;
        contact = entity.contact;
        latitude = entity.latitude;
        longitude = entity.longitude;
        retailerId = entity.retailerId;
        facebookUrl = entity.facebookUrl;
        name = entity.name;
        twitterUrl = entity.twitterUrl;
    }

    /**
     * used internally - stubbed to allow parcelable stuff to work.
     *
     * @return always returns 0
     */
    @Override
    public int describeContents()
    {
        // The object writes no file descriptors, so it reports no special content flags.
        return 0;
    }

    /**
     * used internally.
     *
     * @param dest  Parcelable shenanigans.
     * @param flags Parcelable shenanigans.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        // writeParcelable also records the class of the value, which is why the reading
        // constructor passes a class loader. A null field is written as a null marker and read
        // back as null.
        dest.writeParcelable(logo, 0);
        dest.writeParcelable(picture1, 0);
        dest.writeParcelable(picture2, 0);
        dest.writeValue(active);
        dest.writeParcelable(contact, 0);
        dest.writeValue(latitude);
        dest.writeValue(longitude);
        dest.writeValue(retailerId);
        dest.writeString(facebookUrl);
        dest.writeString(name);
        dest.writeString(twitterUrl);
    }

    /**
     * standard override for the equals method.
     *
     * @param o the other object to compare against
     *
     * @return true if the two object are equal.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof RetailerShortResponse))
        {
            return false;
        }
        // The inherited state is compared first, so two retailers with identical fields of their
        // own are still unequal if their superclass fields differ.
        if (!super.equals(o))
        {
            return false;
        }

        RetailerShortResponse that = (RetailerShortResponse)o;

        // Each check counts two nulls as equal and a null against a value as unequal. The same
        // pattern repeats for every field below.
        if (active != null ? !active.equals(that.active) : that.active != null)
        {
            return false;
        }
        if (contact != null ? !contact.equals(that.contact) : that.contact != null)
        {
            return false;
        }
        if (facebookUrl != null ? !facebookUrl.equals(that.facebookUrl) : that.facebookUrl != null)
        {
            return false;
        }
        if (latitude != null ? !latitude.equals(that.latitude) : that.latitude != null)
        {
            return false;
        }
        if (logo != null ? !logo.equals(that.logo) : that.logo != null)
        {
            return false;
        }
        if (longitude != null ? !longitude.equals(that.longitude) : that.longitude != null)
        {
            return false;
        }
        if (name != null ? !name.equals(that.name) : that.name != null)
        {
            return false;
        }
        if (picture1 != null ? !picture1.equals(that.picture1) : that.picture1 != null)
        {
            return false;
        }
        if (picture2 != null ? !picture2.equals(that.picture2) : that.picture2 != null)
        {
            return false;
        }
        if (retailerId != null ? !retailerId.equals(that.retailerId) : that.retailerId != null)
        {
            return false;
        }
        if (twitterUrl != null ? !twitterUrl.equals(that.twitterUrl) : that.twitterUrl != null)
        {
            return false;
        }

        return true;
    }

    @Override
    public String toString()
    {
        // Appends each field in a fixed order, each preceded by the text returned from a decode
        // call. The three string fields get a trailing single quote, and the superclass text comes
        // last.
        final StringBuilder sb = new StringBuilder("");
        sb.append(MachTimer.decode("")).append(logo);
        sb.append(PFLogListener.decode("")).append(picture1);
        sb.append(MachTimer.decode("")).append(picture2);
        sb.append(PFLogListener.decode("")).append(active);
        sb.append(MachTimer.decode("")).append(contact);
        sb.append(PFLogListener.decode("")).append(latitude);
        sb.append(MachTimer.decode("")).append(longitude);
        sb.append(PFLogListener.decode("")).append(retailerId);
        sb.append(MachTimer.decode("")).append(facebookUrl).append('\'');
        sb.append(PFLogListener.decode("")).append(name).append('\'');
        sb.append(MachTimer.decode("")).append(twitterUrl).append('\'');
        sb.append(PFLogListener.decode("")).append(super.toString());
        return sb.toString();
    }

    public ContactInfoResponse getContact()
    {
        // Object, string, double, id and boolean getters all delegate to an inherited helper, with
        // the field's class passed along for object types. This keeps every getter routed through
        // the same access point.
        return internalGetCustomObj(this.contact, ContactInfoResponse.class);
    }

    public void setContact(ContactInfoResponse contact)
    {
        // Setters assign the reference as given, with no validation or copying. Passing null
        // clears the field, and a cleared field is then written as null to the Parcel.
        this.contact = contact;
    }

    public String getFacebookUrl()
    {
        return internalGetString(this.facebookUrl);
    }

    public void setFacebookUrl(String facebookUrl)
    {
        this.facebookUrl = facebookUrl;
    }

    public Double getLatitude()
    {
        return internalGetDouble(this.latitude);
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public AssetShortResponse getLogo()
    {
        return internalGetCustomObj(this.logo, AssetShortResponse.class);
    }

    public void setLogo(AssetShortResponse logo)
    {
        this.logo = logo;
    }

    public Double getLongitude()
    {
        return internalGetDouble(this.longitude);
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public String getName()
    {
        return internalGetString(this.name);
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public AssetShortResponse getPicture1()
    {
        return internalGetCustomObj(this.picture1, AssetShortResponse.class);
    }

    public void setPicture1(AssetShortResponse picture1)
    {
        this.picture1 = picture1;
    }

    public AssetShortResponse getPicture2()
    {
        return internalGetCustomObj(this.picture2, AssetShortResponse.class);
    }

    public void setPicture2(AssetShortResponse picture2)
    {
        this.picture2 = picture2;
    }

    public Long getRetailerId()
    {
        return internalGetId(this.retailerId);
    }

    public void setRetailerId(Long retailerId)
    {
        this.retailerId = retailerId;
    }

    public String getTwitterUrl()
    {
        return internalGetString(this.twitterUrl);
    }

    public void setTwitterUrl(String twitterUrl)
    {
        this.twitterUrl = twitterUrl;
    }

    /**
     * returns a custom hashCode value representing the object.
     *
     * @return hashCode value
     */
    @Override
    public int hashCode()
    {
        // Starts from the superclass hash and folds in the same eleven fields that equals
        // compares, multiplying by 31 at each step, with int overflow wrapping around. A null
        // field adds 0. When every field is null, the result is super.hashCode() multiplied by 31
        // eleven times, modulo 2^32.
        int result = super.hashCode();
        result = 31 * result + (active != null ? active.hashCode() : 0);
        result = 31 * result + (contact != null ? contact.hashCode() : 0);
        result = 31 * result + (facebookUrl != null ? facebookUrl.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (picture1 != null ? picture1.hashCode() : 0);
        result = 31 * result + (picture2 != null ? picture2.hashCode() : 0);
        result = 31 * result + (retailerId != null ? retailerId.hashCode() : 0);
        result = 31 * result + (twitterUrl != null ? twitterUrl.hashCode() : 0);
        return result;
    }

    public Boolean isActive()
    {
        return internalGetBoolean(this.active);
    }

    public void setActive(Boolean active)
    {
        this.active = active;
    }
}
