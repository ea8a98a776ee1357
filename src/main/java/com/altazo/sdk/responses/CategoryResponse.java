/*
 * Carries a category id, name, description, metadata string and a nested AssetShortResponse on top
 * of AltazoResponse. The five fields flow through the copy constructor, the Parcel constructor,
 * writeToParcel, equals and hashCode, always in the order categoryId, name, description, metaData,
 * asset, and that order is the parcel format. Getters pass each field through a superclass helper
 * chosen by its kind. CategorySearchResponse relies on CREATOR to rebuild lists of these.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CategoryResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = 4317429456352513005L;

    public static final Parcelable.Creator<CategoryResponse> CREATOR = new Parcelable.Creator<CategoryResponse>() {
        @Override
        public CategoryResponse createFromParcel(Parcel in) {
            return new CategoryResponse(in);
        }

        @Override
        public CategoryResponse[] newArray(int size) {
            return new CategoryResponse[size];
        }
    };

    /**
     * Boxed Long keeps a missing id as null; it is written with writeValue so null survives a
     * parcel round trip.
     */
    protected Long categoryId;
    protected String name;
    protected String description;
    protected String metaData;
    protected AssetShortResponse asset;

    public CategoryResponse() {
        super();
    }

    public CategoryResponse(CategoryResponse from) {
        super(from);
        // Shallow copy: strings are immutable, but the asset object is shared with the source.
        categoryId = from.categoryId;
        name = from.name;
        description = from.description;
        metaData = from.metaData;
        asset = from.asset;
    }

    protected CategoryResponse(Parcel in) {
        super(in);
        // Reads must match writeToParcel one for one; a new field has to be added at the same
        // position in both places.
        categoryId = (Long) in.readValue(Long.class.getClassLoader());
        name = in.readString();
        description = in.readString();
        metaData = in.readString();
        asset = in.readParcelable(AssetShortResponse.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(categoryId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(metaData);
        dest.writeParcelable(asset, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        CategoryResponse that = (CategoryResponse) o;

        // Each field uses a null-safe comparison: two nulls are equal, and a null never equals a
        // non-null.
        if (categoryId != null ? !categoryId.equals(that.categoryId) : that.categoryId != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (description != null ? !description.equals(that.description) : that.description != null) return false;
        if (metaData != null ? !metaData.equals(that.metaData) : that.metaData != null) return false;
        return asset != null ? asset.equals(that.asset) : that.asset == null;
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode with each field in the same order as equals, using 0 for null,
        // so equal objects hash equally.
        int result = super.hashCode();
        result = 31 * result + (categoryId != null ? categoryId.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (metaData != null ? metaData.hashCode() : 0);
        result = 31 * result + (asset != null ? asset.hashCode() : 0);
        return result;
    }

    public Long getCategoryId() {
        return internalGetId(categoryId);
    }

    public String getName() {
        return internalGetString(name);
    }

    public String getDescription() {
        return internalGetString(description);
    }

    public String getMetaData() {
        return internalGetString(metaData);
    }

    public AssetShortResponse getAsset() {
        return internalGetCustomObj(asset, AssetShortResponse.class);
    }
}
