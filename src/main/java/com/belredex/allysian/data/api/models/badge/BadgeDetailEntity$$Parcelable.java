/*
 * Converts a BadgeDetailEntity to and from an Android Parcel by writing each field in a fixed
 * order and reading them back in that same order. writeToParcel and the CREATOR enter through the
 * static write and read methods, each with a fresh IdentityCollection that maps instances to
 * integer keys, so an instance seen twice is stored once and then referenced by key. Booleans
 * travel as the ints 1 and 0, and the nullable map and Long carry a -1 marker for null. Any change
 * to the field sequence in write must be mirrored in read, or every later field is read from the
 * wrong position.
 */
package com.belredex.allysian.data.api.models.badge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BadgeDetailEntity$$Parcelable
        implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.badge.BadgeDetailEntity>
{

    /**
     * The wrapped entity, returned unchanged by getParcel and written by writeToParcel.
     */
    private BadgeDetailEntity badgeDetailEntity$$0;

    public BadgeDetailEntity$$Parcelable(BadgeDetailEntity entity)
    {
        badgeDetailEntity$$0 = entity;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // A new IdentityCollection for each top-level write means instance sharing is tracked only
        // within this one parcel.
        write(badgeDetailEntity$$0, parcel, i, new IdentityCollection());
    }

    public static void write(BadgeDetailEntity badgeDetailEntity, Parcel parcel, int i, IdentityCollection identitycollection)
    {
        // A key other than -1 means this exact instance was already written to this parcel, so
        // only its key is emitted and its fields are not repeated.
        int key = identitycollection.getKey(badgeDetailEntity);
        if(key != -1)
        {
            parcel.writeInt(key);
            return;
        }
        // put assigns the instance its key, which is written first so read can tell a new instance
        // from a back-reference.
        parcel.writeInt(identitycollection.put(badgeDetailEntity));
        parcel.writeInt(badgeDetailEntity.show_prize_info_title ? 1 : 0);
        parcel.writeString(badgeDetailEntity.prize_info_instructions);
        parcel.writeString(badgeDetailEntity.description);
        parcel.writeInt(badgeDetailEntity.show_prize_info_after_redeem_instructions ? 1 : 0);
        parcel.writeString(badgeDetailEntity.badge_name);
        parcel.writeString(badgeDetailEntity.prize_info_description);
        parcel.writeString(badgeDetailEntity.image_name_large);
        parcel.writeInt(badgeDetailEntity.use_promo_code ? 1 : 0);
        parcel.writeInt(badgeDetailEntity.show_phone_number ? 1 : 0);
        parcel.writeString(badgeDetailEntity.image_name);
        parcel.writeString(badgeDetailEntity.image_name_med);
        parcel.writeInt(badgeDetailEntity.is_program ? 1 : 0);
        parcel.writeString(badgeDetailEntity.gmap_link);
        // A null map is written as -1; otherwise the size goes first, then each key followed by
        // its value, e.g. {"a":"1","b":"2"} becomes 2, "a", "1", "b", "2", with entry order
        // following the map's iteration.
        Map headers = badgeDetailEntity.linkto_headers;
        if(headers == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(badgeDetailEntity.linkto_headers.size());
            Map headerMap = badgeDetailEntity.linkto_headers;
            java.util.Map.Entry entry;
            for(java.util.Iterator iterator = headerMap.entrySet().iterator(); iterator.hasNext(); parcel.writeString((String)entry.getValue()))
            {
                entry = (java.util.Map.Entry)iterator.next();
                parcel.writeString((String)entry.getKey());
            }

        }
        parcel.writeString(badgeDetailEntity.prize_info_after_redeem_instructions);
        parcel.writeInt(badgeDetailEntity.number_of_actions);
        parcel.writeString(badgeDetailEntity.id);
        parcel.writeString(badgeDetailEntity.badge_set_title);
        parcel.writeString(badgeDetailEntity.address_link_name);
        parcel.writeString(badgeDetailEntity.custom_url);
        parcel.writeInt(badgeDetailEntity.order);
        parcel.writeString(badgeDetailEntity.address);
        parcel.writeString(badgeDetailEntity.term_and_condition_link);
        parcel.writeString(badgeDetailEntity.sub_title);
        parcel.writeInt(badgeDetailEntity.show_prize_info_instructions ? 1 : 0);
        parcel.writeString(badgeDetailEntity.operation_hours);
        parcel.writeString(badgeDetailEntity.url_display_name);
        parcel.writeInt(badgeDetailEntity.show_url_link ? 1 : 0);
        parcel.writeString(badgeDetailEntity.condition);
        parcel.writeString(badgeDetailEntity.prize_info_title);
        // A null group_id is written as the single int -1 and a present one as 1 followed by the
        // long, so read consumes a long only after a non-negative marker.
        if(badgeDetailEntity.group_id == null)
        {
            parcel.writeInt(-1);
        } else
        {
            parcel.writeInt(1);
            parcel.writeLong(badgeDetailEntity.group_id.longValue());
        }
        parcel.writeString(badgeDetailEntity.image_path);
        parcel.writeInt(badgeDetailEntity.show_address ? 1 : 0);
        parcel.writeInt(badgeDetailEntity.generate_activity ? 1 : 0);
        parcel.writeString(badgeDetailEntity.phone_number);
        parcel.writeString(badgeDetailEntity.phone_link_name);
        parcel.writeInt(badgeDetailEntity.badge_type);
        parcel.writeString(badgeDetailEntity.image_name_small);
    }

