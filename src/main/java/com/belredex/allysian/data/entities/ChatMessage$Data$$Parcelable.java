
package com.belredex.allysian.data.entities;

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
public class ChatMessage$Data$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.ChatMessage.Data>
{

    private com.belredex.allysian.data.entities.ChatMessage.Data data$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ChatMessage$Data$$Parcelable>CREATOR = new Creator<ChatMessage$Data$$Parcelable>() {


        @Override
        public ChatMessage$Data$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChatMessage$Data$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChatMessage$Data$$Parcelable[] newArray(int size) {
            return new ChatMessage$Data$$Parcelable[size] ;
        }

    }
    ;

    public ChatMessage$Data$$Parcelable(com.belredex.allysian.data.entities.ChatMessage.Data data$$2) {
        data$$0 = data$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(data$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.ChatMessage.Data data$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(data$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(data$$1));
            if (data$$1 .assets == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(data$$1 .assets.size());
                for (com.belredex.allysian.data.entities.AssetData assetData$$0 : data$$1 .assets) {
                    com.belredex.allysian.data.entities.AssetData$$Parcelable.write(assetData$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1 .writeString(data$$1 .caption);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.ChatMessage.Data getParcel() {
        return data$$0;
    }

    public static com.belredex.allysian.data.entities.ChatMessage.Data read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.ChatMessage.Data data$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            data$$4 = new com.belredex.allysian.data.entities.ChatMessage.Data();
            identityMap$$1 .put(reservation$$0, data$$4);
            int int$$0 = parcel$$3 .readInt();
            ArrayList<com.belredex.allysian.data.entities.AssetData> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.belredex.allysian.data.entities.AssetData>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    com.belredex.allysian.data.entities.AssetData assetData$$1 = com.belredex.allysian.data.entities.AssetData$$Parcelable.read(parcel$$3, identityMap$$1);
                    list$$0 .add(assetData$$1);
                }
            }
            data$$4 .assets = list$$0;
            data$$4 .caption = parcel$$3 .readString();
            com.belredex.allysian.data.entities.ChatMessage.Data data$$3 = data$$4;
            identityMap$$1 .put(identity$$1, data$$3);
            return data$$3;
        }
    }

}
