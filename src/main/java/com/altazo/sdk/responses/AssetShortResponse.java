/*
 * Carries the short description of one asset: its id, caption, file name, media type, version
 * fields, flag count and several image URLs. Most getters pass the raw field through an inherited
 * internalGet helper, and a group of fallback getters nests those helpers so that a caller can ask
 * for the cover, full or thumbnail URL and fall back to the others in a fixed order. Every field
 * appears in the copy constructor, the Parcel constructor, writeToParcel, equals and hashCode, and
 * the Parcel read and write sequences must list the fields in the same order.
 */
package com.altazo.sdk.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Since;
import com.google.gson.annotations.Until;
import com.altazo.sdk.enums.MediaType;
import com.altazo.sdk.helpers.AltazoTaskObjects;

import java.io.Serializable;

public class AssetShortResponse extends AltazoResponse implements Serializable, Parcelable {
    private static final long serialVersionUID = -6788077668329976733L;

    protected Long assetId;
    /**
     * Gson includes assetVersion only for configured versions from 3.13 up to but not including
     * 3.15, which is the version where flagCount starts being included.
     */
    @Since(3.13)
    @Until(3.15)
    protected  String assetVersion;
    protected String caption;
    protected String coverURL;
    @Since(3.12)
    protected String fileName;
    protected String fullURL;
    @Since(3.02)
    protected String griplyURL;
    protected MediaType mediaType;
    protected String thumbnailURL;
    @Since(3.13)
    protected Integer versionCode;
    @Since(3.13)
    protected String versionName;
    @Since(3.15)
    protected Long flagCount;



    public AssetShortResponse() {
        super();
    }

    /**
     * Copies every field after the superclass copy by plain assignment; the boxed numbers and
     * strings are immutable, so sharing them between the two objects is harmless.
     */
    public AssetShortResponse(AssetShortResponse response) {
        super(response);
        assetId = response.assetId;
        assetVersion = response.assetVersion;
        caption = response.caption;
        coverURL = response.coverURL;
        fileName = response.fileName;
        fullURL = response.fullURL;
        griplyURL = response.griplyURL;
        mediaType = response.mediaType;
        thumbnailURL = response.thumbnailURL;
        versionCode = response.versionCode;
        versionName = response.versionName;
        flagCount = response.flagCount;
    }

    /**
     * Mirrors writeToParcel field for field after super(in). Strings are read with readString and
     * boxed numbers with readValue, so nulls survive the round trip.
     */
    protected AssetShortResponse(Parcel in) {
        super(in);
        assetId = (Long) in.readValue(Long.class.getClassLoader());
        assetVersion = in.readString();
        caption = in.readString();
        coverURL = in.readString();
        fileName = in.readString();
        fullURL = in.readString();
        griplyURL = in.readString();
        // The enum travels as its ordinal, with -1 for null. Indexing MediaType.values() gives the
        // right constant only if the writing and reading sides share one constant order, and an
        // index outside the array throws ArrayIndexOutOfBoundsException.
        int tmpMediaType = in.readInt();
        mediaType = tmpMediaType == -1 ? null : MediaType.values()[tmpMediaType];
        thumbnailURL = in.readString();
        versionCode = (Integer) in.readValue(Integer.class.getClassLoader());
        versionName = in.readString();
        flagCount = (Long) in.readValue(Long.class.getClassLoader());
    }

    public Long getAssetId() {
        return internalGetId(assetId);
    }

    public void setAssetId(Long assetId) {
        this.assetId = assetId;
    }

    public String getAssetVersion() {
        return internalGetString(assetVersion);
    }

    public void setAssetVersion(String assetVersion) {
        this.assetVersion = assetVersion;
    }

