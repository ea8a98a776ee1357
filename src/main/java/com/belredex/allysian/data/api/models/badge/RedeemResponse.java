package com.belredex.allysian.data.api.models.badge;

/**
 * Result of redeeming a badge (prize) by its serial.
 */
public class RedeemResponse {
    public boolean success;
    public String message;
    public BadgeEntity badge;
}
