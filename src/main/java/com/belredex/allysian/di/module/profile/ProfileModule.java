/*
 * Dagger module that builds a ProfilePresenter from five repositories. Each repository is
 * constructed around one ServerAPI obtained from Dependencies. The provider has no scope
 * annotation, so each request for the presenter builds a new presenter along with five new
 * repositories.
 */
package com.belredex.allysian.di.module.profile;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ChannelDataRepository;
import com.belredex.allysian.data.repository.ContactsDataRepository;
import com.belredex.allysian.data.repository.TrainingDataRepository;
import com.belredex.allysian.data.repository.UserProfileDataRepository;
import com.belredex.allysian.data.repository.UserSecurityDataRepository;
import com.belredex.allysian.ui.user.profile.ProfilePresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileModule {

    @Provides
    public ProfilePresenter provideProfilePresenter() {
        // Read into a local once, so all five repositories built below share the one ServerAPI
        // instance that this call returns.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        return new ProfilePresenter(
                new ContactsDataRepository(serverAPI),
                new UserProfileDataRepository(serverAPI),
                new TrainingDataRepository(serverAPI),
                new ChannelDataRepository(serverAPI),
                new UserSecurityDataRepository(serverAPI)
        );
    }

}
