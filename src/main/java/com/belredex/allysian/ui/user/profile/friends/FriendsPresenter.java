package com.belredex.allysian.ui.user.profile.friends;

import com.belredex.allysian.ui.base.MvpView;
import com.belredex.allysian.ui.base.Presenter;

/**
 * Presenter of the friends screen. The screen only hosts the friends, pending and blocked tabs;
 * each tab loads its own list through its own presenter.
 */
class FriendsPresenter extends Presenter<FriendsPresenter.View> {

    interface View extends MvpView {
    }
}
