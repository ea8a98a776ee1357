package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.data.AltazoTypeToken;
import com.altazo.sdk.enums.ClassNameApiMap;

import java.io.Serializable;

public class RatingIndexResponse extends AltazoSimpleResponse implements Serializable, Parcelable {

    /**
     *  This is the serialization number if the object gets serialized.
     */
    private static final long serialVersionUID = 2411857659006500576L;

    /**
     * A category response custom object data member
     */
    protected CategoryResponse category;

    /**
     * A string value
     */
    protected String display;

    /**
     * An object of any kind of data
     */
    protected Object ratable;

    /**
     * A long value
     */
    protected Long ratableId;

    /**
     * A ClassNameApiMap enum value
     */
    protected ClassNameApiMap ratableType;

    /**
     * A Float value
     */
    protected Float ratingAverage;

    /**
     * A long value
     */
    protected Long ratingCount;

    /**
     * A long value
     */
    protected Long ratingIndexId;

    /**
     * A string of secondary Type
     */
    protected String secondaryType;

    /**
     * A float value
     */
    protected Float value;

    /**
     * Parcelable creator implementation for this particular class of RatingIndexResponse
     */
    public static final Parcelable.Creator<RatingIndexResponse> CREATOR = new Parcelable.Creator<RatingIndexResponse>() {
        public RatingIndexResponse createFromParcel(Parcel source) {
            return new RatingIndexResponse(source);
        }

        public RatingIndexResponse[] newArray(int size) {
            return new RatingIndexResponse[size];
        }
    };

    /**
     * The default constructor of RatingIndexResponse class.
     */
    public RatingIndexResponse() {
        super();
    }

    /**
     * Read the data from Parcel for deserialization
     *
     * @param in Parcel type which contains the serialized data
     */
    protected RatingIndexResponse(Parcel in) {
        super(in);
        this.category = in.readParcelable(CategoryResponse.class.getClassLoader());
        int tmpRatableType = in.readInt();
        this.ratableType = tmpRatableType == -1 ? null : ClassNameApiMap.values()[tmpRatableType];
        this.ratingAverage = (Float) in.readValue(Float.class.getClassLoader());
        this.value = (Float) in.readValue(Float.class.getClassLoader());
        this.ratableId = (Long) in.readValue(Long.class.getClassLoader());
        this.ratingCount = (Long) in.readValue(Long.class.getClassLoader());
        this.ratingIndexId = (Long) in.readValue(Long.class.getClassLoader());
        this.display = in.readString();
        this.secondaryType = in.readString();
    }

    /**
     * The constructor of RatingIndexResponse class.
     *
     * @param rhs An object of RatingIndexResponse class
     */
    public RatingIndexResponse(RatingIndexResponse rhs) {
        super(rhs);

        category = rhs.category;
        ratableType = rhs.ratableType;
        ratingAverage = rhs.ratingAverage;
        value = rhs.value;
        ratableId = rhs.ratableId;
        ratingCount = rhs.ratingCount;
        ratingIndexId = rhs.ratingIndexId;
        ratable = rhs.ratable;
        display = rhs.display;
        secondaryType = rhs.secondaryType;
    }

    /**
     * To-string method for RatingIndexResponse class.
     *
     * @return Returns object values in a string form.
     */
    @Override
    public String toString() {
        return BluetoothLESettings.decodeString("") +
            category + AltazoTypeToken.decodeText("") +
            ratableType + BluetoothLESettings.decodeString("") +
            ratingAverage + AltazoTypeToken.decodeText("") +
            value + BluetoothLESettings.decodeString("") +
            ratableId + AltazoTypeToken.decodeText("") +
            ratingCount + BluetoothLESettings.decodeString("") +
            ratingIndexId + AltazoTypeToken.decodeText("") +
            ratable + BluetoothLESettings.decodeString("") +
            display + '\'' + AltazoTypeToken.decodeText("") +
            secondaryType + '\'' + BluetoothLESettings.decodeString("") +
            super.toString();
    }

    /**
     * Compares this response with another object field by field
     *
     * @param o An object of RatingIndexResponse instance
     *
     * @return Success if the object is a RatingIndexResponse and all fields are equal
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RatingIndexResponse)) return false;
        if (!super.equals(o)) return false;

        RatingIndexResponse that = (RatingIndexResponse) o;

        if (category != null ? !category.equals(that.category) : that.category != null)
            return false;
        if (ratingAverage != null ? !ratingAverage.equals(that.ratingAverage) : that.ratingAverage != null)
            return false;
        if (value != null ? !value.equals(that.value) : that.value != null)
            return false;
        if (ratingCount != null ? !ratingCount.equals(that.ratingCount) : that.ratingCount != null)
            return false;
        if (ratingIndexId != null ? !ratingIndexId.equals(that.ratingIndexId) : that.ratingIndexId != null)
            return false;
        if (display != null ? !display.equals(that.display) : that.display != null) return false;
        if (ratableType != that.ratableType) return false;
        if (ratableId != null ? !ratableId.equals(that.ratableId) : that.ratableId != null)
            return false;
        if (ratable != null ? !ratable.equals(that.ratable) : that.ratable != null) return false;
        return secondaryType != null ? secondaryType.equals(that.secondaryType) : that.secondaryType == null;

    }

    /**
     * A method used to get category details
     *
     * @return CategoryResponse
     */
    public CategoryResponse getCategory() {
        return internalGetCustomObj(category, CategoryResponse.class);
    }

