package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.WidgetRepository;

/**
 * Home widgets. The home presenter reads them from ServerAPI.getWidget itself; this repository
 * only carries the ServerAPI it is built with.
 */
public class WidgetDataRepository implements WidgetRepository {

    private final ServerAPI serverAPI;

    public WidgetDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }
}
