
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
public class CreateChatRoomRequest$FirstMessage$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage>
{

    private com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage firstMessage$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<CreateChatRoomRequest$FirstMessage$$Parcelable>CREATOR = new Creator<CreateChatRoomRequest$FirstMessage$$Parcelable>() {


        @Override
        public CreateChatRoomRequest$FirstMessage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new CreateChatRoomRequest$FirstMessage$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public CreateChatRoomRequest$FirstMessage$$Parcelable[] newArray(int size) {
            return new CreateChatRoomRequest$FirstMessage$$Parcelable[size] ;
        }

    }
    ;

    public CreateChatRoomRequest$FirstMessage$$Parcelable(com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage firstMessage$$2) {
        firstMessage$$0 = firstMessage$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(firstMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage firstMessage$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(firstMessage$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(firstMessage$$1));
            if (firstMessage$$1 .assets == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(firstMessage$$1 .assets.size());
                for (com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$0 : firstMessage$$1 .assets) {
                    com.belredex.allysian.data.api.models.ChatMessageAsset$$Parcelable.write(chatMessageAsset$$0, parcel$$1, flags$$0, identityMap$$0);
                }
            }
            parcel$$1 .writeString(firstMessage$$1 .message_id);
            parcel$$1 .writeString(firstMessage$$1 .message);
            parcel$$1 .writeInt(firstMessage$$1 .type);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage getParcel() {
        return firstMessage$$0;
    }

    public static com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage firstMessage$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            firstMessage$$4 = new com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage();
            identityMap$$1 .put(reservation$$0, firstMessage$$4);
            int int$$0 = parcel$$3 .readInt();
            ArrayList<com.belredex.allysian.data.api.models.ChatMessageAsset> list$$0;
            if (int$$0 < 0) {
                list$$0 = null;
            } else {
                list$$0 = new ArrayList<com.belredex.allysian.data.api.models.ChatMessageAsset>(int$$0);
                for (int int$$1 = 0; (int$$1 <int$$0); int$$1 ++) {
                    com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$1 = com.belredex.allysian.data.api.models.ChatMessageAsset$$Parcelable.read(parcel$$3, identityMap$$1);
                    list$$0 .add(chatMessageAsset$$1);
                }
            }
            firstMessage$$4 .assets = list$$0;
            firstMessage$$4 .message_id = parcel$$3 .readString();
            firstMessage$$4 .message = parcel$$3 .readString();
            firstMessage$$4 .type = parcel$$3 .readInt();
            com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage firstMessage$$3 = firstMessage$$4;
            identityMap$$1 .put(identity$$1, firstMessage$$3);
            return firstMessage$$3;
        }
    }

}
