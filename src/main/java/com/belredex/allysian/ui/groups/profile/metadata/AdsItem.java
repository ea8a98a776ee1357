/*
 * Holds an ad entry's SettingAds together with a boxed enabled flag; both getters read through
 * AltazoDataObject helpers. Parcelling writes the superclass state, then settings, then enabled,
 * and the Parcel constructor reads them back in the same order, so the two must stay in step.
 * equals and hashCode use the superclass state plus both fields.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

/**
 * Parcelable pair of ad settings and an enabled flag, built on AltazoDataObject.
 */
public class AdsItem extends AltazoDataObject implements Parcelable {

    protected SettingAds settings;
    /**
     * Boxed, and the constructor and setter also take Boolean, so null can be stored and
     * parcelled.
     */
    protected Boolean enabled;

    public AdsItem() {
    }

    public AdsItem(SettingAds settings, Boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    /**
     * Passes the raw field to internalGetBoolean rather than returning it directly.
     */
    public Boolean getEnabled() {
        return internalGetBoolean(enabled);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public SettingAds getSettings() {
        return internalGetCustomObj(settings, SettingAds.class);
    }

    public void setSettings(SettingAds settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return "AdsItem{" +
                "settings=" + settings +
                ", enabled=" + enabled +
                "} " + super.toString();
    }

    public static final Parcelable.Creator<AdsItem> CREATOR = new Parcelable.Creator<AdsItem>() {
        @Override
        public AdsItem createFromParcel(Parcel source) {
            return new AdsItem(source);
        }

        @Override
        public AdsItem[] newArray(int size) {
            return new AdsItem[size];
        }
    };

    /**
     * readParcelable uses SettingAds' class loader to rebuild the nested settings.
     */
    protected AdsItem(Parcel in) {
        super(in);
        this.settings = in.readParcelable(SettingAds.class.getClassLoader());
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.settings, flags);
        // writeValue keeps a null flag as null on the other side.
        dest.writeValue(this.enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        AdsItem adsItem = (AdsItem) o;

        if (settings != null ? !settings.equals(adsItem.settings) : adsItem.settings != null)
            return false;
        return enabled != null ? enabled.equals(adsItem.enabled) : adsItem.enabled == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
