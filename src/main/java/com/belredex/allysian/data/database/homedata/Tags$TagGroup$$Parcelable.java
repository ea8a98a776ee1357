/*
 * Carries a Tags.TagGroup through an Android Parcel: the wrapper's writeToParcel and CREATOR
 * delegate to the static write and read, which Tags$$Parcelable also calls directly for a tag's
 * group, passing its own IdentityCollection. Thirteen fields go out as ints, longs and strings in
 * one fixed sequence and come back in that same sequence. A group already written under the
 * current identity map is sent as its id only.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tags$TagGroup$$Parcelable
      implements Parcelable, ParcelWrapper<Tags.TagGroup>
{

    private Tags.TagGroup tagGroup$$0;
    public static final Tags$TagGroup$$Parcelable.Creator<Tags$TagGroup$$Parcelable> CREATOR = new Tags$TagGroup$$Parcelable.Creator<Tags$TagGroup$$Parcelable>() {


        public Tags$TagGroup$$Parcelable createFromParcel(Parcel parcel) {
            // A fresh IdentityCollection here means ids in a standalone group parcel start over
            // and refer to no other parcel's objects.
            return new Tags$TagGroup$$Parcelable(Tags$TagGroup$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Tags$TagGroup$$Parcelable[] newArray(int size) {
            return new Tags$TagGroup$$Parcelable[size] ;
        }

    }
    ;

    public Tags$TagGroup$$Parcelable(Tags.TagGroup tagGroup$$2) {
        tagGroup$$0 = tagGroup$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(tagGroup$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Tags.TagGroup tagGroup$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // When several tags share one group object, the first write stores the group under a new
        // id from put, and later writes store only that id.
        int identity = identityMap.getKey(tagGroup$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(tagGroup$$1));
            // Each boolean becomes the int 1 or 0, and read restores true only for 1. Reordering
            // or inserting a line here without the same change in read would shift every later
            // value into the wrong field.
            parcel.writeInt(tagGroup$$1 .show_on_profile?1 :0);
            parcel.writeString(tagGroup$$1 .hashkey);
            parcel.writeInt(tagGroup$$1 .show_on_onboarding?1 :0);
            parcel.writeInt(tagGroup$$1 .is_ecosystem_group?1 :0);
            parcel.writeString(tagGroup$$1 .title);
            parcel.writeInt(tagGroup$$1 .experience);
            parcel.writeInt(tagGroup$$1 .is_multiple?1 :0);
            parcel.writeInt(tagGroup$$1 .show_company?1 :0);
            parcel.writeInt(tagGroup$$1 .is_required?1 :0);
            // id is a long, written with writeLong and read with readLong, so all 64 bits survive.
            parcel.writeLong(tagGroup$$1 .id);
            parcel.writeInt(tagGroup$$1 .limit_by_language?1 :0);
            parcel.writeInt(tagGroup$$1 .order);
            parcel.writeString(tagGroup$$1 .shown_in_tab);
        }
    }

    public Tags.TagGroup getParcel() {
        return tagGroup$$0;
    }

    public static Tags.TagGroup read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A known id returns the instance already built, so tags that shared one group before
            // parceling share one group after.
            return (Tags.TagGroup)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        Tags.TagGroup tagGroup$$3 = new Tags.TagGroup();
        identityMap.put(key, tagGroup$$3);
        tagGroup$$3.show_on_profile = parcel.readInt()==1;
        tagGroup$$3.hashkey = parcel.readString();
        tagGroup$$3.show_on_onboarding = parcel.readInt()==1;
        tagGroup$$3.is_ecosystem_group = parcel.readInt()==1;
        tagGroup$$3.title = parcel.readString();
        tagGroup$$3.experience = parcel.readInt();
        tagGroup$$3.is_multiple = parcel.readInt()==1;
        tagGroup$$3.show_company = parcel.readInt()==1;
        tagGroup$$3.is_required = parcel.readInt()==1;
        tagGroup$$3.id = parcel.readLong();
        tagGroup$$3.limit_by_language = parcel.readInt()==1;
        tagGroup$$3.order = parcel.readInt();
        tagGroup$$3.shown_in_tab = parcel.readString();
        // The finished group is also stored under the id read from the parcel, so later references
        // to that id in the same read resolve to it.
        identityMap.put(identity, tagGroup$$3);
        return tagGroup$$3;
    }

}
