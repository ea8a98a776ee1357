/*
 * Moves a Tags object across an Android Parcel by wrapping it: writeToParcel hands the wrapped
 * instance to the static write, and CREATOR rebuilds one through the static read, each top-level
 * call starting a fresh IdentityCollection. write and read walk the fields in one fixed sequence.
 * The nested tag group goes through Tags$TagGroup$$Parcelable with the same IdentityCollection, so
 * a group reached twice within one parcel is written once and read back as one shared object.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tags$$Parcelable
      implements Parcelable, ParcelWrapper<Tags>
{

    private Tags tags$$0;
    public static final Tags$$Parcelable.Creator<Tags$$Parcelable> CREATOR = new Tags$$Parcelable.Creator<Tags$$Parcelable>() {


        public Tags$$Parcelable createFromParcel(Parcel parcel) {
            return new Tags$$Parcelable(Tags$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Tags$$Parcelable[] newArray(int size) {
            return new Tags$$Parcelable[size] ;
        }

    }
    ;

    public Tags$$Parcelable(Tags tags$$2) {
        tags$$0 = tags$$2;
    }

    public int describeContents() {
        return  0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(tags$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(Tags tags$$1, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey returns -1 for an instance not yet written under this map; a known instance is
        // written as its id alone, which read resolves back to the object it already built.
        int identity = identityMap.getKey(tags$$1);
        if (identity != -1) {
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(tags$$1));
            // Booleans are stored as ints, 1 for true and 0 otherwise, and read restores true only
            // for 1. The parcel holds no field names, so this sequence must match read line for
            // line or every later value lands in the wrong field.
            parcel.writeInt(tags$$1 .verification_required?1 :0);
            parcel.writeInt(tags$$1 .userCount);
            parcel.writeLong(tags$$1 .tagId);
            parcel.writeInt(tags$$1 .tagged?1 :0);
            // The category goes through its own writeToParcel rather than the identity map, so a
            // category shared by two tags is read back as two separate copies.
            parcel.writeParcelable(tags$$1 .tag_category, flags);
            Tags$TagGroup$$Parcelable.write(tags$$1 .tag_group, parcel, flags, identityMap);
            parcel.writeString(tags$$1 .title);
            parcel.writeString(tags$$1 .type);
            parcel.writeInt(tags$$1 .isChecked?1 :0);
            parcel.writeString(tags$$1 .verification_code);
            parcel.writeInt(tags$$1 .order);
        }
    }

    public Tags getParcel() {
        return tags$$0;
    }

    public static Tags read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A reserved id that is met again is treated as an instance loop and aborts reading
            // with ParcelerRuntimeException.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Tags)identityMap.get(identity);
        }
        int key = identityMap.reserve();
        Tags tags$$3 = new Tags();
        identityMap.put(key, tags$$3);
        tags$$3.verification_required = parcel.readInt()==1;
        tags$$3.userCount = parcel.readInt();
        tags$$3.tagId = parcel.readLong();
        tags$$3.tagged = parcel.readInt()==1;
        // readParcelable uses this class's class loader to find TagCategory's CREATOR.
        tags$$3.tag_category = (Tags.TagCategory)parcel.readParcelable(Tags$$Parcelable.class.getClassLoader());
        tags$$3.tag_group = (Tags.TagGroup)Tags$TagGroup$$Parcelable.read(parcel, identityMap);
        tags$$3.title = parcel.readString();
        tags$$3.type = parcel.readString();
        tags$$3.isChecked = parcel.readInt()==1;
        tags$$3.verification_code = parcel.readString();
        tags$$3.order = parcel.readInt();
        identityMap.put(identity, tags$$3);
        return tags$$3;
    }

}
