package com.belredex.allysian.ui.missionnew;

/**
 * One time slot of the four-column grid in {@link AppointmentsActivity} ({@link AvailableTimeAdapter}).
 */
public class AvailableTimeAdapterModel {
}
