/*
 * Supplies the verification-email presenter as a VerificationEmailPresenterImpl bound to the
 * IVerificationEmailPresenter interface.
 */
package com.belredex.allysian.di.module.verification_email;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;
import com.belredex.allysian.ui.verification_email.presenter.VerificationEmailPresenterImpl;

import dagger.Provides;

@dagger.Module
public class VerificationEmailModule {
  @Provides
  public IVerificationEmailPresenter provideMainPresenter(ServerAPI serverAPI,
                                                    UserLogOut userLogOut) {
    // Each call builds a new presenter around the given ServerAPI.
    return new VerificationEmailPresenterImpl(serverAPI);
  }
}
