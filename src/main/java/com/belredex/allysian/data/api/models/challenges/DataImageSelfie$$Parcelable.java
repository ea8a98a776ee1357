
package com.belredex.allysian.data.api.models.challenges;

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
public class DataImageSelfie$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.challenges.DataImageSelfie>
{

    private com.belredex.allysian.data.api.models.challenges.DataImageSelfie dataImageSelfie$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<DataImageSelfie$$Parcelable>CREATOR = new Creator<DataImageSelfie$$Parcelable>() {


        @Override
        public DataImageSelfie$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new DataImageSelfie$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public DataImageSelfie$$Parcelable[] newArray(int size) {
            return new DataImageSelfie$$Parcelable[size] ;
        }

    }
    ;

    public DataImageSelfie$$Parcelable(com.belredex.allysian.data.api.models.challenges.DataImageSelfie dataImageSelfie$$2) {
        dataImageSelfie$$0 = dataImageSelfie$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(dataImageSelfie$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.challenges.DataImageSelfie dataImageSelfie$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(dataImageSelfie$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(dataImageSelfie$$1));
            parcel$$1 .writeString(dataImageSelfie$$1 .image_name);
            parcel$$1 .writeString(dataImageSelfie$$1 .image_path);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.challenges.DataImageSelfie getParcel() {
        return dataImageSelfie$$0;
    }

    public static com.belredex.allysian.data.api.models.challenges.DataImageSelfie read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.challenges.DataImageSelfie dataImageSelfie$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            dataImageSelfie$$4 = new com.belredex.allysian.data.api.models.challenges.DataImageSelfie();
            identityMap$$1 .put(reservation$$0, dataImageSelfie$$4);
            dataImageSelfie$$4 .image_name = parcel$$3 .readString();
            dataImageSelfie$$4 .image_path = parcel$$3 .readString();
            com.belredex.allysian.data.api.models.challenges.DataImageSelfie dataImageSelfie$$3 = dataImageSelfie$$4;
            identityMap$$1 .put(identity$$1, dataImageSelfie$$3);
            return dataImageSelfie$$3;
        }
    }

}
