/*
 * Holds what is needed to start a payment: a merchant key, a client payment id, a minimum age, an
 * invoice, biometric data, order items and a billing-acceptance flag. Getters pass each field
 * through an inherited internalGet helper, and setters store the given value as is. writeToParcel
 * writes the superclass state and then the seven fields, and the protected Parcel constructor,
 * reached through CREATOR, reads them back in that same order. equals and hashCode use exactly the
 * seven fields declared here and no superclass state, so they stay consistent with each other.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.util.List;

/**
 * This class represents everything needed to initiate a payment.
 */
public class PaymentRequest extends AltazoDataObject {
    /**
     * Java serialization compares this value on read; changing it makes instances serialized under
     * the old value fail to deserialize.
     */
    private static final long serialVersionUID = -5604538732630618609L;

    /**
     * Key that the merchant uses to access the API.
     */
    protected String appKey;

    /**
     * The payment id that the merchant uses to link transactions to their internal systems.
     */
    protected String clientPaymentId;

    /**
     * The filter minimum age year
     */
    protected Integer minAgeYears;

    /**
     * The Invoice to use for this payment.
     */
    protected Invoice invoice;

    /**
     * Biometric data to send through with the request
     */
    protected BiometricRequest biometrics;

    /**
     * Order items associated with the payment request
     */
    protected List<OrderItemRequest> orderItems;

    /**
     * Whether billing for biometrics and age restriction was accepted; defaults to false.
     */
    protected Boolean acceptedBilling = false;

