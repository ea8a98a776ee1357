/*
 * Holds one program record (id, name, description, creditPerRide, two app keys and the active,
 * dedicated and default flags) and moves it through Android Parcels, a copy constructor, equality
 * and text output. The parcel constructor and writeToParcel handle the superclass part first and
 * then the nine fields in the same fixed order, and that order must not change on only one side.
 * Getters pass each field through an inherited internalGet helper, and boolean flags come back
 * boxed from is-prefixed methods. Unlike the two profile classes, this one extends
 * AltazoSimpleResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoKeys;
import com.altazo.support.unsigned.Unsigned;

import java.io.Serializable;

public class ProgramResponse extends AltazoSimpleResponse implements Parcelable, Serializable {
    private static final long serialVersionUID = 2265067941680222565L;

    /**
     * Boxed, like the other flags, so null can stand for a value that was never set and survives a
     * parcel round trip through writeValue and readValue.
     */
    protected Boolean active;

    protected String appKey;

    protected String consumerAppKey;

    protected Integer creditPerRide;

    protected String description;

    protected Long id;

    protected Boolean isDedicated;

    protected Boolean isDefault;

    protected String name;


    /**
     * Every field here is a Boolean, Integer, Long or String, all immutable, so a later setter
     * call on either object leaves the other object unchanged.
     */
    public ProgramResponse(final ProgramResponse detail) {
        super(detail);

        this.id = detail.id;
        this.name = detail.name;
        this.description = detail.description;
        this.creditPerRide = detail.creditPerRide;
        this.appKey = detail.appKey;
        this.consumerAppKey = detail.consumerAppKey;
        this.isDefault = detail.isDefault;
        this.isDedicated = detail.isDedicated;
        this.active = detail.active;
    }

    /**
     * Leaves every field of this class null until setters or a parcel fill them in.
     */
    public ProgramResponse() {
    }

    /**
     * Reads in the same order that writeToParcel writes (active, appKey, consumerAppKey,
     * creditPerRide, description, id, isDedicated, isDefault, name); changing one side without the
     * other misaligns every field after the change.
     */
    protected ProgramResponse(Parcel in) {
        super(in);
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        appKey = in.readString();
        consumerAppKey = in.readString();
        creditPerRide = (Integer) in.readValue(Integer.class.getClassLoader());
        description = in.readString();
        id = (Long) in.readValue(Long.class.getClassLoader());
        isDedicated = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isDefault = (Boolean) in.readValue(Boolean.class.getClassLoader());
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(active);
        dest.writeString(appKey);
        dest.writeString(consumerAppKey);
        dest.writeValue(creditPerRide);
        dest.writeString(description);
        dest.writeValue(id);
        dest.writeValue(isDedicated);
        dest.writeValue(isDefault);
        dest.writeString(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equality needs an exact class match, equal superclass state and then all nine fields
        // equal, with two nulls counting as equal.
        if (!super.equals(o)) return false;

        ProgramResponse that = (ProgramResponse) o;

        if (active != null ? !active.equals(that.active) : that.active != null) return false;
        if (appKey != null ? !appKey.equals(that.appKey) : that.appKey != null) return false;
        if (consumerAppKey != null ? !consumerAppKey.equals(that.consumerAppKey) : that.consumerAppKey != null)
            return false;
        if (creditPerRide != null ? !creditPerRide.equals(that.creditPerRide) : that.creditPerRide != null)
            return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (isDedicated != null ? !isDedicated.equals(that.isDedicated) : that.isDedicated != null) return false;
        if (isDefault != null ? !isDefault.equals(that.isDefault) : that.isDefault != null) return false;
        return name != null ? name.equals(that.name) : that.name == null;

    }

    @Override
    public int hashCode() {
        // Starts from the hash of active rather than from super.hashCode(); objects equal under
        // equals have the same nine fields and so still get the same hash. Worked example: with
        // only name set to the one-character string "a", every earlier step gives 0, so the result
        // is 97.
        int result = active != null ? active.hashCode() : 0;
        result = 31 * result + (appKey != null ? appKey.hashCode() : 0);
        result = 31 * result + (consumerAppKey != null ? consumerAppKey.hashCode() : 0);
        result = 31 * result + (creditPerRide != null ? creditPerRide.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (isDedicated != null ? isDedicated.hashCode() : 0);
        result = 31 * result + (isDefault != null ? isDefault.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins String.valueOf of each field between separator strings from decryptString calls,
        // puts a closing single quote after each String field, and appends the superclass text
        // last.
        return String.valueOf(Unsigned.decryptString(""))
                .concat(String.valueOf(active))
                .concat(String.valueOf(AltazoKeys.decryptString("")))
                .concat(String.valueOf(appKey))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(Unsigned.decryptString("")))
                .concat(String.valueOf(consumerAppKey))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(AltazoKeys.decryptString("")))
                .concat(String.valueOf(creditPerRide))
                .concat(String.valueOf(Unsigned.decryptString("")))
                .concat(String.valueOf(description))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(AltazoKeys.decryptString("")))
                .concat(String.valueOf(id))
                .concat(String.valueOf(Unsigned.decryptString("")))
                .concat(String.valueOf(isDedicated))
                .concat(String.valueOf(AltazoKeys.decryptString("")))
                .concat(String.valueOf(isDefault))
                .concat(String.valueOf(Unsigned.decryptString("")))
                .concat(String.valueOf(name))
                .concat(String.valueOf('\''))
                .concat(String.valueOf(AltazoKeys.decryptString("")))
                .concat(String.valueOf(super.toString()));
    }

    public String getAppKey() {
        return internalGetString(appKey);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getConsumerAppKey() {
        return internalGetString(consumerAppKey);
    }

    public void setConsumerAppKey(String consumerAppKey) {
        this.consumerAppKey = consumerAppKey;
    }

    /**
     * Uses the Integer helper, whereas getId uses the id helper, so null handling may differ
     * between the two numeric fields.
     */
    public Integer getCreditPerRide() {
        return internalGetInteger(creditPerRide);
    }

    public void setCreditPerRide(Integer creditPerRide) {
        this.creditPerRide = creditPerRide;
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Long getId() {
        return internalGetId(id);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return internalGetString(name);
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Each is-method returns the boxed Boolean from the inherited helper, so callers that unbox it
     * depend on what that helper returns for a null flag.
     */
    public Boolean isActive() {
        return internalGetBoolean(active);
    }

    public Boolean isDedicated() {
        return internalGetBoolean(isDedicated);
    }

    public Boolean isDefault() {
        return internalGetBoolean(isDefault);
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * The setter names drop the "is" prefix: setDedicated writes isDedicated and setDefault writes
     * isDefault.
     */
    public void setDedicated(Boolean dedicated) {
        isDedicated = dedicated;
    }

    public void setDefault(Boolean aDefault) {
        isDefault = aDefault;
    }

    /**
     * Android rebuilds parcelled ProgramResponse objects through this public static field;
     * newArray returns an array whose slots are all null.
     */
    public static final Parcelable.Creator<ProgramResponse> CREATOR = new Parcelable.Creator<ProgramResponse>() {

        @Override
        public ProgramResponse createFromParcel(Parcel source) {
            return new ProgramResponse(source);
        }

        @Override
        public ProgramResponse[] newArray(int size) {
            return new ProgramResponse[size];
        }
    };

}
