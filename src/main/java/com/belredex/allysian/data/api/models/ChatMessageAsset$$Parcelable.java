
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
public class ChatMessageAsset$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.ChatMessageAsset>
{

    private com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ChatMessageAsset$$Parcelable>CREATOR = new Creator<ChatMessageAsset$$Parcelable>() {


        @Override
        public ChatMessageAsset$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChatMessageAsset$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChatMessageAsset$$Parcelable[] newArray(int size) {
            return new ChatMessageAsset$$Parcelable[size] ;
        }

    }
    ;

    public ChatMessageAsset$$Parcelable(com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$2) {
        chatMessageAsset$$0 = chatMessageAsset$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(chatMessageAsset$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(chatMessageAsset$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(chatMessageAsset$$1));
            parcel$$1 .writeString(chatMessageAsset$$1 .asset_id);
            parcel$$1 .writeString(chatMessageAsset$$1 .uuid);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.ChatMessageAsset getParcel() {
        return chatMessageAsset$$0;
    }

    public static com.belredex.allysian.data.api.models.ChatMessageAsset read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            chatMessageAsset$$4 = new com.belredex.allysian.data.api.models.ChatMessageAsset();
            identityMap$$1 .put(reservation$$0, chatMessageAsset$$4);
            chatMessageAsset$$4 .asset_id = parcel$$3 .readString();
            chatMessageAsset$$4 .uuid = parcel$$3 .readString();
            com.belredex.allysian.data.api.models.ChatMessageAsset chatMessageAsset$$3 = chatMessageAsset$$4;
            identityMap$$1 .put(identity$$1, chatMessageAsset$$3);
            return chatMessageAsset$$3;
        }
    }

}
