/*
 * Deletes an activity through the user security repository, passing both ids unchanged, and turns
 * the repository's Void result into a plain success flag. The ids are final and set in the
 * constructor, so each deletion needs a new instance.
 */
package com.belredex.allysian.domain.interactor.home;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;
import com.belredex.allysian.domain.base.interactor.UseCase;
import com.belredex.allysian.domain.repository.user.UserSecurityRepository;

import rx.Observable;

/**
 * Deletes an activity (wall card) as an admin, with the feedback that reported it; emits true once done.
 */
public class DeleteActivity extends UseCase {

    private final String activityId;
    private final String feedBackId;
    private final UserSecurityRepository userSecurityRepository;

    public DeleteActivity(String activityId, String feedBackId, UserSecurityRepository userSecurityRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.activityId = activityId;
        this.feedBackId = feedBackId;
        this.userSecurityRepository = userSecurityRepository;
    }

    @Override
    protected Observable buildUseCaseObservable() {
        // Each Void item the repository emits becomes true. If the repository completes without an
        // item, the subscriber gets none, and errors pass through unchanged.
        return userSecurityRepository.deleteActivity(activityId, feedBackId).map(aVoid -> true);
    }
}
