/*
 * Implements TaskRepository by forwarding the user id and request body to the ServerAPI call of
 * the same name and returning that Observable as is.
 */
package com.belredex.allysian.data.repository;

import com.belredex.allysian.data.api.ServerAPI;
import com.belredex.allysian.data.api.models.CreateActivityRequest;
import com.belredex.allysian.data.api.models.CreateActivityResponse;
import com.belredex.allysian.data.api.models.SelfieRequest;
import com.belredex.allysian.data.api.models.UpdateTasksRequest;
import com.belredex.allysian.domain.repository.TaskRepository;

import rx.Observable;

/**
 * Task completions and activities through ServerAPI.
 */
public class TaskDataRepository implements TaskRepository {

    private final ServerAPI serverAPI;

    public TaskDataRepository(ServerAPI serverAPI) {
        this.serverAPI = serverAPI;
    }

    @Override
    public Observable<CreateActivityResponse> createActivity(String userId, CreateActivityRequest request) {
        return serverAPI.createActivity(userId, request);
    }

    @Override
    public Observable<Void> postTaskSelfie(String userId, SelfieRequest request) {
        return serverAPI.postTaskSelfie(userId, request);
    }

    /** Completes the tasks (by hashkey) for the user. */
    public Observable<Object> updateTasks(String userId, UpdateTasksRequest request) {
        // Not part of TaskRepository (no @Override), so callers need this concrete type; the
        // result is typed Object because that is what ServerAPI.updateTasks returns.
        return serverAPI.updateTasks(userId, request);
    }
}
