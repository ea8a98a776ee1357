/*
 * Writes a Badge into a Parcel and reads it back. An IdentityCollection lets an instance met twice
 * in one object graph be written once and referred to by its key after that. write emits an int
 * key and, for a new instance, its id followed by the nested BadgeEntity; read consumes that same
 * sequence.
 */
package com.belredex.allysian.ui.home.contests.badges;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.api.models.badge.BadgeEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of Badge (Parceler generated form). write and read handle the same fields in
 * the same order.
 */
public class Badge$$Parcelable implements Parcelable, ParcelWrapper<Badge> {

    private Badge badge$$0;

    public Badge$$Parcelable(Badge badge) {
        this.badge$$0 = badge;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(badge$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Badge badge, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written; an instance already written is sent as
        // its key alone.
        int identity = identityMap.getKey(badge);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The key assigned by put goes out before the fields, so the reader can register the
            // instance before it reads the nested objects.
            parcel.writeInt(identityMap.put(badge));
            parcel.writeString(badge.id);
            BadgeEntity$$Parcelable.write(badge.badge, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public Badge getParcel() {
        return badge$$0;
    }

    public static Badge read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved key belongs to an object still being built, so getting it back here means
            // a cycle that cannot be resolved.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Badge) identityMap.get(identity);
        } else {
            // The empty Badge is registered under a reserved key before its fields are read, so a
            // nested object pointing back to it gets this same instance.
            int reservedKey = identityMap.reserve();
            Badge badge = new Badge();
            identityMap.put(reservedKey, badge);
            badge.id = parcel.readString();
            badge.badge = BadgeEntity$$Parcelable.read(parcel, identityMap);
            // Also filed under the key read from the parcel, so later references carrying that key
            // return this instance.
            identityMap.put(identity, badge);
            return badge;
        }
    }

    public static final Parcelable.Creator<Badge$$Parcelable> CREATOR = new Parcelable.Creator<Badge$$Parcelable>() {
        @Override
        public Badge$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection for each top-level read matches the fresh one
            // writeToParcel uses.
            return new Badge$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Badge$$Parcelable[] newArray(int size) {
            return new Badge$$Parcelable[size];
        }
    };
}