    /**
     * This is a setter method of category data member
     *
     * @param category A CategoryResponse object
     */
    public void setCategory(CategoryResponse category) {
        this.category = category;
    }

    /**
     * A method used to get display
     *
     * @return String
     */
    public String getDisplay() {
        return internalGetString(display);
    }

    /**
     * This is a setter method of display data member
     *
     * @param display A string value
     */
    public void setDisplay(String display) {
        this.display = display;
    }

    /**
     * A method used to get ratable
     *
     * @return Object
     */
    public Object getRatable() {
        return internalGetCustomObj(ratable, Object.class);
    }

    /**
     * This is a setter method of ratable data member
     *
     * @param ratable An object of any data
     */
    public void setRatable(Object ratable) {
        this.ratable = ratable;
    }

    /**
     * A method used to get ratableId
     *
     * @return Long
     */
    public Long getRatableId() {
        return internalGetId(ratableId);
    }

    /**
     * This is a setter method of ratableId data member
     *
     * @param ratableId A long value
     */
    public void setRatableId(Long ratableId) {
        this.ratableId = ratableId;
    }

    /**
     * A method used to get ratableType
     *
     * @return ClassNameApiMap
     */
    public ClassNameApiMap getRatableType() {
        return internalGetEnum(ratableType, ClassNameApiMap.NULL);
    }

    /**
     * This is a setter method of ratableType data member
     *
     * @param ratableType A ClassNameApiMap object
     */
    public void setRatableType(ClassNameApiMap ratableType) {
        this.ratableType = ratableType;
    }

    /**
     * A method used to get ratingAverage
     *
     * @return Float
     */
    public Float getRatingAverage() {
        return internalGetFloat(ratingAverage);
    }

    /**
     * This is a setter method of ratingAverage data member
     *
     * @param ratingAverage A Float value
     */
    public void setRatingAverage(Float ratingAverage) {
        this.ratingAverage = ratingAverage;
    }

    /**
     * A method used to get ratingCount
     *
     * @return Long
     */
    public Long getRatingCount() {
        return internalGetCount(ratingCount);
    }

    /**
     * This is a setter method of ratingCount data member
     *
     * @param ratingCount A long value
     */
    public void setRatingCount(Long ratingCount) {
        this.ratingCount = ratingCount;
    }

    /**
     * A method used to get ratingIndexId
     *
     * @return Long
     */
    public Long getRatingIndexId() {
        return internalGetId(ratingIndexId);
    }

    /**
     * This is a setter method of ratingIndexId data member
     *
     * @param ratingIndexId A long value
     */
    public void setRatingIndexId(Long ratingIndexId) {
        this.ratingIndexId = ratingIndexId;
    }

    /**
     * A method used to get secondaryType
     *
     * @return String
     */
    public String getSecondaryType() {
        return internalGetString(secondaryType);
    }

    /**
     * This is a setter method of secondaryType data member
     *
     * @param secondaryType A string value
     */
    public void setSecondaryType(String secondaryType) {
        this.secondaryType = secondaryType;
    }

    /**
     * A method used to get value
     *
     * @return Float
     */
    public Float getValue() {
        return internalGetFloat(value);
    }

    /**
     * This is a setter method of value data member
     *
     * @param value A float value
     */
    public void setValue(Float value) {
        this.value = value;
    }

    /**
     * An implementation of method which is used to get hash code
     *
     * @return int
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (category != null ? category.hashCode() : 0);
        result = 31 * result + (ratingAverage != null ? ratingAverage.hashCode() : 0);
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (ratingCount != null ? ratingCount.hashCode() : 0);
        result = 31 * result + (ratingIndexId != null ? ratingIndexId.hashCode() : 0);
        result = 31 * result + (display != null ? display.hashCode() : 0);
        result = 31 * result + (ratableType != null ? ratableType.hashCode() : 0);
        result = 31 * result + (ratableId != null ? ratableId.hashCode() : 0);
        result = 31 * result + (ratable != null ? ratable.hashCode() : 0);
        result = 31 * result + (secondaryType != null ? secondaryType.hashCode() : 0);
        return result;
    }

    /**
     * an implementation of describeContents which is an interface for Parcelable creation.
     *
     * @return int
     */
    @Override
    public int describeContents() {
        return 0;
    }
    /**
     * an implementation of writeToParcel which is an interface for Parcelable creation.
     *
     * @param dest An object of parcel
     * @param flags int value
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.category, 0);
        dest.writeInt(this.ratableType == null ? -1 : this.ratableType.ordinal());
        dest.writeValue(this.ratingAverage);
        dest.writeValue(this.value);
        dest.writeValue(this.ratableId);
        dest.writeValue(this.ratingCount);
        dest.writeValue(this.ratingIndexId);
        dest.writeString(this.display);
        dest.writeString(this.secondaryType);
    }
}
