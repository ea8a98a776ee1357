
package com.belredex.allysian.data.api.models;

import java.util.ArrayList;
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
public class ActionStatsGroupModel$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.ActionStatsGroupModel>
{

    private com.belredex.allysian.data.api.models.ActionStatsGroupModel actionStatsGroupModel$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ActionStatsGroupModel$$Parcelable>CREATOR = new Creator<ActionStatsGroupModel$$Parcelable>() {


        @Override
        public ActionStatsGroupModel$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ActionStatsGroupModel$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ActionStatsGroupModel$$Parcelable[] newArray(int size) {
            return new ActionStatsGroupModel$$Parcelable[size] ;
        }

    }
    ;

    public ActionStatsGroupModel$$Parcelable(com.belredex.allysian.data.api.models.ActionStatsGroupModel actionStatsGroupModel$$2) {
        actionStatsGroupModel$$0 = actionStatsGroupModel$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(actionStatsGroupModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.ActionStatsGroupModel actionStatsGroupModel$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(actionStatsGroupModel$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(actionStatsGroupModel$$1));
            if (actionStatsGroupModel$$1 .userActionStats == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(actionStatsGroupModel$$1 .userActionStats.size());
                for (com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$0 : actionStatsGroupModel$$1 .userActionStats) {
                    com.belredex.allysian.data.api.models.ActionStatsResponse$UserActionStat$$Parcelable.write(userActionStat$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1 .writeString(actionStatsGroupModel$$1 .imgFilename);
            parcel$$1 .writeLong(actionStatsGroupModel$$1 .totalAction);
            parcel$$1 .writeString(actionStatsGroupModel$$1 .title);
            parcel$$1 .writeString(actionStatsGroupModel$$1 .iconFilename);
            parcel$$1 .writeInt(actionStatsGroupModel$$1 .order);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.ActionStatsGroupModel getParcel() {
        return actionStatsGroupModel$$0;
    }

    public static com.belredex.allysian.data.api.models.ActionStatsGroupModel read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.ActionStatsGroupModel actionStatsGroupModel$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            actionStatsGroupModel$$4 = new com.belredex.allysian.data.api.models.ActionStatsGroupModel();
            identityMap$$1 .put(reservation$$0, actionStatsGroupModel$$4);
            int int$$0 = parcel$$3 .readInt();
            ArrayList<com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    com.belredex.allysian.data.api.models.ActionStatsResponse.UserActionStat userActionStat$$1 = com.belredex.allysian.data.api.models.ActionStatsResponse$UserActionStat$$Parcelable.read(parcel$$3, identityMap$$1);
                    list$$0 .add(userActionStat$$1);
                }
            }
            actionStatsGroupModel$$4 .userActionStats = list$$0;
            actionStatsGroupModel$$4 .imgFilename = parcel$$3 .readString();
            actionStatsGroupModel$$4 .totalAction = parcel$$3 .readLong();
            actionStatsGroupModel$$4 .title = parcel$$3 .readString();
            actionStatsGroupModel$$4 .iconFilename = parcel$$3 .readString();
            actionStatsGroupModel$$4 .order = parcel$$3 .readInt();
            com.belredex.allysian.data.api.models.ActionStatsGroupModel actionStatsGroupModel$$3 = actionStatsGroupModel$$4;
            identityMap$$1 .put(identity$$1, actionStatsGroupModel$$3);
            return actionStatsGroupModel$$3;
        }
    }

}
