package com.belredex.allysian.ui.eventsnew;

/**
 * Presenter of the miscellaneous event screen.
 */
public interface IMiscPresenter {
}
