
package com.belredex.allysian.data.api.models;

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
public class ActionStatsResponse$UserActionStat$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat>
{

    private com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ActionStatsResponse$UserActionStat$$Parcelable>CREATOR = new Creator<ActionStatsResponse$UserActionStat$$Parcelable>() {


        @Override
        public ActionStatsResponse$UserActionStat$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ActionStatsResponse$UserActionStat$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ActionStatsResponse$UserActionStat$$Parcelable[] newArray(int size) {
            return new ActionStatsResponse$UserActionStat$$Parcelable[size] ;
        }

    }
    ;

    public ActionStatsResponse$UserActionStat$$Parcelable(com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$2) {
        userActionStat$$0 = userActionStat$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(userActionStat$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(userActionStat$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(userActionStat$$1));
            parcel$$1 .writeString(userActionStat$$1 .imgFilename);
            parcel$$1 .writeLong(userActionStat$$1 .totalAction);
            parcel$$1 .writeString(userActionStat$$1 .title);
            parcel$$1 .writeString(userActionStat$$1 .iconFilename);
            if (userActionStat$$1 .categoryId == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeLong(userActionStat$$1 .categoryId);
            }
            parcel$$1 .writeString(userActionStat$$1 .group);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat getParcel() {
        return userActionStat$$0;
    }

    public static com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            userActionStat$$4 = new com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat();
            identityMap$$1 .put(reservation$$0, userActionStat$$4);
            userActionStat$$4 .imgFilename = parcel$$3 .readString();
            userActionStat$$4 .totalAction = parcel$$3 .readLong();
            userActionStat$$4 .title = parcel$$3 .readString();
            userActionStat$$4 .iconFilename = parcel$$3 .readString();
            int int$$0 = parcel$$3 .readInt();
            Long long$$0;
            if (int$$0 < 0) {
                long$$0 = null;
            } else {
                long$$0 = parcel$$3 .readLong();
            }
            userActionStat$$4 .categoryId = long$$0;
            userActionStat$$4 .group = parcel$$3 .readString();
            com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$3 = userActionStat$$4;
            identityMap$$1 .put(identity$$1, userActionStat$$3);
            return userActionStat$$3;
        }
    }

}
