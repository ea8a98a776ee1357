/*
 * Injects ContactsActivity's presenter: each injectMembers call takes one AllContactsPresenter
 * from the provider and writes it into the activity's field through the static
 * injectAllContactsPresenter, which a component can also call directly.
 */
package com.belredex.allysian.ui.contacts;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of ContactsActivity from a provider.
 */
public final class ContactsActivity_MembersInjector implements MembersInjector<ContactsActivity> {
  private final Provider<AllContactsPresenter> allContactsPresenterProvider;

  public ContactsActivity_MembersInjector(
      Provider<AllContactsPresenter> allContactsPresenterProvider) {
    this.allContactsPresenterProvider = allContactsPresenterProvider;
  }

  public static MembersInjector<ContactsActivity> create(
      Provider<AllContactsPresenter> allContactsPresenterProvider) {
    return new ContactsActivity_MembersInjector(allContactsPresenterProvider);
  }

  @Override
  public void injectMembers(ContactsActivity instance) {
    // The provider is asked again on every injection, so whether activities share a presenter
    // depends on its scope.
    injectAllContactsPresenter(instance, allContactsPresenterProvider.get());
  }

  public static void injectAllContactsPresenter(ContactsActivity instance,
      AllContactsPresenter allContactsPresenter) {
    // A plain field write, so allContactsPresenter cannot be private.
    instance.allContactsPresenter = allContactsPresenter;
  }
}
