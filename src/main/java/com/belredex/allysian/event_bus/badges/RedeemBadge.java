package com.belredex.allysian.event_bus.badges;

/**
 * Socket payload of "redeem-badge".
 */
public class RedeemBadge {
    public String id;
    public String badge;
    public String promo_code;
}
