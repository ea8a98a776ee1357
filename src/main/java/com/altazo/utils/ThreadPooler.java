/*
 * Lazily creates one process-wide ThreadPoolExecutor, sized from the CPU count, and hands it to
 * callers through getInstance. Its threads are daemons and, being allowed to time out, all exit
 * after staying idle.
 */
package com.altazo.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Process-wide pool that runs the SDK's background work (api calls, analytics writes).
 */
public final class ThreadPooler {

    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps CPU_COUNT-1 into 2..4: 8 CPUs give 4, 2 CPUs give max(2, 1) = 2.
     */
    private static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    private static final int KEEP_ALIVE_SECONDS = 30;

    /**
     * volatile makes a thread that sees it non-null also see the finished constructor, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile ThreadPooler instance;

    private final ThreadPoolExecutor threadPoolExecutor;

    private ThreadPooler() {
        final AtomicInteger count = new AtomicInteger(1);
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                // Threads are numbered from 1 over the pool's life; daemon threads do not keep the
                // process alive.
                Thread thread = new Thread(r, "ThreadPooler #" + count.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        };
        // An unbounded queue keeps every submitted call; the pool grows no larger than its core size.
        threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), factory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public static ThreadPooler getInstance() {
        if (instance == null) {
            synchronized (ThreadPooler.class) {
                if (instance == null) {
                    instance = new ThreadPooler();
                }
            }
        }
        return instance;
    }

    /**
     * getInstance never replaces the instance, so shutting this executor down affects every later
     * caller.
     */
    public ThreadPoolExecutor getThreadPoolExecutor() {
        return threadPoolExecutor;
    }

    // Hidden-string accessors: each returns its argument unchanged.

    public static String D(String value) {
        return value;
    }

    public static String decode(String value) {
        return value;
    }

    public static String decodeString(String value) {
        return value;
    }

    public static String decryptString(String value) {
        return value;
    }
}
