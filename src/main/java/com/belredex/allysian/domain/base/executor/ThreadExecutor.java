package com.belredex.allysian.domain.base.executor;

import java.util.concurrent.Executor;

/**
 * Executor the use cases run their work on (off the main thread).
 */
public interface ThreadExecutor extends Executor {
}
