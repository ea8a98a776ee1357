/*
 * Holds one rule as two numeric ids and six strings on top of AltazoSimpleResponse, and carries it
 * through Android Parcel and Java serialization. The Parcel constructor and writeToParcel use the
 * same order, parent data first. RuleListResponse depends on that order through CREATOR when it
 * rebuilds its items list. Getters pass fields through the inherited internalGetId or
 * internalGetString helpers, and setters store values unchanged. equals and hashCode cover all
 * eight fields plus the parent's state.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.support.bluetoothle.BluetoothLESettings;
import com.altazo.sdk.BuildConfig;

import java.io.Serializable;

/**
 * Represents a rule response object
 */
public class RuleResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Fixed stream version for Java serialization; changing it breaks deserialization of instances
     * written earlier.
     */
    private static final long serialVersionUID = 3545923964259839632L;

    /**
     * The two Longs are parceled with writeValue so that null survives a round trip; the six
     * Strings use writeString.
     */
    protected Long ruleId;
    protected Long ruleTypeId;
    protected String description;
    protected String ruleTypeDescription;
    protected String ruleTypeTitle;
    protected String ruleValue;
    protected String ruleValueType;
    protected String title;

    public RuleResponse() {
        super();
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding a field means inserting it at the
     * same position on both sides.
     */
    protected RuleResponse(Parcel in) {
        super(in);
        this.ruleId = (Long) in.readValue(Long.class.getClassLoader());
        this.ruleTypeId = (Long) in.readValue(Long.class.getClassLoader());
        this.description = in.readString();
        this.ruleTypeDescription = in.readString();
        this.ruleTypeTitle = in.readString();
        this.ruleValue = in.readString();
        this.ruleValueType = in.readString();
        this.title = in.readString();
    }

    /**
     * Every field declared here is an immutable Long or String, so this field-by-field copy leaves
     * none of them open to change through o.
     */
    public RuleResponse(RuleResponse o) {
        super(o);
        this.ruleId = o.ruleId;
        this.ruleTypeId = o.ruleTypeId;
        this.description = o.description;
        this.ruleTypeDescription = o.ruleTypeDescription;
        this.ruleTypeTitle = o.ruleTypeTitle;
        this.ruleValue = o.ruleValue;
        this.ruleValueType = o.ruleValueType;
        this.title = o.title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.ruleId);
        dest.writeValue(this.ruleTypeId);
        dest.writeString(this.description);
        dest.writeString(this.ruleTypeDescription);
        dest.writeString(this.ruleTypeTitle);
        dest.writeString(this.ruleValue);
        dest.writeString(this.ruleValueType);
        dest.writeString(this.title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The instanceof check admits subclasses. Fields are compared null-safely in alphabetical
     * order, the same order hashCode uses, where two nulls count as a match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleResponse)) return false;
        if (!super.equals(o)) return false;

        RuleResponse that = (RuleResponse) o;

        if (description != null ? !description.equals(that.description) : that.description != null)
            return false;
        if (ruleId != null ? !ruleId.equals(that.ruleId) : that.ruleId != null) return false;
        if (ruleTypeDescription != null ? !ruleTypeDescription.equals(that.ruleTypeDescription) : that.ruleTypeDescription != null)
            return false;
        if (ruleTypeId != null ? !ruleTypeId.equals(that.ruleTypeId) : that.ruleTypeId != null)
            return false;
        if (ruleTypeTitle != null ? !ruleTypeTitle.equals(that.ruleTypeTitle) : that.ruleTypeTitle != null)
            return false;
        if (ruleValue != null ? !ruleValue.equals(that.ruleValue) : that.ruleValue != null)
            return false;
        if (ruleValueType != null ? !ruleValueType.equals(that.ruleValueType) : that.ruleValueType != null)
            return false;
        // The double negation yields true only when title matches, null included.
        return !(title != null ? !title.equals(that.title) : that.title != null);

    }

    /**
     * Starts from super.hashCode() and folds the fields in alphabetically as 31 * result + h, with
     * 0 for null. Example: if the parent contributes 0 and only title is set to "a", whose String
     * hash is 97, every earlier step stays 0 and the result is 97.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (ruleId != null ? ruleId.hashCode() : 0);
        result = 31 * result + (ruleTypeDescription != null ? ruleTypeDescription.hashCode() : 0);
        result = 31 * result + (ruleTypeId != null ? ruleTypeId.hashCode() : 0);
        result = 31 * result + (ruleTypeTitle != null ? ruleTypeTitle.hashCode() : 0);
        result = 31 * result + (ruleValue != null ? ruleValue.hashCode() : 0);
        result = 31 * result + (ruleValueType != null ? ruleValueType.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    /**
     * Each String getter goes through internalGetString, so that helper alone decides what callers
     * see for a null field.
     */
    public String getDescription() {
        return internalGetString(this.description);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * ruleId and ruleTypeId both go through internalGetId, the same helper that
     * RouteShortResponse.getId uses.
     */
    public Long getRuleId() {
        return internalGetId(this.ruleId);
    }

    public void setRuleId(Long ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleTypeDescription() {
        return internalGetString(this.ruleTypeDescription);
    }

    public void setRuleTypeDescription(String ruleTypeDescription) {
        this.ruleTypeDescription = ruleTypeDescription;
    }

    public Long getRuleTypeId() {
        return internalGetId(this.ruleTypeId);
    }

    public void setRuleTypeId(Long ruleTypeId) {
        this.ruleTypeId = ruleTypeId;
    }

    public String getRuleTypeTitle() {
        return internalGetString(this.ruleTypeTitle);
    }

    public void setRuleTypeTitle(String ruleTypeTitle) {
        this.ruleTypeTitle = ruleTypeTitle;
    }

    public String getRuleValue() {
        return internalGetString(this.ruleValue);
    }

    public void setRuleValue(String ruleValue) {
        this.ruleValue = ruleValue;
    }

    public String getRuleValueType() {
        return internalGetString(this.ruleValueType);
    }

    public void setRuleValueType(String ruleValueType) {
        this.ruleValueType = ruleValueType;
    }

    public String getTitle() {
        return internalGetString(this.title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Alternates label strings from BuildConfig and BluetoothLESettings decryptString calls with
     * the fields in parcel order. Each String field is followed by a literal single quote, and the
     * parent's text comes last.
     */
    @Override
    public String toString() {
        return BuildConfig.decryptString("") +
                ruleId +
                BluetoothLESettings.decryptString("") +
                ruleTypeId +
                BuildConfig.decryptString("") +
                description + '\'' +
                BluetoothLESettings.decryptString("") +
                ruleTypeDescription + '\'' +
                BuildConfig.decryptString("") +
                ruleTypeTitle + '\'' +
                BluetoothLESettings.decryptString("") +
                ruleValue + '\'' +
                BuildConfig.decryptString("") +
                ruleValueType + '\'' +
                BluetoothLESettings.decryptString("") +
                title + '\'' +
                BuildConfig.decryptString("") +
                super.toString();
    }

    /**
     * Android unmarshalling uses this field, and RuleListResponse passes it to
     * createTypedArrayList. createFromParcel must keep calling the Parcel constructor so that
     * reads stay in the order writeToParcel wrote.
     */
    @SuppressWarnings("unused")
    public static final Creator<RuleResponse> CREATOR = new Creator<RuleResponse>() {
        @Override
        public RuleResponse createFromParcel(Parcel in) {
            return new RuleResponse(in);
        }

        @Override
        public RuleResponse[] newArray(int size) {
            return new RuleResponse[size];
        }
    };
}
