/*
 * Dagger subcomponent that injects MainActivity with bindings from MainModule and its parent.
 */
package com.belredex.allysian.di.component.subcomponent.main;

import com.belredex.allysian.di.module.main.MainModule;
import com.belredex.allysian.ui.main.MainActivity;

import dagger.Subcomponent;

@Subcomponent(modules = MainModule.class)
public interface MainSubComponent {

    void inject(MainActivity activity);
}
