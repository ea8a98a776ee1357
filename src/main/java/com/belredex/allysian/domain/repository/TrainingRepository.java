/*
 * Declares one lookup that emits, through an RxJava Observable, the list of training post details
 * for a level, tier and post id.
 */
package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.entities.TraningPostDetail;

import java.util.List;

import rx.Observable;

/**
 * Training (levels, tiers and their posts).
 */
public interface TrainingRepository {

    Observable<List<TraningPostDetail>> getTrainingPostDetail(String levelId, String tierId, String postId);
}
