/*
 * Writes a NewChatMessageEvent into an Android Parcel and rebuilds it. The static write and read
 * carry one IdentityCollection through the nested ChatMessage$$Parcelable, so each top-level
 * writeToParcel or createFromParcel uses one identity map for the whole graph. A first-seen event
 * becomes its key followed by id, t, room_id, user_id and the nested message. A repeat is written
 * as its key alone.
 */
package com.belredex.allysian.event_bus.socket;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.ChatMessage$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of NewChatMessageEvent (Parceler generated form). write and read handle the same fields in
 * the same order.
 */
public class NewChatMessageEvent$$Parcelable implements Parcelable, ParcelWrapper<NewChatMessageEvent> {

    private NewChatMessageEvent newChatMessageEvent$$0;

    public NewChatMessageEvent$$Parcelable(NewChatMessageEvent newChatMessageEvent) {
        this.newChatMessageEvent$$0 = newChatMessageEvent;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(newChatMessageEvent$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(NewChatMessageEvent newChatMessageEvent, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means the event has not been written yet, and any other value means only that
        // existing key is stored.
        int identity = identityMap.getKey(newChatMessageEvent);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(newChatMessageEvent));
            parcel.writeString(newChatMessageEvent.id);
            // t is an int written between strings. read must take it at the same position, or the
            // strings after it shift.
            parcel.writeInt(newChatMessageEvent.t);
            parcel.writeString(newChatMessageEvent.room_id);
            parcel.writeString(newChatMessageEvent.user_id);
            // The nested message shares the identity map, so a message already in the graph is
            // written as a key only.
            ChatMessage$$Parcelable.write(newChatMessageEvent.message, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public NewChatMessageEvent getParcel() {
        return newChatMessageEvent$$0;
    }

    public static NewChatMessageEvent read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A key that is reserved but not yet filled has no finished instance, so reading
                // stops here.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (NewChatMessageEvent) identityMap.get(identity);
        } else {
            int reservedKey = identityMap.reserve();
            NewChatMessageEvent newChatMessageEvent = new NewChatMessageEvent();
            // The instance is registered before its fields are read, then again under the key from
            // the parcel once they are set.
            identityMap.put(reservedKey, newChatMessageEvent);
            newChatMessageEvent.id = parcel.readString();
            newChatMessageEvent.t = parcel.readInt();
            newChatMessageEvent.room_id = parcel.readString();
            newChatMessageEvent.user_id = parcel.readString();
            newChatMessageEvent.message = ChatMessage$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, newChatMessageEvent);
            return newChatMessageEvent;
        }
    }

    public static final Parcelable.Creator<NewChatMessageEvent$$Parcelable> CREATOR = new Parcelable.Creator<NewChatMessageEvent$$Parcelable>() {
        @Override
        public NewChatMessageEvent$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read begins with an empty map, as writeToParcel does.
            return new NewChatMessageEvent$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public NewChatMessageEvent$$Parcelable[] newArray(int size) {
            return new NewChatMessageEvent$$Parcelable[size];
        }
    };
}
