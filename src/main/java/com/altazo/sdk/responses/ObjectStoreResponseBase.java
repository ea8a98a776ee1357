/*
 * Holds no state of its own and forwards every constructor to AltazoResponse, so its parcel
 * layout, copies and equality are the superclass's.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ObjectStoreResponseBase extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -3608072437518812520L;

    /**
     * Lets Android unparcel instances as this class rather than the superclass, and build typed
     * arrays for it.
     */
    public static final Parcelable.Creator<ObjectStoreResponseBase> CREATOR = new Parcelable.Creator<ObjectStoreResponseBase>() {
        @Override
        public ObjectStoreResponseBase createFromParcel(Parcel in) {
            return new ObjectStoreResponseBase(in);
        }

        @Override
        public ObjectStoreResponseBase[] newArray(int size) {
            return new ObjectStoreResponseBase[size];
        }
    };

    public ObjectStoreResponseBase() {
        super();
    }

    public ObjectStoreResponseBase(ObjectStoreResponseBase from) {
        super(from);
    }

    protected ObjectStoreResponseBase(Parcel in) {
        super(in);
    }
}
