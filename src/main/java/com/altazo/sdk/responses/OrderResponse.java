/*
 * Adds nothing to AltazoSimpleResponse beyond its own type: both constructors delegate, and the
 * inherited writeToParcel writes the state. The CREATOR makes a Parcel rebuild the object as an
 * OrderResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrderResponse extends AltazoSimpleResponse implements Serializable, Parcelable {
    /**
     * Changing this value makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -1429357283092340017L;

    public static final Parcelable.Creator<OrderResponse> CREATOR = new Parcelable.Creator<OrderResponse>() {
        @Override
        public OrderResponse createFromParcel(Parcel in) {
            return new OrderResponse(in);
        }

        @Override
        public OrderResponse[] newArray(int size) {
            return new OrderResponse[size];
        }
    };

    public OrderResponse() {
        super();
    }

    public OrderResponse(OrderResponse from) {
        super(from);
    }

    protected OrderResponse(Parcel in) {
        super(in);
    }
}
