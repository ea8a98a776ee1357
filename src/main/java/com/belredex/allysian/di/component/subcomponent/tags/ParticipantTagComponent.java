/*
 * Dagger subcomponent that injects ListParticipantOfTagActivity using ParticipantTagModule
 * together with the bindings inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.tags;

import com.belredex.allysian.di.module.tags.ParticipantTagModule;
import com.belredex.allysian.ui.chat.compose.list_participant.ListParticipantOfTagActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ParticipantTagModule.class)
public interface ParticipantTagComponent {

    void inject(ListParticipantOfTagActivity activity);
}
