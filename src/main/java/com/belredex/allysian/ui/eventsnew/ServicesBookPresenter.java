package com.belredex.allysian.ui.eventsnew;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the service booking tab; the tab asks it for nothing yet.
 */
class ServicesBookPresenter extends Presenter<ServicesBookFragmentView> implements IServicesBookPresenter {
}
