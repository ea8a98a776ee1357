package com.belredex.allysian.data.api.models.challenges;

/**
 * The promo code given when a reward is redeemed.
 */
public class PromoCode {
    public String promo_code;
    public long redeemed_date;
}
