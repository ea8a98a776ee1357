/*
 * Runs use case work on a pool of daemon threads named android_0, android_1 and so on. There are
 * three core threads and at most five. Because the task queue is unbounded, tasks beyond three
 * running ones wait in the queue instead of starting extra threads. Idle threads, core ones
 * included, end after ten seconds.
 */
package com.belredex.allysian.domain.base.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Small thread pool for the use cases' background work.
 */
public class JobExecutor implements ThreadExecutor {

    private static final int INITIAL_POOL_SIZE = 3;
    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_TIME = 10;

    private final ThreadPoolExecutor threadPoolExecutor;

    public JobExecutor() {
        this.threadPoolExecutor = new ThreadPoolExecutor(INITIAL_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<>(), new JobThreadFactory());
        // Lets core threads time out as well, so an idle app keeps no pool threads alive.
        this.threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) {
            // Rejects null up front with an IllegalArgumentException that carries a clear message.
            throw new IllegalArgumentException("Runnable to execute cannot be null");
        }
        this.threadPoolExecutor.execute(runnable);
    }

    private static class JobThreadFactory implements ThreadFactory {
        private static final String THREAD_NAME = "android_";
        private int counter = 0;

        @Override
        public Thread newThread(Runnable runnable) {
            // Each new thread takes the next counter value, so the names run android_0, android_1,
            // and so on.
            Thread thread = new Thread(runnable, THREAD_NAME + counter++);
            // Daemon threads do not keep the process's JVM running once other threads have ended.
            thread.setDaemon(true);
            return thread;
        }
    }
}
