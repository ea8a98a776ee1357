/*
 * Module-less Dagger subcomponent that injects a presenter, WhiteLabelSettingPresenter, rather
 * than an activity.
 */
package com.belredex.allysian.di.component.subcomponent.wl;

import com.belredex.allysian.ui.white_label.WhiteLabelSettingPresenter;

import dagger.Subcomponent;

@Subcomponent
public interface WLComponent {

    void inject(WhiteLabelSettingPresenter presenter);
}
