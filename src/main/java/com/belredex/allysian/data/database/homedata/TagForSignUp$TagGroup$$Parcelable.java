/*
 * Writes and reads a TagForSignUp.TagGroup to and from an Android Parcel through Parceler's
 * wrapper contract. An IdentityCollection tracks instances already written or read, so a repeated
 * reference is sent as its identity key alone. write emits the key followed by the fields in a
 * fixed order, and read must consume them in exactly that order. CREATOR rebuilds the wrapper from
 * a Parcel, and getParcel hands the TagGroup back to the caller.
 */
package com.belredex.allysian.data.database.homedata;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TagForSignUp$TagGroup$$Parcelable implements Parcelable, ParcelWrapper<TagForSignUp.TagGroup> {

  private TagForSignUp.TagGroup tagGroup$$0;

  public TagForSignUp$TagGroup$$Parcelable(TagForSignUp.TagGroup tagGroup$$0) {
    this.tagGroup$$0 = tagGroup$$0;
  }

  @Override
  public void writeToParcel(Parcel parcel$$0, int flags) {
    // Each top-level write starts a fresh identity map, so identities are only shared within one
    // parcel operation.
    write(tagGroup$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(TagForSignUp.TagGroup taggroup$$1, Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
    // getKey returns -1 for an instance not yet seen, and only a key is written for one that was
    // seen before.
    int identity$$0 = identityMap$$0.getKey(taggroup$$1);
    if (identity$$0 != -1) {
      parcel$$1.writeInt(identity$$0);
    } else {
      // The newly assigned key precedes the fields. Booleans are encoded as 1 or 0, and the
      // sequence must match read field for field.
      parcel$$1.writeInt(identityMap$$0.put(taggroup$$1));
      parcel$$1.writeInt(taggroup$$1.show_on_profile ? 1 : 0);
      parcel$$1.writeString(taggroup$$1.hashkey);
      parcel$$1.writeInt(taggroup$$1.show_on_onboarding ? 1 : 0);
      parcel$$1.writeInt(taggroup$$1.is_ecosystem_group ? 1 : 0);
      parcel$$1.writeString(taggroup$$1.title);
      parcel$$1.writeInt(taggroup$$1.experience);
      parcel$$1.writeInt(taggroup$$1.is_multiple ? 1 : 0);
      parcel$$1.writeInt(taggroup$$1.show_company ? 1 : 0);
      parcel$$1.writeInt(taggroup$$1.is_required ? 1 : 0);
      parcel$$1.writeLong(taggroup$$1.id);
      parcel$$1.writeInt(taggroup$$1.limit_by_language ? 1 : 0);
      parcel$$1.writeInt(taggroup$$1.order);
      parcel$$1.writeString(taggroup$$1.shown_in_tab);
    }
  }

  @Override
  public int describeContents() {
    // No file descriptors are written, so the contents flag is 0.
    return 0;
  }

  @Override
  public TagForSignUp.TagGroup getParcel() {
    return tagGroup$$0;
  }

  public static final Parcelable.Creator<TagForSignUp$TagGroup$$Parcelable> CREATOR = new Creator<TagForSignUp$TagGroup$$Parcelable>() {
    @Override
    public TagForSignUp$TagGroup$$Parcelable createFromParcel(Parcel parcel$$2) {
      // A new identity map per unparcel pairs with the fresh map used in writeToParcel.
      return new TagForSignUp$TagGroup$$Parcelable(read(parcel$$2, new IdentityCollection()));
    }

    @Override
    public TagForSignUp$TagGroup$$Parcelable[] newArray(int size) {
      return new TagForSignUp$TagGroup$$Parcelable[size];
    }
  };

  public static TagForSignUp.TagGroup read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
    int identity$$1 = parcel$$3.readInt();
    // A key that is already present but still reserved means an instance is being built while its
    // own reference is being read.
    if (identityMap$$1.containsKey(identity$$1)) {
      if (identityMap$$1.isReserved(identity$$1)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return (TagForSignUp.TagGroup) identityMap$$1.get(identity$$1);
    } else {
      // The instance is registered under a reserved key before its fields are read. It is then
      // stored under the parcel's identity at the end, so later references resolve to it.
      int key$$2 = identityMap$$1.reserve();
      TagForSignUp.TagGroup taggroup$$2 = new TagForSignUp.TagGroup();
      identityMap$$1.put(key$$2, taggroup$$2);
      // A boolean is true only when the stored int is exactly 1, which mirrors the 1 or 0 written
      // in write.
      taggroup$$2.show_on_profile = parcel$$3.readInt() == 1;
      taggroup$$2.hashkey = parcel$$3.readString();
      taggroup$$2.show_on_onboarding = parcel$$3.readInt() == 1;
      taggroup$$2.is_ecosystem_group = parcel$$3.readInt() == 1;
      taggroup$$2.title = parcel$$3.readString();
      taggroup$$2.experience = parcel$$3.readInt();
      taggroup$$2.is_multiple = parcel$$3.readInt() == 1;
      taggroup$$2.show_company = parcel$$3.readInt() == 1;
      taggroup$$2.is_required = parcel$$3.readInt() == 1;
      taggroup$$2.id = parcel$$3.readLong();
      taggroup$$2.limit_by_language = parcel$$3.readInt() == 1;
      taggroup$$2.order = parcel$$3.readInt();
      taggroup$$2.shown_in_tab = parcel$$3.readString();
      identityMap$$1.put(identity$$1, taggroup$$2);
      return taggroup$$2;
    }
  }

}
