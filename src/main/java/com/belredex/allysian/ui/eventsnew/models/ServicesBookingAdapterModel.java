package com.belredex.allysian.ui.eventsnew.models;

/**
 * One bookable slot of a service.
 */
public class ServicesBookingAdapterModel {
}