    public BadgeDetailEntity getParcel()
    {
        return badgeDetailEntity$$0;
    }

    /**
     * Android uses this static CREATOR to rebuild the wrapper, and each call starts its own
     * IdentityCollection.
     */
    public static final android.os.Parcelable.Creator<BadgeDetailEntity$$Parcelable> CREATOR = new android.os.Parcelable.Creator<BadgeDetailEntity$$Parcelable>() {

        public BadgeDetailEntity$$Parcelable createFromParcel(Parcel parcel)
        {
            return new BadgeDetailEntity$$Parcelable(read(parcel, new IdentityCollection()));
        }

        public BadgeDetailEntity$$Parcelable[] newArray(int i)
        {
            return new BadgeDetailEntity$$Parcelable[i];
        }

    }
;

    /**
     * Reads the identity key first: a known key returns the instance already built, while a key
     * that is reserved but unfinished means a construction loop and throws. For a new key it
     * reserves a slot and registers the empty entity there before reading any field, then fills
     * the fields in exactly the order write used.
     */
    public static BadgeDetailEntity read(Parcel parcel, IdentityCollection identitycollection)
    {
        int key = parcel.readInt();
        if(identitycollection.containsKey(key))
        {
            if(identitycollection.isReserved(key))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (BadgeDetailEntity)identitycollection.get(key);
        } else
        {
            int reserved = identitycollection.reserve();
            BadgeDetailEntity entity = new BadgeDetailEntity();
            identitycollection.put(reserved, entity);
            // Only 1 reads as true, matching write's 1/0 encoding; any other int gives false.
            entity.show_prize_info_title = parcel.readInt() == 1;
            entity.prize_info_instructions = parcel.readString();
            entity.description = parcel.readString();
            entity.show_prize_info_after_redeem_instructions = parcel.readInt() == 1;
            entity.badge_name = parcel.readString();
            entity.prize_info_description = parcel.readString();
            entity.image_name_large = parcel.readString();
            entity.use_promo_code = parcel.readInt() == 1;
            entity.show_phone_number = parcel.readInt() == 1;
            entity.image_name = parcel.readString();
            entity.image_name_med = parcel.readString();
            entity.is_program = parcel.readInt() == 1;
            entity.gmap_link = parcel.readString();
            HashMap headers;
            int size = parcel.readInt();
            // A negative size restores null rather than an empty map, so null and empty stay
            // distinct across the round trip.
            if(size < 0)
            {
                headers = null;
            } else
            {
                headers = new HashMap(MapsUtil.initialHashMapCapacity(size));
                for(int index = 0; index < size; index++)
                {
                    String headerKey = parcel.readString();
                    String headerValue = parcel.readString();
                    headers.put(headerKey, headerValue);
                }

            }
            entity.linkto_headers = headers;
            entity.prize_info_after_redeem_instructions = parcel.readString();
            entity.number_of_actions = parcel.readInt();
            entity.id = parcel.readString();
            entity.badge_set_title = parcel.readString();
            entity.address_link_name = parcel.readString();
            entity.custom_url = parcel.readString();
            entity.order = parcel.readInt();
            entity.address = parcel.readString();
            entity.term_and_condition_link = parcel.readString();
            entity.sub_title = parcel.readString();
            entity.show_prize_info_instructions = parcel.readInt() == 1;
            entity.operation_hours = parcel.readString();
            entity.url_display_name = parcel.readString();
            entity.show_url_link = parcel.readInt() == 1;
            entity.condition = parcel.readString();
            entity.prize_info_title = parcel.readString();
            Long groupId;
            if(parcel.readInt() < 0)
                groupId = null;
            else
                groupId = Long.valueOf(parcel.readLong());
            entity.group_id = groupId;
            entity.image_path = parcel.readString();
            entity.show_address = parcel.readInt() == 1;
            entity.generate_activity = parcel.readInt() == 1;
            entity.phone_number = parcel.readString();
            entity.phone_link_name = parcel.readString();
            entity.badge_type = parcel.readInt();
            entity.image_name_small = parcel.readString();
            // Registers the finished entity under the key read from the parcel, so later
            // occurrences of that key return this same instance.
            identitycollection.put(key, entity);
            return entity;
        }
    }

}
