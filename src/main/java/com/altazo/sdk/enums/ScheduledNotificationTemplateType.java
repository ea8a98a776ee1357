/*
 * Defines an enum with one constant, NULL, which is returned by both getDefaultValue and
 * getNullValue. The static helpers convert names and pass null through instead of throwing.
 * writeToParcel and CREATOR carry the constant as its ordinal int, so both sides rely on the
 * declaration order.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum ScheduledNotificationTemplateType implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(ScheduledNotificationTemplateType e) {
        if (e == null) return null;
        return e.toString();
    }

    /**
     * Only the exact string "NULL" matches. Any other input, null included, gives Java null
     * because the exception from valueOf is caught.
     */
    public static ScheduledNotificationTemplateType valueOfOrNull(String value) {
        try {
            return ScheduledNotificationTemplateType.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<ScheduledNotificationTemplateType> CREATOR = new Parcelable.Creator<ScheduledNotificationTemplateType>() {
        @Override
        public ScheduledNotificationTemplateType createFromParcel(Parcel source) {
            return ScheduledNotificationTemplateType.values()[source.readInt()];
        }

        @Override
        public ScheduledNotificationTemplateType[] newArray(int size) {
            return new ScheduledNotificationTemplateType[size];
        }
    };

    /**
     * With NULL as the only constant, both hooks can only return NULL.
     */
    @Override
    public ScheduledNotificationTemplateType getDefaultValue() {
        return NULL;
    }

    @Override
    public ScheduledNotificationTemplateType getNullValue() {
        return NULL;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.ordinal());
    }
}
