/*
 * Pairs an optional trophy-case settings object with a nullable enabled flag. Both are parcelled
 * after superclass data, settings first and then the flag, and both are compared and hashed
 * together with superclass state. Getters pass the fields through the inherited
 * internalGetCustomObj and internalGetBoolean helpers, while setters store values directly.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class TrophyCaseItem extends AltazoDataObject implements Parcelable{

    protected SettingTrophyCase settings;
    /**
     * Boxed Boolean, so the flag can be unset (null) as distinct from false.
     */
    protected Boolean enabled;

    public TrophyCaseItem(){}

    /**
     * The primitive parameter is autoboxed, so this constructor never stores a null flag. Only the
     * no-arg constructor or setEnabled(null) leaves it null.
     */
    public TrophyCaseItem(SettingTrophyCase settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    protected TrophyCaseItem(Parcel in) {
        super(in);
        // Order must match writeToParcel: superclass, then settings, then the flag.
        settings = in.readParcelable(SettingTrophyCase.class.getClassLoader());
        enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public Boolean getEnabled() {
        return internalGetBoolean(enabled);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public SettingTrophyCase getSettings() {
        return internalGetCustomObj(settings,SettingTrophyCase.class);
    }

    public void setSettings(SettingTrophyCase settings) {
        this.settings = settings;
    }

    @Override
    public String toString() {
        return "TrophyCaseItem{" +
                "settings=" + settings +
                ", enabled=" + enabled +
                "} " + super.toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(settings,flags);
        // writeValue keeps null distinct from false across the Parcel, and the constructor's
        // readValue cast restores it.
        dest.writeValue(enabled);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        TrophyCaseItem that = (TrophyCaseItem) o;

        if (settings != null ? !settings.equals(that.settings) : that.settings != null)
            return false;
        // A null flag equals only another null flag, so null and Boolean.FALSE make two objects
        // unequal.
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        // Example: a null settings and a true flag give 31·(31·h + 0) + 1231, since Boolean.TRUE
        // hashes to 1231.
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TrophyCaseItem> CREATOR = new Creator<TrophyCaseItem>() {
        @Override
        public TrophyCaseItem createFromParcel(Parcel in) {
            return new TrophyCaseItem(in);
        }

        @Override
        public TrophyCaseItem[] newArray(int size) {
            return new TrophyCaseItem[size];
        }
    };
}
