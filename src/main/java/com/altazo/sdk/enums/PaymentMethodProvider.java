/*
 * Defines a one-constant enum, NULL, that implements IAltazoEnum and Parcelable. The static
 * helpers pass null through instead of throwing. For parceling, writeToParcel and
 * CREATOR.createFromParcel both use the constant's ordinal.
 */
package com.altazo.sdk.enums;

import android.os.Parcel;
import android.os.Parcelable;

import com.altazo.sdk.interfaces.IAltazoEnum;

public enum PaymentMethodProvider implements IAltazoEnum, Parcelable {
    NULL;

    public static String toStringOrNull(PaymentMethodProvider e) {
        if (e == null) return null;
        return e.toString();
    }

    public static PaymentMethodProvider valueOfOrNull(String value) {
        try {
            return PaymentMethodProvider.valueOf(value);
        } catch (Exception e) {
            return null;
        }
    }

    public static final Parcelable.Creator<PaymentMethodProvider> CREATOR = new Parcelable.Creator<PaymentMethodProvider>() {
        @Override
        public PaymentMethodProvider createFromParcel(Parcel source) {
            // NULL is the only constant, so its ordinal is 0 and 0 is the only int this can
            // decode. Any other int falls outside values() and throws
            // ArrayIndexOutOfBoundsException.
            return PaymentMethodProvider.values()[source.readInt()];
        }

        @Override
        public PaymentMethodProvider[] newArray(int size) {
            return new PaymentMethodProvider[size];
        }
    };

    @Override
    public PaymentMethodProvider getDefaultValue() {
        return NULL;
    }

    @Override
    public PaymentMethodProvider getNullValue() {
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
