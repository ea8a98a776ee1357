/*
 * Declares a response type carrying only AltazoResponse state; its three constructors pass
 * straight through, and writeToParcel is inherited unchanged.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class WordzWordSearchResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -112317499747629L;

    /**
     * Creates instances from a Parcel through the protected constructor, so reading mirrors
     * whatever the superclass writes.
     */
    public static final Parcelable.Creator<WordzWordSearchResponse> CREATOR = new Parcelable.Creator<WordzWordSearchResponse>() {
        @Override
        public WordzWordSearchResponse createFromParcel(Parcel in) {
            return new WordzWordSearchResponse(in);
        }

        @Override
        public WordzWordSearchResponse[] newArray(int size) {
            return new WordzWordSearchResponse[size];
        }
    };

    public WordzWordSearchResponse() {
        super();
    }

    /**
     * Nothing beyond the superclass state exists to copy here.
     */
    public WordzWordSearchResponse(WordzWordSearchResponse from) {
        super(from);
    }

    protected WordzWordSearchResponse(Parcel in) {
        super(in);
    }
}
