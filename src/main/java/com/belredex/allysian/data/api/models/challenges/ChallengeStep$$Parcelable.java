
package com.belredex.allysian.data.api.models.challenges;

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
public class ChallengeStep$$Parcelable
    implements Parcelable, ParcelWrapper<com.belredex.allysian.data.api.models.challenges.ChallengeStep>
{

    private com.belredex.allysian.data.api.models.challenges.ChallengeStep challengeStep$$0;
    @SuppressWarnings("UnusedDeclaration")
    public final static Creator<ChallengeStep$$Parcelable>CREATOR = new Creator<ChallengeStep$$Parcelable>() {


        @Override
        public ChallengeStep$$Parcelable createFromParcel(android.os.Parcel parcel$$2) {
            return new ChallengeStep$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ChallengeStep$$Parcelable[] newArray(int size) {
            return new ChallengeStep$$Parcelable[size] ;
        }

    }
    ;

    public ChallengeStep$$Parcelable(com.belredex.allysian.data.api.models.challenges.ChallengeStep challengeStep$$2) {
        challengeStep$$0 = challengeStep$$2;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(challengeStep$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(com.belredex.allysian.data.api.models.challenges.ChallengeStep challengeStep$$1, android.os.Parcel parcel$$1, int flags$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0 .getKey(challengeStep$$1);
        if (identity$$0 != -1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            parcel$$1 .writeInt(identityMap$$0 .put(challengeStep$$1));
            parcel$$1 .writeString(challengeStep$$1 .reward);
            parcel$$1 .writeString(challengeStep$$1 .contest_banner_path);
            parcel$$1 .writeString(challengeStep$$1 .address);
            com.belredex.allysian.data.api.models.challenges.DataImageSelfie$$Parcelable.write(challengeStep$$1 .data, parcel$$1, flags$$0, identityMap$$0);
            parcel$$1 .writeInt((challengeStep$$1 .redeemed? 1 : 0));
            parcel$$1 .writeString(challengeStep$$1 .created);
            parcel$$1 .writeString(challengeStep$$1 .promo_code);
            parcel$$1 .writeString(challengeStep$$1 .title);
            parcel$$1 .writeLong(challengeStep$$1 .expiration_date);
            parcel$$1 .writeInt((challengeStep$$1 .is_completed? 1 : 0));
            parcel$$1 .writeInt((challengeStep$$1 .show_phone_number? 1 : 0));
            parcel$$1 .writeInt((challengeStep$$1 .redeemable? 1 : 0));
            parcel$$1 .writeLong(challengeStep$$1 .redeemed_date);
            parcel$$1 .writeInt((challengeStep$$1 .use_promo_code? 1 : 0));
            parcel$$1 .writeString(challengeStep$$1 .image_name);
            parcel$$1 .writeString(challengeStep$$1 .image_path);
            parcel$$1 .writeInt((challengeStep$$1 .show_address? 1 : 0));
            parcel$$1 .writeLong(challengeStep$$1 .challenge);
            parcel$$1 .writeString(challengeStep$$1 .phone_number);
            parcel$$1 .writeLong(challengeStep$$1 .id);
            parcel$$1 .writeString(challengeStep$$1 .text_color);
            parcel$$1 .writeString(challengeStep$$1 .type_of_action);
            parcel$$1 .writeString(challengeStep$$1 .contest_banner_name);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public com.belredex.allysian.data.api.models.challenges.ChallengeStep getParcel() {
        return challengeStep$$0;
    }

    public static com.belredex.allysian.data.api.models.challenges.ChallengeStep read(android.os.Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return identityMap$$1 .get(identity$$1);
        } else {
            com.belredex.allysian.data.api.models.challenges.ChallengeStep challengeStep$$4;
            int reservation$$0 = identityMap$$1 .reserve();
            challengeStep$$4 = new com.belredex.allysian.data.api.models.challenges.ChallengeStep();
            identityMap$$1 .put(reservation$$0, challengeStep$$4);
            challengeStep$$4 .reward = parcel$$3 .readString();
            challengeStep$$4 .contest_banner_path = parcel$$3 .readString();
            challengeStep$$4 .address = parcel$$3 .readString();
            DataImageSelfie dataImageSelfie$$0 = com.belredex.allysian.data.api.models.challenges.DataImageSelfie$$Parcelable.read(parcel$$3, identityMap$$1);
            challengeStep$$4 .data = dataImageSelfie$$0;
            challengeStep$$4 .redeemed = (parcel$$3 .readInt() == 1);
            challengeStep$$4 .created = parcel$$3 .readString();
            challengeStep$$4 .promo_code = parcel$$3 .readString();
            challengeStep$$4 .title = parcel$$3 .readString();
            challengeStep$$4 .expiration_date = parcel$$3 .readLong();
            challengeStep$$4 .is_completed = (parcel$$3 .readInt() == 1);
            challengeStep$$4 .show_phone_number = (parcel$$3 .readInt() == 1);
            challengeStep$$4 .redeemable = (parcel$$3 .readInt() == 1);
            challengeStep$$4 .redeemed_date = parcel$$3 .readLong();
            challengeStep$$4 .use_promo_code = (parcel$$3 .readInt() == 1);
            challengeStep$$4 .image_name = parcel$$3 .readString();
            challengeStep$$4 .image_path = parcel$$3 .readString();
            challengeStep$$4 .show_address = (parcel$$3 .readInt() == 1);
            challengeStep$$4 .challenge = parcel$$3 .readLong();
            challengeStep$$4 .phone_number = parcel$$3 .readString();
            challengeStep$$4 .id = parcel$$3 .readLong();
            challengeStep$$4 .text_color = parcel$$3 .readString();
            challengeStep$$4 .type_of_action = parcel$$3 .readString();
            challengeStep$$4 .contest_banner_name = parcel$$3 .readString();
            com.belredex.allysian.data.api.models.challenges.ChallengeStep challengeStep$$3 = challengeStep$$4;
            identityMap$$1 .put(identity$$1, challengeStep$$3);
            return challengeStep$$3;
        }
    }

}
