/*
 * Turns a UserEntity into an Android Parcel and back, and wraps the instance so it can go anywhere
 * a Parcelable is expected. writeToParcel and CREATOR each start a fresh org.parceler
 * IdentityCollection and pass it to the static write and read methods. Those two methods share it
 * to track the instances already handled in one parcel. write emits an identity number and, the
 * first time it sees an instance, every field in a fixed sequence; read consumes exactly that
 * sequence, so the two must stay in step field for field.
 */
package com.belredex.allysian.data.entities;

import android.os.Parcel;
import android.os.Parcelable;

public class UserEntity$$Parcelable
    implements Parcelable, org.parceler.ParcelWrapper<com.belredex.allysian.data.entities.UserEntity>
{

    /**
     * The wrapped instance, set by the constructor or by CREATOR and returned as is by getParcel.
     */
    private com.belredex.allysian.data.entities.UserEntity userEntity$$0;

    /**
     * The Android framework looks up this public static final field by the name CREATOR to rebuild
     * the wrapper, so its name and modifiers must not change.
     */
    public final static Creator<UserEntity$$Parcelable> CREATOR = new Creator<UserEntity$$Parcelable>() {


        @Override
        public UserEntity$$Parcelable createFromParcel(Parcel parcel$$0) {
            // A new IdentityCollection per parcel keeps identity numbers from one unparcelling
            // apart from any other.
            return new UserEntity$$Parcelable(read(parcel$$0, new org.parceler.IdentityCollection()));
        }

        @Override
        public UserEntity$$Parcelable[] newArray(int size) {
            return new UserEntity$$Parcelable[size] ;
        }

    }
    ;

    public UserEntity$$Parcelable(com.belredex.allysian.data.entities.UserEntity userEntity$$2) {
        userEntity$$0 = userEntity$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        // Identity tracking starts afresh for each top-level write; flags is passed along, but
        // none of the field writes use it.
        write(userEntity$$0, parcel$$1, flags, new org.parceler.IdentityCollection());
    }

    /**
     * Callers that write several related objects into one parcel pass the same identityMap, so a
     * repeated instance is written only once.
     */
    public static void write(com.belredex.allysian.data.entities.UserEntity userEntity$$3, Parcel parcel$$2, int flags$$0, org.parceler.IdentityCollection identityMap$$0) {
        int identity$$1 = identityMap$$0 .getKey(userEntity$$3);
        // A result other than -1 means this instance was already written with this collection, so
        // only its identity number goes out, and read resolves that number back to the same
        // object.
        if (identity$$1 != -1) {
            parcel$$2 .writeInt(identity$$1);
        } else {
            // First sighting: put registers the instance and returns the number written ahead of
            // the fields, which read later uses as the key for the rebuilt object.
            parcel$$2 .writeInt(identityMap$$0 .put(userEntity$$3));
            // This field sequence differs from the declaration order in UserEntity. A field added,
            // removed or moved here must change at the same position in read, or every later value
            // is read from the wrong place.
            parcel$$2 .writeString(userEntity$$3 .country);
            parcel$$2 .writeString(userEntity$$3 .hashkey);
            // Booleans go out as 1 or 0, because read turns an int back into true only when it
            // equals 1.
            parcel$$2 .writeInt(((userEntity$$3 .admin_world)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .planet_id);
            parcel$$2 .writeString(userEntity$$3 .bio);
            parcel$$2 .writeString(userEntity$$3 .image_name_large);
            parcel$$2 .writeString(userEntity$$3 .image_name);
            parcel$$2 .writeString(userEntity$$3 .userEnvId);
            parcel$$2 .writeLong(userEntity$$3 .id);
            parcel$$2 .writeString(userEntity$$3 .state);
            parcel$$2 .writeString(userEntity$$3 .generation);
            parcel$$2 .writeInt(((userEntity$$3 .equalsFirstName)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .sign_ups);
            parcel$$2 .writeInt(((userEntity$$3 .is_permission_pending)?1 :0));
            parcel$$2 .writeInt(((userEntity$$3 .isHide)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .tags);
            parcel$$2 .writeString(userEntity$$3 .country_code);
            parcel$$2 .writeString(userEntity$$3 .user_id);
            parcel$$2 .writeString(userEntity$$3 .phone);
            // blocked_me, blocked and leaderboard_rank are primitive ints, so they need no null
            // marker.
            parcel$$2 .writeInt(userEntity$$3 .blocked_me);
            parcel$$2 .writeInt(((userEntity$$3 .is_album_owner)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .phone_number);
            parcel$$2 .writeString(userEntity$$3 .world_id);
            parcel$$2 .writeInt(((userEntity$$3 .isHolderUser)?1 :0));
            // gender is a boxed Integer, so a marker int comes before it. Null writes just -1,
            // while gender 2 writes 1 and then 2, and read skips the value when the marker is
            // negative.
            if (userEntity$$3 .gender == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeInt(userEntity$$3 .gender);
            }
            parcel$$2 .writeString(userEntity$$3 .city);
            parcel$$2 .writeString(userEntity$$3 .timezone);
            parcel$$2 .writeInt(((userEntity$$3 .isBlocked)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .leaderboard_points);
            parcel$$2 .writeString(userEntity$$3 .shares);
            parcel$$2 .writeString(userEntity$$3 .ripples);
            parcel$$2 .writeString(userEntity$$3 .image_name_med);
            parcel$$2 .writeInt(userEntity$$3 .blocked);
            parcel$$2 .writeInt(((userEntity$$3 .canViewAllContent)?1 :0));
            parcel$$2 .writeInt(((userEntity$$3 .isSelected)?1 :0));
            parcel$$2 .writeInt(userEntity$$3 .leaderboard_rank);
            parcel$$2 .writeInt(((userEntity$$3 .isBEadmin)?1 :0));
            parcel$$2 .writeInt(((userEntity$$3 .isFriend)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .first_name);
            parcel$$2 .writeString(userEntity$$3 .email);
            parcel$$2 .writeInt(((userEntity$$3 .admin_planet)?1 :0));
            parcel$$2 .writeString(userEntity$$3 .last_name);
            parcel$$2 .writeInt(((userEntity$$3 .is_permission_admin)?1 :0));
            parcel$$2 .writeInt(((userEntity$$3 .is_ca)?1 :0));
            parcel$$2 .writeInt(((userEntity$$3 .is_blocked)?1 :0));
            // connection_id uses the same -1 or 1 marker, followed by a long instead of an int.
            if (userEntity$$3 .connection_id == null) {
                parcel$$2 .writeInt(-1);
            } else {
                parcel$$2 .writeInt(1);
                parcel$$2 .writeLong(userEntity$$3 .connection_id);
            }
            parcel$$2 .writeString(userEntity$$3 .image_path);
            parcel$$2 .writeString(userEntity$$3 .location);
            parcel$$2 .writeString(userEntity$$3 .image_name_small);
            parcel$$2 .writeInt(((userEntity$$3 .is_friend)?1 :0));
            parcel$$2 .writeInt(((userEntity$$3 .is_sa)?1 :0));
        }
    }

    @Override
    public com.belredex.allysian.data.entities.UserEntity getParcel() {
        return userEntity$$0;
    }

    /**
     * Reverses write. The first int is an identity number: either a back-reference to an object
     * already rebuilt from this parcel, or the key for a new object whose fields follow.
     */
    public static com.belredex.allysian.data.entities.UserEntity read(Parcel parcel$$3, org.parceler.IdentityCollection identityMap$$1) {
        int identity$$2 = parcel$$3 .readInt();
        // A known identity that is still only reserved is treated as an instance loop, and reading
        // stops with ParcelerRuntimeException. Otherwise the earlier object is returned, so shared
        // references stay shared.
        if (identityMap$$1 .containsKey(identity$$2)) {
            if (identityMap$$1 .isReserved(identity$$2)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.belredex.allysian.data.entities.UserEntity) identityMap$$1 .get(identity$$2));
        } else {
            // The empty entity is stored under a fresh reservation before any field is read, so a
            // lookup during reading finds an instance rather than a bare reservation.
            int reservation$$0 = identityMap$$1 .reserve();
            com.belredex.allysian.data.entities.UserEntity userEntity$$1 = new com.belredex.allysian.data.entities.UserEntity();
            identityMap$$1 .put(reservation$$0, userEntity$$1);
            userEntity$$1 .country = parcel$$3 .readString();
            userEntity$$1 .hashkey = parcel$$3 .readString();
            // Only exactly 1 reads as true; any other int, 0 included, gives false.
            userEntity$$1 .admin_world = (parcel$$3 .readInt() == 1);
            userEntity$$1 .planet_id = parcel$$3 .readString();
            userEntity$$1 .bio = parcel$$3 .readString();
            userEntity$$1 .image_name_large = parcel$$3 .readString();
            userEntity$$1 .image_name = parcel$$3 .readString();
            userEntity$$1 .userEnvId = parcel$$3 .readString();
            userEntity$$1 .id = parcel$$3 .readLong();
            userEntity$$1 .state = parcel$$3 .readString();
            userEntity$$1 .generation = parcel$$3 .readString();
            userEntity$$1 .equalsFirstName = (parcel$$3 .readInt() == 1);
            userEntity$$1 .sign_ups = parcel$$3 .readString();
            userEntity$$1 .is_permission_pending = (parcel$$3 .readInt() == 1);
            userEntity$$1 .isHide = (parcel$$3 .readInt() == 1);
            userEntity$$1 .tags = parcel$$3 .readString();
            userEntity$$1 .country_code = parcel$$3 .readString();
            userEntity$$1 .user_id = parcel$$3 .readString();
            userEntity$$1 .phone = parcel$$3 .readString();
            userEntity$$1 .blocked_me = parcel$$3 .readInt();
            userEntity$$1 .is_album_owner = (parcel$$3 .readInt() == 1);
            userEntity$$1 .phone_number = parcel$$3 .readString();
            userEntity$$1 .world_id = parcel$$3 .readString();
            userEntity$$1 .isHolderUser = (parcel$$3 .readInt() == 1);
            // A negative marker leaves gender null without consuming a value; write only ever
            // produces -1 as a negative marker.
            int int$$0 = parcel$$3 .readInt();
            userEntity$$1 .gender = ((int$$0 < 0)?null:parcel$$3 .readInt());
            userEntity$$1 .city = parcel$$3 .readString();
            userEntity$$1 .timezone = parcel$$3 .readString();
            userEntity$$1 .isBlocked = (parcel$$3 .readInt() == 1);
            userEntity$$1 .leaderboard_points = parcel$$3 .readString();
            userEntity$$1 .shares = parcel$$3 .readString();
            userEntity$$1 .ripples = parcel$$3 .readString();
            userEntity$$1 .image_name_med = parcel$$3 .readString();
            userEntity$$1 .blocked = parcel$$3 .readInt();
            userEntity$$1 .canViewAllContent = (parcel$$3 .readInt() == 1);
            userEntity$$1 .isSelected = (parcel$$3 .readInt() == 1);
            userEntity$$1 .leaderboard_rank = parcel$$3 .readInt();
            userEntity$$1 .isBEadmin = (parcel$$3 .readInt() == 1);
            userEntity$$1 .isFriend = (parcel$$3 .readInt() == 1);
            userEntity$$1 .first_name = parcel$$3 .readString();
            userEntity$$1 .email = parcel$$3 .readString();
            userEntity$$1 .admin_planet = (parcel$$3 .readInt() == 1);
            userEntity$$1 .last_name = parcel$$3 .readString();
            userEntity$$1 .is_permission_admin = (parcel$$3 .readInt() == 1);
            userEntity$$1 .is_ca = (parcel$$3 .readInt() == 1);
            userEntity$$1 .is_blocked = (parcel$$3 .readInt() == 1);
            int int$$1 = parcel$$3 .readInt();
            userEntity$$1 .connection_id = ((int$$1 < 0)?null:parcel$$3 .readLong());
            userEntity$$1 .image_path = parcel$$3 .readString();
            userEntity$$1 .location = parcel$$3 .readString();
            userEntity$$1 .image_name_small = parcel$$3 .readString();
            userEntity$$1 .is_friend = (parcel$$3 .readInt() == 1);
            userEntity$$1 .is_sa = (parcel$$3 .readInt() == 1);
            // Also registers the finished entity under the identity number read from the parcel,
            // where later back-references in the same parcel look it up.
            identityMap$$1 .put(identity$$2, userEntity$$1);
            return userEntity$$1;
        }
    }

    /**
     * Zero, because the fields written are only strings, ints and longs, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return  0;
    }

}
