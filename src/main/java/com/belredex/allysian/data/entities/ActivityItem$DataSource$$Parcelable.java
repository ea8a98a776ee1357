/*
 * Writes and reads an ActivityItem.DataSource with the keyed scheme used for ActivityItem. Both
 * sides handle, in the same order, a key, then active, id, text, the nested user and timestamp.
 * The user passes through UserEntity$$Parcelable with the caller's IdentityCollection, so a user
 * shared with other parts of the graph is written once and restored as one instance.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ActivityItem$DataSource$$Parcelable implements Parcelable, ParcelWrapper<ActivityItem.DataSource> {

    private ActivityItem.DataSource dataSource;

    public ActivityItem$DataSource$$Parcelable(ActivityItem.DataSource source) {
        dataSource = source;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(dataSource, parcel, flags, new IdentityCollection());
    }

    public static void write(ActivityItem.DataSource source, Parcel parcel, int flags, IdentityCollection identity) {
        int key = identity.getKey(source);
        if (key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identity.put(source));
            // active is a primitive, written as 1 or 0 with no null marker; read turns any value
            // other than 1 into false.
            parcel.writeInt(source.active ? 1 : 0);
            // id is a primitive long, so there is no null case and no marker.
            parcel.writeLong(source.id);
            parcel.writeString(source.text);
            UserEntity$$Parcelable.write(source.user, parcel, flags, identity);
            parcel.writeString(source.timestamp);
        }
    }

    @Override
    public ActivityItem.DataSource getParcel() {
        return dataSource;
    }

    public static final Parcelable.Creator<ActivityItem$DataSource$$Parcelable> CREATOR = new Parcelable.Creator<ActivityItem$DataSource$$Parcelable>() {
        @Override
        public ActivityItem$DataSource$$Parcelable createFromParcel(Parcel parcel) {
            return new ActivityItem$DataSource$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public ActivityItem$DataSource$$Parcelable[] newArray(int size) {
            return new ActivityItem$DataSource$$Parcelable[size];
        }
    };

    public static ActivityItem.DataSource read(Parcel parcel, IdentityCollection identity) {
        int key = parcel.readInt();
        // A known key returns the instance rebuilt earlier; a key that is still reserved raises
        // the instance-loop error instead.
        if (identity.containsKey(key)) {
            if (identity.isReserved(key)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ActivityItem.DataSource) identity.get(key);
        }
        int reservation = identity.reserve();
        ActivityItem.DataSource source = new ActivityItem.DataSource();
        identity.put(reservation, source);
        source.active = parcel.readInt() == 1;
        source.id = parcel.readLong();
        source.text = parcel.readString();
        source.user = UserEntity$$Parcelable.read(parcel, identity);
        source.timestamp = parcel.readString();
        // Registering under the written key once the object is complete lets later back-references
        // return it.
        identity.put(key, source);
        return source;
    }
}
