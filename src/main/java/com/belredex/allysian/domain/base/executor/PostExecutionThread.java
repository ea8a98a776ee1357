package com.belredex.allysian.domain.base.executor;

import rx.Scheduler;

/**
 * Thread the results of a use case are delivered on (the UI thread in the app).
 */
public interface PostExecutionThread {

    Scheduler getScheduler();
}
