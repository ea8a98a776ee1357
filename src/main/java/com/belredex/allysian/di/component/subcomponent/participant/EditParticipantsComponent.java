/*
 * Dagger subcomponent that injects EditParticipantActivity using EditParticipantsModule together
 * with the bindings inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.participant;

import com.belredex.allysian.di.module.participant.EditParticipantsModule;
import com.belredex.allysian.ui.chat.details.group.EditParticipantActivity;

import dagger.Subcomponent;

@Subcomponent(modules = EditParticipantsModule.class)
public interface EditParticipantsComponent {

    void inject(EditParticipantActivity activity);
}
