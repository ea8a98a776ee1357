/*
 * Adapts VerificationEmailModule to the Factory interface. On every call, get() draws a ServerAPI
 * and a UserLogOut from the two providers. It hands them, with the module, to the static
 * provideMainPresenter, which calls the module method and refuses a null result. Since the module
 * constructs a fresh presenter each time, repeated get() calls return different presenter objects.
 */
package com.belredex.allysian.di.module.verification_email;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.ui.user.UserLogOut;
import com.belredex.allysian.ui.verification_email.presenter.IVerificationEmailPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class VerificationEmailModule_ProvideMainPresenterFactory implements Factory<IVerificationEmailPresenter> {
  private final VerificationEmailModule module;

  private final Provider<ServerAPI> serverAPIProvider;

  private final Provider<UserLogOut> userLogOutProvider;

  public VerificationEmailModule_ProvideMainPresenterFactory(
      VerificationEmailModule module,
      Provider<ServerAPI> serverAPIProvider,
      Provider<UserLogOut> userLogOutProvider) {
    this.module = module;
    this.serverAPIProvider = serverAPIProvider;
    this.userLogOutProvider = userLogOutProvider;
  }

  @Override
  public IVerificationEmailPresenter get() {
    // Both providers run before the module call, so an exception from either one stops the
    // presenter from being built.
    return provideMainPresenter(module, serverAPIProvider.get(), userLogOutProvider.get());
  }

  public static VerificationEmailModule_ProvideMainPresenterFactory create(
      VerificationEmailModule module,
      Provider<ServerAPI> serverAPIProvider,
      Provider<UserLogOut> userLogOutProvider) {
    return new VerificationEmailModule_ProvideMainPresenterFactory(module, serverAPIProvider, userLogOutProvider);
  }

  public static IVerificationEmailPresenter provideMainPresenter(VerificationEmailModule instance,
      ServerAPI serverAPI, UserLogOut userLogOut) {
    // A null from the module becomes a NullPointerException with the message below.
    return Preconditions.checkNotNull(instance.provideMainPresenter(serverAPI, userLogOut), "Cannot return null from a non-@Nullable @Provides method");
  }
}
