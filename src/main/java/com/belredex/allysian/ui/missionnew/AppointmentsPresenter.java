package com.belredex.allysian.ui.missionnew;

/**
 * Presenter of {@link AppointmentsActivity}. The screen asks it for nothing: the time slots and
 * trainers lists start empty.
 */
public class AppointmentsPresenter implements IAppointmentsPresenter {

    public AppointmentsPresenter() {
    }
}
