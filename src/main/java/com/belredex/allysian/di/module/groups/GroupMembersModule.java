/*
 * Dagger module that builds a GroupMembersPresenter from the injected white-label and contacts
 * repositories.
 */
package com.belredex.allysian.di.module.groups;

import com.belredex.allysian.domain.base.UIThread;
import com.belredex.allysian.domain.base.executor.JobExecutor;
import com.belredex.allysian.domain.interactor.wl_settings.ShareAppInfo;
import com.belredex.allysian.domain.repository.ContactsRepository;
import com.belredex.allysian.domain.repository.WhiteLabelRepository;
import com.belredex.allysian.ui.groups.GroupMembersPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class GroupMembersModule {

    @Provides
    public GroupMembersPresenter provideGroupMembersPresenter(WhiteLabelRepository whiteLabelRepository, ContactsRepository contactsRepository) {
        // Each call builds a fresh ShareAppInfo with its own JobExecutor and UIThread, so these
        // are not shared between presenters; only the two repositories come from the graph.
        return new GroupMembersPresenter(new ShareAppInfo(whiteLabelRepository, new JobExecutor(), new UIThread()),
                contactsRepository);
    }

}
