package com.belredex.allysian.ui.eventsnew;

/**
 * Presenter of the participants tab.
 */
public interface IParticipantsMiscPresenter {
}
