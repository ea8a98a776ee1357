/*
 * Writes a WinBadge into an Android Parcel and rebuilds it. writeToParcel and CREATOR each start
 * an empty IdentityCollection and hand it to the static write and read. The nested
 * BadgeEntity$$Parcelable gets the same collection, so the whole object graph shares one identity
 * map. An object met again is stored as its key alone.
 */
package com.belredex.allysian.event_bus.badges;

import android.os.Parcel;
import android.os.Parcelable;

import com.belredex.allysian.data.api.models.badge.BadgeEntity$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper of WinBadge (Parceler generated form). write and read handle the same fields in
 * the same order.
 */
public class WinBadge$$Parcelable implements Parcelable, ParcelWrapper<WinBadge> {

    private WinBadge winBadge$$0;

    public WinBadge$$Parcelable(WinBadge winBadge) {
        this.winBadge$$0 = winBadge;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(winBadge$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(WinBadge winBadge, Parcel parcel, int flags, IdentityCollection identityMap) {
        // A result of -1 means this object has not yet been written in this graph.
        int identity = identityMap.getKey(winBadge);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            // The new key goes in before the fields, so read sees it first and can tell a fresh
            // object from a repeat.
            parcel.writeInt(identityMap.put(winBadge));
            parcel.writeString(winBadge.id);
            parcel.writeString(winBadge.type);
            // The nested badge uses the same identity map, so a badge already written appears as a
            // key only.
            BadgeEntity$$Parcelable.write(winBadge.badge, parcel, flags, identityMap);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public WinBadge getParcel() {
        return winBadge$$0;
    }

    public static WinBadge read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (WinBadge) identityMap.get(identity);
        } else {
            // The new instance is registered under a reserved key before its fields are read, and
            // under the key from the parcel once they are set.
            int reservedKey = identityMap.reserve();
            WinBadge winBadge = new WinBadge();
            identityMap.put(reservedKey, winBadge);
            winBadge.id = parcel.readString();
            winBadge.type = parcel.readString();
            winBadge.badge = BadgeEntity$$Parcelable.read(parcel, identityMap);
            identityMap.put(identity, winBadge);
            return winBadge;
        }
    }

    public static final Parcelable.Creator<WinBadge$$Parcelable> CREATOR = new Parcelable.Creator<WinBadge$$Parcelable>() {
        @Override
        public WinBadge$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts from an empty map, as writeToParcel does.
            return new WinBadge$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public WinBadge$$Parcelable[] newArray(int size) {
            return new WinBadge$$Parcelable[size];
        }
    };
}
