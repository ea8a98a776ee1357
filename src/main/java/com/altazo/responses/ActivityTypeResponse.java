/*
 * Holds the display details of an activity type as a Parcelable data object compared by value:
 * five strings for title, summary, card size, image type and icon type. Getters pass each field
 * through the base class string helper, and setters store values as given. writeToParcel and the
 * Parcel constructor handle the base class state first and then the five strings in the same fixed
 * order.
 */
package com.altazo.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class ActivityTypeResponse extends AltazoDataObject implements Parcelable {

    private static final long serialVersionUID = -6188239920132182447L;

    protected String title;
    protected String summary;
    protected String card_size;
    protected String image_type;
    protected String icon_type;

    public ActivityTypeResponse() {
        super();
    }

    /**
     * Copies the base state and the five strings. Because Strings are immutable, later setting one
     * of these fields on either object leaves the other alone.
     */
    public ActivityTypeResponse(ActivityTypeResponse obj) {
        super(obj);
        this.title = obj.title;
        this.summary = obj.summary;
        this.card_size = obj.card_size;
        this.image_type = obj.image_type;
        this.icon_type = obj.icon_type;
    }

    @Override
    public String toString() {
        return "ActivityTypeResponse{" +
                "title='" + title + '\'' +
                ", summary='" + summary + '\'' +
                ", card_size='" + card_size + '\'' +
                ", image_type='" + image_type + '\'' +
                ", icon_type='" + icon_type + '\'' +
                "} " + super.toString();
    }

    /**
     * Requires the exact same runtime class and base class equality, then compares each string,
     * where null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ActivityTypeResponse that = (ActivityTypeResponse) o;

        if (title != null ? !title.equals(that.title) : that.title != null) return false;
        if (summary != null ? !summary.equals(that.summary) : that.summary != null) return false;
        if (card_size != null ? !card_size.equals(that.card_size) : that.card_size != null)
            return false;
        if (image_type != null ? !image_type.equals(that.image_type) : that.image_type != null)
            return false;
        return icon_type != null ? icon_type.equals(that.icon_type) : that.icon_type == null;

    }

    /**
     * Combines the base hash with title, summary, card_size, image_type and icon_type in that
     * order, as 31 * result plus the field's hash, or 0 for null. These are the fields equals
     * checks.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (summary != null ? summary.hashCode() : 0);
        result = 31 * result + (card_size != null ? card_size.hashCode() : 0);
        result = 31 * result + (image_type != null ? image_type.hashCode() : 0);
        result = 31 * result + (icon_type != null ? icon_type.hashCode() : 0);
        return result;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return internalGetString(summary);
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getCard_size() {
        return internalGetString(card_size);
    }

    public void setCard_size(String card_size) {
        this.card_size = card_size;
    }

    public String getImage_type() {
        return internalGetString(image_type);
    }

    public void setImage_type(String image_type) {
        this.image_type = image_type;
    }

    public String getIcon_type() {
        return internalGetString(icon_type);
    }

    public void setIcon_type(String icon_type) {
        this.icon_type = icon_type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below: base state, then title, summary,
        // card_size, image_type and icon_type.
        super.writeToParcel(dest, flags);
        dest.writeString(title);
        dest.writeString(summary);
        dest.writeString(card_size);
        dest.writeString(image_type);
        dest.writeString(icon_type);
    }

    /**
     * Reads from the same positions writeToParcel wrote, and writeString with readString carries a
     * null field through unchanged.
     */
    protected ActivityTypeResponse(Parcel in) {
        super(in);
        title = in.readString();
        summary = in.readString();
        card_size = in.readString();
        image_type = in.readString();
        icon_type = in.readString();
    }

    /**
     * Android looks up this field by name to recreate the object through the protected Parcel
     * constructor.
     */
    public static final Creator<ActivityTypeResponse> CREATOR = new Creator<ActivityTypeResponse>() {
        @Override
        public ActivityTypeResponse createFromParcel(Parcel source) {
            return new ActivityTypeResponse(source);
        }

        @Override
        public ActivityTypeResponse[] newArray(int size) {
            return new ActivityTypeResponse[size];
        }
    };
}
