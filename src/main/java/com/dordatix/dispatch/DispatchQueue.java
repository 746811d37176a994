/*
 * Runs tasks on a pool from DispatchConcurrentThreadPoolExecutor: one thread for Serial queues, or
 * the processor count otherwise. runSync blocks the caller until its task has finished.
 * executeDelayed hands the task to one static single-thread scheduler shared by every queue; after
 * 15 seconds the scheduler passes it back to this queue's executor. The processor count is read
 * once, when the class loads.
 */
package com.dordatix.dispatch;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class DispatchQueue implements AsyncDispatchQueue {

    private static final int processorCount;
    private final DispatchQueueType type;
    private final Executor executor;
    private final String queueName;

    private static final ScheduledThreadPoolExecutor scheduler;

    static {
        // The count is looked up by reflection. If that class or method is absent, or the call
        // fails, Runtime.availableProcessors() is used instead.
        int processorCount_ = 0;
        try {
            Class<?> RuntimeCompat = Class.forName("com.dordatix.dispatch.android.RuntimeCompat");
            processorCount_ = (int) RuntimeCompat.getMethod("availableProcessorsCompat").invoke(RuntimeCompat);
        } catch (Exception e) {
            processorCount_ =  Runtime.getRuntime().availableProcessors();
        }
        processorCount = processorCount_;

        scheduler = new ScheduledThreadPoolExecutor(1, new DispatchThreadFactory("DispatchQueue.ScheduledThreadPoolExecutor"));
    }

    private DispatchQueue() {
        this("DispatchQueue", DispatchQueueType.Serial, processorCount);
    }

    public DispatchQueue(String name, DispatchQueueType type) {
        this(name, type, processorCount);
    }

    private DispatchQueue(String name, DispatchQueueType type, int count) {
        this.type = type;
        DispatchThreadFactory threadFactory = new DispatchThreadFactory(name);
        // The prefix looks like "name-N-thread-". runSync matches it against the current thread's
        // name to tell whether it is already running on this queue.
        queueName = threadFactory.namePrefix;

        if (type == DispatchQueueType.Serial) {
            executor = new DispatchConcurrentThreadPoolExecutor(threadFactory, 1);
        } else {
            executor = new DispatchConcurrentThreadPoolExecutor(threadFactory, count);
        }
    }

    public final void runSync(final Runnable runnable) {
        // On a serial queue's own single thread, submitting and then waiting would block forever,
        // so the task runs inline. indexOf == 0 means the thread name starts with the prefix.
        if (type == DispatchQueueType.Serial && Thread.currentThread().getName().indexOf(queueName) == 0) {
            runnable.run();
        } else {
            final Lock lock = new ReentrantLock();
            final Condition condition = lock.newCondition();
            final boolean[] done = {false};

            execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } finally {
                        // done is set under the lock, so the waiter cannot miss the signal between its
                        // check and await; a task that throws still releases the waiter.
                        lock.lock();
                        done[0] = true;
                        condition.signal();
                        lock.unlock();
                    }
                }
            });

            // An interrupt does not end the wait. It is recorded and restored once the task is
            // done, so runSync still returns only after completion.
            boolean interrupted = false;
            lock.lock();
            while (!done[0]) {
                try {
                    condition.await();
                } catch (InterruptedException e) {
                    interrupted = true;
                }
            }
            lock.unlock();
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    public final void executeDelayed(final Runnable runnable) {
         // The scheduler only delays the task. The task itself runs on this queue's executor 15000
         // ms (15 s) later.
         scheduler.schedule(
                new Runnable() {
                    @Override
                    public void run() {
                        DispatchQueue.this.execute(runnable);
                    }
                },
                15000,
                TimeUnit.MILLISECONDS
        );
    }
}
