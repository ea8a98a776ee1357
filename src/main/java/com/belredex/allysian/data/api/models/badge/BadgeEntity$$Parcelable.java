
package com.belredex.allysian.data.api.models.badge;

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
public class BadgeEntity$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.badge.BadgeEntity>
{

    private com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<BadgeEntity$$Parcelable>CREATOR = new Creator<BadgeEntity$$Parcelable>() {


        @Override
        public BadgeEntity$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new BadgeEntity$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public BadgeEntity$$Parcelable[] newArray(int size) {
            return new BadgeEntity$$Parcelable[size] ;
        }

    }
    ;

    public BadgeEntity$$Parcelable(com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity$$2) {
        badgeEntity$$0 = badgeEntity$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(badgeEntity$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(badgeEntity$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(badgeEntity$$1));
            com.belredex.allysian.data.api.models.badge.BadgeDetailEntity$$Parcelable.write(badgeEntity$$1 .data, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeInt(badgeEntity$$1 .object_type);
            parcel$$1 .writeInt((badgeEntity$$1 .redeemed? 1 : 0));
            parcel$$1 .writeString(badgeEntity$$1 .description);
            parcel$$1 .writeInt((badgeEntity$$1 .training? 1 : 0));
            parcel$$1 .writeLong(badgeEntity$$1 .expiration_date);
            parcel$$1 .writeFloat(badgeEntity$$1 .percent);
            parcel$$1 .writeInt((badgeEntity$$1 .prize? 1 : 0));
            parcel$$1 .writeLong(badgeEntity$$1 .redeemed_date);
            parcel$$1 .writeInt((badgeEntity$$1 .redeemable? 1 : 0));
            parcel$$1 .writeInt(badgeEntity$$1 .total_completed);
            parcel$$1 .writeInt((badgeEntity$$1 .earned? 1 : 0));
            parcel$$1 .writeInt((badgeEntity$$1 .expired? 1 : 0));
            parcel$$1 .writeString(badgeEntity$$1 .modified);
            parcel$$1 .writeString(badgeEntity$$1 .id);
            parcel$$1 .writeString(badgeEntity$$1 .text_color);
            parcel$$1 .writeString(badgeEntity$$1 .user);
            parcel$$1 .writeString(badgeEntity$$1 .remaining_days);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.badge.BadgeEntity getParcel() {
        return badgeEntity$$0;
    }

    public static com.belredex.allysian.data.api.models.badge.BadgeEntity read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            badgeEntity$$4 = new com.belredex.allysian.data.api.models.badge.BadgeEntity();
            identityMap$$1 .put(reservation$$0, badgeEntity$$4);
            BadgeDetailEntity badgeDetailEntity$$0 = com.belredex.allysian.data.api.models.badge.BadgeDetailEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            badgeEntity$$4 .data = badgeDetailEntity$$0;
            badgeEntity$$4 .object_type = parcel$$3 .readInt();
            badgeEntity$$4 .redeemed = (parcel$$3 .readInt() == 1);
            badgeEntity$$4 .description = parcel$$3 .readString();
            badgeEntity$$4 .training = (parcel$$3 .readInt() == 1);
            badgeEntity$$4 .expiration_date = parcel$$3 .readLong();
            badgeEntity$$4 .percent = parcel$$3 .readFloat();
            badgeEntity$$4 .prize = (parcel$$3 .readInt() == 1);
            badgeEntity$$4 .redeemed_date = parcel$$3 .readLong();
            badgeEntity$$4 .redeemable = (parcel$$3 .readInt() == 1);
            badgeEntity$$4 .total_completed = parcel$$3 .readInt();
            badgeEntity$$4 .earned = (parcel$$3 .readInt() == 1);
            badgeEntity$$4 .expired = (parcel$$3 .readInt() == 1);
            badgeEntity$$4 .modified = parcel$$3 .readString();
            badgeEntity$$4 .id = parcel$$3 .readString();
            badgeEntity$$4 .text_color = parcel$$3 .readString();
            badgeEntity$$4 .user = parcel$$3 .readString();
            badgeEntity$$4 .remaining_days = parcel$$3 .readString();
            com.belredex.allysian.data.api.models.badge.BadgeEntity badgeEntity$$3 = badgeEntity$$4;
            identityMap$$1 .put(identity$$1, badgeEntity$$3);
            return badgeEntity$$3;
        }
    }

}
