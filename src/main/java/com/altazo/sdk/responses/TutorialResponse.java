package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.io.Serializable;

/**
 * Implementation of the TutorialResponse data holder
 *
 */
public class TutorialResponse extends AltazoResponse implements Serializable, Parcelable {

    @SuppressWarnings("unused")
    private static final long serialVersionUID = 7085796860589833463L;

    public TutorialResponse() {
    }

    protected TutorialResponse(Parcel in) {
        super(in);
        image = in.readParcelable(AssetShortResponse.class.getClassLoader());
        id = (Long) in.readValue(Long.class.getClassLoader());
        orderIndex = (Long) in.readValue(Long.class.getClassLoader());
        alignment = in.readString();
        description = in.readString();
        name = in.readString();
        objectType = in.readString();
    }

    public TutorialResponse(final TutorialResponse org) {
        super(org);
        this.image = org.image;
        this.id = org.id;
        this.orderIndex = org.orderIndex;
        this.alignment = org.alignment;
        this.description = org.description;
        this.name = org.name;
        this.objectType = org.objectType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(image, 0);
        out.writeValue(id);
        out.writeValue(orderIndex);
        out.writeString(alignment);
        out.writeString(description);
        out.writeString(name);
        out.writeString(objectType);
    }

    public static final Parcelable.Creator<TutorialResponse> CREATOR =
            new Parcelable.Creator<TutorialResponse>() {
                public TutorialResponse createFromParcel(Parcel in) {
                    return new TutorialResponse(in);
                }

                public TutorialResponse[] newArray(int size) {
                    return new TutorialResponse[size];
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
        if (!(other instanceof TutorialResponse)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        TutorialResponse that = (TutorialResponse) other;
        if (this.alignment != null ? !this.alignment.equals(that.alignment)
                : that.alignment != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(that.description)
                : that.description != null) {
            return false;
        }
        if (this.id != null ? !this.id.equals(that.id) : that.id != null) {
            return false;
        }
        if (this.image != null ? !this.image.equals(that.image) : that.image != null) {
            return false;
        }
        if (this.name != null ? !this.name.equals(that.name) : that.name != null) {
            return false;
        }
        if (this.objectType != null ? !this.objectType.equals(that.objectType)
                : that.objectType != null) {
            return false;
        }
        if (this.orderIndex != null ? !this.orderIndex.equals(that.orderIndex)
                : that.orderIndex != null) {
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
        sb.insert(0, AltazoTaskObjects.D(""));
        sb.append(image)
                .append(PFPortableData.D("")).append(id)
                .append(AltazoTaskObjects.D("")).append(orderIndex)
                .append(PFPortableData.D(""))
                .append(alignment)
                .append('\'')
                .append(AltazoTaskObjects.D("")).append(description)
                .append('\'')
                .append(PFPortableData.D("")).append(name)
                .append('\'')
                .append(AltazoTaskObjects.D("")).append(objectType)
                .append('\'')
                .append(PFPortableData.D("")).append(super.toString());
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
        result = 31 * result + (alignment != null ? alignment.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (objectType != null ? objectType.hashCode() : 0);
        result = 31 * result + (orderIndex != null ? orderIndex.hashCode() : 0);
        return result;
    }

    /**
     * Get the value of the property alignment
     *
     * @return value of alignment
     */
    public String getAlignment() {
        return internalGetString(alignment);
    }

    /**
     * Set the value of the property alignment
     *
     * @param alignment
     */
    public void setAlignment(String alignment) {
        this.alignment = alignment;
    }

    /**
     * Get the value of the property description
     *
     * @return value of description
     */
    public String getDescription() {
        return internalGetString(description);
    }

    /**
     * Set the value of the property description
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Get the value of the property id
     *
     * @return value of id
     */
    public Long getId() {
        return internalGetId(id);
    }

    /**
     * Set the value of the property id
     *
     * @param id
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Get the value of the property image
     *
     * @return value of image
     */
    public AssetShortResponse getImage() {
        return internalGetCustomObj(image, AssetShortResponse.class);
    }

    /**
     * Set the value of the property image
     *
     * @param image
     */
    public void setImage(AssetShortResponse image) {
        this.image = image;
    }

    /**
     * Get the value of the property name
     *
     * @return value of name
     */
    public String getName() {
        return internalGetString(name);
    }

    /**
     * Set the value of the property name
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the value of the property objectType
     *
     * @return value of objectType
     */
    public String getObjectType() {
        return internalGetString(objectType);
    }

    /**
     * Set the value of the property objectType
     *
     * @param objectType
     */
    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    /**
     * Get the value of the property orderIndex
     *
     * @return value of orderIndex
     */
    public Long getOrderIndex() {
        return internalGetLong(orderIndex);
    }

    /**
     * Set the value of the property orderIndex
     *
     * @param orderIndex
     */
    public void setOrderIndex(Long orderIndex) {
        this.orderIndex = orderIndex;
    }

    // #################### Fields #################### //
    protected String alignment;

    protected String description;

    protected Long id;

    protected AssetShortResponse image;

    protected String name;

    protected String objectType;

    protected Long orderIndex;

}
