/*
 * Dagger members injector for VerificationEmailActivity. injectMembers takes one presenter and one
 * UserLogOut from their providers and writes them straight into the activity's fields. The static
 * inject methods make the same assignments without an injector instance. Injection has to run
 * before the activity touches either field.
 */
package com.belredex.allysian.ui.verification_email;

import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;
import com.belredex.allysian.ui.user.UserLogOut;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VerificationEmailActivity_MembersInjector implements MembersInjector<VerificationEmailActivity> {
  private final Provider<IVerificationEmailPresenter> presenterProvider;

  private final Provider<UserLogOut> userLogOutProvider;

  public VerificationEmailActivity_MembersInjector(
      Provider<IVerificationEmailPresenter> presenterProvider,
      Provider<UserLogOut> userLogOutProvider) {
    this.presenterProvider = presenterProvider;
    this.userLogOutProvider = userLogOutProvider;
  }

  public static MembersInjector<VerificationEmailActivity> create(
      Provider<IVerificationEmailPresenter> presenterProvider,
      Provider<UserLogOut> userLogOutProvider) {
    return new VerificationEmailActivity_MembersInjector(presenterProvider, userLogOutProvider);
  }

  @Override
  public void injectMembers(VerificationEmailActivity instance) {
    // get() is called on every injection, so the provider's scope decides whether activities share
    // a presenter.
    injectPresenter(instance, presenterProvider.get());
    injectUserLogOut(instance, userLogOutProvider.get());
  }

  public static void injectPresenter(VerificationEmailActivity instance, IVerificationEmailPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUserLogOut(VerificationEmailActivity instance, UserLogOut userLogOut) {
    instance.userLogOut = userLogOut;
  }
}
