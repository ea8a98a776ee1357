package com.belredex.allysian.ui.home.dashboard;

import com.belredex.allysian.altazo.AltazoManager;
import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.TaskRepository;

import rx.Observable;

/**
 * Use case for the user's action categories and their tasks. They come from the achievements
 * that AltazoManager holds for the signed-in user (the same list the home dashboard shows).
 */
class GetAllActions extends UseCase {

    private final String userId;
    private final TaskRepository taskRepository;

    GetAllActions(String userId, TaskRepository taskRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.userId = userId;
        this.taskRepository = taskRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        return Observable.fromCallable(() -> AltazoManager.getInstance().getTasksResponse());
    }
}
