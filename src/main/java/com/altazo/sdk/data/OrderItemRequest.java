/*
 * Holds one line of an order request (item type and id, offer name, custom type and id, retailer
 * location, quantity, amount, tax, reservation window and message) as a parcelable, serializable
 * value on top of AltazoDataObject. Every field is a nullable boxed or reference value. Getters
 * pass the raw field through inherited internalGet helpers, and setters store the argument as
 * given. writeToParcel and the Parcel constructor must keep the same field order, and both start
 * by delegating to the parent so its fields come first. equals and hashCode cover the same twelve
 * fields plus the parent's result.
 */
package com.altazo.sdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.PFMessageOutputStream;
import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.enums.OrderItemType;

public class OrderItemRequest extends AltazoDataObject {
    /**
     * Kept fixed so that Java-serialized instances stay readable; changing it makes previously
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = -7228134343832887876L;

    /**
     * Android uses this to rebuild instances from a Parcel, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<OrderItemRequest> CREATOR = new Parcelable.Creator<OrderItemRequest>() {
        @Override
        public OrderItemRequest createFromParcel(Parcel in) {
            return new OrderItemRequest(in);
        }

        @Override
        public OrderItemRequest[] newArray(int size) {
            return new OrderItemRequest[size];
        }
    };

    /**
     * Nullable; in the parcel form a null type is written as -1 and any other value as its enum
     * ordinal.
     */
    protected OrderItemType orderItemType;
    protected Long orderItemId;
    protected String offerName;
    protected String orderCustomType;
    protected String orderCustomId;
    protected Long retailerLocationId;
    protected Integer quantity;
    protected Double amount;
    protected Double tax;
    protected Long reserveStartDate;
    protected Long reserveEndDate;
    protected String message;

    public OrderItemRequest() {
        super();
    }

    /**
     * Copies field by field after the parent copy. The fields are boxed numbers, Strings and an
     * enum, all immutable, so sharing references with other is harmless.
     */
    public OrderItemRequest(OrderItemRequest other) {
        super(other);

        this.orderItemType = other.orderItemType;
        this.orderItemId = other.orderItemId;
        this.offerName = other.offerName;
        this.orderCustomType = other.orderCustomType;
        this.orderCustomId = other.orderCustomId;
        this.retailerLocationId = other.retailerLocationId;
        this.quantity = other.quantity;
        this.amount = other.amount;
        this.tax = other.tax;
        this.reserveStartDate = other.reserveStartDate;
        this.reserveEndDate = other.reserveEndDate;
        this.message = other.message;
    }

