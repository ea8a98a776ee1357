/*
 * Holds one payment transaction record as a set of nullable fields and carries it between Android
 * components as a Parcelable, stacked on the superclass's own parcel data. Instances are built
 * empty, copied from another instance, or rebuilt from a Parcel through CREATOR. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order, each after the superclass.
 * The getters pass every raw field through a superclass helper before returning it. equals,
 * hashCode, toString and the parcel code all read the fields directly.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PFPortableData;
import com.altazo.support.unsigned.Unsigned;

import java.util.List;

/**
 * Every field is a boxed type or a reference, so null is a legal value everywhere and the parcel,
 * equals and hashCode code each handle it field by field.
 */
public class PaymentTransactionResponse extends AltazoResponse {

    protected Long paymentTransactionId;
    protected AccountShortResponse customer;
    protected String promoCode;
    protected String remoteRefId;
    protected String currencyType;
    protected Double amount;
    protected List<OfferTransactionResponse> offerTransactions;
    protected List<PurchaseOrderItemResponse> orderItems;
    protected String externalPaymentId;
    protected String metadata;
    protected Long created;
    protected Long updated;

    // constructors
    public PaymentTransactionResponse()
    {
    }

    /**
     * Makes a shallow copy: customer and both lists are shared by reference with the source, so
     * changing a list through one instance shows in the other. A null argument throws
     * NullPointerException on the first field read.
     */
    public PaymentTransactionResponse(final PaymentTransactionResponse response) {
        super(response);
        this.paymentTransactionId = response.paymentTransactionId;
        this.customer = response.customer;
        this.promoCode = response.promoCode;
        this.remoteRefId = response.remoteRefId;
        this.currencyType = response.currencyType;
        this.amount = response.amount;
        this.offerTransactions = response.offerTransactions;
        this.orderItems = response.orderItems;
        this.externalPaymentId = response.externalPaymentId;
        this.metadata = response.metadata;
        this.created = response.created;
        this.updated = response.updated;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after the superclass has read
     * its part. Reordering either side shifts every later read and breaks unparcelling.
     */
    protected PaymentTransactionResponse(Parcel in) {
        super(in);
        // readValue is used for the boxed numbers because it keeps a written null as null, where
        // readLong would not.
        this.paymentTransactionId = (Long) in.readValue(Long.class.getClassLoader());
        this.customer = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.promoCode = in.readString();
        this.remoteRefId = in.readString();
        this.currencyType = in.readString();
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        // createTypedArrayList gives back null when writeTypedList was given a null list, so a
        // null list survives the round trip.
        this.offerTransactions = in.createTypedArrayList(OfferTransactionResponse.CREATOR);
        this.orderItems = in.createTypedArrayList(PurchaseOrderItemResponse.CREATOR);
        this.externalPaymentId = in.readString();
        this.metadata = in.readString();
        this.created = (Long) in.readValue(Long.class.getClassLoader());
        this.updated = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android uses this static field to rebuild instances from a Parcel. newArray only allocates
     * an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<PaymentTransactionResponse> CREATOR = new Parcelable.Creator<PaymentTransactionResponse>() {
        @Override
        public PaymentTransactionResponse createFromParcel(Parcel in) {
            return new PaymentTransactionResponse(in);
        }

        @Override
        public PaymentTransactionResponse[] newArray(int size) {
            return new PaymentTransactionResponse[size];
        }
    };

    // equals + hashcode + toString
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof rather than a class comparison lets a subclass instance pass this check, with
        // the superclass fields compared next.
        if (!(o instanceof PaymentTransactionResponse)) return false;
        if (!super.equals(o)) return false;

        PaymentTransactionResponse response = (PaymentTransactionResponse) o;

        // Each field uses the same null-safe pattern: two nulls match, one null against a value
        // does not, and otherwise the field's own equals decides. The two lists compare element by
        // element in order.
        if (paymentTransactionId != null ? !paymentTransactionId.equals(response.paymentTransactionId) : response.paymentTransactionId != null)
            return false;
        if (customer != null ? !customer.equals(response.customer) : response.customer != null)
            return false;
        if (promoCode != null ? !promoCode.equals(response.promoCode) : response.promoCode != null)
            return false;
        if (remoteRefId != null ? !remoteRefId.equals(response.remoteRefId) : response.remoteRefId != null)
            return false;
        if (currencyType != null ? !currencyType.equals(response.currencyType) : response.currencyType != null)
            return false;
        if (amount != null ? !amount.equals(response.amount) : response.amount != null)
            return false;
        if (offerTransactions != null ? !offerTransactions.equals(response.offerTransactions) : response.offerTransactions != null)
            return false;
        if (orderItems != null ? !orderItems.equals(response.orderItems) : response.orderItems != null)
            return false;
        if (externalPaymentId != null ? !externalPaymentId.equals(response.externalPaymentId) : response.externalPaymentId != null)
            return false;
        if (metadata != null ? !metadata.equals(response.metadata) : response.metadata != null)
            return false;
        if (created != null ? !created.equals(response.created) : response.created != null)
            return false;
        return updated != null ? updated.equals(response.updated) : response.updated == null;

    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in each field in declaration order as result =
        // 31 * result + fieldHash, with null counting as 0. Fields that equals finds equal give
        // equal hashes. For example, if the superclass hash were 1 and every field null, the
        // result would be 31 to the twelfth power, wrapped to int.
        int result = super.hashCode();
        result = 31 * result + (paymentTransactionId != null ? paymentTransactionId.hashCode() : 0);
        result = 31 * result + (customer != null ? customer.hashCode() : 0);
        result = 31 * result + (promoCode != null ? promoCode.hashCode() : 0);
        result = 31 * result + (remoteRefId != null ? remoteRefId.hashCode() : 0);
        result = 31 * result + (currencyType != null ? currencyType.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (offerTransactions != null ? offerTransactions.hashCode() : 0);
        result = 31 * result + (orderItems != null ? orderItems.hashCode() : 0);
        result = 31 * result + (externalPaymentId != null ? externalPaymentId.hashCode() : 0);
        result = 31 * result + (metadata != null ? metadata.hashCode() : 0);
        result = 31 * result + (created != null ? created.hashCode() : 0);
        result = 31 * result + (updated != null ? updated.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Builds the text in field declaration order, putting the string returned by a D call
        // before each value. A closing quote follows each String field, and the superclass text
        // comes last. Null fields print as "null".
        return Unsigned.D("") +
                paymentTransactionId +
                PFPortableData.D("") + customer +
                Unsigned.D("") + promoCode + '\'' +
                PFPortableData.D("") + remoteRefId + '\'' +
                Unsigned.D("") + currencyType + '\'' +
                PFPortableData.D("") + amount +
                Unsigned.D("") + offerTransactions +
                PFPortableData.D("") + orderItems +
                Unsigned.D("") + externalPaymentId + '\'' +
                PFPortableData.D("") + metadata + '\'' +
                Unsigned.D("") + created +
                PFPortableData.D("") + updated +
                Unsigned.D("") + super.toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, matching the Parcel constructor, which reads the superclass
        // part first.
        super.writeToParcel(dest, flags);
        dest.writeValue(this.paymentTransactionId);
        // writeParcelable stores the object's class name along with its data, which is why the
        // reading side supplies a class loader.
        dest.writeParcelable(this.customer, flags);
        dest.writeString(this.promoCode);
        dest.writeString(this.remoteRefId);
        dest.writeString(this.currencyType);
        dest.writeValue(this.amount);
        // writeTypedList writes only the elements' own data, with no class names, so the reader
        // has to name each element's CREATOR.
        dest.writeTypedList(this.offerTransactions);
        dest.writeTypedList(this.orderItems);
        dest.writeString(this.externalPaymentId);
        dest.writeString(this.metadata);
        dest.writeValue(this.created);
        dest.writeValue(this.updated);
    }

    // getters and setters
    public Long getPaymentTransactionId() {
        // Returns the raw id only after it passes through the superclass helper, so the value
        // returned may not match what equals or the parcel code see on the field.
        return internalGetId(paymentTransactionId);
    }

    public void setPaymentTransactionId(Long paymentTransactionId) {
        this.paymentTransactionId = paymentTransactionId;
    }

    public AccountShortResponse getCustomer() {
        // The target class is passed along with the stored value so the helper can work with
        // AccountShortResponse specifically.
        return internalGetCustomObj(customer, AccountShortResponse.class);
    }

    public void setCustomer(AccountShortResponse customer) {
        this.customer = customer;
    }

    public String getPromoCode() {
        return internalGetString(promoCode);
    }

    public void setPromoCode(String promoCode) {
        this.promoCode = promoCode;
    }

    public String getRemoteRefId() {
        return internalGetString(remoteRefId);
    }

    public void setRemoteRefId(String remoteRefId) {
        this.remoteRefId = remoteRefId;
    }

    public String getCurrencyType() {
        return internalGetString(currencyType);
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public Double getAmount() {
        // Unlike the other getters, this one passes a second argument, -1.0, along with the stored
        // amount.
        return internalGetDouble(amount, -1.0);
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public List<OfferTransactionResponse> getOfferTransactions() {
        // Both list getters go through the same helper, while the setters store whatever list they
        // are given, including null, without copying it.
        return internalGetList(offerTransactions);
    }

    public void setOfferTransactions(List<OfferTransactionResponse> offerTransactions) {
        this.offerTransactions = offerTransactions;
    }

    public List<PurchaseOrderItemResponse> getOrderItems() {
        return internalGetList(orderItems);
    }

    public void setOrderItems(List<PurchaseOrderItemResponse> orderItems) {
        this.orderItems = orderItems;
    }

    public String getExternalPaymentId() {
        return internalGetString(externalPaymentId);
    }

    public void setExternalPaymentId(String externalPaymentId) {
        this.externalPaymentId = externalPaymentId;
    }

    public String getMetadata() {
        return internalGetString(metadata);
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public Long getCreated() {
        // The created and updated getters go through a timestamp-specific helper rather than the
        // plain id helper used for paymentTransactionId.
        return internalGetTimestamp(created);
    }

    public void setCreated(Long created) {
        this.created = created;
    }

    public Long getUpdated() {
        return internalGetTimestamp(updated);
    }

    public void setUpdated(Long updated) {
        this.updated = updated;
    }


}
