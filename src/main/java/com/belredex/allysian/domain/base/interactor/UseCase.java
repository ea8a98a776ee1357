/*
 * Base of the interactors. It holds one subscription: each execute replaces it, so unsubscribe
 * cancels only the most recent run, and an earlier run keeps delivering.
 */
package com.belredex.allysian.domain.base.interactor;

import com.belredex.allysian.domain.base.executor.PostExecutionThread;
import com.belredex.allysian.domain.base.executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * A unit of work: subclasses build the observable, {@link #execute(Subscriber)} runs it on the
 * thread executor and delivers on the post-execution thread; {@link #unsubscribe()} cancels it.
 */
public abstract class UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    /**
     * Starts as an empty subscription, so unsubscribe before any execute finds a harmless object
     * instead of null.
     */
    private Subscription subscription = Subscriptions.empty();

    protected UseCase(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }

    protected abstract Observable buildUseCaseObservable();

    @SuppressWarnings("unchecked")
    public void execute(Subscriber useCaseSubscriber) {
        Observable observable = this.buildUseCaseObservable();
        // A subclass returning null gets an empty observable, so the subscriber receives only
        // onCompleted.
        if (observable == null) {
            observable = Observable.empty();
        }
        // subscribeOn wraps the executor in a Scheduler, so the work runs on the pool. observeOn
        // moves every onNext, onError and onCompleted to the post-execution scheduler.
        this.subscription = observable
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(useCaseSubscriber);
    }

    public void unsubscribe() {
        // Skips the call when the run was already unsubscribed, for example after it completed.
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
