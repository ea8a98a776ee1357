/*
 * Adapts ParticipantTagModule to the Factory interface: get() forwards to the static
 * provideParticipantOfTagPresenter, which asks the module for a ListParticipantOfTagPresenter and
 * rejects a null result. Nothing is cached, so each get() returns whatever the module returns on
 * that call.
 */
package com.belredex.allysian.di.module.tags;

import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParticipantTagModule_ProvideParticipantOfTagPresenterFactory implements Factory<ListParticipantOfTagPresenter> {
  private final ParticipantTagModule module;

  public ParticipantTagModule_ProvideParticipantOfTagPresenterFactory(ParticipantTagModule module) {
    this.module = module;
  }

  @Override
  public ListParticipantOfTagPresenter get() {
    return provideParticipantOfTagPresenter(module);
  }

  public static ParticipantTagModule_ProvideParticipantOfTagPresenterFactory create(
      ParticipantTagModule module) {
    return new ParticipantTagModule_ProvideParticipantOfTagPresenterFactory(module);
  }

  public static ListParticipantOfTagPresenter provideParticipantOfTagPresenter(
      ParticipantTagModule instance) {
    // If the module returns null, this throws NullPointerException with the message below, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNull(
        instance.provideParticipantOfTagPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
