
package com.belredex.allysian.data.entities;

import android.os.Parcelable;
import android.os.Parcelable.Creator;
import org.parceler.Generated;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@Generated("org.parceler.ParcelAnnotationProcessor")
@SuppressWarnings({
    "unchecked",
    "deprecation"
})
public class AssetData$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.entities.AssetData>
{

    private com.belredex.allysian.data.entities.AssetData assetData$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<AssetData$$Parcelable>CREATOR = new Creator<AssetData$$Parcelable>() {


        @Override
        public AssetData$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new AssetData$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public AssetData$$Parcelable[] newArray(int size) {
            return new AssetData$$Parcelable[size] ;
        }

    }
    ;

    public AssetData$$Parcelable(com.belredex.allysian.data.entities.AssetData assetData$$2) {
        assetData$$0 = assetData$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(assetData$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.entities.AssetData assetData$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(assetData$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(assetData$$1));
            parcel$$1 .writeString(assetData$$1 .file_url);
            parcel$$1 .writeString(assetData$$1 .file_path);
            parcel$$1 .writeString(assetData$$1 .file_name_small);
            parcel$$1 .writeString(assetData$$1 .file_name);
            parcel$$1 .writeString(assetData$$1 .local_path);
            parcel$$1 .writeString(assetData$$1 .asset_id);
            parcel$$1 .writeString(assetData$$1 .type);
            parcel$$1 .writeInt((assetData$$1 .is_local? 1 : 0));
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.entities.AssetData getParcel() {
        return assetData$$0;
    }

    public static com.belredex.allysian.data.entities.AssetData read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.entities.AssetData assetData$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            assetData$$4 = new com.belredex.allysian.data.entities.AssetData();
            identityMap$$1 .put(reservation$$0, assetData$$4);
            assetData$$4 .file_url = parcel$$3 .readString();
            assetData$$4 .file_path = parcel$$3 .readString();
            assetData$$4 .file_name_small = parcel$$3 .readString();
            assetData$$4 .file_name = parcel$$3 .readString();
            assetData$$4 .local_path = parcel$$3 .readString();
            assetData$$4 .asset_id = parcel$$3 .readString();
            assetData$$4 .type = parcel$$3 .readString();
            assetData$$4 .is_local = (parcel$$3 .readInt() == 1);
            com.belredex.allysian.data.entities.AssetData assetData$$3 = assetData$$4;
            identityMap$$1 .put(identity$$1, assetData$$3);
            return assetData$$3;
        }
    }

}
