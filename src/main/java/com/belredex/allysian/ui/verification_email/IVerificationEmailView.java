package com.belredex.allysian.ui.verification_email;

import com.belredex.allysian.ui.base.MvpView;

/**
 * The email verification screen, as its presenter sees it.
 */
public interface IVerificationEmailView extends MvpView {

    /** The email is verified; the screen closes with RESULT_OK. */
    void setResultVerify();

    /** The pending account or email change was removed; the screen closes with RESULT_CANCELED. */
    void deleteSuccess();

    /** A request of the screen failed; the screen closes with RESULT_CANCELED. */
    void errorRequest();
}
