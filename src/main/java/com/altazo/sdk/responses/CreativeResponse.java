/*
 * Defines a field-less AltazoSimpleResponse subtype, so copying, Java serialization and Parcel
 * transfer all follow the superclass's fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CreativeResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4371722419136891603L;

    /**
     * Rebuilds instances from a Parcel through the protected constructor, which only forwards to
     * the superclass reader.
     */
    public static final Parcelable.Creator<CreativeResponse> CREATOR = new Parcelable.Creator<CreativeResponse>() {
        @Override
        public CreativeResponse createFromParcel(Parcel in) {
            return new CreativeResponse(in);
        }

        @Override
        public CreativeResponse[] newArray(int size) {
            return new CreativeResponse[size];
        }
    };

    public CreativeResponse() {
        super();
    }

    /**
     * Copies only superclass state, as this class has none.
     */
    public CreativeResponse(CreativeResponse from) {
        super(from);
    }

    protected CreativeResponse(Parcel in) {
        super(in);
    }
}
