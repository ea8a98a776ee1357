package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.user.UserActivitiesRepository;

/**
 * The user's activities (cards). The screens load them through the Altazo SDK; this repository
 * only carries the ServerAPI they are built with.
 */
public class UserActivitiesDataRepository implements UserActivitiesRepository {

    private final ServerAPI serverAPI;

    public UserActivitiesDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }
}
