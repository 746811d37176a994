/*
 * Thread pool with one core thread that grows to maxPoolSize threads, each idling out after 60
 * seconds, and that queues work in a DispatchBlockingQueue; a task the pool refuses goes to the
 * queue's blocking put, so the submitter waits and gets no exception.
 */
package com.dordatix.dispatch;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

class DispatchConcurrentThreadPoolExecutor
extends ThreadPoolExecutor {
    DispatchConcurrentThreadPoolExecutor(ThreadFactory threadFactory, int maxPoolSize) {
        super(1, maxPoolSize, 60L, TimeUnit.SECONDS, new DispatchBlockingQueue(), threadFactory, new RejectedExecutionHandler(){

            // Instead of rejecting, block until the queue accepts the task.
            @Override
            public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
                if (threadPoolExecutor != null) {
                    try {
                        threadPoolExecutor.getQueue().put(runnable);
                        return;
                    }
                    catch (InterruptedException e) {
                    }
                }
                // Reached when put is interrupted, which clears the interrupt flag, or when no
                // executor is given; setting the flag again lets the caller see the interruption,
                // and the task is not queued.
                Thread.currentThread().interrupt();
            }
        });
    }

}
