/*
 * Describes a ticket: who holds, sends and receives it, what action and object it refers to,
 * counts, a receipt token and optional asset, purchase item and application details, all on top of
 * PostableType. Gson @Since markers tag the fields added in later API versions. Parceling writes
 * the superclass block, then each field in one fixed order that the Parcel constructor mirrors,
 * with enums stored as ordinals and -1 standing for null. equals and hashCode use the same fifteen
 * fields, and the getters route through inherited internalGet helpers.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.sdk.BuildConfig;
import com.altazo.sdk.enums.TicketActionType;
import com.altazo.sdk.enums.TicketObjectType;
import com.altazo.utils.ThreadPooler;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TicketResponse extends PostableType implements Serializable, Parcelable {


    /**
     * Fixed UID that keeps Java serialization compatible for as long as it is unchanged.
     */
    private static final long serialVersionUID = -492696125243281226L;
    protected Long   accountId;
    protected TicketActionType actionType;
    protected Long   count;
    @Since(2.0)
    protected AssetShortResponse customAsset;
    @Since(2.0)
    protected String customMessage;
    protected Long id;
    protected Long objectId;
    @Since(2.0)
    protected PurchaseItemShortResponse purchaseItem;
    @Since(2.0)
    protected String receiptToken;
    @Since(2.0)
    protected List<AccountShortResponse> receiver = new ArrayList<>();
    @Since(2.0)
    protected AccountShortResponse sender;
    @Since(3.15)
    protected String ticketType;
    /**
     * Marked 3.15, so a Gson instance set to a version below 3.15 ignores this field as well as
     * ticketType.
     */
    @Since(3.15)
    protected ApplicationShortResponse application;
    protected TicketObjectType type;
    protected Long used;

    public TicketResponse(){
        super();
    }

    /**
     * Reads back in the exact order that writeToParcel writes; adding, removing or moving a field
     * in only one of the two methods shifts every later read.
     */
    protected TicketResponse(Parcel in) {
        super(in);
        this.accountId = (Long)in.readValue(Long.class.getClassLoader());
        final int tmpActionType = in.readInt();
        // Maps the stored int back to a constant: -1 gives null, and 2 gives
        // TicketActionType.values()[2]. Reordering the enum's constants changes what a parcel
        // written before the change decodes to.
        this.actionType = tmpActionType == -1 ? null : TicketActionType.values()[tmpActionType];
        this.count = (Long)in.readValue(Long.class.getClassLoader());
        this.customAsset = in.readParcelable(AssetShortResponse.class.getClassLoader());
        this.customMessage = in.readString();
        this.id = (Long)in.readValue(Long.class.getClassLoader());
        this.objectId = (Long)in.readValue(Long.class.getClassLoader());
        this.purchaseItem = in.readParcelable(PurchaseItemShortResponse.class.getClassLoader());
        this.receiptToken = in.readString();
        // Reads what writeTypedList wrote; a null list, written as -1, comes back as null rather
        // than as an empty list.
        this.receiver = in.createTypedArrayList(AccountShortResponse.CREATOR);
        this.sender = in.readParcelable(AccountShortResponse.class.getClassLoader());
        this.ticketType = in.readString();
        this.application = in.readParcelable(ApplicationShortResponse.class.getClassLoader());
        final int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : TicketObjectType.values()[tmpType];
        this.used = (Long)in.readValue(Long.class.getClassLoader());
    }

    /**
     * Shallow copy: receiver and the nested response objects are shared with the source, so adding
     * to one ticket's receiver list also shows in the copy.
     */
    public TicketResponse(TicketResponse copy) {
        super(copy);
        this.accountId = copy.accountId;
        this.actionType = copy.actionType;
        this.count = copy.count;
        this.customAsset = copy.customAsset;
        this.customMessage = copy.customMessage;
        this.id = copy.id;
        this.objectId = copy.objectId;
        this.purchaseItem = copy.purchaseItem;
        this.receiptToken = copy.receiptToken;
        this.receiver = copy.receiver;
        this.sender = copy.sender;
        this.ticketType = copy.ticketType;
        this.application = copy.application;
        this.type = copy.type;
        this.used = copy.used;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(this.accountId);
        // Stores the ordinal, or -1 for null, since writeInt cannot carry a null.
        dest.writeInt(this.actionType == null ? -1 : this.actionType.ordinal());
        dest.writeValue(this.count);
        dest.writeParcelable(this.customAsset, flags);
        dest.writeString(this.customMessage);
        dest.writeValue(this.id);
        dest.writeValue(this.objectId);
        dest.writeParcelable(this.purchaseItem, flags);
        dest.writeString(this.receiptToken);
        // Each element is written through its own writeToParcel, and the constructor rebuilds the
        // elements with AccountShortResponse.CREATOR.
        dest.writeTypedList(this.receiver);
        dest.writeParcelable(this.sender, flags);
        dest.writeString(this.ticketType);
        dest.writeParcelable(this.application, flags);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeValue(this.used);
    }

    public static final Creator<TicketResponse> CREATOR = new Creator<TicketResponse>() {
        @Override
        public TicketResponse createFromParcel(Parcel in) {
            return new TicketResponse(in);
        }

        @Override
        public TicketResponse[] newArray(final int size) {
            return new TicketResponse[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Requires the exact same class, so a subclass instance is never equal to a plain
        // TicketResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        final TicketResponse that = (TicketResponse) o;

        if (accountId != null ? !accountId.equals(that.accountId) : that.accountId != null) return false;
        // Enums are compared by identity, which also covers the case where both are null.
        if (actionType != that.actionType) return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        if (customAsset != null ? !customAsset.equals(that.customAsset) : that.customAsset != null) return false;
        if (customMessage != null ? !customMessage.equals(that.customMessage) : that.customMessage != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (objectId != null ? !objectId.equals(that.objectId) : that.objectId != null) return false;
        if (purchaseItem != null ? !purchaseItem.equals(that.purchaseItem) : that.purchaseItem != null) return false;
        if (receiptToken != null ? !receiptToken.equals(that.receiptToken) : that.receiptToken != null) return false;
        // List.equals compares the receivers element by element and in order, so the same accounts
        // in a different order are not equal.
        if (receiver != null ? !receiver.equals(that.receiver) : that.receiver != null) return false;
        if (sender != null ? !sender.equals(that.sender) : that.sender != null) return false;
        if (ticketType != null ? !ticketType.equals(that.ticketType) : that.ticketType != null) return false;
        if (application != null ? !application.equals(that.application) : that.application != null)
            return false;
        if (type != that.type) return false;
        return !(used != null ? !used.equals(that.used) : that.used != null);

    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Appends the fields in declaration order, with text from the D helper calls between them,
        // and finishes with the superclass's string.
        sb.append(ThreadPooler.D("")).append(accountId);
        sb.append(BuildConfig.D("")).append(actionType);
        sb.append(ThreadPooler.D("")).append(count);
        sb.append(BuildConfig.D("")).append(customAsset);
        sb.append(ThreadPooler.D("")).append(customMessage).append('\'');
        sb.append(BuildConfig.D("")).append(id);
        sb.append(ThreadPooler.D("")).append(objectId);
        sb.append(BuildConfig.D("")).append(purchaseItem);
        sb.append(ThreadPooler.D("")).append(receiptToken).append('\'');
        sb.append(BuildConfig.D("")).append(receiver);
        sb.append(ThreadPooler.D("")).append(sender);
        sb.append(BuildConfig.D("")).append(ticketType).append('\'');
        sb.append(ThreadPooler.D("")).append(application);
        sb.append(BuildConfig.D("")).append(type);
        sb.append(ThreadPooler.D("")).append(used);
        sb.append(BuildConfig.D(""));
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Folds in the same fields that equals compares, each multiplied through by 31 and with
        // null adding 0, so equal tickets always get equal hashes.
        int result = super.hashCode();
        result = 31 * result + (accountId != null ? accountId.hashCode() : 0);
        result = 31 * result + (actionType != null ? actionType.hashCode() : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (customAsset != null ? customAsset.hashCode() : 0);
        result = 31 * result + (customMessage != null ? customMessage.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (objectId != null ? objectId.hashCode() : 0);
        result = 31 * result + (purchaseItem != null ? purchaseItem.hashCode() : 0);
        result = 31 * result + (receiptToken != null ? receiptToken.hashCode() : 0);
        result = 31 * result + (receiver != null ? receiver.hashCode() : 0);
        result = 31 * result + (sender != null ? sender.hashCode() : 0);
        result = 31 * result + (ticketType != null ? ticketType.hashCode() : 0);
        result = 31 * result + (application != null ? application.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (used != null ? used.hashCode() : 0);
        return result;
    }

    public Long getAccountId() {
        return internalGetId(accountId);
    }

    public void setAccountId(final Long accountId) {
        this.accountId = accountId;
    }

    public TicketActionType getActionType() {
        // Passes TicketActionType.NULL to the inherited helper together with the field.
        return internalGetEnum(actionType, TicketActionType.NULL);
    }

    public void setActionType(final TicketActionType actionType) {
        this.actionType = actionType;
    }

    public ApplicationShortResponse getApplication() {
        // Passes the Class object alongside the field to the inherited internalGetCustomObj
        // helper, and getCustomAsset, getPurchaseItem and getSender do the same.
        return internalGetCustomObj(application, ApplicationShortResponse.class);
    }

    public void setApplication(final ApplicationShortResponse application) {
        this.application = application;
    }

    public Long getCount() {
        // count goes through internalGetCount, whereas used goes through internalGetLong and the
        // ids through internalGetId.
        return internalGetCount(count);
    }

    public void setCount(final Long count) {
        this.count = count;
    }

    public AssetShortResponse getCustomAsset() {
        return internalGetCustomObj(customAsset, AssetShortResponse.class);
    }

    public void setCustomAsset(final AssetShortResponse customAsset) {
        this.customAsset = customAsset;
    }

    public String getCustomMessage() {
        return internalGetString(customMessage);
    }

    public void setCustomMessage(final String customMessage) {
        this.customMessage = customMessage;
    }

    public Long getId() {
        return internalGetId(id);
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public Long getObjectId() {
        return internalGetId(objectId);
    }

    public void setObjectId(final Long objectId) {
        this.objectId = objectId;
    }

    public PurchaseItemShortResponse getPurchaseItem() {
        return internalGetCustomObj(purchaseItem, PurchaseItemShortResponse.class);
    }

    public void setPurchaseItem(final PurchaseItemShortResponse purchaseItem) {
        this.purchaseItem = purchaseItem;
    }

    public String getReceiptToken() {
        return internalGetString(receiptToken);
    }

    public void setReceiptToken(final String receiptToken) {
        this.receiptToken = receiptToken;
    }

    public List<AccountShortResponse> getReceiver() {
        // Reads through internalGetList, while setReceiver below stores the caller's list itself,
        // so later changes by the caller show up here.
        return internalGetList(receiver);
    }

    public void setReceiver(final List<AccountShortResponse> receiver) {
        this.receiver = receiver;
    }

    public AccountShortResponse getSender() {
        return internalGetCustomObj(sender, AccountShortResponse.class);
    }

    public void setSender(final AccountShortResponse sender) {
        this.sender = sender;
    }

    public String getTicketType() {
        return internalGetString(ticketType);
    }

    public void setTicketType(final String ticketType) {
        this.ticketType = ticketType;
    }

    public TicketObjectType getType() {
        // Wraps the enum in an AtomicReference and passes TicketObjectType.NULL, using a different
        // internalGetCustomObj call shape from the other object getters.
        return internalGetCustomObj(new AtomicReference(type), TicketObjectType.NULL);
    }

    public void setType(final TicketObjectType type) {
        this.type = type;
    }

    public Long getUsed() {
        return internalGetLong(used);
    }

    public void setUsed(final Long used) {
        this.used = used;
    }
}
