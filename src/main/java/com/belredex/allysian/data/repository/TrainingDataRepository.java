/*
 * Implements TrainingRepository with a single pass-through: getTrainingPostDetail sends level,
 * tier and post ids to ServerAPI and emits the list of TraningPostDetail it returns.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.entities.TraningPostDetail;
import com.belredex.allysian.domain.repository.TrainingRepository;

import java.util.List;

import rx.Observable;

/**
 * Lessons through ServerAPI.
 */
public class TrainingDataRepository implements TrainingRepository {

    private final ServerAPI serverAPI;

    public TrainingDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<List<TraningPostDetail>> getTrainingPostDetail(String levelId, String tierId, String postId) {
        // The three ids are passed in the same order; no null check is done here.
        return serverAPI.getTrainingPostDetail(levelId, tierId, postId);
    }
}
