/*
 * Binds AllContactsPresenter, wiring it with a ShareAppInfo use case built from the white-label
 * repository and with the contacts repository.
 */
package com.belredex.allysian.di.module.contacts;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.contacts.AllContactsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class AllContactsModule {

    @Provides
    public AllContactsPresenter provideAllContactsPresenter(WhiteLabelRepository whiteLabelRepository,
                                                            ContactsRepository contactsRepository) {
        // The method has no scope annotation, so each injection builds a new presenter along with
        // its own JobExecutor and UIThread instances.
        return new AllContactsPresenter(new ShareAppInfo(whiteLabelRepository, new JobExecutor(), new UIThread()), contactsRepository);
    }

}
