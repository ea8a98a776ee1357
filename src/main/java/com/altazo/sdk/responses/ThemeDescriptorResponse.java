/*
 * Declares a response type with no state beyond AltazoResponse; each constructor forwards to the
 * matching superclass constructor, so parceling and serialization cover only the inherited fields.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ThemeDescriptorResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = -1174833132118817533L;

    /**
     * Rebuilds instances through the protected Parcel constructor, which reads back only what the
     * inherited writeToParcel wrote.
     */
    public static final Parcelable.Creator<ThemeDescriptorResponse> CREATOR = new Parcelable.Creator<ThemeDescriptorResponse>() {
        @Override
        public ThemeDescriptorResponse createFromParcel(Parcel in) {
            return new ThemeDescriptorResponse(in);
        }

        @Override
        public ThemeDescriptorResponse[] newArray(int size) {
            return new ThemeDescriptorResponse[size];
        }
    };

    public ThemeDescriptorResponse() {
        super();
    }

    public ThemeDescriptorResponse(ThemeDescriptorResponse from) {
        super(from);
    }

    protected ThemeDescriptorResponse(Parcel in) {
        super(in);
    }
}
