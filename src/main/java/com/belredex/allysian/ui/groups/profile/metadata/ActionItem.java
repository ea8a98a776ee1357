/*
 * Holds an action's SettingsAction and an enabled flag. Both getters read through AltazoDataObject
 * helpers instead of returning the raw fields. Parcelling writes the superclass state, then
 * settings, then enabled. The Parcel constructor reads them back in the same order, so the two
 * must change together.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

/**
 * Parcelable pair of an action's settings and its enabled flag, built on AltazoDataObject.
 */
public class ActionItem extends AltazoDataObject implements Parcelable {

    protected SettingsAction settings;
    /**
     * Boxed, so an unset value (null) stays distinct from false through parcelling and equals.
     */
    protected Boolean enabled;

    public ActionItem() {
    }

    /**
     * The primitive argument is autoboxed, so this constructor never stores a null flag.
     */
    public ActionItem(SettingsAction settings, boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    public SettingsAction getSettings() {
        return internalGetCustomObj(settings, SettingsAction.class);
    }

    public void setSettings(SettingsAction settings) {
        this.settings = settings;
    }

    /**
     * Passes the boxed field to internalGetBoolean, which turns it into the primitive result.
     */
    public boolean isEnabled() {
        return internalGetBoolean(enabled);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public String toString() {
        return "ActionItem{" +
                "enabled=" + enabled +
                ", settings=" + settings +
                "} " + super.toString();
    }


    public static final Parcelable.Creator<ActionItem> CREATOR = new Parcelable.Creator<ActionItem>() {
        @Override
        public ActionItem createFromParcel(Parcel source) {
            return new ActionItem(source);
        }

        @Override
        public ActionItem[] newArray(int size) {
            return new ActionItem[size];
        }
    };

    /**
     * Mirrors writeToParcel field for field; readValue restores a null flag as null.
     */
    protected ActionItem(Parcel in) {
        super(in);
        this.settings = in.readParcelable(SettingsAction.class.getClassLoader());
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.settings, flags);
        dest.writeValue(this.enabled);
    }

    /**
     * Superclass state must match first; then enabled and settings are compared, with two nulls
     * counting as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ActionItem that = (ActionItem) o;

        if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) return false;
        return settings != null ? settings.equals(that.settings) : that.settings == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
