/*
 * Writes an EventPushNotification into an Android Parcel and rebuilds it. The static write and
 * read carry one IdentityCollection through the nested UserEntity$$Parcelable, so each top-level
 * write or read uses one identity map for the whole graph. A first-seen object is written as its
 * new key and then seven fields: user_id, the nested user, room_id, message, type, icon and resId.
 * A repeat is written as its key alone.
 */
package com.belredex.allysian.event_bus.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.entities.UserEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of EventPushNotification (Parceler generated form). write and read handle the same fields in
 * the same order.
 */
public class EventPushNotification$$Parcelable implements Parcelable, ParcelWrapper<EventPushNotification> {

    private EventPushNotification eventPushNotification$$0;

    public EventPushNotification$$Parcelable(EventPushNotification eventPushNotification) {
        this.eventPushNotification$$0 = eventPushNotification;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(eventPushNotification$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(EventPushNotification eventPushNotification, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 marks an object not yet written in this graph, and any other value is its existing
        // key.
        int identity = identityMap.getKey(eventPushNotification);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(eventPushNotification));
            parcel.writeString(eventPushNotification.user_id);
            // The nested user goes through its own wrapper with the shared map, so a user already
            // written appears as a key only.
            UserEntity$$Parcelable.write(eventPushNotification.user, parcel, flags, identityMap);
            parcel.writeString(eventPushNotification.room_id);
            parcel.writeString(eventPushNotification.message);
            // type and icon are ints. A new field must sit at the same position in read, or every
            // later value is taken from the wrong bytes.
            parcel.writeInt(eventPushNotification.type);
            parcel.writeInt(eventPushNotification.icon);
            parcel.writeString(eventPushNotification.resId);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public EventPushNotification getParcel() {
        return eventPushNotification$$0;
    }

    public static EventPushNotification read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // A known key means this object was rebuilt earlier, so that same instance is returned and
        // shared references stay shared.
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                // A key that is still only reserved has no finished instance, so reading stops
                // with this error.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (EventPushNotification) identityMap.get(identity);
        } else {
            int reservedKey = identityMap.reserve();
            EventPushNotification eventPushNotification = new EventPushNotification();
            // The instance is registered under a reserved key before its fields are read, and
            // under the key from the parcel at the end.
            identityMap.put(reservedKey, eventPushNotification);
            eventPushNotification.user_id = parcel.readString();
            eventPushNotification.user = UserEntity$$Parcelable.read(parcel, identityMap);
            eventPushNotification.room_id = parcel.readString();
            eventPushNotification.message = parcel.readString();
            eventPushNotification.type = parcel.readInt();
            eventPushNotification.icon = parcel.readInt();
            eventPushNotification.resId = parcel.readString();
            identityMap.put(identity, eventPushNotification);
            return eventPushNotification;
        }
    }

    public static final Parcelable.Creator<EventPushNotification$$Parcelable> CREATOR = new Parcelable.Creator<EventPushNotification$$Parcelable>() {
        @Override
        public EventPushNotification$$Parcelable createFromParcel(Parcel parcel) {
            return new EventPushNotification$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public EventPushNotification$$Parcelable[] newArray(int size) {
            return new EventPushNotification$$Parcelable[size];
        }
    };
}
