/*
 * Provides a new ListParticipantOfTagPresenter on each injection, built with no arguments and no
 * dependencies.
 */
package com.belredex.allysian.di.module.tags;

import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ParticipantTagModule {

    @Provides
    public ListParticipantOfTagPresenter provideParticipantOfTagPresenter() {
        return new ListParticipantOfTagPresenter();
    }
}
