package com.belredex.allysian.ui.missionnew;

/**
 * Appointments presenter contract, as {@link AppointmentsActivity} holds it.
 */
public interface IAppointmentsPresenter {
}
