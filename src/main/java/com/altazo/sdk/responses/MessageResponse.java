/*
 * Carries one message record, made up of a numeric code, a message text, an ids string and an
 * update value, on top of the AltazoSimpleResponse fields. Instances move through Android Parcels,
 * where the Parcel constructor reads fields in the order writeToParcel writes them, and through
 * Java serialization under a fixed version. MessageListResponse rebuilds its items through this
 * class's CREATOR. updateValue carries a Gson version marker, so JSON handling can skip it when an
 * older version is configured.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.altazo.playfield.networkcore.PFLog;
import com.altazo.sdk.api.AltazoApiCall;

import java.io.Serializable;

public class MessageResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Fixed serialization version; changing it breaks deserialization of instances stored under
     * the old value.
     */
    private static final long serialVersionUID = -1138699837533010055L;
    /**
     * Used by Parcel.createTypedArrayList in MessageListResponse to rebuild each list element.
     */
    public static final Creator<MessageResponse> CREATOR =
            new Creator<MessageResponse>() {
                @Override
                public MessageResponse createFromParcel(final Parcel in) {
                    return new MessageResponse(in);
                }
                @Override
                public MessageResponse[] newArray(final int size) {
                    return new MessageResponse[size];
                }
            };

    protected Integer code;
    protected String message;
    protected String ids;
    /**
     * When a Gson instance is configured with setVersion below 1.8, this field is neither written
     * nor read; without setVersion the annotation has no effect.
     */
    @Since(1.8) protected String updateValue;

    /** Default Constructor
     */
    public MessageResponse() {}

    /** Copy Constructor
     * @param source data source
     */
    public MessageResponse(final MessageResponse source)
    {
        // Every local field is copied, and each one is an Integer or a String, which are immutable
        // types, so the copy shares no mutable state declared here.
        super(source);
        this.code = source.code;
        this.ids = source.ids;
        this.message = source.message;
        this.updateValue = source.updateValue;
    }

    protected MessageResponse(final Parcel in) {
        super(in);
        // readValue keeps a null code as null, and readString likewise returns null for a null
        // written by writeString. The order is code, ids, message, updateValue, matching
        // writeToParcel.
        code = (Integer)in.readValue(Integer.class.getClassLoader());
        ids = in.readString();
        message = in.readString();
        updateValue = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Superclass data is written first so that super(in) finds it at the start of the parcel.
        super.writeToParcel(dest, flags);
        dest.writeValue(code);
        dest.writeString(ids);
        dest.writeString(message);
        dest.writeString(updateValue);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {return true;}
        if (!(o instanceof MessageResponse)) {return false;}
        // Superclass fields must match before any local field is compared.
        if (!super.equals(o)) {return false;}

        final MessageResponse that = (MessageResponse) o;

        if (code != null ?
                !code.equals(that.code) : that
                .code != null) {return false;}
        if (ids != null ?
                !ids.equals(that.ids) : that
                .ids != null) {return false;}
        if (message != null ?
                !message.equals(that
                        .message) : that.message != null) {return false;}
        //noinspection SimplifiableIfStatement
        if (updateValue != null ? !updateValue.equals(that.updateValue) : that.updateValue != null) {
            return false;
        }

        // Reached only when all four local fields are pairwise equal, with a null matching only
        // another null.
        return true;
    }

    @SuppressWarnings({"StringBufferReplaceableByString", "QuestionableName"})
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        // Labels between the values come from static helpers on two classes in turn; each String
        // field is followed by a closing quote character, but the Integer code is not.
        sb.append(PFLog.decryptString(""));
        sb.append(code);
        sb.append(AltazoApiCall.decryptString(""));
        sb.append(ids);
        sb.append('\'');
        sb.append(PFLog.decryptString(""));
        sb.append(message);
        sb.append('\'');
        sb.append(AltazoApiCall.decryptString(""));
        sb.append(updateValue);
        sb.append('\'');
        sb.append(PFLog.decryptString(""));
        // The superclass's text ends the string.
        sb.append(super.toString());
        return sb.toString();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: a super hash of 0, code 2 and the other fields null give 2, then 62, then 1922,
        // then 59582.
        result = 31 * result + (code != null ?
                code.hashCode() : 0);
        result = 31 * result + (ids != null ?
                ids.hashCode() : 0);
        result = 31 * result + (message != null ?
                message.hashCode() : 0);
        result = 31 * result + (updateValue != null ?
                updateValue.hashCode() : 0);
        return result;
    }

    /**
     * Passes the raw field through the inherited internalGetInteger helper.
     */
    public Integer getCode() { return internalGetInteger(code); }

    public void setCode(final Integer code) { this.code = code; }

    public String getIds() { return internalGetString(ids); }

    public void setIds(final String ids) { this.ids = ids; }

    public String getMessage() { return internalGetString(message); }

    public void setMessage(final String message) { this.message = message; }

    public String getUpdateValue() {return internalGetString(updateValue);}

    public void setUpdateValue(final String updateValue) {this.updateValue = updateValue;}
}
