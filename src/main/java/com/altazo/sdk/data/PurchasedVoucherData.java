/*
 * Holds the details of one purchased voucher: customer fields, offer fields, a voucher code,
 * status, transaction id and further text fields such as notes and dtime. Getters route each field
 * through inherited internalGet helpers, and setters assign directly. writeToParcel and the
 * private Parcel constructor move all thirteen fields in one fixed order, and CREATOR calls that
 * constructor when Android rebuilds an instance. equals and hashCode both combine the superclass
 * result with all thirteen fields, in the same field order, so equal objects hash alike.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.helpers.JsonHelp;
import com.altazo.sdk.responses.AltazoSimpleResponse;

import java.io.Serializable;

public class PurchasedVoucherData extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Java serialization checks this value when reading; changing it makes data serialized with
     * the previous value unreadable.
     */
    private static final long serialVersionUID = 4572368059365175064L;

    // Coupon type setting for this offer
    protected String couponType;

    protected String customerEmail;

    protected Long customerId;

    protected String customerName;

    protected String customerPic;

    protected String dtime;

    protected String notes;

    protected Long offerId;

    protected String offerLocName;

    protected String offerName;

    protected String voucherCode;

    protected Integer voucherStatus;

    protected Long voucherTransId;

    public PurchasedVoucherData() {
        // Default constructor
    }

    /**
     * The superclass copies its state first. Each field is then rebuilt as a new String, Long or
     * Integer from the source value, so the copy holds separate wrapper and string instances with
     * the same contents.
     */
    public PurchasedVoucherData(final PurchasedVoucherData object) {
        super(object);
        this.couponType = new String(object.couponType);
        this.customerEmail = new String(object.customerEmail);
        this.customerId = new Long(object.customerId);
        this.customerName = new String(object.customerName);
        this.customerPic = new String(object.customerPic);
        this.dtime = new String(object.dtime);
        this.notes = new String(object.notes);
        this.offerId = new Long(object.offerId);
        this.offerLocName = new String(object.offerLocName);
        this.offerName = new String(object.offerName);
        this.voucherCode = new String(object.voucherCode);
        this.voucherStatus = new Integer(object.voucherStatus);
        this.voucherTransId = new Long(object.voucherTransId);
    }

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeString and the numeric ids and status through writeValue, which
        // keeps null distinct from zero. This order of thirteen writes must match the Parcel
        // constructor field for field.
        dest.writeString(this.couponType);
        dest.writeString(this.customerEmail);
        dest.writeValue(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerPic);
        dest.writeString(this.dtime);
        dest.writeString(this.notes);
        dest.writeValue(this.offerId);
        dest.writeString(this.offerLocName);
        dest.writeString(this.offerName);
        dest.writeString(this.voucherCode);
        dest.writeValue(this.voucherStatus);
        dest.writeValue(this.voucherTransId);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PurchasedVoucherData)) return false;
        // Both the instanceof test and the superclass equality must pass before any voucher field
        // is compared, and null is rejected by instanceof.
        if (!super.equals(o)) return false;

        PurchasedVoucherData that = (PurchasedVoucherData) o;

        // Each comparison treats two nulls as equal, so a voucher with no coupon type only matches
        // another with no coupon type.
        if (couponType != null ? !couponType.equals(that.couponType) : that.couponType != null)
            return false;
        if (customerEmail != null ? !customerEmail.equals(that.customerEmail) : that.customerEmail != null)
            return false;
        if (customerId != null ? !customerId.equals(that.customerId) : that.customerId != null)
            return false;
        if (customerName != null ? !customerName.equals(that.customerName) : that.customerName != null)
            return false;
        if (customerPic != null ? !customerPic.equals(that.customerPic) : that.customerPic != null)
            return false;
        if (dtime != null ? !dtime.equals(that.dtime) : that.dtime != null) return false;
        if (notes != null ? !notes.equals(that.notes) : that.notes != null) return false;
        if (offerId != null ? !offerId.equals(that.offerId) : that.offerId != null) return false;
        if (offerLocName != null ? !offerLocName.equals(that.offerLocName) : that.offerLocName != null)
            return false;
        if (offerName != null ? !offerName.equals(that.offerName) : that.offerName != null)
            return false;
        if (voucherCode != null ? !voucherCode.equals(that.voucherCode) : that.voucherCode != null)
            return false;
        if (voucherStatus != null ? !voucherStatus.equals(that.voucherStatus) : that.voucherStatus != null)
            return false;
        // The last field decides the result directly, so the method returns true only when all
        // thirteen fields and the superclass agree.
        return voucherTransId != null ? voucherTransId.equals(that.voucherTransId) : that.voucherTransId == null;

    }

    @Override
    public String toString() {
        // The text lists the numeric fields first (status, customer id, offer id, transaction id)
        // and then the string fields, each string followed by an apostrophe. The segments between
        // values come from alternating decode calls, and the superclass's toString ends the
        // result.
        return AltazoEndpoints.decode("") + voucherStatus +
                JsonHelp.decode("") + customerId +
                AltazoEndpoints.decode("") + offerId +
                JsonHelp.decode("") + voucherTransId +
                AltazoEndpoints.decode("") + couponType + '\'' +
                JsonHelp.decode("") + customerEmail + '\'' +
                AltazoEndpoints.decode("") + customerName + '\'' +
                JsonHelp.decode("") + customerPic + '\'' +
                AltazoEndpoints.decode("") + dtime + '\'' +
                JsonHelp.decode("") + notes + '\'' +
                AltazoEndpoints.decode("") + offerLocName + '\'' +
                JsonHelp.decode("") + offerName + '\'' +
                AltazoEndpoints.decode("") + voucherCode + '\'' +
                JsonHelp.decode("") + super.toString();
    }

    @Override
    public int hashCode() {
        // Starts from the superclass hash and folds in the fields in declaration order,
        // multiplying by 31 each step and adding 0 for a null field. With hash h and all fields
        // null the result is h times 31 to the 13th power, reduced by silent int overflow.
        int result = super.hashCode();
        result = 31 * result + (couponType != null ? couponType.hashCode() : 0);
        result = 31 * result + (customerEmail != null ? customerEmail.hashCode() : 0);
        result = 31 * result + (customerId != null ? customerId.hashCode() : 0);
        result = 31 * result + (customerName != null ? customerName.hashCode() : 0);
        result = 31 * result + (customerPic != null ? customerPic.hashCode() : 0);
        result = 31 * result + (dtime != null ? dtime.hashCode() : 0);
        result = 31 * result + (notes != null ? notes.hashCode() : 0);
        result = 31 * result + (offerId != null ? offerId.hashCode() : 0);
        result = 31 * result + (offerLocName != null ? offerLocName.hashCode() : 0);
        result = 31 * result + (offerName != null ? offerName.hashCode() : 0);
        result = 31 * result + (voucherCode != null ? voucherCode.hashCode() : 0);
        result = 31 * result + (voucherStatus != null ? voucherStatus.hashCode() : 0);
        result = 31 * result + (voucherTransId != null ? voucherTransId.hashCode() : 0);
        return result;
    }

    /**
     * Reads in exactly the order writeToParcel writes. A mismatch would, for example, put
     * customerName into customerEmail and shift every later field by one.
     */
    private PurchasedVoucherData(Parcel in) {
        this.couponType = in.readString();
        this.customerEmail = in.readString();
        // The cast is valid because writeValue wrote a Long or null in this slot, and readValue
        // returns it unchanged.
        this.customerId = (Long) in.readValue(Long.class.getClassLoader());
        this.customerName = in.readString();
        this.customerPic = in.readString();
        this.dtime = in.readString();
        this.notes = in.readString();
        this.offerId = (Long) in.readValue(Long.class.getClassLoader());
        this.offerLocName = in.readString();
        this.offerName = in.readString();
        this.voucherCode = in.readString();
        // Read as an Integer because writeValue stored an Integer here; a null status stays null.
        this.voucherStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.voucherTransId = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Android calls this to turn a Parcel back into a PurchasedVoucherData, and newArray returns
     * an array of null slots.
     */
    public static Parcelable.Creator<PurchasedVoucherData> CREATOR = new Parcelable.Creator<PurchasedVoucherData>() {
        @Override
        public PurchasedVoucherData createFromParcel(Parcel source) {
            return new PurchasedVoucherData(source);
        }

        @Override
        public PurchasedVoucherData[] newArray(int size) {
            return new PurchasedVoucherData[size];
        }
    };

    /**
     * Every getter returns the result of an internalGet helper on the field rather than the raw
     * field, so a stored null may come back changed; setters store exactly what they are given.
     */
    public String getCouponType() {
        return internalGetString(this.couponType);
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getCustomerEmail() {
        return internalGetString(this.customerEmail);
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    /**
     * The ids use internalGetLong, matching their Long type and their writeValue storage in the
     * parcel.
     */
    public Long getCustomerId() {
        return internalGetLong(this.customerId);
    }

    public void setCustomerId(Long customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return internalGetString(this.customerName);
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerPic() {
        return internalGetString(this.customerPic);
    }

    public void setCustomerPic(String customerPic) {
        this.customerPic = customerPic;
    }

    public String getDtime() {
        return internalGetString(this.dtime);
    }

    public void setDtime(String dtime) {
        this.dtime = dtime;
    }

    public String getNotes() {
        return internalGetString(this.notes);
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public Long getOfferId() {
        return internalGetLong(this.offerId);
    }

    public void setOfferId(Long offerId) {
        this.offerId = offerId;
    }

    public String getOfferLocName() {
        return internalGetString(this.offerLocName);
    }

    public void setOfferLocName(String offerLocName) {
        this.offerLocName = offerLocName;
    }

    public String getOfferName() {
        return internalGetString(this.offerName);
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    public String getVoucherCode() {
        return internalGetString(this.voucherCode);
    }

    public void setVoucherCode(String voucherCode) {
        this.voucherCode = voucherCode;
    }

    /**
     * The status is returned through internalGetInteger. The code does not give its integer values
     * any fixed meaning.
     */
    public Integer getVoucherStatus() {
        return internalGetInteger(this.voucherStatus);
    }

    public void setVoucherStatus(Integer voucherStatus) {
        this.voucherStatus = voucherStatus;
    }

    public Long getVoucherTransId() {
        return internalGetLong(this.voucherTransId);
    }

    public void setVoucherTransId(Long voucherTransId) {
        this.voucherTransId = voucherTransId;
    }
}
