/*
 * Holds one referral account's location, contact, display and tree-count data as public fields,
 * and converts it to and from an Android Parcel so it can pass between components. The Parcel
 * constructor must read fields in exactly the order writeToParcel writes them. Each nullable
 * coordinate is preceded by a presence byte. CREATOR is the hook the platform calls to rebuild
 * instances.
 */
package com.belredex.allysian.data.api.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ReferralUserModel implements Parcelable{


    public Double latitude;

    public Double longitude;

    public String profileImage;


    public String contactEmail;

    public long accountId;


    public String display;

    public int levelFromMain;


    public int childrenTotalNumber;


    public int ancestorTotalNumber;


    public long locationLastUpdated;


    public ReferralUserModel() {
    }


    /**
     * A presence byte comes before each coordinate: 0 means null and no double follows. Reading a
     * double without checking that byte would misalign every later read.
     */
    protected ReferralUserModel(Parcel in) {
        if (in.readByte() == 0) {
            latitude = null;
        } else {
            latitude = in.readDouble();
        }
        if (in.readByte() == 0) {
            longitude = null;
        } else {
            longitude = in.readDouble();
        }
        profileImage = in.readString();
        contactEmail = in.readString();
        accountId = in.readLong();
        display = in.readString();
        levelFromMain = in.readInt();
        childrenTotalNumber = in.readInt();
        ancestorTotalNumber = in.readInt();
        locationLastUpdated = in.readLong();
    }

    /**
     * Example: latitude null and longitude 27.5 write byte 0, then byte 1 and 27.5, then the
     * strings and numbers in the constructor's order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (latitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(latitude);
        }
        if (longitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(longitude);
        }
        dest.writeString(profileImage);
        dest.writeString(contactEmail);
        dest.writeLong(accountId);
        dest.writeString(display);
        dest.writeInt(levelFromMain);
        dest.writeInt(childrenTotalNumber);
        dest.writeInt(ancestorTotalNumber);
        dest.writeLong(locationLastUpdated);
    }

    /**
     * Zero declares that the flattened data holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Creator<ReferralUserModel> CREATOR = new Creator<ReferralUserModel>() {
        @Override
        public ReferralUserModel createFromParcel(Parcel in) {
            return new ReferralUserModel(in);
        }

        @Override
        public ReferralUserModel[] newArray(int size) {
            return new ReferralUserModel[size];
        }
    };
}
