/*
 * Lazily builds a ThreadPoolExecutor from the stored pool settings and returns that same executor
 * until it is shut down, after which the next call builds a new one.
 */
package com.dordatix.library.thread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DordatixThreadPool {

    public Object lock;
    public ThreadPoolExecutor executor = null;
    int corePoolSize;
    int maximumPoolSize;
    /**
     * Passed to the executor as milliseconds.
     */
    int keepAliveTime;
    BlockingQueue<Runnable> workQueue;

    public final ThreadPoolExecutor getExecutor() {
        // Holding lock makes the null/shutdown check and the replacement one step, so two callers
        // cannot both build a pool.
        synchronized (lock) {
            if (executor == null || executor.isShutdown())
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.MILLISECONDS, workQueue);
            return executor;
        }
    }

}
