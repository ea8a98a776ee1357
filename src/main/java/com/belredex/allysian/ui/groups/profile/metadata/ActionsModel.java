/*
 * Carries one action entry: a title, an icon path and name, and link data (value, URL, numeric
 * data), all read through AltazoDataObject helpers. Values travel through a Parcel in this order:
 * superclass state, linkto_value, png_icon_path, png_icon_name, linkto_data, linkto_url, title.
 * Both writeToParcel and the Parcel constructor follow this order, which differs from the field
 * declaration order, so a new field must go in at the same point in both. equals and hashCode
 * cover all six fields plus the superclass state.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class ActionsModel extends AltazoDataObject implements Parcelable {

    protected String linkto_value, png_icon_path, png_icon_name, linkto_url, title;
    /**
     * Boxed so that "no data" (null) can be stored and kept through parcelling.
     */
    protected Long linkto_data;

    public ActionsModel() {
    }

    /**
     * linkto_data is the fourth parameter, between two Strings, so argument order matters here.
     */
    public ActionsModel(String linkto_value, String png_icon_path, String png_icon_name, Long linkto_data, String linkto_url, String title) {
        this.linkto_value = linkto_value;
        this.png_icon_path = png_icon_path;
        this.png_icon_name = png_icon_name;
        this.linkto_data = linkto_data;
        this.linkto_url = linkto_url;
        this.title = title;
    }

    /**
     * Passes -1L to internalGetLong together with the stored value.
     */
    public Long getLinkto_data() {
        return internalGetLong(linkto_data, -1L);
    }

    /**
     * Takes a primitive, so this setter cannot put null back.
     */
    public void setLinkto_data(long linkto_data) {
        this.linkto_data = linkto_data;
    }

    public String getLinkto_url() {
        return internalGetString(linkto_url);
    }

    public void setLinkto_url(String linkto_url) {
        this.linkto_url = linkto_url;
    }

    public String getLinkto_value() {
        return internalGetString(linkto_value);
    }

    public void setLinkto_value(String linkto_value) {
        this.linkto_value = linkto_value;
    }

    public String getPng_icon_name() {
        return internalGetString(png_icon_name);
    }

    public void setPng_icon_name(String png_icon_name) {
        this.png_icon_name = png_icon_name;
    }

    public String getPng_icon_path() {
        return internalGetString(png_icon_path);
    }

    public void setPng_icon_path(String png_icon_path) {
        this.png_icon_path = png_icon_path;
    }

    public String getTitle() {
        return internalGetString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ActionsModel{" +
                "linkto_value='" + linkto_value + '\'' +
                ", png_icon_path='" + png_icon_path + '\'' +
                ", png_icon_name='" + png_icon_name + '\'' +
                ", linkto_data=" + linkto_data +
                ", linkto_url='" + linkto_url + '\'' +
                ", title='" + title + '\'' +
                "} " + super.toString();
    }

    public static final Parcelable.Creator<ActionsModel> CREATOR = new Parcelable.Creator<ActionsModel>() {
        @Override
        public ActionsModel createFromParcel(Parcel source) {
            return new ActionsModel(source);
        }

        @Override
        public ActionsModel[] newArray(int size) {
            return new ActionsModel[size];
        }
    };

    /**
     * linkto_data is read with readValue because it is a Long that may be null; the Strings use
     * readString in the same slots as writeToParcel.
     */
    protected ActionsModel(Parcel in) {
        super(in);
        this.linkto_value = in.readString();
        this.png_icon_path = in.readString();
        this.png_icon_name = in.readString();
        this.linkto_data = (Long) in.readValue(Long.class.getClassLoader());
        this.linkto_url = in.readString();
        this.title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.linkto_value);
        dest.writeString(this.png_icon_path);
        dest.writeString(this.png_icon_name);
        // writeValue records the type along with the value, which lets a null Long survive the
        // trip.
        dest.writeValue(this.linkto_data);
        dest.writeString(this.linkto_url);
        dest.writeString(this.title);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ActionsModel that = (ActionsModel) o;

        if (linkto_data != null ? !linkto_data.equals(that.linkto_data) : that.linkto_data != null)
            return false;
        if (linkto_value != null ? !linkto_value.equals(that.linkto_value) : that.linkto_value != null)
            return false;
        if (png_icon_path != null ? !png_icon_path.equals(that.png_icon_path) : that.png_icon_path != null)
            return false;
        if (png_icon_name != null ? !png_icon_name.equals(that.png_icon_name) : that.png_icon_name != null)
            return false;
        if (linkto_url != null ? !linkto_url.equals(that.linkto_url) : that.linkto_url != null)
            return false;
        return title != null ? title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (linkto_value != null ? linkto_value.hashCode() : 0);
        result = 31 * result + (png_icon_path != null ? png_icon_path.hashCode() : 0);
        result = 31 * result + (png_icon_name != null ? png_icon_name.hashCode() : 0);
        result = 31 * result + (linkto_data != null ? linkto_data.hashCode() : 0);
        result = 31 * result + (linkto_url != null ? linkto_url.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
