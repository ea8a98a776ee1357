/*
 * Extends AltazoSimpleResponse without adding fields; construction, copying and parcelling all
 * forward to the superclass.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NodeRequest extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Pinned so Java serialization does not fall back to a computed class fingerprint.
     */
    private static final long serialVersionUID = 699016848504509741L;

    /**
     * Lets Android recreate this exact type from a Parcel, while the superclass reads every value.
     */
    public static final Parcelable.Creator<NodeRequest> CREATOR = new Parcelable.Creator<NodeRequest>() {
        @Override
        public NodeRequest createFromParcel(Parcel in) {
            return new NodeRequest(in);
        }

        @Override
        public NodeRequest[] newArray(int size) {
            return new NodeRequest[size];
        }
    };

    public NodeRequest() {
        super();
    }

    public NodeRequest(NodeRequest from) {
        super(from);
    }

    protected NodeRequest(Parcel in) {
        super(in);
    }
}