    public String getAppKey() {
        return internalGetString(this.appKey);
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getClientPaymentId() {
        return internalGetString(this.clientPaymentId);
    }

    public void setClientPaymentId(String clientPaymentId) {
        this.clientPaymentId = clientPaymentId;
    }

    public Integer getMinAgeYears() {
        return internalGetInteger(this.minAgeYears);
    }

    public void setMinAgeYears(Integer minAgeYears) {
        this.minAgeYears = minAgeYears;
    }

    public Invoice getInvoice() {
        return internalGetCustomObj(this.invoice, Invoice.class);
    }

    public void setInvoice(Invoice invoice) {
        this.invoice = invoice;
    }

    public BiometricRequest getBiometricData() {
        return internalGetCustomObj(this.biometrics, BiometricRequest.class);
    }

    public void setBiometricData(BiometricRequest biometrics) {
        this.biometrics = biometrics;
    }

    public List<OrderItemRequest> getOrderItems() {
        return internalGetList(this.orderItems);
    }

    public void setOrderItems(List<OrderItemRequest> orderItems) {
        this.orderItems = orderItems;
    }

    /**
     * The helper is given false as its second argument, the same value the field starts with. A
     * setter call with null can still leave the field null.
     */
    public Boolean getAcceptedBilling() {
        return internalGetBoolean(this.acceptedBilling, false);
    }

    public void setAcceptedBilling(Boolean accepted) {
        this.acceptedBilling = accepted;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuits the field checks. The instanceof test also rejects null and lets
        // a subclass instance compare equal when its seven fields match.
        if (this == o) return true;
        if (!(o instanceof PaymentRequest)) return false;

        PaymentRequest payment = (PaymentRequest) o;

        // Each null-safe ternary counts two nulls as equal and a null against a non-null as
        // unequal, so a missing invoice only matches another missing invoice.
        if (appKey != null ? !appKey.equals(payment.appKey) : payment.appKey != null) return false;
        if (clientPaymentId != null ? !clientPaymentId.equals(payment.clientPaymentId) : payment.clientPaymentId != null)
            return false;
        if (minAgeYears != null ? !minAgeYears.equals(payment.minAgeYears) : payment.minAgeYears != null)
            return false;
        if (invoice != null ? !invoice.equals(payment.invoice) : payment.invoice != null) return false;
        if (biometrics != null ? !biometrics.equals(payment.biometrics) : payment.biometrics != null)
            return false;
        if (orderItems != null ? !orderItems.equals(payment.orderItems) : payment.orderItems != null)
            return false;
        return acceptedBilling != null ? acceptedBilling.equals(payment.acceptedBilling) : payment.acceptedBilling == null;

    }

    @Override
    public int hashCode() {
        // Null fields add 0 before the next multiply by 31. For a freshly constructed request only
        // acceptedBilling is set, and Boolean.FALSE hashes to 1237, so the result is 1237; int
        // overflow wraps silently.
        int result = appKey != null ? appKey.hashCode() : 0;
        result = 31 * result + (clientPaymentId != null ? clientPaymentId.hashCode() : 0);
        result = 31 * result + (minAgeYears != null ? minAgeYears.hashCode() : 0);
        result = 31 * result + (invoice != null ? invoice.hashCode() : 0);
        result = 31 * result + (biometrics != null ? biometrics.hashCode() : 0);
        result = 31 * result + (orderItems != null ? orderItems.hashCode() : 0);
        result = 31 * result + (acceptedBilling != null ? acceptedBilling.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Each field is appended after a segment returned by a decode call. String fields get a
        // trailing apostrophe, and the superclass's toString ends the text.
        return AltazoTaskObjects.decode("") + appKey + '\'' +
                PFLog.decode("") + clientPaymentId + '\'' +
                AltazoTaskObjects.decode("") + minAgeYears +
                PFLog.decode("") + invoice +
                AltazoTaskObjects.decode("") + biometrics +
                PFLog.decode("") + orderItems +
                AltazoTaskObjects.decode("") + acceptedBilling +
                PFLog.decode("") + super.toString();
    }


    /**
     * Leaves every field null except acceptedBilling, which keeps its initial false.
     */
    public PaymentRequest() {}

    /**
     * Copies references only, so the copy and the source share the same Invoice, BiometricRequest
     * and order-item list, and changes to those objects show through both.
     */
    public PaymentRequest(PaymentRequest obj) {
        super(obj);
        this.appKey = obj.appKey;
        this.clientPaymentId = obj.clientPaymentId;
        this.minAgeYears = obj.minAgeYears;
        this.invoice = obj.invoice;
        this.biometrics = obj.biometrics;
        this.orderItems = obj.orderItems;
        this.acceptedBilling = obj.acceptedBilling;
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The superclass must read first because writeToParcel writes the superclass state first.
     * Every following read must mirror the write order exactly, or all later fields are read from
     * the wrong bytes.
     */
    protected PaymentRequest(Parcel in) {
        super(in);
        this.appKey = in.readString();
        this.clientPaymentId = in.readString();
        // readValue paired with writeValue keeps a null Integer or Boolean as null instead of
        // forcing a primitive default.
        this.minAgeYears = (Integer) in.readValue(Integer.class.getClassLoader());
        this.invoice = in.readParcelable(Invoice.class.getClassLoader());
        this.biometrics = in.readParcelable(BiometricRequest.class.getClassLoader());
        // Pairs with writeTypedList. A null list written there comes back as null, and an empty
        // list comes back as an empty ArrayList.
        this.orderItems = in.createTypedArrayList(OrderItemRequest.CREATOR);
        this.acceptedBilling = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.appKey);
        dest.writeString(this.clientPaymentId);
        dest.writeValue(this.minAgeYears);
        // The invoice and biometrics travel as nested Parcelables, each with its own class name in
        // the parcel, so their classes need a working CREATOR.
        dest.writeParcelable(this.invoice, flags);
        dest.writeParcelable(this.biometrics, flags);
        dest.writeTypedList(this.orderItems);
        dest.writeValue(this.acceptedBilling);
    }

    /**
     * Android calls this to rebuild instances, and arrays of instances, from a Parcel. newArray
     * only allocates and leaves every slot null.
     */
    public static final Parcelable.Creator<PaymentRequest> CREATOR = new Parcelable.Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel source) {
            return new PaymentRequest(source);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };
}
