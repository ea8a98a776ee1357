/*
 * Dagger module that assembles a ProfileGroupsPresenter with no graph inputs. It takes a ServerAPI
 * from the static Dependencies holder and builds five data repositories around it.
 */
package com.belredex.allysian.di.module.groups;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.ui.groups.profile.ProfileGroupsPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileGroupsModule {

    @Provides
    public ProfileGroupsPresenter provideProfileGroupsPresenter() {
        // The same ServerAPI reference backs all five repositories built in this call, and new
        // repositories are created on every call.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        return new ProfileGroupsPresenter(new ContactsDataRepository(serverAPI),
                                            new UserProfileDataRepository(serverAPI),
                                            new TrainingDataRepository(serverAPI),
                                            new ChannelDataRepository(serverAPI),
                                            new UserSecurityDataRepository(serverAPI));
    }
}