    /**
     * Reads in exactly the order writeToParcel writes: parent fields, then type, id, custom type,
     * custom id, location, quantity, amount, reservation start and end, message, offer name and
     * tax. Reordering either side makes every later field read the wrong value.
     */
    protected OrderItemRequest(Parcel in) {
        super(in);
        int tmpOrderItemType = in.readInt();
        // -1 marks a null type. Any other int indexes values(), so reordering the OrderItemType
        // constants changes what a stored ordinal decodes to, and an index past the end throws
        // ArrayIndexOutOfBoundsException.
        this.orderItemType = tmpOrderItemType == -1 ? null : OrderItemType.values()[tmpOrderItemType];
        // readValue gives back null when writeValue was given null, so null ids, counts and
        // amounts survive the round trip.
        this.orderItemId = (Long) in.readValue(Long.class.getClassLoader());
        this.orderCustomType = in.readString();
        this.orderCustomId = in.readString();
        this.retailerLocationId = (Long) in.readValue(Long.class.getClassLoader());
        this.quantity = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.reserveStartDate = (Long) in.readValue(Long.class.getClassLoader());
        this.reserveEndDate = (Long) in.readValue(Long.class.getClassLoader());
        this.message = in.readString();
        this.offerName = in.readString();
        this.tax = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderItemRequest)) return false;
        // Inherited state must also match, so two requests with equal item data but different
        // parent fields compare unequal.
        if (!super.equals(o)) return false;

        OrderItemRequest that = (OrderItemRequest) o;

        // Enum constants are singletons, so identity comparison is enough, and two null types
        // count as equal.
        if (orderItemType != that.orderItemType) return false;
        // Each nullable field matches when both sides are null or when equals holds. One null and
        // one non-null value is a mismatch.
        if (orderItemId != null ? !orderItemId.equals(that.orderItemId) : that.orderItemId != null) return false;
        if (offerName != null ? !offerName.equals(that.offerName) : that.offerName != null) return false;
        if (orderCustomType != null ? !orderCustomType.equals(that.orderCustomType) : that.orderCustomType != null) return false;
        if (orderCustomId != null ? !orderCustomId.equals(that.orderCustomId) : that.orderCustomId != null) return false;
        if (retailerLocationId != null ? !retailerLocationId.equals(that.retailerLocationId) : that.retailerLocationId != null) return false;
        if (quantity != null ? !quantity.equals(that.quantity) : that.quantity != null) return false;
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ while NaN equals NaN.
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) return false;
        if (tax != null ? !tax.equals(that.tax) : that.tax != null) return false;
        if (reserveStartDate != null ? !reserveStartDate.equals(that.reserveStartDate) : that.reserveStartDate != null)
            return false;
        if (reserveEndDate != null ? !reserveEndDate.equals(that.reserveEndDate) : that.reserveEndDate != null)
            return false;
        return message != null ? message.equals(that.message) : that.message == null;

    }

    @Override
    public int hashCode() {
        // Starts from the parent hash and folds in every field that equals compares as 31 * result
        // + h, using 0 for null, so equal objects get equal hashes. For example, a parent hash of
        // 1 followed by a null type gives 31.
        int result = super.hashCode();
        result = 31 * result + (orderItemType != null ? orderItemType.hashCode() : 0);
        result = 31 * result + (orderItemId != null ? orderItemId.hashCode() : 0);
        result = 31 * result + (offerName != null ? offerName.hashCode() : 0);
        result = 31 * result + (orderCustomType != null ? orderCustomType.hashCode() : 0);
        result = 31 * result + (orderCustomId != null ? orderCustomId.hashCode() : 0);
        result = 31 * result + (retailerLocationId != null ? retailerLocationId.hashCode() : 0);
        result = 31 * result + (quantity != null ? quantity.hashCode() : 0);
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (tax != null ? tax.hashCode() : 0);
        result = 31 * result + (reserveStartDate != null ? reserveStartDate.hashCode() : 0);
        result = 31 * result + (reserveEndDate != null ? reserveEndDate.hashCode() : 0);
        result = 31 * result + (message != null ? message.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        // Appends each field after the text returned by a decode call. String fields are followed
        // by a single quote, and the parent's toString is appended last.
        final StringBuilder sb = new StringBuilder();

        sb.append(PortableDataWriter.decodeString("")).append(orderItemType);
        sb.append(PFMessageOutputStream.decryptString("")).append(orderItemId);
        sb.append(PortableDataWriter.decodeString("")).append(offerName).append('\'');
        sb.append(PFMessageOutputStream.decryptString("")).append(orderCustomType).append('\'');
        sb.append(PortableDataWriter.decodeString("")).append(orderCustomId).append('\'');
        sb.append(PFMessageOutputStream.decryptString("")).append(retailerLocationId);
        sb.append(PortableDataWriter.decodeString("")).append(quantity);
        sb.append(PFMessageOutputStream.decryptString("")).append(amount);
        sb.append(PortableDataWriter.decodeString("")).append(tax);
        sb.append(PFMessageOutputStream.decryptString("")).append(reserveStartDate);
        sb.append(PortableDataWriter.decodeString("")).append(reserveEndDate);
        sb.append(PFMessageOutputStream.decryptString("")).append(message).append('\'');
        sb.append(PortableDataWriter.decodeString("")).append(super.toString());

        return sb.toString();
    }

    public OrderItemType getOrderItemType() {
        // Hands the stored type to the inherited helper with CUSTOM as the fallback argument.
        return internalGetEnum(orderItemType, OrderItemType.CUSTOM);
    }

    public void setOrderItemType(OrderItemType orderItemType) {
        this.orderItemType = orderItemType;
    }

    public Long getOrderItemId() {
        return internalGetId(orderItemId);
    }

    public void setOrderItemId(Long orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getOrderCustomType() {
        return internalGetString(orderCustomType);
    }

    public void setOrderCustomType(String orderCustomType) {
        this.orderCustomType = orderCustomType;
    }

    public String getOrderCustomId() {
        return internalGetString(orderCustomId);
    }

    public void setOrderCustomId(String orderCustomId) {
        this.orderCustomId = orderCustomId;
    }

    public Long getRetailerLocationId() {
        return internalGetId(retailerLocationId);
    }

    public void setRetailerLocationId(Long retailerLocationId) {
        this.retailerLocationId = retailerLocationId;
    }

    public Integer getQuantity() {
        // Quantity is given 0 as its fallback. Read counts through this getter rather than the
        // field, which may be null.
        return internalGetInteger(quantity, 0);
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getAmount() {
        // Amount gets -1.0 as its fallback while tax below gets 0.0, so the two getters' defaults
        // are not interchangeable.
        return internalGetDouble(amount, -1.0);
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Double getTax() {
        return internalGetDouble(tax, 0.0);
    }

    public void setTax(Double tax) {
        this.tax = tax;
    }

    public Long getReserveStartDate() {
        // Both reservation bounds go through the timestamp helper rather than the id or number
        // helpers.
        return internalGetTimestamp(reserveStartDate);
    }

    public void setReserveStartDate(Long reserveStartDate) {
        this.reserveStartDate = reserveStartDate;
    }

    public Long getReserveEndDate() {
        return internalGetTimestamp(reserveEndDate);
    }

    public void setReserveEndDate(Long reserveEndDate) {
        this.reserveEndDate = reserveEndDate;
    }

    public String getMessage() {
        return internalGetString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getOfferName() {
        return internalGetString(offerName);
    }

    public void setOfferName(String offerName) {
        this.offerName = offerName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parent state goes first so that super(in) in the Parcel constructor consumes it before
        // this class reads its own fields.
        super.writeToParcel(dest, flags);

        // -1 can never be an ordinal, so it safely marks null; the Parcel constructor decodes it
        // back to null.
        dest.writeInt(this.orderItemType == null ? -1 : this.orderItemType.ordinal());
        dest.writeValue(this.orderItemId);
        dest.writeString(this.orderCustomType);
        dest.writeString(this.orderCustomId);
        dest.writeValue(this.retailerLocationId);
        dest.writeValue(this.quantity);
        dest.writeValue(this.amount);
        dest.writeValue(this.reserveStartDate);
        dest.writeValue(this.reserveEndDate);
        dest.writeString(this.message);
        dest.writeString(this.offerName);
        dest.writeValue(this.tax);
    }
}
