/*
 * Dagger member injector for GroupMembersActivity. It receives a presenter Provider at
 * construction and, on each injectMembers call, gets a presenter from it and writes that presenter
 * into the activity's groupMembersPresenter field.
 */
package com.belredex.allysian.ui.groups;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupMembersActivity_MembersInjector implements MembersInjector<GroupMembersActivity> {
  private final Provider<GroupMembersPresenter> groupMembersPresenterProvider;

  public GroupMembersActivity_MembersInjector(
      Provider<GroupMembersPresenter> groupMembersPresenterProvider) {
    this.groupMembersPresenterProvider = groupMembersPresenterProvider;
  }

  public static MembersInjector<GroupMembersActivity> create(
      Provider<GroupMembersPresenter> groupMembersPresenterProvider) {
    return new GroupMembersActivity_MembersInjector(groupMembersPresenterProvider);
  }

  @Override
  public void injectMembers(GroupMembersActivity instance) {
    // Provider.get runs on every injection; whether it returns a new or shared presenter depends
    // on how the provider is bound.
    injectGroupMembersPresenter(instance, groupMembersPresenterProvider.get());
  }

  /**
   * Static, so a caller can inject a presenter it already holds; the direct assignment requires
   * the activity field to be non-private.
   */
  public static void injectGroupMembersPresenter(GroupMembersActivity instance,
      GroupMembersPresenter groupMembersPresenter) {
    instance.groupMembersPresenter = groupMembersPresenter;
  }
}
