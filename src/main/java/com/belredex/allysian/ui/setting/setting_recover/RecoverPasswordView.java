package com.belredex.allysian.ui.setting.setting_recover;

import com.belredex.allysian.ui.base.MvpView;

/**
 * Screens that send a password reset request through RecoverPasswordPresenter.
 */
public interface RecoverPasswordView extends MvpView {

    void showSuccessfulPasswordReset();

    /** The reason is the SDK's exception, or null when the server refused the request. */
    void showErrorPasswordReset(Throwable e);
}
