package com.belredex.allysian.ui.setting.setting_email;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The change-email screen, as ChangeEmailPresenter sees it.
 */
public interface ChangeEmailView extends MvpView {

    void showLoadingUI();

    void hideLoadingUI();

    void showErrorLoadingUI(Throwable reason);

    void showSuccessfulUI();

    /** The new address was accepted and must now be verified. */
    void openVerificationScreen(String newEmail);

    void showSuccessfulPasswordReset();

    void showErrorPasswordReset(Throwable reason);
}