    public String getCaption() {
        return internalGetString(caption);
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCoverURL() {
        return internalGetString(coverURL);
    }

    public void setCoverURL(String coverURL) {
        this.coverURL = coverURL;
    }

    /**
     * Nests two-argument internalGetString calls with coverURL outermost and fullURL next. The
     * innermost argument is a literal empty string when empty is true and the thumbnailURL result
     * when it is false, so the flag only decides whether the thumbnail is the last candidate.
     * Every inner value is computed before the outer call runs.
     */
    public String getCoverURLOrBigger(boolean empty) {
        return internalGetString(coverURL, internalGetString(fullURL,
                empty ? "" : internalGetString(thumbnailURL)));
    }

    /**
     * Same shape as getCoverURLOrBigger with the inner two swapped: coverURL, then thumbnailURL,
     * then fullURL only when empty is false.
     */
    public String getCoverURLOrSmaller(boolean empty) {
        return internalGetString(coverURL, internalGetString(thumbnailURL,
                empty ? "" : internalGetString(fullURL)));
    }

    /**
     * Unlike the other getters, this returns the field directly without an internalGet helper, so
     * it hands back whatever was set, null included.
     */
    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFullURL() {
        return internalGetString(fullURL);
    }

    public void setFullURL(String fullURL) {
        this.fullURL = fullURL;
    }

    /**
     * Fixed chain of fullURL, then coverURL, then thumbnailURL, with no flag to cut it short.
     */
    public String getFullURLOrSmaller() {
        return internalGetString(fullURL, internalGetString(coverURL, internalGetString(thumbnailURL)));
    }

    public String getGriplyURL() {
        return internalGetString(griplyURL);
    }

    public void setGriplyURL(String griplyURL) {
        this.griplyURL = griplyURL;
    }

    public MediaType getMediaType() {
        return internalGetEnum(mediaType, MediaType.NULL);
    }

    public void setMediaType(MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public String getThumbnailURL() {
        return internalGetString(thumbnailURL);
    }

    public void setThumbnailURL(String thumbnailURL) {
        this.thumbnailURL = thumbnailURL;
    }

    /**
     * Starts from the smallest image and widens: thumbnailURL, then coverURL, then fullURL.
     */
    public String getThumbnailURLOrBigger() {
        return internalGetString(thumbnailURL, internalGetString(coverURL,
                internalGetString(fullURL)));
    }

    public Integer getVersionCode() {
        return internalGetInteger(versionCode);
    }

    public void setVersionCode(Integer versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return internalGetString(versionName);
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public Long getFlagCount() {
        return internalGetCount(flagCount);
    }

    public void setFlagCount(Long flagCount) { this.flagCount = flagCount; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeValue(assetId);
        dest.writeString(assetVersion);
        dest.writeString(caption);
        dest.writeString(coverURL);
        dest.writeString(fileName);
        dest.writeString(fullURL);
        dest.writeString(griplyURL);
        // Writing -1 for null lets the reader tell a missing mediaType apart from the constant at
        // ordinal 0.
        dest.writeInt(mediaType == null ? -1 : mediaType.ordinal());
        dest.writeString(thumbnailURL);
        dest.writeValue(versionCode);
        dest.writeString(versionName);
        dest.writeValue(flagCount);
    }

    public static final Creator<AssetShortResponse> CREATOR = new Creator<AssetShortResponse>() {
        public AssetShortResponse createFromParcel(Parcel in) {
            return new AssetShortResponse(in);
        }

        public AssetShortResponse[] newArray(int size) {
            return new AssetShortResponse[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain AssetShortResponse.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AssetShortResponse that = (AssetShortResponse) o;

        if (assetId != null ? !assetId.equals(that.assetId) : that.assetId != null) return false;
        if (assetVersion != null ? !assetVersion.equals(that.assetVersion) : that.assetVersion != null)
            return false;
        if (caption != null ? !caption.equals(that.caption) : that.caption != null) return false;
        if (coverURL != null ? !coverURL.equals(that.coverURL) : that.coverURL != null)
            return false;
        if (fileName != null ? !fileName.equals(that.fileName) : that.fileName != null)
            return false;
        if (fullURL != null ? !fullURL.equals(that.fullURL) : that.fullURL != null) return false;
        if (griplyURL != null ? !griplyURL.equals(that.griplyURL) : that.griplyURL != null)
            return false;
        // Enum constants are singletons, so comparing references is enough and also covers the
        // case where both sides are null.
        if (mediaType != that.mediaType) return false;
        if (thumbnailURL != null ? !thumbnailURL.equals(that.thumbnailURL) : that.thumbnailURL != null)
            return false;
        if (versionCode != null ? !versionCode.equals(that.versionCode) : that.versionCode != null)
            return false;
        if (versionName != null ? !versionName.equals(that.versionName) : that.versionName != null)
            return false;
        return flagCount != null ? flagCount.equals(that.flagCount) : that.flagCount == null;
    }

    @Override
    public String toString() {
        // Joins the decode results with each field in declaration order, adds a quote character
        // after each string field, and ends with the superclass text.
        return AltazoTaskObjects.decode("") +
                assetId + AltazoTaskObjects.decode("") +
                assetVersion + '\'' + AltazoTaskObjects.decode("") +
                caption + '\'' + AltazoTaskObjects.decode("") +
                coverURL + '\'' + AltazoTaskObjects.decode("") +
                fileName + '\'' + AltazoTaskObjects.decode("") +
                fullURL + '\'' + AltazoTaskObjects.decode("") +
                griplyURL + '\'' + AltazoTaskObjects.decode("") +
                mediaType + AltazoTaskObjects.decode("") +
                thumbnailURL + '\'' + AltazoTaskObjects.decode("") +
                versionCode + AltazoTaskObjects.decode("") +
                versionName + '\'' + AltazoTaskObjects.decode("") +
                flagCount + AltazoTaskObjects.decode("") +
                super.toString();
    }

    @Override
    public int hashCode() {
        // Folds the fields into the superclass hash in the same order equals checks them,
        // multiplying by 31 at each step and using 0 for null. The enum's hashCode is
        // identity-based, so it can differ between runs but stays consistent with the reference
        // check in equals.
        int result = super.hashCode();
        result = 31 * result + (assetId != null ? assetId.hashCode() : 0);
        result = 31 * result + (assetVersion != null ? assetVersion.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (coverURL != null ? coverURL.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (fullURL != null ? fullURL.hashCode() : 0);
        result = 31 * result + (griplyURL != null ? griplyURL.hashCode() : 0);
        result = 31 * result + (mediaType != null ? mediaType.hashCode() : 0);
        result = 31 * result + (thumbnailURL != null ? thumbnailURL.hashCode() : 0);
        result = 31 * result + (versionCode != null ? versionCode.hashCode() : 0);
        result = 31 * result + (versionName != null ? versionName.hashCode() : 0);
        result = 31 * result + (flagCount != null ? flagCount.hashCode() : 0);
        return result;
    }
}
