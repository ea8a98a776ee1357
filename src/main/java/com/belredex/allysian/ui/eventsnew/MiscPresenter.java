package com.belredex.allysian.ui.eventsnew;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the miscellaneous event screen; the screen asks it for nothing yet.
 */
class MiscPresenter extends Presenter<MiscActivityView> implements IMiscPresenter {
}
