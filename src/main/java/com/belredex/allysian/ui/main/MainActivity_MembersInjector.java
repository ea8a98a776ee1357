/*
 * Dagger members injector that fills MainActivity's three presenter fields from providers.
 * injectMembers gets an instance from each provider in order (main presenter, live stream
 * presenter, then address book presenter) and assigns it to the matching field. The static inject
 * methods do the same assignment one field at a time. The fields are assigned directly, so they
 * must stay non-private for this to compile.
 */
package com.belredex.allysian.ui.main;

import com.belredex.allysian.presentation.auth.SyncAddressBookPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenter> mainPresenterProvider;

  private final Provider<MainLiveStreamPresenter> mainLiveStreamPresenterProvider;

  private final Provider<SyncAddressBookPresenter> syncAddressBookPresenterProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenter> mainPresenterProvider,
      Provider<MainLiveStreamPresenter> mainLiveStreamPresenterProvider,
      Provider<SyncAddressBookPresenter> syncAddressBookPresenterProvider) {
    this.mainPresenterProvider = mainPresenterProvider;
    this.mainLiveStreamPresenterProvider = mainLiveStreamPresenterProvider;
    this.syncAddressBookPresenterProvider = syncAddressBookPresenterProvider;
  }

  /**
   * Builds the injector from the same three providers as the constructor.
   */
  public static MembersInjector<MainActivity> create(Provider<MainPresenter> mainPresenterProvider,
      Provider<MainLiveStreamPresenter> mainLiveStreamPresenterProvider,
      Provider<SyncAddressBookPresenter> syncAddressBookPresenterProvider) {
    return new MainActivity_MembersInjector(mainPresenterProvider, mainLiveStreamPresenterProvider, syncAddressBookPresenterProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each call to get happens on every injection, so whether activities share presenter instances
    // depends on each provider's scope.
    injectMainPresenter(instance, mainPresenterProvider.get());
    injectMainLiveStreamPresenter(instance, mainLiveStreamPresenterProvider.get());
    injectSyncAddressBookPresenter(instance, syncAddressBookPresenterProvider.get());
  }

  public static void injectMainPresenter(MainActivity instance,
      MainPresenter mainPresenter) {
    // The field is assigned as given with no null check.
    instance.mainPresenter = mainPresenter;
  }

  public static void injectMainLiveStreamPresenter(MainActivity instance,
      MainLiveStreamPresenter mainLiveStreamPresenter) {
    instance.mainLiveStreamPresenter = mainLiveStreamPresenter;
  }

  public static void injectSyncAddressBookPresenter(MainActivity instance,
      SyncAddressBookPresenter syncAddressBookPresenter) {
    instance.syncAddressBookPresenter = syncAddressBookPresenter;
  }
}
