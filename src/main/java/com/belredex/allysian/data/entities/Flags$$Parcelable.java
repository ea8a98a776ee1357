
package com.belredex.allysian.data.entities;

import android.os.Parcelable;
import android.os.Parcelable.Creator;
import org.parceler.Generated;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@Generated("org.parceler.ParcelAnnotationProcessor")
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class Flags$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.Flags>
{

    private com.belredex.allysian.data.entities.Flags flags$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<Flags$$Parcelable>CREATOR = new Creator<Flags$$Parcelable>() {


        @Override
        public Flags$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Flags$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Flags$$Parcelable[] newArray(int size) {
            return new Flags$$Parcelable[size] ;
        }

    }
    ;

    public Flags$$Parcelable(com.belredex.allysian.data.entities.Flags flags$$3) {
        flags$$0 = flags$$3;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(flags$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.Flags flags$$1, android.os.Parcel parcel$$1, int flags$$2, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(flags$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(flags$$1));
            parcel$$1 .writeInt((flags$$1 .show_avatar? 1 : 0));
            parcel$$1 .writeInt((flags$$1 .show_name? 1 : 0));
            parcel$$1 .writeInt((flags$$1 .show_timestamp? 1 : 0));
            parcel$$1 .writeInt((flags$$1 .show_arrow? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.Flags getParcel() {
        return flags$$0;
    }

    public static com.belredex.allysian.data.entities.Flags read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.Flags flags$$5;
            int reservation$$0 = identityMap$$1 .reserve();
            flags$$5 = new com.belredex.allysian.data.entities.Flags();
            identityMap$$1 .put(reservation$$0, flags$$5);
            flags$$5 .show_avatar = (parcel$$3 .readInt() == 1);
            flags$$5 .show_name = (parcel$$3 .readInt() == 1);
            flags$$5 .show_timestamp = (parcel$$3 .readInt() == 1);
            flags$$5 .show_arrow = (parcel$$3 .readInt() == 1);
            com.belredex.allysian.data.entities.Flags flags$$4 = flags$$5;
            identityMap$$1 .put(identity$$1, flags$$4);
            return flags$$4;
        }
    }

}
