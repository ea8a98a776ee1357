package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.responses.AssetShortResponse;

/**
 * An asset that links somewhere, such as a prize sponsor's logo that opens the sponsor's page.
 */
public class CustomAssetShortResponse extends AssetShortResponse implements Parcelable {
    private static final long serialVersionUID = 6162331208394466410L;

    public static final Creator<CustomAssetShortResponse> CREATOR = new Creator<CustomAssetShortResponse>() {
        @Override
        public CustomAssetShortResponse createFromParcel(Parcel in) {
            return new CustomAssetShortResponse(in);
        }

        @Override
        public CustomAssetShortResponse[] newArray(int size) {
            return new CustomAssetShortResponse[size];
        }
    };

    protected String linkToURL;

    public CustomAssetShortResponse() {
        super();
    }

    protected CustomAssetShortResponse(Parcel in) {
        super(in);
        linkToURL = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(linkToURL);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CustomAssetShortResponse that = (CustomAssetShortResponse) o;

        return linkToURL != null ? linkToURL.equals(that.linkToURL) : that.linkToURL == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (linkToURL != null ? linkToURL.hashCode() : 0);
        return result;
    }

    public String getLinkToURL() {
        return internalGetString(linkToURL);
    }
}
