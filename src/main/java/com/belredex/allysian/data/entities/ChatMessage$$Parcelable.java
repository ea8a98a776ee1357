
package com.belredex.allysian.data.entities;

import android.os.Parcelable;
import android.os.Parcelable.Creator;
import com.belredex.allysian.data.entities.ChatMessage.Data;
import org.parceler.Generated;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@Generated("org.parceler.ParcelAnnotationProcessor")
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class ChatMessage$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.ChatMessage>
{

    private com.belredex.allysian.data.entities.ChatMessage chatMessage$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ChatMessage$$Parcelable>CREATOR = new Creator<ChatMessage$$Parcelable>() {


        @Override
        public ChatMessage$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChatMessage$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChatMessage$$Parcelable[] newArray(int size) {
            return new ChatMessage$$Parcelable[size] ;
        }

    }
    ;

    public ChatMessage$$Parcelable(com.belredex.allysian.data.entities.ChatMessage chatMessage$$2) {
        chatMessage$$0 = chatMessage$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(chatMessage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.ChatMessage chatMessage$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(chatMessage$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(chatMessage$$1));
            parcel$$1 .writeInt((chatMessage$$1 .read? 1 : 0));
            parcel$$1 .writeInt((chatMessage$$1 .isError? 1 : 0));
            com.belredex.allysian.data.entities.ChatMessage$Data$$Parcelable.write(chatMessage$$1 .data, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(chatMessage$$1 .sender);
            parcel$$1 .writeInt((chatMessage$$1 .edited? 1 : 0));
            com.belredex.allysian.data.entities.Flags$$Parcelable.write(chatMessage$$1 .flags, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeString(chatMessage$$1 .id);
            parcel$$1 .writeString(chatMessage$$1 .message);
            parcel$$1 .writeInt(chatMessage$$1 .type);
            parcel$$1 .writeDouble(chatMessage$$1 .published_at);
            com.belredex.allysian.data.entities.UserEntity$$Parcelable.write(chatMessage$$1 .user, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeLong(chatMessage$$1 .timeSendMess);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.ChatMessage getParcel() {
        return chatMessage$$0;
    }

    public static com.belredex.allysian.data.entities.ChatMessage read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.ChatMessage chatMessage$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            chatMessage$$4 = new com.belredex.allysian.data.entities.ChatMessage();
            identityMap$$1 .put(reservation$$0, chatMessage$$4);
            chatMessage$$4 .read = (parcel$$3 .readInt() == 1);
            chatMessage$$4 .isError = (parcel$$3 .readInt() == 1);
            Data data$$0 = com.belredex.allysian.data.entities.ChatMessage$Data$$Parcelable.read(parcel$$3, identityMap$$1);
            chatMessage$$4 .data = data$$0;
            chatMessage$$4 .sender = parcel$$3 .readString();
            chatMessage$$4 .edited = (parcel$$3 .readInt() == 1);
            Flags flags$$1 = com.belredex.allysian.data.entities.Flags$$Parcelable.read(parcel$$3, identityMap$$1);
            chatMessage$$4 .flags = flags$$1;
            chatMessage$$4 .id = parcel$$3 .readString();
            chatMessage$$4 .message = parcel$$3 .readString();
            chatMessage$$4 .type = parcel$$3 .readInt();
            chatMessage$$4 .published_at = parcel$$3 .readDouble();
            UserEntity userEntity$$0 = com.belredex.allysian.data.entities.UserEntity$$Parcelable.read(parcel$$3, identityMap$$1);
            chatMessage$$4 .user = userEntity$$0;
            chatMessage$$4 .timeSendMess = parcel$$3 .readLong();
            com.belredex.allysian.data.entities.ChatMessage chatMessage$$3 = chatMessage$$4;
            identityMap$$1 .put(identity$$1, chatMessage$$3);
            return chatMessage$$3;
        }
    }

}
