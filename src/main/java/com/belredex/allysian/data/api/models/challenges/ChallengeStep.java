package com.belredex.allysian.data.api.models.challenges;

import org.parceler.Parcel;

import java.io.Serializable;

/**
 * A step of a challenge with the user's progress on it and its reward.
 */
@Parcel
public class ChallengeStep implements Serializable {
    public long id;
    /** Id of the challenge the step belongs to. */
    public long challenge;
    public String title;
    public String reward;
    /** What the step asks for, e.g. a selfie or opening an app. */
    public String type_of_action;
    public String text_color;
    public String contest_banner_path;
    public String contest_banner_name;
    public String image_path;
    public String image_name;
    public String address;
    public String phone_number;
    public boolean show_address;
    public boolean show_phone_number;
    public boolean is_completed;
    public boolean redeemable;
    public boolean redeemed;
    public long redeemed_date;
    public long expiration_date;
    public boolean use_promo_code;
    public String promo_code;
    /** Creation time, ISO 8601. */
    public String created;
    /** The photo taken for a selfie step. */
    public DataImageSelfie data;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ChallengeStep)) return false;
        return id == ((ChallengeStep) o).id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
