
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
public class Contact$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.Contact>
{

    private com.belredex.allysian.data.entities.Contact contact$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<Contact$$Parcelable>CREATOR = new Creator<Contact$$Parcelable>() {


        @Override
        public Contact$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new Contact$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public Contact$$Parcelable[] newArray(int size) {
            return new Contact$$Parcelable[size] ;
        }

    }
    ;

    public Contact$$Parcelable(com.belredex.allysian.data.entities.Contact contact$$2) {
        contact$$0 = contact$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(contact$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.Contact contact$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(contact$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(contact$$1));
            parcel$$1 .writeString(contact$$1 .phone);
            parcel$$1 .writeInt((contact$$1 .isSelected? 1 : 0));
            parcel$$1 .writeString(contact$$1 .last_name);
            parcel$$1 .writeString(contact$$1 .first_name);
            parcel$$1 .writeString(contact$$1 .email);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.Contact getParcel() {
        return contact$$0;
    }

    public static com.belredex.allysian.data.entities.Contact read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.Contact contact$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            contact$$4 = new com.belredex.allysian.data.entities.Contact();
            identityMap$$1 .put(reservation$$0, contact$$4);
            contact$$4 .phone = parcel$$3 .readString();
            contact$$4 .isSelected = (parcel$$3 .readInt() == 1);
            contact$$4 .last_name = parcel$$3 .readString();
            contact$$4 .first_name = parcel$$3 .readString();
            contact$$4 .email = parcel$$3 .readString();
            com.belredex.allysian.data.entities.Contact contact$$3 = contact$$4;
            identityMap$$1 .put(identity$$1, contact$$3);
            return contact$$3;
        }
    }

}
