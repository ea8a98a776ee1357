package com.belredex.allysian.ui.eventsnew;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the participants tab; the tab asks it for nothing yet.
 */
class ParticipantsMiscPresenter extends Presenter<ParticipantsMiscFragmentView> implements IParticipantsMiscPresenter {
}
