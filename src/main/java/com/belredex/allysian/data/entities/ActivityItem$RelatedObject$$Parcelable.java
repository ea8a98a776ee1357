
package com.belredex.allysian.data.entities;

import android.os.Parcelable;
import android.os.Parcelable.Creator;
import com.belredex.allysian.data.api.models.badge.BadgeDetailEntity;
import org.parceler.Generated;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@Generated("org.parceler.ParcelAnnotationProcessor")
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class ActivityItem$RelatedObject$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.ActivityItem.RelatedObject>
{

    private com.belredex.allysian.data.entities.ActivityItem.RelatedObject relatedObject$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ActivityItem$RelatedObject$$Parcelable>CREATOR = new Creator<ActivityItem$RelatedObject$$Parcelable>() {


        @Override
        public ActivityItem$RelatedObject$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ActivityItem$RelatedObject$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ActivityItem$RelatedObject$$Parcelable[] newArray(int size) {
            return new ActivityItem$RelatedObject$$Parcelable[size] ;
        }

    }
    ;

    public ActivityItem$RelatedObject$$Parcelable(com.belredex.allysian.data.entities.ActivityItem.RelatedObject relatedObject$$2) {
        relatedObject$$0 = relatedObject$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(relatedObject$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.ActivityItem.RelatedObject relatedObject$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(relatedObject$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(relatedObject$$1));
            com.belredex.allysian.data.api.models.badge.BadgeDetailEntity$$Parcelable.write(relatedObject$$1 .object_data, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(relatedObject$$1 .object_type);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.ActivityItem.RelatedObject getParcel() {
        return relatedObject$$0;
    }

    public static com.belredex.allysian.data.entities.ActivityItem.RelatedObject read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.ActivityItem.RelatedObject relatedObject$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            relatedObject$$4 = new com.belredex.allysian.data.entities.ActivityItem.RelatedObject();
            identityMap$$1 .put(reservation$$0, relatedObject$$4);
            BadgeDetailEntity badgeDetailEntity$$0 = com.belredex.allysian.data.api.models.badge.BadgeDetailEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            relatedObject$$4 .object_data = badgeDetailEntity$$0;
            relatedObject$$4 .object_type = parcel$$3 .readString();
            com.belredex.allysian.data.entities.ActivityItem.RelatedObject relatedObject$$3 = relatedObject$$4;
            identityMap$$1 .put(identity$$1, relatedObject$$3);
            return relatedObject$$3;
        }
    }

}
