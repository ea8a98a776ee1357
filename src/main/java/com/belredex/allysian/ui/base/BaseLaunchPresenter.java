/*
 * A presenter over an empty MvpView contract that keeps the UserProfileRepository it is built
 * with; one call reads the user entity and the other only logs.
 */
package com.belredex.allysian.ui.base;

import android.content.Context;

import com.belredex.allysian.data.database.user.UserDBEntity;
import com.belredex.allysian.domain.repository.user.UserProfileRepository;
import com.altazo.sdk.helpers.LogCat;

class BaseLaunchPresenter extends Presenter<BaseLaunchPresenter.View> {
    private UserProfileRepository userProfileRepository;

    BaseLaunchPresenter(UserProfileRepository userProfileRepository) {
        this.userProfileRepository = userProfileRepository;
    }

    /**
     * Calls UserDBEntity.get() and discards whatever it returns.
     */
    void callModuleStreak() {
        UserDBEntity.get();
    }

    public interface View extends MvpView {

    }

    /**
     * Writes one debug line, tagged with this class's simple name, and takes no other action.
     */
    public void callSuspendedStatus(Context context) {
        LogCat.d(BaseLaunchPresenter.class.getSimpleName(), "TODO: do nothing? or replace callSuspendedStatus");
    }
}
