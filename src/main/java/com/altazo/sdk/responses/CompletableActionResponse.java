/*
 * Holds one completable action record: the ids of the action and of the completable it belongs to,
 * type and action strings, metadata, two timestamps and a notification count, on top of the state
 * kept by AltazoSimpleResponse. Getters pass each raw field to the superclass internalGet helper
 * matching its kind (string, id, timestamp or count), while setters store values unchanged.
 * equals, hashCode and toString each start from the superclass result and then cover the same
 * eight fields. The Parcelable part writes the superclass state first and then the eight fields in
 * a fixed order, which the Parcel constructor reads back in the same order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.playfield.networkcore.portabledata.PortableDataWriter;
import com.altazo.sdk.helpers.AltazoTaskObjects;

public class CompletableActionResponse extends AltazoSimpleResponse implements Parcelable {

    /**
     * Every field is a String or boxed type, so each can hold null; the getters, not the fields,
     * decide what callers receive in that case.
     */
    protected String action;
    protected Long completableActionId;
    protected Long completableId;
    protected String completableType;
    protected Long createdDate;
    protected String metaData;
    protected Long updatedDate;
    protected Integer notificationCount;

    public CompletableActionResponse() {
        super();
    }

    /**
     * Copies the superclass state through super(pojo) and then each field by plain assignment;
     * every field here is a String or boxed number, which are immutable, so the two objects share
     * no mutable state declared in this class.
     */
    public CompletableActionResponse(CompletableActionResponse pojo) {
        super(pojo);

        this.action = pojo.action;
        this.completableActionId = pojo.completableActionId;
        this.completableId = pojo.completableId;
        this.completableType = pojo.completableType;
        this.createdDate = pojo.createdDate;
        this.metaData = pojo.metaData;
        this.updatedDate = pojo.updatedDate;
        this.notificationCount = pojo.notificationCount;
    }

    @Override
    public String toString()
    {
        // Alternates a label from a decode helper with each raw field value, closes the three
        // String values with a quote character, and appends super.toString() last; raw fields are
        // read instead of getters, so a null field prints as "null".
        return AltazoTaskObjects.xorDecodeLogString("") + action + '\'' +
                PortableDataWriter.decodeLabel("") + completableActionId +
                AltazoTaskObjects.xorDecodeLogString("") + completableId +
                PortableDataWriter.decodeLabel("") + completableType + '\'' +
                AltazoTaskObjects.xorDecodeLogString("") + createdDate +
                PortableDataWriter.decodeLabel("") + metaData + '\'' +
                AltazoTaskObjects.xorDecodeLogString("") + updatedDate +
                PortableDataWriter.decodeLabel("") + notificationCount +
                AltazoTaskObjects.xorDecodeLogString("") + super.toString()
                ;
    }

    public String getAction() {
        // Reads through internalGetString rather than returning the field, so what a missing value
        // turns into is decided by the superclass helper for every string getter here.
        return internalGetString(action);
    }

    public void setAction(String action) {
        this.action = action;
    }

    public Long getCompletableActionId() {
        return internalGetId(completableActionId);
    }

    public void setCompletableActionId(Long completableActionId) {
        this.completableActionId = completableActionId;
    }

    public Long getCompletableId() {
        return internalGetId(completableId);
    }

    public void setCompletableId(Long completableId) {
        this.completableId = completableId;
    }

    public String getCompletableType() {
        return internalGetString(completableType);
    }

    public void setCompletableType(String completableType) {
        this.completableType = completableType;
    }

    public Long getCreatedDate() {
        // Both timestamp fields use internalGetTimestamp while the ids use internalGetId, so each
        // kind of value can follow its own rule for missing data.
        return internalGetTimestamp(createdDate);
    }

    public void setCreatedDate(Long createdDate) {
        this.createdDate = createdDate;
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public void setMetaData(String metaData) {
        this.metaData = metaData;
    }

    public Integer getNotificationCount() {
        return internalGetCount(notificationCount);
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public Long getUpdatedDate() {
        return internalGetTimestamp(updatedDate);
    }

    public void setUpdatedDate(Long updatedDate) {
        this.updatedDate = updatedDate;
    }

    @Override
    public boolean equals(Object o)
    {
        // The identity check comes first, then an exact getClass match, so a subclass instance is
        // never equal to a plain instance even when every field matches; the superclass fields
        // must also match before these fields are compared.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CompletableActionResponse that = (CompletableActionResponse) o;

        // Each check treats two nulls as equal and a null against a non-null as unequal, which
        // matches the null-as-zero handling in hashCode.
        if (action != null ? !action.equals(that.action) : that.action != null)
            return false;
        if (completableActionId != null ? !completableActionId.equals(that.completableActionId) : that.completableActionId != null)
            return false;
        if (completableId != null ? !completableId.equals(that.completableId) : that.completableId != null)
            return false;
        if (completableType != null ? !completableType.equals(that.completableType) : that.completableType != null)
            return false;
        if (createdDate != null ? !createdDate.equals(that.createdDate) : that.createdDate != null)
            return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null)
            return false;
        if (updatedDate != null ? !updatedDate.equals(that.updatedDate) : that.updatedDate != null)
            return false;
        return notificationCount != null ? notificationCount.equals(that.notificationCount) : that.notificationCount == null;

    }

    @Override
    public int hashCode()
    {
        // Uses the same fields as equals, so equal objects hash alike; for example, if the
        // superclass hash is h and all eight fields are null, the result is h times 31 to the
        // eighth power, wrapping on int overflow.
        int result = super.hashCode();
        result = 31 * result + (action != null ? action.hashCode() : 0);
        result = 31 * result + (completableActionId != null ? completableActionId.hashCode() : 0);
        result = 31 * result + (completableId != null ? completableId.hashCode() : 0);
        result = 31 * result + (completableType != null ? completableType.hashCode() : 0);
        result = 31 * result + (createdDate != null ? createdDate.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (updatedDate != null ? updatedDate.hashCode() : 0);
        result = 31 * result + (notificationCount != null ? notificationCount.hashCode() : 0);
        return result;
    }

    //region Parcelable

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Must read exactly in the order writeToParcel writes, after the superclass has consumed its
     * own part; swapping two reads, such as the two Long ids, would silently put completableId
     * into completableActionId and shift every later value.
     */
    protected CompletableActionResponse(Parcel in) {
        super(in);
        this.action = in.readString();
        // readValue reads the type tag that writeValue stored, so a null Long round-trips as null;
        // the cast is what fixes the field type.
        this.completableActionId = (Long) in.readValue(Long.class.getClassLoader());
        this.completableId = (Long) in.readValue(Long.class.getClassLoader());
        this.completableType = in.readString();
        this.createdDate = (Long) in.readValue(Long.class.getClassLoader());
        this.metaData = in.readString();
        this.updatedDate = (Long) in.readValue(Long.class.getClassLoader());
        this.notificationCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The superclass part goes first because the Parcel constructor calls super(in) before
        // reading any field of this class.
        super.writeToParcel(dest, flags);
        dest.writeString(this.action);
        dest.writeValue(this.completableActionId);
        dest.writeValue(this.completableId);
        dest.writeString(this.completableType);
        dest.writeValue(this.createdDate);
        dest.writeString(this.metaData);
        dest.writeValue(this.updatedDate);
        dest.writeValue(this.notificationCount);
    }

    /**
     * Required by the Parcelable contract; CompletableActionSearchResponse also passes it to
     * createTypedArrayList to rebuild its item list.
     */
    public static final Creator<CompletableActionResponse> CREATOR = new Creator<CompletableActionResponse>() {
        @Override
        public CompletableActionResponse createFromParcel(Parcel source) {
            return new CompletableActionResponse(source);
        }

        @Override
        public CompletableActionResponse[] newArray(int size) {
            return new CompletableActionResponse[size];
        }
    };


    //endregion Parcelable

}
