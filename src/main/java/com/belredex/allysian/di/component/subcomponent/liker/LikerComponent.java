/*
 * Dagger subcomponent that injects LikerActivity using LikerModule plus the bindings inherited
 * from its parent.
 */
package com.belredex.allysian.di.component.subcomponent.liker;

import com.belredex.allysian.di.module.liker.LikerModule;
import com.belredex.allysian.ui.common.liker.LikerActivity;

import dagger.Subcomponent;

@Subcomponent(modules = LikerModule.class)
public interface LikerComponent {

    void inject(LikerActivity activity);
}
