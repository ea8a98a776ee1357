package com.belredex.allysian.ui.eventsnew;

/**
 * Presenter of the service booking tab.
 */
public interface IServicesBookPresenter {
}
