package com.belredex.allysian.ui.eventsnew;

import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the join-mission tab; the tab asks it for nothing yet.
 */
class JoinMissionPresenter extends Presenter<JoinMissionFragmentView> implements IJoinMissionPresenter {
}
