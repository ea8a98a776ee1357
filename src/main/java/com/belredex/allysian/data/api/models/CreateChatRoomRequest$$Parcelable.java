/*
 * Moves a CreateChatRoomRequest through an Android Parcel. The constructor wraps an instance;
 * writeToParcel passes it to the static write with a fresh IdentityCollection, and CREATOR
 * rebuilds it through the static read with another fresh one. write and read must visit the fields
 * in exactly the same order and encoding. The first message is handled by the FirstMessage wrapper
 * with the same identity map, so an object reached twice is written once and comes back as one
 * shared instance.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// CreateChatRoomRequest$$Parcelable
public class CreateChatRoomRequest$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.CreateChatRoomRequest>
{

    /**
     * The wrapped request, returned unchanged by getParcel.
     */
    private com.belredex.allysian.data.api.models.CreateChatRoomRequest createChatRoomRequest$$0;

    public CreateChatRoomRequest$$Parcelable(com.belredex.allysian.data.api.models.CreateChatRoomRequest createChatRoomRequest$$2) {
        createChatRoomRequest$$0 = createChatRoomRequest$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(createChatRoomRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.CreateChatRoomRequest createChatRoomRequest$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identitymap$$0) {
        // An instance already recorded in this write pass is written only as its key, so repeated
        // or cyclic references do not recurse. A new instance gets its key from put; the key is
        // written first so read can look it up or register it.
        if (identitymap$$0 .getKey(createChatRoomRequest$$1) != -1) {
            parcel$$1 .writeInt(identitymap$$0 .getKey(createChatRoomRequest$$1));
        } else {
            parcel$$1 .writeInt(identitymap$$0 .put(createChatRoomRequest$$1));
            // Field order is room_id, mode, dynamic_status, all_users, first_message,
            // tag_operator, title, users, tags. This differs from the declaration order and must
            // match read exactly.
            parcel$$1 .writeString(createChatRoomRequest$$1 .room_id);
            parcel$$1 .writeString(createChatRoomRequest$$1 .mode);
            // The boolean is written as 1 or 0; read treats 1 as true and any other value as
            // false.
            parcel$$1 .writeInt(createChatRoomRequest$$1 .dynamic_status ? 1 : 0);
            parcel$$1 .writeInt(createChatRoomRequest$$1 .all_users);
            CreateChatRoomRequest$FirstMessage$$Parcelable.write(createChatRoomRequest$$1 .first_message, parcel$$1 , flags$$0, identitymap$$0);
            parcel$$1 .writeString(createChatRoomRequest$$1 .tag_operator);
            parcel$$1 .writeString(createChatRoomRequest$$1 .title);
            // A list is written as -1 for null, or as its size followed by its elements. An empty
            // list writes 0 and reads back as an empty list, not null. For example, users ["a",
            // "b"] is written as 2, "a", "b".
            if (createChatRoomRequest$$1 .users == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(createChatRoomRequest$$1 .users .size());
                for (java.lang.String string$$0 : createChatRoomRequest$$1 .users) {
                    parcel$$1 .writeString(string$$0);
                }
            }
            if (createChatRoomRequest$$1 .tags == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(createChatRoomRequest$$1 .tags .size());
                for (java.lang.Long long$$0 : createChatRoomRequest$$1 .tags) {
                    // Each tag carries a marker: 1 followed by the value when present, or -1 alone
                    // when the element is null, so nulls inside the list survive.
                    if (long$$0 != null) {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeLong(long$$0);
                    } else {
                        parcel$$1 .writeInt(-1);
                    }
                }
            }
        }
    }

    @Override
    public int describeContents() {
        // 0 declares that the contents include no file descriptors.
        return 0;
    }

    @Override
    public com.belredex.allysian.data.api.models.CreateChatRoomRequest getParcel() {
        return createChatRoomRequest$$0;
    }

    public static final android.os.Parcelable.Creator<CreateChatRoomRequest$$Parcelable> CREATOR = new Creator<CreateChatRoomRequest$$Parcelable>() {
            @Override
            public CreateChatRoomRequest$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
                // Each top-level read starts a new identity map, so back-references resolve only
                // within one parcel's data.
                return new CreateChatRoomRequest$$Parcelable(read(parcel$$2, new IdentityCollection()));
            }

            @Override
            public CreateChatRoomRequest$$Parcelable[] newArray(int size) {
                return new CreateChatRoomRequest$$Parcelable[size];
            }
        };

    public static com.belredex.allysian.data.api.models.CreateChatRoomRequest read(android.os.Parcel parcel$$3, IdentityCollection identitymap$$1) {
        // The first int is the instance key. A known key that is still reserved means the object
        // is still being built further up this read, and that throws. A known completed key
        // returns the existing instance without reading any fields.
        int int$$0 = parcel$$3 .readInt();
        if ((identitymap$$1).containsKey(int$$0)) {
            if ((identitymap$$1).isReserved(int$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((com.belredex.allysian.data.api.models.CreateChatRoomRequest) (identitymap$$1 .get(int$$0)));
        }
        // The empty object is registered under a reserved key before its nested fields are read.
        // Once complete it is registered again under the parcel key, so later references to that
        // key return this same object.
        int key$$0 = identitymap$$1 .reserve();
        // Relies on the public no-arg constructor; fields are then assigned directly.
        com.belredex.allysian.data.api.models.CreateChatRoomRequest createChatRoomRequest$$3 = new com.belredex.allysian.data.api.models.CreateChatRoomRequest();
        (identitymap$$1).put(key$$0, createChatRoomRequest$$3);
        createChatRoomRequest$$3 .room_id = parcel$$3 .readString();
        createChatRoomRequest$$3 .mode = parcel$$3 .readString();
        createChatRoomRequest$$3 .dynamic_status = (parcel$$3 .readInt() == 1);
        createChatRoomRequest$$3 .all_users = parcel$$3 .readInt();
        createChatRoomRequest$$3 .first_message = (com.belredex.allysian.data.api.models.CreateChatRoomRequest.FirstMessage) CreateChatRoomRequest$FirstMessage$$Parcelable.read(parcel$$3, identitymap$$1);
        createChatRoomRequest$$3 .tag_operator = parcel$$3 .readString();
        createChatRoomRequest$$3 .title = parcel$$3 .readString();
        // A negative count restores null; otherwise exactly that many strings are read.
        int int$$4 = parcel$$3 .readInt();
        java.util.ArrayList<java.lang.String> arrayList$$0;
        if (int$$4 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new java.util.ArrayList<java.lang.String>();
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                arrayList$$0 .add(parcel$$3 .readString());
            }
        }
        createChatRoomRequest$$3 .users = arrayList$$0;
        int int$$6 = parcel$$3 .readInt();
        java.util.ArrayList<java.lang.Long> arrayList$$1;
        if (int$$6 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new java.util.ArrayList<java.lang.Long>();
            for (int int$$7 = 0; int$$7 < int$$6; int$$7++) {
                java.lang.Long long$$1;
                // Any negative marker gives a null element; otherwise a long value follows.
                if (parcel$$3 .readInt() < 0) {
                    long$$1 = null;
                } else {
                    long$$1 = parcel$$3 .readLong();
                }
                arrayList$$1 .add(long$$1);
            }
        }
        createChatRoomRequest$$3 .tags = arrayList$$1;
        (identitymap$$1).put(int$$0, createChatRoomRequest$$3);
        return createChatRoomRequest$$3;
    }

}
