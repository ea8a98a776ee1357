/*
 * Writes and reads an ActivityItem.LinkTo as a key followed by its strings and its header map, in
 * one fixed order that both methods share. The map is written as a count, -1 for null and 0 for
 * empty, followed by one key string and one value string per entry; read rebuilds it as a HashMap.
 * Within one IdentityCollection, a LinkTo written a second time is reduced to its key.
 * ActivityItem$$Parcelable.write and read call the static helpers with the parent's collection,
 * while writeToParcel and CREATOR start a fresh one for a standalone LinkTo.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityItem$LinkTo$$Parcelable implements Parcelable, ParcelWrapper<ActivityItem.LinkTo> {

    private ActivityItem.LinkTo linkTo;

    public ActivityItem$LinkTo$$Parcelable(ActivityItem.LinkTo to) {
        linkTo = to;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(linkTo, parcel, flags, new IdentityCollection());
    }

    /**
     * to is registered in identity before its fields are written, so the key placed in the parcel
     * is the one the reader registers the rebuilt LinkTo under.
     */
    public static void write(ActivityItem.LinkTo to, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(to);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(to));
            parcel.writeString(to.channel_title);
            parcel.writeString(to.post_id);
            parcel.writeString(to.level_id);
            if (to.linkto_headers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(to.linkto_headers.size());
                // Entries go out in the map's iteration order. The rebuilt HashMap keeps the same
                // pairs, but not necessarily that order.
                for (Map.Entry<String, String> entry : to.linkto_headers.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(to.title);
            parcel.writeString(to.tier_id);
            parcel.writeString(to.value);
            parcel.writeString(to.tier_title);
            parcel.writeString(to.channel_id);
            parcel.writeString(to.url);
        }
    }

    @Override
    public ActivityItem.LinkTo getParcel() {
        return linkTo;
    }

    public static final Parcelable.Creator<ActivityItem$LinkTo$$Parcelable> CREATOR = new Parcelable.Creator<ActivityItem$LinkTo$$Parcelable>() {
        @Override
        public ActivityItem$LinkTo$$Parcelable createFromParcel(Parcel parcel) {
            return new ActivityItem$LinkTo$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ActivityItem$LinkTo$$Parcelable[] newArray(int size) {
            return new ActivityItem$LinkTo$$Parcelable[size];
        }
    };

    public static ActivityItem.LinkTo read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key seen earlier in this parcel returns the LinkTo already rebuilt; a
            // still-reserved key raises the loop error.
            return (ActivityItem.LinkTo) identity.get(key);
        }
        int reservation = identity.reserve();
        ActivityItem.LinkTo to = new ActivityItem.LinkTo();
        identity.put(reservation, to);
        to.channel_title = parcel.readString();
        to.post_id = parcel.readString();
        to.level_id = parcel.readString();
        int headerCount = parcel.readInt();
        HashMap<String, String> headers;
        if (headerCount < 0) {
            headers = null;
        } else {
            // MapsUtil.initialHashMapCapacity derives the starting capacity from the entry count
            // written by write.
            headers = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(headerCount));
            for (int index = 0; index < headerCount; index++) {
                // Java evaluates arguments left to right, so the first readString is the key and
                // the second the value, matching the write order.
                headers.put(parcel.readString(), parcel.readString());
            }
        }
        to.linkto_headers = headers;
        to.title = parcel.readString();
        to.tier_id = parcel.readString();
        to.value = parcel.readString();
        to.tier_title = parcel.readString();
        to.channel_id = parcel.readString();
        to.url = parcel.readString();
        // Registering under the key read at the start lets later references in the same parcel
        // resolve to this instance.
        identity.put(key, to);
        return to;
    }
}
