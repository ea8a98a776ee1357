package com.belredex.allysian.ui.missionnew;

/**
 * One trainer row of the trainers list in {@link AppointmentsActivity} ({@link AvailableTrainersAdapter}).
 */
public class AvailableTrainersAdapterModel {
}
