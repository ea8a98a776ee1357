package com.belredex.allysian.ui.user.change_ecosystems;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The change-ecosystem screen as ChangeEcosystemsPresenter sees it.
 */
interface ChangeEcosystemsView extends MvpView {

    void showLoadingTagsUI();

    void hideLoadingTagsUI();

    void showErrorLoadingUI(Throwable e);

    /**
     * The new tags are saved: the screen reloads the white-label environment of the user.
     */
    void updateUserEnv();
}
