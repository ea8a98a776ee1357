/*
 * Writes and reads an ActivityItem.ObjectID as a key, its strings and a header map. Both methods
 * share one fixed order: channel_title, post_id, level_id, the map, then label, type, tier_id,
 * tier_title, channel_id and url. The map is written as a count (-1 for null) followed by key and
 * value strings. ObjectID also implements Parcelable itself with a different order, so a parcel
 * written by one layout can only be read by the matching reader. ActivityItem$$Parcelable uses
 * ObjectID's own layout for its object_id field.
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

public class ActivityItem$ObjectID$$Parcelable implements Parcelable, ParcelWrapper<ActivityItem.ObjectID> {

    private ActivityItem.ObjectID objectID;

    public ActivityItem$ObjectID$$Parcelable(ActivityItem.ObjectID id) {
        objectID = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A standalone ObjectID gets a fresh IdentityCollection, so its keys start from an empty
        // collection on both sides.
        write(objectID, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityItem.ObjectID id, Parcel parcel, int flags, IdentityCollection identity) {
        // -1 means id has not been written into this parcel yet; any other value sends only the
        // earlier key.
        int key = identity.getKey(id);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(id));
            parcel.writeString(id.channel_title);
            parcel.writeString(id.post_id);
            parcel.writeString(id.level_id);
            // A null map is written as -1 and an empty map as 0, and read restores them as null
            // and an empty HashMap.
            if (id.linkto_headers == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(id.linkto_headers.size());
                // Key then value per entry, in the map's iteration order; read expects strings in
                // exactly these pairs.
                for (Map.Entry<String, String> entry : id.linkto_headers.entrySet()) {
                    parcel.writeString(entry.getKey());
                    parcel.writeString(entry.getValue());
                }
            }
            parcel.writeString(id.label);
            parcel.writeString(id.type);
            parcel.writeString(id.tier_id);
            parcel.writeString(id.tier_title);
            parcel.writeString(id.channel_id);
            parcel.writeString(id.url);
        }
    }

    @Override
    public ActivityItem.ObjectID getParcel() {
        return objectID;
    }

    public static final Parcelable.Creator<ActivityItem$ObjectID$$Parcelable> CREATOR = new Parcelable.Creator<ActivityItem$ObjectID$$Parcelable>() {
        @Override
        public ActivityItem$ObjectID$$Parcelable createFromParcel(Parcel parcel) {
            return new ActivityItem$ObjectID$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ActivityItem$ObjectID$$Parcelable[] newArray(int size) {
            return new ActivityItem$ObjectID$$Parcelable[size];
        }
    };

    public static ActivityItem.ObjectID read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        // A key already in identity returns the object rebuilt for it earlier; a key still
        // reserved raises the loop error.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityItem.ObjectID) identity.get(key);
        }
        int reservation = identity.reserve();
        ActivityItem.ObjectID id = new ActivityItem.ObjectID();
        identity.put(reservation, id);
        id.channel_title = parcel.readString();
        id.post_id = parcel.readString();
        id.level_id = parcel.readString();
        int headerCount = parcel.readInt();
        HashMap<String, String> headers;
        if (headerCount < 0) {
            headers = null;
        } else {
            // The capacity comes from MapsUtil.initialHashMapCapacity applied to the written entry
            // count.
            headers = new HashMap<String, String>(MapsUtil.initialHashMapCapacity(headerCount));
            for (int index = 0; index < headerCount; index++) {
                // Arguments are evaluated left to right, so the key string is consumed before the
                // value string.
                headers.put(parcel.readString(), parcel.readString());
            }
        }
        id.linkto_headers = headers;
        id.label = parcel.readString();
        id.type = parcel.readString();
        id.tier_id = parcel.readString();
        id.tier_title = parcel.readString();
        id.channel_id = parcel.readString();
        id.url = parcel.readString();
        // Registering under the key read at the start lets later references in the same parcel
        // return this instance.
        identity.put(key, id);
        return id;
    }
}
