package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.domain.repository.IViralityStatsRepository;

/**
 * Share (virality) statistics. The screens record shares through the Altazo SDK; this repository
 * only carries the ServerAPI they are built with.
 */
public class ViralityStatsRepository implements IViralityStatsRepository {

    private final ServerAPI serverAPI;

    public ViralityStatsRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }
}
