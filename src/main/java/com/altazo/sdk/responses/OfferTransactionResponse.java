/*
 * Extends an offer with the details of one purchase: the customer, timestamps for purchase, use,
 * transaction creation and update, a shipping address, and a flag for whether shipping applies. It
 * round-trips through an Android Parcel with the superclass part first, and the Parcel constructor
 * must read fields back in the exact order writeToParcel emits them. Getters send timestamps
 * through internalGetTimestamp and the nested customer and address through internalGetCustomObj
 * with their class. equals and hashCode add every field here on top of the superclass result.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.support.DataReader;
import com.altazo.support.unsigned.UNumber;

import java.io.Serializable;

public class OfferTransactionResponse extends OfferResponse implements Serializable, Parcelable {
    /**
     * Java serialization checks this value, so changing it makes streams written earlier fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -3162881990391045836L;

    public static final Parcelable.Creator<OfferTransactionResponse> CREATOR = new Parcelable.Creator<OfferTransactionResponse>() {
        public OfferTransactionResponse createFromParcel(Parcel source) {
            return new OfferTransactionResponse(source);
        }

        public OfferTransactionResponse[] newArray(int size) {
            return new OfferTransactionResponse[size];
        }
    };
    /**
     * Nested Parcelable; it is written with writeParcelable, so the stream carries its class name
     * and it is rebuilt with that class's loader.
     */
    protected AccountShortResponse customer;

    protected Long purchasedDate;

    @Since(3.04)
    protected Long usedDate;

    @Since(3.13)
    protected Long transactionCreated;

    @Since(3.14)
    protected Long transactionUpdated;

    /**
     * 3.141 is above 3.14, so a Gson set to version 3.14 still skips this field and useShipping.
     */
    @Since(3.141)
    protected AddressResponse shippingAddress;

    @Since(3.141)
    protected Boolean useShipping;

    public OfferTransactionResponse() {
    }

    /**
     * Shallow copy: customer and shippingAddress refer to the same objects as in that, so changes
     * made through one response's nested object show in the other.
     */
    public OfferTransactionResponse(OfferTransactionResponse that) {
        super(that);
        this.customer = that.customer;
        this.purchasedDate = that.purchasedDate;
        this.usedDate = that.usedDate;
        this.transactionCreated = that.transactionCreated;
        this.transactionUpdated = that.transactionUpdated;
        this.shippingAddress = that.shippingAddress;
        this.useShipping = that.useShipping;
    }

    /**
     * Reads the superclass part first, then customer, purchasedDate, usedDate, transactionCreated,
     * transactionUpdated, shippingAddress, useShipping; this order must match writeToParcel field
     * for field.
     */
    protected OfferTransactionResponse(Parcel in) {
        super(in);
        // readParcelable returns null when null was written, so an absent customer survives the
        // round trip.
        this.customer = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.purchasedDate = (Long) in.readValue(Long.class.getClassLoader());
        this.usedDate = (Long) in.readValue(Long.class.getClassLoader());
        this.transactionCreated = (Long) in.readValue(Long.class.getClassLoader());
        this.transactionUpdated = (Long) in.readValue(Long.class.getClassLoader());
        this.shippingAddress = in.readParcelable(AddressResponse.class.getClassLoader());
        this.useShipping = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Nested objects are written with flags 0, whatever flags this call received.
        dest.writeParcelable(this.customer, 0);
        dest.writeValue(this.purchasedDate);
        dest.writeValue(this.usedDate);
        dest.writeValue(this.transactionCreated);
        dest.writeValue(this.transactionUpdated);
        dest.writeParcelable(this.shippingAddress, 0);
        dest.writeValue(this.useShipping);
    }

    @Override
    public String toString() {
        // Appends each field's value, each preceded by the string returned by a helper call, and
        // ends with the superclass text.
        return new StringBuilder(0)
                .append(DataReader.decodeString("")).append(this.customer)
                .append(UNumber.decodeString("")).append(this.purchasedDate)
                .append(DataReader.decodeString("")).append(this.usedDate)
                .append(UNumber.decodeString("")).append(this.transactionCreated)
                .append(DataReader.decodeString("")).append(this.transactionUpdated)
                .append(UNumber.decodeString("")).append(this.shippingAddress)
                .append(DataReader.decodeString("")).append(this.useShipping)
                .append(UNumber.decodeString("")).append(super.toString())
                .toString();
    }

    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass keeps instances of different subclasses unequal even when their fields match.
        if (o == null || getClass() != o.getClass())
            return false;
        if (!super.equals(o))
            return false;

        OfferTransactionResponse that = (OfferTransactionResponse) o;

        // Compares nested customer and address through their own equals; two nulls count as equal.
        if (customer != null ? !customer.equals(that.customer) : that.customer != null)
            return false;
        if (purchasedDate != null ? !purchasedDate.equals(that.purchasedDate) : that.purchasedDate != null)
            return false;
        if (usedDate != null ? !usedDate.equals(that.usedDate) : that.usedDate != null)
            return false;
        if (transactionCreated != null ? !transactionCreated.equals(that.transactionCreated) : that.transactionCreated != null)
            return false;
        if (transactionUpdated != null ? !transactionUpdated.equals(that.transactionUpdated) : that.transactionUpdated != null)
            return false;
        if (shippingAddress != null ? !shippingAddress.equals(that.shippingAddress) : that.shippingAddress != null)
            return false;
        return useShipping != null ? useShipping.equals(that.useShipping) : that.useShipping == null;

    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field with factor 31; a null field
        // adds 0, so null and an object whose hash is 0 add the same amount.
        int result = super.hashCode();
        result = 31 * result + (this.customer != null ? this.customer.hashCode() : 0);
        result = 31 * result + (this.purchasedDate != null ? this.purchasedDate.hashCode() : 0);
        result = 31 * result + (this.usedDate != null ? this.usedDate.hashCode() : 0);
        result = 31 * result + (this.transactionCreated != null ? this.transactionCreated.hashCode() : 0);
        result = 31 * result + (this.transactionUpdated != null ? this.transactionUpdated.hashCode() : 0);
        result = 31 * result + (this.shippingAddress != null ? this.shippingAddress.hashCode() : 0);
        result = 31 * result + (this.useShipping != null ? this.useShipping.hashCode() : 0);
        return result;
    }

    public AccountShortResponse getCustomer() {
        // The class token is passed along with the field, so the helper works with a value of the
        // requested type.
        return this.internalGetCustomObj(this.customer, AccountShortResponse.class);
    }

    public void setCustomer(AccountShortResponse value) {
        this.customer = value;
    }

    public Long getPurchasedDate() {
        // All four date fields go through the same timestamp helper, so they read the same way.
        return this.internalGetTimestamp(this.purchasedDate);
    }

    public void setPurchasedDate(Long value) {
        this.purchasedDate = value;
    }

    public AddressResponse getShippingAddress() {
        return this.internalGetCustomObj(this.shippingAddress, AddressResponse.class);
    }

    public void setShippingAddress(AddressResponse value) {
        this.shippingAddress = value;
    }

    public Long getTransactionCreated() {
        return this.internalGetTimestamp(this.transactionCreated);
    }

    public void setTransactionCreated(Long value) {
        this.transactionCreated = value;
    }

    public Long getTransactionUpdated() {
        return this.internalGetTimestamp(this.transactionUpdated);
    }

    public void setTransactionUpdated(Long value) {
        this.transactionUpdated = value;
    }

    public Long getUsedDate() {
        return this.internalGetTimestamp(this.usedDate);
    }

    public void setUsedDate(Long value) {
        this.usedDate = value;
    }

    /**
     * Returns the helper's result for a Boolean object, not a primitive.
     */
    public Boolean isUseShipping() {
        return this.internalGetBoolean(this.useShipping);
    }

    public void setUseShipping(Boolean value) {
        this.useShipping = value;
    }

}
