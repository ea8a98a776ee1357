/*
 * Dagger subcomponent that injects ParticipantListAvtivity using ParticipantListModule together
 * with the bindings inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.participant;

import com.belredex.allysian.di.module.participant.ParticipantListModule;
import com.belredex.allysian.ui.chat.details.group.ParticipantListAvtivity;

import dagger.Subcomponent;

@Subcomponent(modules = ParticipantListModule.class)
public interface ParticipantListComponent {

    void inject(ParticipantListAvtivity avtivity);
}
