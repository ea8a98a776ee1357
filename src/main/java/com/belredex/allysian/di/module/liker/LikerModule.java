/*
 * Provides a new LikerPresenter on each injection, backed by a user-activities repository and a
 * chat-rooms repository that share one ServerAPI.
 */
package com.belredex.allysian.di.module.liker;

import com.belredex.allysian.Dependencies;
import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.repository.ChatRoomsDataRepository;
import com.belredex.allysian.data.repository.UserActivitiesDataRepository;
import com.belredex.allysian.ui.common.liker.LikerPresenter;

import dagger.Module;
import dagger.Provides;

@Module
public class LikerModule {

    @Provides
    public LikerPresenter provideLikerPresenter() {
        // The API comes from the static Dependencies holder rather than a parameter, so this
        // provider asks nothing of the component's graph.
        ServerAPI serverAPI = Dependencies.getServerAPI();
        return new LikerPresenter(new UserActivitiesDataRepository(serverAPI), new ChatRoomsDataRepository(serverAPI));
    }
}
