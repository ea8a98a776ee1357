package com.belredex.allysian.ui.missionnew;

/**
 * Screen side of the appointments screen ({@link AppointmentsActivity}): time slots, trainers and the
 * purchase summary. The presenter hands it nothing yet.
 */
public interface AppointmentView {
}
