/*
 * Dagger subcomponent that injects GroupMembersActivity using GroupMembersModule plus the bindings
 * inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.groups;

import com.belredex.allysian.di.module.groups.GroupMembersModule;
import com.belredex.allysian.ui.groups.GroupMembersActivity;

import dagger.Subcomponent;

@Subcomponent(modules = GroupMembersModule.class)
public interface GroupMembersComponent {

    void inject(GroupMembersActivity activity);
}
