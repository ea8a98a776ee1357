/*
 * Dagger subcomponent that injects ContactsActivity using AllContactsModule plus the bindings
 * inherited from its parent component.
 */
package com.belredex.allysian.di.component.subcomponent.contacts;

import com.belredex.allysian.di.module.contacts.AllContactsModule;
import com.belredex.allysian.ui.contacts.ContactsActivity;

import dagger.Subcomponent;

@Subcomponent(modules = AllContactsModule.class)
public interface AllContactsComponent {

    void inject(ContactsActivity activity);
}
