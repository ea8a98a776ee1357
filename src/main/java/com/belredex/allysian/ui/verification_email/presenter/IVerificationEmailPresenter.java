package com.belredex.allysian.ui.verification_email.presenter;

import com.belredex.allysian.ui.verification_email.IVerificationEmailView;

/**
 * Presenter of the email verification screen: it watches the account until its email is
 * verified and sends the verification email again on request.
 */
public interface IVerificationEmailPresenter {

    /** The address being verified. */
    void setEmail(String email);

    /** A VerificationType name, as put in the screen's intent. */
    void setType(String type);

    /** Binds the screen and starts watching the account. */
    void bindView(IVerificationEmailView view);

    void resendEmail(String email);

    /** Stops watching and releases the screen. */
    void destroy();
}
