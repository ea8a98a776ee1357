/*
 * Declares an AltazoResponse subtype with no fields of its own, so every instance's data, parcel
 * layout and equality are those of AltazoResponse.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CellCarrierSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    /**
     * Stable identifier for Java serialization; changing it breaks reading older serialized forms.
     */
    private static final long serialVersionUID = -1181239370689079754L;

    public static final Parcelable.Creator<CellCarrierSearchResponse> CREATOR = new Parcelable.Creator<CellCarrierSearchResponse>() {
        @Override
        public CellCarrierSearchResponse createFromParcel(Parcel in) {
            return new CellCarrierSearchResponse(in);
        }

        @Override
        public CellCarrierSearchResponse[] newArray(int size) {
            return new CellCarrierSearchResponse[size];
        }
    };

    public CellCarrierSearchResponse() {
        super();
    }

    /**
     * Copies nothing here; the superclass copy constructor determines what state is carried over.
     */
    public CellCarrierSearchResponse(CellCarrierSearchResponse from) {
        super(from);
    }

    protected CellCarrierSearchResponse(Parcel in) {
        super(in);
    }
}
