/*
 * Lets Dagger build a ContactsDataRepository from a ServerAPI provider. get asks the provider on
 * each call and returns a new repository every time.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContactsDataRepository_Factory implements Factory<ContactsDataRepository> {
  private final Provider<ServerAPI> serverAPIProvider;

  public ContactsDataRepository_Factory(Provider<ServerAPI> serverAPIProvider) {
    this.serverAPIProvider = serverAPIProvider;
  }

  @Override
  public ContactsDataRepository get() {
    return newInstance(serverAPIProvider.get());
  }

  public static ContactsDataRepository_Factory create(Provider<ServerAPI> serverAPIProvider) {
    return new ContactsDataRepository_Factory(serverAPIProvider);
  }

  /**
   * Builds the repository directly from an existing ServerAPI, without going through a provider.
   */
  public static ContactsDataRepository newInstance(ServerAPI serverAPI) {
    return new ContactsDataRepository(serverAPI);
  }
}
