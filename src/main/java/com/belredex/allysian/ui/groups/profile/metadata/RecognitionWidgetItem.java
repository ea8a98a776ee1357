/*
 * Pairs a SettingRecognitionWidget with an enabled flag and carries both through a Parcel. Getters
 * go through the base class's internalGetBoolean and internalGetCustomObj helpers. equals,
 * hashCode and the parcel code use the raw fields; they write the base state first, then settings,
 * then enabled, which is the order the Parcel constructor reads them back.
 */
package com.belredex.allysian.ui.groups.profile.metadata;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.data.AltazoDataObject;

public class RecognitionWidgetItem extends AltazoDataObject implements Parcelable {

    protected SettingRecognitionWidget settings;
    protected Boolean enabled;

    public RecognitionWidgetItem() {
        super();
    }

    /**
     * Both arguments are stored as given, with no check, so either one may be null.
     */
    public RecognitionWidgetItem(SettingRecognitionWidget settings, Boolean enabled) {
        this.settings = settings;
        this.enabled = enabled;
    }

    public Boolean getEnabled() {
        return internalGetBoolean(enabled);
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public SettingRecognitionWidget getSettings() {
        return internalGetCustomObj(settings, SettingRecognitionWidget.class);
    }

    public void setSettings(SettingRecognitionWidget settings) {
        this.settings = settings;
    }


    @Override
    public String toString() {
        return "RecognitionWidgetItem{" +
                "settings=" + settings +
                ", enabled=" + enabled +
                "} " + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // An exact class match and equal base state are both required before the two fields are
        // compared.
        if (!super.equals(o)) return false;

        RecognitionWidgetItem that = (RecognitionWidgetItem) o;

        if (settings != null ? !settings.equals(that.settings) : that.settings != null)
            return false;
        // Two null flags count as equal; Boolean.equals handles the non-null case.
        return enabled != null ? enabled.equals(that.enabled) : that.enabled == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Folds settings into the base hash and then enabled, multiplying by 31 each time; a null
        // field adds 0.
        result = 31 * result + (settings != null ? settings.hashCode() : 0);
        result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The settings object is flattened with the caller's flags, and enabled goes through
        // writeValue so a null flag is kept.
        dest.writeParcelable(this.settings, flags);
        dest.writeValue(this.enabled);
    }

    protected RecognitionWidgetItem(Parcel in) {
        super(in);
        // Settings is read before enabled, matching the write order, and with
        // SettingRecognitionWidget's class loader so its CREATOR can be found.
        this.settings = in.readParcelable(SettingRecognitionWidget.class.getClassLoader());
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Parcelable.Creator<RecognitionWidgetItem> CREATOR = new Creator<RecognitionWidgetItem>() {
        @Override
        public RecognitionWidgetItem createFromParcel(Parcel source) {
            return new RecognitionWidgetItem(source);
        }

        @Override
        public RecognitionWidgetItem[] newArray(int size) {
            return new RecognitionWidgetItem[size];
        }
    };
}
