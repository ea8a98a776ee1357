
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
public class ActivityItem$Icon$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.ActivityItem.Icon>
{

    private com.belredex.allysian.data.entities.ActivityItem.Icon icon$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ActivityItem$Icon$$Parcelable>CREATOR = new Creator<ActivityItem$Icon$$Parcelable>() {


        @Override
        public ActivityItem$Icon$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ActivityItem$Icon$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ActivityItem$Icon$$Parcelable[] newArray(int size) {
            return new ActivityItem$Icon$$Parcelable[size] ;
        }

    }
    ;

    public ActivityItem$Icon$$Parcelable(com.belredex.allysian.data.entities.ActivityItem.Icon icon$$2) {
        icon$$0 = icon$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(icon$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.ActivityItem.Icon icon$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(icon$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(icon$$1));
            parcel$$1 .writeString(icon$$1 .svg_name);
            parcel$$1 .writeString(icon$$1 .png_name);
            parcel$$1 .writeString(icon$$1 .png_path);
            parcel$$1 .writeString(icon$$1 .svg_path);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.ActivityItem.Icon getParcel() {
        return icon$$0;
    }

    public static com.belredex.allysian.data.entities.ActivityItem.Icon read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.ActivityItem.Icon icon$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            icon$$4 = new com.belredex.allysian.data.entities.ActivityItem.Icon();
            identityMap$$1 .put(reservation$$0, icon$$4);
            icon$$4 .svg_name = parcel$$3 .readString();
            icon$$4 .png_name = parcel$$3 .readString();
            icon$$4 .png_path = parcel$$3 .readString();
            icon$$4 .svg_path = parcel$$3 .readString();
            com.belredex.allysian.data.entities.ActivityItem.Icon icon$$3 = icon$$4;
            identityMap$$1 .put(identity$$1, icon$$3);
            return icon$$3;
        }
    }

}
