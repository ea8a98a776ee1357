package com.belredex.allysian.domain.repository;

import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.CreateActivityResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;

import rx.Observable;

/**
 * The user's tasks (actions): logging an activity and posting a task selfie.
 */
public interface TaskRepository {

    Observable<CreateActivityResponse> createActivity(String userId, CreateActivityRequest request);

    Observable<Void> postTaskSelfie(String userId, SelfieRequest request);
}
